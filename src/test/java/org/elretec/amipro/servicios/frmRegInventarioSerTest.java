/*
 * Opens Inventario de Servicios from the menu, saves a new active item GATA, then loads it from
 * the filtered grid with F12, renames it and checks the database still holds one GATA row, active.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Inventario de Servicios, opened from the Servicios menu. */
public class frmRegInventarioSerTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void registraYEditaUnItemDeInventario() throws Exception {
        // Deletes earlier GATA items, so the final count of 1 shows the edit updated the row
        // instead of inserting a second.
        valor("with d as (delete from servicios.inventario where nombre like 'GATA%' returning 1) select count(*) from d");
        frmRegInventarioSer f = Pantallas.abrir("Servicios", "Inventario de Servicios");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "GATA");
        JCheckBox estado = campo(f, "chkEstado");
        // A ticked estado is stored as A.
        enEdt(() -> estado.setSelected(true));
        pulsar(f, "btnAceptar");
        assertEquals("A", valor("select estado from servicios.inventario where nombre = 'GATA'"));

        JTable grid = campo(f, "tblGrid");
        // the save reloads the grid in the background: filter once the new row is in it
        for (int i = 0; i < 200 && !java.util.stream.IntStream.range(0, grid.getRowCount()).anyMatch(r -> "GATA".equals(grid.getValueAt(r, 1))); i++) {
            Thread.sleep(50);
        }
        // With the filter on, the new item is row 0, the row cargar loads.
        escribir(f, "TxtFiltrar", "GATA");
        filas(f, "tblGrid", 1);
        cargar(grid, 0);
        pulsar(f, "btnEditar");
        escribir(f, "TxtNombre", "GATA HIDRAULICA");
        pulsar(f, "btnAceptar");
        // One row left after the rename, still with state A.
        assertEquals(1, contar("select count(*) from servicios.inventario where nombre like 'GATA%'"));
        assertEquals("A", valor("select estado from servicios.inventario where nombre = 'GATA HIDRAULICA'"));
    }
}
