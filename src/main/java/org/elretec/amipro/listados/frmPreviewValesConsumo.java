/*
 * Builds a read-only dialog that shows the given voucher model unchanged and adds up its column 1,
 * giving the voucher count and total for the label below the grid.
 */
package org.elretec.amipro.listados;

import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * The consumption vouchers that an order generates (frmPedidos' grid of vouchers: 0 issue date,
 * 1 amount, 2 note, 3 expiry date, 4 state), shown before the order is saved, with their count and
 * total.
 */
public class frmPreviewValesConsumo extends javax.swing.JDialog {

    private final JTable tblGridVales = new JTable();
    private final JLabel lblTotal = new JLabel();

    public frmPreviewValesConsumo(java.awt.Frame parent, boolean modal, ModelClass modelVales) {
        super(parent, modal);
        setTitle("VALES DE CONSUMO");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        double total = 0;
        // A null model leaves the grid empty, and the label then shows 0 vouchers and a total of
        // 0.
        int vales = modelVales == null ? 0 : modelVales.getRowCount();
        if (modelVales != null) {
            tblGridVales.setModel(modelVales);
            for (int i = 0; i < vales; i++) {
                // Thousands separators are removed before parsing, so "1,250.50" adds 1250.5. An
                // amount that is not a number throws NumberFormatException and stops the dialog
                // from being built.
                total += Double.parseDouble(modelVales.getValueAt(i, 1).toString().replace(",", ""));
            }
        }
        // The grid is disabled so that the voucher rows cannot be edited or selected while they
        // are only being previewed.
        tblGridVales.setEnabled(false);
        lblTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTotal.setText("VALES : " + vales + "    TOTAL : " + new clsUtilidades().FormatMoney(String.valueOf(total)));
        JScrollPane scroll = new JScrollPane(tblGridVales);
        scroll.setPreferredSize(new Dimension(600, 220));
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(lblTotal, BorderLayout.PAGE_END);
    }
}
