/*
 * Styles each row of an installment-payments table by the flag in its column 5, and turns the
 * codes 1, 0 and E in any cell into SI, NO and ELIMINADO. Flag and cell values match only when the
 * model stores them as Strings.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderPagosCuotas extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(new Font("SansSerif", Font.PLAIN, 9));
        
        
        // Flag 1 strikes the text through in dark red Tahoma; no background is set, so the one
        // chosen by the superclass, including the selection color, stays.
        if  (  table.getValueAt(row, 5).equals("1") ){
            Map <TextAttribute,Boolean> fontAttributes = new HashMap<>();
            fontAttributes.put(TextAttribute.STRIKETHROUGH,TextAttribute.STRIKETHROUGH_ON);
            setFont(new Font("Tahoma", Font.PLAIN, 10).deriveFont(fontAttributes));
            setForeground(new Color(153, 0, 0));
        }else if (table.getValueAt(row, 5).equals("0")){
            setBackground(new Color(249, 247, 223));
            setForeground(new Color(0, 51, 102));
        }else{
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);  
        }
        
        
        if (value.equals("1")) {
            this.setText("SI");
        } else if(value.equals("0")) {
            this.setText("NO");
        } else if(value.equals("E")) {
            this.setText("ELIMINADO");
        }

        return this;
    }
    
}
