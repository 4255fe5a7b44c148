/*
 * Decorates a process-detail table using three flag columns: column 5 picks the column 0 icon and
 * the ACTIVO or INACTIVO text, column 2 shows SI or NO and column 3 SERVICIO or PRODUCTO. Colors
 * are left to the superclass, so selection highlighting works as usual.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaDetProceso extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        if  (  table.getValueAt(row, 5).equals("1")   ){           
                if (column==0)  setIcon(new ImageIcon(getClass().getResource("/resources/c_abierto.png")));               
                else  setIcon(new ImageIcon(getClass().getResource("/resources/none.png")));   
                // Only the cell in column 5 is relabeled; the other cells of the row keep their
                // own text.
                if (column ==5 && value.equals("1"))  this.setText("ACTIVO");    
        }
        
        if  (  table.getValueAt(row, 5).equals("0")){ 
            if (column==0) setIcon(new ImageIcon(getClass().getResource("/resources/c_bloqueado.png")));     
            else setIcon(new ImageIcon(getClass().getResource("/resources/none.png")));  
            if (column ==5 && value.equals("0"))  this.setText("INACTIVO");                
        } 
        
        // The bold 11-point font stays on this cell only, since the superclass resets the font to
        // the table's at the start of each call.
        if  (  table.getValueAt(row, 2).equals("1")  && column==2 && value.equals("1")){
            this.setText("SI");  
            this.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));  
        }   
        if  (  table.getValueAt(row, 2).equals("0")  &&  column==2 && value.equals("0")){
             this.setText("NO");    
        } 
        if  (  table.getValueAt(row, 3).equals("1")  && column==3 && value.equals("1")){
            this.setText("SERVICIO");
            this.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));     
        }            
        if (table.getValueAt(row, 3).equals("0")  &&  column==3 && value.equals("0")){
            this.setText("PRODUCTO");          
        }
 
        
        return this;
    }
    
}
