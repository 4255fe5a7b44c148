/*
 * Cell renderer for the collections verification grid. Each cell is first drawn by the default
 * label renderer. It is then aligned by its column and, when its row is not selected, coloured by
 * the annulment flag in column 14 of that row.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Collections verification grid: the amounts (columns 8 and 9) right-aligned, annulled payments (column 14 1 or S) in red. */
public class RenderTablavereficaCobranzas extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setHorizontalAlignment(column == 8 || column == 9 ? RIGHT : LEFT);
        if (!isSelected) {
            // String.valueOf turns a null cell into the text "null", which matches neither flag,
            // so such rows keep the table's foreground.
            String anulado = String.valueOf(table.getValueAt(row, 14));
            setForeground("1".equals(anulado) || "S".equals(anulado) ? Color.RED : table.getForeground());
        }
        return this;
    }
}
