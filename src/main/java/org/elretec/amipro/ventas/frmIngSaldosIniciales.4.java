package org.elretec.amipro.ventas;

import Lib.Utils.DocumenText.EnteroLargo;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogTipoCambio;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmIngSaldosIniciales extends JInternalFrame {
    
    private clsUtilidades Format = new clsUtilidades();  
    private ComboBoxDataModel cboTipVenta;
    private IdFormaPago idFPago;
    private IdMoneda idMoneda; 
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    private int op_carga_inicial=0;
    private int item;
    private int operacion;
    private String idDirCliente;
    private String facturado;
    private ListTableModel tblAl;
    private String idAlmpred;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    private String fechaTipocambio;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private String idRuta_cli;
    private String idCodgigo_cli="0";
    private String nroMovimiento;
    int var_op;
    private String codTipC;
    private int flag_totales;
    private String Data_buffer;
    private String Data_compara;

    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnBack;
    private JButton btnNext;
    private JButton btnQuitar;
    private JCheckBox chkCredito;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JPanel pnlDetalle;
    private JPanel pnlTotales;
    private JPanel tblCabecera;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextField txtImporteBruto;
    private JTextField txtNroComprobante;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;
    
       double VAL_IGV=0;
       double VALOR_VENTA=0;
       double  VALOR_TOTAL;
       double VALOR_DSCTO=0;
       double MONTO_DSCTO=0;   
       
       private void calcularTotales() {
        idPed = new IdPedidos();
        double valor_subtotal=0,val_igv=0,val_total=0,val_bruto=0;
        double val_dcsto=0;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {          
            if(ModelDetalle.getValueAt(i, 1)!=null){
                valor_subtotal=valor_subtotal+Double.parseDouble(ModelDetalle.getValueAt(i, 9).toString());
                val_igv=val_igv+Double.parseDouble(ModelDetalle.getValueAt(i, 8).toString());
                val_total=val_total+Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 10).toString()));
                val_bruto=val_bruto+Double.parseDouble(ModelDetalle.getValueAt(i, 18).toString());             
                val_dcsto=val_dcsto+ Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 7).toString()));
                
            }
        }
        
        double porcent_igv= Double.valueOf( txtPorcentigv.getText());
        if(flag_totales==1){
            VALOR_VENTA= val_total-MONTO_DSCTO;
            VALOR_TOTAL=VALOR_VENTA*(1+(porcent_igv/100));
            VAL_IGV=VALOR_VENTA*((porcent_igv)/100);
            txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(VALOR_VENTA,2))));
            txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(VAL_IGV,2))));
            txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(VALOR_TOTAL,2))));
            txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_total,2))));
            txtTotdscto.setText( Format.FormatMoney(String.valueOf(idPed.redondear(MONTO_DSCTO,2)))); 
        }else{
            VALOR_VENTA= (val_bruto-MONTO_DSCTO)/(1+(porcent_igv/100));
            VALOR_TOTAL=VALOR_VENTA*(1+(porcent_igv/100));
            VAL_IGV=VALOR_VENTA*((porcent_igv)/100);
            txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(VALOR_VENTA,2))));
            txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(VAL_IGV,2))));
            txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(VALOR_TOTAL,2))));
            txtImporteBruto.setText(Format.FormatMoney( String.valueOf(idPed.redondear(val_bruto,2))));
            txtTotdscto.setText( Format.FormatMoney(String.valueOf(idPed.redondear(MONTO_DSCTO,2))));
        }
       }
      
        private void SeleccionarAlmacen(){
            String[] Data=new String[10];
            int row= tblGridDetalle.getSelectedRow();
            Data[0]=ModelDetalle.getValueAt(row, 1).toString();
            Data[1]=ModelDetalle.getValueAt(row, 14).toString();
            frmListadoAlmacen v =new frmListadoAlmacen(null, true,Data);
            v.pack();   
            v.setLocationRelativeTo(null);
            v.setVisible(true);
            if(v.getDatos()[0]!=null){
                v.getDatos()[0].toString();
                idAlmpred=v.getDatos()[0].toString();
            }
        }
    
    
        private boolean isNullCodProd(){
            boolean res=false;
            Object cod= ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1);
            if(cod==null){
                res=true;
            }
            return  res;    
        }
      
        private boolean ValidacionProductos(String Condicion) {
            boolean res=false;
            try {
                  ResultSet rsProd=null;
                  idProd=new IdProducto();
                  logProd=new LogProducto();
                  // se duplican las comillas simples para que el valor no altere la consulta
                  String valor = Condicion == null ? null : Condicion.replace("'", "''");
                  idProd.setCondicion(" WHERE idproducto = '"+ valor+" ' or (codbar='"+valor +"' and codbar!=null)  order by idproducto");
                  rsProd=logProd.ListarProductos(idProd);
                    while (rsProd.next()) {
                        System.out.println("total: "+rsProd.getRow()+"---"+rsProd.getObject("descripcion").toString()); 
                        if(rsProd.getRow()>0 ){
                            res=true;
                        }else{
                            res=false;
                        }
                    }
            } catch (SQLException ex) {
                Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
                res=false;
            }
            return res;   
        }
      
      private boolean ValidaAlmacen(int row) {
        
           boolean res=false;
          IdAlmacen idAlm =new IdAlmacen();
          LogAlmacen logAlm =new LogAlmacen();
        return res;
    }
      
    private void cabeceraDetalle() {
        String []props={"nombre","clave"};
        boolean[] edits={false, false, false, false,false,true,false,true,true,true,true,false};
        ModelDetalle= new ModelClass();
        ModelDetalle.addColumn("Index");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Ubica");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("%Dscto");
        ModelDetalle.addColumn("val_igv");
        ModelDetalle.addColumn("subtotal");
        ModelDetalle.addColumn(  "Total");
        ModelDetalle.addColumn("%Igv");
        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("IdAlmacen");
        ModelDetalle.addColumn("IdUnimed");
        ModelDetalle.addColumn("IdTipoPrecios");
        ModelDetalle.addColumn("IdLIstaPrecios");
        ModelDetalle.addColumn("Puntos");
        ModelDetalle.addColumn("importeBruto");
        ModelDetalle.addColumn("cantidad_edita");
         ModelDetalle.addColumn("controla_stock");
        ModelDetalle.addColumn("costo_almacen");  
        ModelDetalle.addColumn("st");                                     
        ModelDetalle.addColumn("serie");

    
    

        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(370);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
       tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);

        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
         tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);
        tblGridDetalle.setEditingColumn(1);         
    }
  
    private void FortmatosJtextField(){
        
        txtNroComprobante.setDocument(new  EnteroLargo(7));

        //Quitar los ceros al ganar el foco y completarlos al perderlo
        txtNroComprobante.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                  int codigo = Integer.parseInt(txtNroComprobante.getText());
                   txtNroComprobante.setText(codigo+"");
            }   }
            public void focusLost(FocusEvent e) {
                //Completa con ceros por la izquierda
              String codigo= txtNroComprobante.getText();
                while(codigo.length()<7)
                {
                    codigo="0"+codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
            txtSerie.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                  int codigo = Integer.parseInt(txtSerie.getText());
                   txtSerie.setText(codigo+"");
            }   }
            public void focusLost(FocusEvent e) {
                //Completa con ceros por la izquierda
              String codigo= txtSerie.getText();
                while(codigo.length()<4)
                {
                    codigo="0"+codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    
       
    }
    
    private void setEnabledDat(boolean std){
        clsUtilidades.Habilitar(tblCabecera, std);
        clsUtilidades.Habilitar(pnlDetalle, std);
        btnBack.setEnabled(std);
        btnNext.setEnabled(std);
       txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);
    }
    /**
     * Metodo para habilitar o deshabilitar los campos y botones del formulario
     * @param std es un valor booleano
     */
    private void Habilitar(boolean std){
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
         btnBack.setEnabled(std);
        btnNext.setEnabled(std);
       txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);
        Calendar c1 = new GregorianCalendar();
         String var= Integer.toString(c1.get(Calendar.YEAR));
        
    }
    
    private void inicializarTablaDatosProductos(){
        int filas = tblGridDetalle.getRowCount();
        if(filas>0){
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);                
            }          
        }        
    }
    
    private void InicializarValores(){
        txtSerie.requestFocus();
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        item=1;
        operacion =1;
        idDirCliente="";
        idRuta_cli="";
        idCodgigo_cli="";
        facturado ="-1";
        var_op=1;
        Data_compara ="";
        Data_buffer ="";
        nroMovimiento="";
          getAlmPredeterminado();
    
        // los combos se cargan solo la primera vez
        if (op_carga_inicial==0) {                         
                llenarMoneda();
                llenarFormaPago();
                LLenarTipoVenta();
                ListarTipoCambio();
                ObtenerfechaSistema();
                llenarOperacion();
                GetConfigTotales();
                op_carga_inicial=1;           
        }
        if (op_carga_inicial==1) {                        
                ListarIgv();
        }
        llenarTipoComprobante();
        HabilitarEstadoCredito(); 
    }
      
  private void HabilitarEstadoCredito(){
     String[] ob=cboTipVenta.getSelectedItem().toString().split("->");
     System.out.println("Object :" + ob[0]);
     Pattern email = Pattern.compile("CREDITO",Pattern.CASE_INSENSITIVE);
     String CadenaObtenida = ob[0];
     Matcher fit = email.matcher(CadenaObtenida);
    if (fit.matches()) {
        chkCredito.setEnabled(true);
        chkCredito.setSelected(true);
        txtDiasCredito.setEditable(true);
    } else {
        chkCredito.setEnabled(false);
        chkCredito.setSelected(false);
        txtDiasCredito.setEditable(false);
        txtDiasCredito.setText("");
    }
      
  }
   
              private void getAlmPredeterminado(){
                 IdAlmacen idAlm = new IdAlmacen();
                 LogAlmacen logAlm = new LogAlmacen();
                 idAlm.setCondicion(" where idUsuario='"+frmIngreso.IdUsuario+"' ");
                 tblAl = logAlm.Listaralmacenusuario(idAlm);
                 if (tblAl.getRowCount()>0) {
                     idAlmpred=tblAl.getValueAt(0, 0).toString();                
                 } else {
                     idAlmpred="10";
                     JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                     Habilitar(false);
                 }           
    } 
    
            private void ListarTipoCambio(){
              logTipc = new LogTipoCambio();
              idTipc = new IdTipoCambio();
              idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
              tblCambio = logTipc.listarTipoCambio(idTipc);
                if (tblCambio.getRowCount()>0) {
                     txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
                      fechaTipocambio=tblCambio.getValueAt(0, 0).toString();
                      codTipC=tblCambio.getValueAt(0, 6).toString();
                 }
            }
            private void llenarMoneda() {
            try {
              idMoneda = new IdMoneda();
              logMoneda = new LogMoneda(); 
                idMoneda.setCondicion("");
                idMoneda.setOp(1);
              tblMoneda = logMoneda.Seleccionar(idMoneda);
              cboMoneda = new ComboBoxDataModel();
              cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
              logMoneda.closeConnection();
              cmbMoneda.setModel(cboMoneda);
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

     private void llenarFormaPago() {
            try {
              idFPago   = new IdFormaPago();
              logFPago  = new LogFormaPago(); 
                idFPago.setCondicion("");
                idFPago.setOp(1);
              tblFPago= logFPago.Seleccionar(idFPago);
              cboFPago= new ComboBoxDataModel();
              cboFPago.CargarDatosProcedure(1, 0, tblFPago);
              logFPago.closeConnection();
              cmbFPago.setModel(cboFPago);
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

}
