/*
 * Opens the credit applications dialog directly, narrows its grid by a client's DNI and
 * double-clicks a row. It then checks the ids that the dialog keeps in its public fields for the
 * caller.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The credit applications list (its own program): filtered as typed, one picked with a double click. */
public class frmListarSolicitudCreditoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void filtraYEligeUnaSolicitud() throws Exception {
        // invokeLater is used because setVisible on a modal dialog blocks until the dialog closes.
        SwingUtilities.invokeLater(() -> new frmListarSolicitudCredito(null, true).setVisible(true));
        frmListarSolicitudCredito d = esperar(frmListarSolicitudCredito.class, w -> true);
        // Waits for both unfiltered rows before typing the filter.
        filas(d, "tlbGridListar", 2);
        Thread.sleep(300);
        escribir(d, "txtFiltrar", "41234567");
        JTable t = filas(d, "tlbGridListar", 1);
        assertEquals("SC-000002", t.getValueAt(0, 0));
        assertEquals("PENDIENTE", t.getValueAt(0, 3));
        clic(t, 0, 2);
        assertEquals("2", d.Idsolicitud);
        assertEquals("001", d.Idtienda);
    }
}
