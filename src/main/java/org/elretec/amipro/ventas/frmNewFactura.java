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

/**
 * Invoice entry dialog: header data, detail grid and the reactions to cell
 * edits in the grid (product lookup, warehouse stock, quantities and prices).
 */
public class frmNewFactura extends JDialog {

    private JButton btnAceptar;
    private JComboBox cmbTipComp;
    private JScrollPane jScrollPaneDet;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;

    // Editcion y Formatos//
    private JTextField txtNroComprobante;
    private JTextField txtSerie;

    private clsUtilidades Format = new clsUtilidades();

    /**
     * *************TipoComprobante***************
     */
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;

    /**
     * ***************Tipo de Venta**************
     */
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private ComboBoxDataModel cboTipVenta;

    /**
     * *************Personal Vendedor*************
     */
    private IdPersonal idpersonal;
    private LogPersonal logpersonal;

    /**
     * **************Forma de Pago****************
     */
    private IdFormaPago idFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;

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

    private int op_carga_inicial = 0;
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

    // Variables-* TABLA DE DETALLE
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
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
    private IdPedidos idPed;

    //Agregando Producto
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    private int op_det = 0;
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;

    /**
     * *************DATA CLIENTES*******************
     */
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli = "0";
    private String estado_civil;
    private String tipo_persona;
    // ====clase logicas-identidad///
    private IdCliente idcliente;

    private LogCliente logcliente;

    private Vector DatCorel;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;

    //Variables Impresion Comprobantes
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;

    private IdFacturacion IdFac;
    private LogFacturacion Logfac;

    private ListTableModel tblNexBack;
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
    private ComboBoxDataModel cboCaja;
    private String codCaja;
    private String idTurno;
    private String idUserCaja;
    private String fechaSistema;
    public int tipo_opera;
    int var_op;

    private IdTurno idT;
    private LogTurno logT;
    private ListTableModel tblTurno;
    private ComboBoxDataModel cboTurno;

    private ListTableModel tblres;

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
    private String imp_fac = "";
    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
    ArrayList Datos;
    private IdDetalle IdDet;

    private IdCreditos IdC;
    private String codTipC;
    private ListTableModel tblValidaProd;
    private int flag_series;
    private double MONTO_RECIBIDO;
    private double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    private double MONTO_PAGAR;
    public static ModelClass ModelSeries;
    public static ModelClass ModelCreditos;

    private IdCreditos idCtsc;
    private String nroGuiarem;

    private LogMovimientosCaja LogMov;

    private ResultSet rsDat;

    private JasperPrint jasperPrint;

    private int flag_ctrl_stocks;
    private String orden;
    private ListTableModel tblProdC;
    private ListTableModel tblSolic;
    private ListTableModel tblFactura;
    private ListTableModel tblSeriesGuia;
    private ListTableModel tblModelPagos;
    private IdDetalleBusq IdB;
    private LogDetalleBusq LogB;
    double val_min;
    double val_unidad;

    private LogCreditos LogC;
    private String Data_buffer;
    private String Data_compara;

    ComboBoxDataModel cboOperCompra;
    private String NrosGuias;
    private String codigos = "";
    private ArrayList CabCreditos;
    private String codfil_servicios;
    private int op_serv;
    private String id_codServicio;
    private String id_TiendaServicio;

    public frmNewFactura(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Description, stock, IGV value, subtotal, item and location cells are read-only;
                // every other column, including total and price, can be edited.
                if (column != COLUMNA_DESC && column != COLUMNA_DESC && column != COLUMNA_STOCK
                        && column != COLUMNA_VAL_IGV && column != COLUMNA_SUBTOTAL && column != COLUMNA_ITEM
                        && column != COLUMNA_UBICA) {
                    return true;
                }
                return false;
            }
        };
        // The series and the staff code come from static fields of the login form, so that form
        // must have set them before this dialog is built.
        txtSerie.setText(frmIngreso.nro_serie_doc);
        tblGridDetalle.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        txtCodPersonal.setText(frmIngreso.idpersonal);
        cmbTipComp.requestFocus();
        // In this constructor the background load starts before LLenarTipComprobante runs; the
        // other constructor calls them in the reverse order.
        Inicializacion();
        LLenarTipComprobante();
    }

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
        LLenarTipComprobante();
        Inicializacion();
    }

    // Runs the initial load in the background and applies the renderers when done
    private void Inicializacion() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                cargaInicial();
                return true;
            }

            @Override
            protected void done() {
                RendererPrefs();
            }
        };
        worker.execute();
    }

    private void cargaInicial() {
        // This runs in the SwingWorker's background thread, so the Swing components below are
        // created and changed off the event thread.
        Habilitar(false);
        cabeceraDetalle();
        // The table model listener is attached only after cabeceraDetalle has set up the grid,
        // because it works on the model the grid holds at that point.
        Format.EnterGrid(tblGridDetalle);
        CalcularTotales_tableChang();
        setJTexFieldChanged_diasCreditos(txtDiasCredito);
        FortmatosJtextField();
        Component[] componentes = tblCabecera.getComponents();
        // Every component in the header panel passes its key presses to Teclas, which handles
        // keyboard navigation for the header.
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // The invoice date starts as today's date, shown in day/month/year format.
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        CabeceraSeries_Select();
    }

    // Number and series fields: unpadded while editing, left-padded with zeros on focus loss
    private void FortmatosJtextField() {
        // The number field takes at most 7 digits, which matches the 7-character width it is
        // padded to when focus is lost.
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    // The zeros are removed for editing by parsing the text as int; for example
                    // "0000123" is shown as "123".
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // Left-padding to 7 characters; e.g. "123" becomes "0000123". Text that is already
                // 7 or longer is left as it is.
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
                    // The series field has no digit-only document, so text that is not a number
                    // throws NumberFormatException when focus is gained.
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                // Series are padded to 4 characters; e.g. "1" becomes "0001".
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo);
            }
        });
    }

    /**
     * True when the selected row has no product code; with no row selected the index is -1 and the
     * model lookup is expected to fail.
     */
    private boolean isNullCodProd() {
        boolean res = false;
        Object cod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
        if (cod == null) {
            res = true;
        }
        return res;
    }

    private void CalcularTotales_tableChang() {
        // Only UPDATE events with a single column are handled by column; an event for a whole row
        // carries column -1 and matches no case.
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // The event source is the grid's model; every edit to any column passes through
                // this one listener, and each case below is chosen by the column that changed.
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    if (column == COLUMNA_CODIGO) {
                        // The code is read from the selected row, not from the row that fired the
                        // event, so the two can differ when the model is changed from code.
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                        // This calls toString on the cell before the null test, so a null code
                        // throws before the test is reached.
                        if (!model.getValueAt(row, COLUMNA_CODIGO).toString().equals("") && model.getValueAt(row, COLUMNA_CODIGO) != null) {
                            System.out.println("-----produd------");
                            // Row data is filled in only when ValidacionProductos returns false
                            // for the code.
                            if ((!codProd.equals("") || codProd != null) && !ValidacionProductos(codProd)) {
                                AgregarDatosLista(row);
                            }
                        }
                    }
                    // A changed warehouse asks for a warehouse choice when ValidaAlmacen(row) is
                    // false and the product passes ValidacionProductos; the row's stock is then
                    // reloaded either way.
                    if (column == COLUMNA_ALM) {
                        if (!ValidaAlmacen(row)) {
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                            if (ValidacionProductos(codProd) && !isNullCodProd()) {
                                SeleccionarAlmacen();
                            }
                        }
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        getStokAlmacen(row, cod_al);
                    }
                    if (column == COLUMNA_CANTIDAD) {
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, COLUMNA_CANTIDAD).toString();
                        // A blank quantity is written back as 0.0 so the parse below does not
                        // fail; that write fires this listener once more with a zero value.
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, COLUMNA_CANTIDAD);
                            val_cantid_string = "0.0";
                        }
                        // The warehouse cell must hold an integer string here; a blank or text
                        // value throws NumberFormatException inside the listener.
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        // The minimum, unit and stock checks run only for a positive quantity
                        // while op_det is 1; in any other state the quantity is stored without
                        // them.
                        if (val_cant > 0.0 && op_det == 1) {
                            // The minimum and unit cells may hold formatted numbers, so their
                            // formatting is removed before parsing; a zero unit value would make
                            // the minimum check divide by zero.
                            double val_minimo = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_VAL_MIN).toString()));
                            double val_unidad_m = Double.parseDouble(Format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_VAL_UNIDAD).toString()));
                            System.err.println("Val minimo :" + val_minimo / val_unidad_m + "  :cantidad pedida :"
                                    + val_cant / val_unidad_m + "***  :" + val_cant / val_minimo);
                            // A quantity is accepted only if it is at least the minimum value
                            // divided by the unit value; e.g. minimum 12 and unit 6 means the
                            // quantity must be at least 2.
                            if (val_cant >= val_minimo / val_unidad_m) {
                                // The stock of the row's warehouse is scaled by the unit value
                                // before it is compared; e.g. stock 3 with unit 6 allows
                                // quantities up to 18.
                                if (val_cant <= stock(row, cod_al) * val_unidad_m) {
                                    // When imp_fac is "1", an accepted quantity changes no prices
                                    // or series and leaves the stock cell as it is.
                                    if (!imp_fac.equals("1")) {
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }
                                } else if (!imp_fac.equals("1")) {
                                    // GetConfigCtrlStocks decides whether a shortage blocks the
                                    // line: if it returns true the quantity is reset to "0.00",
                                    // otherwise the line is priced as if stock were enough.
                                    if (GetConfigCtrlStocks()) {
                                        JOptionPane.showMessageDialog(null, "Stock Insuficiente",
                                                "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
                                        // This writes back into the quantity column and fires this
                                        // listener again for the same cell; "0.00" is not above
                                        // zero, so that second pass stops before any check.
                                        model.setValueAt("0.00", row, COLUMNA_CANTIDAD);
                                    } else {
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }
                                }
                            } else {
                                JOptionPane.showMessageDialog(rootPane,
                                        "Cantidad es menor que la unidad minima\nCantidad : " + (val_cant * val_unidad_m)
                                        + "\n" + "Unidad Minima :" + val_minimo, "Error", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                    // Price edits recompute the line only while op_det is 1 and the quantity is
                    // above zero.
                    if (column == COLUMNA_PRECIO && op_det == 1) {
                        String val_precio_string = null;
                        val_precio_string = model.getValueAt(row, COLUMNA_PRECIO).toString();
                        // A blank price is written back as 0.0, which fires this listener once
                        // more for the same cell.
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
                    // An edit in the item column ends editing and moves the cursor to the code
                    // cell of the last row, so typing continues on a new line.
                    if (column == COLUMNA_ITEM) {
                        QuitarEdicion();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, COLUMNA_CODIGO, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
                    }
                    // Total edits recompute prices only while op_det is 3, and only when facturado
                    // is not "1"; a null facturado throws here.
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
                    // A discount edit recomputes totals unless facturado is "1". In operation 1 it
                    // then adds a new line when the row has a code, IsImpituIdProd agrees and the
                    // quantity is above zero.
                    if (column == COLUMNA_PORCENT_DSCTO) {
                        if (!facturado.equals("1")) {
                            calcularTotales();
                        }
                        if (operacion == 1) {
                            // IsImpituIdProd is called here once on its own and again in the
                            // condition below.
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
                    if (column == COLUMNA_VAL_IGV) {
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        // With a zero quantity and op_det 4, the column selection goes back to the
                        // code column.
                        if (val_cant == 0.0 && op_det == 4) {
                            tblGridDetalle.setColumnSelectionInterval(COLUMNA_CODIGO, COLUMNA_CODIGO);
                        }
                    }
                    // The price list cell must hold an integer; its value picks the list whose
                    // prices are loaded.
                    if (column == COLUMNA_LISTA) {
                        int lista = Integer.valueOf(model.getValueAt(row, COLUMNA_LISTA).toString());
                        getPrecios(lista);
                    }
                }
                // Any inserted row enables the accept button.
                if (e.getType() == TableModelEvent.INSERT) {
                    btnAceptar.setEnabled(true);
                } else if (e.getType() == TableModelEvent.DELETE && model.getRowCount() <= 0) {
                }
            }
        });
    }
}
