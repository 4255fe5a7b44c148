/*
 * Drives the screen that deletes sales slips, on boleta 701, which @Before seeds with one line and
 * one instalment. A sale is found by series and number with Enter, then deleted through Eliminar
 * and its confirmation. The tests check that a deletion sets eliminado to S and estado to 0 and
 * removes the instalments. An already deleted sale is neither found nor deletable. A failed search
 * leaves nothing selected for Eliminar. @After removes the instalments and lines before the sale
 * itself.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ELIMINAR COMPROBANTES DE VENTA: a sales slip found by series and number is deleted for good. */
public class frmEliminarVentaTest {

    @Before
    public void venta() throws Exception {
        // Three inserts in one statement through data-modifying CTEs; count(*) over their cross
        // product gives valor a single row.
        valor("with f as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, "
                + "cliente, nro_documento, total) values ('701', 'BVT/B001-0000701', '03', 'B001', '0000701', '3', 'JUAN PEREZ QUISPE', "
                + "'41234567', 118) returning 1), d as (insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, "
                + "cantidad, precio, importe) values ('701', 1, 'P0003', 'MARTILLO', 4, 29.5, 118) returning 1), "
                + "c as (insert into ventas.cuotas (idfacturacion, nro_cuota, vencimiento, importe) values ('701', 1, current_date, 118) "
                + "returning 1) select count(*) from f, d, c");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Instalments and lines go in this statement; the sale goes in the next one, after its
        // children are gone.
        valor("with c as (delete from ventas.cuotas where idfacturacion = '701' returning 1), "
                + "d as (delete from ventas.det_facturacion where idfacturacion = '701' returning 1) select count(*) from c, d");
        valor("with f as (delete from ventas.facturacion where idfacturacion = '701' returning 1) select count(*) from f");
    }

    /** Enter pressed in a field, as the screen's key listeners see it. */
    static Runnable enter(JTextField t) {
        // Calls each key listener's keyPressed directly, on whatever thread runs the Runnable:
        // enEdt for a plain search, responder where a message is expected.
        return () -> {
            for (KeyListener k : t.getKeyListeners()) {
                k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        };
    }

    private static frmEliminarVenta abrir() throws Exception {
        frmEliminarVenta f = Pantallas.abrir("Ventas", "ELIMINAR COMPROBANTES DE VENTA");
        JComboBox<?> tipo = campo(f, "cmbTipComp");
        // Waits up to 5 s for the type combo to settle on the boleta, shown by its name or its
        // code, before series and number are typed.
        for (int i = 0; i < 100 && !"BOLETA DE VENTA".equals(tipo.getSelectedItem()) && !"BVT".equals(tipo.getSelectedItem()); i++) {
            Thread.sleep(50);
        }
        escribir(f, "txtSerie", "B001");
        escribir(f, "txtNroComprobante", "701");
        return f;
    }

    @Test
    public void buscaYEliminaLaVenta() throws Exception {
        frmEliminarVenta f = abrir();
        enEdt(enter(campo(f, "txtNroComprobante")));
        JTextField cliente = campo(f, "txtCliente");
        // The client field fills once the search ends. The empty enEdt after the loop lets the
        // remaining queued updates run before the checks.
        for (int i = 0; i < 100 && cliente.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
        assertEquals("JUAN PEREZ QUISPE", cliente.getText());
        assertEquals(1, ((JTable) campo(f, "tblGrid")).getRowCount());

        AbstractButton eliminar = campo(f, "btnEliminar");
        SwingUtilities.invokeLater(eliminar::doClick);
        JOptionMessage confirma = esperar(JOptionMessage.class, w -> true);
        // The accept button is the first child of the second component in the confirmation's
        // content pane.
        AbstractButton acepta = (AbstractButton) ((Container) confirma.getContentPane().getComponent(1)).getComponent(0);
        assertEquals("El Comprobante de Venta ha sido Eliminado", responder(acepta::doClick, null));
        // eliminado and estado concatenated: S and 0.
        assertEquals("S0", valor("select eliminado || estado from ventas.facturacion where idfacturacion = '701'"));
        assertEquals(0L, valor("select count(*) from ventas.cuotas where idfacturacion = '701'"));
        // The screen clears its fields after the deletion.
        assertEquals("", cliente.getText());
    }

    @Test
    public void unaVentaEliminadaNoSeVuelveABuscarNiAEliminar() throws Exception {
        // The sale is marked deleted beforehand, so the search meets an eliminated sale.
        valor("with f as (update ventas.facturacion set eliminado = 'S' where idfacturacion = '701' returning 1) select count(*) from f");
        frmEliminarVenta f = abrir();
        JTextField numero = campo(f, "txtNroComprobante");
        assertEquals("LA VENTA ESTA ELIMINADA", responder(enter(numero), null));
        AbstractButton eliminar = campo(f, "btnEliminar");
        assertTrue(responder(eliminar::doClick, null).startsWith("No ha seleccionado ningun registro"));
        escribir(f, "txtNroComprobante", "702");
        assertEquals("No existe ningun Registro", responder(enter(numero), null));
    }

    @Test
    public void unaBusquedaFallidaNoDejaEliminarLaVentaAnterior() throws Exception {
        frmEliminarVenta f = abrir();
        JTextField numero = campo(f, "txtNroComprobante");
        enEdt(enter(numero));
        JTextField cliente = campo(f, "txtCliente");
        for (int i = 0; i < 100 && cliente.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Sale 701 was found first; the failed search for 702 must leave Eliminar refusing, and
        // 701 stays N.
        escribir(f, "txtNroComprobante", "702");
        assertEquals("No existe ningun Registro", responder(enter(numero), null));
        AbstractButton eliminar = campo(f, "btnEliminar");
        assertTrue(responder(eliminar::doClick, null).startsWith("No ha seleccionado ningun registro"));
        assertEquals("N", valor("select eliminado from ventas.facturacion where idfacturacion = '701'"));
    }
}
