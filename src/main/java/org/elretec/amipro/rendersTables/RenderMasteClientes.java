package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a client-list row: a client whose automatic credit flag (the column given) is "S" is
 * shown on light green; the flag itself reads SI or NO.
 */
public class RenderMasteClientes extends DefaultTableCellRenderer {

    private final int columnaCredito;

    public RenderMasteClientes(int columnaCredito) {
        this.columnaCredito = columnaCredito;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean credito = "S".equals(table.getValueAt(row, columnaCredito));
        if (!isSelected) {
            setBackground(credito ? new Color(214, 240, 214) : Color.WHITE);
            setForeground(Color.BLACK);
        }
        if (column == columnaCredito) {
            setText(credito ? "SI" : "NO");
        }
        return this;
    }
}
