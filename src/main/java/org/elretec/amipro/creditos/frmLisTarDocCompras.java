/*
 * Queries the supplier's purchases through LogCompras and shows each with a tick box, document
 * number, date and formatted total. Aceptar copies the ticked ones into the shared ModeDocs grid
 * of frmCanjeComprasCreditos and closes. Model and tblDocs stay aligned row for row, so a Model
 * index is used directly against tblDocs.
 */
package org.elretec.amipro.creditos;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layerlogic.compras.LogCompras;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * The supplier's purchase documents to exchange for a credit (missing from the sources; written for its caller,
 * frmCanjeComprasCreditos): data holds the supplier (0); the valid purchases of goods of that supplier not yet in
 * the caller's document grid are listed, and Aceptar adds the ticked ones to frmCanjeComprasCreditos.ModeDocs
 * (Selec, Documento, Monto, anio, idmes, idcompra).
 */
public class frmLisTarDocCompras extends javax.swing.JDialog {

    private final ModelClass Model = new ModelClass();
    private final ListTableModel tblDocs;
    private final clsUtilidades format = new clsUtilidades();
    private final JTable tblGridDocs;

    public frmLisTarDocCompras(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("DOCUMENTOS DE COMPRA DEL PROVEEDOR");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        IdCompras id = new IdCompras();
        // Quotes in the supplier id are doubled before it goes into the condition, so a'b becomes
        // a''b.
        id.setCondicion(" where idproveedor = '" + data.get(0).toString().replace("'", "''") + "' and tipo_operacion = '1' and estado = '1'"
                + " order by fecha_emision");
        tblDocs = new LogCompras().listarComprasTem(id);
        for (String c : new String[]{"Sel", "Documento", "Fecha", "Total"}) {
            Model.addColumn(c);
        }
        // Column 0 starts as false on each row and is the column Aceptar reads the ticks from.
        Model.setEditable(0);
        for (int i = 0; i < tblDocs.getRowCount(); i++) {
            Model.addRow(new Object[]{false, documento(i), tblDocs.getValueAt(i, 14), format.FormatMoney(tblDocs.getValueAt(i, 11).toString())});
        }
        tblGridDocs = new JTable(Model);
        getContentPane().add(new JScrollPane(tblGridDocs), BorderLayout.CENTER);
        JButton btnAceptar = new JButton("Aceptar");
        btnAceptar.addActionListener(e -> Aceptar());
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botones.add(btnAceptar);
        getContentPane().add(botones, BorderLayout.PAGE_END);
        pack();
    }

    private String documento(int i) {
        // Joins purchase columns 3, 5 and 6 with dashes, so values X, 12 and 345 give X-12-345.
        return tblDocs.getValueAt(i, 3) + "-" + tblDocs.getValueAt(i, 5) + "-" + tblDocs.getValueAt(i, 6);
    }

    private void Aceptar() {
        // A tick still in its cell editor is not yet in the model; stopping the edit commits it,
        // so the last box clicked is counted.
        if (tblGridDocs.isEditing()) {
            tblGridDocs.getCellEditor().stopCellEditing();
        }
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Boolean.TRUE.equals(Model.getValueAt(i, 0)) && !yaEsta(i)) {
                // The new row starts unticked and carries tblDocs columns 0, 1 and 2 as anio,
                // idmes and idcompra, the key that yaEsta compares.
                frmCanjeComprasCreditos.ModeDocs.addRow(new Object[]{false, documento(i), format.FormatMoney(tblDocs.getValueAt(i, 11).toString()),
                    tblDocs.getValueAt(i, 0), tblDocs.getValueAt(i, 1), tblDocs.getValueAt(i, 2)});
            }
        }
        dispose();
    }

    /**
     * Purchases already in ModeDocs are still listed; this check, run only in Aceptar, keeps one
     * from being added twice. It compares columns 3 and 4 by equals against the raw anio and idmes
     * values, and idcompra as trimmed text.
     */
    private boolean yaEsta(int i) {
        ModelClass docs = frmCanjeComprasCreditos.ModeDocs;
        for (int j = 0; j < docs.getRowCount(); j++) {
            if (String.valueOf(docs.getValueAt(j, 3)).equals(tblDocs.getValueAt(i, 0)) && String.valueOf(docs.getValueAt(j, 4)).equals(tblDocs.getValueAt(i, 1))
                    && String.valueOf(docs.getValueAt(j, 5)).trim().equals(String.valueOf(tblDocs.getValueAt(i, 2)).trim())) {
                return true;
            }
        }
        return false;
    }
}
