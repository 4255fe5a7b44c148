/*
 * Runs the advance-payment dialog against the database. @Before logs in, saves the receipt series'
 * counter, builds the dialog from a ten-slot list and shows it, waits for the payment-form combo's
 * model to become a ComboBoxDataModel, then picks EFECTIVO. Each test types the amount received
 * and accepts, answering the confirmation with YES. @After undoes what a successful payment writes
 * (the cash movement, the quotation's advance and reservation flag, and the counter), so the tests
 * can run in either order and be repeated.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ComboBoxDataModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The advance that reserves a quotation (frmVisorPagosSeparaciones, built with the data its opener
 * hands it; no screen of the sources opens it): a receipt paid into the box and added to the
 * quotation's advance (LogMovimientosCaja.GrabarAdelantos), and the amount it refuses.
 */
public class frmVisorPagosSeparacionesTest {

    private frmVisorPagosSeparaciones d;
    private Object correlativo;

    @Before
    public void abrir() throws Exception {
        ingresar("admin", "admin");
        // Read before any payment, so @After can write it back after an accepted payment has used
        // the series.
        correlativo = valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '08' and serie = '001'");
        // 0 amount to charge, 1 sale's total, 2 seller, 3 staff, 4 shift, 5 date, 6 box, 8 type of operation, 9 quotation
        ArrayList<Object> datos = new ArrayList<>(Arrays.asList("50.00", "118.00", "VENDEDOR", "001", "01", "12/12/2026", "1", "", "1", "2"));
        d = crear(() -> new frmVisorPagosSeparaciones(null, true, datos));
        SwingUtilities.invokeLater(() -> d.setVisible(true));
        esperar(frmVisorPagosSeparaciones.class, w -> true);
        JComboBox<?> fp = campo(d, "cmbFPago");
        // The combo loads away from the test thread; polling up to 100 × 50 ms, about five
        // seconds, waits for its model to be replaced, and the loop ends quietly if it never is.
        for (int i = 0; i < 100 && !(fp.getModel() instanceof ComboBoxDataModel); i++) {
            Thread.sleep(50);
        }
        // EFECTIVO can only be selected once the loaded model holds it.
        enEdt(() -> fp.setSelectedItem("EFECTIVO"));
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The gloss ending, the amount 50 and type '08' together narrow the delete to the movement
        // these tests create.
        valor("delete from caja.movimientos where glosa like '%mediente Preventa' and ingresos = 50 and idtipcomprobante = '08' returning 1");
        // Puts quotation 2 back to no advance and no reservation, the state noCobraMenosDelImporte
        // checks for.
        valor("update ventas.cotizacion set adelanto = 0, separacion = false where idcotizacion = '2' returning 1");
        valor("update configuracion.series set correlativo = ? where idtienda = '001' and id_comprobante = '08' and serie = '001' returning 1", correlativo);
    }

    private String aceptar() throws Exception {
        AbstractButton b = campo(d, "btnAceptar");
        // Returns what responder reports for the click, which the tests compare with message text.
        return responder(b::doClick, JOptionPane.YES_OPTION);
    }

    @Test
    public void cobraElAdelantoDeLaCotizacion() throws Exception {
        // 50 equals slot 0's amount to charge, 50.00, so no change is owed.
        escribir(d, "txtImporteRecibido", "50");
        aceptar();
        // The success message comes after the confirmation, so it is collected with an empty
        // action.
        assertEquals("Proceso Efectuado con Exito", responder(() -> { }, null));
        assertEquals("50.00 true", valor("select adelanto || ' ' || separacion from ventas.cotizacion where idcotizacion = '2'"));
        // Ordering by idmovcaja descending reads the newest matching movement, so a leftover from
        // an earlier run cannot be the one checked.
        assertEquals("50.00 03", valor("select ingresos || ' ' || idformapago from caja.movimientos where idtipcomprobante = '08' and glosa like '%mediente Preventa' order by idmovcaja desc limit 1"));
    }

    @Test
    public void noCobraMenosDelImporte() throws Exception {
        escribir(d, "txtImporteRecibido", "20");
        // 20 is below the 50.00 to charge, and the dialog refuses with this message.
        assertTrue(aceptar().startsWith("el valor del vuelto no pude ser mayor a cero"));
        // The advance is still 0.00, so the refused payment wrote nothing to the quotation.
        assertEquals("0.00", valor("select adelanto::text from ventas.cotizacion where idcotizacion = '2'"));
    }
}
