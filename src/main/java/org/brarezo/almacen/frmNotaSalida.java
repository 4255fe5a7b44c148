/*
 * Records a warehouse exit note in a modal Swing dialog. The note has a header (client, address,
 * transaction, currency, warehouse, operation type, reference document and date) and an editable
 * grid of product rows whose amounts are recomputed as the user types. In new mode (op 1) it loads
 * the exchange rate, the IGV rate and the next series number. In edit mode (op 2) it fills the
 * header from a row of a caller's list, then loads the detail rows, the client addresses and the
 * series template through a chain of SwingWorkers. Grid editors set op_det to name the column
 * being edited, and one table-model listener reacts to code, quantity, total, price and "+" edits
 * by looking up products, recomputing rows through Gdinero and refreshing the footer totals.
 * Saving commits any open edit, drops blank rows, validates the form, hands the header and the
 * whole ModelCab to LogNotaSalida.GrabarNotaIngreso, and can print the saved note through a report
 * template before clearing the form.
 */
package org.brarezo.almacen;

import org.elretec.amipro.utilidades.BoundsPopupMenuListener;
import Components.ComboBox.ComboBoxModel;
import Utilities.RenderTelefono;
import Components.RTable;
import Components.os.Export;

import Lib.Utils.Date.DateTime;

import Security.EAlmacen;
import Security.EUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gdinero;
import Utilities.Gutil;

import amipro.layerdata.database.Conexion;
import amipro.layerdata.database.DataSet;
import amipro.layeridentidad.almacen.IdNotaSalida;
import amipro.layeridentidad.configuracion.IdPersona;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogNotaSalida;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogPersona;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.seguridad.LUsuario;
import amipro.layerlogic.seguridad.LogCommon;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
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

import org.elretec.amipro.almacen.frmListadoProductos;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.brarezo.almacen.listado.frmSearchUnimedventa;

/**
 * Most of the state lives in fields shared by the event handlers and by the done() methods of
 * several SwingWorkers, which run on the event thread. Their doInBackground() methods assign some
 * of the same fields (IdNc, LogNi, IdS, LogCli, tblDirprov, tblPlantilla) from a worker thread.
 */
public class frmNotaSalida extends JDialog {


    /**
     * Shared helper used for money formatting (FormatMoney and QuitarFormatNumer), the current
     * date, and the company, store and enterprise values that filter warehouses and series and
     * fill the report header.
     */
    Gutil   format = new Gutil();
    /**
     * Grid of detail rows. Init creates it with its own editability rule, and Cabecera then gives
     * it ModelCab.
     */
    private RTable tblGridDetalle;
    /**
     * Backing model of the grid, with 28 columns in the order given by the COLUM_ constants. It is
     * the one source of row data read by the calculations, the save and the row removal.
     */
    private ModelClass ModelCab;
    /**
     * Each column index is one more than the previous one, so COLUM_SELECT is 0, COLUM_CODIGO 2,
     * COLUM_CANTIDAD 6, COLUM_PRECIO 7, COLUM_TOTAL 11, COLUM_OP 24 and COLUM_VALUNIDADVENTA 27.
     * They must match the order of the addColumn calls in Cabecera and the value order of every
     * addRow array. Adding a column means inserting a constant at the same position and a value in
     * each of those arrays.
     */
    private static int COLUM_SELECT= 0;
    private static int COLUM_TIPO=COLUM_SELECT + 1;
    private static int COLUM_CODIGO=COLUM_TIPO + 1;
    private static int COLUM_PRODUCTO=COLUM_CODIGO + 1;
    private static int COLUM_UND=COLUM_PRODUCTO + 1;
    private static int COLUM_PENDIENTE=COLUM_UND + 1;
    /**
     * Quantity column. Its editor sets op_det to 1, and an UPDATE on this column while op_det is 1
     * recomputes rows from quantity and price.
     */
    private static int COLUM_CANTIDAD=COLUM_PENDIENTE + 1;
    /**
     * Price column. Its editor sets op_det to 5, which makes price edits recompute rows by the
     * same sequence as quantity edits.
     */
    private static int COLUM_PRECIO=COLUM_CANTIDAD + 1;
    private static int COLUM_DSCTO=COLUM_PRECIO + 1;
    private static int COLUM_IMPIGV=COLUM_DSCTO + 1;
    private static int COLUM_SUBTOTAL=COLUM_IMPIGV + 1;
    /**
     * Total column. Its editor sets op_det to 3, and an UPDATE with a positive total derives the
     * quantity back from the total and the price.
     */
    private static int COLUM_TOTAL=COLUM_SUBTOTAL + 1;
    /**
     * The "+" column. In new mode, editing it either appends a blank row or sends the selection
     * back to the missing quantity or code.
     */
    private static int COLUM_AGREGA=COLUM_TOTAL + 1;
    private static int COLUM_IMPDSCTO=COLUM_AGREGA + 1;
    private static int COLUM_IMPBRUTO=COLUM_IMPDSCTO + 1;
    private static int COLUM_UNIDAD=COLUM_IMPBRUTO + 1;
    private static int COLUM_LISTA=COLUM_UNIDAD + 1;
    private static int COLUM_PORCENTIGV=COLUM_LISTA + 1;
    private static int COLUM_CANTIDAD_EDITA=COLUM_PORCENTIGV + 1;
    private static int COLUM_CONTROLA_STOCK=COLUM_CANTIDAD_EDITA + 1;
    private static int COLUM_COSTOALMACEN=COLUM_CONTROLA_STOCK + 1;
    /**
     * Row state column. New rows carry "1", and QuitarItem writes "7" here instead of deleting a
     * row whose COLUM_OP is 2.
     */
    private static int COLUM_ESTADO=COLUM_COSTOALMACEN + 1;
    private static int COLUM_VALUNIDAD=COLUM_ESTADO + 1;
    private static int COLUM_VALMIN=COLUM_VALUNIDAD + 1;
    /**
     * Row origin flag read by QuitarItem: 1 means the row is removed from the model, 2 means it is
     * only marked in COLUM_ESTADO. AddNewLine writes "1", while rows loaded by EditarDetalle carry
     * whatever the detail query returns. The same index is handed to RenderTelefono.
     */
    private static int COLUM_OP=COLUM_VALMIN + 1;
    private static int COLUM_IDOLD=COLUM_OP + 1;
    private static int COLUM_IDUNIDADVENTA=COLUM_IDOLD +1;
    private static int COLUM_VALUNIDADVENTA=COLUM_IDUNIDADVENTA + 1;
    private ComboBoxModel cboOperacion;
    private ComboBoxModel cboComprobante;
    private ListTableModel   tblTipocambio;
    /**
     * Exchange-rate id sent to Grabar. It comes from ListTCambio in new mode or from column 29 of
     * the edited row in edit mode.
     */
    private Integer Id_Tipocambio;
    private ListTableModel   tblIgv;
    /**
     * IGV id sent to Grabar. It is the first row of the IGV table when the operation type id is 1,
     * otherwise the fixed value 1; edit mode takes it from column 28 of the source row.
     */
    private Integer Id_igv;
    /**
     * Initial text of the series field. getConfiguracionPlantilla later replaces it with the
     * configured series, or clears it when no configuration matches.
     */
    String SERIE_DOCUMENTO="0001";
    private IdSeries IdSer;
    private LogCommon LogCom;
    /**
     * Result of the series-configuration query. Plantilla (the report input) and impresora are
     * read from its first row, and both become null when no configuration matches.
     */
    private ListTableModel tblPlantilla;
    private String Plantilla;
    private String impresora;
    /**
     * Form mode: 1 creates a note, 2 edits the row passed to the third constructor. It decides
     * whether InitTables runs Editar or ListarTipocambio, whether the correlative number is
     * written, whether the "+" column adds rows, and which mode Grabar sends. Limpiar sets it back
     * to 1.
     */
    private int op =1;
    private ComboBoxModel cboMotivos;
    private ComboBoxModel cboTranzaccion;
    private Gdinero Gdn;
    /**
     * Names the grid editor most recently focused or typed into: 1 quantity, 3 total, 4 "+", 5
     * price. It starts at 0, so no recalculation happens until one of those editors has been used.
     * Limpiar does not reset it.
     */
    private int op_det;
    /**
     * Id of the selected client. It is set by the lookup, by the picker or by edit mode; it is
     * used to load addresses and is sent to Grabar.
     */
    private String Id_proveedor;
    private ComboBoxModel cboAlmacen;
    /**
     * Query holders. EditarDetalle and getResult reuse IdNc, Grabar builds IdNi, and each of them
     * creates a new LogNi before use.
     */
    private IdNotaSalida IdNc;
    private IdNotaSalida IdNi;
    private LogNotaSalida LogNi;
    private IdSistema IdS;
    private LogCliente LogCli;
    private ListTableModel tblDirprov;
    private ComboBoxDataModel cboDirecprov;
    /**
     * Movement id of the note being edited. It is 0 for a new note, and Limpiar resets it to 0.
     */
    private long ID_MOVIMIENTO;
    /**
     * Source row and list for edit mode; Editar reads about thirty of the list's columns by fixed
     * index.
     */
    int row_index;
    ListTableModel data_;
    private String ID_DIRECCION;
    private Long ID_ORDEN;
    /**
     * Table and schema names copied from columns 44 and 45 of the edited row and passed unchanged
     * to Grabar. Both are empty for a new note.
     */
    private String table="";
    private String schema="";
    private ComboBoxModel cboComprobanteref;
    /**
     * Production-order id, "0" by default. Grabar converts it with Long.valueOf, so it must stay a
     * numeric string, and sends it as the reference key when the reference label is OPR.
     */
    private String ID_ORDENPRODUCCION ="0";
    /**
     * First user returned by LUsuario.Usuario(). It supplies the price list number, the person and
     * user ids, and the user name printed on the report.
     */
    private EUsuario ListUsuario;
    /**
     * Parts of the reference key read in edit mode. Grabar joins them with a hyphen when the
     * reference label is not OPR.
     */
    private String Id_Facturacion;
    private String Id_Sucursalfac;
    private Vector DatCorel;
    private ComboBoxModel cboMoneda;
    /**
     * First exchange-rate record from LTipoCambio. Its sale rate fills the exchange-rate field in
     * new mode.
     */
    private ETipoCambio   ListTCambio;


    /** Creates new form frmNotaSalida */
    public frmNotaSalida(Frame parent, boolean modal) {
        // initComponents must run before Init, because Init configures the widgets it creates. op
        // keeps its initial value 1, so this is new-note mode.
        super(parent, modal);
        initComponents();
        Init();
    }

    /**
     * Builds the dialog in the same way as the two-argument constructor, in new-note mode.
     */
    public frmNotaSalida(Frame parent, boolean modal,ArrayList dat ) {
        super(parent, modal);
        initComponents();
        Init();
    }
    /**
     * Edit-mode constructor. row, data and op = 2 are stored before Init runs, because Init
     * reaches InitTables, which calls Editar(row_index, data_) only when op is 2.
     */
    public frmNotaSalida(Frame parent, boolean modal,int row,ListTableModel data) {
        super(parent, modal);
        initComponents();
        row_index=row;
        data_=data;
        op=2;
        Init();
    }

    /**
     * Wires the dialog in a fixed order. The grid must exist before Cabecera gives it its model.
     * Cabecera must precede InitTables, because ListarIgv and Editar use ModelCab. The column
     * editors in RendererPrefs and Initcbo need the column model that Cabecera builds.
     * LUsuario.Usuario() and LTipoCambio.TipoCambio() must each return at least one element, since
     * iterator().next() throws on an empty collection.
     */
    private void Init() {
        // Every column is editable, hidden ones included, except the description and pending
        // columns; the description is filled only by lookups.
        tblGridDetalle=new RTable(){
            @Override
            public boolean isCellEditable(final int row, final int column) {
                return column != COLUM_PRODUCTO && column != COLUM_PENDIENTE;
            }
        };
        ListUsuario=LUsuario.Usuario().iterator().next();
        ListTCambio=LTipoCambio.TipoCambio().iterator().next();
        Cabecera();
        tblGridDetalle.setSelectAllForActionEvent(true);
        // With auto-resize off, columns keep the preferred widths set in Cabecera and the grid
        // scrolls horizontally instead of shrinking them.
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollDetalle.setViewportView(tblGridDetalle);
        // Thin grey borders: a full outline around the dialog and a bottom line under the footer
        // and header panels.
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        pnlCalculos.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
        pnlCab.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
        format.MetroButton(pnlBotones);
        format.EnterGrid(tblGridDetalle);
        txtSerie.setText(SERIE_DOCUMENTO);
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbTranzaccion.addPopupMenuListener(listener);
        cmbOperacion.addPopupMenuListener(listener);
        // Dates the note with today's date from Gutil. In edit mode, Editar replaces it with the
        // stored date during InitTables just below.
        txtFecha.setDate(format.getDateOfDay());
        // Loads the combo models and then, depending on op, either the new-note defaults or the
        // edited note.
        InitTables();
        // The model listener is registered after InitTables. Rows added later by EditarDetalle
        // arrive through addRow, which raises INSERT events that the listener ignores.
        CalcularTotales_tableChang();
        RendererPrefs();
        // Right-aligned renderer for six numeric columns. A per-column renderer takes precedence
        // over the RenderTelefono default set in Cabecera, so these columns are not drawn by it.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_IMPIGV).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SUBTOTAL).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DSCTO).setCellRenderer(tcr);
        // Attaches the header keyboard navigation in Teclas to the components of the three header
        // panels.
        desplazamientos();
        // Installs the Tipo column combo editor. It must come after Cabecera because it addresses
        // column 1 of the column model.
        Initcbo();
    }

    /**
     * Adds the same key listener to each direct child of pnlDatosCliente, pnlDatosCompra and
     * pnlDocReferencia. Teclas tells the sources apart by identity. Components in other panels,
     * such as the date and currency fields in jPanel8, get no listener here.
     */
    private void desplazamientos() {
        Component comp[] = pnlDatosCliente.getComponents();
        for (Component componente : comp) {
            componente.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        Component compventa[] = pnlDatosCompra.getComponents();
        for (Component compventa1 : compventa) {
            compventa1.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

        Component operacion[] = pnlDocReferencia.getComponents();
        for (Component operacion1 : operacion) {
            operacion1.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    /**
     * Moves focus between header fields by key. Enter or Down goes forward along the text fields,
     * Enter or Right goes forward across the combos, Up goes back along the text fields, and Left
     * goes back along the combos. Enter runs both forward groups, but each source appears in only
     * one of them, so one key press moves focus at most once. Enter on txtDoccliente also reaches
     * txtDocclienteKeyPressed through its own listener, which starts the client lookup.
     */
    private void Teclas(KeyEvent evt) {
       if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN){
           if(evt.getSource()==txtDoccliente){
               cmbDirProveedor.requestFocus();
           }
           if(evt.getSource()==txtGlosa){
               cmbComprobanteref.requestFocus();
           }
           if(evt.getSource()==txtDoccReferencia){
               txtOs.requestFocus();
           }
           // From the order field the user enters the grid, but only when every existing row
           // already has a code.
           if (evt.getSource() == txtOs) {
                if (IsImpituIdProd()) {
                    // With no rows yet, a blank row is added and editing starts in its code cell.
                    // Otherwise the last row is selected at column 0 without starting an edit.
                    if (ModelCab.getRowCount() == 0) {
                        AddNewLine(1, null);
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, -1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO);
                    } else {
                        tblGridDetalle.requestFocus();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                    }
                } 
            }    
    }
    // Forward chain across the combos: address, transaction, currency, warehouse, operation, then
    // the gloss field. The reference-document combo leads to the reference number.
    if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_RIGHT){
    if(evt.getSource()==cmbDirProveedor){
    cmbTranzaccion.requestFocus();
    }
    if(evt.getSource()==cmbTranzaccion){
    cmbMoneda.requestFocus();
    }
    if(evt.getSource()==cmbMoneda){
    cmbAlmacen.requestFocus();
    }
    if(evt.getSource()==cmbAlmacen){
        cmbOperacion.requestFocus();
    }
    if(evt.getSource()==cmbOperacion){
        txtGlosa.requestFocus();
    }
    if(evt.getSource()==cmbComprobanteref){
        txtDoccReferencia.requestFocus();
    }
    }
    // Up reverses the text-field chain: gloss goes to operation, reference number to its combo,
    // and order to reference number.
    if(evt.getKeyCode()==KeyEvent.VK_UP ){
        if(evt.getSource()==txtGlosa){
            cmbOperacion.requestFocus();
        }
        if(evt.getSource()==txtDoccReferencia){
            cmbComprobanteref.requestFocus();
        }
        if(evt.getSource()==txtOs){
          txtDoccReferencia.requestFocus();
        }
    }
    // Left walks the combo chain backwards until it reaches the client document field.
    if(evt.getKeyCode()==KeyEvent.VK_LEFT){
    if(evt.getSource()==cmbDirProveedor){
    txtDoccliente.requestFocus();
    }
    if(evt.getSource()==cmbTranzaccion){
    cmbDirProveedor.requestFocus();
    }
    if(evt.getSource()==cmbMoneda){
    cmbTranzaccion.requestFocus();
    }
    if(evt.getSource()==cmbAlmacen){
    cmbMoneda.requestFocus();
    }
    if(evt.getSource()==cmbOperacion){
        cmbAlmacen.requestFocus();
    }
    if(evt.getSource()==cmbComprobanteref){
        txtGlosa.requestFocus();
    }
    }

    }

    /**
     * Fills the header from row row_ of the caller's list by fixed column indices, for example 9
     * movement id, 27 client id, 33 operation id, 43 reference key, and 44 and 45 table and
     * schema; it then starts loading the detail rows. Any exception, such as a null cell read with
     * toString() or a reference key without a hyphen, is logged and ends the method at that step.
     * Fields filled before that step keep their new values, and later ones stay untouched.
     */
    private void Editar(int row_, ListTableModel data_) {
       try{
           ID_MOVIMIENTO=Long.valueOf(data_.getValueAt(row_,9).toString());
            // Timestamp.valueOf needs text in the yyyy-[m]m-[d]d hh:mm:ss[.f...] form; any other
            // text raises IllegalArgumentException, which ends the method here.
            txtFecha.setDate(Timestamp.valueOf(data_.getValueAt(row_, 1).toString()));
            txtOs.setText(data_.getValueAt(row_, 39).toString());
           txtDoccReferencia.setText(data_.getValueAt(row_, 16).toString().trim());
            // Column 40 may be null, and then the production-order id keeps its current value,
            // which is "0" on a fresh dialog.
            if(data_.getValueAt(row_, 40)!=null){
            ID_ORDENPRODUCCION =data_.getValueAt(row_, 40).toString();
            }
            Id_proveedor=data_.getValueAt(row_, 27).toString();
            txtDoccliente.setText(data_.getValueAt(row_, 8).toString());
            txtNombre.setText(data_.getValueAt(row_, 2).toString());
            txtSerie.setText(data_.getValueAt(row_, 10).toString());
            txtNumero.setText(data_.getValueAt(row_, 11).toString());
            txtGlosa.setText(data_.getValueAt(row_, 24).toString());
            txtTipoCambio.setText(data_.getValueAt(row_, 4).toString());
            txtPorcentigv.setText(data_.getValueAt(row_, 32).toString());
           // Stored amounts pass through FormatMoney so they look the same as the values
           // calcularTotales writes.
           txtImporteBruto.setText(format.FormatMoney(data_.getValueAt(row_, 19).toString()));
           txtImpDescuento.setText(format.FormatMoney(data_.getValueAt(row_,20).toString()) );
           txtPorcDscto.setText(format.FormatMoney(data_.getValueAt(row_, 21).toString()));
           txtValorVentaAfecto.setText(format.FormatMoney(data_.getValueAt(row_, 22).toString()));
           txtValorVentaExoner.setText(format.FormatMoney(data_.getValueAt(row_, 34).toString()));
           txtImpIgv.setText(format.FormatMoney(data_.getValueAt(row_, 23).toString()));
           txtImpTotal.setText(format.FormatMoney(data_.getValueAt(row_, 5).toString()));
           // Combo selections use the stored ids: the currency as an Integer, and the document,
           // reference and transaction ids as strings.
           cboMoneda.setSelectedValue(Integer.valueOf(data_.getValueAt(row_,30).toString()));
           System.err.println("OPERACION: " +data_.getValueAt(row_, 33).toString()) ;
           cboComprobante.setSelectedValue(data_.getValueAt(row_, 12).toString());
           if(data_.getValueAt(row_, 13)!=null)
           cboComprobanteref.setSelectedValue(data_.getValueAt(row_, 13).toString());
           cboTranzaccion.setSelectedValue(data_.getValueAt(row_, 15).toString());
            Id_igv=Integer.valueOf(data_.getValueAt(row_, 28).toString());
            Id_Tipocambio=Integer.valueOf(data_.getValueAt(row_, 29).toString());
            // Splits the reference key at its hyphen: for "3-1520", Id_Sucursalfac becomes "3" and
            // Id_Facturacion "1520". An empty key leaves both fields as they were.
            String id_fk=data_.getValueAt(row_, 43).toString();
            System.err.println("id_fk : " + id_fk);
            if(id_fk.length()> 0 ){
            Id_Facturacion=id_fk.split("-")[1];
            Id_Sucursalfac=id_fk.split("-")[0];
            }
            table=data_.getValueAt(row_, 44).toString();
            schema=data_.getValueAt(row_, 45).toString();

            // The detail load is asynchronous, so the warehouse and operation selections below are
            // made without waiting for its rows.
            EditarDetalle(ID_MOVIMIENTO);
            cboAlmacen.setSelectedValue(Integer.valueOf(data_.getValueAt(row_, 14).toString()));
            cboOperacion.setSelectedValue(Integer.valueOf(data_.getValueAt(row_,33).toString()));
       } catch (Exception e){
       Logger.getLogger(frmNotaIngreso.class.getName()).log(Level.SEVERE, null, e);
       System.err.println(" Execiop an editar " + e.getMessage());
       }
    }

    /**
     * Loads the detail rows of movement id_movimiento in a SwingWorker and, on the event thread,
     * replaces all grid rows with them, then loads the client's addresses. Each 27-value source
     * row becomes a 28-value grid row. Grid columns 0 to 4 copy source columns 0 to 4, the pending
     * column gets "0.00", and every later grid column c takes source column c-1, with the amount
     * columns passed through FormatMoney.
     */
    private void EditarDetalle(long id_movimiento) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblDetNI;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdNc = new IdNotaSalida();
                LogNi = new LogNotaSalida();
                // The id is a long concatenated into the where clause, so only its digits (and a
                // possible minus sign) reach the query text.
                IdNc.setCondicion("where id_movimiento="+id_movimiento+"");
                tblDetNI = LogNi.V_DETNOTAINGRESO(IdNc);
                return tblDetNI;
            }

            @Override
            protected void done() {
                super.done();
                // Clears the grid first, so a reload does not duplicate rows.
                ModelCab.removeAllRows();
                for (int i = 0; i < tblDetNI.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{tblDetNI.getValueAt(i,0),tblDetNI.getValueAt(i,1),tblDetNI.getValueAt(i,2),tblDetNI.getValueAt(i,3),tblDetNI.getValueAt(i,4),"0.00",format.FormatMoney(tblDetNI.getValueAt(i,5).toString()),format.FormatMoney(tblDetNI.getValueAt(i,6).toString()),format.FormatMoney(tblDetNI.getValueAt(i,7).toString()),format.FormatMoney(tblDetNI.getValueAt(i,8).toString()),format.FormatMoney(tblDetNI.getValueAt(i,9).toString()),format.FormatMoney(tblDetNI.getValueAt(i,10).toString()),tblDetNI.getValueAt(i,11),format.FormatMoney(tblDetNI.getValueAt(i,12).toString()),format.FormatMoney(tblDetNI.getValueAt(i,13).toString()),tblDetNI.getValueAt(i,14),tblDetNI.getValueAt(i,15),tblDetNI.getValueAt(i,16),tblDetNI.getValueAt(i,17),tblDetNI.getValueAt(i,18),tblDetNI.getValueAt(i,19),tblDetNI.getValueAt(i,20),tblDetNI.getValueAt(i,21),tblDetNI.getValueAt(i,22),tblDetNI.getValueAt(i,23),tblDetNI.getValueAt(i,24),tblDetNI.getValueAt(i,25),tblDetNI.getValueAt(i,26)});
                }
                // Chained here, so the address load, and in edit mode the series-template load
                // behind it, start only after the detail rows are in place.
                CargarDireccionProveedor(Id_proveedor);
            }
        };
        worker.execute();
    }

    /**
     * Gives the Tipo column a combo editor with the two entries from AddColumTable. When the
     * selected item equals the label "T-Texto", the item listener reads the description and code
     * of the selected grid row into a local list.
     */
    private void Initcbo() {
        JComboBox comboBox = new JComboBox<>();
        comboBox.setModel(AddColumTable());
        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        comboBox.addPopupMenuListener(listener);
        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(comboBox);
        tblGridDetalle.getColumnModel().getColumn(1).setCellEditor(defaultCellEditor);
        comboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED && e.getItem().equals("T-Texto")) {
                    // Reads from the selected grid row; with no row selected, getSelectedRow() is
                    // -1 and the read throws.
                    String texto = ModelCab.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_PRODUCTO).toString();
                    String codigo = ModelCab.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString();
                    ArrayList data = new ArrayList<>();
                    data.add(texto);
                    data.add(codigo);
                }
            }
        });

    }

    /**
     * Entries "01"/"-Regular" and "02"/"T-Texto", in the same argument order as the id and
     * description pairs used for the other combo models.
     */
    private ComboBoxModel AddColumTable() {
        ComboBoxModel model = new ComboBoxModel();
        model.Add("01", "-Regular");
        model.Add("02", "T-Texto");
        return model;
    }

    /**
     * Builds each combo model once and sets it on its widget, keeping the model fields so that
     * later code reads values through getSelectedValue. The models must be in place before
     * ListarTipocambio or Editar run, since ListarIgv reads the operation id and Editar selects
     * values in these models.
     */
    private void InitTables() {
        cboMoneda=LMoneda.CboMoneda();
        cboOperacion = LTOperacion.TOperacion();
        cboComprobante = CargarComprobante();
        cboComprobanteref = CargarComprobanteref();
        cboTranzaccion = CargarTranzaccion();
        cboAlmacen = CargarAlamcen();
        cmbMoneda.setModel(cboMoneda);
        cmbOperacion.setModel(cboOperacion);
        cmbComprobante.setModel(cboComprobante);
        cmbComprobanteref.setModel(cboComprobanteref);
        cmbTranzaccion.setModel(cboTranzaccion);
        cmbAlmacen.setModel(cboAlmacen);
        // New mode loads the exchange rate, the IGV rate and the next number; edit mode loads the
        // stored note instead.
        if (op == 1) {
            ListarTipocambio();
        }
        if (op == 2) {
           Editar(row_index, data_);
        }

    }

    /**
     * Keeps document types whose short description is NS, ignoring case and surrounding spaces.
     * Each entry is keyed by the document id.
     */
    private ComboBoxModel CargarComprobante() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("NS");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }

    /**
     * Reference document types NS, BVT, FAV and OPR. Grabar later compares the selected label with
     * "OPR" to choose the shape of the reference key.
     */
    private ComboBoxModel CargarComprobanteref() {
        ComboBoxModel cboComp = new ComboBoxModel();
        List<EDocumento> search = UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
            @Override
            public boolean CompareObject(EDocumento o) {
                boolean returnValue = false;
                returnValue = o.getDescripcionCorta().trim().equalsIgnoreCase("NS")||o.getDescripcionCorta().trim().equalsIgnoreCase("BVT")
                        ||o.getDescripcionCorta().trim().equalsIgnoreCase("FAV")||o.getDescripcionCorta().trim().equalsIgnoreCase("OPR");
                return returnValue;
            }
        });
        for (EDocumento eDocumento : search) {
            cboComp.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcionCorta());
        }
        return cboComp;
    }

    /**
     * Transactions whose module is NS, labelled with their long description. jButton1 searches
     * these labels for keywords.
     */
    private ComboBoxModel CargarTranzaccion() {
        ComboBoxModel cbo = new ComboBoxModel();
        List<ETranzaccion> search = UtilsClass.Filter(LTranzaccion.Tranzaccion(), new Predicate<ETranzaccion>() {
            @Override
            public boolean CompareObject(ETranzaccion o) {
                boolean returnValue = false;
                returnValue = o.getModulo().trim().equalsIgnoreCase("NS");
                return returnValue;
            }
        });
        for (ETranzaccion eDocumento : search) {
            cbo.Add(eDocumento.getId_tranzaccion(), eDocumento.getDescripcion_larga());
        }
        return cbo;
    }

    /**
     * Keeps the warehouses of the current store, comparing trimmed ids so that padding on either
     * side does not exclude a match.
     */
    private ComboBoxModel CargarAlamcen() {
        ComboBoxModel cbo = new ComboBoxModel();
        List<EAlmacen> search = UtilsClass.Filter(LAlmacen.Almacen(), new Predicate<EAlmacen>() {
            @Override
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
     * New-mode defaults: shows the sale rate of ListTCambio with its formatting removed, records
     * the rate id, then sets the IGV and requests the next series number.
     */
    private void ListarTipocambio() {
        tblTipocambio = LTipoCambio.getTCambio;
        txtTipoCambio.setText(format.QuitarFormatNumer(String.valueOf(ListTCambio.getVenta())));
        Id_Tipocambio=ListTCambio.getIdtipocambio();
        ListarIgv(1);
        getConfiguracionPlantilla(1);
    }

    /**
     * Sets the header IGV percent and Id_igv from the selected operation type, then copies the
     * percent into the hidden COLUM_PORCENTIGV cell of every row. Operation id 1 takes the id and
     * rate from the first row of LIgv.getIgv; any other id gives a rate of 0.00 and Id_igv 1. The
     * operation combo must have a selection, because its value is parsed with Integer.valueOf.
     */
    private void ListarIgv(int op_i) {
        tblIgv = LIgv.getIgv;
        if (Integer.valueOf(cboOperacion.getSelectedValue().toString()) == 1) {
            // The rate passes through FormatMoney and then QuitarFormatNumer, the same conversion
            // used before each Double.parseDouble in this class, so the field holds text that the
            // calculations can parse.
            txtPorcentigv.setText(format.QuitarFormatNumer(format.FormatMoney(tblIgv.getValueAt(0, 1).toString())));
            Id_igv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
        } else {
            Id_igv = 1;
            txtPorcentigv.setText("0.00");
        }
        // Existing rows follow the new rate. Each write raises an UPDATE on the hidden rate
        // column, which the model listener does not handle.
        if (ModelCab.getRowCount() > 0) {
            for (int i = 0; i < ModelCab.getRowCount(); i++) {
                ModelCab.setValueAt(txtPorcentigv.getText(), i, COLUM_PORCENTIGV);
            }
        }

    }

    /**
     * Looks up, in a SwingWorker, the active series configuration for the selected document type,
     * series 0001 and the current company. On the event thread it stores the report template and
     * printer, shows the series and, in new mode only, the next correlative. With no matching row
     * it clears the series field and sets Plantilla and impresora to null. In edit mode (op 2) the
     * number loaded by Editar stays.
     */
    private void getConfiguracionPlantilla(final int n) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                IdSer = new IdSeries();
                LogCom = new LogCommon();
                // The document id comes from the combo model, so InitTables must already have run.
                // The literal series matches SERIE_DOCUMENTO.
                IdSer.setCondicion("where id_comprobante ='" + cboComprobante.getSelectedValue() + "' and "
                        + "serie='" + "0001" + "' " + "and id_estado ='" + "1" + "' and id_empresa='"+format.getIdEmpresa()+"'");
                tblPlantilla = LogCom.V_CONFIGSERIES(IdSer);
                return tblPlantilla;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    Plantilla = tblPlantilla.getValueAt(0, 4).toString();
                    impresora = tblPlantilla.getValueAt(0, 3).toString();
                    txtSerie.setText(tblPlantilla.getValueAt(0, 1).toString());
                    System.err.println("Plantillas :" + Plantilla);
                    // Column 2 holds the last correlative used; for a stored 41 the next number is
                    // 42, shown as 0000042.
                    int correl = Integer.valueOf(tblPlantilla.getValueAt(0, 2).toString().trim());
                    String codigo = "";
                    correl = correl + 1;
                    codigo = String.valueOf(correl);
                    // next correlative, left-padded with zeros to 7 digits
                    while (codigo.length() < 7) {
                        codigo = "0" + codigo;
                    }
                    // Only a new note gets the next number; an edited note keeps its own.
                    if (op == 1)
                        txtNumero.setText(String.valueOf(codigo));
                } else {
                    txtSerie.setText(null);
                    Plantilla = null;
                    impresora = null;
                }
            }
        };
        work.execute();
    }

    /**
     * Creates ModelCab with its 28 headers in COLUM_ order and sets the widths of the visible
     * columns. The internal columns still hold the values read by the calculations and by
     * QuitarItem, and they go to Grabar along with the model.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("#");
        ModelCab.addColumn("Tipo");
        ModelCab.addColumn("Codigo");
        ModelCab.addColumn("Descripci\u00f3n del art\u00edculo");
        ModelCab.addColumn("U.Media");
        ModelCab.addColumn("Pendiente");
        ModelCab.addColumn("Cantidad");
        ModelCab.addColumn("Precio");
        ModelCab.addColumn("%Dscto");
        ModelCab.addColumn("Imp.Igv");
        ModelCab.addColumn("Imp.venta");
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
        ModelCab.setEditable(1);
        tblGridDetalle.setModel(ModelCab);
        tblGridDetalle.getColumnModel().getColumn(COLUM_SELECT).setPreferredWidth(25);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TIPO).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CODIGO).setPreferredWidth(90);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRODUCTO).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(COLUM_DSCTO).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(COLUM_IMPIGV).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(COLUM_UND).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(COLUM_CANTIDAD).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(COLUM_PRECIO).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(COLUM_TOTAL).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(COLUM_AGREGA).setPreferredWidth(30);
        // Default renderer for every Object column, built with the COLUM_OP index. The numeric
        // columns get their own renderer in Init.
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTelefono(COLUM_OP));        
        // Passes fourteen internal columns, from impbruto to valunidad_venta, to
        // Gutil.setOcultarColumnasJTable; columns 0 to 13 are not in this list.
        Gutil.setOcultarColumnasJTable(tblGridDetalle,new int[]{COLUM_LISTA,COLUM_UNIDAD,COLUM_CONTROLA_STOCK,COLUM_VALUNIDAD,COLUM_VALMIN,COLUM_ESTADO,COLUM_COSTOALMACEN,
                              COLUM_IMPBRUTO,COLUM_CANTIDAD_EDITA,COLUM_OP,COLUM_IDOLD,COLUM_IDUNIDADVENTA,COLUM_VALUNIDADVENTA,COLUM_PORCENTIGV});        
    }

    /**
     * Running number for the # column. It starts at 1 and grows by one per added row; neither row
     * removal nor Limpiar resets it, so numbering continues from the last value issued.
     */
    private int item=1;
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
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbTranzaccion;
    private JButton jButton1;
    private JCheckBox jCheckBox5;
    private JCheckBox jCheckBox6;
    private JLabel jLabel1;
    private JLabel jLabel16;
    private JLabel jLabel17;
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
    private JLabel jLabel5;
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
    private JPanel pnlDatosCliente;
    private JPanel pnlDatosCompra;
    private JPanel pnlDocReferencia;
    private JTextField txtDoccReferencia;
    private JTextField txtDoccliente;
    private JDateChooser txtFecha;
    private JTextField txtGlosa;
    private JTextField txtImpDescuento;
    private JTextField txtImpIgv;
    private JTextField txtImpTotal;
    private JTextField txtImporteBruto;
    private JTextField txtNombre;
    private JTextField txtNumero;
    private JTextField txtOs;
    private JTextField txtPorcDscto;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtTipoCambio;
    private JTextField txtValorVentaAfecto;
    private JTextField txtValorVentaExoner;
     /**
      * Appends one 28-value row and selects its code cell. op 1 adds a blank row: quantity and
      * price 0.0, amounts 0.00, and estado, unit value, minimum value and op all "1". Any other op
      * fills the row from a product-picker array and adds nothing when that array is null. Both
      * variants copy the header IGV percent into the hidden rate column.
      */
     private void AddNewLine(int op,String dat[]) {
        if (op == 1) {
            ModelCab.addRow(new Object[]{item, "", "", "", "", "0.00", "0.0", "0.0", "0.00","0.00","0.00","0.00", "+","0.00","0.00","","",txtPorcentigv.getText(),"0.00","","0.00","1","1","1","1","","0","0"});
            item++;
            // Setting the column and then the row selection leaves the new row's code cell
            // selected for the next key press.
            tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;
            tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
        } else {
            if(dat !=null){
            // Picker indices used: 0 code, 1 description, 6 unit label, 9 price and warehouse
            // cost, 5 unit id (also the sale unit id), 4 price list, 2 stock-control flag parsed
            // with Boolean.valueOf, 7 unit value (also the sale unit value) and 8 minimum value.
            // addRow raises an INSERT event, so no product lookup runs for this code.
            ModelCab.addRow(new Object[]{item,"",dat[0],dat[1],dat[6],"0.00","0.0",dat[9],"0.00","0.00","0.00","0.00", "+","0.00","0.00",dat[5],dat[4],txtPorcentigv.getText(),"0.00",Boolean.valueOf(dat[2]),dat[9],"1",dat[7],dat[8],"1","",dat[5].trim(),dat[7].trim()});
            item++;
            tblGridDetalle.setColumnSelectionInterval(COLUM_CODIGO, COLUM_CODIGO);
            int rowToSelect = tblGridDetalle.getRowCount() - 1;
            tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
            }
        }



    }
  /**
   * Registers the single model listener that drives the grid. It handles only UPDATE events and
   * dispatches on the edited column. Each recalculation is gated by op_det, so the amounts
   * CalcularPrecios derives do not start another recalculation: the total written in modes 1 and 5
   * and the quantity written in mode 3 all fail their column's op_det check. The listener is
   * attached to the model current at call time, so it must run after Cabecera.
   */
  private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    // A code edit starts an asynchronous stock lookup. The code is read from the
                    // selected row, while the row to fill comes from the event, so both refer to
                    // the same row only when the edited row is the selected one.
                    if (column == COLUM_CODIGO) {
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUM_CODIGO).toString();
                        if (!(model.getValueAt(row, COLUM_CODIGO).toString().equals("")) && (model.getValueAt(row, COLUM_CODIGO) != null)) {
                            if (!(codProd.equals("")) || (codProd != null)) {
                                ListarProductos(codProd, row);
                            }
                        }
                    }
                    // A quantity edit recalculates only when the quantity editor was used last
                    // (op_det 1) and the value is positive. A blank cell is first replaced by 0.0;
                    // that write raises a nested UPDATE, which stops at the positive check.
                    if (column == COLUM_CANTIDAD && op_det==1) {
                        String val_cantid_string = null;
                        val_cantid_string = model.getValueAt(row, COLUM_CANTIDAD).toString();
                        if (Gutil.isBlank(val_cantid_string)) {
                            model.setValueAt(0.0, row, COLUM_CANTIDAD);
                            val_cantid_string = "0.0";
                        }
                        // Parsed without QuitarFormatNumer, so a grouped value such as 1,000
                        // raises NumberFormatException here.
                        final double val_cant = Double.parseDouble(val_cantid_string);
                        if (val_cant > 0) {
                            if (op_det == 1) {
                                CalcularPrecios();
                            }
                        }

                    }
                    // A total edit recalculates only after the total editor was used (op_det 3). A
                    // positive total makes CalcularPrecios derive the quantity.
                    if (column == COLUM_TOTAL) {
                        if (op_det == 3) {
                            String val_total_string = null;
                            val_total_string = model.getValueAt(row, COLUM_TOTAL).toString();
                            if (Gutil.isBlank(val_total_string)) {
                                model.setValueAt(0.0, row, COLUM_TOTAL);
                                val_total_string = "0.0";
                            }
                            double val_total = Double.parseDouble(model.getValueAt(row, COLUM_TOTAL).toString());
                            if (val_total > 0) {
                                CalcularPrecios();
                            }
                        }
                    }
                    // A price edit recalculates only in mode 5. Prices written by ListarPrecios or
                    // AgregarDatosLista also arrive here, so they start a recalculation when
                    // op_det is still 5 from an earlier price edit.
                    if (column == COLUM_PRECIO) {
                        if (op_det == 5) {
                            CalcularPrecios();
                        }
                    }
                    // In new mode, editing the "+" cell checks the row. With a code and a positive
                    // quantity, and every other row also coded, a blank row is appended. With a
                    // code but no positive quantity, the selection moves to the quantity column.
                    // With no code, it moves to the code column. If another row lacks a code,
                    // nothing happens.
                    if (column == COLUM_AGREGA && op == 1) {
                        IsImpituIdProd();
                        if (Gutil.isNotEmpty(model.getValueAt(row, COLUM_CODIGO).toString())) {
                            if (IsImpituIdProd()) {
                                // Here the quantity is cleaned with QuitarFormatNumer before it is
                                // parsed.
                                final double val_cant = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUM_CANTIDAD).toString()));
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
     * Queries v_producto_stock for the exact product id in a SwingWorker, doubling any single
     * quote inside the quoted literal. On the event thread, a hit writes the description (except
     * for the code C01-TXT), copies the product's rate from column 8 into the hidden rate column
     * and applies the default price. With no hit, the product picker opens for the same row.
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
                IdS.setCondicion(" WHERE id_producto = '" + Condicion.replace("'", "''") + "'");
                tblProd = LogProd.v_producto_stock(IdS);
                return tblProd;
            }
            @Override
            protected void done() {
                if (tblProd.getRowCount() >= 1) {
                    System.err.println("Linea de productos : :"+  tblProd.getValueAt(0, 1).toString());

                    // For C01-TXT the description cell keeps its current value.
                    if(!Condicion.equalsIgnoreCase("C01-TXT")){
                    System.err.println("producto :"+  tblProd.getValueAt(0, 1).toString());
                    ModelCab.setValueAt(tblProd.getValueAt(0, 1).toString(), row, COLUM_PRODUCTO);
                    }
                    ModelCab.setValueAt(tblProd.getValueAt(0, 8), row, COLUM_PORCENTIGV);
                    // Price, unit and cost come from the price records, not from the stock view.
                    ListarPrecios(Condicion, row);
                }else{
                AgregarDatosLista(row);
                }
            }
        };
        work.execute();
    }

    /**
     * Opens the modal product picker and, if it returns an array with a non-null code, writes that
     * product into row row. The price depends on the user's price list: 1 uses index 10, 2 index
     * 11, 3 index 12, and any other list leaves 0.00. Writing the code cell raises an UPDATE on
     * the code column, which starts ListarProductos for the chosen code. Its ListarPrecios step
     * runs later and can replace the price and unit fields written here when a default price
     * exists.
     */
    private void AgregarDatosLista(int row) {
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res=true;
        System.err.println("**"+v.getDatos().length);
        if(v.getDatos() !=null){
        if(v.getDatos()[0]==null){
        res=false;
        }
        System.err.println("///"+ res);
        if(res){
        System.err.println("Ingresando ");
        String precio="0.00";
        switch (Integer.valueOf(ListUsuario.getLista_precio())) {
                    case 1:
                        precio= v.getDatos()[10] ;
                        break;
                    case 2:
                       precio= v.getDatos()[11];
                        break;
                    case 3:
                        precio= v.getDatos()[12] ;
                        break;
        }
        // The code is written first, then the description; apart from the price, the remaining
        // writes go to internal columns.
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
        }
        }




    }
    /**
     * Applies the product's default price record to row row. For each record whose product id
     * matches (ignoring case) and which is marked predetermined, the price is taken from the
     * user's list number 1, 2 or 3. That price is written together with the unit label and ids,
     * price list, unit value, minimum sale value and cost; if several records match, the last one
     * wins. With no matching record the row keeps its values. An unknown list number shows an
     * error dialog for each matching record and writes a price of 0.00.
     */
    private void ListarPrecios(final String Condicion, int row) {
        ModelCab.getValueAt(row, COLUM_CODIGO).toString();
        ModelCab.getValueAt(row, COLUM_UNIDAD).toString();
        List<EPrecios> search = UtilsClass.Filter(LPrecios.Precios(), new Predicate<EPrecios>() {
            @Override
            public boolean CompareObject(EPrecios o) {
                boolean returnValue = false;
                returnValue = o.getId_producto().equalsIgnoreCase(Condicion)&& o.isPredeterminado();
                return returnValue;
            }
        });

        for (EPrecios Ep : search) {
            BigDecimal precio = new BigDecimal("0.00");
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
            ModelCab.setValueAt(precio, row, COLUM_PRECIO);
            ModelCab.setValueAt(Ep.getUnidad(), row, COLUM_UND);
            ModelCab.setValueAt(Ep.getId_unidadventa(), row, COLUM_UNIDAD);
            ModelCab.setValueAt(Ep.getId_listaprecio(), row, COLUM_LISTA);
            ModelCab.setValueAt(Ep.getVal_unidad(), row, COLUM_VALUNIDAD);
            ModelCab.setValueAt(Ep.getVal_minimo_venta(), row, COLUM_VALMIN);
            ModelCab.setValueAt(Ep.getCoste(), row, COLUM_COSTOALMACEN);
            // This write keeps the price chosen from the user's list just above.
            ModelCab.setValueAt(precio, row, COLUM_PRECIO);
            ModelCab.setValueAt(Ep.getId_unidadventa(), row, COLUM_IDUNIDADVENTA);
        }


    }
    /**
     * Recomputes every row, not only the edited one, in the mode named by op_det, then refreshes
     * the footer through calcularTotales. Empty quantity, price, discount or total cells are first
     * set to 0.0. The operation type also steers the rate: id 3 forces a rate of 0 on each row, id
     * 5 copies the header percent, and other ids keep the row's own rate.
     */
    private void CalcularPrecios() {

        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelCab.getValueAt(i, COLUM_CANTIDAD).toString();
            PrecioString = ModelCab.getValueAt(i, COLUM_PRECIO).toString();
            porcenDscto = ModelCab.getValueAt(i, COLUM_DSCTO).toString();
            ValueIgv = ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString();
            if (cantidadString.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_CANTIDAD);
                cantidadString = "0.0";
            }
            if (PrecioString.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_PRECIO);
                PrecioString = "0.0";
            }
            if (porcenDscto.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_DSCTO);
                porcenDscto = "0.0";
            }
            ValueTotal = ModelCab.getValueAt(i, COLUM_TOTAL).toString();
            if (ValueTotal.length() == 0) {
                ModelCab.setValueAt(0.0, i, COLUM_TOTAL);
                ValueTotal = "0.0";
            }
            // A fresh Gdinero per row, so nothing set for one row carries over to the next.
            Gdn = new Gdinero();
            int idOperacion=Integer.valueOf(cboOperacion.getSelectedValue().toString());
            // op_det: 1 = quantity edited, 3 = total edited, 5 = price edited
            if (op_det == 1) {
                // Quantity mode: rate, quantity and price give the gross amount; the discount
                // percent then gives the discount amount and the total. The total is set back with
                // setValtotal before the sale value and IGV are read from it.
                if(idOperacion==3)
                ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                if(idOperacion==5)
                ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                Gdn.setPorcent_igv(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString())));
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())));
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                Gdn.setPorcentdscto(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_DSCTO).toString())));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.getResTotal(), i, COLUM_TOTAL);
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);

            }
            // Total mode: rate, price and the typed total give the quantity through
            // resValcantidad. That quantity is written back and read again, so the gross amount,
            // discount, sale value and IGV follow from it. The typed total itself is not
            // rewritten.
            if (op_det == 3) {
                if(idOperacion==3)
                ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                if(idOperacion==5)
                ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                Gdn.setPorcent_igv(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString())));
                Gdn.setValtotal(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString())));
                ModelCab.setValueAt(Gdn.resValcantidad(), i, COLUM_CANTIDAD);
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())));
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
            }
            // Price mode runs the same sequence as quantity mode, starting from the new price.
            if (op_det == 5) {
            System.err.println("Canculando totales desde precios");
                if(idOperacion==3)
                ModelCab.setValueAt(0, i, COLUM_PORCENTIGV);
                if(idOperacion==5)
                ModelCab.setValueAt(format.QuitarFormatNumer(txtPorcentigv.getText()), i, COLUM_PORCENTIGV);
                Gdn.setPorcent_igv(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PORCENTIGV).toString())));
                Gdn.setCantida(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString())));
                Gdn.setPrecio(Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_PRECIO).toString())));
                ModelCab.setValueAt(Gdn.getResImporteBruto(), i, COLUM_IMPBRUTO);
                Gdn.setPorcentdscto(Double.parseDouble(ModelCab.getValueAt(i, COLUM_DSCTO).toString()));
                ModelCab.setValueAt(Gdn.getDescuento(), i, COLUM_IMPDSCTO);
                ModelCab.setValueAt(Gdn.getResTotal(), i, COLUM_TOTAL);
                Gdn.setValtotal(Double.parseDouble(Gdn.getResTotal()));
                ModelCab.setValueAt(Gdn.resSubTotal(), i, COLUM_SUBTOTAL);
                ModelCab.setValueAt(Gdn.resValIgv(), i, COLUM_IMPIGV);
            }
        }

        calcularTotales();
    }
    /**
     * Sums the sale value, IGV, total, gross amount and discount amount over every row whose code
     * cell is not null, rounds each sum to two decimals and writes it to the footer. Blank rows
     * hold 0.00 in these columns, so they add nothing. For example, rows with sale values 84.75
     * and 15.25 give a footer sale value of 100.00. The discount-percent and exempt-sale fields
     * are not written here.
     */
    private void calcularTotales() {
        double valor_subtotal = 0.00;
        double val_igv = 0.00;
        double val_total = 0.00;
        double val_bruto=0.00;
        double val_dcsto=0.00;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            if (ModelCab.getValueAt(i, COLUM_CODIGO) != null) {
                valor_subtotal += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_SUBTOTAL).toString()));
                val_igv += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPIGV).toString()));
                val_total += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_TOTAL).toString()));
                val_bruto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPBRUTO).toString()));
                // Adds up the imp.dscto amount column. The "Monto Dscto" footer therefore shows
                // the sum of the row discount amounts.
                val_dcsto += Double.parseDouble(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUM_IMPDSCTO).toString()));
            }
        }
        // This instance is used only for its redondear rounding.
        Gdn = new Gdinero();

        txtValorVentaAfecto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(valor_subtotal, 2))));
        txtImpIgv.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_igv, 2))));
        txtImpTotal.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_total, 2))));
        txtImporteBruto.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_bruto, 2))));
        txtImpDescuento.setText(format.FormatMoney(String.valueOf(Gdn.redondear(val_dcsto, 2))));

    }

     /**
      * Adds the grid key handling and the column editors. When Enter or an arrow key is released,
      * editing starts on the selected cell; Delete asks to remove the selected row. The quantity,
      * total and price editors record op_det both on focus and on every insert or removal in their
      * text. As a result, op_det already names the column when the edited value reaches the model
      * and the listener fires. The unit editor opens a unit search on double-click, and the "+"
      * editor sets op_det to 4.
      */
     private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent e) {
                if ((e.getKeyCode() == KeyEvent.VK_ENTER)
                        || ((e.getKeyCode() == KeyEvent.VK_LEFT))
                        || ((e.getKeyCode() == KeyEvent.VK_RIGHT))
                        || (e.getKeyCode() == KeyEvent.VK_UP)
                        || (e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    // Because this runs after the key is released, moving with the keyboard opens
                    // the newly selected cell for typing without a click.
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                    e.consume();
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER
                        || (e.getKeyCode() == KeyEvent.VK_LEFT)
                        || (e.getKeyCode() == KeyEvent.VK_RIGHT)
                        || (e.getKeyCode() == KeyEvent.VK_TAB)) {
                    if (tblGridDetalle.getSelectedColumn() == COLUM_AGREGA) {
                        tblGridDetalle.editCellAt(tblGridDetalle.getRowCount(), COLUM_CODIGO);
                        e.consume();
                    }
                }
            }

            @Override
            public void keyPressed(final KeyEvent evt) {
                // Delete goes through QuitarItem, which asks for confirmation first.
                if (KeyEvent.VK_DELETE == evt.getKeyCode()) {
                    QuitarItem();
                }
            }
        });
      // The loop visits every column index but installs editors only on the code, quantity, unit,
      // total, price and "+" columns. The Tipo combo comes from Initcbo.
      for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            if (idx == COLUM_CODIGO) {
                JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                // A single click starts editing a code cell.
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            if (idx == COLUM_CANTIDAD) {
            System.err.println("Cantidad dentro :"+COLUM_CANTIDAD);
                JTextField txtCant = new JTextField();
                DefaultCellEditor cellCanti = new DefaultCellEditor(txtCant);
                cellCanti.setClickCountToStart(1);
                // Focus alone sets the mode, so entering a quantity cell and committing an
                // unchanged value still counts as a quantity edit.
                txtCant.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                    }
                });
                txtCant.getDocument().addDocumentListener(new DocumentListener() {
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCanti);
            }
            // On double-click, the unit editor opens the sale-unit search for the row's code. When
            // the search reports op 1, its data list supplies the sale unit id (0), the unit label
            // (1) and the unit value (2). The label also goes into the editor text, so committing
            // the edit keeps it.
            if (idx==COLUM_UND){
              JTextField txtCod   = new JTextField();
              DefaultCellEditor cellCod = new DefaultCellEditor( txtCod );
              txtCod.addMouseListener(new MouseAdapter() {
                      @Override
                      public void mouseClicked(MouseEvent evt) {
                      if( evt.getClickCount() == 2 ) {
                          ArrayList data = new ArrayList<>();
                          data.add(tblGridDetalle.getValueAt(tblGridDetalle.getSelectedRow(),COLUM_CODIGO));
                          frmSearchUnimedventa f = new frmSearchUnimedventa (null, rootPaneCheckingEnabled, data);
                          f.pack();
                          f.setLocationRelativeTo(rootPane);
                          f.setVisible( true );
                          // f.op and f.data are read only after the modal search has closed.
                          if( f.op == 1 ){
                              int row = tblGridDetalle.getSelectedRow();
                              txtCod.setText(f.data.get(1).toString());
                              ModelCab.setValueAt(f.data.get(0),row,COLUM_IDUNIDADVENTA);
                              ModelCab.setValueAt(f.data.get(1),row,COLUM_UND);
                              ModelCab.setValueAt(f.data.get(2),row,COLUM_VALUNIDADVENTA);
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
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 5);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
            // Focus on the "+" editor sets op_det to 4, which turns off the quantity, total and
            // price recalculations until one of those editors is used again.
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

    // records which cell editor last changed its text (insert or remove)
    private void printIt(DocumentEvent documentEvent, int op) {
        // CHANGE events carry attribute changes and are skipped; inserts and removals both set
        // op_det to the editor's mode.
        DocumentEvent.EventType type = documentEvent.getType();
        if(!type.equals(DocumentEvent.EventType.CHANGE)){
            if(type.equals(DocumentEvent.EventType.INSERT)){
                op_det = op;
                
             }else if(type.equals(DocumentEvent.EventType.REMOVE)){
                op_det = op;
            }
        }
    }
    /**
     * Returns false as soon as a row has an empty code, and true otherwise, including when the
     * grid has no rows. A null code cell would throw on toString().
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
     * Searches for a person whose document equals the typed text and whose cliente_proveedor flag
     * is false, doubling any single quote inside the literal. The first match fills the document
     * and name, records the id and loads its addresses. With no match, the client picker opens
     * instead.
     */
    private void listarProveedor(final String condicion) {
        SwingWorker work = new SwingWorker() {
            private IdPersona IdP;
            private LogPersona LogP;
            private ListTableModel tblProveedor;
            @Override
            protected ListTableModel doInBackground() {
                IdP = new IdPersona();
                LogP = new LogPersona();
                IdP.setCondicion("where cliente_proveedor is false and doc_persona = '" + condicion.replace("'", "''") + "'");
                tblProveedor = LogP.v_persona(IdP);
                return tblProveedor;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    txtNombre.setText(tblProveedor.getValueAt(0, 2).toString());
                    txtDoccliente.setText(tblProveedor.getValueAt(0, 1).toString());
                    Id_proveedor = tblProveedor.getValueAt(0, 0).toString();
                    CargarDireccionProveedor(Id_proveedor);
                } else {
                    SeleccionarProveedor();
                }
            }
        };
        work.execute();
    }

    /**
     * Loads the addresses of person condicion in a SwingWorker, then replaces the address combo
     * model with them on the event thread.
     */
    private void CargarDireccionProveedor(final String condicion) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() {
                IdS = new IdSistema();
                LogCli = new LogCliente();
                IdS.setCondicion("where id_persona='" + condicion + "'");
                tblDirprov = LogCli.V_DIRECCION(IdS);
                return tblDirprov;
            }

            @Override
            protected void done() {
                try {
                    // CargarDatosProcedure receives 1, 0 and the address table. Its checked
                    // exceptions are only logged, and the combo then keeps its previous model.
                    cboDirecprov = new ComboBoxDataModel();
                    cboDirecprov.CargarDatosProcedure(1, 0, tblDirprov);
                    cmbDirProveedor.setModel(cboDirecprov);
                    // In edit mode the series template is requested here, which is how an edited
                    // note gets the Plantilla it needs for printing.
                    if(op==2)
                        getConfiguracionPlantilla(2);
                } catch (SQLException ex) {
                   Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                       Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        work.execute();
    }

    /**
     * Opens the modal client list. After it closes, reads its static selection: index 4 document,
     * 3 name and 0 id. It then loads that client's addresses.
     */
    private void SeleccionarProveedor() {
        frmListadoClientes f = new frmListadoClientes(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        txtDoccliente.setText(frmListadoClientes.getDataInf()[4].toString());
        txtNombre.setText(frmListadoClientes.getDataInf()[3].toString());
        Id_proveedor = frmListadoClientes.getDataInf()[0].toString();
        CargarDireccionProveedor(Id_proveedor);
    }
    /**
     * Copies the header, the footer amounts and the whole grid model into an IdNotaSalida and
     * saves it through LogNotaSalida.GrabarNotaIngreso, with op telling a new note from an edit.
     * Footer texts are passed through QuitarFormatNumer before becoming BigDecimal, so they must
     * hold numbers. When the first result element is "Ok", the user may print the note, using the
     * second element as the movement id, and the form is cleared either way. Any other result is
     * shown in an error dialog, and the form keeps its data.
     */
    private void Grabar() {
        IdNi =new IdNotaSalida();
        LogNi=new LogNotaSalida();
        IdNi.setOp(op);
        IdNi.setId_movimientoMov(ID_MOVIMIENTO);
        IdNi.setSerie(txtSerie.getText());
        IdNi.setNumero(txtNumero.getText());
        IdNi.setId_comprobante(cboComprobante.getSelectedValue().toString());
        IdNi.setId_comprobanteref(cboComprobanteref.getSelectedValue().toString());
        IdNi.setId_almacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdNi.setId_tranzaccion(cboTranzaccion.getSelectedValue().toString());
        // The note date and the warehouse entry date both come from the date field, written as
        // Timestamp text in yyyy-mm-dd hh:mm:ss.f form.
        IdNi.setFecha(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        IdNi.setDoc_referencia(txtDoccReferencia.getText());
        IdNi.setId_motivo(null);
        IdNi.setFec_ingalmacen(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        IdNi.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(txtImporteBruto.getText())));
        System.err.println("Importe dscto :"+txtImpDescuento.getText());
        IdNi.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(txtImpDescuento.getText().trim())));
        IdNi.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(txtPorcDscto.getText())));
        IdNi.setValor_venta(new BigDecimal(format.QuitarFormatNumer(txtValorVentaAfecto.getText())));
        IdNi.setImp_igv(new BigDecimal(format.QuitarFormatNumer(txtImpIgv.getText())));
        IdNi.setImp_neto(new BigDecimal(format.QuitarFormatNumer(txtImpTotal.getText())));
        IdNi.setGlosa(txtGlosa.getText());
        IdNi.setIdTienda(format.getIdTienda());
        // The address id comes from the combo model field, so a client's addresses must already
        // have been loaded.
        IdNi.setId_dirproveedor(cboDirecprov.getSelectedValue().toString());
        IdNi.setId_proveedor(Id_proveedor);
        IdNi.setId_igv(Id_igv);
        IdNi.setId_tipocambio(Id_Tipocambio);
        IdNi.setId_moneda(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdNi.setId_vendedor(ListUsuario.getId_persona());
        // The model is passed whole, internal columns included; rows marked with estado 7 go with
        // it.
        IdNi.setModeloC(ModelCab);
        IdNi.setId_usuario(ListUsuario.getId_usuario());
        IdNi.setSchema(schema);
        IdNi.setTabla(table);
        // Reference key: the production-order id when the reference label is OPR, otherwise
        // Id_Sucursalfac and Id_Facturacion joined by a hyphen, the same shape Editar splits.
        IdNi.setCodigorefk(cboComprobanteref.getSelectedItem().equals("OPR")?ID_ORDENPRODUCCION:Id_Sucursalfac+"-"+ Id_Facturacion);
        // Long.valueOf requires ID_ORDENPRODUCCION to be a numeric string.
        IdNi.setId_ordeproduccion(Long.valueOf(ID_ORDENPRODUCCION));
        IdNi.setSalida(true);
        IdNi.setId_tipoventa(1);
        IdNi.setId_responsable(ListUsuario.getId_persona());
        Object obj[] = LogNi.GrabarNotaIngreso(IdNi);
        if(obj[0].equals("Ok")){
            // This local op holds the dialog answer and shadows the mode field inside this block;
            // Limpiar resets the mode field afterwards.
            int op = JOptionPane.showConfirmDialog(new JInternalFrame().getRootPane(),
                    "<HTML>Desea imprimir <b> LA NOTA DE INGRESO </b>?\n confirmaci\u00f3n requerida");
            if(op==JOptionPane.OK_OPTION){
                ValidaImprecion(obj[1].toString());
                     Limpiar();
            }else{
            JOptionPane.showMessageDialog(rootPane, "Proceso efectuado con exito", "Informac\u00f3n", JOptionPane.INFORMATION_MESSAGE);
            Limpiar();
            }
        
        }else{
           JOptionPane.showMessageDialog(rootPane, obj,"Alerta",JOptionPane.ERROR_MESSAGE);          
        }               
    }
    /**
     * Runs the detail report query for one movement id and returns its ResultSet, or null after
     * logging any exception.
     */
    private ResultSet getResult(String id_cotizaorden)  {
        ResultSet rs=null;
        try {
            IdNc = new IdNotaSalida();
            LogNi = new LogNotaSalida();
            IdNc.setCondicion(" where id_movimiento="+id_cotizaorden+"");
            rs = LogNi.V_NOTASALIDADET_R(IdNc);
            return rs;
        } catch (Exception ex) {
          rs=null;
          Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
            return rs;
        }
    }
    /**
     * Prints a saved note. It opens a DataSet connection with the Conexion settings and passes the
     * company name, ruc, address, user, connection and an en-US locale as report parameters. It
     * then loads the template named by Plantilla with the detail rows from getResult, shows the
     * report viewer and closes the connection.
     */
    private void ValidaImprecion(final String id_movimiento) {
           System.err.println("Plantilla :"+Plantilla);
          DataSet con = new DataSet();
          con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
          con.Conectarse();
          Map  parametro = new HashMap<>();
          // This en-US locale is passed to the report under REPORT_LOCALE.
          Locale locale = new Locale("en", "US");
          Export report = new Export();
        parametro.put("empresa", format.getEmpresa());
        parametro.put("ruc", format.getRuc());
        parametro.put("direccion", format.getDireccion());
        parametro.put("usuario", ListUsuario.getUsuario());
        parametro.put("REPORT_CONNECTION",con);
        parametro.put("REPORT_LOCALE", locale);
        report.setConnection(con.getConecion());
          report.setInput(Plantilla);
          report.setParameters(parametro);
          report.setResult(getResult(id_movimiento));
          report.loadReport();
          report.setTitle("Nota de salida de almacen");
          // The connection is closed as soon as getReporView returns.
          report.getReporView(this);
          con.CerrarConexion();
    }
    /**
     * Checks in a fixed order and stops at the first failure, showing a message and moving focus
     * to the field. The order is: at least one row, a client document, then the transaction,
     * warehouse, address, currency and operation combos, each judged by Gutil.ValidarCombo. It
     * runs after QuitarItemT, so a form whose only rows were blank fails the first check.
     */
    private boolean ValidateForm() {
        boolean res=true;
        // Only the row count is checked here; the amounts are not.
        if(ModelCab.getRowCount()==0){
            JOptionPane.showMessageDialog(this, "Para registrar una orden  de compra debe cargar al menos un detalle\n"
                    + "y asegurarse de que el importe de los productos no sean '0'.",
                    "Advertencia", JOptionPane.WARNING_MESSAGE);
            cmbOperacion.requestFocus();
            res=false;
        }else if(!Gutil.isNotBlank(txtDoccliente.getText())){
            JOptionPane.showMessageDialog(this,"Seleccione el proveedor", "Aviso",JOptionPane.WARNING_MESSAGE);
            txtDoccliente.requestFocus();
            res=false;
        }else if(!Gutil.isNotBlank(txtDoccliente.getText())){
            JOptionPane.showMessageDialog(this,"Seleccione el  cliente", "Aviso",JOptionPane.WARNING_MESSAGE);
            txtDoccliente.requestFocus();          
            res=false;
        }else if(!Gutil.ValidarCombo(cmbTranzaccion)){
            JOptionPane.showMessageDialog(this,"Seleccione correctamente la tranzacci\u00f3n que esta realizando", "Aviso",JOptionPane.WARNING_MESSAGE);
            cmbTranzaccion.requestFocus();
            res=false;
        }else if(!Gutil.ValidarCombo(cmbAlmacen)){
            JOptionPane.showMessageDialog(this,"No ha seleccionado ning\u00fan almacen", "Aviso",JOptionPane.WARNING_MESSAGE);
            cmbAlmacen.requestFocus();
            res=false;
        }else if(!Gutil.ValidarCombo(cmbDirProveedor)){
            JOptionPane.showMessageDialog(this,"El proveedor no tiene ninguna direccion configurda", "Aviso",JOptionPane.WARNING_MESSAGE);
            cmbDirProveedor.requestFocus();
            res=false;
        }else if(!Gutil.ValidarCombo(cmbMoneda)){
            JOptionPane.showMessageDialog(this,"No exite ninguna moneda", "Aviso",JOptionPane.WARNING_MESSAGE);
            cmbMoneda.requestFocus();
            res=false;
        }else if(!Gutil.ValidarCombo(cmbOperacion)){
            JOptionPane.showMessageDialog(this,"No exite ningun tipo de operaci\u00f3n", "Aviso",JOptionPane.WARNING_MESSAGE);
            cmbOperacion.requestFocus();
            res=false;
        }
        return res;
    }
     /**
      * Stops any active cell edit, so the typed text is committed to ModelCab, and the model
      * listener fires, before rows are read or removed.
      */
     private void QuitarEdicion() {
        if (tblGridDetalle.getRowCount() > 0) {
            if(tblGridDetalle.isEditing())
            {
            TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
            cellEditor.stopCellEditing();
            }
        }
    }
    /**
     * Collects the rows with an empty code and a quantity of zero or less; the quantity is parsed
     * as plain text, without QuitarFormatNumer.
     */
    private void QuitarItemT(){
    if (tblGridDetalle.getRowCount() > 0) {
        ArrayList dat=new ArrayList<>();
        for (int i =0; i < ModelCab.getRowCount(); i++) {
        if(!Gutil.isNotEmpty(ModelCab.getValueAt(i, COLUM_CODIGO).toString()) && !IsImpituIdProd()){
        double val_cant = Double.parseDouble(ModelCab.getValueAt(i, COLUM_CANTIDAD).toString());
        if(val_cant<=0)
        dat.add(i);
        }
        }
        // Removes from the highest index down so the remaining indices stay valid; with blank rows
        // at 1 and 3, row 3 goes before row 1.
        for (int i = dat.size()-1; i >=0; i--) {
        ((ModelClass)tblGridDetalle.getModel()).removeRow(Integer.valueOf(dat.get(i).toString()));
        }
    }
    }
     /**
      * Save sequence: commit the open edit, drop blank rows, validate, ask for confirmation with
      * the document, series and number, then Grabar. Validation must see the committed values and
      * the trimmed row list, which is why this order is kept.
      */
     private void OpGrabar() {
        QuitarEdicion();
        QuitarItemT();
        if(ValidateForm()){
        int op = JOptionPane.showConfirmDialog(new JInternalFrame().getRootPane(),
                                     "<HTML>\u00bfEst\u00e1 seguro que desea de generar <b> LA NOTA DE INGRESO ("
                                      +cboComprobante.getSelectedItem()+"/"+txtSerie.getText()+"-" 
                                      +txtNumero.getText()+") </b>?\n confirmaci\u00f3n requerida");
          if(op==JOptionPane.OK_OPTION){
              Grabar();                      
          }
        } 
    }
       /**
        * Returns the form to a new note: mode 1, movement id 0, production order "0", no reference
        * key, empty table and schema, an empty address model and no rows. The header and footer
        * panels are cleared through Gutil, then ListarIgv refills the IGV and
        * getConfiguracionPlantilla requests the next number. The exchange rate and its id are not
        * reloaded.
        */
       private void Limpiar() {
        op=1;
        ID_MOVIMIENTO=0;
        ID_ORDENPRODUCCION="0";
        Id_Facturacion=null;
        Id_Sucursalfac=null;
        table="";
        schema="";
        cmbDirProveedor.setModel(new ComboBoxDataModel());
        ModelCab.removeAllRows();
        Gutil.limpiartxt(pnlDatosCliente);
        Gutil.limpiartxt(pnlDatosCompra);
        Gutil.limpiartxtDecimales(pnlCalculos);
        ListarIgv(1);
        getConfiguracionPlantilla(1);               
    }
     /**
      * After confirmation, removes or marks the selected row according to COLUM_OP: 1 deletes it
      * from the model, 2 writes "7" into COLUM_ESTADO and keeps it, and any other value leaves it
      * as it is. The footer is then recomputed; calcularTotales does not look at COLUM_ESTADO, so
      * a marked row still counts in the totals.
      */
     private void QuitarItem() {
        QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Est\u00e1 de quitar la linea del detalle.\n\u00bfDesea continuar?", "Confirmaci\u00f3n requerida", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                final int op_del = Integer.valueOf(tblGridDetalle.getValueAt(selectedRow, COLUM_OP).toString());
                if (op_del == 1) {
                    ModelCab.removeRow(selectedRow);
                } else if (op_del == 2) {
                    tblGridDetalle.setValueAt("7", tblGridDetalle.getSelectedRow(), COLUM_ESTADO);
                }
            }
        }
        ModelCab.fireTableDataChanged();
        calcularTotales();
    }
   
    /**
     * Creates and lays out all widgets. jPanel1 holds the toolbar at the top, the grid scroll pane
     * in the centre and the footer totals at the bottom; the header panels sit at the top of the
     * dialog and the buttons at the bottom. Most panels use a null layout with setBounds, so
     * moving a field means editing its bounds. The combo models set here are replaced in
     * InitTables and, for the address combo, in CargarDireccionProveedor.
     */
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
        txtSerie = new JTextField();
        jLabel7 = new JLabel();
        txtNumero = new JTextField();
        pnlDatosCliente = new JPanel();
        jLabel9 = new JLabel();
        cmbDirProveedor = new JComboBox<>();
        jLabel8 = new JLabel();
        txtDoccliente = new JTextField();
        txtNombre = new JTextField();
        btnNewProveedor = new JButton();
        pnlDatosCompra = new JPanel();
        jLabel17 = new JLabel();
        cmbOperacion = new JComboBox<>();
        jLabel16 = new JLabel();
        txtPorcentigv = new JTextField();
        lblFechaIngAlmacen = new JLabel();
        jLabel23 = new JLabel();
        cmbTranzaccion = new JComboBox<>();
        jLabel34 = new JLabel();
        txtGlosa = new JTextField();
        cmbAlmacen = new JComboBox<>();
        jLabel26 = new JLabel();
        jPanel8 = new JPanel();
        txtFecha = new JDateChooser();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtTipoCambio = new JTextField();
        cmbMoneda = new JComboBox<>();
        pnlDocReferencia = new JPanel();
        jLabel5 = new JLabel();
        txtOs = new JTextField();
        jLabel33 = new JLabel();
        jLabel1 = new JLabel();
        txtDoccReferencia = new JTextField();
        cmbComprobanteref = new JComboBox<>();
        pnlBotones = new JPanel();
        btnGrabar = new JButton();
        btnNuevo = new JButton();
        btnSalir = new JButton();

        // Closing the window disposes the dialog, while Escape, registered in createRootPane, only
        // hides it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("REGISTRO DE NOTAS  DE SALIDA");
        setPreferredSize(new Dimension(1024, 600));

        jPanel1.setLayout(new BorderLayout());

        // Footer strip of totals, 50 pixels high.
        pnlCalculos.setPreferredSize(new Dimension(796, 50));
        pnlCalculos.setLayout(null);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("Valor Bruto:");
        pnlCalculos.add(jLabel19);
        jLabel19.setBounds(10, 0, 100, 20);

        // Footer fields are read-only; calcularTotales, Editar and Limpiar write them.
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
        txtImpTotal.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtImpTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImpTotal.setText("0.00");
        pnlCalculos.add(txtImpTotal);
        txtImpTotal.setBounds(880, 20, 100, 25);

        jPanel1.add(pnlCalculos, BorderLayout.PAGE_END);

        jPanel4.setLayout(new BorderLayout());

        jScrollDetalle.setBorder(null);
        jPanel4.add(jScrollDetalle, BorderLayout.CENTER);

        jPanel1.add(jPanel4, BorderLayout.CENTER);

        // The toolbar buttons are not focusable, so pressing them leaves keyboard focus where it
        // was.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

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

        // Header area, 153 pixels high, holding the note number, client, system data, note data
        // and reference panels.
        pnlCab.setPreferredSize(new Dimension(800, 153));
        pnlCab.setLayout(null);

        jPanel5.setBorder(BorderFactory.createTitledBorder("NOTA DE  SALIDA"));
        jPanel5.setLayout(null);

        cmbComprobante.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel5.add(cmbComprobante);
        cmbComprobante.setBounds(10, 20, 90, 22);

        // Series and number are read-only; getConfiguracionPlantilla and Editar fill them.
        txtSerie.setEditable(false);
        jPanel5.add(txtSerie);
        txtSerie.setBounds(100, 20, 90, 22);

        jLabel7.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel7.setText("Numero");
        jLabel7.setBorder(BorderFactory.createTitledBorder(""));
        jLabel7.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel7MouseClicked(evt);
            }
        });
        jPanel5.add(jLabel7);
        jLabel7.setBounds(10, 44, 90, 22);

        txtNumero.setEditable(false);
        jPanel5.add(txtNumero);
        txtNumero.setBounds(100, 44, 90, 22);

        pnlCab.add(jPanel5);
        jPanel5.setBounds(790, 3, 200, 74);

        pnlDatosCliente.setBorder(BorderFactory.createTitledBorder("Datos del Cliente"));
        pnlDatosCliente.setLayout(null);

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Direccion :");
        pnlDatosCliente.add(jLabel9);
        jLabel9.setBounds(0, 44, 70, 22);

        cmbDirProveedor.setModel(new DefaultComboBoxModel<>(new String[] { "<Direcci\u00f3n del Cliente>" }));
        pnlDatosCliente.add(cmbDirProveedor);
        cmbDirProveedor.setBounds(80, 44, 450, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Cliente :");
        pnlDatosCliente.add(jLabel8);
        jLabel8.setBounds(0, 20, 70, 22);

        // A double-click, Enter or F1 in the client document field leads to the client lookup or
        // the client list.
        txtDoccliente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtDocclienteMouseClicked(evt);
            }
        });
        txtDoccliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDocclienteKeyPressed(evt);
            }
        });
        pnlDatosCliente.add(txtDoccliente);
        txtDoccliente.setBounds(80, 20, 90, 22);

        txtNombre.setEditable(false);
        pnlDatosCliente.add(txtNombre);
        txtNombre.setBounds(170, 20, 330, 22);

        btnNewProveedor.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/16x16/add.png"))); // NOI18N
        btnNewProveedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewProveedorActionPerformed(evt);
            }
        });
        pnlDatosCliente.add(btnNewProveedor);
        btnNewProveedor.setBounds(500, 20, 30, 22);

        pnlCab.add(pnlDatosCliente);
        pnlDatosCliente.setBounds(5, 3, 555, 74);

        pnlDatosCompra.setBorder(BorderFactory.createTitledBorder("Datos de la Nota de salida"));
        pnlDatosCompra.setLayout(null);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("T.Ope :");
        pnlDatosCompra.add(jLabel17);
        jLabel17.setBounds(20, 45, 70, 22);

        cmbOperacion.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatosCompra.add(cmbOperacion);
        cmbOperacion.setBounds(100, 45, 160, 22);

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("IGV :");
        pnlDatosCompra.add(jLabel16);
        jLabel16.setBounds(270, 45, 50, 22);

        // The rate field is read-only; ListarIgv or Editar fill it.
        txtPorcentigv.setEditable(false);
        pnlDatosCompra.add(txtPorcentigv);
        txtPorcentigv.setBounds(320, 45, 50, 22);

        lblFechaIngAlmacen.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        lblFechaIngAlmacen.setForeground(new Color(153, 0, 0));
        pnlDatosCompra.add(lblFechaIngAlmacen);
        lblFechaIngAlmacen.setBounds(530, 44, 20, 20);

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Motivo :");
        pnlDatosCompra.add(jLabel23);
        jLabel23.setBounds(10, 20, 80, 22);

        cmbTranzaccion.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTranzaccion.setPreferredSize(new Dimension(137, 20));
        pnlDatosCompra.add(cmbTranzaccion);
        cmbTranzaccion.setBounds(100, 20, 270, 22);

        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("Glosa :");
        pnlDatosCompra.add(jLabel34);
        jLabel34.setBounds(390, 45, 80, 22);
        pnlDatosCompra.add(txtGlosa);
        txtGlosa.setBounds(480, 45, 210, 22);

        cmbAlmacen.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDatosCompra.add(cmbAlmacen);
        cmbAlmacen.setBounds(480, 20, 210, 22);

        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("Almacen :");
        pnlDatosCompra.add(jLabel26);
        jLabel26.setBounds(380, 20, 90, 22);

        pnlCab.add(pnlDatosCompra);
        pnlDatosCompra.setBounds(5, 76, 700, 73);

        jPanel8.setBorder(BorderFactory.createTitledBorder("Datos del sistema"));
        jPanel8.setLayout(null);

        txtFecha.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });
        jPanel8.add(txtFecha);
        txtFecha.setBounds(110, 20, 100, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fec/sistema: ");
        jPanel8.add(jLabel2);
        jLabel2.setBounds(10, 20, 90, 22);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        jPanel8.add(jLabel3);
        jLabel3.setBounds(20, 44, 80, 22);

        txtTipoCambio.setEditable(false);
        jPanel8.add(txtTipoCambio);
        txtTipoCambio.setBounds(170, 44, 40, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel8.add(cmbMoneda);
        cmbMoneda.setBounds(110, 44, 60, 22);

        pnlCab.add(jPanel8);
        jPanel8.setBounds(560, 3, 230, 74);

        pnlDocReferencia.setBorder(BorderFactory.createTitledBorder("Documentos de referencia"));
        pnlDocReferencia.setLayout(null);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Orden :");
        pnlDocReferencia.add(jLabel5);
        jLabel5.setBounds(10, 45, 80, 22);

        txtOs.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtOsKeyPressed(evt);
            }
        });
        pnlDocReferencia.add(txtOs);
        txtOs.setBounds(100, 45, 110, 22);

        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Referencia :");
        pnlDocReferencia.add(jLabel33);
        jLabel33.setBounds(10, 20, 80, 22);

        jLabel1.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/search_page.png"))); // NOI18N
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlDocReferencia.add(jLabel1);
        jLabel1.setBounds(210, 45, 40, 22);

        txtDoccReferencia.setToolTipText("Cualquier documento que de sustento la salida de almacen");
        txtDoccReferencia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDoccReferenciaKeyPressed(evt);
            }
        });
        pnlDocReferencia.add(txtDoccReferencia);
        txtDoccReferencia.setBounds(160, 20, 100, 22);

        cmbComprobanteref.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlDocReferencia.add(cmbComprobanteref);
        cmbComprobanteref.setBounds(100, 20, 56, 22);

        pnlCab.add(pnlDocReferencia);
        pnlDocReferencia.setBounds(710, 76, 280, 73);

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

        pack();
    }

    /**
     * Hides and disposes the dialog, which releases its window resources; Escape only hides it.
     */
    private void btnSalirActionPerformed(final ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    private void txtFechaKeyPressed(final KeyEvent evt) {
    }

    /**
     * Adds a row from the product picker; a picker that returns null adds nothing. Unlike a typed
     * code, this path takes the price from picker index 9 whatever the user's price list.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {
        frmListadoProductos v = new frmListadoProductos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        AddNewLine(2, v.getDatos());
    }

    /**
     * Enter with text searches for the client by document; Enter on an empty field, or F1, opens
     * the client list.
     */
    private void txtDocclienteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                if (txtDoccliente.getText().length() > 0) {
                    listarProveedor(txtDoccliente.getText().toString());
                } else {
                    SeleccionarProveedor();
                }
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeleccionarProveedor();
        }
    }

    private void txtDocclienteMouseClicked(final MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SeleccionarProveedor();
        }
    }

    private void btnNewProveedorActionPerformed(final ActionEvent evt) {
    }

    /**
     * Shows a message for each of COMPRAS, PRODUCCION, DEVOLUCION and AJUSTE found in the selected
     * transaction label. It then prints the positions of the first two in that label to standard
     * error, where -1 means absent.
     */
    private void jButton1ActionPerformed(final ActionEvent evt) {
       
      if(cboTranzaccion.getSelectedItem().toString().contains("COMPRAS")){
      JOptionPane.showMessageDialog(rootPane, "COMPRAS");
      }
      if(cboTranzaccion.getSelectedItem().toString().contains("PRODUCCION")){
        JOptionPane.showMessageDialog(rootPane, "PRODUCCION");
      }
      if(cboTranzaccion.getSelectedItem().toString().contains("DEVOLUCION")){
        JOptionPane.showMessageDialog(rootPane, "DEVOLUCION");
      }
      if(cboTranzaccion.getSelectedItem().toString().contains("AJUSTE")){
          JOptionPane.showMessageDialog(rootPane, "AJUSTE");
      }    
        
        System.err.println("Index compras :"+    cboTranzaccion.getSelectedItem().toString().indexOf("COMPRAS"));
        System.err.println("Index PRODUCCION :"+    cboTranzaccion.getSelectedItem().toString().indexOf("PRODUCCION"));
    }

    private void btnGrabarActionPerformed(ActionEvent evt) {
     OpGrabar();
    }

    /**
     * Nuevo clears the form into a new note through Limpiar.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {
     Limpiar();
    }

    private void txtOsKeyPressed(KeyEvent evt) {
    }

    private void txtDoccReferenciaKeyPressed(KeyEvent evt) {
    }

    private void jLabel7MouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
    }
    }

    private void btnQuitarActionPerformed(final ActionEvent evt) {
        QuitarItem();
    }

    /**
     * Launches the dialog on its own. It tries the Nimbus look and feel, logging any failure and
     * keeping the default, then builds the dialog in new mode on the event thread with a fresh
     * owner frame. Closing that window ends the JVM.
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
            Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmNotaSalida.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                frmNotaSalida dialog = new frmNotaSalida(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

      /**
       * Supplies a root pane on which Escape, anywhere in the focused window, hides the dialog.
       * JDialog calls this during its own construction, before initComponents runs.
       */
      @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible( false );
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );
        rootPane.registerKeyboardAction(  actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW );
        return rootPane;
    }
    
}
