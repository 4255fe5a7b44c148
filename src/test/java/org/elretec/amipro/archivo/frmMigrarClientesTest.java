/*
 * Writes temporary .xls sheets with jxl, points Migracion de Data Amipro-Pyme at them and saves,
 * then checks the reported count and the rows left in the client and sales tables. A sales sheet
 * with one bad row saves none of its rows. The after-step deletes the series F099 sales, then
 * client 900's addresses, then the client itself.
 */
package org.elretec.amipro.archivo;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.io.File;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Migracion de data: clients and sales headers read from a sheet and saved. */
public class frmMigrarClientesTest {

    @After
    public void cerrar() throws Exception {
        for (String t : new String[]{"ventas.facturacion where serie = 'F099'", "configuracion.dircliente where idcliente = '900'",
            "configuracion.cliente where idcliente = '900'"}) {
            valor("with d as (delete from " + t + " returning 1) select count(*) from d");
        }
        cerrarVentanas();
    }

    /** A sheet whose rows hold the given (column, text) pairs. */
    private static File hoja(String[][] filas) throws Exception {
        // Each row is a flat array of alternating column index and text, so {"0", "900", "4", "X"}
        // puts 900 in column 0 and X in column 4; array row i becomes sheet row i.
        File f = File.createTempFile("migrar", ".xls");
        WritableWorkbook w = Workbook.createWorkbook(f);
        WritableSheet s = w.createSheet("datos", 0);
        for (int i = 0; i < filas.length; i++) {
            for (int j = 0; j < filas[i].length; j += 2) {
                s.addCell(new Label(Integer.parseInt(filas[i][j]), i, filas[i][j + 1]));
            }
        }
        // The workbook is written and closed before the path is returned, so the file is complete
        // when the screen reads it.
        w.write();
        w.close();
        return f;
    }

    private static String migrar(String opcion, File hoja) throws Exception {
        frmMigrarClientes f = Pantallas.abrir("Archivo", "Migracion de Data Amipro-Pyme");
        JRadioButton r = campo(f, opcion);
        enEdt(() -> r.setSelected(true));
        escribir(f, "TxtEntradaURL", hoja.getPath());
        // jButton1 loads the sheet, and jButton2 saves it; the message the save shows is returned.
        pulsar(f, "jButton1");
        JButton grabar = campo(f, "jButton2");
        return responder(grabar::doClick, null);
    }

    @Test
    public void migraUnCliente() throws Exception {
        File h = hoja(new String[][]{{"0", "900", "4", "EMPRESA MIGRADA SAC", "5", "Av. Sol 1", "13", "20999888777"}});
        assertTrue(migrar("rbdClientes", h).contains("Se grabaron 1"));
        assertEquals("EMPRESA MIGRADA SAC", valor("select razon_social from configuracion.cliente where idcliente = '900'"));
        assertEquals("Av. Sol 1", valor("select direccion from configuracion.dircliente where idcliente = '900'"));
    }

    @Test
    public void migraVentasYNadaSiUnaFalla() throws Exception {
        // Pairs of column and text; element 21 is the text for column 32 ("03").
        String[] buena = {"0", "20", "3", "FAV", "4", "F099", "5", "00000001", "7", "15/03/2012", "9", "2", "13", "S",
            "18", "100", "20", "18", "21", "118", "32", "03", "44", "X", "64", "1"};
        String[] mala = buena.clone();
        // The bad row differs only in column 32, which now holds 99.
        mala[21] = "99";
        // Row 0 is a header, buena is row 1 and mala is row 2; the error names row 2, and the zero
        // count shows that row 1 was not kept either.
        assertTrue(migrar("rdbCabMov", hoja(new String[][]{{"0", "cabecera"}, buena, mala})).contains("Error en la fila 2"));
        assertEquals(0L, valor("select count(*) from ventas.facturacion where serie = 'F099'"));

        assertTrue(migrar("rdbCabMov", hoja(new String[][]{{"0", "cabecera"}, buena})).contains("Se grabaron 1"));
        // The number is built as FAV/F099-00000001, 15/03/2012 is stored as 2012-03-15, the total
        // 118 becomes 118.00, and the client name is not in the sheet.
        assertEquals("FAV/F099-00000001 2012-03-15 FERRETERIA EL PERNO SAC 118.00 0 2", valor("select nro_comprobante || ' ' || fecha_emision"
                + " || ' ' || cliente || ' ' || total || ' ' || estado || ' ' || idtipventa from ventas.facturacion where serie = 'F099'"));
    }
}
