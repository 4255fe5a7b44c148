/*
 * Drives the accounts-receivable screen on a three-instalment credit that @Before writes for sale
 * 4. cuotaVencida finds the client through the F1 picker and picks the credit and its overdue
 * instalment. The tests then pay part of it, or fail to pay. The receipt series the screen shows
 * is recorded with its correlativo, so @After can put back the number a payment consumed. @After
 * also deletes sale 4's payments, instalments and credit, children first.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Ventas > COMPROBANTE DE VENTAS (accounts receivable): the overdue instalment of JUAN PEREZ
 * QUISPE's credit (sale BVT 0001-0000007, three instalments of 20) is paid in part with a receipt,
 * which prints, and the payment is voided again; a payment without the collector is refused.
 */
public class frmCtasxCobrarTest {

    /** The receipt series that the screen takes, and its number before the test, to give it back. */
    private static String serie;
    private static Object correlativo;

    @Before
    public void credito() throws Exception {
        // Cleared first, so a test that fails before reading the series leaves @After nothing to
        // restore.
        serie = null;
        // The credit of 60 is inserted and its id fed to three instalments of 20 through
        // generate_series. Due dates are current_date + (n − 2) × 30 − 5. Instalment 1 falls 35
        // days ago, instalment 2 five days ago, and instalment 3 in 25 days. Only instalment 1 has
        // its 20 amortized, so instalment 2 is the overdue one that still owes everything.
        valor("with x as (insert into ventas.cuentas_xcobrar (idfacturacion, documento, idcliente, iddircliente, idruta, importe)"
                + " values ('4', 'BVT/0001-0000007', '3', '2', 1, 60) returning idcuenta_xcobrar)"
                + " insert into ventas.cuotas (idfacturacion, idcuenta_xcobrar, nro_cuota, vencimiento, importe, capital, amortizacion)"
                + " select '4', idcuenta_xcobrar, n, current_date + (n - 2) * 30 - 5, 20, 20, case n when 1 then 20 else 0 end"
                + " from x, generate_series(1, 3) n returning idcuota");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Payments, then instalments, then the credit. Each delete is wrapped in a CTE under
        // count(*) so valor reads one row even when nothing matches.
        for (String t : new String[]{"pagos_cuota where idcuenta_xcobrar in (select idcuenta_xcobrar from ventas.cuentas_xcobrar"
                + " where idfacturacion = '4')", "cuotas where idfacturacion = '4'", "cuentas_xcobrar where idfacturacion = '4'"}) {
            valor("with d as (delete from ventas." + t + " returning 1) select count(*) from d");
        }
        if (serie != null) {
            valor("update configuracion.series set correlativo = ? where id_comprobante = '08' and serie = ? returning 1", correlativo, serie);
        }
    }

    /**
     * Returned as a Runnable so it can be posted with invokeLater; this thread then stays free to
     * wait for the window the key opens.
     */
    private static Runnable tecla(Component c, int codigo) {
        return () -> {
            KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(e);
            }
        };
    }

    private static void presionar(JTable t, int fila, int clics) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener m : t.getMouseListeners()) {
                MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, clics, false);
                m.mousePressed(e);
                m.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, clics, false));
            }
        });
    }

    private static JTable filas(Object v, String grilla, int n) throws Exception {
        JTable t = campo(v, grilla);
        // Polls up to 100 × 50 ms = 5 s while the grid loads in the background, then fails if the
        // count is still off.
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Opens the screen, picks the client with F1 and chooses the overdue instalment of its credit. */
    private static frmCtasxCobrar cuotaVencida() throws Exception {
        frmCtasxCobrar f = Pantallas.abrir("Ventas", "COMPROBANTE DE VENTAS");
        JTextComponent cod = campo(f, "TxtCodCliente");
        SwingUtilities.invokeLater(tecla(cod, KeyEvent.VK_F1));
        frmListadoClientes l = esperar(frmListadoClientes.class, w -> true);
        // The picker first lists its three clients; filtering by the client's DNI then leaves one.
        filas(l, "tblGridCliente", 3);
        JTextComponent filtro = campo(l, "txtFiltrar");
        enEdt(() -> filtro.setText("41234567"));
        JTable c = filas(l, "tblGridCliente", 1);
        // One click on the client loads its single address; the double click that follows makes
        // the screen list that client's one credit.
        presionar(c, 0, 1);
        filas(l, "tblGridDireccion", 1);
        presionar(c, 0, 2);
        presionar(filas(f, "tblGridCreditos", 1), 0, 1);
        // Row 1 is instalment 2, the overdue one, which still owes its full 20.
        presionar(filas(f, "tblGridCuotas", 3), 1, 1);
        // Read once the screen has chosen the series, so @After can restore the correlativo the
        // payment advances.
        serie = ((JTextComponent) campo(f, "txtSerieComprobante")).getText();
        correlativo = valor("select correlativo from configuracion.series where id_comprobante = '08' and serie = ?", serie);
        assertNotNull("a receipt series of the store", correlativo);
        assertEquals("20.00", ((JTextComponent) campo(f, "txtmontoCuota")).getText());
        escribir(f, "txtImporteRecibido", "20.00");
        return f;
    }

    @Test
    public void cobraLaCuotaVencidaEImprimeElRecibo() throws Exception {
        frmCtasxCobrar f = cuotaVencida();
        escribir(f, "txtImporteCobrar", "10.00");
        escribir(f, "txtCodPersonal", "1");
        JButton aceptar = campo(f, "btnAceptar");
        // The confirmation is answered YES; its text carries the 10.00 being paid out of the 20
        // owed.
        assertTrue(responder(aceptar::doClick, JOptionPane.YES_OPTION).startsWith("Está a punto de confirmar  el pago de  10.00"));
        esperar(net.sf.jasperreports.view.JasperViewer.class, w -> true);
        assertEquals("10.00 P", valor("select q.amortizacion || ' ' || q.estado from ventas.cuotas q join ventas.pagos_cuota p using (idcuota)"
                + " where q.idfacturacion = '4' and p.anulado = '0'"));
        // The printed receipt's text elements are joined with | so the assertions can search one
        // string.
        StringBuilder texto = new StringBuilder();
        for (Object e : ((net.sf.jasperreports.engine.JasperPrint) campo(f, "jasperPrint")).getPages().get(0).getElements()) {
            if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                texto.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('|');
            }
        }
        assertTrue(texto.toString(), texto.toString().contains("JUAN PEREZ QUISPE") && texto.toString().contains("41234567"));
        assertTrue(texto.toString(), texto.toString().contains("10.00"));
        // the payment is voided again (the instalment still owes 10, so it can be chosen): it owes its 20 once more
        presionar(filas(f, "tblGridCuotas", 3), 1, 1);
        JButton anular = campo(f, "btnAnular");
        // Voiding sets the payment's anulado to 1, and the instalment's amortization goes back to
        // 0.00.
        responder(anular::doClick, JOptionPane.YES_OPTION);
        assertEquals("0.00 P 1", valor("select q.amortizacion || ' ' || q.estado || ' ' || p.anulado from ventas.cuotas q"
                + " join ventas.pagos_cuota p using (idcuota) where q.idfacturacion = '4'"));
    }

    @Test
    public void noCobraSinElCobrador() throws Exception {
        frmCtasxCobrar f = cuotaVencida();
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Seleccione el cobrador", responder(aceptar::doClick, null));
        assertNull(valor("select idmovimiento from ventas.pagos_cuota p join ventas.cuotas q using (idcuota) where q.idfacturacion = '4'"));
    }
}
