/*
 * Opens the province lookup as a modal dialog, narrows its three rows with the filter, picks one
 * with Enter and reads the choice from the form's static code and name.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.After;
import org.junit.Test;

/** The province lookup, as frmReporteCreditosPendientes opens it. */
public class frmListarProvinciasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void filtraPorNombreYEligeUnaProvincia() throws Exception {
        frmListarProvincias v = mostrar(frmListarProvincias.class, () -> new frmListarProvincias(null, true));
        filas(v, "tblGrid", 3);
        // A name with no match must empty the grid. The lowercase hua then matching HUAURA shows
        // that the filter ignores case.
        filtrar(v, "txtFiltro", "LIMA DEL NORTE");
        filas(v, "tblGrid", 0);
        filtrar(v, "txtFiltro", "hua");
        tecla(filas(v, "tblGrid", 1), 0, KeyEvent.VK_ENTER);
        assertFalse(v.isShowing());
        assertEquals("1508", frmListarProvincias.getCodigo());
        assertEquals("HUAURA", frmListarProvincias.getNombre());
    }
}
