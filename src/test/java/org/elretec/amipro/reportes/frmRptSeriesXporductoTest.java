/*
 * Walks the serial-number screen for product 000001 from start to finish. Processing with no
 * product warns. Listing the pending series fills the grid, and printing opens a JasperViewer
 * whose texts include a seeded series. Deleting a selected RT300 series removes its row from
 * almacen.series_productos. The @After hook re-inserts whichever of RT300-0001 to RT300-0003 is
 * missing ('RT300-000' || n for n from 1 to 3), so the deletion does not carry into later runs.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.Test;

/** Reportes > Series por Producto: a product's serial numbers from purchase to sale, their report, and dropping one still in stock. */
public class frmRptSeriesXporductoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("insert into almacen.series_productos (idproducto, nroserie, idalmacen, idmarca, modelo, color, nro_motor, nro_chasis)"
                + " select '000001', 'RT300-000' || n, 1, '02', 'RT300', 'BLANCO', 'M-000' || n, 'CH-000' || n from generate_series(1, 3) n"
                + " where not exists (select 1 from almacen.series_productos where nroserie = 'RT300-000' || n) returning 1");
    }

    /**
     * Clicks jButton1, then polls up to 200 times at 50 ms until the grid holds exactly filas
     * rows. It returns the grid even if that count is never reached; the caller asserts the count
     * itself.
     */
    private static JTable listar(frmRptSeriesXporducto f, int filas) throws Exception {
        pulsar(f, "jButton1");
        JTable grid = campo(f, "tblGrid");
        for (int i = 0; i < 200 && grid.getRowCount() != filas; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        return grid;
    }

    @Test
    public void listaImprimeYQuitaUnaSerieEnStock() throws Exception {
        frmRptSeriesXporducto f = Pantallas.abrir("Reportes", "Series por Producto");
        JButton procesar = campo(f, "jButton1");
        assertEquals("Seleccione el producto", responder(procesar::doClick, null));

        escribir(f, "txtCodigo", "000001");
        AbstractButton pendientes = campo(f, "rdbPendientes");
        enEdt(() -> pendientes.setSelected(true));
        // the three units in stock and the two bought with their series
        JTable grid = listar(f, 5);
        assertEquals(5, grid.getRowCount());
        // fila ends as the last row whose column 5 starts with RT300-000. It stays -1 if no row
        // does.
        int fila = -1;
        for (int i = 0; i < grid.getRowCount(); i++) {
            // Every listed row must show A in column 9.
            assertEquals("A", grid.getValueAt(i, 9));
            fila = String.valueOf(grid.getValueAt(i, 5)).startsWith("RT300-000") ? i : fila;
        }

        pulsar(f, "jButton2");
        esperar(JasperViewer.class, w -> true);
        List<String> t = Reportes.textos(f);
        assertTrue(t.toString(), t.contains("RT300-0002"));

        String serie = String.valueOf(grid.getValueAt(fila, 5));
        int elegida = fila;
        enEdt(() -> grid.setRowSelectionInterval(elegida, elegida));
        JButton eliminar = campo(f, "jButton6");
        // invokeLater keeps the test thread free to wait for the JOptionMessage the delete raises.
        // The test then presses that dialog's default button and reads the answer.
        SwingUtilities.invokeLater(eliminar::doClick);
        JOptionMessage m = esperar(JOptionMessage.class, w -> true);
        JButton aceptar = m.getRootPane().getDefaultButton();
        assertEquals("Serie Elimanda", responder(aceptar::doClick, null));
        // The series read from the grid before deleting must have no row left in the table.
        assertEquals(0L, ((Number) valor("select count(*) from almacen.series_productos where nroserie = ?", serie)).longValue());
    }
}
