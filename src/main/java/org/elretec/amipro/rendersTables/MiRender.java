package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the technicians' list: column 1 holds the state, O (busy with unfinished services) in
 * red as OCUPADO, L (free) in green as LIBRE; the name in column 0 takes the same colour.
 */
public class MiRender extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The state always comes from column 1 of the row, whichever cell is drawn, so the name
        // shares its colour. Anything but O or o, null included, counts as free.
        boolean ocupado = "O".equalsIgnoreCase(String.valueOf(table.getValueAt(row, 1)));
        // A selected row keeps the table's selection foreground.
        if (!isSelected) {
            setForeground(ocupado ? Color.RED : new Color(0, 128, 0));
        }
        if (column == 1) {
            setText(ocupado ? "OCUPADO" : "LIBRE");
        }
        return this;
    }
}
