/*
 * Drives the sales document listing that the dispatch screen opens. The test filters the sales
 * grid and presses on a sale so that the dispatch guide grid and the sale detail grid fill. It
 * then double clicks the first guide and checks that the dialog has gone and that its idfact field
 * holds "1". The after method closes every window, so each test starts with no leftover frames.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/**
 * The sales documents with their dispatch guides, as the dispatch screen (frmDespachos) opens it;
 * a double click on a guide hands back its id.
 */
public class frmListadoDocDespachoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasGuiasDeUnaVentaYDevuelveLaElegida() throws Exception {
        frmListadoDocDespacho v = mostrar(frmListadoDocDespacho.class, () -> new frmListadoDocDespacho(null, true));
        // The grid holds four sales before the filter and three after it, so the text "perno" must
        // drop exactly one of them.
        filas(v, "tblGridVentas", 4);
        filtrar(v, "txtFiltroDes", "perno");
        JTable ventas = filas(v, "tblGridVentas", 3);
        assertEquals("FAV/0001-0000003", ventas.getValueAt(0, 1));
        enEdt(() -> {
            // The row is selected before the press, so the press falls on a chosen sale. Each
            // mouse listener is called directly with a one-click press at (5,5) instead of a real
            // click, and this runs on the event thread through enEdt.
            ventas.setRowSelectionInterval(0, 0);
            for (MouseListener m : ventas.getMouseListeners()) {
                m.mousePressed(new MouseEvent(ventas, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            }
        });
        JTable guias = filas(v, "tblGridDespachos", 2);
        assertEquals("GRE/G001-00000009", guias.getValueAt(0, 1));
        assertEquals("S", guias.getValueAt(1, 3));
        // The sale's detail grid fills from the same press, with two lines for this sale.
        assertEquals(2, ((JTable) campo(v, "tblGridDetVenta")).getRowCount());
        dobleClic(guias, 0);
        assertFalse(v.isShowing());
        assertFalse(v.isDisplayable()); // disposed, so its Escape processor is removed
        assertEquals("1", v.idfact);
    }
}
