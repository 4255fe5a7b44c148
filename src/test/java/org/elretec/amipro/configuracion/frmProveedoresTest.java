/*
 * Tests the supplier screen. A supplier is saved with its address, contact, phone, bank account
 * and credit days, each stored in its own table keyed by idproveedor, then found by RUC, loaded
 * with a click and edited. A second test checks that a blank business name is neither saved nor
 * cleared from the form. nuevo opens the screen, presses Nuevo and fills the main fields; de
 * appends a where clause that finds the supplier by RUC 20555666777, so one query can read any of
 * its child tables.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Proveedores (frmProveedores), opened from the main window's menu. */
public class frmProveedoresTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmProveedores nuevo() throws Exception {
        frmProveedores f = Pantallas.abrir("Configuracion", "Proveedores");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtRuc", "20555666777");
        escribir(f, "TxtRazonSocial", "FERRETERIA EL SOL S.A.");
        escribir(f, "TxtNomComercial", "EL SOL");
        escribir(f, "TxtEmail", "compras@elsol.pe");
        return f;
    }

    private static Object de(String sql) throws Exception {
        // The subquery needs at most one supplier with this RUC, which the first test ensures by
        // deleting earlier ones before saving.
        return valor(sql + " where idproveedor = (select idproveedor from configuracion.proveedor where ruc = '20555666777')");
    }

    @Test
    public void registraUnProveedorConSusDatosYLoEdita() throws Exception {
        // The child rows go first because they are found through the supplier's idproveedor, which
        // can no longer be looked up once the supplier row is deleted.
        for (String t : new String[]{"contacto_proveedor", "dirproveedor", "agenda_empresa", "numeros_cta", "condicionpago_proveedor"}) {
            valor("with d as (delete from configuracion." + t + " where idproveedor in (select idproveedor from configuracion.proveedor"
                    + " where ruc = '20555666777') returning 1) select count(*) from d");
        }
        valor("with d as (delete from configuracion.proveedor where ruc = '20555666777' returning 1) select count(*) from d");
        frmProveedores f = nuevo();
        escribir(f, "TxtIdUbigeo", "150122");
        escribir(f, "TxtDireccion", "AV. LARCO 100");
        escribir(f, "TxtNomContact", "PEDRO SOLIS");
        escribir(f, "TxtDirecont", "JR. UNION 5");
        escribir(f, "TxtDni", "41234567");
        escribir(f, "TxtFonoContact", "988777666");
        escribir(f, "TxtTelefono", "014445555");
        escribir(f, "TxtNcuenta", "191-2233445-0-11");
        escribir(f, "TxtDiasCred", "30");
        // pulsar leaves any message unchecked; the saved rows are checked instead.
        pulsar(f, "btnAceptar");
        assertEquals("EL SOL", valor("select nom_comercial from configuracion.proveedor where ruc = '20555666777'"));
        assertEquals("PEDRO SOLIS", de("select nombre from configuracion.contacto_proveedor"));
        assertEquals("AV. LARCO 100", de("select nomvia from configuracion.dirproveedor"));
        assertEquals("014445555", de("select numero from configuracion.agenda_empresa"));
        assertEquals("191-2233445-0-11", de("select nro_cuenta from configuracion.numeros_cta"));
        // dias_credito comes back as an Integer, so it compares with the int 30, while count(*)
        // below compares with 1L.
        assertEquals(30, de("select dias_credito from configuracion.condicionpago_proveedor"));
        // A successful save clears the form, so an empty RUC shows that the save went through.
        assertEquals("", ((JTextField) campo(f, "TxtRuc")).getText());

        escribir(f, "txtFiltrar", "20555666777");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        // Clicking row 0, column 2 of the filtered grid loads that supplier back into the form,
        // contact included.
        clic(grid, 0, 2);
        assertEquals("FERRETERIA EL SOL S.A.", ((JTextField) campo(f, "TxtRazonSocial")).getText());
        assertEquals("41234567", ((JTextField) campo(f, "TxtDni")).getText());
        escribir(f, "TxtRazonSocial", "FERRETERIA EL SOL S.A.C.");
        escribir(f, "TxtDiasCred", "45");
        pulsar(f, "btnAceptar");
        assertEquals(1L, valor("select count(*) from configuracion.proveedor where ruc = '20555666777'"));
        assertEquals("FERRETERIA EL SOL S.A.C.", valor("select razon_social from configuracion.proveedor where ruc = '20555666777'"));
        // Still one contact after the edit, so saving again did not add a second one.
        assertEquals(1L, de("select count(*) from configuracion.contacto_proveedor"));
        assertEquals(45, de("select dias_credito from configuracion.condicionpago_proveedor"));
    }

    @Test
    public void sinRazonSocialNoSeGrabaNiSeLimpia() throws Exception {
        frmProveedores f = nuevo();
        escribir(f, "TxtRuc", "20999888777");
        // A single space counts as blank: nothing is saved and the RUC stays in the form.
        escribir(f, "TxtRazonSocial", " ");
        pulsar(f, "btnAceptar");
        assertNull(valor("select 1 from configuracion.proveedor where ruc = '20999888777'"));
        assertEquals("20999888777", ((JTextField) campo(f, "TxtRuc")).getText());
    }
}
