/*
 * Saves a move between warehouses on the Traslados entre Almacenes screen and checks that the
 * units reach the other warehouse straight away. Before the test a warehouse is created and kept
 * in destino. Afterwards its guides, its stock rows and the warehouse itself are deleted. Product
 * 000002 goes back to 5 units in warehouse 1, and the counter of series 0002 of comprobante 09
 * goes back to 0, so the guide number is 0000001 each time.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import utils.ModelClass;

public class frmTrasladosAlmacenTest {

    private Object destino;

    @Before
    public void almacenDestino() throws Exception {
        destino = valor("insert into configuracion.almacen (nombre, idtienda) values ('ALMACEN SUR', '001') returning idalmacen");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from almacen.det_guiaremision where idguiaremision in (select idguiaremision from almacen.guiaremision"
                + " where idalmacen_destino = ?)) delete from almacen.guiaremision where idalmacen_destino = ? returning 1", destino, destino);
        valor("update configuracion.producto_almacen set stock = 5 where idproducto = '000002' and idalmacen = 1 returning 1");
        valor("delete from configuracion.producto_almacen where idalmacen = ? returning 1", destino);
        valor("update configuracion.series set correlativo = 0 where id_comprobante = '09' and serie = '0002' returning 1");
        valor("delete from configuracion.almacen where idalmacen = ? returning 1", destino);
    }

    /** A move between warehouses saved from the screen (transaction 20) takes the units to the other warehouse. */
    @Test
    public void grabaElTrasladoYMueveElStock() throws Exception {
        frmTrasladosAlmacen f = abrir("Almacen", "Traslados entre Almacenes");
        pulsar(f, "jButton2");
        JComboBox<?> tipo = campo(f, "cmbTipComp"), dest = campo(f, "cmbAlmacenDestino");
        // After jButton2, waits at most 10 s for the screen's cboTipComp field to be set and the
        // destination combo to be filled.
        for (int i = 0; i < 200 && (campo(f, "cboTipComp") == null || dest.getItemCount() == 0); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> tipo.setSelectedItem("GRE"));
        javax.swing.JTextField nro = campo(f, "txtNroComprobante");
        // Choosing GRE fills the number. It is polled for up to 5 s, then checked, so a timeout
        // fails showing what the field holds.
        for (int i = 0; i < 100 && !"0000001".equals(nro.getText()); i++) {
            Thread.sleep(50);
        }
        assertEquals("0000001", nro.getText());
        escribir(f, "TxtCodCliente", "41234567");
        tecla(campo(f, "TxtCodCliente"), KeyEvent.VK_ENTER);
        ModelClass det = campo(f, "ModelDetalle");
        // Index 5 of the row is the quantity: 2 units of 000002.
        enEdt(() -> det.addRow(new Object[]{"", "000002", "COCINA 4 HORNILLAS", "UND", "5.00", "2", "500.00", "152.54", "0.0", "1,000.00",
            "18", 1, "1", "01", "1", "1", "A", "0.0", "847.46"}));
        escribir(f, "txtSubTotal", "847.46");
        escribir(f, "txtvaligv", "152.54");
        escribir(f, "txtTotal", "1,000.00");
        JButton aceptar = campo(f, "btnAceptar");
        SwingUtilities.invokeLater(aceptar::doClick);
        // Finds the internal Yes/No question in the desktop pane and answers Yes. If none shows
        // within 10 s, the loop ends without answering.
        for (int i = 0; i < 200; i++) {
            JOptionPane[] p = new JOptionPane[1];
            enEdt(() -> p[0] = buscar(f.getDesktopPane(), JOptionPane.class));
            if (p[0] != null) {
                enEdt(() -> p[0].setValue(JOptionPane.YES_OPTION));
                break;
            }
            Thread.sleep(50);
        }
        assertEquals("Proceso Efectuado con exito", responder(() -> { }, null));
        assertEquals("20", valor("select idtranzaccion from almacen.guiaremision where idalmacen_destino = ?", destino));
        // Transaction 20 puts the 2 units into destino's stock at the save itself. A transfer, by
        // contrast, waits for confirmation.
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) valor(
                "select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = ?", destino)));
    }
}
