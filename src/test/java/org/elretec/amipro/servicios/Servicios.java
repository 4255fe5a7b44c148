package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.function.Supplier;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** What the service screens' tests do besides typing and pressing buttons. */
final class Servicios {

    private Servicios() {
    }

    /** Waits until the grid, which the screens fill in the background, shows n rows. */
    static JTable filas(Object form, String grilla, int n) throws Exception {
        JTable t = campo(form, grilla);
        // Waits up to 100 × 50 ms = 5 s for n rows, then 300 ms more for late loads. The assert
        // reports the real count if it never matched.
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Hands a key press to the component's key listeners, as typing the key does. */
    static void tecla(Component c, int codigo) throws Exception {
        enEdt(teclaLuego(c, codigo));
    }

    /** The key press, for a key that opens a modal dialog (start it with invokeLater). */
    static Runnable teclaLuego(Component c, int codigo) {
        return () -> {
            for (KeyListener k : c.getKeyListeners()) {
                // Carries only the key code, with no character, and goes to the listeners directly
                // rather than through keyboard focus.
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        };
    }

    /** Selects the row of the grid and presses F12, which loads it into the screen's fields. */
    static void cargar(JTable t, int fila) throws Exception {
        enEdt(() -> t.setRowSelectionInterval(fila, fila));
        tecla(t, KeyEvent.VK_F12);
    }

    /** Builds a modal dialog and shows it as its callers do (pack, setVisible); returns once it shows. */
    static <T extends JDialog> T mostrar(Class<T> tipo, Supplier<T> crear) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable.
        Object[] v = new Object[1];
        enEdt(() -> v[0] = crear.get());
        // invokeLater, because setVisible on a modal dialog blocks until it closes and running it
        // through enEdt would hang.
        SwingUtilities.invokeLater(() -> {
            tipo.cast(v[0]).pack();
            tipo.cast(v[0]).setVisible(true);
        });
        // Waits for this very instance, not just any dialog of its class.
        esperar(tipo, w -> w == v[0]);
        return tipo.cast(v[0]);
    }

    /** Selects the cell of the grid and clicks it once, for a click that opens a message box. */
    static Runnable clicLuego(JTable t, int fila, int columna) {
        return () -> {
            t.changeSelection(fila, columna, false, false);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mouseClicked(e);
            }
        };
    }

    static int contar(String sql, Object... valores) throws Exception {
        // Number covers count(*) and the other numeric types a query may return.
        return ((Number) valor(sql, valores)).intValue();
    }
}
