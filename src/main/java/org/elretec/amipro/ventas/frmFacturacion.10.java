package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;

import Utilities.Gutil;
import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import layeridentidad.common.EIgv;
import layerlogic.common.LIgv;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.listados.frmListadoSolicitudCredito;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmFacturacion extends JInternalFrame implements ActionListener{
        private clsUtilidades Format = new clsUtilidades();
        private ComboBoxDataModel cboRuta;
        private ComboBoxDataModel cboZona;
        private int item;
        private String idDirCliente;
        private String idAlmpred;
        private RXTable tblGridDetalle;
        private ModelClass ModelDetalle;
        private IdPedidos idPed;
        private String idzona_cli;
        private String idRuta_cli;
        private String idCodgigo_cli="0",estado_civil,tipo_persona;
        private IdCliente idcliente;
        private LogCliente logcliente;
        private IdFacturacion IdFac;
        private String nroMovimiento;
	private LogPedidos  logPed;
        private LogFacturacion LogFac;
        int var_op;
        private ListTableModel tblres;
        private String  nro_pedido;
        private String  Std_pedido;
        private ListTableModel tflFiltradoCliente; 
	private Integer codIgv;
	public static ModelClass ModelSeries;
        private ListTableModel tblProdC;
        private ListTableModel tblSolic;
	private ComboBoxModel cboSeries;
	Gutil format = new Gutil();
	private ComboBoxModel cboTipVenta;
	private ComboBoxModel cboOperCompra;
        private String PORCENT_IGV;
    
        boolean estaBus = false;

        private javax.swing.JTextField TxtCliente;
        private javax.swing.JTextField TxtCodCliente;
        private javax.swing.JTextField TxtDireccliente;
        private javax.swing.JTextField TxtRucDni;
        private javax.swing.JComboBox cmbSerie;
        private JScrollPane jScrollPaneDet;
        private JPanel tblCabecera;
        private javax.swing.JTextField txtCodPersonal;
        private javax.swing.JTextField txtLineaCredito;
        private javax.swing.JTextField txtNroComprobante;
        private javax.swing.JTextField txtNrodocRef;
        private javax.swing.JTextField txtPorcentigv;
        private javax.swing.JTextField txtSerieRef;
        private javax.swing.JTextField txtSubTotal;
        private javax.swing.JTextField txtTotal;
        private javax.swing.JTextField txtvaligv;

        private void Ejecutarreporte(String idfactura)
        {
         try {
                 ConexionReporte.AbriConexion();
                 this.VistaPreviaDetallado(true,idfactura);
             ConexionReporte.CerrarConexion();
              } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
             }  

        }
        private boolean ValidarSolicitud(String Idesol,String idtiend)
        {
            boolean res=false;
            LogFac=new LogFacturacion();
            IdFac=new IdFacturacion();
            IdFac.setCondicion(" where idsolicitud_credito='"+Idesol+"' and idtienda='"+idtiend+"'");
            tblSolic=LogFac.v_listar_solicitud_credito_ventas(IdFac);
            if(tblSolic.getRowCount()>0)
            {
                res=true;
            }
            return res;
        }
        private boolean ValidaSeriesCantidad(double cant,String Prod,int row)
        {
               boolean res=false;
                double cant_series=0;
                System.err.println("Ingresando : "+ModelSeries.getRowCount());
                for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                   System.err.println("Codigo: "+Prod+"  Cantidad "+cant);
                    if(ModelSeries.getValueAt(i, 1).toString().trim().equalsIgnoreCase(Prod.trim()))
                    {
                        System.err.println("Condicional ");
                      cant_series+=1;  
                    }
                }
                if(cant_series>cant)
                {
                    res=false;
                    JOptionPane.showMessageDialog(this,"Las Series Ingresadas son mayor a la cantidad Seleccionda","Aviso",JOptionPane.ERROR_MESSAGE);
                    tblGridDetalle.requestFocus();
                    tblGridDetalle.changeSelection(row, 0, false, false);
                }else
                if(cant_series<cant){
                    res=false;
                    JOptionPane.showMessageDialog(this,"No se ha ingresado todas las Series del producto"+
                    "\nindicadas en el detalle","Aviso",JOptionPane.ERROR_MESSAGE);
                    tblGridDetalle.requestFocus();
                    tblGridDetalle.changeSelection(row, 0, false, false);
                }else
                if(cant_series==cant){
                    res=true;
                }
            return res;
        }
        private boolean ValidarSeiresProductos()
        {
        boolean res=true;
              for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
               String codigo=ModelDetalle.getValueAt(i, 1).toString().trim();
               double cantidad=Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 7).toString()));
               if(!ValidarProductoManegaSeries(codigo))
               {
                   if(!ValidaSeriesCantidad(cantidad,codigo,i))
                   {
                       res=false;
                       tblGridDetalle.requestFocus();
                       tblGridDetalle.changeSelection(i, 0, false, false);
                       break;
                   }       
               }  
            }
           return res;
        }
	private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
          if(validarDatos() && ValidarSeiresProductos())
              {
                 Grabarfacturacion(); 
              }
	}
	private void tblCabeceraKeyPressed(java.awt.event.KeyEvent evt) {
            Teclas(evt);
	
	}
        private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_F1)
                {
                 
                     ArrayList vec=new ArrayList();
                     vec.add(idCodgigo_cli);
                     vec.add(TxtDireccliente.getText());
                     vec.add(TxtCliente.getText());
                     vec.add(TxtCodCliente.getText());
                     vec.add(TxtRucDni.getText());
                     
                     frmListVentasCxlientes v=new frmListVentasCxlientes(null, true,vec);
                     v.pack();
                     v.idCodgigo_cli=idCodgigo_cli;
                     v.setLocationRelativeTo(this);
                     v.setVisible(true);
                     this.CabeceraFacturacion(v.nroFacturacion);
                    
                }
             if(evt.getKeyCode()==KeyEvent.VK_ENTER)
             {
                 Gencod();
             }
	
	}
        private void txtSerieRefKeyPressed(java.awt.event.KeyEvent evt) {
             Teclas(evt);
	
	}
        private void getDatosPedido(String serie, String Filtro) {
	idPed=new IdPedidos();
	logPed=new LogPedidos();
	idPed.setCondicion(" where idpedido='"+Filtro+"' and  serie='"+serie+"'");
	tblres = logPed.listarPedidosEdit(idPed);
	 if(tblres.getRowCount()>0)
	 {
          if(tblres.getValueAt(0, 19).equals("1")==false)
           {
             if(tblres.getValueAt(0, 20).equals("1")==false)
           {
             cboTipVenta.setSelectedValue(tblres.getValueAt(0, 3));
              Std_pedido=tblres.getValueAt(0, 18).toString();
            txtSubTotal.setText(Format.FormatMoney(tblres.getValueAt(0, 6).toString()));
	    txtvaligv.setText(Format.FormatMoney(tblres.getValueAt(0, 7).toString()));
	    txtTotal.setText(Format.FormatMoney(tblres.getValueAt(0, 8).toString()));
            nro_pedido=tblres.getValueAt(0, 9).toString()+"-"+tblres.getValueAt(0, 0).toString();
           
	/*CALCULOS*/
	txtvaligv.setText(tblres.getValueAt(0, 7).toString());
	txtTotal.setText(tblres.getValueAt(0, 8).toString());
	txtTotal.setText(tblres.getValueAt(0, 6).toString());
            
	this.FiltrarCliente(" idcliente="+tblres.getValueAt(0, 15).toString()+"");
	this.getDetallepedidos(tblres.getValueAt(0, 0).toString());
         txtCodPersonal.setText(tblres.getValueAt(0, 13).toString());
           }else
           {
               JOptionPane.showMessageDialog(this,"El nro de preventa  ya tiene movimiento de caja",""
               + "Advertencia",JOptionPane.WARNING_MESSAGE);
           }
             }else
            {
                JOptionPane.showMessageDialog(this,"El nro de preventa ques e ha ingresado ha sido Anulado",""
               + "Advertencia",JOptionPane.WARNING_MESSAGE);
            }        
	

	}
	else
	{
              JOptionPane.showMessageDialog(this,"No existe ningun registro con el numero\n de pre-venta Ingresado",""
               + "Advertencia",JOptionPane.WARNING_MESSAGE);
	}
	}
        private void ListadoPedidos()
        {
            frmVisorPedidos v=new frmVisorPedidos(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if(v.Serie!=null)
            {
            if (v.nropedido!=null)
            {
              txtSerieRef.setText(v.Serie.trim());
              txtNrodocRef.setText(v.nropedido.trim());
              this.getDatosPedido(v.Serie.trim(),v.nropedido.trim());
            }
            }
         
        }
        private void ListarIgv(){
		EIgv __EIgv;
		 __EIgv =(EIgv) LIgv.Impuestos().iterator().next();
		 if(Integer.valueOf(cboOperCompra.getSelectedValue().toString())==5){
			PORCENT_IGV = format.QuitarFormatNumer(format.FormatMoney(__EIgv.getImp_igv()+""));
			 txtPorcentigv.setText( PORCENT_IGV);
			 codIgv= __EIgv.getId_igv();
		 }
		 else {
			 codIgv=1;
			 txtPorcentigv.setText("0.00");
		}
		 
	}
        private void AgregarDetalleSolicitud(String idSolicitud,String idtienda)
        {
            IdFac=new IdFacturacion();
            LogFac=new LogFacturacion();
            idPed=new IdPedidos();
            IdFac.setCondicion(" where idsolicitud_credito='"+idSolicitud+"' and idtienda='"+idtienda+"'");
            tblProdC = LogFac.v_listar_productos_solicitud_credito(IdFac);
				 clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);			 
			 for(int i=0;i<tblProdC.getRowCount();i++)
			 {
			 ModelDetalle.addRow(new Object[]{"",tblProdC.getValueAt(i, 0).toString()
				,tblProdC.getValueAt(i, 13).toString()//almacen
				,tblProdC.getValueAt(i, 1).toString()
				,tblProdC.getValueAt(i, 2).toString(),
				"0.0",
				"0.0",
				"1",
				tblProdC.getValueAt(i, 5),
				Format.QuitarFormatNumer(Format.FormatMoney(tblProdC.getValueAt(i, 20).toString())),/*stock*/ 
				  "0.0",//descuento
				  "0","0","0",
				""+tblProdC.getValueAt(i, 10).toString()+"",//tipo igv
				item,
				  "1",//calculo precio 
				  tblProdC.getValueAt(i, 4),
				  tblProdC.getValueAt(i, 6),
				  tblProdC.getValueAt(i, 5),
				 "0","0","0", 
				 tblProdC.getValueAt(i, 9).toString(),//Descripcion del producto
				tblProdC.getValueAt(i, 7),
				"A",
				tblProdC.getValueAt(i, 11),
				tblProdC.getValueAt(i, 12)
			   });
                        String idRuta_cop="0001";
                        String idCodgigo_cop ="0";
                        String idDirCli_cop ="0";
                          if(tblProdC.getValueAt(i, 17)==null && tblProdC.getValueAt(i, 18)==null)
                             {
                                idCodgigo_cop ="0";
                                idDirCli_cop="0";
                                idRuta_cop ="0001";
                             }else
                             {
                                 idCodgigo_cop =tblProdC.getValueAt(i, 17).toString();
                                 idDirCli_cop =tblProdC.getValueAt(i, 18).toString();
                                 idRuta_cop=tblProdC.getValueAt(i, 19).toString();
                             } 
                        this.CabeceraSeries_Select();	
			ModelSeries.addRow(new Object[] { 
					 tblProdC.getValueAt(i, 14)/*Numero de serie*/
					,tblProdC.getValueAt(i, 0)/*Codigo*/
					,tblProdC.getValueAt(i, 15)
					,"F"
					,item
					,tblProdC.getValueAt(i, 4)
					,tblProdC.getValueAt(i, 5)
					,tblProdC.getValueAt(i, 6)
                                        ,tblProdC.getValueAt(i, 16)
                                        ,idCodgigo_cop
                                        ,idDirCli_cop
                                        ,idRuta_cop
					});
                        
			 this.CalcularPrecios();	
			 ++item;
			} 
			 
			 jScrollPaneDet.requestFocus();
			 tblGridDetalle.requestFocusInWindow();
        }
        private void getDataCliente(String Condicion)
        {
		idcliente=new IdCliente();
		logcliente=new LogCliente();
		idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
	idcliente.setOp(1); 
	tflFiltradoCliente = logcliente.ListarDirecionCliente(idcliente);
	if(tflFiltradoCliente.getRowCount()>0)
	{
	  this.TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 15).toString());
	  this.TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 14).toString());
	  this.TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 15).toString());
	  this.estado_civil=tflFiltradoCliente.getValueAt(0, 17).toString();
	  this.tipo_persona=tflFiltradoCliente.getValueAt(0, 18).toString();
          this.idCodgigo_cli=tflFiltradoCliente.getValueAt(0, 0).toString();
          this.getLineaCreditoCliente(idCodgigo_cli);
	  TxtDireccliente.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
	  this.idDirCliente=tflFiltradoCliente.getValueAt(0, 1).toString();
          idRuta_cli = tflFiltradoCliente.getValueAt(0, 3).toString();  
          idzona_cli= tflFiltradoCliente.getValueAt(0, 5).toString();
          this.CargarUbigeo(tflFiltradoCliente.getValueAt(0, 7).toString());
	  cboZona.setSelectedValue(idzona_cli);
	  cboRuta.setSelectedValue(idRuta_cli);
          System.out.println("linea de credito");
           idcliente.setCondicion(" WHERE idcliente='"+idCodgigo_cli+"' and estado='A' order by idcliente");
           ListTableModel tflFilLienCliente= logcliente.ListarLineaCreditoCliente(idcliente);
           if(tflFilLienCliente.getRowCount()>0)
           {
               this.txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
           }
       }else
       if(tflFiltradoCliente.getRowCount()==0){
           System.out.println("Sleccionando formularios :----");
           this.seleccionarFormulario();
       }
     
        }
        private void ListarSolicitudes()
        {
            
            frmListadoSolicitudCredito v=new frmListadoSolicitudCredito(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if(v.idcliente!=null)
            {
               if(v.idSolicitud!=null)
               {
                   this.txtCodPersonal.setText(v.idvendedor);
                   this.getDataCliente(" idcliente='"+v.idcliente+"' and  idruta ='"+v.idruta+"' and iddircliente='"+v.iddircliente+"'");
                   this.AgregarDetalleSolicitud(v.idSolicitud, v.idtienda);
               }
            }
          
        }
	private void txtNrodocRefKeyPressed(java.awt.event.KeyEvent evt) {
		if(evt.getKeyCode()==KeyEvent.VK_F1)
		{
			ListadoPedidos();
		}
              //F2 Solicitud
                if(evt.getKeyCode()==KeyEvent.VK_F2)
		{
			ListarSolicitudes();
			tblGridDetalle.requestFocus();
			GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
			if (tblGridDetalle.getSelectedRowCount() > 0 )				{									
			tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
		
			
			if(estaBus)	{
					int row = tblGridDetalle.getSelectedRow();
        				ModelDetalle.setValueAt(idAlmpred, row, 2);
        				getStokAlmacen(row,Integer.valueOf(idAlmpred));
        				estaBus = false;
					}
			}
		}
	
	}
	private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {
		Teclas(evt);
	}
	private void TxtDirecclienteKeyPressed(java.awt.event.KeyEvent evt) {
		Teclas(evt);
	
	}
	private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {
		Teclas(evt);
	}
	private void TxtCodClienteActionPerformed(java.awt.event.ActionEvent evt) {
	}
	private void cmbOperacionItemStateChanged(java.awt.event.ItemEvent evt) {
		ListarIgv();
	}
	private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {
		ListarIgv();
	}
	
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		ValidaImprecion(nroMovimiento);
	}					
	private void AnularVenta()
        {
            IdFac=new  IdFacturacion();
            LogFac=new  LogFacturacion();
            IdFac.setIdfacturacion(nroMovimiento);
            IdFac.setOp(1);
            IdFac.setEstado("S");
            IdFac.setFecha_mov("");
            String Msg= LogFac.AnularVenta(IdFac);
            if(IdFac.getOpRet()==1)
            {
              JOptionPane.showMessageDialog(this, "La venta ha sido anulada",
                               "Informacion del sistemma",JOptionPane.INFORMATION_MESSAGE,this.frameIcon);   
            }else
            if(IdFac.getOp2()==1)
            {
              JOptionMessage  msj=new JOptionMessage(null,
                                 "La Venta Tiene Guias de Remison <br/> desea Eliminar la venta<br/>Confirmaci\u00f3n Requerida ?",
                                 "Informacion del sistema", true);
                            msj.pack();
                            msj.setLocationRelativeTo(this);
                            msj.setVisible(true);
                          if(msj.OP_ACEPTA==1)
                            {
                                IdFac=new  IdFacturacion();
                                LogFac=new  LogFacturacion();
                                IdFac.setOp(2);
                                IdFac.setIdfacturacion(nroMovimiento);
                                IdFac.setEstado("S");
                                IdFac.setFecha_mov("");
                                Msg= LogFac.AnularVenta(IdFac);
                                if(IdFac.getOpRet()==1)
                                {
                                    JOptionPane.showMessageDialog(this, "La venta y Guias de remision han sido Anuladas",
                                  "Informacion del sistemma",JOptionPane.INFORMATION_MESSAGE,this.frameIcon);  
                                }else{
                                  MessageBox.Show(Msg, Msg);
                                }
                                
                            }
             
            }else{
              MessageBox.Show(Msg, Msg);
            }
            
              
			
	}
	

	private String Data_Detalle_buffer="";
	private String Data_Detalle_compara;
	private String Data_buffer;
	private String Data_compara;
        private String NrosGuias;
        private void Data_detalleBuffer()
        {
           for(int i=0;i<ModelDetalle.getRowCount();i++)
           {
               for(int k=0;k<ModelDetalle.getColumnCount();k++)
               {
                  Data_Detalle_buffer=Data_Detalle_buffer+ModelDetalle.getValueAt(i, k).toString();
               }
           }
        }
        private void Data_detalleCompara()
        {
           for(int i=0;i<ModelDetalle.getRowCount();i++)
           {
               for(int k=0;k<ModelDetalle.getColumnCount();k++)
               {
                  Data_Detalle_compara=Data_Detalle_compara+ModelDetalle.getValueAt(i, k).toString();
               }
           }
        }
        private void GetDataCabecera_Buffer()
        {
           Component []componentes= tblCabecera.getComponents();
           for(int i= 0;i<componentes.length;i++)
           {
              if(componentes[i] instanceof JTextField)
              {
                 Data_buffer=Data_buffer+((JTextField)componentes[i]).getText();
              }
              if(componentes[i] instanceof JComboBox)
              {
                Data_buffer=Data_buffer+((JComboBox)componentes[i]).getSelectedItem();
              }
           }
        }
        private void GetDataCabecera_Compara()
        {
           Component []componentes= tblCabecera.getComponents();
           for(int i= 0;i<componentes.length;i++)
           {
              if(componentes[i] instanceof JTextField)
              {
                 Data_compara=Data_compara+((JTextField)componentes[i]).getText();
              }
              if(componentes[i] instanceof JComboBox)
              {
                Data_compara=Data_compara+((JComboBox)componentes[i]).getSelectedItem();
              }
           }
        }
	
	private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {
              JOptionMessage  msj=new JOptionMessage(null,
                                 "Esta Seguro que desea Eliminar la venta<br/>Confirmaci\u00f3n Requerida ?",
                                 "Informacion del sistema", true);
                            msj.pack();
                            msj.setLocationRelativeTo(this);
                            msj.setVisible(true);
                          if(msj.OP_ACEPTA==1)
                            {
                               this.AnularVenta();
                            }
         
	}

	private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {
		if(cboSeries.getSelectedItem().equals("0000")){
			this.cmbSerie.requestFocus();
			this.txtNroComprobante.setText("");
		}
		
	}

	private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
                if(var_op==2)
                {
                 this.Data_detalleCompara();
                 this.GetDataCabecera_Compara();
                 if(!Data_Detalle_compara.equalsIgnoreCase(Data_Detalle_buffer) && Data_compara.equalsIgnoreCase(Data_buffer))
                 {
                    JOptionMessage  msj=new JOptionMessage(null,
                                 "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmaci\u00f3n requerida",
                                 "Informacion del sistema", true);
                            msj.pack();
                            msj.setLocationRelativeTo(this);
                            msj.setVisible(true);
                          if(msj.OP_ACEPTA!=1)
                            {
                               this.dispose();
                               this.setVisible(false);
                            }
                  }else
                  {
                      this.dispose();
                      this.setVisible(false);
                  }
               }else
               {
                 this.dispose();
                 this.setVisible(false);
               }
         
	}
    
}
