/*
 * Keeps two tables in step. tblProd holds the full result of LogProducto.ListarSaldosIniciales,
 * and model holds the columns that are shown. listar rebuilds both from the filter text each time
 * a character is inserted or removed. elegir reads the chosen row from tblProd by the grid's row
 * index, which relies on the rows being added in tblProd's order with no sorting set on the table.
 * The public fields are the result that the caller reads after the dialog is disposed.
 */
package org.elretec.amipro.almacen;

import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.configuracion.LogProducto;
import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * Picks a product of a warehouse for its initial balance (frmActualizaSaldos, F1 on the code): the
 * list filters as the text is typed; Enter or a double click takes the row. After it closes, op is
 * 1 when a product was taken, and the other fields hold the product's code, name, unit, stock and
 * its initial inventory's unit cost and value.
 */
public class frmListProductosAlmacen extends javax.swing.JDialog {

    /**
     * Stays 0 unless elegir runs with a row selected; this is how a choice is told apart from a
     * plain close.
     */
    public int op;
    public String codigo;
    public String producto;
    public String idunidad;
    /**
     * Kept as the raw cell value, not converted to text like the other fields.
     */
    public Object Stock;
    public String costo_inicial;
    public String valor_inicial;

    private final JTextField txtFiltro = new JTextField();
    private final JTable tblGrid = new JTable();
    private final ModelClass model = new ModelClass();
    /**
     * Replaced on each listar; row i of this table is row i of the grid.
     */
    private ListTableModel tblProd = new ListTableModel();

    public frmListProductosAlmacen(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("PRODUCTOS POR ALMACEN");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        for (String c : new String[]{"Almacen", "Codigo", "Producto", "Unidad", "Stock", "Costo", "Valor"}) {
            model.addColumn(c);
        }
        tblGrid.setModel(model);
        tblGrid.setPreferredScrollableViewportSize(new java.awt.Dimension(640, 260));
        JPanel arriba = new JPanel(new BorderLayout(6, 0));
        arriba.add(new JLabel(" Buscar :"), BorderLayout.WEST);
        arriba.add(txtFiltro, BorderLayout.CENTER);
        getContentPane().add(arriba, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblGrid), BorderLayout.CENTER);
        // Every insert or removal of text runs a new query. changedUpdate reports only attribute
        // changes, which a plain text field does not produce, so it is left empty.
        txtFiltro.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                listar();
            }

            public void removeUpdate(DocumentEvent e) {
                listar();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        txtFiltro.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Down arrow moves focus from the filter to the first row, so the list can be
                // walked with the keyboard.
                if (e.getKeyCode() == KeyEvent.VK_DOWN && tblGrid.getRowCount() > 0) {
                    tblGrid.requestFocus();
                    tblGrid.changeSelection(0, 0, false, false);
                }
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming Enter stops the table's own move to the next row, so the row taken
                    // is the one that was selected.
                    e.consume();
                    elegir(tblGrid.getSelectedRow());
                }
            }
        });
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    elegir(tblGrid.getSelectedRow());
                }
            }
        });
        // The first load runs with an empty filter; the condition becomes ilike '%%', which
        // matches every non-null buscar.
        listar();
    }

    private void listar() {
        IdProducto id = new IdProducto();
        // The text is wrapped in % on both sides for a case-insensitive contains match; for
        // example "tor" matches "Motor". Quotes are doubled so the text stays inside the literal.
        id.setCondicion(" where buscar ilike '%" + txtFiltro.getText().replace("'", "''") + "%'");
        tblProd = new LogProducto().ListarSaldosIniciales(id);
        clsUtilidades.limpiarDatos(tblGrid, model);
        for (int i = 0; i < tblProd.getRowCount(); i++) {
            // The grid shows tblProd columns 1, 2, 3, 5, 6, 7 and 8. Column 4 is hidden but is
            // read as idunidad in elegir.
            model.addRow(new Object[]{tblProd.getValueAt(i, 1), tblProd.getValueAt(i, 2), tblProd.getValueAt(i, 3),
                tblProd.getValueAt(i, 5), tblProd.getValueAt(i, 6), tblProd.getValueAt(i, 7), tblProd.getValueAt(i, 8)});
        }
    }

    private void elegir(int fila) {
        // With no row selected nothing is set and the dialog stays open.
        if (fila < 0) {
            return;
        }
        codigo = tblProd.getValueAt(fila, 2).toString();
        producto = tblProd.getValueAt(fila, 3).toString();
        idunidad = tblProd.getValueAt(fila, 4).toString();
        Stock = tblProd.getValueAt(fila, 6);
        costo_inicial = tblProd.getValueAt(fila, 7).toString();
        valor_inicial = tblProd.getValueAt(fila, 8).toString();
        // op is set last, after every other field is filled, just before the dialog closes.
        op = 1;
        dispose();
    }
}
