/*
 * Checks Verificacion de Ventas over one fixed day with three seeded documents. T10A, series 0101,
 * is in currency 1 with total 118 and idtipventa 1. T10B, series 0102, is in currency 2 with total
 * 59, IGV 9 and idtipventa 2. T10C, series 0101, has total 11.8 and estado '0'. abrir sets both
 * dates to that day, and listar runs the search and returns one total field.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Verificacion de Ventas: the sales of a day, split by currency and by cash or credit. */
public class frmVereficacionVentasTest {

    @Before
    public void ventas() throws Exception {
        borrar();
        valor("with i as (insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero,"
                + " idcliente, cliente, iddivisa, subtotal, igv, total, idtipventa, estado) values"
                + " ('T10A', '15/01/2001', 'BVT 0101-1', '03', '0101', '1', 'C1', 'CLIENTE UNO', 1, 100, 18, 118, 1, '1'),"
                + " ('T10B', '15/01/2001', 'BVT 0102-1', '03', '0102', '1', 'C2', 'CLIENTE DOS', 2, 50, 9, 59, 2, '1'),"
                + " ('T10C', '15/01/2001', 'BVT 0101-2', '03', '0101', '2', 'C3', 'ANULADA', 1, 10, 1.8, 11.8, 1, '0')"
                + " returning 1) select count(*) from i");
    }

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from ventas.facturacion where idfacturacion like 'T10%' returning 1) select count(*) from d");
    }

    private static frmVereficacionVentas abrir() throws Exception {
        frmVereficacionVentas f = Pantallas.abrir("Caja", "Verificacion de Ventas");
        java.util.Date dia = new SimpleDateFormat("dd/MM/yyyy").parse("15/01/2001");
        JXDatePicker desde = campo(f, "txtDesde");
        JXDatePicker hasta = campo(f, "txtHasta");
        enEdt(() -> {
            desde.setDate(dia);
            hasta.setDate(dia);
        });
        return f;
    }

    private static String listar(frmVereficacionVentas f, String total) throws Exception {
        JTextField t = campo(f, total);
        enEdt(() -> t.setText(""));
        pulsar(f, "btnOperaciones");
        // Polls up to 100 × 50 ms for the blanked field to refill. If nothing arrives within five
        // seconds it returns the empty text, and the caller's assertion fails.
        for (int i = 0; i < 100 && t.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        return t.getText();
    }

    @Test
    public void sumaLasVentasDelDiaPorMonedaYContadoOCredito() throws Exception {
        frmVereficacionVentas f = abrir();
        // Only the two estado '1' rows are listed. T10A alone makes the first currency's 118.00,
        // shown in the E field, with 0.00 in the C field. T10B makes the second currency's C total
        // 59.00 and its IGV 9.00.
        assertEquals("118.00", listar(f, "txtTotal_S_TOTAL"));
        JTable grid = campo(f, "tblGrid");
        assertEquals(2, grid.getRowCount());
        assertEquals("118.00", ((JTextField) campo(f, "txtTotal_S_E")).getText());
        assertEquals("0.00", ((JTextField) campo(f, "txtTotal_S_C")).getText());
        assertEquals("59.00", ((JTextField) campo(f, "txtTotal_$_C")).getText());
        assertEquals("9.00", ((JTextField) campo(f, "txtTotal_$_IGV")).getText());
    }

    @Test
    public void soloUnaSerieYSinSerieAvisa() throws Exception {
        frmVereficacionVentas f = abrir();
        pulsar(f, "chkSolo");
        escribir(f, "txtSerie", "");
        // Ticking chkSolo with an empty series makes the search refuse with this message.
        assertEquals("Ingrese el Nro de Serie", responder(((javax.swing.JButton) campo(f, "btnOperaciones"))::doClick, null));
        escribir(f, "txtSerie", "0101");
        // Typing series 0101 makes the screen select BVT in cmbTipComp, and the loop waits up to
        // five seconds for that before searching.
        for (int i = 0; i < 100 && !"BVT".equals(((javax.swing.JComboBox) campo(f, "cmbTipComp")).getSelectedItem()); i++) {
            Thread.sleep(50);
        }
        // Within series 0101 only T10A counts, and it is the grid's single row.
        assertEquals("118.00", listar(f, "txtTotal_S_TOTAL"));
        assertEquals(1, ((JTable) campo(f, "tblGrid")).getRowCount());
        // chkAnulados switches the list to T10C, and the loop waits for its 11.80.
        pulsar(f, "chkAnulados");
        for (int i = 0; i < 100 && !"11.80".equals(((JTextField) campo(f, "txtTotal_S_TOTAL")).getText()); i++) {
            Thread.sleep(50);
        }
        assertEquals("11.80", ((JTextField) campo(f, "txtTotal_S_TOTAL")).getText());
        // Clearing the series and toggling chkCredito also brings up the missing-series message.
        escribir(f, "txtSerie", "");
        assertEquals("Ingrese el Nro de Serie", responder(((javax.swing.AbstractButton) campo(f, "chkCredito"))::doClick, null));
    }
}
