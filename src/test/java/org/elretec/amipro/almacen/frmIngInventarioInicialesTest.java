/*
 * UI tests for initial inventory entry. A product picked with Agregar is stored at once as a line
 * in almacen.stock_inicial; quantities are typed in the grid, Aceptar saves them, and jButton1
 * consolidates the lines into almacen.inventario_inicial. Products with series (inc_serie '1') ask
 * for serials as the quantity is entered, through frmIngSeriesCompras or, with flag 3,
 * frmIngresarSeries. @After empties stock_inicial, removes the INV- serials and flag 3, and
 * restores product 000001 and the inventory row of 000002.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.elretec.amipro.compras.frmIngSeriesCompras;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.junit.After;
import org.junit.Test;

public class frmIngInventarioInicialesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Every stock_inicial row is deleted, which the count of 1 in conProducto relies on; each
        // CTE ends in a select count so that one row comes back.
        valor("with d as (delete from almacen.stock_inicial returning 1) select count(*) from d");
        valor("with d as (delete from almacen.series_productos where nroserie like 'INV-%' returning 1) select count(*) from d");
        valor("with u as (update configuracion.producto set inc_serie = '0' where idproducto = '000001' returning 1) select count(*) from u");
        valor("with d as (delete from sistema.flag_config where idflagconfig = 3 returning 1) select count(*) from d");
        // Restores quantity 5 and cost 480 for product 000002 in warehouse 1 after consolidation
        // has written to that row.
        valor("with u as (update almacen.inventario_inicial set cantidad = 5, costo = 480 where idalmacen = 1 and idproducto = '000002'"
                + " returning 1) select count(*) from u");
    }

    /** Agregar picks a product (saved as a line with quantity 0) and the grid shows the user's stored lines. */
    private static frmIngInventarioIniciales conProducto(String producto) throws Exception {
        frmIngInventarioIniciales f = abrir("Almacen", "INGRESO  DE INVETARIO INICIAL");
        // Agregar opens the modal product search, so it is clicked later on the EDT.
        SwingUtilities.invokeLater(((JButton) campo(f, "btnAgregar"))::doClick);
        frmDetalleBusqueda d = esperar(frmDetalleBusqueda.class, w -> true);
        escribir(d, "txtFiltroDes", producto);
        JTable productos = campo(d, "tblGridProductos");
        filas(productos, 1);
        // Waits up to 5 s (100 × 50 ms) for the tlbConf field to be set before a row is chosen.
        for (int i = 0; i < 100 && campo(d, "tlbConf") == null; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> productos.setRowSelectionInterval(0, 0));
        // Enter on the selected row adds the product to the screen.
        tecla(productos, KeyEvent.VK_ENTER);
        JTable grid = campo(f, "tblGridDetalle");
        filas(grid, 1);
        assertEquals(1, grid.getRowCount());
        // The line is already in the table, with quantity 0, before anything is saved.
        assertEquals(1L, valor("select count(*) from almacen.stock_inicial"));
        return f;
    }

    /** 5 units of a product without series are saved, then consolidated into the warehouse's initial inventory. */
    @Test
    public void ingresaCantidadesYConsolida() throws Exception {
        frmIngInventarioIniciales f = conProducto("COCINA");
        JTable grid = campo(f, "tblGridDetalle");
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            grid.setValueAt("5", 0, frmIngInventarioIniciales.COLUMNA_CANTIDAD);
        });
        // Aceptar saves the grid quantity to stock_inicial.
        assertEquals("Proceso Generado con Exito", responder(((JButton) campo(f, "btnAceptar"))::doClick, null));
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) valor("select cantidad from almacen.stock_inicial")));
        // jButton1 asks for confirmation, then consolidates, leaving 5 units of 000002 in
        // warehouse 1's initial inventory.
        SwingUtilities.invokeLater(((JButton) campo(f, "jButton1"))::doClick);
        pulsarEn(esperar(JOptionMessage.class, w -> true), "Aceptar");
        assertEquals("proceso Efectuado con exito", responder(() -> { }, null));
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) valor(
                "select cantidad from almacen.inventario_inicial where idalmacen = 1 and idproducto = '000002'")));
    }

    /** A product with series asks for them as its quantity is entered; saving puts them in the warehouse's series. */
    @Test
    public void guardaLasSeriesDelInventario() throws Exception {
        // Marks 000001 as carrying series, so entering its quantity prompts for serials.
        valor("with u as (update configuracion.producto set inc_serie = '1' where idproducto = '000001' returning 1) select count(*) from u");
        frmIngInventarioIniciales f = conProducto("REFRIGERADORA");
        JTable grid = campo(f, "tblGridDetalle");
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        // Entering quantity 1 opens the modal serial entry, so it runs later on the EDT.
        SwingUtilities.invokeLater(() -> grid.setValueAt("1", 0, frmIngInventarioIniciales.COLUMNA_CANTIDAD));
        frmIngSeriesCompras s = esperar(frmIngSeriesCompras.class, w -> true);
        escribir(s, "txtNroSerie", "INV-RT300-9001");
        javax.swing.JTextField serie = campo(s, "txtNroSerie");
        // Enter on the serial field records the serial, after which the shared series model holds
        // one row.
        assertEquals("La Serie a sido Ingresada Satisfactoriamente", responder(() -> {
            for (java.awt.event.KeyListener k : serie.getKeyListeners()) {
                k.keyPressed(new KeyEvent(serie, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
            }
        }, null));
        assertEquals(1, frmIngInventarioIniciales.getModeloSeries().getRowCount());
        enEdt(s::dispose);
        enEdt(() -> { });
        // With one serial recorded for quantity 1, entering the quantity again reports the series
        // as complete instead of reopening entry.
        assertEquals("Se ha Ingresado en Su totalidad\n el Nro de Series", // the recorded serial fills the quantity
                responder(() -> grid.setValueAt("1", 0, frmIngInventarioIniciales.COLUMNA_CANTIDAD), null));
        assertEquals("Proceso Generado con Exito", responder(((JButton) campo(f, "btnAceptar"))::doClick, null));
        // The serial is saved into warehouse 1 for product 000001.
        assertEquals(1, valor("select idalmacen from almacen.series_productos where nroserie = 'INV-RT300-9001' and idproducto = '000001'"));
    }

    /** With system flag 3 the series are entered with their technical sheet (frmIngresarSeries) and saved with the inventory. */
    @Test
    public void guardaLasSeriesConSuFicha() throws Exception {
        valor("with u as (update configuracion.producto set inc_serie = '1' where idproducto = '000001' returning 1) select count(*) from u");
        // Flag 3 switches serial entry to frmIngresarSeries with its technical sheet fields.
        valor("insert into sistema.flag_config (idflagconfig, descripcion) values (3, 'SERIES CON FICHA') returning 1");
        frmIngInventarioIniciales f = conProducto("REFRIGERADORA");
        JTable grid = campo(f, "tblGridDetalle");
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(() -> grid.setValueAt("1", 0, frmIngInventarioIniciales.COLUMNA_CANTIDAD));
        frmIngresarSeries s = esperar(frmIngresarSeries.class, w -> true);
        // After jButton2, the VIN, model, color and a brand (index 1) are filled, and btnGrabar
        // adds the serial to the shared series model.
        pulsar(s, "jButton2");
        escribir(s, "txtNroVin", "INV-VIN-7001");
        escribir(s, "txtModelo", "RT300");
        escribir(s, "txtColor", "BLANCO");
        javax.swing.JComboBox<?> marca = campo(s, "cmbMarca");
        enEdt(() -> marca.setSelectedIndex(1));
        pulsar(s, "btnGrabar");
        assertEquals(1, frmIngInventarioIniciales.getModeloSeries().getRowCount());
        enEdt(s::dispose);
        enEdt(() -> { });
        assertEquals("Proceso Generado con Exito", responder(((JButton) campo(f, "btnAceptar"))::doClick, null));
        // The color from the sheet reaches almacen.series_productos when the inventory is saved.
        assertEquals("BLANCO", valor("select color from almacen.series_productos where nroserie = 'INV-VIN-7001'"));
    }
}
