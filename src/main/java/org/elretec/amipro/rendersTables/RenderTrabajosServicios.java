/*
 * Paints rows of a jobs table green with white text when the column given to the constructor holds
 * T, otherwise in the look and feel's alternate row color, and shows T and P cells as TERMINADO
 * and PENDIENTE. All cells use 10-point bold SansSerif.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTrabajosServicios extends DefaultTableCellRenderer {

    
    int col1, col2;
    
    public RenderTrabajosServicios(int col1){
        super();
        this.col1=col1;
    }
    
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("SansSerif", Font.BOLD, 10));
        
        if  (  table.getValueAt(row, col1).equals("T")   ){
            
            // Selected rows are skipped so the selection colors set by the superclass remain.
            if (!isSelected) {              
                // 0*65536 + 138*256 + 23 packs red 0, green 138, blue 23 into the int the Color
                // constructor takes.
                setBackground(new Color(0 * 256* 256 + 138* 256 + 23));
                setForeground(new Color(255 * 256* 256 + 255* 256 + 255));
            }
            
        }else{  
            
            if (!isSelected){
                Color foreground = table.getForeground();
                Color alternateColor = UIManager.getColor("Table.alternateRowColor");
                setBackground(alternateColor);
                setForeground(foreground);
            }             
        }

        if (value.equals("T")) {
            this.setText("TERMINADO");
        } else  if (value.equals("P")) {
            this.setText("PENDIENTE");
        } 
            
        return this;
    }
}
