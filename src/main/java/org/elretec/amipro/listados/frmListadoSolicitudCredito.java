/*
 * Lists approved credit applications in a grid and re-runs the query whenever the filter text
 * changes. A double click copies six identifiers of the clicked row into public fields and
 * disposes the dialog. Listar replaces tblSolicitud on every query, and Seleccionar reads that
 * same result by the grid's row index. This works because the grid always holds the rows of the
 * latest query in result order. The fields stay null when the dialog is closed without a pick.
 */
package org.elretec.amipro.listados;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdSolicitdCreditos;
import amipro.layerlogic.ventas.LogSocitudCredito;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.utilidades.clsUtilidades;

/**
 * The approved credit applications that a sale can bill (F2 in frmFacturacion / frmNewFactura): a double
 * click hands the application, its store, client, address, route and salesman to the invoice.
 */
public class frmListadoSolicitudCredito extends JDialog {

    /**
     * Set together by Seleccionar from columns 0, 1 and 8 to 11 of the row. The grid shows columns
     * 2 to 6, so none of these values appears on screen.
     */
    public String idSolicitud, idtienda, idcliente, iddircliente, idruta, idvendedor;
    private ListTableModel tblSolicitud;
    private final ModelClass Model = new ModelClass();
    private final JTable tblGridListar = new JTable();
    private final JTextField txtFiltrar = new JTextField();

    public frmListadoSolicitudCredito(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("SOLICITUDES DE CREDITO APROBADAS");
        for (String c : new String[]{"Nro.Solicitud", "Fecha", "Cliente", "Documento", "Monto"}) {
            Model.addColumn(c);
        }
        tblGridListar.setModel(Model);
        tblGridListar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // A double click with no selected row is ignored.
                if (evt.getClickCount() == 2 && tblGridListar.getSelectedRow() >= 0) {
                    Seleccionar(tblGridListar.getSelectedRow());
                }
            }
        });
        // Every insertion or removal runs a fresh query, so typing five characters queries five
        // times. Unlike the other list dialogs, changedUpdate re-queries too.
        txtFiltrar.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { Listar(txtFiltrar.getText()); }
            public void removeUpdate(DocumentEvent e) { Listar(txtFiltrar.getText()); }
            public void changedUpdate(DocumentEvent e) { Listar(txtFiltrar.getText()); }
        });
        getContentPane().add(txtFiltrar, BorderLayout.PAGE_START);
        getContentPane().add(new JScrollPane(tblGridListar), BorderLayout.CENTER);
        Listar("");
    }

    private void Listar(String filtro) {
        IdSolicitdCreditos IdS = new IdSolicitdCreditos();
        // The typed text, with single quotes doubled, is matched case-insensitively anywhere in
        // one string made of client, document number and application number. An empty filter
        // matches every approved application.
        IdS.setCondicion(" where estado = 'APROBADA' and cliente || nro_documento || nro_solicitud ilike '%"
                + filtro.replace("'", "''") + "%'");
        tblSolicitud = new LogSocitudCredito().v_listar_solicitud_credito_ventas(IdS);
        clsUtilidades.limpiarDatos(tblGridListar, Model);
        // The grid shows result columns 2 to 6 in order, under the five headers added in the
        // constructor.
        for (int i = 0; i < tblSolicitud.getRowCount(); i++) {
            Model.addRow(new Object[]{tblSolicitud.getValueAt(i, 2), tblSolicitud.getValueAt(i, 3),
                tblSolicitud.getValueAt(i, 4), tblSolicitud.getValueAt(i, 5), tblSolicitud.getValueAt(i, 6)});
        }
    }

    private void Seleccionar(int index) {
        idtienda = tblSolicitud.getValueAt(index, 0).toString();
        idSolicitud = tblSolicitud.getValueAt(index, 1).toString();
        // toString on columns 0, 1 and 8 throws if the value is null. String.valueOf on columns 9
        // to 11 gives the text "null" instead.
        idcliente = tblSolicitud.getValueAt(index, 8).toString();
        iddircliente = String.valueOf(tblSolicitud.getValueAt(index, 9));
        idruta = String.valueOf(tblSolicitud.getValueAt(index, 10));
        idvendedor = String.valueOf(tblSolicitud.getValueAt(index, 11));
        dispose();
    }
}
