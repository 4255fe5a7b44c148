/*
 * Opens the purchases-by-product screen from the Reportes menu and checks that searching with no
 * product asks for one. It then sets the start date and the product code and searches, expecting a
 * single purchase row with its document number and amount.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Date;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Reportes > Compras por Producto: a product's purchases between two dates. */
public class frmReporComprasporproductoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaLasComprasDelProductoEntreLasFechas() throws Exception {
        frmReporComprasporproducto f = Pantallas.abrir("Reportes", "Compras por Producto");
        JButton buscar = campo(f, "jButton1");
        // A search before any product code is entered must show this prompt.
        assertEquals("Seleccione el producto", responder(buscar::doClick, null));

        JXDatePicker desde = campo(f, "txtFechaDesde");
        // This Date constructor counts years from 1900 and months from zero.
        enEdt(() -> desde.setDate(new Date(124, 2, 10))); // 10/03/2024: the first purchase (05/03) is out
        escribir(f, "txtCodigo", "000001");
        pulsar(f, "jButton1");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        assertEquals("0001-00004530", grid.getValueAt(0, 1));
        assertEquals("200.00", grid.getValueAt(0, 5));
    }
}
