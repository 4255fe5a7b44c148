/*
 * Exercises Archivo > Tienda: a store saved under branch 001 takes that branch's district. The
 * Accion_Nuevo action run after an edit leads to a save of a new store. A blank address saves
 * nothing. The after-step deletes every store named TIENDA PRUEBA.
 */
package org.elretec.amipro.archivo;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Archivo > Tienda: a new store of a branch, with the branch's district; no address, no store. */
public class frmTiendaTest {

    @After
    public void cerrar() throws Exception {
        valor("with d as (delete from sistema.tienda where descripcion = 'TIENDA PRUEBA' returning 1) select count(*) from d");
        cerrarVentanas();
    }

    /**
     * Starts a new store on the first branch and names it, leaving the address to each test.
     */
    private static frmTienda nueva() throws Exception {
        frmTienda f = Pantallas.abrir("Archivo", "Tienda");
        pulsar(f, "btnNuevo");
        JComboBox sucursal = campo(f, "CmbSucursal");
        enEdt(() -> sucursal.setSelectedIndex(0));
        escribir(f, "TxtNombre", "TIENDA PRUEBA");
        return f;
    }

    @Test
    public void registraUnaTienda() throws Exception {
        frmTienda f = nueva();
        // Choosing the branch fills in the district name LIMA, and the saved row gets district
        // 150101.
        assertEquals("LIMA", ((JTextField) campo(f, "TxtUbigeo")).getText());
        escribir(f, "TxtDireccion", "Av. Dos 2");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con exito", responder(aceptar::doClick, null));
        assertEquals("150101", valor("select iddistrito from sistema.tienda where descripcion = 'TIENDA PRUEBA' and idsucursal = '001' and estado = 'A'"));
    }

    @Test
    public void altNTrasEditarRegistraOtraTienda() throws Exception {
        frmTienda f = Pantallas.abrir("Archivo", "Tienda");
        pulsar(f, "btnNuevo");
        JTable grid = campo(f, "tblGrid");
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        pulsar(f, "btnEditar");
        // Runs the frame's Accion_Nuevo action directly while the edited store is loaded, then
        // types a full store over it; afterwards exactly one row may carry the test name.
        enEdt(() -> f.getActionMap().get("Accion_Nuevo").actionPerformed(null));
        escribir(f, "TxtCodubigeo", "150101");
        escribir(f, "TxtUbigeo", "LIMA");
        escribir(f, "TxtNombre", "TIENDA PRUEBA");
        escribir(f, "TxtDireccion", "Av. Dos 2");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con exito", responder(aceptar::doClick, null));
        assertEquals(1L, valor("select count(*) from sistema.tienda where descripcion = 'TIENDA PRUEBA'"));
    }

    @Test
    public void sinDireccionNoSeGraba() throws Exception {
        frmTienda f = nueva();
        escribir(f, "TxtDireccion", "");
        // Accepting with an empty address leaves no row; no message is awaited.
        pulsar(f, "btnAceptar");
        assertEquals(0L, valor("select count(*) from sistema.tienda where descripcion = 'TIENDA PRUEBA'"));
    }
}
