/*
 * Checks SALDOS INICIALES DE CLIENTES, where sales made before the system are entered both as cash
 * and on credit with instalments. abrir starts a new entry and waits until the combos and the
 * Agregar button are ready. cuotas fills a credit sale and opens the instalment window, and
 * alCredito completes its instalments, turning down every initial amount but the last. The tests
 * then read the saved sale, its instalments and the initial payment back through SQL. borrar
 * removes sales 0000900 and 0000901 and everything that hangs from them after each test. The local
 * esperar polls for a condition, while a call with a window class goes to Pantallas.esperar.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.configuracion.BuscarProducto;
import org.junit.After;
import org.junit.Test;

/** SALDOS INICIALES DE CLIENTES: a sale made before the system, saved without moving stock. */
public class frmIngSaldosInicialesTest {

    /**
     * The shared FROM and WHERE tail for the series row of store 001, comprobante 08, serie 0001.
     * cuotas appends a select list to it to work out the number the instalment window should show.
     */
    private static final String RBO = " from configuracion.series where idtienda = '001' and id_comprobante = '08' and serie = '0001'";

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        String f = "(select idfacturacion from ventas.facturacion where serie = '0001' and numero in ('0000900', '0000901'))";
        // Deletes happen in dependency order: first the payments on the instalments, then the
        // instalments and their receivables, then the sale lines, and last the sales.
        valor("with d as (delete from ventas.pagos_cuota where idcuenta_xcobrar in (select idcuenta_xcobrar from ventas.cuotas"
                + " where idfacturacion in " + f + ") returning 1) select count(*) from d");
        // The receivables are found through the ids that the instalment delete returns. Inside one
        // statement, every CTE sees the same snapshot, so a second select on cuotas would still
        // see the rows being deleted.
        valor("with d as (delete from ventas.cuotas where idfacturacion in " + f + " returning idcuenta_xcobrar),"
                + " c as (delete from ventas.cuentas_xcobrar where idcuenta_xcobrar in (select idcuenta_xcobrar from d) returning 1) select count(*) from c");
        valor("with d as (delete from ventas.det_facturacion where idfacturacion in (select idfacturacion from ventas.facturacion"
                + " where serie = '0001' and numero in ('0000900', '0000901')) returning 1) select count(*) from d");
        valor("with d as (delete from ventas.facturacion where serie = '0001' and numero in ('0000900', '0000901') returning 1) select count(*) from d");
    }

    /**
     * Polls up to 100 × 50 ms, about 5 seconds, and returns quietly on timeout, leaving the
     * caller's assertions to fail.
     */
    private static void esperar(java.util.function.BooleanSupplier listo) throws Exception {
        for (int i = 0; i < 100 && !listo.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private static frmIngSaldosIniciales abrir() throws Exception {
        frmIngSaldosIniciales f = Pantallas.abrir("Ventas", "SALDOS INICIALES DE CLIENTES");
        AbstractButton agregar = campo(f, "btnAgregar");
        pulsar(f, "btnNuevo");
        JComboBox ventas = campo(f, "cmbTVenta");
        JComboBox tipos = campo(f, "cmbTipComp");
        // The screen counts as ready once Agregar is enabled, both combos hold their
        // ComboBoxDataModel and the document type shows FAV.
        esperar(() -> agregar.isEnabled() && ventas.getModel() instanceof ComboBoxDataModel && tipos.getModel() instanceof ComboBoxDataModel
                && "FAV".equals(String.valueOf(tipos.getSelectedItem())));
        return f;
    }

    private static void tecla(Object f, String campo, int codigo) throws Exception {
        JTextField t = campo(f, campo);
        enEdt(BuscarProducto.pulsacion(t, codigo));
    }

    @Test
    public void grabaUnSaldoInicialSinMoverElStock() throws Exception {
        // The stock is read before the sale so it can be compared after the save; an opening
        // balance must not change it.
        Object stock = valor("select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = 1");
        frmIngSaldosIniciales f = abrir();
        escribir(f, "TxtCodCliente", "41234567");
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        escribir(f, "txtSerie", "0001");
        escribir(f, "txtNroComprobante", "0000900");
        escribir(f, "txtCodPersonal", "002");
        tecla(f, "txtCodPersonal", KeyEvent.VK_ENTER);
        // Agregar is queued with invokeLater because it opens the product search, where
        // BuscarProducto.elegir picks COCINA.
        SwingUtilities.invokeLater(((AbstractButton) campo(f, "btnAgregar"))::doClick);
        BuscarProducto.elegir("COCINA");
        // An empty task on the event thread flushes the pending updates, so the grid already holds
        // the line.
        enEdt(() -> { });
        JTable grid = campo(f, "tblGridDetalle");
        assertEquals(1, grid.getRowCount());
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            // Column 5 is the quantity; 1 × 600.00 gives the expected total.
            grid.getModel().setValueAt("1", 0, 5);
        });
        assertEquals("600.00", ((JTextField) campo(f, "txtTotal")).getText());
        pulsar(f, "btnAceptar");
        // The save may finish after the click returns, so this polls until the sale row exists.
        esperar(() -> {
            try {
                return valor("select total from ventas.facturacion where serie = '0001' and numero = '0000900'") != null;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(new BigDecimal("600.00"), valor("select total from ventas.facturacion where serie = '0001' and numero = '0000900'"));
        assertEquals("JUAN PEREZ QUISPE", valor("select f.cliente from ventas.facturacion f join ventas.det_facturacion d"
                + " on d.idfacturacion = f.idfacturacion and d.idproducto = '000002' where f.serie = '0001' and f.numero = '0000900'"));
        assertEquals(stock, valor("select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = 1"));
    }

    /** A credit sale of cantidad COCINA (600.00 each), numero nro: Grabar opens its instalments. */
    private static frmIngCuotasSaldosIniciales cuotas(frmIngSaldosIniciales f, String nro, String cantidad) throws Exception {
        JComboBox ventas = campo(f, "cmbTVenta");
        enEdt(() -> {
            // The loop does not stop at the first match, so the last item starting with CREDITO is
            // the one selected. Selecting it is expected to tick chkCredito.
            for (int i = 0; i < ventas.getItemCount(); i++) {
                if (String.valueOf(ventas.getItemAt(i)).startsWith("CREDITO")) {
                    ventas.setSelectedIndex(i);
                }
            }
        });
        assertTrue(((AbstractButton) campo(f, "chkCredito")).isSelected());
        escribir(f, "txtDiasCredito", "30");
        escribir(f, "TxtCodCliente", "41234567");
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        escribir(f, "txtSerie", "0001");
        escribir(f, "txtNroComprobante", nro);
        escribir(f, "txtCodPersonal", "002");
        tecla(f, "txtCodPersonal", KeyEvent.VK_ENTER);
        SwingUtilities.invokeLater(((AbstractButton) campo(f, "btnAgregar"))::doClick);
        BuscarProducto.elegir("COCINA");
        enEdt(() -> { });
        JTable grid = campo(f, "tblGridDetalle");
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            grid.getModel().setValueAt(cantidad, 0, 5);
        });
        SwingUtilities.invokeLater(((AbstractButton) campo(f, "btnAceptar"))::doClick);
        frmIngCuotasSaldosIniciales c = Pantallas.esperar(frmIngCuotasSaldosIniciales.class, w -> w.isVisible());
        // Waits until the instalment window shows the series counter plus one, padded to seven
        // digits. For example, a correlativo of 5 gives "0000006".
        esperar(() -> {
            try {
                return ((JTextField) campo(c, "txtNroComprobante")).getText().equals(valor("select lpad((correlativo + 1)::text, 7, '0')" + RBO));
            } catch (Exception e) {
                return false;
            }
        });
        return c;
    }

    /** A credit sale of cantidad COCINA (600.00 each), numero nro, 3 instalments after the initial payment: the last of iniciales, the others turned down at the confirmation. */
    private static void alCredito(frmIngSaldosIniciales f, String nro, String cantidad, String... iniciales) throws Exception {
        frmIngCuotasSaldosIniciales c = cuotas(f, nro, cantidad);
        // Each pass types an initial amount, 3 periods and 0 interest months, which yields 4 rows:
        // instalment 0 plus three more.
        for (int i = 0; i < iniciales.length; i++) {
            escribir(c, "txtAmotizacion", iniciales[i]);
            escribir(c, "txtPeriodopagos", "3");
            tecla(c, "txtPeriodopagos", KeyEvent.VK_ENTER);
            escribir(c, "txtMesePagoInteres", "0");
            tecla(c, "txtMesePagoInteres", KeyEvent.VK_ENTER);
            assertEquals(4, ((JTable) campo(c, "tblGridDetalle")).getRowCount());
            escribir(c, "txtImporteRecibido", iniciales[i]);
            SwingUtilities.invokeLater(((AbstractButton) campo(c, "btnAceptar"))::doClick);
            // Waits for any dialog that is either a JOptionMessage or contains a JOptionPane. The
            // assertion below then requires the confirmation, and if it fails it shows the other
            // pane's content.
            javax.swing.JDialog conf = Pantallas.esperar(javax.swing.JDialog.class, w -> w instanceof org.elretec.amipro.utilidades.JOptionMessage
                    || buscar(w, javax.swing.JOptionPane.class) != null);
            assertTrue(String.valueOf(buscar(conf, javax.swing.JOptionPane.class)), conf instanceof org.elretec.amipro.utilidades.JOptionMessage);
            // Every attempt except the last is closed without confirming; the last is confirmed
            // through the first button of its dialog.
            SwingUtilities.invokeLater(i < iniciales.length - 1 ? conf::dispose : buscar(conf, javax.swing.JButton.class)::doClick);
        }
        // Polls until the sale has instalments in the database, so the callers can read them
        // straight away.
        esperar(() -> {
            try {
                return valor("select 1 from ventas.facturacion f join ventas.cuotas q using (idfacturacion) where f.serie = '0001' and f.numero = '" + nro + "'") != null;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static String cuotas(String nro) throws Exception {
        // Builds one string per sale, with one "number amount amortised state" entry per
        // instalment, joined by ';' in instalment order.
        return (String) valor("select string_agg(concat_ws(' ', q.nro_cuota, q.importe, q.amortizacion, q.estado), ';' order by q.nro_cuota)"
                + " from ventas.cuotas q join ventas.facturacion f using (idfacturacion) where f.serie = '0001' and f.numero = '" + nro + "'");
    }

    private static String pago(String nro) throws Exception {
        // Lists the payments made on instalment 0 as "amount serie" entries.
        return (String) valor("select string_agg(concat_ws(' ', p.monto, p.serie), ';') from ventas.pagos_cuota p join ventas.cuotas q"
                + " using (idcuenta_xcobrar) join ventas.facturacion f on f.idfacturacion = q.idfacturacion where q.nro_cuota = 0 and f.serie = '0001' and f.numero = '" + nro + "'");
    }

    @Test
    public void grabaUnSaldoInicialAlCreditoConSusCuotas() throws Exception {
        alCredito(abrir(), "0000900", "1", "100");
        String sql = "select concat_ws(' ', f.total, f.estado_credito, x.importe) from ventas.facturacion f join ventas.cuentas_xcobrar x"
                + " on x.idcuenta_xcobrar in (select idcuenta_xcobrar from ventas.cuotas where idfacturacion = f.idfacturacion)"
                + " where f.serie = '0001' and f.numero = '0000900'";
        assertEquals("600.00 S 600.00", valor(sql));
        assertEquals("the initial payment, instalment 0's", "100.00 0001", pago("0000900"));
        assertEquals("0 100.00 100.00 C;1 175.00 0.00 P;2 175.00 0.00 P;3 175.00 0.00 P", cuotas("0000900"));
    }

    @Test
    public void unaSegundaVentaAlCreditoGrabaSusPropiosMontos() throws Exception {
        frmIngSaldosIniciales f = abrir();
        alCredito(f, "0000900", "1", "100");
        AbstractButton agregar = campo(f, "btnAgregar");
        JTable grid = campo(f, "tblGridDetalle");
        esperar(() -> agregar.isEnabled() && grid.getRowCount() == 0);
        alCredito(f, "0000901", "2", "200");
        assertEquals("200.00 0001", pago("0000901"));
        // One COCINA at 100 gave 175.00 instalments, and two at 200 give 350.00. The doubled
        // figures show that nothing from the first sale carried over into the second.
        assertEquals("0 200.00 200.00 C;1 350.00 0.00 P;2 350.00 0.00 P;3 350.00 0.00 P", cuotas("0000901"));
    }

    @Test
    public void unIntentoRechazadoNoDejaSusMontosAlSiguiente() throws Exception {
        // The turned-down 50 must leave no trace: the only payment recorded is the 100 that was
        // confirmed.
        alCredito(abrir(), "0000900", "1", "50", "100");
        assertEquals("100.00 0001", pago("0000900"));
    }

    @Test
    public void sinClienteNoSeGraba() throws Exception {
        frmIngSaldosIniciales f = abrir();
        assertEquals("Seleccione el Cliente", responder(((AbstractButton) campo(f, "btnAceptar"))::doClick, null));
    }

    /** The days between the instalments' dates in the grid. */
    private static String dias(frmIngCuotasSaldosIniciales c) throws Exception {
        javax.swing.table.TableModel m = ((JTable) campo(c, "tblGridDetalle")).getModel();
        StringBuilder dias = new StringBuilder();
        // Compares each row with the one before it, using the dates in column 1 as LocalDate. Four
        // rows therefore give three numbers, each followed by a space.
        for (int i = 1; i < m.getRowCount(); i++) {
            dias.append(java.time.temporal.ChronoUnit.DAYS.between(new java.sql.Date(((java.util.Date) m.getValueAt(i - 1, 1)).getTime()).toLocalDate(),
                    new java.sql.Date(((java.util.Date) m.getValueAt(i, 1)).getTime()).toLocalDate())).append(' ');
        }
        return dias.toString();
    }

    /**
     * A days cell edited in the instalments: each date is the previous row's plus its own days, also
     * when Grabar opens them again after the save failed (the number is taken).
     */
    @Test
    public void losDiasEditadosCuentanDesdeLaCuotaAnterior() throws Exception {
        frmIngSaldosIniciales f = abrir();
        // Number 0000003 already exists, so the save that follows is expected to fail.
        frmIngCuotasSaldosIniciales c = cuotas(f, "0000003", "1");
        escribir(c, "txtAmotizacion", "100");
        escribir(c, "txtPeriodopagos", "3");
        tecla(c, "txtPeriodopagos", KeyEvent.VK_ENTER);
        escribir(c, "txtMesePagoInteres", "0");
        tecla(c, "txtMesePagoInteres", KeyEvent.VK_ENTER);
        javax.swing.table.TableModel m = ((JTable) campo(c, "tblGridDetalle")).getModel();
        assertEquals(4, m.getRowCount());
        // Setting row 2's days (column 7) to 15 moves only that row's date. Row 3 stays 30 days
        // after it, which gives "30 15 30 ".
        enEdt(() -> m.setValueAt("15", 2, 7));
        assertEquals("30 15 30 ", dias(c));
        escribir(c, "txtImporteRecibido", "100");
        SwingUtilities.invokeLater(((AbstractButton) campo(c, "btnAceptar"))::doClick);
        javax.swing.JDialog conf = Pantallas.esperar(org.elretec.amipro.utilidades.JOptionMessage.class, w -> true);
        // The confirmation is accepted, and the message that follows reports that the number
        // already exists.
        assertTrue(responder(buscar(conf, javax.swing.JButton.class)::doClick, null).contains("ya existe"));
        SwingUtilities.invokeLater(((AbstractButton) campo(f, "btnAceptar"))::doClick);
        // Grabar opens a new instalment window, told apart from the failed one by identity.
        frmIngCuotasSaldosIniciales otra = Pantallas.esperar(frmIngCuotasSaldosIniciales.class, w -> w != c);
        javax.swing.table.TableModel m2 = ((JTable) campo(otra, "tblGridDetalle")).getModel();
        assertEquals(4, m2.getRowCount());
        enEdt(() -> m2.setValueAt("10", 3, 7));
        // The new window still has 15 days on row 2, and editing row 3 to 10 counts from it.
        assertEquals("30 15 10 ", dias(otra));
    }

    /** With the T.E.A. instalments (flag 15 off), Enter on the months builds the 3 instalments. */
    @Test
    public void cuotasTea() throws Exception {
        // Flag 15 is switched off only for this test, and the finally block turns it back on even
        // when an assertion fails.
        valor("with u as (update sistema.flag_config set operacion = false where idflagconfig = 15 returning 1) select count(*) from u");
        try {
            frmIngCuotasSaldosIniciales c = cuotas(abrir(), "0000900", "1");
            escribir(c, "txtPeriodopagos", "3");
            tecla(c, "txtPeriodopagos", KeyEvent.VK_ENTER);
            escribir(c, "txtMesePagoInteres", "0");
            tecla(c, "txtMesePagoInteres", KeyEvent.VK_ENTER);
            // With the flag off and no initial amount typed, three rows are expected instead of
            // four.
            assertEquals(3, ((JTable) campo(c, "tblGridDetalle")).getRowCount());
        } finally {
            valor("with u as (update sistema.flag_config set operacion = true where idflagconfig = 15 returning 1) select count(*) from u");
        }
    }
}
