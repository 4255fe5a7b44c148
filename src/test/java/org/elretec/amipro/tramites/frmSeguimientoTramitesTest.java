/*
 * Tests the tramite tracking screen for a vehicle chosen from the client-and-plates list by its
 * chassis number. The first test checks that saving needs a send date, that a save writes the row
 * and lists it, and that delete only flags the row as eliminado. The second test checks that
 * editing an existing row keeps its reception date. The third test reaches the vehicle with Enter
 * on a client code instead of F1. Each test empties tramites.seguimiento first, so it counts and
 * reads only its own rows.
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

/** Tramites > Seguimiento de Tramites: the tramites sent for a client's vehicle, and their return. */
public class frmSeguimientoTramitesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void registraElEnvioDeUnTramiteYLoElimina() throws Exception {
        valor("with d as (delete from tramites.seguimiento returning 1) select count(*) from d");
        frmSeguimientoTramites f = Pantallas.abrir("Tramites", "Seguimiento de Tramites");
        pulsar(f, "btnNuevo");
        // F1 on the code field opens the vehicle list; picking the chassis fills the client's name
        // on the screen.
        elegirVehiculo(f, "LBMPCML3XC1000456");
        assertEquals("JUAN PEREZ QUISPE", ((javax.swing.JTextField) campo(f, "TxtCliente")).getText());
        elegir(f, "cmbProceso", "INSCRIPCION VEHICULAR");
        elegir(f, "cmbTramites", "PAGO DE DERECHOS REGISTRALES");
        escribir(f, "txtObs", "ENVIADO A SUNARP");
        JXDatePicker envio = campo(f, "txtFechaEnvio");
        // With the send date cleared, saving shows a message and writes nothing.
        enEdt(() -> envio.setDate(null));
        JButton grabar = campo(f, "btnGrabar");
        assertEquals("Seleccione, la fecha de envio ", responder(grabar::doClick, null));
        assertEquals(0, contar("select count(*) from tramites.seguimiento"));

        enEdt(() -> envio.setDate(new Date()));
        // Saving with today's date stores the observation under tramite id 2. The grid then shows
        // that one row, with the tramite name in column 1.
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals("ENVIADO A SUNARP", valor("select s.observaciones from tramites.seguimiento s join tramites.series se"
                + " using (idserie) where se.nro_chasis = 'LBMPCML3XC1000456' and s.idtramite = 2"));
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        assertEquals("PAGO DE DERECHOS REGISTRALES", grid.getValueAt(0, 1));

        clic(grid, 0);
        JButton eliminar = campo(f, "btnEliminar");
        // Delete asks for confirmation; the row stays in the table with eliminado set to true, and
        // the grid empties.
        assertEquals("Reguistro eliminado con Exito", confirmar(eliminar::doClick));
        assertEquals(true, valor("select eliminado from tramites.seguimiento"));
        assertEquals(0, grid.getRowCount());
    }

    @Test
    public void editarConservaLaFechaDeRecepcion() throws Exception {
        valor("with d as (delete from tramites.seguimiento returning 1) select count(*) from d");
        // Seeds one tracking row for the vehicle, sent on 1 March 2024 and received on 10 March
        // 2024.
        valor("with i as (insert into tramites.seguimiento (idserie, idtramite, fec_envio, fec_recepcion) select idserie, 2,"
                + " '2024-03-01', '2024-03-10' from tramites.series where nro_chasis = 'LBMPCML3XC1000456' returning 1) select count(*) from i");
        frmSeguimientoTramites f = Pantallas.abrir("Tramites", "Seguimiento de Tramites");
        pulsar(f, "btnNuevo");
        elegirVehiculo(f, "LBMPCML3XC1000456");
        // Clicking the only row loads it for editing; saving it unchanged must keep the reception
        // date, read back as 10/03/2024.
        clic(campo(f, "tblGrid"), 0);
        JButton grabar = campo(f, "btnGrabar");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals("10/03/2024", valor("select to_char(fec_recepcion, 'DD/MM/YYYY') from tramites.seguimiento"));
    }

    @Test
    public void elCodigoDeUnClienteConUnaSolaDireccionPideSuVehiculo() throws Exception {
        valor("with d as (delete from tramites.seguimiento returning 1) select count(*) from d");
        frmSeguimientoTramites f = Pantallas.abrir("Tramites", "Seguimiento de Tramites");
        pulsar(f, "btnNuevo");
        // client 0003 has one address and two vehicles: Enter on the code asks which vehicle
        escribir(f, "TxtCodCliente", "0003");
        // Enter on a client code with a single address still opens the vehicle list, because the
        // client has two vehicles.
        elegirVehiculo(f, KeyEvent.VK_ENTER, "LBMPCML3XC1000456");
        elegir(f, "cmbProceso", "INSCRIPCION VEHICULAR");
        elegir(f, "cmbTramites", "PAGO DE DERECHOS REGISTRALES");
        JXDatePicker envio = campo(f, "txtFechaEnvio");
        enEdt(() -> envio.setDate(new Date()));
        JButton grabar = campo(f, "btnGrabar");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals("LBMPCML3XC1000456", valor("select se.nro_chasis from tramites.seguimiento s join tramites.series se using (idserie)"));
    }
}
