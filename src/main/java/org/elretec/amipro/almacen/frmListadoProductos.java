/*
 * Keeps the whole result of LogProducto.ListarProductosNotas in productos and shows four of its
 * columns in a new read-only model built on each filtrar. elegir copies the first 20 columns of
 * the selected row from productos into datos, which relies on grid row i being productos row i.
 * The query runs once at construction and again only when Enter is pressed in the filter, not on
 * each keystroke.
 */
package org.elretec.amipro.almacen;

import amipro.layerlogic.configuracion.LogProducto;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.componentes.JTextFieldHint;

/**
 * Picks a product with its default price for a warehouse note: type part of the code or name, Enter
 * filters; Enter or a double click on a row takes it and closes. getDatos() gives the row's columns
 * as LogProducto.ListarProductosNotas reads them (all null when the dialog closes without a choice).
 */
public class frmListadoProductos extends JDialog {

    /**
     * Has 20 entries, and elegir reads columns 0 to 19, so each productos row must have at least
     * 20 columns.
     */
    private final String[] datos = new String[20];
    private final JTextField txtFiltro = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese el codigo o nombre del producto");
    private final JTable tblProductos = new JTable();
    private ListTableModel productos = new ListTableModel();

    public frmListadoProductos(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Listado de productos");
        tblProductos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Binds Enter in the ancestor input map, which replaces the table's own Enter binding that
        // moves to the next row, so Enter chooses the row instead.
        tblProductos.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "elegir");
        tblProductos.getActionMap().put("elegir", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                elegir();
            }
        });
        tblProductos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        txtFiltro.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    filtrar();
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN && tblProductos.getRowCount() > 0) {
                    tblProductos.requestFocus();
                    // Down arrow selects the first row and moves focus to it, so Enter can then
                    // choose that row.
                    tblProductos.setRowSelectionInterval(0, 0);
                }
            }
        });
        getContentPane().add(txtFiltro, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(tblProductos);
        scroll.setPreferredSize(new java.awt.Dimension(620, 300));
        getContentPane().add(scroll, BorderLayout.CENTER);
        // First load, using the empty filter text.
        filtrar();
    }

    private void filtrar() {
        // The trimmed text is passed unchanged; how it matches products is decided by
        // ListarProductosNotas.
        productos = new LogProducto().ListarProductosNotas(txtFiltro.getText().trim());
        // A new model replaces the previous one on each call; isCellEditable returning false keeps
        // the cells from being edited.
        javax.swing.table.DefaultTableModel vista = new javax.swing.table.DefaultTableModel(new Object[]{"Codigo", "Producto", "Unidad", "Precio"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (int i = 0; i < productos.getRowCount(); i++) {
            // Shows columns 0, 1, 6 and 10 as code, product, unit and price.
            vista.addRow(new Object[]{productos.getValueAt(i, 0), productos.getValueAt(i, 1), productos.getValueAt(i, 6), productos.getValueAt(i, 10)});
        }
        tblProductos.setModel(vista);
    }

    private void elegir() {
        int row = tblProductos.getSelectedRow();
        if (row < 0) {
            return;
        }
        // Null cells become "", so after a choice datos holds no nulls; nulls remain only when
        // nothing was chosen.
        for (int i = 0; i < datos.length; i++) {
            Object v = productos.getValueAt(row, i);
            datos[i] = v == null ? "" : v.toString();
        }
        dispose();
    }

    /**
     * Returns the same array that elegir fills, not a copy.
     */
    public String[] getDatos() {
        return datos;
    }
}
