/*
 * Loads the logged-in user's menu options into a grid with one check box per option, and saves
 * each check back as that option's toolbar state. Cargar fills modelo from LogUsuarios.Opciones
 * for frmIngreso.IdUsuario. Grabar walks the rows and calls ActualizarToolbar once per row,
 * stopping at the first reply that is not "1". initComponents must run before Cargar, because it
 * creates modelo and the table.
 */
package org.elretec.amipro.sistema;

import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layerlogic.seguridad.LogUsuarios;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.seguridad.frmIngreso;

/**
 * Chooses which of the user's menu items stand on the main window's toolbar (seguridad.roles,
 * column toolbar). The main window shows the change on "Actualizar" or F5.
 */
public class frmToolbars extends javax.swing.JInternalFrame {

    /**
     * Holds three columns: the Boolean Toolbar check, which is the only editable one, the option
     * name, and the menu code. The code column stays in the model but is removed from the view.
     */
    private DefaultTableModel modelo;

    public frmToolbars() {
        initComponents();
        Cargar();
    }

    private void Cargar() {
        IdUsuarios IdUss = new IdUsuarios();
        LogUsuarios LogUss = new LogUsuarios();
        IdUss.setIdusuario(frmIngreso.IdUsuario);
        ListTableModel tblRol = LogUss.Opciones(IdUss);
        LogUss.closeConnection();
        // Emptying the model first lets Grabar call Cargar again without duplicating rows.
        modelo.setRowCount(0);
        for (int i = 0; i < tblRol.getRowCount(); i++) {
            // Columns 7 and 8 of the result fill the check and the name. Column 0 fills the hidden
            // code that Grabar sends as the menu id.
            modelo.addRow(new Object[]{tblRol.getValueAt(i, 7), tblRol.getValueAt(i, 8), tblRol.getValueAt(i, 0)});
        }
    }

    private void Grabar() {
        // Commits a check box still being edited, so the loop reads the user's last click and not
        // the value it had before.
        if (tblOpciones.isEditing()) {
            tblOpciones.getCellEditor().stopCellEditing();
        }
        LogUsuarios LogUss = new LogUsuarios();
        // "1" is the reply taken as success. Starting with it lets the loop run, and an empty grid
        // ends with the success message.
        String msj = "1";
        // Stops at the first failing row. Rows before it are already saved, and rows after it are
        // not sent.
        for (int i = 0; i < modelo.getRowCount() && msj.equals("1"); i++) {
            IdUsuarios IdUss = new IdUsuarios();
            IdUss.setIdusuario(frmIngreso.IdUsuario);
            // The hidden code cell must hold a Number, or the cast throws ClassCastException.
            IdUss.setIdmenu(((Number) modelo.getValueAt(i, 2)).intValue());
            // A null or non-Boolean cell counts as unchecked.
            IdUss.setState(Boolean.TRUE.equals(modelo.getValueAt(i, 0)));
            msj = LogUss.ActualizarToolbar(IdUss);
        }
        // One connection serves every row and is closed once after the loop.
        LogUss.closeConnection();
        JOptionPane.showMessageDialog(this, msj.equals("1") ? "Proceso Efectuado con exito" : msj,
                "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        // Reloads so the grid shows what the database now holds, including rows left unsent after
        // a failure.
        Cargar();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblOpciones = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("Elementos del Toolbar");
        setPreferredSize(new java.awt.Dimension(380, 320));

        jToolBar1.setRollover(true);
        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Grabar();
            }
        });
        jToolBar1.add(btnGrabar);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        jToolBar1.add(btnSalir);
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // Declaring column 0 as Boolean makes the table draw it as a check box. isCellEditable
        // keeps the name and code read-only.
        modelo = new DefaultTableModel(new Object[]{"Toolbar", "Opcion", "Codigo"}, 0) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 0 ? Boolean.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 0;
            }
        };
        tblOpciones.setModel(modelo);
        // Removing the column only from the view keeps model index 2 readable by Grabar. View
        // columns 0 and 1 are then Toolbar and Opcion, which the widths below refer to.
        tblOpciones.removeColumn(tblOpciones.getColumnModel().getColumn(2));
        tblOpciones.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblOpciones.getColumnModel().getColumn(1).setPreferredWidth(250);
        jScrollPane1.setViewportView(tblOpciones);
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblOpciones;
}
