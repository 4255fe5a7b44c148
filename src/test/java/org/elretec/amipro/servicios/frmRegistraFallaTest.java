/*
 * Drives Registro de Fallas from the menu through its record cycle: Nuevo and Aceptar insert, F12
 * on a filtered row then Editar and Aceptar update, and Eliminar or the Delete key remove after a
 * Si answer. A blank description is refused. The first two tests clear FRENO faults first, so
 * counts by name start from zero on every run.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Registro de Fallas, opened from the Servicios menu. */
public class frmRegistraFallaTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void registraEditaYEliminaUnaFalla() throws Exception {
        // Clears earlier FRENO faults, so the filter below shows only the one saved here.
        valor("with d as (delete from servicios.fallas where nombre like 'FRENO%' returning 1) select count(*) from d");
        frmRegistraFalla f = Pantallas.abrir("Servicios", "Registro de Fallas");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "FRENO DURO");
        JCheckBox estado = campo(f, "chkEstado");
        // A ticked estado is stored as A and an unticked one as I, as the two checks below show.
        enEdt(() -> estado.setSelected(true));
        pulsar(f, "btnAceptar");
        assertEquals("A", valor("select estado from servicios.fallas where nombre = 'FRENO DURO'"));

        escribir(f, "TxtFiltrar", "FRENO");
        JTable grid = filas(f, "tblGrid", 1);
        cargar(grid, 0);
        pulsar(f, "btnEditar");
        escribir(f, "TxtNombre", "FRENO BLANDO");
        enEdt(() -> estado.setSelected(false));
        pulsar(f, "btnAceptar");
        assertEquals("I", valor("select estado from servicios.fallas where nombre = 'FRENO BLANDO'"));
        // The rename changed the same row: no FRENO DURO remains.
        assertEquals(0, contar("select count(*) from servicios.fallas where nombre = 'FRENO DURO'"));

        // Waits for the reloaded grid to show the renamed fault again before loading it.
        filas(f, "tblGrid", 1);
        cargar(grid, 0);
        pulsar(f, "btnEditar");
        JButton eliminar = campo(f, "btnEliminar");
        // Answers Si to the confirmation, after which no FRENO fault is left.
        assertEquals("Esta seguro que desea Eliminar el registro", responder(eliminar::doClick, "Si"));
        assertEquals(0, contar("select count(*) from servicios.fallas where nombre like 'FRENO%'"));
    }

    @Test
    public void suprimirEliminaLaFilaElegidaConLasFlechas() throws Exception {
        valor("with d as (delete from servicios.fallas where nombre like 'FRENO%' returning 1) select count(*) from d");
        valor("with i as (insert into servicios.fallas (nombre) values ('FRENO A'), ('FRENO B') returning 1) select count(*) from i");
        frmRegistraFalla f = Pantallas.abrir("Servicios", "Registro de Fallas");
        escribir(f, "TxtFiltrar", "FRENO");
        JTable grid = filas(f, "tblGrid", 2);
        // F12 loads row 0, then the selection moves to row 1; Delete must remove the selected row,
        // not the loaded one.
        cargar(grid, 0);
        enEdt(() -> grid.setRowSelectionInterval(1, 1));
        // The name is read before deleting so the check can look it up afterwards.
        Object elegida = grid.getValueAt(1, 1);
        assertEquals("Esta seguro que desea Eliminar el registro", responder(teclaLuego(grid, KeyEvent.VK_DELETE), "Si"));
        assertEquals(0, contar("select count(*) from servicios.fallas where nombre = ?", elegida));
        // Exactly one of the two FRENO faults remains.
        assertEquals(1, contar("select count(*) from servicios.fallas where nombre like 'FRENO%'"));
    }

    @Test
    public void unaFallaSinDescripcionNoSeGraba() throws Exception {
        frmRegistraFalla f = Pantallas.abrir("Servicios", "Registro de Fallas");
        int antes = contar("select count(*) from servicios.fallas");
        pulsar(f, "btnNuevo");
        // A name of only spaces counts as no description.
        escribir(f, "TxtNombre", "  ");
        JButton grabar = campo(f, "btnAceptar");
        assertEquals("Ingrese Correctamente la descripción", responder(grabar::doClick, null));
        assertEquals(antes, contar("select count(*) from servicios.fallas"));
    }
}
