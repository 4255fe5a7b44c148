/*
 * Builds the client sales list the way the invoicing screens do, with the client's id, address,
 * name, code and RUC in that order, and checks how it searches and returns a sale. Client 2 has
 * three sales: a single click on one loads its detail lines, btnBuscar narrows the list to one,
 * and a double click hides the dialog and leaves the chosen sale in nroFacturacion. The other
 * tests type a client code and deliver Enter straight to the field's key listeners: one client has
 * a sale, and the other has no address and is cleared.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/**
 * A client's sales documents, as the invoicing screens (frmFacturacion, frmNewFactura) open it
 * with F1 and the client they hold; a double click hands back the document.
 */
public class frmListVentasCxlientesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmListVentasCxlientes abrir(String idcliente, String direccion, String cliente, String codigo, String ruc) throws Exception {
        // The dialog is built and set up inside the task given to mostrar, which displays it and
        // returns it.
        return mostrar(frmListVentasCxlientes.class, () -> {
            ArrayList vec = new ArrayList(Arrays.asList(idcliente, direccion, cliente, codigo, ruc));
            frmListVentasCxlientes v = new frmListVentasCxlientes(null, true, vec);
            // The client id is also written into idCodgigo_cli before the dialog is shown.
            v.idCodgigo_cli = idcliente;
            return v;
        });
    }

    @Test
    public void listaLasVentasDelClienteYDevuelveLaElegida() throws Exception {
        frmListVentasCxlientes v = abrir("2", "Jr. Lampa 120, Lima", "FERRETERIA EL PERNO SAC", "0002", "20456789012");
        JTable t = filas(v, "tblGridVentas", 3);
        assertEquals("FAV/0001-0000003", t.getValueAt(0, 2));
        assertEquals("370.00", t.getValueAt(0, 5));
        assertEquals("0", t.getValueAt(1, 8));
        enEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            // Row 0 is selected first, then a single click at (5, 5) is handed directly to the
            // table's mouse listeners, which load that sale's two detail lines.
            for (MouseListener m : t.getMouseListeners()) {
                m.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            }
        });
        JTable d = filas(v, "tblGridDetalle", 2);
        assertEquals("TALADRO PERCUTOR 650W", d.getValueAt(0, 0));
        pulsar(v, "btnBuscar");
        // After btnBuscar the list holds a single sale, which the double click then returns.
        filas(v, "tblGridVentas", 1);
        dobleClic(t, 0);
        assertFalse(v.isShowing());
        // The double click hides the dialog and leaves sale 6 in nroFacturacion for the caller.
        assertEquals("6", v.nroFacturacion);
    }

    @Test
    public void otroClienteConUnaDireccionMuestraSusVentas() throws Exception {
        frmListVentasCxlientes v = abrir("2", "Jr. Lampa 120, Lima", "FERRETERIA EL PERNO SAC", "0002", "20456789012");
        filas(v, "tblGridVentas", 3);
        escribir(v, "TxtCodCliente", "41234567");
        JTextField c = campo(v, "TxtCodCliente");
        enEdt(() -> {
            for (java.awt.event.KeyListener k : c.getKeyListeners()) {
                // The Enter, with '\n' as its key char, goes straight to the listeners that look
                // up the typed code; client 41234567 has one sale.
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        filas(v, "tblGridVentas", 1);
    }

    @Test
    public void unClienteSinDireccionSeAvisaYSeLimpia() throws Exception {
        // The dialog opens with no client, so only the code typed below decides what it shows.
        frmListVentasCxlientes v = abrir("", "", "", "", "");
        escribir(v, "TxtCodCliente", "00000000");
        JTextField c = campo(v, "TxtCodCliente");
        assertEquals("El Cliente ingresado\n no tiene Ninguna dirección", responder(() -> {
            for (java.awt.event.KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        }, null));
        // After the warning the code and name fields are emptied.
        assertEquals("", c.getText());
        assertEquals("", ((JTextField) campo(v, "TxtCliente")).getText());
    }
}
