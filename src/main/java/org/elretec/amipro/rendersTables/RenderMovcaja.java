/*
 * Paints cells of a table whose column 5 holds the large figures and whose status codes D and O
 * are shown as words; every cell starts in 9-point bold SansSerif.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderMovcaja extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("SansSerif", Font.BOLD, 9));
        
        // The shared renderer keeps its alignment between cells, so the LEFT branch undoes the
        // RIGHT set for an earlier column 5 cell.
        if (column==5) super.setHorizontalAlignment(RIGHT);
        else  super.setHorizontalAlignment(LEFT);
        
        // Column 7 must hold a non-null value, since toString is called on it for every cell.
        String estado=table.getValueAt(row, 7).toString();
        
        if (estado.equalsIgnoreCase("+")){
            if (column==5) setFont(new Font("Digital-7", Font.BOLD, 16));
        }else{
            if (column==5) setFont(new Font("Digital-7", Font.BOLD, 16));
        }
        
        if (value.equals("D")) {
            this.setText("DISPONIBLE");
        } else if(value.equals("O")) {
            this.setText("OCUPADO");
        }

        return this;
    }
    
}
