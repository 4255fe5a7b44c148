/*
 * Modal picker of serial units. The constructor loads every series through the billing logic,
 * ordered by series number, and copies seven columns into a read-only model. The last of these,
 * idserie, is hidden from view but kept in the model. Typing above the grid re-filters the rows on
 * each change. Enter or Down jumps to the first visible row, and Enter or a double click there
 * stores that row's idserie and closes the dialog.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.ventas.LogFacturacion;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;
import org.amipro.TableModel.ListTableModel;

/**
 * The serial units (in stock or bought with a series, and the sale each went out with) for a
 * warranty claim: the text typed above filters them by series, engine, chassis, product, client
 * or supplier; Enter or a
 * double click on one leaves its idserie in idSerie and closes (idSerie stays null when closed
 * without a choice).
 */
public class frmListarSeriesGarantias extends JDialog {

    public String idSerie;
    final JTextField txtFiltro = new JTextField();
    final JTable tblGrid = new JTable();
    /**
     * No cell is editable, so a double click reaches the mouse listener as a choice instead of
     * opening an editor.
     */
    private final DefaultTableModel model = new DefaultTableModel(
            new Object[]{"Serie", "N° Motor", "N° Chasis", "Producto", "Cliente", "Proveedor", "idserie"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>(model);

    public frmListarSeriesGarantias(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("SERIES VENDIDAS");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        tblGrid.setModel(model);
        tblGrid.setRowSorter(sorter);
        // removeColumn drops only the view column; the model still holds idserie at index 6, where
        // seleccionar reads it.
        tblGrid.removeColumn(tblGrid.getColumnModel().getColumn(6));
        getContentPane().add(txtFiltro, BorderLayout.PAGE_START);
        JScrollPane scroll = new JScrollPane(tblGrid);
        scroll.setPreferredSize(new Dimension(700, 260));
        getContentPane().add(scroll, BorderLayout.CENTER);
        txtFiltro.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { filtrar(); }
            public void removeUpdate(DocumentEvent e) { filtrar(); }
            public void changedUpdate(DocumentEvent e) { filtrar(); }
        });
        txtFiltro.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN) && tblGrid.getRowCount() > 0) {
                    tblGrid.requestFocus();
                    tblGrid.changeSelection(0, 0, false, false);
                }
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming Enter keeps the table's own Enter action from moving the selection
                    // down a row before it is read.
                    e.consume();
                    seleccionar();
                }
            }
        });
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    seleccionar();
                }
            }
        });
        IdFacturacion id = new IdFacturacion();
        id.setCondicion(" order by nroserie");
        ListTableModel series = new LogFacturacion().v_listar_seried_productos_movimeinto(id);
        for (int i = 0; i < series.getRowCount(); i++) {
            // Result column 4 becomes Serie, 16 and 17 the engine and chassis, 7 the product, 11
            // the client, 3 the supplier and 13 the idserie.
            model.addRow(new Object[]{series.getValueAt(i, 4), series.getValueAt(i, 16), series.getValueAt(i, 17),
                series.getValueAt(i, 7), series.getValueAt(i, 11), series.getValueAt(i, 3), series.getValueAt(i, 13)});
        }
        pack();
    }

    private void filtrar() {
        // Pattern.quote makes the typed text literal and (?i) ignores case, so typing 1.5 matches
        // only a real dot. Only columns 0 to 5 are searched, never the hidden idserie, and an
        // empty text matches every row.
        sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtFiltro.getText()), 0, 1, 2, 3, 4, 5));
    }

    private void seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            // The selected view row is converted to its model row because filtering and sorting
            // change the view order. For example, when view row 0 shows model row 12, the idserie
            // is taken from row 12.
            idSerie = model.getValueAt(tblGrid.convertRowIndexToModel(fila), 6).toString();
            dispose();
        }
    }
}
