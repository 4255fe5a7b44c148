/*
 * Colors rows of an installments table by the whole number in a column chosen at construction: 0
 * gives dark red, -1 blue, other values the look and feel's alternate row color. Selected rows
 * keep the superclass's selection colors.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaCuotasCaja extends DefaultTableCellRenderer {
    
    int col;
    
    /**
     * col is a view column index read for every row painted, so it must exist in the table this
     * renderer is set on.
     */
    public RenderTablaCuotasCaja(int col){
        super();
        this.col=col;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("Tahoma", Font.PLAIN, 10));
        
        // The cell text goes through Integer.parseInt, so a value such as "2.5" or "" throws
        // NumberFormatException instead of picking a branch.
        if (Integer.parseInt(table.getValueAt(row, col).toString())==0) {
            if (!isSelected){
               setBackground(new Color(153, 0, 0));
               setForeground(new Color(255, 255, 255));
               setVisible(false);
            }
        } else if(Integer.parseInt(table.getValueAt(row, col).toString())==-1) {
            if (!isSelected) {
               setBackground(new Color(0, 102, 204));
               setForeground(new Color(255, 255, 255));
               setVisible(false);
            }
        } else if (!isSelected) {
            Color foreground = table.getForeground();
            Color alternateColor = UIManager.getColor("Table.alternateRowColor");
            setBackground(alternateColor);
            setForeground(foreground);
        }
        
        return this;
    }
    
}
