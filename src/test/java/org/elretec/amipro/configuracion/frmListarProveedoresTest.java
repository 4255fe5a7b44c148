/*
 * Tests the supplier picker dialog by itself, built on the event thread with a new JFrame owner
 * and true passed as the modal flag. Its grid is expected to list suppliers and clients together.
 * The test filters the grid by text, picks a row with a double click and reads the chosen supplier
 * from the dialog's fields.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The supplier picker (frmListarProveedores), opened as its own program opens it. */
public class frmListarProveedoresTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Polls up to 100 times, 50 ms apart, for the expected row count. It returns the count it ends
     * on, so a wrong count shows up in the assertion.
     */
    private static int filas(JTable t, int cuantas) throws Exception {
        for (int i = 0; i < 100 && t.getRowCount() != cuantas; i++) {
            Thread.sleep(50);
        }
        return t.getRowCount();
    }

    @Test
    public void filtraYEligeUnProveedor() throws Exception {
        frmListarProveedores[] d = new frmListarProveedores[1];
        enEdt(() -> d[0] = new frmListarProveedores(new JFrame(), true));
        // setVisible is queued because showing a modal dialog blocks the caller until the dialog
        // closes.
        SwingUtilities.invokeLater(() -> d[0].setVisible(true));
        esperar(frmListarProveedores.class, w -> true);
        JTable grid = campo(d[0], "tblGrid");
        int todos = ((Number) valor("select (select count(*) from configuracion.proveedor) + (select count(*) from configuracion.cliente)")).intValue();
        assertEquals(todos, filas(grid, todos));
        javax.swing.JTextField filtro = campo(d[0], "txtFiltrar");
        enEdt(() -> filtro.setText("andina"));
        assertEquals(1, filas(grid, 1));
        // Inserting zz after andina must match nothing, and removing those two characters must
        // bring the single match back, so the filter has to follow both inserts and removals.
        enEdt(() -> filtro.setCaretPosition(6));
        enEdt(() -> filtro.replaceSelection("zz"));
        assertEquals(0, filas(grid, 0));
        enEdt(() -> {
            try {
                filtro.getDocument().remove(6, 2);
            } catch (javax.swing.text.BadLocationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1, filas(grid, 1));
        // A double click picks row 0: op becomes 1, the supplier's code and document number are
        // copied out, and the dialog is hidden.
        clic(grid, 0, 2);
        assertEquals(1, d[0].op);
        assertEquals("000001", d[0].Id_Proveedor);
        assertEquals("20100200301", d[0].doc_proveedor);
        assertFalse(d[0].isVisible());
    }
}
