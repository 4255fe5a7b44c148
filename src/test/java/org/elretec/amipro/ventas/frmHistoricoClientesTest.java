/*
 * Checks the HISTORICO DE CLIENTES screen by searching a client's sales in three ways: by document
 * number, by a date range, and by a client together with a date range. Each test opens the screen
 * from the menu, fills the filters and reads the sales grid, and the first one also reads the
 * detail grid after a sale is clicked. Nothing is written to the database, so cerrar only closes
 * the windows.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import java.util.Date;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** HISTORICO DE CLIENTES: a client's sales with what is still owed, and each sale's lines. */
public class frmHistoricoClientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void buscaPorComprobanteYMuestraSaldoYLineas() throws Exception {
        frmHistoricoClientes f = Pantallas.abrir("Ventas", "HISTORICO DE CLIENTES");
        escribir(f, "txtNroComprobante", "0001-0000003");
        JTable t = filas(f, "tblGridVentas", 1);
        assertEquals("FAV/0001-0000003", t.getValueAt(0, 1));
        // Columns 10 and 11 of the chosen sale hold the two amounts the screen shows for it.
        assertEquals("140.00", t.getValueAt(0, 10));
        assertEquals("160.00", t.getValueAt(0, 11));
        // Clicking the sale loads its two lines into the detail grid.
        clic(t, 0, 1);
        JTable d = filas(f, "tblGridDetalle", 2);
        assertEquals("TALADRO PERCUTOR 650W", d.getValueAt(0, 0));
        assertEquals("150.00", d.getValueAt(1, 4));
    }

    @Test
    public void buscaLasVentasEntreDosFechas() throws Exception {
        frmHistoricoClientes f = Pantallas.abrir("Ventas", "HISTORICO DE CLIENTES");
        JXDatePicker desde = campo(f, "txtFecha_Desde");
        // 5 × 86,400,000 ms moves the start date five days back.
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 5L * 86400000)));
        pulsar(f, "btnBuscar");
        // The expected row count comes from the same five-day window in the database, and n > 0
        // keeps the test from passing on an empty grid.
        int n = ((Number) valor("select count(*) from ventas.facturacion where estado = '1'"
                + " and fecha_emision between current_date - 5 and current_date")).intValue();
        assertTrue(n > 0);
        filas(f, "tblGridVentas", n);
    }

    @Test
    public void conUnClienteElegidoBuscaSoloSusVentasEntreDosFechas() throws Exception {
        frmHistoricoClientes f = Pantallas.abrir("Ventas", "HISTORICO DE CLIENTES");
        escribir(f, "TxtCodCliente", "41234567");
        enEdt(org.elretec.amipro.configuracion.BuscarProducto.pulsacion(campo(f, "TxtCodCliente"), java.awt.event.KeyEvent.VK_ENTER));
        assertEquals("Enter lists the client's sales", "JUAN PEREZ QUISPE", filas(f, "tblGridVentas", 1).getValueAt(0, 0));
        JXDatePicker desde = campo(f, "txtFecha_Desde");
        // The L suffix matters here, since 60 × 86,400,000 = 5,184,000,000 would overflow an int.
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 60L * 86400000)));
        pulsar(f, "btnBuscar");
        JTable t = filas(f, "tblGridVentas", 1);
        // Waiting and then flushing the event thread lets any late reload land, so the count
        // checked afterwards is the settled one rather than a passing state.
        Thread.sleep(200);
        enEdt(() -> { });
        assertEquals(1, t.getRowCount());
        assertEquals("JUAN PEREZ QUISPE", t.getValueAt(0, 0));
    }
}
