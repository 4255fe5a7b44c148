/*
 * Builds a read-only view entirely in the constructor. The box number and movement id from data go
 * into an IdMovimientosCaja key, v_listar_det_operaciones_linea returns the documents, and each
 * row is copied into the grid with its amount passed through FormatMoney. Nothing is selected or
 * returned to the caller.
 */
package org.elretec.amipro.caja;

import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import java.awt.Frame;
import java.util.ArrayList;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/** The sales documents that an in-line operations movement (data: 0 box, 1 movement) took into the box. */
public class frmListadoOperacionenLinea extends JDialog {

    private final JTable tblGrid = new JTable();

    public frmListadoOperacionenLinea(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("DETALLE DE OPERACIONES EN LINEA");
        IdMovimientosCaja id = new IdMovimientosCaja();
        // data.get(0) must be integer text; otherwise Integer.valueOf throws and the dialog is not
        // built.
        id.setIdcaja(Integer.valueOf(data.get(0).toString()));
        // The movement id is passed as text, not parsed.
        id.setIdmovimiento(data.get(1).toString());
        ListTableModel tbl = new LogMovimientosCaja().v_listar_det_operaciones_linea(id);
        ModelClass model = new ModelClass();
        for (String titulo : new String[]{"Documento", "Fecha", "Cliente", "M", "Importe"}) {
            model.addColumn(titulo);
        }
        clsUtilidades format = new clsUtilidades();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // Columns 0 to 3 are shown as returned; only column 4, the amount, is formatted.
            model.addRow(new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3),
                format.FormatMoney(tbl.getValueAt(i, 4).toString())});
        }
        tblGrid.setModel(model);
        getContentPane().add(new JScrollPane(tblGrid));
    }
}
