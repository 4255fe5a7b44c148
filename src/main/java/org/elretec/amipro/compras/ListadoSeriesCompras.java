/*
 * Looks up, through LogCompras, the serial rows of one product on one purchase and shows the first
 * three columns of each row in a scrolling grid under a title naming the product.
 */
package org.elretec.amipro.compras;

import amipro.layerlogic.compras.LogCompras;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * Modal list of the serial numbers of a product bought on a purchase (data: 0 product code,
 * 1 purchase as year, month and number joined).
 */
public class ListadoSeriesCompras extends JDialog {

    private final JTable tblGrid = new JTable();

    public ListadoSeriesCompras(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("Series del producto " + data.get(0));
        // The purchase key is passed first and the product code second, the reverse of their order
        // in data; String.valueOf turns a null entry into the text "null" rather than failing.
        ListTableModel series = new LogCompras().listarSeriesCompra(String.valueOf(data.get(1)), String.valueOf(data.get(0)));
        ModelClass modelo = new ModelClass();
        modelo.addColumn("Nro.Serie");
        modelo.addColumn("Nro.Motor");
        modelo.addColumn("Nro.Chasis");
        for (int i = 0; i < series.getRowCount(); i++) {
            // Result columns 0, 1 and 2 fill the serial, engine and chassis columns in that order.
            modelo.addRow(new Object[]{series.getValueAt(i, 0), series.getValueAt(i, 1), series.getValueAt(i, 2)});
        }
        tblGrid.setModel(modelo);
        getContentPane().add(new JScrollPane(tblGrid));
    }
}
