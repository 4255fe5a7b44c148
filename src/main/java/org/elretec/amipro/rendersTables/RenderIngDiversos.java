/*
 * Colours each cell of the sundry incomes grid by reading columns 7 and 8 of the same view row, so
 * the table must have at least nine columns.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Sundry incomes list: the amount (column 4) right-aligned, outgoings (column 7 SALIDA) in blue, annulled ones (column 8) in red. */
public class RenderIngDiversos extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setHorizontalAlignment(column == 4 ? RIGHT : LEFT);
        if (!isSelected) {
            // Annulled wins over outgoing, so a row with ANULADO in column 8 and SALIDA in column
            // 7 shows in red, not blue. Selected rows keep the selection colours.
            boolean anulado = "ANULADO".equals(String.valueOf(table.getValueAt(row, 8)));
            boolean salida = "SALIDA".equals(String.valueOf(table.getValueAt(row, 7)));
            setForeground(anulado ? Color.RED : salida ? Color.BLUE : table.getForeground());
        }
        return this;
    }
}
