/*
 * Opens the stock query screen, filters products by "samsung" and selects product 000001, then
 * checks that one of its price rows shows 1,300.00 and that it has one stock row showing 10.00.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

public class frmConsultaStockTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void buscaElProductoYMuestraSusPreciosYStock() throws Exception {
        frmConsultaStock f = abrir("Almacen", "Consulta de Stock");
        JTable productos = campo(f, "tblGridProductos");
        escribir(f, "txtFiltroDes", "samsung");
        filas(productos, 1);
        assertEquals("000001", productos.getValueAt(0, 0));
        clic(productos, 0, 1);
        JTable precios = campo(f, "tblGridprecios");
        JTable stock = campo(f, "tblGridStoks");
        boolean precio = false;
        // Any row whose column 3 holds 1,300.00 satisfies the check, whatever its position in the
        // grid.
        for (int r = 0; r < precios.getRowCount(); r++) {
            precio |= "1,300.00".equals(precios.getValueAt(r, 3));
        }
        assertTrue("the price of the general list", precio);
        assertEquals(1, stock.getRowCount());
        assertEquals("10.00", stock.getValueAt(0, 3));
    }
}
