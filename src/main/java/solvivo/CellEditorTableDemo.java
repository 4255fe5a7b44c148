/*
 * Opens at once with an empty five-row table, and each column is edited by its own editor. The
 * model names a class per column, so JTable picks its default editor and renderer from that class:
 * a number editor for Cantidad and a check box for Entregado. Column 1 instead gets a combo box of
 * four units.
 */
package solvivo;

import java.awt.Image;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A table whose cells are edited with their own editors: text, a list of units, a number and a
 * check box.
 */
public class CellEditorTableDemo extends JFrame {

    private static final Class<?>[] TIPOS = {String.class, String.class, Integer.class, Boolean.class};

    public CellEditorTableDemo(Image icon) {
        super("Table with Cell Editor");
        DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Producto", "Unidad", "Cantidad", "Entregado"}, 5) {
            @Override
            public Class<?> getColumnClass(int column) {
                // The column index must be 0 to 3, the length of TIPOS.
                return TIPOS[column];
            }
        };
        JTable tabla = new JTable(modelo);
        tabla.getColumnModel().getColumn(1).setCellEditor(
                new DefaultCellEditor(new JComboBox(new String[]{"UND", "KG", "LT", "CJA"})));
        getContentPane().add(new JScrollPane(tabla));
        setIconImage(icon);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(500, 250);
        setVisible(true);
    }
}
