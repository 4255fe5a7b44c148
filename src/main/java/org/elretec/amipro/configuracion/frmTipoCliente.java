/*
 * Lists the client types from LogTipoCliente in a grid and edits one at a time in a name field and
 * an active check box. The field codigo links the steps: a grid selection sets it from the loaded
 * rows, Nuevo clears it, and Grabar inserts when it is null and updates otherwise. After a
 * successful save the grid is reloaded and the form cleared.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTipoCliente;
import amipro.layerlogic.configuracion.LogTipoCliente;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;

/**
 * Client types (configuracion.tipocliente), opened from the clients' master (frmMaestroClientes):
 * a new type takes the next code; a click on the grid loads a type to change it.
 */
public class frmTipoCliente extends javax.swing.JInternalFrame {

    /**
     * Cells are read-only, so the grid serves only to select rows; changes go through the form.
     */
    private final DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Codigo", "Tipo de Cliente", "Estado"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable tblGrid = new JTable(modelo);
    private final JTextField txtNombre = new JTextField(25);
    private final JCheckBox chkEstado = new JCheckBox("Activo", true);
    private final JButton btnNuevo = new JButton("Nuevo");
    private final JButton btnGrabar = new JButton("Grabar");
    /**
     * Rows as last loaded by Cargar; grid rows are copied from it one for one in the same order,
     * so a grid row index is also an index here.
     */
    private ListTableModel tipos;
    private String codigo;

    public frmTipoCliente() {
        setTitle("Tipo de Cliente");
        setClosable(true);
        JPanel datos = new JPanel(new GridLayout(0, 2, 4, 4));
        datos.add(new JLabel("Tipo de Cliente :"));
        datos.add(txtNombre);
        datos.add(chkEstado);
        JPanel botones = new JPanel();
        botones.add(btnNuevo);
        botones.add(btnGrabar);
        datos.add(botones);
        getContentPane().add(datos, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblGrid), BorderLayout.CENTER);
        btnNuevo.addActionListener(e -> Nuevo());
        btnGrabar.addActionListener(e -> Grabar());
        tblGrid.getSelectionModel().addListSelectionListener(e -> Editar(tblGrid.getSelectedRow()));
        Cargar();
    }

    private void Cargar() {
        IdTipoCliente id = new IdTipoCliente();
        id.setCondicion("order by idtipcliente");
        tipos = new LogTipoCliente().Seleccionar(id);
        // Clearing first keeps a reload from appending duplicate rows; it also drops the
        // selection, and the negative row the listener then reports is ignored by Editar.
        modelo.setRowCount(0);
        for (int i = 0; i < tipos.getRowCount(); i++) {
            modelo.addRow(new Object[]{tipos.getValueAt(i, 0), tipos.getValueAt(i, 1), tipos.getValueAt(i, 2)});
        }
    }

    private void Nuevo() {
        codigo = null;
        txtNombre.setText("");
        chkEstado.setSelected(true);
        txtNombre.requestFocus();
    }

    private void Editar(int fila) {
        if (fila >= 0) {
            codigo = tipos.getValueAt(fila, 0).toString();
            txtNombre.setText(tipos.getValueAt(fila, 1).toString());
            // Only an estado equal to "1" ticks the box; any other value leaves it unticked.
            chkEstado.setSelected("1".equals(tipos.getValueAt(fila, 2)));
        }
    }

    private void Grabar() {
        if (!clsUtilidades.isNotBlank(txtNombre)) {
            JOptionPane.showMessageDialog(this, "Ingrese el tipo de cliente", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }
        IdTipoCliente id = new IdTipoCliente();
        // Op 1 inserts a new type and op 2 updates the one held in codigo.
        id.setOp(codigo == null ? 1 : 2);
        id.setIdGenerico(codigo);
        id.setNombre(txtNombre.getText().trim());
        id.setEstado(chkEstado.isSelected() ? "1" : "0");
        id.setCod_usuario(frmIngreso.IdUsuario);
        String msj = new LogTipoCliente().Insertar(id);
        // OpRet 1 means the save went through; any other value keeps the form as typed and shows
        // the message returned by Insertar.
        if (id.getOpRet() == 1) {
            Cargar();
            Nuevo();
        } else {
            JOptionPane.showMessageDialog(this, msj, "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }
}
