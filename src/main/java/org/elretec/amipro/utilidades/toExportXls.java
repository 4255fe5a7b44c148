package org.elretec.amipro.utilidades;

import java.io.File;
import java.io.IOException;
import java.util.List;
import javax.swing.table.TableModel;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes the report screens' grids to an Excel (.xls) file: one sheet per model, the column names
 * in the first row and the cells as text below.
 */
public class toExportXls {

    private final List<? extends TableModel> tablas;
    private final File archivo;

    public toExportXls(List<? extends TableModel> tablas, File archivo) {
        this.tablas = tablas;
        this.archivo = archivo;
    }

    /** true once the file is written. */
    public boolean export() throws IOException, WriteException {
        WritableWorkbook libro = Workbook.createWorkbook(archivo);
        for (int h = 0; h < tablas.size(); h++) {
            TableModel tabla = tablas.get(h);
            // Sheets are named Hoja1, Hoja2 and so on and placed at index h, so the file keeps the
            // order of the list.
            WritableSheet hoja = libro.createSheet("Hoja" + (h + 1), h);
            for (int c = 0; c < tabla.getColumnCount(); c++) {
                hoja.addCell(new Label(c, 0, tabla.getColumnName(c)));
                for (int f = 0; f < tabla.getRowCount(); f++) {
                    Object valor = tabla.getValueAt(f, c);
                    // Model row f goes to sheet row f + 1 because row 0 holds the column names. A
                    // null cell becomes empty text.
                    hoja.addCell(new Label(c, f + 1, valor == null ? "" : valor.toString()));
                }
            }
        }
        libro.write();
        // The cells reach the file through write, so close has to come after it.
        libro.close();
        return true;
    }
}
