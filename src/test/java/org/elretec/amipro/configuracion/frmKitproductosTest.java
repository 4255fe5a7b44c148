/*
 * Tests the product kit screen, whose grid lines come from the product search dialog.
 * lineaDeCocina queues a click on the add button, then BuscarProducto.elegir waits for the search,
 * filters it to cocina and confirms with Enter. Cells are changed through the grid's own editor,
 * so the screen handles each edit and recomputes the total and stock. The @After deletes flag 12,
 * which the stock-control test inserts, before calling cerrarVentanas.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.junit.After;
import org.junit.Test;

/** Kit de Productos, opened from the main window's menu: its lines come from the product search. */
public class frmKitproductosTest {

    @After
    public void cerrar() throws Exception {
        valor("with d as (delete from sistema.flag_config where idflagconfig = 12 returning 1) select count(*) from d");
        cerrarVentanas();
    }

    /** Opens the kit and adds a line for the cooker (000002, stock 5) from the product search. */
    private static JTable lineaDeCocina(frmKitproductos f) throws Exception {
        JButton agregar = campo(f, "jButton5");
        // The click is queued rather than awaited, so the test thread stays free to drive the
        // search dialog it opens.
        SwingUtilities.invokeLater(agregar::doClick);
        BuscarProducto.elegir("cocina");
        return campo(f, "tblGridDetalle");
    }

    /** Types a value in a cell of the kit's grid through its editor, as the user does. */
    private static Runnable escribirCelda(JTable grid, int columna, String texto) {
        return () -> {
            // editCellAt starts editing row 0, and stopCellEditing commits the typed text to the
            // model, as leaving the cell does.
            grid.editCellAt(0, columna);
            ((JTextField) grid.getEditorComponent()).setText(texto);
            grid.getCellEditor().stopCellEditing();
        };
    }

    @Test
    public void unaLineaTotalizaCantidadPorPrecioYDescuentaElStock() throws Exception {
        frmKitproductos f = org.elretec.amipro.Pantallas.abrir("Configuracion", "Kit de Productos");
        JTable grid = lineaDeCocina(f);
        assertEquals(1, grid.getRowCount());
        assertEquals("000002", grid.getValueAt(0, frmKitproductos.COLUMNA_CODIGO));
        assertEquals("UNIDAD", grid.getValueAt(0, frmKitproductos.COLUM_UND));
        // A price of 600 times a quantity of 2 gives 1200.0 in the total column, and the stock
        // shown drops from 5 to 3.00.
        enEdt(escribirCelda(grid, frmKitproductos.COLUMNA_PRECIO, "600"));
        enEdt(escribirCelda(grid, frmKitproductos.COLUMNA_CANTIDAD, "2"));
        assertEquals("1200.0", grid.getValueAt(0, frmKitproductos.COLUMNA_TOTAL));
        assertEquals("3.00", grid.getValueAt(0, frmKitproductos.COLUMNA_STOCK));
    }

    @Test
    public void laLineaAgregadaTraeElPrecioDeLaBusqueda() throws Exception {
        frmKitproductos f = org.elretec.amipro.Pantallas.abrir("Configuracion", "Kit de Productos");
        JTable grid = lineaDeCocina(f);
        // No price is typed here, so the total of 1200.0, which is 2 times 600, depends on the
        // price that the search put on the line.
        enEdt(escribirCelda(grid, frmKitproductos.COLUMNA_CANTIDAD, "2"));
        assertEquals(1200.0, Double.parseDouble(grid.getValueAt(0, frmKitproductos.COLUMNA_TOTAL).toString()), 0.001);
    }

    @Test
    public void unAlmacenSinElProductoAbreLaListaDeAlmacenesYLaUnidadSeEligeDeSusPrecios() throws Exception {
        frmKitproductos f = org.elretec.amipro.Pantallas.abrir("Configuracion", "Kit de Productos");
        JTable grid = lineaDeCocina(f);
        // Store 9 is expected to lack the product, so committing it opens the store list.
        // invokeLater leaves the test free to pick row 0 there, which puts store 1 in the cell.
        SwingUtilities.invokeLater(escribirCelda(grid, frmKitproductos.COLUMNA_ALM, "9"));
        elegirPrimera(esperar(frmListadoAlmacen.class, w -> true));
        assertEquals("1", grid.getValueAt(0, frmKitproductos.COLUMNA_ALM));

        // A double click on the unit cell's editor opens the unit list. The chosen unit's name
        // stays in the editor, and its id, 1, goes to COLUM_IDUNIMED.
        SwingUtilities.invokeLater(() -> {
            grid.editCellAt(0, frmKitproductos.COLUM_UND);
            java.awt.Component editor = grid.getEditorComponent();
            for (java.awt.event.MouseListener m : editor.getMouseListeners()) {
                m.mouseClicked(new java.awt.event.MouseEvent(editor, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            }
        });
        elegirPrimera(esperar(frmListadoUnidadeMedida.class, w -> true));
        assertEquals("UNIDAD", ((JTextField) grid.getEditorComponent()).getText());
        assertEquals("1", grid.getValueAt(0, frmKitproductos.COLUM_IDUNIMED));
    }

    /** Takes the first row of a lookup dialog with Enter. */
    private static void elegirPrimera(java.awt.Window dialogo) throws Exception {
        JTable lista = campo(dialogo, "tblGrid");
        enEdt(() -> lista.setRowSelectionInterval(0, 0));
        enEdt(BuscarProducto.pulsacion(lista, java.awt.event.KeyEvent.VK_ENTER));
        // An empty task run on the event thread waits until the events queued by Enter have been
        // handled.
        enEdt(() -> { });
    }

    @Test
    public void conControlDeStockUnaCantidadMayorAlStockSeRechaza() throws Exception {
        // Turns stock control on by inserting flag 12; the @After removes it again.
        valor("insert into sistema.flag_config (idflagconfig, descripcion) values (12, 'CONTROLA STOCK') returning 1");
        frmKitproductos f = org.elretec.amipro.Pantallas.abrir("Configuracion", "Kit de Productos");
        JTable grid = lineaDeCocina(f);
        // A quantity of 9 against a stock of 5 brings up Stock Insuficiente, which responder
        // answers, and the quantity cell goes back to 0.00.
        assertEquals("Stock Insuficiente", responder(escribirCelda(grid, frmKitproductos.COLUMNA_CANTIDAD, "9"), null));
        assertEquals("0.00", grid.getValueAt(0, frmKitproductos.COLUMNA_CANTIDAD));
    }
}
