package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JComboBox;
import javax.swing.JTable;

/** What the tramites screens' tests do besides typing and pressing buttons. */
final class Tramites {

    private Tramites() {
    }

    /** Selects the row and clicks it once with the mouse. */
    static void clic(JTable t, int fila) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(e);
                m.mouseClicked(e);
            }
        });
    }

    /** Picks the combo's item that shows the text. */
    static void elegir(Object form, String combo, String texto) throws Exception {
        JComboBox<?> c = campo(form, combo);
        enEdt(() -> c.setSelectedItem(texto));
    }

    static int contar(String sql, Object... valores) throws Exception {
        return ((Number) valor(sql, valores)).intValue();
    }
}
