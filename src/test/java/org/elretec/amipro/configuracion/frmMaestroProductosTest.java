/*
 * Opens the products hub from the menu and checks that two of its links open frames inside the
 * hub's own desktop pane.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import org.junit.After;
import org.junit.Test;

/** Productos, opened from the main window's menu: its links open the product and kit screens inside it. */
public class frmMaestroProductosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void susEnlacesAbrenElProductoYElKit() throws Exception {
        frmMaestroProductos f = org.elretec.amipro.Pantallas.abrir("Configuracion", "Productos");
        // Both links are pressed before checking. pnlDinamico must then hold exactly two frames, a
        // frmProducto and a frmKitproductos, both visible and in either order.
        pulsar(f, "lknLineaCredito");
        pulsar(f, "jXHyperlink3");
        JDesktopPane panel = campo(f, "pnlDinamico");
        JInternalFrame[] abiertos = panel.getAllFrames();
        assertEquals(2, abiertos.length);
        assertTrue(abiertos[0] instanceof frmKitproductos || abiertos[1] instanceof frmKitproductos);
        assertTrue(abiertos[0] instanceof frmProducto || abiertos[1] instanceof frmProducto);
        assertTrue(abiertos[0].isVisible() && abiertos[1].isVisible());
    }
}
