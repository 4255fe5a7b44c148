/*
 * Exercises frmVisorFacCreditosMultiple as a dialog built directly from a 27-slot sale list rather
 * than through a menu. abrir logs in, fills only the slots listed in its comment, builds the
 * dialog through crear with a total of 300.0 and the credit grid from
 * frmComprobanteCompras.getModelcreditos(), then shows it with invokeLater and waits for its
 * window. The second constructor argument is true, and a modal dialog's setVisible does not return
 * until closed, so calling it directly would stall the test. The tests then type into fields and
 * read ModelCreditos or a text field.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.compras.frmComprobanteCompras;
import org.junit.After;
import org.junit.Test;

/**
 * A sale on credit (frmVisorFacCreditosMultiple, opened by invoicing with the total, the date, its
 * instalment grid and the sale's data): the instalments that the credit's factor gives.
 */
public class frmVisorFacCreditosMultipleTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private frmVisorFacCreditosMultiple abrir() throws Exception {
        ingresar("admin", "admin");
        // the sale's data as invoicing hands it: 0 type, 1 series, 12 payment form, 15 currency, 19-21 amounts, 22-26 seller and client
        ArrayList<Object> datos = new ArrayList<>(Arrays.asList(new Object[27]));
        datos.set(0, "01");
        datos.set(1, "F001");
        datos.set(12, "03");
        datos.set(15, "1");
        datos.set(19, "254.24");
        datos.set(20, "45.76");
        datos.set(21, "300.00");
        for (int i = 22; i <= 26; i++) {
            datos.set(i, "1");
        }
        // The total passed, 300.0, matches slot 21, which is 254.24 + 45.76 from slots 19 and 20.
        frmVisorFacCreditosMultiple d = crear(() -> new frmVisorFacCreditosMultiple(null, true, 300.0, new java.util.Date(),
                frmComprobanteCompras.getModelcreditos(), null, datos));
        SwingUtilities.invokeLater(() -> d.setVisible(true));
        esperar(frmVisorFacCreditosMultiple.class, w -> true);
        return d;
    }

    @Test
    public void generaLasCuotasDelCredito() throws Exception {
        frmVisorFacCreditosMultiple d = abrir();
        escribir(d, "txtPeriodopagos", "3");
        escribir(d, "txtTasaInteres", "0.35");
        JTextField meses = campo(d, "txtMesePagoInteres");
        enEdt(() -> {
            meses.setText("3");
            for (java.awt.event.KeyListener l : meses.getKeyListeners()) {
                // Setting the text alone builds nothing; each key listener is called directly with
                // a synthetic VK_ENTER press, which is what fills the schedule checked below.
                l.keyPressed(new KeyEvent(meses, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        // The grid gets three instalment rows for the three periods typed.
        assertEquals(3, d.ModelCreditos.getRowCount());
        // 3 instalments of 300 x 0.35 = 105.00 each (capital 100.00, interest 5.00)
        assertEquals("105.00", String.valueOf(d.ModelCreditos.getValueAt(0, 4)));
    }

    @Test
    public void unAnticipoMayorQueElCapitalNoSeDescuenta() throws Exception {
        frmVisorFacCreditosMultiple d = abrir();
        JTextField adelanto = campo(d, "txtAdelanto");
        // The advance goes through responder because setting 500.00, above the 300.00 total,
        // raises a message that has to be answered.
        responder(() -> adelanto.setText("500.00"), null);
        escribir(d, "txtAmotizacion", "0");
        // The starting balance stays at the full 300.00, so the oversized advance was not
        // subtracted.
        assertEquals("300.00", ((JTextField) campo(d, "txtSaldoInicial")).getText());
    }
}
