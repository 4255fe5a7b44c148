/*
 * Tests the IGV rate screen against sistema.igv, using the rate 19 as the test's own marker: the
 * @After hook deletes every row with that value, and contar counts those rows by state. One test
 * creates a rate with jButton1 and saves it with btnSistema, then selects it in the grid, edits
 * it, unticks chkEstado and saves again after confirming. The other shows that an unticked new
 * rate is refused with a message and nothing is stored.
 */
package org.elretec.amipro.sistema;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Mantenimiento de Igv: a new rate, closing a rate, and a new rate that is not active. */
public class frmMantenimientoIgvTest {

    @After
    public void cerrar() throws Exception {
        valor("with d as (delete from sistema.igv where valor_igv = 19 returning 1) select count(*) from d");
        cerrarVentanas();
    }

    private static long contar(String estado) throws Exception {
        // Counts the rate-19 rows in one state, 'A' or 'C' as the tests use them. The cast relies
        // on valor returning count(*) as a Long.
        return (Long) valor("select count(*) from sistema.igv where valor_igv = 19 and estado = ?", estado);
    }

    @Test
    public void registraUnIgvYLoCierra() throws Exception {
        frmMantenimientoIgv f = Pantallas.abrir("Sistema", "Mantenimiento de Igv");
        pulsar(f, "jButton1");
        escribir(f, "txtValIgv", "19");
        pulsar(f, "btnSistema");
        assertEquals(1, contar("A"));

        JTable grid = campo(f, "tblGrid");
        // Row 0 is expected to hold the new rate, so the grid is assumed to list it first; column
        // 1 holds the value, compared as a number within 0.001.
        assertEquals(19.0, ((Number) grid.getValueAt(0, 1)).doubleValue(), 0.001);
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            // After the row is selected, the grid's own mouse listeners receive a press at (5,5),
            // in place of a real click, so the screen takes that row before btnEditar is pressed.
            for (MouseListener m : grid.getMouseListeners()) {
                m.mousePressed(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            }
        });
        pulsar(f, "btnEditar");
        JCheckBox estado = campo(f, "chkEstado");
        enEdt(() -> estado.setSelected(false));
        JButton grabar = campo(f, "btnSistema");
        // Saving with the box unticked first asks a question that mentions deactivating; YES leads
        // to a 'C' row with a closing date set.
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).contains("desactivar"));
        assertEquals(1, contar("C"));
        assertNotNull(valor("select fecha_cierre from sistema.igv where valor_igv = 19"));
    }

    @Test
    public void unIgvNuevoInactivoNoSeGraba() throws Exception {
        frmMantenimientoIgv f = Pantallas.abrir("Sistema", "Mantenimiento de Igv");
        pulsar(f, "jButton1");
        escribir(f, "txtValIgv", "19");
        JCheckBox estado = campo(f, "chkEstado");
        enEdt(() -> estado.setSelected(false));
        JButton grabar = campo(f, "btnSistema");
        // The message asks for the box to be ticked. No answer is given, and both state counts
        // stay at zero.
        assertTrue(responder(grabar::doClick, null).contains("Active la casilla"));
        assertEquals(0, contar("A") + contar("C"));
    }
}
