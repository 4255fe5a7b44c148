/*
 * Exercises the supplier contact screen. Each test opens it for a supplier code, fills the contact
 * fields and presses Aceptar, then checks configuracion.contacto_proveedor with valor queries. The
 * abrir helper starts a new entry and confirms the code with Enter, after which the screen is
 * expected to show the supplier's document number. Tests that insert first delete their own
 * document number, so counts and lookups see only the row the test creates.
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

/** INGRESO DE CONTACTOS PROVEEDORES, opened from the main window's menu. */
public class frmInternalContatoProveedorTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * btnNuevo must come before the code is typed. The Enter sent to txtIdCodProveedor is what
     * makes the screen load the supplier.
     */
    private static frmInternalContatoProveedor abrir(String proveedor) throws Exception {
        frmInternalContatoProveedor f = Pantallas.abrir("Configuracion", "INGRESO DE CONTACTOS PROVEEDORES");
        pulsar(f, "btnNuevo");
        escribir(f, "txtIdCodProveedor", proveedor);
        tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
        return f;
    }

    /**
     * count(*) may come back as any Number type, so it is widened to long before it is compared.
     */
    private static long contar(String sql) throws Exception {
        return ((Number) valor(sql)).longValue();
    }

    @Test
    public void agregaYEditaUnContactoDelProveedor() throws Exception {
        valor("with d as (delete from configuracion.contacto_proveedor where nro_documento = '40404040' returning 1) select count(*) from d");
        frmInternalContatoProveedor f = abrir("000001");
        // Once the code is confirmed, supplier 000001's document number is expected in txtRucDni.
        assertEquals("20100200301", ((javax.swing.JTextField) campo(f, "txtRucDni")).getText());
        escribir(f, "txtNomContacto", "ROSA QUISPE");
        escribir(f, "txtNroDoc", "40404040");
        escribir(f, "txtTelefono", "987654321");
        escribir(f, "TxtDireccion", "JR. LOS OLIVOS 12");
        pulsar(f, "btnAceptar");
        assertEquals("000001", valor("select idproveedor from configuracion.contacto_proveedor where nro_documento = '40404040'"));

        // Enter on the code again is expected to list the supplier's contacts in tblGrid, where
        // the loop below looks for the document number in column 0.
        tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
        JTable grid = campo(f, "tblGrid");
        int fila = -1;
        for (int i = 0; i < grid.getRowCount(); i++) {
            if ("40404040".equals(grid.getValueAt(i, 0))) {
                fila = i;
            }
        }
        clic(grid, fila, 1);
        pulsar(f, "btnEditar");
        escribir(f, "txtTelefono", "999111222");
        pulsar(f, "btnAceptar");
        // Editing must update the existing contact: there is still one row for 40404040, and it
        // now holds the new phone.
        assertEquals(1, contar("select count(*) from configuracion.contacto_proveedor where nro_documento = '40404040'"));
        assertEquals("999111222", valor("select telefono from configuracion.contacto_proveedor where nro_documento = '40404040'"));
    }

    /** A saved contact closes its fields: Aceptar pressed again adds no copy of it. */
    @Test
    public void unContactoGrabadoNoSeDuplica() throws Exception {
        valor("with d as (delete from configuracion.contacto_proveedor where nro_documento = '42424242' returning 1) select count(*) from d");
        frmInternalContatoProveedor f = abrir("000001");
        escribir(f, "txtNomContacto", "LUIS PAREDES");
        escribir(f, "txtNroDoc", "42424242");
        escribir(f, "txtTelefono", "987000111");
        pulsar(f, "btnAceptar");
        // Aceptar is pressed again with nothing changed in between.
        pulsar(f, "btnAceptar");
        assertEquals(1, contar("select count(*) from configuracion.contacto_proveedor where nro_documento = '42424242'"));
    }

    @Test
    public void unContactoSinTelefonoNoSeGraba() throws Exception {
        frmInternalContatoProveedor f = abrir("000001");
        // The count is taken before any typing, and no phone is ever entered, so only a save could
        // change it.
        long antes = contar("select count(*) from configuracion.contacto_proveedor");
        escribir(f, "txtNomContacto", "SIN TELEFONO");
        escribir(f, "txtNroDoc", "41414141");
        pulsar(f, "btnAceptar");
        assertEquals(antes, contar("select count(*) from configuracion.contacto_proveedor"));
    }
}
