/*
 * Opens the valued inventory screen from the Reportes menu and waits for its group grid to fill.
 * It checks the warning shown when nothing is ticked, then ticks group 1, generates again and
 * looks for the expected values among the filled report's texts.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Inventario Valorizado: the stock of the ticked groups at cost. */
public class frmInventarioValorizadoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void valorizaElStockDeLosGruposMarcados() throws Exception {
        frmInventarioValorizado f = Pantallas.abrir("Reportes", "Inventario Valorizado");
        JTable grid = campo(f, "tblGrid");
        // Up to 100 waits of 50 ms, about 5 s, ending as soon as the grid has rows. A grid still
        // empty would leave the later tick with nothing to mark.
        for (int i = 0; i < 100 && grid.getRowCount() == 0; i++) {
            Thread.sleep(50); // the groups load in the background
        }
        JButton generar = campo(f, "btnGenerar");
        assertEquals("No ha seleccionado ningun registro", responder(generar::doClick, null));

        // Ticks the group whose code column holds 1, then generates the report.
        Reportes.marcar(grid, "1");
        pulsar(f, "btnGenerar");
        List<String> t = Reportes.textos(f);
        // 10 refrigerators at 1000 and 5 cookers at 500
        assertTrue(t.containsAll(List.of("10000.00", "2500.00")));
    }
}
