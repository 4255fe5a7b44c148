/*
 * Runs a sales-order form: a header with customer, series, number, currency, payment and route
 * fields, a detail grid and a totals footer. The constructor puts an RXTable over ModelDetalle and
 * registers one model listener that reacts to each edited column by looking up products,
 * warehouses, stock and prices and then calling CalcularPrecios and calcularTotales.
 * InicializarValores must run before entry because it loads the combo models that saving and the
 * IGV figure read, while FiltrardatosPedidos loads a saved order and sets operacion to 2.
 * RegistrarPedido validates, then Operaciones passes order, detail, credit and client objects to
 * LogPedidos.
 */
package org.elretec.amipro.ventas;
import Lib.Utils.DocumenText.EnteroLargo;
import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdIgv;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTienda;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogPedidos;
import amipro.layerlogic.ventas.logCotizaciones;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import Lib.Utils.Date.DateTime;
import java.sql.Timestamp;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import org.elretec.amipro.almacen.frmGeSeriesVentas;
import org.elretec.amipro.almacen.frmSelecSerieDetallado;
import org.elretec.amipro.amipro.OperacionesFecha;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layerlogic.configuracion.LogAlmacen;
import java.sql.ResultSet;
import javax.swing.ListSelectionModel;
import org.elretec.amipro.listados.frmListadoAlmacen;
import utils.MessageBox;
import java.awt.event.FocusAdapter;
import javax.swing.DefaultCellEditor;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.rendersTables.RenderDetallePedidos;
import org.elretec.amipro.Tables.GuiUtils;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JRadioButton;
import org.elretec.amipro.utilidades.InfoNet;
import java.awt.Dialog;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import javax.swing.table.TableCellEditor;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.DireccionMac;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.sistema.LogSucursal;
import javax.swing.JLabel;
import org.elretec.amipro.listados.frmListado;
import java.awt.event.ItemEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.OrientationRequested;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import org.elretec.amipro.listados.frmListadoCotizacionesVentas;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.listados.frmPreviewValesConsumo;
import org.elretec.amipro.listados.pnlFormListStockComprometido;
import javax.swing.ButtonGroup;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameEvent;

/**
 * The frame is laid out once in initComponents. The constructor then replaces the detail grid and
 * wires its listeners, so every widget used below exists only after initComponents has run. The
 * static op_det, item and ModelSeries are shared by every open instance.
 */
public class frmPedidos extends JInternalFrame {

    /**
     * These header and toolbar widgets are created in initComponents. tblCabecera is the header
     * panel: Habilitar toggles its direct children, the constructor hooks each of them to Teclas,
     * and the change-detection snapshots read their text.
     */
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JComboBox cmbAgrupar;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbZona;
    private JPopupMenu jPopupMenu1;
    private JScrollPane jScrollPaneDet;
    private JMenuItem mnuItemActivar;
    private JMenuItem mnuItemAnular;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JXDatePicker txtFecha;
    private JTextField txtIdUbigeo;
    private JTextField txtNroCotizacion;
    private JTextField txtNropedio;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtValAgrupar;
    private JTextField txtValSeparar;
    private JXDatePicker txtfecDespacho;

    /**
     * Confirmation adapter that keeps a reference to the frame it is registered on. Its
     * windowClosing shows the modified-data confirmation and, depending on the answer, either
     * disposes the frame or leaves it visible.
     */
    class MyWindowAdapter extends InternalFrameAdapter {

        frmPedidos myWindow = null;

        MyWindowAdapter(frmPedidos myWindow) {
            this.myWindow = myWindow;
        }

        public void windowClosing(WindowEvent e) {
            JOptionMessage msj = new JOptionMessage(null, "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmacion requerida", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(null);
            msj.setVisible(true);
            // OP_ACEPTA is read after the modal dialog returns. A value of 1 disposes and hides
            // the frame without saving, unlike formInternalFrameClosing, which saves the order on
            // the same answer.
            if (msj.OP_ACEPTA == 1) {
                myWindow.dispose();
                myWindow.setVisible(false);
            } else {
                myWindow.setVisible(true);
            }

        }
    }
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Shared helper used throughout the form to format money, strip number formatting before
     * parsing, read today's date, wire date keys and handle Enter in the grid.
     */
    clsUtilidades Format = new clsUtilidades();
    /**
     * Created in the constructor after initComponents and placed into jScrollPaneDet.
     * initComponents never refers to it, so nothing there depends on the grid existing.
     */
    private RXTable tblGridDetalle;
    /**
     * Detail model whose 29 columns follow the COLUMNA_ and COLUM_ constants below. Most code
     * indexes it by literal numbers equal to those constants, so adding or reordering columns
     * breaks the listener, the loaders and the save.
     */
    private ModelClass ModelDetalle;
    /**
     * Consumption vouchers built by GenerarValesConsumo. Operaciones sends them with the order
     * only when chkVales is ticked, and jButton1 shows them in a preview dialog.
     */
    private ModelClass ModelVales;
    /**
     * Business date from ObtenerfechaSistema, cut to midnight. OperacionesCreditos overwrites it
     * with the order date, and GenerarValesConsumo uses it as the voucher issue date and as the
     * base for the interval.
     */
    private Date fecha;
    /**
     * Invoiced state of the order on screen: "-1" while no saved order is loaded, otherwise the
     * value read in getCabeceraPedidos. "1" blocks quantity and price recalculation, makes the
     * grid editors read-only and skips the F5 save; btnAnularActionPerformed annuls only when it
     * is "0".
     */
    String facturado = "-1";
    /**
     * Set to 1 by GetConfigSeries when the active series-configuration row is found; it is not
     * reset within an instance.
     */
    int flag_series = 0;
    /**
     * Model column indexes of the detail grid in the order cabeceraDetalle adds them. The
     * listener, CalcularPrecios, the loaders and the save use the same numbers directly, for
     * example 7 quantity, 9 price, 13 total, 14 IGV percent and 25 row status.
     */
    public static final int COLUMNA_INDEX = 0;
    public static final int COLUMNA_CODIGO = 1;
    public static final int COLUMNA_ALM = 2;
    public static final int COLUMNA_DESC = 3;
    public static final int COLUM_UND = 4;
    public static final int COLUMNA_UBICA = 5;
    public static final int COLUMNA_STOCK = 6;
    public static final int COLUMNA_CANTIDAD = 7;
    public static final int COLUMNA_LISTA = 8;
    public static final int COLUMNA_PRECIO = 9;
    public static final int COLUMNA_PORCENT_DSCTO = 10;
    public static final int COLUMNA_VAL_IGV = 11;
    public static final int COLUMNA_SUBTOTAL = 12;
    public static final int COLUMNA_TOTAL = 13;
    public static final int COLUMNA_PORCENT_IGV = 14;
    public static final int COLUMNA_ITEM = 15;
    public static final int COLUM_IDALMACEN = 16;
    public static final int COLUM_IDUNIMED = 17;
    public static final int COLUM_IDTIPOPRECIO = 18;
    public static final int COLUM_IDLISTAPRECIOS = 19;
    public static final int COLUM_PUNTOS = 20;
    public static final int COLUM_IMPORTE_BRUTO = 21;
    public static final int COLUM_CANTIDAD_EDITA = 22;
    public static final int COLUM_CONTROLA_STOCK = 23;
    public static final int COLUMNA_COSTO_ALMACEN = 24;
    public static final int COLUMNA_ESTADO = 25;
    public static final int COLUMNA_OPERACION = 26;
    public static final int COLUMNA_VAL_UNIDAD = 27;
    public static final int COLUMNA_VAL_MIN = 28;
    /**
     * Pricing mode for CalcularPrecios: 1 when the quantity or price editor gets focus or text, 3
     * when the total editor does, 5 after a confirmed line removal. Being static, the last value
     * set in any instance decides how the next recalculation in every instance works.
     */
    public static int op_det = 0;
    IdProducto idProd;
    LogProducto logProd;
    IdMoneda idMoneda;
    LogMoneda logMoneda;
    ComboBoxDataModel cboMoneda;
    ComboBoxDataModel cboFPago;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboTipVenta;
    ComboBoxDataModel cboMeses;
    ComboBoxDataModel cboOperCompra;
    ListTableModel tblTipCom;
    ListTableModel tblDocref;
    ListTableModel tblAlm;
    ListTableModel tblMeses;
    ListTableModel tblOperCompra;
    private String idDirCliente;
    LogFormaPago logFPago;
    IdFormaPago idFPago;
    /**
     * Rebuilt wherever it is needed. Besides carrying order data to LogPedidos it serves as the
     * rounding and row-calculation helper through redondear, getResTotal and the other result
     * methods, so a fresh object keeps one row's values out of the next.
     */
    IdPedidos idPed;
    LogPedidos logPed;
    IdCliente idcliente;
    LogCliente logcliente;
    LogContacto logContact;
    IdContacto idContact;
    ListTableModel Zona;
    ListTableModel tblFPago;
    ListTableModel tblvendedor;// traer vendedor
    ListTableModel tblMoneda;
    ListTableModel tblValidaProd;
    ListTableModel tblCambio;
    ComboBoxDataModel cboZona;
    LogZona objZona;
    IdZona IdZna;
    /**
     * Zone and route of the customer's chosen address. cargarRuta reselects them once its route
     * list has arrived, which is why they outlive the lookup that found them; getCabeceraPedidos
     * clears both before loading another order.
     */
    String idzona_cli;
    String idRuta_cli;
    /**
     * Customer id sent with the order and used in the credit-line and address-existence lookups.
     * It starts as "0" until a customer is found or chosen.
     */
    String idCodgigo_cli = "0";
    /**
     * Taken from column 5 of the customer row or entry 10 of the customer list, and passed to both
     * series dialogs as Datos[7].
     */
    String estado_civil;
    /**
     * Taken from column 6 of the customer row or entry 11 of the customer list; ejecutarReporte
     * compares it with "N" to pick the report template.
     */
    String tipo_persona;
    IdPersonal idpersonal;
    LogPersonal logpersonal;
    ListTableModel tabletipvent;
    IdTipoVenta idtipvent;
    LogTipoVenta logtipvent;
    IdDetalle IdDet;
    /**
     * 1 for a new order, set by InicializarValores, and 2 for an order loaded by
     * getCabeceraPedidos. It decides whether removing a line deletes or marks it "D", whether the
     * popup offers Activar, whether the F5 save asks first and whether Salir checks for changes.
     */
    int operacion;
    /**
     * 0 until the first InicializarValores has loaded the combos, then 1 for the life of the
     * frame. The cmbOperacion handlers call ListarIgv only once it is 1, so they do nothing while
     * the operation-type combo is first being filled.
     */
    int op_carga_inicial = 0;
    IdTienda idTienda;
    LogTienda logTienda;
    ListTableModel Ruta;
    ComboBoxDataModel cboRuta;
    LogRuta objRuta;
    IdRuta IdRut;
    ListTableModel tblPrecios;
    IdDetalleBusq IdDetBus;
    LogDetalleBusq clsDetBus;
    ListTableModel tblFecha;
    LogConfiguracion logConfi;
    IdConfiguracion idConfi;
    LogTipoCambio logTipc;
    IdTipoCambio idTipc;
    String fechaTipocambio;
    /**
     * CabeceraSeries_Select replaces this instance in the constructor and in InicializarValores,
     * so opening a new order frame, or starting a new order in any frame, empties the series list
     * seen by all of them.
     */
    public static ModelClass ModelSeries; // declaramos la varible para el
    //modelo de las series en el detalle
    private idCotizacion idcotizados;
    private logCotizaciones logcotizacion;
    /**
     * 1 when ValidaOrdenCompra found the typed quotation number, which makes Operaciones link the
     * saved order to it. It is reset to 0 at the start of each validation and by
     * InicializarValores.
     */
    private int op_orden;
    private IdCompras idComp;
    private LogCompras logComp;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    /**
     * IGV id sent with the order: the newest IGV row's id for operation type 5, otherwise 1, as
     * decided by ListarIgv.
     */
    private int codIgv;
    /**
     * flag_totales selects the formula in calcularTotales. It and the two flags below start at 0
     * and are only ever set to 1 by their GetConfig methods within an instance.
     */
    private int flag_totales = 0;
    private int flag_ctrl_stocks = 0;
    private int flag_ctrl_precios = 0;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    /**
     * Snapshot of the saved order's lines with the same column names as ModelDetalle. VelidaBuffer
     * compares the live grid against it to decide whether closing or leaving needs a save prompt.
     */
    private ModelClass ModelBuffer;
    private IdCreditos idCtsc;
    private int flag_creditos = 0;
    /**
     * Separation flag and advance read from a loaded quotation. Both go to the instalment dialog,
     * and Operaciones stores MONTO_ADELANTO as the order's advance.
     */
    private boolean SEPARACION;
    private double MONTO_ADELANTO;
    /**
     * Annulled state of the loaded order; "1" locks the form, shows a warning and changes the
     * caption to the annulled text.
     */
    private String anulado;
    private ListTableModel tblSeries;
    /**
     * Exchange-rate id from ListarTipoCambio, parsed with Integer.valueOf when saving, so it must
     * stay numeric. It remains "0" when no default rate exists.
     */
    private String idtipCambo = "0";
    private LogConfigSeries LogConFs;
    private IdConfigSeries IdConFs;
    private ListTableModel tblPlantilla;
    /**
     * std_serie_comp, Plantilla and impresora come from the template configuration of the selected
     * receipt type in getConfiguracionPlantilla; the template and printer are set to null when
     * none is configured.
     */
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    /**
     * Id of the order loaded by getCabeceraPedidos. Saving and annulling send it, and it stays
     * null while only new orders have been entered in this frame.
     */
    private String IdCod_pedido;
    /**
     * Configuration rows loaded in the background by Config. Readers see whatever the most
     * recently finished load stored, or null before the first one finishes.
     */
    private ListTableModel tlbConf;
    private IdDetalleBusq  IdB;
    private LogDetalleBusq LogB;

    /**
     * Order matters: initComponents creates the widgets, then the grid and its model are set up,
     * then RendererPrefs installs editors found by column name and CalcularTotales_tableChang
     * attaches the listener to the model currently in the grid, so both must follow
     * cabeceraDetalle.
     */
    public frmPedidos() {
        super();

        initComponents();
        tblGridDetalle = new RXTable() {
            // isCellEditable only limits editing through the grid. Code calling setValueAt on the
            // model still writes the protected columns, which is how description, stock, subtotal
            // and cost get filled.
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column != 3 && column != 3 && column != 6 && column != 12 && column != 15 && column != 5 && column != 24) {// Descripcion, ubicacion, stock, subtotal, item y costo no se editan
                    return true;// En cualquier otro caso se activa
                } else {
                    return false;
                }
            };
        };

        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Sin ajuste automatico del ancho de las columnas
        tblGridDetalle.setSelectAllForEdit(true);// Alseleccionar una celda el texto se marca automaticamente
        jScrollPaneDet.setViewportView(tblGridDetalle);
        // Right-clicking the grid shows jPopupMenu1 with the line actions and the committed-stock
        // view, instead of the frame's instalment menu.
        tblGridDetalle.setComponentPopupMenu(jPopupMenu1);
        cabeceraDetalle();
        Format.EnterGrid(tblGridDetalle); // Evento Enter en Grilla

        RendererPrefs();
        CalcularTotales_tableChang();
        // Neither radio button is selected at start, so this call leaves the split value field
        // enabled and the grouping combo and value disabled.
        OperacionesLineas();
        // The Real and EnteroLargo documents come from the project library and govern what text
        // these fields accept; setting a document replaces any text the field held.
        txtValAgrupar.setDocument(new Real(14, 4));
        txtValSeparar.setDocument(new Real(14, 4));
        txtNropedio.setDocument(new EnteroLargo(7));
        cmbAgrupar.addItem("Todos");
        cmbAgrupar.addItem("Seleccionados");
        forMatosfechas(); // Formato para Fechas
        //Agrupando para bloquear componentes cuando esta activado o desactivado
        Habilitar(false);
        mapeoTeclas();
        FortmatosJtextField();
        // A renderer set on a column takes precedence over the default Object renderer that
        // cabeceraDetalle installs, so quantity, price, total, IGV value, subtotal and discount
        // are drawn right-aligned in this small font rather than by RenderDetallePedidos.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tcr.setFont(new Font("Tahoma", 0, 8));
        tblGridDetalle.getColumnModel().getColumn(7).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(9).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(13).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(11).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(12).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(10).setCellRenderer(tcr);
        CabeceraVales();
        // Must run before any date-dependent work. Without an open system date for the store the
        // frame is disabled and fecha stays null.
        ObtenerfechaSistema(); // Metodo para obtener la fecha del sistema
        //*** Series**
        CabeceraSeries_Select(); // creamos columnas de series
        // Only the direct children of the header panel are hooked to Teclas, and only those
        // present at this point; components added to the panel later get no navigation listener.
        Component[] componentes = tblCabecera.getComponents();

        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        //** Carga fechas y defino fecha del sistema **//
        Calendar ca = Calendar.getInstance();
        // The order date is set again here, as a java.sql.Date carrying the current time, after
        // forMatosfechas already set today's date.
        java.sql.Date mydate = new java.sql.Date(ca.getTimeInMillis()); // le flamos para convertir al dateutil a un date sql
        txtFecha.setDate(mydate);

        // The popup's Activar item is offered only while editing a saved order (operacion 2).
        // Exactly one of Quitar and Activar is then enabled, chosen by the status in column 25 of
        // the selected row: "D" enables Activar.
        tblGridDetalle.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                if (operacion == 2) {
                    String std = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO).toString();
                    mnuItemActivar.setVisible(true);
                    if (std.equals("D")) {
                        mnuItemAnular.setEnabled(false);
                        mnuItemActivar.setEnabled(true);
                    } else {
                        mnuItemAnular.setEnabled(true);
                        mnuItemActivar.setEnabled(false);
                    }
                } else {
                    mnuItemActivar.setVisible(false);
                }
            }
        });
        // Registers the confirmation adapter defined above on this frame as an internal-frame
        // listener.
        addInternalFrameListener(new MyWindowAdapter(this));
        Format.KeyPressFechas(txtFecha, cmbMoneda, txtNroCotizacion); //Auto complete con el teclado
        // chkDespacho starts unticked, so this hides the dispatch date and advance fields until
        // the box is ticked.
        VisiBleDespacho();
        txtfecDespacho.setFormats(new String[]{"dd/MM/yyyy"});
        txtfecDespacho.setDate(Format.getDateOfDay()); // inicializado la fecha de despacho con la fecha del sistema
    }

    /**
     * Creates an empty buffer with ModelDetalle's column names. getDetallepedidos fills it right
     * after a saved order's lines load, so this must run before that method for the buffer to hold
     * only that order.
     */
    private void CabModelBuffer() {
        ModelBuffer = new ModelClass();
        for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
            ModelBuffer.addColumn(ModelDetalle.getColumnName(k));
        }
    }

    /**
     * Keyboard navigation for the header. Enter or Down steps forward through series, number,
     * quotation and date, and through client code, name, document, address and sale type; Enter or
     * Right steps through the combos; Up and Left go back. One key can satisfy several checks,
     * since Enter belongs to both forward blocks.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtSerie) {
                txtNropedio.requestFocus();
            }
            if (evt.getSource() == txtNropedio) {
                txtNroCotizacion.requestFocus();
            }
            if (evt.getSource() == txtNroCotizacion) {
                txtFecha.requestFocus();
            }
            // Enter on the date keeps focus on the date; moving on to the currency happens through
            // txtFechaActionPerformed.
            if (evt.getSource() == txtFecha) {
                txtFecha.requestFocus();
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
            if (evt.getSource() == TxtDireccliente) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                txtCodPersonal.requestFocus();
            }

        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT)) {
            if (evt.getSource() == cmbMoneda) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == cmbZona) {
                cmbRuta.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                cmbFPago.requestFocus();
            }
            // From the payment combo the next stop depends on credit: the credit checkbox while it
            // is ticked, otherwise the operation-type combo.
            if(chkCredito.isSelected()){
            if (evt.getSource() == cmbFPago) {
                chkCredito.requestFocus();
            }
            }else{
              if (evt.getSource() == cmbFPago) {
                cmbOperacion.requestFocus();
            }
            }
           
            if(chkCredito.isEnabled())
            {
            if (evt.getSource() == chkCredito) {
                cmbOperacion.requestFocus();
            }
            }
            // On the salesperson field, Enter or Right enters the grid only when no row lacks a
            // product code. An empty grid gets a first blank line with its code cell open for
            // editing; otherwise the last row is selected.
            if (evt.getSource() == txtCodPersonal) {
                if (IsImpituIdProd()) {
                    if (ModelDetalle.getRowCount() == 0) {
                        AgregandoLineas();
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    } else {
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                }

            }



        }
        // Up retraces the forward path, with extra upward steps from the ubigeo, credit, IGV and
        // salesperson fields.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtNropedio) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtNroCotizacion) {
                txtNropedio.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                txtNroCotizacion.requestFocus();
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
              if (evt.getSource() == txtPorcentigv) {
                cmbOperacion.requestFocus();
                  }
               if (evt.getSource() == txtCodPersonal) {
                txtPorcentigv.requestFocus();
            }

        }
        // Left is handled only for the currency, zone, route, payment and sale-type combos.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbMoneda) {
                txtFecha.requestFocus();
            }
            
            if (evt.getSource() == cmbZona) {
                txtIdUbigeo.requestFocus();
            }
            if (evt.getSource() == cmbRuta) {
                cmbZona.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                TxtDireccliente.requestFocus();
            }
           
        }
    }

    /**
     * Fills the series from column 3 of the first active series row for the logged-in store and
     * user. When none exists, the series text is left as it was.
     */
    private void getSeriepedidoUser() {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion("where idtienda='" + frmIngreso.idTienda + "' and idusuario='" + frmIngreso.IdUsuario + "' and estado='A'");
        ListTableModel tblser = logPed.listarSeriePedidos(idPed);
        if (tblser.getRowCount() > 0) {
            System.out.println("Serie de pedido" + tblser.getValueAt(0, 3).toString().trim());
            txtSerie.setText(tblser.getValueAt(0, 3).toString().trim());
        }
    }

    /**
     * Reads only the newest IGV row. Operation type 5 takes its rate from column 1 and its id from
     * column 0; any other operation type gets rate 0 and id 1. With no IGV row nothing changes. It
     * reads cboOperCompra, so llenarOperacion must have run first.
     */
    private void ListarIgv() {
        logIgv = new LogIgv();
        idIgv = new IdIgv();
        idIgv.setCondicion(" order by idigv desc limit 1");
        tblIgv = logIgv.listarIgv(idIgv);
        if (tblIgv.getRowCount() > 0) {// recupera los registros desde mysql
            if (Integer.valueOf(cboOperCompra.getSelectedValue().toString()) == 5) {
                txtPorcentigv.setText(tblIgv.getValueAt(0, 1).toString());
                codIgv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
            } else {
                codIgv = 1;
                txtPorcentigv.setText("0");
            }
        }
    }

    /**
     * Loads operation types 3 and 5 into cmbOperacion. On any of the listed exceptions only a log
     * entry is written and the combo keeps its previous model.
     */
    private void llenarOperacion() {
        try {

            idComp = new IdCompras();
            logComp = new LogCompras();
            idComp.setCondicion(" where idtipo_operacion in(3,5)");
            idComp.setOp(1);
            tblOperCompra = logComp.SeleccionartOpCompra(idComp);
            cboOperCompra = new ComboBoxDataModel();
            // Every combo in this form is loaded with the arguments (1, 0) except the receipt
            // type, which uses (8, 0); the selected value read back from these models is what gets
            // parsed or sent as an id.
            cboOperCompra.CargarDatosProcedure(1, 0, tblOperCompra);
            // The connection is closed before the model is installed, so the combo works only from
            // the table already read.
            logComp.closeConnection();
            cmbOperacion.setModel(cboOperCompra);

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
     * Builds the 12-column series model shared with the series dialogs. By its headers, column 1
     * holds the product id and column 5 the unit id.
     */
    private void CabeceraSeries_Select() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Idserie");
        ModelSeries.addColumn("idProducto");
        ModelSeries.addColumn("Nro Serie");
        ModelSeries.addColumn("Estado");
        ModelSeries.addColumn("Item");
        ModelSeries.addColumn("IdUnidad");
        ModelSeries.addColumn("idlistaPrecio");
        ModelSeries.addColumn("Idtipoprecio");

        ModelSeries.addColumn("Chasis");
        ModelSeries.addColumn("idcliente");
        ModelSeries.addColumn("iddircliente");
        ModelSeries.addColumn("idruta");


    }

    /**
     * Builds the voucher model whose five columns match the rows GenerarValesConsumo adds: issue
     * date, amount, note, expiry and status. Calling it again discards vouchers generated before.
     */
    private void CabeceraVales() {
        ModelVales = new ModelClass();
        ModelVales.addColumn("Fec./Emision");
        ModelVales.addColumn("Monto");
        ModelVales.addColumn("Glosa");
        ModelVales.addColumn("Fec./Vencimeinto");
        ModelVales.addColumn("Estado");

    }





    /**
     * Takes the newest open system-date row for the store. Formatting to dd/MM/yyyy and parsing
     * back drops the time of day, so a stored value at 14:35 becomes midnight of the same day.
     */
    private void ObtenerfechaSistema() {
        logConfi = new LogConfiguracion();
        idConfi = new IdConfiguracion();
        idConfi.setCondicion("where idtienda ='" + frmIngreso.idTienda + "' and estado ='A'  order by idfechasistema desc limit 1");
        tblFecha = logConfi.ListarFechasistema(idConfi);
        if (tblFecha.getRowCount() > 0) {
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            try {
                fecha = formato.parse(formato.format(tblFecha.getValueAt(0, 1)));
            } catch (java.text.ParseException ex) {
                Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (tblFecha.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
            this.setEnabled(false);
        }

    }

    /**
     * Next line number. Being static, all order frames share it. InicializarValores resets it to
     * 1, getDetallepedidos sets it after the last loaded line, and each added line takes the
     * current value before it is incremented.
     */
    static int item = 1;
    /**
     * Concatenated header text captured after loading a saved order (Data_buffer) and when leaving
     * (Data_compara). Both are built by appending, and InicializarValores resets both to empty.
     */
    private String Data_buffer;
    private String Data_compara;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JLabel lblOperacion;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;

    /**
     * Binds shortcuts in the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they work while
     * focus is anywhere inside the frame. F5 fires on key press; the Ctrl and Alt combinations are
     * created with onKeyRelease true and fire when the key is released.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        // F5, Ctrl+G and Alt+G share one action name; putting an action again under the same name
        // only replaces the earlier, equivalent one.
        map.put(F5, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarCompra());
        KeyStroke Ctrl_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.CTRL_MASK, true);
        map.put(Ctrl_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarCompra());
        KeyStroke Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.ALT_MASK, true);
        map.put(Alt_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarCompra());
        // VK_ADD is the numeric-keypad plus, so the plus key on the main keyboard does not add a
        // line.
        KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, Event.ALT_MASK, true);
        map.put(Alt_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());
        KeyStroke Crtl_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, Event.CTRL_MASK, true);
        map.put(Crtl_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());
        KeyStroke Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.ALT_MASK, true);
        map.put(Alt_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());
        KeyStroke Ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK, true);
        map.put(Ctrl_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());
        KeyStroke Ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK, true);
        map.put(Ctrl_I, "AccionInico");
        mapaAccion.put("AccionInico", AccionInico());
        KeyStroke Ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK, true);
        map.put(Ctrl_B, "AccionBuscarpedido");
        mapaAccion.put("AccionBuscarpedido", AccionBuscarpedido());
    }

    /**
     * Ctrl+B opens the saved-order search and loads the chosen order.
     */
    public AbstractAction AccionBuscarpedido() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FiltrardatosPedidos();
            }
        };
    }

    public AbstractAction AccionInico() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                txtSerie.requestFocus();
            }
        };
    }

    /**
     * Saves through OperacionesPedidos, which asks for confirmation first when a saved order is
     * being edited. An invoiced order is skipped without a message.
     */
    public AbstractAction AccionRegistrarCompra() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!facturado.equals("1")) {
                    OperacionesPedidos();
                }
            }
        };
    }

    /**
     * The pending cell edit is committed before the search dialog opens, so the value being typed
     * reaches the model before a row is appended.
     */
    public AbstractAction AccionAgragarItem() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                QuitarEdicion();
                AgragarDetalleCompra();
                tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
            }
        };
    }

    /**
     * Runs InicializarValores before Habilitar(true), the reverse of the Nuevo button. Habilitar
     * fetches the order number, so here the number is fetched after the form has been reset.
     */
    public AbstractAction Accion_nuevo() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                InicializarValores();
                Habilitar(true);
            }
        };
    }

    /**
     * Moves focus to the next component in the focus traversal order of the component that raised
     * the action.
     */
    public AbstractAction AccionNext() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((Component) e.getSource()).transferFocus();
            }
        };
    }

    /**
     * Moves focus to the previous component in the focus traversal order of the component that
     * raised the action.
     */
    public AbstractAction AccionPrevios() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((Component) e.getSource()).transferFocusBackward();
            }
        };
    }

    /**
     * On focus gain, leading zeros are removed by parsing as an int; on focus loss, the text is
     * left-padded with zeros. For example, "0000123" in the number field shows as "123" while
     * focused and returns to "0000123" when focus leaves.
     */
    private void FortmatosJtextField() {
        txtNropedio.setDocument(new EnteroLargo(7));
        txtNropedio.addFocusListener((new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNropedio.getText())) {
                    int codigo = Integer.parseInt(txtNropedio.getText());
                    txtNropedio.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNropedio.getText();
                // A blank number becomes "0000000" on focus loss, which
                // ValidarSerie_nroComprobante rejects as zero. Text of seven or more characters is
                // left unchanged.
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }

                txtNropedio.setText(codigo.toString());
            }
        }));
        txtSerie.addFocusListener((new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    // parseInt throws NumberFormatException on non-digit text, which escapes this
                    // listener; the series field must hold digits only.
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                // Pads the series to four characters, so "1" becomes "0001" and a blank field
                // becomes "0000", the value txtSerieKeyReleased and txtNropedioKeyReleased treat
                // as no series.
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }

                txtSerie.setText(codigo.toString());
            }
        }));
    }

    /**
     * Removes row 0 once for each row counted at the start; every removal raises its own DELETE
     * event in the model listener.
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
     * Resets the form for a new order. The combo loads run only on the first call, while the
     * branch, warehouse and configuration lookups start SwingWorkers that finish after this
     * returns, so idAlmpred and tlbConf may still be unset when it ends.
     */
    private void InicializarValores() {
        txtSerie.requestFocus();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        item = 1;
        operacion = 1;
        op_orden = 0;
        idDirCliente = null;
        facturado = "-1";
        Data_compara = "";
        Data_buffer = "";
        SEPARACION = false;
        MONTO_ADELANTO = 0.0;
        CargarSucursal(frmIngreso.IdAgencia);
        getAlmPredeterminado();
        // On the first call ListarIgv runs inside this block and again just below, because
        // op_carga_inicial is already 1 when the second check is reached.
        if (op_carga_inicial == 0) {
            llenarMoneda();
            llenarFormaPago();
            LLenarTipoVenta();
            ListarTipoCambio();
            llenarOperacion();
            ListarIgv();
            llenarTipoComprobante();
            op_carga_inicial = 1;
        }
        if (op_carga_inicial == 1) {
            ListarIgv();
        }
        // The default payment form needs tblFPago and HabilitarEstadoCredito reads the selected
        // sale type, so both depend on the combo loads above.
        FormaPagoPredetminado();
        Config();
        // Replaces whatever series is on screen with the user's configured series, when one
        // exists.
        getSeriepedidoUser();
        HabilitarEstadoCredito();
        GetConfigTotales();
        // With an empty buffer, VelidaBuffer reports a difference as soon as the grid has lines,
        // and also when both are empty.
        CabModelBuffer();
        VisiBleDespacho();
    }

    /**
     * Enables or disables every direct child of the header, totals and detail panels, plus the
     * order date and the three buttons. Each call, whichever way, also resets the caption to the
     * new-order text and fetches a new order number into txtNropedio.
     */
    private void Habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);

        txtFecha.setEnabled(std);

        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnAceptar.setEnabled(std);

        lblOperacion.setText("REGISTRO DE NUEVO PEDIDO-VENTAS");
        Calendar c1 = new GregorianCalendar();
        String dia = Integer.toString(c1.get(Calendar.YEAR));
        Gencodpeidos();
    }

    /**
     * Sets today's date and the dd/MM/yyyy display format on the order-date picker.
     */
    private void forMatosfechas() {
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});

    }

    /**
     * Loads the routes of the currently selected zone in the background and installs them when the
     * worker is done. When the customer's zone and route are both known, they are reselected after
     * the new list is in place.
     */
    private void cargarRuta() {
        SwingWorker worker = new SwingWorker<ListTableModel, Integer>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                objRuta = new LogRuta();
                IdRut = new IdRuta();
                // The zone value is read on the worker thread from the zone model as it stands
                // when the worker runs, not when cargarRuta was called.
                IdRut.setCondicion(" WHERE idzona = '" + frmPedidos.this.cboZona.getSelectedValue() + "' order by idruta");
                IdRut.setOp(1);
                Ruta = objRuta.Seleccionar(IdRut);
                return Ruta;
            }

            // done runs on the Event Dispatch Thread, so it is the part that installs the model,
            // closes the connection and changes selections.
            @Override
            protected void done() {
                try {
                    cboRuta = new ComboBoxDataModel();
                    cboRuta.CargarDatosProcedure(1, 0, Ruta);
                    cmbRuta.setModel(cboRuta);
                    objRuta.closeConnection();
                    if (idzona_cli != null && idRuta_cli != null) {
                        cboZona.setSelectedValue(idzona_cli);
                        cboRuta.setSelectedValue(idRuta_cli);
                    }
                } catch (java.sql.SQLException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.InstantiationException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.NullPointerException ex) {
                    System.out.println(ex.getMessage());
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }

            @Override
            protected void process(List chunks) {
                super.process(chunks);
            }
        };
        worker.execute();
    }

    /**
     * Loads the zones of a district in the background and then starts cargarRuta, so the route
     * list follows the zone selected in the new model.
     */
    private void cargarZona(final String Filtro) {
        SwingWorker worker = new SwingWorker<ListTableModel, Integer>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                objZona = new LogZona();
                IdZna = new IdZona();
                IdZna.setCondicion(" WHERE iddistrito=  '" + Filtro + "' order by idzona");
                IdZna.setOp(1);
                Zona = objZona.Seleccionar(IdZna);
                return Zona;
            }

            @Override
            protected void done() {
                try {
                    cboZona = new ComboBoxDataModel();
                    cboZona.CargarDatosProcedure(1, 0, Zona);
                    cmbZona.setModel(cboZona);
                    objZona.closeConnection();
                    cargarRuta();
                } catch (java.sql.SQLException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.InstantiationException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.NullPointerException ex) {
                    System.out.println(ex.getMessage());
                    Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        };
        worker.execute();
    }

    /**
     * Selects the payment form flagged "S", in any case, in column 7 of tblFPago; if several are
     * flagged, the last one wins. Nothing changes when none is flagged.
     */
    private void FormaPagoPredetminado() {
        String codPred = null;
        for (int i = 0; i < tblFPago.getRowCount(); i++) {
            if (tblFPago.getValueAt(i, 7).toString().equalsIgnoreCase("S")) {
                codPred = tblFPago.getValueAt(i, 0).toString();
            }
        }
        if (codPred != null && tblFPago.getRowCount() > 0) {
            cboFPago.setSelectedValue(codPred);
        }

    }

    /**
     * Loads only receipt types with abbreviation PED or SRV. The display text comes from column 8,
     * so selecting the item "PED" picks that type.
     */
    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" WHERE abreviatura in ('PED','SRV')");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.ListarComprobantes(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
            cboTipComp.setSelectedItem("PED");
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads every payment form with no filter; tblFPago is also read later by
     * FormaPagoPredetminado.
     */
    private void llenarFormaPago() {
        try {
            idFPago = new IdFormaPago();
            logFPago = new LogFormaPago();
            idFPago.setCondicion("");
            idFPago.setOp(1);
            tblFPago = logFPago.Seleccionar(idFPago);
            cboFPago = new ComboBoxDataModel();
            cboFPago.CargarDatosProcedure(1, 0, tblFPago);
            logFPago.closeConnection();
            cmbFPago.setModel(cboFPago);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads every currency; the selected value is parsed as an integer id when saving.
     */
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
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the sale types whose estado is '1'; HabilitarEstadoCredito reads the selected text of
     * this combo.
     */
    private void LLenarTipoVenta() {
        try {
            idtipvent = new IdTipoVenta();
            logtipvent = new LogTipoVenta();
            idtipvent.setCondicion("  where estado= '1'");
            tabletipvent = logtipvent.Seleccionar(idtipvent);
            cboTipVenta = new ComboBoxDataModel();
            cboTipVenta.CargarDatosProcedure(1, 0, tabletipvent);
            logtipvent.closeConnection();
            cmbTVenta.setModel(cboTipVenta);
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    
    
     //Modelos de Datos...
     /**
      * Shared by all frames; 1 enables the quantity and price checks, and 3 enables the total
      * edit.
      */
    
    //Series
    
    /**
     * Static, so every order frame shares the same series model.
     */
    
    /**
     * Returns false when the product is flagged inc_serie='1', meaning it handles series, and true
     * when it does not. Callers therefore ask for series only on a false result. Single quotes in
     * the code are doubled before going into the where clause.
     */
    private boolean ValidarProductoManegaSeries(String Codigo){
        boolean res = false;
        idProd = new IdProducto() ;
        logProd = new LogProducto();
        
        idProd.setCondicion("where idproducto='"+Codigo.replace("'", "''")+"'  and inc_serie='1' order by idproducto");
        tblValidaProd=logProd.ListProductos(idProd);
        
        if(tblValidaProd.getRowCount()>0)//maneja series
            res=false;
        else//no maneja series
            res=true;
        
    return res;
    }
    
    
    
    
    private void AgregarData(String idprod,String unimed,String std){
        // Matches the product code in column 3 ignoring case and the unit in column 4 exactly,
        // then writes the status into column 5 of every matching row.
        for (int i=0;i<ModelSeries.getRowCount();i++){
            if(ModelSeries.getValueAt(i, 3).toString().equalsIgnoreCase(idprod)&&ModelSeries.getValueAt(i, 4).toString().equals(unimed)){
            ModelSeries.setValueAt(std, i, 5);
            }
        }
    }
    /**
     * Two-argument variant keyed by product and unit; it picks between the generic series dialog
     * and the customer-bound frmGeSeriesVentas by the series configuration.
     */
    private void IngresarSeries(String idprod,String unimed){
        ArrayList data = new ArrayList();
        int row = tblGridDetalle.getSelectedRow();
        // Datos layout expected by frmSeriesProductos: 0 code, 1 name, 2 quantity, 3 item from
        // column 15, 4 to 6 unit, price type and price list from columns 17 to 19, 7 estado_civil,
        // 8 the constant "1", 9 warehouse from column 2.
        String[] Datos = new String[10];
        String Cod_prod = this.ModelDetalle.getValueAt(row, 1).toString();
        Datos[0] = this.ModelDetalle.getValueAt(row, 1).toString();
        Datos[1] = this.ModelDetalle.getValueAt(row, 3).toString();//nombreProducto
        Datos[2] = ModelDetalle.getValueAt(row, 7).toString();//Cantidad
        Datos[3] = this.ModelDetalle.getValueAt(row, 15).toString();//TipoID //idTipoProd
        Datos[4] = this.ModelDetalle.getValueAt(row, 17).toString();
        Datos[5] = this.ModelDetalle.getValueAt(row, 18).toString();
        Datos[6] = this.ModelDetalle.getValueAt(row, 19).toString();
        Datos[7] = estado_civil;
        Datos[8] = "1";
        Datos[9] = ModelDetalle.getValueAt(row, 2).toString();
        // The dialog object is built before the configuration check, so its constructor runs even
        // on the branch that opens frmGeSeriesVentas instead.
        frmSeriesProductos v = new frmSeriesProductos(null, true,Datos);
        // Without the series configuration, the generic series dialog opens; with it, a customer
        // code is required first.
        if (!GetConfigSeries()) {
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        }else{
            if (clsUtilidades.isNotBlank(TxtCodCliente.getText())) {
            // Rows of this product and unit are marked "A" before the dialog is shown and set to
            // "I" once setVisible returns.
            AgregarData(idprod.trim(), unimed, "A");
            // The list passed to frmGeSeriesVentas is positional: product id, product name, unit,
            // quantity.
            data.add(idprod);
            data.add(ModelDetalle.getValueAt(row, 3).toString());//nombreProducto
            data.add(unimed);
            data.add(ModelDetalle.getValueAt(row, 7).toString());//Cantidad
            frmGeSeriesVentas f = new frmGeSeriesVentas(null, true, data);
            f.pack();
            f.setLocationRelativeTo(null);
            f.setVisible(true);
            AgregarData(idprod.trim(), unimed, "I");
        } else {
            JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto", "Advertencia", JOptionPane.ERROR_MESSAGE);
            this.TxtCodCliente.requestFocus();
        }
        }
    
    }
    /**
     * No-argument variant used after a quantity edit on the selected row. For a product that
     * handles series it compares the series already entered for that product and unit with the
     * quantity summed over the grid before deciding to open a dialog.
     */
    private void IngresarSeries(){
    try {        
        String Mensaje  = ""; 
        int row = tblGridDetalle.getSelectedRow();
        // Same positional layout as the other variant, in a 20-slot array; slot 2 is filled
        // further down with the quantity summed over the matching rows.
        String[] Datos = new String[20];
        String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
        Datos[0] = ModelDetalle.getValueAt(row, 1).toString();
        Datos[1] = ModelDetalle.getValueAt(row, 3).toString();//nombreProducto
        Datos[3] = this.ModelDetalle.getValueAt(row, 15).toString();//TipoID
        Datos[4] = this.ModelDetalle.getValueAt(row, 17).toString();
        Datos[5] = this.ModelDetalle.getValueAt(row, 18).toString();
        Datos[6] = this.ModelDetalle.getValueAt(row, 19).toString();
        Datos[7] = estado_civil;
        Datos[8] = "1";
        Datos[9] = ModelDetalle.getValueAt(row, 2).toString();
        if (ValidarProductoManegaSeries(Cod_prod)==false) {
        double cant=0, cantidad=0;
            String dato=ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim(),unimed=ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString().trim();
            // Series are counted by the trimmed product code in column 1 and the unit in column 5,
            // with the unit compared ignoring case.
            for (int i=0;i<ModelSeries.getRowCount();i++){
                if (ModelSeries.getValueAt(i, 1).equals(dato)&& ModelSeries.getValueAt(i, 5).toString().equalsIgnoreCase(unimed)) {
                    cant = cant + 1;
                }
            }
            // The quantity is summed over the detail rows of this same product and unit, and that
            // sum is what is passed on as Datos[2].
            for (int i=0;i<this.ModelDetalle.getRowCount();i++){
                if (this.ModelDetalle.getValueAt(i, COLUMNA_CODIGO).toString().trim().equals(dato) && this.ModelDetalle.getValueAt(i, COLUM_IDUNIMED).toString().trim().equalsIgnoreCase(unimed)) {
                    cantidad = cantidad + Double.valueOf(this.ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString());
                }
            }
            Datos[2] = String.valueOf(cantidad);
            System.err.println("Cantidad :"+cantidad);
            // A series dialog opens only while the series already registered for this product and
            // unit, plus the one about to be added, do not exceed the summed quantity. With 3
            // series and a total of 3, 4 <= 3 fails and the "all series entered" message is shown
            // instead.
            if ((cant + 1)<=cantidad) {
               // With the series configuration active, frmSelecSerieDetallado opens and a customer
               // is required; otherwise frmSeriesProductos opens with no customer check.
               if (!GetConfigSeries()) {
                    frmSeriesProductos v = new frmSeriesProductos(null, true, Datos);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
               }else{
                    if (clsUtilidades.isNotBlank(TxtCodCliente.getText())) {
                     frmSelecSerieDetallado f=new frmSelecSerieDetallado(null, true, Datos);
                     f.pack();
                     f.setLocationRelativeTo(this);
                     f.setVisible(true);
                    } else {
                    JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto", "Advertencia", JOptionPane.ERROR_MESSAGE);
                    this.TxtCodCliente.requestFocus();
                    }
               }
            } else {
                JOptionPane.showMessageDialog(this, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            }
        }
    } catch (Exception ex) {
            // Any failure is only logged, and the grid and series stay as they were.
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    /**
     * Builds consumption vouchers for one grid row: coutas vouchers, each with the row's price,
     * fecha as issue date and an expiry counted from the computer's current date plus the interval
     * in txtintervaloDias.
     */
    private void GenerarValesConsumo(double coutas,int row){
        // The interval must be numeric before it is parsed below.
        if (clsUtilidades.isNumber(txtintervaloDias.getText())) {
            Date fechaNue = fecha;
            OperacionesFecha op = new OperacionesFecha();
            fechaNue = op.AumentardDias(fecha, Integer.parseInt(txtintervaloDias.getText()));
            // The expiry is counted from the computer's current date rather than from the business
            // date in fecha, so the two can differ when the system date is not today.
            String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            String[] dataTemp = hoy.split("/");
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one. Only year, month and day are
            // set, so the current time of day is kept.
            c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]) - 1, Integer.parseInt(dataTemp[0]));
            // Adding to DAY_OF_WEEK moves the date forward by that many days, across week and
            // month ends. For example, 28/01 with an interval of 5 gives 02/02.
            c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtintervaloDias.getText()));
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String cadenaFecha = formato.format(c.getTime());
            System.out.println("Fecha : " + cadenaFecha);
            // Recreating the model drops vouchers generated earlier, so only the latest batch is
            // sent with the order.
            CabeceraVales();
            DateTime fec_ing = new DateTime(c.getTime());
            // coutas is a double, so 3 gives three vouchers and 2.5 gives two. Every voucher gets
            // the same issue date, the price from column 9 of the row and the same expiry.
            for (int i = 1; i <= coutas; i++) {
                ModelVales.addRow(new Object[]{new Timestamp(fecha.getTime()),
                    ModelDetalle.getValueAt(row, 9),
                    "Genracion de vales",
                    new Timestamp(fec_ing.GetDate().getTime()),//fecha vencimiento
                    "A"//estado
                });
            }
        } else {
            JOptionPane.showMessageDialog(null, "Ingrese el Intervalo de de dias\n que tendra de validis los vales\n que se estan generando", "Información", JOptionPane.WARNING_MESSAGE);
            txtintervaloDias.requestFocus();
        }
    }
    
    /**
     * Fills one grid row from the product search dialog. Its data array must reach index 19,
     * because entries 10, 18 and 19 are read as well as 0 to 9, and only 0 to 9 are checked for
     * null.
     */
    private void AgregarDatosLista(int row ) {
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            idPed = new IdPedidos();
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            boolean res = true;
            if (v.getDatos() != null) {
                // The row is filled only when the dialog returns data and entries 0 to 9 are all
                // non-null; otherwise it is left unchanged.
                for (int i = 0; i < 10; i++) {
                    if (v.getDatos()[i] == null) {
                        res = false;
                        break;
                    }
                }
                if (res) {
                    // Each write raises its own update event, so the listener re-enters during
                    // this fill; the writes to columns 1, 8 and 9 run its product, price-list and
                    // price branches.
                    this.ModelDetalle.setValueAt(v.getDatos()[0].trim(), row, 1);
                    this.ModelDetalle.setValueAt(v.getDatos()[6].trim(), row, 3);
                    this.ModelDetalle.setValueAt(v.getDatos()[1].trim(), row, 4);
                    // Entry 4 goes into the price list column 8 and also into column 23.
                    this.ModelDetalle.setValueAt(v.getDatos()[4].trim(), row, 8);
                    // Entry 2 is the price, rounded to two decimals here; entry 9 is the IGV
                    // percent, formatted as money for column 14.
                    this.ModelDetalle.setValueAt(idPed.redondear(Double.parseDouble(v.getDatos()[2]),2), row, 9);
                    this.ModelDetalle.setValueAt(v.getDatos()[3].trim(), row, 17);
                    this.ModelDetalle.setValueAt(v.getDatos()[5].trim(), row, 18);
                    this.ModelDetalle.setValueAt(v.getDatos()[4].trim(), row, 23);
                    this.ModelDetalle.setValueAt(v.getDatos()[7].trim(), row, 19);
                    this.ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[9].trim()), row, 14);
                    // Entry 10 is the warehouse cost that the price check compares against;
                    // entries 18 and 19 become the unit factor and minimum that the quantity check
                    // uses.
                    this.ModelDetalle.setValueAt(v.getDatos()[10].trim(), row, 24);
                    
                     //agregando factor de unidad y cantidad minima:
                    this.ModelDetalle.setValueAt(Format.FormatMoney(v.getDatos()[18].trim()), row, 27);
                    this.ModelDetalle.setValueAt(v.getDatos()[19].trim(), row, 28);
                }

            }

    }
    /**
     * Installs the grid's single edit handler. For each UPDATE it dispatches on the edited column;
     * a whole-table change reports column -1 and matches no branch.
     */
    private void CalcularTotales_tableChang(){
        
    // Each call registers another listener, so calling this more than once makes every edit be
    // handled several times.
    tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            public void tableChanged(TableModelEvent e) {
                // The event comes from the model, so row and column here are model indexes, not
                // view indexes.
                TableModel model = (TableModel)e.getSource();
            if (e.getType() == TableModelEvent.UPDATE  ) {
            int row = e.getFirstRow();
            int column = e.getColumn();
            if (column == 1) {
                // The product code is read from the selected row, while the rest of this branch
                // uses the event row.
                String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                if (!model.getValueAt(row, 1).toString().equals("") && model.getValueAt(row, 1)!=null ) {
                    System.out.println("-----produd------");
                    if ((!codProd.equals("") || codProd!=null)&&!ValidacionProductos(codProd)){
                        // The row is filled from the search dialog only when ValidacionProductos
                        // returns false for the typed code.
                        AgregarDatosLista(row);
                    }
                }
            }
            // A warehouse edit first checks store, product and unit. When that fails for a known
            // product the warehouse picker opens, and its write to column 2 raises this branch
            // again before the stock refresh below.
            if (column==2) {
                if (!ValidaAlmacen(row)) {
                    String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();

                    if (ValidacionProductos(codProd)) {
                        SeleccionarAlmacen();
                    }
                }

                // Column 2 must hold an integer warehouse code; anything else makes
                // Integer.valueOf throw out of the listener.
                int cod_al = Integer.valueOf(model.getValueAt(row,2).toString());
                // Column 6 is refreshed to the warehouse stock minus the row's quantity in base
                // units whenever the warehouse changes.
                getStokAlmacen(row, cod_al);
                
            }
            if (column == 7) {
                // Quantity and price edits are ignored once facturado is "1".
                if (!facturado.equals("1")) {
                    
                    String val_cantid_string = null;
                    val_cantid_string = model.getValueAt(row, 7).toString();
                    if (clsUtilidades.isBlank(val_cantid_string)) {
                        // A blank quantity is written back as 0.0 so the parse below does not
                        // fail.
                        model.setValueAt(0.0, row, 7);
                        val_cantid_string = "0.0";
                    }
                    // The warehouse must already be a number before the quantity is checked,
                    // otherwise Integer.valueOf throws out of the listener.
                    int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                    double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                    System.out.println("cantidad :"+val_cant);
                        if (val_cant > 0.0) {
                            // Only in mode 1, set by the quantity and price editors, is the
                            // quantity checked and priced; any other mode only refreshes the stock
                            // column.
                            if (op_det == 1) {
                                System.out.println("cantidad");
                                double val_minimo = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 28).toString()));
                                double val_unidad_m = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, 27).toString()));
                                
                                // The minimum is divided by the unit factor before comparing. With
                                // a minimum of 12 and a factor of 6, the quantity must be at least
                                // 2.
                                if (val_cant>=(val_minimo/val_unidad_m)) {
                                    // Stock is scaled by the unit factor, so with 4 in stock and a
                                    // factor of 6, up to 24 is accepted. When stock falls short
                                    // and stock control is off, the quantity stays as typed and
                                    // totals are not recalculated.
                                    if (val_cant <= stock(row, cod_al) * val_unidad_m) {
                                        // Prices are recalculated before totals, and both run
                                        // before the series step and the stock refresh.
                                        CalcularPrecios();
                                        calcularTotales();
                                        String kitnro = model.getValueAt(row, 17).toString();
                                        String id = model.getValueAt(row, 1).toString();
                                        // IngresarSeries opens a series dialog only for products
                                        // flagged for series, so plain products pass through it
                                        // without a dialog.
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    } else {
                                        if (GetConfigCtrlStocks()) {
                                            JOptionPane.showMessageDialog(null, "Stock Insuficiente", "Información del sistema", JOptionPane.ERROR_MESSAGE);
                                            model.setValueAt("0.00", row, 7);
                                            
                                        }
                                    }
                                }else{
                                JOptionPane.showMessageDialog(rootPane, "Cantidad es menor que la unidad minima\n"+"Cantidad : "+(val_cant*val_unidad_m)+"\n"+"Unidad Minima :"+val_minimo, "Error", JOptionPane.ERROR_MESSAGE);
                            }
                            }
                            // The stock column is refreshed after every positive quantity, even
                            // when the checks failed and nothing was recalculated.
                            getStokAlmacen(row, cod_al);
                        }
                }
            }
            // Price edits mirror the quantity branch: a blank price becomes 0.0, and only mode 1
            // checks the price against the cost in column 24.
            if (column == 9) {
                if (!facturado.equals("1")) {
                    String val_precio_string = null;
                    val_precio_string = model.getValueAt(row, 9).toString();
                    if (clsUtilidades.isBlank(val_precio_string)) {
                        model.setValueAt(0.0, row, 9);
                        val_precio_string = "0.0";
                    }
                    int cod_al = Integer.valueOf(model.getValueAt(row, 2).toString());
                    double val_precio = Double.parseDouble(model.getValueAt(row, 9).toString());
                    System.out.println("cantidad :"+val_precio);
                    if (val_precio > 0.0) {
                        if (op_det == 1) {
                            System.out.println("cantidad");
                            // Column 24 must hold a plain number, since it is parsed without
                            // removing any formatting.
                            double val_precio_costo = Double.valueOf(model.getValueAt(row, 24).toString());
                            // The price may not go below the cost in column 24. A lower price is
                            // reset to "0.00" only when the cost-price check is configured on;
                            // otherwise it is kept without recalculation.
                            if (val_precio >= val_precio_costo) {
                                double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                                // Prices and totals are recalculated only when the row already has
                                // a quantity.
                                if (val_cant > 0.0) {
                                    CalcularPrecios();
                                    calcularTotales();
                                    getStokAlmacen(row, cod_al);
                                }
                            } else {
                                System.out.println("Vereficando informacion de configuracion ");
                                if (GetConfigPrecioCosto()) {
                                    JOptionPane.showMessageDialog(null, "Precio ingresado no permitido", "Información del sistema", JOptionPane.ERROR_MESSAGE);
                                    model.setValueAt("0.00", row, 9);
                                
                                } 
                            }
                        }
                        getStokAlmacen(row, cod_al);
                    }

                }

            }
            // Editing column 15 appends a new line and moves editing to the product code of the
            // last row.
            if (column == 15) {
                QuitarEdicion();
                AgregandoLineas();
                tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
                tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
            }

            if (column == 13) {//total
                // Editing the total drives the price recalculation only in mode op_det 3.
                if (op_det == 3) {
                    String val_total_string = null;
                    val_total_string = model.getValueAt(row, 13).toString();
                    if (clsUtilidades.isBlank(val_total_string)) {
                        model.setValueAt(0.0, row, 13);
                        val_total_string = "0.0";
                    }
                    double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                    System.out.println("cantidad :"+val_cant);
                    if (val_cant > 0.0) {
                        System.out.println("TOTAL");
                        CalcularPrecios();
                    }
                }
            }
            // A discount edit recalculates only the footer; row totals in column 13 are not
            // recomputed, and the discount amount is derived in calcularTotales.
            if (column == 10) {
                if (!facturado.equals("1")) {
                    calcularTotales();
                }
                
                // With operacion 1, a new line is added only when every row has a product code and
                // this row has a quantity above zero.
                if (operacion == 1) {
                    IsImpituIdProd();
                    if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, 1).toString()) && IsImpituIdProd()) {
                        double val_cant = Double.parseDouble(model.getValueAt(row, 7).toString());
                        if (val_cant > 0.0) {
                            AgregandoLineas();
                        }
                    }
                }
            }
            // After the IGV value column is edited, the column selection jumps back to the product
            // code.
            if(column==11){
            tblGridDetalle.setColumnSelectionInterval(1,1);
            }
            if (column == 8) {
                // Column 8 holds the price list number, 1 to 5.
                int lista = Integer.valueOf(model.getValueAt(row, 8).toString());
                getPrecios(lista);
            }

        }
        if (e.getType() == TableModelEvent.INSERT) {
                // Any row insert enables the accept button.
                btnAceptar.setEnabled(true);
        } else if (e.getType() == TableModelEvent.DELETE) {            
            if (model.getRowCount()<=0) {
            }
            }
        }
    });
    }
    /**
     * Fetches the active price row for the selected row's product and unit and writes the chosen
     * list's price into column 9, which in turn raises the listener's price branch.
     */
    private void getPrecios(int lista) {
        IdB = new IdDetalleBusq();
        LogB = new LogDetalleBusq();
        idPed = new IdPedidos();
        // Works on the selected row, not on the row that raised the event.
        int row = tblGridDetalle.getSelectedRow();
        String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
        double PRECIO;

        String unidad = ModelDetalle.getValueAt(row, 17).toString();
        
        // Both values have single quotes doubled before they go into the condition.
        IdB.setCondicion("WHERE idproducto='" + Cod_prod.replace("'", "''") + "' and idunimed='" + unidad.replace("'", "''") + "' and estado='1'");
        IdB.setOp(1);
        tblPrecios = LogB.SeleccionarPrecios(IdB);
        if (tblPrecios.getRowCount()>0) {
        
        // Lists 1 to 5 read price columns 14 to 18 of the first matching row, rounded to 2
        // decimals. Any other number shows an inactive-list alert. When no active price exists for
        // the product and unit, the row is left unchanged.
        switch (lista) {
            case 1:{
                PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 14).toString());
                ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 2:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 15).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 3:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 16).toString());
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 4:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 17).toString());
                    
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            case 5:{
                    PRECIO = Double.parseDouble(tblPrecios.getValueAt(0, 18).toString());
                    
                    ModelDetalle.setValueAt(idPed.redondear(PRECIO, 2), row, 9);
                break;
            }
            default:{
                JOptionPane.showMessageDialog(this, "La lista no esta Activa", "Alerta", JOptionPane.ERROR_MESSAGE);
                
                break;
            }
        }
        }
    }
    /**
     * Used before appending a line, so no further blank line is added while one still lacks a
     * product code. A code made of spaces counts as present.
     */
    private boolean IsImpituIdProd() {
        boolean res = true;

                    // Returns false as soon as any row has an empty product code; an empty table
                    // yields true.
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
      * Moves the selection to the product-code cell of the last row and opens its editor.
      */
     private void ChangeSelccionton(){   
        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
   }
     /**
      * Queried afresh on every call, so a change in the configuration table takes effect without
      * reopening the form.
      */
     private boolean GetConfigSeries(){
        boolean res=false;    
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        // Series handling is configuration 3, counted only when it is active and enabled for
        // operations.
        idConfi.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
        ListTableModel tbl = logConfi.Sele_flag_config(idConfi);
        if (tbl.getRowCount() > 0) {
            res = true;
            // flag_series is only ever set to 1 here; a later lookup that finds no row does not
            // clear it.
            flag_series=1;
        }
    System.out.println("Flag de configuracion de series :"+flag_series);
    return res;
    }
     /**
      * Selects the row after the given one, or keeps the last row selected when it is already
      * last. With 5 rows, 2 selects 3 and 4 stays on 4.
      */
     public void highlightLastRow(int row) {
        int lastrow = ModelDetalle.getRowCount();
        if (row == lastrow - 1) {
            tblGridDetalle.setRowSelectionInterval(lastrow - 1, lastrow - 1);
        } else {
            tblGridDetalle.setRowSelectionInterval(row + 1, row + 1);
        }
        // The column selection is reset to the first column whichever row ends up selected.
        tblGridDetalle.setColumnSelectionInterval(0, 0);
    }
    
     /**
      * Interval in days typed in the detail toolbar; GenerarValesConsumo refuses to build vouchers
      * unless it is numeric.
      */
     private JTextField txtintervaloDias;

    

    /**
     * Recomputes every detail row, not just the selected one, then refreshes the footer totals.
     * Values of op_det other than 1, 3 and 5 only fill blank cells with zero.
     */
    private void CalcularPrecios()
    {
        // Obtener el row seleccionado
        int rowSelc = tblGridDetalle.getSelectedRow();

        // Every row is recalculated in turn, whichever row is selected, so editing one line
        // refreshes all of them.
        for (int i = 0; i < ModelDetalle.getRowCount(); i++)
        {

            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelDetalle.getValueAt(i, 7).toString();
            PrecioString = ModelDetalle.getValueAt(i, 9).toString();
            // The discount percent is only blank-filled here; it affects the amounts only in
            // calcularTotales, through MONTO_DSCTO.
            porcenDscto = ModelDetalle.getValueAt(i, 10).toString();
            ValueTotal = ModelDetalle.getValueAt(i, 13).toString();


            // Blank cells are written back as 0.0 in the model as well as locally, because the
            // branches below re-read the model and would fail to parse empty text.
            if (cantidadString.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 7);
                cantidadString = "0.0";
            }
            if (PrecioString.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 9);
                PrecioString = "0.0";
            }

            if (porcenDscto.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 10);
                porcenDscto = "0.0";
            }
            if (ValueTotal.length() == 0)
            {
                ModelDetalle.setValueAt(0.0, i, 13);
                ValueTotal = "0.0";
            }
            // A fresh IdPedidos per row keeps values from the previous row from carrying over.
            idPed = new IdPedidos();
            // Mode 1 works forwards: IGV percent, quantity and price go into IdPedidos, and the
            // total, subtotal, IGV amount and gross amount come out of it into columns 13, 12, 11
            // and 21.
            if (op_det == 1)
            {
                // Only here does column 14 go through QuitarFormatNumer; modes 3 and 5 parse it
                // directly, so it must then hold a plain number.
                idPed.setPorcent_igv(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 14).toString())));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, 9).toString()));

                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);

                // The total is stored on idPed before the subtotal and IGV are read back from it.
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);
            }

            // Mode 3 works backwards: the entered total in column 13 is the input and the unit
            // price in column 9 is derived from it.
            if (op_det == 3)
            {
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())));

                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 9);
                // The price is stored on idPed before the subtotal and IGV are read.
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);
            }

            // Mode 5, set after a line removal, repeats the forward calculation of mode 1 but
            // parses column 14 directly.
            if (op_det == 5)
            {

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, 9).toString()));

                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);

                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);

            }
        }
        // The footer is refreshed once after all rows, so its sums include every recalculated row.
        calcularTotales();
    }

    /**
     * Sets flag_ctrl_stocks to 1 only when an active row exists for flag 12. Nothing here resets
     * it to 0.
     */
    private boolean GetConfigCtrlStocks()
    {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=12 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0)
        {
            res = true;
            this.flag_ctrl_stocks = 1;
        }
        System.out.println("Operaciones con Configuracion de totales :" + this.flag_totales);
        return res;
    }

    /**
     * Same pattern for flag 3, setting flag_ctrl_precios.
     */
    private boolean GetConfigPrecioCosto()
    {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=3 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0)
        {
            res = true;
            this.flag_ctrl_precios = 1;
        }
        System.out.println("Operaciones Control de constpos de almacen :" + this.flag_ctrl_precios);
        return res;
    }

    /**
     * Same pattern for flag 11, setting flag_totales, which picks the formula in calcularTotales.
     */
    private boolean GetConfigTotales()
    {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=11 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0)
        {
            res = true;
            this.flag_totales = 1;
        }
        System.out.println("Operaciones con Configuracion de totales :" + this.flag_totales);
        return res;
    }
    /**
     * Footer figures kept from the latest calcularTotales run: IGV amount, sale value, total and
     * discount amount.
     */
    double VAL_IGV = 0;
    double VALOR_VENTA = 0;
    double VALOR_TOTAL;
    double VALOR_DSCTO = 0;
    double MONTO_DSCTO = 0;
    /**
     * tblAl holds the user's warehouses from getAlmPredeterminado. idAlmpred is the warehouse
     * written into lines added from the search or from a quotation, falling back to a fixed value
     * when the user has none.
     */
    ListTableModel tblAl;
    String idAlmpred;

    private void calcularTotales()
    {

        double valor_subtotal = 0;
        double val_igv = 0;
        double val_total = 0;
        double val_bruto = 0;
        double val_dcsto = 0;
        // MONTO_DSCTO is a field, so it is reset here so each call does not add onto the previous
        // sum.
        MONTO_DSCTO = 0;

        for (int i = 0; i < ModelDetalle.getRowCount(); i++)
        {
            // Rows with no product in column 1, or marked "D" in column 25, are left out of every
            // total.
            if ((ModelDetalle.getValueAt(i, 1) != null) && !ModelDetalle.getValueAt(i, 25).equals("D"))
            {
                valor_subtotal += Double.parseDouble(ModelDetalle.getValueAt(i, 12).toString());
                val_igv += Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString());
                // Columns 11, 12, 21 and 10 must hold plain numbers, while the total in column 13
                // may carry money formatting, which is stripped before parsing.
                val_total += Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString()));
                val_bruto += Double.parseDouble(ModelDetalle.getValueAt(i, 21).toString());
                val_dcsto += Double.parseDouble(ModelDetalle.getValueAt(i, 10).toString());
                // Each row's discount is its total times its percent, e.g. total 200 at 10 gives
                // 20.
                MONTO_DSCTO += Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())) * (Double.parseDouble(ModelDetalle.getValueAt(i, 10).toString()) / 100);
            }
        }
        // This IdPedidos is used only to round the footer figures to two decimals.
        idPed = new IdPedidos();


        // The IGV field must hold a parseable number. Double.valueOf throws NumberFormatException
        // on empty text.
        double porcent_igv = Double.valueOf(txtPorcentigv.getText());
        //a=(b-c)/(1.0+igv1)

        if (this.flag_totales == 1)
        {
            // In this mode the row totals are pre-tax and IGV is added on top, e.g. total 100,
            // discount 0, IGV 18 gives sale 100, IGV 18, total 118.
            this.VALOR_VENTA = val_total - MONTO_DSCTO;
            this.VALOR_TOTAL = this.VALOR_VENTA * (1 + (porcent_igv / 100));
            this.VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
            txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_VENTA, 2))));
            txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VAL_IGV, 2))));
            txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_TOTAL, 2))));
            txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
            txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(MONTO_DSCTO, 2))));

        }
        else
        {
            // In this mode the gross amounts already include tax, so it is divided out after the
            // discount, e.g. gross 118, discount 0, IGV 18 gives sale 100, IGV 18, total 118.
            this.VALOR_VENTA = (val_bruto - MONTO_DSCTO) / (1 + (porcent_igv / 100));
            this.VALOR_TOTAL = this.VALOR_VENTA * (1 + (porcent_igv / 100));
            this.VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
            txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_VENTA, 2))));
            txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VAL_IGV, 2))));
            txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(this.VALOR_TOTAL, 2))));
            txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
            txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(MONTO_DSCTO, 2))));
        }


    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal. A null value becomes
     * the text "null".
     */
    private static String literal(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Looks up products by barcode through a ResultSet and, for each match, writes the description
     * and code into the selected row and then loads its prices through CargarPrecio.
     */
    private void BuscarData(String Condicion, String Filtro)
    {
        try
        {

            Condicion = "";
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            if ((Condicion != null) || !Condicion.equals(""))
            {
                idProd.setCondicion(" WHERE  codbar='" + literal(Condicion) + "' and codbar is not null  order by idproducto");
                rsProd = logProd.ListarProductos(idProd);
                while (rsProd.next())
                {

                    if (rsProd.getRow() > 0)
                    {
                        int row = tblGridDetalle.getSelectedRow();
                        // Each matching product overwrites the same selected grid row, so the last
                        // one returned is what remains.
                        ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 3);
                        // Writing column 1 raises the listener's product branch before
                        // CargarPrecio runs.
                        ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                        this.CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);
                    }

                }
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    private void CargarPrecio(String Filtro2, String Condicion2, int row)
    {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        // Filtro2 goes in unquoted as a column name; only the value passes through literal.
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + literal(Condicion2) + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);

        // Exactly one price row is copied as is. With several, only rows whose column 7 reads
        // "true" are copied, and the last such row wins. If none does, the grid row is unchanged.
        if (tblPrecios.getRowCount() == 1)
        {
            // Price columns 4, 5, 6, 3 and 1 map to grid columns 17, 19, 18, 9 and 4.
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 17);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 19);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 18);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 9);

            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 4);
            // The product id is written into the selected row, while the values above it go into
            // the row passed in.
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);
        }
        else if (tblPrecios.getRowCount() > 1)
        {
            for (int i = 0; i < tblPrecios.getRowCount(); i++)
            {
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString()))
                {
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 17); //ID_UNIDAD
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 19);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 18);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 9); //PRECIO DETALLE
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 4);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1); //ID_PRODUCTO
                }
            }
        }
        
    }

    private boolean ValidacionProductos(String Condi)
    {
        boolean res = false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        System.out.println("codifffofoofof :" + Condi);
        // A product is valid when the text matches either its id or a non-null barcode.
        idProd.setCondicion(" WHERE idproducto = '" + literal(Condi) + "' or (codbar='" + literal(Condi) + "' and codbar!= Null)  order by idproducto");
        ListTableModel rsProd = logProd.ListProductos(idProd);

        if (rsProd.getRowCount() > 0)
        {
            res = true;
        }


        return res;

    }

    /**
     * Makes Enter behave like Tab in the grid, forces single-row selection, and moves the
     * selection one column to the right whenever the grid gains focus.
     */
    private void DesplazamintoHorizontalgrilla()
    {
        //DESPLAZAMIENTO CON EL ENTER DE UNA CELDA A OTRA 
        InputMap tableInputMap = this.tblGridDetalle.getInputMap(tblGridDetalle.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Enter reuses Tab's action, so it moves to the next cell instead of the next row.
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridDetalle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridDetalle.addFocusListener(new FocusListener()
        {

            @Override
            public void focusGained(FocusEvent e)
            {
                JTable table = (JTable) e.getSource();
                // On focus the selection steps one column to the right of the current cell.
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0)
                {
                }
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                JTable table = (JTable) e.getSource();
                if (table.getSelectedRow() == -1)
                {
                    // here table loses its focus and/or selection
                }
            }
        });
        //FIN DE DESPLAZAMINTO CON EL ENTER 
    }

    private boolean ValidaAlmacen(int row)
    {
        boolean res = false;
        IdAlmacen idAlm;
        idAlm = new IdAlmacen();
        LogAlmacen logAml;
        logAml = new LogAlmacen();

        // A blank store cell shows a message and counts as invalid without querying.
        if ((clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, 2).toString())))
        {

            // Column 2 must hold an integer store id, or parseInt throws. A match needs an active
            // store in the current tienda with this product and unit in column 17.
            idAlm.setCondicion(" WHERE  estado= '1' and  idtienda = '" + literal(frmIngreso.idTienda) + "'   and " + "idalmacen="+ Integer.parseInt(ModelDetalle.getValueAt(row, 2).toString().trim())+" and idproducto='"+literal(ModelDetalle.getValueAt(row, 1).toString()) +"' and idunimed='"+literal(ModelDetalle.getValueAt(row, 17).toString()) +"' order by idalmacen");
            // Any row returned by the store-warehouse query counts as a valid warehouse.
            tblAlm = logAml.ListadoAlmacenTienda(idAlm);
            if (tblAlm.getRowCount() > 0)
            {
                res = true;
            }
        }
        else
        {
            MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
        }

        return res;
    }

    /**
     * Opens the warehouse list for the selected row's product and unit. The chosen id written into
     * column 2 raises the listener's warehouse branch again, which validates it and refreshes
     * stock.
     */
    private void SeleccionarAlmacen()
    {
        String[] Data;
        Data = new String[10];
        int row = tblGridDetalle.getSelectedRow();
        Data[0] = ModelDetalle.getValueAt(row, 1).toString();
        Data[1] = ModelDetalle.getValueAt(row, 17).toString();

        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        // A null first element means nothing was chosen and the grid row is left as it was.
        // idAlmpred keeps the last chosen store.
        if (v.getDatos()[0] != null)
        {
            String idAlm = v.getDatos()[0].toString();
            idAlmpred = v.getDatos()[0].toString();
            ModelDetalle.setValueAt(idAlm, row, 2);

        }
    }

    /**
     * Returns column 2 of the first stock row for this store and product, or 0.0 when there is
     * none.
     */
    private double stock(int row,int idalm)
    {
        double val_stokc=0.0;

            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE idalmacen="+idalm+" and idproducto='"+literal(ModelDetalle.getValueAt(row,1))+"'");
            ListTableModel tbl = logProd.listarStock(idProd);
            if (tbl.getRowCount() > 0)
            {
                double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
                double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
                val_stokc=Stock_dis ;
                
                 System.out.println("Stok Disponible---- :"+val_stokc);

            }
            
          return  val_stokc;   
    }      
    /**
     * Writes remaining stock into column 6. Column 27, the unit factor, must already hold a
     * number, so lines added blank by AgregandoLineas need a unit chosen before this can succeed.
     * With no stock row, column 6 keeps its value.
     */
    private void getStokAlmacen(int row,int idalm)
    {
            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE idalmacen="+idalm+" and  idproducto='"+literal(ModelDetalle.getValueAt(row,1))+"' ");
            ListTableModel tbl = logProd.listarStock(idProd);
            if (tbl.getRowCount() > 0)
            {
                double cantida_ing = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 7).toString()));
                double val_unida_m = Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(row, 27).toString()));
                double Stock_dis = Double.parseDouble(Format.QuitarFormatNumer(tbl.getValueAt(0, 2).toString()));
                double Stock;
                // Remaining stock is available minus quantity times the unit factor in column 27,
                // e.g. 50 − 2 × 12 = 26, written to column 6.
                Stock = (Stock_dis - (cantida_ing *val_unida_m)) ;
                ModelDetalle.setValueAt(Format.FormatMoney(String.valueOf(Stock)), row, 6);

            }
        }   
    
    
    private JTextField txtImporteBruto;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;



    /**
     * Installs the grid's key handling and one DefaultCellEditor per selected column, found by
     * name or index. The editors' focus and document listeners set op_det and make the editors
     * read-only once the order is invoiced.
     */
    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // On release of Enter or an arrow key, editing starts at the newly selected cell,
                // so moving through the grid opens each cell for typing.
                if (e.getKeyCode() == e.VK_ENTER || e.getKeyCode() == e.VK_LEFT || e.getKeyCode() == e.VK_RIGHT || e.getKeyCode() == e.VK_UP || e.getKeyCode() == e.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }

                // Leaving column 11 scrolls the last row into view; editCellAt with column -1
                // starts no editor.
                if ((e.getKeyCode() == e.VK_ENTER || e.getKeyCode() == e.VK_LEFT || e.getKeyCode() == e.VK_RIGHT || e.getKeyCode() == e.VK_TAB) && tblGridDetalle.getSelectedColumn() == 11) {
                    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);

                }
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                // Delete asks for confirmation and then removes or marks the selected line through
                // QuitarItem.
                if (evt.getKeyCode() == evt.VK_DELETE) {
                    QuitarItem();
                }
            }
        });

        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            System.out.println(colName);

            // Warehouse editor: a double click, when not invoiced, opens the warehouse list and
            // puts the chosen id into the editor text, which reaches column 2 when editing stops.
            if (colName.equals("Alm")) {
               
                final JTextField txt = new JTextField();

                DefaultCellEditor edit = new DefaultCellEditor(txt);
                // A DefaultCellEditor over a text field normally needs two clicks; this makes one
                // click start editing, as most editors below do.
                edit.setClickCountToStart(1);
                txt.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && !facturado.equals("1")) {
                            String[] Data = new String[10];
                            int row = tblGridDetalle.getSelectedRow();
                            Data[0] = ModelDetalle.getValueAt(row, 1).toString();
                            Data[1] = ModelDetalle.getValueAt(row, 17).toString();
                            frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);

                            // When the list returns no first entry, the editor text stays as it
                            // was.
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
                        // Editability is decided again on each focus gain, so loading an invoiced
                        // order locks the editor the next time it is entered.
                        if (facturado.equals("1")) {
                            txt.setEditable(false);
                        } else {
                            txt.setEditable(true);
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });   
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(edit);
            }
            // Unit editor: a double click, when not invoiced, opens the unit list for the row's
            // product and writes the unit text into the editor and the unit id, price list, price
            // type, unit factor and minimum into columns 17, 19, 18, 27 and 28.
            if (colName.equals("Und")) {
                final JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && !facturado.equals("1")) {
                            String[] Dat = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 3).toString();
                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);

                            // Nothing is written when the unit list returns no data.
                            if (v.getDatos() != null) {
                                txtUnd.setText(v.getDatos()[0].toString());
                                tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), 17);
                                tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), 19);
                                tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), 18);
                                tblGridDetalle.setValueAt(v.getDatos()[4], tblGridDetalle.getSelectedRow(), 27);
                                tblGridDetalle.setValueAt(v.getDatos()[5], tblGridDetalle.getSelectedRow(), 28);

                            }
                        }
                    }
                });

                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }
            
            // Product-code editor: one click starts editing, and it becomes read-only while the
            // order is invoiced.
            if(colName.equalsIgnoreCase("Codigo")){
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

            // Price editor: focus and typing both set op_det to 1, so the next price edit is
            // checked against cost and priced forwards.
            if (colName.equalsIgnoreCase("Precio")) {
                final JTextField txtInc = new JTextField();
                DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);

                txtInc.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        if (facturado.equals("1")) {
                            txtInc.setEditable(false);
                        } else {
                            txtInc.setEditable(true);
                        }
                        System.out.println("Se Iso clik en Incluido");

                    }
                });

                txtInc.getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });

                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellInc);
            }

            // Editor for column 11 with a Real(14, 2) document; on focus gain and loss it moves
            // the selection to the product-code cell of the last row.
            if (idx == 11) {
                final JTextField txtValIgv = new JTextField();
                txtValIgv.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);

                txtValIgv.addKeyListener(new KeyAdapter() {

                    @Override
                    public void keyPressed(KeyEvent evt) {
                        if (evt.getKeyCode() == evt.VK_ENTER) {
                            JOptionPane.showMessageDialog(null, "Keyrese");
                        }
                    }

                    @Override
                    public void keyReleased(KeyEvent evt) {
                        if (evt.getKeyCode() == evt.VK_ENTER) {
                            JOptionPane.showMessageDialog(null, "Keyrese");
                        }
                    }

                });

                txtValIgv.addFocusListener(new FocusListener() {

                    @Override
                    public void focusGained(FocusEvent e) {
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
                txtValIgv.requestFocus();
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }

            // Quantity editor: one click starts editing, input goes through a Real(14, 2)
            // document, and focus or typing sets op_det to 1.
            if (idx == 7) {
                final JTextField txtValVenta = new JTextField();
                txtValVenta.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);

                txtValVenta.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        if (facturado.equals("1")) {
                            txtValVenta.setEditable(false);
                        } else {
                            txtValVenta.setEditable(true);
                        }
                        System.out.println("Se Iso clik en cantidad");

                    }
                });

                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            // Total editor: focus and typing set op_det to 3, so the listener's total branch
            // derives the unit price from the typed total. The mode stays 3, for every instance,
            // until another editor changes it.
            if (idx == 13) {
                final JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);

                txtValTotal.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;
                        System.out.println("Se Iso clik en cantidad");

                    }
                });

                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {

                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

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
            // Discount editor, read-only while invoiced; its edits reach the listener's discount
            // branch.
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
            // Price-list editor; a typed list number reaches the listener's column 8 branch, which
            // loads that list's price into column 9.
            if(idx==8){
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
                        
            }
        }
    }

    /**
     * Sets op_det from document edits: insert and remove events set it to the editor's mode, while
     * attribute-change events leave it alone.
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
     * Defines the 29 detail columns in constant order, sets the default renderer and hides helper
     * columns. Columns 1 to 10, 13, 14 and 15 are the ones absent from the list passed to
     * setOcultarColumnasJTable.
     */
    private void cabeceraDetalle() {
        String[] props = {"nombre", "clave"};
        boolean[] edits = {false, false, false, false, false, true, false, true, true, true, true, false};

        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Index");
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
        ModelDetalle.addColumn("operacion");
        ModelDetalle.addColumn("val_unidad");
        ModelDetalle.addColumn("val_min");

        
        tblGridDetalle.setModel(ModelDetalle);
        // Only the first 17 columns get a preferred width; the rest keep the default.
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);
        // Editing starts in the product-code column.
        tblGridDetalle.setEditingColumn(1);
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderDetallePedidos(25));
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{19,17,0,18,23, 22, 21, 20, 20, 21, 16,11,12,27,28,26,25,24});

    }

    /**
     * Finds the logged-in user's first warehouse in the background. With none, idAlmpred gets a
     * fixed fallback, a warning is shown and the form is locked again.
     */
    private void getAlmPredeterminado() {

        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdAlmacen idAlm = new IdAlmacen();
                LogAlmacen logAlm = new LogAlmacen();

                idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
                tblAl = logAlm.Listaralmacenusuario(idAlm);
                return tblAl;
            }

            @Override
            protected void done() {

                // done runs on the Event Dispatch Thread and reads tblAl, which the worker thread
                // assigned in doInBackground.
                if (tblAl.getRowCount() > 0) {
                   idAlmpred = tblAl.getValueAt(0, 0).toString();
                } else {
                    idAlmpred="10";
                    JOptionPane.showMessageDialog(null, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    Habilitar(false);
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
                System.err.println("Finalizo la carga de almacen predeterminado");
            }
        };
        worker.execute();
    }

    /**
     * Starts a background load of the system configuration into tlbConf. Nothing runs when it
     * finishes, so code reading tlbConf right after this call sees the result of an earlier load,
     * if any.
     */
    private void Config() {
        SwingWorker work = new SwingWorker() {
            private LogConfiguracion logConfig;
            private IdConfiguracion idConfig;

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
    boolean estaBus = false;
    int valueLista = -1;

    /**
     * Sets valueLista from the configuration row whose column 0 is 18: its column 7 rounded, so
     * "2.6" gives 3, when column 2 is true, otherwise 0. Without such a row valueLista keeps its
     * previous value, initially -1.
     */
    private void ListaPreciosPred() {

        Config();
        if (tlbConf != null) {
            System.err.println("inder  1:");
            for (int i = 0; i < tlbConf.getRowCount(); i++) {
                System.err.println("inder 2:");
                // Every row scanned must have an integer in column 0, and the matching row a float
                // in column 7, or the parse throws.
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
     * Appends one line from the product search dialog, priced from entries 13 to 17 for valueLista
     * 1 to 5; any other list value leaves the price at 0.0.
     */
    private void AgragarDetalleCompra() {
        ListaPreciosPred();
        try {
            idPed = new IdPedidos();
            
            double PRECIO=0.0;
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null) {
                 if(valueLista==1){
                    PRECIO=Double.parseDouble(v.getDatos()[13]);
                }
                 if(valueLista==2){
                      PRECIO=Double.parseDouble(v.getDatos()[14]);
                }
                if(valueLista==3){
                      PRECIO=Double.parseDouble(v.getDatos()[15]);
                }
                if(valueLista==4){
                      PRECIO=Double.parseDouble(v.getDatos()[16]);
                }
                 if(valueLista==5){
                      PRECIO=Double.parseDouble(v.getDatos()[17]);
                }
                
                // Row layout: code, default warehouse, description, unit, zeroed location, stock
                // and quantity, list, price, zeroed amounts, IGV percent from entry 9, item,
                // hidden ids, cost from entry 10, status "A", operation "N", then unit factor and
                // minimum from entries 18 and 19.
                if (v.getDatos().length > 0) {
                    ModelDetalle.addRow(new Object[]{"", v.getDatos()[0].trim(), idAlmpred, v.getDatos()[6].trim(), 
                        v.getDatos()[1].trim(), "0.0", "0.0", "0.0", valueLista, idPed.redondear(PRECIO,2),"0.0",
                        "0", "0", "0", Format.FormatMoney(v.getDatos()[9]), item, "1", v.getDatos()[3],v.getDatos()[5],
                        v.getDatos()[4],"0","0","0",v.getDatos()[7].toString(),v.getDatos()[10].toString(),"A","N",v.getDatos()[18].toString(),
                        v.getDatos()[19].toString()
                        
                    });
                   
                  
                    System.out.println("1 stock");

                    // estaBus tells btnAgregarActionPerformed that a line was added, so it writes
                    // the default warehouse into it and refreshes its stock.
                    estaBus = true;
                }

            }
            // The line counter advances even when the dialog returned nothing.
            item++;
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            // A null entry in the dialog data ends the method here, skipping the counter increment
            // and focus moves.
            System.out.println(ex.getMessage());
        }
    }

    /**
     * A field initializer runs before any constructor body, so manejador already exists when
     * initComponents attaches it to cmbTipComp. If it were still null there, addKeyListener would
     * silently ignore it and no keys would reach it.
     */

    // Builds and lays out the form's toolbars, totals panel, header fields and popup menus,
    // and wires their events to the handler methods.
    private void initComponents() {

        // Every component is instantiated first, then configured and added panel by panel in the
        // order they appear on screen.
        btnGrupAgrupar = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        mnuItemAnular = new javax.swing.JMenuItem();
        mnuItemActivar = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        MnuContext = new javax.swing.JPopupMenu();
        mnuCuotas = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();
        jLabel36 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        lblOperacion = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        rbtAgrupar = new javax.swing.JRadioButton();
        cmbAgrupar = new javax.swing.JComboBox<>();
        txtValAgrupar = new javax.swing.JTextField();
        rbtSeparar = new javax.swing.JRadioButton();
        txtValSeparar = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        chkVales = new javax.swing.JCheckBox();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        txtintervaloDias = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        txtTotdscto = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        txtvaligv = new javax.swing.JTextField();
        txtImporteBruto = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        chkDespacho = new javax.swing.JCheckBox();
        lblfecDespacho = new javax.swing.JLabel();
        txtfecDespacho = new org.jdesktop.swingx.JXDatePicker();
        lblAdelanto = new javax.swing.JLabel();
        txtAdelanto = new javax.swing.JTextField();
        tblCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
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
        jLabel14 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        txtNropedio = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        txtNroCotizacion = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        cmbTVenta = new javax.swing.JComboBox<>();
        cmbZona = new javax.swing.JComboBox<>();
        jLabel33 = new javax.swing.JLabel();
        cmbRuta = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        chkCredito = new javax.swing.JCheckBox();
        txtTipoCambio = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel31 = new javax.swing.JLabel();
        txtPorcentigv = new javax.swing.JTextField();
        cmbTipComp = new javax.swing.JComboBox<>();
        chkGenGuia = new javax.swing.JCheckBox();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();

        jPopupMenu1.setToolTipText("");
        jPopupMenu1.setLabel("");

        // getResource returns null when an image is absent from the classpath, and the ImageIcon
        // URL constructor then throws, aborting the whole form build. Every icon path here is
        // absolute from the classpath root.
        mnuItemAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        mnuItemAnular.setText("Quitar Linea");
        mnuItemAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemAnularActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuItemAnular);

        // Activar has no icon; its visibility and enabled state are set by the grid's mouse
        // listener in the constructor.
        mnuItemActivar.setText("Activar Linea");
        mnuItemActivar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemActivarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuItemActivar);

        // Opens the committed-stock panel for the selected line's product and unit.
        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_link.png"))); // NOI18N
        jMenuItem2.setText("Ver Detalle Stock del Comprometido");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem2);

        // The instalment entry opens the credit schedule dialog through OperacionesCreditos.
        mnuCuotas.setText("Panel de Cuotas de pagos-Creditos");
        mnuCuotas.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        mnuCuotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuCuotasActionPerformed(evt);
            }
        });
        MnuContext.add(mnuCuotas);

        setIconifiable(true);
        setMaximizable(true);
        setTitle("Pedidos");
        // The frame's popup is MnuContext with the cuotas entry. A child without its own popup
        // shows it only if that child's inheritsPopupMenu is set.
        setComponentPopupMenu(MnuContext);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/logoami.png"))); // NOI18N
        setInheritsPopupMenu(true);
        // pack() at the end uses this fixed preferred size, not one computed from the children, so
        // the frame opens at 1024 by 544 whatever the fields need. The widest row ends at x 1000
        // (txtSubTotal at 910 plus 90 wide), so this width just covers the absolutely placed
        // fields.
        setPreferredSize(new java.awt.Dimension(1024, 544));
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            // Only the closing event is forwarded; it arrives before the default close action
            // runs, so formInternalFrameClosing still sees the form's fields.
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        // The top panel keeps a fixed 36-pixel preferred height above the rest of the frame.
        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        // The main toolbar cannot be dragged out; jToolBar2 never calls setFloatable, so it keeps
        // Swing's floatable default.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setBorder(null);
        // Non-focusable toolbar buttons leave keyboard focus in the field being edited when they
        // are clicked.
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        // The separators between buttons are plain text labels, not toolbar separators.
        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        // Grabar calls RegistrarPedido directly; it is enabled by Habilitar(true) and by any row
        // insert in the grid.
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

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        // Anular works only on a loaded order whose invoiced state is "0".
        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setBorder(null);
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        // Vista Previa fills and shows the report for the number in txtNropedio.
        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        btnPreview.setText("Vista Previa");
        btnPreview.setBorder(null);
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jLabel36.setText("  |  ");
        jToolBar1.add(jLabel36);

        // Salir checks for unsaved changes only while a saved order is being edited.
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        // The leading spaces push the operation caption to the right of the buttons. lblOperacion
        // shows dots until code sets it.
        jLabel32.setText("                        OPERACION :  ");
        jToolBar1.add(jLabel32);

        lblOperacion.setText("..........");
        jToolBar1.add(lblOperacion);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // The content pane uses BorderLayout, so the toolbar panel stays at the top and jPanel3
        // fills the rest.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        // Agregar appends a line chosen in the product search dialog.
        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // setLabel sets the same text property as setText.
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        // Quitar removes or marks the selected line after confirmation.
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

        jLabel25.setText("    |     ");
        jToolBar2.add(jLabel25);

        // The group makes Agrupar and Separar mutually exclusive. Neither is selected at start,
        // and once one is chosen the user cannot clear both again.
        btnGrupAgrupar.add(rbtAgrupar);
        rbtAgrupar.setText("Agrupar ");
        // rbtSeparar gets no action command, so its command falls back to its text "Separar  ",
        // trailing spaces included. Code that compares the group's selection by command must
        // expect that exact string.
        rbtAgrupar.setActionCommand("Agrupar");
        rbtAgrupar.setFocusable(false);
        rbtAgrupar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rbtAgrupar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbtAgruparActionPerformed(evt);
            }
        });
        jToolBar2.add(rbtAgrupar);

        // The grouping combo gets its two items from the constructor.
        cmbAgrupar.setPreferredSize(new java.awt.Dimension(100, 20));
        jToolBar2.add(cmbAgrupar);

        txtValAgrupar.setBorder(BorderFactory.createEtchedBorder());
        txtValAgrupar.setPreferredSize(new java.awt.Dimension(24, 16));
        txtValAgrupar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtValAgruparActionPerformed(evt);
            }
        });
        // Key listeners run before the field's key bindings, so keyPressed sees Enter first. If it
        // consumes the event, txtValAgruparActionPerformed does not fire.
        txtValAgrupar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValAgruparKeyPressed(evt);
            }
        });
        jToolBar2.add(txtValAgrupar);

        btnGrupAgrupar.add(rbtSeparar);
        rbtSeparar.setText("Separar  ");
        rbtSeparar.setFocusable(false);
        rbtSeparar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        rbtSeparar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rbtSeparar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rbtSeparar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbtSepararActionPerformed(evt);
            }
        });
        jToolBar2.add(rbtSeparar);

        txtValSeparar.setBorder(BorderFactory.createEtchedBorder());
        txtValSeparar.setPreferredSize(new java.awt.Dimension(24, 16));
        txtValSeparar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValSepararKeyPressed(evt);
            }
        });
        jToolBar2.add(txtValSeparar);

        // An empty label with a preferred width of 20 acts as a fixed gap in the toolbar.
        jLabel26.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel26);

        // When ticked, Operaciones sends ModelVales with the order and sets IdDetalle's Op9 to 1.
        chkVales.setText("Generar Vales de Consumo");
        chkVales.setFocusable(false);
        chkVales.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        chkVales.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        chkVales.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(chkVales);

        jLabel29.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel29);

        jLabel30.setText("Intevalo :");
        jToolBar2.add(jLabel30);

        txtintervaloDias.setPreferredSize(new java.awt.Dimension(60, 20));
        jToolBar2.add(txtintervaloDias);

        // Shows the generated vouchers in frmPreviewValesConsumo.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lightning_go.png"))); // NOI18N
        jButton1.setText("Detalle de Vales");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        // The detail area takes CENTER, so it gets whatever height is left. Of the 544 frame
        // height, 36 go to the top toolbar panel, 130 to the header and 75 to the totals, leaving
        // under 303 once the title bar and frame borders are taken. The 28-high grouping toolbar
        // then leaves under 275 for the scroll pane.
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(BorderFactory.createEtchedBorder());
        // Width 0 is harmless because BorderLayout stretches a PAGE_END child to the full width;
        // only the height of 75 counts.
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 75));
        // With a null layout a child is visible only with explicit bounds. The fields sit in rows
        // at y 3, 26 and 49, each 22 high, so the last ends at 71, inside the 75-pixel panel
        // height.
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(710, 3, 40, 22);

        // The totals fields are not editable, so their text changes only from code.
        txtTotdscto.setEditable(false);
        txtTotdscto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtTotdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotdscto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(760, 3, 70, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(830, 48, 70, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(860, 26, 40, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 90, 22);

        txtSubTotal.setEditable(false);
        txtSubTotal.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSubTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(910, 3, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(830, 3, 70, 22);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(910, 49, 90, 22);

        txtvaligv.setEditable(false);
        txtvaligv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtvaligv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtvaligv.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(910, 26, 90, 22);

        txtImporteBruto.setEditable(false);
        txtImporteBruto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteBruto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(630, 3, 80, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Glosa :");
        pnlTotales.add(jLabel7);
        jLabel7.setBounds(0, 3, 50, 24);

        txtGlosa.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtGlosa);
        txtGlosa.setBounds(70, 3, 460, 22);

        // Ticking it shows the dispatch date and advance fields; Operaciones stores the pending
        // flag from its state.
        chkDespacho.setText("Pendiente de despacho ");
        chkDespacho.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDespachoActionPerformed(evt);
            }
        });
        pnlTotales.add(chkDespacho);
        chkDespacho.setBounds(70, 26, 170, 22);

        lblfecDespacho.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblfecDespacho.setText("Fec.Inicio de Despacho :");
        pnlTotales.add(lblfecDespacho);
        lblfecDespacho.setBounds(240, 26, 140, 22);

        txtfecDespacho.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtfecDespachoActionPerformed(evt);
            }
        });
        pnlTotales.add(txtfecDespacho);
        txtfecDespacho.setBounds(390, 26, 90, 22);

        lblAdelanto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblAdelanto.setText("Monto de Adelanto :");
        pnlTotales.add(lblAdelanto);
        lblAdelanto.setBounds(480, 26, 140, 20);

        // When dispatch is pending, the advance is parsed after formatting is stripped, so it must
        // hold a number then.
        txtAdelanto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAdelanto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtAdelanto);
        txtAdelanto.setBounds(630, 26, 80, 22);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.setMinimumSize(new java.awt.Dimension(0, 100));
        // Only the height counts here too. Header rows sit at y 8, 31, 54, 77 and 100; the lowest
        // component starts at 102 and, being 22 high, ends at 124, inside 130.
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 130));
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(520, 8, 50, 24);

        // The initial series text is replaced when the user has a configured series or the receipt
        // type has a template.
        txtSerie.setText("9999");
        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        // keyReleased fires after the typed character has been inserted, so txtSerieKeyReleased
        // reads the already updated text.
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 8, 50, 22);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        // mouseClicked fires only for a press and release without dragging in between; the event's
        // click count distinguishes double clicks.
        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 31, 120, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("F.de pago : ");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(288, 77, 80, 24);

        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 54, 100, 24);

        jLabel6.setText("T.Venta :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 77, 80, 24);
        jLabel6.getAccessibleContext().setAccessibleName("T.Venta");

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 31, 100, 24);

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(230, 31, 270, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 54, 390, 22);

        jLabel9.setText("Nro.Pedido :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 8, 100, 24);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(680, 8, 70, 24);

        // The four "Item" entries are the initial model and stay unless code replaces the model.
        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(372, 77, 120, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(870, 8, 40, 20);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 31, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        // Tab from the RUC/DNI field goes straight to the address field instead of following the
        // order in which components were added.
        TxtRucDni.setNextFocusableComponent(TxtDireccliente);
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 31, 100, 22);

        txtLineaCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtLineaCredito);
        txtLineaCredito.setBounds(580, 54, 100, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Vendedor :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(690, 100, 70, 22);

        txtFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFechaActionPerformed(evt);
            }
        });
        tblCabecera.add(txtFecha);
        txtFecha.setBounds(580, 8, 100, 22);

        // The initial number is replaced by the generated correlative as soon as Habilitar runs in
        // the constructor.
        txtNropedio.setText("9999999");
        txtNropedio.setToolTipText("");
        txtNropedio.setBorder(BorderFactory.createEtchedBorder());
        txtNropedio.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtNropedioMouseClicked(evt);
            }
        });
        txtNropedio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNropedioActionPerformed(evt);
            }
        });
        // keyPressed sees the text before a typed character is inserted, while keyReleased sees it
        // after. Enter reaches keyPressed before the binding that fires
        // txtNropedioActionPerformed, so consuming it there suppresses that action.
        txtNropedio.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNropedioKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNropedioKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNropedio);
        txtNropedio.setBounds(230, 8, 60, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Nro.Cotizacion :");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(290, 8, 100, 24);

        txtNroCotizacion.setBorder(BorderFactory.createEtchedBorder());
        txtNroCotizacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroCotizacionKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroCotizacionKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroCotizacion);
        txtNroCotizacion.setBounds(400, 8, 100, 22);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("L.Cretito :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(510, 54, 60, 22);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Zona :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(680, 54, 70, 22);

        // The currency handler does nothing, so changing currency does not recalculate any amount.
        cmbMoneda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(760, 8, 110, 22);

        // Choosing a sale type enables and ticks the credit box only when its text is credito, in
        // any case.
        cmbTVenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 77, 180, 22);

        // Choosing a zone reloads the routes for it.
        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbZona);
        cmbZona.setBounds(760, 54, 230, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Ruta :");
        tblCabecera.add(jLabel33);
        jLabel33.setBounds(680, 77, 70, 22);
        // The route combo has no listener of its own; its selected value is read when saving.
        tblCabecera.add(cmbRuta);
        cmbRuta.setBounds(760, 77, 230, 22);

        jLabel5.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Ubigeo :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(700, 31, 50, 22);

        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        // Tab from txtIdUbigeo moves to cmbZona, skipping the read-only description field beside
        // it.
        txtIdUbigeo.setNextFocusableComponent(cmbZona);
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(760, 31, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(820, 31, 170, 22);

        chkCredito.setText("Credito ");
        // An ItemListener fires on setSelected calls from code as well as on user clicks. The
        // ActionListener on chkDespacho fires only on user clicks or doClick.
        chkCredito.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkCreditoItemStateChanged(evt);
            }
        });
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(520, 77, 80, 23);
        // txtTipoCambio is a JLabel, so its value can only be set from code, never typed.
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(920, 8, 70, 22);

        jLabel16.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel16);
        jLabel16.setBounds(5, 102, 100, 22);

        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // A change of selection raises itemStateChanged twice, DESELECTED for the old item and
        // SELECTED for the new one, and then one actionPerformed. Choosing the item already
        // selected raises only actionPerformed, so handlers that care must check the event state.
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
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 102, 140, 22);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(288, 100, 80, 22);

        // The percentage field is both non-editable and disabled, so the user can neither change
        // nor focus it.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new java.awt.Color(204, 0, 0));
        txtPorcentigv.setEnabled(false);
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(370, 100, 80, 22);

        cmbTipComp.setAlignmentX(50.0F);
        cmbTipComp.setAlignmentY(50.0F);
        cmbTipComp.setAutoscrolls(true);
        cmbTipComp.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Under the header's null layout setBounds decides the size, so the combo is 70 by 22 on
        // screen regardless of the 200 by 20 sizes set here.
        cmbTipComp.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbTipComp.setPreferredSize(new java.awt.Dimension(200, 20));
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 8, 70, 22);
        // Only cmbTipComp gets manejador; the other fields use their own listeners declared above.
        cmbTipComp.addKeyListener(manejador);

        // Stored as gen_guia "1" or "0" when saving.
        chkGenGuia.setText("Guenerar Guia");
        tblCabecera.add(chkGenGuia);
        chkGenGuia.setBounds(470, 100, 120, 22);

        // A double click opens the salesperson list.
        txtCodPersonal.setBorder(BorderFactory.createEtchedBorder());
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
        txtCodPersonal.setBounds(760, 100, 50, 22);

        // The name field is editable, but only the code in txtCodPersonal is sent when saving.
        txtNompersonal.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(810, 100, 180, 22);

        // The header sits on top of jPanel3, above the detail area and the totals footer.
        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Because the frame's preferred size was fixed earlier, pack() does not grow the frame to
        // fit its content.
        pack();
    }
    private javax.swing.JPopupMenu MnuContext;
    private javax.swing.JButton btnAnular;
    private javax.swing.ButtonGroup btnGrupAgrupar;
    private javax.swing.JButton btnPreview;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkDespacho;
    private javax.swing.JCheckBox chkGenGuia;
    private javax.swing.JCheckBox chkVales;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblAdelanto;
    private javax.swing.JLabel lblfecDespacho;
    private javax.swing.JMenuItem mnuCuotas;
    private javax.swing.JRadioButton rbtAgrupar;
    private javax.swing.JRadioButton rbtSeparar;
    private javax.swing.JTextField txtAdelanto;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtLineaCredito;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JLabel txtTipoCambio;

    
    
    
    
    


    
     /**
      * Commits the pending edit, appends a line from the search dialog, scrolls to the last row
      * and opens its code cell. When a line was added, the default warehouse is written into the
      * selected row, raising the listener's warehouse check, and its stock column is refreshed.
      */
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
                // idAlmpred must be numeric here, and it stays null until getAlmPredeterminado has
                // finished.
                getStokAlmacen(row, Integer.valueOf(idAlmpred));
                estaBus = false;
            }
        }
         

    }  
     
     
    /**
     * Splits the selected line in two on Enter. For example, quantity 10 with a split of 3 leaves
     * 7 on the original line and appends a copy with 3, a new item number and operation "N"; the
     * split must be strictly smaller than the quantity.
     */
    private void txtValSepararKeyPressed(java.awt.event.KeyEvent evt) {                                         
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            String str_valseprar =null;
            str_valseprar = txtValSeparar.getText();
            if (str_valseprar.length() == 0)
            {
                txtValSeparar.setText("0.0");
                str_valseprar = "0.0";
            }
            // A blank value is written back as 0.0 first, so parsing the field text does not fail.
            double cant_separar = Double.parseDouble( txtValSeparar.getText());
            if (cant_separar>0)
            {

                 CalcularPrecios();
                // The counter advances before the confirmation, so a refused split still uses up
                // an item number.
                item++;
                if(tblGridDetalle.getSelectedRowCount() > 0)
                {
                    int row = tblGridDetalle.getSelectedRow();
                    double val_cantidad = Double.parseDouble( ModelDetalle.getValueAt(row, 7).toString());
                    String desc = ModelDetalle.getValueAt(row, 3).toString();
                    int res = JOptionPane.showConfirmDialog(this, "Está seguro de separar "+cant_separar+" de un total de "+val_cantidad + "\n"+" del producto ["+desc+" ]"+" \n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                    if (res != JOptionPane.YES_OPTION) return;
                    // Equal quantities are refused too: a split of 10 from 10 shows the warning.
                    if (cant_separar < val_cantidad)
                    {
                        double new_val_cantidad = val_cantidad - cant_separar;
                        // Writing the reduced quantity raises the listener's quantity branch, with
                        // its stock, series and price checks, before the copy is appended.
                        ModelDetalle.setValueAt(new_val_cantidad, row, 7);
                        CalcularPrecios();
                        ModelDetalle.addRow(new Object[]{ModelDetalle.getValueAt(row, 0), ModelDetalle.getValueAt(row, 1).toString(), ModelDetalle.getValueAt(row, 2),
                        ModelDetalle.getValueAt(row, 3).toString(), ModelDetalle.getValueAt(row, 4).toString(), ModelDetalle.getValueAt(row, 5).toString(),
                            ModelDetalle.getValueAt(row, 6).toString(), cant_separar, ModelDetalle.getValueAt(row, 8).toString(),
                            ModelDetalle.getValueAt(row, 9).toString(), ModelDetalle.getValueAt(row, 10).toString(),
                            ModelDetalle.getValueAt(row, 11).toString(), ModelDetalle.getValueAt(row, 12).toString(), ModelDetalle.getValueAt(row, 13).toString(),
                            ModelDetalle.getValueAt(row, 14).toString(), item, ModelDetalle.getValueAt(row, 16).toString(), ModelDetalle.getValueAt(row, 17),
                        ModelDetalle.getValueAt(row, 18) ,ModelDetalle.getValueAt(row, 19), ModelDetalle.getValueAt(row, 20), ModelDetalle.getValueAt(row, 21),
                        ModelDetalle.getValueAt(row, 22), ModelDetalle.getValueAt(row, 23), ModelDetalle.getValueAt(row, 24), ModelDetalle.getValueAt(row, 25),
                        "N", ModelDetalle.getValueAt(row, 27), ModelDetalle.getValueAt(row, 28)});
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
                // A row must be selected; txtValAgruparKeyPressed checks that before calling.
                int row = tblGridDetalle.getSelectedRow();
                String codigo = ModelDetalle.getValueAt(row, 1).toString();
                double cantidad = 0;
                double totales = 0, total_igv = 0, val_subtotal = 0, val_bruto = 0;
                // Sum the lines of the selected product only
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    // Only the product code is compared, so lines of the same product with
                    // different units or warehouses are merged as well.
                    if (!ModelDetalle.getValueAt(i, 1).equals(codigo)) {
                        continue;
                    }
                    cantidad += Double.parseDouble(ModelDetalle.getValueAt(i, 7).toString());
                    // Column 13 is parsed without removing money formatting, so it must hold a
                    // plain number here.
                    totales += Double.parseDouble(ModelDetalle.getValueAt(i, 13).toString());
                    total_igv += Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString());
                    val_subtotal += Double.parseDouble(ModelDetalle.getValueAt(i, 12).toString());
                    val_bruto += Double.parseDouble(ModelDetalle.getValueAt(i, 21).toString());
                }


                String lista = ModelDetalle.getValueAt(row, 8).toString();
                String precio = ModelDetalle.getValueAt(row, 9).toString();
                String porcen_Desct = ModelDetalle.getValueAt(row, 10).toString();
                String igv = ModelDetalle.getValueAt(row, 11).toString();
                String subttal = ModelDetalle.getValueAt(row, 12).toString();
                String totl = ModelDetalle.getValueAt(row, 13).toString();
                item++;

                // Datos[k] holds column k+1 of the selected row, except quantity, IGV, subtotal,
                // total and item, which are the sums and a new item number.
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
                // Columns 20 to 28 are copied from the selected row, with the gross amount in
                // column 21 replaced by the summed value.
                Object[] extra = new Object[9];
                for (int k = 0; k < 9; k++) {
                    extra[k] = ModelDetalle.getValueAt(row, 20 + k);
                }
                extra[1] = String.valueOf(val_bruto);

                String[] index = new String[100];
                // Remove every line of the product; they are replaced by the grouped line
                for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
                    // After a removal the index steps back so the row that slid into place is
                    // checked too.
                    if (ModelDetalle.getValueAt(i, 1).equals(codigo) ) {

                        ModelDetalle.removeRow(i);
                        ModelDetalle.fireTableDataChanged();
                        i--;
                    }                    
                }

                ModelDetalle.addRow(new Object[]{"", Datos[0], Datos[1], Datos[2], Datos[3],
                Datos[4], Datos[5], Datos[6], Datos[7], Datos[8],Datos[9],Datos[10],
                Datos[11], Datos[12], Datos[13], Datos[14] , Datos[15], Datos[16], Datos[17] , Datos[18],
                extra[0], extra[1], extra[2], extra[3], extra[4], extra[5], extra[6], extra[7], extra[8]}); 
        }
                
    }
    
    /**
     * Enter groups the selected line's product; op_det is then set to 1 for the next
     * recalculation.
     */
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

    /**
     * Enables the grouping combo and value while Agrupar is selected; otherwise, including when
     * neither radio is selected, only the split value is enabled.
     */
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
    
     /**
      * Shows the customer's credit line from column 1 of the first active row; with no row the
      * field keeps its previous text.
      */
     private void getLineaCreditoCliente(String Filtro) { 
       
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente=\'" + Filtro + "\' and estado='A' order by idcliente");
        ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
        if (tflFilLienCliente.getRowCount() > 0) {          
           txtLineaCredito.setText( tflFilLienCliente.getValueAt(0, 1).toString() );
        
        }}
    
     /**
      * Condicion is placed as is after WHERE, so callers must double any quotes themselves. No
      * customer or several addresses open the customer list, exactly one address fills address,
      * zone, route and ubigeo, and no address clears the customer fields.
      */
     private void FiltrarCliente(String Condicion) {
              
              idcliente = new IdCliente();
               logcliente = new LogCliente();
               idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
               idcliente.setOp(1);
               ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
               if (tflFiltradoCliente.getRowCount() > 0) {
                   // Customer row columns: 0 id, 1 name, 2 document, 4 code, 5 estado_civil and 6
                   // tipo_persona.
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
                       // CargarUbigeo reloads zones and then routes in the background, and
                       // cargarRuta reselects idzona_cli and idRuta_cli when it finishes; the two
                       // selections below act on the combos as they stand now.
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

    /**
     * Opens the customer list and, when entries 0 to 4 of its static result are non-null, copies 0
     * customer id, 1 address, 2 code, 3 name, 4 document, 6 route, 7 zone, 8 address id, 9 ubigeo,
     * 10 estado_civil and 11 tipo_persona.
     */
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
    
    /**
     * F1 opens the customer list; Enter with text searches by document number or reference code.
     */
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

    /**
     * Unlocks the form first and then resets it; Accion_nuevo does the same two steps in the
     * opposite order.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
         
        Habilitar(true);
        InicializarValores();
        
    }    

    private void cmbMonedaActionPerformed(ActionEvent evt) {                                          
    }                                         

    /**
     * Enter or a date pick on the order date moves focus to the currency combo.
     */
    private void txtFechaActionPerformed(ActionEvent evt) {                                         
        cmbMoneda.requestFocus();
    }                                        
    
    /**
     * op_registro_cliente stays 0 until a basic customer has been registered from this form, then
     * holds the return code of that registration.
     */
    int  op_registro_cliente=0 ;
    InfoNet net_2;
    ArrayList<String> datosnet;
    
        /**
         * Registers a basic customer with the typed name, document, address and route when the
         * customer, address and route combination is not on file, then reloads it through
         * FiltrarCliente. A route must be selected, since its value is read with toString.
         */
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
                    
                    // Registration happens only while op_registro_cliente is 0; afterwards the
                    // return code stored from getOpRet blocks further registrations unless that
                    // code is 0.
                    logcliente.RegistroBasicoClientes(idcliente, idContact, IdRut);
                    FiltrarCliente(" idcliente=" + "\'" + idcliente.getIdcliente() + "\'");                     
                    op_registro_cliente=idcliente.getOpRet();
                    logcliente.closeConnection();
            
                  }  

            } 

    }
     /**
      * Reports whether configuration flag 14 is active and operational, setting flag_creditos to 1
      * when it is.
      */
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
    
     
     
     /**
      * Sends the loaded order's id with estado "0" and the whole detail model to AnularPedidos. It
      * is reached only after a saved order was loaded, since btnAnularActionPerformed requires
      * facturado "0".
      */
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
    // RegistrarPedido is expected to set this to 1 on a successful save, which
    // btnSalirActionPerformed reads before closing.
     int op_update=0;               

    // Variables declaration - do not modify                     
 
    
   
    // End of variables declaration                   
    
    


 


    
    
    
        ///tiendas ///
    

    /**
     * Static, so every instance of this frame shares one series model.
     */
   
    
    
    ////configuracion de igv
    //////para el credito ////
    
    ///id del pedido
    
    
    JasperPrint jasperPrint;

    /**
     * Positional credit header filled from the schedule dialog; the indices it must hold are the
     * ones read when saving.
     */
    public ArrayList CabCreditos = new ArrayList<>();
    /**
     * Instalment schedule with the eight columns from CabeceraModelCreditos. CuotasCreditos
     * rebuilds it from the dialog's result, and Operaciones reads its row count to decide whether
     * credit data is filled in.
     */
    ModelClass ModelCreditos;
    
    
    /**
     * Builds and saves the order. condi chooses the save path and op is the form's operacion, 1
     * for a new order and 2 for a loaded one; header, totals, selected combo values, detail,
     * series, vouchers, credit and customer data are all gathered before LogPedidos is called.
     */
    private  void  Operaciones(int condi, int op){
     try {
      
     
           // New objects on each call, so nothing from a previous save carries over.
           idPed = new IdPedidos(); 
           logPed = new LogPedidos();
           IdDet = new IdDetalle();

        // Only new orders record the machine's MAC address in the process name.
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
         // IdCod_pedido is null for an order never loaded and the loaded order's id when editing.
         idPed.setIdpedido(IdCod_pedido);
         idPed.setSerie(txtSerie.getText());
         
         DateTime  fec_ing= new DateTime(txtFecha.getDate());
     
          // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.f form. Both the emission date and
          // the update date take the order date.
          idPed.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());       
          idPed.setDate_act(new Timestamp(fec_ing.GetDate().getTime()).toString());
          // Every saved order is sent with estado "1".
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
       
        // The order number is sent as shown, zero padding included.
        idPed.setNrocomprobante(txtNropedio.getText());
        idPed.setIdcotizacion(null);
        idPed.setIdTienda(frmIngreso.idTienda);
        idPed.setIdDivisa(Integer.parseInt(cboMoneda.getSelectedValue().toString()));
        // Payment form, route and receipt type are sent as the selected values' text; each combo
        // must have a selection, since toString is called on it.
        idPed.setIdformapago(cboFPago.getSelectedValue().toString());         
        idPed.setIdpersonal(txtCodPersonal.getText());
        idPed.setIdruta(cboRuta.getSelectedValue().toString());
        idPed.setIdcliente ( idCodgigo_cli);
      
           
            
        // idDirCliente is passed as is, and is null until an address has been chosen.
        idPed.setIddircliente(idDirCliente);  
        idPed.setIdTipComprobante(cboTipComp.getSelectedValue().toString());        
        // The operation-type id sent here also decided the IGV rate through ListarIgv.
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
                        // The credit expiry is the date text in column 1 of the last instalment
                        // row.
                        idCtsc.setFecha_caducidad(ModelCreditos.getValueAt(ModelCreditos.getRowCount() - 1, 1).toString());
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
                    
                    
                    // The schedule model is attached even when it has no rows.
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
            
    // The whole detail goes to IdDetalle, lines marked "D" included with their status, together
    // with the static series model.
    IdDet.setDetalle(ModelDetalle);
    IdDet.setModelSeries(ModelSeries);
    
    
    // Vouchers are attached only when chkVales is ticked, with Op9 set to 1.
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
    
         // This assignment follows the dispatch branch, so the stored advance is MONTO_ADELANTO,
         // taken from a loaded quotation or 0.0, rather than the typed one.
         idPed.setMonto_adelanto(MONTO_ADELANTO);  
    
        String msj="";  
        // codIgv is the id chosen by the latest ListarIgv run.
        idPed.setIdigv(codIgv);
        idPed.setEstate(true);
        // The same transaction code "20" is used when looking up the receipt template and the
        // correlative.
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
    
    
  /**
   * Opens the instalment dialog for a positive total, passing the current schedule and header so
   * earlier input appears again, then replaces both with what the dialog holds. It also sets fecha
   * to the order date, which later vouchers take as issue date.
   */
  private void OperacionesCreditos()  {      
        if (clsUtilidades.isNotBlank(txtTotal)) {   
             System.out.println("Probando configuracion de creditos");
         // The schedule dialog opens only for a positive total.
         if (Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())) > 0) {
          
           double total =Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                // The dialog receives the order date from the picker, not the business date.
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
    /**
     * Fills the order report for the given number and shows it in a JasperViewer. The template
     * name is appended directly to frmIngreso.ruta_plantilla, so that path must end with a
     * separator; a load error is only printed.
     */
    private void ejecutarReporte(String Nrosolicitud, boolean tr ) {        
       // tipo_persona must be set before printing. "N" selects the natural-person template; any
       // other value selects the legal-entity one.
       if (tipo_persona.equals("N")) {
             orden = "pnlVehiculosSunart.jasper";
       }else{
              orden = "pnlVehiculosSunarJuridico.jasper";
       }
       try {
        String master = frmIngreso.ruta_plantilla+orden;
         if (master == null) {
            System.out.println("No encuentro el archivo del reporte maestro."); }

        	
            JasperReport masterReport = null;
              
            try {masterReport = (JasperReport) JRLoader.loadObject(master);}
            catch (JRException e) { System.out.println("Error cargando el reporte maestro: " + e.getMessage());}
            
             Map parametro= new HashMap();   
            parametro.put("", "");           
             // nropedido is the report's named parameter; an entry with an empty key is passed
             // along with it.
             parametro.put("nropedido", Nrosolicitud);           
             jasperPrint = JasperFillManager.fillReport(masterReport,parametro,ConexionReporte.Con); 
             // false means closing the viewer does not exit the application; excluding it from
             // modality keeps it usable while modal dialogs are open.
             JasperViewer jviewer = new JasperViewer(jasperPrint,false);           
             jviewer.setTitle("Sunart"); 
                jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                jviewer.setVisible(true);
                                 
} catch (JRException ex) {
         Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
       }   
    } 
      
    /**
     * Opens the report connection, fills and shows the report through ejecutarReporte, then closes
     * the connection.
     */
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

    /**
     * Every row's quantity must parse as a number; lines marked "D" are checked as well.
     */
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
    
    /**
     * Counts the lines whose status in column 25 is "A".
     */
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
      // Rows are checked in order, and the first failing row is selected at the warehouse column.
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
    
    
    /**
     * Runs the warehouse-validity check and, only when it passes, the store check; each failure
     * shows its own warning.
     */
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

              // The first row without a matching price entry is selected at the unit column and
              // checking stops.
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
    
    // The number is looked up in the quotation-to-order view; any returned row counts as found.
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
        // Customer name and document, series, currency, number, the footer amounts and salesperson
        // must be filled and a sale type chosen before the zero-total and quotation checks run.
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





    /**
     * True when the combination of address id, route and customer id is on file.
     */
    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        // Null fields are written into the condition as the text null.
        idcliente.setCondicion("where iddircliente ='" + this.idDirCliente + "' and idruta ='" + this.idRuta_cli + "' and idcliente ='" + this.idCodgigo_cli + "'");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }

        return res;
    }

    /**
     * Dispatches the F5 and Ctrl/Alt+G save: a new order saves at once, a loaded one only after a
     * Yes; any other operacion does nothing.
     */
    private void OperacionesPedidos() {

        if (operacion == 1) {
            RegistrarPedido();
        }

        if (operacion == 2) {
            int res = JOptionPane.showConfirmDialog(this, "¿Desea registrar un nuevo \npedido a partir del existente .\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
            if (res != JOptionPane.YES_OPTION) {
                return;
            }
            RegistrarPedido();
        }
    }

    /**
     * Commits the pending cell edit, then checks series and number, that lines exist, that no
     * quantity is 0, the header data and active lines, asks for confirmation and saves. Each
     * failure stops the chain; validarDatos failures other than total and quotation give no
     * message.
     */
    private void RegistrarPedido() {
        QuitarEdicion();
        if (ValidarSerie_nroComprobante()) {

            if (ModelDetalle.getRowCount() > 0) {
                if (VerificarCantidadDetalle()) {
                    if (validarDatos()) {

                        if (!VerificarCanRowsDetalle()) {
                            JOptionPane.showMessageDialog(this, "No existe ningun registro activo en el detalle '0'\nverifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                            return;
                        }


                        // Nothing is saved when the user declines.
                        int res = JOptionPane.showConfirmDialog(this, "Está a punto de confirmar el pedido.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                        if (res != JOptionPane.YES_OPTION) {
                            return;
                        }

                        // A combination not on file is saved together with a customer record
                        // (condi 1); an existing one is saved with the credit data (condi 2).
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

    }

    /**
     * Asks LogPedidos for the next order correlative without passing series or receipt type;
     * Gencod, used on Enter and on receipt-type changes, passes both.
     */
    private void Gencodpeidos() {
        logPed = new LogPedidos();
        txtNropedio.setText(logPed.GenerarCorrelativoPedidos());
    }

    /**
     * Grabar saves without the extra confirmation that OperacionesPedidos asks for a loaded order.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {
        RegistrarPedido();
    }

    /**
     * Reloads the grid from a saved order's lines and copies them into ModelBuffer. Query column 0
     * is the code, 1 the warehouse (also column 16), 2 description, 3 unit, 4 quantity (also
     * column 22), 5 price, 6 discount, 7 IGV, 8 subtotal, 9 total, 10 IGV percent, 11 item, 14 the
     * list (columns 8 and 19).
     */
    private void getDetallepedidos(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idpedido='" + Filtro + "'");
        ListTableModel tbl = logPed.listarDetallePedidos(idPed);


        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                // Loaded lines get status "A" and operation "U", while new lines get "N". Columns
                // 20 and 21 start at "0", so the gross amount stays 0 until the row is
                // recalculated.
                ModelDetalle.addRow(new Object[]{"",
                    tbl.getValueAt(i, 0).toString().trim(),
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 2),
                    tbl.getValueAt(i, 3),
                    "0.0",
                    "0.0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 14).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),
                    String.valueOf(Format.FormatMoney((tbl.getValueAt(i, 9).toString()))),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()), 2)),
                    tbl.getValueAt(i, 11),
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 12),
                    tbl.getValueAt(i, 13), tbl.getValueAt(i, 14), "0", "0",
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(tbl.getValueAt(i, 18).toString()),
                    String.valueOf(tbl.getValueAt(i, 19).toString()),
                    "A",
                    "U",
                    String.valueOf(tbl.getValueAt(i, 20).toString()),
                    String.valueOf(tbl.getValueAt(i, 21).toString())
                });

                // item ends as the last loaded line's item plus one, in query order; items 1, 2
                // and 5 leave it at 6.
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }

            for (int k = 0; k < ModelDetalle.getRowCount(); k++) {
                System.out.println("nro de Lineas :" + k + "  Nro de Comlumnas  : " + ModelDetalle.getValueAt(k, 0));

                // Only columns 0 to 24 are supplied to the buffer, which covers every column
                // VelidaBuffer compares.
                ModelBuffer.addRow(new Object[]{
                    ModelDetalle.getValueAt(k, 0),
                    ModelDetalle.getValueAt(k, 1),
                    ModelDetalle.getValueAt(k, 2),
                    ModelDetalle.getValueAt(k, 3),
                    ModelDetalle.getValueAt(k, 4),
                    ModelDetalle.getValueAt(k, 5),
                    ModelDetalle.getValueAt(k, 6),
                    ModelDetalle.getValueAt(k, 7),
                    ModelDetalle.getValueAt(k, 8),
                    ModelDetalle.getValueAt(k, 9),
                    ModelDetalle.getValueAt(k, 10),
                    ModelDetalle.getValueAt(k, 11),
                    ModelDetalle.getValueAt(k, 12),
                    ModelDetalle.getValueAt(k, 13),
                    ModelDetalle.getValueAt(k, 14),
                    ModelDetalle.getValueAt(k, 15),
                    ModelDetalle.getValueAt(k, 16),
                    ModelDetalle.getValueAt(k, 17),
                    ModelDetalle.getValueAt(k, 18),
                    ModelDetalle.getValueAt(k, 19),
                    ModelDetalle.getValueAt(k, 20),
                    ModelDetalle.getValueAt(k, 21),
                    ModelDetalle.getValueAt(k, 22),
                    ModelDetalle.getValueAt(k, 23),
                    ModelDetalle.getValueAt(k, 24)});
            }
        }
    }

    /**
     * Appends the saved order's series to the shared ModelSeries without clearing it first,
     * mapping query columns 0, 2, 9, 3, 8 and 1 into series columns 0, 1, 2, 3, 5 and 8; columns 6
     * and 7 get the text "NULL" and 9 to 11 null.
     */
    private void getDatosSeries(String idped) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" where idpedido ='" + idped + "'");
        tblSeries = logProd.ListarSeries(idProd);

        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            ModelSeries.addRow(new Object[]{tblSeries.getValueAt(i, 0),
                tblSeries.getValueAt(i, 2),
                tblSeries.getValueAt(i, 9),
                tblSeries.getValueAt(i, 3),
                "",
                tblSeries.getValueAt(i, 8),
                "NULL",
                "NULL",
                tblSeries.getValueAt(i, 1), null, null, null});

        }
    }

    /**
     * Loads a saved order for editing: amounts, salesperson, operation type, customer and address,
     * lines, series, payment form, sale type and receipt type. It then sets operacion to 2,
     * records the id and snapshots the header; invoiced or annulled orders are locked, and the
     * credit and dispatch boxes follow the stored flags.
     */
    private void getCabeceraPedidos(String Filtro) {
        // Clearing these first keeps a route reload from reselecting the previous customer's zone
        // and route before getDirCliente sets the new ones.
        idzona_cli = null;
        idRuta_cli = null;
        try {
            // The buffer is recreated before getDetallepedidos fills it, so it holds only this
            // order's lines.
            CabModelBuffer();
            idPed = new IdPedidos();
            logPed = new LogPedidos();
            idPed.setCondicion(" where idpedido='" + Filtro + "'");
            ResultSet tblres = logPed.listaPedidosEdit(idPed);
            while (tblres.next()) {
                if (tblres.getRow() > 0) {
                    txtSerie.setText(tblres.getString("serie").toString().trim());
                    txtNropedio.setText(tblres.getString("nro_comprobante").toString().trim());

                    txtImporteBruto.setText(Format.FormatMoney(tblres.getObject("importe_bruto").toString()));
                    txtTotdscto.setText(Format.FormatMoney(tblres.getObject("tot_dscto").toString().toString()));
                    txtSubTotal.setText(Format.FormatMoney(tblres.getObject("subtotal").toString()));
                    txtvaligv.setText(Format.FormatMoney(tblres.getObject("igv").toString().toString()));
                    txtTotal.setText(Format.FormatMoney(tblres.getObject("total").toString().toString()));
                    txtCodPersonal.setText(tblres.getString("idpersonal"));
                    cboOperCompra.setSelectedValue(tblres.getInt("idtipo_operacion"));
                    // facturado and anulado must be non-null in the result, since toString is
                    // called on them.
                    facturado = tblres.getString("facturado").toString().toString();
                    anulado = tblres.getString("anulado").toString().toString();
                    getDatosCliente(tblres.getObject("idcliente").toString().toString());
                    getDirCliente(tblres.getObject("idcliente").toString().toString(), tblres.getObject("iddircliente").toString().toString());
                    getDetallepedidos(tblres.getObject("idpedido").toString().toString());
                    getDatosSeries(tblres.getObject("idpedido").toString().toString());
                    cboFPago.setSelectedValue(tblres.getObject("idformapago").toString());
                    cboTipVenta.setSelectedValue(tblres.getInt("idtipventa"));
                    operacion = 2;
                    IdCod_pedido = tblres.getString("idpedido").toString();
                    cboTipComp.setSelectedValue(tblres.getString("idtipcomprobante"));
                    // The header snapshot is taken after the header fields are filled, for
                    // comparison when leaving.
                    GetDataCabecera_Buffer();
                    if (facturado.equals("1")) {
                        Habilitar(false);
                    }

                    if (anulado.equals("1")) {
                        Habilitar(false);
                        JOptionPane.showMessageDialog(this, "El pedido que se esta Editando ha sido Anulado", "Informacion del Sistema", JOptionPane.WARNING_MESSAGE);

                        lblOperacion.setText("VENTA ANULADA");
                    }

                    if (tblres.getString("estado_credito").equals("1")) {
                        chkCredito.setSelected(true);
                    } else {
                        chkCredito.setSelected(false);
                    }

                    // A pending dispatch shows the stored advance; otherwise the advance field
                    // reads "0.00".
                    if (tblres.getBoolean("pendiente_despacho")) {
                        chkDespacho.setSelected(true);
                        txtAdelanto.setText(Format.FormatMoney(tblres.getString("monto_adelanto").toString()));
                    } else {
                        chkDespacho.setSelected(false);
                        txtAdelanto.setText("0.00");
                    }
                    VisiBleDespacho();
                    for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                        System.err.println("idserie : " + ModelSeries.getValueAt(i, 0));
                    }

                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Appends the text of each JTextField and the selected item of each JComboBox that is a direct
     * child of the header. The date picker and checkboxes are neither, so order date and credit
     * box are not part of the snapshot.
     */
    private void GetDataCabecera_Buffer() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof javax.swing.JTextField) {
                Data_buffer = Data_buffer + ((javax.swing.JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof javax.swing.JComboBox) {
                Data_buffer = Data_buffer + ((javax.swing.JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    /**
     * Builds the exit-time counterpart of Data_buffer in the same component order, so the two
     * strings line up field by field.
     */
    private void GetDataCabecera_Compara() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof javax.swing.JTextField) {
                Data_compara = Data_compara + ((javax.swing.JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof javax.swing.JComboBox) {
                Data_compara = Data_compara + ((javax.swing.JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    /**
     * Fills code, name and document from the customer row and sets idCodgigo_cli, estado_civil and
     * tipo_persona, with the same column mapping as FiltrarCliente.
     */
    private void getDatosCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente ='" + Condicion + "' order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
        }
    }

    /**
     * Loads one specific address of a customer, sets address id, route, zone and ubigeo, and shows
     * the credit line. getLineaCreditoCliente runs first with idCodgigo_cli, so getDatosCliente
     * must have run before this.
     */
    private void getDirCliente(String Condicion, String idDireccion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        getLineaCreditoCliente(idCodgigo_cli);
        idcliente.setCondicion(" WHERE idcliente=  '" + Condicion + "' and  iddircliente = '" + idDireccion + "'  order by iddircliente");
        ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
        if (tflFiltraDirec.getRowCount() > 0) {
            TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
            idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
            idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
            idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
            CargarUbigeo(tflFiltraDirec.getValueAt(0, 7).toString());
            //OBTENIENDO EL LINEA DE CREDITO DEL CLIENTE
            System.out.println("linea de credito");
            idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli + "' and estado='A' order by idcliente");
            ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
            if (tflFilLienCliente.getRowCount() > 0) {
                txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
            }
        }
    }

    //cargar todos los datos
    private void FiltrardatosPedidos() {
        // Opens the order viewer and loads the order it returns; a null idCodPedido leaves the
        // form as it is. Focus then goes to the quotation field.
        frmVisorPedidosVentas v = new frmVisorPedidosVentas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (v.idCodPedido != null) {
            getCabeceraPedidos(v.idCodPedido.toString());
        }
        txtNroCotizacion.requestFocus();

    }

    /**
     * Enter fetches the correlative for the current series and receipt type; F1 opens the order
     * search.
     */
    private void txtNropedioKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            FiltrardatosPedidos();
        }
    }

    /**
     * Sets IdSistema's static operation value to 4 before opening frmListado, then copies its
     * static code and name and reloads zones. cargarRuta also runs at once, against the zone
     * selected before the zone worker has finished.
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
     * Loads the agency row in the background and, when found, loads its ubigeo from column 5,
     * which in turn loads zones and routes. An empty agency id skips the query and leaves
     * tableListado null.
     */
    private void CargarSucursal(final String Filtro) {
        SwingWorker worker = new SwingWorker() {
            ListTableModel tableListado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdSucursal idProv;
                LogSucursal clsProv;
                idProv = new IdSucursal();
                clsProv = new LogSucursal();
                if (Filtro.length() > 0) {
                    idProv.setCondicion(" WHERE idsucursal=  '" + Filtro + "' order by idsucursal");
                    idProv.setOp(1);
                    tableListado = clsProv.Seleccionar(idProv);
                }
                return tableListado;
            }

            @Override
            protected void done() {
                if (tableListado != null && tableListado.getRowCount() > 0) {
                    CargarUbigeo(tableListado.getValueAt(0, 5).toString());
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        };
        worker.execute();
    }

    /**
     * Looks up a district in the background. With no match the ubigeo picker opens; with a match
     * the code and description are shown and zones load for it.
     */
    private void CargarUbigeo(final String Filtro) {
        SwingWorker worker = new SwingWorker() {
            ListTableModel tableListado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdProvincia idProv;
                LogProvincia clsProv;
                idProv = new IdProvincia();
                clsProv = new LogProvincia();
                if (Filtro.length() > 0) {
                    idProv.setCondicion(" WHERE iddistrito=  '" + Filtro.replace("'", "''") + "' order by iddistrito");
                    idProv.setOp(1);
                    tableListado = clsProv.SeleccionarUbigeo(idProv);
                }
                return tableListado;
            }

            @Override
            protected void done() {
                // no lookup was made for an empty code
                if (tableListado == null) {
                    return;
                }
                if (tableListado.getRowCount() == 0) {
                    // The picker opens from done, on the Event Dispatch Thread.
                    seleccionarFormularioUbigeo();
                } else {
                    txtIdUbigeo.setText(tableListado.getValueAt(0, 0).toString());
                    txtDescUbigeo.setText(tableListado.getValueAt(0, 3).toString());
                    cargarZona(tableListado.getValueAt(0, 0).toString());
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        };
        worker.execute();
    }

    /**
     * F1 opens the ubigeo picker; Enter with text looks the typed code up.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormularioUbigeo();
        } else if (txtIdUbigeo.getText().length() > 0) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                CargarUbigeo(txtIdUbigeo.getText());
            }
        }
    }

    /**
     * Customer name, document and address must be filled and a route selected before a basic
     * customer can be registered.
     */
    private boolean validarDatosCliente() {
        boolean res = true;

        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(TxtRucDni)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(TxtDireccliente)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbRuta)) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Registers the customer when it is missing and none was registered from this form yet;
     * returns false only when it is still missing after a registration.
     */
    private boolean verificarCliente() {
        boolean res = true;
        if (!ValidarExistenciaCliente()) {
            if (op_registro_cliente == 0) {
                // Registration runs only when validarDatosCliente passes; this path returns true
                // either way.
                if (validarDatosCliente()) {
                    OperacionesCliente();
                }
                res = true;
            } else {
                res = false;
            }
        } else {
            res = true;
        }
        return res;
    }

    private void cmbZonaActionPerformed(ActionEvent evt) {
        cargarRuta();
    }

    JasperReport subReport = null;

    //Bloque 1 (T.Cambio)
    //fin Bloque
    //BLOQUES DE PARA IMPRIMIR EN PLANTILLA
    // FIN DE VARIABLES PARA IMPRIMIR PLANTILLAS

    private void VistaPrevia(boolean tr) {
        // Fills pnlFacturas.jasper with ModelDetalle as data source. JRTableModelDataSource
        // matches report fields to the model's column names, so renaming detail columns changes
        // what the report finds.
        try {
            Map parametro = new HashMap();
            parametro.put("","");
            // The template is read from the file system under user.dir, even though the path is
            // written like a package path.
            String reporMaestro = "/org/elretec/amipro/plantillas/pnlFacturas.jasper";
            String master = System.getProperty("user.dir")+reporMaestro;

            if ( master == null ) {
                System.out.println("No encuentro el archivo del reporte maestro.");

            }
            JasperReport masterReport = null;

            try {
                System.out.println(master);

                masterReport = (JasperReport)JRLoader.loadObject(master);

            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());

            }

            JRTableModelDataSource jrtmd = new JRTableModelDataSource(ModelDetalle);
            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
            JasperViewer.viewReport(jasperPrint, false);
        } catch (JRException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
        

    }
     /* Metodo para obtener los nombres de las impresoras instaladas en el sistema
      * 
      */
    public static String[] getNombresImpresorasSistema()
    {
        // Joins printer names with commas behind a leading comma and splits again, so the first
        // element is an empty string: printers A and B give "", "A", "B". A name containing a
        // comma is split into pieces.
        PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null);
        StringBuffer impresoras = new StringBuffer();
        impresoras.append(",");
        for(int i = 0;i<services.length;i++)
        {
        	 impresoras.append(services[i].getName()).append(",");
        	 
        }
    	return impresoras.toString().split(",");
    }
    
    /*
     * Obtener el objeto necesario para imprimir
     */
    public static PrintService getImpresoraSistema(String nombreImpresora)
    {
        // Returns the installed printer whose name matches exactly, or null for a blank name or no
        // match.
        if(nombreImpresora==null || nombreImpresora.equals(""))
        {
            return null;
        }
    	PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null);
        for(int i = 0;i<services.length;i++)
        {
        	 if (services[i].getName().equals(nombreImpresora))
         	 {
         		return services[i];
         	 }
        }
        return null;
    }
    
    public static PrintService getImpresoraSistema(String nombreImpresora,DocFlavor myFormat,PrintRequestAttributeSet aset)
    {
    	PrintService[] services = PrintServiceLookup.lookupPrintServices( myFormat, aset);
        for(int i = 0;i<services.length;i++)
        {
        	 if (services[i].getName().equals(nombreImpresora))
         	 {
         		return services[i];
         	 }
        }
        return null;
    }
    
    /*
     * Enviar a impresion el String de JRPrint
     * @param jasperPrint  El objeto con la ruta armada jAsper
     * @param horizontal   Si la impresion es horizontal Default de impresion es Vertical
     * @param numCopias    Numero de copias
     * @throws JRException 
     */
    public static void imprimirJasperImpresora(JasperPrint jasperPrint,boolean horizontal,int numCopias,String tipoImpresora)throws JRException{
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        PrintService impresoraPredeterminada = getImpresoraSistema(tipoImpresora);
        if(impresoraPredeterminada != null){
        	boolean imprimirA4 = true;
            if(numCopias!=-1)printRequestAttributeSet.add(new Copies(numCopias)); 
            int unidad = 1000;
            float alto=0f,ancho=0f;
            if(imprimirA4){
            	printRequestAttributeSet.add(MediaSize.ISO.A4.getMediaSizeName());
                alto = MediaSize.ISO.A4.getY(unidad);
                ancho = MediaSize.ISO.A4.getX(unidad);
                printRequestAttributeSet.add(new MediaPrintableArea(12,100, ancho, alto, unidad));
            }else{
            	printRequestAttributeSet.add(MediaSize.JIS.B5.getMediaSizeName());
                alto = MediaSize.ISO.B5.getY(unidad);
                ancho = MediaSize.ISO.B5.getX(unidad);
                printRequestAttributeSet.add(new MediaPrintableArea(5,200, ancho, alto, unidad));
            }
            OrientationRequested orientation = OrientationRequested.PORTRAIT;
            if(horizontal)orientation = OrientationRequested.LANDSCAPE;
            printRequestAttributeSet.add(orientation);
            
            PrintService service = impresoraPredeterminada;
            JRExporter exporter=new JRPrintServiceExporter();
            //imprimir
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, service);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
            exporter.exportReport(); 
        }
        
    }

    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n" + "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                if (operacion == 1) {
                    ModelDetalle.getValueAt(selectedRow, 1).toString();
                    ModelDetalle.removeRow(selectedRow);
                } else if (operacion == 2) {
                    tblGridDetalle.setValueAt("D", tblGridDetalle.getSelectedRow(), 25);
                }
            }

        }
        op_det = 5;
        CalcularPrecios();
        ModelDetalle.fireTableDataChanged();
    }


private void btnQuitarActionPerformed(ActionEvent evt) {
         QuitarItem();
}

private void txtNropedioActionPerformed(ActionEvent evt) {
    }

private void btnAnularActionPerformed(ActionEvent evt) {
    	if(!facturado.equalsIgnoreCase("-1")){
	        if(facturado.equals("0")){
	            int res = JOptionPane.showConfirmDialog(this, "¿Está seguro que desea anular el pedido .\n" + "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
	            if (res != JOptionPane.YES_OPTION) {
	                return;
	            }
	            AnularPedido();
	         }else{
	            JOptionPane.showMessageDialog(this, "No puede anular un pedido que ya ha sido facturado", "Información", JOptionPane.WARNING_MESSAGE);
	        }
    	}else{
    		 JOptionPane.showMessageDialog(this, "No puede realizar esta operacion debe de editar un pedido", "Información", JOptionPane.WARNING_MESSAGE);
    	}
   }

	private void ListarTipoCambio() {
		logTipc= new LogTipoCambio();
		idTipc = new IdTipoCambio();
		idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
		tblCambio = logTipc.listarTipoCambio(idTipc);
		
		if(tblCambio.getRowCount() > 0){
			
			txtTipoCambio.setText(tblCambio.getValueAt(0,3).toString());
			fechaTipocambio = tblCambio.getValueAt(0,0).toString();
			idtipCambo = tblCambio.getValueAt(0, 6).toString();
		}
			
	}

	private void TxtCodClienteMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }
    }

	private void txtNropedioMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            FiltrardatosPedidos();
        }
    }

	private void btnPreviewActionPerformed(ActionEvent evt) {
        ImprimirReporteSunart(true, txtNropedio.getText());
    }

	private void chkCreditoItemStateChanged(ItemEvent evt) {
    }

	private void AgregandoLineas() {
       ModelDetalle.addRow(
                new Object[]{
                    new String(""),
                    new String(""),
                    new String("1"),
                    new String(""),
                    new String(""),
                    new String("0.0"),
                    new String("0.0"),
                    new String("0.0"),
                    new String(""),
                    new String(""),
                    new String("0.0"),
                    new String("0"),
                    new String("0"),
                    new String("0"),
                    new String("0.0"),
                    new Integer(item),
                    new String("1"),
                    new String(""),
                    new String(""),
                    new String(""),
                    new String("0"),
                    new String("0"),
                    new String("0"),
                    new String("0.0"),
                    new String("0.0"),
                    new String("A"),
                    new String("N"),
                    new String(""),
                    new String("")
                });
            item ++;
            tblGridDetalle.setColumnSelectionInterval(1, 1);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;
            tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
    }
private void jButton1ActionPerformed(ActionEvent evt) {
        frmPreviewValesConsumo v = new frmPreviewValesConsumo(null, true, ModelVales);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
    }

	private void HabilitarEstadoCredito() {
       Pattern email = Pattern.compile("CREDITO", Pattern.CASE_INSENSITIVE);
        String CadenaObtenida= cboTipVenta.getSelectedItem().toString();
        Matcher fit = email.matcher(CadenaObtenida);
        if(fit.matches()){
            chkCredito.setEnabled(true);
            chkCredito.setSelected(true);
        }else{
            chkCredito.setEnabled(false);
            chkCredito.setSelected(false);
        }
    }

	private void cmbTVentaActionPerformed(ActionEvent evt) {
        HabilitarEstadoCredito();
    }

	private void getCabeceraCotizacion(String Filtro) {
        try {
            
            idcotizados = new idCotizacion();
            logcotizacion = new logCotizaciones();
            
            idcotizados.setCondicion(" where idcotizacion='" + Filtro + "'");
            ResultSet tblres = logcotizacion.listaCotizacionEdit(idcotizados);
            while(tblres.next()){
                if(tblres.getRow() > 0){
                    Timestamp m2 = Timestamp.valueOf(tblres.getString("fecha_emision"));
                    txtFecha.setDate(m2);
                    txtNroCotizacion.setText(tblres.getString("idcotizacion").toString().trim());
                    txtImporteBruto.setText(Format.FormatMoney(tblres.getObject("importe_bruto").toString()));
                    System.out.println("valor del tot_dscto = " + tblres.getString("tot_descto").toString());
                    if(Double.parseDouble(tblres.getObject("tot_descto").toString())!= 0){
                        txtTotdscto.setText(tblres.getObject("tot_descto").toString());
                    }else{
                        txtTotdscto.setText("0.00");
                    }
                    txtSubTotal.setText(Format.FormatMoney(tblres.getObject("subtotal").toString()));
                    txtvaligv.setText(Format.FormatMoney(tblres.getObject("igv").toString()));
                    txtTotal.setText(Format.FormatMoney(tblres.getObject("total").toString()));
                    txtGlosa.setText(tblres.getString("glosa").toString());
                    getDatosCliente(tblres.getObject("idcliente").toString().toString());
                    getDirCliente(tblres.getObject("idcliente").toString().toString(),tblres.getObject("iddircliente").toString().toString());
                    String cod_formapago = tblres.getString("idformapago");
                    cboFPago.setSelectedValue(cod_formapago.trim());
                    cboMoneda.setSelectedValue(Integer.parseInt(tblres.getString("iddivisa")));
                    txtCodPersonal.setText(tblres.getString("idpersonal"));
                    getDetalleCotizacion(tblres.getObject("idcotizacion").toString().trim());
                    btnQuitar.setEnabled(true);
                    SEPARACION = tblres.getBoolean("separacion");
                    MONTO_ADELANTO = tblres.getDouble("adelanto");
                }
            }
            
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

	private void ActualizaAlmacen() {
        for(int i =0; i< ModelDetalle.getRowCount(); i++){
            getStokAlmacen(i,Integer.valueOf(idAlmpred));
        }
    }

	private void getDetalleCotizacion(String Filtro) {
        idcotizados = new idCotizacion();
        logcotizacion = new logCotizaciones();
        idcotizados.setCondicion(" where idcotizacion='" + Filtro + "' order by item ");
        ListTableModel tbl = logcotizacion.listarDetalleCotizacion(idcotizados);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {            
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(
                        new Object[]{
                            new String(""),
                            tbl.getValueAt(i, 0).toString().trim(),
                            idAlmpred ,
                            tbl.getValueAt(i, 1).toString().trim(),
                            tbl.getValueAt(i, 3),
                            "0.00",
                            "0.00",
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i,18).toString()), 2)),
                            "1",
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                            
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                            "0.00",
                            "0.00",
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),
                            String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),
                            tbl.getValueAt(i, 9),
                            idAlmpred,
                            tbl.getValueAt(i, 10).toString().trim(),
                            tbl.getValueAt(i, 11).toString().trim(),
                            tbl.getValueAt(i, 12).toString().trim(),
                            "0.00",
                            "0.00",
                            "0.00",
                            tbl.getValueAt(i, 16).toString().trim(),
                            tbl.getValueAt(i, 19).toString().trim(),
                            "A",
                        });
                item++;
            }
            ActualizaAlmacen();
        }
    }

	private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }

	private void ListarVendedor() {
        
        SwingWorker worker = new SwingWorker() {
            ListTableModel tblPers;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + txtCodPersonal.getText().replace("'", "''") + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.v_listar_personal_ventas(idpersonal);
                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                	txtNompersonal.setText(tblPers.getValueAt(0, 31).toString());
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

	private void getConfiguracionPlantilla(){
        /*Se actualiza la serie y el correlativo*/
        LogConFs = new LogConfigSeries();
        IdConFs = new IdConfigSeries();
        //Obtenemos los datos de la plantilla por el tipo de documento.
        IdConFs.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
        tblPlantilla = LogConFs.ListarSeriesComprobantes(IdConFs);
        if(tblPlantilla.getRowCount() > 0){
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0,2).toString();
            impresora = tblPlantilla.getValueAt(0,1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : "+impresora+"\n Plantilla : "+Plantilla+ " Serie : \n"+tblPlantilla.getValueAt(0, 4).toString());
        }else{
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }
	
	private void Gencod(){
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);        
        txtNropedio.setText(Correlativo);
        
    }

	private void txtNroCotizacionKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_F1){
            frmListadoCotizacionesVentas v = new frmListadoCotizacionesVentas(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getCabeceraCotizacion(v.nroOrden);
        }
    }

	private void cmbOperacionActionPerformed(ActionEvent evt) {
        if (op_carga_inicial == 1) {
            
            ListarIgv();
        }
    }

	private void cmbOperacionItemStateChanged(ItemEvent evt) {
        if (op_carga_inicial == 1) {
            
            ListarIgv();
        }
    }

private void txtNroCotizacionKeyReleased(KeyEvent evt) {

    }

private void txtfecDespachoActionPerformed(ActionEvent evt) {
}

private void mnuItemAnularActionPerformed(ActionEvent evt) {
    QuitarItem();
}

private void jMenuItem2ActionPerformed(ActionEvent evt) {
    ArrayList vec = new ArrayList();
    String cod_prod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
    String unimed = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 17).toString();
    vec.add(cod_prod);
    vec.add(unimed);
    JOptionPane.showInternalMessageDialog(this, 
            new pnlFormListStockComprometido(vec),
            "Listado de productos con Stocks Comprometidos",
            JOptionPane.PLAIN_MESSAGE,
            frameIcon);
}
private void mnuItemActivarActionPerformed(ActionEvent evt) {        
        if (operacion == 2) {
            tblGridDetalle.setValueAt("A", tblGridDetalle.getSelectedRow(), 25);
            CalcularPrecios();
        }
    
}




    // Rebuilds ModelCreditos from scratch, so earlier instalment rows are discarded. The source
    // must have at least 8 columns, because columns 0 to 7 are copied in the header's order.
    private void CuotasCreditos(ModelClass Model) {
        CabeceraModelCreditos();
        for (int i = 0; i < Model.getRowCount(); i++) {
            ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0), Model.getValueAt(i, 1), Model.
                                             getValueAt(i, 2),
                                             Model.getValueAt(i, 3), Model.getValueAt(i, 4), Model.getValueAt(
                        i, 5), Model.getValueAt(i, 6),
                                             Model.getValueAt(i, 7)
                });
        }
    }

    ModelClass modelo;

    // Replaces CabCreditos with a new list holding the entries of dat, so only the latest header
    // is kept.
    private void ObtenerCabCreditos(ArrayList dat) {
        CabCreditos = new ArrayList<>();
        for (int i = 0; i < dat.size(); i++) {
            CabCreditos.add(dat.get(i));
        }
    }

    private void formInternalFrameClosing(InternalFrameEvent evt) {
        // Prompts only when the detail rows differ from the buffer. The header and operacion are
        // not checked on this path.
        if (!VelidaBuffer()) {

            JOptionMessage msj = new JOptionMessage(null,
                                                    "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmacion requerida",
                                                    "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            // Accepting saves the order. Declining makes the frame visible again.
            if (msj.OP_ACEPTA == 1) {
                RegistrarPedido();
            } else {
                this.setVisible(true);
            }
        }

    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        // Data_compara has to be refreshed here, before the comparison, or the header check would
        // use a stale snapshot.
        GetDataCabecera_Compara();
        // Only operacion 2 is checked for unsaved changes. Any other value closes without asking.
        if (operacion == 2) {
            // Both the detail rows and the header text must match the buffered copies for the form
            // to close silently. The header comparison ignores case.
            if (VelidaBuffer() && Data_compara.equalsIgnoreCase(Data_buffer)) {
                dispose();
                setVisible(false);
            } else {
                JOptionMessage msj = new JOptionMessage(null,
                                                        "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmación requerida",
                                                        "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                if (msj.OP_ACEPTA == 1) {

                    RegistrarPedido();
                    // The form stays open after saving unless RegistrarPedido set op_update to 1,
                    // so a failed save keeps the edits on screen.
                    if (op_update == 1) {
                        dispose();
                        setVisible(false);
                    }
                } else {
                    dispose();
                    setVisible(false);
                }
            }
        } else {
            dispose();
            setVisible(false);
        }
    }

    private void VisibleAdelanto(boolean est) {
        txtfecDespacho.setVisible(est);
        lblfecDespacho.setVisible(est);
        lblfecDespacho.setVisible(est);
        txtAdelanto.setVisible(est);
        lblAdelanto.setVisible(est);
    }

    // The delivery date and advance fields are shown only while chkDespacho is ticked.
    private void VisiBleDespacho() {
        if (chkDespacho.isSelected()) {
            VisibleAdelanto(true);
        } else {
            VisibleAdelanto(false);
        }

    }

    private void chkDespachoActionPerformed(ActionEvent evt) {
        VisiBleDespacho();
    }

    private void mnuCuotasActionPerformed(ActionEvent evt) {

        OperacionesCreditos();
    }

    private void txtSerieKeyReleased(KeyEvent evt) {
        // While the series is 0000, focus is kept on the series field.
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
        }
        // Key code 10 is VK_ENTER. Pressing Enter triggers Gencod.
        if (evt.getKeyCode() == 10) {
            Gencod();
        }

    }

    private void txtNropedioKeyReleased(KeyEvent evt) {
        // The order number cannot be typed while the series is still 0000. It is cleared and focus
        // goes back to the series.
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
            txtNropedio.setText("");
        }
    }

    private void txtCodPersonalMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SeccionarVendedor();
        }
    }

    // F1 always opens the salesperson selector. On Enter, a filled-in code is looked up directly,
    // and a blank code opens the selector instead.
    private void txtCodPersonalKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
                ListarVendedor();
            } else {
                SeccionarVendedor();
            }
        }
    }

    private void cmbTipCompActionPerformed(
                                                            ActionEvent
                                                                e) {
        // The template configuration is reloaded on every change of receipt type, so dependent
        // fields follow the current selection.
        getConfiguracionPlantilla();
    }

    // Returns true only when both tables have the same row count and every row matches in columns
    // 0, 1, 6, 8, 9, 12, 13, 24, 16 and 17. Cells are compared as trimmed strings, so 5 and 5.0
    // count as different. The first mismatch returns false at once. When both tables have zero
    // rows the loop never runs and the result stays false, so an empty order is treated as
    // changed. Every cell in the compared columns must be non-null, or toString throws.
    private boolean VelidaBuffer() {
        boolean res = false;
        if (ModelDetalle.getRowCount() == ModelBuffer.getRowCount()) {
            for (int k = 0; k < ModelDetalle.getRowCount(); k++) {
                String codigo = ModelBuffer.getValueAt(k, 0).toString();
                String Almacen = ModelBuffer.getValueAt(k, 1).toString();
                String cantidad = ModelBuffer.getValueAt(k, 6).toString();
                String precio = ModelBuffer.getValueAt(k, 8).toString();
                String porcent_dscto =
                    ModelBuffer.getValueAt(k, 9).toString();
                String total = ModelBuffer.getValueAt(k, 12).toString();
                String porcent_igv = ModelBuffer.getValueAt(k, 13).toString();
                String estado = ModelBuffer.getValueAt(k, 24).toString();
                String unimed = ModelBuffer.getValueAt(k, 16).toString();
                String tipo_precio = ModelBuffer.getValueAt(k, 17).toString();

                System.out.println("---" + ModelDetalle.getValueAt(k, 24) +
                                   "*****" + estado);

                if (!codigo.trim().equals(ModelDetalle.getValueAt(k,
                                                                  0).toString().trim())) {
                    res = false;
                    return res;
                } else if (!Almacen.trim().equals(ModelDetalle.getValueAt(k,
                                                                          1).toString().trim())) {
                    res = false;
                    return res;
                } else if (!cantidad.trim().equals(ModelDetalle.getValueAt(k,
                                                                           6).toString().trim())) {
                    res = false;
                    return res;
                } else if (!precio.trim().equals(ModelDetalle.getValueAt(k,
                                                                         8).toString().trim())) {
                    res = false;
                    return res;
                } else if (!porcent_dscto.trim().equals(ModelDetalle.
                        getValueAt(k, 9).toString().trim())) {
                    res = false;
                    return res;
                } else if (!total.trim().equals(ModelDetalle.getValueAt(k,
                                                                        12).toString().trim())) {
                    res = false;
                    return res;
                } else if (!porcent_igv.trim().equals(ModelDetalle.getValueAt(
                        k, 13).toString().trim())) {
                    res = false;
                    return res;
                } else if (!estado.trim().equals(ModelDetalle.getValueAt(k,
                                                                         24).toString().trim())) {
                    res = false;
                    return res;
                } else if (!unimed.trim().equals(ModelDetalle.getValueAt(k,
                                                                         16).toString().trim())) {
                    res = false;
                    return res;
                } else if (!tipo_precio.trim().equals(ModelDetalle.getValueAt(k,
                        17).toString().trim())) {
                    res = false;
                    return res;
                } else {
                    res = true;
                }

            }

        } else if (ModelDetalle.getColumnCount() > ModelBuffer.getColumnCount()) {
            res = false;
        } else if (ModelDetalle.getColumnCount() < ModelBuffer.getColumnCount()) {
            res = false;
        }
        return res;
    }

    private void CabeceraModelCreditos() {
        ModelCreditos = new ModelClass();
        ModelCreditos.addColumn("Cuota");
        ModelCreditos.addColumn("Fecha");
        ModelCreditos.addColumn("Capital");
        ModelCreditos.addColumn("Intereses");
        ModelCreditos.addColumn("Monto Couta");
        ModelCreditos.addColumn("Pagos");
        ModelCreditos.addColumn("Saldo");
        ModelCreditos.addColumn("Dias");
        // Indexes 2 and 3 are the Capital and Intereses columns.
        ModelCreditos.setEditable(2);
        ModelCreditos.setEditable(3);
    }



}
