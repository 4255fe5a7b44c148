/*
 * Logs in as admin and drives the client form in two modes. In the new mode, a client is typed, a
 * route is picked from the list that F1 opens, and the client is saved. In the edit mode, the form
 * is built for client 2, shows its data, and a contact is added through the contacts' form.
 * Results are read from the database through valor. After each test every window is closed, and
 * the test contact, address and client are deleted by document number or address so reruns start
 * from the same data.
 */
package org.caltalio.mantenimientos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.listados.frmListadoRuta;
import org.junit.After;
import org.junit.Test;

/** The second client sheet (its own main, after a login) and the contacts' sheet that its button opens. */
public class frmNuevoClienteTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The three deletes run as data-modifying CTEs of one query, which lets valor, built on
        // executeQuery, run them; the final count only supplies a result row.
        valor("with k as (delete from configuracion.contacto_cliente where nro_documento = '41222333' returning 1),"
                + " d as (delete from configuracion.dircliente where direccion = 'AV. SUR 100' returning 1),"
                + " c as (delete from configuracion.cliente where nro_documento = '20999888777' returning 1) select count(*) from c");
    }

    /**
     * Calls each key listener directly with a KEY_PRESSED event, later on the event thread, since
     * the key may open a modal list that would hold the test; no release is sent.
     */
    private static void teclaQueAbre(Component c, int codigo) {
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, then gives up silently so the following
     * assertion reports the failure.
     */
    private static void esperarQue(java.util.function.BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void registraElClienteEnSuRutaYUnContacto() throws Exception {
        ingresar("admin", "admin");
        // The form is built on the event thread through crear and shown with invokeLater, since
        // setVisible on it may block while it is open.
        frmNuevoCliente f = crear(() -> new frmNuevoCliente(null, true));
        SwingUtilities.invokeLater(() -> f.setVisible(true));
        JTextField personal = campo(f, "txtCodPersonal");
        // The personnel code filled on opening marks the form as loaded; the saved client is later
        // matched on idpersonal 001.
        esperarQue(() -> !personal.getText().isEmpty());
        escribir(f, "txtNroDoc", "20999888777");
        escribir(f, "txtRazonSocial", "MUEBLES SUR SAC");
        escribir(f, "txtIdUbigeo", "150122");
        escribir(f, "txtDireccion", "AV. SUR 100");
        // F1 on the route field opens the route list; its first row must be RUTA MIRAFLORES, and
        // Enter on that row puts the route back into the form.
        teclaQueAbre(campo(f, "txtIdRuta"), KeyEvent.VK_F1);
        frmListadoRuta r = esperar(frmListadoRuta.class, w -> true);
        JTable rutas = campo(r, "tblGrid");
        assertEquals("RUTA MIRAFLORES", rutas.getValueAt(0, 3));
        enEdt(() -> rutas.setRowSelectionInterval(0, 0));
        teclaQueAbre(rutas, KeyEvent.VK_ENTER);
        JTextField ruta = campo(f, "txtIdRuta");
        esperarQue(() -> !ruta.getText().isEmpty());
        // The save's message is answered unread; the client row found by document, name and
        // personnel shows the save worked, and its address must point at the chosen route.
        responder(((javax.swing.JButton) campo(f, "btnGrabar"))::doClick, null);
        Object id = valor("select idcliente from configuracion.cliente where nro_documento = '20999888777' and razon_social = 'MUEBLES SUR SAC'"
                + " and idpersonal = '001'");
        assertNotNull(id);
        assertEquals("RUTA MIRAFLORES", valor("select r.nombre from configuracion.dircliente d join configuracion.ruta r on r.idruta = d.idruta"
                + " where d.idcliente = ?", id));

    }

    @Test
    public void editaElClienteYLeAgregaUnContacto() throws Exception {
        ingresar("admin", "admin");
        // Built with 2 and a list holding "2", the form shows an existing client, the same one
        // whose idcliente '2' the saved contact is checked against.
        frmNuevoCliente f = crear(() -> new frmNuevoCliente(null, true, 2, new java.util.ArrayList<>(java.util.Arrays.asList("2"))));
        SwingUtilities.invokeLater(() -> f.setVisible(true));
        JTextField zona = campo(f, "txtZona");
        esperarQue(() -> !zona.getText().isEmpty());
        assertEquals("FERRETERIA EL PERNO SAC", ((JTextField) campo(f, "txtRazonSocial")).getText());
        assertEquals("Jr. Lampa 120, Lima", ((JTextField) campo(f, "txtDireccion")).getText());
        assertEquals("RUTA CENTRO 1", ((JTextField) campo(f, "txtRuta")).getText());
        SwingUtilities.invokeLater(((javax.swing.JButton) campo(f, "jButton5"))::doClick);
        frmNewContactoCli c = esperar(frmNewContactoCli.class, w -> true);
        // Waits until the cargo combo field is set, taken as the contact form being ready; any
        // exception while reading it counts as not ready yet.
        esperarQue(() -> {
            try {
                return campo(c, "cboCargo") != null;
            } catch (Exception e) {
                return false;
            }
        });
        escribir(c, "txtNroDocumento", "41222333");
        escribir(c, "txtApeNom", "PEDRO RUIZ");
        // Without an ubigeo the save is refused with this message and no contact row is written.
        assertEquals("SELECCIONE EL UBIGEO", responder(((javax.swing.JButton) campo(c, "btnGrabar"))::doClick, null));
        assertNull(valor("select 1 from configuracion.contacto_cliente where nro_documento = '41222333'"));
        escribir(c, "txtIdUbigeo", "150122");
        JComboBox<?> sexo = campo(c, "cmbSexo");
        enEdt(() -> sexo.setSelectedItem("M"));
        // With ubigeo and sex M set the save succeeds; the stored contact must belong to client 2,
        // have sex M and a cargo filled in.
        assertEquals("Proceso efectuado con exito", responder(((javax.swing.JButton) campo(c, "btnGrabar"))::doClick, null));
        assertEquals("PEDRO RUIZ", valor("select nombre from configuracion.contacto_cliente where nro_documento = '41222333' and idcliente = ?"
                + " and sexo = 'M' and idcargo is not null", "2"));
    }
}
