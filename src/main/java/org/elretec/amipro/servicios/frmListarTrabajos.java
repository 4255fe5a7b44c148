/*
 * Shows the works recorded for one service line in a three-column grid and lets the user add
 * another. linea turns positions 0 to 3 of data into a fresh IdServicios for every query and every
 * save. Listar runs once from the constructor, and again after each Agregar whose save reports
 * success, and reloads the whole grid from the database each time. Agregar shows the returned
 * message when the save fails and leaves the typed text in place.
 */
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
import javax.swing.JTextField;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.rendersTables.RenderTrabajosServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/** The works to do on a service line (data: year, month, idservicio, iddetalle); adds new ones. */
public class frmListarTrabajos extends JDialog {

    /**
     * Read only by linea, at positions 0 to 3, so it must hold at least four elements or every
     * query throws IndexOutOfBoundsException.
     */
    private final ArrayList data;
    private final ModelClass modelo = new ModelClass();
    private final JTable tblGrid = new JTable();
    private final JTextField txtTrabajo = new JTextField(30);
    private final JButton btnAgregar = new JButton("Agregar");

    public frmListarTrabajos(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        this.data = data;
        setTitle("TRABAJOS A REALIZAR");
        modelo.addColumn("Trabajo");
        modelo.addColumn("Estado");
        modelo.addColumn("Observación");
        tblGrid.setModel(modelo);
        tblGrid.setDefaultRenderer(Object.class, new RenderTrabajosServicios(1));
        JScrollPane scroll = new JScrollPane(tblGrid);
        scroll.setPreferredSize(new Dimension(520, 200));
        JPanel nuevo = new JPanel();
        nuevo.add(txtTrabajo);
        nuevo.add(btnAgregar);
        getContentPane().add(nuevo, BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
        // The button and Enter in the text field both run the same Agregar.
        btnAgregar.addActionListener(e -> Agregar());
        txtTrabajo.addActionListener(e -> Agregar());
        // Runs last, because it clears and fills modelo, which must already be attached to
        // tblGrid.
        Listar();
    }

    /**
     * Each key goes through toString, so a null element throws NullPointerException before any
     * query is sent.
     */
    private IdServicios linea() {
        IdServicios IdS = new IdServicios();
        IdS.setAnio(data.get(0).toString());
        IdS.setIdmes(data.get(1).toString());
        IdS.setIdservicio(data.get(2).toString());
        IdS.setIdGenerico(data.get(3).toString());
        return IdS;
    }

    private void Listar() {
        IdServicios IdS = linea();
        // Each key is wrapped in single quotes with any inner quote doubled, so a key holding an
        // apostrophe stays inside its literal. The works come back sorted by iddet_trabajo.
        IdS.setCondicion(" where anio_serv = '" + IdS.getAnio().replace("'", "''") + "' and idmeses_serv = '"
                + IdS.getIdmes().replace("'", "''") + "' and idservicio = '" + IdS.getIdservicio().replace("'", "''")
                + "' and iddetalle = '" + IdS.getIdGenerico().replace("'", "''") + "' order by iddet_trabajo");
        LogServicios LogS = new LogServicios();
        ListTableModel tblTrab = LogS.v_listar_trabajos_Servicios(IdS);
        LogS.closeConnection();
        // The old rows are removed before the new ones are added, so a reload replaces the grid
        // instead of appending to it.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        for (int i = 0; i < tblTrab.getRowCount(); i++) {
            // Columns 1, 3 and 9 of the query result fill Trabajo, Estado and Observación. The
            // other result columns are not shown.
            modelo.addRow(new Object[]{tblTrab.getValueAt(i, 1), tblTrab.getValueAt(i, 3), tblTrab.getValueAt(i, 9)});
        }
    }

    private void Agregar() {
        // Text that is empty or only spaces is refused before any connection is opened.
        if (!clsUtilidades.isNotBlank(txtTrabajo.getText())) {
            JOptionPane.showMessageDialog(this, "Ingrese el trabajo a realizar", "Alerta", JOptionPane.WARNING_MESSAGE);
            return;
        }
        IdServicios IdS = linea();
        IdS.setNombre(txtTrabajo.getText().trim());
        LogServicios LogS = new LogServicios();
        String msg = LogS.GrabarTrabajo(IdS);
        LogS.closeConnection();
        // Success is read from IdS.getOpRet() after the call, not from the returned text. Only 1
        // clears the field and reloads the grid; any other value shows msg.
        if (IdS.getOpRet() == 1) {
            txtTrabajo.setText("");
            Listar();
        } else {
            JOptionPane.showMessageDialog(this, msg, "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }
}
