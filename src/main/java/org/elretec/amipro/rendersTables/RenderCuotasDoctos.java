package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an instalment row by its state column: "M" overdue in red, "C" paid in green, "R"
 * refinanced and "A" annulled in grey; "V" (current) keeps the table's colours.
 */
public class RenderCuotasDoctos extends DefaultTableCellRenderer {

    private final int colEstado;

    public RenderCuotasDoctos(int colEstado) {
        this.colEstado = colEstado;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            Object estado = table.getValueAt(row, colEstado);
            setBackground(table.getBackground());
            setForeground(table.getForeground());
            if ("M".equals(estado)) {
                setForeground(new Color(204, 0, 51));
            } else if ("C".equals(estado)) {
                setForeground(new Color(0, 128, 0));
            } else if ("R".equals(estado) || "A".equals(estado)) {
                setForeground(Color.GRAY);
            }
        }
        return this;
    }
}
