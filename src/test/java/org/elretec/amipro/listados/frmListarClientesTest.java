/*
 * Exercises the client list dialog: filtering the client grid, pressing on a client to fill the
 * address grid, and picking either the client or one of its addresses. Results are read from
 * getDataInf. Index 0 holds the client id, 1 its name, and 6 and 7 the picked address, whose value
 * at index 6 changes with the address chosen. Other tests check that Space loads the addresses
 * without a prior press, and that Enter and Down on an empty filtered grid leave the dialog open
 * with no addresses.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/**
 * The client list: a client with one address is picked with it at once; one with several is
 * picked through the address that the user chooses.
 */
public class frmListarClientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Presses on the client's row, as the user does before a double click, and waits for its addresses. */
    private static JTable direcciones(frmListarClientes v, JTable clientes, int n) throws Exception {
        enEdt(() -> {
            clientes.setRowSelectionInterval(0, 0);
            for (MouseListener m : clientes.getMouseListeners()) {
                // The listeners are called directly with a one-click press at (5,5) on the event
                // thread, the same press the dispatch listing uses to load its guides.
                m.mousePressed(new MouseEvent(clientes, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            }
        });
        // The caller passes the number of addresses it expects: one for the single-address client
        // and two for the other.
        return filas(v, "tblGridDireccion", n);
    }

    @Test
    public void unClienteConUnaDireccionSeEligeConElla() throws Exception {
        frmListarClientes v = mostrar(frmListarClientes.class, () -> new frmListarClientes(null, true));
        // Three clients show before filtering, and the filter "4123" leaves one.
        filas(v, "tblGridCliente", 3);
        filtrar(v, "txtFiltrar", "4123");
        JTable c = filas(v, "tblGridCliente", 1);
        direcciones(v, c, 1);
        // With one address, the double click on the client closes the dialog at once and still
        // fills the address entries at indexes 6 and 7.
        dobleClic(c, 0);
        assertFalse(v.isShowing());
        assertEquals("3", v.getDataInf()[0]);
        assertEquals("JUAN PEREZ QUISPE", v.getDataInf()[1]);
        assertEquals("2", v.getDataInf()[6]);
        assertEquals("Av. Arequipa 800, Lima", v.getDataInf()[7]);
    }

    @Test
    public void conVariasDireccionesSeEligeLaDireccion() throws Exception {
        frmListarClientes v = mostrar(frmListarClientes.class, () -> new frmListarClientes(null, true));
        filtrar(v, "txtFiltrar", "el perno");
        JTable c = filas(v, "tblGridCliente", 1);
        JTable d = direcciones(v, c, 2);
        // Columns 3 and 4 of the second address row hold its street and district.
        assertEquals("MALECON", d.getValueAt(1, 3));
        assertEquals("MIRAFLORES", d.getValueAt(1, 4));
        // With two addresses the double click on the client is not enough, and the dialog stays
        // open until an address row is double clicked.
        dobleClic(c, 0);
        assertTrue(v.isShowing());
        // Row 1 is the second address, so index 6 becomes "3" while the client id at index 0 is
        // "2".
        dobleClic(d, 1);
        assertFalse(v.isShowing());
        assertEquals("2", v.getDataInf()[0]);
        assertEquals("3", v.getDataInf()[6]);
    }

    @Test
    public void espacioAntesDeCargarDireccionesLasCarga() throws Exception {
        frmListarClientes v = mostrar(frmListarClientes.class, () -> new frmListarClientes(null, true));
        // Space is sent on row 0 without any press on the client, so the addresses have not been
        // loaded yet, and the key alone must bring in one address row.
        tecla(filas(v, "tblGridCliente", 3), 0, KeyEvent.VK_SPACE);
        filas(v, "tblGridDireccion", 1);
    }

    @Test
    public void enterYFlechaSinClienteFiltradoNoHacenNada() throws Exception {
        frmListarClientes v = mostrar(frmListarClientes.class, () -> new frmListarClientes(null, true));
        filas(v, "tblGridCliente", 3);
        // "zzzz" matches no client, which leaves the client grid with zero rows for the keys
        // below.
        filtrar(v, "txtFiltrar", "zzzz");
        JTable c = filas(v, "tblGridCliente", 0);
        // Enter in the filter moves to the empty grid; Enter there, or Down released on it, finds no client to list
        javax.swing.JTextField t = campo(v, "txtFiltrar");
        enEdt(() -> {
            for (KeyListener k : t.getKeyListeners()) {
                k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                k.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
            }
        });
        // The dialog is still showing and the address grid is still empty, so none of the three
        // keys picked a client or listed addresses.
        assertTrue(v.isShowing());
        assertEquals(0, ((JTable) campo(v, "tblGridDireccion")).getRowCount());
    }
}
