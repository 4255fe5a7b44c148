package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.function.Supplier;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/** Shows a lookup dialog as its callers do (modal: pack, setVisible) and picks its rows. */
final class Listas {

    private Listas() {
    }

    /** Builds the dialog on the event thread, shows it and returns it once it is showing. */
    static <T extends JDialog> T mostrar(Class<T> tipo, Supplier<T> crear) throws Exception {
        // invokeLater, not invokeAndWait: setVisible on a modal dialog does not return until it
        // closes, so waiting on it would block the test.
        SwingUtilities.invokeLater(() -> {
            T v = crear.get();
            v.pack();
            v.setVisible(true);
        });
        // Returns the first showing window of the type, once it appears.
        return esperar(tipo, w -> true);
    }

    /**
     * Types a filter as the user does: the lists reload on every change of the field, in the
     * background, so the field is emptied first and the new text goes in once that load is done.
     */
    static void filtrar(Object dialogo, String nombre, String texto) throws Exception {
        JTextComponent t = campo(dialogo, nombre);
        if (!t.getText().isEmpty()) {
            enEdt(() -> t.setText(""));
            // The pause lets the reload started by emptying the field finish, so its late rows
            // cannot replace those of the new filter. An empty field needs no pause.
            Thread.sleep(400);
        }
        enEdt(() -> {
            try {
                // One insert means a single change event, hence a single reload.
                t.getDocument().insertString(0, texto, null);
            } catch (BadLocationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Waits until the grid shows the given number of rows (the lists load in the background). */
    static JTable filas(Object dialogo, String grilla, int n) throws Exception {
        JTable t = campo(dialogo, grilla);
        // Up to 100 × 50 ms = 5 s for the count to reach n.
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        // A further 200 ms before asserting, so a reload still running can change the count and
        // fail the assertion.
        Thread.sleep(200);
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Selects the row and double-clicks it, as the user picks a row. */
    static void dobleClic(JTable t, int fila) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener m : t.getMouseListeners()) {
                // The listeners are called directly with a click count of 2 at (5, 5). No real
                // event goes through the event queue.
                m.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            }
        });
    }

    /** Selects the row and presses a key on the grid, as the user does. */
    static void tecla(JTable t, int fila, int tecla) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (KeyListener k : t.getKeyListeners()) {
                // Only keyPressed is sent. Listeners that act on keyTyped or keyReleased see
                // nothing.
                k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, tecla, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }
}
