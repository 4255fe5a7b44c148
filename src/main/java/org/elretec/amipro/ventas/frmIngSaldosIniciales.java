/*
 * Records opening customer balances as sales documents with manually entered series and numbers,
 * in a Swing internal frame made of a header panel, a product detail grid and a totals panel. The
 * constructor builds the widgets and starts a SwingWorker whose cargaInicial prepares the grid and
 * the key bindings, after which RendererPrefs installs the cell editors; the Nuevo button later
 * runs InicializarValores, which loads the combo boxes once and resets the header state. Focus and
 * document listeners on the grid editors set op_det, and the table-model listener uses it to
 * decide whether CalcularPrecios recomputes each row before calcularTotales refreshes the totals
 * fields. Saving runs Grabarfacturacion, then its validations, then Operaciones, which copies the
 * fields into entity objects, opens the installment dialog for credit sales and hands everything
 * to LogFacturacion. Once a stored document is loaded through navigation or the F1 lookup, var_op
 * switches the Grabar button to the update path.
 */
package org.elretec.amipro.ventas;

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
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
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
import javax.swing.table.DefaultTableModel;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;
import Lib.Utils.Date.DateTime;
import java.sql.Timestamp;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import org.elretec.amipro.almacen.frmIngresarSeries;
import org.elretec.amipro.compras.frmIngSeriesCompras;
import java.awt.event.FocusAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultCellEditor;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.Tables.GuiUtils;
import Lib.Utils.DocumenText.EnteroLargo;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layerlogic.configuracion.LogAlmacen;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import org.elretec.amipro.seguridad.frmIngreso;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.table.TableCellEditor;
import utils.MessageBox;
import java.awt.Dialog;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.util.Impresoras;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.almacen.frmGuiaRemisionVentas;
import org.elretec.amipro.listados.frmListadoVendedores;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.tramites.frmEditaSunart;


/**
 * A JInternalFrame whose whole state lives in instance fields shared by all handlers;
 * paintComponent is overridden to draw a translucent rounded background behind the content.
 */
public class frmIngSaldosIniciales extends JInternalFrame {

    private JComboBox cmbMoneda;
    private JScrollPane jScrollPaneDet;
    private JPanel tblCabecera;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;

    /**
     * The series model is static, so every frame instance and the series dialogs that receive it
     * through getModeloSeries work on one shared table; each constructor call replaces it with an
     * empty 42-column model.
     */
    public static DefaultTableModel getModeloSeries() {
        return modeloSeries;
    }

    public static void setModeloSeries(DefaultTableModel aModeloSeries) {
        modeloSeries = aModeloSeries;
    }

    /**
     * Helper instance used throughout: FormatMoney produces the displayed amounts,
     * QuitarFormatNumer removes that formatting before a value is parsed as a double, and it also
     * supplies today's date and grid Enter handling.
     */
    private clsUtilidades Format = new clsUtilidades();

    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;

    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private ComboBoxDataModel cboTipVenta;

    private IdPersonal idpersonal;
    private LogPersonal logpersonal;


    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    private LogZona objZona;
    private LogRuta objRuta;
    private IdRuta IdRut;
    private ListTableModel Ruta;
    private ComboBoxDataModel cboRuta;
    private IdZona IdZna;
    private ListTableModel Zona;
    private ComboBoxDataModel cboZona;


    /**
     * Starts at 0 and is set to 1 after the first InicializarValores loads currencies, payment
     * forms, sale types, exchange rate, system date, operation types and the totals setting, so
     * later resets skip those queries; the operation combo listeners only reload the IGV once it
     * is 1.
     */
    private int op_carga_inicial = 0;
    /**
     * Next item number for a new detail row, written into column 12; InicializarValores resets it
     * to 1, each added row increments it, and loading stored detail sets it to the last loaded
     * item plus one.
     */
    private int item;
    /**
     * Set to 1 by InicializarValores; QuitarItem removes the row when it is 1 and marks column 22
     * with "I" when it is 2, and the column-11 listener branch only appends new lines when it is
     * 1. It is also passed as the op argument of Operaciones and Operaciones_actualiza.
     */
    private int operacion;
    private String idDirCliente;
    /**
     * Set to "-1" by InicializarValores and only read by the focus listener of the discount-column
     * editor.
     */
    private String facturado;
    private ListTableModel tblAl;
    private String idAlmpred;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * Date of the exchange-rate row loaded by ListarTipoCambio, taken from its column 0.
     */
    private String fechaTipocambio;

    /**
     * The detail grid; its isCellEditable override decides which columns accept edits,
     * independently of what ModelDetalle reports for the same cell.
     */
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    /**
     * Column positions of ModelDetalle as laid out by cabeceraDetalle; most of the code indexes
     * the grid with the same numbers written as literals, for example 5 for quantity, 6 for price
     * and 22 for the row state, so moving a column means changing both the constants and every
     * literal.
     */
    private static final int COLUMNA_INDEX = 0;
    private static final int COLUMNA_CODIGO = 1;
    private static final int COLUMNA_DESC = 2;
    private static final int COLUM_UND = 3;
    private static final int COLUMNA_UBICA = 4;
    private static final int COLUMNA_CANTIDAD = 5;
    private static final int COLUMNA_PRECIO = 6;
    private static final int COLUMNA_PORCENT_DSCTO = 7;
    private static final int COLUMNA_VAL_IGV = 8;
    private static final int COLUMNA_SUBTOTAL = 9;
    private static final int COLUMNA_TOTAL = 10;
    private static final int COLUMNA_PORCENT_IGV = 11;
    private static final int COLUMNA_ITEM = 12;
    private static final int COLUM_IDALMACEN = 13;
    private static final int COLUM_IDUNIMED = 14;
    private static final int COLUM_IDTIPOPRECIO = 15;
    private static final int COLUM_IDLISTAPRECIOS = 16;
    private static final int COLUM_PUNTOS = 17;
    private static final int COLUM_IMPORTE_BRUTO = 18;
    private static final int COLUM_CANTIDAD_EDITA = 19;
    private static final int COLUM_CONTROLA_STOCK = 20;
    private static final int COLUMNA_COSTO_ALMACEN = 21;
    private static final int COLUMNA_ESTADO = 22;
    private static final int COLUMNA_SOL_SERI = 23;

    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    /**
     * Edit mode of the detail grid, set by the editors' focus and document listeners (1 for code,
     * price and quantity, 3 for total, 4 for IGV value) and to 5 by QuitarItem; CalcularPrecios
     * only recomputes rows in modes 1 and 3, and the table listener checks it before reacting to
     * quantity, price, total and IGV edits.
     */
    private int op_det = 0;
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;

    private String idzona_cli;
    private String idRuta_cli;
    /**
     * Client id of the document; it starts as "0", InicializarValores sets it to "" and the client
     * lookups fill it from the chosen record.
     */
    private String idCodgigo_cli = "0";
    private String estado_civil;
    private String tipo_persona;

    private IdCliente idcliente;
    private LogCliente logcliente;
    /**
     * Built by jLabel9MouseClicked with the document type, transaction "20", serie and number, in
     * that order, and handed to the correlatives dialog.
     */
    private Vector DatCorel;

    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    /**
     * Template path and printer name found by getConfiguracionPlantilla; both are null when the
     * document type has no configured series, in which case VistaPreviaDetallado only shows a
     * warning.
     */
    private String Plantilla;
    private String impresora;
    private IdFacturacion IdFac;
    private LogFacturacion Logfac;
    private ListTableModel tblNexBack;
    /**
     * Id of the stored sales document currently shown; it is "" for a new document, set whenever a
     * record is loaded, and used as the id for updates, voiding, series editing and item changes.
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
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboCaja;
    private String codCaja;
    private String idTurno;
    private String idUserCaja;
    private String fechaSistema;
    /**
     * Set to 1 by seleccionarFormularioC when the installment data is prepared.
     */
    public int tipo_opera;
    /**
     * 1 for a new document (InicializarValores) and 2 once a stored record has been loaded
     * (previodata, CabeceraFacturacion); the Grabar button saves when 1 and updates when 2, and
     * Salir only checks for unsaved changes when 2.
     */
    int var_op;

    private IdTurno idT;
    private LogTurno logT;
    private ListTableModel tblTurno;
    private ComboBoxDataModel cboTurno;
    private ListTableModel tblres;
    /**
     * nro_pedido joins a pre-sale's serie and id with "-", so column 9 "0001" and id "25" give
     * "0001-25"; Std_pedido comes from the pre-sale row or is set to "1" or "0" by
     * seleccionarFormularioC depending on the credit check box.
     */
    private String nro_pedido;
    private String Std_pedido;
    private ListTableModel tflFiltradoCliente;
    private ListTableModel tblFact;

    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;

    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;

    private Integer codIgv;
    /**
     * "1" while the loaded document is treated as closed, which stops the warehouse and unit
     * editors from opening their lookup dialogs on double click; "-1" otherwise.
     */
    private String imp_fac = "";

    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;

    /**
     * Positional list handed to the installment dialog; seleccionarFormularioC clears and refills
     * it, so the dialog depends on the order of those add calls.
     */
    ArrayList Datos = new ArrayList();

    private IdDetalle IdDet;
    private IdCreditos IdC;
    /**
     * Exchange-rate code from column 6 of ListarTipoCambio's row; both save paths parse it with
     * Integer.valueOf, so saving needs that lookup to have found a row.
     */
    private String codTipC;

    private ListTableModel tblValidaProd;
    /**
     * Set to 1 by GetConfigSeries when configuration flag 3 is active; nothing in this class sets
     * it back to 0.
     */
    private int flag_series = 0;
    /**
     * Cash amounts read from positions 20, 19, 18 and 21 of the credit header list after the
     * installment dialog closes; Operaciones copies the received, change and to-collect amounts
     * into the cash movement when something was received.
     */
    private double MONTO_RECIBIDO;
    private double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    private double MONTO_PAGAR;

    /**
     * Static 12-column model of selected series, rebuilt empty by CabeceraSeries_Select on each
     * reset and handed to IdDetalle on both save paths.
     */
    public static ModelClass ModelSeries;
    /**
     * Static installment schedule, rebuilt by CabeceraModelCreditos and refilled by CuotasCreditos
     * from the installment dialog's own model.
     */
    public static ModelClass ModelCreditos;
    private IdCreditos idCtsc;
    /**
     * Guide id taken from the last row read by GetCabeceraGuia.
     */
    private String nroGuiarem;
    private LogMovimientosCaja LogMov;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    String codigos = "";
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    /**
     * 1 when configuration flag 11 is active, as found by GetConfigTotales during the first reset;
     * it selects which formula calcularTotales uses.
     */
    private int flag_totales;

    /**
     * Order matters: initComponents must run first because it creates jScrollPaneDet and the other
     * widgets used below, and the rest of the setup is pushed to Inicializacion's worker so the
     * constructor returns without waiting for cargaInicial.
     */
    public frmIngSaldosIniciales() {

        initComponents();
        // Instanciando la clase RXTable.
        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Description (2), location (4), IGV amount (8), subtotal (9) and item (12) are
                // read-only; every other column, including the id columns, can be edited.
                if (column == 2 || column == 2 || column == COLUMNA_VAL_IGV || column == 9 || column == 12 || column == 4) {
                    return false;
                } else {
                    return true;
                }
            }             
        };
        // With auto-resize off the preferred widths set in cabeceraDetalle are kept and the grid
        // scrolls horizontally inside jScrollPaneDet.
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        modeloSeries=new DefaultTableModel();
        // Builds the 42-column model that the series dialogs fill; IngresarSeries matches its rows
        // by product id (column 0) and item (column 10) and collects the serial number from column
        // 4.
        CabeceraModelSerie();
        Inicializacion();
        Format.KeyPressFechas(txtFecha, cmbMoneda, txtNroComprobante);
    }

    private static DefaultTableModel modeloSeries;
    private DefaultTableModel tbSerieDinamica;
    private ListTableModel tblFactura;

    /**
     * Column order is a contract with the series-entry dialogs that receive this model and with
     * IngresarSeries, which reads columns 0, 4 and 10 by position.
     */
    private void CabeceraModelSerie() {
        modeloSeries = new DefaultTableModel();
        modeloSeries.addColumn("IdProducto");
        modeloSeries.addColumn("Idcompra");
        modeloSeries.addColumn("idmeses");
        modeloSeries.addColumn("anio");
        modeloSeries.addColumn("Nroserie");
        modeloSeries.addColumn("Modelo");
        modeloSeries.addColumn("idmarca");
        modeloSeries.addColumn("Color");
        modeloSeries.addColumn("fecCompra");
        modeloSeries.addColumn("Marca");
        modeloSeries.addColumn("Item");
        modeloSeries.addColumn("idunimed");
        modeloSeries.addColumn("nro_chasis");
        modeloSeries.addColumn("versions");
        modeloSeries.addColumn("traccion");
        modeloSeries.addColumn("_peso_bruto");
        modeloSeries.addColumn("_codigo_cayman");
        modeloSeries.addColumn("_potencia_motor");
        modeloSeries.addColumn("_nro_ejes");
        modeloSeries.addColumn("_peso_neto");
        modeloSeries.addColumn("_nro_motor");
        modeloSeries.addColumn("_combustible");
        modeloSeries.addColumn("_dist_entre_ejes");
        modeloSeries.addColumn("_nro_puertas");
        modeloSeries.addColumn("_anio_fabricacion");
        modeloSeries.addColumn("_carroceria");
        modeloSeries.addColumn("_longitud");
        modeloSeries.addColumn("_nro_asientos");
        modeloSeries.addColumn("_anio_modelo");
        modeloSeries.addColumn("_formula_rodante");
        modeloSeries.addColumn("_ancho");
        modeloSeries.addColumn("_nro_pasajeros");
        modeloSeries.addColumn("_nro_unidad");
        modeloSeries.addColumn("_nro_ruedas");
        modeloSeries.addColumn("_altura");
        modeloSeries.addColumn("_nro_cilindros");
        modeloSeries.addColumn("idserie");
        modeloSeries.addColumn("cilindrada");
        modeloSeries.addColumn("cargautil");
        modeloSeries.addColumn("idalmacen");
        modeloSeries.addColumn("estado");
        modeloSeries.addColumn("idpk");
    }

    /**
     * Runs on the SwingWorker's background thread. cabeceraDetalle installs ModelDetalle before
     * CalcularTotales_tableChang attaches its listener to tblGridDetalle.getModel(), so the
     * listener lands on the model the rest of the code edits; swapping the two calls would attach
     * it to the table's earlier default model.
     */
    private void cargaInicial() {
        // The form starts disabled; fields become editable when Nuevo, Ctrl+N or Alt+N runs.
        Habilitar(false);
        cabeceraDetalle();
        Format.EnterGrid(tblGridDetalle);
        CalcularTotales_tableChang();
        setJTexFieldChanged_diasCreditos(txtDiasCredito);
        FortmatosJtextField();
        // Every direct child of the header panel routes its key presses to Teclas, which moves
        // focus between header fields.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    frmIngSaldosIniciales.this.Teclas(evt);
                }
            });
        }
        mapeoTeclas();
        // The picker starts on today's date from the helper and shows and parses dates as
        // dd/MM/yyyy.
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        // Gives ModelSeries its columns before any save can hand it to IdDetalle.
        CabeceraSeries_Select();
    }

    /**
     * Queries the system configuration for an active flag 11 row; any row makes it return true and
     * sets flag_totales to 1, and nothing here sets it back to 0.
     */
    private boolean GetConfigTotales() {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where estado=true and idflagconfig=11 and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0) {
            res = true;
            flag_totales = 1;
        }
        System.out.println("Operaciones con Configuracion de totales :" + flag_totales);
        return res;
    }

    /**
     * doInBackground runs cargaInicial off the event thread and done() runs RendererPrefs on the
     * event thread after it finishes, so the cell editors are matched against the column names
     * cabeceraDetalle has just created. An exception thrown by cargaInicial stays inside the
     * worker because get() is never called.
     */
    private void Inicializacion() {
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                frmIngSaldosIniciales.this.cargaInicial();
                return null;
            }

            @Override
            protected void done() {
                frmIngSaldosIniciales.this.RendererPrefs();
            }
        };
        worker.execute();
    }

    /**
     * Nine columns, of which 2, 3 and 7 are marked editable through ModelClass.setEditable.
     * CuotasCreditos copies the installment dialog's rows into these positions, and Operaciones
     * reads the date in column 1 of the last row as the credit's expiry date.
     */
    private void CabeceraModelCreditos() {
        ModelCreditos = new ModelClass();
        ModelCreditos.addColumn("Cuota");               // 0
        ModelCreditos.addColumn("Fecha");               // 1
        ModelCreditos.addColumn("Capital");             // 2
        ModelCreditos.addColumn("Intereses");            // 3
        ModelCreditos.addColumn("Monto Couta");             // 4
        ModelCreditos.addColumn("Pagos");               // 5
        ModelCreditos.addColumn("Saldo");               // 6
        ModelCreditos.addColumn("Dias");                // 7
        ModelCreditos.addColumn("fecDat");
        ModelCreditos.setEditable(2);
        ModelCreditos.setEditable(3);
        ModelCreditos.setEditable(7);
    }

    private void mapeoTeclas() {

        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); // Indica en que condiciones se activara el menu de teclas.
        KeyStroke F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(F5, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarVenta());

        // The third argument true makes Ctrl+G fire on key release, while F5 above fires on press;
        // each put under the same action key replaces the stored action with an equivalent new
        // instance.
        KeyStroke Ctrl_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarVenta());

        KeyStroke Alt_G = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_G, "AccionRegistrarCompra");
        mapaAccion.put("AccionRegistrarCompra", AccionRegistrarVenta());

        KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.ALT_MASK, true);
        map.put(Alt_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());

        KeyStroke Crtl_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.CTRL_MASK, true);
        map.put(Crtl_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgragarItem());

        KeyStroke Alt_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());

        KeyStroke Ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_N, "Accion_nuevo");
        mapaAccion.put("Accion_nuevo", Accion_nuevo());

        KeyStroke Ctrl_I = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_I, "AccionInico");
        mapaAccion.put("AccionInico", AccionInico());

        KeyStroke Ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_B, "AccionBuscarpedido");
        mapaAccion.put("AccionBuscarpedido", AccionBuscarpedido());
    }

    /**
     * Returns an action whose actionPerformed does nothing; mapeoTeclas binds Ctrl+B to it.
     */
    public AbstractAction AccionBuscarpedido() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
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
     * Bound to F5, Ctrl+G and Alt+G; it goes straight to Grabarfacturacion whatever var_op holds,
     * while the Grabar button checks var_op and may take the update path instead.
     */
    public AbstractAction AccionRegistrarVenta() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Grabarfacturacion();
            }
        };
    }

    /**
     * QuitarEdicion commits any cell still being typed so its value reaches ModelDetalle before
     * the search dialog adds a row; the last row is then selected at column 0.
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
     * Resets the form directly on the event thread, whereas the Nuevo button runs the same reset
     * through CargaIncial's worker.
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
     * Moves focus to the next component in the focus traversal order, starting from whichever
     * component fired the action.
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
     * Same as AccionNext but moves backwards in the traversal order.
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
     * Copies the action bound to Tab onto Enter in the table's ancestor input map, so Enter moves
     * to the next cell as Tab does instead of moving down a row. The focus listener shifts the
     * selection one column to the right each time the table gains focus; the remaining checks in
     * both listener methods have empty bodies.
     */
    private void DesplazamintoHorizontalgrilla() {
        InputMap tableInputMap = tblGridDetalle.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // tableInputMap.get(tab) returns the action key, not the action itself, so Enter now
        // resolves to the same entry of the table's action map.
        tableInputMap.put(enter, tableInputMap.get(tab));

        // Single selection keeps getSelectedRow pointing at the one row the handlers read and
        // change.
        tblGridDetalle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblGridDetalle.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                table.changeSelection(table.getSelectedRow(),
                        table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0) {
                }
            }

            public void focusLost(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                if (table.getSelectedRow() == -1) {
                }
            }
        });
    }

    private JButton btnAceptar;
    private JComboBox cmbTipComp;

    // Reacts to edits in the detail grid according to the edited column
    private void CalcularTotales_tableChang() {
        // The listener goes on the model current at call time, so cabeceraDetalle must already
        // have installed ModelDetalle. fireTableDataChanged calls from QuitarItem and btnQuitar
        // arrive as UPDATE with column -1, which matches no branch, and every setValueAt made
        // inside a branch re-enters this listener synchronously for the column it writes.
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                // Only single-cell updates reach the column branches; INSERT events from addRow
                // are handled at the bottom and DELETE events are ignored.
                if (e.getType() == TableModelEvent.UPDATE) {

                    int row = e.getFirstRow();
                    int column = e.getColumn();



                    // A code edit checks the typed value against product id and barcode; when
                    // ValidacionProductos finds nothing, the product search dialog opens and
                    // AgregarDatosLista fills the row. Its write to column 1 re-enters this branch
                    // with the chosen code, and the dialog only opens again if that code also
                    // fails the lookup.
                    if (column == 1) {
                        // The code is read from the selected row while the emptiness check below
                        // reads the edited row; with in-place editing both are the same row.
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                        if (!model.getValueAt(row, 1).toString().equals("") && model.getValueAt(row, 1) != null) {
                            System.out.println("-----produd------");
                            if ((!(codProd.equals("")) || codProd != null)) {
                                
                                if (!ValidacionProductos(codProd))
                                   AgregarDatosLista(row);
                                
                               
                            }
                        }
                    }


                    // A blank quantity becomes 0.0, which fires a nested column-5 event that does
                    // nothing because the value is not above 0. With a positive quantity while
                    // op_det is 1, every row is recomputed and the series dialog is offered for
                    // the selected row; entering 3 on a serialized product, for example, updates
                    // the amounts and then lets up to three serial numbers be captured.
                    if (column == 5) {
                        
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, 5).toString();

                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, 5);
                            val_cantid_string = "0.0";
                            
                        }

                        double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0 && op_det == 1) {
                            System.out.println("...demo probando");
                            CalcularPrecios();
                            IngresarSeries();
                        }
                        

                    }

                    // Price edits only recompute when op_det is 1 and the row's quantity is
                    // positive; CalcularPrecios does not write column 6 in that mode, so no
                    // further price event follows from the recalculation.
                    if (column == 6) {
                        if (op_det == 1) {
                            String val_precio_string = null;
                            val_precio_string = model.getValueAt(row, 6).toString();

                            if (clsUtilidades.isBlank(val_precio_string)) {
                                model.setValueAt(0.0, row, 6);
                                val_precio_string = "0.0";
                            }

                            double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                            System.out.println("cantidad :" + val_cant);
                            if (val_cant > 0) {

                                System.out.println("cantidaddddd  " + val_cant);
                                CalcularPrecios();
                            }
                          

                        }
                    }

                    // An item-number edit ends editing and opens the code cell of the last row for
                    // the next product.
                    if (column == 12) {
                        QuitarEdicion();
                       
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount()-1, 1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
                    }

                    // In total mode (op_det 3) a blank total becomes 0.0 and the quantity is
                    // printed; no other action follows here, and the column-10 writes that
                    // CalcularPrecios makes in mode 1 pass this test without effect.
                    if (column == 10) {
                        if (op_det == 3) {
                            String val_total_string = null;
                            val_total_string = model.getValueAt(row, 10).toString();

                            if (clsUtilidades.isBlank(val_total_string)) {
                                model.setValueAt(0.0, row, 10);
                                val_total_string = "0.0";
                            }

                            double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                            System.out.println("cantidad :" + val_cant);
                            if (val_cant > 0) {

                                System.out.println("TOTAL");


                            }
                         

                        }
                    }

                    // An IGV-percentage change refreshes the totals; for a new document (operacion
                    // 1), once every row has a code and this row has a positive quantity,
                    // AgregandoLineas appends an empty line. AgregarDatosLista writes this column
                    // as well, so picking a product for a row that already has a quantity can add
                    // the next line.
                    if (column == 11) {
                        calcularTotales();

                        if (operacion == 1) {
                            IsImpituIdProd();

                            if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, 1).toString()) && IsImpituIdProd()) {
                                
                                double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());
                                
                                if (val_cant > 0) {
                                   AgregandoLineas();
                                }
                            }
                        }
                    }

                
                    // In IGV mode (op_det 4), a zero quantity sends the column selection back to
                    // the code column.
                    if (column == 8) {

                        double val_cant = Double.parseDouble(model.getValueAt(row, 5).toString());

                        if (val_cant == 0 && op_det == 4) {
                            tblGridDetalle.setColumnSelectionInterval(1, 1);

                        }

                    }


                }


                // Any row insertion, whether from AgregandoLineas, the product dialog or loading
                // stored detail, re-enables the Grabar button even after Habilitar(false) disabled
                // it.
                if (e.getType() == TableModelEvent.INSERT) {
                    btnAceptar.setEnabled(true);
                }

            }
        });
    }

    /**
     * Takes the selected row and packs 17 positional values (product, description, quantity, date,
     * item, the unit and warehouse ids from columns 14 and 13, the document's serie, number and
     * type, and fixed literals) into Datos. It continues only for a serialized product, counts the
     * series already captured for that product and item in modeloSeries, and opens a series dialog
     * while fewer than the quantity exist.
     */
    private void IngresarSeries() {
        int row = tblGridDetalle.getSelectedRow();
        
       String Datos[] = new String[30];
       String Cod_prod = ModelDetalle.getValueAt(row, 1).toString();
       Datos[0] = ModelDetalle.getValueAt(row, 1).toString();// Codigo de producto que se va Ingresar Series id_producto
       Datos[1] = ModelDetalle.getValueAt(row, 2).toString();// Descripcion del producto
       Datos[2] = ModelDetalle.getValueAt(row, 5).toString();// Nro de Cantidad que se va Ingresar para Ingresar los nros Series cantidad
       Datos[3] = "2013";// Centro de Costo 
       Datos[4] = "01";//Area de Costo Comprobante de Venta
       Datos[5] = "01";// Subarea de Costo
       // The header date is written as Timestamp.toString output, in the form yyyy-mm-dd
       // hh:mm:ss.f, keeping whatever time of day the picker's Date holds.
       DateTime fec_ing_Sis = new DateTime(txtFecha.getDate());
       Datos[6] = (new Timestamp(fec_ing_Sis.GetDate().getTime())).toString();
       Datos[7] = ModelDetalle.getValueAt(row, 12).toString();// Item del Detalle que se va Ingresar el Nro de Series
       Datos[8] = ModelDetalle.getValueAt(row, 14).toString();// Compra Linea del Almacen id_linea 
       Datos[9] = txtSerie.getText();// Serie del Comprobante de Compra
       Datos[10] = txtNroComprobante.getText();// Nro de Comprobante de Compra
       Datos[11] = cmbTipComp.getSelectedItem().toString();//Tipo de Comprobante de Compra
       Datos[12] = "2013";// Centro de Costo del Comprobante de Compra
       Datos[13] = "01";//Area de Costo del Comprobante de Compra
       Datos[14] = "01";// Sub Area de Costo del Comprobante de Compra
       
       Datos[15] = ModelDetalle.getValueAt(row, 13).toString();// Unidad de Medida
       Datos[16] = "3";// Tipo de operacion
       
       // ValidarProductoManegaSeries returns false when the product has inc_serie='1', so the
       // negation makes this branch run only for serialized products.
       if (!ValidarProductoManegaSeries(Cod_prod))  {
           double cant = 0;
            String dato= ModelDetalle.getValueAt(row,1).toString();
            String it=ModelDetalle.getValueAt(row,12).toString();
            // tbSerieDinamica is rebuilt on each call and collects the serial numbers already
            // captured for this product and item.
            tbSerieDinamica = new DefaultTableModel();
            tbSerieDinamica.addColumn("Nroserie");
           
          
            // Counts series rows already entered for this product code (column 0) and detail item
            // (column 10).
            for (int i = 0; i <getModeloSeries().getRowCount(); i++) {
                if (getModeloSeries().getValueAt(i, 0).equals(dato) && getModeloSeries().getValueAt(i, 10).equals(it)) {
                    cant = cant + 1;
                    tbSerieDinamica.addRow(new Object[]{getModeloSeries().getValueAt(i, 4)});

                 
                }

            }
            // A dialog opens only while another serial still fits: with quantity 3 and two
            // matching rows, 2+1 ≤ 3 opens it; with three rows, 4 ≤ 3 fails and the message that
            // all series were entered is shown instead.
            if ((cant + 1) <= Double.parseDouble(ModelDetalle.getValueAt(row,5).toString())) {
                 frmIngSeriesCompras v = new frmIngSeriesCompras(null, true,getModeloSeries(), Datos);
             // Configuration flag 3 picks the dialog: frmIngSeriesCompras when the flag is
             // inactive, frmIngresarSeries when it is active; both receive the shared series model
             // and Datos, and the frmIngSeriesCompras instance is created before the choice is
             // made.
             if (!GetConfigSeries()) {
               
              v.pack();
              v.setLocationRelativeTo(null);
             v.setVisible(true);
            }else{
                frmIngresarSeries f=new frmIngresarSeries(null, true,getModeloSeries(), Datos);
                f.pack();
              f.setLocationRelativeTo(null);
             f.setVisible(true);
            
            }
              
            
            }else{
             JOptionPane.showMessageDialog(null, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            }
            
        
        }else{
       System.out.println("Producto no manega series");
       }
     
    }
    
    /**
     * Replaces the static ModelSeries with an empty 12-column model; InicializarValores calls it,
     * so each new document starts with no selected series.
     */
    private void CabeceraSeries_Select() {
        ModelSeries = new ModelClass();

        ModelSeries.addColumn("Idserie");// Serie 0
        ModelSeries.addColumn("idProducto"); // Id-producto 1
        ModelSeries.addColumn("Nro Serie");// Nro de Serie 2
        ModelSeries.addColumn("Estado");// Estado 3
        ModelSeries.addColumn("Item");// Item de Detalle 4
        ModelSeries.addColumn("IdUnidad");// Unidad 5
        ModelSeries.addColumn("idlistaPrecio"); // List de precio 6
        ModelSeries.addColumn("Idtipoprecio");//Tipo de Precio 7
        ModelSeries.addColumn("Chasis"); //8
        ModelSeries.addColumn("idcliente"); // 9
        ModelSeries.addColumn("iddircliente");// 10
        ModelSeries.addColumn("idruta");// Ruta 11

    }

     /**
      * Returns false when a product with exactly that id and inc_serie='1' exists, and true
      * otherwise, unknown ids included; callers negate it to mean that the product handles series.
      */
     private boolean ValidarProductoManegaSeries(String Codigo){
        boolean res=false;
        idProd=new IdProducto();
        logProd=new LogProducto();
        // Quotes are doubled so the code cannot break out of the SQL literal
        String codigoSeguro = Codigo == null ? null : Codigo.replace("'", "''");
        idProd.setCondicion("where idproducto='"+codigoSeguro+"'  and inc_serie='1' order by idproducto" );
        tblValidaProd=logProd.ListProductos(idProd);
        if (tblValidaProd.getRowCount()>0) {
            res=false;
        }else{
            res=true;
        }
        return  res;
     
    }
     /**
      * Reads configuration flag 3; any active row returns true and sets flag_series to 1, which
      * then stays set.
      */
     private boolean GetConfigSeries(){
         boolean res=false;
         idConfig=new IdConfiguracion();
         logConfig=new LogConfiguracion();
         idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
         ListTableModel tbl=logConfig.Sele_flag_config(idConfig);
         if (tbl.getRowCount()>0) {
             res=true;
             flag_series=1;
         }
         System.out.println("Flag de configuracion de series :"+flag_series);
         return res;
     }

     /**
      * Returns true only when column 1 of every detail row holds a non-empty code; an empty grid
      * yields true.
      */
     private boolean IsImpituIdProd(){
         boolean res=true;
         for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
             if (ModelDetalle.getValueAt(i, 1).toString().equals("")) {
                 System.out.println("codigosss . "+ModelDetalle.getValueAt(i, 1));
                  res=false;
                 break;
             }
         }
         return res;
     }
     /**
      * Appends a blank 24-value row with empty codes, zero amounts, IGV percentage 0.0, the
      * current item number in column 12, "1" in column 13 and state "A" in column 22, then selects
      * its code cell; the resulting INSERT event re-enables Grabar.
      */
     private void AgregandoLineas(){
        
        ModelDetalle.addRow(new Object[]{"", "","","", "0.0", "0.0", "0.0", "0.0", "0", "0", "0", "0.0",
                    item, "1", "", "","", "0", "0", "0", "0.0", "0.0","A",""});
        item++;
        tblGridDetalle.setColumnSelectionInterval(1, 1);
        int rowToSelect = tblGridDetalle.getRowCount() - 1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
     }
    
     
    /**
     * Asks for confirmation, then for a new document removes the selected row, while for an edited
     * document (operacion 2) it only sets column 22 to "I" so the row stays in the model sent with
     * the update. op_det 5 makes CalcularPrecios skip its per-row branches and only refresh the
     * totals.
     */
    private void QuitarItem() {

            QuitarEdicion();
            int res = JOptionPane.showConfirmDialog(this,
                    "Está de quitar la linea del detalle.\n¿Desea continuar?",
                    "Confirmación requerida",
                    JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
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
                       
                        tblGridDetalle.setValueAt("I", tblGridDetalle.getSelectedRow(), 22);
                    }

                }
            }
            op_det = 5;
            CalcularPrecios();
            ModelDetalle.fireTableDataChanged();
   
    }

    /**
     * Runs on the event thread after cargaInicial. Releasing Enter or an arrow key starts editing
     * the newly selected cell, and pressing Delete removes the line through QuitarItem. The loop
     * then installs a one-click text editor per column, matched by header text ("Alm", "Und",
     * "Codigo", "Precio") or by index for quantity (5), discount (7), IGV value (8) and total
     * (10), each with listeners that set op_det or open a lookup.
     */
    private void RendererPrefs() {

        tblGridDetalle.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {

                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT
                        || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }

                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT
                        || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) {

                    // On the IGV-value column the last row is scrolled into view; editCellAt with
                    // column -1 returns false, so no editor starts there.
                    if (tblGridDetalle.getSelectedColumn() == 8) {

                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);

                    }

                }

            }

            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            }

        });

        // Headers are those created by cabeceraDetalle and are printed as they are scanned.
        for (int i = 0; i < tblGridDetalle.getColumnCount(); i++) {

            String colName = tblGridDetalle.getColumnName(i);
            System.out.println(colName);

            // With a one-click start the editor opens on the first click; a double click inside it
            // opens the warehouse list for the row's product and unit, and the chosen id is typed
            // into the editor so committing the edit stores it in the cell.
            if (colName.equals("Alm")) {

                final JTextField txt = new JTextField();
                final DefaultCellEditor edit = new DefaultCellEditor(txt);

                edit.setClickCountToStart(1);

                txt.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && imp_fac.equals("1") == false) {
                            String[] Data = new String[10];
                            int row = tblGridDetalle.getSelectedRow();
                            Data[0] = ModelDetalle.getValueAt(row, 1).toString();
                            Data[1] = ModelDetalle.getValueAt(row, 14).toString();
                            frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos()[0] != null) {
                                String idAlm = v.getDatos()[0].toString();
                                txt.setText(idAlm);//Coloca el almacen elegido en la celda
                            }
                        }
                    }
                });

                txt.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {

                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(edit);

            }

            // A double click opens the unit list for the row; the chosen unit text goes into the
            // editor, and three ids from the dialog are written straight to columns 14, 16 and 15,
            // which have no branch in the table listener.
            if (colName.equals("Und")) {

                final JTextField txtUnd = new JTextField();

                txtUnd.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && imp_fac.equals("1") == false) {
                            String[] Dat = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 0).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 2).toString();

                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);

                            if (v.getDatos() != null) {
                                txtUnd.setText(v.getDatos()[0].toString());
                                tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), 14);
                                tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), 16);
                                tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), 15);
                            }

                        }
                    }
                });

                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellUnd);
            }

            // Any insert or removal in the code editor sets op_det to 1 through printIt, so typing
            // a code switches the grid to the price-by-quantity mode before the value is
            // committed.
            if (colName.equalsIgnoreCase("Codigo")) {
                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);//Se Activa

                txtCod.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {

                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                txtCod.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 1);//Valor de Venta
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }
                });

                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);

            }

            // Focusing or typing in the price editor sets op_det to 1, the mode in which the
            // column-6 listener branch recomputes the row.
            if (colName.equalsIgnoreCase("Precio")) {

                final JTextField txtInc = new JTextField();//Creando el obketo
                final DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);//Creando el editor de la celda

                txtInc.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;//Valor de Venta
                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                txtInc.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 1);//Valor de Venta
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }
                });

                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellInc);

            }

            // Quantity editor; focusing it or typing in it sets op_det to 1 so the column-5 branch
            // recalculates and offers series entry.
            if (i == 5) {//Cantidad
                final JTextField txtValVenta = new JTextField();//Creando el obketo
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);//Creando el editor de la celda

                cellValVenta.setClickCountToStart(1);//Se Activa
                txtValVenta.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;//Valor de Venta por cantidad
                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 1);//Valor de Venta
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 1);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);

            }

            // Editor for the IGV value; gaining focus sets op_det 4 and moves the selection to the
            // code cell of the last row, and losing focus repeats that move and shows a message
            // dialog. isCellEditable keeps column 8 read-only, and JTable only starts an editor on
            // editable cells.
            if (i == 8) {//valor de Igv
                final JTextField txtValIgv = new JTextField();//Creando el obketo
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);//Creando el editor de la celda

                txtValIgv.addFocusListener(new FocusListener() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 4;//Valor de Igv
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
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 4);//Valor de Igv
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 4);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 4);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);

            }

            // Total editor; focusing or typing sets op_det to 3, the mode in which CalcularPrecios
            // derives the price from the total.
            if (i == 10) {//Valor de Total
                final JTextField txtValTotal = new JTextField();//Creando el obketo
                final DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);//Creando el editor de la celda

                cellValTotal.setClickCountToStart(1);//Se Activa
                txtValTotal.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;//Valor de total
                        if (imp_fac.equals("1")) {
                        }
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent d) {
                        printIt(d, 3);//valor de Total
                    }

                    @Override
                    public void removeUpdate(DocumentEvent d) {
                        printIt(d, 3);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent d) {
                        printIt(d, 3);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValTotal);

            }

            // Discount-percentage editor; it sets no mode, and its focus listener only reads
            // facturado.
            if (i == 7) {

                final JTextField txtCod = new JTextField();//Creando el obketo
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);//Creando el editor de la celda

                cellCod.setClickCountToStart(1);//Se Activa

                txtCod.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {

                        if (facturado.equals("1")) {
                        }
                        System.out.println("Se Iso clik en Incluido");
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }

        }//for

    }

    /**
     * DocumentEvent CHANGE reports attribute changes, which plain text fields do not produce while
     * typing, so only INSERT and REMOVE copy op into op_det.
     */
    private void printIt(DocumentEvent documentEvent, int op) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {

            op_det = op;
            System.out.println("Se Iso clik en Valor de venta DE iNSERT");

        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

            op_det = op;
            System.out.println("Se Iso clik en Valor de venta DE iNSERT");
        }

    }

    /**
     * Searches products where the column named by Filtro equals Condicion, writes description and
     * id into the selected row for each row returned, and then loads that product's price; Filtro
     * is placed into the query as a column name exactly as given.
     */
    private void BuscarData(String Condicion, String Filtro) {
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();

            // Se escapan las comillas simples del valor buscado
            idProd.setCondicion(" WHERE " + Filtro + " = '" + String.valueOf(Condicion).replace("'", "''") + "' order by idproducto");

            rsProd = logProd.ListarProductos(idProd);

            // getRow is positive for every row the cursor is positioned on, so the inner test
            // passes for each fetched row.
            while (rsProd.next()) {
                if (rsProd.getRow() > 0) {
                    int row = tblGridDetalle.getSelectedRow();

                    ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 2);
                    ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                    CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    

    /**
     * Looks up price rows where Filtro2 equals Condicion2 with op 1. A single row fills the unit
     * fields, price, price code and product id of the row; with several rows, each one whose
     * column 7 parses as true overwrites those fields, so the last flagged row wins and nothing is
     * written when none is flagged.
     */
    private void CargarPrecio(String Filtro2, String Condicion2, int row) {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();

        // Se escapan las comillas simples del valor buscado
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + String.valueOf(Condicion2).replace("'", "''") + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);
        if (tblPrecios.getRowCount() == 1) {

            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 14);// unidad de medida
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 16);//cod de la unidad de medida
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 15);//Factor de conversion para unida de medida
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 6);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 3);//Codigo de precio  
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);

        } else if (tblPrecios.getRowCount() > 1) {

            for (int i = 0; i < tblPrecios.getRowCount(); i++) {

                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 14);// unidad de medida
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 16);//cod de la unidad de medida
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 15);//Factor de conversion para unida de medida
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 6);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 3);//Codigo de precio  
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1);

                }
            }
        }

    }

    /**
     * Walks every row: blank quantity, price, discount and total become 0.0, each write
     * re-entering the table listener. Mode 1 feeds IGV percentage, quantity and price into an
     * IdPedidos to get total, subtotal, IGV and gross amount; mode 3 feeds the total and derives
     * price, subtotal, IGV and gross amount. Other modes leave rows untouched, and calcularTotales
     * runs last in every case.
     */
    private void CalcularPrecios() {

        int Row = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {// Se calculan los datos de todas las filas

            String cantidadString = null, PrecioString = null, porcenDscto = null, ValueIgv = null, ValueTotal = null;

            cantidadString = ModelDetalle.getValueAt(i, 5).toString();
            PrecioString = ModelDetalle.getValueAt(i, 6).toString();
            porcenDscto = ModelDetalle.getValueAt(i, 7).toString();

            if (cantidadString.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 5);
                cantidadString = "0.0";
            }

            if (PrecioString.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 6);
                PrecioString = "0.0";
            }

            if (porcenDscto.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 7);
                porcenDscto = "0.0";
            }

            ValueTotal = ModelDetalle.getValueAt(i, 10).toString();//Buscamos el valo total
            if (ValueTotal.length() == 0) {//Si no existe un valor para el operar se pone en 0
                ModelDetalle.setValueAt(0.0, i, 10);
                ValueTotal = "0.0";
            }

            idPed = new IdPedidos();//Instanciamos el objeto modelo

            // Column 10 is written first and getResTotal is fed back through setValtotal, so
            // resSubTotal and resValIgv are computed from the freshly derived total.
            if (op_det == 1) {
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString()));//Se obtiene el porcentaje de Igv que le correspone a el producto
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 5).toString()));//Se coloca la cantidad a operar

                idPed.setPrecio(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 6).toString())));//Precio sin formato
                ModelDetalle.setValueAt(String.valueOf(idPed.getResTotal()), i, 10);//Resultado total

                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));//Se Actualiza el Valor de total en el Objeto idPedido
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 9);//Valor de venta
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 8);//Valor de Igv
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 18);
            }

            // Mode 3 writes the price derived by resValPrecio and copies it into the object before
            // asking for subtotal and IGV, so all three follow from the typed total.
            if (op_det == 3) {

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString()));//Porcentaje de Igv
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, 5).toString()));//Se coloca la cantidad a operar
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 10).toString())));//Valor total sin formato

                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 6);//Se coloca el nuevo Valor de precio en el gridDetalle
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));//Se actualiza el precio en el objeto

                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 9);//Se obtiene el subtotal(valor de venta)
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 8);//Resultado de Igv
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 18);

            }

        }//for

        calcularTotales();

    }
    private String Data_buffer;
    private String Data_compara;
    private JButton btnAgregar;
    private JButton btnBack;
    private JButton btnNext;
    private JButton btnQuitar;
    private JCheckBox chkCredito;
    private JComboBox cmbFPago;
    private JPanel pnlDetalle;
    private JPanel pnlTotales;
    private JTextField txtImporteBruto;
    private JTextField txtPorcentigv;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;
    
       /**
        * Document-level results of calcularTotales; MONTO_DSCTO is subtracted from the base in
        * both formulas.
        */
       double VAL_IGV=0;
       double VALOR_VENTA=0;
       double  VALOR_TOTAL;
       double VALOR_DSCTO=0;
       double MONTO_DSCTO=0;   
       
       /**
        * Sums subtotal, IGV, total, gross amount and discount percentage over every row whose code
        * is not null, then derives the document totals from txtPorcentigv, which must hold a
        * number or Double.valueOf throws. With flag_totales 1 the base is the summed totals minus
        * MONTO_DSCTO: totals 100 and 50 at 18% give a sub-total of 150, IGV 27 and total 177.
        * Otherwise the summed gross amount minus MONTO_DSCTO is treated as IGV-inclusive: gross
        * 118 at 18% gives 100, 18 and 118.
        */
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
            // Each figure passes through redondear with 2 decimals before FormatMoney turns it
            // into the displayed text.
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
      
        /**
         * Opens the warehouse list for the selected row's product (column 1) and unit (column 14)
         * and keeps the chosen id in idAlmpred.
         */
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
    
    
        /**
         * True only when the code cell of the selected row is null; an empty string gives false.
         */
        private boolean isNullCodProd(){
            boolean res=false;
            Object cod= ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1);
            if(cod==null){
                res=true;
            }
            return  res;    
        }
      
        /**
         * Returns true when at least one product matches by id or barcode; an SQLException is
         * logged and gives false.
         */
        private boolean ValidacionProductos(String Condicion) {
            boolean res=false;
            try {
                  ResultSet rsProd=null;
                  idProd=new IdProducto();
                  logProd=new LogProducto();
                  // se duplican las comillas simples para que el valor no altere la consulta
                  String valor = Condicion == null ? null : Condicion.replace("'", "''");
                  idProd.setCondicion(" WHERE idproducto = '"+ valor+"' or (codbar='"+valor +"' and codbar!=null)  order by idproducto");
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
      
      /**
       * Creates warehouse objects but runs no query and returns false for every row.
       */
      private boolean ValidaAlmacen(int row) {
        
           boolean res=false;
          IdAlmacen idAlm =new IdAlmacen();
          LogAlmacen logAlm =new LogAlmacen();
        return res;
    }
      
    /**
     * Builds the 24 columns in the order the column constants describe, installs the model on the
     * grid, sets preferred widths for the first 16 columns and makes column 1 the editing column.
     */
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

    
    

        // Installing the model here replaces any earlier ModelDetalle, which is why the table
        // listener has to be attached after this call.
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
  
    /**
     * Both header number fields strip leading zeros on focus gain and pad on focus loss: "0000123"
     * shows as "123" while editing and becomes "0000123" again, a serie "1" becomes "0001", and an
     * empty number becomes "0000000". Text that is not an integer makes parseInt throw inside the
     * focus listener.
     */
    private void FortmatosJtextField(){
        
        // setDocument swaps the field's document, so it has to come before any document listener
        // is added to this field; listeners stay with the document they were added to.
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
    
    /**
     * Uses clsUtilidades.Habilitar on both panels, while Habilitar below uses Habilitartxt;
     * CargaIncial calls both after a reset.
     */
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
    
    /**
     * The row count is read once and row 0 is removed that many times, since each removal shifts
     * the remaining rows up.
     */
    private void inicializarTablaDatosProductos(){
        int filas = tblGridDetalle.getRowCount();
        if(filas>0){
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);                
            }          
        }        
    }
    
    /**
     * Resets the form for a new document: the static series and credit models are rebuilt, the
     * grid and the header and totals text are cleared, counters and ids return to their start
     * values, and the user's default warehouse is fetched. The combo and configuration loads run
     * only on the first call; ListarIgv comes after llenarOperacion because it reads the operation
     * combo, and HabilitarEstadoCredito comes after the sale types because it reads cboTipVenta.
     */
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
        // Runs on every reset once the first load has set op_carga_inicial to 1, that first call
        // included.
        if (op_carga_inicial==1) {                        
                ListarIgv();
        }
        llenarTipoComprobante();
        HabilitarEstadoCredito(); 
    }
      
  /**
   * Takes the part of the selected sale-type text before "->" and enables the credit check box and
   * days field only when that part is exactly "credito" in any letter case; Matcher.matches needs
   * the whole text to match, so "CREDITO 30" does not enable credit. In every other case the days
   * field is also cleared.
   */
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
   
              /**
               * Takes the first warehouse assigned to the logged-in user; when there is none it
               * falls back to the literal "10", shows a warning and disables the form.
               */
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
    
            /**
             * Loads the most recent active, predetermined exchange rate: column 3 is displayed,
             * column 0 kept as its date and column 6 as the code the save paths parse. With no row
             * those fields keep their previous values.
             */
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
            /**
             * Loads currencies into a ComboBoxDataModel and closes the logic object's connection
             * before installing the model, so an exception before setModel leaves the designer's
             * placeholder items in the combo; the listed exceptions are logged and not rethrown.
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

     /**
      * Same pattern as llenarMoneda, for payment forms.
      */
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
    private JTextField TxtCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JComboBox cmbOperacion;
    private JComboBox cmbTVenta;
    private JTextField txtCodPersonal;
     
     
     
   /**
    * Only document types whose abbreviation is in the fixed list are offered; the model is loaded
    * with arguments 8 and 0 instead of the 1 and 0 the other combos use.
    */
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
   
      /**
       * Loads sale types with estado '1' into the sale-type combo, following the same
       * load-close-install order as the other combo loaders.
       */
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
    
  
    /**
     * Reads the latest open system date for the store and keeps it as dd/MM/yyyy text in
     * fechaSistema; when none exists a warning is shown and the whole frame is disabled.
     */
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
    
    /**
     * Returns 1 when configuration flag 1 is active and 0 otherwise.
     */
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
    
    /**
     * Looks up an open cash control for the selected cash box, the given shift and fechaSistema,
     * and only prints its first column.
     */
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
     /**
      * stopCellEditing commits the editor's text into ModelDetalle, which fires the table
      * listener, so callers run this before reading or changing the grid to keep a half-typed
      * value.
      */
     private void QuitarEdicion(){
          if (tblGridDetalle.getRowCount()>0) {
           if (tblGridDetalle.isEditing()) {
            TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());  
            cellEditor.stopCellEditing();              
           }
        }
    
}
     
     /**
      * Opens the product search dialog and fills the given row only when it returns data and its
      * first ten entries are non-null. Values are written one at a time and each setValueAt fires
      * the table listener: the code re-enters the column-1 branch, the price can start
      * CalcularPrecios in mode 1 when the quantity is positive, and the IGV percentage triggers
      * calcularTotales and possibly a new line.
      */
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
                 // The price is rounded to 2 decimals through redondear, while the other cells
                 // receive trimmed strings from the dialog.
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
     
     
     /**
      * Set after AgragarDetalleCompra adds a product row; btnAgregar clears it again.
      */
     boolean estaBus = false;
   
     /**
      * Opens the product search dialog and, when it returns data, appends a full 24-value row with
      * IGV percentage "18.0", quantity "0.0", the current item number and state "A". item is
      * incremented whether or not a row was added, and a NullPointerException from the dialog data
      * is caught and printed.
      */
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
    
     /**
      * Reads the stock of a row's product and unit in the given warehouse and store and computes
      * available minus committed minus entered quantity, for example 10 − 3 − 2 = 5, into a local
      * variable; no field or cell is updated.
      */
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
     /**
      * Loads a pre-sale by id and serie and proceeds only when column 19 and column 20 are both
      * different from "1", otherwise a warning names the reason. On success it fills sale type,
      * totals, client through FiltrarCliente, detail rows and seller from the row.
      */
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
         /**
          * Model of the operation-type combo; ListarIgv and both save paths read its selected
          * value.
          */
         ComboBoxDataModel cboOperCompra;
    /**
     * Offers only operation types 3 and 5.
     */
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
   /**
    * Takes the most recent IGV row; when the selected operation type is 5, its percentage and id
    * are used, and for any other type the percentage shows 0 and codIgv becomes 1. calcularTotales
    * reads that percentage field, so totals computed afterwards follow the operation type.
    */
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
  
    
     /**
      * Credit header values returned by the installment dialog and read by position in
      * Operaciones: 0 capital, 1 amortization, 2 payment period, 3 interest, 6 interval, 7
      * interest months, 14 and 15 monthly amount and installment, 18 to 21 cash amounts, 22
      * payment form, 23 currency, and 24 to 26 the document type, serie and number.
      */
     public ArrayList CabCreditos=new ArrayList();
     /**
      * Rebuilds ModelCreditos and copies the nine columns of every row of the dialog's model into
      * it.
      */
     private void CuotasCreditos(ModelClass Model) {
           CabeceraModelCreditos();
              for (int i = 0; i < Model.getRowCount(); i++) {
                ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0),Model.getValueAt(i, 1),Model.getValueAt(i, 2),Model.getValueAt(i, 3),Model.getValueAt(i, 4),Model.getValueAt(i,5),Model.getValueAt(i, 6),Model.getValueAt(i, 7),Model.getValueAt(i, 8)});
              }  
         }
  /**
   * Copies the incoming list before clearing CabCreditos, because the dialog was given CabCreditos
   * itself and may hand the same list back; clearing first would then empty the source.
   */
  private void ObtenerCabCreditos(ArrayList dat){
        ArrayList copia = new ArrayList(dat);
        CabCreditos.clear();
        for (int i = 0; i < copia.size(); i++) {  
         CabCreditos.add(copia.get(i));
         }
  }
     
     /**
      * Ends editing and refills Datos in the fixed order the installment dialog reads: document
      * type, serie and number, client address, id and route, client texts, seller, sale type,
      * payment form, operation type, IGV code, currency, date and the three totals. Position 8
      * holds the client text field object rather than its text. Std_pedido becomes "1" for credit
      * and "0" otherwise.
      */
     private void seleccionarFormularioC() {
     QuitarEdicion();
       Datos.clear();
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
     /**
      * Checks the fields in a fixed order and stops at the first failure; only the client, serie
      * and zero-total failures show a message, the others return false silently. A total that is 0
      * once its formatting is removed, such as "0.00", is rejected.
      */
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
    private Date fecha;

    /**
     * Both fields must be non-blank and parse to a non-zero integer; "0000" parses to 0 and sends
     * the focus back to that field.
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
     * Returns false at the first row whose quantity is 0 and selects that cell so the user sees
     * which line it is.
     */
    private boolean VerificarCantidadDetalle() {
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (Double.parseDouble(ModelDetalle.getValueAt(i, 5).toString()) == 0) {
                res = false;
                tblGridDetalle.changeSelection(i, 5, false, false);
                break;
            }
        }
        return res;
    }

    /**
     * True when the header's address, route and client ids match a stored client address.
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

    

    /**
     * Expects NroGuia to begin with one separator character, which is dropped: ",12,15" becomes
     * the list 12,15 in the IN clause. An empty string builds a comparison with null, which
     * matches no row in SQL, so the result is false.
     */
    private boolean ExitenciaGuiarem(String NroGuia) {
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
        }
        return res;
    }

    
    /**
     * Same field collection as Operaciones but for an edited document: op 2, discount 0.00, no
     * installment dialog, and ActualizarFacturas instead of the opening-balance save. The op
     * argument picks Op1 1 or 3 and condi is not read. A return flag of 1 resets the form through
     * CargaIncial, anything else shows the returned message.
     */
    private void Operaciones_actualiza(int condi, int op) {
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

        IdFac.setOp(2);

        if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
            idcliente.setNro_documento(TxtRucDni.getText());
        } else {
            // Fixed placeholder texts are stored when the document number or address is blank.
            idcliente.setNro_documento("------");
        }

        idcliente.setNombre(TxtCliente.getText());
        idcliente.setIdruta(idRuta_cli);
        idcliente.setEstate(true);
        idcliente.setTelefono("*********");
        if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
            idcliente.setDirCliente(TxtDireccliente.getText());
        } else {
            idcliente.setDirCliente("--------");
        }

        IdFac.setIdrutaCli(idRuta_cli);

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

        IdFac.setIdTienda(frmIngreso.idTienda);         //codigo de la tienda
        IdFac.setEstado("A");
        IdFac.setAnulado("N");

        IdFac.setFacturado("S");
        IdFac.setImpreso("S");
        IdFac.setNro_impresiones(1);

        idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdFac.setIdtipocambio(Integer.valueOf(codTipC));
        idT.setIdTurno("01");
        IdFac.setIdtransaccion("20");
        idCaj.setIdcaja(1);

        if (chkCredito.isSelected()) {
            IdFac.setEstado_credito("S");
            if (clsUtilidades.isNotBlank(txtDiasCredito)) {
                IdFac.setDias_credito(Integer.parseInt(txtDiasCredito.getText()));
            }
        } else {
            IdFac.setEstado_credito("N");
            IdFac.setDias_credito(0);
        }

        IdFac.setPorcent_igv(Double.parseDouble(txtPorcentigv.getText()));

        IdFac.setPorcent_dscto(0.00);
        IdFac.setIdrutaCli(idRuta_cli);
        IdFac.setIdcliente(idCodgigo_cli);
        System.err.println("Direccion del cliente :" + idDirCliente);
        IdFac.setIddircliente(idDirCliente);
        IdFac.setIdpersonal(txtCodPersonal.getText());
        IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));
        IdFac.setModelDetalle(ModelDetalle);
        IdDet.setDetalle(ModelDetalle);
        IdDet.setModelSeries(ModelSeries);
        if (op == 1) {
            IdFac.setOp1(1);
        } else {
            IdFac.setOp1(3);
        }

        String msj = LogFac.ActualizarFacturas(IdFac, idcliente, idFPago, idT, idtipvent, idTipComp, idPed);
        if (IdFac.getOpRet() == 1) {
            CargaIncial();
        } else {
            MessageBox.Show(msj, msj);
        }
    }

    /**
     * Copies header fields, totals and the detail and series models into entity objects, with op
     * deciding both setOp and Op1 (1 for op 1, 3 otherwise). A credit sale first goes through the
     * installment dialog and returns without saving when the dialog's op is not 1 or no
     * installments were produced. The credit object is filled when installments exist, then
     * grabarSaldosIniciales runs; a return flag of 1 resets the form, anything else shows the
     * message as an error.
     */
    private void Operaciones(int condi, int op) {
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
        if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
            idcliente.setNro_documento(TxtRucDni.getText());
        } else {
            idcliente.setNro_documento("------");
        }

        idcliente.setNombre(TxtCliente.getText());
        idcliente.setIdruta(idRuta_cli);
        idcliente.setEstate(true);
        idcliente.setTelefono("*********");
        if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
            idcliente.setDirCliente(TxtDireccliente.getText());
        } else {
            idcliente.setDirCliente("--------");
        }

        IdFac.setIdrutaCli(idRuta_cli);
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

        IdFac.setIdTienda(frmIngreso.idTienda);         //codigo de la tienda
        IdFac.setEstado("A");
        IdFac.setAnulado("N");

        IdFac.setFacturado("S");
        IdFac.setImpreso("S");
        IdFac.setNro_impresiones(1);

        idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        // Integer.valueOf throws when codTipC is still null, which happens if ListarTipoCambio
        // found no exchange rate.
        IdFac.setIdtipocambio(Integer.valueOf(codTipC));
        idT.setIdTurno("01");
        IdFac.setIdtransaccion("20");
        idCaj.setIdcaja(1);

        if (chkCredito.isSelected()) {
            IdFac.setEstado_credito("S");
            if (clsUtilidades.isNotBlank(txtDiasCredito)) {
                IdFac.setDias_credito(Integer.parseInt(txtDiasCredito.getText()));
            }
        } else {
            IdFac.setEstado_credito("N");
            IdFac.setDias_credito(0);
        }

        IdFac.setPorcent_igv(Double.parseDouble(txtPorcentigv.getText()));

        // Unlike the update path, the discount field's value, stripped of formatting, is sent as
        // the discount percentage.
        IdFac.setPorcent_dscto(Double.parseDouble(Format.QuitarFormatNumer(txtTotdscto.getText())));
        IdFac.setIdrutaCli(idRuta_cli);
        IdFac.setIdcliente(idCodgigo_cli);
        IdFac.setIddircliente(idDirCliente);
        IdFac.setIdpersonal(txtCodPersonal.getText());
        IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));
        IdFac.setModelDetalle(ModelDetalle);
        IdDet.setDetalle(ModelDetalle);
        IdDet.setModelSeries(ModelSeries);
        if (op == 1) {
            IdFac.setOp1(1);
        } else {
            IdFac.setOp1(3);
        }

        // The dialog receives the total and date plus the current credit models and Datos; after
        // it closes, its schedule and header list replace ModelCreditos and CabCreditos.
        if (chkCredito.isSelected()) {

            IdFac.setOp4(1);
           
            seleccionarFormularioC();
            fecha = txtFecha.getDate();
            double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
            // modal dialog where the installments of the credit are entered
            frmIngCuotasSaldosIniciales v = new frmIngCuotasSaldosIniciales(null, true,  total,  fecha,  ModelCreditos,  CabCreditos,  Datos);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);          
          
            CuotasCreditos(v.ModelCreditos);
            ObtenerCabCreditos(v.CabCreditos);
         
            // The cash amounts are read only when the header list has more than 20 entries;
            // otherwise they keep their previous values.
            if (CabCreditos.size() > 20) {
                MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());//monto recibido
                MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());//monto vuelto
                IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());//importe cobrar
                MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());//monto a pagar
            }

            // A cash movement is attached (Op2 1) only when the dialog was accepted and something
            // was received, using the document type, serie and number at positions 24 to 26 of the
            // header list.
            if (v.op == 1) {
                System.err.println("RECIBIDO : " + MONTO_RECIBIDO + " VUELTO : " + MONTO_VUELTO + " COBRAR : " + IMPORTE_COBRAR + " PAGAR : " + MONTO_PAGAR);
                if (MONTO_RECIBIDO > 0) {

                    IdFac.setOp2(1);
                    IdMov.setMonto_recibido(MONTO_RECIBIDO);
                    IdMov.setMonto_vuelto(MONTO_VUELTO);
                    IdMov.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
                    IdMov.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);
                    IdMov.setIdTipComprobante(CabCreditos.get(24).toString());
                    IdMov.setSerie_documento(CabCreditos.get(25).toString());
                    IdMov.setNro_documento(CabCreditos.get(26).toString());
                }
            }

            // Op3 is set to 1 on both the credit and the cash path.
            IdFac.setOp3(1);

            if (v.op == 1) {                
                if (ModelCreditos.getRowCount() > 0) {

                    IdC.setOp1(1);
                }
            } else {
                return;
            }
            if (ModelCreditos.getRowCount() == 0) {

                return;
            }
        } else {
            IdFac.setOp3(1);
        }

        
        IdC.setIdcuenta_xpagar("");
        DateTime fec_ing = new DateTime(txtFecha.getDate());
        // Credit fields are filled only when a schedule exists; the expiry date is the date of the
        // last installment row, and the movement type, transaction and gloss are fixed literals.
        if (ModelCreditos.getRowCount() > 0) {
            IdC.setFecha_emision(new Timestamp(fec_ing.GetDate().getTime()).toString());
            IdC.setCapital(Double.parseDouble(Format.QuitarFormatNumer(CabCreditos.get(0).toString())));
            IdC.setAmortizacion(Double.parseDouble(CabCreditos.get(1).toString()));
            IdC.setPeriodo_pagos(Integer.parseInt(CabCreditos.get(2).toString()));
            IdC.setTasa_interes(Double.parseDouble(CabCreditos.get(3).toString()));//interes general
            IdC.setIntervalo_cuotas(Integer.parseInt(CabCreditos.get(6).toString()));
            IdC.setMeses_pago_interes(Integer.parseInt(CabCreditos.get(7).toString()));
            IdC.setMonto_cuota(Double.parseDouble(CabCreditos.get(15).toString()));
            IdC.setImporte_mensual(Double.parseDouble(CabCreditos.get(14).toString()));
            IdC.setFecha_caducidad(ModelCreditos.getValueAt(ModelCreditos.getRowCount() - 1, 1).toString());
            IdC.setRecargo(0.00);
            IdC.setEstado("0");
            IdC.setIdprocredito(1);
            IdC.setIdformapago(CabCreditos.get(22).toString());//forma de pago
            IdC.setIdDivisa(Integer.parseInt(CabCreditos.get(23).toString()));//moneda
            IdC.setIdTipComprobante(CabCreditos.get(24).toString());
            IdC.setSerieComprobante(CabCreditos.get(25).toString());
            IdC.setNrocomprobante(CabCreditos.get(26).toString());
            IdC.setIdTipoMovimeinto("05");
            IdFac.setRetencion(0.0);
            IdC.setIdtransaccion("31");
            IdC.setGlosa("PAGO POR AMORTIZACION DE CREDITOS CUOTA CERO");
        }
        // The shared series model and the installment schedule go with the credit object on every
        // save, cash sales included.
        IdC.setSeries(getModeloSeries());
        IdC.setModelCreditos(ModelCreditos);

        IdFac.setIdpersonal(txtCodPersonal.getText());
        // IdFac.getOpRet is read right after the call; 1 means the save succeeded.
        String msj = LogFac.grabarSaldosIniciales(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent, idTipComp, idMoneda, idPed, IdC, IdMov);
        if (IdFac.getOpRet() == 1) {
            CargaIncial();
        } else {
            JOptionPane.showMessageDialog(this, msj, "", JOptionPane.ERROR_MESSAGE);
        }

    }

   

    /**
     * Runs the update path after validation; the condi argument depends on whether the client
     * address exists, although Operaciones_actualiza does not read it.
     */
    private void ActualizarFact() {
        QuitarEdicion();
        if (validarDatos()) {

            if (!ValidarExistenciaCliente()) {
                Operaciones_actualiza(1, operacion);
            } else {
                Operaciones_actualiza(2, operacion);
            }
        }
    }
    private JTextField TxtCodCliente;
    private JButton btnAnular;

    /**
     * Checks run in order: serie and number, at least one detail row, no zero quantity, then
     * validarDatos; each failure has its own message except validarDatos, which shows its own. The
     * client-address check only chooses the first argument passed to Operaciones.
     */
    private void Grabarfacturacion() {
        QuitarEdicion();
        if (ValidarSerie_nroComprobante() == true) {
            if (ModelDetalle.getRowCount() > 0) {
                if (VerificarCantidadDetalle() == true) {
                    if (validarDatos() == true) {
                        if (ValidarExistenciaCliente() == false) {
                            Operaciones(1, operacion);
                        } else {
                            Operaciones(2, operacion);
                        }
                    }

                } else {
                    JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {

                JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\n"
                        + "y asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", JOptionPane.WARNING_MESSAGE);
            txtSerie.requestFocus();
        }
    }

    /**
     * Puts REPORT_CONNECTION and two empty parameters into the report map, loads the compiled
     * report from the Plantilla path and fills it from the header result set of the given
     * document. A second query confirms the document exists before filling; the viewer becomes
     * visible only when tr is true, and in that branch the filled report is sent to the configured
     * printer.
     */
    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
        try {
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            IdMov = new IdMovimientosCaja();
            LogMov = new LogMovimientosCaja();
            IdMov.setCondicion(" where idfacturacion ='" + idFactracion + "'");
            rsDat = LogMov.v_cabecera_facturacion_r(IdMov);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: "
                            + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogMov.v_cabecera_facturacion(IdMov);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("COMPROBANTE DE VENTAS");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);

                    jviewer.setVisible(tr);

                    Impresoras.imprimir(jasperPrint, false, impresora);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }

            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the report connection before the preview and closes it afterwards; a
     * ClassNotFoundException from opening is logged.
     */
    private void Ejecutarreporte(String idfactura) {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactura);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Asks the logic layer to void the current document, and a return flag of 1 means done. When
     * the flag is not 1 but Op2 is 1, the document has remission guides, and after confirmation a
     * second call voids document and guides together; any other outcome shows the returned
     * message. frameIcon is the icon field JInternalFrame provides.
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

            JOptionPane.showMessageDialog(this, "La venta ha sido anulada", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE, frameIcon);
        } else if (IdFac.getOp2() == 1) {

            JOptionMessage msj = new JOptionMessage(null, "La Venta Tiene Guias de Remison <br/> desea Eliminar la venta<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);

            if (msj.OP_ACEPTA == 1) {
                IdFac = new IdFacturacion();
                LogFac = new LogFacturacion();
                IdFac.setOp(1);
                IdFac.setIdfacturacion(nroMovimiento);
                IdFac.setEstado("S");
                IdFac.setFecha_mov("");
                Msg = LogFac.AnularVenta_Saldos_iniciales(IdFac);
                if (IdFac.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(this, "La venta y Guias de remision han sido Anuladas", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE, frameIcon);
                } else {
                    MessageBox.Show(Msg, Msg);
                }
            }

        } else {
            MessageBox.Show(Msg, Msg);
        }
    }
    //-------------------------------------------------------------------------------Seccion ctrl. Cambios
    private String Data_Detalle_buffer = "";
    /**
     * Snapshots of the detail grid as concatenated cell text, built by Data_detalleBuffer and
     * Data_detalleCompara for the comparison Salir makes.
     */
    private String Data_Detalle_compara;

    /**
     * Appends the text of every detail cell to Data_Detalle_buffer without resetting it first, so
     * repeated calls keep growing the snapshot.
     */
    private void Data_detalleBuffer() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_buffer = Data_Detalle_buffer + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }

    /**
     * Same as Data_detalleBuffer but into Data_Detalle_compara, for the comparison made on exit.
     */
    private void Data_detalleCompara() {
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            for (int k = 0; k < ModelDetalle.getColumnCount(); k++) {
                Data_Detalle_compara = Data_Detalle_compara + ModelDetalle.getValueAt(i, k).toString();
            }
        }
    }

    /**
     * Appends the text fields and selected combo items of the header panel, in component order, to
     * Data_buffer; loading a record calls it so Salir can compare later.
     */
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

    /**
     * Builds the same header snapshot into Data_compara.
     */
    private void GetDataCabecera_Compara() {
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (componentes[i] instanceof JTextField) {
                Data_compara = Data_compara + ((JTextField) componentes[i]).getText();
            }
            if (componentes[i] instanceof JComboBox) {
                Data_compara = Data_compara + ((JComboBox) componentes[i]).getSelectedItem();
            }
        }
    }

    /**
     * Condicion is placed into the WHERE clause as given. On a match the client fields are filled
     * and the address resolved: no address clears the client and warns, one address fills address,
     * route and zone, and several open the client list; no client at all also opens the list.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {

            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            getLineaCreditoCliente(idCodgigo_cli);

            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            System.out.println("Sleccionando formularios :----");
            seleccionarFormulario();
        }
    }

    /**
     * Queries the active credit line of the given client id; the call's return value is not
     * stored.
     */
    private void getLineaCreditoCliente(String Filtro) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente='" + Filtro + "' and estado='A' order by idcliente");
        logcliente.ListarLineaCreditoCliente(idcliente);
    }

    /**
     * Loads the stored detail of a document into a freshly cleared grid: quantities and amounts
     * are formatted with FormatMoney, location is "0.0", state "A", and item becomes the last
     * row's item number plus one, so items 1, 2 and 5 leave item at 6.
     */
    private void getDetallepedidos(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");
        ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{"", tbl.getValueAt(i, 0), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), "0.0", Format.FormatMoney(tbl.getValueAt(i, 4).toString()),
                    Format.FormatMoney(tbl.getValueAt(i, 5).toString()), Format.FormatMoney(tbl.getValueAt(i, 6).toString()), Format.FormatMoney(tbl.getValueAt(i, 7).toString()),
                    Format.FormatMoney(tbl.getValueAt(i, 8).toString()), Format.FormatMoney(tbl.getValueAt(i, 9).toString()), Format.FormatMoney(tbl.getValueAt(i, 10).toString()),
                    tbl.getValueAt(i, 11), tbl.getValueAt(i, 1), tbl.getValueAt(i, 12),
                    tbl.getValueAt(i, 13), tbl.getValueAt(i, 14), "0", "0", tbl.getValueAt(i, 4).toString(),
                    String.valueOf(tbl.getValueAt(i, 18).toString()), "0.0",
                    "A", ""});
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }
    //-----------------------------------------------------------------------variables----------------------------
    int index = 0;
    /**
     * Guide ids, without their leading separator, of the last grouping done by getDetalleGuias.
     */
    private String NrosGuias;

    /**
     * Reloads every movement with an empty condition on each navigation step, so back and next
     * always see the current rows.
     */
    private void NextBackData() {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("");
        tblNexBack = Logfac.v_listar_movimientos_caja(IdFac);
    }

    /**
     * Clamps index to the loaded rows (7 with five rows becomes 4, −1 becomes 0) and shows that
     * record. Columns 13 and 15 set the state: 13 equal to "1" or "S" locks the document (imp_fac
     * "1", Anular and Grabar off); otherwise 15 equal to "1" or "S" leaves imp_fac "-1" with
     * Anular on and Grabar off, and neither flag enables both. Finally var_op becomes 2 and the
     * header snapshot is taken.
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
        // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f] form, so the date column
        // has to come back as text in that form.
        java.sql.Timestamp m2 = java.sql.Timestamp.valueOf(tblNexBack.getValueAt(index, 4).toString());
        txtFecha.setDate(m2);
        cboFPago.setSelectedValue(tblNexBack.getValueAt(index, 18).toString());
        cboMoneda.setSelectedValue(Integer.parseInt(tblNexBack.getValueAt(index, 19).toString()));
        txtCodPersonal.setText(tblNexBack.getValueAt(index, 36).toString());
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
        if (tblNexBack.getValueAt(index, 13) != null) {
            if (!tblNexBack.getValueAt(index, 13).equals("1") || tblNexBack.getValueAt(index, 13).equals("S")) {
                if (tblNexBack.getValueAt(index, 15) != null) {
                    if (tblNexBack.getValueAt(index, 15).equals("1") || tblNexBack.getValueAt(index, 15).equals("S")) {
                        imp_fac = "1";
                        btnBack.setEnabled(true);
                        btnNext.setEnabled(true);
                    } else {
                        imp_fac = "-1";
                    }
                } else {
                    imp_fac = "-1";
                }
            }
        }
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
     * The worker resets values and enables the form off the event thread, and done() then selects
     * "FAV" in the document-type combo on the event thread.
     */
    private void CargaIncial() {

        javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                InicializarValores();
                Habilitar(true);
                setEnabledDat(true);
                return null;
            }

            @Override
            protected void done() {
                cboTipComp.setSelectedItem("FAV");
            }
        };
        worker.execute();

    }

    /**
     * Opens the client list and reads its static result array; only when entries 0 to 4 are all
     * non-null are the client texts, ids, idzona_cli, idRuta_cli, estado_civil and tipo_persona
     * copied from positions 0 to 11.
     */
    private void seleccionarFormulario() {
        idDirCliente = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null
                && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null
                && frmListadoClientes.getDataInf()[4] != null) {
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            estado_civil = frmListadoClientes.getDataInf()[10].toString();
            tipo_persona = frmListadoClientes.getDataInf()[11].toString();

            System.err.println("Id direc cliente :" + idDirCliente);
        }
    }

    /**
     * Drops the first character of Filtro and uses the rest both as the condition for grouping
     * remission-guide lines and as NrosGuias, then refills the grid from the grouped rows with
     * amounts rounded through redondear; item ends as the last row's column 11 plus one.
     */
    private void getDetalleGuias(String Filtro) {

        idPed = new IdPedidos();
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        IdFac.setCondicion(Filtro.substring(1, Filtro.length()));
        IdFac.setAnulado("");
        IdFac.setAprobado("");
        ModelDetalle.setEditable(2);
        NrosGuias = Filtro.substring(1, Filtro.length());
        System.err.println("condicion : " + Filtro.substring(1, Filtro.length()));
        ListTableModel tbl = LogFac.AgruparGuiasRems(IdFac);
        System.err.println("---" + tbl.getRowCount());
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{"",
                    tbl.getValueAt(i, 0),
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 2),
                    tbl.getValueAt(i, 3),
                    "0.0",
                    "0.0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    tbl.getValueAt(i, 14).toString(),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)), 0,
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 8)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 7)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 9).toString()), 9)),
                    String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 13).toString()), 2)), item,
                    tbl.getValueAt(i, 1),
                    tbl.getValueAt(i, 10),
                    tbl.getValueAt(i, 11),
                    tbl.getValueAt(i, 14), "0", "0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(tbl.getValueAt(i, 14).toString()), String.valueOf(tbl.getValueAt(i, 15).toString()), "A"});
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }

    /**
     * Loads a remission guide's header: client ids, route and zone, payment form, currency,
     * seller, totals and the linked document id; when several rows come back, the last row's
     * values remain.
     */
    private void GetCabeceraGuia(String NroGuia) {
        try {
            IdGuia = new IdGuiaremision();
            LogGuia = new LogGuiaremision();
            IdGuia.setCondicion(" where idguiaremision ='" + textoSql(NroGuia) + "'");
            ResultSet res = LogGuia.V_LISTAR_GUIAS_REMISION_R(IdGuia);
            while (res.next()) {
                if (res.getRow() > 0) {
                    nroGuiarem = res.getString("idguiaremision");
                    //PARTE DE CLIENTES
                    TxtRucDni.setText(res.getString("nro_documento"));
                    TxtCliente.setText(res.getString("nombre"));
                    TxtCodCliente.setText(res.getString("nro_documento"));
                    TxtDireccliente.setText(res.getString("nro_documento"));
                    idCodgigo_cli = res.getObject("idcliente").toString();
                    idDirCliente = res.getObject("iddircliente").toString();
                    idRuta_cli = res.getObject("idruta").toString();
                    cboZona.setSelectedValue(res.getObject("idzona").toString());
                    cboRuta.setSelectedValue(res.getObject("idruta").toString());
                    //DATOS DE LA CABECERA
                    cboFPago.setSelectedValue(res.getString("idformapago"));
                    cboMoneda.setSelectedValue(res.getInt("iddivisa"));
                    txtCodPersonal.setText(res.getString("idpersonal"));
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
     * Guide numbers collected by ObtenerNroGuias.
     */
    private ArrayList guias = new ArrayList();
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel15;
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
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTextField txtNompersonal;

    /**
     * Appends to guias without clearing it, so successive calls accumulate guide numbers.
     */
    private void ObtenerNroGuias(ArrayList dat) {
        for (int i = 0; i < dat.size(); i++) {
            guias.add(dat.get(i));
        }
    }

    /**
     * Finds the active series configuration for transaction '20' and the selected document type;
     * the first row gives the printer (column 1), template path (column 2) and serie (column 4),
     * after which Gencod fills the next number. With no row the serie, template and printer are
     * cleared.
     */
    private void getConfiguracionPlantilla() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + textoSql(cboTipComp.getSelectedValue()) + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(0, 4).toString());
        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;

        }
    }

    /**
     * Asks the series configuration for the next correlative of transaction "20", the selected
     * document type, the serie in the field and the store, and writes it as the document number.
     */
    private void Gencod() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Loads one stored document by id into the header and grid, using the same columns as
     * previodata plus the seller name (41) and estado_civil (42). Column 15 equal to "1" or "S"
     * sets imp_fac "1" and enables navigation; column 13 equal to "1" or "S" disables Anular.
     * var_op becomes 2 and the header snapshot is taken.
     */
    private void CabeceraFacturacion(String Filtro) {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion(" where idfacturacion='" + textoSql(Filtro) + "'");
        tblFact = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFact.getRowCount() > 0) {
            var_op = 2;
            //Obteniendo la cabecera de la factura
            txtSerie.setText(tblFact.getValueAt(0, 2).toString());
            txtNroComprobante.setText(tblFact.getValueAt(0, 3).toString());
            Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4).toString());
            txtFecha.setDate(m2);
            cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
            cboMoneda.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 19).toString()));
            txtNompersonal.setText(tblFact.getValueAt(0, 41).toString());
            txtCodPersonal.setText(tblFact.getValueAt(0, 36).toString());
            cboTipComp.setSelectedValue(tblFact.getValueAt(0, 1).toString());
            txtSubTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 6).toString()));
            txtvaligv.setText(Format.FormatMoney(tblFact.getValueAt(0, 5).toString()));
            txtTotal.setText(Format.FormatMoney(tblFact.getValueAt(0, 7).toString()));
            TxtCodCliente.setText(tblFact.getValueAt(0, 37).toString());
            idCodgigo_cli = tblFact.getValueAt(0, 28).toString();
            idzona_cli = tblFact.getValueAt(0, 34).toString();
            idRuta_cli = tblFact.getValueAt(0, 27).toString();
            idDirCliente = tblFact.getValueAt(0, 29).toString();
            TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
            TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
            TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());
            cboTipVenta.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 17).toString()));
            estado_civil = tblFact.getValueAt(0, 42).toString();
            System.err.println("Estado civil :" + estado_civil);
            getDetallepedidos(tblFact.getValueAt(0, 0).toString());
            if (tblFact.getValueAt(0, 15) != null) {
                if (tblFact.getValueAt(0, 15).equals("1") || tblFact.getValueAt(0, 15).equals("S")) {
                    imp_fac = "1";
                    btnBack.setEnabled(true);
                    btnNext.setEnabled(true);
                    cmbFPago.setEnabled(true);
                } else {
                    imp_fac = "-1";
                }
            } else {
                imp_fac = "-1";
            }
            if (tblFact.getValueAt(0, 13) != null) {
                if (tblFact.getValueAt(0, 13).equals("1") || tblFact.getValueAt(0, 13).equals("S")) {
                    btnAnular.setEnabled(false);
                } else {
                    btnAnular.setEnabled(true);
                }
            }
            cboOperCompra.setSelectedValue(tblFact.getValueAt(0, 39));
            GetDataCabecera_Buffer();
            nroMovimiento = tblFact.getValueAt(0, 0).toString();
        }
    }

    /**
     * Runs the installment dialog outside of saving, only when the total is positive, and keeps
     * its schedule, header list and cash amounts for the next save; this method stores nothing in
     * the database itself.
     */
    private void OperacionesCreditos() {

        if (clsUtilidades.isNotBlank(txtTotal)) {

            System.out.println("Probando configuracion de creditos");
            if (Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())) > 0d) {
                seleccionarFormularioC();
                fecha = txtFecha.getDate();
                double total = Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText()));
                frmIngCuotasSaldosIniciales v = new frmIngCuotasSaldosIniciales(null, true, total, fecha, ModelCreditos, CabCreditos,Datos);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                CuotasCreditos(v.ModelCreditos);
                ObtenerCabCreditos(v.CabCreditos);
                if (CabCreditos.size() > 20) {

                    MONTO_RECIBIDO = Double.parseDouble(CabCreditos.get(20).toString());
                    MONTO_VUELTO = Double.parseDouble(CabCreditos.get(19).toString());
                    IMPORTE_COBRAR = Double.parseDouble(CabCreditos.get(18).toString());
                    MONTO_PAGAR = Double.parseDouble(CabCreditos.get(21).toString());
                }

            }
        }

        
    }

    /**
     * True when a document whose id is nroMovimiento is stored.
     */
    private boolean ValidaFacturacion() {
        boolean res = false;
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion("where idfacturacion='" + textoSql(nroMovimiento) + "'");
        tblFactura = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFactura.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    // single quotes are doubled so the value stays inside the SQL literal
    private static String textoSql(Object valor) {
        // String.valueOf turns null into the text "null", and it's becomes it''s.
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Opens the seller list and copies its idcopersonal and nom_personal into the seller fields as
     * they stand when the dialog closes.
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
     * Queries the seller by the typed code on the worker thread; done() runs on the event thread
     * and shows column 31 as the name, or opens the seller list when nothing matched.
     */
    private void ListarVendedor() {
        javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {

            private ListTableModel tblPers;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                // single quotes in the typed code are doubled so they stay inside the SQL literal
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
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmIngSaldosIniciales.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Creates the widgets and wires each listener to its handler. The header and totals panels use
     * null layouts with fixed bounds, so a moved or resized field needs its setBounds call
     * changed; the combo placeholder items are replaced when the loaders install their models.
     */
    private void initComponents() {
        jPopupMenu1 = new JPopupMenu();
        jMenuItem1 = new JMenuItem();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel1 = new JLabel();
        btnAceptar = new JButton();
        jLabel20 = new JLabel();
        btnAnular = new JButton();
        jLabel21 = new JLabel();
        btnBack = new JButton();
        jLabel29 = new JLabel();
        btnNext = new JButton();
        jLabel32 = new JLabel();
        btnSalir = new JButton();
        jPanel3 = new JPanel();
        pnlDetalle = new JPanel();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        jLabel15 = new JLabel();
        btnQuitar = new JButton();
        jLabel16 = new JLabel();
        jButton1 = new JButton();
        jLabel5 = new JLabel();
        jButton2 = new JButton();
        jScrollPaneDet = new JScrollPane();
        pnlTotales = new JPanel();
        jLabel17 = new JLabel();
        txtTotdscto = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel22 = new JLabel();
        txtSubTotal = new JTextField();
        jLabel23 = new JLabel();
        txtTotal = new JTextField();
        txtvaligv = new JTextField();
        txtImporteBruto = new JTextField();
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
        cmbFPago = new JComboBox<>();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        TxtRucDni = new JTextField();
        txtFecha = new JXDatePicker();
        txtNroComprobante = new JTextField();
        cmbMoneda = new JComboBox<>();
        cmbTVenta = new JComboBox<>();
        cmbTipComp = new JComboBox<>();
        jLabel25 = new JLabel();
        chkCredito = new JCheckBox();
        txtDiasCredito = new JTextField();
        txtTipoCambio = new JLabel();
        jLabel30 = new JLabel();
        cmbOperacion = new JComboBox<>();
        jLabel31 = new JLabel();
        txtPorcentigv = new JTextField();
        txtCodPersonal = new JTextField();
        txtNompersonal = new JTextField();

        jMenuItem1.setText("jMenuItem1");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("SALDOS INICIALES DE CLIENTES /FACTURACION NUMEROS MANUALES NO DESCARGA STOCK");
        // The frame's popup menu holds one item, which runs OperacionesCreditos.
        setComponentPopupMenu(jPopupMenu1);
        setPreferredSize(new Dimension(1000, 550));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 37));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setToolTipText("");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAnular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnBack.setIcon(new ImageIcon(getClass().getResource("/resources/backdat.png"))); // NOI18N
        btnBack.setEnabled(false);
        btnBack.setFocusable(false);
        btnBack.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBackActionPerformed(evt);
            }
        });
        jToolBar1.add(btnBack);

        jLabel29.setText("  |   ");
        jToolBar1.add(jLabel29);

        btnNext.setIcon(new ImageIcon(getClass().getResource("/resources/previos.png"))); // NOI18N
        btnNext.setEnabled(false);
        btnNext.setFocusable(false);
        btnNext.setHorizontalTextPosition(SwingConstants.LEFT);
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNext);

        jLabel32.setText("  |   ");
        jToolBar1.add(jLabel32);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        // The toolbar sits at the top and jPanel3 fills the rest with the header at its top, the
        // detail grid in the centre and the totals at the bottom.
        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new Dimension(0, 500));
        jPanel3.setLayout(new BorderLayout());

        pnlDetalle.setBorder(BorderFactory.createTitledBorder(""));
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

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        jButton1.setText("Ver Series");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jLabel5.setText("     ");
        jToolBar2.add(jLabel5);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/despachos.png"))); // NOI18N
        jButton2.setText("Cambiar Item");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton2);

        pnlDetalle.add(jToolBar2, BorderLayout.PAGE_START);
        pnlDetalle.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, BorderLayout.CENTER);

        pnlTotales.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new Dimension(0, 80));
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(560, 3, 40, 22);

        txtTotdscto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotdscto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(610, 3, 70, 22);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(680, 48, 70, 22);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(710, 26, 40, 22);

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(393, 3, 90, 22);

        txtSubTotal.setEditable(false);
        txtSubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSubTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(760, 3, 90, 22);

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(680, 3, 70, 22);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(760, 49, 90, 22);

        txtvaligv.setEditable(false);
        txtvaligv.setHorizontalAlignment(SwingConstants.RIGHT);
        txtvaligv.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(760, 26, 90, 22);

        txtImporteBruto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(480, 3, 80, 22);

        jPanel3.add(pnlTotales, BorderLayout.PAGE_END);

        // Panel holding the header fields at absolute positions; Teclas moves focus among them.
        tblCabecera.setPreferredSize(new Dimension(80, 130));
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
        jLabel2.setBounds(310, 3, 50, 24);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 22);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TxtCodClienteActionPerformed(evt);
            }
        });
        TxtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(490, 73, 70, 24);

        jLabel4.setText("Dirección :");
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
            public void keyPressed(KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtDirecclienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 3, 100, 22);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(500, 3, 70, 24);

        cmbFPago.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(580, 73, 260, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(690, 3, 40, 20);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 27, 100, 22);

        tblCabecera.add(txtFecha);
        txtFecha.setBounds(370, 3, 100, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 3, 80, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(580, 3, 110, 22);

        cmbTVenta.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 190, 22);

        cmbTipComp.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(500, 50, 70, 22);

        chkCredito.setText("Credito ");
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(310, 73, 80, 23);

        txtDiasCredito.setText("123");
        txtDiasCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDiasCredito);
        txtDiasCredito.setBounds(400, 73, 70, 22);

        txtTipoCambio.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(740, 3, 100, 22);

        jLabel30.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel30);
        jLabel30.setBounds(5, 97, 100, 22);

        cmbOperacion.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
            public void keyPressed(KeyEvent evt) {
                cmbOperacionKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 97, 190, 22);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(340, 100, 40, 22);

        // Read-only; ListarIgv writes the percentage that calcularTotales and the save paths
        // parse.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new Color(204, 0, 0));
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(390, 100, 80, 22);

        txtCodPersonal.setBorder(BorderFactory.createEtchedBorder());
        txtCodPersonal.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtCodPersonalMouseClicked(evt);
            }
        });
        txtCodPersonal.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        tblCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(580, 50, 60, 22);

        txtNompersonal.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(640, 50, 250, 22);

        jPanel3.add(tblCabecera, BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pack();
    }

    /**
     * Resets the form through the background worker.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        CargaIncial();
    }

    /**
     * var_op chooses between saving a new document and updating a loaded one; validarDatos runs
     * here and again inside the chosen path, and any exception's message is shown in an error
     * dialog.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (var_op == 1 && validarDatos()) {
                Grabarfacturacion();
            }

            if (var_op == 2 && validarDatos()) {
                ActualizarFact();
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Voids the current document only after the confirmation dialog reports OP_ACEPTA 1.
     */
    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionMessage msj = new JOptionMessage(null, "Esta Seguro que desea Eliminar la venta<br/>Confirmación Requerida ?", "Informacion del sistema", true);
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
        if (msj.OP_ACEPTA == 1) {
            AnularVenta();
        }
    }

    /**
     * previodata clamps index, so pressing back on the first record stays on it.
     */
    private void btnBackActionPerformed(java.awt.event.ActionEvent evt) {
        index--;
        previodata();
        System.out.println("Index : " + index);
    }

    /**
     * Moving past the last record is clamped back to it by previodata.
     */
    private void btnNextActionPerformed(java.awt.event.ActionEvent evt) {
        index++;
        previodata();

    }

    /**
     * For a loaded document it rebuilds the comparison snapshots and asks before closing only when
     * the detail differs while the header matches; if the user accepts, the frame stays open, and
     * in every other case it is disposed.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        if (var_op == 2) {
            Data_detalleCompara();
            GetDataCabecera_Compara();
            if (!Data_Detalle_compara.equalsIgnoreCase(Data_Detalle_buffer) && Data_compara.equalsIgnoreCase(Data_buffer)) {

                JOptionMessage msj = new JOptionMessage(null, "Se ha realizado cambios despues de editar<br/>Desea Actualizarlos ...? <br/> Confirmación requerida", "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                if (msj.OP_ACEPTA != 1) {
                    dispose();
                    setVisible(false);
                }
            } else {
                dispose();
                setVisible(false);
            }
        } else {

            dispose();
            setVisible(false);
        }

    }

    /**
     * Commits any edit, adds a product through the search dialog, then scrolls to the last row and
     * starts editing the code cell of the selected row.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {
        QuitarEdicion();
        AgragarDetalleCompra();
        tblGridDetalle.requestFocus();
        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
        if (tblGridDetalle.getSelectedRowCount() > 0) {
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);
            if (estaBus) {
                tblGridDetalle.getSelectedRow();
                estaBus = false;

            }
        }
    }

    /**
     * Unlike QuitarItem, this removes the selected row whatever operacion holds, then refreshes
     * the totals directly without CalcularPrecios.
     */
    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {

        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                ModelDetalle.getValueAt(selectedRow, 1).toString();
                ModelDetalle.removeRow(selectedRow);
            }
        }
        ModelDetalle.fireTableDataChanged();
        calcularTotales();
    }

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {

        Teclas(evt);
    }

    /**
     * Keeps focus on the serie field while it reads "0000".
     */
    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {

        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
        }

    }

    /**
     * A double click opens the client list.
     */
    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }
    }

    private void TxtCodClienteActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * F1 opens the client list, and Enter with text searches by document number or reference code.
     * Teclas runs afterwards for every key, so Enter also moves focus on to the client name.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else {
            if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // Quotes are doubled so the typed code stays inside the SQL literal
                String codigo = TxtCodCliente.getText().replace("'", "''");
                FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
            }
        }
        Teclas(evt);
    }

    private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {
        Teclas(evt);

    }

    private void TxtDirecclienteKeyPressed(java.awt.event.KeyEvent evt) {

        Teclas(evt);
    }

    /**
     * Opens the correlatives dialog with the document type, transaction "20", serie and number,
     * then reloads the template and numbering for the document type.
     */
    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {

        DatCorel = new Vector();
        DatCorel.add(cboTipComp.getSelectedValue());
        DatCorel.add("20");
        DatCorel.add(txtSerie.getText());
        DatCorel.add(txtNroComprobante.getText());
        frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        getConfiguracionPlantilla();

    }

    /**
     * F1 opens the list of the current client's sales; the chosen document id becomes
     * nroMovimiento and its header and detail are loaded.
     */
    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {

            ArrayList vec = new ArrayList();
            vec.add(idCodgigo_cli);
            vec.add(TxtDireccliente.getText());
            vec.add(TxtCliente.getText());
            vec.add(TxtCodCliente.getText());
            vec.add(TxtRucDni.getText());

            frmListVentasCxlientes v = new frmListVentasCxlientes(null, true, vec);
            v.pack();
            v.idCodgigo_cli = idCodgigo_cli;
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            nroMovimiento = v.nroFacturacion;
            CabeceraFacturacion(v.nroFacturacion);

            nroMovimiento = v.nroFacturacion;

        }

    }

    /**
     * With serie "0000", the number is cleared and focus returns to the serie.
     */
    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
            txtNroComprobante.setText("");
        }

    }

    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {
        Teclas(evt);
    }

    /**
     * Re-evaluates whether the credit fields apply to the chosen sale type.
     */
    private void cmbTVentaActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitarEstadoCredito();
    }

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Reloads the IGV for the chosen operation type once the first load is done; one selection
     * change fires item events and an action event, so ListarIgv can run several times per change,
     * each time with the same result.
     */
    private void cmbOperacionItemStateChanged(java.awt.event.ItemEvent evt) {

        if (op_carga_inicial == 1) {
            ListarIgv();
        }

    }

    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {

        if (op_carga_inicial == 1) {
            ListarIgv();
        }

    }

    private void cmbOperacionKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void tblCabeceraKeyPressed(java.awt.event.KeyEvent evt) {
        Teclas(evt);
    }

    /**
     * Runs the installment dialog from the popup menu.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {

        OperacionesCreditos();
    }

    /**
     * Opens the series editor for the selected line of a stored document, passing the document id,
     * product, unit id, warehouse id and 1; each missing prerequisite has its own warning.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        if (ModelDetalle.getRowCount() > 0) {
            if (tblGridDetalle.getSelectedRowCount() > 0) {
                if (ValidaFacturacion()) {

                    int row = tblGridDetalle.getSelectedRow();
                    ArrayList data = new ArrayList();
                    data.add(nroMovimiento);
                    data.add(ModelDetalle.getValueAt(row, 1));
                    data.add(ModelDetalle.getValueAt(row, 14));
                    data.add(ModelDetalle.getValueAt(row, 13));
                    data.add(1);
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

    /**
     * A double click opens the seller list.
     */
    private void txtCodPersonalMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SeccionarVendedor();
        }

    }

    /**
     * F1 opens the seller list; Enter looks up the typed code in the background, or opens the list
     * when the field is blank.
     */
    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {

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

    /**
     * Opens the item-change dialog with the selected line's product, description, item, unit,
     * price-type and price-list ids, warehouse and quantity, plus the document id, estado_civil
     * and the client code.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

        ArrayList data = new ArrayList();
        System.err.println("Estado civil :" + estado_civil);
        int row = tblGridDetalle.getSelectedRow();
        data.add(ModelDetalle.getValueAt(row, 1).toString());
        data.add(ModelDetalle.getValueAt(row, 2).toString());
        data.add(ModelDetalle.getValueAt(row, 12).toString());
        data.add(ModelDetalle.getValueAt(row, 14).toString());
        data.add(ModelDetalle.getValueAt(row, 15).toString());
        data.add(ModelDetalle.getValueAt(row, 16).toString());
        data.add(ModelDetalle.getValueAt(row, 13).toString());
        data.add(nroMovimiento);
        data.add(estado_civil);
        data.add(TxtCodCliente.getText());
        data.add(ModelDetalle.getValueAt(row, 5).toString());
        frmCambiarItem v = new frmCambiarItem(null, true, data);

        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

    }
    // End of variables declaration
    private void setJTexFieldChanged_diasCreditos(JTextField txt) {
        // Every insert into or removal from the days field recomputes the credit due date through
        // printItAmortiza; cargaInicial attaches it to txtDiasCredito.
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printItAmortiza(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute CHANGE events are skipped, and insert and remove both recompute.
     */
    private void printItAmortiza(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_fechaCreditos();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_fechaCreditos();
            }
        }
    }

    /**
     * Calcula la fecha de hoy más los días de crédito y la imprime.
     */
    private void txtChanged_fechaCreditos() {

        // Only numeric text is used. Today's date is formatted and parsed back into a Calendar
        // that keeps the current time of day, and the days are added through the DAY_OF_WEEK
        // field, which advances by whole days and rolls into later months: day 28 of a 30-day
        // month plus 5 gives day 3 of the next month. The result is only printed.
        if (clsUtilidades.isNumber(txtDiasCredito.getText())) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String hoy = (formatter.format(new Date()));
            String[] dataTemp = hoy.split("/");

            //Instancio al calendario con la fecha de hoy
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(dataTemp[2]), (Integer.parseInt(dataTemp[1])) - 1, Integer.parseInt(dataTemp[0]));
            //Sumo los días de crédito
            c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtDiasCredito.getText()));

            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String cadenaFecha = formato.format(c.getTime());

            System.out.println("Fecha : "+cadenaFecha);
        }
    }

    /**
     * Expects the focus owner's name to be a decimal number; when the action command is "arriba"
     * it prints that index and the name.
     */
    public void actionPerformed(ActionEvent e) {
        Component foco = this.getFocusOwner();

        String nombre = foco.getName();
        int indice = Integer.parseInt(nombre);

        String accion = e.getActionCommand();
        if (accion.equals("arriba")) {
            System.out.print("indice del control  : " + indice + " nombre del foco del control : " + nombre);

        }

    }

    /**
     * Returns the component before the focus owner in its focus cycle root's traversal policy, or
     * the policy's default component when there is none.
     */
    private Component findPrevFocus() {
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        Container root = c.getFocusCycleRootAncestor();
        FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
        Component prevFocus = policy.getComponentBefore(root, c);
        if (prevFocus == null) {
            prevFocus = policy.getDefaultComponent(root);
        }
        return prevFocus;
    }

    // Moves the focus between the header fields with Enter and the arrow keys
    private void Teclas(KeyEvent evt) {

        // Enter or Down advances through serie, number, date, client code, name, document and
        // address to the seller, and from the credit check to days and payment; the next block
        // handles Enter or Right on the combos and the seller field. Each source appears in only
        // one of these two blocks, so a single Enter moves focus once.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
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
            if (evt.getSource() == TxtDireccliente) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == chkCredito) {
                txtDiasCredito.requestFocus();
            }
            if (evt.getSource() == txtDiasCredito) {
                cmbFPago.requestFocus();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {

            // From the sale type, focus skips the credit check box when credit is disabled.
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                if (chkCredito.isEnabled() == false) {
                    cmbFPago.requestFocus();
                } else {
                    chkCredito.requestFocus();
                }

            }
            if (evt.getSource() == cmbFPago) {
                cmbOperacion.requestFocus();

            }
            // On the operation combo, Enter or Right enters the grid only when every row has a
            // code: an empty grid gets a first blank line with its code cell in edit, otherwise
            // the last row is selected.
            if (evt.getSource() == cmbOperacion) {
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
        // Up walks the first block's field order backwards.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                txtNroComprobante.requestFocus();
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
            if (evt.getSource() == TxtDireccliente) {
                TxtRucDni.requestFocus();
            }
            if (evt.getSource() == chkCredito) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == txtDiasCredito) {
                chkCredito.requestFocus();
            }

        }
        // Left walks the combo block backwards, skipping the days field when credit is disabled.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbMoneda) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                if (chkCredito.isEnabled() == false) {
                    cmbTVenta.requestFocus();
                } else {
                    txtDiasCredito.requestFocus();
                }

            }
            if (evt.getSource() == cmbOperacion) {
                cmbFPago.requestFocus();

            }
        }

    }

    /**
     * Fills the frame area with colour (100, 0, 4) at alpha 85 of 255, about one third opaque, as
     * a rounded rectangle with 15-pixel corner arcs.
     */
    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(new Color(100, 0, 4, 85));
        g.fillRoundRect(0, 0, getWidth(), getHeight(), 15, 15);
    }

}
