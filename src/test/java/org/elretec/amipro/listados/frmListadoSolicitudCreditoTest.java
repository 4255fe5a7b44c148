/*
 * Opens the credit application list on the event thread without showing it and checks that the
 * grid holds a single application, SC-000001. It then double-clicks that row and reads back the
 * ids the form sets for the application, store, client, address, route and salesman.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

public class frmListadoSolicitudCreditoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Only approved applications are offered; the chosen one hands its client, address, route and salesman. */
    @Test
    public void soloAprobadasYEntregaClienteDireccionYVendedor() throws Exception {
        // A one-element array lets the lambda that runs on the event thread store the new form,
        // because a lambda can only capture effectively final locals.
        frmListadoSolicitudCredito[] v = new frmListadoSolicitudCredito[1];
        enEdt(() -> v[0] = new frmListadoSolicitudCredito(null, false));
        JTable t = campo(v[0], "tblGridListar");
        assertEquals(1, t.getRowCount());
        assertEquals("SC-000001", t.getValueAt(0, 0));
        enEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            // The click count of 2 makes this a double click at (5, 5). The row is selected first,
            // in the same event-thread task, so the click acts on row 0.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        // Joining the six ids with spaces checks them in one assertion: application 1, store 001,
        // client 2, address 1, route 1, salesman 001.
        assertEquals("1 001 2 1 1 001", v[0].idSolicitud + " " + v[0].idtienda + " " + v[0].idcliente + " "
                + v[0].iddircliente + " " + v[0].idruta + " " + v[0].idvendedor);
    }
}
