package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Ventas por Vendedor: the valid sales of the ticked salespeople. */
public class frmRptventasxVendedorTest {

    /**
     * Closes every window after each test, so the next one opens the screen afresh.
     */
    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasVentasDelVendedorMarcado() throws Exception {
        frmRptventasxVendedor f = Pantallas.abrir("Reportes", "Ventas por Vendedor");
        JButton generar = campo(f, "btnGenerar");
        // With no salesperson ticked, Generar answers with this message and produces no report.
        assertEquals("No ha seleccionado ningun registro", responder(generar::doClick, null));

        JTable grid = campo(f, "tblGrid");
        // Waits up to 100 × 50 ms = 5 s for the staff grid to fill; marking "001" earlier would
        // find an empty grid.
        for (int i = 0; i < 100 && grid.getRowCount() == 0; i++) {
            Thread.sleep(50); // the staff load in the background
        }
        Reportes.marcar(grid, "001");
        pulsar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        assertTrue(t.containsAll(List.of("FAV/0001-0000003", "BVT/0001-0000007")));
        // neither the credit note nor the voided invoice is a sale
        assertFalse(t.contains("NCR/0001-0000001"));
        assertFalse(t.contains("FAV/0001-0000005"));
    }
}
