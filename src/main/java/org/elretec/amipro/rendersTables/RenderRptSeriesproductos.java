package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the serial numbers' report (frmRptSeriesXporducto): the rows whose state column (given to
 * the constructor) is not A, the series already sold, in red; those still in stock in the usual colours.
 */
public class RenderRptSeriesproductos extends DefaultTableCellRenderer {

    private final int columnaEstado;

    public RenderRptSeriesproductos(int columnaEstado) {
        this.columnaEstado = columnaEstado;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("Tahoma", Font.PLAIN, 10));
        Object estado = table.getValueAt(row, columnaEstado);
        if (!isSelected) {
            // String.valueOf and trim let "A " count as in stock. A null state becomes "null",
            // which is not A, so it shows red.
            setForeground("A".equals(String.valueOf(estado).trim()) ? table.getForeground() : Color.RED);
        }
        return this;
    }
}
