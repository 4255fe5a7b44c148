package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the document and line lists of the sales lookups in the small font of the lists, with
 * the short column given to the constructor (currency, unit) centred.
 */
public class RenderServicios extends DefaultTableCellRenderer {

    private final int col;

    public RenderServicios(int col) {
        this.col = col;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // A new 10-point font is set on every cell.
        setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Only view column col is centred; every other column, numbers included, stays left.
        setHorizontalAlignment(column == col ? CENTER : LEFT);
        return this;
    }
}
