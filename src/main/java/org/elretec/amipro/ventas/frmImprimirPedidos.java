/*
 * Swing internal frame that lists a store's orders from the database, shows the product lines and
 * installments of the order the user clicks, and passes that order, together with cash register,
 * shift, system date, exchange rate and movement type, to a frmVisorVentasMultiple dialog. The
 * constructor builds the layout and installs the three grid models. It then loads the order list
 * for the selected radio filter and runs Inicializar, which on its first pass reads movement
 * types, the newest exchange rate, the system date and the user's cash register into fields. A
 * mouse press on the order grid refills the product and installment grids and loads the order's
 * totals and state into fields. The Visor de Venta button reads only those fields, so an order
 * must be clicked and accepted before the button does anything. Grid row indexes are used directly
 * as tblPed row indexes, so the grid and tblPed must always be filled together.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdTipMovimiento;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogTipMovimiento;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderImpresionPedidos;
import org.elretec.amipro.rendersTables.RenderTablaCuotasCaja;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmImprimirPedidos extends JInternalFrame {
    /**
     * Order grid. LLenarPedidos gives its model ModelDetalle one row per tblPed row, in the same
     * order, and both the mouse handler and SeccionarpagosMultiples map the selected grid row
     * straight back to tblPed by index.
     */
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    /**
     * Column positions of the 21-column product model built in GetDetalle. getDetallepedidos adds
     * its values in this same order, so moving a constant means moving the matching value there
     * too.
     */
    public static final int COLUMNA_CODIGO = 0;
    public static final int COLUMNA_ALM = 1;
    public static final int COLUMNA_DESC = 2;
    public static final int COLUM_UND = 3;
    public static final int COLUMNA_UBICA = 4;
    public static final int COLUMNA_STOCK = 5;
    public static final int COLUMNA_CANTIDAD = 6;
    public static final int COLUMNA_LISTA = 7;
    public static final int COLUMNA_PRECIO = 8;
    public static final int COLUMNA_PORCENT_DSCTO = 9;
    public static final int COLUMNA_VAL_IGV = 10;
    public static final int COLUMNA_SUBTOTAL = 11;
    public static final int COLUMNA_TOTAL = 12;
    public static final int COLUMNA_PORCENT_IGV = 13;
    public static final int COLUMNA_ITEM = 14;
    public static final int COLUM_IDALMACEN = 15;
    public static final int COLUM_IDUNIMED = 16;
    public static final int COLUM_IDTIPOPRECIO = 17;
    public static final int COLUM_IDLISTAPRECIOS = 18;
    public static final int COLUM_PUNTOS = 19;
    public static final int COLUM_IMPORTE_BRUTO = 20;
    private IdPedidos  idPed;
    private LogPedidos logPed;
    /**
     * Raw result of the order query behind the order grid, read by column position. The mouse
     * handler passes column 0 as serie and column 2 as idpedido, and SeccionarpagosMultiples reads
     * columns 0, 2, 14, 28 and 30 to 33.
     */
    private ListTableModel tblPed;
    clsUtilidades format = new clsUtilidades();
    /**
     * Value compared with facturado in the query. Llenar sets it to "0" or "1"; it keeps its last
     * value when Separacion is chosen, where the query does not use it.
     */
    private String condi;
    /**
     * Product model handed to the viewer dialog. GetDetalle gives it 21 columns and
     * getDetallepedidos refills it for each clicked order.
     */
    private ModelClass ModelProd;
    private ModelClass ModelC;
    private ModelClass modelCuotas;//  tabla de cuotas
    private IdCreditos idC;
    private LogCreditos logC;
    /**
     * Full installment rows of the clicked order, kept for SeccionarpagosMultiples. It stays null
     * until the first click, and a null value makes SeccionarpagosMultiples return early.
     */
    private ListTableModel tblCuotas;
    private LogTipMovimiento logTmov;
    private LogCaja logCaj;
    private IdCaja idCaj;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    private ListTableModel tblConfig;
    private ListTableModel tblCaja;
    /**
     * Cash register combo model. Its selected value is the caja id put in getControCaja's query
     * and sent as Datos[11].
     */
    private ComboBoxDataModel cboCaja;
    /**
     * These three fields come from columns 0, 10 and 9 of the first cash register row found. They
     * stay null when ListarCajaPredeterminada finds no row.
     */
    private String codCaja;
    private String idTurno;
    private String idUserCaja;
    /**
     * System date as dd/MM/yyyy. It stays null when ObtenerfechaSistema finds no open system date.
     */
    private String fechaSistema;
    private IdTipMovimiento idTmov;
    private ListTableModel tblTipMovimiento;
    private ComboBoxDataModel cboTipMovimiento;
    private int tipo_opera;
    /**
     * The installment numbered 0 supplies nro_cuota and monto_cuota_Cero, and idCta_xpagar comes
     * from column 12 of the row at indexC. They are sent as Datos[28], Datos[29] and Datos[31].
     */
    private String  nro_cuota;
    private double monto_cuota_Cero=0;
    private String idCta_xpagar;
    /**
     * Order state loaded by getDatosPedido. It is null unless the last lookup found an order that
     * is neither annulled nor already moved through the cash register, and a null value stops
     * SeccionarpagosMultiples.
     */
    private String Std_pedido;
    private int flag_creditos;
    /**
     * 0 until Inicializar's first pass, then 1, so the lookups inside that block run once per
     * frame.
     */
    private int op_carga_inicial;
    private LogTipoCambio logTipc;
    private IdTipoCambio  idTipc;
    private ListTableModel tblCambio;
    private String fechaTipocambio;
    private int flag_fec;
    /**
     * Day-only dates compared in validarfecfacturacion, with the time of day already dropped.
     */
    private Date fecha_facturacion;
    private Date fecha_sistema_pc;
    private ListTableModel tblres;
    /**
     * Number, totals, amount in words and flags of the accepted order. getDatosPedido fills them
     * from listarPedidosEdit columns, and SeccionarpagosMultiples copies them into Datos.
     */
    private String nro_pedido;
    private double MONTO_IGV;
    private double MONTO_TOTAL;
    private double MONTO_SUBTOTAL;
    private String MONTO_LETRAS;
    private String TIP_COMPROBANTE;
    private String GEN_GUIA;
    private Integer idTipoOperacion;
    private Boolean PENDIENTE_DESPACHO;
    private double MONTO_ADELANTO;
    private double MONTO_PENDIENTE;
    private double ADELANTO_FACTURADO;
    /**
     * Row of the last installment numbered 0, or 0 when there is none. It is set by getCuotacero
     * and then read for idCta_xpagar.
     */
    int indexC;
    private JButton btnNuevo;
    private JButton btnVisorventas;
    private ButtonGroup buttonGroup1;
    private JComboBox cmbCaja;
    private JComboBox cmbTipCambio;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel13;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar1;
    private JPanel pnlCenter;
    private JPanel pnlFother;
    private JPanel pnlHeader;
    private JPanel pnlHeader1;
    private JPanel pnlLeft;
    private JPanel pnlRigt;
    private JRadioButton rdbAprobados;
    private JRadioButton rdbPorfacturar;
    private JRadioButton rdbSinAprobar;
    private JTable tblGridCuotas;
    private JTable tblGridProductos;
    private JTextField txtCompra;
    private JLabel txtFecha;
    private JTextField txtFiltro;
    private JTextField txtNropedido;
    private JTextField txtSerie;

    /**
     * Call order matters here. initComponents creates every widget the later steps use.
     * cabeceraDetalle must install ModelDetalle before Llenar adds rows to it. GetDetalle replaces
     * the placeholder product model, and cabeceraCuotas must run before any click clears
     * modelCuotas.
     */
    public frmImprimirPedidos() {
       initComponents();
       tblGridDetalle = new RXTable();
       // AUTO_RESIZE_OFF keeps the preferred widths set in cabeceraDetalle, so the grid can grow
       // wider than the viewport and scroll horizontally.
       tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       tblGridDetalle.setSelectAllForEdit(true);
       jScrollPaneDet.setViewportView(tblGridDetalle);
       cabeceraDetalle();
       Llenar();
       GetDetalle();
       // On each press, the handler reads the pressed row's idpedido (column 2) and serie (column
       // 0) from tblPed. It refills the products, clears and refills the installments, and then
       // runs getDatosPedido. getDatosPedido runs last and refills the products again, so the grid
       // ends up with that call's result.
       tblGridDetalle.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                getDetallepedidos(tblPed.getValueAt(tblGridDetalle.getSelectedRow(), 2).toString());
                clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
                LLenarCuotas(tblPed.getValueAt(tblGridDetalle.getSelectedRow(), 2).toString());
                getDatosPedido(tblPed.getValueAt(tblGridDetalle.getSelectedRow(), 0).toString(),tblPed.getValueAt(tblGridDetalle.getSelectedRow(), 2).toString());
            }
       });
        //generar el Modelo de la tabla que contendra los datos de las ctas x cobrar
       cabeceraCuotas();
       // Runs after all grids exist, because ObtenerfechaSistema may disable the whole frame and
       // ListarCajaPredeterminada installs the model of cmbCaja.
       Inicializar();
       
    }
    
    /**
     * Reads the single newest active exchange rate row. Column 2 goes to the read-only txtCompra,
     * which is later sent as Datos[7], and column 0 goes to fechaTipocambio. With no row,
     * txtCompra stays empty and Datos[7] is an empty string.
     */
    private void ListarTipoCambio() {
                logTipc=new LogTipoCambio();
                idTipc=new IdTipoCambio();
                idTipc.setCondicion("  where estado ='A' order by fecha desc limit 1");
                tblCambio=logTipc.listarTipoCambio(idTipc);
                if(tblCambio.getRowCount()>0){
                txtCompra.setText(tblCambio.getValueAt(0, 2).toString()); 
                fechaTipocambio=tblCambio.getValueAt(0, 0).toString();
                } 
    }
    private void Inicializar(){
        // The first pass must call ObtenerfechaSistema before ListarCajaPredeterminada, because
        // getControCaja puts fechaSistema into its query.
        if(op_carga_inicial==0){
           LlenarTipomovimiento();
           ListarTipoCambio();     
            op_carga_inicial=1;
            ObtenerfechaSistema();
            ListarCajaPredeterminada();
        }
        if(tblCaja.getRowCount()==0){
        }
        // Because || short-circuits, validarfecfacturacion and its error dialogs run only when
        // GetConfigFecfacturacion finds no active row for configuration flag 13.
        if(GetConfigFecfacturacion() || validarfecfacturacion()){
                 
                }else{
                 
                }                      
    }
   
    /**
     * Returns true only when the system date and the PC's current date fall on the same day. A
     * mismatch in either direction shows an error dialog and returns false. Any exception is
     * logged and also gives false, including a null fechaSistema, since parse then throws.
     */
    private boolean validarfecfacturacion() {
       boolean res=false;
        try {
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            Calendar ca = Calendar.getInstance();
            new java.sql.Date(ca.getTimeInMillis());
            fecha_facturacion=formato.parse(fechaSistema );
            // Formatting today's date as dd/MM/yyyy and parsing it back drops the time of day. A
            // PC clock at 14:30 becomes midnight of that day, so it compares equal to a parsed
            // fechaSistema for the same day instead of being after it.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); 
            System.out.println("Date 1: " + sdf.format(ca.getTime()));
            fecha_sistema_pc=formato.parse(sdf.format(ca.getTime()));
            DateTime fec_facturacion=new DateTime(fecha_facturacion);
            DateTime fec_sistema=new DateTime(fecha_sistema_pc);
            System.out.println("fecha dek Sistema : "+fec_sistema.getDate());
            System.out.println("fecha dek facturacion : "+fec_facturacion.getDate());
            if (fecha_facturacion.after(fecha_sistema_pc)==true ) {
                JOptionPane.showMessageDialog(this, "Fecha  Invalida\nLa fecha de facuración \n es mayor que la fecha del Sistema", "Informacion del sistema",JOptionPane.ERROR_MESSAGE);
                res= false;
             }else if(fecha_sistema_pc.after(fecha_facturacion)==true){
                JOptionPane.showMessageDialog(this, "Fecha   Invalida\nLa fecha de facuracion es \n Menor que la fecha del Sistema", "Informacion del sistema",JOptionPane.ERROR_MESSAGE);  
                res= false;
             }else{
                 res=true;
             }
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
          }
       return res;
    }
    
    /**
     * True when an active configuration row with idflagconfig 13 has operacion set. A hit sets
     * flag_fec to 1, and nothing in this method sets it back to 0.
     */
    private boolean GetConfigFecfacturacion() {

        boolean res = false;
        idConfig= new IdConfiguracion();
        logConfig= new LogConfiguracion();
        idConfig.setCondicion(" where estado=true and idflagconfig=13 and operacion=true ");
        ListTableModel tbl= logConfig.ListarConfdiguracionSistema(idConfig);
              if (tbl.getRowCount() > 0) {
              res = true;
              flag_fec=1;
              }
       System.out.println("Operaciones con Configuracion de totales :"+flag_fec);                   
      return res;
    } 
    
    /**
     * Takes the latest active system date of the logged-in store, frmIngreso.idTienda. Column 1
     * must hold a java.sql.Date for the casts to work.
     */
    private void ObtenerfechaSistema() {
       logConfig =new LogConfiguracion();
       idConfig= new IdConfiguracion();
       idConfig.setCondicion("where idtienda ='" + frmIngreso.idTienda + "' and estado ='A'  order by idfechasistema desc limit 1");

       ListTableModel tblFecha =logConfig.ListarFechasistema(idConfig);

       if (tblFecha.getRowCount() > 0) {
         // The long form uses the default locale's day and month names and goes only to the label;
         // the dd/MM/yyyy form is what queries and Datos[12] use.
         SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
         String fecha = formateador.format((java.sql.Date) tblFecha.getValueAt(0, 1));
         txtFecha.setText(fecha);
         SimpleDateFormat formatFecha = new SimpleDateFormat("dd/MM/yyyy");
         fechaSistema = formatFecha.format((java.sql.Date) tblFecha.getValueAt(0, 1));
         System.out.println("Fecha del sistema : "+fechaSistema );
       } else if (tblFecha.getRowCount() == 0) {
          JOptionPane.showMessageDialog(this, "El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
          setEnabled(false);
       }

    }
    /**
     * Returns 1 when configuration flag 1 is active with operacion set, otherwise 0.
     * ListarCajaPredeterminada uses it to decide whether cmbCaja can be changed.
     */
    private int getCanfigDefaultCaja(){
        int i=0;
      idConfig= new IdConfiguracion();
      logConfig= new LogConfiguracion();
       idConfig.setCondicion("where idflagconfig=1 and operacion= true and estado=true");
       tblConfig=logConfig.SelectConfig_sistema(idConfig);
       if(tblConfig.getRowCount()>0){
           i=1;
       }
       return i;
    }
    /**
     * Looks up the active cash control row for the selected register, the given shift and
     * fechaSistema, and prints its first value when found. It needs cboCaja installed and
     * fechaSistema loaded before it is called.
     */
    private void getControCaja(String turno){
        idCaj = new  IdCaja();
        logCaj = new LogCaja();
       idCaj.setCondicion("where idcaja ="+cboCaja.getSelectedValue().toString()+" and idturno='"+turno+"' and "
                        + "fecha ='"+fechaSistema+"' and estado='A'");
       ListTableModel tblCtrlCaj=logCaj.ListarControlCaja(idCaj);
        if (tblCtrlCaj.getRowCount() > 0) {
          System.out.println(" fecha control caja : "+tblCtrlCaj.getValueAt(0, 0));
        }

    }
    
         
    /**
     * Loads the cash registers open for the logged-in user in this store that allow cash or credit
     * sales. Both branches build the same condition; flag 1 only decides whether cmbCaja stays
     * locked or is enabled for choosing.
     */
    private void ListarCajaPredeterminada() {
       try {
         cmbCaja.setEnabled(false);
         logCaj = new LogCaja();
         idCaj = new  IdCaja(); 
         if(getCanfigDefaultCaja()==1){
            cmbCaja.setEnabled(false);
            idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja=\'1\'  and std_user_caja='A'  and idtienda='" + frmIngreso.idTienda 
                           + "' and (venta_contado='1' or venta_credito='1')");
         }else {
           idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja=\'1\'  and std_user_caja='A' and idtienda='" + frmIngreso.idTienda 
                           + "' and (venta_contado='1' or venta_credito='1')");
           cmbCaja.setEnabled(true);
         }
         // The model is built and installed before the first row is read, so cmbCaja shows
         // whatever rows came back, even when there are none.
         tblCaja= logCaj.SeleccionarCajaUsuario(idCaj);  
         cboCaja = new ComboBoxDataModel();
         cboCaja.CargarDatosProcedure(1, 0, tblCaja);
         cmbCaja.setModel(cboCaja);
         // Only the first row sets the default code, shift and cash user, and getControCaja is
         // checked against that row's shift. With no rows, a warning is shown and those fields
         // stay null.
         if(tblCaja.getRowCount()>0){
         codCaja= tblCaja.getValueAt(0,0).toString();
         idTurno= tblCaja.getValueAt(0,10).toString();
         idUserCaja= tblCaja.getValueAt(0,9).toString();
          getControCaja(tblCaja.getValueAt(0,10).toString());
          }else if(tblCaja.getRowCount()==0){
           JOptionPane.showMessageDialog(this,"La Caja  aun no ha sido Aperturada","Advertencia",JOptionPane.WARNING_MESSAGE);
       
         }  
        } catch (SQLException ex) {
         java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
          java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
          java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
         java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
         }
    }
    
    /**
     * Loads every movement type, using an empty condition, into cmbTipCambio, the combo labelled
     * "Movimiento :". Its selected value is sent as Datos[14].
     */
    private void LlenarTipomovimiento() {
       try {
           logTmov= new LogTipMovimiento();
           idTmov=new IdTipMovimiento();
           idTmov.setCondicion("");
           tblTipMovimiento = logTmov.Seleccionar(idTmov);
           cboTipMovimiento = new ComboBoxDataModel();
          cmbTipCambio.setModel(cboTipMovimiento);
           //Enviar los datos a la clase
          cboTipMovimiento.CargarDatosProcedure(1, 0, tblTipMovimiento);
           
       } catch (SQLException ex) {
           java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
       } catch (ClassNotFoundException ex) {
           java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
       } catch (InstantiationException ex) {
           java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
       } catch (IllegalAccessException ex) {
           java.util.logging.Logger.getLogger(frmCaja.class.getName()).log(Level.SEVERE, null, ex);
       }
        
        
    }
    
    /**
     * Maps the radio filter to a query. Sin Aprobar gives facturado "0", Aprobados gives "1", and
     * Separacion switches LLenarPedidos to its pending-amount query. Sin Aprobar starts selected,
     * so the first load lists orders with facturado "0".
     */
    private void Llenar(){
        boolean res=false;
       if(rdbSinAprobar.isSelected()){
         condi="0";
       }
       else if(rdbAprobados.isSelected()){
          condi="1";
       }else if(rdbPorfacturar.isSelected()){
           res=true;
       }else{res=false;
      }
       // las comillas del filtro se duplican para que no rompan la condicion SQL
       LLenarPedidos(condi,txtFiltro.getText().replace("'", "''"),res);
    }
    
    private void CabeceraProductos(){
        ModelProd = new ModelClass();
        ModelProd.addColumn("Codigo");
        ModelProd.addColumn("Cant");
        ModelProd.addColumn("Und");
        ModelProd.addColumn("Producto");
        ModelProd.addColumn("Importe");
        tblGridProductos.setModel(ModelProd);
        tblGridProductos.getColumnModel().getColumn(0).setPreferredWidth(60);
        tblGridProductos.getColumnModel().getColumn(1).setPreferredWidth(35);
        tblGridProductos.getColumnModel().getColumn(2).setPreferredWidth(35);
        tblGridProductos.getColumnModel().getColumn(3).setPreferredWidth(250);
        tblGridProductos.getColumnModel().getColumn(4).setPreferredWidth(60);
        tblGridProductos.setDefaultRenderer(Object.class, new RenderImpresionPedidos(0));
       
    }
    /**
     * Replaces the product grid rows with the detail lines of one order. Each source row becomes
     * 21 values in COLUMNA_ order: columns 0 to 3 as given, fixed "0.0" for UBICA and STOCK, then
     * money-formatted columns 20, 14 and 5 to 10 for CANTIDAD through PORCENT_IGV.
     */
    private void getDetallepedidos(String Filtro) {
            idPed = new IdPedidos();
            logPed= new LogPedidos();
            idPed.setCondicion(" where idpedido = '"+Filtro+"'");
            ListTableModel tbl = logPed.v_listar_detalle_pedidos_facturacion(idPed);
            // Clearing first means a second call for the same order does not duplicate lines. When
            // the query returns no rows, the grid is left empty.
            clsUtilidades.limpiarDatos(tblGridProductos, ModelProd);
           String patron = "###,###.00";
            DecimalFormat formateadorDecimales = new DecimalFormat(patron);
            if (tbl.getRowCount() > 0) {
               for (int i = 0; i < tbl.getRowCount(); i++) {
                   ModelProd.addRow(new Object[]{tbl.getValueAt(i, 0).toString().trim(),
                       tbl.getValueAt(i, 1),
                       tbl.getValueAt(i, 2).toString().trim(),
                       tbl.getValueAt(i, 3),
                       "0.0",
                       "0.0",
                       format.FormatMoney(tbl.getValueAt(i, 20).toString()),
                       format.FormatMoney(tbl.getValueAt(i, 14).toString()),
                       format.FormatMoney(tbl.getValueAt(i, 5).toString()),
                       format.FormatMoney(tbl.getValueAt(i, 6).toString()),
                       format.FormatMoney(tbl.getValueAt(i, 7).toString()),
                       format.FormatMoney(tbl.getValueAt(i, 8).toString()),
                       format.FormatMoney(tbl.getValueAt(i, 9).toString()),
                       format.FormatMoney(tbl.getValueAt(i, 10).toString()),
                       tbl.getValueAt(i, 11),
                       "1",
                       tbl.getValueAt(i, 12),
                       tbl.getValueAt(i, 13),
                       tbl.getValueAt(i, 14),
                       "0",
                       "0"
                       
                   
                   });
            }
    
        }
    }
    
    /**
     * Installs the eight-column installment model. Only the first six columns get widths, and
     * every cell uses RenderTablaCuotasCaja.
     */
    private void cabeceraCuotas(){
    modelCuotas = new ModelClass();
    modelCuotas.addColumn("Nro.");
    modelCuotas.addColumn("Fecha");
    modelCuotas.addColumn("capital");
    modelCuotas.addColumn("Interes");
    modelCuotas.addColumn("Importe");
    modelCuotas.addColumn("Amotiza.");
    modelCuotas.addColumn("Saldo.");
    modelCuotas.addColumn("Obs");
    tblGridCuotas.setModel(modelCuotas);
    tblGridCuotas.getColumnModel().getColumn(0).setPreferredWidth(30);
    tblGridCuotas.getColumnModel().getColumn(1).setPreferredWidth(50);
    tblGridCuotas.getColumnModel().getColumn(2).setPreferredWidth(70);
    tblGridCuotas.getColumnModel().getColumn(3).setPreferredWidth(70);
    tblGridCuotas.getColumnModel().getColumn(4).setPreferredWidth(70);
    tblGridCuotas.getColumnModel().getColumn(5).setPreferredWidth(70);
    tblGridCuotas.setDefaultRenderer(Object.class, new RenderTablaCuotasCaja(0));
    }
    // Llenar cuotas.
    private void LLenarCuotas(String idCuenta) {
        // The parameter is the idpedido, and rows come sorted by nrocuota ascending. The grid
        // shows columns 2 and 3, money-formatted columns 4 to 7 and 20, and raw column 22, while
        // tblCuotas keeps the full rows for SeccionarpagosMultiples.
        idC=new IdCreditos();
        logC=new LogCreditos();
        idC.setCondicion(" where idpedido= '" + idCuenta + "' order by nrocuota asc");
        tblCuotas=logC.listar_cutotas_ctas_xcobrar(idC);
        clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            modelCuotas.addRow(new Object[]{
                         tblCuotas.getValueAt(i, 2),
                         tblCuotas.getValueAt(i, 3),
                         format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                         format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),     
                         format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                         format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()),
                         format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                         tblCuotas.getValueAt(i, 22),});
              }
     }
    
    /**
     * Twelve columns whose order must match the values LLenarPedidos adds for each row.
     */
    private void cabeceraDetalle(){
       ModelDetalle = new ModelClass();
       ModelDetalle.addColumn("Caja");
       ModelDetalle.addColumn("Serie");
       ModelDetalle.addColumn("N°.Pedido");
       ModelDetalle.addColumn("Credito");
       ModelDetalle.addColumn("frm");
       ModelDetalle.addColumn("Codigo");
       ModelDetalle.addColumn("Cliente");
       ModelDetalle.addColumn("Ruc");
       ModelDetalle.addColumn("M");
       ModelDetalle.addColumn("Importe");
       ModelDetalle.addColumn("F.Pago");
       ModelDetalle.addColumn("Vendedor");
        
       tblGridDetalle.setModel(ModelDetalle);
       tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(35);
       tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(35);
       tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(65);
       tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(60);
       tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(30);
       tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
       tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(250);
       tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(80);
       tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(30);
       tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(100);
       tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(100);
       tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(150);
    tblGridDetalle.setDefaultRenderer(Object.class, new RenderImpresionPedidos(0));
    }
    
    /**
     * Both conditions are limited to the logged-in store and active orders (estado '1') and match
     * the client name with a case-insensitive ILIKE, so an empty filter matches every client. The
     * client text arrives with its single quotes already doubled by Llenar.
     */
    private void LLenarPedidos(String filtro,String client,boolean Fac) {
        idPed = new IdPedidos();
        logPed= new LogPedidos();
       // Without Fac, orders must have the given facturado value and a pending quantity above zero
       // or null. With Fac, filtro is ignored and only orders whose monto_pendiente is above zero
       // are listed.
       if(!Fac){
           idPed.setCondicion(" where idtienda ='"+frmIngreso.idTienda+"'  and "
                              + "facturado ='"+filtro+"'"
                              + "and cliente ILIKE '%"+client+"%' and "
                              + "(cantidad_pendiente>0 or cantidad_pendiente is null) "
                              + "and estado='1'");
       }else{
           idPed.setCondicion(" where idtienda ='"+frmIngreso.idTienda+"'  and "
                                + "cliente ILIKE '%"+client+"%' and "
                              + "(monto_pendiente>0 ) "
                              + "and estado='1'");
       }
       
        tblPed = logPed.listarPedidosCaja(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
          // One grid row per result row, in result order, so grid row i always matches tblPed row
          // i. Caja is a fixed 1, frm a fixed false, and Importe is column 10 money-formatted.
          for (int i = 0; i < tblPed.getRowCount(); i++) {
               ModelDetalle.addRow(new Object[]{1,
                                    tblPed.getValueAt(i, 0),
                                    tblPed.getValueAt(i,1 ),
                                    tblPed.getValueAt(i, 13),
                                    false,
                                    tblPed.getValueAt(i, 4),
                                    tblPed.getValueAt(i, 3),
                                    tblPed.getValueAt(i, 4),
                                    tblPed.getValueAt(i, 7),
                                    format.FormatMoney(tblPed.getValueAt(i, 10).toString()),
                                    tblPed.getValueAt(i, 12),
                                    tblPed.getValueAt(i, 14)});
          }
    }
     /**
      * Scans every installment and keeps in indexC the last row whose column 2 is 0. indexC is
      * reset to 0 first, so with no match it still points at row 0. For example, numbers 1, 0, 2
      * give true with indexC 1. A non-numeric column 2 throws NumberFormatException.
      */
     private boolean getCuotacero() {
        boolean res = false;
        indexC = 0;
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            if (Integer.valueOf(tblCuotas.getValueAt(i, 2).toString())== 0) {
                res = true;
                indexC=i;
                System.out.println("valor de Index : "+indexC);
              }
        }
        return res;
    }
     /**
      * True when configuration flag 14 is active with operacion set. A hit sets flag_creditos to
      * 1.
      */
     private boolean ConfigGenerarCreditos() {
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where idflagconfig=14 and estado=true and operacion=true ");
        ListTableModel tbl = logConfig.ListarConfdiguracionSistema(idConfig);
        if (tbl.getRowCount() > 0) {
            res = true;
            flag_creditos = 1;
        }
        return res;
     }
     
   /**
    * Replaces the placeholder product model with the 21-column ModelProd whose positions the
    * COLUMNA_ constants name.
    */
   private void GetDetalle(){
          ModelProd= new ModelClass();
          ModelProd.addColumn("Codigo");
          ModelProd.addColumn("Alm");
          ModelProd.addColumn("Descipcion");
          ModelProd.addColumn("Und");
          ModelProd.addColumn("Ubica");
          ModelProd.addColumn("Stock");
          ModelProd.addColumn("Cantidad");
          ModelProd.addColumn("Lista");
          ModelProd.addColumn("Precio");
          ModelProd.addColumn("%Dscto");
          ModelProd.addColumn("val_igv");
          ModelProd.addColumn("subtotal");
          ModelProd.addColumn("Total");
          ModelProd.addColumn("%Igv");
          ModelProd.addColumn("Item");
          ModelProd.addColumn("IdAlmacen");
          ModelProd.addColumn("IdUnimed");
          ModelProd.addColumn("IdTipoPrecios");
          ModelProd.addColumn("IdLIstaPrecios");
          ModelProd.addColumn("Puntos");
          ModelProd.addColumn("importeBruto");
          tblGridProductos.setModel(ModelProd); 
          // Only columns 0, 2, 3, 6 and 12 get widths. These are also the only indexes that the
          // list passed to setOcultarColumnasJTable below leaves out.
          tblGridProductos.getColumnModel().getColumn(0).setPreferredWidth(60);
          tblGridProductos.getColumnModel().getColumn(2).setPreferredWidth(250); 
          tblGridProductos.getColumnModel().getColumn(3).setPreferredWidth(35);
          tblGridProductos.getColumnModel().getColumn(6).setPreferredWidth(70);
          tblGridProductos.getColumnModel().getColumn(12).setPreferredWidth(60);
          tblGridProductos.setEditingColumn(1);
          tblGridProductos.setDefaultRenderer(Object.class, new RenderImpresionPedidos(0));
          clsUtilidades.setOcultarColumnasJTable(tblGridProductos,new int[]{18,16,10,14,8,11,5,1,9,17,15,19,20,5,4,7,9,13});
   }
    
     
   private void seleccionarFormulario() {
       if (tblCuotas.getRowCount() > 0) {
            if (getCuotacero()) {
               nro_cuota = tblCuotas.getValueAt(indexC, 1).toString();
               monto_cuota_Cero = Double.valueOf(tblCuotas.getValueAt(indexC, 6).toString());
            }
            idCta_xpagar = tblCuotas.getValueAt(indexC,  12).toString();
        }
          int row = tblGridDetalle.getSelectedRow();
          Object Datos[] = new Object[40];    
          Datos[0] = tblPed.getValueAt(row, 14);
          Datos[1] = tblPed.getValueAt(row, 28);
          Datos[2] = tblPed.getValueAt(row, 0);
          Datos[3] = tblPed.getValueAt(row, 2);
          Datos[4] = "";
          Datos[5] = "";
          Datos[6] = "";
          Datos[7] = txtCompra.getText(); //Tipo cambio.
          Datos[8] = String.valueOf(MONTO_SUBTOTAL);//subtotal 
          Datos[9] = String.valueOf(MONTO_IGV);//igv
          Datos[10] = String.valueOf(MONTO_TOTAL);//Total
          Datos[11] = cboCaja.getSelectedValue().toString();//Caja
          Datos[12] = fechaSistema;//fecha del sistema
          Datos[13] = idTurno;//idturno de caja 
          Datos[14] = cboTipMovimiento.getSelectedValue().toString();//tipo de movimiento
          Datos[15] = idUserCaja;//idusuario
          Datos[16] = tblPed.getValueAt(row, 33);
          Datos[17] = idUserCaja;
          Datos[18] = nro_pedido;
          Datos[19] = MONTO_LETRAS;//monto en letras
          Datos[20] =tblPed.getValueAt(row, 30);
          Datos[21] = tblPed.getValueAt(row, 31);
          Datos[22] = tblPed.getValueAt(row, 32);
          Datos[23] = 0;
          Datos[24] = TIP_COMPROBANTE;
          Datos[25] = GEN_GUIA;
          Datos[26] = idTipoOperacion;
          Datos[27] = 1;
          Datos[28] = nro_cuota; //  Numero de cuota
          Datos[29] = monto_cuota_Cero; //monto de la cuota con numero 0
          Datos[30] = Std_pedido; //  estado_pedido.
          Datos[31] = idCta_xpagar;
          Datos[32] = PENDIENTE_DESPACHO; // flag pendiente despachado.
          Datos[33] = MONTO_ADELANTO;
          Datos[34] = ADELANTO_FACTURADO; 
          Datos[35] = MONTO_PENDIENTE;
          tipo_opera = 0;
          
      
          if(Std_pedido.equalsIgnoreCase("0")){
              frmVisorVentasMultiple v = new frmVisorVentasMultiple(null, true, Datos,ModelProd);
              v.pack();
               v.setLocationRelativeTo(this);
               v.setVisible(true);
      
          }else{
           if(ConfigGenerarCreditos()){
              frmVisorVentasMultiple v = new frmVisorVentasMultiple(null, true, Datos,ModelProd);
              v.pack();
               v.setLocationRelativeTo(this);
               v.setVisible(true);
              }
      
          }
            Llenar();
             clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
             clsUtilidades.limpiarDatos(tblGridProductos, ModelProd);
            
    }
   
   
   /**
    * Gathers the selected order into a 40-slot Datos array, with slots 0 to 35 filled and the rest
    * null, and opens frmVisorVentasMultiple with it and ModelProd. It returns without action
    * unless a row is selected, installments have been loaded and the last getDatosPedido accepted
    * the order.
    */
   private void SeccionarpagosMultiples() {
       if (tblGridDetalle.getSelectedRow() < 0 || tblCuotas == null || Std_pedido == null) {
           return;
       }
       // When installments exist, the one numbered 0 supplies nro_cuota from column 1 and
       // monto_cuota_Cero from column 6. idCta_xpagar comes from column 12 of row indexC, which is
       // row 0 when no installment is numbered 0. Without a zero installment, the first two fields
       // keep their earlier values.
       if (tblCuotas.getRowCount() > 0) {
            if (getCuotacero()) {
               nro_cuota = tblCuotas.getValueAt(indexC, 1).toString();
               monto_cuota_Cero = Double.valueOf(tblCuotas.getValueAt(indexC, 6).toString());
            }
            idCta_xpagar = tblCuotas.getValueAt(indexC,  12).toString();
        }
          // row is a grid index used directly in tblPed, which works because LLenarPedidos keeps
          // both in the same order.
          int row = tblGridDetalle.getSelectedRow();
          Object Datos[] = new Object[40];    
          // Slots 0 to 3 take tblPed columns 14, 28, 0 and 2, and slots 4 to 6 are empty strings.
          Datos[0] = tblPed.getValueAt(row, 14);
          Datos[1] = tblPed.getValueAt(row, 28);
          Datos[2] = tblPed.getValueAt(row, 0);
          Datos[3] = tblPed.getValueAt(row, 2);
          Datos[4] = "";
          Datos[5] = "";
          Datos[6] = "";
          Datos[7] = txtCompra.getText(); //Tipo cambio.
          // The three totals go in as strings, while slots 33 to 35 receive the adelanto and
          // pendiente amounts as Double objects through autoboxing.
          Datos[8] = String.valueOf(MONTO_SUBTOTAL);//subtotal 
          Datos[9] = String.valueOf(MONTO_IGV);//igv
          Datos[10] = String.valueOf(MONTO_TOTAL);//Total
          Datos[11] = cboCaja.getSelectedValue().toString();//Caja
          Datos[12] = fechaSistema;//fecha del sistema
          Datos[13] = idTurno;//idturno de caja 
          Datos[14] = cboTipMovimiento.getSelectedValue().toString();//tipo de movimiento
          Datos[15] = idUserCaja;//idusuario
          // Slot 16 and slots 20 to 22 take tblPed columns 33, 30, 31 and 32. Slots 15 and 17 both
          // hold idUserCaja.
          Datos[16] = tblPed.getValueAt(row, 33);
          Datos[17] = idUserCaja;
          Datos[18] = nro_pedido;
          Datos[19] = MONTO_LETRAS;//monto en letras
          Datos[20] = tblPed.getValueAt(row, 30);
          Datos[21] = tblPed.getValueAt(row, 31);
          Datos[22] = tblPed.getValueAt(row, 32);
          // Slots 23 and 27 are fixed at 0 and 1.
          Datos[23] = 0;
          Datos[24] = TIP_COMPROBANTE;
          Datos[25] = GEN_GUIA;
          Datos[26] = idTipoOperacion;
          Datos[27] = 1;
          Datos[28] = nro_cuota; //  Numero de cuota
          Datos[29] = monto_cuota_Cero; //monto de la cuota con numero 0
          Datos[30] = Std_pedido; //  estado_pedido.
          Datos[31] = idCta_xpagar;
          Datos[32] = PENDIENTE_DESPACHO; // flag pendiente despachado.
          Datos[33] = MONTO_ADELANTO;
          Datos[34] = ADELANTO_FACTURADO; 
          Datos[35] = MONTO_PENDIENTE;
          tipo_opera = 0;
          
      
          // State "0" opens the viewer at once. Any other state opens it only when
          // ConfigGenerarCreditos finds flag 14; otherwise no dialog opens, but the grids below
          // are still reset.
          if(Std_pedido.equalsIgnoreCase("0")){
              frmVisorVentasMultiple v = new frmVisorVentasMultiple(null, true, Datos,ModelProd);
              v.pack();
               v.setLocationRelativeTo(this);
               v.setVisible(true);
      
          }else{
           if(ConfigGenerarCreditos()){
              frmVisorVentasMultiple v = new frmVisorVentasMultiple(null, true, Datos,ModelProd);
              v.pack();
               v.setLocationRelativeTo(this);
               v.setVisible(true);
              }
      
          }
            // After setVisible returns, the order list is reloaded with the current filter and
            // both lower grids are cleared, so the next use starts from a fresh click on an order.
            Llenar();
             clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
             clsUtilidades.limpiarDatos(tblGridProductos, ModelProd);
            
    }
   
   
   
   /**
    * Loads one order by idpedido and serie. Only when column 19 is not "1" (annulled) and column
    * 20 is not "1" (already has a cash movement) are its state, number, totals and flags copied
    * into fields. Every other path shows a warning.
    */
   private void getDatosPedido(String serie,String Filtro) {
             idPed = new IdPedidos();
             logPed= new LogPedidos();
             idPed.setCondicion(" where idpedido='"+Filtro+"' and  serie='"+serie+"'");
             tblres= logPed.listarPedidosEdit(idPed);
             NumberFormat formateador = NumberFormat.getCurrencyInstance(Locale.US);
             NumberFormat formateador2 = NumberFormat.getCurrencyInstance();
             String patron = "###,###.00";
             DecimalFormat formateadorDecimales = new DecimalFormat(patron);
             // Reset first, so a missing, annulled or already moved order blocks
             // SeccionarpagosMultiples instead of reusing the previous order's state.
             Std_pedido = null;
             if(tblres.getRowCount()>0){
               // equals compares against the String "1", so these checks match only when the table
               // holds that column as the text "1".
               if(tblres.getValueAt(0, 19).equals("1")){
             JOptionPane.showMessageDialog(this, "El nro de preventa ques e ha ingresado ha sido Anulado", "Advertencia", JOptionPane.WARNING_MESSAGE);
               }else{
                  if(tblres.getValueAt(0, 20).equals("1")){
                  JOptionPane.showMessageDialog(this, "El nro de preventa  ya tiene movimiento de caja", "Advertencia", JOptionPane.WARNING_MESSAGE);
                  }else{
                      Std_pedido=tblres.getValueAt(0, 18).toString(); 
                      // Joins column 9 and column 0 with a dash; values A and 17 give "A-17".
                      nro_pedido=tblres.getValueAt(0, 9).toString()+"-"+tblres.getValueAt(0, 0).toString();
                      // parseDouble and the valueOf calls below throw on non-numeric text, and
                      // nothing in this method catches the exception.
                      MONTO_IGV=Double.parseDouble(tblres.getValueAt(0, 7).toString());
                      MONTO_TOTAL=Double.parseDouble(tblres.getValueAt(0, 8).toString());
                      MONTO_SUBTOTAL=Double.parseDouble(tblres.getValueAt(0, 6).toString());
                      MONTO_LETRAS=tblres.getValueAt(0, 21).toString();
                      // Refills the product grid from column 0 of this result after the mouse
                      // handler already filled it, so this result is what the grid keeps.
                      getDetallepedidos(tblres.getValueAt(0, 0).toString());
                      TIP_COMPROBANTE = tblres.getValueAt(0, 22).toString();
                      GEN_GUIA = tblres.getValueAt(0, 23).toString();
                      idTipoOperacion = Integer.valueOf(tblres.getValueAt(0, 24).toString());
                      // Boolean.valueOf gives true only for the text "true" in any letter case;
                      // any other value, such as "1", becomes false.
                      PENDIENTE_DESPACHO = Boolean.valueOf(tblres.getValueAt(0, 25).toString());
                      MONTO_ADELANTO = Double.valueOf(tblres.getValueAt(0, 26).toString());
                      MONTO_PENDIENTE = Double.valueOf(tblres.getValueAt(0, 27).toString());
                      ADELANTO_FACTURADO = Double.valueOf(tblres.getValueAt(0, 28).toString());
                    }
                         
                       }  
                      }else{
               JOptionPane.showMessageDialog(this, "No existe ningun registro con el numero\n de pre-venta Ingresado", "Advertencia", JOptionPane.WARNING_MESSAGE);
               }
          }
          /**
           * Builds the layout. The order grid sits at the top of jPanel1, with the product and
           * installment grids side by side below it. A header holds the toolbar with the date
           * label, the cash register combo, the serie and number fields, the search button, the
           * filter field, the radio filter and the movement and exchange rate controls.
           */
          @SuppressWarnings("unchecked")

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        pnlFother = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridProductos = new JTable();
        jPanel13 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridCuotas = new JTable();
        jPanel9 = new JPanel();
        jScrollPaneDet = new JScrollPane();
        jPanel2 = new JPanel();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        btnVisorventas = new JButton();
        jLabel16 = new JLabel();
        txtFecha = new JLabel();
        jPanel3 = new JPanel();
        pnlLeft = new JPanel();
        pnlHeader = new JPanel();
        jLabel1 = new JLabel();
        txtNropedido = new JTextField();
        txtSerie = new JTextField();
        jButton2 = new JButton();
        txtFiltro = new JTextField();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        cmbCaja = new JComboBox<>();
        jPanel7 = new JPanel();
        jLabel2 = new JLabel();
        pnlCenter = new JPanel();
        rdbAprobados = new JRadioButton();
        rdbSinAprobar = new JRadioButton();
        rdbPorfacturar = new JRadioButton();
        pnlRigt = new JPanel();
        pnlHeader1 = new JPanel();
        jLabel3 = new JLabel();
        cmbTipCambio = new JComboBox<>();
        jPanel8 = new JPanel();
        jPanel10 = new JPanel();
        txtCompra = new JTextField();
        jLabel6 = new JLabel();
        jPanel11 = new JPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("PANEL DE IMPRESION DE PEDIDOS");
        setPreferredSize(new Dimension(1024, 530));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new BorderLayout());

        pnlFother.setLayout(new BoxLayout(pnlFother, BoxLayout.LINE_AXIS));

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new BorderLayout());

        // Placeholder four-column models that GetDetalle and cabeceraCuotas replace during
        // construction.
        tblGridProductos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridProductos);

        jPanel4.add(jScrollPane1, BorderLayout.CENTER);

        pnlFother.add(jPanel4);

        jPanel13.setBorder(BorderFactory.createEtchedBorder());
        jPanel13.setLayout(new BorderLayout());

        tblGridCuotas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridCuotas);

        jPanel13.add(jScrollPane2, BorderLayout.CENTER);

        pnlFother.add(jPanel13);

        jPanel1.add(pnlFother, BorderLayout.CENTER);

        // The order grid takes the top of jPanel1 at a preferred height of 200, and pnlFother's
        // two grids share the centre.
        jPanel9.setPreferredSize(new Dimension(250, 200));
        jPanel9.setLayout(new BorderLayout());

        jPanel9.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel1.add(jPanel9, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(570, 90));
        jPanel2.setLayout(new BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(37, 34));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png")));  // NOI18N
        btnNuevo.setText("Nuevo   ");
        btnNuevo.setActionCommand("Nuevo    ");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setPreferredSize(new Dimension(100, 32));
        jToolBar1.add(btnNuevo);

        btnVisorventas.setIcon(new ImageIcon(getClass().getResource("/resources/printing_une.png")));  // NOI18N
        btnVisorventas.setText("Visor de Venta");
        btnVisorventas.setFocusable(false);
        btnVisorventas.setHorizontalTextPosition(SwingConstants.RIGHT);
        // Visor de Venta runs SeccionarpagosMultiples for the clicked order.
        btnVisorventas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVisorventasActionPerformed(evt);
            }
        });
        jToolBar1.add(btnVisorventas);

        jLabel16.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel16.setText("      Fecha de Operaciones  :  ");
        jLabel16.setToolTipText("");
        jToolBar1.add(jLabel16);

        txtFecha.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        txtFecha.setText("------------------------");
        jToolBar1.add(txtFecha);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new Dimension(566, 80));
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));

        pnlLeft.setMinimumSize(new Dimension(300, 100));
        pnlLeft.setPreferredSize(new Dimension(500, 70));
        pnlLeft.setLayout(new BorderLayout());

        pnlHeader.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader.setPreferredSize(new Dimension(0, 26));
        // Null layout, so each child is placed only by its setBounds call. txtSerie at x 100 sits
        // to the left of txtNropedido at x 140.
        pnlHeader.setLayout(null);

        jLabel1.setText("Nro .Preventa :");
        pnlHeader.add(jLabel1);
        jLabel1.setBounds(6, 2, 90, 22);

        txtNropedido.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader.add(txtNropedido);
        txtNropedido.setBounds(140, 2, 70, 22);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader.add(txtSerie);
        txtSerie.setBounds(100, 2, 40, 22);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png")));  // NOI18N
        jButton2.setFocusable(false);
        jButton2.setHorizontalAlignment(SwingConstants.RIGHT);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlHeader.add(jButton2);
        jButton2.setBounds(210, 2, 50, 22);
        // Its text is the client name filter that Llenar reads. That happens at construction, on
        // each radio change and after the viewer closes.
        pnlHeader.add(txtFiltro);
        txtFiltro.setBounds(260, 3, 220, 20);

        pnlLeft.add(pnlHeader, BorderLayout.CENTER);

        jPanel5.setPreferredSize(new Dimension(296, 28));
        jPanel5.setLayout(new BorderLayout());

        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setPreferredSize(new Dimension(250, 100));
        jPanel6.setLayout(new BorderLayout());

        cmbCaja.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jPanel6.add(cmbCaja, BorderLayout.CENTER);

        jPanel5.add(jPanel6, BorderLayout.CENTER);

        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.setPreferredSize(new Dimension(150, 46));
        jPanel7.setLayout(new BorderLayout());

        jLabel2.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        jLabel2.setForeground(new Color(204, 0, 0));
        jLabel2.setText("CAJA");
        jPanel7.add(jLabel2, BorderLayout.CENTER);

        jPanel5.add(jPanel7, BorderLayout.WEST);

        pnlLeft.add(jPanel5, BorderLayout.PAGE_START);

        jPanel3.add(pnlLeft);

        pnlCenter.setBorder(BorderFactory.createEtchedBorder());
        pnlCenter.setMinimumSize(new Dimension(70, 66));
        pnlCenter.setPreferredSize(new Dimension(210, 60));
        pnlCenter.setLayout(null);

        // All three radio buttons share buttonGroup1, so at most one is selected at a time. Sin
        // Aprobar starts selected.
        buttonGroup1.add(rdbAprobados);
        rdbAprobados.setText("Aprobados     ");
        rdbAprobados.setFocusable(false);
        rdbAprobados.setHorizontalTextPosition(SwingConstants.RIGHT);
        rdbAprobados.setVerticalTextPosition(SwingConstants.BOTTOM);
        rdbAprobados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAprobadosActionPerformed(evt);
            }
        });
        pnlCenter.add(rdbAprobados);
        rdbAprobados.setBounds(3, 25, 100, 20);

        buttonGroup1.add(rdbSinAprobar);
        rdbSinAprobar.setSelected(true);
        rdbSinAprobar.setText("Sin Aprobar    ");
        rdbSinAprobar.setFocusable(false);
        rdbSinAprobar.setHorizontalTextPosition(SwingConstants.RIGHT);
        rdbSinAprobar.setVerticalTextPosition(SwingConstants.BOTTOM);
        rdbSinAprobar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSinAprobarActionPerformed(evt);
            }
        });
        pnlCenter.add(rdbSinAprobar);
        rdbSinAprobar.setBounds(3, 3, 100, 20);

        buttonGroup1.add(rdbPorfacturar);
        rdbPorfacturar.setText("Separacion");
        rdbPorfacturar.setFocusable(false);
        rdbPorfacturar.setHorizontalTextPosition(SwingConstants.RIGHT);
        rdbPorfacturar.setVerticalTextPosition(SwingConstants.BOTTOM);
        rdbPorfacturar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPorfacturarActionPerformed(evt);
            }
        });
        pnlCenter.add(rdbPorfacturar);
        rdbPorfacturar.setBounds(100, 3, 90, 23);

        jPanel3.add(pnlCenter);

        pnlRigt.setBorder(BorderFactory.createEtchedBorder());
        pnlRigt.setMinimumSize(new Dimension(220, 55));
        pnlRigt.setPreferredSize(new Dimension(350, 25));
        pnlRigt.setLayout(new BorderLayout());

        pnlHeader1.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader1.setPreferredSize(new Dimension(112, 20));
        pnlHeader1.setLayout(new BoxLayout(pnlHeader1, BoxLayout.LINE_AXIS));

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Movimiento :");
        jLabel3.setPreferredSize(new Dimension(80, 14));
        pnlHeader1.add(jLabel3);
        // cmbTipCambio is the combo under the "Movimiento :" label and receives the movement types
        // in LlenarTipomovimiento.
        pnlHeader1.add(cmbTipCambio);

        pnlRigt.add(pnlHeader1, BorderLayout.CENTER);

        jPanel8.setPreferredSize(new Dimension(296, 28));
        jPanel8.setLayout(new BorderLayout());

        jPanel10.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.setPreferredSize(new Dimension(250, 100));
        jPanel10.setLayout(null);

        // Not editable, so the exchange rate shown and sent as Datos[7] only comes from
        // ListarTipoCambio.
        txtCompra.setEditable(false);
        txtCompra.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        txtCompra.setHorizontalAlignment(JTextField.RIGHT);
        txtCompra.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.add(txtCompra);
        txtCompra.setBounds(70, 2, 80, 22);

        jLabel6.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel6.setText("T.cambio");
        jPanel10.add(jLabel6);
        jLabel6.setBounds(0, 2, 60, 22);

        jPanel8.add(jPanel10, BorderLayout.CENTER);

        jPanel11.setBorder(BorderFactory.createEtchedBorder());
        jPanel11.setPreferredSize(new Dimension(150, 46));
        jPanel11.setLayout(new BorderLayout());

        jPanel8.add(jPanel11, BorderLayout.WEST);

        pnlRigt.add(jPanel8, BorderLayout.PAGE_START);

        jPanel3.add(pnlRigt);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Each radio change reloads the order list for the new filter and the current txtFiltro text.
     */
    private void rdbAprobadosActionPerformed(ActionEvent evt) {
        Llenar();
    }

    private void rdbSinAprobarActionPerformed(ActionEvent evt) {
        Llenar();
    }

    private void rdbPorfacturarActionPerformed(ActionEvent evt) {
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        Llenar();
    }

    /**
     * SeccionarpagosMultiples returns without action until an order has been clicked and accepted
     * by getDatosPedido.
     */
    private void btnVisorventasActionPerformed(ActionEvent evt) {
        SeccionarpagosMultiples();
    }
   
}
