/*
 * Exercises the purchases inquiry screen over the two seeded purchases: their grid, the lines of a
 * chosen purchase, its series list, and the filters by document, reference and date range. Rows
 * load in the background, so the helpers poll the grids before asserting. Other test classes reuse
 * filas and sinError.
 */
package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Compras > Consulta de Compras: the seeded purchases, their lines and series. */
public class frmReporteComprasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, until the grid has exactly n rows, then
     * asserts that count so a timeout fails here.
     */
    static JTable filas(Object f, String grid, int n) throws Exception {
        JTable t = campo(f, grid);
        for (int i = 0; i < 200 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Waits until the grid shows only the given document (the filter reloads in the background). */
    private static void solo(Object f, String documento) throws Exception {
        JTable t = campo(f, "tblGridCompras");
        // Waits until the single row is the expected document. A grid that briefly shows one other
        // row would not stop the wait.
        for (int i = 0; i < 200 && !(t.getRowCount() == 1 && documento.equals(t.getValueAt(0, 0))); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, t.getRowCount());
        assertEquals(documento, t.getValueAt(0, 0));
    }

    private static void elegir(JTable t, int fila) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener l : t.getMouseListeners()) {
                // Sends one mouseClicked event with click count 1 after selecting the row.
                l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    @Test
    public void muestraLasComprasSusLineasYSeries() throws Exception {
        frmReporteCompras f = abrir("Compras", "Consulta de Compras");
        JTable compras = filas(f, "tblGridCompras", 2);
        assertEquals("FAV 0001-00004530", compras.getValueAt(1, 0));
        assertEquals("18/03/2024", compras.getValueAt(1, 1));
        assertEquals("GR 001-000310", compras.getValueAt(1, 4));
        elegir(compras, 1);
        JTable lineas = filas(f, "tblGridDetalle", 2);
        assertEquals(valor("select descripcion from configuracion.producto where idproducto = '000002'"), lineas.getValueAt(0, 0));

        JButton series = campo(f, "jButton1");
        // With no detail line selected, the series button only reports the missing selection.
        assertEquals("No ha seleccionado ningun prducto del detalle", responder(series::doClick, null));

        elegir(compras, 0);
        elegir(filas(f, "tblGridDetalle", 1), 0);
        // Posted with invokeLater because the series list opens as a window the test waits for.
        SwingUtilities.invokeLater(series::doClick);
        ListadoSeriesCompras v = esperar(ListadoSeriesCompras.class, w -> true);
        JTable t = buscar(v, JTable.class);
        assertEquals(2, t.getRowCount());
        assertEquals("RT300-A1001", t.getValueAt(0, 0));
        enEdt(v::dispose);
    }

    @Test
    public void filtraPorDocumentoReferenciaYFechas() throws Exception {
        frmReporteCompras f = abrir("Compras", "Consulta de Compras");
        filas(f, "tblGridCompras", 2);
        enEdt(() -> ((JRadioButton) sinError(f, "rbdDoc")).setSelected(true));
        escribir(f, "txtNroComprobante", "4512");
        solo(f, "FAV 0001-00004512");
        enEdt(() -> ((JRadioButton) sinError(f, "rbdRef")).setSelected(true));
        // each change of the text reloads in the background: empty it first, so only one load runs
        escribir(f, "txtNroComprobante", "");
        filas(f, "tblGridCompras", 2);
        escribir(f, "txtNroComprobante", "GR 001");
        solo(f, "FAV 0001-00004530");

        JXDatePicker desde = campo(f, "txtFecha_Desde");
        JXDatePicker hasta = campo(f, "txtFecha_Hasta");
        enEdt(() -> {
            // Date's deprecated constructor counts years from 1900 and months from 0, so this is 1
            // to 10 March 2024. That range keeps 4512 and drops 4530, which is dated 18/03/2024.
            desde.setDate(new Date(124, 2, 1));
            hasta.setDate(new Date(124, 2, 10));
        });
        escribir(f, "txtNroComprobante", "");
        filas(f, "tblGridCompras", 2);
        pulsar(f, "btnBuscar");
        solo(f, "FAV 0001-00004512");
    }

    /**
     * Turns campo's checked exception into an unchecked IllegalStateException, so the lookup can
     * sit in expressions that may not throw checked exceptions.
     */
    static Object sinError(Object f, String nombre) {
        try {
            return campo(f, nombre);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
