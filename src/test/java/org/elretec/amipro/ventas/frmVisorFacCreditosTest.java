/*
 * Builds the credit instalments dialog directly for a 300.00 sale and checks the instalments it
 * generates, with and without an initial payment. abrir logs in, passes a 27-slot data list with
 * only the listed slots set, and waits for the voucher type combo to load. generar then types 3
 * periods, rate 0.35 and 3 months, and presses Enter in the months field.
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
 * A credit's instalments (frmVisorFacCreditos: no screen of the sources opens it; built as invoicing
 * builds its sibling frmVisorFacCreditosMultiple): the instalments that the credit's factor gives.
 */
public class frmVisorFacCreditosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void generaLasCuotasDelCredito() throws Exception {
        frmVisorFacCreditos d = abrir();
        generar(d);
        assertEquals(3, d.ModelCreditos.getRowCount());
        // 3 instalments of 300 x 0.35 = 105.00 each (capital 100.00, interest 5.00)
        assertEquals("105.00", String.valueOf(d.ModelCreditos.getValueAt(0, 4)));
    }

    @Test
    public void laCuotaInicialSeDescuentaDelCredito() throws Exception {
        frmVisorFacCreditos d = abrir();
        // An initial payment of 100 leaves 300 − 100 = 200.00 to finance.
        escribir(d, "txtAmotizacion", "100");
        assertEquals("200.00", ((JTextField) campo(d, "txtSaldoInicial")).getText());
        assertEquals("100.00", ((JTextField) campo(d, "txtImporteCobrar")).getText());
        generar(d);
        // the initial payment's row, then 3 instalments of 200 x 0.35 = 70.00 each
        assertEquals(4, d.ModelCreditos.getRowCount());
        assertEquals("70.00", String.valueOf(d.ModelCreditos.getValueAt(1, 4)));
    }

    private static frmVisorFacCreditos abrir() throws Exception {
        // Logs in as admin before the dialog is built.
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
        // 300.0 is the sale's total, and the credits model comes from frmComprobanteCompras.
        frmVisorFacCreditos d = crear(() -> new frmVisorFacCreditos(null, true, 300.0, new java.util.Date(),
                frmComprobanteCompras.getModelcreditos(), null, datos));
        SwingUtilities.invokeLater(() -> d.setVisible(true));
        esperar(frmVisorFacCreditos.class, w -> true);
        javax.swing.JComboBox<?> tipo = campo(d, "cmbTipComp");
        // Waits up to 100 × 50 ms = 5 s for the combo's model to become a ComboBoxDataModel, and
        // goes on either way.
        for (int i = 0; i < 100 && !(tipo.getModel() instanceof org.amipro.TableModel.ComboBoxDataModel); i++) {
            Thread.sleep(50);
        }
        return d;
    }

    private static void generar(frmVisorFacCreditos d) throws Exception {
        escribir(d, "txtPeriodopagos", "3");
        escribir(d, "txtTasaInteres", "0.35");
        JTextField meses = campo(d, "txtMesePagoInteres");
        // The months field is set and sent Enter in one enEdt task; that Enter is what makes the
        // dialog build the instalments.
        enEdt(() -> {
            meses.setText("3");
            for (java.awt.event.KeyListener l : meses.getKeyListeners()) {
                l.keyPressed(new KeyEvent(meses, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
    }
}
