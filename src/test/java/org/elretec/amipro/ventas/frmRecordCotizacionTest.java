/*
 * Opens the quotation picker directly, selects client 0002 in its client grid and double clicks
 * that client's first quotation, then checks the number it keeps and that the dialog hides.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The quotation picker (its own program): a client's quotations, one chosen with a double click. */
public class frmRecordCotizacionTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void eligeUnaCotizacionDelCliente() throws Exception {
        // Opened with invokeLater so the test thread can wait for it with esperar.
        SwingUtilities.invokeLater(() -> new frmRecordCotizacion(null, true).setVisible(true));
        frmRecordCotizacion d = esperar(frmRecordCotizacion.class, w -> true);
        JTable clientes = campo(d, "tblGridCliente");
        int fila = -1;
        for (int i = 0; i < clientes.getRowCount(); i++) {
            // Keeps the last row whose column 1 is 0002; with none, fila stays -1.
            fila = "0002".equals(clientes.getValueAt(i, 1)) ? i : fila;
        }
        clic(clientes, fila, 1);
        JTable cot = filas(d, "tblGridCotizacion", 2);
        assertEquals("1", cot.getValueAt(0, 0));
        assertEquals("0", cot.getValueAt(1, 8));
        clic(cot, 0, 2);
        assertEquals("1", d.idCodCotizacion);
        assertFalse(d.isVisible());
    }
}
