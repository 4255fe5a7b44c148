/*
 * Creates a branch of company 001 through Archivo > Sucursal and checks its district and state in
 * sistema.sucursal. It also confirms that the first listed branch, 001, cannot be deleted because
 * it has stores. The after-step removes the test branch by its description.
 */
package org.elretec.amipro.archivo;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Archivo > Sucursal: a new branch of the company; a branch with stores stays. */
public class frmSucursalTest {

    @After
    public void cerrar() throws Exception {
        valor("with d as (delete from sistema.sucursal where descripcion = 'SUCURSAL NORTE' returning 1) select count(*) from d");
        cerrarVentanas();
    }

    @Test
    public void registraUnaSucursal() throws Exception {
        frmSucursal f = Pantallas.abrir("Archivo", "Sucursal");
        pulsar(f, "btnNuevo");
        JComboBox empresa = campo(f, "CmbEmpresa");
        // Index 0 of the company combo must be company 001, as the database check below requires.
        enEdt(() -> empresa.setSelectedIndex(0));
        escribir(f, "TxtNombre", "SUCURSAL NORTE");
        escribir(f, "TxtCodubigeo", "150122");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con exito", responder(aceptar::doClick, null));
        assertEquals("150122", valor("select iddistrito from sistema.sucursal where descripcion = 'SUCURSAL NORTE' and id_empresa = '001' and estado = 'A'"));
    }

    @Test
    public void noEliminaUnaSucursalConTiendas() throws Exception {
        frmSucursal f = Pantallas.abrir("Archivo", "Sucursal");
        JTable grid = campo(f, "tblGrid");
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        JButton eliminar = campo(f, "btnEliminar");
        // "Si" answers the confirmation; the next message must mention stores, and branch 001 must
        // still exist.
        responder(eliminar::doClick, "Si");
        assertTrue(responder(() -> { }, null).contains("tiene Tiendas"));
        assertEquals(1L, valor("select count(*) from sistema.sucursal where idsucursal = '001'"));
    }
}
