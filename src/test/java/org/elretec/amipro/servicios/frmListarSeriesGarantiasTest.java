package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/**
 * The sold-series picker of the warranty claims (frmListarSeriesGarantias): the typed text keeps
 * the matching units, Enter picks the first and hands its idserie to the claim.
 */
public class frmListarSeriesGarantiasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void filtraYEligeUnaSerie() throws Exception {
        // The grid starts with every row of the view.
        int n = contar("select count(*) from ventas.v_listar_seried_productos_movimeinto");
        frmListarSeriesGarantias v = mostrar(frmListarSeriesGarantias.class, () -> new frmListarSeriesGarantias(null, true));
        JTable grilla = filas(v, "tblGrid", n);
        // Lower-case text still matches A1002, so the filter ignores case and leaves a single row.
        escribir(v, "txtFiltro", "a1002");
        assertEquals(1, grilla.getRowCount());
        assertEquals("DISTRIBUIDORA ANDINA S.A.C.", grilla.getValueAt(0, 5));
        // Down moves from the filter into the grid; Enter on the grid picks the row.
        tecla(campo(v, "txtFiltro"), KeyEvent.VK_DOWN);
        tecla(grilla, KeyEvent.VK_ENTER);
        assertEquals("RT300-A1002", v.idSerie);
        assertFalse(v.isShowing());
    }
}
