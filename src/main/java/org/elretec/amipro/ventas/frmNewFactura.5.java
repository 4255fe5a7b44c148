package org.elretec.amipro.ventas;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import org.elretec.amipro.listados.frmListadoSolicitudCredito;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Sales invoice dialog: loads a sales order, a customer or a credit request
 * into the invoice form, and looks up the stock of a detail row.
 */
public class frmNewFactura extends javax.swing.JDialog 
{
    private clsUtilidades Format = new clsUtilidades();
    private ComboBoxDataModel cboTipComp,cboTipVenta,cboRuta,cboZona;
    private int item;
    private String idDirCliente;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle; 
    //Objetos del Modelo de presentacion  
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd; 
    private String idzona_cli,idRuta_cli, idCodgigo_cli= "0";
    private String estado_civil,tipo_persona;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla,impresora;
    private IdFacturacion IdFac;
    private LogPedidos logPed;
    private LogFacturacion LogFac;
    private ListTableModel tblres;
    private String nro_pedido;
    private String Std_pedido;
    private ListTableModel tflFiltradoCliente; 
    public static ModelClass ModelSeries; 
    private ListTableModel tblProdC;
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtLineaCredito;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNrodocRef;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSerieRef;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtvaligv;
     
    //Funciones 
    private void getConfiguracionPlantilla() 
    {
        logConf= new  LogConfigSeries();
        idConf= new IdConfigSeries(); 
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
        tblPlantilla= logConf.ListarSeriesComprobantes(idConf);
        if(tblPlantilla.getRowCount()>0){
            std_serie_comp=0;//Defecto
            Plantilla=tblPlantilla.getValueAt(0, 2).toString();
            impresora=tblPlantilla.getValueAt(0, 1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : "+impresora+"\n Plantilla : "+Plantilla +" Serie : \n"+tblPlantilla.getValueAt(0, 4).toString());
        }else{
            txtSerie.setText(null);
            Plantilla=null;
            impresora=null;
        }
        
    } 
    private void Gencod() 
    {
        logConf= new  LogConfigSeries();
        idConf= new IdConfigSeries();  
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda); 
        String Correlativo =logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    } 
    private void ListadoPedidos() 
    {
        frmVisorPedidos v = new frmVisorPedidos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if(v.Serie!=null && v.nropedido !=null){
            txtSerieRef.setText(v.Serie.trim());
            txtNrodocRef.setText(v.nropedido.trim());
            getDatosPedido(v.Serie.trim(),v.nropedido.trim());
        }
    }
    private void getDatosPedido(String serie,String Filtro) 
    {
        idPed= new IdPedidos();
        logPed= new LogPedidos();
        idPed.setCondicion(" where idpedido='"+Filtro+"' and  serie='"+serie+"'");
        tblres= logPed.listarPedidosEdit(idPed);
        if(tblres.getRowCount()>0){
                if(!tblres.getValueAt(0, 19).equals("1")){ 
                    if(!tblres.getValueAt(0, 20).equals("1")){
                        cboTipVenta.setSelectedValue(tblres.getValueAt(0, 3));
                        Std_pedido=tblres.getValueAt(0, 18).toString();
                        txtSubTotal.setText(Format.FormatMoney(tblres.getValueAt(0, 6).toString()));
                        txtvaligv.setText(Format.FormatMoney(tblres.getValueAt(0, 7).toString()));
                        txtTotal.setText(Format.FormatMoney(tblres.getValueAt(0, 8).toString()));
                        nro_pedido=tblres.getValueAt(0, 9).toString()+"-"+tblres.getValueAt(0, 0).toString();
                        txtvaligv.setText(tblres.getValueAt(0, 7).toString());
                        txtTotal.setText(tblres.getValueAt(0, 8).toString());
                        txtTotal.setText(tblres.getValueAt(0, 6).toString());
                        FiltrarCliente(" idcliente="+tblres.getValueAt(0, 15).toString()+"");
                        getDetallepedidos(tblres.getValueAt(0, 0).toString());
                        txtCodPersonal.setText(tblres.getValueAt(0, 13).toString());  
                    }else{JOptionPane.showMessageDialog(this, "El nro de preventa  ya tiene movimiento de caja" ,"Advertencia", JOptionPane.WARNING_MESSAGE);}
                }else{ JOptionPane.showMessageDialog(this, "El nro de preventa ques e ha ingresado ha sido Anulado" ,"Advertencia", JOptionPane.WARNING_MESSAGE);
                }            
        }else{
            JOptionPane.showMessageDialog(this, "No existe ningun registro con el numero\n de pre-venta Ingresado" ,"Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }
    private void FiltrarCliente(String  Condicion) 
    {
        idcliente= new IdCliente();
        logcliente= new LogCliente(); 
        idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente= logcliente.ListarCliente(idcliente);
        if(tflFiltradoCliente.getRowCount()>0){
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 2).toString().trim());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            if(tflFiltradoCliente.getValueAt(0, 5).toString().equalsIgnoreCase("C"))
            {//Casado
                estado_civil="C";
            } else if(tflFiltradoCliente.getValueAt(0, 7).toString().equalsIgnoreCase("S"))
            {
                estado_civil="C";
            }else{
                estado_civil="S";
            }
            estado_civil=tflFiltradoCliente.getValueAt(0, 5).toString();  
            tipo_persona=tflFiltradoCliente.getValueAt(0, 6).toString();
            idCodgigo_cli=tflFiltradoCliente.getValueAt(0,0).toString();  
            getLineaCreditoCliente(idCodgigo_cli);
            idcliente.setCondicion(" WHERE idcliente=  '"+tflFiltradoCliente.getValueAt(0, 0)+"' order by iddircliente");
            ListTableModel tflFiltraDirec= logcliente.ListarDirecionCliente(idcliente);
            if(tflFiltraDirec.getRowCount()==0){
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this,"El Cliente ingresado\n no tiene Ninguna dirección","INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE,new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente="";
                idCodgigo_cli="";
                idRuta_cli="";
                TxtCodCliente.requestFocus();
            }else if(tflFiltraDirec.getRowCount()==1){
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente=tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli=tflFiltraDirec.getValueAt(0, 3).toString();  
                idzona_cli=tflFiltraDirec.getValueAt(0, 5).toString();  
                CargarUbigeo(tflFiltraDirec.getValueAt(0, 7).toString());
                cboZona.setSelectedValue(idzona_cli
                );
                cboRuta.setSelectedValue(idRuta_cli);
                System.out.println("linea de credito");
                idcliente.setCondicion(" WHERE idcliente='"+idCodgigo_cli+"' and estado='A' order by idcliente");
                ListTableModel tflFilLienCliente= logcliente.ListarLineaCreditoCliente(idcliente);
                if(tflFilLienCliente.getRowCount()>0){
                    txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
                }
            }else if(tflFiltraDirec.getRowCount()>1){
                idzona_cli="";
                idRuta_cli="";
                idCodgigo_cli="";
                idDirCliente="";
                seleccionarFormulario();
            }
        }else if (tflFiltradoCliente.getRowCount()==0){
            idzona_cli="";
            idRuta_cli="";
            idCodgigo_cli="";
            idDirCliente="";
            seleccionarFormulario();
        }
    }
    private void seleccionarFormulario() 
    {
        idzona_cli="";
        idRuta_cli="";
        idCodgigo_cli="";
        idDirCliente="";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if(frmListadoClientes.getDataInf()[0]!= null && frmListadoClientes.getDataInf()[1]!= null &&
            frmListadoClientes.getDataInf()[2]!= null && frmListadoClientes.getDataInf()[3]!= null &&
            frmListadoClientes.getDataInf()[4]!= null ) {
                TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
                TxtCodCliente.setText(frmListadoClientes.getDataInf()[4].toString().trim());
                TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString()); 
                TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString()); 
                idzona_cli=frmListadoClientes.getDataInf()[7].toString(); 
                idRuta_cli=frmListadoClientes.getDataInf()[6].toString(); 
                idCodgigo_cli=frmListadoClientes.getDataInf()[0].toString(); 
                idDirCliente=frmListadoClientes.getDataInf()[8].toString(); 
                CargarUbigeo(frmListadoClientes.getDataInf()[9].toString());
                cboZona.setSelectedValue(idzona_cli);
                cboRuta.setSelectedValue(idRuta_cli);
                if(frmListadoClientes.getDataInf()[10].toString().equalsIgnoreCase("C"))
                {//Casado
                    estado_civil="C";
                } else if(frmListadoClientes.getDataInf()[13].toString().equalsIgnoreCase("S"))
                {
                    estado_civil="C";
                }else{
                    estado_civil="S";
                }
                System.err.println("Estado Civil :"+estado_civil);
                System.err.println("Estado Civil : "+estado_civil);
                tipo_persona=frmListadoClientes.getDataInf()[11].toString();
                System.out.println("id del ubigeo :"+frmListadoClientes.getDataInf()[9].toString());
        }
    }
    private void getLineaCreditoCliente(String Filtro) 
    {
        idcliente= new IdCliente();
        logcliente= new LogCliente();  
        idcliente.setCondicion(" WHERE idcliente='"+Filtro+"'and estado='A' order by idcliente");
        ListTableModel tflFilLienCliente= logcliente.ListarLineaCreditoCliente(idcliente);
        if(tflFilLienCliente.getRowCount()>0){
            txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
        }  
    }
    private void getDetallepedidos(String Filtro) 
    {
        idPed= new IdPedidos();
        logPed= new LogPedidos();
        idPed.setCondicion(" where idfacturacion='"+Filtro+"' ");
        ListTableModel tbl=logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if(tbl.getRowCount()>0){
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{ 
                    "",tbl.getValueAt(i, 0),tbl.getValueAt(i, 1),tbl.getValueAt(i, 2),tbl.getValueAt(i, 3),"0.0","0.0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 14).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 9).toString()), 2)),String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()), 2)),
                    tbl.getValueAt(i, 11),
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 12),tbl.getValueAt(i, 13),tbl.getValueAt(i, 14),"0","0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(tbl.getValueAt(i, 18).toString()),
                    String.valueOf(tbl.getValueAt(i, 21).toString())
                    ,"A",
                    String.valueOf(tbl.getValueAt(i, 22).toString()),//FACTOR DE CONVERSION DE PRECIO
                    String.valueOf(tbl.getValueAt(i, 23).toString())//IDTIPO PRECIO DE PRODUCTO
                });
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }
    
    int index = 0;
    private void ListarSolicitudes() 
    {
        frmListadoSolicitudCredito v = new frmListadoSolicitudCredito(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if(  v.idcliente!= null && v.idSolicitud != null){
            txtCodPersonal.setText(v.idvendedor);
            getDataCliente(" idcliente='"+v.idcliente+"' and  idruta ='"+v.idruta+"' and iddircliente='"+v.iddircliente+"'");
            AgregarDetalleSolicitud(v.idSolicitud,v.idtienda);
            
        }
    }
    private void AgregarDetalleSolicitud(String  idSolicitud,String  idtienda) 
    {
        IdFac= new IdFacturacion();
        LogFac= new LogFacturacion();
        idPed= new IdPedidos();
        IdFac.setCondicion(" where idsolicitud_credito='"+idSolicitud+"' and idtienda='"+idtienda+"'");
        tblProdC=LogFac.v_listar_productos_solicitud_credito(IdFac);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        
        for (int i = 0; i < tblProdC.getRowCount(); i++) 
        {
            ModelDetalle.addRow(new Object[] 
            {
                "",  
                tblProdC.getValueAt(i, 0).toString(),
                tblProdC.getValueAt(i, 13).toString(),
                tblProdC.getValueAt(i, 1).toString(),
                tblProdC.getValueAt(i, 2).toString(),
                "0.0","0.0","1",    
                tblProdC.getValueAt(i, 5),//FACTOR  
                Format.QuitarFormatNumer(Format.FormatMoney(tblProdC.getValueAt(i, 20).toString())),//PRECIO EN LA BD     
                "0.0",//(BONIFICADCION)
                "0","0","0",
                tblProdC.getValueAt(i, 10).toString(),
                item,
                "1",
                tblProdC.getValueAt(i, 4),//DESCRIPCION DEL ITEM DEL SUBTOTAL
                tblProdC.getValueAt(i, 6),//STOCK DE PRODUCTOS
                tblProdC.getValueAt(i, 5),// FACTOR DE CONVERSION   
                "0","0","0",//idproducto-idpresentacion-idlote
                tblProdC.getValueAt(i, 9).toString(),//idVendedor
                tblProdC.getValueAt(i, 7),
                "A",//estado ACTIVADO
                tblProdC.getValueAt(i, 11),//FACTOR  DE LA PRESLISTA-DE PED DETALLE
                tblProdC.getValueAt(i, 12)//IDTIPO_PRECIO DE LA PRESLISTA-DE PED DETALLE
            });
            String idRuta_cop="0001";
            String idCodgigo_cop="0";
            String idDirCli_cop="0";
            if(tblProdC.getValueAt(i, 17)==null && tblProdC.getValueAt(i, 18)==null){
                idCodgigo_cop="0";
                idDirCli_cop="0";
                idRuta_cop="0001";
            }else{ 
                idCodgigo_cop=tblProdC.getValueAt(i, 17).toString();
                idDirCli_cop=tblProdC.getValueAt(i, 18).toString();
                idRuta_cop= tblProdC.getValueAt(i, 19).toString();
            } 
            CabeceraSeries_Select();
            ModelSeries.addRow(new Object[]
            {
                tblProdC.getValueAt(i, 14),
                tblProdC.getValueAt(i, 0),
                tblProdC.getValueAt(i, 15),
                "F",
                item,
                tblProdC.getValueAt(i, 4),//Descripcion del item 
                tblProdC.getValueAt(i, 5),
                tblProdC.getValueAt(i, 6),
                tblProdC.getValueAt(i, 16),
                idCodgigo_cop,
                idDirCli_cop,
                idRuta_cop
            });
            CalcularPrecios();  
            item++;
        }
        jScrollPaneDet.requestFocus();
        tblGridDetalle.requestFocusInWindow();
    }
    private void getDataCliente(String Condicion) 
    {
        idcliente= new IdCliente();
        logcliente= new LogCliente(); 
        idcliente.setCondicion(" WHERE "+Condicion+" order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente= logcliente.ListarDirecionCliente(idcliente);
        if(tflFiltradoCliente.getRowCount()>0){
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 15).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 14).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 15).toString());
            estado_civil=tflFiltradoCliente.getValueAt(0, 17).toString();  
            tipo_persona=tflFiltradoCliente.getValueAt(0, 18).toString();
            idCodgigo_cli=tflFiltradoCliente.getValueAt(0,0).toString();  
            getLineaCreditoCliente(idCodgigo_cli);
            TxtDireccliente.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idDirCliente=tflFiltradoCliente.getValueAt(0, 1).toString();
            idRuta_cli=tflFiltradoCliente.getValueAt(0, 3).toString();  
            idzona_cli=tflFiltradoCliente.getValueAt(0, 5).toString();  
            CargarUbigeo(tflFiltradoCliente.getValueAt(0, 7).toString());
            cboZona.setSelectedValue(idzona_cli
            );
            cboRuta.setSelectedValue(idRuta_cli);
                System.out.println("linea de credito");
                idcliente.setCondicion(" WHERE idcliente='"+idCodgigo_cli+"' and estado='A' order by idcliente");
                ListTableModel tflFilLienCliente= logcliente.ListarLineaCreditoCliente(idcliente);
                if(tflFilLienCliente.getRowCount()>0){
                    txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
                }
        }else if (tflFiltradoCliente.getRowCount()==0){
            System.out.println("Sleccionando formularios :----");
            seleccionarFormulario();
        }
    }
     
    boolean estaBus=false;    
    int valueLista=1; 
    private Date fecha; 
    private void getStokAlmacen(int row, int idalm) 
    {
        idProd= new IdProducto();
        logProd= new LogProducto();
        idProd.setCondicion(" WHERE idalmacen="+idalm+" and  idproducto='"+ModelDetalle.getValueAt(row,1)+"' ");
        ListTableModel tbl=logProd.listarStock(idProd);
        if(tbl.getRowCount()>0){
            double cantida_ing=Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7 ).toString()));
            double val_unida_m=Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 26).toString()));
            double Stock_dis=Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            double Stock = Stock_dis-(cantida_ing*val_unida_m);
            ModelDetalle.setValueAt(Format.FormatMoney(String.valueOf(Stock)), row, 6);
        }
    }
}
