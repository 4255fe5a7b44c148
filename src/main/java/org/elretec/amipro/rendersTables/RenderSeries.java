package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a row of a series grid: a series taken off the document ("I" in the state column given to the
 * constructor) in red, the others in the table's colours.
 */
public class RenderSeries extends DefaultTableCellRenderer {

    private final int col;

    public RenderSeries(int col) {
        this.col = col;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            // Only the exact String "I" in view column col marks a series taken off the document.
            if ("I".equals(table.getValueAt(row, col))) {
                setBackground(new Color(252, 192, 192));
                setForeground(new Color(204, 0, 51));
            } else {
                // Restore the table's colours, or a red row would colour the rows after it.
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        }
        return this;
    }
}
