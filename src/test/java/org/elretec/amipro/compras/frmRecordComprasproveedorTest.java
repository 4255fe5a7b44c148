package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** A supplier's purchases to pick one (no screen of the program opens this dialog: built here as its caller would). */
public class frmRecordComprasproveedorTest {

    /**
     * Closing every window after each test keeps the next test's lookups from finding a dialog
     * left open here.
     */
    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Selects the row, then gives one MOUSE_CLICKED event to every listener, because this dialog
     * reacts to clicks rather than presses; clicks is 1 to pick a supplier and 2 to hand a
     * purchase back.
     */
    private static void clic(JTable t, int fila, int clicks) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, clicks, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mouseClicked(e);
            }
        });
    }

    /** The purchases (op 1) of the clicked supplier, filtered by number; a double click hands the purchase's key back. */
    @Test
    public void eligeUnaCompraDelProveedor() throws Exception {
        ingresar("admin", "admin");
        frmRecordComprasproveedor d = crear(() -> new frmRecordComprasproveedor(null, false, 1));
        JTable proveedores = campo(d, "tblGridProveedor");
        int fila = 0;
        // The seed must hold supplier "000001"; without it the loop runs past the last row and
        // getValueAt throws.
        while (!"000001".equals(proveedores.getValueAt(fila, 0))) {
            fila++;
        }
        clic(proveedores, fila, 1);
        JTable compras = campo(d, "tblGridCompras");
        assertEquals(2, compras.getRowCount());
        assertEquals("2024-03-0001", compras.getValueAt(0, 0));
        assertEquals("1,180.00", compras.getValueAt(0, 4));
        // Serie and number together narrow the supplier's two purchases to the one numbered
        // 0001-00004530.
        escribir(d, "txtSerie", "0001");
        escribir(d, "txtNroComprobante", "4530");
        assertEquals(1, compras.getRowCount());
        clic(compras, 0, 2);
        // The key comes back through the getter once the dialog has handled the double click.
        assertEquals("2024030002", d.getCondifilCompra());
    }

    /** For the expenses register (op 2) the supplier's purchases of goods do not show. */
    @Test
    public void losGastosNoListanLasComprasDeMercaderia() throws Exception {
        ingresar("admin", "admin");
        frmRecordComprasproveedor d = crear(() -> new frmRecordComprasproveedor(null, false, 2));
        JTable proveedores = campo(d, "tblGridProveedor");
        int fila = 0;
        while (!"000001".equals(proveedores.getValueAt(fila, 0))) {
            fila++;
        }
        clic(proveedores, fila, 1);
        // With op 2 the same supplier shows no rows, so the op value alone decides which purchases
        // are listed.
        assertEquals(0, ((JTable) campo(d, "tblGridCompras")).getRowCount());
    }
}
