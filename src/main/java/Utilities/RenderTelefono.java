/*
 * Renders each JTable cell by reading an integer state from a fixed column of the same row and
 * styling the cell from it. States 3 and 7 get red struck-through text, and any other state gets
 * dark plain Tahoma 9 text. While rendering it also changes the table's own font and selection
 * colours. It then lets the default renderer set the cell text while keeping the chosen font and
 * border, and shows Date values as day/month/year.
 */
package Utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderTelefono extends DefaultTableCellRenderer {

    /**
     * View column index read with table.getValueAt for every rendered row, whatever column is
     * being drawn; its text must parse as an int.
     */
    int col;
    private Font normal = new Font("Arial", Font.PLAIN, 9);
    private Color color1 = new Color(255, 255, 255);
    private Color color2 = new Color(249, 249, 249);
    /**
     * Used only to turn Date cell values into two-digit day, two-digit month and four-digit year
     * text.
     */
    SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");

    public RenderTelefono(int col) {
        this.col = col; // columna de la tabla que contiene el estado
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        setEnabled(table == null || table.isEnabled());

        // The renderer is one component reused for every cell, so each render starts from white
        // and a previous cell's background does not carry over.
        setBackground(Color.white);
        table.setFont(normal);
        if (isSelected) {
            this.setBackground(new Color(0xF5F5F7));
        }
        setOpaque(true);
        setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(0x999999)));
        // Condicion para indicar por estado los colores
        // Estados 3 y 7: texto rojo tachado
        if (Integer.parseInt(table.getValueAt(row, col).toString()) == 3 || Integer.parseInt(table.getValueAt(row, col).toString()) == 7) {
            // The state is parsed with Integer.parseInt, so a non-numeric state cell makes
            // rendering throw NumberFormatException. For example, a state of "7" lands here and a
            // state of "5" goes to the next branch.
            if (!isSelected) {
                this.setForeground(new Color(0xFF0000));
                Map<TextAttribute, Boolean> fontAttributes = new HashMap<TextAttribute, Boolean>();
                fontAttributes.put(TextAttribute.STRIKETHROUGH,
                        TextAttribute.STRIKETHROUGH_ON);
                Font font = new Font("Serif", Font.PLAIN, 12);
                Map attributes = font.getAttributes();
                attributes.put(TextAttribute.STRIKETHROUGH,
                        TextAttribute.STRIKETHROUGH_ON);
                Font strikethroughFont = new Font("Tahoma", Font.PLAIN, 9).deriveFont(attributes);
                this.setFont(strikethroughFont);
            } else {
                Map<TextAttribute, Boolean> fontAttributes = new HashMap<TextAttribute, Boolean>();
                fontAttributes.put(TextAttribute.STRIKETHROUGH,
                        TextAttribute.STRIKETHROUGH_ON);
                Font strikethroughFont = new Font("Tahoma", Font.PLAIN, 9).deriveFont(fontAttributes);
                this.setFont(strikethroughFont);
                this.setForeground(new Color(0xFF0000));
                // This sets the table-wide selection colour, not just this cell's, and it stays
                // until a selected cell of another state sets it back to grey.
                table.setSelectionBackground(new Color(0xFAD6C8));
            }
        } //verificar si no es tillado
        else if (Integer.parseInt(table.getValueAt(row, col).toString()) != 3 || Integer.parseInt(table.getValueAt(row, col).toString()) != 7) {
            if (!isSelected) {
                this.setBackground(new Color(0xFFFFFF));
                this.setForeground(new Color(0x022222));
                this.setFont(new Font("Tahoma", Font.PLAIN, 9));
            } else {
                // Puts back the grey selection colours that a selected row in state 3 or 7 may
                // have turned light orange.
                table.setSelectionBackground(new Color(204, 204, 204));
                table.setSelectionForeground(new Color(00, 00, 00));
                this.setFont(normal);
            }
        }
        // The superclass call sets the cell text and may reset colours for selection, so it runs
        // after the custom styling and before the Date override. It also resets font and border,
        // so those are put back afterwards.
        Font cellFont = getFont();
        Border cellBorder = getBorder();
        super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        setFont(cellFont);
        setBorder(cellBorder);

        // Other values keep the text the superclass set; a Date is replaced with its formatted
        // text.
        if (value instanceof Date) {
            value = f.format(value);
            setValue(value);
        }
        return this;
    }
}
