/*
 * Tests the plates view. Typing in txtFiltrar filters the sold vehicles by client name, and
 * btnImprimir prints what is listed, read back through informe. With the date option chosen and
 * both dates set to the epoch, printing shows only a no-records message.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import java.util.Date;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Tramites > Vista de Placas de Rodaje: the sold vehicles with their plates, filtered by client, and their report. */
public class frmRptplacasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaLasPlacasDelClienteEImprimeElListado() throws Exception {
        frmRptplacas f = Pantallas.abrir("Tramites", "Vista de Placas de Rodaje");
        // The lowercase text still has to match JUAN PEREZ QUISPE, so the filter is checked to
        // ignore case.
        escribir(f, "txtFiltrar", "juan perez");
        JTable grid = campo(f, "tblGrid");
        // Polls up to 100 times at 50 ms, about 5 s, until the grid holds exactly two rows,
        // because the assertion is on the filtered count and not just on any rows.
        for (int i = 0; i < 100 && grid.getRowCount() != 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, grid.getRowCount());
        assertEquals("JUAN PEREZ QUISPE", grid.getValueAt(0, 0));
        assertEquals("LBMPCML3XC1000123", grid.getValueAt(0, 3));

        JButton imprimir = campo(f, "btnImprimir");
        enEdt(imprimir::doClick);
        String texto = informe();
        // The report must include the second vehicle, with chassis LBMPCML3XC1000456 and model XR
        // 150, so it prints every listed row, not only the selected one.
        assertTrue(texto, texto.contains("LBMPCML3XC1000456") && texto.contains("XR 150"));
    }

    @Test
    public void avisaCuandoNingunTramiteSeEnvioEnLasFechas() throws Exception {
        frmRptplacas f = Pantallas.abrir("Tramites", "Vista de Placas de Rodaje");
        AbstractButton fechas = campo(f, "jRadioButton2");
        JXDatePicker desde = campo(f, "txtDesde");
        JXDatePicker hasta = campo(f, "txtHasta");
        enEdt(() -> {
            fechas.setSelected(true);
            // new Date(0) is the epoch, 1970-01-01 UTC; using it for both ends gives a one-day
            // range that the test expects to hold no sends.
            desde.setDate(new Date(0));
            hasta.setDate(new Date(0));
        });
        JButton imprimir = campo(f, "btnImprimir");
        assertEquals("No Existe ningun registro", responder(imprimir::doClick, null));
    }
}
