/*
 * Swing dialog that records the payment of one credit instalment, possibly split across several
 * payment lines in different payment forms and currencies, then saves it as a cash movement and
 * prints a receipt. The caller passes the instalment data in a list, and the constructor loads
 * payment forms, currencies, the receipt type, the user's series and the exchange rate before
 * computing the net amount to collect. Each Enter in the received-amount field validates the
 * current inputs and appends a line to the grid, whose footer totals feed the save step. Saving
 * (button or F5) validates the header, asks for confirmation, sends everything to LogCreditos and,
 * on success, fills a JasperReports receipt from the returned movement id. Methods exchange data
 * through shared fields and through where components sit on screen, so the order of calls matters.
 */
package org.elretec.amipro.creditos;

import Lib.Utils.Date.DateTime;

import Security.ESeriesUsuario;
import Security.EUsuario;

import Components.ComboBox.ComboBoxModel;
import SharedClass.Predicate;
import SharedClass.UtilsClass;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.seguridad.LUsuario;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import layeridentidad.common.EComprobante;

import layerlogic.common.LBanco;
import layerlogic.common.LComprobante;
import layerlogic.common.LFormaPago;
import layerlogic.common.LMoneda;
import layerlogic.common.LTarjeta;
import layerlogic.common.LTipoCambio;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.servicios.frmListarPersonal;
import org.elretec.amipro.rendersTables.RenderFormatPagoMultiples;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmVisorAmortizCuotas extends javax.swing.JDialog {

    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    /**
     * Backing model of tblGrid, one row per payment line, with the 13 columns set up in Cabecera.
     * Columns 4, 5, 6, 8 and 9 are read by position in totales and txtChanged_amortizacion, so
     * reordering the columns breaks those sums.
     */
    private ModelClass Model;
    private ListTableModel tblRbo;
    private ComboBoxDataModel cboRbo;
    ListTableModel tblTipCom;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblGetserie;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private LogCaja logCaj;
    private IdCaja idCaj;
    private ListTableModel tblCaja;
    private ListTableModel tblTarjeta;
    String nroSerie;
    String nroPedido;
    String idvendedor;
    int tipo_opera;
    /**
     * Value from data index 0, shown as the instalment total; validacionescajas refuses to add
     * payment lines while it is zero.
     */
    private double MONTO_TOTAL;
    private double MONTO_SUBTOTAL;
    private double MONTO_IGV;
    private double MONTO_TIPO_CAMBIO;
    private String GEN_GUIA;
    private String STD_VENTA;
    private Boolean PENDIENTE_DESPACHO;
    private double MONTO_ADELANTO;
    private double ADELANTO_FACTURADO;
    private double MONTO_PENDIENTE;
    double MONTO_RECIBIDO;
    private double IMPORTE_CUOTA_CERO;
    private String idCta_xpagar;
    private String IdNroCuota;
    /**
     * Instalment amount plus late fee, in the sale currency ID_MONEDA. It starts as data[1] +
     * data[5] and is rebuilt from the edited fee in txtMoraKeyPressed; NetoCobrar derives
     * IMP_NETO_COBRAR from it.
     */
    private double IMPORTE_COBRAR;
    private String TIP_COMPROBANTE;
    clsUtilidades format = new clsUtilidades();
    private int idTipoOperacion;
    private ModelClass ModelDetalle;
    private Object[] Datos;
    private IdPedidos idPed;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    /**
     * Path of the compiled report template, paired with impresora, both read from the series
     * configuration; null means no configuration row matched, and VistaPreviaDetallado then only
     * shows a warning.
     */
    private String Plantilla;
    private String impresora;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * Exchange-rate record id sent with the movement; it falls back to "1" when no rate is loaded.
     */
    private String codTipC;
    double TOTAL_VALES;
    double TOTAL_EFECTIVO;
    /**
     * Amount to pay minus amount received for the line being entered, set by txtChanged. A
     * positive value means less was handed over than the line amount, and validaPagos and
     * validacionescajas both reject it. Example: pay 100.00 and receive 120.00 gives -20.00, which
     * is accepted and stored as the line's change.
     */
    double MONTO_VUELTO;
    double MONTO_PAGAR;
    /**
     * Value of the line being typed, expressed in the comparison currency; set by
     * txtChanged_amortizacion and written to grid column 7 by AddDatos.
     */
    double EQUIVALE_SOLES;
    /**
     * Lines already in the grid plus the line being typed. It is compared against IMP_NETO_COBRAR
     * in both txtChanged_amortizacion and txtChanged so the total cannot silently exceed the
     * amount owed.
     */
    double TOT_EQUIVALE_SOLES;
    private IdMovimientosCaja IdM;
    private IdFormaPago idFp;
    /**
     * Shift id of the cash box, filled only after getCaja and getUsuarioCaja both succeed;
     * Validaciones treats null as "no cash box entered".
     */
    private String idtur;
    String idcuota;
    private LogCreditos LogC;
    int nrocuota;
    java.util.Date fecha;
    private IdCreditos IdC;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    double IMPORTE_MORA;
    double PORCENT_MORA;
    double IMPORTE_COBRAR_CUOTA;
    /**
     * Value from data index 4. When it is 1, the series lookup, correlative generation and saved
     * movement use transaction id 20; otherwise they use 31.
     */
    int op_descargo;
    private ComboBoxModel cboComprobante;
    private ComboBoxModel cboFPago;
    private ListTableModel tblTipocambio;
    private Integer Id_Tipocambio;
    private ComboBoxModel cboTipComp;
    /**
     * Sale currency id as text, from data index 7. It is compared with the selected payment
     * currency, and the conversion branches handle only the ids "1" and "2" besides the
     * equal-currency case.
     */
    private String ID_MONEDA;
    /**
     * Amount owed, in the form used for comparison with payment lines; it is set only by
     * NetoCobrar.
     */
    private double IMP_NETO_COBRAR;
    private ComboBoxModel cboBanco;
    private ComboBoxModel cboTarjeta;
    private Components.ComboBox.ComboBoxModel cboMoneda;
    private Components.ComboBox.ComboBoxModel cboSeries;
    /**
     * First user returned by LUsuario.Usuario(). CargarSeries filters series by its id, so it must
     * be assigned before llenarFormaPago starts the loading chain.
     */
    private EUsuario ListUsuario;
    /**
     * Layout and validation mode chosen by HabilitarEstadoCredito from the payment form's text: 1
     * for CHEQUE, 2 for DEPOSITO, 3 for EFECTIVO, 4 for TARJETA and 5 for anything else.
     */
    int op_fp;

    /**
     * Builds only the widgets. No data is loaded, and the amount fields keep their designer
     * defaults; main uses this constructor.
     */
    public frmVisorAmortizCuotas(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Expects data to have at least eight entries whose toString values parse: 0 instalment total,
     * 1 instalment amount, 2 instalment id, 3 instalment number, 4 op_descargo, 5 late fee, 6 fee
     * percentage, 7 sale currency id. A value that fails to parse throws NumberFormatException
     * before the dialog is shown.
     */
    public frmVisorAmortizCuotas(Frame parent, boolean modal, ArrayList data, java.util.Date fec) {
        super(parent, modal);
        initComponents();
        // Assigned first because the loading chain started by llenarFormaPago ends in
        // CargarSeries, whose filter reads ListUsuario.
        ListUsuario=LUsuario.Usuario().iterator().next();
        // Set before llenarFormaPago because llenarMoneda selects this currency in the combo.
        ID_MONEDA = data.get(7).toString();
        llenarFormaPago();
        // Runs the layout switch again. llenarFormaPago laid out the form before llenarMoneda
        // changed the payment-form selection, so this call aligns the layout with the final
        // selection.
        if (cboFPago != null) {
            HabilitarEstadoCredito();
        }

        this.setIconImage(new ImageIcon(getClass().getResource("/resources/Bid_20.png")).getImage());
        Cabecera();
        // Installs the arrow-key and Enter navigation on every direct child of pnCabDocumentos.
        ObtenerTeclas();
        op_descargo = Integer.valueOf(data.get(4).toString());
        IMPORTE_MORA = Double.valueOf(data.get(5).toString());
        PORCENT_MORA = Double.valueOf(data.get(6).toString());
        txtPorcent_mora.setText(String.valueOf(PORCENT_MORA));
        txtMora.setText(format.FormatMoney(String.valueOf(IMPORTE_MORA)));
        MONTO_TOTAL = Double.valueOf(data.get(0).toString());
        // Adds the late fee, so the amount to collect starts as instalment plus fee. Example:
        // data[1] = 150.00 and data[5] = 7.50 give 157.50. IMPORTE_COBRAR_CUOTA keeps the fee-free
        // amount so txtMoraKeyPressed can rebuild the total when the fee is edited.
        IMPORTE_COBRAR = Double.valueOf(data.get(1).toString()) + IMPORTE_MORA;
        IMPORTE_COBRAR_CUOTA = Double.valueOf(data.get(1).toString());

        idcuota = data.get(2).toString();
        nrocuota = Integer.valueOf(data.get(3).toString());
        fecha = fec;
        txtTotalVenta.setText(format.FormatMoney(String.valueOf(MONTO_TOTAL)));
        lblImporteCobrar.setText(format.FormatMoney(String.valueOf(IMPORTE_COBRAR)));
        // Registers two listeners: every edit of the line amount recomputes the pending balance,
        // and every edit of the received amount recomputes the change.
        setJTexFieldChanged_Amortiza(txtImporteCobrar);
        setJTexFieldChanged_vuelto(txtImporteRecibido);
        // Order matters here: NetoCobrar parses txtTipoCambio, which ListarTipoCambio fills first.
        ListarTipoCambio();
        NetoCobrar();

    }

    /**
     * Reads the exchange rate from the already loaded LTipoCambio.getTCambio table instead of
     * querying. Row 0, column 3 is the rate and column 6 the record id. The rate is passed through
     * FormatMoney and then QuitarFormatNumer, so the label holds a plain number that
     * Double.valueOf in NetoCobrar can parse.
     */
    private void ListarTipoCambio() {


        tblTipocambio = LTipoCambio.getTCambio;
        if (tblTipocambio.getRowCount() > 0) {
            txtTipoCambio.setText(format.QuitarFormatNumer(format.FormatMoney(tblTipocambio.getValueAt(0, 3).toString())));
            codTipC = tblTipocambio.getValueAt(0, 6).toString();
        } else {
            // With no rate row, the record id falls back to "1" and the rate label shows "0.00".
            codTipC = "1";
            txtTipoCambio.setText("0.00");
        }
    }

    /**
     * Asynchronous variant: it queries the latest active default rate on a SwingWorker thread and,
     * in done, copies the rate and record id into the same fields ListarTipoCambio uses. On an
     * empty result those fields keep their previous values.
     */
    private void ListarTipoCambio1() {
        javax.swing.SwingWorker work = new javax.swing.SwingWorker() {

            @Override
            protected ListTableModel doInBackground() {
                logTipc = new LogTipoCambio();
                idTipc = new IdTipoCambio();
                idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");
                tblCambio = logTipc.listarTipoCambio(idTipc);
                return tblCambio;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
                    codTipC = tblCambio.getValueAt(0, 6).toString();
                }

            }
        };
        work.execute();

    }

    /**
     * Only direct children of pnCabDocumentos get this listener, so the grid and the footer panel
     * take no part in this navigation.
     */
    private void ObtenerTeclas() {
        java.awt.Component[] componentes = pnCabDocumentos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);

                }
            });
        }
    }

    /**
     * Routes keyboard focus within the header panel. Enter belongs to both the Enter/Down group
     * and the Enter/Right group, so on Enter both blocks are checked for the same source. Where
     * the next target depends on the payment form, the code checks which component currently sits
     * on row y=86, the row HabilitarEstadoCredito fills with the bank, card or amount fields.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtIdCaja) {
                cmbTipComp.requestFocus();

            }
            if (evt.getSource() == cmbTipComp) {
                cmbSerie.requestFocus();

            }
            // cmbSerie also has its own key listener, cmbSerieKeyPressed, which runs the same
            // lookup on Enter. Here the lookup is followed by moving focus to the collector code.
            if (evt.getSource() == cmbSerie) {
                getConfiguracionPlantilla_manual(cboTipComp.getSelectedValue().toString(), cboSeries.getSelectedItem().toString().trim());
                if (std_serie_comp == 1) {
                    javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna serie determinada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                }
                txtCodPersonal.requestFocus();
                txtCodPersonal.selectAll();

            }
            if (evt.getSource() == txtCodPersonal) {
                txtRboRef.requestFocus();

            }

            if (evt.getSource() == txtRboRef) {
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
            // Of the two checks for chkGeneraMora, the later one wins, so Enter or Down on the
            // checkbox leaves focus on txtMora.
            if (evt.getSource() == chkGeneraMora) {
                chkGeneraMora.requestFocus();

            }
            if (evt.getSource() == chkGeneraMora) {

                txtMora.requestFocus();

            }

        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (evt.getSource() == cmbFPago) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                chkGeneraMora.requestFocus();

            }
            // From the fee field, focus goes to whatever occupies row 86: the bank combo for
            // cheque or deposit, the card combo for card, or the amount field for cash and other
            // forms.
            if (evt.getSource() == txtMora) {
                if (cmbBanco.getLocation().y == 86) {
                    cmbBanco.requestFocus();
                } else {
                    if (cmbTarjeta.getLocation().y == 86) {
                        cmbTarjeta.requestFocus();
                    } else {
                        if (txtImporteCobrar.getLocation().y == 86) {
                            txtImporteCobrar.requestFocus();
                            txtImporteCobrar.selectAll();

                        }
                    }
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
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerieComprobante) {
                txtIdCaja.requestFocus();
                txtIdCaja.selectAll();
            }
            if (evt.getSource() == txtCodPersonal) {
                txtSerieComprobante.requestFocus();
                txtSerieComprobante.selectAll();
            }


            // Up from the operation number goes back to whichever of the card or bank combo sits
            // on row 86.
            if (evt.getSource() == txtNroOperacion) {
                if (cmbTarjeta.getLocation().y == 86) {
                    cmbTarjeta.requestFocus();
                } else {
                    if (cmbBanco.getLocation().y == 86) {
                        cmbBanco.requestFocus();
                    }
                }
            }
            // Up from the amount goes to the operation number when it is on row 86. In the cash
            // layouts that field sits at y=600, so focus returns to the currency combo instead.
            if (evt.getSource() == txtImporteCobrar) {

                if (txtNroOperacion.getLocation().y == 86) {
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



        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbFPago) {

                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {

                cmbFPago.requestFocus();
            }
            if (evt.getSource() == cmbBanco) {
                if (cmbBanco.getLocation().y == 86) {
                    cmbMoneda.requestFocus();
                }
            }
            if (evt.getSource() == cmbTarjeta) {
                if (cmbTarjeta.getLocation().y == 86) {
                    cmbMoneda.requestFocus();
                }
            }

        }
    }

    /**
     * Replaces the designer's placeholder table model with the payment-line model. Columns 0–8 are
     * shown, and columns 5–8 use RenderFormatPagoMultiples. Columns 9–12 hold the ids of currency,
     * payment form, bank and card and are hidden, but AddDatos still fills them and totales reads
     * column 9.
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

        //----anchos del grid ---
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(130);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(120);
        //-----renders------
        tblGrid.getColumnModel().getColumn(5).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(6).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(7).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(8).setCellRenderer(new RenderFormatPagoMultiples());

        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{9, 10, 11, 12});

    }

    /**
     * First link of the loading chain run by the constructor: payment forms, then currencies, then
     * receipt type and series.
     */
    private void llenarFormaPago() {
        cboFPago = LFormaPago.CboFormaPago();
        cmbFPago.setModel(cboFPago);
        HabilitarEstadoCredito();
        llenarMoneda();
    }

    private void llenarMoneda() {
        cboMoneda = LMoneda.CboMoneda();
        cmbMoneda.setModel(cboMoneda);
        // The second call overrides the first, so the form opens with the payment form whose value
        // is "03" selected.
        cboFPago.setSelectedValue("01");
        cboFPago.setSelectedValue("03");
        // ID_MONEDA must parse as an integer. The payment currency starts equal to the sale
        // currency, so NetoCobrar's same-currency branch applies at first.
        cboMoneda.setSelectedValue(Integer.valueOf(ID_MONEDA));
        CargarComprobante();

    }

    /**
     * Fills the receipt-type combo only with comprobantes whose abbreviation equals "RBO",
     * ignoring case, then preselects the type and series stored in frmIngreso.doc_rbo.
     * CargarSeries runs last because its filter reads the type just selected.
     */
    private void CargarComprobante() {
        cboTipComp = new ComboBoxModel();
        List<EComprobante> search = UtilsClass.Filter(LComprobante.Comprobante(), new Predicate<EComprobante>() {

            @Override
            public boolean CompareObject(EComprobante o) {
                boolean returnValue = false;
                returnValue = o.getAbreviatura().equalsIgnoreCase("RBO");
                return returnValue;
            }
        });

        for (EComprobante eDocumento : search) {
            cboTipComp.Add(eDocumento.getIdtipcomprobante(), eDocumento.getAbreviatura());
        }
        cmbTipComp.setModel(cboTipComp);
        cmbTipComp.setSelectedItem(frmIngreso.doc_rbo[0]);
        txtSerieComprobante.setText(frmIngreso.doc_rbo[1]);
        CargarSeries();
    }

    /**
     * Reloads both the bank and card combos. HabilitarEstadoCredito calls this for every payment
     * form, so each change of payment form resets both selections.
     */
    private void ListarBanco() {
        cboBanco = LBanco.CboBanco();
        cmbBanco.setModel(cboBanco);
        Listartarjetas();
    }

    private void Listartarjetas() {
        cboTarjeta = LTarjeta.CboTarjeta();
        cmbTarjeta.setModel(cboTarjeta);
    }

    /**
     * Switches the header layout based on the selected payment form's text. Each matches call
     * needs the whole text to equal the word, ignoring case: "Cheque" matches CHEQUE, while
     * "Cheque diferido" does not and falls through. Unused controls move to y=600, below the panel
     * height of 150 or 120 set here, which hides them. The rest of the class detects the active
     * layout by checking which control sits at y=86.
     */
    private void HabilitarEstadoCredito() {

        Pattern cheque = Pattern.compile("CHEQUE", Pattern.CASE_INSENSITIVE);// se realiza una comparacion dentro de la forma de pago
        String cadcheque = cboFPago.getSelectedItem().toString();
        Matcher fitcheque = cheque.matcher(cadcheque);
        if (fitcheque.matches()) {
            op_fp = 1;
            // Cheque layout: the bank combo and operation number go on row 86, the amounts on row
            // 114, and the card combo is hidden.
            cmbBanco.setBounds(106, 86, 280, 26);
            lblBanco.setText("Banco :");
            lblBanco.setBounds(3, 86, 90, 26);
            cmbTarjeta.setBounds(106, 600, 280, 26);
            txtNroOperacion.setBounds(390, 86, 210, 26);
            txtImporteCobrar.setBounds(106, 114, 120, 30);
            txtImporteRecibido.setBounds(250, 114, 120, 30);
            lblImporte.setBounds(3, 114, 90, 30);
            lblVuelto.setBounds(410, 114, 60, 30);
            txtMontoVuelto.setBounds(480, 114, 120, 30);
            jPanel2.setPreferredSize(new Dimension(603, 150));
            ListarBanco();
        } else {

            Pattern deposito = Pattern.compile("DEPOSITO", Pattern.CASE_INSENSITIVE);// se realiza una comparacion dentro de la forma de pago
            String caddeposito = cboFPago.getSelectedItem().toString();
            Matcher fitdeposito = deposito.matcher(caddeposito);
            if (fitdeposito.matches()) {
                op_fp = 2;
                cmbBanco.setBounds(106, 86, 280, 26);
                lblBanco.setBounds(3, 86, 90, 26);
                cmbTarjeta.setBounds(106, 600, 280, 26);
                txtNroOperacion.setBounds(390, 86, 210, 26);
                txtImporteCobrar.setBounds(106, 114, 120, 30);
                txtImporteRecibido.setBounds(250, 114, 120, 30);
                lblImporte.setBounds(3, 114, 90, 30);
                lblBanco.setText("Banco :");
                lblVuelto.setBounds(410, 114, 60, 30);
                txtMontoVuelto.setBounds(480, 114, 120, 30);
                jPanel2.setPreferredSize(new Dimension(603, 150));
                ListarBanco();
            } else {

                Pattern efectivo = Pattern.compile("EFECTIVO", Pattern.CASE_INSENSITIVE);// se realiza una comparacion dentro de la forma de pago
                String cadefectivo = cboFPago.getSelectedItem().toString();
                Matcher fitefectivo = efectivo.matcher(cadefectivo);
                if (fitefectivo.matches()) {
                    op_fp = 3;
                    // Cash layout: bank, card and operation number are hidden, and the amount,
                    // received and change fields move up to row 86 as the panel shrinks to 120.
                    cmbBanco.setBounds(106, 600, 280, 26);
                    lblBanco.setBounds(3, 600, 90, 26);
                    cmbTarjeta.setBounds(106, 600, 280, 26);
                    txtNroOperacion.setBounds(390, 600, 160, 26);
                    txtImporteCobrar.setBounds(106, 86, 120, 30);
                    lblImporte.setBounds(3, 86, 90, 30);
                    txtImporteRecibido.setBounds(250, 86, 120, 30);
                    lblVuelto.setBounds(410, 86, 60, 30);
                    txtMontoVuelto.setBounds(480, 86, 120, 30);
                    jPanel2.setPreferredSize(new Dimension(603, 120));
                    ListarBanco();
                } else {
                    Pattern tarjeta = Pattern.compile("TARJETA", Pattern.CASE_INSENSITIVE);
                    String cadtarjeta = cboFPago.getSelectedItem().toString();
                    Matcher fittarjeta = tarjeta.matcher(cadtarjeta);
                    // Card layout: the row label is reused with the text "Tarjeta :", and the card
                    // combo takes row 86 while the bank combo is hidden.
                    if (fittarjeta.matches()) {
                        op_fp = 4;
                        cmbBanco.setBounds(106, 600, 280, 26);
                        lblBanco.setBounds(3, 86, 90, 26);
                        lblBanco.setText("Tarjeta :");
                        txtNroOperacion.setBounds(390, 86, 210, 26);
                        cmbTarjeta.setBounds(106, 86, 280, 26);
                        txtImporteCobrar.setBounds(106, 114, 120, 30);
                        txtImporteRecibido.setBounds(250, 114, 120, 30);
                        lblImporte.setBounds(3, 114, 90, 30);
                        lblVuelto.setBounds(410, 114, 60, 30);
                        txtMontoVuelto.setBounds(480, 114, 120, 30);
                        jPanel2.setPreferredSize(new Dimension(603, 150));
                        ListarBanco();

                    } else {
                        // Any other payment form uses the cash layout but keeps op_fp 5, which
                        // validaPagos treats like cash.
                        op_fp = 5;
                        cmbBanco.setBounds(106, 600, 280, 26);
                        lblBanco.setBounds(5, 600, 70, 26);
                        cmbTarjeta.setBounds(106, 600, 280, 26);
                        txtNroOperacion.setBounds(390, 600, 160, 26);
                        txtImporteCobrar.setBounds(106, 86, 120, 30);
                        lblImporte.setBounds(3, 86, 90, 30);
                        txtImporteRecibido.setBounds(250, 86, 120, 30);
                        lblVuelto.setBounds(410, 86, 60, 30);
                        txtMontoVuelto.setBounds(480, 86, 120, 30);
                        jPanel2.setPreferredSize(new Dimension(603, 120));
                        ListarBanco();
                    }
                }
            }
        }

    }

    /**
     * Second step of the cash-box check, started by getCaja. It looks for this cash box assigned
     * to the logged-in user (frmIngreso.IdUsuario) and stores column 3 of the first match as
     * idtur. Single quotes in the id are doubled before going inside the SQL literal.
     */
    private void getUsuarioCaja(final String idcaja) {
        javax.swing.SwingWorker work = new javax.swing.SwingWorker() {

            private IdCaja IdC;
            private LogCaja LogC;
            private ListTableModel tblCajaU;

            @Override
            protected ListTableModel doInBackground() {
                IdC = new IdCaja();
                LogC = new LogCaja();
                IdC.setCondicion("where idcaja='" + idcaja.replace("'", "''") + "' and idusuario='" + frmIngreso.IdUsuario + "'");
                tblCajaU = LogC.ListarusuarioCaja(IdC);
                return tblCajaU;
            }

            @Override
            protected void done() {


                if (doInBackground().getRowCount() > 0) {
                    idtur = tblCajaU.getValueAt(0, 3).toString();
                } else {
                    javax.swing.JOptionPane.showMessageDialog(rootPane, "Nro de Caja no existe", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                }
            }
        };
        work.execute();
    }

    /**
     * Runs when Enter is pressed in txtIdCaja. It queries, on a SwingWorker thread, for a cash box
     * with this id whose caja_banco is 'C'. done runs on the event thread, shows the name from
     * column 1 and chains getUsuarioCaja. With no match, only a warning is shown and idtur keeps
     * its previous value.
     */
    private void getCaja(final String idcaja) {
        javax.swing.SwingWorker work = new javax.swing.SwingWorker() {

            private IdCaja IdC;
            private LogCaja LogC;

            @Override
            protected ListTableModel doInBackground() {
                IdC = new IdCaja();
                LogC = new LogCaja();
                IdC.setCondicion("where idcaja='" + idcaja.replace("'", "''") + "' and caja_banco='C'");
                tblCaja = LogC.v_listar_cajas(IdC);
                return tblCaja;
            }

            @Override
            protected void done() {


                if (doInBackground().getRowCount() > 0) {
                    txtNomCaja.setText(doInBackground().getValueAt(0, 1).toString());
                    getUsuarioCaja(idcaja);
                } else {
                    javax.swing.JOptionPane.showMessageDialog(rootPane, "Nro de Caja no existe", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
                }
            }
        };
        work.execute();
    }

    /**
     * Opens the staff picker modally; setVisible blocks until the picker closes, and then its
     * idcopersonal and nom_personal fields are copied into the collector fields.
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
     * Looks up the typed collector code in the background. Column 31 of the first row holds the
     * name shown; with no match, the picker opens so the user can choose someone.
     */
    private void ListarVendedor() {
        javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {

            private ListTableModel tblPers;
            private IdPersonal idpersonal;
            private LogPersonal logpersonal;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + txtCodPersonal.getText().replace("'", "''") + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.Listarpersonal(idpersonal);
                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    txtNompersonal.setText(tblPers.getValueAt(0, 31).toString());
                } else {
                    SeccionarVendedor();
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * First check when a line is added. Cheque, deposit and card (op_fp 1, 2 and 4) need a
     * non-blank operation number and report the problem in lblMensaje. Cash and other forms
     * instead need MONTO_VUELTO ≤ 0: an amount of 100.00 with 80.00 received gives 20.00 and is
     * refused.
     */
    private boolean validaPagos() {
        boolean res = false;
        if (op_fp == 1) {// SE REALIZA POR FORMA DE PAGO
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
        } else {
            if (MONTO_VUELTO > 0) {


                JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
                res = false;

            } else {
                res = true;
            }

        }
        return res;
    }

    /**
     * Second check before a line is added; it stops at the first failure with a message. The order
     * is: series and correlative present, amount and change fields filled, non-zero instalment
     * total, change not positive, then amount and received both above zero after
     * QuitarFormatNumer.
     */
    private boolean validacionescajas() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
            JOptionPane.showMessageDialog(this, "La serie del comprobante no ha sido generada  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else {
            if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
                JOptionPane.showMessageDialog(this, "Nro de comprobante no ha sido generado  ", "Información", JOptionPane.WARNING_MESSAGE);
                res = false;
            } else {
                if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
                    res = false;
                    JOptionPane.showMessageDialog(this, "El importe a cobrar esta vacio  ", "Información", JOptionPane.WARNING_MESSAGE);
                } else {
                    if (!clsUtilidades.isNotBlank(txtMontoVuelto)) {
                        res = false;
                        JOptionPane.showMessageDialog(this, "Ingrese el monto recibido ", "Información", JOptionPane.WARNING_MESSAGE);
                        txtImporteRecibido.requestFocus();

                    } else {
                        if (MONTO_TOTAL == 0) {
                            res = false;
                            JOptionPane.showMessageDialog(this, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Información", JOptionPane.WARNING_MESSAGE);
                        } else {
                            if (MONTO_VUELTO > 0) {
                                JOptionPane.showMessageDialog(this, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
                                res = false;
                            } else {
                                if (txtImporteCobrar.getText().length() == 0) {
                                    res = false;
                                    JOptionPane.showMessageDialog(this, "Ingrese el importe a cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                                } else {
                                    if (Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText().toString())) <= 0) {
                                        res = false;
                                        JOptionPane.showMessageDialog(this, "Ingrese el importe a cobrar", "Información", JOptionPane.WARNING_MESSAGE);
                                    } else {
                                        if (txtImporteRecibido.getText().length() == 0) {
                                            res = false;
                                            JOptionPane.showMessageDialog(this, "Ingrese el importe a recibido", "Información", JOptionPane.WARNING_MESSAGE);
                                        } else {
                                            if (Double.valueOf(format.QuitarFormatNumer(txtImporteRecibido.getText().toString())) <= 0) {
                                                res = false;
                                                JOptionPane.showMessageDialog(this, "Ingrese el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
                                            } else {
                                                res = true;
                                            }
                                        }
                                    }
                                }

                            }

                        }

                    }
                }
            }
        }
        return res;
    }

    /**
     * Third check, based on which combo sits on row 86. A visible bank combo must not have value
     * 0, and a visible card combo must not have value "00000". When neither is visible, the line
     * passes only if the received field is on row 86, which is the cash layout.
     */
    private boolean ValidaSelects() {
        boolean res = false;
        if (cmbBanco.getLocation().y == 86) {
            if (Integer.valueOf(cboBanco.getSelectedValue().toString()) == 0) {
                res = false;
                JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO NINGUN BANCO\nPARA REALIZAR ESTA OPERACION", "Información", JOptionPane.WARNING_MESSAGE);
                cmbBanco.requestFocus();
            } else {
                res = true;
            }

        } else {
            if (cmbTarjeta.getLocation().y == 86) {
                if (cboTarjeta.getSelectedValue().toString().equalsIgnoreCase("00000")) {
                    res = false;
                    JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO\nNINGUNA TARJETA DE PAGO", "Información", JOptionPane.WARNING_MESSAGE);
                    cmbTarjeta.requestFocus();
                } else {
                    res = true;
                }
            } else {
                if (txtImporteRecibido.getLocation().y == 86) {
                    res = true;
                } else {
                    res = false;
                }
            }
        }

        return res;
    }

    /**
     * Appends one line whose 13 values follow Cabecera's columns. The change column keeps
     * txtMontoVuelto's text only when it is negative, so stored change is negative or "0.00"; for
     * example, 100.00 with 120.00 received stores -20.00. Bank and card names are blank when
     * hidden, but their ids in columns 11 and 12 always take the combos' current values.
     */
    private void AddDatos() {
        double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
        String val_vuelto = "0.00";
        if (vuelto < 0) {
            val_vuelto = txtMontoVuelto.getText();
        } else {
            val_vuelto = "0.00";
        }
        String banco = "";
        if (cmbBanco.getLocation().y == 86) {
            banco = cboBanco.getSelectedItem().toString();
        } else {
            banco = "";
        }
        String tarjeta = "";
        if (cmbTarjeta.getLocation().y == 86) {
            tarjeta = cboTarjeta.getSelectedItem().toString();
        } else {
            tarjeta = "";
        }
        Model.addRow(new Object[]{cboFPago.getSelectedItem(), banco, tarjeta, txtNroOperacion.getText(), cboMoneda.getSelectedItem(), format.FormatMoney(txtImporteCobrar.getText()), format.FormatMoney(txtImporteRecibido.getText()), format.FormatMoney(String.valueOf(EQUIVALE_SOLES)), val_vuelto, cboMoneda.getSelectedValue(), cboFPago.getSelectedValue(), cboBanco.getSelectedValue(), cboTarjeta.getSelectedValue()});
    }

    /**
     * Recomputes the three footer totals from every grid row, converting each row into the sale
     * currency. A row already in the sale currency uses factor 1; otherwise the rate is used,
     * inverted when the sale is in currency 2. With rate 3.50: sale in 1 and a row of 100.00 in 2
     * adds 350.00; sale in 2 and a row of 350.00 in 1 adds 100.00. Operaciones saves these footer
     * values.
     */
    private void totales() {
        double importe_s = 0.0;
        double importe_d = 0.0;
        double imp_recibido_s = 0.0;
        double imp_recibido_d = 0.0;
        double imp_vuelto_s = 0.0;
        double imp_vuelto_d = 0.0;

        double IMPORTE_TOTAL = 0;
        double IMPORTE_TOTAL_VUELTO = 0;
        double IMPORTE_TOTAL_RECIBIDO = 0;
        for (int i = 0; i < Model.getRowCount(); i++) {
            // Column 9 holds the payment currency id that AddDatos took from the combo, compared
            // as text with ID_MONEDA.
            double tc = Model.getValueAt(i, 9).toString().equals(ID_MONEDA) ? 1.0 : Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText()));
            tc = ID_MONEDA.equals("2") ? 1 / tc : tc;
            imp_recibido_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 6).toString())) * tc;
            importe_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 5).toString())) * tc;
            imp_vuelto_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 8).toString())) * tc;
        }


        IMPORTE_TOTAL_RECIBIDO = imp_recibido_s;
        IMPORTE_TOTAL_VUELTO = imp_vuelto_s;
        IMPORTE_TOTAL = importe_s;


        txtTotImporte.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL)));
        txtImpRecibido_s.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_RECIBIDO)));
        txtTotalVuelto.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_VUELTO)));
    }

    /**
     * Looks up the active series configuration for a receipt type and series, using transaction 20
     * or 31 as op_descargo dictates. On a match, it records the template (column 2) and printer
     * (column 1) and asks Gencod for the next number. With no match, it clears the series field,
     * template and printer, after which Validaciones reports the series as missing.
     */
    private void getConfiguracionPlantilla_manual(String idCom, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        if (op_descargo == 1) {
            idConf.setCondicion("where idtranzaccion='" + 20 + "' and idtipcomprobante ='" + idCom + "' and estado ='1' and serie='" + serie.replace("'", "''") + "'");
        } else {
            idConf.setCondicion("where idtranzaccion='" + 31 + "' and idtipcomprobante ='" + idCom + "' and estado ='1' and serie='" + serie.replace("'", "''") + "'");
        }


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
     * Asks LogConfigSeries for the next correlative for the type, the series in
     * txtSerieComprobante and the user's store, and shows it in the read-only number field. The
     * series here comes from the text field, not from cmbSerie.
     */
    private void Gencod(String IdComp) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        if (op_descargo == 1) {
            idConf.setIdtransaccion("20");
        } else {
            idConf.setIdtransaccion("31");
        }
        idConf.setIdTipComprobante(IdComp);
        idConf.setSerieComprobante(txtSerieComprobante.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);

        txtNroComprobante.setText(Correlativo);


    }

    /**
     * Builds the cash movement for the whole payment and sends it, with the grid model, to
     * GrabarPagoMultiplesCuotas. Amounts come from the footer fields that totales fills, the
     * series from cmbSerie, the number from txtNroComprobante and the date from the constructor's
     * fecha. Fee percentage and amount are sent only while the checkbox is ticked. getOpRet() == 1
     * leads to printing the receipt and hiding the dialog; any other value shows the returned
     * message and keeps the dialog open.
     */
    private void Operaciones() {

        IdM = new IdMovimientosCaja();
        idFp = new IdFormaPago();
        LogC = new LogCreditos();
        idFp.setCodigo(cboFPago.getSelectedValue().toString());
        IdM.setIdTipoMovimeinto("05");
        IdM.setIdmovimiento("");
        DateTime fec_ing_alm = new DateTime(fecha);
        IdM.setFecha_mov(new java.sql.Timestamp(fec_ing_alm.GetDate().getTime()).toString());
        IdM.setMonto_subtotal(0);
        IdM.setMonto_total(Double.parseDouble(format.QuitarFormatNumer(txtTotImporte.getText())));
        IdM.setEstado("A");
        IdM.setGlosa("Pago por amorizacion de cuota");
        IdM.setSerie_documento(cboSeries.getSelectedItem().toString().trim());//serie del comprobante
        IdM.setNro_documento(txtNroComprobante.getText());//numero del comprobante
        IdM.setRetencion(0.0);
        IdM.setDias_credito(30);
        IdM.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        IdM.setIdDivisa(Integer.parseInt(ID_MONEDA));//1 SOLES  // 2 DOLARES
        IdM.setIdtipocambio(Integer.valueOf(codTipC));
        IdM.setIdTurno(idtur);


        // Precondition: txtIdCaja holds an integer, or parseInt throws before anything is sent.
        IdM.setIdcaja(Integer.parseInt(txtIdCaja.getText()));
        IdM.setIdusuario(frmIngreso.IdUsuario);
        IdM.setIdcuota(idcuota);
        IdM.setMonto_amortiza(Double.parseDouble(format.QuitarFormatNumer(txtTotImporte.getText())));
        IdM.setMonto_recibido(Double.parseDouble(format.QuitarFormatNumer(txtImpRecibido_s.getText())));
        IdM.setMonto_vuelto(Double.parseDouble(format.QuitarFormatNumer(txtTotalVuelto.getText())));
        IdM.setIdCxP("");
        IdM.setNrocuota(nrocuota);
        // The bank id is the combo's current value even in layouts where the bank combo is hidden;
        // each line's own bank id travels in grid column 11.
        IdM.setIdbanco(Integer.valueOf(cboBanco.getSelectedValue().toString()));
        if (op_descargo == 1) {
            IdM.setIdtransaccion("20");
        } else {
            IdM.setIdtransaccion("31");
        }
        IdM.setTOTAL_MOVIMEINTO(Double.parseDouble(format.QuitarFormatNumer(txtTotImporte.getText())));
        IdM.setIdTienda(frmIngreso.idTienda);
        IdM.setRbo_ref(txtRboRef.getText());
        IdM.setIdpersonal(txtCodPersonal.getText());

        IdM.setModelMov(Model);

        IdM.setPorcent_mora(chkGeneraMora.isSelected() ? Double.valueOf(txtPorcent_mora.getText()) : 0.0);//porcentaje de la mora
        IdM.setImporte_mora(chkGeneraMora.isSelected() ? Double.valueOf(format.QuitarFormatNumer(txtMora.getText())) : 0.0);

        String msj = LogC.GrabarPagoMultiplesCuotas(IdM, idFp);
        if (IdM.getOpRet() == 1) {
            Ejecutareporte(IdM.getIdMovretorno());
            this.setVisible(false);

        } else {
            MessageBox.Show(msj, msj);

        }

    }

    /**
     * Opens the shared report connection, shows the receipt, then closes the connection.
     * VistaPreviaDetallado puts ConexionReporte.Con into the report parameters, so the connection
     * must be opened first. JRException is handled inside VistaPreviaDetallado, so the close still
     * runs after a report error.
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
     * Loads the compiled template from the Plantilla path and fills it from the result set
     * returned for the movement id. A second query through lista_rboPagosCreditos only decides
     * whether there is anything to show. The viewer is created with exit-on-close off and excluded
     * from modality, so it stays usable while this modal dialog is open; tr decides whether it
     * becomes visible.
     */
    private void VistaPreviaDetallado(boolean tr, String idMov) {
        try {
            Map parametro = new HashMap();
            // Passed as REPORT_LOCALE, so the report formats numbers with US conventions, using a
            // dot as the decimal separator.
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            LogC = new LogCreditos();

            IdC = new IdCreditos();

            IdC.setCondicion(" where idmovimiento ='" + idMov + "'");


            rsDat = LogC.lista_rboPagosCreditos_r(IdC);

            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());

                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogC.lista_rboPagosCreditos(IdC);
                if (tlbreg.getRowCount() > 0) {

                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);


                    jviewer.setTitle("COMPROBANTE DE VENTAS");

                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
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
     * Refreshes the correlative through Gencod before checking, so the number shown is current at
     * save time. Checks run in order: series, correlative, the amount-to-collect label, footer
     * total not zero, footer fields filled, collector code, then cash box id together with a
     * resolved shift.
     */
    private boolean Validaciones() {
        Gencod(cboTipComp.getSelectedValue().toString());//genera el codigo de comprobante
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Genere la serie del comprobante", "INFORMACION DEL SISTEMA", 1);
        } else {
            if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
                res = false;
                JOptionPane.showMessageDialog(this, "El Correlativo del comprobante\n No ha sido generado", "INFORMACION DEL SISTEMA", 1);
            } else {
                if (!clsUtilidades.isNotBlank(lblImporteCobrar.getText())) {
                    res = false;
                    JOptionPane.showMessageDialog(this, "Ingrese el Monto de\n amortizacion de la cuota", "INFORMACION DEL SISTEMA", 1);
                } else {
                    if (Double.parseDouble(format.QuitarFormatNumer(txtTotImporte.getText())) == 0) {
                        res = false;
                        JOptionPane.showMessageDialog(this, "No se puede registrar\n un pago con monto amortizable '0'", "INFORMACION DEL SISTEMA", 0);
                    } else {
                        if (!clsUtilidades.isNotBlank(txtTotImporte)) {
                            res = false;
                            JOptionPane.showMessageDialog(this, "Ingrese el Monto de\n amortizacion de la cuota", "INFORMACION DEL SISTEMA", 1);
                            txtImporteCobrar.requestFocus();
                            txtImporteCobrar.selectAll();
                        } else {
                            if (!clsUtilidades.isNotBlank(txtImpRecibido_s)) {
                                res = false;
                                JOptionPane.showMessageDialog(this, "Ingrese el Importe de\n Recibido", "INFORMACION DEL SISTEMA", 1);
                                txtImporteRecibido.requestFocus();
                                txtImporteRecibido.selectAll();
                            } else {
                                if (!clsUtilidades.isNotBlank(txtCodPersonal)) {
                                    res = false;
                                    JOptionPane.showMessageDialog(this, "Seleccione el cobrador", "INFORMACION DEL SISTEMA", 1);
                                    txtCodPersonal.requestFocus();
                                    txtCodPersonal.selectAll();
                                } else {
                                    // idtur stays null until getUsuarioCaja finds the user's cash
                                    // box, so a box name shown by getCaja alone does not satisfy
                                    // this check.
                                    if (idtur == null || !clsUtilidades.isNotBlank(txtIdCaja)) {
                                        res = false;
                                        JOptionPane.showMessageDialog(this, "Ingrese el Nro de Caja", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                                        txtIdCaja.requestFocus();
                                    } else {
                                        res = true;
                                    }
                                }
                            }

                        }
                    }

                }
            }

        }

        return res;
    }

    /**
     * Runs Validaciones again, asks for confirmation quoting the amount field, and calls
     * Operaciones only on Yes.
     */
    private void sendData() {
        if (Validaciones()) {
            int res = JOptionPane.showConfirmDialog(this, "Está a punto de confirmar  el pago de  " + txtImporteCobrar.getText() + " \n" + "" + "¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
            if (res != JOptionPane.YES_OPTION) {
                return;
            }
            Operaciones();
        }
    }

    /**
     * Initializes the form components.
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
        jLabel10 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        pnCabDocumentos = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<String>();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<String>();
        lblBanco = new javax.swing.JLabel();
        cmbBanco = new javax.swing.JComboBox<String>();
        txtNroOperacion = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Nro Opercion/Cheque");
        cmbTarjeta = new javax.swing.JComboBox<String>();
        lblImporte = new javax.swing.JLabel();
        txtImporteCobrar = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Importe a cobrar");
        lblVuelto = new javax.swing.JLabel();
        txtMontoVuelto = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Importe a cobrar");
        txtImporteRecibido = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Monto Recibido");
        txtRboRef = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Nro.Rbo/Referencia");
        jLabel1 = new javax.swing.JLabel();
        txtIdCaja = new javax.swing.JTextField();
        txtNomCaja = new javax.swing.JTextField();
        lblVendedor = new javax.swing.JLabel();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        chkGeneraMora = new javax.swing.JCheckBox();
        txtMora = new javax.swing.JTextField();
        txtPorcent_mora = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        cmbSerie = new javax.swing.JComboBox<String>();
        jPanel4 = new org.elretec.amipro.componentes.frmPanelTotals();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtTotalVenta = new javax.swing.JLabel();
        lblImporteCobrar = new org.elretec.amipro.componentes.JLabelFontverde();
        jPanel5 = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        lblImporte2 = new javax.swing.JLabel();
        txtTotalVuelto = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Importe a cobrar");
        lblMensaje = new javax.swing.JLabel();
        lblImporte3 = new javax.swing.JLabel();
        txtImpRecibido_s = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Importe a cobrar");
        txtTotImporte = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Importe a cobrar");
        lblImporte4 = new javax.swing.JLabel();
        lblEquiVale = new javax.swing.JLabel();
        txtImpRecibido_d = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Importe a cobrar");
        jLabel8 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();

        // Closing with the window button disposes of the dialog, while Esc (see createRootPane)
        // only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VISOR DE AMORTIZACIONES DE CUOTAS");
        setPreferredSize(new java.awt.Dimension(800, 450));

        jPanel1.setPreferredSize(new java.awt.Dimension(300, 180));
        jPanel1.setLayout(new java.awt.BorderLayout());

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

        jLabel10.setText("    ");
        jToolBar1.add(jLabel10);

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

        txtTipoCambio.setText("jLabel8");
        jToolBar1.add(txtTipoCambio);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(603, 200));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        pnCabDocumentos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnCabDocumentos.setPreferredSize(new java.awt.Dimension(490, 100));
        // Null layout: every child is placed with setBounds, which lets HabilitarEstadoCredito
        // show and hide controls by moving them.
        pnCabDocumentos.setLayout(null);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Comprob :");
        jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        pnCabDocumentos.add(jLabel2);
        jLabel2.setBounds(310, 3, 80, 26);

        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbTipComp);
        cmbTipComp.setBounds(400, 3, 60, 26);

        txtSerieComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtSerieComprobante.setText("0001");
        txtSerieComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtSerieComprobante);
        // Placed at y=150, at or below the bottom of the panel, so this series field is not
        // visible. It still holds the series used by Gencod and the checks, while cmbSerie is the
        // visible series control.
        txtSerieComprobante.setBounds(400, 150, 50, 26);

        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtNroComprobante.setText("0000001");
        pnCabDocumentos.add(txtNroComprobante);
        txtNroComprobante.setBounds(520, 3, 80, 26);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Forma de Pago :");
        pnCabDocumentos.add(jLabel6);
        jLabel6.setBounds(3, 58, 90, 26);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbFPago);
        cmbFPago.setBounds(106, 58, 100, 26);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        pnCabDocumentos.add(jLabel3);
        jLabel3.setBounds(210, 60, 70, 26);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(cmbMoneda);
        cmbMoneda.setBounds(285, 60, 50, 26);

        lblBanco.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblBanco.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblBanco.setText("Banco :");
        pnCabDocumentos.add(lblBanco);
        lblBanco.setBounds(3, 86, 90, 26);

        cmbBanco.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        cmbBanco.setBounds(106, 86, 230, 26);

        pnCabDocumentos.add(txtNroOperacion);
        // These initial bounds are overwritten by HabilitarEstadoCredito when the data constructor
        // runs.
        txtNroOperacion.setBounds(340, 86, 70, 26);

        cmbTarjeta.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbTarjeta);
        cmbTarjeta.setBounds(10, 120, 90, 26);

        lblImporte.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblImporte.setText("Importe :");
        pnCabDocumentos.add(lblImporte);
        lblImporte.setBounds(230, 114, 60, 30);

        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteCobrar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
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
        txtImporteCobrar.setBounds(110, 114, 110, 30);

        lblVuelto.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblVuelto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVuelto.setText("Vuelto :");
        pnCabDocumentos.add(lblVuelto);
        lblVuelto.setBounds(410, 114, 60, 30);

        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtMontoVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMontoVuelto.setText("0.00");
        pnCabDocumentos.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(480, 114, 120, 30);

        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(300, 114, 110, 30);

        pnCabDocumentos.add(txtRboRef);
        txtRboRef.setBounds(460, 30, 140, 26);

        jLabel1.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Caja :");
        pnCabDocumentos.add(jLabel1);
        jLabel1.setBounds(3, 3, 100, 26);

        txtIdCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtIdCaja);
        txtIdCaja.setBounds(110, 3, 50, 26);
        pnCabDocumentos.add(txtNomCaja);
        txtNomCaja.setBounds(160, 3, 160, 26);

        lblVendedor.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblVendedor.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVendedor.setText("Cobrador :");
        pnCabDocumentos.add(lblVendedor);
        lblVendedor.setBounds(10, 31, 90, 26);

        txtCodPersonal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtCodPersonal);
        txtCodPersonal.setBounds(110, 31, 50, 26);
        pnCabDocumentos.add(txtNompersonal);
        txtNompersonal.setBounds(160, 31, 300, 26);

        // The late fee is charged by default; Operaciones sends fee values only while this stays
        // ticked.
        chkGeneraMora.setSelected(true);
        chkGeneraMora.setText("Cobrar Mora");
        pnCabDocumentos.add(chkGeneraMora);
        chkGeneraMora.setBounds(340, 59, 100, 26);

        txtMora.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtMora.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMora.setText("0.00");
        txtMora.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMoraKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtMora);
        txtMora.setBounds(540, 60, 60, 26);

        // Read-only; the constructor writes String.valueOf of data index 6 here, and Operaciones
        // parses it back with Double.valueOf.
        txtPorcent_mora.setEditable(false);
        txtPorcent_mora.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtPorcent_mora.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPorcent_mora.setText("0.00");
        pnCabDocumentos.add(txtPorcent_mora);
        txtPorcent_mora.setBounds(500, 60, 40, 26);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Mora :");
        pnCabDocumentos.add(jLabel12);
        jLabel12.setBounds(450, 60, 40, 26);

        cmbSerie.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbSerieKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(cmbSerie);
        cmbSerie.setBounds(460, 3, 60, 26);

        jPanel2.add(pnCabDocumentos);

        jPanel4.setBackground(new java.awt.Color(0, 0, 0));
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(80, 270));
        jPanel4.setLayout(null);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(0, 255, 0));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Total Cuota");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(0, 4, 190, 20);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 255, 0));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Impote Pendiente");
        jPanel4.add(jLabel5);
        jLabel5.setBounds(0, 60, 190, 20);

        txtTotalVenta.setBackground(new java.awt.Color(0, 0, 0));
        txtTotalVenta.setFont(new java.awt.Font("Digital-7", 1, 24)); // NOI18N
        txtTotalVenta.setForeground(new java.awt.Color(255, 255, 255));
        txtTotalVenta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtTotalVenta.setText("0.00");
        jPanel4.add(txtTotalVenta);
        txtTotalVenta.setBounds(0, 26, 190, 30);

        lblImporteCobrar.setFont(new java.awt.Font("Digital-7", 1, 24)); // NOI18N
        lblImporteCobrar.setForeground(new java.awt.Color(0, 255, 0));
        lblImporteCobrar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporteCobrar.setText("0.00");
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
        txtTotalVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalVuelto.setText("0.00");
        jPanel5.add(txtTotalVuelto);
        txtTotalVuelto.setBounds(670, 20, 120, 30);

        lblMensaje.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblMensaje.setForeground(new java.awt.Color(204, 0, 51));
        lblMensaje.setText("-----------------");
        jPanel5.add(lblMensaje);
        lblMensaje.setBounds(160, 5, 230, 30);

        lblImporte3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporte3.setText("IMP.RECIBIDO");
        jPanel5.add(lblImporte3);
        lblImporte3.setBounds(540, 0, 120, 20);

        txtImpRecibido_s.setEditable(false);
        txtImpRecibido_s.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtImpRecibido_s.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImpRecibido_s.setText("0.00");
        jPanel5.add(txtImpRecibido_s);
        txtImpRecibido_s.setBounds(540, 20, 120, 30);

        txtTotImporte.setEditable(false);
        txtTotImporte.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtTotImporte.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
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
        lblEquiVale.setText("-----------------------------");
        jPanel5.add(lblEquiVale);
        lblEquiVale.setBounds(20, 60, 470, 30);

        txtImpRecibido_d.setEditable(false);
        txtImpRecibido_d.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtImpRecibido_d.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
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
     * A double click on the receipt label opens frmCorrelativos modally with the type, transaction
     * "20", series and number. "20" is fixed here regardless of op_descargo.
     */
    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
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

        }
    }//GEN-LAST:event_jLabel2MouseClicked

    /**
     * Enter in the off-screen series text field reloads template, printer and correlative for the
     * typed series.
     */
    private void txtSerieComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieComprobanteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            getConfiguracionPlantilla_manual(cboTipComp.getSelectedValue().toString(), txtSerieComprobante.getText());
            if (std_serie_comp == 1) {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna serie determinada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }

        }
    }//GEN-LAST:event_txtSerieComprobanteKeyPressed

    /**
     * Every change of payment form reruns the layout switch and reloads the bank and card lists.
     */
    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbFPagoActionPerformed
        HabilitarEstadoCredito();
    }//GEN-LAST:event_cmbFPagoActionPerformed

    private void cmbBancoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbBancoItemStateChanged
    }//GEN-LAST:event_cmbBancoItemStateChanged

    private void cmbBancoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbBancoActionPerformed
    }//GEN-LAST:event_cmbBancoActionPerformed

    private void txtImporteCobrarFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtImporteCobrarFocusGained
    }//GEN-LAST:event_txtImporteCobrarFocusGained

    private void txtImporteCobrarFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtImporteCobrarFocusLost
    }//GEN-LAST:event_txtImporteCobrarFocusLost

    private void txtImporteCobrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteCobrarKeyPressed
    }//GEN-LAST:event_txtImporteCobrarKeyPressed

    /**
     * Enter here is the add-line action. validaPagos, a non-blank amount, validacionescajas and
     * ValidaSelects must all pass before the line is appended and totals are recomputed. Focus
     * then returns to the payment-form combo while IMPORTE_COBRAR is positive, ready for another
     * line.
     */
    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteRecibidoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (validaPagos()) {
                if (clsUtilidades.isNotBlank(txtImporteCobrar.getText().trim())) {
                    if (validacionescajas()) {
                        if (ValidaSelects()) {
                            AddDatos();
                            // Clearing the amount first fires txtChanged_amortizacion with 0.
                            // Clearing the received field then fires txtChanged, which returns
                            // early on blank text, so no "enter the amount" alert appears.
                            txtImporteCobrar.setText("");
                            txtImporteRecibido.setText("");
                            totales();
                            double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
                            if (IMPORTE_COBRAR > 0.0) {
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

    /**
     * Validates here, and sendData validates again before asking for confirmation, so Gencod runs
     * twice per save.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        if (Validaciones()) {
            sendData();
        }
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Enter starts the asynchronous cash-box lookup, while Teclas moves focus on to the receipt
     * type at the same time.
     */
    private void txtIdCajaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            getCaja(txtIdCaja.getText());
        }
    }//GEN-LAST:event_txtIdCajaKeyPressed

    /**
     * F1 always opens the staff picker. Enter looks the code up, or opens the picker when the
     * field is blank.
     */
    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodPersonalKeyPressed

        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
                ListarVendedor();
            } else {
                SeccionarVendedor();
            }
        }
    }//GEN-LAST:event_txtCodPersonalKeyPressed

    /**
     * Removes the selected line after confirmation and recomputes the footer totals. With no row
     * selected, nothing is removed but totals are still recomputed. The pending balance in
     * lblMensaje is refreshed only by the next edit of the amount field.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        int res = JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?", "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGrid.getRowCount() > 0) {
            int selectedRow = tblGrid.getSelectedRow();
            if (selectedRow > -1) {
                Model.removeRow(selectedRow);
            }
        }
        Model.fireTableDataChanged();
        totales();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Enter rebuilds the amount to collect as the fee-free instalment plus the typed fee; for
     * example, 150.00 + 10.00 gives 160.00. IMP_NETO_COBRAR is not updated here; it follows only
     * when NetoCobrar runs from the currency combo.
     */
    private void txtMoraKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMoraKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // la mora se suma al importe a cobrar de la cuota
            try {
                double importe = Double.valueOf(format.QuitarFormatNumer(txtMora.getText()));
                double monto = IMPORTE_COBRAR_CUOTA + importe;
                IMPORTE_COBRAR = monto;
                lblImporteCobrar.setText(format.FormatMoney(String.valueOf(monto)));
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe a cobrar ", "Información", JOptionPane.WARNING_MESSAGE);
            }

        }
    }//GEN-LAST:event_txtMoraKeyPressed

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
    }//GEN-LAST:event_cmbTipCompActionPerformed

    /**
     * Changing the payment currency recomputes the net amount to collect and its label.
     */
    private void cmbMonedaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbMonedaActionPerformed
        NetoCobrar();
    }//GEN-LAST:event_cmbMonedaActionPerformed

    /**
     * Enter on the series combo reloads template, printer and correlative for the chosen series.
     */
    private void cmbSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbSerieKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            getConfiguracionPlantilla_manual(cboTipComp.getSelectedValue().toString(), cboSeries.getSelectedItem().toString().trim());
            if (std_serie_comp == 1) {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna serie determinada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        }
    }//GEN-LAST:event_cmbSerieKeyPressed

    /**
     * Enter on the currency combo recomputes the same way as the combo's action handler.
     */
    private void cmbMonedaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbMonedaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            NetoCobrar();
        }
    }//GEN-LAST:event_cmbMonedaKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Uses the Nimbus look and feel when it is installed; any failure is only logged and the
        // default look stays.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorAmortizCuotas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmVisorAmortizCuotas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmVisorAmortizCuotas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmVisorAmortizCuotas.class.getName()).log(Level.SEVERE, null, ex);
        }

        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Uses the two-argument constructor, so the dialog opens without instalment data;
                // closing it ends the JVM.
                frmVisorAmortizCuotas dialog = new frmVisorAmortizCuotas(new javax.swing.JFrame(), true);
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
    private javax.swing.JCheckBox chkGeneraMora;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbSerie;
    private javax.swing.JComboBox cmbTarjeta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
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
    private javax.swing.JLabel lblImporte2;
    private javax.swing.JLabel lblImporte3;
    private javax.swing.JLabel lblImporte4;
    private javax.swing.JLabel lblImporteCobrar;
    private javax.swing.JLabel lblMensaje;
    private javax.swing.JLabel lblVendedor;
    private javax.swing.JLabel lblVuelto;
    private javax.swing.JPanel pnCabDocumentos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtIdCaja;
    private javax.swing.JTextField txtImpRecibido_d;
    private javax.swing.JTextField txtImpRecibido_s;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtMora;
    private javax.swing.JTextField txtNomCaja;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtPorcent_mora;
    private javax.swing.JTextField txtRboRef;
    private javax.swing.JTextField txtSerieComprobante;
    /**
     * Despite its prefix this is a JLabel; its text is the exchange rate parsed by NetoCobrar,
     * totales and txtChanged_amortizacion.
     */
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotImporte;
    private javax.swing.JLabel txtTotalVenta;
    private javax.swing.JTextField txtTotalVuelto;
    // End of variables declaration//GEN-END:variables

    @Override
    protected JRootPane createRootPane() {

        // Esc hides the dialog without disposing of it.
        ActionListener actionListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };

        // F5 runs the same save path as btnGrabar.
        ActionListener Grabar = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                if (Validaciones()) {
                    sendData();
                }

            }
        };




        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes both keys work from any focused component inside the
        // dialog.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        rootPane.registerKeyboardAction(Grabar, key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    /**
     * Routes every document event of txt to printItAmortiza. The constructor attaches it to
     * txtImporteCobrar, so typing there, and any setText from code, triggers the balance check.
     */
    private void setJTexFieldChanged_Amortiza(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {

                printItAmortiza(documentEvent);

            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {


                printItAmortiza(documentEvent);



            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {


                printItAmortiza(documentEvent);

            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute-only CHANGE events are ignored, while insertions and removals both run
     * txtChanged_amortizacion. A setText that replaces existing text fires a removal and then an
     * insertion, so the recomputation runs twice.
     */
    private void printItAmortiza(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_amortizacion();
            } else {
                if (type.equals(DocumentEvent.EventType.REMOVE)) {
                    txtChanged_amortizacion();
                }
            }
        }
    }
    /**
     * Amount of the line being typed, in the selected payment currency.
     */
    double MONTO_AMORTIZA;
    double IMPORTE_PENDIENTE;
    /**
     * Sum of grid lines in the comparison currency, recomputed only in the two cross-currency
     * branches of txtChanged_amortizacion; the same-currency branch uses the value left by earlier
     * calls, which is 0 at start.
     */
    double TOTAL_LISTA = 0;

    /**
     * Recomputes, as the amount is typed, how much would remain pending. Grid amounts in column 5
     * are split into dollar and other totals by the symbol in column 4. The typed line is
     * converted by comparing ID_MONEDA with the selected payment currency and then checked against
     * IMP_NETO_COBRAR; exceeding it selects the field and warns, but keeps the value. Results go
     * to lblMensaje and lblEquiVale.
     */
    private void txtChanged_amortizacion() {
        String val_amotiza = null;
        val_amotiza = txtImporteCobrar.getText();

        if (!clsUtilidades.isNotBlank(val_amotiza)) {
            val_amotiza = "0.0";
        }
        // Parsed without QuitarFormatNumer, so the field must hold a plain number; blank counts as
        // 0.0.
        MONTO_AMORTIZA = Double.parseDouble(val_amotiza);
        double total_s = 0;
        double total_d = 0;
        for (int i = 0; i < Model.getRowCount(); i++) {// suma los importes ya agregados al jtable

            if (Model.getValueAt(i, 4).toString().equalsIgnoreCase("$")) {// se coloco el $ pero es mas exacto los id del combobox 1=soles  2=dolares
                total_d += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 5).toString()));
            } else {
                total_s += Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i, 5).toString()));
            }

        }

        // Sale in currency 2 paid in 1: the line and grid amounts are added as entered, without
        // conversion, and compared with IMP_NETO_COBRAR, which NetoCobrar has already multiplied
        // by the rate.
        if (ID_MONEDA.equalsIgnoreCase("2")) {
            System.err.println("Ventas en dolares y pago en soles-1");

            if (Integer.valueOf(cboMoneda.getSelectedValue().toString()) == 1) {
                TOTAL_LISTA = total_s + total_d;
                System.err.println("Ventas en dolares y pago en soles MONTO_AMORTIZA : " + MONTO_AMORTIZA + "  IMPORTE_COBRAR : " + IMPORTE_COBRAR);
                EQUIVALE_SOLES = MONTO_AMORTIZA;
                TOT_EQUIVALE_SOLES = TOTAL_LISTA + EQUIVALE_SOLES;
                IMPORTE_PENDIENTE = IMP_NETO_COBRAR - (EQUIVALE_SOLES + TOTAL_LISTA);
                System.err.println("EQUIVALE_SOLES : " + EQUIVALE_SOLES + "  TOT_EQUIVALE_SOLES: " + TOT_EQUIVALE_SOLES + "  IMPORTE_PENDIENTE:" + IMPORTE_PENDIENTE);
                if (TOT_EQUIVALE_SOLES > IMP_NETO_COBRAR) {
                    txtImporteCobrar.selectAll();
                    JOptionPane.showMessageDialog(this, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR...", "Información", JOptionPane.WARNING_MESSAGE);

                }

            }
        }
        // Sale in 1 paid in 2: dollar lines and the typed amount are multiplied by the rate. With
        // rate 3.50, net 200.00, an empty grid and 20.00 typed, EQUIVALE_SOLES is 70.00 and
        // pending is 130.00; typing 60.00 gives 210.00 and the warning.
        if (ID_MONEDA.equalsIgnoreCase("1")) {
            if (Integer.valueOf(cboMoneda.getSelectedValue().toString()) == 2) {
                TOTAL_LISTA = total_s + total_d * Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText()));
                System.err.println("Ventas en dolares y pago en soles");
                EQUIVALE_SOLES = MONTO_AMORTIZA * Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText()));
                TOT_EQUIVALE_SOLES = TOTAL_LISTA + EQUIVALE_SOLES;
                IMPORTE_PENDIENTE = IMP_NETO_COBRAR - (EQUIVALE_SOLES + TOTAL_LISTA);

                if (TOT_EQUIVALE_SOLES > IMP_NETO_COBRAR) {
                    txtImporteCobrar.selectAll();
                    JOptionPane.showMessageDialog(this, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR ..!!", "Información", JOptionPane.WARNING_MESSAGE);

                }
            }
        }




        // Same currency: no conversion is applied, and TOTAL_LISTA is the field value left by
        // earlier calls, not the grid sums computed above.
        if (Integer.valueOf(ID_MONEDA) == Integer.valueOf(cboMoneda.getSelectedValue().toString())) {

            EQUIVALE_SOLES = MONTO_AMORTIZA;
            IMPORTE_PENDIENTE = IMP_NETO_COBRAR - (EQUIVALE_SOLES + TOTAL_LISTA);
            TOT_EQUIVALE_SOLES = TOTAL_LISTA + EQUIVALE_SOLES;
            if (TOT_EQUIVALE_SOLES > IMP_NETO_COBRAR) {
                txtImporteCobrar.selectAll();
                JOptionPane.showMessageDialog(this, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR *****************", "Información", JOptionPane.WARNING_MESSAGE);

            }

        }
        lblMensaje.setText("PENDIENTE : " + format.FormatMoney(String.valueOf(IMPORTE_PENDIENTE)));
        lblEquiVale.setText(cboMoneda.getSelectedItem() + " " + txtImporteCobrar.getText() + "  ||  Equivale en S/. : " + format.FormatMoney(String.valueOf(EQUIVALE_SOLES)));
    }

    /**
     * Sets IMP_NETO_COBRAR and the amount label from IMPORTE_COBRAR and the two currencies. Sale
     * in 2 paid in 1: net becomes amount × rate, e.g. 100.00 × 3.50 = 350.00. Sale in 1 paid in 2:
     * net stays the amount, but the label shows amount ÷ rate, e.g. 350.00 ÷ 3.50 = 100.00. Same
     * currency: net and label both equal the amount. The label uses String.valueOf, so it is not
     * money-formatted.
     */
    private void NetoCobrar() {
        if (ID_MONEDA.equalsIgnoreCase("2")) {
            System.err.println("Ventas en dolares y pago en soles-1");

            if (Integer.valueOf(cboMoneda.getSelectedValue().toString()) == 1) {

                IMP_NETO_COBRAR = IMPORTE_COBRAR * Double.valueOf(txtTipoCambio.getText());
                lblImporteCobrar.setText(String.valueOf(IMP_NETO_COBRAR));
            }
        }
        if (ID_MONEDA.equalsIgnoreCase("1")) {
            System.err.println("Ventas en dolares y pago en soles-1");

            if (Integer.valueOf(cboMoneda.getSelectedValue().toString()) == 2) {
                IMP_NETO_COBRAR = IMPORTE_COBRAR;
                lblImporteCobrar.setText(String.valueOf(IMPORTE_COBRAR / Double.valueOf(txtTipoCambio.getText())));
            }
        }


        if (Integer.valueOf(ID_MONEDA) == Integer.valueOf(cboMoneda.getSelectedValue().toString())) {
            IMP_NETO_COBRAR = IMPORTE_COBRAR;
            lblImporteCobrar.setText(String.valueOf(IMP_NETO_COBRAR));
        }
    }

    /**
     * Same wiring as setJTexFieldChanged_Amortiza, but for the received field: insertions and
     * removals go through printIt to txtChanged.
     */
    private void setJTexFieldChanged_vuelto(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {

                printIt(documentEvent);

            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {

                printIt(documentEvent);


            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {


                printIt(documentEvent);

            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else {
                if (type.equals(DocumentEvent.EventType.REMOVE)) {
                    txtChanged();
                }
            }
        }
    }

    /**
     * Recomputes the change for the current line whenever the received amount changes, and skips a
     * blank field. A received text that is not a plain number shows a warning and reselects the
     * field. If the running total already exceeds the net amount owed, the amount field is reset
     * to "0.00", which reruns txtChanged_amortizacion. MONTO_VUELTO is amount minus received in
     * both currency branches, so it is negative when change is due.
     */
    private void txtChanged() {
        try {
            if (!clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                return;
            }
            // Parsed with Double.valueOf directly, unlike the amount on the next line, so
            // formatting characters in the received field end in the NumberFormatException
            // handler.
            MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
            MONTO_PAGAR = Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText()));
            if (MONTO_PAGAR > 0) {
                if (TOT_EQUIVALE_SOLES > IMP_NETO_COBRAR) {

                    JOptionPane.showMessageDialog(null, "EL MONTO AMORTIZADO\nNO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR !!!", "Información", JOptionPane.WARNING_MESSAGE);
                    txtImporteCobrar.setText("0.00");

                }

                if (cboMoneda.getSelectedItem().equals("$")) {

                    MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                } else {
                    MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;
                }
                txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));
            } else {
                // With an amount of zero or less, the user is asked to enter it first, and
                // MONTO_VUELTO keeps its last value.
                JOptionPane.showMessageDialog(this, "Ingrese el Monto del Importe a pagar", "Alerta", JOptionPane.ERROR_MESSAGE);
                return;
            }


        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe a cobrar ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            System.out.println(e.getMessage());
        }
    }

    /**
     * Fills cmbSerie with the series the current user has for process 12 and the selected receipt
     * type, each added with the series as both value and label, then selects DefaultSerie's
     * result. The System.err line prints the compared fields for every candidate.
     */
    private void CargarSeries() {
        cboSeries = new Components.ComboBox.ComboBoxModel();
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {

            @Override
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
                System.err.println("comprobante : "+o.getId_comprobante()+" : " +cboTipComp.getSelectedValue()+" Usuario : "+o.getId_usuario().trim()+": "+ListUsuario.getId_usuario().trim());
                
                returnValue = o.getId_proceso() == 12 && o.getId_comprobante().trim().equalsIgnoreCase(cboTipComp.getSelectedValue().toString().trim()) && o.getId_usuario().trim().equalsIgnoreCase(ListUsuario.getId_usuario());
                return returnValue;
            }
        });

        for (ESeriesUsuario eDocumento : search) {
            cboSeries.Add(eDocumento.getSerie(), eDocumento.getSerie());
        }
        cmbSerie.setModel(cboSeries);
        cboSeries.setSelectedItem(DefaultSerie());
    }

    /**
     * Returns the series marked predeterminado for the same process, type and user, matched here
     * against frmIngreso.IdUsuario rather than ListUsuario. If several match, the last one wins;
     * "" is returned when none does.
     */
    private String DefaultSerie() {
        String serie = "";
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {

            @Override
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
                returnValue = o.getId_proceso() == 12 && o.getId_comprobante().trim().equalsIgnoreCase(cboTipComp.getSelectedValue().toString().trim()) && o.isPredeterminado() && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
                return returnValue;
            }
        });

        for (ESeriesUsuario eDocumento : search) {
            serie = eDocumento.getSerie();
        }
        return serie;
    }
}
