/*
 * Opens the client current account report from the Reportes menu and checks the texts that
 * Reportes.textos reads from each generated report. The cases covered are: the instalments of a
 * ticked client, the same client narrowed by due date, the filter by status check box, the default
 * of every client when none is ticked, and the warning when rdbVendedor is chosen with no client
 * ticked. The after method closes the windows between tests.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Reportes > Cuenta Corriente de Clientes: the ticked clients' instalments in the report. */
public class frmRptCtaCteClientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasCuotasDelClienteYFiltraPorVencimiento() throws Exception {
        frmRptCtaCteClientes f = Pantallas.abrir("Reportes", "Cuenta Corriente de Clientes");
        // Ticks the row for client "2" in the client grid before the report is generated.
        Reportes.marcar(campo(f, "tblGrid"), "2");
        pulsar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("FERRETERIA EL PERNO SAC"));
        // three instalments of 100: paid, 40 paid, none paid
        assertTrue(t.containsAll(List.of("0.00", "60.00", "100.00")));

        Reportes.marcar(campo(f, "tblGrid"), "2");
        JXDatePicker desde = campo(f, "fec_desde");
        JRadioButton fechas = campo(f, "rdbFechas");
        enEdt(() -> {
            // 15 × 86,400,000 ms puts the start date fifteen days back. Selecting rdbFechas then
            // applies it, so the fully paid instalment (0.00 owed) drops out while the one owing
            // 60.00 stays.
            desde.setDate(new Date(System.currentTimeMillis() - 15L * 86400000));
            fechas.setSelected(true);
        });
        pulsar(f, "btnGenerar");
        t = Reportes.textos(f);
        assertTrue(t.contains("60.00"));
        assertFalse(t.contains("0.00"));
    }

    @Test
    public void sinClienteMarcadoMuestraTodos() throws Exception {
        frmRptCtaCteClientes f = Pantallas.abrir("Reportes", "Cuenta Corriente de Clientes");
        // Nothing is ticked here, and the client still appears in the report.
        Reportes.generar(f, "btnGenerar");
        assertTrue(Reportes.textos(f).contains("FERRETERIA EL PERNO SAC"));
    }

    @Test
    public void soloLasCuotasDelEstadoMarcado() throws Exception {
        frmRptCtaCteClientes f = Pantallas.abrir("Reportes", "Cuenta Corriente de Clientes");
        // The check box is found by the field name "P", the same letter the report prints as the
        // status. With only it selected, no instalment with status "C" may appear.
        JCheckBox pendientes = campo(f, "P");
        enEdt(() -> pendientes.setSelected(true));
        pulsar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("P"));
        assertFalse(t.contains("C"));
    }

    @Test
    public void porClienteSinClienteMarcadoAvisa() throws Exception {
        frmRptCtaCteClientes f = Pantallas.abrir("Reportes", "Cuenta Corriente de Clientes");
        JRadioButton cliente = campo(f, "rdbVendedor");
        enEdt(() -> cliente.setSelected(true));
        JButton generar = campo(f, "btnGenerar");
        // The click goes through responder, which hands back the text of the message shown. With
        // rdbVendedor chosen and no client ticked, that text is the warning and no report is made.
        assertEquals("Seleccione al menos un cliente", responder(generar::doClick, null));
    }
}
