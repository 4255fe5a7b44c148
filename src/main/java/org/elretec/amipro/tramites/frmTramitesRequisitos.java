/*
 * Runs a Swing internal frame that records, for one client series, which prerequisite of a trámite
 * (within a proceso) is met, with a state flag, an observation and a date, and shows the rows
 * already stored for that series in a grid. The client is picked by typing a code (Enter) or from
 * a picker dialog (F1); the picker is what sets idSerie and reloads the grid through
 * ListarPreRequisitos. Nuevo clears the form and sets flag to 1; clicking a grid row runs Editar,
 * which loads that row's keys and idCorrel and sets flag to 2. Grabar validates and then sends
 * flag as the operation to GrabarDatosPrerequisitos, and Eliminar deletes the loaded row. The
 * shared IdProc and LogProc fields are replaced by each loader, and GrabarProceso reuses whichever
 * instances were built last.
 */
package org.elretec.amipro.tramites;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;
import utils.ModelClass;

/**
 * The constructor must run Cabecera before ListarPreRequisitos, because the list fills the Model
 * that Cabecera creates.
 */
public class frmTramitesRequisitos extends javax.swing.JInternalFrame {
    /**
     * Both fields are overwritten by every loader, by ListarPreRequisitos and by Eliminar.
     * GrabarProceso does not create new ones and works on the latest pair.
     */
    private LogProcesos LogProc;
    private IdProcesos  IdProc;
    
    /**
     * Each ListTableModel keeps a raw query result and is paired with the ComboBoxDataModel built
     * from it. The combo model is the one installed on the matching JComboBox.
     */
    private ListTableModel TblProc;
    private ComboBoxDataModel cboProc;
    private ListTableModel TblTram;
    private ComboBoxDataModel cboTram;
    private ListTableModel  TblRequi;
    private ComboBoxDataModel  cboRequi;
    private clsUtilidades format = new clsUtilidades();
    /**
     * The model shown by tblGrid, with the six columns set in Cabecera. Its rows are filled in the
     * same order as tblPreReq, so a grid row index is also a tblPreReq row index.
     */
    private ModelClass Model;
    
    private String idCodgigo_cli;
    private String idDirCliente;
    /**
     * Set only by seleccionarFormulario and cleared by limpiar. It filters the grid, is sent with
     * every save and delete, and must not be blank for Validar to pass.
     */
    private String idSerie;
    private IdCliente idcliente;
    private LogCliente logcliente;
    /**
     * Passed to IdProc.setOp on save. limpiar sets it to 1 (a new row) and Editar sets it to 2
     * (the loaded row).
     */
    private int flag;
    /**
     * The last result of ListarRequisitosTramites. Besides the six shown columns it holds the id
     * columns that Editar reads, namely 6, 7, 10 and 11.
     */
    private ListTableModel tblPreReq;
    /**
     * The key of the row loaded by Editar. Only Editar assigns it, and it is sent by both
     * GrabarProceso and Eliminar.
     */
    private String idCorrel;
    
    public frmTramitesRequisitos() {
        initComponents();
        // The order matters because cargarTramites filters by the proceso currently selected in
        // cboProc, so processes must load first.
        cargarProcesos();
        cargarTramites();
        cargarPrerequisitos();
        txtFecha.setDate(format.getDateOfDay());
        Cabecera();
        format.PopupsCombos(cmbProceso);
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        // Starts with the header fields and every enabled-state button off. Only Nuevo and Salir
        // stay usable until the user starts a new entry or clicks a row.
        Habilitar(false,false);
        // The empty filter matches only rows whose idserie equals the empty string.
        ListarPreRequisitos("");
        // Adds arrow and Enter navigation to each direct child of the header panel. TxtCodCliente
        // and txtFecha also keep their own listeners from initComponents, so a key on them reaches
        // both handlers.
        Component comp[] = pnlCabcera.getComponents();
        for(int i=0;i < comp.length;i++){
            comp[i].addKeyListener(new java.awt.event.KeyAdapter(){
                @Override
               public void keyPressed(java.awt.event.KeyEvent evt){
                   Teclas(evt);
                   
                }
            });
        }
        format.KeyPressFechas(txtFecha, cmbProceso, TxtCodCliente);
     
      
        
    }
    
    /**
     * Moves focus by key and source. Enter and Down go TxtCodCliente to txtFecha to cmbProceso,
     * and chkEstado to txtObs. Enter and Right go cmbProceso to cmbTramites to cmbRequisitos to
     * chkEstado. Up and Left step back along the same chains. Enter is tested in two blocks, but
     * their sources do not overlap, so one key press moves focus at most once.
     */
    private void Teclas(KeyEvent evt){
        if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN){
           if(evt.getSource() == TxtCodCliente){
               txtFecha.requestFocus();
           }
            if(evt.getSource() == txtFecha){
                cmbProceso.requestFocus();
            }
            if(evt.getSource() == chkEstado){
                txtObs.requestFocus();
            }
                        
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT){
            if(evt.getSource() == cmbProceso){
                cmbTramites.requestFocus();
            }
            if(evt.getSource() == cmbTramites){
                cmbRequisitos.requestFocus();
            }
            if(evt.getSource() == cmbRequisitos){
                chkEstado.requestFocus();
            }
          
        }
        if(evt.getKeyCode() == KeyEvent.VK_UP){
            if(evt.getSource() == txtFecha){
                TxtCodCliente.requestFocus();
            }
            if(evt.getSource() == txtObs){
                chkEstado.requestFocus();
            }
            if(evt.getSource() == cmbRequisitos){
                cmbTramites.requestFocus();
            }
            if(evt.getSource() == chkEstado){
                cmbRequisitos.requestFocus();
            }
        }
        if(evt.getKeyCode() == KeyEvent.VK_LEFT){
            if(evt.getSource() == cmbProceso){
                txtFecha.requestFocus();
            }
            if(evt.getSource() == cmbTramites){
                cmbProceso.requestFocus();
            }
        }
    }
    /**
     * Replaces the designer's placeholder table model with a six-column ModelClass. The preferred
     * widths add up to 1070 pixels, so the grid's scroll pane may show a horizontal bar in the
     * 1024-wide frame.
     */
    private void Cabecera(){
        Model= new ModelClass();
       
        Model.addColumn("Proceso");
        Model.addColumn("Tramite");
        Model.addColumn("Pre-Requisito");
        Model.addColumn("Fecha");
        Model.addColumn("Estado");
        Model.addColumn("Observacion");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(200);
    }
    /**
     * Queries the non-deleted rows of the given series and rebuilds the grid from columns 0 to 5
     * of the result. The full result stays in tblPreReq so that Editar can read the hidden id
     * columns by the same row index.
     */
    private void ListarPreRequisitos(String filtro){
        LogProc= new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setCondicion(" where idserie='"+filtro+"' and eliminado=false");
        tblPreReq = LogProc.ListarRequisitosTramites(IdProc);
        // Empties the grid first so that repeated calls do not append duplicate rows.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for(int i=0;i < tblPreReq.getRowCount();i++){
           Model.addRow(new Object []{tblPreReq.getValueAt(i, 0),tblPreReq.getValueAt(i, 1),
           tblPreReq.getValueAt(i, 2),tblPreReq.getValueAt(i, 3),tblPreReq.getValueAt(i, 4),tblPreReq.getValueAt(i, 5)});
        }
    }
    /**
     * Loads a grid row back into the form. Columns 10, 6 and 7 hold the proceso, trámite and
     * prerequisite ids used to select the combos, column 4 is read as text and parsed as a
     * boolean, and column 11 becomes idCorrel. It then switches to update mode (flag 2) with only
     * Editar and Eliminar enabled.
     */
    private void Editar(int index){
       cboProc.setSelectedValue(tblPreReq.getValueAt(index, 10).toString());
       cboTram.setSelectedValue(tblPreReq.getValueAt(index, 6).toString());
       cboRequi.setSelectedValue(tblPreReq.getValueAt(index, 7).toString());
       // Boolean.valueOf gives true only for the text "true", ignoring case. Any other value, such
       // as "1" or "t", clears the checkbox.
       chkEstado.setSelected(Boolean.valueOf(tblPreReq.getValueAt(index, 4).toString()));
       txtObs.setText(tblPreReq.getValueAt(index, 5).toString());
       idCorrel = tblPreReq.getValueAt(index, 11).toString();
       Habilitar(false,true);
       flag =2;
        
        
    }
    /**
     * Loads every proceso with op 1 into cboProc and installs it on cmbProceso. If a checked
     * exception is thrown, it is logged and the combo keeps its previous model.
     */
    private void cargarProcesos(){
         try {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion("");
            IdProc.setOp(1);
            TblProc = LogProc.ListarProcesos(IdProc);
            cboProc = new ComboBoxDataModel();
            cboProc.CargarDatosProcedure(1, 0, TblProc);
            cmbProceso.setModel(cboProc);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            // A NullPointerException is printed and logged too, so the constructor continues and
            // later loaders see whatever state was reached.
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    /**
     * Rebuilds the trámite combo for the proceso currently selected in cboProc. Both the action
     * and item listeners of cmbProceso call it. Each call replaces cboTram with a new model, so
     * running it twice for one change leaves the same list.
     */
    private void cargarTramites() {
        try {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            // If cargarProcesos failed before assigning cboProc, this line throws
            // NullPointerException, which is caught below, and cmbTramites keeps the designer's
            // placeholder items.
            IdProc.setCondicion("where idproceso='"+cboProc.getSelectedValue()+"'");
            IdProc.setOp(1);
            TblTram = LogProc.ListarTramites(IdProc);
            cboTram = new ComboBoxDataModel();
            cboTram.CargarDatosProcedure(2, 0, TblTram);
            cmbTramites.setModel(cboTram);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads every prerequisite into cboRequi. Unlike the two loaders above, it does not catch
     * NullPointerException.
     */
    private void cargarPrerequisitos() {
        try {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion("");
            IdProc.setOp(1);
            TblRequi = LogProc.ListarPrerequisitos(IdProc);
            cboRequi = new ComboBoxDataModel();
            cboRequi.CargarDatosProcedure(1, 0, TblRequi);
            cmbRequisitos.setModel(cboRequi);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Looks up clients matching the given SQL condition and uses only the first row: column 4 is
     * the code, column 1 the name, column 2 the document and column 0 the id. It then lists that
     * client's addresses. With zero addresses it clears the client fields, with one it fills the
     * address directly, and with more, or with no client match, it falls back to the picker.
     */
    private void FiltrarCliente(String Condicion){
         idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idCodgigo_cli= tflFiltradoCliente.getValueAt(0, 0).toString();
            // Reuses the same IdCliente with op still 1, changing only the condition to select
            // this client's addresses.
            idcliente.setCondicion(" WHERE idcliente=  " + tflFiltradoCliente.getValueAt(0, 0) + " order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new javax.swing.ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                // Column 2 of the address result is the text shown and column 1 is the address id.
                // This path does not touch idSerie or reload the grid.
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
                
            }

        } else if (tflFiltradoCliente.getRowCount() == 0) {
            seleccionarFormulario();
        }
    }
    
    /**
     * Opens the client picker and reads its public fields after setVisible returns. The form is
     * updated only when the id, address id, address text and document are all non-null, so closing
     * the picker without a choice leaves everything as it was.
     */
    private void seleccionarFormulario() {
        frmListrClientesPlacas v = new frmListrClientesPlacas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.idcliente != null && v.idDircli != null && v.Dircliente != null && v.Doc_cli != null) {
            TxtDireccliente.setText(v.Dircliente);
            TxtCodCliente.setText(v.Cod_cliente);
            TxtCliente.setText(v.Cliente);
            TxtRucDni.setText(v.Doc_cli);
            idCodgigo_cli = v.idcliente;
            idDirCliente = v.idDircli;
            idSerie = v.idSerie;
            // This is the path that sets idSerie, and it immediately reloads the grid for the
            // chosen series.
            ListarPreRequisitos(idSerie);
        }
    }
    
    /**
     * Fills the current IdProc with the selected combo ids, the series, the state, the
     * observation, the logged-in user id, the date and idCorrel, and then saves with flag as the
     * operation. It assumes IdProc and LogProc already exist, which the constructor ensures
     * through ListarPreRequisitos.
     */
    private void GrabarProceso(){
        IdProc.setOp(flag);
        IdProc.setIdPrerequisito(cboRequi.getSelectedValue().toString());
        IdProc.setIdSerie(idSerie);
        IdProc.setIdTramite(cboTram.getSelectedValue().toString());
        if(chkEstado.isSelected()){
            IdProc.setEstate(true);
        }else{
            IdProc.setEstate(false);
        }
        IdProc.setObservaciones(txtObs.getText());
        IdProc.setIdusuario(frmIngreso.IdUsuario);
        DateTime fec_ing = new DateTime(this.txtFecha.getDate());
        // The picker date goes through DateTime into a java.sql.Timestamp whose toString gives the
        // yyyy-mm-dd hh:mm:ss.f form sent to the save.
        IdProc.setFecha(new Timestamp(fec_ing.GetDate().getTime()).toString());
        IdProc.setCorrel(idCorrel);
        String msg = LogProc.GrabarDatosPrerequisitos(IdProc);
        // The outcome is read from IdProc after the call returns. A value of 1 means success and
        // reloads the grid, and anything else shows the returned message as both the text and the
        // title.
        if(IdProc.getOpRet() == 1){
            JOptionPane.showMessageDialog(this, "Proceso Efectuado con exito");
            ListarPreRequisitos(idSerie);
        }else{
             MessageBox.Show(msg, msg);
        }
    
        
    }
    
    /**
     * The first flag turns the header fields and Grabar on or off. The second flag does the same
     * for Editar and Eliminar. The constructor uses (false,false), Nuevo uses (true,false) and
     * Editar uses (false,true).
     */
    private void Habilitar(boolean est,boolean res){
        clsUtilidades.Habilitartxt(pnlCabcera, est);
        btnGrabar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
    }
    
    /**
     * Puts the form into insert mode (flag 1), clears the header texts and the grid, and blanks
     * idSerie. This forces the user to pick a client again before Validar will pass.
     */
    private void limpiar(){
        flag =1;
        clsUtilidades.limpiartxt(pnlCabcera);
        txtObs.setText("");
        TxtCodCliente.requestFocus();
        clsUtilidades.limpiarDatos(tblGrid, Model);
        idSerie="";
    }
    
    /**
     * Checks proceso, trámite, prerequisite and then client, in that order, stopping at the first
     * failure with its own warning. For example, with a proceso chosen but no trámite, only the
     * trámite warning appears and false is returned without checking the client.
     */
    private boolean Validar(){
        boolean res=false;
        if(clsUtilidades.ValidarCombo(cmbProceso) == false){
            res=false;
            JOptionPane.showMessageDialog(this, "Seleccione El Proceso", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
        }else if(clsUtilidades.ValidarCombo(cmbTramites) == false){
            res=false;
            JOptionPane.showMessageDialog(this,"Seleccione El Tramite Correspondiente" , "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
        }else if(clsUtilidades.ValidarCombo(cmbRequisitos) == false){
            res= false;
            JOptionPane.showMessageDialog(this,"Seleccione El Pre-requisito" , "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
        }else if(clsUtilidades.isNotBlank(idSerie)== false){
            System.out.println(idSerie);
            res=false;
            JOptionPane.showMessageDialog(this,"Seleccione El Cliente" , "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
        }else{
            res=true;
        }
                    
        return res;
    }
    
    
    /**
     * Deletes using the currently selected prerequisite and trámite ids, the series and idCorrel
     * as the key. Success, read from getOpRet as 1, reloads the grid, and anything else shows the
     * returned message as a warning.
     */
    private void Eliminar(){
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setIdPrerequisito(cboRequi.getSelectedValue().toString());
        IdProc.setIdSerie(idSerie);
        IdProc.setIdTramite(cboTram.getSelectedValue().toString());
        IdProc.setCorrel(idCorrel);
        String msg = LogProc.EliminarPrerequisitoTramite(IdProc);
        if(IdProc.getOpRet() == 1){
            JOptionPane.showMessageDialog(this, "Reguistro eliminado con Exito", "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
            ListarPreRequisitos(idSerie);
        }else{
            JOptionPane.showMessageDialog(this,msg, "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
        }
    }

   
    

    /**
     * Builds the layout: a toolbar at the top, a header panel with absolute positioning in the
     * center, and the grid with its own Editar and Eliminar toolbar at the bottom. Placeholder
     * models set here for cmbTramites and tblGrid are replaced by cargarTramites and Cabecera.
     */
    private void initComponents() {

        jLabel5 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabcera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        cmbRequisitos = new javax.swing.JComboBox<>();
        chkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObs = new javax.swing.JTextArea();
        jLabel8 = new javax.swing.JLabel();
        cmbProceso = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        cmbTramites = new javax.swing.JComboBox<>();
        jLabel15 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        pnlBody = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();

        jLabel5.setText("jLabel5");

        setClosable(true);
        setIconifiable(true);
        setTitle("PRE-REQUISITOS DE TRAMITACIONES POR CLIENTES");
        setPreferredSize(new java.awt.Dimension(1024, 530));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        btnNuevo.setText("Nuevo ");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnGrabar.setText("Grabar ");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel11.setText("  |  ");
        jToolBar1.add(jLabel11);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton1.setText("Imprimir");
        jButton1.setToolTipText("");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jLabel13.setText("  |  ");
        jToolBar1.add(jLabel13);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        jButton2.setText("Vista Previa");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton2);

        jLabel14.setText("  |  ");
        jToolBar1.add(jLabel14);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir-m.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabcera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // A null layout means every child below must get explicit bounds through setBounds, or it
        // will not be visible.
        pnlCabcera.setLayout(null);

        jLabel1.setText("Cliente :");
        pnlCabcera.add(jLabel1);
        jLabel1.setBounds(5, 5, 70, 22);

        TxtCodCliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlCabcera.add(TxtCodCliente);
        TxtCodCliente.setBounds(130, 5, 90, 22);

        TxtCliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtCliente);
        TxtCliente.setBounds(220, 5, 390, 22);

        TxtDireccliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtDireccliente);
        TxtDireccliente.setBounds(130, 28, 480, 22);

        jLabel12.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        pnlCabcera.add(jLabel12);
        jLabel12.setBounds(670, 5, 80, 22);

        TxtRucDni.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtRucDni);
        TxtRucDni.setBounds(760, 5, 90, 22);

        jLabel2.setText("Direccion :");
        pnlCabcera.add(jLabel2);
        jLabel2.setBounds(5, 28, 70, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Fecha :");
        pnlCabcera.add(jLabel4);
        jLabel4.setBounds(700, 28, 50, 22);

        txtFecha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });
        pnlCabcera.add(txtFecha);
        txtFecha.setBounds(760, 28, 90, 22);

        jLabel6.setText("Pre-Requisito : ");
        pnlCabcera.add(jLabel6);
        jLabel6.setBounds(5, 76, 80, 22);

        pnlCabcera.add(cmbRequisitos);
        cmbRequisitos.setBounds(130, 76, 290, 22);

        chkEstado.setSelected(true);
        chkEstado.setText("Estado ");
        pnlCabcera.add(chkEstado);
        chkEstado.setBounds(480, 76, 80, 22);

        jLabel7.setText("Observacion :");
        pnlCabcera.add(jLabel7);
        jLabel7.setBounds(10, 112, 120, 40);

        txtObs.setColumns(20);
        txtObs.setRows(5);
        txtObs.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtObs);

        pnlCabcera.add(jScrollPane1);
        jScrollPane1.setBounds(130, 110, 720, 60);

        jLabel8.setText("Proceso :");
        pnlCabcera.add(jLabel8);
        jLabel8.setBounds(5, 52, 60, 22);

        // Both an item listener and an action listener reload trámites, so a selection change can
        // trigger cargarTramites more than once.
        cmbProceso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbProcesoItemStateChanged(evt);
            }
        });
        cmbProceso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbProcesoActionPerformed(evt);
            }
        });
        pnlCabcera.add(cmbProceso);
        cmbProceso.setBounds(130, 52, 290, 22);

        jLabel9.setText("Tramite : ");
        pnlCabcera.add(jLabel9);
        jLabel9.setBounds(490, 52, 50, 22);

        cmbTramites.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabcera.add(cmbTramites);
        cmbTramites.setBounds(550, 52, 300, 22);

        jLabel15.setText("<html>Observacion</br> generada</html> :");
        pnlCabcera.add(jLabel15);
        jLabel15.setBounds(10, 170, 100, 50);

        jTextArea1.setBackground(new java.awt.Color(153, 0, 0));
        jTextArea1.setColumns(20);
        jTextArea1.setForeground(new java.awt.Color(255, 255, 255));
        jTextArea1.setRows(5);
        jScrollPane3.setViewportView(jTextArea1);

        pnlCabcera.add(jScrollPane3);
        jScrollPane3.setBounds(130, 170, 720, 70);

        getContentPane().add(pnlCabcera, java.awt.BorderLayout.CENTER);

        pnlBody.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlBody.setPreferredSize(new java.awt.Dimension(816, 200));
        pnlBody.setLayout(new java.awt.BorderLayout());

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
        // Any mouse press on the grid loads the selected row through Editar, with no separate Edit
        // step.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblGrid);

        pnlBody.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel10.setText("  |  ");
        jToolBar2.add(jLabel10);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEliminar);

        pnlBody.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(pnlBody, java.awt.BorderLayout.PAGE_END);

        pack();
    }

    private void txtFechaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFechaKeyPressed
        
    }//GEN-LAST:event_txtFechaKeyPressed

    private void cmbProcesoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbProcesoActionPerformed
         cargarTramites();
        
    }//GEN-LAST:event_cmbProcesoActionPerformed

    private void cmbProcesoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbProcesoItemStateChanged
        cargarTramites();
    }//GEN-LAST:event_cmbProcesoItemStateChanged

    /**
     * F1 always opens the picker. Enter searches only when the field has text, matching either the
     * document number or the reference code.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_F1){
            seleccionarFormulario();
        }else if(TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER){
             // quotes are doubled so the typed code stays a literal inside the condition
             String codigo = TxtCodCliente.getText().replace("'", "''");
             // The same text is tested against both columns, so a value that matches either column
             // finds the client, and FiltrarCliente uses only the first row returned.
             FiltrarCliente(" nro_documento='"+codigo+"' or codigo_referencial ='"+codigo+"'");
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * Saves only when Validar passes, and the operation is whatever flag was last set by Nuevo or
     * Editar.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        if(Validar() == true){
            GrabarProceso();
        }
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * limpiar must run before Habilitar so that the fields are cleared and flag is 1 before they
     * become editable.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true,false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Keeps the combos disabled and re-enables only the observation, the state and Grabar. An
     * update therefore keeps the ids that Editar loaded and changes only these two values.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(false,true);
        txtObs.setEnabled(true);
        chkEstado.setEnabled(true);
        btnGrabar.setEnabled(true);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Editar(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    /**
     * Deletes only when the confirmation dialog leaves OP_ACEPTA at 1. Any other value leaves the
     * row untouched.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        JOptionMessage msj = new JOptionMessage(null,"Esta Seguro que desea eliminar el registro<br/> Confirmacion requerida", "Informacion del sistema",true);
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
        if(msj.OP_ACEPTA == 1){
            Eliminar();
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    /**
     * Closes the internal frame, releasing its resources and hiding it.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        dispose();
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed


    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox cmbProceso;
    private javax.swing.JComboBox cmbRequisitos;
    private javax.swing.JComboBox cmbTramites;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlBody;
    private javax.swing.JPanel pnlCabcera;
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextArea txtObs;
   
   

}
