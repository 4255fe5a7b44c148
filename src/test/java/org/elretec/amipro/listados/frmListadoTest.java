package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import amipro.layeridentidad.sistema.IdSistema;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JTable;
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
        IdSistema.setOpe(ope);
        frmListado.setCodigo(null);
        frmListado.setNombre(null);
        javax.swing.SwingUtilities.invokeLater(() -> {
            frmListado v = new frmListado(null, true);
            v.pack();
            v.setVisible(true);
        });
        return esperar(frmListado.class, w -> true);
    }

    /** Waits until the grid shows the given number of rows. */
    static JTable filas(Object dialogo, int n) throws Exception {
        JTable t = campo(dialogo, "tblGrid");
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Selects the first row and presses Enter on the grid, as the user picks a row. */
    static void enter(JTable t) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            for (KeyListener k : t.getKeyListeners()) {
                k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
    }

    @Test
    public void eligeUnDistritoDelUbigeo() throws Exception {
        frmListado v = abrir(4);
        filas(v, 5);
        escribir(v, "txtFiltrar", "mira");
        enter(filas(v, 1));
        assertFalse(v.isShowing());
        assertEquals("150122", frmListado.getCodigo());
        assertEquals("LIMA | LIMA | MIRAFLORES", frmListado.getNombre());
        assertEquals("1501", v.idprov);
    }

    @Test
    public void eligeUnaZona() throws Exception {
        frmListado v = abrir(3);
        escribir(v, "txtFiltrar", "cayma");
        filas(v, 0);
        escribir(v, "txtFiltrar", "miraflores");
        enter(filas(v, 1));
        assertEquals("0002", frmListado.getCodigo());
        assertEquals("MALECON", frmListado.getNombre());
    }

    @Test
    public void sinFilaElegidaAceptarNoCierraYUnaComillaNoRompeLaBusqueda() throws Exception {
        frmListado v = abrir(4);
        filas(v, 5);
        pulsar(v, "btnAceptar");
        assertTrue(v.isShowing());
        assertNull(frmListado.getCodigo());
        escribir(v, "txtFiltrar", "O'B\\");
        filas(v, 0);
        escribir(v, "txtFiltrar", "arequipa");
        filas(v, 2);
    }
}
