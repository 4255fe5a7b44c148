package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/**
 * The end of a service line (frmTerminar), opened as the service listings open it with the
 * line's key: each work is finished from its row, then the line with its finish date and report.
 */
public class frmTerminarTest {

    /**
     * Key of the line under test; it matches only a line whose anio_serv is the current year.
     */
    private static final String LINEA = "idservicio = '1' and anio_serv = to_char(current_date, 'YYYY') and iddetalle = '1'";

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void terminaLosTrabajosYLaLinea() throws Exception {
        // Puts every work of the line back to pending with no observation, so each needs its own
        // confirmation.
        valor("with u as (update servicios.det_trabajos set estado = 'P', observacion = '' where " + LINEA + " returning 1) select count(*) from u");
        // Puts the line back to pending with no finish date or report, so the refusal without a
        // date can be checked.
        valor("with u as (update servicios.det_servicio set estado = 'P', fec_terminado = null, informe = '' where " + LINEA + " returning 1) select count(*) from u");
        ArrayList<Object> data = new ArrayList<>(Arrays.asList(valor("select to_char(current_date, 'YYYY')"),
                valor("select to_char(current_date, 'MM')"), "1", "1"));
        frmTerminar v = mostrar(frmTerminar.class, () -> new frmTerminar(null, true, data));
        // The number of works comes from the database, and the grid is awaited until it shows them
        // all.
        int n = contar("select count(*) from servicios.det_trabajos where " + LINEA);
        JTable trabajos = filas(v, "tblGridTS", n);

        // clicLuego returns the click as a task so the confirmation box it opens can be answered
        // with yes for each row.
        for (int fila = 0; fila < n; fila++) {
            assertEquals("Está seguro que desea terminar la Tarea.\n¿Desea continuar?",
                    responder(clicLuego(trabajos, fila, 4), JOptionPane.YES_OPTION));
        }
        assertEquals(0, contar("select count(*) from servicios.det_trabajos where estado <> 'T' and " + LINEA));
        // Row 1 shows T in column 2, so the line needs at least two works; with one, getValueAt
        // would throw.
        assertEquals("T", trabajos.getValueAt(1, 2));

        JButton grabar = campo(v, "jButton1");
        // Without a finish date the save is refused and the line stays P.
        assertTrue(responder(grabar::doClick, null).startsWith("Debera Ingresar  la fecha de Culminacion"));
        assertEquals("P", valor("select estado from servicios.det_servicio where " + LINEA));

        JXDatePicker terminado = campo(v, "txtFecTerminado");
        JTextPane informe = campo(v, "txtInforme");
        // Date and report are set in one event-thread task before saving.
        enEdt(() -> {
            terminado.setDate(new Date());
            informe.setText("SE CAMBIO EL ACEITE Y SE REGULARON LOS FRENOS");
        });
        pulsar(v, "jButton1");
        assertEquals("T", valor("select estado from servicios.det_servicio where " + LINEA));
        assertEquals("SE CAMBIO EL ACEITE Y SE REGULARON LOS FRENOS", valor("select informe from servicios.det_servicio where " + LINEA));
        // The date is compared in the database, so the time of day of new Date() does not matter.
        assertEquals(Boolean.TRUE, valor("select fec_terminado::date = current_date from servicios.det_servicio where " + LINEA));
    }

    @Test
    public void laObservacionNoCambiaElEstadoDelTrabajo() throws Exception {
        // All works start finished, so any change of state would show in the count below.
        valor("with u as (update servicios.det_trabajos set estado = 'T', observacion = '' where " + LINEA + " returning 1) select count(*) from u");
        ArrayList<Object> data = new ArrayList<>(Arrays.asList(valor("select to_char(current_date, 'YYYY')"),
                valor("select to_char(current_date, 'MM')"), "1", "1"));
        frmTerminar v = mostrar(frmTerminar.class, () -> new frmTerminar(null, true, data));
        JTable trabajos = filas(v, "tblGridTS", contar("select count(*) from servicios.det_trabajos where " + LINEA));
        enEdt(() -> {
            // The cell is selected before its value is set, as when the observation is typed in
            // it.
            trabajos.changeSelection(0, 3, false, false);
            trabajos.setValueAt("REVISADO", 0, 3);
        });
        assertEquals("T", trabajos.getValueAt(0, 2));
        // No work left its finished state after the observation.
        assertEquals(0, contar("select count(*) from servicios.det_trabajos where estado <> 'T' and " + LINEA));
    }
}
