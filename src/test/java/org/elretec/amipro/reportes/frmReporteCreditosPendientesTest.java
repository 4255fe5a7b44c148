package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.JCheckBox;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Creditos Pendientes: the instalments in the state that the user ticks. */
public class frmReporteCreditosPendientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasCuotasDelEstadoElegido() throws Exception {
        // generar suits the first report because it waits until one is filled; later presses
        // cannot rely on it.
        frmReporteCreditosPendientes f = Pantallas.abrir("Reportes", "Creditos Pendientes");
        // no state ticked: every instalment, whatever its state
        Reportes.generar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        assertTrue(t.containsAll(List.of("P", "V", "60.00")));

        JCheckBox pendientes = campo(f, "P");
        enEdt(() -> pendientes.setSelected(true));
        // generar's wait would end at once here, since jasperPrint is already set by the first
        // report.
        pulsar(f, "btnGenerar");
        t = Reportes.textos(f);
        // only the instalment not yet due: the one overdue (60 owed) is 'V', the paid one 'C'
        assertTrue(t.contains("FERRETERIA EL PERNO SAC"));
        // 'P' still shows as the state of the one instalment left.
        assertTrue(t.contains("P"));
        assertFalse(t.contains("60.00"));
        assertFalse(t.contains("V"));
    }
}
