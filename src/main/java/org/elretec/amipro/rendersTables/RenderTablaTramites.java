/*
 * Colors rows of a procedures table by the status code in column 9 and spells codes out in the
 * cells that hold them. Codes E, 0, 8 and 9 share one color pair, N, P and O each have their own,
 * and any other code leaves the superclass's colors. Selected rows always keep the selection
 * colors.
 */
package org.elretec.amipro.rendersTables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTablaTramites extends DefaultTableCellRenderer{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if  (  table.getValueAt(row, 9).equals("N")   ){
            // Colors change only when the row is not selected, because the superclass has already
            // applied the selection colors.
            if (!isSelected){
                // Each color is built as red*65536 + green*256 + blue for the Color(int)
                // constructor; here 217*256*256 gives red 217 with green and blue 0.
                setBackground(new Color(217 * 256* 256 + 0* 256 + 0));
                setForeground(new Color(255 * 256* 256 + 255* 256 + 255));   
            }
        } else if  (  table.getValueAt(row, 9).equals("E"))
        {
            if (!isSelected){
                setBackground(new Color(0 * 256* 256 + 138* 256 + 23));
                setForeground(new Color(255 * 256* 256 + 255* 256 + 255)); 
            }
        } else if  (  table.getValueAt(row, 9).equals("P"))
        {
            if (!isSelected){
                setBackground(new Color(255 * 256* 256 + 255* 256 + 0));
                setForeground(new Color(204 * 256* 256 + 0* 256 + 51)); 
            }
        } else if  (  table.getValueAt(row, 9).equals("O"))
        {
            if (!isSelected){
                setBackground(new Color(255 * 256* 256 + 127* 256 + 0));
                setForeground(new Color(204 * 256* 256 + 0* 256 + 51)); 
            }
        } else if  (  table.getValueAt(row, 9).equals("0"))
        {
            if (!isSelected){
                setBackground(new Color(0 * 256* 256 + 138* 256 + 23));
                setForeground(new Color(255 * 256* 256 + 255* 256 + 255)); 
            }
        } else if  (  table.getValueAt(row, 9).equals("8"))
        {
            if (!isSelected){
                setBackground(new Color(0 * 256* 256 + 138* 256 + 23));
                setForeground(new Color(255 * 256* 256 + 255* 256 + 255)); 
            }
        } else if  (  table.getValueAt(row, 9).equals("9"))
        {
            if (!isSelected){
                setBackground(new Color(0 * 256* 256 + 138* 256 + 23));
                setForeground(new Color(255 * 256* 256 + 255* 256 + 255)); 
            }
        }     

        // Despite the indentation, each else binds to the if just above it, so the tests form one
        // flat chain and at most one label is set; 0 and E both read ENTREGAR.
        if (value.equals("N")) {
            this.setText("NO ENTREGAR");
        } 
        else
            if (value.equals("E")) {
                this.setText("ENTREGAR");
            }
        else
            if (value.equals("P")) {
                this.setText("PENDIENTE");
            }
        else
            if (value.equals("O")) {
                this.setText("OBSERVADO");
            }
        else
            if (value.equals("0")) {
               this.setText("ENTREGAR");
            }
        else
            if (value.equals("8")) {
                this.setText("ENTREGA PARCIAL");
            }
        else
            if (value.equals("9")) {
                this.setText("TODO ENTREGADO");
            }   
            
        // A cell with any other code keeps the text the superclass set from its value.
        return this;
    }
    
}
