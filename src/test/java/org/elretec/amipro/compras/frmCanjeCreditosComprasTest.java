package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.util.Date;
import javax.swing.JButton;
import org.junit.After;
import org.junit.Test;

/** A purchase's credit schedule (no screen of the program opens it: built here as the purchase voucher would). */
public class frmCanjeCreditosComprasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmCanjeCreditosCompras credito(String inicial) throws Exception {
        // Capital 1000, dated today.
        frmCanjeCreditosCompras d = crear(() -> new frmCanjeCreditosCompras(null, false, 1000, new Date(), null));
        escribir(d, "txtAmotizacion", inicial);
        escribir(d, "txtPeriodopagos", "3");
        escribir(d, "txtTasaInteres", "12");
        escribir(d, "txtMesePagoInteres", "12");
        return d;
    }

    /** 1000 less 100 down in 3 instalments at 12% a year: 300 capital + 36 interest each, into the voucher's credit grid and data. */
    @Test
    public void generaLasCuotasDelCredito() throws Exception {
        frmCanjeCreditosCompras d = credito("100");
        JButton generar = campo(d, "btnAgregar");
        enEdt(generar::doClick);
        // The dialog writes into frmComprobanteCompras's static model and array, so the results
        // are read there.
        utils.ModelClass cuotas = frmComprobanteCompras.getModelcreditos();
        assertEquals(3, cuotas.getRowCount());
        // Values are stored as text of doubles, hence "300.0" rather than "300.00".
        assertEquals("300.0", cuotas.getValueAt(0, 2));
        assertEquals("36.0", cuotas.getValueAt(0, 3));
        assertEquals("336.0", cuotas.getValueAt(0, 4));
        // Column 6 of the last instalment is the balance left, 0 after the third payment.
        assertEquals("0.0", cuotas.getValueAt(2, 6));
        // Index 13 holds the financed amount: 1000 - 100 = 900.
        assertEquals("900.0", frmComprobanteCompras.Data_creditos[13]);
    }

    /** A down payment equal to the capital leaves nothing to finance. */
    @Test
    public void inicialIgualAlCapitalNoGenera() throws Exception {
        frmCanjeCreditosCompras d = credito("1000");
        JButton generar = campo(d, "btnAgregar");
        assertEquals("No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital",
                responder(generar::doClick, null));
    }
}
