package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Inventario Inicial Valorizado: the opening inventory of the ticked sub groups. */
public class frmInventarioValorizadoInicialTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void valorizaSoloLosSubGruposMarcados() throws Exception {
        frmInventarioValorizadoInicial f = Pantallas.abrir("Reportes", "Inventario Inicial Valorizado");
        // Only sub group 1 is ticked, so the refrigerators' 10 × 950 = 9500.00 shows and the
        // cookers' 2400.00 stays out.
        Reportes.marcar(campo(f, "tblGrid"), "1");
        pulsar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("9500.00")); // 10 refrigerators at 950
        assertFalse(t.contains("2400.00")); // the cookers' sub group is not ticked
    }
}
