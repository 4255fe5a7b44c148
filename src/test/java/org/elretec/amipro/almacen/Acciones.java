package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;

/** What the warehouse screens' tests do besides typing and pressing buttons. */
final class Acciones {

    private Acciones() {
    }

    /** Hands a key press (and release) to the component's key listeners, as typing the key does. */
    static void tecla(Component c, int codigo) throws Exception {
        enEdt(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
                k.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** Selects the row and clicks it (clicks times) with the mouse. */
    static void clic(JTable t, int fila, int clicks) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, clicks, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(e);
                m.mouseClicked(e);
            }
        });
    }

    /** Waits up to 15 s until the table has the given number of rows (screens that fill it in the background). */
    static void filas(JTable t, int n) throws Exception {
        for (int i = 0; i < 300 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
    }
}
