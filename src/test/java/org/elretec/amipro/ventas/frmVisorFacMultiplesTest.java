package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A cash sale paid in several ways (frmVisorFacMultiples, opened by invoicing with the sale's data):
 * the payment lines that it hands back with the amounts, and the payment short of the total that it
 * refuses.
 */
public class frmVisorFacMultiplesTest {

    private frmVisorFacMultiples d;

    @Before
    public void abrir() throws Exception {
        ingresar("admin", "admin");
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
        d = crear(() -> new frmVisorFacMultiples(null, true, datos));
        SwingUtilities.invokeLater(() -> d.setVisible(true));
        esperar(frmVisorFacMultiples.class, w -> true);
        JComboBox<?> fp = campo(d, "cmbFPago");
        for (String c : new String[]{"cmbFPago", "cmbMoneda", "cmbTarjeta", "cmbBanco"}) { // they load in the background
            JComboBox<?> cmb = campo(d, c);
            for (int i = 0; i < 100 && !(cmb.getModel() instanceof ComboBoxDataModel); i++) {
                Thread.sleep(50);
            }
        }
        enEdt(() -> fp.setSelectedItem("EFECTIVO"));
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Pays the amount in cash: the amount to charge and what was received, then Enter. */
    private void pagar(String monto) throws Exception {
        JTextField cobrar = campo(d, "txtImporteCobrar");
        JTextField recibido = campo(d, "txtImporteRecibido");
        enEdt(() -> {
            cobrar.setText(monto);
            recibido.setText(monto);
            for (java.awt.event.KeyListener l : recibido.getKeyListeners()) {
                l.keyPressed(new KeyEvent(recibido, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
    }

    @Test
    public void devuelveLosPagosDeLaVenta() throws Exception {
        pagar("60.00");
        pagar("40.00");
        assertEquals(2, ((JTable) campo(d, "tblGrid")).getRowCount());
        AbstractButton b = campo(d, "btnGrabar");
        SwingUtilities.invokeLater(b::doClick);
        JDialog m = esperar(JDialog.class, w -> w instanceof JOptionMessage);
        AbstractButton aceptar = buscar(m, javax.swing.JButton.class);
        enEdt(aceptar::doClick);
        for (int i = 0; i < 100 && d.isVisible(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, d.op);
        assertEquals(2, d.ModelPag.getRowCount());
        assertEquals("03", d.Datos.get(0));
        assertEquals("change, received and paid of both lines", Arrays.asList(0.0, 100.0, 100.0), d.Datos.subList(3, 6));
    }

    @Test
    public void noAceptaUnPagoMenorAlTotal() throws Exception {
        pagar("60.00");
        AbstractButton b = campo(d, "btnGrabar");
        assertTrue(responder(b::doClick, null).startsWith("OPERACION INCORRECTA"));
        assertEquals(0, d.op);
    }
}
