package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** The advance payment dialog (no screen of the program opens it: built here as its caller would). */
public class frmAnticiposCreditosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** It loads the payment cards and the RBO receipt series' next number, and refuses a payment of 0. */
    @Test
    public void sinImporteNoRegistraElPago() throws Exception {
        // The dialog is used after a login, so it is built with a user signed in.
        ingresar("admin", "admin");
        frmAnticiposCreditos d = crear(() -> new frmAnticiposCreditos(null, false));
        // Waits up to 200 × 50 ms = 10 s for both combo fields to be set.
        for (int i = 0; i < 200 && (campo(d, "cboTipComp") == null || campo(d, "cboTarjeta") == null); i++) {
            Thread.sleep(50);
        }
        // An empty EDT task runs after every event already queued, so the combos' fill has been
        // applied.
        enEdt(() -> { });
        JComboBox<?> tarjetas = campo(d, "cmbTarjeta");
        // count(*) comes back as a Long; it is narrowed to compare with the combo's int item
        // count.
        assertEquals((int) (long) (Long) valor("select count(*) from configuracion.tarjeta"), tarjetas.getItemCount());
        escribir(d, "txtSerieComprobante", "001");
        JButton grabar = campo(d, "btnGrabar");
        assertEquals("No se puede registrar\n un pago con monto amortizable '0'", responder(grabar::doClick, null));
        assertEquals("0000001", ((JTextField) campo(d, "txtNroComprobante")).getText());
    }
}
