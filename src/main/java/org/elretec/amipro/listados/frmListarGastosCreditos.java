/*
 * Queries the costs of one account receivable once, while the dialog is built. It fills the grid
 * with each cost's code, description and formatted amount, and sums the amounts into the label
 * under the grid. Nothing is handed back to the caller.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layerlogic.creditos.LogCreditos;
import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * The costs charged to a credit (ventas.gastos_creditos), as frmDocumentacionCreditos opens it for
 * the credit chosen: each cost with its amount, and their total.
 */
public class frmListarGastosCreditos extends javax.swing.JDialog {

    private final ModelClass model = new ModelClass();
    private final JTable tblGridGastos = new JTable();
    private final JLabel lblTotal = new JLabel();
    private final clsUtilidades format = new clsUtilidades();

    public frmListarGastosCreditos(java.awt.Frame parent, boolean modal, String idcuenta_xcobrar) {
        super(parent, modal);
        setTitle("GASTOS DE COBRANZA DEL CREDITO");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        model.addColumn("Gasto");
        model.addColumn("Descripcion");
        model.addColumn("Monto");
        tblGridGastos.setModel(model);
        tblGridGastos.getColumnModel().getColumn(1).setPreferredWidth(350);
        lblTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        JScrollPane scroll = new JScrollPane(tblGridGastos);
        scroll.setPreferredSize(new java.awt.Dimension(560, 220));
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(lblTotal, BorderLayout.PAGE_END);
        listar(idcuenta_xcobrar);
    }

    private void listar(String idcuenta_xcobrar) {
        IdCreditos idC = new IdCreditos();
        // The id is turned into text with String.valueOf, and its single quotes are doubled before
        // it goes into the SQL condition. Rows come ordered by cost code.
        idC.setCondicion(" where idcuenta_xcobrar = '" + String.valueOf(idcuenta_xcobrar).replace("'", "''") + "' order by idgasto");
        ListTableModel tbl = new LogCreditos().v_listar_gastos_creditos(idC);
        // The total adds the raw column-2 values, not the formatted text. For 15.50 and 4.50 it
        // reaches 20.0 before FormatMoney formats it; with no rows it stays 0.
        double total = 0;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // The grid shows the formatted amount, while the next line parses the unformatted
            // value of the same column for the sum.
            model.addRow(new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), format.FormatMoney(tbl.getValueAt(i, 2).toString())});
            total += Double.parseDouble(tbl.getValueAt(i, 2).toString());
        }
        lblTotal.setText("TOTAL GASTOS : " + format.FormatMoney(String.valueOf(total)));
    }
}
