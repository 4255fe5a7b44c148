package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;

import Security.ESeriesUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gutil;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.sistema.LogTienda;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import layeridentidad.common.ECaja;
import layeridentidad.common.EUsuarioDocumento;

import layerlogic.common.LCaja;
import layerlogic.common.LComprobante;
import layerlogic.common.LFormaPago;
import layerlogic.common.LMoneda;
import layerlogic.common.LTOperacion;
import layerlogic.common.LTventa;
import layerlogic.common.LUsuarioDocumento;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmFacturacion extends JInternalFrame implements ActionListener {

    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboComprobante;
    Gutil format = new Gutil();
    private ComboBoxModel cboTipVenta;
    private ComboBoxModel cboOperCompra;
    private SharedClass.ComboBoxModel cboFPago;
    private ComboBoxModel cboCaja;
    private ComboBoxModel cboMoneda;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbSerie;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTurno;
    private JComboBox cmbZona;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JTextField txtIdTienda;
    private JTextField txtIdUbigeo;
    private JTextField txtNomTienda;
    private JTextField txtNompersonal;
    private JTextField txtNroComprobante;
    private JTextField txtNrodocRef;
    private JTextField txtSerieRef;

   
    private void ListarTienda(final String idtienda){
    
     SwingWorker worker=new SwingWorker()  {
        private ListTableModel tblPers; 
        private LogTienda LogTien;
        private IdTienda idTien;
        private ListTableModel tblTienda;  
        
          @Override
            protected ListTableModel doInBackground() throws Exception {
           //since the database may be slow, this is not done on the event
           //  dispatch thread: this offers a responsive UI
               idTien=new IdTienda();
               LogTien=new LogTienda();
               // The typed id is single-quoted by doubling any quote, then a literal % is appended
               // inside the quotes; with the = operator the % is compared as a character, so a row
               // must have that exact trailing % to match.
               idTien.setCondicion(" WHERE idtienda= '"+String.valueOf(idtienda).replace("'", "''")+"%' order by idTienda");
               idTien.setOp(1);
               tblTienda=LogTien.ListTiendas(idTien);
               return tblTienda;
        
          }
              
          @Override
            protected void done() {//runs on the event dispatch thread
                // Zero rows means the typed store id was not found, so the store picker opens
                // instead of leaving the name field stale.
                if (tblTienda.getRowCount() >0){
                txtNomTienda.setText(tblTienda.getValueAt(0,1).toString());
               }else{
                SeccionarTienda();
               }
             try{
              finalize();    
              }catch(Throwable ex){
               Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
              }   
                
           } 
        };
      worker.execute();
     
       
       
   }
    
    
    
    private void txtCodPersonalKeyPressed(KeyEvent evt) {
       if(evt.getKeyCode()==KeyEvent.VK_F1){
          SeccionarVendedor();
        } 
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
        {
                if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) 
                {
                    ListarVendedor(txtCodPersonal.getText());
                } else 
                {
                    SeccionarVendedor();
                }
        }
    }

    private void txtCodPersonalMouseClicked(MouseEvent evt) {
       if(evt.getClickCount()==2){
       SeccionarVendedor();
      }
    }

    private void cmbTipCompKeyPressed(KeyEvent evt) {
       // Key codes 10, 38, 37 and 40 are Enter, Up, Left and Down, so the template is reloaded
       // whenever the user confirms or moves within the voucher type list.
       if(evt.getKeyCode()==10 || evt.getKeyCode()==38 || evt.getKeyCode()==37 || evt.getKeyCode()==40){
        getConfiguracionPlantilla();
       }
    }

    private void txtIdTiendaMouseClicked(MouseEvent evt) {
    }

    private void txtIdTiendaKeyPressed(KeyEvent evt) {
     if(evt.getKeyCode()==KeyEvent.VK_F1){
          SeccionarTienda();
      }      
    
     if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                if (clsUtilidades.isNotBlank(txtIdTienda.getText())) {
                    ListarTienda(txtIdTienda.getText());
                } else {
                    SeccionarTienda();
                }
     }
    }

    private void cmbSerieKeyPressed(KeyEvent evt) {
        // Code 10 is Enter; pressing it on the series regenerates the voucher number for that
        // series.
        if (evt.getKeyCode() == 10) {
            Gencod();
        }
    }

    private void cmbSerieActionPerformed(ActionEvent evt) {
    }

    private void cmbSerieItemStateChanged(ItemEvent evt) {
      // State 1 is ItemEvent.SELECTED; the deselect event that precedes each new selection is
      // ignored so the number is generated once per change.
      if (evt.getStateChange() == 1) {
            Gencod();
        }
    }

        private void setJTexFieldChanged_diasCreditos(final JTextField txt)
    {
        final DocumentListener documentListener = new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent documentEvent)
            {
                printItAmortiza(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent)
            {
                printItAmortiza(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent)
            {
                printItAmortiza(documentEvent);
            }
        };
        
        // Every keystroke that adds or removes characters recalculates the due date, so a
        // multi-digit entry like 30 computes once for 3 and again for 30.
        txt.getDocument().addDocumentListener(documentListener);
    }
    
    
    private void printItAmortiza(DocumentEvent documentEvent)
    {    
        DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events carry attribute changes only, not text edits, so only inserts and removals
        // recompute the credit date.
        if (type.equals(DocumentEvent.EventType.CHANGE)){
        }else if (type.equals(DocumentEvent.EventType.INSERT)){
            txtChanged_fechaCreditos();
        }else if (type.equals(DocumentEvent.EventType.REMOVE)){
            txtChanged_fechaCreditos();
        }
    }
 
    private void txtChanged_fechaCreditos(){
        
        // Only numeric text is used; Integer.parseInt below would throw on anything else,
        // including an empty field while the user deletes digits.
        if (clsUtilidades.isNumber(txtDiasCredito.getText()))
        {
        
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String[] dataTemp = hoy.split("/");
        
        Calendar c = Calendar.getInstance();
        // The date is rebuilt from a dd/MM/yyyy string, which drops the time of day but keeps
        // today's date; month is zero-based in Calendar, hence the minus one, so "15/03/2024" sets
        // month index 2.
        c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1])-1, Integer.parseInt(dataTemp[0]));
        // Adding to DAY_OF_WEEK rolls the date forward by that many days, so 30 days from 15/03
        // gives 14/04; a negative number in the field moves the date backwards.
        c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtDiasCredito.getText()) );
      
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String cadenaFecha = formato.format(c.getTime());
        
        System.out.println("Fecha : " + cadenaFecha);
        
        }
    
    }
    
    @Override
    public void actionPerformed(ActionEvent e) { 

   // The focused component's name must hold an integer; parseInt throws NumberFormatException for
   // a non-numeric name, and a null focus owner throws before that.
   Component foco=getFocusOwner();
   String nombre=foco.getName();
   int indice=Integer.parseInt(nombre);
   
    String accion = e.getActionCommand();  
    if (accion.equals("arriba")) {
        System.out.print("indice del control  : "+indice +" nombre del foco del control : "+nombre );
    }  
    
    
}


private Component findPrevFocus() {
    Component c =  KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    Container root = c.getFocusCycleRootAncestor();
    FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
    Component prevFocus = policy.getComponentBefore(root, c);
            // At the first component of the cycle there is no previous one, so focus falls back to
            // the policy's default component.
            if (prevFocus == null) prevFocus = policy.getDefaultComponent(root);
            
            return prevFocus;
 
    }
    
    
    // Mueve el foco entre los controles con Enter y las flechas
    private void Teclas(KeyEvent evt) {

        // Code 40 is the Down arrow, so Enter and Down share the forward chain; each source is
        // checked independently and at most one matches.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == 40) {
             if (evt.getSource() == cmbTipComp) {
                cmbSerie.requestFocus();
            }
             if (evt.getSource() == cmbSerie) {
                txtNroComprobante.requestFocus();
            }   
            if (evt.getSource() == txtNroComprobante) {
                txtSerieRef.requestFocus();
            }
              if (evt.getSource() == txtSerieRef) {
                txtNrodocRef.requestFocus();
            }
              if (evt.getSource() == txtNrodocRef) {
                cmbMoneda.requestFocus();
            }
              
            if (evt.getSource() == TxtCodCliente) {
                TxtCliente.requestFocus();
            }
            
          if (evt.getSource() == TxtCliente) {
                TxtRucDni.requestFocus();
            }
            
            if (evt.getSource() == TxtRucDni) {
                TxtDireccliente.requestFocus();
            }
            
            if (evt.getSource() == txtIdUbigeo) {
                 cmbZona.requestFocus();
            }
            
            if (evt.getSource() == TxtDireccliente) {
                cmbTVenta.requestFocus();
            }
            
            if (evt.getSource() == chkCredito) {
                txtDiasCredito.requestFocus();
            }
           if (evt.getSource() == txtDiasCredito) {
                txtCodPersonal.requestFocus();
            }
           if (evt.getSource() == txtCodPersonal) {
                txtIdTienda.requestFocus();
            }
           if (evt.getSource() == txtIdTienda) {
                cmbOperacion.requestFocus();
            }
            }
        
        // Code 39 is Right arrow; combo boxes advance on Enter or Right because Down is used to
        // open or scroll their lists.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == 39) {
            if (evt.getSource() == cmbMoneda)
            {
                TxtCodCliente.requestFocus();
            }
             if (evt.getSource() == cmbZona) {
                cmbRuta.requestFocus();
            }
             
             if (evt.getSource() == cmbRuta) {
                TxtDireccliente.requestFocus();
            }
             
             
             if (evt.getSource() == cmbTurno) {
                cmbCaja.requestFocus();
            }
             
             if (evt.getSource() == cmbCaja) {
                txtCodPersonal.requestFocus();
            }
            
            if (evt.getSource() == cmbTVenta) {
                cmbFPago.requestFocus();
            }
            // With credit selected the next stop is the credit checkbox and then the days field;
            // otherwise those are skipped and focus goes to the salesperson.
            if (chkCredito.isSelected()) {
                if (evt.getSource() == cmbFPago) {
                    chkCredito.requestFocus();
                }
            }
                else 
                {
                   if (evt.getSource() == cmbFPago) {
                    txtCodPersonal.requestFocus(); 
                    }
            }
        
        if (evt.getSource() == cmbOperacion) {
               // The detail grid is entered only when IsImpituIdProd allows it; otherwise Enter or
               // Right on the operation combo does nothing.
               if(IsImpituIdProd()){
                    // An empty grid gets a first line added before focus moves, so getRowCount()-1
                    // below is never -1 and editing starts on column 1 of that new row.
                    if (ModelDetalle.getRowCount() == 0) 
                        {

                       AgregandoLineas();

                       tblGridDetalle.requestFocus();
                        
                            tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, -1, false, false);
                            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    
                        } else {
                           
                            tblGridDetalle.requestFocus();
                              
                            // With existing lines the cursor goes to the last row's first column
                            // without starting an edit.
                            tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 0 , false, false);
                      
                        }
               }
                  
               }
        }
        

        if (evt.getKeyCode() == KeyEvent.VK_UP) {
             if (evt.getSource() == cmbSerie) {
                cmbTipComp.requestFocus();
            }
             
            if (evt.getSource() == txtNroComprobante) {
                cmbSerie.requestFocus();
            }
           if (evt.getSource() == txtSerieRef) {
                txtNroComprobante.requestFocus();
             }
            if (evt.getSource() == txtNrodocRef) {
                txtSerieRef.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == TxtCliente) {
                TxtCodCliente.requestFocus();
            } 
             if (evt.getSource() == TxtRucDni) {
                TxtCliente.requestFocus();
            } 
            
             if (evt.getSource() == txtIdUbigeo) {
                TxtRucDni.requestFocus();
            }
             
            if (evt.getSource() == TxtDireccliente) {
                cmbRuta.requestFocus();
            }
           if (evt.getSource() == chkCredito) {
                cmbFPago.requestFocus();
            }
           if (evt.getSource() == txtDiasCredito) {
                chkCredito.requestFocus();
            }
           if (evt.getSource() == txtIdTienda) {
                txtCodPersonal.requestFocus();
            }
           if (evt.getSource() == txtNompersonal) {
                txtCodPersonal.requestFocus();
            }
        }
        
         if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
          if (evt.getSource() == cmbMoneda) {
                txtNrodocRef.requestFocus();
            }
          if (evt.getSource() == cmbZona) {
                txtIdUbigeo.requestFocus();
            }
           if (evt.getSource() == cmbRuta) {
                cmbZona.requestFocus();
            } 
           if (evt.getSource() == cmbTVenta) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbTVenta.requestFocus();
            }
             if (evt.getSource() == txtCodPersonal) {
            
                cmbFPago.requestFocus();
            }
           if (evt.getSource() == cmbOperacion) {
                txtIdTienda.requestFocus();
            }
           if (evt.getSource() == cmbTurno) {
                txtDiasCredito.requestFocus();
            }
        }

    }

    private void CargarComprobante() {
        cboComprobante = new ComboBoxModel();
        List<EUsuarioDocumento> search = UtilsClass.Filter(LUsuarioDocumento.Documentos(), new Predicate<EUsuarioDocumento>() { 
                    @Override
                       public boolean CompareObject(EUsuarioDocumento o) {
                    boolean returnValue = false;
                    // Process 2 limits the list to the documents this screen handles, restricted
                    // to those assigned to the logged-in user; ids are trimmed and compared
                    // ignoring case.
                    returnValue = o.getId_proceso() == 2 && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
                    return returnValue;
                }
            });

        for (EUsuarioDocumento eDocumento : search) {

        cboComprobante.Add(eDocumento.getId_comprobante(), eDocumento.getComprobante());
          }
                cmbTipComp.setModel(cboComprobante);
                // Series depend on the selected voucher type, so they are loaded after the voucher
                // model is set; this also starts the chain that fills currency, payment, sale
                // type, operation and cash box combos in that order.
                CargarSeries();
               Llenarworker_moneda();
       }
       
     private void LLenarTipComprobante()   {
    SwingWorker worker = new SwingWorker() {
        @Override
        protected ComboBoxDataModel doInBackground() throws Exception {
        idTipComp = new IdTipoComprobante();
        logTipComp = new LogTipoComprobante();
        // Only these five abbreviations are offered as voucher types on this screen.
        idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
        idTipComp.setOp(1);
        tblTipCom = logTipComp.ListarComprobantes(idTipComp); 
        // The returned model is not used; done() reads tblTipCom, which doInBackground sets before
        // done() runs.
        return cboTipComp;
        }
        
       @Override
       protected void done() {
               try {
                   LComprobante.CboComprobante();
                   cboTipComp = new ComboBoxDataModel(); 
                   // The model is built on the event dispatch thread in done() because it is bound
                   // to a Swing combo box.
                   cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                   logTipComp.closeConnection();
                   cmbTipComp.setModel(cboTipComp);
                   // BVT is preselected so the form opens on that voucher type.
                   cboTipComp.setSelectedItem("BVT");
                   try{
                   finalize();   
                    }catch(Throwable ex){
                   Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                  }
          
                  // The dependent combos are filled only after the voucher types succeed; if any
                  // exception above is thrown they stay unloaded.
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


   private void Llenarworker_moneda() {
              
                 cboMoneda = LMoneda.CboMoneda();
                 cmbMoneda.setModel(cboMoneda);
             
                 LLenarworker_foraPago();
            
    }
    
    
      private void LLenarworker_foraPago() {
        
                cboFPago = LFormaPago.CboFormaPago();
                cmbFPago.setModel(cboFPago);
                
                LLenarworker_tipventa();
            
    }
      
    
    private void LLenarworker_tipventa() {
                  System.err.println("TipoVenta");
                  cboTipVenta= LTventa.CboTventa();
                 cmbTVenta.setModel(cboTipVenta);
                 llenarworker_operacion();
            
    }
    
        private void llenarworker_operacion() {
          cboOperCompra= LTOperacion.TOperacion();
         cmbOperacion.setModel(cboOperCompra); 
         llenarCaja();
         
     }
        private void llenarCaja() {
          cboCaja= new ComboBoxModel();
          List<ECaja> search = UtilsClass.Filter(LCaja.Caja(), new Predicate<ECaja>() {

         @Override
        public boolean CompareObject(ECaja o) {
        boolean returnValue = false;
        System.err.println("Empresa : "+o.getId_empresa()+" : "+Integer.valueOf(format.getIdEmpresa()));
        // Cash boxes are restricted to the current company by a case-insensitive id match.
        returnValue =o.getId_empresa().equalsIgnoreCase(format.getIdEmpresa()) ;
        return returnValue;
        }
        });
        for (ECaja eDocumento : search) 
        {
           cboCaja.Add(eDocumento.getId_cajabanco(), eDocumento.getCaja());
        }
                cmbCaja.setModel(cboCaja);
                // Config runs last in the chain, once every combo box has its model.
                Config();
                
     }
     
     private void Escribir(Object mensaje) {
    FileWriter fichero = null;
    PrintWriter pw = null;
    try
    {
        // The file is opened without append, so each call replaces the previous message.
        fichero = new FileWriter("D:/prueba.txt");
        pw = new PrintWriter(fichero);
        pw.println(mensaje);
         
    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        try {
            // Aseguramos que se cierra el fichero.
            if (null != fichero) {
                fichero.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
  private void CargarSeries() {       
        cboSeries = new ComboBoxModel();
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
                    @Override
                    public boolean CompareObject(ESeriesUsuario o) {
                    boolean returnValue = false;
                    // Series must match process 2, the selected voucher type, the logged-in user
                    // and the current store; a null selected value throws here.
                    returnValue = o.getId_proceso() == 2 && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim()) &&  o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim()) && o.getId_tienda().equalsIgnoreCase(format.getIdTienda());
                    return returnValue;
                    }
                });
        
        for (ESeriesUsuario eDocumento : search) {
        cboSeries.Add(eDocumento.getSerie(), eDocumento.getSerie());  
        }
        cmbSerie.setModel(cboSeries);
        // If no default exists the empty string is selected, which matches no series entry.
        cboSeries.setSelectedItem(DefaultSerie());
     
    }
  
    // Devuelve la última serie predeterminada del usuario para el comprobante seleccionado
    private String DefaultSerie()
    {
     // Stays empty when the user has no default series for this voucher type.
     String serie="";
     List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
       @Override
            public boolean CompareObject(ESeriesUsuario o) {
            boolean returnValue = false;
            // Unlike the series list, this match ignores the store, so a default from another
            // store can be returned and then not be found among the listed series.
            returnValue = o.getId_proceso() == 2 && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim()) && o.isPredeterminado()&& o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
            return returnValue;
        }
     });
      for (ESeriesUsuario eDocumento : search) {
      // When several defaults match, the last one in list order wins.
      serie = eDocumento.getSerie();
        }
     return serie;
    }

}
