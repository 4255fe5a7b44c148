/*
 * Tests the credit note screen against one seeded credit sale. One test returns a unit that goes
 * back to stock, then reopens and prints the note. Another applies a discount to the paid
 * instalment of the sale's credit, and a third checks that a taken or zero note number is refused.
 * venta seeds sale 702 with one detail line and a receivable of two instalments, and cerrar
 * deletes the rows tied to it and resets the stock and the note counter. nueva brings each test to
 * the same start: Nuevo, the note type, series 0001, sale 702 picked from the F1 list, and note
 * number 0000012.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.almacen.frmVerificaSeries;
import org.elretec.amipro.listados.frmListarVentas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Notas de Credito: a note on a sale found with F1, returning goods or discounting instalments. */
public class frmNotaCreditoTest {

    @Before
    public void venta() throws Exception {
        // Two refrigerators at 1300 give the total of 2600, which is subtotal 2203.39 plus igv
        // 396.61; both rows go in with one statement.
        valor("with f as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente,"
                + " iddircliente, cliente, nro_documento, direccion, subtotal, igv, total, idpersonal, idtipventa) values ('702',"
                + " 'FAV/F001-0000702', '01', 'F001', '0000702', '2', '1', 'FERRETERIA EL PERNO SAC', '20456789012', 'Jr. Lampa 120, Lima',"
                + " 2203.39, 396.61, 2600, '002', 2) returning 1), d as (insert into ventas.det_facturacion (idfacturacion, item, idproducto,"
                + " descripcion, idalmacen, cantidad, precio, importe) values ('702', 1, '000001', 'REFRIGERADORA 300L', 1, 2, 1300, 2600)"
                + " returning 1) select count(*) from f, d");
        // its credit (ventas.cuentas_xcobrar) with two instalments, the first one paid
        valor("with x as (insert into ventas.cuentas_xcobrar (idfacturacion, documento, idcliente, importe, total_facturacion) values"
                + " ('702', 'FAV/F001-0000702', '2', 2600, 2600) returning idcuenta_xcobrar), c as (insert into ventas.cuotas"
                + " (idfacturacion, idcuenta_xcobrar, nro_cuota, vencimiento, importe, capital, amortizacion) select '702', x.idcuenta_xcobrar,"
                + " n, current_date + 30 * n, 1300, 1300, case when n = 1 then 1300 else 0 end from x, generate_series(1, 2) n returning 1)"
                + " select count(*) from c");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Detail rows of the sale and of any note that refers to it go first, together with every
        // nc_cuotas row, before the instalments, receivable and sales they depend on.
        valor("with d as (delete from ventas.det_facturacion where idfacturacion in (select idfacturacion from ventas.facturacion"
                + " where idfacturacion = '702' or idfact_referencia = '702') returning 1), n as (delete from ventas.nc_cuotas returning 1)"
                + " select count(*) from d, n");
        valor("with c as (delete from ventas.cuotas where idfacturacion = '702' returning 1) select count(*) from c");
        valor("with x as (delete from ventas.cuentas_xcobrar where idfacturacion = '702' returning 1) select count(*) from x");
        // The count over f, s and r just gives a result; the stock goes back to 10 and the counter
        // of type 06 goes back to 1.
        valor("with f as (delete from ventas.facturacion where idfact_referencia = '702' or idfacturacion = '702' returning 1),"
                + " s as (update configuracion.producto_almacen set stock = 10 where idproducto = '000001' returning 1),"
                + " r as (update configuracion.series set correlativo = 1 where id_comprobante = '06' returning 1) select count(*) from f, s, r");
    }

    /** The screen after Nuevo, its catalogs loaded, with the sale 702 picked with F1. */
    private static frmNotaCredito nueva() throws Exception {
        frmNotaCredito f = Pantallas.abrir("Ventas", "Notas de Credito");
        pulsar(f, "jButton1");
        // Nuevo's background loading is done once both codTipC and rsMover are set, after up to 10
        // s.
        for (int i = 0; i < 200 && (campo(f, "codTipC") == null || campo(f, "rsMover") == null); i++) {
            Thread.sleep(50);
        }
        JComboBox<?> tipo = campo(f, "cmbTipComp");
        // the document types load in the background: Enter reads the chosen one
        for (int i = 0; i < 200 && tipo.getSelectedItem() == null; i++) {
            Thread.sleep(50);
        }
        // Enter reaches the combo's listeners directly, and enEdt waits for it, so the series is
        // filled before the assertion.
        enEdt(() -> {
            for (KeyListener k : tipo.getKeyListeners()) {
                k.keyPressed(new KeyEvent(tipo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        // the series field shows 1 while it has the focus and 0001 once it loses it
        assertEquals(1, Integer.parseInt(((JTextField) campo(f, "txtSerie")).getText()));
        escribir(f, "txtSerie", "0001");
        JTextField referencia = campo(f, "txtDocReferencia");
        // F1 on the reference field opens the sales list, and invokeLater lets the test thread
        // wait for that list with esperar.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : referencia.getKeyListeners()) {
                k.keyPressed(new KeyEvent(referencia, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmListarVentas v = esperar(frmListarVentas.class, w -> true);
        JTable docs = campo(v, "tblGridDocs");
        // Waits for at least three listed documents before looking for sale 702 among them.
        for (int i = 0; i < 100 && docs.getRowCount() < 3; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> {
            // Selects the row of sale 702 wherever it lies; if no row matches, Enter acts on
            // whatever row is already selected.
            for (int i = 0; i < docs.getRowCount(); i++) {
                if ("FAV/F001-0000702".equals(docs.getValueAt(i, 0))) {
                    docs.setRowSelectionInterval(i, i);
                }
            }
            for (KeyListener k : docs.getKeyListeners()) {
                k.keyPressed(new KeyEvent(docs, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        JTextField cliente = campo(f, "TxtCliente");
        // The client name and then the salesperson fill in after the pick, and each wait is capped
        // at 5 s.
        for (int i = 0; i < 100 && !cliente.getText().equals("FERRETERIA EL PERNO SAC"); i++) {
            Thread.sleep(50);
        }
        JTextField vendedor = campo(f, "txtNompersonal");
        for (int i = 0; i < 100 && vendedor.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Flushes the event queue so the reference number read below is the one set by the pick.
        enEdt(() -> { });
        assertEquals("0000702", ((JTextField) campo(f, "txtDocReferencia")).getText());
        escribir(f, "txtNroComprobante", "0000012");
        return f;
    }

    @Test
    public void devuelveUnaUnidadYVuelveAlAlmacen() throws Exception {
        frmNotaCredito f = nueva();
        JCheckBox devolucion = campo(f, "chkDevolucion");
        // With devolucion checked, column 7 of the single line is edited to 1, and the total
        // follows as 1 × 1300.
        enEdt(devolucion::doClick);
        JTable grid = campo(f, "tblGridDetalle");
        assertEquals(1, grid.getRowCount());
        enEdt(() -> {
            grid.changeSelection(0, 7, false, false);
            grid.editCellAt(0, 7);
            ((JTextField) grid.getEditorComponent()).setText("1");
        });
        // Ending the edit opens frmVerificaSeries, so it runs later on the event thread while
        // esperar waits for that window.
        SwingUtilities.invokeLater(() -> grid.getCellEditor().stopCellEditing());
        frmVerificaSeries s = esperar(frmVerificaSeries.class, w -> true);
        pulsar(s, "btnAceptar");
        enEdt(() -> { });
        // One unit at 1300 gives the note total, shown with a thousands separator.
        assertEquals("1,300.00", ((JTextField) campo(f, "txtTotal")).getText());
        pulsar(f, "btnAceptar");
        // The save wrote note NCR/0001-0000012 for 1300.00, marked it as a return, put the unit
        // back (10 + 1 = 11) and moved the counter of type 06 to the note's 12.
        assertEquals(new BigDecimal("1300.00"), valor("select total from ventas.facturacion where idfact_referencia = '702'"));
        assertEquals("NCR/0001-0000012", valor("select nro_comprobante from ventas.facturacion where idfact_referencia = '702'"));
        assertEquals("S", valor("select dev_nc from ventas.facturacion where idfact_referencia = '702'"));
        assertEquals(new BigDecimal("11.000"), valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1"));
        assertEquals(12, valor("select correlativo from configuracion.series where id_comprobante = '06'"));

        // Nuevo reads the notes again; the last one is shown and printed with its series' template
        pulsar(f, "jButton1");
        for (int i = 0; i < 200 && campo(f, "rsMover") == null; i++) {
            Thread.sleep(50);
        }
        // Half a second more, then an empty event-thread task, lets the rest of Nuevo's loading
        // finish before jButton7 is pressed.
        Thread.sleep(500);
        enEdt(() -> { });
        AbstractButton ultimo = campo(f, "jButton7");
        SwingUtilities.invokeLater(ultimo::doClick);
        JTextField numero = campo(f, "txtNroComprobante");
        for (int i = 0; i < 100 && !numero.getText().equals("0000012"); i++) {
            Thread.sleep(50);
        }
        assertEquals("0000012", numero.getText());
        AbstractButton imprimir = campo(f, "btnImprimir");
        SwingUtilities.invokeLater(imprimir::doClick);
        // btnImprimir fills the screen's jasperPrint field; the text elements of the first page
        // are then joined with '|' so the assertions can search them.
        for (int i = 0; i < 200 && campo(f, "jasperPrint") == null; i++) {
            Thread.sleep(50);
        }
        JasperPrint impreso = campo(f, "jasperPrint");
        assertNotNull(impreso);
        StringBuilder texto = new StringBuilder();
        for (Object e : impreso.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                texto.append(((JRPrintText) e).getText()).append('|');
            }
        }
        // Each assertion passes the collected text as its message, so a failure shows what was
        // printed.
        assertTrue(texto.toString(), texto.toString().contains("NOTA DE CREDITO NCR/0001-0000012"));
        assertTrue(texto.toString(), texto.toString().contains("Referencia: FAV/F001-0000702"));
        assertTrue(texto.toString(), texto.toString().contains("Total S/. 1,300.00"));
    }

    /** Types the text into a cell through its editor and ends the edit on the event thread later. */
    private static void editar(JTable grid, int fila, int columna, String texto) throws Exception {
        enEdt(() -> {
            grid.changeSelection(fila, columna, false, false);
            grid.editCellAt(fila, columna);
            ((JTextField) grid.getEditorComponent()).setText(texto);
        });
        // stopCellEditing is queued with invokeLater because ending an edit can open a window or a
        // message, which the caller then waits for.
        SwingUtilities.invokeLater(() -> grid.getCellEditor().stopCellEditing());
    }

    @Test
    public void unDescuentoSobreUnCreditoTomaSusCuotasPagadasSinPasarSuTotal() throws Exception {
        frmNotaCredito f = nueva();
        JCheckBox descuento = campo(f, "chkDscto");
        // With descuento checked, column 13 of the line takes the discount amount, here 500, which
        // becomes the note total.
        enEdt(descuento::doClick);
        JTable grid = campo(f, "tblGridDetalle");
        editar(grid, 0, 13, "500");
        enEdt(() -> { });
        assertEquals("500.00", ((JTextField) campo(f, "txtTotal")).getText());
        AbstractButton aceptar = campo(f, "btnAceptar");
        // Aceptar opens the list of instalments the discount can go to, and its grid holds one
        // row, the paid instalment 1.
        SwingUtilities.invokeLater(aceptar::doClick);
        frmListadoCuotasNC c = esperar(frmListadoCuotasNC.class, w -> true);
        JTable cuotas = campo(c, "tblGridCuotas");
        assertEquals(1, cuotas.getRowCount());
        enEdt(() -> {
            cuotas.changeSelection(0, 1, false, false);
            cuotas.editCellAt(0, 1);
            ((JTextField) cuotas.getEditorComponent()).setText("800");
        });
        // 800 is more than the note's 500, so ending the edit answers with a message instead of
        // keeping the amount.
        assertTrue(responder(() -> cuotas.getCellEditor().stopCellEditing(), null).startsWith("El Monto Ingresado Sobrepasa"));
        editar(cuotas, 0, 1, "500");
        enEdt(() -> { });
        assertEquals("500.00", ((JTextField) campo(c, "txtTotalCanje")).getText());
        pulsar(c, "btnAmortizar");
        // Polls for up to 5 s, because valor yields null until the note row exists.
        for (int i = 0; i < 100 && valor("select 1 from ventas.facturacion where idfact_referencia = '702'") == null; i++) {
            Thread.sleep(50);
        }
        // The discount is recorded on instalment 1 and in nc_cuotas, the note is marked as a
        // discount, and the stock stays at 10 because no goods came back.
        assertEquals(new BigDecimal("500.00"), valor("select ncr from ventas.cuotas where idfacturacion = '702' and nro_cuota = 1"));
        assertEquals(new BigDecimal("500.00"), valor("select importe from ventas.nc_cuotas"));
        assertEquals("S", valor("select dscto_nc from ventas.facturacion where idfact_referencia = '702'"));
        assertEquals(new BigDecimal("10.000"), valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1"));
    }

    @Test
    public void unNumeroYaUsadoOCeroNoSeGraba() throws Exception {
        // Seeds note 703, which already uses NCR/0001-0000012 (the number nueva types) for sale
        // 702, and changes the sale's idtipventa from the seeded 2 to 1.
        valor("with f as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente,"
                + " idfact_referencia) values ('703', 'NCR/0001-0000012', '06', '0001', '0000012', '2', 'X', '702') returning 1),"
                + " t as (update ventas.facturacion set idtipventa = 1 where idfacturacion = '702' returning 1) select count(*) from f, t");
        frmNotaCredito f = nueva();
        JCheckBox descuento = campo(f, "chkDscto");
        enEdt(descuento::doClick);
        editar(campo(f, "tblGridDetalle"), 0, 13, "100");
        enEdt(() -> { });
        AbstractButton aceptar = campo(f, "btnAceptar");
        assertEquals("El comprobante 0001-0000012 ya existe", responder(aceptar::doClick, null));
        escribir(f, "txtNroComprobante", "0");
        assertTrue(responder(aceptar::doClick, null).startsWith("INGRESE CORRECTAMENTE"));
        // One row, the seeded 703, means that neither refused attempt saved a note.
        assertEquals(1L, valor("select count(*) from ventas.facturacion where idfact_referencia = '702'"));
    }
}
