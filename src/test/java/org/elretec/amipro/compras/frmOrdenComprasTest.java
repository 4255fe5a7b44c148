/*
 * Drives the purchase orders screen as a user would, calling listeners directly and polling
 * widgets, and checks the rows saved in compras.orden_compra and compras.det_orden_compra. The
 * helper nueva builds a new order for supplier 000001 and can add one product line, using
 * direccion, tecla and frmReporteComprasTest.filas. The tests save an order and check its report,
 * reopen it from the supplier's list and change it, and show that an order without lines or with a
 * zero quantity is refused. Cleanup before and after each test deletes every order except
 * 00000001, so each test starts from the same state.
 */
package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JOptionPane;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Compras > Ordenes de Compra: a new order of the seeded supplier with one product line. */
public class frmOrdenComprasTest {

    /**
     * Running before and after each test means a test never sees orders left by an earlier or
     * failed one, which is why the next order number is expected to be 00000002.
     */
    @Before
    @After
    public void limpiar() throws Exception {
        cerrarVentanas();
        // Wrapping the delete in a WITH clause with select count(*) makes the statement return one
        // row, the number of orders removed.
        valor("with d as (delete from compras.orden_compra where idordencompra <> '00000001' returning 1) select count(*) from d");
    }

    /**
     * Calls keyPressed on each KeyListener of c directly on the event thread with a KEY_PRESSED
     * event and no character. Listeners attached to other components or key bindings are not
     * reached.
     */
    static void tecla(Component c, int codigo) throws Exception {
        enEdt(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** A new order of supplier 000001, with the product searched by description added as a line. */
    static frmOrdenCompras nueva(String producto) throws Exception {
        frmOrdenCompras f = abrir("Compras", "Ordenes de Compra");
        pulsar(f, "btnnuevo");
        escribir(f, "txtIdCodProveedor", "000001");
        JTextField codigo = campo(f, "txtIdCodProveedor");
        // The Enter is posted with invokeLater rather than waited on, so the test thread stays
        // free to deal with the address list that direccion handles.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : codigo.getKeyListeners()) {
                k.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
            }
        });
        direccion(f, "txtDireccion", org.elretec.amipro.listados.frmListadoGenerico.class);
        assertEquals("AV. INDUSTRIAL 450", ((JTextField) campo(f, "txtDireccion")).getText());
        if (producto != null) {
            // The click is posted so the test can wait for the product search dialog. sinError
            // turns a failed field lookup into an IllegalStateException.
            SwingUtilities.invokeLater(((JButton) frmReporteComprasTest.sinError(f, "btnAgregar"))::doClick);
            frmDetalleBusqueda d = esperar(frmDetalleBusqueda.class, w -> true);
            escribir(d, "txtFiltroDes", producto);
            JTable grid = frmReporteComprasTest.filas(d, "tblGridProductos", 1);
            // Polls up to 100 times at 50 ms, about 5 seconds, until the dialog's tlbConf field is
            // no longer null. Only then are the row selected and Enter sent.
            for (int i = 0; i < 100 && campo(d, "tlbConf") == null; i++) {
                Thread.sleep(50);
            }
            enEdt(() -> grid.setRowSelectionInterval(0, 0));
            tecla(grid, KeyEvent.VK_ENTER);
            // Passes only once the order's detail grid holds the one added line.
            frmReporteComprasTest.filas(f, "tblDetalleGrid", 1);
        }
        return f;
    }

    /**
     * Waits until the screen shows the supplier's address; when the supplier has several (rows that
     * other screens' tests add), chooses AV. INDUSTRIAL 450 in the address list that opens.
     */
    static void direccion(Object f, String campo, Class<? extends java.awt.Window> lista) throws Exception {
        JTextField texto = campo(f, campo);
        // Polls up to 200 times at 50 ms, about 10 seconds, while the field is empty. On each pass
        // it looks for a showing window of the given class.
        for (int i = 0; i < 200 && texto.getText().isEmpty(); i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (lista.isInstance(w) && w.isShowing()) {
                    JTable t = buscar(w, JTable.class);
                    int fila = -1;
                    // Scans every cell, so when several cells match, the last matching row is the
                    // one chosen.
                    for (int r = 0; r < t.getRowCount(); r++) {
                        for (int c = 0; c < t.getColumnCount(); c++) {
                            if ("AV. INDUSTRIAL 450".equals(t.getValueAt(r, c))) {
                                fila = r;
                            }
                        }
                    }
                    // fila is reassigned in the loop and so cannot be captured by the lambda, so
                    // an effectively final copy is passed instead.
                    int elegida = fila;
                    enEdt(() -> t.setRowSelectionInterval(elegida, elegida));
                    tecla(t, KeyEvent.VK_ENTER);
                }
            }
            Thread.sleep(50);
        }
    }

    static void cantidad(Object f, String cantidad) throws Exception {
        JTable grid = campo(f, "tblDetalleGrid");
        enEdt(() -> {
            // Edits cell (0, 6) through the table's own editor and stops editing, so the new value
            // is committed as a user's entry would be. The editor component is assumed to be a
            // JTextField.
            grid.editCellAt(0, 6);
            ((JTextField) grid.getEditorComponent()).setText(cantidad);
            grid.getCellEditor().stopCellEditing();
        });
    }

    @Test
    public void grabaLaOrdenConSusLineas() throws Exception {
        frmOrdenCompras f = nueva("REFRIGERADORA");
        // Only order 00000001 survives the cleanup, so the new order takes the next number.
        assertEquals("00000002", ((JTextField) campo(f, "txtCod_OrdenComp")).getText());
        cantidad(f, "2");
        // Worked example: 2 units at the product's price of 1300.0000 give 2 × 1300 = 2,600.00.
        assertEquals("2,600.00", ((JTextField) campo(f, "TxtTotal")).getText());
        pulsar(f, "btnGuardar");
        assertEquals(2600.0, ((Number) valor("select valor_neto from compras.orden_compra where idordencompra = '00000002'")).doubleValue(), 0.001);
        // Joining the columns with | checks product, warehouse, quantity, price and state of the
        // single detail row in one comparison.
        assertEquals("000001|1|2.00|1300.0000|A", valor("select idproducto || '|' || idalmacen || '|' || cantidad || '|' || precio || '|' || estado"
                + " from compras.det_orden_compra where idordencompra = '00000002'"));
        assertFalse(((JButton) campo(f, "btnGuardar")).isEnabled() && ((JTextField) campo(f, "txtIdCodProveedor")).isEnabled());

        pulsar(f, "btnVista");
        JasperViewer visor = esperar(JasperViewer.class, w -> true);
        // The text comes from the screen's jasperPrint field. The viewer is disposed before
        // asserting, and the text is passed as the failure message so a mismatch shows the whole
        // report.
        String texto = textos(campo(f, "jasperPrint"));
        enEdt(visor::dispose);
        assertTrue(texto, texto.contains("ORDEN DE COMPRA Nro 00000002") && texto.contains("000001")
                && texto.contains("TOTAL 2,600.00"));
    }

    /** The text of a filled report, element by element. */
    static String textos(JasperPrint impreso) {
        // Collects the full text of every JRPrintText on every page, one per line. Other kinds of
        // element are skipped.
        StringBuilder b = new StringBuilder();
        for (JRPrintPage pagina : impreso.getPages()) {
            for (Object e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    b.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return b.toString();
    }

    @Test
    public void editaUnaOrdenElegidaDeLaListaDelProveedor() throws Exception {
        frmOrdenCompras f = nueva("REFRIGERADORA");
        cantidad(f, "2");
        pulsar(f, "btnGuardar");
        cerrarVentanas();

        f = nueva(null);
        JTextField numero = campo(f, "txtCod_OrdenComp");
        // A double click (click count 2) on the order number is posted with invokeLater, because
        // it opens the order list that the test then waits for.
        SwingUtilities.invokeLater(() -> {
            for (MouseListener l : numero.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(numero, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            }
        });
        frmRecordOrdenCompras lista = esperar(frmRecordOrdenCompras.class, w -> true);
        JTable proveedores = campo(lista, "tblGridProveedor");
        clic(proveedores, 0, 1);
        // Two orders are listed, the kept 00000001 and the one just saved. Their order is not
        // assumed, so the row holding 00000002 is double-clicked.
        JTable ordenes = frmReporteComprasTest.filas(lista, "tblGridOrdenCompras", 2);
        clic(ordenes, "00000002".equals(ordenes.getValueAt(0, 0)) ? 0 : 1, 2);
        frmReporteComprasTest.filas(f, "tblDetalleGrid", 1);
        assertEquals("000001", ((JTable) campo(f, "tblDetalleGrid")).getValueAt(0, 0));
        cantidad(f, "3");
        JButton grabar = campo(f, "btnGuardar");
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).startsWith("Está seguro que desea actualizar la orden de compra"));
        // 3 × 1300 = 3900.00, so both the changed quantity and the recomputed net value are
        // checked after the update is confirmed.
        assertEquals("3.00|3900.00", valor("select d.cantidad || '|' || o.valor_neto from compras.orden_compra o"
                + " join compras.det_orden_compra d using (idordencompra) where idordencompra = '00000002'"));
    }

    /**
     * Selects the row first, then calls mouseClicked on each MouseListener with the given click
     * count, so single- and double-click handlers can be reached.
     */
    private static void clic(JTable t, int fila, int veces) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener l : t.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, veces, false));
            }
        });
    }

    @Test
    public void sinLineasOConCantidadCeroNoSeGraba() throws Exception {
        frmOrdenCompras f = nueva(null);
        JButton grabar = campo(f, "btnGuardar");
        assertTrue(responder(grabar::doClick, null).startsWith("Para registrar una Orden de Compra debe cargar al menos un detalle"));
        cerrarVentanas();
        // The COCINA line is added but its quantity is never set, which the screen refuses as a
        // zero quantity.
        f = nueva("COCINA");
        grabar = campo(f, "btnGuardar");
        assertTrue(responder(grabar::doClick, null).startsWith("Una de las cantidades del detalle de la compra es '0'"));
        // Only the order kept by the cleanup is left, so neither attempt saved anything.
        assertEquals(1L, valor("select count(*) from compras.orden_compra"));
    }
}
