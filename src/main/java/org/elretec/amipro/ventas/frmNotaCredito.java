/*
 * Builds and browses credit notes issued against an earlier sale, in a Swing internal frame with a
 * header panel, an editable line grid and a totals bar. The Nuevo button runs CargaIncial, and a
 * chain of workers then fills the combo boxes one after another, followed by the IGV rate, the
 * exchange rate, the system date and the list of stored notes in rsMover. F1 on the reference
 * number copies the chosen sale's header, lines and serial numbers into the form. A table-model
 * listener recomputes the line amounts and the totals as cells change. Grabar validates the form
 * and Operaciones hands it to LogNotaCredito, while the arrow buttons walk rsMover through
 * MostraData.
 */
package org.elretec.amipro.ventas;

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
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogIgv;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogNotaCredito;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.almacen.frmVerificaSeries;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.servicios.frmListarPersonal;
import org.elretec.amipro.listados.frmListarVentas;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

import utils.MessageBox;

/**
 * The frame keeps its working state in instance fields that the event handlers and workers share.
 * nroMovimiento names the document on screen. operacion tells a note being built (1) from a stored
 * note that has been loaded (2). op_det records which grid cell drives the price arithmetic, and
 * imp_fac and facturado lock editing when they equal "1". Each combo box pairs a ListTableModel,
 * which holds the query result, with a ComboBoxDataModel built from it on the event thread.
 */
public class frmNotaCredito extends javax.swing.JInternalFrame {

    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Built in LLenarTipComprobante. Its selected value is the document type id read by
     * getConfiguracionPlantilla, Gencod, jLabel9MouseClicked and Operaciones, so those calls need
     * the loader worker to have finished first.
     */
    private ComboBoxDataModel cboTipComp;
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    /**
     * Its selected value feeds Operaciones, where sale type 2 marks the note as on credit.
     */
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
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblOperCompra;
    /**
     * Loaded with operation ids 3 and 5. ListarIgv reads its selected value, so the calls to
     * ListarIgv from key and combo handlers are guarded by op_carga_inicial until this model
     * exists.
     */
    private ComboBoxDataModel cboOperCompra;
    /**
     * Model behind tblGridDetalle, rebuilt by cabeceraDetalle. Its 26 columns are addressed
     * through the COLUMNA_ and COLUM_ constants, so a column added or moved there must also be
     * changed in those constants, in the row arrays of AgregandoLineas and getDetallepedidos, and
     * in the hidden-column list.
     */
    private ModelClass ModelDetalle;
    /**
     * Indexes follow the addColumn order in cabeceraDetalle. For example, COLUMNA_CANTIDAD = 7 is
     * the eighth column, "Cantidad", and COLUMNA_ESTADO = 25 is the last, "st". RendererPrefs also
     * installs editors by bare index (6, 7, 10, 11, 13), and those rely on the same order.
     */
    public static final int COLUMNA_INDEX = 0,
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
            COLUMNA_ESTADO = 25;
    /**
     * Each method that uses IdFac builds a new one (CabeceraFacturacion, Operaciones,
     * VistaPreviaDetallado, getData), so it carries only the values that the current call set.
     */
    private IdFacturacion IdFac;
    /**
     * Logfac (LogFacturacion) serves the reference header lookup and the rsMover query. LogFac,
     * further down, is a LogNotaCredito used only to save, and LFac is another LogFacturacion used
     * for printing. The three names differ only by letter case.
     */
    private LogFacturacion Logfac;
    private ListTableModel tblFact;
    private ListTableModel tblTipCom_ref;
    private ComboBoxDataModel cboTipComp_Ref;
    /**
     * idRuta_cli, idCodgigo_cli and idDirCliente come from the referenced sale
     * (CabeceraFacturacion) or from the loaded note (MostraData). Operaciones passes them to the
     * save request, and ValidarExistenciaCliente puts them into its address query.
     */
    private String idzona_cli;
    private String idRuta_cli;
    private String idCodgigo_cli;
    private String idDirCliente;
    private String estado_civil;
    /**
     * Id of the document on screen: the referenced sale after an F1 selection, or the stored note
     * after MostraData. It keys the detail query in getDetallepedidos, the serial query in
     * LlenarSeries, the reference id in Operaciones and the print query.
     */
    private String nroMovimiento;
    /**
     * Set to 1 while a note is built from a referenced sale (InicializarValores,
     * CabeceraFacturacion) and to 2 after MostraData loads a stored note. It chooses the
     * cantidad_edita value and the "A" or "U" line state when the lines are reloaded, and
     * Grabarfacturacion passes it as the save op.
     */
    private int operacion;
    //utilida de formatos
    clsUtilidades format = new clsUtilidades();
    //objeto para traer la plantilla de impresiones --
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    /**
     * Type, transaction, serie and number passed to the correlatives editor opened from the
     * Documento label.
     */
    private Vector DatCorel;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    /**
     * Path of the report template that JRLoader loads in VistaPreviaDetallado. Null means the
     * selected type and serie have no template, and printing shows a warning instead.
     */
    private String Plantilla;
    private String impresora;
    /**
     * Next item number for a new grid line. It is static, so all open instances of this form share
     * it. AgregandoLineas uses it and then increments it, and getDetallepedidos moves it past the
     * last item it loads.
     */
    static int item = 1;
    private IdPedidos idPed;
    private LogPedidos logPed;
    private LogIgv logIgv;
    private IdIgv idIgv;
    private ListTableModel tblIgv;
    private Integer codIgv;
    /**
     * Stays 0 until the combo loader chain reaches LLenarTipComprobante_ref, which sets it to 1.
     * InicializarValores starts the chain only while it is 0, and ListarIgv runs from the key and
     * combo handlers only once it is 1, because ListarIgv reads cboOperCompra.
     */
    private int op_carga_inicial;
    private ModelClass ModelCreditos;
    /**
     * Serial-number rows of the referenced sale: select flag, code, serial, product id, unit and
     * status. The field is static and public. frmVerificaSeries receives this same object, so the
     * status that AgregarData writes is what the dialog reads.
     */
    public static ModelClass ModelSeries;
    /**
     * Set to "-1" by InicializarValores. When it equals "1", the %Dscto editor turns read-only and
     * the total and discount branches of the grid listener skip recalculation.
     */
    private String facturado;
    /**
     * Grabar proceeds only while this is 1, the value InicializarValores gives it.
     */
    private int var_op;
    private String Data_compara;
    private String Data_buffer;
    /**
     * Reset to an empty string by InicializarValores. When it equals "1", most cell editors turn
     * read-only on focus and the quantity and price branches of the grid listener skip
     * CalcularPrecios.
     */
    private String imp_fac;
    private ListTableModel tblAl;
    /**
     * The user's default warehouse id from getAlmPredeterminado, replaced by the last choice made
     * in SeleccionarAlmacen.
     */
    private String idAlmpred;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * fechaTipocambio and codTipC are filled from the latest default exchange-rate row by
     * ListarTipoCambio. Operaciones converts codTipC with Integer.valueOf, so saving depends on
     * that row having been found.
     */
    private String fechaTipocambio;
    private String codTipC;
    private LogConfiguracion logConfig;
    private IdConfiguracion idConfig;
    /**
     * The store's open system date, formatted as dd/MM/yyyy by ObtenerfechaSistema.
     */
    private String fechaSistema;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private LogNotaCredito LogFac;
    private IdDetalle IdDet;
    private IdCreditos IdC;
    private IdTurno idT;
    private IdCaja idCaj;
    private IdMovimientosCaja IdMov;
    private IdCreditos idCtsc;
    private ArrayList Datos;
    /**
     * Sale type id of the referenced or loaded document, kept as text. Operaciones compares it
     * with 2 to decide whether a discount note must pick credit installments.
     */
    private String tip_venta;
    /**
     * Tells CalcularPrecios which value the user is editing: 1 for price or quantity, where the
     * total is derived from them; 3 for the total, where the price is derived from it; 4 for the
     * IGV cell. The editors' focus and document listeners set it, through printIt, before the
     * edited value is committed to the model.
     */
    private int op_det;
    private RXTable tblGridDetalle;
    private IdProducto idProd;
    private LogProducto logProd;
    private ListTableModel tblAlm;
    /**
     * Set to 1 by GetConfigCtrlStocks when stock control is configured. Nothing in this class sets
     * it back to 0.
     */
    private int flag_ctrl_stocks;
    private ListTableModel tblSeries;
    private LogFacturacion LFac;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private String IdTranzaccion;
    /**
     * Stored notes returned by getData, ordered ascending by idfacturacion. The first, previous,
     * next and last buttons move its cursor with first(), previous(), next() and last(). JDBC
     * allows those moves only on a scrollable result set.
     */
    ResultSet rsMover;

    /**
     * The setup order matters. initComponents creates the widgets, and an RXTable replaces the
     * grid. cabeceraDetalle then gives the grid its model, RendererPrefs finds columns by name in
     * that model, and CalcularTotales_tableChang attaches the listener to that same model. The
     * form ends disabled until the Nuevo button runs CargaIncial.
     */
    public frmNotaCredito() {
        initComponents();
        // The grid must exist before cabeceraDetalle runs, because cabeceraDetalle calls setModel
        // on it and sets its column widths.
        tblGridDetalle = new RXTable();
        tblGridDetalle.setAutoResizeMode(RXTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);

        cabeceraDetalle();
        RendererPrefs();
        CalcularTotales_tableChang();
        // Every component of the header panel gets a key listener that forwards keys to Teclas for
        // Enter and arrow navigation. Fields with their own key handler, such as txtSerie, run
        // both handlers on the same key press.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    frmNotaCredito.this.Teclas(evt);
                }
            });
        }

        FortmatosJtextField();
        format.KeyPressFechas(txtFecha, cmbTipComp_ref, txtNroComprobante);
        // Today's date from the utility class becomes the default issue date, and the picker shows
        // it as day/month/year.
        txtFecha.setDate(format.getDateOfDay());
        txtFecha.setFormats("dd/MM/yyyy");
        Habilitar(false);


    }

    /**
     * metodo para inicializar la tabla con sus respectivos model,editores y
     * render
     */
    private void AddTable() {
        // Swaps the grid for an RXTable with a fixed editability rule. The new table gets no
        // model, editors or listener here, so a caller has to run cabeceraDetalle, RendererPrefs
        // and CalcularTotales_tableChang again afterwards.
        jScrollPaneDet.remove(tblGridDetalle);

        tblGridDetalle = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Returns false for Descripcion, Item, Lista, Stock, val_igv, subtotal and Ubica,
                // and true for every other column. For example, column 7 (Cantidad) passes all
                // eight tests and is editable, while column 12 (subtotal) stops at the sixth test.
                if (column != 3) {
                    if (column != COLUMNA_ITEM) {
                        if (column != COLUMNA_LISTA) {
                            if (column != COLUMNA_STOCK) {
                                if (column != COLUMNA_VAL_IGV) {
                                    if (column != COLUMNA_SUBTOTAL) {
                                        if (column != COLUMNA_DESC) {
                                            if (column != COLUMNA_UBICA) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
        };
        tblGridDetalle.setAutoResizeMode(RXTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
    }

    /**
     * Returns true when at least one product matches the text, either as idproducto (compared
     * trimmed and in upper case) or as the barcode (compared untrimmed). Single quotes are doubled
     * first, so "ab'c" is searched as 'AB''C'. An SQLException is logged and yields false.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            String codigo = Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + codigo.trim().toUpperCase() + "' or (codbar='" + codigo + "' and codbar!=null)  order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            // Any row sets res to true, because getRow is positive while the cursor is on a row.
            // With no rows the loop body never runs and res stays false.
            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
        return res;
    }

    /**
     * Checks that the row's Alm cell holds a whole number and that the store's active warehouse
     * list has that warehouse for the row's product and unit. A blank cell shows a message and
     * returns false. A non-numeric cell returns false without a message. tblAlm keeps the result
     * of the last lookup.
     */
    private boolean ValidaAlmacen(int row) {
        boolean res = false;
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAml = new LogAlmacen();
        if (clsUtilidades.isNotBlank(ModelDetalle.getValueAt(row, COLUMNA_ALM).toString())) {
            int idalmacen;
            try {
                idalmacen = Integer.parseInt(ModelDetalle.getValueAt(row, COLUMNA_ALM).toString().trim());
            } catch (NumberFormatException ex) {
                return false;
            }
            idAlm.setCondicion(" WHERE  estado= '1' and  idtienda = '" + frmIngreso.idTienda + "'  " + " and " + "idalmacen=" + idalmacen + " and upper(trim(idproducto)) ='" + sqlText(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString().trim().toUpperCase()) + "' and idunimed='" + sqlText(ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString()) + "' order by idalmacen");
            tblAlm = logAml.ListadoAlmacenTienda(idAlm);
            if (tblAlm.getRowCount() > 0) {
                res = true;
            }

        } else {
            MessageBox.Show("Ingrese el Almacen Valido", "Informacion del sistema");
        }
        return res;
    }

    /**
     * Doubles single quotes so a value can be embedded in the SQL text this class builds; for
     * example "a'b" becomes "a''b". String.valueOf turns null into the text "null".
     */
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * True only when the selected row's Codigo cell holds no object at all; an empty string counts
     * as present.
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
     * Opens the warehouse list for the selected row's product and unit and writes the chosen id
     * into Alm. That write fires the Alm branch of the grid listener again, which validates the
     * new warehouse and refreshes the Stock cell.
     */
    private void SeleccionarAlmacen() {
        //valor de retorno                    
        String[] Data = new String[10];
        int row = tblGridDetalle.getSelectedRow();
        Data[0] = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
        Data[1] = ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString();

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

    /**
     * Writes available minus committed minus the row's quantity into the Stock cell. Available
     * comes from column 3 and committed from column 4 of the first stock row; for example, 50
     * available, 5 committed and 3 entered give 42. With no stock row the cell is left as it was.
     */
    private void getStokAlmacen(int row, int idalm) {
        idProd = new IdProducto();
        logProd = new LogProducto();
        //SELECCIONAR LOS CONTROL DE STOCK EN DLM
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and " + " idproducto='" + sqlText(ModelDetalle.getValueAt(row, COLUMNA_CODIGO)) + "' " + "and idunimed='" + sqlText(ModelDetalle.getValueAt(row, COLUM_IDUNIMED)) + "' and idtienda ='" + frmIngreso.idTienda + "'");
        ListTableModel tbl = logProd.SeleccionarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double stock_comprometido = Double.parseDouble(tbl.getValueAt(0, 4).toString());//stock

            double cantida_ing = Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double Stock_dis = Double.parseDouble(format.QuitarFormatNumer(tbl.getValueAt(0, 3).toString()));
            double Stock = Stock_dis - stock_comprometido - cantida_ing;
            ModelDetalle.setValueAt(format.FormatMoney(String.valueOf(Stock)), row, COLUMNA_STOCK);
        }
    }

    /**
     * Runs the same stock lookup as getStokAlmacen but returns available minus committed without
     * subtracting the entered quantity. For example, 50 and 5 give 45; with no stock row it
     * returns 0.0.
     */
    private double stock(int row, int idalm) {
        double val_stokc = 0.0;
        idProd = new IdProducto();
        logProd = new LogProducto();
        //SELECCIONAR LOS CONTROL DE STOCK EN DLM
        idProd.setCondicion(" WHERE idalmacen=" + idalm + " and " + " idproducto='" + sqlText(ModelDetalle.getValueAt(row, COLUMNA_CODIGO)) + "' " + "and idunimed='" + sqlText(ModelDetalle.getValueAt(row, COLUM_IDUNIMED)) + "' and idtienda ='" + frmIngreso.idTienda + "'");
        ListTableModel tbl = logProd.SeleccionarStock(idProd);
        if (tbl.getRowCount() > 0) {
            double stock_comprometido = Double.parseDouble(tbl.getValueAt(0, 4).toString());//stock
            double cantida_ing = Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString()));
            double Stock_dis = Double.parseDouble(format.QuitarFormatNumer(tbl.getValueAt(0, 3).toString()));
            //STOCK DISPONIBLE--            
            val_stokc = Stock_dis - stock_comprometido;
            System.out.println("Stok Disponible---- :" + val_stokc);
        }

        return val_stokc;
    }

    /**
     * metodo para obtener si tiene control de stock
     */
    private boolean GetConfigCtrlStocks() {
        // Returns true and sets flag_ctrl_stocks to 1 when an active configuration row with
        // idflagconfig 12 and operacion true exists. Otherwise it returns false and leaves the
        // flag unchanged.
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
     * eventos para la grilla y cuando modifica calcula los totales
     */
    private void CalcularTotales_tableChang() {
        //agregamos el controlador de eventos para el tableEditing
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            // Handles UPDATE events column by column. The listener belongs to the model that was
            // current when it was added, so after cabeceraDetalle installs a new model the
            // listener must be added again, as both check-box handlers do. Writes made inside the
            // branches call this method again. Usually the writes CalcularPrecios makes to Total,
            // Precio and val_igv land in branches whose op_det test does not match, so they start
            // no second recalculation.
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    if (column == COLUMNA_CODIGO) {
                        //optenemos el id del producto
                        String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                        if (!model.getValueAt(row, column).toString().equals("")
                                && (model.getValueAt(row, column)) != null) {
                            System.out.println("-----produd------");
                            if (!codProd.equals("") || codProd != null) {
                                if (ValidacionProductos(codProd)) {
                                }
                            }
                        }
                    }

                    // Alm branch: when the typed warehouse is not valid for the product and the
                    // product exists, it opens the warehouse picker. It then reads the Alm cell as
                    // an integer and refreshes Stock for that warehouse.
                    if (column == COLUMNA_ALM) {
                        if (ValidaAlmacen(row) == false) {
                            String codProd = model.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                            if (ValidacionProductos(codProd) == true && isNullCodProd() == false) {
                                SeleccionarAlmacen();
                            }
                        }
                        int cod_al = Integer.valueOf(model.getValueAt(row, COLUMNA_ALM).toString());
                        getStokAlmacen(row, cod_al);
                    }
                    // Quantity branch: a blank cell is rewritten as 0.0, which re-enters this
                    // listener with zero and does nothing. A positive quantity typed through the
                    // price or quantity editor (op_det 1), on a document that imp_fac does not
                    // lock, recomputes all rows and then opens serial verification for this
                    // product and unit.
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
                        if (val_cant > 0 && op_det == 1) {

                            System.out.println("...demo probando");
                            Double cantidad_exixtente = Double.parseDouble(format.QuitarFormatNumer(model.getValueAt(row, COLUMNA_STOCK).toString()));
                            if (imp_fac.equals("1")) {//YA ESTA FACTURADO EL CONMPROBANTE

                            } else {
                                CalcularPrecios();

                                String unimed = model.getValueAt(row, COLUM_IDUNIMED).toString();
                                String codProd = model.getValueAt(row, COLUMNA_CODIGO).toString();
                                IngresarSeries(codProd, unimed);
                            }
                        }

                    }
                    // Price branch: blanks become 0.0 in the same way. With a positive quantity
                    // and no imp_fac lock, CalcularPrecios recomputes every row from quantity and
                    // price.
                    if (column == COLUMNA_PRECIO && op_det == 1) {//obtenemos la cantidad del producto
                        String val_precio_string = null;
                        val_precio_string = model.getValueAt(row, COLUMNA_PRECIO).toString();
                        if (clsUtilidades.isBlank(val_precio_string)) {
                            model.setValueAt(0.0, row, COLUMNA_PRECIO);
                            val_precio_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0) {
                            System.out.println("cantidaddddd  " + val_cant);


                            if (imp_fac.equals("1")) {//YA ESTA FACTURADO EL CONMPROBANTE

                            } else {
                                CalcularPrecios();
                            }
                        }

                    }

                    // A change to the Item cell ends the current edit, moves the selection to the
                    // Codigo cell of the last row and opens that cell for editing.
                    if (column == COLUMNA_ITEM) {
                        QuitarEdicion();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 1, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 1);


                    }
                    // Total branch, active once the Total editor has set op_det to 3. With a
                    // positive quantity and facturado not "1", CalcularPrecios derives the price
                    // from the typed total.
                    if (column == COLUMNA_TOTAL && op_det == 3) {//obtenemos la cantidad del producto
                        String val_total_string = null;
                        val_total_string = model.getValueAt(row, COLUMNA_TOTAL).toString();
                        if (clsUtilidades.isBlank(val_total_string)) {
                            model.setValueAt(0.0, row, COLUMNA_TOTAL);
                            val_total_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0) {
                            System.out.println("TOTAL");
                            if (facturado.equals("1")) {//YA ESTA FACTURADO EL CONMPROBANTE

                            } else {

                                CalcularPrecios();
                            }
                        }

                    }
                    // Discount branch: the totals are summed again unless facturado is "1". In
                    // new-note mode (operacion 1), a blank line is appended when every row has a
                    // Codigo and this row's quantity is positive, so filling the discount of a
                    // complete line opens the next line.
                    if (column == COLUMNA_PORCENT_DSCTO) {

                        if (facturado.equals("1")) {//YA ESTA FACTURADO EL CONMPROBANTE

                        } else {

                            calcularTotales();
                        }
                        if (operacion == 1) {
                            IsImpituIdProd();
                            if (clsUtilidades.isNotEmpty(ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString()) && IsImpituIdProd()) {
                                double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                                if (val_cant > 0) {
                                    AgregandoLineas();

                                }
                            }

                        }

                    }
                    // IGV branch: with op_det 4 and a zero quantity, the selection moves back to
                    // the Codigo column.
                    if (column == COLUMNA_VAL_IGV) {
                        double val_cant = Double.parseDouble(model.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        if (val_cant == 0 && op_det == 4) {
                            tblGridDetalle.setColumnSelectionInterval(1, 1);
                        }
                    }
                }
                // Any inserted row enables Grabar, including the rows that getDetallepedidos
                // loads. Deletions change nothing here.
                if (e.getType() == TableModelEvent.INSERT) {
                    btnAceptar.setEnabled(true);
                } else if (e.getType() == TableModelEvent.DELETE) {
                    if (model.getRowCount() <= 0) {
                    }
                }
            }
        });
    }

    /**
     * Recomputes every row, not only the selected one. Blank quantity, price, discount or total
     * cells become 0.0 first, and IdPedidos does the arithmetic. With op_det 1 the total comes
     * from quantity, price and IGV percent, and the subtotal, IGV and gross amount follow from
     * that total. With op_det 3 the price is derived from the typed total first. Any other op_det
     * leaves the rows as they are and only sums the totals again.
     */
    private void CalcularPrecios() {
        //<editor-fold defaultstate="collapsed" desc="metodo para calcular los precios">
        int row = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;

            cantidadString = ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString();
            PrecioString = ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString();
            porcenDscto = ModelDetalle.getValueAt(i, COLUMNA_PORCENT_DSCTO).toString();

            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_CANTIDAD);
                cantidadString = "0.0";
            }

            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_PRECIO);
                PrecioString = "0.0";
            }
            if (porcenDscto.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_PORCENT_DSCTO);
                porcenDscto = "0.0";
            }
            ValueTotal = ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString();
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, COLUMNA_TOTAL);
                ValueTotal = "0.0";
            }

            // A new IdPedidos for each row, so one row's setter values cannot carry into the next
            // row's results.
            idPed = new IdPedidos();
            if (op_det == 1) {
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PORCENT_IGV).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString()));
                ModelDetalle.setValueAt(idPed.getResTotal(), i, COLUMNA_TOTAL);
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, COLUMNA_SUBTOTAL);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, COLUMNA_VAL_IGV);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, COLUM_IMPORTE_BRUTO);
            }
            if (op_det == 3) {
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PORCENT_IGV).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setValtotal(Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString())));
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, COLUMNA_PRECIO);
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, COLUMNA_SUBTOTAL);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, COLUMNA_VAL_IGV);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, COLUM_IMPORTE_BRUTO);
            }

        }
        calcularTotales();

        //</editor-fold>
    }

    /**
     * Sums subtotal, IGV, total, gross amount and discount percent over the rows whose Codigo
     * holds an object. Each sum is rounded to 2 decimals with redondear and shown formatted; for
     * example, line subtotals of 10.00 and 5.50 show 15.50. Only Total goes through
     * QuitarFormatNumer, so the other summed cells must hold plain numeric text.
     */
    private void calcularTotales() {
        double valor_subtotal = 0.00;
        double val_igv = 0.00;
        double val_total = 0.00;
        double val_bruto = 0.00;
        double val_dcsto = 0.00;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, COLUMNA_CODIGO) != null) {
                valor_subtotal += Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_SUBTOTAL).toString());
                val_igv += Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_VAL_IGV).toString());
                val_total += Double.parseDouble(format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString()));
                val_bruto += Double.parseDouble(ModelDetalle.getValueAt(i, COLUM_IMPORTE_BRUTO).toString());
                val_dcsto += Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PORCENT_DSCTO).toString());

            }

        }
        idPed = new IdPedidos();
        txtSubTotal.setText(format.FormatMoney(String.valueOf(idPed.redondear(valor_subtotal, 2))));
        txtvaligv.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_igv, 2))));
        txtTotal.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
        txtImporteBruto.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
        txtTotdscto.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_dcsto, 2))));
    }

    /**
     * Installs text editors on chosen grid columns: by header name for Alm, Und, Codigo and
     * Precio, and by index for 6 (Stock), 7 (Cantidad), 10 (%Dscto), 11 (val_igv) and 13 (Total).
     * Most start editing on one click and check a lock flag when they gain focus. Their document
     * listeners record the editing mode in op_det before the value reaches the model. The
     * constructor and both check-box handlers call this right after cabeceraDetalle.
     */
    private void RendererPrefs() {
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            System.out.println(colName);
            if (colName.equals("Alm")) {
                final JTextField txt = new JTextField();
                final DefaultCellEditor edit = new DefaultCellEditor(txt);
                edit.setClickCountToStart(1);

                txt.addMouseListener(new MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        // A double click in the Alm editor opens the warehouse list for the row's
                        // product and unit and puts the chosen id into the editor. The id reaches
                        // the model, and the Alm branch of the listener, when editing stops.
                        if (e.getClickCount() == 2) {
                            //valor de retorno                    
                            String[] Data = new String[10];
                            int row = tblGridDetalle.getSelectedRow();
                            Data[0] = ModelDetalle.getValueAt(row, COLUMNA_CODIGO).toString();
                            Data[1] = ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString();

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
            if (colName.equals("Und")) {
                final JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        // A double click in the Und editor opens the unit list for the row's code
                        // and description. The returned unit id, price-list id and price-type id
                        // go straight into the hidden columns, while the unit text reaches the Und
                        // cell only when editing stops.
                        if (e.getClickCount() == 2) {
                            String Dat[] = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 3).toString();
                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos() != null) {
                                if (v.getDatos()[0] != null) {
                                    txtUnd.setText(v.getDatos()[0].toString());
                                    tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), COLUM_IDUNIMED);
                                    //idlistaprecio-
                                    tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), COLUM_IDLISTAPRECIOS);
                                    //idtipoprecio
                                    tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), COLUM_IDTIPOPRECIO);

                                }
                            }

                        }
                    }
                });
                final DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }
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
                // Typing a Codigo only records op_det 1; the product lookup happens in the
                // listener after the edit is committed.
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

            if (colName.equalsIgnoreCase("Precio")) {
                final JTextField txtInc = new JTextField();
                txtInc.setDocument(new Real(14, 2));
                final DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);
                txtInc.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        // Focusing the price editor selects mode 1 before any typing, so
                        // CalcularPrecios derives the total from the price.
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

            // Index 7 is Cantidad. It shares mode 1 with Precio, so an edit to either one
            // recomputes the amounts from quantity and price.
            if (idx == 7) {
                final JTextField txtValVenta = new JTextField();
                txtValVenta.setDocument(new Real(14, 2));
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            // Index 11 is the hidden val_igv column. Focusing its editor sets mode 4 and moves the
            // selection to the Codigo cell of the last row. Losing focus repeats that move and
            // shows a dialog.
            if (idx == 11) {
                final JTextField txtValIgv = new JTextField();
                txtValIgv.setDocument(new Real(14, 2));
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);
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

            // Index 13 is Total. Focusing its editor selects mode 3, so CalcularPrecios derives
            // the price from the typed total.
            if (idx == 13) {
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
            // Index 6 is Stock. It gets the same Real(14, 2) document as Precio and Cantidad, but
            // no focus or document listeners.
            if (idx == 6) {
                final JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }

            // Index 10 is %Dscto. Its editor is locked by facturado rather than by imp_fac.
            if (idx == 10) {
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }

        }
    }

    /**
     * Turns the insert and remove events of an editor's document into op_det = op and ignores
     * attribute-change events. For example, typing "5" in the Total editor sets op_det to 3 before
     * the value is committed, so the listener's Total branch sees mode 3.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        final DocumentEvent.EventType type = documentEvent.getType();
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
     * Removes row 0 as many times as the table had rows when the call began. The count is taken
     * first because each removal shrinks the table. It counts view rows, so it expects the view to
     * show every model row.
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
     * Creates the credit-installment model that Operaciones hands to IdCreditos. Capital,
     * Intereses and Dias (columns 2, 3 and 7) are the editable ones.
     */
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
        ModelCreditos.addColumn("fecDat");
        ModelCreditos.setEditable(2);
        ModelCreditos.setEditable(3);
        ModelCreditos.setEditable(7);

    }

    /**
     * Replaces the static series model with an empty six-column one. LlenarSeries refills it, and
     * AgregarData matches on the product id in column 3 and the unit in column 4 and writes the
     * status in column 5.
     */
    private void CabeceraSeries_Select() {
        ModelSeries = new ModelClass();
        ModelSeries.addColumn("Select");
        ModelSeries.addColumn("Codigo");
        ModelSeries.addColumn("Nro.Serie");
        ModelSeries.addColumn("idProducto");
        ModelSeries.addColumn("idunimed");
        ModelSeries.addColumn("Estado");
    }

    /**
     * Resets the form for a new note. It empties the series, installment and grid models, clears
     * the header and totals, resets counters and flags, and loads the default warehouse. The first
     * call starts the combo loader chain; later calls only refresh the IGV rate, because the
     * combos are already filled.
     */
    private void InicializarValores() {
        //ponemos el foco en el txtSerie
        txtSerie.requestFocus();
        //inicializamos el modelseries 
        CabeceraSeries_Select();
        CabeceraModelCreditos();
        inicializarTablaDatosProductos();
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        item = 1;
        operacion = 1;
        idDirCliente = "";
        facturado = "-1";
        var_op = 1;
        Data_compara = "";
        Data_buffer = "";
        Plantilla = null;
        estado_civil = "";
        imp_fac = "";
        txtPorcentigv.setText("0.00");
        getAlmPredeterminado();

        if (op_carga_inicial == 0) {
            LLenarTipComprobante();
            op_carga_inicial = 1;
        } else if (op_carga_inicial == 1) {
            ListarIgv();
        }

        cmbTipComp.requestFocus();
    }

    /**
     * Takes the first warehouse assigned to the logged-in user as the default. When the user has
     * none, the fallback id is kept, the user is warned and the form is disabled.
     */
    private void getAlmPredeterminado() {
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();

        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
        tblAl = logAlm.Listaralmacenusuario(idAlm);
        if (tblAl.getRowCount() > 0) {
            idAlmpred = tblAl.getValueAt(0, 0).toString();
        } else {
            //sino tiene almacen defaut el 10
            idAlmpred = "10";
            JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", 2);
            Habilitar(false);
        }
    }

    /**
     * Enables or disables every input in the header, totals and detail panels, along with the date
     * picker and the Agregar, Anular and Grabar buttons, then returns focus to the document type
     * combo.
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
        String dia = Integer.toString(c1.get(java.util.Calendar.YEAR));
        cmbTipComp.requestFocus();
    }

    /**
     * Shows the serie and number without padding while they are edited and zero-padded afterwards.
     * Gaining focus strips leading zeros through Integer.parseInt, so "0000123" shows as "123".
     * Losing focus pads the number back to 7 digits and the serie to 4, so "1" in the serie
     * becomes "0001". An empty field becomes all zeros when it loses focus.
     */
    private void FortmatosJtextField() {
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
        txtSerie.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }

    private void AgregandoLineas() {
        // Appends an empty line with one default per column: Alm and IdAlmacen "1", zero amounts,
        // the current item number and status "A". It then increments item and selects the Codigo
        // cell of the new row.
        ModelDetalle.addRow(new Object[]{"", "", "1", "", "", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0",
                    "0", "0", "0.0", item, "1", "", "", "", "0", "0", "0", "0.0", "0.0", "A"});
        item++;
        tblGridDetalle.setColumnSelectionInterval(1, 1);
        int rowToSelect = tblGridDetalle.getRowCount() - 1;
        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);

    }

    /**
     * Moves focus through the header by keyboard. Enter or Down steps forward through the text
     * fields, Enter or Right steps through the combos and check boxes, and Up and Left step back.
     * Two steps also do work: Enter on the document type loads its template, serie and next
     * number, and Enter on the number refreshes the IGV rate once the combos are loaded.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                if (op_carga_inicial == 1) {
                    ListarIgv();
                }
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                cmbTipComp_ref.requestFocus();
            }
            if (evt.getSource() == txtSerieRef) {
                txtDocReferencia.requestFocus();
            }
            if (evt.getSource() == txtDocReferencia) {
                TxtCodCliente.requestFocus();

            }
            if (evt.getSource() == TxtCodCliente) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == TxtDireccliente) {
                cmbTVenta.requestFocus();
            }



        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == cmbTipComp) {
                getConfiguracionPlantilla();
                txtSerie.requestFocus();
            }
            if (evt.getSource() == cmbTipComp_ref) {
                txtSerieRef.requestFocus();
            }



            if (evt.getSource() == cmbTVenta) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                chkDscto.requestFocus();


            }
            if (evt.getSource() == chkDscto) {
                chkDevolucion.requestFocus();
            }
            if (evt.getSource() == chkDevolucion) {
                cmbOperacion.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                txtCodPersonal.requestFocus();
            }

        }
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
            if (evt.getSource() == txtSerieRef) {
                cmbTipComp_ref.requestFocus();
            }
            if (evt.getSource() == txtDocReferencia) {
                txtSerieRef.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                txtDocReferencia.requestFocus();
            }


            if (evt.getSource() == txtCodPersonal) {
                cmbOperacion.requestFocus();
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbTipComp_ref) {
                txtFecha.requestFocus();
            }


            if (evt.getSource() == cmbTVenta) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == cmbTVenta) {
                TxtDireccliente.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbTVenta.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == chkDscto) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == chkDevolucion) {
                chkDscto.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                chkDevolucion.requestFocus();
            }
        }
    }

    /**
     * True when every grid row has a non-empty Codigo. It stops at the first empty one, and an
     * empty grid counts as complete.
     */
    private boolean IsImpituIdProd() {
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

    /**
     * Builds a new 26-column detail model and puts it on the grid. With Devolucion checked only
     * Cantidad is editable; otherwise Precio and Total are. The listener and the editors belong to
     * the previous model, so callers follow this with RendererPrefs and
     * CalcularTotales_tableChang.
     */
    private void cabeceraDetalle() {
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Index");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Ubica");//ubicacion del producto
        ModelDetalle.addColumn("Stock");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Lista");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("%Dscto");
        ModelDetalle.addColumn("val_igv");
        ModelDetalle.addColumn("subtotal");
        ModelDetalle.addColumn("Total");
        ModelDetalle.addColumn("%Igv");
        ModelDetalle.addColumn("Item");//numero de item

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

        if (chkDevolucion.isSelected()) {
            ModelDetalle.setEditable(COLUMNA_CANTIDAD);
        } else {

            ModelDetalle.setEditable(COLUMNA_PRECIO);
            ModelDetalle.setEditable(COLUMNA_TOTAL);
        }
        tblGridDetalle.setModel(ModelDetalle);


        // Widths are set only for the first 17 columns; several of them are hidden right after.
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

        // Hides 14 columns and leaves 12 visible: Codigo, Alm, Descipcion, Und, Stock, Cantidad,
        // Lista, Precio, %Dscto, Total, %Igv and cantidad_edita.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{19, 17, 5, 0, 18, 16, 20, 21, 23, 11, 12, 24, 25, 15});


    }

    /**
     * Reads the most recent IGV row. For operation 5 it shows that rate in both rate fields and
     * keeps the row's id in codIgv. For any other operation codIgv becomes 1 and both fields show
     * 0. It needs cboOperCompra to be loaded, which is why its callers check op_carga_inicial.
     */
    private void ListarIgv() {
        logIgv = new LogIgv();
        idIgv = new IdIgv();
        idIgv.setCondicion(" order by idigv desc limit 1");
        tblIgv = logIgv.listarIgv(idIgv);
        if (tblIgv.getRowCount() > 0) {
            //solo la operacion 5 aplica el igv

            if (Integer.valueOf(cboOperCompra.getSelectedValue().toString()) == 5) {
                txtPorcentigv.setText(format.FormatMoney(tblIgv.getValueAt(0, 1).toString()));
                txtValIgv_t.setText(format.FormatMoney(tblIgv.getValueAt(0, 1).toString()));
                codIgv = Integer.valueOf(tblIgv.getValueAt(0, 0).toString());
            } else {
                codIgv = 1;
                txtPorcentigv.setText("0");
                txtValIgv_t.setText("0");
            }

        }
    }

    /**
     * Replaces the grid rows with the detail lines of document Filtro. The source columns map as
     * follows: 0 code, 1 warehouse (also IdAlmacen), 2 description, 3 unit, 4 quantity, 14 price
     * list (also IdLIstaPrecios), 5 price, 6 discount, 7 IGV, 8 subtotal, 9 total, 10 IGV percent,
     * 11 item, 12 unit id, 13 price type, 18 stock control and 21 warehouse cost. Amounts are
     * rounded to 2 decimals, and estado_op goes into the st column.
     */
    private void getDetallepedidos(String Filtro, String estado_op) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");

        ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                String cantidad = "0.00";//capturamos la cantidad
                // cantidad_edita carries the stored quantity only for a loaded note (operacion 2);
                // a note being built from a sale starts it at 0.00.
                if (operacion == 2) {
                    cantidad = String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2));
                } else {
                    cantidad = "0.00";
                }
               
                ModelDetalle.addRow(new Object[]{"", tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2),
                            tbl.getValueAt(i, 3), "0.0", "0.0", String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                            String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 14).toString()), 2)), String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                            String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)), String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)), String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),
                            String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 9).toString()), 2)), String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 10).toString()), 2)), tbl.getValueAt(i, 11), tbl.getValueAt(i, 1),
                            tbl.getValueAt(i, 12), tbl.getValueAt(i, 13), tbl.getValueAt(i, 14), "0", "0",  cantidad, String.valueOf(tbl.getValueAt(i, 18).toString()), String.valueOf(tbl.getValueAt(i, 21).toString()),
                            estado_op});
                //item incrementamos el item                                                 
                item = Integer.valueOf(tbl.getValueAt(i, 11).toString());
                item++;
            }

        }
    }

    /**
     * Writes std into the status of every series row whose product id matches idprod ignoring case
     * and whose unit matches exactly. Rows of other products keep their status.
     */
    private void AgregarData(String idprod, String unimed, String std) {
        //SOLO MODIFICAMOS EL ESTADO 
        for (int i = 0; i < ModelSeries.getRowCount(); i++) {
            if (ModelSeries.getValueAt(i, 3).toString().equalsIgnoreCase(idprod) && ModelSeries.getValueAt(i, 4).toString().equals(unimed)) {
                ModelSeries.setValueAt(std, i, 5);
            }
        }

    }

    /**
     * Abre la verificacion de series del producto de la fila seleccionada.
     */
    private void IngresarSeries(String idprod, String unimed) {

        // Marks this product's series "A" while the modal verification dialog is open on the
        // shared ModelSeries. The dialog receives product, description, unit, quantity and "2".
        // When it closes, the same rows are set to "N" whatever the dialog put in that column.
        // Description and quantity are read from the selected row, so the product must be on that
        // row.
        AgregarData(idprod.trim(), unimed, "A");
        int row = tblGridDetalle.getSelectedRow();
        ArrayList data = new ArrayList();
        data.add(idprod);
        data.add(ModelDetalle.getValueAt(row, COLUMNA_DESC).toString());
        data.add(unimed);
        data.add(ModelDetalle.getValueAt(row, COLUMNA_CANTIDAD).toString());
        data.add("2");
        frmVerificaSeries f = new frmVerificaSeries(null, true, ModelSeries, data);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
        //marcamos las series del producto con estado N
        AgregarData(idprod.trim(), unimed, "N");
    }

    /**
     * Copies the header of sale Filtro into the form: reference serie, number and type; totals,
     * with gross and discount set to 0; client fields and ids; currency, payment form and sale
     * type; and the seller, looked up asynchronously. It then loads that sale's lines with state
     * "A" and sets operacion to 1, leaving nroMovimiento on the sale.
     */
    private void CabeceraFacturacion(String Filtro) {
        IdFac = new IdFacturacion();
        Logfac = new LogFacturacion();
        IdFac.setCondicion(" where idfacturacion='" + Filtro + "'");
        tblFact = Logfac.v_listar_movimientos_caja(IdFac);
        if (tblFact.getRowCount() > 0) {
            txtSerieRef.setText(tblFact.getValueAt(0, 2).toString());
            txtDocReferencia.setText(tblFact.getValueAt(0, 3).toString());
            Timestamp.valueOf(tblFact.getValueAt(0, 4).toString());
            cboTipComp_Ref.setSelectedValue(tblFact.getValueAt(0, 1).toString());
            txtImporteBruto.setText(format.FormatMoney("0"));
            txtTotdscto.setText(format.FormatMoney("0"));
            txtSubTotal.setText(format.FormatMoney(tblFact.getValueAt(0, 6).toString()));
            txtvaligv.setText(format.FormatMoney(tblFact.getValueAt(0, 5).toString()));
            txtTotal.setText(format.FormatMoney(tblFact.getValueAt(0, 7).toString()));
            TxtCodCliente.setText(tblFact.getValueAt(0, 37).toString());
            idzona_cli = tblFact.getValueAt(0, 34).toString();
            idRuta_cli = tblFact.getValueAt(0, 27).toString().trim();
            idCodgigo_cli = tblFact.getValueAt(0, 28).toString();
            idDirCliente = tblFact.getValueAt(0, 29).toString().trim();
            estado_civil = tblFact.getValueAt(0, 42).toString().trim();

            TxtCliente.setText(tblFact.getValueAt(0, 31).toString());
            TxtDireccliente.setText(tblFact.getValueAt(0, 32).toString());
            TxtRucDni.setText(tblFact.getValueAt(0, 30).toString());

            cboMoneda.setSelectedValue(Integer.valueOf(tblFact.getValueAt(0, 19).toString()));            
            ListarVendedor(tblFact.getValueAt(0, 36).toString());
            cboFPago.setSelectedValue(tblFact.getValueAt(0, 18).toString());
            //obtenemos el tipo de venta en modificacion tipo estado         
            cboTipVenta.setSelectedValue(Integer.valueOf(tblFact.getValueAt(0, 17).toString()));
            //mostramos el tipo de venta
            tip_venta = tblFact.getValueAt(0, 17).toString();//valor de tipo de venta credito
            getDetallepedidos(tblFact.getValueAt(0, 0).toString(), "A");
            nroMovimiento = tblFact.getValueAt(0, 0).toString();            
            operacion = 1;
            System.err.println(nroMovimiento);
        }

    }

    /**
     * Metodo  para obtener la configuracion de plantilla ----
     */
    private void getConfiguracionPlantilla() {
        // Looks up the active series configuration of transaction '13' for the selected type. The
        // first row gives the template, printer and serie, and Gencod then fills in the next
        // number. Without a row, the serie, template and printer are cleared.
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        
        idConf.setCondicion("where idtranzaccion='13' and idtipcomprobante ='" + cboTipComp.getSelectedValue() + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            //Mostramos el numero de la serie del comprobante.           
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();            
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());            
            Gencod(tblPlantilla.getValueAt(0, 4).toString().trim());
        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }


    }

    /**
     * Opens the personnel list and copies its code and name fields into the seller fields,
     * whatever the dialog left in them.
     */
    private void SeccionarVendedor() {
        frmListarPersonal v = new frmListarPersonal(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }

    private void ListarVendedor(final String idpers) {
        // Looks up the seller in the background, doubling any quotes in the id, and fills the code
        // and name (column 31) on the event thread in done. When no row matches, the personnel
        // picker opens instead.
        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {
            private ListTableModel tblPers;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + idpers.replace("'", "''") + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.Listarpersonal(idpersonal);
                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    txtCodPersonal.setText(tblPers.getValueAt(0, 0).toString());
                    txtNompersonal.setText(tblPers.getValueAt(0, 31).toString());
                } else {

                    SeccionarVendedor();

                }

                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        worker.execute();

    }

    /**
     * Asks LogConfigSeries for the next correlative of transaction '13' for the selected type,
     * this serie and the user's store, and puts it in the number field.
     */
    private void Gencod(final String serie) {

        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("13");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(serie);
        idConf.setIdTienda(frmIngreso.idTienda);        
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);


    }

    private void CargaIncial() {
        // Runs getData off the event thread, then resets the form and enables it on the event
        // thread. getData starts a worker of its own, so rsMover may still be loading when the
        // form becomes editable.
        SwingWorker worker = new SwingWorker() {
            private ArrayList Datos;

            @Override
            protected Object doInBackground() throws Exception {
                getData();
                Datos = new ArrayList();
                return null;

            }

            @Override
            protected void done() {
                InicializarValores();
                Habilitar(true);

            }
        };
        worker.execute();
    }

    /**
     * Checks the header in order and stops at the first failure: client name, document number,
     * serie, currency, note number, total, seller code, subtotal, IGV, sale type, and finally a
     * total of zero. Only the zero-total case shows a message; for example, "0.00" in Total is
     * rejected with a warning.
     */
    private boolean validarDatos() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(TxtRucDni)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbMoneda)) {
            res = false;

        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtTotal)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtSubTotal)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtvaligv)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbTVenta)) {
            res = false;
        } else if (Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())) == 0) {
            JOptionPane.showMessageDialog(this, "El importe total de la\nventa  no puede ser '0'",
                    "Advertencia", JOptionPane.ERROR_MESSAGE);
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Ends an open cell edit so the typed value is committed to the model, and the listener runs,
     * before the caller reads the grid.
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
     * True when serie and number are both non-blank and both parse to non-zero values. For
     * example, "0000" as serie fails and puts focus back on the serie.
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
     * False at the first line whose Cantidad parses to 0; that cell is selected so the user can
     * correct it. An empty grid passes.
     */
    private boolean VerificarCantidadDetalle() {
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

    /**
     * True when the address query finds the client's address on its route. idCodgigo_cli goes into
     * the query unquoted, as a number.
     */
    private boolean ValidarExistenciaCliente() {
        boolean res = true;
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion("where iddircliente ='" + idDirCliente + "' and idruta ='" + idRuta_cli + "' and idcliente =" + idCodgigo_cli + "");
        ListTableModel tbl = logcliente.ListarDirecionCliente(idcliente);
        if (tbl.getRowCount() == 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Fills new entity objects from the form and calls LogNotaCredito.grabarNotaCredito. The save
     * mode Op1 starts at 1 for op 1 and 3 otherwise; then Descto sets it to 1 or Devolucion sets
     * it to 2. Since both boxes are in one ButtonGroup, at most one of them applies. A discount
     * note on a credit sale first opens the installment picker and stops if the picker is not
     * confirmed.
     */
    private void Operaciones(int condi, int op) {
        IdFac = new IdFacturacion();
        LogFac = new LogNotaCredito();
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
        //op -define entre grabar y anular... op=1 grabar...
        IdFac.setOp(op);
        Datos = new ArrayList();
        //datos de cliente...
        if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
            // Empty document-number and address fields get dashes, so both client fields carry
            // text.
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

        //datos movimientos..
        IdFac.setIdfacturacion(nroMovimiento);
        // The picker's date is converted to a Timestamp string for the movement date.
        DateTime fec_des = new DateTime(txtFecha.getDate());
        IdFac.setFecha_mov(new Timestamp(fec_des.GetDate().getTime()).toString());
        IdFac.setMonto_igv(Double.parseDouble(format.QuitarFormatNumer(txtvaligv.getText())));
        IdFac.setMonto_subtotal(Double.parseDouble(format.QuitarFormatNumer(txtSubTotal.getText())));
        IdFac.setMonto_total(Double.parseDouble(format.QuitarFormatNumer(txtTotal.getText())));
        IdFac.setIdusuario(frmIngreso.IdUsuario);
        IdFac.setSerie_documento(txtSerie.getText());
        IdFac.setNro_documento(txtNroComprobante.getText());
        idPed.setIdpedido(null);
        idTipComp.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        IdFac.setIdTienda(frmIngreso.idTienda);
        IdFac.setEstado("A");
        IdFac.setAnulado("N");
        IdFac.setFacturado("S");
        IdFac.setImpreso("S");
        IdFac.setNro_impresiones(1);
        idtipvent.setIdtipventa(Integer.parseInt(cboTipVenta.getSelectedValue().toString()));
        idFPago.setCodigo(cboFPago.getSelectedValue().toString());
        //Moneda
        IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        //tipo de cambio   
        IdFac.setIdtipocambio(Integer.valueOf(codTipC));
        IdFac.setIdtransaccion("13");
        // Sale type 2 marks the note as credit; any other type gets 0 credit days.
        if (Integer.parseInt(cboTipVenta.getSelectedValue().toString()) == 2) {
            IdFac.setEstado_credito("S");
        } else {
            IdFac.setEstado_credito("N");
            //seteamos en cero por ser movimiento no credito
            IdFac.setDias_credito(0);
        }
        IdFac.setPorcent_igv(Double.parseDouble(format.QuitarFormatNumer(txtPorcentigv.getText())));//porcentaje
        IdFac.setPorcent_dscto(Double.parseDouble(format.QuitarFormatNumer(txtTotdscto.getText())));//porcentaje de dscto



        IdFac.setIdrutaCli(idRuta_cli);
        IdFac.setIdcliente(idCodgigo_cli);
        //NECESITAMOS LA DIRECCION DEL CLIENTE PARA REGISTRAR LA COBRANZA
        IdFac.setIddircliente(idDirCliente);

        IdFac.setIdpersonal(txtCodPersonal.getText());

        //Obtenemos el idtipoOperacion 
        IdFac.setIdTipoOperacion(Integer.valueOf(cboOperCompra.getSelectedValue().toString()));
        IdFac.setModelDetalle(ModelDetalle);
        IdDet.setDetalle(ModelDetalle);
        IdDet.setModelSeries(ModelSeries);

        if (op == 1) {
            IdFac.setOp1(1);
        } else {
            IdFac.setOp1(3);

        }


        //condicion por estado de credito          
        IdC.setIdpersonal(frmIngreso.idpersonal);
        IdC.setModelCreditos(ModelCreditos);



        //obtenemos el id fact de referencia.
        IdFac.setIdfact_referencia(nroMovimiento);
        //estado de nota de credito es:
        if (chkDscto.isSelected()) {
            IdFac.setDscto_nc("S");
            IdFac.setOp1(1);

        } else {
            IdFac.setDscto_nc("N");
        }

        if (chkDevolucion.isSelected()) {
            IdFac.setOp1(2);
            IdFac.setDev_nc("S");
        } else {
            IdFac.setDev_nc("N");
        }
        //si la venta es al credito se seleccionan las cuotas para la nota de credito
        //EMITIDA AL DESCUENTO
        if (chkDscto.isSelected() && Integer.valueOf(tip_venta) == 2) {
            ArrayList data = new ArrayList();
            //manda los parametros de acuerdo a la operacion
            System.err.println("nro Movimiento :" +nroMovimiento );
            System.err.println("idfacturacion :" + idfacturacion);
            // A new note passes the referenced sale id with mode 1. A loaded note passes
            // idfacturacion, filled by getMontoCuotaNC, with mode 2.
            if (operacion == 1) {
                data.add(nroMovimiento);
                data.add(txtTotal.getText());
                data.add(1);
            } else {
                data.add(idfacturacion);
                data.add(txtTotal.getText());
                data.add(2);
            }
            // The picker gets the document id, the total text and the mode. Its op of 1 confirms
            // the choice, and its ModelS becomes the movement model saved with the note.
            frmListadoCuotasNC v = new frmListadoCuotasNC(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.op != 1) {
                return;
            }
            //con este model grabamos los datos.
            IdFac.setModelMov(v.ModelS);
        }


        IdFac.setModelSeries(ModelSeries);
        IdFac.setGlosa(txtGlosa.getText());
        String msj = LogFac.grabarNotaCredito(IdFac, IdDet, idcliente, idFPago, idCaj, idT, idtipvent,
                idTipComp, idMoneda, idPed, IdC, IdMov);
        // Success is read from IdFac.getOpRet after the call. A value of 1 disables the form,
        // Grabar included; any other value shows the returned message.
        if (IdFac.getOpRet() == 1) {
            Habilitar(false);
            System.err.println(IdFac.getIdMovretorno());
        } else {
            JOptionPane.showMessageDialog(this, msj, "Alerta", JOptionPane.ERROR_MESSAGE);
        }


    }

    /**
     * Commits any open cell edit, then checks in order: serie and number, at least one line, no
     * zero quantity, and the header fields. It saves with the current operacion as the op. Each
     * failing check except validarDatos shows its own warning.
     */
    private void Grabarfacturacion() {
        QuitarEdicion();
        //verificamos que tenga serie y nro de comprobante.
        if (ValidarSerie_nroComprobante()) {
            if (ModelDetalle.getRowCount() > 0) {
                //verificamos si los campos de cantidad no tengan el valor de 0.
                if (VerificarCantidadDetalle()) {
                    //Verificamos que todos los datos objetenidos esten correctamente..
                    if (validarDatos()) {
                        //operacion=1 nuevo,2 -edita
                        Operaciones(1, operacion);
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle del pedido de venta es '0'\n verifique que este correctamente ingresados",
                            "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Para registrar un pedido de venta debe cargar al menos un detalle\n" +
                        "y asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }

        } else {
            JOptionPane.showMessageDialog(this, "INGRESE CORRECTAMENTE \n SERIE Y NRO DE COMPROBANTE", "Información", JOptionPane.WARNING_MESSAGE);
            txtSerie.requestFocus();
        }
    }

    /**
     * Rebuilds the series model with every serial sold on document nroMovimiento, each unselected
     * and with status "I". AgregarData later changes that status product by product.
     */
    private void LlenarSeries(String idprod, String unimed) {
        CabeceraSeries_Select();
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" where idfacturacion='" + nroMovimiento + "'");
        tblSeries = logProd.v_listar_series_productos(idProd);
        for (int i = 0; i < tblSeries.getRowCount(); i++) {
            //agregar todas las series referentes al comprobante de referencia.
            ModelSeries.addRow(new Object[]{false, tblSeries.getValueAt(i, 0), tblSeries.getValueAt(i, 1).toString().trim(),
                        tblSeries.getValueAt(i, 2).toString().trim(), tblSeries.getValueAt(i, 5), "I"});
        }
    }
    /**
     * Id of the original document behind a loaded note, taken from column 28 of its first
     * installment row. getMontoCuotaNC sets it asynchronously, and Operaciones uses it when
     * operacion is not 1.
     */
    String idfacturacion = "";
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnEditar;
    private JButton btnImprimir;
    private JButton btnQuitar;
    private ButtonGroup buttonGroup1;
    private JCheckBox chkDevolucion;
    private JCheckBox chkDscto;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTipComp_ref;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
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
    private JLabel jLabel25;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar1;
    private JToolBar jToolBar5;
    private JPanel pnlDetalle;
    private JPanel pnlTotales;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JTextField txtDocReferencia;
    private JXDatePicker txtFecha;
    private JTextField txtGlosa;
    private JTextField txtImporteBruto;
    private JTextField txtNompersonal;
    private JTextField txtNroComprobante;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSerieRef;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtValIgv_t;
    private JTextField txtvaligv;
    // End of variables declaration

    private void getMontoCuotaNC(final String idfact) {
        // Loads in the background the installments attached to note idfact.
        SwingWorker work = new SwingWorker<ListTableModel, Void>() {

            private LogCreditos logC;
            private ListTableModel tblCuotaNC;

            @Override
            protected ListTableModel doInBackground() {

                idComp = new IdCompras();
                logC = new LogCreditos();
                
                System.err.println("idfac :"+idfact);

                idComp.setCondicion("where idfacturacion_nc='" + idfact + "'");
                tblCuotaNC = logC.v_listar_cuotas_nc(idComp);

                return tblCuotaNC;
            }

            @Override
            protected void done() {

                // Stores column 28 of the first installment row in idfacturacion when that value
                // is not null. Without rows the field keeps its previous value.
                if (doInBackground().getRowCount() > 0) {
                    if (doInBackground().getValueAt(0, 28) != null) {
                        idfacturacion = doInBackground().getValueAt(0, 28).toString();
                    }
                }
            }
        };
        work.execute();
    }

    /**
     * Overload used for printing. It runs the same lookup, but by the transaction id of the loaded
     * record and the exact serie. When no row matches, template and printer become null, so
     * VistaPreviaDetallado shows its warning.
     */
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();

        idConf.setCondicion("where idtranzaccion='" + IdTranzaccion + "' and idtipcomprobante ='" + comprobante + "' and serie='" + sqlText(serie) + "' and estado ='1'");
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
     * Fills the form from the current row of the stored-notes result set by column name. It
     * reloads the note's lines with state "U", fetches its installments and sets operacion to 2.
     * If the cursor is on no row, for example after previous() from the first row, the first
     * getString throws an SQLException, which is logged, and the form keeps its previous contents.
     */
    private void MostraData(ResultSet data) {
        try {
            int id = data.getRow();
            System.err.println("Numero de Fila :" + id);
            txtSerie.setText(data.getString("nro_serie"));
            txtSerieRef.setText(data.getString("serie_ref"));
            txtDocReferencia.setText(data.getString("nro_comprobante_ref"));
            txtNroComprobante.setText(data.getString("nro_comprobante"));
            Timestamp m2 = Timestamp.valueOf(data.getString("fecha_emision"));
            txtFecha.setDate(m2);
            if (data.getString("idtipcomprobante_ref") != null) {
                cboTipComp_Ref.setSelectedValue(data.getString("idtipcomprobante_ref"));
            }
            txtImporteBruto.setText(data.getString("subtotal"));
            txtTotdscto.setText("0.00");
            txtSubTotal.setText(format.FormatMoney(data.getString("subtotal")));
            txtvaligv.setText(format.FormatMoney(data.getString("igv")));
            txtTotal.setText(format.FormatMoney(data.getString("total")));
            TxtCodCliente.setText(data.getString("codigo_referencial"));
            idRuta_cli = data.getString("idruta");
            idCodgigo_cli = data.getString("idcliente");
            idDirCliente = data.getString("iddircliente").trim();
            estado_civil = data.getString("estadocivil").trim();

            TxtCliente.setText(data.getString("nombre"));
            TxtDireccliente.setText(data.getString("direccion"));
            TxtRucDni.setText(data.getString("nro_documento"));
            cboMoneda.setSelectedValue(Integer.valueOf(data.getString("iddivisa")));
            ListarVendedor(data.getString("idpersonal"));
            cboFPago.setSelectedValue(data.getString("idformapago"));
            //obtenemos el tipo de venta en modificacion tipo estado         
            cboTipVenta.setSelectedValue(data.getInt("idtipventa"));
            //mostramos el tipo de venta
            tip_venta = data.getString("idtipventa");
            getDetallepedidos(data.getString("idfacturacion"), "U");
            nroMovimiento = data.getString("idfacturacion");
            IdTranzaccion = data.getString("idtranzaccion");
            getMontoCuotaNC(nroMovimiento);
            operacion = 2;
        } catch (SQLException ex) {
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Clears the template and finds the one for the current type and serie. It then previews
     * document idfactu inside an open report connection and closes the connection afterwards. A
     * ClassNotFoundException from opening the connection is logged.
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
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Fills the template with the document's header result set and shows it in a JasperViewer
     * excluded from modality. REPORT_CONNECTION and REPORT_LOCALE are JasperReports built-in
     * parameters, set here to the open report connection and to US English. Without a template, or
     * when the table form of the same query has no rows, a warning is shown instead.
     */
    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
        //mostramos los datos del detalle del pedido
        try {
            Locale locale = new Locale("en", "US");
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);

            IdFac = new IdFacturacion();
            LFac = new LogFacturacion();

            IdFac.setCondicion(" where  idfacturacion='" + idFactracion + "' order by idfacturacion ");

            rsDat = LFac.v_listar_cab_facturacion_motos_r(IdFac);
            System.err.println("Plantilla :" + Plantilla);
            if (Plantilla != null) {

                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                // The data source wraps rsDat, and the row check runs the same condition again
                // through the table-returning query.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

                ListTableModel tlbreg = LFac.v_listar_cab_facturacion_motos(IdFac);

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

                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", 2);

            }
        } catch (JRException ex) {
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the frame. The detail panel, holding its toolbar, the grid and the totals bar,
        // goes in the center, and the header panel with the main toolbar goes at the top.
        buttonGroup1 = new ButtonGroup();
        pnlDetalle = new JPanel();
        jToolBar5 = new JToolBar();
        btnAgregar = new JButton();
        jLabel15 = new JLabel();
        btnEditar = new JButton();
        jLabel16 = new JLabel();
        btnQuitar = new JButton();
        pnlTotales = new JPanel();
        txtTotal = new JTextField();
        jLabel17 = new JLabel();
        txtvaligv = new JTextField();
        txtSubTotal = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        txtValIgv_t = new JTextField();
        jLabel22 = new JLabel();
        txtImporteBruto = new JTextField();
        txtTotdscto = new JTextField();
        jLabel20 = new JLabel();
        jScrollPaneDet = new JScrollPane();
        jPanel2 = new JPanel();
        tblCabecera = new JPanel();
        cmbTipComp = new JComboBox<String>();
        jLabel9 = new JLabel();
        txtSerie = new JTextField();
        txtNroComprobante = new JTextField();
        jLabel4 = new JLabel();
        txtFecha = new JXDatePicker();
        jLabel10 = new JLabel();
        cmbTipComp_ref = new JComboBox<String>();
        txtSerieRef = new JTextField();
        txtDocReferencia = new JTextField();
        TxtCodCliente = new JTextField();
        TxtDireccliente = new JTextField();
        TxtCliente = new JTextField();
        jLabel12 = new JLabel();
        TxtRucDni = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        cmbTVenta = new JComboBox<String>();
        jLabel8 = new JLabel();
        cmbFPago = new JComboBox<String>();
        jLabel11 = new JLabel();
        cmbMoneda = new JComboBox<String>();
        jLabel13 = new JLabel();
        txtTipoCambio = new JLabel();
        txtCodPersonal = new JTextField();
        jLabel25 = new JLabel();
        txtNompersonal = new JTextField();
        jLabel30 = new JLabel();
        cmbOperacion = new JComboBox<String>();
        jLabel31 = new JLabel();
        txtPorcentigv = new JTextField();
        jLabel14 = new JLabel();
        chkDscto = new JCheckBox();
        chkDevolucion = new JCheckBox();
        jLabel23 = new JLabel();
        txtGlosa = new JTextField();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jLabel1 = new JLabel();
        btnAceptar = new JButton();
        jLabel21 = new JLabel();
        btnImprimir = new JButton();
        jLabel2 = new JLabel();
        jButton3 = new JButton();
        jLabel3 = new JLabel();
        jButton4 = new JButton();
        jButton2 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("Notas de Credito");
        setPreferredSize(new Dimension(1000, 480));

        pnlDetalle.setPreferredSize(new Dimension(984, 190));
        pnlDetalle.setLayout(new BorderLayout());

        jToolBar5.setBorder(null);
        jToolBar5.setRollover(true);
        jToolBar5.setPreferredSize(new Dimension(173, 30));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/Dollar_20.png"))); // NOI18N
        btnAgregar.setText("Agregar");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.setMargin(new Insets(0, 0, 0, 0));
        jToolBar5.add(btnAgregar);

        jLabel15.setText("   ");
        jToolBar5.add(jLabel15);

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/Edit_20.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar5.add(btnEditar);

        jLabel16.setText("    ");
        jToolBar5.add(jLabel16);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/Lock_20.png"))); // NOI18N
        btnQuitar.setText("Anular");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar5.add(btnQuitar);

        pnlDetalle.add(jToolBar5, BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new Dimension(984, 40));
        // The totals bar and the header panel use a null layout, so each widget's position comes
        // only from its setBounds call.
        pnlTotales.setLayout(null);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(884, 5, 90, 22);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Total :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(831, 5, 40, 22);

        txtvaligv.setEditable(false);
        txtvaligv.setHorizontalAlignment(SwingConstants.RIGHT);
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(720, 5, 90, 22);

        txtSubTotal.setEditable(false);
        txtSubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(530, 5, 90, 22);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("IGV :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(644, 5, 30, 22);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("Valor Venta :");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(422, 5, 90, 22);

        txtValIgv_t.setEditable(false);
        txtValIgv_t.setHorizontalAlignment(SwingConstants.RIGHT);
        pnlTotales.add(txtValIgv_t);
        txtValIgv_t.setBounds(680, 5, 40, 22);

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(13, 3, 80, 22);

        txtImporteBruto.setEditable(false);
        txtImporteBruto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteBruto.setText("0.00");
        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(100, 3, 70, 22);

        txtTotdscto.setEditable(false);
        txtTotdscto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotdscto.setText("0.00");
        txtTotdscto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(230, 3, 80, 22);

        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Dcsto :");
        pnlTotales.add(jLabel20);
        jLabel20.setBounds(180, 3, 50, 22);

        pnlDetalle.add(pnlTotales, BorderLayout.PAGE_END);

        pnlDetalle.add(jScrollPaneDet, BorderLayout.CENTER);

        getContentPane().add(pnlDetalle, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(757, 200));
        jPanel2.setLayout(new BorderLayout());

        tblCabecera.setMinimumSize(new Dimension(100, 90));
        tblCabecera.setPreferredSize(new Dimension(100, 120));
        tblCabecera.setLayout(null);

        cmbTipComp.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // An item listener and an action listener both reload the template. A selection change
        // fires a deselect event, a select event and an action event, so getConfiguracionPlantilla
        // can run several times for one change.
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

        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 3, 70, 22);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 3, 80, 22);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Fecha :");
        jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(320, 3, 50, 22);

        tblCabecera.add(txtFecha);
        txtFecha.setBounds(380, 3, 90, 22);

        jLabel10.setText("Referencia :");
        jLabel10.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel10MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(500, 3, 70, 22);

        cmbTipComp_ref.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbTipComp_ref);
        cmbTipComp_ref.setBounds(580, 3, 70, 22);

        txtSerieRef.setText("9999");
        txtSerieRef.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtSerieRef);
        txtSerieRef.setBounds(650, 3, 40, 22);

        txtDocReferencia.setText("9999999");
        txtDocReferencia.setBorder(BorderFactory.createEtchedBorder());
        txtDocReferencia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDocReferenciaKeyPressed(evt);
            }
        });
        tblCabecera.add(txtDocReferencia);
        txtDocReferencia.setBounds(690, 3, 60, 22);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 22);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 27, 100, 22);

        jLabel5.setText("Cliente  :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(5, 27, 100, 22);

        jLabel6.setText("Direcci\u00f3n :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 50, 100, 22);

        jLabel7.setText("T.Venta :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(5, 73, 100, 22);

        cmbTVenta.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 110, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(240, 73, 70, 22);

        cmbFPago.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(330, 73, 140, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Moneda :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(500, 70, 70, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(580, 70, 60, 22);

        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("T/C :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(780, 3, 30, 22);

        txtTipoCambio.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(810, 3, 60, 22);

        txtCodPersonal.setBorder(BorderFactory.createEtchedBorder());
        txtCodPersonal.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        tblCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(580, 100, 60, 22);

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(460, 96, 110, 22);

        txtNompersonal.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(640, 100, 320, 22);

        jLabel30.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel30);
        jLabel30.setBounds(5, 100, 100, 22);

        cmbOperacion.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Like the type combo, one operation change can refresh the IGV rate several times through
        // the two listeners.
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
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 100, 140, 22);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(280, 100, 40, 22);

        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        txtPorcentigv.setForeground(new Color(204, 0, 0));
        txtPorcentigv.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcentigv.setText("0.00");
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(330, 100, 80, 22);

        jLabel14.setText("Motivo :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(660, 70, 50, 22);

        // Descto and Devolucion share a ButtonGroup, so selecting one clears the other. Devolucion
        // starts selected, so the constructor's cabeceraDetalle builds the model in which only
        // quantity is editable.
        buttonGroup1.add(chkDscto);
        chkDscto.setText("Descto");
        chkDscto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDsctoActionPerformed(evt);
            }
        });
        tblCabecera.add(chkDscto);
        chkDscto.setBounds(720, 70, 80, 23);

        buttonGroup1.add(chkDevolucion);
        chkDevolucion.setSelected(true);
        chkDevolucion.setText("Devolucion");
        chkDevolucion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDevolucionActionPerformed(evt);
            }
        });
        tblCabecera.add(chkDevolucion);
        chkDevolucion.setBounds(810, 70, 90, 23);

        jLabel23.setText("Glosa :");
        tblCabecera.add(jLabel23);
        jLabel23.setBounds(5, 127, 90, 22);
        tblCabecera.add(txtGlosa);
        txtGlosa.setBounds(110, 127, 630, 22);

        jPanel2.add(tblCabecera, BorderLayout.CENTER);

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setAlignmentX(0.0F);
        jToolBar1.setPreferredSize(new Dimension(100, 38));

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton1.setText("Nuevo");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel1.setText("     ");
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

        jLabel21.setText("    ");
        jToolBar1.add(jLabel21);

        btnImprimir.setIcon(new ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        btnImprimir.setText("Imprimir ");
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalAlignment(SwingConstants.RIGHT);
        btnImprimir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnImprimir);

        jLabel2.setText("     ");
        jToolBar1.add(jLabel2);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        jButton3.setText("Anular");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel3.setText("     ");
        jToolBar1.add(jLabel3);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        jButton4.setText("Salir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/primero.png"))); // NOI18N
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/resources/anterior.png"))); // NOI18N
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/siguiente.png"))); // NOI18N
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton6);

        jButton7.setIcon(new ImageIcon(getClass().getResource("/resources/ultimo.png"))); // NOI18N
        jButton7.setFocusable(false);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton7);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel10MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel10MouseClicked

    }//GEN-LAST:event_jLabel10MouseClicked

    /**
     * F1 opens the sales list. When a sale is chosen, its number, header, lines and serial numbers
     * are loaded into the note.
     */
    private void txtDocReferenciaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtDocReferenciaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            frmListarVentas v = new frmListarVentas(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.nrodDoc != null && v.idCodPedido != null) {
                txtDocReferencia.setText(v.nrodDoc);
                CabeceraFacturacion(v.nroMovimiento.toString());
                nroMovimiento = v.nroMovimiento;
                LlenarSeries("", "");

            }
        }

    }//GEN-LAST:event_txtDocReferenciaKeyPressed

    /**
     * Enter in the serie asks for the next number of that serie. Teclas, attached to the same
     * field, also moves the focus on.
     */
    private void txtSerieKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod(txtSerie.getText());
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * A double click on the label opens the correlatives editor with type, transaction '13', serie
     * and number. After it closes, the template, serie and number are reloaded from the stored
     * configuration.
     */
    private void jLabel9MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel9MouseClicked
        if (evt.getClickCount() == 2) {
            DatCorel = new Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("13");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNroComprobante.getText());
            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_jLabel9MouseClicked

    private void cmbTipCompActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    private void txtNroComprobanteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod(txtSerie.getText());
        }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    /**
     * F1 opens the seller picker. Enter looks up the typed code, or opens the picker when the
     * field is blank.
     */
    private void txtCodPersonalKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCodPersonalKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
                ListarVendedor(txtCodPersonal.getText());
            } else {
                SeccionarVendedor();
            }
        }
    }//GEN-LAST:event_txtCodPersonalKeyPressed

    private void cmbOperacionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbOperacionActionPerformed
        // Before the loader chain finishes, cboOperCompra may not exist yet, so the IGV refresh
        // waits for op_carga_inicial 1.
        if (op_carga_inicial == 1) {
            ListarIgv();
        }
    }//GEN-LAST:event_cmbOperacionActionPerformed

    private void cmbOperacionItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbOperacionItemStateChanged
        if (op_carga_inicial == 1) {
            ListarIgv();
        }
    }//GEN-LAST:event_cmbOperacionItemStateChanged

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Nuevo reloads the stored notes and resets the form.
        CargaIncial();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // Grabar runs only while var_op is 1 and the header passes validarDatos; Grabarfacturacion
        // then runs its own checks, validarDatos included.
        if (var_op == 1 && validarDatos()) {
            Grabarfacturacion();
        }

    }//GEN-LAST:event_btnAceptarActionPerformed

    private void cmbTipCompItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void chkDevolucionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkDevolucionActionPerformed

        // Switching to Devolucion rebuilds the grid model because the editable columns depend on
        // the choice. It then reattaches the editors and the listener and reloads the lines of
        // nroMovimiento, with state "A" for a new note and "U" for a loaded one, so edits made in
        // the grid are replaced by the stored lines.
        cabeceraDetalle();
        RendererPrefs();
        CalcularTotales_tableChang();
        if (operacion == 1) {
            getDetallepedidos(nroMovimiento, "A");
        } else {
            getDetallepedidos(nroMovimiento, "U");
        }
    }//GEN-LAST:event_chkDevolucionActionPerformed

    private void chkDsctoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkDsctoActionPerformed
        // Same rebuild as for Devolucion, now with Precio and Total as the editable columns.
        cabeceraDetalle();
        RendererPrefs();
        CalcularTotales_tableChang();
        if (operacion == 1) {
            getDetallepedidos(nroMovimiento, "A");
        } else {
            getDetallepedidos(nroMovimiento, "U");
        }
    }//GEN-LAST:event_chkDsctoActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        try {
            // First record. When rsMover is not loaded yet, getData is started instead, and a
            // record appears only on a later press.
            if (rsMover != null) {
                rsMover.first();
                MostraData(rsMover);
            } else {
                getData();
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        try {
            // Previous record; from the first row the cursor moves before the first, and
            // MostraData then logs an SQLException.
            if (rsMover != null) {
                rsMover.previous();
                MostraData(rsMover);
            } else {
                getData();
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton5ActionPerformed

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        try {
            // Next record; from the last row the cursor moves after the last, with the same logged
            // exception in MostraData.
            if (rsMover != null) {
                rsMover.next();
                MostraData(rsMover);
            } else {
                getData();
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton6ActionPerformed

    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        try {
            // Last record, or a first load of rsMover when it is still null.
            if (rsMover != null) {
                rsMover.last();
                MostraData(rsMover);
            } else {
                getData();
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton7ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // setVisible(false) hides the frame without disposing it, so its fields keep their values.
        setVisible(false);
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Annulling a note is refused with a message.
        JOptionPane.showMessageDialog(this, "No se puede anular el Documento", "Aviso", JOptionPane.ERROR_MESSAGE);
    }//GEN-LAST:event_jButton3ActionPerformed

    private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        // Prints the document currently identified by nroMovimiento.
        ValidaImprecion(nroMovimiento);
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void LLenarTipComprobante() {
        // First link of the loader chain. Each worker queries in doInBackground, builds its combo
        // model in done on the event thread, and then starts the next worker, so the combos fill
        // one after another: note types, currency, payment form, sale type, operation, referenced
        // types. IGV, exchange rate, system date and stored notes follow. An exception caught in
        // any done is logged and ends the chain there.
        SwingWorker worker = new SwingWorker<ComboBoxDataModel, Void>() {

            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                // Only types whose abreviatura is 'NCR' are offered; done then asks the model to
                // select the item "NCR".
                idTipComp.setCondicion(" WHERE abreviatura in ('NCR')");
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
                    cboTipComp.setSelectedItem("NCR");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    Llenarworker_moneda();

                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    private void Llenarworker_moneda() {
        // Second link: loads all currencies, then starts the payment-form worker.
        SwingWorker worker_moneda = new SwingWorker<ListTableModel, Void>() {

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
                    cboMoneda.CargarDatosProcedure(2, 0, tblMoneda);
                    logMoneda.closeConnection();
                    cmbMoneda.setModel(cboMoneda);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    LLenarworker_foraPago();

                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_moneda.execute();
    }

    private void LLenarworker_foraPago() {
        // Third link: loads all payment forms, then starts the sale-type worker.
        SwingWorker worker_foraPago = new SwingWorker<ComboBoxDataModel, Void>() {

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
                        Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    LLenarworker_tipventa();

                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_foraPago.execute();
    }

    private void LLenarworker_tipventa() {
        // Fourth link: loads sale types with estado '1', then starts the operation worker.
        SwingWorker worker_tipventa = new SwingWorker<ListTableModel, Void>() {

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
                        Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    llenarworker_operacion();

                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_tipventa.execute();
    }

    private void llenarworker_operacion() {
        // Fifth link: loads operation types 3 and 5, which ListarIgv tells apart, then starts the
        // referenced-type worker.
        SwingWorker worker_operacion = new SwingWorker<ListTableModel, Void>() {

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
                        // The next link starts inside the inner try, so a Throwable from finalize
                        // ends the chain before the referenced types load.
                        LLenarTipComprobante_ref();

                    } catch (Throwable ex) {
                        Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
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

    private void LLenarTipComprobante_ref() {
        // Sixth link: loads the types a note can refer to and selects "BVT". Here op_carga_inicial
        // becomes 1 and the IGV rate is read for the first time, because cboOperCompra now exists.
        // The exchange-rate worker runs next.
        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                 // Referenced documents are limited to the types whose abreviatura is FAV, TCK,
                 // BVL, BVT or RBO.
                 idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");                
                idTipComp.setOp(1);
                tblTipCom_ref = logTipComp.ListarComprobantes(idTipComp);
                return tblTipCom_ref;
            }

            @Override
            protected void done() {
                try {
                    cboTipComp_Ref = new ComboBoxDataModel();
                    cboTipComp_Ref.CargarDatosProcedure(8, 0, tblTipCom_ref);
                    cmbTipComp_ref.setModel(cboTipComp_Ref);
                     cmbTipComp_ref.setSelectedItem("BVT");
                    op_carga_inicial = 1;
                    ListarIgv();
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    //ahora vemos el tipo de cambio...
                    ListarTipoCambio();
                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    private void ListarTipoCambio() {
        // Reads the most recent active default exchange rate. Column 3 goes to the label, column 0
        // to fechaTipocambio and column 6 to codTipC, which Operaciones needs. Without a row those
        // fields stay as they were. The system-date worker runs either way.
        SwingWorker work = new SwingWorker<ListTableModel, Void>() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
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
                ObtenerfechaSistema();
            }
        };
        work.execute();

    }

    private void ObtenerfechaSistema() {
        // Reads the store's latest open system date. A row gives fechaSistema in dd/MM/yyyy. No
        // row shows a warning and disables the frame. getData runs in both cases.
        SwingWorker work = new SwingWorker<ListTableModel, Void>() {
            private ListTableModel tblFecha;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                logConfig = new LogConfiguracion();
                idConfig = new IdConfiguracion();
                idConfig.setCondicion("where idtienda ='" + frmIngreso.idTienda + "' and estado ='A'  order by idfechasistema desc limit 1");
                tblFecha = logConfig.ListarFechasistema(idConfig);
                return tblFecha;
            }

            @Override
            protected void done() {
                if (tblFecha.getRowCount() > 0) {
                    SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
                    formateador.format((Date) tblFecha.getValueAt(0, 1));
                    SimpleDateFormat formatFecha = new SimpleDateFormat("dd/MM/yyyy");
                    fechaSistema = formatFecha.format((Date) tblFecha.getValueAt(0, 1));
                } else if (tblFecha.getRowCount() == 0) {
                    JOptionPane.showMessageDialog(null, "El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ", "Advertencia", 2);
                    setEnabled(false);
                }
                getData();
            }
        };
        work.execute();
    }

    private void getData() {
        // Loads the stored notes (idtipcomprobante '06') in ascending idfacturacion order. done
        // moves the cursor to the first row but shows nothing; the navigation buttons call
        // MostraData.
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                IdFac = new IdFacturacion();
                Logfac = new LogFacturacion();
                IdFac.setCondicion(" where idtipcomprobante='06' order by idfacturacion asc");
                rsMover = Logfac.v_listar_cabecer_Facturacion(IdFac);
                return rsMover;
            }

            @Override
            protected void done() {

                try {
                    rsMover.first();
                } catch (SQLException ex) {
                    Logger.getLogger(frmNotaCredito.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        work.execute();

    }
}
