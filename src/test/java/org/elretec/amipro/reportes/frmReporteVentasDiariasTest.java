package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Ventas Diarias de Repuestos: the valid sales, of all or of the ticked clients. */
public class frmReporteVentasDiariasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasVentasValidas() throws Exception {
        frmReporteVentasDiarias f = Pantallas.abrir("Reportes", "Ventas Diarias de Repuestos");
        JRadioButton porCliente = campo(f, "rdbVendedor");
        // By client with no client ticked: printing must be refused.
        enEdt(() -> porCliente.setSelected(true));
        JButton imprimir = campo(f, "jButton2");
        assertEquals("No ha seleccionado ningun registro", responder(imprimir::doClick, null));

        JRadioButton todo = campo(f, "rdbTodo");
        // All clients: no row has to be ticked.
        enEdt(() -> todo.setSelected(true));
        pulsar(f, "jButton2");
        List<String> t = Reportes.textos(f);
        // Both seeded valid sales must appear.
        assertTrue(t.containsAll(List.of("FAV/0001-0000003", "BVT/0001-0000007")));
        // neither the credit note nor the voided invoice is a sale
        assertFalse(t.contains("NCR/0001-0000001"));
        assertFalse(t.contains("FAV/0001-0000005"));
    }
}
