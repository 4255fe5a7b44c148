/*
 * Built entirely in the constructor. The account code becomes a where clause for
 * v_listar_movimientos_caja_diaria, and five of the returned columns are copied into a grid that
 * is only for display. Nothing is returned to the caller.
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

/** The active movements of a bank account (data: 0 the account's code), newest first. */
public class frmListarOperacionesBancos extends JDialog {

    private final JTable tblGrid = new JTable();

    public frmListarOperacionesBancos(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("OPERACIONES DE LA CUENTA " + data.get(0));
        IdMovimientosCaja id = new IdMovimientosCaja();
        // Integer.valueOf puts a plain number into the condition, and a code that is not numeric
        // throws here. The rows are ordered by date and then by idmovcaja, both descending, so
        // movements of the same day are also newest first.
        id.setCondicion(" where idcaja = " + Integer.valueOf(data.get(0).toString()) + " order by fecha_mov desc, idmovcaja desc");
        ListTableModel tbl = new LogMovimientosCaja().v_listar_movimientos_caja_diaria(id);
        ModelClass model = new ModelClass();
        for (String titulo : new String[]{"Fecha", "Tipo", "Referencia", "M", "Importe"}) {
            model.addColumn(titulo);
        }
        clsUtilidades format = new clsUtilidades();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // Shows result columns 3, 8, 5, 6 and 7 in that order; only the amount in column 7 is
            // formatted.
            model.addRow(new Object[]{tbl.getValueAt(i, 3), tbl.getValueAt(i, 8), tbl.getValueAt(i, 5), tbl.getValueAt(i, 6),
                format.FormatMoney(tbl.getValueAt(i, 7).toString())});
        }
        tblGrid.setModel(model);
        getContentPane().add(new JScrollPane(tblGrid));
    }
}
