package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an instalment row by its state column: paid ("C") in green, pending ("P") in the table's
 * colours, any other state (annulled, refinanced) in red.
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
            if ("C".equals(estado)) {
                setBackground(new Color(175, 226, 226));
                setForeground(new Color(0, 102, 102));
            } else if (estado == null || "P".equals(estado)) {
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            } else {
                setBackground(new Color(252, 192, 192));
                setForeground(new Color(204, 0, 51));
            }
        }
        return this;
    }
}
