package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** The edit dialog of a supplier's instalment (nothing in the program opens it: built here as its caller would). */
public class frmEditaCuotaCtasPagarTest {

    /**
     * Instalment 2 of account 1 is found by account and number, so the tests never depend on its
     * generated idcuota.
     */
    private static final String CUOTA = "select %s from compras.cuotas_xpagar where idcuenta_xpagar = 1 and nrocuota = 2";

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Puts instalment 2 back to 590 with no interest, fee or letter number, so each test
        // starts from the same row. The update is wrapped in a select of its count so it runs
        // through valor like any query.
        valor("with u as (update compras.cuotas_xpagar set monto_cuota = 590, interes = 0, mora = 0, nro_letra = null"
                + " where idcuenta_xpagar = 1 and nrocuota = 2 returning 1) select count(*) from u");
    }

    private static void teclear(JTextField t, String s) throws Exception {
        enEdt(() -> {
            try {
                // Inserting at offset 0 puts the text in front of what the field holds, as one
                // insert event. A field showing "0.00" becomes "10.00" after "1".
                t.getDocument().insertString(0, s, null);
            } catch (javax.swing.text.BadLocationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Interest and late fee added to the pending instalment 2 raise what is owed and keep the fee apart. */
    @Test
    public void grabaInteresMoraYLetraDeLaCuota() throws Exception {
        ingresar("admin", "admin");
        Object idcuota = valor(String.format(CUOTA, "idcuota"));
        // The dialog gets a list holding only the instalment's id.
        frmEditaCuotaCtasPagar d = crear(() -> new frmEditaCuotaCtasPagar(null, false, new ArrayList<>(Arrays.asList(idcuota))));
        assertEquals("590.00", ((JTextField) campo(d, "txtSaldo")).getText());
        teclear(campo(d, "txtInteres"), "1");
        teclear(campo(d, "txtMora"), "2");
        // "1" and "2" typed before "0.00" make interest 10 and fee 20: 590 + 10 + 20 = 620.
        assertEquals("620.00", ((JTextField) campo(d, "txtTotalCuota")).getText());
        escribir(d, "txtNroLetra", "L-0002");
        JButton grabar = campo(d, "btnAceptar");
        assertEquals("Se actualizado correctamente", responder(grabar::doClick, null));
        // Only the interest goes into the instalment (590 + 10 = 600). The fee of 20 is kept in
        // its own column.
        assertEquals(new BigDecimal("600.00"), valor(String.format(CUOTA, "monto_cuota")));
        assertEquals(new BigDecimal("20.00"), valor(String.format(CUOTA, "mora")));
        assertEquals("L-0002", valor(String.format(CUOTA, "nro_letra")));
    }

    /** A blank interest is refused before anything is saved. */
    @Test
    public void sinInteresNoGraba() throws Exception {
        ingresar("admin", "admin");
        Object idcuota = valor(String.format(CUOTA, "idcuota"));
        frmEditaCuotaCtasPagar d = crear(() -> new frmEditaCuotaCtasPagar(null, false, new ArrayList<>(Arrays.asList(idcuota))));
        JTextField interes = campo(d, "txtInteres");
        // clearing the field recomputes the total and warns that the figure is wrong
        assertEquals("Dato ingresado es incorrecto ", responder(() -> interes.setText(""), null));
        JButton grabar = campo(d, "btnAceptar");
        assertEquals("Ingrese el monto del interes", responder(grabar::doClick, null));
        // The refused save leaves the instalment at its 590.
        assertEquals(new BigDecimal("590.00"), valor(String.format(CUOTA, "monto_cuota")));
    }
}
