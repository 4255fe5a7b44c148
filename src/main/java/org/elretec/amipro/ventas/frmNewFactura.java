package org.elretec.amipro.ventas;

import Lib.Utils.DocumenText.EnteroLargo;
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
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layerlogic.configuracion.LogAlmacen;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.elretec.amipro.almacen.frmSelecSerieDetallado;
import org.elretec.amipro.listados.frmListadoAlmacen;
import utils.MessageBox;
import javax.swing.JCheckBox;
import javax.swing.table.TableCellEditor;
import Lib.Utils.DocumenText.Real;
import java.awt.event.FocusAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultCellEditor;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.JOptionMessage;
import java.util.Date;
import javax.swing.ImageIcon;
import org.elretec.amipro.listados.frmListadoSolicitudCredito;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import org.elretec.amipro.almacen.frmGuiaRemisionVentas;
import Lib.Utils.Date.DateTime;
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
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import org.elretec.amipro.almacen.frmGuiaspendientesFact;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.tramites.frmEditaSunart;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.sistema.LogSucursal;
import org.elretec.amipro.listados.frmListado;
import amipro.layeridentidad.servicios.IdServicios;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layerlogic.servicios.LogServicios;
import amipro.layerlogic.sistema.LogTienda;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.listados.frmListarTiendas;

/**
 * Modal dialog that holds all form state in instance fields; nearly every method reads or writes
 * these shared fields instead of passing values, so the order in which handlers run decides what
 * they see.
 */
public class frmNewFactura extends JDialog {

    /**
     * The Grabar button: the table listener enables it on every row insert, Habilitar and
     * setEnabledDat switch it with the rest of the form, and previodata disables it for records
     * that were already printed or invoiced.
     */
    private JButton btnAceptar;
    /**
     * Document-type combo whose model is cboTipComp; its item, action and key handlers reload the
     * print template, the series and the next correlative through getConfiguracionPlantilla.
     */
    private JComboBox cmbTipComp;
    /**
     * Scroll pane created in initComponents; the constructors put tblGridDetalle into it because
     * the grid is built after initComponents returns.
     */
    private JScrollPane jScrollPaneDet;
    /**
     * Header panel: cargaInicial adds the Teclas key listener to each of its direct children, and
     * the buffer and compare methods concatenate the text of its text fields and combos.
     */
    private JPanel tblCabecera;
    /**
     * Seller code, preset from the logged-in user and overwritten by the seller picker, loaded
     * orders, credit requests and service orders; Operaciones saves it as idpersonal.
     */
    private JTextField txtCodPersonal;
    /**
     * Credit days: a document listener reacts to every insert and removal, and Operaciones parses
     * the text as an int when the credit box is checked.
     */
    private JTextField txtDiasCredito;
    /**
     * Invoice date, set to today in cargaInicial; Operaciones converts it to a Timestamp string
     * for the movement date and the credit issue date.
     */
    private JXDatePicker txtFecha;

    // Editcion y Formatos//
    private JTextField txtNroComprobante;
    /**
     * Document series, filled from the login's series or from the series configuration and shown
     * padded to four characters when it loses focus.
     */
    private JTextField txtSerie;

    /**
     * Shared clsUtilidades helper; amounts shown in fields go through FormatMoney, and
     * QuitarFormatNumer is applied before parsing text back to a double.
     */
    private clsUtilidades Format = new clsUtilidades();

    /**
     * *************TipoComprobante***************
     */
    private IdTipoComprobante idTipComp;
    /**
     * Logic object and loaded rows for document types; tblTipCom is filled in a background thread
     * and turned into the cboTipComp combo model on the event thread.
     */
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;

    /**
     * ***************Tipo de Venta**************
     */
    private IdTipoVenta idtipvent;
    /**
     * Sale-type lookup: the worker loads tabletipvent, and cboTipVenta holds the selection that
     * Operaciones parses as an int and HabilitarEstadoCredito inspects as text.
     */
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private ComboBoxDataModel cboTipVenta;

    /**
     * *************Personal Vendedor*************
     */
    private IdPersonal idpersonal;
    /**
     * Seller lookup objects, recreated on every ListarVendedor call.
     */
    private LogPersonal logpersonal;

    /**
     * **************Forma de Pago****************
     */
    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    /**
     * Currency lookup; cboMoneda's selected value becomes the invoice divisa id.
     */
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;

    /**
     * Payment-form lookup; LLenarworker_foraPago fills cboFPago from tblFPago.
     */
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;

    /**
     * ************ZONA DE CLIENTES****************
     */
    private LogZona objZona;
    private LogRuta objRuta;
    private IdRuta IdRut;
    private ListTableModel Ruta;
    private ComboBoxDataModel cboRuta;
    private IdZona IdZna;
    private ListTableModel Zona;
    private ComboBoxDataModel cboZona;

    /**
     * 0 until the first InicializarValores call has loaded the exchange rate, system date and
     * turno; it then becomes 1, which also lets the operation-type combo events reload the IGV.
     */
    private int op_carga_inicial = 0;
    /**
     * Next item number for a new grid row; InicializarValores resets it to 1, AgregandoLineas and
     * AgragarDetalleCompra bump it, and the loaders set it from the last loaded item.
     */
    private int item;
    /**
     * Detail mode: with 1 QuitarItem removes the row and the discount branch may append a new
     * line; with 2 QuitarItem marks the row's st column with I. It is also passed to Operaciones
     * as the save operation code.
     */
    private int operacion;
    /**
     * Address id of the chosen customer, saved as iddircliente and used by
     * ValidarExistenciaCliente.
     */
    private String idDirCliente;
    /**
     * "-1" after a reset; the value "1" stops the total and discount branches from recalculating
     * and makes the discount editor read-only.
     */
    private String facturado;
    private ListTableModel tblAl;
    /**
     * Default warehouse id: the first warehouse listed for the user, or "10" when the user has
     * none; SeleccionarAlmacen also overwrites it with the chosen warehouse.
     */
    private String idAlmpred;
    /**
     * Exchange-rate lookup; ListarTipoCambio fills the label, fechaTipocambio and codTipC from the
     * first returned row.
     */
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;

    private String fechaTipocambio;

    // Variables-* TABLA DE DETALLE
    private RXTable tblGridDetalle;
    /**
     * Grid model with 28 columns defined in cabeceraDetalle; the COLUMNA_ and COLUM_ constants
     * name its indexes, and many methods use the same indexes as bare numbers (1 code, 7 quantity,
     * 9 price, 13 total).
     */
    private ModelClass ModelDetalle;
    /**
     * Column indexes of ModelDetalle; their order has to match the addColumn calls in
     * cabeceraDetalle and the Object arrays every row loader builds.
     */
    private static final int COLUMNA_INDEX = 0,
            COLUMNA_CODIGO = 1,
            COLUMNA_ALM = 2,
            COLUMNA_DESC = 3,
            COLUM_UND = 4,
            COLUMNA_UBICA = 5,
            COLUMNA_STOCK = 6,
            COLUMNA_CANTIDAD = 7,
            COLUMNA_LISTA = 8,
            COLUMNA_PRECIO = 9,
            COLUMNA_PORCENT_DSCTO = 10,
            COLUMNA_VAL_IGV = 11,
            COLUMNA_SUBTOTAL = 12,
            COLUMNA_TOTAL = 13,
            COLUMNA_PORCENT_IGV = 14,
            COLUMNA_ITEM = 15,
            COLUM_IDALMACEN = 16,
            COLUM_IDUNIMED = 17,
            COLUM_IDTIPOPRECIO = 18,
            COLUM_IDLISTAPRECIOS = 19,
            COLUM_PUNTOS = 20,
            COLUM_IMPORTE_BRUTO = 21,
            COLUM_CANTIDAD_EDITA = 22,
            COLUM_CONTROLA_STOCK = 23,
            COLUMNA_COSTO_ALMACEN = 24,
            COLUMNA_ESTADO = 25,
            COLUMNA_VAL_UNIDAD = 26,
            COLUMNA_VAL_MIN = 27;
    /**
     * IdPedidos instance used for rounding (redondear) and for line calculations; it is recreated
     * before most uses.
     */
    private IdPedidos idPed;

    //Agregando Producto
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    /**
     * Kind of the last grid edit, set by the cell editors: 1 for code, price or quantity, 3 for
     * total, 4 for the IGV cell, 5 after a row is removed; CalcularPrecios and the table listener
     * branch on it.
     */
    private int op_det = 0;
    /**
     * Price-search objects used by CargarPrecio; tblPrecios holds the last price query, shared
     * with getPrecios.
     */
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;

    /**
     * *************DATA CLIENTES*******************
     */
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    /**
     * Customer status text handed to the series dialogs as entry 7 of their data array.
     */
    private String estado_civil;
    private String tipo_persona;
    // ====clase logicas-identidad///
    private IdCliente idcliente;

    private LogCliente logcliente;

    /**
     * Values passed to frmCorrelativos: document type, transaction "20", series and number.
     */
    private Vector DatCorel;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;

    //Variables Impresion Comprobantes
    private ListTableModel tblPlantilla;
    /**
     * Series state, set to 0 whenever a template row is found.
     */
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;

    /**
     * Invoice identity and logic objects used when reading invoices; Logfac and LogFac are two
     * separate fields with separate instances.
     */
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;

    /**
     * Every cash movement, loaded without a filter by NextBackData so previodata can step through
     * it by index.
     */
    private ListTableModel tblNexBack;
    /**
     * Id of the invoice currently shown; CabeceraFacturacion, previodata and GetCabeceraGuia set
     * it, and AnularVenta, ValidaFacturacion and Operaciones read it.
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
    /**
     * The whole system-configuration table loaded by Config; ListaPreciosPred searches it for flag
     * 18 to choose the default price list.
     */
    public ListTableModel tlbConf;
    private ListTableModel tblCaja;
    /**
     * Cash-box combo model; its selected value is parsed as the idcaja that Operaciones saves.
     */
    private ComboBoxDataModel cboCaja;
    /**
     * First cash-box row's code, turno and cashier user, kept after the cash-box combo loads.
     */
    private String codCaja;
    private String idTurno;
    private String idUserCaja;
    private String fechaSistema;
    /**
     * Set to 1 by seleccionarFormularioC whenever the payment data list is built.
     */
    public int tipo_opera;
    /**
     * 1 for a new invoice and 2 after an existing one was loaded; the Grabar handler saves only
     * while it is 1.
     */
    int var_op;

    private IdTurno idT;
    private LogTurno logT;
    private ListTableModel tblTurno;
    private ComboBoxDataModel cboTurno;

    private ListTableModel tblres;

    /**
     * Reference to the imported order, built as series, a dash and the order id.
     */
    private String nro_pedido;
    /**
     * Order or credit state: copied from a loaded order, then set to "1" or "0" from the credit
     * box by seleccionarFormularioC.
     */
    private String Std_pedido;
    private ListTableModel tflFiltradoCliente;
    private ListTableModel tblFact;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;
    /**
     * IGV id saved with the invoice: the latest IGV row's id under operation type 5, otherwise 1.
     */
    private Integer codIgv;
    /**
     * "1" when the loaded invoice is locked, which makes the code, warehouse, price, quantity and
     * total editors read-only and skips recalculation; "-1" when editable; "" after a reset.
     */
    private String imp_fac = "";
    /**
     * Guide lookup objects used by GetCabeceraGuia and ExitenciaGuiarem.
     */
    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
    /**
     * Header values in a fixed order handed to the payment dialogs; seleccionarFormularioC appends
     * to it, so it must be a fresh list first (Operaciones creates one).
     */
    ArrayList Datos;
    private IdDetalle IdDet;

    /**
     * Credit record sent to the logic layer; Operaciones fills it from CabCreditos and
     * ModelCreditos.
     */
    private IdCreditos IdC;
    private String codTipC;
    /**
     * Result of the last inc_serie query in ValidarProductoManegaSeries.
     */
    private ListTableModel tblValidaProd;
    /**
     * Set to 1 by GetConfigSeries when configuration flag 3 is active; no code here sets it back
     * to 0.
     */
    private int flag_series;
    /**
     * Amounts returned by the payment dialogs: received, change, amount to collect and amount to
     * pay; the first three go into the cash movement.
     */
    private double MONTO_RECIBIDO;
    private double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    private double MONTO_PAGAR;
    /**
     * Series chosen for the detail lines (12 columns, see CabeceraSeries_Select); replaced with a
     * new empty model on every reset and before each series load.
     */
    public static ModelClass ModelSeries;
    /**
     * Credit instalments (9 columns, see CabeceraModelCreditos); Operaciones saves credit data
     * only when it has rows.
     */
    public static ModelClass ModelCreditos;

    /**
     * Created at the start of each Operaciones run.
     */
    private IdCreditos idCtsc;
    /**
     * Id of the last guide whose header was loaded.
     */
    private String nroGuiarem;

    /**
     * Cash-movement logic object, recreated for each report preview.
     */
    private LogMovimientosCaja LogMov;

    /**
     * Result set of the invoice print view, wrapped in a JRResultSetDataSource to fill the report.
     */
    private ResultSet rsDat;

    private JasperPrint jasperPrint;

    /**
     * Set to 1 by GetConfigCtrlStocks when configuration flag 12 is active.
     */
    private int flag_ctrl_stocks;
    private String orden;
    /**
     * Products of a credit request, loaded by AgregarDetalleSolicitud.
     */
    private ListTableModel tblProdC;
    private ListTableModel tblSolic;
    private ListTableModel tblFactura;
    /**
     * Series rows returned for the selected guides.
     */
    private ListTableModel tblSeriesGuia;
    private ListTableModel tblModelPagos;
    private IdDetalleBusq IdB;
    private LogDetalleBusq LogB;
    double val_min;
    double val_unidad;

    private LogCreditos LogC;
    /**
     * Concatenated header text taken after an invoice loads (Data_buffer) and a second snapshot
     * for comparison (Data_compara); both reset to "" for a new invoice.
     */
    private String Data_buffer;
    private String Data_compara;

    /**
     * Operation-type combo model (types 2, 3 and 5); CalcularPrecios and ListarIgv branch on its
     * selected value.
     */
    ComboBoxDataModel cboOperCompra;
    /**
     * Guide id list without its leading separator, kept by getDetalleGuias.
     */
    private String NrosGuias;
    /**
     * Guide ids from frmGuiaspendientesFact with a leading separator that every user removes with
     * substring(1).
     */
    private String codigos = "";
    /**
     * The first 27 values returned by the credit dialog, filled by ObtenerCabCreditos and read by
     * index in Operaciones.
     */
    private ArrayList CabCreditos;
    /**
     * Service data set only by the three-argument constructor; when codfil_servicios is non-null,
     * CargaIncial loads the service header and detail.
     */
    private String codfil_servicios;
    private int op_serv;
    private String id_codServicio;
    private String id_TiendaServicio;

    /**
     * Builds a dialog opened from the menu. initComponents has to run first because the table
     * setup and the serie and seller fields use the widgets it creates.
     */
    public frmNewFactura(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Grid whose editable columns are every column except description, location, stock, IGV
        // value, subtotal and item.
        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column != COLUMNA_DESC && column != COLUMNA_DESC && column != COLUMNA_STOCK
                        && column != COLUMNA_VAL_IGV && column != COLUMNA_SUBTOTAL && column != COLUMNA_ITEM
                        && column != COLUMNA_UBICA) {
                    return true;
                }
                return false;
            }
        };
        // Starts with the series the login stored; getConfiguracionPlantilla may replace it once
        // the document types load.
        txtSerie.setText(frmIngreso.nro_serie_doc);
        tblGridDetalle.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Selecting the whole cell text when editing starts lets a typed value replace the old
        // one.
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        txtCodPersonal.setText(frmIngreso.idpersonal);
        cmbTipComp.requestFocus();
        // Inicializacion only schedules cargaInicial for the event thread, while
        // LLenarTipComprobante starts the combo chain that ends in CargaIncial, so both run after
        // the constructor returns.
        Inicializacion();
        LLenarTipComprobante();
    }

    /**
     * Builds a dialog for invoicing a service order; data must hold at least five entries, and
     * entry 2 must be an integer text or Integer.valueOf throws NumberFormatException.
     */
    public frmNewFactura(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column != COLUMNA_DESC && column != COLUMNA_DESC && column != COLUMNA_STOCK
                        && column != COLUMNA_VAL_IGV && column != COLUMNA_SUBTOTAL && column != COLUMNA_ITEM
                        && column != COLUMNA_UBICA) {
                    return true;
                }
                return false;
            }
        };
        txtSerie.setText(frmIngreso.nro_serie_doc);
        tblGridDetalle.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        txtCodPersonal.setText(frmIngreso.idpersonal);
        cmbTipComp.requestFocus();
        // data: index 1 = service branch code, 2 = service option, 3 = service code, 4 = service store
        codfil_servicios = data.get(1).toString();
        op_serv = Integer.valueOf(data.get(2).toString());
        id_codServicio = data.get(3).toString();
        id_TiendaServicio = data.get(4).toString();
        // The combo chain is started before Inicializacion here, the reverse of the menu
        // constructor; both only queue work for later.
        LLenarTipComprobante();
        Inicializacion();
    }

    // Runs the initial load and applies the renderers when done, on the event thread
    private void Inicializacion() {
        // doInBackground does no work, so done runs on the event thread soon after the dialog is
        // built.
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                return true;
            }

            @Override
            protected void done() {
                // cargaInicial has to come first: it creates the model columns that RendererPrefs
                // finds by name when it installs the cell editors.
                cargaInicial();
                RendererPrefs();
            }
        };
        worker.execute();
    }

    /**
     * One-time setup on the event thread: the form starts disabled and is enabled later by
     * CargaIncial.
     */
    private void cargaInicial() {
        Habilitar(false);
        // Creates and installs the detail model; the totals listener below is attached to this
        // model, so a later model replacement would not be observed.
        cabeceraDetalle();
        Format.EnterGrid(tblGridDetalle);
        CalcularTotales_tableChang();
        setJTexFieldChanged_diasCreditos(txtDiasCredito);
        FortmatosJtextField();
        // Every direct child of the header panel gets arrow and Enter navigation through Teclas.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // Dates are shown as day, month and four-digit year.
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        // Starts with an empty series model so IngresarSeries and the validations can count rows
        // from the first edit.
        CabeceraSeries_Select();
    }

    // Number and series fields: unpadded while editing, left-padded with zeros on focus loss
    private void FortmatosJtextField() {
        // The EnteroLargo(7) document controls what can be typed into the number field.
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    // On focus the zero padding is removed so the number can be edited, e.g.
                    // "0000125" becomes "125"; text that is not an integer makes parseInt throw.
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // On focus loss the text is left-padded to seven characters, so "125" becomes
                // "0000125" and an empty field becomes seven zeros.
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo);
            }
        });
        txtSerie.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    // Same as the number field: "0001" shows as "1" while editing.
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                // The series is padded to four characters, so "1" becomes "0001" and an empty
                // field becomes "0000", which ValidarSerie_nroComprobante then rejects.
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo);
            }
        });
    }

    /**
     * True only when the code cell of the selected row holds null; an empty string counts as a
     * code.
     */
    private boolean isNullCodProd() {
        boolean res = false;
        Object cod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
        if (cod == null) {
            res = true;
        }
        return res;
    }

    /**
     * Recomputes amounts after cell edits. Only UPDATE events are examined column by column, each
     * branch reads the edited row from the event, and an INSERT enables the Grabar button.
     */
    private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    // A typed code that is not empty and does not match any product by id or bar
                    // code opens the product search dialog to fill the row.
                    if (column == COLUMNA_CODIGO) {
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                        if (!model.getValueAt(row, COLUMNA_CODIGO).toString().equals("") && model.getValueAt(row, COLUMNA_CODIGO) != null) {
                            System.out.println("-----produd------");
                            if ((!codProd.equals("") || codProd != null) && !ValidacionProductos(codProd)) {
                                AgregarDatosLista(row);
                            }
                        }
                    }
                    // When the chosen warehouse does not stock this product and unit, and the
                    // product exists, the warehouse picker is opened; the stock column is
                    // refreshed for the row in every case.
                    if (column == COLUMNA_ALM) {
                        if (!ValidaAlmacen(row)) {
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                            if (ValidacionProductos(codProd) && !isNullCodProd()) {
                                SeleccionarAlmacen();
                            }
                        }
                        // The warehouse cell must hold an integer text, otherwise Integer.valueOf
                        // throws.
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        getStokAlmacen(row, cod_al);
                    }
                    // Quantity edits: a blank cell becomes 0.0, and the checks run only for a
                    // positive quantity entered through the price, code or quantity editors
                    // (op_det 1).
                    if (column == COLUMNA_CANTIDAD) {
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, COLUMNA_CANTIDAD).toString();
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, COLUMNA_CANTIDAD);
                            val_cantid_string = "0.0";
                        }
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0.0 && op_det == 1) {
                            // val_min and val_unidad are hidden columns filled from the unit data;
                            // they may carry money formatting, so it is removed before parsing.
                            double val_minimo = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_VAL_MIN).toString()));
                            double val_unidad_m = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_VAL_UNIDAD).toString()));
                            System.err.println("Val minimo :" + val_minimo / val_unidad_m + "  :cantidad pedida :"
                                    + val_cant / val_unidad_m + "***  :" + val_cant / val_minimo);
                            // The minimum in the row's unit is val_min divided by val_unidad; e.g.
                            // val_min 12 with val_unidad 6 requires at least 2.
                            if (val_cant >= val_minimo / val_unidad_m) {
                                // The stock of the row's warehouse, in base units, is divided by
                                // the unit value before it is compared; e.g. stock 18 with unit 6
                                // allows quantities up to 3.
                                if (val_cant <= stock(row, cod_al) / val_unidad_m) {
                                    // A locked invoice (imp_fac "1") skips price recalculation,
                                    // series entry and stock refresh.
                                    if (!imp_fac.equals("1")) {
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }
                                } else if (!imp_fac.equals("1")) {
                                    // Over stock: with stock control configured the quantity is
                                    // reset to "0.00", which fires this branch again with quantity
                                    // 0; without it the sale goes ahead.
                                    if (GetConfigCtrlStocks()) {
                                        JOptionPane.showMessageDialog(null, "Stock Insuficiente",
                                                "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
                                        model.setValueAt("0.00", row, COLUMNA_CANTIDAD);
                                    } else {
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }
                                }
                            } else {
                                // The message shows the requested quantity converted back to base
                                // units by multiplying by val_unidad.
                                JOptionPane.showMessageDialog(rootPane,
                                        "Cantidad es menor que la unidad minima\nCantidad : " + (val_cant * val_unidad_m)
                                        + "\n" + "Unidad Minima :" + val_minimo, "Error", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                    // Price edits recompute all lines, but only when the price editor set op_det
                    // to 1 and the quantity is positive.
                    if (column == COLUMNA_PRECIO && op_det == 1) {
                        String val_precio_string = null;
                        val_precio_string = model.getValueAt(row, COLUMNA_PRECIO).toString();
                        if (clsUtilidades.isBlank(val_precio_string)) {
                            model.setValueAt(0.0, row, COLUMNA_PRECIO);
                            val_precio_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0.0) {
                            System.out.println("cantidaddddd  " + val_cant);
                            if (!imp_fac.equals("1")) {
                                CalcularPrecios();
                            }
                        }
                    }
                    // Leaving the item column ends editing and moves to the code cell of the last
                    // row.
                    if (column == COLUMNA_ITEM) {
                        QuitarEdicion();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, COLUMNA_CODIGO, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
                    }
                    // Total edits with op_det 3 make CalcularPrecios derive the price from the
                    // total instead of the other way round.
                    if (column == COLUMNA_TOTAL && op_det == 3) {
                        String val_total_string = null;
                        val_total_string = model.getValueAt(row, COLUMNA_TOTAL).toString();
                        if (clsUtilidades.isBlank(val_total_string)) {
                            model.setValueAt(0.0, row, COLUMNA_TOTAL);
                            val_total_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0.0) {
                            System.out.println("TOTAL");
                            if (!facturado.equals("1")) {
                                CalcularPrecios();
                            }
                        }
                    }
                    // Discount edits refresh the totals unless the invoice is marked facturado
                    // "1"; in add mode, when every row has a code and this row has a positive
                    // quantity, a new blank line is appended.
                    if (column == COLUMNA_PORCENT_DSCTO) {
                        if (!facturado.equals("1")) {
                            calcularTotales();
                        }
                        if (operacion == 1) {
                            IsImpituIdProd();
                            if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString())
                                    && IsImpituIdProd()) {
                                double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                                if (val_cant > 0.0) {
                                    AgregandoLineas();
                                }
                            }
                        }
                    }
                    // An edit reaching the IGV cell with op_det 4 on a zero-quantity row moves the
                    // column selection back to the code column.
                    if (column == COLUMNA_VAL_IGV) {
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        if (val_cant == 0.0 && op_det == 4) {
                            tblGridDetalle.setColumnSelectionInterval(COLUMNA_CODIGO, COLUMNA_CODIGO);
                        }
                    }
                    // The Lista cell holds a price-list number from 1 to 5 and must be an integer
                    // text.
                    if (column == COLUMNA_LISTA) {
                        int lista = Integer.valueOf(model.getValueAt(row, COLUMNA_LISTA).toString());
                        getPrecios(lista);
                    }
                }
                // Any row insert enables Grabar.
                if (e.getType() == TableModelEvent.INSERT) {
                    btnAceptar.setEnabled(true);
                } else if (e.getType() == TableModelEvent.DELETE && model.getRowCount() <= 0) {
                }
            }
        });
    }


   //**************************FLAG SERIES *************************//
    //*********************Objeto idBusqueda ****************//


    private javax.swing.JTextField TxtCodCliente;
    /**
     * Customer code field; its key handler searches customers by document number and its double
     * click opens the customer list.
     */
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    /**
     * Credit flag; HabilitarEstadoCredito sets it from the sale type, and Operaciones chooses the
     * credit dialog when it is checked.
     */
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;

    /**
     * Opens the warehouse list filtered by the selected row's product code and unit; a chosen
     * warehouse becomes the default warehouse and is written to the Alm column, which fires the
     * table listener's warehouse branch again.
     */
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


    /**
     * Doubles single quotes so the value stays inside a quoted SQL literal, e.g. a'b becomes a''b;
     * a null value throws NullPointerException.
     */
    private static String sqlText(String valor){
        return valor.replace("'", "''");
    }

    /**
     * True when at least one product matches the trimmed upper-case code as its id or matches it
     * as a bar code; a query failure is logged and gives false.
     */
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
                // getRow is positive for every row read by next, so any returned row makes the
                // result true.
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

    /**
     * True when configuration flag 3 is active; it then selects which series dialog IngresarSeries
     * opens.
     */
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

    /**
     * For products that carry series, opens a series dialog while fewer series are recorded than
     * units ordered. Series in ModelSeries are counted for the row's code and unit, quantities are
     * summed over all grid rows with that code and unit, and a dialog opens only if one more
     * series fits; e.g. 3 units with 2 series opens it, with 3 series it reports that all were
     * entered.
     */
    private void IngresarSeries()
    {
         try {
            String Mensaje="";
            int row =tblGridDetalle.getSelectedRow();
            // Data array for the series dialogs: code, description, total quantity, item, unit,
            // price type, price list, customer status, a fixed "8" and the warehouse.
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
            // ValidarProductoManegaSeries returns false for products that do carry series, so this
            // block runs only for them.
            if (!ValidarProductoManegaSeries(Cod_prod)) {
             //validar la cantidad del producto
             double cant = 0;
             double cantidad = 0;
            String dato= ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim();//codigo producto
            String unimed= ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString().trim();//unimedida
                for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                    if (ModelSeries.getValueAt(i, 1).equals(dato) && ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)) {
                        cant++;
                    }
                }
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    if (String.valueOf(ModelDetalle.getValueAt(i, COLUMNA_CODIGO)).trim().equals(dato)
                            && String.valueOf(ModelDetalle.getValueAt(i, COLUM_IDUNIMED)).trim().equalsIgnoreCase(unimed)) {
                        cantidad = cantidad + Double.valueOf(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString());
                    }
                }
                Datos[2] = String.valueOf(cantidad);
                if (cant + 1 <= cantidad) {
                    // Without flag 3 the plain series dialog opens; with it a customer code is
                    // required before the detailed series selector opens.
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


    /**
     * True when configuration flag 12 is active; the quantity branch then refuses quantities above
     * stock instead of allowing them.
     */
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

    /**
     * Available stock of the row's product in the given warehouse, taken from column 2 of the
     * first stock row; 0 when the product has no stock row there.
     */
    private double stock(int row,int idalm){
        double val_stokc=0;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen="+idalm+" and idproducto='"+sqlText(String.valueOf(ModelDetalle.getValueAt(row, 1)))+"'");
        ListTableModel tbl = logProd.listarStock(idProd);
        if(tbl.getRowCount()>0){
            // The quantity cell is parsed here too, so it must hold a number.
            double Stock_Cant = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
            double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            val_stokc=Stock_dis;
            System.out.println("Stok Disponible---- :"+val_stokc);

        }
        return val_stokc ;
    }

    /**
     * True when an active warehouse with this id lists the row's product code and unit; a blank
     * Alm cell shows a message and returns false without querying.
     */
    private boolean ValidaAlmacen(int row){
        boolean res=false;
            IdAlmacen idAlm = new IdAlmacen();
            LogAlmacen logAml = new LogAlmacen();

         if(clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, COLUMNA_ALM).toString())){
            idAlm.setCondicion(" WHERE  estado= '1'   "
                + "and idalmacen='"+sqlText(ModelDetalle.getValueAt(row, COLUMNA_ALM).toString().trim())+"'"
                + " and upper(trim(idproducto)) ='"+sqlText(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim().toUpperCase())+"'"
                + " and idunimed='"+sqlText(ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString())+"'"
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
        // Sets the selected row's price from the chosen list. Lists 1 to 5 read price columns 14
        // to 18 of the first active price row for the product and unit, rounded to two decimals
        // into the Precio column; e.g. list 3 takes column 16. Any other number reports the list
        // as inactive, and no price row leaves the price unchanged.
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

    /**
     * Creates the 28-column model in the order the index constants expect, installs it in the grid
     * and hides the internal columns.
     */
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
        // Widths are set only for the first 17 columns; the hidden ones are collapsed afterwards.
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
           // Hides 15 columns, leaving 13 visible: the marker, code, warehouse, description, unit,
           // stock, quantity, list, price, discount, total, IGV percent and item.
           clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{17, 5,18,19,26,27,16,20,21,22,23,11,12,24,25});
    }

    /**
     * Resets the header, grid and per-invoice state for a new invoice, then starts the default
     * warehouse to cash box to branch to ubigeo loading chain.
     */
    private void InicializarValores() {
      txtSerie.requestFocus();
      // Series and credit models are replaced with empty ones, and the grid rows are removed
      // before the header and totals text is cleared.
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
      // Starts a chain of workers: default warehouse, then cash box, then branch, whose ubigeo
      // fills the zone and route combos.
      getAlmPredeterminado();

       // Exchange rate, system date and turno are loaded only on the first reset; the flag then
       // turns 1, so the IGV branch below also runs on that first call.
       if (op_carga_inicial==0){
           ListarTipoCambio();
           ObtenerfechaSistema();
           llenarTurno();
           op_carga_inicial=1;
       }

        if (op_carga_inicial==1){
            ListarIgv();
        }

       // Needs the sale-type combo model, which the combo chain loads before Config calls
       // CargaIncial.
       HabilitarEstadoCredito();
        cmbTipComp.requestFocus();
        txtCodPersonal.setText(frmIngreso.idpersonal);
        txtSerie.setText(frmIngreso.nro_serie_doc);
    }

    /**
     * Enables credit entry only when the selected sale-type text, up to the first "->", is exactly
     * CREDITO in any case; e.g. "credito" matches, while "VENTA CREDITO" does not, because
     * matches() tests the whole text.
     */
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
            // Clearing the days field fires its document listener, which then finds non-numeric
            // text and does nothing.
            txtDiasCredito.setText("");
            }
       }

    /**
     * Empties the grid by removing row 0 as many times as there were rows when the method started.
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
     * New static instalment model for the credit dialog; Capital, Intereses and Dias are marked
     * editable.
     */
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
    /**
     * New static series model; the column numbers commented below are the indexes IngresarSeries,
     * ValidaSeriesCantidad and the series loaders use.
     */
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

    /**
     * 1 when configuration flag 1 is active, otherwise 0; the cash-box loaders use it to decide
     * whether the cash-box combo stays disabled.
     */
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

     /**
      * Switches the text fields of the header, totals and detail panels through
      * clsUtilidades.Habilitartxt, plus the date picker and the add, remove and save buttons.
      */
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

    /**
     * Same switch as Habilitar but through clsUtilidades.Habilitar; used when a loaded invoice is
     * locked or unlocked.
     */
    private void setEnabledDat(boolean std) {
     clsUtilidades.Habilitar(tblCabecera, std);
     clsUtilidades.Habilitar(pnlTotales, std);
     clsUtilidades.Habilitar(pnlDetalle, std);  
     
     txtFecha.setEnabled(std);

     btnAgregar.setEnabled(std);
     btnQuitar.setEnabled(std);
     btnAceptar.setEnabled(std);
   
        }

    /**
     * Resets and enables the form on the event thread; called at the end of the combo chain and by
     * the Nuevo button.
     */
    private void CargaIncial() {

        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                return true;
            }

            @Override
                protected void done(){
               InicializarValores();
               Habilitar(true);
               setEnabledDat(true);
               // A fresh list for the payment dialog data; Operaciones replaces it again before
               // each save.
               Datos = new ArrayList();
                // only a dialog built for a service order loads it (from the menu there is none)
                if (codfil_servicios != null) getServicios(codfil_servicios);
            }
            };
            worker.execute();
     }


    /// <summary>
    /// TABLAS
    /// </summary>


    /// <summary>
    /// CONTROLES
    /// </summary>
    private JTextField TxtCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    /**
     * Operation-type combo; its events reload the IGV after the first load, and Enter on it adds
     * the first grid line.
     */
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbTurno;
    private JComboBox cmbZona;
    private JTextField txtIdTienda;
    private JTextField txtIdUbigeo;
    private JTextField txtNompersonal;
    private JTextField txtNrodocRef;
    /**
     * Read-only IGV percentage set by ListarIgv; Operaciones parses it directly, and
     * CalcularPrecios copies it into lines under operation type 5.
     */
    private JTextField txtPorcentigv;
    private JTextField txtSerieRef;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtvaligv;

    /**
     * Checks the header in a fixed order and stops at the first failure with its warning:
     * customer, document for totals of 750 or more, series, currency, number, total, seller,
     * subtotal, IGV and sale type; e.g. a total of "1,200.00" parses to 1200 and requires the RUC
     * or DNI.
     */
    private boolean validarDatos() {
        boolean res;
        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el el cliente", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(TxtRucDni) && Double.valueOf(Format.QuitarFormatNumer(txtTotal.getText())) >= 750) {
            res = false;
            JOptionPane.showMessageDialog(this, "Es obligatorio poner el DNI a partir de \n 750.00  soles", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el Nro de Serie", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbMoneda)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de moneda", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese correctamente el nro de comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtTotal)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe total no puede esta vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "selecione el vendedor", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtSubTotal)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Importe del sub total no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtvaligv)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe del Igv no puede estar vacio", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbTVenta)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de Venta", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }
        return res;
    }

    /**
     * True only when series and number are both present and neither is numerically zero, so "0000"
     * fails; focus goes to the field at fault, and non-digit text makes parseInt throw.
     */
    private boolean ValidarSerie_nroComprobante() {
        boolean res = false;
        if (clsUtilidades.isNotBlank(txtSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                txtSerie.requestFocus();
            } else if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                res = false;
                txtNroComprobante.requestFocus();
            } else {
                res = true;
            }
        } else {
            txtSerie.requestFocus();
            res = false;
        }
        return res;
    }

    /**
     * VERIFICA QUE NINGUNA LINEA DEL DETALLE TENGA CANTIDAD CERO
     */
    private boolean VerificarCantidadDetalle() {
        // Stops at the first row whose quantity is 0 and selects that quantity cell.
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
     * True when an address row matches the current address, route and customer ids;
     * Grabarfacturacion picks the save call from this result.
     */
    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion("where iddircliente ='" + textoLiteral(idDirCliente) + "' and idruta ='" + textoLiteral(idRuta_cli) + "' and idcliente ='" + textoLiteral(idCodgigo_cli) + "'");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Like sqlText, but String.valueOf turns null into the text "null" instead of throwing.
     */
    private static String textoLiteral(String valor) {
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Returns false when the product has inc_serie '1', meaning it carries series, and true when
     * it does not; the code is first written out through Format.Escribir.
     */
    private boolean ValidarProductoManegaSeries(String Codigo) {
        boolean res;
        idProd = new IdProducto();
        logProd = new LogProducto();
        Format.Escribir("Coidgo del producto en si manega series el producto : " + Codigo, "_series");
        //// verfica si el prodcuto manega series
        idProd.setCondicion("where Upper(trim(idproducto))='" + Codigo.trim().toUpperCase().replace("'", "''") + "'  and inc_serie='1' order by idproducto");
        tblValidaProd = logProd.ListProductos(idProd);
        if (tblValidaProd.getRowCount() > 0) {
            res = false; // manega series
        } else {
            res = true; //no maneaga series
        }
        return res;
    }

    /**
     * True only when the number of series recorded for the product equals the quantity; the match
     * ignores case, surrounding spaces and the unit. e.g. quantity 2 with 3 series reports too
     * many, with 1 too few, and both select the row.
     */
    private boolean ValidaSeriesCantidad(double cant, String Prod, int row) {
        boolean res = false;
        double cant_series = 0;
        System.err.println("Ingresando : " + ModelSeries.getRowCount());
        for (int i = 0; i < ModelSeries.getRowCount(); i++) {
            System.err.println("Codigo: " + Prod + "  Cantidad " + cant);
            if (ModelSeries.getValueAt(i, 1).toString().trim().equalsIgnoreCase(Prod.trim())) {
                System.err.println("Condicional ");
                cant_series = cant_series + 1;
            }
        }
        //indicamos la condicion
        if (cant_series > cant) {
            res = false;
            JOptionPane.showMessageDialog(this, "Las Series Ingresadas son mayor a la cantidad Seleccionda", "Aviso", JOptionPane.ERROR_MESSAGE);
            tblGridDetalle.requestFocus();
            tblGridDetalle.changeSelection(row, 0, false, false);
        } else if (cant_series < cant) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se ha ingresado todas las Series del producto\nindicadas en el detalle", "Aviso", JOptionPane.ERROR_MESSAGE);
            tblGridDetalle.requestFocus();
            tblGridDetalle.changeSelection(row, 0, false, false);
        } else if (cant_series == cant) {
            res = true;
        }
        return res;
    }

    /**
     * Checks each series-carrying line against its series count, stopping at the first mismatch
     * and selecting that row; lines without series always pass.
     */
    private boolean ValidarSeiresProductos() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String codigo = ModelDetalle.getValueAt(i, 1).toString().trim();
            double cantidad = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 7).toString()));

            if (ValidarProductoManegaSeries(codigo)) {

            } else {
                ///// como si lo maneja tenemos que poner en automaico
                if (ValidaSeriesCantidad(cantidad, codigo, i)) {

                } else {
                    res = false;
                    tblGridDetalle.requestFocus();
                    tblGridDetalle.changeSelection(i, 0, false, false);
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Keyboard focus order of the header: Enter or Down moves forward through the text fields,
     * Enter or Right through the combos, Up and Left step back; a key can match more than one
     * block, e.g. Enter.
     */
    private void Teclas(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }

            if (evt.getSource() == txtSerie) {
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

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == cmbMoneda) {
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
            // From payment form the next field depends on credit: the credit box when checked,
            // otherwise the seller code.
            if (chkCredito.isSelected() == true) {
                if (evt.getSource() == cmbFPago) {
                    chkCredito.requestFocus();
                }
            } else {
                if (evt.getSource() == cmbFPago) {
                    txtCodPersonal.requestFocus();
                }
            }

            // Enter on the operation type jumps into the grid only when no row has an empty code;
            // an empty grid first gets a blank line whose code cell starts editing.
            if (evt.getSource() == cmbOperacion) {
                if (IsImpituIdProd() == true) {
                    if (ModelDetalle.getRowCount() == 0) {
                        AgregandoLineas();
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        //buscar el evento para que se quede editando                      
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    } else {
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                }
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_UP) {

            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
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

    /**
     * True when no grid row has an empty code, including when the grid is empty.
     */
    private boolean IsImpituIdProd() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, 1).toString().equals("")) {
                System.out.println("codigosss . " + ModelDetalle.getValueAt(i, 1));
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Opens the product search and fills the given row only when the first ten returned entries
     * are all non-null.
     */
    private void AgregarDatosLista(int row) {
        frmDetalleBusqueda busqueda = new frmDetalleBusqueda(null, true);
        idPed = new IdPedidos();
        busqueda.pack();
        busqueda.setLocationRelativeTo(this);
        busqueda.setVisible(true);
        boolean res = true;
        if (busqueda.getDatos() != null) {
            for (int i = 0; i < 10; i++) {
                if (busqueda.getDatos()[i] == null) {
                    res = false;
                    break;
                }
            }
            if (res) {
                System.err.println("precio : " + busqueda.getDatos()[2]);
                ModelDetalle.setValueAt(busqueda.getDatos()[0].trim(), row, 1);//codigosap
                ModelDetalle.setValueAt(busqueda.getDatos()[6].trim(), row, 3);//umedida
                ModelDetalle.setValueAt(busqueda.getDatos()[1].trim(), row, 4);//Nombre
                ModelDetalle.setValueAt(busqueda.getDatos()[4].trim(), row, 8);//codigo breve 
                ModelDetalle.setValueAt(idPed.redondear(Double.parseDouble(busqueda.getDatos()[2]), 2), row, 9);//valprecio               
                ModelDetalle.setValueAt(busqueda.getDatos()[3].trim(), row, 17);//Categoria                
                ModelDetalle.setValueAt(busqueda.getDatos()[5].trim(), row, 18);//Marca
                ModelDetalle.setValueAt(busqueda.getDatos()[7].trim(), row, 23);//codigo tributo
                ModelDetalle.setValueAt(busqueda.getDatos()[4].trim(), row, 19);//codigo
                /// Precio A
                ModelDetalle.setValueAt(Format.FormatMoney(busqueda.getDatos()[9].trim()), row, 14);
                ModelDetalle.setValueAt(busqueda.getDatos()[10].trim(), row, 24);//operbonificacion
                //// descuento Unitario
                ModelDetalle.setValueAt(Format.FormatMoney(busqueda.getDatos()[18].trim()), row, 26);
                ModelDetalle.setValueAt(busqueda.getDatos()[19].trim(), row, 27);//operacion descuento
            }
        }
    }

    private void AgregandoLineas() {
        // Appends a blank line with warehouse "1", zero amounts, state "A" and the current item
        // number; the insert event enables Grabar.
        ModelDetalle.addRow(new Object[]{false, "", "1", "", "", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0", "0", "0", "0.0", item, "1", "", "", "", "0", "0", "0", "0.0", "0.0", "A", "", ""});
        item++;
        // Leaves the new line selected on its code column so typing starts there.
        tblGridDetalle.setColumnSelectionInterval(1, 1);//PARA QUE NOS SITE DIRECTAMENTE EN LA COLUMNAS
        int rowToSelect = tblGridDetalle.getRowCount() - 1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
    }

    /**
     * Commits a pending cell edit so the model holds the typed value; stopCellEditing fires an
     * UPDATE that runs the table listener.
     */
    private void QuitarEdicion() {
        if (tblGridDetalle.getRowCount() > 0 && tblGridDetalle.isEditing()) {
            TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
            cellEditor.stopCellEditing();
        }
    }

    /**
     * Removes the selected line after confirmation: in mode 1 it is deleted, in mode 2 its st
     * column is set to I. op_det 5 matches neither formula in CalcularPrecios, so only the totals
     * are recomputed.
     */
    private void QuitarItem() {
        this.QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this,
                "Está de quitar la linea del detalle.\n¿Desea continuar?",
                "Confirmación requerida",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                if (operacion == 1) {
                    //ELIMINAR DE LA TABLA
                    ModelDetalle.getValueAt(selectedRow, 1).toString();
                    ModelDetalle.removeRow(selectedRow);
                } else if (operacion == 2) {
                    //AGREGAR VALOR ELIMINADO
                    tblGridDetalle.setValueAt("I", tblGridDetalle.getSelectedRow(), 25);
                }
            }
        }
        op_det = 5;
        CalcularPrecios(); // actualizamos los precios restando las catidades
        ModelDetalle.fireTableDataChanged();
    }

    /**
     * Recomputes every line: blank quantity, price, discount or total cells become 0.0, then
     * op_det 1 derives total, subtotal, IGV and gross from quantity and price, op_det 3 derives
     * the price from the edited total, and other values leave the lines as they are. The totals
     * fields are refreshed in every case.
     */
    private void CalcularPrecios() {
        tblGridDetalle.getSelectedRow();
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
            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 9);
                PrecioString = "0.0";
            }
            if (porcenDscto.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 10);
                porcenDscto = "0.0";
            }

            ValueTotal = ModelDetalle.getValueAt(i, 13).toString();//valor total de cada producto
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 13);
                ValueTotal = "0.0";
            }
            /// Calcular precio
            idPed = new IdPedidos();
            // The operation id comes from the row of tblOperCompra at the combo's index, so the
            // combo and the table must stay in the same order.
            int idOperacion = Integer.valueOf(tblOperCompra.getValueAt(cmbOperacion.getSelectedIndex(), 0).toString());
            if (op_det == 1) {//REALIZAR EL CALCULO BASADO EN LA PREGUNTA
                // Operation type 3 forces the line IGV percentage to 0, and type 5 copies the
                // header percentage; other types keep the line's own value.
                if (idOperacion == 3) {
                    ModelDetalle.setValueAt(0, i, 14);// el porcentaje de igv sea 0
                }
                if (idOperacion == 5) {
                    ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);// el porcentaje de igv del formulario
                }
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));//cantidad
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, 9).toString())); // precio
                // The line total is set from quantity, price and IGV percent, then fed back as the
                // total from which subtotal, IGV and gross amount are derived.
                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);

                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);//Precio Unitario
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);//Igv Unitario
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);//Total

            }
            if (op_det == 3) {
                if (idOperacion == 3) {
                    ModelDetalle.setValueAt(0, i, 14);// el porcentaje de igv sea 0                    
                }
                if (idOperacion == 5) {
                    ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);// el porcentaje de igv del formulario
                }
                //// primero recuperamos el porcentaje de igv de la
                //// colimna
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                //// como hemos cambiado solo el valor total ahora necesitamos
                //// que se cambie el precio primero
                //// enviamos el valor total

                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())));
                //// obtenemos el precio de la formula del el valor total
                /// dividido entre la cantidad
                //// cambiamos el valor de precio.
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 9);
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);//Precio Unitario
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);//Igv Unitario   
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);//Total
            }

        }
        calcularTotales();
    }


    /**
     * Sums subtotal, IGV, total, gross amount and the discount column over rows with a non-null
     * code, rounds each to two decimals and shows them formatted; e.g. line totals 59.00 and 41.00
     * show 100.00.
     */
    private void calcularTotales() {
        double valor_subtotal = 0;
        double val_igv = 0;
        double val_total = 0;
        double val_bruto = 0;
        double val_dcsto = 0;

        mdlCalcula:
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, 1) == null) {
                continue mdlCalcula;
            } else {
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
     * Installs the grid's keyboard behaviour and per-column cell editors; the editors set op_det
     * and imp_fac-based read-only state before an edit reaches the model.
     */
    private void RendererPrefs() {

        tblGridDetalle.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                // Enter and the arrow keys put the newly selected cell straight into editing.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT
                        || e.getKeyCode() == KeyEvent.VK_UP
                        || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) {
                    // Column 11 is the hidden IGV value; reaching it scrolls to the last row.
                    if (tblGridDetalle.getSelectedColumn() == 11) {
                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                    }
                }

            }

            @Override
            public void keyPressed(KeyEvent evt) {
                // Delete removes the selected line after confirmation.
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();

                }
            }
        });



        for (int i = 0; i < tblGridDetalle.getColumnCount(); i++) {
            String colName = tblGridDetalle.getColumnName(i);
            System.out.println(colName);
            // Warehouse editor: one click starts editing, a double click opens the warehouse list
            // filtered by the row's code and unit and puts the choice in the editor text.
            if (colName.equals("Alm")) {
                final JTextField txt = new JTextField();
                final DefaultCellEditor edit = new DefaultCellEditor(txt);
                edit.setClickCountToStart(1);
                txt.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent e) {

                        if (e.getClickCount() == 2) {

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
                                txt.setText(idAlm);
                            }

                        }
                    }
                });
                txt.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        // A locked invoice makes the warehouse editor read-only.
                        if (imp_fac.equals("1")) {
                            txt.setEditable(false);
                        } else {
                            txt.setEditable(true);
                        }

                        System.out.println("Se Iso clik en Incluido");
                    }
                });


                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(edit);
            }
            // Unit editor: a double click opens the unit list for the row and writes the chosen
            // unit's data to hidden columns 17, 19, 18, 26 and 27, which include val_unidad and
            // val_min used by the quantity checks.
            if (colName.equals("Und")) {

                JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent e) {

                        if (e.getClickCount() == 2) {
                            final String[] Dat = new String[8];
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

                final DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellUnd);
            }

            // Code editor: any typing or deletion sets op_det to 1 through printIt.
            if (colName.equalsIgnoreCase("Codigo")) {

                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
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
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }
            // Price editor limited by a Real(14, 2) document; focusing it sets op_det to 1.
            if (colName.equalsIgnoreCase("Precio")) {
                final JTextField txtInc = new JTextField();
                txtInc.setDocument(new Real(14, 2));
                final DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);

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
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellInc);
            }
            // Quantity editor (column 7): focus and typing set op_det to 1, which the quantity
            // branch requires before checking minimums and stock.
            if (i == 7) {
                final JTextField txtValVenta = new JTextField();
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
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

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);
            }
            // IGV value editor: focusing it sets op_det 4 and moves the selection to the code
            // column of the last row; losing focus does the same and shows a message.
            if (i == 11) {
                JTextField txtValIgv = new JTextField();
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

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);
            }
            // Total editor: focus and typing set op_det 3 so the total branch back-calculates the
            // price.
            if (i == 13) {
                final JTextField txtValTotal = new JTextField();
                final DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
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

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValTotal);
            }
            /*===============================KILOS==============================================*/
            if (i == 6) {
                JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);
            }

            // Discount editor, read-only when the invoice is marked facturado "1".
            if (i == 10) {
                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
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
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }

            // Plain text editor for the price-list number, started with one click.
            if (i == 8) {
                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }

        }
    }

    /**
     * Records which editor produced a text insert or removal by copying its code into op_det;
     * attribute change events are ignored.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!(type.equals(DocumentEvent.EventType.CHANGE))) {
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
     * Fills the selected row's description and code from products where the column named by Filtro
     * equals the value, then loads its prices; Filtro is placed in the SQL unchanged, so it has to
     * be a column name.
     */
    private void BuscarData(String Condicion, String Filtro) {
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            /*================LLENANDO EL RESULTSET==================*/
            // single quotes are doubled so the value stays inside the SQL literal
            idProd.setCondicion(" WHERE " + Filtro + " = '" + String.valueOf(Condicion).replace("'", "''") + "' order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                if (rsProd.getRow() > 0) {
                    int row = tblGridDetalle.getSelectedRow();
                    ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 3);
                    ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                    CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);

                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Copies unit, list, price type, price, unit text and code from the price rows: a single row
     * is used directly, while with several rows each row whose column 7 is true is copied, so the
     * last such row wins.
     */
    private void CargarPrecio(String Filtro2, String Condicion2, int row) {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        // single quotes are doubled so the value stays inside the SQL literal
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + String.valueOf(Condicion2).replace("'", "''") + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);
        /*=================SI HAY SOLO UN PRECIO=======================*/
        if (tblPrecios.getRowCount() == 1) {
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 17);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 19);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 18);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 9);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 4);
            // The code goes to the selected row, while the other cells above use the row argument.
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);

        } else if (tblPrecios.getRowCount() > 1) {
            /* ================ SI HAY MAS DE UN PRECIO=============== */
            for (int i = 0; i < tblPrecios.getRowCount(); i++) {
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {

                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 17);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 19);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 18);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 9);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 4);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1);
                }
            }

        }
    }

    /**
     * Cancels the current invoice with op 1; when the logic layer reports linked guides through
     * op2, it asks for confirmation and retries with op 2 to cancel the invoice and its guides
     * together.
     */
    private void AnularVenta() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        IdFac.setIdfacturacion(nroMovimiento);
        IdFac.setOp(1);
        IdFac.setEstado("S");
        IdFac.setFecha_mov("");
        String Msg = LogFac.AnularVenta(IdFac);
        if (IdFac.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "La venta ha sido anulada", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE);
        } else {
            if (IdFac.getOp2() == 1) {
                JOptionMessage msj;
                msj = new JOptionMessage(null, "La Venta Tiene Guias de Remison"
                        + " <br/> desea Eliminar la venta" + "<br/>Confirmación Requerida ?",
                        "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                // OP_ACEPTA is 1 when the user confirmed the dialog.
                if (msj.OP_ACEPTA == 1) {
                    IdFac = new IdFacturacion();
                    LogFac = new LogFacturacion();
                    IdFac.setOp(2);
                    IdFac.setIdfacturacion(nroMovimiento);
                    IdFac.setEstado("S");
                    IdFac.setFecha_mov("");
                    Msg = LogFac.AnularVenta(IdFac);
                    if (IdFac.getOpRet() == 1) {
                        JOptionPane.showMessageDialog(this, "La venta y Guias de remision han sido Anuladas",
                                "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE);

                    } else {
                        MessageBox.Show(Msg, Msg);
                    }
                }
            } else {
                MessageBox.Show(Msg, Msg);
            }
        }
    }

    private JTextField txtImporteBruto;
    private JTextField txtTotdscto;

    //Objetos del Modelo de presentacion  
    private javax.swing.JTextField txtLineaCredito;
     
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
    /**
     * Asks the series logic for the next correlative of transaction 20, the selected document
     * type, the typed series and the login store, and writes it into the number field.
     */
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
    /**
     * Opens the order viewer; when both series and order number come back, they fill the reference
     * fields and the order is imported.
     */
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
    /**
     * Imports an order by id and series: a row with column 19 equal to "1" is rejected as
     * cancelled, one with column 20 equal to "1" as already having a cash movement; otherwise the
     * header, customer, detail and seller are copied.
     */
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
    /**
     * Finds a customer with a WHERE condition built from Condicion; the first match fills the name
     * and document, then its addresses decide the rest: none clears the customer, exactly one
     * fills address, route, zone, ubigeo and credit line, and several open the customer list.
     */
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
            // A customer without any address cannot be invoiced, so every customer field and id is
            // cleared and focus returns to the code.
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
                // With several addresses the ids are cleared and the list dialog lets the user
                // pick one.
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
    /**
     * Opens the customer list and reads its static getDataInf array; the fields are filled only
     * when entries 0 to 4 are non-null, and entries up to 13 are read after that.
     */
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
    /**
     * Shows the first active credit line of the customer, when one exists.
     */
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
    /**
     * Replaces the grid with an invoice's detail rows, rounding the amounts to two decimals; the
     * loop leaves item one above the last loaded item, e.g. 5 after a last item of 4.
     */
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
    
    /**
     * Position in tblNexBack shown by previodata, clamped to the table bounds before use.
     */
    int index = 0;
    /**
     * Opens the credit-request list and, when a customer and request come back, loads the seller,
     * the customer by id, route and address, and the request's products.
     */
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
    /**
     * Loads a credit request's products, one unit each, and for every product adds a series row
     * marked F with the request's customer ids; when columns 17 and 18 are both null the ids
     * default to "0", "0" and route "0001". Lines are recomputed as each row is added.
     */
    private void AgregarDetalleSolicitud(String  idSolicitud,String  idtienda) 
    {
        IdFac= new IdFacturacion();
        LogFac= new LogFacturacion();
        idPed= new IdPedidos();
        IdFac.setCondicion(" where idsolicitud_credito='"+idSolicitud+"' and idtienda='"+idtienda+"'");
        tblProdC=LogFac.v_listar_productos_solicitud_credito(IdFac);
        CabeceraSeries_Select();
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
    /**
     * Like FiltrarCliente but reads one address row directly; no match opens the customer list.
     */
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
     
    /**
     * Set when AgragarDetalleCompra added a row, so the caller fills the default warehouse and
     * stock for it and clears the flag.
     */
    boolean estaBus=false;    
    /**
     * Selected price list, 1 by default; ListaPreciosPred sets it from configuration flag 18 or to
     * 0 when that flag is off.
     */
    int valueLista=1; 
    /**
     * Date taken from a loaded record's column 38, or the invoice date before the credit dialog
     * opens.
     */
    private Date fecha; 
    /**
     * Shows the stock left after this line in base units: available stock minus quantity times
     * val_unidad; e.g. 100 available, quantity 2 and unit value 12 shows 76.
     */
    private void getStokAlmacen(int row, int idalm) 
    {
        idProd= new IdProducto();
        logProd= new LogProducto();
        idProd.setCondicion(" WHERE idalmacen="+idalm+" and  idproducto='"+sqlText(String.valueOf(ModelDetalle.getValueAt(row,1)))+"' ");
        ListTableModel tbl=logProd.listarStock(idProd);
        if(tbl.getRowCount()>0){
            double cantida_ing=Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7 ).toString()));
            double val_unida_m=Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 26).toString()));
            double Stock_dis=Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
            double Stock = Stock_dis-(cantida_ing*val_unida_m);
            ModelDetalle.setValueAt(Format.FormatMoney(String.valueOf(Stock)), row, 6);
        }
    }













    /**
     * Loads an existing invoice by id into the form: header, customer, sale type and detail. A
     * value "1" or "S" in column 15 locks the invoice (imp_fac "1", inputs disabled, payment form
     * left enabled). var_op 2 then keeps Grabar from saving, and the buffers snapshot the loaded
     * state.
     */
    private void CabeceraFacturacion(String Filtro) {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion(" where idfacturacion='" + Filtro + "'");
        tblFact = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFact.getRowCount() > 0) {
            txtSerie.setText(tblFact.getValueAt(0, 2).toString());
            txtNroComprobante.setText(tblFact.getValueAt(0, 3).toString());
            Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4).toString());
            txtFecha.setDate(m2);
            cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
            cboMoneda.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 19).toString()));

            cboTipComp.setSelectedValue(tblFact.getValueAt(0, 1).toString());
            txtSubTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 6).toString()));
            txtvaligv.setText(Format.FormatMoney(tblFact.getValueAt(0, 5).toString()));
            txtTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 7).toString()));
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
                try {
                    // Formatting and re-parsing with day, month and year drops the time of day.
                    fecha = formato.parse(formato.format(tblFact.getValueAt(0, 38)));
                } catch (ParseException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
            if (tblFact.getValueAt(0, 15) != null) {
                if (tblFact.getValueAt(0, 15).equals("1") || tblFact.getValueAt(0, 15).equals("S")) {
                    setEnabledDat(false);
                    imp_fac = "1";
                    cmbFPago.setEnabled(true);//cuando lo hago credito yo le habilito la combo forma de pago
                } else {
                    imp_fac = "-1";
                    setEnabledDat(true);
                }
            } else {
                imp_fac = "-1";
                setEnabledDat(true);
            }

            if (tblFact.getValueAt(0, 13) != null) {

            }
            cboOperCompra.setSelectedValue(tblFact.getValueAt(0, 39));
            var_op = 2;
            Data_detalleBuffer();
            GetDataCabecera_Buffer();
            nroMovimiento = tblFact.getValueAt(0, 0).toString();
        }
    }


    // Concatenates the header's text and combo values to detect later changes
    private void GetDataCabecera_Buffer() {
        Component[] componentes = tblCabecera.getComponents();

        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JTextField) {
                Data_buffer = Data_buffer + ((JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof JComboBox) {
                Data_buffer = Data_buffer + ((JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    private String Data_Detalle_buffer = "";
    private String Data_Detalle_compara;

    /**
     * Appends every cell of every row, as text, to the comparison string.
     */
    private void Data_detalleCompara() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_compara = Data_Detalle_compara + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }

    /**
     * Appends every cell of every row, as text, to the detail buffer taken after a load.
     */
    private void Data_detalleBuffer() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_buffer = Data_Detalle_buffer + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }


    /**
     * Fills the header and totals from a guide's result set and remembers the guide and its
     * invoice id; with several rows the last one wins.
     */
    private void GetCabeceraGuia(String NroGuia) {

        try {
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='" + NroGuia + "'");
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

                    txtImporteBruto.setText(Format.FormatMoney(res.getString("importe_bruto")));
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
     * True when a movement exists for nroMovimiento, i.e. an invoice is loaded.
     */
    private boolean ValidaFacturacion() {
        boolean res = false;
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("where idfacturacion='" + nroMovimiento + "'");
        tblFactura = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFactura.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    /**
     * Removes rows that have an empty code and quantity 0 or less, collecting their indexes first
     * and removing from the last one so earlier indexes stay valid; e.g. rows 1 and 3 are removed
     * as 3 then 1.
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
            for (int i = (dat.size() - 1); i >= 0; i--) {
                System.err.println("ser 4");
                ((ModelClass) tblGridDetalle.getModel()).removeRow(Integer.valueOf(dat.get(i).toString()));
            }
        }
    }


    /**
     * Guide ids to attach on save; ObtenerNroGuias appends to it and nothing here clears it.
     */
    private ArrayList guias = new ArrayList();

    private void ObtenerNroGuias(ArrayList dat) {
        for (int i = 0; i < dat.size(); i++) {
            guias.add(dat.get(i));
        }
        System.err.println("Cantidad de Guias " + guias.size());
    }

    /**
     * Replaces ModelSeries with the series of the selected guides, passing the ids as an array
     * literal: ",12,15" becomes "{12,15}". Every row is marked F.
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
            ModelSeries.addRow(new Object[]{
                tblSeriesGuia.getValueAt(i, 0).toString().trim(),
                tblSeriesGuia.getValueAt(i, 2).toString().trim(),
                tblSeriesGuia.getValueAt(i, 1).toString().trim(),
                "F",
                tblSeriesGuia.getValueAt(i, 10),
                tblSeriesGuia.getValueAt(i, 5).toString().trim(),
                tblSeriesGuia.getValueAt(i, 10),
                tblSeriesGuia.getValueAt(i, 10),
                tblSeriesGuia.getValueAt(i, 6),
                tblSeriesGuia.getValueAt(i, 11),
                tblSeriesGuia.getValueAt(i, 12),
                tblSeriesGuia.getValueAt(i, 13),});
        }

    }

    /**
     * Replaces the grid with the grouped detail of the selected guides; op_agrupa is passed as the
     * grouping option, and item follows the last row's item.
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
                ModelDetalle.addRow(new Object[]{
                    "",
                    tbl.getValueAt(i, 0).toString().trim(), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3),
                    "0.0", "0.0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)), tbl.getValueAt(i, 11).toString(),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                    0, String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 8)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 7)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 9)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 12).toString()), 2)),
                    item, tbl.getValueAt(i, 1), tbl.getValueAt(i, 9).toString().trim(),
                    tbl.getValueAt(i, 10), tbl.getValueAt(i, 11), "0", "0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(tbl.getValueAt(i, 13).toString()),
                    String.valueOf(tbl.getValueAt(i, 14).toString()), "A"
                });
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }


    /**
     * Replaces the static instalment model with the first eight columns of the dialog's model;
     * fecDat stays empty.
     */
    private void CuotasCreditos(ModelClass Model) {
        CabeceraModelCreditos();
        for (int i = 0; i < Model.getRowCount(); i++) {
            ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0), Model.getValueAt(i, 1), Model.getValueAt(i, 2),
                Model.getValueAt(i, 3), Model.getValueAt(i, 4), Model.getValueAt(i, 5), Model.getValueAt(i, 6), Model.getValueAt(i, 7),});
        }
    }

    /**
     * Appends 27 header values, in a fixed order that the payment dialogs read by index, and sets
     * Std_pedido from the credit box.
     */
    private void seleccionarFormularioC() {
        QuitarEdicion();
        Datos.add(cboTipComp.getSelectedValue());
        Datos.add(txtSerie.getText());
        Datos.add(txtNroComprobante.getText());
        Datos.add(idDirCliente);
        Datos.add(idCodgigo_cli);
        Datos.add(idRuta_cli);
        Datos.add(cboRuta.getSelectedValue());
        Datos.add(TxtDireccliente.getText());
        Datos.add(TxtCliente);
        Datos.add(TxtRucDni.getText());
        Datos.add(txtCodPersonal.getText());
        Datos.add(cboTipVenta.getSelectedValue());
        Datos.add(cboFPago.getSelectedValue());
        Datos.add(cboOperCompra.getSelectedValue());
        Datos.add(codIgv);
        Datos.add(cboMoneda.getSelectedValue());
        Datos.add(cboCaja.getSelectedValue());
        Datos.add(txtFecha.getDate());
        Datos.add(cboTurno.getSelectedValue());
        Datos.add(txtSubTotal.getText());
        Datos.add(txtvaligv.getText());
        Datos.add(txtTotal.getText());
        Datos.add(txtCodPersonal.getText());
        Datos.add(idCodgigo_cli);
        Datos.add(idDirCliente);
        Datos.add(idRuta_cli);
        Datos.add(TxtCliente.getText());
        if (chkCredito.isSelected()) {
            Std_pedido = "1";
        } else {
            Std_pedido = "0";
        }
        tipo_opera = 1;
    }

    /**
     * Copies the first 27 values returned by the credit dialog; a shorter list throws
     * IndexOutOfBoundsException.
     */
    private void ObtenerCabCreditos(ArrayList dat) {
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
     * True when any of the listed guides exists; the leading separator is dropped, and an empty
     * list uses "= null", which matches no row in SQL, so it yields false.
     */
    private boolean ExitenciaGuiarem(String NroGuia) {
        boolean res = false;
        IdGuia = new IdGuiaremision();
        LogGuia = new LogGuiaremision();
        System.err.print("***** " + NroGuia + "*****");
        if (!NroGuia.equals("")) {
            IdGuia.setCondicion(" where  idguiaremision in (" + NroGuia.substring(1, NroGuia.length())
                    + ") order by idguiaremision ");
        } else {
            IdGuia.setCondicion(" where  idguiaremision =null order by idguiaremision ");
        }
        ListTableModel tbl = LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
        if (tbl.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    private JButton btnNuevo;
    private JButton btnSalir;
    private JButton btnVerSeries;
    /**
     * Cash-movement flag, checked by default; with it Operaciones opens the cash or credit payment
     * dialog before saving.
     */
    private JCheckBox chkMovCaja;
    private JButton jButton1;
    private JCheckBox jCheckBox1;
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
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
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
    private JLabel jLabel9;
    private JPanel jPanel10;
    private JPanel jPanel3;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar2;
    private JPanel pnlBotones;
    private JTextField txtDescUbigeo;
    private JTextField txtFecAudit;
    /**
     * Free-text remark saved as the invoice glosa.
     */
    private JTextArea txtGlosa;
    private JTextField txtHoraAudit;
    private JTextField txtNomTienda;
    private JLabel txtTipoCambio;
    private JTextField txtUsuario;




    /**
     * Packs the form into the identity objects and saves. The credit and cash flags decide which
     * payment dialog opens and which op4 code is sent (1 cash with credit, 2 cash, 4 credit
     * without cash, 5 neither). condi 1 calls grabarFacturacion and any other value
     * grabarFacturacionServicios. Any exception is shown in a dialog and logged.
     */
    private void Operaciones(int condi, int op) {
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
            Datos = new ArrayList<>();
            // The route combo model exists only after cargarRuta has finished, so saving is
            // refused until then.
            if (cboRuta == null) {
                JOptionPane.showMessageDialog(this, "Seleccione el Ubigeo", "Aviso", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // A blank document or address is replaced by dashes so the customer record always has
            // text.
            if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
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

            IdFac.setIdrutaCli(cboRuta.getSelectedValue().toString());
            IdFac.setIdfacturacion(nroMovimiento);
            DateTime fec_des = new DateTime(txtFecha.getDate());
            IdFac.setFecha_mov(new Timestamp(fec_des.GetDate().getTime()).toString());
            IdFac.setMonto_igv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
            IdFac.setMonto_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
            IdFac.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
            IdFac.setIdusuario(frmIngreso.IdUsuario);
            IdFac.setSerie_documento(txtSerie.getText());
            IdFac.setNro_documento(txtNroComprobante.getText());
            idPed.setIdpedido(null);
            idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
            IdFac.setIdTienda(txtIdTienda.getText());
            IdFac.setEstado("A");
            IdFac.setAnulado("N");
            IdFac.setFacturado("S");
            IdFac.setImpreso("S");
            IdFac.setNro_impresiones(1);
            idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
            idFPago.setCodigo(cboFPago.getSelectedValue().toString());
            IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
            // codTipC comes from ListarTipoCambio; if no rate was loaded it is null and
            // Integer.valueOf throws.
            IdFac.setIdtipocambio(Integer.valueOf(codTipC));
            idT.setIdTurno(cboTurno.getSelectedValue().toString());
            IdFac.setIdtransaccion("20");
            idCaj.setIdcaja(Integer.parseInt(cboCaja.getSelectedValue().toString()));
            if (chkCredito.isSelected()) {
                IdFac.setEstado_credito("S");
                // Days of credit are only set when the field is not blank. Otherwise,
                // the previous value of Dias_credito is left in place.
                if (clsUtilidades.isNotBlank(txtDiasCredito)) {
                    IdFac.setDias_credito(Integer.parseInt(txtDiasCredito.getText()));
                }
            } else {
                IdFac.setEstado_credito("N");
                IdFac.setDias_credito(0);
            }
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
            // Operation 1 is sent as op1 1 and any other as op1 3.
            if (op == 1) {
                IdFac.setOp1(1);
            } else {
                IdFac.setOp1(3);
            }
            if (chkMovCaja.isSelected()) {
            if (chkCredito.isSelected()) {
                IdFac.setOp4(1);
                seleccionarFormularioC();
                fecha = txtFecha.getDate();
                double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                if (v.op == 1) {
                    CuotasCreditos(v.ModelCreditos);
                    ObtenerCabCreditos(v.CabCreditos);
                    // Entries 18 to 21 of the credit header hold amount to collect, change, amount
                    // received and amount to pay; a positive received amount turns on the cash
                    // movement (op2 1).
                    MONTO_RECIBIDO = Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(20).toString()));
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                    IdFac.setModelMov(v.ModelPag);
                    if(MONTO_RECIBIDO>0){
                    IdFac.setOp2(1);
                        IdMov.setMonto_recibido(MONTO_RECIBIDO);
                        IdMov.setMonto_vuelto(MONTO_VUELTO);
                        IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                        IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                    }
                    // A non-empty account id from the dialog sets op5 3 on the movement.
                    if (v.idCtacobrar != null) {
                        if (v.idCtacobrar.length() > 0) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                    } else {
                        System.err.println("no garbar");
                    }
                    IdMov.setIdCxP(v.idCtacobrar);
                    System.err.println("Documento de referencia : " + v.doc_referencia);
                    IdMov.setRbo_ref(v.doc_referencia);
                }
                IdFac.setOp3(1);
                // Closing the credit dialog without accepting abandons the save.
                if (v.op != 1) {
                    return;
                }
                if (ModelCreditos.getRowCount() > 0) {
                    IdC.setOp1(1);
                }
                // A credit with no instalments is not saved.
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
                    // The cash dialog returns amount to collect, change, received, amount to pay
                    // and an advance-account id at indexes 2 to 6 of its list.
                    MONTO_RECIBIDO = Double.parseDouble(v.Datos.get(4).toString());
                    MONTO_VUELTO = Double.parseDouble(v.Datos.get(3).toString());
                    IMPORTE_COBRAR = Double.parseDouble(v.Datos.get(2).toString());
                    MONTO_PAGAR = Double.parseDouble(v.Datos.get(5).toString());
                    IdMov.setMonto_recibido(MONTO_RECIBIDO);
                    IdMov.setMonto_vuelto(MONTO_VUELTO);
                    IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                    IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                    IdFac.setModelMov(v.ModelPag);
                    if (v.Datos.get(6) != null) {
                        if (v.Datos.get(6).toString().length() > 0) {
                            IdMov.setOp5(3);
                        } else {
                            System.err.println("no garbar");
                        }
                    } else {
                        System.err.println("no garbar");
                    }
                    // Index 6 is read with toString again here, so a null entry throws.
                    IdMov.setIdCxP(v.Datos.get(6).toString());
                    System.err.println("----IdCuenta por cobara Anticipos" + v.Datos.get(6).toString().length());

                }

                if (v.op != 1) {
                    return;
                }
            }
            } else {
                // Without a cash movement, a credit still goes through the credit dialog, and the
                // amounts are read even when the dialog was cancelled.
                if (chkCredito.isSelected()) {
                    IdFac.setOp4(4);
                    seleccionarFormularioC();
                    fecha = txtFecha.getDate();
                    double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                    frmVisorFacCreditosMultiple v = new frmVisorFacCreditosMultiple(null, true, total, fecha, ModelCreditos, CabCreditos, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                    CuotasCreditos(v.ModelCreditos);
                    ObtenerCabCreditos(v.CabCreditos);
                    MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                    if (v.op == 1) {
                        System.err.println("RECIBIDO : " + MONTO_RECIBIDO + " VUELTO : " + MONTO_VUELTO + " COBRAR : " + IMPORTE_COBRAR + " PAGAR : " + MONTO_PAGAR);
                        if(MONTO_RECIBIDO>0){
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
                }else{
               // No cash movement and no credit: the invoice is saved alone.
               IdFac.setOp4(5);
                }
            }
            IdC.setIdcuenta_xpagar("");
            DateTime fec_ing = new DateTime(txtFecha.getDate());
            // With instalments, the credit record takes capital, amortisation, periods, rate,
            // interval, months, instalment and monthly amounts from fixed CabCreditos indexes, and
            // its movement type is 05; without instalments the type is 03.
            if (ModelCreditos.getRowCount() > 0) {
             IdC.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
            IdC.setCapital(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(0).toString())));
            IdC.setAmortizacion(Double.parseDouble(CabCreditos.get(1).toString()));
            IdC.setPeriodo_pagos(Integer.parseInt(CabCreditos.get(2).toString()));
            IdC.setTasa_interes(Double.parseDouble(CabCreditos.get(3).toString()));
            IdC.setIntervalo_cuotas(Integer.parseInt(CabCreditos.get(6).toString()));
            IdC.setMeses_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));
            IdC.setMonto_cuota(Double.parseDouble(CabCreditos.get(15).toString()));
            IdC.setImporte_mensual(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(14).toString())));
            // The expiry date is the last instalment's due date.
            IdC.setFecha_caducidad(ModelCreditos.getValueAt(ModelCreditos.getRowCount() - 1, 1).toString());
            IdC.setRecargo(0.00D);
            IdC.setEstado("0");
            IdC.setIdprocredito(1);
            IdC.setIdformapago(CabCreditos.get(16).toString());
            IdC.setIdDivisa(Integer.parseInt(CabCreditos.get(23).toString()));
            IdC.setIdTipComprobante(CabCreditos.get(24).toString());
            System.err.println("Nro de comprobante : **** " + CabCreditos.get(26));
            IdC.setSerieComprobante(CabCreditos.get(25).toString());
            IdC.setNrocomprobante(CabCreditos.get(26).toString());
            IdC.setIdTipoMovimeinto("05");
            IdFac.setRetencion(0.00D);
            IdC.setIdtransaccion("31");
            IdC.setGlosa("PAGO POR AMORTIZACION DE CREDITOS CUOTA CERO");
            }else{
              IdC.setIdTipoMovimeinto("03");
            }
            // When guides were selected, their ids and list go with the invoice (op6 1).
            if (ExitenciaGuiarem(codigos)) {
                IdFac.setOp6(1);
                IdFac.setCondicion(codigos.substring(1, codigos.length()));
                IdFac.setIdGuiaArray(guias);
            }
            IdC.setIdpersonal(frmIngreso.idpersonal);
            IdC.setModelCreditos(ModelCreditos);
            IdFac.setGlosa(txtGlosa.getText());
            // Service ids are null for dialogs opened from the menu.
            IdFac.setId_CodServicio(id_codServicio);
            IdFac.setId_TiendaServ(id_TiendaServicio);
            if (condi == 1) {
                LogFac.grabarFacturacion(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);

            } else {
                LogFac.grabarFacturacionServicios(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
            }
            // On success the form is locked and the saved invoice is printed.
            if (IdFac.getOpRet() == 1) {
                Habilitar(false);
                System.err.println(IdFac.getIdMovretorno());
                ValidaImprecion(IdFac.getIdMovretorno());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(org.elretec.amipro.ventas.frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Save pipeline: commit edits, drop empty lines, then check series and number, at least one
     * line, no zero quantities, the header and the series counts; each failure shows its own
     * message.
     */
    private void Grabarfacturacion() {
        try {
            QuitarEdicion();
            QuitarItemT();
            if (ValidarSerie_nroComprobante() == true) {
                if (ModelDetalle.getRowCount() > 0) {
                    if (VerificarCantidadDetalle()) {
                        if (validarDatos() && ValidarSeiresProductos()) {
                            // The existence check of the customer address decides the first
                            // argument of Operaciones, which picks the logic-layer save call.
                            if (!ValidarExistenciaCliente()) {
                                Operaciones(1, operacion);
                            } else {
                                Operaciones(2, operacion);
                            }
                        }

                    } else {
                        JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", JOptionPane.WARNING_MESSAGE);
                txtSerie.requestFocus();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(org.elretec.amipro.ventas.frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads configuration flag 18: when active its column 7 value is rounded to the default list
     * number, e.g. "2.0" gives 2; when inactive the list becomes 0.
     */
    private void ListaPreciosPred() {
        if (tlbConf!=null) {
            System.err.println("inder  1:");
            for (int i = 0; i < tlbConf.getRowCount(); i++) {
                System.err.println("inder 2:");
                if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                    System.err.println("inder 3:");
                    if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                        valueLista = Math.round(Float.valueOf(tlbConf.getValueAt(i, 7).toString()));
                    } else {
                        valueLista = 0;
                    }
                }
            }
        }
    }

    /**
     * Opens the product search and appends a line using the default warehouse and the price of the
     * configured list: lists 1 to 5 map to entries 13 to 17 of the result, and any other list
     * leaves "0.0". item advances even when the dialog returns nothing.
     */
    private void AgragarDetalleCompra() {
        ListaPreciosPred();
        try {
            idPed = new IdPedidos();
            String PRECIO = "0.0";
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null) {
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
                    System.err.println("Lista de Precios :" + v.getDatos()[4]);
                    ModelDetalle.addRow(new Object[]{false, v.getDatos()[0].trim(), idAlmpred, v.getDatos()[6].trim(), v.getDatos()[1].trim(), "0.0", "0.0", "0.0", String.valueOf(valueLista),
                        PRECIO, "0.0", "0", "0", "0", "18.0", item, "1", v.getDatos()[3], v.getDatos()[5], v.getDatos()[4], "0", "0", "0", v.getDatos()[7].toString(),
                        v.getDatos()[10].toString(), "A", v.getDatos()[18].toString(), v.getDatos()[19].toString()});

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
     * Looks up the template and printer for a specific document type and series; no active row
     * leaves both null.
     */
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // Leemos la configuracion de series Guardada
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + comprobante + "' and serie='" + serie + "' and estado ='1'");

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
     * Prints a saved invoice: template lookup for the current type and series, then a preview with
     * the report connection open only around it.
     */
    private void ValidaImprecion(String idfactu) {
        try {
            Plantilla = null;
            String tipcomp = cboTipComp.getSelectedValue().toString();
            String serie = txtSerie.getText();
            getConfiguracionPlantilla(tipcomp, serie);
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactu);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the template with the invoice's print rows and shows it in a JasperViewer that does
     * not exit the application when closed; a missing template or an empty result shows a warning
     * instead. It reuses IdFac and LogFac from the save.
     */
    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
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
            IdFac.setCondicion(" where  idfacturacion='" + idFactracion + "' order by idfacturacion ");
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
                //Imprimir
                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);

                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(getTitle());
                    jviewer.setModalExclusionType(JDialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this,
                            "No Existe ningun registro",
                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this,
                        "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada",
                        "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads every cash movement without a filter for stepping through records.
     */
    private void NextBackData() {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("");
        tblNexBack = Logfac.v_listar_movimientos_caja(IdFac);
    }

    /**
     * Shows the movement at index, clamped to the table, the same way CabeceraFacturacion loads an
     * invoice, then decides from columns 13 and 15 whether it is locked and whether Grabar stays
     * enabled.
     */
    private void previodata() {
        QuitarEdicion();
        NextBackData();
        if (index < 0) {
            index = 0;
        }
        if (index >= tblNexBack.getRowCount()) {
            index = tblNexBack.getRowCount() - 1;
        }

        txtSerie.setText(tblNexBack.getValueAt(index, 2).toString());
        txtNroComprobante.setText(tblNexBack.getValueAt(index, 3).toString());

        Timestamp m2 = Timestamp.valueOf(tblNexBack.getValueAt(index, 4).toString());
        txtFecha.setDate(m2);

        cboFPago.setSelectedValue(tblNexBack.getValueAt(index, 18).toString());
        cboMoneda.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 19).toString()));
        cboTipComp.setSelectedValue(tblNexBack.getValueAt(index, 1).toString());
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

        if (tblNexBack.getValueAt(index, 13) != null
                && (!tblNexBack.getValueAt(index, 13).equals("1") || tblNexBack.getValueAt(index, 13).equals("S"))) {

            if (tblNexBack.getValueAt(index, 15) != null) {
                if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                    setEnabledDat(false);
                    imp_fac = "1";
                } else {
                    imp_fac = "-1";
                    setEnabledDat(true);
                }
            } else {
                imp_fac = "-1";
                setEnabledDat(true);
            }
        }

        if (tblNexBack.getValueAt(index, 13) != null) {
            if (tblNexBack.getValueAt(index, 13).equals("1") || tblNexBack.getValueAt(index, 13).equals("S")) {
                btnAceptar.setEnabled(false);
                imp_fac = "1";
            } else {

                if (tblNexBack.getValueAt(index, 15) != null) {
                    if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                        imp_fac = "-1";
                        btnAceptar.setEnabled(false);
                    } else {
                        btnAceptar.setEnabled(true);
                    }
                }
            }
        }
        cboOperCompra.setSelectedValue(tblNexBack.getValueAt(index, 39)); // operacion de compra

        var_op = 2;
        cmbFPago.setEnabled(true);
        GetDataCabecera_Buffer();
        nroMovimiento = tblNexBack.getValueAt(index, 0).toString();
    }

    /**
     * Appends the header's text and combo values to Data_compara, in the same order as
     * GetDataCabecera_Buffer, so the two strings can be compared.
     */
    private void GetDataCabecera_Compara() {
        Component[] componentes;
        componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JTextField) {
                Data_compara += ((JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof JComboBox) {
                Data_compara += ((JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }
    // Variables declaration - do not modify
    // End of variables declaration



    private void initComponents() {

        jPanel3 = new JPanel();
        pnlDetalle = new JPanel();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        jLabel15 = new JLabel();
        btnQuitar = new JButton();
        jLabel16 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jLabel35 = new JLabel();
        jButton1 = new JButton();
        btnVerSeries = new JButton();
        jScrollPaneDet = new JScrollPane();
        pnlTotales = new JPanel();
        jLabel17 = new JLabel();
        txtTotdscto = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel22 = new JLabel();
        txtSubTotal = new JTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        txtTotal = new JTextField();
        txtvaligv = new JTextField();
        txtImporteBruto = new JTextField();
        jScrollPane1 = new JScrollPane();
        txtGlosa = new JTextArea();
        jLabel5 = new JLabel();
        cmbTurno = new JComboBox();
        jLabel7 = new JLabel();
        cmbCaja = new JComboBox();
        tblCabecera = new JPanel();
        jLabel2 = new JLabel();
        txtSerie = new JTextField();
        TxtCodCliente = new JTextField();
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel3 = new JLabel();
        TxtCliente = new JTextField();
        TxtDireccliente = new JTextField();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        cmbFPago = new JComboBox();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        TxtRucDni = new JTextField();
        txtLineaCredito = new JTextField();
        txtFecha = new JXDatePicker();
        txtNroComprobante = new JTextField();
        jLabel27 = new JLabel();
        txtSerieRef = new JTextField();
        txtNrodocRef = new JTextField();
        jLabel28 = new JLabel();
        cmbMoneda = new JComboBox();
        cmbTVenta = new JComboBox();
        cmbTipComp = new JComboBox();
        jLabel13 = new JLabel();
        txtIdUbigeo = new JTextField();
        txtDescUbigeo = new JTextField();
        cmbZona = new JComboBox();
        jLabel14 = new JLabel();
        jLabel33 = new JLabel();
        cmbRuta = new JComboBox();
        jLabel25 = new JLabel();
        chkCredito = new JCheckBox();
        txtDiasCredito = new JTextField();
        txtTipoCambio = new JLabel();
        jLabel30 = new JLabel();
        cmbOperacion = new JComboBox();
        jLabel31 = new JLabel();
        txtPorcentigv = new JTextField();
        chkMovCaja = new JCheckBox();
        txtCodPersonal = new JTextField();
        txtNompersonal = new JTextField();
        txtNomTienda = new JTextField();
        jLabel36 = new JLabel();
        txtIdTienda = new JTextField();
        pnlBotones = new JPanel();
        jPanel9 = new JPanel();
        btnSalir = new JButton();
        btnAceptar = new JButton();
        btnNuevo = new JButton();
        jPanel10 = new JPanel();
        jLabel29 = new JLabel();
        txtUsuario = new JTextField();
        txtFecAudit = new JTextField();
        jLabel32 = new JLabel();
        txtHoraAudit = new JTextField();
        jLabel34 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The dialog title shown, also reused as the report viewer title.
        setTitle("FACTURACION DE SERVICIOS");

        jPanel3.setPreferredSize(new Dimension(0, 500));
        jPanel3.setLayout(new BorderLayout());

        pnlDetalle.setBorder(BorderFactory.createEtchedBorder());
        pnlDetalle.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new Dimension(100, 28));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel15.setText("   |   ");
        jToolBar2.add(jLabel15);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/ascii.png"))); // NOI18N
        jButton1.setText("Guias Pendientes");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        btnVerSeries.setIcon(new ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        btnVerSeries.setText("Ver Series");
        btnVerSeries.setFocusable(false);
        btnVerSeries.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnVerSeries.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVerSeriesActionPerformed(evt);
            }
        });
        jToolBar2.add(btnVerSeries);

        pnlDetalle.add(jToolBar2, BorderLayout.PAGE_START);

        pnlDetalle.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, BorderLayout.CENTER);

        pnlTotales.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new Dimension(0, 80));
        // A null layout means every child below is placed with setBounds.
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(700, 3, 40, 22);

        txtTotdscto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotdscto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(750, 3, 70, 22);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(820, 48, 70, 22);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(850, 26, 40, 22);

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 90, 22);

        txtSubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSubTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(900, 3, 90, 22);

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(820, 3, 70, 22);

        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("GLOSA :");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 3, 50, 18);

        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(900, 49, 90, 22);

        txtvaligv.setHorizontalAlignment(SwingConstants.RIGHT);
        txtvaligv.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(900, 26, 90, 22);

        txtImporteBruto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(620, 3, 80, 22);

        txtGlosa.setColumns(20);
        txtGlosa.setRows(5);
        jScrollPane1.setViewportView(txtGlosa);

        pnlTotales.add(jScrollPane1);
        jScrollPane1.setBounds(80, 0, 450, 40);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Turno :");
        pnlTotales.add(jLabel5);
        jLabel5.setBounds(10, 43, 100, 22);

        // Combos start with placeholder items until the loaders install their data models.
        cmbTurno.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlTotales.add(cmbTurno);
        cmbTurno.setBounds(120, 43, 110, 22);

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Caja :");
        pnlTotales.add(jLabel7);
        jLabel7.setBounds(260, 43, 60, 22);

        cmbCaja.setFont(new Font("Tahoma", 0, 10));
        pnlTotales.add(cmbCaja);
        cmbCaja.setBounds(340, 43, 140, 22);

        jPanel3.add(pnlTotales, BorderLayout.PAGE_END);

        tblCabecera.setPreferredSize(new Dimension(100, 150));
        tblCabecera.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblCabeceraKeyPressed(evt);
            }
        });
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(520, 3, 50, 24);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new KeyAdapter() {
                                    @Override
                                    public void keyPressed(KeyEvent evt) {
                                        txtSerieKeyPressed(evt);
                                    }

                                    public void keyReleased(KeyEvent evt) {
                                        txtSerieKeyReleased(evt);
                                    }
                                }
        );
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 22);

        // Initial text of the customer code field, replaced on reset and on customer selection.
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new MouseAdapter() {
                                           public void mouseClicked(MouseEvent evt) {
                                               TxtCodClienteMouseClicked(evt);
                                           }
                                       }

        );
        TxtCodCliente.addActionListener(new ActionListener() {
                                            public void actionPerformed(ActionEvent evt) {
                                                TxtCodClienteActionPerformed(evt);
                                            }
                                        }
        );
        TxtCodCliente.addKeyListener(new KeyAdapter() {
                                         @Override
                                         public void keyPressed(KeyEvent evt) {
                                             TxtCodClienteKeyPressed(evt);
                                         }
                                     }
        );
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        jLabel8.addMouseListener(new MouseAdapter() {
                                     public void mouseClicked(MouseEvent evt) {
                                         jLabel8MouseClicked(evt);
                                     }
                                 }

        );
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

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCliente.addKeyListener(new KeyAdapter() {
                                      @Override
                                      public void keyPressed(KeyEvent evt) {
                                          TxtClienteKeyPressed(evt);
                                      }
                                  }

        );
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new KeyAdapter() {
                                           @Override
                                           public void keyPressed(KeyEvent evt) {
                                               TxtDirecclienteKeyPressed(evt);
                                           }
                                       }

        );
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new MouseAdapter() {
                                     public void mouseClicked(MouseEvent evt) {
                                         jLabel9MouseClicked(evt);
                                     }

                                     public void mouseEntered(MouseEvent evt) {
                                         jLabel9MouseEntered(evt);
                                     }
                                 }

        );
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 3, 100, 22);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(680, 3, 70, 24);

        cmbFPago.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbFPago.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFPagoItemStateChanged(evt);
            }
        });
        cmbFPago.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(370, 73, 100, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(870, 3, 40, 20);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 27, 100, 22);

        txtLineaCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtLineaCredito);
        txtLineaCredito.setBounds(580, 50, 100, 22);

        tblCabecera.add(txtFecha);
        txtFecha.setBounds(580, 3, 100, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new KeyAdapter() {
                                             @Override
                                             public void keyPressed(KeyEvent evt) {
                                                 txtNroComprobanteKeyPressed(evt);
                                             }

                                             @Override
                                             public void keyReleased(KeyEvent evt) {
                                                 txtNroComprobanteKeyReleased(evt);
                                             }
                                         }

        );
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 3, 80, 22);

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("Doc.Ref:  ");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(300, 3, 90, 22);

        txtSerieRef.setBorder(BorderFactory.createEtchedBorder());
        txtSerieRef.addKeyListener(new KeyAdapter() {
                                       @Override
                                       public void keyPressed(KeyEvent evt) {
                                           txtSerieRefKeyPressed(evt);
                                       }
                                   }

        );
        tblCabecera.add(txtSerieRef);
        txtSerieRef.setBounds(390, 3, 50, 22);

        txtNrodocRef.setBorder(BorderFactory.createEtchedBorder());
        txtNrodocRef.addKeyListener(new KeyAdapter() {
                                        @Override
                                        public void keyPressed(KeyEvent evt) {
                                            txtNrodocRefKeyPressed(evt);
                                        }
                                    }

        );
        tblCabecera.add(txtNrodocRef);
        txtNrodocRef.setBounds(440, 3, 80, 22);

        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("L.Cretito :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(510, 50, 60, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbMoneda.addKeyListener(new KeyAdapter() {
                                     @Override
                                     public void keyPressed(KeyEvent evt) {
                                         cmbMonedaKeyPressed(evt);
                                     }
                                 }

        );
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(760, 3, 110, 22);

        cmbTVenta.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 180, 22);

        cmbTipComp.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipComp.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        cmbTipComp.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        jLabel13.setFont(new Font("Calibri", 1, 12));
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Ubigeo :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(700, 31, 50, 22);

        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        txtIdUbigeo.addKeyListener(new KeyAdapter() {
                                       @Override
                                       public void keyPressed(KeyEvent evt) {
                                           txtIdUbigeoKeyPressed(evt);
                                       }
                                   }

        );
        tblCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(760, 27, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(820, 27, 170, 22);

        cmbZona.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbZona);
        cmbZona.setBounds(760, 50, 230, 22);

        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Zona :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(680, 50, 70, 22);

        jLabel33.setFont(new Font("Calibri", 1, 12));
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Ruta :");
        tblCabecera.add(jLabel33);
        jLabel33.setBounds(680, 73, 70, 22);

        tblCabecera.add(cmbRuta);
        cmbRuta.setBounds(760, 73, 230, 22);

        jLabel25.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(5, 96, 80, 22);

        chkCredito.setText("Credito ");
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(520, 73, 80, 23);

        // Initial text of the credit days field; HabilitarEstadoCredito clears it when the sale is
        // not on credit.
        txtDiasCredito.setText("123");
        txtDiasCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDiasCredito);
        txtDiasCredito.setBounds(610, 73, 70, 22);

        txtTipoCambio.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(920, 3, 70, 22);

        jLabel30.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel30);
        jLabel30.setBounds(5, 120, 100, 22);

        cmbOperacion.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbOperacion.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbOperacionItemStateChanged(evt);
            }
        });
        cmbOperacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        cmbOperacion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                cmbOperacionKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 120, 230, 22);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(340, 120, 40, 22);

        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new Font("Tahoma", 1, 11));
        txtPorcentigv.setForeground(new Color(204, 0, 0));
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(390, 120, 80, 22);

        // Checked by default, so a save normally goes through a payment dialog.
        chkMovCaja.setSelected(true);
        chkMovCaja.setText("Generar Movimiento de Caja");
        tblCabecera.add(chkMovCaja);
        chkMovCaja.setBounds(810, 120, 180, 23);

        txtCodPersonal.setBorder(BorderFactory.createEtchedBorder());
        txtCodPersonal.addMouseListener(new MouseAdapter() {
                                            public void mouseClicked(MouseEvent evt) {
                                                txtCodPersonalMouseClicked(evt);
                                            }
                                        }

        );
        txtCodPersonal.addKeyListener(new KeyAdapter() {
                                          @Override
                                          public void keyPressed(KeyEvent evt) {
                                              txtCodPersonalKeyPressed(evt);
                                          }
                                      }

        );
        tblCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(109, 96, 60, 22);
        txtNompersonal.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(170, 96, 300, 22);

        txtNomTienda.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNomTienda);
        txtNomTienda.setBounds(670, 96, 320, 22);

        jLabel36.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel36.setText("Tienda :");
        tblCabecera.add(jLabel36);
        jLabel36.setBounds(530, 96, 60, 22);

        txtIdTienda.setBorder(BorderFactory.createEtchedBorder());
        txtIdTienda.addMouseListener(new MouseAdapter() {
                                         public void mouseClicked(MouseEvent evt) {
                                             txtIdTiendaMouseClicked(evt);
                                         }
                                     }

        );
        txtIdTienda.addKeyListener(new KeyAdapter() {
                                       @Override
                                       public void keyPressed(KeyEvent evt) {
                                           txtIdTiendaKeyPressed(evt);
                                       }
                                   }

        );
        tblCabecera.add(txtIdTienda);
        txtIdTienda.setBounds(610, 96, 60, 22);

        jPanel3.add(tblCabecera, BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new Dimension(1024, 40));
        pnlBotones.setLayout(new BoxLayout(pnlBotones, BoxLayout.LINE_AXIS));

        jPanel9.setPreferredSize(new Dimension(190, 100));
        jPanel9.setLayout(null);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/exit1.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel9.add(btnSalir);
        btnSalir.setBounds(190, 0, 90, 38);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/ok1.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel9.add(btnAceptar);
        btnAceptar.setBounds(90, 0, 100, 38);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/New1.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jPanel9.add(btnNuevo);
        btnNuevo.setBounds(0, 0, 90, 38);

        pnlBotones.add(jPanel9);

        jPanel10.setBorder(BorderFactory.createTitledBorder("Datos del usuario"));
        jPanel10.setPreferredSize(new Dimension(370, 63));
        jPanel10.setLayout(null);

        jLabel29.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel29.setText("Usuario :");
        jPanel10.add(jLabel29);
        jLabel29.setBounds(10, 15, 50, 22);

        txtUsuario.setEditable(false);
        jPanel10.add(txtUsuario);
        txtUsuario.setBounds(70, 15, 110, 22);

        txtFecAudit.setEditable(false);
        jPanel10.add(txtFecAudit);
        txtFecAudit.setBounds(240, 15, 100, 22);

        jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel32.setText("Fecha :");
        jPanel10.add(jLabel32);
        jLabel32.setBounds(180, 15, 50, 22);

        txtHoraAudit.setEditable(false);
        jPanel10.add(txtHoraAudit);
        txtHoraAudit.setBounds(400, 15, 60, 22);

        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("Hora :");
        jPanel10.add(jLabel34);
        jLabel34.setBounds(340, 15, 50, 22);

        pnlBotones.add(jPanel10);

        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);

        pack();
    }

  
    //declaracion de objetos de Comprobantes
    
    //objetosn de forma de pago
    


    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {                                           
    // Adds a product line: commits the edit, drops empty lines, runs the search, then sets the
    // default warehouse and its stock on the new row.
    QuitarEdicion();
    //verificamos que exista una linea en blanco
    QuitarItemT();
    AgragarDetalleCompra();
     //asignamos al tabla el foco
    tblGridDetalle.requestFocus();
    //mostramos la ultima fila
    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
    //preguntmamos por que columna se encuentra
      if(tblGridDetalle.getSelectedRowCount()>0){
      tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
      if(estaBus == true){
       int row=tblGridDetalle.getSelectedRow();
       this.ModelDetalle.setValueAt(this.idAlmpred, row, 2);
       getStokAlmacen(row,Integer.valueOf(this.idAlmpred));
          estaBus=false;
      }
      }
      
     
        
    }                                          

    /**
     * Removes the selected row after confirmation, whatever the mode, and refreshes only the
     * totals.
     */
    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle." + "\n"+ "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION){
            return;
        }
        
        String idProduct="";
        int indice = 0;
        if (tblGridDetalle.getRowCount() > 0) {
           indice = tblGridDetalle.getSelectedRow();
            if (indice> -1) {
                //obtenemos el idproducto
                idProduct = ModelDetalle.getValueAt(indice, 1).toString();//obtenemos el id de producto
                //quitamos del modelo
                ModelDetalle.removeRow(indice);
            }
        }
        this.ModelDetalle.fireTableDataChanged();
        calcularTotales();
    }                                         

    /**
     * Loads pending guides: header from one guide, grouped detail, the id list for saving and
     * their series.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       frmGuiaspendientesFact guias = new frmGuiaspendientesFact(null, true);
       guias.pack();
       guias.setLocationRelativeTo(this);
       guias.setVisible(true);
       if(guias.codigos!=null && guias.codigos.length()>0){
           GetCabeceraGuia(guias.IdCodGuia);
           getDetalleGuias(guias.codigos,guias.op_agrupa);
           codigos=guias.NroGuias;
           ObtenerNroGuias(guias.dat);
           getSeriesGuias(guias.codigos);
       }
    }                                        

    /**
     * Opens the series editor for the selected line of a saved invoice, passing the invoice id,
     * code, unit and warehouse columns.
     */
    private void btnVerSeriesActionPerformed(java.awt.event.ActionEvent evt) {                                             
       int filtro = 0;
       if(this.ModelDetalle.getRowCount()>0){
           if(this.tblGridDetalle.getSelectedRowCount()>0){
               if(ValidaFacturacion()==true){
               filtro=this.tblGridDetalle.getSelectedRow();
               ArrayList<Object> data = new ArrayList<Object>();
               data.add(this.nroMovimiento);
               data.add(this.ModelDetalle.getValueAt(filtro, 1));
               data.add(this.ModelDetalle.getValueAt(filtro, 17));
               data.add(this.ModelDetalle.getValueAt(filtro, 16));
               data.add(1);
               frmEditaSunart editaSunart = new frmEditaSunart(null, true, data);
               editaSunart.pack();
               editaSunart.setLocationRelativeTo(this);
               editaSunart.setVisible(true);
               }else{
                   JOptionPane.showMessageDialog(this, "No Existe ningun comprobante Editado","Alerta",JOptionPane.WARNING_MESSAGE);
               }
 
           }else{
               JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro"+"\n"+"para realizar este proceso","Alerta",JOptionPane.WARNING_MESSAGE);
           }
       }else{
           JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar","Alerta",JOptionPane.WARNING_MESSAGE);
       }
    }                                            

    /**
     * Enter in the series field fetches the next number for that series.
     */
    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {                                    
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
           Gencod();
       } 
    }                                   

    /**
     * "0000" is not accepted as a series, so focus stays in the field.
     */
    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {                                     
    if(this.txtSerie.getText().equals("0000")){
       this.txtSerie.requestFocus();
    }
    }                                    

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {                                           
        if (evt.getClickCount() == 2) {
        this.seleccionarFormulario();}
        
    }                                          

    private void TxtCodClienteActionPerformed(java.awt.event.ActionEvent evt) {                                              
        
    }                                             

    /**
     * F1 opens the customer list; Enter with text searches by document number with quotes doubled;
     * navigation runs for every key.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        Datos=new ArrayList();
        if(evt.getKeyCode()==KeyEvent.VK_F1){this.seleccionarFormulario();}
        else if(TxtCodCliente.getText().length()>0 && evt.getKeyCode()==KeyEvent.VK_ENTER){this.FiltrarCliente(" trim(nro_documento)='"+this.TxtCodCliente.getText().trim().replace("'", "''")+"'");}
        this.Teclas(evt);
    }                                        

    /**
     * Double click reloads payment forms; because each loader starts the next, this also reloads
     * sale types, operation types and cash boxes, and ends with Config resetting the form.
     */
    private void jLabel8MouseClicked(java.awt.event.MouseEvent evt) {                                     
        if(evt.getClickCount()==2){
        this.LLenarworker_foraPago();
        }
    }                                    

    private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {                                      
        this.Teclas(evt);
    }                                     

    private void TxtDirecclienteKeyPressed(java.awt.event.KeyEvent evt) {                                           
        this.Teclas(evt);
    }                                          

    /**
     * Opens the correlative editor with the current document data, then restores the login series
     * and reloads template, series and number.
     */
    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {                                     
        DatCorel=new Vector();
        DatCorel.add(this.cboTipComp.getSelectedValue());
        DatCorel.add("20");
        DatCorel.add(txtSerie.getText());
        DatCorel.add(txtNroComprobante.getText());
        frmCorrelativos correlativos = new frmCorrelativos(null, true,DatCorel);
        correlativos.pack();
        correlativos.setLocationRelativeTo(this);
        correlativos.setVisible(true);
        this.txtSerie.setText(frmIngreso.nro_serie_doc);
        this.getConfiguracionPlantilla();
    }                                    

    private void jLabel9MouseEntered(java.awt.event.MouseEvent evt) {                                     
        
    }                                    

    private void cmbFPagoItemStateChanged(java.awt.event.ItemEvent evt) {                                          
        
    }                                         

    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
    }                                        

    /**
     * F1 lists the customer's sales and loads the chosen one; Enter fetches the next number.
     */
    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {                                             
    if(evt.getKeyCode()==KeyEvent.VK_F1){
    ArrayList vec=new ArrayList();
    vec.add( this.idCodgigo_cli);
    vec.add(this.TxtDireccliente.getText());
    vec.add(this.TxtCliente.getText());
    vec.add(this.TxtCodCliente.getText());
    vec.add(this.TxtRucDni.getText());
    frmListVentasCxlientes listaVentas = new frmListVentasCxlientes(null, true,vec);
    listaVentas.pack();
    listaVentas.idCodgigo_cli=this.idCodgigo_cli;
    listaVentas.setLocationRelativeTo(this);
    listaVentas.setVisible(true);
    this.CabeceraFacturacion(listaVentas.nroFacturacion);
    }
    if(evt.getKeyCode()==KeyEvent.VK_ENTER){this.Gencod();}
    }                                       

    /**
     * A "0000" series also clears the number when a key is released here.
     */
    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {                                              
    if(this.txtSerie.getText().equals("0000")){
       this.txtSerie.requestFocus();
       this.txtNroComprobante.setText("");
    }
    }                                             

    private void txtSerieRefKeyPressed(java.awt.event.KeyEvent evt) {                                       
     this.Teclas(evt);
    }                                      

    /**
     * F1 imports an order; F2 imports a credit request and then focuses the last grid row.
     */
    private void txtNrodocRefKeyPressed(java.awt.event.KeyEvent evt) {                                        
    if(evt.getKeyCode()==KeyEvent.VK_F1){this.ListadoPedidos();}
    if(evt.getKeyCode()==KeyEvent.VK_F2){this.ListarSolicitudes();
         //asignamos al tabla el foco
    tblGridDetalle.requestFocus();
    //mostramos la ultima fila
    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
    //preguntmamos por que columna se encuentra
     if(tblGridDetalle.getSelectedRowCount()>0){
      tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
      if(estaBus == true){
       int row=tblGridDetalle.getSelectedRow();
       this.ModelDetalle.setValueAt(this.idAlmpred, row, 2);
       getStokAlmacen(row,Integer.valueOf(this.idAlmpred));
          estaBus=false;
      }
      }}
    }                                       

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {                                     
        this.Teclas(evt);
    }                                    

    private void cmbTVentaActionPerformed(java.awt.event.ActionEvent evt) {                                          
        this.HabilitarEstadoCredito();
    }                                         

    /**
     * A document-type change reloads template, series and next number; the item and action events
     * can both fire for one change.
     */
    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {                                            
       this.getConfiguracionPlantilla();
    }                                           

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {                                          
        this.getConfiguracionPlantilla();
    }                                         

    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_DOWN) {
         this.getConfiguracionPlantilla();
         }
    }                                     

    /**
     * F1 opens the ubigeo list; Enter with text looks the code up.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {                                       
       if(evt.getKeyCode()==KeyEvent.VK_F1){this.seleccionarFormularioUbigeo();}
       else if(txtIdUbigeo.getText().length()>0 && evt.getKeyCode()==KeyEvent.VK_ENTER){this.CargarUbigeo(txtIdUbigeo.getText());} 
    }                                      

    /**
     * A new zone reloads the routes for it.
     */
    private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {                                        
        this.cargarRuta(this.cboZona.getSelectedValue().toString());
    }                                       

    /**
     * After the first load, changing the operation type reloads the IGV percentage.
     */
    private void cmbOperacionItemStateChanged(java.awt.event.ItemEvent evt) {                                              
       if(this.op_carga_inicial==1){this.ListarIgv();}
    }                                             

    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {                                             
      if(this.op_carga_inicial==1){this.ListarIgv();}
    }                                            

    private void cmbOperacionKeyPressed(java.awt.event.KeyEvent evt) {                                        
        
    }                                       

    private void txtCodPersonalMouseClicked(java.awt.event.MouseEvent evt) {                                        
        if(evt.getClickCount()==2){this.SeccionarVendedor();}
    }                                       

    /**
     * F1 opens the seller list; Enter looks up a typed code or opens the list when empty.
     */
    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if(evt.getKeyCode()==evt.VK_F1){this.SeccionarVendedor();}
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
         if(clsUtilidades.isNotBlank(this.txtCodPersonal.getText())){this.ListarVendedor(this.txtCodPersonal.getText());}else{this.SeccionarVendedor();}  
        }
    }                                     

    private void txtIdTiendaMouseClicked(java.awt.event.MouseEvent evt) {                                         
       
    }                                        

    /**
     * F1 opens the store list; Enter looks up a typed code or opens the list when empty.
     */
    private void txtIdTiendaKeyPressed(java.awt.event.KeyEvent evt) {                                       
         if(evt.getKeyCode()==evt.VK_F1){this.SeccionarTienda();}
         if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
      if(clsUtilidades.isNotBlank(this.txtIdTienda.getText())){this.ListarTienda(this.txtIdTienda.getText());}else{this.SeccionarTienda();}  
         }
    }                                      

    private void tblCabeceraKeyPressed(java.awt.event.KeyEvent evt) {                                       
        this.Teclas(evt);
    }                                      

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        setVisible(false);
        dispose();
    }                                        

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
       this.CargaIncial();
    }                                        

    /**
     * Saves only a new invoice; the header and series checks run here and run again inside
     * Grabarfacturacion.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
       if(var_op==1){
           if (validarDatos() == true && ValidarSeiresProductos() == true){Grabarfacturacion();}
       }
    }                                          
   /**
    * Opens the dialog on its own with the Nimbus look and feel when installed; closing it ends the
    * process.
    */
   public static void main(String args[]) {
      
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewFactura.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmNewFactura dialog = new frmNewFactura(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
               
                
            }
        });
    }

    /**
     * Loads the whole configuration table into tlbConf in the background and then resets the form;
     * it ends the combo loading chain.
     */
    private void Config(){
        SwingWorker work = new SwingWorker() {

            @Override
            public ListTableModel doInBackground()  throws Exception {
                logConfig=new LogConfiguracion();
                idConfig=new IdConfiguracion();
                idConfig.setCondicion("");
                tlbConf=logConfig.SelectConfig_sistema(idConfig);
                return tlbConf;
            }
            @Override
            protected void done() {
                CargaIncial();
            }};
        work.execute();
    } 
    
    /**
     * First link of the loading chain: document types for five fixed abbreviations, BVT
     * preselected, then currencies.
     */
    private void LLenarTipComprobante() {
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
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8,0,tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                   cboTipComp.setSelectedItem("BVT");

                     try {
                         this.finalize();
                     } catch (Throwable ex) {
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
     * Loads currencies into cmbMoneda, then payment forms.
     */
    private void Llenarworker_moneda() {
        SwingWorker worker_moneda = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
              
                    idMoneda = new IdMoneda();
                    logMoneda = new LogMoneda();
                    idMoneda.setCondicion("");
                    idMoneda.setOp(1);
                    tblMoneda = logMoneda.Seleccionar(idMoneda);
                    return tblMoneda;
               
            }

            @Override
            protected void done() {
                try {
                    cboMoneda = new ComboBoxDataModel();
                    cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                    logMoneda.closeConnection();
                    cmbMoneda.setModel(cboMoneda);
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    
                    LLenarworker_foraPago();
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
        worker_moneda.execute();

    }

    /**
     * Loads payment forms into cmbFPago, then sale types.
     */
    private void LLenarworker_foraPago() {
         SwingWorker worker_foraPago = new SwingWorker() {

             @Override
             protected ComboBoxDataModel doInBackground() throws Exception {
               
                     idFPago = new IdFormaPago();
                     logFPago = new LogFormaPago();
                     idFPago.setCondicion("");
                     idFPago.setOp(1);
                     tblFPago = logFPago.Seleccionar(idFPago);
                     return cboFPago;
                
             }

             @Override
             protected void done() {
                 try {
                     cboFPago = new ComboBoxDataModel();
                     cboFPago.CargarDatosProcedure(1, 0, tblFPago);
                     
                     logFPago.closeConnection();
                     cmbFPago.setModel(cboFPago);
                     try {
                         this.finalize();
                     } catch (Throwable ex) {
                         Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                     }
                     LLenarworker_tipventa();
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
        worker_foraPago.execute();
    }





 



     /**
      * Loads active sale types into cmbTVenta, then operation types.
      */
     private void LLenarworker_tipventa(){
        SwingWorker worker_tipventa = new SwingWorker (){
            @Override
            protected ListTableModel doInBackground() throws Exception   {
                idtipvent = new IdTipoVenta();
                logtipvent = new LogTipoVenta();
                idtipvent.setCondicion("  where estado= '1'");
                tabletipvent = logtipvent.Seleccionar(idtipvent);
                return tabletipvent;
            }

            @Override
            protected void done() {
                try {
                        cboTipVenta = new ComboBoxDataModel();
                        cboTipVenta.CargarDatosProcedure(1, 0, tabletipvent);
                        logtipvent.closeConnection();
                        cmbTVenta.setModel(cboTipVenta);
                        try {
                            finalize();
                        } catch (Throwable ex) {
                            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                        }

                     llenarworker_operacion();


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

        worker_tipventa.execute();
      }


     /**
      * Loads operation types 2, 3 and 5 with 3 preselected, then cash boxes.
      */
     private void llenarworker_operacion() {
        SwingWorker worker_operacion = new SwingWorker  ()   {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idComp = new IdCompras();
                logComp = new LogCompras();
                idComp.setCondicion(" where idtipo_operacion in(3,5,2)");
                idComp.setOp(1);

                tblOperCompra = logComp.SeleccionartOpCompra(idComp);
                return tblOperCompra;
            }

            @Override
            protected void done() {
                  try {
                    cboOperCompra = new ComboBoxDataModel();
                    cboOperCompra.CargarDatosProcedure(1, 0, tblOperCompra);
                    logComp.closeConnection();
                    cmbOperacion.setModel(cboOperCompra);
                    cboOperCompra.setSelectedValue(3);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    llenarCaja();
                    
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
        worker_operacion.execute();
    }

    /**
     * Loads the user's open cash boxes for the login store that allow cash or credit sales. Both
     * branches build the same condition; only when flag 1 is inactive does caja_libre become true
     * and the combo stay enabled. No open cash box disables the form, and Config follows in every
     * case.
     */
    private void llenarCaja() {
        cmbCaja.setEnabled(false);
        SwingWorker Worker = new SwingWorker() {
            private boolean caja_libre;
            @Override
            protected ListTableModel doInBackground() {
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                System.err.println("LLenar caja");
                if (getCanfigDefaultCaja() == 1) {
                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A'  and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                }else{
                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A' and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                    caja_libre = true;
                }
                tblCaja = logCaj.SeleccionarCajaUsuario(idCaj);
                return tblCaja;
            }

            @Override
            protected void done() {
                try {
                    cboCaja = new ComboBoxDataModel();
                    cboCaja.CargarDatosProcedure(1, 0, tblCaja);
                    logCaj.closeConnection();
                    cmbCaja.setModel(cboCaja);
                    cmbCaja.setEnabled(caja_libre);
                    if (tblCaja.getRowCount() > 0) {
                        codCaja = tblCaja.getValueAt(0, 0).toString();
                        idTurno = tblCaja.getValueAt(0, 10).toString();
                        idUserCaja = tblCaja.getValueAt(0, 9).toString();
                    } else if (tblCaja.getRowCount() == 0) {
                        Habilitar(false);
                        JOptionPane.showMessageDialog(null, "La Caja  aun no ha sido Aperturada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }

                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Config();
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
        Worker.execute();
    }


    /**
     * Loads the branch by id and passes its column 5 value to CargarUbigeo.
     */
    private void CargarSucursal(final String Filtro)
    {
        SwingWorker work = new SwingWorker()
         {
             private ListTableModel tableListado;
             @Override
             protected Object doInBackground()
             {
                 IdSucursal  idProv = new IdSucursal();
                 LogSucursal  clsProv = new LogSucursal();
                 idProv.setCondicion(" WHERE idsucursal=  '" + Filtro + "' order by idsucursal" );
                 idProv.setOp(1);
                 tableListado = clsProv.Seleccionar(idProv);
                 return tableListado;
             }
             @Override
             protected void done()
             {
                 if(tableListado.getRowCount()>0)
                 {
                    CargarUbigeo(tableListado.getValueAt(0, 5).toString());
                 }
             }
         };
         work.execute();
    }

    /**
     * Looks up a ubigeo code; no match opens the ubigeo picker, a match fills its code and
     * description and loads its zones.
     */
    private void CargarUbigeo(final String Filtro)
    {
        SwingWorker work = new SwingWorker()
         {
             private ListTableModel tableListado;
             @Override
             protected Object doInBackground()
             {
                 IdProvincia  idProv = new IdProvincia();
                 LogProvincia  clsProv = new LogProvincia ();
                 idProv.setCondicion(" WHERE iddistrito=  '" + textoLiteral(Filtro) + "' order by iddistrito" );
                 idProv.setOp(1);
                 tableListado = clsProv.SeleccionarUbigeo(idProv);
                 return tableListado;
             }
             @Override
             protected void done()
             {
                 if(tableListado.getRowCount()==0)
                 {
                     seleccionarFormularioUbigeo();
                 }else{
                     System.out.println("111");
                     txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                     txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
                      cargarZona(tableListado.getValueAt(0, 0).toString());
                 }
             }
         };
         work.execute();
    }

    /**
     * Fills the zone combo for a district and then loads the routes of whichever zone is selected.
     */
    private void cargarZona(final String Filtro)
    {
        SwingWorker work = new SwingWorker()
         {
             @Override
             protected Object doInBackground() throws Exception
             {
                 objZona = new LogZona();
                 IdZna = new IdZona();
                 IdZna.setCondicion(" WHERE iddistrito=  '" + Filtro + "' order by idzona" );
                 IdZna.setOp(1);

                 Zona = objZona.Seleccionar(IdZna);
                 return Zona;
             }
             @Override
             protected void done()
             {
                 try
                 {
                        cboZona = new ComboBoxDataModel();
                        cboZona.CargarDatosProcedure(1, 0, Zona);
                        cmbZona.setModel(cboZona);
                        objZona.closeConnection();
                        cargarRuta(cboZona.getSelectedValue().toString());
                 } catch (SQLException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (ClassNotFoundException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (InstantiationException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (IllegalAccessException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 }
             }
         };
         work.execute();
    }

    /**
     * Fills the route combo for a zone; until this finishes cboRuta may be null or hold an earlier
     * zone's routes.
     */
    private void cargarRuta(final String Condicion)
    {
        SwingWorker work = new SwingWorker()
         {
             @Override
             protected Object doInBackground() throws Exception
             {
                 objRuta = new LogRuta();
                 IdRut = new IdRuta();
                 IdRut.setCondicion(" WHERE idzona = '" + Condicion + "' order by idruta" );
                 IdRut.setOp(1);

                 Ruta = objRuta.Seleccionar(IdRut);
                 return Ruta;
             }
             @Override
             protected void done()
             {
                 try
                 {
                        cboRuta = new ComboBoxDataModel();
                        cboRuta.CargarDatosProcedure(1, 0, Ruta);
                        cmbRuta.setModel(cboRuta);
                        objRuta.closeConnection();

                  } catch (SQLException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (ClassNotFoundException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (InstantiationException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 } catch (IllegalAccessException ex)
                 {
                     Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                 }
             }
         };
         work.execute();
    }

    /**
     * Sets IdSistema's ope to 4, opens frmListado and reads its static code and name, then loads
     * zones for that code.
     */
    private void seleccionarFormularioUbigeo()
    {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
        txtDescUbigeo.setText(frmListado.getNombre());
        cargarZona(frmListado.getCodigo());
     }

    /**
     * Reads the user's first warehouse as default; with none it falls back to "10", warns and
     * disables the form, and in both cases continues to the cash box.
     */
    private void getAlmPredeterminado() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdAlmacen idAlm = new IdAlmacen();
                LogAlmacen logAlm = new LogAlmacen();
                idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
                tblAl = logAlm.Listaralmacenusuario(idAlm);

                return tblAl;
            }

            @Override
            protected void done() {
                if (tblAl.getRowCount() > 0) {
                    idAlmpred = tblAl.getValueAt(0, 0).toString();
                } else {
                    idAlmpred = "10";
                    JOptionPane.showMessageDialog(null, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    Habilitar(false);
                    
                }
                ListarCajaPredeterminada();
            }
        };
        work.execute();
    }

    /**
     * Same cash-box query as llenarCaja, but it continues with the branch and its ubigeo instead
     * of Config.
     */
    private void ListarCajaPredeterminada() {
        cmbCaja.setEnabled(false);
        SwingWorker Work = new SwingWorker() {
            private boolean caja_libre;
            @Override
            protected ListTableModel doInBackground() {
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                if (getCanfigDefaultCaja() == 1) {

                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A'  and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                } else {
                    idCaj.setCondicion(" where idusuario='" + frmIngreso.IdUsuario + "' and std_caja='1' "
                                              + " and std_user_caja='A' and idtienda='" + frmIngreso.idTienda + "' and (venta_contado='1' or venta_credito='1')");
                    caja_libre = true;
                }

                tblCaja = logCaj.SeleccionarCajaUsuario(idCaj);
                return tblCaja;
            }

            @Override
            protected void done() {
                try {
                    cboCaja = new ComboBoxDataModel();
                    cboCaja.CargarDatosProcedure(1, 0, tblCaja);
                    logCaj.closeConnection();
                    cmbCaja.setModel(cboCaja);
                    cmbCaja.setEnabled(caja_libre);

                    if (tblCaja.getRowCount() > 0) {
                        codCaja = tblCaja.getValueAt(0, 0).toString();
                        idTurno = tblCaja.getValueAt(0, 10).toString();
                        idUserCaja = tblCaja.getValueAt(0, 9).toString();
                    } else {
                        Habilitar(false);
                        JOptionPane.showMessageDialog(null, "La Caja  aun no ha sido Aperturada", "Advertencia", JOptionPane.WARNING_MESSAGE);

                    }
                    CargarSucursal(frmIngreso.IdAgencia);
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        Work.execute();
    }

    /**
     * Takes the newest active default exchange rate: value to the label, its date and its id for
     * saving.
     */
    private void ListarTipoCambio()
    {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                logTipc = new LogTipoCambio();
                idTipc = new IdTipoCambio();
                idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
                tblCambio = logTipc.listarTipoCambio(idTipc);
                return tblCambio;
            }

            @Override
            protected void done() {
                if (tblCambio.getRowCount() > 0) {
                    txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
                    fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
                    codTipC = tblCambio.getValueAt(0, 6).toString();
                }


            }
        };
        work.execute();

    }

     /**
      * Runs on the event thread and keeps the newest open system date of the store as
      * day/month/year; with none it warns and disables the whole dialog.
      */
     private void ObtenerfechaSistema()
     {
        logConfig = new LogConfiguracion();
        idConfig = new IdConfiguracion();
        idConfig.setCondicion("where idtienda ='" + frmIngreso.idTienda + "' and estado ='A'  order by idfechasistema desc limit 1");
        ListTableModel tblFecha = logConfig.ListarFechasistema(idConfig);
         if (tblFecha.getRowCount() > 0) {
                SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
                formateador.format((Date) tblFecha.getValueAt(0, 1));
                SimpleDateFormat  formatFecha = new SimpleDateFormat("dd/MM/yyyy");
                fechaSistema=formatFecha.format((Date) tblFecha.getValueAt(0, 1));
           } else if (tblFecha.getRowCount() == 0) {
                 JOptionPane.showMessageDialog(this, "El Sistema No esta Aperturado ,"
                                                            + "\n aperture primero  el sistema "
                                                            + "\npara poder realiazar sus operaciones de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
                 setEnabled(false);
             }
   }

    /**
     * Fills the turno combo from all turnos.
     */
    private void llenarTurno(){
        SwingWorker work=new SwingWorker(){
            @Override
            protected ListTableModel doInBackground() {
                idT=new IdTurno();
                logT = new LogTurno();
                idT.setCondicion("");
                idT.setOp(1);
                tblTurno=logT.Seleccionar(idT);
                    return tblTurno;
            }
            @Override
            protected void done(){
                try {
                    cboTurno=new ComboBoxDataModel();
                    cboTurno.CargarDatosProcedure(1, 0, tblTurno);
                    logT.closeConnection();
                    cmbTurno.setModel(cboTurno);           
                } catch (SQLException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNewFactura.class.getName()).log(Level.SEVERE, null, ex);
                }
        
       } 
        
       }; 
    work.execute();
}       
     /**
      * Reads the newest IGV row; under operation type 5 its rate and id are used, otherwise the
      * rate shows 0 and codIgv is 1. The query runs again inside done to check the row count.
      */
     private void ListarIgv(){
        SwingWorker wor=new SwingWorker() {
        @Override
        protected ListTableModel doInBackground() {
            logIgv=new LogIgv();
            idIgv=new IdIgv();
            idIgv.setCondicion(" order by idigv desc limit 1");
            tblIgv=logIgv.listarIgv(idIgv);
            return tblIgv;
        }

        @Override
        protected void done() {
          if(doInBackground().getRowCount()>0){
            if(Integer.valueOf(cboOperCompra.getSelectedValue().toString())==5){
                txtPorcentigv.setText(Format.QuitarFormatNumer(Format.FormatMoney(tblIgv.getValueAt(0, 1).toString())));
                codIgv=Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
            }else{
                codIgv=1;
                txtPorcentigv.setText("0");
            }
        }
          
        }
        
    };
    wor.execute();
    }  
     /**
      * Opens the seller list and copies the returned code and name, which may be null when nothing
      * was chosen.
      */
     private void SeccionarVendedor(){
        frmListadoVendedores v=new frmListadoVendedores(null,true);
        v.pack(); v.setLocationRelativeTo(this); v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
            
    }
    
    /**
     * Looks up a seller code; found shows the name, not found opens the seller list.
     */
    private void ListarVendedor(String idpersona){
        SwingWorker worker= new SwingWorker() {
            private ListTableModel tblPers;
        @Override
        protected ListTableModel doInBackground() throws Exception {
            idpersonal= new IdPersonal();
            logpersonal=new LogPersonal();
            idpersonal.setCondicion(" where idpersonal='"+String.valueOf(idpersona).replace("'", "''")+"' order by idpersonal");
            idpersonal.setOp(1);
            tblPers= logpersonal.v_listar_personal_ventas(idpersonal);
            return tblPers;
        }

            @Override
        protected void done() {
               if(tblPers.getRowCount()>0){
                   txtNompersonal.setText(tblPers.getValueAt(0, 1).toString());
               }else{
                  SeccionarVendedor();
               }
               try {
                   this.finalize();
               } catch (Throwable ex) {
                   Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
               }
        }
        
        };
    worker.execute();
    }
    /**
     * Opens the store list and copies entries 0 and 1 of its data list.
     */
    private void SeccionarTienda(){
        frmListarTiendas v=new frmListarTiendas(null,true);
        v.pack(); v.setLocationRelativeTo(this); v.setVisible(true);
        txtIdTienda.setText(v.data.get(0).toString());
        txtNomTienda.setText(v.data.get(1).toString());
        
    }
    /**
     * Looks up a store code; found shows the name, not found opens the store list.
     */
    private void ListarTienda(String idtienda){
        SwingWorker worker=new SwingWorker() {
        private LogTienda LogTien;
        private IdTienda idTien;
        private ListTableModel tblTienda;
        @Override
        protected ListTableModel doInBackground() {
            idTien=new IdTienda();
            LogTien=new LogTienda();
            idTien.setCondicion(" WHERE idtienda= '"+String.valueOf(idtienda).replace("'", "''")+"' order by idTienda");
            idTien.setOp(1);
            tblTienda=LogTien.ListTiendas(idTien);
            return tblTienda;
        }

        @Override
        protected void done() {
             if(doInBackground().getRowCount()>0){
                txtNomTienda.setText(tblTienda.getValueAt(0, 1).toString());
            }else{
            SeccionarTienda();
                }
            try {
                this.finalize();
            } catch (Throwable ex) {
                Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            }
                    }
        
        
        
        };
    worker.execute();
        
    }
    /**
     * Reacts to every text change of the given field by recomputing the credit due date.
     */
    private void setJTexFieldChanged_diasCreditos(javax.swing.JTextField txt){
        DocumentListener documentListener = new DocumentListener() {

        public void changedUpdate(DocumentEvent documentEvent) {
            printItAmortiza(documentEvent);
        }

        public void insertUpdate(DocumentEvent documentEvent) {
            printItAmortiza(documentEvent);
        }

        public void removeUpdate(DocumentEvent documentEvent) {
            printItAmortiza(documentEvent);
        }
    };
    txt.getDocument().addDocumentListener(documentListener);
        
    
    }private void printItAmortiza(DocumentEvent documentEvent) {
    // Only inserts and removals trigger the date computation; attribute changes are ignored.
    DocumentEvent.EventType type = documentEvent.getType();
    if (type.equals(DocumentEvent.EventType.CHANGE)) {

    } else if (type.equals(DocumentEvent.EventType.INSERT)) {
        txtChanged_fechaCreditos();
    } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
        txtChanged_fechaCreditos();
    }
}
    
    /**
     * For numeric text, adds that many days to today (adding to DAY_OF_WEEK moves by days) and
     * formats the result; e.g. 30 gives the date 30 days ahead. The date is only printed.
     */
    private void txtChanged_fechaCreditos() {
       if(clsUtilidades.isNumber(txtDiasCredito.getText())){
            String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            String[] dataTemp=hoy.split("/");
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1])-1, Integer.parseInt(dataTemp[0]));
            //Sumas dias a la fecha
            c.add(Calendar.DAY_OF_WEEK,Integer.parseInt(txtDiasCredito.getText()));
        
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String cadenaFecha= formato.format(c.getTime());
            System.out.println("Fecha : "+cadenaFecha);
        }
    
    }
    
     /**
      * Loads a service order's header into the form from fixed columns of its first row, then its
      * detail.
      */
     private void getServicios(String filtro){
        SwingWorker work=new SwingWorker() {
            private IdServicios IdS;
            private LogServicios LogS;
            private ListTableModel tblServicios;
            private String id_servicio;
            private String id_tienda;
        @Override
        protected Object doInBackground() throws Exception {
            IdS=new IdServicios();
            LogS=new LogServicios();
            IdS.setCondicion(" where nro_servisio= '"+String.valueOf(filtro).replace("'", "''")+"'");
            tblServicios=LogS.v_listar_servicios_nort(IdS);
            return tblServicios;
        }

        @Override
        protected void done() {
         TxtCodCliente.setText(tblServicios.getValueAt(0, 3).toString());
         TxtRucDni.setText(tblServicios.getValueAt(0, 3).toString());
         TxtCliente.setText(tblServicios.getValueAt(0, 2).toString());
         txtCodPersonal.setText(tblServicios.getValueAt(0, 20).toString());
         txtNompersonal.setText(tblServicios.getValueAt(0, 19).toString());
         txtIdTienda.setText(tblServicios.getValueAt(0, 16).toString());
         txtNomTienda.setText(tblServicios.getValueAt(0, 13).toString());
         cboTipVenta.setSelectedValue(Integer.valueOf(tblServicios.getValueAt(0, 25).toString()));
         cboOperCompra.setSelectedValue(Integer.valueOf(tblServicios.getValueAt(0, 27).toString()));
         id_servicio=tblServicios.getValueAt(0, 38).toString();
         id_tienda=tblServicios.getValueAt(0, 39).toString();
         idDirCliente=tblServicios.getValueAt(0, 40).toString();
         txtImporteBruto.setText(Format.FormatMoney(tblServicios.getValueAt(0, 41).toString()));
         txtTotdscto.setText(Format.FormatMoney(tblServicios.getValueAt(0, 42).toString()));
         txtSubTotal.setText(Format.FormatMoney(tblServicios.getValueAt(0, 43).toString()));
         txtvaligv.setText(Format.FormatMoney(tblServicios.getValueAt(0, 44).toString()));
         txtTotal.setText(Format.FormatMoney(tblServicios.getValueAt(0, 45).toString()));
         txtGlosa.setText(tblServicios.getValueAt(0, 46).toString());
         idCodgigo_cli=tblServicios.getValueAt(0, 9).toString();
         idRuta_cli=tblServicios.getValueAt(0, 47).toString();
         TxtDireccliente.setText(tblServicios.getValueAt(0, 48).toString());
         getDetServicios(codfil_servicios);
        }
        
        };
    work.execute();    
            
    }
    /**
     * Replaces the grid with the service lines not yet invoiced; item is left equal to the last
     * line's item number.
     */
    private void getDetServicios(String filtro){
        SwingWorker work=new SwingWorker() {
            private IdServicios IdS;
            private LogServicios LogS;
            private ListTableModel tblServicios;
            private ListTableModel tblDetServ;
        @Override
        protected Object doInBackground() throws Exception {
            IdS=new IdServicios();
            LogS=new LogServicios();
            IdS.setCondicion(" where idservicio= '"+String.valueOf(filtro).replace("'", "''")+"' and idfacturacion is null ");
            tblDetServ=LogS.v_listar_det_Servicios(IdS);
            return tblServicios;
        }

        @Override
        protected void done() {
            clsUtilidades.limpiarDatos(tblGridDetalle,ModelDetalle);
          for(int i=0; i<tblDetServ.getRowCount();i++){
         
           ModelDetalle.addRow(new Object[]{false,tblDetServ.getValueAt(i, 1).toString().trim(),
               tblDetServ.getValueAt(i, 2),tblDetServ.getValueAt(i, 3),tblDetServ.getValueAt(i, 4),
               "","0.00",tblDetServ.getValueAt(i, 5),tblDetServ.getValueAt(i, 6).toString(),
               Format.FormatMoney(tblDetServ.getValueAt(i, 7).toString()),
               "0.00",Format.FormatMoney(tblDetServ.getValueAt(i, 8).toString()),
               Format.FormatMoney(tblDetServ.getValueAt(i, 15).toString()),
               Format.FormatMoney(tblDetServ.getValueAt(i, 9).toString()), tblDetServ.getValueAt(i, 11),
               Integer.valueOf(tblDetServ.getValueAt(i, 10).toString().trim()),tblDetServ.getValueAt(i, 2),
               tblDetServ.getValueAt(i, 20),tblDetServ.getValueAt(i, 21),tblDetServ.getValueAt(i, 22),
               "0.00",Format.FormatMoney(tblDetServ.getValueAt(i, 16).toString()),
               "0.00",tblDetServ.getValueAt(i,12),tblDetServ.getValueAt(i,13),"A",
               tblDetServ.getValueAt(i, 18),tblDetServ.getValueAt(i, 19)});
               item=Integer.valueOf(tblDetServ.getValueAt(i,10).toString().trim()); 
          }
       
        
        
        }
        
        };
    work.execute();
        
        
       }
}
