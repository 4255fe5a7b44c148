package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a row of a series list: a row whose given column holds a value (a series already taken)
 * in green; the others keep the table's colours.
 */
public class RenderSeriesSeleccionadas extends DefaultTableCellRenderer {

    private final int columna;

    public RenderSeriesSeleccionadas(int columna) {
        this.columna = columna;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            Object valor = table.getValueAt(row, columna);
            // Null, empty or blank values count as not taken. Any other text, whatever it says,
            // turns the row green.
            if (valor != null && !valor.toString().trim().isEmpty()) {
                setBackground(new Color(175, 226, 226));
                setForeground(new Color(0, 102, 102));
            } else {
                // Both colours are set on every unselected cell, since the renderer keeps the last
                // ones set.
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        }
        return this;
    }
}
