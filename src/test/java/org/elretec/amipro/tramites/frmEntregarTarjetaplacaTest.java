/*
 * Tests the card and plate delivery screen for the client typed into the code field. The first
 * test checks the whole path: saving without a selected document is refused, and a card delivery
 * is then recorded with its series moved to state '8'. It then checks that the grid is listed
 * again, that delete asks for a selected record, and that a pending instalment blocks a second
 * delivery. The second test checks that a series with observation 'N' refuses delivery. Both tests
 * reset tramites.entregas and every series first.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Tramites > Entrega de Tarjeta y Placa: handing a sold vehicle's card or plate to a client who owes nothing. */
public class frmEntregarTarjetaplacaTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Removes the instalment added for sale '4' during the first test, so the debt does not
        // carry over to other tests.
        valor("with d as (delete from ventas.cuotas where idfacturacion = '4' returning 1) select count(*) from d");
    }

    @Test
    public void entregaLaTarjetaYNoAUnClienteConDeuda() throws Exception {
        valor("with d as (delete from tramites.entregas returning 1) select count(*) from d");
        // Every series is set to state '1' with observation 'P', the starting point for a
        // delivery.
        valor("with u as (update tramites.series set estado = '1', estado_obs = 'P' returning 1) select count(*) from u");
        frmEntregarTarjetaplaca f = Pantallas.abrir("Tramites", "Entrega de Tarjeta y Placa");
        escribir(f, "TxtCodCliente", "41234567");
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        JTable grid = campo(f, "tblGridCliente");
        esperarFilas(grid);
        String chasis = (String) grid.getValueAt(0, 6);
        JButton grabar = campo(f, "btnGrabar");
        // Saving with no document selected only shows the message; responder returns the text of
        // that message.
        assertEquals("Seleccione el comprobante", responder(grabar::doClick, null));
        clic(grid, 0);
        elegir(f, "cboProceso", "ENTREGA DE TARJETA DE PROPIEDAD");
        JXDatePicker fecha = campo(f, "txtFecha");
        enEdt(() -> fecha.setDate(new Date()));
        escribir(f, "txtEncargado", "ROSA QUISPE");
        // Keeps the current list worker, because saving replaces it. The loop below waits until a
        // different worker exists and is done, at most 100 × 50 ms = 5 s.
        Object antes = campo(f, "workerClientes");
        assertEquals("Proceso Efectudo con exito", confirmar(grabar::doClick));
        assertEquals("ROSA QUISPE", valor("select e.observaciones from tramites.entregas e join tramites.series s using (idserie)"
                + " where s.nro_chasis = ? and e.idproceso = '002'", chasis));
        assertEquals("8", valor("select estado from tramites.series where nro_chasis = ?", chasis));
        for (int i = 0; i < 100 && (campo(f, "workerClientes") == antes || !((SwingWorker<?, ?>) campo(f, "workerClientes")).isDone()); i++) {
            Thread.sleep(50); // the grid is listed again after the delivery
        }
        // The short sleep and the empty event-thread task let the relisted rows reach the grid
        // before it is read.
        Thread.sleep(100);
        enEdt(() -> { });
        assertTrue(grid.getRowCount() > 0); // the client's documents, not an empty grid
        // After relisting, no document is selected, so saving asks for one again.
        assertEquals("Seleccione el comprobante", responder(grabar::doClick, null));
        for (int i = 0; i < grid.getRowCount(); i++) {
            if (chasis.equals(grid.getValueAt(i, 6))) {
                clic(grid, i); // its history shows the delivery
            }
        }
        // Enter relists the client and starts a new worker, and the test waits for it the same
        // way. This leaves history rows loaded but no document chosen.
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        SwingWorker<?, ?> otra = campo(f, "workerClientes");
        for (int i = 0; i < 100 && !otra.isDone(); i++) {
            Thread.sleep(50); // the grid is listed again, with no document chosen
        }
        Thread.sleep(100);
        JTable historia = campo(f, "tblGridHistory");
        enEdt(() -> historia.setRowSelectionInterval(0, 0));
        JButton eliminar = campo(f, "jButton1");
        // With a history row selected but no document chosen, delete asks for the record.
        assertEquals("Seleccione el registro que desea eliminar", responder(eliminar::doClick, null));
        clic(grid, 0);

        // One instalment of 100 due today on sale '4' makes the client a debtor. Saving is then
        // refused, and the table still holds only the first delivery.
        valor("with i as (insert into ventas.cuotas (idfacturacion, nro_cuota, vencimiento, importe) values ('4', 1, current_date, 100)"
                + " returning 1) select count(*) from i");
        assertTrue(responder(grabar::doClick, null).startsWith("EL CLIENTE TIENE DEUDAS PENDIENTES"));
        assertEquals(1, contar("select count(*) from tramites.entregas"));
    }

    @Test
    public void noEntregaAUnVehiculoQueNoPermite() throws Exception {
        valor("with d as (delete from tramites.entregas returning 1) select count(*) from d");
        // Observation 'N' on every series blocks delivery; the finally block sets it back to 'P'.
        valor("with u as (update tramites.series set estado = '1', estado_obs = 'N' returning 1) select count(*) from u");
        try {
            frmEntregarTarjetaplaca f = Pantallas.abrir("Tramites", "Entrega de Tarjeta y Placa");
            escribir(f, "TxtCodCliente", "41234567");
            tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
            JTable grid = campo(f, "tblGridCliente");
            esperarFilas(grid);
            clic(grid, 0);
            elegir(f, "cboProceso", "ENTREGA DE TARJETA DE PROPIEDAD");
            JButton grabar = campo(f, "btnGrabar");
            assertTrue(responder(grabar::doClick, null).startsWith("El Cliente tiene Obsrvaciones\nNo Puede entregar"));
            assertEquals(0, contar("select count(*) from tramites.entregas"));
        } finally {
            valor("with u as (update tramites.series set estado_obs = 'P' returning 1) select count(*) from u");
        }
    }
}
