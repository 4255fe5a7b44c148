/*
 * Drives the sale-deactivation screen on the seeded data. A search text finds one credit sale, and
 * a press on it loads its three instalments and two product lines. With the per-client option set,
 * the same text finds nothing. After the count matches, the local filas also sleeps 100 ms and
 * runs an empty task on the event thread. That task returns only after the events queued before
 * it, so the cells the assertions read are filled.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** DESACTIVAR VENTAS: a client's credit sales, with the instalments and products of the one picked. */
public class frmDesactivarVentasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static JTable filas(Object f, String grilla, int n) throws Exception {
        JTable t = campo(f, grilla);
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        enEdt(() -> { });
        assertEquals(n, t.getRowCount());
        return t;
    }

    @Test
    public void muestraElCreditoSusCuotasYSusProductos() throws Exception {
        frmDesactivarVentas f = Pantallas.abrir("Ventas", "DESACTIVAR VENTAS");
        escribir(f, "TxtCliente", "perno");
        JTable creditos = filas(f, "tblGridCreditos", 1);
        assertEquals("FAV/0001-0000003", creditos.getValueAt(0, 0));
        assertEquals("160.00", creditos.getValueAt(0, 7));
        enEdt(() -> {
            creditos.setRowSelectionInterval(0, 0);
            for (MouseListener m : creditos.getMouseListeners()) {
                // Only mousePressed is sent; the assertions below show that a press alone makes
                // the screen load the instalments and lines.
                m.mousePressed(new MouseEvent(creditos, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            }
        });
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        assertEquals("60.00", cuotas.getValueAt(1, 9));
        assertEquals("V", cuotas.getValueAt(1, 10));
        assertEquals("C", cuotas.getValueAt(0, 10));
        assertEquals("TALADRO PERCUTOR 650W", filas(f, "tblGridDetalle", 2).getValueAt(0, 2));
    }

    @Test
    public void porClienteBuscaSoloElCodigoExacto() throws Exception {
        frmDesactivarVentas f = Pantallas.abrir("Ventas", "DESACTIVAR VENTAS");
        JCheckBox porCliente = campo(f, "rdbPorCliente");
        // With the per-client option on, the text is matched only as an exact client code, so this
        // search finds no credit.
        enEdt(() -> porCliente.setSelected(true));
        escribir(f, "TxtCliente", "perno");
        filas(f, "tblGridCreditos", 0);
    }
}
