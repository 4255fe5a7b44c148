/*
 * Opens the store list as a modal dialog, filters its two stores by name and double-clicks the one
 * left. It checks that data holds that store's code and name and that the dialog is no longer
 * visible.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The stores that invoicing and the credit instalments pick (new frmListarTiendas(null, true), then data: code, name). */
public class frmListarTiendasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void seBuscaYSeEligeUnaTiendaPorSuNombre() throws Exception {
        frmListarTiendas v = mostrar(frmListarTiendas.class, () -> new frmListarTiendas(null, true));
        filas(v, "tblGridTiendas", 2);
        filtrar(v, "txtFiltrar", "norte");
        JTable t = filas(v, "tblGridTiendas", 1);
        dobleClic(t, 0);
        // Here the code is the string 002, unlike the numeric code returned by the store lookup in
        // frmListarSucursal.
        assertEquals(Arrays.asList("002", "TIENDA NORTE"), v.data);
        assertFalse(v.isVisible());
    }
}
