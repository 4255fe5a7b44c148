/*
 * Swing dialog that turns the total of a credit sale into an installment schedule and takes the
 * down payment at the cash desk. The constructor reads amounts, seller, currency, payment method
 * and document type from fixed positions in the caller's list. It loads the combo boxes in a
 * SwingWorker and looks up the document series and its next number. Document listeners keep the
 * derived amounts in step as the user types the down payment, the installment count and the amount
 * received. Enter on the interest-months field, or a change of payment day, rebuilds the schedule
 * into the shared frmFacturacion.ModelCreditos and a 16-value summary into CabCreditos. Confirming
 * the payment appends six values to Datos and hides the dialog.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.amipro.ConvertirTeaTemVcvAny;
import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Most state is held in fields that the handlers share. Listeners turn what is typed in one field
 * into doubles, and the schedule and cash methods read those doubles later, so results depend on
 * the order in which the user fills the fields: down payment first, then count, rate and interval,
 * then the interest months or payment day.
 */
public class frmVisorventasCredito extends javax.swing.JDialog {

    /**
     * Column list that cabeceraCreditos builds, with capital (2) and intereses (3) marked
     * editable. The grid itself is bound to frmFacturacion.ModelCreditos, and the schedule
     * builders add their rows there.
     */
    private ModelClass modelcreditos;
    ManejadorTecla manejador = new ManejadorTecla();
    clsUtilidades Format = new clsUtilidades();
    IdMoneda idMoneda;
    LogMoneda logMoneda;
    ComboBoxDataModel cboMoneda;
    ComboBoxDataModel cboTipComp;
    ComboBoxDataModel cboFPago;

    ListTableModel tblMoneda;
    ListTableModel tblTipCom;
    ListTableModel tblFPago;
    LogTipoComprobante logTipComp;
    IdTipoComprobante idTipComp;
    IdPedidos idPed;
    LogPedidos logPed;
    String nroSerie;
    String nroPedido;
    double monto_total = 0;

    /**
     * Starts empty. The constructor parameter of the same name hides this field, so the sale
     * values read in the constructor do not land here. OperacionesMoviemiento appends forma de
     * pago, moneda, importe a cobrar, vuelto, recibido and monto a pagar, in that order, once the
     * cash movement is confirmed.
     */
    private ArrayList Datos = new ArrayList();

    private ModelClass ModelDetalle;

    /**
     * Plantilla and impresora come from columns 2 and 1 of the first active series row for the
     * document type. They are null when no row matches or when the type contains a quote or
     * backslash.
     */
    String Plantilla;
    String impresora;

    ListTableModel tblPlantilla;
    LogConfigSeries logConf;
    IdConfigSeries idConf;

    LogFormaPago logFPago;
    IdFormaPago idFPago;
    /**
     * Positions of the values in each schedule row added to frmFacturacion.ModelCreditos;
     * calularTotales reads the row cells by these positions. Position 7 holds the interval in days
     * and position 8 a second timestamp; neither has a constant.
     */
    public static final int COL_CUOTA = 0;
    public static final int COL_FECHA = 1;
    public static final int COL_CAPITAL = 2;
    public static final int COL_INTERESES = 3;
    public static final int COL_MONTO_CUOTA = 4;
    public static final int COL_PAGOS = 5;
    public static final int COL_SALDO = 6;
    private int std_serie_comp;
    /**
     * Sale total taken from position 21 of the constructor list. ValidaCiones refuses to build a
     * schedule while it is zero, and both the down-payment listener and the builders compare the
     * down payment against it.
     */
    private double capital;
    private double tasa;
    /**
     * Base date of the TEA schedule. getFechas adds the interval to it, and cargarContenidoPlazo
     * leaves it on the last installment's date. CreditosTEA therefore resets it from fec_Actual
     * before each rebuild.
     */
    private Date fecha;
    Date fec_Actual;
    ListTableModel tblFecha;
    LogConfiguracion logConfi;
    IdConfiguracion idConfi;
    IdCreditos idC;
    LogCreditos logC;
    String cod_pedido;
    IdCliente idcliente;
    LogCliente logcliente;
    String RucDni;
    String cliente;
    String dirCliente;

    /**
     * MONTO_CREDITO is MONTO_TOTAL minus MONTO_AMORTIZA, and it is the amount the installments
     * divide. MONTO_VUELTO is MONTO_PAGAR minus MONTO_RECIBIDO, so it is negative when change is
     * owed. For example, paying 200 with 250 received gives -50.
     */
    double MONTO_TOTAL;
    double MONTO_SUBTOTAL;
    double MONTO_IGV;
    double MONTO_RECIBIDO;
    double MONTO_VUELTO;
    double MONTO_CREDITO;
    double MONTO_AMORTIZA;
    double MONTO_PAGAR;
    String MONTO_TOTAL_LETRAS;
    private RXTable tblGridDetalle;
    String idvendedor;
    private int idTipoOperacion;
    int tipo_opera;
    private String GEN_GUIA;
    private double capitalInicial;
    private double MONTO_ADELANTO;
    /**
     * flag_op_edita selects the rebuild mode: 0 rebuilds directly, and 1 first asks
     * validapagoCuota whether any row counts as paid. SEPARACION is false after construction; when
     * it is true, the builders place a '-1' advance row before the installments.
     */
    private int flag_op_edita;
    private boolean SEPARACION;
    private ListTableModel tblDias;
    private ComboBoxDataModel cboDias;
    private Date fec_valida;
    /**
     * Public summary list that AsignarDatos fills with sixteen values per rebuild, at fixed
     * positions. Readers must take values by position.
     */
    public ArrayList CabCreditos = new ArrayList();
    private String moneda;
    private String fpag;
    private String TIP_COMPROBANTE;
    private int op;
    /**
     * Set to the down payment by txtChanged_amortizacion. txtChanged copies it into MONTO_PAGAR
     * before computing the change.
     */
    private double IMPORTE_COBRAR;

    /**
     * Builds only the controls and a new grid. This form does not put the grid into the scroll
     * pane and loads no sale data, combos or series. main uses it.
     */
    public frmVisorventasCredito(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tblGridDetalle = new RXTable();
        cabeceraCreditos();

    }

    /**
     * Reads the sale from fixed positions of the list: 0 document type, 12 payment method, 15
     * currency, 19 subtotal, 20 tax, 21 total, 22 seller. Each of these positions must exist and
     * be non-null, and positions 19 to 21 must parse as numbers after QuitarFormatNumer, or
     * construction throws.
     */
    public frmVisorventasCredito(java.awt.Frame parent, boolean modal, Date fechaInicio, ArrayList Datos) {
        super(parent, modal);
        initComponents();
        tblGridDetalle = new RXTable();
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        idvendedor = Datos.get(22).toString();
        ModelDetalle = new ModelClass();
        txtVendedor.setText(Datos.get(22).toString());
        MONTO_TOTAL = Double.valueOf(Format.QuitarFormatNumer(Datos.get(21).toString()));
        MONTO_SUBTOTAL = Double.valueOf(Format.QuitarFormatNumer(Datos.get(19).toString()));
        MONTO_IGV = Double.valueOf(Format.QuitarFormatNumer(Datos.get(20).toString()));
        capital = Double.valueOf(Format.QuitarFormatNumer(Datos.get(21).toString()));
        // MONTO_AMORTIZA is still 0 at this point, so MONTO_CREDITO starts equal to the total.
        // txtSaldoInicial shows it as a raw double, for example 1000.0, until the down-payment
        // listener reformats it.
        capitalInicial = MONTO_TOTAL;
        MONTO_TOTAL = capitalInicial;
        MONTO_CREDITO = MONTO_TOTAL - MONTO_AMORTIZA;
        txtTotal.setText(Format.FormatMoney(MONTO_TOTAL + ""));
        txtSaldoInicial.setText(MONTO_CREDITO + "");
        txtTotalVenta.setText(Format.FormatMoney(MONTO_TOTAL + ""));
        txtAdelanto.setText("0.00");
        // Attached before the user can type. From then on, the installment count is mirrored into
        // txtMesePagoInteres and each edit of the down payment recomputes the credit and the
        // amount to collect.
        setJTexFieldChanged(txtPeriodopagos);
        setJTexFieldChanged_Amortiza(txtAmotizacion);
        MONTO_ADELANTO = 0;
        SEPARACION = false;
        // Loaded before any schedule can be built, because GenerarcuotasFactoresDias parses the
        // selected item of this combo as the day of the month.
        CargarDiaspago();
        fecha = fechaInicio;
        fec_valida = fechaInicio;
        fec_Actual = fechaInicio;
        // Both values must be assigned before Cargar starts, because its done step selects them in
        // the combos after the background load; moneda must parse as an integer there.
        moneda = Datos.get(15).toString();
        fpag = Datos.get(12).toString();
        cabeceraCreditos();
        TIP_COMPROBANTE = Datos.get(0).toString();
        // The combos fill in the background while the series lookup runs straight away on this
        // thread; the series lookup does not read those combos.
        Cargar();
        getConfiguracionPlantilla(TIP_COMPROBANTE);
        // Today's date from Format.getDateOfDay. The advance row and the down-payment row take
        // their date from this picker.
        txtFecha.setDate(Format.getDateOfDay());

        txtFecha.setFormats(new String[]{"MM/dd/yyyy"});
        // navegacion con Enter / flecha abajo entre los campos del credito
        Component[] componentes;

        // Each direct child of pnlContent, including the labels and cmbDias, gets a listener that
        // calls Teclas. The key handlers added in initComponents still run as well.
        componentes = pnlContent.getComponents();

        for (int i = 0; i < componentes.length; i++) {

            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // Each edit of the received amount recomputes the change through printIt and txtChanged.
        setJTexFieldChanged_filtrar(txtImporteRecibido);

    }

    /**
     * Thread that runs the three combo loaders and the system-date lookup one after another, then
     * pauses for one second. An interrupt during the pause is logged. It is the only caller of
     * ObtenerfechaSistema in this class.
     */
    public class ProcesoTipComprobante extends Thread {

        @Override
        public void run() {
            try {
                llenarFormaPago();
                llenarMoneda();
                llenarTipoComprobante();
                ObtenerfechaSistema();
                sleep(1000); 
                System.out.println("Este es un Hilo");
            } catch (InterruptedException ex) {
                Logger.getLogger(frmVisorventasCredito.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Finds the first active series for transaction '20' and the given document type. It keeps
     * that series' template and printer, shows the series and fetches the next number for it.
     */
    private void getConfiguracionPlantilla(String idCom) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // el tipo de comprobante va dentro de un literal de la condicion
        if (idCom.indexOf('\'') >= 0 || idCom.indexOf('\\') >= 0) {
            txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;
            return;
        }
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + idCom + "' and estado ='1'");

        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);

        // Columns 1, 2 and 4 of the first row give printer, template and series. The series text
        // must be in the field before Gencod runs, because Gencod reads it back from
        // txtSerieComprobante.
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerieComprobante.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod(idCom);
        } else {
            txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;
        }

    }

    /**
     * Asks LogConfigSeries.getCorrelativos for the next number of this document type and series in
     * the logged-in store (frmIngreso.idTienda) and shows the returned text as it is.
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
     * Key code 10 is Enter and 40 is the down arrow. Either one moves focus along the chain
     * amortización, cuotas, tasa, intervalo, meses de interés. Every check looks at the same event
     * source, so only one move happens per key press.
     */
    private void Teclas(KeyEvent evt) {
        if ((evt.getKeyCode() == 10) || (evt.getKeyCode() == 40)) {
            if (evt.getSource() == txtAmotizacion) {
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
        if ((evt.getKeyCode() == 40) && (evt.getSource() == txtPeriodopagos)) {
            txtTasaInteres.requestFocus();
        }
    }

    /**
     * Builds modelcreditos with eight columns, then binds the grid to the static
     * frmFacturacion.ModelCreditos. Every row the builders add is therefore visible to that class
     * as well. tblGridDetalle must be created before this call, or setModel throws
     * NullPointerException.
     */
    private void cabeceraCreditos() {
        modelcreditos = new ModelClass();
        modelcreditos.addColumn("Cuota");
        modelcreditos.addColumn("Fecha");
        modelcreditos.addColumn("Capital");
        modelcreditos.addColumn("Intereses");
        modelcreditos.addColumn("Monto Couta");
        modelcreditos.addColumn("Pagos");
        modelcreditos.addColumn("Saldo");
        modelcreditos.addColumn("Dias");
        modelcreditos.setEditable(2);
        modelcreditos.setEditable(3);
        tblGridDetalle.setModel(frmFacturacion.ModelCreditos);

    }

    /**
     * Takes the newest open ('A') system-date row of the store. Column 1 of that row becomes both
     * fecha and fec_Actual. When no row is found, the method warns that the system is not opened
     * and disables the whole dialog.
     */
    private void ObtenerfechaSistema() {
        logConfi = new LogConfiguracion();
        idConfi = new IdConfiguracion();
        idConfi.setCondicion("where idtienda ='" + frmIngreso.idTienda + "' and estado ='A'  order by idfechasistema desc limit 1");
        tblFecha = logConfi.ListarFechasistema(idConfi);
        if (tblFecha.getRowCount() > 0) {
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            fecha = new Date(formato.format(tblFecha.getValueAt(0, 1)));
            fec_Actual = fecha;
        } else if (tblFecha.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "El Sistema No esta Aperturado ,\n aperture primero  el sistema \npara poder realiazar sus operaciones de caja ", "Advertencia", JOptionPane.WARNING_MESSAGE);
            setEnabled(false);
        }
    }

    /**
     * Fills cmbDias from LogCreditos.ListarDiasPago with no filter, using columns 1 and 0 of the
     * result. If ListarDiasPago fails, the error is only logged and cboDias stays null, so the
     * later read of the selected day throws NullPointerException.
     */
    private void CargarDiaspago() {
        try {
            idC = new IdCreditos();
            logC = new LogCreditos();
            idC.setCondicion("");
            tblDias = logC.ListarDiasPago(idC);
            cboDias = new ComboBoxDataModel();
            cboDias.CargarDatosProcedure(1, 0, tblDias);

            cmbDias.setModel(cboDias);

        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads payment methods through LogFormaPago with op 1 and no filter, and builds the combo
     * from columns 1 and 0. It closes the logic object's connection before binding the model. If
     * Seleccionar throws, cboFPago stays null and Cargar's done step fails when it selects fpag.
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
     * Same steps as llenarFormaPago, for currencies. cboMoneda is then selected by the integer
     * parsed from the constructor's position 15.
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
     * Same steps for document types, except that the combo is built from column 8 of the result
     * instead of column 1.
     */
    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion("");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.Seleccionar(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);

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
     * Gate for every schedule build. Capital must be nonzero, and the installment count, rate and
     * interval must not be blank. Only blankness is checked, so text such as 'abc' passes here and
     * the later parseInt or parseDouble throws NumberFormatException.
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
     * Overload that takes the document type from the selected cboTipComp value and the series from
     * its field. It asks GetCorrelativoComprobantes without passing a store.
     */
    private void Gencod(int idcaj) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("20");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerieComprobante.getText());
        String Correlativo = logConf.GetCorrelativoComprobantes(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Checks in order and stops at the first failure, showing a warning. The amount to collect and
     * the change must not be blank, the sale total must be nonzero, and the change must not be
     * positive. Collecting 200 with 150 received gives change 50 and is refused; 250 received
     * gives -50 and passes.
     */
    private boolean validacionescajas() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
            res = false;
            JOptionPane.showMessageDialog(null, "El importe a cobrar esta vacio  ", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtMontoVuelto)) {
            res = false;
            JOptionPane.showMessageDialog(null, "Ingrese el monto recibido ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
        } else if (MONTO_TOTAL == 0) {
            res = false;
            JOptionPane.showMessageDialog(null, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (MONTO_VUELTO > 0) {
            JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Returns true when at least one configuration row has flag 15 and both its state and
     * operation columns are true. The handlers then build by calendar day with
     * OperacionesFactores; otherwise they use CreditosTEA.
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
     * Rebuilds fecha as day, month and year in a new Calendar, which keeps the current time of
     * day, then adds txtintervaloDias days. With an interval of 30 the result is 30 days after
     * fecha. The interval must be an integer, or parseInt throws.
     */
    private Date getFechas() {
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(fecha);
        String[] dataTemp = hoy.split("/");

        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so the month read from the text is reduced by one.
        c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]) - 1, Integer.parseInt(dataTemp[0]));

        // Field 7 is Calendar.DAY_OF_WEEK. Calling add on that field moves the date by whole days.
        c.add(7, Integer.parseInt(txtintervaloDias.getText()));

        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String cadenaFecha = formato.format(c.getTime());
        System.out.println("Fecha : " + cadenaFecha);
        return c.getTime();
    }

    /**
     * Appends the advance row, labelled '-1' and dated from txtFecha. Its capital, amount and
     * payment are all the advance text, its interest is zero, its saldo is the sale total, and the
     * same date is repeated at position 8. txtFecha must hold a date, or getTime throws.
     * calularTotales counts this row.
     */
    private void AddCuotaAdelanto() {
        DateTime date = new DateTime(txtFecha.getDate());
        frmFacturacion.ModelCreditos.addRow(new Object[]{"-1", new Timestamp(txtFecha.getDate().getTime()), txtAdelanto.getText(), 0, txtAdelanto.getText(), txtAdelanto.getText(), txtTotal.getText(), txtintervaloDias.getText(), new Timestamp(txtFecha.getDate().getTime())});
    }

    /**
     * Appends the down-payment row, labelled '000'. Capital and amount are the txtAmotizacion
     * text, nothing is paid, and saldo comes from txtSaldoInicial. calularTotales skips rows with
     * this label, so the down payment stays out of the totals.
     */
    private void AddCuotaCero() {
        DateTime date = new DateTime(txtFecha.getDate());
        frmFacturacion.ModelCreditos.addRow(new Object[]{"000", new Timestamp(txtFecha.getDate().getTime()), txtAmotizacion.getText(), 0, txtAmotizacion.getText(), 0, txtSaldoInicial.getText(), txtintervaloDias.getText(), new Timestamp(txtFecha.getDate().getTime())});//Adicinar cuota cero si es que hubiere
    }

    /**
     * Builds the schedule used when configuration flag 15 is on. Each row gets an equal capital
     * share of MONTO_CREDITO, the same interest, and a due date on the chosen day of successive
     * months. With credit 1000, 4 installments and rate 0.3, each row has capital 250, amount
     * round(1000 × 0.3) = 300, interest 50, and saldo 750, 500, 250 and 0.
     */
    private void GenerarcuotasFactoresDias() {
        ConvertirTeaTemVcvAny tesa = null;
        String ValAmotizaString = null;
        ValAmotizaString = txtAmotizacion.getText();

        // A blank down payment is written back as 0.0, so the parseDouble calls and the
        // down-payment check below can read it.
        if (!clsUtilidades.isNotBlank(ValAmotizaString)) {
            txtAmotizacion.setText("0.0");
            ValAmotizaString = "0.0";
        }
        tesa = new ConvertirTeaTemVcvAny();
        idPed = new IdPedidos();

        double capital_ini = capital;
        double amort_ini = Double.parseDouble(txtAmotizacion.getText());
        double nPorInteres = Double.parseDouble(txtTasaInteres.getText());
        double coutas = Integer.parseInt(txtPeriodopagos.getText());
        // Not rounded here: 1000 over 3 gives 333.333…, and only the text passed through
        // FormatMoney appears in the rows.
        double monto_cuota = MONTO_CREDITO / coutas;
        double nTotCIMes = idPed.redondear((MONTO_CREDITO * nPorInteres), 2);
        double val_interes = nTotCIMes - monto_cuota;
        lblImporteMensual.setText(val_interes + "");
        lblMontoCuota.setText(monto_cuota + "");
        Date fechaNue = getFechas();
        Date fec_valida_new = fecha;
        OperacionesFecha operacionesFecha = new OperacionesFecha();
        clsUtilidades.limpiarDatos(tblGridDetalle, frmFacturacion.ModelCreditos);
        // The optional advance row and down-payment row are added before the loop, so the
        // installment rows follow them in the model.
        if (SEPARACION) {
            AddCuotaAdelanto();
        }
        if (Double.parseDouble(txtAmotizacion.getText()) > 0) {
            AddCuotaCero();//Adicinar cuota cero si es que hubiere
        }
        // dia del mes en que vence cada cuota
        int dia = 0;
        // The selected payment day must parse as an integer. It becomes the day of the month of
        // each due date.
        dia = Integer.valueOf(cboDias.getSelectedItem().toString());

        // No installment rows are added unless some credit remains and the down payment is below
        // capital. Each of the two refusals shows its own warning.
        if (MONTO_CREDITO > 0) {
            if (amort_ini < capital) {
                for (int i = 1; i <= coutas; i++) {
                    try {
                        fecha = fechaNue;
                        fec_valida = fec_valida_new;
                        // Due dates count from the current date, not from fecha or the txtFecha
                        // picker.
                        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                        String[] dataTemp = hoy.split("/");
                        Calendar c = Calendar.getInstance();
                        // The month parsed from the text is one-based, but Calendar expects
                        // zero-based months, so passing it unchanged lands in the next month. The
                        // first installment therefore falls on day dia of the month after the
                        // current one, and row i adds i − 1 months. A day past the month's end
                        // rolls into the following month under the default lenient Calendar.
                        c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]), dia);

                        c.add(Calendar.MONTH, i - 1);

                        // Formatting the date and parsing it back drops the time of day, so the
                        // stored timestamps fall at midnight.
                        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                        String cadenaFecha = formato.format(c.getTime());
                        Date fecha_c = formato.parse(cadenaFecha);

                        // Labels are '00' followed by i, for example '001' or '0012'. Saldo is
                        // MONTO_CREDITO minus i installments, and the due date is repeated at
                        // position 8.
                        frmFacturacion.ModelCreditos.addRow(new Object[]{"00" + i, new Timestamp(fecha_c.getTime()), Format.FormatMoney(monto_cuota + ""), Format.FormatMoney(val_interes + ""), Format.FormatMoney(nTotCIMes + ""), 0.0, Format.FormatMoney((MONTO_CREDITO - (monto_cuota * i)) + ""), txtintervaloDias.getText(),new Timestamp(fecha_c.getTime())});
                        System.out.println("****** " + cadenaFecha);
                    } catch (ParseException ex) {
                        Logger.getLogger(frmGenCuotasPagos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
            } else {
                JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Sums capital, interest, installment amount, payments and saldo over all rows except the
     * '000' row, parsing each cell's text after QuitarFormatNumer. A cell that does not parse
     * throws NumberFormatException. lblRest shows MONTO_CREDITO minus the capital total; with four
     * rows of 250 on a credit of 1000, it shows 0.00.
     */
    private void calularTotales() {
        double val_tot_capital = 0, val_tot_interes = 0, val_tot_monto_cuota = 0, val_tot_pagos = 0, val_tot_saldo = 0;
        double residuo = 0;
        idPed = new IdPedidos();
        for (int i = 0; i < frmFacturacion.ModelCreditos.getRowCount(); i++) {
            if (!frmFacturacion.ModelCreditos.getValueAt(i, 0).equals("000")) {
                val_tot_capital += Double.parseDouble(Format.QuitarFormatNumer(frmFacturacion.ModelCreditos.getValueAt(i, COL_CAPITAL).toString()));
                val_tot_interes += Double.parseDouble(Format.QuitarFormatNumer(frmFacturacion.ModelCreditos.getValueAt(i, COL_INTERESES).toString()));
                val_tot_monto_cuota += Double.parseDouble(Format.QuitarFormatNumer(frmFacturacion.ModelCreditos.getValueAt(i, COL_MONTO_CUOTA).toString()));
                val_tot_pagos += Double.parseDouble(Format.QuitarFormatNumer(frmFacturacion.ModelCreditos.getValueAt(i, COL_PAGOS).toString()));
                val_tot_saldo += Double.parseDouble(Format.QuitarFormatNumer(frmFacturacion.ModelCreditos.getValueAt(i, COL_SALDO).toString()));
            }
        }
        residuo = MONTO_CREDITO - val_tot_capital;
        txtTotCapital.setText(Format.FormatMoney(idPed.redondear(val_tot_capital, 2) + ""));
        lblRest.setText(Format.FormatMoney(idPed.redondear(residuo, 2) + ""));
        txtTotIntereses.setText(Format.FormatMoney(idPed.redondear(val_tot_interes, 2) + ""));
        txtTotMontoCuota.setText(Format.FormatMoney(idPed.redondear(val_tot_monto_cuota, 2) + ""));
        txtPagos.setText(Format.FormatMoney(idPed.redondear(val_tot_pagos, 2) + ""));
        txtSaldo.setText(Format.FormatMoney(idPed.redondear(val_tot_monto_cuota, 2) + ""));
    }

    /**
     * Appends sixteen values to CabCreditos: credit net of the advance, down payment, installment
     * count, rate, initial saldo, the count again, interval, interest months, capital total,
     * lblRest, then the interest, installment, payment and saldo totals, the monthly interest
     * label and the unformatted installment label. The list is not cleared, so each rebuild adds
     * another block of sixteen.
     */
    private void AsignarDatos() {
       
        double cap_credito = capital - MONTO_ADELANTO;
        CabCreditos.add(cap_credito);
        CabCreditos.add(txtAmotizacion.getText());
        CabCreditos.add(txtPeriodopagos.getText());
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
        CabCreditos.add(Format.QuitarFormatNumer(lblMontoCuota.getText()));
    }

    /**
     * Returns true when any row's value at position 8 equals the string '0'. In edit mode,
     * OperacionesFactores and OperacionesCuotas then refuse to rebuild the schedule.
     */
    private boolean validapagoCuota() {
        boolean res = false;
        for (int i = 0; i < frmFacturacion.ModelCreditos.getRowCount(); i++) {
            if (frmFacturacion.ModelCreditos.getValueAt(i, 8).equals("0")) {
                res = true;
            }
        }
        return res;
    }

    /**
     * The order matters: calularTotales needs the rows the builder added, and AsignarDatos reads
     * the totals that calularTotales wrote into the fields. Nothing runs when the fields fail
     * ValidaCiones.
     */
    private void OperacionesFactores() {
        if (ValidaCiones()) {
            if (flag_op_edita == 0) {
                GenerarcuotasFactoresDias();
                calularTotales();
                AsignarDatos();
            } else if (flag_op_edita == 1) {
                if (!validapagoCuota()) {
                    GenerarcuotasFactoresDias();
                    calularTotales();
                    AsignarDatos();

                } else {
                    JOptionPane.showMessageDialog(this, "No puede realizar de modificar las cuotas\n de credito, una de las cuotas que se an\n generada con el comprobante ya ha sido canceladas");
                }

            }
        }
    }

    /**
     * Builds the schedule used when flag 15 is off. The credit grows at the annual rate for
     * txtMesePagoInteres months and is split into equal installments. With credit 1000, rate 12, 6
     * months and 6 installments: 1000 × 1.12^(6/12) = 1058.30, each installment is 1058.30 / 6 =
     * 176.38, capital is 1000 / 6 = 166.67, and interest is 176.38 − 166.67 = 9.71.
     */
    private void cargarContenidoPlazo() {
        ConvertirTeaTemVcvAny tesa = null;
        String ValAmotizaString = null;
        ValAmotizaString = txtAmotizacion.getText();

        if (!clsUtilidades.isNotBlank(ValAmotizaString)) {
            txtAmotizacion.setText("0.0");
            ValAmotizaString = "0.0";
        }
        tesa = new ConvertirTeaTemVcvAny();
        idPed = new IdPedidos();

        double capital_ini = capital;
        double amort_ini = Double.parseDouble(txtAmotizacion.getText());
        // The rate is typed as a percentage, so 12 becomes 0.12 before compounding.
        double nPorInteres = Double.parseDouble(txtTasaInteres.getText()) / 100;
        double coutas = Integer.parseInt(txtPeriodopagos.getText());
        // txtChangedPeriodo copies the installment count into this field, so the months equal the
        // count unless the user edits the field afterwards.
        double meses_interese = Double.parseDouble(txtMesePagoInteres.getText());
        double nTotalpagar = MONTO_CREDITO * (Math.pow((1 + nPorInteres), (meses_interese / 12)));
        double nTotCIMes = idPed.redondear((idPed.redondear(nTotalpagar, 2) / coutas), 2);
        double monto_cuota = idPed.redondear(MONTO_CREDITO / coutas, 2);
        // The rounded capital is written to lblMontoCuota first, because the next two computations
        // read it back from the label to get the interest.
        lblMontoCuota.setText(Format.FormatMoney(monto_cuota + ""));
        double porcent_mensual = idPed.redondear(nTotCIMes - Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText())), 2);
        lblImporteMensual.setText(porcent_mensual + "");

        System.out.println("Importe Mensaual " + nTotCIMes + "-" + Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText())) + "=" + (nTotCIMes - Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText()))));

        tasa = Double.parseDouble(txtTasaInteres.getText());
        double val_interes = idPed.redondear(nTotCIMes - Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText())), 2);
        double doble_total_pagar = tesa.CalcuLarMontoPagar(MONTO_CREDITO, tasa, coutas);
        System.out.println("Total a pagar :" + doble_total_pagar);
        // fechaNue starts one interval after fecha, and fec_valida_new starts at fecha itself.
        Date fechaNue = getFechas();
        Date fec_valida_new = fecha;

        OperacionesFecha operacionesFecha = new OperacionesFecha();
        clsUtilidades.limpiarDatos(tblGridDetalle, frmFacturacion.ModelCreditos);
        if (Double.parseDouble(txtAmotizacion.getText()) > 0) {
            AddCuotaCero();//Adicinar cuota cero si es que hubiere
        }
        if (MONTO_CREDITO > 0) {
            if (amort_ini < capital) {
                for (int i = 1; i <= coutas; i++) {
                    // Each pass takes the pending dates, then steps both by txtintervaloDias
                    // through OperacionesFecha.AumentardDias. Row 1 therefore carries getFechas's
                    // result and, at position 8, fecha; each later row carries the step computed
                    // in the pass before it.
                    fecha = fechaNue;
                    fec_valida = fec_valida_new;
                    System.out.println("verificando fechas :" + fecha);
                    fechaNue = operacionesFecha.AumentardDias(fecha, Integer.parseInt(txtintervaloDias.getText()));
                    fec_valida_new = operacionesFecha.AumentardDias(fec_valida, Integer.parseInt(txtintervaloDias.getText()));
                    System.out.println(new Timestamp(fecha.getTime()));
                    frmFacturacion.ModelCreditos.addRow(new Object[]{"00" + i, new Timestamp(fecha.getTime()), Format.FormatMoney(monto_cuota + ""), Format.FormatMoney(val_interes + ""), Format.FormatMoney(nTotCIMes + ""), 0.0, Format.FormatMoney((MONTO_CREDITO - (monto_cuota * i)) + ""), txtintervaloDias.getText(), new Timestamp(fec_valida.getTime()) });
                }
            } else {
                JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Same gate and order as OperacionesFactores, but builds with cargarContenidoPlazo.
     */
    private void OperacionesCuotas() {
        if (ValidaCiones()) {
            if (flag_op_edita == 0) {
                cargarContenidoPlazo();
                calularTotales();
                AsignarDatos();
            } else if (flag_op_edita == 1) {
                if (!validapagoCuota()) {
                    cargarContenidoPlazo();
                    calularTotales();
                    AsignarDatos();
                } else {
                    JOptionPane.showMessageDialog(this, "No puede realizar de modificar las cuotas\n de credito, una de las cuotas que se an\n generada con el comprobante ya ha sido canceladas");
                }
            }
        }
    }

    /**
     * Resets fecha to the opening date so that every rebuild starts from the same base. It then
     * adds the advance row and the down-payment row and runs OperacionesCuotas. Unlike the
     * builders, this down-payment check accepts a blank field without parsing it.
     */
    private void CreditosTEA() {
        fecha = fec_Actual;
        if (SEPARACION) {
            AddCuotaAdelanto();
        }
        if (clsUtilidades.isNotBlank(txtAmotizacion.getText()) && Double.parseDouble(txtAmotizacion.getText()) > 0) {
            AddCuotaCero();//Adicinar cuota cero si es que hubiere
        }
        OperacionesCuotas();
    }

    /**
     * Sets the rate from column 7 of the first active credit row whose idprocredito equals the
     * typed installment count. With no matching row, the rate field keeps its text.
     */
    private void ListarTasaCreditos() {

        IdCreditos idC = new IdCreditos();
        LogCreditos logC = new LogCreditos();
        String periodo = txtPeriodopagos.getText().trim();
        // solo se admite un numero para no alterar la consulta
        if (!periodo.matches("\\d+")) {
            return;
        }
        idC.setCondicion("where idprocredito=" + periodo + " and estado='1'");
        ListTableModel tbl = logC.ListarTasaCreditos(idC);
        if (tbl.getRowCount() > 0) {
            System.out.println(tbl.getValueAt(0, 7).toString());
            txtTasaInteres.setText(tbl.getValueAt(0, 7).toString());
        }
    }

    /**
     * Lays out the credit panel on the left (header fields, toolbar, grid and totals) and the
     * document and payment panels on the right. Most panels use null layouts with fixed bounds.
     * The combo boxes start with placeholder items that the loaders replace.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlMain = new javax.swing.JPanel();
        pnlCreditos = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        lblImporteMensual = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        lblMontoCuota = new javax.swing.JLabel();
        pnlTotales = new javax.swing.JPanel();
        txtTotalSoles = new javax.swing.JTextField();
        txtTotCapital = new javax.swing.JTextField();
        txtSaldo = new javax.swing.JTextField();
        txtPagos = new javax.swing.JTextField();
        txtTotMontoCuota = new javax.swing.JTextField();
        txtTotIntereses = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        lblRest = new javax.swing.JLabel();
        // The date picker sits in the totals panel. AddCuotaAdelanto and AddCuotaCero date their
        // rows from it.
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jScrollPaneDet = new javax.swing.JScrollPane();
        tblCabecera = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtAdelanto = new javax.swing.JTextField();
        pnlContent = new javax.swing.JPanel();
        txtAmotizacion = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        txtSaldoInicial = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        txtMesePagoInteres = new javax.swing.JTextField();
        txtTasaInteres = new javax.swing.JTextField();
        txtPeriodopagos = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        txtintervaloDias = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        cmbDias = new javax.swing.JComboBox<>();
        pnlPagos = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        lblMsj = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        txtImporteCobrar = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        txtImporteRecibido = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        txtMontoVuelto = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtTotalVenta = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        txtVendedor = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        chkCanjes = new javax.swing.JCheckBox();
        jLabel6 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnAceptar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VISOR DE VENTAS AL CREDITO");
        setMinimumSize(new java.awt.Dimension(885, 430));

        pnlMain.setLayout(new javax.swing.BoxLayout(pnlMain, javax.swing.BoxLayout.LINE_AXIS));

        pnlCreditos.setPreferredSize(new java.awt.Dimension(550, 330));
        pnlCreditos.setLayout(new java.awt.GridLayout(1, 0));

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Generar cuotas de Creditos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel8.setPreferredSize(new java.awt.Dimension(500, 10));
        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setAlignmentX(50.0F);
        jToolBar2.setAlignmentY(50.0F);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setText("Generar cuotas");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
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
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel22.setText("   |   ");
        jToolBar2.add(jLabel22);

        jLabel9.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel9.setText("Importe Mensual : ");
        jToolBar2.add(jLabel9);

        lblImporteMensual.setForeground(new java.awt.Color(0, 102, 204));
        lblImporteMensual.setText("-------");
        lblImporteMensual.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        lblImporteMensual.setMinimumSize(new java.awt.Dimension(50, 14));
        lblImporteMensual.setPreferredSize(new java.awt.Dimension(50, 50));
        jToolBar2.add(lblImporteMensual);

        jLabel21.setText("   |   ");
        jToolBar2.add(jLabel21);

        jLabel10.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Monto Cuota : ");
        jToolBar2.add(jLabel10);

        lblMontoCuota.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblMontoCuota.setForeground(new java.awt.Color(0, 102, 204));
        lblMontoCuota.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblMontoCuota.setText("-------");
        lblMontoCuota.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToolBar2.add(lblMontoCuota);

        jPanel9.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 50));
        pnlTotales.setLayout(null);

        txtTotalSoles.setEditable(false);
        txtTotalSoles.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalSoles.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotalSoles);
        txtTotalSoles.setBounds(860, 0, 140, 22);

        txtTotCapital.setEditable(false);
        txtTotCapital.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotCapital.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotCapital);
        txtTotCapital.setBounds(146, 0, 74, 22);

        txtMesePagoInteres.addKeyListener(manejador);

        txtSaldo.setEditable(false);
        txtSaldo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSaldo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSaldo);
        txtSaldo.setBounds(442, 0, 78, 22);

        txtMesePagoInteres.addKeyListener(manejador);

        txtPagos.setEditable(false);
        txtPagos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtPagos);
        txtPagos.setBounds(368, 0, 74, 22);

        txtMesePagoInteres.addKeyListener(manejador);

        txtTotMontoCuota.setEditable(false);
        txtTotMontoCuota.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotMontoCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotMontoCuota);
        txtTotMontoCuota.setBounds(294, 0, 74, 22);

        txtMesePagoInteres.addKeyListener(manejador);

        txtTotIntereses.setEditable(false);
        txtTotIntereses.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotIntereses.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotIntereses);
        txtTotIntereses.setBounds(220, 0, 74, 22);

        txtMesePagoInteres.addKeyListener(manejador);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("TOTALES :");
        pnlTotales.add(jLabel4);
        jLabel4.setBounds(80, 0, 60, 20);

        // Shows MONTO_CREDITO minus the capital total, as computed by calularTotales.
        lblRest.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
        lblRest.setText("0.0");
        lblRest.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(lblRest);
        lblRest.setBounds(146, 20, 74, 22);

        pnlTotales.add(txtFecha);
        txtFecha.setBounds(10, 30, 120, 22);

        jPanel9.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        jPanel9.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel8.add(jPanel9, java.awt.BorderLayout.CENTER);

        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 144));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanel10.setLayout(null);

        jLabel5.setText("Total Venta :");
        jPanel10.add(jLabel5);
        jLabel5.setBounds(14, 3, 70, 22);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(txtTotal);
        txtTotal.setBounds(120, 3, 100, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Monto Adelanto :");
        jPanel10.add(jLabel12);
        jLabel12.setBounds(290, 3, 110, 22);

        txtAdelanto.setEditable(false);
        txtAdelanto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAdelanto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(txtAdelanto);
        txtAdelanto.setBounds(420, 3, 110, 22);

        tblCabecera.add(jPanel10, java.awt.BorderLayout.PAGE_START);

        pnlContent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.setPreferredSize(new java.awt.Dimension(100, 80));
        pnlContent.setLayout(null);

        // Field labelled Cuota Inicial. Its document listener recomputes the credit, the initial
        // saldo and the amount to collect on each edit.
        txtAmotizacion.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAmotizacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtAmotizacion);
        txtAmotizacion.setBounds(120, 5, 100, 22);

        jLabel24.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setText("Cuota Inicial :");
        pnlContent.add(jLabel24);
        jLabel24.setBounds(10, 5, 100, 22);

        jLabel13.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setText("Saldo inical :");
        pnlContent.add(jLabel13);
        jLabel13.setBounds(8, 52, 100, 22);

        txtSaldoInicial.setEditable(false);
        txtSaldoInicial.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtSaldoInicial.setForeground(new java.awt.Color(0, 102, 204));
        txtSaldoInicial.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSaldoInicial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtSaldoInicial);
        txtSaldoInicial.setBounds(120, 52, 100, 22);

        jLabel26.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Nro. de Cuotas :");
        pnlContent.add(jLabel26);
        jLabel26.setBounds(248, 5, 150, 22);

        jLabel27.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel27.setText("T.E.A :");
        pnlContent.add(jLabel27);
        jLabel27.setBounds(10, 29, 100, 22);

        jLabel28.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("Cuotas  de Pago de Intereses : ");
        pnlContent.add(jLabel28);
        jLabel28.setBounds(248, 52, 150, 22);

        txtMesePagoInteres.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMesePagoInteres.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter here builds the schedule through txtMesePagoInteresKeyPressed.
        txtMesePagoInteres.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMesePagoInteresKeyPressed(evt);
            }
        });
        pnlContent.add(txtMesePagoInteres);
        txtMesePagoInteres.setBounds(420, 52, 110, 22);

        txtTasaInteres.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTasaInteres.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtTasaInteres);
        txtTasaInteres.setBounds(120, 29, 100, 22);

        txtPeriodopagos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPeriodopagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter here fetches the rate for the typed count, and Teclas moves focus on to the rate
        // field in the same key press.
        txtPeriodopagos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPeriodopagosKeyPressed(evt);
            }
        });
        pnlContent.add(txtPeriodopagos);
        txtPeriodopagos.setBounds(420, 5, 110, 22);

        jLabel29.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel29.setText("Intervalo entre cuota(dias) : ");
        pnlContent.add(jLabel29);
        jLabel29.setBounds(250, 29, 150, 22);

        txtintervaloDias.setHorizontalAlignment(JTextField.RIGHT);
        txtintervaloDias.setBorder(BorderFactory.createEtchedBorder());
        pnlContent.add(txtintervaloDias);
        txtintervaloDias.setBounds(420, 29, 110, 22);

        jLabel30.setText("Dias de pago :");
        pnlContent.add(jLabel30);
        jLabel30.setBounds(10, 77, 90, 22);

        // Placeholder items, replaced by CargarDiaspago. A selection change reaches both the item
        // listener and the action listener.
        cmbDias.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbDias.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbDiasItemStateChanged(evt);
            }
        });
        cmbDias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDiasActionPerformed(evt);
            }
        });
        pnlContent.add(cmbDias);
        cmbDias.setBounds(120, 77, 100, 22);

        tblCabecera.add(pnlContent, java.awt.BorderLayout.CENTER);

        jPanel8.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        pnlCreditos.add(jPanel8);

        pnlMain.add(pnlCreditos);

        pnlPagos.setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Documento a Generar", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Calibri", 1, 12), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel2.setPreferredSize(new java.awt.Dimension(300, 80));
        jPanel2.setLayout(null);

        jLabel1.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Nro.Comprobante :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 45, 130, 22);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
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
        jPanel2.add(cmbTipComp);
        cmbTipComp.setBounds(145, 18, 150, 22);
        cmbTipComp.addKeyListener(manejador);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Seleccione :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 18, 130, 22);

        txtSerieComprobante.setEditable(false);
        txtSerieComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtSerieComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        jPanel2.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(145, 45, 50, 22);
        txtSerieComprobante.addKeyListener(manejador);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Placeholder number, replaced by the Gencod result once a series is found.
        txtNroComprobante.setText("0000001");
        jPanel2.add(txtNroComprobante);
        txtNroComprobante.setBounds(195, 45, 100, 22);
        txtNroComprobante.addKeyListener(manejador);

        lblMsj.setText("jLabel7");
        jPanel2.add(lblMsj);
        lblMsj.setBounds(360, 30, 34, 14);

        pnlPagos.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Forma de Pago", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(300, 131));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.setLayout(null);

        jLabel15.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Importe a Cobrar:");
        jPanel6.add(jLabel15);
        jLabel15.setBounds(10, 34, 120, 22);

        // Not editable. txtChanged_amortizacion sets it from the down payment.
        txtImporteCobrar.setEditable(false);
        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtImporteCobrar.setForeground(new java.awt.Color(153, 0, 0));
        txtImporteCobrar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteCobrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtImporteCobrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteCobrarKeyPressed(evt);
            }
        });
        jPanel6.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(145, 34, 150, 22);

        jLabel16.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Importe Recibido :");
        jPanel6.add(jLabel16);
        jLabel16.setBounds(10, 58, 120, 22);

        txtImporteRecibido.setBackground(new java.awt.Color(240, 240, 240));
        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteRecibido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtImporteRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        jPanel6.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(145, 58, 150, 22);

        jLabel17.setBackground(new java.awt.Color(204, 51, 0));
        jLabel17.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel17.setForeground(new java.awt.Color(204, 0, 0));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Vuelto :");
        jPanel6.add(jLabel17);
        jLabel17.setBounds(10, 82, 120, 22);

        // Shows MONTO_VUELTO as computed by txtChanged; it is negative when change is owed.
        txtMontoVuelto.setBackground(new java.awt.Color(255, 255, 102));
        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtMontoVuelto.setForeground(new java.awt.Color(204, 51, 0));
        txtMontoVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMontoVuelto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(145, 82, 150, 22);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Total Venta :");
        jPanel6.add(jLabel8);
        jLabel8.setBounds(10, 10, 120, 22);

        txtTotalVenta.setEditable(false);
        txtTotalVenta.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTotalVenta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel6.add(txtTotalVenta);
        txtTotalVenta.setBounds(145, 10, 150, 22);

        jPanel3.add(jPanel6, java.awt.BorderLayout.CENTER);

        jPanel7.setPreferredSize(new java.awt.Dimension(260, 30));
        jPanel7.setLayout(null);

        jLabel14.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Vendedor :");
        jPanel7.add(jLabel14);
        jLabel14.setBounds(10, 5, 120, 22);

        txtVendedor.setEditable(false);
        txtVendedor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(txtVendedor);
        txtVendedor.setBounds(145, 5, 150, 22);

        jPanel3.add(jPanel7, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel4.setMinimumSize(new java.awt.Dimension(0, 30));
        jPanel4.setPreferredSize(new java.awt.Dimension(0, 80));
        jPanel4.setLayout(null);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        jPanel4.add(jLabel3);
        jLabel3.setBounds(10, 32, 120, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbMoneda.setNextFocusableComponent(txtImporteRecibido);
        jPanel4.add(cmbMoneda);
        cmbMoneda.setBounds(145, 32, 150, 22);
        cmbMoneda.addKeyListener(manejador);

        chkCanjes.setText("Canje por Vales");
        chkCanjes.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkCanjesItemStateChanged(evt);
            }
        });
        chkCanjes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCanjesActionPerformed(evt);
            }
        });
        jPanel4.add(chkCanjes);
        chkCanjes.setBounds(140, 54, 120, 22);
        chkCanjes.addKeyListener(manejador);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Forma de Pago :");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(10, 5, 120, 22);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel4.add(cmbFPago);
        cmbFPago.setBounds(145, 5, 150, 22);
        cmbFPago.addKeyListener(manejador);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(315, 35));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnAceptar.setText("Aceptar     ");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Close.png"))); // NOI18N
        jButton2.setText("Cancelar   ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jPanel5.add(jToolBar1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel5, java.awt.BorderLayout.PAGE_END);

        pnlPagos.add(jPanel1, java.awt.BorderLayout.CENTER);

        pnlMain.add(pnlPagos);

        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                                     

    /**
     * When the box is toggled, focus is set to move on to the received-amount field.
     */
    private void chkCanjesItemStateChanged(java.awt.event.ItemEvent evt) {

        chkCanjes.setNextFocusableComponent(txtImporteRecibido);

    }

    private void chkCanjesActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
           if(ValidaCiones()){
              
           } 
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtSerieComprobanteKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {
       
    }

    /**
     * Enter rebuilds the schedule with the method chosen by GetConfigCreditos. The configuration
     * is queried on each press, so a flag change takes effect without reopening the dialog.
     */
    private void txtMesePagoInteresKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            if (GetConfigCreditos()) {
                OperacionesFactores();
            } else {
                CreditosTEA();
            }
        }
    }

    /**
     * Enter fetches the rate for the typed installment count. Teclas, registered later by the
     * constructor, then moves focus to the rate field.
     */
    private void txtPeriodopagosKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            ListarTasaCreditos();
        }
    }

    /**
     * A single selection change delivers item events for both the deselected and the selected
     * entry, and also reaches cmbDiasActionPerformed, so the schedule is rebuilt more than once
     * per change.
     */
    private void cmbDiasItemStateChanged(java.awt.event.ItemEvent evt) {

        if (GetConfigCreditos()) {
            OperacionesFactores();
        } else {
            CreditosTEA();
        }

    }

    /**
     * Same dispatch as the item handler; each run rebuilds the schedule rows and appends another
     * summary block to CabCreditos.
     */
    private void cmbDiasActionPerformed(java.awt.event.ActionEvent evt) {
        if (GetConfigCreditos()) {
            OperacionesFactores();
        } else {
            CreditosTEA();
        }
    }

    /**
     * After validacionescajas passes and the confirmation dialog returns OP_ACEPTA 1, the method
     * sets op to 1 and appends the six cash values to Datos. setVisible(false) then ends the modal
     * dialog, returning control to the code that showed it.
     */
    private void OperacionesMoviemiento() {
        if (validacionescajas()) {
            JOptionMessage msj = new JOptionMessage(null, "Está a punto de confirmar el Movimiento de caja<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                op = 1;
                Datos.add(cboFPago.getSelectedValue());
                Datos.add(cboMoneda.getSelectedValue());
                Datos.add(IMPORTE_COBRAR);
                Datos.add(MONTO_VUELTO);
                Datos.add(MONTO_RECIBIDO);
                Datos.add(MONTO_PAGAR);
                setVisible(false);
            }
        }
    }

    /**
     * Enter (code 10) in the received-amount field starts the cash confirmation.
     */
    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == 10) {
            OperacionesMoviemiento();
        }
    }

    private void txtImporteCobrarKeyPressed(java.awt.event.KeyEvent evt) {

    }

    /**
     * Opens the two-argument form with a throwaway frame and exits the JVM when the dialog window
     * is closed.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmVisorventasCredito dialog = new frmVisorventasCredito(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Runs the three combo loaders off the event thread. When they finish, the worker selects the
     * constructor's payment method and currency on the event thread.
     */
    private void Cargar() {
        SwingWorker worker = new SwingWorker<Object, Void>() {
            @Override
            protected Object doInBackground() throws Exception {
                llenarFormaPago();
                llenarMoneda();
                llenarTipoComprobante();
                return null;
            }

            @Override
            protected void done() {
                // A loader that failed before creating its model leaves the field null, and this
                // step then throws NullPointerException. A moneda value that is not an integer
                // throws NumberFormatException.
                cboFPago.setSelectedValue(fpag.toString());
                cboMoneda.setSelectedValue(Integer.parseInt(moneda));
            }

            protected void process() {
            }       
        };
        worker.execute();
    }

    /**
     * Runs on every insert or removal, so typing 250 computes the change for 2, 25 and 250 in
     * turn. A blank field leaves the previous amounts unchanged, and text that does not parse
     * shows a warning on each keystroke.
     */
    private void txtChanged() {
        try {
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
                MONTO_PAGAR = IMPORTE_COBRAR;

                MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                txtMontoVuelto.setText(Format.FormatMoney(String.valueOf(MONTO_VUELTO)));

            }

        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto ", "Información", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Routes every document event of the given field to printIt, which filters them by type.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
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
     * CHANGE events carry attribute changes only and are ignored. INSERT and REMOVE both recompute
     * the change.
     */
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

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JCheckBox chkCanjes;
    private javax.swing.JComboBox cmbDias;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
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
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblImporteMensual;
    private javax.swing.JLabel lblMontoCuota;
    private javax.swing.JLabel lblMsj;
    private javax.swing.JLabel lblRest;
    private javax.swing.JPanel pnlContent;
    private javax.swing.JPanel pnlCreditos;
    private javax.swing.JPanel pnlMain;
    private javax.swing.JPanel pnlPagos;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtAdelanto;
    private javax.swing.JTextField txtAmotizacion;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMesePagoInteres;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtPagos;
    private javax.swing.JTextField txtPeriodopagos;
    private javax.swing.JTextField txtSaldo;
    private javax.swing.JTextField txtSaldoInicial;
    private javax.swing.JTextField txtSerieComprobante;
    private javax.swing.JTextField txtTasaInteres;
    private javax.swing.JTextField txtTotCapital;
    private javax.swing.JTextField txtTotIntereses;
    private javax.swing.JTextField txtTotMontoCuota;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotalSoles;
    private javax.swing.JTextField txtTotalVenta;
    private javax.swing.JTextField txtVendedor;
    private javax.swing.JTextField txtintervaloDias;
    // End of variables declaration                   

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

    /**
     * Routes every document event of the given field to printItt, which mirrors the installment
     * count.
     */
    private void setJTexFieldChanged(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printItt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printItt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printItt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Ignores attribute CHANGE events and mirrors the text on each insertion or removal.
     */
    private void printItt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChangedPeriodo();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChangedPeriodo();

            }
        }
    }

    /**
     * Keeps the interest-month field equal to the installment count as the user types.
     * cargarContenidoPlazo uses that value as its compounding period.
     */
    private void txtChangedPeriodo() {
        txtMesePagoInteres.setText(txtPeriodopagos.getText());
    }

    /**
     * Routes every document event of the down-payment field to printItAmortiza.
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

    /**
     * Ignores attribute CHANGE events and recomputes the down payment on each insertion or
     * removal.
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
     * A blank field counts as 0.0. Text that does not parse makes parseDouble throw
     * NumberFormatException inside the document listener.
     */
    private void txtChanged_amortizacion() {
        String val_amotiza = null;
        val_amotiza = txtAmotizacion.getText();
        if (!clsUtilidades.isNotBlank(val_amotiza)) {
            val_amotiza = "0.0";
        }
        MONTO_AMORTIZA = Double.parseDouble(val_amotiza);

        // A down payment up to capital is accepted. With a total of 1000 and a down payment of
        // 200, the credit becomes 800 and both the amount to collect and the amount to pay become
        // 200.
        if (MONTO_AMORTIZA <= capital) {
            MONTO_CREDITO = MONTO_TOTAL - MONTO_AMORTIZA;
            txtSaldoInicial.setText(Format.FormatMoney(String.valueOf(MONTO_CREDITO)));
            txtImporteCobrar.setText(Format.FormatMoney(txtAmotizacion.getText()));
            IMPORTE_COBRAR=Double.parseDouble(val_amotiza);
            MONTO_PAGAR=Double.parseDouble(val_amotiza);
        } else {
            // In the over-capital case, MONTO_CREDITO, IMPORTE_COBRAR and MONTO_PAGAR keep their
            // previous values, while the collect field shows 0 and a warning appears.
            txtAmotizacion.selectAll();
            txtImporteCobrar.setText("0");
            JOptionPane.showMessageDialog(this, "El monto de Amortizacion\n no puede ser mayor que monto\n del Capital", "Información", JOptionPane.WARNING_MESSAGE);

            txtAmotizacion.selectAll();
        }
    }

}
