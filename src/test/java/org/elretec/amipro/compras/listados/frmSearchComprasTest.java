package org.elretec.amipro.compras.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The purchase search (no screen of the program opens it: built here as its caller would). */
public class frmSearchComprasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Waits up to 100 × 50 ms = 5 s and asserts nothing; the empty event-thread task lets pending
     * updates of the grid finish first.
     */
    private static void filas(JTable t, int n) throws Exception {
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
    }

    /** It opens on today's purchases (none); the filter finds the supplier's two, and Aceptar hands the chosen row back. */
    @Test
    public void buscaLasComprasDelProveedor() throws Exception {
        ingresar("admin", "admin");
        frmSearchCompras d = crear(() -> new frmSearchCompras(null, false));
        JTable grid = campo(d, "tblGrid");
        filas(grid, 0);
        assertEquals(0, grid.getRowCount());
        // the opening search and the filter's run in the background side by side: type again until the filter's is shown
        for (int k = 0; k < 5 && grid.getRowCount() != 2; k++) {
            escribir(d, "txtFiltrar", "ANDINA");
            filas(grid, 2);
        }
        assertEquals(2, grid.getRowCount());
        assertEquals("2024-03-0001", grid.getValueAt(0, 0));
        assertEquals("FAV 0001-00004512", grid.getValueAt(0, 1));
        // Column 10 holds the total with a thousands separator; column 11 holds the purchase type.
        assertEquals("1,180.00", grid.getValueAt(0, 10));
        assertEquals("MERCADERIA", grid.getValueAt(0, 11));
        enEdt(() -> grid.setRowSelectionInterval(1, 1));
        enEdt(((JButton) campo(d, "jButton1"))::doClick);
        // Aceptar leaves op at 1 and index at the selected row, 1.
        assertEquals(1, d.op);
        assertEquals(1, d.index);
    }
}
