/*
 * A modal two-tab dialog turns a credit sale into an installment schedule and then records the
 * payments taken for its initial part. On the first tab, DocumentListeners keep MONTO_CREDITO in
 * step with the initial payment, amount owed and advance. Enter in the interest-payment or
 * grace-days field fills ModelCreditos through GenerarcuotasFactoresDias. F5 opens the payment
 * tab, where chained SwingWorkers load payment forms, currencies, document types, series and
 * correlatives, and each Enter on the received amount appends a line to ModelPag. Saving fills
 * CabCreditos, asks for confirmation, sets op to 1 and hides the dialog.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.Doble;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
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
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.elretec.amipro.Menus.frmPrincipal;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.componentes.JLabelFontverde;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.componentes.frmPanelTotals;
import org.elretec.amipro.compras.frmComprobanteCompras;
import org.elretec.amipro.listados.frmListadoAnticiposClientes;
import org.elretec.amipro.amipro.ConvertirTeaTemVcvAny;
import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderFormatPagoMultiples;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Results are read from public members after the modal dialog hides. op is 1 only when the save
 * was confirmed, CabCreditos holds the header list built by Grabar, ModelCreditos the schedule
 * rows and ModelPag the payment lines. codFormaPago, idCtacobrar and doc_referencia are copied
 * when the save button is pressed.
 */
public class frmVisorFacCreditosMultiple extends javax.swing.JDialog {
    
    
    
    /**
     * Shared key handler; initComponents attaches it to txtMesePagoInteres.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Credit base. The constructor sets it from capitalInicial, getDatosFacturacion replaces it,
     * and ObtenerDatos replaces it again when saved data is restored. The amortization, advance
     * and generation checks compare against it, and ValidaCiones refuses to generate while it is
     * zero.
     */
    private double capital, tasa;
    private int plazo;
    /**
     * Date the next installment is counted from. GenerarcuotasFactoresDias advances it row by row,
     * so after one generation it holds the last installment date; both generation key handlers
     * reset it before generating again.
     */
    private Date fecha;
    /**
     * Base date for the grace-period shift in txtDiasGraciaKeyPressed; set from the constructor
     * argument and later from the installment date picker.
     */
    Date fec_Actual;
    
    private SimpleDateFormat formateador = new SimpleDateFormat("dd'/'MM'/'yy");
    private double cuota;
    IdCompras idComp;
    private double sumaIntereses;
    private double montoFinal;
    
    
    /**
     * Column positions of ModelCreditos. The methods below index columns with the literal numbers,
     * so a change to the column layout has to be made in both places.
     */
    public static final int COL_CUOTA = 0;
    public static final int COL_FECHA = 1;
    public static final int COL_CAPITAL = 2;
    public static final int COL_INTERESES = 3;
    public static final int COL_MONTO_CUOTA = 4;
    public static final int COL_PAGOS = 5;
    public static final int COL_SALDO = 6;
    public static final int COL_DIAS = 7;
    public static final int COL_FEC_MODI = 8;
    
    int flag_std_cuotas;
    int flag_op_edita;
    
    /**
     * Advance amount kept by txtChanged_Anticipo; it is subtracted from the sale total in the
     * amortization handler and from capital in Grabar.
     */
    double MONTO_ADELANTO;
    
    /**
     * Parsed from dat item 0 with Boolean.valueOf, so any text other than "true" (in any letter
     * case) yields false.
     */
    boolean SEPARACION;
    
    
    /**
     * Installment grid model, built by CabeceraModelCreditos with eight columns. Row key "000"
     * marks the initial payment, "-001" the amount owed, and "001" upwards the generated
     * installments.
     */
    public ModelClass ModelCreditos;
    /**
     * Header list handed back to the caller; Grabar clears and refills it on every save attempt.
     */
    public ArrayList CabCreditos = new ArrayList();
    
    //----------------------------------------------
    private IdPedidos idPed;
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    
    private IdCreditos idC;
    private LogCreditos logC;
    
    private ListTableModel tblDias;
    private IdTipoComprobante idTipComp;
    
    
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    
    private String TIP_COMPROBANTE;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    
    private ListTableModel tblPlantilla;
    /**
     * Set to 0 when getConfiguracionPlantilla_manual finds the typed series;
     * txtSerieComprobanteKeyPressed warns only when it holds 1.
     */
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    private double MONTO_RECIBIDO;
    /**
     * Amount to pay minus amount received for the entry being typed: positive means short,
     * negative means change to give. Grabar later overwrites it with the total change from the
     * footer.
     */
    public double MONTO_VUELTO;
    /**
     * Amount the payment tab expects. txtChanged_amortizacion sets it to the initial payment, and
     * the payment listeners compare against it. Grabar overwrites it with the footer total.
     */
    private double IMPORTE_COBRAR;
    private double TOTAL_VALES = 0;
    private double MONTO_PAGAR;
    private String moneda;
    private String fpag;
    private String Seride_doc;
    /**
     * Becomes 1 after the user confirms the save in OperacionesMoviemiento and otherwise stays 0;
     * the caller can read it once the modal dialog stops showing.
     */
    public int op = 0;
    public String codFormaPago;
    private Vector DatCorel;
    private double MONTO_DEBE;
    private double MONTO_INICIAL;
    
    private Object idCodgigo_cli;
    private Object idDirCliente;
    private Object idRuta_cli;
    private Object cliente;
    public String idCtacobrar;
    public String doc_referencia;
    
    Date fec_valida;
    /**
     * Amount left on credit: sale total minus initial payment, amount owed and advance.
     * Installment capital is this divided by the number of installments, and calularTotales
     * reports what is left undistributed against it.
     */
    double MONTO_CREDITO;
    double MONTO_AMORTIZA;
    /**
     * Sale total received by the constructor; the amortization and advance handlers subtract from
     * it to get the credit.
     */
    double MONTO_TOTAL;
    private ListTableModel tblRbo;
    private ComboBoxDataModel cboRbo;
    
    //--------------------------------------------------------------------------
    private LogCaja logCaj;
    private IdCaja idCaj;
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboBanco;
    clsUtilidades format = new clsUtilidades();
    double monto_total = 0;
    private ModelClass Model;
    private ListTableModel tblTarjeta;
    private ComboBoxDataModel cboTarjeta;
    /**
     * Receipt correlative written by the background step of the genCodRbo worker and shown by its
     * done step.
     */
    private String Correlativo;
    //------------------
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    private String codTipC;
    
    public ModelClass ModelPag;
    /**
     * Maximum grace days, read together with the rate in ListarTasaCreditos. It stays null until
     * that lookup finds a row, and while it is null txtDiasGraciaKeyPressed only warns.
     */
    private Integer dias_gracia;
    
    
    /**
     * Payment-method kind chosen by HabilitarEstadoCredito: 1 for CHEQUE, 2 DEPOSITO, 3 EFECTIVO,
     * 4 TARJETA, 5 any other name. validaPagos picks its checks from this value.
     */
    int op_fp;
    
    /**
     * Builds only the form. None of the data loading, listeners or models that the other
     * constructor sets up run here; main uses this form.
     */
    public frmVisorFacCreditosMultiple(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    /**
     * capitalInicial is the sale total, and Model supplies existing schedule rows that are copied
     * into the grid. Cab optionally restores a header saved by an earlier Grabar. dat carries
     * positional sale data: 0 document type and separation flag, 1 series, 12 payment form, 15
     * currency, 23 to 26 client data. Steps are ordered so documents are replaced before listeners
     * attach, and text set before the listeners exist does not trigger recalculation.
     */
    public frmVisorFacCreditosMultiple(java.awt.Frame parent, boolean modal,
            double capitalInicial, java.util.Date fechaInicio, ModelClass Model, ArrayList Cab, ArrayList dat) {
        super(parent, modal);
        
        initComponents();
        // Sizes the window for tab 0, which is the selected tab right after initComponents.
        DmiensionesVent();
        // Series from dat item 1; both generation key handlers later write it into
        // txtSerieComprobante.
        Seride_doc = dat.get(1).toString();
        
        txtAmotizacion.requestFocus();
        capital = 0;
        capital = capitalInicial;
        fecha = fechaInicio;
        fec_valida = fechaInicio;
        fec_Actual = fechaInicio;
        flag_op_edita = 0;
        
        // Replacing a field's Document drops listeners registered on the old one, so these calls
        // come before the setJTexFieldChanged registrations further down.
        txtAmotizacion.setDocument(new Doble(16, 6));
        txtPeriodopagos.setDocument(new Doble(16, 6));
        txtTasaInteres.setDocument(new Doble(16, 7));
        // This EnteroLargo document replaces the Doble one set two lines above, so the installment
        // count field ends up with EnteroLargo.
        txtPeriodopagos.setDocument(new EnteroLargo(16));
        txtintervaloDias.setDocument(new EnteroLargo(16));
        txtMesePagoInteres.setDocument(new EnteroLargo(16));

        // Default interval in days comes from item 25 of the shared Data_creditos array of
        // frmComprobanteCompras.
        txtintervaloDias.setText(frmComprobanteCompras.Data_creditos[25]);
        //-----------------------------
        MONTO_TOTAL = capitalInicial;
        txtTotalVenta.setText(format.FormatMoney(String.valueOf(MONTO_TOTAL)));
        // MONTO_AMORTIZA is still 0 here, so the credit starts equal to the sale total; for
        // example capitalInicial 1000 gives MONTO_CREDITO 1000.
        MONTO_CREDITO = MONTO_TOTAL - MONTO_AMORTIZA;
        //--------------------------
        SEPARACION = Boolean.valueOf(dat.get(0).toString());
        // Also sets capital to this same credit value, replacing the capitalInicial assigned a few
        // lines above.
        getDatosFacturacion(MONTO_CREDITO);
        txtTotal.setText(format.FormatMoney(String.valueOf(MONTO_TOTAL)));
        txtSaldoInicial.setText(String.valueOf(MONTO_CREDITO));
        // Set while no advance listener is attached yet, so it does not run txtChanged_Anticipo.
        txtAdelanto.setText("0.00");
        MONTO_ADELANTO = 0;
        // From here on, edits to these fields recompute MONTO_CREDITO, the starting balance and
        // the interest-payment count mirror.
        setJTexFieldChanged(txtPeriodopagos);
        setJTexFieldChanged_Amortiza(txtDebe);
        setJTexFieldChanged_Amortiza(txtAmotizacion);
        setJTexFieldChanged_Anticipo(txtAdelanto);
        //------------------------
        CabeceraModelCreditos();
        // ModelCreditos must already exist before rows are copied into it and before the table
        // listener is attached on the next lines.
        CuotasCreditos(Model);
        RendererPrefs();
        // Attaches to whatever model tblGridDetalle holds now, so it must follow
        // CabeceraModelCreditos. The rows copied just before are inserts, and the listener reacts
        // only to updates.
        CalcularTotales_tableChang();
        
        // A saved header is restored after all amount listeners are attached, so ObtenerDatos
        // writes its stored totals last.
        if (Cab != null) {
            ObtenerDatos(Cab);
        }
        //--------------------------------------------------------
        Component[] componentes = pnlContent.getComponents();
        // Every direct child of pnlContent gets the Enter and arrow navigation of Teclas.
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // Captamos informacion
        TIP_COMPROBANTE = dat.get(0).toString();
        // dat item 0 is read both as the separation flag above and as TIP_COMPROBANTE here.
        moneda = dat.get(15).toString();
        fpag = dat.get(12).toString();
        
        // cargamos la fecha actual
        txtFecha.setDate(format.getDateOfDay());
        // txtFecha holds today's date and is hidden below; AddCuotaCero and AddCuotaDebe take
        // their row dates from it.
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        
        txtFecha_cuotas.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecha_cuotas.setDate(format.getDateOfDay());
        
        // Client data kept for SeleccionarAnticipo, which passes these four values to the advance
        // listing.
        idCodgigo_cli = dat.get(23).toString();
        idDirCliente = dat.get(24).toString();
        idRuta_cli = dat.get(25).toString();
        cliente = dat.get(26).toString();
        
        
        txtFecha.setVisible(false);
        //ListarTipoCambio
        ListarTipoCambio();
        //-----------------------------
        ObtenerTeclas();
        // Cabecera replaces tblGrid's placeholder model with ModelPag. The payment listeners
        // registered next read ModelPag, so it has to exist first. ListarTipoCambio above runs in
        // the background and fills the rate label later.
        Cabecera();
        
        // Payment-tab listeners: the amount to collect recomputes the pending and soles-equivalent
        // figures, and the received amount recomputes the change.
        setJTexFieldChanged_Amortiza_mov(txtImporteCobrar);
        setJTexFieldChanged_vuelto(txtImporteRecibido);
        
    }
    
    /**
     * Restores a header list produced by Grabar, reading positions in the same order Grabar writes
     * them; an empty list leaves every field as it is. txtMesePagoInteres is written after
     * txtPeriodopagos so the stored value wins over the count mirror.
     */
    private void ObtenerDatos(ArrayList Dat) {
        if(Dat.size()>0){
            
            // capital becomes the saved credit base, which Grabar stored as capital minus the
            // advance.
            capital = Double.parseDouble(Dat.get(0).toString());
            txtAmotizacion.setText(Dat.get(1).toString());
            txtPeriodopagos.setText(Dat.get(2).toString());
            txtTasaInteres.setText(Dat.get(3).toString());
            txtSaldoInicial.setText(Dat.get(4).toString());
            // Position 5 repeats the installment count, since Grabar writes txtPeriodopagos twice.
            txtPeriodopagos.setText(Dat.get(5).toString());
            txtintervaloDias.setText(Dat.get(6).toString());
            txtMesePagoInteres.setText(Dat.get(7).toString());
            txtTotCapital.setText(Dat.get(8).toString());
            lblRest.setText(Dat.get(9).toString());
            txtTotIntereses.setText(Dat.get(10).toString());
            txtTotMontoCuota.setText(Dat.get(11).toString());
            txtPagos.setText(Dat.get(12).toString());
            txtSaldo.setText(Dat.get(13).toString());
            lblImporteMensual.setText(Dat.get(14).toString());
            // Position 15 was saved without formatting, so it is formatted again for display.
            lblMontoCuota.setText(format.FormatMoney(Dat.get(15).toString()));
        }
    }
    
    /**
     * Copies the first eight columns of each source row, matching the eight columns of
     * ModelCreditos; an empty model adds nothing.
     */
    private void CuotasCreditos(ModelClass Model) {
        for (int i = 0; i < Model.getRowCount(); i++) {
            ModelCreditos.addRow(new Object[]{
                Model.getValueAt(i, 0),
                Model.getValueAt(i, 1),
                Model.getValueAt(i, 2),
                Model.getValueAt(i, 3),
                Model.getValueAt(i, 4),
                Model.getValueAt(i, 5),
                Model.getValueAt(i, 6),
                Model.getValueAt(i, 7),});
        }
    }
    
    /**
     * Moves focus on key codes 10 (Enter), 40 (down), 39 (right) and 38 (up). Enter or down walks
     * the first tab in order: initial payment, amount owed, days, count, rate, interval, then
     * interest-payment count.
     */
    private void Teclas(KeyEvent evt) {
        
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            
            if (evt.getSource() == txtAmotizacion) {
                // Selecting the text first lets the next keystroke replace the amount owed instead
                // of appending to it.
                txtDebe.selectAll();
                txtDebe.requestFocus();
            }
            if (evt.getSource() == txtDebe) {
                txtDias.requestFocus();
            }
            if (evt.getSource() == txtDias) {
                txtPeriodopagos.requestFocus();
                
            }
            if (evt.getSource() == txtPeriodopagos) {
                txtTasaInteres.requestFocus();
            }
            if (evt.getSource() == txtTasaInteres) {
                txtintervaloDias.requestFocus();
            }
            if (evt.getSource() == txtintervaloDias) {
                txtMesePagoInteres.requestFocus();
            }
            
        }
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) { // Enter -- flecha der
            
            if (evt.getSource() == cmbFPago) {
                cmbMoneda.requestFocus();
            }
        }
        if (evt.getKeyCode() == 38) {
            if (evt.getSource() == txtPeriodopagos) {
                txtTasaInteres.requestFocus();
            }
        }
    }
    
    /**
     * Creates a fresh ModelCreditos and installs it in tblGridDetalle. A listener on the previous
     * model does not carry over, so CalcularTotales_tableChang must run after this.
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
        
        //---------------------------------
        ModelCreditos.setEditable(2);
        // Columns 2 and 3 (capital, interest) and 7 (days) are passed to setEditable; edits in 2
        // and 3 are the ones the table listener recomputes.
        ModelCreditos.setEditable(3);
        ModelCreditos.setEditable(7);
        //---------------------------------
        tblGridDetalle.setModel(ModelCreditos);
    }
    
    /**
     * Gives the capital column (2) and the days column (7) a plain text editor that starts on a
     * single click instead of the default double click.
     */
    private void RendererPrefs() {
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            tblGridDetalle.getColumnName(idx);
            if (idx == 2) {
                JTextField txtValVenta = new JTextField();
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            if (idx == 7) {
                JTextField txtValVenta = new JTextField();
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            
        }
    }
    
    /**
     * Recomputes an installment when its capital or interest cell is edited. Column 4 becomes
     * capital plus interest rounded to two places, then the footer totals refresh; for example
     * capital 100.00 and interest 15 give 115. Writing column 4 raises another UPDATE for column
     * 4, which neither branch handles, so the listener does not loop.
     */
    private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    IdPedidos idPed = new IdPedidos();
                    //--------------------------
                    if (column == 2) {
                        String val_capital = null;
                        val_capital = model.getValueAt(row, 2).toString();
                        // A blank capital is written back as 0.0; that write raises a nested
                        // UPDATE for column 2, which recomputes the row before this call
                        // continues.
                        if (clsUtilidades.isBlank(val_capital)) {
                            model.setValueAt("0.0", row, 2);
                            val_capital = "0.0";
                        }
                        //
                        double interes = Double.parseDouble(ModelCreditos.getValueAt(row, 3).toString());
                        // Capital cells can hold FormatMoney text, so separators are stripped
                        // before parsing.
                        double cap = Double.parseDouble(format.QuitarFormatNumer(ModelCreditos.getValueAt(row, 2).toString()));
                        double toto_cuota = interes + cap;
                        
                        model.setValueAt(String.valueOf(idPed.redondear(toto_cuota, 2)), row, 4);
                        //                       
                        calularTotales();
                        
                    }
                    if (column == 3) {
                        double interes = Double.parseDouble(ModelCreditos.getValueAt(row, 3).toString());
                        double cap = Double.parseDouble(format.QuitarFormatNumer(ModelCreditos.getValueAt(row, 2).toString()));
                        double toto_cuota = interes + cap;
                        
                        model.setValueAt(String.valueOf(idPed.redondear(toto_cuota, 2)), row, 4);
                        calularTotales();
                        
                    }
                    
                }
            }
        });
    }
    
    /**
     * Sums columns 2 to 6 over all rows except the "000" initial-payment row, then shows the sums
     * and the undistributed remainder. Cell text is stripped of formatting before parsing.
     * Example: MONTO_CREDITO 700 with capitals summing 690 shows 10.00 in lblRest.
     */
    private void calularTotales() {
        
        double val_tot_capital = 0.00;
        double val_tot_interes = 0.00;
        double val_tot_monto_cuota = 0.00;
        double val_tot_pagos = 0.00;
        double val_tot_saldo = 0.00;
        //
        double residuo = 0;
        
        idPed = new IdPedidos();
        for (int i = 0; i < ModelCreditos.getRowCount(); i++) {
            if (!ModelCreditos.getValueAt(i, 0).equals("000")) {
                val_tot_capital += Double.parseDouble(format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 2).toString()));
                val_tot_interes += Double.parseDouble(format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 3).toString()));
                val_tot_monto_cuota += Double.parseDouble(format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 4).toString()));
                val_tot_pagos += Double.parseDouble(format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 5).toString()));
                val_tot_saldo += Double.parseDouble(format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 6).toString()));
            }
        }
        // Positive when the installment capitals fall short of the credit, negative when they
        // exceed it.
        residuo = MONTO_CREDITO - val_tot_capital;
        //---------------
        txtTotCapital.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_tot_capital, 2))));
        lblRest.setText(format.FormatMoney(String.valueOf(idPed.redondear(residuo, 2))));
        txtTotIntereses.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_tot_interes, 2))));
        txtTotMontoCuota.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_tot_monto_cuota, 2))));
        txtPagos.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_tot_pagos, 2))));
        txtSaldo.setText(format.FormatMoney(String.valueOf(idPed.redondear(val_tot_monto_cuota, 2))));
        
    }
    
    /**
     * Uses the given total as credit base, sale total and displayed starting balance all at once.
     */
    private void getDatosFacturacion(double total) {
        monto_total = total;
        
        capital = monto_total;
        
        MONTO_TOTAL = total;
        
        txtSaldoInicial.setText(format.FormatMoney(String.valueOf(total)));
        
    }

    /**
     * Same sizing as the payment branch of DmiensionesVent. F5 uses it before switching tabs, and
     * it starts the payment-data loading chain through llenarFormaPago.
     */
    private void DimensionF5() {
        Dimension d = new Dimension();
        d.height = 430;
        d.width = 910;
        setTitle("PANEL DE AMORTIZACIONES-PAGOS");
         System.err.println("index 1");
        setIconImage(new ImageIcon(this.getClass().getResource("/resources/Bid_20_1.png")).getImage());
        llenarFormaPago();
        setPreferredSize(d);
        setMinimumSize(d);
        setSize(d);
        setMaximumSize(d);
        frmPrincipal.fondo.getSize();
        d.getSize();
        pack();
        setLocationRelativeTo(frmPrincipal.fondo);
    }
    
    /**
     * Sizes and titles the window for the selected tab: 660x430 for tab 0 and 910x430 for the
     * payment tab. Each time the payment tab is sized, llenarFormaPago runs the whole loading
     * chain again.
     */
    private void DmiensionesVent() {
        
        Dimension d = new Dimension();
        if (TabbOperaciones.getSelectedIndex() == 0) {
            d.height = 430;
            d.width = 660;
            System.err.println("index 0");
            setTitle("PANEL GENERAR CUTAS-CTAS POR COBRAR");
            setIconImage(new ImageIcon(this.getClass().getResource("/resources/Graph_c20.png")).getImage());
        } else {
            d.height = 430;
            d.width = 910;
            setTitle("PANEL DE AMORTIZACIONES-PAGOS");
             System.err.println("index 1");
            setIconImage(new ImageIcon(this.getClass().getResource("/resources/Bid_20_1.png")).getImage());
            llenarFormaPago();

        }
        setPreferredSize(d);
        setMinimumSize(d);
        setSize(d);
        setMaximumSize(d);
        frmPrincipal.fondo.getSize();
        d.getSize();
        pack();
        setLocationRelativeTo(frmPrincipal.fondo);
    }
    
    /**
     * Looks up an active rate row whose idprocredito equals the number typed in txtPeriodopagos.
     * Non-numeric or empty text returns without changes, and because the value is parsed to a long
     * only digits reach the condition. The first row supplies the rate (column 7) and the
     * grace-day limit (column 11); no row leaves both untouched.
     */
    private void ListarTasaCreditos() {
        long idProCredito;
        try {
            idProCredito = Long.parseLong(txtPeriodopagos.getText().trim());
        } catch (NumberFormatException ex) {
            return;
        }
        IdCreditos idC = new IdCreditos();
        LogCreditos logC = new LogCreditos();
        idC.setCondicion("where idprocredito=" + idProCredito + " and estado='1'");
        ListTableModel tbl = logC.ListarTasaCreditos(idC);
        if (tbl.getRowCount() > 0) {
            System.out.println(tbl.getValueAt(0, 7).toString());
            txtTasaInteres.setText(tbl.getValueAt(0, 7).toString());
            dias_gracia = Integer.valueOf(tbl.getValueAt(0, 11).toString());
        }
    }
    
    /**
     * True when at least one configuration row with idflagconfig 15 is active with operacion true;
     * both generation key handlers do nothing otherwise.
     */
    private boolean GetConfigCreditos() {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where idflagconfig=15 and estado=true and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0) {
            res = true;
        }
        return res;
    }
    
    /**
     * Requires a non-zero capital and non-blank count, rate and interval. It checks presence only:
     * it does not check that the texts parse or that the count is above zero.
     */
    private boolean ValidaCiones() {
        boolean res = false;
        if (capital == 0) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtPeriodopagos)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtTasaInteres)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtintervaloDias)) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }
    
    /**
     * True when any row holds "0" in column 8; in edit mode OperacionesFactores then refuses to
     * regenerate.
     */
    private boolean validapagoCuota() {
        boolean res = false;
        
        for (int i = 0; i < ModelCreditos.getRowCount(); i++) {
            if (ModelCreditos.getValueAt(i, 8).equals("0")) {
                res = true;
            }
        }
        return res;
    }
    
    /**
     * With chkDias checked, the next date is fecha plus the interval in days; otherwise it is
     * one month after fecha.
     */
    private Date getFechas() {
        // Both branches step from the shared fecha field, so the result depends on where earlier
        // calls left it.
        OperacionesFecha operacionesFecha = new OperacionesFecha();
        Date fec_new;
        if (chkDias.isSelected()) {
            fec_new = operacionesFecha.AumentardDias(fecha, Integer.parseInt(txtintervaloDias.getText()));
        } else {
            fec_new = operacionesFecha.AumentarMeses(fecha, 1);
        }
        return fec_new;
    }
    
    /**
     * Adds the "000" row for the initial payment, fully paid on the hidden txtFecha date. Its
     * balance is the sale total minus the initial payment; for example 1000 minus 200 leaves 800.
     * calularTotales skips this row.
     */
    private void AddCuotaCero() {
        new DateTime(txtFecha.getDate());
        double saldo = Double.valueOf(format.QuitarFormatNumer(txtTotal.getText())) - Double.valueOf(txtAmotizacion.getText());
        ModelCreditos.addRow(new Object[]{
            "000",
            new Timestamp(txtFecha.getDate().getTime()),
            txtAmotizacion.getText(), //Capital
            0,//Interes
            txtAmotizacion.getText(),//Monto Cuota
            txtAmotizacion.getText(),//Pagos
            format.FormatMoney(String.valueOf(saldo)),//Saldo
            txtintervaloDias.getText(),//Dias
            new Timestamp(txtFecha.getDate().getTime())//Fecha de Pago
        });
    }
    
    /**
     * Adds the "-001" row for the amount owed, due txtDias days after the hidden txtFecha date and
     * with nothing paid. Its balance subtracts both the initial payment and the amount owed from
     * the sale total: 1000 minus 200 minus 100 leaves 700.
     */
    private void AddCuotaDebe() {
        new DateTime(txtFecha.getDate());
        OperacionesFecha operacionesFecha = new OperacionesFecha();
        // txtDias has to hold a whole number for Integer.parseInt; empty text throws
        // NumberFormatException.
        Date fechaNue = operacionesFecha.AumentardDias(txtFecha.getDate(), Integer.parseInt(txtDias.getText()));
        
        double saldo_cero = Double.valueOf(format.QuitarFormatNumer(txtTotal.getText())) - Double.valueOf(txtAmotizacion.getText());
        double saldo = saldo_cero - Double.valueOf(txtDebe.getText());
        
        ModelCreditos.addRow(new Object[]{
            "-001",
            new Timestamp(fechaNue.getTime()),
            txtDebe.getText(), //Capital
            0,//Interes
            txtDebe.getText(),//Monto Cuota
            "0.0",//Pagos
            format.FormatMoney(String.valueOf(saldo)),//Saldo
            txtintervaloDias.getText(),//Dias
            new Timestamp(fechaNue.getTime())//Fecha de Pago
        });
    }
    
    private void AddCuotaAdelanto() {
        new DateTime(txtFecha.getDate());
        ModelCreditos.addRow(new Object[]{
            "-1",
            new Timestamp(txtFecha.getDate().getTime()),
            txtAdelanto.getText(), //Capital
            0,//Interes
            txtAdelanto.getText(),//Monto Cuota
            txtAdelanto.getText(),//Pagos
            txtTotal.getText(),//Saldo
            txtintervaloDias.getText(),//Dias
            new Timestamp(txtFecha.getDate().getTime())//Fecha de Pago
        });
    }
    
    /**
     * Rebuilds the schedule from scratch: clears the grid, adds the initial-payment and
     * amount-owed rows when those fields are above zero, then one row per installment. Each
     * installment's capital is MONTO_CREDITO divided by the count. With a rate above zero, the
     * installment total is MONTO_CREDITO times the rate rounded to cents, and interest is that
     * total minus the capital. Example: credit 1000, 10 installments, rate 0.15 gives capital 100,
     * installment 150, interest 50, and a balance of 700 after the third.
     */
    private void GenerarcuotasFactoresDias() {
        
        //*****************************************************************************************
        String ValAmotizaString = null;
        ValAmotizaString = txtAmotizacion.getText();
        // A blank initial payment is written back as 0.0 so the parses below see a number.
        if (!clsUtilidades.isNotBlank(ValAmotizaString)) {
            txtAmotizacion.setText("0.0");
            ValAmotizaString = "0.0";
        }
        
        //**********************************************************************************************
        
        new ConvertirTeaTemVcvAny();
        idPed = new IdPedidos();
        
        double amort_ini = Double.parseDouble(txtAmotizacion.getText());
        double nPorInteres = Double.parseDouble(txtTasaInteres.getText());
        // The count is parsed as an integer but held as a double, so the division below is not an
        // integer division. A count of zero makes the loop add no installment rows.
        double coutas = Integer.parseInt(txtPeriodopagos.getText());
        double monto_cuota = MONTO_CREDITO / coutas;
        double nTotCIMes = 0;
        double val_interes = 0;
        // With a zero or negative rate, interest is 0 and the installment equals the capital: 1000
        // over 10 gives 100 each.
        if (nPorInteres > 0) {
            nTotCIMes = idPed.redondear(MONTO_CREDITO * nPorInteres, 2);
            val_interes = nTotCIMes - monto_cuota;
        } else {
            val_interes = 0;
            nTotCIMes = monto_cuota;
        }
        lblImporteMensual.setText(format.FormatMoney(String.valueOf(val_interes)) + "");
        lblMontoCuota.setText(format.FormatMoney(String.valueOf(monto_cuota)));
        
        // First due date is one step after fecha: the interval in days when chkDias is checked,
        // otherwise one calendar month.
        Date fechaNue = getFechas();
        Date fec_valida_new = fecha;
        OperacionesFecha operacionesFecha = new OperacionesFecha();
        
        // Clears existing rows, so regenerating replaces any hand edits made in the grid.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelCreditos);
        
        if (Double.parseDouble(txtAmotizacion.getText()) > 0) {
            AddCuotaCero();
        }
        // txtDebe is read without a blank check here, so it must hold a number when generation
        // runs.
        if (Double.parseDouble(txtDebe.getText()) > 0) {
            AddCuotaDebe();
        }
        // When no credit is left (initial payment, amount owed and advance cover the total), only
        // the fixed rows above are kept and a warning is shown.
        if(MONTO_CREDITO>0){
            // The initial payment may not exceed capital; otherwise no installments are added,
            // although the fixed rows added above remain.
            if (amort_ini <= capital) {
                for (int i = 1; i <= coutas; i++) {
                    
                    try {
                        
                        // fecha takes the pending due date before fechaNue moves one more step, so
                        // row i is dated i steps after the starting date.
                        fecha = fechaNue;
                        
                        
                        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                        String dataTemp[] = hoy.split("/");
                        Calendar c2 = Calendar.getInstance();
                        c2.set(Integer.parseInt(dataTemp[2]), // Año
                                Integer.parseInt(dataTemp[1]) - 1, // Mes - 1 porque Calendar cuenta los meses
                                // desde el 0
                                Integer.parseInt(dataTemp[0])); // Dia
                        c2.add(Calendar.MONTH, i - 1);
                        
                        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                        String cadenaFecha = formato.format(c2.getTime());
                        formato.parse(cadenaFecha);
                        
                        if (chkDias.isSelected()) {
                            fechaNue = operacionesFecha.AumentardDias(fecha, Integer.parseInt(txtintervaloDias.getText()));
                        } else {
                            fechaNue = operacionesFecha.AumentarMeses(fecha, 1);
                        }
                        
                        // The key is "00" plus the index, giving "001" to "009" and then "0010".
                        // Amounts are FormatMoney text and payments start at 0.00. The balance is
                        // MONTO_CREDITO minus i times the capital.
                        ModelCreditos.addRow(new Object[]{
                            "00" + i,
                            new Timestamp(fecha.getTime()),
                            format.FormatMoney(String.valueOf(monto_cuota)), //Capital
                            format.FormatMoney(String.valueOf(val_interes)),//Interes
                            format.FormatMoney(String.valueOf(nTotCIMes)),//Monto Cuota
                            0.00,//Pagos
                            format.FormatMoney(String.valueOf(MONTO_CREDITO - (monto_cuota * i))),//Saldo
                            txtintervaloDias.getText() //Dias                        
                        });
                        System.out.println("****** " + cadenaFecha);
                    } catch (ParseException ex) {
                        Logger.getLogger(frmGenCuotasPagos.class
                                .getName()).log(Level.SEVERE, null, ex);
                    }
                    
                }
            } else {
                JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
            }
        }else{
            
            JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
            
        }
    }
    
    /**
     * Runs generation and the footer totals only when ValidaCiones passes. With flag_op_edita 1 it
     * first asks validapagoCuota and refuses when that reports a match. Any value other than 0 or
     * 1 does nothing.
     */
    private void OperacionesFactores() {
        if (ValidaCiones()) {
            if (flag_op_edita == 0) {
                GenerarcuotasFactoresDias();
                calularTotales();
            } else if (flag_op_edita == 1) {
                if(!validapagoCuota()){
                GenerarcuotasFactoresDias();
                calularTotales();
                }else{
                    JOptionPane.showMessageDialog(this, "No puede realizar de modificar las cuotas\n de credito, una de las cuotas que se an\n generada con el comprobante ya ha sido canceladas");
                    
                }
            }
        }
        
    }
    
    /**
     * First link of the document-type loading. The background step reads the BVL and RBO types,
     * then done fills cmbTipComp and starts ListarRecibos. It is started from the payment-form
     * chain and from both generation key handlers, so it can run several times per dialog.
     */
    private void llenarTipoComprobante() {
        SwingWorker worker = new SwingWorker() {
            protected Object doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" where   abreviatura IN ('BVL','RBO')");
                idTipComp.setOp(1);

                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return tblTipCom;
            }//end doInBackground
            
            // Runs on the event thread, so the combo model and the follow-up worker are created
            // there; loading exceptions are only logged.
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    
                    ListarRecibos();
                    
                } catch (SQLException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.lang.NullPointerException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }//end done()
        };
        worker.execute();
        
    }
    
    /**
     * Loads the same two types into the receipt combo, preselects RBO in both combos, then asks
     * getSerieRecibo for the store's series of the selected receipt type.
     */
    private void ListarRecibos() {
        SwingWorker work = new SwingWorker() {
            protected Object doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" where  abreviatura IN ('BVL','RBO')");
                idTipComp.setOp(1);

                tblRbo = logTipComp.ListarComprobantes(idTipComp);
                return tblRbo;
            }//end doInBackground
            
            protected void done() {
                try {
                    cboRbo = new ComboBoxDataModel();
                    cboRbo.CargarDatosProcedure(8, 0, tblRbo);
                    logTipComp.closeConnection();
                    cmbTipCompRbo.setModel(cboRbo);
                    cboRbo.setSelectedItem("RBO");
                    cboTipComp.setSelectedItem("RBO");
                    // op 1 limits the series lookup to the logged-in store.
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
                
            }//end done()
            
        };
        work.execute();
    }
    
    /**
     * Loads the cash-box and bank list into cmbBanco, showing column 11 and using column 6 as the
     * value. When the list has rows, it chains into Listartarjetas. HabilitarEstadoCredito starts
     * it for every payment method, so the list reloads on each method change.
     */
    private void ListarBanco() {
        SwingWorker work = new SwingWorker() {
            
            protected ListTableModel doInBackground() {
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                idCaj.setCondicion(" where caja_banco='B'  or  caja_banco='N' and estado='1' order by idcaja");
                tblCaja = logCaj.ListarCajas(idCaj);
                return tblCaja;
            }//end doInBackground
            
            protected void done() {
                try {
                    if (this.doInBackground().getRowCount() > 0) {
                        cboBanco = new ComboBoxDataModel();
                        cboBanco.CargarDatosProcedure(11, 6, tblCaja);
                        cmbBanco.setModel(cboBanco);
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
            }//end done()
        };
        work.execute();
    }
    
    /**
     * Loads the card list into cmbTarjeta, showing column 1 and using column 0 as the value;
     * nothing changes when the list is empty.
     */
    private void Listartarjetas() {
        SwingWorker work = new SwingWorker() {
            
            protected ListTableModel doInBackground() {
                logCaj = new LogCaja();
                idCaj = new IdCaja();
                idCaj.setCondicion("");
                tblTarjeta = logCaj.v_listar_tarjetas_credito(idCaj);
                return tblTarjeta;
            }//end doInBackground
            
            protected void done() {
                if (this.doInBackground().getRowCount() > 0) {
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
                
            }//end done()
        };
        work.execute();
    }
    
    /**
     * Arranges the payment row for the selected method. Controls in use go to y 58 and the rest to
     * y 600, below the visible panel. TeclasOperaciones, ValidaSelects and AddDatos test
     * getLocation().y == 58 to know which controls apply, so layout changes must keep that value.
     * Names are matched whole and ignoring case, so "Cheque" matches but a longer name falls
     * through to the next test.
     */
    private void HabilitarEstadoCredito() {
        
        Pattern cheque = Pattern.compile("CHEQUE", Pattern.CASE_INSENSITIVE);
        String cadcheque = cboFPago.getSelectedItem().toString();
        Matcher fitcheque = cheque.matcher(cadcheque);
        // CHEQUE: the bank combo and operation number sit on row 58, the amounts on row 86.
        if (fitcheque.matches()) {
            op_fp = 1;
            cmbBanco.setBounds(106, 58, 280, 26);
            lblBanco.setText("Banco :");
            lblBanco.setBounds(5, 58, 70, 26);
            
            // y 600 places the card combo outside the visible area.
            cmbTarjeta.setBounds(106, 600, 280, 26);
            
            txtNroOperacion.setBounds(400, 58, 150, 26);
            
            txtImporteCobrar.setBounds(106, 86, 120, 30);
            txtImporteRecibido.setBounds(250, 86, 120, 30);
            lblImporte.setBounds(5, 86, 100, 30);
            
            ListarBanco();
        } else {
            
            Pattern deposito = Pattern.compile("DEPOSITO", Pattern.CASE_INSENSITIVE);
            String caddeposito = cboFPago.getSelectedItem().toString();
            Matcher fitdeposito = deposito.matcher(caddeposito);
            if (fitdeposito.matches()) {
                op_fp = 2;
                cmbBanco.setBounds(106, 58, 280, 26);
                lblBanco.setBounds(5, 58, 70, 26);
                cmbTarjeta.setBounds(106, 600, 280, 26);
                txtNroOperacion.setBounds(400, 58, 150, 26);
                //
                txtImporteCobrar.setBounds(106, 86, 120, 30);
                txtImporteRecibido.setBounds(250, 86, 120, 30);
                lblImporte.setBounds(5, 86, 100, 30);

                //
                lblBanco.setText("Banco :");
                
                ListarBanco();
            } else {
                
                Pattern efectivo = Pattern.compile("EFECTIVO", Pattern.CASE_INSENSITIVE);
                String cadefectivo = cboFPago.getSelectedItem().toString();
                Matcher fitefectivo = efectivo.matcher(cadefectivo);
                // EFECTIVO: bank, card and operation number move away and the amounts move up to
                // row 58, so ValidaSelects passes through txtImporteRecibido.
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
                    // TARJETA: the card combo takes the row 58 slot and the label reads "Tarjeta
                    // :". cmbBanco is moved away, so ValidaSelects checks the card selection.
                    if (fittarjeta.matches()) {
                        op_fp = 4;
                        cmbBanco.setBounds(106, 600, 280, 26);
                        lblBanco.setBounds(5, 58, 70, 26);
                        lblBanco.setText("Tarjeta :");
                        txtNroOperacion.setBounds(400, 58, 150, 26);
                        cmbTarjeta.setBounds(106, 58, 280, 26);
                        //                       
                        txtImporteCobrar.setBounds(106, 86, 120, 30);
                        txtImporteRecibido.setBounds(250, 86, 120, 30);
                        lblImporte.setBounds(5, 86, 100, 30);
                        ListarBanco();
                    } else {
                        // Any other method gets the cash layout but keeps op_fp 5, so validaPagos
                        // checks only the change.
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
     * Head of the payment-tab chain. Payment forms load into cmbFPago, HabilitarEstadoCredito lays
     * out the row for the selected form, and llenarMoneda follows even when no forms were found.
     * Each next step (llenarMoneda, llenarTipoComprobante, ListarRecibos, getSerieRecibo,
     * genCodRbo) is started from the done step of the previous one.
     */
    private void llenarFormaPago() {
        SwingWorker work = new SwingWorker() {
            
            protected ListTableModel doInBackground() {
                idFPago = new IdFormaPago();
                logFPago = new LogFormaPago();
                idFPago.setCondicion("");
                idFPago.setOp(1);
                tblFPago = logFPago.Seleccionar(idFPago);
                return tblFPago;
            }//end doInBackground
            
            protected void done() {
                try {
                    if (this.doInBackground().getRowCount() > 0) {
                        cboFPago = new ComboBoxDataModel();
                        cboFPago.CargarDatosProcedure(1, 0, tblFPago);
                        logFPago.closeConnection();
                        cmbFPago.setModel(cboFPago);
                        // Lays out the payment row for the form now selected in the new model.
                        HabilitarEstadoCredito();
                    }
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
            }//end done()
        };
        work.execute();
    }
    
    /**
     * Loads currencies into cmbMoneda, showing column 2 and using column 0 as the value.
     * llenarTipoComprobante starts only when rows were found, so an empty currency table stops the
     * chain here.
     */
    private void llenarMoneda() {
        SwingWorker work = new SwingWorker() {
            
            protected ListTableModel doInBackground() {
                idMoneda = new IdMoneda();
                logMoneda = new LogMoneda();
                idMoneda.setCondicion("");
                idMoneda.setOp(1);
                tblMoneda = logMoneda.Seleccionar(idMoneda);
                return tblMoneda;
            }//end doInBackground
            
            protected void done() {
                try {
                    if (this.doInBackground().getRowCount() > 0) {
                        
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
                } catch (java.lang.NullPointerException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }//end done()
        };
        work.execute();
    }
    
    /**
     * Finds the active series of transaction 20 for the given document type, limited to the
     * logged-in store when op is 1. Inside this worker, the parameter op hides the public field of
     * the same name. done shows the series from row 0, column 1 and requests its correlative.
     */
    private void getSerieRecibo(int op, String doc) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblGetserie;
            
            protected Object doInBackground() throws Exception {
                logConf = new LogConfigSeries();
                idConf = new IdConfigSeries();
                if (op == 1) {
                    idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + literalSql(doc) + "' and estado ='1' and idtienda='" + frmIngreso.idTienda + "'");
                } else {
                    idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + literalSql(doc) + "' and estado ='1' ");
                }
                tblGetserie = logConf.LISTAR_SERIES_COMROBANTES(idConf);
                return tblGetserie;
            }//end doInBackground
            
            protected void done() {
                // At least one series row is required here, since row 0 is read directly.
                txtSerieRbo.setText(tblGetserie.getValueAt(0, 1).toString().trim());
                genCodRbo(tblGetserie.getValueAt(0, 1).toString().trim());
            }//end done()
            
        };
        work.execute();
    }
    
    /**
     * Asks for the next correlative of transaction 20 for the selected receipt type, the given
     * series and the logged-in store. The result passes through the Correlativo field from the
     * background step to done.
     */
    private void genCodRbo(String serie) {
        SwingWorker work = new SwingWorker() {
            
            protected Object doInBackground() throws Exception {
                logConf = new LogConfigSeries();
                idConf = new IdConfigSeries();
                idConf.setIdtransaccion("20");
                idConf.setIdTipComprobante(cboRbo.getSelectedValue().toString());
                idConf.setSerieComprobante(serie);
                idConf.setIdTienda(frmIngreso.idTienda);
                Correlativo = logConf.getCorrelativos(idConf);
                return Correlativo;
            }//end doInBackground
            
            protected void done() {
                txtCorelRbo.setText(Correlativo);
            }//end done()
            
        };
        work.execute();
    }
    
    /**
     * Looks up the typed series for the document type. When found, it stores the template (column
     * 2) and printer (column 1) and generates the document number with Gencod. When not found, it
     * clears the series field and sets both to null.
     */
    private void getConfiguracionPlantilla_manual(String idCom, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // la serie la escribe el usuario: se escapan las comillas simples y las barras invertidas
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + literalSql(idCom) + "' and estado ='1' and serie='" + literalSql(serie) + "'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            Gencod(idCom);
        } else {
            
            txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;
            
        }
        
    }
    
    /**
     * Doubles backslashes and single quotes so the value stays inside a quoted SQL literal: d'x
     * becomes d''x and a\b becomes a\\b. A null value throws NullPointerException.
     */
    private static String literalSql(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Runs synchronously on the calling thread. It writes the next correlative for transaction 20,
     * type IdComp, the typed series and the logged-in store into txtNroComprobante. btnGrabar
     * calls it right before Grabar so the saved number is current.
     */
    private void Gencod(String IdComp) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(IdComp);
        idConf.setSerieComprobante(txtSerieComprobante.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
        
    }
    
    /**
     * Builds ModelPag; AddDatos writes rows in exactly this column order. Columns 9 to 12 carry
     * the ids of currency, payment form, bank and card; they are hidden from view but stay in the
     * model.
     */
    private void Cabecera() {
        ModelPag = new ModelClass();
        ModelPag.addColumn("F/Pago");
        ModelPag.addColumn("Banco");
        ModelPag.addColumn("Tarjeta");
        ModelPag.addColumn("Nro/Operación");
        ModelPag.addColumn("M");
        ModelPag.addColumn("Importe(S/ | $)");
        ModelPag.addColumn("Imp.Recibido(S/.| $ )");
        ModelPag.addColumn("Equivale(S/.)");
        ModelPag.addColumn("Vuelto(S/.| $)");
        ModelPag.addColumn("idMoneda");
        ModelPag.addColumn("idFormaPago");
        ModelPag.addColumn("idBanco");
        ModelPag.addColumn("idTarjeta");
        tblGrid.setModel(ModelPag);
        //--------------------------------------
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(130);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(120);
        //RENDERS 
        tblGrid.getColumnModel().getColumn(5).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(6).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(7).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(8).setCellRenderer(new RenderFormatPagoMultiples());
        
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{9, 10, 11, 12});
    }
    
    /**
     * Gives every direct child of pnCabDocumentos the navigation of TeclasOperaciones.
     */
    private void ObtenerTeclas() {
        Component[] componentes = pnCabDocumentos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    TeclasOperaciones(evt);
                }
            });
        }
        
    }
    
    /**
     * Keyboard path through the payment row for Enter or down (10, 40), Enter or right (10, 39),
     * up (38) and left (37). Where the next control depends on the payment method, the row 58
     * position set by HabilitarEstadoCredito decides which control is active.
     */
    private void TeclasOperaciones(KeyEvent evt) {
        
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {// enter - flecha abajo
            if (evt.getSource() == txtSerieComprobante) {
                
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
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) { // Enter -- flecha der
            if (evt.getSource() == cmbTipCompRbo) {
                txtSerieRbo.requestFocus();
            }
            if (evt.getSource() == cmbFPago) {
                
                cmbMoneda.requestFocus();
            }
            // From the currency combo, focus goes to whichever of bank, card or amount occupies
            // row 58, checked in that order.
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
        
        if (evt.getKeyCode() == 38) { // flecha - arriba
            if (evt.getSource() == txtSerieRbo) {
                cmbTipCompRbo.requestFocus();
            }
            // Up from the operation number returns to whichever selector, card or bank, is on row
            // 58.
            if (evt.getSource() == txtNroOperacion) {
                if (cmbTarjeta.getLocation().y == 58) {
                    cmbTarjeta.requestFocus();
                } else if (cmbBanco.getLocation().y == 58) {
                    cmbBanco.requestFocus();
                    
                }
                
            }
            // Up from the amount goes back to the operation number only when that field is on row
            // 58; in the cash layouts it goes to the currency combo.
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
        //---------------- atrasss flecha
        if (evt.getKeyCode() == 37) { // flecha izquierda
            if (evt.getSource() == cmbTipCompRbo) {
                txtSerieComprobante.requestFocus();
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
     * Loads the newest active default exchange rate. Column 3 is shown in txtTipoCambio, which
     * totales and the payment listeners multiply dollar amounts by, and column 6 is kept in
     * codTipC. Until done runs, the label keeps its form text.
     */
    private void ListarTipoCambio() {
        SwingWorker work = new SwingWorker() {
            
            protected ListTableModel doInBackground() {
                logTipc = new LogTipoCambio();
                idTipc = new IdTipoCambio();
                idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
                
                tblCambio = logTipc.listarTipoCambio(idTipc);
                return tblCambio;
            }//end doInBackground
            
            protected void done() {
                if (this.doInBackground().getRowCount() > 0) {
                    // Only the first row is used; the condition already orders by date and limits
                    // to one.
                    txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
                    codTipC = tblCambio.getValueAt(0, 6).toString();
                    
                }
            }//end done()
        };
        work.execute();
        
    }
    
    /**
     * Per-method checks before a payment line is added. Cheque, deposit and card (op_fp 1, 2, 4)
     * need an operation number and report a missing one in lblMensaje. Other methods fail only
     * while the entry still has a positive MONTO_VUELTO.
     */
    private boolean validaPagos() {
        boolean res = false;
        if (op_fp == 1) {// cheque
            if (!clsUtilidades.isNotBlank(txtNroOperacion.getText())) {
                res = false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE CHEQUE");
            } else {
                res = true;
                lblMensaje.setText("");
            }
            
        } else if (op_fp == 2) {// deposito
            if (!clsUtilidades.isNotBlank(txtNroOperacion.getText())) {
                res = false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE OPERACIÓN");
            } else {
                res = true;
                lblMensaje.setText("");
            }
            
        } else if (op_fp == 4) {// tarjeta
            if (!clsUtilidades.isNotBlank(txtNroOperacion.getText())) {
                res = false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE OPERACIÓN");
            } else {
                res = true;
                lblMensaje.setText("");
            }
        } else if (MONTO_VUELTO > 0) {
            // MONTO_VUELTO is amount to pay minus amount received, so positive means underpaid.
            // Paying 100 with 80 received gives 20 and is refused, while 120 received gives -20
            // and passes.
            JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
            
        } else {
            res = true;
        }
        
        return res;
    }
    
    /**
     * Checks run in order and stop at the first failure, each with its own message. It needs a
     * series and a document number, filled amount and change fields, a non-zero sale total when
     * lblImporteCobrar shows an amount, no positive change, and both amounts above zero.
     */
    private boolean validacionescajas() {
        boolean res = false;
        
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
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
        } else if ((MONTO_TOTAL == 0)&& (Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))>0)) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Información", JOptionPane.WARNING_MESSAGE);
            
        } else if (MONTO_VUELTO > 0) {
            JOptionPane.showMessageDialog(this, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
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
     * Makes sure the active selector holds a real choice: bank value 0 or card value "00000"
     * counts as none. When only the amounts are on row 58 (cash layouts) it passes, and with no
     * control on row 58 it fails.
     */
    private boolean ValidaSelects() {
        boolean res = false;
        
        if (cmbBanco.getLocation().y == 58) {
            if (Integer.valueOf(cboBanco.getSelectedValue().toString()) == 0) {
                res = false;
                JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO NINGUN BANCO\nPARA REALIZAR ESTA OPERACION", "Información", JOptionPane.WARNING_MESSAGE);
                cmbBanco.requestFocus();
            } else {
                res = true;
            }
        } else if (cmbTarjeta.getLocation().y == 58) {
            // The card check applies only when no bank combo is on row 58, matching the TARJETA
            // layout.
            if (cboTarjeta.getSelectedValue().toString().equalsIgnoreCase("00000")) {
                res = false;
                JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO\nNINGUNA TARJETA DE PAGO", "Información", JOptionPane.WARNING_MESSAGE);
                cmbTarjeta.requestFocus();
            } else {
                res = true;
            }
        } else if (txtImporteRecibido.getLocation().y == 58) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }
   
    
    /**
     * Appends one payment line in Cabecera's column order. Bank and card names are written only
     * when their combo sits on row 58. The hidden id columns always take the current bank and card
     * selections.
     */
    private void AddDatos() {
        double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
        String val_vuelto = "0.00";
        // Only a negative change (more received than due) is kept; zero or positive change is
        // stored as 0.00.
        if (vuelto < 0) {
            val_vuelto = txtMontoVuelto.getText();
        } else {
            val_vuelto = "0.00";
        }

        String banco = "";
        if (cmbBanco.getLocation().y == 58) {
            banco = cboBanco.getSelectedItem().toString();
        } else {
            banco = "";
        }

        String tarjeta = "";
        if (cmbTarjeta.getLocation().y == 58) {
            tarjeta = cboTarjeta.getSelectedItem().toString();
        } else {
            tarjeta = "";
        }

        // The soles equivalent comes from EQUIVALE_SOLES, last computed by
        // txtChanged_amortizacion_mov while the amount was typed.
        ModelPag.addRow(new Object[]{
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
        });
        
    }
   
    
    /**
     * Adds up amount, received and change of all lines per currency and converts dollar lines at
     * txtTipoCambio. Example: lines of S/ 50 and $ 10 at 3.70 give a total of 87.00. Grabar reads
     * the footer fields written here.
     */
    private void totales() {
        
        double importe_s = 0, importe_d = 0;
        double imp_recibido_s = 0, imp_recibido_d = 0;
        double imp_vuelto_s = 0, imp_vuelto_d = 0;
        double IMPORTE_TOTAL = 0, IMPORTE_TOTAL_VUELTO = 0, IMPORTE_TOTAL_RECIBIDO = 0;
        for (int i = 0; i < ModelPag.getRowCount(); i++) {
            // Lines whose currency column is "$", in any letter case, count as dollars; every
            // other symbol counts as soles.
            if ((ModelPag.getValueAt(i, 4).toString().equalsIgnoreCase("$"))) {
                imp_recibido_d = imp_recibido_d + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 6).toString()));
                importe_d = importe_d + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));
                imp_vuelto_d = imp_vuelto_d + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 8).toString()));
            } else {
                imp_recibido_s = imp_recibido_s + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 6).toString()));
                importe_s = importe_s + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));
                imp_vuelto_s = imp_vuelto_s + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 8).toString()));
            }
        }
        // txtTipoCambio is parsed directly, without QuitarFormatNumer, so it must contain a plain
        // number by now.
        IMPORTE_TOTAL_RECIBIDO = imp_recibido_s + (imp_recibido_d * Double.valueOf(txtTipoCambio.getText()));
        IMPORTE_TOTAL_VUELTO = imp_vuelto_s + (imp_vuelto_d * Double.valueOf(txtTipoCambio.getText()));
        IMPORTE_TOTAL = importe_s + (importe_d * Double.valueOf(txtTipoCambio.getText()));
        //--------------------
        txtTotImporte.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL)));
        txtImpRecibido_s.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_RECIBIDO)));
        txtTotalVuelto.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_VUELTO)));
        
    }
    
    /**
     * Final checks before saving: document series and number, a non-blank total and change field,
     * a non-zero total when something is due, and a total not below lblImporteCobrar. Each failure
     * shows a message and returns false.
     */
    private boolean ValidadcionesMov() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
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
            
        } else if ((Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText())) == 0)&& (Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))>0)) {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Información", JOptionPane.WARNING_MESSAGE);
            
        } else if (Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText())) < Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))) {
            // This branch only shows the message; res keeps its initial false, so the save stops.
            JOptionPane.showMessageDialog(this, "OPERACION INCORRECTA \n\nEL MONTO CANCELADO ES MENOR AL IMPORTE TOTAL A PAGAR", "Información", JOptionPane.WARNING_MESSAGE);
            
        } else {
            res = true;
        }
        return res;
    }
    
    /**
     * Saves only when both the movement checks and the schedule checks pass and the user accepts
     * the confirmation. Then op becomes 1 and the dialog hides rather than disposes, so a modal
     * caller resumes and can still read the public fields.
     */
    private void OperacionesMoviemiento() {
        
        if (ValidadcionesMov()) {
            if (ValidaCiones()) {
                JOptionMessage msj = new JOptionMessage(null,
                        "Está a punto de confirmar el Movimiento de caja<br/>Confirmación Requerida ?",
                        "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                // Any answer other than OP_ACEPTA 1 leaves op at 0 and the dialog open.
                if (msj.OP_ACEPTA == 1) {
                    op = 1;
                    setVisible(false);
                    
                }
            }
        }
    }
    
    /**
     * CabCreditos positions 0–15 must stay in the order ObtenerDatos reads them back (capital,
     * initial payment, count, rate, and so on); payment and document data follow from position 16.
     * The list is rebuilt on every call.
     */
    private void Grabar() {
        // Totals come from the footer fields filled by totales. The amount to collect and the
        // amount to pay both take txtTotImporte.
        MONTO_VUELTO = Double.valueOf(format.QuitarFormatNumer(txtTotalVuelto.getText()));
        //-------------------
        MONTO_RECIBIDO = Double.valueOf(format.QuitarFormatNumer(txtImpRecibido_s.getText()));
        //---------------------
        IMPORTE_COBRAR = Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText()));
        //----
        MONTO_PAGAR = Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText()));
        //--------------------------------------------------------
        CabCreditos.clear();
        // The saved credit base is capital minus the advance, passed through FormatMoney and back
        // through QuitarFormatNumer so it carries the formatter's decimals; ObtenerDatos reads it
        // back as capital.
        double cap_credito = capital - MONTO_ADELANTO;
        CabCreditos.add(format.QuitarFormatNumer(format.FormatMoney(String.valueOf(cap_credito))));//capital
        CabCreditos.add(txtAmotizacion.getText());//amortizacion
        CabCreditos.add(txtPeriodopagos.getText());// nro de paguos
        CabCreditos.add(txtTasaInteres.getText());
        CabCreditos.add(txtSaldoInicial.getText());
        CabCreditos.add(txtPeriodopagos.getText());
        CabCreditos.add(txtintervaloDias.getText());
        CabCreditos.add(txtMesePagoInteres.getText());
        CabCreditos.add(txtTotCapital.getText());
        CabCreditos.add(lblRest.getText());
        CabCreditos.add(txtTotIntereses.getText());
        CabCreditos.add(txtTotMontoCuota.getText());
        CabCreditos.add(txtPagos.getText());
        CabCreditos.add(txtSaldo.getText());
        CabCreditos.add(lblImporteMensual.getText());
        CabCreditos.add(format.QuitarFormatNumer(lblMontoCuota.getText()));
        //---- 16 --------------------------------------------------------
        CabCreditos.add(cboFPago.getSelectedValue());
        // From position 16: 16 payment form id, 17 currency id, 18 amount collected, 19 change, 20
        // received, 21 amount paid, then 22 and 23 repeat form and currency. 24 is document type,
        // 25 series, 26 number, 27 advance account id, 28 entries in all.
        CabCreditos.add(cboMoneda.getSelectedValue());
        CabCreditos.add(IMPORTE_COBRAR);
        CabCreditos.add(MONTO_VUELTO);
        CabCreditos.add(MONTO_RECIBIDO);
        CabCreditos.add(MONTO_PAGAR);
        CabCreditos.add(cboFPago.getSelectedValue());
        CabCreditos.add(cboMoneda.getSelectedValue());
        CabCreditos.add(cboTipComp.getSelectedValue());
        CabCreditos.add(txtSerieComprobante.getText());
        CabCreditos.add(txtNroComprobante.getText());
        // The list is complete before OperacionesMoviemiento runs, so it stays filled even when
        // validation fails or the user declines.
        CabCreditos.add(txtIdCtacobrar.getText());
        //--------------------------------------------------------
        OperacionesMoviemiento();
    }
    
    /**
     * Opens the client's advance list modally with the four client values from the constructor.
     * Once it closes, the chosen account id and total are copied back. Setting txtAdelanto fires
     * the advance listener, which recomputes the credit. With no selection or a zero total, the
     * advance reads 0.00.
     */
    private void SeleccionarAnticipo() {
        ArrayList data = new ArrayList();
        data.add(idCodgigo_cli);
        data.add(idDirCliente);
        data.add(idRuta_cli);
        data.add(cliente);
        frmListadoAnticiposClientes v = new frmListadoAnticiposClientes(null, true, data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdCtacobrar.setText(v.idctaxp);
        txtAdelanto.setText(format.FormatMoney(String.valueOf(v.TOTAL_ANTICIPO)));
        if (v.idctaxp == null || v.TOTAL_ANTICIPO == 0.0) {
            txtAdelanto.setText("0.00");
        }
    }
    
    /**
     * Form layout. The grids get placeholder models that CabeceraModelCreditos and Cabecera
     * replace. The payment controls get starting bounds that HabilitarEstadoCredito overrides once
     * a payment form is chosen.
     */
    private void initComponents() {
        
        TabbOperaciones = new JTabbedPane();
        pnlMain = new JPanel();
        pnlCreditos = new JPanel();
        jPanel8 = new JPanel();
        jPanel9 = new JPanel();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        jLabel25 = new JLabel();
        btnQuitar = new JButton();
        jLabel22 = new JLabel();
        jLabel9 = new JLabel();
        lblImporteMensual = new JLabel();
        jLabel21 = new JLabel();
        jLabel10 = new JLabel();
        lblMontoCuota = new JLabel();
        pnlTotales = new JPanel();
        txtTotalSoles = new JTextField();
        txtTotCapital = new JTextField();
        txtSaldo = new JTextField();
        txtPagos = new JTextField();
        txtTotMontoCuota = new JTextField();
        txtTotIntereses = new JTextField();
        jLabel4 = new JLabel();
        lblRest = new JLabel();
        txtFecha = new JXDatePicker();
        jScrollPaneDet = new JScrollPane();
        tblGridDetalle = new RXTable();
        tblCabecera = new JPanel();
        jPanel10 = new JPanel();
        jLabel5 = new JLabel();
        txtTotal = new JTextField();
        jLabel12 = new JLabel();
        txtAdelanto = new JTextField();
        txtIdCtacobrar = new JTextField();
        pnlContent = new JPanel();
        txtAmotizacion = new JTextField();
        jLabel24 = new JLabel();
        jLabel13 = new JLabel();
        txtSaldoInicial = new JTextField();
        jLabel26 = new JLabel();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        txtMesePagoInteres = new JTextField();
        txtTasaInteres = new JTextField();
        txtPeriodopagos = new JTextField();
        jLabel29 = new JLabel();
        txtintervaloDias = new JTextField();
        jLabel30 = new JLabel();
        txtFecha_cuotas = new JXDatePicker();
        txtDebe = new JTextField();
        jLabel7 = new JLabel();
        jLabel11 = new JLabel();
        txtDias = new JTextField();
        txtDiasGracia = new JTextFieldHint(new JTextField(), "", "dias de gracia");
        chkDias = new JCheckBox();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jToolBar1 = new JToolBar();
        jButton3 = new JButton();
        jLabel14 = new JLabel();
        jButton6 = new JButton();
        jLabel8 = new JLabel();
        txtTipoCambio = new JLabel();
        jPanel4 = new JPanel();
        pnCabDocumentos = new JPanel();
        jLabel2 = new JLabel();
        cmbTipComp = new JComboBox<>();
        txtSerieComprobante = new JTextField();
        txtNroComprobante = new JTextField();
        jLabel1 = new JLabel();
        cmbTipCompRbo = new JComboBox<>();
        txtSerieRbo = new JTextField();
        txtCorelRbo = new JTextField();
        jLabel6 = new JLabel();
        cmbFPago = new JComboBox<>();
        jLabel3 = new JLabel();
        cmbMoneda = new JComboBox<>();
        lblBanco = new JLabel();
        cmbBanco = new JComboBox<>();
        txtNroOperacion = new JTextFieldHint(new JTextField(), "", "Nro Opercion/Cheque");
        cmbTarjeta = new JComboBox<>();
        lblImporte = new JLabel();
        txtImporteCobrar = new JTextFieldHint(new JTextField(), "", "Importe a cobrar");
        lblImporte1 = new JLabel();
        txtMontoVuelto = new JTextFieldHint(new JTextField(), "", "Importe a cobrar");
        txtImporteRecibido = new JTextFieldHint(new JTextField(), "", "Monto Recibido");
        txtRboReferencia = new JTextFieldHint(new JTextField(), "", "Nro.Rbo/Referencia");
        jPanel5 = new frmPanelTotals();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        txtTotalVenta = new JLabel();
        lblImporteCobrar = new JLabelFontverde();
        jPanel6 = new JPanel();
        btnGrabar = new JButton();
        btnSalir = new JButton();
        lblImporte2 = new JLabel();
        txtTotalVuelto = new JTextFieldHint(new JTextField(), "", "Importe a cobrar");
        lblMensaje = new JLabel();
        lblImporte3 = new JLabel();
        txtImpRecibido_s = new JTextFieldHint(new JTextField(), "", "Importe a cobrar");
        txtTotImporte = new JTextFieldHint(new JTextField(), "", "Importe a cobrar");
        lblImporte4 = new JLabel();
        lblEquiVale = new JLabel();
        txtImpRecibido_d = new JTextFieldHint(new JTextField(), "", "Importe a cobrar");
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        
        // The window close button disposes the dialog, while Escape (createRootPane) only hides
        // it; in both cases op stays 0 unless a save was confirmed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        TabbOperaciones.setTabPlacement(JTabbedPane.LEFT);
        // Pressing on the tab strip resizes the window through DmiensionesVent.
        TabbOperaciones.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                TabbOperacionesMousePressed(evt);
            }
        });

        pnlMain.setLayout(new BoxLayout(pnlMain, BoxLayout.LINE_AXIS));

        pnlCreditos.setPreferredSize(new Dimension(550, 330));
        pnlCreditos.setLayout(new GridLayout(1, 0));

        jPanel8.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Generar cuotas de Creditos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0, 51, 153)));
        jPanel8.setPreferredSize(new Dimension(500, 10));
        jPanel8.setLayout(new BorderLayout());

        jPanel9.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setAlignmentX(50.0F);
        jToolBar2.setAlignmentY(50.0F);
        jToolBar2.setPreferredSize(new Dimension(100, 28));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setText("Generar cuotas");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel25.setText("    |     ");
        jToolBar2.add(jLabel25);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar2.add(btnQuitar);

        jLabel22.setText("   |   ");
        jToolBar2.add(jLabel22);

        jLabel9.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel9.setText("Importe Mensual : ");
        jToolBar2.add(jLabel9);

        lblImporteMensual.setForeground(new Color(0, 102, 204));
        lblImporteMensual.setText("-------");
        lblImporteMensual.setHorizontalTextPosition(SwingConstants.CENTER);
        lblImporteMensual.setMinimumSize(new Dimension(50, 14));
        lblImporteMensual.setPreferredSize(new Dimension(50, 50));
        jToolBar2.add(lblImporteMensual);

        jLabel21.setText("   |   ");
        jToolBar2.add(jLabel21);

        jLabel10.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Monto Cuota : ");
        jToolBar2.add(jLabel10);

        lblMontoCuota.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblMontoCuota.setForeground(new Color(0, 102, 204));
        lblMontoCuota.setHorizontalAlignment(SwingConstants.LEFT);
        lblMontoCuota.setText("-------");
        lblMontoCuota.setHorizontalTextPosition(SwingConstants.CENTER);
        jToolBar2.add(lblMontoCuota);

        jPanel9.add(jToolBar2, BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new Dimension(0, 50));
        pnlTotales.setLayout(null);

        txtTotalSoles.setEditable(false);
        txtTotalSoles.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotalSoles.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotalSoles);
        txtTotalSoles.setBounds(860, 0, 140, 22);

        txtTotCapital.setEditable(false);
        txtTotCapital.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotCapital.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotCapital);
        txtTotCapital.setBounds(146, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);

        txtSaldo.setEditable(false);
        txtSaldo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSaldo.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSaldo);
        txtSaldo.setBounds(442, 0, 78, 22);
        txtMesePagoInteres.addKeyListener(manejador);

        txtPagos.setEditable(false);
        txtPagos.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPagos.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtPagos);
        txtPagos.setBounds(368, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);

        txtTotMontoCuota.setEditable(false);
        txtTotMontoCuota.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotMontoCuota.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotMontoCuota);
        txtTotMontoCuota.setBounds(294, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);

        txtTotIntereses.setEditable(false);
        txtTotIntereses.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotIntereses.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotIntereses);
        txtTotIntereses.setBounds(220, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);

        jLabel4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("TOTALES :");
        pnlTotales.add(jLabel4);
        jLabel4.setBounds(80, 0, 60, 20);

        lblRest.setHorizontalAlignment(SwingConstants.RIGHT);
        lblRest.setText("0.0");
        lblRest.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(lblRest);
        lblRest.setBounds(146, 20, 74, 22);
        pnlTotales.add(txtFecha);
        // Hidden date picker, made invisible in the constructor, holding today's date for the
        // initial-payment and amount-owed rows.
        txtFecha.setBounds(10, 30, 120, 22);

        jPanel9.add(pnlTotales, BorderLayout.PAGE_END);

        tblGridDetalle.setModel(new DefaultTableModel(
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
        jScrollPaneDet.setViewportView(tblGridDetalle);

        jPanel9.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel8.add(jPanel9, BorderLayout.CENTER);

        tblCabecera.setPreferredSize(new Dimension(0, 144));
        tblCabecera.setLayout(new BorderLayout());

        jPanel10.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.setPreferredSize(new Dimension(100, 30));
        jPanel10.setLayout(null);

        jLabel5.setText("Total Venta :");
        jPanel10.add(jLabel5);
        jLabel5.setBounds(14, 3, 70, 22);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.add(txtTotal);
        txtTotal.setBounds(120, 3, 100, 22);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("Monto Adelanto :");
        jPanel10.add(jLabel12);
        jLabel12.setBounds(230, 3, 110, 22);

        txtAdelanto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtAdelanto.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.add(txtAdelanto);
        txtAdelanto.setBounds(420, 3, 110, 22);

        txtIdCtacobrar.setBorder(BorderFactory.createEtchedBorder());
        // F1 in this field opens the advance selection.
        txtIdCtacobrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdCtacobrarKeyPressed(evt);
            }
        });
        jPanel10.add(txtIdCtacobrar);
        txtIdCtacobrar.setBounds(350, 3, 70, 22);

        tblCabecera.add(jPanel10, BorderLayout.PAGE_START);

        pnlContent.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.setPreferredSize(new Dimension(100, 80));
        pnlContent.setLayout(null);

        txtAmotizacion.setHorizontalAlignment(SwingConstants.RIGHT);
        txtAmotizacion.setText("0");
        txtAmotizacion.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(txtAmotizacion);
        txtAmotizacion.setBounds(120, 5, 60, 22);

        jLabel24.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setText("Inicial :");
        jLabel24.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(jLabel24);
        jLabel24.setBounds(10, 5, 110, 22);

        jLabel13.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setText("Saldo :");
        pnlContent.add(jLabel13);
        jLabel13.setBounds(8, 52, 100, 22);

        txtSaldoInicial.setEditable(false);
        txtSaldoInicial.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtSaldoInicial.setForeground(new Color(0, 102, 204));
        txtSaldoInicial.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSaldoInicial.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(txtSaldoInicial);
        txtSaldoInicial.setBounds(120, 52, 100, 22);

        jLabel26.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("Nro. de Cuotas :");
        jLabel26.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(jLabel26);
        jLabel26.setBounds(370, 5, 90, 22);

        jLabel27.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel27.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel27.setText("T.E.A :");
        pnlContent.add(jLabel27);
        jLabel27.setBounds(10, 29, 100, 22);

        jLabel28.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("Cuotas  de Pago de Intereses : ");
        pnlContent.add(jLabel28);
        jLabel28.setBounds(298, 52, 160, 22);

        txtMesePagoInteres.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMesePagoInteres.setBorder(BorderFactory.createEtchedBorder());
        txtMesePagoInteres.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMesePagoInteresKeyPressed(evt);
            }
        });
        pnlContent.add(txtMesePagoInteres);
        txtMesePagoInteres.setBounds(470, 52, 60, 22);

        txtTasaInteres.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTasaInteres.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(txtTasaInteres);
        txtTasaInteres.setBounds(120, 29, 60, 22);

        txtPeriodopagos.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPeriodopagos.setBorder(BorderFactory.createEtchedBorder());
        txtPeriodopagos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPeriodopagosKeyPressed(evt);
            }
        });
        pnlContent.add(txtPeriodopagos);
        txtPeriodopagos.setBounds(470, 5, 60, 22);

        jLabel29.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel29.setText("Intervalo entre cuota(dias) : ");
        pnlContent.add(jLabel29);
        jLabel29.setBounds(250, 29, 210, 22);

        txtintervaloDias.setHorizontalAlignment(SwingConstants.RIGHT);
        txtintervaloDias.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(txtintervaloDias);
        txtintervaloDias.setBounds(470, 29, 60, 22);

        jLabel30.setText("Fecha");
        pnlContent.add(jLabel30);
        jLabel30.setBounds(10, 77, 90, 22);
        pnlContent.add(txtFecha_cuotas);
        txtFecha_cuotas.setBounds(120, 77, 100, 22);

        txtDebe.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDebe.setText("0");
        txtDebe.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(txtDebe);
        txtDebe.setBounds(250, 5, 50, 22);

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Debe :");
        jLabel7.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(jLabel7);
        jLabel7.setBounds(180, 5, 67, 22);

        jLabel11.setText("Dias:");
        jLabel11.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(jLabel11);
        jLabel11.setBounds(300, 5, 30, 22);

        txtDias.setHorizontalAlignment(JTextField.CENTER);
        txtDias.setText("0");
        txtDias.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(txtDias);
        txtDias.setBounds(330, 5, 40, 22);

        txtDiasGracia.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDiasGraciaKeyPressed(evt);
            }
        });
        pnlContent.add(txtDiasGracia);
        txtDiasGracia.setBounds(220, 80, 100, 24);

        // When checked, installments are spaced by the interval in days; otherwise they fall one
        // calendar month apart.
        chkDias.setText("Aumentar por dias");
        pnlContent.add(chkDias);
        chkDias.setBounds(371, 80, 140, 23);

        tblCabecera.add(pnlContent, BorderLayout.CENTER);

        jPanel8.add(tblCabecera, BorderLayout.PAGE_START);

        pnlCreditos.add(jPanel8);

        pnlMain.add(pnlCreditos);

        // Tab 0 holds schedule generation and the tab added below holds payments; DmiensionesVent
        // and the F5 action rely on these indexes.
        TabbOperaciones.addTab("generar Cuotas", new ImageIcon(getClass().getResource("/resources/Graph_c20.png")), pnlMain); // NOI18N

        jPanel2.setLayout(new BorderLayout());

        jPanel3.setPreferredSize(new Dimension(300, 180));
        jPanel3.setLayout(new BorderLayout());

        tblGrid.setModel(new DefaultTableModel(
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

        jPanel3.add(jScrollPane1, BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/addd.png"))); // NOI18N
        jButton3.setText("Grabar");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jToolBar1.add(jButton3);

        jLabel14.setText("    ");
        jToolBar1.add(jLabel14);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton6.setText("Quitar");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton6.setMargin(new Insets(0, 0, 0, 0));
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton6);

        jLabel8.setText("                                    T/CAMBIO :");
        jToolBar1.add(jLabel8);

        txtTipoCambio.setText("jLabel8");
        jToolBar1.add(txtTipoCambio);

        jPanel3.add(jToolBar1, BorderLayout.PAGE_START);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        jPanel4.setPreferredSize(new Dimension(603, 120));
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.LINE_AXIS));

        pnCabDocumentos.setBorder(BorderFactory.createTitledBorder(""));
        pnCabDocumentos.setPreferredSize(new Dimension(490, 100));
        pnCabDocumentos.setLayout(null);

        jLabel2.setFont(new Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Comprob :");
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jLabel2MouseEntered(evt);
            }
        });
        pnCabDocumentos.add(jLabel2);
        jLabel2.setBounds(5, 3, 90, 26);

        cmbTipComp.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.setEnabled(false);
        pnCabDocumentos.add(cmbTipComp);
        cmbTipComp.setBounds(105, 3, 60, 26);

        txtSerieComprobante.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtSerieComprobante.setText("0001");
        txtSerieComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(166, 3, 50, 26);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtNroComprobante.setText("0000001");
        pnCabDocumentos.add(txtNroComprobante);
        txtNroComprobante.setBounds(218, 3, 80, 26);

        jLabel1.setFont(new Font("Calibri", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("RBO:");
        pnCabDocumentos.add(jLabel1);
        jLabel1.setBounds(300, 3, 90, 26);

        cmbTipCompRbo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipCompRbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTipCompRboActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbTipCompRbo);
        cmbTipCompRbo.setBounds(400, 3, 60, 26);

        txtSerieRbo.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtSerieRbo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieRboKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtSerieRbo);
        txtSerieRbo.setBounds(460, 3, 50, 26);

        txtCorelRbo.setEditable(false);
        txtCorelRbo.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtCorelRbo.setText("0000001");
        pnCabDocumentos.add(txtCorelRbo);
        txtCorelRbo.setBounds(510, 3, 80, 26);

        jLabel6.setFont(new Font("Calibri", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText("Forma de Pago :");
        pnCabDocumentos.add(jLabel6);
        jLabel6.setBounds(5, 31, 100, 26);

        cmbFPago.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFPago.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbFPago);
        cmbFPago.setBounds(106, 31, 190, 26);

        jLabel3.setFont(new Font("Calibri", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        pnCabDocumentos.add(jLabel3);
        jLabel3.setBounds(300, 31, 90, 26);

        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbMoneda);
        cmbMoneda.setBounds(400, 31, 60, 26);

        lblBanco.setText("Banco :");
        pnCabDocumentos.add(lblBanco);
        lblBanco.setBounds(5, 58, 70, 26);

        cmbBanco.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbBanco.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbBancoItemStateChanged(evt);
            }
        });
        cmbBanco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbBancoActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbBanco);
        // Starting position is row 58, the same slot HabilitarEstadoCredito uses for an active
        // bank combo.
        cmbBanco.setBounds(106, 58, 280, 26);
        pnCabDocumentos.add(txtNroOperacion);
        txtNroOperacion.setBounds(400, 58, 150, 26);

        cmbTarjeta.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbTarjeta);
        cmbTarjeta.setBounds(10, 90, 90, 26);

        lblImporte.setText("Importe :");
        pnCabDocumentos.add(lblImporte);
        lblImporte.setBounds(230, 90, 60, 30);

        txtImporteCobrar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtImporteCobrar.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteCobrar.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtImporteCobrarFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtImporteCobrarFocusLost(evt);
            }
        });
        txtImporteCobrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtImporteCobrarKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(110, 90, 110, 30);

        lblImporte1.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblImporte1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblImporte1.setText("Vuelto :");
        pnCabDocumentos.add(lblImporte1);
        lblImporte1.setBounds(410, 86, 60, 30);

        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        txtMontoVuelto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMontoVuelto.setText("0.00");
        pnCabDocumentos.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(480, 86, 120, 30);

        txtImporteRecibido.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteRecibido.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(300, 90, 110, 30);
        pnCabDocumentos.add(txtRboReferencia);
        txtRboReferencia.setBounds(460, 30, 140, 26);

        jPanel4.add(pnCabDocumentos);

        jPanel5.setBackground(new Color(0, 0, 0));
        jPanel5.setBorder(BorderFactory.createTitledBorder(""));
        jPanel5.setPreferredSize(new Dimension(80, 270));
        jPanel5.setLayout(null);

        jLabel15.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        jLabel15.setForeground(new Color(0, 255, 0));
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel15.setText("Total venta");
        jPanel5.add(jLabel15);
        jLabel15.setBounds(0, 4, 190, 20);

        jLabel16.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel16.setForeground(new Color(0, 255, 0));
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setText("Impote a Cobrar");
        jPanel5.add(jLabel16);
        jLabel16.setBounds(0, 60, 190, 20);

        txtTotalVenta.setBackground(new Color(0, 0, 0));
        txtTotalVenta.setFont(new Font("Digital-7", 1, 24)); // NOI18N
        txtTotalVenta.setForeground(new Color(255, 255, 255));
        txtTotalVenta.setHorizontalAlignment(SwingConstants.CENTER);
        txtTotalVenta.setText("200,850.00");
        jPanel5.add(txtTotalVenta);
        txtTotalVenta.setBounds(0, 26, 190, 30);

        lblImporteCobrar.setFont(new Font("Digital-7", 1, 24)); // NOI18N
        lblImporteCobrar.setForeground(new Color(0, 255, 0));
        lblImporteCobrar.setHorizontalAlignment(SwingConstants.CENTER);
        lblImporteCobrar.setText("0.00");
        jPanel5.add(lblImporteCobrar);
        lblImporteCobrar.setBounds(10, 85, 180, 30);

        jPanel4.add(jPanel5);

        jPanel2.add(jPanel4, BorderLayout.PAGE_START);

        jPanel6.setPreferredSize(new Dimension(800, 100));
        jPanel6.setLayout(null);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/resources/Button_user.png"))); // NOI18N
        btnGrabar.setBorder(BorderFactory.createEtchedBorder());
        btnGrabar.setMargin(new Insets(0, 0, 0, 0));
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel6.add(btnGrabar);
        btnGrabar.setBounds(10, 5, 70, 37);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        btnSalir.setBorder(BorderFactory.createEtchedBorder());
        btnSalir.setMargin(new Insets(0, 0, 0, 0));
        jPanel6.add(btnSalir);
        btnSalir.setBounds(80, 5, 70, 37);

        lblImporte2.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblImporte2.setHorizontalAlignment(SwingConstants.CENTER);
        lblImporte2.setText("VUELTO");
        jPanel6.add(lblImporte2);
        lblImporte2.setBounds(670, 0, 120, 20);

        txtTotalVuelto.setEditable(false);
        txtTotalVuelto.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        txtTotalVuelto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotalVuelto.setText("0.00");
        jPanel6.add(txtTotalVuelto);
        txtTotalVuelto.setBounds(670, 20, 120, 30);

        lblMensaje.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        lblMensaje.setForeground(new Color(204, 0, 51));
        lblMensaje.setText("__________");
        jPanel6.add(lblMensaje);
        lblMensaje.setBounds(160, 5, 230, 30);

        lblImporte3.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblImporte3.setHorizontalAlignment(SwingConstants.CENTER);
        lblImporte3.setText("IMP.RECIBIDO");
        jPanel6.add(lblImporte3);
        lblImporte3.setBounds(540, 0, 120, 20);

        txtImpRecibido_s.setEditable(false);
        txtImpRecibido_s.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        txtImpRecibido_s.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImpRecibido_s.setText("0.00");
        jPanel6.add(txtImpRecibido_s);
        txtImpRecibido_s.setBounds(540, 20, 120, 30);

        txtTotImporte.setEditable(false);
        txtTotImporte.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        txtTotImporte.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotImporte.setText("0.00");
        jPanel6.add(txtTotImporte);
        txtTotImporte.setBounds(400, 20, 100, 30);

        lblImporte4.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblImporte4.setHorizontalAlignment(SwingConstants.CENTER);
        lblImporte4.setText("IMPORTE");
        jPanel6.add(lblImporte4);
        lblImporte4.setBounds(400, 0, 100, 20);

        lblEquiVale.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        lblEquiVale.setForeground(new Color(204, 0, 51));
        lblEquiVale.setText("__________");
        jPanel6.add(lblEquiVale);
        lblEquiVale.setBounds(20, 60, 470, 30);

        txtImpRecibido_d.setEditable(false);
        txtImpRecibido_d.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        txtImpRecibido_d.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImpRecibido_d.setText("0.00");
        jPanel6.add(txtImpRecibido_d);
        txtImpRecibido_d.setBounds(540, 50, 120, 30);

        jLabel17.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("$ :");
        jPanel6.add(jLabel17);
        jLabel17.setBounds(500, 50, 40, 30);

        jLabel18.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("S/.");
        jPanel6.add(jLabel18);
        jLabel18.setBounds(500, 20, 40, 30);

        jPanel2.add(jPanel6, BorderLayout.PAGE_END);

        TabbOperaciones.addTab("Cancelaciones", new ImageIcon(getClass().getResource("/resources/Bid_20_1.png")), jPanel2); // NOI18N

        getContentPane().add(TabbOperaciones, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * 112 is KeyEvent.VK_F1.
     */
    private void txtIdCtacobrarKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 112) {
            SeleccionarAnticipo();
        }
    }

    private void jButton6ActionPerformed(ActionEvent evt) {}

    /**
     * A double click on the label opens the correlative editor with document type, transaction
     * "20", series and current number.
     */
    private void jLabel2MouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            Vector DatCorel = new Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("20");
            DatCorel.add(txtSerieComprobante.getText());
            DatCorel.add(txtNroComprobante.getText());
            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }//fin del doble click
    }

    /**
     * Enter looks up the typed series and, when found, generates the document number.
     */
    private void txtSerieComprobanteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            getConfiguracionPlantilla_manual(cboTipComp.getSelectedValue().toString(), txtSerieComprobante.getText());
            if (std_serie_comp == 1) {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna serie determinada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private void cmbTipCompRboActionPerformed(ActionEvent evt) {}

    /**
     * Enter requests the correlative for the receipt series exactly as typed.
     */
    private void txtSerieRboKeyPressed(KeyEvent evt) {
        
        if (evt.getKeyCode() == 10) {
            genCodRbo(txtSerieRbo.getText());
        }
        
    }

    /**
     * Each change of payment form lays out the row again and reloads banks and cards.
     */
    private void cmbFPagoActionPerformed(ActionEvent evt) {
        HabilitarEstadoCredito();
    }

    private void cmbBancoItemStateChanged(ItemEvent evt) {}

    private void cmbBancoActionPerformed(ActionEvent evt) {}

    private void txtImporteCobrarFocusGained(FocusEvent evt) {}

    private void txtImporteCobrarFocusLost(FocusEvent evt) {}

    private void txtImporteCobrarKeyPressed(KeyEvent evt) {}

    /**
     * Enter on the received amount adds a payment line once validaPagos, a non-blank amount,
     * validacionescajas and ValidaSelects all pass, in that order. Then the entry fields are
     * cleared and the footer totals recomputed.
     */
    private void txtImporteRecibidoKeyPressed(KeyEvent evt) {
        
        if (evt.getKeyCode() == 10) {
            if (validaPagos()) {
                if (clsUtilidades.isNotBlank(txtImporteCobrar.getText().trim())) {
                    if (validacionescajas()) {
                        if (ValidaSelects()) {
                            AddDatos();
                            txtImporteCobrar.setText("");
                            txtImporteRecibido.setText("");
                            totales();
                            Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
                            // Focus returns to the payment form for another line while an amount
                            // to collect remains above zero.
                            if (IMPORTE_COBRAR > 0) {
                                cmbFPago.requestFocus();
                            }
                        }
                    }

                } else {
                    lblMensaje.setText("INGRESE EL IMPORTE A COBRAR");
                }
            }
        }
    }

    /**
     * Copies the selected payment form code, the advance account id and the reference into public
     * fields, refreshes the document number, then saves.
     */
    private void btnGrabarActionPerformed(ActionEvent evt) {

        codFormaPago = cboFPago.getSelectedValue().toString();
        idCtacobrar = txtIdCtacobrar.getText();
        doc_referencia = txtRboReferencia.getText();
        Gencod(cboTipComp.getSelectedValue().toString());
        Grabar();
        
    }

    private void TabbOperacionesMousePressed(MouseEvent evt) {
        new Dimension();
        System.err.println("***   -- " + TabbOperaciones.getSelectedIndex());
        DmiensionesVent();
    }

    /**
     * Enter on the count looks up the rate and grace-day limit for that value.
     */
    private void txtPeriodopagosKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            ListarTasaCreditos();
        }
    }

    /**
     * Enter on the interest-payment count generates the schedule when configuration flag 15 is
     * active. The start date comes from the picker and is also kept as fec_Actual, the base for a
     * later grace-day shift. The document series is reset from the sale data and the document-type
     * chain restarts.
     */
    private void txtMesePagoInteresKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            if (GetConfigCreditos()) {
                
                fec_Actual = txtFecha_cuotas.getDate();
                fecha=fec_Actual;
                //-
                txtSerieComprobante.setText(Seride_doc);
                OperacionesFactores();
                llenarTipoComprobante();
            }
            
        }
    }

    private void jLabel2MouseEntered(MouseEvent evt) {}

    private void btnAgregarActionPerformed(ActionEvent evt) {}

    /**
     * Enter on grace days shifts the start date by that many days from fec_Actual and regenerates.
     * This needs flag 15 active and a limit from ListarTasaCreditos at least as large as the typed
     * value. Example: with limit 15 and 10 typed, the first installment falls one interval after
     * fec_Actual plus 10 days. A larger value, or no limit loaded, shows the warning.
     */
    private void txtDiasGraciaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            if (GetConfigCreditos()) {
                if (dias_gracia != null && Integer.valueOf(txtDiasGracia.getText()) <= dias_gracia) {
                    OperacionesFecha operacionesFecha = new OperacionesFecha();
                    fecha = operacionesFecha.AumentardDias(fec_Actual, Integer.parseInt(txtDiasGracia.getText()));
                    txtSerieComprobante.setText(Seride_doc);
                    OperacionesFactores();
                    llenarTipoComprobante();
                    
                } else {
                    JOptionPane.showMessageDialog(this, "Operacion invalida ha superado el rango de dias de gracias \nautorizado por el administrador", "Aviso", JOptionPane.WARNING_MESSAGE);
                    
                }
            }
        }
    }

    /**
     * Standalone launch with the form-only constructor, using the Nimbus look and feel when
     * installed; closing the window exits the process.
     */
    public static void main(String args[]) {
        
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacCreditosMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacCreditosMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacCreditosMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacCreditosMultiple.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmVisorFacCreditosMultiple dialog = new frmVisorFacCreditosMultiple(new javax.swing.JFrame(), true);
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
     * JDialog's constructor calls this before initComponents, so the actions read fields only when
     * a key is pressed. Escape hides the dialog. F5 moves to the payment tab, but only once the
     * schedule has rows.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };
        ActionListener Grabar = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                if (ModelCreditos.getRowCount() > 0) {
                    // DimensionF5 resizes the window and starts loading payment data before the
                    // tab switch.
                    DimensionF5();
                    TabbOperaciones.setSelectedIndex(1);
                } else {
                    
                    JOptionPane.showMessageDialog(pnlContent, "Genere las cuotas de credito", "Alerta", JOptionPane.ERROR_MESSAGE);
                    
                }
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        rootPane.registerKeyboardAction(Grabar, key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
    /**
     * Mirrors the installment count into the interest-payment count on every insert or removal;
     * typing 12 in txtPeriodopagos sets txtMesePagoInteres to 12.
     */
    private void setJTexFieldChanged(javax.swing.JTextField txt) {
        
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
     * Attribute CHANGE events are ignored; only text inserts and removals react.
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
    
    private void txtChanged() {
        
        txtMesePagoInteres.setText(txtPeriodopagos.getText());
    }
    

    // Amortizacion
    private void setJTexFieldChanged_Amortiza(javax.swing.JTextField txt) {
        
        // Registered on both txtAmotizacion and txtDebe, so an edit in either recomputes the
        // credit.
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
     * Recomputes the credit when the initial payment or amount owed changes, counting blank values
     * as 0. If their sum stays within capital, MONTO_CREDITO is the total minus that sum minus the
     * advance, and the initial payment becomes the amount to collect on the payment tab. Example:
     * total 1000, initial 200, owed 100, advance 0 gives 700. Otherwise a warning is shown and the
     * previous credit is kept.
     */
    private void txtChanged_amortizacion() {
        String val_amotiza = null;
        val_amotiza = txtAmotizacion.getText();
        if (!clsUtilidades.isNotBlank(val_amotiza)) {
            val_amotiza = "0.0";
        }
        //---------------------------
        String val_debe = null;
        val_debe = txtDebe.getText();
        if (!clsUtilidades.isNotBlank(val_debe)) {
            val_debe = "0.0";
        }
        //--------------------------
        MONTO_AMORTIZA = Double.parseDouble(val_amotiza);
        MONTO_DEBE = Double.parseDouble(val_debe);
        //-----------------------------------------------
        MONTO_INICIAL = MONTO_AMORTIZA + MONTO_DEBE;
        //------------------
        System.err.println("Capitarl :" + capital);
        // The sum, not the initial payment alone, is compared with capital: capital 1000 with
        // initial 600 and owed 500 is refused.
        if (MONTO_INICIAL <= capital) {

            MONTO_CREDITO = MONTO_TOTAL - MONTO_INICIAL - MONTO_ADELANTO;
            txtSaldoInicial.setText(format.FormatMoney(String.valueOf(MONTO_CREDITO)));
            lblImporteCobrar.setText(format.FormatMoney(txtAmotizacion.getText()));

            // IMPORTE_COBRAR takes only the initial payment, not the amount owed.
            IMPORTE_COBRAR = MONTO_AMORTIZA;

        } else {
            txtAmotizacion.selectAll();
            JOptionPane.showMessageDialog(this, "El monto de Amortizacion\n no puede ser mayor que monto\n del Capital", "Información", JOptionPane.WARNING_MESSAGE);
            txtAmotizacion.selectAll();
        }
        
    }

    // anticipos
    private void setJTexFieldChanged_Anticipo(javax.swing.JTextField txt) {
        
        // Attached to txtAdelanto only.
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_anticipo(documentEvent);
                
            }
            
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_anticipo(documentEvent);
                
            }
            
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_anticipo(documentEvent);
                
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_anticipo(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Anticipo();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Anticipo();
        }
    }
    
    /**
     * Checks the advance typed or chosen, and blank text resets it to 0. An advance within capital
     * sets MONTO_CREDITO to total minus advance and resets the initial payment and amount to
     * collect to 0.00; for example total 1000 with advance 300 gives 700. A larger advance is
     * reset to 0 with a warning, without recomputing the credit.
     */
    private void txtChanged_Anticipo() {
        try {
            MONTO_ADELANTO = 0;

            //*****************************************
            if (clsUtilidades.isNotBlank(txtAdelanto.getText())) {
                //-----------------------
                MONTO_ADELANTO = Double.valueOf(format.QuitarFormatNumer(txtAdelanto.getText()));
                
                if (capital >= MONTO_ADELANTO) {

                    MONTO_CREDITO = MONTO_TOTAL - MONTO_ADELANTO;
                    txtSaldoInicial.setText(format.FormatMoney(String.valueOf(MONTO_CREDITO)));
                    //------------------------------------------------------------------------------
                    txtImporteCobrar.setText("0.00");
                    // An initial payment entered before the advance has to be entered again
                    // afterwards.
                    txtAmotizacion.setText("0.00");
                    //-------------------------------------------------------------------------------
                } else {
                    MONTO_ADELANTO = 0;
                    txtAdelanto.selectAll();
                    JOptionPane.showMessageDialog(this, "El Anticipo del cliente \n no puede ser mayor que monto\n Total de la Venta", "Información", JOptionPane.WARNING_MESSAGE);
                    txtAdelanto.selectAll();
                }
            }
            
        } catch (NumberFormatException e) {
            txtAdelanto.selectAll();
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto ", "Información", JOptionPane.WARNING_MESSAGE);
            
        }
    }
    
    /**
     * Attached to txtImporteCobrar; every edit recomputes the pending and soles-equivalent
     * amounts.
     */
    private void setJTexFieldChanged_Amortiza_mov(javax.swing.JTextField txt) {
        
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printItAmortiza_mov(documentEvent);
                
            }
            
            public void insertUpdate(DocumentEvent documentEvent) {
                printItAmortiza_mov(documentEvent);
                
            }
            
            public void removeUpdate(DocumentEvent documentEvent) {
                printItAmortiza_mov(documentEvent);
                
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printItAmortiza_mov(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_amortizacion_mov();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_amortizacion_mov();
        }
    }
    /**
     * Soles value of payment lines already in ModelPag, recomputed on each amount edit.
     */
    double TOTAL_LISTA = 0;
    /**
     * EQUIVALE_SOLES is the entry being typed, converted to soles, and AddDatos stores it.
     * TOT_EQUIVALE_SOLES adds it to TOTAL_LISTA, and txtChanged_vuelto compares that with
     * IMPORTE_COBRAR.
     */
    double EQUIVALE_SOLES, TOT_EQUIVALE_SOLES;
    
    /**
     * Converts the amount being typed to soles, adds the lines already entered and shows what is
     * still pending. Example: IMPORTE_COBRAR 300, lines worth S/ 100, and 20 typed in "$" at 3.50
     * give an equivalent of 70, a running total of 170 and 130 pending. A running total above
     * lblImporteCobrar warns but keeps the typed value.
     */
    private void txtChanged_amortizacion_mov() {
        try {
            String val_amotiza = null;
            val_amotiza = txtImporteCobrar.getText();
            if (!clsUtilidades.isNotBlank(val_amotiza)) {
                val_amotiza = "0.0";
            }
            
            //-------------------------------------------------------------------------------
            TOTAL_LISTA = 0;
            MONTO_AMORTIZA = Double.parseDouble(val_amotiza);
            double total_s = 0, total_d = 0;
            // Dollar lines are summed apart and converted once below at the current rate.
            for (int i = 0; i < ModelPag.getRowCount(); i++) {
                if ((ModelPag.getValueAt(i, 4).toString().equalsIgnoreCase("$"))) {
                    total_d = total_d + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));
                } else {
                    total_s = total_s + Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));
                }
            }
            //---------------------
            TOTAL_LISTA = total_s + (total_d * Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText())));
            
            // The currency symbol selected now decides whether the typed amount is converted; only
            // "$" is multiplied by the rate.
            if (cboMoneda.getSelectedItem().equals("$")) {
                EQUIVALE_SOLES = MONTO_AMORTIZA * Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText()));
                TOT_EQUIVALE_SOLES = TOTAL_LISTA + EQUIVALE_SOLES;
                IMPORTE_PENDIENTE = IMPORTE_COBRAR - (EQUIVALE_SOLES + TOTAL_LISTA);
                if ((TOT_EQUIVALE_SOLES) > (Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText())))) {
                    txtImporteCobrar.selectAll();
                    JOptionPane.showMessageDialog(this, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR |||||||||||", "Información", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                EQUIVALE_SOLES = MONTO_AMORTIZA;
                IMPORTE_PENDIENTE = IMPORTE_COBRAR - (EQUIVALE_SOLES + TOTAL_LISTA);
                TOT_EQUIVALE_SOLES = TOTAL_LISTA + EQUIVALE_SOLES;
                if ((TOT_EQUIVALE_SOLES) > (Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText())))) {
                    txtImporteCobrar.selectAll();
                    JOptionPane.showMessageDialog(this, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR *****************", "Información", JOptionPane.WARNING_MESSAGE);
                }
            }
            //------------------            
            lblMensaje.setText("PENDIENTE : " + format.FormatMoney(String.valueOf(IMPORTE_PENDIENTE)));
            //---------------------------------------------------------------------------------------------------
            lblEquiVale.setText(cboMoneda.getSelectedItem() + "  " + format.FormatMoney(txtImporteCobrar.getText()) + "  ||  Equivale en S/. : " + format.FormatMoney(String.valueOf(EQUIVALE_SOLES)));
            
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe de Amortización ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            
        }
    }

    //// VUELTO ////////
    private void setJTexFieldChanged_vuelto(javax.swing.JTextField txt) {
        
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_vuelto(documentEvent);
                
            }
            
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_vuelto(documentEvent);
                
            }
            
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_vuelto(documentEvent);
                
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_vuelto(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_vuelto();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_vuelto();
        }
    }
    
    /**
     * Computes change as amount to pay minus amount received for the current entry; for example
     * 100 minus 150 shows -50.00. It runs only when the received field is not blank, and a zero or
     * negative amount to pay asks for that amount instead. If the running soles total exceeds
     * IMPORTE_COBRAR, the amount field is reset to 0.00.
     */
    private void txtChanged_vuelto() {
        try {
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                // Received text is parsed as typed, without stripping separators, unlike the
                // amount to pay on the next line.
                MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
                MONTO_PAGAR = Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText()));
                
                if (MONTO_PAGAR > 0) {
                    if (TOT_EQUIVALE_SOLES > IMPORTE_COBRAR) {
                        JOptionPane.showMessageDialog(null, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR |||||||||||", "Información", JOptionPane.WARNING_MESSAGE);
                        txtImporteCobrar.setText("0.00");
                    }
                    if (cboMoneda.getSelectedItem().equals("$")) {
                        MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                    } else {
                        MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                    }
                    
                    txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));
                    
                } else {
                    JOptionPane.showMessageDialog(this, "Ingrese el Monto del Importe a pagar", "Alerta", JOptionPane.ERROR_MESSAGE);
                }
            }
            
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe a cobrar ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            System.out.println(e.getMessage());
            
        }
        
    }
    
    private JButton btnAgregar;
    private JButton btnGrabar;
    private JButton btnQuitar;
    private JButton btnSalir;
    private JComboBox cmbBanco;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbTarjeta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTipCompRbo;
    private JButton jButton3;
    private JButton jButton6;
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
    private JLabel jLabel2;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel10;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel lblBanco;
    private JLabel lblEquiVale;
    private JLabel lblImporte;
    private JLabel lblImporte1;
    private JLabel lblImporte2;
    private JLabel lblImporte3;
    private JLabel lblImporte4;
    private JLabel lblImporteCobrar;
    private JLabel lblImporteMensual;
    private JLabel lblMensaje;
    private JLabel lblMontoCuota;
    private JLabel lblRest;
    private JPanel pnCabDocumentos;
    private JPanel pnlContent;
    private JPanel pnlCreditos;
    private JPanel pnlMain;
    private JPanel pnlTotales;
    private JPanel tblCabecera;
    private JTable tblGrid;
    private JTable tblGridDetalle;
    private JTextField txtAdelanto;
    private JTextField txtAmotizacion;
    private JTextField txtCorelRbo;
    private JTextField txtDebe;
    private JTextField txtDias;
    private JTextField txtDiasGracia;
    private JXDatePicker txtFecha;
    private JXDatePicker txtFecha_cuotas;
    private JTextField txtIdCtacobrar;
    private JTextField txtImpRecibido_d;
    private JTextField txtImpRecibido_s;
    private JTextField txtImporteCobrar;
    private JTextField txtImporteRecibido;
    private JTextField txtMesePagoInteres;
    private JTextField txtMontoVuelto;
    private JTextField txtNroComprobante;
    private JTextField txtNroOperacion;
    private JTextField txtPagos;
    private JTextField txtPeriodopagos;
    private JTextField txtRboReferencia;
    private JTextField txtSaldo;
    private JTextField txtSaldoInicial;
    private JTextField txtSerieComprobante;
    private JTextField txtSerieRbo;
    private JTextField txtTasaInteres;
    /**
     * A label, not a field: it holds the exchange-rate text that totales and
     * txtChanged_amortizacion_mov parse.
     */
    private JLabel txtTipoCambio;
    private JTextField txtTotCapital;
    private JTextField txtTotImporte;
    private JTextField txtTotIntereses;
    private JTextField txtTotMontoCuota;
    private JTextField txtTotal;
    private JTextField txtTotalSoles;
    private JLabel txtTotalVenta;
    private JTextField txtTotalVuelto;
    private JTextField txtintervaloDias;
    private JCheckBox chkDias;
    private JTabbedPane TabbOperaciones;
    //
    double IMPORTE_PENDIENTE;
}
