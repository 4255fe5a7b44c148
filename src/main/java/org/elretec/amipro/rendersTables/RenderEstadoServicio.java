package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a service's state, read from the column given to the constructor: P PENDIENTE in red,
 * I EN PROCESO in orange, T TERMINADO in green.
 */
public class RenderEstadoServicio extends DefaultTableCellRenderer {

    private final int columna;

    public RenderEstadoServicio(int columna) {
        this.columna = columna;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Bold is applied to every cell this renderer draws.
        setFont(new Font("SansSerif", Font.BOLD, 10));
        // The state comes from column columna, yet the text is replaced on the drawn cell, so
        // install this renderer only on the state column.
        Object estado = table.getValueAt(row, columna);
        // The colours apply even to selected cells. Any other value keeps its own text.
        if ("T".equals(estado)) {
            setText("TERMINADO");
            setForeground(new Color(0, 128, 0));
        } else if ("I".equals(estado)) {
            setText("EN PROCESO");
            setForeground(new Color(230, 120, 0));
        } else if ("P".equals(estado)) {
            setText("PENDIENTE");
            setForeground(Color.RED);
        }
        return this;
    }
}
