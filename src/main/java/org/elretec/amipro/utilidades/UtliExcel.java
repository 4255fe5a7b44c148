package org.elretec.amipro.utilidades;

import java.util.logging.Level;
import java.util.logging.Logger;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

/**
 * Writes the cells of an Excel sheet (jxl) in the formats that iniExcel hands over: captions,
 * merged titles, labels and numbers. A cell that cannot be written is logged and skipped.
 */
public class UtliExcel {

    private WritableCellFormat caption;
    private WritableCellFormat number;
    private WritableCellFormat label;

    /**
     * Only the caption, number and label formats are kept for the add methods.
     */
    public void iniExcel(WritableSheet sheet, WritableCellFormat caption, WritableCellFormat combina,
            WritableCellFormat number, WritableCellFormat label, WritableCellFormat salto) {
        this.caption = caption;
        this.number = number;
        this.label = label;
    }

    /** Merges the cells from (col1, row1) to (col2, row2) and writes the text in them. */
    public void AddCombinaCell(WritableSheet sheet, int col1, int row1, int col2, int row2, String texto, WritableCellFormat formato) {
        try {
            // The merge goes first; the text goes into the top-left cell, which is the one shown.
            // Columns 0 to 3 of row 0 become one cell.
            sheet.mergeCells(col1, row1, col2, row2);
            sheet.addCell(formato == null ? new Label(col1, row1, texto) : new Label(col1, row1, texto, formato));
        } catch (WriteException ex) {
            Logger.getLogger(UtliExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void addCaption(WritableSheet sheet, int col, int row, String texto) {
        // A null format writes the cell with the sheet's default format.
        agregar(sheet, caption == null ? new Label(col, row, texto) : new Label(col, row, texto, caption));
    }

    public void addLabel(WritableSheet sheet, int col, int row, String texto) {
        agregar(sheet, label == null ? new Label(col, row, texto) : new Label(col, row, texto, label));
    }

    public void addNumber(WritableSheet sheet, int col, int row, Double valor) {
        // valor is unboxed, so a null valor throws NullPointerException, which the catch below
        // does not handle.
        agregar(sheet, number == null ? new Number(col, row, valor) : new Number(col, row, valor, number));
    }

    private void agregar(WritableSheet sheet, jxl.write.WritableCell celda) {
        try {
            // A WriteException is logged and this cell is left out; the caller goes on with the
            // next cell.
            sheet.addCell(celda);
        } catch (WriteException ex) {
            Logger.getLogger(UtliExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
