/*
 * Colors each row of a purchases table by the flag in its column 7: 1 gives a teal row with the
 * open icon, 0 a cream row with the closed icon, anything else white. Cells holding 1 or 0 read
 * ACTIVA or ANULADA.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaCompras extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // The state colors are set whether or not the row is selected, so they replace the
        // selection highlight from the superclass.
        if  (  table.getValueAt(row, 7).equals("1")   ){
            setBackground(new Color(175, 226, 226));
            setForeground(new Color(0, 102, 102));
            // Only column 0 shows the icon; other columns get a blank image because the shared
            // renderer would otherwise keep the last icon set.
            if (column==0) {
                setIcon(new ImageIcon(getClass().getResource("/resources/c_abierto.png")));
            } else setIcon(new ImageIcon(getClass().getResource("/resources/none.png"))); 
        }else if (table.getValueAt(row, 7).equals("0")){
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
