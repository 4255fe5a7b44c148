package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a dispatch guide row: an annulled guide ("S" in the column given to the constructor) in
 * red, the others in the table's colours.
 */
public class RenderDocDespachos extends DefaultTableCellRenderer {

    private final int col;

    public RenderDocDespachos(int col) {
        this.col = col;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            // Only the exact String "S" in view column col counts as annulled; "s" or "S " does
            // not.
            if ("S".equals(table.getValueAt(row, col))) {
                setBackground(new Color(252, 192, 192));
                setForeground(new Color(204, 0, 51));
            } else {
                // This restores the table's colours, since the renderer keeps the last ones set
                // for later cells.
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        }
        return this;
    }
}
