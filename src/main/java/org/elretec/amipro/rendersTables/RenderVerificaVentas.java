/*
 * Cell renderer for the sales verification grid. It aligns cells by column and, in unselected
 * rows, colours the row by its status text.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Sales verification grid: the amounts (columns 9 to 14) right-aligned, annulled documents (column 17) in red. */
public class RenderVerificaVentas extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setHorizontalAlignment(column >= 9 && column <= 14 ? RIGHT : LEFT);
        if (!isSelected) {
            // The whole text of column 17 is compared, so a row turns red only when that cell
            // reads exactly ANULADO.
            setForeground("ANULADO".equals(String.valueOf(table.getValueAt(row, 17))) ? Color.RED : table.getForeground());
        }
        return this;
    }
}
