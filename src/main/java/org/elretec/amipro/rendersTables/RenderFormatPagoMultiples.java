/*
 * Every cell it paints is bold and right-aligned. Text that parses as a number is rewritten with
 * US grouping and two decimals; anything else is shown as it is.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Shows the amount columns of a payment grid right-aligned, with two decimals when they are numbers. */
public class RenderFormatPagoMultiples extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("Tahoma", Font.BOLD, 11));
        setHorizontalAlignment(RIGHT);
        try {
            // Commas are removed before parsing, so "1234.5" and "1,234.5" both show as 1,234.50.
            // A null value becomes "null", fails the parse and is shown empty.
            setText(String.format(java.util.Locale.US, "%,.2f", Double.parseDouble(String.valueOf(value).replace(",", ""))));
        } catch (NumberFormatException e) {
            setText(value == null ? "" : value.toString());
        }
        return this;
    }
}
