package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** What the warehouse screens' tests do besides typing and pressing buttons. */
final class Acciones {

    private Acciones() {
    }

    /** Hands a key press (and release) to the component's key listeners, as typing the key does. */
    static void tecla(Component c, int codigo) throws Exception {
        // Runs on the event thread and waits; a key that opens a modal window would hold this
        // call.
        enEdt(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                // Only key listeners get the key; key bindings in the component's input map are
                // not run.
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
                k.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** Selects the row and clicks it (clicks times) with the mouse. */
    static void clic(JTable t, int fila, int clicks) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            // One event at (1,1) carrying the click count, so listeners that test getClickCount
            // see a double click. No release is sent.
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, clicks, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(e);
                m.mouseClicked(e);
            }
        });
    }

    /** Waits up to 15 s until the table has the given number of rows (screens that fill it in the background). */
    static void filas(JTable t, int n) throws Exception {
        // 300 × 50 ms = 15 s, with no failure on timeout. The empty task then lets table updates
        // already queued finish.
        for (int i = 0; i < 300 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
    }

    /** Clicks the button with that text in the window, later (it may open a modal dialog). */
    static void pulsarEn(Window w, String texto) throws Exception {
        AbstractButton b = boton(w, texto);
        if (b == null) {
            throw new AssertionError("no button " + texto);
        }
        // Returns before the click runs, so a modal dialog it opens does not hold the test.
        SwingUtilities.invokeLater(b::doClick);
    }

    private static AbstractButton boton(Component c, String texto) {
        // The first button, depth-first, whose text equals the given text exactly.
        if (c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText())) {
            return (AbstractButton) c;
        }
        if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                AbstractButton b = boton(h, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
