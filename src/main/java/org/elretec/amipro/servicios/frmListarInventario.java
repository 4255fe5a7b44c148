package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import amipro.layerlogic.servicios.LogServicios;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * The inventory items (servicios.inventario) that a service line came in with (data: year,
 * month, idservicio, iddetalle): each is ticked in the grid and saved with Grabar.
 */
public class frmListarInventario extends JDialog {

    private final ArrayList data;
    private final ModelClass modelo = new ModelClass();
    private final JTable tblGrid = new JTable();
    private final JButton btnGrabar = new JButton("Grabar");
    /**
     * Kept after loading because Grabar takes each row's id from its column 0. Grid row i must
     * match tblInv row i, so the grid must not be sorted and must not lose rows.
     */
    private ListTableModel tblInv;

    public frmListarInventario(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        this.data = data;
        setTitle("INVENTARIO DEL SERVICIO");
        modelo.addColumn("Sel");
        modelo.addColumn("Inventario");
        modelo.setEditable(0);
        tblGrid.setModel(modelo);
        JScrollPane scroll = new JScrollPane(tblGrid);
        scroll.setPreferredSize(new Dimension(360, 220));
        JPanel botones = new JPanel();
        botones.add(btnGrabar);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.PAGE_END);
        btnGrabar.addActionListener(e -> Grabar());
        IdServicios IdS = linea();
        // Each key has its single quotes doubled before it is spliced into the where clause, so a
        // value such as 12'3 stays inside its literal.
        IdS.setCondicion(" where d.anio_serv = '" + IdS.getAnio().replace("'", "''") + "' and d.idmeses_serv = '"
                + IdS.getIdmes().replace("'", "''") + "' and d.idservicio = '" + IdS.getIdservicio().replace("'", "''")
                + "' and d.iddetalle = '" + IdS.getIdGenerico().replace("'", "''") + "'");
        LogServicios LogS = new LogServicios();
        tblInv = LogS.v_listar_inventario_detalle(IdS);
        LogS.closeConnection();
        for (int i = 0; i < tblInv.getRowCount(); i++) {
            // Result column 2 fills the tick and column 1 the name; column 0, the id, stays out of
            // the grid.
            modelo.addRow(new Object[]{tblInv.getValueAt(i, 2), tblInv.getValueAt(i, 1)});
        }
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(300);
    }

    private IdServicios linea() {
        IdServicios IdS = new IdServicios();
        IdS.setAnio(data.get(0).toString());
        IdS.setIdmes(data.get(1).toString());
        IdS.setIdservicio(data.get(2).toString());
        IdS.setIdGenerico(data.get(3).toString());
        return IdS;
    }

    private void Grabar() {
        // A tick that is still being edited is not yet in the model, so editing is stopped first
        // to commit it.
        if (tblGrid.isEditing()) {
            tblGrid.getCellEditor().stopCellEditing();
        }
        LogServicios LogS = new LogServicios();
        for (int i = 0; i < modelo.getRowCount(); i++) {
            IdServicios IdS = linea();
            IdS.setNombre(tblInv.getValueAt(i, 0).toString());
            // Any value other than Boolean.TRUE, null included, is saved as I.
            IdS.setEstado(Boolean.TRUE.equals(modelo.getValueAt(i, 0)) ? "A" : "I");
            String msg = LogS.GrabarInventarioDetalle(IdS);
            // Rows saved before the failure stay saved, and the dialog stays open showing the
            // message.
            if (IdS.getOpRet() != 1) {
                LogS.closeConnection();
                JOptionPane.showMessageDialog(this, msg, "Alerta", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        LogS.closeConnection();
        dispose();
    }
}
