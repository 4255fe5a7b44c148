package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Date;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Reportes > Ventas Mensuales por Cliente: each client's sales of the dates, by month. */
public class frmRptVentasporClientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** The year's total of a client's row (columns 1..12), or null when the client has no row. */
    private static Double total(JTable grid, String cliente) {
        for (int i = 0; i < grid.getRowCount(); i++) {
            if (cliente.equals(grid.getValueAt(i, 0))) {
                double t = 0;
                for (int m = 1; m <= 12; m++) {
                    // Adds columns 1 to 12 whatever months the dates span.
                    t += (Double) grid.getValueAt(i, m);
                }
                return t;
            }
        }
        return null;
    }

    @Test
    public void sumaLasVentasDeLasFechasYRestaLasNotasDeCredito() throws Exception {
        frmRptVentasporClientes f = Pantallas.abrir("Reportes", "Ventas Mensuales por Cliente");
        JXDatePicker desde = campo(f, "txtFecha_Desde");
        JTable grid = campo(f, "tblGrid");
        // 60 days back covers the seeded invoice and the credit note.
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 60L * 86400000)));
        pulsar(f, "btnBuscar");
        // the invoice of 370 less the credit note of 30; the voided invoice is left out
        assertEquals(340.0, total(grid, "FERRETERIA EL PERNO SAC"), 0.001);
        assertEquals(59.0, total(grid, "JUAN PEREZ QUISPE"), 0.001);

        // From yesterday only the credit note falls in range, 0 − 30 = −30, and the other client
        // has no row at all.
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 86400000L)));
        pulsar(f, "btnBuscar");
        assertEquals(-30.0, total(grid, "FERRETERIA EL PERNO SAC"), 0.001);
        assertNull(total(grid, "JUAN PEREZ QUISPE"));
    }
}
