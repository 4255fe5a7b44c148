/*
 * Exercises the expense concepts maintenance screen through its fields and buttons, and checks the
 * rows in compras.concepto_gastos. One test adds a concept, edits its amount and deletes it,
 * answering the screen's dialogs; the other shows that a missing description blocks saving.
 * Cleanup removes any concept whose description starts with ESTIBA.
 */
package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** Compras > Mantenimiento de Gastos: an expense concept added, edited and deleted. */
public class frmRegistroConceptoGastosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // A failed test would otherwise leave its ESTIBA concept behind for the next run.
        valor("with d as (delete from compras.concepto_gastos where glosa like 'ESTIBA%' returning 1) select count(*) from d");
    }

    /**
     * Declaring abrir here shadows the statically imported one, which is why the screen is opened
     * by its qualified name.
     */
    private static frmRegistroConceptoGastos abrir() throws Exception {
        frmRegistroConceptoGastos f = org.elretec.amipro.Pantallas.abrir("Compras", "Mantenimiento de Gastos");
        JComboBox<?> tipos = campo(f, "cmbGasto");
        // The type combo fills after the screen opens. Waiting up to about 5 seconds for its 3
        // items keeps setSelectedIndex(1) from running on an empty or partial list.
        for (int i = 0; i < 100 && tipos.getItemCount() != 3; i++) {
            Thread.sleep(50);
        }
        return f;
    }

    @Test
    public void agregaEditaYEliminaUnConcepto() throws Exception {
        frmRegistroConceptoGastos f = abrir();
        pulsar(f, "btnNuevo");
        escribir(f, "txtDescripcion", "ESTIBA ALMACEN");
        escribir(f, "txtMonto", "120.5");
        escribir(f, "txtCodigoDetalle", "ES-07");
        JComboBox<?> tipos = campo(f, "cmbGasto");
        JCheckBox estado = campo(f, "chkEstado");
        enEdt(() -> {
            tipos.setSelectedIndex(1);
            estado.setSelected(true);
        });
        pulsar(f, "btnGrabar");
        // The second item of the combo is stored as type 02, 120.5 as 120.50, and the checked box
        // as state A.
        assertEquals("02|120.50|A", valor("select idtipo_concepto || '|' || monto || '|' || estado from compras.concepto_gastos where glosa = 'ESTIBA ALMACEN'"));

        // Filtering by the code narrows the grid to the one new row, which filas waits for.
        escribir(f, "txtFiltroDes", "ES-07");
        JTable grid = frmReporteComprasTest.filas(f, "tblGrid", 1);
        elegir(grid);
        assertTrue(estado.isSelected());
        pulsar(f, "btnEditar");
        escribir(f, "txtMonto", "150");
        pulsar(f, "btnGrabar");
        assertEquals("150.00|A", valor("select monto || '|' || estado from compras.concepto_gastos where glosa = 'ESTIBA ALMACEN'"));

        elegir(grid);
        JButton eliminar = campo(f, "btnEliminar");
        assertEquals("Esta seguro que desea Eliminar el registro", responder(eliminar::doClick, "Si"));
        // The no-op action only reads the success message that follows the confirmed delete.
        assertEquals("Registro eliminado con exito", responder(() -> { }, null));
        assertEquals(0L, valor("select count(*) from compras.concepto_gastos where glosa = 'ESTIBA ALMACEN'"));
    }

    /** Picks the grid's first row with the mouse, which loads it into the fields. */
    private static void elegir(JTable grid) throws Exception {
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            for (MouseListener l : grid.getMouseListeners()) {
                // Sends mousePressed, not mouseClicked, to each listener.
                l.mousePressed(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    @Test
    public void sinDescripcionNoSeGraba() throws Exception {
        frmRegistroConceptoGastos f = abrir();
        pulsar(f, "btnNuevo");
        escribir(f, "txtMonto", "10");
        JButton grabar = campo(f, "btnGrabar");
        assertEquals("Ingrese la descripcion", responder(grabar::doClick, null));
        // The table still holds only one row, so the concept without a description was not
        // inserted.
        assertEquals(1L, valor("select count(*) from compras.concepto_gastos"));
    }
}
