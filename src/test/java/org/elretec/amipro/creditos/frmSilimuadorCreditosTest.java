package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The credit simulator (no screen of the program opens it: built here with the figures its caller would hand it). */
public class frmSilimuadorCreditosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Amounts go in as text with thousands separators, the way the caller's fields show them.
     */
    private static ArrayList<Object> datos(String capital, String inicial) {
        // capital, initial payment, interest factor, instalments, total credit
        return new ArrayList<>(Arrays.asList(capital, inicial, "0.30", "4", "1,000.00"));
    }

    /** 1000 in 4 instalments at factor 0.30: 250 capital + 50 interest each, the first due in 30 days, then monthly. */
    @Test
    public void generaElCronogramaDeCuotas() throws Exception {
        frmSilimuadorCreditos d = crear(() -> new frmSilimuadorCreditos(null, false, datos("1,000.00", "100.00")));
        JTable t = campo(d, "tblGrid");
        assertEquals(4, t.getRowCount());
        assertEquals("250.00", t.getValueAt(0, 2));
        assertEquals("50.00", t.getValueAt(0, 3));
        assertEquals("300.00", t.getValueAt(0, 4));
        // Balance after the first instalment: 1000 − 250 = 750. The fourth leaves 0.00.
        assertEquals("750.00", t.getValueAt(0, 6));
        assertEquals("0.00", t.getValueAt(3, 6));
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        // The first instalment is due 30 days from today.
        c.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals(dia.format(c.getTime()), dia.format(t.getValueAt(0, 1)));
        // The second is one calendar month after the first, not another 30 days.
        c.add(Calendar.MONTH, 1);
        assertEquals(dia.format(c.getTime()), dia.format(t.getValueAt(1, 1)));
    }

    /** An initial payment that covers the capital leaves the schedule empty with a warning. */
    @Test
    public void inicialMayorQueElCapitalNoGenera() throws Exception {
        // The warning comes up while the dialog is being built, so the constructor itself runs
        // inside responder.
        assertEquals("No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital",
                responder(() -> new frmSilimuadorCreditos(null, false, datos("1,000.00", "1,000.00")), null));
    }
}
