package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Reportes > Documentos por Producto: the sales documents of a product between two dates. */
public class rptDocumentoxProductoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaYMuestraLosDocumentosDelProductoEntreLasFechas() throws Exception {
        rptDocumentoxProducto f = Pantallas.abrir("Reportes", "Documentos por Producto");
        JButton buscar = campo(f, "jButton1");
        // A search with no product code is refused with this message.
        assertEquals("Seleccione el producto", responder(buscar::doClick, null));

        JXDatePicker desde = campo(f, "txtFechaDesde");
        // Moves the start date back five days (5 × 86,400,000 ms), so the invoice of two days ago
        // falls inside the range and the sale of 40 days ago falls outside it.
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 5L * 86400000)));
        escribir(f, "txtCodigo", "P0002");
        pulsar(f, "jButton1");
        JTable grid = campo(f, "tblGrid");
        // the invoice of two days ago and today's credit note; the sale of 40 days ago is out
        assertEquals(2, grid.getRowCount());

        // The report is built from the rows the search left in the grid.
        pulsar(f, "jButton2");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("FAV/0001-0000003"));
        assertFalse(t.contains("BVT/0001-0000007"));
    }
}
