/*
 * Swing dialog that records an advance-payment installment against one receivable, or a refund
 * when Devolucion is ticked, and then previews its receipt through JasperReports. Construction
 * starts a chain of loads. The receipt-type list is cut down to the "RBO" abbreviation and series
 * are loaded. One background worker then fetches the print template and, after it, the next
 * correlative number. A second worker loads the user's cash boxes, after which the currency,
 * payment-method and bank combos are filled and Habilitartxt is applied to the panel. Typing in
 * either amount field recomputes the change shown in txtMontoVuelto. Saving validates, asks for
 * confirmation, sends an IdCreditos and an IdMovimientosCaja to LogCtsxCobrar and, on success,
 * prints the receipt and hides the dialog.
 */
package org.elretec.amipro.creditos;

import Components.ComboBox.ComboBoxModel;

import Lib.Utils.Date.DateTime;

import Security.ESeriesUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gutil;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.ventas.LogCtsxCobrar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import layeridentidad.common.EComprobante;

import layerlogic.common.LBanco;
import layerlogic.common.LComprobante;
import layerlogic.common.LFormaPago;
import layerlogic.common.LMoneda;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * The fields below hold state shared between the loading workers, the key handlers and the save
 * path. Several are written by one method and read later by another: Plantilla is set by the
 * template worker and read when printing, and idtur is set by the cash-box load and read when
 * saving.
 */
public class frmGeneraCuotaAnticipo extends javax.swing.JDialog {
           
 
    

    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Both are recreated inside the getConfiguracionPlantilla and Gencod workers, so they hold
     * whichever query ran last.
     */
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    /**
     * Print configuration rows for transaction 20 and the selected receipt type. Column 1 is read
     * as the printer, column 2 as the report file path and column 4 as the series.
     */
    private ListTableModel tblPlantilla;
    /**
     * Row index into tblPlantilla. It is set to 0 just before use, so only the first configuration
     * row is read.
     */
    private int std_serie_comp;
    /**
     * Path of the compiled Jasper report, or null when no configuration row exists.
     * VistaPreviaDetallado checks for null before printing and warns instead.
     */
    private String Plantilla;
    /**
     * Read only into a console line in getConfiguracionPlantilla.
     */
    private String impresora;
    /**
     * Arguments handed to frmCorrelativos on a double click of the Documento label: receipt type
     * id, transaction "20", series and current number, in that order.
     */
    private Vector DatCorel;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
   
    /**
     * Recreated in OperacionesGrabar and again in VistaPreviaDetallado, so after a save it no
     * longer holds the saved installment.
     */
    private IdCreditos Idc;
    private LogCtsxCobrar Logc;
     
    /**
     * Receivable id taken from the second element of the constructor's data list. It stays null
     * with the two-argument constructor, which main uses.
     */
    private String idCtaxcobrar;
    
    private IdMovimientosCaja IdMov;

    private IdFormaPago idFPago;
    private LogFormaPago logFPago;

    private ListTableModel tblFPago;
    private ListTableModel tblBanco;
    
    
    private IdCaja idcaja;
    private LogCaja logcaja;
    /**
     * Cash boxes open to the logged user for customer collection. The combo's selected index is
     * used as the row index here, with column 3 read as the turno id.
     */
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboCaja;
    /**
     * Turno id of the selected cash box. It is set when the boxes finish loading and refreshed
     * whenever cmbCaja fires an action; OperacionesGrabar stores it on the installment.
     */
    private String idtur;
    /**
     * Exchange-rate id parsed from the first element of the constructor's data list. A value that
     * is not an integer makes the constructor throw NumberFormatException.
     */
    private int idtipcambio;
    
    
    private Double MONTO_CUOTA;
    private Double MONTO_RECIBIDO;
    /**
     * Amount to collect minus amount received, as computed in txtChanged. A positive value means
     * less was received than is due, and Validaciones then refuses to save.
     */
    private double MONTO_VUELTO;
    /**
     * Gutil helper used here for today's date, the store id, stripping money formatting before
     * parsing and applying it for display.
     */
    Gutil format = new Gutil();
    private LogCreditos logC;
    /**
     * Result set that feeds the report data source in VistaPreviaDetallado.
     */
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * The combo models are kept as fields because the save path reads each one's selected value as
     * the id to store.
     */
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboMoneda;
    private ComboBoxModel cboTipComp;
    private ComboBoxModel cboBanco;
    private ComboBoxModel cboFPago;

    /**
     * Creates new form frmGeneraCuotaAnticipo
     */
    public frmGeneraCuotaAnticipo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        // Starts the loading chain; the combos then fill asynchronously, so they may still show
        // placeholders right after construction.
        LLenarTipComprobante();

    }

    /**
     * Expects data.get(0) to hold the exchange-rate id and data.get(1) the receivable id; a list
     * with fewer than two elements throws. Unlike the two-argument constructor, this one also
     * wires the change computation, the arrow-key navigation and the payment date default.
     */
    public frmGeneraCuotaAnticipo(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);

        initComponents();
      
        LLenarTipComprobante();
       
      

        idtipcambio = Integer.valueOf(data.get(0).toString());
        idCtaxcobrar = data.get(1).toString();
      

        // Both amount fields drive the change, so editing either one recomputes txtMontoVuelto.
        setJTexFieldChanged_vuelto(txtImporteRecibido);
        setJTexFieldChanged_vuelto(txtImporteCobrar);

        // Teclas is attached to every direct child of the panel, on top of any key listener the
        // generated code already added. For cmbTipComp and cmbMoneda both listeners react to Enter
        // and request focus on different targets.
        for (final Component componentes : tblCabecera.getComponents()) {
            componentes.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        forMatosfechas();

        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/resources/Reports_1.png")).getImage());

    }

    /**
     * Handles key events delivered to the dialog itself: the character 't' shows an "ok" message.
     * Super is not called, so other key events reaching the dialog get no further handling in this
     * method.
     */
    @Override
    protected void processKeyEvent(KeyEvent e) {
        if (e.getKeyChar() == 't') {
            javax.swing.JOptionPane.showMessageDialog(this, "ok");
        }
    }

    /**
     * Defaults the payment date to today as given by Gutil and makes the picker show and parse
     * dates as dd/MM/yyyy.
     */
    private void forMatosfechas() {
        txtFechapago.setDate(format.getDateOfDay());
        txtFechapago.setFormats(new String[]{"dd/MM/yyyy"});

    }

    /**
     * Moves focus through the form by key. Enter or Down advances from the text fields and the
     * series combo, Enter or Right advances from the other combos, and Up and Left step back. No
     * source appears in both Enter groups, so one Enter moves focus at most once here. For
     * example, Enter in txtImporteCobrar goes to txtImporteRecibido, and Up from there returns to
     * txtImporteCobrar.
     */
    private void Teclas(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {

            if (evt.getSource() == cmbSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtRboRef.requestFocus();
            }
            if (evt.getSource() == txtRboRef) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == txtFechapago) {
                cmbCaja.requestFocus();
            }
           
            if (evt.getSource() == txtNroOperacion) {
                txtImporteCobrar.requestFocus();
            }
            if (evt.getSource() == txtImporteCobrar) {
                txtImporteRecibido.requestFocus();
            }
            if (evt.getSource() == txtImporteRecibido) {
                txtMontoVuelto.requestFocus();
            }
            if (evt.getSource() == txtMontoVuelto) {
                txtGlosa.requestFocus();
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) {

            if (evt.getSource() == cmbTipComp) {
                cmbSerie.requestFocus();
            }

            if (evt.getSource() == cmbFPago) {
                cmbMoneda.requestFocus();

            }
            if (evt.getSource() == cmbMoneda) {
                txtFechapago.requestFocus();

            }
            if (evt.getSource() == cmbCaja) {
                cmbBanco.requestFocus();

            }
            if (evt.getSource() == cmbBanco) {
                txtNroOperacion.requestFocus();

            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == cmbSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                cmbSerie.requestFocus();
            }
            if (evt.getSource() == txtRboRef) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtFechapago) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == txtNroOperacion) {
                cmbBanco.requestFocus();
            }
       
            if (evt.getSource() == txtImporteCobrar) {
                txtNroOperacion.requestFocus();
            }
            if (evt.getSource() == txtImporteRecibido) {
                txtImporteCobrar.requestFocus();
            }
            if (evt.getSource() == txtMontoVuelto) {
                txtImporteRecibido.requestFocus();
            }
            if (evt.getSource() == txtGlosa) {
                txtMontoVuelto.requestFocus();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbFPago) {
                txtRboRef.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                cmbFPago.requestFocus();
            }
            if (evt.getSource() == cmbCaja) {
                txtFechapago.requestFocus();
            }
            if (evt.getSource() == cmbBanco) {
                cmbCaja.requestFocus();
            }
        }

    }

    /**
     * Builds the receipt-type combo from LComprobante.Comprobante(), keeping only entries whose
     * abbreviation equals "RBO" ignoring case, with the id as value and the abbreviation as label.
     * The calls after it depend on this order. CargarSeries and getConfiguracionPlantilla read
     * cboTipComp's selected value, and Gencod, started later by the template worker, reads
     * cboSeries, which CargarSeries assigns synchronously before that worker runs.
     */
    private void LLenarTipComprobante() {
         
        cboTipComp = new ComboBoxModel();
        
                 
                List<EComprobante> search
             = UtilsClass.Filter( 
                     LComprobante.Comprobante(),
                     new Predicate<EComprobante>() {
                     public boolean CompareObject(EComprobante o){
                         boolean returnValue = false;
                                                
                         returnValue = o.getAbreviatura().equalsIgnoreCase("RBO");
                                                
                         return returnValue;
                                           }       
             } );
 
           for (EComprobante eDocumento : search) {
               cboTipComp.Add(eDocumento.getIdtipcomprobante() , eDocumento.getAbreviatura());
            } 
           
           cmbTipComp .setModel(cboTipComp);        
        
         CargarSeries();
        getConfiguracionPlantilla();
        // Starts the second chain, which ends with the currency, payment and bank combos being
        // filled.
        llenarCaja();
        
    }

 

    /**
     * Queries, off the event thread, the active print configuration for transaction 20 and the
     * currently selected receipt type. done() reads the tblPlantilla field written by
     * doInBackground. When there are rows, it stores the template path and printer from the first
     * one and starts Gencod. When there are none, it clears the number and nulls the template, so
     * printing later shows the no-template warning.
     */
    private void getConfiguracionPlantilla() {
        SwingWorker workerPlantilla
                = new SwingWorker() {

                    @Override
                    protected ListTableModel doInBackground() throws Exception {

                        logConf = new LogConfigSeries();
                        idConf = new IdConfigSeries();

                        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + cboTipComp.getSelectedValue() + "' and estado ='1'");
                        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
                        return tblPlantilla;
                    }

                    @Override
                    protected void done() {
                        if (tblPlantilla.getRowCount() > 0) {
                            std_serie_comp = 0;
                            Plantilla = tblPlantilla.getValueAt(std_serie_comp, 2).toString();
                            impresora = tblPlantilla.getValueAt(std_serie_comp, 1).toString();

                            Gencod();
                            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(std_serie_comp, 4).toString());

                        } else {
                            txtNroComprobante.setText(null);
                            Plantilla = null;
                            impresora = null;

                        }

                    }

                };
        workerPlantilla.execute();
    }

    /**
     * Asks LogConfigSeries, in the background, for the next correlative of transaction 20 for the
     * selected receipt type, the selected series text and the logged store. It then writes the
     * result into txtNroComprobante on the event thread. It runs after the template loads, on
     * Enter in the number field and from Limpiar, so the shown number is refreshed each time.
     */
    private void Gencod() {
        SwingWorker Gencodworker
                = new SwingWorker() {
                    // Written in doInBackground and read in done, which Swing runs on the event
                    // thread after the background step returns.
                    String Correlativo;

                    @Override
                    protected String doInBackground() throws Exception {
                        logConf = new LogConfigSeries();
                        idConf = new IdConfigSeries();
                        idConf.setIdtransaccion("20");
                        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
                        idConf.setSerieComprobante(cboSeries.getSelectedItem().toString());
                                    
                        idConf.setIdTienda(frmIngreso.idTienda);
                        Correlativo
                        = logConf.getCorrelativos(idConf);
                     
                      
                        return Correlativo;
                    }

                    @Override
                    protected void done() {

                        txtNroComprobante
                                .setText(Correlativo);
                      

                    }
                };
        Gencodworker
                .execute();
    }

  

    /**
     * Loads, in the background, the active cash boxes of the logged store and user that are
     * flagged for customer collection, with operation code 1. done() builds the combo model from
     * tblCaja and closes the LogCaja connection. It then reads the turno id of the selected box
     * and fills the remaining combos synchronously on the event thread. Any of the four listed
     * exceptions is only logged, which leaves the later combos unfilled.
     */
    private void llenarCaja() {
        SwingWorker HiloCaja
                = new SwingWorker() {
                    @Override
                    protected ListTableModel doInBackground() {

                        idcaja = new IdCaja();
                        logcaja = new LogCaja();
                        idcaja.setCondicion("where estado='1' and idtienda='" + frmIngreso.idTienda + "' and idusuario='" + frmIngreso.IdUsuario + "'  and cobranza_clientes='1' order by idtienda");

                        idcaja.setOp(1);

                        tblCaja = logcaja.ListarusuarioCaja(idcaja);

                        return tblCaja;
                    }

                    @Override
                    protected void done() {
                        try {

                            cboCaja = new ComboBoxDataModel();
                            cboCaja.CargarDatosProcedure(1, 0, tblCaja);
                            cmbCaja.setModel(cboCaja);
                            logcaja
                            .closeConnection();

                            // The combo's selected index is used as the tblCaja row, so the model
                            // built above must keep the table's row order.
                            idtur
                            = tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
                            // Currency, payment and bank combos are filled only after the boxes
                            // load, so they keep their generated placeholders until then.
                            llenarMoneda();

                        } catch (SQLException ex) {
                            Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (ClassNotFoundException ex) {
                            Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (InstantiationException ex) {
                            Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IllegalAccessException ex) {
                            Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                };
        HiloCaja
                .execute();
    }

    /**
     * Replaces the generated placeholder items with the currency model and continues the chain to
     * payment methods.
     */
    private void llenarMoneda() {

               cboMoneda = LMoneda .CboMoneda();
              cmbMoneda.setModel(cboMoneda);
              llenarFormaPago();

    }

    /**
     * Installs the payment-method model and continues the chain to banks.
     */
    private void llenarFormaPago() {
       cboFPago = LFormaPago.CboFormaPago();
     cmbFPago.setModel(cboFPago);
        CargarBanco();

    }

    /**
     * Last step of the loading chain: installs the bank model and passes true to Habilitartxt for
     * the whole panel.
     */
    private void CargarBanco() {


     cboBanco= LBanco.CboBanco();
     cmbBanco.setModel(cboBanco);
        
        clsUtilidades.Habilitartxt(tblCabecera, true);

    }

    /**
     * Checks the form in a fixed order and stops at the first failure, which shows a warning; the
     * first three checks also move focus to the offending field. The change check rejects any
     * positive value. With 100 to collect and 80 received, txtChanged shows 20 and saving is
     * refused; with 150 received it shows -50 and the check passes.
     */
    private boolean Validaciones() {
        boolean res = false;

        if (!clsUtilidades.isNotBlank(cmbSerie.getSelectedItem().toString())) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "Genere la Serie del Documento correctamente", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
            cmbSerie.requestFocus();

        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar.getText())) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "No se puede realizar esta operacion\n el monto total del Anticipo  es cero",
                    "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
            txtImporteCobrar.requestFocus();

        } else if (!clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(this, "Ingrese el importe recibid ",
                    "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();

        } else if (Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText())) > 0) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido",
                    "Información", javax.swing.JOptionPane.WARNING_MESSAGE);

        } else if (!clsUtilidades.ValidarCombo(cmbTipComp)) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(null, "Seleccione correctamente el tipo de Documento", "Información", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbFPago)) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(null, "Seleccione correctamente el la forma de pago", "Información", javax.swing.JOptionPane.WARNING_MESSAGE);

        } else if (!clsUtilidades.ValidarCombo(cmbCaja)) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(null, "Seleccione correctamente el la  Caja", "Información", javax.swing.JOptionPane.WARNING_MESSAGE);

        } else if (!clsUtilidades.ValidarCombo(cmbBanco)) {
            res = false;
            javax.swing.JOptionPane.showMessageDialog(null, "Seleccione correctamente  el banco ", "Información", javax.swing.JOptionPane.WARNING_MESSAGE);

        } else {
            res = true;
        }

        return res;
    }

    /**
     * Copies the form into an IdCreditos for the installment and an IdMovimientosCaja for the cash
     * movement, then sends both to GrabarCuotasAnticipos. Success is read from Idc.getOpRet()
     * after that call, and the returned string is shown only when the result is not 1.
     */
    private void OperacionesGrabar() {
        DateTime fec_ing_alm;

        Idc = new IdCreditos();
        Logc = new LogCtsxCobrar();
        IdMov = new IdMovimientosCaja();

        Idc.setOp(1);
        Idc.setIdcuota(null);
        // The picked date becomes both the emission date and the movement date, each stored as the
        // yyyy-mm-dd hh:mm:ss.f text that Timestamp.toString() produces.
        fec_ing_alm
                = new DateTime(txtFechapago.getDate());
        Idc.setFecha_emision(new Timestamp(fec_ing_alm.GetDate().getTime()).toString());

        Idc.setInteres(0.0);
        // A refund stores the amount to collect with its sign flipped. With 150 entered and
        // Devolucion ticked, capital and total become -150, and the cash movement total below also
        // becomes -150.
        if (chkDevolucion.isSelected()) {
            Idc.setCapital(-Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));
            Idc.setCapital(-Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));
            Idc.setTotal(-Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));

        } else {
            Idc.setCapital(Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));
            Idc.setCapital(Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));
            Idc.setTotal(Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));
        }
        Idc.setIdusuario(frmIngreso.IdUsuario);
        Idc.setIdcuenta_xcobrar(idCtaxcobrar);
        Idc.setIdformapago(cboFPago.getSelectedValue().toString());
        
        // Fixed codes for this kind of record: movement type "06" here, and transaction "20" for
        // the cash movement below, the same transaction id used to look up templates and
        // correlatives.
        Idc.setIdTipoMovimeinto("06");

        IdMov.setIdmovimiento(null);
        IdMov.setFecha_mov(new Timestamp(fec_ing_alm.GetDate().getTime()).toString());
     

        IdMov.setMonto_subtotal(0.0);
        if (chkDevolucion.isSelected()) {
            IdMov.setTOTAL_MOVIMEINTO(-Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));
        } else {
            IdMov.setTOTAL_MOVIMEINTO(Double.valueOf(format.QuitarFormatNumer(txtImporteCobrar.getText())));
        }
        Idc.setEstado("0");
        Idc.setGlosa(txtGlosa.getText());
        Idc.setSerieComprobante(cboSeries.getSelectedItem().toString());
        Idc.setNrocomprobante(txtNroComprobante.getText());
        IdMov.setRetencion(0.0);
        Idc.setDias_credito(0);
        
        Idc.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        // Currency, cash box and payment method are stored as the combo models' selected values,
        // not their labels; the currency and box values must parse as integers.
        Idc.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        

        Idc.setIdtipocambio(idtipcambio);
        Idc.setIdTurno(idtur);

        IdMov.setIdcaja(Integer.valueOf(cboCaja.getSelectedValue().toString()));


        Idc.setIdusuario(frmIngreso.IdUsuario);


        // Parsed directly, unlike the other amounts, so the received field must hold a plain
        // decimal such as 120.50.
        IdMov.setMonto_recibido(Double.valueOf(txtImporteRecibido.getText()));
        IdMov.setMonto_vuelto(Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText())));

        IdMov.setIdtransaccion("20");
        
        Idc.setIdpersonal(frmIngreso.idpersonal);
       Idc.setRbo_ref (txtRboRef.getText());
       
       // txtNroCuota is read-only; its value of 0 or 99 comes from the Devolucion check box.
       Idc.setNroCuota(Integer.valueOf(txtNroCuota.getText()));

       IdMov.setIdTienda(frmIngreso.idTienda);
        
        String msg = Logc.GrabarCuotasAnticipos(Idc, IdMov);
        if (Idc.getOpRet() == 1) {

            javax.swing.JOptionPane.showMessageDialog(this, "Proceso Efectuado con exito", "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);

            // On success the panel is disabled, the receipt for the returned movement id is
            // printed and the dialog is hidden. On failure the form stays as it is for another
            // attempt.
            tblCabecera.setEnabled(false);
            Ejecutareporte(Idc.getIdMovretorno());
            setVisible(false);

        } else {
            utils.MessageBox.Show(msg, msg);
        }

    }

    /**
     * Opens the shared report connection, builds and shows the receipt preview, then closes the
     * connection. VistaPreviaDetallado passes ConexionReporte.Con to the report, so it must run
     * between these two calls.
     */
    private void Ejecutareporte(String idMov) {

        try {
            ConexionReporte.AbriConexion();

            VistaPreviaDetallado(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(org.elretec.amipro.ventas.frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Queries the receipt rows for one movement id twice: once as a ResultSet that feeds the
     * report, and once as a ListTableModel used only to check that rows exist. The report file
     * comes from Plantilla, set by getConfiguracionPlantilla, and tr decides whether the viewer is
     * shown.
     */
    private void VistaPreviaDetallado(boolean tr, String idMov) {

        try {
            Map parametro = new HashMap();
            // en_US is passed as REPORT_LOCALE, fixing number and date formatting inside the
            // report whatever the machine's default locale is.
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");

            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);

            IdMov
            = new IdMovimientosCaja();
            logC
            = new LogCreditos();
            Idc
            = new IdCreditos();
            // The condition is built by string concatenation around the movement id returned by
            // the save.
            Idc
            .setCondicion(" where idmovimiento ='" + idMov + "'");
            
            rsDat
            = logC
            .lista_rboPagosCreditos_r(Idc);
        
           
       

            
            if (Plantilla != null) {
                JasperReport masterReport = null;

                try {
                    // JRLoader reads a serialized compiled report from the file path. On failure
                    // only a console message is printed, and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);

                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

                ListTableModel tlbreg
                        = logC
                        .lista_rboPagosCreditos(Idc);

                if (tlbreg
                        .getRowCount() > 0) {
                    jasperPrint
                = JasperFillManager.fillReport(masterReport, parametro, jrtmd);


                    // The false argument keeps closing the viewer from exiting the application.
                    // APPLICATION_EXCLUDE lets the viewer be used while modal dialogs such as this
                    // one are open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("COMPROBANTE DE VENTAS");
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    javax.swing.JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);

                }

            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);

            }

        } catch (JRException ex) {
            Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Clears the panel's fields through clsUtilidades and fetches a fresh correlative for the
     * current type and series.
     */
    private void Limpiar() {

        clsUtilidades.limpiartxt(tblCabecera);
        Gencod();
    }

    /**
     * Shared save entry for the Grabar button, F5 and Enter in the glosa field. After validation,
     * a modal JOptionMessage asks for confirmation. setVisible blocks until it closes, and
     * OP_ACEPTA equal to 1 means the user accepted.
     */
    private void Grabar() {

        if (Validaciones()) {
            JOptionMessage msj = new JOptionMessage(null, "Está a punto de confirmar el Movimiento de caja<br/>Confirmación Requerida ?", "Informacion del sistema", true);

            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {

                OperacionesGrabar();

            }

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

        jToolBar1 = new JToolBar();
        btnGrabar = new JButton();
        jButton6 = new JButton();
        tblCabecera = new JPanel();
        jLabel2 = new JLabel();
        jLabel5 = new JLabel();
        jLabel9 = new JLabel();
        txtFechapago = new JXDatePicker();
        txtNroCuota = new JTextField();
        cmbTipComp = new JComboBox();
        jLabel8 = new JLabel();
        txtGlosa = new JTextField();
        txtNroOperacion = new JTextField();
        jLabel11 = new JLabel();
        txtNroComprobante = new JTextField();
        cmbBanco = new JComboBox();
        jLabel18 = new JLabel();
        cmbFPago = new JComboBox();
        jLabel19 = new JLabel();
        cmbMoneda = new JComboBox();
        jLabel22 = new JLabel();
        txtImporteCobrar = new JTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        txtMontoVuelto = new JTextField();
        jLabel31 = new JLabel();
        txtRboRef = new JTextField();
        jLabel20 = new JLabel();
        cmbCaja = new JComboBox();
        txtImporteRecibido = new JTextField();
        chkDevolucion = new JCheckBox();
        cmbSerie = new JComboBox();

        // Closing from the window frame disposes the dialog, while Salir and Escape only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE REGISTRO DE CUOTAS DE ANTICIPO DE CLIENTES");
        setPreferredSize(new Dimension(550, 300));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/resources/savedata.png")));
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/salir25.png")));
        jButton6.setText("Salir");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton6);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_END);

        tblCabecera.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.setMinimumSize(new Dimension(0, 100));
        tblCabecera.setPreferredSize(new Dimension(0, 175));
        // Null layout: each child is placed by the setBounds call after it, so moving a field
        // means editing its coordinates by hand.
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fec.Pago :");
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(160, 52, 60, 22);

        jLabel5.setText("Bancoo y Nro.Ope. :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(10, 105, 110, 22);

        jLabel9.setText("Nro.Cuota :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(10, 52, 80, 22);

        tblCabecera.add(txtFechapago);
        txtFechapago.setBounds(230, 52, 100, 22);

        // Read-only; chkDevolucionActionPerformed switches its text between 0 and 99.
        txtNroCuota.setEditable(false);
        txtNroCuota.setText("0");
        txtNroCuota.setBorder(BorderFactory.createEtchedBorder());
        txtNroCuota.setMargin(new Insets(0, 0, 0, 0));
        tblCabecera.add(txtNroCuota);
        txtNroCuota.setBounds(120, 52, 40, 22);

        // The item and action listeners both reload the template. One selection change delivers
        // item events for the deselected and the selected entry plus an action event, so it can
        // start several workers.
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
        cmbTipComp.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(120, 5, 70, 22);

        jLabel8.setText("Glosa :");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(10, 176, 70, 22);

        txtGlosa.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtGlosaKeyPressed(evt);
            }
        });
        tblCabecera.add(txtGlosa);
        txtGlosa.setBounds(120, 176, 400, 22);

        txtNroOperacion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroOperacionKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNroOperacion);
        txtNroOperacion.setBounds(390, 105, 120, 22);

        jLabel11.setText("Documento :");
        // A double click on this label opens the correlative editor.
        jLabel11.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel11MouseClicked(evt);
            }
        });
        jLabel11.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jLabel11KeyPressed(evt);
            }
        });
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(10, 5, 90, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(250, 5, 80, 22);

        cmbBanco.setAutoscrolls(true);
        cmbBanco.setPreferredSize(new Dimension(150, 20));
        cmbBanco.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbBancoKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbBanco);
        cmbBanco.setBounds(120, 105, 270, 22);

        jLabel18.setText("Forma.Pago :");
        tblCabecera.add(jLabel18);
        jLabel18.setBounds(10, 28, 80, 22);

        // Placeholder items; llenarFormaPago replaces the model once the cash boxes have loaded.
        cmbFPago.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbFPago.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbFPagoKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(120, 28, 210, 22);

        jLabel19.setFont(new Font("Calibri", 1, 14));
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("Moneda :");
        tblCabecera.add(jLabel19);
        jLabel19.setBounds(310, 28, 80, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(400, 28, 120, 22);

        jLabel22.setFont(new Font("Tahoma", 1, 11));
        jLabel22.setText("Importe a Cobrar :");
        tblCabecera.add(jLabel22);
        jLabel22.setBounds(10, 129, 110, 22);

        txtImporteCobrar.setFont(new Font("Tahoma", 1, 11));
        txtImporteCobrar.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteCobrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtImporteCobrarKeyPressed(evt);
            }
        });
        tblCabecera.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(120, 129, 110, 22);

        jLabel23.setFont(new Font("Calibri", 1, 14));
        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Importe Recibido :");
        tblCabecera.add(jLabel23);
        jLabel23.setBounds(230, 129, 160, 22);

        jLabel24.setBackground(new Color(204, 51, 0));
        jLabel24.setFont(new Font("Calibri", 1, 14));
        jLabel24.setForeground(new Color(204, 0, 0));
        jLabel24.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel24.setText("Vuelto :");
        tblCabecera.add(jLabel24);
        jLabel24.setBounds(10, 153, 100, 22);

        txtMontoVuelto.setBackground(new Color(255, 255, 102));
        // Not editable: its text is written only by txtChanged.
        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new Font("Tahoma", 1, 12));
        txtMontoVuelto.setForeground(new Color(204, 51, 0));
        txtMontoVuelto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMontoVuelto.setBorder(BorderFactory.createEtchedBorder());
        txtMontoVuelto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMontoVueltoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(120, 154, 110, 22);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("RBO.REF :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(330, 5, 60, 22);
        tblCabecera.add(txtRboRef);
        txtRboRef.setBounds(400, 5, 120, 22);

        jLabel20.setText("Caja :");
        tblCabecera.add(jLabel20);
        jLabel20.setBounds(10, 80, 80, 22);

        cmbCaja.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbCaja.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbCajaActionPerformed(evt);
            }
        });
        cmbCaja.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbCajaKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbCaja);
        cmbCaja.setBounds(120, 80, 210, 22);
        tblCabecera.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(390, 130, 120, 22);

        chkDevolucion.setText("Devolucion");
        chkDevolucion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDevolucionActionPerformed(evt);
            }
        });
        tblCabecera.add(chkDevolucion);
        chkDevolucion.setBounds(360, 60, 140, 23);

        cmbSerie.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbSerieItemStateChanged(evt);
            }
        });
        cmbSerie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbSerieActionPerformed(evt);
            }
        });
        cmbSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbSerieKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbSerie);
        cmbSerie.setBounds(190, 5, 60, 22);

        getContentPane().add(tblCabecera, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the dialog without disposing it, the same as Escape.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Enter in the glosa field, the last field of the form, starts the save.
     */
    private void txtGlosaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            Grabar();
        }
    }

    /**
     * Enter does nothing here; moving on to txtImporteCobrar comes from Teclas.
     */
    private void txtNroOperacionKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

        }
    }

    /**
     * On a double click, opens frmCorrelativos modally with the current type, transaction, series
     * and number. It blocks until closed, so the template and correlative are reloaded afterwards
     * to pick up any change made there.
     */
    private void jLabel11MouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            DatCorel = new Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("20");
            DatCorel.add(cboSeries.getSelectedItem().toString());
            DatCorel.add(txtNroComprobante.getText());

            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getConfiguracionPlantilla();

        }
    }

    private void jLabel11KeyPressed(KeyEvent evt) {

    }

    private void cmbBancoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtNroOperacion.requestFocus();
        }
    }

    private void cmbFPagoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            cmbMoneda.requestFocus();

        }
    }

    /**
     * Enter here requests focus on the bank combo, while Teclas, also attached to this combo,
     * requests txtFechapago for the same key.
     */
    private void cmbMonedaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            cmbBanco.requestFocus();

        }
    }

    private void txtImporteCobrarKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {


        }
    }

    private void txtMontoVueltoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtGlosa.requestFocus();
        }
    }

    private void cmbCajaKeyPressed(KeyEvent evt) {

    }

    private void btnGrabarActionPerformed(ActionEvent evt) {

        Grabar();
    }

    /**
     * Keeps idtur in step with the selected cash box by reading column 3 of the matching tblCaja
     * row.
     */
    private void cmbCajaActionPerformed(ActionEvent evt) {
        idtur = tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
    }

    /**
     * Marks the record as a refund by setting cuota number 99 instead of 0; OperacionesGrabar
     * separately negates the amounts when the box is ticked.
     */
    private void chkDevolucionActionPerformed(ActionEvent evt) {
        if (chkDevolucion.isSelected()) {
            txtNroCuota.setText("99");
        } else {
            txtNroCuota.setText("0");
        }
    }

    private void cmbSerieItemStateChanged(ItemEvent evt) {
    }

    private void cmbSerieActionPerformed(ActionEvent evt) {
    }

    private void cmbSerieKeyPressed(KeyEvent evt) {
        
     
    }

    private void cmbTipCompKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cmbFPago.requestFocus();
        }
    }

    /**
     * Reloading the template also regenerates the correlative, but the series list stays as
     * CargarSeries built it during construction.
     */
    private void cmbTipCompActionPerformed(ActionEvent evt) {
       getConfiguracionPlantilla();
    }

    private void cmbTipCompItemStateChanged(ItemEvent evt) {
       getConfiguracionPlantilla();
    }

    /**
     * Enter regenerates the correlative, replacing whatever was typed in the field.
     */
    private void txtNroComprobanteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod();
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Tries the Nimbus look and feel; any failure is only logged and the default look and
            // feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The two-argument constructor leaves idCtaxcobrar null and skips the key
                // navigation, the change listeners and the date default.
                frmGeneraCuotaAnticipo dialog = new frmGeneraCuotaAnticipo(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this standalone dialog ends the JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Registers printIt for every document change of the given field.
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
     * Ignores attribute-only CHANGE events and recomputes the change on text insertions and
     * removals. setText on a field fires a removal followed by an insertion, so programmatic
     * updates also recompute.
     */
    private void printIt(DocumentEvent documentEvent) {
        // A cleared amount to collect is being retyped: nothing to recompute yet.
        if (documentEvent.getDocument() == txtImporteCobrar.getDocument() && !clsUtilidades.isNotBlank(txtImporteCobrar.getText())) {
            return;
        }
        DocumentEvent.
                EventType type = documentEvent
                .getType();
        if (!type
                .equals(DocumentEvent.EventType.CHANGE)) {

            if (type
                    .equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type
                    .equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }

    }

    /**
     * Recomputes the change only once something has been typed in the received field. The received
     * amount is parsed directly and the amount to collect after QuitarFormatNumer; collect minus
     * received is written back through FormatMoney. A parse failure shows a warning and selects
     * the received field for retyping.
     */
    private void txtChanged() {
        try {
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {

                MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());

                MONTO_PAGAR
                        = Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText()));
                // With 100 to collect and 120 received, this gives -20, which is shown and lets
                // Validaciones pass.
                MONTO_VUELTO = (MONTO_PAGAR - MONTO_RECIBIDO);

                txtMontoVuelto
                        .setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));

            }
        } catch (NumberFormatException e) {
            javax.swing.JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe a cobrar ", "Información", javax.swing.JOptionPane.WARNING_MESSAGE);

            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            System.out.println(e.getMessage());
        }
    }

    /**
     * Supplies a root pane with window-wide key bindings: Escape hides the dialog and F5 runs
     * Grabar, both active whichever child has focus.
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
                Grabar();
            }
        };

        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        rootPane.registerKeyboardAction(Grabar, key_f5,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

        /**
         * Lists the series of process 15 whose comprobante id matches the selected receipt type
         * (trimmed, ignoring case), belonging to the logged user and to Gutil's store id, using
         * each series as both value and label. It runs once during LLenarTipComprobante, so
         * changing cmbTipComp later does not rebuild this list.
         */
        private void CargarSeries() {
     cboSeries  = new ComboBoxModel();
        
                 
                List<ESeriesUsuario> search
             = UtilsClass.Filter( 
                     LSeriesUsuario.Series(),
                     new Predicate<ESeriesUsuario>() {
                     public boolean CompareObject(ESeriesUsuario o){
                         boolean returnValue = false;
                                                
                         returnValue = o.getId_proceso()== 15 &&
                                       o.getId_comprobante().trim().equalsIgnoreCase(cboTipComp.getSelectedValue().toString().trim()) &&
                                       o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim()) &&
                                       o.getId_tienda().equalsIgnoreCase(format.getIdTienda());
                                                
                         return returnValue;
                                           }       
             } );
 
           for (ESeriesUsuario eDocumento : search) {
               cboSeries.Add(eDocumento.getSerie(), eDocumento.getSerie());
            } 
           cmbSerie.setModel(cboSeries);
           // DefaultSerie's filter has no store condition, unlike the one above.
           cboSeries.setSelectedItem(DefaultSerie());
    }
    /**
     * Applies the same process, type and user conditions plus isPredeterminado, and returns the
     * series of the last match, or an empty string when nothing matches.
     */
    private String DefaultSerie(){
    
        String serie ="";
        
         List<ESeriesUsuario> search
             = UtilsClass.Filter( 
                     LSeriesUsuario.Series(),
                     new Predicate<ESeriesUsuario>() {
                     public boolean CompareObject(ESeriesUsuario o){
                         boolean returnValue = false;
                                                
                         returnValue = o.getId_proceso()== 15 &&   
                                       o.getId_comprobante().trim().equalsIgnoreCase(cboTipComp.getSelectedValue().toString().trim())&&
                                       o.isPredeterminado()&&
                                       o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
                                                
                         return returnValue;
                                           }       
             } );
 
           for (ESeriesUsuario eDocumento : search) {
               serie  = eDocumento.getSerie();
             
            }
    
    
        return serie;
    
    
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnGrabar;
    private JCheckBox chkDevolucion;
    private JComboBox cmbBanco;
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbSerie;
    private JComboBox cmbTipComp;
    private JButton jButton6;
    private JLabel jLabel11;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel31;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JToolBar jToolBar1;
    private JPanel tblCabecera;
    private JXDatePicker txtFechapago;
    private JTextField txtGlosa;
    private JTextField txtImporteCobrar;
    private JTextField txtImporteRecibido;
    private JTextField txtMontoVuelto;
    private JTextField txtNroComprobante;
    private JTextField txtNroCuota;
    private JTextField txtNroOperacion;
    private JTextField txtRboRef;
    // End of variables declaration//GEN-END:variables
    double  MONTO_PAGAR;
}
