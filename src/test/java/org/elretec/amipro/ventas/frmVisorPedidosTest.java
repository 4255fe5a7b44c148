package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/**
 * The orders that invoicing bills (frmVisorPedidos, opened by frmFacturacion and frmNewFactura, also a
 * program): the store's valid orders by approval, an order's instalments, the chosen order with its
 * instalment paid on delivery.
 */
public class frmVisorPedidosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void eligeUnPedidoAlCreditoConSuCuotaInicial() throws Exception {
        ingresar("admin", "admin");
        SwingUtilities.invokeLater(() -> new frmVisorPedidos(null, true).setVisible(true));
        frmVisorPedidos d = esperar(frmVisorPedidos.class, w -> true);
        // With the unapproved filter, the seeded store shows two orders, and the first is credit
        // order 1.
        pulsar(d, "rdbSinAprobar");
        JTable ped = filas(d, "tblGridPedidos", 2);
        assertEquals("1", ped.getValueAt(0, 1));
        assertEquals("CREDITO", ped.getValueAt(0, 10));
        clic(ped, 0, 1);
        JTable cuotas = filas(d, "tblGridCuotas", 3);
        assertEquals("INICIAL", cuotas.getValueAt(0, 7));
        pulsar(d, "rdbAprobados");
        // No approved orders are seeded, so this filter empties the grid.
        filas(d, "tblGridPedidos", 0);
        pulsar(d, "rdbSinAprobar");
        // A click on column 2 picks the order and closes the dialog. It keeps the initial
        // instalment: number 0 for 40.00.
        clic(filas(d, "tblGridPedidos", 2), 0, 2);
        assertEquals("1", d.nropedido);
        assertEquals("0", d.nro_cuota);
        assertEquals(40.0, d.monto_cuota_Cero, 0.001);
        assertFalse(d.isVisible());
    }
}
