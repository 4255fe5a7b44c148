/*
 * Opens the order picker directly with invokeLater and waits for its window. The test types a
 * filter, expects one client row, clicks it to load that client's two orders, then clicks the
 * second order. It checks that the picked order's id lands in idCodPedido and that the dialog
 * hides itself.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The order picker that frmPedidos opens (also its own program): clients filtered as typed, a client's orders. */
public class frmVisorPedidosVentasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void filtraClientesYEligeUnPedido() throws Exception {
        SwingUtilities.invokeLater(() -> new frmVisorPedidosVentas(null, true).setVisible(true));
        frmVisorPedidosVentas d = esperar(frmVisorPedidosVentas.class, w -> true);
        escribir(d, "txtFiltrar", "perno");
        JTable clientes = filas(d, "tblGridCliente", 1);
        clic(clientes, 0, 1);
        JTable ped = filas(d, "tblGridpedidos", 2);
        assertEquals("3", ped.getValueAt(0, 0));
        assertEquals("0", ped.getValueAt(0, 5));
        // Column 5 tells the two orders apart, 0 on the first row and 1 on the second, which is
        // the one picked next.
        assertEquals("1", ped.getValueAt(1, 5));
        clic(ped, 1, 2);
        assertEquals("1", d.idCodPedido);
        assertFalse(d.isVisible());
    }
}
