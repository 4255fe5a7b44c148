package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;
import Security.EUsuario;
import Utilities.Gutil;
import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdIgv;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogTurno;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.seguridad.LUsuario;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.CellEditor;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import org.elretec.amipro.almacen.frmSelecSerieDetallado;
import Lib.Utils.DocumenText.Real;
import java.awt.event.FocusAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import javax.swing.DefaultCellEditor;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.Tables.GuiUtils;
import Lib.Utils.DocumenText.EnteroLargo;
import Security.EUssAlmacen;
import Security.LUssAlmacen;
import SharedClass.Predicate;
import SharedClass.UtilsClass;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layerlogic.configuracion.LogAlmacen;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import layeridentidad.common.ESucursal;
import layerlogic.common.LSucursal;
import layerlogic.common.LTipoCambio;
import layerlogic.common.LTurno;
import utils.MessageBox;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogProvincia;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import javax.swing.table.TableCellEditor;
import layeridentidad.common.EFechaSistema;
import layerlogic.common.LFechaSistema;
import org.elretec.amipro.listados.frmListado;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import java.sql.Timestamp;
import java.util.Date;
import org.elretec.amipro.archivo.frmCorrelativos;
import java.awt.event.ItemEvent;
import Lib.Utils.Date.DateTime;
import java.awt.Dialog;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Menus.ConexionReporte;
import layeridentidad.common.EIgv;
import layerlogic.common.LIgv;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.listados.frmListadoSolicitudCredito;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.almacen.frmGuiaRemisionVentas;
import org.elretec.amipro.almacen.frmGuiaspendientesFact;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.listados.frmListarTiendas;
import org.elretec.amipro.tramites.frmEditaSunart;
import Security.ESeriesUsuario;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.sistema.LogTienda;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.io.FileWriter;
import java.io.PrintWriter;
import layeridentidad.common.ECaja;
import layeridentidad.common.EUsuarioDocumento;
import layerlogic.common.LCaja;
import layerlogic.common.LComprobante;
import layerlogic.common.LFormaPago;
import layerlogic.common.LMoneda;
import layerlogic.common.LTOperacion;
import layerlogic.common.LTventa;
import layerlogic.common.LUsuarioDocumento;

/**
 * Also implements ActionListener; its actionPerformed, at the end of the class, reads the focused
 * component's name as a number. The Swing components are created by initComponents, and nearly
 * every handler reads and writes the shared instance fields declared below instead of passing
 * values as arguments.
 */
public class frmFacturacion extends JInternalFrame implements ActionListener
{
    private JComboBox cmbSerie;
    private JComboBox cmbTipComp;
    private JScrollPane jScrollPaneDet;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    
    /*FORMATOS DE CONTROLES */
    private clsUtilidades Format = new clsUtilidades();
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;
    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private LogZona objZona;
    private LogRuta objRuta;
    private IdRuta IdRut;
    private ListTableModel Ruta;
    private ComboBoxDataModel cboRuta;
    private IdZona IdZna;
    private ListTableModel Zona;
    private ComboBoxDataModel cboZona;
     /*VARIABLES*/
    
   private int op_carga_inicial=0,item;
    /**
     * 1 while a new document is being entered, 2 otherwise. In mode 1 QuitarItem removes a row
     * outright; in mode 2 it only marks the row with 'I' in the state column. Operaciones receives
     * this value as op: 1 becomes Op1(1), and any other value becomes Op1(3).
     */
    private int operacion;
    /**
     * facturado is "-1" after a reset. When it equals "1", the discount editor becomes read-only
     * and the listener skips the total and discount recalculations.
     */
    private String idDirCliente, facturado = "";
    private ListTableModel tblAl;
    /**
     * Id of the default warehouse, written into column 2 of rows added through the Agregar button
     * or F2. It comes from the user's first warehouse row or the last choice in
     * SeleccionarAlmacen, and falls back to "10" when the user has none. It is parsed with
     * Integer.valueOf, so it must stay numeric.
     */
    private String idAlmpred;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
      /**
       * Path of the Jasper template that JRLoader.loadObject reads for previews. null means the
       * selected document type has no template, and the preview then shows a warning instead of a
       * report.
       */
      private String  Plantilla;
    /**
     * Date text of the exchange-rate row chosen by ListarTipoCambio, taken from column 0 of that
     * table.
     */
    private String fechaTipocambio;
    
    
   
    /*GRILLA DETALLE GENERAR VENTA*/
    private RXTable tblGridDetalle;
    /**
     * Model behind tblGridDetalle. Its 28 columns are created in cabeceraDetalle and named by the
     * constants below, but most code uses the same numbers as literals, so a column moved there
     * must also be moved in every getValueAt and setValueAt.
     */
    private ModelClass ModelDetalle;
    /**
     * Each constant equals the model index given by the addColumn order in cabeceraDetalle; for
     * example, COLUMNA_CANTIDAD 7 is "Cantidad" and COLUMNA_VAL_MIN 27 is "val_min".
     */
    private static final int COLUMNA_INDEX = 0;
    private static final int COLUMNA_CODIGO = 1;
    private static final int COLUMNA_ALM  = 2;
    private static final int COLUMNA_DESC = 3;
    private static final int COLUM_UND  = 4;
    private static final int COLUMNA_UBICA = 5;
    private static final int COLUMNA_STOCK = 6;
    private static final int COLUMNA_CANTIDAD = 7;
    private static final int COLUMNA_LISTA = 8;
    private static final int COLUMNA_PRECIO = 9;
    private static final int COLUMNA_PORCENT_DSCTO = 10;
    private static final int COLUMNA_VAL_IGV = 11;
    private static final int COLUMNA_SUBTOTAL = 12;
    private static final int COLUMNA_TOTAL = 13;
    private static final int COLUMNA_PORCENT_IGV = 14;
    private static final int COLUMNA_ITEM = 15;
    private static final int COLUM_IDALMACEN = 16;
    private static final int COLUM_IDUNIMED = 17;
    private static final int COLUM_IDTIPOPRECIO = 18;
    private static final int COLUM_IDLISTAPRECIOS = 19;
    private static final int COLUM_PUNTOS = 20;
    private static final int COLUM_IMPORTE_BRUTO = 21;
    private static final int COLUM_CANTIDAD_EDITA = 22;
    private static final int COLUM_CONTROLA_STOCK = 23;
    private static final int COLUMNA_COSTO_ALMACEN = 24;
    private static final int COLUMNA_ESTADO = 25;
    private static final int COLUMNA_VAL_UNIDAD = 26;
    private static final int COLUMNA_VAL_MIN = 27;
    
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    
    /**
     * Records which editor last changed a value, and so which calculation CalcularPrecios runs. 1
     * is for code, price or quantity edits (amounts from quantity and price), 3 for the total
     * column (price derived from the total), 4 for the IGV column editor, and 5 after a line is
     * removed, when only footer totals are recomputed. The listener's column 9 and 13 branches
     * also test it, which keeps CalcularPrecios's own writes to those columns from starting
     * another pass.
     */
    private int op_det=0;
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;
    /**
     * Ids and attributes of the selected client: zone, route, client id (initially "0"), civil
     * state and person type. estado_civil is passed to the series dialogs, and the ids are stored
     * with the saved document.
     */
    private String idzona_cli,idRuta_cli,idCodgigo_cli="0",estado_civil,tipo_persona;
    private  IdCliente idcliente;
    private LogCliente logcliente;
    private Vector DatCorel;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    /**
     * Set to 0 whenever getConfiguracionPlantilla finds a template row.
     */
    private int std_serie_comp;  
    /**
     * Printer name from column 1 of the template row; null when none is configured.
     */
    private String impresora;
    private IdFacturacion IdFac; 
    private LogFacturacion Logfac;
    private ListTableModel tblNexBack;
    /**
     * Id of the document currently shown, taken from column 0 of a loaded document or from a
     * pending guide. It is passed to the save logic, the cancel logic, the series editor and the
     * print preview.
     */
    private String nroMovimiento;
    private LogPedidos logPed;
    private LogFacturacion LogFac;
    private IdMovimientosCaja IdMov;
    private LogCaja logCaj;
    private IdCaja idCaj;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;  
    private ListTableModel tblConfig;
    public ListTableModel tlbConf;
    private ListTableModel tblCaja;
     private String codCaja;
     /**
      * fechaSistema holds the open system date as dd/MM/yyyy; ObtenerfechaSistema sets it and the
      * cash-control query uses it.
      */
     private String idTurno,idUserCaja,fechaSistema;
     /**
      * Set to 1 each time seleccionarFormularioC gathers the header values for a dialog.
      */
     public int tipo_opera;
     /**
      * 1 after a reset and 2 after a stored document is loaded. Only in mode 2 does the Salir
      * button compare the current values with the snapshot taken at load time.
      */
     int var_op=0;
    private IdTurno idT;
    private LogTurno logT;
    private ListTableModel tblTurno; 
    private ListTableModel tblres;
    /**
     * nro_pedido becomes the order's series, a dash and its number. Std_pedido is "1" when
     * seleccionarFormularioC sees the credit box ticked and "0" otherwise, or the order's own
     * value when an order is loaded.
     */
    private String nro_pedido,Std_pedido;  
    private ListTableModel tflFiltradoCliente;
    private ListTableModel tblFact;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;
    /**
     * IGV id sent in Datos to the payment dialogs: the configured rate's id for operation 5,
     * otherwise 1.
     */
    private Integer codIgv;   
    /**
     * "1" when the loaded document is printed: the cell editors turn read-only on focus, and the
     * quantity, price and warehouse branches skip recalculation. It is "-1" for an unprinted
     * document and "" after a reset.
     */
    private String imp_fac="";  
    private  IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
  /**
   * Header values that seleccionarFormularioC packs in a fixed order (see the position notes
   * there) and hands to the payment and credit dialogs. Because that method only appends, the list
   * is replaced by a new one on each save and on every key press in the client code field.
   */
  ArrayList  Datos;
   private IdDetalle IdDet;
   private IdCreditos IdC;
    /**
     * Exchange-rate id as text, parsed with Integer.valueOf when saving. ListarTipoCambio sets it
     * from column 6 of the rate row, or back to "1" when no rate exists.
     */
    private String codTipC="1";
     private ListTableModel tblValidaProd;
     /**
      * Becomes 1 when GetConfigSeries finds configuration flag 3 active.
      */
     private int flag_series;
     /**
      * Amounts that Operaciones reads back from the payment or credit dialog: received, change,
      * amount to collect and amount to pay. The first three go into the cash movement.
      */
     private double MONTO_RECIBIDO,MONTO_VUELTO,IMPORTE_COBRAR,MONTO_PAGAR;
    /**
     * Static, so every frame and any class that can see this one share a single series model. Its
     * 12 columns are defined in CabeceraSeries_Select, and each call to that method replaces it
     * with an empty model, dropping every series gathered so far.
     */
    public static ModelClass ModelSeries;
    /**
     * Static installment model: 9 columns built by CabeceraModelCreditos and filled by
     * CuotasCreditos from the credit dialog. When it has rows, Operaciones sends receivable
     * account data with the document.
     */
    public static ModelClass ModelCreditos;
    private IdCreditos idCtsc;
    private String nroGuiarem;
    private LogMovimientosCaja LogMov;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * Set to 1 when GetConfigCtrlStocks finds stock control (flag 12) active.
     */
    private int flag_ctrl_stocks;
    private String orden;
    private ListTableModel tblProdC;
    private ListTableModel tblSolic;
    private ListTableModel tblFactura;
    private ListTableModel tblSeriesGuia;
    private ListTableModel tblModelPagos;
    private IdDetalleBusq IdB;
    private LogDetalleBusq LogB;
    double val_min,val_unidad;
    private LogCreditos LogC;
    /**
     * Models installed in the header combos: getSelectedValue gives the id sent to storage, and
     * getSelectedItem gives the shown text, which for series is also the value.
     */
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboComprobante;
    private ListTableModel tblTipocambio;
    Gutil format=new Gutil();
    private ComboBoxModel cboTipVenta;
    private ComboBoxModel cboOperCompra;
    private ComboBoxModel cboFPago;
    private ComboBoxModel cboTurno;
    private EUsuario ListUsuario;
    private ComboBoxModel cboCaja;
    /**
     * Rate text from the IGV table; set only when the operation type is 5.
     */
    private String PORCENT_IGV;
    private ComboBoxModel cboMoneda;
    /**
     * Builds the controls, takes the first logged user from LUsuario, installs the grid and starts
     * the loaders. cargaInicial runs on a worker thread, so CargarComprobante below runs while the
     * grid may still hold its default model.
     */
    public frmFacturacion()
    {    
        initComponents();
        ListUsuario = LUsuario.Usuario().iterator().next();
        // Anonymous RXTable that reports columns 3, 5, 6, 11, 12 and 15 read-only, as JTable
        // passes them. Every other column, hidden ones included, is editable here, and the
        // per-column editors installed in RendererPrefs add their own read-only rules on focus.
        tblGridDetalle = new RXTable()
        {
          public boolean isCellEditable(int row, int column)
          {
            if(column == 3 || column == 3 ||column == 6 ||  column == 11 || column == 12 || column == 15 ||  column == 5 )
            {
              return false;
                    }else{
              return true;
            }
          }
        };
        // Keeps the preferred widths set in cabeceraDetalle instead of squeezing the columns into
        // the viewport, so the scroll pane scrolls horizontally.
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);     
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        // The salesperson field starts with the logged-in staff id held in frmIngreso.
        txtCodPersonal.setText(frmIngreso.idpersonal);
        cmbTipComp.requestFocus();
        // Starts the background setup; its done step installs the cell editors once the model
        // exists.
        Inicializacion();
       
    // Fills the document-type combo and, through it, the series combo and the chain of currency,
    // payment, sale-type, operation and cashbox combos.
    CargarComprobante();
}

    /**
     * Commits the cell being edited through its editor, so the typed text reaches the model before
     * anything reads it.
     */
    private void pararEdicion(JTable tabla) {
     if (tabla.isEditing())
      {
          CellEditor ce = tabla.getCellEditor();
          ce.stopCellEditing();
      }
  }
    /**
     * Order matters here: cabeceraDetalle installs ModelDetalle before CalcularTotales_tableChang
     * attaches the listener, because the listener is added to whatever model the table holds at
     * that moment. Reversing the two would leave the real model without validation or pricing.
     */
    private void cargaInicial(){
       
        Habilitar(false);
        cabeceraDetalle();        
        Format.EnterGrid(tblGridDetalle);       
        CalcularTotales_tableChang();
        setJTexFieldChanged_diasCreditos(txtDiasCredito);
        FortmatosJtextField();
        // Every header child gets a key listener that runs Teclas, so Enter and the arrow keys
        // move focus through the header in the order Teclas defines.
        Component[] componentes=tblCabecera.getComponents();
        for (int i=0;i<componentes.length;i++){
          componentes[i].addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               Teclas(evt);
            }
        });
        }
        // Shortcuts are bound on the frame's maps, so they reach every child once installed.
        mapeoTeclas();
       // The date picker starts at today and shows dd/MM/yyyy.
       txtFecha.setDate(Format.getDateOfDay());
       txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
       // Gives ModelSeries its columns before any series dialog can add rows.
       CabeceraSeries_Select();
    }
    /**
     * Runs cargaInicial off the event thread and then RendererPrefs in done, which SwingWorker
     * runs on the event thread. RendererPrefs finds columns by the names cabeceraDetalle gives
     * them, so it must run after cargaInicial.
     */
    private void Inicializacion(){
        SwingWorker worker = new SwingWorker(){
            @Override
            protected Object doInBackground() throws Exception {
                cargaInicial();                
                return null;
            }
            @Override
            protected void done() {
                  RendererPrefs();
            }
        };
        worker.execute();
    }
      /**
       * Replaces the static installment model with an empty 9-column one. Columns 2, 3 and 7
       * (capital, interest and days) are marked editable through ModelClass, and the last column,
       * fecDat, is the one CuotasCreditos does not fill.
       */
      private void CabeceraModelCreditos(){
    ModelCreditos=new ModelClass();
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
  
  /**
   * Binds shortcuts on the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they fire whichever
   * child has focus. Each input-map entry points to an action key; putting the same action key
   * again just replaces the action with an equivalent one.
   */
  private void mapeoTeclas()
    {
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // F5, Ctrl+G and Alt+G all lead to the same action key, which runs Grabarfacturacion. F5
        // fires on key press; the other two fire on release because of the true flag.
        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5,0);
        map.put(F5,"AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra",AccionRegistrarVenta());
           
        KeyStroke Ctrl_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_G,"AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra",AccionRegistrarVenta());
          
           KeyStroke Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_G,"AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra",AccionRegistrarVenta());
           
         // Alt with the keypad plus, Page Down and Page Up all add a line: the action commits any
         // edit, opens the product search and selects the last row.
         KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD,KeyEvent.ALT_MASK, true);
         map.put(Alt_Mas, "AccionAgragarItem");
         mapaAccion.put("AccionAgragarItem",AccionAgragarItem());  
          
        KeyStroke Crtl_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0);
        map.put(Crtl_DOWN,"AccionAgragarItem"); 
        mapaAccion.put("AccionAgragarItem",AccionAgragarItem());
          
         KeyStroke Crtl_UP = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0);
        map.put(Crtl_UP,"AccionAgragarItem"); 
        mapaAccion.put("AccionAgragarItem",AccionAgragarItem());

         // Alt+N and Ctrl+N reset the form for a new document without reloading the combo boxes.
         KeyStroke Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(Alt_N,"Accion_nuevo");
        mapaAccion.put("Accion_nuevo",Accion_nuevo()); 
        
          KeyStroke Ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N,KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_N,"Accion_nuevo");
        mapaAccion.put("Accion_nuevo",Accion_nuevo());
        
        KeyStroke Ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I,KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_I,"AccionInico");
        mapaAccion.put("AccionInico",AccionInico());
          
         KeyStroke Ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B,KeyEvent.CTRL_MASK, true);
        map.put(Ctrl_B,"AccionBuscarpedido");
        mapaAccion.put("AccionBuscarpedido",AccionBuscarpedido()); 
    }
      /**
       * Returns an action whose actionPerformed does nothing.
       */
      public   AbstractAction AccionBuscarpedido(){
    return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
            }
        };
    }
     public   AbstractAction AccionInico(){
    return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                cmbSerie.requestFocus();               
            }
        };
    }
     /**
      * Returns an action that runs the full save path, validations included.
      */
     public AbstractAction AccionRegistrarVenta(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
              Grabarfacturacion();
            }
        };
    }
    /**
     * Commits the current edit before the search dialog opens so a half-typed value is not lost,
     * then selects column 0 of the last row, where the new line has been appended.
     */
    public AbstractAction AccionAgragarItem(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
            QuitarEdicion();
            AgragarDetalleCompra();
             tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1,0, false, false);
               }
        };
    }
/**
 * Runs the lighter reset, InicializarValores, then re-enables the controls that Habilitar(false)
 * turned off.
 */
public AbstractAction Accion_nuevo(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
               InicializarValores();
               Habilitar(true);
            }
        };
    }  
    /**
     * Moves focus to the next component in the focus traversal order of the event's source; that
     * source must be a Component.
     */
    public AbstractAction AccionNext(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
               ((Component) e.getSource()).transferFocus();
            }
        };
    }
     /**
      * Moves focus to the previous component in the source's traversal order.
      */
     public AbstractAction AccionPrevios(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
               ((Component) e.getSource()).transferFocusBackward();
            }
        };
    }
    /**
     * Makes Enter behave like Tab inside the grid by copying Tab's action key to Enter, and forces
     * single-row selection. When the grid gains focus, the selection moves one column to the right
     * of the current cell.
     */
    private void DesplazamintoHorizontalgrilla() {
        InputMap tableInputMap = tblGridDetalle.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Enter moves to the next cell like Tab
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridDetalle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridDetalle.addFocusListener(new FocusListener(){
            @Override
            public void focusGained(FocusEvent e) {
              JTable table=(JTable)e.getSource();
              table.changeSelection(table.getSelectedRow(), table.getSelectedColumn()+1, false, false);
             if(table.getRowCount()>0){
             }
            }

            @Override
            public void focusLost(FocusEvent e) {
               JTable table=(JTable)e.getSource(); 
               if(table.getSelectedRow()==-1){
               }
            }
        });
        
    }

    
    
    

    
    
    
                         
    




    

    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnAceptar;
    
    /**
     * Attaches the one listener that drives the grid. Every UPDATE event is dispatched on its
     * column number, and the handlers write back into the model, which raises further UPDATE
     * events through this same listener. fireTableDataChanged produces an UPDATE for all columns
     * (column -1), which matches no branch. INSERT events re-enable the save button.
     */
    private void CalcularTotales_tableChang(){
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel)e.getSource();
                if (e.getType() == TableModelEvent.UPDATE ) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();

                    //Column 1= Busqueda de Productos y Validacion del mismo
                    if (column == 1) {
                         // Column 1, product code: the code is read from the selected row while
                         // the emptiness test uses the event row; these are the same row when the
                         // user types in the cell. When the code matches no product by id or
                         // barcode, the product search dialog opens and fills the row.
                         String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                         if(!model.getValueAt(row, 1).toString().equals("") && model.getValueAt(row, 1) != null){
                             if(!codProd.equals("") || codProd != null){
                                 if(!ValidacionProductos(codProd)){
                                     AgregarDatosLista(row);
                                }
                             }
                         }
                     }
                    
                    //Column 2= Seleccion del Almacen
                    if (column == 2) {
                        // Column 2, warehouse: when the warehouse does not stock this product in
                        // this unit and the product exists, the warehouse picker opens, and its
                        // choice written back into column 2 runs this branch again. The stock
                        // shown in column 6 is then refreshed, so column 2 must hold an integer or
                        // Integer.valueOf throws.
                        if(!ValidaAlmacen(row)){
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                            if(ValidacionProductos(codProd) && !isNullCodProd()){
                                SeleccionarAlmacen();
                            }
                        }
                        int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                        getStokAlmacen(row, cod_al);
                    }

                    // Column 7= CANTIDAD
                    if (column == 7){
                        // Column 7, quantity: a blank cell first becomes 0.0, which raises another
                        // column-7 event. Nothing more happens unless the quantity is positive and
                        // op_det is 1, meaning the change came from typing in an editor.
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, 7).toString();
                        if(clsUtilidades.isBlank(val_cantid_string)){
                            model.setValueAt(0.0, row, 7);
                            val_cantid_string = "0.0";
                        }
                        int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        if(val_cant > 0 && op_det==1){
                            // val_min and val_unidad come from hidden columns 27 and 26. The
                            // minimum sale quantity in the row's unit is val_min divided by
                            // val_unidad, so val_min 6 with val_unidad 12 accepts 0.5 and above. A
                            // unit factor of 0 makes these divisions give Infinity or NaN; either
                            // comparison fails, and the error message appears.
                            double val_minimo = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 27).toString()));
                            double val_unidad_m = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 26).toString()));
                            if(val_cant >= val_minimo/val_unidad_m){
                                // Stock is kept in base units and is divided by the unit factor;
                                // for example, 12 in stock with factor 6 allows up to 2.
                                if(val_cant <= stock(row, cod_al)/val_unidad_m){
                                    // For a printed document (imp_fac "1") nothing is
                                    // recalculated. Otherwise prices, the series dialog and the
                                    // stock column follow in that order, so the series dialog sees
                                    // the new amounts.
                                    if(!imp_fac.equals("1")){
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }
                                }else{
                                    if(!imp_fac.equals("1")){
                                        // With stock control (flag 12) active, a shortfall is
                                        // refused and the quantity is reset to "0.00"; that raises
                                        // a column-7 event which stops at the positive-quantity
                                        // test. Without the flag the sale goes ahead, and the
                                        // stock column can go below zero.
                                        if(GetConfigCtrlStocks()){
                                            JOptionPane.showMessageDialog(null, "Stock Insuficiente","Informacion del sistema", JOptionPane.ERROR_MESSAGE);
                                            model.setValueAt("0.00",row,7);
                                        }else{
                                            CalcularPrecios();
                                            IngresarSeries();
                                            getStokAlmacen(row, cod_al);
                                        }
                                    }
                                }
                            }else{
                                // The message shows the quantity converted back to base units
                                // (quantity times val_unidad) next to val_min, so both numbers are
                                // in the same unit.
                                JOptionPane.showMessageDialog(rootPane, "Cantidad es menor que la unidad minima\nCantidad : "+(val_cant*val_unidad_m)+"\n"+"Unidad Minima :"+val_minimo,"Error", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }

                    // Column 9= Precio
                    if (column == 9 && op_det==1){
                        // Column 9, price: handled only when op_det is 1. This keeps the price
                        // that CalcularPrecios writes in total-driven mode (op_det 3) from coming
                        // back here. A blank price becomes 0.0, and prices are recalculated only
                        // for a positive quantity on an unprinted document.
                        String val_precio_string = null;
                        val_precio_string = model.getValueAt(row, 9).toString();
                        if(clsUtilidades.isBlank(val_precio_string)){
                            model.setValueAt(0.0, row, 9);
                            val_precio_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        System.out.println("cantidad :"+val_cant);
                        
                        if(val_cant > 0 ){
                            System.out.println("cantidaddddd  "+val_cant);
                            if(!imp_fac.equals("1")){
                                CalcularPrecios();
                            }
                        }
                    }

                    // Column 15= Agregar Lineas
                    if (column == 15 ){
                        // Column 15, item number: editing stops and the code cell of the last row
                        // starts editing, ready for the next product.
                        QuitarEdicion();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    }

                    // Column 13= total
                    if (column == 13 && op_det==3){
                        // Column 13, total: handled only when op_det is 3, which the total editor
                        // sets; CalcularPrecios then derives the price from the total. Its own
                        // writes to column 13 in mode 1 do not land here because op_det differs.
                        String val_total_string = null;
                        val_total_string = model.getValueAt(row, 13).toString();
                        if(clsUtilidades.isBlank(val_total_string)){
                            model.setValueAt(0.0, row, 13);
                            val_total_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        System.out.println("cantidad :"+val_cant);
                        
                        if(val_cant > 0 ){
                            System.out.println("TOTAL");
                            if(!facturado.equals("1")){
                                CalcularPrecios();
                            }
                        }
                    }
                    
                    // Column 10= costo total
                    if (column == 10){
                        // Column 10, discount percent: footer totals are refreshed unless the
                        // document is billed. For a new document (operacion 1), a blank line is
                        // appended so entry can continue when this row has a code, every row has a
                        // code and the quantity is positive.
                        if(!facturado.equals("1")){
                            calcularTotales();
                        }
                        if(operacion==1){
                            IsImpituIdProd();//Existe Campos para el ingreso de codigos de productos
                                if ( clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, 1).toString()) && IsImpituIdProd() == true){
                                    double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                                    if(val_cant > 0 ){
                                        AgregandoLineas();
                                    }
                                }
                        }
                    }
                    // Column 11= descuento
                    if (column == 11){
                        // Column 11, IGV amount: with a zero quantity and the IGV editor active
                        // (op_det 4), the selection jumps back to the code column.
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        if(val_cant == 0 && op_det==4){
                            tblGridDetalle.setColumnSelectionInterval(1, 1);
                        }
                    }
                    
                    // Column 8= Lista de precios
                    if (column == 8 ){
                        // Column 8, price list number: the text must be an integer, and getPrecios
                        // replaces the price with that list's value.
                        int lista = Integer.valueOf(model.getValueAt(row, 8).toString());
                        getPrecios(lista);
                    }
                }
                // A new row makes the save button available again; the DELETE branch has no
                // action.
                if(e.getType()== TableModelEvent.INSERT){
                    btnAceptar.setEnabled(true);
                }else if(e.getType()==TableModelEvent.DELETE){
                    if(model.getRowCount()<=0){
                    }
                }
            }
        });
    }
    
    /**
     * Looks up the active price rows for the selected row's product and unit (column 17) and
     * writes the price of the requested list into column 9, rounded to two decimals. Lists 1 to 5
     * map to result columns 14 to 18, so list 3 reads column 16. Only the first matching price row
     * is used, no rows leave the price as it was, and any other list number shows an inactive-list
     * alert.
     */
    private void getPrecios(int lista) {
        IdB = new IdDetalleBusq();
        LogB = new LogDetalleBusq();
        idPed = new IdPedidos();
        int row = tblGridDetalle.getSelectedRow();
        String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
        String unidad = ModelDetalle.getValueAt(row, 17).toString();
        // Single quotes in the product and unit are doubled so they stay inside the SQL literals.
        IdB.setCondicion("WHERE idproducto='"+Cod_prod.replace("'", "''")+"' and idunimed='"+unidad.replace("'", "''")+"' and estado='1'");
        IdB.setOp(1);
        tblPrecios = LogB.SeleccionarPrecios(IdB);
        
        if(tblPrecios.getRowCount()>0){
            double PRECIO;
            switch (lista) {
                case 1:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 14).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 2:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 15).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 3:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 16).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 4:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 17).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                case 5:
                    PRECIO =Double.parseDouble(tblPrecios.getValueAt(0, 18).toString()) ;
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO,2), row, 9);
                    break;
                default:
                    JOptionPane.showMessageDialog(this, "La lista no esta Activa","Alerta",JOptionPane.ERROR_MESSAGE);
                    break;
            }
        }
    }
    
    /**
     * Queries configuration flag 12 on every call, without caching. Any active row returns true
     * and also sets flag_ctrl_stocks to 1.
     */
    private boolean GetConfigCtrlStocks(){
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where estado=true and idflagconfig=12 and operacion=true "); // 12 es el id del flag en la tabla Config sistema
        ListTableModel tbl =  logConfig.ListarConfdiguracionSistema(idConfig);
        if(tbl.getRowCount()>0){
            res = true;
            flag_ctrl_stocks = 1;
        }
        return res;
    }
    
    /**
     * Returns the available stock of the row's product in the given warehouse, taken from column 2
     * of the stock listing, or 0.0 when no stock row exists. The caller divides the result by the
     * unit factor.
     */
    private double stock(int row, int idalm){
        double val_stokc = 0.0;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen="+idalm+" and idproducto='"+String.valueOf(ModelDetalle.getValueAt(row, 1)).replace("'", "''")+"'");
        ListTableModel tbl = logProd.listarStock(idProd);
        if(tbl.getRowCount()>0){
            double CantidadDet = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString())); //Columna 2 es el Stock disponible del producto
            val_stokc = Stock_dis;
            System.out.println("Stok Disponible---- :"+val_stokc);
        }
        return val_stokc;
    }

    /**
     * Creates a fresh, empty series model with 12 columns. Column 1 is the product id and column 5
     * the unit; IngresarSeries and ValidaSeriesCantidad read these when counting series.
     */
    private void CabeceraSeries_Select() {
                ModelSeries = new ModelClass();
                ModelSeries.addColumn( "Idserie" );
                ModelSeries.addColumn( "idProducto" ); 
                ModelSeries.addColumn( "Nro Serie" );
                ModelSeries.addColumn( "Estado" );
                ModelSeries.addColumn( "Item" );
                ModelSeries.addColumn( "IdUnidad" );
                ModelSeries.addColumn( "idlistaPrecio" );
                ModelSeries.addColumn( "Idtipoprecio" );
                ModelSeries.addColumn( "Chasis" );
                ModelSeries.addColumn( "idcliente" );
                ModelSeries.addColumn( "iddircliente" );
                ModelSeries.addColumn( "idruta" );
    }
    
    /**
     * Returns false when the product, compared trimmed and upper-cased, is flagged inc_serie='1',
     * and true when no flagged product matches. Callers therefore test
     * !ValidarProductoManegaSeries(code) to mean that the product needs serial numbers.
     */
    private boolean ValidarProductoManegaSeries(String Codigo){
        boolean res=false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        Format.Escribir("Coidgo del producto en si manega series el producto : "+Codigo, "_series");
        idProd.setCondicion("where Upper(trim(idproducto))='"+Codigo.trim().toUpperCase().replace("'", "''")+"'  and inc_serie='1' order by idproducto");
        tblValidaProd = logProd.ListProductos(idProd);
        if(tblValidaProd.getRowCount()>0){
                res = false;
        }else{
                res = true;
        }
        return res;
    }

    /**
     * Checks configuration flag 3 on each call. true selects the detailed series dialog, which
     * needs a client; false selects the plain series dialog.
     */
    private boolean GetConfigSeries(){
        boolean res = false;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true "); //3 es el id del flag en la tabla Config sistema
        ListTableModel tbl = logConfig.Sele_flag_config(idConfig);
        if(tbl.getRowCount()>0){
            res = true;
            flag_series = 1;
        }
        System.out.println("Flag de configuracion de series :"+flag_series);
        return res;
    }

    /**
     * Opens a series dialog for the selected row when its product needs serial numbers and fewer
     * series have been entered than units sold. The local Datos array shadows the Datos field.
     * Only indexes 0 to 9 are filled, with index 2 holding the total quantity and index 8 the
     * fixed value "2".
     */
    private void IngresarSeries() {
        try {
            String Mensaje = "";
            int row = tblGridDetalle.getSelectedRow();
            String [] Datos = new String[20];
            String Cod_prod = ModelDetalle.getValueAt(row, 1).toString().trim();
            Datos[0] = ModelDetalle.getValueAt(row, 1).toString(); //idproducto
            Datos[1] = ModelDetalle.getValueAt(row, 3).toString(); // Nombre del producto
            Datos[3] = ModelDetalle.getValueAt(row, 15).toString(); // idlistaprecio
            Datos[4] = ModelDetalle.getValueAt(row, 17).toString(); // idunimed
            Datos[5] = ModelDetalle.getValueAt(row, 18).toString(); // idtipoprecio
            Datos[6] = ModelDetalle.getValueAt(row, 19).toString(); // iddetaprecio
            Datos[7] = estado_civil; //estado civil del cliente Soltero,casado,etc
            Datos[8] = "2";
            Datos[9] = ModelDetalle.getValueAt(row, 2).toString(); //Idalmacen
            
            if(!ValidarProductoManegaSeries(Cod_prod)){
                double cant = 0;
                double cantidad = 0;
                String dato = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim();
                String unimed = ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString().trim();
                // cant counts the series already recorded for this product and unit; the loop
                // after it sums the quantity of every detail row with the same product and unit.
                for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                    if (ModelSeries.getValueAt(i, 1).equals(dato) && ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)) {
                        cant = cant + 1;
                    }
                }

                // Sums the quantity over the rows of this product and unit.
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    if (String.valueOf(ModelDetalle.getValueAt(i, COLUMNA_CODIGO)).trim().equals(dato)
                            && String.valueOf(ModelDetalle.getValueAt(i, COLUM_IDUNIMED)).trim().equalsIgnoreCase(unimed)) {
                        cantidad = cantidad + Double.valueOf(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString());
                    }
                }

                Datos[2] = String.valueOf(cantidad);// Cantidad de productos
                // A dialog opens only while one more series still fits. With rows of 1 and 2 units
                // the total is 3, so after three series cant+1 is 4, and the message says all
                // series are entered.
                if ((cant+1) <= cantidad) {
                    if(!GetConfigSeries()){
                        frmSeriesProductos v = new frmSeriesProductos(null, true, Datos);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);
                    }else{
                        // The detailed dialog needs a client; without a client code, focus returns
                        // to that field and no dialog opens.
                        if(clsUtilidades.isNotBlank(TxtCodCliente.getText())){
                            frmSelecSerieDetallado f = new frmSelecSerieDetallado(null, true, Datos);
                            f.pack();
                            f.setLocationRelativeTo(this);
                            f.setVisible(true);
                        }else{
                            JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto","Advertencia",JOptionPane.ERROR_MESSAGE);
                            TxtCodCliente.requestFocus();
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a null cell or a bad number, is logged, and the row keeps its
            // values.
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * True when every row has a non-empty product code, and also for an empty grid; the first
     * empty code ends the scan with false. A null code cell throws on toString.
     */
    private boolean IsImpituIdProd() {
        boolean res = true;
        for(int i=0; i<ModelDetalle.getRowCount(); i++){
           if(ModelDetalle.getValueAt(i, 1).toString().equals("")){
               System.out.println("codigosss . "+ModelDetalle.getValueAt(i, 1));
               res=false;
               break;
           }
        }
        return res;
    }
    
    /**
     * Fills the given row from the product search dialog. The dialog's array must be non-null with
     * its first ten entries present, and it is read up to index 19. Each setValueAt raises the
     * grid listener: the code write now finds a valid product and does not reopen the search, and
     * the list write into column 8 may put a list price into column 9 before the dialog's own
     * price overwrites it in the following write.
     */
    private void AgregarDatosLista(int row) {
        frmDetalleBusqueda v= new frmDetalleBusqueda(null, true);
        idPed = new IdPedidos();
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
            boolean res =true;
            if(v.getDatos()!=null ){
                for (int i = 0; i < 10; i++) {
                    if(v.getDatos()[i]==null){
                        res=false;
                        break;
                    }
                }
                if(res){
                    System.err.println("precio : "+v.getDatos()[2]);
                    ModelDetalle.setValueAt(v.getDatos()[0].trim(),row,1); //Aqui se Agregara el codigo Interno del Producto
                    ModelDetalle.setValueAt(v.getDatos()[6].trim(),row,3); //nombre del producto
                    ModelDetalle.setValueAt(v.getDatos()[1].trim(),row,4); //Numero de Parte o codigo fabrica
                    ModelDetalle.setValueAt(v.getDatos()[4].trim(),row,8); //idlista precio
                    ModelDetalle.setValueAt(idPed.redondear(Double.parseDouble(v.getDatos()[2]), 2),row,9); //Precio 
                    ModelDetalle.setValueAt(v.getDatos()[3].trim(),row,17); // Unidad Medida
                    ModelDetalle.setValueAt(v.getDatos()[5].trim(),row,18); // idtipo precio
                    ModelDetalle.setValueAt(v.getDatos()[7].trim(),row,23); // Idtipo de transaccion
                    ModelDetalle.setValueAt(v.getDatos()[4].trim(),row,19); // idlistaprecio
                    ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[9].trim()),row,14); // descuento
                    ModelDetalle.setValueAt(v.getDatos()[10].trim(),row,24); // Idalmacen
                    ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[18].trim()),row,26);
                    ModelDetalle.setValueAt(v.getDatos()[19].trim(),row,27);
                }
            }
    }

    /**
     * Appends a blank line of 28 defaults: warehouse "1", zero amounts, the current item number in
     * column 15, state "A" and empty unit fields. The row is added first; then item advances and
     * the new last row's code column is selected.
     */
    private void AgregandoLineas() {
        ModelDetalle.addRow(new Object[]{
            "", "", "1", "", "", "0.0","0.0","0.0","0.0","0.0","0.0","0","0","0","0.0",item,"1","","","","0","0","0","0.0","0.0","A","",""
        });
        item++;
        tblGridDetalle.setColumnSelectionInterval(1,1);
        
        int rowToSelect = tblGridDetalle.getRowCount()-1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect,rowToSelect);
    }
    
    /**
     * Asks for confirmation, then either removes the selected row (new document) or marks it 'I'
     * in the state column (mode 2), so the save logic still sees the line. op_det 5 makes
     * CalcularPrecios skip the per-row formulas and only refresh the footer, and
     * fireTableDataChanged repaints every row.
     */
    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle."
                + "\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (res != JOptionPane.YES_OPTION) {
            return;
        }
            if (tblGridDetalle.getRowCount() > 0) {
                int selectedRow = tblGridDetalle.getSelectedRow();
                if (selectedRow > -1) {
                    if (operacion == 1) {
                        ModelDetalle.getValueAt(selectedRow,1).toString();
                        ModelDetalle.removeRow(selectedRow);
                    } else if (operacion == 2) {
                        tblGridDetalle.setValueAt("I", tblGridDetalle.getSelectedRow(), 25); //columna del estado
                    }
                }
            }
       op_det = 5;
       CalcularPrecios();
       ModelDetalle.fireTableDataChanged();
    }


    /**
     * Read-only IGV percentage text written by ListarIgv. CalcularPrecios copies it into column 14
     * for operation 5, and Operaciones parses it as a plain number.
     */
    private JTextField txtPorcentigv;

	/**
	 * Installs the grid's key handling and one cell editor per column. Columns are matched by
	 * header name for Alm, Und, Codigo and Precio, and by view index for the others, so the header
	 * names in cabeceraDetalle and the column order must change together.
	 */
	private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Key codes 10, 37 and 39 are Enter, Left and Right. On release of these, or of Up
                // and Down, the new current cell starts editing at once, so typing replaces its
                // content.
                if (e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());

                }
                // Leaving the IGV column with Enter, Left, Right or Tab (9) scrolls to the last
                // row and asks to edit column -1, which JTable refuses.
                if ((e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == 9) && tblGridDetalle.getSelectedColumn() == 11) {
                    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                }
            }

            public void keyPressed(KeyEvent evt) {
                // Delete removes or marks the selected line through QuitarItem, which asks first.
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            }
        });
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            System.out.println(colName);
            // Warehouse editor: one click starts editing, and a double click opens the warehouse
            // list for the row's product and unit. The chosen id goes into the editor text and
            // reaches column 2 when editing stops, which then runs the listener's warehouse
            // checks.
            if (colName.equals("Alm")) {
                final JTextField txt = new JTextField();
                DefaultCellEditor edit = new DefaultCellEditor(txt);
                edit.setClickCountToStart(1);
                txt.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Data = new String[10];
                            int row = tblGridDetalle.getSelectedRow();
                            Data[0] = ModelDetalle.getValueAt(row, 1).toString();
                            Data[1] = ModelDetalle.getValueAt(row, 17).toString();
                            frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos()[0] != null) {
                                String idAlm = v.getDatos()[0].toString();
                                txt.setText(idAlm);
                            }
                        }
                    }
                });
                txt.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {

                        // A printed document (imp_fac "1") gets a read-only editor each time it
                        // gains focus.
                        if (imp_fac.equals("1")) {
                            txt.setEditable(false);
                        } else {
                            txt.setEditable(true);
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(edit);
            }
            // Unit editor: a double click opens the unit list for the row's product and writes the
            // unit name into the editor. The unit id, list id, price-type id, unit factor and
            // minimum go straight into columns 17, 19, 18, 26 and 27.
            if (colName.equals("Und")) {
                final JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Dat = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 3).toString();
                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos() != null) {
                                if (v.getDatos()[0] != null) {
                                    txtUnd.setText(v.getDatos()[0].toString());
                                    tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), 17);
                                    tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), 19);
                                    tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), 18);
                                    tblGridDetalle.setValueAt(v.getDatos()[4], tblGridDetalle.getSelectedRow(), 26);
                                    tblGridDetalle.setValueAt(v.getDatos()[5], tblGridDetalle.getSelectedRow(), 27);
                                }
                            }
                        }
                    }
                });
                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }
            // Code editor: every keystroke sets op_det to 1, so the quantity and price checks in
            // the listener run for rows whose code was typed.
            if (colName.equalsIgnoreCase("Codigo")) {
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                txtCod.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {

                        if (imp_fac.equals("1")) {
                            txtCod.setEditable(false);
                        } else {
                            txtCod.setEditable(true);
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                txtCod.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            // Price editor with a Real(14, 2) document. Gaining focus or typing sets op_det to 1,
            // which selects the quantity-times-price calculation.
            if (colName.equalsIgnoreCase("Precio")) {
                final JTextField txtInc = new JTextField();
                txtInc.setDocument(new Real(14, 2));
                DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);
                txtInc.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        if (imp_fac.equals("1")) {
                            txtInc.setEditable(false);
                        } else {
                            txtInc.setEditable(true);
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                txtInc.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellInc);
            }
            // Quantity editor (view column 7): focus or typing sets op_det to 1, so the listener's
            // stock, minimum and series checks run.
            if (idx == 7) {
                final JTextField txtValVenta = new JTextField();
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);
                txtValVenta.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        if (imp_fac.equals("1")) {
                            txtValVenta.setEditable(false);
                        } else {
                            txtValVenta.setEditable(true);
                        }
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            // IGV-amount editor: focus sets op_det to 4 and moves the selection to the code column
            // of the last row. Losing focus does the same and shows a message box.
            if (idx == 11) {
                final JTextField txtValIgv = new JTextField();
                txtValIgv.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);
                txtValIgv.addFocusListener(new FocusListener() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 4;
                        tblGridDetalle.setColumnSelectionInterval(1, 1);
                        int rowToSelect = tblGridDetalle.getRowCount() - 1;
                        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
                    }

                    @Override
                    public void focusLost(FocusEvent e) {
                        tblGridDetalle.setColumnSelectionInterval(1, 1);
                        int rowToSelect = tblGridDetalle.getRowCount() - 1;
                        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
                        JOptionPane.showMessageDialog(null, "fuera");
                    }
                });
                txtValIgv.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 4);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 4);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 4);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            // Total editor: op_det 3 makes CalcularPrecios derive the price from the typed total.
            if (idx == 13) {
                final JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;
                        if (imp_fac.equals("1")) {
                            txtValTotal.setEditable(false);
                        } else {
                            txtValTotal.setEditable(true);
                        }
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
            if (idx == 6) {
                final JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            // Discount editor, read-only once facturado is "1".
            if (idx == 10) {
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                txtCod.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {

                        if (facturado.equals("1")) {
                            txtCod.setEditable(false);
                        } else {
                            txtCod.setEditable(true);
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            // List editor: a plain text field whose value the listener parses as an integer list
            // number.
            if (idx == 8) {
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
        }
    }

    /**
     * Sets op_det to the editor's code on insert and remove events; attribute changes (CHANGE)
     * leave it unchanged.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            }

        }


    }

    /**
     * Loads the product whose Filtro column equals Condicion into the selected row, then its
     * prices. The value is quoted, but Filtro is inserted as a column name as is, so it has to
     * come from code. An SQL error is logged, and the row keeps what it had.
     */
    private void BuscarData(String Condicion, String Filtro) {
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            int row = 0;
            // quotes are doubled so the value cannot end the SQL literal
            String condicionSegura = Condicion == null ? null : Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE " + Filtro + " = '" + condicionSegura + "' order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                if (rsProd.getRow() > 0) {
                    row = tblGridDetalle.getSelectedRow();
                    ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 3);
                    ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                    CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);
                }//if
            }//while
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Copies price data into the row. A single price row is copied directly; with several rows,
     * only those whose column 7 is true are copied, and the last such row wins. Result columns 4,
     * 5, 6, 3, 1 and 0 go to model columns 17, 19, 18, 9, 4 and 1.
     */
    private void CargarPrecio(String Filtro2, String Condicion2, int row) {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        // quotes are doubled so the value cannot end the SQL literal
        String condicionSegura = Condicion2 == null ? null : Condicion2.replace("'", "''");
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + condicionSegura + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);
        if (tblPrecios.getRowCount() == 1) {
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 17);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 19);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 18);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 9);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 4);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);//--- ID
        } else if (tblPrecios.getRowCount() > 1) {

            for (int i = 0; i < tblPrecios.getRowCount(); i++) {
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 17);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 19);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 18);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 9);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 4);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1);//--- ID
                }
            }
        }
    }

    /**
     * Recomputes every row, not only the edited one, then the footer. Blank quantity, price,
     * discount or total cells become 0.0 first. The IGV percent in column 14 is forced to 0 for
     * operation 3 and copied from txtPorcentigv for operation 5; other operations keep the row's
     * value. The arithmetic itself is done by IdPedidos.
     */
    private void CalcularPrecios() {
        int row = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelDetalle.getValueAt(i, 7).toString();
            PrecioString = ModelDetalle.getValueAt(i, 9).toString();
            porcenDscto = ModelDetalle.getValueAt(i, 10).toString();

            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 7);
                cantidadString = "0.0";
            }
            System.err.println("cantidadString:" + cantidadString);
            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 9);
                PrecioString = "0.0";
            }
            System.err.println("PrecioString :" + PrecioString);
            if (porcenDscto.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 10);
                porcenDscto = "0.0";
            }
            ValueTotal = ModelDetalle.getValueAt(i, 13).toString();
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 13);
                ValueTotal = "0.0";
            }
            idPed = new IdPedidos();
            System.err.println("Op det :" + op_det);
            // The operation combo must have a selection, or toString on its value throws.
            int idOperacion = Integer.valueOf(cboOperCompra.getSelectedValue().toString());
            // Mode 1: from quantity, price and IGV percent, IdPedidos gives the total written to
            // column 13. That total is fed back as the base for the subtotal (12), IGV amount (11)
            // and gross amount (21).
            if (op_det == 1) {
                if(idOperacion==3){ModelDetalle.setValueAt(0, i, 14);}
                if(idOperacion==5){ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);}

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(cantidadString));
                idPed.setPrecio(Double.parseDouble(PrecioString));
                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);//valot total
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);

            }
            // Mode 3: the total already in column 13 is the input. IdPedidos produces the price,
            // which goes into column 9 and is then used for the subtotal, IGV and gross columns.
            if (op_det == 3) {
                if(idOperacion==3){ModelDetalle.setValueAt(0, i, 14);}
                if(idOperacion==5){ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);}

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(cantidadString));
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())));
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 9);
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);

                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);
            }

        }
        // Footer totals are refreshed in every mode, including 5, where no row is recalculated.
        calcularTotales();
    }

    /**
     * Concatenated header text captured at load time (Data_buffer) and again at exit
     * (Data_compara); the Salir button compares them to detect edits.
     */
    private String Data_buffer, Data_compara;
    private JButton btnAgregar, btnBack, btnNext, btnQuitar;
    private JCheckBox chkCredito;
    private JComboBox cmbRuta, cmbTurno;
    private JPanel pnlDetalle, pnlTotales;
    private JTextField txtImporteBruto, txtNroComprobante, txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal, txtTotdscto, txtvaligv;

    /**
     * Sums subtotal (12), IGV (11), total (13), gross (21) and the discount percent (10) over rows
     * with a non-null code, and shows each rounded to two decimals. Only the total passes through
     * QuitarFormatNumer, so the other columns must hold plain numbers. The discount box shows the
     * sum of row percentages: rows with 5 and 10 give 15.
     */
    private void calcularTotales() {
        double valor_subtotal = 0,
                val_igv = 0,
                val_total = 0,
                val_bruto = 0,
                val_dcsto = 0;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, 1) != null) {
                valor_subtotal = valor_subtotal + Double.parseDouble(ModelDetalle.getValueAt(i, 12).toString());
                val_igv = val_igv + Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString());
                val_total = val_total + Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString()));
                val_bruto = val_bruto + Double.parseDouble(ModelDetalle.getValueAt(i, 21).toString());
                val_dcsto = val_dcsto + Double.parseDouble(ModelDetalle.getValueAt(i, 10).toString());
            }
        }
        idPed = new IdPedidos();
        txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(valor_subtotal, 2))));
        txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_igv, 2))));
        txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
        txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
        txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_dcsto, 2))));
    }

    /**
     * Opens the warehouse list for the selected row's product and unit. A chosen id becomes the
     * new default warehouse and is written into column 2, which runs the listener's warehouse
     * branch again. A cancelled dialog changes nothing.
     */
    private void SeleccionarAlmacen() {
        String Data[] = new String[10];
        int row = tblGridDetalle.getSelectedRow();
        Data[0] = ModelDetalle.getValueAt(row, 1).toString();
        Data[1] = ModelDetalle.getValueAt(row, 17).toString();
        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        if (v.getDatos()[0] != null) {
            String idAlm = v.getDatos()[0].toString();
            idAlmpred = v.getDatos()[0].toString();
            ModelDetalle.setValueAt(idAlm, row, 2);
        }

    }

    /**
     * True when the selected row's code cell holds null; an empty string is not null and returns
     * false.
     */
    private boolean isNullCodProd() {
        boolean res = false;
        Object cod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1);
        if (cod == null) {
            res = true;
        }
        return res;
    }

    /**
     * True when at least one product matches the code by trimmed, upper-cased id or by exact
     * barcode. Quotes are doubled for both comparisons, and an SQL error returns false after
     * logging.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            String codigoSeguro = Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + codigoSeguro.trim().toUpperCase() + "' or (codbar='" + codigoSeguro + "' and codbar is not null)  order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
        return res;
    }

    /**
     * True when column 2 holds an integer and an active (estado '1') warehouse stocks the row's
     * product in its unit. The -?\d+ check comes first because the id goes into the SQL without
     * quotes. A blank warehouse shows a message and returns false.
     */
    private boolean ValidaAlmacen(int row) {
        boolean res = false;
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAml = new LogAlmacen();
        if (clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, 2).toString())) {
            String idAlmacen = ModelDetalle.getValueAt(row, 2).toString().trim();
            if (idAlmacen.matches("-?\\d+")) {
                idAlm.setCondicion(" WHERE  estado= '1'   and idalmacen=" + idAlmacen + " and upper(trim(idproducto)) ='" + ModelDetalle.getValueAt(row, 1).toString().replace("'", "''").trim().toUpperCase() + "' and idunimed='" + ModelDetalle.getValueAt(row, 17).toString().replace("'", "''") + "' order by idalmacen");
                tblAlm = logAml.ListadoAlmacenTienda(idAlm);
                if (tblAlm.getRowCount() > 0) {
                    res = true;
                }
            }
        } else {
            MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
        }
        return res;
    }

    /**
     * Creates ModelDetalle with its 28 columns in the order the constants above expect, installs
     * it in the grid, and sets preferred widths for the first 17.
     */
    private void cabeceraDetalle() {
        String[] props = {"nombre", "clave"};
        boolean[] edits = new boolean[]{
            false, false, false, false, false, true, false, true, true, true, true, false
        };

        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Index");// 0
        ModelDetalle.addColumn("Codigo");// 1
        ModelDetalle.addColumn("Alm");// 2
        ModelDetalle.addColumn("Descipcion");// 3
        ModelDetalle.addColumn("Und");// 4
        ModelDetalle.addColumn("Ubica");// 5
        ModelDetalle.addColumn("Stock");// 6
        ModelDetalle.addColumn("Cantidad");// 7
        ModelDetalle.addColumn("Lista");// 8
        ModelDetalle.addColumn("Precio");// 9
        ModelDetalle.addColumn("%Dscto");// 10
        ModelDetalle.addColumn("val_igv");// 11
        ModelDetalle.addColumn("subtotal");// 12
        ModelDetalle.addColumn("Total");// 13
        ModelDetalle.addColumn("%Igv");// 14
        ModelDetalle.addColumn("Item");// 15
        ModelDetalle.addColumn("IdAlmacen");// 16
        ModelDetalle.addColumn("IdUnimed");// 17
        ModelDetalle.addColumn("IdTipoPrecios");// 18
        ModelDetalle.addColumn("IdLIstaPrecios");// 19
        ModelDetalle.addColumn("Puntos");// 20
        ModelDetalle.addColumn("importeBruto");// 21
        ModelDetalle.addColumn("cantidad_edita");// 22
        ModelDetalle.addColumn("controla_stock");//23
        ModelDetalle.addColumn("costo_almacen");//24
        ModelDetalle.addColumn("st");//25
        ModelDetalle.addColumn("val_unidad");//26
        ModelDetalle.addColumn("val_min");//27
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(110);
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
        // Sixteen model indexes are passed here. The twelve not listed are code, warehouse,
        // description, unit, stock, quantity, list, price, discount, subtotal, total and IGV
        // percent.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{17, 5, 0, 18, 19, 26, 27, 16, 20, 21, 22, 23, 11, 24, 25, 15});
    }

    /**
     * The voucher number field takes an EnteroLargo(7) document and switches between a plain
     * number while focused and a zero-padded one afterwards: "0000042" becomes "42" on focus, and
     * "42" becomes "0000042" on focus loss.
     */
    private void FortmatosJtextField() {

        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new java.awt.event.FocusListener() {

            @Override
            public void focusGained(java.awt.event.FocusEvent e) {

                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    // parseInt drops the leading zeros; the 7-digit limit keeps the value within
                    // int range.
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                String codigo = txtNroComprobante.getText();

                // Completa con ceros a la izquierda hasta 7 digitos
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
    }

    /**
     * Enables or disables every control of the three panels and the toolbar buttons through
     * clsUtilidades.Habilitar; used to lock a printed document.
     */
    private void setEnabledDat(boolean std) {
        clsUtilidades.Habilitar(tblCabecera, std);
        clsUtilidades.Habilitar(pnlTotales, std);
        clsUtilidades.Habilitar(pnlDetalle, std);
        btnBack.setEnabled(std);
        btnNext.setEnabled(std);
        txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);
    }

    /**
     * Toggles the same buttons as setEnabledDat, but the panels go through
     * clsUtilidades.Habilitartxt. The calendar lines compute the current year and discard it.
     */
    private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
        btnBack.setEnabled(std);
        btnNext.setEnabled(std);
        txtFecha.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);
        Calendar c1 = new GregorianCalendar();
        Integer.toString(c1.get(Calendar.YEAR));
    }

    /**
     * Removes rows from the top, using the count taken before the loop, until the model is empty.
     */
    private void inicializarTablaDatosProductos() {
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);
            }
        }
    }

    /**
     * Full reset run by the Nuevo button on a worker thread. It rebuilds the series and
     * installment models and reloads turn, branch location, document types and the combo chain. It
     * clears header and footer, resets client and document state, and reloads the default
     * warehouse, IGV and exchange rate. ListarIgv runs after llenarworker_operacion because it
     * reads the operation combo.
     */
    private void Init() {
        System.err.println("Init");
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        System.err.println("Init 1");
        llenarTurno();
        System.err.println("Init 2");
        System.err.println("Init 3");
        CargarSucursal(frmIngreso.IdAgencia);
        System.err.println("Init 4");
        CargarComprobante();
        System.err.println("Init 5");
        Llenarworker_moneda();
        System.err.println("Init 6");
        LLenarworker_foraPago();
        System.err.println("Init 7");
        LLenarworker_tipventa();
        System.err.println("Init 8");
        llenarworker_operacion();
        System.err.println("Init 9");
        System.err.println("Init 10");
        llenarCaja();

        ModelDetalle.removeAllRows();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        item = 1;
        operacion = 1;
        idzona_cli = "";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        facturado = "-1";
        var_op = 1;
        Data_compara = "";
        Data_buffer = "";
        Plantilla = null;
        estado_civil = "";
        imp_fac = "";
        // Guide codes and the guide list are emptied so the previous document's remission guides
        // are not linked to the new one.
        codigos = "";
        guias = new ArrayList<>();
        // May warn and disable the form when the user has no warehouse.
        getAlmPredeterminado();
        cmbSerie.requestFocus();
        cmbTipComp.requestFocus();
        txtCodPersonal.setText(frmIngreso.idpersonal);
        ListarIgv();
        ListarTipoCambio();
    }

    /**
     * Lighter reset for Alt+N and Ctrl+N: empties the grid and models and resets state, but does
     * not reload the combo chain. The exchange rate and system date load only on the first call,
     * guarded by op_carga_inicial. The IGV is refreshed on every call, because the second check
     * sees the value just set.
     */
    private void InicializarValores() {
        cmbSerie.requestFocus();
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        item = 1;
        operacion = 1;

        idzona_cli = "";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        facturado = "-1";
        var_op = 1;
        Data_compara = "";
        Data_buffer = "";
        Plantilla = null;
        estado_civil = "";
        imp_fac = "";
        codigos = "";
        guias = new ArrayList<>();
        llenarTurno();
        CargarSucursal(frmIngreso.IdAgencia);
        if (op_carga_inicial == 0) {
            ListarTipoCambio();
            ObtenerfechaSistema();
            op_carga_inicial = 1;
        }
        if (op_carga_inicial == 1) {
            ListarIgv();
        }
        // Credit controls follow the sale type selected in the combo.
        HabilitarEstadoCredito();
        cmbTipComp.requestFocus();
        txtCodPersonal.setText(frmIngreso.idpersonal);
    }

    /**
     * Enables credit only when the text before the first "->" of the sale type is exactly CREDITO,
     * ignoring case, because matches needs the whole string. "Credito->30" ticks the credit box
     * and opens the days field; "VENTA CREDITO" clears and locks them.
     */
    private void HabilitarEstadoCredito() {
        String[] ob = cboTipVenta.getSelectedItem().toString().split("->");
        System.out.println("Object :" + ob[0]);
        Pattern email = Pattern.compile("CREDITO", Pattern.CASE_INSENSITIVE);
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

    /**
     * Returns the user's default warehouse from the cached LUssAlmacen list. With several defaults
     * the last one wins; with none the result is -1, which then goes into column 2 of the new row.
     */
    private int AlmacenUsuario() {
        int id_almacen = -1;
        List<EUssAlmacen> search = UtilsClass.Filter(LUssAlmacen.UssAlmacen(), new Predicate<EUssAlmacen>() {

            @Override
            public boolean CompareObject(EUssAlmacen o) {
                boolean returnValue = false;
                returnValue = o.getId_usuario().equalsIgnoreCase(ListUsuario.getId_usuario()) && o.isPredeterminado();
                return returnValue;
            }
        });
        for (EUssAlmacen o : search) {
            id_almacen = o.getId_Almacen();
        }
        return id_almacen;
    }

    /**
     * Reads the user's warehouses from storage and keeps the first id as idAlmpred. With none, it
     * falls back to "10", warns and disables the form.
     */
    private void getAlmPredeterminado() {
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
        tblAl = logAlm.Listaralmacenusuario(idAlm);
        if (tblAl.getRowCount() > 0) {
            idAlmpred = tblAl.getValueAt(0, 0).toString();
        } else {
            idAlmpred = "10";
            javax.swing.JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            Habilitar(false);
        }
    }

    /**
     * Takes the exchange rate from the static LTipoCambio.getTCambio table: column 2 is shown,
     * column 6 becomes codTipC and column 0 becomes fechaTipocambio. With no rows, the id returns
     * to "1" and the label shows 0.00.
     */
    private void ListarTipoCambio() {
        System.err.println("Tipo de cambio 1 : ");
        tblTipocambio = LTipoCambio.getTCambio;
        if (tblTipocambio.getRowCount() > 0) {
            System.err.println("Tipo de cambio 2 : " + tblTipocambio.getValueAt(0, 2).toString());
            txtTipoCambio.setText(tblTipocambio.getValueAt(0, 2).toString());
            codTipC = tblTipocambio.getValueAt(0, 6).toString();
            fechaTipocambio = tblTipocambio.getValueAt(0, 0).toString();
        } else {
            System.err.println("Tipo de cambio 3 : ");
            codTipC = "1";
            txtTipoCambio.setText("0.00");
        }

    }

    /**
     * Finds the branch whose id equals Filtro parsed as an integer, so Filtro must be numeric. For
     * each matching branch it loads the location of that branch's district, which fills the ubigeo
     * fields, zones and routes.
     */
    private void CargarSucursal(String Filtro) {
        System.err.println("Sucursal");
        List<ESucursal> search = UtilsClass.Filter(LSucursal.Sucursal(), new Predicate<ESucursal>() {

            @Override
            public boolean CompareObject(ESucursal o) {
                boolean returnValue = false;

                System.err.println("Sucursal : " + o.getId_sucursal() + " : " + Integer.valueOf(Filtro));
                returnValue = o.getId_sucursal() == Integer.valueOf(Filtro).intValue();
                return returnValue;
            }
        });
        for (ESucursal o : search) {
            System.err.println("Sucursal : " + o.getId_distrito());
            CargarUbigeo(o.getId_distrito());
        }
    }

    /**
     * Installs the turn combo model from LTurno.
     */
    private void llenarTurno() {
        System.err.println("Turno :Cargando Turno ");
        cboTurno = LTurno.CboTurno();
        cmbTurno.setModel(cboTurno);
    }

    //Carga las rutas de la zona seleccionada
    private void cargarRuta() {
        // Loads the routes of the selected zone into a new combo model. A missing zone model
        // throws NullPointerException, which is caught and logged like the SQL and driver errors.
        // The connection is closed only when loading succeeds.
        try {
            objRuta = new LogRuta();
            IdRut = new IdRuta();
            IdRut.setCondicion(" WHERE idzona = '" + cboZona.getSelectedValue() + "' order by idruta");
            IdRut.setOp(1);
            Ruta = objRuta.Seleccionar(IdRut);
            cboRuta = new ComboBoxDataModel();
            cboRuta.CargarDatosProcedure(1, 0, Ruta);
            cmbRuta.setModel(cboRuta);
            objRuta.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }



    private JComboBox cmbZona;


    /**
     * Loads the zones of a district, with the id quoted, into a new combo model. cargarRuta must
     * run after it, because routes depend on the selected zone.
     */
    private void cargarZona(String Filtro) {
        try {
            objZona = new LogZona();
            IdZna = new IdZona();
            IdZna.setCondicion(" WHERE iddistrito=  '" + String.valueOf(Filtro).replace("'", "''") + "' order by idzona");
            IdZna.setOp(1);
            Zona = objZona.Seleccionar(IdZna);
            cboZona = new ComboBoxDataModel();
            cboZona.CargarDatosProcedure(1, 0, Zona);
            cmbZona.setModel(cboZona);
            objZona.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Does nothing for an empty district. Without a matching location row, the location picker
     * opens; with one, the id and description are shown and zones, then routes, are reloaded in
     * that order.
     */
    private void CargarUbigeo(String Filtro) {
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();
        if (Filtro.length() > 0) {
            idProv.setCondicion(" WHERE iddistrito=  '" + Filtro.replace("'", "''") + "' order by iddistrito");
            idProv.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            System.out.println("111" + tableListado.getRowCount());
            if (tableListado.getRowCount() == 0) {
                seleccionarFormularioUbigeo();
            } else {
                System.out.println("111");
                txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
                cargarZona(tableListado.getValueAt(0, 0).toString());
                cargarRuta();
            }
        }
    }

    /**
     * Picks the open ('A') system-date row of this store; with several, the last one wins, and its
     * date becomes fechaSistema as dd/MM/yyyy. With none, the user is warned and the whole frame
     * is disabled.
     */
    private void ObtenerfechaSistema() {
        List<EFechaSistema> search = UtilsClass.Filter(LFechaSistema.FFecha(),
                new Predicate<EFechaSistema>() {
                    public boolean CompareObject(EFechaSistema o) {
                        boolean returnValue = false;
                        returnValue = o.getIdtienda().trim().equalsIgnoreCase(format.getIdTienda().trim()) && o.getEstado().equalsIgnoreCase("A");
                        return returnValue;
                    }
                });
        int opRow=0;
        for (EFechaSistema eDocumento : search) {
            System.err.println("Fecha");
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
           formateador.format(eDocumento.getFecha());
           SimpleDateFormat formatFecha=new SimpleDateFormat("dd/MM/yyyy");
           fechaSistema=formatFecha.format(eDocumento.getFecha());
            opRow++;
        }
   
        if(opRow==0){
            JOptionPane.showMessageDialog(this,"El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ",
            "Advertencia", JOptionPane.WARNING_MESSAGE);
            this.setEnabled(false);
        }
        

    }

    /**
     * Loads every configuration row into tlbConf on a worker thread and returns at once. Callers
     * that read tlbConf right after see the rows of an earlier run, or null the first time.
     */
    private void Config() {
        SwingWorker work = new SwingWorker() {

            @Override
            public ListTableModel doInBackground() throws Exception {
                logConfig = new LogConfiguracion();
                idConfig = new IdConfiguracion();
                idConfig.setCondicion("");
                tlbConf = logConfig.SelectConfig_sistema(idConfig);
                return tlbConf;
            }
        };
        work.execute();
    }
    
    /**
     * Returns 1 when configuration flag 1 is active, 0 otherwise.
     */
    private int getCanfigDefaultCaja(){
        int i=0;
        idConfig = new IdConfiguracion();
        logConfig = new LogConfiguracion();
        idConfig.setCondicion("where idflagconfig=1 and operacion= true and estado=true");
        tblConfig = logConfig.SelectConfig_sistema(idConfig);
        if (tblConfig.getRowCount() > 0) {
           i=1;
        }
        return i; 
    }

    /**
     * Looks up the open cash-control row for the selected cashbox, the given turn and the system
     * date. The cashbox id is placed unquoted, so the combo must hold a numeric value. A match is
     * only printed.
     */
    private void getControCaja(String turno) {
        idCaj = new IdCaja();
        logCaj = new LogCaja();
        idCaj.setCondicion("where idcaja =" + cboCaja.getSelectedValue().toString() + " and idturno='" + String.valueOf(turno).replace("'", "''") + "' and " +
                  "fecha ='" + fechaSistema + "' and estado='A'");
        ListTableModel tblCtrlCaj = logCaj.ListarControlCaja(idCaj);
        if (tblCtrlCaj.getRowCount() > 0) {
            System.out.println(" fecha control caja : "+tblCtrlCaj.getValueAt(0, 0));
        }
    }

    

    /**
     * Opens the generic list with operation 4 set on IdSistema, then copies the static code and
     * name it exposes into the location fields and reloads zones and routes for that code.
     */
    private void seleccionarFormularioUbigeo() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
        cargarZona(frmListado.getCodigo());
        cargarRuta();
    }

    /**
     * Commits the cell being edited, which raises the grid listener for that column. Callers run
     * it before reading the model, adding rows or saving, so a typed value is not left in the
     * editor.
     */
    private void QuitarEdicion() {
        if (tblGridDetalle.getRowCount() > 0) {
            if (tblGridDetalle.isEditing()) {
                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();
            }
        }
    }
    /**
     * Set by AgragarDetalleCompra when a product line is added, and cleared by the caller once it
     * has put the default warehouse and stock into the new row.
     */
    boolean estaBus = false;
    /**
     * Default price list number, 1 to 5. ListaPreciosPred sets it from configuration 18, or to 0
     * when that setting is off; 0 leaves new lines at price 0.0.
     */
    int valueLista=1;
    /**
     * Reads configuration row 18 from tlbConf. When its column 2 is true, column 7 rounded to the
     * nearest integer becomes the list, so "3.0" gives 3. Nothing changes while tlbConf is still
     * null.
     */
    private void ListaPreciosPred() {
                Config();
                if (tlbConf != null) {
                    System.err.println("inder  1:");
                    for (int i = 0; i < tlbConf.getRowCount(); i++) {
                        System.err.println("inder 2:");
                        if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                            System.err.println("inder 3:");
                            if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                                valueLista=Math.round(Float.valueOf(tlbConf.getValueAt(i,7).toString()));
                            } else {
                                valueLista=0;
                            }
                        }
                    }
                }

    }
    
    
    /**
     * Opens the product search and appends one line. The price comes from dialog entries 13 to 17
     * for lists 1 to 5 (list 2 reads entry 14) and the warehouse from AlmacenUsuario; the IGV
     * percent is fixed at 18.0 and the quantity starts at 0.0. item advances even when the dialog
     * returns nothing, and a NullPointerException inside is printed and swallowed.
     */
    private void AgragarDetalleCompra() {
        ListaPreciosPred() ;
        try {
            
            idPed = new IdPedidos();
            String PRECIO = "0.0";
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null) {
                // Read again after the dialog closes, by which time the background Config started
                // earlier may have delivered its rows.
                ListaPreciosPred();              
                if (v.getDatos().length > 0) {
                    System.err.println("Precio del Producto : " + v.getDatos()[13] + "Lista de Precios  : " + v.getDatos()[4]);
                    if (valueLista == 1) {
                        PRECIO = v.getDatos()[13];
                    }
                    if (valueLista == 2) {
                        PRECIO = v.getDatos()[14];
                    }
                    if (valueLista == 3) {
                        PRECIO = v.getDatos()[15];
                    }
                    if (valueLista == 4) {
                        PRECIO = v.getDatos()[16];
                    }
                    if (valueLista == 5) {
                        PRECIO = v.getDatos()[17];
                    }
                    System.err.println("AlmacenUsuario : " + AlmacenUsuario());
                    System.err.println("Lista de Precios :"+v.getDatos()[4]);
                    ModelDetalle.addRow(new Object[]{"", v.getDatos()[0].trim(),AlmacenUsuario(),
                        v.getDatos()[6].trim(), v.getDatos()[1].trim(), "0.0","0.0","0.0", String.valueOf(valueLista), PRECIO,
                         "0.0", "0", "0", "0", "18.0", item, "1", v.getDatos()[3], v.getDatos()[5], v.getDatos()[4], "0", "0", "0", v.getDatos()[7].toString(),
                        v.getDatos()[10].toString(), "A",v.getDatos()[18].toString(),v.getDatos()[19].toString()
                    });
                    System.out.println("1 stock");
                    estaBus = true;
                   
                }
            }
            item++;
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Writes the available stock minus the row's quantity in base units into column 6: stock 100
     * with quantity 3 and unit factor 12 shows 64. A blank factor counts as 0, which leaves the
     * stock unreduced; without a stock row the column is untouched.
     */
    private void getStokAlmacen(int row,int idalm) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and  idproducto='" + String.valueOf(ModelDetalle.getValueAt(row, 1)).replace("'", "''") + "' ");
        ListTableModel tbl = logProd.listarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row,7).toString()));
            double val_unida_m = Double.parseDouble(Format.QuitarFormatNumer(((ModelDetalle.getValueAt(row, 26).toString().isEmpty() ? "0" : ModelDetalle.getValueAt(row, 26).toString()))));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            double Stock = Stock_dis - (cantida_ing * val_unida_m);
            ModelDetalle.setValueAt(this.Format.FormatMoney(String.valueOf(Stock)), row, 6);
        }
    }

    /**
     * Collects rows that have no code and a quantity of zero or less, while some row lacks a code.
     * It then removes them from the highest index down, so each removal leaves the earlier pending
     * indexes valid.
     */
    private void QuitarItemT() {
        if (tblGridDetalle.getRowCount() > 0) {

            ArrayList dat = new ArrayList();

            for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                if (!clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(i, 1).toString())) {
                    System.err.println("ser 1");
                    if (!IsImpituIdProd()) {
                        System.err.println("ser 2");
                        double val_cant = Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString());
                        if (val_cant <= 0) {
                            System.err.println("ser 3");
                            dat.add(i);
                        }
                    }
                }
            }
            for (int i = dat.size() - 1; i >= 0; i--) {
                System.err.println("ser 4");
                ((ModelClass) tblGridDetalle.getModel()).removeRow(Integer.valueOf(dat.get(i).toString()));
            }
        }
    }

	private JTextField txtDescUbigeo;
	private JTextField txtIdUbigeo;

    

    
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private javax.swing.JCheckBox jCheckBox1;
    private JTextField txtSerieRef;
    private JTextField txtNrodocRef;
    private JTextField TxtCliente;
    private JLabel jLabel9;
    private JTextField txtNomTienda;    
    private JTextField txtNompersonal;    
    private JCheckBox chkMovCaja;
    private JLabel jLabel25;  
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAnular;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JButton btnVerSeries;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbTVenta;
    private JButton jButton1;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPopupMenu mnuContext;
    private JMenuItem mnuCuotas;
    private JTextArea txtGlosa;
    private JTextField txtIdTienda;
    private JTextField txtLineaCredito;
   
     
    /**
     * Layout code: header and footer panels use absolute bounds (null layout), and the grid's
     * scroll pane sits between them. The initial items in the combos are replaced by real models
     * during loading.
     */
    private void initComponents() {

        mnuContext = new javax.swing.JPopupMenu();
        mnuCuotas = new javax.swing.JMenuItem();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel34 = new javax.swing.JLabel();
        btnBack = new javax.swing.JButton();
        jLabel29 = new javax.swing.JLabel();
        btnNext = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jLabel35 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        btnVerSeries = new javax.swing.JButton();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        txtTotdscto = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        txtvaligv = new javax.swing.JTextField();
        txtImporteBruto = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtGlosa = new javax.swing.JTextArea();
        jLabel5 = new javax.swing.JLabel();
        cmbTurno = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        cmbCaja = new javax.swing.JComboBox<>();
        tblCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        txtLineaCredito = new javax.swing.JTextField();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        txtSerieRef = new javax.swing.JTextField();
        txtNrodocRef = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        cmbTVenta = new javax.swing.JComboBox<>();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        cmbZona = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        cmbRuta = new javax.swing.JComboBox<>();
        jLabel25 = new javax.swing.JLabel();
        chkCredito = new javax.swing.JCheckBox();
        txtDiasCredito = new javax.swing.JTextField();
        txtTipoCambio = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel31 = new javax.swing.JLabel();
        txtPorcentigv = new javax.swing.JTextField();
        chkMovCaja = new javax.swing.JCheckBox();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        txtNomTienda = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        txtIdTienda = new javax.swing.JTextField();
        cmbSerie = new javax.swing.JComboBox<>();

        mnuCuotas.setText("Panel de Cuotas de pagos-Creditos");
        // The context menu's installment item only gathers the header values into Datos.
        mnuCuotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuCuotasActionPerformed(evt);
            }
        });
        mnuContext.add(mnuCuotas);

        setIconifiable(true);
        setMaximizable(true);
        setTitle("Facturazi\u00f3n");
        setComponentPopupMenu(mnuContext);
        setPreferredSize(new java.awt.Dimension(1020, 548));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));

        // getResource returns null for a missing image and ImageIcon then throws, so these
        // resource paths must exist on the classpath.
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel1.setText("       ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("      ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setToolTipText("");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel26.setText("      ");
        jToolBar1.add(jLabel26);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton3.setText("Imprimir");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel21.setText("      ");
        jToolBar1.add(jLabel21);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        jButton4.setText("Vista Previa");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jLabel34.setText("     ");
        jToolBar1.add(jLabel34);

        btnBack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/backdat.png"))); // NOI18N
        btnBack.setText("Anterior");
        // Back and Next start disabled; they become usable through Habilitar(true) or when a
        // printed document is loaded.
        btnBack.setEnabled(false);
        btnBack.setFocusable(false);
        btnBack.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBackActionPerformed(evt);
            }
        });
        jToolBar1.add(btnBack);

        jLabel29.setText("  |   ");
        jToolBar1.add(jLabel29);

        btnNext.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/previos.png"))); // NOI18N
        btnNext.setText("Siguiente");
        btnNext.setEnabled(false);
        btnNext.setFocusable(false);
        btnNext.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNext);

        jLabel32.setText("       ");
        jToolBar1.add(jLabel32);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new java.awt.Dimension(0, 500));
        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel15.setText("   |   ");
        jToolBar2.add(jLabel15);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setBorder(null);
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel16.setText("   |   ");
        jToolBar2.add(jLabel16);

        jCheckBox1.setText("Despacho Pendiente");
        jToolBar2.add(jCheckBox1);

        jLabel35.setText("  |   ");
        jToolBar2.add(jLabel35);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ascii.png"))); // NOI18N
        jButton1.setText("Guias Pendientes");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        btnVerSeries.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        btnVerSeries.setText("Ver Series");
        btnVerSeries.setFocusable(false);
        btnVerSeries.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnVerSeries.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerSeriesActionPerformed(evt);
            }
        });
        jToolBar2.add(btnVerSeries);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 80));
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(700, 3, 40, 22);

        txtTotdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotdscto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(750, 3, 70, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(820, 48, 70, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(850, 26, 40, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 90, 22);

        txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSubTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(900, 3, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(820, 3, 70, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("GLOSA :");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 3, 50, 18);

        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(900, 49, 90, 22);

        txtvaligv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtvaligv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(900, 26, 90, 22);

        txtImporteBruto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteBruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(620, 3, 80, 22);

        txtGlosa.setColumns(20);
        txtGlosa.setRows(5);
        jScrollPane1.setViewportView(txtGlosa);

        pnlTotales.add(jScrollPane1);
        jScrollPane1.setBounds(80, 0, 450, 40);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Turno :");
        pnlTotales.add(jLabel5);
        jLabel5.setBounds(10, 43, 100, 22);

        cmbTurno.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlTotales.add(cmbTurno);
        cmbTurno.setBounds(120, 43, 110, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Caja :");
        pnlTotales.add(jLabel7);
        jLabel7.setBounds(260, 43, 60, 22);

        cmbCaja.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        pnlTotales.add(cmbCaja);
        cmbCaja.setBounds(340, 43, 140, 22);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setPreferredSize(new java.awt.Dimension(100, 150));
        // The panel itself also routes key presses to Teclas.
        tblCabecera.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblCabeceraKeyPressed(evt);
            }
        });
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(520, 3, 50, 24);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtCodClienteActionPerformed(evt);
            }
        });
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        jLabel8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel8MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(280, 73, 80, 24);

        jLabel4.setText("Direcci\u00f3n :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 50, 100, 24);

        jLabel6.setText("T.Venta :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 73, 100, 24);

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 27, 100, 24);

        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtDirecclienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 3, 100, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(680, 3, 70, 24);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFPago.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFPagoItemStateChanged(evt);
            }
        });
        cmbFPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(370, 73, 100, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(870, 3, 40, 20);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 27, 100, 22);

        txtLineaCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtLineaCredito);
        txtLineaCredito.setBounds(580, 50, 100, 22);
        tblCabecera.add(txtFecha);
        txtFecha.setBounds(580, 3, 100, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Key press handles F1 and Enter; key release clears the number when series "0000" is
        // selected.
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(250, 3, 70, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Doc.Ref:  ");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(320, 3, 70, 22);

        txtSerieRef.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerieRef.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieRefKeyPressed(evt);
            }
        });
        tblCabecera.add(txtSerieRef);
        txtSerieRef.setBounds(390, 3, 50, 22);

        txtNrodocRef.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNrodocRef.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNrodocRefKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNrodocRef);
        txtNrodocRef.setBounds(440, 3, 80, 22);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("L.Cretito :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(510, 50, 60, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(760, 3, 110, 22);

        cmbTVenta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTVenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 180, 22);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        jLabel13.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Ubigeo :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(700, 31, 50, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // F1 opens the location picker; Enter loads the typed location.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(760, 27, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(820, 27, 170, 22);

        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbZona);
        cmbZona.setBounds(760, 50, 230, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Zona :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(680, 50, 70, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Ruta :");
        tblCabecera.add(jLabel33);
        jLabel33.setBounds(680, 73, 70, 22);
        tblCabecera.add(cmbRuta);
        cmbRuta.setBounds(760, 73, 230, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(5, 96, 80, 22);

        chkCredito.setText("Credito ");
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(520, 73, 80, 23);

        txtDiasCredito.setText("123");
        txtDiasCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDiasCredito);
        txtDiasCredito.setBounds(610, 73, 70, 22);

        txtTipoCambio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(920, 3, 70, 22);

        jLabel30.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel30);
        jLabel30.setBounds(5, 120, 100, 22);

        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbOperacion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbOperacionItemStateChanged(evt);
            }
        });
        cmbOperacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        cmbOperacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbOperacionKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 120, 230, 22);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(340, 120, 40, 22);

        // Only ListarIgv writes the IGV percent.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new java.awt.Color(204, 0, 0));
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(390, 120, 80, 22);

        // Checked by default, so saving normally goes through the payment dialogs and records a
        // cash movement.
        chkMovCaja.setSelected(true);
        chkMovCaja.setText("Generar Movimiento de Caja");
        tblCabecera.add(chkMovCaja);
        chkMovCaja.setBounds(810, 120, 180, 23);

        txtCodPersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCodPersonal.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtCodPersonalMouseClicked(evt);
            }
        });
        txtCodPersonal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        tblCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(109, 96, 60, 22);

        txtNompersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(170, 96, 300, 22);

        txtNomTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNomTienda);
        txtNomTienda.setBounds(670, 96, 320, 22);

        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel36.setText("Tienda :");
        tblCabecera.add(jLabel36);
        jLabel36.setBounds(530, 96, 60, 22);

        txtIdTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdTienda.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtIdTiendaMouseClicked(evt);
            }
        });
        txtIdTienda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdTiendaKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdTienda);
        txtIdTienda.setBounds(610, 96, 60, 22);

        // A series change fetches the next voucher number; the action listener's body is empty.
        cmbSerie.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbSerieItemStateChanged(evt);
            }
        });
        cmbSerie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbSerieActionPerformed(evt);
            }
        });
        cmbSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbSerieKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbSerie);
        cmbSerie.setBounds(180, 3, 70, 22);

        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }


	/* Variebles Globales */

	/* Variebles Componentes */


	private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {

		// Starts a background configuration reload, commits the edit, and drops empty lines so the
		// new product is appended after the real ones. When a line was added and a row is
		// selected, the default warehouse goes into column 2, which runs the listener's warehouse
		// checks, and the stock column is filled; idAlmpred must be numeric.
		Config();
		QuitarEdicion();
		QuitarItemT();
		AgragarDetalleCompra();
		tblGridDetalle.requestFocus();
		GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount()-1);
		if ((tblGridDetalle.getSelectedRowCount() > 0)) {
			tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
			if (estaBus == true) {
				int row = tblGridDetalle.getSelectedRow();
				ModelDetalle.setValueAt(idAlmpred, row, 2);
				getStokAlmacen(row, Integer.valueOf(idAlmpred));
				estaBus = false;
			}
		}
	}

	/**
	 * F1 opens the location picker; Enter with text loads the typed district.
	 */
	private void txtIdUbigeoKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == evt.VK_F1) {
			seleccionarFormularioUbigeo();
		} else if (txtIdUbigeo.getText().length() > 0
				&& evt.getKeyCode() == evt.VK_ENTER) {
			CargarUbigeo(txtIdUbigeo.getText());
		}
	}

	/**
	 * A zone change reloads that zone's routes.
	 */
	private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {
		cargarRuta();
	}

	/**
	 * Runs the full reset on a worker thread. Habilitar(true) after Init re-enables the controls,
	 * and Datos starts as a new list.
	 */
	private void CargaIncial() {
		SwingWorker worker = new SwingWorker() {
			@Override
			protected Object doInBackground() throws Exception {
				Habilitar(true);
				Init();
				Habilitar(true);
				setEnabledDat(true);
				Datos = new ArrayList();
				return null;
			}

			@Override
			protected void done() {
			}

		};
		worker.execute();
	}

	private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
		CargaIncial();

	}

	/**
	 * Opens the client list. The client ids are cleared first, so a cancelled dialog leaves them
	 * empty. Entries 0 to 4 must be present, and indexes up to 13 are read; the code and RUC/DNI
	 * fields both get entry 4. The location loads before the zone and route are selected, because
	 * CargarUbigeo rebuilds those combos.
	 */
	private void seleccionarFormulario() {
		idzona_cli = "";
		idRuta_cli = "";
		idCodgigo_cli = "";
		idDirCliente = "";
		frmListadoClientes v = new frmListadoClientes(null, true);
		v.pack();
		v.setLocationRelativeTo(this);
		v.setVisible(true);
		if ((frmListadoClientes.getDataInf()[0] != null)
				&& (frmListadoClientes.getDataInf()[1] != null)
				&& (frmListadoClientes.getDataInf()[2] != null)
				&& (frmListadoClientes.getDataInf()[3] != null)
				&& (frmListadoClientes.getDataInf()[4] != null)) {
			TxtDireccliente
					.setText(frmListadoClientes.getDataInf()[1].toString());
			TxtCodCliente.setText(frmListadoClientes.getDataInf()[4]
					.toString().trim());
			TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
			TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
			idzona_cli = frmListadoClientes.getDataInf()[7].toString();
			idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
			idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
			idDirCliente = frmListadoClientes.getDataInf()[8].toString();
			CargarUbigeo(frmListadoClientes.getDataInf()[9].toString());
			cboZona.setSelectedValue(idzona_cli);
			cboRuta.setSelectedValue(idRuta_cli);
			// Civil state: "C" when entry 10 is C, also "C" when entry 13 is S, and "S" otherwise.
			if (frmListadoClientes.getDataInf()[10].toString().equalsIgnoreCase(
					"C")) {
				estado_civil = "C";
			} else if (frmListadoClientes.getDataInf()[13].toString()
					.equalsIgnoreCase("S")) {
				estado_civil = "C";
			} else {
				estado_civil = "S";
			}
			System.err.println("Estado Civil :" + estado_civil);
			System.err.println("Estado Civil : " + estado_civil);
			tipo_persona = frmListadoClientes.getDataInf()[11].toString();
			System.out.println("id del ubigeo :"+frmListadoClientes.getDataInf()[9].toString());
	

		}

	}

	private void TxtCodClienteMouseClicked(MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			seleccionarFormulario();
		}
	}

	/**
	 * Looks up clients with a condition the caller supplies, so quoting is the caller's job. The
	 * first match fills the client fields, and its addresses decide the rest. No address clears
	 * the client; one address fills address, route, zone, location and credit line; several
	 * addresses, or no client at all, open the client list.
	 */
	private void FiltrarCliente(String Condicion) {
		idcliente = new IdCliente();
		logcliente = new LogCliente();
		idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
		idcliente.setOp(1);
		tflFiltradoCliente = logcliente.ListarCliente(idcliente);
		if (tflFiltradoCliente.getRowCount() > 0) {
			TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 2)
					.toString().trim());
			TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
			TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
			if (tflFiltradoCliente.getValueAt(0, 5).toString().equalsIgnoreCase(
					"C")) {
				estado_civil = "C";
			} else if (tflFiltradoCliente.getValueAt(0, 7).toString()
					.equalsIgnoreCase("S")) {
				estado_civil = "C";
			} else {
				estado_civil = "S";
			}
			// The civil state finally kept is column 5 as stored, replacing the choice made just
			// above.
			estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
			tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
			idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
			getLineaCreditoCliente(idCodgigo_cli);
			idcliente.setCondicion(" WHERE idcliente=  '"
					+ tflFiltradoCliente.getValueAt(0, 0)
					+ "' order by iddircliente");
			ListTableModel tflFiltraDirec = logcliente
					.ListarDirecionCliente(idcliente);
			if (tflFiltraDirec.getRowCount() == 0) {
				Object[] opciones = { "Salir" };
				javax.swing.JOptionPane.showMessageDialog(this,
						"El Cliente ingresado\n no tiene "
								+ "Ninguna dirección",
						"INFORMACIÓN DEL SISTEMA",
						javax.swing.JOptionPane.INFORMATION_MESSAGE,
						new javax.swing.ImageIcon(getClass().getResource(
								"/resources/alerta.png")));
				TxtCodCliente.setText("");
				TxtCliente.setText("");
				TxtDireccliente.setText("");
				TxtRucDni.setText("");
				idDirCliente = "";
				idCodgigo_cli = "";
				idRuta_cli = "";
				TxtCodCliente.requestFocus();
			} else if (tflFiltraDirec.getRowCount() == 1) {
				TxtDireccliente
						.setText(tflFiltraDirec.getValueAt(0, 2).toString());
				idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
				idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
				idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
				CargarUbigeo(tflFiltraDirec.getValueAt(0, 7).toString());
				cboZona.setSelectedValue(idzona_cli);
				cboRuta.setSelectedValue(idRuta_cli);
				System.out.println("linea de credito");
				idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli
						+ "'"+" and estado='A' order by idcliente");
				ListTableModel tflFilLienCliente = logcliente
						.ListarLineaCreditoCliente(idcliente);
				if (tflFilLienCliente.getRowCount() > 0) {
					txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1)
							.toString());
				}
			} else if (tflFiltraDirec.getRowCount() > 1) {
				idzona_cli = "";
				idRuta_cli = "";
				idCodgigo_cli = "";
				idDirCliente = "";
				seleccionarFormulario();
			}
		} else if (tflFiltradoCliente.getRowCount() == 0) {
			idzona_cli = "";
			idRuta_cli = "";
			idCodgigo_cli = "";
			idDirCliente = "";
			seleccionarFormulario();
		}
	}

	/**
	 * Shows the client's active credit line from column 1; without a row, the field keeps its
	 * previous text.
	 */
	private void getLineaCreditoCliente(String Filtro) {
		idcliente = new IdCliente();
		logcliente = new LogCliente();
		idcliente
				.setCondicion(" WHERE idcliente='" + Filtro + "'"+"and estado='A' order by idcliente");
		ListTableModel tflFilLienCliente = logcliente
				.ListarLineaCreditoCliente(idcliente);
		if (tflFilLienCliente.getRowCount() > 0) {
			txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1)
					.toString());
		}
	}

	/**
	 * Datos restarts empty on every key press. F1 opens the client list; Enter with text searches
	 * by the trimmed document number, with quotes doubled. Teclas then moves focus.
	 */
	private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {
		Datos = new ArrayList();
		// Cliente Normalito
		if (evt.getKeyCode() == evt.VK_F1) {
			seleccionarFormulario();
		} else if (TxtCodCliente.getText().length() > 0
				&& evt.getKeyCode() == evt.VK_ENTER) {
			// quotes are doubled so the typed document cannot break out of the SQL literal
			FiltrarCliente(" trim(nro_documento)='"
					+ TxtCodCliente.getText().trim().replace("'", "''") + "'");
		}
		Teclas(evt);
	}

	/**
	 * Removes the selected line after confirmation, whatever operacion is, and refreshes only the
	 * footer totals.
	 */
	private void btnQuitarActionPerformed(
			java.awt.event.ActionEvent evt) {
		QuitarEdicion();
		int res = JOptionPane.showConfirmDialog(this,
				"Está de quitar la linea del detalle.\n¿Desea continuar?",
				"Confirmación requerida", JOptionPane.YES_NO_OPTION);
		if (res != JOptionPane.YES_OPTION) {
			return;
		}

		if (tblGridDetalle.getRowCount() > 0) {
			int selectedRow = tblGridDetalle.getSelectedRow();
			if (selectedRow > -1) {
				String nom = ModelDetalle.getValueAt(selectedRow, 1).toString();
				ModelDetalle.removeRow(selectedRow);
			}
		}
		ModelDetalle.fireTableDataChanged();
		calcularTotales();
	}

	/**
	 * A sale-type change re-evaluates the credit controls.
	 */
	private void cmbTVentaActionPerformed(java.awt.event.ActionEvent evt) {
		HabilitarEstadoCredito();
	}

	/**
	 * Finds the active template for transaction 20 and the selected document type, without
	 * filtering by series. A match stores the template and printer and fetches the next number; no
	 * match clears both.
	 */
	private void getConfiguracionPlantilla() {
		logConf = new LogConfigSeries();
		idConf = new IdConfigSeries();
		idConf.setCondicion("where idtranzaccion='20' "
				+ "and idtipcomprobante ='" + cboComprobante.getSelectedValue()
				+ "' and estado ='1'");
		tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
		if (tblPlantilla.getRowCount() > 0) {
			std_serie_comp = 0;
			Plantilla = tblPlantilla.getValueAt(0, 2).toString();
			impresora = tblPlantilla.getValueAt(0, 1).toString();
			Gencod();
			System.out.println("Impresora : " + impresora + "\n Plantilla : "
					+ Plantilla + " Serie : \n"
					+ tblPlantilla.getValueAt(0, 4).toString());
		} else {
			Plantilla = null;
			impresora = null;
		}
	}

	/**
	 * Asks LogConfigSeries for the next correlative of transaction 20 for the document type,
	 * series and store, and shows it. The zero padding is applied only on focus loss.
	 */
	private void Gencod() {
		logConf = new LogConfigSeries();
		idConf = new IdConfigSeries();
		idConf.setIdtransaccion("20");
		idConf.setIdTipComprobante(cboComprobante.getSelectedValue().toString());
		idConf.setSerieComprobante(cboSeries.getSelectedItem().toString());
		idConf.setIdTienda(frmIngreso.idTienda);
		String Correlativo = logConf.getCorrelativos(idConf);
		txtNroComprobante.setText(Correlativo);
	}

	/**
	 * Opens the correlatives editor with type, transaction 20, series and number, then reloads the
	 * template and the next number, so any change made there is shown.
	 */
	private void jLabel9MouseClicked(MouseEvent evt) {
		DatCorel = new Vector();
		DatCorel.add(cboComprobante.getSelectedValue());
		DatCorel.add("20");
		DatCorel.add(cboSeries.getSelectedItem().toString());
		DatCorel.add(txtNroComprobante.getText());
		frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
		v.pack();
		v.setLocationRelativeTo(this);
		v.setVisible(true);
		getConfiguracionPlantilla();
	}

	/**
	 * Loads a stored document by id into header and grid. It then locks the form when column 15
	 * (printed) is "1" or "S", and disables cancel when column 13 is "1" or "S". Snapshots of grid
	 * and header are taken last so the Salir button can detect later edits, and var_op 2 turns
	 * that check on. Timestamp.valueOf needs the date text in JDBC timestamp form and throws
	 * otherwise.
	 */
	private void CabeceraFacturacion(String Filtro) {
		IdFac = new IdFacturacion();
		Logfac = new LogFacturacion();
		IdFac.setCondicion(" where idfacturacion='"+ Filtro+"'");
		
		tblFact = Logfac.v_listar_movimientos_caja(IdFac);
		if (tblFact.getRowCount() > 0) {
			cboSeries.setSelectedItem(tblFact.getValueAt(0, 2).toString());
			txtNroComprobante.setText(tblFact.getValueAt(0, 3).toString());
			Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4)
					.toString());
			txtFecha.setDate(m2);
			cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
			cboMoneda.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 19).toString()));
			cboComprobante.setSelectedValue(tblFact.getValueAt(0, 1).toString());
			txtSubTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 6)
					.toString()));
			txtvaligv.setText(Format.FormatMoney(tblFact.getValueAt(0, 5)
					.toString()));
			txtTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 7)
					.toString()));
			TxtCodCliente.setText(tblFact.getValueAt(0, 30).toString());
			idCodgigo_cli = tblFact.getValueAt(0, 28).toString();
			idzona_cli = tblFact.getValueAt(0, 34).toString();
			idRuta_cli = tblFact.getValueAt(0, 27).toString();
			idDirCliente = tblFact.getValueAt(0, 29).toString();

			TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
			TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
			TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());
			cboTipVenta.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 17).toString()));
			getDetallepedidos(tblFact.getValueAt(0, 0).toString());
			if (tblFact.getValueAt(0, 38) != null) {
				SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
				// Formatting and then parsing with dd/MM/yyyy keeps only the day and drops the
				// time of day.
				try {
					fecha = formato.parse(formato.format(tblFact.getValueAt(0,
							38)));
				} catch (ParseException ex) {
					throw new IllegalArgumentException(ex);
				}
			}
			if (tblFact.getValueAt(0, 15) != null) {
				if (tblFact.getValueAt(0, 15).equals("1")
						|| tblFact.getValueAt(0, 15).equals("S")) {
					setEnabledDat(false);
					imp_fac = "1";
					btnBack.setEnabled(true);
					btnNext.setEnabled(true);
					cmbFPago.setEnabled(true);
				} else {
					imp_fac = "-1";
					setEnabledDat(true);
				}
			} else {
				imp_fac = "-1";
				setEnabledDat(true);
			}
			if (tblFact.getValueAt(0, 13) != null) {
				if (tblFact.getValueAt(0, 13).equals("1")
						|| tblFact.getValueAt(0, 13).equals("S")) {
					btnAnular.setEnabled(false);
				} else {
					btnAnular.setEnabled(true);
				}
			}
			System.err.println("Tipo Operacion : "+tblFact.getValueAt(0, 39).toString());
			cboOperCompra.setSelectedValue(Integer.valueOf(tblFact.getValueAt(0, 39).toString()));			
			var_op = 2;
			Data_detalleBuffer();
			GetDataCabecera_Buffer();
			/* Para el movimiento actual */
			nroMovimiento = tblFact.getValueAt(0, 0).toString(); 
		}  
	}
	private void getDetallepedidos(String Filtro){   
		getDetallepedidos(Filtro, false);
	}
	/** A sale's lines, or an order's (pedido) when the order is billed: the two ids may be the same number. */
	private void getDetallepedidos(String Filtro, boolean pedido){   

		// Clears the grid and adds one row per stored line, rounding the quantity, list, price and
		// amount columns to two decimals. item becomes the last row's item plus one, not the
		// largest: items 1, 2 and 5 give 6, and items 5 and 2 give 3.
		idPed = new IdPedidos();
		logPed = new LogPedidos();         
		idPed.setCondicion(" where idfacturacion='"+Filtro+"' ");
		ListTableModel tbl = pedido ? logPed.listarDetallePedidosVenta(idPed) : logPed.listarDetalleFacturacion(idPed);
		clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
		if(tbl.getRowCount() >0){
			for (int i = 0; i < tbl.getRowCount(); i++) {
				// Result columns map as follows: 0 code; 1 warehouse (also column 16); 2
				// description; 3 unit; 4 quantity (also column 22); 14 list (also column 19); 5
				// price; 6 discount; 7 IGV; 8 subtotal; 9 total; 10 IGV percent; 11 item; 12 unit
				// id; 13 price type. Columns 18, 21, 22 and 23 fill the last model columns.
				ModelDetalle.addRow(new Object[]{
							"",
							tbl.getValueAt(i, 0),
							tbl.getValueAt(i, 1),
							tbl.getValueAt(i, 2),
							tbl.getValueAt(i, 3),
							"0.0",
							"0.0",
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 14).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 9).toString()),2)),
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()),2)),
							tbl.getValueAt(i, 11),
							tbl.getValueAt(i,1),
							tbl.getValueAt(i, 12),
							tbl.getValueAt(i, 13),
							tbl.getValueAt(i, 14),
							"0","0",                           
							String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()),2)),
							String.valueOf(tbl.getValueAt(i,18).toString()),
							String.valueOf(tbl.getValueAt(i,21).toString()),
							"A",
							String.valueOf(tbl.getValueAt(i,22).toString()),
							String.valueOf(tbl.getValueAt(i,23).toString()),
							});
					item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
					item++;
			}
		
		}
		}
	//////////////////////////////////////////// NEXT BACK DE LA DATA ///////////////////////////////////////////
	int index = 0;
	private java.util.Date fecha;
	public java.util.ArrayList CabCreditos;

	/**
	 * Reloads every document, with no filter, before each Back or Next step.
	 */
	private void NextBackData() {
		
		IdFac = new IdFacturacion();
		Logfac = new LogFacturacion();
		IdFac.setCondicion("");
		tblNexBack = Logfac.v_listar_movimientos_caja(IdFac);

	}




    //Metodo para cargar registros precedentes
    private void previodata() {
        // Shows the document at the current index after reloading the list, clamping the index
        // first. With 10 rows, an index of 10 becomes 9, so pressing Next at the end stays on the
        // last document. With no rows the index ends at -1, and the reads below throw.
        QuitarEdicion();
        NextBackData();
        if (index < 0) {
            index = 0;
        }
        if (index >= tblNexBack.getRowCount()) {
            index = tblNexBack.getRowCount() - 1;
        }

        cboSeries.setSelectedItem(tblNexBack.getValueAt(index, 2).toString());
        txtNroComprobante.setText(tblNexBack.getValueAt(index, 3).toString());

        Timestamp m2 = Timestamp.valueOf(tblNexBack.getValueAt(index, 4).toString());
        txtFecha.setDate(m2);

        cboFPago.setSelectedValue(tblNexBack.getValueAt(index, 18).toString());
        cboMoneda.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 19).toString()));
        cboComprobante.setSelectedValue(tblNexBack.getValueAt(index, 1).toString());

        txtSubTotal.setText(Format.FormatMoney(tblNexBack.getValueAt(index, 6).toString()));
        txtvaligv.setText(Format.FormatMoney(tblNexBack.getValueAt(index, 5).toString()));
        txtTotal.setText(Format.FormatMoney(tblNexBack.getValueAt(index, 7).toString()));
        TxtCodCliente.setText(tblNexBack.getValueAt(index, 37).toString());
        idCodgigo_cli = tblNexBack.getValueAt(index, 28).toString();
        idzona_cli = tblNexBack.getValueAt(index, 34).toString();
        idRuta_cli = tblNexBack.getValueAt(index, 27).toString();
        idDirCliente = tblNexBack.getValueAt(index, 29).toString();
        TxtCliente.setText(tblNexBack.getValueAt(index, 31).toString());
        TxtDireccliente.setText(tblNexBack.getValueAt(index, 32).toString());
        TxtRucDni.setText(tblNexBack.getValueAt(index, 30).toString());
        cboTipVenta.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 17).toString()));
        getDetallepedidos(tblNexBack.getValueAt(index, 0).toString());
        if (tblNexBack.getValueAt(index, 38) != null) {
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            try {
                fecha = formato.parse(formato.format(tblNexBack.getValueAt(index, 38)));
            } catch (ParseException ex) {
                throw new IllegalArgumentException(ex);
            }

        }

        // When the cancel flag (column 13) is null or "1", the print flag is not checked here.
        // Otherwise a printed document (column 15 "1" or "S") is locked and an unprinted one
        // unlocked.
        if (tblNexBack.getValueAt(index, 13) == null || (tblNexBack.getValueAt(index, 13).equals("1") && !tblNexBack.getValueAt(index, 13).equals("S"))) {
        } else {
            if (tblNexBack.getValueAt(index, 15) != null) {
                if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {//ha sido impreso
                    setEnabledDat(false);
                    imp_fac = "1";
                    btnBack.setEnabled(true);
                    btnNext.setEnabled(true);
                } else {//No ha sido impreso
                    imp_fac = "-1";
                    setEnabledDat(true);
                }
            } else {
                imp_fac = "-1";
                setEnabledDat(true);
            }
        }

        // A cancelled document disables cancel and save; a printed one allows cancel but not save;
        // any other allows both.
        if (tblNexBack.getValueAt(index, 13) != null) {
            if (tblNexBack.getValueAt(index, 13).equals("1") || tblNexBack.getValueAt(index, 13).equals("S")) {
                btnAnular.setEnabled(false);
                btnAceptar.setEnabled(false);
                imp_fac = "1";
            } else {
                if (tblNexBack.getValueAt(index, 15) != null) {
                    if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                        imp_fac = "-1";
                        btnAnular.setEnabled(true);
                        btnAceptar.setEnabled(false);
                    } else {
                        btnAnular.setEnabled(true);
                        btnAceptar.setEnabled(true);
                    }
                }
            }
        }
        cboOperCompra.setSelectedValue(tblNexBack.getValueAt(index, 39));
        var_op = 2;
        cmbFPago.setEnabled(true);
        GetDataCabecera_Buffer();
        nroMovimiento = tblNexBack.getValueAt(index, 0).toString();

    }

    /**
     * A type change reloads that type's series and its template. The action and item listeners
     * both do this, so one selection change runs it more than once.
     */
    private void cmbTipCompActionPerformed(ActionEvent evt) {
        CargarSeries();
        getConfiguracionPlantilla();
    }

    private void cmbTipCompItemStateChanged(ItemEvent evt) {
        CargarSeries();
        getConfiguracionPlantilla();
    }

    //Metodo del boton Back
    private void btnBackActionPerformed(ActionEvent evt) {//boton back
        // index moves first; previodata clamps it into range.
        index--;
        previodata();
        System.out.println("Index : " + index);
    }

    //Metodo del boton Next
    private void btnNextActionPerformed(ActionEvent evt) {//boton next
        index++;
        previodata();
    }

    /**
     * Builds a cash movement of type "03" with id "000000" from the footer and header, and saves
     * it with GuardaMovimeintoCajaCreditos. With the cash-movement box ticked, the header is
     * gathered into Datos, and frmVisorVentasFact must return op 1 or nothing is saved. getOpRet 1
     * reports success; any other value shows the returned message.
     */
    private void OperacionesFacturacion() {
        LogFac = new LogFacturacion();
        IdMov = new IdMovimientosCaja();
        IdMovimientosCaja Id = new IdMovimientosCaja();
        idFPago = new IdFormaPago();
        idCaj = new IdCaja();
        idT = new IdTurno();
        idtipvent = new IdTipoVenta();
        idTipComp = new IdTipoComprobante();
        idMoneda = new IdMoneda();
        idPed = new IdPedidos();
        Id.setOp(2);
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        Id.setIdTipoMovimeinto("03");//Comprobantes
        Id.setIdmovimiento("000000");
        Id.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
        Id.setEstado("A");
        Id.setGlosa("Movimiento por ventas en fectivo mediente Preventa");
        Id.setSerie_documento(cboSeries.getSelectedItem().toString());
        Id.setNro_documento(txtNroComprobante.getText());
        Id.setRetencion(0.0);
        Id.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
        idT.setIdTurno(cboTurno.getSelectedValue().toString());
        Id.setMonto_credito(0.0);
        Id.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
        Id.setDias_credito(0);
        Id.setIdTienda(frmIngreso.idTienda);

        Id.setModelDetalle(ModelDetalle);

        if (chkMovCaja.isSelected()) {
            seleccionarFormularioC(); //cargar formulario de registros credito
            frmVisorVentasFact v = new frmVisorVentasFact(null, true, Datos);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.op != 1) {
                return;
            }
        }
        idtipvent.setIdtipventa(Integer.valueOf(cboTipVenta.getSelectedValue().toString()));
        idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        Id.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        Id.setIdusuario(frmIngreso.IdUsuario);
        Id.setAnulado("0");
        Id.setIdcliente(idCodgigo_cli);
        Id.setIddircliente(idDirCliente.toString());
        Id.setIdrutaCli(idRuta_cli);
        Id.setTOTAL_MOVIMEINTO(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
        Id.setIdfacturacion(nroMovimiento);
        Id.setIdtransaccion("20");
        Id.setIdTipoOperacion(Integer.parseInt(cboOperCompra.getSelectedValue().toString()));
        Id.setIdpersonal(txtCodPersonal.getText());
        String msj = LogFac.GuardaMovimeintoCajaCreditos(Id, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed);

        if (Id.getOpRet() == 1) {
            JOptionPane.showInternalMessageDialog(this, "Proceso Efecuado con Exito", "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
            System.out.println("id de movimiento de retor de transaccion : " + Id.getIdMovretorno());
        } else {
            MessageBox.Show(msj, msj);
        }
    }

    /**
     * Rebuilds ModelCreditos and copies the first eight columns of each installment row from the
     * dialog's model, leaving fecDat empty.
     */
    private void CuotasCreditos(ModelClass Model) {
        CabeceraModelCreditos();
        for (int i = 0; i < Model.getRowCount(); i++) {
            ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0), Model.getValueAt(i, 1), Model.getValueAt(i, 2), Model.getValueAt(i, 3),
                        Model.getValueAt(i, 4), Model.getValueAt(i, 5), Model.getValueAt(i, 6), Model.getValueAt(i, 7)});

        }
    }

    /*Copia los datos de la cabecera del credito*/
    private void ObtenerCabCreditos(ArrayList dat) {
        // The list must hold at least 27 entries. Operaciones later reads capital (0),
        // amortization (1), period (2), rate (3), interval (6), interest months (7), monthly
        // amount (14), installment (15), payment form (16), the amounts at 18 to 21, currency
        // (23), document type (24), series (25) and number (26).
        CabCreditos = new ArrayList();
        CabCreditos.add(dat.get(0));
        CabCreditos.add(dat.get(1));
        CabCreditos.add(dat.get(2));
        CabCreditos.add(dat.get(3));
        CabCreditos.add(dat.get(4));
        CabCreditos.add(dat.get(5));
        CabCreditos.add(dat.get(6));
        CabCreditos.add(dat.get(7));
        CabCreditos.add(dat.get(8));
        CabCreditos.add(dat.get(9));
        CabCreditos.add(dat.get(10));
        CabCreditos.add(dat.get(11));
        CabCreditos.add(dat.get(12));
        CabCreditos.add(dat.get(13));
        CabCreditos.add(dat.get(14));
        CabCreditos.add(dat.get(15));
        CabCreditos.add(dat.get(16));
        CabCreditos.add(dat.get(17));
        CabCreditos.add(dat.get(18));
        CabCreditos.add(dat.get(19));
        CabCreditos.add(dat.get(20));
        CabCreditos.add(dat.get(21));
        CabCreditos.add(dat.get(22));
        CabCreditos.add(dat.get(23));
        CabCreditos.add(dat.get(24));
        CabCreditos.add(dat.get(25));
        CabCreditos.add(dat.get(26));

    }

    /**
     * Appends 27 header values to Datos in the order the trailing notes number from 1. It never
     * clears Datos, so a caller that needs a clean list replaces it first, as Operaciones does.
     * Std_pedido becomes "1" with credit ticked, and tipo_opera is set to 1.
     */
    private void seleccionarFormularioC() {
        //cargar los datos formulario clientes
        QuitarEdicion();
        Datos.add(cboComprobante.getSelectedValue());//1
        Datos.add(cboSeries.getSelectedItem());//2
        Datos.add(txtNroComprobante.getText());  //3
        Datos.add(idDirCliente); //4
        Datos.add(idCodgigo_cli);//5
        Datos.add(idRuta_cli);//6
        Datos.add(cboRuta.getSelectedValue());//7
        Datos.add(TxtDireccliente.getText());  //8
        Datos.add(TxtCliente);//9
        Datos.add(TxtRucDni.getText());//10
        Datos.add(txtCodPersonal.getText());//11
        Datos.add(cboTipVenta.getSelectedValue()); //12
        Datos.add(cboFPago.getSelectedValue());//13
        Datos.add(cboOperCompra.getSelectedValue());//14
        Datos.add(codIgv); //15
        Datos.add(cboMoneda.getSelectedValue()); //16
        Datos.add(cboCaja.getSelectedValue()); //17
        Datos.add(txtFecha.getDate());//18
        Datos.add(cboTurno.getSelectedValue());//19
        Datos.add(txtSubTotal.getText()); //20
        Datos.add(txtvaligv.getText());//21
        Datos.add(txtTotal.getText());//22
        Datos.add(txtCodPersonal.getText());//23
        Datos.add(idCodgigo_cli);//24
        Datos.add(idDirCliente); //25
        Datos.add(idRuta_cli);    //26
        Datos.add(TxtCliente.getText());//27
        if (chkCredito.isSelected() == true) {
            Std_pedido = "1";//esta Cancelado
        } else {
            Std_pedido = "0";//Esta como pedido no facturado y ni cancelado
        }
        tipo_opera = 1;
    }

    /*Validar Datos*/
    private boolean validarDatos() {
        // Checks header fields in a fixed order and stops at the first failure with its own
        // message. A document number (RUC/DNI) is required from a total of 750 upward: 749.99
        // passes with the field blank, 750.00 does not.
        boolean res = false;
        if (clsUtilidades.isNotBlank(TxtCliente) == false) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "Seleccione el el cliente", "Aviso", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(TxtRucDni) == false && Double.valueOf(Format.QuitarFormatNumer(txtTotal.getText())) >= 750) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "Es obligatorio poner el DNI a partir de \n 750.00  soles", "Aviso", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.ValidarCombo(cmbSerie) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el Nro de Serie", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.ValidarCombo(cmbMoneda) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de moneda", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtNroComprobante) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el nro de comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtTotal) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe total no puede esta vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtCodPersonal.getText()) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "selecione el vendedor", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtSubTotal) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Importe del sub total no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.isNotBlank(txtvaligv) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe del Igv no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (clsUtilidades.ValidarCombo(cmbTVenta) == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de Venta", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Series and number must both parse as integers other than zero; series "0000" is rejected,
     * and focus returns to the bad field. A non-numeric value throws NumberFormatException, which
     * Grabarfacturacion reports.
     */
    private boolean ValidarSerie_nroComprobante() {//Validar Nro y serie
        boolean res = false;
        if (clsUtilidades.ValidarCombo(cmbSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(cboSeries.getSelectedItem().toString()) == 0) {
                res = false;
                cmbSerie.requestFocus();
            } else if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                res = false;
                txtNroComprobante.requestFocus();
            } else {
                res = true;
            }
        } else {
            cmbSerie.requestFocus();
            res = false;
        }
        return res;
    }

    //Metodo para validar cantidades mayores que 0
    private boolean VerificarCantidadDetalle() {
        // Selects the first row whose quantity parses to zero, "0.00" included, and returns false.
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()) == 0) {
                res = false;
                tblGridDetalle.changeSelection(i, 7, false, false);
                break;
            }
        }
        return res;
    }

    /**
     * True when the client id, address id and route id form an existing address. Grabarfacturacion
     * then uses the basic save; otherwise it uses the full save, which also sends the client data.
     */
    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion("where iddircliente ='" + idDirCliente + "' and idruta ='" + idRuta_cli + "' and idcliente ='" + idCodgigo_cli + "'");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    //Metodo verifica la existencia de guia de remision
    private boolean ExitenciaGuiarem(String NroGuia) {
        // NroGuia starts with a separator that substring(1) drops, so ",12,15" lists ids 12 and 15
        // in the IN clause. An empty string gives a "= null" comparison, which is never true in
        // SQL, so the method returns false.
        boolean res = false;

        IdGuia = new IdGuiaremision();
        LogGuia = new LogGuiaremision();
        System.err.print("***** " + NroGuia + "*****");

        if (!NroGuia.equals("")) {
            IdGuia.setCondicion(" where  idguiaremision in (" + NroGuia.substring(1, NroGuia.length()) + ") order by idguiaremision ");
        } else {
            IdGuia.setCondicion(" where  idguiaremision =null order by idguiaremision ");
        }

        ListTableModel tbl = LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);

        if (tbl.getRowCount() > 0) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Copies the first six columns of each payment row into tblModelPagos, which must already
     * exist.
     */
    private void getDatosPgos(ModelClass model) {
        for (int i = 0; i < model.getRowCount(); i++) {
            tblModelPagos.addRow(new Object[]{
                model.getValueAt(i, 0), 
                model.getValueAt(i, 1), 
                model.getValueAt(i, 2), 
                model.getValueAt(i, 3), 
                model.getValueAt(i, 4), 
                model.getValueAt(i, 5)});}
    }


    // datos de la interface multiple

    String codigos = "";

    /**
     * Guides from the pending-guides dialog; ObtenerNroGuias appends to this list and only the
     * reset methods empty it. codigos, above, holds their ids with a leading separator.
     */
    private ArrayList guias = new ArrayList<>();

    /**
     * Packs the whole document into identity objects and saves it. condi 1 calls
     * grabarFacturacion, any other value grabarFacturacionBasica; op 1 marks an invoice (Op1 1),
     * other values a dispatch note (Op1 3). Before saving it may show the payment or credit
     * dialogs, and closing them without accepting returns without saving. On success the form is
     * locked and the returned document is previewed.
     */
    private void Operaciones(final int condi, final int op) {
        try {

            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();
            IdDet = new IdDetalle();
            idcliente = new IdCliente();
            IdC = new IdCreditos();
            idFPago = new IdFormaPago();
            idtipvent = new IdTipoVenta();
            idT = new IdTurno();
            idCaj = new IdCaja();
            idTipComp = new IdTipoComprobante();
            idMoneda = new IdMoneda();
            idPed = new IdPedidos();
            IdMov = new IdMovimientosCaja();
            idCtsc = new IdCreditos();

            IdFac.setOp(op);
            Datos = new ArrayList();
            // The route combo model exists only after a location has been loaded.
            if (cboRuta == null) {
                JOptionPane.showMessageDialog(this, "Seleccione el Ubigeo", title, this.var_op);
                return;
            }
            // datos del cliente
            if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
                // A blank document number or address is replaced by dashes, and the phone is
                // always asterisks.
                idcliente.setNro_documento(TxtRucDni.getText());
            } else {
                idcliente.setNro_documento("------");
            }
            idcliente.setNombre(TxtCliente.getText());
            idcliente.setIdruta(cboRuta.getSelectedValue().toString());
            idcliente.setEstate(true);
            idcliente.setTelefono("*********");
            if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
                idcliente.setDirCliente(TxtDireccliente.getText());
            } else {
                idcliente.setDirCliente("--------");
            }
            // Establecemos el id de la ruta
            IdFac.setIdrutaCli(cboRuta.getSelectedValue().toString());
            IdFac.setIdfacturacion(nroMovimiento);
            DateTime fec_des = new DateTime(txtFecha.getDate());
            IdFac.setFecha_mov((new Timestamp(fec_des.GetDate().getTime()).toString()));

            IdFac.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
            IdFac.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
            IdFac.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
            IdFac.setIdusuario(frmIngreso.IdUsuario);
            IdFac.setSerie_documento(cboSeries.getSelectedItem().toString());

            IdFac.setNro_documento(txtNroComprobante.getText());
            idPed.setIdpedido(null);
            idTipComp.setIdTipComprobante(cboComprobante.getSelectedValue().toString());
            IdFac.setIdTienda(txtIdTienda.getText());
            IdFac.setEstado("A");
            IdFac.setAnulado("N");
            IdFac.setFacturado("S");
            IdFac.setImpreso("S");
            IdFac.setNro_impresiones(1);
            idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
            idFPago.setCodigo(cboFPago.getSelectedValue().toString());
            IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
            IdFac.setIdtipocambio(Integer.valueOf(this.codTipC));
            idT.setIdTurno(cboTurno.getSelectedValue().toString());
            IdFac.setIdtransaccion("20");
            idCaj.setIdcaja(Integer.parseInt(cboCaja.getSelectedValue().toString()));

            // Credit: the days are set only when the field is not blank; cash sales send 0 days.
            if (chkCredito.isSelected()) {
                IdFac.setEstado_credito("S");
                if (clsUtilidades.isNotBlank(txtDiasCredito.getText())) {
                    IdFac.setDias_credito(Integer.parseInt(txtDiasCredito.getText()));
                }
            } else {
                IdFac.setEstado_credito("N");
                IdFac.setDias_credito(0);
            }

            // The IGV percent must be a plain number here; the discount is the footer's sum of row
            // percentages.
            IdFac.setPorcent_igv(Double.parseDouble(txtPorcentigv.getText()));
            IdFac.setPorcent_dscto(Double.parseDouble(Format.QuitarFormatNumer(txtTotdscto.getText())));
            IdFac.setIdrutaCli(idRuta_cli);
            IdFac.setIdcliente(idCodgigo_cli);
            IdFac.setIddircliente(idDirCliente);
            IdFac.setIdpersonal(txtCodPersonal.getText());
            IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));

            IdFac.setModelDetalle(ModelDetalle);
            IdDet.setDetalle(ModelDetalle);
            IdDet.setModelSeries(ModelSeries);
            if (op == 1) // factura
            {
                IdFac.setOp1(1);
            } else// nota de despacho
            {
                IdFac.setOp1(3);
            }

            // asignar la transaccion segun el tipo de pago
            if (chkMovCaja.isSelected()) {
                // Op4 encodes the combination: 1 for a cash movement with credit, 2 for a cash
                // movement without credit, 4 for credit without a movement, and 5 for neither.
                if (chkCredito.isSelected()) {
                    IdFac.setOp4(1);
                    seleccionarFormularioC();
                    // mostrar la forma administrativa de creditos
                    fecha = txtFecha.getDate();
                    double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                    frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);

                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    //resivir los datos
                    if (v.op == 1) {
                        // The amounts come from the credit header copy: entry 20 received (with
                        // formatting removed), 19 change, 18 to collect and 21 to pay; the last
                        // three must be plain numbers.
                        CuotasCreditos(v.ModelCreditos);
                        ObtenerCabCreditos(v.CabCreditos);

                        MONTO_RECIBIDO = Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(20).toString()));
                        MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                        IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                        MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());

                        IdFac.setModelMov(v.ModelPag);
                        //se genera el movimiento de caja seguin las cuentas
                        if (MONTO_RECIBIDO > 0) {
                            // Only money actually received (above zero) turns on the cash
                            // movement; the collection and movement totals both take the amount to
                            // collect.
                            IdFac.setOp2(1);
                            IdMov.setMonto_recibido(MONTO_RECIBIDO);
                            IdMov.setMonto_vuelto(MONTO_VUELTO);
                            IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                            IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                        }
                        // An advance account id from the dialog sets Op5 to 3 on the movement.
                        if (v.idCtacobrar != null && v.idCtacobrar.length() > 0) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                        IdMov.setIdCxP(v.idCtacobrar);// cuenta por cobrar Anticipos
                        System.err.println("Documento de referencia : " + v.doc_referencia);
                        IdMov.setRbo_ref(v.doc_referencia);
                    }
                    IdFac.setOp3(1);
                    if (v.op != 1) {
                        return;
                    }
                    // A credit save needs at least one installment; an empty schedule returns
                    // without saving.
                    if (ModelCreditos.getRowCount() > 0) {
                        IdC.setOp1(1);
                    }
                    if (ModelCreditos.getRowCount() == 0) {
                        return;
                    }
                } else {
                    IdFac.setOp4(2);
                    seleccionarFormularioC();
                    frmVisorFacMultiples v = new frmVisorFacMultiples(null, true, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    if (v.op == 1) {
                        IdFac.setOp2(1);
                        // The cash dialog returns its values in Datos: entry 2 to collect, 3
                        // change, 4 received, 5 to pay and 6 the advance account id.
                        MONTO_RECIBIDO = Double.parseDouble(v.Datos.get(4).toString());
                        MONTO_VUELTO = Double.parseDouble(v.Datos.get(3).toString());
                        IMPORTE_COBRAR = Double.parseDouble(v.Datos.get(2).toString());
                        MONTO_PAGAR = Double.parseDouble(v.Datos.get(5).toString());
                        IdMov.setMonto_recibido(MONTO_RECIBIDO);
                        IdMov.setMonto_vuelto(MONTO_VUELTO);
                        IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                        IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                        IdFac.setModelMov(v.ModelPag);
                        //se genera el movimiento de caja seguin las cuentas
                        if ((v.Datos.get(6) != null) && (v.Datos.get(6).toString().length() > 0)) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                        IdMov.setIdCxP(v.Datos.get(6).toString());//cuenta por cobrar Anticipos
                        System.err.println("----IdCuenta por cobara Anticipos" + v.Datos.get(6).toString().length());
                    }
                    if (v.op != 1) {
                        return;
                    }
                }
            } else {
                if (chkCredito.isSelected()) {
                    IdFac.setOp4(4);
                    seleccionarFormularioC();
                    // mostrar la forma administrativa de creditos
                    fecha = txtFecha.getDate();
                    double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                    frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    //resivir los datos
                    CuotasCreditos(v.ModelCreditos);
                    // Here the schedule and header are copied before the accept test, so they come
                    // from the dialog whether or not it was accepted; the amounts are used only
                    // when it was.
                    ObtenerCabCreditos(v.CabCreditos);
                    MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                    if (v.op == 1) {
                        System.err.println("RECIBIDO : " + MONTO_RECIBIDO + " VUELTO : " + MONTO_VUELTO + " COBRAR : " + IMPORTE_COBRAR + " PAGAR : " + MONTO_PAGAR);
                        if (MONTO_RECIBIDO > 0) {
                            IdFac.setOp2(1);
                            IdMov.setMonto_recibido(MONTO_RECIBIDO);
                            IdMov.setMonto_vuelto(MONTO_VUELTO);
                            IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                            IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                        }

                    }
                    IdFac.setOp3(1);
                    if (v.op != 1) {
                        return;
                    }
                    if (ModelCreditos.getRowCount() > 0) {
                        IdC.setOp1(1);
                    }
                    if (ModelCreditos.getRowCount() == 0) {
                        return;
                    }
                } else {
                    IdFac.setOp4(5);
                }
            }

            // datos para la tabla de cuentas por pagar
            IdC.setIdcuenta_xpagar("");
            // With installments, the receivable takes its values from CabCreditos and expires on
            // the date in column 1 of the last installment, with transaction 31 and type 05.
            // Without installments, only type 03 is set.
            DateTime fec_ing = new DateTime(txtFecha.getDate());//capturar fecha desde el formulario
            if (ModelCreditos.getRowCount() > 0) {
                IdC.setFecha_emision((new Timestamp(fec_ing.GetDate().getTime()).toString()));
                IdC.setCapital(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(0).toString())));
                IdC.setAmortizacion(Double.parseDouble(CabCreditos.get(1).toString()));
                IdC.setPeriodo_pagos(Integer.parseInt(CabCreditos.get(2).toString()));
                IdC.setTasa_interes(Double.parseDouble(CabCreditos.get(3).toString()));
                IdC.setIntervalo_cuotas(Integer.parseInt(CabCreditos.get(6).toString()));
                IdC.setMeses_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));
                IdC.setMonto_cuota(Double.parseDouble(CabCreditos.get(15).toString()));
                IdC.setImporte_mensual(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(14).toString())));
                IdC.setFecha_caducidad(ModelCreditos.getValueAt(ModelCreditos.getRowCount() - 1, 1).toString());
                IdC.setRecargo(0.00);
                IdC.setEstado("0");
                IdC.setIdprocredito(1);
                IdC.setIdformapago(CabCreditos.get(16).toString());
                IdC.setIdDivisa(Integer.parseInt(CabCreditos.get(23).toString()));
                IdC.setIdTipComprobante(CabCreditos.get(24).toString());
                System.err.println("Nro de comprobante : **** " + CabCreditos.get(26));
                IdC.setSerieComprobante(CabCreditos.get(25).toString());
                IdC.setNrocomprobante(CabCreditos.get(26).toString());
                IdC.setIdTipoMovimeinto("05");//idTipocuentaporcobrar....
                IdFac.setRetencion(0.00);
                IdC.setIdtransaccion("31");
                IdC.setGlosa("PAGO POR AMORTIZACION DE CREDITOS CUOTA CERO");
            } else {
                IdC.setIdTipoMovimeinto("03");
            }
            // guias de remision asociadas a la factura
            if (ExitenciaGuiarem(codigos)) {
                // Linked guides: the id list without its leading separator goes in as a condition,
                // and the guide list as an array.
                IdFac.setOp6(1);
                IdFac.setCondicion(codigos.substring(1, codigos.length()));
                IdFac.setIdGuiaArray(guias);
            }
            IdC.setIdpersonal(frmIngreso.idpersonal);
            IdC.setModelCreditos(ModelCreditos);
            IdFac.setGlosa(txtGlosa.getText());

            if (condi == 1) {
                LogFac.grabarFacturacion(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
            } else {
                LogFac.grabarFacturacionBasica(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
            }
            // getOpRet 1 means the save succeeded. The form is disabled so the same document is
            // not saved twice, and the returned id is previewed.
            if (IdFac.getOpRet() == 1) {
                Habilitar(false);
                System.err.println(IdFac.getIdMovretorno());
                ValidaImprecion(IdFac.getIdMovretorno());
            }
        } catch (Exception ex) {
            // Any exception, including failed number parsing of footer fields, is shown to the
            // user and logged.
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Save entry point. It commits the edit and drops empty lines, then requires a valid series
     * and number, at least one line, no zero quantity, valid header fields and complete series.
     * The address check then chooses between full and basic save.
     */
    private void Grabarfacturacion() {
        try {
            QuitarEdicion();
            QuitarItemT();
            if (ValidarSerie_nroComprobante()) {
                if (ModelDetalle.getRowCount() > 0) {
                    if (VerificarCantidadDetalle()) {
                        if (validarDatos() && ValidarSeiresProductos()) {
                            if (!ValidarExistenciaCliente()) {

                                Operaciones(1, operacion);

                            } else {
                                Operaciones(2, operacion);
                            }
                        }
                    } else {
                        JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados",
                                "Advertencia", JOptionPane.WARNING_MESSAGE);

                    }

                } else {
                    JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\n"
                            + "y asegurarse de que el importe de los productos no sean '0'.",
                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información",
                        JOptionPane.WARNING_MESSAGE);
                cmbSerie.requestFocus();
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills and shows the Jasper report for one document with a US English locale. The report
     * connection comes from ConexionReporte.Con, so the caller must open it first. The document is
     * queried twice: the ResultSet feeds the report, and the table only shows whether rows exist.
     * JasperViewer is built with exit-on-close false, so closing it leaves the application
     * running; tr decides whether it is shown.
     */
    private void VistaPreviaDetallado(final boolean tr, final String idFactracion) {
        try {
            Locale locale = new Locale("en", "US");

            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdMov = new IdMovimientosCaja();
            LogMov = new LogMovimientosCaja();
            LogC = new LogCreditos();
            IdC = new IdCreditos();
            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();

            // comillas duplicadas para que el id no altere la consulta
            IdFac.setCondicion(" where  idfacturacion='" + String.valueOf(idFactracion).replace("'", "''") + "' order by idfacturacion ");
            rsDat = LogFac.v_listar_cab_facturacion_motos_r(IdFac);

            System.err.println("Plantilla :" + Plantilla);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);

                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(this.getTitle());
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    


        /**
         * Opens the report connection, previews, then closes the connection; the filled report no
         * longer needs it.
         */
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
        /**
         * True when the credit request exists for that store.
         */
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
        /**
         * Counts the series rows for the product, trimmed and ignoring case, across every unit,
         * and accepts only an exact match with the quantity. Too many or too few show a message
         * and select the row. A fractional quantity such as 2.5 can never equal a whole count.
         */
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
        /**
         * Checks only products that need serial numbers, and stops at the first row whose series
         * count does not match.
         */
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
	/**
	 * Runs the header and series checks before the save path, which runs them again.
	 */
	private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
          if(validarDatos() && ValidarSeiresProductos())
              {
                 Grabarfacturacion(); 
              }
	}
	private void tblCabeceraKeyPressed(java.awt.event.KeyEvent evt) {
            Teclas(evt);
	
	}
        /**
         * F1 opens the client's sales list with the current client data and loads the chosen
         * document by id. Enter replaces the typed number with the next correlative.
         */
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
        /**
         * Loads a pre-sale order by number and series. An order flagged in column 19 is refused as
         * cancelled, and one flagged in column 20 as already having a cash movement. Otherwise it
         * sets the sale type, totals and order number, looks the client up by id, loads the order
         * lines and sets the salesperson.
         */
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
	this.getDetallepedidos(tblres.getValueAt(0, 0).toString(), true);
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
        /**
         * Opens the order list; when both series and number come back, they fill the reference
         * fields and the order is loaded.
         */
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
        /**
         * Uses the first IGV entry: operation 5 shows its rate and keeps its id, while every other
         * operation shows 0.00 with id 1. Lines already in the grid keep their IGV percent until
         * their next recalculation.
         */
        private void ListarIgv(){
		EIgv __EIgv;
		 __EIgv =LIgv.Impuestos().iterator().next();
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
        /**
         * Replaces the grid with the products of a credit request, one unit each, with the price
         * from result column 20 and the IGV type from column 10. For each product a series row
         * marked F is added, with default client ids when the request carries none. Prices are
         * recalculated after every row, in whatever mode op_det holds.
         */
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
        /**
         * Works like FiltrarCliente but reads the address listing, whose columns 14 and 15 hold
         * the name and document, and 17 and 18 the civil state and person type. With no match it
         * opens the client list.
         */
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
        /**
         * Opens the credit-request list. When a client and a request are chosen, it sets the
         * salesperson, loads that client's address and replaces the grid with the request's
         * products.
         */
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
	/**
	 * F1 loads a pre-sale order; F2 loads a credit request, after which focus moves to the last
	 * grid row.
	 */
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
	/**
	 * An operation change refreshes the IGV percent shown; existing lines are recomputed only on
	 * their next edit.
	 */
	private void cmbOperacionItemStateChanged(java.awt.event.ItemEvent evt) {
		ListarIgv();
	}
	private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {
		ListarIgv();
	}
	
	/**
	 * Prints the current document through ValidaImprecion.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		ValidaImprecion(nroMovimiento);
	}					
	/**
	 * Cancels the current document with op 1. When the result reports linked guides (getOp2 1),
	 * the user may confirm a second call with op 2, which cancels the guides too.
	 */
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
	

	/**
	 * Concatenated cell text of the grid taken after a load; Data_Detalle_compara is filled the
	 * same way at exit.
	 */
	private String Data_Detalle_buffer="";
	private String Data_Detalle_compara;
        private String NrosGuias;
        /**
         * Appends every cell's text, row by row; a null cell throws.
         */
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
        /**
         * Appends the text of each header text field and the selected item of each combo, in
         * component order.
         */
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
	
	/**
	 * Cancels only when the confirmation dialog returns OP_ACEPTA 1.
	 */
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

	/**
	 * Series "0000" cannot be numbered: the number is cleared and focus goes back to the series.
	 */
	private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {
		if(cboSeries.getSelectedItem().equals("0000")){
			this.cmbSerie.requestFocus();
			this.txtNroComprobante.setText("");
		}
		
	}

	/**
	 * For a loaded document, edited grid values with an unchanged header trigger a confirmation:
	 * declining closes the frame, accepting keeps it open. Every other case closes at once.
	 */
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



    /**
     * Fills the grid with the grouped lines of the pending guides. The id list, without its
     * leading separator, is passed in braces together with op_agrupa to AgruparGuias_det. IGV,
     * subtotal and total keep 8, 7 and 9 decimals rather than 2, and item ends as the last row's
     * item plus one.
     */
    private void getDetalleGuias(String Filtro, int op_agrupa) {
        idPed = new IdPedidos();
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        IdFac.setCondicion(Filtro.substring(1, Filtro.length()));

        IdFac.setAnulado("");
        IdFac.setAprobado("");

        ModelDetalle.setEditable(2);

        NrosGuias = Filtro.substring(1, Filtro.length());
        System.err.println("condicion : " + Filtro.substring(1, Filtro.length()));

        ArrayList params = new ArrayList();
        params.add("otrocursor");
        params.add("{" + Filtro.substring(1, Filtro.length()) + "}");
        params.add(op_agrupa);

        IdFac.setParams(params);
        ListTableModel tbl = LogFac.AgruparGuias_det(IdFac);

        System.err.println("---" + tbl.getRowCount());
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);

        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{"", tbl.getValueAt(i, 0).toString().trim(), tbl.getValueAt(i, 1),
                        tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), "0.0", "0.0",
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                        tbl.getValueAt(i, 11).toString(),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)), 0,
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 8)),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 7)),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 9)),
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 12).toString()), 2)), item,
                        tbl.getValueAt(i, 1), tbl.getValueAt(i, 9).toString().trim(), tbl.getValueAt(i, 10),
                        tbl.getValueAt(i, 11), "0", "0",
                        String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                        String.valueOf(tbl.getValueAt(i, 13).toString()),
                        String.valueOf(tbl.getValueAt(i, 14).toString()), "A"});
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }

    /**
     * Fills header and footer from the guide row, with its id quoted; nroMovimiento becomes the
     * document id linked to the guide.
     */
    private void GetCabeceraGuia(String NroGuia) {
        try {
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='" + textoLiteral(NroGuia) + "'");
            ResultSet res = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
            while (res.next()) {
                if (res.getRow() > 0) {
                    nroGuiarem = res.getString("idguiaremision");

                    TxtRucDni.setText(res.getString("nro_documento"));
                    TxtCliente.setText(res.getString("nombre"));
                    TxtCodCliente.setText(res.getString("nro_documento"));
                    TxtDireccliente.setText(res.getString("nro_documento"));
                    CargarUbigeo(res.getString("iddistrito"));
                    idCodgigo_cli = res.getObject("idcliente").toString();
                    idDirCliente = res.getObject("iddircliente").toString();
                    idRuta_cli = res.getObject("idruta").toString();
                    cboZona.setSelectedValue(res.getObject("idzona").toString());
                    cboRuta.setSelectedValue(res.getObject("idruta").toString());
                    cboFPago.setSelectedValue(res.getString("idformapago"));
                    cboMoneda.setSelectedValue(res.getInt("iddivisa"));
                    txtCodPersonal.setText(String.valueOf(res.getInt("idpersonal")));

                    txtImporteBruto.setText(Format.FormatMoney((res.getString("importe_bruto"))));
                    txtTotdscto.setText(Format.FormatMoney(res.getString("tot_dscto")));
                    txtSubTotal.setText(Format.FormatMoney(res.getString("subtotal")));
                    txtvaligv.setText(Format.FormatMoney(res.getString("igv")));
                    txtTotal.setText(Format.FormatMoney(res.getString("total")));

                    nroMovimiento = res.getString("idfacturacion");
                    System.out.println(nroMovimiento);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(frmGuiaRemisionVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same preview as the two-argument version, but for nroMovimiento and with a fixed window
     * title.
     */
    private void VistaPreviaDetallado(boolean tr) {
        try {
            String master = Plantilla;

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac  = new Date();
            format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("fecha", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();

            IdFac.setCondicion(" where  idfacturacion='" + textoLiteral(nroMovimiento) + "' order by idfacturacion ");
            rsDat = (LogFac.v_listar_cab_facturacion_motos_r(IdFac));
            if (master != null) {
                JasperReport masterReport = null;
                try {

                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);

                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Finds the active template for transaction 20, filtered by both type and series; unlike the
     * no-argument version, it does not fetch the next number.
     */
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + textoLiteral(comprobante) + "' and serie='" + textoLiteral(serie) + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
        } else {
            Plantilla = null;
            impresora = null;

        }

    }

    /**
     * Replaces ModelSeries with the series recorded on the given guides, each marked F; result
     * column 10 fills the item, list and price-type columns.
     */
    private void getSeriesGuias(String Filtro) {
        CabeceraSeries_Select();
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        ArrayList params = new ArrayList();
        params.add("otrocursor");
        params.add("{" + Filtro.substring(1, Filtro.length()) + "}");
        IdFac.setParams(params);

        tblSeriesGuia = LogFac.cur_getSeriesGuias(IdFac);
        for (int i = 0; i < tblSeriesGuia.getRowCount(); i++) {
            ModelSeries.addRow(new Object[]{tblSeriesGuia.getValueAt(i, 0).toString().trim(), tblSeriesGuia.getValueAt(i, 2).toString().trim(), tblSeriesGuia.getValueAt(i, 1).toString().trim(), "F", tblSeriesGuia.getValueAt(i, 10), tblSeriesGuia.getValueAt(i, 5).toString().trim(), tblSeriesGuia.getValueAt(i, 10), tblSeriesGuia.getValueAt(i, 10), tblSeriesGuia.getValueAt(i, 6), tblSeriesGuia.getValueAt(i, 11), tblSeriesGuia.getValueAt(i, 12), tblSeriesGuia.getValueAt(i, 13)});
        }
    }

    /**
     * Clears Plantilla first, so a series without a template shows the warning instead of reusing
     * the previous template. The report connection is open only around the preview.
     */
    private void ValidaImprecion(String idfactu) {
        try {
            Plantilla = null;
            String tipcomp = cboComprobante.getSelectedValue().toString();
            String serie = cboSeries.getSelectedItem().toString();
            getConfiguracionPlantilla(tipcomp, serie);
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactu);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Loads the chosen pending guides in order: header, grouped lines, guide codes, guide list and
     * finally their series, which replace whatever ModelSeries held.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        frmGuiaspendientesFact v = new frmGuiaspendientesFact(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.codigos != null && v.codigos.length() > 0) {
            GetCabeceraGuia(v.IdCodGuia);
            getDetalleGuias(v.codigos, v.op_agrupa);
            codigos = v.NroGuias;

            ObtenerNroGuias(v.dat);
            getSeriesGuias(v.codigos);

        }

    }

    /**
     * Appends every guide; earlier loads stay in the list until a reset.
     */
    private void ObtenerNroGuias(ArrayList dat) {
        for (int i = 0; i < dat.size(); i++) 
        {
            guias.add(dat.get(i));
        }
        System.err.println("Cantidad de Guias " + guias.size());
    }

    /**
     * True when the document nroMovimiento exists in storage.
     */
    private boolean ValidaFacturacion() {
        boolean res = false;
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("where idfacturacion='" + textoLiteral(nroMovimiento) + "'");
        tblFactura = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFactura.getRowCount() > 0) {
            res = (true);
        }
        return res;
    }

    private void mnuCuotasActionPerformed(java.awt.event.ActionEvent evt) {
        seleccionarFormularioC();
    }

    private void cmbOperacionKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {

        ValidaImprecion(nroMovimiento);

    }

    /**
     * Opens the series editor for the selected line of a stored document, passing the document id,
     * the product, columns 17 and 16, and mode 1.
     */
    private void btnVerSeriesActionPerformed(java.awt.event.ActionEvent evt) {

        if (ModelDetalle.getRowCount() > 0) {
            if (tblGridDetalle.getSelectedRowCount() > 0) {
                if (ValidaFacturacion()) {

                    int row = tblGridDetalle.getSelectedRow();

                    ArrayList data = new ArrayList();

                    data.add(nroMovimiento);//idfacturacion
                    data.add(ModelDetalle.getValueAt(row, 1));//idproducto
                    data.add(ModelDetalle.getValueAt(row, 17));//idCod detalle
                    data.add(ModelDetalle.getValueAt(row, 16));//Cantidad
                    data.add(1);//Modo Busqueda
                    /* idfacturacion,idproducto,idcod_detfac */
                    frmEditaSunart v = new frmEditaSunart(null, true, data);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);


                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun comprobante Editado", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro\npara realizar este proceso", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar", "Alerta", JOptionPane.WARNING_MESSAGE);
        }

    }

    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void cmbFPagoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * A double click reloads the payment combo and, through its chain, the sale-type, operation
     * and cashbox combos.
     */
    private void jLabel8MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            LLenarworker_foraPago();
        }

    }

    /**
     * Copies the salesperson id and name chosen in the modal list.
     */
    private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);

    }

    /**
     * Looks the salesperson up on a worker thread. done runs on the event thread and shows the
     * name, or opens the list when the id is unknown.
     */
    private void ListarVendedor(final String idpersona) {

        SwingWorker worker = new SwingWorker() {

            private ListTableModel tblPers;

            @Override
            protected ListTableModel doInBackground() throws Exception {

                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + textoLiteral(idpersona) + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.v_listar_personal_ventas(idpersonal);


                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    txtNompersonal.setText(tblPers.getValueAt(0, 1).toString());
                } else {
                    SeccionarVendedor();
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal; D'ORO becomes D''ORO.
     * null stays null, which then concatenates as the text null.
     */
    private static String textoLiteral(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Copies the id and name from the store list, whose data must hold both entries.
     */
    private void SeccionarTienda() {
        frmListarTiendas v = new frmListarTiendas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdTienda.setText(v.data.get(0).toString());
        txtNomTienda.setText(v.data.get(1).toString());
    }



   
    /**
     * Store lookup on a worker thread, with the picker as the fallback when the id is unknown.
     */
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
               // The typed id is single-quoted by doubling any quote.
               idTien.setCondicion(" WHERE idtienda= '"+String.valueOf(idtienda).replace("'", "''")+"' order by idTienda");
               idTien.setOp(1);
               tblTienda=LogTien.ListTiendas(idTien);
               return tblTienda;
        
          }
              
          @Override
            protected void done() {//runs on the event dispatch thread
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
    
    
    
    /**
     * F1 opens the salesperson list; Enter looks up the typed id, or opens the list when the field
     * is blank.
     */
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

    /**
     * Enter and the arrow keys 38, 37 and 40 reload the template, since arrows change the
     * selection.
     */
    private void cmbTipCompKeyPressed(KeyEvent evt) {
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

    /**
     * Enter on the series combo fetches the next number.
     */
    private void cmbSerieKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            Gencod();
        }
    }

    private void cmbSerieActionPerformed(ActionEvent evt) {
    }

    /**
     * State 1 is ItemEvent.SELECTED; ignoring the DESELECTED event keeps one change from fetching
     * the number twice.
     */
    private void cmbSerieItemStateChanged(ItemEvent evt) {
      if (evt.getStateChange() == 1) {
            Gencod();
        }
    }

        /**
         * Every edit of the credit days field recomputes the due date.
         */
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
        
        txt.getDocument().addDocumentListener(documentListener);
    }
    
    
    /**
     * Insert and remove events trigger the recomputation; attribute changes do not.
     */
    private void printItAmortiza(DocumentEvent documentEvent)
    {    
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)){
        }else if (type.equals(DocumentEvent.EventType.INSERT)){
            txtChanged_fechaCreditos();
        }else if (type.equals(DocumentEvent.EventType.REMOVE)){
            txtChanged_fechaCreditos();
        }
    }
 
    /**
     * For numeric text, computes today plus the given days. Adding to DAY_OF_WEEK moves whole
     * days, like DAY_OF_MONTH, so 30 gives the date thirty days ahead. The result is only printed.
     */
    private void txtChanged_fechaCreditos(){
        
        if (clsUtilidades.isNumber(txtDiasCredito.getText()))
        {
        
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String[] dataTemp = hoy.split("/");
        
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1])-1, Integer.parseInt(dataTemp[0]));
        c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtDiasCredito.getText()) );
      
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String cadenaFecha = formato.format(c.getTime());
        
        System.out.println("Fecha : " + cadenaFecha);
        
        }
    
    }
    
    /**
     * The focus owner must have a numeric name, or parseInt throws; only the command "arriba"
     * prints anything.
     */
    @Override
    public void actionPerformed(ActionEvent e) { 

   Component foco=getFocusOwner();
   String nombre=foco.getName();
   int indice=Integer.parseInt(nombre);
   
    String accion = e.getActionCommand();  
    if (accion.equals("arriba")) {
        System.out.print("indice del control  : "+indice +" nombre del foco del control : "+nombre );
    }  
    
    
}


/**
 * Returns the component before the focus owner in its focus cycle root's traversal policy, or the
 * policy's default component when none comes before it.
 */
private Component findPrevFocus() {
    Component c =  KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    Container root = c.getFocusCycleRootAncestor();
    FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
    Component prevFocus = policy.getComponentBefore(root, c);
            if (prevFocus == null) prevFocus = policy.getDefaultComponent(root);
            
            return prevFocus;
 
    }
    
    
    // Mueve el foco entre los controles con Enter y las flechas
    private void Teclas(KeyEvent evt) {

        // Moves focus by key. Enter or Down goes forward through the text fields, and Enter or
        // Right through the combos, where Down changes the selection. Up and Left go back.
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
            // After the payment form, focus goes to the credit box when credit is ticked,
            // otherwise to the salesperson.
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
        
        // Enter or Right on the operation combo enters the grid when every row has a code: an
        // empty grid gets its first blank line with the code cell editing; otherwise the last row
        // is selected.
        if (evt.getSource() == cmbOperacion) {
               if(IsImpituIdProd()){
                    if (ModelDetalle.getRowCount() == 0) 
                        {

                       AgregandoLineas();

                       tblGridDetalle.requestFocus();
                        
                            tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, -1, false, false);
                            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    
                        } else {
                           
                            tblGridDetalle.requestFocus();
                              
                            tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 0 , false, false);
                      
                        }
               }
                  
               }
        }
        

        // Up steps back through the same chain.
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
        
         // Left steps back from the combos and a few fields.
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

    /**
     * Lists the document types this user may use for process 2, then the series for the selected
     * type and the combo chain.
     */
    private void CargarComprobante() {
        cboComprobante = new ComboBoxModel();
        List<EUsuarioDocumento> search = UtilsClass.Filter(LUsuarioDocumento.Documentos(), new Predicate<EUsuarioDocumento>() { 
                    @Override
                       public boolean CompareObject(EUsuarioDocumento o) {
                    boolean returnValue = false;
                    returnValue = o.getId_proceso() == 2 && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
                    return returnValue;
                }
            });

        for (EUsuarioDocumento eDocumento : search) {

        cboComprobante.Add(eDocumento.getId_comprobante(), eDocumento.getComprobante());
          }
                cmbTipComp.setModel(cboComprobante);
                CargarSeries();
               Llenarworker_moneda();
       }
       
     /**
      * Alternative loader: queries five document types on a worker thread, then on the event
      * thread installs them with BVT selected and starts the currency chain.
      */
     private void LLenarTipComprobante()   {
    SwingWorker worker = new SwingWorker() {
        @Override
        protected ComboBoxDataModel doInBackground() throws Exception {
        idTipComp = new IdTipoComprobante();
        logTipComp = new LogTipoComprobante();
        idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
        idTipComp.setOp(1);
        tblTipCom = logTipComp.ListarComprobantes(idTipComp); 
        return cboTipComp;
        }
        
       @Override
       protected void done() {
               try {
                   LComprobante.CboComprobante();
                   cboTipComp = new ComboBoxDataModel(); 
                   cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                   logTipComp.closeConnection();
                   cmbTipComp.setModel(cboTipComp);
                   cboTipComp.setSelectedItem("BVT");
                   try{
                   finalize();   
                    }catch(Throwable ex){
                   Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                  }
          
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
    * Each loader installs its combo model and calls the next: currency, payment form, sale type,
    * operation, cashbox, then Config. Starting from any one of them reloads the rest.
    */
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
        /**
         * Lists the cashboxes of the current company and starts a background configuration reload.
         */
        private void llenarCaja() {
          cboCaja= new ComboBoxModel();
          List<ECaja> search = UtilsClass.Filter(LCaja.Caja(), new Predicate<ECaja>() {

         @Override
        public boolean CompareObject(ECaja o) {
        boolean returnValue = false;
        System.err.println("Empresa : "+o.getId_empresa()+" : "+Integer.valueOf(format.getIdEmpresa()));
        returnValue =o.getId_empresa().equalsIgnoreCase(format.getIdEmpresa()) ;
        return returnValue;
        }
        });
        for (ECaja eDocumento : search) 
        {
           cboCaja.Add(eDocumento.getId_cajabanco(), eDocumento.getCaja());
        }
                cmbCaja.setModel(cboCaja);
                Config();
                
     }
     
     /**
      * Writes the message to a fixed file, replacing its content on each call, and closes the
      * writer even on error.
      */
     private void Escribir(Object mensaje) {
    FileWriter fichero = null;
    PrintWriter pw = null;
    try
    {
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
  /**
   * Lists the process 2 series for the selected type, user and store, and selects the default; the
   * type combo must have a selection.
   */
  private void CargarSeries() {       
        cboSeries = new ComboBoxModel();
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
                    @Override
                    public boolean CompareObject(ESeriesUsuario o) {
                    boolean returnValue = false;
                    returnValue = o.getId_proceso() == 2 && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim()) &&  o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim()) && o.getId_tienda().equalsIgnoreCase(format.getIdTienda());
                    return returnValue;
                    }
                });
        
        for (ESeriesUsuario eDocumento : search) {
        cboSeries.Add(eDocumento.getSerie(), eDocumento.getSerie());  
        }
        cmbSerie.setModel(cboSeries);
        cboSeries.setSelectedItem(DefaultSerie());
     
    }
  
    // Devuelve la última serie predeterminada del usuario para el comprobante seleccionado
    private String DefaultSerie()
    {
     // Its filter checks type, default flag and user but not store, so the returned series may be
     // missing from the combo; an empty string means there is none.
     String serie="";
     List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
       @Override
            public boolean CompareObject(ESeriesUsuario o) {
            boolean returnValue = false;
            returnValue = o.getId_proceso() == 2 && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim()) && o.isPredeterminado()&& o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
            return returnValue;
        }
     });
      for (ESeriesUsuario eDocumento : search) {
      serie = eDocumento.getSerie();
        }
     return serie;
    }
}
