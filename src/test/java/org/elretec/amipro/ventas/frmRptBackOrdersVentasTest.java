/*
 * Drives the BackOrders Clientes report screen through its UI. Each test opens it from the Ventas
 * menu, checks the message that an early generate click raises, sets the selection on the event
 * thread, generates and waits for a JasperViewer window, then reads the filled report back through
 * texto. texto joins the text elements of all pages into one string with '|' after each, so an
 * assertion can look for a whole cell such as |1| without matching inside a longer number. The
 * @After hook closes whatever windows a test left open.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Date;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** BackOrders Clientes: the chosen clients' quotations with what is still to serve, in a report. */
public class frmRptBackOrdersVentasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** The text that a filled report shows. */
    static String texto(JasperPrint p) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage pg : p.getPages()) {
            for (JRPrintElement e : pg.getElements()) {
                if (e instanceof JRPrintText) {
                    // A value printed as the very first element gets no '|' before it, so a search
                    // for |n| would miss it there.
                    sb.append(((JRPrintText) e).getFullText()).append('|');
                }
            }
        }
        return sb.toString();
    }

    @Test
    public void muestraLasCotizacionesConPendienteDelClienteElegido() throws Exception {
        frmRptBackOrdersVentas f = Pantallas.abrir("Ventas", "BackOrders Clientes");
        JTable t = campo(f, "tblGridProv");
        // The grid is expected to list two clients before any row is ticked.
        assertEquals(2, t.getRowCount());
        JButton generar = campo(f, "btnGenerar");
        // With no row ticked, generating is refused with this message instead of building a
        // report.
        assertEquals("No ha seleccionado ningun registro", responder(generar::doClick, null));
        JRadioButton backOrders = campo(f, "rdbBackOrders");

        enEdt(() -> {
            for (int i = 0; i < t.getRowCount(); i++) {
                // Column 0 is the tick box and column 1 the client's name; every row is written,
                // true only for the matching name, so earlier ticks cannot leak into the choice.
                t.setValueAt("FERRETERIA EL PERNO SAC".equals(t.getValueAt(i, 1)), i, 0);
            }
            backOrders.setSelected(true);
        });
        pulsar(f, "btnGenerar");
        // The print is read only after a viewer window has shown up.
        esperar(JasperViewer.class, w -> true);
        String s = texto(campo(f, "jasperPrint"));
        // Passing s as the assertion message prints the whole report text when the check fails.
        assertTrue(s, s.contains("|1|") && s.contains("1.00"));
        // Neither the other client's name nor a cell of exactly 3 may appear, so the client filter
        // held.
        assertFalse(s, s.contains("JUAN PEREZ") || s.contains("|3|"));
    }

    @Test
    public void porFechasPideLaFechaInicialYFiltraElRango() throws Exception {
        frmRptBackOrdersVentas f = Pantallas.abrir("Ventas", "BackOrders Clientes");
        pulsar(f, "btnSeleccionar");
        JRadioButton fechas = campo(f, "rdbFechas");
        enEdt(() -> fechas.setSelected(true));
        JButton generar = campo(f, "btnGenerar");
        // With the date option chosen and no start date, generating is refused and no print is
        // built.
        assertEquals("Ingrese la fecha incial", responder(generar::doClick, null));
        assertNull(campo(f, "jasperPrint"));

        JXDatePicker desde = campo(f, "txtFechaDesde");
        JXDatePicker hasta = campo(f, "txtFechaHasta");
        enEdt(() -> {
            // 5L keeps the product in long; 5 × 86,400,000 ms puts the start five days back, and
            // the end is now.
            desde.setDate(new Date(System.currentTimeMillis() - 5L * 86400000));
            hasta.setDate(new Date());
        });
        pulsar(f, "btnGenerar");
        esperar(JasperViewer.class, w -> true);
        String s = texto(campo(f, "jasperPrint"));
        // Cells of exactly 1 and 2 fall inside the five-day range while 3 must not.
        assertTrue(s, s.contains("|1|") && s.contains("|2|") && !s.contains("|3|"));
    }
}
