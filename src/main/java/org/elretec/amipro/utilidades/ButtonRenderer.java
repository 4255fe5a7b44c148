package org.elretec.amipro.utilidades;

import java.awt.Component;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Draws a table cell as a button that shows the cell's value. */
public class ButtonRenderer extends JButton implements TableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // One button draws every cell, so its text is set on each call; null shows as empty.
        setText(value == null ? "" : value.toString());
        return this;
    }
}
