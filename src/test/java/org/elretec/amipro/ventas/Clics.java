package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;

/** Clicks on the rows of the sales screens' grids, and waits for the rows that they load. */
final class Clics {

    private Clics() {
    }

    /** Selects the row and clicks it the given number of times, as the user does. */
    static void clic(JTable t, int fila, int veces) throws Exception {
        enEdt(() -> {
            // The row is selected first, as a real press would do before the listeners run.
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener l : t.getMouseListeners()) {
                // The click count carries veces. The same event goes to mousePressed and
                // mouseClicked, so a listener on either one reacts.
                MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, veces, false);
                l.mousePressed(e);
                l.mouseClicked(e);
            }
        });
    }

    /** Waits until the grid shows the given number of rows (some load in the background). */
    static JTable filas(Object f, String grilla, int n) throws Exception {
        JTable t = campo(f, grilla);
        // Waits at most 100 × 50 ms = 5 s. The assert then reports the row count actually reached.
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, t.getRowCount());
        return t;
    }
}
