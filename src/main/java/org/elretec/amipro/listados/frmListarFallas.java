/*
 * Shows active faults in a two-column grid, filtered by name and refreshed on every edit of the
 * filter field. Down arrow in the filter moves focus to the grid. There, Enter or a double click
 * copies the row's code and name from the last query result into data and disposes the dialog.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.servicios.IdServicios;
import amipro.layerlogic.servicios.LogServicios;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * Modal lookup of the active faults (servicios.fallas). Enter or a double click on a row puts its
 * code and name in data (entries 0 and 1) and closes the dialog; closed without a pick, data holds
 * two empty entries.
 */
public class frmListarFallas extends JDialog {

    /**
     * Seleccionar replaces this list rather than filling it, so the caller must read the field
     * after the dialog closes. A reference fetched earlier still holds the two empty strings.
     */
    public List<Object> data = new ArrayList<Object>(Arrays.asList("", ""));
    private final JTextField txtFiltro = new JTextField();
    private final JTable tblGrid = new JTable();
    private final ModelClass modelo = new ModelClass();
    private ListTableModel tblF;

    public frmListarFallas(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("LISTADO DE FALLAS");
        modelo.addColumn("Codigo");
        modelo.addColumn("Descripcion");
        tblGrid.setModel(modelo);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(330);
        JScrollPane scroll = new JScrollPane(tblGrid);
        scroll.setPreferredSize(new Dimension(420, 250));
        getContentPane().add(txtFiltro, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        tblGrid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming the key stops the table's own Enter action, which would otherwise
                    // move the selection to the next row. The listener runs first, so the row read
                    // is still the current one.
                    evt.consume();
                    Seleccionar();
                }
            }
        });
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        txtFiltro.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // Only focus moves and no row is selected here, so Enter right afterwards does
                // nothing until a row is selected.
                if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGrid.requestFocus();
                }
            }
        });
        txtFiltro.getDocument().addDocumentListener(new DocumentListener() {
            // Each insert or delete in the filter re-queries; pasting a word is one insert and so
            // one query.
            public void insertUpdate(DocumentEvent e) {
                Listar();
            }

            public void removeUpdate(DocumentEvent e) {
                Listar();
            }

            // Plain-text documents fire no attribute changes, so nothing is lost here.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        Listar();
    }

    private void Listar() {
        IdServicios id = new IdServicios();
        // The filter is read straight from the field, with single quotes doubled. An empty field
        // matches every active fault, ordered by code.
        id.setCondicion("where estado = 'A' and nombre ilike '%" + txtFiltro.getText().replace("'", "''") + "%' order by idfalla");
        LogServicios log = new LogServicios();
        tblF = log.v_listarfallas(id);
        // The connection is closed once the result is fetched; Seleccionar later reads tblF, not
        // the database.
        log.closeConnection();
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        for (int i = 0; i < tblF.getRowCount(); i++) {
            modelo.addRow(new Object[]{tblF.getValueAt(i, 0), tblF.getValueAt(i, 1)});
        }
    }

    private void Seleccionar() {
        int row = tblGrid.getSelectedRow();
        if (row >= 0) {
            // Both values come from tblF by the grid's row index, which lines up because rows are
            // added in result order.
            data = new ArrayList<Object>(Arrays.asList(tblF.getValueAt(row, 0), tblF.getValueAt(row, 1)));
            dispose();
        }
    }
}
