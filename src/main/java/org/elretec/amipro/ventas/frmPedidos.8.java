package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogTienda;
import amipro.layerlogic.ventas.LogPedidos;
import amipro.layerlogic.ventas.logCotizaciones;
import java.awt.Dialog;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.DireccionMac;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Sales-orders frame: saving an order with its credit and detail data, building the
 * credit schedule, printing the order report, and checking the form's input before
 * it is saved.
 */
public class frmPedidos extends JInternalFrame {
    clsUtilidades Format = new clsUtilidades();
    private RXTable tblGridDetalle;


    private ModelClass ModelDetalle;
    private ModelClass ModelVales;
 
    private Date fecha;

    IdProducto   idProd;
    LogProducto logProd;

    ComboBoxDataModel cboMoneda ;
    ComboBoxDataModel cboFPago ;
    ComboBoxDataModel cboTipComp ;
    ComboBoxDataModel cboTipVenta ;
    ComboBoxDataModel cboOperCompra;
    
    private String idDirCliente;
    IdPedidos idPed;
    LogPedidos logPed;
    IdCliente idcliente;
    String idRuta_cli;
    String idCodgigo_cli = "0";
    String tipo_persona;
    
    
    IdDetalle IdDet;
        ///tiendas ///
    
    IdTienda idTienda;
    LogTienda logTienda;

    ComboBoxDataModel cboRuta;
    /**
     * Static, so every instance of this frame shares one series model.
     */
    public static ModelClass ModelSeries; 
    private idCotizacion idcotizados;
   
    private logCotizaciones logcotizacion;
    
    private int op_orden;
    
    ////configuracion de igv
    private int codIgv;
    //////para el credito ////
    
    private IdCreditos idCtsc;
    private boolean SEPARACION;
    private double MONTO_ADELANTO ;
    private String idtipCambo="0";
    ///id del pedido
    private String IdCod_pedido;
    
    int op_update=0;
    
    JasperPrint jasperPrint;

    /**
     * Positional credit header filled from the schedule dialog; the indices it must hold are the
     * ones read when saving.
     */
    public ArrayList CabCreditos = new ArrayList<>();
    private JTextField TxtCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JCheckBox chkDespacho;
    private JCheckBox chkGenGuia;
    private JCheckBox chkVales;
    private JComboBox cmbMoneda;
    private JComboBox cmbTVenta;
    private JTextField txtAdelanto;
    private JTextField txtCodPersonal;
    private JXDatePicker txtFecha;
    private JTextField txtImporteBruto;
    private JTextField txtNroCotizacion;
    private JTextField txtNropedio;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JXDatePicker txtfecDespacho;
    private JTextField txtvaligv;
    ModelClass ModelCreditos;
    
    
    private  void  Operaciones(int condi, int op){
     try {
      
     
           idPed = new IdPedidos(); 
           logPed = new LogPedidos();
           IdDet = new IdDetalle();

        if (op==1) {
             // A failure to read the MAC address is only logged, and the order is still saved
             // without a process name.
             try {
                 idPed.setNom_proceso("Registro de Nuevo pedido Realizado desde el Ordenador : "+ DireccionMac.getMacAddress().toString()) ;
             } catch (IOException ex) {
                 Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
             }
        }
         
         // getLocalHost can throw UnknownHostException. It is caught at the end of the method, so
         // nothing is saved in that case.
         idPed.setIp_pc(InetAddress.getLocalHost().getHostAddress().toString());
         idPed.setOp(op);
         idPed.setIdpedido(IdCod_pedido);
         idPed.setSerie(txtSerie.getText());
         
         DateTime  fec_ing= new DateTime(txtFecha.getDate());
     
          // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.f form. Both the emission date and
          // the update date take the order date.
          idPed.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());       
          idPed.setDate_act(new Timestamp(fec_ing.GetDate().getTime()).toString());
          idPed.setEstado("1");        
          // The selected values of this combo and of the currency combo are parsed as integers, so
          // both must hold numeric ids.
          idPed.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
          idPed.setIdusuario(frmIngreso.IdUsuario); 
          
         idPed.setFecha_culminacion(null);        
        
        
        // After formatting is removed, the amount fields must hold numbers. Blank or non-numeric
        // text throws NumberFormatException, which this method does not catch. validarDatos checks
        // that several of these fields are not blank.
        idPed.setTot_dscto(Double.parseDouble(Format.QuitarFormatNumer(txtTotdscto.getText())));
        idPed.setImporte_bruto(Double.parseDouble(Format.QuitarFormatNumer(txtImporteBruto.getText())));
        idPed.setSubtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
        idPed.setIgv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
        idPed.setTotal(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
       
        idPed.setNrocomprobante(txtNropedio.getText());
        idPed.setIdcotizacion(null);
        idPed.setIdTienda(frmIngreso.idTienda);
        idPed.setIdDivisa(Integer.parseInt(cboMoneda.getSelectedValue().toString()));
        idPed.setIdformapago(cboFPago.getSelectedValue().toString());         
        idPed.setIdpersonal(txtCodPersonal.getText());
        idPed.setIdruta(cboRuta.getSelectedValue().toString());
        idPed.setIdcliente ( idCodgigo_cli);
      
           
            
        idPed.setIddircliente(idDirCliente);  
        idPed.setIdTipComprobante(cboTipComp.getSelectedValue().toString());        
        idPed.setOpercion(cboOperCompra.getSelectedValue().toString()); 
        idPed.setIdtipocambio(Integer.valueOf(idtipCambo));
        
     /**
      * Datos del credito
      */    
                    
                idCtsc=new IdCreditos();
                idCtsc.setIdcuenta_xpagar("");
                    
                   // The credit header is read from CabCreditos only when the schedule has rows.
                   // Otherwise idCtsc carries just an empty account id and the table model.
                   if(ModelCreditos.getRowCount()>0){
                        idCtsc.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
                        // CabCreditos is positional: 0 capital, 1 amortization, 2 payment periods,
                        // 3 interest rate, 6 instalment interval, 7 interest months, 14 monthly
                        // amount, 15 instalment amount, 16 account. Its layout must match the list
                        // passed back through ObtenerCabCreditos.
                        idCtsc.setCapital(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(0).toString())));
                        idCtsc.setAmortizacion(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(1).toString())));
                        idCtsc.setPeriodo_pagos(Integer.parseInt((CabCreditos.get(2).toString())));
                        idCtsc.setTasa_interes(Double.parseDouble((CabCreditos.get(3).toString())));
                        idCtsc.setIntervalo_cuotas(Integer.parseInt(CabCreditos.get(6).toString()));
                        idCtsc.setMeses_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));
                        idCtsc.setMonto_cuota(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(15).toString())));
                        idCtsc.setImporte_mensual(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(14).toString())));
                        idCtsc.setFecha_caducidad(CabCreditos.get(0).toString());
                        idCtsc.setRecargo(0d);                        
                        idCtsc.setEstado("0");
                        idCtsc.setIdprocredito(1);
                        
                        // equals matches only when element 16 is the String "-10". That marker
                        // stores no account; any other value is stored as the account id.
                        if(CabCreditos.get(16).equals("-10")){
                            idCtsc.setIdCuenta(null);                            
                        }else{
                          idCtsc.setIdCuenta(CabCreditos.get(16).toString());
                        }
                         
                        
                }
                    
                    
                    idCtsc.setModelCreditos(ModelCreditos);
    
    
    if(chkGenGuia.isSelected()){
        idPed.setGen_guia("1");
    } else{
        idPed.setGen_guia("0");
    }
  
    
    // Op1 is 1 for a new order (op 1) and 3 for any other operation.
    if(op==1){
          idPed.setOp1(1);
          
          }else{
         idPed.setOp1(3);          
         }
            
    IdDet.setDetalle(ModelDetalle);
    IdDet.setModelSeries(ModelSeries);
    
    
    if(chkVales.isSelected()){
       IdDet.setModelVales(ModelVales);
       IdDet.setOp9(1);
    }
    

    if(chkCredito.isSelected()){
               idPed.setStd_credito("1"); 
                System.err.println("Afuera");
                // When credit is on and credit generation is configured but the schedule has no
                // rows yet, the schedule dialog opens and the method returns without saving. The
                // order is saved only on a later call, once ModelCreditos has rows.
                if (ConfigGenerarCreditos()) { 
                     
                  idCtsc.setOp1(1);
                  
                   System.err.println("dentro");
                    if (ModelCreditos.getRowCount()==0) {                         
                        OperacionesCreditos();                      
                        idPed.setDias_credito(0);
                        return;
                    } 
                    
                    
                    
                }else{
                         idPed.setDias_credito(0);
                   }

    }else{
          idPed.setDias_credito(0);   
          idPed.setStd_credito("0"); 
    }     
    
        // The client record always uses id "1". A blank document or address is replaced with a
        // dash placeholder, so those fields are never empty.
        idcliente = new IdCliente();
        idcliente.setIdcliente("1");
        idcliente.setIdTienda(frmIngreso.idTienda);
        idcliente.setDeuda_confidencial("N"); 
        
         if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
           idcliente.setNro_documento(TxtRucDni.getText());
         }else {
           idcliente.setNro_documento("------");
         }
   
            
            idcliente.setNombre(TxtCliente.getText());
            idcliente.setIdruta(cboRuta.getSelectedValue().toString());

            if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
               idcliente.setDirCliente(TxtDireccliente.getText());
            }else{
                 idcliente.setDirCliente("--------");
            }
            
            // ValidaOrdenCompra sets op_orden to 1 when the quotation number exists, and that
            // links the order to the quotation.
            if(op_orden==1){
                 idPed.setIdcotizacion(txtNroCotizacion.getText());
                 idPed.setOp5(1);
                 idPed.setIdbackorder("");
            } 
       
            idcliente.setEstate(true);
            idcliente.setOp(1); 
    ////Guardando el pedido en Despacho
  
        if(chkDespacho.isSelected()){
           idPed.setPendiente(true);
            // Both branches store the dispatch start date from the dispatch picker. Only the
            // pending flag and the advance differ.
            DateTime  fec_des= new DateTime(txtfecDespacho.getDate());
            idPed.setFec_ini_despacho(new Timestamp(fec_des.GetDate().getTime()).toString());
            idPed.setMonto_adelanto(Double.valueOf((Format.QuitarFormatNumer(txtAdelanto.getText())))) ;
        } else{
          idPed.setPendiente(false);
          idPed.setMonto_adelanto(0d);
       DateTime  fec_des= new DateTime(txtfecDespacho.getDate());
       idPed.setFec_ini_despacho(new Timestamp(fec_des.GetDate().getTime()).toString());
      }
    
         idPed.setMonto_adelanto(MONTO_ADELANTO);  
    
        String msj="";  
        idPed.setIdigv(codIgv);
        idPed.setEstate(true);
        idPed.setIdtransaccion("20");
        
        // condi 1 saves the order together with the client record. Any other value saves it
        // together with the credit data.
        if(condi==1){
         msj= logPed.RegistrarPedido(idPed,IdDet, idcliente);
        }else{
          msj= logPed.RegistrarPedidoBasico(idPed,IdDet, idCtsc); 
        }
        
  
       
         // The connection is closed before the result is inspected, whichever save path ran.
         logPed.closeConnection();
            
        // An OpRet of 1 marks a successful save: op_update becomes 1 and the form is locked. Any
        // other result shows the message returned by the logic layer.
        if(idPed.getOpRet()==1){
               op_update=1;
              Habilitar(false);
              
              if (GetConfigSeries()) {
           
                   if (ModelSeries.getRowCount()>0) {
                 }
               }
              
         }else {
            JOptionPane.showMessageDialog(this, msj, "Alerta", JOptionPane.ERROR_MESSAGE);
        }     
   
      
        } catch (UnknownHostException ex) {
         Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
    }
     
     
}
    
    
  private void OperacionesCreditos()  {      
        if (clsUtilidades.isNotBlank(txtTotal)) {   
             System.out.println("Probando configuracion de creditos");
         // The schedule dialog opens only for a positive total.
         if (Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())) > 0) {
          
           double total =Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                fecha=txtFecha.getDate();  
                new DateTime(fecha);
            ArrayList dat = new ArrayList<>();
             dat.add(SEPARACION);
             dat.add(MONTO_ADELANTO);
             dat.add(idCodgigo_cli);
             dat.add(idDirCliente);
             dat.add(idRuta_cli);
             dat.add(TxtCliente.getText());
             
           // The extra data list is positional: separation flag, advance amount, client code,
           // address id, route, client name.
           frmGenCuotasPagos cuotas = new frmGenCuotasPagos(null, true, total, fecha,ModelCreditos,CabCreditos,dat);
            cuotas.pack();
            cuotas.setLocationRelativeTo(this);
            cuotas.setVisible(true);
           
            // The schedule and the header are read back from the dialog once setVisible returns.
            CuotasCreditos(cuotas.ModelCreditos);
            ObtenerCabCreditos(cuotas.CabCreditos);
            
         } 
      
    }     
     
}
    
    ConexionReporte objCon = new ConexionReporte();
    
    String orden;
    private void ejecutarReporte(String Nrosolicitud, boolean tr ) {        
       // tipo_persona must be set before printing. "N" selects the natural-person template; any
       // other value selects the legal-entity one.
       if (tipo_persona.equals("N")) {
             orden = "/org/elretec/amipro/plantillas/pnlVehiculosSunart.jasper";
       }else{
              orden = "/org/elretec/amipro/plantillas/pnlVehiculosSunarJuridico.jasper";
       }
       try {
        // The template path is resolved against the working directory.
        String master = (System.getProperty("user.dir"))+orden;
         if (master == null) {
            System.out.println("No encuentro el archivo del reporte maestro."); }

        	
            JasperReport masterReport = null;
              
            try {masterReport = (JasperReport) JRLoader.loadObject(master);}
            catch (JRException e) { System.out.println("Error cargando el reporte maestro: " + e.getMessage());}
            
             Map parametro= new HashMap();   
            parametro.put("", "");           
             parametro.put("nropedido", Nrosolicitud);           
             jasperPrint = JasperFillManager.fillReport(masterReport,parametro,ConexionReporte.Con); 
             JasperViewer jviewer = new JasperViewer(jasperPrint,false);           
             jviewer.setTitle("Sunart"); 
                jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                jviewer.setVisible(true);
                                 
} catch (JRException ex) {
         Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
       }   
    } 
      
    private void ImprimirReporteSunart(boolean tr, String nroPedido ) {

     try {
      // The report connection is opened before the fill and closed after it, because the fill uses
      // ConexionReporte.Con.
      ConexionReporte.AbriConexion();          
          ejecutarReporte(nroPedido, tr);         
            ConexionReporte.CerrarConexion();
     } catch (ClassNotFoundException ex) {
         Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
     }       
    
}
    
    /**
     * Stops an active cell edit so that the value being typed is committed to the table model
     * before the detail is read.
     */
    private void QuitarEdicion() {
      if (tblGridDetalle.getRowCount() > 0) {
          if (tblGridDetalle.isEditing()) {
             TableCellEditor cellEditor= tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
             cellEditor.stopCellEditing();            
         }
      }         
    }
    
    /**
     * Series and number must both be present and not zero, and focus moves to the first failing
     * field. Non-numeric text throws NumberFormatException.
     */
    private boolean ValidarSerie_nroComprobante(){
        boolean res = false;                
        if (clsUtilidades.isNotBlank(txtSerie) && clsUtilidades.isNotBlank(txtNropedio)) {            
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                txtSerie.requestFocus();
            } else if (Integer.parseInt(txtNropedio.getText()) == 0) {
                res = false;
                txtNropedio.requestFocus();
            } else {
                res = true;
            }
        } else {
            txtSerie.requestFocus();
            res = false;
        }  
        
        return  res;
   }

    private boolean VerificarCantidadDetalle(){
      boolean res = true;               
      // Column 7 holds the quantity. The first row with 0 is selected and the check stops there;
      // an empty detail passes.
      for (int i = 0; i < ModelDetalle.getRowCount(); i++) {  
          if (Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()) == 0) {
              res = false;
              tblGridDetalle.changeSelection(i, 7, false, false);
              break;
          }         
      }        
      return  res;
   }
    
    private boolean VerificarCanRowsDetalle(){
      boolean res = true;
      int rows = 0;             
      for (int i = 0; i < ModelDetalle.getRowCount(); i++) {  
          if (ModelDetalle.getValueAt(i, 25).toString().equals("A")) {
              rows++;
          }
      }
      
      if (rows > 0) {
          res = true;
      }
      
      return res;
   }
    
    /**
     * Column 2 must hold a numeric warehouse id that is active in the store-warehouse list. A
     * non-numeric id shows its own warning here, and ValidacionesAlmacenes then shows a second
     * one.
     */
    private boolean ValidarAlmacenValido() {
      boolean res = true;

      idTienda = new IdTienda();
      logTienda = new LogTienda();      
      for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
              if (!clsUtilidades.isNumber(ModelDetalle.getValueAt(i, 2).toString())) {
                  JOptionPane.showMessageDialog(this, "No se a seleccionado ningun almacen\n en una de lineas del detalle de compras,\n verifique que este correcatmente ingresadas", "Advertencia", JOptionPane.WARNING_MESSAGE);
                  res = false;
                  tblGridDetalle.changeSelection(i, 2, false, false);
                  break;
              }
              idTienda.setCondicion(" where estado='1' and idalmacen =" + Integer.parseInt(ModelDetalle.getValueAt(i, 2).toString()) + "");
              ListTableModel tbl = logTienda.ListTiendasAlmacen(idTienda);
              if (tbl.getRowCount() == 0) {
                  res = false;
                  tblGridDetalle.changeSelection(i, 2, false, false);
                  break;
              }
          }
      return res;
    }
    
    ///validacion con tiendaalmacen con tiendas  
    
    private boolean ValidarAlmacenTienda() {
      boolean res = true;

      idTienda = new IdTienda();
      logTienda = new LogTienda();     
      
      for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
              // The warehouse must also belong to the store of the logged-in user.
              idTienda.setCondicion(" where estado='1' and idalmacen =" + Integer.parseInt(ModelDetalle.getValueAt(i, 2).toString()) + " and idtienda ='" + frmIngreso.idTienda + "'");
              ListTableModel tbl = logTienda.ListTiendasAlmacen(idTienda);
              if (tbl.getRowCount() == 0) {
                  res = false;
                  tblGridDetalle.changeSelection(i, 2, false, false);
                  break;
              }
          }
      return res;
    }
    
    
    private boolean ValidacionesAlmacenes(){
    boolean res = true;
     
    if (ValidarAlmacenValido()==false) {
      res = false;                
      JOptionPane.showMessageDialog(this, "El Almacen de la Lista Seleccionada es Incorrecto", "Advertencia", JOptionPane.WARNING_MESSAGE);
    } else if (ValidarAlmacenTienda() == false) {
      res = false;
      JOptionPane.showMessageDialog(this, "El Almacen  Seleccionada no Pertenece a la Tienda", "Advertencia", JOptionPane.WARNING_MESSAGE);
    } else {
       res = true;
     }
     
     return res;
    }
    
    private boolean ValidarUnidadMedida() {
       boolean res = true;

       idProd = new IdProducto();    logProd = new LogProducto();        
        
       // Each row must match an active price-list and price-type entry for its unit (column 17),
       // product (1), price type (18) and price list (19). Column 19 is parsed as an int, so it
       // enters the condition as a number.
       for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                idProd.setCondicion(" WHERE  idUnimed='" + textoLiteral(ModelDetalle.getValueAt(i, 17)) +
                                   "' and " +
                                  "idproducto = '" + textoLiteral(ModelDetalle.getValueAt(i, 1)) +
                                   "' and " +
                                  "idtipos_precio='" + textoLiteral(ModelDetalle.getValueAt(i, 18)) +
                                  "' and "+
                                 "idlistaprecios=" + Integer.parseInt(ModelDetalle.getValueAt(i, 19).toString()) +
                                  " and "+
                                "std_lista_precio='A' and "+
                                "std_tip_precio='A' order by idproducto");

              ListTableModel tbl = logProd.ListarPreciosProductos(idProd);
              if (tbl.getRowCount() == 0) {
                  res = false;
                  tblGridDetalle.changeSelection(i, 17, false, false);
                  break;
              }
           
          }
      
      return res;
    
    }
    
    // las comillas simples se duplican para que el valor no altere la condicion
    private static String textoLiteral(Object valor) {
        // For example, O'Brien becomes O''Brien.
        return String.valueOf(valor).replace("'", "''");
    }
    
    private boolean ValidaOrdenCompra() {
    boolean res= false;
     // op_orden is reset on every call and set to 1 only when the quotation is found.
     op_orden=0;
    idcotizados = new idCotizacion();
    logcotizacion= new logCotizaciones();
         
    // las comillas simples se duplican para que el texto no altere la condicion
    idcotizados.setCondicion(" where  idcotizacion ='"+txtNroCotizacion.getText().replace("'", "''")+"'");
    
    ListTableModel tbl= logcotizacion.v_listar_cotizaciones_pedidos(idcotizados);
    
    if(tbl.getRowCount()>0){
        res = true;
        op_orden =1;
       
    }

    return res;
    }
    
    /**
     * Checks run in order and stop at the first failure. Only a zero total and an unknown
     * quotation show a message; the other checks just return false.
     */
    private boolean validarDatos(){        
        boolean res = false;
        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
        }else if (!clsUtilidades.isNotBlank(TxtRucDni)) {
            res = false;
      
        }else if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
         
        } else if (!clsUtilidades.ValidarCombo(cmbMoneda)) {
            res = false;
          
        } else if (!clsUtilidades.isNotBlank(txtNropedio)) {
            res = false;
         
        } else if (!clsUtilidades.isNotBlank(txtTotal)) {
            res = false;
           
        } else if (!clsUtilidades.isNotBlank(txtCodPersonal)) {
            res = false;
          
        } else if (!clsUtilidades.isNotBlank(txtSubTotal)) {
            res = false;          
        } else if (!clsUtilidades.isNotBlank(txtvaligv)) {
            res = false;
           
        } else if (!clsUtilidades.ValidarCombo(cmbTVenta)) {
            res = false;
           
        } else if (Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())) == 0) {
            JOptionPane.showMessageDialog(this, "El importe total de la\nventa no puede ser '0'", "Advertencia", JOptionPane.ERROR_MESSAGE);
            res = false;
            
        }else if (txtNroCotizacion.getText().length()>0) {
                    
              if (!ValidaOrdenCompra()) {
                  res = false;
                  JOptionPane.showMessageDialog(this, "El nro de Cotización no existe", "Advertencia", JOptionPane.ERROR_MESSAGE);
              } else {
                  res = true;               
              }
        }else{
          res = true;
      }

        return res;
    }
    
    
    private int existe_cliente =  0;
    private String Data_buffer;
    private String Data_compara;

}
