package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JTable;

/** What the service screens' tests do besides typing and pressing buttons. */
final class Servicios {

    private Servicios() {
    }

    /** Waits until the grid, which the screens fill in the background, shows n rows. */
    static JTable filas(Object form, String grilla, int n) throws Exception {
        JTable t = campo(form, grilla);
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
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        };
    }

    /** Selects the row of the grid and presses F12, which loads it into the screen's fields. */
    static void cargar(JTable t, int fila) throws Exception {
        enEdt(() -> t.setRowSelectionInterval(fila, fila));
        tecla(t, KeyEvent.VK_F12);
    }

    static int contar(String sql, Object... valores) throws Exception {
        return ((Number) valor(sql, valores)).intValue();
    }
}
