package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the lines of an order (or transfer, service) grid; a line whose status, in the column
 * given, is "D" (taken out of the document) is shown greyed.
 */
public class RenderDetallePedidos extends DefaultTableCellRenderer {

    private final int colEstado;

    public RenderDetallePedidos(int colEstado) {
        this.colEstado = colEstado;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The row is converted to model order so that a sorted or filtered grid reads its own
        // line. colEstado may be a column hidden from view, and past the model's width nothing is
        // greyed.
        Object estado = colEstado < table.getModel().getColumnCount() ? table.getModel().getValueAt(table.convertRowIndexToModel(row), colEstado) : null;
        // The test uses the exact String "D", which greys the line even when it is selected.
        if ("D".equals(estado)) {
            setBackground(new Color(230, 230, 230));
            setForeground(Color.GRAY);
        } else if (!isSelected) {
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);
        }
        return this;
    }
}
