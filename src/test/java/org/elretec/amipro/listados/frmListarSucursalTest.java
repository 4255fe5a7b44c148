/*
 * Opens the store lookup as a modal dialog, filters its two stores and reads the pick from the
 * dialog's data list: store code, store name and company name. A second test sends Enter straight
 * to the table's key listeners while the grid is empty, and expects the dialog to stay open with
 * data still empty.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The store lookup, as the security screen (frmGestionseguridad) opens it and reads v.data. */
public class frmListarSucursalTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void eligeUnaTiendaYDevuelveCodigoNombreYEmpresa() throws Exception {
        frmListarSucursal v = mostrar(frmListarSucursal.class, () -> new frmListarSucursal(null, true));
        filas(v, "tblGrid", 2);
        // A filter holding a quote must give an empty grid, not an error.
        filtrar(v, "txtFiltro", "o'");
        filas(v, "tblGrid", 0);
        filtrar(v, "txtFiltro", "norte");
        tecla(filas(v, "tblGrid", 1), 0, KeyEvent.VK_ENTER);
        assertFalse(v.isShowing());
        // The code comes back as the number 2, not a string, so the list compares equal only with
        // an Integer in that position.
        assertEquals(Arrays.asList(2, "TIENDA NORTE", "COMERCIAL DEMO S.A.C."), v.data);
    }

    @Test
    public void enterEnLaListaVaciaNoFalla() throws Exception {
        frmListarSucursal v = mostrar(frmListarSucursal.class, () -> new frmListarSucursal(null, true));
        filas(v, "tblGrid", 2);
        filtrar(v, "txtFiltro", "zzz");
        JTable t = filas(v, "tblGrid", 0);
        enEdt(() -> {
            for (KeyListener k : t.getKeyListeners()) {
                k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        assertTrue(v.isShowing());
        assertTrue(v.data.isEmpty());
    }
}
