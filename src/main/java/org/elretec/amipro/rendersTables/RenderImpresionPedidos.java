package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The grids of the orders' printing panel (frmImprimirPedidos): small type (column col in bold),
 * amounts aligned to the right, every other row shaded.
 */
public class RenderImpresionPedidos extends DefaultTableCellRenderer {

    private final int col;

    public RenderImpresionPedidos(int col) {
        this.col = col;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Only column col is bold; every cell uses the same 10-point size.
        setFont(new Font("Tahoma", column == col ? Font.BOLD : Font.PLAIN, 10));
        // This is the same test as in RenderDetalles: numbers or text with decimals go right.
        setHorizontalAlignment(value instanceof Number || (value != null && value.toString().matches("-?[\\d,]+\\.\\d+")) ? SwingConstants.RIGHT : SwingConstants.LEFT);
        if (!isSelected) {
            // Stripes follow the view row: even rows are white and odd rows light blue, so after
            // sorting they follow position on screen.
            setBackground(row % 2 == 0 ? Color.WHITE : new Color(235, 240, 250));
            setForeground(table.getForeground());
        }
        return this;
    }
}
