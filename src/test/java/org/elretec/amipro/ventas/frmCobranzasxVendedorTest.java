/*
 * Tests the collections-by-vendor panel. Each test inserts payments on the instalments of sale 3's
 * credit, tagged with a fixed glosa that the after-hook deletes. It then waits for the three
 * vendor rows and types a client filter. Clicking a vendor row lists the matching collections in
 * the detail grid, which the test checks by cell.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** PANEL DE COBRANZAS POR VENDEDOR: the collections of the sales between the dates, by client. */
public class frmCobranzasxVendedorTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Deletes only the rows these tests inserted, found by their glosa.
        valor("with d as (delete from ventas.pagos_cuota where glosa = 'COBRANZA PRUEBA' returning 1) select count(*) from d");
    }

    /**
     * Polls for exactly n rows for up to 100 × 50 ms = 5 s, then flushes the event thread. On a
     * timeout the assertion fails and reports the real count.
     */
    private static JTable filas(Object f, String grilla, int n) throws Exception {
        JTable t = campo(f, grilla);
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        assertEquals(n, t.getRowCount());
        return t;
    }

    @Test
    public void muestraLasCobranzasDelDiaDelClienteFiltrado() throws Exception {
        // payments of the instalments of sale 3's credit (ventas.pagos_cuota): today's and one of ten days ago
        valor("with m as (insert into ventas.pagos_cuota (idcuenta_xcobrar, nrocuota, fecha_mov, monto, idcaja, idpersonal, idusuario, glosa)"
                + " select idcuenta_xcobrar, 2, now() - d * interval '1 day', 50 + d * 2, 1, '002', '001', 'COBRANZA PRUEBA' from ventas.cuentas_xcobrar,"
                + " (values (0), (10)) v (d) where idfacturacion = '3' returning 1) select count(*) from m");
        frmCobranzasxVendedor f = Pantallas.abrir("Ventas", "PANEL DE COBRANZAS POR VENDEDOR");
        JTable vendedores = filas(f, "tblGrid", 3);
        assertEquals("CARLOS RAMOS TORRES", vendedores.getValueAt(1, 1));
        // The filter is typed before the click, and a click with count 1 is sent straight to the
        // table's mouse listeners.
        escribir(f, "txtFiltrar", "perno");
        enEdt(() -> {
            vendedores.setRowSelectionInterval(1, 1);
            for (MouseListener m : vendedores.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(vendedores, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            }
        });
        JTable cobranzas = filas(f, "tblGridDetalle", 1);
        // Detail columns: 0 is the document type, 6 the client and 9 the amount.
        assertEquals("RBO", cobranzas.getValueAt(0, 0));
        assertEquals("FERRETERIA EL PERNO SAC", cobranzas.getValueAt(0, 6));
        assertEquals("50.00", cobranzas.getValueAt(0, 9));
    }

    @Test
    public void muestraSoloLasCobranzasDelVendedorElegido() throws Exception {
        // two payments of today on sale 3's credit, one taken by each vendor
        valor("with m as (insert into ventas.pagos_cuota (idcuenta_xcobrar, nrocuota, fecha_mov, monto, idcaja, idpersonal, idusuario, glosa)"
                + " select idcuenta_xcobrar, 2, now(), m, 1, p, '001', 'COBRANZA PRUEBA' from ventas.cuentas_xcobrar,"
                + " (values ('002', 50), ('003', 70)) v (p, m) where idfacturacion = '3' returning 1) select count(*) from m");
        frmCobranzasxVendedor f = Pantallas.abrir("Ventas", "PANEL DE COBRANZAS POR VENDEDOR");
        JTable vendedores = filas(f, "tblGrid", 3);
        assertEquals("LUIS MENDOZA SALAS", vendedores.getValueAt(2, 1));
        escribir(f, "txtFiltrar", "perno");
        enEdt(() -> {
            vendedores.setRowSelectionInterval(2, 2);
            for (MouseListener m : vendedores.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(vendedores, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            }
        });
        JTable cobranzas = filas(f, "tblGridDetalle", 1);
        assertEquals("70.00", cobranzas.getValueAt(0, 9));
        // Choosing the third vendor row lists only that vendor's payment; column 11 holds the
        // vendor's code.
        assertEquals("003", cobranzas.getValueAt(0, 11));
    }
}
