/*
 * The constructor loads the product's sale units once and copies their columns 1 and 2 into a
 * read-only view. Enter and a double click both call elegir. elegir copies columns 0 to 2 of the
 * loaded table's row into a new data list, sets op and closes. No sorter is set, so view row i is
 * always loaded row i.
 */
package org.brarezo.almacen.listado;

import amipro.layerlogic.configuracion.LogProducto;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Picks the unit in which a note's line is given, among the units that the product (data.get(0)) is
 * priced in: Enter or a double click takes it (op 1, data: 0 unit, 1 name, 2 value); closing leaves op 0.
 */
public class frmSearchUnimedventa extends JDialog {

    public int op;
    public ArrayList data;
    private final JTable tblUnidades = new JTable();
    private final ListTableModel unidades;

    public frmSearchUnimedventa(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("Unidades de venta");
        // The code is turned into text and trimmed before the lookup, so a numeric or space-padded
        // code gives the same search.
        unidades = new LogProducto().ListarUnidadesVenta(String.valueOf(data.get(0)).trim());
        // Editing is blocked so that a double click or Enter reaches elegir instead of opening a
        // cell editor.
        javax.swing.table.DefaultTableModel vista = new javax.swing.table.DefaultTableModel(new Object[]{"Unidad", "Equivalencia"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (int i = 0; i < unidades.getRowCount(); i++) {
            vista.addRow(new Object[]{unidades.getValueAt(i, 1), unidades.getValueAt(i, 2)});
        }
        tblUnidades.setModel(vista);
        tblUnidades.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // This binding replaces the table's own Enter action in the same input map, which moves to
        // the next row, with elegir.
        tblUnidades.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "elegir");
        tblUnidades.getActionMap().put("elegir", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                elegir();
            }
        });
        tblUnidades.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(tblUnidades);
        scroll.setPreferredSize(new java.awt.Dimension(320, 160));
        getContentPane().add(scroll, BorderLayout.CENTER);
    }

    private void elegir() {
        // When no row is selected, the dialog stays open and op keeps 0.
        int row = tblUnidades.getSelectedRow();
        if (row < 0) {
            return;
        }
        // A new list is built instead of changing the caller's list, which the constructor only
        // read.
        data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add(unidades.getValueAt(row, i));
        }
        op = 1;
        dispose();
    }
}
