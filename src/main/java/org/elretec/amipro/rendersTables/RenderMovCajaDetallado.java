/*
 * Every cell it is set on is right-aligned and drawn in a bold version of the table's own font.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** The row total of the detailed cash movements: bold and right-aligned. */
public class RenderMovCajaDetallado extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setHorizontalAlignment(RIGHT);
        // deriveFont keeps the family and size that the superclass call took from the table and
        // changes only the style.
        setFont(getFont().deriveFont(Font.BOLD));
        return this;
    }
}
