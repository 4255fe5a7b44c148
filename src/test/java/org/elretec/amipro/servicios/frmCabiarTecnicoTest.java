package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Giving a service line to another technician (frmCabiarTecnico), opened with the line's key. */
public class frmCabiarTecnicoTest {

    /**
     * Key of the line under test, shared by the setup, the work count and tecnico(); the line must
     * have anio_serv equal to the current year for any row to match.
     */
    private static final String LINEA = "idservicio = '1' and anio_serv = to_char(current_date, 'YYYY') and iddetalle = '1'";
    private frmCabiarTecnico v;

    @Before
    public void abrir() throws Exception {
        // Resets the line to RAMOS TORRES CARLOS before each test, so both tests start from the
        // same technician; the update sits inside a WITH so the statement is a select that returns
        // the updated count.
        valor("with u as (update servicios.det_servicio set idpersonal = (select idpersonal from servicios.v_listar_tecnicos_serv"
                + " where personal = 'RAMOS TORRES CARLOS') where " + LINEA + " returning 1) select count(*) from u");
        // Dialog arguments: current year and month taken from the database clock, then service '1'
        // and line '1'.
        ArrayList<Object> data = new ArrayList<>(Arrays.asList(valor("select to_char(current_date, 'YYYY')"),
                valor("select to_char(current_date, 'MM')"), "1", "1"));
        v = mostrar(frmCabiarTecnico.class, () -> new frmCabiarTecnico(null, true, data));
        filas(v, "tblGridTS", contar("select count(*) from servicios.det_trabajos where " + LINEA));
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void cambiaElTecnicoElegidoDeLaLista() throws Exception {
        assertEquals("RAMOS TORRES CARLOS", ((JTextField) campo(v, "txtTecnico")).getText());
        JTextField id = campo(v, "txtIdTecnico");
        // Started with invokeLater because F1 opens a modal list that would hold the event thread
        // until closed; esperar then picks the list up.
        SwingUtilities.invokeLater(teclaLuego(id, KeyEvent.VK_F1));
        frmListarPersonal lista = esperar(frmListarPersonal.class, w -> true);
        filas(lista, "tblGrid", contar("select count(*) from servicios.v_listar_tecnicos_serv"));
        JTextField filtro = campo(lista, "TxtFiltrar");
        enEdt(() -> filtro.setText("MENDOZA"));
        JTable tecnicos = filas(lista, "tblGrid", 1);
        enEdt(() -> tecnicos.setRowSelectionInterval(0, 0));
        tecla(tecnicos, KeyEvent.VK_ENTER);
        // An empty task on the event thread lets the events queued by Enter run before the field
        // is read.
        enEdt(() -> { });
        assertEquals("MENDOZA SALAS LUIS", ((JTextField) campo(v, "txtTecnico")).getText());
        pulsar(v, "jButton1");
        assertEquals("MENDOZA SALAS LUIS", tecnico());
    }

    @Test
    public void unTecnicoQueNoExisteNoSeGraba() throws Exception {
        escribir(v, "txtIdTecnico", "999");
        JButton grabar = campo(v, "jButton1");
        // Code 999 matches no technician, so the message mentions not-null and the stored
        // technician stays the one set up.
        assertTrue(responder(grabar::doClick, null).contains("not-null"));
        assertEquals("RAMOS TORRES CARLOS", tecnico());
    }

    private static Object tecnico() throws Exception {
        return valor("select t.personal from servicios.det_servicio d join servicios.v_listar_tecnicos_serv t using (idpersonal) where " + LINEA);
    }
}
