package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a sales document row by its state column ("0": annulled, in red) and its printed column
 * ("S": printed, in the cream of the closed rows); the others keep the table's colours.
 */
public class RenderDocAnulados extends DefaultTableCellRenderer {

    private final int colEstado;
    private final int colImpreso;

    public RenderDocAnulados(int colEstado, int colImpreso) {
        this.colEstado = colEstado;
        this.colImpreso = colImpreso;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            // "0" is tested first, so an annulled document that was printed still shows in red.
            // Both tests need String values; an Integer 0 does not match.
            if ("0".equals(table.getValueAt(row, colEstado))) {
                setBackground(new Color(252, 192, 192));
                setForeground(new Color(204, 0, 51));
            } else if ("S".equals(table.getValueAt(row, colImpreso))) {
                setBackground(new Color(249, 247, 223));
                setForeground(new Color(0, 51, 102));
            } else {
                // The table's colours are restored explicitly, because this renderer would
                // otherwise keep a red or cream row's colours for the next cell.
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
        }
        return this;
    }
}
