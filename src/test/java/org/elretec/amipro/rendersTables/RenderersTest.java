/*
 * Checks each table renderer by building a one-row table with twenty columns, asking the renderer
 * for one cell's label and comparing the text or background it sets for a given state code. Two
 * helpers shape the row: pintar pads the given values to twenty cells with empty strings, and fila
 * builds a row whose only non-empty cell is the state at a given column. Some renderers take the
 * state column in their constructor, so the same index appears there and in the row.
 */
package org.elretec.amipro.rendersTables;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.Arrays;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import org.junit.Test;

/** The renderers that colour the screens' tables: the state column picks the colours and the words shown. */
public class RenderersTest {

    /** Renders cell (0, col) of a one-row table whose cells hold the given values ("" elsewhere). */
    private static JLabel pintar(TableCellRenderer r, int col, Object... celdas) {
        // copyOf pads with nulls past the given values, and the fill below turns those into empty
        // strings. Twenty columns cover the widest state column used here, 17.
        Object[] fila = Arrays.copyOf(celdas, 20);
        Arrays.fill(fila, celdas.length, 20, "");
        // The model starts with zero rows and twenty columns; the one row added next becomes row
        // 0.
        DefaultTableModel m = new DefaultTableModel(0, 20);
        m.addRow(fila);
        JTable t = new JTable(m);
        // The renderer gets the cell's own value, unselected and without focus. The cast assumes
        // it returns a label.
        return (JLabel) r.getTableCellRendererComponent(t, fila[col], false, false, 0, col);
    }

    private static Object[] fila(int col, Object estado) {
        // col + 1 cells place the state last; pintar then pads the rest of the row.
        Object[] f = new Object[col + 1];
        Arrays.fill(f, "");
        f[col] = estado;
        return f;
    }

    @Test
    public void elEstadoDaLaPalabraYElColor() {
        assertEquals("NO ENTREGAR", pintar(new RenderTablaTramites(), 9, fila(9, "N")).getText());
        assertEquals(new Color(217, 0, 0), pintar(new RenderTablaTramites(), 9, fila(9, "N")).getBackground());
        assertEquals("TODO ENTREGADO", pintar(new RenderTablaTramites(), 9, fila(9, "9")).getText());
        assertEquals("TERMINADO", pintar(new RenderTrabajosServicios(2), 2, fila(2, "T")).getText());
        assertEquals(new Color(0, 138, 23), pintar(new RenderTrabajosServicios(2), 2, fila(2, "T")).getBackground());
        assertEquals("PENDIENTE", pintar(new RenderTrabajosServicios(2), 2, fila(2, "P")).getText());
        // The row holds O in column 0 and also a + in column 7.
        assertEquals("OCUPADO", pintar(new RenderMovcaja(), 0, "O", "", "", "", "", "", "", "+").getText());
        assertEquals("SI", pintar(new RenderPagosCuotas(), 5, fila(5, "1")).getText());
        assertEquals(new Color(249, 247, 223), pintar(new RenderPagosCuotas(), 5, fila(5, "0")).getBackground());
        assertEquals("CERRADA", pintar(new RenderTablaCajeros(), 3, fila(3, "C")).getText());
        assertEquals(new Color(252, 192, 192), pintar(new RenderTablaCajeros(), 3, fila(3, "B")).getBackground());
        assertEquals("ANULADA", pintar(new RenderTablaCompras(), 7, fila(7, "0")).getText());
        assertEquals(new Color(175, 226, 226), pintar(new RenderTablaCotizacion(), 5, fila(5, "1")).getBackground());
        assertEquals(Color.WHITE, pintar(new RenderTablaCotizacion(), 5, fila(5, "0")).getBackground());
        assertEquals("ANULADA", pintar(new RenderTablaDetCotizacion(), 17, fila(17, "I")).getText());
        assertEquals(new Color(249, 247, 223), pintar(new RenderTablaDetOrdenCompras(), 16, fila(16, "I")).getBackground());
        assertEquals("ACTIVA", pintar(new RenderTablaOrdenCompras(), 8, fila(8, "1")).getText());
        assertEquals(new Color(217, 228, 241), pintar(new RenderTablaVisorPedidos(), 5, fila(5, "1")).getBackground());
        assertEquals("INACTIVO", pintar(new RenderTablaDetProceso(), 5, fila(5, "0")).getText());
        // Column 3 is rendered from a row holding 1 in both columns 3 and 5, whereas the INACTIVO
        // case above renders column 5 holding 0.
        assertEquals("SERVICIO", pintar(new RenderTablaDetProceso(), 3, "", "", "", "1", "", "1").getText());
    }

    @Test
    public void lasCuotasSinSaldoSeOcultanYLasVentasEnCeroSeMarcan() {
        // A zero balance hides the label, while -1 gives a blue background, so a negative balance
        // is still shown.
        assertFalse(pintar(new RenderTablaCuotasCaja(0), 0, "0").isVisible());
        assertEquals(new Color(0, 102, 204), pintar(new RenderTablaCuotasCaja(0), 0, "-1").getBackground());
        // With A in column 0 in both cases, 0.0 in column 1 turns the cell yellow and 12.5 turns
        // it blue.
        assertEquals(new Color(255, 255, 51), pintar(new RenderVentasDiarias(1), 1, "A", "0.0").getBackground());
        assertEquals(new Color(51, 153, 255), pintar(new RenderVentasDiarias(1), 1, "A", "12.5").getBackground());
    }

    @Test
    public void losDocumentosAnuladosSeVenEnRojoYLosClientesConCreditoEnAzul() {
        Color rojo = new Color(252, 192, 192);
        // RenderDocAnulados takes two state columns, 8 and 9, while the cell drawn is column 0.
        // With 0 and N the cell is red, with 1 and S pale yellow.
        assertEquals(rojo, pintar(new RenderDocAnulados(8, 9), 0, "", "", "", "", "", "", "", "", "0", "N").getBackground());
        assertEquals(new Color(249, 247, 223), pintar(new RenderDocAnulados(8, 9), 0, "", "", "", "", "", "", "", "", "1", "S").getBackground());
        // RenderDocDespachos(3) colours column 0 from the value in column 3: S gives red, N gives
        // some other colour.
        assertEquals(rojo, pintar(new RenderDocDespachos(3), 0, fila(3, "S")).getBackground());
        assertNotEquals(rojo, pintar(new RenderDocDespachos(3), 0, fila(3, "N")).getBackground());
        assertEquals(new Color(175, 226, 226), pintar(new RenderMasteClientes(7), 0, fila(7, "S")).getBackground());
    }
}
