/*
 * Decorates another cell renderer: the wrapped renderer builds the component first. For label
 * components in unselected rows, the state code is then replaced with a word and the text is
 * coloured.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a work's state through the grid's own renderer: T as TERMINADO in green, P as
 * PENDIENTE in red.
 */
public class RenderTerminaTrabajo implements TableCellRenderer {

    private final TableCellRenderer base;

    public RenderTerminaTrabajo(TableCellRenderer base) {
        this.base = base;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = base.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (c instanceof JLabel && !isSelected) {
            boolean terminado = "T".equals(value);
            ((JLabel) c).setText(terminado ? "TERMINADO" : "P".equals(value) ? "PENDIENTE" : String.valueOf(value));
            // Every value that is not T is painted red, including P and any unknown code, which is
            // shown as its own text.
            c.setForeground(terminado ? new Color(0, 128, 0) : Color.RED);
        }
        return c;
    }
}
