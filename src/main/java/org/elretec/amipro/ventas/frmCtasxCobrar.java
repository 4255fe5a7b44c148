/*
 * Lets a cashier post payments against a customer's installment credits and print the related
 * JasperReports documents. A customer resolved in FiltrarCliente or seleccionarFormulario sets the
 * id, route and address that LLenarCreditos uses to list credits. Picking a credit loads its
 * installments through LLenarCuotas, and picking an installment fills the payment panel via
 * EditarCuotas. Saving runs Validaciones, a confirmation and Operaciones, which posts the movement
 * through LogCreditos, prints a receipt and reloads the grids. Fields such as idctaxp, idCtas,
 * MONTO_CUOTA, Plantilla and idtur carry each selection to the next step, so the steps must happen
 * in that order.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogBanco;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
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

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.compras.frmListadoPagosCuotas;
import org.elretec.amipro.creditos.frmEditarCuotas;
import org.elretec.amipro.creditos.frmGenCuotas;
import org.elretec.amipro.creditos.frmGeneraCuotaAnticipo;
import org.elretec.amipro.creditos.frmRegistraAnticipos;
import org.elretec.amipro.servicios.frmListarPersonal;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderCuotasDoctos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.util.Impresoras;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import Utilities.Gutil;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * Internal frame with two halves. The left half holds the customer header, the credits grid and a
 * totals strip. The right half holds the installments grid, its totals row, the payment entry
 * panel and the action toolbar. initComponents builds the layout and the constructor wires it.
 */
public class frmCtasxCobrar extends javax.swing.JInternalFrame {

    /**
     * Shared key listener attached to the read-only customer fields, cmbCaja and txtfecCobranza;
     * what it does with keys is defined in ManejadorTecla, not here.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    Gutil format = new Gutil();
    /**
     * Two separate clsUtilidades instances are kept. Formato is only used to wire date-picker key
     * handling in the constructor. Format does the money formatting, unformatting and the
     * current-date lookup everywhere else.
     */
    clsUtilidades Formato = new clsUtilidades();
    clsUtilidades Format = new clsUtilidades();
    /**
     * The credits and installments grids are RXTable instances created in the constructor and
     * placed into the designer's scroll panes, so they exist only after initComponents has run.
     */
    private RXTable tblGridCreditos;
    private RXTable tblGridCuotas;
    LogTipoComprobante logTipComp;
    IdTipoComprobante idTipComp;
    ListTableModel tblTipCom;
    /**
     * Rows behind cmbCaja. The combo's selected index is used directly as a row index here, and
     * column 3 of that row is read as the turn id stored in idtur.
     */
    ListTableModel tblCaja;
    /**
     * Raw credit rows for the current customer, in the same order as the rows of tblGridCreditos,
     * so a grid row index is also an index here. Column 4 is the receivable id, 8 the document
     * text (the value 'Anticipo' marks an advance), 11 to 13 importe, pagos and saldo, and 16 the
     * payment form id.
     */
    ListTableModel tblCreditos;
    /**
     * Raw installment rows of the selected credit, row-aligned with tblGridCuotas. Column 1 is the
     * installment id, 2 its number, 3 its date, 7 the amount amortized, 20 the pending balance, 21
     * the mora and 22 a status code that EditarCuotas checks against 'R' and 'A'.
     */
    ListTableModel tblCuotas;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboCaja;
    ComboBoxDataModel cboBanco;
    private String IdDisprov;
    private String idDirPorv;
    LogCaja logcaja;
    IdCaja idcaja;
    /**
     * Display models. modelCreditos and modelCuotas feed the two RXTable grids, modeltotales feeds
     * the installment totals row and modeltotCreditos the credit totals strip. Each header method
     * creates a fresh instance when it runs again, which drops the rows shown.
     */
    ModelClass modelCreditos;
    ModelClass modelCuotas;
    ModelClass modeltotales;
    ModelClass modeltotCreditos;
    LogCreditos logC;
    /**
     * Jasper template path and printer name from the active series configuration of the selected
     * voucher type. getConfiguracionPlantilla sets both to null when no configuration row matches,
     * and then the receipt preview shows a warning instead of loading a report.
     */
    String Plantilla;
    String impresora;
    ListTableModel tblPlantilla;
    LogConfigSeries logConf;
    IdConfigSeries idConf;
    LogCreditos loC;
    private int std_serie_comp;
    /**
     * Id of the installment that the next payment, void or edit applies to. It is set when an
     * installment row is picked in EditarCuotas or by the payment-detail button.
     */
    String idCtas;
    IdMovimientosCaja IdM;
    IdFormaPago idFp;
    private String idfPago;
    /**
     * Pending balance of the selected installment (column 20). It gates editing in EditarCuotas,
     * lets Enter in the installments grid jump to the payment panel, and is the ceiling checked by
     * txtChanged_amortizacion. MONTO_AMOTIZADO is column 7, the amount already amortized, and is
     * sent when a payment is voided.
     */
    double MONTO_CUOTA;
    double MONTO_AMOTIZADO;
    private int nrocuota;
    /**
     * Receivable id of the selected credit row (column 4 of tblCreditos). LLenarCuotas, the
     * schedule report and the advance-installment dialog all read it, so a credit must be selected
     * first.
     */
    String idctaxp;
    String idzona_cli;
    String idRuta_cli;
    /**
     * Customer id. It starts at "0" and is replaced when a customer is resolved. It is
     * concatenated unquoted into SQL conditions, so it has to hold a numeric id; idRuta_cli and
     * idDirCliente stay null until a customer is resolved.
     */
    String idCodgigo_cli = "0";
    String estado_civil;
    String tipo_persona;
    private String idDirCliente;
    IdCliente idcliente;
    LogCliente logcliente;
    /**
     * Turn id of the selected caja. Habilitar and every cmbCaja action refresh it, and Operaciones
     * posts it with each payment.
     */
    private String idtur;
    private IdCreditos idC;
    private IdCompras idComp;
    /**
     * Column sums of the current installments computed by CalcularTotales; each call resets them
     * to zero before summing, so they are never carried over between credits.
     */
    double TOTAL_CAPITAL;
    double TOTAL_INTERES;
    double TOTAL_CUOTA;
    double TOTAL_AMORTIZACION;
    double TOTAL_SALDO;
    /**
     * Recomputed by txtChanged on every edit of the received amount.
     */
    double MONTO_RECIBIDO;
    double MONTO_VUELTO;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * Date (column 0) of the latest exchange rate row, kept as text.
     */
    private String fechaTipocambio;
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    Date fec_Actual;
    private JasperPrint jasperPrint;
    private ResultSet rsDat;
    private Vector DatCorel;
    /**
     * Id of the latest active exchange rate, null until ListarTipoCambio finds a row. Operaciones
     * posts it with each movement and ListarAnticipoCuotas passes it to the advance dialog.
     */
    private Integer idtipCambio;

    /**
     * Order matters here. Components must exist before the grids are swapped into their scroll
     * panes, and the header methods need the RXTable grids. ALineacionGrid needs the credit
     * columns created by CabeceraCreditos, and the renderers at the end need the columns from
     * cabeceraCuotas. InicializarData only starts a background load, so the combos may still hold
     * designer placeholders when the constructor returns.
     */
    public frmCtasxCobrar() {
        initComponents();
        mapeoTeclas();
        tblGridCreditos = new RXTable();
        tblGridCreditos.setAutoResizeMode(tblGridCreditos.AUTO_RESIZE_OFF);
        tblGridCreditos.setSelectAllForEdit(true);

        jScrollPaneCredito.setViewportView(tblGridCreditos);
        tblGridCuotas = new RXTable();
        tblGridCuotas.setAutoResizeMode(tblGridCuotas.AUTO_RESIZE_OFF);
        tblGridCuotas.setSelectAllForEdit(true);
        jScrollPaneCuotas.setViewportView(tblGridCuotas);
        cabeceraCuotas();
        CabeceraCreditos();
        cabeceraTotales();
        PopupsCombos();
        Eventos();
        forMatosfechas();
        CabeceraTotalesCreditos();
        InicializarData();
        ALineacionGrid();
        DesplazamintoCuotas();
        // Two document listeners are attached. One recomputes the change whenever the received
        // amount is edited; the other checks the amount to collect against the installment
        // balance.
        setJTexFieldChanged_vuelto(txtImporteRecibido);
        DesplazamintoCreditos();
        setJTexFieldChanged_Amortiza(txtImporteCobrar);
        Formato.KeyPressFechas(txtFechapago,cmbBanco,cmbMoneda);
        txtFechapago.setFormats(new String[]{"dd/MM/yyyy"});
        // This overrides the midnight date set earlier by forMatosfechas with the value from
        // Format.getDateOfDay.
        txtfecCobranza.setDate(Format.getDateOfDay());
        txtfecCobranza.setFormats(new String[]{"dd/MM/yyyy"});
        // Every direct child of the payment panel forwards key presses to Teclas for arrow and
        // Enter navigation. Components added to the panel after this loop are not covered.
        Component componentes[] = tblCabeceraPagos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
         // Per-column renderers take precedence over the default RenderCuotasDoctos renderers
         // registered in cabeceraCuotas. Installment columns 2 to 7 therefore use this plain
         // right-aligned renderer instead.
         DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
         tcr.setHorizontalAlignment(SwingConstants.RIGHT);
         tblGridCuotas.getColumnModel().getColumn(2).setCellRenderer(tcr);
         tblGridCuotas.getColumnModel().getColumn(3).setCellRenderer(tcr);
         tblGridCuotas.getColumnModel().getColumn(4).setCellRenderer(tcr);
         tblGridCuotas.getColumnModel().getColumn(5).setCellRenderer(tcr);
         tblGridCuotas.getColumnModel().getColumn(6).setCellRenderer(tcr);
         tblGridCuotas.getColumnModel().getColumn(7).setCellRenderer(tcr);
    }

    /**
     * Moves focus through the payment panel. Enter or Down advances from text fields, Enter or
     * Right advances from combos, Up goes back from text fields and Left goes back from combos;
     * any other source is ignored. Several of these components also have Enter handlers from
     * initComponents, so one Enter can issue two focus requests. For example, Enter on cmbTipComp
     * asks for txtSerieComprobante here and for cmbFPago in cmbTipCompKeyPressed.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtSerieComprobante) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtRboRef.requestFocus();
            }
            if (evt.getSource() == txtRboRef) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == txtFechapago) {
                txtmontoCuota.requestFocus();
            }
            if (evt.getSource() == txtmontoCuota) {
                cmbBanco.requestFocus();
            }
             if (evt.getSource() == txtNroOperacion) {
                txtMora.requestFocus();
            }
              if (evt.getSource() == txtMora) {
                txtImporteCobrar.requestFocus();
            }
              if (evt.getSource() == txtImporteCobrar) {
                txtImporteRecibido.requestFocus();
            }
            if (evt.getSource() == txtImporteRecibido) {
                txtGlosa.requestFocus();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == cmbTipComp) {
                txtSerieComprobante.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                txtFechapago.requestFocus();
            }
            if (evt.getSource() == cmbBanco) {
                txtNroOperacion.requestFocus();
            }

           
        }


        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerieComprobante) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerieComprobante.requestFocus();
            }
            if (evt.getSource() == txtRboRef) {
                txtNroComprobante.requestFocus();
            }
             if (evt.getSource() == txtFechapago) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == txtmontoCuota) {
                txtFechapago.requestFocus();
            }             
             if (evt.getSource() == txtNroOperacion) {
                cmbBanco.requestFocus();
            }
              if (evt.getSource() == txtMora) {
                txtNroOperacion.requestFocus();
            }
              if (evt.getSource() == txtImporteCobrar) {
                txtMora.requestFocus();
            }
            if (evt.getSource() == txtImporteRecibido) {
                txtImporteCobrar.requestFocus();
            }
            if (evt.getSource() == txtGlosa) {
                txtImporteRecibido.requestFocus();
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbFPago) {
             txtRboRef.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
               cmbFPago.requestFocus();
            }
            if (evt.getSource() == cmbBanco) {
               txtmontoCuota.requestFocus();
            }
           

        }


    }

    /**
     * Binds F3 to the advance master dialog and F4 to advance installment generation on the
     * frame's ancestor input map, so the keys work while any child has focus. btnAgregar and
     * jButton3 run the same methods.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke F3 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
        map.put(F3, "AccionMaestroAnticipo");
        mapaAccion.put("AccionMaestroAnticipo", AccionMaestroAnticipo());
        KeyStroke F4 = KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0);
        map.put(F4, "AccionAnticipoCuotas");
        mapaAccion.put("AccionAnticipoCuotas", AccionAnticipoCuotas());

    }

    /**
     * Builds the F3 action; it prints a trace line to standard error before opening the advance
     * panel through ListarPanelAnticipos.
     */
    public AbstractAction AccionMaestroAnticipo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                System.err.println("-------------demostradon 5");
                ListarPanelAnticipos();

            }
        };

    }

    /**
     * Builds the F4 action; it prints the same trace line and then runs ListarAnticipoCuotas,
     * which checks the selected credit itself.
     */
    public AbstractAction AccionAnticipoCuotas() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                System.err.println("-------------demostradon 5");
                ListarAnticipoCuotas();

            }
        };

    }

    /**
     * Makes Enter behave like Tab inside the installments grid by reusing Tab's action binding, so
     * Enter moves to the next cell instead of the next row. The table allows a single selected
     * row. When the grid gains focus, the selection moves one column to the right of the current
     * cell.
     */
    private void DesplazamintoCuotas() {
        InputMap tableInputMap = tblGridCuotas.getInputMap
                (JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridCuotas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridCuotas.addFocusListener(new FocusListener() {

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

    /**
     * Applies the same Enter-as-Tab binding, single selection and focus behaviour as
     * DesplazamintoCuotas to the credits grid; the key listener in Eventos also reacts to Enter
     * there.
     */
    private void DesplazamintoCreditos() {
        InputMap tableInputMap = tblGridCreditos.getInputMap
                (JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridCreditos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridCreditos.addFocusListener(new FocusListener() {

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

    /**
     * Right-aligns the Importe, Pagos and Saldo columns (4 to 6) of the credits grid. It must run
     * after CabeceraCreditos has created those columns on the current model.
     */
    private void ALineacionGrid() {
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.RIGHT);
		tblGridCreditos.getColumnModel().getColumn(4).setCellRenderer(tcr);
		tblGridCreditos.getColumnModel().getColumn(5).setCellRenderer(tcr);
		tblGridCreditos.getColumnModel().getColumn(6).setCellRenderer(tcr);
    }

    /**
     * Formatting today's date to dd/MM/yyyy and parsing it back drops the time of day, leaving
     * midnight of the current day in txtfecCobranza. The text comes from the same formatter, and a
     * ParseException is rethrown unchecked.
     */
    private void forMatosfechas() {
        Date fechaActual = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String cadenaFecha = formato.format(fechaActual);
        Calendar fecha = new GregorianCalendar();
        try {
            txtfecCobranza.setDate(formato.parse(cadenaFecha));
        } catch (ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Reads only the newest active rate, ordered by fecha descending with limit 1. Column 2 is
     * shown as the buy rate, 3 as the sell rate, 0 is kept as the rate date and 6 is parsed as the
     * rate id. When no row matches, the labels and idtipCambio keep their previous values.
     */
    private void ListarTipoCambio() {
        logTipc = new LogTipoCambio();
        idTipc = new IdTipoCambio();
        idTipc.setCondicion("  where estado ='A' order by fecha desc limit 1");
        tblCambio = logTipc.listarTipoCambio(idTipc);
        if (tblCambio.getRowCount() > 0) {
            txtTCcompra.setText(tblCambio.getValueAt(0, 2).toString());
            txtTCventa.setText(tblCambio.getValueAt(0, 3).toString());
            fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
            idtipCambio = Integer.valueOf(tblCambio.getValueAt(0, 6).toString());

        }
    }

    /**
     * Wires selection handling for both grids. Picking a credit row reads its receivable id, loads
     * its installments, recomputes totals and resets the payment panel with editing off and
     * printing on. Picking an installment row calls EditarCuotas.
     */
    private void Eventos() {
        tblGridCreditos.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
            }

            // Unlike the keyboard path below, a mouse press updates idctaxp but leaves idfPago as
            // it was.
            public void mousePressed(MouseEvent evt) {
                idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                LLenarCuotas(idctaxp);
                CalcularTotales();
                Habilitar(false, true);
            }
        });
        tblGridCreditos.addKeyListener(new KeyAdapter() {

            // Enter reloads the installments for the receivable chosen last and, when there are
            // any, moves focus into the installments grid.
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    LLenarCuotas(idctaxp);
                    if (tblCuotas.getRowCount() > 0) {
                        tblGridCuotas.requestFocus();
                    }
                }
            }

            // Handled on key release because the arrow key has already moved the selection by
            // then, so the row read here is the newly selected one. idfPago (column 16) is only
            // captured on this path.
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (tblGridCreditos.getSelectedRowCount() > 0) {
                        idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 4).toString();
                        idfPago = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 16).toString();
                        LLenarCuotas(idctaxp);
                        CalcularTotales();
                        Habilitar(false, true);
                    }
                }
            }
        });
             tblGridCuotas.addKeyListener(new KeyAdapter() {

            // Enter jumps to the voucher type combo only when the selected installment still has a
            // positive balance.
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && MONTO_CUOTA>0.00) {
                    cmbTipComp.requestFocus();
                }
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                // Up and Down are handled on release so that EditarCuotas reads the row the arrow
                // key has just moved to.
                if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    EditarCuotas();
                }
            }
        });
        tblGridCuotas.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                EditarCuotas();
            }
        });

    }

    /**
     * Loads the selected installment into the payment panel. MONTO_CUOTA is set before any text is
     * written, because writing txtImporteCobrar triggers txtChanged_amortizacion, which compares
     * against it. Editing and the save and void buttons are enabled only for a positive balance
     * and a status other than R or A, ignoring case. For example, balance 150.00 with status P
     * enables them, while balance 0.00 or status r disables them. Habilitar clears the panel
     * first, so the fields filled afterwards are kept.
     */
    private void EditarCuotas() {
        MONTO_CUOTA = Double.parseDouble(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString());
        if (MONTO_CUOTA>0.00 && (!tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 22).toString().equalsIgnoreCase("R") && !tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 22).toString().equalsIgnoreCase("A"))) {
            System.err.print("verificando");
            Habilitar(true,true);
        }else{
            Habilitar(false,false);
        }
             System.out.println(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(),3));
             SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
             Date fecha;
             try {
                 // Formatting and then parsing the column 3 value strips its time of day.
                 // SimpleDateFormat.format accepts a Date or a Number and throws
                 // IllegalArgumentException for other types, so the date column must hold a date
                 // value.
                 fecha = formato.parse(formato.format(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(),3)));
             } catch (ParseException ex) {
                 throw new IllegalArgumentException(ex);
             }
             txtNroCuota.setText(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(),2).toString());
             txtFechapago.setDate(new Timestamp(fecha.getTime()));
             idCtas = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 1).toString();
             MONTO_AMOTIZADO = Double.parseDouble(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 7).toString());
             // txtmontoCuota shows the balance formatted as money. txtImporteCobrar receives the
             // raw value because txtChanged_amortizacion parses it with Double.parseDouble without
             // removing formatting.
             txtmontoCuota.setText(Format.FormatMoney(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString()));
             txtImporteCobrar.setText(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString());
             System.out.println(MONTO_AMOTIZADO);
                 
    }

    /**
     * Resets the payment panel. res switches its fields and the save and void buttons; res2
     * switches the print and statement buttons. The panel text is cleared before
     * getConfiguracionPlantilla refills the serie and number, so those two end up filled while the
     * others are empty. It also refreshes idtur from the selected caja, so tblCaja must be loaded
     * and cmbCaja must have a selection before any call.
     */
    private void Habilitar(boolean res,boolean res2) {
        clsUtilidades.Habilitartxt(tblCabeceraPagos, res);
        clsUtilidades.limpiartxt(tblCabeceraPagos);
        getConfiguracionPlantilla();
        idtur = tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
        btnAceptar.setEnabled(res);
        btnAnular.setEnabled(res);
        
        
        btnImprimir.setEnabled(res2);
        btnPreview.setEnabled(res2);
        
    }

    /**
     * Loads every payment form (empty condition) into cmbFPago, closing the logic object's
     * connection before installing the model. Because setModel is the last step, any caught
     * exception leaves cmbFPago with its previous model, which at start is the designer's
     * placeholder items.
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
     * Follows the same pattern as llenarFormaPago for currencies. The selected value of cboMoneda
     * is later parsed as an integer currency id in Operaciones.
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
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists only active cash boxes of the logged-in store and user that are flagged for customer
     * collection, ordered by store. Habilitar and cmbCajaActionPerformed read tblCaja by the combo
     * index, so this must succeed before either runs.
     */
    private void llenarCaja() {
        try {
            idcaja = new IdCaja();
            logcaja = new LogCaja();
            idcaja.setCondicion("where estado='1' and idtienda='" + frmIngreso.idTienda + "' and idusuario='" + frmIngreso.IdUsuario + "'  and cobranza_clientes='1' order by idtienda");
            idcaja.setOp(1);
            tblCaja = logcaja.ListarusuarioCaja(idcaja);
            cboCaja = new ComboBoxDataModel();
            cboCaja.CargarDatosProcedure(1, 0, tblCaja);
            cmbCaja.setModel(cboCaja);
            logcaja.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {

            System.out.println(ex.getMessage());
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Restricts the voucher types to the abbreviations DEP, CHE and RBO, shows column 8 in the
     * combo and asks the model to preselect RBO. Its selected value later drives the series lookup
     * in getConfiguracionPlantilla and Gencod.
     */
    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" where abreviatura IN ('DEP','CHE','RBO') ");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.Seleccionar(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
            cboTipComp.setSelectedItem("RBO");

        } catch (SQLException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Creates and installs a fresh seven-column credits model, which drops any rows shown; the
     * Nuevo button reuses this to clear the grid. The columns and widths match modeltotCreditos so
     * the totals strip lines up.
     */
    private void CabeceraCreditos() {
        modelCreditos = new ModelClass();
        modelCreditos.addColumn("Doc.Venta");
        modelCreditos.addColumn("Fec.Emision");
        modelCreditos.addColumn("Vencimiento");
        modelCreditos.addColumn("M");
        modelCreditos.addColumn("Importe");
        modelCreditos.addColumn("Pagos");
        modelCreditos.addColumn("Saldo");
        tblGridCreditos.setModel(modelCreditos);
        tblGridCreditos.getColumnModel().getColumn(0).setPreferredWidth(100);//doc	
        tblGridCreditos.getColumnModel().getColumn(1).setPreferredWidth(80);//fecha	
        tblGridCreditos.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(3).setPreferredWidth(30);//moneda	
        tblGridCreditos.getColumnModel().getColumn(4).setPreferredWidth(100);//importe
        tblGridCreditos.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(6).setPreferredWidth(100);

    }

    /**
     * Header-less totals strip below the credits grid, with the same seven columns and widths so
     * each sum sits under its column.
     */
    private void CabeceraTotalesCreditos() {
        modeltotCreditos = new ModelClass();
        modeltotCreditos.addColumn("Doc.Venta");
        modeltotCreditos.addColumn("Fec.Emision");
        modeltotCreditos.addColumn("Vencimiento");
        modeltotCreditos.addColumn("M");
        modeltotCreditos.addColumn("Importe");
        modeltotCreditos.addColumn("Pagos");
        modeltotCreditos.addColumn("Saldo");
        tblGridTotalescreditos.setTableHeader(null);
        tblGridTotalescreditos.setAutoResizeMode(tblGridTotalescreditos.AUTO_RESIZE_OFF);
        tblGridTotalescreditos.setModel(modeltotCreditos);
        tblGridTotalescreditos.getColumnModel().getColumn(0).setPreferredWidth(100);//doc	
        tblGridTotalescreditos.getColumnModel().getColumn(1).setPreferredWidth(80);//fecha	
        tblGridTotalescreditos.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridTotalescreditos.getColumnModel().getColumn(3).setPreferredWidth(30);//moneda	
        tblGridTotalescreditos.getColumnModel().getColumn(4).setPreferredWidth(100);//importe
        tblGridTotalescreditos.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGridTotalescreditos.getColumnModel().getColumn(6).setPreferredWidth(100);

    }

    /**
     * Sums importe, pagos and saldo (columns 11 to 13) over all credit rows and appends one totals
     * row. The model is not cleared first, so each call adds another row. For example, two credits
     * with importe 100 and 50 give 150.0 in the Importe column.
     */
    private void llenarTotCreditos() {
        double TOT_IMPORTE = 0;
        double TOT_PAGOS = 0;
        double TOT_SALDO = 0;
        for (int i = 0; i < tblCreditos.getRowCount(); i++) {
            TOT_IMPORTE = TOT_IMPORTE + Double.parseDouble(tblCreditos.getValueAt(i, 11).toString());
            TOT_PAGOS = TOT_PAGOS + Double.parseDouble(tblCreditos.getValueAt(i, 12).toString());
            TOT_SALDO = TOT_SALDO + Double.parseDouble(tblCreditos.getValueAt(i, 13).toString());
        }
        modeltotCreditos.addRow(new Object[]{"...", "...", "...",
                    "...", TOT_IMPORTE,
                    TOT_PAGOS, TOT_SALDO});
    }

    /**
     * Header-less seven-column model for the installment totals row. It has no Mora or Estado
     * column, so its layout differs from modelCuotas.
     */
    private void cabeceraTotales() {
        modeltotales = new ModelClass();
        modeltotales.addColumn("Cuota");
        modeltotales.addColumn("Fecha");
        modeltotales.addColumn("capital");
        modeltotales.addColumn("Interes");
        modeltotales.addColumn("Monto.Cuota");
        modeltotales.addColumn("Amotizac.");
        modeltotales.addColumn("Saldo.");
        tblGridTotales.setTableHeader(null);
        tblGridTotales.setAutoResizeMode(tblGridTotales.AUTO_RESIZE_OFF);
        tblGridTotales.setModel(modeltotales);
    }

    /**
     * Lists the credits with estado '0' for the resolved customer, route and address, then
     * rebuilds the grid rows in query order with the three amounts formatted as money. The
     * customer fields must already be set by FiltrarCliente or seleccionarFormulario.
     */
    private void LLenarCreditos(String cod) {
        idC = new IdCreditos();
        logC = new LogCreditos();
        idC.setCondicion(" where idruta='" + idRuta_cli + "' and "
                + " idcliente=" + idCodgigo_cli + " and  iddircliente = '" + idDirCliente + "' and estado='0'");

        tblCreditos = logC.lista_cab_ctas_x_cobrar(idC);
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCreditos);
        for (int i = 0; i < tblCreditos.getRowCount(); i++) {
            modelCreditos.addRow(new Object[]{tblCreditos.getValueAt(i, 8)/*doc*/, tblCreditos.getValueAt(i, 9)/*fecha*/, tblCreditos.getValueAt(i, 15),
                        tblCreditos.getValueAt(i, 10).toString()/*moneda*/, Format.FormatMoney(tblCreditos.getValueAt(i, 11).toString())/*importe*/,
                        Format.FormatMoney(tblCreditos.getValueAt(i, 12).toString())/*entregas*/, Format.FormatMoney(tblCreditos.getValueAt(i, 13).toString())/*saldo*/});
        }
        // The advance button is disabled when any listed credit is an advance, because only one
        // open advance master is accepted. For example, a row whose column 8 reads 'Anticipo'
        // disables it.
        if (ValidaAnticipos()) {
            btnAgregar.setEnabled(false);
        } else {
            btnAgregar.setEnabled(true);
        }

    }

    /**
     * Nine columns. RenderCuotasDoctos is registered for every value type the grid can hold, with
     * argument 8, which is the index of the Estado column. Capital and Interes (columns 2 and 3)
     * are then hidden through clsUtilidades.
     */
    private void cabeceraCuotas() {
        modelCuotas = new ModelClass();
        modelCuotas.addColumn("Cuota");
        modelCuotas.addColumn("Fecha");
        modelCuotas.addColumn("capital");
        modelCuotas.addColumn("Interes");
        modelCuotas.addColumn("Monto.Cuota");
        modelCuotas.addColumn("Mora");
        modelCuotas.addColumn("Amotizac.");
        modelCuotas.addColumn("Saldo.");
        modelCuotas.addColumn("Estado");
        tblGridCuotas.setModel(modelCuotas);
        tblGridCuotas.setDefaultRenderer(String.class, new RenderCuotasDoctos(8));
        tblGridCuotas.setDefaultRenderer(Object.class, new RenderCuotasDoctos(8));
        tblGridCuotas.setDefaultRenderer(BigDecimal.class, new RenderCuotasDoctos(8));
        tblGridCuotas.setDefaultRenderer(Double.class, new RenderCuotasDoctos(8));
        tblGridCuotas.setDefaultRenderer(Number.class, new RenderCuotasDoctos(8));
        clsUtilidades.setOcultarColumnasJTable(tblGridCuotas, new int[]{2, 3});
    }

    /**
     * Lists the installments of one receivable in ascending installment number. It maps the raw
     * columns to the grid as number, date, capital, interes, cuota, mora (21), amortized (7),
     * balance (20) and status (22). Grid rows keep the query order, so a selected row index can be
     * used on tblCuotas directly.
     */
    private void LLenarCuotas(String idCuenta) {
        idComp = new IdCompras();
        logC = new LogCreditos();
        idComp.setCondicion(" where idcuenta_xcobrar= '" + idCuenta + "' order by nrocuota asc");
        tblCuotas = logC.lista_cutotas_ctas_xpagar(idComp);
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCuotas);
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            modelCuotas.addRow(new Object[]{tblCuotas.getValueAt(i, 2), tblCuotas.getValueAt(i, 3)/*fecha*/, Format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                        Format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()), Format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                        Format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),Format.FormatMoney(tblCuotas.getValueAt(i, 7).toString())/*entregas*/, Format.FormatMoney(tblCuotas.getValueAt(i, 20).toString())/*saldo*/, tblCuotas.getValueAt(i, 22).toString()});
        }
        System.out.println(idfPago);

    }

    /**
     * Sums the raw numeric columns of tblCuotas, not the formatted grid text, then replaces the
     * single totals row. For example, installments with balances 100.00 and 50.00 make TOTAL_SALDO
     * 150.0. tblCuotas must already be loaded by LLenarCuotas.
     */
    private void CalcularTotales() {
        TOTAL_CAPITAL = 0;
        TOTAL_INTERES = 0;
        TOTAL_CUOTA = 0;
        TOTAL_AMORTIZACION = 0;
        TOTAL_SALDO = 0;
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            TOTAL_CAPITAL = TOTAL_CAPITAL + Double.parseDouble(tblCuotas.getValueAt(i, 4).toString());
            TOTAL_INTERES = TOTAL_INTERES + Double.parseDouble(tblCuotas.getValueAt(i, 5).toString());
            TOTAL_CUOTA = TOTAL_CUOTA + Double.parseDouble(tblCuotas.getValueAt(i, 6).toString());
            TOTAL_AMORTIZACION = TOTAL_AMORTIZACION + Double.parseDouble(tblCuotas.getValueAt(i, 7).toString());
            TOTAL_SALDO = TOTAL_SALDO + Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
        }
        clsUtilidades.limpiarDatos(tblGridTotales, modeltotales);
        modeltotales.addRow(new Object[]{"--", "--", TOTAL_CAPITAL, TOTAL_INTERES, TOTAL_CUOTA, TOTAL_AMORTIZACION, TOTAL_SALDO});
    }

    private void totalesCtas() {
    }

    /**
     * Before the bank popup opens, its scroll pane is sized to the list's preferred size, so the
     * popup can be wider than the combo and long names show in full. The popup is taken as
     * accessible child 0 of the combo UI. It is adjusted only when it is a ComboPopup whose first
     * component is a JScrollPane.
     */
    private void PopupsCombos() {
        // agregamos el listener a todos los combobox que vamos a modificar el ancho del listpopup
        cmbBanco.addPopupMenuListener(new PopupMenuListener() {

            public void popupMenuCanceled(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
                JComboBox cb = (JComboBox) pme.getSource();
                Object popup = cb.getUI().getAccessibleChild(cb, 0);
                Dimension d = null;

                if (popup instanceof ComboPopup) {
                    d = ((ComboPopup) popup).getList().getPreferredSize();
                }

                if (d != null) {
                    Object scrollPane = null;
                    if (popup instanceof Container) {
                        scrollPane = ((Container) popup).getComponent(0);

                        if (scrollPane instanceof JScrollPane) {
                            ((JComponent) scrollPane).setPreferredSize(d);
                            ((JComponent) scrollPane).setMaximumSize(d);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads every bank ordered by id. Operaciones parses the selected value as the bank id.
     */
    private void CargarBanco() {
        try {
            IdBanco idbanc = new IdBanco();
            LogBanco clsbanc = new LogBanco();
            idbanc.setCondicion("order by idbanco");
            idbanc.setOp(1);
            ListTableModel tblBanco = clsbanc.Seleccionar(idbanc);
            cboBanco = new ComboBoxDataModel();
            cboBanco.CargarDatosProcedure(1, 0, tblBanco);
            cmbBanco.setModel(cboBanco);
            clsbanc.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the customer list dialog and, once setVisible returns, reads the choice from
     * frmListadoClientes.getDataInf. Entries 0 to 4 must all be non-null for the choice to be
     * taken. The method then copies entries 0 to 4, 6 to 8, 10 and 11 into the header and customer
     * fields before loading the credit line and the credits.
     */
    private void seleccionarFormulario() {
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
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
            getLineaCreditoCliente(idCodgigo_cli);
            LLenarCreditos("");
            System.out.println("id del ubigeo :" + frmListadoClientes.getDataInf()[9].toString());
        }
    }

    /**
     * Shows the credit line (column 1) of the active customer record; the id is inserted unquoted.
     * When no row matches, txtLineaCredito keeps its earlier text.
     */
    private void getLineaCreditoCliente(String Filtro) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE idcliente=" + Filtro + " and estado='A' order by idcliente");
        ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
        if (tflFilLienCliente.getRowCount() > 0) {
            txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
        }

    }

    /**
     * Resolves a customer from a caller-supplied condition, using only the first match. With a
     * match, the number of addresses decides the path: none shows a message and clears the header,
     * exactly one fills the address, route and zone and loads the credits, and more than one opens
     * the picker. With no match the picker opens too.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        ListTableModel tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());
            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            getLineaCreditoCliente(idCodgigo_cli);
            idcliente.setCondicion(" WHERE idcliente=  " + tflFiltradoCliente.getValueAt(0, 0) + " order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                // After this message the header texts and idDirCliente are cleared, but
                // idCodgigo_cli keeps the id of the customer just found.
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
                LLenarCreditos("");
                System.out.println("linea de credito");
                idcliente.setCondicion(" WHERE idcliente=" + idCodgigo_cli + " and estado='A' order by idcliente");
                ListTableModel tflFilLienCliente = logcliente.ListarLineaCreditoCliente(idcliente);
                if (tflFilLienCliente.getRowCount() > 0) {
                    txtLineaCredito.setText(tflFilLienCliente.getValueAt(0, 1).toString());
                }
            } else if (tflFiltraDirec.getRowCount() > 1) {
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            seleccionarFormulario();
        }
    }

    /**
     * Fetches the next document number for transaction code "20", the selected voucher type, the
     * serie shown in txtSerieComprobante and the user's store, and writes it to txtNroComprobante.
     * The serie field must be filled before this runs.
     */
    private void Gencod() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerieComprobante.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Reads the first active series configuration for transaction '20' and the selected voucher
     * type. Column 2 is the template path, 1 the printer and 4 the serie, which is trimmed. The
     * serie is written before Gencod because Gencod reads it. Without a matching row, the serie
     * field, Plantilla and impresora are cleared and no number is generated.
     */
    private void getConfiguracionPlantilla() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + cboTipComp.getSelectedValue() + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerieComprobante.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(0, 4).toString());
        } else {
            txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }

    /**
     * Regenerates the number first, so the checks and the later save see the current counter. The
     * checks run in order, and the first failure shows its message and returns false: serie,
     * number, installment amount present and non-zero, amount to collect, amount received,
     * collector. For example, txtmontoCuota showing 0.00 unformats to 0 and is rejected.
     */
    private boolean Validaciones() {
        Gencod();
        boolean res = false;

        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Genere la serie del comprobante", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Correlativo del comprobante\n No ha sido generado", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtmontoCuota)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Monto de\n amortizacion de la cuota", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (Double.parseDouble(Format.QuitarFormatNumer(txtmontoCuota.getText())) == 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede registrar\n un pago con monto amortizable '0'", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Monto de\n amortizacion de la cuota", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            txtImporteCobrar.requestFocus();
            txtImporteCobrar.selectAll();
        } else if (!clsUtilidades.isNotBlank(txtImporteRecibido)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Importe de\n Recibido", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
        } else if (!clsUtilidades.isNotBlank(txtCodPersonal)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el cobrador", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            txtCodPersonal.requestFocus();
            txtCodPersonal.selectAll();
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Builds one cash movement from the payment panel and posts it together with the selected
     * payment form. Total, amortized amount and TOTAL_MOVIMEINTO all come from txtImporteCobrar
     * after removing formatting; received and change come from their own fields. On success
     * (getOpRet equal to 1), the returned movement id drives the receipt and the panel is reset
     * with editing off. Otherwise, the message returned by RegistraPagosCuotas is shown.
     */
    private void Operaciones() {
        IdM = new IdMovimientosCaja();
        idFp = new IdFormaPago();
        loC = new LogCreditos();
        idFp.setCodigo(cboFPago.getSelectedValue().toString());
        IdM.setIdTipoMovimeinto("05");/*cobranza de cuotas mov_idcuota*/
        IdM.setIdmovimiento("");/*el id se genera automaticamente*/
        // The cobranza date from the picker is wrapped in DateTime and written as a Timestamp
        // string.
        DateTime fec_ing_alm = new DateTime(txtfecCobranza.getDate());
        IdM.setFecha_mov(new Timestamp(fec_ing_alm.GetDate().getTime()).toString());/*fecha de emision del mov*/
        IdM.setMonto_subtotal(0.00);
        IdM.setMonto_total(Double.parseDouble(Format.QuitarFormatNumer(txtImporteCobrar.getText())));
        IdM.setEstado("A");
        IdM.setGlosa(txtGlosa.getText());
        IdM.setSerie_documento(txtSerieComprobante.getText());/*serie del comprobante*/
        IdM.setNro_documento(txtNroComprobante.getText());/*Nro del comprobante*/
        // Retention is fixed at 0.00 and credit days at 30 for every cobranza posted here, and
        // subtotal is 0.00 as well.
        IdM.setRetencion(0.00);
        IdM.setDias_credito(30);
        IdM.setIdTipComprobante(cboTipComp.getSelectedValue().toString());/*id del tipo de comprobante comp_tipo_comprobante*/
        IdM.setIdDivisa(Integer.parseInt(cboMoneda.getSelectedValue().toString()));/*moneda bien idDivisa*/
        IdM.setIdtipocambio(idtipCambio);/*tipo de cambio bien idtipocambio*/
        IdM.setIdTurno(idtur);
        IdM.setIdcaja(Integer.parseInt(cboCaja.getSelectedValue().toString()));/*id de la caja   mov_idcaja*/
        IdM.setIdusuario(frmIngreso.IdUsuario);/*id del usuario que registra   mov_IdUsuario*/
        IdM.setIdcuota(idCtas);/*guardar el id de la cuta a amortizar*/
        IdM.setMonto_amortiza(Double.parseDouble(Format.QuitarFormatNumer(txtImporteCobrar.getText())));/*monto que se amortiza en la cuota   montoAmortiza*/
        IdM.setMonto_recibido(Double.parseDouble(Format.QuitarFormatNumer(txtImporteRecibido.getText())));//mov_montorBIDO
        IdM.setMonto_vuelto(Double.parseDouble(Format.QuitarFormatNumer(txtMontoVuelto.getText())));//mov_vuelto
        IdM.setIdCxP("");//idcuenta por cobrar
        IdM.setNrocuota(Integer.parseInt(txtNroCuota.getText()));//nrocuota
        IdM.setIdbanco(Integer.valueOf(cboBanco.getSelectedValue().toString()));
        // Transaction code "31" is the same value passed to the correlative editor when the
        // Documento label is double-clicked.
        IdM.setIdtransaccion("31");//mov_idtransaccion
        IdM.setTOTAL_MOVIMEINTO(Double.parseDouble(Format.QuitarFormatNumer(txtImporteCobrar.getText())));
        IdM.setIdTienda(frmIngreso.idTienda);
        IdM.setRbo_ref(txtRboRef.getText());
        IdM.setIdpersonal(txtCodPersonal.getText());
        String msj = logC.RegistraPagosCuotas(IdM, idFp);
        // The receipt is printed only after a successful post, using the id returned in IdM; the
        // grids are reloaded by sendData in both cases.
        if(IdM.getOpRet()==1){
            Ejecutareporte(IdM.getIdMovretorno());
            Habilitar(false, true);
        }else{
            MessageBox.Show(msj, msj);
        }
            
    }

    /**
     * VistaPreviaDetallado passes ConexionReporte.Con as REPORT_CONNECTION, so the shared
     * connection is opened before and closed after. A JRException is handled inside that call, so
     * the close still runs in that case.
     */
    private void Ejecutareporte(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Renders the payment receipt for one movement with the series template in Plantilla. The
     * viewer opens without exiting the application on close and is excluded from modal blocking.
     * The same print is then sent to impresora. The en-US REPORT_LOCALE fixes number and date
     * formatting in the report.
     */
    private void VistaPreviaDetallado(boolean tr,String idMov) {
        try {
            
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idmovimiento ='" + idMov + "'");
            rsDat=logC.lista_rboPagosCreditos_r(idC);
            
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // The result set from lista_rboPagosCreditos_r feeds the report, while the
                // separate lista_rboPagosCreditos query on the same condition only decides whether
                // anything is shown.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg=logC.lista_rboPagosCreditos(idC);
                if(tlbreg.getRowCount()>0){
                   jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("COMPROBANTE DE VENTAS");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                    Impresoras.imprimir(jasperPrint, false, impresora);
                }else{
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
     * Same open, render and close wrapper as Ejecutareporte, used here for the customer statement.
     */
    private void EjecutaCta_cte(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            VistaCtaCorriente(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Statement report from the fixed template rptCtaCorrienteClientes.jasper under
     * frmIngreso.ruta_plantilla. It is filtered by customer id, although the parameter is named
     * idMov. Unlike the receipt, it is only shown in the viewer and not sent to a printer.
     */
    private void VistaCtaCorriente(boolean tr,String idMov) {
        try {
             String orden = frmIngreso.ruta_plantilla + "rptCtaCorrienteClientes.jasper";
            String master = "";
            master = orden;
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idcliente ='" + idMov + "'");
            rsDat=logC.lista_rboCtas_cta_corriente_clientes(idC);
            
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg=logC.lista_rboCtas_cta_corriente_clientes_1(idC);
                if(tlbreg.getRowCount()>0){
                   jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                }else{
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
      * Same wrapper, used here for the payment schedule of one receivable.
      */
     private void EjecutaCta_Cronogrma(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            VistaCronograma(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Schedule report from rptCronogramaPagosCtasxCobrar.jasper, filtered by idcuenta_xcobrar and
     * sourced from the same two listing methods as the statement. After display it is also printed
     * to impresora, which holds whatever the last getConfiguracionPlantilla call loaded.
     */
    private void VistaCronograma(boolean tr,String idMov) {
        try {
             String orden = frmIngreso.ruta_plantilla + "rptCronogramaPagosCtasxCobrar.jasper";
            String master = "";
            master = orden;
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion(" where idcuenta_xcobrar ='" + idMov + "'");
            rsDat=logC.lista_rboCtas_cta_corriente_clientes(idC);
            
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg=logC.lista_rboCtas_cta_corriente_clientes_1(idC);
                if(tlbreg.getRowCount()>0){
                   jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                    Impresoras.imprimir(jasperPrint, false, impresora);
                }else{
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
     * Voids the payments of the selected installment. MONTO_AMOTIZADO (column 7 when the row was
     * picked) is sent as the total, together with the installment id and number and the anulado
     * flag. On success the panel is reset with every action button disabled; otherwise the
     * returned message is shown. The caller reloads the grids afterwards.
     */
    private void AnularPagosCuota() {
        logC = new LogCreditos();
        IdM = new IdMovimientosCaja();
        IdM.setMonto_total(MONTO_AMOTIZADO);
        IdM.setAnulado("1");
        IdM.setNrocuota(Integer.valueOf(txtNroCuota.getText()));
        IdM.setIdcuota(idCtas);
        IdM.setIdTipoMovimeinto("05");/*cobranza de cuotas: the client's payments, not a supplier's*/
        String msn=logC.AnularPagosCuota(IdM);
        if (IdM.getOpRet() == 1) {
            Habilitar(false,false);
        } else {
            MessageBox.Show(msn, msn);
        }

    }

    /**
     * Opens the personnel list and, once the dialog returns, copies its public idcopersonal and
     * nom_personal fields into the collector fields. Validaciones later requires the code field to
     * be non-blank.
     */
    private void SeccionarVendedor() {
        frmListarPersonal v = new frmListarPersonal(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }

    /**
     * Opens the advance-installment generator only when a customer's credits are loaded, there is
     * at least one row, a row is selected and that row's column 8 is 'Anticipo'. Each failed
     * condition shows its own warning. The dialog receives the exchange rate id and idctaxp, the
     * receivable id stored by the last credit selection.
     */
    private void ListarAnticipoCuotas() {
        if (tblCreditos != null) {
            if (tblCreditos.getRowCount() > 0) {
                if (tblGridCreditos.getSelectedRowCount() > 0) {
                    if (tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 8).toString().equalsIgnoreCase("Anticipo")) {
                        ArrayList data = new ArrayList();
                        data.add(idtipCambio);
                        data.add(idctaxp);
                        frmGeneraCuotaAnticipo v = new frmGeneraCuotaAnticipo(null, true, data);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);

                    } else {
                        JOptionPane.showMessageDialog(null, "No puede Generar Cuotas de Anticipo \nen Creditos Facturados ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "No ha seleccionado ningun registro ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(null, "No hay Ningun registro en la lista \nPara Guenerar Cuotas de anticipo ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Seleccione el cliente \nque va ha realizar el anticipo ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Scans every credit row and returns true when any column 8 value, trimmed and ignoring case,
     * equals 'Anticipo'; an empty list gives false. tblCreditos must already have been loaded by
     * LLenarCreditos.
     */
    private boolean ValidaAnticipos() {
        boolean res = false;
        for (int i = 0; i < tblCreditos.getRowCount(); i++) {
            if (tblCreditos.getValueAt(i, 8).toString().trim().equalsIgnoreCase("Anticipo")) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Builds the layout: a horizontal BoxLayout with the customer and credits panel on the left
     * and the installments and payment panel on the right. The customer, caja and payment panels
     * use absolute bounds, so moving a field means editing its setBounds call.
     */
    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jScrollPaneCredito = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jScrollTotales1 = new javax.swing.JScrollPane();
        tblGridTotalescreditos = new javax.swing.JTable();
        tblCabecera = new javax.swing.JPanel();
        pnlCabCliente = new javax.swing.JPanel();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtLineaCredito = new javax.swing.JFormattedTextField();
        jPanel8 = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        cmbCaja = new javax.swing.JComboBox<>();
        jLabel10 = new javax.swing.JLabel();
        txtfecCobranza = new org.jdesktop.swingx.JXDatePicker();
        jLabel25 = new javax.swing.JLabel();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtTCcompra = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        txtTCventa = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        pnlDetalle1 = new javax.swing.JPanel();
        jToolBar3 = new javax.swing.JToolBar();
        btnAgregar1 = new javax.swing.JButton();
        jLabel28 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jScrollPaneCuotas = new javax.swing.JScrollPane();
        tblGridTotales = new javax.swing.JTable();
        tblCabeceraPagos = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtmontoCuota = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        txtFechapago = new org.jdesktop.swingx.JXDatePicker();
        txtNroCuota = new javax.swing.JTextField();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        txtNroOperacion = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        cmbBanco = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        txtMora = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jLabel19 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel22 = new javax.swing.JLabel();
        txtImporteCobrar = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtImporteRecibido = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        txtMontoVuelto = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        txtRboRef = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("ADMINISTRACION DE CUENTAS POR COBRAR-CLIENTES");
        setPreferredSize(new java.awt.Dimension(1050, 515));

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(450, 449));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(120, 30));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/money_dollar.png"))); // NOI18N
        btnAgregar.setText("Anticipos-F3");
        btnAgregar.setActionCommand("Anticipos-F3");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel26.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel26);

        jLabel29.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel29);

        jLabel33.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel33.setText("      ");
        jToolBar2.add(jLabel33);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/client_var.png"))); // NOI18N
        jButton3.setText("Cta.Anticipo -F4");
        jButton3.setActionCommand("Cuota Anticipo -F4");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton3);

        jLabel32.setText("     ");
        jToolBar2.add(jLabel32);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/vcard.png"))); // NOI18N
        jButton4.setText("Cuotas");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton4);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPaneCredito.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollPaneCreditoMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jScrollPaneCreditoMousePressed(evt);
            }
        });
        pnlDetalle.add(jScrollPaneCredito, java.awt.BorderLayout.CENTER);

        jPanel5.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 50));
        pnlTotales.setLayout(new java.awt.BorderLayout());

        jScrollTotales1.setPreferredSize(new java.awt.Dimension(452, 50));

        // Placeholder model; CabeceraTotalesCreditos replaces it in the constructor.
        tblGridTotalescreditos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollTotales1.setViewportView(tblGridTotalescreditos);

        pnlTotales.add(jScrollTotales1, java.awt.BorderLayout.PAGE_END);

        jPanel5.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 180));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        pnlCabCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCabCliente.setPreferredSize(new java.awt.Dimension(100, 80));
        pnlCabCliente.setLayout(null);

        // Initial text in the code field; Enter on it runs a lookup with whatever text is present.
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlCabCliente.add(TxtCodCliente);
        TxtCodCliente.setBounds(90, 5, 100, 22);

        jLabel4.setText("Dirección :");
        pnlCabCliente.add(jLabel4);
        jLabel4.setBounds(8, 28, 70, 22);

        jLabel3.setText("Cliente :");
        pnlCabCliente.add(jLabel3);
        jLabel3.setBounds(8, 5, 70, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(TxtCliente);
        TxtCliente.setBounds(190, 5, 260, 22);
        TxtCliente.addKeyListener(manejador);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(TxtDireccliente);
        TxtDireccliente.setBounds(90, 28, 360, 22);
        TxtDireccliente.addKeyListener(manejador);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel12.setText("RUC/DNI :");
        pnlCabCliente.add(jLabel12);
        jLabel12.setBounds(5, 50, 70, 22);

        TxtRucDni.setEditable(false);
        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtRucDni.addKeyListener(manejador);
        pnlCabCliente.add(TxtRucDni);
        TxtRucDni.setBounds(90, 50, 90, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Linea de Credito :");
        pnlCabCliente.add(jLabel14);
        jLabel14.setBounds(220, 50, 110, 22);

        txtLineaCredito.setEditable(false);
        pnlCabCliente.add(txtLineaCredito);
        txtLineaCredito.setBounds(340, 50, 110, 20);

        tblCabecera.add(pnlCabCliente, java.awt.BorderLayout.PAGE_START);

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel8.setLayout(null);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel16.setText("Destino  :");
        jPanel8.add(jLabel16);
        jLabel16.setBounds(10, 5, 110, 22);

        cmbCaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbCajaActionPerformed(evt);
            }
        });
        jPanel8.add(cmbCaja);
        cmbCaja.setBounds(90, 5, 170, 22);
        cmbCaja.addKeyListener(manejador);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("F.Cobranza :");
        jLabel10.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel8.add(jLabel10);
        jLabel10.setBounds(10, 30, 70, 22);

        // Choosing a cobranza date moves focus to the credits grid.
        txtfecCobranza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtfecCobranzaActionPerformed(evt);
            }
        });
        jPanel8.add(txtfecCobranza);
        txtfecCobranza.setBounds(90, 30, 110, 22);
        txtfecCobranza.addKeyListener(manejador);

        jLabel25.setText("Cobrador :");
        jPanel8.add(jLabel25);
        jLabel25.setBounds(10, 54, 70, 22);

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
        jPanel8.add(txtCodPersonal);
        txtCodPersonal.setBounds(90, 54, 50, 22);

        txtNompersonal.setEditable(false);
        txtNompersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtNompersonal);
        txtNompersonal.setBounds(140, 54, 310, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("TC.C : ");
        jPanel8.add(jLabel7);
        jLabel7.setBounds(220, 30, 34, 22);

        txtTCcompra.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtTCcompra.setPreferredSize(new java.awt.Dimension(50, 22));
        jPanel8.add(txtTCcompra);
        txtTCcompra.setBounds(250, 30, 41, 22);

        jLabel17.setText("TC.V:");
        jPanel8.add(jLabel17);
        jLabel17.setBounds(290, 30, 27, 22);

        txtTCventa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel8.add(txtTCventa);
        txtTCventa.setBounds(320, 30, 40, 22);

        tblCabecera.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel5.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel2);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(512, 449));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.BorderLayout());

        pnlDetalle1.setPreferredSize(new java.awt.Dimension(452, 200));
        pnlDetalle1.setLayout(new java.awt.BorderLayout());

        jToolBar3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/money_dollar.png"))); // NOI18N
        btnAgregar1.setText("Detalle de Pagos");
        btnAgregar1.setFocusable(false);
        btnAgregar1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregar1ActionPerformed(evt);
            }
        });
        jToolBar3.add(btnAgregar1);

        jLabel28.setText("  |  ");
        jToolBar3.add(jLabel28);

        jLabel27.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar3.add(jLabel27);

        jLabel30.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar3.add(jLabel30);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/edit16.png"))); // NOI18N
        jButton1.setText("Editar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton1);

        pnlDetalle1.add(jToolBar3, java.awt.BorderLayout.PAGE_START);
        pnlDetalle1.add(jScrollPaneCuotas, java.awt.BorderLayout.CENTER);

        tblGridTotales.setModel(new javax.swing.table.DefaultTableModel(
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
        // The totals table is added straight to the panel without a scroll pane, so it shows no
        // header. cabeceraTotales replaces its placeholder model.
        pnlDetalle1.add(tblGridTotales, java.awt.BorderLayout.PAGE_END);

        jPanel6.add(pnlDetalle1, java.awt.BorderLayout.CENTER);

        tblCabeceraPagos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabeceraPagos.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabeceraPagos.setPreferredSize(new java.awt.Dimension(0, 175));
        tblCabeceraPagos.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fec.Pago :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabeceraPagos.add(jLabel2);
        jLabel2.setBounds(160, 52, 60, 22);

        // Read-only; EditarCuotas fills it with the selected installment's balance formatted as
        // money.
        txtmontoCuota.setEditable(false);
        txtmontoCuota.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        txtmontoCuota.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtmontoCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabeceraPagos.add(txtmontoCuota);
        txtmontoCuota.setBounds(400, 52, 120, 22);

        jLabel5.setText("Bancoo y Nro.Ope. :");
        tblCabeceraPagos.add(jLabel5);
        jLabel5.setBounds(10, 75, 110, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Cuota :");
        jLabel6.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        tblCabeceraPagos.add(jLabel6);
        jLabel6.setBounds(330, 52, 60, 22);

        jLabel9.setText("Nro.Cuota :");
        tblCabeceraPagos.add(jLabel9);
        jLabel9.setBounds(10, 52, 80, 22);
        tblCabeceraPagos.add(txtFechapago);
        txtFechapago.setBounds(230, 52, 100, 22);

        txtNroCuota.setEditable(false);
        // Initial installment number; EditarCuotas overwrites it, and Operaciones and
        // AnularPagosCuota parse it as an integer.
        txtNroCuota.setText("1");
        txtNroCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroCuota.setMargin(new java.awt.Insets(0, 0, 0, 0));
        tblCabeceraPagos.add(txtNroCuota);
        txtNroCuota.setBounds(120, 52, 40, 22);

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
        tblCabeceraPagos.add(cmbTipComp);
        cmbTipComp.setBounds(120, 5, 70, 22);

        jLabel8.setText("Glosa :");
        tblCabeceraPagos.add(jLabel8);
        jLabel8.setBounds(10, 146, 70, 22);

        txtGlosa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtGlosaKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtGlosa);
        txtGlosa.setBounds(120, 146, 400, 22);

        txtNroOperacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroOperacionKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtNroOperacion);
        txtNroOperacion.setBounds(230, 75, 100, 22);

        jLabel11.setText("Documento :");
        jLabel11.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel11MouseClicked(evt);
            }
        });
        jLabel11.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jLabel11KeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(jLabel11);
        jLabel11.setBounds(10, 5, 90, 22);

        // The serie and number are not typed by the user. getConfiguracionPlantilla and Gencod
        // fill them, and double-clicking the Documento label opens the correlative editor.
        txtSerieComprobante.setEditable(false);
        txtSerieComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerieComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(190, 5, 40, 22);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabeceraPagos.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 5, 100, 22);

        cmbBanco.setAutoscrolls(true);
        cmbBanco.setPreferredSize(new java.awt.Dimension(150, 20));
        cmbBanco.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbBancoKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(cmbBanco);
        cmbBanco.setBounds(120, 75, 110, 22);

        jLabel13.setText("Mora :");
        tblCabeceraPagos.add(jLabel13);
        jLabel13.setBounds(360, 75, 40, 20);

        txtMora.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMoraKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtMora);
        txtMora.setBounds(400, 75, 120, 22);

        jLabel18.setText("Forma.Pago :");
        tblCabeceraPagos.add(jLabel18);
        jLabel18.setBounds(10, 28, 80, 22);

        // Placeholder items until llenarFormaPago installs the loaded model; cmbMoneda below gets
        // the same treatment from llenarMoneda.
        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFPago.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbFPagoKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(cmbFPago);
        cmbFPago.setBounds(120, 28, 210, 22);

        jLabel19.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Moneda :");
        tblCabeceraPagos.add(jLabel19);
        jLabel19.setBounds(310, 28, 80, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(cmbMoneda);
        cmbMoneda.setBounds(400, 28, 120, 22);

        jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel22.setText("Importe a Cobrar :");
        tblCabeceraPagos.add(jLabel22);
        jLabel22.setBounds(10, 99, 110, 22);

        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteCobrar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteCobrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteCobrarKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(120, 99, 110, 22);

        jLabel23.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Importe Recibido :");
        tblCabeceraPagos.add(jLabel23);
        jLabel23.setBounds(230, 99, 160, 22);

        txtImporteRecibido.setBackground(new java.awt.Color(0, 0, 0));
        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtImporteRecibido.setForeground(new java.awt.Color(0, 204, 51));
        txtImporteRecibido.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteRecibido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtImporteRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(400, 99, 120, 22);

        jLabel24.setBackground(new java.awt.Color(204, 51, 0));
        jLabel24.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel24.setForeground(new java.awt.Color(204, 0, 0));
        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel24.setText("Vuelto :");
        tblCabeceraPagos.add(jLabel24);
        jLabel24.setBounds(10, 123, 100, 22);

        txtMontoVuelto.setBackground(new java.awt.Color(255, 255, 102));
        // Read-only; txtChanged writes the computed change here.
        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtMontoVuelto.setForeground(new java.awt.Color(204, 51, 0));
        txtMontoVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMontoVuelto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtMontoVuelto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMontoVueltoKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(120, 123, 110, 22);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("RBO.REF :");
        tblCabeceraPagos.add(jLabel31);
        jLabel31.setBounds(330, 5, 60, 22);

        tblCabeceraPagos.add(txtRboRef);
        txtRboRef.setBounds(400, 5, 120, 22);

        jPanel6.add(tblCabeceraPagos, java.awt.BorderLayout.PAGE_END);

        jPanel4.add(jPanel6, java.awt.BorderLayout.CENTER);

        jPanel7.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        jButton2.setText("Nuevo");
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

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        btnAceptar.setText("Grabar");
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

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock_open.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel15.setText("   |   ");
        jToolBar1.add(jLabel15);

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/impresora20.png"))); // NOI18N
        btnImprimir.setText("Imprimir");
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

        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnPreview.setText("Cta.Corriente");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jPanel7.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel4.add(jPanel7, java.awt.BorderLayout.PAGE_END);

        jPanel3.add(jPanel4);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

	private void jScrollPaneCreditoMouseClicked(MouseEvent evt) {
	}

	private void jScrollPaneCreditoMousePressed(MouseEvent evt) {
	}

    /**
     * F1 always opens the customer picker. Enter searches only when the field has text, matching
     * either the document number or the reference code, and then moves focus to the caja combo.
     */
    private void TxtCodClienteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == evt.VK_ENTER) {
            // las comillas simples se duplican para no romper la condicion SQL
            String codigo = TxtCodCliente.getText().replace("'", "''");
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
            cmbCaja.requestFocus();
        }
    }

    /**
     * Keeps idtur in step with the chosen caja; this relies on cmbCaja item i being row i of
     * tblCaja.
     */
    private void cmbCajaActionPerformed(ActionEvent evt) {
        idtur = tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
        System.out.println("codigo del turno :" + idtur);

    }

    /**
     * Both the action and item listeners reload the series configuration. A JComboBox selection
     * change delivers an ItemEvent for the deselected item, another for the selected item, and an
     * ActionEvent, so one change reruns the query three times with the same result.
     */
    private void cmbTipCompActionPerformed(ActionEvent evt) {
        getConfiguracionPlantilla();
    }

    private void cmbTipCompItemStateChanged(ItemEvent evt) {
        getConfiguracionPlantilla();

    }

    /**
     * Posts the payment only after validation and an explicit Yes; any other answer cancels and
     * nothing is saved. After Operaciones, the credits are reloaded to refresh pagos and saldo,
     * and the installments and totals of the same receivable (idctaxp) are reloaded. This runs
     * from the Grabar button and from Enter in the glosa field.
     */
    private void sendData() {
        if (Validaciones()) {
            int res = JOptionPane.showConfirmDialog(this, "Está a punto de confirmar  el pago de  " + txtImporteCobrar.getText() + " \n" + "" + "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
            if (res != JOptionPane.YES_OPTION) {
                return;
            }
            Operaciones();
            LLenarCreditos("");
            LLenarCuotas(idctaxp);
            CalcularTotales();

        }

    }

    /**
     * Validaciones runs here and again inside sendData, so the number is regenerated twice per
     * save. A failure here stops before the confirmation dialog.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {
        if (Validaciones()) {
            sendData();
        }
    }

    /**
     * Requires a loaded installment list, a selected row and an explicit Yes before voiding. The
     * void acts on idCtas and MONTO_AMOTIZADO, which EditarCuotas stored when the row was picked,
     * and then both grids are reloaded.
     */
    private void btnAnularActionPerformed(ActionEvent evt) {

        if (tblCuotas.getRowCount() > 0) {
            if (tblGridCuotas.getSelectedRowCount() > 0) {
                int res = JOptionPane.showConfirmDialog(this, "¿Está seguro que desea anular el registro seleccionado .\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                if (res != JOptionPane.YES_OPTION) {
                    return;
                }
                AnularPagosCuota();
                LLenarCreditos("");
                LLenarCuotas(idctaxp);

            } else {
                JOptionPane.showMessageDialog(this, "Debe de seleccionar un registro de la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No existe  registros en la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Recreates both grid models to empty them, disables all actions and clears the customer panel
     * texts. idCodgigo_cli, idRuta_cli, idDirCliente, tblCreditos and tblCuotas keep their
     * previous values.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        cabeceraCuotas();
        CabeceraCreditos();
        Habilitar(false,false);
        clsUtilidades.limpiartxt(pnlCabCliente);
    }

    /**
     * Opens the payment detail list for the selected installment. Of the 30 slots in dat, only 0
     * to 5 are set: customer name, document, the literal "2", the template path, the amortized
     * amount (column 7) and the balance (column 20). The grids are reloaded after the dialog
     * closes, so any change made there shows up.
     */
    private void btnAgregar1ActionPerformed(ActionEvent evt) {
        if (tblCuotas.getRowCount() > 0) {
            if (tblGridCuotas.getSelectedRowCount() > 0) {
                idCtas = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 1).toString();
                nrocuota = Integer.valueOf(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 2).toString());
                System.out.println("id cuta" + idCtas);
                String[] dat = new String[30];
                dat[0] = TxtCliente.getText();
                dat[1] = TxtRucDni.getText();
                dat[2] = "2";
                dat[3] = Plantilla;
                dat[4] = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 7).toString();
                dat[5] = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString();
                frmListadoPagosCuotas v = new frmListadoPagosCuotas(null, true, idCtas,nrocuota,dat);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                LLenarCreditos("");
                LLenarCuotas(idctaxp);
            } else {
                JOptionPane.showMessageDialog(this, "Debe de seleccionar un registro de la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No existe  registros en la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Enter chain through the payment panel: tipo comprobante, forma de pago, moneda, banco,
     * operation number, mora, amount to collect, amount received, change and glosa. It runs
     * alongside Teclas, which sends Enter from some of these components to other targets.
     */
    private void cmbTipCompKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbFPago.requestFocus();
        }
    }

    private void cmbFPagoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbMoneda.requestFocus();
        }
    }

    private void cmbMonedaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbBanco.requestFocus();
        }
    }

    private void cmbBancoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNroOperacion.requestFocus();
        }
    }

    private void txtMoraKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtImporteCobrar.requestFocus();
        }
    }

    private void txtImporteCobrarKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtImporteRecibido.requestFocus();
        }
    }

    /**
     * Enter moves to the read-only change field, whose own Enter handler then leads to the glosa.
     */
    private void txtImporteRecibidoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtMontoVuelto.requestFocus();
        }
    }

    private void txtMontoVueltoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtGlosa.requestFocus();
        }
    }

    private void txtNroOperacionKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtMora.requestFocus();
        }
    }

    private void txtfecCobranzaActionPerformed(ActionEvent evt) {
        tblGridCreditos.requestFocus();
    }

    /**
     * Enter in the glosa saves directly through sendData, without pressing Grabar.
     */
    private void txtGlosaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            sendData();
        }

    }

    /**
     * Statement for the current customer id; until a customer is resolved this is still the
     * starting value "0".
     */
    private void btnPreviewActionPerformed(ActionEvent evt) {
        EjecutaCta_cte(idCodgigo_cli);
    }

    /**
     * Schedule for the last selected receivable, idctaxp.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
       EjecutaCta_Cronogrma(idctaxp);
    }

    private void jLabel11KeyPressed(KeyEvent evt) {
    }

    /**
     * A double click opens the correlative editor with the voucher type, transaction "31", serie
     * and current number. Once it closes, the series configuration and the next number are
     * reloaded so the edits take effect.
     */
    private void jLabel11MouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            DatCorel = new Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("31");
            DatCorel.add(txtSerieComprobante.getText());
            DatCorel.add(txtNroComprobante.getText());
            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getConfiguracionPlantilla();
        }
    }

    /**
     * Opens advance registration only when the customer id, route and address are all non-blank,
     * passing them along with the name and document shown. Afterwards the credits are reloaded so
     * a new advance appears in the grid.
     */
    private void ListarAnticipo() {
        if (clsUtilidades.isNotBlank(idCodgigo_cli) && clsUtilidades.isNotBlank(idRuta_cli) && clsUtilidades.isNotBlank(idDirCliente)) {
            ArrayList dat = new ArrayList();
            dat.add(idCodgigo_cli);
            dat.add(idRuta_cli);
            dat.add(idDirCliente);
            dat.add(TxtCliente.getText());
            dat.add(TxtRucDni.getText());
            frmRegistraAnticipos v = new frmRegistraAnticipos(null, true, dat);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            LLenarCreditos("");

        } else {
            JOptionPane.showMessageDialog(null, "Seleccione El Cliente \nPara poder realizae  este Proceso ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Uses the same gate and payload as ListarAnticipo but opens the installment generator; the
     * credits are reloaded afterwards.
     */
    private void ListarGenCuotas() {
        if (clsUtilidades.isNotBlank(idCodgigo_cli) && clsUtilidades.isNotBlank(idRuta_cli) && clsUtilidades.isNotBlank(idDirCliente)) {
            ArrayList dat = new ArrayList();
            dat.add(idCodgigo_cli);
            dat.add(idRuta_cli);
            dat.add(idDirCliente);
            dat.add(TxtCliente.getText());
            dat.add(TxtRucDni.getText());
            frmGenCuotas v = new frmGenCuotas(null, true, dat);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            LLenarCreditos("");

        } else {
            JOptionPane.showMessageDialog(null, "Seleccione El Cliente \nPara poder realizae  este Proceso ", "INFORMACION DEL SISTEMA", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Only one advance master is allowed. When the loaded credits already include an 'Anticipo'
     * row, a warning is shown instead of the dialog.
     */
    private void ListarPanelAnticipos() {
        if (!ValidaAnticipos()) {
            ListarAnticipo();
        } else {
            JOptionPane.showMessageDialog(this, "Operacion Incorrecta\nYa tien un maestro de Anticipos no Facturado", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * F1 in the collector code field, or a double click on it, opens the personnel picker.
     */
    private void txtCodPersonalKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_F1) {
            SeccionarVendedor();
        }
    }

    private void txtCodPersonalMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            SeccionarVendedor();
        }
    }

    private void btnAgregarActionPerformed(ActionEvent evt) {
        ListarPanelAnticipos();

    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        ListarAnticipoCuotas();
    }

    /**
     * Enter in the serie field regenerates the next number for that serie.
     */
    private void txtSerieComprobanteKeyPressed(KeyEvent evt) {
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
             Gencod();
        }
    }

    /**
     * Opens the installment editor with idCtas, the installment stored by the last EditarCuotas
     * run or payment-detail selection.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
            if (tblCuotas.getRowCount() > 0) {
                if (tblGridCuotas.getSelectedRowCount() > 0) {
                    ArrayList dat = new ArrayList();
                    dat.add(idCtas);
                   
                    frmEditarCuotas v = new frmEditarCuotas(null, true,dat);
                    v.pack();
                    v.setLocationRelativeTo(this);
                    v.setVisible(true);
                } else {
                    JOptionPane.showMessageDialog(this, "Debe de seleccionar un registro de la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No existe  registros en la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        ListarGenCuotas();
    }

    /**
     * Attaches a listener to the received-amount field; all three callbacks go to printIt, which
     * filters by event type.
     */
    private void setJTexFieldChanged_vuelto(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute CHANGE events are ignored; only text inserts and removals recompute the change.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged();
        }
    }

    /**
     * Recomputes the change from the received and to-collect amounts on every keystroke while the
     * received field has text. The received text is parsed as a plain number, so a partial entry
     * like "-" or a formatted one like "1,000" throws NumberFormatException. That shows a warning
     * and sends focus back to the field; "1." parses as 1.0.
     */
    private void txtChanged() {
        try {
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
                MONTO_PAGAR = Double.parseDouble(Format.QuitarFormatNumer(txtImporteCobrar.getText()));
                MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;

                txtMontoVuelto.setText(Format.FormatMoney(String.valueOf(MONTO_VUELTO)));
            }
        } catch (NumberFormatException e) {

            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe a cobrar ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            System.out.println(e.getMessage());
        }
    }

    /**
     * Loads banks, cajas, voucher types, exchange rate, payment forms and currencies on a
     * SwingWorker thread, then resets the panel. Habilitar reads tblCaja and calls
     * getConfiguracionPlantilla, which reads cboTipComp, so both loaders must run before it.
     * done() calls get() so that an exception thrown in the background is logged.
     */
    private void InicializarData() {
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                CargarBanco();
                llenarCaja();
                llenarTipoComprobante();
                ListarTipoCambio();
                llenarFormaPago();
                llenarMoneda();
                Habilitar(false,false);

                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (Exception ex) {
                    Logger.getLogger(frmCtasxCobrar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }
    /**
     * Unformatted amount to collect, last computed by txtChanged.
     */
    double MONTO_PAGAR;

    /**
     * Attaches the amortize check to the amount-to-collect field through printItAmortiza, which
     * uses the same event-type filter as printIt.
     */
    private void setJTexFieldChanged_Amortiza(JTextField txt) {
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
    }
    double MONTO_AMORTIZA;

    private void printItAmortiza(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_amortizacion();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_amortizacion();
        }
    }

    /**
     * Rejects an amount to collect above the selected installment's balance, treating blank text
     * as 0.0. The check runs on each keystroke: with MONTO_CUOTA at 150.0, typing 200 passes at 2
     * and 20 and warns at 200. The warning selects the text but leaves it unchanged. The text is
     * parsed without removing formatting, which is why EditarCuotas writes the raw balance here.
     */
    private void txtChanged_amortizacion() {
        try {
            String val_amotiza = null;
            val_amotiza = txtImporteCobrar.getText();
            if (!clsUtilidades.isNotBlank(val_amotiza)) {
                val_amotiza = "0.0";
            }
            MONTO_AMORTIZA = Double.parseDouble(val_amotiza);
            if (MONTO_AMORTIZA > MONTO_CUOTA) {
                txtImporteCobrar.selectAll();
                JOptionPane.showMessageDialog(this, "El monto de Amortizacion\n no puede ser mayor que monto\n de la cuota", "Información", JOptionPane.WARNING_MESSAGE);
                txtImporteCobrar.selectAll();

            }

        } catch (NumberFormatException e) {

            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe de Amortización ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            System.out.println(e.getMessage());
        }
    }
    /**
     * Components created by initComponents keep the designer's names. Some tbl-prefixed names are
     * panels, and txtTCcompra and txtTCventa are labels.
     */
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAgregar1;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnPreview;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbCaja;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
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
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPaneCredito;
    private javax.swing.JScrollPane jScrollPaneCuotas;
    private javax.swing.JScrollPane jScrollTotales1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JPanel pnlCabCliente;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlDetalle1;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JPanel tblCabeceraPagos;
    private javax.swing.JTable tblGridTotales;
    private javax.swing.JTable tblGridTotalescreditos;
    private javax.swing.JTextField txtCodPersonal;
    private org.jdesktop.swingx.JXDatePicker txtFechapago;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JFormattedTextField txtLineaCredito;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtMora;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroCuota;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtRboRef;
    private javax.swing.JTextField txtSerieComprobante;
    private javax.swing.JLabel txtTCcompra;
    private javax.swing.JLabel txtTCventa;
    private org.jdesktop.swingx.JXDatePicker txtfecCobranza;
    private javax.swing.JTextField txtmontoCuota;
}
