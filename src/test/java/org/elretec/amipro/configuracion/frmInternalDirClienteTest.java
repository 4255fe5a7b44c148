/*
 * Tests the client address window through its GUI. Each new address is started by pressing Nuevo,
 * loading client '2' by typing its reference code 0002 with Enter, and choosing zone 0001 by
 * value; saves are then checked with database queries. Every address that is meant to be saved
 * starts with "PSJE. LAS FLORES", which the @After delete relies on.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** INGRESO DE DIRECCIONES DE CLIENTES, opened from the main window's menu. */
public class frmInternalDirClienteTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Removes every address starting with "PSJE. LAS FLORES", which covers both the added and
        // the edited text. The count only gives valor a result.
        valor("with d as (delete from configuracion.dircliente where direccion like 'PSJE. LAS FLORES%' returning 1) select count(*) from d");
    }

    private static frmInternalDirCliente nueva() throws Exception {
        frmInternalDirCliente f = Pantallas.abrir("Configuracion", "INGRESO DE DIRECCIONES DE CLIENTES");
        pulsar(f, "btnNuevo");
        escribir(f, "txtCodigo", "0002");
        tecla(campo(f, "txtCodigo"), KeyEvent.VK_ENTER);
        JComboBox<?> zona = campo(f, "cmbZona");
        enEdt(() -> ((ComboBoxDataModel) zona.getModel()).setSelectedValue("0001"));
        return f;
    }

    /**
     * Polls up to 100 times at 50 ms (about 5 s) until the grid has exactly filas rows, and
     * returns the table even if it never does.
     */
    private static JTable esperarFilas(frmInternalDirCliente f, int filas) throws Exception {
        JTable t = campo(f, "tblGridDireccion");
        for (int i = 0; i < 100 && t.getRowCount() != filas; i++) {
            Thread.sleep(50);
        }
        return t;
    }

    @Test
    public void agregaYEditaUnaDireccionDelCliente() throws Exception {
        // The client's address count before the add, so the reloaded grid can be awaited at one
        // more row.
        int antes = ((Number) valor("select count(*) from configuracion.dircliente where idcliente = '2'")).intValue();
        frmInternalDirCliente f = nueva();
        escribir(f, "txtIdUbigeo", "150101");
        escribir(f, "TxtDireccion", "PSJE. LAS FLORES 12");
        pulsar(f, "btnAceptar");
        // The saved route's zone must be the 0001 chosen in nueva.
        assertEquals("0001", valor("select r.idzona from configuracion.dircliente d join configuracion.ruta r on r.idruta = d.idruta"
                + " where d.direccion = 'PSJE. LAS FLORES 12' and d.idcliente = '2'"));

        // Typing the code again with Enter reloads the client's addresses into the grid.
        escribir(f, "txtCodigo", "0002");
        tecla(campo(f, "txtCodigo"), KeyEvent.VK_ENTER);
        JTable grid = esperarFilas(f, antes + 1);
        int fila = -1;
        for (int i = 0; i < grid.getRowCount(); i++) {
            // Column 1 holds the address text. The last match wins, and fila stays -1 if nothing
            // matches.
            if ("PSJE. LAS FLORES 12".equals(grid.getValueAt(i, 1))) {
                fila = i;
            }
        }
        clic(grid, fila, 1);
        pulsar(f, "btnEditar");
        escribir(f, "TxtDireccion", "PSJE. LAS FLORES 14");
        pulsar(f, "btnAceptar");
        // The old text being gone and the new one belonging to client '2' show that the edit
        // updated the row in place.
        assertNull(valor("select 1 from configuracion.dircliente where direccion = 'PSJE. LAS FLORES 12'"));
        assertEquals("2", valor("select idcliente from configuracion.dircliente where direccion = 'PSJE. LAS FLORES 14'"));
    }

    @Test
    public void sinUbigeoNoSeGraba() throws Exception {
        frmInternalDirCliente f = nueva();
        // The count is read after nueva, so only the refused save is measured against it.
        Object antes = valor("select count(*) from configuracion.dircliente");
        escribir(f, "TxtDireccion", "SIN UBIGEO 1");
        pulsar(f, "btnAceptar");
        assertEquals(antes, valor("select count(*) from configuracion.dircliente"));
    }
}
