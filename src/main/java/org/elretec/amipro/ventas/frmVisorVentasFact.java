/*
 * Collects payment for a sale in a modal dialog. It takes a positional list of sale data and uses
 * it to fill the payment form, currency and voucher type combos, read the series template and next
 * document number, and compute change as the received amount is typed. When voucher exchange is
 * on, voucher numbers are looked up and listed, and their sum lowers the amount to pay. An advance
 * picked with F1 lowers the amount to charge. The money fields (MONTO_TOTAL, IMPORTE_COBRAR,
 * TOTAL_VALES, MONTO_PAGAR, MONTO_VUELTO) are shared state that several handlers recompute. On
 * confirmation the results are appended to Datos, op is set to 1 and the dialog is hidden; Cancel
 * or Escape set op to 0 and hide it.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layeridentidad.ventas.IdVales;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.ventas.LogVales;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

import org.elretec.amipro.listados.frmListadoAnticiposClientes;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * The dialog is hidden rather than disposed when it closes by confirmation, Cancel or Escape, so
 * op, Datos and the other fields can still be read after setVisible(false) releases the modal
 * wait.
 */
public class frmVisorVentasFact extends JDialog {

    /**
     * getConfiguracionPlantilla sets this to 0 when it finds a template row.
     * txtSerieComprobanteKeyPressed shows its "no series" warning only when the value is 1.
     */
    private int std_serie_comp;
    /**
     * One key listener instance, added in initComponents to the three combos, the voucher checkbox
     * and both document number fields.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    //Variables para el manejo de Forma de Pago
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    //Variables para el manejo de monada
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private String TIP_COMPROBANTE;
    //configuracion de comprobante
    public ArrayList Datos = new ArrayList();
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private String Plantilla;
    private String impresora;
    /**
     * Sale total, parsed from entry 21 of the constructor data. Anticipos subtracts the advance
     * from it, and validacionescajas refuses to confirm when it is zero.
     */
    double MONTO_TOTAL;
    double MONTO_SUBTOTAL;
    double MONTO_IGV;
    /**
     * The last value parsed from the received field by txtChanged. It keeps its old value while
     * that field is blank or holds text that cannot be parsed.
     */
    double MONTO_RECIBIDO;
    /**
     * Computed in txtChanged as MONTO_PAGAR minus MONTO_RECIBIDO, so it is zero or negative once
     * enough has been received. For example, with 100.00 to pay and 120.00 received it is -20.00.
     */
    double MONTO_VUELTO;
    /**
     * Amount to charge before vouchers. It starts equal to MONTO_TOTAL and only Anticipos changes
     * it. TotalizarVales and txtChanged subtract TOTAL_VALES from it for display and for
     * MONTO_PAGAR, but leave this field itself unchanged.
     */
    double IMPORTE_COBRAR;
    double IMPORTE_CUOTA_CERO;
    /**
     * Raw texts from entries 15 and 12 of the constructor data. The done step of Cargar uses them
     * to preselect currency (parsed as an int) and payment form (as a String).
     */
    private String moneda;
    private String fpag;
    /**
     * Helper that formats and unformats money text. Values read from the data list go through
     * QuitarFormatNumer before parsing, and totals shown go through FormatMoney.
     */
    private clsUtilidades format = new clsUtilidades();

    //ingreso de vales
    private double TOTAL_VALES;
    /**
     * Grid model for vouchers, created by CabecerasVales. The data constructor calls
     * CabecerasVales, so the voucher methods depend on that call having run.
     */
    private ModelClass modelVales;
    private IdPedidos idPed;

    /**
     * 1 after a confirmed save, 0 after Cancel or Escape. It also stays 0 if the dialog is hidden
     * any other way.
     */
    public int op = 0;
    //variables del cliente
    private String idRuta_cli, idCodgigo_cli, idDirCliente, cliente;

    /**
     * Creates new form frmVisorVentasFact
     */
    public frmVisorVentasFact(java.awt.Frame parent, boolean modal) {
        // Used by main. It sets no sale data, builds no voucher grid model, and fills only the
        // payment form and currency combos on a separate thread.
        super(parent, modal);
        initComponents();
        MostrarIngresoVales();
        new ProcesoTipComprobante().start();
    }

    /**
     * Expects a positional list: 0 voucher type id, 1 series, 12 payment form, 15 currency, 19
     * subtotal, 20 tax, 21 total, and 23 to 26 client data. A shorter list throws
     * IndexOutOfBoundsException here.
     */
    public frmVisorVentasFact(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
        MostrarIngresoVales();
   
        this.TIP_COMPROBANTE = data.get(0).toString();
        // Cargar returns at once because the combos are filled on a worker thread, so the template
        // lookup below runs without waiting for the combos.
        Cargar();
        // Shows the series passed in first. getConfiguracionPlantilla then replaces it with the
        // template's series when a row is found, or clears it when none is.
        txtSerieComprobante.setText(data.get(1).toString());
        getConfiguracionPlantilla(TIP_COMPROBANTE, data.get(1).toString());
        // QuitarFormatNumer strips display formatting so parseDouble can accept the text. A value
        // that still fails to parse throws NumberFormatException out of the constructor.
        this.MONTO_TOTAL = Double.parseDouble(format.QuitarFormatNumer(data.get(21).toString()));
        this.MONTO_SUBTOTAL = Double.parseDouble(format.QuitarFormatNumer(data.get(19).toString()));
        this.MONTO_IGV = Double.parseDouble(format.QuitarFormatNumer(data.get(20).toString()));
        // Entry 21 is read a second time here, so the amount to charge starts equal to the total
        // until an advance is applied.
        this.IMPORTE_COBRAR = Double.parseDouble(format.QuitarFormatNumer(data.get(21).toString()));
        txtTotalVenta.setText(format.FormatMoney(String.valueOf(MONTO_TOTAL)));
        txtImporteCobrar.setText(format.FormatMoney(String.valueOf(IMPORTE_COBRAR)));
        // The change is recomputed on every insert or removal in the received field, through the
        // document listener set up in setJTexFieldChanged_filtrar.
        setJTexFieldChanged_filtrar(txtImporteRecibido);
        txtSerieComprobante.requestFocus();
        // Creates the voucher grid model, which GetvalesConsumo, TotalizarVales and the remove
        // button all read.
        CabecerasVales();
        moneda = data.get(15).toString();
        fpag = data.get(12).toString();
        idCodgigo_cli = data.get(23).toString();
        idDirCliente = data.get(24).toString();
        idRuta_cli = data.get(25).toString();
        cliente = data.get(26).toString();
        System.err.println("idcliente : " + idCodgigo_cli + " dircli :" + idDirCliente + " ruta : " + idRuta_cli);
        // Loads the window icon from the classpath. getResource returns null when the image is
        // absent, and the ImageIcon constructor then fails.
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/source_java.png")).getImage());
    }

    /**
     * Builds a three-column grid: a hidden voucher id, the voucher number (column 1, checked for
     * duplicates) and the amount (column 2, summed by TotalizarVales). setEditable is called with
     * 2, the amount column.
     */
    private void CabecerasVales() {
        modelVales = new ModelClass();
        modelVales.addColumn("IdVele");
        modelVales.addColumn("Nro.Vale");
        modelVales.addColumn("Monto");
        modelVales.setEditable(2);
        tblGridvales.setModel(modelVales);
        clsUtilidades.setOcultarColumnasJTable(tblGridvales, new int[]{0});
    }

    /**
     * The condition is built by concatenating text, with each single quote in the type and series
     * doubled so the values stay inside their SQL string literals. The transaction id '20' and
     * estado '1' are fixed.
     */
    private void getConfiguracionPlantilla(String idCom, String Serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + idCom.replace("'", "''") + "' and serie='" + Serie.replace("'", "''") + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        // Only the first matching row is used: column 2 is the template, column 1 the printer and
        // column 4 the series.
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            txtSerieComprobante.setText(tblPlantilla.getValueAt(0, 4).toString().trim());

            // Gencod reads the series from txtSerieComprobante, so the series must be written to
            // that field first; otherwise the number would be computed for the old series.
            Gencod(idCom);
        } else {
            // With no template, the series, template and printer are cleared, and the document
            // number is left as it was.
            txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;

        }
    }

    /**
     * Asks the logic layer for the next correlative for transaction "20", the given type, the
     * series currently in the field and the store id kept in frmIngreso.idTienda, and shows it as
     * the document number.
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
     * Widens the dialog to 500 pixels and shows the voucher panel while exchange is on, or narrows
     * it to 360 and hides the panel. Both the constructors and the checkbox listener call it.
     */
    private void MostrarIngresoVales() {
        if (chkCanjes.isSelected()) {
            System.out.println("Probando canjes de vales");
            this.setMinimumSize(new Dimension(500, 450));
            this.setSize(500, 450);
            jPanel8.setVisible(true);
        } else {
            this.setMinimumSize(new Dimension(360, 450));
            this.setSize(new Dimension(360, 450));
            jPanel8.setVisible(false);
        }
    }

    /**
     * Loads every payment form (empty condition, op 1) into a new combo model. The connection is
     * closed before the model is attached. Exceptions are logged and swallowed, so on failure the
     * combo keeps its previous model.
     */
    private void llenarFormaPago() {
        try {
            idFPago = new IdFormaPago();
            logFPago = new LogFormaPago();
            idFPago.setCondicion("");
            idFPago.setOp(1);
            tblFPago = logFPago.Seleccionar(idFPago);
            cboFPago = new ComboBoxDataModel();
            // Arguments 1 and 0 pass two column indexes of tblFPago to the combo model.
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
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same pattern as llenarFormaPago, applied to currencies.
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
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            // Limits the list to the five voucher types whose abbreviation appears in this IN
            // list.
            idTipComp.setCondicion(" where abreviatura IN ('BVL','FAV','TCK','BVT','RBO')");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.ListarComprobantes(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            // Column 8 and column 0 of the voucher type table are passed where the other combos
            // use columns 1 and 0.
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
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
   
        /**
         * After FormaPagoPredetminado runs, holds column 0 of the last payment form row whose
         * column 7 is "S". It stays null if no row has that flag.
         */
        String  codPred=null;
    private void FormaPagoPredetminado(){
        
        // The loop does not stop at the first match, so when several rows are flagged, the last
        // one wins.
        for (int i=0;i<tblFPago.getRowCount();i++){
            if(tblFPago.getValueAt(i, 7).toString().equalsIgnoreCase("S")){
                codPred = tblFPago.getValueAt(i, 0).toString();
            }
        }
        
    }

    /**
     * Returns true when any voucher row has the typed number, whatever its state. GetvalesConsumo
     * uses this to tell an unknown number from one already exchanged.
     */
    private boolean ExistenciaVales() {
        boolean res = false;
        IdVales idv = new IdVales();
        LogVales logv = new LogVales();
        idv.setCondicion("where nro_vale='" + txtFiltraVales.getText().replace("'", "''") + "'");
        ListTableModel tbl = logv.ListarVales(idv);
        if (tbl.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    /**
     * Returns true when the typed number matches a row already in the grid, so the same voucher is
     * not added twice. It compares against column 1, the voucher number.
     */
    private boolean validaVales() {
        boolean res = false;
        for (int i = 0; i < modelVales.getRowCount(); i++) {
            // Only the grid value is trimmed, so the typed text must match it exactly, including
            // case and any spaces around it.
            if (txtFiltraVales.getText().equals(modelVales.getValueAt(i, 1).toString().trim())) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Sums column 2 and shows the voucher total. It then displays IMPORTE_COBRAR minus that total
     * as the amount to charge. For example, 150.00 to charge with vouchers of 40.00 and 25.50
     * gives a total of 65.50 and shows 84.50.
     */
    private void TotalizarVales() {
        TOTAL_VALES = 0;
        for (int i = 0; i < modelVales.getRowCount(); i++) {
            // Each cell is parsed from its toString text, so an edited amount that is not a number
            // throws NumberFormatException here.
            TOTAL_VALES += Double.parseDouble(modelVales.getValueAt(i, 2).toString());
        }
        txtTotalvales.setText(format.FormatMoney(String.valueOf((TOTAL_VALES))));
        double importe_cobrar = IMPORTE_COBRAR - TOTAL_VALES;
        txtImporteCobrar.setText(format.FormatMoney(String.valueOf((importe_cobrar))));

    }

    /**
     * Runs two lookups. The first accepts any state, so "not found" can be reported; the second
     * accepts only estado 'A', so a voucher that exists but is not in that state is reported as
     * already exchanged. A duplicate already in the grid is reported separately.
     */
    private void GetvalesConsumo() {
        if (ExistenciaVales()) {
            IdVales idv = new IdVales();
            LogVales logv = new LogVales();
            idv.setCondicion("where nro_vale='" + txtFiltraVales.getText().replace("'", "''") + "' and estado='A'");
            ListTableModel tbl = logv.ListarVales(idv);
            idPed = new IdPedidos();

            if (tbl.getRowCount() > 0) {
                if (!validaVales()) {
                    for (int i = 0; i < tbl.getRowCount(); i++) {
                        // Copies the voucher id, number and the amount from column 3, rounded to
                        // two decimals by redondear. Each matching row is added.
                        modelVales.addRow(new Object[]{
                            tbl.getValueAt(i, 0),
                            tbl.getValueAt(i, 1),
                            idPed.redondear(Double.parseDouble((tbl.getValueAt(i, 3).toString())), 2)
                        });
                    }
                    TotalizarVales();
                    // The received field becomes editable once the grid holds at least one
                    // voucher; the voucher checkbox handler locked it when exchange was turned on.
                    if (modelVales.getRowCount() > 0) {
                        txtImporteRecibido.setEditable(true);
                    } else {
                        txtImporteRecibido.setEditable(false);
                    }

                } else {
                    JOptionPane.showMessageDialog(null, "El Nro de Vale se encuentra en la Lista", "Información", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(null, "El Nro de Vale ya ha sido canjeado", "Información del Sistema", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, "El Nro de Vale no se encuentra", "Información del Sistema", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing its message and returning
     * false. A confirmation passes only when a series and number exist, the amount to charge and
     * the change are filled in, the total is nonzero, no amount is still owed, and with exchange
     * on, vouchers were added.
     */
    private boolean validacionescajas() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
            JOptionPane.showMessageDialog(null, "La serie del comprobante no ha sido generada  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            JOptionPane.showMessageDialog(null, "Nro de comprobante no ha sido generado  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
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
        } else if (chkCanjes.isSelected()) {
            //obtener el total de vales ingresados
            if (TOTAL_VALES == 0) {
                res = false;
                JOptionPane.showMessageDialog(null, "Importe total de Vales es cero", "Información", JOptionPane.WARNING_MESSAGE);
            } else {
                res = true;
            }
        } else {
            res = true;
        }

        return res;
    }

    /**
     * Runs on Enter in the received field. After validation passes, it asks for confirmation;
     * OP_ACEPTA equal to 1 means accepted. It then records op and the Datos entries, and hiding
     * the dialog ends the modal wait.
     */
    private void OperacionesMoviemiento() {
        if (validacionescajas()) {
            JOptionMessage msj = new JOptionMessage(null, "Está a punto de confirmar el Movimiento de caja<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                op = 1;
                // The selected values come from the combo models created by Cargar, not from the
                // combo boxes themselves.
                Datos.add(cboFPago.getSelectedValue());
                Datos.add(cboMoneda.getSelectedValue());
                Datos.add(IMPORTE_COBRAR);
                Datos.add(MONTO_VUELTO);
                Datos.add(MONTO_RECIBIDO);
                Datos.add(MONTO_PAGAR);
                Datos.add(txtIdCtacobrar.getText());
                setVisible(false);

            }
        }
    }

    /**
     * Opens the client's advance list as a modal dialog, so the lines after setVisible run only
     * once it closes. The chosen account id and total are then read from its public fields.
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
        // The account id is copied as returned and may be null when nothing was chosen.
        txtIdCtacobrar.setText(v.idctaxp);
        txtTotalAnticipo.setText(format.FormatMoney(String.valueOf(v.TOTAL_ANTICIPO)));
        // A missing account id or a zero advance is treated as no advance. In that case the display
        // is reset to 0.00 and the amount to charge is recalculated without an advance.
        if (v.idctaxp == null || v.TOTAL_ANTICIPO == 0) {
            txtTotalAnticipo.setText("0.00");
            Anticipos(1);
        } else {
            Anticipos(1);
        }
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated Swing layout. The code in this class fills in the values; only the event
        // hookups below matter when changing behaviour.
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
        jLabel9 = new javax.swing.JLabel();
        txtTotalAnticipo = new javax.swing.JTextField();
        txtIdCtacobrar = new javax.swing.JTextField();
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
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        lblMsj = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtMontoTotal = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridvales = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jToolBar3 = new javax.swing.JToolBar();
        jLabel5 = new javax.swing.JLabel();
        txtTotalvales = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        txtFiltraVales = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VISOR DE VENTAS DIRECTAS");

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
        jLabel15.setBounds(10, 64, 120, 22);

        // Not editable by the user. TotalizarVales and Anticipos write the amount to charge here.
        txtImporteCobrar.setEditable(false);
        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtImporteCobrar.setForeground(new java.awt.Color(153, 0, 0));
        txtImporteCobrar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteCobrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(145, 64, 150, 22);

        jLabel16.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Importe Recibido :");
        jPanel6.add(jLabel16);
        jLabel16.setBounds(10, 86, 120, 22);

        txtImporteRecibido.setBackground(new java.awt.Color(240, 240, 240));
        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteRecibido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter here triggers validation and confirmation through txtImporteRecibidoKeyPressed.
        txtImporteRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        jPanel6.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(145, 86, 150, 22);

        jLabel17.setBackground(new java.awt.Color(204, 51, 0));
        jLabel17.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel17.setForeground(new java.awt.Color(204, 0, 0));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Vuelto :");
        jPanel6.add(jLabel17);
        jLabel17.setBounds(10, 109, 120, 22);

        txtMontoVuelto.setBackground(new java.awt.Color(255, 255, 102));
        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtMontoVuelto.setForeground(new java.awt.Color(204, 51, 0));
        txtMontoVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMontoVuelto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(145, 109, 150, 22);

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

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Monto Anticipo :");
        jPanel6.add(jLabel9);
        jLabel9.setBounds(10, 33, 120, 22);

        txtTotalAnticipo.setEditable(false);
        txtTotalAnticipo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTotalAnticipo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalAnticipo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtTotalAnticipo);
        txtTotalAnticipo.setBounds(205, 33, 90, 22);

        txtIdCtacobrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // F1 in this small field opens the advance list. The field then shows the chosen advance
        // account id, which is the last entry appended to Datos.
        txtIdCtacobrar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCtacobrarKeyPressed(evt);
            }
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtIdCtacobrarKeyReleased(evt);
            }
        });
        jPanel6.add(txtIdCtacobrar);
        txtIdCtacobrar.setBounds(145, 33, 60, 22);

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

        // Placeholder items that llenarMoneda replaces once it loads the real currency list.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbMoneda);
        cmbMoneda.setBounds(145, 32, 150, 22);
        cmbMoneda.addKeyListener(manejador);

        chkCanjes.setText("Canje por Vales");
        // Toggling the checkbox resizes the dialog, shows or hides the voucher panel and locks or
        // unlocks the received field.
        chkCanjes.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkCanjesItemStateChanged(evt);
            }
        });
        chkCanjes.addActionListener(new java.awt.event.ActionListener() {
            @Override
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

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbFPago);
        cmbFPago.setBounds(145, 5, 150, 22);
        cmbFPago.addKeyListener(manejador);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(315, 35));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // btnAceptarActionPerformed has no statements, so confirmation happens only through Enter
        // in the received field.
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancelar.png"))); // NOI18N
        jButton2.setText("Cancelar   ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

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

        // Each selection change re-reads the series template for the chosen voucher type.
        cmbTipComp.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        jPanel2.add(cmbTipComp);
        cmbTipComp.setBounds(145, 18, 150, 20);
        cmbTipComp.addKeyListener(manejador);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Comprobante :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 18, 130, 22);

        txtSerieComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtSerieComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        jPanel2.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(140, 45, 50, 22);
        txtSerieComprobante.addKeyListener(manejador);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Shown until Gencod writes the real next number.
        txtNroComprobante.setText("0000001");
        jPanel2.add(txtNroComprobante);
        txtNroComprobante.setBounds(195, 45, 100, 22);
        txtNroComprobante.addKeyListener(manejador);

        lblMsj.setText("jLabel7");
        jPanel2.add(lblMsj);
        lblMsj.setBounds(300, 50, 34, 14);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("TOTAL");
        jPanel2.add(jLabel7);
        jLabel7.setBounds(354, 10, 110, 20);

        txtMontoTotal.setBackground(new java.awt.Color(0, 0, 0));
        txtMontoTotal.setEditable(false);
        txtMontoTotal.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtMontoTotal.setForeground(new java.awt.Color(0, 204, 51));
        txtMontoTotal.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel2.add(txtMontoTotal);
        txtMontoTotal.setBounds(350, 30, 120, 40);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Vale de Consumo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel8.setPreferredSize(new java.awt.Dimension(170, 10));
        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new java.awt.BorderLayout());

        tblGridvales.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblGridvales);

        jPanel9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 26));

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        jButton3.setText("Editar  ");
        jButton3.setFocusable(false);
        jButton3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton3);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton4.setText("Quitar  ");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Removes the selected voucher row and updates the totals and the change.
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton4);

        jPanel9.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(100, 26));

        jLabel5.setText("Total :   ");
        jToolBar3.add(jLabel5);

        txtTotalvales.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalvales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar3.add(txtTotalvales);

        jPanel9.add(jToolBar3, java.awt.BorderLayout.PAGE_END);

        jPanel8.add(jPanel9, java.awt.BorderLayout.CENTER);

        jPanel10.setPreferredSize(new java.awt.Dimension(0, 28));
        jPanel10.setLayout(null);

        txtFiltraVales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter here looks up the typed voucher number and adds it to the grid if it passes the
        // checks.
        txtFiltraVales.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltraValesKeyPressed(evt);
            }
        });
        jPanel10.add(txtFiltraVales);
        txtFiltraVales.setBounds(70, 5, 80, 22);

        jLabel4.setText("Nro.Vale :");
        jPanel10.add(jLabel4);
        jLabel4.setBounds(5, 5, 60, 22);

        jPanel8.add(jPanel10, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel8, java.awt.BorderLayout.EAST);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enter is the only key that acts here; other keys just edit the text, and the document
     * listener recomputes the change.
     */
    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteRecibidoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            OperacionesMoviemiento();
        }
    }//GEN-LAST:event_txtImporteRecibidoKeyPressed

    /**
     * Fires on both select and deselect. With exchange on, focus moves to the voucher number field
     * next and the received field stays locked until a voucher is added.
     */
    private void chkCanjesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chkCanjesItemStateChanged
        MostrarIngresoVales();
        if (chkCanjes.isSelected()) {
            chkCanjes.setNextFocusableComponent(txtFiltraVales);
            txtImporteRecibido.setEditable(false);
        } else {
            chkCanjes.setNextFocusableComponent(txtImporteRecibido);
            txtImporteRecibido.setEditable(true);
        }
    }//GEN-LAST:event_chkCanjesItemStateChanged

    private void chkCanjesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkCanjesActionPerformed
    
    }//GEN-LAST:event_chkCanjesActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
      
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Cancel sets op to 0, as Escape does in createRootPane, so the caller can tell it apart from
     * a confirmed save.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Hiding instead of disposing keeps the dialog's state readable after the modal wait ends.
        op = 0;
        setVisible(false);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * A JComboBox sends an ItemEvent for the item losing selection and another for the new one, so
     * this lookup runs twice per change. Both runs read the newly selected value and the current
     * series text.
     */
    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        getConfiguracionPlantilla(cboTipComp.getSelectedValue().toString(),txtSerieComprobante.getText());
        
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
  
    }//GEN-LAST:event_cmbTipCompActionPerformed

    /**
     * Enter recomputes the number for the current type and whatever series is typed, without
     * checking the template again.
     */
    private void txtSerieComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieComprobanteKeyPressed
          if(evt.getKeyCode()==KeyEvent.VK_ENTER){
              Gencod(cboTipComp.getSelectedValue().toString());
              if(std_serie_comp==1){
           JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna serie determinada","Advertencia",JOptionPane.WARNING_MESSAGE);
         }} 
    }//GEN-LAST:event_txtSerieComprobanteKeyPressed

    
     /**
     * Detiene la edición en la columna actual para que se guarde el valor
     * antes de eliminar la fila
     */
    private void QuitarEdicion() {
        // Ending an active cell edit commits the typed amount to modelVales, so TotalizarVales
        // sums the value the user sees.
        if (tblGridvales.getRowCount() > 0 && tblGridvales.isEditing()) {
            TableCellEditor cellEditor = tblGridvales.getCellEditor(tblGridvales.getEditingRow(), tblGridvales.getEditingColumn());
            cellEditor.stopCellEditing();
            // actualizar totales
            TotalizarVales();
        }
    }

    
    
    /**
     * The confirmation comes after the edit is ended, so the committed value is kept even if the
     * user answers No. The totals and the change are recalculated after the removal.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
       QuitarEdicion();
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle de compra.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGridvales.getRowCount() > 0) {
            int selectedRow = tblGridvales.getSelectedRow();
            // getSelectedRow returns -1 when no row is selected. Nothing is removed then, but the
            // totals below are still recomputed.
            if (selectedRow > -1) {
                modelVales.removeRow(selectedRow);
            }
        }
        modelVales.fireTableDataChanged();
        TotalizarVales();
        // Recomputes the change, because removing a voucher raises the amount still to pay.
        txtChanged();
        
    }//GEN-LAST:event_jButton4ActionPerformed

    private void txtFiltraValesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltraValesKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            GetvalesConsumo();
        }
    }//GEN-LAST:event_txtFiltraValesKeyPressed

    /**
     * F1 is the only key handled here.
     */
    private void txtIdCtacobrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCtacobrarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeleccionarAnticipo();
        }
    }//GEN-LAST:event_txtIdCtacobrarKeyPressed

    private void txtIdCtacobrarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCtacobrarKeyReleased
    
    }//GEN-LAST:event_txtIdCtacobrarKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus if it is installed and otherwise keeps the default look and feel.
            // Failures are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmVisorVentasFact.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmVisorVentasFact.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmVisorVentasFact.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmVisorVentasFact.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Starts the dialog without sale data, with a throwaway parent frame, and exits
                // the JVM when its window is closed.
                frmVisorVentasFact dialog = new frmVisorVentasFact(new javax.swing.JFrame(), true);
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
    private javax.swing.JButton btnAceptar;
    private javax.swing.JCheckBox chkCanjes;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JLabel lblMsj;
    private javax.swing.JTable tblGridvales;
    private javax.swing.JTextField txtFiltraVales;
    private javax.swing.JTextField txtIdCtacobrar;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMontoTotal;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtSerieComprobante;
    private javax.swing.JTextField txtTotalAnticipo;
    private javax.swing.JTextField txtTotalVenta;
    private javax.swing.JTextField txtTotalvales;
    private javax.swing.JTextField txtVendedor;
    // End of variables declaration//GEN-END:variables
    double MONTO_PAGAR;

    /**
     * Runs on every text change in the received field and after a voucher is removed. For example,
     * with 150.00 to charge, 40.00 in vouchers and 120.00 received, the amount to pay is 110.00
     * and the change is -10.00.
     */
    private void txtChanged() {
        try {
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                // Double.valueOf does not strip formatting, so text such as "1,000" fails here;
                // that is the case the catch handles.
                MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
                MONTO_PAGAR = IMPORTE_COBRAR - TOTAL_VALES;
                MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));
            }
        } catch (NumberFormatException e) {
            // Text that cannot be parsed shows this warning on each keystroke and leaves the money
            // fields at their previous values.
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto ", "Información", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Attaches a listener to the field's document, so both typed edits and setText calls on this
     * field recompute the change.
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

    // Recalcula el vuelto cuando se inserta o borra texto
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
     * The parameter shadows the op field. Only op 1 acts: the amount to charge becomes the total
     * minus the advance. For example, 200.00 with an advance of 50.00 gives 150.0. The result is
     * shown without FormatMoney, and vouchers are subtracted later, in TotalizarVales and
     * txtChanged.
     */
    private void Anticipos(int op) {
        if (op == 1) {
            String anticipo = txtTotalAnticipo.getText();
            // A blank advance counts as zero, so the amount to charge goes back to the full total.
            if (!clsUtilidades.isNotBlank(anticipo)) {
                anticipo = "0.0";
            }
            IMPORTE_COBRAR = MONTO_TOTAL - Double.valueOf(format.QuitarFormatNumer(anticipo));
            txtImporteCobrar.setText(String.valueOf(IMPORTE_COBRAR));
        }
    }

    /**
     * Fills all three combos and finds the default payment form off the event thread. done runs on
     * the event thread afterwards and preselects the payment form and currency from the sale data.
     */
    private void Cargar() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                 llenarFormaPago();
                llenarMoneda();
                llenarTipoComprobante();
                FormaPagoPredetminado();
                return null;
            }

            @Override
            protected void done() {
                cboFPago.setSelectedValue(fpag.toString());
                // The currency is selected by its parsed int value, while the payment form is
                // selected by its text, so a non-numeric currency entry throws
                // NumberFormatException here.
                cboMoneda.setSelectedValue(Integer.parseInt(moneda));
            }

            protected void process() {
            }

        };
        worker.execute();
    }

    /**
     * Used only by the no-data constructor. It fills payment forms and currencies but not voucher
     * types, then sleeps one second before the thread ends.
     */
    public class ProcesoTipComprobante extends Thread {

        @Override
        public void run() {
            try {
                llenarFormaPago();
                llenarMoneda();
                FormaPagoPredetminado();
                sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(frmVisorVentas.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

     /**
      * JDialog calls this while it is being constructed. The listener only refers to the dialog,
      * and op is touched when Escape is pressed anywhere in the window, which clears op and hides
      * the dialog just as Cancel does.
      */
     @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
               op = 0;
                   setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

}
