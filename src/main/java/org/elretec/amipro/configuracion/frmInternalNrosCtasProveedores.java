/*
 * Swing internal frame for maintaining a supplier's bank account numbers: a supplier is chosen by
 * code (Enter) or from a picker dialog (F1), the supplier's accounts are listed in the grid, and a
 * row is picked to load it into the header form for editing. Inserts and updates go through
 * LogNroscuentas.GrabarCuentas, with the shared field flag choosing the operation (1 new, 2 edit).
 * The grid and the save path share the last query result tblNc: a grid row index is read back from
 * tblNc by position. Every edit of the search box re-runs the listing for the current supplier
 * code.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogBanco;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.creditos.LogNroscuentas;

import java.awt.Component;
import java.awt.event.KeyAdapter;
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

/**
 * Form that ties the header panel, the account grid and the toolbar buttons to the logic classes;
 * its state lives in the model and flag fields below.
 */
public class frmInternalNrosCtasProveedores extends javax.swing.JInternalFrame {

    // DECLARAMOS LOS MODELOS 
    private ComboBoxDataModel cboBanco;
    /**
     * Currency request, logic object and result table used only while llenarMoneda fills the
     * currency combo.
     */
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    /**
     * Model of cmbMoneda; GrabarCuentas and Editar read and set the currency id through it.
     */
    private ComboBoxDataModel cboMoneda;
    clsUtilidades format = new clsUtilidades();
    private IdProveedor idProv;
    private LogProveedor logProv;
    LogNroscuentas LogNc;
    IdCreditos IdC;
    /**
     * Last account query result; Editar reads its hidden columns (0, 5, 6, 7) by grid row index,
     * so grid rows must stay in the same order as these rows.
     */
    ListTableModel tblNc;
    /**
     * Grid model; it is replaced by cabecera, and ListarCuentas appends rows to whichever instance
     * is current.
     */
    ModelClass Model;
    /**
     * Operation sent to GrabarCuentas: 1 inserts a new account and 2 updates the one loaded by
     * Editar; btnNuevo resets it to 1.
     */
    private int flag;
    

    /**
     * Fills both combos before the table header and the enable state are set, so the form opens
     * with real banks and currencies in place of the placeholder items.
     */
    public frmInternalNrosCtasProveedores() {
        initComponents();
        CargarBanco();
        llenarMoneda();
        format.PopupsCombos(cmbBanco);
        cabecera();
        // Start state: header fields and Grabar disabled and Editar disabled, until Nuevo or a
        // grid row is used.
        Hbilitar(false, false);
        flag = 1;
        setJTexFieldChanged_Generico(TxtFiltrar);

        // Every component in the header panel gets the arrow and Enter focus handling of Teclas,
        // in addition to any listener it already has.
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
     * Builds a fresh empty four-column model and installs it, so calling this also empties the
     * grid; the widths are reapplied because setModel rebuilds the columns.
     */
    private void cabecera(){
        Model = new ModelClass();
        Model.addColumn("Banco");
        Model.addColumn("Moneda");
        Model.addColumn("Nro.Cuenta");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(200);//column
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(60);//column
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);//column
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);//column
        
    }
    
    /**
     * Queries the supplier's accounts whose number contains filtro, case-insensitively, and fills
     * the grid from columns 1 to 4 of the result.
     */
    private void ListarCuentas(String condicion, String filtro){
        LogNc = new LogNroscuentas();
        IdC = new IdCreditos();
        // Single quotes are doubled before being placed in the literal, e.g. a code O'B becomes
        // 'O''B'; an empty filter gives ILIKE '%%', which lists every account of the supplier.
        IdC.setCondicion("where idproveedor ='"+condicion.replace("'", "''")+"' AND  nro_cuenta ILIKE '%"+filtro.replace("'", "''")+"%'");
        tblNc = LogNc.listarCuotas(IdC);
        // The grid is cleared before appending, so repeated calls from the filter listener do not
        // pile up rows.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for(int i = 0; i< tblNc.getRowCount(); i++ ){
            Model.addRow(new Object[]{tblNc.getValueAt(i, 1), tblNc.getValueAt(i, 2), tblNc.getValueAt(i, 3),tblNc.getValueAt(i, 4)});
        }
        
    }
    
 /**
  * Loads the account at grid row index into the form, read-only, and arms an update by setting
  * flag to 2.
  */
 private void Editar(int index){
     // Runs first because it re-lists the supplier's accounts into tblNc; the reads after it use
     // that refreshed result at the same index.
     CargarProveedor(tblNc.getValueAt(index, 5).toString());
     TxtCodigo.setText(tblNc.getValueAt(index, 0).toString().trim());
     txtNroCuenta.setText(tblNc.getValueAt(index, 3).toString().trim());
     // The stored state is the text "1" for active; any other value leaves the box unchecked.
     ChkEstado.setSelected("1".equals(tblNc.getValueAt(index, 4).toString().trim()));
     // Column 7 holds the bank id and column 6 the currency id; both are selected in the combos by
     // integer value.
     cboBanco.setSelectedValue(Integer.valueOf(tblNc.getValueAt(index, 7).toString()));
     cboMoneda.setSelectedValue(Integer.valueOf(tblNc.getValueAt(index, 6).toString()));
     // Fields stay disabled and only Editar is enabled, so the user must press Editar before
     // Grabar becomes available.
     Hbilitar(false, true);
     flag = 2;
 }
    
    /**
     * Sends the form contents to the logic layer and, when getOpRet returns 1, reloads the list
     * with the current filter; any other result shows the returned message as both text and title.
     */
    private void GrabarCuentas(){
        LogNc =  new LogNroscuentas();
        IdC = new IdCreditos();
        IdC.setOp(flag);
        IdC.setIdproveedor(txtIdCodProveedor.getText());
        // The combos' selected values are parsed as integers, so they must hold the numeric ids
        // loaded by CargarBanco and llenarMoneda.
        IdC.setIdDivisa(Integer.parseInt(cboMoneda.getSelectedValue().toString()));
        IdC.setIdbanco(Integer.parseInt(cboBanco.getSelectedValue().toString()));
        // Empty for a new account, since Nuevo clears the header fields; holds the id from column
        // 0 after Editar.
        IdC.setIdnumeros_cta(TxtCodigo.getText());
        IdC.setNumero(txtNroCuenta.getText());
        if(ChkEstado.isSelected()){IdC.setEstado("1");}else{IdC.setEstado("0");}
        // This form only handles suppliers, so the client id is always sent as "0".
        IdC.setIdcliente("0");
        // User id is read from the static field set by the login form.
        IdC.setIdusuario(frmIngreso.IdUsuario);
        String msj= LogNc.GrabarCuentas(IdC);
        if(IdC.getOpRet()== 1){
            ListarCuentas(txtIdCodProveedor.getText(), TxtFiltrar.getText());
        }else{
            utils.MessageBox.Show(msj, msj);
        }
    }
    
      
    /**
     * True only when both the supplier code and the account number pass isNotBlank; on false
     * nothing is shown and Grabar does nothing.
     */
    private boolean Validar() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtIdCodProveedor)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNroCuenta)) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }
    
    
    /**
     * Opens the supplier picker and, after setVisible returns, reads its static getDataInf array;
     * entries 2, 3 and 4 are code, name and RUC.
     */
    private void seleccionarFormulario() {
        frmListadoProveedores v = new frmListadoProveedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        // All five entries must be non-null, so closing the picker without a choice leaves the
        // form unchanged.
        if (frmListadoProveedores.getDataInf()[0] != null && frmListadoProveedores.getDataInf()[1] != null && frmListadoProveedores.getDataInf()[2] != null && frmListadoProveedores.getDataInf()[3] != null && frmListadoProveedores.getDataInf()[4] != null) {
            txtIdCodProveedor.setText(frmListadoProveedores.getDataInf()[2].toString());
            txtNombre.setText(frmListadoProveedores.getDataInf()[3].toString());
            txtRucDni.setText(frmListadoProveedores.getDataInf()[4].toString());
            ListarCuentas(frmListadoProveedores.getDataInf()[2].toString(), TxtFiltrar.getText());
            
        }
    }
        
   
    /**
     * Looks up one supplier by exact code; if none matches it falls back to the picker, otherwise
     * it fills code, RUC and name and lists that supplier's accounts.
     */
    private void CargarProveedor(String Condicion) {
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        // The guard checks the text box, not the argument, so Editar only reloads when a supplier
        // code is already typed.
        if (txtIdCodProveedor.getText().length() > 0) {
            idProv.setCondicion(" WHERE idproveedor=  '" + Condicion.replace("'", "''") + "' order by idproveedor");
            idProv.setOp(1);
            ListTableModel tflFlitradoProv =logProv.LIstadoProveedores(idProv);

            if (tflFlitradoProv.getRowCount() == 0) {
                seleccionarFormulario();
            } else {
                // Columns used are 0 code, 3 RUC and 1 name; the name is not trimmed.
                String codigo = tflFlitradoProv.getValueAt(0, 0).toString().trim();
                String Ruc = tflFlitradoProv.getValueAt(0, 3).toString().trim();
                String rs = tflFlitradoProv.getValueAt(0, 1).toString();
                txtIdCodProveedor.setText(codigo);
                txtRucDni.setText(Ruc);
                txtNombre.setText(rs);
                ListarCuentas(codigo, TxtFiltrar.getText());
               
            }
        }
    }
    
    /**
     * Loads all banks ordered by id into cmbBanco; on a listed exception it is logged and
     * construction continues.
     */
    private void CargarBanco(){
       try {
           IdBanco idbanc =  new IdBanco();
           LogBanco clsbanc = new LogBanco();
           idbanc.setCondicion("order by idbanco");
           idbanc.setOp(1);
           ListTableModel tblBanco = clsbanc.Seleccionar(idbanc);
           cboBanco = new ComboBoxDataModel();
           cboBanco.CargarDatosProcedure(1, 0, tblBanco);
           cmbBanco.setModel(cboBanco);
           // Closed once the rows are in the combo model.
           clsbanc.closeConnection();
       } catch (SQLException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       } catch (ClassNotFoundException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       } catch (InstantiationException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       } catch (IllegalAccessException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       }
    }
    
    /**
     * Same as CargarBanco for currencies, with an empty condition, so every row returned by
     * LogMoneda is loaded.
     */
    private void llenarMoneda(){
          try {
           idMoneda = new IdMoneda();
           logMoneda = new LogMoneda();
           idMoneda.setCondicion("");
           idMoneda.setOp(1);
           tblMoneda = logMoneda.Seleccionar(idMoneda);
           cboMoneda = new ComboBoxDataModel();
           cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
           logMoneda.closeConnection();
           cmbMoneda.setModel(cboMoneda);
       } catch (SQLException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       } catch (ClassNotFoundException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       } catch (InstantiationException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       } catch (IllegalAccessException ex) {
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       }catch (NullPointerException ex ){
            System.out.println(ex.getMessage());
           Logger.getLogger(frmInternalNrosCtasProveedores.class.getName()).log(Level.SEVERE, null, ex);
       
       }
    }
    
    /**
     * std enables the header fields and Grabar together, res enables Editar; the pairs used are
     * (false,false) at start, (true,false) for Nuevo, (false,true) after a row pick and
     * (true,true) for Editar.
     */
    private void Hbilitar(boolean std, boolean res){
        clsUtilidades.Habilitartxt(pnlCabecera, std);
        btnEditar.setEnabled(res);
        btnAceptar.setEnabled(std);
    }
    
    /**
     * Empties the grid via a fresh model and clears the header fields.
     */
    private void limpiar(){
        cabecera();
        clsUtilidades.limpiartxt(pnlCabecera);
        // txtNombre is a JLabel rather than a text field and is reset here directly.
        txtNombre.setText("");
    }
    
    /**
     * Moves focus between header fields by key: Enter or Down goes forward, Up goes back, and
     * Right or Left moves across the bank and currency combos.
     */
    private void Teclas(KeyEvent evt){

        // Enter in the supplier code also triggers its own listener, so the supplier is loaded as
        // focus moves to the bank combo.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {

            if (evt.getSource() == txtRucDni) {
                txtIdCodProveedor.requestFocus();
            }
            if (evt.getSource() == txtIdCodProveedor) {
                cmbBanco.requestFocus();
            }
            if (evt.getSource() == txtNroCuenta) {
               ChkEstado.requestFocus();
            }
            if (evt.getSource() == ChkEstado) {
                txtIdCodProveedor.requestFocus();
            }

        }

        // Enter on a combo matches nothing in the block above and is handled here, moving on to
        // the next field.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT )) {
            if (evt.getSource() == cmbBanco) {
                cmbMoneda.requestFocus();
            }

            if (evt.getSource() == cmbMoneda) {
                txtNroCuenta.requestFocus();
            }

        }

        // For the supplier code, both Up branches below run in order, so two focus requests are
        // issued.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {

            if (evt.getSource() == txtIdCodProveedor) {
                txtRucDni.requestFocus();
            }

            if (evt.getSource() == txtNroCuenta) {
                cmbMoneda.requestFocus();
            }
            
            if (evt.getSource() == ChkEstado) {
                txtNroCuenta.requestFocus();
            }
            
            if (evt.getSource() == txtIdCodProveedor) {
                ChkEstado.requestFocus();
            }

        }

        // Left only applies to the combos; text fields keep Left for moving the caret.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbBanco ) {
                txtIdCodProveedor.requestFocus();
            }

            if (evt.getSource() == cmbMoneda) {
                cmbBanco.requestFocus();
            }

        }
    }
    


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
        jLabel6 = new javax.swing.JLabel();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        txtNroCuenta = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNombre = new javax.swing.JLabel();
        txtIdCodProveedor = new javax.swing.JTextField();
        cmbBanco = new javax.swing.JComboBox<>();
        cmbMoneda = new javax.swing.JComboBox<>();

        // Fixed frame size; the header panel uses absolute bounds, so the fields do not reflow on
        // resize.
        setTitle("INGRESO DE NUMEROS DE CUENTAS DE PROVEEDORES");
        setPreferredSize(new java.awt.Dimension(463, 345));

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
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 160));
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
        // Null layout: each header component is placed by its setBounds call.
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

        // Record id of the loaded account; it is shown but cannot be typed, and Editar fills it
        // from tblNc column 0.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Proveedor :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(5, 28, 90, 22);

        jLabel6.setText("Moneda :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(5, 74, 90, 22);

        // New accounts start active unless the box is cleared.
        ChkEstado.setSelected(true);
        ChkEstado.setText("Estado ");
        pnlCabecera.add(ChkEstado);
        ChkEstado.setBounds(270, 98, 90, 20);

        jLabel7.setText("Nr°.Cuenta :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(5, 98, 90, 22);

        txtNroCuenta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNroCuenta);
        txtNroCuenta.setBounds(100, 98, 140, 22);

        jLabel3.setText("Banco :");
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

        // Placeholder items; the constructor replaces both combo models with database data.
        cmbBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbBanco);
        cmbBanco.setBounds(100, 50, 330, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(100, 74, 180, 22);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Listing by the search text happens on every edit of TxtFiltrar through its document
     * listener, not here.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * The save is handled by the action listener below, which also fires for keyboard activation.
     */
    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked
    }//GEN-LAST:event_btnAceptarMouseClicked

    /**
     * Consumes the keystroke once 11 characters are present, so typing stops at 11; e.g. with 11
     * digits entered, a twelfth key has no effect.
     */
    private void txtRucDniKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRucDniKeyTyped
        if (txtRucDni.getText().length() == 11) {
            evt.consume();
        }
    }//GEN-LAST:event_txtRucDniKeyTyped

    /**
     * F1 always opens the picker; Enter loads the typed code only when the box is not empty.
     */
    private void txtIdCodProveedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCodProveedorKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (txtIdCodProveedor.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarProveedor(txtIdCodProveedor.getText());
        }
    }//GEN-LAST:event_txtIdCodProveedorKeyPressed

    /**
     * Saves only when Validar passes; flag decides insert or update.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        if (Validar()) {
            GrabarCuentas();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Unlocks the fields of the loaded row and enables Grabar while keeping Editar enabled.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
       Hbilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * A press with no row selected passes -1 to Editar.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Editar(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    /**
     * flag is set back to 1 before clearing so the next Grabar inserts instead of updating the
     * last edited row.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
      flag = 1;
      limpiar();
      Hbilitar(true, false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Releases the frame; the setVisible call after dispose hides it as well.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.dispose();
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Routes every document change of txt through printIt_Generico; it is used for the search box
     * only.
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
        txt.getDocument().addDocumentListener(documentListener);
    }
 /**
  * Re-lists the accounts on text inserts and removals; CHANGE events carry attribute changes
  * rather than text changes, so they are ignored.
  */
 private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Filtrar();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Filtrar();
        }
    }

  /**
   * Uses the current supplier code as it stands; with the code box empty the query matches only
   * idproveedor equal to an empty string.
   */
  private void txtChanged_Filtrar() {
      ListarCuentas(txtIdCodProveedor.getText() ,TxtFiltrar.getText().toString());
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
    /**
     * Raw combo types; selected values are read back through the ComboBoxDataModel fields, not
     * through these components.
     */
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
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
    private javax.swing.JTextField txtNroCuenta;
    private javax.swing.JTextField txtRucDni;
    // End of variables declaration//GEN-END:variables
}
