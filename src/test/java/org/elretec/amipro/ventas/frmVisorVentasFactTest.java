/*
 * Tests voucher redemption in the sale payment dialog against the database. @Before logs in,
 * inserts voucher TV-1 worth 30 with status 'A' and TV-2 worth 20 with status 'C', builds the
 * dialog from a 27-slot sale list totalling 100.00 and presses chkCanjes. @After deletes every
 * voucher numbered TV-%. vale returns a Runnable that types a number and fires Enter at each key
 * listener. A test runs it through enEdt when no message is expected, or through responder to
 * capture a refusal, then reads the voucher grid and the totals fields.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * How a sale is paid (frmVisorVentasFact, opened by invoicing with the sale's data): consumption
 * vouchers (ventas.vales) redeemed against the total, and the vouchers it refuses.
 */
public class frmVisorVentasFactTest {

    private frmVisorVentasFact d;

    @Before
    public void abrir() throws Exception {
        ingresar("admin", "admin");
        // TV-2's status 'C' is what the dialog reports as already redeemed. No TV-9 is inserted,
        // so that number is not found.
        valor("insert into ventas.vales (nro_vale, monto, estado) values ('TV-1', 30, 'A'), ('TV-2', 20, 'C') returning idvale");
        // the sale's data as invoicing hands it: 0 type, 1 series, 12 payment form, 15 currency, 19-21 amounts, 23-26 client
        ArrayList<Object> datos = new ArrayList<>(Arrays.asList(new Object[27]));
        datos.set(0, "01");
        datos.set(1, "F001");
        datos.set(12, "03");
        datos.set(15, "1");
        datos.set(19, "84.75");
        datos.set(20, "15.25");
        datos.set(21, "100.00");
        for (int i = 23; i <= 26; i++) {
            datos.set(i, "1");
        }
        d = crear(() -> new frmVisorVentasFact(null, true, datos));
        SwingUtilities.invokeLater(() -> d.setVisible(true));
        esperar(frmVisorVentasFact.class, w -> true);
        pulsar(d, "chkCanjes");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The pattern also removes any TV- voucher that a failed earlier run left behind.
        valor("delete from ventas.vales where nro_vale like 'TV-%' returning 1");
    }

    /** Types the voucher's number and presses Enter (run it on the event thread). */
    private Runnable vale(String nro) throws Exception {
        // The field is looked up here on the calling thread; only the typing and the Enter press
        // run wherever the caller executes the Runnable.
        JTextField t = campo(d, "txtFiltraVales");
        return () -> {
            t.setText(nro);
            for (java.awt.event.KeyListener l : t.getKeyListeners()) {
                l.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        };
    }

    @Test
    public void unValeVigenteSeDescuentaDelImporteACobrar() throws Exception {
        enEdt(vale("TV-1"));
        JTable g = campo(d, "tblGridvales");
        assertEquals(1, g.getRowCount());
        assertEquals("TV-1", g.getValueAt(0, 1));
        assertEquals("30.00", ((JTextField) campo(d, "txtTotalvales")).getText());
        // The voucher comes off the amount to charge: 100.00 − 30.00 = 70.00.
        assertEquals("70.00", ((JTextField) campo(d, "txtImporteCobrar")).getText());
    }

    @Test
    public void rechazaElValeCanjeadoYElInexistente() throws Exception {
        assertEquals("El Nro de Vale ya ha sido canjeado", responder(vale("TV-2"), null));
        // A number with no row in ventas.vales gets a different message from a redeemed one.
        assertEquals("El Nro de Vale no se encuentra", responder(vale("TV-9"), null));
        // Neither refused voucher is added to the grid.
        assertEquals(0, ((JTable) campo(d, "tblGridvales")).getRowCount());
    }

    @Test
    public void unValeRepetidoOQuitadoNoSeDescuenta() throws Exception {
        enEdt(vale("TV-1"));
        // Entering the same number again is refused, and the grid keeps its single row.
        assertEquals("El Nro de Vale se encuentra en la Lista", responder(vale("TV-1"), null));
        JTable g = campo(d, "tblGridvales");
        assertEquals(1, g.getRowCount());
        // The row is selected first because the removal below acts on the selected voucher after a
        // YES answer.
        enEdt(() -> g.setRowSelectionInterval(0, 0));
        responder(((javax.swing.AbstractButton) campo(d, "jButton4"))::doClick, JOptionPane.YES_OPTION);
        assertEquals("0.00", ((JTextField) campo(d, "txtTotalvales")).getText());
        // With the voucher removed, the total of vouchers is back to 0.00 and the amount to charge
        // to the full 100.00.
        assertEquals("100.00", ((JTextField) campo(d, "txtImporteCobrar")).getText());
    }

    @Test
    public void cancelarNoConfirmaElPago() throws Exception {
        pulsar(d, "jButton2");
        // op stays 0 after jButton2, the value read as no payment confirmed.
        assertEquals(0, d.op);
    }
}
