/*
 * Swing internal frame for maintaining the addresses of a provider. The header panel looks up a
 * provider by code, falls back to a picker dialog when the code is not found, and lists that
 * provider's stored addresses in a grid. Clicking a grid row loads that address into the header in
 * update mode, and the Nuevo button clears everything into insert mode. The shared field flag
 * carries the mode from those actions to GuardarDireccion, which sends it as the operation code
 * with the header values and reloads the grid on success. The grid rows and tblDir must stay
 * aligned, because a row click indexes tblDir with the grid's selected row.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdDirProveedor;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.configuracion.LogProvincia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.compras.frmListadoProveedores;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmDirecciones extends JInternalFrame {

    /**
     * Lookup criteria and logic objects. Both are replaced with new instances on every listing,
     * provider lookup or save, so no state carries over between calls.
     */
    private IdProveedor idProv;
    private LogProveedor logProv;
    /**
     * Model shown by tblDireccion. CabeceraDirecion replaces it, and ListarDireccion appends rows
     * to whichever instance is current.
     */
    private ModelClass modelDir;
    /**
     * Raw rows from the last address listing, in the same order as the grid rows. Columns are 0
     * address id, 1 provider code passed to CargarProveedor, 2 street, 3 district, 4 province, 5
     * department, 6 status flag and 7 district id, as read by ListarDireccion and Editar.
     */
    private ListTableModel tblDir;
    private IdDirProveedor idDirProv;
    /**
     * Save mode sent as the operation code. It is 1 for a new address, whose id is sent as 0, and
     * 2 for the row loaded by Editar, whose id comes from codDirProv; the constructor, Nuevo and
     * Editar set it.
     */
    private int flag;
    /**
     * Address id of the row loaded by Editar, kept as text and parsed in GuardarDireccion only
     * when flag is 2.
     */
    private String codDirProv;

    /**
     * Starts in new-address mode with every header field disabled until Nuevo or Editar is
     * pressed. The Teclas listener is added to each header component, including the two id fields
     * that already got their own listeners in initComponents, so Enter there both runs the lookup
     * and moves focus.
     */
    public frmDirecciones() {
        initComponents();
        CabeceraDirecion();
        flag = 1;
        btnEditar.setEnabled(false);
        Hbilitar(false, false);
        Component[] componentes = pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    /**
     * Moves the focus between the header fields with Enter and the arrow keys.
     */
    private void Teclas(KeyEvent evt) {
        // Enter and Down move forward through provider, RUC, ubigeo, address and status, then wrap
        // back to the provider field, and Up walks the same ring backwards. The source is
        // compared, not the focus owner, so only one of the unchained ifs can match per key.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_DOWN) {

            if (evt.getSource() == txtIdCodProveedor) {
                txtRucDni.requestFocus();
            }
            if (evt.getSource() == txtRucDni) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                txtDireccion.requestFocus();
            }
            if (evt.getSource() == txtDireccion) {
                chkEstado.requestFocus();
            }

            if (evt.getSource() == chkEstado) {
                txtIdCodProveedor.requestFocus();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtRucDni) {
                txtIdCodProveedor.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                txtRucDni.requestFocus();
            }
            if (evt.getSource() == txtDireccion) {
                txtIdUbigeo.requestFocus();
            }

            if (evt.getSource() == chkEstado) {
                txtDireccion.requestFocus();
            }
            if (evt.getSource() == txtIdCodProveedor) {
                chkEstado.requestFocus();
            }
        }
    }

    private void seleccionarFormulario() {
        // The choice is read back from the picker's static getDataInf array after setVisible
        // returns. Index 2 is the code, 3 the name and 4 the RUC, and the fields are filled only
        // when the first five entries are all non-null, so an incomplete selection leaves the
        // header as it was.
        frmListadoProveedores v = new frmListadoProveedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this); //Centramos el formulario
        v.setVisible(true);
        if (frmListadoProveedores.getDataInf()[0] != null
                && frmListadoProveedores.getDataInf()[1] != null
                && frmListadoProveedores.getDataInf()[2] != null
                && frmListadoProveedores.getDataInf()[3] != null
                && frmListadoProveedores.getDataInf()[4] != null) {

            txtIdCodProveedor.setText(frmListadoProveedores.getDataInf()[2].toString());
            txtNombre.setText(frmListadoProveedores.getDataInf()[3].toString());
            txtRucDni.setText(frmListadoProveedores.getDataInf()[4].toString());
            // Listing with the picked code keeps the grid in step with the header.
            ListarDireccion(frmListadoProveedores.getDataInf()[2].toString());
        }
    }

    private void CabeceraDirecion() {
        // Rebuilding the model both defines the seven columns and empties the grid, which is why
        // limpiar calls this. IdDistrito gets no preferred width and keeps the table default.
        modelDir = new ModelClass();
        modelDir.addColumn("Item");
        modelDir.addColumn("Dirección");
        modelDir.addColumn("Distrito");
        modelDir.addColumn("Provincia");
        modelDir.addColumn("Departamento");
        modelDir.addColumn("Estado");
        modelDir.addColumn("IdDistrito");
        tblDireccion.setModel(modelDir);
        tblDireccion.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblDireccion.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblDireccion.getColumnModel().getColumn(1).setPreferredWidth(300);
        tblDireccion.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblDireccion.getColumnModel().getColumn(3).setPreferredWidth(150);
        tblDireccion.getColumnModel().getColumn(4).setPreferredWidth(150);
        tblDireccion.getColumnModel().getColumn(5).setPreferredWidth(50);
    }

    private void Editar(int index) {
        // CargarProveedor reloads the provider and calls ListarDireccion, which replaces tblDir.
        // The reads below therefore use the fresh listing and rely on it returning the same rows
        // in the same order (sorted by iddirproveedor), so that index still points at the clicked
        // address.
        CargarProveedor(tblDir.getValueAt(index, 1).toString());
        txtIdUbigeo.setText(tblDir.getValueAt(index, 7).toString());
        // The description field gets the district name from column 3, while the id field gets
        // column 7.
        txtDescUbigeo.setText(tblDir.getValueAt(index, 3).toString());
        txtDireccion.setText(tblDir.getValueAt(index, 2).toString());
        codDirProv = tblDir.getValueAt(index, 0).toString();

        // Switches to update mode but leaves the fields locked, so btnEditar must be pressed to
        // change them.
        flag = 2;
        btnEditar.setEnabled(true);
        Hbilitar(false, false);
        // Only the exact text "1" checks the box, and any other status value clears it.
        if (tblDir.getValueAt(index, 6).toString().equals("1")) {
            chkEstado.setSelected(true);
        } else {
            chkEstado.setSelected(false);
        }
    }

    private void ListarDireccion(String Condicion) {
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        // Single quotes are doubled so the code stays inside the SQL literal; a code of A'B
        // becomes 'A''B'. The fixed ordering keeps rows aligned across repeated listings.
        idProv.setCondicion(" WHERE idproveedor  ='" + Condicion.replace("'", "''") + "' order by iddirproveedor");
        idProv.setOp(1);
        tblDir = logProv.LIstarDirecProveedores(idProv);
        // The grid is emptied before refilling so repeated listings never duplicate rows.
        clsUtilidades.limpiarDatos(tblDireccion, modelDir);
        for (int i = 0; i < tblDir.getRowCount(); i++) {
            // Status "1" shows as Activo, and any other value, such as "0", shows as Inactivo.
            String Std = "";
            if (tblDir.getValueAt(i, 6).toString().equals("1")) {
                Std = "Activo";
            } else {
                Std = "Inactivo";
            }
            // The provider code in column 1 is dropped, so grid column 1 holds tblDir column 2,
            // and so on up to grid column 6, which holds tblDir column 7.
            modelDir.addRow(new Object[]{
                tblDir.getValueAt(i, 0),
                tblDir.getValueAt(i, 2).toString().trim(),
                tblDir.getValueAt(i, 3).toString().trim(),
                tblDir.getValueAt(i, 4).toString().trim(),
                tblDir.getValueAt(i, 5).toString().trim(),
                Std,
                tblDir.getValueAt(i, 7).toString().trim(),});
        }
    }

    private void CargarProveedor(String Condicion) {
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        // The guard checks the text field, not Condicion, so Editar only reloads when the field
        // already holds a code.
        if (txtIdCodProveedor.getText().length() > 0) {
            idProv.setCondicion(" WHERE idproveedor=  '" + Condicion.replace("'", "''") + "' order by idproveedor");
            idProv.setOp(1);
            ListTableModel tflFlitradoProv = logProv.LIstadoProveedores(idProv);
            // An unknown code opens the provider picker instead of failing.
            if (tflFlitradoProv.getRowCount() == 0) {
                seleccionarFormulario();
            } else {

                // Only the first matching row is used. Code and RUC are trimmed, while the name is
                // kept as stored.
                String codigo = tflFlitradoProv.getValueAt(0, 0).toString().trim(),
                        Ruc = tflFlitradoProv.getValueAt(0, 3).toString().trim(),
                        rs = tflFlitradoProv.getValueAt(0, 1).toString();
                txtIdCodProveedor.setText(codigo);
                txtRucDni.setText(Ruc);
                txtNombre.setText(rs);
                ListarDireccion(codigo);
            }
        }
    }

    private void seleccionarUbigeo() {
        // The shared operation value is set to 4 before the listing dialog is created.
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this); //Centramos el formulario
        v.setVisible(true);
        // Code and name are copied from the listing's static getters without any check, so
        // whatever those statics hold when the dialog closes lands in the fields.
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
    }

    private void CargarUbigeo(String condi) {
        IdProvincia idProvi = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        // Only a missing district opens the picker. When the code exists nothing changes here, so
        // txtDescUbigeo keeps its previous text.
        if (txtIdUbigeo.getText().length() > 0) {
            idProvi.setCondicion(" WHERE iddistrito=  '" + condi.replace("'", "''") + "' order by iddistrito");
            idProvi.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProvi);
            if (tableListado.getRowCount() == 0) {
                seleccionarUbigeo();
            }
        }
    }

    private void GuardarDireccion() {
        idDirProv = new IdDirProveedor();
        logProv = new LogProveedor();
        // With flag 2 the id comes from codDirProv via Integer.valueOf, which throws
        // NumberFormatException on non-numeric text; otherwise the id is 0.
        idDirProv.setOp(flag);
        idDirProv.setCod_proveedor(txtIdCodProveedor.getText());
        idDirProv.setIddistrito(txtIdUbigeo.getText());
        idDirProv.setNomvia(txtDireccion.getText());
        if (flag == 2) {
            idDirProv.setIdDirproveedor(Integer.valueOf(codDirProv));
        } else {
            idDirProv.setIdDirproveedor(0);
        }

        // Status is sent as "1" or "0", the same values ListarDireccion and Editar read back.
        if (chkEstado.isSelected()) {
            idDirProv.setEstado("1");
        } else {
            idDirProv.setEstado("0");
        }
        String msg = logProv.GuardarDirecProveedor(idDirProv);
        // The result code is read from idDirProv after the save call: 1 refreshes the grid for the
        // current provider, and anything else shows the returned message. Fields and flag are left
        // untouched in both cases, so pressing Aceptar again repeats the same operation.
        if (idDirProv.getOpRet() == 1) {
            ListarDireccion(txtIdCodProveedor.getText());
        } else {
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * @param std enables the header fields and the accept button
     * @param res enables the provider and ubigeo fields
     */
    private void Hbilitar(boolean std, boolean res) {
        // The panel-wide call runs first and the five lookup fields are set to res afterwards, so
        // res wins for them. Callers pass false and false to lock everything, true and true for
        // Nuevo, and true and false for Editar, which leaves address and status editable but fixes
        // provider and ubigeo.
        clsUtilidades.Habilitartxt(pnlCabecera, std);
        txtIdCodProveedor.setEnabled(res);
        txtIdUbigeo.setEnabled(res);
        txtRucDni.setEnabled(res);
        txtDescUbigeo.setEnabled(res);
        txtNombre.setEnabled(res);
        btnAceptar.setEnabled(std);
    }

    private void limpiar() {
        // Clears the grid by rebuilding its model, then clears the header fields.
        CabeceraDirecion();
        clsUtilidades.limpiartxt(pnlCabecera);
    }

    private boolean Validar() {
        // True only when provider code, ubigeo id and address are all non-blank. RUC, name and
        // status are not checked, and no message is shown when the check fails.
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtIdCodProveedor)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtIdUbigeo)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtDireccion)) {
            res = false;
        } else {
            res = true;
        }

        return res;
    }

        /**
         * Builds the form: a header panel with absolute bounds under a toolbar at the top, and the
         * grid under a second toolbar in the center. The table starts with a placeholder model of
         * four empty rows and no columns, which the constructor replaces through CabeceraDirecion.
         */
        @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel2 = new JPanel();
        pnlCabecera = new JPanel();
        jLabel7 = new JLabel();
        jLabel2 = new JLabel();
        txtIdUbigeo = new JTextField();
        txtIdCodProveedor = new JTextField();
        jLabel5 = new JLabel();
        txtDireccion = new JTextField();
        chkEstado = new JCheckBox();
        txtNombre = new JTextField();
        txtDescUbigeo = new JTextField();
        jLabel1 = new JLabel();
        txtRucDni = new JTextField();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jButton2 = new JButton();
        btnAceptar = new JButton();
        jButton4 = new JButton();
        btnSalir = new JButton();
        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        txtFiltrar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tblDireccion = new JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("Ingreso de Direcciones Proveedores ");
        setPreferredSize(new Dimension(480, 450));

        jPanel2.setPreferredSize(new Dimension(264, 180));
        jPanel2.setLayout(new BorderLayout());

        pnlCabecera.setBorder(BorderFactory.createTitledBorder(""));
        // With a null layout each component is placed by setBounds, and the order of the add calls
        // is the order getComponents returns to the constructor.
        pnlCabecera.setLayout(null);

        jLabel7.setText("Direccion :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(10, 77, 90, 22);

        jLabel2.setText("Proveedor : ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(10, 10, 90, 22);

        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        // Runs alongside the Teclas listener that the constructor adds to this same field.
        txtIdUbigeo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 54, 80, 22);

        txtIdCodProveedor.setBorder(BorderFactory.createEtchedBorder());
        txtIdCodProveedor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtIdCodProveedorKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdCodProveedor);
        txtIdCodProveedor.setBounds(100, 10, 80, 22);

        jLabel5.setText("Ubigeo :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(10, 54, 90, 22);

        txtDireccion.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDireccion);
        txtDireccion.setBounds(100, 77, 350, 22);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(100, 110, 81, 23);

        txtNombre.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(180, 10, 270, 22);

        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(180, 54, 270, 22);

        jLabel1.setText("R.U.C :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(10, 32, 60, 22);

        txtRucDni.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtRucDni);
        txtRucDni.setBounds(100, 32, 140, 22);

        jPanel2.add(pnlCabecera, BorderLayout.CENTER);

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(260, 26));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        // A text-only button used as a visual divider, with no listener.
        jButton2.setText("  |  ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(btnSalir);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(279, 26));

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setMaximumSize(new Dimension(57, 33));
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Dirección :  ");
        jToolBar2.add(jLabel4);

        txtFiltrar.setBorder(BorderFactory.createEtchedBorder());
        txtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        jToolBar2.add(txtFiltrar);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.setBorder(BorderFactory.createTitledBorder(""));
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        tblDireccion.setModel(new DefaultTableModel(
            new Object[][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // A mouse press, not a full click, loads the row into the header.
        tblDireccion.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                tblDireccionMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblDireccion);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtIdCodProveedorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdCodProveedorKeyPressed
        // F1 opens the picker whether or not the field has text, while Enter loads only when it
        // has text. The constructor's Teclas listener also moves focus to the RUC field on that
        // same Enter.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (txtIdCodProveedor.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarProveedor(txtIdCodProveedor.getText());
        }
    }//GEN-LAST:event_txtIdCodProveedorKeyPressed

    private void txtIdUbigeoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        // F1 opens the district listing, and Enter with text checks the typed code through
        // CargarUbigeo.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarUbigeo();
        } else if (txtIdUbigeo.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarUbigeo(txtIdUbigeo.getText());
        }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // Saving runs only after Validar passes. GuardarDireccion then reads flag to choose
        // between a new and an existing address.
        if (Validar()) {
            GuardarDireccion();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void tblDireccionMousePressed(MouseEvent evt) {//GEN-FIRST:event_tblDireccionMousePressed
        // getSelectedRow returns -1 when nothing is selected, and that case is skipped.
        int fila = tblDireccion.getSelectedRow();
        if (fila >= 0) {
            Editar(fila);
        }
    }//GEN-LAST:event_tblDireccionMousePressed

    private void btnNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        // Resets to mode 1 so the next save sends id 0, and unlocks every header field, including
        // the lookups.
        flag = 1;
        limpiar();
        Hbilitar(true, true);
        btnEditar.setEnabled(false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        // Unlocks the header for the row Editar loaded while keeping provider and ubigeo fixed;
        // flag stays 2.
        Hbilitar(true, false);
    }//GEN-LAST:event_btnEditarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JCheckBox chkEstado;
    private JButton jButton2;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel pnlCabecera;
    /**
     * Grid of addresses. Its selected row index is used directly as a row index into tblDir.
     */
    private JTable tblDireccion;
    private JTextField txtDescUbigeo;
    private JTextField txtDireccion;
    private JTextField txtFiltrar;
    /**
     * Provider code field. Enter or F1 here drives the lookups, and its text is the key used for
     * listing and saving.
     */
    private JTextField txtIdCodProveedor;
    private JTextField txtIdUbigeo;
    private JTextField txtNombre;
    private JTextField txtRucDni;
    // End of variables declaration//GEN-END:variables
}
