/*
 * Runs a Swing internal frame for entering, saving and previewing sales quotations, made of a
 * header panel, an 18-column detail grid backed by ModelDetalle and a totals panel. The
 * constructor builds the grid, key bindings, cell editors and one table-model listener; the Nuevo
 * action then clears the form and fills the header combos from the logic-layer classes. While rows
 * are edited, the price, quantity and total editors set the static op_det, and the model listener
 * uses it in CalcularPrecios to derive each row's amounts through IdPedidos before calcularTotales
 * sums rows in state "A". RegistrarCotizacion validates the form, sends an idCotizacion header,
 * the whole detail model and an IdCliente to logCotizaciones, then opens a JasperReports preview
 * of the stored quotation. The static flag separates a new quotation (0) from one loaded through
 * GetListarCotizacion (1) and chooses the save operation, how rows are removed and whether a
 * correlativo is generated.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdGarantia;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTiempoEntrega;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdValidez;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogGarantia;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTiempoEntrega;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogValidez;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogPedidos;
import amipro.layerlogic.ventas.logCotizaciones;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderTablaDetCotizacion;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmCotizaciones extends javax.swing.JInternalFrame {

    /**
     * Order matters in this constructor: initComponents creates the scroll pane and header fields
     * used below, cargarDetalle must install ModelDetalle before CalcularTotales_tableChang
     * attaches its listener to tblGridDetalle.getModel(), and RendererPrefs and the per-column
     * renderers need the 18 columns to exist already. The frame starts disabled through
     * habilitar(false) and becomes editable only through the Nuevo button or Alt/Ctrl+N.
     */
    public frmCotizaciones() {
        initComponents();
        // The detail grid is an RXTable subclass whose isCellEditable override keeps description,
        // stock and item read-only; every other column, hidden ones included, reports itself as
        // editable.
        tblGridDetalle = new RXTable() {

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == COLUMNA_DESC || column == COLUMNA_STOCK
                        || column == COLUM_ITEM ? false : true;
            }
        };
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        DesplazamintoHorizontalgrilla();
        mapeoTeclas();
        // Disables and clears the header and detail controls and reloads the exchange rate, so the
        // frame opens idle until Nuevo is used.
        habilitar(false);
        cargarDetalle();
        RendererPrefs();
        // Attaches the recalculation listener to the model installed by cargarDetalle above; if
        // ModelDetalle were later replaced by a new model object, the listener would stay on the
        // old one.
        CalcularTotales_tableChang();
        ListarTipoCambio();
        // Sets idAlmpred, which AgregarDetalle copies into the Alm column of each new row; when
        // the logged-in user has no warehouse it falls back to a fixed id and shows a warning
        // while the frame is still being built.
        getAlmPredeterminado();
        // Column renderers take precedence over the default Object renderer set in cargarDetalle,
        // so quantity (5), unit price (6), discount percent (7), total (8), subtotal (14) and
        // computed IGV amount (15) are drawn by this plain right-aligned renderer instead of
        // RenderTablaDetCotizacion.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridDetalle.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(8).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(15).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(14).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(7).setCellRenderer(tcr);
        cabModel();
        // Defaults the issue date to the current day obtained from clsUtilidades and restricts the
        // picker's text format to day/month/year.
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        Component[] componentes;
        // Adds Teclas as an extra key listener on every direct child of the header panel; these
        // components keep the listeners added in initComponents, so a key on txtSerie, for
        // example, runs both txtSerieKeyPressed and Teclas.
        componentes = this.pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter(){
             @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
       });
        
        }
    }

    /**
     * Cabecera para la tabla
     */
    
    private void cabModel() {
        // Replaces the four-column placeholder model of the payments grid with a two-column
        // Fecha/Monto model; txtAdelantoKeyPressed later appends rows to it.
        Model = new ModelClass();
        Model.addColumn("Fecha");
        Model.addColumn("Monto");
        tblGridPagos.setModel(Model);
    }
    
    /**
     * Moves focus through the header with Enter and the arrow keys. Enter or Down walks
     * cmbTipComp, txtSerie, txtNroComprobante, txtFecha and cmbMoney, then the client fields,
     * salesperson, atención and the validity combo. Each check compares the event source with one
     * component, so a source that is not listed keeps its focus.
     */
    private void Teclas(KeyEvent evt){
      if(evt.getKeyCode()==KeyEvent.VK_ENTER ||evt.getKeyCode()==KeyEvent.VK_DOWN ){
          if(evt.getSource()==cmbTipComp) txtSerie.requestFocus();
          if(evt.getSource()==txtSerie) txtNroComprobante.requestFocus();
          if(evt.getSource()==txtNroComprobante) txtFecha.requestFocus();
          if(evt.getSource()==txtFecha) cmbMoney.requestFocus();
          if(evt.getSource()==TxtCodCliente) TxtCliente.requestFocus();
          if(evt.getSource()==TxtCliente) TxtRucDni.requestFocus();
          if(evt.getSource()==TxtRucDni) txtTelefono.requestFocus();
          if(evt.getSource()==txtTelefono) TxtDireccliente.requestFocus();
          if(evt.getSource()==TxtDireccliente) txtCodPersonal.requestFocus();
          if(evt.getSource()==txtCodPersonal) txtAtencion.requestFocus();
          if(evt.getSource()==txtAtencion) cmbvalidez.requestFocus();
          
      }
      // Enter or Right walks the combo chain from currency to client code and from validity
      // through guarantee, payment and delivery to the glosa. For txtAtencion, Enter matches both
      // this block and the one above, and both request focus on cmbvalidez.
      if(evt.getKeyCode()==KeyEvent.VK_ENTER ||evt.getKeyCode()==KeyEvent.VK_RIGHT ){
          if(evt.getSource()==cmbMoney) TxtCodCliente.requestFocus();
          if(evt.getSource()==cmbvalidez) cmbgarantia.requestFocus();
          if(evt.getSource()==cmbgarantia) cmbFpago.requestFocus();
          if(evt.getSource()==cmbFpago) cmbEntrega.requestFocus();
          if(evt.getSource()==cmbEntrega) TxtGlosa.requestFocus();
          if(evt.getSource()==txtAtencion) cmbvalidez.requestFocus();
      }
      
      // Up retraces the Enter/Down chain one step at a time; from TxtCodCliente it returns to
      // cmbMoney, and from TxtGlosa to the delivery combo.
      if(evt.getKeyCode()==KeyEvent.VK_UP){
         if(evt.getSource()==txtSerie) cmbTipComp.requestFocus();
         if(evt.getSource()==txtNroComprobante) txtSerie.requestFocus();
         if(evt.getSource()==txtFecha) txtNroComprobante.requestFocus();
         if(evt.getSource()==TxtCodCliente) cmbMoney.requestFocus();
         if(evt.getSource()==TxtCliente) TxtCodCliente.requestFocus();
         if(evt.getSource()==TxtRucDni) TxtCliente.requestFocus();
         if(evt.getSource()==txtTelefono) TxtRucDni.requestFocus();
         if(evt.getSource()==TxtDireccliente) txtTelefono.requestFocus();
         if(evt.getSource()==txtCodPersonal) TxtDireccliente.requestFocus();
         if(evt.getSource()==txtAtencion) txtCodPersonal.requestFocus();
         if(evt.getSource()==TxtGlosa) cmbEntrega.requestFocus();
      }
      
       // Left retraces the Enter/Right chain of combos; TxtCodCliente and TxtGlosa have no Left
       // mapping.
       if(evt.getKeyCode()==KeyEvent.VK_LEFT){
         if(evt.getSource()==cmbMoney) txtFecha.requestFocus();
         if(evt.getSource()==cmbvalidez) txtAtencion.requestFocus();
         if(evt.getSource()==cmbgarantia) cmbvalidez.requestFocus();
         if(evt.getSource()==cmbFpago) cmbgarantia.requestFocus();
         if(evt.getSource()==cmbEntrega) cmbFpago.requestFocus();
      }
    }
    
    /**
     * mapea todas las teclas para agregar acciones
     */
    private void mapeoTeclas() {
        // Shortcuts are bound on the frame's own maps with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so
        // they fire while any component inside the frame has focus. F5 and Escape act on key
        // press, while the Alt and Ctrl combinations pass true for onKeyRelease and act when the
        // key is released.
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // F5 and Alt+G both end in RegistrarCotizacion through two separate action objects.
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        // Escape and Alt+S share the action name Accion_Salir; the second put replaces the stored
        // action with an equivalent new instance, so both keys open the same exit confirmation.
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke Ctrl_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, true);
        map.put(Ctrl_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        // VK_ADD is the plus key of the numeric keypad, so Alt or Ctrl with the main-keyboard plus
        // does not add a row.
        KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.ALT_MASK, true);
        map.put(Alt_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgregarItem());

        KeyStroke Crtl_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.CTRL_MASK, true);
        map.put(Crtl_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgregarItem());
    }

    public AbstractAction Accion_Nuevo() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike btnnuevoActionPerformed, this shortcut reloads every combo on each use
                // because it does not check op_carga_combos; it also resets flag to 0 so the next
                // save is treated as a new quotation.
                flag = 0;
                habilitar(true);
                llenarcombos();
                clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
            }
        };
    }

    public AbstractAction Accion_F5() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                RegistrarCotizacion();
            }
        };
    }

    public AbstractAction Accion_Gravar() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                RegistrarCotizacion();
            }
        };
    }

    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cmbTipComp.requestFocus();
            }
        };
    }

    public AbstractAction AccionAgregarItem() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Commits any open cell edit before adding, so a value still being typed reaches
                // the model and its listener instead of being lost when the row count changes.
                QuitarEdicion();
                AgregarDetalle();
                // Selects the last row once the search dialog has closed; if the dialog returned
                // nothing, that is the previous last row.
                tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, tblGridDetalle.getRowCount() - 1, false, false);

            }
        };
    }

    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane jop1 = new JOptionPane();
                // showOptionDialog returns the index of the chosen option, so "Si" at index 0
                // equals YES_OPTION (0); closing the dialog returns CLOSED_OPTION (-1) and the
                // frame stays open.
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }

            }
        };
    }

    /**
     * Oculta el formulario
     */
    private void close() {
        // Only hides the frame without disposing it, so its fields, grid and static state remain
        // for the next time it is shown; btnSalirActionPerformed calls dispose() instead.
        setVisible(false);
    }

    private void habilitar(boolean std) {
        // Used with false at startup and with true by Nuevo. Besides switching the header and
        // detail controls, it runs limpiartxt on the header and totals panels; the header panel
        // includes TxtTipoCambio, which ListarTipoCambio rewrites from the database at the end.
        // The payments grid and the detail rows are not touched here.
        clsUtilidades.Habilitartxt(this.pnlCabecera, std);
        // setReadOnly receives false whatever std is, while habilitarGuardar passes its own
        // argument through.
        clsUtilidades.setReadOnly(pnlTotales, false);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
        clsUtilidades.limpiartxt(pnlCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
        // The date picker, toolbar buttons and detail buttons are switched one by one with the
        // same std.
        txtFecha.setEnabled(std);
        btnAceptar.setEnabled(std);
        btnImprimir.setEnabled(std);
        btnVista.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        cmbTipComp.requestFocus();
        ListarTipoCambio();

    }

    /**
     * Called with false after a successful save. It locks the header and the toolbar and detail
     * buttons but, unlike habilitar, clears nothing and leaves the detail panel untouched, so the
     * saved quotation stays visible until Nuevo.
     */
    private void habilitarGuardar(boolean std) {
        clsUtilidades.Habilitartxt(this.pnlCabecera, std);
        clsUtilidades.setReadOnly(pnlTotales, std);
        btnAceptar.setEnabled(std);
        btnImprimir.setEnabled(std);
        btnVista.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        cmbTipComp.requestFocus();

    }

    /**
     * Enter avanza a la siguiente celda igual que Tab
     */
    private void DesplazamintoHorizontalgrilla() {

        // Takes whatever action Tab has in this same input map and binds it to Enter as well; the
        // key listener in RendererPrefs then starts editing the newly selected cell when Enter is
        // released.
        InputMap tableInputMap = tblGridDetalle.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        tableInputMap.put(enter, tableInputMap.get(tab));
        // Single-row selection keeps getSelectedRow() meaningful for the editors and listeners
        // that write into the selected row.
        tblGridDetalle.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tblGridDetalle.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                // Each time the table regains focus the selection moves one column right, so a
                // selection at row 2, column 5 becomes row 2, column 6.
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0) {
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                if (table.getSelectedRow() == -1) {
                }
            }
        });
    }

    private void cargarDetalle() {
        String[] props = new String[]{"nombre", "clave"};
        @SuppressWarnings("unused")
        boolean[] edits = {false, false, false, false, false, true, false, true};

        // The order of the addColumn calls defines the indices held by the COLUMNA_* and COLUM_*
        // constants, from 0 for Codigo to 17 for Estado; inserting or moving a column here without
        // changing the constants would make every calculation read the wrong cells.
        ModelDetalle = new DefaultTableModel();
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Descripción");
        ModelDetalle.addColumn("Alm");

        ModelDetalle.addColumn("Stock");

        ModelDetalle.addColumn("U.M");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("P.U");
        ModelDetalle.addColumn("% Dscto");
        ModelDetalle.addColumn("Total");
        // Despite its header, column 9 is read as the IGV percentage (COLUMNA_PORCENT_IGV) and new
        // rows put 18.00 there; the header "porc IGV" at column 15 holds the computed IGV amount
        // (COLUMNA_VAL_IGV).
        ModelDetalle.addColumn("IGV");

        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("id U.M");
        ModelDetalle.addColumn("Tipo precio");
        ModelDetalle.addColumn("lista precio");

        ModelDetalle.addColumn("sub total");
        ModelDetalle.addColumn("porc IGV");
        ModelDetalle.addColumn("IMP BRUTO");
        ModelDetalle.addColumn("Estado");

        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(70);

        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);

        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);

        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(17).setPreferredWidth(70);

        // Default renderer for all Object cells; the right-aligned renderers set in the
        // constructor override it for six numeric columns.
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderTablaDetCotizacion());

        // Hidden columns keep their data in ModelDetalle: unit, price-type and price-list ids come
        // from the product search, while subtotal, IGV amount and gross amount are written by
        // CalcularPrecios and summed by calcularTotales.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUM_IDUNIMED, COLUM_IDTIPOPRECIO, COLUM_IDLISTAPRECIOS, COLUMNA_SUBTOTAL, COLUMNA_VAL_IGV, COLUM_IMPORTE_BRUTO});
    }

    private void llenarcombos() {

        // LLenarTipComprobante runs its query on a SwingWorker and installs the comprobante-type
        // model later on the event thread, while the other combos are filled synchronously in the
        // order below; code reading cboTipComp right after this call may still find the earlier
        // model or null.
        LLenarTipComprobante();
        llenarFormaPago();
        llenarTiempoEntrega();
        llenarMoneda();

        llenarGarantia();
        llenarValidezCotizacion();

    }

    private void ListarTipoCambio() {
        logTipc = new LogTipoCambio();
        idTipc = new IdTipoCambio();
        // Takes the most recent active exchange rate: the condition keeps estado 'A', orders by
        // fecha descending and limits the result to one row. The value in column 3 of that row
        // goes into TxtTipoCambio; with no row the field keeps its current text.
        idTipc.setCondicion("  where estado ='A' order by fecha desc limit 1");
        tblCambio = logTipc.listarTipoCambio(idTipc);
        if (tblCambio.getRowCount() > 0) {
            TxtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
        }
    }

    private void llenarFormaPago() {
        // Loads every payment method (empty condition, operation 1) into a new ComboBoxDataModel
        // and installs it on cmbFpago. The model object is kept in cboformpago because saving
        // reads getSelectedValue() from it rather than from the combo. setModel is the last
        // statement, so any of the caught exceptions is only logged and the combo keeps its
        // previous model.
        try {
            idformpago = new IdFormaPago();
            logformpago = new LogFormaPago();
            idformpago.setCondicion("");
            idformpago.setOp(1);
            tblFormPago = logformpago.Seleccionar(idformpago);
            cboformpago = new ComboBoxDataModel();
            cboformpago.CargarDatosProcedure(1, 0, tblFormPago);
            logformpago.closeConnection();
            cmbFpago.setModel(cboformpago);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void EditarFormaPago(String cod_formapago) {
        // Same load as llenarFormaPago but filtered by one idformapago, so the combo ends up
        // offering only that payment method; the code is trimmed before being placed inside the
        // quoted condition.
        try {
            idformpago = new IdFormaPago();
            logformpago = new LogFormaPago();
            idformpago.setCondicion("where idformapago= '" + cod_formapago.trim() + "' ");
            idformpago.setOp(1);
            tblFormPago = logformpago.Seleccionar(idformpago);
            cboformpago = new ComboBoxDataModel();
            cboformpago.CargarDatosProcedure(1, 0, tblFormPago);
            logformpago.closeConnection();
            cmbFpago.setModel(cboformpago);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void llenarTiempoEntrega() {
        // Same pattern as llenarFormaPago for delivery times, kept in cboTiempoEntreg and shown in
        // cmbEntrega; saving sends its selected value as a string.
        try {
            idtiempoentreg = new IdTiempoEntrega();
            logtiempoentreg = new LogTiempoEntrega();
            idtiempoentreg.setCondicion("");
            idtiempoentreg.setOp(1);
            tblTiempoEntreg = logtiempoentreg.Seleccionar(idtiempoentreg);
            cboTiempoEntreg = new ComboBoxDataModel();
            cboTiempoEntreg.CargarDatosProcedure(1, 0, tblTiempoEntreg);
            logtiempoentreg.closeConnection();
            cmbEntrega.setModel(cboTiempoEntreg);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void EditarTiempoEntrega(String cod_tiempo_entrega) {
        // Restricts the delivery-time combo to the single idtiempoentrega passed in, trimmed.
        try {
            idtiempoentreg = new IdTiempoEntrega();
            logtiempoentreg = new LogTiempoEntrega();
            idtiempoentreg.setCondicion("where idtiempoentrega= '" + cod_tiempo_entrega.trim() + "' ");
            idtiempoentreg.setOp(1);
            tblTiempoEntreg = logtiempoentreg.Seleccionar(idtiempoentreg);
            cboTiempoEntreg = new ComboBoxDataModel();
            cboTiempoEntreg.CargarDatosProcedure(1, 0, tblTiempoEntreg);
            logtiempoentreg.closeConnection();
            cmbEntrega.setModel(cboTiempoEntreg);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void llenarMoneda() {
        // Loads currencies into cbomoney for cmbMoney; saving parses the selected value with
        // Integer.parseInt, and loading a quotation selects by an Integer, so the ids are handled
        // as numbers.
        try {
            idmoney = new IdMoneda();
            logmoney = new LogMoneda();
            idmoney.setCondicion("");
            idmoney.setOp(1);
            tblmoney = logmoney.Seleccionar(idmoney);
            cbomoney = new ComboBoxDataModel();
            cbomoney.CargarDatosProcedure(1, 0, tblmoney);
            logmoney.closeConnection();
            cmbMoney.setModel(cbomoney);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void EditarMoneda(String cod_moneda) {
        // Restricts the currency combo to the single iddivisa passed in.
        try {
            idmoney = new IdMoneda();
            logmoney = new LogMoneda();
            idmoney.setCondicion("where iddivisa= '" + cod_moneda.trim() + "' ");
            idmoney.setOp(1);
            tblmoney = logmoney.Seleccionar(idmoney);
            cbomoney = new ComboBoxDataModel();
            cbomoney.CargarDatosProcedure(1, 0, tblmoney);
            logmoney.closeConnection();
            cmbMoney.setModel(cbomoney);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void llenarGarantia() {
        // Loads guarantees through SeleccionarGarantia rather than Seleccionar; saving and loading
        // both treat the selected id as an integer.
        try {
            logarantia = new LogGarantia();
            idgarantia = new IdGarantia();
            idgarantia.setCondicion("");
            idgarantia.setOp(1);
            tblgarantia = logarantia.SeleccionarGarantia(idgarantia);
            cbogarantia = new ComboBoxDataModel();
            cbogarantia.CargarDatosProcedure(1, 0, tblgarantia);
            logarantia.closeConnection();
            cmbgarantia.setModel(cbogarantia);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void EditarGarantia(String cod_garantia) {
        // Restricts the guarantee combo to the single idgarantia passed in.
        try {
            logarantia = new LogGarantia();
            idgarantia = new IdGarantia();
            idgarantia.setCondicion(" WHERE idgarantia=  '" + cod_garantia.trim() + "' "); 
            idgarantia.setOp(1);
            tblgarantia = logarantia.SeleccionarGarantia(idgarantia);
            cbogarantia = new ComboBoxDataModel();
            cbogarantia.CargarDatosProcedure(1, 0, tblgarantia);
            logarantia.closeConnection();
            cmbgarantia.setModel(cbogarantia);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void llenarValidezCotizacion() {
        // Loads validity periods into cboValidez for cmbvalidez; the selected id is parsed as an
        // integer when saving.
        try {
            logvalidez = new LogValidez();
            idvalidez = new IdValidez();
            idvalidez.setCondicion("");
            idvalidez.setOp(1);
            tblValidez = logvalidez.Seleccionar(idvalidez);
            cboValidez = new ComboBoxDataModel();
            cboValidez.CargarDatosProcedure(1, 0, tblValidez);
            logvalidez.closeConnection();
            cmbvalidez.setModel(cboValidez);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void EditarValidezCotizacion(String cod_validez) {
        // Restricts the validity combo to the single idvalidez passed in.
        try {
            logvalidez = new LogValidez();
            idvalidez = new IdValidez();
            idvalidez.setCondicion(" WHERE idvalidez=  '" + cod_validez.trim() + "' "); 
            idvalidez.setOp(1);
            tblValidez = logvalidez.Seleccionar(idvalidez);
            cboValidez = new ComboBoxDataModel();
            cboValidez.CargarDatosProcedure(1, 0, tblValidez);
            logvalidez.closeConnection();
            cmbvalidez.setModel(cboValidez);
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void seleccionarFormulario() {
        // Opens the modal client list and, after it closes, reads the choice from the static
        // getDataInf() array: index 2 is the visible client code, 3 the name, 4 the document, 1
        // the address, 10 the phone, 0 the client id, 6 the route id and 8 the address id. The
        // header changes only when entries 0 to 4 and 10 are all non-null; otherwise it keeps the
        // previous client.
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if(frmListadoClientes.getDataInf()[0]!=null
                && frmListadoClientes.getDataInf()[1]!=null
                && frmListadoClientes.getDataInf()[2]!=null
                && frmListadoClientes.getDataInf()[3]!=null
                && frmListadoClientes.getDataInf()[4]!=null
                && frmListadoClientes.getDataInf()[10]!=null){
        TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
        TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
        TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
        TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
        txtTelefono.setText(frmListadoClientes.getDataInf()[10].toString());
        idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
        idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
        idDirCliente = frmListadoClientes.getDataInf()[8].toString();
        System.out.println("id del ubigeo :"+frmListadoClientes.getDataInf()[9].toString());
        }
    }

    private void FiltrarCliente(String Condicion) {

        // Resolves a client from a condition built by the caller. No match opens the client list.
        // With a match, columns 4, 1, 2 and 0 of the first row fill code, name, document and
        // idCodgigo_cli, and the client's addresses decide the rest: none clears the client fields
        // after a message, exactly one fills the address and sets idDirCliente and idRuta_cli, and
        // two or more open the client list so the user picks there.
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        
            idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
            idcliente.setOp(1);
            ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
            if (tflFiltradoCliente.getRowCount() > 0 ) {
                TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
                TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
                TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
                idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
                // Reuses the same IdCliente with a new condition for the address query, keyed by
                // the client id from column 0 of the first match.
                idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
                ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
                if (tflFiltraDirec.getRowCount() == 0) {
                    
                    Object[] opciones = {"Salir"};
                    JOptionPane.showMessageDialog(this,// que componente se muestra encima
                            "El Cliente ingresado\n no tiene Ninguna dirección", //mensaje
                            "INFORMACIÓN DEL SISTEMA",//titulo
                            JOptionPane.INFORMATION_MESSAGE,
                            new javax.swing.ImageIcon(getClass().getResource("/resources/alerta.png")));
                    TxtCodCliente.setText("");
                    TxtCliente.setText("");
                    TxtDireccliente.setText("");
                    TxtRucDni.setText("");
                    // idDirCliente is emptied along with the visible fields because
                    // ValidarExistenciaCliente compares it with the stored addresses when saving.
                    idDirCliente = "";
                    TxtCodCliente.requestFocus();
                } else if (tflFiltraDirec.getRowCount() == 1) {

                    TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                    idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                    idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();//id ruta
                    System.out.println("valor en el filtro idrutacliente = " + idRuta_cli);
                    System.out.println("linea de credito");
                    idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli + "' and estado='A' order by idcliente");
                    ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
                    if (tflFilLienCliente.getRowCount() > 0) {
                       

                    }
                } else if (tflFiltraDirec.getRowCount() > 1) {
                    seleccionarFormulario();
                }

            }else if(tflFiltradoCliente.getRowCount()==0){
                 seleccionarFormulario();
            }

        }
    private void QuitarEdicion() {
        // Stops the active cell editor so the typed text is written into ModelDetalle, firing the
        // model listener for that cell, before callers add, save or remove rows; nothing happens
        // when the table is empty or not editing.
        if (tblGridDetalle.getRowCount() > 0) {

            if (tblGridDetalle.isEditing()) {
                TableCellEditor cellEditor = tblGridDetalle.getCellEditor(tblGridDetalle.getEditingRow(), tblGridDetalle.getEditingColumn());
                cellEditor.stopCellEditing();

            }
        }
    }

    /**
     * Static, so the counter is shared by every instance of this frame and survives closing it.
     * AgregarDetalle stores it in the Item column and then advances it, also when the search
     * dialog returned no data; getDetalleCotizacion resets it to the last loaded item plus one.
     */
    static int item = 1;
    ListTableModel tblAl;
    /**
     * Default warehouse id written into the Alm column of new rows, set by getAlmPredeterminado.
     */
    String idAlmpred;
    ListTableModel tblruta;

    private void AgregarDetalle() {
        // Opens the modal product search and, when it returns data, appends one row: entry 0 is
        // the code, 6 the description, 1 the unit, 2 the price, 3 the unit id, 5 the price type
        // and 4 the price list. Quantity, discount, total and the three computed amounts start as
        // "0.00", IGV percent as "18.00", state as "A" and Item as the counter. The zero quantity
        // keeps VerificarCantidadDetalle from allowing a save until it is edited.
        try {
            idPed = new IdPedidos();
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null) {
                if (v.getDatos().length > 0) {

                    // addRow fires an INSERT event, which the model listener answers only by
                    // enabling btnAceptar; no amount is computed until quantity, price or total is
                    // edited.
                    ModelDetalle.addRow(new Object[]{v.getDatos()[0].trim(), v.getDatos()[6].trim(), idAlmpred, "0.00", v.getDatos()[1].trim(), "0.00", idPed.redondear(Double.parseDouble(v.getDatos()[2]), 2), //(PU)
                        "0.00",
                        "0.00", "18.00", item, v.getDatos()[3], v.getDatos()[5], v.getDatos()[4], "0.00", "0.00", "0.00", "A"});
                }

            }
            item++;
            // Focus goes back into the grid after the dialog so keyboard editing can continue; the
            // table's focus listener shifts the selection one column right when it regains focus.
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }

    }

    private void getAlmPredeterminado() {
        // Reads the warehouses linked to the logged-in user (frmIngreso.IdUsuario) and keeps
        // column 0 of the first row as idAlmpred.
        IdAlmacen idAlm = new IdAlmacen();
        LogAlmacen logAlm = new LogAlmacen();
        idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
        tblAl = logAlm.Listaralmacenusuario(idAlm);
        if (tblAl.getRowCount() > 0) {
            idAlmpred = tblAl.getValueAt(0, 0).toString();
        } else {
            idAlmpred = "10";
            JOptionPane.showMessageDialog(this, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }

    }
    private void BuscarData(String Condicion, String Filtro) {
        // Finds products whose Filtro column equals Condicion, with single quotes doubled for the
        // SQL literal, and for each one writes description and id into the selected grid row, then
        // loads its price with CargarPrecio. When several products match, the last one processed
        // is what stays in the row. Writing column 0 fires the model listener, which validates the
        // code again.
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE " + Filtro + " = '" + Condicion.replace("'", "''") + "' order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                if (rsProd.getRow() > 0) {
                    int row = tblGridDetalle.getSelectedRow();
                    ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 1);
                    ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 0);
                    // The same row index is passed on so CargarPrecio writes into the row just
                    // filled.
                    CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    private void CargarPrecio(String Filtro2, String Condicion2, int row) {
        // Loads the price rows of one product. With exactly one row, its columns 4, 5, 6, 3, 1 and
        // 0 go to unit id, price list, price type, price, unit and code. With several rows, only
        // rows whose column 7 reads "true" (case ignored by Boolean.parseBoolean) are copied; if
        // more than one is flagged the last wins, and if none is flagged the grid row keeps its
        // earlier values. With no rows nothing changes.
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + Condicion2 + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);
        if (tblPrecios.getRowCount() == 1) {
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, COLUM_IDUNIMED);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, COLUM_IDLISTAPRECIOS);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, COLUM_IDTIPOPRECIO);
            // Writing the price fires the listener's price branch, which recalculates only while
            // op_det is 1 and the row quantity is above zero.
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, COLUMNA_PRECIO);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, COLUM_UND);
            // This line and the multi-row branch write to the table's selected row rather than the
            // row argument; from BuscarData both are the same row because it passes
            // getSelectedRow().
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);
        } else if (tblPrecios.getRowCount() > 1) {
            for (int i = 0; i < tblPrecios.getRowCount(); i++) {
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), COLUM_IDUNIMED);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), COLUM_IDLISTAPRECIOS);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), COLUM_IDTIPOPRECIO);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), COLUMNA_PRECIO);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), COLUM_UND);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO);

                }

            }
        }

    }

    private boolean ValidacionProductos(String Condicion) { //condicion trai el dato ingresado en la celda
        // Returns true when at least one product matches the value as idproducto or as codbar,
        // after doubling single quotes. Inside the loop getRow() is the 1-based position of the
        // current row, so res becomes true on the first row read; no rows or an SQLException yield
        // false.
        boolean res = false;
        try {
          
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            String valor = Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE idproducto = '" + valor + "' or codbar='" + valor + "'  order by idproducto");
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

    private void CalcularTotales_tableChang() {
        // Registers one TableModelListener on the detail model that reacts to cell updates by
        // column. The code column is checked against products, quantity, price and total trigger
        // CalcularPrecios depending on op_det, and an update of the item column moves editing to
        // the code cell of the last row. Inserted rows enable the save button.
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model1 = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    // getFirstRow and getColumn identify the cell written by setValueAt;
                    // fireTableDataChanged from btnQuitar reports column ALL_COLUMNS (-1), which
                    // matches none of the branches below.
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    if (column == COLUMNA_CODIGO) {
                        // The code is read from the selected row while the dialog results go to
                        // the event row; both are the same when the user edits the cell in place.
                        // For an unknown code the product search opens and its static name and
                        // code are written back; writing column 0 re-enters this listener, so an
                        // unknown code returned by the dialog opens it again.
                        String codProd = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString().trim();
                        if (!ValidacionProductos(codProd.trim())) {
                            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            model1.setValueAt(frmDetalleBusqueda.getNombre().trim(), row, COLUMNA_DESC);
                            model1.setValueAt(frmDetalleBusqueda.getCodigo().trim(), row, 0);

                        }

                    }
                    // Quantity branch: a blank cell becomes 0.00, which fires this listener again
                    // and stops there because 0 is not above zero. A positive quantity
                    // recalculates only while op_det is 1 or 2, that is after the price or
                    // quantity editor was used; with op_det 3 a quantity change leaves the stored
                    // amounts as they were.
                    if (column == COLUMNA_CANTIDAD) {
                        String val_cantid_string = null;
                        val_cantid_string = model1.getValueAt(row, COLUMNA_CANTIDAD).toString();
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            model1.setValueAt(0.00, row, COLUMNA_CANTIDAD);
                            val_cantid_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model1.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0 && (op_det == 1 || op_det == 2)) {
                            System.out.println("cantidad");
                            CalcularPrecios();
                            
                        }
                    }
                    // Price branch runs only while op_det is 1. In total mode (op_det 3)
                    // CalcularPrecios writes the price column itself, and this guard keeps that
                    // write from starting another recalculation.
                    if (column == COLUMNA_PRECIO && op_det == 1) {
                        String val_precio_string = null;
                        val_precio_string = model1.getValueAt(row, COLUMNA_PRECIO).toString();
                        if (clsUtilidades.isBlank(val_precio_string)) {
                            model1.setValueAt(0.00, row, COLUMNA_PRECIO);
                            val_precio_string = "0.0";

                        }
                        double val_cant = Double.parseDouble(model1.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0) {
                            System.out.println("cantidaddddd  " + val_cant);
                            CalcularPrecios();
                        }
                    }

                    // The Item column is read-only in the grid, so this branch reacts to
                    // setValueAt calls on column 10; it moves the selection to the last row and
                    // starts editing its code cell.
                    if (column == COLUM_ITEM) {

                        QuitarEdicion();
                        tblGridDetalle.changeSelection(tblGridDetalle.getRowCount() - 1, 0, false, false);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 0);

                    }

                    // Total branch runs only while op_det is 3, the mode in which CalcularPrecios
                    // derives the unit price from the entered total. In price or quantity mode
                    // CalcularPrecios writes the total column, and this guard keeps that write
                    // from triggering another pass.
                    if (column == COLUMNA_TOTAL && op_det == 3) {
                        String val_total_string = null;
                        val_total_string = model1.getValueAt(row, COLUMNA_TOTAL).toString();
                        if (clsUtilidades.isBlank(val_total_string)) {
                            model1.setValueAt(0.00, row, COLUMNA_TOTAL);
                            val_total_string = "0.0";
                        }
                        double val_cant = Double.parseDouble(model1.getValueAt(row, COLUMNA_CANTIDAD).toString());
                        System.out.println("cantidad :" + val_cant);
                        if (val_cant > 0) {
                            System.out.println("TOTAL");
                            CalcularPrecios();
                        }
                    }

                }
                // Every inserted row, from AgregarDetalle or from loading a stored quotation,
                // enables btnAceptar again, even after habilitarGuardar disabled it.
                if (e.getType() == TableModelEvent.INSERT) {
                    btnAceptar.setEnabled(true);
                } else if (e.getType() == TableModelEvent.DELETE) {
                    if (model1.getRowCount() <= 0) {

                    }
                }
            }
        });
    }

    private void CalcularPrecios() {
        // Recomputes every row, not only the edited one, in the direction chosen by op_det, and
        // then refreshes the totals. Blank quantity, price, discount or total cells are first
        // written as 0.00, and each such write fires the model listener again. With op_det 0,
        // before any amount editor was used, only the blank filling and calcularTotales run.
        int selectedRow = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;

            cantidadString = ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString();
            PrecioString = ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString();
            porcenDscto = ModelDetalle.getValueAt(i, COLUMNA_PORCENT_DSCTO).toString();
            ValueTotal = ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString();

            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.00, i, COLUMNA_CANTIDAD);
                cantidadString = "0.0";
            }

            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.00, i, COLUMNA_PRECIO);
                PrecioString = "0.0";
            }

            if (porcenDscto.length() == 0) {
                ModelDetalle.setValueAt(0.00, i, COLUMNA_PORCENT_DSCTO);
                porcenDscto = "0.0";
            }

            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.00, i, COLUMNA_TOTAL);
                ValueTotal = "0.0";
            }

            // A fresh IdPedidos per row, so no value from the previous row carries over into this
            // row's calculation.
            idPed = new IdPedidos();
            // Price or quantity mode: IGV percent from column 9, quantity and unit price go in,
            // getResTotal() becomes the row total, and that total is fed back through setValtotal
            // before subtotal, IGV amount and gross amount are read. The discount percent in
            // column 7 is not passed to IdPedidos; it only enters the discount sum in
            // calcularTotales.
            if (op_det == 1 || op_det == 2) {
                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PORCENT_IGV).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setPrecio(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString()));
                ModelDetalle.setValueAt(idPed.getResTotal(), i, COLUMNA_TOTAL);
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, COLUMNA_SUBTOTAL);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, COLUMNA_VAL_IGV);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, COLUM_IMPORTE_BRUTO);
            }

            // Total mode: the entered total, stripped of money formatting by QuitarFormatNumer, is
            // the input; resValPrecio() gives the unit price, which is written to the price column
            // and set back on IdPedidos before subtotal, IGV amount and gross amount are derived.
            if (op_det == 3) {

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PORCENT_IGV).toString()));
                idPed.setCantida(Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()));
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString())));
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, COLUMNA_PRECIO);
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, COLUMNA_SUBTOTAL);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, COLUMNA_VAL_IGV);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, COLUM_IMPORTE_BRUTO);

            }
        }
        calcularTotales();
    }

    private void calcularTotales() {

        // Sums the rows whose code is not null and whose state is "A"; rows marked "I" by
        // btnQuitar while a stored quotation is open are left out. Each sum is rounded to two
        // decimals with IdPedidos.redondear and formatted by FormatMoney, and with no counted rows
        // all five fields show the formatted zero.
        double valor_subtotal = 0.00;
        double val_igv = 0.00;
        double val_total = 0.00;
        double val_bruto = 0.00;
        double val_dcsto = 0.00;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, COLUMNA_CODIGO) != null && ModelDetalle.getValueAt(i, COLUMNA_ESTADO).toString().equals("A")) {
                valor_subtotal += Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_SUBTOTAL).toString());
                val_igv += Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_VAL_IGV).toString());
                // The total cell is passed through QuitarFormatNumer before parsing, while the
                // other columns are parsed as they are and must hold plain numeric text.
                val_total += Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, COLUMNA_TOTAL).toString()));
                val_bruto += Double.parseDouble(ModelDetalle.getValueAt(i, COLUM_IMPORTE_BRUTO).toString());
                // Discount per row is quantity × price × percent / 100; for quantity 2, price
                // 50.00 and 10 percent that adds 2 × 50 × 10 / 100 = 10.00.
                val_dcsto += Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString())
                        * Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PRECIO).toString())
                        * Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_PORCENT_DSCTO).toString()) / 100;

            }
        }
        idPed = new IdPedidos();
        txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(valor_subtotal, 2))));
        txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_igv, 2))));
        txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
        txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
        txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_dcsto, 2))));
    }

    private void RendererPrefs() {
        // Wires keyboard editing and the per-column cell editors. Editors are matched by header
        // text for Alm, U.M, Codigo and P.U and by index for quantity, total and stock. The price,
        // quantity and total editors set op_det when they gain focus or their text changes, which
        // tells the model listener and CalcularPrecios whether to compute forward from price and
        // quantity or backward from the total.
        tblGridDetalle.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                // Enter runs the Tab action on key press, so by the time it is released the
                // selection has moved and editing starts in the next cell.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                      tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                    
                }
            }
        });

        // Each matched column gets one JTextField editor created here and shared by all its rows,
        // so the listeners attached below live as long as the frame.
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            System.out.println(colName);
            if (colName.equals("Alm")) {

                // Alm cells get a plain text editor that starts on a single click.
                final JTextField txt = new JTextField();
                final DefaultCellEditor edit = new DefaultCellEditor(txt);
                edit.setClickCountToStart(1);
                txt.addMouseListener(new java.awt.event.MouseAdapter() {
                    @Override
                    public void mouseClicked(java.awt.event.MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Data = new String[10];
                            int row = tblGridDetalle.getSelectedRow();
                            Data[0] = ModelDetalle.getValueAt(row, 0).toString();
                            Data[1] = ModelDetalle.getValueAt(row, COLUM_IDUNIMED).toString();
                        }
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(edit);

            }

            if (colName.equals("U.M")) {
                // The U.M editor opens the unit list on a double click, passing the row's code and
                // warehouse. The returned unit name goes into the editor's text, so it reaches the
                // U.M cell when editing stops, while the unit id, price list and price type are
                // written directly into the selected row.
                final JTextField txtUnd = new JTextField();

                txtUnd.addMouseListener(new java.awt.event.MouseAdapter() {
                    @Override
                    public void mouseClicked(java.awt.event.MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String Dat[] = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_CODIGO).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), COLUMNA_ALM).toString();
                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos() != null) {
                                txtUnd.setText(v.getDatos()[0].toString());
                                tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), COLUM_IDUNIMED);
                                tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), COLUM_IDLISTAPRECIOS);
                                tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), COLUM_IDTIPOPRECIO);
                            }
                        }
                    }
                });
                final DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }

            if (colName.equalsIgnoreCase("Codigo")) {
                // The Codigo editor fills a row in two ways: a double click opens the product
                // search and writes description, unit, price and the hidden ids directly, leaving
                // the code in the editor text for when editing stops; Enter looks the typed text
                // up as a barcode with BuscarData.
                final JTextField txtCod = new JTextField();
                txtCod.addMouseListener(new java.awt.event.MouseAdapter() {
                    @Override
                    public void mouseClicked(java.awt.event.MouseEvent e) {
                        if (e.getClickCount() == 2) {

                            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos()[0] != null) {
                                txtCod.setText(v.getDatos()[0].toString().trim());
                                tblGridDetalle.setValueAt(v.getDatos()[6].toString().trim(), tblGridDetalle.getSelectedRow(), COLUMNA_DESC);
                                tblGridDetalle.setValueAt(v.getDatos()[1].toString().trim(), tblGridDetalle.getSelectedRow(), COLUM_UND);
                                tblGridDetalle.setValueAt(idPed.redondear(Double.parseDouble(v.getDatos()[2].toString()), 2), tblGridDetalle.getSelectedRow(), COLUMNA_PRECIO);
                                tblGridDetalle.setValueAt(v.getDatos()[3].toString().trim(), tblGridDetalle.getSelectedRow(), COLUM_IDUNIMED);
                                tblGridDetalle.setValueAt(v.getDatos()[4].toString().trim(), tblGridDetalle.getSelectedRow(), COLUM_IDLISTAPRECIOS);
                                tblGridDetalle.setValueAt(v.getDatos()[5].toString().trim(), tblGridDetalle.getSelectedRow(), COLUM_IDTIPOPRECIO);

                            }
                        }
                    }
                });

                txtCod.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent evt) {

                        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                            BuscarData(txtCod.getText(), "codbar");
                        }
                    }
                });
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }

            if (colName.equalsIgnoreCase("P.U")) {
                // Price editor: gaining focus or any text insertion or removal sets op_det to 1,
                // so the next price update recalculates forward from the price.
                final JTextField txtInc = new JTextField();
                txtInc.setDocument(new Real(14, 2));
                DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);
                txtInc.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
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

            // Quantity editor, matched by its index rather than its header: gaining focus or
            // typing sets op_det to 2.
            if (idx == COLUMNA_CANTIDAD) {
                final JTextField txtValVenta = new JTextField();
                txtValVenta.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);
                txtValVenta.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 2;
                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 2);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 2);
                    }

                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 2);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }

            // Total editor: gaining focus or typing sets op_det to 3, switching CalcularPrecios to
            // deriving the unit price from the total; unlike the price and quantity editors it
            // keeps the default document of its JTextField.
            if (idx == COLUMNA_TOTAL) {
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

            // The stock column gets a numeric editor, but isCellEditable reports that column as
            // not editable, so the grid does not start it.
            if (idx == COLUMNA_STOCK) {
                final JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }

        }

    }

    /**
     * Guarda en op_det la columna que se esta editando al insertar o borrar texto
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        // CHANGE events report attribute changes rather than text edits, so only insertions and
        // removals set op_det. Because op_det is static, the value is shared by every open
        // instance of this frame.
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

    private boolean VerificarCantidadDetalle() {
        // Scans rows in order and stops at the first quantity equal to 0, selecting that cell so
        // the user sees it; rows marked "I" are checked as well. For quantities 3, 0 and 5 it
        // selects row 1 and returns false, and a non-numeric quantity text throws
        // NumberFormatException.
        boolean res = true;
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (Double.parseDouble(ModelDetalle.getValueAt(i, COLUMNA_CANTIDAD).toString()) == 0.00) {
                res = false;
                tblGridDetalle.changeSelection(i, COLUMNA_CANTIDAD, false, false);
                break;
            }

        }

        return res;
    }

    private boolean validarDatos() {
        // Checks required fields in a fixed order and stops at the first failure: serie, currency
        // combo, salesperson code, delivery combo, payment combo, the four totals fields and the
        // client name. It shows no message, so RegistrarCotizacion simply does nothing when one of
        // them is missing.
        boolean res = false;

        if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbMoney)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtCodPersonal)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbEntrega)) {
            res = false;
        } else if (!clsUtilidades.ValidarCombo(cmbFpago)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtImporteBruto)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtSubTotal)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtvaligv)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtTotal)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(TxtCliente)) {
            res = false;
        } else {
            res = true;
        }

        return res;
    }

    private void agregar_ruta_Predeterminada() {
        // Picks the first route ordered by idruta, or the literal "0001" when none exists, and
        // overwrites idRuta_cli; the save path for a client/address/route combination that is not
        // found calls it before registering.
        idruta = new IdRuta();
        logruta = new LogRuta();
        idruta.setCondicion("order by idruta");
        tblruta = logruta.Seleccionar(idruta);
        if (tblruta.getRowCount() > 0) {
            idRuta_cli = tblruta.getValueAt(0, 0).toString();
        } else {
            idRuta_cli = "0001";
        }
    }

    private void OperacionGuardarActualizarCotizacion(int condicion) {

        // Builds the quotation header from the form and the client record from the header fields,
        // then sends both to logCotizaciones. condicion 1 means the client/address/route
        // combination was not found and 2 that it exists. flag 0 registers with operation 1,
        // through RegistrarCotizacion for condicion 1 and RegistrarCotizacionBasica for 2; flag 1
        // uses operation 2 and sends only for condicion 2. When getOpRet() reports 1 the form
        // locks and the saved quotation is previewed.
        idcotizados = new idCotizacion();
        logcotizacion = new logCotizaciones();
        idcotizados.setIdcotizacion(idCotiza);
        // The picker date goes through DateTime into a java.sql.Timestamp, whose toString gives
        // the yyyy-mm-dd hh:mm:ss.fffffffff text stored as the issue date.
        DateTime f1 = new DateTime(txtFecha.getDate());
        idcotizados.setFecha_emision(new Timestamp(f1.GetDate().getTime()).toString());
        idcotizados.setCod_usuario(frmIngreso.IdUsuario);
        idcotizados.setIdTienda(frmIngreso.idTienda);
        idcotizados.setEstado("1");
        // Totals are read back from the text fields that calcularTotales formatted, so
        // QuitarFormatNumer must remove that formatting before parsing.
        idcotizados.setTot_dscto(Double.parseDouble(Format.QuitarFormatNumer(txtTotdscto.getText())));
        idcotizados.setImporte_bruto(Double.parseDouble(Format.QuitarFormatNumer(txtImporteBruto.getText())));
        idcotizados.setSubtotal(Double.parseDouble(Format.QuitarFormatNumer(txtSubTotal.getText())));
        idcotizados.setIgv(Double.parseDouble(Format.QuitarFormatNumer(txtvaligv.getText())));
        idcotizados.setTotal(Double.parseDouble(Format.QuitarFormatNumer(txtTotal.getText())));
        // Combo ids come from the ComboBoxDataModel objects kept in fields: currency, guarantee
        // and validity are parsed as integers, while payment method and delivery time are sent as
        // strings.
        idcotizados.setIdDivisa(Integer.parseInt(cbomoney.getSelectedValue().toString()));
        idcotizados.setIdformapago(cboformpago.getSelectedValue().toString());
        idcotizados.setIdpersonal(txtCodPersonal.getText());
        idcotizados.setIdgarantia(Integer.parseInt(cbogarantia.getSelectedValue().toString()));
        idcotizados.setIdvalidez(Integer.parseInt(cboValidez.getSelectedValue().toString()));
        idcotizados.setIdtiempoentrega(cboTiempoEntreg.getSelectedValue().toString());
        idcotizados.setGlosa(TxtGlosa.getText());
        idcotizados.setAtencion(txtAtencion.getText());
        idcotizados.setObservaciones(txtObservacion.getText());
        idcotizados.setIdcliente(idCodgigo_cli);
        idcotizados.setIddircliente(idDirCliente);
        idcotizados.setIdruta(idRuta_cli);
        System.out.println("valor de idruta" + idRuta_cli);
        idcotizados.setAnulado("A");
        idcotizados.setIdtipocambio(1);
        idcotizados.setNropedido(1);
        // The whole detail model is passed, including hidden columns and rows marked "I", so the
        // state column travels with each row.
        idcotizados.setDet_Cotizacion(ModelDetalle);
        String msj = "";
        idcliente = new IdCliente();
        // The client record carries the fixed id "1" and dash placeholders for a missing document,
        // phone or address; setFlag1 passes on the current flag value.
        idcliente.setIdcliente("1");
        idcliente.setIdTienda(frmIngreso.idTienda);
        if (clsUtilidades.isNotBlank(TxtRucDni.getText())) {
            idcliente.setNro_documento(TxtRucDni.getText());
        } else {
            idcliente.setNro_documento("------");
        }
        idcliente.setNombre(TxtCliente.getText());
        if (clsUtilidades.isNotBlank(txtTelefono.getText())) {
            idcliente.setTelefono(txtTelefono.getText());
        } else {
            idcliente.setTelefono("------");
        }
        if (clsUtilidades.isNotBlank(TxtDireccliente.getText())) {
            idcliente.setDirCliente(TxtDireccliente.getText());
        } else {
            idcliente.setDirCliente("--------");
        }
        idcliente.setFlag1(flag);
        idcliente.setEstate(true);
        idcliente.setCodigo_ref(TxtCodCliente.getText().trim());

        // A separation needs an advance: with rdbSeparacion selected and txtAdelanto blank the
        // method returns before anything is sent, without a message.
        if (rdbSeparacion.isSelected() == true) {
            idcotizados.setSeparacion(true);
            if (clsUtilidades.isNotBlank(txtAdelanto)) {
                idcotizados.setAdelanto(Double.valueOf(txtAdelanto.getText()));
            } else {
                return;
            }

        } else {
            idcotizados.setSeparacion(false);
        }

        // serie ,nro comprovante...
        idcotizados.setSerie(txtSerie.getText());
        idcotizados.setCorrelativo(txtNroComprobante.getText());
        // Transaction type "20" is the same value used for series, templates and correlativos
        // elsewhere in this frame.
        idcotizados.setIdtransaccion("20");
        idcotizados.setIdTipComprobante(cboTipComp.getSelectedValue().toString());

        if (flag == 0) {

            if (condicion == 1) {
                idcotizados.setOp(1);
                idcliente.setOp(1);
                agregar_ruta_Predeterminada();
                idcliente.setIdruta(idRuta_cli);
                logcotizacion.RegistrarCotizacion(idcotizados, idcliente);
            } else if (condicion != 1) {
                System.err.println(" registor de Cotizaciones datos : ");
                if (condicion == 2) {
                    System.err.println(" registor de Cotizaciones datos : codicion 02 falg 0 ");
                    idcotizados.setOp(1);

                    logcotizacion.RegistrarCotizacionBasica(idcotizados, idcliente);
                }
            }
        } else if (flag == 1) {
            // Edited quotations use operation 2; with condicion 1 nothing is sent, so getOpRet()
            // below decides whether the form locks.
            idcotizados.setOp(2);
                if (condicion != 1) {
                if (condicion == 2) {
                    System.err.println(" registor de Cotizaciones datos : 3666 codnicion 2 flag 1");
                    logcotizacion.RegistrarCotizacionBasica(idcotizados, idcliente);
                }
            }
        }
        // The outcome is read back from idcotizados after the logic call: on 1, flag returns to 0,
        // the preview opens for the id in getIdMovretorno(), and habilitarGuardar(false) locks the
        // form.
        if (idcotizados.getOpRet() == 1) {
            flag = 0;
            ValidaImprecion(idcotizados.getIdMovretorno());
          
            habilitarGuardar(false);

        } 

    }

    private boolean ValidarExistenciaCliente() {
        // Returns true only when a stored client address matches the current address id, route id
        // and client id together; a client chosen with a different route or address counts as not
        // found and leads to condicion 1.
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
    private void RegistrarCotizacion(){
        // Saving pipeline: commit the open edit, require at least one row, require non-zero
        // quantities, require the header fields, then choose condicion 1 or 2 by whether the
        // client combination exists. Only the first two failures show a warning.
        QuitarEdicion();
        if (ModelDetalle.getRowCount() > 0) {

            if (VerificarCantidadDetalle()) {

                if (validarDatos()) {
                    if (!ValidarExistenciaCliente()) {
                        OperacionGuardarActualizarCotizacion(1);
                    } else {
                        OperacionGuardarActualizarCotizacion(2);
                    }

                }

            } else {
                JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle de la compra es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }

        } else {
            JOptionPane.showMessageDialog(this, "Para registrar una Orden de Compra debe cargar al menos un detalle\n"
                    + "y asegurarse de que el importe de los productos no sean '0'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Carga los datos del cliente con el id indicado
     */
    private void getDatosCliente(String Condicion){
    // Fills code, name, document and phone from columns 4, 1, 2 and 3 of the first client with
    // that id and sets idCodgigo_cli; loading a stored quotation relies on it.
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
        txtTelefono.setText(tflFiltradoCliente.getValueAt(0, 3).toString());
        }
    }
    private void getDirCliente(String Condicion,String idDireccion){
    
         // Looks up one specific stored address of the client and, when found, restores
         // idDirCliente and idRuta_cli so a later save finds the same combination in
         // ValidarExistenciaCliente.
         idcliente = new IdCliente();
                logcliente = new LogCliente();
            idcliente.setCondicion(" WHERE idcliente=  '" + Condicion + "' and  iddircliente = '"+idDireccion+"'  order by iddircliente");
                ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
                if (tflFiltraDirec.getRowCount() > 0) {
               TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                    idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                    idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();//id ruta
                    System.out.println("linea de credito");  
                    idcliente.setCondicion(" WHERE idcliente='" + idCodgigo_cli + "' and estado='A' order by idcliente");
                    ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
                    if (tflFilLienCliente.getRowCount() > 0) {
                       

                    }
                }
    
    }
    private void getDetalleCotizacion(String Filtro){
        // Reloads the grid from the stored detail in item order. Stored columns 0 to 12 map to
        // grid columns 0 to 13 with stock inserted as "0.00"; stored columns 4 to 8 are rounded to
        // two decimals and kept as strings, and the state comes from stored column 15. Subtotal,
        // IGV amount and gross amount start at "0.00" until CalcularPrecios runs.
        idcotizados = new idCotizacion();
        logcotizacion = new logCotizaciones();
        idcotizados.setCondicion(" where idcotizacion='" + Filtro + "' order by item ");
        ListTableModel tbl = logcotizacion.listarDetalleCotizacion(idcotizados);
        // Clearing first makes a reload replace rather than append; each added row fires INSERT,
        // which only enables the save button.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{
                    tbl.getValueAt(i, 0).toString().trim(),
                    tbl.getValueAt(i, 1).toString().trim(),
                    tbl.getValueAt(i, 2).toString().trim(),
                    "0.00",//stock
                    tbl.getValueAt(i, 3),
                    String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)),
                    String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()), 2)),
                    String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()), 2)),
                    String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()), 2)),
                    String.valueOf(idcotizados.redondear(Double.parseDouble(tbl.getValueAt(i, 8).toString()), 2)),
                    tbl.getValueAt(i, 9),
                    tbl.getValueAt(i, 10).toString().trim(),
                    tbl.getValueAt(i, 11).toString().trim(),
                    tbl.getValueAt(i, 12).toString().trim(),
                    //SUB TOTAL | VAL_IGV | IM BRUTO
                    "0.00",
                    "0.00",
                    "0.00",
                    tbl.getValueAt(i, 15).toString().trim(),});
                // After the loop item is the last loaded item plus one, so loaded items 1, 2 and 3
                // leave it at 4 and new rows continue the numbering.
                item=Integer.valueOf(tbl.getValueAt(i, 9).toString());item++;
            }

        }
    
    }
    private void getCabeceraCotizacion(String Filtro){
      try {
            // Loads the header of one stored quotation, then client, address, combo selections and
            // detail. The selections use the models built by llenarcombos and
            // LLenarTipComprobante, so those must already exist from Nuevo. flag becomes 1 before
            // getConfiguracionPlantilla so no new correlativo is generated, although that call
            // still rewrites txtSerie with the configured serie for the type.
            idcotizados = new idCotizacion();
            logcotizacion = new logCotizaciones();
    
            idcotizados.setCondicion(" where idcotizacion='" + Filtro + "'");
            
        ResultSet tblres = logcotizacion.listaCotizacionEdit(idcotizados);
        
        while(tblres.next()){
        if(tblres.getRow()>0){
       // fecha_emision must match Timestamp.valueOf's yyyy-[m]m-[d]d hh:mm:ss[.f...] form;
       // otherwise an IllegalArgumentException, which is not caught here, ends the load.
       Timestamp m2 = Timestamp.valueOf(tblres.getString("fecha_emision"));
        txtFecha.setDate(m2);
        cboTipComp.setSelectedValue(tblres.getObject("idtipcomprobante").toString());
        idCotiza = tblres.getString("idcotizacion").toString().trim();
        txtImporteBruto.setText(Format.FormatMoney(tblres.getObject("importe_bruto").toString()));
        txtSerie.setText(tblres.getObject("serie").toString());
        txtNroComprobante.setText(tblres.getObject("correlativo").toString());
        System.out.println("valor del tot_dscto = "+tblres.getString("tot_descto").toString());
        // A non-zero discount is shown as stored, without FormatMoney, while zero is shown as
        // "0.00".
        if(Double.parseDouble(tblres.getObject("tot_descto").toString())!= 0.00){
            txtTotdscto.setText(tblres.getObject("tot_descto").toString());
    }
          else{
          txtTotdscto.setText("0.00");
}
        
        txtSubTotal.setText(Format.FormatMoney(tblres.getObject("subtotal").toString()));
        txtvaligv.setText(Format.FormatMoney(tblres.getObject("igv").toString()));
        txtTotal.setText(Format.FormatMoney(tblres.getObject("total").toString()));
        txtAtencion.setText(tblres.getString("atencion").toString());
        TxtGlosa.setText(tblres.getString("glosa").toString());
        
        // These two calls restore the client fields plus idCodgigo_cli, idDirCliente and
        // idRuta_cli, the ids that saving checks with ValidarExistenciaCliente.
        getDatosCliente(tblres.getObject("idcliente").toString().toString());
        getDirCliente(tblres.getObject("idcliente").toString().toString(), tblres.getObject("iddircliente").toString().toString());
         //forma pago
        String cod_formapago = tblres.getString("idformapago");
        cboformpago.setSelectedValue(cod_formapago.trim());
        //tiempo entrega
      String   cod_tiempo_entrega=tblres.getString("idtiempoentrega");
        //moneda
        
        String cod_moneda = tblres.getString("iddivisa");
        // Currency, validity and guarantee ids are trimmed and parsed to Integer before selection,
        // while the payment method is selected by its trimmed string.
        cbomoney.setSelectedValue(Integer.parseInt(cod_moneda.trim()));
     
        //person
        String cod_personal = tblres.getString("idpersonal");
        txtCodPersonal.setText(cod_personal.trim());
        //vigencia
        String cod_validez = tblres.getString("idvalidez");
        cboValidez.setSelectedValue(Integer.parseInt(cod_validez.trim()));
        //garantia
        String  cod_garantia = tblres.getString("idgarantia");
        cbogarantia.setSelectedValue(Integer.parseInt(cod_garantia.trim()));
        
        
        // The detail is loaded after the header totals were set from the stored values, and flag 1
        // then makes btnQuitar mark rows "I" instead of removing them.
        getDetalleCotizacion(tblres.getObject("idcotizacion").toString().trim());
        btnQuitar.setEnabled(true);
        btnVista.setEnabled(true);
        flag=1;
        getConfiguracionPlantilla();
        }
        }
        
        } catch (SQLException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private boolean ValidarExistenciaCotizacion() {
        // Returns false only when no quotation row exists for idCotiza; btnVistaActionPerformed
        // checks it before previewing.
        boolean res = true;
        idcotizados = new idCotizacion();
        logcotizacion = new logCotizaciones();
        idcotizados.setCondicion("where idcotizacion ='" + idCotiza + "' ");
        ListTableModel tbl = logcotizacion.listarCotizacion(idcotizados);
        if (tbl.getRowCount() == 0) {
            res = false;
        } 
        return res;
    }
    /**
     * DatosDeclaraciones
     */
    public static int op_det = 0;

    /**
     * Client id of the selected customer, "0" until one is chosen; saved as the quotation's client
     * and compared in ValidarExistenciaCliente together with idDirCliente and idRuta_cli.
     */
    String idCodgigo_cli = "0";
    String telefono_cli;
    private String idDirCliente;
    String idRuta_cli;
    int operacion;

    //CONSTANTES
    public static final int COLUMNA_CODIGO = 0;
    /**
     * Column indices of ModelDetalle, from COLUMNA_CODIGO at 0 to COLUMNA_ESTADO at 17; they must
     * follow the addColumn order in cargarDetalle.
     */
    public static final int COLUMNA_DESC = 1;
    public static final int COLUMNA_ALM = 2;
    public static final int COLUMNA_STOCK = 3;
    public static final int COLUM_UND = 4;
    public static final int COLUMNA_CANTIDAD = 5;
    public static final int COLUMNA_PRECIO = 6;
    public static final int COLUMNA_PORCENT_DSCTO = 7;
    public static final int COLUMNA_TOTAL = 8;
    public static final int COLUMNA_PORCENT_IGV = 9;
    public static final int COLUM_ITEM = 10;
    public static final int COLUM_IDUNIMED = 11;
    public static final int COLUM_IDTIPOPRECIO = 12;
    public static final int COLUM_IDLISTAPRECIOS = 13;
    public static final int COLUMNA_SUBTOTAL = 14;
    public static final int COLUMNA_VAL_IGV = 15;
    public static final int COLUM_IMPORTE_BRUTO = 16;
    public static final int COLUMNA_ESTADO = 17;

    
    String orden ="/org/elretec/amipro/plantillas/pnlCotizacionVenta.jasper";
    JasperPrint jasperPrint;
    JasperViewer jviewer;
    
    //declaraciones
    private ModelClass Model;
    /**
     * Detail model shared by the grid, the model listener, the calculation methods and the save
     * call.
     */
    private DefaultTableModel ModelDetalle;
    /**
     * While 0, the next Nuevo click loads the combos and sets it to 1; saving and opening a stored
     * quotation set it back to 0 so the combos load again on the following Nuevo.
     */
    int op_carga_combos = 0;  // para que se ejecute solo //contrlar la carga de los combos a un solo evento 
    IdFormaPago idformpago;
    LogFormaPago logformpago;
    IdTiempoEntrega idtiempoentreg;
    LogTiempoEntrega logtiempoentreg;
    IdMoneda idmoney;
    LogMoneda logmoney;
    IdPersonal idpersonal;
    LogPersonal logpersonal;
    IdCliente idcliente;
    LogCliente logcliente;
    IdPedidos idPed;
    LogPedidos logPed;
    IdProducto idProd;
    LogProducto logProd;
    IdDetalleBusq IdDetBus;
    LogDetalleBusq clsDetBus;
    LogTipoCambio logTipc;
    IdTipoCambio idTipc;
    LogGarantia logarantia;
    IdGarantia idgarantia;
    LogValidez logvalidez;
    IdValidez idvalidez;
    IdRuta idruta;
    LogRuta logruta;
    idCotizacion idcotizados;
    logCotizaciones logcotizacion;

    /**
     * clsUtilidades instance used for the date and money helpers getDateOfDay, FormatMoney and
     * QuitarFormatNumer.
     */
    clsUtilidades Format = new clsUtilidades();
    /**
     * One shared key listener added to several header fields in initComponents.
     */
    ManejadorTecla manejador= new ManejadorTecla();
    ListTableModel tblFormPago;
    ListTableModel tblTiempoEntreg;
    ListTableModel tblmoney;
    ListTableModel tblvendedor;
    ListTableModel tblCambio;
    ListTableModel tblgarantia;
    ListTableModel tblValidez;
    ListTableModel tblPrecios;
    ComboBoxDataModel cboformpago;
    ComboBoxDataModel cboTiempoEntreg;
    ComboBoxDataModel cbomoney;
    ComboBoxDataModel cbogarantia;
    ComboBoxDataModel cboValidez;

    /**
     * 0 for a new quotation, 1 after loading a stored one. It picks the save operation, makes
     * btnQuitar mark rows "I" instead of deleting them, and gates correlativo generation in
     * getConfiguracionPlantilla, txtSerieKeyPressed and txtNroComprobanteKeyPressed. Being static,
     * its value is shared by every instance of the frame.
     */
    static int flag = 0;
    RXTable tblGridDetalle;
    private void getConfiguracionPlantilla() {
        // Reads the active series configuration for transaction 20 and the selected type and takes
        // the first row: column 2 is the report template path, 1 the printer and 4 the serie
        // written to txtSerie. For a new quotation it also asks Gencod for the next correlativo.
        // Without a configuration, serie, template and printer are cleared, and a later preview
        // then warns that no template is assigned.
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+cboTipComp.getSelectedValue()+"' and estado ='1'");
    tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
    if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            if (flag == 0) {
              Gencod();
            }
        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora =null;

        }
    
    }
    /**
     * Busca la plantilla y la impresora del comprobante y serie indicados
     */
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        // Unlike the version without arguments, this one matches the exact serie too, doubles
        // single quotes in both values and changes only Plantilla and impresora, leaving txtSerie
        // and the correlativo alone; the post-save preview uses it so the template follows the
        // serie shown.
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + comprobante.replace("'", "''")
                + "' and serie='" + serie.replace("'", "''") + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
        } else {
            Plantilla = null;
            impresora = null;
        }
    }
    private void Gencod() {
        // Asks the series logic for the correlativo of transaction 20, the selected type, the
        // serie in txtSerie and the store of the logged-in user, and shows the result in
        // txtNroComprobante.
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }
    private int std_serie_comp;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;

    private ListTableModel tblPlantilla;
    private String Plantilla;
    private String impresora;
    //combos
    private void LLenarTipComprobante() {

        // The query runs in doInBackground off the event thread; done() runs on the event thread,
        // where the model is built, the connection closed and the model installed on cmbTipComp.
        SwingWorker worker = new SwingWorker<ComboBoxDataModel, Void>() {

            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                // Only comprobante types with abbreviation PRF are listed, and "PRF" is then
                // selected in the new model.
                idTipComp.setCondicion(" WHERE abreviatura in ('PRF')");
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
                    cboTipComp.setSelectedItem("PRF");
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
        worker.execute();

    }
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;

    private ComboBoxDataModel cboTipComp;
    private String idMov;
    private String idCotiza;
    private Vector DatCorel;
    //vendedor
    
    private void SeccionarVendedor(){
            // Opens the modal salesperson list and copies its public fields idcopersonal and
            // nom_personal into the code and name fields once it closes.
            frmListadoVendedores v = new frmListadoVendedores(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            txtCodPersonal.setText(v.idcopersonal);
            txtNompersonal.setText(v.nom_personal);
    }
    private void ListarVendedor(){
      // Looks up the typed salesperson code in the background with single quotes doubled; done()
      // shows the name from column 31 of the first row, or opens the salesperson list when the
      // code matches nothing.
      SwingWorker worker = new SwingWorker<ListTableModel, Void>() {
          private ListTableModel tblPers;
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
        }else{
        SeccionarVendedor();}
        try {
            finalize();
        } catch (Throwable ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
    };
        worker.execute();
}  
    private void GetListarCotizacion() {
        // Opens the modal list of stored quotations and loads the one it exposes in
        // idCodCotizacion; idCotiza also becomes the quotation that btnVista previews. Resetting
        // op_carga_combos makes the next Nuevo load the combos again.
        frmRecordCotizacion v = new frmRecordCotizacion(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        idCotiza = v.idCodCotizacion.toString().trim();
        System.err.println("Idcotizacion :"+idCotiza);
        getCabeceraCotizacion(v.idCodCotizacion.toString().trim());
        txtSerie.requestFocus();
        //para que se vuelva a cargar 
        op_carga_combos = 0;
    }
    /**
     * VISTA PREVIA
     */
    private void ValidaImprecion(String idfactu) {
        // Post-save preview: the template is looked up again for the current type and serie, and
        // the report connection is opened around VistaPreviaDetallado. Closing it right after the
        // call is possible because filling finishes inside that call; the viewer is only
        // displaying the filled report.
        try {
            Plantilla=null;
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
    private ResultSet rsDat;
    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
        // Fills the template with the rows of v_plantilla_cotizacion_r as data source, plus
        // company name and RUC from the login, the report connection and an en_US locale. A second
        // query, v_plantilla_cotizacion, only checks that the quotation has rows; with none, or
        // with no template configured, a warning replaces the viewer. JRLoader reads the compiled
        // template from the path in Plantilla.
        try {
            Locale locale = new Locale("en", "US");
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            // REPORT_LOCALE en_US makes the report format numbers and dates with US conventions
            // whatever the machine locale is.
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            idcotizados = new idCotizacion();
            logcotizacion = new logCotizaciones();
            idcotizados.setCondicion(" where  idcotizacion='" + idFactracion + "' order by idcotizacion ");
            rsDat = logcotizacion.v_plantilla_cotizacion_r(idcotizados);
            System.err.println("Plantilla :"+Plantilla);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logcotizacion.v_plantilla_cotizacion(idcotizados);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The viewer is built with exitOnClose false, so closing it does not end the
                    // application, and is excluded from application-modal blocking so it stays
                    // usable while modal dialogs are open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(this.getTitle());
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
            
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", 
                        "Advertencia",JOptionPane.WARNING_MESSAGE);
            }

        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void ejecutarReporte(String Nrosolicitud, boolean tr) {
        // Alternative preview that lets the template run its own query through
        // ConexionReporte.Con, passing the quotation id as parameter idcotizacion instead of a
        // ready data source.
        try {

            String master = Plantilla;
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
            }
            JasperReport masterReport = null;
            try {
                System.out.println(master);
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }

            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idcotizacion", Nrosolicitud);
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, ConexionReporte.Con);
            jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("Reporte Solicitud de Renuncia de Socio...");
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setLocationRelativeTo(this);
            jviewer.setVisible(true);

        } catch (JRException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Builds the Swing components: the main toolbar, the detail panel with its own toolbar, and
     * the header and totals panels, whose fields are placed with fixed setBounds coordinates. The
     * placeholder models of the combos and of the payments grid are replaced at run time by
     * llenarcombos and cabModel.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jRadioButton3 = new javax.swing.JRadioButton();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        jToolBar1 = new javax.swing.JToolBar();
        btnnuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnVista = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jLabel26 = new javax.swing.JLabel();
        jRadioButton2 = new javax.swing.JRadioButton();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        txtTotdscto = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtImporteBruto = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        txtvaligv = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacion = new javax.swing.JTextArea();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridPagos = new javax.swing.JTable();
        pnlCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        txtAtencion = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        cmbMoney = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        TxtTipoCambio = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtTelefono = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        TxtGlosa = new javax.swing.JTextField();
        cmbFpago = new javax.swing.JComboBox<>();
        cmbvalidez = new javax.swing.JComboBox<>();
        cmbEntrega = new javax.swing.JComboBox<>();
        cmbgarantia = new javax.swing.JComboBox<>();
        jRadioButton4 = new javax.swing.JRadioButton();
        rdbSeparacion = new javax.swing.JRadioButton();
        jLabel27 = new javax.swing.JLabel();
        txtAdelanto = new javax.swing.JTextField();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();

        jRadioButton3.setText("jRadioButton3");

        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jMenuItem1.setText("Quitar");
        jPopupMenu1.add(jMenuItem1);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        jMenuItem2.setText("Editar");
        jPopupMenu1.add(jMenuItem2);

        setClosable(true);
        setTitle("Cotizaciones");
        setPreferredSize(new java.awt.Dimension(1024, 544));

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 32));

        btnnuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnnuevo.setText("Nuevo");
        btnnuevo.setBorder(null);
        btnnuevo.setFocusable(false);
        btnnuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnnuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnnuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnnuevo);

        jLabel1.setText("   |   ");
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

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        btnImprimir.setText("Imprimir");
        btnImprimir.setBorder(null);
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnImprimir);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnVista.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        btnVista.setText("Vista Previa");
        btnVista.setBorder(null);
        btnVista.setFocusable(false);
        btnVista.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnVista.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVistaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnVista);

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

        jLabel25.setText("           ");
        jToolBar2.add(jLabel25);

        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setText("Multiplica");
        jRadioButton1.setFocusable(false);
        jRadioButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jRadioButton1);

        jLabel26.setText("       ");
        jToolBar2.add(jLabel26);

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("Divide");
        jRadioButton2.setFocusable(false);
        jRadioButton2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jRadioButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jRadioButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton2);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 120));
        // Null layout: each component in the totals panel is placed only by its setBounds call, so
        // a new field needs explicit bounds to appear.
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(440, 3, 40, 22);

        txtTotdscto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(490, 3, 70, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(560, 49, 70, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(590, 30, 40, 22);

        txtImporteBruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(360, 3, 80, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(270, 3, 90, 22);

        txtSubTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(640, 3, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(560, 5, 70, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Observaciones : ");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 3, 110, 18);

        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(640, 49, 90, 22);

        txtvaligv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(640, 26, 90, 22);

        txtObservacion.setColumns(20);
        txtObservacion.setRows(5);
        jScrollPane2.setViewportView(txtObservacion);

        pnlTotales.add(jScrollPane2);
        jScrollPane2.setBounds(3, 20, 240, 90);

        // This four-column placeholder is replaced by the Fecha/Monto model in cabModel, which
        // runs later in the constructor.
        tblGridPagos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridPagos.setComponentPopupMenu(jPopupMenu1);
        jScrollPane1.setViewportView(tblGridPagos);

        pnlTotales.add(jScrollPane1);
        jScrollPane1.setBounds(740, 10, 260, 100);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        pnlCabecera.setPreferredSize(new java.awt.Dimension(0, 150));
        pnlCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(370, 5, 70, 22);

        TxtCodCliente.setText("123456789");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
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
        pnlCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 28, 80, 22);

        // manejador is added after the designer's key listener, so both receive the same key
        // events on this field, as on the other header fields that get it.
        TxtCodCliente.addKeyListener(manejador);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("T.Entrega :");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(270, 97, 70, 22);

        jLabel4.setText("Dirección :");
        pnlCabecera.add(jLabel4);
        jLabel4.setBounds(8, 51, 100, 22);

        jLabel6.setText("F.de pago");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(8, 97, 80, 22);

        jLabel5.setText("Atención :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(8, 74, 100, 22);

        jLabel3.setText("Cliente  :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(8, 28, 100, 22);

        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCliente);
        TxtCliente.setBounds(190, 28, 360, 22);

        TxtCliente.addKeyListener(manejador);

        txtAtencion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtAtencion);
        txtAtencion.setBounds(110, 74, 440, 22);

        txtAtencion.addKeyListener(manejador);

        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 51, 440, 22);

        TxtDireccliente.addKeyListener(manejador);

        jLabel9.setText("Documento");
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        jLabel9.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jLabel9KeyPressed(evt);
            }
        });
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(8, 5, 100, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        pnlCabecera.add(jLabel10);
        jLabel10.setBounds(580, 5, 60, 22);

        cmbMoney.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbMoney);
        cmbMoney.setBounds(650, 5, 120, 22);

        cmbMoney.addKeyListener(manejador);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        pnlCabecera.add(jLabel11);
        jLabel11.setBounds(770, 5, 70, 22);

        TxtTipoCambio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtTipoCambio);
        TxtTipoCambio.setBounds(850, 5, 120, 24);

        TxtTipoCambio.addKeyListener(manejador);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        pnlCabecera.add(jLabel12);
        jLabel12.setBounds(580, 28, 60, 22);

        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(650, 28, 120, 22);

        TxtRucDni.addKeyListener(manejador);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Telefono :");
        pnlCabecera.add(jLabel13);
        jLabel13.setBounds(780, 28, 60, 22);

        txtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTelefono);
        txtTelefono.setBounds(850, 28, 120, 22);

        txtTelefono.addKeyListener(manejador);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Vendedor :");
        pnlCabecera.add(jLabel14);
        jLabel14.setBounds(580, 51, 60, 22);

        txtFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFechaActionPerformed(evt);
            }
        });
        pnlCabecera.add(txtFecha);
        txtFecha.setBounds(460, 5, 90, 22);

        txtFecha.addKeyListener(manejador);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Validez :");
        pnlCabecera.add(jLabel15);
        jLabel15.setBounds(580, 75, 60, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Garantia :");
        pnlCabecera.add(jLabel16);
        jLabel16.setBounds(750, 75, 60, 22);

        jLabel7.setText("Glosa :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(8, 122, 100, 22);

        TxtGlosa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtGlosa);
        TxtGlosa.setBounds(110, 122, 440, 22);

        TxtGlosa.addKeyListener(manejador);

        cmbFpago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbFpago);
        cmbFpago.setBounds(110, 97, 160, 22);

        cmbFpago.addKeyListener(manejador);

        cmbvalidez.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbvalidez);
        cmbvalidez.setBounds(650, 75, 100, 22);

        cmbvalidez.addKeyListener(manejador);

        cmbEntrega.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbEntrega);
        cmbEntrega.setBounds(350, 97, 100, 22);

        cmbEntrega.addKeyListener(manejador);

        cmbgarantia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbgarantia);
        cmbgarantia.setBounds(820, 75, 110, 22);

        cmbgarantia.addKeyListener(manejador);

        // jRadioButton4 (Cotizacion) and rdbSeparacion share buttonGroup2, so one is selected at a
        // time; only rdbSeparacion is read when saving.
        buttonGroup2.add(jRadioButton4);
        jRadioButton4.setSelected(true);
        jRadioButton4.setText("Cotizacion");
        pnlCabecera.add(jRadioButton4);
        jRadioButton4.setBounds(640, 98, 110, 22);

        buttonGroup2.add(rdbSeparacion);
        rdbSeparacion.setText("Separación");
        pnlCabecera.add(rdbSeparacion);
        rdbSeparacion.setBounds(810, 98, 120, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Adelanto :");
        pnlCabecera.add(jLabel27);
        jLabel27.setBounds(550, 122, 90, 22);

        txtAdelanto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAdelanto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtAdelanto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtAdelantoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtAdelanto);
        txtAdelanto.setBounds(650, 122, 100, 22);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Item changes, actions and Enter or arrow keys on the comprobante combo all reload the
        // series configuration, so serie and correlativo follow the selected type; since a
        // selection change fires item events for deselection and selection plus an action event,
        // one change can run it several times.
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
        pnlCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        pnlCabecera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroComprobante.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtNroComprobanteMouseClicked(evt);
            }
        });
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        pnlCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 3, 80, 22);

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
        pnlCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(650, 50, 60, 22);

        txtNompersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(710, 50, 260, 22);

        jPanel3.add(pnlCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        // Toolbar version of the add-row shortcut: after the row is added it scrolls to the last
        // row and starts editing column 0 of the selected row.
        QuitarEdicion();
        AgregarDetalle();
        tblGridDetalle.requestFocus();
        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount()-1);
         tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), 0);
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        // F1 opens the client list; Enter with text searches by document number or reference code,
        // with single quotes in the typed value doubled.
        if(evt.getKeyCode()==KeyEvent.VK_F1){
        seleccionarFormulario(); 
    }else{
        if(TxtCodCliente.getText().length()>0){
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            String codigo = TxtCodCliente.getText().replace("'", "''");
            FiltrarCliente("nro_documento='"+codigo+"' or codigo_referencial ='"+codigo+"'");
    }
}
}
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
        /**
         * Confirmar que realmente se va a eliminar una fila
         */
        int res = JOptionPane.showConfirmDialog(this,
                "Está a punto de quitar una fila del detalle.\n¿Desea continuar?", "Confirmación requerida",
                JOptionPane.YES_NO_OPTION);
        // Asks for confirmation first. While a stored quotation is open (flag 1) the selected row
        // gets state "I", stays in the grid and drops out of calcularTotales, so the save still
        // carries it; for a new quotation the row is removed from the model.
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridDetalle.getRowCount() > 0) {
            int selectedRow = tblGridDetalle.getSelectedRow();
            if (selectedRow > -1) {
                if (flag == 1) {
                    String estado = "I";
                    tblGridDetalle.setValueAt(estado, tblGridDetalle.getSelectedRow(), COLUMNA_ESTADO);
                    calcularTotales();
                } else {
             // Commits any open edit before the row indices shift with the removal.
             QuitarEdicion();
          String codigo = ModelDetalle.getValueAt(selectedRow, COLUMNA_CODIGO).toString();
                ModelDetalle.removeRow(selectedRow);
                calcularTotales();
            }
            }
        }
        // Runs after every confirmed click and reaches the model listener as an update with column
        // -1, which starts no calculation.
        ModelDetalle.fireTableDataChanged();
    }//GEN-LAST:event_btnQuitarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // Saves, then resets op_carga_combos even when validation stopped the save, so the next
        // Nuevo loads the combos again.
        RegistrarCotizacion();
        op_carga_combos = 0;
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnnuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnnuevoActionPerformed
        // Starts a new quotation: flag 0, fields enabled and cleared, combos loaded only while
        // op_carga_combos is 0, and the grid emptied.
        flag = 0;
        habilitar(true);
        //**Controlar que cargue los combos solo la primera vez al hacer click en nuevo
        if (op_carga_combos == 0) {
            llenarcombos();
            op_carga_combos = 1;
        }
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
    }//GEN-LAST:event_btnnuevoActionPerformed

    private void btnVistaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVistaActionPerformed
        try {
            // Previews the quotation held in idCotiza after checking it exists; the template is
            // whatever the last getConfiguracionPlantilla call left in Plantilla.
            if (ValidarExistenciaCotizacion()) {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idCotiza);
            ConexionReporte.CerrarConexion();
        }else{
        JOptionPane.showMessageDialog(this, "La Cotizacion no se encuentra '0'\n verifique que este correctamente ingresado", "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCotizaciones.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }//GEN-LAST:event_btnVistaActionPerformed

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TxtCodClienteMouseClicked
        if(evt.getClickCount()==2){
    seleccionarFormulario();
}
    }//GEN-LAST:event_TxtCodClienteMouseClicked

    private void txtFechaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtFechaActionPerformed
        cmbMoney.requestFocus();
    }//GEN-LAST:event_txtFechaActionPerformed

    private void txtAdelantoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAdelantoKeyPressed
   // Enter adds a row with the picker date and the formatted advance to the payments grid; saving
   // reads the advance from txtAdelanto, not from this grid.
   if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            Model.addRow(new Object[]{txtFecha.getDate(), Format.FormatMoney(txtAdelanto.getText())});
   }
    }//GEN-LAST:event_txtAdelantoKeyPressed

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        // Reloads template, serie and correlativo for the newly selected type.
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_UP
                    || evt.getKeyCode() == KeyEvent.VK_LEFT
                    || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_cmbTipCompKeyPressed

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        // Enter in the serie field asks for the next correlativo of that serie, but only for a new
        // quotation.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER && flag==0){
      Gencod();
    }
    }//GEN-LAST:event_txtSerieKeyPressed

    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyReleased
        // A serie of exactly "0000" keeps focus in the serie field.
        if (txtSerie.getText().equals("0000") ){
            txtSerie.requestFocus();
        }
    }//GEN-LAST:event_txtSerieKeyReleased

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
   // For a new quotation Enter regenerates the number; F1 opens the stored-quotation list whatever
   // flag holds.
   if(evt.getKeyCode()==KeyEvent.VK_ENTER && flag==0){
    Gencod();
    }  
   if(evt.getKeyCode()==KeyEvent.VK_F1){
          GetListarCotizacion();
   }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyReleased
  // With serie "0000" the number is cleared and focus goes back to the serie.
  if (txtSerie.getText().equals("0000") ){
            txtSerie.requestFocus();
            txtNroComprobante.setText("");
        }  
    }//GEN-LAST:event_txtNroComprobanteKeyReleased

    private void jLabel9KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jLabel9KeyPressed
    }//GEN-LAST:event_jLabel9KeyPressed

    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel9MouseClicked
        // A triple click reloads the comprobante types; AWT reports the clicks of a triple click
        // with counts 1, 2 and 3, so the double-click branch can run first. A double click opens
        // the correlatives editor with type, transaction 20, serie and number, then reloads the
        // configuration so the edited serie and correlativo are shown.
        if(evt.getClickCount()==3){
        LLenarTipComprobante();    
        }
        if (evt.getClickCount() == 2) {
            DatCorel = new Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("20");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNroComprobante.getText());
            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            //ACTUALIZAR LOS DATOS DE LA SERIE Y CORRELATIVO
            getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_jLabel9MouseClicked

    private void txtNroComprobanteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtNroComprobanteMouseClicked
   // A double click opens the stored-quotation list, like F1 in the same field.
   if(evt.getClickCount()==2){
   GetListarCotizacion();  
    }
    }//GEN-LAST:event_txtNroComprobanteMouseClicked

    private void txtCodPersonalMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtCodPersonalMouseClicked
        if(evt.getClickCount()==2 ){
            SeccionarVendedor();
        }
    }//GEN-LAST:event_txtCodPersonalMouseClicked

    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodPersonalKeyPressed
        // F1 opens the salesperson list; Enter looks up the typed code in the background, or opens
        // the list when the field is blank.
        if(evt.getKeyCode()==KeyEvent.VK_F1){
          SeccionarVendedor();
        }
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           if(clsUtilidades.isNotBlank(txtCodPersonal.getText())){
               ListarVendedor();
       }else{
               SeccionarVendedor();
       }
        }
    }//GEN-LAST:event_txtCodPersonalKeyPressed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Closes without the confirmation that Escape and Alt+S ask for, and disposes the frame
        // instead of only hiding it.
        dispose();
        this.setVisible(false);

    }//GEN-LAST:event_btnSalirActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtGlosa;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JTextField TxtTipoCambio;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVista;
    private javax.swing.JButton btnnuevo;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JComboBox cmbEntrega;
    private javax.swing.JComboBox cmbFpago;
    private javax.swing.JComboBox cmbMoney;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbgarantia;
    private javax.swing.JComboBox cmbvalidez;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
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
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JRadioButton jRadioButton4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JRadioButton rdbSeparacion;
    private javax.swing.JTable tblGridPagos;
    private javax.swing.JTextField txtAdelanto;
    private javax.swing.JTextField txtAtencion;
    private javax.swing.JTextField txtCodPersonal;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextArea txtObservacion;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JTextField txtTelefono;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotdscto;
    private javax.swing.JTextField txtvaligv;
    // End of variables declaration//GEN-END:variables
}
