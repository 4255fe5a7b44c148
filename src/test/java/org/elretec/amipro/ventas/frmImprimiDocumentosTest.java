/*
 * Checks VISTA PREVIA DE COMPROBANTE DE VENTA by listing the sales of recent days, printing a
 * chosen invoice, opening the vehicles of a receipt line and filtering by a typed client. elegir
 * opens the screen and searches from a given number of days back. It polls until the wanted
 * document appears in column 0, checks that Imprimir refuses when nothing is selected, and then
 * selects the row and sends a click to the grid's mouse listeners so its lines load. The printing
 * test joins the text elements of the first report page with '|', so its assertions can match
 * neighbouring fields in order. Nothing is written, so cerrar only closes the windows.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/**
 * Ventas > VISTA PREVIA DE COMPROBANTE DE VENTA: the sales of the last days; the invoice
 * FAV/0001-0000003 printed from its series' template with its lines and its total in words; the
 * vehicles that a line of the receipt BVT/0001-0000007 sold.
 */
public class frmImprimiDocumentosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Opens the screen, lists the documents of the last days and chooses one, whose lines show. */
    private static frmImprimiDocumentos elegir(String documento, int dias) throws Exception {
        frmImprimiDocumentos f = Pantallas.abrir("Ventas", "VISTA PREVIA DE COMPROBANTE DE VENTA");
        JTable ventas = campo(f, "tblGridVentas");
        JXDatePicker desde = campo(f, "txtFecha_Desde");
        // The days are multiplied as a long: 45 days is 3,888,000,000 ms, which is beyond the int
        // range.
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - dias * 86400000L)));
        pulsar(f, "btnBuscar");
        int fila = -1;
        // Each pass rescans every row for up to about 5 seconds. If the document appears more than
        // once, the last matching row is the one kept.
        for (int i = 0; i < 100 && fila < 0; i++) {
            Thread.sleep(50);
            for (int r = 0; r < ventas.getRowCount(); r++) {
                if (documento.equals(ventas.getValueAt(r, 0))) {
                    fila = r;
                }
            }
        }
        assertTrue(fila >= 0);
        JButton imprimir = campo(f, "btnImprimir");
        // The selection is cleared first so that the refusal message for printing with no row
        // selected can be checked.
        enEdt(ventas::clearSelection);
        assertEquals("No ha seleccionado ningun registro", responder(imprimir::doClick, null));
        int elegida = fila;
        enEdt(() -> {
            ventas.setRowSelectionInterval(elegida, elegida);
            for (MouseListener m : ventas.getMouseListeners()) {
                // A single click at (5, 5) goes straight to the grid's listeners, after the row
                // has been selected the way a real click would select it.
                m.mouseClicked(new MouseEvent(ventas, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            }
        });
        return f;
    }

    @Test
    public void imprimeLaFacturaElegidaConSuTotalEnLetras() throws Exception {
        frmImprimiDocumentos f = elegir("FAV/0001-0000003", 5);
        assertEquals(2, ((JTable) campo(f, "tblGridDetalle")).getRowCount());
        JButton imprimir = campo(f, "btnImprimir");
        SwingUtilities.invokeLater(imprimir::doClick);
        esperar(net.sf.jasperreports.view.JasperViewer.class, w -> true);
        StringBuilder texto = new StringBuilder();
        // Only the first page is read, and each text element is followed by '|'. A line therefore
        // reads as description|quantity|price|amount.
        for (Object e : ((net.sf.jasperreports.engine.JasperPrint) campo(f, "jasperPrint")).getPages().get(0).getElements()) {
            if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                texto.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('|');
            }
        }
        assertTrue(texto.toString(), texto.toString().contains("FAV/0001-0000003|Cliente: FERRETERIA EL PERNO SAC"));
        assertTrue(texto.toString(), texto.toString().contains("TALADRO PERCUTOR 650W|1.00|220.00|220.00|"));
        // The total is checked as it is printed in words, with the cents written as 00/100.
        assertTrue(texto.toString(), texto.toString().contains("SON: TRESCIENTOS SETENTA CON 00/100"));
    }

    /** Ver series opens the registration data of the vehicles that the chosen line sold (frmEditaSunart). */
    @Test
    public void muestraLosVehiculosDeLaLineaElegida() throws Exception {
        frmImprimiDocumentos f = elegir("BVT/0001-0000007", 45);
        JTable detalle = campo(f, "tblGridDetalle");
        enEdt(() -> detalle.setRowSelectionInterval(0, 0));
        JButton series = campo(f, "jButton1");
        SwingUtilities.invokeLater(series::doClick);
        org.elretec.amipro.tramites.frmEditaSunart d = esperar(org.elretec.amipro.tramites.frmEditaSunart.class, w -> true);
        JTable vehiculos = buscar(d, JTable.class);
        // The window is expected to list two vehicles for the first line of the receipt.
        assertEquals(2, vehiculos.getRowCount());
        assertEquals("LBMPCML3XC1000123", vehiculos.getValueAt(0, 3));
    }

    /** A client's document number typed with Enter lists that client's documents, as a client picked from the list does. */
    @Test
    public void elClienteIngresadoMuestraSusDocumentos() throws Exception {
        frmImprimiDocumentos f = Pantallas.abrir("Ventas", "VISTA PREVIA DE COMPROBANTE DE VENTA");
        JTable ventas = campo(f, "tblGridVentas");
        JXDatePicker desde = campo(f, "txtFecha_Desde");
        enEdt(() -> desde.setDate(new Date(System.currentTimeMillis() - 45 * 86400000L)));
        pulsar(f, "btnBuscar");
        // At least two documents must be listed first, so that the later drop to one shows that
        // the client filter took effect.
        for (int i = 0; i < 100 && ventas.getRowCount() < 2; i++) {
            Thread.sleep(50);
        }
        assertTrue(ventas.getRowCount() >= 2);
        escribir(f, "TxtCodCliente", "41234567");
        JTextField codigo = campo(f, "TxtCodCliente");
        enEdt(() -> {
            for (KeyListener k : codigo.getKeyListeners()) {
                // Unlike tecla in the other tests, this event carries '\n' as its key character.
                k.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        // Polls for up to about 5 seconds until the grid is down to exactly one document.
        for (int i = 0; i < 100 && ventas.getRowCount() != 1; i++) {
            Thread.sleep(50);
        }
        assertEquals("JUAN PEREZ QUISPE", ((JTextField) campo(f, "TxtCliente")).getText());
        assertEquals(1, ventas.getRowCount());
        assertEquals("BVT/0001-0000007", ventas.getValueAt(0, 0));
    }
}
