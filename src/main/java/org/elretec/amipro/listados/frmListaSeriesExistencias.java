package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.configuracion.LogProducto;
import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * The serial numbers already registered in the warehouses (almacen.series_productos; of a product, when data names one),
 * to copy one's features
 * (missing from the sources; written for the series dialogs): a double click leaves the picked series'
 * id in data.get(0), which stays null when nothing is picked.
 */
public class frmListaSeriesExistencias extends javax.swing.JDialog {

    /**
     * The list starts with one null slot, so callers can read get(0) whether or not a row was
     * picked.
     */
    public ArrayList data = new ArrayList(java.util.Collections.singletonList(null));
    private final ListTableModel tblSeries;

    public frmListaSeriesExistencias(java.awt.Frame parent, boolean modal) {
        this(parent, modal, new ArrayList());
    }

    public frmListaSeriesExistencias(java.awt.Frame parent, boolean modal, ArrayList producto) {
        super(parent, modal);
        setTitle("SERIES REGISTRADAS");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        IdProducto id = new IdProducto();
        // An empty producto lists every series. Otherwise the code is trimmed and its single
        // quotes doubled.
        id.setCondicion(producto.isEmpty() ? "" : " where idproducto = '" + producto.get(0).toString().trim().replace("'", "''") + "'");
        tblSeries = new LogProducto().ListarSeriesproductos(id);
        ModelClass model = new ModelClass();
        for (String c : new String[]{"Nro.Serie", "Modelo", "Color", "Motor", "Chasis"}) {
            model.addColumn(c);
        }
        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            // The grid's motor comes from query column 19 and chasis from column 11, not in query
            // order.
            model.addRow(new Object[]{tblSeries.getValueAt(i, 4), tblSeries.getValueAt(i, 5), tblSeries.getValueAt(i, 7), tblSeries.getValueAt(i, 19),
                tblSeries.getValueAt(i, 11)});
        }
        JTable grid = new JTable(model);
        grid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The selected grid row is used as a query row, which holds because the grid keeps
                // the query's order. Column 38 is the id handed back in data.
                if (e.getClickCount() == 2 && grid.getSelectedRow() >= 0) {
                    data.set(0, tblSeries.getValueAt(grid.getSelectedRow(), 38));
                    dispose();
                }
            }
        });
        getContentPane().add(new JScrollPane(grid), BorderLayout.CENTER);
        pack();
    }
}
