/*
 * Tests the observation screen for sold vehicles in tramites.series. Every series is first reset
 * to estado_obs 'P' with empty observations. The test then finds the client's vehicles, marks the
 * first as not allowed with a note and saves. It then prints by state: the observed filter finds
 * no records, while the not-allowed filter opens a report viewer, which the test closes.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Tramites > Observaciones de Clientes: whether a sold vehicle's plate and card may be handed over, and its report. */
public class frmObsClientesTramitesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void observaUnVehiculoYLoImprimePorEstado() throws Exception {
        // Resetting all series makes the run independent of earlier ones, so the saved vehicle is
        // the only row not in 'P'.
        valor("with u as (update tramites.series set estado_obs = 'P', observaciones = '' returning 1) select count(*) from u");
        frmObsClientesTramites f = Pantallas.abrir("Tramites", "Observaciones de Clientes");
        escribir(f, "TxtCodCliente", "41234567");
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        JTable grid = campo(f, "tblGridCliente");
        esperarFilas(grid);
        // Column 6 holds the chassis number. It is read before the click so the database checks
        // can find the saved row.
        String chasis = (String) grid.getValueAt(0, 6);
        clic(grid, 0);
        AbstractButton noPermitir = campo(f, "rdbNoPermitir");
        enEdt(() -> noPermitir.setSelected(true));
        escribir(f, "txtObs", "FALTA COPIA DE DNI");
        JButton grabar = campo(f, "btnGrabar");
        // The saved values are read back by chassis: 'N' for the not-allowed choice and the typed
        // note.
        assertEquals("Proceso Efectudo con exito", responder(grabar::doClick, null));
        assertEquals("N", valor("select estado_obs from tramites.series where nro_chasis = ?", chasis));
        assertEquals("FALTA COPIA DE DNI", valor("select observaciones from tramites.series where nro_chasis = ?", chasis));

        JButton imprimir = campo(f, "jButton1");
        AbstractButton observado = campo(f, "rbdObs");
        enEdt(() -> observado.setSelected(true));
        assertEquals("No Existe ningun registro", responder(imprimir::doClick, null));
        enEdt(() -> noPermitir.setSelected(true));
        // This print shows no dialog, so it is pressed directly and the test waits for the viewer;
        // its text is not checked.
        enEdt(imprimir::doClick);
        JasperViewer visor = esperar(JasperViewer.class, w -> true);
        enEdt(visor::dispose);
    }
}
