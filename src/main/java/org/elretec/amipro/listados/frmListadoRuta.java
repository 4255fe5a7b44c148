/*
 * Loads one district's routes once, in the constructor, and copies them into a grid whose cells
 * cannot be edited. Enter or a double click copies the chosen row into select and disposes the
 * dialog. elegir reads only the grid's own model, so the five columns of modelo fix the shape and
 * order of select.
 */
package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layerlogic.configuracion.LogRuta;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import org.amipro.TableModel.ListTableModel;

/**
 * The sales routes of the zones of a district (data[0], the district's ubigeo code). Enter or a
 * double click on a row closes the list with select holding that route: 0 route code, 1 zone,
 * 2 district, 3 route, 4 zone code; closed without a choice, select stays empty.
 */
public class frmListadoRuta extends javax.swing.JDialog {

    /**
     * Created once and never replaced: elegir clears and refills this same list, so a reference
     * taken before the dialog opens still sees the pick.
     */
    public ArrayList select = new ArrayList();
    /**
     * isCellEditable returns false for every cell, so the user can only browse and pick rows, not
     * change the values later copied into select.
     */
    private final DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Codigo", "Zona", "Distrito", "Ruta", "Cod. Zona"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable tblGrid = new JTable(modelo);

    public frmListadoRuta(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("Rutas de Venta");
        getContentPane().add(new JScrollPane(tblGrid));
        IdRuta id = new IdRuta();
        // String.valueOf turns the element into text, and single quotes are doubled so they stay
        // inside the quoted SQL literal.
        id.setCondicion("where iddistrito = '" + String.valueOf(data.get(0)).replace("'", "''") + "' order by idruta");
        ListTableModel rutas = new LogRuta().ListarRutasDistrito(id);
        // Each route's first five columns are copied in order, one for one under the five headers
        // of modelo.
        for (int i = 0; i < rutas.getRowCount(); i++) {
            modelo.addRow(new Object[]{rutas.getValueAt(i, 0), rutas.getValueAt(i, 1), rutas.getValueAt(i, 2), rutas.getValueAt(i, 3),
                rutas.getValueAt(i, 4)});
        }
        tblGrid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // This listener runs before the table's own Enter action moves the selection down,
                // so elegir still reads the row the user was on.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    elegir();
                }
            }
        });
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    elegir();
                }
            }
        });
    }

    private void elegir() {
        int fila = tblGrid.getSelectedRow();
        // With no row selected, getSelectedRow gives -1, nothing is copied and the dialog stays
        // open.
        if (fila >= 0) {
            // The list is cleared and then filled in grid column order, so it ends with exactly
            // five values: for a route R01 in zone Z1 it becomes [R01, Z1, district, route, zone
            // code].
            select.clear();
            for (int c = 0; c < modelo.getColumnCount(); c++) {
                select.add(modelo.getValueAt(fila, c));
            }
            dispose();
        }
    }
}
