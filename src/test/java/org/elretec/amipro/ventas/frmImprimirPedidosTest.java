/*
 * Bills order 2 through the orders panel and the sales viewer, then checks in the database what
 * the save wrote. The first test saves a cash invoice and checks the invoice, its line, the cash
 * movement, the billed flag and the series counter. The second test takes the invoice number
 * beforehand and expects the save to be refused with nothing written. The setup records the series
 * and its counter, and the teardown deletes whatever billing order 2 got and restores both, so the
 * tests can run in any order.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ComboBoxDataModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Ventas > PANEL DE IMPRESION DE PEDIDOS (frmImprimirPedidos): the orders still to bill, an order's
 * lines, and the order billed at the cash desk through the sales viewer (frmVisorVentasMultiple,
 * LogMovimientosCaja.GrabarMovPedidos): the sale with its lines, the cash paid and the order billed.
 */
public class frmImprimirPedidosTest {

    /** The invoice series that the viewer offers (the first of the type) and its last number before the test. */
    private String serie;
    /**
     * The counter read before the test, restored afterwards.
     */
    private Object correlativo;

    @Before
    public void antes() throws Exception {
        // The lowest series of store 001 for type 01, which the test expects the viewer to fill
        // in.
        serie = (String) valor("select min(serie) from configuracion.series where idtienda = '001' and id_comprobante = '01'");
        correlativo = valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '01' and serie = ?", serie);
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // All three deletes take their ids from f, read from one snapshot, so deleting the
        // invoices does not hide them from the other two; each statement returns a row, as valor
        // reads one back.
        valor("with f as (select idfacturacion from ventas.facturacion where idpedido = '2'), m as (delete from caja.movimientos where idfacturacion in"
                + " (select idfacturacion from f)), d as (delete from ventas.det_facturacion where idfacturacion in (select idfacturacion from f))"
                + " delete from ventas.facturacion where idfacturacion in (select idfacturacion from f) returning 1");
        // Order 2 is marked unbilled again so the next test finds it among the orders to bill.
        valor("update ventas.pedido set facturado = '0' where idpedido = '2' returning 1");
        // Undoes the counter change, such as the 901 left by the first test.
        valor("update configuracion.series set correlativo = ? where idtienda = '001' and id_comprobante = '01' and serie = ? returning 1", correlativo, serie);
    }

    /**
     * setText fires no key event, so this calls each key listener's keyPressed with Enter itself;
     * it runs on the caller's thread, hence the enEdt around it.
     */
    private static Runnable enter(JTextField t, String texto) {
        return () -> {
            t.setText(texto);
            for (java.awt.event.KeyListener l : t.getKeyListeners()) {
                l.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        };
    }

    /** Picks the cash order 0000002 (59.00) to bill and opens the sales viewer with an invoice numbered nro paid in cash. */
    private frmVisorVentasMultiple cobrar(String nro) throws Exception {
        frmImprimirPedidos f = abrir("Ventas", "PANEL DE IMPRESION DE PEDIDOS");
        pulsar(f, "rdbPorfacturar");
        JTable ped = campo(f, "tblGridDetalle");
        // Keeps the last row whose third column is 0000002, or -1 if there is none.
        int fila = -1;
        for (int i = 0; i < ped.getRowCount(); i++) {
            fila = "0000002".equals(ped.getValueAt(i, 2)) ? i : fila;
        }
        assertTrue(fila >= 0);
        // Clicking the order loads its lines below; order 2 has one.
        clic(ped, fila, 1);
        assertEquals(1, ((JTable) campo(f, "tblGridProductos")).getRowCount());
        AbstractButton b = campo(f, "btnVisorventas");
        // Clicked later on the event thread, so this thread stays free to wait for the viewer.
        SwingUtilities.invokeLater(b::doClick);
        frmVisorVentasMultiple v = esperar(frmVisorVentasMultiple.class, w -> true);
        JComboBox<?> tipo = campo(v, "cmbTipComp");
        JComboBox<?> fp = campo(v, "cmbFPago");
        // Waits at most 100 × 50 ms = 5 s, stopping once both combos have their loaded data
        // models.
        for (int i = 0; i < 100 && !(tipo.getModel() instanceof ComboBoxDataModel && fp.getModel() instanceof ComboBoxDataModel); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> {
            // BVT first, so choosing FAV is always a change of selection.
            tipo.setSelectedItem("BVT");
            tipo.setSelectedItem("FAV");
            fp.setSelectedItem("EFECTIVO");
        });
        assertEquals(serie, ((JTextField) campo(v, "txtSerie")).getText());
        escribir(v, "txtNroComprobante", nro); // the viewer keeps the number 7 digits wide
        JTextField cobrar = campo(v, "txtImporteCobrar");
        enEdt(() -> cobrar.setText("59.00"));
        // Received equals the 59.00 due.
        enEdt(enter(campo(v, "txtImporteRecibido"), "59.00"));
        assertEquals(1, ((JTable) campo(v, "tblGrid")).getRowCount());
        return v;
    }

    @Test
    public void facturaUnPedidoAlContado() throws Exception {
        frmVisorVentasMultiple v = cobrar("0000901");
        AbstractButton grabar = campo(v, "btnGrabar");
        SwingUtilities.invokeLater(grabar::doClick);
        // Waits at most 200 × 50 ms = 10 s for the viewer to close after saving.
        for (int i = 0; i < 200 && v.isVisible(); i++) {
            Thread.sleep(50);
        }
        assertFalse(v.isVisible());
        assertEquals("FAV/" + serie + "-0000901 59.00", valor("select nro_comprobante || ' ' || total from ventas.facturacion where idpedido = '2'"));
        assertEquals("P0002 1.00", valor("select d.idproducto || ' ' || d.cantidad from ventas.det_facturacion d join ventas.facturacion f using (idfacturacion) where f.idpedido = '2'"));
        assertEquals("59.00 03", valor("select m.ingresos || ' ' || m.idformapago from caja.movimientos m join ventas.facturacion f using (idfacturacion) where f.idpedido = '2'"));
        assertEquals("1", valor("select facturado from ventas.pedido where idpedido = '2'"));
        // The counter now holds the number just used.
        assertEquals(901, valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '01' and serie = ?", serie));
    }

    @Test
    public void noFacturaConUnNumeroYaUsado() throws Exception {
        // Takes number 0000903 in the same series under another client; the finally removes it
        // whether or not the test passes.
        valor("insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente)"
                + " values ('T8P1', 'FAV/' || ? || '-0000903', '01', ?, '0000903', '3', 'OTRO CLIENTE') returning 1", serie, serie);
        try {
            AbstractButton grabar = campo(cobrar("0000903"), "btnGrabar");
            assertEquals("El comprobante " + serie + "-0000903 ya existe", responder(grabar::doClick, null));
        } finally {
            valor("delete from ventas.facturacion where idfacturacion = 'T8P1' returning 1");
        }
        // The refused save left no invoice for order 2 and kept it unbilled.
        assertNull(valor("select idfacturacion from ventas.facturacion where idpedido = '2'"));
        assertEquals("0", valor("select facturado from ventas.pedido where idpedido = '2'"));
    }
}
