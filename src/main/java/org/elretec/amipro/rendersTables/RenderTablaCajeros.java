/*
 * Colors every row of a cashier table by the state code in its column 3 (A, C or B), puts a state
 * icon in column 0 and spells the code out in the cell holding it. State colors are applied first
 * and then replaced by the table's selection colors on selected rows.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaCajeros extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        if  (  table.getValueAt(row, 3).equals("A")   ){
            setBackground(new Color(175, 226, 226));
            setForeground(new Color(0, 102, 102));
            // One renderer paints every cell and the superclass does not clear the icon, so the
            // other columns set a blank image to avoid repeating the column 0 icon; the images are
            // loaded from /resources on the classpath.
            if (column==0) {
                setIcon(new ImageIcon(getClass().getResource("/resources/c_abierto.png")));
            } else setIcon(new ImageIcon(getClass().getResource("/resources/none.png"))); 
        }else if (table.getValueAt(row, 3).equals("C")){
            setBackground(new Color(249, 247, 223));
            setForeground(new Color(0, 51, 102));
            if (column==0) {
                setIcon(new ImageIcon(getClass().getResource("/resources/c_cerrado.png")));
            }else setIcon(new ImageIcon(getClass().getResource("/resources/none.png")));    
        }else if (table.getValueAt(row, 3).equals("B")){
            setBackground(new Color(252, 192, 192));
            setForeground(new Color(204, 0, 51));
            if (column==0) {
                setIcon(new ImageIcon(getClass().getResource("/resources/c_bloqueado.png")));
            } else setIcon(new ImageIcon(getClass().getResource("/resources/none.png")));      
        }else{
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);  
        }
        
        
        // This runs after the state colors, which overwrote the superclass's selection colors, so
        // selected rows still stand out.
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        }
        
        if (value.equals("A")) {
            this.setText("ABIERTO");
        } else if(value.equals("C")) {
            this.setText("CERRADA");
        } else if(value.equals("B")) {
            this.setText("BLOQUEADA");
        }

        
        return this;
    }
    
}
