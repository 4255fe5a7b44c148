/*
 * Checks the client list dialog: the filter, the debt columns, the address grid, and the client
 * data it hands back through getDataInf once an address is chosen. abrir shows the dialog from the
 * event thread and waits for it to appear. The local filas waits for an exact row count and then
 * settles for a further 200 ms. raton selects a row and sends a press or a click with a given
 * click count straight to the grid's listeners. filtrar waits until all three clients have loaded
 * before it types the filter.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Test;

/**
 * The client list that the sales screens open (frmListVentasCxlientes, frmFacturacion, ...): a
 * client with what it owes, and the address picked hands back the client's data in getDataInf.
 */
public class frmListadoClientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmListadoClientes abrir() throws Exception {
        // The dialog is shown through invokeLater so the test thread is not held by setVisible.
        SwingUtilities.invokeLater(() -> {
            frmListadoClientes v = new frmListadoClientes(null, true);
            v.pack();
            v.setVisible(true);
        });
        return esperar(frmListadoClientes.class, w -> true);
    }

    private static JTable filas(Object v, String grilla, int n) throws Exception {
        JTable t = campo(v, grilla);
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        // The extra 200 ms lets a reload that arrives late change the grid before the count is
        // asserted.
        Thread.sleep(200);
        assertEquals(n, t.getRowCount());
        return t;
    }

    private static void raton(JTable t, int fila, int clics, boolean presionar) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener m : t.getMouseListeners()) {
                MouseEvent e = new MouseEvent(t, presionar ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, clics, false);
                if (presionar) {
                    m.mousePressed(e);
                } else {
                    m.mouseClicked(e);
                }
            }
        });
    }

    private static void filtrar(frmListadoClientes v, String texto) throws Exception {
        // All three clients must be listed before the filter is typed, so that a load still in
        // progress does not replace the filtered list.
        filas(v, "tblGridCliente", 3);
        JTextComponent t = campo(v, "txtFiltrar");
        enEdt(() -> t.setText(texto));
    }

    @Test
    public void muestraLaDeudaYDevuelveElClienteConLaDireccionElegida() throws Exception {
        frmListadoClientes v = abrir();
        filtrar(v, "perno");
        JTable c = filas(v, "tblGridCliente", 1);
        assertEquals("5,000.00", c.getValueAt(0, 4));
        assertEquals("160.00", c.getValueAt(0, 7));
        raton(c, 0, 1, true);
        JTable d = filas(v, "tblGridDireccion", 2);
        // a second click lists the addresses again; the grid is emptied on the event thread, not the worker's
        boolean[] fuera = {false};
        // Records whether any change to the address model happens off the event thread; the |=
        // keeps the flag true once it has been set.
        d.getModel().addTableModelListener(e -> fuera[0] |= !SwingUtilities.isEventDispatchThread());
        raton(c, 0, 1, true);
        ((SwingWorker<?, ?>) campo(v, "workDireccion")).get();
        enEdt(() -> { });
        assertFalse("address grid changed off the event thread", fuera[0]);
        assertEquals(2, d.getRowCount());
        assertEquals("Jr. Lampa 120, Lima", d.getValueAt(0, 1));
        assertEquals("160.00", d.getValueAt(0, 9));
        // A double click on the second address closes the dialog and fills getDataInf with the
        // client's data for that address.
        raton(d, 1, 2, false);
        assertFalse(v.isShowing());
        Object[] dato = frmListadoClientes.getDataInf();
        assertEquals("2", dato[0]);
        assertEquals("Av. Larco 345, Miraflores", dato[1]);
        assertEquals("0002", dato[2]);
        assertEquals("20456789012", dato[4]);
        assertEquals("2", String.valueOf(dato[6]));
        assertEquals("0002", dato[7]);
        assertEquals("3", dato[8]);
        assertEquals("150122", dato[9]);
        assertEquals("J", dato[11]);
    }

    @Test
    public void unClienteConUnaSolaDireccionSeEligeAlInstante() throws Exception {
        frmListadoClientes v = abrir();
        filtrar(v, "41234567");
        JTable c = filas(v, "tblGridCliente", 1);
        raton(c, 0, 1, true);
        filas(v, "tblGridDireccion", 1);
        // For a client with a single address, a double click on the client row picks it directly.
        raton(c, 0, 2, false);
        assertFalse(v.isShowing());
        assertEquals("JUAN PEREZ QUISPE", frmListadoClientes.getDataInf()[3]);
        assertEquals("2", frmListadoClientes.getDataInf()[8]);
        assertEquals("S", frmListadoClientes.getDataInf()[13]);
    }

    @Test
    public void enterSobreElClienteFiltradoLoEligeConSuDireccion() throws Exception {
        frmListadoClientes v = abrir();
        filtrar(v, "zzzz");
        // The filter "zzzz" leaves no clients, so the double Enter below must leave the dialog
        // open.
        JTable c = filas(v, "tblGridCliente", 0);
        // Enter in the filter moves to the first client and Enter there picks it; no address was loaded before;
        // with no client filtered it does nothing
        JTextComponent t = campo(v, "txtFiltrar");
        Runnable enterEnter = () -> {
            for (KeyListener k : t.getKeyListeners()) {
                k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        };
        enEdt(enterEnter);
        assertTrue(v.isShowing());
        enEdt(() -> t.setText("41234567"));
        filas(v, "tblGridCliente", 1);
        // With one client filtered, Enter in the filter and then Enter on the grid pick that
        // client and close the dialog.
        enEdt(enterEnter);
        assertFalse(v.isShowing());
        assertEquals("JUAN PEREZ QUISPE", frmListadoClientes.getDataInf()[3]);
        assertEquals("2", frmListadoClientes.getDataInf()[8]);
    }
}
