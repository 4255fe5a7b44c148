/*
 * Lets the user search sold vehicles by client name and pick one, then hands the chosen row's
 * client, address and vehicle back through public fields. Listar reruns the query on every
 * insertion or removal in the filter field and keeps the full result in tblSeries, while the grid
 * shows six of its columns. Seleccionar uses the grid's selected index directly as a row of
 * tblSeries, so grid rows must stay in the same order as tblSeries rows. A pick only hides the
 * dialog, so the caller can still read the fields afterwards.
 */
package org.elretec.amipro.tramites;

import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.tramites.LogProcesos;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
 * The clients' sold vehicles (tramites.v_listar_impreciones_tramites), for the tramites screens:
 * the user types part of the client's name and picks a vehicle with a double click or Enter; the
 * caller then reads the client (idcliente, Cod_cliente, Cliente, Doc_cli), the address of the sale
 * (idDircli, Dircliente) and the vehicle (idSerie). Nothing picked leaves them null.
 */
public class frmListrClientesPlacas extends javax.swing.JDialog {

    /**
     * Set only by Seleccionar, each from one column of tblSeries. A null cell becomes "".
     */
    public String idcliente, Cod_cliente, Cliente, Doc_cli, idDircli, Dircliente, idSerie;

    private ModelClass Model;
    /**
     * Replaced on every Listar. It also holds the columns the grid does not show, which
     * Seleccionar reads.
     */
    private ListTableModel tblSeries;
    private JTable tblGrid;
    private JTextField txtFiltrar;

    public frmListrClientesPlacas(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Cabecera must run before Listar, because Listar clears and fills Model. An empty filter
        // gives ilike '%%', which lists every row with a non-null cliente.
        Cabecera();
        Listar("");
    }

    private void initComponents() {
        setTitle("CLIENTES Y SUS VEHICULOS");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese el nombre del cliente");
        txtFiltrar.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                Listar(txtFiltrar.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                Listar(txtFiltrar.getText());
            }

            // Stays empty because this event reports attribute changes in styled documents, not
            // text edits.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        tblGrid = new JTable();
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // Key listeners run before the table's own Enter binding moves the selection down,
                // so the row picked is still the one the user was on.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Seleccionar();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(tblGrid);
        scroll.setPreferredSize(new Dimension(760, 260));
        getContentPane().add(txtFiltrar, BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
        pack();
    }

    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Cliente");
        Model.addColumn("RUC/DNI");
        Model.addColumn("Comprobante");
        Model.addColumn("Modelo");
        Model.addColumn("Nro.Serie");
        Model.addColumn("Placa");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(220);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(150);
    }

    private void Listar(String filtro) {
        IdProcesos IdProc = new IdProcesos();
        // The typed text becomes a case-insensitive part match, with quotes doubled. A % or _
        // typed by the user still acts as a wildcard. Results sort by client, then by serie.
        IdProc.setCondicion(" where cliente ilike '%" + filtro.replace("'", "''") + "%' order by cliente, idserie");
        tblSeries = new LogProcesos().v_listar_impreciones_tramites(IdProc);
        // Cancels any open edit and removes the old rows before the new result is added.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            // Result columns 2, 3, 0, 9, 6 and 7 fill Cliente, RUC/DNI, Comprobante, Modelo,
            // Nro.Serie and Placa.
            Model.addRow(new Object[]{tblSeries.getValueAt(i, 2), tblSeries.getValueAt(i, 3), tblSeries.getValueAt(i, 0),
                tblSeries.getValueAt(i, 9), tblSeries.getValueAt(i, 6), tblSeries.getValueAt(i, 7)});
        }
    }

    private static String texto(Object valor) {
        return valor == null ? "" : valor.toString();
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        // With no row selected nothing is set and the dialog stays open.
        if (fila >= 0) {
            idcliente = texto(tblSeries.getValueAt(fila, 17));
            Cod_cliente = texto(tblSeries.getValueAt(fila, 28));
            Cliente = texto(tblSeries.getValueAt(fila, 2));
            Doc_cli = texto(tblSeries.getValueAt(fila, 3));
            idDircli = texto(tblSeries.getValueAt(fila, 21));
            Dircliente = texto(tblSeries.getValueAt(fila, 22));
            idSerie = texto(tblSeries.getValueAt(fila, 8));
            // Hiding instead of disposing returns control to a modal caller while the object and
            // its fields stay readable.
            setVisible(false);
        }
    }
}
