package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** What the client, supplier and staff screens' tests do besides typing and pressing buttons. */
final class Acciones {

    private Acciones() {
    }

    /** Hands a key press to the component's key listeners, as typing the key does. */
    static void tecla(Component c, int codigo) throws Exception {
        // Runs on the event thread and waits there, so a key that opens a modal dialog would block
        // here; use teclaQueAbre for such keys.
        enEdt(teclear(c, codigo));
    }

    /** The same, for a key that opens a modal dialog: the test goes on while the dialog is open. */
    static void teclaQueAbre(Component c, int codigo) {
        // Returns at once; the test then waits for the dialog itself.
        SwingUtilities.invokeLater(teclear(c, codigo));
    }

    private static Runnable teclear(Component c, int codigo) {
        return () -> {
            for (KeyListener k : c.getKeyListeners()) {
                // Only keyPressed is sent, so listeners that act on keyTyped or keyReleased never
                // see the key.
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        };
    }

    /** Selects the row and clicks it (clicks times) with the mouse. */
    static void clic(JTable t, int fila, int clicks) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            // One MOUSE_PRESSED event goes to both mousePressed and mouseClicked, so screens that
            // listen to either one react.
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, clicks, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(e);
                m.mouseClicked(e);
            }
        });
    }

    /** Presses the button and answers the internal message box that the screen shows on its desktop. */
    static String responderInterno(JInternalFrame f, AbstractButton b) throws Exception {
        // The click is queued because the message box would block a click run in place.
        SwingUtilities.invokeLater(b::doClick);
        // Polls up to 300 × 50 ms = 15 s before failing.
        for (int i = 0; i < 300; i++) {
            JOptionPane[] p = new JOptionPane[1];
            // The box lives inside the frame's desktop pane, not in a window of its own, so it is
            // searched for there on the event thread.
            enEdt(() -> p[0] = buscar(f.getDesktopPane(), JOptionPane.class));
            if (p[0] != null) {
                String mensaje = String.valueOf(p[0].getMessage());
                // Always answers OK, whatever the box offers.
                enEdt(() -> p[0].setValue(JOptionPane.OK_OPTION));
                return mensaje;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message");
    }
}
