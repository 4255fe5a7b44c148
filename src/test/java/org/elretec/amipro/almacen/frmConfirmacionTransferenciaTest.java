/*
 * UI tests for the transfer confirmation screen, opened from the Almacen menu, on guide id 3, the
 * only pending guide listed. One test prints and confirms the guide. The other turns on flag 17,
 * so confirmation asks for a user and password, and checks that a wrong password leaves the guide
 * pending. @After closes the windows, sets the guide back to unconfirmed and removes the flag.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.seguridad.frmUsuarioConfirm;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.Test;

public class frmConfirmacionTransferenciaTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("update almacen.guiaremision set confirm_traslado = 'N' where idguiaremision = '3' returning 1");
        valor("delete from sistema.flag_config where idflagconfig = 17 returning 1");
    }

    /**
     * Opens the screen, checks that exactly one pending guide is listed and clicks it so that its
     * lines load.
     */
    private static frmConfirmacionTransferencia abrirGuia() throws Exception {
        frmConfirmacionTransferencia f = abrir("Almacen", "Confirmacion de Transferencias");
        JTable guias = campo(f, "tblGridDocs");
        assertEquals(1, guias.getRowCount());
        assertEquals("DIT/G001-00000011", guias.getValueAt(0, 0));
        clic(guias, 0, 1);
        return f;
    }

    /** Confirms the receipt of the pending transfer guide: it leaves the pending ones. */
    @Test
    public void confirmaLaRecepcionEImprimeLaGuia() throws Exception {
        frmConfirmacionTransferencia f = abrirGuia();
        JTable detalle = campo(f, "tblGridDetalle");
        assertEquals("000001", detalle.getValueAt(0, 2));
        // jButton4 opens the print viewer, which is closed on the EDT before the test goes on.
        pulsar(f, "jButton4");
        JFrame visor = esperar(JFrame.class, w -> "COMPROBANTE DE VENTAS".equals(w.getTitle()));
        enEdt(visor::dispose);
        JButton confirmar = campo(f, "jButton1");
        // Clicked later on the EDT because the click blocks on modal dialogs that the test must
        // answer: a confirm box first, then the result message.
        SwingUtilities.invokeLater(confirmar::doClick);
        pulsarEn(esperar(JOptionMessage.class, w -> true), "Aceptar");
        String msg = responder(() -> { }, null);
        assertTrue(msg, msg.startsWith("Proceso efectuado"));
        assertEquals("S", valor("select confirm_traslado from almacen.guiaremision where idguiaremision = '3'"));
    }

    /** With the flag 17 on, a wrong password leaves the guide unconfirmed. */
    @Test
    public void conClaveRequeridaUnaClaveErradaNoConfirma() throws Exception {
        // Flag 17 makes confirmation ask for credentials in frmUsuarioConfirm.
        valor("insert into sistema.flag_config (idflagconfig, descripcion) values (17, 'CLAVE') returning 1");
        frmConfirmacionTransferencia f = abrirGuia();
        JButton confirmar = campo(f, "jButton1");
        SwingUtilities.invokeLater(confirmar::doClick);
        pulsarEn(esperar(JOptionMessage.class, w -> true), "Aceptar");
        frmUsuarioConfirm c = esperar(frmUsuarioConfirm.class, w -> true);
        JTextField usuario = campo(c, "txtUsuario");
        JPasswordField clave = campo(c, "txtClave");
        enEdt(() -> {
            usuario.setText("admin");
            clave.setText("otra");
        });
        pulsarEn(c, "Aceptar");
        assertEquals("Usuario o clave incorrectos", responder(() -> { }, null));
        pulsarEn(c, "Cancelar");
        // Gives the cancel time to finish before the database is checked.
        Thread.sleep(300);
        assertEquals("N", valor("select confirm_traslado from almacen.guiaremision where idguiaremision = '3'"));
    }
}
