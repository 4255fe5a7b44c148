package org.elretec.amipro.ventas;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import org.elretec.amipro.almacen.frmGuiaspendientesFact;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.tramites.frmEditaSunart;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmNewFactura extends javax.swing.JDialog {
  
    //declaracion de objetos de Comprobantes
    private  IdTipoComprobante idTipComp ;
    private  LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    
    //objetosn de forma de pago
    private IdFormaPago idFPago;
    
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private LogFormaPago logFPago; 
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    private ComboBoxDataModel cboZona;
    private int op_carga_inicial = 0;
    private String idAlmpred;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private String idCodgigo_cli="0";
    private Vector DatCorel;
     private String nroMovimiento;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    public ListTableModel tlbConf;
    int var_op;
    ArrayList Datos;
    private String codigos="";

    boolean estaBus = false;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbTipComp;
    private JTextField txtCodPersonal;
    private JTextField txtIdTienda;
    private JTextField txtIdUbigeo;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;

    /**
     * The steps run in order: close any open cell editor, drop a blank trailing line, append a new
     * detail line, then move focus and scroll to the last row so the user can start typing the
     * product there.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {                                           
    QuitarEdicion();
    //verificamos que exista una linea en blanco
    QuitarItemT();
    AgragarDetalleCompra();
     //asignamos al tabla el foco
    tblGridDetalle.requestFocus();
    //mostramos la ultima fila
    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
    //preguntmamos por que columna se encuentra
      if(tblGridDetalle.getSelectedRowCount()>0){
      tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
      // estaBus marks that a product search is pending. The default warehouse goes into column 2
      // before its stock is read for that row, and the flag is cleared so this runs once per
      // search.
      if(estaBus == true){
       int row=tblGridDetalle.getSelectedRow();
       this.ModelDetalle.setValueAt(this.idAlmpred, row, 2);
       // idAlmpred must hold a numeric string here, or Integer.valueOf throws
       // NumberFormatException.
       getStokAlmacen(row,Integer.valueOf(this.idAlmpred));
          estaBus=false;
      }
      }
      
     
        
    }                                          

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle." + "\n"+ "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        // Only the "No" answer (value 1) cancels. Any other result of the confirmation, including
        // closing the box, goes on to remove the selected line.
        if (res == 1){
            return;
        }
        
        String idProduct="";
        int indice = 0;
        if (tblGridDetalle.getRowCount() > 0) {
           indice = tblGridDetalle.getSelectedRow();
            if (indice> -1) {
                //obtenemos el idproducto
                idProduct = ModelDetalle.getValueAt(indice, 1).toString();//obtenemos el id de producto
                //quitamos del modelo
                ModelDetalle.removeRow(indice);
            }
        }
        // The table is refreshed even when no row was selected or removed.
        this.ModelDetalle.fireTableDataChanged();
    }                                         

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       frmGuiaspendientesFact guias = new frmGuiaspendientesFact(null, true);
       guias.pack();
       guias.setLocationRelativeTo(this);
       guias.setVisible(true);
       // The dialog is modal, so this runs only after it closes. Nothing is loaded unless at least
       // one guide code was picked. The header comes first, then the detail lines, the guide
       // numbers and their series.
       if(guias.codigos!=null && guias.codigos.length()>0){
           GetCabeceraGuia(guias.IdCodGuia);
           getDetalleGuias(guias.codigos,guias.op_agrupa);
           codigos=guias.NroGuias;
           ObtenerNroGuias(guias.dat);
           getSeriesGuias(guias.codigos);
       }
    }                                        

    private void btnVerSeriesActionPerformed(java.awt.event.ActionEvent evt) {                                             
       int filtro = 0;
       if(this.ModelDetalle.getRowCount()>0){
           if(this.tblGridDetalle.getSelectedRowCount()>0){
               // Series can only be viewed once a billing document exists, which ValidaFacturacion
               // checks. Without one, the user gets a warning instead.
               if(ValidaFacturacion()==true){
               filtro=this.tblGridDetalle.getSelectedRow();
               ArrayList<Object> data = new ArrayList<Object>();
               // The order of this list is what frmEditaSunart receives: the movement number, the
               // product id from column 1, then columns 17 and 16 of the same row, and the literal
               // 1.
               data.add(this.nroMovimiento);
               data.add(this.ModelDetalle.getValueAt(filtro, 1));
               data.add(this.ModelDetalle.getValueAt(filtro, 17));
               data.add(this.ModelDetalle.getValueAt(filtro, 16));
               data.add(1);
               frmEditaSunart editaSunart = new frmEditaSunart(null, true, data);
               editaSunart.pack();
               editaSunart.setLocationRelativeTo(this);
               editaSunart.setVisible(true);
               }else{
                   JOptionPane.showMessageDialog(this, "No Existe ningun comprobante Editado","Alerta",JOptionPane.WARNING_MESSAGE);
               }
 
           }else{
               JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro"+"\n"+"para realizar este proceso","Alerta",JOptionPane.WARNING_MESSAGE);
           }
       }else{
           JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar","Alerta",JOptionPane.WARNING_MESSAGE);
       }
    }                                            

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {                                    
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
           Gencod();
       } 
    }                                   

    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {                                     
    // A serie of "0000" keeps the focus on the serie field.
    if(this.txtSerie.getText().equals("0000")){
       this.txtSerie.requestFocus();
    }
    }                                    

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {                                           
        if (evt.getClickCount() == 2) {
        this.seleccionarFormulario();}
        
    }                                          

    private void TxtCodClienteActionPerformed(java.awt.event.ActionEvent evt) {                                              
        
    }                                             

    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        // Datos is reset on every key press, before any search runs.
        Datos=new ArrayList();
        if(evt.getKeyCode()==KeyEvent.VK_F1){this.seleccionarFormulario();}
        else if(TxtCodCliente.getText().length()>0 && evt.getKeyCode()==KeyEvent.VK_ENTER){this.FiltrarCliente(" trim(nro_documento)='"+this.TxtCodCliente.getText().trim().replace("'", "''")+"'");}
        this.Teclas(evt);
    }                                        

    private void jLabel8MouseClicked(java.awt.event.MouseEvent evt) {                                     
        if(evt.getClickCount()==2){
        this.LLenarworker_foraPago();
        }
    }                                    

    private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {                                      
        this.Teclas(evt);
    }                                     

    private void TxtDirecclienteKeyPressed(java.awt.event.KeyEvent evt) {                                           
        this.Teclas(evt);
    }                                          

    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {                                     
        DatCorel=new Vector();
        DatCorel.add(this.cboTipComp.getSelectedValue());
        DatCorel.add("20");
        DatCorel.add(txtSerie.getText());
        DatCorel.add(txtNroComprobante.getText());
        frmCorrelativos correlativos = new frmCorrelativos(null, true,DatCorel);
        correlativos.pack();
        correlativos.setLocationRelativeTo(this);
        correlativos.setVisible(true);
        // The correlatives dialog is modal, so by this line it has closed. The serie is read back
        // from the static frmIngreso.nro_serie_doc it may have set, and the template is reloaded
        // to match.
        this.txtSerie.setText(frmIngreso.nro_serie_doc);
        this.getConfiguracionPlantilla();
    }                                    

    private void jLabel9MouseEntered(java.awt.event.MouseEvent evt) {                                     
        
    }                                    

    private void cmbFPagoItemStateChanged(java.awt.event.ItemEvent evt) {                                          
        
    }                                         

    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
    }                                        

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {                                             
    if(evt.getKeyCode()==KeyEvent.VK_F1){
    ArrayList vec=new ArrayList();
    vec.add( this.idCodgigo_cli);
    vec.add(this.TxtDireccliente.getText());
    vec.add(this.TxtCliente.getText());
    vec.add(this.TxtCodCliente.getText());
    vec.add(this.TxtRucDni.getText());
    frmListVentasCxlientes listaVentas = new frmListVentasCxlientes(null, true,vec);
    listaVentas.pack();
    listaVentas.idCodgigo_cli=this.idCodgigo_cli;
    listaVentas.setLocationRelativeTo(this);
    listaVentas.setVisible(true);
    // The sales list dialog is modal, so nroFacturacion is read only after the user closes it. The
    // header is then loaded from that number.
    this.CabeceraFacturacion(listaVentas.nroFacturacion);
    }
    if(evt.getKeyCode()==KeyEvent.VK_ENTER){this.Gencod();}
    }                                       

    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {                                              
    // With serie "0000" no number may be typed: the focus goes back to the serie and the number
    // field is emptied.
    if(this.txtSerie.getText().equals("0000")){
       this.txtSerie.requestFocus();
       this.txtNroComprobante.setText("");
    }
    }                                             

    private void txtSerieRefKeyPressed(java.awt.event.KeyEvent evt) {                                       
     this.Teclas(evt);
    }                                      

    private void txtNrodocRefKeyPressed(java.awt.event.KeyEvent evt) {                                        
    if(evt.getKeyCode()==KeyEvent.VK_F1){this.ListadoPedidos();}
    if(evt.getKeyCode()==KeyEvent.VK_F2){this.ListarSolicitudes();
         //asignamos al tabla el foco
    tblGridDetalle.requestFocus();
    //mostramos la ultima fila
    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
    //preguntmamos por que columna se encuentra
     if(tblGridDetalle.getSelectedRowCount()>0){
      tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
      // Same pending-search handling as in btnAgregarActionPerformed: fill column 2 with the
      // default warehouse, load its stock, then clear the flag.
      if(estaBus == true){
       int row=tblGridDetalle.getSelectedRow();
       this.ModelDetalle.setValueAt(this.idAlmpred, row, 2);
       getStokAlmacen(row,Integer.valueOf(this.idAlmpred));
          estaBus=false;
      }
      }}
    }                                       

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {                                     
        this.Teclas(evt);
    }                                    

    private void cmbTVentaActionPerformed(java.awt.event.ActionEvent evt) {                                          
        this.HabilitarEstadoCredito();
    }                                         

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {                                            
       this.getConfiguracionPlantilla();
    }                                           

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {                                          
        this.getConfiguracionPlantilla();
    }                                         

    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {                                      
        // Enter, Up, Left and Down reload the template configuration. Right does not.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_DOWN) {
         this.getConfiguracionPlantilla();
         }
    }                                     

    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {                                       
       if(evt.getKeyCode()==KeyEvent.VK_F1){this.seleccionarFormularioUbigeo();}
       else if(txtIdUbigeo.getText().length()>0 && evt.getKeyCode()==KeyEvent.VK_ENTER){this.CargarUbigeo(txtIdUbigeo.getText());} 
    }                                      

    private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {                                        
        // This assumes cboZona has a selected value. A null here would throw on toString.
        this.cargarRuta(this.cboZona.getSelectedValue().toString());
    }                                       

    private void cmbOperacionItemStateChanged(java.awt.event.ItemEvent evt) {                                              
       // ListarIgv runs only once op_carga_inicial is 1. This ignores the item and action events
       // the combo fires while it is filled during the initial load.
       if(this.op_carga_inicial==1){this.ListarIgv();}
    }                                             

    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {                                             
      if(this.op_carga_inicial==1){this.ListarIgv();}
    }                                            

    private void cmbOperacionKeyPressed(java.awt.event.KeyEvent evt) {                                        
        
    }                                       

    private void txtCodPersonalMouseClicked(java.awt.event.MouseEvent evt) {                                        
        if(evt.getClickCount()==2){this.SeccionarVendedor();}
    }                                       

    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if(evt.getKeyCode()==evt.VK_F1){this.SeccionarVendedor();}
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
         // A blank code opens the seller picker. Otherwise the seller is looked up by the typed
         // code.
         if(clsUtilidades.isNotBlank(this.txtCodPersonal.getText())){this.ListarVendedor(this.txtCodPersonal.getText());}else{this.SeccionarVendedor();}  
        }
    }                                     

    private void txtIdTiendaMouseClicked(java.awt.event.MouseEvent evt) {                                         
       
    }                                        

    private void txtIdTiendaKeyPressed(java.awt.event.KeyEvent evt) {                                       
         if(evt.getKeyCode()==evt.VK_F1){this.SeccionarTienda();}
         if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
      // A blank store code opens the store picker. Otherwise the store is looked up by the typed
      // code.
      if(clsUtilidades.isNotBlank(this.txtIdTienda.getText())){this.ListarTienda(this.txtIdTienda.getText());}else{this.SeccionarTienda();}  
         }
    }                                      

    private void tblCabeceraKeyPressed(java.awt.event.KeyEvent evt) {                                       
        this.Teclas(evt);
    }                                      

    /**
     * The dialog is hidden and then disposed, which frees its native window resources.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        setVisible(false);
        dispose();
    }                                        

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
       this.CargaIncial();
    }                                        

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
       // Saving only happens when var_op is 1. The && means the product series check runs only
       // after validarDatos passes.
       if(var_op==1){
           if (validarDatos() == true && ValidarSeiresProductos() == true){Grabarfacturacion();}
       }
    }                                          
   /**
    * This entry point shows the dialog by itself with a new empty frame as owner, using the Nimbus
    * look and feel when it is installed.
    */
   public static void main(String args[]) {
      
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is created and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmNewFactura dialog = new frmNewFactura(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window ends the whole JVM. This applies only when the dialog
                        // is started from main.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
               
                
            }
        });
    }

    /**
     * The system configuration is read off the event thread. CargaIncial runs in done, on the
     * event dispatch thread, so the form is set up only after tlbConf is filled.
     */
    private void Config(){
        SwingWorker work = new SwingWorker() {

            @Override
            public ListTableModel doInBackground()  throws Exception {
                logConfig=new LogConfiguracion();
                idConfig=new IdConfiguracion();
                // An empty condition selects the configuration rows with no filter.
                idConfig.setCondicion("");
                tlbConf=logConfig.SelectConfig_sistema(idConfig);
                return tlbConf;
            }
            @Override
            protected void done() {
                CargaIncial();
            }};
        work.execute();
    } 
    
    /**
     * This is the first link of a chain: comprobante types, then currency, then payment method,
     * then sale type. Each loader starts the next from its done, so the queries run one after
     * another and each combo is filled on the event dispatch thread.
     */
    private void LLenarTipComprobante() {
        SwingWorker worker = new SwingWorker() {

            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                    idTipComp = new IdTipoComprobante();
                    logTipComp = new LogTipoComprobante();
                    // Only these document abbreviations are offered in the comprobante combo.
                    idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
                    idTipComp.setOp(1);
                    tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                    return cboTipComp;
            }

            @Override
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    // The combo model is built in done, on the event dispatch thread, from the
                    // table that doInBackground read. The connection is closed right after the
                    // rows are copied.
                    cboTipComp.CargarDatosProcedure(8,0,tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                   // "BVT" is the comprobante preselected when the form opens.
                   cboTipComp.setSelectedItem("BVT");

                     try {
                         this.finalize();
                     } catch (Throwable ex) {
                         Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                     }
                // Currency loading starts only after the comprobante combo is set. If a SQL or
                // driver exception is thrown above, it is logged and the rest of the chain does
                // not run.
                Llenarworker_moneda();
                
                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * The second loader of the chain. It fills the currency combo and then starts the payment
     * method loader.
     */
    private void Llenarworker_moneda() {
        SwingWorker worker_moneda = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
              
                    idMoneda = new IdMoneda();
                    logMoneda = new LogMoneda();
                    idMoneda.setCondicion("");
                    idMoneda.setOp(1);
                    tblMoneda = logMoneda.Seleccionar(idMoneda);
                    return tblMoneda;
               
            }

            @Override
            protected void done() {
                try {
                    cboMoneda = new ComboBoxDataModel();
                    cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                    logMoneda.closeConnection();
                    cmbMoneda.setModel(cboMoneda);
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    
                    // The payment method combo is loaded only after the currency model is set. A
                    // failure above stops the chain here.
                    LLenarworker_foraPago();
                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_moneda.execute();

    }

    /**
     * The third loader. It fills the payment method combo and then starts the sale type loader. A
     * double click on jLabel8 also runs it on its own to refresh the combo, and the sale type
     * loader runs again after it.
     */
    private void LLenarworker_foraPago() {
         SwingWorker worker_foraPago = new SwingWorker() {

             @Override
             protected ComboBoxDataModel doInBackground() throws Exception {
               
                     idFPago = new IdFormaPago();
                     logFPago = new LogFormaPago();
                     idFPago.setCondicion("");
                     idFPago.setOp(1);
                     tblFPago = logFPago.Seleccionar(idFPago);
                     return cboFPago;
                
             }

             @Override
             protected void done() {
                 try {
                     cboFPago = new ComboBoxDataModel();
                     cboFPago.CargarDatosProcedure(1, 0, tblFPago);
                     
                     logFPago.closeConnection();
                     cmbFPago.setModel(cboFPago);
                     try {
                         this.finalize();
                     } catch (Throwable ex) {
                         Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                     }
                     // The sale type loader starts only after the payment method combo is in
                     // place.
                     LLenarworker_tipventa();
                 } catch (SQLException ex) {
                     Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (ClassNotFoundException ex) {
                     Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (InstantiationException ex) {
                     Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (IllegalAccessException ex) {
                     Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                 }
             }
        };
        worker_foraPago.execute();
    }

}
