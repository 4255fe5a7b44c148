/*
 * Maintains the contacts of one supplier in an internal window: the user picks a supplier, sees
 * its contacts in a grid, then adds a new contact or edits a selected one. The supplier is chosen
 * by typing its code and pressing Enter, which runs CargarProveedor, or by pressing F1, which
 * opens the supplier picker. Both routes end in EditarContacto(String), which fills the grid and
 * keeps the raw result in tlbContac, so a clicked grid row index can read the same row back from
 * it. The flag field carries the chosen mode from Nuevo (1) or a row click (2) to GuardarContacto,
 * which sends it as the save operation.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdProveedor;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogProveedor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.elretec.amipro.compras.frmListadoProveedores;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmInternalContatoProveedor extends javax.swing.JInternalFrame {

    //Instancas del identidad
    private IdProveedor idProv;
    /**
     * Supplier lookup objects; CargarProveedor and GuardarContacto create new instances on each
     * call, so nothing carries over between calls.
     */
    private LogProveedor logProv;

    /**
     * Contact lookup objects, likewise recreated on each query or save.
     */
    private IdContacto idCont;
    private LogContacto logCont;    
    /**
     * Grid model; CabecerModel replaces it, so any code holding the old reference would add rows
     * to a model no longer shown.
     */
    private ModelClass    modelData;
    /**
     * Last contact query result; its row order matches the grid rows, which is what lets
     * EditarContacto(int) use a grid row index here.
     */
    private ListTableModel tlbContac;
    
    //1= nuevo registro 2= editar
    private int flag;

    /**
     * initComponents must run first, since CabecerModel and the key listener loop use the widgets
     * it creates; the form starts in new-record mode with its fields and the Editar button
     * disabled.
     */
    public frmInternalContatoProveedor() {
        initComponents();
        CabecerModel();
        flag = 1;
        
        Hbilitar(false);
 
        btnEditar.setEnabled(false);

       // Every child of the header panel, labels and checkboxes included, gets the arrow and Enter
       // navigation of Teclas.
       Component[]componentes=pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter(){               
            @Override
             public void keyPressed(KeyEvent evt){
                 Teclas(evt);
             }
            });          
        }
    }
        
    /**
     * Resets the grid to an empty model as well as clearing the header text fields, so Nuevo also
     * empties the contact list.
     */
    private void limpiar(){
       CabecerModel();       
       clsUtilidades.limpiartxt(pnlCabecera);
    }

    /**
     * Moves focus through the header fields. Enter or Down follows RUC, supplier code, name,
     * document, phone, address, Estado, Representante, and then goes back to the supplier code
     * rather than to RUC. Up walks the reverse order, and from RUC it wraps to Representante. At
     * most one test matches, because the event source does not change when focus moves.
     */
    private void Teclas(KeyEvent evt){
      if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()== KeyEvent.VK_DOWN){
         if(evt.getSource()==txtRucDni){txtIdCodProveedor.requestFocus();}
         if(evt.getSource()==txtIdCodProveedor){txtNomContacto.requestFocus();}
         if(evt.getSource()==txtNomContacto){txtNroDoc.requestFocus();}
         if(evt.getSource()==txtNroDoc){txtTelefono.requestFocus();}
         if(evt.getSource()==txtTelefono){TxtDireccion.requestFocus();}
         if(evt.getSource()==TxtDireccion){ChkEstado.requestFocus();}
         if(evt.getSource()==ChkEstado){chkRepresentante.requestFocus();}
         if(evt.getSource()==chkRepresentante){txtIdCodProveedor.requestFocus();}
      }
      
      if(evt.getKeyCode()==KeyEvent.VK_UP){
        if(evt.getSource()==txtIdCodProveedor){txtRucDni.requestFocus();}
        if(evt.getSource()==txtNomContacto){txtIdCodProveedor.requestFocus();}
        if(evt.getSource()==txtNroDoc){txtNomContacto.requestFocus();}
        if(evt.getSource()==txtTelefono){txtNroDoc.requestFocus();}
        if(evt.getSource()==TxtDireccion){txtTelefono.requestFocus();}
        if(evt.getSource()==ChkEstado){TxtDireccion.requestFocus();}
        if(evt.getSource()==chkRepresentante){ChkEstado.requestFocus();}
        if(evt.getSource()==txtRucDni){chkRepresentante.requestFocus();} 
      }      
   }
    
    /**
     * Switches the header fields and the Aceptar button together, so saving is only possible while
     * the fields are editable.
     */
    private void Hbilitar(boolean std){
        clsUtilidades.Habilitartxt(pnlCabecera,std);        
        btnAceptar.setEnabled(std);
    }
    
        /**
         * Shows the supplier picker and reads its static selection array once setVisible returns.
         * All five entries, indexes 0 to 4, must be non-null; indexes 2, 3 and 4 then give the
         * code, name and RUC. If any entry is null, the fields and the grid stay as they were.
         */
        private void seleccionarFormulario(){
        frmListadoProveedores frmListado = new frmListadoProveedores(null, true);
        frmListado.pack();
        frmListado.setLocationRelativeTo(this);
        frmListado.setVisible(true);       
        if(frmListadoProveedores.getDataInf()[0] !=null && frmListadoProveedores.getDataInf()[1]!= null &&frmListadoProveedores.getDataInf()[2]!= null && frmListadoProveedores.getDataInf()[3]!= null && frmListadoProveedores.getDataInf()[4]!= null){
                txtIdCodProveedor.setText((frmListadoProveedores.getDataInf()[2]).toString()); txtNombre.setText((frmListadoProveedores.getDataInf()[3]).toString());
                txtRucDni.setText((frmListadoProveedores.getDataInf()[4]).toString());
                EditarContacto((frmListadoProveedores.getDataInf()[2]).toString());
            }   
    }
    
    /**
     * Looks up the typed supplier code. If no supplier matches, it falls back to the picker. If
     * one does, row 0 fills the code, RUC and name, and the supplier's contacts are loaded.
     */
    private void CargarProveedor(){
        idProv = new IdProveedor(); logProv = new LogProveedor();

       // An empty code does nothing here; txtIdCodProveedorKeyPressed also checks this before
       // calling.
       if(txtIdCodProveedor.getText().length()>0){
              // Single quotes are doubled before the value goes between quotes, so a code typed as
              // A'B becomes 'A''B' inside the condition.
              idProv.setCondicion(" WHERE idproveedor=  '"+ txtIdCodProveedor.getText().replace("'", "''") +"' order by idproveedor");
              idProv.setOp(1);
            ListTableModel tflFlitradoProv = logProv.LIstadoProveedores(idProv);
            if(tflFlitradoProv.getRowCount()== 0){
              seleccionarFormulario();
            }else{
              // Result columns used: 0 is the code, 3 the RUC and 1 the name. The code and RUC are
              // trimmed; the name is shown as returned.
              String codigo = tflFlitradoProv.getValueAt(0, 0).toString().trim();
              String Ruc = tflFlitradoProv.getValueAt(0, 3).toString().trim();
              String rs = tflFlitradoProv.getValueAt(0, 1).toString();
              txtIdCodProveedor.setText(codigo);txtRucDni.setText(Ruc);
              txtNombre.setText(rs);
              EditarContacto(codigo);    
         }
       }       
    }

    /**
     * Builds a new three-column model for the grid, showing document, name and phone, and sets
     * their preferred widths to 60, 200 and 60.
     */
    private void CabecerModel (){
        modelData = new ModelClass();  

        modelData.addColumn("Ruc/DNI");        
        modelData.addColumn("Nombre");        
        modelData.addColumn("Telefono");
        
        tblGrid.setModel(modelData);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(60); 
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);        
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(60);    
    }    
    
    /**
     * Loads the contacts of the given supplier code, quoted the same way as in CargarProveedor,
     * into tlbContac. It then clears the grid and adds one grid row per result row, in the same
     * order.
     */
    private void EditarContacto(String condicion){
        idCont=new IdContacto();logCont=new LogContacto();
       
        idCont.setCondicion(" WHERE idproveedor = '" + condicion.replace("'", "''") +"'");
        idCont.setOp(1);
        tlbContac=logCont.SeleccionarContacto(idCont);       
        clsUtilidades.limpiarDatos(tblGrid,modelData);
     if(tlbContac.getRowCount()>0){
        for(int i=0; i< tlbContac.getRowCount(); i++){
         // Grid columns come from result columns 3, 2 and 5. EditarContacto(int) reads the same
         // columns back when a row is clicked.
         modelData.addRow(new Object[]{tlbContac.getValueAt(i, 3),tlbContac.getValueAt(i, 2),tlbContac.getValueAt(i, 5), });
        }
             
     }
    }

    /**
     * Saves the contact shown in the header under the supplier code. The operation number is flag:
     * 1 for new, 2 for edit. The supplier object carries only its code.
     */
    private void GuardarContacto(){
      idCont = new IdContacto(); idProv= new IdProveedor();
      logCont=new LogContacto();
      idCont.setOp(flag);
      // TxtCodigo is filled only by a row click; for a new record it holds whatever limpiar left
      // in it.
      idCont.setIdContacto(TxtCodigo.getText());
      idCont.setNom_contact(txtNomContacto.getText());
      idCont.setDir_Contact(TxtDireccion.getText());
      idCont.setNroDoc_Contact(txtNroDoc.getText());
      idCont.setNroTlf_Contact(txtTelefono.getText());
      idProv.setCodigo_proveedor(txtIdCodProveedor.getText());
        // The Estado and Representante checkboxes are sent as the strings "1" and "0".
        if(ChkEstado.isSelected()){idCont.setEstado("1");
        }else{idCont.setEstado("0");}
        if(chkRepresentante.isSelected()){idCont.setContac_principal("1");
        }else{idCont.setContac_principal("0");}
      String msj = logCont.GuardarContactoProveedor(idCont,idProv);
            // An OpRet other than 1 shows the returned message as both text and title, and the
            // form stays editable so the user can correct it. On 1, the grid is reloaded from the
            // stored data and the fields are locked.
            if(idCont.getOpRet()!=1){
            MessageBox.Show(msj, msj);
           }else{
            EditarContacto(txtIdCodProveedor.getText());
            Hbilitar(false);
           }
    }
    
    /**
     * Builds the layout. The upper panel holds the main toolbar and the header panel, which uses
     * absolute bounds. The center panel holds the search toolbar and the contact grid.
     */
    @SuppressWarnings("unchecked")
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
        TxtDireccion = new javax.swing.JTextField();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        txtTelefono = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNomContacto = new javax.swing.JTextField();
        txtNombre = new javax.swing.JLabel();
        txtIdCodProveedor = new javax.swing.JTextField();
        chkRepresentante = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        txtNroDoc = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("INGRESO DE CONTACTOS PROVEEDORES");
        setPreferredSize(new java.awt.Dimension(461, 360));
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
        // Placeholder model only; the constructor replaces it right away through CabecerModel.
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

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 200));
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
        btnAceptar.setText("Aceptar");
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
        pnlCabecera.setPreferredSize(new java.awt.Dimension(456, 230));
        // With a null layout every header widget needs explicit setBounds, so a new field must be
        // given its own position and size.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("R.U.C  :  ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(220, 5, 60, 22);

        txtRucDni.setEditable(false);
        txtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The RUC field is read-only; its value comes from the supplier lookup or the picker.
        txtRucDni.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtRucDniKeyTyped(evt);
            }
        });

        pnlCabecera.add(txtRucDni);
        txtRucDni.setBounds(290, 5, 140, 22);

        // The contact code is both non-editable and disabled, so it can't take focus and only
        // shows the key of the selected contact.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Proveedor :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(5, 28, 90, 22);

        jLabel6.setText("Direccion : ");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(5, 96, 90, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });

        pnlCabecera.add(TxtDireccion);
        TxtDireccion.setBounds(100, 96, 330, 22);

        // New forms start with Estado checked, which GuardarContacto sends as "1".
        ChkEstado.setSelected(true);
        ChkEstado.setText("Estado ");
        pnlCabecera.add(ChkEstado);
        ChkEstado.setBounds(210, 125, 80, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(220, 73, 60, 22);

        txtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTelefono);
        txtTelefono.setBounds(290, 73, 140, 22);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(5, 50, 60, 22);

        txtNomContacto.setToolTipText("");
        txtNomContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNomContacto);
        txtNomContacto.setBounds(100, 50, 330, 22);

        // txtNombre is a label, not a text field: it shows the supplier name and can't be typed
        // into or focused.
        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(190, 28, 240, 22);

        txtIdCodProveedor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // This listener and the Teclas listener from the constructor both receive the key, so
        // Enter here both loads the supplier and moves focus to the contact name.
        txtIdCodProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCodProveedorKeyPressed(evt);
            }
        });

        pnlCabecera.add(txtIdCodProveedor);
        txtIdCodProveedor.setBounds(100, 28, 90, 22);

        chkRepresentante.setText("Representante");
        pnlCabecera.add(chkRepresentante);
        chkRepresentante.setBounds(300, 125, 130, 22);

        jLabel8.setText("RUC/DNI :");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(5, 73, 70, 22);

        txtNroDoc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNroDoc);
        txtNroDoc.setBounds(100, 73, 110, 22);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed

        
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnAceptarMouseClicked(MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked
    }//GEN-LAST:event_btnAceptarMouseClicked

    /**
     * Typed characters are consumed once the text reaches 11 characters, capping input typed from
     * the keyboard at 11.
     */
    private void txtRucDniKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRucDniKeyTyped
        if (txtRucDni.getText().length()==11){
        evt.consume();
        }
    }//GEN-LAST:event_txtRucDniKeyTyped

    /**
     * Same limit idea for the address, capped at 100 typed characters.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
        if(TxtDireccion.getText().length()==100){
          evt.consume();
        }
    }//GEN-LAST:event_TxtDireccionKeyTyped

    /**
     * F1 always opens the picker. Enter runs the lookup only when the code field is not empty, so
     * an empty code plus Enter only moves focus.
     */
    private void txtIdCodProveedorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdCodProveedorKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_F1){
            seleccionarFormulario();
        }else if(txtIdCodProveedor.getText().length()>0 && evt.getKeyCode() == KeyEvent.VK_ENTER){
            CargarProveedor();
        }
    }//GEN-LAST:event_txtIdCodProveedorKeyPressed

    /**
     * Copies result row index into the header. Columns used: 1 contact code, 3 document, 2 name, 4
     * address, 5 phone. It then switches to edit mode. The fields are locked on purpose; Editar
     * unlocks them. The Estado and Representante checkboxes are not updated from the row.
     */
    private void EditarContacto(int index){
      TxtCodigo.setText(tlbContac.getValueAt(index,1).toString());      
      txtNroDoc.setText(tlbContac.getValueAt(index,3).toString());
      txtNomContacto.setText(tlbContac.getValueAt(index,2).toString());
      TxtDireccion.setText(tlbContac.getValueAt(index,4).toString());
      txtTelefono.setText(tlbContac.getValueAt(index,5).toString());

      //Permite editar Datos del Contacto Proveedor
      flag =2;
      Hbilitar(false);
    }

    /**
     * Requires the document, name and phone to be non-blank. The first blank one makes it return
     * false, and no message is shown.
     */
    private boolean validar(){
      boolean res=false;
      
        if(!clsUtilidades.isNotBlank(txtNroDoc)){  res=false;
        }else if(!clsUtilidades.isNotBlank(txtNomContacto)){ res=false;
        }else if(!clsUtilidades.isNotBlank(txtTelefono)){ res=false;
        }else{res=true;}
      
      return res;
    }
    
    /**
     * Only unlocks the fields; flag was already set to 2 by the row click that enabled this
     * button.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_btnEditarActionPerformed
      Hbilitar(true);
       
    }

    /**
     * A press with no selected row is ignored. Otherwise the row is loaded and Editar becomes
     * available.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
     if(tblGrid.getSelectedRow()<0){return;}
     EditarContacto(tblGrid.getSelectedRow());
     btnEditar.setEnabled(true);
    }

    /**
     * Back to new-record mode: the grid and fields are cleared and unlocked, and Editar is
     * disabled until another row is chosen.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
       flag=1;
       limpiar();
       Hbilitar(true);
       btnEditar.setEnabled(false);
    }

    /**
     * Nothing is saved unless all three required fields are filled.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
       if(validar()){
         GuardarContacto();
       }
       
    }

    /**
     * Hides the window and then disposes it, releasing its resources.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
      closable=true;
      setVisible(false);
      dispose();
    }

    /**
     * Widget fields created in initComponents; Teclas, Hbilitar and the save and load methods
     * reach the header through these names.
     */
    private JCheckBox ChkEstado;
    private JTextField TxtCodigo;
    private JTextField TxtDireccion;
    private JTextField TxtFiltrar;
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JCheckBox chkRepresentante;
    private JButton jButton2;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel pnlCabecera;
    private JTable tblGrid;
    private JTextField txtIdCodProveedor;
    private JTextField txtNomContacto;
    /**
     * Shows the supplier name as a label, filled by CargarProveedor or the picker.
     */
    private JLabel txtNombre;
    private JTextField txtNroDoc;
    /**
     * Holds the supplier RUC; only the lookup code writes to it, since the field is not editable.
     */
    private JTextField txtRucDni;
    private JTextField txtTelefono;
   
}
