/*
 * Registers appointments in Registro de Citas from the menu. nueva waits for the series to load
 * before pressing Nuevo. registraUnaCita saves an appointment for a client found by document, with
 * a vehicle and two requests, and checks the report viewer, the stored keys and the series
 * counter; sinClienteNoGraba checks that a missing client is refused. cerrar deletes the ZZ-501
 * appointments with their details and puts back the counter of comprobante 33 read by the test.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JTextField;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/**
 * Servicios > Registro de Citas: an appointment for a client found by document, with its
 * vehicle and two requests, saved under the next CIT number and printed; without a client it
 * is refused.
 */
public class frmRegistroCitasTest {

    /**
     * Counter of comprobante 33 read before saving; it stays null unless registraUnaCita ran, so
     * cerrar restores it only then.
     */
    private Object correlativo;

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Deletes the ZZ-501 request lines and headers in one statement, so every run starts
        // without that appointment.
        valor("with d as (delete from servicios.det_citas where idcita in (select idcita from servicios.citas where placa = 'ZZ-501') returning 1),"
                + " c as (delete from servicios.citas where placa = 'ZZ-501' returning 1) select 1");
        if (correlativo != null) {
            valor("update configuracion.series set correlativo = ? where id_comprobante = '33' returning 1", correlativo);
        }
    }

    private static frmRegistroCitas nueva() throws Exception {
        frmRegistroCitas f = Pantallas.abrir("Servicios", "Registro de Citas");
        JTextField serie = campo(f, "txtSerie");
        // Nuevo is pressed only after txtSerie is filled, polled up to 100 times at 50 ms.
        for (int i = 0; i < 100 && serie.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        pulsar(f, "btnNuevo");
        return f;
    }

    @Test
    public void registraUnaCita() throws Exception {
        correlativo = valor("select correlativo from configuracion.series where id_comprobante = '33'");
        frmRegistroCitas f = nueva();
        tecla(campo(f, "cmbTipComp"), KeyEvent.VK_ENTER);
        escribir(f, "txtNroComprobante", "0000005");
        // Enter on the document 41234567 looks up the client.
        escribir(f, "TxtCodCliente", "41234567");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        escribir(f, "txtPlaca", "ZZ-501");
        escribir(f, "txtModelo", "WAVE 110");
        // Each request is added with Enter, giving two detail rows.
        for (String r : new String[]{"CAMBIO DE ACEITE", "REVISAR FRENOS"}) {
            escribir(f, "txtRequerimiento", r);
            tecla(campo(f, "txtRequerimiento"), KeyEvent.VK_ENTER);
        }
        pulsar(f, "btnAceptar");
        // Saving opens the report viewer.
        JasperViewer visor = esperar(JasperViewer.class, w -> true);
        assertNotNull(visor);
        // Client 3, address 2, series 0001 and type 33 are joined with | into one string so a
        // single query checks all four.
        assertEquals("3|2|0001|33", valor("select idcliente || '|' || iddircliente || '|' || serie || '|' || idtipcomprobante from servicios.citas where placa = 'ZZ-501'"));
        assertEquals(2, contar("select count(*) from servicios.det_citas d join servicios.citas c using (idcita, idtienda) where c.placa = 'ZZ-501'"));
        // The counter ends at 5, the number typed in txtNroComprobante.
        assertEquals(5, contar("select correlativo from configuracion.series where id_comprobante = '33'"));
    }

    @Test
    public void sinClienteNoGraba() throws Exception {
        frmRegistroCitas f = nueva();
        // Counted before saving so the check below shows no row was added.
        int antes = contar("select count(*) from servicios.citas");
        escribir(f, "txtPlaca", "ZZ-501");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Seleccione el Cliente Correctamente", responder(aceptar::doClick, null));
        assertEquals(antes, contar("select count(*) from servicios.citas"));
    }
}
