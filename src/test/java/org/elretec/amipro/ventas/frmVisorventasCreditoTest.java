package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;
import utils.ModelClass;

/**
 * A credit sale's schedule (frmVisorventasCredito: no screen of the sources opens it; it fills
 * invoicing's shared instalment grid, frmFacturacion.ModelCreditos): the instalments that the
 * credit's factor gives.
 */
public class frmVisorventasCreditoTest {

    /** Invoicing's shared grid before the test: put back, as a later sale reads its rows as a credit. */
    private final ModelClass antes = frmFacturacion.ModelCreditos;

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The static grid is put back even when the test fails.
        frmFacturacion.ModelCreditos = antes;
    }

    @Test
    public void llenaLasCuotasDeLaFacturacion() throws Exception {
        ingresar("admin", "admin");
        // invoicing's instalment grid, as frmFacturacion builds it
        ModelClass cuotas = new ModelClass();
        // The column order matters: index 4 (Monto Couta) is read for the instalment amount.
        for (String c : new String[]{"Cuota", "Fecha", "Capital", "Intereses", "Monto Couta", "Pagos", "Saldo", "Dias", "fecDat"}) {
            cuotas.addColumn(c);
        }
        // The dialog writes its instalments into this static grid, not into a grid of its own.
        frmFacturacion.ModelCreditos = cuotas;
        // the sale's data: 0 type, 12 payment form, 15 currency, 19-21 amounts, 22 seller
        ArrayList<Object> datos = new ArrayList<>(Arrays.asList(new Object[27]));
        datos.set(0, "01");
        datos.set(12, "03");
        datos.set(15, "1");
        datos.set(19, "254.24");
        datos.set(20, "45.76");
        // 254.24 + 45.76 = 300.00 financed.
        datos.set(21, "300.00");
        datos.set(22, "001");
        frmVisorventasCredito d = crear(() -> new frmVisorventasCredito(null, true, new java.util.Date(), datos));
        SwingUtilities.invokeLater(() -> d.setVisible(true));
        esperar(frmVisorventasCredito.class, w -> true);
        escribir(d, "txtPeriodopagos", "3");
        escribir(d, "txtTasaInteres", "0.35");
        escribir(d, "txtintervaloDias", "30");
        JTextField meses = campo(d, "txtMesePagoInteres");
        // Enter on the months field is what builds the schedule.
        enEdt(() -> {
            meses.setText("3");
            for (java.awt.event.KeyListener l : meses.getKeyListeners()) {
                l.keyPressed(new KeyEvent(meses, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        assertEquals(3, cuotas.getRowCount());
        // 3 × 105.00 = 315.00, that is 15.00 more than the 300.00 sale.
        assertEquals("105.00", String.valueOf(cuotas.getValueAt(0, 4)));
    }
}
