/*
 * Drives the supplier address screen from the main window's menu and checks what it saves by
 * querying configuracion.dirproveedor with valor. Each test starts through nueva, which begins a
 * new entry for supplier 000001 and confirms the code with Enter. The @After calls cerrarVentanas
 * and then deletes every address whose street starts with CALLE LAS PALMAS, so a rerun starts from
 * the same rows.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Ingreso de Direcciones Proveedores, opened from the main window's menu. */
public class frmDireccionesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // This also removes the edited 310 address. Wrapping the delete in a CTE makes the
        // statement end in a select that yields one count.
        valor("with d as (delete from configuracion.dirproveedor where nomvia like 'CALLE LAS PALMAS%' returning 1) select count(*) from d");
    }

    /**
     * The order matters: btnNuevo comes first, then the supplier code, then Enter, which goes to
     * the code field's own key listeners.
     */
    private static frmDirecciones nueva() throws Exception {
        frmDirecciones f = Pantallas.abrir("Configuracion", "Ingreso de Direcciones Proveedores");
        pulsar(f, "btnNuevo");
        escribir(f, "txtIdCodProveedor", "000001");
        tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
        return f;
    }

    @Test
    public void agregaYEditaUnaDireccion() throws Exception {
        // Leftovers are cleared before inserting so that the nomvia lookups below match a single
        // row.
        valor("with d as (delete from configuracion.dirproveedor where nomvia like 'CALLE LAS PALMAS%' returning 1) select count(*) from d");
        frmDirecciones f = nueva();
        escribir(f, "txtIdUbigeo", "040103");
        escribir(f, "txtDireccion", "CALLE LAS PALMAS 300");
        pulsar(f, "btnAceptar");
        assertEquals("040103", valor("select iddistrito from configuracion.dirproveedor where nomvia = 'CALLE LAS PALMAS 300'"));

        JTable grid = campo(f, "tblDireccion");
        // Looks for the row that shows the new street in column 1. With several matches the last
        // one wins; with none, fila stays -1.
        int fila = -1;
        for (int i = 0; i < grid.getRowCount(); i++) {
            if ("CALLE LAS PALMAS 300".equals(grid.getValueAt(i, 1))) {
                fila = i;
            }
        }
        // Column 2 is expected to show CAYMA as the district for ubigeo 040103.
        assertEquals("CAYMA", grid.getValueAt(fila, 2));
        // A single click selects the row that btnEditar then works on.
        clic(grid, fila, 1);
        pulsar(f, "btnEditar");
        escribir(f, "txtDireccion", "CALLE LAS PALMAS 310");
        pulsar(f, "btnAceptar");
        // Editing replaces the street rather than adding an address: the old text is gone and the
        // new one still belongs to supplier 000001.
        assertNull(valor("select 1 from configuracion.dirproveedor where nomvia = 'CALLE LAS PALMAS 300'"));
        assertEquals("000001", valor("select idproveedor from configuracion.dirproveedor where nomvia = 'CALLE LAS PALMAS 310'"));
    }

    @Test
    public void sinUbigeoNoSeGraba() throws Exception {
        frmDirecciones f = nueva();
        // The count is taken before saving; with no ubigeo typed, Aceptar must leave it unchanged.
        Object antes = valor("select count(*) from configuracion.dirproveedor");
        escribir(f, "txtDireccion", "SIN DISTRITO 1");
        pulsar(f, "btnAceptar");
        assertEquals(antes, valor("select count(*) from configuracion.dirproveedor"));
    }
}
