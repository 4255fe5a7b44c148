/*
 * Drives the Cotizaciones screen through its Swing controls and checks the result in the database.
 * nueva starts a new quotation and fills the client and salesman, and linea adds one product line
 * through the search window and then sets its quantity and price. Each test builds on these before
 * checking the saved rows, the printed report or a refused save. After each test, cerrar closes
 * the windows and puts the data back the way the tests expect it: three seeded quotations, with
 * 0000004 as the next number.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Cotizaciones: a quotation for a client, its lines from the product search, saved and printed. */
public class frmCotizacionesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // One statement with data-modifying CTEs runs all four changes at once, since PostgreSQL
        // executes such CTEs even when the final select does not read them. The count from d
        // exists only so valor gets a row back. Setting correlativo back to 3 is what makes the
        // next new quotation 0000004 again.
        valor("with d as (delete from ventas.det_cotizacion where idcotizacion::integer > 3 returning 1),"
                + " c as (delete from ventas.cotizacion where idcotizacion::integer > 3 returning 1),"
                + " s as (update configuracion.series set correlativo = 3 where id_comprobante = '24' returning 1),"
                + " g as (update ventas.cotizacion set glosa = '' where idcotizacion = '1' returning 1) select count(*) from d");
    }

    /**
     * Calls keyPressed on each attached KeyListener directly, on the event thread. Only those
     * listeners react, and focus and the event queue play no part. No keyTyped or keyReleased is
     * sent.
     */
    static void tecla(Component c, int codigo) throws Exception {
        enEdt(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** New quotation for JUAN PEREZ (0003, one address) with the salesman 001. */
    private frmCotizaciones nueva() throws Exception {
        frmCotizaciones f = Pantallas.abrir("Ventas", "Cotizaciones");
        pulsar(f, "btnnuevo");
        JComboBox<?> tipo = campo(f, "cmbTipComp");
        // Polls up to 100 times at 50 ms, about 5 seconds, while campo gives null for cboTipComp,
        // and then goes on either way.
        for (int i = 0; i < 100 && campo(f, "cboTipComp") == null; i++) {
            Thread.sleep(50);
        }
        tecla(tipo, KeyEvent.VK_ENTER);
        JTextField nro = campo(f, "txtNroComprobante");
        // The series counter was reset to 3 in cerrar, so a new quotation must show 3 + 1 padded
        // to seven digits.
        assertEquals("0000004", nro.getText());
        escribir(f, "TxtCodCliente", "0003");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        assertEquals("JUAN PEREZ QUISPE", ((JTextField) campo(f, "TxtCliente")).getText());
        escribir(f, "txtCodPersonal", "001");
        return f;
    }

    /** Adds a line through the product search, at the price typed. */
    private void linea(frmCotizaciones f, String producto, String cantidad, String precio) throws Exception {
        JButton agregar = campo(f, "btnAgregar");
        // The click is queued with invokeLater so the test thread is not held while it opens the
        // product search, which esperar then picks up.
        SwingUtilities.invokeLater(agregar::doClick);
        frmDetalleBusqueda d = esperar(frmDetalleBusqueda.class, w -> true);
        // Waits for the full product list, with its size taken from the table, before filtering,
        // so the filter is not applied to a list that is still loading.
        filas(d, "tblGridProductos", ((Number) valor("select count(*) from configuracion.producto")).intValue());
        escribir(d, "txtFiltroDes", producto);
        // The filter "cocina" is expected to leave exactly one product.
        JTable grid = filas(d, "tblGridProductos", 1);
        for (int i = 0; i < 100 && campo(d, "tlbConf") == null; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        DefaultTableModel m = campo(f, "ModelDetalle");
        // The new line will land at index antes, the row count before Enter.
        int antes = m.getRowCount();
        tecla(grid, KeyEvent.VK_ENTER);
        JTable t = filas(f, "tblGridDetalle", antes + 1);
        int fila = antes;
        enEdt(() -> {
            // Any open cell editor is stopped first; otherwise ending the edit later could write
            // the editor's value over the ones set here.
            if (t.isEditing()) {
                t.getCellEditor().stopCellEditing();
            }
            t.setRowSelectionInterval(fila, fila);
            m.setValueAt(cantidad, fila, frmCotizaciones.COLUMNA_CANTIDAD);
            // op_det is set to 1 after the quantity is written and before the price.
            frmCotizaciones.op_det = 1;
            m.setValueAt(precio, fila, frmCotizaciones.COLUMNA_PRECIO);
        });
    }

    @Test
    public void grabaLaCotizacionConSusLineasEImprime() throws Exception {
        frmCotizaciones f = nueva();
        linea(f, "cocina", "2", "200.00");
        // 2 × 200.00 gives the expected total of 400.00.
        assertEquals("400.00", ((JTextField) campo(f, "txtTotal")).getText());
        pulsar(f, "btnAceptar");
        esperar(JasperViewer.class, w -> true);
        // Reads the text of the report that the screen kept in its jasperPrint field.
        String s = frmRptBackOrdersVentasTest.texto(campo(f, "jasperPrint"));
        assertTrue(s, s.contains("COTIZACION P001-0000004") && s.contains("COCINA 4 HORNILLAS") && s.contains("400.00"));
        assertEquals("3", valor("select idcliente from ventas.cotizacion where serie = 'P001' and correlativo = '0000004'"));
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale, so
        // 400.00 and 400.0000 would differ.
        assertEquals(0, new java.math.BigDecimal("400.00").compareTo((java.math.BigDecimal) valor(
                "select sum(cantidad * precio) from ventas.det_cotizacion d join ventas.cotizacion c using (idcotizacion)"
                + " where c.correlativo = '0000004'")));
        // The save moves the series counter from 3 to 4.
        assertEquals(4, valor("select correlativo from configuracion.series where id_comprobante = '24'"));
    }

    @Test
    public void sinLineasOConCantidadCeroNoSeGraba() throws Exception {
        frmCotizaciones f = nueva();
        JButton aceptar = campo(f, "btnAceptar");
        assertTrue(responder(aceptar::doClick, null).startsWith("Para registrar una Orden de Compra debe cargar al menos un detalle"));
        linea(f, "cocina", "0", "200.00");
        assertTrue(responder(aceptar::doClick, null).startsWith("Una de las cantidades del detalle"));
        // Neither refused save added a row; the three seeded quotations remain.
        assertEquals(3L, valor("select count(*) from ventas.cotizacion"));
    }

    @Test
    public void editaUnaCotizacionElegidaDelCliente() throws Exception {
        frmCotizaciones f = Pantallas.abrir("Ventas", "Cotizaciones");
        pulsar(f, "btnnuevo");
        for (int i = 0; i < 100 && campo(f, "cboTipComp") == null; i++) {
            Thread.sleep(50);
        }
        JTextField nro = campo(f, "txtNroComprobante");
        // F1 is queued with invokeLater because it opens frmRecordCotizacion, which the next line
        // waits for.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : nro.getKeyListeners()) {
                k.keyPressed(new KeyEvent(nro, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmRecordCotizacion r = esperar(frmRecordCotizacion.class, w -> true);
        JTable clientes = campo(r, "tblGridCliente");
        clic(clientes, 1, 1);
        // Choosing the client in row 1 fills the quotation grid with two rows, and a double click
        // on row 0 loads that quotation into the main screen.
        clic(filas(r, "tblGridCotizacion", 2), 0, 2);
        JTable det = filas(f, "tblGridDetalle", 2);
        assertEquals("P0001", det.getValueAt(0, 0));
        assertEquals("FERRETERIA EL PERNO SAC", ((JTextField) campo(f, "TxtCliente")).getText());
        escribir(f, "TxtGlosa", "ENTREGA EN TIENDA");
        pulsar(f, "btnAceptar");
        esperar(JasperViewer.class, w -> true);
        assertEquals("ENTREGA EN TIENDA", valor("select glosa from ventas.cotizacion where idcotizacion = '1'"));
        assertEquals(6, ((Number) valor("select sum(cantidad_atendida) from ventas.det_cotizacion where idcotizacion = '1'")).intValue());
        // The edit updates the existing quotation: the count stays at 3 and only the glosa
        // changes.
        assertEquals(3L, valor("select count(*) from ventas.cotizacion"));
    }
}
