package org.elretec.amipro.listados;

import amipro.layerlogic.ventas.LogPedidos;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * The orders that hold a product's stock (valid, not annulled and not yet billed), for the product
 * and unit given (datos: 0 product code, 1 unit), with the quantity they hold in all; frmPedidos
 * shows it in a message box.
 */
public class pnlFormListStockComprometido extends JPanel {

    public pnlFormListStockComprometido(ArrayList datos) {
        super(new BorderLayout());
        ModelClass model = new ModelClass();
        model.addColumn("Pedido");
        model.addColumn("Fecha");
        model.addColumn("Cliente");
        model.addColumn("Cantidad");
        LogPedidos logPed = new LogPedidos();
        // Both entries of datos must be non-null, since each is turned to text and trimmed before
        // the lookup. Index 0 is the product code and index 1 is the unit.
        ListTableModel tbl = logPed.listarStockComprometido(datos.get(0).toString().trim(), datos.get(1).toString().trim());
        double total = 0;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            model.addRow(new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3)});
            // Column 3 must parse as a plain double. For example, rows holding 2 and 3.5 give a
            // total of 5.5.
            total += Double.parseDouble(tbl.getValueAt(i, 3).toString());
        }
        JTable tblGrid = new JTable(model);
        // A disabled grid can be neither selected nor edited, so the list is read-only.
        tblGrid.setEnabled(false);
        JScrollPane scroll = new JScrollPane(tblGrid);
        scroll.setPreferredSize(new Dimension(520, 180));
        // The total prints in Double's own form: 5 shows as "5.0" and 5.5 as "5.5".
        JLabel lblTotal = new JLabel("STOCK COMPROMETIDO : " + total);
        lblTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        add(scroll, BorderLayout.CENTER);
        add(lblTotal, BorderLayout.PAGE_END);
    }
}
