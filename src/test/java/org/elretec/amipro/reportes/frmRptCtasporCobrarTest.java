/*
 * Checks the detailed receivables report. Generating with no client ticked answers with a warning.
 * After ticking the grid row keyed 2, the report must list FERRETERIA EL PERNO SAC and the
 * instalment amounts 0.00, 60.00 and 100.00.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.JButton;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Cuentas por Cobrar Detallado: the ticked clients' credits, instalment by instalment. */
public class frmRptCtasporCobrarTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasCuotasDeLosClientesMarcados() throws Exception {
        frmRptCtasporCobrar f = Pantallas.abrir("Reportes", "Cuentas por Cobrar Detallado");
        JButton generar = campo(f, "btnGenerar");
        assertEquals("No ha seleccionado ningun registro", responder(generar::doClick, null));

        // The key is compared as text, so the tick goes on the row whose key reads "2".
        Reportes.marcar(campo(f, "tblGrid"), "2");
        pulsar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("FERRETERIA EL PERNO SAC"));
        assertTrue(t.containsAll(List.of("0.00", "60.00", "100.00")));
    }
}
