/*
 * Drives the Clientes screen from the Configuracion menu and checks the rows its child screens
 * write to the database. enlace opens the screen, clicks one of its hyperlinks and returns the
 * frame that appears in its pnlDinamico desktop. garanteDe0002 fills a guarantor form for client
 * 0002 without saving it, and each guarantor test then decides whether to save. The @After removes
 * every row these tests can create, keyed on 'LUIS SOTO' and 'CORPORATIVO', so the tests can run
 * in any order.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.configuracion.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Clientes (frmMaestroClientes): its links open the client type and guarantor screens inside it. */
public class frmMaestroClientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Both deletes go in one statement: PostgreSQL runs every data-modifying CTE even if the
        // final select reads only g.
        valor("with g as (delete from configuracion.garante_cliente where datos like 'LUIS SOTO%' returning 1),"
                + " t as (delete from configuracion.tipocliente where nombre = 'CORPORATIVO' returning 1) select count(*) from g");
    }

    private static <T extends javax.swing.JInternalFrame> T enlace(String nombre, Class<T> tipo) throws Exception {
        frmMaestroClientes m = Pantallas.abrir("Configuracion", "Clientes");
        pulsar(m, nombre);
        JDesktopPane p = campo(m, "pnlDinamico");
        // Takes frame 0 of the desktop, so it fails with an index error if the link opened nothing
        // and with a ClassCastException if the frame has another type.
        return tipo.cast(p.getAllFrames()[0]);
    }

    private static frmInternalContactoGarante garanteDe0002() throws Exception {
        frmInternalContactoGarante f = enlace("jXHyperlink6", frmInternalContactoGarante.class);
        assertEquals("Mantenimeinto de Garantes", f.getTitle());
        escribir(f, "txtCodigo", "0002");
        // Enter on the code loads client 0002 before btnNuevo starts a new guarantor for it.
        tecla(campo(f, "txtCodigo"), KeyEvent.VK_ENTER);
        pulsar(f, "btnNuevo");
        escribir(f, "txtNroDocumento", "40999888");
        escribir(f, "txtNomContacto", "LUIS SOTO");
        return f;
    }

    @Test
    public void agregaUnGaranteAlCliente() throws Exception {
        frmInternalContactoGarante f = garanteDe0002();
        escribir(f, "txtTelefono", "987654321");
        pulsar(f, "btnAceptar");
        // The client typed as 0002 is stored with idcliente '2'.
        assertEquals("40999888", valor("select nro_documento from configuracion.garante_cliente where idcliente = '2' and datos = 'LUIS SOTO'"));
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
    }

    @Test
    public void sinTelefonoElGaranteNoSeGraba() throws Exception {
        frmInternalContactoGarante f = garanteDe0002();
        pulsar(f, "btnAceptar");
        // A guarantor without a phone must leave no row, so the query finds nothing.
        assertNull(valor("select 1 from configuracion.garante_cliente where datos = 'LUIS SOTO'"));
    }

    @Test
    public void agregaUnTipoDeCliente() throws Exception {
        frmTipoCliente f = enlace("jXHyperlink3", frmTipoCliente.class);
        pulsar(f, "btnNuevo");
        escribir(f, "txtNombre", "CORPORATIVO");
        pulsar(f, "btnGrabar");
        // The @After deletes this type, so each run gets the same next code.
        assertEquals("0003", valor("select idtipcliente from configuracion.tipocliente where nombre = 'CORPORATIVO'"));
    }
}
