/*
 * Tests storing a plate number on a sold vehicle. Every row of tramites.series first has its plate
 * and plate date cleared. The test then picks the client's first vehicle, sets today's date and
 * saves twice through confirmar, which accepts the confirmation and returns the message that
 * follows. A too-long number comes back as a database error and leaves the plate empty; a short
 * one is stored and its date set to today.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Tramites > Registro de Nro de Placas: the plate number of a client's sold vehicle. */
public class frmRegistroNroPlacaTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void registraLaPlacaDelVehiculoElegido() throws Exception {
        // Clearing every plate date is what lets the final count of rows dated today be exactly 1.
        valor("with s as (update tramites.series set placa = '', fec_placa = null returning 1) select count(*) from s");
        frmRegistroNroPlaca f = Pantallas.abrir("Tramites", "Registro de Nro de Placas");
        escribir(f, "TxtCodCliente", "41234567");
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        JTable grid = campo(f, "tblGridCliente");
        esperarFilas(grid);
        // Client 41234567 is expected to have two vehicles. Column 6 holds the chassis that is
        // used to read the row back.
        assertEquals(2, grid.getRowCount());
        assertEquals("JUAN PEREZ QUISPE", grid.getValueAt(0, 2));
        String chasis = (String) grid.getValueAt(0, 6);
        clic(grid, 0);
        JXDatePicker fecha = campo(f, "txtFecha");
        enEdt(() -> fecha.setDate(new Date()));
        JButton grabar = campo(f, "btnGrabar");

        escribir(f, "txtNumero", "PLACA-DEMASIADO-LARGA");
        // The long plate fails in the database with a message containing 'too long', and the
        // stored plate stays empty.
        assertTrue(confirmar(grabar::doClick).contains("too long"));
        assertEquals("", valor("select placa from tramites.series where nro_chasis = ?", chasis));

        escribir(f, "txtNumero", "A1-234");
        assertEquals("Proceso Efectudo con exito", confirmar(grabar::doClick));
        assertEquals("A1-234", valor("select placa from tramites.series where nro_chasis = ?", chasis));
        // fec_placa is cast to date so the count ignores the time of day.
        assertEquals(1, contar("select count(*) from tramites.series where fec_placa::date = current_date"));
    }
}
