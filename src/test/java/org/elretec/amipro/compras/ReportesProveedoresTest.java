/*
 * Generates the supplier reports of the Compras menu against data already in the database:
 * payments to suppliers, accounts payable in summary and detail, and back orders. generar presses
 * Generar, waits for the Jasper viewer, reads the text of the screen's jasperPrint field and
 * closes the viewer. mensaje clicks Generar and returns the message shown instead, and elegir
 * picks a radio button. Each test also checks a case with no selection or no matching rows.
 */
package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Date;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import net.sf.jasperreports.view.JasperViewer;
import org.junit.After;
import org.junit.Test;

/** The supplier reports of the Compras menu, on the seeded credit purchase, payment and order. */
public class ReportesProveedoresTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Presses Generar and returns the text of the report that the viewer shows. */
    private static String generar(Object f) throws Exception {
        pulsar(f, "btnGenerar");
        JasperViewer visor = esperar(JasperViewer.class, w -> true);
        String texto = frmOrdenComprasTest.textos(campo(f, "jasperPrint"));
        // The viewer is disposed once read, so that the next generar's esperar, which accepts any
        // JasperViewer, finds the new one.
        enEdt(visor::dispose);
        return texto;
    }

    private static void elegir(Object f, String radio) throws Exception {
        JRadioButton r = campo(f, radio);
        // setSelected changes the choice without firing an action event, unlike a click.
        enEdt(() -> r.setSelected(true));
    }

    private static String mensaje(Object f) throws Exception {
        JButton b = campo(f, "btnGenerar");
        return responder(b::doClick, null);
    }

    @Test
    public void pagosAProveedores() throws Exception {
        frmRptPagoProveedores f = abrir("Compras", "Pagos a Proveedores");
        // Before btnSeleccionar marks suppliers, Generar refuses with this message.
        assertEquals("No ha seleccionado ningun registro", mensaje(f));
        pulsar(f, "btnSeleccionar");
        String texto = generar(f);
        assertTrue(texto, texto.contains("DISTRIBUIDORA ANDINA S.A.C.") && texto.contains("RBO 001-000021") && texto.contains("02/04/2024"));

        elegir(f, "rdbFechas");
        org.jdesktop.swingx.JXDatePicker desde = campo(f, "txtFechaDesde");
        org.jdesktop.swingx.JXDatePicker hasta = campo(f, "txtFechaHasta");
        enEdt(() -> {
            // The deprecated Date constructor takes years since 1900 and a zero-based month, so
            // this range runs from day 1 to day 31 of month index 4. No payment falls in that
            // range.
            desde.setDate(new Date(124, 4, 1));
            hasta.setDate(new Date(124, 4, 31));
        });
        assertEquals("No Existe ningun registro", mensaje(f));
    }

    @Test
    public void cuentasPorPagarResumidasYDetalladas() throws Exception {
        rptCtasxPagarProveedores f = abrir("Compras", "Cuentas por Pagar de Proveedores");
        elegir(f, "rdbResumido");
        String resumen = generar(f);
        // The summary must list the supplier with the amounts 1,180.00 and 590.00. The detailed
        // form adds the invoice number and its dates.
        assertTrue(resumen, resumen.contains("DISTRIBUIDORA ANDINA S.A.C.") && resumen.contains("1,180.00") && resumen.contains("590.00"));
        elegir(f, "rdbDetallado");
        String detalle = generar(f);
        assertTrue(detalle, detalle.contains("04/04/2024") && detalle.contains("04/05/2024") && detalle.contains("FAV 0001-00004512"));
    }

    @Test
    public void backOrdersDeLosProveedoresElegidos() throws Exception {
        frmRptBackOrders f = abrir("Compras", "BackOrders Proveedores");
        assertEquals("No ha seleccionado ningun registro", mensaje(f));
        pulsar(f, "btnSeleccionar");
        elegir(f, "rdbBackOrders");
        String texto = generar(f);
        assertTrue(texto, texto.contains("00000001") && texto.contains("000001") && texto.contains("000002"));
        // With the same suppliers selected, rdbOrdenespera finds no rows.
        elegir(f, "rdbOrdenespera");
        assertEquals("No Existe ningun registro", mensaje(f));
    }
}
