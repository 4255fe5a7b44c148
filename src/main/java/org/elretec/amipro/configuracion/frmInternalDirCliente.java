/*
 * Maintains the delivery addresses of one customer inside an internal window. The user picks a
 * customer by typing a document number or reference code, or through a listing window. The
 * customer's addresses are then loaded into a grid, and the grid reloads on every edit of the
 * search box. Clicking a grid row copies that address into the header panel. From there it can be
 * edited, or the panel can be reset for a new address, and Guardar sends it through LogCliente.
 * State shared across handlers: flag chooses insert (0) or update (1), idCodgigo_cli holds the
 * chosen customer id, and tblDireccion holds result rows kept row-for-row with the grid.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogZona;

import java.awt.Component;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmInternalDirCliente extends javax.swing.JInternalFrame {
    /**
     * Save mode read by GuardarDireccion: 0 (the default, also set by Nuevo) inserts, 1 (set by
     * Editar when a row is loaded) updates.
     */
    private int flag;

    ListTableModel Zona;
    ComboBoxDataModel cboZona;
    LogZona objZona;
    IdZona IdZna;
    ModelClass modelCliente;
    /**
     * Grid model built once by CabeceraDirecion and emptied and refilled by each ListarDireccion
     * call; it must exist before the first listing.
     */
    ModelClass modelDir;
    ListTableModel Ruta;
    ComboBoxDataModel cboRuta;
    LogRuta objRuta;
    IdRuta IdRut;
    /**
     * Never assigned in this class, so it stays 0 and stands in for the customer id until one is
     * chosen; String.valueOf gives "0".
     */
    int _idCliente ;
    IdCliente idCli ;
    LogCliente logCli;
    ListTableModel Cliente;
    ListTableModel tlbEditaCiente;
    ListTableModel tlbContac;
    ListTableModel tblAval;
    ListTableModel tblLinea;
    /**
     * Raw result of the last address query; grid row i comes from row i of this table, and Editar
     * relies on that to read hidden columns such as 3, 5 and 7.
     */
    ListTableModel tblDireccion;
    
    
    private String idDirCliente;
    /**
     * Internal id of the chosen customer (column 0 of the customer query or entry 0 of the listing
     * result), used as the idcliente filter and sent on save; stays null until a customer is
     * picked.
     */
    private String idCodgigo_cli;

    /**
     * Order matters: widgets must exist before the combo models are set, zones load before routes
     * because the route query reads the selected zone, and the grid columns are built before the
     * first listing adds rows.
     */
    public frmInternalDirCliente() {
        initComponents();
        cargarZona();
        cargarRuta();
        CabeceraDirecion();       
         // With no customer chosen yet this lists addresses whose idcliente is '0', filtered by
         // the (empty) search text, so the grid normally starts empty.
         ListarDireccion(String.valueOf(_idCliente),TxtFiltrar.getText());
          // The form opens read-only; fields become editable only through Nuevo or Editar, and
          // Guardar stays disabled until then.
          clsUtilidades.Habilitartxt(pnlCabecera, false);
          btnAceptar.setEnabled(false);
          btnEditar.setEnabled(false);
        // para mover con las teclas sobre las entradas de escucha
        Component componentes[] = pnlCabecera.getComponents();
        // Adds arrow/Enter focus navigation to every direct child of the header panel; Teclas
        // decides the target from the event source, so children it does not name ignore the keys.
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        
        // Makes the search box re-run the address query on each insert or removal of text.
        setJTexFieldChanged_Generico(TxtFiltrar);
        
        
    }
    
    /**
     * Resets the header panel after a successful save so the next entry starts empty;
     * idCodgigo_cli is left untouched.
     */
    private void Limpiar()
    {
        clsUtilidades.limpiartxt(pnlCabecera);
        
    }
    /**
     * Rebuilds the route combo for the zone currently selected in cboZona, opening and closing a
     * LogRuta connection per call; it runs at startup and on every zone change.
     */
    private void cargarRuta(){
        try {
            objRuta = new LogRuta();
            IdRut = new IdRuta();
            // Example: zone value O'Neil becomes WHERE idzona = 'O''Neil' order by idruta,
            // doubling the quote so it stays inside the SQL string literal.
            IdRut.setCondicion(" WHERE idzona = '"   +
                                    String.valueOf(cboZona.getSelectedValue()).replace("'", "''") +    "' order by idruta");
            IdRut.setOp(1);            
            Ruta =objRuta.Seleccionar(IdRut);
            cboRuta = new ComboBoxDataModel();
            cboRuta.CargarDatosProcedure(1, 0, Ruta);
            cmbRuta.setModel(cboRuta);                    
            objRuta.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Loads every zone (empty condition, so no WHERE clause) into a new combo model and sets it on
     * cmbZona; cargarRuta depends on this model being in place.
     */
    private void cargarZona(){
        try {
            objZona = new LogZona();
            IdZna = new IdZona();
            IdZna.setCondicion("");
            IdZna.setOp(1);
            Zona =objZona.Seleccionar(IdZna);
            cboZona = new ComboBoxDataModel();
            cboZona.CargarDatosProcedure(1, 0, Zona);
            cmbZona.setModel(cboZona);
            objZona.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmInternalDirCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Enter-key check of the typed ubigeo: if no district matches the code, the ubigeo listing is
     * opened to choose one; on a match the fields are left as typed, unlike the one-argument
     * overload that also fills the description.
     */
    private void  CargarUbigeo(){
        IdProvincia idProv=new IdProvincia();
        LogProvincia clsProv =new LogProvincia();
        if(txtIdUbigeo.getText().length()>0){
            // Example: typing 150101 gives WHERE iddistrito= '150101' order by iddistrito.
            idProv.setCondicion(" WHERE iddistrito=  '" +
                txtIdUbigeo.getText().replace("'", "''")+   "' order by iddistrito");
           idProv.setOp(1);
            org.amipro.TableModel.ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            if (tableListado.getRowCount() == 0) {
                seleccionarFormulario();
            } 
        }
        
        
    }
    
    /**
     * Opens the ubigeo listing and copies its chosen code and name into the ubigeo fields. The
     * static IdSistema operation is set first, and the results come from static getters on
     * frmListado, which are read right after setVisible returns.
     */
    private void seleccionarFormulario() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
    }
    /**
     * Opens the customer listing and, when all five result entries are filled, loads that customer
     * into the header and lists their addresses; if any entry is null nothing changes.
     */
    private void seleccionarCliente() {
      
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        
         // Entry 1 is checked but not used below; a listing closed without choosing a customer is
         // expected to leave nulls here, which skips the update.
         if(org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[0]!=null && org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[1]!=null &&
            org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[2]!=null && org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[3]!=null &&
            org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[4]!=null) {                    
        // Entry 0 is the internal id kept for queries and saves; entries 2, 3 and 4 fill the code
        // field, the name label and the document number.
        idCodgigo_cli=org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[0].toString();
        txtCodigo.setText( org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[2].toString());
        txtNombre.setText(org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[3].toString());
        txtNroDocumento.setText(org.elretec.amipro.ventas.frmListadoClientes.getDataInf()[4].toString());
        
         // Address list reloads for the new customer with the current search text still applied.
         ListarDireccion(idCodgigo_cli,TxtFiltrar.getText());
         
         }
                    
    }
   
    /**
     * Replaces the placeholder grid model with the eight address columns; widths sum to
     * 30+200+150*5+50 = 1030 pixels, wider than the 640-pixel window.
     */
    private void CabeceraDirecion()
    {        
        modelDir = new ModelClass();
        modelDir.addColumn("Item");
        modelDir.addColumn("Dirección");         
        modelDir.addColumn("Ruta");
        modelDir.addColumn("Zona");
        modelDir.addColumn("Distrito");
        modelDir.addColumn("Provincia");
        modelDir.addColumn("Departamento");
        modelDir.addColumn("Estado");
        
        tblGridDireccion.setModel(modelDir);
        // Auto-resize is off so these widths are kept; the scroll pane always shows a horizontal
        // bar to reach the wider columns.
        tblGridDireccion.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);       
        tblGridDireccion.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDireccion.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGridDireccion.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(3).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(4).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(5).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(6).setPreferredWidth(150);
        tblGridDireccion.getColumnModel().getColumn(7).setPreferredWidth(50);
      
    }
     /**
      * Queries the addresses of customer Condicion whose text contains Filtro and refills the
      * grid, one grid row per result row in the same order.
      */
     private void ListarDireccion(String Condicion,String Filtro)
    {        
        idCli = new IdCliente();
        logCli= new LogCliente();      
                
       // Any non-empty id takes the filtered branch, including "0" and "null"; only an empty
       // string lists every address unfiltered.
       if(Condicion.length()>0){
        // Example: id 25 and filter av gives WHERE idcliente ='25' and direccion ILIKE '%av%'order
        // by iddircliente; ILIKE makes the match case-insensitive in PostgreSQL, and an empty
        // filter ('%%') matches all rows.
        idCli.setCondicion(" WHERE idcliente  ='" + Condicion.replace("'", "''")+   "' and direccion ILIKE '%" +Filtro.replace("'", "''") +   "%'order by iddircliente");
        idCli.setOp(1);
        tblDireccion= logCli.ListarDirecionCliente(idCli);        
        }else{
                // Without a customer id the search text is ignored and all addresses are listed.
                idCli.setCondicion(" order by iddircliente");
                idCli.setOp(1);              
                tblDireccion= logCli.ListarDirecionCliente(idCli);                
        }        
       
       // Grid rows are cleared before the refill so repeated searches do not pile up rows.
       clsUtilidades.limpiarDatos(tblGridDireccion, modelDir);
       for (int i = 0; i < tblDireccion.getRowCount(); i++) { 
           
               String Std = "";
               if (tblDireccion.getValueAt(i,6).toString().equals("A")) {
                   Std = "Activo";
               } else {
                   Std = "Inactivo";
               }
           // Grid columns take result columns 1, 2, 4, 6, 8, 10, 12 and 13 in order; the odd
           // columns 3, 5 and 7 are read only by Editar. Each value is trimmed, and a null cell
           // would throw here.
           modelDir.addRow(new Object[]{ 
                      tblDireccion.getValueAt(i,1).toString().trim(),
                      tblDireccion.getValueAt(i,2).toString().trim(),
                      tblDireccion.getValueAt(i,4).toString().trim(),
                      tblDireccion.getValueAt(i,6).toString().trim(),
                      tblDireccion.getValueAt(i,8).toString().trim(),
                      tblDireccion.getValueAt(i,10).toString().trim(),
                      tblDireccion.getValueAt(i,12).toString().trim(),
                      tblDireccion.getValueAt(i,13).toString().trim()});
      }
     
    }
    /**
     * Looks up a ubigeo code taken from a loaded address: on a match the code and description
     * (result columns 0 and 3) fill the ubigeo fields, and with no match the ubigeo listing opens.
     * An empty code does nothing.
     */
    private void CargarUbigeo(String Filtro){
        IdProvincia idProv=new IdProvincia();
        LogProvincia clsProv =new LogProvincia();        
        
        if(Filtro.length()>0){
            idProv.setCondicion(" WHERE iddistrito=  '" +
               Filtro.replace("'", "''")+   "' order by iddistrito");
            idProv.setOp(1);
            org.amipro.TableModel.ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            System.out.println("111"+tableListado.getRowCount());
            if (tableListado.getRowCount() == 0) {
                seleccionarFormulario();
            } else{
                System.out.println("111");
                txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
            }
        }
    }
    /**
     * Copies the selected grid row into the header panel and switches to update mode; callers set
     * the panel read-only afterwards, so editing needs the Editar button.
     */
    private void Editar()
    {
        // The view row is used directly as an index into tblDireccion; this works because
        // ListarDireccion adds grid rows in result order and no sorting is set on the grid.
        int row = tblGridDireccion.getSelectedRow();
        // TxtCodigo holds the address item id (result column 1), later sent as IdDirCliente to
        // pick the row to update.
        TxtCodigo.setText(tblDireccion.getValueAt(row,1).toString());
        TxtDireccion.setText(tblDireccion.getValueAt(row,2).toString());
        // Zone (column 5) is set before route (column 3) because a zone change that fires
        // cmbZona's action rebuilds cboRuta through cargarRuta, which would drop a route chosen
        // earlier.
        cboZona.setSelectedValue(tblDireccion.getValueAt(row,5).toString());
        cboRuta.setSelectedValue(tblDireccion.getValueAt(row,3).toString());
        // Column 13 holds the state letter; only "A" checks the box.
        if(tblDireccion.getValueAt(row,13).equals("A")){
            chkEstado.setSelected(true);
        } else {
            chkEstado.setSelected(false);
        }
        
    
        // Column 7 is the district code; this fills the ubigeo code and description or opens the
        // listing if the code is unknown.
        CargarUbigeo(tblDireccion.getValueAt(row,7).toString());     
        
        // Marks the form so the next save updates this address instead of inserting one.
        flag = 1;
    }
     
    /*
     * Filtrar Cliente
     */
    private void FiltrarCliente(String Condicion){
         // Loads the first customer matching the given WHERE clause into the header and lists
         // their addresses; with no match the customer listing opens instead.
         idCli = new IdCliente();
         logCli= new LogCliente();
         //Cargar Cliente
         idCli.setCondicion(" WHERE " +Condicion+   " order by idcliente");
         idCli.setOp(1);
         ListTableModel tflFiltradoCliente =logCli.ListarCliente(idCli);
         
         if(tflFiltradoCliente.getRowCount()>0){
            // Result columns: 0 internal id, 1 name, 2 document number, 4 reference code.
            txtCodigo.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            txtNombre.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();
            txtNroDocumento.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            ListarDireccion(idCodgigo_cli,TxtFiltrar.getText());            
         }else{
             seleccionarCliente();
         }
    }
    /**
     * True only when the customer code, ubigeo code and address text are all non-blank, checked in
     * that order; on false nothing is shown and the save is skipped.
     */
    private boolean Validar(){
        boolean res = false;
       if (clsUtilidades.isNotBlank(txtCodigo) == false) {
           res = false;
       } else if (clsUtilidades.isNotBlank(txtIdUbigeo) == false) {
           res = false;
       }   else if (clsUtilidades.isNotBlank(TxtDireccion) == false) {
           res = false;
       } else {
           res = true;
        }
        return res;
    }
    /**
     * Builds the address record from the header fields and sends it through LogCliente with the
     * route in a separate IdRuta; on success the grid reloads and the panel is reset, otherwise
     * the returned message is shown.
     */
    private void GuardarDireccion(){
        idCli=new IdCliente();
        IdRut=new IdRuta();
        logCli=new LogCliente();
        //insertar
        if (flag == 0) {
            // Operation 1 inserts and 2 updates; flag comes from Nuevo (0) or from loading a row
            // in Editar (1).
            idCli.setOp(1);
        } else {
            //Actualizar
            idCli.setOp(2);
            
        }
        // The customer comes from idCodgigo_cli, not from the text field, so a new address goes to
        // the customer last loaded.
        idCli.setIdcliente(idCodgigo_cli);
        idCli.setIdDirCliente(TxtCodigo.getText());
        // The route code is the selected value of the route combo model; an empty route list would
        // make this throw.
        IdRut.setCodigo(cboRuta.getSelectedValue().toString());
        idCli.setDireccion(TxtDireccion.getText());
        // Checked box saves state "A", unchecked saves "I", matching the "A" test in Editar.
        if(chkEstado.isSelected()){
            idCli.setEstado("A");
        }else{
            idCli.setEstado("I");
        }
        
         // The call fills idCli's return code and returns a message; success is judged from
         // getOpRet, not from the message.
         String msj=logCli.RegistrardirClient(idCli,IdRut);
         if (idCli.getOpRet() == 1) {            
            ListarDireccion(String.valueOf(idCodgigo_cli),TxtFiltrar.getText());   
            // Notifies listeners of the raw result table after the grid itself was refilled by
            // ListarDireccion.
            tblDireccion.fireTableDataChanged() ;            
            Limpiar();
        } else {
            // Any return code other than 1 is treated as failure and the form keeps its contents
            // for another try.
            MessageBox.Show(msj,"Codigo de Informacion : " + msj);
        }
    }
    /*
     * Teclas con Tap y flecha
     */
    private void Teclas(java.awt.event.KeyEvent evt) {
        // down enter y abajo
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            // Key codes 10 and 40 are Enter and Down arrow: they walk the header fields in order,
            // document number, customer code, ubigeo, zone, with Direccion leading to the state
            // box and the state box back to the code.
            if (evt.getSource() == txtNroDocumento) {
                txtCodigo.requestFocus();
            }
            if (evt.getSource() == txtCodigo) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                cmbZona.requestFocus();
            }
            if (evt.getSource() == TxtDireccion) {
                chkEstado.requestFocus();
            }
            if (evt.getSource() == chkEstado) {
                txtCodigo.requestFocus();
            }
            
        }      
        // ELEMENTOS ENTER DERECHA
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) {
            // Enter (10) or Right arrow (39) moves across the zone and route combos and on to the
            // address; since each test checks a different source, Enter triggers at most one move
            // across both groups.
            if (evt.getSource() == cmbZona) {
                cmbRuta.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {
                TxtDireccion.requestFocus();
            }
            
        }
        // Flecha arriba
        if (evt.getKeyCode() == 38) {
            // Code 38 is the Up arrow, moving back through the same fields; for txtCodigo both
            // checks below match and the later focus request, the state box, is the one issued
            // last.
            if (evt.getSource() == txtCodigo) {
                txtNroDocumento.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo) {
                txtCodigo.requestFocus();
            }
            if (evt.getSource() == TxtDireccion) {
                cmbRuta.requestFocus();
            }
            if (evt.getSource() == chkEstado) {
                TxtDireccion.requestFocus();
            }
            if (evt.getSource() == txtCodigo) {
                chkEstado.requestFocus();
            }            
        }
        // Flecha  izquierda
        if (evt.getKeyCode() == 37) {
            // Code 37 is the Left arrow, moving from route to zone and from zone back to ubigeo.
            if (evt.getSource() == cmbZona) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {
                cmbZona.requestFocus();
            }
        }
    }
    /*** 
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
        tblGridDireccion = new javax.swing.JTable();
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
        txtNroDocumento = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        cmbZona = new javax.swing.JComboBox();
        cmbRuta = new javax.swing.JComboBox();
        jLabel16 = new javax.swing.JLabel();
        chkEstado = new javax.swing.JCheckBox();
        txtNombre = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("INGRESO DE DIRECCIONES DE CLIENTES");
        // Preferred size is 640 by 480; pack at the end sizes the frame from it.
        setPreferredSize(new java.awt.Dimension(640, 480));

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

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(19, 200));

        // Placeholder model; CabeceraDirecion replaces it with the eight address columns right
        // after construction.
        tblGridDireccion.setModel(new javax.swing.table.DefaultTableModel(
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
        // Both press and click are handled: press loads a row on every click, and a double click
        // loads it again.
        tblGridDireccion.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDireccionMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridDireccionMousePressed(evt);
            }
        });
        tblGridDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridDireccionKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDireccion);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Upper area (toolbar plus header panel) gets a fixed 210-pixel height; the grid below
        // takes the rest of the window.
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 210));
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
        btnAceptar.setText("Guardar");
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
        // Absolute layout: each header field is placed by setBounds, so moving or adding a field
        // means editing its coordinates by hand.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(6, 5, 90, 22);

        jLabel2.setText("R.U.C  :  ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(270, 5, 70, 22);

        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(350, 5, 140, 22);

        // Not editable: the address item id is only filled from a loaded row and sent on update;
        // for inserts it keeps whatever the panel reset left.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Cliente :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(6, 28, 90, 22);

        jLabel6.setText("Direccion : ");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(6, 98, 90, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtDireccionActionPerformed(evt);
            }
        });
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDireccion);
        TxtDireccion.setBounds(100, 98, 500, 22);

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel7.setText("Ubigeo :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(6, 50, 80, 22);

        // Input method events reach only an empty handler; ubigeo lookups are driven by the key
        // listener below.
        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 50, 60, 22);

        // Description is display-only and filled by the ubigeo lookups.
        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(160, 50, 440, 22);

        jLabel15.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel15.setText("Zona :");
        pnlCabecera.add(jLabel15);
        jLabel15.setBounds(6, 73, 70, 22);

        // Placeholder items; cargarZona and cargarRuta replace both combo models before the form
        // is shown.
        cmbZona.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbZona);
        cmbZona.setBounds(100, 73, 220, 22);

        cmbRuta.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbRuta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbRutaActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbRuta);
        cmbRuta.setBounds(420, 73, 180, 22);

        jLabel16.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Ruta :");
        pnlCabecera.add(jLabel16);
        jLabel16.setBounds(350, 73, 60, 22);

        chkEstado.setText("Estado :");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(101, 150, 70, 20);

        // Declared as a label although named like a text field, so the customer name is
        // display-only.
        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(210, 27, 390, 22);

        // Customer lookups start from this field: F1 opens the listing and Enter searches by the
        // typed text.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtCodigo);
        txtCodigo.setBounds(100, 27, 110, 22);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Unlocks the header panel and Guardar for the row already loaded; flag keeps the value set by
     * Editar, so the save updates.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
       clsUtilidades.Habilitartxt(pnlCabecera, true);
       btnAceptar.setEnabled(true);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
       
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * A double click loads the row again and keeps the panel read-only, as a single press already
     * does.
     */
    private void tblGridDireccionMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDireccionMouseClicked
        if (evt.getClickCount() == 2) {
            Editar();
            clsUtilidades.Habilitartxt(pnlCabecera,false);
            btnAceptar.setEnabled(false);
        }
    }//GEN-LAST:event_tblGridDireccionMouseClicked

    /**
     * Every press on the grid loads the row under the selection and enables Editar; the panel
     * stays locked until Editar is pressed.
     */
    private void tblGridDireccionMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDireccionMousePressed
         Editar();
         clsUtilidades.Habilitartxt(pnlCabecera,false);  
         btnAceptar.setEnabled(false);
         btnEditar.setEnabled(true);
    }//GEN-LAST:event_tblGridDireccionMousePressed

    private void tblGridDireccionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDireccionKeyPressed
       
    }//GEN-LAST:event_tblGridDireccionKeyPressed

    /**
     * Switches to insert mode with an empty, editable header panel; the customer chosen earlier
     * stays in idCodgigo_cli and receives the new address.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        flag = 0;
        clsUtilidades.limpiartxt(pnlCabecera);
        clsUtilidades.Habilitartxt(pnlCabecera,true);  
        btnAceptar.setEnabled(true);
        btnEditar.setEnabled(false);
        btnAceptar.setEnabled(true);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked
                
                
    }//GEN-LAST:event_btnAceptarMouseClicked

    /**
     * Saves only when Validar passes; otherwise the click has no visible effect.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        if(Validar())GuardarDireccion();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Only hides the window; its fields and loaded data stay in memory.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
       setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Typed characters are dropped once the document number holds 11 characters.
     */
    private void txtNroDocumentoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocumentoKeyTyped
        if(txtNroDocumento.getText().length()==11) evt.consume();
    }//GEN-LAST:event_txtNroDocumentoKeyTyped

    private void TxtDireccionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TxtDireccionActionPerformed
        
    }//GEN-LAST:event_TxtDireccionActionPerformed

    /**
     * Typed characters are dropped once the address reaches 100 characters.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
        if(TxtDireccion.getText().length()==100) evt.consume(); 
    }//GEN-LAST:event_TxtDireccionKeyTyped

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_txtIdUbigeoInputMethodTextChanged
        
    }//GEN-LAST:event_txtIdUbigeoInputMethodTextChanged

    /**
     * F1 (code 112) always opens the ubigeo listing; Enter (10) with a non-empty code checks it
     * through CargarUbigeo.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
         if(evt.getKeyCode() == 112){
                seleccionarFormulario();
            }else if(txtIdUbigeo.getText().length()>0){
                 if (evt.getKeyCode() == 10) CargarUbigeo();
            }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    /**
     * Each zone change reloads the routes for the new zone, replacing cboRuta.
     */
    private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbZonaActionPerformed
        cargarRuta();
    }//GEN-LAST:event_cmbZonaActionPerformed

    private void cmbRutaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbRutaActionPerformed
       
    }//GEN-LAST:event_cmbRutaActionPerformed

    /**
     * F1 (112) opens the customer listing; Enter (10) with text searches by document number or
     * reference code, and an empty field ignores Enter.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
         if(evt.getKeyCode() == 112){
                seleccionarCliente();
            }else if(txtCodigo.getText().length()>0){
                 // Doubles single quotes so the typed value stays inside the SQL string literals
                 // built below.
                 String codigo = txtCodigo.getText().replace("'", "''");
                 if (evt.getKeyCode() == 10)FiltrarCliente(" nro_documento='"+codigo+"' or codigo_referencial ='"+codigo+"'");
            }
    }//GEN-LAST:event_txtCodigoKeyPressed

    /**
     * Attaches a listener that forwards every document event of the given field to
     * printIt_Generico; here it is used only for the search box.
     */
    private void setJTexFieldChanged_Generico(javax.swing.JTextField txt) {
        //Funcion que permite escuchar cuando se ha cambiado el texto en el campo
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
     * Attribute changes (CHANGE) are ignored; inserts and removals both trigger a new address
     * query, so typing three characters runs three queries.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Filtrar();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Filtrar();                
            }
        }
    }
    private void txtChanged_Filtrar(){
        // Before any customer is chosen the fallback id is "0", so filtering then searches the
        // addresses of idcliente '0'.
        ListarDireccion(idCodgigo_cli != null ? idCodgigo_cli : String.valueOf(_idCliente),TxtFiltrar.getText());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox cmbRuta;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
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
    private javax.swing.JTable tblGridDireccion;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JLabel txtNombre;
    private javax.swing.JTextField txtNroDocumento;
    // End of variables declaration//GEN-END:variables
}
