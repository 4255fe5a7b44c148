package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Productos de Mayor Rotacion: every product with what it bought, sold and has in stock. */
public class frmProdAltaRotacionTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraCadaProductoConSuStock() throws Exception {
        frmProdAltaRotacion f = Pantallas.abrir("Reportes", "Productos de Mayor Rotacion");
        pulsar(f, "btnEjecutar");
        // Up to 200 polls of 50 ms, 10 s, for the first jasperPrint.
        for (int i = 0; i < 200 && Reportes.sinReporte(f); i++) {
            Thread.sleep(50); // the products load in the background
        }
        List<String> t = Reportes.textos(f);
        // Both seeded products must appear by code, whatever they bought or sold.
        assertTrue(t.containsAll(List.of("000001", "000002")));
        assertTrue(t.contains("3.00")); // bought of 000001: 2 and 1 in the two seeded purchases
    }
}
