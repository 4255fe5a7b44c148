/*
 * Drives the lookup dialog for ubigeo districts (list type 4) and zones (list type 3). Each test
 * sets the list type through IdSistema, opens the modal dialog, narrows the grid with the filter
 * text and picks a row with Enter or a double click. The pick comes back through frmListado's
 * static code and name, so the helper clears both before each opening. A hidden dialog with those
 * values filled shows that the pick was accepted.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import amipro.layeridentidad.sistema.IdSistema;
import java.awt.event.KeyEvent;
import org.junit.After;
import org.junit.Test;

/** The ubigeo and zone lookup, opened as its callers open it (frmCliente, frmDistrito: 4; frmRuta: 3). */
public class frmListadoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Sets the list type and shows the modal dialog as the callers do; returns it once showing. */
    static frmListado abrir(int ope) throws Exception {
        // The list type is held in IdSistema, so it is set before the dialog is built.
        IdSistema.setOpe(ope);
        // Code and name are static and outlive any one dialog, so they are cleared here; otherwise
        // a value left by an earlier test could satisfy the assertions.
        frmListado.setCodigo(null);
        frmListado.setNombre(null);
        return mostrar(frmListado.class, () -> new frmListado(null, true));
    }

    @Test
    public void eligeUnDistritoDelUbigeo() throws Exception {
        frmListado v = abrir(4);
        filas(v, "tblGrid", 5);
        filtrar(v, "txtFiltrar", "mira");
        // Enter on the one row left, Miraflores, gives code 150122, a name built as department |
        // province | district, and idprov 1501, which matches the first four digits of the code.
        tecla(filas(v, "tblGrid", 1), 0, KeyEvent.VK_ENTER);
        assertFalse(v.isShowing());
        assertEquals("150122", frmListado.getCodigo());
        assertEquals("LIMA | LIMA | MIRAFLORES", frmListado.getNombre());
        assertEquals("1501", v.idprov);
    }

    @Test
    public void eligeUnaZona() throws Exception {
        frmListado v = abrir(3);
        // Filtering on cayma must leave no zone rows, while miraflores leaves exactly one.
        filtrar(v, "txtFiltrar", "cayma");
        filas(v, "tblGrid", 0);
        filtrar(v, "txtFiltrar", "miraflores");
        tecla(filas(v, "tblGrid", 1), 0, KeyEvent.VK_ENTER);
        assertEquals("0002", frmListado.getCodigo());
        assertEquals("MALECON", frmListado.getNombre());
    }

    @Test
    public void dobleClicEnUnaZonaDaSuNombre() throws Exception {
        frmListado v = abrir(3);
        filtrar(v, "txtFiltrar", "miraflores");
        dobleClic(filas(v, "tblGrid", 1), 0);
        assertEquals("0002", frmListado.getCodigo());
        assertEquals("MALECON", frmListado.getNombre());
    }

    @Test
    public void sinFilaElegidaAceptarNoCierraYUnaComillaNoRompeLaBusqueda() throws Exception {
        frmListado v = abrir(4);
        filas(v, "tblGrid", 5);
        // With five rows but none selected, Aceptar must leave the dialog open and the static code
        // still null.
        pulsar(v, "btnAceptar");
        assertTrue(v.isShowing());
        assertNull(frmListado.getCodigo());
        // A filter holding a quote and a backslash must give an empty grid rather than an error,
        // and a later filter must still work: arequipa gives two rows.
        filtrar(v, "txtFiltrar", "O'B\\");
        filas(v, "tblGrid", 0);
        filtrar(v, "txtFiltrar", "arequipa");
        filas(v, "tblGrid", 2);
    }
}
