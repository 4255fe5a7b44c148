/*
 * Drives the Pedidos screen end to end through the Pantallas helpers and checks both the widgets
 * and the rows written to the ventas tables. nuevo builds a shared order that the saving,
 * splitting and credit tests start from: client 41234567, number 0000901, one line of two units at
 * 1300.00. cotizacionElegida instead loads a quotation's lines through the F1 list. The credit
 * tests pass through frmGenCuotasPagos before the order is saved. After each test the windows are
 * closed, the lines, instalments and row of order 0000901 are deleted, and the series counter of
 * comprobante 23 is set back to 0, so each test starts from the same data.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Pedidos: an order for a registered client, its line from the product search, saved. */
public class frmPedidosTest {

    @BeforeClass
    public static void catalogos() {
        // Uses the same catalogue setup as the invoicing tests, once before all tests of this
        // class.
        frmFacturacionTest.catalogos();
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Deletes the order's lines and instalments in a statement of their own, while the pedido
        // row is still there for p to find them; the select only gives valor a result to return.
        valor("with p as (select idpedido from ventas.pedido where nro_comprobante = '0000901'),"
                + " d as (delete from ventas.det_pedido where idpedido in (select * from p) returning 1),"
                + " q as (delete from ventas.cuotas where idpedido in (select * from p) returning 1)"
                + " select (select count(*) from d) + (select count(*) from q)");
        // The order row goes last, and the series of comprobante 23 is set back to 0 in the same
        // statement, so its counter starts from 0 again for the next test.
        valor("with p as (delete from ventas.pedido where nro_comprobante = '0000901' returning 1),"
                + " s as (update configuracion.series set correlativo = 0 where id_comprobante = '23' returning 1) select count(*) from p, s");
    }

    /** Nuevo, the client by his DNI, the order's number and the salesman, one line of two refrigerators. */
    static frmPedidos nuevo() throws Exception {
        frmPedidos f = Pantallas.abrir("Ventas", "Pedidos");
        pulsar(f, "jButton2");
        // After jButton2, waits up to 200 × 50 ms = 10 s for campo to find both cboZona and
        // cboRuta, and goes on either way once the time is up.
        for (int i = 0; i < 200 && (campo(f, "cboZona") == null || campo(f, "cboRuta") == null); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        escribir(f, "TxtCodCliente", "41234567");
        // Enter on the client code looks the client up; the assertion below checks that the name
        // field was filled from DNI 41234567.
        frmFacturacionTest.tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        assertEquals("JUAN PEREZ QUISPE", ((JTextField) campo(f, "TxtCliente")).getText());
        escribir(f, "txtNropedio", "0000901");
        escribir(f, "txtCodPersonal", "001");
        // op_det is static, so this value is set on the class, for every frmPedidos, before the
        // line is added.
        frmPedidos.op_det = 1;
        // Adds the line through the invoicing tests' product search, with the text refri and
        // quantity 2.
        frmFacturacionTest.linea(f, "refri", "2");
        javax.swing.table.DefaultTableModel m = campo(f, "ModelDetalle");
        // Column 9 takes the unit price; with quantity 2 the total becomes 2 × 1300.00 = 2,600.00,
        // shown with a thousands separator.
        enEdt(() -> m.setValueAt("1300.00", 0, 9));
        assertEquals("2,600.00", ((JTextField) campo(f, "txtTotal")).getText());
        return f;
    }

    @Test
    public void grabaUnPedido() throws Exception {
        frmPedidos f = nuevo();
        JButton grabar = campo(f, "btnAceptar");
        // responder clicks Grabar, answers Yes to the confirmation and returns its text for the
        // check.
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).startsWith("Está a punto de confirmar el pedido"));
        enEdt(() -> { });
        // Expected: series 0001, client id 3, total 2600.00, and 0 for both estado_credito and
        // facturado, where the credit test expects estado_credito 1.
        assertEquals("0001 3 2600.00 0 0", valor("select concat_ws(' ', serie, idcliente, total, estado_credito, facturado)"
                + " from ventas.pedido where nro_comprobante = '0000901'"));
        // The one saved line: product 000001, quantity 2.00 at 1300.00.
        assertEquals("000001 2.00 1300.00", valor("select concat_ws(' ', d.idproducto, d.cantidad, d.precio) from ventas.det_pedido d"
                + " join ventas.pedido p using (idpedido) where p.nro_comprobante = '0000901'"));
    }

    /** One of the two refrigerators split off to a line of its own: both lines keep the product, its warehouse and price. */
    @Test
    public void separaUnaUnidadEnOtraLinea() throws Exception {
        frmPedidos f = nuevo();
        javax.swing.JTable t = campo(f, "tblGridDetalle");
        enEdt(() -> t.setRowSelectionInterval(0, 0));
        JTextField sep = campo(f, "txtValSeparar");
        sep.setText("1");
        // Only the field's first key listener gets the Enter, with 1 as the amount to split off
        // the selected row; the confirmation is answered Yes.
        assertTrue(responder(() -> sep.getKeyListeners()[0].keyPressed(new KeyEvent(sep, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER,
                KeyEvent.CHAR_UNDEFINED)), JOptionPane.YES_OPTION).startsWith("Está seguro de separar"));
        // Splitting moves a unit between lines, so the total stays 2,600.00.
        assertEquals("2,600.00", ((JTextField) campo(f, "txtTotal")).getText());
        responder(((JButton) campo(f, "btnAceptar"))::doClick, JOptionPane.YES_OPTION);
        enEdt(() -> { });
        // After saving, two lines of one unit each, both product 000001, warehouse 1, price
        // 1300.00; string_agg has no order by, which does not matter since both lines read alike.
        assertEquals("000001 1 1.00 1300.00;000001 1 1.00 1300.00", valor("select string_agg(concat_ws(' ', d.idproducto, d.idalmacen,"
                + " d.cantidad, d.precio), ';') from ventas.det_pedido d join ventas.pedido p using (idpedido) where p.nro_comprobante = '0000901'"));
    }

    /** F1 on the quotation's number, the quotation picked in its list: the order's grid takes the quotation's lines. */
    @Test
    public void tomaLasLineasDeLaCotizacionElegida() throws Exception {
        javax.swing.table.DefaultTableModel m = cotizacionElegida("2");
        assertEquals(1, m.getRowCount());
        // Columns 1, 3, 7 and 9 hold the code, description, quantity and price of the one line of
        // quotation 2.
        assertEquals("P0002 JUEGO DE BROCAS 10 PZS 2.0 59.0", m.getValueAt(0, 1) + " " + m.getValueAt(0, 3) + " " + m.getValueAt(0, 7)
                + " " + m.getValueAt(0, 9));
    }

    /** The lines of quotation 1 (IGV 67.12 and 22.88) take its IGV percentage, 18. */
    @Test
    public void tomaElPorcentajeDeIgvDeLaCotizacion() throws Exception {
        javax.swing.table.DefaultTableModel m = cotizacionElegida("1");
        // Both lines of quotation 1 read 18.0 in the IGV percentage column.
        assertEquals("18.0 18.0", m.getValueAt(0, frmPedidos.COLUMNA_PORCENT_IGV) + " " + m.getValueAt(1, frmPedidos.COLUMNA_PORCENT_IGV));
    }

    /** Nuevo, F1 on the quotation's number and the quotation picked in its list; the order's grid. */
    private static javax.swing.table.DefaultTableModel cotizacionElegida(String id) throws Exception {
        frmPedidos f = Pantallas.abrir("Ventas", "Pedidos");
        pulsar(f, "jButton2");
        // Here the wait is for cboZona and idAlmpred, up to 10 s, before F1 is pressed.
        for (int i = 0; i < 200 && (campo(f, "cboZona") == null || campo(f, "idAlmpred") == null); i++) {
            Thread.sleep(50);
        }
        JTextField nro = campo(f, "txtNroCotizacion");
        // F1 is queued with invokeLater rather than run through enEdt, so the test thread stays
        // free to wait for the quotation list that the key opens.
        javax.swing.SwingUtilities.invokeLater(() -> {
            for (java.awt.event.KeyListener k : nro.getKeyListeners()) {
                k.keyPressed(new KeyEvent(nro, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        org.elretec.amipro.listados.frmListadoCotizacionesVentas v = esperar(org.elretec.amipro.listados.frmListadoCotizacionesVentas.class,
                w -> w.isShowing());
        javax.swing.JTable cotizaciones = Clics.filas(v, "tblGridOrdenes", 2);
        // Only the first two rows are looked at: row 0 if its first cell equals id, otherwise row
        // 1; for id 2 with quotation 1 on top, row 1 gets the clic with 2.
        Clics.clic(cotizaciones, id.equals(cotizaciones.getValueAt(0, 0)) ? 0 : 1, 2);
        enEdt(() -> { });
        // Choosing a quotation writes its number into txtNroCotizacion.
        assertEquals(id, nro.getText());
        return campo(f, "ModelDetalle");
    }

    /** On credit, Grabar first opens the instalments (frmGenCuotasPagos); Grabar again saves them with the order. */
    @Test
    public void pedidoAlCreditoConSusCuotas() throws Exception {
        frmPedidos f = nuevo();
        // Choosing CREDITO as the sale type also ticks chkCredito.
        frmFacturacionTest.elegir(f, "cmbTVenta", "CREDITO");
        assertTrue(((javax.swing.JCheckBox) campo(f, "chkCredito")).isSelected());
        JButton grabar = campo(f, "btnAceptar");
        // On credit, the first Grabar, once confirmed, opens the instalments window instead of
        // saving.
        responder(grabar::doClick, JOptionPane.YES_OPTION);
        frmGenCuotasPagos c = esperar(frmGenCuotasPagos.class, w -> w.isVisible());
        // Two instalments, rate 0 and 0 months of interest.
        escribir(c, "txtPeriodopagos", "2");
        escribir(c, "txtTasaInteres", "0");
        escribir(c, "txtMesePagoInteres", "0");
        pulsar(c, "btnAgregar");
        assertEquals(2, ((javax.swing.JTable) campo(c, "tblGridDetalle")).getRowCount());
        pulsar(c, "jButton1");
        // After jButton1 in the instalments window, the order is still not saved.
        assertEquals(0L, valor("select count(*) from ventas.pedido where nro_comprobante = '0000901'"));
        // The second Grabar, confirmed, saves the order together with its instalments.
        responder(grabar::doClick, JOptionPane.YES_OPTION);
        enEdt(() -> { });
        assertEquals("0001 3 2600.00 1", valor("select concat_ws(' ', serie, idcliente, total, estado_credito) from ventas.pedido"
                + " where nro_comprobante = '0000901'"));
        // 2600.00 over 2 instalments with no interest gives 1300.00 each, both in state P, ordered
        // by instalment number.
        assertEquals("1 1300.00 P;2 1300.00 P", valor("select string_agg(concat_ws(' ', q.nro_cuota, q.importe, q.estado), ';' order by q.nro_cuota)"
                + " from ventas.cuotas q join ventas.pedido p using (idpedido) where p.nro_comprobante = '0000901'"));
    }

    /** A new order on credit: Grabar, confirmed, opens its instalments. */
    private static frmGenCuotasPagos cuotasAlCredito() throws Exception {
        frmPedidos f = nuevo();
        frmFacturacionTest.elegir(f, "cmbTVenta", "CREDITO");
        responder(((JButton) campo(f, "btnAceptar"))::doClick, JOptionPane.YES_OPTION);
        return esperar(frmGenCuotasPagos.class, w -> w.isVisible());
    }

    /** An instalment whose interest reads 1,040.00 (factor 0.9): editing its capital recomputes its amount. */
    @Test
    public void editarElCapitalDeUnaCuotaConInteresDeMilOMas() throws Exception {
        frmGenCuotasPagos c = cuotasAlCredito();
        escribir(c, "txtPeriodopagos", "2");
        // Rate 0.9 over 12 months on 2 instalments.
        escribir(c, "txtTasaInteres", "0.9");
        escribir(c, "txtMesePagoInteres", "12");
        pulsar(c, "btnAgregar");
        javax.swing.JTable t = campo(c, "tblGridDetalle");
        // Column 3 reads the interest, formatted with a thousands separator.
        assertEquals("1,040.00", t.getValueAt(0, 3));
        enEdt(() -> t.setValueAt("1200", 0, 2));
        // Column 4 is recomputed from the new capital plus the interest, 1200 + 1040.00 = 2240.0,
        // this time with no formatting.
        assertEquals("2240.0", t.getValueAt(0, 4));
    }

    /** With the T.E.A. instalments (flag 15 off), the initial payment left empty: Agregar builds the two instalments. */
    @Test
    public void cuotasTeaConLaInicialVacia() throws Exception {
        // Turns flag 15 off for this test only.
        valor("with u as (update sistema.flag_config set operacion = false where idflagconfig = 15 returning 1) select count(*) from u");
        try {
            // The initial payment field is never written, so it stays as the window leaves it.
            frmGenCuotasPagos c = cuotasAlCredito();
            escribir(c, "txtPeriodopagos", "2");
            escribir(c, "txtTasaInteres", "0");
            escribir(c, "txtMesePagoInteres", "0");
            pulsar(c, "btnAgregar");
            assertEquals(2, ((javax.swing.JTable) campo(c, "tblGridDetalle")).getRowCount());
        } finally {
            // In finally, so flag 15 is back on even when an assertion fails.
            valor("with u as (update sistema.flag_config set operacion = true where idflagconfig = 15 returning 1) select count(*) from u");
        }
    }
}
