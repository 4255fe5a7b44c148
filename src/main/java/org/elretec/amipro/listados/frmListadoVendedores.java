/*
 * Builds a filter field over a three-column grid of salespeople and fills the grid from a query on
 * active staff. That query runs again on each edit of the filter. A double click or Enter on a row
 * copies the staff code and full name from the same query result into the public fields and hides
 * the dialog. The constructor's order matters: initComponents creates the table, Cabecera gives it
 * its model, and only then can Listar add rows.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layerlogic.configuracion.LogPersonal;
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
 * The salespeople (the working staff, configuracion.personal) for the sales, credit and client
 * screens: the user types part of a name or DNI and picks one with a double click or Enter; the
 * caller reads idcopersonal and nom_personal (null when closed without a pick).
 */
public class frmListadoVendedores extends javax.swing.JDialog {

    /**
     * Both fields are filled together, from columns 0 and 31 of the selected result row.
     */
    public String idcopersonal;
    public String nom_personal;

    private ModelClass modelVendedores;
    private ListTableModel tblPersonal;
    private JTable tblGridVendedores;
    private JTextField txtFiltrar;

    public frmListadoVendedores(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Cabecera();
        Listar("");
    }

    private void initComponents() {
        setTitle("LISTADO DE VENDEDORES");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Ingrese nombre o DNI del vendedor");
        txtFiltrar.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                Listar(txtFiltrar.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                Listar(txtFiltrar.getText());
            }

            // Plain-text documents fire no attribute changes, so leaving changedUpdate empty loses
            // no edits.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        tblGridVendedores = new JTable();
        tblGridVendedores.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A click count of 2 means a double click; single clicks only move the selection.
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        tblGridVendedores.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // This listener runs before the table's own Enter action moves the selection down,
                // so Seleccionar reads the row the user was on.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Seleccionar();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(tblGridVendedores);
        scroll.setPreferredSize(new Dimension(520, 260));
        getContentPane().add(txtFiltrar, BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
        pack();
    }

    private void Cabecera() {
        modelVendedores = new ModelClass();
        modelVendedores.addColumn("Codigo");
        modelVendedores.addColumn("Vendedor");
        modelVendedores.addColumn("DNI");
        tblGridVendedores.setModel(modelVendedores);
        // Widths are set after setModel because the table rebuilds its columns from the new model.
        tblGridVendedores.getColumnModel().getColumn(0).setPreferredWidth(60);
        tblGridVendedores.getColumnModel().getColumn(1).setPreferredWidth(350);
    }

    /** Columns of the staff as LogPersonal.Listarpersonal numbers them: 0 code, 5 DNI, 31 full name. */
    private void Listar(String filtro) {
        IdPersonal idPersonal = new IdPersonal();
        LogPersonal logPersonal = new LogPersonal();
        // Single quotes are doubled so a name with an apostrophe stays inside the SQL literal. The
        // same text is matched against both datos and dni, so digits find a DNI and letters find a
        // name.
        String texto = filtro.replace("'", "''");
        idPersonal.setCondicion(" where situacion_laboral = 'A' and (datos ilike '%" + texto + "%' or dni ilike '%" + texto + "%')"
                + " order by datos");
        // tblPersonal is replaced on every query. Seleccionar reads it by the grid's row index,
        // which lines up because rows are added in result order.
        tblPersonal = logPersonal.Listarpersonal(idPersonal);
        clsUtilidades.limpiarDatos(tblGridVendedores, modelVendedores);
        for (int i = 0; i < tblPersonal.getRowCount(); i++) {
            modelVendedores.addRow(new Object[]{tblPersonal.getValueAt(i, 0), tblPersonal.getValueAt(i, 31),
                tblPersonal.getValueAt(i, 5)});
        }
    }

    private void Seleccionar() {
        int fila = tblGridVendedores.getSelectedRow();
        // A row index of -1, meaning no selection, leaves both fields untouched and the dialog
        // open.
        if (fila >= 0) {
            idcopersonal = tblPersonal.getValueAt(fila, 0).toString();
            nom_personal = tblPersonal.getValueAt(fila, 31).toString();
            // The dialog is hidden, not disposed. For a modal dialog this returns control to the
            // code that showed it, which can then read the fields.
            setVisible(false);
        }
    }
}
