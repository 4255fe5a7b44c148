/*
 * Drives Almacen > Notas de Salida from the main window's menu as admin. It records an exit note
 * for two units of the first product listed, 000002, for the supplier found by its RUC. The tests
 * check the database afterwards: stock in warehouse 1 falls by two, the series counter reaches 1,
 * the report preview prints the note, and voiding it restores the stock and sets state 3. Every
 * note made here carries the glosa 'prueba', which is the key the cleanup after each test uses to
 * find and undo it.
 */
package org.brarezo.almacen.listado;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import org.brarezo.almacen.frmNotaSalida;
import org.elretec.amipro.almacen.frmListadoProductos;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import vista.gui.almacen.anulaciones.frmAnularNotaIngreso;

/** Almacen > Notas de Salida: an exit note takes the goods out of the warehouse; voiding it gives them back. */
public class frmListNotaSalidaTest {

    /**
     * Stock of product 000002 in warehouse 1, read before and after a note to measure what the
     * note moved.
     */
    private static final String STOCK = "select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = 1";

    /** The shared catalogs that Main loads before the login. */
    @BeforeClass
    public static void catalogos() {
        layerlogic.common.LMoneda.LMoneda();
        layerlogic.common.LComprobantes.LComprobantes();
        layerlogic.common.LTipoCambio.TipoCambio("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
        layerlogic.common.LTranzaccion.LTranzaccion();
        layerlogic.common.LAlmacen.LAlmacen();
        layerlogic.common.LIgv.Igv();
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // One statement undoes every 'prueba' note. For notes not already voided (state 3), it
        // adds back quantity times unit value per product to warehouse 1. It then deletes the
        // notes and resets the series counter of store 001, document 21, to 0, so the next test's
        // note is again 0000001. Voided notes are skipped because voiding already gave their stock
        // back. PostgreSQL runs data-modifying CTEs even when the final query does not read them,
        // and returning 1 gives valor a row to read.
        valor("with m as (select id_movimiento from almacen.movimiento where glosa = 'prueba' and id_estado <> 3),"
                + " s as (update configuracion.producto_almacen a set stock = a.stock + x.c from (select idproducto, sum(cantidad * val_unidad) c"
                + " from almacen.det_movimiento where id_movimiento in (select * from m) group by idproducto) x"
                + " where a.idproducto = x.idproducto and a.idalmacen = 1),"
                + " d as (delete from almacen.movimiento where glosa = 'prueba')"
                + " update configuracion.series set correlativo = 0 where idtienda = '001' and id_comprobante = '21' returning 1");
    }

    /**
     * Polls every 50 ms for up to 200 tries, about 10 s, and returns quietly if the condition
     * never holds, leaving the next assertion to fail.
     */
    private static void esperarQue(java.util.concurrent.Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 200 && !c.call(); i++) {
            Thread.sleep(50);
        }
    }

    /** From the list, a new note for the supplier found by its RUC, with two units of the first product listed (000002). */
    static frmListNotaSalida registrar() throws Exception {
        frmListNotaSalida l = abrir("Almacen", "Notas de Salida");
        JButton nuevo = campo(l, "btnNuevo1");
        // The click goes through invokeLater because it may open a modal form, which would keep
        // invokeAndWait from returning until that form closed.
        SwingUtilities.invokeLater(nuevo::doClick);
        frmNotaSalida f = esperar(frmNotaSalida.class, w -> true);
        JTextField numero = campo(f, "txtNumero");
        // A filled number field is taken as the sign that the form has finished loading before its
        // fields are touched.
        esperarQue(() -> !numero.getText().isEmpty());
        JTextField doc = campo(f, "txtDoccliente");
        enEdt(() -> {
            doc.setText("20100200301");
            // Enter is sent as a key event on the field so its key handling looks the RUC up;
            // addresses appearing in the combo mark the lookup as done.
            doc.dispatchEvent(new KeyEvent(doc, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        JComboBox<?> direccion = campo(f, "cmbDirProveedor");
        esperarQue(() -> direccion.getItemCount() > 0);
        escribir(f, "txtGlosa", "prueba");
        JButton agregar = campo(f, "btnAgregar");
        SwingUtilities.invokeLater(agregar::doClick);
        frmListadoProductos p = esperar(frmListadoProductos.class, w -> true);
        JTable productos = campo(p, "tblProductos");
        enEdt(() -> {
            productos.setRowSelectionInterval(0, 0);
            // The list's "elegir" action takes the selected row into the note's detail grid, as
            // choosing it by hand does.
            productos.getActionMap().get("elegir").actionPerformed(null);
        });
        TableModel lineas = ((JTable) campo(f, "tblGridDetalle")).getModel();
        // Column 6 of the grid's first row is set to 2, the quantity that the stock check later
        // expects to leave the warehouse.
        enEdt(() -> lineas.setValueAt("2", 0, 6));
        JButton grabar = campo(f, "btnGrabar");
        // Saving raises three message boxes in turn: a question answered yes, whose text must name
        // series and number, a second question answered no, and a closing notice.
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).contains("NOTA DE INGRESO (NS/0001-0000001)"));
        responder(() -> { }, JOptionPane.NO_OPTION);
        assertEquals("Proceso efectuado con exito", responder(() -> { }, null));
        enEdt(f::dispose);
        return l;
    }

    @Test
    public void registraLaNotaYSacaElStock() throws Exception {
        BigDecimal antes = (BigDecimal) valor(STOCK);
        registrar();
        // Two units leave, so stock falls by exactly 2.
        assertEquals(antes.subtract(new BigDecimal(2)), valor(STOCK));
        // The note is stored as an exit movement numbered 0000001 with supplier 000001, the one
        // found by the RUC.
        assertEquals("000001", valor("select id_proveedor from almacen.movimiento where glosa = 'prueba' and salida and numero = '0000001'"));
        assertEquals(1, valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '21'"));
    }

    @Test
    public void laVistaPreviaMuestraLaNota() throws Exception {
        frmListNotaSalida l = registrar();
        // jButton1 fills the list's grid; the poll waits until the single test note appears.
        pulsar(l, "jButton1");
        JTable notas = campo(l, "tblGrid");
        esperarQue(() -> notas.getRowCount() == 1);
        enEdt(() -> {
            notas.setRowSelectionInterval(0, 0);
            for (java.awt.event.KeyListener k : notas.getKeyListeners()) { // the list picks the note's template as the row is reached
                k.keyReleased(new KeyEvent(notas, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
            }
        });
        pulsar(l, "jButton8");
        net.sf.jasperreports.view.JasperViewer visor = esperar(net.sf.jasperreports.view.JasperViewer.class, w -> true);
        // The viewer holds the filled report in a private field, and the text elements of its
        // first page give the printed lines to search.
        net.sf.jasperreports.engine.JasperPrint print = campo(buscar(visor, net.sf.jasperreports.view.JRViewer.class), "jasperPrint");
        StringBuilder texto = new StringBuilder();
        for (Object e : print.getPages().get(0).getElements()) {
            texto.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('\n');
        }
        assertTrue(texto.toString(), texto.toString().contains("NOTA DE SALIDA 0001-0000001"));
        // The detail line shows the product name and the quantity with three decimals.
        assertTrue(texto.toString(), texto.toString().contains("COCINA 4 HORNILLAS  2.000"));
    }

    @Test
    public void anularLaNotaDevuelveElStock() throws Exception {
        BigDecimal antes = (BigDecimal) valor(STOCK);
        frmListNotaSalida l = registrar();
        pulsar(l, "jButton1");
        JTable notas = campo(l, "tblGrid");
        esperarQue(() -> notas.getRowCount() == 1);
        enEdt(() -> notas.setRowSelectionInterval(0, 0));
        JButton anular = campo(l, "btnAnular");
        SwingUtilities.invokeLater(anular::doClick);
        frmAnularNotaIngreso a = esperar(frmAnularNotaIngreso.class, w -> true);
        JButton confirmar = campo(a, "btnAnular");
        // A first confirmation with no reason typed only shows this message; the second, after
        // text is put in the dialog's text area, voids the note.
        assertEquals("Ingrese el motivo de la anulacion", responder(confirmar::doClick, null));
        enEdt(() -> buscar(a, javax.swing.JTextArea.class).setText("error de digitacion"));
        assertEquals("La nota ha sido anulada", responder(confirmar::doClick, null));
        // Voiding gives the two units back, so stock equals its value before the note.
        assertEquals(antes, valor(STOCK));
        assertEquals(3, valor("select id_estado from almacen.movimiento where glosa = 'prueba'"));
    }
}
