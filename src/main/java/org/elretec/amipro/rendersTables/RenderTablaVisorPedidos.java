/*
 * Colors each row of an order-viewer table by the flag in its column 5: 1 gives a light blue row
 * with the open icon, 0 a cream row with the closed icon, anything else white. Cells holding 1 or
 * 0 read ACTIVA or ANULADA.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaVisorPedidos extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Flag and cell are compared with String equals, so the model must hold "1" and "0" as
        // Strings for either style to apply.
        if  (  table.getValueAt(row, 5).equals("1")   ){
            setBackground(new Color(217, 228, 241));
            setForeground(new Color(30, 37, 91));
            if (column==0) {
                setIcon(new ImageIcon(getClass().getResource("/resources/c_abierto.png")));
            } else setIcon(new ImageIcon(getClass().getResource("/resources/none.png"))); 
        }else if (table.getValueAt(row, 5).equals("0")){
            setBackground(new Color(249, 247, 223));
            setForeground(new Color(0, 51, 102));
            if (column==0) {
                setIcon(new ImageIcon(getClass().getResource("/resources/c_cerrado.png")));
            }else setIcon(new ImageIcon(getClass().getResource("/resources/none.png")));    
        }else{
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
