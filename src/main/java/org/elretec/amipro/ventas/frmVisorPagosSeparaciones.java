package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdTurno;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.operaciones.LogMovimientosCaja;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * Modal JDialog. A successful save hides it, and a successful print path in PrevieDoc also
 * disposes it. Cancel only hides it, and the window close button disposes it through
 * DISPOSE_ON_CLOSE.
 */
public class frmVisorPagosSeparaciones extends javax.swing.JDialog {

    private IdTipoComprobante idTipComp;
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    /**
     * Rows from the payment-method query. FormaPagoPredetminado reads column 0 as the code and
     * column 7 as the default flag.
     */
    private ListTableModel tblFPago;
    /**
     * Combo models whose selected values Guardarmovientoscaja reads as codes. They stay null until
     * the matching llenar* method succeeds.
     */
    private ComboBoxDataModel cboFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private LogTipoComprobante logTipComp;
    private String TIP_COMPROBANTE;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    /**
     * Series configuration rows. getConfiguracionPlantilla reads column 1 as the printer name,
     * column 2 as the template path and column 4 as the series, always from the first row.
     */
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    /**
     * Template path that PrevieDoc loads with JRLoader. It is null when no series row was found,
     * and then PrevieDoc shows a warning instead of printing.
     */
    private String Plantilla;
    /**
     * Printer name from the series configuration. demo uses it as a substring match against
     * upper-cased print-service names.
     */
    private String impresora;
    private ManejadorTecla manejador = new ManejadorTecla();
    private clsUtilidades format = new clsUtilidades();
    /**
     * MONTO_TOTAL and IMPORTE_COBRAR both come from Datos position 0. MONTO_RECIBIDO, MONTO_PAGAR
     * and MONTO_VUELTO are rewritten by txtChanged. MONTO_SUBTOTAL, MONTO_IGV and
     * IMPORTE_CUOTA_CERO are not assigned anywhere in this class, so they keep their default of
     * 0.0.
     */
    double MONTO_TOTAL, MONTO_SUBTOTAL, MONTO_IGV, MONTO_RECIBIDO, MONTO_VUELTO, IMPORTE_COBRAR, IMPORTE_CUOTA_CERO, MONTO_PAGAR;
    /**
     * The caller's list, copied element by element in the constructor. Later code reads it by
     * position: 3 staff, 4 shift, 5 date, 6 cash box, 8 operation type and 9 quotation.
     */
    ArrayList Datos = new ArrayList();
    /**
     * Report file name that PrevieDoc and demo append to frmIngreso.ruta_plantilla.
     */
    private String orden;
    private JasperPrint jasperPrint;

    /**
     * Builds only the Swing components. No data is loaded, the combos keep the designer's "Item
     * 1".."Item 4" models, cboFPago, cboMoneda and cboTipComp stay null, and no change listener is
     * attached. main uses this constructor.
     */
    public frmVisorPagosSeparaciones(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Data must hold at least ten elements, positions 0 to 9. Position 0 is read here as the
     * amount to collect, 1 as the sale total and 2 as the seller; the other positions are read
     * when saving.
     */
    public frmVisorPagosSeparaciones(java.awt.Frame parent, boolean modal, ArrayList Data) {
        super(parent, modal);
        initComponents();
        // The receipt-type combo loads first. It restricts the choice to type "08", which matches
        // the series lookup further down.
        llenarTipoComprobante();
        Datos.addAll(Data);
        TIP_COMPROBANTE = "08";
        txtTotalVenta.setText(format.FormatMoney(Data.get(1).toString()));
        txtImporteCobrar.setText(format.FormatMoney(Data.get(0).toString()));
        txtVendedor.setText(Data.get(2).toString());
        // Forma de pago and moneda load synchronously, so cboFPago and cboMoneda are set before
        // Guardarmovientoscaja reads them.
        llenarFormaPago();
        llenarMoneda();
        // tblFPago stays null when llenarFormaPago failed before its query returned. The null
        // check keeps FormaPagoPredetminado from looping over a missing table.
        if (tblFPago != null) {
            FormaPagoPredetminado();
        }
        // Position 0 must be a plain decimal such as "150.00", or Double.valueOf throws
        // NumberFormatException out of the constructor. IMPORTE_COBRAR and MONTO_TOTAL start equal
        // and nothing else in this class changes either one.
        IMPORTE_COBRAR = Double.valueOf(Data.get(0).toString());
        MONTO_TOTAL = Double.valueOf(Data.get(0).toString());
        // Sets the series, template, printer and receipt number. It must run after initComponents
        // because it writes into txtSerieComprobante and txtNroComprobante.
        getConfiguracionPlantilla("08");
        // The listener is attached last. Until then, text in txtImporteRecibido does not recompute
        // the change, and with the two-argument constructor it never does.
        setJTexFieldChanged_filtrar(txtImporteRecibido);
    }

    /**
     * Looks up active series rows for transaction "20" and the given receipt type. On a hit it
     * takes template, printer and series from row 0, then asks Gencod for the next number. On a
     * miss it clears series, template and printer, so validacionescajas later refuses to save
     * because the series is blank.
     */
    private void getConfiguracionPlantilla(String idCom) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // idCom is inserted between single quotes in the condition text, so it must be a bare code
        // such as "08".
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + idCom + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            // Marks that a series was found. The shown code does not read this field elsewhere.
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerieComprobante.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            // Must follow the setText above, because Gencod reads the series back from
            // txtSerieComprobante to build its request.
            Gencod(idCom);// nro correlativo de comprobante
        } else {
            txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }

    /**
     * Asks LogConfigSeries for the next receipt number. The key is transaction "20", the given
     * receipt type, the series currently shown and the logged-in store from frmIngreso.idTienda,
     * and the returned string goes into txtNroComprobante unchanged.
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
     * Code of the default payment method, set by FormaPagoPredetminado. It stays null when no row
     * is flagged as the default.
     */
    String codPred = null;

    /**
     * Scans every row and does not stop at the first match, so the last row whose column 7 equals
     * "S" or "s" wins. Example: rows flagged N, S, S with codes 01, 02, 03 leave codPred at "03".
     */
    private void FormaPagoPredetminado() {
        for (int i = 0; i < tblFPago.getRowCount(); i++) {
            if (tblFPago.getValueAt(i, 7).toString().equalsIgnoreCase("S")) {
                codPred = tblFPago.getValueAt(i, 0).toString();
            }
        }
    }

    /**
     * Loads every payment method (empty condition, op 1) into tblFPago and builds the combo model
     * from it. Any listed exception is only logged, so on failure cmbFPago keeps its previous
     * model and later reads of cboFPago may find it null.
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
            // The connection is closed only after the combo model has been loaded from the table,
            // and before the model is attached to the combo.
            logFPago.closeConnection();
            cmbFPago.setModel(cboFPago);

        } catch (SQLException ex) {
            // Failures are logged under frmPedidos' logger name, not this class's, so look for
            // them there.
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same pattern as llenarFormaPago, for currencies. Guardarmovientoscaja later parses
     * cboMoneda's selected value with Integer.valueOf, so currency codes must be integer strings.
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
            // Logged under frmVisorVentas' logger name. On failure cmbMoneda keeps the designer
            // model.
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
    }

    /**
     * Loads the receipt types allowed here: id "08" limited to the listed abbreviations.
     * Guardarmovientoscaja passes the combo's selected value as the receipt type, and the combo is
     * disabled in initComponents, so the user cannot pick another type.
     */
    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" where idtipcomprobante='08' and abreviatura IN ('BVL','FAV','TCK','BVT','RBO')");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.ListarComprobantes(idTipComp);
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
        } catch (java.lang.NullPointerException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Thread that reloads payment methods and currencies and recomputes codPred, then sleeps one
     * second before ending. If started, it touches Swing models off the event thread, so it has to
     * be started after the combos exist.
     */
    public class ProcesoTipComprobante extends Thread {

        @Override
        public void run() {
            try {
                llenarFormaPago();
                llenarMoneda();
                FormaPagoPredetminado();
                // The one-second sleep happens after the loads, so it delays only the end of the
                // thread, not the data.
                sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Movement date parsed from Datos position 5. If parsing fails it keeps its earlier value,
     * which is null on the first save.
     */
    private Date fecha;

    /**
     * Fills movement, payment, cash-box, shift, sale-type and receipt entities from the fields,
     * the combos and Datos, then hands them to GrabarAdelantos. It expects the three-argument
     * constructor, because it dereferences cboFPago, cboTipComp and cboMoneda and reads Datos
     * positions 3 to 9.
     */
    private void Guardarmovientoscaja() {
        IdMovimientosCaja Id = new IdMovimientosCaja();
        IdFormaPago idFp = new IdFormaPago();
        IdCaja IdC = new IdCaja();
        IdTurno idT = new IdTurno();
        IdTipoVenta idTv = new IdTipoVenta();
        IdTipoComprobante idTc = new IdTipoComprobante();
        IdMoneda idM = new IdMoneda();
        IdCreditos idCre = new IdCreditos();
        LogMovimientosCaja logMov = new LogMovimientosCaja();

        Id.setOp(1);
        // The payment-method code travels in its own IdFormaPago, passed next to the movement
        // rather than set on it.
        idFp.setCodigo(cboFPago.getSelectedValue().toString());
        Id.setImpreso("1");//la pregunta es porque si es un registro nuevo siempre sera 1
        // Movement type "03". The save receives a fixed type, not one chosen in the dialog.
        Id.setIdTipoMovimeinto("03");//codigo de mobientos de caja,  03= ventas en efectivo
        Id.setIdmovimiento("000000");
        // The pattern must match the caller's text in Datos position 5. A value like "2024-01-05"
        // throws ParseException, which is only logged.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        try {
            fecha = formato.parse(Datos.get(5).toString());
        } catch (ParseException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
        DateTime fec_ing = new DateTime(fecha);
        // The date has no time part, so Timestamp.toString yields the yyyy-mm-dd text followed by
        // " 00:00:00.0". Cash date and movement date receive the same value.
        Id.setFecha_caja(new java.sql.Timestamp(fec_ing.GetDate().getTime()).toString());
        Id.setFecha_mov(new java.sql.Timestamp(fec_ing.GetDate().getTime()).toString());

        // Datos position 6 must be an integer string, or Integer.valueOf throws
        // NumberFormatException and nothing is saved.
        IdC.setIdcaja(Integer.valueOf(Datos.get(6).toString()));
        // The total and, at setMonto_efectivo, the cash amount are both MONTO_TOTAL, which equals
        // the amount to collect. The whole payment is therefore recorded as cash with no credit
        // (credit amount and credit days are 0).
        Id.setMonto_total(MONTO_TOTAL);
        Id.setEstado("A");
        Id.setGlosa("Movimiento por ventas en fectivo mediente Preventa");
        Id.setSerie_documento(txtSerieComprobante.getText());
        Id.setNro_documento(txtNroComprobante.getText());
        Id.setRetencion(0);//RETENCION DE TRABAJADO
        // IGV and subtotal send 0.0, since this class never assigns MONTO_IGV or MONTO_SUBTOTAL.
        Id.setMonto_igv(MONTO_IGV);
        idT.setIdTurno(Datos.get(4).toString());
        // Received amount and change are whatever txtChanged last computed. When validation
        // passes, the change is zero or negative, for example -20.0 when 120 is received against
        // 100.
        Id.setMonto_recibido(MONTO_RECIBIDO);
        Id.setMonto_vuelto(MONTO_VUELTO);
        Id.setMonto_credito(0);
        Id.setMonto_subtotal(MONTO_SUBTOTAL);
        Id.setMonto_efectivo(MONTO_TOTAL);
        Id.setDias_credito(0);
        Id.setTOTAL_COBRANZAS(IMPORTE_COBRAR);
        Id.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);

        Id.setIdTienda(frmIngreso.idTienda);
        idTv.setIdtipventa(1);
        idTc.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        // Currency id comes from the combo's selected value, which must be an integer string.
        Id.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        Id.setIdusuario(frmIngreso.IdUsuario);
        Id.setAnulado("0");
        Id.setIdCotizacion(Datos.get(9).toString());
        // Datos position 8 must be an integer string; position 9 is passed as text.
        Id.setIdTipoOperacion(Integer.valueOf(Datos.get(8).toString()));

        Id.setTOTAL_MOVIMEINTO(IMPORTE_COBRAR);

        Id.setSerie_documento(txtSerieComprobante.getText());
        Id.setIdtransaccion("20");
        Id.setIdpersonal(Datos.get(3).toString());
        // The returned text is used only as the error message. Success is read from Id.getOpRet()
        // after the call, so the call is expected to set the result code and the new movement id
        // on Id.
        String msj = logMov.GrabarAdelantos(Id, idFp, IdC, idT, idTv, idTc);
        if (Id.getOpRet() == 1) {
            // Prints only after a successful save, using the id returned by the save. PrevieDoc
            // does not use the id for the report.
            Impresion(Id.getIdMovretorno());//codigo del movimeinto :Id.getIdMovretorno()
            JOptionPane.showMessageDialog(this, "Proceso Efectuado con Exito", "Informacion", JOptionPane.INFORMATION_MESSAGE);
            // Hidden, not disposed, on this path. PrevieDoc has already disposed the dialog if
            // printing went ahead.
            this.setVisible(false);
        } else {
            // The save's message is passed as both arguments to MessageBox.Show.
            MessageBox.Show(msj, msj);
        }
    }

    /**
     * Checks the steps in order and stops at the first failure, showing one warning. It requires
     * series, number, amount to collect and change text to be non-blank, the total to be non-zero
     * and the change to be zero or negative. Returns true only when every check passes.
     */
    private boolean validacionescajas() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
            JOptionPane.showMessageDialog(null, "La serie del comprobante no ha sido generada  ", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            JOptionPane.showMessageDialog(null, "Nro de comprobante no ha sido generado  ", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
            res = false;
            JOptionPane.showMessageDialog(null, "El importe a cobrar esta vacio  ", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtMontoVuelto)) {
            res = false;
            JOptionPane.showMessageDialog(null, "Ingrese el monto recibido ", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
        } else if (MONTO_TOTAL == 0) {
            res = false;
            JOptionPane.showMessageDialog(null, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
        } else if (MONTO_VUELTO > 0) {
            JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }

        return res;
    }

    /**
     * The confirm dialog returns NO_OPTION or YES_OPTION; closing it returns CLOSED_OPTION, which
     * is not YES_OPTION and therefore saves nothing.
     */
    private void OperacionesMoviemiento() {
        // Validation runs before the confirmation prompt, so an invalid form never asks the user
        // to confirm.
        if (validacionescajas()) {
            int res = JOptionPane.showConfirmDialog(this, "Est\u00e1 a punto de confirmar el Movimiento de caja\npara el Nro de Preventa -.\n\u00bfDesea continuar?", "Confirmaci\u00f3n requerida", JOptionPane.YES_NO_OPTION);
            if (res != JOptionPane.YES_OPTION) {
                return;
            } else {
                Guardarmovientoscaja();
            }
        }
    }

    /**
     * tr and nromov are not used. The report is compiled from pnlRecibos.jrxml in the template
     * folder, and the template at Plantilla only has to load. Plantilla must be non-null to
     * print.
     */
    private void PrevieDoc(boolean tr, String nromov) {
        // Compiles pnlRecibos.jrxml on every call, fills it with an empty-key parameter map using
        // ConexionReporte.Con, and sends it to the printer through a print dialog. Template is
        // missing: it warns and leaves the dialog open.
        try {
            orden = "pnlRecibos.jrxml";
            String master = frmIngreso.ruta_plantilla + orden;
            Map parametro = new HashMap();
            // The map's only entry has an empty key and an empty value, so the report gets no
            // named parameters.
            parametro.put("", "");
            if (Plantilla == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
            }
            JasperReport report = null;
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    System.out.println(Plantilla);
                    // Only the load matters: a JRException here skips compileReport too, so report
                    // stays null for the fill below.
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                    report = JasperCompileManager.compileReport(master); //compila el archivo jrxml y obtenemos la iomplementacion
                    // Export encoding properties are set on the compiled report before filling, so
                    // they apply to this print.
                    report.setProperty("net.sf.jasperreports.export.character.encoding", "UTF-8");
                    report.setProperty("net.sf.jasperreports.default.pdf.encoding", "Cp1250");
                    System.out.println("Vereficando : " + report);
                } catch (JRException e) {
                    System.out.println("Error x el reporte maestro: " + e.getMessage());
                }
                System.out.println("Impresora : " + impresora);
                // ConexionReporte.Con must already be open; Impresion opens it before calling and
                // closes it afterwards.
                jasperPrint = JasperFillManager.fillReport(report, parametro, ConexionReporte.Con);
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("rfactura de compras");
                jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                // Passing true shows the print dialog. Whether the user prints or cancels, the
                // next lines still hide and dispose this dialog.
                JasperPrintManager.printReport(jasperPrint, true);
                this.setVisible(false);
                this.dispose();

            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Prints the given report on the default print service without a dialog. The media size and
     * printable area come from the report's page size.
     */
    public static void imprimir(JasperPrint jasperPrint) throws JRException {
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        PrintService impresoraPredeterminada = PrintServiceLookup.lookupDefaultPrintService();
        // Jasper page sizes are in points, 72 per inch. Example: 595 by 842 points become about
        // 8.26 by 11.69 inches.
        float w = jasperPrint.getPageWidth() / (72f);
        float h = jasperPrint.getPageHeight() / (72f);
        int unidad;
        // 25400 is the javax.print unit for inches (micrometres per inch), matching the inch
        // values computed above.
        unidad = 25400;
        // findMedia returns the standard media size closest to w by h, and printing uses that
        // size.
        printRequestAttributeSet.add(MediaSize.findMedia(w, h, unidad));
        unidad = 25400;
        printRequestAttributeSet.add(new MediaPrintableArea(0, 0, w, h, unidad));
        PrintService service = impresoraPredeterminada;
        JRExporter exporter = new JRPrintServiceExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, service);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
        exporter.exportReport();
    }

    /**
     * Fills the compiled pnlRecibos.jasper without compiling, picks a print service whose name
     * contains impresora, and prints one 4 by 4 inch copy after showing the print dialog.
     */
    private void demo() {
        try {
            orden = "pnlRecibos.jasper";
            String master = frmIngreso.ruta_plantilla + orden;
            JasperPrint print = JasperFillManager.fillReport(master, new HashMap(), ConexionReporte.Con);
            PrinterJob job = PrinterJob.getPrinterJob(); // Inicia el servicio de impresion.
            // Passing null for flavor and attributes returns every installed print service. With
            // none installed, services[selectedService] throws ArrayIndexOutOfBoundsException.
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null); // Obtiene las impresoras disponibles.
            int selectedService = 0;
            // Selecciona la impresora cuyo nombre contiene el de la configuracion.
            for (int i = 0; i < services.length; i++) {
                // Only the service name is upper-cased, so impresora must already be upper case to
                // match. A null impresora throws NullPointerException from contains. The last
                // matching service wins, and index 0 is used when nothing matches.
                if (services[i].getName().toUpperCase().contains(impresora)) {
                    selectedService = i;
                }
            }

            //Creamos un trabajo con la impresora seleccionada.
            job.setPrintService(services[selectedService]);
            //Creamos y agregamos al trabajo los atributos de nuestro JRPrint
            //esto incluye el tipo de papel, tamanio, etc.
            PrintRequestAttributeSet printRequestAttributeSet
                    = new HashPrintRequestAttributeSet();
            // Hay que ajustar el tamanio del papel al tamanio del ticket generado
            // en iReport.
            MediaSizeName mediaSizeName
                    = MediaSize.findMedia(4f, 4f,
                            MediaPrintableArea.INCH);
            // findMedia picks the standard size nearest a 4 by 4 inch page, so the printer uses a
            // named size, not an exact square.
            printRequestAttributeSet.add(mediaSizeName);
            printRequestAttributeSet.add(new Copies(1));

            // Inicio el servicio para la impresion.
            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, services[selectedService]);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, services[selectedService].getAttributes());
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
            // The page-setup dialog is suppressed, but the print dialog is shown, so the user can
            // still change the printer chosen above.
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.TRUE);
            exporter.exportReport();

        } catch (PrinterException ex) {
            Logger.getLogger(frmVisorPagosSeparaciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JRException ex) {
            Logger.getLogger(frmVisorPagosSeparaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Wraps PrevieDoc between opening and closing the shared report connection. A
     * ClassNotFoundException, whether raised opening the connection, in PrevieDoc or closing it,
     * is caught with no message or log, and whatever remained of the print and the close is
     * skipped.
     */
    private void Impresion(String idmov) {
        try {
            ConexionReporte.AbriConexion();
            PrevieDoc(false, idmov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Designer-generated layout. The inner panels use null layouts with fixed pixel bounds, so
        // moving or resizing a field means editing its setBounds values.
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu2 = new javax.swing.JMenu();
        jMenu3 = new javax.swing.JMenu();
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
        jLabel6 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnAceptar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jMenuBar2 = new javax.swing.JMenuBar();
        jMenu4 = new javax.swing.JMenu();
        jMenu5 = new javax.swing.JMenu();

        jMenu1.setText("jMenu1");

        jMenuItem1.setText("jMenuItem1");
        jMenu1.add(jMenuItem1);

        jMenu2.setText("File");
        jMenuBar1.add(jMenu2);

        jMenu3.setText("Edit");
        jMenuBar1.add(jMenu3);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VISOR DE PAGOS- SEPARACIONES");

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Forma de Pago", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(0, 51, 153)));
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

        // Read-only: the amount to collect is set once by the constructor.
        txtImporteCobrar.setEditable(false);
        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtImporteCobrar.setForeground(new java.awt.Color(153, 0, 0));
        txtImporteCobrar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteCobrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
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
        // Enter in this field runs the same accept path as the Aceptar button.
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

        txtMontoVuelto.setBackground(new java.awt.Color(255, 255, 102));
        // Read-only and filled only by txtChanged. validacionescajas treats a blank value as
        // "nothing received yet".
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

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbMoneda);
        cmbMoneda.setBounds(145, 32, 150, 22);
        cmbMoneda.addKeyListener(manejador);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Forma de Pago :");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(10, 5, 120, 22);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbFPago);
        cmbFPago.setBounds(145, 5, 150, 22);
        cmbFPago.addKeyListener(manejador);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(315, 35));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        // getResource must find the icon on the classpath, or new ImageIcon gets a null URL and
        // throws while the dialog is built.
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnAceptar.setText("Aceptar     ");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        btnAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAceptarKeyPressed(evt);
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

        // This button prints the receipt without validating or saving a movement.
        jButton1.setText("jButton1");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel5.add(jToolBar1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel5, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Documento a Generar", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Calibri", 1, 12), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel2.setPreferredSize(new java.awt.Dimension(300, 80));
        jPanel2.setLayout(null);

        jLabel1.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Nro.Comprobante :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 45, 130, 22);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Disabled so the receipt type stays the "08" entry loaded by llenarTipoComprobante.
        cmbTipComp.setEnabled(false);
        jPanel2.add(cmbTipComp);
        cmbTipComp.setBounds(145, 18, 150, 20);
        cmbTipComp.addKeyListener(manejador);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Comprobante :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 18, 130, 22);

        txtSerieComprobante.setEditable(false);
        txtSerieComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jPanel2.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(140, 45, 50, 22);
        txtSerieComprobante.addKeyListener(manejador);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Shown until Gencod overwrites it. When no series row exists the default stays, but the
        // blank series still blocks saving.
        txtNroComprobante.setText("0000001");
        jPanel2.add(txtNroComprobante);
        txtNroComprobante.setBounds(195, 45, 100, 22);
        txtNroComprobante.addKeyListener(manejador);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jMenu4.setText("File");
        jMenuBar2.add(jMenu4);

        jMenu5.setText("Edit");
        jMenuBar2.add(jMenu5);

        // Only jMenuBar2 is installed as the dialog's menu bar.
        setJMenuBar(jMenuBar2);

        pack();
    }// </editor-fold>                        

    /**
     * Cancel hides the dialog without saving. The window close button disposes it, through the
     * close operation set in initComponents.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.setVisible(false);
    }                                        

    /**
     * Prints through the normal path with an empty movement id, which PrevieDoc does not use.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        Impresion("");
    }                                        

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        OperacionesMoviemiento();
    }                                          

    private void btnAceptarKeyPressed(java.awt.event.KeyEvent evt) {                                      
    }                                     

    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {                                              
        // Only Enter triggers the accept path; other keys just edit the text, and the document
        // listener updates the change.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            OperacionesMoviemiento();
        }
    }                                             

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus when it is installed, otherwise keeps the default look and feel. Errors
            // are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosSeparaciones.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosSeparaciones.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosSeparaciones.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosSeparaciones.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the two-argument constructor, so the dialog opens with no data loaded and
                // the designer's combo items.
                frmVisorPagosSeparaciones dialog = new frmVisorPagosSeparaciones(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window ends the JVM here, because the dialog is the only
                        // window this entry point opens.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Attaches one listener to the field's document so every insert and removal recomputes the
     * change. Attaching it twice would run each recomputation twice.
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
     * Insert and remove events call txtChanged. CHANGE events, which report attribute changes
     * rather than text edits, are ignored.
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

    /**
     * Recomputes the change after every edit of the received field. Example with 150.00 due:
     * typing "2", "20", "200" gives changes of 148.0, 130.0 and -50.0, and only the last passes
     * validation.
     */
    private void txtChanged() {
        try {
            // Blank text skips the recalculation, so after the field is cleared the previous
            // MONTO_RECIBIDO, MONTO_VUELTO and change text remain.
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                // Double.valueOf needs a dot decimal. "12,5" throws NumberFormatException, which
                // shows the warning below.
                MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
                this.MONTO_PAGAR = IMPORTE_COBRAR;
                this.MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));
            }
        } catch (NumberFormatException e) {
            // Shown for each edit that leaves non-numeric text, since the listener fires on every
            // keystroke. The amount fields keep their last values.
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto ", "Informaci\u00f3n", JOptionPane.WARNING_MESSAGE);
        }

    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAceptar;
    /**
     * Raw combo types whose designer models the constructor's loaders replace with
     * ComboBoxDataModel instances.
     */
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenu jMenu3;
    private javax.swing.JMenu jMenu4;
    private javax.swing.JMenu jMenu5;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuBar jMenuBar2;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtSerieComprobante;
    private javax.swing.JTextField txtTotalVenta;
    private javax.swing.JTextField txtVendedor;
    // End of variables declaration                   
}
