/*
 * Drives the pre-requisites screen against the database. It empties the prerequisites table, then
 * fills a new record through the combos and the date picker. Saving is refused until a vehicle is
 * picked and succeeds after that. Editing the grid's row then updates that same row instead of
 * adding a second one. The @After hook closes every window a test opened.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import java.util.Date;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Tramites > Pre-Requisitos de Tramites: what a client brought for a vehicle's tramite. */
public class frmTramitesRequisitosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void registraUnPrerequisitoRecibidoYLoCambia() throws Exception {
        // The table starts empty so the counts below are exact. The delete sits in a CTE under
        // count(*) so the statement always yields one row, even when nothing is deleted.
        valor("with d as (delete from tramites.prerequisitos_tramite returning 1) select count(*) from d");
        frmTramitesRequisitos f = Pantallas.abrir("Tramites", "Pre-Requisitos de Tramites");
        pulsar(f, "btnNuevo");
        elegir(f, "cmbProceso", "INSCRIPCION VEHICULAR");
        elegir(f, "cmbTramites", "SOLICITUD DE INSCRIPCION EN SUNARP");
        elegir(f, "cmbRequisitos", "COPIA DE DNI DEL PROPIETARIO");
        JXDatePicker fecha = campo(f, "txtFecha");
        enEdt(() -> fecha.setDate(new Date()));
        JButton grabar = campo(f, "btnGrabar");
        // With no client the save is refused before any write, as the count of 0 shows.
        assertEquals("Seleccione El Cliente", responder(grabar::doClick, null));
        assertEquals(0, contar("select count(*) from tramites.prerequisitos_tramite"));

        elegirVehiculo(f, "LBMPCML3XC1000123");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals("001", valor("select idprerequisito from tramites.prerequisitos_tramite where idserie = '1' and idtramite = 1"));
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());

        // Selecting the saved row before Editar puts the screen in edit mode, so the next Grabar
        // updates that row: the count stays at 1.
        clic(grid, 0);
        pulsar(f, "btnEditar");
        escribir(f, "txtObs", "COPIA LEGALIZADA");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals(1, contar("select count(*) from tramites.prerequisitos_tramite"));
        assertEquals("COPIA LEGALIZADA", valor("select observaciones from tramites.prerequisitos_tramite"));
    }
}
