/*
 * Ticks the sub group row keyed 2 on the price list screen and generates the report. The report
 * must include COCINA 4 HORNILLAS at 600.0000 and must leave out REFRIGERADORA 300L.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Lista de Precios: the prices of the products of the ticked sub groups. */
public class frmRptListaPreciosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaLosPreciosDelSubGrupo() throws Exception {
        frmRptListaPrecios f = Pantallas.abrir("Reportes", "Lista de Precios");
        Reportes.marcar(campo(f, "tblGrid"), "2");
        pulsar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("COCINA 4 HORNILLAS"));
        assertTrue(t.contains("600.0000"));
        assertFalse(t.contains("REFRIGERADORA 300L"));
    }
}
