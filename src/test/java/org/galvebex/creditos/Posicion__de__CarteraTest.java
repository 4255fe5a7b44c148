/*
 * Drives the portfolio position screen end to end. Printing without a salesperson is refused
 * first. The test then types the salesperson code, fires Enter at the field's key listeners, waits
 * for the name field to fill, picks the by-salesperson option and prints, waiting for a
 * JasperViewer window. The export is pointed at a temporary file through the exportar.archivo
 * system property, and the file is read back with the jxl library.
 */
package org.galvebex.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Creditos > Posicion de Cartera: a salesperson's instalments still owed, as a report and as a workbook. */
public class Posicion__de__CarteraTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void imprimeYExportaLasDeudasDelVendedor() throws Exception {
        Posicion__de__Cartera f = Pantallas.abrir("Creditos", "Posicion de Cartera");
        JButton imprimir = campo(f, "jButton2");
        assertEquals("Seleccione el Vendedor", responder(imprimir::doClick, null));

        JTextField vendedor = campo(f, "txtIdVendedor");
        escribir(f, "txtIdVendedor", "001");
        enEdt(() -> {
            for (KeyListener k : vendedor.getKeyListeners()) {
                k.keyPressed(new KeyEvent(vendedor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
            }
        });
        JTextField nombre = campo(f, "txtNompersonal");
        // The name is filled in after Enter; polling for up to about five seconds waits for it
        // before the option is picked.
        for (int i = 0; i < 100 && nombre.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        JRadioButton porVendedor = campo(f, "jRadioButton2");
        enEdt(porVendedor::doClick);
        enEdt(imprimir::doClick);
        esperar(JasperViewer.class, w -> true);

        File xls = File.createTempFile("cartera", ".xls");
        // The property is cleared in finally so that later exports do not write to this temporary
        // file.
        System.setProperty("exportar.archivo", xls.getPath());
        try {
            JButton exportar = campo(f, "jButton4");
            enEdt(exportar::doClick);
        } finally {
            System.clearProperty("exportar.archivo");
        }
        jxl.Sheet hoja = jxl.Workbook.getWorkbook(xls).getSheet(0);
        // jxl's getCell takes the column and then the row, so this is column 2 of row 7, the first
        // data row.
        assertEquals("FAV/0001-0000003", hoja.getCell(2, 7).getContents());
        assertEquals("60.00", hoja.getCell(12, 7).getContents());
        // getRows counts up to the last used row; subtracting the 7 rows above the data leaves two
        // instalment rows.
        assertEquals(2, hoja.getRows() - 7);
        xls.delete();
    }
}
