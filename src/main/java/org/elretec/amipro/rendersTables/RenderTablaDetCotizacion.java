package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaDetCotizacion extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        if  (  table.getValueAt(row, 17).equals("I")   ){
            setBackground(new Color(249, 247, 223));
            setForeground(new Color(0, 51, 102));
            // Non-icon columns get a blank image so the shared renderer does not carry the column
            // 0 icon into them.
            if (column==0) {
                setIcon(new ImageIcon(getClass().getResource("/resources/c_cerrado.png")));
            } else setIcon(new ImageIcon(getClass().getResource("/resources/none.png"))); 
        }else{
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);  
        }
        
        
        if (value.equals("A")) {
            this.setText("ACTIVA");
        } else if(value.equals("I")) {
            this.setText("ANULADA");
        }

        
        return this;
    }
    
}
