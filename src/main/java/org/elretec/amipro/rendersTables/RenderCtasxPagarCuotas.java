package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the instalments of a supplier's account (frmCtasxPagar: 0 number, 1 due date, 2-5
 * amounts, 6 balance): a paid instalment (balance 0.00) in green, the amounts to the right.
 */
public class RenderCtasxPagarCuotas extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Columns 2 and up (the amounts and balance) go right; the number and due date go left.
        setHorizontalAlignment(column >= 2 ? SwingConstants.RIGHT : SwingConstants.LEFT);
        // The balance is read from the last column. Only the exact text "0.00" counts as paid, so
        // a Number 0 or "0" does not.
        boolean pagada = "0.00".equals(String.valueOf(table.getValueAt(row, table.getColumnCount() - 1)));
        if (!isSelected) {
            // DefaultTableCellRenderer keeps what setBackground and setForeground set as its
            // colours for later cells. Both branches therefore set them, or a paid row's green
            // would carry over.
            setBackground(pagada ? new Color(223, 245, 223) : Color.WHITE);
            setForeground(pagada ? new Color(0, 102, 0) : Color.BLACK);
        }
        return this;
    }
}
