/*
 * Drives the warranty claims screen against the database. A claim built from a series picked in
 * frmListarSeriesGarantias is saved and checked, reloaded from the claim list, moved on with a new
 * step and printed. Other tests check the message for a missing finishing date, that a second
 * claim on the same screen saves only its own step, and that the supplier address chosen is the
 * one stored. The after method removes every claim numbered R-501 together with its steps.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.listados.frmListadoGenerico;
import org.junit.After;
import org.junit.Test;

/**
 * Servicios > Gestion de Garantias: a claim for a unit picked by its series (F1), with the
 * supplier that sold it, saved with its first step; loaded again from the list, a step moves it
 * on and the claim prints. A finished claim needs its finishing date.
 */
public class frmGestionGarantiasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Both deletes sit in one statement, and the final select 1 gives valor a row to read.
        valor("with d as (delete from servicios.det_garantias where idgarantia in (select idgarantia from servicios.garantias where nro_reclamo = 'R-501') returning 1),"
                + " g as (delete from servicios.garantias where nro_reclamo = 'R-501' returning 1) select 1");
    }

    @Test
    public void registraYGestionaUnReclamo() throws Exception {
        frmGestionGarantias f = Pantallas.abrir("Servicios", "Gestion de Garantias");
        // teclaLuego turns the key press into a task that can be queued. The F1 opens the series
        // dialog, which esperar then finds.
        SwingUtilities.invokeLater(teclaLuego(campo(f, "txtNroSerie"), KeyEvent.VK_F1));
        frmListarSeriesGarantias series = esperar(frmListarSeriesGarantias.class, w -> true);
        escribir(series, "txtFiltro", "A1001");
        // Down in the filter and Enter in the grid pick the series A1001 that the filter leaves.
        tecla(campo(series, "txtFiltro"), KeyEvent.VK_DOWN);
        tecla(campo(series, "tblGrid"), KeyEvent.VK_ENTER);
        JTextField proveedor = campo(f, "txtRazonSocial");
        // The supplier name is filled after the pick, so it is polled up to 100 times at 50 ms.
        for (int i = 0; i < 100 && proveedor.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("DISTRIBUIDORA ANDINA S.A.C.", proveedor.getText());
        tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
        escribir(f, "txtNroGarantia", "R-501");
        escribir(f, "txtMotivoDevlucion", "NO ENFRIA");
        pulsar(f, "btnAgregar");
        JButton grabar = campo(f, "jButton2");
        assertEquals("Proceso efectuado con exito", responder(grabar::doClick, null));
        // idserie, factura_compra and estado are joined by "|": the picked unit's series, the
        // purchase invoice it came on, and state 1 after the first step.
        assertEquals("RT300-A1001|0001-00004512|1", valor("select idserie || '|' || factura_compra || '|' || estado from servicios.garantias where nro_reclamo = 'R-501'"));
        // One step saved with the new claim.
        assertEquals(1, contar("select count(*) from servicios.det_garantias d join servicios.garantias g using (idgarantia, idtienda) where g.nro_reclamo = 'R-501'"));

        escribir(f, "txtFiltrar", "R-501");
        // cargar loads the first row of the one-row filtered claim grid back into the form.
        cargar(filas(f, "tblGridGarantia", 1), 0);
        pulsar(f, "jButton8");
        JRadioButton enProveedor = campo(f, "rdbEnProveedor");
        enEdt(() -> enProveedor.setSelected(true));
        JButton agregar = campo(f, "btnAgregar");
        // jButton8 with rdbEnProveedor and btnAgregar adds a step and saves it. The message here
        // reads "Procesos", unlike the save's.
        assertEquals("Procesos efectuado con exito", responder(agregar::doClick, null));
        assertEquals("3", valor("select estado from servicios.garantias where nro_reclamo = 'R-501'"));

        // campoSinError lets the field lookup run inside the queued lambda. The print opens a
        // JasperViewer, which esperar waits for.
        SwingUtilities.invokeLater(() -> ((JButton) campoSinError(f, "jButton9")).doClick());
        JasperViewer visor = esperar(JasperViewer.class, w -> true);
        assertNotNull(visor);
    }

    @Test
    public void unReclamoFinalizadoPideSuFecha() throws Exception {
        frmGestionGarantias f = Pantallas.abrir("Servicios", "Gestion de Garantias");
        escribir(f, "txtIdCodProveedor", "000001");
        // No claim number or step is given. With rdbFinalizado chosen, the save asks for the
        // finishing date.
        tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
        JRadioButton finalizado = campo(f, "rdbFinalizado");
        enEdt(() -> finalizado.setSelected(true));
        // The claim count is taken before and after, to show that the refused save inserted
        // nothing.
        int antes = contar("select count(*) from servicios.garantias");
        JButton grabar = campo(f, "jButton2");
        assertEquals("Ingrese la Fecha de finalizacion", responder(grabar::doClick, null));
        assertEquals(antes, contar("select count(*) from servicios.garantias"));
    }

    @Test
    public void unReclamoNuevoNoLlevaLosPasosDelAnterior() throws Exception {
        frmGestionGarantias f = Pantallas.abrir("Servicios", "Gestion de Garantias");
        JButton grabar = campo(f, "jButton2");
        // Two rounds on the same open screen, each saving a claim R-501 with one step. If the
        // second carried the first's step as well, the detail count would be 3, not 2.
        for (int i = 0; i < 2; i++) {
            escribir(f, "txtIdCodProveedor", "000001");
            tecla(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER);
            escribir(f, "txtNroGarantia", "R-501");
            pulsar(f, "btnAgregar");
            assertEquals("Proceso efectuado con exito", responder(grabar::doClick, null));
        }
        assertEquals(2, contar("select count(*) from servicios.det_garantias d join servicios.garantias g using (idgarantia, idtienda) where g.nro_reclamo = 'R-501'"));
    }

    @Test
    public void guardaLaDireccionElegidaDelProveedor() throws Exception {
        // A second address for supplier 000001, whose generated id is read back for the final
        // check.
        Object dir = valor("with i as (insert into configuracion.dirproveedor (idproveedor, nomvia, iddistrito) values ('000001', 'JR. LAS GARANTIAS 120', '150102')"
                + " returning iddirproveedor) select iddirproveedor from i");
        try {
            frmGestionGarantias f = Pantallas.abrir("Servicios", "Gestion de Garantias");
            escribir(f, "txtIdCodProveedor", "000001");
            // Enter is queued because it opens the address list, frmListadoGenerico.
            SwingUtilities.invokeLater(teclaLuego(campo(f, "txtIdCodProveedor"), KeyEvent.VK_ENTER));
            frmListadoGenerico direcciones = esperar(frmListadoGenerico.class, w -> true);
            JTable grid = campo(direcciones, "tblGrid");
            // Row 1 must hold the added address, since the check below expects its id and district
            // 150102.
            enEdt(() -> grid.setRowSelectionInterval(1, 1));
            tecla(grid, KeyEvent.VK_ENTER);
            escribir(f, "txtNroGarantia", "R-501");
            pulsar(f, "btnAgregar");
            JButton grabar = campo(f, "jButton2");
            assertEquals("Proceso efectuado con exito", responder(grabar::doClick, null));
            assertEquals(dir + "|150102", valor("select iddirproveedor || '|' || iddistrito from servicios.garantias where nro_reclamo = 'R-501'"));
        } finally {
            // Runs whether or not the test passes, and removes only the address. The after method
            // removes the claim.
            valor("with d as (delete from configuracion.dirproveedor where nomvia = 'JR. LAS GARANTIAS 120' returning 1) select count(*) from d");
        }
    }

    /**
     * Turns a checked exception from campo into an unchecked one, so the lookup can run inside a
     * Runnable.
     */
    private static Object campoSinError(Object f, String n) {
        try {
            return campo(f, n);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
