/*
 * Swing internal frame for keeping a supplier's phone numbers in the company agenda. The user
 * picks a supplier, either by typing its code and pressing Enter or by pressing F1 to open the
 * supplier list dialog. The grid then shows that supplier's numbers, narrowed by the search box on
 * every edit. Clicking a row copies it into the header form and switches `flag` to edit mode,
 * while Nuevo clears the form and switches back to insert mode. Grabar validates the form, sends
 * an `IdAgendaEmpresa` to `LogAgendaEmpresa.GrabarAgenda`, and relists the grid on success. The
 * methods share `flag`, the grid model `Model` and the last query result `tblAge`, whose rows line
 * up one to one with the grid rows.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdAgendaEmpresa;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdTipoMovil;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogAgendaEmpresa;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.configuracion.LogTipoMovil;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.compras.frmListadoProveedores;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmInternalTelefonosProv extends javax.swing.JInternalFrame {

    /**
     * Combo model for the phone types; its shown text is saved as `Tipo_com` and its selected
     * value as `idtipoMovil`.
     */
    private ComboBoxDataModel cboTipMovil;
    /**
     * Save mode passed to `GrabarAgenda` as `Op`: 1 inserts a new entry with id 0, 2 updates the
     * entry whose id is in `TxtCodigo`. Only `Editar` sets it to 2.
     */
    private int flag;
    private IdProveedor idProv;
    private LogProveedor logProv;
    /**
     * Grid model; `cabecera` replaces it with a fresh empty instance, and `Listar` fills whichever
     * instance is current.
     */
    ModelClass Model;
    private LogAgendaEmpresa LogAe;
    private IdConfigSeries IdCs;
    /**
     * Result of the latest `Listar` query. `Editar` reads its columns by grid row index, which
     * works because `Listar` adds rows to `Model` in the same order.
     */
    private ListTableModel tblAge;

    public frmInternalTelefonosProv() {
        initComponents();
        CargartipMovil();
        cabecera();
        // Starts in insert mode, so a save without a prior row click creates a new entry.
        flag = 1;
        // Hooks the search box so that every typed or deleted character requeries the grid.
        setJTexFieldChanged_Generico(TxtFiltrar);
        // The header fields and both the Grabar and Editar buttons start disabled until Nuevo or a
        // row click.
        Hbilitar(false, false);

        // Attaches the arrow/Enter focus navigation of `Teclas` to every child of the header
        // panel, labels included. Fields that also have designer key listeners run both handlers.
        Component[] componentes = pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    /**
     * Resets the grid to three empty columns. Their order matches the three values that `Listar`
     * adds per row.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Tipo");
        Model.addColumn("Numero");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);

    }

    /**
     * Queries the agenda entries for supplier code `condicion` whose number contains `filtro`,
     * case-insensitively through `ILIKE`. Both values are embedded in the WHERE text with single
     * quotes doubled, so a filter `O'B` becomes `O''B`. The result is kept in `tblAge` and the
     * grid is rebuilt from it.
     */
    private void Listar(String condicion, String filtro) {
        LogAe = new LogAgendaEmpresa();
        IdCs = new IdConfigSeries();
        IdCs.setCondicion("where idProveedor ='" + condicion.replace("'", "''") + "' and numero ILIKE '%" + filtro.replace("'", "''") + "%'");
        tblAge = LogAe.ListarAgendaEmpresa(IdCs);

        // Clears the current grid rows before refilling, so repeated filter calls do not stack
        // results.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        // Only columns 1 (type), 2 (number) and 8 (status) are shown. The other columns used by
        // `Editar` (0 id, 5 supplier code, 7 type id) stay only in `tblAge`.
        for (int i = 0; i < tblAge.getRowCount(); i++) {
            Model.addRow(new Object[]{
                tblAge.getValueAt(i, 1),
                tblAge.getValueAt(i, 2),
                tblAge.getValueAt(i, 8),});
        }
    }

    /**
     * Builds the record from the form and saves it. `getOpRet() == 1` is taken as success and
     * triggers a relist with the current filter; any other value shows the returned message.
     */
    private void GrabarAgenda() {
        LogAe = new LogAgendaEmpresa();
        IdAgendaEmpresa IdGe = new IdAgendaEmpresa();
        IdGe.setOp(flag);
        // In edit mode the id comes from `TxtCodigo`, which `Editar` filled from column 0.
        // `parseInt` throws if that field is blank or not numeric.
        if (flag == 2) {
            IdGe.setIdGendaempresa(Integer.parseInt(TxtCodigo.getText()));
        } else {
            IdGe.setIdGendaempresa(0);
        }

        IdGe.setNumero(txtNrotelefono.getText());
        // Status is stored as the string "1" for a checked box and "0" otherwise, the same
        // encoding `Editar` reads back from column 8.
        if (ChkEstado.isSelected()) {
            IdGe.setEstado("1");
        } else {
            IdGe.setEstado("0");
        }
        // The store id comes from the static value set at login in `frmIngreso`.
        IdGe.setIdTienda(frmIngreso.idTienda);
        IdGe.setTipo_com(cboTipMovil.getSelectedItem().toString());
        // The entry is tied only to the supplier: the client is "0", and the carrier and
        // representative are null.
        IdGe.setIdcliente("0");
        IdGe.setIdTransaportista(null);
        IdGe.setIdProveedor(txtIdCodProveedor.getText());
        IdGe.setCod_representante(null);
        IdGe.setIdtipoMovil(cboTipMovil.getSelectedValue().toString());
        String msj = LogAe.GrabarAgenda(IdGe);
        if (IdGe.getOpRet() == 1) {
            Listar(txtIdCodProveedor.getText(), TxtFiltrar.getText());
        } else {
            MessageBox.Show(msj, msj);
        }
    }

    /**
     * Returns true only when both the supplier code and the phone number fields are non-blank.
     * Other fields, such as the type, are not checked here.
     */
    private boolean Validar() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtIdCodProveedor)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNrotelefono)) {
            res = false;

        } else {
            res = true;
        }
        return res;
    }

    /**
     * Loads grid row `index` into the form using the columns of `tblAge`. It then locks the
     * fields, enables Editar, and sets `flag` to 2 so the next save updates this entry.
     */
    private void Editar(int index) {
        // `CargarProveedor` queries only when `txtIdCodProveedor` already has text, so the
        // supplier name and RUC refresh only once a supplier has been chosen. Its call to `Listar`
        // also replaces `tblAge`, and the following lines read from that new result at the same
        // index.
        CargarProveedor(tblAge.getValueAt(index, 5).toString());
        cboTipMovil.setSelectedValue(tblAge.getValueAt(index, 7).toString());
        txtNrotelefono.setText(tblAge.getValueAt(index, 2).toString().trim());
        TxtCodigo.setText(tblAge.getValueAt(index, 0).toString());

        // Checks the stored status against the string "1"; any other value, including "0", leaves
        // the box unchecked.
        if (tblAge.getValueAt(index, 8).equals("1")) {
            ChkEstado.setSelected(true);
        } else {
            ChkEstado.setSelected(false);
        }
        Hbilitar(false, true);
        flag = 2;
    }

    /**
     * Loads all phone types (empty condition, op 1) into `cboTipMovil` and installs it on
     * `cmbBanco`, replacing the designer's placeholder items. If any of the four exceptions occurs
     * it is only logged, and `closeConnection` is skipped because it sits inside the try.
     */
    private void CargartipMovil() {
        try {
            IdTipoMovil IdTm = new IdTipoMovil();
            LogTipoMovil Logtm = new LogTipoMovil();
            IdTm.setCondicion("");
            IdTm.setOp(1);
            ListTableModel tblBanco = Logtm.Seleccionar(IdTm);
            cboTipMovil = new ComboBoxDataModel();
            cboTipMovil.CargarDatosProcedure(1, 0, tblBanco);
            cmbBanco.setModel(cboTipMovil);
            Logtm.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmInternalTelefonosProv.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmInternalTelefonosProv.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmInternalTelefonosProv.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmInternalTelefonosProv.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * `std` enables the header fields and the Grabar button together; `res` enables Editar. The
     * pairs used are (false,false) at start, (true,false) for Nuevo, (false,true) after a row
     * click, and (true,true) for Editar.
     */
    private void Hbilitar(boolean std, boolean res) {
        clsUtilidades.Habilitartxt(pnlCabecera, std);
        btnEditar.setEnabled(res);
        btnAceptar.setEnabled(std);
    }

    /**
     * Empties the grid by installing a new model, then clears the header text fields. The supplier
     * name is a label, so it is cleared separately.
     */
    private void limpiar() {
        cabecera();
        clsUtilidades.limpiartxt(pnlCabecera);
        txtNombre.setText("");
    }

    /**
     * Opens the supplier list dialog and reads its static `getDataInf()` array after `setVisible`
     * returns. All of elements 0 to 4 must be non-null, and only 2 (code), 3 (name) and 4 (RUC)
     * are used. If any of them is null, the form and grid are left untouched.
     */
    private void seleccionarFormulario() {
        frmListadoProveedores v = new frmListadoProveedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoProveedores.getDataInf()[0] != null) {
            if (frmListadoProveedores.getDataInf()[1] != null) {
                if (frmListadoProveedores.getDataInf()[2] != null) {
                    if (frmListadoProveedores.getDataInf()[3] != null) {
                        if (frmListadoProveedores.getDataInf()[4] != null) {
                            txtIdCodProveedor.setText(frmListadoProveedores.getDataInf()[2].toString());
                            txtNombre.setText(frmListadoProveedores.getDataInf()[3].toString());
                            txtRucDni.setText(frmListadoProveedores.getDataInf()[4].toString());
                            Listar(frmListadoProveedores.getDataInf()[2].toString(), TxtFiltrar.getText());
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up supplier `Condicion` (quotes doubled) and, on a match, fills code, RUC and name
     * from the first row's columns 0, 3 and 1, then lists its phones. With no match it falls back
     * to the picker dialog. Nothing happens when the code field is empty.
     */
    private void CargarProveedor(String Condicion) {
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        if (txtIdCodProveedor.getText().length() > 0) {
            idProv.setCondicion(" WHERE idproveedor=  '" + Condicion.replace("'", "''") + "' order by idproveedor");
            idProv.setOp(1);
            ListTableModel tflFlitradoProv = logProv.LIstadoProveedores(idProv);
            if (tflFlitradoProv.getRowCount() == 0) {
                seleccionarFormulario();
            } else {
                String codigo = tflFlitradoProv.getValueAt(0, 0).toString().trim();
                String Ruc = tflFlitradoProv.getValueAt(0, 3).toString().trim();
                String rs = tflFlitradoProv.getValueAt(0, 1).toString();

                txtIdCodProveedor.setText(codigo);
                txtRucDni.setText(Ruc);
                txtNombre.setText(rs);

                Listar(codigo, TxtFiltrar.getText());
            }

        }
    }

    /**
     * Moves focus between header fields. Enter or Down goes forward: RUC, code, type combo (via
     * Enter or Right), phone, checkbox, then back to code. Up goes backward and Left goes from the
     * combo to the code.
     */
    private void Teclas(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtRucDni) {
                txtIdCodProveedor.requestFocus();
            }

            if (evt.getSource() == txtIdCodProveedor) {
                cmbBanco.requestFocus();
            }

            if (evt.getSource() == txtNrotelefono) {
                ChkEstado.requestFocus();
            }

            if (evt.getSource() == ChkEstado) {
                txtIdCodProveedor.requestFocus();
            }
        }
        //CON DERECHA (39)

        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT)) {
            // The combo is handled only here, so Down on it does nothing while Enter or Right
            // moves on to the phone field.
            if (evt.getSource() == cmbBanco) {
                txtNrotelefono.requestFocus();
            }
        }
        //CON ARRIBA (38)
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtIdCodProveedor) {
                txtRucDni.requestFocus();
            }
            if (evt.getSource() == txtNrotelefono) {
                cmbBanco.requestFocus();
            }
            if (evt.getSource() == ChkEstado) {
                txtNrotelefono.requestFocus();
            }
            // Same source as the first Up check, so one Up on the code field issues a focus
            // request to RUC and then to the checkbox.
            if (evt.getSource() == txtIdCodProveedor) {
                ChkEstado.requestFocus();
            }
        }
        //CON IZQUIERDA (37)
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbBanco) {
                txtIdCodProveedor.requestFocus();
            }
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtRucDni = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        txtNrotelefono = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNombre = new javax.swing.JLabel();
        txtIdCodProveedor = new javax.swing.JTextField();
        cmbBanco = new javax.swing.JComboBox<>();

        setClosable(true);
        setIconifiable(true);
        setTitle("REGISTRO DE TELEFONOS");
        // The header panel below uses absolute positioning, so each child's `setBounds` fixes its
        // place inside this frame size.
        setPreferredSize(new java.awt.Dimension(483, 360));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Criterio de Busqueda  :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar  ");
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(19, 200));

        // Placeholder model that `cabecera` replaces in the constructor.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Any mouse press on the grid loads the selected row into the form through `Editar`.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 140));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(310, 30));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jButton2.setText("  |  ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAceptarMouseClicked(evt);
            }
        });
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton5.setText("  |  ");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.setPreferredSize(new java.awt.Dimension(456, 200));
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        jLabel2.setText("R.U.C  :  ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(220, 5, 50, 22);

        txtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtRucDni.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtRucDniKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtRucDni);
        txtRucDni.setBounds(290, 5, 140, 22);

        // The entry id is display-only; `Editar` writes it, and `GrabarAgenda` reads it in edit
        // mode.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Proveedor :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(5, 28, 90, 22);

        // Starts checked, so a newly entered number is saved with status "1" unless the user
        // unchecks it.
        ChkEstado.setSelected(true);
        ChkEstado.setText("Estado ");
        pnlCabecera.add(ChkEstado);
        ChkEstado.setBounds(260, 74, 90, 20);

        jLabel7.setText("Nr°.Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(5, 74, 90, 22);
        jLabel7.getAccessibleContext().setAccessibleName("Nr°.Telefono :");

        txtNrotelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNrotelefono);
        txtNrotelefono.setBounds(100, 74, 140, 22);

        jLabel3.setText("Tipo :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(5, 50, 60, 22);

        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(190, 28, 240, 22);

        txtIdCodProveedor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdCodProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCodProveedorKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdCodProveedor);
        txtIdCodProveedor.setBounds(100, 28, 90, 22);

        // Placeholder items that `CargartipMovil` replaces with the phone type model right after
        // `initComponents`.
        cmbBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbBanco);
        cmbBanco.setBounds(100, 50, 220, 22);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        // Unlocks the fields of the row loaded by `Editar` while keeping `flag` at 2, so Grabar
        // updates rather than inserts.
        Hbilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Editar(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        // Back to insert mode before clearing, so the next save creates a new entry with id 0.
        flag = 1;
        limpiar();
        Hbilitar(true, false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked

    }//GEN-LAST:event_btnAceptarMouseClicked

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // A failed validation simply does nothing; no message is shown.
        if (Validar()) {
            GrabarAgenda();
        }


    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void txtRucDniKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRucDniKeyTyped
        // Once the RUC field holds 11 characters, further typed keys are consumed, which caps
        // typed input at that length.
        if (txtRucDni.getText().length() == 11) {
            evt.consume();
        }
    }//GEN-LAST:event_txtRucDniKeyTyped

    private void txtIdCodProveedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCodProveedorKeyPressed
        // F1 always opens the supplier picker; Enter loads the typed code only when the field is
        // non-empty.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (txtIdCodProveedor.getText().length() > 0) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                CargarProveedor(txtIdCodProveedor.getText());

            }

        }
    }//GEN-LAST:event_txtIdCodProveedorKeyPressed
    /**
     * Registers one listener on `txt`'s document that routes insert, remove and change events to
     * `printIt_Generico`.
     */
    private void setJTexFieldChanged_Generico(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        //obtenemos el control Document de la caja de texto, y nos lo listo con nuestro DocumentListener
        //con esto  estaremos atento a lo que suceda en nuestro documento
        txt.getDocument().addDocumentListener(documentListener);

    }

    /**
     * Insert and remove events relist the grid, while attribute change events are ignored. Each
     * keystroke therefore runs a database query.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
            //aca se ingresa si hay algun cambio mas
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {

            txtChanged_Filtrar();

        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            //se ingresa a este else if, cuando se borra algun elemento de la caja de texto
            txtChanged_Filtrar();
        }
    }

    /**
     * Relists with the current supplier code. If no supplier has been chosen yet, the query
     * matches `idProveedor = ''`.
     */
    private void txtChanged_Filtrar() {

        Listar(txtIdCodProveedor.getText(), TxtFiltrar.getText().toString());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox ChkEstado;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtIdCodProveedor;
    private javax.swing.JLabel txtNombre;
    private javax.swing.JTextField txtNrotelefono;
    private javax.swing.JTextField txtRucDni;
    // End of variables declaration//GEN-END:variables
}
