package org.elretec.amipro.ventas;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdIgv;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.ventas.LogPedidos;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmIngSaldosIniciales extends JInternalFrame {

    private clsUtilidades Format=new clsUtilidades();
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private IdTipoVenta idtipvent ;

    private LogTipoVenta logtipvent ;
     private ListTableModel tabletipvent;
    private ComboBoxDataModel cboTipVenta;
    private ComboBoxDataModel cboMoneda;
    private ComboBoxDataModel cboFPago;
    // Variables para el producto detalle con Autoincremento
    private int item ;
 
    private String idDirCliente; 
    private RXTable tblGridDetalle;
  
    private ModelClass ModelDetalle;
    private IdPedidos  idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private String idRuta_cli ;
    private String idCodgigo_cli="0";
    private LogPedidos logPed;
    private LogCaja logCaj;
    private IdCaja idCaj;
     
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    private ListTableModel tblConfig;
     
    private ComboBoxDataModel cboCaja;
    private String   fechaSistema;
    public int tipo_opera ;
    private ListTableModel tblres;
    private String nro_pedido ;
    private String Std_pedido ;
     private LogIgv logIgv;
    private IdIgv idIgv;
   private ListTableModel tblIgv;
    
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;

    private Integer codIgv;
    
 
    ArrayList Datos=new ArrayList();
     public static ModelClass ModelCreditos;
    private JTextField TxtCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JScrollPane jScrollPaneDet;
    private JTextField txtCodPersonal;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtvaligv;
     
     
     
   private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
            idTipComp.setOp(1);
          tblTipCom = logTipComp.ListarComprobantes(idTipComp);
            cboTipComp = new ComboBoxDataModel();
           cboTipComp.CargarDatosProcedure(8,0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
        } catch (SQLException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
   
      private void LLenarTipoVenta(){
      try {
           idtipvent = new IdTipoVenta();
           logtipvent = new LogTipoVenta();
           idtipvent.setCondicion("  where estado= '1'");
          
          tabletipvent=  logtipvent.Seleccionar(idtipvent);
          cboTipVenta=new ComboBoxDataModel();
           
         cboTipVenta.CargarDatosProcedure(1, 0, tabletipvent);
         logtipvent.closeConnection();
         cmbTVenta.setModel(cboTipVenta);
      } catch (SQLException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        }
          
      
      
} 
    
  
    private void ObtenerfechaSistema() {
     logConfig=new LogConfiguracion();
     idConfig=new IdConfiguracion();
    idConfig.setCondicion("where idtienda ='"+frmIngreso.idTienda+"' and estado ='A'  order by idfechasistema desc limit 1");
    ListTableModel tblFecha =logConfig.ListarFechasistema(idConfig); 
        if (tblFecha.getRowCount()>0) {
                SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy"); 
                 formateador.format((Date)tblFecha.getValueAt(0, 1));
                 SimpleDateFormat formatFecha=new SimpleDateFormat("dd/MM/yyyy");
                 fechaSistema= formatFecha.format((Date)tblFecha.getValueAt(0, 1));
                System.out.println("Fecha del sistema : "+fechaSistema);
        }else
        if (tblFecha.getRowCount()==0) {
               JOptionPane.showMessageDialog(this,"El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ","Advertencia",2);
               this.setEnabled(false);
        }         
   }
    
    private int getCanfigDefaultCaja(){
            int i=0;        
            idConfig=new IdConfiguracion();           
            logConfig=new LogConfiguracion();
            idConfig.setCondicion("where idflagconfig=1 and operacion= true and estado=true");
            tblConfig=logConfig.SelectConfig_sistema(idConfig);          
            if (tblConfig.getRowCount()>0) {
                i=1;
            }
          return i;
    }
    
    private void getControCaja(String turno){
    
        idCaj=new IdCaja();
        logCaj=new LogCaja();
        idCaj.setCondicion("where idcaja ="+cboCaja.getSelectedValue().toString()+" and idturno='"+turno+"' and "
                + "fecha ='"+fechaSistema+"' and estado='A'");
        ListTableModel tblCtrlCaj=logCaj.ListarControlCaja(idCaj);
          if (tblCtrlCaj.getRowCount()>0) {
             System.out.println(" fecha control caja : "+tblCtrlCaj.getValueAt(0, 0));
         }
    }
     private void QuitarEdicion(){
          if (tblGridDetalle.getRowCount()>0) {
           if (tblGridDetalle.isEditing()) {
            TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());  
            cellEditor.stopCellEditing();              
           }
        }
    
}
     
     private void AgregarDatosLista(int row) {
         frmDetalleBusqueda v=new frmDetalleBusqueda(null,true);
         idPed = new IdPedidos();
         v.pack();
         v.setLocationRelativeTo(this);
         v.setVisible(true);
        boolean  res=true;
         if (v.getDatos()!= null) {
            for (int i = 0; i < 10; i++) {
                  if (v.getDatos()[i]==null) {
                      res=false;
                      break;
                  }
             }
                if (res) {
                     System.err.println("precio : "+v.getDatos()[2]);
                 ModelDetalle.setValueAt(v.getDatos()[0].trim(), row, 1);
                  ModelDetalle.setValueAt(v.getDatos()[6].trim(), row, 2);
                 ModelDetalle.setValueAt(v.getDatos()[1].trim(), row, 3);
                 ModelDetalle.setValueAt((idPed.redondear(Double.parseDouble(v.getDatos()[2]), 2)),row,6);
                 ModelDetalle.setValueAt(v.getDatos()[3].trim(), row, 14);
                 ModelDetalle.setValueAt(v.getDatos()[5].trim(), row, 15);
                 ModelDetalle.setValueAt(v.getDatos()[7].trim(), row, 20);
                 ModelDetalle.setValueAt(v.getDatos()[4].trim(), row, 16);
                 ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[9].trim()), row, 11);
                 ModelDetalle.setValueAt(v.getDatos()[10].trim(), row, 21);
                 ModelDetalle.setValueAt("A", row, 22); //Estado del detalle.
                 ModelDetalle.setValueAt(v.getDatos()[12].trim(), row, 23);
                }          
         }
     }
     
     
     boolean estaBus = false;
   
     private void AgragarDetalleCompra(){
         try {
              idPed = new IdPedidos();
              frmDetalleBusqueda v=new frmDetalleBusqueda(null,true);
              v.pack();
              v.setLocationRelativeTo(this);
              v.setVisible(true);
              
              if (v.getDatos()!= null && v.getDatos().length>0) {
                  ModelDetalle.addRow(new Object[]{"",v.getDatos()[0].trim(),v.getDatos()[6].trim(),v.getDatos()[1].trim(),"0.0","0.0",(idPed.redondear(Double.parseDouble(v.getDatos()[2]), 2)),"0.0","0","0","0","18.0",item,"1",v.getDatos()[3],v.getDatos()[5],v.getDatos()[4],"0","0","0",v.getDatos()[7].toString(),v.getDatos()[10].toString(),"A",v.getDatos()[12].toString()});
                  System.out.println("1 stock");
                  estaBus = true;
              }
            
              
              item++;
                jScrollPaneDet.requestFocus();
                tblGridDetalle.requestFocusInWindow();
         } catch (NullPointerException ex) {
           System.out.println(ex.getMessage());
         }
     }
    
     private void getStokAlmacen(int row,int idalm){
     idProd=new IdProducto();
     logProd=new LogProducto();
         idProd.setCondicion(" WHERE idalmacen="+idalm+" and "
                 + " idproducto='"+ModelDetalle.getValueAt(row,1)+"' "
                 + "and idunimed='"+ModelDetalle.getValueAt(row,14)+"' and idtienda ='"+frmIngreso.idTienda+"'");
         ListTableModel tbl=logProd.SeleccionarStock(idProd);
            if(tbl.getRowCount()>0){
              double stock_comprometido=Double.parseDouble(tbl.getValueAt(0,4).toString());
              double cantida_ing=Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 5).toString()));
              double Stock_dis=Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0,3).toString()));
              double Stock=Stock_dis-stock_comprometido-cantida_ing;
            }
     } 
     private void getDatosPedido(String serie, String Filtro){
      idPed= new IdPedidos();
      logPed=new LogPedidos();
         idPed.setCondicion(" where idpedido='"+Filtro+"' and  serie='"+serie+"'");
         tblres= logPed.listarPedidosEdit(idPed);
        if (tblres.getRowCount()>0) {
            if (!tblres.getValueAt(0, 19).equals("1")) {
                 if (!tblres.getValueAt(0, 20).equals("1")) {
                    cboTipVenta.setSelectedValue(tblres.getValueAt(0, 3));
                    Std_pedido=tblres.getValueAt(0,18).toString();
                    txtSubTotal.setText(Format.FormatMoney(tblres.getValueAt(0, 6).toString()));
                    txtvaligv.setText(Format.FormatMoney(tblres.getValueAt(0, 7).toString()));
                    txtTotal.setText(Format.FormatMoney(tblres.getValueAt(0, 8).toString()));
                    nro_pedido=tblres.getValueAt(0, 9).toString()+"-"+tblres.getValueAt(0, 0).toString();
                    txtvaligv.setText(tblres.getValueAt(0, 7).toString());
                    txtTotal.setText(tblres.getValueAt(0, 8).toString());
                    txtTotal.setText(tblres.getValueAt(0, 6).toString());
                    FiltrarCliente(" idcliente="+tblres.getValueAt(0, 15).toString()+"");
                    getDetallepedidos(tblres.getValueAt(0,0).toString());
                    txtCodPersonal.setText(tblres.getValueAt(0, 13).toString());
                 } else {
                      JOptionPane.showMessageDialog(this, "El nro de preventa  ya tiene movimiento de caja", "Advertencia", 2);
                 }
            }else 
            JOptionPane.showMessageDialog(this,"El nro de preventa ques e ha ingresado ha sido Anulado", "Advertencia", 2);                
      }else JOptionPane.showMessageDialog(this, "No existe ningun registro con el numero\n de pre-venta Ingresado", "Advertencia", 2);
    }  
         ComboBoxDataModel cboOperCompra;
    private void llenarOperacion() {
        try {
           idComp = new IdCompras();
           logComp = new LogCompras();
           idComp.setCondicion(" where idtipo_operacion in(3,5)");
           idComp.setOp(1);
           tblOperCompra=logComp.SeleccionartOpCompra(idComp);
           cboOperCompra=new ComboBoxDataModel();
           cboOperCompra.CargarDatosProcedure(1,0, tblOperCompra);
            logComp.closeConnection();
           cmbOperacion.setModel(cboOperCompra);
        } catch (SQLException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
        System.out.println(ex.getMessage());
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
   private void ListarIgv() {   
      logIgv=new LogIgv();
      idIgv=new IdIgv();
      idIgv.setCondicion( " order by idigv desc limit 1");
      tblIgv=logIgv.listarIgv(idIgv);
 
       if (tblIgv.getRowCount()>0) {
         if (Integer.valueOf(cboOperCompra.getSelectedValue().toString())==5) {
        txtPorcentigv.setText(tblIgv.getValueAt(0, 1).toString());
        codIgv=Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
          
         }else {
             codIgv=1;txtPorcentigv.setText("0");
         }
       }  
}
  
    
     public ArrayList CabCreditos=new ArrayList();
     private void CuotasCreditos(ModelClass Model) {
           CabeceraModelCreditos();
              for (int i = 0; i < Model.getRowCount(); i++) {
                ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0),Model.getValueAt(i, 1),Model.getValueAt(i, 2),Model.getValueAt(i, 3),Model.getValueAt(i, 4),Model.getValueAt(i,5),Model.getValueAt(i, 6),Model.getValueAt(i, 7)});
              }  
         }
  private void ObtenerCabCreditos(ArrayList dat){
        for (int i = 0; i < dat.size(); i++) {  
         CabCreditos.add(dat.get(i));
         }
  }
     
     private void seleccionarFormularioC() {
     QuitarEdicion();
       Datos.add(cboTipComp.getSelectedValue());
       Datos.add(txtSerie.getText());
       Datos.add(txtNroComprobante.getText());
       Datos.add(idDirCliente);
       Datos.add(idCodgigo_cli);
       Datos.add(idRuta_cli);
       Datos.add("");
       Datos.add(TxtDireccliente.getText());
       Datos.add(TxtCliente);                               // nombre Clientes 
       Datos.add(TxtRucDni.getText());                 // documento    
       Datos.add(txtCodPersonal.getText());                //codigo vendedor.
       Datos.add(cboTipVenta.getSelectedValue());
       Datos.add(cboFPago.getSelectedValue());
       Datos.add(cboOperCompra.getSelectedValue());
       Datos.add(codIgv);
       Datos.add(cboMoneda.getSelectedValue());
       Datos.add("");
       Datos.add(txtFecha.getDate());
       Datos.add("");      
       Datos.add(txtSubTotal.getText());
       Datos.add(txtvaligv.getText());
       Datos.add(txtTotal.getText());
       Datos.add(txtCodPersonal.getText()); 
      
     
        if (chkCredito.isSelected()) {
              this.Std_pedido="1";
        }else this.Std_pedido="0";
    
       tipo_opera=1;
  }   
     private boolean validarDatos(){
      boolean res=false; 
         if (!(clsUtilidades.isNotBlank(TxtCliente.getText()))) {
               res=false;
               JOptionPane.showMessageDialog(this, "Seleccione el Cliente");
        }else if (!(clsUtilidades.isNotBlank(TxtRucDni.getText()))){
            res=false;
   }else if(!(clsUtilidades.isNotBlank(txtSerie.getText()))) {
         res=false;
         JOptionPane.showMessageDialog(this, "Ingrese el Nro de Serie del comprobante");
      }else if(!(clsUtilidades.ValidarCombo(cmbMoneda))){
            res=false;
      }else if(!(clsUtilidades.isNotBlank(txtNroComprobante))){
             res=false;
      } else if(!(clsUtilidades.isNotBlank(txtTotal))){
          res=false;
    } else if(!(clsUtilidades.isNotBlank(txtCodPersonal))){
                res=false;
    }else if(!(clsUtilidades.isNotBlank(txtSubTotal))){
               res=false;
    }else if(!(clsUtilidades.isNotBlank(txtvaligv))){
            res=false;
    }else if(!(clsUtilidades.ValidarCombo(cmbTVenta))){
            res=false; 
    
   }else if (Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()))==0) {
                    JOptionPane.showMessageDialog(this,"El importe total de la\nventa  no puede ser '0'","Advertencia",0);
                    res=false;
   } else {
           res=true;
    }
    return res;      
    }
     
}
