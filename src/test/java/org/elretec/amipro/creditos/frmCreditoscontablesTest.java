/*
 * Drives the accounting credits report from the menu. It sets the start date ten days back, runs
 * the query, and checks that one instalment row for the seeded customer appears. It then exports
 * the grid to a temporary spreadsheet and reads it back with jxl. The export path is passed
 * through the exportar.archivo system property.
 */
package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Date;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Creditos > Reporte creditos contables: the instalments due on a date, and their export. */
public class frmCreditoscontablesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaLasCuotasDelDiaYLasExporta() throws Exception {
        frmCreditoscontables f = Pantallas.abrir("Creditos", "Reporte creditos contables");
        JXDatePicker fecha = campo(f, "txtFechaDesde");
        // 10L * 86400000 is ten days in milliseconds, and the long literal keeps the product in
        // long arithmetic. The date is set on the event thread.
        enEdt(() -> fecha.setDate(new Date(System.currentTimeMillis() - 10L * 86400000)));
        pulsar(f, "jButton1");
        JTable grid = campo(f, "tblGrid");
        // The grid fills in the background, so this polls at most 100 times at 50 ms, about five
        // seconds, before the assertion reports the real count.
        for (int i = 0; i < 100 && grid.getRowCount() != 1; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, grid.getRowCount());
        assertEquals("FERRETERIA EL PERNO SAC", grid.getValueAt(0, 0));
        assertEquals(2, ((Number) grid.getValueAt(0, 4)).intValue());

        File xls = File.createTempFile("creditos", ".xls");
        System.setProperty("exportar.archivo", xls.getPath());
        try {
            javax.swing.JButton exportar = campo(f, "jButton2");
            assertEquals("DATOS EXPORTADOS CON EXITO!", responder(exportar::doClick, null));
        } finally {
            // Cleared in finally so later tests never inherit the export path, even when the
            // dialog text fails to match.
            System.clearProperty("exportar.archivo");
        }
        jxl.Workbook w = jxl.Workbook.getWorkbook(xls);
        // jxl's getCell takes the column first, so this is column 0 of row 1, the row after the
        // first.
        assertEquals("FERRETERIA EL PERNO SAC", w.getSheet(0).getCell(0, 1).getContents());
        xls.delete();
    }
}
