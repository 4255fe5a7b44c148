/*
 * Builds frmCanjeComprasCreditos directly with a 1180 amount and the purchase voucher's values,
 * then drives it. The first test opens the supplier's document list, ticks both purchases and
 * checks the total and the three generated bills. The second saves twice and checks what the
 * caller receives. Clicks that open a window are queued with invokeLater, so the test thread stays
 * free to wait for that window with esperar; later clicks run on the EDT through enEdt.
 */
package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.Test;

/** Exchanging a supplier's purchases for a credit in bills (no screen of the program opens it: built here as the voucher would). */
public class frmCanjeComprasCreditosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** The supplier's other purchase joins the first one (1180 + 590), and 3 bills at 12% a year cost 660.80 each. */
    @Test
    public void sumaOtraCompraYGeneraLasLetras() throws Exception {
        ingresar("admin", "admin");
        // The first of the eleven values repeats the 1180 that the constructor also receives as a
        // number; keep their order, since the dialog reads them by position.
        ArrayList<Object> data = new ArrayList<>(Arrays.asList("1180.00", "2024", "03", "", "", "", "", "", "0001", "FAV-0001-00004512", "000001"));
        frmCanjeComprasCreditos d = crear(() -> new frmCanjeComprasCreditos(null, false, 1180, new Date(), data));
        SwingUtilities.invokeLater(((JButton) campo(d, "jButton3"))::doClick);
        frmLisTarDocCompras l = esperar(frmLisTarDocCompras.class, w -> true);
        JTable docs = campo(l, "tblGridDocs");
        // The list holds the supplier's two purchases: the 1180 one already loaded and another of
        // 590.
        assertEquals(2, docs.getRowCount());
        enEdt(() -> {
            docs.setValueAt(true, 0, 0);
            docs.setValueAt(true, 1, 0);
        });
        JButton aceptar = botonAceptar(l);
        enEdt(aceptar::doClick);
        // enEdt waits for its task, so an empty task lets the events queued by the click finish
        // before the checks.
        enEdt(() -> { });
        assertEquals(2, frmCanjeComprasCreditos.ModeDocs.getRowCount());
        // 1180 + 590 = 1770, shown with a thousands separator.
        assertEquals("1,770.00", ((JTextField) campo(d, "txtSaldoInicial")).getText());
        escribir(d, "txtAmotizacion", "0");
        escribir(d, "txtPeriodopagos", "3");
        escribir(d, "txtTasaInteres", "12");
        JTextField meses = campo(d, "txtMesePagoInteres");
        // The months field starts at the 3 typed as the number of periods.
        assertEquals("3", meses.getText());
        escribir(d, "txtMesePagoInteres", "12");
        enEdt(() -> {
            // The Enter is handed straight to the field's key listeners, which start the bill
            // calculation.
            for (KeyListener k : meses.getKeyListeners()) {
                k.keyPressed(new KeyEvent(meses, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
            }
        });
        JTable letras = campo(d, "tblGridDetalle");
        assertEquals(3, letras.getRowCount());
        // 590.0 is 1770 / 3; 70.8 is 12% of 590, and 590.0 + 70.8 gives the 660.8 of column 4.
        assertEquals("590.0", letras.getValueAt(0, 2));
        assertEquals("70.8", letras.getValueAt(0, 3));
        assertEquals("660.8", letras.getValueAt(0, 4));
        // The last bill's column 6 ends at 0.0, because 3 × 590 covers all of the 1770.
        assertEquals("0.0", letras.getValueAt(2, 6));
    }

    /** Saving again after closing the confirmation hands the caller one set of the eight credit values. */
    @Test
    public void grabarDeNuevoDaUnaSolaCabecera() throws Exception {
        ingresar("admin", "admin");
        ArrayList<Object> data = new ArrayList<>(Arrays.asList("1180.00", "2024", "03", "", "", "", "", "", "0001", "FAV-0001-00004512", "000001"));
        frmCanjeComprasCreditos d = crear(() -> new frmCanjeComprasCreditos(null, false, 1180, new Date(), data));
        JButton grabar = campo(d, "jButton1");
        SwingUtilities.invokeLater(grabar::doClick);
        // The first save only brings up a message, which is closed with dispose rather than
        // accepted.
        JOptionMessage m = esperar(JOptionMessage.class, w -> true);
        enEdt(m::dispose);
        SwingUtilities.invokeLater(grabar::doClick);
        // w != m skips the disposed first message; its default button is the one that accepts.
        JButton aceptar = esperar(JOptionMessage.class, w -> w != m).getRootPane().getDefaultButton();
        enEdt(aceptar::doClick);
        // Eight values means the first, cancelled save added nothing; a second set would make the
        // list longer.
        assertEquals(8, d.CabCreditos.size());
    }

    /**
     * Depth-first search through nested containers for the first JButton labelled "Aceptar";
     * returns null if there is none.
     */
    private static JButton botonAceptar(java.awt.Container c) {
        for (java.awt.Component h : c.getComponents()) {
            if (h instanceof JButton && "Aceptar".equals(((JButton) h).getText())) {
                return (JButton) h;
            }
            if (h instanceof java.awt.Container) {
                JButton b = botonAceptar((java.awt.Container) h);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
