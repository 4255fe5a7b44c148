/*
 * Logs in, opens the list of valid sales as a modal dialog, filters its two documents by client
 * name and double-clicks the one left. It checks the movement id, order id and document text
 * handed back.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/**
 * The store's valid sales documents that a credit note (frmNotaCredito, F1) can refer to: no
 * annulled ones and no credit notes.
 */
public class frmListarVentasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void filtraPorClienteYDevuelveLaVentaElegida() throws Exception {
        // The list depends on the logged-in user's store, so a session must exist before the
        // dialog is built.
        ingresar("admin", "admin");
        frmListarVentas v = mostrar(frmListarVentas.class, () -> new frmListarVentas(null, true));
        JTable t = filas(v, "tblGridDocs", 2);
        assertEquals("FAV/0001-0000003", t.getValueAt(1, 0));
        filtrar(v, "txtFiltroDes", "perez");
        t = filas(v, "tblGridDocs", 1);
        assertEquals("BVT/0001-0000007", t.getValueAt(0, 0));
        dobleClic(t, 0);
        assertFalse(v.isShowing());
        assertEquals("4", v.nroMovimiento);
        assertEquals("7", v.idCodPedido);
        assertEquals("BVT/0001-0000007", v.nrodDoc);
    }
}
