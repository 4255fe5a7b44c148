/*
 * Drives the invoicing screen through whole sales on the seeded data. nueva starts invoice
 * 0001-0000901 for a client found by DNI, and linea adds a product through the product search.
 * cobrar pays through the box dialog and confirms. The tests then read the sale, its lines, the
 * stock, box movements, instalments and series counters from the database. @BeforeClass loads the
 * shared catalogs first. @After removes whatever sale 0001-0000901 left and resets 000001's stock
 * to 10 and series 0001's counter to 5. Clicks that open a dialog are posted with invokeLater so
 * the test can wait for it.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Facturacion: a sale to a registered client, its line from the product search, paid at the box. */
public class frmFacturacionTest {

    /** The shared catalogs that Main loads before the login. */
    @BeforeClass
    public static void catalogos() {
        layerlogic.common.LComprobante.getComprobante();
        layerlogic.common.LBanco.LBanco();
        layerlogic.common.LFormaPago.LFormaPago();
        layerlogic.common.LMoneda.LMoneda();
        layerlogic.common.LTarjeta.LTarjeta();
        layerlogic.common.LProceso.LProceso();
        layerlogic.common.LComprobantes.LComprobantes();
        layerlogic.common.LSeries.Series();
        layerlogic.common.LTurno.LTurno();
        layerlogic.common.LFechaSistema.LFechaSistema();
        layerlogic.common.LTipoCambio.TipoCambio("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
        layerlogic.common.LParametros.LParametros();
        layerlogic.common.LTranzaccion.LTranzaccion();
        layerlogic.common.LAlmacen.LAlmacen();
        layerlogic.common.LIgv.Igv();
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The sale's children go first, in one statement: box movements, instalments, credits and
        // lines, found through the sale's id. The sum of their counts gives valor one row.
        valor("with v as (select idfacturacion from ventas.facturacion where serie = '0001' and numero = '0000901'),"
                + " m as (delete from caja.movimientos where idfacturacion in (select * from v) returning 1),"
                + " q as (delete from ventas.cuotas where idfacturacion in (select * from v) returning 1),"
                + " c as (delete from ventas.cuentas_xcobrar where idfacturacion in (select * from v) returning 1),"
                + " d as (delete from ventas.det_facturacion where idfacturacion in (select * from v) returning 1)"
                + " select (select count(*) from m) + (select count(*) from q) + (select count(*) from c) + (select count(*) from d)");
        // The sale itself goes in a second statement, after its children. The same statement puts
        // back the stock of 10 and the counter of 5 that the assertions start from.
        valor("with f as (delete from ventas.facturacion where serie = '0001' and numero = '0000901' returning 1),"
                + " s as (update configuracion.producto_almacen set stock = 10 where idproducto = '000001' returning 1),"
                + " r as (update configuracion.series set correlativo = 5 where id_comprobante = '01' and serie = '0001' returning 1)"
                + " select count(*) from f, s, r");
    }

    static void tecla(Component c, int codigo) throws Exception {
        // Unlike the invokeLater presses elsewhere, this waits until every listener has returned,
        // so the caller can read the result right away.
        enEdt(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** Picks the first item of the screen's combo whose text starts with the one given. */
    static void elegir(Object f, String combo, String texto) throws Exception {
        javax.swing.JComboBox<?> c = campo(f, combo);
        enEdt(() -> {
            // Stops at the first item that matches; if none starts with the text, the selection is
            // left as it was.
            for (int i = 0; i < c.getItemCount(); i++) {
                if (String.valueOf(c.getItemAt(i)).startsWith(texto)) {
                    c.setSelectedIndex(i);
                    return;
                }
            }
        });
    }

    /** A new invoice 0001-0000901 (Nuevo) for JUAN PEREZ QUISPE, found by his DNI. */
    private static frmFacturacion nueva() throws Exception {
        frmFacturacion f = Pantallas.abrir("Ventas", "Facturacion");
        pulsar(f, "btnNuevo");
        javax.swing.JLabel tc = campo(f, "txtTipoCambio");
        // The exchange rate label fills last after Nuevo, so an empty label means the screen is
        // still loading. The wait is up to 200 × 50 ms = 10 s.
        for (int i = 0; i < 200 && tc.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        escribir(f, "TxtCodCliente", "41234567");
        // Enter on the code looks the client up; the name can be checked right after because the
        // press ran on the event thread.
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        assertEquals("JUAN PEREZ QUISPE", ((JTextField) campo(f, "TxtCliente")).getText());
        elegir(f, "cmbSerie", "0001");
        escribir(f, "txtNroComprobante", "0000901");
        escribir(f, "txtIdTienda", "001");
        return f;
    }

    /** Adds the product found by its description, in the quantity given (invoicing, orders). */
    static void linea(Object f, String producto, String cantidad) throws Exception {
        JButton agregar = campo(f, "btnAgregar");
        SwingUtilities.invokeLater(agregar::doClick);
        frmDetalleBusqueda d = esperar(frmDetalleBusqueda.class, w -> true);
        // The grid is first awaited with every product in the table, so the filter typed next acts
        // on the full list.
        filas(d, "tblGridProductos", ((Number) valor("select count(*) from configuracion.producto")).intValue());
        escribir(d, "txtFiltroDes", producto);
        JTable grid = filas(d, "tblGridProductos", 1);
        // Enter is sent only once the tlbConf field is set, polled for up to 5 s.
        for (int i = 0; i < 100 && campo(d, "tlbConf") == null; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        DefaultTableModel m = campo(f, "ModelDetalle");
        tecla(grid, KeyEvent.VK_ENTER);
        JTable t = filas(f, "tblGridDetalle", 1);
        enEdt(() -> {
            // An open cell editor is stopped first so its pending value is committed before the
            // quantity is set through the model.
            if (t.isEditing()) {
                t.getCellEditor().stopCellEditing();
            }
            t.setRowSelectionInterval(0, 0);
            // Column 7 holds the quantity. The totals the tests read follow it, for example 2 ×
            // 1300 = 2,600.00.
            m.setValueAt(cantidad, 0, 7);
        });
    }

    /** Grabar: the box's payment dialog takes the cash received and its confirmation saves the sale. */
    static void cobrar(Object f, String recibido) throws Exception {
        AbstractButton grabar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(grabar::doClick);
        // The dialog is awaited until visible, then its currency and card combos until loaded, up
        // to 10 s.
        frmVisorFacMultiples caja = esperar(frmVisorFacMultiples.class, w -> w.isVisible());
        for (int i = 0; i < 200 && (campo(caja, "cboMoneda") == null || campo(caja, "cboTarjeta") == null); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        escribir(caja, "txtImporteRecibido", recibido);
        // Enter on the amount received adds the single payment row that ModelPag must hold.
        tecla(campo(caja, "txtImporteRecibido"), KeyEvent.VK_ENTER);
        assertEquals(1, ((DefaultTableModel) campo(caja, "ModelPag")).getRowCount());
        AbstractButton ok = campo(caja, "btnGrabar");
        SwingUtilities.invokeLater(ok::doClick);
        JOptionMessage conf = esperar(JOptionMessage.class, w -> w.isVisible());
        // The confirmation's first button accepts. The click is posted and not awaited, so callers
        // next wait for the report viewer the save opens.
        JButton acepta = buscar(conf, JButton.class);
        SwingUtilities.invokeLater(acepta::doClick);
    }

    @Test
    public void ventaAlContadoConMovimientoDeCaja() throws Exception {
        frmFacturacion f = nueva();
        linea(f, "refri", "2");
        // Quantity 2 at 1300 gives 2,600.00, shown with a thousands separator.
        assertEquals("2,600.00", ((JTextField) campo(f, "txtTotal")).getText());
        cobrar(f, "3000.00");
        esperar(JasperViewer.class, w -> true);
        String id = (String) valor("select idfacturacion from ventas.facturacion where serie = '0001' and numero = '0000901'");
        // One string of five fields: receipt number, client id, name, total, and credit state N
        // for a cash sale.
        assertEquals("FAV/0001-0000901 3 JUAN PEREZ QUISPE 2600.00 N", valor("select concat_ws(' ', nro_comprobante, idcliente, cliente,"
                + " total, estado_credito) from ventas.facturacion where idfacturacion = ?", id));
        assertEquals("000001 2.00 1300.00", valor("select concat_ws(' ', idproducto, cantidad, precio) from ventas.det_facturacion"
                + " where idfacturacion = ?", id));
        // Stock of 000001 in warehouse 1 falls from 10 to 8.
        assertEquals(0, new BigDecimal("8").compareTo((BigDecimal) valor("select stock from configuracion.producto_almacen"
                + " where idproducto = '000001' and idalmacen = 1")));
        // One box movement records the 2600.00 as income.
        assertEquals("2600.00 03 1", valor("select concat_ws(' ', ingresos, idformapago, idcaja) from caja.movimientos where idfacturacion = ?", id));
        // The counter moves from the 5 that @After restores to the typed number, 901.
        assertEquals(901, valor("select correlativo from configuracion.series where id_comprobante = '01' and serie = '0001'"));
    }

    /** With the Tienda field left empty the sale moves on the series that gave its number (the session's store's). */
    @Test
    public void sinTiendaLaSerieDelNumeroAvanza() throws Exception {
        // With the counter at 900, the sale's number 901 is the series' next one.
        valor("update configuracion.series set correlativo = 900 where id_comprobante = '01' and serie = '0001' returning 1");
        frmFacturacion f = nueva();
        escribir(f, "txtIdTienda", "");
        linea(f, "refri", "1");
        cobrar(f, "1300.00");
        esperar(JasperViewer.class, w -> true);
        assertEquals(901, valor("select correlativo from configuracion.series where id_comprobante = '01' and serie = '0001'"));
    }

    /** Choosing the series shows its next number on its own, 7 digits wide as the number field takes it. */
    @Test
    public void muestraElSiguienteNumeroDeLaSerie() throws Exception {
        // With the counter at 41 the screen shows 42, padded to seven digits: 0000042.
        valor("update configuracion.series set correlativo = 41 where id_comprobante = '01' and serie = '0001' returning 1");
        frmFacturacion f = abierta();
        elegir(f, "cmbSerie", "0001");
        JTextField nro = campo(f, "txtNroComprobante");
        for (int i = 0; i < 100 && nro.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("0000042", nro.getText());
    }

    /** Quitar takes the removed line's amount out of the totals. */
    @Test
    public void quitarRecalculaLosTotales() throws Exception {
        frmFacturacion f = nueva();
        linea(f, "refri", "2");
        assertEquals("2,600.00", ((JTextField) campo(f, "txtTotal")).getText());
        JButton quitar = campo(f, "btnQuitar");
        // Quitar removes the only line, so the total drops to 0.00.
        responder(quitar::doClick, null);
        assertEquals("0.00", ((JTextField) campo(f, "txtTotal")).getText());
    }

    @Test
    public void sinClienteOSinImporteNoSeGraba() throws Exception {
        frmFacturacion f = Pantallas.abrir("Ventas", "Facturacion");
        pulsar(f, "btnNuevo");
        javax.swing.JLabel tc = campo(f, "txtTipoCambio");
        for (int i = 0; i < 200 && tc.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        JButton grabar = campo(f, "btnAceptar");
        // With no client chosen, Grabar is refused before anything else is checked.
        assertEquals("Seleccione el el cliente", responder(grabar::doClick, null));
        // Windows are closed so that nueva opens a fresh screen.
        cerrarVentanas();
        f = nueva();
        // A line with quantity 0 gives a zero total, which Grabar refuses, and no sale is written.
        linea(f, "refri", "0");
        JButton otra = campo(f, "btnAceptar");
        assertEquals("El importe total no puede esta vacio", responder(otra::doClick, null));
        assertEquals(0L, valor("select count(*) from ventas.facturacion where serie = '0001' and numero = '0000901'"));
    }

    /** On credit: Enter on the credit product (3 instalments) loads its factor, the dialog generates them (F5 to its payments), nothing paid now. */
    @Test
    public void ventaAlCreditoConSusCuotas() throws Exception {
        frmFacturacion f = nueva();
        linea(f, "refri", "2");
        elegir(f, "cmbTVenta", "CREDITO");
        // Choosing CREDITO ticks the credit box.
        assertTrue(((javax.swing.JCheckBox) campo(f, "chkCredito")).isSelected());
        AbstractButton grabar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(grabar::doClick);
        frmVisorFacCreditosMultiple c = esperar(frmVisorFacCreditosMultiple.class, w -> w.isVisible());
        escribir(c, "txtPeriodopagos", "3");
        // Enter on the number of periods loads the credit product's factor, 0.3500.
        tecla(campo(c, "txtPeriodopagos"), KeyEvent.VK_ENTER);
        assertEquals("the credit product's factor", "0.3500", ((JTextField) campo(c, "txtTasaInteres")).getText());
        escribir(c, "txtMesePagoInteres", "0");
        // Enter on the months of interest generates the instalments, one per period: three rows.
        tecla(campo(c, "txtMesePagoInteres"), KeyEvent.VK_ENTER);
        assertEquals(3, ((JTable) campo(c, "tblGridDetalle")).getRowCount());
        javax.swing.KeyStroke f5 = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        // F5 runs through the action bound in the dialog's root pane, moving it on to its
        // payments.
        enEdt(() -> c.getRootPane().getActionForKeyStroke(f5).actionPerformed(new java.awt.event.ActionEvent(c, 0, "F5")));
        for (int i = 0; i < 200 && (campo(c, "cboFPago") == null || campo(c, "cboMoneda") == null || campo(c, "cboTipComp") == null); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        AbstractButton ok = campo(c, "btnGrabar");
        SwingUtilities.invokeLater(ok::doClick);
        // Either the confirmation or an error message may appear; an error fails the test with the
        // message's text.
        JDialog conf = esperar(JDialog.class, w -> w.isVisible() && (w instanceof JOptionMessage || buscar(w, JOptionPane.class) != null));
        if (!(conf instanceof JOptionMessage)) {
            fail(String.valueOf(buscar(conf, JOptionPane.class).getMessage()));
        }
        SwingUtilities.invokeLater(buscar(conf, JButton.class)::doClick);
        esperar(JasperViewer.class, w -> true);
        String id = (String) valor("select idfacturacion from ventas.facturacion where serie = '0001' and numero = '0000901'");
        assertEquals("2600.00 S", valor("select concat_ws(' ', total, estado_credito) from ventas.facturacion where idfacturacion = ?", id));
        // Three pending instalments of 910.00, 2730 in all against the 2600 total, found through
        // the credit's document.
        assertEquals("1 910.00 P;2 910.00 P;3 910.00 P", valor("select string_agg(concat_ws(' ', q.nro_cuota, q.importe, q.estado), ';'"
                + " order by q.nro_cuota) from ventas.cuotas q join ventas.cuentas_xcobrar x using (idcuenta_xcobrar)"
                + " where q.idfacturacion = ? and x.documento = 'FAV/0001-0000901'", id));
        // Nothing is paid now, so there is no box movement.
        assertEquals(0L, valor("select count(*) from caja.movimientos where idfacturacion = ?", id));
    }

    /** On credit with 600 paid now, the Tienda field empty: the receipt that the dialog gives (RBO 0001, its next number) is stored as instalment 0's payment and its series moves on. */
    @Test
    public void ventaAlCreditoConPagoInicial() throws Exception {
        // The receipt series' counter before the sale; the finally block restores it.
        int antes = (Integer) valor("select correlativo from configuracion.series where id_comprobante = '08' and serie = '0001'");
        frmFacturacion f = nueva();
        escribir(f, "txtIdTienda", "");
        linea(f, "refri", "2");
        elegir(f, "cmbTVenta", "CREDITO");
        AbstractButton grabar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(grabar::doClick);
        frmVisorFacCreditosMultiple c = esperar(frmVisorFacCreditosMultiple.class, w -> w.isVisible());
        // 600 paid up front.
        escribir(c, "txtAmotizacion", "600");
        escribir(c, "txtPeriodopagos", "3");
        tecla(campo(c, "txtPeriodopagos"), KeyEvent.VK_ENTER);
        escribir(c, "txtMesePagoInteres", "0");
        tecla(campo(c, "txtMesePagoInteres"), KeyEvent.VK_ENTER);
        javax.swing.KeyStroke f5 = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        enEdt(() -> c.getRootPane().getActionForKeyStroke(f5).actionPerformed(new java.awt.event.ActionEvent(c, 0, "F5")));
        for (int i = 0; i < 200 && (campo(c, "cboFPago") == null || campo(c, "cboMoneda") == null || campo(c, "cboRbo") == null
                || campo(c, "cboTarjeta") == null); i++) {
            Thread.sleep(50);
        }
        elegir(c, "cmbFPago", "EFECTIVO");
        escribir(c, "txtImporteCobrar", "600");
        escribir(c, "txtImporteRecibido", "600");
        tecla(campo(c, "txtImporteRecibido"), KeyEvent.VK_ENTER);
        AbstractButton ok = campo(c, "btnGrabar");
        SwingUtilities.invokeLater(ok::doClick);
        JOptionMessage conf = esperar(JOptionMessage.class, w -> w.isVisible());
        SwingUtilities.invokeLater(buscar(conf, JButton.class)::doClick);
        esperar(JasperViewer.class, w -> true);
        try {
            // The up-front payment is stored as instalment 0 with receipt type 08, series 0001 and
            // the next number, antes + 1.
            assertEquals("600.00 08 0001 " + (antes + 1), valor("select concat_ws(' ', p.monto, p.idtipcomprobante, p.serie, p.nro_documento::integer)"
                    + " from ventas.pagos_cuota p join ventas.cuentas_xcobrar x using (idcuenta_xcobrar) where p.nrocuota = 0"
                    + " and x.documento = 'FAV/0001-0000901'"));
            assertEquals(antes + 1, valor("select correlativo from configuracion.series where id_comprobante = '08' and serie = '0001'"));
        } finally {
            // Deletes that payment and restores the counter even if an assertion failed. @After
            // then removes the rest of the sale.
            valor("with p as (delete from ventas.pagos_cuota where idcuenta_xcobrar in (select idcuenta_xcobrar from ventas.cuentas_xcobrar"
                    + " where documento = 'FAV/0001-0000901') returning 1), s as (update configuracion.series set correlativo = ?"
                    + " where id_comprobante = '08' and serie = '0001' returning 1) select (select count(*) from p) + (select count(*) from s)", antes);
        }
    }

    /** F2 in the reference field bills an approved credit application: its client and its products come in. */
    @Test
    public void f2CargaLaSolicitudDeCredito() throws Exception {
        frmFacturacion f = Pantallas.abrir("Ventas", "Facturacion");
        pulsar(f, "btnNuevo");
        javax.swing.JLabel tc = campo(f, "txtTipoCambio");
        for (int i = 0; i < 200 && tc.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        JTextField ref = campo(f, "txtNrodocRef");
        // Posted, since the F2 press opens the application list that the test waits for.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : ref.getKeyListeners()) {
                k.keyPressed(new KeyEvent(ref, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
            }
        });
        org.elretec.amipro.listados.frmListadoSolicitudCredito v = esperar(org.elretec.amipro.listados.frmListadoSolicitudCredito.class,
                w -> w.isVisible());
        JTable t = campo(v, "tblGridListar");
        enEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            // A double click dispatched through the component's event processing, not handed to
            // each listener in turn.
            t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        JTable det = filas(f, "tblGridDetalle", 1);
        enEdt(() -> { });
        assertEquals("FERRETERIA EL PERNO SAC", ((JTextField) campo(f, "TxtCliente")).getText());
        DefaultTableModel m = campo(f, "ModelDetalle");
        // Columns 1, 3 and 9 of the detail model carry the product code, the description and the
        // 1300.00 value.
        assertEquals("000001 REFRIGERADORA 300L 1300.00", m.getValueAt(0, 1) + " " + m.getValueAt(0, 3) + " " + m.getValueAt(0, 9));
    }

    /** F1 in the reference field bills an order numbered as a sale with lines: the order's own line comes in and is sold. */
    @Test
    public void f1FacturaElPedidoConSusLineas() throws Exception {
        // Takes the id of a sale that has lines and no order yet, so the order gets the same id as
        // a sale with lines.
        String id = (String) valor("select min(idfacturacion) from ventas.det_facturacion where idfacturacion not in (select idpedido from ventas.pedido)");
        valor("insert into ventas.pedido (idpedido, serie, nro_comprobante, idcliente, iddircliente, idpersonal, subtotal, igv, total)"
                + " values (?, '0901', '0000901', '3', '2', '001', 508.47, 91.53, 600) returning 1", id);
        valor("insert into ventas.det_pedido (idpedido, item, idproducto, descripcion, idunimed, cantidad, precio, importe, idlista)"
                + " values (?, 1, '000002', 'COCINA 4 HORNILLAS', '1', 1, 600, 600, '1') returning 1", id);
        try {
            frmFacturacion f = nueva();
            JTextField ref = campo(f, "txtNrodocRef");
            SwingUtilities.invokeLater(() -> {
                for (KeyListener k : ref.getKeyListeners()) {
                    k.keyPressed(new KeyEvent(ref, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
                }
            });
            frmVisorPedidos v = esperar(frmVisorPedidos.class, w -> w.isVisible());
            pulsar(v, "rdbSinAprobar");
            JTable ped = campo(v, "tblGridPedidos");
            int fila = -1;
            // Polls up to 5 s for the row whose second column is that id; fila stays -1 if the row
            // never shows.
            for (int i = 0; i < 100 && fila < 0; i++) {
                Thread.sleep(50);
                for (int r = 0; r < ped.getRowCount(); r++) {
                    fila = id.equals(ped.getValueAt(r, 1)) ? r : fila;
                }
            }
            // One click selects the order and the double click takes it.
            clic(ped, fila, 1);
            clic(ped, fila, 2);
            // the order's client is looked up by a number, which the client codes (text) never match: the screen asks for him
            frmListadoClientes c = esperar(frmListadoClientes.class, w -> true);
            JTable clientes = campo(c, "tblGridCliente");
            for (int i = 0; i < 100 && clientes.getRowCount() == 0; i++) {
                Thread.sleep(50);
            }
            escribir(c, "txtFiltrar", "perez");
            filas(c, "tblGridCliente", 1);
            enEdt(() -> {
                clientes.setRowSelectionInterval(0, 0);
                for (java.awt.event.MouseListener l : clientes.getMouseListeners()) {
                    l.mousePressed(new java.awt.event.MouseEvent(clientes, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
                }
            });
            JTable dir = filas(c, "tblGridDireccion", 1);
            enEdt(() -> dir.setRowSelectionInterval(0, 0));
            // Enter on the selected address confirms the client, and the order's line comes in.
            tecla(dir, KeyEvent.VK_ENTER);
            filas(f, "tblGridDetalle", 1);
            enEdt(() -> { });
            DefaultTableModel m = campo(f, "ModelDetalle");
            // Columns 1, 3, 7 and 9: code, description, quantity 1.0 and 600.0, as the order
            // stored them.
            assertEquals("000002 COCINA 4 HORNILLAS 1.0 600.0", m.getValueAt(0, 1) + " " + m.getValueAt(0, 3) + " " + m.getValueAt(0, 7)
                    + " " + m.getValueAt(0, 9));
            // the order's totals are its own until a line is edited: the quantity typed again computes them
            JTable t = campo(f, "tblGridDetalle");
            enEdt(() -> {
                t.setRowSelectionInterval(0, 0);
                // The quantity goes through the table's cell editor, as typing would, not straight
                // into the model.
                t.editCellAt(0, 7);
                ((JTextField) t.getEditorComponent()).setText("1");
                t.getCellEditor().stopCellEditing();
            });
            // 1 × 600 gives 600.00 once recomputed.
            assertEquals("600.00", ((JTextField) campo(f, "txtTotal")).getText());
            cobrar(f, "600.00");
            esperar(JasperViewer.class, w -> true);
            assertEquals("000002 1.00 600.00", valor("select string_agg(concat_ws(' ', d.idproducto, d.cantidad, d.precio), ';')"
                    + " from ventas.det_facturacion d join ventas.facturacion x using (idfacturacion) where x.serie = '0001' and x.numero = '0000901'"));
        } finally {
            // The order's lines go before the order, and 000002's stock goes back to 5.
            valor("with d as (delete from ventas.det_pedido where idpedido = ? returning 1) select count(*) from d", id);
            valor("with p as (delete from ventas.pedido where idpedido = ? returning 1),"
                    + " s as (update configuracion.producto_almacen set stock = 5 where idproducto = '000002' returning 1)"
                    + " select (select count(*) from p) + (select count(*) from s)", id);
        }
    }

    /** Nuevo, and the screen's reference exchange rate loaded (its last step). */
    private static frmFacturacion abierta() throws Exception {
        frmFacturacion f = Pantallas.abrir("Ventas", "Facturacion");
        pulsar(f, "btnNuevo");
        javax.swing.JLabel tc = campo(f, "txtTipoCambio");
        for (int i = 0; i < 200 && tc.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        return f;
    }

    /** Guias Pendientes: a sale guide of the store not yet billed fills the sale's header (client, ubigeo, zone, route, payment) and lines. */
    @Test
    public void guiaPendienteLlenaLaVenta() throws Exception {
        // A sale-type guide of store 001, not yet billed, for client 3 at address 2, with one line
        // of 000001.
        valor("insert into almacen.guiaremision (idguiaremision, nro_comprobante, nombre, nro_documento, tipo_guia, idtipcomprobante, serie,"
                + " correlativo, tip_comprobante, idtienda, idcliente, iddircliente, idpersonal, subtotal, igv, total, importe_bruto) values"
                + " ('901', 'GRE/G001-00000901', 'JUAN PEREZ QUISPE', '41234567', 'V', '09', 'G001', '00000901', 'GRE', '001', '3', '2', '001',"
                + " 50, 9, 59, 59) returning 1");
        valor("insert into almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, cantidad, idunimed, precio)"
                + " values ('901', 1, '000001', 'REFRIGERADORA 300L', 1, 1, 59) returning 1");
        try {
            frmFacturacion f = abierta();
            JButton guias = campo(f, "jButton1");
            SwingUtilities.invokeLater(guias::doClick);
            org.elretec.amipro.almacen.frmGuiaspendientesFact v = esperar(org.elretec.amipro.almacen.frmGuiaspendientesFact.class, w -> w.isVisible());
            JTable t = filas(v, "tblGridGuias", 1);
            // Ticking column 0 marks the guide to bring in.
            enEdt(() -> t.setValueAt(true, 0, 0));
            JButton ok = campo(v, "btnAceptar");
            SwingUtilities.invokeLater(ok::doClick);
            filas(f, "tblGridDetalle", 1);
            enEdt(() -> { });
            assertEquals("JUAN PEREZ QUISPE 150101", ((JTextField) campo(f, "TxtCliente")).getText() + " "
                    + ((JTextField) campo(f, "txtIdUbigeo")).getText());
            // Zone 0001, route 1 and payment form 03 come from the guide.
            assertEquals("0001 1 03", ((org.amipro.TableModel.ComboBoxDataModel) campo(f, "cboZona")).getSelectedValue() + " "
                    + ((org.amipro.TableModel.ComboBoxDataModel) campo(f, "cboRuta")).getSelectedValue() + " "
                    + ((org.amipro.TableModel.ComboBoxDataModel) campo(f, "cboFPago")).getSelectedValue());
            assertEquals("0.00", ((JTextField) campo(f, "txtTotdscto")).getText());
            assertEquals("000001", ((DefaultTableModel) campo(f, "ModelDetalle")).getValueAt(0, 1));
        } finally {
            valor("with d as (delete from almacen.det_guiaremision where idguiaremision = '901' returning 1)"
                    + " select count(*) from d");
            valor("delete from almacen.guiaremision where idguiaremision = '901' returning 1");
        }
    }

    /** Back loads a saved document into the screen: its lines with each unit's value and minimum (the quantity check reads them). */
    @Test
    public void atrasCargaUnDocumentoConSusLineas() throws Exception {
        frmFacturacion f = abierta();
        pulsar(f, "btnBack");
        // nroMovimiento holds the loaded document's id, which the queries below use.
        String id = campo(f, "nroMovimiento");
        DefaultTableModel m = campo(f, "ModelDetalle");
        assertEquals(((Number) valor("select count(*) from ventas.det_facturacion where idfacturacion = ?", id)).intValue(), m.getRowCount());
        assertEquals(valor("select descripcion from ventas.det_facturacion where idfacturacion = ? and item = 1", id), m.getValueAt(0, 3));
        // Columns 26 and 27 hold the unit's value and minimum; on the first line they read 1 and
        // 0.
        assertEquals("1 0", m.getValueAt(0, 26) + " " + m.getValueAt(0, 27));
    }
}
