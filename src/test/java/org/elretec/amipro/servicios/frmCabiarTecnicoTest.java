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

    private static final String LINEA = "idservicio = '1' and anio_serv = to_char(current_date, 'YYYY') and iddetalle = '1'";
    private frmCabiarTecnico v;

    @Before
    public void abrir() throws Exception {
        valor("with u as (update servicios.det_servicio d set idpersonal = p.idpersonal from configuracion.personal p"
                + " where p.dni = '40111222' and " + LINEA.replace("idservicio", "d.idservicio") + " returning 1) select count(*) from u");
        ArrayList<Object> data = new ArrayList<>(Arrays.asList(valor("select to_char(current_date, 'YYYY')"),
                valor("select to_char(current_date, 'MM')"), "1", "1"));
        v = mostrar(frmCabiarTecnico.class, () -> new frmCabiarTecnico(null, true, data));
        filas(v, "tblGridTS", 2);
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void cambiaElTecnicoElegidoDeLaLista() throws Exception {
        assertEquals("RAMOS TORRES CARLOS", ((JTextField) campo(v, "txtTecnico")).getText());
        JTextField id = campo(v, "txtIdTecnico");
        SwingUtilities.invokeLater(teclaLuego(id, KeyEvent.VK_F1));
        frmListarPersonal lista = esperar(frmListarPersonal.class, w -> true);
        filas(lista, "tblGrid", 2);
        JTextField filtro = campo(lista, "TxtFiltrar");
        enEdt(() -> filtro.setText("MENDOZA"));
        JTable tecnicos = filas(lista, "tblGrid", 1);
        enEdt(() -> tecnicos.setRowSelectionInterval(0, 0));
        tecla(tecnicos, KeyEvent.VK_ENTER);
        enEdt(() -> { });
        assertEquals("MENDOZA SALAS LUIS", ((JTextField) campo(v, "txtTecnico")).getText());
        pulsar(v, "jButton1");
        assertEquals("40333444", valor("select p.dni from servicios.det_servicio d join configuracion.personal p using (idpersonal) where "
                + LINEA.replace("idservicio", "d.idservicio")));
    }

    @Test
    public void unTecnicoQueNoExisteNoSeGraba() throws Exception {
        escribir(v, "txtIdTecnico", "999");
        JButton grabar = campo(v, "jButton1");
        assertTrue(responder(grabar::doClick, null).contains("foreign key"));
        assertEquals("40111222", valor("select p.dni from servicios.det_servicio d join configuracion.personal p using (idpersonal) where "
                + LINEA.replace("idservicio", "d.idservicio")));
    }
}
