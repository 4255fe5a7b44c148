/*
 * Records a customer advance payment. It collects the customer, seller, product, receipt type and
 * series, payment form, currency, cash box, bank and amounts, saves them through
 * LogCtsxCobrar.GrabarAnticipos, and then fills and shows a Jasper receipt for the movement id
 * that the save returns. The combo boxes load in a fixed chain: receipt types and series load
 * first, then each SwingWorker's done step starts the next load, going from cash box to currency
 * to payment form to bank. The last step enables the header fields. A document listener on the
 * received amount keeps the change field up to date. The template path and the document number are
 * fetched in the background whenever the receipt type, the series or the correlative setup
 * changes.
 */
package org.elretec.amipro.creditos;

import Components.ComboBox.ComboBoxModel;

import Lib.Utils.Date.DateTime;

import Security.ESeriesUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gutil;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogBanco;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.ventas.LogCtsxCobrar;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import layeridentidad.common.EComprobante;

import layerlogic.common.LComprobante;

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
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Dialog that holds all of its state in the fields below. The background workers write these
 * fields, and the save and report code reads them later on the event thread.
 */
public class frmRegistraAnticipos extends javax.swing.JDialog {

   /**
    * Shared helper used here for today's date, key handling on the date pickers, removing and
    * applying money formatting, and the current store id in CargarSeries.
    */
   Gutil format = new Gutil();
   //Moneda
   private IdMoneda idMoneda;
   private LogMoneda logMoneda;
   private ListTableModel tblMoneda;
   /**
    * Currency combo model built from tblMoneda. OperacionesGrabar parses its selected value with
    * Integer.valueOf as the currency id, so the selected value must be integer text.
    */
   private ComboBoxDataModel cboMoneda;
   private LogCtsxCobrar LogC;
   private IdCreditos IdC;
   /**
    * The second constructor fills these from its data list. The first constructor leaves them
    * null, so Validar rejects a save because iddircliente is blank.
    */
   String idproducto, idcliente, idruta, iddircliente;
   /**
    * Received amount as parsed by txtChanged from the raw text of txtImporteRecibido. No money
    * formatting is removed from it.
    */
   private Double MONTO_RECIBIDO;
   //Tipo Cambio Vueltos
   private double MONTO_VUELTO;
   private IdTipoComprobante idTipComp;
   private LogTipoComprobante logTipComp;
   private ListTableModel tblTipCom;
   private LogConfigSeries logConf;
   private IdConfigSeries idConf;
   private ListTableModel tblPlantilla;
   private int std_serie_comp;
   /**
    * Template path and printer name taken from the active series configuration in
    * getConfiguracionPlantilla. A null Plantilla makes VistaPreviaDetallado show a warning instead
    * of a report.
    */
   private String Plantilla, impresora;
   /**
    * Arguments passed to frmCorrelativos in this order: receipt type id, transaction code "20",
    * series text and current document number.
    */
   private Vector DatCorel;
   private IdCreditos Idc;
   private LogCtsxCobrar Logc;
   private String idCtaxcobrar;
   private IdMovimientosCaja IdMov;
   private IdFormaPago idFPago;
   private LogFormaPago logFPago;
   private ListTableModel tblFPago;
   private ComboBoxDataModel cboFPago;
   private ListTableModel tblBanco;
   private ComboBoxDataModel cboBanco;
   private IdCaja idcaja;
   private LogCaja logcaja;
   /**
    * Rows of the cash boxes the user may collect into. Row i matches item i of cmbCaja because
    * cboCaja is loaded from this table, and column 3 is read as the shift id.
    */
   private ListTableModel tblCaja;
   private ComboBoxDataModel cboCaja;
   /**
    * Shift id of the selected cash box. CargarBanco sets it after loading, and OperacionesGrabar
    * sets it again just before saving.
    */
   private String idtur;
   private int idtipcambio;
   private Double MONTO_CUOTA;
   private IdProducto idProd;
   private LogProducto logProd;
   private IdFormaPago idFp;
   private LogCreditos logC;
   /**
    * Receipt rows for one movement, wrapped as the Jasper data source in VistaPreviaDetallado.
    */
   private ResultSet rsDat;
   private JasperPrint jasperPrint;
   /**
    * Id/text models for the series and receipt type combos. getSelectedValue returns the id part,
    * and for series the id and the text are the same string.
    */
   private ComboBoxModel cboSeries;
   private ComboBoxModel cboTipComp;

   /**
    * Minimal constructor used by main. It sets the issue date and starts the combo loading chain.
    * It does not set the payment date, the received-amount listener, the client fields or the key
    * navigation, so a save here stops at Validar.
    */
   public frmRegistraAnticipos(java.awt.Frame parent, boolean modal) {
      super(parent, modal);
      initComponents();
      txtFecha.setDate(format.getDateOfDay());
      txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
      LLenarTipComprobante();


   }

   /**
    * Constructor for a known customer. The data list supplies the client ids and the text shown,
    * and the method then wires key navigation across the header panel.
    */
   public frmRegistraAnticipos(java.awt.Frame parent, boolean modal, ArrayList data) {

      super(parent, modal);
      initComponents();

      txtFecha.setDate(format.getDateOfDay());
      txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
      txtFechapago.setDate(format.getDateOfDay());
      txtFechapago.setFormats(new String[]{"dd/MM/yyyy"});

      // Attached before any amount can be typed, so every insert or removal in the received amount
      // recalculates the change field through txtChanged.
      setJTexFieldChanged_vuelto(txtImporteRecibido);

         // Starts the asynchronous combo chain, and the code below continues while the workers
         // still run. The header fields are enabled only when CargarBanco finishes.
         LLenarTipComprobante();
         // The list needs at least five entries, and toString is called on each one. Positions 0,
         // 1 and 2 are the client, route and client-address ids. Position 3 is shown in txtCliente
         // and position 4 in txtRucCliente.
         idcliente = data.get(0).toString(); idruta = data.get(1).toString();
         iddircliente = data.get(2).toString();
         txtCliente.setText(data.get(3).toString()); txtRucCliente.setText(data.get(4).toString());
 
      setIconImage(new ImageIcon(getClass().getResource("/resources/Reports_1.png")).getImage());
      // Each direct child of pnlCabecera, labels included, sends key presses to Teclas. Components
      // that also got a key handler in initComponents run both handlers for the same key.
      Component[] componentes = pnlCabecera.getComponents();
      for (int i = 0; i < componentes.length; i++) {
         componentes[i].addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
               Teclas(evt);
            }
         });
      }

      // Hands the key handling of the two date pickers to Gutil, together with the components next
      // to them in the entry order.
      format.KeyPressFechas(txtFechapago, cmbCaja, cmbMoneda);
      format.KeyPressFechas(txtFecha, txtCodPersonal, txtRucCliente);

   }

   /**
    * Moves focus through the header in entry order. Starting from the RUC field, forward keys go
    * to issue date, seller code, product, receipt type, series, number, reference receipt, payment
    * form, currency, payment date, cash box, bank, operation number, amount to collect, amount
    * received, change and note.
    */
   private void Teclas(KeyEvent evt) {
      // Key codes 10 and 40 are KeyEvent.VK_ENTER and VK_DOWN. They advance the focus from text
      // fields, date pickers and the series combo.
      if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {

         if (evt.getSource() == txtRucCliente) {
            txtFecha.requestFocus();
         }
         if (evt.getSource() == txtFecha) {
            txtCodPersonal.requestFocus();
         }
         if (evt.getSource() == txtCodPersonal) {
            txtIdproducto.requestFocus();
         }
         if (evt.getSource() == txtIdproducto) {
            cmbTipComp.requestFocus();
         }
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
      // Key codes 10 and 39 are VK_ENTER and VK_RIGHT. They advance the focus from most combos, so
      // that Down can still open a combo's list.
      if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) {
         if (evt.getSource() == cmbMoneda) {
            txtFechapago.requestFocus();
         }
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
      // Up goes back one step in the same order. From the note field it first requests the
      // received amount and then the change field, and the last request made is the one that
      // holds.
      if (evt.getKeyCode() == KeyEvent.VK_UP) {

         if (evt.getSource() == txtFecha) {
            txtRucCliente.requestFocus();
         }
         if (evt.getSource() == txtCodPersonal) {
            txtFecha.requestFocus();
         }
         if (evt.getSource() == txtIdproducto) {
            txtCodPersonal.requestFocus();
         }
         if (evt.getSource() == txtGlosa) {
            txtImporteRecibido.requestFocus();
         }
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
      // Left goes back one step among the combos. Inside text fields Left keeps its usual caret
      // movement.
      if (evt.getKeyCode() == KeyEvent.VK_LEFT) {

         if (evt.getSource() == cmbMoneda) {
            cmbFPago.requestFocus();
         }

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
         if (evt.getSource() == cmbTipComp) {
            txtIdproducto.requestFocus();
         }


      }

   }

   
 

   
   
   /**
    * Opens the staff picker and copies its id and name into the seller fields right after
    * setVisible returns. A null value from the picker clears the field.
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
    * Checks the header in a fixed order: client (both the RUC text and the address id), then
    * seller code, then product. It warns about the first gap and moves focus to that field, and
    * returns true only when all three are filled.
    */
   private boolean Validar() {
      boolean res = false;
      if (clsUtilidades.isNotBlank(txtRucCliente.getText()) && clsUtilidades.isNotBlank(iddircliente)) {
         if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
            if (clsUtilidades.isNotBlank(txtIdproducto.getText())) {

               res = true;
            } else {
               JOptionPane.showMessageDialog(this, "Seleccione el producto de Referencia", "Alerta", JOptionPane.WARNING_MESSAGE);
               res = false;
               txtIdproducto.requestFocus();
            }
         } else {
            JOptionPane.showMessageDialog(this, "Seleccione correctamente el Vendedor", "Alerta", JOptionPane.WARNING_MESSAGE);
            res = false;
            txtCodPersonal.requestFocus();
         }

      } else {
         JOptionPane.showMessageDialog(this, "Seleccione el cliente", "Alerta", JOptionPane.WARNING_MESSAGE);
         res = false;
         txtRucCliente.requestFocus();
      }

      return res;
   }

   /**
    * Builds the credit record IdC and the cash movement IdMov from the form and passes both to
    * GrabarAnticipos. Each amount field must hold text that Double.valueOf can parse, otherwise a
    * NumberFormatException leaves this method.
    */
   private void OperacionesGrabar() {
      // New objects on each call, so nothing from an earlier failed attempt carries over into the
      // next save.
      LogC = new LogCtsxCobrar();
      IdC = new IdCreditos();
      IdMov = new IdMovimientosCaja();
      IdC.setIdcuenta_xcobrar(null);
      // The issue date set here is replaced further down by the payment date. The expiry date
      // keeps the value from txtFecha.
      DateTime fec = new DateTime(txtFecha.getDate());
      IdC.setFecha_emision(new Timestamp(fec.GetDate().getTime()).toString());
      IdC.setFecha_caducidad(new Timestamp(fec.GetDate().getTime()).toString());
      // The advance carries no instalment, interest, term or amortisation. Only the capital and
      // total taken from the amount to collect are non-zero.
      IdC.setMonto_cuota(0.00);
      IdC.setRecargo(0.00);
      IdC.setEstado("0");
      IdC.setIdprocredito(1);
      IdC.setIdusuario(frmIngreso.IdUsuario);
      IdC.setMeses_pago_interes(0);
      IdC.setIntervalo_cuotas(0);
      IdC.setPeriodo_pagos(0);
      IdC.setTasa_interes(0.00);
      IdC.setCapital(0.00);
      IdC.setImporte_mensual(0.00);
      IdC.setAmortizacion(0.00);
      // Parses the selected currency id. The same value is set again further down before the save.
      IdC.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));

      IdC.setIdcliente(idcliente); IdC.setIdrutaCli(idruta);
      IdC.setIddircliente(iddircliente);
      IdC.setGlosa(txtGlosa.getText());
      IdC.setIdTienda(frmIngreso.idTienda);
      IdC.setEstado("0");
      IdC.setIdproducto(txtIdproducto.getText());
      IdC.setIdpersonal(txtCodPersonal.getText());
      IdC.setIdcuota(null);
      // From here on, the payment date picker supplies both the credit issue date and the movement
      // date.
      DateTime fec_ing_alm = new DateTime(txtFechapago.getDate());
      IdC.setFecha_emision(new Timestamp(fec_ing_alm.GetDate().getTime()).toString());
      // Capital and total are both the raw text of the amount to collect. For example, "250.50"
      // gives 250.50 for each.
      IdC.setCapital(Double.valueOf(txtImporteCobrar.getText()));
      IdC.setInteres(0.00);
      IdC.setTotal(Double.valueOf(txtImporteCobrar.getText()));
      IdC.setCapital(Double.valueOf(txtImporteCobrar.getText()));
      IdC.setIdusuario(frmIngreso.IdUsuario);
      IdC.setIdformapago(cboFPago.getSelectedValue().toString());
      // Fixed movement type code, passed as it stands.
      IdC.setIdTipoMovimeinto("06");
      IdMov.setIdmovimiento(null);
      IdMov.setFecha_mov(new Timestamp(fec_ing_alm.GetDate().getTime()).toString());
      IdMov.setMonto_subtotal(0.00);
      IdMov.setTOTAL_MOVIMEINTO(Double.valueOf(txtImporteCobrar.getText()));
      IdC.setEstado("0");
      IdC.setGlosa(txtGlosa.getText());
      IdC.setSerieComprobante(cboSeries.getSelectedValue().toString());
      IdC.setNrocomprobante(txtNroComprobante.getText());
      IdMov.setRetencion(0.0);
      IdC.setDias_credito(0);
      IdC.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
      //Tipo de Moneda y Tipo de Cambio
      IdC.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
      IdC.setIdtipocambio(idtipcambio);
      // Looks up the shift through the selected cash box index. This relies on Validaciones having
      // rejected an empty cash box selection, because index -1 is not a valid row.
      idtur = tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
      IdC.setIdTurno(idtur);
      IdMov.setIdcaja(Integer.valueOf(cboCaja.getSelectedValue().toString()));
      IdC.setIdusuario(frmIngreso.IdUsuario);
      // The received amount is parsed raw, while the change is read back from the formatted text
      // written by txtChanged. Its formatting is removed first.
      IdMov.setMonto_recibido(Double.valueOf(txtImporteRecibido.getText()));
      IdMov.setMonto_vuelto(Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText())));
      // Transaction code "20", the same code used to look up the series template and the
      // correlative number.
      IdMov.setIdtransaccion("20");
      IdMov.setIdpersonal(frmIngreso.idpersonal);
      IdMov.setRbo_ref(txtRboRef.getText());
      IdMov.setIdTienda(frmIngreso.idTienda);
      IdC.setNom_proceso("F");
      // The outcome is read back from IdC after the call. OpRet 1 means success, and IdMovretorno
      // then holds the new movement id for the receipt. Any other value shows the returned message
      // and leaves the dialog open so the data can be corrected.
      String Msg = LogC.GrabarAnticipos(IdC, IdMov);
      if (IdC.getOpRet() == 1) {
         JOptionPane.showMessageDialog(this, "Proceso Eefectado con exito");
         pnlCabecera.setEnabled(false);
         // The receipt is filled and shown before the dialog hides. The dialog is only hidden, not
         // disposed, after a successful save.
         Ejecutareporte(IdC.getIdMovretorno());
         this.setVisible(false);
      } else {
         JOptionPane.showMessageDialog(this, Msg);
      }

   }

   /**
    * Single save entry point, reached from the Grabar button, the F5 key and Enter in the note
    * field. Header checks run first, then the payment checks, then a confirmation dialog, and only
    * OP_ACEPTA equal to 1 saves.
    */
   private void Grabar() {
      if (Validar()) {
         if (Validaciones() == true) {
            JOptionMessage msj = new JOptionMessage(null, "Está a punto de confirmar el maestro de anticipos del Cliente<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);

            if (msj.OP_ACEPTA == 1) {
               OperacionesGrabar();
               

            }

         }

      }
   }

   /**
    * Looks up the typed seller code off the event thread with an exact-match condition. Single
    * quotes are doubled so the code stays inside the SQL string literal.
    */
   private void ListarVendedor() {
      SwingWorker worker = new SwingWorker() {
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

         // Runs on the event thread. If a row is found, its column 31 becomes the seller name; if
         // none is found, the picker opens so the user can choose.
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
    * Opens the product search and reads the chosen row from getDatos. Index 0 is the product id
    * and index 6 the description, so the returned array needs at least seven entries.
    */
   private void ListarProducto() {
      frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
      v.pack();
      v.setLocationRelativeTo(this);
      v.setVisible(true);
      txtIdproducto.setText(v.getDatos()[0].trim());
      txtNomproducto.setText(v.getDatos()[6].trim());
   }

   /**
    * Checks whether the typed value matches a product by id or by a non-null barcode. Quotes are
    * doubled before the value is placed in the condition.
    */
   private boolean ValidacionProductos(String Condicion) {
      boolean res = false;
      try {
         ResultSet rsProd = null;
         idProd = new IdProducto();
         logProd = new LogProducto();
         String valor = Condicion.replace("'", "''");
         idProd.setCondicion(" WHERE idproducto = '" + valor + "' or (codbar='" + valor + "' and codbar is not null)  order by idproducto");
         rsProd = logProd.ListarProductos(idProd);
         // The result is false when the result set is empty. Each row read sets it from getRow, so
         // after reading rows it reflects the last row's position.
         while (rsProd.next()) {
            System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
            if (rsProd.getRow() > 0) {
               res = true;
            } else {
               res = false;
            }
         }
      } catch (SQLException ex) {
         Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
         res = false;
      }
      return res;
   }

   /**
    * Payment checks in order: a series is selected, the amount to collect is present, the received
    * amount is present, the change is not positive, and then the cash box, payment form and bank
    * combos are checked through ValidarCombo. The first failure shows a warning and returns false.
    */
   private boolean Validaciones() {
      boolean res = false;

      // toString is called on the selected series, so this needs a selected item. After
      // CargarSeries that item may be the default series text.
      if (clsUtilidades.isNotBlank(cmbSerie.getSelectedItem().toString())) {
         if (clsUtilidades.isNotBlank(txtImporteCobrar.getText())) {
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
               // The change is amount to collect minus amount received. For 100 to collect and 120
               // received it is -20, which passes. For 150 to collect and 100 received it is 50,
               // which is rejected.
               if (Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText())) <= 0) {
                  if (clsUtilidades.ValidarCombo(cmbCaja)) {
                     if (clsUtilidades.ValidarCombo(cmbFPago)) {
                        if (clsUtilidades.ValidarCombo(cmbCaja)) {
                           if (clsUtilidades.ValidarCombo(cmbBanco)) {

                              res = true;
                           } else {
                              res = false;
                              JOptionPane.showMessageDialog(null, "Seleccione correctamente  el banco ", "Información", JOptionPane.WARNING_MESSAGE);
                           }
                        } else {
                           res = false;
                           JOptionPane.showMessageDialog(null, "Seleccione correctamente el la  Caja", "Información", JOptionPane.WARNING_MESSAGE);
                        }


                     } else {
                        res = false;
                        JOptionPane.showMessageDialog(null, "Seleccione correctamente el la forma de pago", "Información", JOptionPane.WARNING_MESSAGE);
                     }
                  } else {
                     res = false;
                     JOptionPane.showMessageDialog(null, "Seleccione correctamente el tipo de Documento", "Información", JOptionPane.WARNING_MESSAGE);
                  }
               } else {
                  res = false;
                  JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
               }
            } else {
               res = false;
               JOptionPane.showMessageDialog(this, "Ingrese el importe recibid ", "Alerta", JOptionPane.WARNING_MESSAGE);
               txtImporteRecibido.requestFocus();
            }
         } else {
            res = false;
            JOptionPane.showMessageDialog(this, "No se puede realizar esta operacion\n el monto total del Anticipo  es cero", "Alerta", JOptionPane.WARNING_MESSAGE);
            txtImporteCobrar.requestFocus();
         }
      } else {
         res = false;
         JOptionPane.showMessageDialog(this, "Genere la Serie del Documento correctamente", "Alerta", JOptionPane.WARNING_MESSAGE);
         cmbSerie.requestFocus();
      }




      return res;
   }




   /**
    * Opens the report connection, fills and shows the receipt, then closes the connection. A
    * JasperPrint is fully filled before it is shown, so closing the connection does not affect the
    * open viewer.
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
    * Fills the receipt template for one movement id. It needs Plantilla from
    * getConfiguracionPlantilla and at least one receipt row, and warns instead when either is
    * missing.
    */
   private void VistaPreviaDetallado(boolean tr, String idMov) {
      try {
         Map parametro = new HashMap();
         // REPORT_CONNECTION and REPORT_LOCALE are standard JasperReports parameters. The en_US
         // locale sets the number and date formats inside the template.
         Locale locale = new Locale("en", "US");
         parametro.put("", "");
         parametro.put("idfac", "");
         parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
         parametro.put("REPORT_LOCALE", locale);
         IdMov = new IdMovimientosCaja();
         idFp = new IdFormaPago();
         logC = new LogCreditos();
         IdC = new IdCreditos();
          
         // The movement id is placed directly in the condition, and the same condition drives both
         // the result set and the row-count check below.
         IdC.setCondicion(" where idmovimiento ='" + idMov + "'");
         rsDat = logC.lista_rboPagosCreditos_r(IdC);
         if (Plantilla != null) {
            JasperReport masterReport = null;
            try {
               masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
            } catch (JRException e) {
               System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }

            JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
            // A second listing with the same condition is used only to count rows, so an empty
            // receipt never reaches the viewer.
            ListTableModel tlbreg = logC.lista_rboPagosCreditos(IdC);
            if (tlbreg.getRowCount() > 0) {

               jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
               // The false argument keeps the application running when the viewer is closed.
               // APPLICATION_EXCLUDE lets the viewer be used while modal dialogs are open.
               JasperViewer jviewer = new JasperViewer(jasperPrint, false);

               jviewer.setTitle("COMPROBANTE DE VENTAS");
               jviewer.setModalExclusionType(JDialog.ModalExclusionType.APPLICATION_EXCLUDE);
               jviewer.setLocationRelativeTo(this);
               jviewer.setVisible(tr);
            } else {
               JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
         } else {
            JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
         }
      } catch (JRException ex) {
         Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
      }
   }

   /**
    * Standalone launcher. It tries the Nimbus look and feel, logs any failure, and opens the
    * dialog through the minimal constructor on the event thread. Closing the window exits the JVM.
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
         java.util.logging.Logger.getLogger(frmRegistraAnticipos.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
      } catch (InstantiationException ex) {
         java.util.logging.Logger.getLogger(frmRegistraAnticipos.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
      } catch (IllegalAccessException ex) {
         java.util.logging.Logger.getLogger(frmRegistraAnticipos.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
      } catch (javax.swing.UnsupportedLookAndFeelException ex) {
         java.util.logging.Logger.getLogger(frmRegistraAnticipos.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
      }

      java.awt.EventQueue.invokeLater(new Runnable() {

         public void run() {
            frmRegistraAnticipos dialog = new frmRegistraAnticipos(new javax.swing.JFrame(), true);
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
    * Loads the receipt types, keeping only those whose abbreviation is RBO in any letter case, and
    * then starts the series and cash box loads. CargarSeries reads the selected type, so it must
    * run after the model is set on cmbTipComp.
    */
   private void LLenarTipComprobante() {
      cboTipComp = new ComboBoxModel();
      List<EComprobante> search = UtilsClass.Filter(LComprobante.Comprobante(), new Predicate<EComprobante>() {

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
      CargarSeries();
      llenarCaja();
   }

   /**
    * In the background, finds the active series configuration for transaction "20" and the
    * selected receipt type. The receipt type combo's item and action events both call this method,
    * so a single change can start more than one worker.
    */
   private void getConfiguracionPlantilla() {
      SwingWorker workerPlantilla = new SwingWorker() {

         @Override
         protected ListTableModel doInBackground() throws Exception {
            logConf = new LogConfigSeries();
            idConf = new IdConfigSeries();
            idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + cboTipComp.getSelectedValue() + "'" + " and estado ='1'");
            tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
            return tblPlantilla;
         }

         @Override
         protected void done() {
            // Only the first configuration row is used: column 2 is the template, column 1 the
            // printer and column 4 the series shown in the log. A match then refreshes the
            // document number, while no match clears the number, template and printer.
            if (tblPlantilla.getRowCount() > 0) {
               std_serie_comp = 0;
               Plantilla = tblPlantilla.getValueAt(0, 2).toString();
               impresora = tblPlantilla.getValueAt(0, 1).toString();
                Gencod();
               System.out.println("Impresora : " + impresora + "\n Plantilla : "
                     + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(0, 4).toString());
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
    * Looks up the correlative for transaction "20", the selected type id, the selected series text
    * and the current store. done writes the result into txtNroComprobante, and a null result
    * clears the field.
    */
   private void Gencod() { //Obtenemos el número correlativo de documentos según la serie indicada.
      SwingWorker Gencodworker = new SwingWorker() {
         String Correlativo;

         @Override
         protected String doInBackground() throws Exception {
            logConf = new LogConfigSeries();
            idConf = new IdConfigSeries();
            idConf.setIdtransaccion("20");
            idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
            idConf.setSerieComprobante(cboSeries.getSelectedItem().toString());
            idConf.setIdTienda(frmIngreso.idTienda);
            Correlativo = logConf.getCorrelativos(idConf);
            return Correlativo;
         }

         @Override
         protected void done() {
            txtNroComprobante.setText(Correlativo);

         }
      };
      Gencodworker.execute();
   }

   /**
    * First link of the loading chain. It lists the active cash boxes of the current store and user
    * that accept customer collections. If building the combo throws, the error is logged and the
    * later links never start.
    */
   private void llenarCaja() {
      SwingWorker HiloCaja = new SwingWorker() {

         @Override
         protected ListTableModel doInBackground() {
            idcaja = new IdCaja();
            logcaja = new LogCaja();
            idcaja.setCondicion("where estado='1' and idtienda='" + frmIngreso.idTienda + "' and idusuario='" + frmIngreso.IdUsuario + "'  and cobranza_clientes='1' order by idtienda");
            idcaja.setOp(1);
            tblCaja = logcaja.ListarusuarioCaja(idcaja);
            return tblCaja;
         }

         // Runs on the event thread. The combo is rebuilt from tblCaja so that its indexes match
         // the table rows, and only then does the currency load start.
         protected void done() {
            try {
               cboCaja = new ComboBoxDataModel();
               cboCaja.CargarDatosProcedure(1, 0, tblCaja);
               cmbCaja.setModel(cboCaja);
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
      HiloCaja.execute();
   }

   /**
    * Second link in the chain. It loads every currency with an empty condition, closes the logic
    * object's connection once the combo model is built, and then starts the payment form load.
    */
   private void llenarMoneda() {
      SwingWorker HiloMoneda = new SwingWorker() {

         @Override
         protected ListTableModel doInBackground() {
            idMoneda = new IdMoneda();
            logMoneda = new LogMoneda();
            idMoneda.setCondicion("");
            idMoneda.setOp(1);
            tblMoneda = logMoneda.Seleccionar(idMoneda);
            return tblMoneda;
         }

         protected void done() {
            try {
               cboMoneda = new ComboBoxDataModel();
               cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
               logMoneda.closeConnection();
               cmbMoneda.setModel(cboMoneda);
               llenarFormaPago();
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
      HiloMoneda.execute();
   }

   /**
    * Third link in the chain. It loads all payment forms the same way, closes the connection, and
    * then starts the bank load.
    */
   private void llenarFormaPago() {
      SwingWorker HiloFormaPago = new SwingWorker() {

         @Override
         protected Object doInBackground() {
            idFPago = new IdFormaPago();
            logFPago = new LogFormaPago();
            idFPago.setCondicion("");
            idFPago.setOp(1);
            tblFPago = logFPago.Seleccionar(idFPago);
            return tblFPago;
         }

         protected void done() {
            try {
               cboFPago = new ComboBoxDataModel();
               cboFPago.CargarDatosProcedure(1, 0, tblFPago);
               logFPago.closeConnection();
               cmbFPago.setModel(cboFPago);
               CargarBanco();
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
      HiloFormaPago.execute();
   }

   /**
    * Last link in the chain. It loads the banks ordered by id, sets the initial shift from the
    * selected cash box, and enables the header fields.
    */
   private void CargarBanco() {
      SwingWorker HiloFormaPago = new SwingWorker() {

         @Override
         protected ListTableModel doInBackground() throws Exception {
            IdBanco idbanc = new IdBanco();
            LogBanco clsbanc = new LogBanco();
            idbanc.setCondicion("order by idbanco");
            idbanc.setOp(1);
            tblBanco = clsbanc.Seleccionar(idbanc);

            return tblBanco;
         }

         protected void doProcess() {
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
                  Logger.getLogger(frmGeneraCuotaAnticipo.class.getName()).log(Level.SEVERE, null, ex);
               }
               // This guard skips the shift lookup when no cash box was returned, because index -1
               // has no row in tblCaja.
               if (cmbCaja.getSelectedIndex() >= 0) {
                  idtur = tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 3).toString();
               }
               clsUtilidades.Habilitartxt(pnlCabecera, true);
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
      HiloFormaPago.execute();
   }

   /**
    * Sends every document change of the given field to printIt. The constructor uses it only for
    * the received amount.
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
    * Recalculates only on text inserts and removals. CHANGE events report attribute changes, not
    * text changes, so they are ignored.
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
    * Recomputes the change after each edit of the received amount. A blank received amount leaves
    * the change field as it was. Text that does not parse shows a warning, moves focus back to the
    * field and selects it for retyping.
    */
   private void txtChanged() {
      try {
         if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
            MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
            // The amount to collect has its formatting removed before parsing. For example, 80 to
            // collect and 100 received gives MONTO_VUELTO -20, which is shown through FormatMoney.
            MONTO_PAGAR = Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText()));
            MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;

            txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));
         }
      } catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto \n o no a imgresado el importe a cobrar ", "Información", JOptionPane.WARNING_MESSAGE);
         txtImporteRecibido.requestFocus();
         txtImporteRecibido.selectAll();
         System.out.println(e.getMessage());
      }
   }
   /**
    * Amount to collect as last parsed by txtChanged. It is read only there.
    */
   double MONTO_PAGAR;

   /**
    * JDialog calls this from its constructor. Escape hides the dialog and F5 saves, and
    * WHEN_IN_FOCUSED_WINDOW makes both keys work from any focused field.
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
      rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
      rootPane.registerKeyboardAction(Grabar, key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
      return rootPane;
   }

   /**
    * Fills the series combo with the series that match process 15, the selected receipt type, the
    * logged-in user and the current store. It then selects the user's default series.
    */
   private void CargarSeries() {
      cboSeries = new ComboBoxModel();
      List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {

         public boolean CompareObject(ESeriesUsuario o) {
            boolean returnValue = false;
            returnValue = o.getId_proceso() == 15
                  && o.getId_comprobante().trim().equalsIgnoreCase(cboTipComp.getSelectedValue().toString().trim())
                  && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim())
                  && o.getId_tienda().equalsIgnoreCase(format.getIdTienda());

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
    * Returns the series text of the default entry for process 15, the selected type and the user.
    * If several entries match, the last one in list order wins, and if none match the initial
    * value is returned.
    */
   private String DefaultSerie() {
      String serie = "";
      List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {

         public boolean CompareObject(ESeriesUsuario o) {
            boolean returnValue = false;
            returnValue = o.getId_proceso() == 15
                  && o.getId_comprobante().trim().equalsIgnoreCase(cboTipComp.getSelectedValue().toString().trim())
                  && o.isPredeterminado()
                  && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
            return returnValue;
         }
      });
      for (ESeriesUsuario eDocumento : search) {
         serie = (eDocumento.getSerie());
      }
      return serie;
   }

   /**
    * Designer-built layout of the header panel and the toolbar. The event methods below are hooked
    * up here.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      pnlCabecera = new javax.swing.JPanel();
      jLabel1 = new javax.swing.JLabel();
      txtFecha = new org.jdesktop.swingx.JXDatePicker();
      jLabel2 = new javax.swing.JLabel();
      txtRucCliente = new javax.swing.JTextField();
      txtCliente = new javax.swing.JTextField();
      jLabel3 = new javax.swing.JLabel();
      cmbMoneda = new javax.swing.JComboBox<>();
      jLabel4 = new javax.swing.JLabel();
      txtCodPersonal = new javax.swing.JTextField();
      txtNompersonal = new javax.swing.JTextField();
      jLabel6 = new javax.swing.JLabel();
      txtGlosa = new javax.swing.JTextField();
      jLabel7 = new javax.swing.JLabel();
      txtIdproducto = new javax.swing.JTextField();
      txtNomproducto = new javax.swing.JTextField();
      jLabel18 = new javax.swing.JLabel();
      cmbFPago = new javax.swing.JComboBox<>();
      jLabel9 = new javax.swing.JLabel();
      txtNroCuota = new javax.swing.JTextField();
      jLabel8 = new javax.swing.JLabel();
      txtFechapago = new org.jdesktop.swingx.JXDatePicker();
      jLabel20 = new javax.swing.JLabel();
      cmbCaja = new javax.swing.JComboBox<>();
      jLabel10 = new javax.swing.JLabel();
      cmbBanco = new javax.swing.JComboBox<>();
      txtNroOperacion = new javax.swing.JTextField();
      jLabel22 = new javax.swing.JLabel();
      txtImporteCobrar = new javax.swing.JTextField();
      jLabel23 = new javax.swing.JLabel();
      txtImporteRecibido = new javax.swing.JTextField();
      jLabel24 = new javax.swing.JLabel();
      txtMontoVuelto = new javax.swing.JTextField();
      jLabel11 = new javax.swing.JLabel();
      cmbTipComp = new javax.swing.JComboBox<>();
      txtNroComprobante = new javax.swing.JTextField();
      jLabel31 = new javax.swing.JLabel();
      txtRboRef = new javax.swing.JTextField();
      cmbSerie = new javax.swing.JComboBox();
      jToolBar1 = new javax.swing.JToolBar();
      btnGrabar = new javax.swing.JButton();
      jButton6 = new javax.swing.JButton();

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("PANEL RE REGISTRO DE ANTICIPOS DE CLIENTES");
      setMinimumSize(new java.awt.Dimension(650, 370));
      setPreferredSize(new java.awt.Dimension(574, 350));
      addContainerListener(new java.awt.event.ContainerAdapter() {
         public void componentAdded(java.awt.event.ContainerEvent evt) {
            formComponentAdded(evt);
         }
      });

      // A null layout means every component is placed by its setBounds call. Moving a field means
      // changing its bounds by hand.
      pnlCabecera.setLayout(null);

      jLabel1.setText("Fecha :");
      pnlCabecera.add(jLabel1);
      jLabel1.setBounds(8, 33, 105, 22);
      pnlCabecera.add(txtFecha);
      txtFecha.setBounds(120, 33, 100, 22);

      jLabel2.setText("Cliente :");
      pnlCabecera.add(jLabel2);
      jLabel2.setBounds(8, 10, 105, 22);
      pnlCabecera.add(txtRucCliente);
      txtRucCliente.setBounds(120, 10, 90, 22);

      txtCliente.setEditable(false);
      pnlCabecera.add(txtCliente);
      txtCliente.setBounds(210, 10, 380, 22);

      jLabel3.setText("Moneda :");
      pnlCabecera.add(jLabel3);
      jLabel3.setBounds(375, 104, 70, 22);

      // Placeholder items that the loading chain replaces. If the chain stops early because of an
      // error, they stay visible.
      cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      pnlCabecera.add(cmbMoneda);
      cmbMoneda.setBounds(450, 104, 90, 22);

      jLabel4.setText("Vendedor :");
      pnlCabecera.add(jLabel4);
      jLabel4.setBounds(230, 33, 70, 22);

      txtCodPersonal.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtCodPersonalKeyPressed(evt);
         }
      });
      pnlCabecera.add(txtCodPersonal);
      txtCodPersonal.setBounds(310, 33, 40, 22);

      txtNompersonal.setEditable(false);
      pnlCabecera.add(txtNompersonal);
      txtNompersonal.setBounds(350, 33, 240, 22);

      jLabel6.setText("Glosa :");
      pnlCabecera.add(jLabel6);
      jLabel6.setBounds(8, 247, 105, 22);

      txtGlosa.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtGlosaKeyPressed(evt);
         }
      });
      pnlCabecera.add(txtGlosa);
      txtGlosa.setBounds(120, 247, 460, 22);

      jLabel7.setText("Producto :");
      pnlCabecera.add(jLabel7);
      jLabel7.setBounds(8, 56, 105, 22);

      txtIdproducto.addMouseListener(new java.awt.event.MouseAdapter() {
         public void mouseClicked(java.awt.event.MouseEvent evt) {
            txtIdproductoMouseClicked(evt);
         }
      });
      txtIdproducto.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtIdproductoKeyPressed(evt);
         }
      });
      pnlCabecera.add(txtIdproducto);
      txtIdproducto.setBounds(120, 57, 60, 22);

      txtNomproducto.setEditable(false);
      pnlCabecera.add(txtNomproducto);
      txtNomproducto.setBounds(180, 57, 410, 22);

      jLabel18.setText("Forma.Pago :");
      pnlCabecera.add(jLabel18);
      jLabel18.setBounds(8, 104, 105, 22);

      cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      cmbFPago.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbFPagoKeyPressed(evt);
         }
      });
      pnlCabecera.add(cmbFPago);
      cmbFPago.setBounds(120, 104, 230, 22);

      jLabel9.setText("Nro.Cuota :");
      pnlCabecera.add(jLabel9);
      jLabel9.setBounds(8, 128, 105, 22);

      // The instalment number is fixed at "0" and cannot be edited. It is never read when saving.
      txtNroCuota.setEditable(false);
      txtNroCuota.setText("0");
      txtNroCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      txtNroCuota.setMargin(new java.awt.Insets(0, 0, 0, 0));
      pnlCabecera.add(txtNroCuota);
      txtNroCuota.setBounds(120, 128, 40, 22);

      jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      jLabel8.setText("Fec.Pago :");
      jLabel8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
      pnlCabecera.add(jLabel8);
      jLabel8.setBounds(160, 128, 60, 22);
      pnlCabecera.add(txtFechapago);
      txtFechapago.setBounds(230, 128, 100, 22);

      jLabel20.setText("Caja :");
      pnlCabecera.add(jLabel20);
      jLabel20.setBounds(8, 152, 105, 22);

      cmbCaja.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      cmbCaja.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmbCajaActionPerformed(evt);
         }
      });
      cmbCaja.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbCajaKeyPressed(evt);
         }
      });
      pnlCabecera.add(cmbCaja);
      cmbCaja.setBounds(120, 152, 210, 22);

      jLabel10.setText("Bancoo y Nro.Ope. :");
      pnlCabecera.add(jLabel10);
      jLabel10.setBounds(8, 176, 105, 22);

      cmbBanco.setAutoscrolls(true);
      cmbBanco.setPreferredSize(new java.awt.Dimension(150, 20));
      cmbBanco.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbBancoKeyPressed(evt);
         }
      });
      pnlCabecera.add(cmbBanco);
      cmbBanco.setBounds(120, 176, 270, 22);

      txtNroOperacion.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtNroOperacionKeyPressed(evt);
         }
      });
      pnlCabecera.add(txtNroOperacion);
      txtNroOperacion.setBounds(390, 176, 120, 22);

      jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
      jLabel22.setText("Importe a Cobrar :");
      pnlCabecera.add(jLabel22);
      jLabel22.setBounds(8, 200, 105, 22);

      txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
      txtImporteCobrar.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
      txtImporteCobrar.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtImporteCobrarKeyPressed(evt);
         }
      });
      pnlCabecera.add(txtImporteCobrar);
      txtImporteCobrar.setBounds(120, 200, 110, 22);

      jLabel23.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
      jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      jLabel23.setText("Importe Recibido :");
      pnlCabecera.add(jLabel23);
      jLabel23.setBounds(230, 200, 160, 22);
      pnlCabecera.add(txtImporteRecibido);
      txtImporteRecibido.setBounds(390, 200, 120, 22);

      jLabel24.setBackground(new java.awt.Color(204, 51, 0));
      jLabel24.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
      jLabel24.setForeground(new java.awt.Color(204, 0, 0));
      jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
      jLabel24.setText("Vuelto :");
      pnlCabecera.add(jLabel24);
      jLabel24.setBounds(8, 224, 105, 22);

      // Read-only change field. txtChanged fills it, and Validaciones and OperacionesGrabar parse
      // it back after removing the formatting.
      txtMontoVuelto.setBackground(new java.awt.Color(255, 255, 102));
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
      pnlCabecera.add(txtMontoVuelto);
      txtMontoVuelto.setBounds(120, 224, 110, 22);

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
      pnlCabecera.add(jLabel11);
      jLabel11.setBounds(10, 80, 90, 22);

      // Both the item listener and the action listener refresh the template and the number, so one
      // user selection can run getConfiguracionPlantilla twice.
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
      cmbTipComp.setBounds(120, 80, 70, 22);

      txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            txtNroComprobanteKeyPressed(evt);
         }
      });
      pnlCabecera.add(txtNroComprobante);
      txtNroComprobante.setBounds(250, 80, 80, 22);

      jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      jLabel31.setText("RBO.REF :");
      pnlCabecera.add(jLabel31);
      jLabel31.setBounds(330, 80, 60, 22);
      pnlCabecera.add(txtRboRef);
      txtRboRef.setBounds(400, 80, 120, 22);

      // Any change of series, including changes made by code, fetches a new correlative number.
      cmbSerie.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmbSerieActionPerformed(evt);
         }
      });
      cmbSerie.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent evt) {
            cmbSerieKeyPressed(evt);
         }
      });
      pnlCabecera.add(cmbSerie);
      cmbSerie.setBounds(190, 80, 60, 22);

      getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

      jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
      jToolBar1.setRollover(true);

      btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
      btnGrabar.setText("Grabar");
      // The button is not focusable, so clicking it does not move focus away from the field being
      // edited.
      btnGrabar.setFocusable(false);
      btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
      btnGrabar.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnGrabarActionPerformed(evt);
         }
      });
      jToolBar1.add(btnGrabar);

      jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
      jButton6.setText("Salir");
      jButton6.setFocusable(false);
      jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
      jButton6.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton6ActionPerformed(evt);
         }
      });
      jToolBar1.add(jButton6);

      getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

      pack();
   }// </editor-fold>//GEN-END:initComponents

   private void formComponentAdded(java.awt.event.ContainerEvent evt) {//GEN-FIRST:event_formComponentAdded
   }//GEN-LAST:event_formComponentAdded

   /**
    * Hides the dialog without saving. The window's close button disposes it instead, as set by
    * setDefaultCloseOperation.
    */
   private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
      this.setVisible(false);
   }//GEN-LAST:event_jButton6ActionPerformed

   private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
      Grabar();
   }//GEN-LAST:event_btnGrabarActionPerformed

   /**
    * F1 always opens the product search. Enter opens it only when the typed value matches no
    * product id or barcode.
    */
   private void txtIdproductoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdproductoKeyPressed

      if (evt.getKeyCode() == KeyEvent.VK_F1) {
         ListarProducto();
      }
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

         if (!ValidacionProductos(txtIdproducto.getText())) {
            ListarProducto();
         }
      }
   }//GEN-LAST:event_txtIdproductoKeyPressed

   /**
    * F1 opens the staff picker. Enter looks up the typed code, or opens the picker when the field
    * is blank.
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

   private void cmbFPagoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbFPagoKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         cmbMoneda.requestFocus();
      }
   }//GEN-LAST:event_cmbFPagoKeyPressed

   private void cmbCajaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbCajaActionPerformed
   }//GEN-LAST:event_cmbCajaActionPerformed

   private void cmbCajaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbCajaKeyPressed
   }//GEN-LAST:event_cmbCajaKeyPressed

   private void cmbBancoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbBancoKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         txtNroOperacion.requestFocus();
      }
   }//GEN-LAST:event_cmbBancoKeyPressed

   private void txtNroOperacionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroOperacionKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
      }
   }//GEN-LAST:event_txtNroOperacionKeyPressed

   private void txtImporteCobrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteCobrarKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
      }
   }//GEN-LAST:event_txtImporteCobrarKeyPressed

   private void txtMontoVueltoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMontoVueltoKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         txtGlosa.requestFocus();
      }
   }//GEN-LAST:event_txtMontoVueltoKeyPressed

   /**
    * A double click on the Documento label opens the correlative setup for the current type and
    * series. Once setVisible returns, it reloads the template and the number so that changes made
    * there show up.
    */
   private void jLabel11MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel11MouseClicked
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
   }//GEN-LAST:event_jLabel11MouseClicked

   private void jLabel11KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jLabel11KeyPressed
   }//GEN-LAST:event_jLabel11KeyPressed

   /**
    * Refreshes the template and the number when the receipt type changes.
    */
   private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
      getConfiguracionPlantilla();
   }//GEN-LAST:event_cmbTipCompItemStateChanged

   private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
      getConfiguracionPlantilla();
   }//GEN-LAST:event_cmbTipCompActionPerformed

   private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         cmbFPago.requestFocus();
      }
   }//GEN-LAST:event_cmbTipCompKeyPressed

   private void txtIdproductoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtIdproductoMouseClicked

      if (evt.getClickCount() == 2) {
         ListarProducto();
      }
   }//GEN-LAST:event_txtIdproductoMouseClicked

   /**
    * Enter in the note field, the last field in entry order, starts the save.
    */
   private void txtGlosaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtGlosaKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         Grabar();
      }
   }//GEN-LAST:event_txtGlosaKeyPressed

   private void cmbSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbSerieKeyPressed
   }//GEN-LAST:event_cmbSerieKeyPressed

   /**
    * Keeps the document number in step with the selected series.
    */
   private void cmbSerieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbSerieActionPerformed
      Gencod();
   }//GEN-LAST:event_cmbSerieActionPerformed

   /**
    * Enter in the document number field fetches the correlative again, replacing anything typed
    * there.
    */
   private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         Gencod();
      }
   }//GEN-LAST:event_txtNroComprobanteKeyPressed
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JButton btnGrabar;
   private javax.swing.JComboBox cmbBanco;
   private javax.swing.JComboBox cmbCaja;
   private javax.swing.JComboBox cmbFPago;
   private javax.swing.JComboBox cmbMoneda;
   private javax.swing.JComboBox cmbSerie;
   private javax.swing.JComboBox cmbTipComp;
   private javax.swing.JButton jButton6;
   private javax.swing.JLabel jLabel1;
   private javax.swing.JLabel jLabel10;
   private javax.swing.JLabel jLabel11;
   private javax.swing.JLabel jLabel18;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JLabel jLabel20;
   private javax.swing.JLabel jLabel22;
   private javax.swing.JLabel jLabel23;
   private javax.swing.JLabel jLabel24;
   private javax.swing.JLabel jLabel3;
   private javax.swing.JLabel jLabel31;
   private javax.swing.JLabel jLabel4;
   private javax.swing.JLabel jLabel6;
   private javax.swing.JLabel jLabel7;
   private javax.swing.JLabel jLabel8;
   private javax.swing.JLabel jLabel9;
   private javax.swing.JToolBar jToolBar1;
   private javax.swing.JPanel pnlCabecera;
   private javax.swing.JTextField txtCliente;
   private javax.swing.JTextField txtCodPersonal;
   private org.jdesktop.swingx.JXDatePicker txtFecha;
   private org.jdesktop.swingx.JXDatePicker txtFechapago;
   private javax.swing.JTextField txtGlosa;
   private javax.swing.JTextField txtIdproducto;
   private javax.swing.JTextField txtImporteCobrar;
   private javax.swing.JTextField txtImporteRecibido;
   private javax.swing.JTextField txtMontoVuelto;
   private javax.swing.JTextField txtNompersonal;
   private javax.swing.JTextField txtNomproducto;
   private javax.swing.JTextField txtNroComprobante;
   private javax.swing.JTextField txtNroCuota;
   private javax.swing.JTextField txtNroOperacion;
   private javax.swing.JTextField txtRboRef;
   private javax.swing.JTextField txtRucCliente;
   // End of variables declaration//GEN-END:variables
}
