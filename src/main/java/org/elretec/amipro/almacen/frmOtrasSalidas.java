/*
 * Registers an outgoing stock document: a header with transaction, currency, voucher type, series,
 * number, client and technician, and an editable grid of product lines with warehouse, stock,
 * quantity, price, IGV and totals. The constructor builds the grid, its cell editors and a
 * table-model listener, then starts a chain of SwingWorkers that fill the combos one after
 * another. Grid edits flow through that listener into stock lookups, price and IGV recalculation,
 * series capture and header totals. Saving validates header and lines before passing entity
 * objects to LogOtrasSalidas; loading a saved document refills the same fields and switches to
 * edit mode.
 */
package org.elretec.amipro.almacen;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;
import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdIgv;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogOtrasSalidas;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.compras.frmComprobanteCompras;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.servicios.frmListarPersonal;
import org.elretec.amipro.listados.frmListarUnidades;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderDetalleGastos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmSeriesProductos;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * The window keeps nearly all of its working state in instance fields that the listeners below
 * share: the detail and series models, flags read from system configuration, and the client and
 * document identifiers that the save path sends to the logic layer instead of the visible text.
 */
public class frmOtrasSalidas extends javax.swing.JInternalFrame {

    /**
     * Holds voucher type, transaction, series and number, in that order, for the correlative
     * dialog opened by clicking the document-number label.
     */
    private Vector DatCorel;
    private IdConfigSeries idconfigserie;
    private LogConfigSeries logconfigserie;
    /**
     * Transaction rows loaded by llenarTransaccion; cbotrans wraps them for cmbTransaccion, and
     * its selected value is read both when generating numbers and when saving.
     */
    private ListTableModel tblTrans;
    private ComboBoxDataModel cbotrans;
    private ArrayList Datos;
    /**
     * Client zone, route, client id and address id. FiltrarCliente, seleccionarFormulario and
     * CabeceraFacturacion fill them; Operaciones and ValidarExistenciaCliente read these ids
     * rather than the visible text fields, so the text and the ids can differ if the user types
     * over a name.
     */
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli;
    private String idDirCliente;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;
    /**
     * Taken from column 5 of the client lookup and handed to the series dialogs as slot 7 of their
     * data array; starting as "" means that slot is never null.
     */
    private String estado_civil = "";
    private String tipo_persona;
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;
    private ComboBoxDataModel cboOperCompra;
    private IdTipoVenta idtipvent;
    //Logica para listar al tipo de ventas
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    private ComboBoxDataModel cboTipVenta;
    //Logica para trabajar con Forma de Pago
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    //logica para listar moneda
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    //Logica paraListar el Tipo de Comprobante
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    //Componentes del Detalle
    private RXTable tblGridDetalle;
    /**
     * Backing model of the detail grid; every read and write in this class indexes it with the
     * COLUMNA_/COLUM_ constants, so its column order must match them exactly.
     */
    private ModelClass ModelDetalle;
    //Variables para poder Iterar el Detalle
    public static final int COLUMNA_INI = 0;
    public static final int COLUMNA_CODIGO = 1;
    public static final int COLUMNA_ALM = 2;
    public static final int COLUMNA_DESC = 3;
    public static final int COLUM_UND = 4;
    public static final int COLUMNA_STOCK = 5;
    public static final int COLUMNA_CANTIDAD = 6;
    public static final int COLUM_PRECIO = 7;
    public static final int COLUM_SUB_TOTAL = 8;
    public static final int COLUM_TOTAL = 9;
    public static final int COLUM_PORCENT_IGV = 10;
    public static final int COLUMNA_ITEM = 11;
    public static final int COLUM_IDALMACEN = 12;
    public static final int COLUMNA_IDUNIMED = 13;
    public static final int COLUM_IDTIPOPRECIO = 14;
    public static final int COLUM_IDLISTAPRECIOS = 15;
    /**
     * Holds the quantity a loaded line had when it was read, rounded to two decimals by
     * getDetallepedidos; lines added in this session start at 0.0.
     */
    public static final int COLUMNA_CANTIDAD_EDITADA = 16;
    /**
     * Stock-control value copied from slot 4 of the product search result.
     */
    public static final int COLUMNA_CONTROLA_STOCK = 17;
    /**
     * Line state: "A" for a line added in this session, "U" for a loaded line, "D" once removed in
     * edit mode. Totals and series checks skip "D" rows, and RenderDetalleGastos receives this
     * column index.
     */
    public static final int COLUMNA_ESTADO = 18;
    /**
     * Origin of the line: "N" for rows added in this session, "U" for rows loaded from a saved
     * document; mnuActivar uses it to choose which state to restore.
     */
    public static final int COLUMNA_OPERACION = 19;
    /**
     * Per-line IGV amount and gross amount (price times quantity in mode 1); CalcularPrecios
     * writes both and calcularTotales sums them into the header.
     */
    public static final int COLUMNA_VAL_IGV = 20;
    public static final int COLUM_IMPORTE_BRUTO = 21;
    /**
     * Shared helper used for FormatMoney and QuitarFormatNumer on every amount read from or
     * written to the grid and total fields, and for wiring Enter handling on the grid and date
     * field.
     */
    clsUtilidades format = new clsUtilidades();
    private IdProducto idProd;
    /**
     * Chooses the formula CalcularPrecios applies to every row: 1 recalculates from price and
     * quantity, 3 derives the price back from an edited total. printIt sets it whenever the text
     * of the quantity, price or total editor changes.
     */
    private int op_det;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    /**
     * Id of the IGV row in use; ListarIgv sets it from the latest IGV row when the operation type
     * id is 5, and to 1 otherwise.
     */
    private Integer codIgv;
    /**
     * 1 while registering a new document, 2 after CabeceraFacturacion loads a saved one. It
     * decides whether removing a line deletes the row or marks it "D", and it is passed to
     * Operaciones as the save mode.
     */
    private int operacion;
    private LogProducto logProd;
    private IdPedidos idPed;
    /**
     * 0 until the first InicializarValores has loaded IGV, transactions and exchange rate; the
     * operation-type combo listeners only refresh IGV once it is 1.
     */
    private int op_carga_inicial;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    /**
     * Series rows captured for the document. Being public and static, it is reachable from other
     * classes and shared by every instance of this form. Columns used here: 1 product id, 3 state,
     * 4 item, 5 unit.
     */
    public static ModelClass ModelSeries;
    private IdConfiguracion idConfig;
    private ListTableModel tblValidaProd;
    private LogConfiguracion logConfig;
    /**
     * Set to 1 once GetConfigSeries finds configuration flag 3 active; nothing in this class sets
     * it back to 0.
     */
    private int flag_series;
    /**
     * Warehouse id for newly added lines: the first warehouse assigned to the logged user, "10"
     * when the user has none, and afterwards the last warehouse picked in SeleccionarAlmacen.
     */
    private String idAlmpred;
    private ListTableModel tblAlm;
    /**
     * Set to 1 when GetConfigCtrlStocks finds flag 12 active; the grid listener decides with the
     * method's return value, not with this field.
     */
    private int flag_ctrl_stocks;
    /**
     * "1" when the loaded document's column 15 is "1" or "S", "-1" otherwise; InicializarValores
     * empties it for a new document.
     */
    private String imp_fac = "";
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    private IdDetalle IdDet;
    private IdCreditos IdC;
    private IdTurno idT;
    private IdCaja idCaj;
    private IdMovimientosCaja IdMov;
    private IdCreditos idCtsc;
    private LogOtrasSalidas LogOtS;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * Date and id of the default active exchange rate found by ListarTipoCambio. Operaciones
     * parses codTipC with Integer.valueOf, so InicializarValores must have loaded it before a
     * save.
     */
    private String fechaTipocambio;
    private String codTipC;
    private ListTableModel tblFact;
    private Date fecha;
    private int var_op;
    /**
     * Primary key of the document being edited, set by CabeceraFacturacion and put on the
     * facturacion entity by Operaciones. It is null until a document is loaded, and
     * InicializarValores does not clear it.
     */
    private String nroMovimiento;
    private LogPedidos logPed;
    private ListTableModel tblAl;
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    /**
     * Set to 1 when GetConfigTotales finds flag 11 active; CalcularPrecios then treats prices as
     * excluding IGV, otherwise as including it. Nothing here resets it to 0.
     */
    private int flag_totales;

    /**
     * Order matters: the grid must exist and receive its model from cabeceraDetalle before the
     * model listener, cell editors and default warehouse are installed. The combo chain started by
     * LLenarTipComprobante keeps running in the background after the constructor returns.
     */
    public frmOtrasSalidas() {
        initComponents();
        // Replaces the scroll pane's content with an RXTable in which only the description column
        // (3) refuses editing; every other column, including the hidden ones, reports itself
        // editable.
        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column == 3) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        cabeceraDetalle();
        format.EnterGrid(tblGridDetalle);
        // Attaches the listener to the model that cabeceraDetalle just installed; the listener
        // stays bound to that model object, so a later setModel on the grid would leave it behind.
        CalcularTotales_tableChang();
        RendererPrefs();
        // Runs the warehouse query synchronously during construction and may show its warning
        // dialog before the frame is visible.
        getAlmPredeterminado();
        FortmatosJtextFieldDocref();
        FortmatosJtextField();
        llenarTransaccion();
        LLenarTipComprobante();
        // Every direct child of the header panel receives the Teclas handler, so Enter and the
        // arrow keys move focus between header fields in a fixed order.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // Marks that the one-time loads inside InicializarValores have not run yet.
        op_carga_inicial = 0;
        // The date picker starts on format.getDateOfDay() and displays day/month/year.
        txtFecIngDocumento.setDate(format.getDateOfDay());
        format.KeyPressFechas(txtFecIngDocumento, cmbTipDocref, txtNroComprobante);
        txtFecIngDocumento.setFormats("dd/MM/yyyy");
        // Header, totals and detail start disabled; the New button or Ctrl+N enables them through
        // InicializarValores and Habilitar(true, false).
        Habilitar(false, false);
        operacion = 1;
        tblGridDetalle.setComponentPopupMenu(jPopupMenu1);
        // A mouse press on the grid lets EditaPressed enable either Eliminar or Activar in the
        // popup, depending on the selected line's state.
        tblGridDetalle.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                EditaPressed();
            }
        });
    }

    //Cargar Almacen
    private void getAlmPredeterminado() {
        // Looks up the warehouses assigned to frmIngreso.IdUsuario and keeps the id in column 0 of
        // the first row; with no rows it falls back to "10" and warns the user.
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
        this.tblAl = logAlm.Listaralmacenusuario(idAlm);
        if (tblAl.getRowCount() > 0) {
            idAlmpred = tblAl.getValueAt(0, 0).toString();
        } else {
            idAlmpred = "10";
            JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Reads the selected row's state: a "D" line can only be reactivated, any other line only
     * removed, so exactly one of the two popup items is enabled at a time.
     */
    private void EditaPressed() {
        String std = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO).toString();
        String tip_opera = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_OPERACION).toString();

        if (std.equalsIgnoreCase("D")) {
            mnuEliminar.setEnabled(false);
            mnuActivar.setEnabled(true);
        } else {
            mnuEliminar.setEnabled(true);
            mnuActivar.setEnabled(false);
        }
    }

    //Inicializa tabla para el resultado de nueva busqueda
    private void inicializarTablaDatosProductos() {
        // Removes index 0 once for each row counted at the start, which empties the model without
        // the index shifting that removing by ascending index would cause.
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                ModelDetalle.removeRow(0);
            }
        }
    }

    //Metodo encargado de poerme los JtextField Vacios
    private void Limpiar() {
        // Resets the static series model first, then empties the grid and every header text field,
        // sets each total to 0.00 and returns focus to the transaction combo.
        CabeceraSeries_Select();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        txtValBruto.setText("0.00");
        txtMontoDscto.setText("0.00");
        txtPorcenDesc.setText("0.00");
        txtValventa.setText("0.00");
        txtvalIgv.setText("0.00");
        txtTotal.setText("0.00");
        cmbTransaccion.requestFocus();
    }

    //Metodo Encargado de establecer los Componentes segun el tipo de Operación que estre haciendo
    private void Habilitar(boolean std, boolean op) {
        // std toggles header, totals and detail panels together with the add, remove and save
        // buttons; op separately toggles the annul and preview buttons.
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.Habilitartxt(pnlTotales, std);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        btnGrabar.setEnabled(std);
        btnAnular.setEnabled(op);
        btnPreview.setEnabled(op);
    }

    //Cargar datos Iniciales 
    private void InicializarValores() {
        operacion = 1; // 1.- Nuevo , 2.- Edicion
        // Item numbering restarts at 1; because item is static, this also restarts numbering for
        // any other open instance of the form.
        item = 1;
        Limpiar();
        imp_fac = "";
        txtSerie.setText("1");
        // On the first call the one-time loads run and op_carga_inicial flips to 1, so the second
        // block runs during that same call as well; later calls only refresh IGV and the totals
        // configuration.
        if (op_carga_inicial == 0) {
            // ListarIgv reads cboOperCompra, which only the last SwingWorker of the combo chain
            // creates, so that chain must have finished before New is used.
            ListarIgv();
            llenarTransaccion();
            ListarTipoCambio();
            op_carga_inicial = 1;
        }
        if (op_carga_inicial == 1) {
            ListarIgv();
            GetConfigTotales();
        }
    }

    //Formatos de los txtDocumento ref
    private void FortmatosJtextFieldDocref() {
        // Installs EnteroLargo documents with limits 7 and 4 on the reference number and reference
        // series fields.
        txtNroCompRef.setDocument(new EnteroLargo(7));
        txtSerieDocref.setDocument(new EnteroLargo(4));
        // On focus gain the number is parsed to drop leading zeros for editing ("0000123" becomes
        // "123"); on focus loss it is left-padded with zeros back to 7 characters, so an empty
        // field becomes "0000000".
        txtNroCompRef.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroCompRef)) {
                    int codigo = Integer.parseInt(txtNroCompRef.getText());
                    txtNroCompRef.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtNroCompRef.getText();
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroCompRef.setText(codigo.toString());
            }
        });

        // Same strip-and-pad pair for the reference series with width 4: typing "12" shows "0012"
        // after leaving the field.
        txtSerieDocref.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerieDocref)) {
                    int codigo = Integer.parseInt(txtSerieDocref.getText());
                    txtSerieDocref.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtSerieDocref.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerieDocref.setText(codigo.toString());
            }
        });
    }

    //Formatos de los txtDocumento
    private void FortmatosJtextField() {
        // Same limits and zero padding for the document's own number (7) and series (4);
        // ValidarSerie_nroComprobante later parses both and rejects a value that is all zeros.
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtSerie.setDocument(new EnteroLargo(4));

        txtNroComprobante.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante)) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });

        txtSerie.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie)) {
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }
//Validar si exite el Almacen en el que se esta selecionando

    private static String escaparLiteral(Object valor) {
        // Doubles every single quote so the value can sit inside a quoted SQL literal built by
        // concatenation; a null input becomes the text "null" through String.valueOf.
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Returns true when the row's warehouse holds its product code (trimmed and upper-cased) in
     * its unit for the user's store with estado '1'; the result is also kept in tblAlm. A blank
     * warehouse cell shows a message and returns false without querying.
     */
    private boolean ValidaAlmacen(int row) {
        boolean res = false;
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAml = new LogAlmacen();
        if (clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, COLUMNA_ALM).toString())) {
            idAlm.setCondicion(" WHERE  estado= '1' and  idtienda = '" + frmIngreso.idTienda + "'"
                    + "   and " + "idalmacen='" + escaparLiteral(ModelDetalle.getValueAt(row, COLUMNA_ALM)) + "'"
                    + " and upper(trim(idproducto)) ='" + escaparLiteral(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim().toUpperCase()) + "' "
                    + "and idunimed='" + escaparLiteral(ModelDetalle.getValueAt(row, COLUMNA_IDUNIMED).toString()) + "'"
                    + " order by idalmacen");
            tblAlm = logAml.ListadoAlmacenTienda(idAlm);
            if (tblAlm.getRowCount() > 0) {
                res = true;
            }
        } else {
            MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
        }
        return res;
    }

    //Valida nulo el Codigo del producto para anular la configuración del Stock 
    private boolean isNullCodProd() {
        // Tests only for a null code object at the selected row; an empty string counts as
        // present.
        boolean res = false;
        Object cod = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
        if (cod == null) {
            res = true;
        }
        return res;
    }

    //Obtener Stock disponible
    private void getStokAlmacen(int row, int idalm) {
        // Writes to the Stock column what remains after this line: available stock (result column
        // 3) minus committed (column 4) minus the line's quantity. Example: 50 available, 5
        // committed and quantity 3 show 42. With no result row the cell keeps its old value.
        idProd = new IdProducto();
        logProd = new LogProducto();
        // idalm is concatenated unquoted as a number, while product and unit are escaped string
        // literals; the store id comes from the login form.
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and "
                + " idproducto='" + escaparLiteral(ModelDetalle.getValueAt(row, COLUMNA_CODIGO)) + "' "
                + "and idunimed='" + escaparLiteral(ModelDetalle.getValueAt(row, COLUMNA_IDUNIMED)) + "'"
                + " and idtienda ='" + frmIngreso.idTienda + "'");
        ListTableModel tbl = logProd.SeleccionarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double stock_comprometido = Double.parseDouble((tbl.getValueAt(0, 4).toString()));
            double cantida_ing = Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double Stock_dis = Double.parseDouble(format.QuitarFormatNumer(tbl.getValueAt(0, 3).toString()));
            double Stock = Stock_dis - stock_comprometido - cantida_ing;
            ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(Stock)), row, COLUMNA_STOCK);
        }
    }

    //Selecionar Almacen
    private void SeleccionarAlmacen() {
        // Opens the warehouse list filtered by the selected row's product and unit. A choice
        // becomes both the row's warehouse and the default for lines added later; a null slot 0
        // from the dialog changes nothing.
        String[] Data = new String[10];
        int row = tblGridDetalle.getSelectedRow();
        Data[0] = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
        Data[1] = ModelDetalle.getValueAt(row, COLUMNA_IDUNIMED).toString();
        frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);
        v.pack();
        v.setLocationRelativeTo(null);
        v.setVisible(true);
        if (v.getDatos()[0] != null) {
            String idAlm = v.getDatos()[0].toString();
            idAlmpred = v.getDatos()[0].toString();
            ModelDetalle.setValueAt(idAlm, row, COLUMNA_ALM);
        }
    }

//Metodo que devuelve verdadero en el caso de que exista la configuración de Control de Stocks
    private boolean GetConfigCtrlStocks() {
        // Queries configuration flag 12 with estado and operacion true on every call; true means
        // the grid listener refuses quantities above available stock instead of only warning.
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

    //Devuelve el Stock disonible del Item indicado
    private double stock(int row, int idalm) {
        // Returns available minus committed stock without subtracting the line's quantity, so the
        // listener can compare the entered quantity against it. Example: 50 and 5 give 45, so
        // quantity 45 passes and 46 fails. No matching row returns 0.0, which fails any positive
        // quantity under strict control.
        double val_stokc = 0.0;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and "
                + " idproducto='" + escaparLiteral(ModelDetalle.getValueAt(row, COLUMNA_CODIGO)) + "' "
                + "and idunimed='" + escaparLiteral(ModelDetalle.getValueAt(row, COLUMNA_IDUNIMED)) + "'"
                + " and idtienda ='" + frmIngreso.idTienda + "'");
        ListTableModel tbl = logProd.SeleccionarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double stock_comprometido = Double.parseDouble((tbl.getValueAt(0, 4).toString()));
            double cantid = Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double Stock_dis = Double.parseDouble(format.QuitarFormatNumer(tbl.getValueAt(0, 3).toString()));
            val_stokc = Stock_dis - stock_comprometido;
            System.out.println("Stok Disponible---- :" + val_stokc);
        }
        return val_stokc;
    }

    //Defino elEvento seria para poder editar los elementos de la lista y Calcular los Totales correspontivos
    double VAL_IGV = 0.00, VALOR_VENTA = 0.00, VALOR_TOTAL, VALOR_DSCTO = 0.00, MONTO_DSCTO = 0.00, MONTO_PRECIO = 0.00;

    //LiserTableModel
    private void CalcularTotales_tableChang() {
        // Reacts only to UPDATE events and dispatches on the edited column; inserts and row
        // removals do not reach these branches, which is why QuitarItem calls CalcularPrecios
        // itself.
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    // For a single-cell update the event's first row is the edited row, but
                    // several branches read the grid's selected row instead, so they rely on the
                    // edited row being the selected one.
                    int row = e.getFirstRow();
                    int column = e.getColumn(); //Get the current column index
                    //Obteniendo Fila Seleccionada
                    if (column == COLUMNA_CODIGO) {
                        // Codigo edited: when the typed code matches no product, the product
                        // search opens and AgregarDatosLista fills the row from the chosen
                        // product.
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                        if (!model.getValueAt(row, COLUMNA_CODIGO).toString().equals("") && model.getValueAt(row, COLUMNA_CODIGO) != null && (!codProd.equals("") || codProd != null)) {
                            if (!ValidacionProductos(codProd)) {
                                AgregarDatosLista(row);
                            }
                        }
                    } //Operaciones para Elegir Almacen
                    // Unit edits only print a trace.
                    if (column == COLUM_UND) {
                        System.err.print("Ingresando");
                    }
                    // Warehouse edited: if that warehouse does not stock the product in that unit
                    // and the code is a known product, the warehouse list opens. Afterwards the
                    // stock cell is refreshed for whatever id the cell holds.
                    if (column == COLUMNA_ALM) {
                        if (!ValidaAlmacen(row)) {
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                            if (ValidacionProductos(codProd) && !isNullCodProd()) {
                                SeleccionarAlmacen();
                            }
                        }
                        // The warehouse cell must hold an integer id; a non-numeric value makes
                        // Integer.valueOf throw here.
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        getStokAlmacen(row, cod_al);
                    }
                    // Quantity edited: a blank cell is rewritten as 0.0, then the warehouse cell
                    // is parsed and the quantity is acted on only while op_det is 1, that is after
                    // typing into the quantity or price editor.
                    if (column == COLUMNA_CANTIDAD) {
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, COLUMNA_CANTIDAD).toString();
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, COLUMNA_CANTIDAD);
                            val_cantid_string = "0.0";
                        }
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        double val_cant = (Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString()));
                        System.out.println("cantidad :" + val_cant);

                        //Operaciones 
                        if (val_cant > 0) {
                            // Positive quantity: with stock control on (flag 12) it must not
                            // exceed stock(); without it the user is warned and may continue.
                            // Accepted quantities recalculate prices, open series capture and
                            // refresh the stock cell, in that order.
                            if (op_det == 1) {
                                System.out.println("...demo probando");
                                if (GetConfigCtrlStocks()) {
                                    // Strict mode: a quantity equal to available stock passes;
                                    // above it an error is shown and the cell is reset to "0.00".
                                    if (val_cant <= stock(row, cod_al)) {
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    } else {
                                        JOptionPane.showMessageDialog(null, "Stock Insuficiente", "Informacion del sistema", JOptionPane.ERROR_MESSAGE);
                                        model.setValueAt("0.00", row, COLUMNA_CANTIDAD);
                                    }
                                } else {
                                    // Non-strict mode: a JOptionMessage asks whether to continue;
                                    // any answer other than OP_ACEPTA == 1 resets the quantity to
                                    // "0.00" and refreshes stock before returning.
                                    if (val_cant > stock(row, cod_al)) {
                                        JOptionMessage msj = new JOptionMessage(null, "STOCK INSUFICIENTE" + stock(row, cod_al) + "Desea Continuar ....?>", "Informacion del sistema", true);
                                        msj.pack();
                                        msj.setLocationRelativeTo(null);
                                        msj.setVisible(true);
                                        if (msj.OP_ACEPTA != 1) {
                                            model.setValueAt("0.00", row, COLUMNA_CANTIDAD);
                                            getStokAlmacen(row, cod_al);
                                            return;
                                        }
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    } else {
                                        CalcularPrecios();
                                        IngresarSeries();
                                        getStokAlmacen(row, cod_al);
                                    }
                                }
                            }
                        } else {
                            // Zero or negative quantity still recalculates prices, so the row's
                            // amounts drop to zero (price 10 and quantity 0 give gross 0.00), and
                            // refreshes stock, but skips series capture.
                            if (op_det == 1) {
                                if (val_cant <= 0) {
                                    System.err.println("stok cero");
                                    CalcularPrecios();
                                    getStokAlmacen(row, cod_al);
                                }
                            }
                        }
                    }
                    //Operaciones para el Calculo de totales segun el Monto total
                    if (column == COLUM_TOTAL) {
                        // Total edited: only when op_det is 3, meaning the total editor's text
                        // changed, and the quantity is positive does CalcularPrecios derive the
                        // price from the total.
                        if (op_det == 3) {
                            String val_total_string = null;
                            val_total_string = model.getValueAt(row, COLUM_TOTAL).toString();
                            if (clsUtilidades.isBlank(val_total_string)) {
                                model.setValueAt(0.0, row, COLUM_TOTAL);
                                val_total_string = "0.0";
                            }
                            double val_cant = (Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString()));
                            System.out.println("cantidad :" + val_cant);

                            if (val_cant > 0) {
                                CalcularPrecios();
                            }
                        }
                    }
                    // Price edited: recalculation needs op_det 1, a positive price and a positive
                    // quantity; a blank price is first rewritten as 0.0.
                    if (column == COLUM_PRECIO) {
                        String val_precio_string = null;
                        val_precio_string = model.getValueAt(row, COLUM_PRECIO).toString();
                        if (clsUtilidades.isBlank(val_precio_string)) {
                            model.setValueAt(0.0, row, COLUM_PRECIO);
                            val_precio_string = "0.0";
                        }
                        double val_precio = (Double.parseDouble(format.QuitarFormatNumer((model.getValueAt(row, COLUM_PRECIO)).toString())));
                        if (val_precio > 0) {
                            if (op_det == 1) {
                                double val_cant = (Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString()));
                                if (val_cant > 0) {
                                    CalcularPrecios();
                                }
                            }
                        }
                    }
                    // Item cell edited: a new blank line is appended only when every row already
                    // has a code and this row's quantity is positive.
                    if (column == COLUMNA_ITEM) {
                        if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString())) {
                            if (IsImpituIdProd()) {
                                double val_cant = (Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString()));
                                if (val_cant > 0) {
                                    AgregandoLineas();
                                }

                            }
                        }
                    }
                }
            }
        });
    }

    //Cargar Cabecera series
    private void CabeceraSeries_Select() {
        // Replaces the shared static series model with an empty 12-column one; Limpiar and
        // GetSeriesEdicionCompras call it, so previously captured series are discarded both on New
        // and on loading a document.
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

    //Cabecera del detalle
    private void cabeceraDetalle() {
        String props[] = {"nombre", "clave"};
        boolean[] edits = {false, false, false, false, false, true, false, true, true, true, true, false};
        // Columns are added in the order of the COLUMNA_/COLUM_ constants; adding, removing or
        // reordering one here shifts every index used elsewhere in the class.
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Stock");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("Sub Total");
        ModelDetalle.addColumn("Total");
        ModelDetalle.addColumn("%Igv");
        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("IdAlmacen");
        ModelDetalle.addColumn("IdUnimed");
        ModelDetalle.addColumn("IdTipoPrecios");
        ModelDetalle.addColumn("IdLIstaPrecios");
        ModelDetalle.addColumn("cantidad_editada");
        ModelDetalle.addColumn("controla_stock");
        ModelDetalle.addColumn("estado");
        ModelDetalle.addColumn("operacion");
        ModelDetalle.addColumn("ValIgv");
        ModelDetalle.addColumn("importeBruto");
        tblGridDetalle.setModel(ModelDetalle);

        tblGridDetalle.getColumnModel().getColumn(COLUMNA_INI).setPreferredWidth(10);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_CODIGO).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_ALM).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_DESC).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(COLUM_UND).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_STOCK).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_CANTIDAD).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SUB_TOTAL).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(70);//Columna 9
        tblGridDetalle.getColumnModel().getColumn(COLUM_PORCENT_IGV).setPreferredWidth(70);//Columna 10
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_ITEM).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(COLUM_IDALMACEN).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_IDUNIMED).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_IDTIPOPRECIO).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_IDLISTAPRECIOS).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUMNA_CANTIDAD_EDITADA).setPreferredWidth(70);
        tblGridDetalle.setEditingColumn(COLUMNA_CODIGO);
        //Ajustar el Render de la cabecera
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderDetalleGastos(COLUMNA_ESTADO));
        // Hides the bookkeeping columns 12 to 21 (15 and 13 written as literals are
        // COLUM_IDLISTAPRECIOS and COLUMNA_IDUNIMED), leaving columns 0 to 11 visible.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{15, 13, COLUMNA_ESTADO, COLUMNA_OPERACION, COLUM_IDTIPOPRECIO, COLUMNA_CONTROLA_STOCK, COLUMNA_CANTIDAD_EDITADA, COLUM_IDALMACEN, COLUMNA_CONTROLA_STOCK, COLUMNA_VAL_IGV, COLUM_IMPORTE_BRUTO});
    }


    //Parametros para la tabla
    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent e) {
                // The codes are AWT virtual keys: 10 Enter, 37 left, 38 up, 39 right, 40 down.
                // After one of them the newly selected cell is put straight into edit mode.
                if ((e.getKeyCode() == 10) || (e.getKeyCode() == 37)|| (e.getKeyCode() == 39)   || (e.getKeyCode() == 38) || (e.getKeyCode() == 40)) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }
                //Desde la columna Total se muestra la ultima fila y se termina la edicion
                if ((e.getKeyCode() == 10) || (e.getKeyCode() == 37)|| (e.getKeyCode() == 39)  || (e.getKeyCode() == 9)) {
                    // Leaving the Total column with Enter, left, right or Tab (9) scrolls to the
                    // last row and calls editCellAt with column -1, which starts no edit.
                    if (tblGridDetalle.getSelectedColumn() == COLUM_TOTAL) {
                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                    }
                }
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                // Delete (127) removes the selected line after confirmation.
                if (evt.getKeyCode() == 127) {
                    QuitarItem();
                }
            }
        });
        // Installs a dedicated one-click editor per column; Codigo is matched by header name,
        // while quantity, price and total are matched by index.
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            if (colName.equalsIgnoreCase("Codigo")) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }

            // Quantity editor with a Real(14, 2) document; any insert or removal in its text sets
            // the form's op_det to 1 through printIt, selecting the price-times-quantity formula
            // in CalcularPrecios.
            if (idx == COLUMNA_CANTIDAD) {
                JTextField txtValVenta = new JTextField();
                txtValVenta.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);
                txtValVenta.addFocusListener(new FocusAdapter() {
                    private int op_det;

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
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
            if (colName.equals("Unidad")) {
                JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // A double click opens the unit list and writes the chosen name into the
                        // editor and the unit id into the hidden unit-id column of the selected
                        // row.
                        if (e.getClickCount() == 2) {
                            frmListarUnidades v = new frmListarUnidades(null, true);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);

                            txtUnd.setText(v.nomUnimed);
                            tblGridDetalle.setValueAt(v.idUnimed, tblGridDetalle.getSelectedRow(), COLUMNA_IDUNIMED);

                        }
                    }
                });
                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }

            // Price editor: like the quantity editor it drives op_det to 1 through printIt, but it
            // has no numeric document limit.
            if (idx == COLUM_PRECIO) {
                JTextField txtInc = new JTextField();
                DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);
                txtInc.addFocusListener(new FocusAdapter() {
                    private int op_det;

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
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

            // Total editor: its text changes set op_det to 3, so the next CalcularPrecios derives
            // each row's price back from the total.
            if (idx == COLUM_TOTAL) {
                JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter() {
                    private int op_det;

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;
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
        }
    }

    /**
     * Inserts and removals set op_det to the editor's code, while attribute CHANGE events leave it
     * alone. Because op_det is one field, the editor typed into last decides the formula applied
     * to every row in the next recalculation.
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

//Quitar edicion del Detalle
    private void QuitarEdicion() {
        // Commits any cell being edited so its value reaches ModelDetalle and the model listener
        // before removal or saving reads the model.
        if (tblGridDetalle.isEditing()) {
            TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
            cellEditor.stopCellEditing();

        }
    }

    private void ListarIgv() {
        // Takes the most recent IGV row (highest idigv). Only when the selected operation type id
        // is 5 does the form use its rate and id; for any other type the percentage is 0 and
        // codIgv is 1. With no IGV row nothing changes.
        logIgv = new LogIgv();
        idIgv = new IdIgv();
        idIgv.setCondicion(" order by idigv desc limit 1");
        tblIgv = logIgv.listarIgv(idIgv);
        if (tblIgv.getRowCount() > 0) {
            // cboOperCompra must already be loaded by llenarworker_operacion; its selected value
            // is parsed as an integer.
            if (Integer.valueOf(cboOperCompra.getSelectedValue().toString()) == 5) {
                txtPorcentigv.setText(format.FormatMoney(tblIgv.getValueAt(0, 1).toString()));
                codIgv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
            } else {
                codIgv = 1;
                txtPorcentigv.setText("0");
            }
        }
    }

    /**
     * Marks as "D" every series row whose product (column 1) and unit (column 5) match the line,
     * regardless of item; a row index of -1 does nothing.
     */
    private void QuitarSerie(int row) {
        System.err.println("Index : " + row);
        if (row != -1) {
            String codigo = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
            String unidad = ModelDetalle.getValueAt(row, COLUMNA_IDUNIMED).toString();
            int it = Integer.valueOf(ModelDetalle.getValueAt(row, COLUMNA_ITEM).toString());
            for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                if (codigo.equals(ModelSeries.getValueAt(i, 1)) && unidad.equals(ModelSeries.getValueAt(i, 5))) {
                    ModelSeries.setValueAt("D", i, 3);

                }
            }
        }
    }

    /**
     * Asks for confirmation first. In new mode (operacion 1) the row is removed and its series
     * marked "D"; in edit mode (2) the row stays with state "D" and its series are marked too.
     * Totals are recomputed in both cases.
     */
    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle."
                + "\n¿Desea continuar?", "Confirmación requerida",
                JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                if (operacion == 1) {
                    QuitarSerie(selectedRow);
                    ModelDetalle.removeRow(selectedRow);
                } else if (operacion == 2) {
                    ModelDetalle.setValueAt("D", tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO);
                    QuitarSerie(tblGridDetalle.getSelectedRow());
                }
            }
        }
        // Recalculates because row removal and state changes do not pass through the UPDATE
        // branches of the model listener.
        CalcularPrecios();
        ModelDetalle.fireTableDataChanged();
    }

    //Validar si exite el producto que la persona este ingresado
    private boolean ValidacionProductos(String Condicion) {
        // Runs an exact-match query on idproducto with quotes doubled and returns true as soon as
        // the result set yields a row, since getRow() is above 0 for every row reached by next().
        // A SQLException is logged and counts as not found.
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE idproducto = '" + Condicion.replace("'", "''") + "' " + "order by idproducto");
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
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
        return res;
    }

    //Metodo para agregar Datos a la lista Detalle
    private void AgregarDatosLista(int row) {
        // Opens the product search; the row is filled only when slots 0 to 9 of the returned array
        // are all non-null. Slot 0 code, 6 description, 1 unit name, 2 price, 3 unit id, 5 price
        // type, 4 stock control, 7 price list, 9 IGV percent.
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res = true;
        if (v.getDatos() != null) {
            // A null in any of the first ten slots leaves the row exactly as it was.
            for (int i = 0; i < 10; i++) {
                if (v.getDatos()[i] == null) {
                    res = false;
                    break;
                }
            }
            if (res) {
                ModelDetalle.setValueAt(v.getDatos()[0].trim(), row, COLUMNA_CODIGO);
                ModelDetalle.setValueAt((v.getDatos()[6].trim()), row, COLUMNA_DESC);
                ModelDetalle.setValueAt((v.getDatos()[1].trim()), row, COLUM_UND);
                ModelDetalle.setValueAt(format.FormatMoney(v.getDatos()[2]), row, COLUM_PRECIO);
                ModelDetalle.setValueAt((v.getDatos()[3].trim()), row, COLUMNA_IDUNIMED);
                ModelDetalle.setValueAt((v.getDatos()[5].trim()), row, COLUM_IDTIPOPRECIO);
                ModelDetalle.setValueAt((v.getDatos()[4].trim()), row, COLUMNA_CONTROLA_STOCK);
                ModelDetalle.setValueAt((v.getDatos()[7].trim()), row, COLUM_IDLISTAPRECIOS);
                ModelDetalle.setValueAt(format.FormatMoney(v.getDatos()[9].trim()), row, COLUM_PORCENT_IGV);
            }
        }
    }

    //Metodo encargado Calcula Los Totales segun la configuración de totales del Sistema 
    private void calcularTotales() {
        // Sums sub total, IGV, total and gross over rows that have a code and are not in state
        // "D", then writes each header total rounded to two decimals through IdPedidos.redondear.
        // Example: lines with sub totals 25.42 and 100.00 give a Valor Venta of 125.42.
        double valor_subtotal = 0, val_igv = 0, val_total = 0, val_bruto = 0, val_dcsto = 0;
        MONTO_DSCTO = 0.00;
        MONTO_PRECIO = 0.00;
        double porcent_igv = Double.valueOf(txtPorcentigv.getText());
        idPed = new IdPedidos();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            // The equals("D") test assumes a non-null state cell; every row built in this class
            // sets that cell.
            if (ModelDetalle.getValueAt(i, COLUMNA_CODIGO) != null && !ModelDetalle.getValueAt(i, COLUMNA_ESTADO).equals("D")) {
                valor_subtotal += Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUM_SUB_TOTAL).toString()));
                val_igv += Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_VAL_IGV).toString()));
                val_total += Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUM_TOTAL).toString()));
                val_bruto += Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUM_IMPORTE_BRUTO).toString()));
            }
        }
        txtValventa.setText(format.FormatMoney(String.valueOf(idPed.redondear(valor_subtotal, 2))));
        txtvalIgv.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_igv, 2))));
        txtTotal.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
        txtValBruto.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
        System.err.println("Configurcion de totales :" + flag_totales);
    }

// Configuración de totales en el sistema 
    private boolean GetConfigTotales() {
        // Checks configuration flag 11; when present flag_totales becomes 1 and prices are treated
        // as excluding IGV. InicializarValores calls it, so the price mode takes effect from the
        // New action on.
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
     * Gross amount of the row being processed; CalcularPrecios resets it at the start of each row.
     */
    double IMPORTE_BRUTO = 0.00;

    /**
     * Recomputes every row of the grid, not only the edited one, using the shared op_det mode,
     * then rebuilds header totals. Blank quantity, price or total cells are written back as 0.0
     * before parsing, and each row uses its own %Igv cell rather than txtPorcentigv.
     */
    private void CalcularPrecios() {
        IMPORTE_BRUTO = 0.00;
        int selectedRow = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            IMPORTE_BRUTO = 0.00;
            // MONTO_DSCTO is reset to zero for each row, so the subtractions below remove nothing
            // in this method.
            MONTO_DSCTO = 0.00;
            cantidadString = ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString();
            PrecioString = ModelDetalle.getValueAt(i, COLUM_PRECIO).toString();
            ValueTotal = ModelDetalle.getValueAt(i, COLUM_TOTAL).toString();
            //Validamos si se tiene Datos nulos o Vacios
            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_CANTIDAD);
                cantidadString = "0.0";
            }
            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUM_PRECIO);
                PrecioString = "0.0";
            }
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUM_TOTAL);
                ValueTotal = "0.0";
            }

            idPed = new IdPedidos();

            // Per-row IGV percent read from the %Igv cell; a cell showing 18.00 yields 18.
            double porcent_igv = Double.valueOf(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUM_PORCENT_IGV).toString()));
            // Mode 1: gross = price × quantity. With IGV excluded (flag_totales 1), price 10,
            // quantity 3 and rate 18 give sub total 30.00, IGV 5.40, total 35.40. With IGV
            // included the same inputs give sub total 25.42, IGV 4.58, total 30.00.
            if (op_det == 1) {
                IMPORTE_BRUTO = Double.valueOf(format.QuitarFormatNumer(PrecioString)) * Double.valueOf(format.QuitarFormatNumer(cantidadString));
                if (flag_totales == 1) {
                    System.err.println("EL IGV NO ESTA INCLUIDO EN EL PRECIO DEL PRODUCTO");
                    // cada agregado el igv aumente  
                    VALOR_VENTA = (IMPORTE_BRUTO - MONTO_DSCTO);
                    VALOR_TOTAL = (VALOR_VENTA) * (1 + (porcent_igv / 100));
                    VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VALOR_TOTAL)), i, COLUM_TOTAL);//TOTAL
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VALOR_VENTA)), i, COLUM_SUB_TOTAL);//SUB TOTAL
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VAL_IGV)), i, COLUMNA_VAL_IGV);//IGV
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(IMPORTE_BRUTO)), i, COLUM_IMPORTE_BRUTO);//IMPORTE BRUTO
                } else {
                    System.err.println("EL IGV  ESTA INCLUIDO EN EL PRECIO DEL PRODUCTO");
                    VALOR_VENTA = (IMPORTE_BRUTO - MONTO_DSCTO);
                    // Dividing by 1 + rate/100 strips IGV from the gross, so the total rebuilt
                    // right after equals the gross again (30 / 1.18 × 1.18 = 30).
                    VALOR_VENTA = VALOR_VENTA / (1 + (porcent_igv / 100));
                    //cada agregado el igv incluido en el precio   
                    VALOR_TOTAL = (VALOR_VENTA) * (1 + (porcent_igv / 100));
                    VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VALOR_TOTAL)), i, COLUM_TOTAL);//TOTAL
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VALOR_VENTA)), i, COLUM_SUB_TOTAL);//SUB TOTAL
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VAL_IGV)), i, COLUMNA_VAL_IGV);//IGV
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(IMPORTE_BRUTO)), i, COLUM_IMPORTE_BRUTO);//IMPORTE BRUTO
                }
            }
            // Mode 3: the typed total drives the row. Excluded IGV: total 118, rate 18, quantity 4
            // give sub total 100, IGV 18, price 25, gross 100. Included IGV: the same total gives
            // gross 118, price 29.50, sub total 100, IGV 18. Zero quantity sets price 0.
            if (op_det == 3) {
                IMPORTE_BRUTO = (Double.valueOf(format.QuitarFormatNumer(PrecioString)) * Double.valueOf(format.QuitarFormatNumer(cantidadString)));
                if (flag_totales == 1) {
                    //dETERMINA QUE EL VALOR TOTAL CAMBIA MI IGV AUMENTA Y MI VALOR VENTA DISMINUYE
                    System.err.println("EL IGV NO ESTA INCLUIDO EN EL PRECIO DEL PRODUCTO");
                    VALOR_TOTAL = Double.valueOf(format.QuitarFormatNumer(ValueTotal));
                    VALOR_VENTA = VALOR_TOTAL / (1 + (porcent_igv / 100));
                    VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
                    if (Double.valueOf(format.QuitarFormatNumer(cantidadString)) > 0) {
                        MONTO_PRECIO = VALOR_VENTA / Double.valueOf(format.QuitarFormatNumer(cantidadString));
                    } else {
                        MONTO_PRECIO = 0.00;
                    }
                    // In excluded mode the gross is replaced by the net value, so Valor Bruto then
                    // shows the amount before IGV.
                    IMPORTE_BRUTO = VALOR_VENTA;
                    // Neither mode-3 branch writes the Total cell, so the total the user typed
                    // stays as entered while price, sub total and IGV follow it.
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(MONTO_PRECIO)), i, COLUM_PRECIO);//PRECIO
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VALOR_VENTA)), i, COLUM_SUB_TOTAL);//SUB TOTAL
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VAL_IGV)), i, COLUMNA_VAL_IGV);//IGV
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(IMPORTE_BRUTO)), i, COLUM_IMPORTE_BRUTO);//IMPORTE BRUTO
                } else {
                    System.err.println("EL IGV  ESTA INCLUIDO EN EL PRECIO DEL PRODUCTO");
                    VALOR_TOTAL = Double.valueOf(format.QuitarFormatNumer(ValueTotal));
                    IMPORTE_BRUTO = VALOR_TOTAL;
                    if (Double.valueOf(format.QuitarFormatNumer(cantidadString)) > 0) {
                        MONTO_PRECIO = VALOR_TOTAL / Double.valueOf(format.QuitarFormatNumer(cantidadString));
                    } else {
                        MONTO_PRECIO = 0.00;
                    }
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(MONTO_PRECIO)), i, COLUM_PRECIO);//PRECIO
                    VALOR_VENTA = (IMPORTE_BRUTO - MONTO_DSCTO);
                    VALOR_VENTA = VALOR_VENTA / (1 + (porcent_igv / 100));
                    //cada agregado el igv incluido en el precio   
                    VALOR_TOTAL = (VALOR_VENTA) * (1 + (porcent_igv / 100));
                    VAL_IGV = VALOR_VENTA * (porcent_igv / 100);
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VALOR_VENTA)), i, COLUM_SUB_TOTAL);//SUB TOTAL
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(VAL_IGV)), i, COLUMNA_VAL_IGV);//IGV                   
                    ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(IMPORTE_BRUTO)), i, COLUM_IMPORTE_BRUTO);//IMPORTE BRUTO
                }
            }
            if (op_det == 5) {
            }
        }
        // Header totals are always rebuilt at the end, even when op_det matches neither mode and
        // no row changed.
        calcularTotales();
    }

    //Mover Em cada Campo 
    private void Teclas(KeyEvent evt) {

        // Enter or Down walks the header text fields in form order: series, number, date,
        // reference type, reference series and number, client code, name, RUC/DNI, address,
        // technician, reference, then the sale-type combo.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtFecIngDocumento.requestFocus();
            }
            if (evt.getSource() == txtFecIngDocumento) {
                cmbTipDocref.requestFocus();
            }
            if (evt.getSource() == txtSerieDocref) {
                txtNroCompRef.requestFocus();
            }
            if (evt.getSource() == txtNroCompRef) {
                TxtCodCliente.requestFocus();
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
            if (evt.getSource() == txtCodPersonal) {
                txtReferencia.requestFocus();
            }
            if (evt.getSource() == txtReferencia) {
                cmbTVenta.requestFocus();
            }
        }
        // Right or Enter moves across the combos: transaction, currency, voucher type, then
        // series; reference type to reference series; sale type, payment form, operation type.
        // From the operation combo focus enters the grid, adding a first blank line when there is
        // none.
        if ((evt.getKeyCode() == KeyEvent.VK_RIGHT) || (evt.getKeyCode() == KeyEvent.VK_ENTER)) {
            if (evt.getSource() == cmbTransaccion) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == cmbTipDocref) {
                txtSerieDocref.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbOperacion.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                // The grid is entered only if no row has an empty code; otherwise focus stays on
                // the operation combo.
                if (IsImpituIdProd()) {
                    if (ModelDetalle.getRowCount() == 0) {
                        AgregandoLineas();//Condicion cuando aun no se a ingresado las lineas
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
                    } else {
                        //Condicion Cuando ya se agrego items no vacios               
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                }
            }
        }
        // Up reverses the Enter chain for the text fields; from the series field it returns to the
        // voucher-type combo.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtFecIngDocumento) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtSerieDocref) {
                cmbTipDocref.requestFocus();
            }
            if (evt.getSource() == txtNroCompRef) {
                txtSerieDocref.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                txtNroCompRef.requestFocus();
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
            if (evt.getSource() == txtCodPersonal) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == txtReferencia) {
                txtCodPersonal.requestFocus();
            }
        }
        // Left reverses the combo chain, and from the reference-type combo it goes back to the
        // date picker.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
//            Item Moneda
            if (evt.getSource() == cmbMoneda) {
                cmbTransaccion.requestFocus();
            }
//            Item Tipo de Comprobante
            if (evt.getSource() == cmbTipComp) {
                cmbMoneda.requestFocus();
            }
//            FocusItem Tipo de Doc Referencia
            if (evt.getSource() == cmbTipDocref) {
                txtFecIngDocumento.requestFocus();
            }
//Items Tipo Venta
            if (evt.getSource() == cmbTVenta) {
                txtReferencia.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                cmbFPago.requestFocus();
            }

        }
    }

    //Contador de items del detalle
    static int item = 1;

    /**
     * Appends a blank line with warehouse "1", state "A", origin "N" and the next item number,
     * then selects it at the code column. item is a static counter shared by all instances;
     * InicializarValores and getDetallepedidos are the only places that reset it.
     */
    private void AgregandoLineas() {
        ModelDetalle.addRow(new Object[]{"", "", "1", "", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", item, "", "", "", "", "0.0", "0.0", "A", "N", "0.00", "0.00"});
        item++;
        tblGridDetalle.setColumnSelectionInterval(1, 1);
        final int rowToSelect = tblGridDetalle.getRowCount() - 1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
    }
//Metodo que me devuelve true si el codigo de producto esta lleno

    private boolean IsImpituIdProd() {
        // Returns false as soon as any row's code is the empty string; with no rows it returns
        // true, which lets Teclas add the first line.
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, COLUMNA_CODIGO).toString().equals("")) {
                System.out.println("codigosss . " + ModelDetalle.getValueAt(i, COLUMNA_CODIGO));
                res = false;
                break;
            }
        }
        return res;
    }

    //Llena combo de Transaccion
    private void llenarTransaccion() {
        // Loads transactions ordered by idtranzaccion and replaces the placeholder month list set
        // in initComponents. Any of the caught exceptions is logged and the combo keeps its
        // previous model.
        try {
            this.idconfigserie = new IdConfigSeries();
            logconfigserie = new LogConfigSeries();
            idconfigserie.setCondicion("order by idtranzaccion");
            idconfigserie.setOp(1);
            tblTrans = logconfigserie.getTransacciones(idconfigserie);
            cbotrans = new ComboBoxDataModel();
            cbotrans.CargarDatosProcedure(1, 0, tblTrans);
            cmbTransaccion.setModel(this.cbotrans);
        } catch (SQLException ex) {
            Logger.getLogger(frmOtrasSalidas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOtrasSalidas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOtrasSalidas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOtrasSalidas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmOtrasSalidas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //seleccion de formularios de clientes
    private void seleccionarFormulario() {

        // Clears the client ids first, so cancelling the dialog leaves them empty while the
        // visible fields keep their old text. Slots 0 to 4 of the dialog's static getDataInf array
        // must all be non-null; slots 6, 7 and 8 are then read as well.
        idzona_cli = "";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            idzona_cli = (frmListadoClientes.getDataInf()[7].toString());
            idRuta_cli = (frmListadoClientes.getDataInf()[6].toString());
            idCodgigo_cli = (frmListadoClientes.getDataInf()[0].toString());
            idDirCliente = (frmListadoClientes.getDataInf()[8].toString());
        }
    }

    //Filtrar Cliente 
    private void FiltrarCliente(String Condicion) {
        // The condition is inserted as raw SQL; TxtCodClienteKeyPressed doubles quotes before
        // building it. The first matching client fills the visible fields, then its addresses
        // decide the rest: none clears everything and warns, one fills address, route and zone,
        // more than one opens the client list.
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
//Obtener mas de una dirección
            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            // Addresses are listed for the found client's id (column 0) ordered by address id;
            // column 2 is shown, 1 is the address id, 3 the route and 5 the zone.
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
//Comprobando la cantidades de direcciones
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección",
                        "INFORMACIÓN DEL SISTEMA",
                        JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else {
                if (tflFiltraDirec.getRowCount() == 1) {
                    TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                    idDirCliente = (tflFiltraDirec.getValueAt(0, 1).toString());
                    idRuta_cli = (tflFiltraDirec.getValueAt(0, 3).toString());
                    idzona_cli = (tflFiltraDirec.getValueAt(0, 5).toString());
                } else if (tflFiltraDirec.getRowCount() > 1) {
                    seleccionarFormulario();
                }
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            // No client matched the document number or reference code, so the full client list
            // opens instead.
            System.out.println("Sleccionando formularios :----");
            seleccionarFormulario();
        }
    }
//Agregar detalle desde el buscador de productos

    private void AgragarDetalle() {
        // Opens the product search and appends a complete line that uses the default warehouse;
        // estaBus tells AgregarDetalle that a row was added. item grows even when the search
        // returns nothing.
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // A non-null array with at least one slot is enough here, unlike the ten-slot check in
        // AgregarDatosLista; null slots simply become null cells in the new row.
        if (v.getDatos() != null && v.getDatos().length > 0) {
            ModelDetalle.addRow(new Object[]{"", v.getDatos()[0], idAlmpred, v.getDatos()[6], v.getDatos()[1], "0.0", "0.0", format.FormatMoney(v.getDatos()[2]), "0.0", "0.0", format.FormatMoney(v.getDatos()[9].trim()), item, "0.0", v.getDatos()[3], v.getDatos()[5], v.getDatos()[7], "0.0", v.getDatos()[4], "A", "N", "0.00", "0.00"});
            estaBus = true;
        }
        item++;
        jScrollPaneDet.requestFocus();
        tblGridDetalle.requestFocusInWindow();
    }
    /**
     * Set by AgragarDetalle when a row was appended and cleared by AgregarDetalle after it
     * refreshes that row's stock.
     */
    boolean estaBus = false;

    /**
     * After adding, scrolls to the last row and, if a row is selected, starts editing its code
     * and, for a freshly added product, writes the default warehouse into it and refreshes its
     * stock. The row updated is the grid's current selection.
     */
    private void AgregarDetalle() {
        AgragarDetalle();
        tblGridDetalle.requestFocus();
        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
        if (tblGridDetalle.getSelectedRowCount() > 0) {
            tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
            if (estaBus) {
                int row = tblGridDetalle.getSelectedRow();
                ModelDetalle.setValueAt(idAlmpred, row, COLUMNA_ALM);
                // Integer.valueOf requires the default warehouse id to be numeric.
                getStokAlmacen(row, Integer.valueOf(idAlmpred));
                estaBus = false;
            }
        }
    }
//Grabar Config Series   

    private void GrabarConfigSerie(String serie) {
        // Registers a series configuration for the selected voucher type and transaction with
        // placeholder printer and template values and correlativo "0"; the transaction id is also
        // stored as the turno code. When getOpRet reports 1, Gencod runs again to read the number
        // for the new series.
        this.idconfigserie = new IdConfigSeries();
        logconfigserie = new LogConfigSeries();
        idconfigserie.setCod_tipcomprob(cboTipComp.getSelectedValue().toString());
        idconfigserie.setNum_serie(serie);
        idconfigserie.setCod_turno(cbotrans.getSelectedValue().toString());
        idconfigserie.setImpresora("--");
        idconfigserie.setPlantilla("-");
        idconfigserie.setCod_usuario(frmIngreso.IdUsuario);
        idconfigserie.setSerie_impr("..");
        idconfigserie.setCorrelativo("0");
        idconfigserie.setIdtransaccion(cbotrans.getSelectedValue().toString());
        idconfigserie.setIdTienda(frmIngreso.idTienda);
        idconfigserie.setEstado("1");
        String msj = "";
        idconfigserie.setOp(1);
        idconfigserie.setIdconfigSeries(0);
        msj = logconfigserie.InsertarConfigSeries(idconfigserie);
        if (idconfigserie.getOpRet() == 1) {
            Gencod();
        }
    }
//Generar Codigo de Comprobante

    private void Gencod() {
        // Pads the series to 4 digits ("1" becomes "0001") and asks the logic layer for the next
        // number of that transaction, voucher type, series and store. A reply of "00" leads to a
        // prompt to create the series; refusing puts 0 in the number field.
        String Serie = txtSerie.getText();
        String Correlativo = "";
        while (Serie.length() < 4) {
            Serie = "0" + Serie;
        }
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        //Extraermos la informacion Necesaria de la Clase
        idConf.setIdtransaccion(cbotrans.getSelectedValue().toString());
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(Serie);
        idConf.setIdTienda(frmIngreso.idTienda);
        //Obtenemos el Correlativo
        Correlativo = logConf.getCorrelativos(idConf);
        if (!Correlativo.equals("00")) {
            txtNroComprobante.setText(Correlativo);
        } else {
            JOptionMessage msj = new JOptionMessage(null, "Es la primera vez que usa para Transac ["
                    + cbotrans.getSelectedValue() + "] <br/>" + "Tipo-[" + cboTipComp.getSelectedItem() + "]"
                    + " Serie -[" + Serie + "] <br/" + "Desea Crearlo ....?>", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                GrabarConfigSerie(Serie);
            } else {
                txtNroComprobante.setText("0");
            }
        }

    }
//Validar si el producto maneja serie

    private boolean ValidarProductoManegaSeries(String Codigo) {
        // Returns false when the product (trimmed and upper-cased) exists with inc_serie '1' and
        // true otherwise, including for an unknown code. Callers therefore test
        // !ValidarProductoManegaSeries(...) to mean the product takes series.
        boolean res = false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion("where Upper(trim(idproducto))='" + escaparLiteral(Codigo.trim().toUpperCase()) + "'  and inc_serie='1' order by idproducto");
        tblValidaProd = logProd.ListProductos(idProd);
        if (tblValidaProd.getRowCount() > 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

//Funcion para obtener la configuración de las series en el sistema
    private boolean GetConfigSeries() {
        // Reads configuration flag 3 through Sele_flag_config; IngresarSeries uses the result to
        // choose between the two series dialogs.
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

    //Metodo para Ingresar Series de Prods
    private void IngresarSeries() {
        // Packs the selected row into a 20-slot array (code, description, quantity, item, unit,
        // price type, price list, estado_civil, the constant "4", warehouse) for the series
        // dialogs; only products that take series go further.
        int row = tblGridDetalle.getSelectedRow();
        String[] Datos = new String[20];
        String Cod_prod = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
        Datos[0] = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
        Datos[1] = ModelDetalle.getValueAt(row, COLUMNA_DESC).toString();
        Datos[2] = ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString();
        Datos[3] = ModelDetalle.getValueAt(row, COLUMNA_ITEM).toString();
        Datos[4] = ModelDetalle.getValueAt(row, COLUMNA_IDUNIMED).toString();
        Datos[5] = ModelDetalle.getValueAt(row, COLUM_IDTIPOPRECIO).toString();
        Datos[6] = ModelDetalle.getValueAt(row, COLUM_IDLISTAPRECIOS).toString();
        Datos[7] = estado_civil;
        Datos[8] = "4";
        Datos[9] = ModelDetalle.getValueAt(row, COLUMNA_ALM).toString();
        //Validar si el producto maneja series o no 
        if (!ValidarProductoManegaSeries(Cod_prod)) {
            double cant = 0.00;
            String dato = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim();
            int it = Integer.valueOf(ModelDetalle.getValueAt(row, COLUMNA_ITEM).toString());
            // Counts series already captured for this code whose item cell is empty or equals this
            // line's item. A dialog opens only while count + 1 does not exceed the quantity:
            // quantity 3 with 2 captured opens it, with 3 captured the user is told all series are
            // entered.
            for (int i = 0; i < ModelSeries.getRowCount(); i++) {
                System.out.println("vereficando cantidades Item" + it + " Codigo :" + dato);
                if (ModelSeries.getValueAt(i, 1).equals(dato) && (ModelSeries.getValueAt(i, 4).toString().isEmpty() || Integer.valueOf(ModelSeries.getValueAt(i, 4).toString()) == it)) {
                    cant += 1;
                    System.out.println("vereficando cantidades " + i);
                }

            }
            if (cant + 1 <= Double.parseDouble(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString())) {
                //Verificamos si la configuracion de los clientes mannea series  
                frmSeriesProductos v = new frmSeriesProductos(null, true, Datos);
                // The negation matters: the plain frmSeriesProductos dialog opens when flag 3 is
                // not configured, and the detailed selector, which needs a client code, when it
                // is.
                if (!GetConfigSeries()) {//metodo que  devuelve true si  tiene la configuración
                    v.pack();
                    v.setLocationRelativeTo(null);
                    v.setVisible(true);
                } else {
                    if (clsUtilidades.isNotBlank(TxtCodCliente.getText())) {
                        frmSelecSerieDetallado f = new frmSelecSerieDetallado(null, true, Datos);
                        f.pack();
                        f.setLocationRelativeTo(null);
                        f.setVisible(true);
                    } else {
                        JOptionPane.showMessageDialog(this, "Seleccione el Cliente Correspondiente\n para Ingresar la serie del producto", "Advertencia", JOptionPane.ERROR_MESSAGE);
                        TxtCodCliente.requestFocus();
                    }
                }
            } else {
                JOptionPane.showMessageDialog(null, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            }
        }
    }
//metodo para seleccionar el vendedor

    private void SeccionarVendedor() {
        // Copies the personnel id and name from public fields of the dialog after it closes, so a
        // cancelled dialog writes whatever those fields hold.
        frmListarPersonal v = new frmListarPersonal(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }

//Lista al Vendedor
    private void ListarVendedor() {
        // Queries the personnel row for the typed id off the event thread; done() runs on the
        // event thread and shows column 31 as the name, or opens the personnel list when nothing
        // matches.
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersonal idpersonal;
            private LogPersonal logpersonal;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + escaparLiteral(txtCodPersonal.getText()) + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.Listarpersonal(idpersonal);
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

//lISTAR TIPO DE CABMIO
    private void ListarTipoCambio() {
        // Takes the newest active default exchange rate: column 3 fills the rate field, column 0
        // the date, column 6 the id used when saving. With no row the previous values stay.
        logTipc = new LogTipoCambio();
        idTipc = new IdTipoCambio();
        idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
        tblCambio = logTipc.listarTipoCambio(idTipc);
        if (tblCambio.getRowCount() > 0) {
            txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
            fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
            codTipC = tblCambio.getValueAt(0, 6).toString();
        }
    }

//    Metodos para Procedamientos a Nivel de Grabación de DB...
    private void Operaciones(int condi, int op) {
        // Builds fresh entity objects on every call, copies header fields, totals, the detail
        // model and the series model into them, and passes them all to
        // LogOtrasSalidas.grabarFacturacionBasica. op carries the form's operacion (1 new, 2
        // edit).
        this.IdFac = new IdFacturacion();
        this.LogOtS = new LogOtrasSalidas();
        this.IdDet = new IdDetalle();
        this.idcliente = new IdCliente();
        this.IdC = new IdCreditos();
        this.idFPago = new IdFormaPago();
        this.idtipvent = new IdTipoVenta();
        idT = new IdTurno();
        idCaj = new IdCaja();
        this.idTipComp = new IdTipoComprobante();
        idMoneda = new IdMoneda();
        this.idPed = new IdPedidos();
        this.IdMov = new IdMovimientosCaja();
        this.idCtsc = new IdCreditos();
        IdFac.setOp(op);
        Datos = new ArrayList();
        // Blank RUC/DNI and address are replaced by dash placeholders, and the phone by asterisks,
        // before the client object is sent.
        if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
            idcliente.setNro_documento(TxtRucDni.getText());
        } else {
            idcliente.setNro_documento("------");
        }
        idcliente.setNombre(TxtCliente.getText());
        idcliente.setEstate(true);
        idcliente.setTelefono("*********");
        if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
            idcliente.setDirCliente(TxtDireccliente.getText());
        } else {
            idcliente.setDirCliente("--------");
        }
        //Iniciamos con los seteos Correspondientes
        IdFac.setIdfacturacion(nroMovimiento);
        // The picker date is stored as a Timestamp string.
        DateTime fec_des = new DateTime(txtFecIngDocumento.getDate());
        IdFac.setFecha_mov(new Timestamp(fec_des.GetDate().getTime()).toString());
        // Amounts come from the formatted total fields rather than from the grid, so they reflect
        // the last calcularTotales run.
        IdFac.setMonto_igv(Double.parseDouble(format.QuitarFormatNumer(txtvalIgv.getText())));
        IdFac.setMonto_subtotal(Double.parseDouble(format.QuitarFormatNumer(txtValventa.getText())));
        IdFac.setMonto_total(Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())));
        IdFac.setIdusuario(frmIngreso.IdUsuario);
        IdFac.setSerie_documento(txtSerie.getText());
        IdFac.setNro_documento(txtNroComprobante.getText());
        // No pedido is linked to this document.
        idPed.setIdpedido(null);
        //Set Key Primary de Tipo comprobante Seleccionado
        idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        //6.- Idtienda
        IdFac.setIdTienda(frmIngreso.idTienda);
        //7.- estado
        IdFac.setEstado("A");
        //8.- Anulado
        IdFac.setAnulado("N");
        //Facturacion Basica
        //9.-facturado
        IdFac.setFacturado("S");
        //10.-Impreso
        IdFac.setImpreso("S");
        //11.-Nro de Impresiones
        IdFac.setNro_impresiones(1);
        //12.- Tipo de venta
        idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
        //13.- Key PRimary de Forma de Pago
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        //14.-Moneda id
        IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        // 15.- tipc id  
        IdFac.setIdtipocambio(Integer.valueOf(codTipC));
        // 16.- turno por default
        idT.setIdTurno("01");
        //17.- transaccion por defecto
        IdFac.setIdtransaccion("20");
        //18.- Estado Credito 
        IdFac.setEstado_credito("N");
        // 19.- dias de credito
        IdFac.setDias_credito(0);
        //20.- Porcent igv       
        IdFac.setPorcent_igv(Double.parseDouble(txtPorcentigv.getText()));
        //terminar para ingresar todas las maneras del descuento
        IdFac.setPorcent_dscto(Double.parseDouble(txtMontoDscto.getText()));
        //21.- Idruta Cliente
        IdFac.setIdrutaCli(idRuta_cli);
        //22.- Id Cliente
        IdFac.setIdcliente(idCodgigo_cli);
        //23.- iddircliente
        IdFac.setIddircliente(idDirCliente);
        //24.- idpersonal_seleccionado
        IdFac.setIdpersonal(txtCodPersonal.getText());
        //25.- IdTipo Operacion
        IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));
        // The whole detail model goes to the logic layer, including rows in state "D" and every
        // hidden bookkeeping column; the transaction id set as "20" above is replaced by the
        // selected transaction just before this.
        IdFac.setDetalle(ModelDetalle);
        // Series travel on the detail entity rather than on the header.
        IdDet.setModelSeries(ModelSeries);
        //transaccion de configserie
        IdFac.setIdtransaccion(cbotrans.getSelectedValue().toString());
        // Mode 1 (new) maps to op1 1; any other mode maps to 3.
        if (op == 1) {
            IdFac.setOp1(1);
        } else {
            IdFac.setOp1(3);
        }
        IdC.setIdpersonal(frmIngreso.idpersonal);
        LogOtS.grabarFacturacionBasica(IdFac, IdDet, idcliente, idFPago, idtipvent, idTipComp, idMoneda, idPed, idT);
        // A return code of 1 locks the form until New is pressed again; any other code leaves it
        // editable so the data can be corrected and saved again.
        if (IdFac.getOpRet() == 1) {
            Habilitar(false, false);
            System.err.println(IdFac.getIdMovretorno());
        }
    }

    /**
     * Both fields must be non-blank and parse to non-zero integers, and focus goes to the first
     * offending field. Example: series "0000" fails, while "0001" with number "0000045" passes.
     */
    private boolean ValidarSerie_nroComprobante() {
        boolean res = false;
        if (clsUtilidades.isNotBlank(txtSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                txtSerie.requestFocus();
            } else {
                if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                    res = false;
                    txtNroComprobante.requestFocus();
                } else {
                    res = true;
                }
            }
        } else {
            txtSerie.requestFocus();
            res = false;
        }

        return res;
    }

    //Verificas el Detalle el Cantidad a ingresar es mayor cero
    private boolean VerificarCantidadDetalle() {
        // Stops at the first row whose quantity parses to exactly 0 and selects that cell; rows in
        // state "D" are checked too.
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()) == 0) {
                res = false;
                tblGridDetalle.changeSelection(i, COLUMNA_CANTIDAD, false, false);
                break;
            }
        }
        return res;
    }

    private boolean ValidarExistenciaCliente() {
        // True when the stored address, route and client ids match an address row;
        // Grabarfacturacion picks the first argument of Operaciones from this result.
        boolean res = true;
        this.idcliente = new IdCliente();
        this.logcliente = new LogCliente();
        idcliente.setCondicion("where iddircliente ='" + idDirCliente + "' and idruta ='" + idRuta_cli + "' and idcliente ='" + idCodgigo_cli + "'");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    private boolean validarDatos() {
        // Checks fields in a fixed order and reports only the first failure: client, RUC/DNI,
        // series, currency, number, total, technician, sub total, IGV, sale type, and finally a
        // total of exactly zero.
        boolean res = false;
        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el cliente", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(TxtRucDni)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Debe de ingresar el Nro de Ruc", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese Correctamente el nro de Serie del comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbMoneda)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione la moneda", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese Correctamente el Nr° del comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtTotal)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Datos Invalidos en el Total", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!(clsUtilidades.isNotBlank(txtCodPersonal.getText()))) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el personal", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtValventa)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Datos invalidos en el sub total", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtvalIgv)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Datos invalidos en el Valor de Igv", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbTVenta)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el Tipo de Venta", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())) == 0) {
            JOptionPane.showMessageDialog(this, "El importe total de la\nventa  no puede ser '0'", "Advertencia", JOptionPane.ERROR_MESSAGE);
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    //Validar Grabar la Cantidad ingrsara de series esa Correcta
    private boolean ValidaSeriesCantidad(double cant, String Prod, int row) {
        // Counts series rows for the product (trimmed, case-insensitive) whose state is anything
        // but "A", and requires that count to equal the line quantity. Example: quantity 2 with 3
        // such rows reports too many, with 1 reports missing, with 2 passes.
        boolean res = false;
        double cant_series = 0.00;
        System.err.println("Ingresando : " + this.ModelSeries.getRowCount());
        for (int i = 0; i < this.ModelSeries.getRowCount(); i++) {
            System.err.println("Codigo: " + Prod + "  Cantidad " + cant);
            if (ModelSeries.getValueAt(i, 1).toString().trim().equalsIgnoreCase(Prod.trim()) && !(ModelSeries.getValueAt(i, 3).toString().equalsIgnoreCase("A"))) {
                cant_series += 1;
            }
        }
        if (cant_series > cant) {
            res = false;
            JOptionPane.showMessageDialog(this, "Las Series Ingresadas son mayor a la cantidad Seleccionda", "Aviso", JOptionPane.ERROR_MESSAGE);

            //ubicarnos en la lineas
            tblGridDetalle.requestFocus();
            tblGridDetalle.changeSelection(row, COLUMNA_INI, false, false);

        } else if (cant_series < cant) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se ha ingresado todas las Series del producto\nindicadas en el detalle", "Aviso", JOptionPane.ERROR_MESSAGE);
            tblGridDetalle.requestFocus();
            tblGridDetalle.changeSelection(row, COLUMNA_INI, false, false);
        } else if (cant_series == cant) {
            res = true;
        }
        return res;
    }

    //Metodo Encargado de Verificar las Series de Los Productos
    private boolean ValidarSeiresProductos() {
        // Checks each line not in state "D" whose product takes series and stops at the first
        // count mismatch, leaving that line selected.
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (!ModelDetalle.getValueAt(i, COLUMNA_ESTADO).equals("D")) {
                String codigo = ModelDetalle.getValueAt(i, COLUMNA_CODIGO).toString().trim();
                double cantidad = Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                if (!ValidarProductoManegaSeries(codigo)) {
                    if (ValidaSeriesCantidad(cantidad, codigo, i)) {
                        res = true;

                    } else {
                        res = false;
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(i, COLUMNA_INI, false, false);
                        break;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Commits the current cell edit, then validates in order: series and number, at least one
     * line, no zero quantity, header data. Only then is Operaciones called, with 1 when no
     * matching client address exists and 2 when it does, and operacion as the save mode.
     */
    private void Grabarfacturacion() {
        QuitarEdicion();
        if (ValidarSerie_nroComprobante()) {
            if (ModelDetalle.getRowCount() > 0) {
                if (VerificarCantidadDetalle()) {
                    if (validarDatos()) {
                        if (!(ValidarExistenciaCliente())) {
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

    //Obtener Detalle del pedido por el ID
    private void getDetallepedidos(String Filtro) {
        // Rebuilds the grid from the saved detail: result column 1 fills both the Alm and hidden
        // IdAlmacen cells, the quantity is also kept rounded in cantidad_editada, and state and
        // origin are both "U". item ends one past the last row's item, e.g. a last item 4 leaves
        // it at 5.
        this.idPed = new IdPedidos();
        this.logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");
        ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                //Información del detalle del pedido  diferenciar del item  12 a al 13 por diferencia de  columnas
                this.ModelDetalle.addRow(new Object[]{"", tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3), "0.0", format.FormatMoney(tbl.getValueAt(i, 4).toString()), format.FormatMoney(tbl.getValueAt(i, 5).toString()), format.FormatMoney(tbl.getValueAt(i, 8).toString()), format.FormatMoney(tbl.getValueAt(i, 9).toString()), format.FormatMoney(tbl.getValueAt(i, 10).toString()), tbl.getValueAt(i, 11), tbl.getValueAt(i, 1), tbl.getValueAt(i, 12), tbl.getValueAt(i, 13), tbl.getValueAt(i, 14), String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)), String.valueOf(tbl.getValueAt(i, 18).toString()), "U", "U", "0.00", "0.00"});
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }
        }
    }

//metodo para obtener las series de Compras y facturacion
    private void GetSeriesEdicionCompras(String idFactura) {
        // Starts a fresh series model and adds one row per saved series of the document; result
        // columns 38, 0, 4, 39, 43 and 19 fill series id, product, number, state, unit and chasis,
        // while item, price and client columns stay empty.
        this.idProd = new IdProducto();
        logProd = new LogProducto();
        this.CabeceraSeries_Select();
        this.idProd.setCondicion(" where idfacturacion='" + idFactura + "'");
        ListTableModel tblSerie = logProd.ListarSeriesproductos(idProd);
        if (tblSerie.getRowCount() > 0) {
            for (int i = 0; i < tblSerie.getRowCount(); i++) {
                this.ModelSeries.addRow(new Object[]{tblSerie.getValueAt(i, 38), tblSerie.getValueAt(i, 0), tblSerie.getValueAt(i, 4), tblSerie.getValueAt(i, 39), "", tblSerie.getValueAt(i, 43), "", "", tblSerie.getValueAt(i, 19), null, null, null});

            }
        }

    }

//    Cargar Cabecera del Pedido 
    private void CabeceraFacturacion(String Filtro, int op) {
        // op 1 finds the document by id; op 2 by the selected voucher type, typed series and
        // number padded to 7, limited to tip_doc 'DAS'. A found row fills the header from fixed
        // result columns, reloads detail and series, and switches to edit mode; no row leaves
        // everything unchanged.
        this.IdFac = new IdFacturacion();
        this.LogFac = new LogFacturacion();
        if (op == 1) {
            this.IdFac.setCondicion(" where idfacturacion='" + Filtro + "'");
        } else {
            if (op == 2) {
                String codigo = txtNroComprobante.getText();
//            Completar 7 Ceros
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                this.IdFac.setCondicion(" where idtipcomprobante='" + cboTipComp.getSelectedValue().toString() + "' and "
                        + "nro_serie='" + txtSerie.getText() + "' and  "
                        + "nro_comprobante='" + codigo + "' and tip_doc='DAS'");
            }
        }

        // The column positions read below depend on the layout of the row returned by
        // v_listar_movimientos_caja.
        this.tblFact = LogFac.v_listar_movimientos_caja(IdFac);
        if (tblFact.getRowCount() > 0) {
            txtSerie.setText(tblFact.getValueAt(0, 2).toString());
            txtNroComprobante.setText(tblFact.getValueAt(0, 3).toString());
            // Timestamp.valueOf requires column 4 in JDBC escape form, yyyy-mm-dd hh:mm:ss with
            // optional fraction.
            Timestamp m2 = Timestamp.valueOf(tblFact.getValueAt(0, 4).toString());
            txtFecIngDocumento.setDate(m2);
            cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
            cboMoneda.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 19).toString()));
            cboTipComp.setSelectedValue(tblFact.getValueAt(0, 1).toString());
            txtValventa.setText(format.FormatMoney(tblFact.getValueAt(0, 6).toString()));
            txtvalIgv.setText(format.FormatMoney(tblFact.getValueAt(0, 5).toString()));
            txtTotal.setText(format.FormatMoney(tblFact.getValueAt(0, 7).toString()));
            //tbnl detallado
            TxtCodCliente.setText(tblFact.getValueAt(0, 37).toString());
            this.idCodgigo_cli = tblFact.getValueAt(0, 28).toString();
            this.idzona_cli = tblFact.getValueAt(0, 34).toString();
            this.idRuta_cli = tblFact.getValueAt(0, 27).toString();
            this.idDirCliente = tblFact.getValueAt(0, 29).toString();
            TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
            TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
            TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());
            cboTipVenta.setSelectedValue(Integer.parseInt(tblFact.getValueAt(0, 17).toString()));
            txtCodPersonal.setText(tblFact.getValueAt(0, 36).toString());
            txtNompersonal.setText(tblFact.getValueAt(0, 41).toString());
            // Detail and series are reloaded for the found id, replacing whatever the grid and the
            // static series model held.
            getDetallepedidos(tblFact.getValueAt(0, 0).toString());
//            8.- Metodo Para recuperar las series
            this.GetSeriesEdicionCompras(tblFact.getValueAt(0, 0).toString());
            if (tblFact.getValueAt(0, 38) != null) {
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                this.fecha = new Date(formato.format(tblFact.getValueAt(0, 38)));
            }
            // Column 15 of "1" or "S" sets imp_fac to "1" and enables the payment combo; any other
            // value, or null, gives "-1".
            if (tblFact.getValueAt(0, 15) != null) {
                if (tblFact.getValueAt(0, 15).equals("1") || tblFact.getValueAt(0, 15).equals("S")) {
                    imp_fac = "1";
                    cmbFPago.setEnabled(true);
                } else {
                    imp_fac = "-1";
                }
            } else {
                imp_fac = "-1";
            }
            // Column 13 of "1" or "S" disables Anular and any other non-null value enables it;
            // null leaves the button as it was.
            if (tblFact.getValueAt(0, 13) != null) {
                if (tblFact.getValueAt(0, 13).equals("1") || tblFact.getValueAt(0, 13).equals("S")) {
                    btnAnular.setEnabled(false);
                } else {
                    btnAnular.setEnabled(true);
                }
            }
            cboOperCompra.setSelectedValue(tblFact.getValueAt(0, 39));

            // From here on QuitarItem marks lines "D" instead of removing them, and saves go out
            // as mode 2.
            var_op = 2;
            operacion = 2;

            // nroMovimiento becomes the id Operaciones puts on the facturacion entity at the next
            // save.
            nroMovimiento = tblFact.getValueAt(0, 0).toString();//Identificador unico del movimiento            
        }
    }

    //Inicializar Componentes
    private void initComponents() {

        // Designer layout: header fields use absolute bounds inside tblCabecera, the totals panel
        // sits at the bottom of the detail panel, and the grid's scroll pane fills the centre.
        // Placeholder combo items are replaced at runtime by the loaders.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        mnuActivar = new javax.swing.JMenuItem();
        mnuEliminar = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        lblOperacion = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        cmbMoneda = new javax.swing.JComboBox<>();
        cmbTransaccion = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel28 = new javax.swing.JLabel();
        txtFecIngDocumento = new org.jdesktop.swingx.JXDatePicker();
        cmbTipDocref = new javax.swing.JComboBox<>();
        txtSerieDocref = new javax.swing.JTextField();
        txtNroCompRef = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtReferencia = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtPorcentigv = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        cmbTVenta = new javax.swing.JComboBox<>();
        jLabel27 = new javax.swing.JLabel();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        pnlTotales = new javax.swing.JPanel();
        jLabel30 = new javax.swing.JLabel();
        txtValventa = new javax.swing.JTextField();
        txtvalIgv = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        txtMontoDscto = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        txtValBruto = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        txtPorcenDesc = new javax.swing.JTextField();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel37 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jScrollPaneDet = new javax.swing.JScrollPane();

        // The popup items drive line reactivation and removal; EditaPressed enables exactly one of
        // them for the selected line.
        mnuActivar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/c_abierto.png"))); // NOI18N
        mnuActivar.setText("Activar Linea");
        mnuActivar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuActivarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuActivar);

        mnuEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        mnuEliminar.setText("Eliminar Linea");
        mnuEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuEliminarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuEliminar);

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE REGISTRO DE OTRAS SALIDAS");
        setPreferredSize(new java.awt.Dimension(1000, 471));

        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        // Nuevo calls InicializarValores and enables editing, the same work as Ctrl+N.
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setToolTipText("PRECIONE CTR+N");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        // Grabar runs Grabarfacturacion, which F5 and Ctrl+B also trigger.
        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setToolTipText("PRECIONE F5");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnAnular);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        btnPreview.setText("Vista Previa");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnPreview);

        jLabel17.setText("  |   ");
        jToolBar1.add(jLabel17);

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

        jLabel22.setText("                          OPERACION :  ");
        jToolBar1.add(jLabel22);

        lblOperacion.setText("jLabel23");
        jToolBar1.add(lblOperacion);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(530, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        tblCabecera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 155));
        tblCabecera.setLayout(null);

        TxtCodCliente.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // A double click opens the client list; key presses go to TxtCodClienteKeyPressed, where
        // F1 opens the list and Enter runs a lookup.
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
        TxtCodCliente.setBounds(140, 55, 110, 22);

        jLabel4.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(10, 78, 100, 22);

        jLabel3.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel3.setText("Clientes :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(10, 55, 100, 22);

        TxtCliente.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(250, 55, 370, 22);

        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(140, 78, 480, 22);

        jLabel9.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel9.setText("Transacción :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(10, 6, 90, 22);

        jLabel10.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(630, 6, 60, 22);

        jLabel12.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(770, 55, 80, 22);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(860, 55, 100, 22);

        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(700, 6, 100, 22);

        // Placeholder month names; llenarTransaccion replaces this model during construction.
        cmbTransaccion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Nobiembre", "Diciembre"}));
        tblCabecera.add(cmbTransaccion);
        cmbTransaccion.setBounds(140, 6, 480, 22);

        jLabel13.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel13.setText("Documento  Nro :");
        // Clicking the Documento label opens the correlative dialog for the current voucher type,
        // transaction, series and number.
        jLabel13.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel13MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(10, 31, 100, 22);

        txtSerie.setText("0001");
        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in the series field requests the next number through Gencod, in addition to Teclas
        // moving focus to the number field.
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(240, 31, 70, 22);

        cmbTipComp.setAlignmentX(50.0F);
        cmbTipComp.setAlignmentY(50.0F);
        cmbTipComp.setAutoscrolls(true);
        cmbTipComp.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        cmbTipComp.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbTipComp.setPreferredSize(new java.awt.Dimension(200, 20));
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(140, 31, 100, 22);

        jLabel28.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("Fecha :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(440, 31, 60, 22);
        tblCabecera.add(txtFecIngDocumento);
        txtFecIngDocumento.setBounds(520, 31, 100, 22);

        tblCabecera.add(cmbTipDocref);
        cmbTipDocref.setBounds(700, 30, 100, 22);

        txtSerieDocref.setText("0004");
        txtSerieDocref.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtSerieDocref);
        txtSerieDocref.setBounds(800, 30, 60, 22);

        txtNroCompRef.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNroCompRef);
        txtNroCompRef.setBounds(860, 30, 100, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter looks up a saved document by voucher type, series and number; F1 opens the current
        // client's sales list.
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(310, 31, 90, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("O.Trabajo :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(620, 30, 70, 22);

        txtReferencia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtReferencia);
        txtReferencia.setBounds(140, 102, 820, 22);

        jLabel6.setFont(new java.awt.Font("Calibri", 0, 12)); // NOI18N
        jLabel6.setText("Referencia :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(10, 102, 100, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("IGV :");
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(850, 125, 50, 22);

        txtPorcentigv.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtPorcentigv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(910, 125, 50, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel16);
        jLabel16.setBounds(590, 125, 100, 22);

        // Placeholder items until llenarworker_operacion installs the real model. Both the item
        // and the action listener refresh IGV once op_carga_inicial is 1, so one selection change
        // can run ListarIgv more than once.
        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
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
        cmbOperacion.setBounds(700, 125, 150, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("T.C :");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(800, 6, 50, 22);

        txtTipoCambio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(860, 6, 100, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Forma Pago : ");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(280, 125, 90, 22);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(380, 125, 170, 22);

        jLabel11.setText("T.Venta :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(10, 125, 60, 24);

        cmbTVenta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(140, 125, 110, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Tecnico :");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(620, 80, 70, 22);

        txtCodPersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // A double click or F1 opens the personnel list; Enter looks up the typed code.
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
        txtCodPersonal.setBounds(700, 80, 40, 22);

        txtNompersonal.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        txtNompersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(740, 80, 220, 22);

        jPanel2.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(452, 200));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        pnlTotales.setEnabled(false);
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 50));
        pnlTotales.setLayout(null);

        jLabel30.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel30.setText("Valor Venta");
        jLabel30.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(jLabel30);
        jLabel30.setBounds(510, 5, 110, 20);

        // The totals fields are not editable; calcularTotales, Limpiar and CabeceraFacturacion
        // write them.
        txtValventa.setEditable(false);
        txtValventa.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtValventa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtValventa);
        txtValventa.setBounds(510, 25, 110, 22);

        txtvalIgv.setEditable(false);
        txtvalIgv.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtvalIgv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvalIgv);
        txtvalIgv.setBounds(630, 25, 110, 22);

        jLabel31.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel31.setText("I.G.V");
        jLabel31.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(jLabel31);
        jLabel31.setBounds(630, 5, 110, 20);

        jLabel34.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel34.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel34.setText("Total");
        jLabel34.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(jLabel34);
        jLabel34.setBounds(750, 5, 110, 20);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtTotal.setText("0");
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(750, 25, 110, 22);

        jPanel4.setLayout(null);

        // Operaciones parses this field's text as the discount percent, while the price formulas
        // do not read it.
        txtMontoDscto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtMontoDscto.setText("0.00");
        txtMontoDscto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(txtMontoDscto);
        txtMontoDscto.setBounds(0, 25, 110, 22);

        jLabel26.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel26.setText("Monto Dscto");
        jLabel26.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel26);
        jLabel26.setBounds(0, 5, 110, 20);

        pnlTotales.add(jPanel4);
        jPanel4.setBounds(110, 0, 110, 50);

        txtValBruto.setEditable(false);
        txtValBruto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtValBruto.setText("0.00");
        txtValBruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtValBruto);
        txtValBruto.setBounds(10, 25, 100, 22);

        jLabel24.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel24.setText("Valor Bruto");
        jLabel24.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(10, 5, 100, 20);

        jLabel29.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel29.setText("%Dscto");
        jLabel29.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(jLabel29);
        jLabel29.setBounds(220, 5, 100, 20);

        txtPorcenDesc.setEditable(false);
        txtPorcenDesc.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtPorcenDesc.setText("0.00");
        txtPorcenDesc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtPorcenDesc);
        txtPorcenDesc.setBounds(220, 25, 100, 22);

        pnlDetalle.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        jToolBar2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);
        jToolBar2.setAlignmentX(50.0F);
        jToolBar2.setAlignmentY(50.0F);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 30));

        // Agregar opens the product search and appends a line, the same as Ctrl with numpad plus.
        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setText("Agregar ->Alt-Mas");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel25.setText("    |     ");
        jToolBar2.add(jLabel25);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel7.setText("   |   ");
        jLabel7.setToolTipText("");
        jToolBar2.add(jLabel7);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tools.png"))); // NOI18N
        jButton4.setText("Totalizar ");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton4);

        jLabel37.setText("   |   ");
        jToolBar2.add(jLabel37);

        jCheckBox1.setText("Actualizar Stock");
        jCheckBox1.setFocusable(false);
        jCheckBox1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jCheckBox1);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel10.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel10, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Only hides the frame, so its fields, grid and flags remain as they were if it is shown
     * again.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.setVisible(false);
    }                                        

    /**
     * cboTipComp and cbotrans must already be loaded; the dialog receives voucher type,
     * transaction, series and number in that order.
     */
    private void jLabel13MouseClicked(java.awt.event.MouseEvent evt) {                                      
        this.DatCorel = new Vector();
        this.DatCorel.add(cboTipComp.getSelectedValue());
        this.DatCorel.add(cbotrans.getSelectedValue().toString());
        this.DatCorel.add(txtSerie.getText());
        this.DatCorel.add(txtNroComprobante.getText());
        frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }                                     

    /**
     * F1 always opens the client list; Enter with text searches by document number or reference
     * code after doubling any single quotes.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        this.Datos = new ArrayList();
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            this.seleccionarFormulario();
        } else if ((TxtCodCliente.getText().length() > 0) && (evt.getKeyCode() == KeyEvent.VK_ENTER)) {
            String codCliente = TxtCodCliente.getText().replace("'", "''");
            this.FiltrarCliente(" nro_documento='" + codCliente + "' or codigo_referencial ='" + codCliente + "'");
        }
    }                                        

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {                                           
        if (evt.getClickCount() == 2) {
            this.seleccionarFormulario();
        }
    }                                          

    /**
     * Resets the form for a new document and enables editing, while Anular and Vista Previa stay
     * disabled.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        InicializarValores();
        Habilitar(true, false);
    }                                        

    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        this.AgregarDetalle();
    }                                          

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        this.QuitarItem();
    }                                         

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
    }                                   

    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
    }                                     

    /**
     * F1 always opens the personnel list; Enter looks up a typed code in the background, or opens
     * the list when the field is blank.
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

    private void txtCodPersonalMouseClicked(java.awt.event.MouseEvent evt) {                                            

        if (evt.getClickCount() == 2) {
            SeccionarVendedor();
        }
    }                                           

    /**
     * Ignored while op_carga_inicial is 0, that is before the first New has run.
     */
    private void cmbOperacionItemStateChanged(java.awt.event.ItemEvent evt) {                                              
        if (op_carga_inicial == 1) {
            this.ListarIgv();
        }
    }                                             

    private void cmbOperacionActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if (op_carga_inicial == 1) {
            this.ListarIgv();
        }
    }                                            

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Grabarfacturacion();
    }                                         

    /**
     * F1 passes the current client to the sales list and then loads the document whose id the
     * dialog exposes in nroFacturacion; Enter loads by voucher type, series and number.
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
            v.idCodgigo_cli = this.idCodgigo_cli;
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            CabeceraFacturacion(v.nroFacturacion, 1);
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CabeceraFacturacion("", 2);
        }

    }                                            

    /**
     * Restores a line marked "D": loaded lines (origin "U") return to state "U", session lines
     * ("N") to "A". Its series keep their "D" mark, and totals are not recalculated here.
     */
    private void mnuActivarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        String tip_opera = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_OPERACION).toString();
        //Para Activar la Linea
        if (tip_opera.equalsIgnoreCase("U")) {
            ModelDetalle.setValueAt("U", tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO);
        } else if (tip_opera.equalsIgnoreCase("N")) {
            ModelDetalle.setValueAt("A", tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO);
        }

    }                                          

    /**
     * Same confirmation and removal path as the Quitar button and the Delete key.
     */
    private void mnuEliminarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        QuitarItem();
    }                                           

//CArga de Combos
    //    Llenado de THREAD EN CASCADA 
    //Tipo de comprobante
    private void LLenarTipComprobante() {
        // First link of a chain of SwingWorkers: each loads one list in doInBackground, and its
        // done() builds the combo model on the event thread and starts the next loader, in the
        // order voucher types, currencies, payment forms, sale types, operation types. An
        // exception caught in one done() stops the chain there.
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                // Only the voucher type with abbreviation 'DAS' is loaded, and it is preselected
                // once the model is installed.
                idTipComp.setCondicion(" WHERE abreviatura in ('DAS')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return cboTipComp;
            }

            @Override
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    cboTipComp.setSelectedItem("DAS");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Llenarworker_moneda();//Paso siguiente del cascada 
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
    ///Moneda

    private void Llenarworker_moneda() {
        // Second link: loads all currencies, then starts the payment-form loader.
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
                        finalize();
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
    ///Forma de Pago

    private void LLenarworker_foraPago() {
        // Third link: loads all payment forms, then starts the sale-type loader.
        SwingWorker worker_foraPago = new SwingWorker() {
            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                idFPago = new IdFormaPago();
                logFPago = new LogFormaPago();
                idFPago.setCondicion("");
                idFPago.setOp(1);
                tblFPago = logFPago.Seleccionar(idFPago);
                System.err.println("-----Forma de pago");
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
                        finalize();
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
    ///Tipo de Venta

    private void LLenarworker_tipventa() {
        // Fourth link: loads sale types with estado '1', then starts the operation-type loader.
        SwingWorker worker_tipventa = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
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
    //Tipo DE OPERACION COMPRAS CONTADO CREDITO

    private void llenarworker_operacion() {
        // Last link: loads operation types 3 and 5 only, which ListarIgv tells apart by its id-5
        // check. It creates cboOperCompra, which InicializarValores needs.
        SwingWorker worker_operacion = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idComp = new IdCompras();
                logComp = new LogCompras();

                idComp.setCondicion(" where idtipo_operacion in(3,5)");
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
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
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
        worker_operacion.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {

            }
        });
        worker_operacion.execute();

    }

    //    Fin de LLenados de THREAD EN CASCADA
    @Override
    protected JRootPane createRootPane() {
        // Registers window-wide shortcuts on the root pane: Escape hides the frame, F5 and Ctrl+B
        // both save, Ctrl+N starts a new document and Ctrl with numpad plus adds a product line.
        // The Ctrl shortcuts fire on key release because of their true argument.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionListener ActioSave = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Grabarfacturacion();
            }
        };
        KeyStroke Key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        rootPane.registerKeyboardAction(ActioSave, Key_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Ctrl+B runs the same save as F5.
        ActionListener ActioBusacar = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Grabarfacturacion();
            }
        };
        KeyStroke Key_ctrl_B = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK, true);
        rootPane.registerKeyboardAction(ActioBusacar, Key_ctrl_B, JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionListener ActionNew = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                InicializarValores();
                Habilitar(true, false);
            }
        };
        KeyStroke Key_ctrl_N = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, true);
        rootPane.registerKeyboardAction(ActionNew, Key_ctrl_N, JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionListener ActionAdd = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                AgregarDetalle();
            }
        };
        KeyStroke Key_ctrl_MAS = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.CTRL_MASK, true);
        rootPane.registerKeyboardAction(ActionAdd, Key_ctrl_MAS, JComponent.WHEN_IN_FOCUSED_WINDOW);

        return rootPane;
    }

    // Variables declaration - do not modify                     
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnPreview;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JComboBox cmbTVenta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbTipDocref;
    private javax.swing.JComboBox cmbTransaccion;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton4;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblOperacion;
    private javax.swing.JMenuItem mnuActivar;
    private javax.swing.JMenuItem mnuEliminar;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtCodPersonal;
    private org.jdesktop.swingx.JXDatePicker txtFecIngDocumento;
    private javax.swing.JTextField txtMontoDscto;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroCompRef;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtPorcenDesc;
    private javax.swing.JTextField txtPorcentigv;
    private javax.swing.JTextField txtReferencia;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSerieDocref;
    private javax.swing.JTextField txtTipoCambio;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtValBruto;
    private javax.swing.JTextField txtValventa;
    private javax.swing.JTextField txtvalIgv;
    // End of variables declaration    
}
