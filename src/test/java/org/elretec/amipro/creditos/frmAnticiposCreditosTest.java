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
        frmAnticiposCreditos d = abrir();
        JComboBox<?> tarjetas = campo(d, "cmbTarjeta");
        assertEquals((int) (long) (Long) valor("select count(*) from configuracion.tarjeta"), tarjetas.getItemCount());
        escribir(d, "txtSerieComprobante", "001");
        JButton grabar = campo(d, "btnGrabar");
        assertEquals("No se puede registrar\n un pago con monto amortizable '0'", responder(grabar::doClick, null));
        assertEquals("0000001", ((JTextField) campo(d, "txtNroComprobante")).getText());
    }

    /** A payment with its collector but no cash box typed asks for the box instead of failing on the blank box. */
    @Test
    public void sinCajaPideLaCaja() throws Exception {
        frmAnticiposCreditos d = abrir();
        JComboBox<?> formas = campo(d, "cmbFPago");
        enEdt(() -> formas.setSelectedItem("EFECTIVO"));
        escribir(d, "txtSerieComprobante", "001");
        escribir(d, "txtImporteCobrar", "50");
        escribir(d, "txtImporteRecibido", "50");
        Creditos.tecla(campo(d, "txtImporteRecibido"), java.awt.event.KeyEvent.VK_ENTER);
        escribir(d, "txtCodPersonal", "001");
        JButton grabar = campo(d, "btnGrabar");
        assertEquals("Ingrese el Nro de Caja", responder(grabar::doClick, null));
    }

    /** The dialog once its payment cards and receipt types are loaded. */
    private static frmAnticiposCreditos abrir() throws Exception {
        ingresar("admin", "admin");
        frmAnticiposCreditos d = crear(() -> new frmAnticiposCreditos(null, false));
        for (int i = 0; i < 200 && (campo(d, "cboTipComp") == null || campo(d, "cboTarjeta") == null); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        return d;
    }
}
