package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a row of the collections: an annulled one (column 14, "Est", S or 1) in red; the others
 * keep the table's colours.
 */
public class RenderTablavereficaCobranzas extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            Object estado = table.getColumnCount() > 14 ? table.getValueAt(row, 14) : null;
            if ("S".equals(estado) || "1".equals(estado)) {
                setBackground(new Color(252, 192, 192));
                setForeground(new Color(204, 0, 51));
            } else {
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        }
        return this;
    }
}
