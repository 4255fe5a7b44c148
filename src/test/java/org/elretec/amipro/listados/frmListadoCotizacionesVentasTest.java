/*
 * Shows the quotation lookup dialog through Listas.mostrar and drives it as a user would. Two
 * quotations load, and filtering by customer leaves one, whose double click closes the dialog with
 * 2 in nroOrden. Another test opens the item detail and then the documents detail of the first
 * quotation through its menu items. A third types the number of an annulled quotation and expects
 * an empty grid.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** The quotation list that the order screen (frmPedidos) opens with F1; a pick hands back its number. */
public class frmListadoCotizacionesVentasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmListadoCotizacionesVentas abrir() throws Exception {
        return mostrar(frmListadoCotizacionesVentas.class, () -> new frmListadoCotizacionesVentas(null, true));
    }

    @Test
    public void filtraPorClienteYEligeUnaCotizacion() throws Exception {
        frmListadoCotizacionesVentas v = abrir();
        JTable t = filas(v, "tblGridOrdenes", 2);
        assertEquals("590.00", t.getValueAt(0, 7));
        assertEquals("EFECTIVO", t.getValueAt(0, 5));
        // filtrar empties the field and waits before inserting the text, so the background reload
        // ends on the final filter only.
        filtrar(v, "txtFiltro", "perez");
        dobleClic(filas(v, "tblGridOrdenes", 1), 0);
        assertFalse(v.isShowing());
        assertEquals("2", v.nroOrden);
    }

    @Test
    public void muestraLoPendienteYLosDocumentosDeUnaCotizacion() throws Exception {
        frmListadoCotizacionesVentas v = abrir();
        JTable t = filas(v, "tblGridOrdenes", 2);
        // The row is selected first because the menu items act on the selected quotation.
        enEdt(() -> t.setRowSelectionInterval(0, 0));
        pulsar(v, "jMenuItem1");
        JTable d = filas(v, "tblGridDetalle", 2);
        assertEquals("TALADRO PERCUTOR 650W", d.getValueAt(0, 1));
        assertEquals("1.00", d.getValueAt(0, 4));
        assertEquals("1.00", d.getValueAt(0, 5));
        assertEquals("0.00", d.getValueAt(1, 5));
        pulsar(v, "jMenuItem2");
        d = filas(v, "tblGridDetalle", 2);
        // After the second menu item, the same detail grid holds the quotation's documents,
        // starting with an invoice number.
        assertEquals("FAV/0001-0000003", d.getValueAt(0, 4));
        assertEquals("5.00", d.getValueAt(1, 6));
        assertEquals("30.00", d.getValueAt(1, 7));
    }

    @Test
    public void unaCotizacionAnuladaNoSeLista() throws Exception {
        frmListadoCotizacionesVentas v = abrir();
        filas(v, "tblGridOrdenes", 2);
        escribir(v, "txtNroOrden", "3");
        javax.swing.JTextField n = campo(v, "txtNroOrden");
        enEdt(() -> {
            // Enter is delivered by calling the field's key listeners directly on the event
            // thread, with '\n' as its character.
            for (java.awt.event.KeyListener k : n.getKeyListeners()) {
                k.keyPressed(new KeyEvent(n, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        // Waiting for zero rows also asserts the grid ends empty once the search by number reloads
        // it.
        filas(v, "tblGridOrdenes", 0);
    }
}
