/*
 * Picks the radio button V on the delinquency-by-salesperson screen and generates the report. The
 * report must name FERRETERIA EL PERNO SAC with 60.00.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.JRadioButton;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Morosidad por Vendedor: the overdue instalments with who sold them. */
public class frmRptMorocidadVendedorTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasCuotasVencidas() throws Exception {
        frmRptMorocidadVendedor f = Pantallas.abrir("Reportes", "Morosidad por Vendedor");
        JRadioButton vencidas = campo(f, "V");
        enEdt(() -> vencidas.setSelected(true));
        pulsar(f, "jButton2");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("FERRETERIA EL PERNO SAC"));
        assertTrue(t.contains("60.00"));
        // contains compares whole texts, so this only rules out a report text that is exactly P,
        // not a P inside a longer text.
        assertFalse(t.contains("P"));
    }
}
