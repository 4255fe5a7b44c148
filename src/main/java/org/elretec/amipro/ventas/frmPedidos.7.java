package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.InfoNet;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmPedidos extends JInternalFrame {

    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    
    int flag_series=0;
    public static  int op_det=0;
     private String idDirCliente;
    
    
    IdPedidos idPed;
    LogPedidos logPed;
    IdCliente idcliente;
    LogCliente logcliente;
    IdContacto idContact;
    ComboBoxDataModel cboZona;
    String idzona_cli,idRuta_cli, idCodgigo_cli="0";
    String estado_civil  ;
    String tipo_persona  ;
    IdDetalle IdDet;
    ComboBoxDataModel cboRuta;
    IdRuta IdRut;
    LogConfiguracion logConfi;
    IdConfiguracion idConfi;
    private int flag_creditos = 0;
    
    private String IdCod_pedido;
    
    String idAlmpred;


    static int item = 1;
    boolean estaBus = false;
    
     private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        
        QuitarEdicion();
        AgragarDetalleCompra();
        tblGridDetalle.requestFocus();
        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
        if (tblGridDetalle.getSelectedRowCount() > 0) {
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
            if (estaBus) {
                int row = tblGridDetalle.getSelectedRow();
                ModelDetalle.setValueAt(idAlmpred, row, 2);
                getStokAlmacen(row, Integer.valueOf(idAlmpred));
                estaBus = false;
            }
        }
         

    }  
     
     
    private void txtValSepararKeyPressed(java.awt.event.KeyEvent evt) {                                         
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            String str_valseprar =null;
            str_valseprar = txtValSeparar.getText();
            if (str_valseprar.length() == 0)
            {
                txtValSeparar.setText("0.0");
                str_valseprar = "0.0";
            }
            double cant_separar = Double.parseDouble( txtValSeparar.getText());
            if (cant_separar>0)
            {

                 CalcularPrecios();
                item++;
                if(tblGridDetalle.getSelectedRowCount() > 0)
                {
                    int row = tblGridDetalle.getSelectedRow();
                    double val_cantidad = Double.parseDouble( ModelDetalle.getValueAt(row, 7).toString());
                    String desc = ModelDetalle.getValueAt(row, 3).toString();
                    int res = JOptionPane.showConfirmDialog(this, "Está seguro de separar "+cant_separar+" de un total de "+val_cantidad + "\n"+" del producto ["+desc+" ]"+" \n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                    if (res == 1) return;
                    if (cant_separar < val_cantidad)
                    {
                        double new_val_cantidad = val_cantidad - cant_separar;
                        ModelDetalle.setValueAt(new_val_cantidad, row, 7);
                        CalcularPrecios();
                        ModelDetalle.addRow(new Object[]{ModelDetalle.getValueAt(row, 1).toString(), ModelDetalle.getValueAt(row, 16),
                        ModelDetalle.getValueAt(row, 3).toString(), ModelDetalle.getValueAt(row, 4).toString(), ModelDetalle.getValueAt(row, 5).toString(),
                            ModelDetalle.getValueAt(row, 6).toString(), cant_separar, ModelDetalle.getValueAt(row, 8).toString(),
                            ModelDetalle.getValueAt(row, 9).toString(), ModelDetalle.getValueAt(row, 10).toString(),
                            ModelDetalle.getValueAt(row, 11).toString(), ModelDetalle.getValueAt(row, 12).toString(), ModelDetalle.getValueAt(row, 13).toString(),
                            ModelDetalle.getValueAt(row, 14).toString(), item, ModelDetalle.getValueAt(row, 16).toString(), ModelDetalle.getValueAt(row, 17),
                        ModelDetalle.getValueAt(row, 18) ,ModelDetalle.getValueAt(row, 19)});
                        new_val_cantidad = Double.parseDouble(ModelDetalle.getValueAt(row, 7).toString());

                        CalcularPrecios();

                    }
                    else
                    {
                        JOptionPane.showMessageDialog(this, "La cantidad a separar debe de ser \n menor a la cantidad total", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(this, "Debe de seleccionar la linea \n del producto que desea separar", "Advertencia", JOptionPane.WARNING_MESSAGE);


                }
            }
            else
            {
                JOptionPane.showMessageDialog(this, "El monto de la cantidad que desea \nseparar debe de ser mayor que cero '0'", "Advertencia", JOptionPane.WARNING_MESSAGE);

            }
           
        }
    }                                        

    private void txtValAgruparActionPerformed(java.awt.event.ActionEvent evt) {                                              
    }                                             

    private void Agrupar() {
        
        if(cmbAgrupar.getSelectedIndex()==0)
        {
            
            String[] Datos = new String[25];
                int row = tblGridDetalle.getSelectedRow();
                String codigo = ModelDetalle.getValueAt(row, 1).toString();
                double cantidad = 0;
                double totales = 0, total_igv = 0, val_subtotal = 0;
                // Sum the lines of the selected product only
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    if (!ModelDetalle.getValueAt(i, 1).equals(codigo)) {
                        continue;
                    }
                    cantidad += Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString());
                    totales += Double.parseDouble(ModelDetalle.getValueAt(i, 13).toString());
                    total_igv += Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString());
                    val_subtotal += Double.parseDouble(ModelDetalle.getValueAt(i, 12).toString());
                }


                String lista = ModelDetalle.getValueAt(row, 8).toString();
                String precio = ModelDetalle.getValueAt(row, 9).toString();
                String porcen_Desct = ModelDetalle.getValueAt(row, 10).toString();
                String igv = ModelDetalle.getValueAt(row, 11).toString();
                String subttal = ModelDetalle.getValueAt(row, 12).toString();
                String totl = ModelDetalle.getValueAt(row, 13).toString();
                item++;

                Datos[0] = codigo;
                Datos[1] = ModelDetalle.getValueAt(row, 2).toString();
                Datos[2] = ModelDetalle.getValueAt(row, 3).toString();
                Datos[3] = ModelDetalle.getValueAt(row, 4).toString();
                Datos[4] = ModelDetalle.getValueAt(row, 5).toString();
                Datos[5] = ModelDetalle.getValueAt(row, 6).toString();
                Datos[6] = String.valueOf(cantidad);
                Datos[7] = lista;
                Datos[8] = precio;
                Datos[9] = porcen_Desct;
                Datos[10] = String.valueOf(total_igv);
                Datos[11] = String.valueOf(val_subtotal);
                Datos[12] = String.valueOf(totales);
                Datos[13] = ModelDetalle.getValueAt(row, 14).toString();
                Datos[14] = String.valueOf(item);
                Datos[15] = ModelDetalle.getValueAt(row, 16).toString();
                Datos[16] = ModelDetalle.getValueAt(row, 17).toString();
                Datos[17] = ModelDetalle.getValueAt(row, 18).toString();
                Datos[18] = ModelDetalle.getValueAt(row, 19).toString();

                String[] index = new String[100];
                // Remove every line of the product; they are replaced by the grouped line
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    if (ModelDetalle.getValueAt(i, 1).equals(codigo) ) {

                        ModelDetalle.removeRow(i);
                        ModelDetalle.fireTableDataChanged();
                        i--;
                    }                    
                }

                ModelDetalle.addRow(new Object[]{Datos[0], Datos[1], Datos[2], Datos[3],
                Datos[4], Datos[5], Datos[6], Datos[7], Datos[8],Datos[9],Datos[10],
                Datos[11], Datos[12], Datos[13], Datos[14] , Datos[15], Datos[16], Datos[17] , Datos[18]}); 
        }
                
    }
    
    private void txtValAgruparKeyPressed(java.awt.event.KeyEvent evt) {                                         

        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
            
            if(tblGridDetalle.getSelectedRowCount() > 0 )
            { 
                Agrupar();
                op_det=1;
            }
            else
            {
                JOptionPane.showMessageDialog(this, "Debe de seleccionar la linea \n del producto que desea agrupar", "Advertencia", JOptionPane.WARNING_MESSAGE);

            }

        }
    }                                        

    private void OperacionesLineas()
    {
        if(rbtAgrupar.isSelected())
        {
            cmbAgrupar.setEnabled(true);
            txtValAgrupar.setEnabled(true);
            txtValSeparar.setEnabled(false);

        }
        else
        {
            txtValSeparar.setEnabled(true);
            cmbAgrupar.setEnabled(false);
            txtValAgrupar.setEnabled(false);
            
        }

    }

    private void rbtAgruparActionPerformed(java.awt.event.ActionEvent evt) {                                           
        OperacionesLineas();
    }                                          

    private void rbtSepararActionPerformed(java.awt.event.ActionEvent evt) {                                           
        OperacionesLineas();
    }           
    
     private void getLineaCreditoCliente(String Filtro) { 
       
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente=\'" + Filtro + "\' and estado='A' order by idcliente");
        ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
        if (tflFilLienCliente.getRowCount() > 0) {          
           txtLineaCredito.setText( tflFilLienCliente.getValueAt(0, 1).toString() );
        
        }}
    
     private void FiltrarCliente(String Condicion) {
              
              idcliente = new IdCliente();
               logcliente = new LogCliente();
               idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
               idcliente.setOp(1);
               ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
               if (tflFiltradoCliente.getRowCount() > 0) {
                   TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
                   TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
                   TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
                   estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
                   tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
                   idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
                    getLineaCreditoCliente(idCodgigo_cli);
                   idcliente.setCondicion(" WHERE idcliente= "+ " \'" + tflFiltradoCliente.getValueAt(0, 0) + "\' order by iddircliente");
                   ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
                   if (tflFiltraDirec.getRowCount() == 0) {
                       java.lang.Object[] opciones = {"Salir"};
                       JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA",
                               JOptionPane.INFORMATION_MESSAGE,
                               new ImageIcon(getClass().getResource("/resources/alerta.png")));
                      
                       TxtCodCliente.setText(""); 
                       TxtCliente.setText("");
                       TxtDireccliente.setText("");
                       TxtRucDni.setText("");
                       idDirCliente="";
                       TxtCodCliente.requestFocus();
                   } else if (tflFiltraDirec.getRowCount() == 1) {
                       TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                       idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                       idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                       idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                       CargarUbigeo(tflFiltraDirec.getValueAt(0, 7).toString());
                       cboZona.setSelectedValue(idzona_cli);                      
                        cboRuta.setSelectedValue(idRuta_cli);
                        System.out.println("linea de credito");
                        idcliente.setCondicion(" WHERE idcliente=\'" + idCodgigo_cli + "\' and estado='A' order by idcliente");
                        ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
                        if (tflFilLienCliente.getRowCount() > 0) {                           
                           txtLineaCredito.setText( tflFilLienCliente.getValueAt(0, 1).toString() );
                        
                        }
                   } else if (tflFiltraDirec.getRowCount() > 1) {
                        
                       seleccionarFormulario();
                       
                   }
               } else if (tflFiltradoCliente.getRowCount() == 0) {
                   seleccionarFormulario();

                  

               }
         
      
    }

    private void seleccionarFormulario() {
        frmListadoClientes v = new frmListadoClientes(null, true);
                           v.pack();
                           v.setLocationRelativeTo(this);
                           v.setVisible(true);
                           if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
                               
                               CargarUbigeo(frmListadoClientes.getDataInf()[9].toString());
                               TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
                               TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
                               TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
                               TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
                               idzona_cli = frmListadoClientes.getDataInf()[7].toString();
                               idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
                               idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
                               idDirCliente =  frmListadoClientes.getDataInf()[8].toString();
                               estado_civil=frmListadoClientes.getDataInf()[10].toString();
                               tipo_persona=frmListadoClientes.getDataInf()[11].toString();
                               System.out.println("id del ubigeo :" + frmListadoClientes.getDataInf()[9].toString());
                           }

    }
    
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
           if(evt.getKeyCode()==KeyEvent.VK_F1){
                 seleccionarFormulario();
           }else{
           
           if(TxtCodCliente.getText().length()>0 && evt.getKeyCode()==KeyEvent.VK_ENTER){
               
               // Quotes are doubled so the typed text stays a single SQL literal
               String codigo = TxtCodCliente.getText().replace("'", "''");
               FiltrarCliente(" nro_documento=" + "\'" + codigo + "\' or codigo_referencial =" + "\'" + codigo + "\'");
           }
           } 
    }                                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
         
        Habilitar(true);
        InicializarValores();
        
    }    

    private void cmbMonedaActionPerformed(ActionEvent evt) {                                          
    }                                         

    private void txtFechaActionPerformed(ActionEvent evt) {                                         
        cmbMoneda.requestFocus();
    }                                        
    
    int  op_registro_cliente=0 ;
    InfoNet net_2;
    ArrayList<String> datosnet;
    
        private void OperacionesCliente()
        {
            
            if(!(ValidarExistenciaCliente()))
            {
         
            logcliente = new LogCliente();
            idContact = new  IdContacto();
            idcliente = new IdCliente();
            IdRut = new IdRuta();
    
    
             idcliente.setIdcliente("1");
             idContact = new  IdContacto();
             idcliente.setIdTienda(frmIngreso.idTienda);
             idcliente.setIdtipoMovil(null);
             idcliente.setDeuda_confidencial("N");
             idcliente.setNro_documento(TxtRucDni.getText());
             idcliente.setNombre(TxtCliente.getText());
             idcliente.setIdtipcliente(null);
             idcliente.setIdcategoria(null);
             idcliente.setIdruta(cboRuta.getSelectedValue().toString());
             idcliente.setWeb(null);
             idcliente.setTelefono(null);
             idcliente.setEmail(null);
             idcliente.setEstate(true);
             idContact.setDireccion(TxtDireccliente.getText());
             IdRut.setCodigo(cboRuta.getSelectedValue().toString());
             idcliente.setOp(1);
             
            if (op_registro_cliente==0)
                  { 
                    
                    logcliente.RegistroBasicoClientes(idcliente, idContact, IdRut);
                    FiltrarCliente(" idcliente=" + "\'" + idcliente.getIdcliente() + "\'");                     
                    op_registro_cliente=idcliente.getOpRet();
                    logcliente.closeConnection();
            
                  }  

            } 

    }
     private boolean ConfigGenerarCreditos()
    {
       
       boolean res =false;
       idConfi = new IdConfiguracion();
       logConfi = new LogConfiguracion();
       idConfi.setCondicion(" where idflagconfig="+14+" and estado=true and operacion=true ");
                ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
                System.err.println("fuera de la funcion de la funcion :"+tbl.getRowCount());
                 if(tbl.getRowCount() > 0)
                {
                    res=true;
                    System.err.println("dentro de la funcion :"+tbl.getRowCount());
                    flag_creditos =1;
                }
         System.err.println("Flag de configuracion de series :"+flag_series);
         
         return res;
    }
    
     
     
     private void AnularPedido()
     {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        IdDet = new IdDetalle();
        idPed.setOp(1);        
        idPed.setIdpedido(IdCod_pedido);
        idPed.setEstado("0");
        idPed.setOp1(2);
        idPed.setIdTienda(frmIngreso.idTienda);
        IdDet.setDetalle(ModelDetalle);       
        logPed.AnularPedidos(idPed, IdDet);
     }
     int op_update=0;               

    // Variables declaration - do not modify                     
 
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
     private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    
    private JComboBox cmbAgrupar;
    private JComboBox cmbMoneda;
    private JRadioButton rbtAgrupar;
   
    private JTextField txtLineaCredito;
    private JTextField txtValAgrupar;
    private JTextField txtValSeparar;
    // End of variables declaration                   
    
    
}
