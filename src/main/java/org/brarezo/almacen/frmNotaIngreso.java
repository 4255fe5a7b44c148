/*
 * Swing dialog for entering a warehouse goods-receipt note: a supplier header, reference
 * documents, a grid of product lines with quantities and prices, and per-product serial numbers,
 * all handed to LogNotaIngreso.GrabarNotaIngreso on save. The constructors choose the mode through
 * op (1 new, 2 loading an existing listed row) and op_compra (1 when filling from a purchase row),
 * and Init wires the grid, its editors and the combo models. Background SwingWorkers fetch
 * products, supplier addresses and detail rows, and their done() handlers write into the shared
 * grid model ModelCab. A TableModelListener on that model recalculates lines and footer totals
 * when quantity, price or code cells change. The static modeloSeries table collects serial numbers
 * through the series dialogs and is sent with the note, and Limpiar resets the form to new mode
 * after a save.
 */
package org.brarezo.almacen;

import org.elretec.amipro.utilidades.BoundsPopupMenuListener;
import Components.ComboBox.ComboBoxModel;
import Components.DisabledGlassPane;
import Utilities.RenderTelefono;
import Components.RTable;

import Lib.Utils.Date.DateTime;

import Security.EAlmacen;
import Security.ESeriesUsuario;
import Security.EUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gdinero;
import Utilities.Gutil;

import amipro.layeridentidad.almacen.IdNotaIngreso;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.compras.IdOrdenCompras;
import amipro.layeridentidad.configuracion.IdPersona;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogNotaIngreso;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.compras.LogOrdenCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogPersona;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.seguridad.LUsuario;
import amipro.layerlogic.seguridad.LogCommon;
import amipro.layerlogic.sistema.LogConfiguracion;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import layeridentidad.common.EDocumento;
import layeridentidad.common.EPrecios;
import layeridentidad.common.ETipoCambio;
import layeridentidad.common.ETranzaccion;
import layeridentidad.common.IdSeries;

import layerlogic.common.LAlmacen;
import layerlogic.common.LComprobantes;
import layerlogic.common.LIgv;
import layerlogic.common.LMoneda;
import layerlogic.common.LPrecios;
import layerlogic.common.LTOperacion;
import layerlogic.common.LTipoCambio;
import layerlogic.common.LTranzaccion;

import org.elretec.amipro.almacen.frmIngresarSeries;
import org.elretec.amipro.almacen.frmListadoProductos;
import org.elretec.amipro.compras.frmIngSeriesCompras;
import org.elretec.amipro.compras.frmListadoProveedores;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.brarezo.almacen.listado.frmSearchUnimedventa;

/**
 * Modal dialog whose working state lives in instance fields that the SwingWorker callbacks and
 * listeners share; every grid read and write goes through ModelCab, and the COLUM_* indexes below
 * must match the order in which Cabecera adds columns.
 */
public class frmNotaIngreso extends JDialog {

    /**
     * Returns the static serial-number table; since the field is static, every instance of this
     * dialog reads the same table, and the series dialogs receive it through this accessor.
     */
    public static DefaultTableModel getModeloSeries() {
        return modeloSeries;
    }

    /**
     * Replaces the shared serial table for all instances; CabeceraModelSerie also replaces it
     * whenever the form is initialised, cleared or loads series for editing.
     */
    public static void setModeloSeries(DefaultTableModel aModeloSeries) {
        modeloSeries = aModeloSeries;
    }

    /**
     * Shared helper used for money formatting and unformatting, the current store and company ids,
     * message dialogs and grid key handling.
     */
    Gutil format = new Gutil();
    private RTable tblGridDetalle;
   private ModelClass ModelCab;
    /**
     * Each column index is the previous one plus one, so the chain resolves to positions 0 to 30;
     * for example COLUM_CANTIDAD is 6, COLUM_PRECIO 7, COLUM_TOTAL 11, COLUM_AGREGA 12 and
     * COLUMNA_GESTIONA_SERIES 30. Adding a column in Cabecera means adding a constant at the same
     * place here and lengthening every row array passed to addRow.
     */
    private static int COLUM_SELECT = 0;
    private static int COLUM_TIPO = COLUM_SELECT + 1;
    private static int COLUM_CODIGO = COLUM_TIPO + 1;
    private static int COLUM_PRODUCTO = COLUM_CODIGO + 1;
    private static int COLUM_UND = COLUM_PRODUCTO + 1;
    private static int COLUM_PENDIENTE = COLUM_UND + 1;
    private static int COLUM_CANTIDAD = COLUM_PENDIENTE + 1;
    private static int COLUM_PRECIO = COLUM_CANTIDAD + 1;
    private static int COLUM_DSCTO = COLUM_PRECIO + 1;
    private static int COLUM_IMPIGV = COLUM_DSCTO + 1;
    private static int COLUM_SUBTOTAL = COLUM_IMPIGV + 1;
    private static int COLUM_TOTAL = COLUM_SUBTOTAL + 1;
    private static int COLUM_AGREGA = COLUM_TOTAL + 1;
    private static int COLUM_IMPDSCTO = COLUM_AGREGA + 1;
    private static int COLUM_IMPBRUTO = COLUM_IMPDSCTO + 1;
    private static int COLUM_UNIDAD = COLUM_IMPBRUTO + 1;
    private static int COLUM_LISTA = COLUM_UNIDAD + 1;
    private static int COLUM_PORCENTIGV = COLUM_LISTA + 1;
    private static int COLUM_CANTIDAD_EDITA = COLUM_PORCENTIGV + 1;
    private static int COLUM_CONTROLA_STOCK = COLUM_CANTIDAD_EDITA + 1;
    private static int COLUM_COSTOALMACEN = COLUM_CONTROLA_STOCK + 1;
    private static int COLUM_ESTADO = COLUM_COSTOALMACEN + 1;
    private static int COLUM_VALUNIDAD = COLUM_ESTADO + 1;
    private static int COLUM_VALMIN = COLUM_VALUNIDAD + 1;
    private static int COLUM_OP = COLUM_VALMIN + 1;
    private static int COLUM_IDOLD = COLUM_OP + 1;
    private static int COLUM_IDUNIDADVENTA = COLUM_IDOLD+ 1;
    private static int COLUM_VALUNIDADVENTA = COLUM_IDUNIDADVENTA+ 1;
    private static int COLUM_INVENTARIO=COLUM_VALUNIDADVENTA+1;
     /**
      * Unlike the other indexes these two are package-private, so other classes in this package
      * can read them; they hold the lot and serial flags of each line.
      */
     static int COLUMNA_GESTIONA_LOTES = COLUM_INVENTARIO + 1;
     static int COLUMNA_GESTIONA_SERIES = COLUMNA_GESTIONA_LOTES + 1;
    private ComboBoxModel cboMoneda;
    private ComboBoxModel cboOperacion;
    private ComboBoxModel cboComprobante;
    private ListTableModel tblTipocambio;
    /**
     * Exchange-rate id sent on save; set from ListTCambio in new mode, from the listed row by
     * Editar, or from the purchase row by EditarCompra.
     */
    private Integer Id_Tipocambio;
    private ListTableModel tblIgv;
    private Integer Id_igv;
    String SERIE_DOCUMENTO = "0001";
    private IdSeries IdSer;
    private LogCommon LogCom;
    private ListTableModel tblPlantilla;
    private String Plantilla;
    private String impresora;
    /**
     * Form mode: 1 for a new note and 2 when the row constructor loads an existing one. InitTables
     * uses it to choose between reading current rates and calling Editar,
     * getConfiguracionPlantilla writes the next number only in mode 1, and it is passed to
     * IdNotaIngreso.setOp on save.
     */
    private int op = 1;
    private ComboBoxModel cboMotivos;
    private ComboBoxModel cboTranzaccion;
    private Gdinero Gdn;
    /**
     * Records which numeric grid editor the user last focused or typed in: 1 quantity, 3 total, 4
     * the "+" column, 5 price. The table listener and CalcularPrecios read it to decide which
     * value drives the recalculation of a line.
     */
    private int op_det;
    private String Id_proveedor;
    private ComboBoxModel cboComprobanteref;
    private ComboBoxModel cboAlmacen;
    private IdNotaIngreso IdNc;
    private IdNotaIngreso IdNi;
    private LogNotaIngreso LogNi;
    private IdSistema IdS;
    private LogCliente LogCli;
    private ListTableModel tblDirprov;
    private ComboBoxDataModel cboDirecprov;
    /**
     * Movement id of the note being edited; left at 0 for new notes, passed to save and used to
     * query the detail rows and stored serial numbers.
     */
    private long ID_MOVIMIENTO;
    /**
     * Glass pane that Init installs on the dialog's root pane and that the Escape action in
     * createRootPane deactivates.
     */
    DisabledGlassPane glassPane = new DisabledGlassPane();
    /**
     * Field initialisers run after the JDialog constructor has built the root pane through
     * createRootPane, so this field points at that pane; it hides the inherited rootPane field of
     * the same name.
     */
    JRootPane rootPane = SwingUtilities.getRootPane(this);
    /**
     * Row index and listing passed by the editing constructor; they must be stored before Init,
     * because Init reaches Editar through InitTables.
     */
    int row_index;
    ListTableModel data_;
    private String ID_DIRECCION;
    /**
     * Id of a referenced order, 0 unless Editar or EditarOC sets it; sent on save both as the
     * reference code text and as the order id.
     */
    private long ID_ORDEN = 0;
    /**
     * Source table and schema of the referenced record, empty by default; EditarCompra sets
     * compras.tbl_compra and EditarOC compras.tbl_ordencotizacompra, and both are passed to save.
     */
    private String table = "";
    private String schema = "";
    private long ID_ORDENPRODUCCION = 0;
    /**
     * Inventory operation code sent on save; 5 by default and changed to 4 by EditarOC.
     */
    int Op_inventario = 5;

    private EUsuario ListUsuario;
    private ComboBoxModel cboComprobanteGuia;
    /**
     * Id of the purchase being received, read from the purchase row; LlenarDetalleCompra queries
     * with it, and save sends it as the movement reference when op_compra is 1.
     */
    private long ID__COMPRA;
    private int Id_Tipoventa;
    private int id_tipoOperacion;
    private int idMoneda;
    private int idComprobante;
    private int id_sucursal;
    private String CondicionNI;
    private String Id_responsable;
    /**
     * Set to 1 only by the purchase constructor; when the supplier addresses finish loading it
     * makes CargarDireccionProveedor fill the grid from the purchase detail, and it makes Grabar
     * send the purchase reference.
     */
    int op_compra = 0;
    private Vector DatCorel;
    private ETipoCambio ListTCambio;
    private IdConfiguracion idConfig;
    private LogConfiguracion logConfig;
    /**
     * Set to 1 when GetConfigSeries finds the serial-configuration row.
     */
    private int flag_series;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblValidaProd;
    private static DefaultTableModel modeloSeries;
    /**
     * Created empty by Init; IngresarSeries appends to it the serial value of each stored serial
     * that matches the current line.
     */
    private DefaultTableModel tbSerieDinamica;
    private ComboBoxModel cboSeries;

    /**
     * Creates new form frmNotaIngreso
     */
    public frmNotaIngreso(java.awt.Frame parent, boolean modal) {
        // New-note constructor: op stays 1, so Init loads the current exchange rate, IGV and next
        // correlative number.
        super(parent, modal);
        initComponents();
        Init();
    }

    public frmNotaIngreso(java.awt.Frame parent, boolean modal, ArrayList dat) {
        super(parent, modal);
        initComponents();
        Init();
    }

    /**
     * Editing constructor; row_index, data_ and op = 2 are assigned before Init because Init calls
     * InitTables, which checks op and then calls Editar with these values.
     */
    public frmNotaIngreso(java.awt.Frame parent, boolean modal, int row, ListTableModel data) {
        super(parent, modal);
        initComponents();
        row_index = row;
        data_ = data;
        op = 2;
        Init();
    }
    
    /**
     * Purchase constructor: Init runs first in new mode so the rate, IGV and next number are
     * loaded, then EditarCompra overwrites header fields from the purchase list. op_compra must
     * already be 1 when the supplier lookup started by EditarCompra completes, so the purchase
     * detail is loaded into the grid.
     */
    public frmNotaIngreso(java.awt.Frame parent, boolean modal, int row, ArrayList data,int op_c) {
        super(parent, modal);
        initComponents();
        row_index = row;
        op_compra=1;
        op=1;
        Init();
        EditarCompra(data);
    }

    /**
     * Reads the purchase row by fixed list positions (for example 56 purchase id, 43 currency id,
     * 41 supplier document, 16 branch id); the positions must match how the caller builds the
     * list. It ends by starting the supplier lookup, which chains to the address load and then to
     * the detail load.
     */
    private void EditarCompra(ArrayList dat) {
        ID__COMPRA = Long.parseLong(dat.get(56).toString());
        // The rate is copied only when positive, so a purchase row holding 0 keeps the rate
        // ListarTipocambio loaded during Init; for example "0.00" leaves the field as it was,
        // while "3.75" replaces it.
        if(Double.valueOf(dat.get(57).toString())>0){
        txtTipoCambio.setText(dat.get(57).toString());
        }
        txtImpTotal.setText(format.FormatMoney(dat.get(24).toString()));
        idComprobante=Integer.parseInt(dat.get(3).toString());
        // The combo is selected by the numeric voucher id, so only ids present in the
        // reference-document list built by CargarComprobanteref select anything.
        cboComprobanteref.setSelectedValue(idComprobante);
        txtSerieComprobante.setText(dat.get(17).toString());
        txtNumeroreComprobante.setText(dat.get(0).toString());
        idMoneda=Integer.parseInt(dat.get(43).toString());
        cboMoneda.setSelectedValue(idMoneda);
        txtDocProveedor.setText(dat.get(41).toString());
        Id_Tipoventa=Integer.parseInt(dat.get(45).toString());
        id_tipoOperacion=Integer.parseInt(dat.get(26).toString());
        txtImporteBruto.setText(dat.get(23).toString());
        txtImpDescuento.setText(dat.get(10).toString());
        txtPorcDscto.setText(dat.get(11).toString());
        txtValorVentaAfecto.setText(dat.get(37).toString());
        txtValorVentaExoner.setText(dat.get(25).toString());
        txtImpIgv.setText(dat.get(12).toString());
        id_sucursal=Integer.parseInt(dat.get(16).toString());
        Id_responsable=dat.get(52).toString();
        CondicionNI=dat.get(55).toString();
        Id_Tipocambio=Integer.parseInt(dat.get(18).toString());
        // Tells save which record this note references when built from a purchase.
        schema ="compras";
        table ="tbl_compra";
        // Called last because its worker chain ends in LlenarDetalleCompra, which reads ID__COMPRA
        // and id_sucursal set above.
        listarProveedor(dat.get(41).toString());
         
    }

    /**
     * Formats the guide series and number fields on focus changes: gaining focus strips leading
     * zeros by parsing the text as an int, losing focus pads with zeros on the left. Text that is
     * not an integer makes Integer.parseInt throw NumberFormatException inside the focus listener.
     */
    private void FortmatosGuia() {
        txtGuiaRemision.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (Gutil.isNotBlank(txtGuiaRemision.getText())) {
                    // For example "0000123" becomes "123" while the field is being edited.
                    int codigo = Integer.parseInt(txtGuiaRemision.getText());
                    txtGuiaRemision.setText(codigo + "");
                }
            }
            public void focusLost(FocusEvent e) {

                String codigo = txtGuiaRemision.getText();
                // Left-pads to 7 characters, so "123" becomes "0000123" and empty text becomes
                // "0000000"; text already 7 or more characters long is kept unchanged.
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtGuiaRemision.setText(codigo.toString());

            }
        });
        txtSerieGuia.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (Gutil.isNotBlank(txtSerieGuia.getText())) {
                    int codigo = Integer.parseInt(txtSerieGuia.getText());
                    txtSerieGuia.setText(codigo + "");
                }
            }
            public void focusLost(FocusEvent e) {

                String codigo = txtSerieGuia.getText();
                // Series are padded to 4 characters, so "1" becomes "0001".
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }

                txtSerieGuia.setText(codigo.toString());

            }

        });
    }
     /**
      * Same parse-on-focus and zero-pad-on-blur rules for the voucher number (7 digits) and
      * voucher series (4 digits) of the referenced document.
      */
     private void FortmatosComprobante() {
        txtNumeroreComprobante.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (Gutil.isNotBlank(txtNumeroreComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNumeroreComprobante.getText());
                    txtNumeroreComprobante.setText(codigo + "");
                }
            }
            public void focusLost(FocusEvent e) {

                String codigo = txtNumeroreComprobante.getText();
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNumeroreComprobante.setText(codigo.toString());

            }
        });
        txtSerieComprobante.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (Gutil.isNotBlank(txtSerieComprobante.getText())) {
                    int codigo = Integer.parseInt(txtSerieComprobante.getText());
                    txtSerieComprobante.setText(codigo + "");
                }
            }
            public void focusLost(FocusEvent e) {

                String codigo = txtSerieComprobante.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }

                txtSerieComprobante.setText(codigo.toString());

            }

        });
    }

    /**
     * Adds the same key handler to every direct child of the four header panels so arrow and Enter
     * keys move focus between header fields; components nested deeper inside those children get no
     * listener from this loop.
     */
    private void desplazamientos() {

        Component[] cmpMaster = pnlCab.getComponents();
        for (java.awt.Component componente : cmpMaster) {
            componente.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }

            });
        }
        Component[] componentes = pnlDatosProveedor.getComponents();
        for (java.awt.Component componente : componentes) {
            componente.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }

            });
        }
        Component[] compventa = pnlDatosCompra.getComponents();
        for (java.awt.Component compventa1 : compventa) {
            compventa1.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }

            });
        }

        Component[] operacion = pnlDocReferencia.getComponents();
        for (java.awt.Component operacion1 : operacion) {

            operacion1.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }

            });
        }

    }

    /**
     * Header focus map using KeyEvent codes: 10 is Enter, 40 Down, 39 Right, 38 Up and 37 Left.
     * Enter or Down and Enter or Right move forward, Up and Left move back. The checks are
     * independent ifs, so one key press can match several of them and the last requestFocus call
     * decides where focus ends.
     */
    private void Teclas(java.awt.event.KeyEvent evt) {

        // Enter in txtGlosa matches both the move to the reference combo and, when every line has
        // a code, the jump into the grid; the grid branch runs later and takes focus.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            if (evt.getSource() == txtDocProveedor) {
                cmbDirProveedor.requestFocus();
            }

             if (evt.getSource() == txtGlosa) {
                cmbComprobanteref.requestFocus();
            }
                if (evt.getSource() == txtGuiaRemision) {
                txtGlosa.requestFocus();
            }
            // IsImpituIdProd is true when no line has an empty code, so the grid is entered only
            // when there is no unfinished line; an empty grid also counts as true.
            if ((evt.getSource() == txtGlosa && IsImpituIdProd())) {
                // With no lines yet, a blank line is added and editing starts on its code cell;
                // otherwise the last existing row is selected.
                if (ModelCab.getRowCount() == 0) {
                    AddNewLine(1, null);
                    tblGridDetalle.requestFocus();
                    // Column -1 selects the row without choosing a column, and editCellAt then
                    // opens the code editor on that row.
                    tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO);
                } else {
                    tblGridDetalle.requestFocus();
                    tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);

                }

            }
        }
        // Enter or Right walks through the combos in screen order: address, transaction, currency,
        // warehouse, operation, then the description field.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) {
            if (evt.getSource() == cmbDirProveedor) {

                cmbTranzaccion.requestFocus();
            }
            if (evt.getSource() == cmbTranzaccion) {

                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {

                cmbAlmacen.requestFocus();
            }
            if (evt.getSource() == cmbAlmacen) {

                cmbOperacion.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {

                txtGlosa.requestFocus();
            }
           

            if (evt.getSource() == cmbComprobanteref) {

                txtGuiaRemision.requestFocus();
            }

        }
        // Up in txtGlosa matches two of these checks; the request for txtGuiaRemision comes
        // second, so focus ends there rather than on the operation combo.
        if (evt.getKeyCode() == 38) {
            if (evt.getSource() == txtGlosa) {
                cmbOperacion.requestFocus();
            }
         
             if (evt.getSource() == txtGuiaRemision) {
                cmbComprobanteref.requestFocus();
            }
             if (evt.getSource() == txtGlosa) {
                txtGuiaRemision.requestFocus();
            }
        }
        // Left walks the same combos in reverse order.
        if (evt.getKeyCode() == 37) {
            if (evt.getSource() == cmbDirProveedor) {
                txtDocProveedor.requestFocus();
            }
            if (evt.getSource() == cmbTranzaccion) {

                cmbDirProveedor.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {

                cmbTranzaccion.requestFocus();
            }
            if (evt.getSource() == cmbAlmacen) {

                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {

                cmbAlmacen.requestFocus();
            }
            if (evt.getSource() == cmbComprobanteref) {

                txtGlosa.requestFocus();
            }
        }
    }

    /**
     * Builds the working form in order: glass pane, the grid with its editable rule, the cached
     * exchange rate and user, the grid columns, combo models, the change listener, editors and
     * renderers, key navigation and field formatting. Cabecera must run before any getColumnModel
     * call, since it sets the model that defines the columns.
     */
    private void Init() {

        rootPane.setGlassPane(glassPane);
        // The toolbar test button is hidden; its handler only shows which keyword the transaction
        // text contains.
        jButton1.setVisible(false);
        // Every cell is editable except the description and pending columns, hidden columns
        // included.
        tblGridDetalle = new RTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column == COLUM_PRODUCTO || column == COLUM_PENDIENTE) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        // Takes the first element of the cached exchange-rate and user collections; an empty
        // collection makes iterator().next() throw NoSuchElementException during construction.
        ListTCambio = LTipoCambio.TipoCambio().iterator().next();
        ListUsuario = LUsuario.Usuario().iterator().next();
        Cabecera();
        tblGridDetalle.setSelectAllForActionEvent(true);
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
       
        jScrollDetalle.setViewportView(tblGridDetalle);
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(153, 153, 153)));
        pnlCalculos.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(153, 153, 153)));
       
        pnlCab.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(153, 153, 153)));
       

        format.MetroButton(pnlBotones);
        format.EnterGrid(tblGridDetalle);
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbComprobanteref.addPopupMenuListener(listener);
        cmbTranzaccion.addPopupMenuListener(listener);
        cmbOperacion.addPopupMenuListener(listener);
        cmbAlmacen.addPopupMenuListener(listener);
        // The warehouse entry date defaults to today.
        txtFechaIngAlm.setDate(format.getDateOfDay());
        // Loads combo models and, in edit mode, the existing note; the table listener is added
        // afterwards, but the detail rows arrive later through a worker's done().
        InitTables();
        // Registers the listener on the model that Cabecera installed, so it stays valid only
        // while ModelCab is not replaced.
        CalcularTotales_tableChang();
        RendererPrefs();
         // A renderer set on a column takes precedence over the table's default renderer, so these
         // six numeric columns are drawn right-aligned by this renderer instead of the default
         // renderer installed in Cabecera.
         DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_IMPIGV).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SUBTOTAL).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DSCTO).setCellRenderer(tcr);
        desplazamientos();
        Initcbo();
        FortmatosGuia();
       
        FortmatosComprobante();
        // Gives the dialog a fresh static serial table, replacing any table left by an earlier
        // instance.
        CabeceraModelSerie();
        tbSerieDinamica = new DefaultTableModel();
    }

    /**
     * Fills the form from one row of the note listing by fixed column positions (9 movement id, 18
     * warehouse entry date, 1 guide date, 27 supplier id, 33 operation id, and so on); these
     * positions must match the listing query. The date columns must be text in the format
     * Timestamp.valueOf accepts, otherwise it throws IllegalArgumentException.
     */
    private void Editar(int row_,ListTableModel data_) {

        ID_MOVIMIENTO = Long.valueOf(data_.getValueAt(row_, 9).toString());
        txtFechaIngAlm.setDate(Timestamp.valueOf(data_.getValueAt(row_, 18).toString()));
        txtFechaGuia.setDate(Timestamp.valueOf(data_.getValueAt(row_, 1).toString()));
        Id_proveedor=data_.getValueAt(row_, 27).toString();
        txtDocProveedor.setText(data_.getValueAt(row_, 8).toString());
        txtProveedor.setText(data_.getValueAt(row_, 2).toString());
        cboSeries.setSelectedItem(data_.getValueAt(row_, 10).toString());
        txtNumero.setText(data_.getValueAt(row_, 11).toString());
        txtGlosa.setText(data_.getValueAt(row_, 24).toString());
        txtGuiaRemision.setText( data_.getValueAt(row_, 16).toString());
        txtTipoCambio.setText(data_.getValueAt(row_, 4).toString());
        txtPorcentigv.setText(data_.getValueAt(row_, 32).toString());
        txtImporteBruto.setText(format.FormatMoney(data_.getValueAt(row_, 19).toString()));
        txtImpDescuento.setText(format.FormatMoney(data_.getValueAt(row_, 20).toString()));
        txtPorcDscto.setText(format.FormatMoney(data_.getValueAt(row_, 21).toString()));
        txtValorVentaAfecto.setText(format.FormatMoney(data_.getValueAt(row_, 22).toString()));
        txtValorVentaExoner.setText(format.FormatMoney(data_.getValueAt(row_, 34).toString()));
        txtImpIgv.setText(format.FormatMoney(data_.getValueAt(row_, 23).toString()));
        txtImpTotal.setText(format.FormatMoney(data_.getValueAt(row_, 5).toString()));
        cboMoneda.setSelectedValue(Integer.valueOf(data_.getValueAt(row_, 30).toString()));
        cboComprobante.setSelectedValue(data_.getValueAt(row_, 12).toString());
        // Only positions 13 and 45 are checked for null; a null at any other position read here
        // throws NullPointerException at toString.
        if(data_.getValueAt(row_, 13)!=null){
        cboComprobanteref.setSelectedValue(data_.getValueAt(row_, 13).toString());
        }
        cboTranzaccion.setSelectedValue(data_.getValueAt(row_, 15).toString());
        cboAlmacen.setSelectedValue(Integer.valueOf(data_.getValueAt(row_, 14).toString()));
        Id_igv = Integer.valueOf(data_.getValueAt(row_, 28).toString());
        Id_Tipocambio = Integer.valueOf(data_.getValueAt(row_, 29).toString());
        // A non-empty position 38 is used, else position 35; the field is set again from position
        // 44 a few steps later, so that later value is the one shown.
        if (data_.getValueAt(row_, 38).toString().length() > 0) {
            txtNumeroreComprobante.setText(data_.getValueAt(row_, 38).toString().trim());
        } else {
            txtNumeroreComprobante.setText(data_.getValueAt(row_, 35).toString().trim());
        }
        ID_ORDEN= Long.valueOf(data_.getValueAt(row_, 40).toString());
        ID_ORDENPRODUCCION= Long.valueOf(data_.getValueAt(row_, 39).toString());
        txtSerieGuia.setText(data_.getValueAt(row_, 42).toString().trim());
        txtSerieComprobante.setText(data_.getValueAt(row_, 43).toString().trim());
        txtNumeroreComprobante.setText(data_.getValueAt(row_, 44).toString().trim());
        if(data_.getValueAt(row_, 45)!=null){
        cboComprobanteGuia.setSelectedValue(data_.getValueAt(row_, 45).toString());
        }
        System.err.println("Detalle");
        // Returns at once; the detail rows, the supplier addresses and the stored serial numbers
        // arrive later through worker callbacks.
        EditarDetalle(ID_MOVIMIENTO);
        System.err.println("Operacion :" + data_.getValueAt(row_, 33).toString());
        // The operation combo is set after the detail load has been started.
        cboOperacion.setSelectedValue(Integer.valueOf(data_.getValueAt(row_, 33).toString()));
    }

    /**
     * Loads the detail lines of one note in the background and, in done(), replaces all grid rows,
     * mapping query columns 0 to 26, 32, 37 and 38 onto the 31 grid columns with the pending
     * column fixed at "0.00" and the money columns formatted. Afterwards it starts the supplier
     * address load, which in edit mode also loads the stored serial numbers.
     */
    private void EditarDetalle(long id_movimiento) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblDetNI;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdNc = new IdNotaIngreso();
                LogNi = new LogNotaIngreso();
                // The id is a long, so only digits are concatenated into the condition.
                IdNc.setCondicion("where id_movimiento=" + id_movimiento + "");
                tblDetNI = LogNi.V_DETNOTAINGRESO(IdNc);
                return tblDetNI;
            }
            @Override
            protected void done() {
                super.done();
                System.err.println("Tienda : ");
                ModelCab.removeAllRows();
                for (int i = 0; i < tblDetNI.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{tblDetNI.getValueAt(i, 0), tblDetNI.getValueAt(i, 1), tblDetNI.getValueAt(i, 2), tblDetNI.getValueAt(i, 3), tblDetNI.getValueAt(i, 4),
                                "0.00", format.FormatMoney(tblDetNI.getValueAt(i, 5).toString()), format.FormatMoney(tblDetNI.getValueAt(i, 6).toString()),
                                format.FormatMoney(tblDetNI.getValueAt(i, 7).toString()), format.FormatMoney(tblDetNI.getValueAt(i, 8).toString()), format.FormatMoney(tblDetNI.getValueAt(i, 9).toString()),
                                format.FormatMoney(tblDetNI.getValueAt(i, 10).toString()), tblDetNI.getValueAt(i, 11), format.FormatMoney(tblDetNI.getValueAt(i, 12).toString()),
                                format.FormatMoney(tblDetNI.getValueAt(i, 13).toString()), tblDetNI.getValueAt(i, 14), tblDetNI.getValueAt(i, 15), tblDetNI.getValueAt(i, 16),
                                tblDetNI.getValueAt(i, 17), tblDetNI.getValueAt(i, 18), tblDetNI.getValueAt(i, 19), tblDetNI.getValueAt(i, 20), tblDetNI.getValueAt(i, 21),
                                tblDetNI.getValueAt(i, 22), tblDetNI.getValueAt(i, 23), tblDetNI.getValueAt(i, 24), tblDetNI.getValueAt(i, 25), tblDetNI.getValueAt(i, 26),
                                tblDetNI.getValueAt(i, 32), tblDetNI.getValueAt(i, 37), tblDetNI.getValueAt(i, 38)});
                    // item takes the line number of the last loaded row, not the largest one.
                    item = Integer.valueOf(tblDetNI.getValueAt(i, 0).toString());
                }
                // The next new line continues from that number; for example rows numbered 1, 2 and
                // 3 leave item at 4, and an empty result sets it to 0.
                if (tblDetNI.getRowCount() > 0) {
                    item = item + 1;
                } else {
                    item = 0;
                }
                // Chained here so that Id_proveedor, set by Editar, is available when the
                // addresses are requested.
                CargarDireccionProveedor(Id_proveedor);
            }
        };
        worker.execute();
    }

    /**
     * Gives the Tipo column (index 1) a combo-box editor filled from AddColumTable, so that cell
     * can only take one of its two entries.
     */
    private void Initcbo() {

        JComboBox comboBox = new JComboBox();
        comboBox.setModel(AddColumTable());
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        comboBox.addPopupMenuListener(listener);
        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(comboBox);
        tblGridDetalle.getColumnModel().getColumn(1).setCellEditor(defaultCellEditor);

        comboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (e.getItem().equals("T-Texto")) {

                    }

                }
            }
        });

    }

    /**
     * Model of the two line types, keyed "01" and "02".
     */
    private ComboBoxModel AddColumTable() {
        ComboBoxModel model = new ComboBoxModel();
        model.Add("01", "-Regular");
        model.Add("02", "T-Texto");
        return model;
    }

    /**
     * Builds the combo models from cached lists and binds them to the combos; it is called from
     * Init and again from Limpiar. The voucher combo must be built before CargarSeries, which
     * filters by its selected value, and the series before ListarTipocambio, whose correlative
     * lookup reads the selected series.
     */
    private void InitTables() {

        cboMoneda = LMoneda.CboMoneda();
        cboOperacion = LTOperacion.TOperacion();
        cboComprobante = CargarComprobante();
        cboComprobanteGuia=CargarComprobanteGuia();
        cboComprobanteref = CargarComprobanteref();
        cboTranzaccion = CargarTranzaccion();
        cboAlmacen = CargarAlamcen();

        cmbMoneda.setModel(cboMoneda);
        cmbOperacion.setModel(cboOperacion);
        cmbComprobante.setModel(cboComprobante);
        cmbComprobanteref.setModel(cboComprobanteref);
        cmbTranzaccion.setModel(cboTranzaccion);
        cmbAlmacen.setModel(cboAlmacen);
        cmbGuia.setModel(cboComprobanteGuia);
        CargarSeries();
        // New mode reads the current rate, IGV and next number; edit mode loads the listed row
        // instead.
        if (op == 1) {
            ListarTipocambio();
        }
        if(op==2){
         Editar(row_index, data_);
        }

        
    }
    /**
     * Keeps only documents whose short description, trimmed and compared without case, is "NI",
     * mapping each id to its short label.
     */
    private ComboBoxModel CargarComprobante() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("NI");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }
    /**
     * Same filter for the guide document, keeping short description "GRE".
     */
    private ComboBoxModel CargarComprobanteGuia() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("GRE");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }

    /**
     * Reference documents are limited to seven short codes compared trimmed and without case; any
     * other code in the cached list is left out.
     */
    private ComboBoxModel CargarComprobanteref() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("NI") || o.getDescripcionCorta().trim().equalsIgnoreCase("OC")
                        || o.getDescripcionCorta().trim().equalsIgnoreCase("BVT") || o.getDescripcionCorta().trim().equalsIgnoreCase("FAC")
                        || o.getDescripcionCorta().trim().equalsIgnoreCase("OPR")
                        || o.getDescripcionCorta().trim().equalsIgnoreCase("IAI") || o.getDescripcionCorta().trim().equalsIgnoreCase("IGP");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }

    /**
     * Keeps transactions whose module is "NI", showing each by its long description.
     */
    private ComboBoxModel CargarTranzaccion() {
        ComboBoxModel cbo = new ComboBoxModel();
        List<ETranzaccion> search = UtilsClass.Filter(LTranzaccion.Tranzaccion(), new Predicate<ETranzaccion>() {
            public boolean CompareObject(ETranzaccion o) {
                boolean returnValue = false;
                returnValue = o.getModulo().trim().equalsIgnoreCase("NI");
                return returnValue;
            }
        });
        for (ETranzaccion eDocumento : search) {
            cbo.Add(eDocumento.getId_tranzaccion(), eDocumento.getDescripcion_larga());
        }
        return cbo;
    }

    /**
     * Keeps warehouses whose store id matches the current store id, both trimmed and compared
     * without case.
     */
    private ComboBoxModel CargarAlamcen() {
        ComboBoxModel cbo = new ComboBoxModel();
        List<EAlmacen> search = UtilsClass.Filter(LAlmacen.Almacen(), new Predicate<EAlmacen>() {
            public boolean CompareObject(EAlmacen o) {
                boolean returnValue = false;
                returnValue = o.getId_tienda().trim().equalsIgnoreCase(format.getIdTienda().trim());
                return returnValue;
            }
        });
        for (EAlmacen eDocumento : search) {
            cbo.Add(eDocumento.getIdAlmacen(), eDocumento.getAlmacen());
        }
        return cbo;
    }

    /**
     * Takes the sale rate from the cached first exchange-rate entry, shown without number
     * formatting, stores its id, then sets the IGV rate and requests the next note number.
     */
    private void ListarTipocambio() {
        tblTipocambio = LTipoCambio.getTCambio;
        txtTipoCambio.setText(format.QuitarFormatNumer(String.valueOf(ListTCambio.getVenta())));
        Id_Tipocambio = ListTCambio.getIdtipocambio();
        ListarIgv(1);
        getConfiguracionPlantilla(1);

    }

    /**
     * With the selected operation id equal to 1, the rate and id come from the first row of the
     * cached IGV table; any other operation uses IGV id 1 and a 0.00 rate. The header rate is then
     * copied into the IGV column of every grid row; line amounts are not recalculated here.
     */
    private void ListarIgv(int op_i) {
        tblIgv = LIgv.getIgv;
        // The selected value is converted to an Integer, so a non-numeric value throws
        // NumberFormatException.
        if (Integer.valueOf(cboOperacion.getSelectedValue().toString()) == 1) {
            txtPorcentigv.setText(format.QuitarFormatNumer(format.FormatMoney(tblIgv.getValueAt(0, 1).toString())));
            Id_igv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
        } else {
            Id_igv = 1;
            txtPorcentigv.setText("0.00");
        }
        if (ModelCab.getRowCount() > 0) {
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                ModelCab.setValueAt(txtPorcentigv.getText(), i, COLUM_PORCENTIGV);
            }
        }

    }

    /**
     * Reads the numbering configuration for the selected voucher and series of the current company
     * in the background; done() takes the template from column 4, the printer from column 3 and
     * the last correlative from column 2.
     */
    private void getConfiguracionPlantilla(int n) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdSer = new IdSeries();
                LogCom = new LogCommon();
                // The condition is built by concatenating the selected voucher id, the selected
                // series and the company id between quotes.
                IdSer.setCondicion("where id_comprobante ='" + cboComprobante.getSelectedValue() + "' and " + "serie='" + cboSeries.getSelectedItem() + "' " + "and id_estado ='1' and id_empresa='"+format.getIdEmpresa()+"'");
                tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {

                // The row count comes from a new call to doInBackground, which runs the query
                // again on the event thread and reassigns tblPlantilla before it is read.
                if (doInBackground().getRowCount() > 0) {
                    Plantilla = tblPlantilla.getValueAt(0, 4).toString();
                    impresora = tblPlantilla.getValueAt(0, 3).toString();
                    System.err.println("Plantillas :" + Plantilla);
                    // The next number is the stored correlative plus one, padded to 7 digits; for
                    // example a stored "41" gives 42 and then "0000042".
                    int correl = Integer.valueOf(tblPlantilla.getValueAt(0, 2).toString().trim());
                    correl = correl + 1;
                    String codigo = String.valueOf(correl);
                    while (codigo.length() < 7) {
                        codigo = "0" + codigo;
                    }
                    // Only new notes take the generated number, so editing keeps the number loaded
                    // by Editar.
                    if (op == 1) {
                        txtNumero.setText(String.valueOf(codigo));
                    }

                } else {
                    // With no configuration row the template and printer are cleared and the
                    // number field is left as it was.
                    Plantilla = null;
                    impresora = null;
                }

            }
        };
        work.execute();
    }

    /**
     * Defines the 31 grid columns in the order the COLUM_* constants assume, sets widths of the
     * visible ones and installs RenderTelefono as default renderer with the estado column index.
     * The columns listed at the end are passed to Gutil.setOcultarColumnasJTable; their values are
     * still read by the calculations and sent to save.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("#");
        ModelCab.addColumn("Tipo");
        ModelCab.addColumn("Codigo");
        ModelCab.addColumn("Descripción del artículo");
        ModelCab.addColumn("U.Media");
        ModelCab.addColumn("Pendiente");
        ModelCab.addColumn("Cantidad");
        ModelCab.addColumn("Precio unitario");
        ModelCab.addColumn("%Dscto");
        ModelCab.addColumn("Imp.Igv");
        ModelCab.addColumn("Valor.venta");
        ModelCab.addColumn("Total");
        ModelCab.addColumn("+");
        ModelCab.addColumn("imp.dscto");
        ModelCab.addColumn("impbruto");
        ModelCab.addColumn("id_unidad");
        ModelCab.addColumn("id_lista");
        ModelCab.addColumn("porcentigv");
        ModelCab.addColumn("cantidad_edita");
        ModelCab.addColumn("ctral_stock");
        ModelCab.addColumn("costo_alm");
        ModelCab.addColumn("estado");
        ModelCab.addColumn("valunidad");
        ModelCab.addColumn("valmin");
        ModelCab.addColumn("Op");
        ModelCab.addColumn("id_old");
        ModelCab.addColumn("id_unidadventa");
        ModelCab.addColumn("valunidad_venta");
        ModelCab.addColumn("id_inventario");
        ModelCab.addColumn("gestiona_lotes");
        ModelCab.addColumn("gestiona_series");
        ModelCab.setEditable(1);
        tblGridDetalle.setModel(ModelCab);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(25);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TIPO).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DSCTO).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(COLUM_IMPIGV).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(COLUM_UND).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(30);
        // The estado column is what QuitarItem sets to "3" for loaded lines instead of removing
        // them.
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTelefono(COLUM_ESTADO));

        Gutil.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUM_LISTA, COLUM_UNIDAD,COLUM_CONTROLA_STOCK,COLUM_VALUNIDAD,COLUM_VALMIN,
                                                                 COLUM_ESTADO,COLUM_COSTOALMACEN,COLUM_IMPBRUTO,COLUM_SUBTOTAL,
                                                                 COLUM_CANTIDAD_EDITA,COLUM_IMPIGV,COLUM_OP,COLUM_IDOLD,COLUM_IDUNIDADVENTA,
                                                                 COLUM_VALUNIDADVENTA,COLUM_INVENTARIO,COLUMNA_GESTIONA_LOTES,
                                                                 COLUMNA_GESTIONA_SERIES});
    }
    /**
     * Running line number for new rows, starting at 1 and increased each time AddNewLine adds a
     * row; EditarDetalle and LlenarDetalleCompra change it too.
     */
    private int item = 1;

    /**
     * Appends a line. Mode 1 adds a blank placeholder line whose empty code keeps IsImpituIdProd
     * false until filled; any other mode builds the line from the product-list array dat, which
     * needs at least 20 entries (0 code, 1 description, 6 unit label, 9 price and cost, 5 unit id,
     * 4 price list, 18 and 19 lot and serial flags). A null dat adds nothing, and both modes put
     * "1" in the Op column.
     */
    private void AddNewLine(int op, String[] dat) {
        if (op == 1) {
            ModelCab.addRow(new Object[]{item, "1", "", "Descripcion..", "Und", "0.00", "0.0", "0.0", "0.00", "0.00", "0.00", "0.00", "N", "0.00", "0.00", "0", "0", txtPorcentigv.getText(), 
                "0.00", false,"0.00","1","1","1","1","0","0","0",1,false,false});
            item++;
            // Selecting the code column of the new last row lets typing start on the product code.
            tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;

            tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
        } else {
            if (dat != null) {
                // Adding a row fires an insert event, not an update, so the table listener does
                // not recalculate the new line.
                ModelCab.addRow(new Object[]{item, "1", dat[0], dat[1], dat[6], "0.00", "0.0", dat[9], "0.00", "0.00", "0.00", "0.00", "New", "0.00","0.00", dat[5], dat[4], txtPorcentigv.getText(),
                        "0.00", Boolean.valueOf(dat[2]),dat[9],"1",dat[7],dat[8],"1","0",dat[5].trim(),dat[7].trim(),1,Boolean.valueOf(dat[18].trim()),Boolean.valueOf(dat[19].trim())});
                item++;
                tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                int rowToSelect = tblGridDetalle.getRowCount() - 1;
                tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);

            }
        }
    }

    /**
     * Handles single-cell update events on the grid. A code change starts a product lookup; a
     * quantity change in mode 1 opens serial entry and recalculates; a total change in mode 3 only
     * turns blank text into 0.0; a price change in mode 5 recalculates; a change in the "+" column
     * in new mode adds a line when the current one is complete. The op_det checks also keep the
     * cells CalcularPrecios writes from entering the wrong branch: in mode 3 it rewrites quantity,
     * which the mode 1 test ignores.
     */
    private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    if (column == COLUM_CODIGO) {
                        // The product code is read from the selected row while the lookup result
                        // is written to the row reported by the event.
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString();
                        if (!model.getValueAt(row, COLUM_CODIGO).toString().equals("") && model.getValueAt(row, COLUM_CODIGO) != null && (!codProd.equals("") || codProd != null)) {
                            ListarProductos(codProd, row);
                        }
                    }
                    if (column == COLUM_CANTIDAD && op_det == 1) {
                        String val_cantid_string = null;
                        val_cantid_string = format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString());
                        // A blank quantity is replaced by 0.0; that write fires another update on
                        // the same cell, which stops because 0.0 is not above zero.
                        if (Gutil.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, COLUM_CANTIDAD);
                            val_cantid_string = "0.0";
                        }                                             
                        double val_cant = (Double.parseDouble(val_cantid_string));
                        // Only a positive quantity triggers serial entry and price calculation, so
                        // clearing a quantity to 0 leaves the line's old amounts in place.
                        if (val_cant > 0 && op_det == 1) {
                             IngresarSeries();
                            CalcularPrecios();
                        }                       
                    }
                    if (column == COLUM_TOTAL && op_det == 3) {
                        String val_total_string = null;
                        val_total_string = format.QuitarFormatNumer(model.getValueAt(row, COLUM_TOTAL).toString());
                        if (Gutil.isBlank(val_total_string)) {
                            model.setValueAt(0.0, row, COLUM_TOTAL);
                            val_total_string = "0.0";
                        }
                        double val_cant = (Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_TOTAL).toString())));
                    }
                    if (column == COLUM_PRECIO && op_det == 5) {
                        CalcularPrecios();
                    }
                    // Only in new mode: with a code and a positive quantity a new line is added;
                    // with a zero quantity the selection moves to the quantity column, and with no
                    // code it moves back to the code column.
                    if (column == COLUM_AGREGA && op == 1) {
                        IsImpituIdProd();
                        if (Gutil.isNotEmpty(model.getValueAt(row, COLUM_CODIGO).toString())) {
                            if (IsImpituIdProd()) {
                                double val_cant = (Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString())));
                                if (val_cant > 0) {
                                    AddNewLine(1, null);
                                } else {
                                    tblGridDetalle.setColumnSelectionInterval(COLUM_CANTIDAD, COLUM_CANTIDAD);
                                }
                            }
                        } else {
                            tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
                        }
                    }
                }
            }
        });
    }
    /**
     * Returns true when the configuration table has an active row for flag 3 with operation set,
     * and then sets flag_series to 1; IngresarSeries uses the result to choose which serial dialog
     * to open.
     */
    private boolean GetConfigSeries(){
     boolean res=false;
      idConfig= new IdConfiguracion();
      logConfig= new LogConfiguracion();
      idConfig.setCondicion(" where idflagconfig=3 and estado=true and operacion=true ");
      ListTableModel tbl= logConfig.Sele_flag_config(idConfig);
      if(tbl.getRowCount()>0){
      res=true;
      flag_series=1;
        
      }
     
    return res;
}
    /**
     * Returns false when the product exists with inc_serie equal to '1', and true otherwise, so
     * callers negate the result to ask whether a product uses serial numbers. Single quotes in the
     * code are doubled before being placed in the condition.
     */
    private boolean ValidarProductoManegaSeries(String Codigo){
     boolean res=false;
     idProd= new IdProducto();
     logProd= new LogProducto();
     idProd.setCondicion("where idproducto='"+Codigo.replace("'", "''")+"'  and inc_serie='1' order by idproducto");
     tblValidaProd= logProd.ListProductos(idProd);
     if(tblValidaProd.getRowCount()>0){
      res=false;
     }
     else{
      res=true; 
     }
     return res;
    }
    /**
     * Replaces the static serial table with a new 42-column model in the layout the serial dialogs
     * and the save use; IngresarSeries relies on column 0 for the product, 4 for the serial number
     * and 10 for the line item.
     */
    private void CabeceraModelSerie(){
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
 * Opens the serial-entry dialog for the selected line when its product uses serial numbers and
 * fewer serials are stored than the quantity. Datos carries code, description, quantity, guide
 * date, line item, unit, series, number, document label, warehouse id and the fixed "5"; entries
 * from 17 onward stay null.
 */
private void IngresarSeries() {
        int row = tblGridDetalle.getSelectedRow();
        String[] Datos = new String[30];
        String Cod_prod = ModelCab.getValueAt(row, COLUM_CODIGO).toString();
        Datos[0] = ModelCab.getValueAt(row, COLUM_CODIGO).toString();
        Datos[1] = ModelCab.getValueAt(row, COLUM_PRODUCTO).toString();
        Datos[2] = ModelCab.getValueAt(row, COLUM_CANTIDAD).toString();
        Datos[3] = "";
        Datos[4] = "";
        Datos[5] = "";
        DateTime fec_ing_Sis = new DateTime(txtFechaGuia.getDate());
        Datos[6] = new Timestamp(fec_ing_Sis.GetDate().getTime()).toString();
        Datos[7] = ModelCab.getValueAt(row, COLUM_SELECT).toString();
        Datos[8] = ModelCab.getValueAt(row, COLUM_UNIDAD).toString();
        Datos[9] = cboSeries.getSelectedItem().toString();
        Datos[10] = txtNumero.getText();
        Datos[11] = cboComprobante.getSelectedItem().toString();
        Datos[12] = "";
        Datos[13] = "";
        Datos[14] = "";
        Datos[15] = cboAlmacen.getSelectedValue().toString();
        Datos[16] = "5";

        // The negation means this branch runs for products found with the serial flag set.
        if (!ValidarProductoManegaSeries(Cod_prod)) {
            double cant = 0.00;
            String dato = ModelCab.getValueAt(row, COLUM_CODIGO).toString();
            String it = ModelCab.getValueAt(row, COLUM_SELECT).toString();
            for (int i = 0; i < getModeloSeries().getRowCount(); i++) {
                // Counts serials stored for this product and line item; both cells are compared
                // with equals against text, so the stored product and item cells must be strings
                // equal to the grid text.
                if (getModeloSeries().getValueAt(i, 0).equals(dato) && getModeloSeries().getValueAt(i, 10).equals(it)) {
                    cant += 1;
                    tbSerieDinamica.addRow(new Object[]{getModeloSeries().getValueAt(i, 4)});
                }
            }
            // The dialog opens only while one more serial still fits; for example a quantity of 3
            // with two stored serials gives 3 ≤ 3 and opens it, while three stored give 4 > 3 and
            // show the "complete" message. The quantity text is parsed as it stands, without
            // removing number formatting.
            if ((cant + 1) <= Double.parseDouble(ModelCab.getValueAt(row, COLUM_CANTIDAD).toString())) {
              
                // The purchase serial dialog is constructed in both branches but shown only when
                // no serial-configuration row exists; with one, frmIngresarSeries is shown
                // instead, both receiving the shared serial table.
                frmIngSeriesCompras v = new frmIngSeriesCompras(null, true, getModeloSeries(), Datos);
                if(!GetConfigSeries()){    
                  v.pack();
                  v.setLocationRelativeTo(null);
                  v.setVisible(true);
                }else{
                    frmIngresarSeries f =new frmIngresarSeries(null, true, getModeloSeries(), Datos);
                    f.pack();
                    f.setLocationRelativeTo(null);
                    f.setVisible(true);
                }
               
            } else {
                JOptionPane.showMessageDialog(null, "Se ha Ingresado en Su totalidad\n el Nro de Series");
            }

        } else {
            System.out.println("Producto no manega series");
        }

    }

    /**
     * Reads the serial flag of the selected row as text; Boolean.valueOf gives true only for
     * "true" in any case, and having no selected row (index -1) throws an exception.
     */
    private boolean ValidaProductoManejaSeries() {
        boolean res = false;

        int row = tblGridDetalle.getSelectedRow();

        if (Boolean.valueOf(ModelCab.getValueAt(row, COLUMNA_GESTIONA_SERIES).toString())) {
            res = true;
        }

        return res;
    }

    /**
     * Looks up a product by code in the background; when found, done() sets the description
     * (except for code "C01-TXT", whose typed description is kept), copies the IGV rate from
     * column 8 and fills price and unit through ListarPrecios. When not found, the product picker
     * opens for that row.
     */
    private void ListarProductos(final String Condicion, final int row) {
        SwingWorker work = new SwingWorker() {
            private IdSistema IdS;
            private LogProducto LogProd;
            private ListTableModel tblProd;

            @Override
            protected Object doInBackground() throws Exception {
                IdS = new IdSistema();
                LogProd = new LogProducto();
                // Single quotes in the code are doubled before being placed in the condition.
                IdS.setCondicion(" WHERE id_producto = '" + Condicion.replace("'", "''") + "'");
                tblProd = LogProd.v_producto_stock(IdS);
                return tblProd;
            }

            @Override
            protected void done() {
                // Only the first matching row is used.
                if (tblProd.getRowCount() >= 1) {
                    System.err.println("Linea de productos : :" + tblProd.getValueAt(0, 1).toString());
                    if (!Condicion.equalsIgnoreCase("C01-TXT")) {
                        System.err.println("producto :" + tblProd.getValueAt(0, 1).toString());
                        ModelCab.setValueAt(tblProd.getValueAt(0, 1).toString(), row, COLUM_PRODUCTO);
                    }
                    ModelCab.setValueAt(tblProd.getValueAt(0, 8), row, COLUM_PORCENTIGV);
                    ListarPrecios(Condicion, row);
                } else {
                    AgregarDatosLista(row);
                }

            }
        };
        work.execute();
    }
     /**
      * Opens the product picker modally; setVisible(true) returns after the picker closes, so
      * getDatos is read after the user's choice. Nothing is written when the result or its first
      * entry is null.
      */
     private void AgregarDatosLista(int row) {
      frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res=true;
        System.err.println("**" + (v.getDatos() != null ? v.getDatos().length : 0));
        if (v.getDatos() != null) {
          if(v.getDatos()[0]==null){
          res=false; 
          }
          System.err.println("///"+res);
          if(res){
           System.err.println("Ingresando ");
           String precio="0.00";
         
          // The price comes from entries 10, 11 or 12 according to the user's price list 1 to 3;
          // any other list leaves "0.00".
          switch (Integer.valueOf(ListUsuario.getLista_precio())) {
                            case 1:
                           precio=v.getDatos()[10];
                            break;
                            case 2:
                            precio=v.getDatos()[11];
                            break;
                            case 3:
                            precio=v.getDatos()[12];
                            break;
                            default:
                       
                            break;
                                }
          // Writing the code cell fires the grid listener again, which can start another product
          // lookup for the chosen code.
          ModelCab.setValueAt(v.getDatos()[0].trim(),row,COLUM_CODIGO);
          ModelCab.setValueAt(v.getDatos()[1].trim(),row,COLUM_PRODUCTO);
          ModelCab.setValueAt(format.FormatMoney(precio),row,COLUM_PRECIO);
          ModelCab.setValueAt(v.getDatos()[5].trim(),row,COLUM_UNIDAD);
          ModelCab.setValueAt(v.getDatos()[4].trim(),row,COLUM_LISTA);
          ModelCab.setValueAt(v.getDatos()[7].trim(),row,COLUM_VALUNIDAD);
          ModelCab.setValueAt(v.getDatos()[8].trim(),row,COLUM_VALMIN);
          ModelCab.setValueAt(Boolean.valueOf(v.getDatos()[2].trim()),row,COLUM_CONTROLA_STOCK);
          ModelCab.setValueAt(v.getDatos()[9].trim(),row,COLUM_COSTOALMACEN);
          ModelCab.setValueAt(v.getDatos()[3].trim(),row,COLUM_PORCENTIGV);
          ModelCab.setValueAt(v.getDatos()[5].trim(),row,COLUM_IDUNIDADVENTA);
          ModelCab.setValueAt(v.getDatos()[7].trim(),row,COLUM_VALUNIDADVENTA);
          
          }
                            
        }
    }

    /**
     * Applies prices from the cached price list for this product (compared without case) where the
     * inventory-unit flag is set. When several entries match, each one overwrites the row and the
     * last one stays.
     */
    private void ListarPrecios(final String Condicion, int row) {

        String idprod = ModelCab.getValueAt(row, COLUM_CODIGO).toString();
        String unid = ModelCab.getValueAt(row, COLUM_UNIDAD).toString();
        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                returnValue = o.getId_producto().equalsIgnoreCase(Condicion) && o.isUnidad_inventario();
                return returnValue;
            }
        });
        for (EPrecios Ep : search) {
            BigDecimal precio = new BigDecimal("0.00");
            // An undefined price list shows an error, and 0.00 is still written as the price.
            switch (Integer.valueOf(ListUsuario.getLista_precio())) {
                case 1:
                    precio = Ep.getPrecio1();
                    break;
                case 2:
                    precio = Ep.getPrecio2();
                    break;
                case 3:
                    precio = Ep.getPrecio3();
                    break;
                default:
                    JOptionPane.showMessageDialog(rootPane, "No tiene definido ninguna lista de precio", "Aviso", JOptionPane.ERROR_MESSAGE);
                    break;
            }

            // Writing the price fires an update on the price column, which recalculates the lines
            // only while op_det is 5.
            ModelCab.setValueAt(precio, row, COLUM_PRECIO);
            ModelCab.setValueAt(Ep.getUnidad(), row, COLUM_UND);
            ModelCab.setValueAt(Ep.getId_unidadventa(), row, COLUM_UNIDAD);
            ModelCab.setValueAt(Ep.getId_listaprecio(), row, COLUM_LISTA);
            ModelCab.setValueAt(Ep.getVal_unidad(), row, COLUM_VALUNIDAD);
            ModelCab.setValueAt(Ep.getVal_minimo_venta(), row, COLUM_VALMIN);
            ModelCab.setValueAt(Ep.getCoste(), row, COLUM_COSTOALMACEN);
        }
    }

    /**
     * Recalculates every grid row, not only the edited one, using a new Gdinero per row in the
     * mode held by op_det: 1 from quantity and price, 3 deriving quantity from the total, 5 from
     * price; with any other mode only blanks are replaced. Blank quantity, price, discount and
     * total cells are first set to 0 so parsing does not fail. Then the footer totals are
     * recomputed.
     */
    private void CalcularPrecios() {
        String cantidadString = null;
        String PrecioString = null;
        String porcenDscto = null;
        String ValueIgv = null;
        String ValueTotal = null;

        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            cantidadString = ModelCab.getValueAt(i, COLUM_CANTIDAD).toString();
            PrecioString = ModelCab.getValueAt(i, COLUM_PRECIO).toString();
            porcenDscto = ModelCab.getValueAt(i, COLUM_DSCTO).toString();
            ValueIgv = ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString();

            // For example a blank quantity cell becomes 0.00 in the model and "0.0" in the local
            // text.
            if (cantidadString.length() == 0) {
                ModelCab.setValueAt(0.00, i, COLUM_CANTIDAD);
                cantidadString = "0.0";
            }
            if (PrecioString.length() == 0) {
                ModelCab.setValueAt(0.00, i, COLUM_PRECIO);
                PrecioString = "0.0";
            }
            if (porcenDscto.length() == 0) {
                ModelCab.setValueAt(0.00, i, COLUM_DSCTO);
                porcenDscto = "0.0";
            }

            ValueTotal = ModelCab.getValueAt(i, COLUM_TOTAL).toString();
            if (ValueTotal.length() == 0) {
                ModelCab.setValueAt(0.00, i, COLUM_TOTAL);
                ValueTotal = "0.0";
            }
            // A new Gdinero per row keeps one row's inputs from carrying over to the next.
            Gdn = new Gdinero();
            int idOperacion = Integer.valueOf(cboOperacion.getSelectedValue().toString());

            // Operation id 3 sets the line IGV rate to 0 and id 5 copies the header rate; other
            // operations keep the rate already on the line.
            if (op_det == 1) {
                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }
                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                }
                
                
                Gdn.setPorcent_igv(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString())));

                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())));

                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                ModelCab.setValueAt(format.FormatMoney(Gdn.getResImporteBruto()), i, COLUM_IMPBRUTO);
                Gdn.setPorcentdscto(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_DSCTO).toString())));
                ModelCab.setValueAt(format.FormatMoney(String.valueOf(Gdn.getDescuento())), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(format.FormatMoney(Gdn.getResTotal()), i, COLUM_TOTAL);
                // The line total is passed back in before the subtotal and IGV amount are asked
                // for.
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
                ModelCab.setValueAt(format.FormatMoney(Gdn.resSubTotal()), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(format.FormatMoney(Gdn.resValIgv()), i, COLUM_IMPIGV);

            }

            if (op_det == 3) {
                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }
                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                }
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                Gdn.setPorcent_igv(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString())));
                Gdn.setValtotal(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString())));
                // In total-driven mode the quantity cell is rewritten from the result and read
                // back, so later values use the rewritten quantity.
                ModelCab.setValueAt(format.FormatMoney(Gdn.resValcantidad()), i, COLUM_CANTIDAD);
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())));
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                
                Gdn.setPorcentdscto(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_DSCTO).toString()).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(format.FormatMoney(Gdn.resSubTotal()), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(format.FormatMoney(Gdn.resValIgv()), i, COLUM_IMPIGV);
                ModelCab.setValueAt(format.FormatMoney(Gdn.getResImporteBruto()), i, COLUM_IMPBRUTO);

            }
            if (op_det == 5) {
                System.err.println("Canculando totales desde precios");
                if (idOperacion == 3) {
                    ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                }
                if (idOperacion == 5) {
                    ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                }
                Gdn.setPorcent_igv(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString())));
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())));
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                ModelCab.setValueAt(format.FormatMoney(Gdn.getResImporteBruto()), i, COLUM_IMPBRUTO);
                // Here the discount text is parsed without removing number formatting, so the cell
                // must hold plain numeric text.
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(format.QuitarFormatNumer(format.FormatMoney(String.valueOf(Gdn.getDescuento()))), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(format.FormatMoney(Gdn.getResTotal()), i, COLUM_TOTAL);
               
                Gdn.setValtotal(Double.parseDouble(format.QuitarFormatNumer(Gdn.getResTotal())));
                ModelCab.setValueAt(format.FormatMoney(Gdn.resSubTotal()), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(format.FormatMoney(Gdn.resValIgv()), i, COLUM_IMPIGV);
            }
        }
        calcularTotales();
    }

    /**
     * Sums valor venta, IGV, total, gross amount and discount amount over all rows whose code cell
     * is not null (an empty code still counts), rounds each sum to 2 decimals and writes the
     * footer fields. For example two rows with valor venta 100.00 and 50.50 show 150.50. The
     * exonerated value and discount percentage fields are not changed here.
     */
    private void calcularTotales() {
        double valor_subtotal = 0.00;
        double val_igv = 0.00;
        double val_total = 0.00;
        double val_bruto = 0.00;
        double val_dcsto = 0.00;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            if (ModelCab.getValueAt(i, COLUM_CODIGO) != null) {
                valor_subtotal = valor_subtotal + (Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_SUBTOTAL).toString())));
                val_igv = val_igv + (Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPIGV).toString())));
                val_total = val_total + (Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString())));
                val_bruto = val_bruto + (Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPBRUTO).toString())));
                val_dcsto = val_dcsto + (Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPDSCTO).toString())));
            }
        }
        Gdn = new Gdinero();
        txtValorVentaAfecto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(valor_subtotal, 2))));
        txtImpIgv.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_igv, 2))));
        txtImpTotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
        txtImporteBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
        txtImpDescuento.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto, 2))));
    }

    /**
     * Installs grid key handling and the per-column cell editors. After Enter or an arrow key the
     * newly selected cell enters edit mode; Delete asks to remove the selected line.
     */
    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt((tblGridDetalle.getSelectedRow()), tblGridDetalle.getSelectedColumn());
                    e.consume();
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) {
                    // When the "+" column is selected, editing is requested on row getRowCount(),
                    // one past the last row, in the code column.
                    if (tblGridDetalle.getSelectedColumn() == COLUM_AGREGA) {
                        tblGridDetalle.editCellAt((tblGridDetalle.getRowCount()), COLUM_CODIGO);
                        e.consume();
                    }
                }
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            }
        });

        // Each numeric editor starts with one click and records its mode in op_det both on focus
        // and on any typed insertion or removal, so typing alone also selects the calculation
        // mode.
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {

            if (idx == COLUM_CODIGO) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }

            if (idx == COLUM_CANTIDAD) {
                System.err.println("Cantidad dentro :" + COLUM_CANTIDAD);
                JTextField txtCant = new JTextField();
                DefaultCellEditor cellCanti = new DefaultCellEditor(txtCant);
                cellCanti.setClickCountToStart(1);
                txtCant.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                    }

                });
                txtCant.getDocument().addDocumentListener(new DocumentListener() {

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

                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCanti);
            }
            // Double-clicking the unit editor opens the sales-unit picker for the row's product;
            // when the picker's op field is 1, entries 0, 1 and 2 of its data list become the unit
            // id, unit label and unit value of the selected row.
            if (idx == COLUM_UND) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
              txtCod.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        if (evt.getClickCount() == 2) {
                          ArrayList data = new ArrayList();
                          data.add(tblGridDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO));
                          frmSearchUnimedventa f = new frmSearchUnimedventa(null, rootPaneCheckingEnabled,data);
                          f.pack();
                          f.setLocationRelativeTo(rootPane);
                          f.setVisible(true);
                          if (f.op == 1) {
                              int row=tblGridDetalle.getSelectedRow();
                              txtCod.setText(f.data.get(1).toString());
                              ModelCab.setValueAt(f.data.get(0),row , COLUM_IDUNIDADVENTA);
                              ModelCab.setValueAt(f.data.get(1),row , COLUM_UND);
                              ModelCab.setValueAt(f.data.get(0),row , COLUM_UNIDAD);
                              ModelCab.setValueAt(f.data.get(2),row , COLUM_VALUNIDADVENTA);
                          }
                        }
                    }
                });
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            if (idx == COLUM_TOTAL) {
                JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;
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
            if (idx == COLUM_PRECIO) {
                JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);
                txtValTotal.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 5;
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {

                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }

                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
            // The "+" editor only sets mode 4; the listener acts on this column only in new mode.
            if (idx == COLUM_AGREGA) {
                JTextField txtAgre = new JTextField();
                DefaultCellEditor cellAgre = new DefaultCellEditor(txtAgre);
                cellAgre.setClickCountToStart(1);
                txtAgre.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 4;
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellAgre);
            }

        }
    }

    /**
     * Sets op_det to the given mode on insert or remove events; CHANGE events, which report
     * attribute changes and not text changes, are ignored.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {

                op_det = op;
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;
            }

        }

    }

    /**
     * Commits any open edit first so the selected row and its Op value are current, then asks for
     * confirmation. A line with Op 1 is removed from the model; a line with Op 2 is kept and its
     * estado set to "3"; other Op values change nothing. Totals are recomputed afterwards.
     */
    private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                int op_del = Integer.valueOf(tblGridDetalle.getValueAt(selectedRow, COLUM_OP).toString());
                if (op_del == 1) {
                    ModelCab.removeRow(selectedRow);
                } else if (op_del == 2) {
                    tblGridDetalle.setValueAt("3", tblGridDetalle.getSelectedRow(), COLUM_ESTADO);
                }
            }
        }
        ModelCab.fireTableDataChanged();
        calcularTotales();
    }

    /**
     * Returns false as soon as a row has an empty code text and true otherwise, including for an
     * empty grid; a null code cell would throw at toString.
     */
    private boolean IsImpituIdProd() {
        boolean res = true;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            if (ModelCab.getValueAt(i, COLUM_CODIGO).toString().equals("")) {

                System.out.println("codigosss . " + ModelCab.getValueAt(i, COLUM_CODIGO));
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Looks up the supplier by RUC in the background, with single quotes doubled; when found,
     * done() fills name, document and id and loads the addresses, otherwise it opens the supplier
     * picker.
     */
    private void listarProveedor(final String condicion) {
        SwingWorker work = new SwingWorker() {
            private IdPersona IdP;
            private LogPersona LogP;
            private ListTableModel tblProveedor;
            private IdProveedor idProv;
            private LogProveedor logProv;

            @Override
            protected ListTableModel doInBackground() {
                idProv = new IdProveedor();
                logProv = new LogProveedor();
                idProv.setCondicion("where   ruc = '" + condicion.replace("'", "''") + "'");
                tblProveedor = logProv.LIstadoProveedores(idProv);
                return tblProveedor;
            }

            @Override
            protected void done() {
                // The row count comes from a second call to doInBackground, which runs the query
                // again on the event thread.
                if (doInBackground().getRowCount() > 0) {
                    txtProveedor.setText(tblProveedor.getValueAt(0, 1).toString());
                    txtDocProveedor.setText(tblProveedor.getValueAt(0, 3).toString());

                    Id_proveedor = tblProveedor.getValueAt(0, 0).toString().trim();
                    CargarDireccionProveedor(Id_proveedor.trim());
                } else {
                    SeleccionarProveedor();
                }
            }
        };
        work.execute();
    }

    /**
     * Loads the supplier's addresses into the address combo in the background. Its done() is also
     * where the flow continues: in edit mode it loads stored serial numbers, and in purchase mode
     * it loads the purchase detail, so every call in those modes repeats that step.
     */
    private void CargarDireccionProveedor(final String condicion) {
        SwingWorker work = new SwingWorker() {
            private LogProveedor LogProv;
            private IdProveedor IdProv;

            @Override
            protected Object doInBackground() {
                IdProv = new IdProveedor();
                LogProv = new LogProveedor();
                IdProv.setCondicion("where id_persona='" + condicion + "'");
                tblDirprov = LogProv.v_dirproveedor(IdProv);
                return tblDirprov;
            }

            @Override
            protected void done() {
                // The address model loader declares several checked exceptions; each is logged and
                // the address combo keeps its previous model.
                try {
                    cboDirecprov = new ComboBoxDataModel();
                    cboDirecprov.CargarDatosProcedure(1, 0, tblDirprov);
                    cmbDirProveedor.setModel(cboDirecprov);
                    if (op == 2) {
                        GetSeriesEdicion(ID_MOVIMIENTO);
                    }
                    if (op_compra==1) {
                        LlenarDetalleCompra(); 
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        work.execute();
    }
    /**
     * Loads the purchase detail for ID__COMPRA and its branch, ordered by item, and replaces all
     * grid rows. Source rows whose column 24 equals 3 are skipped; the others are mapped by
     * position (3 code, 22 description, 23 unit, 1 quantity, 2 price, 18 discount, 30 and 31 lot
     * and serial flags) with Op set to "1".
     */
    private void LlenarDetalleCompra(){
     SwingWorker wokr = new SwingWorker() {
         private ListTableModel tbldetCompra;
         private IdCompras IdC;
         private LogCompras LogC;
        @Override
        protected Object doInBackground() throws Exception {
         IdC= new IdCompras();
         LogC= new LogCompras();
         IdC.setCondicion(" where id__compra = "+ID__COMPRA+" and id_sucursalcompra = "+id_sucursal+" order by item");
         tbldetCompra=LogC.v_detcompras(IdC);
            return tbldetCompra;
        }
        @Override
        protected void done() {
            ModelCab.removeAllRows();
            if (tbldetCompra.getRowCount() >= 0) {
                for (int i = 0; i < tbldetCompra.getRowCount(); i++) {
                  if (Integer.parseInt(tbldetCompra.getValueAt(i, 24).toString()) != 3) {
                  
                  ModelCab.addRow(new Object[]{
                              item,"",
                              tbldetCompra.getValueAt(i, 3).toString(),tbldetCompra.getValueAt(i, 22).toString(), tbldetCompra.getValueAt(i, 23).toString(), "0",
                              tbldetCompra.getValueAt(i,1).toString(),  tbldetCompra.getValueAt(i, 2).toString(), tbldetCompra.getValueAt(i, 18).toString(),
                              format.FormatMoney(tbldetCompra.getValueAt(i, 11).toString()), format.FormatMoney(tbldetCompra.getValueAt(i, 13).toString()), format.FormatMoney(tbldetCompra.getValueAt(i, 12).toString()),
                              "+", format.FormatMoney(tbldetCompra.getValueAt(i, 10).toString()), format.FormatMoney(tbldetCompra.getValueAt(i, 15).toString()), tbldetCompra.getValueAt(i, 4).toString(),
                              "1", tbldetCompra.getValueAt(i, 17).toString(),"0",true,"0.00","1","1","1","1",
                              "1",tbldetCompra.getValueAt(i, 4).toString(),"",
                              "1",tbldetCompra.getValueAt(i, 30).toString(),tbldetCompra.getValueAt(i, 31).toString()});
                              
                    }
                                // The counter rises for every source row, skipped ones included,
                                // so numbering leaves a gap wherever a row was skipped.
                                item = item + 1;
                }
                
            }
          try {
              finalize();
          } catch (Throwable ex) {
              Logger.getLogger(frmNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
          }
           }
     };
      wokr.execute();
    }

    /**
     * Opens the supplier picker modally and then reads its static result: entry 4 document, 3
     * name, 0 id; the addresses are then loaded for that id.
     */
    private void SeleccionarProveedor() {
        frmListadoProveedores v = new frmListadoProveedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtDocProveedor.setText(frmListadoProveedores.getDataInf()[4].toString());
        txtProveedor.setText(frmListadoProveedores.getDataInf()[3].toString());

        Id_proveedor = frmListadoProveedores.getDataInf()[0].toString();
        CargarDireccionProveedor(Id_proveedor);
    }

    private void NuevoProveedor() {
    }

  
     /**
      * Copies header fields, reference documents, footer totals (unformatted and turned into
      * BigDecimal), the grid model and the serial table into an IdNotaIngreso and passes it to
      * GrabarNotaIngreso. A result whose first element is "Ok" (exact text) counts as success;
      * otherwise elements 0 and 1 are shown as the error. Footer text that is not numeric after
      * unformatting makes BigDecimal throw NumberFormatException.
      */
     private void Grabar() {
        IdNi = new IdNotaIngreso();
        LogNi = new LogNotaIngreso();
        IdNi.setOp(op);
        IdNi.setOp_inventario(Op_inventario);
        IdNi.setId_movimientoMov(ID_MOVIMIENTO);
        IdNi.setSerie(cboSeries.getSelectedItem().toString());
        IdNi.setNumero(txtNumero.getText());
        IdNi.setId_comprobante(cboComprobante.getSelectedValue().toString());
        IdNi.setId_comprobanteref(cboComprobanteref.getSelectedValue().toString());
        IdNi.setId_almacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdNi.setId_tranzaccion(cboTranzaccion.getSelectedValue().toString());
        // Both dates are sent as Timestamp text built from the date choosers.
        IdNi.setFecha(new Timestamp(new DateTime(txtFechaGuia.getDate()).GetDate().getTime()).toString());
        IdNi.setDoc_referencia(txtGuiaRemision.getText());
        IdNi.setId_motivo(null);
        IdNi.setFec_ingalmacen(new Timestamp(new DateTime(txtFechaIngAlm.getDate()).GetDate().getTime()).toString());
        IdNi.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(txtImporteBruto.getText())));
        System.err.println("Importe dscto :"+txtImpDescuento.getText());
        IdNi.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(txtImpDescuento.getText().trim())));
        IdNi.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(txtPorcDscto.getText())));
        IdNi.setValor_venta(new BigDecimal(format.QuitarFormatNumer(txtValorVentaAfecto.getText())));
        IdNi.setImp_igv(new BigDecimal(format.QuitarFormatNumer( txtImpIgv.getText())));
        IdNi.setImp_neto(new BigDecimal(format.QuitarFormatNumer(txtImpTotal.getText())));
        IdNi.setGlosa(txtGlosa.getText());
        IdNi.setIdTienda(format.getIdTienda());
        IdNi.setId_dirproveedor(cboDirecprov.getSelectedValue().toString());
        IdNi.setId_proveedor(Id_proveedor);
        IdNi.setId_igv(Id_igv);
        IdNi.setId_tipocambio(Id_Tipocambio);
        IdNi.setId_moneda(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdNi.setId_vendedor(ListUsuario.getId_persona());
        IdNi.setModeloC(ModelCab);
        IdNi.setId_usuario(ListUsuario.getId_usuario());
        IdNi.setSchema(schema);
        IdNi.setTabla(table);
        IdNi.setCodigorefk(String.valueOf(ID_ORDEN));
        IdNi.setIngreso(true);
        IdNi.setId_cotizaorden(ID_ORDEN);
        IdNi.setId_ordenproduccion(ID_ORDENPRODUCCION);
        // The inventory id is fixed at 1 for every note.
        IdNi.setId_inventario(1);
        IdNi.setSerie_guia(txtSerieGuia.getText());
        IdNi.setSerie_comprobante(txtSerieComprobante.getText());
        IdNi.setNumero_comprobante(txtNumeroreComprobante.getText());
        IdNi.setId_comprobanteguia(cboComprobanteGuia.getSelectedValue().toString());
        IdNi.setModelSerie(modeloSeries);
        IdNi.setId_operacion(Integer.valueOf(cboOperacion.getSelectedValue().toString()));
        // Purchase references are sent only in purchase mode.
        if(op_compra==1){
        IdNi.setId_movimientoref(ID__COMPRA);
        IdNi.setId_sucursal_ref(id_sucursal);
        }
        
        Object[] obj = LogNi.GrabarNotaIngreso(IdNi);
        if (obj[0].equals("Ok")) {
            // Answer 0 clears the form at once; any other answer shows the success message and
            // then clears.
            int op_ = JOptionPane.showConfirmDialog(new JInternalFrame().getRootPane(), "<HTML>Desea imprimir <b> LA NOTA DE INGRESO </b>?\n confirmación requerida");
            if (op_ == 0) {
                Limpiar();
            } else {
              format.Message(this, "Informacón", "Proceso efectuado con exito", JOptionPane.INFORMATION_MESSAGE).setVisible(true);
            Limpiar();   
            }
        } else {
            format.Message(this, "Alerta", "<HTML><body><h1><b>" + obj[0] + "</b></h1></body></HTML>" + "\n" + obj[1], JOptionPane.ERROR_MESSAGE).setVisible(true);

        }
    }

    /**
     * Checks the form in order and stops at the first failure, showing a message and focusing the
     * field concerned: at least one line, a supplier document, then the transaction, warehouse,
     * address, reference-document, currency and operation combos as judged by Gutil.ValidarCombo.
     */
    private boolean ValidateForm() {
        boolean res = true;
        if (ModelCab.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Para registrar una orden  de compra debe cargar al menos un detalle\ny"
                    + " asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
            cmbOperacion.requestFocus();
            res = false;
        } else if (!Gutil.isNotBlank(txtDocProveedor.getText())) {
            JOptionPane.showMessageDialog(this, "Seleccione el proveedor", "Aviso", JOptionPane.WARNING_MESSAGE);
            txtDocProveedor.requestFocus();
            res = false;
        } else if (!Gutil.isNotBlank(txtDocProveedor.getText())) {
            JOptionPane.showMessageDialog(this, "Seleccione el  cliente", "Aviso", JOptionPane.WARNING_MESSAGE);
            txtDocProveedor.requestFocus();
            res = false;
        } else if (!Gutil.ValidarCombo(cmbTranzaccion)) {
            JOptionPane.showMessageDialog(this, "Seleccione correctamente la tranzacción que esta realizando", "Aviso", JOptionPane.WARNING_MESSAGE);
            cmbTranzaccion.requestFocus();
            res = false;
        } else if (!Gutil.ValidarCombo(cmbAlmacen)) {
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningún almacen", "Aviso", JOptionPane.WARNING_MESSAGE);
            cmbAlmacen.requestFocus();
            res = false;
        } else if (!Gutil.ValidarCombo(cmbDirProveedor)) {
            JOptionPane.showMessageDialog(this, "El proveedor no tiene ninguna direccion configurda", "Aviso", JOptionPane.WARNING_MESSAGE);
            cmbDirProveedor.requestFocus();
            res = false;
        } else if (!Gutil.ValidarCombo(cmbComprobanteref)) {
            JOptionPane.showMessageDialog(this, "No tiene ningun documento de referencia configurado", "Aviso", JOptionPane.WARNING_MESSAGE);
            cmbComprobanteref.requestFocus();
            res = false;
        } else if (!Gutil.ValidarCombo(cmbMoneda)) {
            JOptionPane.showMessageDialog(this, "No exite ninguna moneda", "Aviso", JOptionPane.WARNING_MESSAGE);
            cmbMoneda.requestFocus();
            res = false;
        } else if (!Gutil.ValidarCombo(cmbOperacion)) {
            JOptionPane.showMessageDialog(this, "No exite ningun tipo de operación", "Aviso", JOptionPane.WARNING_MESSAGE);
            cmbOperacion.requestFocus();
            res = false;

        }
        return res;
    }

    /**
     * Stops any open cell editor so the typed value reaches the model before rows are read;
     * stopping it fires the update event, so the grid listener runs first.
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
     * Removes lines with an empty code and a quantity of zero or less. Indexes are collected first
     * and removed from the last to the first, so earlier removals do not shift the later indexes;
     * for example blank rows 1 and 3 are removed as 3, then 1.
     */
    private void QuitarItemT() {
        if (tblGridDetalle.getRowCount() > 0) {
            ArrayList dat = new ArrayList();
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                if (!Gutil.isNotEmpty(ModelCab.getValueAt(i, COLUM_CODIGO).toString()) && !IsImpituIdProd()) {
                    double val_cant = Double.parseDouble((ModelCab.getValueAt(i, COLUM_CANTIDAD).toString()));
                    if (val_cant <= 0) {
                        dat.add(i);
                    }
                }
            }
            for (int i = dat.size() - 1; i >= 0; i--) {
                ((ModelClass) tblGridDetalle.getModel()).removeRow(Integer.valueOf(dat.get(i).toString()));
            }
        }
    }

    /**
     * Save sequence: commit the open edit, drop blank lines, validate, confirm with the note's
     * document, series and number (0 means yes), then save.
     */
    private void OpGrabar() {
        QuitarEdicion();
        QuitarItemT();
        if (ValidateForm()) {
            int opC = JOptionPane.showConfirmDialog(new JInternalFrame().getRootPane(), "<HTML>¿Está seguro que desea de generar <b> LA NOTA DE INGRESO ("+cboComprobante.getSelectedItem()+"/"+cboSeries.getSelectedItem()+"-"+txtNumero.getText()+") </b>?\n confirmación requerida");
            if (opC == 0) {
                Grabar();

            }
        }

    }

    /**
     * When the transaction text contains "COMPRAS", the reference-document selection is set to an
     * empty item.
     */
    private void CofiguraDocumento(){
	if(cboTranzaccion.getSelectedItem().toString().contains("COMPRAS")){
           cboComprobanteref.setSelectedItem("");
	}
	if(cboTranzaccion.getSelectedItem().toString().contains("PRODUCCION")){
	}
	if(cboTranzaccion.getSelectedItem().toString().contains("DEVOLUCION")){
	}
	if(cboTranzaccion.getSelectedItem().toString().contains("AJUSTE")){
	}
    }

  
     /**
      * Fills the form from a purchase order listing row (0 order id, 1 order number, 10 supplier
      * id, 11 address id, 20 to 23 and 7 amounts) and marks the note with inventory operation 4
      * and the order's table. It starts the address load and the detail load at once; the detail
      * callback loads the addresses again.
      */
     private void EditarOC(int row, ListTableModel _data) {
        Op_inventario = 4;
        ID_ORDEN = Long.valueOf(_data.getValueAt(row, 0).toString());
        txtNumeroreOrdenCompra.setText(_data.getValueAt(row, 1).toString());
        Id_proveedor = _data.getValueAt(row, 10).toString();
        ID_DIRECCION = _data.getValueAt(row, 11).toString();
        txtDocProveedor.setText(_data.getValueAt(row, 3).toString());
        txtProveedor.setText(_data.getValueAt(row, 4).toString());
        table = "tbl_ordencotizacompra";
        schema = "compras";
        txtFechaIngAlm.setDate(Timestamp.valueOf(_data.getValueAt(row, 2).toString()));
        txtImporteBruto.setText(format.FormatMoney(_data.getValueAt(row, 20).toString()));
        txtImpDescuento.setText(format.FormatMoney(_data.getValueAt(row, 21).toString()));
        txtValorVentaAfecto.setText(format.FormatMoney(_data.getValueAt(row, 22).toString()));
        txtImpIgv.setText(format.FormatMoney(_data.getValueAt(row, 23).toString()));
        txtImpTotal.setText(format.FormatMoney(_data.getValueAt(row, 7).toString()));
        CargarDireccionProveedor(Id_proveedor);
        getDetalle(ID_ORDEN);
    }

    /**
     * Loads the order lines in the background and replaces all grid rows; both pending and
     * quantity come from order column 6, and the Op column gets "1" in new mode and "2" otherwise,
     * which is what QuitarItem later uses to remove or mark the line.
     */
    private void getDetalle(final long filtro) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblDetOrdenComp;
            private IdOrdenCompras IdOc;
            private LogOrdenCompras LogOc;

            @Override
            protected Object doInBackground() throws Exception {
                IdOc = new IdOrdenCompras();
                LogOc = new LogOrdenCompras();
                IdOc.setCondicion("where id_cotizaorden= " + filtro + "");
                tblDetOrdenComp = LogOc.V_SEARCHDETORDENCOMPRA(IdOc);
                return tblDetOrdenComp;
            }
            @Override
            protected void done() {
                super.done();
                String op_ini="0";
                if(op==1){
                    op_ini="1";                
                }
                else{
                       op_ini="2";
                  }
                ModelCab.removeAllRows();
                for (int i = 0; i < tblDetOrdenComp.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{tblDetOrdenComp.getValueAt(i, 1), tblDetOrdenComp.getValueAt(i, 2), tblDetOrdenComp.getValueAt(i, 3), tblDetOrdenComp.getValueAt(i, 4), tblDetOrdenComp.getValueAt(i, 5),
                                format.FormatMoney(tblDetOrdenComp.getValueAt(i, 6).toString()), format.FormatMoney(tblDetOrdenComp.getValueAt(i, 6).toString()), format.FormatMoney(tblDetOrdenComp.getValueAt(i, 7).toString()),
                                format.FormatMoney(tblDetOrdenComp.getValueAt(i, 8).toString()), format.FormatMoney(tblDetOrdenComp.getValueAt(i, 9).toString()), 
                                format.FormatMoney(tblDetOrdenComp.getValueAt(i, 10).toString()),format.FormatMoney(tblDetOrdenComp.getValueAt(i, 11).toString()),tblDetOrdenComp.getValueAt(i, 12), 
                                format.FormatMoney(tblDetOrdenComp.getValueAt(i, 13).toString()), format.FormatMoney(tblDetOrdenComp.getValueAt(i, 14).toString()), 
                                tblDetOrdenComp.getValueAt(i, 15), tblDetOrdenComp.getValueAt(i, 16), tblDetOrdenComp.getValueAt(i, 17), tblDetOrdenComp.getValueAt(i, 18),
                                tblDetOrdenComp.getValueAt(i, 19), tblDetOrdenComp.getValueAt(i, 20), tblDetOrdenComp.getValueAt(i, 21), tblDetOrdenComp.getValueAt(i, 22),
                                tblDetOrdenComp.getValueAt(i, 23), op_ini,tblDetOrdenComp.getValueAt(i, 25),tblDetOrdenComp.getValueAt(i, 15),
                                tblDetOrdenComp.getValueAt(i, 22),1,tblDetOrdenComp.getValueAt(i, 26),tblDetOrdenComp.getValueAt(i, 27)});
                }
                CargarDireccionProveedor(Id_proveedor);

            }
        };
        worker.execute();
    }
    /**
     * Reads the stored serial numbers of a movement synchronously on the calling thread and copies
     * them into a rebuilt serial table, so series from an earlier load are dropped. The copy is
     * positional with shifts: Marca is left null, Item takes column 9, idserie column 38,
     * idalmacen column 40, estado column 39, and idpk the loop index.
     */
    private void GetSeriesEdicion(long id_movalmacen) {
       idProd= new IdProducto();
       logProd = new LogProducto();
       CabeceraModelSerie();
       idProd.setCondicion(" where id_movalmacen="+id_movalmacen+" ");
       ListTableModel tblSerie= logProd.ListarSeriesproductos(idProd);
       CabeceraModelSerie();
       if(tblSerie.getRowCount()>0){
          for(int i=0;i<tblSerie.getRowCount();i++){
            getModeloSeries().addRow(new Object[]{tblSerie.getValueAt(i, 0),tblSerie.getValueAt(i, 1),tblSerie.getValueAt(i, 2),tblSerie.getValueAt(i, 3),
                                                    tblSerie.getValueAt(i, 4),tblSerie.getValueAt(i, 5),tblSerie.getValueAt(i, 6),tblSerie.getValueAt(i, 7),
                                                    tblSerie.getValueAt(i, 8),null, tblSerie.getValueAt(i, 9),tblSerie.getValueAt(i, 10),
                                                    tblSerie.getValueAt(i, 11),tblSerie.getValueAt(i, 12),tblSerie.getValueAt(i, 13),tblSerie.getValueAt(i, 14),tblSerie.getValueAt(i, 44),
                                                    tblSerie.getValueAt(i, 16),tblSerie.getValueAt(i, 17),tblSerie.getValueAt(i, 18),tblSerie.getValueAt(i, 19),
                                                    tblSerie.getValueAt(i, 20),tblSerie.getValueAt(i, 21),tblSerie.getValueAt(i, 22),tblSerie.getValueAt(i, 23),
                                                    tblSerie.getValueAt(i, 24),tblSerie.getValueAt(i, 25),tblSerie.getValueAt(i, 26),tblSerie.getValueAt(i, 27),
                                                    tblSerie.getValueAt(i, 28),tblSerie.getValueAt(i, 29),tblSerie.getValueAt(i, 30),tblSerie.getValueAt(i, 31),
                                                    tblSerie.getValueAt(i, 32),tblSerie.getValueAt(i, 33),tblSerie.getValueAt(i, 34),tblSerie.getValueAt(i, 38),
                                                    tblSerie.getValueAt(i, 35),tblSerie.getValueAt(i, 36),tblSerie.getValueAt(i, 40),tblSerie.getValueAt(i, 39),i});
          } 
       }
    }
     public int id_estado =  20;
     private ButtonGroup Flete;
     private JButton btnAgregar;
     private JButton btnGrabar;
     private JButton btnNewProveedor;
     private JButton btnNuevo;
     private JButton btnQuitar;
     private JButton btnSalir;
     private JComboBox cmbAlmacen;
     private JComboBox cmbComprobante;
     private JComboBox cmbComprobanteref;
     private JComboBox cmbDirProveedor;
     private JComboBox cmbGuia;
     private JComboBox cmbMoneda;
     private JComboBox cmbOperacion;
     private JComboBox cmbSerie;
     private JComboBox cmbTranzaccion;
     private JButton jButton1;
     private JCheckBox jCheckBox5;
     private JCheckBox jCheckBox6;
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
     private JLabel jLabel25;
     private JLabel jLabel26;
     private JLabel jLabel27;
     private JLabel jLabel3;
     private JLabel jLabel33;
     private JLabel jLabel34;
     private JLabel jLabel4;
     private JLabel jLabel5;
     private JLabel jLabel6;
     private JLabel jLabel7;
     private JLabel jLabel8;
     private JLabel jLabel9;
     private JPanel jPanel1;
     private JPanel jPanel4;
     private JPanel jPanel5;
     private JPanel jPanel8;
     private JScrollPane jScrollDetalle;
     private JToolBar jToolBar1;
     private JLabel lblFechaIngAlmacen;
     private JLabel lblTablaDetalle;
     private JPanel pnlBotones;
     private JPanel pnlCab;
     private JPanel pnlCalculos;
     private JPanel pnlDatosCompra;
     private JPanel pnlDatosProveedor;
     private JPanel pnlDocReferencia;
     private JTextField txtDocProveedor;
     private JDateChooser txtFechaGuia;
     private JDateChooser txtFechaIngAlm;
     private JTextField txtGlosa;
     private JTextField txtGuiaRemision;
     private JTextField txtImpDescuento;
     private JTextField txtImpIgv;
     private JTextField txtImpTotal;
     private JTextField txtImporteBruto;
     private JTextField txtNumero;
     private JTextField txtNumeroreComprobante;
     private JTextField txtNumeroreOrdenCompra;
     private JTextField txtPorcDscto;
     private JTextField txtPorcentigv;
     private JTextField txtProveedor;
     private JTextField txtSerieComprobante;
     private JTextField txtSerieGuia;
     private JTextField txtTipoCambio;
     private JTextField txtValorVentaAfecto;
     private JTextField txtValorVentaExoner;

    /**
     * Returns the form to new mode: rebuilds combos and reads the current rates through
     * InitTables, empties the address combo, grid and serial table, clears the header and footer
     * text fields and requests a new number. The IGV text is set to "0.0" last, after ListarIgv
     * has run.
     */
    private void Limpiar() {
        op = 1;
        InitTables();
        ListarIgv(1);
        cmbDirProveedor.setModel(new ComboBoxDataModel());
        ModelCab.removeAllRows();
        CabeceraModelSerie();
        Gutil.limpiartxt(pnlDatosProveedor);
        Gutil.limpiartxt(pnlDatosCompra);
        Gutil.limpiartxtDecimales(pnlCalculos);
        getConfiguracionPlantilla(1);
        txtPorcentigv.setText("0.0");
    }
    /**
     * Returns the series marked as default for process 10, the selected voucher and the current
     * user; with several matches the last one wins, and with none it returns the empty string.
     */
    private String DefaultSerie() {
        String serie = "";
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
              returnValue = o.getId_proceso() == 10
                                && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim())
                                && o.isPredeterminado()
                                && o.getId_usuario().trim().equalsIgnoreCase(ListUsuario.getId_usuario());
                return returnValue;
            }
        });
        for (ESeriesUsuario eDocumento : search) {
            serie = eDocumento.getSerie();
        }
        return serie;
    }
    /**
     * Lists every series the current user has for process 10 and the selected voucher, binds them
     * to the series combo and selects the default one, which is the empty string when none is
     * marked.
     */
    private void CargarSeries() {
        cboSeries = new ComboBoxModel();
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
                returnValue = o.getId_proceso() == 10
                        && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim())
						&& o.getId_usuario().trim().equalsIgnoreCase(ListUsuario.getId_usuario());
                return returnValue;
            }
        });
        for (ESeriesUsuario eDocumento : search) {
            cboSeries.Add(eDocumento.getSerie(), eDocumento.getSerie());
        }
        cmbSerie.setModel(cboSeries);
        cboSeries.setSelectedItem(DefaultSerie());
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        Flete = new ButtonGroup();
        jPanel1 = new JPanel();
        pnlCalculos = new JPanel();
        jLabel19 = new JLabel();
        txtImporteBruto = new JTextField();
        txtImpDescuento = new JTextField();
        jLabel20 = new JLabel();
        txtPorcDscto = new JTextField();
        jLabel21 = new JLabel();
        txtValorVentaAfecto = new JTextField();
        jLabel22 = new JLabel();
        jLabel24 = new JLabel();
        txtValorVentaExoner = new JTextField();
        jLabel25 = new JLabel();
        txtImpIgv = new JTextField();
        jCheckBox5 = new JCheckBox();
        jCheckBox6 = new JCheckBox();
        jLabel27 = new JLabel();
        txtImpTotal = new JTextField();
        jPanel4 = new JPanel();
        jScrollDetalle = new JScrollPane();
        jToolBar1 = new JToolBar();
        btnAgregar = new JButton();
        btnQuitar = new JButton();
        lblTablaDetalle = new JLabel();
        jButton1 = new JButton();
        pnlCab = new JPanel();
        jPanel5 = new JPanel();
        cmbComprobante = new JComboBox<>();
        jLabel7 = new JLabel();
        txtNumero = new JTextField();
        cmbSerie = new JComboBox<>();
        pnlDatosProveedor = new JPanel();
        jLabel9 = new JLabel();
        cmbDirProveedor = new JComboBox<>();
        jLabel8 = new JLabel();
        txtDocProveedor = new JTextField();
        txtProveedor = new JTextField();
        btnNewProveedor = new JButton();
        pnlDatosCompra = new JPanel();
        jLabel18 = new JLabel();
        cmbMoneda = new JComboBox<>();
        jLabel17 = new JLabel();
        cmbOperacion = new JComboBox<>();
        jLabel16 = new JLabel();
        txtPorcentigv = new JTextField();
        lblFechaIngAlmacen = new JLabel();
        jLabel23 = new JLabel();
        cmbTranzaccion = new JComboBox<>();
        cmbAlmacen = new JComboBox<>();
        jLabel26 = new JLabel();
        jPanel8 = new JPanel();
        txtFechaIngAlm = new JDateChooser();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtTipoCambio = new JTextField();
        pnlDocReferencia = new JPanel();
        jLabel5 = new JLabel();
        txtNumeroreComprobante = new JTextField();
        jLabel33 = new JLabel();
        cmbComprobanteref = new JComboBox<>();
        txtGuiaRemision = new JTextField();
        txtSerieGuia = new JTextField();
        cmbGuia = new JComboBox<>();
        txtSerieComprobante = new JTextField();
        jLabel4 = new JLabel();
        txtFechaGuia = new JDateChooser();
        jLabel6 = new JLabel();
        txtNumeroreOrdenCompra = new JTextField();
        jLabel34 = new JLabel();
        txtGlosa = new JTextField();
        pnlBotones = new JPanel();
        btnGrabar = new JButton();
        btnNuevo = new JButton();
        btnSalir = new JButton();

        // Closing through the window frame disposes the dialog.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("REGISTRO DE NOTAS  DE INGRESO");
        setPreferredSize(new Dimension(1004, 550));

        jPanel1.setLayout(new BorderLayout());

        pnlCalculos.setPreferredSize(new Dimension(796, 50));
        // The footer panel uses absolute positioning, so each field's place comes from its
        // setBounds call.
        pnlCalculos.setLayout(null);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("Valor Bruto:");
        pnlCalculos.add(jLabel19);
        jLabel19.setBounds(10, 0, 100, 20);

        // Footer amounts are read-only and filled by calcularTotales, Editar or EditarCompra;
        // Grabar reads them back.
        txtImporteBruto.setEditable(false);
        txtImporteBruto.setBackground(new Color(204, 255, 204));
        txtImporteBruto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteBruto.setText("0.00");
        pnlCalculos.add(txtImporteBruto);
        txtImporteBruto.setBounds(10, 20, 100, 22);

        txtImpDescuento.setEditable(false);
        txtImpDescuento.setBackground(new Color(204, 255, 204));
        txtImpDescuento.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImpDescuento.setText("0.00");
        pnlCalculos.add(txtImpDescuento);
        txtImpDescuento.setBounds(110, 20, 80, 22);

        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Monto Dscto:");
        pnlCalculos.add(jLabel20);
        jLabel20.setBounds(110, 0, 80, 20);

        txtPorcDscto.setEditable(false);
        txtPorcDscto.setBackground(new Color(204, 255, 204));
        txtPorcDscto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcDscto.setText("0.00");
        pnlCalculos.add(txtPorcDscto);
        txtPorcDscto.setBounds(190, 20, 60, 22);

        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("% Dscto:");
        pnlCalculos.add(jLabel21);
        jLabel21.setBounds(200, 0, 50, 20);

        txtValorVentaAfecto.setEditable(false);
        txtValorVentaAfecto.setBackground(new Color(204, 255, 204));
        txtValorVentaAfecto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtValorVentaAfecto.setText("0.00");
        pnlCalculos.add(txtValorVentaAfecto);
        txtValorVentaAfecto.setBounds(380, 20, 100, 22);

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Valor venta Afecto:");
        pnlCalculos.add(jLabel22);
        jLabel22.setBounds(260, 20, 110, 20);

        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("Valor venta Exo:");
        pnlCalculos.add(jLabel24);
        jLabel24.setBounds(480, 20, 110, 20);

        txtValorVentaExoner.setEditable(false);
        txtValorVentaExoner.setBackground(new Color(204, 255, 204));
        txtValorVentaExoner.setHorizontalAlignment(SwingConstants.RIGHT);
        txtValorVentaExoner.setText("0.00");
        pnlCalculos.add(txtValorVentaExoner);
        txtValorVentaExoner.setBounds(600, 20, 100, 22);

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("I.G.V:");
        pnlCalculos.add(jLabel25);
        jLabel25.setBounds(700, 20, 50, 20);

        txtImpIgv.setEditable(false);
        txtImpIgv.setBackground(new Color(204, 255, 204));
        txtImpIgv.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImpIgv.setText("0.00");
        pnlCalculos.add(txtImpIgv);
        txtImpIgv.setBounds(760, 20, 100, 22);

        jCheckBox5.setText("Mercaderia en transito");
        pnlCalculos.add(jCheckBox5);
        jCheckBox5.setBounds(820, 140, 140, 23);

        jCheckBox6.setText("Mercaderia en transito");
        pnlCalculos.add(jCheckBox6);
        jCheckBox6.setBounds(820, 140, 140, 23);

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("TOTAL");
        jLabel27.setToolTipText("");
        pnlCalculos.add(jLabel27);
        jLabel27.setBounds(880, 0, 100, 20);

        txtImpTotal.setEditable(false);
        txtImpTotal.setBackground(new Color(204, 255, 204));
        txtImpTotal.setFont(new Font("Tahoma",Font.BOLD,14));
        txtImpTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImpTotal.setText("0.00");
        pnlCalculos.add(txtImpTotal);
        txtImpTotal.setBounds(880, 20, 100, 25);

        jPanel1.add(pnlCalculos, BorderLayout.PAGE_END);

        jPanel4.setLayout(new BorderLayout());

        jScrollDetalle.setBorder(null);
        jPanel4.add(jScrollDetalle, BorderLayout.CENTER);

        jPanel1.add(jPanel4, BorderLayout.CENTER);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Icons are loaded from the classpath; a resource that cannot be found makes getResource
        // return null and the ImageIcon constructor throw during construction.
        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        btnAgregar.setText("Agregar");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAgregar);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/Remove.png"))); // NOI18N
        btnQuitar.setText("Quitar");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnQuitar);

        lblTablaDetalle.setForeground(new Color(255, 159, 159));
        jToolBar1.add(lblTablaDetalle);

        jButton1.setText("jButton1");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel1.add(jToolBar1, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pnlCab.setPreferredSize(new Dimension(800, 180));
        pnlCab.setLayout(null);

        jPanel5.setBorder(BorderFactory.createTitledBorder("NOTA DE INGRESO"));
        jPanel5.setLayout(null);

        // Placeholder items; InitTables replaces this and the other placeholder combo models with
        // data-backed ones.
        cmbComprobante.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbComprobante.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbComprobanteActionPerformed(evt);
            }
        });
        jPanel5.add(cmbComprobante);
        cmbComprobante.setBounds(10, 20, 90, 22);

        jLabel7.setFont(new Font("Tahoma",Font.BOLD,11));
        jLabel7.setText("Numero");
        jLabel7.setBorder(BorderFactory.createTitledBorder(""));
        jLabel7.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel7MouseClicked(evt);
            }
        });
        jPanel5.add(jLabel7);
        jLabel7.setBounds(10, 44, 90, 22);

        // The note number is read-only; getConfiguracionPlantilla or Editar sets it.
        txtNumero.setEditable(false);
        jPanel5.add(txtNumero);
        txtNumero.setBounds(100, 44, 90, 22);

        cmbSerie.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbSerie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbSerieActionPerformed(evt);
            }
        });
        jPanel5.add(cmbSerie);
        cmbSerie.setBounds(100, 20, 90, 22);

        pnlCab.add(jPanel5);
        jPanel5.setBounds(790, 3, 200, 74);

        pnlDatosProveedor.setBorder(BorderFactory.createTitledBorder("Datos del proveedor"));
        pnlDatosProveedor.setLayout(null);

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Direccion :");
        pnlDatosProveedor.add(jLabel9);
        jLabel9.setBounds(0, 44, 70, 22);

        // The address placeholder is replaced by CargarDireccionProveedor once a supplier is
        // known, and Limpiar sets an empty model.
        cmbDirProveedor.setModel(new DefaultComboBoxModel<>(new String[] { "<Dirección del Cliente>" }));
        pnlDatosProveedor.add(cmbDirProveedor);
        cmbDirProveedor.setBounds(80, 44, 450, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Proveedor :");
        pnlDatosProveedor.add(jLabel8);
        jLabel8.setBounds(0, 20, 70, 22);

        // Double-click, Enter and F1 on the supplier document open the lookup or the picker.
        txtDocProveedor.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtDocProveedorMouseClicked(evt);
            }
        });
        txtDocProveedor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDocProveedorKeyPressed(evt);
            }
        });
        pnlDatosProveedor.add(txtDocProveedor);
        txtDocProveedor.setBounds(80, 20, 90, 22);

        txtProveedor.setEditable(false);
        pnlDatosProveedor.add(txtProveedor);
        txtProveedor.setBounds(170, 20, 330, 22);

        btnNewProveedor.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        btnNewProveedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewProveedorActionPerformed(evt);
            }
        });
        pnlDatosProveedor.add(btnNewProveedor);
        btnNewProveedor.setBounds(500, 20, 30, 22);

        pnlCab.add(pnlDatosProveedor);
        pnlDatosProveedor.setBounds(5, 3, 555, 74);

        pnlDatosCompra.setBorder(BorderFactory.createTitledBorder("Datos de la compra"));
        pnlDatosCompra.setLayout(null);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Moneda : ");
        pnlDatosCompra.add(jLabel18);
        jLabel18.setBounds(340, 20, 60, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatosCompra.add(cmbMoneda);
        cmbMoneda.setBounds(400, 20, 130, 22);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("T.Ope :");
        pnlDatosCompra.add(jLabel17);
        jLabel17.setBounds(20, 45, 70, 22);

        cmbOperacion.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbOperacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        pnlDatosCompra.add(cmbOperacion);
        cmbOperacion.setBounds(100, 45, 120, 22);

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("IGV :");
        pnlDatosCompra.add(jLabel16);
        jLabel16.setBounds(220, 45, 50, 22);

        // The IGV rate is read-only; ListarIgv writes it.
        txtPorcentigv.setEditable(false);
        pnlDatosCompra.add(txtPorcentigv);
        txtPorcentigv.setBounds(270, 45, 50, 22);

        lblFechaIngAlmacen.setFont(new Font("Tahoma",Font.BOLD,11));
        lblFechaIngAlmacen.setForeground(new Color(153, 0, 0));
        pnlDatosCompra.add(lblFechaIngAlmacen);
        lblFechaIngAlmacen.setBounds(530, 44, 20, 20);

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Tranzaccion :");
        pnlDatosCompra.add(jLabel23);
        jLabel23.setBounds(10, 20, 80, 22);

        cmbTranzaccion.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTranzaccion.setPreferredSize(new Dimension(137, 20));
        pnlDatosCompra.add(cmbTranzaccion);
        cmbTranzaccion.setBounds(100, 20, 220, 22);

        cmbAlmacen.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatosCompra.add(cmbAlmacen);
        cmbAlmacen.setBounds(400, 45, 130, 22);

        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("Almacen :");
        pnlDatosCompra.add(jLabel26);
        jLabel26.setBounds(320, 45, 70, 22);

        pnlCab.add(pnlDatosCompra);
        pnlDatosCompra.setBounds(5, 76, 550, 73);

        jPanel8.setBorder(BorderFactory.createTitledBorder("Datos del sistema"));
        jPanel8.setLayout(null);

        txtFechaIngAlm.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaIngAlmKeyPressed(evt);
            }
        });
        jPanel8.add(txtFechaIngAlm);
        txtFechaIngAlm.setBounds(110, 20, 100, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fecha Ingreso: ");
        jPanel8.add(jLabel2);
        jLabel2.setBounds(10, 20, 100, 22);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("T.Cambio ");
        jPanel8.add(jLabel3);
        jLabel3.setBounds(50, 44, 60, 22);

        // The exchange rate is read-only; it comes from the cached rate or from the loaded record.
        txtTipoCambio.setEditable(false);
        jPanel8.add(txtTipoCambio);
        txtTipoCambio.setBounds(110, 44, 40, 22);

        pnlCab.add(jPanel8);
        jPanel8.setBounds(560, 3, 230, 74);

        pnlDocReferencia.setBorder(BorderFactory.createTitledBorder("Documentos de referencia"));
        pnlDocReferencia.setLayout(null);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("O/C :");
        pnlDocReferencia.add(jLabel5);
        jLabel5.setBounds(270, 45, 40, 22);

        txtNumeroreComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNumeroreComprobanteKeyPressed(evt);
            }
        });
        pnlDocReferencia.add(txtNumeroreComprobante);
        txtNumeroreComprobante.setBounds(200, 45, 70, 22);

        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Guia Rem. :");
        pnlDocReferencia.add(jLabel33);
        jLabel33.setBounds(10, 20, 70, 22);

        cmbComprobanteref.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDocReferencia.add(cmbComprobanteref);
        cmbComprobanteref.setBounds(90, 45, 70, 22);
        pnlDocReferencia.add(txtGuiaRemision);
        txtGuiaRemision.setBounds(200, 20, 70, 22);
        pnlDocReferencia.add(txtSerieGuia);
        txtSerieGuia.setBounds(160, 20, 40, 22);

        cmbGuia.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDocReferencia.add(cmbGuia);
        cmbGuia.setBounds(90, 20, 70, 22);
        pnlDocReferencia.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(160, 45, 40, 22);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Fecha :");
        pnlDocReferencia.add(jLabel4);
        jLabel4.setBounds(270, 20, 40, 22);

        txtFechaGuia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaGuiaKeyPressed(evt);
            }
        });
        pnlDocReferencia.add(txtFechaGuia);
        txtFechaGuia.setBounds(320, 20, 100, 22);

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Comprob. :");
        pnlDocReferencia.add(jLabel6);
        jLabel6.setBounds(10, 40, 70, 22);

        txtNumeroreOrdenCompra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNumeroreOrdenCompraKeyPressed(evt);
            }
        });
        pnlDocReferencia.add(txtNumeroreOrdenCompra);
        txtNumeroreOrdenCompra.setBounds(320, 45, 100, 22);

        pnlCab.add(pnlDocReferencia);
        pnlDocReferencia.setBounds(560, 76, 430, 73);

        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("Glosa :");
        pnlCab.add(jLabel34);
        jLabel34.setBounds(50, 150, 40, 22);

        pnlCab.add(txtGlosa);
        txtGlosa.setBounds(100, 150, 890, 22);

        getContentPane().add(pnlCab, BorderLayout.PAGE_START);

        pnlBotones.setPreferredSize(new Dimension(800, 40));
        pnlBotones.setLayout(null);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalAlignment(SwingConstants.RIGHT);
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.setPreferredSize(new Dimension(65, 60));
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(100, 2, 100, 38);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/add_to_folder.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setPreferredSize(new Dimension(65, 60));
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        pnlBotones.add(btnNuevo);
        btnNuevo.setBounds(0, 2, 100, 38);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setPreferredSize(new Dimension(65, 60));
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        pnlBotones.add(btnSalir);
        btnSalir.setBounds(200, 2, 100, 38);

        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);

        // Sizes the dialog from the preferred sizes set above.
        pack();
    }// </editor-fold>                        

    /**
     * Hides and then releases the dialog.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {                                         
        setVisible(false);
        dispose();
    }                                        

    private void txtFechaIngAlmKeyPressed(KeyEvent evt) {                                          
       
    }                                         

    /**
     * Covers the dialog with a glass pane while the modal product picker is open, then adds a line
     * from the picker's result; a null result adds nothing.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {                                           
        DisabledGlassPane glassPane = new DisabledGlassPane();
        JRootPane rootPane = SwingUtilities.getRootPane(this);
        rootPane.setGlassPane(glassPane);
        glassPane.activate("Procesando...!!");
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        glassPane.deactivate();
        AddNewLine(2, v.getDatos());
    }                                          

    /**
     * Enter with text looks the supplier up by document; Enter on an empty field or F1 opens the
     * supplier picker.
     */
    private void txtDocProveedorKeyPressed(KeyEvent evt) {                                           
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                if (txtDocProveedor.getText().length() > 0) {
                    listarProveedor(txtDocProveedor.getText());
                } else {
                    SeleccionarProveedor();
                }
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeleccionarProveedor();
        }
    }                                          

    private void txtDocProveedorMouseClicked(MouseEvent evt) {                                             
        if (evt.getClickCount() == 2) {
            SeleccionarProveedor();
        }
    }                                            

    private void btnNewProveedorActionPerformed(ActionEvent evt) {                                                
        NuevoProveedor();
    }                                               

    /**
     * Shows which of four keywords the selected transaction text contains and prints the positions
     * of two of them.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        if(cboTranzaccion.getSelectedItem().toString().contains("COMPRAS")){
            JOptionPane.showMessageDialog(rootPane, "COMPRAS"); 
        }
         if(cboTranzaccion.getSelectedItem().toString().indexOf("PRODUCCION")!=-1){
            JOptionPane.showMessageDialog(rootPane, "PRODUCCION"); 
        }
          if(cboTranzaccion.getSelectedItem().toString().indexOf("DEVOLUCION")!=-1){
            JOptionPane.showMessageDialog(rootPane, "DEVOLUCION"); 
        }
        if(cboTranzaccion.getSelectedItem().toString().indexOf("AJUSTE")!=-1){
            JOptionPane.showMessageDialog(rootPane, "AJUSTE"); 
        }
        System.err.println("Index compras :"+cboTranzaccion.getSelectedItem().toString().indexOf("COMPRAS"));
        System.err.println("Index PRODUCCION :"+cboTranzaccion.getSelectedItem().toString().indexOf("PRODUCCION"));
    }                                        

    private void btnGrabarActionPerformed(ActionEvent evt) {                                          
        OpGrabar();
    }                                         

    private void txtNumeroreComprobanteKeyPressed(KeyEvent evt) {                                                  
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            if (cboComprobanteref.getSelectedItem().toString().contains("ORDEN") && cboComprobanteref.getSelectedItem().toString().contains("COMPRA")) {
               
            }

        }
    }                                                 

    /**
     * Clears the form back to a new note.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {                                         
        Limpiar();
    }                                        

    /**
     * Removes or marks the selected line after confirmation.
     */
    private void btnQuitarActionPerformed(ActionEvent evt) {                                          
        QuitarItem();
    }                                         

    private void cmbComprobanteActionPerformed(ActionEvent evt) {                                               
    }                                              

    private void txtFechaGuiaKeyPressed(KeyEvent evt) {                                        

    }                                       

    private void jLabel7MouseClicked(MouseEvent evt) {                                     
        if (evt.getClickCount() == 2) {
        }
    }                                    

    private void txtNumeroreOrdenCompraKeyPressed(KeyEvent evt) {                                                  
    }                                                 

    /**
     * A new operation changes the IGV rate and rewrites it into every line; line amounts follow
     * only on the next edit that reaches CalcularPrecios.
     */
    private void cmbOperacionActionPerformed(ActionEvent evt) {                                             
        ListarIgv(1);

    }                                            

    private void cmbSerieActionPerformed(ActionEvent evt) {                                         
    }                                        

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNotaIngreso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNotaIngreso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNotaIngreso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNotaIngreso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmNotaIngreso dialog = new frmNotaIngreso(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * Called by the JDialog constructor to build the root pane, with Escape bound to deactivating
     * the glass pane and hiding the dialog without disposing it. The listener reads glassPane only
     * when Escape is pressed, by which time the field initialisers have set it.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                glassPane.deactivate();
                setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
}
