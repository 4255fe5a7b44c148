/*
 * Highlights daily-sales cells by whether their text is exactly 0.0: nonzero cells get bold white
 * Arial on blue, zero cells plain red Tahoma on yellow. No isSelected check is made, so these
 * colors also replace the selection highlight.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderVentasDiarias extends DefaultTableCellRenderer{

    
    int col1, col2;

    public RenderVentasDiarias(int col1) {
        this.col1 = col1;
    }
    
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // The test is on text, so a Double 0.0 gives "0.0" and takes the zero branch, while "0",
        // "0.00" or -0.0 take the other.
        if (! value.toString().equalsIgnoreCase("0.0")){
            setBackground(new Color(51 * 256* 256 + 153* 256 + 255));
            this.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
            this.setForeground(new Color(255 * 256* 256 + 255* 256 + 255));
        }else{
            setBackground(new Color(255 * 256* 256 + 255* 256 + 51));
            setForeground(new Color(204 * 256* 256 + 0* 256 + 0));
            this.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 10));
        }

        
        return this;
    }
}
