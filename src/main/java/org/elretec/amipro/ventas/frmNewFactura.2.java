package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogDetalleBusq;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import org.elretec.amipro.almacen.frmSelecSerieDetallado;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmNewFactura extends javax.swing.JDialog {

    private clsUtilidades Format = new clsUtilidades();
    private ComboBoxDataModel cboTipVenta;
    private int op_carga_inicial=0,item, operacion ;
    private String idDirCliente,facturado,idAlmpred;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm,tblPrecios;
    private String idzona_cli,idRuta_cli,idCodgigo_cli="0",estado_civil,Plantilla;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    private ListTableModel tblConfig;
    int var_op;
    private String imp_fac="";
    ArrayList Datos ;
   //**************************FLAG SERIES *************************//
    private int flag_series ;
    public static ModelClass ModelSeries ;
    public static ModelClass ModelCreditos ;
     private int flag_ctrl_stocks ;
    //*********************Objeto idBusqueda ****************//
    private IdDetalleBusq IdB;
    private LogDetalleBusq LogB;

    private String Data_buffer,Data_compara;
    private String codfil_servicios ;

    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtDiasCredito;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtSerie;

    private void SeleccionarAlmacen(){
        String[] Data = new String[10];
        int fila = tblGridDetalle.getSelectedRow();
        Data[0]=ModelDetalle.getValueAt(fila, 1).toString();
        Data[1]=ModelDetalle.getValueAt(fila, 17).toString();
        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        if(v.getDatos()[0]!=null){
            String idAlm = v.getDatos()[0].toString();
            idAlmpred=v.getDatos()[0].toString();
            ModelDetalle.setValueAt(idAlm, fila, 2);
        }
    }


    private static String sqlText(String valor){
        return valor.replace("'", "''");
    }

    private boolean ValidacionProductos(String Condicion){
        boolean res =false ;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE upper(trim(idproducto)) = '"+sqlText(Condicion.trim().toUpperCase())+"' or (codbar='"+sqlText(Condicion)+"' and codbar is not null) "
                    + " order by idproducto");
            rsProd =logProd.ListarProductos(idProd);

            while(rsProd.next()){
                System.out.println("total: "+rsProd.getRow()+"---"+rsProd.getObject("descripcion").toString());
                if(rsProd.getRow()>0){
                    res = true;
                }else{
                    res = false;
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }

        return res ;
    }

    private boolean GetConfigSeries() {
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
        ListTableModel tbl = logConfig.Sele_flag_config(idConfig);
        if (tbl.getRowCount() > 0) {
            res = true;
            flag_series = 1;
        }
        System.out.println("Flag de configuracion de series :" + flag_series);
        return res;
    }

    private void IngresarSeries()
    {
         try {
            String Mensaje="";
            int row =tblGridDetalle.getSelectedRow();
            String Datos[] = new String[20];
            String Cod_prod = ModelDetalle.getValueAt(row, 1).toString().trim();
            Datos[0]= ModelDetalle.getValueAt(row, 1).toString();//idproducto
            Datos[1]= ModelDetalle.getValueAt(row, 3).toString();//descripcion
            Datos[3]= ModelDetalle.getValueAt(row, 15).toString();//item
            Datos[4]= ModelDetalle.getValueAt(row, 17).toString();//idunimed;
            Datos[5]= ModelDetalle.getValueAt(row, 18).toString();//idtipoprecios;
            Datos[6]= ModelDetalle.getValueAt(row, 19).toString();//idlistaprecios;
            Datos[7]= estado_civil;
            Datos[8]= "8";
            Datos[9]= ModelDetalle.getValueAt(row, 2).toString();//idalmacen
            if (!ValidarProductoManegaSeries(Cod_prod)) {
             //validar la cantidad del producto
             double cant = 0;
             double cantidad = 0;
            String dato= ModelDetalle.getValueAt(row, 1).toString().trim();//codigo producto
            String unimed= ModelDetalle.getValueAt(row, 17).toString().trim();//unimedida
                for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                    if (ModelSeries.getValueAt(i, 1).equals(dato) && ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)) {
                        cant++;
                    }
                }
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    cantidad = cantidad + Double.valueOf(ModelDetalle.getValueAt(i, 7).toString());
                }
                Datos[2] = String.valueOf(cantidad);
                if (cant + 1 <= cantidad) {
                    if (!GetConfigSeries()) {
                        frmSeriesProductos v = new frmSeriesProductos( null, true,Datos);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);

                    }else{
                         if(clsUtilidades.isNotBlank(TxtCodCliente.getText())){
                        frmSelecSerieDetallado f = new frmSelecSerieDetallado(null, true, Datos);
                        f.pack();
                        f.setLocationRelativeTo(this);
                        f.setVisible(true);
                         }else{
                             JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto",
                                     "Advertencia", JOptionPane.ERROR_MESSAGE);
                             TxtCodCliente.requestFocus();
                         }
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    private boolean GetConfigCtrlStocks() {
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where estado=true and idflagconfig=12 and operacion=true ");
        ListTableModel tbl = logConfig.ListarConfdiguracionSistema(idConfig);

        if (tbl.getRowCount() > 0) {
            res = true;
            flag_ctrl_stocks = 1;
        }
        return res;
    }

    private double stock(int row,int idalm){
        double val_stokc=0;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen="+idalm+" and idproducto='"+sqlText(String.valueOf(ModelDetalle.getValueAt(row, 1)))+"'");
        ListTableModel tbl = logProd.listarStock(idProd);
        if(tbl.getRowCount()>0){
            double Stock_Cant = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            val_stokc=Stock_dis;
            System.out.println("Stok Disponible---- :"+val_stokc);

        }
        return val_stokc ;
    }

    private boolean ValidaAlmacen(int row){
        boolean res=false;
            IdAlmacen idAlm = new IdAlmacen();
            LogAlmacen logAml = new LogAlmacen();

         if(clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, 2).toString())){
            idAlm.setCondicion(" WHERE  estado= '1'   "
                + "and idalmacen="+ModelDetalle.getValueAt(row, 2)+""
                + " and upper(trim(idproducto)) ='"+sqlText(ModelDetalle.getValueAt(row, 1).toString().trim().toUpperCase())+"'"
                + " and idunimed='"+sqlText(ModelDetalle.getValueAt(row, 17).toString())+"'"
                + " order by idalmacen");

             tblAlm = logAml.ListadoAlmacenTienda(idAlm);
                if(tblAlm.getRowCount() > 0){
                    res=true;
                }
         }else{

             MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
         }
        return res ;
    }

    // Sets the price of the selected row from the chosen price list
   private void getPrecios(int lista){
        IdB = new IdDetalleBusq();
        LogB = new LogDetalleBusq();
        idPed = new IdPedidos();
        double PRECIO;
        int row = tblGridDetalle.getSelectedRow();
        String Cod_prod= ModelDetalle.getValueAt(row, 1).toString();
        String unidad= ModelDetalle.getValueAt(row, 17).toString();

        IdB.setCondicion("WHERE idproducto='"+sqlText(Cod_prod)+"' and idunimed='"+sqlText(unidad)+"' and estado='1'");
        IdB.setOp(1);
        tblPrecios = LogB.SeleccionarPrecios(IdB);
        if(tblPrecios.getRowCount()>0){
            switch(lista){
             case 1:PRECIO = Double.parseDouble(tblPrecios.getValueAt(0,14).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2),row, 9);
                    break;
             case 2:PRECIO = Double.parseDouble(tblPrecios.getValueAt(0,15).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2),row, 9);
                    break;
             case 3:PRECIO = Double.parseDouble(tblPrecios.getValueAt(0,16).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2),row, 9);
                    break;
             case 4:PRECIO = Double.parseDouble(tblPrecios.getValueAt(0,17).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2),row, 9);
                    break;
           case 5:PRECIO = Double.parseDouble(tblPrecios.getValueAt(0,18).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2),row, 9);
                    break;
             default:
                    JOptionPane.showMessageDialog(this,"La lista no esta Activa","Alerta", JOptionPane.ERROR_MESSAGE);
                    break;
                }
           }
    }

    private void cabeceraDetalle( ) {
        String[] props = new String[]{"nombre", "clave"};
        boolean[] edits = new boolean[]{false, false, false, false, false, true, false, true, true,true, true, false};
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Ubica");
        ModelDetalle.addColumn("Stock");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Lista");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("%Dscto");
        ModelDetalle.addColumn("val_igv");
        ModelDetalle.addColumn("subtotal");
        ModelDetalle.addColumn("Total");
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
        ModelDetalle.addColumn("val_unidad");
        ModelDetalle.addColumn("val_min");
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);
           tblGridDetalle.setEditingColumn(1);
           clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{17, 5,18,19,26,27,16,20,21,22,23,11,12,24,25});
    }

    private void InicializarValores() {
      txtSerie.requestFocus();
      CabeceraSeries_Select();
      CabeceraModelCreditos();
      inicializarTablaDatosProductos();
      clsUtilidades.limpiartxt(tblCabecera);
      clsUtilidades.limpiartxt(pnlTotales);
      item=1;
      operacion=1;
      idzona_cli="";
      idRuta_cli="";
      idCodgigo_cli="";
      idDirCliente="";
      facturado="-1";
      var_op=1;
      Data_compara="";
      Data_buffer="";
      Plantilla=null;
      estado_civil="";
      imp_fac="";
      getAlmPredeterminado();

       if (op_carga_inicial==0){
           ListarTipoCambio();
           ObtenerfechaSistema();
           llenarTurno();
           op_carga_inicial=1;
       }

        if (op_carga_inicial==1){
            ListarIgv();
        }

       HabilitarEstadoCredito();
        cmbTipComp.requestFocus();
        txtCodPersonal.setText(frmIngreso.idpersonal);
        txtSerie.setText(frmIngreso.nro_serie_doc);
    }

    private void HabilitarEstadoCredito()
    {
        String[] ob = cboTipVenta.getSelectedItem().toString().split("->");
        System.out.println("Object :"+ob[0]);
        Pattern PATTERN = Pattern.compile("CREDITO", Pattern.CASE_INSENSITIVE);
        String CadenaObtenida = ob[0];
        Matcher matcher = PATTERN.matcher(CadenaObtenida);

        if(matcher.matches()){
           chkCredito.setEnabled(true);
           chkCredito.setSelected(true);
           txtDiasCredito.setEditable(true);
       }else{
            chkCredito.setEnabled(false);
            chkCredito.setSelected(false);
            txtDiasCredito.setEditable(false);
            txtDiasCredito.setText("");
            }
       }

    private void inicializarTablaDatosProductos() {
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {

            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);
            }
        }
    }

    private void CabeceraModelCreditos()
    {
        ModelCreditos = new ModelClass();
        ModelCreditos.addColumn("Cuota");
        ModelCreditos.addColumn("Fecha");
        ModelCreditos.addColumn("Capital");
        ModelCreditos.addColumn("Intereses");
        ModelCreditos.addColumn("Monto Couta");
        ModelCreditos.addColumn("Pagos");
        ModelCreditos.addColumn("Saldo");
        ModelCreditos.addColumn("Dias");
        ModelCreditos.addColumn("fecDat");
        ModelCreditos.setEditable(2);
        ModelCreditos.setEditable(3);
        ModelCreditos.setEditable(7);
    }
    private void CabeceraSeries_Select() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Idserie");//0
        ModelSeries.addColumn("idProducto");//1
        ModelSeries.addColumn("Nro Serie");//2
        ModelSeries.addColumn("Estado");//3
        ModelSeries.addColumn("Item");//4
        ModelSeries.addColumn("IdUnidad");//5
        ModelSeries.addColumn("idlistaPrecio");//6
        ModelSeries.addColumn("Idtipoprecio");//7
        ModelSeries.addColumn("Chasis");//8
        ModelSeries.addColumn("idcliente");//9
        ModelSeries.addColumn("iddircliente");//10
        ModelSeries.addColumn("idruta");//11
    }

    private int  getCanfigDefaultCaja() {
        int i = 0;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion("where idflagconfig=1 and operacion= true and estado=true");
        tblConfig = logConfig.SelectConfig_sistema(idConfig);
        if (tblConfig.getRowCount() > 0) {
            i = 1;
        }
        return i;
    }

     private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
        
        txtFecha.setEnabled(std);
        
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);      

        Calendar c1 = new GregorianCalendar();
        String anio = Integer.toString(c1.get(Calendar.YEAR));
  
    }

    private void setEnabledDat(boolean std) {
     clsUtilidades.Habilitar(tblCabecera, std);
     clsUtilidades.Habilitar(pnlTotales, std);
     clsUtilidades.Habilitar(pnlDetalle, std);  
     
     txtFecha.setEnabled(std);

     btnAgregar.setEnabled(std);
     btnQuitar.setEnabled(std);
     btnAceptar.setEnabled(std);
   
        }

    private void CargaIncial() {

        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
               InicializarValores();
               Habilitar(true);
               setEnabledDat(true);
               Datos = new ArrayList();
                return true;
            }

            @Override
                protected void done(){
                getServicios(codfil_servicios);
            }
            };
            worker.execute();
     }

}
