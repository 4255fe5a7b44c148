/*
 * Drives Archivo > Empresas through the menu to create a company, find it with the filter and
 * delete it; to edit an inactive company; and to try deleting company 001. Each outcome is checked
 * directly in sistema.empresa. The after-step deletes the test RUC so that a failed run leaves no
 * row behind.
 */
package org.elretec.amipro.archivo;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Archivo > Empresas: a new company, searched and deleted; a company with branches stays. */
public class frmEmpresasTest {

    @After
    public void cerrar() throws Exception {
        // The delete is wrapped in a CTE that returns a count, so valor runs it as a query with
        // one result row whether or not the company exists.
        valor("with d as (delete from sistema.empresa where ruc = '20999999991' returning 1) select count(*) from d");
        cerrarVentanas();
    }

    @Test
    public void registraBuscaYEliminaUnaEmpresa() throws Exception {
        frmEmpresas f = Pantallas.abrir("Archivo", "Empresas");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtRUC", "20999999991");
        escribir(f, "TxtRazonSocial", "EMPRESA PRUEBA SAC");
        escribir(f, "TxtDireccion", "Calle Uno 1");
        escribir(f, "TxtRepLeg", "JUAN PEREZ");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con exito", responder(aceptar::doClick, null));
        assertEquals("EMPRESA PRUEBA SAC", valor("select razon_social from sistema.empresa where ruc = '20999999991' and estado = 'A' and rpte_legal = 'JUAN PEREZ'"));

        escribir(f, "TxtFiltrar", "prueba");
        pulsar(f, "btnBuscar");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        assertEquals("EMPRESA PRUEBA SAC", grid.getValueAt(0, 1));
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        JButton eliminar = campo(f, "btnEliminar");
        // Deleting first asks for confirmation, answered "Si"; the empty action that follows only
        // collects the result message shown afterwards.
        responder(eliminar::doClick, "Si");
        assertEquals("Registro eliminado con exito", responder(() -> { }, null));
        assertEquals(0L, valor("select count(*) from sistema.empresa where ruc = '20999999991'"));
    }

    @Test
    public void editarUnaEmpresaInactivaLaDejaInactiva() throws Exception {
        // Company 998 is inserted directly with estado 'I'; after it is edited and accepted,
        // estado must still be 'I', so editing keeps the stored state.
        valor("with i as (insert into sistema.empresa (id_empresa, razon_social, ruc, direccion, estado)"
                + " values ('998', 'EMPRESA INACTIVA SAC', '20999999991', 'Calle Dos 2', 'I') returning 1) select count(*) from i");
        frmEmpresas f = Pantallas.abrir("Archivo", "Empresas");
        escribir(f, "TxtFiltrar", "inactiva");
        pulsar(f, "btnBuscar");
        JTable grid = campo(f, "tblGrid");
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        pulsar(f, "btnEditar");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con exito", responder(aceptar::doClick, null));
        assertEquals("I", valor("select estado from sistema.empresa where ruc = '20999999991'"));
    }

    @Test
    public void noEliminaUnaEmpresaConSucursales() throws Exception {
        frmEmpresas f = Pantallas.abrir("Archivo", "Empresas");
        JTable grid = campo(f, "tblGrid");
        // The first grid row must be company 001, which has branches; its delete is refused with a
        // message and the row remains.
        assertEquals("001", grid.getValueAt(0, 0));
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        JButton eliminar = campo(f, "btnEliminar");
        responder(eliminar::doClick, "Si");
        assertTrue(responder(() -> { }, null).contains("tiene Sucursales"));
        assertEquals(1L, valor("select count(*) from sistema.empresa where id_empresa = '001'"));
    }
}
