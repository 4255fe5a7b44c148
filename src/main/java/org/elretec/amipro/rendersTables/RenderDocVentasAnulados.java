package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders an annulled document's row in red: its state column holds "0" (sales documents) or its
 * annulled column "S" (guides); the others keep the table's colours.
 */
public class RenderDocVentasAnulados extends DefaultTableCellRenderer {

    private final int colEstado;

    public RenderDocVentasAnulados(int colEstado) {
        this.colEstado = colEstado;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            Object estado = table.getValueAt(row, colEstado);
            // One column serves both kinds of grid: "0" in a sales document's state and "S" in a
            // guide's annulled flag.
            boolean anulado = "0".equals(estado) || "S".equals(estado);
            // Both colours are set on every unselected cell, so a red row cannot colour the next
            // one.
            setBackground(anulado ? new Color(252, 192, 192) : table.getBackground());
            setForeground(anulado ? new Color(204, 0, 51) : table.getForeground());
        }
        return this;
    }
}
