/*
 * Builds the sales listing from the parameter list it takes: from-date, to-date, document type,
 * series and option, where option 1 lists sales documents and 2 lists orders. The helper sets the
 * dates to five days ago and today in dd/MM/yyyy, creates the form without showing it and returns
 * its grid. The tests compare row counts with direct queries and read the first row's document and
 * client.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/**
 * The sales listing that the cash closing (caja.frmLiquidacionCaja, not built yet) opens for a document type and
 * series between two dates: the sales documents (1) or the orders (2).
 */
public class frmListadoVentasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static JTable listado(String tipo, String serie, int opcion) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // One day is 86,400,000 ms. The long suffix keeps this product, and the later
        // multiplication by 5, in long arithmetic.
        long dia = 24L * 3600 * 1000;
        ArrayList<Object> data = new ArrayList<>(Arrays.asList(f.format(new Date(System.currentTimeMillis() - 5 * dia)),
                f.format(new Date()), tipo, serie, opcion));
        frmListadoVentas v = crear(() -> new frmListadoVentas(null, false, data));
        return campo(v, "tblGridVentas");
    }

    @Test
    public void listaLasFacturasDeLaSerie() throws Exception {
        JTable t = listado("01", "0001", 1);
        assertEquals(2, t.getRowCount());
        assertEquals("FAV/0001-0000003", t.getValueAt(0, 0));
        assertEquals("FERRETERIA EL PERNO SAC", t.getValueAt(0, 2));
    }

    @Test
    public void listaLosPedidosDeLaSerie() throws Exception {
        // Orders are listed with an empty document type. The expected count comes from the order
        // table for series 001 over the same five-day window.
        JTable t = listado("", "001", 2);
        assertEquals(valor("select count(*) from ventas.pedido where serie = '001' and fecha_emision >= current_date - 5").toString(),
                String.valueOf(t.getRowCount()));
        assertTrue(t.getRowCount() > 0);
        assertTrue(String.valueOf(t.getValueAt(0, 0)).startsWith("PED/001-"));
    }

    @Test
    public void elDocumentoDeUnClienteConUnaDireccionListaSusVentas() throws Exception {
        JTable t = listado("01", "0001", 1);
        // The form is reached through its grid, because the helper returns only the table.
        frmListadoVentas v = (frmListadoVentas) SwingUtilities.getWindowAncestor(t);
        escribir(v, "TxtCodCliente", "41234567");
        // Enter on the client field reuses the key-press helper from the dispatch list test.
        // Document 41234567 should narrow the grid to client 3's sales, as counted in the header
        // view.
        enEdt(frmListarComprobantesGuiasTest.enter(v, "TxtCodCliente"));
        assertEquals(valor("select count(*) from ventas.v_listar_cabecera_facturacion_ventas where idcliente = '3'").toString(),
                String.valueOf(t.getRowCount()));
        assertEquals("JUAN PEREZ QUISPE", t.getValueAt(0, 2));
    }
}
