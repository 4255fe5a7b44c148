/*
 * Builds a filter field over a four-column grid of stores, fills it from a query, and re-queries
 * on each edit of the filter. Enter or a double click copies the selected store's code and name
 * into a new data list and hides the dialog. initComponents must run before Cabecera, which needs
 * the table, and Cabecera must run before Listar, which needs the model.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.sistema.IdTienda;
import amipro.layerlogic.sistema.LogTienda;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * The stores (sistema.tienda) that are not inactive (estado I), for the sales and credit screens
 * that work for a store other than the user's: the user types part of a name and picks one with a
 * double click or Enter; the caller reads data: 0 the store's code, 1 its name.
 */
public class frmListarTiendas extends javax.swing.JDialog {

    /**
     * Seleccionar replaces the list rather than filling it, so the caller must read data after the
     * dialog closes. Closed without a pick, the list stays empty.
     */
    public ArrayList data = new ArrayList();

    private ModelClass modelTiendas;
    private ListTableModel tblTiendas;
    private JTable tblGridTiendas;
    private JTextField txtFiltrar;

    public frmListarTiendas(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Cabecera();
        Listar("");
    }

    private void initComponents() {
        setTitle("LISTADO DE TIENDAS");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese el nombre de la tienda");
        txtFiltrar.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                Listar(txtFiltrar.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                Listar(txtFiltrar.getText());
            }

            // Plain-text documents fire no attribute changes, so edits reach Listar only through
            // the two methods above.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        tblGridTiendas = new JTable();
        tblGridTiendas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A click count of 2 means a double click; single clicks only move the selection.
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        tblGridTiendas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // This listener runs before the table's own Enter action moves the selection down,
                // so Seleccionar reads the row the user was on.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Seleccionar();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(tblGridTiendas);
        scroll.setPreferredSize(new Dimension(560, 220));
        getContentPane().add(txtFiltrar, BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
        pack();
    }

    private void Cabecera() {
        modelTiendas = new ModelClass();
        modelTiendas.addColumn("Codigo");
        modelTiendas.addColumn("Tienda");
        modelTiendas.addColumn("Sucursal");
        modelTiendas.addColumn("Direccion");
        tblGridTiendas.setModel(modelTiendas);
        // Widths are set after setModel because the table rebuilds its columns from the new model.
        // Column 2 keeps its default width.
        tblGridTiendas.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridTiendas.getColumnModel().getColumn(1).setPreferredWidth(180);
        tblGridTiendas.getColumnModel().getColumn(3).setPreferredWidth(220);
    }

    /** Columns of the stores as LogTienda.Seleccionar numbers them: 0 code, 1 name, 2 address, 3 branch. */
    private void Listar(String filtro) {
        IdTienda idTienda = new IdTienda();
        LogTienda logTienda = new LogTienda();
        idTienda.setCondicion(" where estado <> 'I' and tienda ilike '%" + filtro.replace("'", "''") + "%' order by idtienda");
        tblTiendas = logTienda.Seleccionar(idTienda);
        clsUtilidades.limpiarDatos(tblGridTiendas, modelTiendas);
        // The grid's order is code, name, branch, address, so the result's columns are taken in
        // the order 0, 1, 3, 2.
        for (int i = 0; i < tblTiendas.getRowCount(); i++) {
            modelTiendas.addRow(new Object[]{tblTiendas.getValueAt(i, 0), tblTiendas.getValueAt(i, 1),
                tblTiendas.getValueAt(i, 3), tblTiendas.getValueAt(i, 2)});
        }
    }

    private void Seleccionar() {
        int fila = tblGridTiendas.getSelectedRow();
        // A row index of -1, meaning no selection, leaves data as it was and the dialog open.
        if (fila >= 0) {
            data = new ArrayList();
            data.add(tblTiendas.getValueAt(fila, 0));
            data.add(tblTiendas.getValueAt(fila, 1));
            // The dialog is hidden, not disposed. For a modal dialog this returns control to the
            // code that showed it, which can then read data.
            setVisible(false);
        }
    }
}
