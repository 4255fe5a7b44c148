/*
 * Drives the Almacen entry-note screens through their Swing components against the live database.
 * One test records a note from start to finish and checks the stock and supplier it wrote. The
 * other seeds 101 notes and checks what the search lists. Both tag their rows with glosa 'prueba',
 * and the after-each cleanup uses that tag to reverse the stock, delete the notes and reset the
 * numbering that the first test's NI/0001-0000001 relies on.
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
import org.brarezo.almacen.frmNotaIngreso;
import org.elretec.amipro.almacen.frmListadoProductos;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Almacen > Notas de Ingreso: an entry note puts the goods into the warehouse. */
public class frmListNotaIngresoTest {

    /**
     * Read before and after the save, so the test checks the change of 3 rather than an absolute
     * stock.
     */
    private static final String STOCK = "select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = 1";

    /** The shared catalogs that Main loads before the login. */
    @BeforeClass
    public static void catalogos() {
        layerlogic.common.LMoneda.LMoneda();
        layerlogic.common.LComprobantes.LComprobantes();
        // The condition's order and limit load only the latest active default exchange rate.
        layerlogic.common.LTipoCambio.TipoCambio("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
        layerlogic.common.LTranzaccion.LTranzaccion();
        layerlogic.common.LAlmacen.LAlmacen();
        layerlogic.common.LIgv.Igv();
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // In PostgreSQL every part of this WITH sees the same snapshot, so the stock reversal
        // still finds the movements that d deletes. Movements in state 3 are deleted but their
        // quantities are not taken back off the stock. Resetting the correlativo lets the next
        // note be numbered 0000001 again.
        valor("with m as (select id_movimiento from almacen.movimiento where glosa = 'prueba' and id_estado <> 3),"
                + " s as (update configuracion.producto_almacen a set stock = a.stock - x.c from (select idproducto, sum(cantidad * val_unidad) c"
                + " from almacen.det_movimiento where id_movimiento in (select * from m) group by idproducto) x"
                + " where a.idproducto = x.idproducto and a.idalmacen = 1),"
                + " d as (delete from almacen.movimiento where glosa = 'prueba')"
                + " update configuracion.series set correlativo = 0 where idtienda = '001' and id_comprobante = '20' returning 1");
    }

    private static void esperarQue(java.util.concurrent.Callable<Boolean> c) throws Exception {
        // Polls for up to 200 × 50 ms, about 10 s, and then returns without failing, so a
        // condition that never holds only shows up in the assertions that follow.
        for (int i = 0; i < 200 && !c.call(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void registraLaNotaYPoneElStock() throws Exception {
        BigDecimal antes = (BigDecimal) valor(STOCK);
        frmListNotaIngreso l = abrir("Almacen", "Notas de Ingreso");
        JButton nuevo = campo(l, "btnNuevo1");
        // invokeLater returns at once, so the test thread is free to wait for the note window that
        // the click opens.
        SwingUtilities.invokeLater(nuevo::doClick);
        frmNotaIngreso f = esperar(frmNotaIngreso.class, w -> true);
        JTextField numero = campo(f, "txtNumero");
        // The number appears only once the form has finished loading, so fields touched earlier
        // could be overwritten.
        esperarQue(() -> !numero.getText().isEmpty());
        JTextField doc = campo(f, "txtDocProveedor");
        enEdt(() -> {
            doc.setText("20100200301");
            // A raw Enter key press starts the supplier lookup, and the filled address combo below
            // is the sign that it has finished.
            doc.dispatchEvent(new KeyEvent(doc, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        JComboBox<?> direccion = campo(f, "cmbDirProveedor");
        esperarQue(() -> direccion.getItemCount() > 0);
        // This glosa is what the cleanup and the supplier query below look for.
        escribir(f, "txtGlosa", "prueba");
        com.toedter.calendar.JDateChooser guia = campo(f, "txtFechaGuia");
        enEdt(() -> guia.setDate(new java.util.Date()));
        JButton agregar = campo(f, "btnAgregar");
        SwingUtilities.invokeLater(agregar::doClick);
        frmListadoProductos p = esperar(frmListadoProductos.class, w -> true);
        JTable productos = campo(p, "tblProductos");
        enEdt(() -> {
            productos.setRowSelectionInterval(0, 0);
            // Runs the list's "elegir" action on row 0. The stock assertion expects that row to be
            // product '000002'.
            productos.getActionMap().get("elegir").actionPerformed(null);
        });
        TableModel lineas = ((JTable) campo(f, "tblGridDetalle")).getModel();
        esperarQue(() -> lineas.getRowCount() > 0);
        // Column 6 gets the quantity 3, which the stock must gain.
        enEdt(() -> lineas.setValueAt("3", 0, 6));
        JButton grabar = campo(f, "btnGrabar");
        // The save raises three dialogs in turn: a question naming the note (answered yes), a
        // second question (answered no) and the success message.
        String pregunta = responder(grabar::doClick, JOptionPane.YES_OPTION);
        assertTrue(pregunta, pregunta.contains("LA NOTA DE INGRESO (NI/0001-0000001)"));
        responder(() -> { }, JOptionPane.NO_OPTION);
        assertEquals("Proceso efectuado con exito", responder(() -> { }, null));
        // BigDecimal.equals also compares scale, so the stock column must come back as a whole
        // number, for example 13 and not 13.00.
        assertEquals(antes.add(new BigDecimal(3)), valor(STOCK));
        assertEquals("000001", valor("select id_proveedor from almacen.movimiento where glosa = 'prueba' and ingreso"));
    }

    @Test
    public void laBusquedaMuestraLasNotasMasRecientes() throws Exception {
        // 101 notes of one series, one a day up to today; the search lists 100 of them
        valor("insert into almacen.movimiento (ingreso, idtienda, id_comprobante, serie, numero, idalmacen, fecha, glosa)"
                + " select true, '001', '20', '0091', lpad(n::text, 7, '0'), 1, current_date - (101 - n), 'prueba'"
                + " from generate_series(1, 101) n returning 1");
        frmListNotaIngreso l = abrir("Almacen", "Notas de Ingreso");
        escribir(l, "txtFiltrar", "0091-");
        javax.swing.SwingWorker<?, ?> lista = campo(l, "workerListar");
        // isDone can turn true before the worker's done() has updated the grid on the EDT. The
        // pause and the empty EDT task let that update land first.
        esperarQue(lista::isDone);
        Thread.sleep(100);
        enEdt(() -> { });
        JTable grid = campo(l, "tblGrid");
        // With n = 1..101 the dates run from today minus 100 days to today. The list keeps 100
        // notes, and its first row is n = 101, dated today.
        assertEquals(100, grid.getRowCount());
        assertEquals("0091-0000101", grid.getValueAt(0, 0));
    }
}
