/*
 * Runs one invoice end to end through the second invoicing dialog. The test logs in, opens the
 * dialog from the menu, picks the invoice type, finds the client by DNI, adds a line and pays. It
 * then checks the sale, its detail, the stock and the cash movement in the database, and after
 * Nuevo it checks the next proposed series and number. The line, payment and key helpers come from
 * frmFacturacionTest, and cerrar undoes the sale and resets the stock and the counter.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.frmFacturacionTest.cobrar;
import static org.elretec.amipro.ventas.frmFacturacionTest.linea;
import static org.elretec.amipro.ventas.frmFacturacionTest.tecla;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.view.JasperViewer;
import org.amipro.TableModel.ComboBoxDataModel;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The second invoicing form (ventas.frmNewFactura), a dialog: opened from its menu row, Ventas > FACTURACION DE SERVICIOS, after a login. */
public class frmNewFacturaTest {

    @BeforeClass
    public static void catalogos() {
        // Reuses the catalog setup of frmFacturacionTest so both invoicing tests start from the
        // same data.
        frmFacturacionTest.catalogos();
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Deletes the cash movements and detail rows of sale 0001-0000902 first, because they
        // point at the sale row that the next statement removes.
        valor("with v as (select idfacturacion from ventas.facturacion where serie = '0001' and numero = '0000902'),"
                + " m as (delete from caja.movimientos where idfacturacion in (select * from v) returning 1),"
                + " d as (delete from ventas.det_facturacion where idfacturacion in (select * from v) returning 1)"
                + " select (select count(*) from m) + (select count(*) from d)");
        // Removes the sale, then sets the stock of product 000001 back to 10 and the series
        // counter to 5; the count just gives the statement a result.
        valor("with f as (delete from ventas.facturacion where serie = '0001' and numero = '0000902' returning 1),"
                + " s as (update configuracion.producto_almacen set stock = 10 where idproducto = '000001' returning 1),"
                + " r as (update configuracion.series set correlativo = 5 where id_comprobante = '01' and serie = '0001' returning 1)"
                + " select count(*) from f, s, r");
    }

    /** The form readies a new sale by itself once its combos are loaded; an invoice for a client found by DNI, paid at the box. */
    @Test
    public void grabaUnaVentaAbiertaDesdeSuMenu() throws Exception {
        SwingUtilities.invokeLater(item(ingresar("admin", "admin"), "Ventas", "FACTURACION DE SERVICIOS")::doClick);
        frmNewFactura d = esperar(frmNewFactura.class, w -> true);
        javax.swing.JLabel tc = campo(d, "txtTipoCambio");
        // The exchange rate label fills in once the form has readied the new sale, after up to 200
        // × 50 ms = 10 s.
        for (int i = 0; i < 200 && tc.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        ComboBoxDataModel tipo = campo(d, "cboTipComp");
        enEdt(() -> tipo.setSelectedValue("01"));
        escribir(d, "TxtCodCliente", "41234567");
        JTextField cod = campo(d, "TxtCodCliente");
        // Enter goes straight to the field's key listeners, so no focus is needed, and invokeLater
        // leaves the test thread free to poll for the lookup's result.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : cod.getKeyListeners()) {
                k.keyPressed(new KeyEvent(cod, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
            }
        });
        // cboRuta stays null until the client lookup has run.
        for (int i = 0; i < 200 && campo(d, "cboRuta") == null; i++) {
            Thread.sleep(50);
        }
        // An empty task on the event thread returns only after the work queued before it, so the
        // client name is in place.
        enEdt(() -> { });
        assertEquals("JUAN PEREZ QUISPE", ((JTextField) campo(d, "TxtCliente")).getText());
        escribir(d, "txtSerie", "0001");
        escribir(d, "txtNroComprobante", "0000902");
        linea(d, "refri", "1");
        cobrar(d, "1300.00");
        // The save ends with the printed invoice in a viewer, so waiting for the viewer means the
        // rows are written.
        esperar(JasperViewer.class, w -> true);
        String id = (String) valor("select idfacturacion from ventas.facturacion where serie = '0001' and numero = '0000902'");
        assertEquals("FAV/0001-0000902 3 1300.00", valor("select concat_ws(' ', nro_comprobante, idcliente, total) from ventas.facturacion"
                + " where idfacturacion = ?", id));
        assertEquals("000001 1.00", valor("select concat_ws(' ', idproducto, cantidad) from ventas.det_facturacion where idfacturacion = ?", id));
        // compareTo ignores scale, so a stored 9.000 equals 9; one unit was sold from the 10 that
        // cerrar restores.
        assertEquals(0, new BigDecimal("9").compareTo((BigDecimal) valor("select stock from configuracion.producto_almacen"
                + " where idproducto = '000001' and idalmacen = 1")));
        assertEquals("1300.00 03", valor("select concat_ws(' ', ingresos, idformapago) from caja.movimientos where idfacturacion = ?", id));
        // Nuevo readies the next invoice in the user's series (seguridad.usuarios.nro_serie_doc), whose number Enter proposes
        Object datos = campo(d, "Datos");
        pulsar(d, "btnNuevo");
        // Nuevo replaces the Datos object, so comparing by identity with the saved reference tells
        // when the replacement has happened.
        for (int i = 0; i < 200 && campo(d, "Datos") == datos; i++) {
            Thread.sleep(50);
        }
        JTextField numero = campo(d, "txtNroComprobante");
        // Nuevo's loads end on the event thread after Datos is replaced: Enter again until the number shows
        tecla(numero, KeyEvent.VK_ENTER);
        for (int i = 0; i < 100 && numero.getText().isEmpty(); i++) {
            Thread.sleep(50);
            tecla(numero, KeyEvent.VK_ENTER);
        }
        // The expected text is the series, a space, and the counter plus one padded to seven
        // digits: a counter of 902 gives 0001 0000903.
        assertEquals(valor("select '0001 ' || lpad((correlativo + 1)::text, 7, '0') from configuracion.series where id_comprobante = '01' and serie = '0001'"),
                ((JTextField) campo(d, "txtSerie")).getText() + " " + ((JTextField) campo(d, "txtNroComprobante")).getText());
    }
}
