/*
 * Checks the valued kardex report. abrirKardex opens it, waits for the product grid and sets the
 * start date 90 days back. Tests tick products by the code in column 3, run the report, and read
 * its texts, the form's CANTIDAD and TOTAL fields, and the stock that a run writes back. The first
 * test inserts an entry move and a sale for product 000001. The after method deletes them and puts
 * the initial inventory and the stock back to 10 units at cost 950, so each test starts from the
 * same balances. The last test goes through the balance update dialog and its product picker.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.almacen.frmActualizaSaldos;
import org.elretec.amipro.almacen.frmListProductosAlmacen;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Reportes > Kardex Valorizado de Articulos: a product's moves valued at the average cost, and its initial balance. */
public class frmRptkardexArticulosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Each statement carries a returning clause so that valor has a value to read back. The
        // sale detail is deleted before its sale.
        valor("delete from ventas.det_facturacion where idfacturacion = '961' returning item");
        valor("delete from ventas.facturacion where idfacturacion = '961' returning idfacturacion");
        valor("delete from almacen.movimiento where serie = 'F961' returning 1");
        // Puts back 10 units at 950, which cambiaElSaldoInicialDelProducto changes to 12 at 900.
        valor("update almacen.inventario_inicial set cantidad = 10, costo = 950 where idalmacen = 1 and idproducto = '000001' returning 1");
        // The stock goes back to 10 because a kardex run writes its last balance, 9 in the first
        // test, into this row.
        valor("update configuracion.producto_almacen set stock = 10 where idproducto = '000001' and idalmacen = 1 returning stock");
    }

    private static frmRptkardexArticulos abrirKardex() throws Exception {
        frmRptkardexArticulos f = Pantallas.abrir("Reportes", "Kardex Valorizado de Articulos");
        JTable grid = campo(f, "tblGrid");
        // Up to 200 waits of 50 ms, about ten seconds, for the product grid to fill.
        for (int i = 0; i < 200 && grid.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
        JXDatePicker desde = campo(f, "txtFecha_Desde");
        // Ninety days back covers the moves inserted 10 and 5 days ago.
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 90L * 86400000)));
        return f;
    }

    /** An entry note after the initial inventory comes in at its cost; a sale leaves at the average. */
    @Test
    public void valorizaEntradasYSalidasAlCostoPromedio() throws Exception {
        // An entry (ingreso true) of 2 units at 1000 for product 000001 in warehouse 1, dated ten
        // days ago. Its serie F961 lets the after method find and delete it.
        valor("with m as (insert into almacen.movimiento (ingreso, idtienda, id_comprobante, serie, numero, idalmacen, fecha)"
                + " values (true, '001', '20', 'F961', '961', 1, current_date - 10) returning id_movimiento)"
                + " insert into almacen.det_movimiento (id_movimiento, item, idproducto, cantidad, precio) select id_movimiento, 1, '000001', 2, 1000"
                + " from m returning 1");
        // A sale of 3 units dated five days ago, after the entry, so it leaves at an average cost
        // that already includes the entry.
        valor("insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente,"
                + " fecha_emision, idtienda) values ('961', 'BVT/B001-00000961', '03', 'B001', '00000961', '3', 'JUAN PEREZ QUISPE',"
                + " current_date - 5, '001') returning 1");
        valor("insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, idalmacen, cantidad, precio, importe)"
                + " values ('961', 1, '000001', 'REFRIGERADORA 300L', 1, 3, 1500, 4500) returning 1");
        frmRptkardexArticulos f = abrirKardex();
        JTable grid = campo(f, "tblGrid");
        enEdt(() -> {
            for (int i = 0; i < grid.getRowCount(); i++) {
                // Column 0 is the tick and column 3 the product code. Every other row is set to
                // false, so only 000001 goes into the report.
                grid.setValueAt("000001".equals(grid.getValueAt(i, 3)), i, 0);
            }
        });
        pulsar(f, "btnEjecutar");
        esperar(JasperViewer.class, w -> true);
        List<String> t = Reportes.textos(f);
        // The average after the entry is (10 × 950 + 2 × 1000) / 12 = 11500 / 12 = 958.3333. The
        // sale of 3 leaves at that cost, and the 9 units left give 9 × 958.3333 ≈ 8625.00.
        assertTrue(t.toString(), t.containsAll(List.of("INVENTARIO INICIAL", "F961-961", "BVT/B001-00000961", "958.3333", "8625.00")));
        // the product's stock in the warehouse becomes the kardex's last balance: 10 + 2 - 3
        assertEquals(0, new BigDecimal("9").compareTo((BigDecimal)
                valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1")));
        // from a date after the entry note, the balance still carries the moves before it
        JXDatePicker desde = campo(f, "txtFecha_Desde");
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 7L * 86400000)));
        // The current jasperPrint reference is kept so the loop below can tell when the second run
        // has replaced it. It compares references, not contents.
        Object antes = campo(f, "jasperPrint");
        pulsar(f, "btnEjecutar");
        // Up to 300 waits of 50 ms for the new print, because no new viewer is waited for this
        // time.
        for (int i = 0; i < 300 && campo(f, "jasperPrint") == antes; i++) {
            Thread.sleep(50);
        }
        // The entry note, ten days back, falls before the new seven-day start, so its row leaves
        // the report, while the stock stays 9 because the opening balance still counts it.
        assertFalse(Reportes.textos(f).contains("F961-961"));
        assertEquals(0, new BigDecimal("9").compareTo((BigDecimal)
                valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1")));
    }

    /** Two products ticked: the report's quantity and total add up both products' rows, not only the last one's. */
    @Test
    public void sumaLosTotalesDeTodosLosProductosElegidos() throws Exception {
        frmRptkardexArticulos f = abrirKardex();
        JTable grid = campo(f, "tblGrid");
        enEdt(() -> {
            for (int i = 0; i < grid.getRowCount(); i++) {
                // Ticks 000001 and 000002 and clears every other row.
                grid.setValueAt(List.of("000001", "000002").contains(grid.getValueAt(i, 3)), i, 0);
            }
        });
        pulsar(f, "btnEjecutar");
        esperar(JasperViewer.class, w -> true);
        // CANTIDAD and TOTAL are read from the form's fields after the run. They are 15 and 11900
        // only when the rows of both products are added together.
        assertEquals(15.0, (Double) campo(f, "CANTIDAD"), 0.001);
        assertEquals(11900.0, (Double) campo(f, "TOTAL"), 0.001);
    }

    @Test
    public void sinProductoElegidoNoHayKardex() throws Exception {
        frmRptkardexArticulos f = abrirKardex();
        JButton ejecutar = campo(f, "btnEjecutar");
        // With no row ticked, the run gives this message instead of a report.
        assertEquals("No Existe ningun registro", responder(ejecutar::doClick, null));
    }

    /** Actualizar saldos: the product picked with F1 gets a new initial inventory; a code typed by hand that no product has is refused. */
    @Test
    public void cambiaElSaldoInicialDelProducto() throws Exception {
        frmRptkardexArticulos f = abrirKardex();
        JButton saldos = campo(f, "jButton2");
        // The click is queued instead of being run and waited on, because it opens
        // frmActualizaSaldos, which esperar then looks for.
        SwingUtilities.invokeLater(saldos::doClick);
        frmActualizaSaldos d = esperar(frmActualizaSaldos.class, w -> true);
        JTextField codigo = campo(d, "txtCodigo");
        // F1 in the code field opens frmListProductosAlmacen, and it is queued for the same reason
        // as the click above.
        SwingUtilities.invokeLater(() -> tecla(codigo, KeyEvent.VK_F1));
        frmListProductosAlmacen lista = esperar(frmListProductosAlmacen.class, w -> true);
        escribir(lista, "txtFiltro", "refrigeradora");
        JTable productos = campo(lista, "tblGrid");
        enEdt(() -> {
            productos.setRowSelectionInterval(0, 0);
            // Enter on the first filtered row picks the refrigerator and fills the dialog's code
            // and cost.
            tecla(productos, KeyEvent.VK_ENTER);
        });
        // An empty task on the event thread runs after everything the pick queued, so the fields
        // are read only once that work is done.
        enEdt(() -> { });
        // The cost shown, 950.0000, is the initial inventory cost that the after method restores.
        assertEquals("000001", codigo.getText());
        assertEquals("950.0000", ((JTextField) campo(d, "txtCosto")).getText());
        // 12 × 900 = 10800, so the total typed matches quantity times cost.
        escribir(d, "txtCantidad", "12");
        escribir(d, "txtCosto", "900");
        escribir(d, "txtTotal", "10800");
        JButton grabar = campo(d, "jButton1");
        assertEquals("Proceso efectuado con exito", responder(grabar::doClick, null));
        assertEquals(0, new BigDecimal("12").compareTo((BigDecimal)
                valor("select cantidad from almacen.inventario_inicial where idalmacen = 1 and idproducto = '000001'")));

        // This code is typed by hand, not picked. The save must neither give the success message
        // nor add an inventory row for it.
        escribir(d, "txtCodigo", "NOEXISTE");
        assertNotEquals("Proceso efectuado con exito", responder(grabar::doClick, null));
        assertEquals(0L, ((Number) valor("select count(*) from almacen.inventario_inicial where idproducto = 'NOEXISTE'")).longValue());
    }

    /**
     * Calls keyPressed with no character directly on each key listener of the component, so
     * callers run it on the event thread, through enEdt or invokeLater.
     */
    private static void tecla(java.awt.Component c, int codigo) {
        for (KeyListener k : c.getKeyListeners()) {
            k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        }
    }
}
