package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the detail grids (addresses, lines, kardex) in the small font of the lists, with
 * numbers aligned to the right.
 */
public class RenderDetalles extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Numbers, and text with a decimal point such as "1,234.50" or "-3.00", go right. Text
        // like "12", which has no decimals, stays left.
        setHorizontalAlignment(value instanceof Number || (value != null && value.toString().matches("-?[\\d,]+\\.\\d+")) ? RIGHT : LEFT);
        return this;
    }
}
