package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a detail row (a client's address, a kardex line) on alternating white and light grey
 * rows, so that long lists are read line by line.
 */
public class RenderDetalles extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            setBackground(row % 2 == 0 ? Color.WHITE : new Color(240, 240, 240));
            setForeground(Color.BLACK);
        }
        return this;
    }
}
