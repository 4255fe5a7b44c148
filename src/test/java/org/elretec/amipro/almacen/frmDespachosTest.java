/*
 * UI tests for the dispatch panel: dispatching part of an invoice line, refusing more than is
 * pending, and voiding an existing dispatch guide. Each test starts with Nuevo and Enter on the
 * document type. conFactura3 then loads invoice 3 through the F1 reference list, and interno
 * answers the confirmation boxes that the panel shows on its desktop. Pending quantities are read
 * back from ventas.v_listar_detalle_facturacion. @After deletes every DES guide and resets series
 * counter 32.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.listados.frmListadoDocDespacho;
import org.elretec.amipro.listados.frmListarComprobantesGuias;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.Test;

public class frmDespachosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Each statement wraps its delete or update in a CTE and ends in a select count, so it
        // always returns one row; the detail lines are removed in d and their guide headers in c.
        valor("with g as (select idguiaremision from almacen.guiaremision where tip_comprobante = 'DES'),"
                + " d as (delete from almacen.det_guiaremision where idguiaremision in (select * from g) returning 1),"
                + " c as (delete from almacen.guiaremision where idguiaremision in (select * from g) and (select count(*) from d) >= 0 returning 1)"
                + " select count(*) from c");
        // Resetting counter 32 lets the dispatch test expect correlativo 1.
        valor("with u as (update configuracion.series set correlativo = 0 where id_comprobante = '32' returning 1) select count(*) from u");
    }

    /** Nuevo, then F1 on the reference picks invoice 3, whose lines show what is still to dispatch. */
    private static frmDespachos conFactura3() throws Exception {
        frmDespachos f = abrir("Almacen", "PANEL DE DESPACHOS-ALMACEN");
        pulsar(f, "jButton2");
        // Enter on the type combo leads to the series field being filled, which the next line
        // checks.
        tecla(campo(f, "cmbTipComp"), KeyEvent.VK_ENTER);
        // the series shows 0001, or 1 while it holds the focus
        assertEquals(1, Integer.parseInt(((JTextField) campo(f, "txtSerie")).getText()));
        escribir(f, "txtNroComprobante", "1");
        JTextField ref = campo(f, "txtDocReferencia");
        // F1 is sent straight to the field's key listeners, later on the EDT, because it opens the
        // modal guide listing that the next line waits for.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : ref.getKeyListeners()) {
                k.keyPressed(new KeyEvent(ref, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmListarComprobantesGuias l = esperar(frmListarComprobantesGuias.class, w -> true);
        filas(campo(l, "tblGridDocs"), 1);
        ListTableModel docs = campo(l, "tblDoc");
        // Keeps the last row whose id is "3"; fila stays -1 if no row matches.
        int fila = -1;
        for (int i = 0; i < docs.getRowCount(); i++) {
            fila = "3".equals(String.valueOf(docs.getValueAt(i, 0))) ? i : fila;
        }
        clic(campo(l, "tblGridDocs"), fila, 2);
        // An empty EDT task waits until the panel has run the work triggered by the click.
        enEdt(() -> { });
        JTable grid = campo(f, "tblGridDetalle");
        assertEquals(2, grid.getRowCount());
        // Column 9 shows 0.0 for the first line and 5.0 for the second, the five units that the
        // dispatch test draws from.
        assertEquals("0.0", grid.getValueAt(0, 9));
        assertEquals("5.0", grid.getValueAt(1, 9));
        return f;
    }

    /** Answers the message box that the screen shows on its desktop (after the given one, if any) with OK/Yes. */
    private static String interno(JInternalFrame f, JOptionPane antes, JOptionPane[] hallado) throws Exception {
        // Polls up to 300 times, 50 ms apart (about 15 s); a pane identical to antes is skipped,
        // so a second call finds the next box and not the one already answered.
        for (int i = 0; i < 300; i++) {
            JOptionPane[] p = new JOptionPane[1];
            enEdt(() -> p[0] = buscar(f.getDesktopPane(), JOptionPane.class));
            if (p[0] != null && p[0] != antes) {
                hallado[0] = p[0];
                // Setting YES_OPTION as the pane's value closes its dialog as if OK or Yes were
                // pressed.
                enEdt(() -> p[0].setValue(JOptionPane.YES_OPTION));
                return String.valueOf(p[0].getMessage());
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message");
    }

    /** Two of the five units of the invoice's second line go out on dispatch guide 0001-1; three stay pending. */
    @Test
    public void despachaParteDeUnaLineaDeLaFactura() throws Exception {
        frmDespachos f = conFactura3();
        JComboBox<?> vendedor = campo(f, "cmbVendedor");
        JTable grid = campo(f, "tblGridDetalle");
        enEdt(() -> {
            vendedor.setSelectedIndex(0);
            grid.setRowSelectionInterval(1, 1);
        });
        SwingUtilities.invokeLater(() -> grid.setValueAt("2", 1, 10));
        pulsarEn(esperar(frmVerificaSeries.class, w -> true), "Aceptar");
        // Column 0 ticks the line for dispatch.
        enEdt(() -> grid.setValueAt(true, 1, 0));
        SwingUtilities.invokeLater(((javax.swing.JButton) campo(f, "btnAceptar"))::doClick);
        JOptionPane[] p = new JOptionPane[1];
        // The first box asks for confirmation; the second, found after it, reports success.
        assertTrue(interno(f, null, p).startsWith("Está a punto de confirmar la Guia de Remisión."));
        assertEquals("Proceso Efectuado con exito", interno(f, p[0], p));
        // The guide takes number 1 from series 32 and holds 2 units of P0002, and the invoice
        // line's pending quantity falls from 5 to 3.
        assertEquals("1", valor("select correlativo from almacen.guiaremision where tip_comprobante = 'DES' and idfacturacion = '3'"));
        assertEquals(new BigDecimal("2.00"), valor("select d.cantidad from almacen.det_guiaremision d join almacen.guiaremision g"
                + " using (idguiaremision) where g.tip_comprobante = 'DES' and d.idproducto = 'P0002'"));
        assertEquals(new BigDecimal("3.00"), valor("select pendiente from ventas.v_listar_detalle_facturacion where idfacturacion = '3' and item = 2"));
        assertEquals(1, valor("select correlativo from configuracion.series where id_comprobante = '32'"));
    }

    /** More than what is pending is refused and the quantity goes back to zero. */
    @Test
    public void noDespachaMasDeLoPendiente() throws Exception {
        frmDespachos f = conFactura3();
        JTable grid = campo(f, "tblGridDetalle");
        enEdt(() -> grid.setRowSelectionInterval(1, 1));
        assertEquals("La cantidad es mayor al \n saldo pendiente de despachos", responder(() -> grid.setValueAt("6", 1, 10), null));
        assertEquals("0.00", grid.getValueAt(1, 10));
    }

    /** A dispatch guide found with F1 on the number (sale, then its guide) is previewed and voided: its units are pending again. */
    @Test
    public void anulaUnDespacho() throws Exception {
        valor("with g as (insert into almacen.guiaremision (idguiaremision, nro_comprobante, idtranzaccion, idtipcomprobante, serie,"
                + " correlativo, tip_comprobante, idfacturacion, idtienda, idcliente, iddircliente, idmotivo, idpersonal)"
                + " values ('900', 'DES/0001-7', '20', '32', '0001', '7', 'DES', '3', '001', '2', '1', '01', '001') returning 1)"
                + " insert into almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, cantidad)"
                + " select '900', 1, 'P0002', 'JUEGO DE BROCAS 10 PZS', 2 from g returning 1");
        assertEquals(new BigDecimal("3.00"), valor("select pendiente from ventas.v_listar_detalle_facturacion where idfacturacion = '3' and item = 2"));
        frmDespachos f = abrir("Almacen", "PANEL DE DESPACHOS-ALMACEN");
        pulsar(f, "jButton2");
        tecla(campo(f, "cmbTipComp"), KeyEvent.VK_ENTER);
        JTextField nro = campo(f, "txtNroComprobante");
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : nro.getKeyListeners()) {
                k.keyPressed(new KeyEvent(nro, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmListadoDocDespacho l = esperar(frmListadoDocDespacho.class, w -> true);
        ListTableModel ventas = campo(l, "tblVent");
        int fila = -1;
        // Finds sale 3 in the listing; the mouse press simulated below loads its dispatch guides
        // into tblDesp.
        for (int i = 0; i < ventas.getRowCount(); i++) {
            fila = "3".equals(String.valueOf(ventas.getValueAt(i, 0))) ? i : fila;
        }
        JTable grilla = campo(l, "tblGridVentas");
        int venta = fila;
        enEdt(() -> {
            grilla.setRowSelectionInterval(venta, venta);
            java.awt.event.MouseEvent e = new java.awt.event.MouseEvent(grilla, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
            for (java.awt.event.MouseListener m : grilla.getMouseListeners()) {
                m.mousePressed(e);
            }
        });
        ListTableModel guias = campo(l, "tblDesp");
        int guia = -1;
        for (int i = 0; i < guias.getRowCount(); i++) {
            guia = "900".equals(String.valueOf(guias.getValueAt(i, 0))) ? i : guia;
        }
        // Picking guide 900 fills the panel, whose number field then shows 7.
        clic(campo(l, "tblGridDespachos"), guia, 2);
        enEdt(() -> { });
        assertEquals("7", nro.getText());
        pulsar(f, "btnPreview");
        javax.swing.JFrame visor = esperar(javax.swing.JFrame.class, w -> "COMPROBANTE DE VENTAS".equals(w.getTitle()));
        enEdt(visor::dispose);
        SwingUtilities.invokeLater(((javax.swing.JButton) campo(f, "btnAnular"))::doClick);
        pulsarEn(esperar(JOptionMessage.class, w -> true), "Aceptar");
        assertEquals("Registro anulado satisfactorimente  ", responder(() -> { }, null));
        assertEquals("S", valor("select anulado from almacen.guiaremision where idguiaremision = '900'"));
        assertEquals(new BigDecimal("5.00"), valor("select pendiente from ventas.v_listar_detalle_facturacion where idfacturacion = '3' and item = 2"));
    }
}
