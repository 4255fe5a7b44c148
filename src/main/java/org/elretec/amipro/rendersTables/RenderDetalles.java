package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Renders a listing's rows in a small font, every other row shaded. */
public class RenderDetalles extends DefaultTableCellRenderer {

    private static final Color SOMBRA = new Color(235, 241, 250);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        if (!isSelected) {
            setBackground(row % 2 == 0 ? table.getBackground() : SOMBRA);
            setForeground(table.getForeground());
        }
        return this;
    }
}
