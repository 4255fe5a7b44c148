/*
 * Checks Movimientos de Caja Detallado over one fixed day and box 1. The @Before method first runs
 * borrar to clear leftover rows, then inserts four T10 movements: 100 and 10 of ingresos in two
 * currencies with form '03', 50 of cobranzas with form '04', and 30 with estado 'N'. The test
 * reads the net total through buscar under three settings: plain, with chkInterpolar, and with
 * chkCobranzas.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Movimientos de Caja Detallado: a box's movements of some days by payment form and currency. */
public class frmMovCajaDetalladoTest {

    @Before
    public void movimientos() throws Exception {
        borrar();
        valor("with i as (insert into caja.movimientos (idcaja, fecha_mov, iddivisa, idformapago, ingresos, cobranzas, estado, glosa) values"
                + " (1, '15/01/2001 10:00', 1, '03', 100, 0, 'A', 'T10'), (1, '15/01/2001 11:00', 2, '03', 10, 0, 'A', 'T10'),"
                + " (1, '15/01/2001 12:00', 1, '04', 0, 50, 'A', 'T10'), (1, '15/01/2001 13:00', 1, '03', 30, 0, 'N', 'T10')"
                + " returning 1) select count(*) from i");
    }

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from caja.movimientos where glosa = 'T10' returning 1) select count(*) from d");
    }

    private static String buscar(frmMovCajaDetallado f) throws Exception {
        JLabel neto = campo(f, "lblTotalNeto");
        // The label is blanked first, so the text returned is the one this search writes and not
        // one left from an earlier search.
        enEdt(() -> neto.setText(""));
        pulsar(f, "jButton1");
        return neto.getText();
    }

    @Test
    public void sumaLasVentasPorFormaDePagoYMoneda() throws Exception {
        frmMovCajaDetallado f = Pantallas.abrir("Caja", "Movimientos de Caja Detallado");
        java.util.Date dia = new SimpleDateFormat("dd/MM/yyyy").parse("15/01/2001");
        JXDatePicker desde = campo(f, "txtFechaDesde");
        JXDatePicker hasta = campo(f, "txtFechaHasta");
        enEdt(() -> {
            desde.setDate(dia);
            hasta.setDate(dia);
        });
        JLabel cambio = campo(f, "txtTipoCambio");
        // Waits up to 100 × 50 ms, five seconds, for the exchange rate label to fill before
        // searching. The loop ends silently if the label never fills.
        for (int i = 0; i < 100 && cambio.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        escribir(f, "txtIdCaja", "1");

        assertEquals("187.50", buscar(f));
        JTable grid = campo(f, "tblGrid");
        assertEquals("EFECTIVO", grid.getValueAt(0, 0));
        assertEquals("10.00", grid.getValueAt(0, 2));
        // 150.00 matches the first currency's two active rows, 100 + 50, and leaves out the 30
        // with estado 'N'.
        assertEquals("150.00", ((JLabel) campo(f, "jLabel5")).getText());

        // chkInterpolar regroups the same data by currency. The net stays 187.50, while the grid's
        // first row becomes S/.
        pulsar(f, "chkInterpolar");
        assertEquals("187.50", buscar(f));
        assertEquals("S/.", grid.getValueAt(0, 0));
        assertEquals("50.00", grid.getValueAt(0, 4));
        assertEquals("150.00", grid.getValueAt(0, 6));

        // With chkCobranzas the net drops to 50.00, the only row with cobranzas.
        pulsar(f, "chkCobranzas");
        assertEquals("50.00", buscar(f));
    }
}
