/*
 * Shows the instalment dialog for sale 3 and checks the balance and overdue days of its three
 * instalments. nroFacturacion is set before the dialog is packed and shown, so the load that fills
 * the grid uses it.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The instalments of a sale, as the client history (frmHistoricoClientes) opens them on a double click. */
public class frmListadoCuotasHistTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmListadoCuotasHist abrir(String nroFacturacion) throws Exception {
        return mostrar(frmListadoCuotasHist.class, () -> {
            frmListadoCuotasHist v = new frmListadoCuotasHist(null, true);
            // Set inside the supplier, before mostrar packs and shows the dialog.
            v.nroFacturacion = nroFacturacion;
            return v;
        });
    }

    @Test
    public void muestraLasCuotasConSuSaldoYDiasVencidos() throws Exception {
        JTable t = filas(abrir("3"), "tblGridDetalle", 3);
        assertEquals(2, t.getValueAt(1, 0));
        assertEquals("100.00", t.getValueAt(1, 2));
        assertEquals("40.00", t.getValueAt(1, 6));
        // Instalment 2: 100.00 less 40.00 leaves 60.00, and it is 10 days overdue. The first
        // instalment owes 0.00, and rows 1 and 3 show 0 days.
        assertEquals("60.00", t.getValueAt(1, 7));
        assertEquals(10, t.getValueAt(1, 8));
        assertEquals("0.00", t.getValueAt(0, 7));
        assertEquals(0, t.getValueAt(0, 8));
        assertEquals(0, t.getValueAt(2, 8));
    }
}
