/*
 * Exercises the inventory-count screen against the live database. The tests save a count header
 * once per series and number, store the year of the picked date, and count a product whose closing
 * writes the stock. Each test tags its header with reference 'PRUEBA TOMA'. The after-each cleanup
 * deletes those headers, resets the numbering and puts product '000001' back to a stock of 10 in
 * warehouse 1.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** Almacen > Toma de Inventario: a count's header, its counted lines and its closing, which sets the stock. */
public class frmTomaInventarioTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("delete from almacen.cab_inventario where referencia = 'PRUEBA TOMA' returning 1");
        valor("update configuracion.series set correlativo = 0 where id_comprobante = '45' returning 1");
        // The closing test counts 7 against this 10, so the stock it reads afterwards tells a set
        // stock (7) from an added one (17).
        valor("update configuracion.producto_almacen set stock = 10 where idproducto = '000001' and idalmacen = 1 returning stock");
    }

    /** Waits until the combo has items and picks the first, which loads the next combo of the cascade. */
    private static void elegirPrimero(Object f, String combo) throws Exception {
        JComboBox<?> c = campo(f, combo);
        // Waits up to 300 × 50 ms, about 15 s. If the combo is still empty, setSelectedIndex(0)
        // throws IllegalArgumentException on the EDT.
        for (int i = 0; i < 300 && c.getModel().getSize() == 0; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> c.setSelectedIndex(0));
    }

    @Test
    public void registraElDocumentoUnaVezPorSerieYNumero() throws Exception {
        frmTomaInventario f = abrir("Almacen", "Toma de Inventario");
        // The order matters: each pick loads the combo after it, so a combo picked too early would
        // still be empty.
        for (String c : new String[]{"cmbEmpresa", "cmbSucursal", "cmbTienda", "cmbAlmacen", "cmbTipo"}) {
            elegirPrimero(f, c);
        }
        JComboBox<?> tipo = campo(f, "cmbTipComp");
        enEdt(() -> tipo.setSelectedItem("INV"));
        JTextField serie = campo(f, "txtSerie");
        JTextField numero = campo(f, "txtNroComprobante");
        assertEquals("0001", serie.getText());
        // the form takes seven digits; the series' next number comes with eight, so it is typed
        String nro = "0000001";
        escribir(f, "txtNroComprobante", nro);
        escribir(f, "txtReferencia", "PRUEBA TOMA");
        JCheckBox activo = campo(f, "chkEstado");
        enEdt(() -> activo.setSelected(true));
        JButton grabar = campo(f, "jButton2");
        // Only the first save of this series and number succeeds, giving one active header of
        // count type 1 in warehouse 1.
        assertEquals("Documento Registrado", responder(grabar::doClick, null));
        assertEquals(1L, ((Number) valor("select count(*) from almacen.cab_inventario where referencia = 'PRUEBA TOMA' and estado = 'A'"
                + " and idtip_inv = 1 and idalmacen = 1")).longValue());

        // the same series and number again are refused
        escribir(f, "txtSerie", "0001");
        // Both fields are typed again so the second save uses exactly the same series and number.
        escribir(f, "txtNroComprobante", nro);
        assertTrue(responder(grabar::doClick, null).contains("Serie y Nro. ya han sido registro"));
        // The refusal is followed by a second dialog, whose text must contain "I-2".
        assertTrue(responder(() -> { }, null).contains("I-2"));
    }

    @Test
    public void guardaElAnioDeLaFechaElegida() throws Exception {
        frmTomaInventario f = abrir("Almacen", "Toma de Inventario");
        for (String c : new String[]{"cmbEmpresa", "cmbSucursal", "cmbTienda", "cmbAlmacen", "cmbTipo"}) {
            elegirPrimero(f, c);
        }
        JComboBox<?> tipo = campo(f, "cmbTipComp");
        enEdt(() -> tipo.setSelectedItem("INV"));
        org.jdesktop.swingx.JXDatePicker fecha = campo(f, "txtFecha");
        // The date is set far from today, so a year stored from the current date would fail the
        // check of 2024.
        enEdt(() -> fecha.setDate(java.sql.Date.valueOf("2024-03-15")));
        escribir(f, "txtNroComprobante", "0000001");
        escribir(f, "txtReferencia", "PRUEBA TOMA");
        JButton grabar = campo(f, "jButton2");
        assertEquals("Documento Registrado", responder(grabar::doClick, null));
        assertEquals(2024, ((Number) valor("select anio from almacen.cab_inventario where referencia = 'PRUEBA TOMA'"
                + " and fecha = '2024-03-15'")).intValue());
    }

    @Test
    public void losProductosContadosPasanAlStockAlCerrar() throws Exception {
        // A header inserted directly with an eight-digit number, so the documents grid has exactly
        // one count to open.
        valor("insert into almacen.cab_inventario (serie, numero, idtipcomprobante, idalmacen, fecha, anio, idtip_inv, referencia)"
                + " values ('0001', '00000099', '45', 1, current_date, 2026, 1, 'PRUEBA TOMA') returning 1");
        frmTomaInventario f = abrir("Almacen", "Toma de Inventario");
        JTable documentos = campo(f, "tblGridDoc");
        filas(documentos, 1);
        // typing in the filter before a document is picked lists nothing, instead of throwing on the unloaded lines
        java.util.List<Throwable> sueltas = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Exceptions thrown on the EDT or in the worker while the filter changes are collected
        // here instead of being lost on other threads. The list is a CopyOnWriteArrayList because
        // those threads add to it while the test thread reads it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> sueltas.add(e));
        escribir(f, "txtFiltrar", "x");
        escribir(f, "txtFiltrar", "");
        javax.swing.SwingWorker<?, ?> filtro = campo(f, "workerDetalle");
        while (!filtro.isDone()) {
            Thread.sleep(20);
        }
        // The pause and the empty EDT task let work queued after the worker finishes run before
        // the handler is removed.
        Thread.sleep(100);
        enEdt(() -> { });
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Comparing with "[]" makes a failure print the collected exceptions.
        assertEquals("[]", sueltas.toString());
        clic(documentos, 0, 1);
        // Agregar is looked for in the window that holds the screen, not in the screen itself.
        pulsarEn(esperar(java.awt.Window.class, w -> w == javax.swing.SwingUtilities.getWindowAncestor(f)), "Agregar");
        frmIngDataInventarios d = esperar(frmIngDataInventarios.class, w -> true);
        escribir(d, "txtCodigo", "000001");
        escribir(d, "txtCantidad", "7");
        escribir(d, "txtCosto", "900");
        pulsar(d, "btnAgregar");
        JButton grabar = campo(d, "btnGrabar");
        // One line, product 000001 counted as 7 at a cost of 900, is saved.
        assertEquals("Se grabaron 1 registros", responder(grabar::doClick, null));
        JTable lineas = campo(f, "tblGridDetalle");
        filas(lineas, 1);
        assertEquals("000001", lineas.getValueAt(0, 0));

        JButton cerrar = campo(f, "jButton8");
        assertEquals("Proceso Efectuado con Exito", responder(cerrar::doClick, null));
        // compareTo ignores scale, so a stock of 7.00 also passes. A result of 7 rather than 17
        // shows that closing sets the stock to the counted quantity.
        assertEquals(0, new BigDecimal("7").compareTo((BigDecimal)
                valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1")));
        // a closed count is not closed twice
        assertTrue(responder(cerrar::doClick, null).contains("El inventario no esta abierto"));
    }
}
