/*
 * Swing internal frame for paying supplier credit installments: the user loads a supplier, clicks
 * one of its accounts payable to list the installments and their totals, then clicks an
 * installment to load it into the payment panel and saves a cash movement that records the
 * payment. At construction the grids and their headers are built, and a chain of background
 * workers fills the bank, cash box, voucher type, payment form and currency combos one after
 * another, keeping the master panel disabled until the last one ends. Shared fields carry the
 * selection between steps: idctaxp holds the clicked account, idCtas and the amount fields hold
 * the clicked installment, idDirPorv holds the supplier address, and tblCreditos and tblCuotas
 * keep the raw rows in the same order as the grids. Two JasperReports templates under
 * frmIngreso.ruta_plantilla render the account statement and the per-supplier current account,
 * each run between opening and closing ConexionReporte.
 */
package org.elretec.amipro.creditos;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogBanco;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.compras.frmComprobanteCompras;
import org.elretec.amipro.compras.frmListadoProveedores;
import org.elretec.amipro.compras.rptCtasxPagarProveedores;
import org.elretec.amipro.listados.frmListadoGenerico;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderCuotasDoctos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.seguridad.pnlPreload;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * Everything here runs on the Swing event thread except the doInBackground bodies of the loader
 * workers; those write fields such as tblCaja, tblTipCom, tblFPago and tblMoneda, which the
 * matching done() then reads on the event thread.
 */
public class frmCtasporPagar extends javax.swing.JInternalFrame {

    /**
     * Address id of the loaded supplier, set by the supplier chooser, by CargarProveedor or by the
     * address chooser; VistaPreviaDetallado parses it with Integer.valueOf, and it is set to ""
     * when the supplier has no address.
     */
    private String idDirPorv;
    /**
     * Copied from entry 5 of the supplier chooser result; it is written there and nowhere else in
     * this class.
     */
    private String IdDisprov;
    private IdProveedor idProv;
    private LogProveedor logProv;
    /**
     * Credit grid, created in the constructor and placed into jScrollPaneCredito; a mouse press on
     * it selects the account whose installments are shown.
     */
    private RXTable tblGridCreditos;
    /**
     * Installment grid, placed into jScrollPaneCuotas; a mouse press on a row loads that
     * installment into the payment panel through EditarCuotas.
     */
    private RXTable tblGridCuotas;
    /**
     * Display model of the credit grid: it holds formatted strings only, so numeric work reads
     * tblCreditos instead.
     */
    private ModelClass modelCreditos;
    /**
     * Display model of the installment grid, with nine columns of which capital and interest are
     * hidden.
     */
    private ModelClass modelCuotas;
    private IdCompras idComp;
    private LogCreditos logC;
    /**
     * Raw rows from listarCtasxPagarCreditos for the current supplier; row i is the same record as
     * grid row i, and column 0 holds the account id read when a row is pressed.
     */
    private ListTableModel tblCreditos;
    clsUtilidades format = new clsUtilidades();
    /**
     * Raw installment rows of the clicked account, ordered by installment number; columns read
     * here are 1 id, 2 number, 3 due date, 4 capital, 5 interest, 6 amount, 7 amortized, 14
     * letter, 20 balance, 21 late fee and 22 state.
     */
    private ListTableModel tblCuotas;
    /**
     * Sums rebuilt by CalcularTotales on each call; they are reset to zero first so the totals of
     * one account never carry into the next.
     */
    private double TOTAL_CAPITAL, TOTAL_INTERES, TOTAL_CUOTA, TOTAL_AMORTIZACION, TOTAL_SALDO;
    /**
     * Single-row model under the installment grid showing the totals computed by CalcularTotales.
     */
    private ModelClass modeltotales;
    /**
     * Combo models built by the loader workers; Operaciones reads getSelectedValue from cboBanco,
     * cboCaja, cboTipComp, cboFPago and cboMoneda, so saving needs the whole loader chain to have
     * finished.
     */
    private ComboBoxDataModel cboBanco;
    private IdTipoComprobante idTipComp;
    private IdCaja idcaja;
    private LogCaja logcaja;
    /**
     * Cash boxes of the current store; Habilitar reads column 3 of the selected box, so this must
     * be loaded before any grid is clicked.
     */
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboCaja;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private IdMovimientosCaja IdM;
    private IdFormaPago idFp;
    /**
     * Balance of the selected installment, taken from column 20; a value above zero is one of the
     * conditions that enables the save button.
     */
    private double MONTO_CUOTA;
    /**
     * Id of the selected installment (column 1), sent with the payment as idcuota.
     */
    private String idCtas;
    /**
     * Amount already amortized on the selected installment (column 7), read when an installment is
     * clicked.
     */
    private double MONTO_AMOTIZADO;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * Date and id of the newest active exchange rate; when no rate row exists both stay null, and
     * Operaciones then sends a null rate id.
     */
    private String fechaTipocambio;
    private Integer idtipCambio;
    /**
     * Column 3 of the selected cash box row, refreshed by every Habilitar call.
     */
    private String idtur;
    /**
     * Id of the account last pressed in the credit grid; after a save the installments are
     * reloaded with it, and the account statement report receives it as idcuenta_xpagar.
     */
    private String idctaxp;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    /**
     * Series configuration rows for the chosen voucher type; column 4 of the first row supplies
     * the series text.
     */
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    /**
     * Last filled report, replaced by each report run.
     */
    private JasperPrint jasperPrint;
    private IdCreditos idC;
    private ResultSet rsDat;
    /**
     * File name of the report template, joined to frmIngreso.ruta_plantilla before loading.
     */
    String orden;

    /**
     * Creates new form frmCtasporPagar
     */
    public frmCtasporPagar() {

        // The form's components must exist first, because the grids below are placed into scroll
        // panes that initComponents creates.
        initComponents();
        // The RXTable grids replace whatever the scroll panes held; AUTO_RESIZE_OFF keeps the
        // preferred column widths and lets the grid scroll sideways.
        tblGridCreditos = new RXTable();
        tblGridCreditos.setAutoResizeMode(RXTable.AUTO_RESIZE_OFF);
        tblGridCreditos.setSelectAllForEdit(true);
        jScrollPaneCredito.setViewportView(tblGridCreditos);
        tblGridCuotas = new RXTable();
        tblGridCuotas.setAutoResizeMode(RXTable.AUTO_RESIZE_OFF);
        tblGridCuotas.setSelectAllForEdit(true);
        jScrollPaneCuotas.setViewportView(tblGridCuotas);

        // Headers are set before the mouse listeners and the data loads, since EditarCuotas and
        // CalcularTotales write into the models created here.
        CabeceraCreditos();
        cabeceraCuotas();
        cabeceraTotales();
        Eventos();
        // Starts the asynchronous loader chain; the constructor returns before the combos are
        // filled.
        CargarBanco();
        // Runs on the event thread, so the exchange rate labels are filled before the frame is
        // shown.
        ListarTipoCambio();
        txtFechapago.setFormats(new String[]{"dd/MM/yyyy"});

        // The collection date starts at the current day and uses the same day/month/year format as
        // the payment date.
        txtfecCobranza.setDate(format.getDateOfDay());
        txtfecCobranza.setFormats(new String[]{"dd/MM/yyyy"});

        // Every direct child of the payment panel gets the arrow and Enter navigation of Teclas;
        // components nested deeper do not.
        Component[] componentes = tblCabeceraPagos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // The padding listeners go on last, after the key listeners above.
        FortmatosJtextField();
    }

    /**
     * Adds zero-padding to the voucher number (7 digits) and series (4 digits): the value shows
     * unpadded while edited and padded once focus leaves.
     */
    private void FortmatosJtextField() {
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // On focus the text is read as an integer, which strips the leading zeros; for
                // example "0000045" becomes "45". Blank text is skipped, and text that is not a
                // whole number would throw here.
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // Pads on the left up to seven characters: "45" becomes "0000045"; text already
                // seven or more characters long is left as is, and blank text becomes "0000000".
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
        /// formateamos el comprobanrte

        txtSerie.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Same unpadding as the voucher number: "0001" is shown as "1" while the field has
                // focus.
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                // Pads the series to four characters, so "1" becomes "0001".
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }

    /**
     * Keyboard navigation of the payment panel: Enter or Down moves forward through the text
     * fields, Enter or Right moves forward from the combos, Up moves back through the text fields
     * and Left moves back from the combos; each key only moves focus when its source is listed.
     */
    private void Teclas(KeyEvent evt) {
        // Enter counts both here and in the Right-arrow block below, yet every source is listed in
        // only one of the two, so one Enter press moves focus at most once within this method.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtSerie) {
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
                txtGlosa.requestFocus();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            // cmbTipComp, cmbFPago, cmbMoneda and cmbBanco also have their own Enter handlers from
            // initComponents, so an Enter on them reaches two listeners that each request focus.
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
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
        // Up retraces the Enter/Down path one step back, with txtSerie going back to the voucher
        // type combo.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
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
        }
        // Left only applies to the combos, since in a text field it moves the caret instead.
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
     * The first flag enables the payment fields and the save and cancel buttons, the second
     * enables both report buttons; callers pass (true, true) for a payable installment, (false,
     * false) for one that is not, and (false, true) after an account is picked.
     */
    private void Habilitar(boolean res, boolean res2) {
        clsUtilidades.Habilitartxt(tblCabeceraPagos, res);
        // Runs before any field is filled, so EditarCuotas writes its values after this call and
        // they are not reset by it.
        clsUtilidades.limpiartxt(tblCabeceraPagos);
        // Needs llenarCaja to have finished and a box selected; with no box selected the index is
        // -1 and the read fails.
        idtur = tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
        btnAceptar.setEnabled(res);
        btnAnular.setEnabled(res);
        btnImprimir.setEnabled(res2);
        btnPreview.setEnabled(res2);
    }

    /**
     * Shows the newest active exchange rate: rows are filtered on state 'A', sorted by date
     * descending and limited to one, so at most one row comes back.
     */
    private void ListarTipoCambio() {
        logTipc = new LogTipoCambio();
        idTipc = new IdTipoCambio();
        idTipc.setCondicion("  where estado ='A' order by fecha desc limit 1");
        tblCambio = logTipc.listarTipoCambio(idTipc);
        // With no active rate the labels keep their text and fechaTipocambio and idtipCambio keep
        // their previous values.
        if (tblCambio.getRowCount() > 0) {
            txtTCcompra.setText(tblCambio.getValueAt(0, 2).toString());
            txtTCventa.setText(tblCambio.getValueAt(0, 3).toString());
            fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
            // Column 6 holds the rate id, stored for Operaciones as the movement's exchange rate.
            idtipCambio = Integer.valueOf(tblCambio.getValueAt(0, 6).toString());
        }
    }

    /**
     * Wires the two grids: pressing a credit row selects its account and lists its installments,
     * pressing an installment row loads it for payment.
     */
    private void Eventos() {
        tblGridCreditos.addMouseListener(new MouseAdapter() {
            private String idfPago;

            @Override
            public void mouseClicked(MouseEvent evt) {
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                // Reads the id from the raw rows at the grid's selected row; this works because
                // LLenarCreditos adds grid rows in the same order as tblCreditos.
                idctaxp = tblCreditos.getValueAt(tblGridCreditos.getSelectedRow(), 0).toString();
                // Installments are loaded before totals, since CalcularTotales sums tblCuotas,
                // which LLenarCuotas replaces.
                LLenarCuotas(idctaxp);
                CalcularTotales();
                // Payment entry stays off until an installment is chosen, while the report buttons
                // turn on because idctaxp is now set.
                Habilitar(false, true);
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
     * Loads the pressed installment into the payment panel. It depends on tblCuotas and the
     * installment grid having the same row order, which LLenarCuotas keeps.
     */
    private void EditarCuotas() {
        MONTO_CUOTA = Double.parseDouble(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString());
        // Payment is allowed only for a positive balance whose state is neither R nor A, compared
        // without regard to case; for example balance 150.00 with state "P" enables saving, while
        // balance 0 or state "r" disables it.
        if (MONTO_CUOTA > 0
                && !tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 22).toString().equalsIgnoreCase("R")
                && !tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 22).toString().equalsIgnoreCase("A")) {
            System.err.print("verificando");
            Habilitar(true, true);
        } else {
            Habilitar(false, false);
        }
        System.out.println(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 3));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        // Formatting the due date and parsing it back with the day/month/year pattern drops the
        // time of day, so the picker gets the date at midnight.
        java.util.Date fecha = formato.parse(formato.format(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 3)), new java.text.ParsePosition(0));

        txtNroCuota.setText(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 2).toString());
        txtFechapago.setDate(new java.sql.Timestamp(fecha.getTime()));
        idCtas = tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 1).toString();
        MONTO_AMOTIZADO = Double.parseDouble(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 7).toString());
        // The installment field shows the balance formatted as money, while the amount to pay gets
        // the raw balance text; Validaciones and Operaciones strip formatting before parsing
        // either one.
        txtmontoCuota.setText(format.FormatMoney(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString()));
        txtImporteCobrar.setText(tblCuotas.getValueAt(tblGridCuotas.getSelectedRow(), 20).toString());

        System.out.println(MONTO_AMOTIZADO);
    }

    /**
     * Six columns of the credit grid with fixed preferred widths; the widths only stick because
     * auto-resize is off.
     */
    private void CabeceraCreditos() {
        modelCreditos = new ModelClass();
        modelCreditos.addColumn("Fec.Emision");
        modelCreditos.addColumn("M");
        modelCreditos.addColumn("Vencimiento");
        modelCreditos.addColumn("Importe");
        modelCreditos.addColumn("Debe");
        modelCreditos.addColumn("Haber");
        tblGridCreditos.setModel(modelCreditos);
        tblGridCreditos.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(1).setPreferredWidth(30);
        tblGridCreditos.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGridCreditos.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridCreditos.getColumnModel().getColumn(5).setPreferredWidth(100);
    }

    /**
     * Lists the supplier's accounts payable; single quotes in the code are doubled before it is
     * put into the condition text.
     */
    private void LLenarCreditos(String codProv) {
        idComp = new IdCompras();
        logC = new LogCreditos();
        idComp.setCondicion(" where idproveedor='" + String.valueOf(codProv).replace("'", "''") + "'");
        tblCreditos = logC.listarCtasxPagarCreditos(idComp);
        // The grid is cleared first so that picking another supplier replaces the rows instead of
        // adding to them.
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCreditos);
        for (int i = 0; i < tblCreditos.getRowCount(); i++) {
            // Columns 2 to 7 of the raw row are shown and the last three are formatted as money;
            // column 0, the account id, stays only in tblCreditos.
            modelCreditos.addRow(new Object[]{
                        tblCreditos.getValueAt(i, 2),
                        tblCreditos.getValueAt(i, 3),
                        tblCreditos.getValueAt(i, 4),
                        format.FormatMoney(tblCreditos.getValueAt(i, 5).toString()),
                        format.FormatMoney(tblCreditos.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblCreditos.getValueAt(i, 7).toString())
                    });
        }
    }

    /**
     * Nine installment columns; capital and interest (indexes 2 and 3) are hidden, which leaves
     * the seven visible columns that the totals row repeats.
     */
    private void cabeceraCuotas() {
        modelCuotas = new ModelClass();
        modelCuotas.addColumn("Letra");
        modelCuotas.addColumn("Fecha");
        modelCuotas.addColumn("capital");
        modelCuotas.addColumn("Interes");
        modelCuotas.addColumn("Monto.Cuota");
        modelCuotas.addColumn("Mora");
        modelCuotas.addColumn("Amotizac.");
        modelCuotas.addColumn("Saldo.");
        modelCuotas.addColumn("Estado");

        tblGridCuotas.setModel(modelCuotas);
        // The renderer is built with 8, the index of the Estado column, and applies to cells of
        // class String.
        tblGridCuotas.setDefaultRenderer(String.class, new RenderCuotasDoctos(8));
        clsUtilidades.setOcultarColumnasJTable(tblGridCuotas, new int[]{2, 3});
    }

    /**
     * Loads the installments of one account in ascending installment number, so grid row i stays
     * the same record as tblCuotas row i.
     */
    private void LLenarCuotas(String idCuenta) {
        idComp = new IdCompras();
        logC = new LogCreditos();
        idComp.setCondicion(" where idcuenta_xpagar= '" + String.valueOf(idCuenta).replace("'", "''") + "' order by nrocuota asc");
        tblCuotas = logC.v_lista_cuotas_ctas_xpagar_creditos(idComp);
        clsUtilidades.limpiarDatos(tblGridCreditos, modelCuotas);
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            // The display row takes the letter from column 14, the balance from 20, the late fee
            // from 21 and the state from 22; every amount except the state is formatted as money.
            modelCuotas.addRow(new Object[]{
                        tblCuotas.getValueAt(i, 14),
                        tblCuotas.getValueAt(i, 3),
                        format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()),
                        format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),
                        format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),
                        format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()),
                        format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                        tblCuotas.getValueAt(i, 22).toString()
                    });
        }
    }

    /**
     * Opens the modal supplier chooser and, once it closes, reads its static result array.
     */
    private void seleccionarFormulario() {
        frmListadoProveedores listado = new frmListadoProveedores(null, true);
        listado.pack();
        listado.setLocationRelativeTo(this);
        listado.setVisible(true);
        // Entries 0 to 4 must all be non-null, so closing the chooser without a pick leaves the
        // form untouched.
        if (frmListadoProveedores.getDataInf()[0] != null
                && frmListadoProveedores.getDataInf()[1] != null
                && frmListadoProveedores.getDataInf()[2] != null
                && frmListadoProveedores.getDataInf()[3] != null
                && frmListadoProveedores.getDataInf()[4] != null) {
            idDirPorv = frmListadoProveedores.getDataInf()[0].toString();
            txtDireccion.setText(frmListadoProveedores.getDataInf()[1].toString());
            txtIdCodProveedor.setText(frmListadoProveedores.getDataInf()[2].toString());
            txtRazonSocial.setText(frmListadoProveedores.getDataInf()[3].toString());
            txtRucDni.setText(frmListadoProveedores.getDataInf()[4].toString());
            IdDisprov = frmListadoProveedores.getDataInf()[5].toString();
            System.out.println(frmListadoProveedores.getDataInf()[5].toString());
            // Entry 2, the supplier code, drives the credit list, the same value put into
            // txtIdCodProveedor.
            LLenarCreditos(frmListadoProveedores.getDataInf()[2].toString());

        }
    }

    /**
     * Resolves the typed supplier code: unknown codes open the chooser, a supplier with no address
     * is rejected, one address is used directly and several open an address picker.
     */
    private void CargarProveedor() {
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        // Blank text does nothing; the key handler also requires non-empty text before calling
        // here.
        if (txtIdCodProveedor.getText().length() > 0) {
            idProv.setCondicion(" WHERE idproveedor=  '" + txtIdCodProveedor.getText().replace("'", "''") + "' order by idproveedor");
            idProv.setOp(1);
            ListTableModel tflFlitradoProv = logProv.LIstadoProveedores(idProv);
            // No supplier found with that code falls back to the chooser instead of showing an
            // error.
            if (tflFlitradoProv.getRowCount() == 0) {
                seleccionarFormulario();
            } else {
                idProv.setCondicion(" WHERE idproveedor=  '" + txtIdCodProveedor.getText().replace("'", "''") + "' order by iddirproveedor");
                idProv.setOp(1);
                ListTableModel tflFlitraDirec = logProv.LIstarDirecionProveedores(idProv);
                // A supplier without addresses clears the supplier fields and idDirPorv and sends
                // focus back to the code field.
                if (tflFlitraDirec.getRowCount() == 0) {
                    Object[] opciones = {"Salir"};
                    JOptionPane.showMessageDialog(this,
                            "El provedor ingresado\n no tiene Ninguna dirección",
                            "INFORMACIÓN DEL SISTEMA",
                            JOptionPane.INFORMATION_MESSAGE,
                            new javax.swing.ImageIcon(getClass().getResource("/resources/alerta.png")));
                    txtIdCodProveedor.setText("");
                    txtRucDni.setText("");
                    txtRazonSocial.setText("");
                    txtDireccion.setText("");
                    idDirPorv = "";
                    txtIdCodProveedor.requestFocus();
                } else {
                    // From the supplier row, column 0 gives the code, column 3 the RUC/DNI and
                    // column 1 the name; the code and RUC are trimmed, the name is not.
                    String codigo = tflFlitradoProv.getValueAt(0, 0).toString().trim();
                    String Ruc = tflFlitradoProv.getValueAt(0, 3).toString().trim();
                    String rs = tflFlitradoProv.getValueAt(0, 1).toString();
                    // With one address, column 0 of the address row is its id and column 2 its
                    // text.
                    if (tflFlitraDirec.getRowCount() == 1) {
                        txtIdCodProveedor.setText(codigo);
                        txtRucDni.setText(Ruc);
                        txtRazonSocial.setText(rs);
                        txtDireccion.setText(tflFlitraDirec.getValueAt(0, 2).toString());
                        idDirPorv = tflFlitraDirec.getValueAt(0, 0).toString();
                        LLenarCreditos(codigo);
                    } else if (tflFlitraDirec.getRowCount() > 1) {
                        String[] Datos = new String[3];
                        Datos[0] = codigo;
                        Datos[1] = Ruc;
                        Datos[2] = rs;
                        // Several addresses: a modal chooser opens with code, RUC and name. Its
                        // entries 0 and 1 are read back, for idDirPorv and the address text.
                        frmListadoGenerico listadoGenerico = new frmListadoGenerico(null, true, "", tflFlitraDirec, Datos);
                        listadoGenerico.pack();
                        listadoGenerico.setLocationRelativeTo(this);
                        listadoGenerico.setVisible(true);
                        txtIdCodProveedor.setText(codigo);
                        txtRazonSocial.setText(rs);
                        txtRucDni.setText(Ruc);
                        txtDireccion.setText(frmListadoGenerico.getDataInf()[1].toString());
                        idDirPorv = frmListadoGenerico.getDataInf()[0].toString();
                        LLenarCreditos(codigo);
                    }
                }
            }
        }

    }

    /**
     * Header of the single totals row; it repeats the seven visible installment column titles so
     * each total falls under its column.
     */
    private void cabeceraTotales() {
        modeltotales = new ModelClass();
        modeltotales.addColumn("Letra");
        modeltotales.addColumn("Fecha");
        modeltotales.addColumn("Monto.Cuota");
        modeltotales.addColumn("Mora");
        modeltotales.addColumn("Amotizac.");
        modeltotales.addColumn("Saldo.");
        modeltotales.addColumn("Estado");

        // Removing the header leaves a bare row directly under the installment grid.
        tblGridTotales.setTableHeader(null);
        tblGridTotales.setModel(modeltotales);
    }

    /**
     * Each total is summed with its cents and shown as money. Capital and interest
     * are summed but not shown, and the late-fee total is always shown as 0.
     */
    private void CalcularTotales() {
        // Reset before summing because the totals are fields reused across accounts.
        TOTAL_CAPITAL = 0;
        TOTAL_INTERES = 0;
        TOTAL_CUOTA = 0;
        TOTAL_AMORTIZACION = 0;
        TOTAL_SALDO = 0;

        // Sums the raw values, not the formatted grid text; for example balances 100.00 and 50.50
        // give TOTAL_SALDO 150.5, shown through FormatMoney. An empty tblCuotas gives zeros.
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            TOTAL_CAPITAL += Double.parseDouble(tblCuotas.getValueAt(i, 4).toString());
            TOTAL_INTERES += Double.parseDouble(tblCuotas.getValueAt(i, 5).toString());
            TOTAL_CUOTA += Double.parseDouble(tblCuotas.getValueAt(i, 6).toString());
            TOTAL_AMORTIZACION += Double.parseDouble(tblCuotas.getValueAt(i, 7).toString());
            TOTAL_SALDO += Double.parseDouble(tblCuotas.getValueAt(i, 20).toString());
        }

        // The totals model is cleared first so it always holds exactly one row.
        clsUtilidades.limpiarDatos(tblGridTotales, modeltotales);
        modeltotales.addRow(new Object[]{
                    "",
                    "",
                    format.FormatMoney(String.valueOf(TOTAL_CUOTA)),
                    0,
                    format.FormatMoney(String.valueOf(TOTAL_AMORTIZACION)),
                    format.FormatMoney(String.valueOf(TOTAL_SALDO)),
                    ""
                });
    }

    /**
     * Builds the cash movement for the selected installment from the form and hands it, with the
     * chosen payment form, to RegistraPagosCuotasCompras.
     */
    private void Operaciones() {
        IdM = new IdMovimientosCaja();
        idFp = new IdFormaPago();
        logC = new LogCreditos();
        // Only the code of the payment form is sent; it comes from the combo model, so cboFPago
        // must already be loaded.
        idFp.setCodigo(cboFPago.getSelectedValue().toString());
        ///Registro de Moviminento de Caja
        IdM.setIdTipoMovimeinto("05");
        IdM.setIdmovimiento("");
        // The movement date is the collection date picker, turned into a timestamp string.
        DateTime fec_ing_alm = new DateTime(txtfecCobranza.getDate());
        IdM.setFecha_mov(new java.sql.Timestamp(fec_ing_alm.GetDate().getTime()).toString());
        IdM.setMonto_subtotal(0.00);
        // The amount to pay is used three times, as the movement total, the amortized amount and
        // TOTAL_MOVIMEINTO, each time with its formatting stripped before parsing.
        IdM.setMonto_total(Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText())));
        IdM.setEstado("A");
        IdM.setGlosa(txtGlosa.getText());
        IdM.setSerie_documento(txtSerie.getText());
        IdM.setNro_documento(txtNroComprobante.getText());
        IdM.setRetencion(0.00);
        IdM.setDias_credito(30);
        IdM.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        // Currency and cash box ids are parsed as integers from the combo values, so these combos
        // must hold numeric values.
        IdM.setIdDivisa(Integer.parseInt(cboMoneda.getSelectedValue().toString()));
        IdM.setIdtipocambio(idtipCambio);
        IdM.setIdTurno(null);
        IdM.setIdcaja(Integer.parseInt(cboCaja.getSelectedValue().toString()));
        IdM.setIdusuario(frmIngreso.IdUsuario);
        // idCtas and the installment number come from the last EditarCuotas call, so an
        // installment must be clicked before saving.
        IdM.setIdcuota(idCtas);
        IdM.setMonto_amortiza(Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText())));
        IdM.setMonto_recibido(0.00);
        IdM.setMonto_vuelto(0.00);
        IdM.setIdCxP("");
        IdM.setNrocuota(Integer.parseInt(txtNroCuota.getText()));
        IdM.setIdbanco(Integer.valueOf(cboBanco.getSelectedValue().toString()));
        IdM.setIdtransaccion("31");
        IdM.setTOTAL_MOVIMEINTO(Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText())));

        // Store, user and staff ids come from the static login fields of frmIngreso.
        IdM.setIdTienda(frmIngreso.idTienda);
        IdM.setRbo_ref(txtRboRef.getText());
        IdM.setIdpersonal(frmIngreso.idpersonal);

        // The returned text is shown only when the movement's return code is not 1; for code 1
        // nothing is shown here.
        String msj = logC.RegistraPagosCuotasCompras(IdM, idFp);
        if (IdM.getOpRet() != 1) {
            MessageBox.Show(msj, msj);
        }

    }

    /**
     * Checks the payment fields in order and stops at the first failure, showing one message; it
     * returns true only when every check passes.
     */
    private boolean Validaciones() {
        boolean res = false;
        // Series and voucher number are filled by getConfiguracionPlantilla and Gencod rather than
        // typed, hence the wording of these messages.
        if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Genere la serie del comprobante",
                    "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Correlativo del comprobante\n No ha sido generado",
                    "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtmontoCuota)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Monto de\n amortizacion de la cuota",
                    "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        } else if (Double.parseDouble(format.QuitarFormatNumer(txtmontoCuota.getText())) == 0.00) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede registrar\n un pago con monto amortizable '0'",
                    "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Monto de\n amortizacion de la cuota",
                    "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            txtImporteCobrar.requestFocus();
            txtImporteCobrar.selectAll();
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Asks the series configuration for the next correlative of the chosen voucher type and series
     * in the current store, and writes it into the voucher number field.
     */
    private void Gencod() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("30");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);

        // The correlative is written as returned; the zero-padding listener only applies once the
        // field loses focus.
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Opens the report connection, fills and shows the account statement, then closes the
     * connection; the report needs the connection open for the whole fill.
     */
    private void ImprimirReporteSunart(boolean tr, String nroPedido) {
        try {
            ConexionReporte.AbriConexion();
            ejecutarReporte(nroPedido, tr);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the accounts payable report for the last clicked account (idctaxp) and the header
     * supplier fields, from the template in the folder frmIngreso.ruta_plantilla. It
     * uses the connection that ImprimirReporteSunart has opened.
     */
    private void ejecutarReporte(String Nrosolicitud, boolean tr) {
        orden = "pnlrptCtasxPagar.jasper";

        try {
            String master = frmIngreso.ruta_plantilla + orden;
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
            }

            JasperReport masterReport = null;
            try {
                // If loading fails the message is printed and execution continues with a null
                // report.
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }

            // The template reads the account from idcuenta_xpagar, which is idctaxp, so an account
            // must have been pressed in the credit grid first; supplier name, address and RUC are
            // read straight from the header fields.
            java.util.Map parametro = new java.util.HashMap();
            parametro.put("", "");
            parametro.put("tienda", frmIngreso.NombreTienda);
            parametro.put("empresa", "Empresa : " + frmIngreso.NombreEmpresa + "   -  Sucursal : " + frmIngreso.NombreSucursal);
            parametro.put("idcuenta_xpagar", idctaxp);
            parametro.put("proveedor", txtRazonSocial.getText());
            parametro.put("direccion", txtDireccion.getText());
            parametro.put("ruc", txtRucDni.getText());
            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, ConexionReporte.Con);
            // Passing false means closing the viewer does not exit the application.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);


            jviewer.setTitle("REGISTRO DE COMPRAS ");
            // APPLICATION_EXCLUDE keeps the viewer usable while an application-modal dialog is
            // open.
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

            jviewer.setLocationRelativeTo(this);
            jviewer.setVisible(true);

        } catch (JRException ex) {
            Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the current account report of the loaded supplier and address; the caller must open
     * ConexionReporte first, as btnPreviewActionPerformed does.
     */
    private void VistaPreviaDetallado(boolean tr) {
        try {
            //ruta de las plantillas
            orden = "pnlRptCtaCorrientePorproveedores.jasper";
            String master = frmIngreso.ruta_plantilla + orden;
            java.util.Map parametro = new java.util.HashMap();
            parametro.put("idprov", txtIdCodProveedor.getText());
            // idDirPorv must hold a numeric id here; Integer.valueOf throws for "" or null, and
            // that exception is not among the ones caught below.
            parametro.put("idireccion", Integer.valueOf(idDirPorv));
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion("");
            rsDat = logC.lista_ctacte__proveedores(idC);
            if (orden != null) {

                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // The count of rows from lista_ctacte__proveedores decides whether the report is
                // shown; with no rows only a warning appears.
                ResultSet rst = logC.lista_ctacte__proveedores(idC);
                ListTableModel tlbreg = ListTableModel.createModelFromResultSet(rst);
                System.out.println("Nro de registros :" + tlbreg.getRowCount());
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, ConexionReporte.Con);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Factura de Venta");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);

                    // The flag decides whether the filled viewer is made visible; the report is
                    // filled either way.
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this,
                            "No Existe ningun registro",
                            "Advertencia",
                            JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this,
                        "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada",
                        "Advertencia",
                        JOptionPane.WARNING_MESSAGE);
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JRException ex) {
            Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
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

        // Layout: pnlMaestro lays two halves side by side, the supplier header, credit grid and
        // totals on the left, and the installment grid, payment panel and action toolbar on the
        // right.
        pnlMaestro = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel26 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtTCcompra = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        txtTCventa = new javax.swing.JLabel();
        jScrollPaneCredito = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jScrollTotales1 = new javax.swing.JScrollPane();
        tblGridTotalescreditos = new javax.swing.JTable();
        tblCabecera = new javax.swing.JPanel();
        pnlCabCliente = new javax.swing.JPanel();
        txtIdCodProveedor = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtRazonSocial = new javax.swing.JTextField();
        txtDireccion = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtRucDni = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        txtfecCobranza = new org.jdesktop.swingx.JXDatePicker();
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
        cmbTipComp = new javax.swing.JComboBox<String>();
        jLabel8 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        txtNroOperacion = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        cmbBanco = new javax.swing.JComboBox<String>();
        jLabel13 = new javax.swing.JLabel();
        txtMora = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<String>();
        jLabel19 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<String>();
        jLabel22 = new javax.swing.JLabel();
        txtImporteCobrar = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        txtRboRef = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        cmbCaja = new javax.swing.JComboBox<String>();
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
        // The frame can be closed, iconified and maximized, and its preferred size of 1050 by 520
        // is applied by the pack at the end.
        setTitle("PANEL DE CUENTAS POR PAGAR 3");
        setPreferredSize(new java.awt.Dimension(1050, 520));

        pnlMaestro.setLayout(new javax.swing.BoxLayout(pnlMaestro, javax.swing.BoxLayout.LINE_AXIS));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(450, 449));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(120, 30));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        jLabel26.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel26);

        jLabel29.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel29);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/client_var.png"))); // NOI18N
        jButton3.setText("Documentos -F4");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton3);

        jLabel14.setText("     ");
        jToolBar2.add(jLabel14);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton4.setText("Eliminar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton4);

        jLabel32.setText("                   ");
        jToolBar2.add(jLabel32);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("TC.C : ");
        jToolBar2.add(jLabel7);

        txtTCcompra.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtTCcompra.setPreferredSize(new java.awt.Dimension(50, 22));
        jToolBar2.add(txtTCcompra);

        jLabel17.setText("TC.V:");
        jToolBar2.add(jLabel17);

        txtTCventa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.add(txtTCventa);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // These scroll pane listeners call empty handlers; row selection is handled by the
        // listener on tblGridCreditos in Eventos.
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
        // A null layout places each header field at fixed pixel bounds.
        pnlCabCliente.setLayout(null);

        // The supplier code field starts with preset text, and Enter on it loads that code through
        // CargarProveedor.
        txtIdCodProveedor.setText("426073890");
        txtIdCodProveedor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdCodProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCodProveedorKeyPressed(evt);
            }
        });
        pnlCabCliente.add(txtIdCodProveedor);
        txtIdCodProveedor.setBounds(90, 5, 100, 22);

        jLabel4.setText("Dirección :");
        pnlCabCliente.add(jLabel4);
        jLabel4.setBounds(8, 28, 70, 22);

        jLabel3.setText("Proveedor");
        pnlCabCliente.add(jLabel3);
        jLabel3.setBounds(8, 5, 70, 22);

        txtRazonSocial.setEditable(false);
        txtRazonSocial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(txtRazonSocial);
        txtRazonSocial.setBounds(190, 5, 260, 22);

        txtDireccion.setEditable(false);
        txtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(txtDireccion);
        txtDireccion.setBounds(90, 28, 360, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel12.setText("RUC/DNI :");
        pnlCabCliente.add(jLabel12);
        jLabel12.setBounds(5, 50, 70, 22);

        txtRucDni.setEditable(false);
        txtRucDni.setText("12345678923");
        txtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabCliente.add(txtRucDni);
        txtRucDni.setBounds(90, 50, 90, 22);

        tblCabecera.add(pnlCabCliente, java.awt.BorderLayout.PAGE_START);

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel8.setLayout(null);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("F.Cobranza :");
        jLabel10.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel8.add(jLabel10);
        jLabel10.setBounds(10, 30, 70, 22);

        // Pressing Enter in the collection date picker moves focus to the credit grid.
        txtfecCobranza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtfecCobranzaActionPerformed(evt);
            }
        });
        jPanel8.add(txtfecCobranza);
        txtfecCobranza.setBounds(90, 30, 110, 22);

        tblCabecera.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel5.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        pnlMaestro.add(jPanel2);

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
        jToolBar3.add(jButton1);

        pnlDetalle1.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        pnlDetalle1.add(jScrollPaneCuotas, java.awt.BorderLayout.CENTER);

        // This placeholder model is replaced in cabeceraTotales by the single-row totals model.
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
        pnlDetalle1.add(tblGridTotales, java.awt.BorderLayout.PAGE_END);

        jPanel6.add(pnlDetalle1, java.awt.BorderLayout.CENTER);

        tblCabeceraPagos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabeceraPagos.setMinimumSize(new java.awt.Dimension(0, 100));
        tblCabeceraPagos.setPreferredSize(new java.awt.Dimension(0, 175));
        // The payment panel also uses absolute bounds; its direct children are the components that
        // get the Teclas listener and that Habilitar enables or disables.
        tblCabeceraPagos.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fec.Pago :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabeceraPagos.add(jLabel2);
        jLabel2.setBounds(160, 72, 60, 22);

        // The installment amount is read-only, filled by EditarCuotas; the amount to pay below
        // stays editable.
        txtmontoCuota.setEditable(false);
        txtmontoCuota.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        txtmontoCuota.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtmontoCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabeceraPagos.add(txtmontoCuota);
        txtmontoCuota.setBounds(400, 72, 120, 22);

        jLabel5.setText("Bancoo y Nro.Ope. :");
        tblCabeceraPagos.add(jLabel5);
        jLabel5.setBounds(10, 95, 110, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Cuota :");
        jLabel6.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        tblCabeceraPagos.add(jLabel6);
        jLabel6.setBounds(330, 72, 60, 22);

        jLabel9.setText("Nro.Cuota :");
        tblCabeceraPagos.add(jLabel9);
        jLabel9.setBounds(10, 72, 80, 22);
        tblCabeceraPagos.add(txtFechapago);
        txtFechapago.setBounds(230, 72, 100, 22);

        // Read-only installment number starting at "1"; EditarCuotas overwrites it and Operaciones
        // parses it as an integer.
        txtNroCuota.setEditable(false);
        txtNroCuota.setText("1");
        txtNroCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroCuota.setMargin(new java.awt.Insets(0, 0, 0, 0));
        tblCabeceraPagos.add(txtNroCuota);
        txtNroCuota.setBounds(120, 72, 40, 22);

        // A voucher type selection fires the action handler, which reloads the series and
        // correlative for that type.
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
        cmbTipComp.setBounds(120, 25, 70, 22);

        jLabel8.setText("Glosa :");
        tblCabeceraPagos.add(jLabel8);
        jLabel8.setBounds(10, 146, 70, 22);
        tblCabeceraPagos.add(txtGlosa);
        txtGlosa.setBounds(120, 146, 400, 22);
        tblCabeceraPagos.add(txtNroOperacion);
        txtNroOperacion.setBounds(230, 95, 100, 22);

        jLabel11.setText("Documento :");
        tblCabeceraPagos.add(jLabel11);
        jLabel11.setBounds(10, 25, 90, 22);

        // Series and voucher number are read-only; their values come from the series configuration
        // and Gencod.
        txtSerie.setEditable(false);
        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtSerie);
        txtSerie.setBounds(190, 25, 40, 22);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabeceraPagos.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 25, 100, 22);

        cmbBanco.setAutoscrolls(true);
        cmbBanco.setPreferredSize(new java.awt.Dimension(150, 20));
        cmbBanco.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbBancoKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(cmbBanco);
        cmbBanco.setBounds(120, 95, 110, 22);

        jLabel13.setText("Mora :");
        tblCabeceraPagos.add(jLabel13);
        jLabel13.setBounds(360, 95, 40, 22);
        tblCabeceraPagos.add(txtMora);
        txtMora.setBounds(400, 95, 120, 22);

        jLabel18.setText("Forma.Pago :");
        tblCabeceraPagos.add(jLabel18);
        jLabel18.setBounds(10, 48, 80, 22);

        // The placeholder items of the payment form and currency combos are replaced by the loader
        // workers' models.
        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFPago.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbFPagoKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(cmbFPago);
        cmbFPago.setBounds(120, 48, 210, 22);

        jLabel19.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Moneda :");
        tblCabeceraPagos.add(jLabel19);
        jLabel19.setBounds(310, 48, 80, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(cmbMoneda);
        cmbMoneda.setBounds(400, 48, 120, 22);

        jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel22.setText("Importe a Pagar :");
        tblCabeceraPagos.add(jLabel22);
        jLabel22.setBounds(10, 119, 110, 22);

        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteCobrar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteCobrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteCobrarKeyPressed(evt);
            }
        });
        tblCabeceraPagos.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(120, 119, 110, 22);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("RBO.REF :");
        tblCabeceraPagos.add(jLabel31);
        jLabel31.setBounds(330, 25, 60, 22);
        tblCabeceraPagos.add(txtRboRef);
        txtRboRef.setBounds(400, 25, 120, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel16.setText("Origen  :");
        tblCabeceraPagos.add(jLabel16);
        jLabel16.setBounds(10, 1, 100, 22);
        // The cash box combo ("Origen") gets its model from llenarCaja; Habilitar reads the
        // selected box from it.
        tblCabeceraPagos.add(cmbCaja);
        cmbCaja.setBounds(120, 1, 210, 22);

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

        // Save runs btnAceptarActionPerformed; the button starts enabled and is switched by
        // Habilitar once a grid row is pressed.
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
        // The "Cta.Corriente" button runs the current account report through
        // btnPreviewActionPerformed.
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jPanel7.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel4.add(jPanel7, java.awt.BorderLayout.PAGE_END);

        pnlMaestro.add(jPanel4);

        getContentPane().add(pnlMaestro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jScrollPaneCreditoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollPaneCreditoMouseClicked
    }//GEN-LAST:event_jScrollPaneCreditoMouseClicked

    private void jScrollPaneCreditoMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollPaneCreditoMousePressed
    }//GEN-LAST:event_jScrollPaneCreditoMousePressed

    /**
     * Enter in the collection date picker hands focus to the credit grid so the user can pick an
     * account next.
     */
    private void txtfecCobranzaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtfecCobranzaActionPerformed
        tblGridCreditos.requestFocus();
    }//GEN-LAST:event_txtfecCobranzaActionPerformed

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    /**
     * Enter on the voucher type combo requests focus on the payment form combo; Teclas also
     * receives this key.
     */
    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbFPago.requestFocus();
        }
    }//GEN-LAST:event_cmbTipCompKeyPressed

    /**
     * Enter on the bank combo moves to the operation number, the same target Teclas uses.
     */
    private void cmbBancoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbBancoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNroOperacion.requestFocus();
        }
    }//GEN-LAST:event_cmbBancoKeyPressed

    private void cmbFPagoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbFPagoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbMoneda.requestFocus();
        }
    }//GEN-LAST:event_cmbFPagoKeyPressed

    /**
     * Enter on the currency combo requests focus on the bank combo, while Teclas sends the same
     * key to the payment date.
     */
    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbBanco.requestFocus();
        }

    }//GEN-LAST:event_cmbMonedaKeyPressed

    private void txtImporteCobrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteCobrarKeyPressed
    }//GEN-LAST:event_txtImporteCobrarKeyPressed

    /**
     * F1 always opens the supplier chooser; Enter loads the typed code only when the field is not
     * empty.
     */
    private void txtIdCodProveedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCodProveedorKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (txtIdCodProveedor.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarProveedor();
        }
    }//GEN-LAST:event_txtIdCodProveedorKeyPressed

    /**
     * Shows the pnlPreload dialog centred on this frame, with its content pane and background
     * colours set to fully transparent.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        pnlPreload preload = new pnlPreload(null, true);
        preload.getRootPane().setOpaque(true);
        preload.getContentPane().setBackground(new java.awt.Color(10, 0, 0, 0));
        preload.setBackground(new java.awt.Color(0, 0, 0, 0));
        preload.paintComponents(null);
        preload.pack();
        preload.setLocationRelativeTo(this);
        preload.setVisible(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void btnAgregar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregar1ActionPerformed
    }//GEN-LAST:event_btnAgregar1ActionPerformed

    /**
     * Saves only after validation and confirmation. Only a YES answer goes on to register the
     * payment.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed

        if (Validaciones()) {
            final int res = JOptionPane.showConfirmDialog(this,
                    "¿Está seguro que desea reaalizar el pago de la cuota seleccionado .\n¿Desea continuar?",
                    "Confirmación requerida", JOptionPane.YES_NO_OPTION);
            if (res != JOptionPane.YES_OPTION) {
                return;
            }
            // After registering, the credits, the installments of the same account (idctaxp) and
            // the totals are reloaded so the grids show the new balances.
            Operaciones();
            LLenarCreditos(txtIdCodProveedor.getText());
            LLenarCuotas(idctaxp);
            CalcularTotales();
        }

    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Enter in the series field asks again for the next correlative of the current type and
     * series.
     */
    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * Each voucher type action reloads its series configuration, which in turn regenerates the
     * correlative.
     */
    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    /**
     * The connection is opened before the preview and closed after it, since the report fills from
     * ConexionReporte.Con.
     */
    private void btnPreviewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreviewActionPerformed
        try {
            ConexionReporte.AbriConexion();

            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();

        } catch (ClassNotFoundException ex) {
            Logger.getLogger(rptCtasxPagarProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnPreviewActionPerformed

    /**
     * The arguments passed here are not read by ejecutarReporte, which takes the account from
     * idctaxp.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed

        ImprimirReporteSunart(true, "");
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Looks up the active series of the chosen voucher type; the type value has its single quotes
     * doubled before going into the condition text.
     */
    private void getConfiguracionPlantilla() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='30' and idtipcomprobante ='" + String.valueOf(cboTipComp.getSelectedValue()).replace("'", "''") + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        // With a configured series the first row's column 4 becomes the series and a correlative
        // is generated; with none the series field is cleared and the voucher number keeps its
        // current text.
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
        } else {
            txtSerie.setText(null);
        }
    }

    /**
     * First link of the loader chain: loads the banks, then its done() starts llenarCaja, which
     * starts the next loader, so the combos fill one after another.
     */
    private void CargarBanco() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblBanco;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdBanco idbanc = new IdBanco();
                LogBanco clsbanc = new LogBanco();
                idbanc.setCondicion("order by idbanco");
                idbanc.setOp(1);
                tblBanco = clsbanc.Seleccionar(idbanc);
                // The master panel is disabled at the start of the chain and turned back on only
                // in llenarMoneda.done.
                clsUtilidades.Habilitartxt(pnlMaestro, false);
                return tblBanco;
            }

            @Override
            protected void done() {
                try {
                    cboBanco = new ComboBoxDataModel();
                    cboBanco.CargarDatosProcedure(1, 0, tblBanco);
                    cmbBanco.setModel(cboBanco);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // The next loader starts only if building the bank model raised none of the
                    // exceptions caught below; after any of them the chain stops and the master
                    // panel stays disabled.
                    llenarCaja();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Second link: loads the active cash boxes of the current store that have pagos_proveedores
     * set to '1'; its done() starts the voucher type loader.
     */
    private void llenarCaja() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idcaja = new IdCaja();
                logcaja = new LogCaja();
                idcaja.setCondicion("where estado='1' and idtienda='" + String.valueOf(frmIngreso.idTienda).replace("'", "''") + "'  and pagos_proveedores='1' order by idtienda");
                idcaja.setOp(1);
                tblCaja = logcaja.ListarCajas(idcaja);
                return tblCaja;
            }

            @Override
            protected void done() {
                try {
                    cboCaja = new ComboBoxDataModel();
                    // The model is built with arguments 11 and 6 on the cash box rows, unlike the
                    // 1 and 0 passed for banks, payment forms and currencies.
                    cboCaja.CargarDatosProcedure(11, 6, tblCaja);
                    cmbCaja.setModel(cboCaja);
                    logcaja.closeConnection();
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        System.err.println(ex.getMessage());
                        Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    llenarTipoComprobante();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Third link: loads the voucher types whose abbreviation is DEP, CHE or RBO; its done()
     * selects RBO, loads that type's series and starts the payment form loader.
     */
    private void llenarTipoComprobante() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" where abreviatura IN ('DEP','CHE','RBO') ");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.Seleccionar(idTipComp);
                return tblTipCom;
            }

            @Override
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Selecting RBO before getConfiguracionPlantilla makes the first series lookup
                    // run for that type.
                    cboTipComp.setSelectedItem("RBO");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    getConfiguracionPlantilla();
                    llenarFormaPago();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Fourth link: loads every payment form, since the condition is empty, then starts the
     * currency loader.
     */
    private void llenarFormaPago() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idFPago = new IdFormaPago();
                logFPago = new LogFormaPago();
                idFPago.setCondicion("");
                idFPago.setOp(1);
                tblFPago = logFPago.Seleccionar(idFPago);
                return tblFPago;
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
                        Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    llenarMoneda();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Last link: loads every currency and, in done(), enables the master panel again, ending the
     * chain.
     */
    private void llenarMoneda() {
        SwingWorker worker = new SwingWorker() {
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
                        Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Reached only when the currency model was built without one of the caught
                    // exceptions.
                    clsUtilidades.Habilitartxt(pnlMaestro, true);
                } catch (SQLException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCtasporPagar.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar1;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnPreview;
    /**
     * The five combos get their models from the loader workers; Operaciones reads their selected
     * values through those models.
     */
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
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel2;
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
    private javax.swing.JPanel pnlMaestro;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    /**
     * Payment panel: its direct children get the Teclas navigation, and Habilitar enables or
     * disables its text fields.
     */
    private javax.swing.JPanel tblCabeceraPagos;
    /**
     * Single-row totals table placed under the installment grid.
     */
    private javax.swing.JTable tblGridTotales;
    private javax.swing.JTable tblGridTotalescreditos;
    private javax.swing.JTextField txtDireccion;
    private org.jdesktop.swingx.JXDatePicker txtFechapago;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtIdCodProveedor;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtMora;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroCuota;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtRazonSocial;
    private javax.swing.JTextField txtRboRef;
    private javax.swing.JTextField txtRucDni;
    private javax.swing.JTextField txtSerie;
    /**
     * Labels showing the buying and selling exchange rates from ListarTipoCambio.
     */
    private javax.swing.JLabel txtTCcompra;
    private javax.swing.JLabel txtTCventa;
    /**
     * Collection date picker, set to the current day at start; Operaciones uses it as the movement
     * date.
     */
    private org.jdesktop.swingx.JXDatePicker txtfecCobranza;
    private javax.swing.JTextField txtmontoCuota;
    // End of variables declaration//GEN-END:variables
}
