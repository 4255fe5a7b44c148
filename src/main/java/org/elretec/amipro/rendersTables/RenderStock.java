package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a stock quantity right-aligned with two decimals: a warehouse that holds the product
 * in green, one without stock in grey.
 */
public class RenderStock extends DefaultTableCellRenderer {

    private final DecimalFormat formato = new DecimalFormat("###,###,##0.00");

    public RenderStock() {
        // Set once here: the superclass does not reset alignment per cell, so it holds for every
        // cell.
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Values that are not a Number keep the superclass's text and colours.
        if (value instanceof Number) {
            double stock = ((Number) value).doubleValue();
            setText(formato.format(stock));
            if (!isSelected) {
                // Zero and negative stock show grey. In a locale with dot decimals, 1234.5 shows
                // as "1,234.50".
                setForeground(stock > 0 ? new Color(0, 102, 0) : Color.GRAY);
            }
        }
        return this;
    }
}
