package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Test;

/**
 * The client list that the sales screens open (new frmListadoClientes(null, true), then read
 * getDataInf()): a client is picked with his address, and the sale takes its route, zone and ubigeo.
 */
public class frmListadoClientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmListadoClientes abrir() throws Exception {
        frmListadoClientes.setDataInf(new Object[20]);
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
        Thread.sleep(200);
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Presses on the row (the addresses load) and, once they show, double-clicks it. */
    private static void elegir(Object v, JTable t, int fila, int direcciones) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            }
        });
        filas(v, "tblGridDireccion", direcciones);
        enEdt(() -> {
            for (MouseListener m : t.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            }
        });
    }

    @Test
    public void unClienteConUnaDireccionSeEligeConSuRutaZonaYUbigeo() throws Exception {
        frmListadoClientes v = abrir();
        JTable t = filas(v, "tblGridCliente", 3);
        JTextComponent f = campo(v, "txtFiltrar");
        enEdt(() -> f.setText("perez"));
        t = filas(v, "tblGridCliente", 1);
        assertEquals("JUAN PEREZ QUISPE", t.getValueAt(0, 2));
        elegir(v, t, 0, 1);
        Object[] d = frmListadoClientes.getDataInf();
        assertEquals("2", d[0]);
        assertEquals("Av. Arequipa 800, Lima", d[1]);
        assertEquals("41234567", d[4]);
        assertEquals("0001", d[6]);
        assertEquals("0001", d[7]);
        assertEquals("2", d[8]);
        assertEquals("150101", d[9]);
        assertEquals("C", d[10]);
        assertFalse(v.isVisible());
    }

    @Test
    public void conVariasDireccionesSeEligeLaDireccionYSeVeSuDeuda() throws Exception {
        frmListadoClientes v = abrir();
        JTable t = filas(v, "tblGridCliente", 3);
        assertEquals("300.00", t.getValueAt(2, 5));
        assertEquals("160.00", t.getValueAt(2, 7));
        elegir(v, t, 2, 2);
        assertTrue("two addresses: the client alone is not taken", v.isVisible());
        assertNull(frmListadoClientes.getDataInf()[0]);
        Thread.sleep(300);
        JTable dir = filas(v, "tblGridDireccion", 2);
        assertEquals("MIRAFLORES", dir.getValueAt(1, 4));
        assertEquals("160.00", dir.getValueAt(1, 9));
        enEdt(() -> {
            dir.setRowSelectionInterval(1, 1);
            for (MouseListener m : dir.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(dir, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            }
        });
        Object[] d = frmListadoClientes.getDataInf();
        assertEquals("Malecon Cisneros 500, Miraflores", d[1]);
        assertEquals("FERRETERIA EL PERNO SAC", d[3]);
        assertEquals("0002", d[7]);
        assertEquals("4", d[8]);
        assertFalse(v.isVisible());
    }
}
