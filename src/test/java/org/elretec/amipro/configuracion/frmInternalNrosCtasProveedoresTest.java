/*
 * Tests the supplier bank account screen. nueva opens it for supplier 000001; each test then fills
 * in or edits an account, presses Aceptar and reads configuracion.numeros_cta back. Account
 * numbers starting with 0011- belong to these tests and are deleted before use, and the tests
 * expect tblGrid to hold only that row.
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

/** INGRESO DE NUMEROS DE CUENTAS DE PROVEEDORES, opened from the main window's menu. */
public class frmInternalNrosCtasProveedoresTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmInternalNrosCtasProveedores nueva() throws Exception {
        frmInternalNrosCtasProveedores f = Pantallas.abrir("Configuracion", "INGRESO DE NUMEROS DE CUENTAS DE PROVEEDORES");
        pulsar(f, "btnNuevo");
        escribir(f, "txtIdCodProveedor", "000001");
        tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
        return f;
    }

    @Test
    public void agregaYEditaUnaCuenta() throws Exception {
        valor("with d as (delete from configuracion.numeros_cta where nro_cuenta like '0011-%' returning 1) select count(*) from d");
        frmInternalNrosCtasProveedores f = nueva();
        JComboBox<?> banco = campo(f, "cmbBanco");
        JComboBox<?> moneda = campo(f, "cmbMoneda");
        // The combos are set by their shown text through ComboBoxDataModel, on the event thread.
        // The saved ids are then expected to be 3 for INTERBANK and 2 for DOLARES.
        enEdt(() -> {
            ((ComboBoxDataModel) banco.getModel()).setSelectedItem("INTERBANK");
            ((ComboBoxDataModel) moneda.getModel()).setSelectedItem("DOLARES");
        });
        escribir(f, "txtNroCuenta", "0011-0200-33");
        pulsar(f, "btnAceptar");
        // The int literal is boxed to Integer, so these checks pass only when valor returns the
        // ids as Integer values.
        assertEquals(3, valor("select idbanco from configuracion.numeros_cta where nro_cuenta = '0011-0200-33'"));
        assertEquals(2, valor("select iddivisa from configuracion.numeros_cta where nro_cuenta = '0011-0200-33'"));

        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        assertEquals("INTERBANK", grid.getValueAt(0, 0));
        // Row 0 is the only account, so clicking it selects the account to edit.
        clic(grid, 0, 1);
        pulsar(f, "btnEditar");
        escribir(f, "txtNroCuenta", "0011-0200-34");
        pulsar(f, "btnAceptar");
        // The edit works in place: the old number is gone, and the new one is still under supplier
        // 000001.
        assertNull(valor("select 1 from configuracion.numeros_cta where nro_cuenta = '0011-0200-33'"));
        assertEquals("000001", valor("select idproveedor from configuracion.numeros_cta where nro_cuenta = '0011-0200-34'"));
    }

    /** An inactive account, edited and saved, stays inactive. */
    @Test
    public void unaCuentaInactivaSigueInactiva() throws Exception {
        valor("with d as (delete from configuracion.numeros_cta where nro_cuenta like '0011-%' returning 1) select count(*) from d");
        // Seeds an account with estado '0' directly in the table, using the same bank and currency
        // ids as the first test. The insert is wrapped so that the statement ends in a select of
        // one count.
        valor("with i as (insert into configuracion.numeros_cta (idproveedor, idbanco, iddivisa, nro_cuenta, estado)"
                + " values ('000001', 3, 2, '0011-0300-55', '0') returning 1) select count(*) from i");
        frmInternalNrosCtasProveedores f = nueva();
        // The Enter in nueva loads this seeded account as row 0 of the grid.
        clic(campo(f, "tblGrid"), 0, 1);
        pulsar(f, "btnEditar");
        escribir(f, "txtNroCuenta", "0011-0300-56");
        pulsar(f, "btnAceptar");
        assertEquals("0", valor("select estado from configuracion.numeros_cta where nro_cuenta = '0011-0300-56'"));
    }

    @Test
    public void sinNumeroNoSeGraba() throws Exception {
        frmInternalNrosCtasProveedores f = nueva();
        // An empty account number must leave the table's row count as it was.
        Object antes = valor("select count(*) from configuracion.numeros_cta");
        escribir(f, "txtNroCuenta", "");
        pulsar(f, "btnAceptar");
        assertEquals(antes, valor("select count(*) from configuracion.numeros_cta"));
    }
}
