/*
 * Dialog that edits one client's guarantors or contacts, chosen by the global mode
 * IdSistema.getOpe() when it is built. Mode 1 lists rows from the view v_listagarantecliente and
 * saves through LogContacto.GuardarAval; mode 2 lists rows from v_listarcontactocliente and saves
 * through LogContacto.GuardarContacto. The working constructor fills the client header from
 * vec.get(0), lists that client's records in tblGrid and copies the mode into op_ini. Pressing a
 * grid row copies the matching tlbContac row into the form and sets flag to 2, while Nuevo clears
 * the form and sets flag to 1. Grabar checks three fields, copies the form into a fresh IdContacto
 * that carries flag as its operation, and shows the returned message unless the result code is 1;
 * Enter, Down and Up move focus between the header fields.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogProvincia;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * For its whole life the dialog keeps one client in _idCliente and that client's records in
 * tlbContac; every save and every row press works against that pair.
 */
public class frmContactoGarante extends javax.swing.JDialog {
    /**
     * Three-column grid model built by CabecerModel; llenarAval and llenarContacto add rows to it,
     * so it must exist before either of them runs.
     */
    ModelClass modelData;
    /**
     * Recreated by each loader and closed right after its read, so no connection stays open
     * between calls.
     */
    private LogCliente logCli;
    private IdCliente idCli;
    /**
     * Full result rows behind the grid. Grid row i was built from tlbContac row i, which is why
     * EditarAval and EditarContacto can index it with the grid's selected row.
     */
    private ListTableModel tlbContac;
    Vector vect;
    /**
     * Operation code sent with each save: 1 after construction or Nuevo, 2 after a grid row is
     * loaded. The Editar button does not change it.
     */
    private int flag;
    /**
     * Client row read by Editar; only row 0 is used.
     */
    private ListTableModel tlbEditaCiente;
    /**
     * Id of the client the records belong to, taken from column 0 of the client query. It stays
     * null if that query returns no rows, and both save methods send it as it is.
     */
    private String _idCliente ;
    /**
     * Rebuilt on every save; after LogContacto returns, it holds the result code read through
     * getOpRet.
     */
    private IdContacto idC;
    LogContacto LogC;
    /**
     * Mode captured at construction. seleccionarFormulario sets the global IdSistema mode to 4
     * before it opens the picker, so save and row selection switch on this copy rather than on
     * IdSistema.getOpe(). Reading the global after a picker call would match neither case.
     */
    int op_ini=0;
//==============================================================================
    public frmContactoGarante(java.awt.Frame parent, boolean modal) {
        // Builds only the widgets: no client is loaded, the grid keeps its placeholder model,
        // op_ini stays 0 and the Teclas focus listeners are not attached. main uses this form.
        super(parent, modal);
        initComponents();
    }
 
    /**
     * Working constructor. vec.get(0) must hold the client id; its toString() feeds both the
     * header query and the list query.
     */
    public frmContactoGarante(java.awt.Frame parent, boolean modal, Vector vec) {
        super(parent, modal);
        initComponents();
        // Must run before llenarAval or llenarContacto, which add rows to modelData.
        CabecerModel();
        // The header fields start with Hbilitar(false); Nuevo and the Editar button later pass
        // true.
        Hbilitar(false);
        vect = new Vector();
        this.flag = 1;
        // Copied before any picker call can change the global mode; see op_ini.
        op_ini=IdSistema.getOpe();
        System.err.println("Cargando ---"+IdSistema.getOpe());
        // Runs before the mode switch so that _idCliente and the header are filled before any save
        // is possible.
        Editar(vec.get(0).toString());
         
        // Only modes 1 and 2 load records and set a title. Any other value leaves the grid empty,
        // and through op_ini it makes Grabar and row presses do nothing.
        switch(IdSistema.getOpe()){
            case 1:
                setTitle("Mantenimiento de Garantes");
                llenarAval(vec.get(0).toString());
                break;
             case 2:
                setTitle("Mantenimiento de Contacto  ");
                llenarContacto(vec.get(0).toString());
                break;
        }
        // Every direct child of pnlCabecera gets the Teclas listener, labels and the VIVIENDA
        // panel included, but only the fields named in Teclas react. The spouse fields sit on
        // jPanel4 and get no such listener.
        Component[] componentes = pnlCabecera.getComponents();
      for (int i = 0; i < componentes.length; i++) {
                componentes[i].addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent evt) {
                        Teclas(evt);
                    }
                });
          
            }
    }
    //=====FUNCION PARA MOVER EL FOCO CON LAS TECLAS=====
    private void Teclas(KeyEvent evt) {
        // Enter or Down moves forward through txtNroDocumento, txtNomContacto, txtIdUbigeo,
        // TxtDireccion, txtLugar, txtTelefono, txtCelular, txtRpm, txtRpc, txtOcupacion,
        // txtTrabajo, txtDirTrabajo and then txtIngMensual. A source with no branch, such as
        // txtIngMensual or txtEdadAval, keeps the focus.
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_DOWN) {
            if (evt.getSource() == txtNroDocumento) {
                txtNomContacto.requestFocus();
            }
            if (evt.getSource() == txtNomContacto) {
                txtIdUbigeo.requestFocus();
            }
             // txtIdUbigeo also has its own keyPressed listener from initComponents, so the same
             // Enter can run CargarUbigeo as well as moving the focus.
             if (evt.getSource() == txtIdUbigeo) {
                txtIdUbigeo.requestFocus();
            }
             if (evt.getSource() == txtIdUbigeo) {
                TxtDireccion.requestFocus();
            }
            if (evt.getSource() ==TxtDireccion) {
                txtLugar.requestFocus();
            }
            if (evt.getSource() == txtLugar) {
                 
                txtTelefono.requestFocus();
            }
            if (evt.getSource() == txtTelefono) {
               
                txtCelular.requestFocus();
            }
            
            if (evt.getSource() == txtCelular) {
                 
                txtRpm.requestFocus();
            }
              if (evt.getSource() == txtRpm) {
                txtRpc.requestFocus();
            }
        
            if (evt.getSource() == txtRpc) {
               
                txtOcupacion.requestFocus();
            }
            if (evt.getSource() == txtOcupacion) {
                txtTrabajo.requestFocus();
            }
            if (evt.getSource() == txtTrabajo) {
                 
                txtDirTrabajo.requestFocus();
            }
              if (evt.getSource() == txtDirTrabajo) {
                txtIngMensual.requestFocus();
            }
        }
        // Up walks the same chain backwards, from txtIngMensual to txtNroDocumento.
        // txtNroDocumento has no branch here, so Up on it does nothing.
        if (evt.getKeyCode() == evt.VK_UP) {
            if (evt.getSource() == txtNomContacto) {
                txtNroDocumento.requestFocus();
            }
            if (evt.getSource() ==txtIdUbigeo) {
                txtNomContacto.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                 
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() ==TxtDireccion) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == txtLugar) {
                 
                TxtDireccion.requestFocus();
            }
            if (evt.getSource() == txtTelefono) {
               
                txtLugar.requestFocus();
            }
            
            if (evt.getSource() == txtCelular) {
                 
                txtTelefono.requestFocus();
            }
              if (evt.getSource() == txtRpm) {
                txtCelular.requestFocus();
            }
        
            if (evt.getSource() == txtRpc) {
               
                txtRpm.requestFocus();
            }
            if (evt.getSource() == txtOcupacion) {
                txtRpc.requestFocus();
            }
            if (evt.getSource() == txtTrabajo) {
                 
                txtOcupacion.requestFocus();
            }
              if (evt.getSource() == txtDirTrabajo) {
                txtTrabajo.requestFocus();
            }
             if (evt.getSource() == txtIngMensual) {
                txtDirTrabajo.requestFocus();
            }
        }
    }
  
    //==FUNCION PARA GUARDAR  
    private void GuardarAval() {
      
        // Each save builds a fresh IdContacto and LogContacto, so nothing from an earlier save
        // carries over. flag is sent as the operation code: 1 after construction or Nuevo, 2 after
        // a row press.
        idC = new IdContacto();
        LogC = new LogContacto();
        idC.setOp(flag);
        // TxtCodigo cannot be typed into. It holds the code copied from the pressed grid row, or
        // whatever remains after limpiar.
        idC.setIdAval(TxtCodigo.getText());
        idC.setDatos(txtNomContacto.getText());
        idC.setDirAval(TxtDireccion.getText());
        idC.setNroDocumento(txtNroDocumento.getText());
        idC.setTlfGarante(txtTelefono.getText());
        // Links the guarantor to the client that Editar loaded.
        idC.setIdcliente(this._idCliente);
       
     
        // A checked box sends "1" and an unchecked one "0"; initComponents starts the box checked.
        if(ChkEstado.isSelected()){
            idC.setEstado("1");
        }
        else idC.setEstado("0");
      
        
        idC.setLocalidad(txtLugar.getText());
        // This form always sends this value empty.
        idC.setCentro_trabajo("");
        idC.setRpm(txtRpm.getText());
        idC.setRpc(txtRpc.getText());
        idC.setCelular(txtCelular.getText());
        // Blank or whitespace-only income counts as 0, and "1500.50" parses to 1500.5. Text such
        // as "12,5" throws NumberFormatException, which shows a message and returns before
        // anything is sent, so nothing is saved.
        double ingMensual = 0;
        try {
            if (txtIngMensual.getText().trim().length() > 0) ingMensual = Double.valueOf(txtIngMensual.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(rootPane, "Ingreso mensual no valido");
            return;
        }
        idC.setIng_mensual(ingMensual);
        idC.setOcupacion(txtOcupacion.getText());
        idC.setDir_trabajo(txtDirTrabajo.getText());
        idC.setTrabj_actual(txtTrabajo.getText());
        idC.setIddistrito(txtIdUbigeo.getText());
        // Seniority, charge and age go as raw text, without the numeric check that income gets.
        idC.setAntiguedad_aval(this.txtAntiguedad.getText());
        idC.setCargo_aval(this.txtCargoAval.getText());
        idC.setEdad_aval(this.txtEdadAval.getText());
        
        // Spouse data comes from the Conyugue tab and is sent as typed. Spouse income stays text,
        // unlike the guarantor's income, which is parsed to a double.
        idC.setDni_conyugue(this.txtDniConyugue.getText());
        idC.setNom_conyuge(this.txtNomConyuge.getText());
        idC.setTrabajo_conyugue(this.txtTrabConyiugue.getText());
        idC.setCargo_conyugue(this.txtCargoConyugue.getText());
        idC.setIng_mensual_conyugue(this.txtIngMensualConyugue.getText());
        idC.setTelefono_conyugue(this.txtTlfConyugue.getText());
        idC.setAntiguedad_conyugue(this.txtAntiguedadConyugue.getText());
        // Sends the visible label of the chosen item, e.g. "CASADO". A DefaultComboBoxModel built
        // from a non-empty array selects its first item, so getSelectedItem() is not null here.
        idC.setEstadocivil(this.cmboEstadoCivil.getSelectedItem().toString());
        
        // The three boxes share buttonGroup1, so at most one is selected: PROPIA gives "P",
        // ALQUILADA "A", FAMILLAR "F". With none selected the setter is never called on this new
        // object.
        if (this.rdbViePropia_Cli.isSelected()){
            idC.setSISTUACION_VIVIENDA("P");
        }else if (this.rdbVieAlquila_Cli.isSelected()){
            idC.setSISTUACION_VIVIENDA("A");
        }else if (this.rdbVieFamiliar_Cli.isSelected()){
            idC.setSISTUACION_VIVIENDA("F");
        }
        
         System.err.println("dddddddddddd");
        // LogContacto.GuardarAval returns a message and sets the result code read next. The
        // message is shown only when getOpRet() is not 1, and the form keeps its values either
        // way.
        String msj = LogC.GuardarAval(idC);
        if (idC.getOpRet() != 1) {
            JOptionPane.showMessageDialog(rootPane,msj);
        }
         
    }
    //=============================//
      private void GuardarContacto() {
         
        // Same flow as GuardarAval, but only code, name, address, document, phone, client and
        // state are sent. There is no numeric field, so nothing here can stop the save early.
        idC = new IdContacto();
        LogC = new LogContacto();
        idC.setOp(flag);
        idC.setIdContacto(TxtCodigo.getText());
        idC.setNom_contact(txtNomContacto.getText());
        idC.setDir_Contact(TxtDireccion.getText());
        idC.setNroDoc_Contact(txtNroDocumento.getText());
        idC.setNroTlf_Contact(txtTelefono.getText());
        idC.setIdcliente(this._idCliente);
       
     
        if(ChkEstado.isSelected()){
            idC.setEstado("1");
        }
        else idC.setEstado("0");
          
        // The returned message is used as both the text and the title of MessageBox.Show, and only
        // when getOpRet() is not 1.
        String msj = LogC.GuardarContacto(idC);
        if (idC.getOpRet() != 1) {
             MessageBox.Show(msj,msj);
        }
         
    }
    //=============================//
    
     //==VALIDAR SI LA DATA ES CORRECTA
    private boolean validar() {
       // Checks document, name and phone in that order and stops at the first one that fails
       // clsUtilidades.isNotBlank. No message is shown, so Grabar does nothing further when this
       // returns false.
       boolean res = false;
        if (!clsUtilidades.isNotBlank(txtNroDocumento)) {
            res = false;
          
        } else
        if (!clsUtilidades.isNotBlank(txtNomContacto)) {
             res = false;
           
        } else
        if (!clsUtilidades.isNotBlank(txtTelefono)) {
             res = false;
            
        } 
         
        else {
             res = true;
        }
        return res;
    }
    //=============================//
     
     //===== CARGAR CLIENTES===
    private void Editar(String  idcliente) {
        // Looks up the client through LogCliente.Seleccionar with a condition built from the id.
        // For example, C001 gives " WHERE  idcliente= 'C001' order by idcliente". The connection
        // is closed right after the read.
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + idcliente + "' order by idcliente");
        idCli.setOp(1);
        tlbEditaCiente = logCli.Seleccionar(idCli);
        logCli.closeConnection();
            // Only row 0 is used: column 0 goes to _idCliente, 1 to txtNroDocumento, 2 to the name
            // label and 14 to the code label. The client's document thus lands in the same field
            // that is later saved as the guarantor or contact document. With no rows, every field
            // and _idCliente keep their previous values.
            if (tlbEditaCiente.getRowCount() > 0) {
                    _idCliente=  tlbEditaCiente.getValueAt(0, 0).toString();
                  txtNroDocumento.setText(tlbEditaCiente.getValueAt(0, 1).toString().trim());
                  txtNombre.setText(tlbEditaCiente.getValueAt(0, 2).toString());
                  txtCodigo.setText(tlbEditaCiente.getValueAt(0, 14).toString().trim());
            }
    }

      private void seleccionarFormulario() {
      
             // The global mode is set to 4 before frmListado is built. Because the dialog is
             // modal, setVisible blocks until it closes, and only then are the static getCodigo
             // and getNombre values copied into the ubigeo fields.
             IdSistema.setOpe(4);
             frmListado v = new frmListado(null, true);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true);
            txtIdUbigeo.setText(frmListado.getCodigo());
            txtDescUbigeo.setText(frmListado.getNombre());   
  }
      
    private void CabecerModel() {
         
          // Replaces the four-column placeholder model from initComponents with three columns.
          // These match the three values, from table columns 1, 2 and 4, that llenarAval and
          // llenarContacto add per row.
          modelData = new ModelClass();
          modelData.addColumn("Ruc/DNI");
          modelData.addColumn("Nombre");
          modelData.addColumn("Telefono");
         
          tblGrid.setModel(modelData);
    }
    //==meter info para editar //
    private void EditarContacto(int index) {
        // index is the grid row. It equals the tlbContac row because the grid was filled in
        // tlbContac order and no sorter is set. Columns 0 to 4 map to code, document, name,
        // address and phone.
        TxtCodigo.setText(   tlbContac.getValueAt(index, 0).toString());
        txtNroDocumento.setText(   tlbContac.getValueAt(index, 1).toString());
        txtNomContacto.setText(   tlbContac.getValueAt(index, 2).toString());
        TxtDireccion.setText(   tlbContac.getValueAt(index, 3).toString());
        txtTelefono.setText(  tlbContac.getValueAt(index, 4).toString());
        // flag 2 makes the next Grabar send this record as operation 2. Hbilitar(false) follows,
        // so the Editar button must be pressed to pass true again.
        flag = 2;
        Hbilitar(false);
    }
    
    private void EditarAval(int index) {
        // Copies the columns of a v_listagarantecliente row into the form by position: 0 code, 1
        // document, 2 name, 3 address, 4 phone, 10 place, 12 txtRpm, 13 txtRpc, 14 mobile, 15
        // income, 16 occupation, 17 job address, 18 job, 19 ubigeo, 20 seniority, 21 charge, 22
        // age, 23 to 29 spouse fields. Every column read must be non-null for toString(), and
        // reordering the view's columns shifts this mapping.
        TxtCodigo.setText(   tlbContac.getValueAt(index, 0).toString());
        txtNroDocumento.setText(   tlbContac.getValueAt(index, 1).toString());
        txtNomContacto.setText(   tlbContac.getValueAt(index, 2).toString());
        TxtDireccion.setText(   tlbContac.getValueAt(index, 3).toString());
        txtTelefono.setText(  tlbContac.getValueAt(index, 4).toString());
         txtIdUbigeo.setText(  tlbContac.getValueAt(index, 19).toString());
          txtLugar.setText(  tlbContac.getValueAt(index, 10).toString());
        txtCelular.setText(  tlbContac.getValueAt(index, 14).toString());
        txtRpm.setText(  tlbContac.getValueAt(index, 12).toString());
        txtRpc.setText(  tlbContac.getValueAt(index, 13).toString());
        txtOcupacion.setText(  tlbContac.getValueAt(index, 16).toString());
        txtTrabajo.setText(  tlbContac.getValueAt(index, 18).toString());
        txtDirTrabajo.setText(  tlbContac.getValueAt(index, 17).toString());
        txtIngMensual.setText(  tlbContac.getValueAt(index, 15).toString());
        this.txtAntiguedad.setText(  tlbContac.getValueAt(index, 20).toString());
        this.txtEdadAval.setText(  tlbContac.getValueAt(index, 22).toString());
         this.txtCargoAval.setText(  tlbContac.getValueAt(index, 21).toString());
        
         this.txtDniConyugue.setText(  tlbContac.getValueAt(index, 23).toString());
         this.txtNomConyuge.setText(  tlbContac.getValueAt(index, 24).toString());
         this.txtTrabConyiugue.setText(  tlbContac.getValueAt(index, 25).toString());
         this.txtAntiguedadConyugue.setText(  tlbContac.getValueAt(index, 29).toString());
         this.txtCargoConyugue.setText(  tlbContac.getValueAt(index, 26).toString());
         this.txtIngMensualConyugue.setText(  tlbContac.getValueAt(index, 27).toString());
         this.txtTlfConyugue.setText(  tlbContac.getValueAt(index, 28).toString());
        
         flag = 2;
         
          // Column 31 holds the housing code, compared without regard to case: P, A or F selects
          // the matching box. Any other value leaves the boxes as they were.
          if (tlbContac.getValueAt(index, 31).toString().equalsIgnoreCase("P")){
             rdbViePropia_Cli.setSelected(true);
         }else if (tlbContac.getValueAt(index, 31).toString().equalsIgnoreCase("A")){
             rdbVieAlquila_Cli.setSelected(true);
         }else if(tlbContac.getValueAt(index, 31).toString().equalsIgnoreCase("F")){
              rdbVieFamiliar_Cli.setSelected(true);
         }
         
        Hbilitar(false);
    }

    private void Hbilitar(boolean std) {
        // The one place where the header panel goes to clsUtilidades.Habilitartxt. true comes from
        // Nuevo and the Editar button; false comes from construction and row loading.
        clsUtilidades.Habilitartxt(pnlCabecera, std);
      
    }
//==============================================================================
//=========LLENAD DE DATOS==============//
    private void llenarAval(String Condicion) {
        // Reads the client's guarantors from the view v_listagarantecliente through
        // LogCliente.ListaGenerica and keeps the full rows in tlbContac for EditarAval. Document,
        // name and phone (columns 1, 2, 4) are then added to the grid. Rows are appended without
        // clearing the grid, so the constructor's single call gives each record one row.
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion + "' order by idcliente");
        idCli.setOp(1);
        tlbContac = logCli.ListaGenerica(idCli, "v_listagarantecliente");
        logCli.closeConnection();

        if (tlbContac.getRowCount() > 0) {
            for (int i = 0; i < tlbContac.getRowCount(); i++) {
                    modelData.addRow(new Object[]{tlbContac.getValueAt(i, 1),
                                    tlbContac.getValueAt(i, 2),
                                    tlbContac.getValueAt(i, 4)});
            }
        }
    }
    
    /**
     * Same as llenarAval, but reads from v_listarcontactocliente; EditarContacto later reads
     * columns 0 to 4 of these rows.
     */
    private void llenarContacto(String Condicion) {
        logCli = new LogCliente();
        idCli = new IdCliente();
        idCli.setCondicion(" WHERE  idcliente= '" + Condicion + "' order by idcliente");
        idCli.setOp(1);
        tlbContac = logCli.ListaGenerica(idCli, "v_listarcontactocliente");
        logCli.closeConnection();

        if (tlbContac.getRowCount() > 0) {
            for (int i = 0; i < tlbContac.getRowCount(); i++) {
                    modelData.addRow(new Object[]{tlbContac.getValueAt(i, 1),
                                    tlbContac.getValueAt(i, 2),
                                    tlbContac.getValueAt(i, 4)});
            }
        }
    }
 
     private void CargarUbigeo() {
        // Acts only on non-empty text. It queries districts matching the typed id and opens the
        // picker when no row matches. A matching id leaves both ubigeo fields untouched, so
        // txtDescUbigeo is not updated here.
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        if (txtIdUbigeo.getText().length() > 0) {

            // se duplican las comillas simples del texto ingresado para no romper la condicion SQL
            idProv.setCondicion(" WHERE iddistrito=  '" + txtIdUbigeo.getText().replace("'", "''") + "' order by iddistrito");
            idProv.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            if (tableListado.getRowCount() == 0) {
                seleccionarFormulario();
            }
        } 
    }
      private void limpiar() {
       // Only pnlCabecera is passed, so the spouse fields on jPanel4 are not part of this call.
       // Income is then set to "0.00", which GuardarAval parses as 0.0.
       clsUtilidades.limpiartxt(pnlCabecera);
        this.txtIngMensual.setText("0.00");
        
    }
    
 
   /**
    * Builds two tabs. Garante holds the header form on pnlCabecera above the record grid; Conyugue
    * holds the spouse fields on jPanel4. Both panels use null layouts with absolute bounds, so
    * moving a field means changing its setBounds numbers.
    */
   @SuppressWarnings("unchecked")
  
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNroDocumento = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        txtTelefono = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNomContacto = new javax.swing.JTextField();
        txtCodigo = new javax.swing.JLabel();
        txtNombre = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtCelular = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtRpm = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtRpc = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtLugar = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtTrabajo = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtOcupacion = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        txtDirTrabajo = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        txtIngMensual = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        txtEdadAval = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        txtAntiguedad = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        txtCargoAval = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        cmboEstadoCivil = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        rdbViePropia_Cli = new javax.swing.JCheckBox();
        rdbVieAlquila_Cli = new javax.swing.JCheckBox();
        rdbVieFamiliar_Cli = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        txtDniConyugue = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        txtNomConyuge = new javax.swing.JTextField();
        txtTrabConyiugue = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        txtAntiguedadConyugue = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        txtCargoConyugue = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        txtIngMensualConyugue = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        txtTlfConyugue = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(460, 381));
        setPreferredSize(new java.awt.Dimension(900, 600));

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(310, 30));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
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
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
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
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 250));
        jPanel2.setLayout(new java.awt.BorderLayout());

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.setPreferredSize(new java.awt.Dimension(456, 230));
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        jLabel2.setText("R.U.C  :  ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(220, 5, 50, 22);

        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(290, 5, 140, 22);

        // Not editable and disabled. Only EditarAval and EditarContacto write this field, and both
        // save methods read it back.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        // manejador is already set here: field initializers run before the constructor body,
        // although its declaration sits at the end of the class.
        TxtCodigo.addKeyListener(manejador);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Cliente :");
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

        ChkEstado.setSelected(true);
        ChkEstado.setText("Estado ");
        pnlCabecera.add(ChkEstado);
        ChkEstado.setBounds(500, 220, 90, 20);

        jLabel7.setText("Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(5, 120, 90, 22);

        txtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTelefono);
        txtTelefono.setBounds(100, 120, 140, 22);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(5, 50, 60, 22);

        txtNomContacto.setToolTipText("");
        pnlCabecera.add(txtNomContacto);
        txtNomContacto.setBounds(100, 50, 580, 20);

        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCodigo);
        txtCodigo.setBounds(100, 28, 90, 22);

        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(190, 28, 490, 22);

        jLabel8.setText("Ubigeo :");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(5, 72, 80, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        // Handles F1 and Enter. Teclas is attached to this field as well, so Enter also moves the
        // focus.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 72, 70, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(170, 72, 510, 22);

        jLabel9.setHorizontalAlignment(4);
        jLabel9.setText("Celular :");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(240, 120, 80, 22);

        txtCelular.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCelular);
        txtCelular.setBounds(340, 120, 90, 22);

        jLabel10.setText("RPM :");
        pnlCabecera.add(jLabel10);
        jLabel10.setBounds(430, 120, 40, 22);

        txtRpm.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtRpm);
        txtRpm.setBounds(480, 120, 130, 22);

        jLabel11.setText("RPC :");
        pnlCabecera.add(jLabel11);
        jLabel11.setBounds(5, 143, 90, 22);

        txtRpc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtRpc);
        txtRpc.setBounds(100, 143, 140, 22);

        jLabel12.setText("Lugar :");
        pnlCabecera.add(jLabel12);
        jLabel12.setBounds(430, 96, 50, 22);

        txtLugar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtLugar);
        txtLugar.setBounds(480, 96, 200, 22);

        jLabel13.setText("Trab.Actual :");
        pnlCabecera.add(jLabel13);
        jLabel13.setBounds(5, 166, 90, 22);

        txtTrabajo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTrabajo);
        txtTrabajo.setBounds(100, 166, 140, 22);

        jLabel14.setHorizontalAlignment(4);
        jLabel14.setText("Ocupacuión :");
        pnlCabecera.add(jLabel14);
        jLabel14.setBounds(240, 143, 80, 22);

        txtOcupacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtOcupacion);
        txtOcupacion.setBounds(340, 143, 330, 22);

        jLabel15.setHorizontalAlignment(4);
        jLabel15.setText("Dir.Trabajo :");
        pnlCabecera.add(jLabel15);
        jLabel15.setBounds(240, 166, 80, 22);

        txtDirTrabajo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDirTrabajo);
        txtDirTrabajo.setBounds(340, 166, 330, 22);

        jLabel16.setText("Ing.Mensual :");
        pnlCabecera.add(jLabel16);
        jLabel16.setBounds(5, 190, 90, 22);

        txtIngMensual.setHorizontalAlignment(4);
        txtIngMensual.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtIngMensual);
        txtIngMensual.setBounds(100, 190, 140, 22);

        jLabel17.setText("Antiguedad :");
        pnlCabecera.add(jLabel17);
        jLabel17.setBounds(260, 190, 80, 22);
        pnlCabecera.add(txtEdadAval);
        txtEdadAval.setBounds(480, 190, 140, 22);

        jLabel18.setText("Edad :");
        pnlCabecera.add(jLabel18);
        jLabel18.setBounds(431, 190, 40, 22);
        pnlCabecera.add(txtAntiguedad);
        txtAntiguedad.setBounds(340, 190, 70, 22);

        jLabel19.setText("Cargo :");
        pnlCabecera.add(jLabel19);
        jLabel19.setBounds(5, 214, 90, 22);

        txtCargoAval.setHorizontalAlignment(4);
        txtCargoAval.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCargoAval);
        txtCargoAval.setBounds(100, 214, 140, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel27.setText("Estado civil :");
        pnlCabecera.add(jLabel27);
        jLabel27.setBounds(240, 214, 80, 22);

        // GuardarAval saves these exact strings. Loading a row does not set the combo back.
        cmboEstadoCivil.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "SOLTERO", "CASADO", "DIVOCIADO", "CONVIVIENTE" }));
        pnlCabecera.add(cmboEstadoCivil);
        cmboEstadoCivil.setBounds(340, 214, 140, 22);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("VIVIENDA"));
        jPanel5.setLayout(null);

        // One ButtonGroup over the three check boxes lets at most one be selected, which is what
        // lets GuardarAval pick a single one of P, A and F.
        buttonGroup1.add(rdbViePropia_Cli);
        rdbViePropia_Cli.setText("PROPIA");
        jPanel5.add(rdbViePropia_Cli);
        rdbViePropia_Cli.setBounds(20, 25, 110, 23);

        buttonGroup1.add(rdbVieAlquila_Cli);
        rdbVieAlquila_Cli.setText("ALQUILADA");
        jPanel5.add(rdbVieAlquila_Cli);
        rdbVieAlquila_Cli.setBounds(20, 60, 110, 23);

        buttonGroup1.add(rdbVieFamiliar_Cli);
        rdbVieFamiliar_Cli.setText("FAMILLAR");
        jPanel5.add(rdbVieFamiliar_Cli);
        rdbVieFamiliar_Cli.setBounds(20, 100, 90, 23);

        pnlCabecera.add(jPanel5);
        jPanel5.setBounds(690, 30, 150, 170);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(23, 250));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(null);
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
        btnBuscar.setBorder(null);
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

        // Placeholder model; CabecerModel replaces it in the working constructor.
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
        // The row is loaded into the form on mousePressed; the mouseClicked handler does no work.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel1, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Garante", jPanel3);

        jPanel4.setLayout(null);

        jPanel4.add(txtDniConyugue);
        txtDniConyugue.setBounds(120, 20, 90, 26);

        jLabel20.setText("N° D.N.I :");
        jPanel4.add(jLabel20);
        jLabel20.setBounds(5, 20, 100, 26);

        jLabel21.setText("Apellido/Nombres :");
        jPanel4.add(jLabel21);
        jLabel21.setBounds(5, 50, 100, 26);

        jPanel4.add(txtNomConyuge);
        txtNomConyuge.setBounds(120, 50, 500, 26);

        jPanel4.add(txtTrabConyiugue);
        txtTrabConyiugue.setBounds(120, 80, 500, 26);

        jLabel22.setText("Trabajo Actual :");
        jPanel4.add(jLabel22);
        jLabel22.setBounds(5, 80, 100, 26);

        jLabel23.setText("Antiguedad :");
        jPanel4.add(jLabel23);
        jLabel23.setBounds(5, 110, 100, 26);

        jPanel4.add(txtAntiguedadConyugue);
        txtAntiguedadConyugue.setBounds(120, 110, 110, 26);

        jLabel24.setHorizontalAlignment(4);
        jLabel24.setText("Cargo :");
        jPanel4.add(jLabel24);
        jLabel24.setBounds(260, 110, 70, 26);

        txtCargoConyugue.setHorizontalAlignment(4);
        jPanel4.add(txtCargoConyugue);
        txtCargoConyugue.setBounds(340, 110, 280, 26);

        jLabel25.setText("Ingreso Mensual :");
        jPanel4.add(jLabel25);
        jLabel25.setBounds(5, 140, 100, 26);

        jPanel4.add(txtIngMensualConyugue);
        txtIngMensualConyugue.setBounds(120, 140, 110, 26);

        jLabel26.setHorizontalAlignment(4);
        jLabel26.setText("Telefono :");
        jPanel4.add(jLabel26);
        jLabel26.setBounds(250, 140, 80, 26);

        jPanel4.add(txtTlfConyugue);
        txtTlfConyugue.setBounds(340, 140, 130, 26);

        jTabbedPane1.addTab("Conyugue", jPanel4);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        pack();
    }

 
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {                                          
       // Only passes true to Hbilitar. flag keeps its value, so editing after a row press still
       // saves as 2, and after Nuevo as 1.
       Hbilitar(true);
    }                                         

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
       
    }                                         

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {                                     
      if (evt.getClickCount() == 2) {
           
        }
    }                                    

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {                                   
       
         
    }                                  

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
      
         // flag is set to 1 before clearing, so the next Grabar sends operation 1.
         flag = 1;
         limpiar();
         Hbilitar(true);
    }                                        

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {                                        
       
    }                                       

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
      System.err.println("111111111111111111");
          // The switch uses op_ini, the value captured at construction; values other than 1 and 2
          // skip saving.
          if (validar()) {
              System.err.println("qqqqqqqqqqqq---"+IdSistema.getOpe());
               
              switch(op_ini){
                   case 1:GuardarAval();
                        break;
                   case 2:GuardarContacto();
                        break;
              }
               
           
          }
    }                                          

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
      // Hides the dialog and then releases it; with DISPOSE_ON_CLOSE, closing the window does the
      // same.
      setVisible(false);
      dispose();
    }                                        

    private void txtNroDocumentoKeyTyped(java.awt.event.KeyEvent evt) {                                         
         // Consumes the typed key once the field already holds 11 characters, e.g. an 11-digit
         // RUC, so a 12th key is dropped. Text set from code, as in Editar, is not capped by this.
         if (txtNroDocumento.getText().length()== 11 ) {
           evt.consume();
        }
    }                                        

    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {                                      
         // Same cap for the address, at 100 characters.
         if (TxtDireccion.getText().length()== 100 ) {
           evt.consume();
        }
    }                                     

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {                                     
          
       // Loads the selected grid row into the form; op_ini decides which loader runs.
       switch(op_ini){
        case 1:EditarAval(tblGrid.getSelectedRow());
            break;
         case 2:EditarContacto(tblGrid.getSelectedRow());
            break;
       }
    }                                    

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {                                                   
        
    }                                                  

    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {                                       
         // F1 always opens the picker. Enter checks the typed id only when the field is non-empty,
         // and an unknown id then opens the picker.
         if (evt.getKeyCode() == evt.VK_F1) {
            seleccionarFormulario();
        } else  if (txtIdUbigeo.getText().length() > 0) if (evt.getKeyCode() == evt.VK_ENTER){
             CargarUbigeo();
        }
    }                                      

  
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
       
        // Stand-alone launch through the two-argument constructor, so no client is loaded and
        // op_ini stays 0. Closing the dialog ends the JVM through System.exit.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmContactoGarante dialog = new frmContactoGarante(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private javax.swing.JCheckBox ChkEstado;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox<String> cmboEstadoCivil;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JCheckBox rdbVieAlquila_Cli;
    private javax.swing.JCheckBox rdbVieFamiliar_Cli;
    private javax.swing.JCheckBox rdbViePropia_Cli;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtAntiguedad;
    private javax.swing.JTextField txtAntiguedadConyugue;
    private javax.swing.JTextField txtCargoAval;
    private javax.swing.JTextField txtCargoConyugue;
    private javax.swing.JTextField txtCelular;
    private javax.swing.JLabel txtCodigo;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtDirTrabajo;
    private javax.swing.JTextField txtDniConyugue;
    private javax.swing.JTextField txtEdadAval;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtIngMensual;
    private javax.swing.JTextField txtIngMensualConyugue;
    private javax.swing.JTextField txtLugar;
    private javax.swing.JTextField txtNomContacto;
    private javax.swing.JTextField txtNomConyuge;
    private javax.swing.JLabel txtNombre;
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtOcupacion;
    private javax.swing.JTextField txtRpc;
    private javax.swing.JTextField txtRpm;
    private javax.swing.JTextField txtTelefono;
    private javax.swing.JTextField txtTlfConyugue;
    private javax.swing.JTextField txtTrabConyiugue;
    private javax.swing.JTextField txtTrabajo;
    // End of variables declaration                   
    ManejadorTecla manejador = new ManejadorTecla();
}
