/*
 * Bold renderer for a totals row that formats numbers and aligns each cell by its type and column.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** A totals line: bold, its label on the left and the amounts right-aligned with two decimals. */
public class RenderTotales extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(getFont().deriveFont(Font.BOLD));
        if (value instanceof Number) {
            setHorizontalAlignment(RIGHT);
            // Locale.US fixes comma grouping and a dot decimal, so 1234.5 shows as 1,234.50
            // whatever the system locale.
            setText(String.format(java.util.Locale.US, "%,.2f", ((Number) value).doubleValue()));
        } else {
            // A non-numeric cell in column 0 is right-aligned; every other non-numeric cell is
            // left-aligned.
            setHorizontalAlignment(column == 0 ? RIGHT : LEFT);
        }
        return this;
    }
}
