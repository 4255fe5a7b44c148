package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogTipoCambio;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.componentes.JLabelFontverde;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.componentes.frmPanelTotals;
import org.elretec.amipro.rendersTables.RenderFormatPagoMultiples;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Shares its state through instance fields rather than parameters; the workers, listeners,
 * validators and the save all read and write the same fields.
 */
public class frmVisorVentasMultiple extends javax.swing.JDialog {

    /**
     * Payment-form lookup: the worker in llenarFormaPago fills tblFPago and builds cboFPago from
     * it, and HabilitarEstadoCredito, AddDatos and the save read its selected item and value.
     */
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    /**
     * Null until llenarFormaPago's done() builds it, which is why the constructor checks it before
     * calling HabilitarEstadoCredito.
     */
    private ComboBoxDataModel cboFPago;

    /**
     * Currency lookup filled by llenarMoneda; the selected item text is compared with "$" to
     * decide whether an amount must be converted with the exchange rate.
     */
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;

    /**
     * Grid of payment lines shown in tblGrid. Cabecera fixes its 13 columns, and totales,
     * txtChanged_amortizacion and AddDatos address them by index: 4 currency, 5 amount, 6
     * received, 8 change, 9 to 12 hidden ids.
     */
    private ModelClass Model;
    /**
     * Receipt-type lookup for cmbTipCompRbo, filled by ListarRecibos and read by genCodRbo and the
     * save.
     */
    private ListTableModel tblRbo;
    private ComboBoxDataModel cboRbo;

    /**
     * Voucher types for cmbTipComp; the selected value drives the series, correlative and
     * print-template lookups.
     */
    ListTableModel tblTipCom;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ComboBoxDataModel cboTipComp;

    /**
     * Series configuration rows for the receipt, read by getSerieRecibo's done().
     */
    private ListTableModel tblGetserie;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;

    /**
     * Cash-box lookup rebuilt by ListarBanco on every payment-form change.
     */
    private LogCaja logCaj;
    private IdCaja idCaj;
    private ListTableModel tblCaja;

    /**
     * Card lookup filled by Listartarjetas once the banks have loaded; ValidaSelects treats a card
     * value of "00000" as no card chosen.
     */
    private ListTableModel tblTarjeta;
    private ComboBoxDataModel cboTarjeta;
    private ComboBoxDataModel cboBanco;

    /**
     * Order values copied from Datos by the constructor; nroSerie and nroPedido identify the order
     * passed to the save, and idvendedor is set as the personal id before being overwritten there.
     */
    String nroSerie;
    String nroPedido;
    String idvendedor;
    /**
     * In the save, 0 sends the order number left-padded to 7 digits as the pedido id and 1 sends
     * null.
     */
    int tipo_opera;
    /**
     * Sale totals from Datos[10], [8], [9] and [7]; MONTO_TOTAL also feeds the zero-total line
     * check and is sent as the cash amount on save.
     */
    private double MONTO_TOTAL;
    private double MONTO_SUBTOTAL;
    private double MONTO_IGV;
    private double MONTO_TIPO_CAMBIO;
    /**
     * GEN_GUIA "1" makes the save set voucher type "09" and Op7; STD_VENTA "1" selects the credit
     * branch in the constructor and in the save.
     */
    private String GEN_GUIA;
    private String STD_VENTA;
    private Boolean PENDIENTE_DESPACHO;
    private double MONTO_ADELANTO;
    private double ADELANTO_FACTURADO;
    private double MONTO_PENDIENTE;
    double MONTO_RECIBIDO;
    /**
     * Initial instalment of a credit sale (Datos[29]); above zero, it makes the save fill the
     * receipt and amortization data.
     */
    private double IMPORTE_CUOTA_CERO;
    private String idCta_xpagar;
    private String IdNroCuota;
    /**
     * Amount the payment lines must cover: the initial instalment for credit, or total minus
     * advance otherwise; compared with the grid total before saving.
     */
    private double IMPORTE_COBRAR;
    private String TIP_COMPROBANTE;

    clsUtilidades format = new clsUtilidades();

    private int idTipoOperacion;
    private ModelClass ModelDetalle;
    /**
     * Full positional array from the caller, kept for the save, which reads date, cash box, shift,
     * user, sale type and client ids from it.
     */
    private Object[] Datos;
    private IdPedidos idPed;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    /**
     * Template path and printer name from the series configuration; VistaPreviaDetallado loads
     * Plantilla with JRLoader and refuses to print when it is null.
     */
    private String Plantilla;
    private String impresora;

    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;

    /**
     * Exchange-rate id from column 6 of the rate query; the save parses it with Integer.valueOf,
     * so it has to be set before saving.
     */
    private String codTipC;

    private IdMovimientosCaja IdMov;
    private LogMovimientosCaja LogMov;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * Payment-form code set by HabilitarEstadoCredito: 1 cheque, 2 deposit, 3 cash, 4 card, 5
     * anything else; validaPagos picks its check by it.
     */
    int op_fp;
    /**
     * Sale date parsed from Datos[12] during the save; if parsing fails, it keeps its previous
     * value.
     */
    private Date fecha;

    /**
     * Creates new form frmVisorVentasMultiple
     */
    public frmVisorVentasMultiple(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Sets up the payment session for one order. Datos is read by fixed positions up to index 35,
     * so it needs at least 36 entries, and every position read here must be non-null because each
     * is turned into text with toString before parsing.
     */
    public frmVisorVentasMultiple(java.awt.Frame parent, boolean modal, Object[] Datos, ModelClass detalle) {
        super(parent, modal);
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/resources/printing_une.png")).getImage());
        // Starts the asynchronous loading chain: payment forms, currencies, voucher types, receipt
        // types, receipt series and number. Each step's done() launches the next.
        llenarFormaPago();
        // cboFPago only exists once llenarFormaPago's worker has finished; if it has not, that
        // worker's done() applies the layout itself.
        if (cboFPago != null) {
            HabilitarEstadoCredito();
        }
        validaFocus();

        // Placeholder until setModelDetalle stores the caller's detail model further down.
        ModelDetalle = new ModelClass();
        // Builds the payment grid model before any listener can add rows to it.
        Cabecera();
        ObtenerTeclas();
        FortmatosJtextField();
        // Each edit of the amount field recomputes the pending balance and soles equivalent; each
        // edit of the received field recomputes the change.
        setJTexFieldChanged_Amortiza(txtImporteCobrar);
        setJTexFieldChanged_vuelto(txtImporteRecibido);
        nroSerie = Datos[2].toString();
        nroPedido = Datos[3].toString();
        idvendedor = Datos[1].toString();
        tipo_opera = Integer.valueOf(Datos[23].toString());
        // Double.valueOf throws NumberFormatException for text it cannot parse, which aborts
        // construction.
        MONTO_TOTAL = Double.valueOf(Datos[10].toString());
        MONTO_SUBTOTAL = Double.valueOf(Datos[8].toString());
        MONTO_IGV = Double.valueOf(Datos[9].toString());
        MONTO_TIPO_CAMBIO = Double.valueOf(Datos[7].toString());
        GEN_GUIA = Datos[25].toString();
        STD_VENTA = Datos[30].toString();
        PENDIENTE_DESPACHO = Boolean.valueOf(Datos[32].toString());
        MONTO_ADELANTO = Double.valueOf(Datos[33].toString());
        ADELANTO_FACTURADO = Double.valueOf(Datos[34].toString());
        MONTO_PENDIENTE = Double.valueOf(Datos[35].toString());
        // Credit sale: only the initial instalment is charged here, so IMPORTE_COBRAR equals
        // Datos[29], or zero when there is none, and the account id from Datos[31] goes to the
        // save.
        if (STD_VENTA.equals("1")) {
            System.err.println("venta al Credito");

            if (Double.valueOf(Datos[29].toString()) > 0) {
                IMPORTE_CUOTA_CERO = Double.valueOf(Datos[29].toString());
                idCta_xpagar = Datos[31].toString();
                IdNroCuota = Datos[28].toString();
                IMPORTE_COBRAR = Double.valueOf(Datos[29].toString());
                TIP_COMPROBANTE = Datos[24].toString();
            } else {

                // Credit without initial instalment: nothing is charged, so an empty grid does not
                // fail the coverage checks in ValidadcionesMov.
                TIP_COMPROBANTE = Datos[24].toString();
                IdNroCuota = "";
                idCta_xpagar = Datos[31].toString();
                IMPORTE_CUOTA_CERO = 0.00;
                IMPORTE_COBRAR = 0.00;
            }

        } else {
            // Non-credit sale: charge total minus any advance, e.g. total 500 and advance 120 give
            // 380.
            TIP_COMPROBANTE = Datos[24].toString();
            IdNroCuota = "";
            idCta_xpagar = "";
            IMPORTE_CUOTA_CERO = 0.00;
            IMPORTE_COBRAR = (MONTO_TOTAL - MONTO_ADELANTO);
        }
        setModelDetalle(detalle);
        // Both labels show formatted values; the validators parse lblImporteCobrar back with
        // QuitarFormatNumer, so it has to keep the figure IMPORTE_COBRAR holds.
        txtTotalVenta.setText(format.FormatMoney(String.valueOf(MONTO_TOTAL)));
        lblImporteCobrar.setText(format.FormatMoney(String.valueOf(IMPORTE_COBRAR)));
        idTipoOperacion = Integer.parseInt(Datos[26].toString());
        // Within this class getDatos is only read by the save, so storing the array last does not
        // affect the lines above.
        setDatos(Datos);

        // Until this worker finishes, txtTipoCambio holds its placeholder text and codTipC is
        // null, and totales and the save both parse them.
        ListarTipoCambio();
    }

    /**
     * Gives the voucher number and series fields a zero-padded display: on focus gain the leading
     * zeros are stripped for editing, and on focus loss the text is left-padded back to 7 and 4
     * digits.
     */
    private void FortmatosJtextField() {
        // EnteroLargo is installed as the number field's document with 7 as its argument; the
        // padding below uses the same width.
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    // Integer.parseInt drops the zeros, e.g. "0000042" becomes "42"; text that is
                    // not digits makes it throw NumberFormatException.
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // Left-pads to 7 characters, e.g. "42" back to "0000042"; an empty field becomes
                // "0000000", and longer text is left as is.
                for (; codigo.length() < 7;) {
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
                // Same padding at width 4 for the series, so "1" shows as "0001";
                // txtSerieKeyReleased compares the series text with "0000".
                for (; codigo.length() < 4;) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }

    /**
     * Loads the current exchange rate in the background and shows it in the toolbar label.
     */
    private void ListarTipoCambio() {

        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {

                logTipc = new LogTipoCambio();
                idTipc = new IdTipoCambio();
                // Keeps only the newest active default rate: estado 'A', predeterminado '1',
                // latest fecha first, limited to one row.
                idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
                tblCambio = logTipc.listarTipoCambio(idTipc);
                return tblCambio;
            }

            @Override
            protected void done() {
                // done() calls doInBackground() again, so the query runs a second time on the
                // event dispatch thread, and tblCambio is replaced by that second result before it
                // is read.
                if (doInBackground().getRowCount() > 0) {
                    // Column 3 is shown as the rate that totales and txtChanged_amortizacion
                    // multiply dollar amounts by; column 6 becomes codTipC for the save.
                    txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());

                    codTipC = tblCambio.getValueAt(0, 6).toString();

                }
            }

        };
        work.execute();
    }

    /**
     * @return the ModelDetalle
     */
    public ModelClass getModelDetalle() {
        return ModelDetalle;
    }

    /**
     * @param ModelDetalle the ModelDetalle to set
     */
    private void setModelDetalle(ModelClass ModelDetalle) {
        this.ModelDetalle = ModelDetalle;
    }

    public Object[] getDatos() {
        return Datos;
    }

    public void setDatos(Object[] Datos) {
        this.Datos = Datos;
    }

    /**
     * Routes key presses of every direct child of pnCabDocumentos to Teclas. Components added to
     * the panel afterwards get no listener, and fields with their own key handlers run both.
     */
    private void ObtenerTeclas() {
        Component[] componentes = pnCabDocumentos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

    }

    /**
     * Checks a payment line before it is added, in order, and stops at the first failure with a
     * warning; it returns true only when every check passes.
     */
    private boolean validacionescajas() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerie)) {
            JOptionPane.showMessageDialog(this, "La serie del comprobante no ha sido generada  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            JOptionPane.showMessageDialog(this, "Nro de comprobante no ha sido generado  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe a cobrar esta vacio  ", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtMontoVuelto)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el monto recibido ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
        } else if (MONTO_TOTAL == 0 && Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText())) > 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Información", JOptionPane.WARNING_MESSAGE);
        }else if(MONTO_VUELTO > 0  ){
             JOptionPane.showMessageDialog(this, 
                     "el valor del vuelto no pude ser mayor a cero, "
                     + "\nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
            res=false;
        } else if (txtImporteCobrar.getText().length() == 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el importe a cobrar", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText().toString())) <= 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el importe a cobrar", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (txtImporteRecibido.getText().length() == 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el importe a recibido", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (Double.valueOf(format.QuitarFormatNumer(txtImporteRecibido.getText().toString())) <= 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }

        return res;
    }

    /**
     * Decides from the layout which selector is active and requires a real choice in it; the bank
     * combo is tested before the card combo.
     */
    private boolean ValidaSelects() {

        boolean res = false;
        // y 58 means HabilitarEstadoCredito placed the component in the visible row; hidden ones
        // sit at y 600.
        if (cmbBanco.getLocation().y == 58) {
            // A bank value of 0 is treated as no bank chosen.
            if (Integer.valueOf(cboBanco.getSelectedValue().toString()) == 0) {
                res = false;
                JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO NINGUN BANCO\nPARA REALIZAR ESTA OPERACION", "Información", JOptionPane.WARNING_MESSAGE);
                cmbBanco.requestFocus();
            } else {
                res = true;
            }
        } else if (cmbTarjeta.getLocation().y == 58) {
            if (cboTarjeta.getSelectedValue().toString().equalsIgnoreCase("00000")) {
                res = false;
                JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO\nNINGUNA TARJETA DE PAGO", "Información", JOptionPane.WARNING_MESSAGE);
                cmbTarjeta.requestFocus();
            } else {
                res = true;
            }
        } else if ((txtImporteRecibido.getLocation().y == 58)) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Checks the operation number for the forms that need one; for those, the message goes to
     * lblMensaje rather than a dialog.
     */
    private boolean validaPagos() {
        boolean res = false;
        // Cheque (1), deposit (2) and card (4) need txtNroOperacion; cash, other forms and an
        // unset op_fp of 0 fall through to the change check.
        if (op_fp == 1) {//valida cuando es cheque 
            if (!clsUtilidades.isNotBlank(txtNroOperacion.getText())) {
                res = false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE CHEQUE");
            } else {
                res = true;
                lblMensaje.setText("");
            }
        } else if (op_fp == 2) {
            if (!clsUtilidades.isNotBlank(txtNroOperacion.getText())) {
                res = false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE OPERACIÓN");
            } else {
                res = true;
                lblMensaje.setText("");
            }

        } else if (op_fp == 4) {
            if (!clsUtilidades.isNotBlank(txtNroOperacion.getText())) {
                res = false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE OPERACIÓN");
            } else {
                res = true;
                lblMensaje.setText("");
            }
        }else if(MONTO_VUELTO > 0  ){
             JOptionPane.showMessageDialog(null, 
                     "el valor del vuelto no pude ser mayor a cero, "
                     + "\nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
            res=false;
        }else {
            res = true;
        }
        return res;
    }

    /**
     * Appends one payment line to Model in Cabecera's column order, taken from the current inputs.
     */
    private void AddDatos() {
        double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
        String val_vuelto = "0.00";
        // The change is stored only when negative, i.e. when more was received than charged;
        // otherwise "0.00" is stored. For example, 100 charged and 150 received stores the field's
        // -50, in the line's currency.
        if (vuelto < 0) {
            val_vuelto = txtMontoVuelto.getText();
        } else {
            val_vuelto = "0.00";

        }
        String banco = "";
        // Bank and card names are filled only for the selector at y 58; the other name column
        // stays empty.
        if (cmbBanco.getLocation().y == 58) {
            banco = cboBanco.getSelectedItem().toString();
        } else
            banco="";
        String tarjeta="";
        if(cmbTarjeta.getLocation().y==58)
            tarjeta = cboTarjeta.getSelectedItem().toString();
        else 
            tarjeta="";

        // The hidden id columns take both combos' current values whatever the layout, and column 7
        // uses EQUIVALE_SOLES as last computed by txtChanged_amortizacion.
        Model.addRow(new Object[]
        {
            cboFPago.getSelectedItem(),
            banco,
            tarjeta,
            txtNroOperacion.getText(),
            cboMoneda.getSelectedItem(),
            format.FormatMoney(txtImporteCobrar.getText()),
            format.FormatMoney(txtImporteRecibido.getText()),
            format.FormatMoney(String.valueOf(EQUIVALE_SOLES)),
            val_vuelto,
            cboMoneda.getSelectedValue(),
            cboFPago.getSelectedValue(),            
            cboBanco.getSelectedValue(),
            cboTarjeta.getSelectedValue()

        ,});
    }

    /**
     * Recomputes the footer totals from every grid row, converting dollar lines to soles at the
     * displayed rate.
     */
    private void totales() {
        double importe_s = 0.00;
        double importe_d = 0.00;

        double imp_recibido_s = 0.00;
        double imp_recibido_d = 0.00;

        double imp_vuelto_s = 0.00;
        double imp_vuelto_d = 0.00;

        double IMPORTE_TOTAL = 0.00;
        double IMPORTE_TOTAL_VUELTO = 0.00;
        double IMPORTE_TOTAL_RECIBIDO = 0.00;
        for (int i = 0; i < Model.getRowCount(); i++) {

            // Column 4 holds the currency item; "$" (case ignored) counts as dollars, and any
            // other symbol as soles.
            if (Model.getValueAt(i, 4).toString().equalsIgnoreCase("$")) {
                imp_recibido_d += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 6).toString()));
                importe_d += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 5).toString()));

                imp_vuelto_d += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 8).toString()));
            } else {
                imp_recibido_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 6).toString()));
                importe_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 5).toString()));

                imp_vuelto_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 8).toString()));
            }
        }
        // E.g. a S/ 100 line and a $ 20 line at rate 3.50 give 100 + 20 × 3.50 = 170. The rate
        // text is parsed directly with Double.valueOf here, unlike in txtChanged_amortizacion, so
        // the label has to hold plain numeric text.
        IMPORTE_TOTAL_RECIBIDO = imp_recibido_s + (imp_recibido_d * Double.valueOf(txtTipoCambio.getText()));
        // Change values were stored as negative or "0.00", so this total is zero or negative.
        IMPORTE_TOTAL_VUELTO = imp_vuelto_s + (imp_vuelto_d * Double.valueOf(txtTipoCambio.getText()));
        IMPORTE_TOTAL = importe_s + (importe_d * Double.valueOf(txtTipoCambio.getText()));
        // These three fields are what ValidadcionesMov and the save read, so totales has to run
        // after any change to Model.
        txtTotImporte.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL)));
        txtImpRecibido_s.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_RECIBIDO)));
        txtTotalVuelto.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_VUELTO)));

    }

    /**
     * Moves focus between the header fields for Enter and the arrow keys; each test compares
     * against the original event source, so one key press moves focus once.
     */
    private void Teclas(KeyEvent evt) {
        // Enter or Down walks down: voucher type, series, number, receipt type; receipt series to
        // payment form; operation number to amount to received.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                cmbTipCompRbo.requestFocus();
            }
            if (evt.getSource() == txtSerieRbo) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == txtNroOperacion) {
                txtImporteCobrar.requestFocus();
                txtImporteCobrar.selectAll();
            }
            if (evt.getSource() == txtImporteCobrar) {
                txtImporteRecibido.requestFocus();
                txtImporteRecibido.selectAll();
            }

        }
        // Enter or Right walks across: receipt type to its series, payment form to currency, then
        // currency to whichever of bank, card or amount is at y 58.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == cmbTipCompRbo) {
                txtSerieRbo.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                if (cmbBanco.getLocation().y == 58) {
                    cmbBanco.requestFocus();
                } else if (cmbTarjeta.getLocation().y == 58) {
                    cmbTarjeta.requestFocus();
                } else if (txtImporteCobrar.getLocation().y == 58) {
                    txtImporteCobrar.requestFocus();
                    txtImporteCobrar.selectAll();
                }

            }
            if (evt.getSource() == cmbBanco) {
                txtNroOperacion.requestFocus();
                txtNroOperacion.selectAll();
            }
            if (evt.getSource() == cmbTarjeta) {
                txtNroOperacion.requestFocus();
                txtNroOperacion.selectAll();
            }

        }

        // Up retraces the steps; from the amount field it goes to the operation number only when
        // that field is visible, otherwise to the currency.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerieRbo) {

                cmbTipCompRbo.requestFocus();
            }

            if (evt.getSource() == txtNroOperacion) {
                if (cmbTarjeta.getLocation().y == 58) {
                    cmbTarjeta.requestFocus();
                } else if (cmbBanco.getLocation().y == 58) {
                    cmbBanco.requestFocus();
                }
            }
            if (evt.getSource() == txtImporteCobrar) {
                if (txtNroOperacion.getLocation().y == 58) {
                    txtNroOperacion.requestFocus();
                    txtNroOperacion.selectAll();
                } else {
                    cmbMoneda.requestFocus();
                }

            }
            if (evt.getSource() == txtImporteRecibido) {
                txtImporteCobrar.requestFocus();
                txtImporteCobrar.selectAll();
            } 
        }
        // Left steps back toward the voucher fields; from bank or card it returns to currency only
        // while that selector is visible.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbTipCompRbo) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                txtSerieRbo.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == cmbBanco) {
                if (cmbBanco.getLocation().y == 58) {
                    cmbMoneda.requestFocus();
                }
            }
            if (evt.getSource() == cmbTarjeta) {
                if (cmbTarjeta.getLocation().y == 58) {
                    cmbMoneda.requestFocus();
                }
            }
        }
    }

    /**
     * Replaces the designer's placeholder table model with the payment-line model and sets
     * renderers for the four amount columns.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("F/Pago");
        Model.addColumn("Banco");
        Model.addColumn("Tarjeta");
        Model.addColumn("Nro/Operación");
        Model.addColumn("M");
        Model.addColumn("Importe(S/ | $)");
        Model.addColumn("Imp.Recibido(S/.| $ )");
        Model.addColumn("Equivale(S/.)");
        Model.addColumn("Vuelto(S/.| $)");
        Model.addColumn("idMoneda");
        Model.addColumn("idFormaPago");
        Model.addColumn("idBanco");
        Model.addColumn("idTarjeta");
        
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(130);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(5).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(6).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(7).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(8).setCellRenderer(new RenderFormatPagoMultiples());
        // Columns 9 to 12 are hidden from view but stay in Model; AddDatos fills them, and the
        // save passes the whole Model with setModelMov.
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{9, 10,11,12});
    }

    /**
     * Loads voucher types limited to five abbreviations into cmbTipComp, then starts the
     * receipt-type lookup.
     */
    private void llenarTipoComprobante() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" where   abreviatura IN ('BVL','FAV','TCK','BVT','RBO')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return tblTipCom;
            }

            @Override
            protected void done() {
                try {

                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    // The lookup's connection is closed after the combo model is built and before
                    // it is set on the combo.
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Next link in the loading chain; it runs only if the steps above did not
                    // throw.
                    ListarRecibos();

                } catch (SQLException ex) {
                    // Errors here are logged under frmVisorVentas's logger name, not this class's.
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (NullPointerException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        worker.execute();

    }

    /**
     * Loads the receipt types 'BVL' and 'RBO' for cmbTipCompRbo, selects the "RBO" entry and
     * fetches its series.
     */
    private void ListarRecibos() {

        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" where  abreviatura IN ('BVL','RBO')");
                idTipComp.setOp(1);
                tblRbo = logTipComp.ListarComprobantes(idTipComp);
                return tblRbo;
            }

            @Override
            protected void done() {
                try {

                    cboRbo = new ComboBoxDataModel();
                    cboRbo.CargarDatosProcedure(8, 0, tblRbo);
                    logTipComp.closeConnection();
                    cmbTipCompRbo.setModel(cboRbo);
                    // The value of the entry selected as "RBO" is passed to getSerieRecibo with op
                    // 1, which adds the store filter.
                    cboRbo.setSelectedItem("RBO");
                    getSerieRecibo(1, cboRbo.getSelectedValue().toString());
                } catch (SQLException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        work.execute();

    }

    /**
     * Loads the cash-box rows that feed cmbBanco, then moves on to Listartarjetas when any exist.
     */
    private void ListarBanco() {

        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                idCaj.setCondicion(" where caja_banco='B'  or  caja_banco='N' and estado='1' order by idcaja");
                tblCaja = logCaj.ListarCajas(idCaj);
                return tblCaja;
            }

            @Override
            protected void done() {

                try {
                    // As in ListarTipoCambio, done() runs the query again and checks the row count
                    // of that second result.
                    if (doInBackground().getRowCount() > 0) {
                        cboBanco = new ComboBoxDataModel();
                        cboBanco.CargarDatosProcedure(11, 6, tblCaja);
                        cmbBanco.setModel(cboBanco);
                        // Cards are only reloaded when at least one bank row came back.
                        Listartarjetas();

                    }

                } catch (SQLException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        };
        work.execute();

    }

    /**
     * Loads card types with an empty condition and rebuilds cmbTarjeta, which resets its
     * selection.
     */
    private void Listartarjetas() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                idCaj.setCondicion("");
                tblTarjeta = logCaj.v_listar_tarjetas_credito(idCaj);
                return tblTarjeta;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    try {
                        cboTarjeta = new ComboBoxDataModel();
                        cboTarjeta.CargarDatosProcedure(1, 0, tblTarjeta);
                        cmbTarjeta.setModel(cboTarjeta);
                    } catch (SQLException ex) {
                        Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ClassNotFoundException ex) {
                        Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InstantiationException ex) {
                        Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IllegalAccessException ex) {
                        Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

            }

        };
        work.execute();

    }

    /**
     * Lays out the payment row for the selected payment form and sets op_fp; ValidaSelects,
     * AddDatos and Teclas read back the y coordinates chosen here.
     */
    private void HabilitarEstadoCredito() {
        // matches() needs the whole item text to be the word, case ignored: "Cheque" matches, but
        // "Pago con cheque" does not and falls through to the later branches.
        Pattern cheque = Pattern.compile("CHEQUE", Pattern.CASE_INSENSITIVE);
        String cadcheque = cboFPago.getSelectedItem().toString();
        Matcher fitcheque = cheque.matcher(cadcheque);

        if (fitcheque.matches()) {
            op_fp = 1;
            // Cheque: bank combo and operation number go in the y 58 row, the card combo is parked
            // at y 600, and amount and received move down to y 86.
            cmbBanco.setBounds(106, 58, 280, 26);
            lblBanco.setText("Banco :");
            lblBanco.setBounds(5, 58, 70, 26);
            cmbTarjeta.setBounds(106, 600, 280, 26);
            txtNroOperacion.setBounds(400, 58, 150, 26);
            txtImporteCobrar.setBounds(106, 86, 120, 30);
            txtImporteRecibido.setBounds(250, 86, 120, 30);
            lblImporte.setBounds(5, 86, 100, 30);
            // Every branch reloads banks and then cards, so each payment-form change rebuilds both
            // combo models and drops their previous selections.
            ListarBanco();
        } else {
            Pattern deposito = Pattern.compile("DEPOSITO", Pattern.CASE_INSENSITIVE);
            String caddeposito = cboFPago.getSelectedItem().toString();
            Matcher fitdeposito = deposito.matcher(caddeposito);

            // Deposit uses the same layout as cheque.
            if (fitdeposito.matches()) {
                op_fp = 2;
                cmbBanco.setBounds(106, 58, 280, 26);
                lblBanco.setBounds(5, 58, 70, 26);
                cmbTarjeta.setBounds(106, 600, 280, 26);
                txtNroOperacion.setBounds(400, 58, 150, 26);
                txtImporteCobrar.setBounds(106, 86, 120, 30);
                txtImporteRecibido.setBounds(250, 86, 120, 30);
                lblImporte.setBounds(5, 86, 100, 30);
                lblBanco.setText("Banco :");

                ListarBanco();

            } else {
                Pattern efectivo = Pattern.compile("EFECTIVO", Pattern.CASE_INSENSITIVE);
                String cadefectivo = cboFPago.getSelectedItem().toString();
                Matcher fitefectivo = efectivo.matcher(cadefectivo);

                // Cash: bank, card and operation number are parked at y 600, and amount and
                // received move up to y 58; lblImporte is set twice and ends at y 58.
                if (fitefectivo.matches()) {
                    op_fp = 3;
                    cmbBanco.setBounds(106, 600, 280, 26);
                    lblBanco.setBounds(5, 600, 70, 26);
                    cmbTarjeta.setBounds(106, 600, 280, 26);
                    txtNroOperacion.setBounds(390, 600, 160, 26);
                    lblImporte.setBounds(5, 86, 100, 30);
                    txtImporteCobrar.setBounds(106, 58, 120, 30);
                    lblImporte.setBounds(5, 58, 100, 30);
                    txtImporteRecibido.setBounds(250, 58, 120, 30);
                    ListarBanco();

                } else {
                    Pattern tarjeta = Pattern.compile("TARJETA", Pattern.CASE_INSENSITIVE);
                    String cadtarjeta = cboFPago.getSelectedItem().toString();
                    Matcher fittarjeta = tarjeta.matcher(cadtarjeta);
                    // Card: the card combo takes the y 58 row, lblBanco is relabelled for it, and
                    // the bank combo is parked.
                    if (fittarjeta.matches()) {
                        op_fp = 4;
                        cmbBanco.setBounds(106, 600, 280, 26);
                        lblBanco.setBounds(5, 58, 70, 26);
                        lblBanco.setText("Tarjeta :");
                        txtNroOperacion.setBounds(400, 58, 150, 26);
                        cmbTarjeta.setBounds(106, 58, 280, 26);
                        txtImporteCobrar.setBounds(106, 86, 120, 30);
                        txtImporteRecibido.setBounds(250, 86, 120, 30);
                        lblImporte.setBounds(5, 86, 100, 30);
                        ListarBanco();

                    } else {
                        // Any other form gets the cash layout with code 5.
                        op_fp = 5;
                        cmbBanco.setBounds(106, 600, 280, 26);
                        lblBanco.setBounds(5, 600, 70, 26);
                        cmbTarjeta.setBounds(106, 600, 280, 26);
                        txtNroOperacion.setBounds(390, 600, 160, 26);
                        lblImporte.setBounds(5, 86, 100, 30);
                        txtImporteCobrar.setBounds(106, 58, 120, 30);
                        txtImporteRecibido.setBounds(250, 58, 120, 30);
                        lblImporte.setBounds(5, 58, 100, 30);
                        ListarBanco();
                    }
                }

            }
        }

    }

    /**
     * First link of the loading chain: fills cmbFPago, applies the layout for its selected item,
     * then loads currencies.
     */
    private void llenarFormaPago() {

        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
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
                    if (doInBackground().getRowCount() > 0) {
                        cboFPago = new ComboBoxDataModel();
                        cboFPago.CargarDatosProcedure(1, 0, tblFPago);
                        logFPago.closeConnection();
                        cmbFPago.setModel(cboFPago);
                        HabilitarEstadoCredito();
                    }
                    // Currencies are loaded even when no payment forms came back.
                    llenarMoneda();

                } catch (SQLException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        };
        work.execute();

    }

    /**
     * Fills cmbMoneda; the chain continues to voucher types only when currencies exist.
     */
    private void llenarMoneda() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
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
                    if (doInBackground().getRowCount() > 0) {
                        cboMoneda = new ComboBoxDataModel();
                        cboMoneda.CargarDatosProcedure(2, 0, tblMoneda);
                        logMoneda.closeConnection();
                        cmbMoneda.setModel(cboMoneda);
                        llenarTipoComprobante();
                    }

                } catch (SQLException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (NullPointerException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        work.execute();

    }

    /**
     * Finds the active receipt series for transaction '20' and the given document type; op 1
     * limits it to the store in frmIngreso.idTienda.
     */
    private void getSerieRecibo(int op, String doc) {

        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                logConf = new LogConfigSeries();
                idConf = new IdConfigSeries();
                if (op == 1) {
                    // doc and the store id are concatenated into the condition text.
                    idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + doc + "' and estado ='1' and idtienda='" + frmIngreso.idTienda + "'");
                } else {
                    idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + doc + "' and estado ='1' ");
                }

                tblGetserie = logConf.LISTAR_SERIES_COMROBANTES(idConf);
                return tblGetserie;
            }

            @Override
            protected void done() {

                // Column 1 of the first row, trimmed, is both shown as the receipt series and
                // passed to genCodRbo.
                txtSerieRbo.setText(tblGetserie.getValueAt(0, 1).toString().trim());
                genCodRbo(tblGetserie.getValueAt(0, 1).toString().trim());
            }

        };
        work.execute();

    }

    /**
     * Fetches the next receipt number for the given series and shows it in txtCorelRbo; it runs
     * after the series lookup and again on Enter in the receipt series field.
     */
    private void genCodRbo(String serie) {
        SwingWorker work = new SwingWorker() {

            // These worker fields shadow the dialog's logConf and idConf, so this lookup does not
            // replace them.
            private String Correlativo;
            private LogConfigSeries logConf;
            private IdConfigSeries idConf;

            @Override
            protected Object doInBackground() throws Exception {
                logConf = new LogConfigSeries();
                idConf = new IdConfigSeries();
                idConf.setIdtransaccion("20");
                // Reads cboRbo's current value, so the receipt-type combo has to be built before
                // this runs.
                idConf.setIdTipComprobante(cboRbo.getSelectedValue().toString());
                idConf.setSerieComprobante(serie);
                idConf.setIdTienda(frmIngreso.idTienda);
                Correlativo = logConf.getCorrelativos(idConf);
                return Correlativo;
            }

            @Override
            protected void done() {
                txtCorelRbo.setText(Correlativo);
            }

        };
        work.execute();

    }

    /**
     * Looks up account numbers for the given cash box into a combo model held by the worker; its
     * fields shadow the dialog's IdMov and LogMov.
     */
    private void ListarNroCuentas(int idbanco) {

        SwingWorker work = new SwingWorker() {
            private IdMovimientosCaja IdMov;
            private LogMovimientosCaja LogMov;
            private ListTableModel tblNroCta;
            private ComboBoxDataModel cboNroCta;

            @Override
            protected ListTableModel doInBackground() {
                IdMov = new IdMovimientosCaja();
                LogMov = new LogMovimientosCaja();
                IdMov.setCondicion(" where idcaja=" + idbanco + "");
                tblNroCta = LogMov.V_LISTAR_NROS_CUENTA(IdMov);
                return tblNroCta;
            }

            @Override
            protected void done() {
                try {
                    cboNroCta = new ComboBoxDataModel();
                    // done() passes doInBackground() directly, so the query runs again on the
                    // event dispatch thread.
                    cboNroCta.CargarDatosProcedure(1, 0, doInBackground());

                } catch (SQLException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        };
        work.execute();
    }

    /**
     * Parses day/month/four-digit-year text into a java.sql.Date; on a parse error it prints the
     * trace and returns null. SimpleDateFormat is lenient by default, so an out-of-range day such
     * as 32 rolls into the next month instead of failing.
     */
    public java.sql.Date DeStringADate(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String strFecha = fecha;
        java.sql.Date fechaDate = null;

        try {
            fechaDate = new java.sql.Date(formato.parse(strFecha).getTime());
            return fechaDate;
        } catch (ParseException ex) {
            ex.printStackTrace();
            return fechaDate;
        }
    }

    /**
     * Builds the movement and its related identity objects from the dialog state and Datos, sends
     * them to GrabarMovPedidos in one call, and on OpRet 1 prints and hides the dialog. The flags
     * Op6, Op7 and Op8 select credit, guide and whole-order handling.
     */
    private void Guardarmovientoscaja() {
        IdMovimientosCaja Id = new IdMovimientosCaja();
        IdFormaPago idFp = new IdFormaPago();
        IdCaja IdC = new IdCaja();
        IdTurno idT = new IdTurno();
        IdTipoVenta idTv = new IdTipoVenta();
        IdTipoComprobante idTc = new IdTipoComprobante();
        IdMoneda idM = new IdMoneda();
        IdCreditos Idc = new IdCreditos();
        LogMovimientosCaja logMov = new LogMovimientosCaja();
        idPed = new IdPedidos();

        Id.setOp(1);
        idFp.setCodigo(cboFPago.getSelectedValue().toString());
        Id.setImpreso("S");
        // Sets movement type "03" and placeholder id "000000"; the id is cleared below for a
        // credit with an initial instalment.
        Id.setIdTipoMovimeinto("03");
        Id.setIdmovimiento("000000");
        // codTipC comes from ListarTipoCambio; if that worker has not finished, it is null and
        // Integer.valueOf throws.
        Id.setIdtipocambio(Integer.valueOf(codTipC));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Datos[12] has to be day/month/four-digit-year; on ParseException the error is logged
            // and fecha keeps whatever it held before.
            fecha = formato.parse(getDatos()[12].toString());
        } catch (ParseException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
        DateTime fec_ing = new DateTime(fecha);
        // Cash date and movement date are the same timestamp text built from that date.
        Id.setFecha_caja(new Timestamp(fec_ing.GetDate().getTime()).toString());
        Id.setFecha_mov(new Timestamp(fec_ing.GetDate().getTime()).toString());
        IdC.setIdcaja(Integer.valueOf(getDatos()[11].toString()));
        Id.setMonto_total(Double.valueOf(format.QuitarFormatNumer(txtTotalVenta.getText())));
        Id.setEstado("A");
        Id.setGlosa("Movimiento por ventas en fectivo mediente Preventa");
        Id.setSerie_documento(txtSerie.getText());
        Id.setNro_documento(txtNroComprobante.getText());

        Id.setRetencion(0.00);
        Id.setMonto_igv(MONTO_IGV);
        idT.setIdTurno(getDatos()[13].toString());
        // Received and change come from the footer totals in soles computed by totales, not from
        // the last line's inputs.
        Id.setMonto_recibido(Double.valueOf(format.QuitarFormatNumer(txtImpRecibido_s.getText())));
        Id.setMonto_vuelto(Double.valueOf(format.QuitarFormatNumer(txtTotalVuelto.getText())));
        Id.setMonto_credito(0.00);
        Id.setMonto_subtotal(MONTO_SUBTOTAL);
        // The whole sale total is sent as the cash amount, and IMPORTE_COBRAR as the collection
        // total.
        Id.setMonto_efectivo(MONTO_TOTAL);
        Id.setDias_credito(0);
        Id.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
        Id.setIdTienda(frmIngreso.idTienda);
        Id.setModelDetalle(ModelDetalle);
        idTv.setIdtipventa(Integer.valueOf(getDatos()[16].toString()));
        idTc.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        Id.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        Id.setIdusuario(getDatos()[15].toString());

        Id.setAnulado("N");
        Id.setIdcliente(getDatos()[20].toString());
        Id.setIddircliente(getDatos()[21].toString());
        Id.setIdrutaCli(getDatos()[22].toString());
        Id.setIdTipoOperacion(idTipoOperacion);
        // The initial instalment is sent as the movement total; it is zero for non-credit sales.
        Id.setTOTAL_MOVIMEINTO(IMPORTE_CUOTA_CERO);
        Id.setModelMov(Model);
        // Order id: tipo_opera 0 pads nroPedido to 7 digits, e.g. "315" to "0000315"; 1 sends
        // null; any other value leaves it unset.
        if (tipo_opera == 0) {
            String codigo = nroPedido;
            for (; codigo.length() < 7;) {
                codigo = "0" + codigo;
            }
            idPed.setIdpedido(codigo);

        } else if (tipo_opera == 1) {
            idPed.setIdpedido(null);

        }
        // Guide generation forces voucher type "09" on the movement and sets Op7 to 1.
        if (GEN_GUIA.equals("1")) {
            Id.setIdTipComprobante("09");
            Id.setOp7(1);
        } else {
            Id.setOp7(0);
        }

        idPed.setSerie(nroSerie);
        Id.setIdtransaccion("20");

        Id.setIdpersonal(idvendedor);
        // Credit with an initial instalment: the receipt series, number and type go into the
        // credit object with movement type "05" and transaction "31", and the movement gets the
        // account, instalment id, number 0 and the amortized amount.
        if (IMPORTE_CUOTA_CERO > 0) {
            if (IdNroCuota != null) {
                System.err.println("Ventas al credito Con inicial");
                Idc.setSerie(txtSerieRbo.getText());
                Idc.setNrocomprobante(txtCorelRbo.getText());
                Idc.setIdTipComprobante(cboRbo.getSelectedValue().toString());
                Idc.setIdTipoMovimeinto("05");
                Idc.setGlosa("Pago por Amortización de creditos Ventas");
                Idc.setEstado("A");
                Id.setIdmovimiento("");
                Idc.setIdbanco(1);
                Idc.setIdtransaccion("31");
                Id.setIdCxP(idCta_xpagar);
                Id.setIdcuota(IdNroCuota);
                Id.setNrocuota(0);
                Id.setMonto_amortiza(IMPORTE_CUOTA_CERO);
                Id.setOp6(1);
            }
        }

        // IMPORTE_CUOTA_CERO is only above zero for credit sales, so Op6 ends as 1 for every
        // credit sale and 0 otherwise; Op8 marks the whole order for invoicing.
        if (STD_VENTA.equals("1")) {
            Id.setOp8(1);//se le asigna facturar todo el pedido
            Id.setIdCxP(idCta_xpagar);
            Id.setOp6(1);//venta al credito
        }else
            Id.setOp6(0);
        idPed.setFacturado("S");//el estado facturacion 
        // Overwrites the seller id set earlier with frmIngreso.idpersonal, so this is the value
        // sent.
        Id.setIdpersonal(frmIngreso.idpersonal);
        String msj = logMov.GrabarMovPedidos(Id, idFp, IdC, idT, idTv, idTc, idM, idPed, Idc);
        // OpRet and IdMovretorno are read back from the same Id object after the call; the
        // returned id becomes the idfacturacion the report query filters on.
        if (Id.getOpRet() == 1) {
            ValidaImprecion(Id.getIdMovretorno());

            setVisible(false);
        } else {
            utils.MessageBox.Show(msj, msj);
        }

    }

    /**
     * Takes the first active series row for the voucher type selected in cmbTipComp, sets
     * template, printer and series from it, then fetches the correlative for idCom.
     */
    private void getConfiguracionPlantilla_manual(String idCom, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + cboTipComp.getSelectedValue() + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod(idCom);

        } else {
            // No configuration: the series is cleared, template and printer are nulled, and the
            // number is left as it was.
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }

    //OBTIENE EL CORRELATIVO DEL COMPROBANTE
    private void Gencod(String IdComp) {
        // Runs synchronously on the calling thread: asks for the next correlative of transaction
        // "20" for IdComp, the series currently typed and the store in frmIngreso.idTienda, and
        // writes it to the number field.
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(IdComp);
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Checks before saving that the vouchers are numbered and that the grid total in soles covers
     * the amount due; it stops at the first failure.
     */
    private boolean ValidadcionesMov() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerie)) {
            JOptionPane.showMessageDialog(this, "La serie del comprobante no ha sido generada  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            JOptionPane.showMessageDialog(this, "Nro de comprobante no ha sido generado  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtTotImporte)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe TOTAL esta vacio  ", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtMontoVuelto)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el monto recibido ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
        }
        else if (Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText())).doubleValue() == 0 && Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText())) > 0) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText())) < Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))) {
            JOptionPane.showMessageDialog(this, "OPERACION INCORRECTA \n\nEL MONTO CANCELADO ES MENOR AL IMPORTE TOTAL A PAGAR", "Información", JOptionPane.WARNING_MESSAGE);

        } else {
            res = true;
        }

        return res;
    }

    /**
     * Runs on each voucher-type change: takes the first active series row for the selected type,
     * fills template, printer and series, then regenerates the voucher number.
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
            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            // Has to follow the series update, because Gencod reads the series from txtSerie.
            Gencod();
            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(0, 4).toString());
        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }

    //OBTIENE EL CORRELATIVO DEL COMPROBANTE
    private void Gencod() {
        // Like Gencod(String), but takes the type from cmbTipComp; Enter in the series or number
        // field calls it, so a typed number is replaced by the generated one.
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
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton3 = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        pnCabDocumentos = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        cmbTipCompRbo = new javax.swing.JComboBox<>();
        txtSerieRbo = new javax.swing.JTextField();
        txtCorelRbo = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        lblBanco = new javax.swing.JLabel();
        cmbBanco = new javax.swing.JComboBox<>();
        txtNroOperacion = new JTextFieldHint(new JTextField(),"","Nro Opercion/Cheque");
        cmbTarjeta = new javax.swing.JComboBox<>();
        lblImporte = new javax.swing.JLabel();
        txtImporteCobrar = new JTextFieldHint(new JTextField(),"","Importe a cobrar");
        lblImporte1 = new javax.swing.JLabel();
        txtMontoVuelto = new JTextFieldHint(new JTextField(),"","Importe a cobrar");
        txtImporteRecibido = new JTextFieldHint(new JTextField(),"","Monto Recibido");
        txtNroOperacion2 = new JTextFieldHint(new JTextField(),"","Nro.Rbo/Referencia");
        jPanel4 = new frmPanelTotals();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtTotalVenta = new javax.swing.JLabel();
        lblImporteCobrar = new JLabelFontverde();
        jPanel5 = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        lblImporte2 = new javax.swing.JLabel();
        txtTotalVuelto = new JTextFieldHint(new JTextField(),"","Importe a cobrar");;
        lblMensaje = new javax.swing.JLabel();
        lblImporte3 = new javax.swing.JLabel();
        txtImpRecibido_s = new JTextFieldHint(new JTextField(),"","Importe a cobrar");;
        txtTotImporte = new JTextFieldHint(new JTextField(),"","Importe a cobrar");;
        lblImporte4 = new javax.swing.JLabel();
        lblEquiVale = new javax.swing.JLabel();
        txtImpRecibido_d = new JTextFieldHint(new JTextField(),"","Importe a cobrar");;
        jLabel8 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VISOR DE VENTAS -PAGOS MULTIPLES");

        jPanel1.setPreferredSize(new java.awt.Dimension(300, 180));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model; Cabecera replaces it in the data constructor.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/addd.png"))); // NOI18N
        jButton3.setText("Grabar");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jToolBar1.add(jButton3);

        jLabel9.setText("    ");
        jToolBar1.add(jLabel9);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton6.setText("Quitar");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton6);

        jLabel7.setText("                                    T/CAMBIO :");
        jToolBar1.add(jLabel7);

        // Placeholder text until ListarTipoCambio's done() sets the rate.
        txtTipoCambio.setText("jLabel8");
        jToolBar1.add(txtTipoCambio);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(603, 120));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        pnCabDocumentos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnCabDocumentos.setPreferredSize(new java.awt.Dimension(490, 100));
        // Null layout: every child is positioned by setBounds, which lets HabilitarEstadoCredito
        // show or park fields by moving them.
        pnCabDocumentos.setLayout(null);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Comprob :");
        jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        pnCabDocumentos.add(jLabel2);
        jLabel2.setBounds(5, 3, 90, 26);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        pnCabDocumentos.add(cmbTipComp);
        cmbTipComp.setBounds(105, 3, 60, 26);

        txtSerie.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtSerie.setText("0001");
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        pnCabDocumentos.add(txtSerie);
        txtSerie.setBounds(166, 3, 50, 26);

        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtNroComprobante.setText("0000001");
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        pnCabDocumentos.add(txtNroComprobante);
        txtNroComprobante.setBounds(218, 3, 80, 26);

        jLabel1.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("RBO:");
        pnCabDocumentos.add(jLabel1);
        jLabel1.setBounds(300, 3, 90, 26);

        cmbTipCompRbo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipCompRbo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompRboActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbTipCompRbo);
        cmbTipCompRbo.setBounds(400, 3, 60, 26);

        txtSerieRbo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtSerieRbo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieRboKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtSerieRbo);
        txtSerieRbo.setBounds(460, 3, 50, 26);

        txtCorelRbo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtCorelRbo.setText("0000001");
        pnCabDocumentos.add(txtCorelRbo);
        txtCorelRbo.setBounds(510, 3, 80, 26);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Forma de Pago :");
        pnCabDocumentos.add(jLabel6);
        jLabel6.setBounds(5, 31, 100, 26);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbFPago);
        cmbFPago.setBounds(106, 31, 190, 26);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        pnCabDocumentos.add(jLabel3);
        jLabel3.setBounds(300, 31, 90, 26);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbMoneda);
        cmbMoneda.setBounds(400, 31, 60, 26);

        lblBanco.setText("Banco :");
        pnCabDocumentos.add(lblBanco);
        lblBanco.setBounds(5, 58, 70, 26);

        cmbBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbBanco.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbBancoItemStateChanged(evt);
            }
        });
        cmbBanco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbBancoActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbBanco);
        // The initial positions put the bank combo and operation number in the y 58 row until
        // HabilitarEstadoCredito applies the real layout.
        cmbBanco.setBounds(106, 58, 280, 26);
        pnCabDocumentos.add(txtNroOperacion);
        txtNroOperacion.setBounds(400, 58, 150, 26);

        cmbTarjeta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbTarjeta);
        cmbTarjeta.setBounds(10, 90, 90, 26);

        lblImporte.setText("Importe :");
        pnCabDocumentos.add(lblImporte);
        lblImporte.setBounds(230, 90, 60, 30);

        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteCobrar.setHorizontalAlignment(4);
        txtImporteCobrar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtImporteCobrarFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtImporteCobrarFocusLost(evt);
            }
        });
        txtImporteCobrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteCobrarKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(110, 90, 110, 30);

        lblImporte1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblImporte1.setText("Vuelto :");
        pnCabDocumentos.add(lblImporte1);
        lblImporte1.setBounds(410, 86, 60, 30);

        // Read-only; only txtChanged writes the change shown here.
        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtMontoVuelto.setHorizontalAlignment(4);
        txtMontoVuelto.setText("0.00");
        pnCabDocumentos.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(480, 86, 120, 30);

        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(4);
        txtImporteRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(300, 90, 110, 30);
        pnCabDocumentos.add(txtNroOperacion2);
        txtNroOperacion2.setBounds(460, 30, 140, 26);

        jPanel2.add(pnCabDocumentos);

        jPanel4.setBackground(new java.awt.Color(0, 0, 0));
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(80, 270));
        jPanel4.setLayout(null);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(0, 255, 0));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Total venta");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(0, 4, 190, 20);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 255, 0));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Impote a Cobrar");
        jPanel4.add(jLabel5);
        jLabel5.setBounds(0, 60, 190, 20);

        txtTotalVenta.setBackground(new java.awt.Color(0, 0, 0));
        txtTotalVenta.setFont(new java.awt.Font("Digital-7", 1, 24)); // NOI18N
        txtTotalVenta.setForeground(new java.awt.Color(255, 255, 255));
        txtTotalVenta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtTotalVenta.setText("0");
        jPanel4.add(txtTotalVenta);
        txtTotalVenta.setBounds(0, 26, 190, 30);

        lblImporteCobrar.setFont(new java.awt.Font("Digital-7", 1, 24)); // NOI18N
        lblImporteCobrar.setForeground(new java.awt.Color(0, 255, 0));
        lblImporteCobrar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporteCobrar.setText("0");
        jPanel4.add(lblImporteCobrar);
        lblImporteCobrar.setBounds(10, 85, 180, 30);

        jPanel2.add(jPanel4);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(800, 100));
        jPanel5.setLayout(null);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Button_user.png"))); // NOI18N
        btnGrabar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnGrabar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel5.add(btnGrabar);
        btnGrabar.setBounds(10, 5, 70, 37);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        btnSalir.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnSalir.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel5.add(btnSalir);
        btnSalir.setBounds(80, 5, 70, 37);

        lblImporte2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporte2.setText("VUELTO");
        jPanel5.add(lblImporte2);
        lblImporte2.setBounds(670, 0, 120, 20);

        txtTotalVuelto.setEditable(false);
        txtTotalVuelto.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtTotalVuelto.setHorizontalAlignment(4);
        txtTotalVuelto.setText("0.00");
        jPanel5.add(txtTotalVuelto);
        txtTotalVuelto.setBounds(670, 20, 120, 30);

        lblMensaje.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblMensaje.setForeground(new java.awt.Color(204, 0, 51));
        lblMensaje.setText("jLabel7");
        jPanel5.add(lblMensaje);
        lblMensaje.setBounds(160, 5, 230, 30);

        lblImporte3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporte3.setText("IMP.RECIBIDO");
        jPanel5.add(lblImporte3);
        lblImporte3.setBounds(540, 0, 120, 20);

        txtImpRecibido_s.setEditable(false);
        txtImpRecibido_s.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtImpRecibido_s.setHorizontalAlignment(4);
        txtImpRecibido_s.setText("0.00");
        jPanel5.add(txtImpRecibido_s);
        txtImpRecibido_s.setBounds(540, 20, 120, 30);

        txtTotImporte.setEditable(false);
        txtTotImporte.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtTotImporte.setHorizontalAlignment(4);
        txtTotImporte.setText("0.00");
        jPanel5.add(txtTotImporte);
        txtTotImporte.setBounds(400, 20, 100, 30);

        lblImporte4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporte4.setText("IMPORTE");
        jPanel5.add(lblImporte4);
        lblImporte4.setBounds(400, 0, 100, 20);

        lblEquiVale.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblEquiVale.setForeground(new java.awt.Color(204, 0, 51));
        lblEquiVale.setText("jLabel7");
        jPanel5.add(lblEquiVale);
        lblEquiVale.setBounds(20, 60, 470, 30);

        txtImpRecibido_d.setEditable(false);
        txtImpRecibido_d.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtImpRecibido_d.setHorizontalAlignment(4);
        txtImpRecibido_d.setText("0.00");
        jPanel5.add(txtImpRecibido_d);
        txtImpRecibido_d.setBounds(540, 50, 120, 30);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("$ :");
        jPanel5.add(jLabel8);
        jLabel8.setBounds(500, 50, 40, 30);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("S/.");
        jPanel5.add(jLabel11);
        jLabel11.setBounds(500, 20, 40, 30);

        getContentPane().add(jPanel5, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each payment-form selection lays out the row again and reloads banks and cards.
     */
    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbFPagoActionPerformed
        HabilitarEstadoCredito();
    }//GEN-LAST:event_cmbFPagoActionPerformed

    /**
     * Enter in the receipt series fetches the next receipt number for the typed series.
     */
    private void txtSerieRboKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieRboKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            genCodRbo(txtSerieRbo.getText());
        }
    }//GEN-LAST:event_txtSerieRboKeyPressed

    private void txtImporteCobrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteCobrarKeyPressed
    }//GEN-LAST:event_txtImporteCobrarKeyPressed

    /**
     * Saves only when the grid totals pass ValidadcionesMov.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        if (ValidadcionesMov()) {
            Guardarmovientoscaja();
        }
    }//GEN-LAST:event_btnGrabarActionPerformed

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * A double click on the voucher label opens frmCorrelativos modally with voucher type,
     * transaction "20", series and number, in that order.
     */
    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
        if (evt.getClickCount() == 2) {
            Vector DatCorel = new Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("20");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNroComprobante.getText());
            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }

    }//GEN-LAST:event_jLabel2MouseClicked

    /**
     * Enter on the received field commits a payment line: the operation-number check, amount
     * presence, line checks and selector checks have to pass in that order before AddDatos runs.
     */
    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteRecibidoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if(validaPagos()){
                if (clsUtilidades.isNotBlank(txtImporteCobrar.getText().trim())) {
                    if (validacionescajas()) {

                        if (ValidaSelects()) {
                            AddDatos();
                            // Clearing the amount fires its document listener, which recomputes
                            // the pending balance with the new row in Model; clearing the received
                            // field then returns early in txtChanged, so txtMontoVuelto keeps the
                            // last change shown.
                            txtImporteCobrar.setText("");
                            txtImporteRecibido.setText("");
                            // The footer totals are refreshed after each added row because the
                            // save reads them.
                            totales();
                            double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
                            // Focus goes back to the payment form for the next line when there is
                            // something to charge.
                            if (IMPORTE_COBRAR > 0.00) {
                                cmbFPago.requestFocus();
                            }
                        }
                    }
                } else {
                    lblMensaje.setText("INGRESE EL IMPORTE A COBRAR");
                }

            }
        }
    }//GEN-LAST:event_txtImporteRecibidoKeyPressed

    private void cmbBancoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbBancoActionPerformed
    }//GEN-LAST:event_cmbBancoActionPerformed

    private void cmbBancoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbBancoItemStateChanged
    }//GEN-LAST:event_cmbBancoItemStateChanged

    private void txtImporteCobrarFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtImporteCobrarFocusGained

    }//GEN-LAST:event_txtImporteCobrarFocusGained

    private void txtImporteCobrarFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtImporteCobrarFocusLost
    }//GEN-LAST:event_txtImporteCobrarFocusLost

    private void cmbTipCompRboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompRboActionPerformed
    }//GEN-LAST:event_cmbTipCompRboActionPerformed

    /**
     * Removes the selected grid row from the payment Model that tblGrid shows and recomputes the
     * totals.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);

        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGrid.getRowCount() > 0) {
            int selectedRow = tblGrid.getSelectedRow();

            // getSelectedRow is -1 with no selection, so nothing is removed, but the totals below
            // are still recomputed.
            if (selectedRow > -1) {
                Model.removeRow(selectedRow);
            }
        }
            Model.fireTableDataChanged();
            totales();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
       // Selecting a voucher type fires both this and the item listener, and the item listener
       // fires for the deselected and the selected entry, so the lookup can run several times per
       // change.
       getConfiguracionPlantilla();

    }//GEN-LAST:event_cmbTipCompActionPerformed

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
         getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    /**
     * Navigation keys on the voucher combo also refresh the series, since the selection may change
     * with them.
     */
    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_UP
                || evt.getKeyCode() == KeyEvent.VK_LEFT
                || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            getConfiguracionPlantilla();
        }

    }//GEN-LAST:event_cmbTipCompKeyPressed

    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyReleased
        // A series of "0000" keeps focus in the series field.
        if(txtSerie.getText().equals("0000")){
            txtSerie.requestFocus(); 
        }//GEN-LAST:event_txtSerieKeyReleased
    }

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyReleased
        // With a series of "0000", typing in the number field sends focus back to the series and
        // clears the number.
        if(txtSerie.getText().equals("0000")){
            txtSerie.requestFocus(); 
            txtNroComprobante.setText("");
        }
    }//GEN-LAST:event_txtNroComprobanteKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
           java.util.logging.Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
           java.util.logging.Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
           java.util.logging.Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
           java.util.logging.Logger.getLogger(frmVisorVentasMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The two-argument constructor only builds the components, with no lookups, grid
                // model or Datos loaded, so this launcher shows an empty form.
                frmVisorVentasMultiple dialog = new frmVisorVentasMultiple(new javax.swing.JFrame(), true);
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
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTarjeta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbTipCompRbo;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JLabel lblBanco;
    private javax.swing.JLabel lblEquiVale;
    private javax.swing.JLabel lblImporte;
    private javax.swing.JLabel lblImporte1;
    private javax.swing.JLabel lblImporte2;
    private javax.swing.JLabel lblImporte3;
    private javax.swing.JLabel lblImporte4;
    private javax.swing.JLabel lblImporteCobrar;
    private javax.swing.JLabel lblMensaje;
    private javax.swing.JPanel pnCabDocumentos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCorelRbo;
    private javax.swing.JTextField txtImpRecibido_d;
    private javax.swing.JTextField txtImpRecibido_s;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtNroOperacion2;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSerieRbo;
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotImporte;
    private javax.swing.JLabel txtTotalVenta;
    private javax.swing.JTextField txtTotalVuelto;
    // End of variables declaration//GEN-END:variables

    private IdFacturacion IdFac;
    /**
     * Invoice lookup objects used by VistaPreviaDetallado.
     */
    private LogFacturacion LogFac;

    /**
     * Fills the template in Plantilla with the invoice header rows for idFactracion and shows it
     * in a JasperViewer when tr is true; a missing template or an invoice with no rows shows a
     * warning instead.
     */
    private void VistaPreviaDetallado(boolean tr, String idFactracion) {
        try {
            Locale locale = new Locale("en", "US");
            Map parametro = new HashMap();
            // The parameters include an entry with an empty key and an empty "idfac"; the report's
            // data comes from the result set, not from these.
            parametro.put("", "");
            parametro.put("idfac", "");
            // REPORT_CONNECTION has to be open beforehand, which ValidaImprecion does with
            // ConexionReporte.AbriConexion.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            // The US locale governs number and date formatting inside the report.
            parametro.put("REPORT_LOCALE", locale);
            IdMov = new IdMovimientosCaja();
            LogMov = new LogMovimientosCaja();
            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();
            IdFac.setCondicion(" where  idfacturacion='" + idFactracion + "' order by idfacturacion ");
            rsDat = LogFac.v_listar_cab_facturacion_motos_r(IdFac);
            System.err.println("Plantilla :" + Plantilla);
            if (Plantilla != null) {

                JasperReport masterReport = null;
                try {
                    // A load failure only prints the message, and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

                // A second query returning a table model is used only to check that the invoice
                // has rows; the report is filled from rsDat.
                ListTableModel tlbreg = LogFac.v_listar_cab_facturacion_motos(IdFac);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // false keeps the viewer from exiting the application on close; the modal
                    // exclusion lets it be used while this dialog is modal.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(getTitle());
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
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
     * Chooses template and printer from the active series row whose column 4 matches serie after
     * trimming both, e.g. "0001" matches a stored "0001 "; no match or a null serie leaves both
     * null. Unlike the no-argument overload, it does not touch the series or number fields.
     */
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + comprobante + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        int fila = -1;
        for (int i = 0; serie != null && i < tblPlantilla.getRowCount(); i++) {
            Object valSerie = tblPlantilla.getValueAt(i, 4);
            if (valSerie != null && valSerie.toString().trim().equals(serie.trim())) {
                fila = i;
                break;
            }
        }
        if (fila >= 0) {

            Plantilla = tblPlantilla.getValueAt(fila, 2).toString();
            impresora = tblPlantilla.getValueAt(fila, 1).toString();
        } else {

            Plantilla = null;
            impresora = null;
        }
    }

    /**
     * Resolves the template for the voucher type and series on screen, opens the report
     * connection, shows the preview for the saved invoice and closes the connection.
     */
    private void ValidaImprecion(String idfactu) {
        try {

            // Cleared before the lookup, which sets it again only when a series row matches.
            Plantilla = null;
            String tipcomp = cboTipComp.getSelectedValue().toString();
            String serie = txtSerie.getText();
            getConfiguracionPlantilla(tipcomp, serie);

            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactu);

            ConexionReporte.CerrarConexion();

        } catch (ClassNotFoundException ex) {
            // Logged under frmFacturacion's logger name.
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void validaFocus() {
        txtImporteCobrar.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
            }

            @Override
            public void focusLost(FocusEvent evt) {

            }
        });
    }

    /**
     * Attaches a listener to the field's document so txtChanged_amortizacion runs on every
     * insertion or removal, including setText. Swing performs setText as a removal followed by an
     * insertion, so one call can recompute twice.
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
        txt.getDocument().addDocumentListener(
                documentListener);
    }

    /**
     * Attribute changes (CHANGE) are ignored; only INSERT and REMOVE trigger a recompute.
     */
    private void printItAmortiza(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {

                txtChanged_amortizacion();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

                txtChanged_amortizacion();
            }
        }

    }
    /**
     * Running figures shared between the two document listeners and the validators. TOTAL_LISTA is
     * the grid total in soles, EQUIVALE_SOLES the amount being typed converted to soles,
     * TOT_EQUIVALE_SOLES their sum, IMPORTE_PENDIENTE what remains, and MONTO_PAGAR and
     * MONTO_RECIBIDO the line's raw amounts.
     */
    double TOTAL_LISTA = 0;
    double TOTAL_VALES;
    double MONTO_AMORTIZA;
    double TOTAL_EFECTIVO;
    /**
     * Amount minus received; validacionescajas and validaPagos refuse a line while it is positive.
     */
    double MONTO_VUELTO;
    double IMPORTE_PENDIENTE;
    double MONTO_PAGAR;
    double EQUIVALE_SOLES;
    double TOT_EQUIVALE_SOLES;

    /**
     * Recomputes, on each edit of the amount field, the grid total in soles, the soles equivalent
     * of the amount typed, the pending balance and both labels, and warns when the grid plus the
     * new amount exceeds the amount due.
     */
    private void txtChanged_amortizacion() {
        try {
            String val_amotiza = null;
            val_amotiza = txtImporteCobrar.getText();
            if (!clsUtilidades.isNotBlank(val_amotiza)) {
                // An empty field counts as 0, so clearing the amount shows the pending balance for
                // the grid alone.
                val_amotiza = "0.0";
            }
            TOTAL_LISTA = 0;
            // Parsed raw with parseDouble, so text with separators or letters throws
            // NumberFormatException, which the catch below handles.
            MONTO_AMORTIZA = Double.parseDouble(val_amotiza);

            double total_s = 0.00;
            double total_d = 0.00;
            for (int i = 0; i < Model.getRowCount(); i++) {
                if (Model.getValueAt(i, 4).toString().equalsIgnoreCase("$")) {
                    total_d += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 5).toString()));
                } else {
                    total_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 5).toString()));
                }
            }
            // Grid total in soles, with dollar lines multiplied by the rate label.
            TOTAL_LISTA = total_s + (total_d * Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText())));

            if (cboMoneda.getSelectedItem().equals("$")) {
                // Dollar amount, e.g. 400 due, 100 soles already in the grid and 50 typed at rate
                // 3.50 give an equivalent of 175, a combined 275 and 125 pending.
                EQUIVALE_SOLES = MONTO_AMORTIZA * Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText()));
                TOT_EQUIVALE_SOLES = TOTAL_LISTA + EQUIVALE_SOLES;
                System.err.println("TOTAL EQUIVALENTE  :" + TOT_EQUIVALE_SOLES + "  TOTAL LISTA : " + TOTAL_LISTA);
                IMPORTE_PENDIENTE = (IMPORTE_COBRAR - (EQUIVALE_SOLES + TOTAL_LISTA));

                // Compared with the value parsed back from lblImporteCobrar, and the warning
                // repeats on each edit while over: with 400 due and 350 listed, typing "60" warns
                // at the second digit (410) but not at "6".
                if (TOT_EQUIVALE_SOLES > Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))) {
                    txtImporteCobrar.selectAll();
                    JOptionPane.showMessageDialog(this, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR |||||||||||",
                            "Información", JOptionPane.WARNING_MESSAGE);
                }
            } else {

                // A soles amount counts at face value.
                EQUIVALE_SOLES = MONTO_AMORTIZA;
                IMPORTE_PENDIENTE = (IMPORTE_COBRAR - (EQUIVALE_SOLES + TOTAL_LISTA));
                TOT_EQUIVALE_SOLES = TOTAL_LISTA + EQUIVALE_SOLES;
                if (TOT_EQUIVALE_SOLES > Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))) {
                    txtImporteCobrar.selectAll();
                    JOptionPane.showMessageDialog(this, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR *****************",
                            "Información", JOptionPane.WARNING_MESSAGE);
                }
            }
            // Pending goes negative when the lines exceed the amount due.
            lblMensaje.setText("PENDIENTE : " + format.FormatMoney(String.valueOf(IMPORTE_PENDIENTE)));
            lblEquiVale.setText(cboMoneda.getSelectedItem() + " " + txtImporteCobrar.getText() + "  ||  Equivale en S/. : " + format.FormatMoney(String.valueOf(EQUIVALE_SOLES)));

        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto "
                    + "\n o no a imgresado el importe de Amortización ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();

        }

    }

    /**
     * Same wiring as for the amount field, but for the received field and txtChanged.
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
        txt.getDocument().addDocumentListener(
                documentListener);
    }

    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {

                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

                txtChanged();
            }
        }

    }

    /**
     * Recomputes the change for the line being entered from the amount and received fields, both
     * taken in the line's own currency.
     */
    private void txtChanged() {

        try {
            // A blank received field leaves the previous change value untouched.
            if (!clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                return;
            }
            // Received text is parsed without QuitarFormatNumer, unlike the amount on the next
            // line.
            MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
            MONTO_PAGAR = Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText()));

            if (MONTO_PAGAR > 0) {
                // Uses TOT_EQUIVALE_SOLES from the last amount recompute; setting the amount to
                // "0.00" fires that recompute again.
                if (TOT_EQUIVALE_SOLES > IMPORTE_COBRAR) {
                    JOptionPane.showMessageDialog(null, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR |||||||||||",
                            "Información", JOptionPane.WARNING_MESSAGE);
                    txtImporteCobrar.setText("0.00");
                }
                // Both currencies use the same formula with no conversion: 100 charged with 150
                // received gives -50, while 80 received gives 20, which the line checks refuse.
                if (cboMoneda.getSelectedItem().equals("$")) {
                    MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                } else {
                    MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                }

                txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));

            } else {
                // Shown on each edit while the amount parses to zero or below.
                JOptionPane.showMessageDialog(this, "Ingrese el Monto del Importe a pagar", "Alerta", JOptionPane.ERROR_MESSAGE);
                return;
            }

        } catch (NumberFormatException e) {
            // Invalid numbers in either field land here, and focus returns to the received field.
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto "
                    + "\n o no a imgresado el importe a cobrar ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            System.out.println(e.getMessage());

        }
    }

}
