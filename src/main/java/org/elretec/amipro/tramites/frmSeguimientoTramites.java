/*
 * Implements an internal window that records and tracks the steps of each process and procedure
 * for a client's series. The user picks a client by typing a document or reference code (Enter) or
 * by opening a chooser (F1). The series id from that chooser loads the grid of tracked steps.
 * Clicking a grid row loads that step into the header fields and switches the save mode from
 * insert (flag 1) to update (flag 2). Saving or deleting goes through the logic-layer object,
 * checks its returned op code and reloads the grid for the same series.
 */
package org.elretec.amipro.tramites;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmSeguimientoTramites extends javax.swing.JInternalFrame {
    
    /**
     * Logic-layer object, created anew before each query, save or delete, so it holds no state
     * between operations.
     */
    private LogProcesos LogProc;
    /**
     * Parameter carrier for the logic layer; rebuilt per call with a condition string, op code and
     * the fields to save, then read back through getOpRet() for the result.
     */
    private IdProcesos IdProc;
    private ListTableModel TblProc;
    /**
     * Combo model for processes; its selected value is the process id that cargarTramites puts
     * into its WHERE clause.
     */
    private ComboBoxDataModel cboProc;
    private ListTableModel TblTram;
    /**
     * Combo model for procedures; rebuilt by every cargarTramites call, so any earlier selection
     * is lost when the process changes.
     */
    private ComboBoxDataModel cboTram;
    
    /**
     * Ids of the chosen client, address and series; idSerie is the key used to list, save and
     * delete steps.
     */
    private String idCodgigo_cli,idDirCliente,idSerie;
    
    private IdCliente idcliente;
    private LogCliente logcliente;
    private clsUtilidades format = new clsUtilidades();
    
    /**
     * Record key of the step loaded by Editar, sent with updates and deletes; limpiar clears it.
     */
    private String idcorrel;
    /**
     * Save mode passed as the op code: 1 after construction or limpiar, 2 after a grid row has
     * been loaded by Editar.
     */
    private int flag;
    /**
     * Grid model that holds only the six visible columns; it is filled from tblProcesos.
     */
    private ModelClass Model;
    /**
     * Full result of the last listing, kept so Editar can read columns the grid does not show (7,
     * 8 and 10).
     */
    private ListTableModel tblProcesos;
    
    /**
     * Creates new form frmSeguimientoTramites
     */
    public frmSeguimientoTramites() {
        // Components must exist before anything below touches the combos, pickers or table.
        initComponents();
        // Fills the process combo first so the procedure combo can be loaded from its selection.
        cargarProcesos();
        txtFechaReg.setDate(format.getDateOfDay());
        txtFechaReg.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaReg.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaRecepcion.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaEnvio.setFormats(new String[]{"dd/MM/yyyy"});
        // Cabecera must run before ListarData because ListarData adds rows to the Model that
        // Cabecera creates.
        Cabecera();
        // First listing runs with an empty series filter, before any client has been chosen.
        ListarData("");
        flag=1;
        // Only direct children of the header panel get the Teclas listener. Components wrapped in
        // a scroll pane are reached through their pane, not the inner text area.
        Component[] componentes = pnlCabcera.getComponents();
        for (int i = 0; i< componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt){
                    Teclas(evt);
                }
            });
        }
        // The arguments pair each date picker with the same next and previous targets that Teclas
        // uses: send date with procedure and process, reception date with observation and status.
        format.KeyPressFechas(txtFechaEnvio,cmbTramites,cmbProceso);
        format.KeyPressFechas(txtFechaRecepcion,txtObs,chkEstado);
    }

    /**
     * Moves focus between header fields by key. Enter or Down goes forward vertically, Enter or
     * Right goes forward horizontally, Up and Left go back. Enter is tested in both of the first
     * two blocks, so a source listed in either one moves on. For example, Enter on cmbProceso
     * matches only the second block and focuses txtFechaEnvio.
     */
    private void Teclas(KeyEvent evt){
        if (evt.getKeyCode() == KeyEvent.VK_ENTER ||
             evt.getKeyCode() == KeyEvent.VK_DOWN){
             if (evt.getSource() == TxtCodCliente){
                 cmbProceso.requestFocus();
             }
             if (evt.getSource() == txtFechaEnvio) {
                 cmbTramites.requestFocus();
             }
             if (evt.getSource() == chkEstado) {
                 txtFechaRecepcion.requestFocus();
             }
             if (evt.getSource() == txtFechaRecepcion) {
                 txtObs.requestFocus();
             }
         }
         if (evt.getKeyCode() == KeyEvent.VK_ENTER ||
             evt.getKeyCode() == KeyEvent.VK_RIGHT){
             if (evt.getSource() == cmbProceso) {
                 txtFechaEnvio.requestFocus();
             }
             if (evt.getSource() == cmbTramites) {
                 chkEstado.requestFocus();
             }
         }
         if (evt.getKeyCode() == KeyEvent.VK_UP){
             if (evt.getSource() == txtFechaRecepcion){
                chkEstado .requestFocus();
             }
             if (evt.getSource() == txtObs) {
                 txtFechaRecepcion.requestFocus();
             }
             if (evt.getSource() == txtFechaEnvio) {
                 cmbProceso.requestFocus();
             }
             if (evt.getSource() == chkEstado) {
                 cmbTramites.requestFocus();
             }
         }
         if (evt.getKeyCode() == KeyEvent.VK_LEFT){
             if (evt.getSource() == cmbProceso){
                TxtCodCliente .requestFocus();
             }
             if (evt.getSource() == cmbTramites) {
                 txtFechaEnvio.requestFocus();
             }
         }
    }
    
    /**
     * Replaces the designer's placeholder table model with a six-column model. The preferred
     * widths 250+250+80+80+40+200 add up to 900 pixels.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Proceso");
        Model.addColumn("Tramite");
        Model.addColumn("Fec.Envio");
        Model.addColumn("Fec.Recepcion");
        Model.addColumn("Estado");
        Model.addColumn("Observacion");
       
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(200);
    }
    
    /**
     * The filter is concatenated straight into the WHERE clause as the series id, and only rows
     * not marked deleted are requested. The grid is emptied before rows are copied, so repeated
     * calls do not accumulate rows.
     */
    private void ListarData(String filtro){
        
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        IdProc.setCondicion("where idserie='" + filtro + "' and eliminado=false");
        tblProcesos  = LogProc.V_LISTAR_PROCESOS_TRAMITACIONES( IdProc);
        clsUtilidades.limpiarDatos(tblGrid,Model);
        //FILTRANDO EL MODEL CON LOS DATOS OBTENIDOS DE LA CONSULTA
        for (int i=0; i < tblProcesos.getRowCount(); i++) {
            // Copies only columns 0 to 5 into the grid. The rest of each row stays in tblProcesos
            // for Editar.
            Model.addRow(new Object[]{tblProcesos.getValueAt(i, 0),
                    tblProcesos.getValueAt(i, 1),
                    tblProcesos.getValueAt(i, 2),
                    tblProcesos.getValueAt(i, 3),
                    tblProcesos.getValueAt(i, 4),
                    tblProcesos.getValueAt(i, 5) });
        }
    }
    
    /**
     * Index is a row of tblGrid, which matches the same row of tblProcesos only because ListarData
     * copies rows in order without sorting or filtering.
     */
    private void Editar(int index){
        // Hidden column 7 holds the process id; selecting it in the model before cargarTramites
        // makes the procedure list match that process.
        cboProc.setSelectedValue(tblProcesos.getValueAt(index, 7).toString());
        cargarTramites();
        // Hidden column 8 holds the procedure id and is applied only after cargarTramites has
        // rebuilt cboTram.
        cboTram.setSelectedValue(tblProcesos.getValueAt(index, 8).toString());
        // Boolean.valueOf gives true only for the text "true", ignoring case; any other text, such
        // as "1", leaves the box unchecked.
        chkEstado.setSelected(Boolean.valueOf(tblProcesos.getValueAt(index, 4).toString()));
        txtObs.setText(tblProcesos.getValueAt(index, 5).toString());
        // Timestamp.valueOf needs text shaped like yyyy-mm-dd hh:mm:ss[.f...] and throws
        // IllegalArgumentException otherwise. A null send date in column 2 would fail at toString.
        Timestamp fechaEnvio = Timestamp.valueOf(tblProcesos.getValueAt(index,2).toString());
        txtFechaEnvio.setDate(fechaEnvio);
        Object fechaRecepcion = tblProcesos.getValueAt(index,3);
        // The reception date may be null, and then the picker is cleared instead of parsed.
        txtFechaRecepcion.setDate(fechaRecepcion == null ? null : Timestamp.valueOf(fechaRecepcion.toString()));
        // Hidden column 10 is the record key used by later updates and deletes.
        idcorrel=tblProcesos.getValueAt(index, 10).toString();
        Habilitar(true,true);
        // Later saves are sent as updates (op 2) until limpiar resets flag to 1.
        flag=2;
    }
    
    /**
     * est controls only the Grabar button; res enables the header fields and the Editar and
     * Eliminar buttons together.
     */
    private void Habilitar(boolean est, boolean res) {
        clsUtilidades.Habilitartxt(pnlCabcera,res);
        btnGrabar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
    }
    
    /**
     * Resets to insert mode and clears the series and record keys. A save right after this sends
     * an empty idSerie until a client is chosen again.
     */
    private void limpiar(){
        flag=1;
        clsUtilidades.limpiartxt(pnlCabcera);
        txtObs.setText("");
        TxtCodCliente.requestFocus();
        clsUtilidades.limpiarDatos(tblGrid, Model);
        idSerie="";
        idcorrel="";
    }
    
    /**
     * Any failure is only logged and cmbProceso keeps its previous model, so cboProc can stay null
     * if this first load fails.
     */
    private void cargarProcesos(){
        try {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion("");
            // Op code 1 is passed to ListarProcesos; its meaning is decided by the logic layer.
            IdProc.setOp(1);// op 1
            TblProc = LogProc.ListarProcesos(IdProc);
            cboProc = new ComboBoxDataModel();
            cboProc.CargarDatosProcedure(1,0,TblProc);
            cmbProceso.setModel(cboProc);
        } catch (SQLException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE,null,ex);
        }
    }
    
    /**
     * Runs on every process selection event and from Editar. The WHERE clause uses cboProc's
     * selected value, so cboProc must already be set.
     */
    private void cargarTramites(){
        try {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion("where idproceso='"+cboProc.getSelectedValue()+"'");
            IdProc.setOp(1);// op 1
            TblTram = LogProc.ListarTramites(IdProc);
            cboTram = new ComboBoxDataModel();
            cboTram.CargarDatosProcedure(2,0,TblTram);
            cmbTramites.setModel(cboTram);
        } catch (SQLException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE,null,ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE,null,ex);
        }
    }
    
    /**
     * Opens the client chooser and reads its public fields once setVisible returns. Fields are
     * copied only when id, address id, address text and document are all non-null; Cod_cliente,
     * Cliente and idSerie are copied without a check.
     */
    private void seleccionarFormulario(){
        frmListrClientesPlacas v = new frmListrClientesPlacas(null, true);
        v.pack();
        v.setLocationRelativeTo( this );
        v.setVisible( true );
        //Aplicando modificaciones ---------------------------
        if (v.idcliente!=null && v.idDircli!=null && v.Dircliente!=null && v.Doc_cli!=null) {
            TxtDireccliente.setText(v.Dircliente);
            TxtCodCliente.setText(v.Cod_cliente);
            TxtCliente.setText(v.Cliente);
            TxtRucDni.setText(v.Doc_cli);
            idCodgigo_cli = v.idcliente;
            idDirCliente = v.idDircli;
            idSerie=v.idSerie;
            
            // Loads the grid for the series returned by the chooser, which may be null since it is
            // not checked above.
            ListarData(idSerie);
        }
    }
     
    /**
     * Condition is put after WHERE as given. Callers must build it with quotes already escaped, as
     * TxtCodClienteKeyPressed does.
     */
    private void FiltrarCliente(String Condicion){
        
        idcliente = new IdCliente();
        logcliente = new  LogCliente();
        idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente;
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        // Only the first matching client is used. Columns: 0 id, 1 name, 2 document, 4 code.
        if(tflFiltradoCliente.getRowCount()>0){
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();
            // CARGANDO LAS DIRECCIONES DEL CLIENTE FILTRADO --------
            idcliente.setCondicion(" WHERE idcliente=  '"+tflFiltradoCliente.getValueAt(0,0)+"' order by iddircliente");
            ListTableModel tflFiltraDirec=logcliente.ListarDirecionCliente(idcliente);
            // With no address the entry is rejected and the visible fields are cleared, but
            // idCodgigo_cli keeps the id set above.
            if (tflFiltraDirec.getRowCount()==0) {
                Object[] opciones ={"Salir"};
                JOptionPane.showMessageDialog(this,"El Cliente ingresado\n no tiene Ninguna dirección"
                    ,"INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            }else if(tflFiltraDirec.getRowCount()==1){
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0,2).toString());
                idDirCliente=tflFiltraDirec.getValueAt(0,1).toString();
                seleccionarFormulario();
            }else if(tflFiltraDirec.getRowCount()>1){
                seleccionarFormulario();
            }
        }else if(tflFiltradoCliente.getRowCount()==0){
            seleccionarFormulario();
        }
    }

    /**
     * Builds the save request from the header fields and sends it with op equal to flag (1 insert,
     * 2 update). The send date is assumed valid because btnGrabarActionPerformed checks it first.
     * cboTram must be non-null, or the first setter throws.
     */
    private void GrabarProcessos() {
        LogProc  = new LogProcesos();
        IdProc   = new IdProcesos();
        
            IdProc.setOp(flag);
            IdProc.setIdTramite(cboTram.getSelectedValue().toString());
            DateTime fec_envio = new DateTime(txtFechaEnvio.getDate());
            // Dates are passed as Timestamp.toString text in the form yyyy-mm-dd hh:mm:ss.f, built
            // from the picker date through the DateTime wrapper.
            IdProc.setFec_envio( new Timestamp(fec_envio.GetDate().getTime()).toString() );
            IdProc.setEstate(chkEstado.isSelected());
            IdProc.setIdSerie(idSerie);
            IdProc.setIdusuario(frmIngreso.IdUsuario);
            IdProc.setObservaciones(txtObs.getText());
            // An empty or invalid reception date is not sent as null; the fixed timestamp literal
            // in the else branch is sent instead.
            if(format.Validafecha(txtFechaRecepcion)){
                DateTime fec_recepcion= new DateTime(txtFechaRecepcion.getDate());
                IdProc.setFec_recepcion( new Timestamp(fec_recepcion.GetDate().getTime()).toString() );
            }else{ IdProc.setFec_recepcion( "2000-01-01 13:42:12.207" );}
            DateTime fec_registro= new DateTime(txtFechaReg.getDate());
            IdProc.setFec_registro(new Timestamp(fec_registro.GetDate().getTime()).toString());
            IdProc.setEliminado(false);
            // In insert mode idcorrel is whatever limpiar or Editar left, so the logic layer
            // decides how to treat it for op 1.
            IdProc.setCorrel(idcorrel);
            IdProc.setIdTienda(frmIngreso.idTienda);
        // The returned text is shown only on failure. Success is judged solely by getOpRet()
        // returning 1, after which the grid is reloaded for the same series.
        String msg = LogProc.GrabarProcesosTramites(IdProc);
        if(IdProc.getOpRet()==1){
            JOptionPane.showMessageDialog(this,"Proceso Efectuado con exito");
            ListarData(idSerie);
        }else{
            JOptionPane.showMessageDialog(this,msg , "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * A delete is identified by series, selected procedure and idcorrel, so a row should be loaded
     * with Editar first. Success again depends only on getOpRet() being 1.
     */
    private void Eliminar(){
        LogProc  = new LogProcesos();
        IdProc = new IdProcesos();
            IdProc.setIdSerie(idSerie);
            System.out.println(cboTram.getSelectedValue().toString());
            IdProc.setIdTramite(cboTram.getSelectedValue().toString());
            IdProc.setCorrel(idcorrel);
        String msg = LogProc.EliminarTramiteProceso(IdProc);
        if(IdProc.getOpRet()==1){
            JOptionPane.showMessageDialog(this,"Reguistro eliminado con Exito","Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
            ListarData(idSerie);
        }else{
            JOptionPane.showMessageDialog(this,msg,"Informacion del Sistema", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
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
        txtFechaReg = new org.jdesktop.swingx.JXDatePicker();
        jLabel7 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObs = new javax.swing.JTextArea();
        jLabel8 = new javax.swing.JLabel();
        cmbProceso = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        cmbTramites = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        txtFechaEnvio = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        txtFechaRecepcion = new org.jdesktop.swingx.JXDatePicker();
        chkEstado = new javax.swing.JCheckBox();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtObs_generada = new javax.swing.JTextArea();
        jLabel15 = new javax.swing.JLabel();
        pnlBody = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("TRAMITACIONES - SEGUIMIENTO DE LOS TRAMITES POR CLIENTE SEGUN PRODUCTO");
        setPreferredSize(new java.awt.Dimension(1024, 530));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(251, 35));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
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

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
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

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/saliexit.png"))); // NOI18N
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
        // Null layout: every header component is placed by the setBounds call after it is added.
        pnlCabcera.setLayout(null);

        jLabel1.setText("Cliente :");
        pnlCabcera.add(jLabel1);
        jLabel1.setBounds(5, 5, 70, 22);

        TxtCodCliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        // Designer-set initial text, so pressing Enter at startup already searches with this
        // value.
        TxtCodCliente.setText("426073890");
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlCabcera.add(TxtCodCliente);
        TxtCodCliente.setBounds(130, 5, 90, 22);

        TxtCliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCliente.setEnabled(false);
        pnlCabcera.add(TxtCliente);
        TxtCliente.setBounds(220, 5, 390, 22);

        TxtDireccliente.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccliente.setEnabled(false);
        pnlCabcera.add(TxtDireccliente);
        TxtDireccliente.setBounds(130, 28, 480, 22);

        jLabel12.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        pnlCabcera.add(jLabel12);
        jLabel12.setBounds(670, 5, 80, 22);

        // The document field is read-only and is filled by FiltrarCliente or the chooser.
        TxtRucDni.setEditable(false);
        TxtRucDni.setFont(new java.awt.Font("Century", 0, 11)); // NOI18N
        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtRucDni);
        TxtRucDni.setBounds(760, 5, 110, 22);

        jLabel2.setText("Direccion :");
        pnlCabcera.add(jLabel2);
        jLabel2.setBounds(5, 28, 70, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Fecha de Registro :");
        pnlCabcera.add(jLabel4);
        jLabel4.setBounds(630, 28, 120, 22);

        txtFechaReg.setEditable(false);
        pnlCabcera.add(txtFechaReg);
        txtFechaReg.setBounds(760, 28, 120, 22);

        jLabel7.setText("Observacion :");
        pnlCabcera.add(jLabel7);
        jLabel7.setBounds(10, 102, 90, 50);

        txtObs.setColumns(20);
        txtObs.setRows(5);
        txtObs.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtObs);

        pnlCabcera.add(jScrollPane1);
        jScrollPane1.setBounds(130, 102, 780, 60);

        jLabel8.setText("Proceso :");
        pnlCabcera.add(jLabel8);
        jLabel8.setBounds(5, 52, 60, 22);

        // Both the item listener and the action listener call cargarTramites, so one selection
        // change can rebuild the procedure list more than once.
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
        cmbProceso.setBounds(130, 52, 300, 22);

        jLabel9.setText("Tramite : ");
        pnlCabcera.add(jLabel9);
        jLabel9.setBounds(5, 77, 110, 22);

        cmbTramites.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTramitesActionPerformed(evt);
            }
        });
        pnlCabcera.add(cmbTramites);
        cmbTramites.setBounds(130, 77, 300, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Fecha de Envio :");
        pnlCabcera.add(jLabel5);
        jLabel5.setBounds(630, 52, 120, 22);
        pnlCabcera.add(txtFechaEnvio);
        txtFechaEnvio.setBounds(760, 52, 120, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Fecha de Recepcion :");
        pnlCabcera.add(jLabel6);
        jLabel6.setBounds(630, 77, 120, 22);
        pnlCabcera.add(txtFechaRecepcion);
        txtFechaRecepcion.setBounds(760, 77, 120, 22);

        // Status starts checked, and limpiar is relied on for any later reset.
        chkEstado.setSelected(true);
        chkEstado.setText("Estado ");
        pnlCabcera.add(chkEstado);
        chkEstado.setBounds(480, 76, 80, 22);

        // This read-only text area is not written anywhere in the shown methods.
        txtObs_generada.setEditable(false);
        txtObs_generada.setColumns(20);
        txtObs_generada.setRows(5);
        txtObs_generada.setWrapStyleWord(true);
        jScrollPane3.setViewportView(txtObs_generada);

        pnlCabcera.add(jScrollPane3);
        jScrollPane3.setBounds(130, 170, 780, 60);

        jLabel15.setText("<html>Observacion</br> generada</html> :");
        pnlCabcera.add(jLabel15);
        jLabel15.setBounds(10, 170, 100, 50);

        getContentPane().add(pnlCabcera, java.awt.BorderLayout.CENTER);

        pnlBody.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlBody.setPreferredSize(new java.awt.Dimension(816, 200));
        pnlBody.setLayout(new java.awt.BorderLayout());

        // Placeholder model; Cabecera replaces it in the constructor.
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
        // A mouse press loads the row into the form. getSelectedRow returns -1 when nothing is
        // selected, which Editar does not guard against.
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
    }// </editor-fold>                        

    /**
     * Reloads the procedures for the newly selected process.
     */
    private void cmbProcesoActionPerformed(java.awt.event.ActionEvent evt) {                                           
        cargarTramites();
    }                                          

    private void cmbProcesoItemStateChanged(java.awt.event.ItemEvent evt) {                                            
        cargarTramites();
    }                                           

    /**
     * F1 always opens the chooser. Enter searches only when the code field is not empty, matching
     * either the document number or the reference code.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // comillas simples duplicadas para no romper el literal SQL
            String codigo = TxtCodCliente.getText().replace("'", "''");
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
        } 
    }                                        

    /**
     * Saving is allowed only with a valid send date; otherwise an error dialog is shown and
     * nothing is sent.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        if(format.Validafecha(txtFechaEnvio)){
            GrabarProcessos();
        }else
        {
            JOptionPane.showMessageDialog(this,"Seleccione, la fecha de envio ", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }                                         

    /**
     * Clears the form and enables all fields and buttons, leaving the form in insert mode.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        limpiar();
        Habilitar(true ,true);
    }                                        

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {                                     
        Editar(tblGrid.getSelectedRow());
    }                                    

    /**
     * Habilitar(false, true) disables Grabar, and the last line enables it again, so after Editar
     * every header field and all three buttons are enabled.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Habilitar(false, true);
        txtObs.setEnabled(true);
        chkEstado.setEnabled(true);
        btnGrabar.setEnabled(true);
    }                                         

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // dispose releases the frame; setVisible(false) afterwards only makes sure it is hidden.
        this.dispose();
        this.setVisible(false);
    }                                        

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // The dialog is built before it is shown, and the result is read from its OP_ACEPTA field
        // after setVisible returns.
        JOptionMessage msj = new JOptionMessage(null, "Esta Seguro que desea eliminar el registro<br/> Confirmacion requerida","Informacion del sistema", true);
        msj.pack();
        msj.setLocationRelativeTo(this);              
        msj.setVisible(true);
        // Only the value 1 runs the delete; any other value leaves the record unchanged.
        if (msj.OP_ACEPTA == 1) {
            Eliminar();
        }
    }                                           

    /**
     * Nothing happens on procedure selection; the selected value is read only when saving or
     * deleting.
     */
    private void cmbTramitesActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           


    // Variables declaration - do not modify                     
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
    /**
     * Raw combo type; its items come from cboProc, set in cargarProcesos.
     */
    private javax.swing.JComboBox cmbProceso;
    private javax.swing.JComboBox cmbTramites;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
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
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlBody;
    private javax.swing.JPanel pnlCabcera;
    /**
     * Shows the Model built by Cabecera; its row order must match tblProcesos for Editar to load
     * the right record.
     */
    private javax.swing.JTable tblGrid;
    /**
     * Send date, required before saving and parsed from hidden result column 2 by Editar.
     */
    private org.jdesktop.swingx.JXDatePicker txtFechaEnvio;
    private org.jdesktop.swingx.JXDatePicker txtFechaRecepcion;
    /**
     * Registration date, set to the current day in the constructor and not editable by hand.
     */
    private org.jdesktop.swingx.JXDatePicker txtFechaReg;
    private javax.swing.JTextArea txtObs;
    private javax.swing.JTextArea txtObs_generada;
    // End of variables declaration                   
}
