/*
 * Opens the per-technician services dialog for MENDOZA SALAS LUIS after giving him every line of
 * service 1. It checks that Terminar needs a selected line, then presses the service and its line
 * and checks that Terminar opens frmTerminar filled with that line's model.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** The services of one technician (frmListadoServiciosxTecnico), opened with the technician's code. */
public class frmListadoServiciosxTecnicoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLosServiciosDelTecnicoYTerminaUnaLinea() throws Exception {
        // The id read from the view goes to the update as a bound parameter and, as text, to the
        // dialog's constructor.
        Object tecnico = valor("select idpersonal from servicios.v_listar_tecnicos_serv where personal = 'MENDOZA SALAS LUIS'");
        valor("with u as (update servicios.det_servicio set idpersonal = ? where idservicio = '1' returning 1) select count(*) from u", tecnico);
        frmListadoServiciosxTecnico v = mostrar(frmListadoServiciosxTecnico.class,
                () -> new frmListadoServiciosxTecnico(null, true, new ArrayList<Object>(Arrays.asList(tecnico.toString()))));
        JTable servicios = filas(v, "tblGridListado", 1);
        JButton terminar = campo(v, "jButton2");
        // Before any service is pressed, Terminar is refused.
        assertEquals("No ha seleccionado ningun registro para Editar", responder(terminar::doClick, null));

        // Selection and press run in one event-thread task, so any listener that reads the
        // selected row sees row 0.
        enEdt(() -> {
            servicios.setRowSelectionInterval(0, 0);
            for (MouseListener m : servicios.getMouseListeners()) {
                m.mousePressed(new MouseEvent(servicios, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            }
        });
        JTable lineas = filas(v, "tblGridListadoDet", 1);
        // Column 3 of the line shows the technician assigned in the setup.
        assertEquals("MENDOZA SALAS LUIS", lineas.getValueAt(0, 3));
        enEdt(() -> lineas.setRowSelectionInterval(0, 0));
        // Started with invokeLater because frmTerminar is modal and would hold the event thread.
        java.awt.EventQueue.invokeLater(terminar::doClick);
        frmTerminar t = esperar(frmTerminar.class, w -> true);
        // frmTerminar fills its fields after it shows, so the model is polled up to 100 times at
        // 50 ms, about 5 seconds, before the comparison.
        for (int i = 0; i < 100 && ((JTextField) campo(t, "txtModelo")).getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("WAVE 110", ((JTextField) campo(t, "txtModelo")).getText());
    }
}
