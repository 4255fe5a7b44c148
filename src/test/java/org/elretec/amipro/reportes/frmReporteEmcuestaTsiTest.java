/*
 * Opens the TSI survey screen from the Reportes menu and checks both outputs. The printed report's
 * texts must include the service document, client, work lines and plate. The spreadsheet export is
 * read back with jxl to find the row of a vehicle id and its client's document number and type. A
 * second test limits the search to a date range with no services and expects the no-record
 * message.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Date;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Reportes > Encuesta TSI de Servicios: the service lines with the client's contact data, as a report and as a sheet. */
public class frmReporteEmcuestaTsiTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The export path property is cleared after each test so no later test writes to this
        // test's file.
        System.clearProperty("exportar.archivo");
    }

    @Test
    public void imprimeYExportaLosServiciosParaLaEncuesta() throws Exception {
        frmReporteEmcuestaTsi f = Pantallas.abrir("Reportes", "Encuesta TSI de Servicios");
        pulsar(f, "btnEjecutar");
        // The report texts are read only once the viewer window appears.
        esperar(JasperViewer.class, w -> true);
        List<String> t = Reportes.textos(f);
        assertTrue(t.toString(), t.containsAll(List.of("S001-00000001", "JUAN PEREZ QUISPE", "CAMBIO DE ACEITE, REGULACION DE FRENOS", "AB-1234")));

        File xls = File.createTempFile("encuesta", ".xls");
        // The property names the temporary file that the export should write to, so the sheet can
        // be opened below.
        System.setProperty("exportar.archivo", xls.getPath());
        JButton tsi = campo(f, "jButton1");
        assertEquals("DATOS EXPORTADOS CON EXITO!", responder(tsi::doClick, null));
        jxl.Sheet hoja = jxl.Workbook.getWorkbook(xls).getSheet(0);
        // The row is found by the vehicle id; columns 6 and 7 of that row then hold the document
        // number and its type.
        int r = hoja.findCell("LBMPCML3XC1000123").getRow();
        assertEquals("40111222", hoja.getCell(6, r).getContents());
        assertEquals("DNI", hoja.getCell(7, r).getContents());
        xls.delete();
    }

    @Test
    public void sinServiciosEnLasFechasAvisa() throws Exception {
        frmReporteEmcuestaTsi f = Pantallas.abrir("Reportes", "Encuesta TSI de Servicios");
        AbstractButton porFecha = campo(f, "rbdFecha");
        JXDatePicker desde = campo(f, "txtDesde");
        JXDatePicker hasta = campo(f, "txtHasta");
        enEdt(() -> {
            porFecha.setSelected(true);
            // With the date option selected, setting both dates to epoch zero gives a range in
            // which no service exists.
            desde.setDate(new Date(0));
            hasta.setDate(new Date(0));
        });
        JButton imprimir = campo(f, "btnEjecutar");
        assertEquals("No Existe ningun registro", responder(imprimir::doClick, null));
    }
}
