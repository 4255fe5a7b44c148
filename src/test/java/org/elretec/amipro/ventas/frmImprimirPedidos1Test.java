/*
 * Opens frmImprimirPedidos1 directly on the event thread, waits for its window to appear and
 * checks that the purchase field is read-only; all windows are closed after the test.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** frmImprimirPedidos1 (its own program): only a layout; it shows with its icons. */
public class frmImprimirPedidos1Test {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLaVentana() throws Exception {
        enEdt(() -> new frmImprimirPedidos1().setVisible(true));
        frmImprimirPedidos1 f = esperar(frmImprimirPedidos1.class, w -> true);
        assertFalse(((JTextField) campo(f, "txtCompra")).isEditable());
    }
}
