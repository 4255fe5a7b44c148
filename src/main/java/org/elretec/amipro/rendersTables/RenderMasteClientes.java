package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a client row: a client who may buy on credit ("S" in the column given to the
 * constructor) in the light blue of the active rows, the others in the table's colours.
 */
public class RenderMasteClientes extends DefaultTableCellRenderer {

    private final int col;

    public RenderMasteClientes(int col) {
        this.col = col;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            // Only the exact String "S" in view column col marks a credit client.
            if ("S".equals(table.getValueAt(row, col))) {
                setBackground(new Color(175, 226, 226));
                setForeground(new Color(0, 102, 102));
            } else {
                // Restore the table's colours, since the renderer keeps the last ones set for
                // later cells.
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        }
        return this;
    }
}
