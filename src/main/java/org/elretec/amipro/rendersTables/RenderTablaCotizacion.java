/*
 * Highlights rows of a quotation table whose column 5 flag is 1 in teal and paints all other rows
 * white with black text, then shows cells holding 1 or 0 as ACTIVA or ANULADA.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaCotizacion extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // The comparison uses equals with a String, so an Integer 1 in the model falls into the
        // white branch.
        if  (  table.getValueAt(row, 5).equals("1")   ){
            setBackground(new Color(175, 226, 226));
            setForeground(new Color(0, 102, 102));
        }else{
            if (table.getValueAt(row, 5).equals("0")){
            }
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);  
        }
        
        
        if (value.equals("1")) {
            this.setText("ACTIVA");
        } else if(value.equals("0")) {
            this.setText("ANULADA");
        }

        
        return this;
    }
    
}
