/*
 * Drives the Otras Salidas screen against its database. Each test fills an internal-consumption
 * exit for product 000002 with llenar, presses Grabar, and then checks the saved document and the
 * stock of warehouse 1. Both tests expect document number DAS/0001-0000001. For that reason the
 * cleanup after each test deletes that document, puts the stock back to 5 and resets the series
 * counter of comprobante 35 to 0, so the next test gets the same number again.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;
import utils.ModelClass;

public class frmOtrasSalidasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The lines are deleted before the header they point to by idfacturacion. When no document
        // was saved, id is null and both deletes match no rows.
        Object id = valor("select idfacturacion from ventas.facturacion where nro_comprobante = 'DAS/0001-0000001'");
        valor("delete from ventas.det_facturacion where idfacturacion = ? returning 1", id);
        valor("delete from ventas.facturacion where idfacturacion = ? returning 1", id);
        valor("update configuracion.producto_almacen set stock = 5 where idproducto = '000002' and idalmacen = 1 returning 1");
        valor("update configuracion.series set correlativo = 0 where id_comprobante = '35' returning 1");
    }

    /** Nuevo, an exit for internal use of one line of the given quantity; returns the screen. */
    private frmOtrasSalidas llenar(String cantidad) throws Exception {
        frmOtrasSalidas f = abrir("Almacen", "Otras Salidas");
        JComboBox<?> trans = campo(f, "cmbTransaccion"), operacion = campo(f, "cmbOperacion");
        // Waits at most 200 tries of 50 ms (10 s) for the screen's cboOperCompra field to be set,
        // then presses jButton2 (Nuevo).
        for (int i = 0; i < 200 && campo(f, "cboOperCompra") == null; i++) {
            Thread.sleep(50);
        }
        pulsar(f, "jButton2");
        enEdt(() -> trans.setSelectedItem("SALIDA POR CONSUMO INTERNO"));
        // the series' next number comes eight digits wide and the field takes seven: it is typed
        escribir(f, "txtNroComprobante", "0000001");
        escribir(f, "TxtCodCliente", "41234567");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        escribir(f, "txtCodPersonal", "002");
        ModelClass det = campo(f, "ModelDetalle");
        // Index 6 of the row is the quantity under test. The totals typed next match the line:
        // 847.46 plus 18% tax of 152.54 makes 1,000.00.
        enEdt(() -> det.addRow(new Object[]{"", "000002", "1", "COCINA 4 HORNILLAS", "UND", "5.00", cantidad, "500.00", "847.46", "1,000.00",
            "18", 1, "0.0", "1", "01", "1", "0", "1", "A", "N", "152.54", "1,000.00"}));
        escribir(f, "txtValventa", "847.46");
        escribir(f, "txtvalIgv", "152.54");
        escribir(f, "txtTotal", "1,000.00");
        return f;
    }

    private static BigDecimal stock() throws Exception {
        return (BigDecimal) valor("select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = 1");
    }

    /** Grabar saves the exit document with its line, and the units leave the warehouse. */
    @Test
    public void grabaLaSalidaYSacaElStock() throws Exception {
        frmOtrasSalidas f = llenar("2");
        JButton grabar = campo(f, "btnGrabar");
        // Posted with invokeLater so the test thread stays free to poll the table and to spot a
        // message dialog while the save runs.
        SwingUtilities.invokeLater(grabar::doClick);
        for (int i = 0; i < 200 && valor("select 1 from ventas.facturacion where nro_comprobante = 'DAS/0001-0000001'") == null; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Any message dialog shown before the document appears ends the test, with that
                // dialog's message as the failure text.
                if (w instanceof JDialog && w.isShowing() && buscar(w, JOptionPane.class) != null) {
                    fail(String.valueOf(buscar(w, JOptionPane.class).getMessage()));
                }
            }
            Thread.sleep(50);
        }
        assertEquals("2.00", valor("select d.cantidad::text from ventas.det_facturacion d join ventas.facturacion f using (idfacturacion)"
                + " where f.nro_comprobante = 'DAS/0001-0000001' and f.idtransaccion = '51'"));
        // The stock of 5 set by the cleanup, less the 2 units that left, gives 3. compareTo
        // ignores the scale of the BigDecimal.
        assertEquals(0, new BigDecimal("3").compareTo(stock()));
    }

    /** A line with quantity 0 is refused and nothing is saved. */
    @Test
    public void rechazaUnaLineaSinCantidad() throws Exception {
        frmOtrasSalidas f = llenar("0");
        JButton grabar = campo(f, "btnGrabar");
        String msg = responder(grabar::doClick, null);
        assertTrue(msg, msg.startsWith("Una de las cantidades del detalle"));
        assertNull(valor("select 1 from ventas.facturacion where nro_comprobante = 'DAS/0001-0000001'"));
        assertEquals(0, new BigDecimal("5").compareTo(stock()));
    }
}
