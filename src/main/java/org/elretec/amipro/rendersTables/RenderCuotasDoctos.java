package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the rows of an instalment grid by the state held in the column given to the constructor:
 * C paid, V overdue, M in arrears, E deleted, R refinanced; any other state (P pending) keeps the
 * grid's colours.
 */
public class RenderCuotasDoctos extends DefaultTableCellRenderer {

    private final int col;

    public RenderCuotasDoctos(int col) {
        this.col = col;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Selected rows keep the selection colours.
        if (!isSelected) {
            Object estado = table.getValueAt(row, col);
            // Null counts as empty text, and the letter is trimmed and compared ignoring case.
            String letra = estado == null ? "" : estado.toString().trim();
            // Every cell resets to white on black first, because the renderer is shared by all
            // cells and would otherwise keep the last row's colour.
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);
            if (letra.equalsIgnoreCase("C")) {
                setForeground(new Color(0, 102, 0));
            } else if (letra.equalsIgnoreCase("V") || letra.equalsIgnoreCase("M")) {
                setForeground(new Color(153, 0, 0));
            } else if (letra.equalsIgnoreCase("E") || letra.equalsIgnoreCase("R")) {
                setForeground(Color.GRAY);
            }
        }
        return this;
    }
}
