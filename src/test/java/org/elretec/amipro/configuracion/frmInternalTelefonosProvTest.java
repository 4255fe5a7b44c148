/*
 * Tests the supplier phone screen. abrir starts a new entry for supplier 000001, and each test
 * types a number, presses Aceptar and checks configuracion.agenda_empresa. Numbers starting with
 * 044 belong to these tests and are deleted first, so the grid is expected to show only the new
 * row.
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

/** REGISTRO DE TELEFONOS (of suppliers), opened from the main window's menu. */
public class frmInternalTelefonosProvTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmInternalTelefonosProv abrir() throws Exception {
        frmInternalTelefonosProv f = Pantallas.abrir("Configuracion", "REGISTRO DE TELEFONOS");
        pulsar(f, "btnNuevo");
        escribir(f, "txtIdCodProveedor", "000001");
        tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
        return f;
    }

    @Test
    public void agregaYEditaUnTelefonoDelProveedor() throws Exception {
        valor("with d as (delete from configuracion.agenda_empresa where numero like '044%' returning 1) select count(*) from d");
        frmInternalTelefonosProv f = abrir();
        // The phone type combo is the field named cmbBanco. It is set through its model by the
        // value 02.
        JComboBox<?> tipo = campo(f, "cmbBanco");
        enEdt(() -> ((ComboBoxDataModel) tipo.getModel()).setSelectedValue("02"));
        escribir(f, "txtNrotelefono", "044123456");
        pulsar(f, "btnAceptar");
        assertEquals("000001", valor("select idproveedor from configuracion.agenda_empresa where numero = '044123456'"));
        // Type 02 is expected to be stored as the text CELULAR in tipo_com and as 02 in
        // idtipomovil.
        assertEquals("CELULAR", valor("select tipo_com from configuracion.agenda_empresa where numero = '044123456'"));

        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        clic(grid, 0, 1);
        pulsar(f, "btnEditar");
        escribir(f, "txtNrotelefono", "044999888");
        pulsar(f, "btnAceptar");
        // Editing replaces the number and keeps the chosen type.
        assertNull(valor("select 1 from configuracion.agenda_empresa where numero = '044123456'"));
        assertEquals("02", valor("select idtipomovil from configuracion.agenda_empresa where numero = '044999888'"));
    }

    @Test
    public void unNumeroVacioNoSeGraba() throws Exception {
        frmInternalTelefonosProv f = abrir();
        Object antes = valor("select count(*) from configuracion.agenda_empresa");
        // A single space must count as an empty number.
        escribir(f, "txtNrotelefono", " ");
        pulsar(f, "btnAceptar");
        assertEquals(antes, valor("select count(*) from configuracion.agenda_empresa"));
    }
}
