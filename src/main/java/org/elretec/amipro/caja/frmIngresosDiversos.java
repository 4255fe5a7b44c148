/*
 * Internal frame for recording miscellaneous cash-box income or expense movements, and for
 * listing, editing, voiding and printing them. The list tab is filled by a background query that
 * runs again on every change to the filter text. The entry tab gathers the box, voucher series and
 * number, customer, concept and one or more payment lines into the ModelPag grid. The payment type
 * chosen in cmbFPago drives both the field layout and validation, through op_fp and through which
 * controls sit at y 129. Saving passes the header fields, a one-item detail and the whole payment
 * grid to LogMovimientosCaja, then previews the voucher with JasperReports.
 */
package org.elretec.amipro.caja;

import org.elretec.amipro.creditos.frmRegistraAnticipos;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.elretec.amipro.ventas.frmVisorVentasMultiple;
import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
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
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.listados.frmListarMotivosMovimientos;
import org.elretec.amipro.rendersTables.RenderFormatPagoMultiples;
import org.elretec.amipro.rendersTables.RenderIngDiversos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmIngresosDiversos extends javax.swing.JInternalFrame {

    /**
     * Payment-type case set by HabilitarEstadoCredito from the selected item's text: 1 for CHEQUE,
     * 2 for DEPOSITO, 3 for EFECTIVO, 4 for TARJETA and 5 for anything else. validaPagos branches
     * on it. It stays 0 until the first layout runs.
     */
    private int op_fp;
    private LogCaja logCaj;
    private IdCaja idCaj;
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboBanco;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    /**
     * Combo models wrapping the loaded tables. getSelectedValue supplies the values that Grabar
     * and AddDatos store as ids. getSelectedItem supplies the text that is shown, stored in the
     * grid and matched against patterns.
     */
    private ComboBoxDataModel cboFPago;
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private ArrayList Datos;
    /**
     * Customer keys passed to Grabar. seleccionarFormulario, FiltrarCliente or Editar fill them.
     * They are reset to empty strings whenever a lookup starts over or finds no usable address.
     */
    private String idRuta_cli;
    private String idCodgigo_cli;
    private String idDirCliente;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;
    private String ing_salida;
    /**
     * Payment grid model. Its 13 columns, built in Cabecera, must stay in the order that AddDatos
     * and ListarListDetMov write, because Grabar hands the whole model to the save with
     * setModelMov.
     */
    private ModelClass ModelPag;
    /**
     * Amount to pay minus amount received, recomputed by txtChanged on each edit of the received
     * amount. A negative value means change is due; a positive value means the payment falls
     * short, which validaPagos and validacionescajas refuse.
     */
    private double MONTO_VUELTO;
    clsUtilidades format = new clsUtilidades();
    private ComboBoxDataModel cboTarjeta;
    /**
     * Last received amount parsed by txtChanged; Limpiar resets it to zero.
     */
    private double MONTO_RECIBIDO;
    private int IMPORTE_COBRAR;
    private int std_serie_comp;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private int op_descargo;
    private ListTableModel tblPlantilla;
    /**
     * Report file path taken from the series configuration row by getPlantilla.
     * VistaPreviaDetallado refuses to print while it is null.
     */
    private String Plantilla;
    private String impresora;
    /**
     * Pricing keys of the chosen concept, filled by AgragarDetalle or Editar and read by
     * toSaveDetalle. IdListaPrecio must hold an integer by then.
     */
    private String IdCodProducto;
    private String IdUnimed;
    private String IdtipPrecio;
    private String IdListaPrecio;
    private IdProducto idProd;
    private LogProducto logProd;
    private IdFacturacion IdFac;
    /**
     * Id of the newest active default exchange rate, set by ListarTipoCambio. Grabar parses it as
     * an integer, so a save needs a rate row to have been found.
     */
    private String codTipC;
    /**
     * Billing id of the record being edited; Limpiar sets it to null for a new record.
     */
    private String IdMovFac;
    private LogMovimientosCaja LogMov;
    private IdDetalle IdDet;
    private IdMovimientosCaja IdMov;
    private String IdCodMovimiento;
    /**
     * Shift id of the chosen box for the logged-in user. getUsuarioCaja sets it and Grabar saves
     * it with the movement.
     */
    private String IdCodTurno;
    private LogCreditos LogC;
    private IdCreditos IdC;
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private ModelClass ModelList;
    /**
     * Raw rows of the last accepted list query. The list grid shows some of their columns in the
     * same row order, so a selected grid row index addresses the same row here for Editar,
     * printing and voiding.
     */
    ListTableModel tblList;
    /**
     * Newest list worker. The done() method in ListarList ignores results from any other worker,
     * so an older, slower query can't overwrite the rows of a newer filter.
     */
    private SwingWorker workList;
    private String IdFact;
    /**
     * Cash-movement id of the record being edited. Editar sets it from the list, Limpiar clears
     * it, and toSaceMovimiento passes it to the save.
     */
    private String IdMovi;
    /**
     * Save mode passed to Grabar: 0 until Nuevo or Editar runs, 1 after Limpiar and 2 after
     * Editar.
     */
    private int op_ini;
    private Vector DatCorel;
    private LogCreditos logC;

    /**
     * Creates new form frmIngresosDiversos
     */
    public frmIngresosDiversos() {
        // Must run first, because every later step touches the widgets it creates.
        initComponents();
        // The value 0 is JTable.AUTO_RESIZE_OFF, so the list columns keep the preferred widths
        // from CabeceraList and the table scrolls sideways instead of squeezing them.
        tblGridList.setAutoResizeMode(0);//ajustar tabla
        // Starts the background loading chain: payment types, then currencies, then voucher types,
        // then the exchange rate. Each step starts the next one from its done().
        llenarFormaPago();
        // cboFPago is assigned only in the payment worker's done(), so this skips the layout while
        // that list has not loaded yet. That done() calls HabilitarEstadoCredito itself once the
        // model is set.
        if (cboFPago != null) {
            HabilitarEstadoCredito();
        }
        // The payment grid columns must exist before any row is added or any column is hidden.
        Cabecera();
        // Hooks the received-amount field so the change is recomputed on each insertion or
        // removal.
        setJTexFieldChanged_vuelto(txtImporteRecibido);
        ObtenerTeclas();
        txtFecha.setDate(format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});

        // Builds the list grid columns before the first load fills them.
        CabeceraList();
        ListarList("");
        // Each edit of the filter field starts a new list query.
        setJTexFieldChanged_filtrar(txtFiltrar);
        // Runs after initComponents, so the document and focus listeners attach to the fields
        // created there.
        FortmatosJtextField();
    }
 /**
  * Keeps the voucher number at seven digits and the series at four. When a field gains focus its
  * leading zeros are removed for editing; when it loses focus the text is padded on the left with
  * zeros, so "42" becomes "0000042" and "1" becomes "0001".
  */
 private void FortmatosJtextField() {
        //formato del campo nro de factura 7 digitos enteros
       txtNroComprobante.setDocument(new EnteroLargo(7));
       //formato de cada campo cuando se genere el focus
        txtNroComprobante.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Integer.parseInt drops the leading zeros, so "0000042" turns into "42". Text it
                // cannot parse throws NumberFormatException out of the listener.
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }
            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // Adds one zero per pass until seven characters; text that is already seven or
                // more characters long is left as is.
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
        txtSerie.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    // Same zero-stripping as the number field, e.g. "0001" becomes "1" while
                    // editing.
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }
            @Override
            public void focusLost(FocusEvent e) {
                String codigo = txtSerie.getText();
                // Pads the series to four characters, so "12" leaves the field as "0012".
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });
    }

    

    /**
     * Replaces the placeholder model from initComponents with the nine list columns. ListarList
     * must add rows of exactly nine values in this order. Widths are set for the first eight
     * columns; the ESTADO column keeps the default width.
     */
    private void CabeceraList() {
        //Titulos de la tabla 
        ModelList = new ModelClass();
        ModelList.addColumn("Nr°DOCUMENTO");
        ModelList.addColumn("FECHA");
        ModelList.addColumn("CLIENTE");
        ModelList.addColumn("M");
        ModelList.addColumn("IMPORTE");
        ModelList.addColumn("MOTIVO");
        ModelList.addColumn("CAJA");
        ModelList.addColumn("TIPO");
        ModelList.addColumn("ESTADO");

        tblGridList.setModel(ModelList);
        tblGridList.getColumnModel().getColumn(0).setPreferredWidth(120);
        tblGridList.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridList.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGridList.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridList.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGridList.getColumnModel().getColumn(5).setPreferredWidth(400);
        tblGridList.getColumnModel().getColumn(6).setPreferredWidth(120);
        tblGridList.getColumnModel().getColumn(7).setPreferredWidth(50);
        // Registered for Object.class, so this renderer draws every cell whose column class
        // resolves to Object.
        tblGridList.setDefaultRenderer(Object.class, new RenderIngDiversos());

    }

    /**
     * Loads the saved payment lines of one cash movement into ModelPag when a record is opened for
     * editing. The query runs off the event thread in doInBackground. done() runs on the event
     * thread, clears the grid and maps the result columns into the 13-column layout from Cabecera.
     */
    private void ListarListDetMov(final String fill) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblListDetMov;

            @Override
            protected Object doInBackground() throws Exception {
                IdMov = new IdMovimientosCaja();
                LogMov = new LogMovimientosCaja();
                IdMov.setCondicion(" where idmovimiento= '" + fill + "'");
                tblListDetMov = LogMov.v_listar_det_mov_operaciones_caj(IdMov);
                return tblListDetMov;
            }

            @Override
            protected void done() {
                // Clears the grid first, so opening another record replaces its lines instead of
                // adding to them.
                clsUtilidades.limpiarDatos(tblGrid, ModelPag);
                for (int i = 0; i < tblListDetMov.getRowCount(); i++) {
                    // Source columns 1 to 5 go straight to the first five display columns. Column
                    // 6 fills both Importe and Equivale, 7 the received amount and 8 the change,
                    // each formatted as money. The hidden ids take 12 for currency, 9 for payment
                    // type, 11 for bank and 10 for card.
                    ModelPag.addRow(new Object[]{tblListDetMov.getValueAt(i, 1), tblListDetMov.getValueAt(i, 2), tblListDetMov.getValueAt(i, 3), tblListDetMov.getValueAt(i, 4), tblListDetMov.getValueAt(i, 5),
                        format.FormatMoney(tblListDetMov.getValueAt(i, 6).toString()), format.FormatMoney(tblListDetMov.getValueAt(i, 7).toString()), format.FormatMoney(tblListDetMov.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblListDetMov.getValueAt(i, 8).toString()), tblListDetMov.getValueAt(i, 12), tblListDetMov.getValueAt(i, 9), tblListDetMov.getValueAt(i, 11), tblListDetMov.getValueAt(i, 10)});
                }
                // Refreshes the exchange-rate label after the lines are loaded, since totales
                // reads it.
                ListarTipoCambio();
            }
        };
        work.execute();
    }

    /**
     * Runs the list query for a filter text in the background and, if this request is still the
     * newest, rebuilds the list grid. The text may appear anywhere in the concatenation of
     * document, customer and product, and ilike makes the match case-insensitive.
     */
    private void ListarList(final String fill) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected Object doInBackground() throws Exception {
                IdMovimientosCaja IdMov = new IdMovimientosCaja();
                LogMovimientosCaja LogMov = new LogMovimientosCaja();
                // Single quotes in the filter are doubled, so typing a'b stays inside the quoted
                // literal as 'a''b'.
                IdMov.setCondicion(" where documento||cliente||producto ilike '%" + fill.replace("'", "''") + "%' ");
                resultado = LogMov.v_listar_mov_ing_diversos(IdMov);
                return resultado;
            }

            @Override
            protected void done() {
                // A newer call to ListarList has replaced workList, so this stale result is
                // dropped and neither tblList nor the grid change.
                if (this != workList) {
                    return;
                }
                // tblList is updated only for the accepted worker, so Editar, printing and voiding
                // index the same rows the grid shows.
                tblList = resultado;
                clsUtilidades.limpiarDatos(tblGridList, ModelList);
                for (int i = 0; i < tblList.getRowCount(); i++) {
                    // Shows source columns 0 to 3, column 4 as money, then 22, 5, 29 and 7,
                    // matching the nine headings from CabeceraList.
                    ModelList.addRow(new Object[]{tblList.getValueAt(i, 0), tblList.getValueAt(i, 1), tblList.getValueAt(i, 2), tblList.getValueAt(i, 3),
                        format.FormatMoney(tblList.getValueAt(i, 4).toString()), tblList.getValueAt(i, 22), tblList.getValueAt(i, 5), tblList.getValueAt(i, 29), tblList.getValueAt(i, 7)});
                }
                ListarTipoCambio();
            }
        };
        // Set before execute, so this worker is already the newest one when its done() runs; the
        // next call replaces it.
        workList = work;
        work.execute();
    }
    //METODO QUE NOS PERMITIRA OBTENER LAS TECLAS DE CADA COMPONENTE DE LA CABECERA
    private void ObtenerTeclas() {
        // Only the panel's direct children get the key listener. Controls nested deeper, such as
        // the radio buttons inside jPanel8, get none.
        Component[] componentes = pnCabDocumentos.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    /**
     * Moves focus by key code and source component. Enter (10) or Down (40) steps forward through
     * the header, Up (38) steps back, and Right (39) or Left (37) moves along the payment row. The
     * checks are separate ifs, so one key can match several blocks: Enter on cmbFPago matches the
     * first two, and both end on cmbMoneda.
     */
    private void Teclas(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            if (evt.getSource() == txtIdCaja) {
                cmbTipComp.requestFocus();
            }
            if ((evt.getSource() == cmbTipComp)) {
                txtSerie.requestFocus();
                txtSerie.selectAll();
            }
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
                txtNroComprobante.selectAll();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtRboRef.requestFocus();
            }
            if (evt.getSource() == txtRboRef) {
                TxtCodCliente.requestFocus();
            }
            if (evt.getSource() == TxtCodCliente) {
                txtCodProducto.requestFocus();
                txtCodProducto.selectAll();
            }
            if (evt.getSource() == txtCodProducto) {
                txtGlosa.requestFocus();
                txtGlosa.selectAll();
            }
            if (evt.getSource() == txtGlosa) {
                cmbFPago.requestFocus();
            }
            if ((evt.getSource() == cmbFPago)) {
                cmbMoneda.requestFocus();
            }

            // From the amount to collect, Enter or Down goes to the received amount, whose own key
            // handler adds the line on Enter.
            if (evt.getSource() == txtImporteCobrar) {
                txtImporteRecibido.requestFocus();
            }
        }
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) {
            if ((evt.getSource() == cmbFPago)) {
                cmbMoneda.requestFocus();
            }

            if (evt.getSource() == cmbMoneda) {
                // HabilitarEstadoCredito puts the payment-row controls in use at y 129 and moves
                // unused ones to y 600. From the currency combo, focus goes to the bank combo if
                // shown, else the card combo, else straight to the amount, as in the cash layout.
                if (cmbBanco.getLocation().y == 129) {
                    cmbBanco.requestFocus();
                } else if (cmbTarjeta.getLocation().y == 129) {
                    cmbTarjeta.requestFocus();
                } else if (txtImporteCobrar.getLocation().y == 129) {
                    txtImporteCobrar.requestFocus();
                    txtImporteCobrar.selectAll();
                }
            }
        }
        if (evt.getKeyCode() == 38) {

            if (evt.getSource() == cmbTipComp) {
                txtIdCaja.requestFocus();
            }
            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtRboRef) {
                txtSerie.requestFocus();
                txtSerie.selectAll();
            }
            if ((evt.getSource() == txtRboRef)) {
                txtSerie.requestFocus();
                txtSerie.selectAll();
            }
            if ((evt.getSource() == cmbBanco)) {
                txtNroOperacion.requestFocus();
                txtNroOperacion.selectAll();
            }
            if ((evt.getSource() == cmbTarjeta)) {
                txtNroOperacion.requestFocus();
                txtNroOperacion.selectAll();
            }
            if (evt.getSource() == TxtCodCliente) {
                txtRboRef.requestFocus();
                txtRboRef.selectAll();
            }
            if (evt.getSource() == txtCodProducto) {
                TxtCodCliente.requestFocus();
                TxtCodCliente.selectAll();
            }
            if (evt.getSource() == txtGlosa) {
                txtCodProducto.requestFocus();
                txtCodProducto.selectAll();
            }
            if (evt.getSource() == txtNroOperacion) {
                // Going back from the operation number, whichever selector is on row 129 gets
                // focus. The card is checked first, and in each layout only one of the two is
                // shown there.
                if (cmbTarjeta.getLocation().y == 129) {
                    cmbTarjeta.requestFocus();
                } else if (cmbBanco.getLocation().y == 129) {
                    cmbBanco.requestFocus();
                }
            }
            if (evt.getSource() == txtImporteCobrar) {
                // When the operation number is not on row 129, as in the cash layout, Up from the
                // amount goes back to the currency combo.
                if (txtNroOperacion.getLocation().y == 129) {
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
        if (evt.getKeyCode() == 37) {
            if (evt.getSource() == cmbFPago) {
                txtGlosa.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
                cmbFPago.requestFocus();
            }

            if (evt.getSource() == cmbBanco) {
                // Left from a shown bank or card combo returns to the currency combo. A hidden one
                // is never focused this way.
                if (cmbBanco.getLocation().y == 129) {
                    cmbMoneda.requestFocus();
                }

            }
            if (evt.getSource() == cmbTarjeta) {
                if (cmbTarjeta.getLocation().y == 129) {
                    cmbMoneda.requestFocus();
                }
            }
        }
    }

    /**
     * Opens the modal item search and, when it closes, copies the chosen item from getDatos().
     * Entry 0 gives the code, 6 the name, 2 the amount to collect, 3 the unit, 5 the price type
     * and 4 the price list.
     */
    private void AgragarDetalle() {
        ArrayList data = new ArrayList();
        data.add(0);
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true, data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        boolean res = true;
        // The choice counts as cancelled only when entries 0, 6 and 2 are all null.
        if (v.getDatos()[0] == null && v.getDatos()[6] == null && v.getDatos()[2] == null) {
            res = false;
        }

        if (res) {

            txtCodProducto.setText(v.getDatos()[0].trim());
            txtNomProducto.setText(v.getDatos()[6].trim());
            // The item's price becomes the amount to collect, formatted as money.
            txtImporteCobrar.setText(format.FormatMoney(v.getDatos()[2]));
            IdCodProducto = v.getDatos()[0].trim();
            IdUnimed = v.getDatos()[3].trim();
            IdtipPrecio = v.getDatos()[5].trim();
            IdListaPrecio = v.getDatos()[4].trim();
        }
    }

    /**
     * Fetches the newest active default exchange rate in the background: rows are ordered by date,
     * newest first, and limited to one. done() shows column 3 as the rate label and keeps column 6
     * as codTipC. totales multiplies dollar amounts by the label's text, so it must hold a plain
     * number before totals are taken. When no row comes back, both keep their previous values.
     */
    private void ListarTipoCambio() {
        SwingWorker work = new SwingWorker() {
            private LogTipoCambio logTipc;
            private IdTipoCambio idTipc;
            private ListTableModel tblCambio;
            private Integer idtipCambio;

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
                    idtipCambio = Integer.valueOf(tblCambio.getValueAt(0, 6).toString());
                    System.err.println(" id del tipo de cambio :" + idtipCambio);
                }
            }
        };
        work.execute();
    }

    /**
     * First link of the startup chain. It loads the payment types in the background. done() then
     * builds the combo model, selects the value "03" by default, lays out the payment row for that
     * selection, and only then starts llenarMoneda.
     */
    private void llenarFormaPago() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                //lista las formas de pago 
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
                        // The logic object's connection is closed once its rows are in the combo
                        // model.
                        logFPago.closeConnection();
                        cmbFPago.setModel(cboFPago);
                        cboFPago.setSelectedValue("03");
                        // Needed here because the constructor's call was skipped while cboFPago
                        // was still null.
                        HabilitarEstadoCredito();
                    }
                    // Runs even when no payment types came back, but not when one of the caught
                    // exceptions was thrown, which stops the chain here.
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
     * Second link of the startup chain: loads the currencies into cmbMoneda and continues to
     * llenarTipoComprobante only when rows came back.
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
                        // The voucher types load only after the currency model is in place.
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
     * Third link of the startup chain. It loads only the voucher types whose abbreviation is RBO,
     * BVT or FAV, fills cmbTipComp and then refreshes the exchange rate.
     */
    private void llenarTipoComprobante() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" where   abreviatura IN ('RBO','BVT','FAV')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return tblTipCom;
            }

            @Override
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Last step of the chain, so the rate label is set once the voucher types are
                    // in place.
                    ListarTipoCambio();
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
        worker.execute();
    }

    /**
     * Reloads the bank combo from the cash-box table each time the payment layout changes, using
     * columns 11 and 6 of the result, then chains to Listartarjetas. When no rows come back, the
     * card combo is not refreshed either.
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
                    if (doInBackground().getRowCount() > 0) {
                        cboBanco = new ComboBoxDataModel();
                        cboBanco.CargarDatosProcedure(11, 6, tblCaja);
                        cmbBanco.setModel(cboBanco);
                        // Cards load only after banks, so the two combos are refreshed one after
                        // the other.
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
     * Loads the card list into cmbTarjeta in the background. On an empty result the previous model
     * stays in the combo.
     */
    private void Listartarjetas() {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblTarjeta;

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
     * Chooses the payment-row layout from the selected payment type's text. Each pattern must
     * match the whole text, ignoring case, so "Efectivo" selects the cash layout while "Pago en
     * efectivo" falls through to the last case. Controls in use go to y 129 and unused ones to y
     * 600, below the panel heights set here. ValidaSelects, AddDatos and Teclas read that y value
     * to tell which controls are in use. Every branch ends by reloading banks and cards.
     */
    private void HabilitarEstadoCredito() {
        Pattern cheque = Pattern.compile("CHEQUE", Pattern.CASE_INSENSITIVE);
        String cadcheque = cboFPago.getSelectedItem().toString();
        Matcher fitcheque = cheque.matcher(cadcheque);
        //formas de pago
        if (fitcheque.matches()) {

            // Cheque: bank combo and operation number on row 129, amounts on row 158, panel 200
            // high.
            op_fp = 1;
            cmbBanco.setBounds(106, 129, 280, 26);
            lblBanco.setText("Banco :");
            lblBanco.setBounds(3, 129, 90, 26);
            cmbTarjeta.setBounds(106, 600, 280, 26);
            txtNroOperacion.setBounds(390, 129, 210, 26);
            txtImporteCobrar.setBounds(106, 158, 120, 30);
            txtImporteRecibido.setBounds(250, 158, 120, 30);
            lblImporte.setBounds(3, 158, 90, 30);

            lblVuelto.setBounds(410, 158, 60, 30);
            txtMontoVuelto.setBounds(480, 158, 120, 30);
            jPanel2.setPreferredSize(new Dimension(603, 200));
            ListarBanco();

        } else {
            Pattern deposito = Pattern.compile("DEPOSITO", Pattern.CASE_INSENSITIVE);
            String caddeposito = cboFPago.getSelectedItem().toString();
            Matcher fitdeposito = deposito.matcher(caddeposito);
            if (fitdeposito.matches()) {
                // Deposit uses the same positions as cheque; only op_fp differs, which changes
                // validaPagos' message.
                op_fp = 2;
                cmbBanco.setBounds(106, 129, 280, 26);
                lblBanco.setBounds(3, 129, 90, 26);
                cmbTarjeta.setBounds(106, 600, 280, 26);
                txtNroOperacion.setBounds(390, 129, 210, 26);
                txtImporteCobrar.setBounds(106, 158, 120, 30);
                txtImporteRecibido.setBounds(250, 158, 120, 30);
                lblImporte.setBounds(3, 158, 90, 30);
                lblBanco.setText("Banco :");
                lblVuelto.setBounds(410, 158, 60, 30);
                txtMontoVuelto.setBounds(480, 158, 120, 30);
                jPanel2.setPreferredSize(new Dimension(603, 200));
                ListarBanco();
            } else {
                Pattern efectivo = Pattern.compile("EFECTIVO", Pattern.CASE_INSENSITIVE);
                String cadefectivo = cboFPago.getSelectedItem().toString();
                Matcher fitefectivo = efectivo.matcher(cadefectivo);
                if (fitefectivo.matches()) {

                    // Cash: bank, card and operation number go to 600 and the amounts move up to
                    // row 129. That lets ValidaSelects accept the line through txtImporteRecibido.
                    // The panel shrinks to 165.
                    op_fp = 3;
                    cmbBanco.setBounds(106, 600, 280, 26);
                    lblBanco.setBounds(3, 600, 90, 26);
                    cmbTarjeta.setBounds(106, 600, 280, 26);
                    txtNroOperacion.setBounds(390, 600, 160, 26);
                    txtImporteCobrar.setBounds(106, 129, 120, 30);
                    lblImporte.setBounds(3, 129, 90, 30);
                    txtImporteRecibido.setBounds(250, 129, 120, 30);
                    lblVuelto.setBounds(410, 129, 60, 30);
                    txtMontoVuelto.setBounds(480, 129, 120, 30);
                    jPanel2.setPreferredSize(new Dimension(603, 165));
                    ListarBanco();

                } else {
                    Pattern tarjeta = Pattern.compile("TARJETA", Pattern.CASE_INSENSITIVE);
                    String cadtarjeta = cboFPago.getSelectedItem().toString();
                    Matcher fittarjeta = tarjeta.matcher(cadtarjeta);
                    if (fittarjeta.matches()) {

                        // Card: the card combo takes row 129 and the bank label is reused with the
                        // text "Tarjeta :", while the bank combo moves to 600.
                        op_fp = 4;
                        cmbBanco.setBounds(106, 600, 280, 26);
                        lblBanco.setBounds(3, 129, 90, 26);
                        lblBanco.setText("Tarjeta :");
                        txtNroOperacion.setBounds(390, 129, 210, 26);
                        cmbTarjeta.setBounds(106, 129, 280, 26);
                        txtImporteCobrar.setBounds(106, 158, 120, 30);
                        txtImporteRecibido.setBounds(250, 158, 120, 30);
                        lblImporte.setBounds(3, 158, 90, 30);

                        lblVuelto.setBounds(410, 158, 60, 30);
                        txtMontoVuelto.setBounds(480, 158, 120, 30);
                        jPanel2.setPreferredSize(new Dimension(603, 200));
                        ListarBanco();

                    } else {

                        // Any other text: every selector and the operation number go to 600, and
                        // the amounts sit at y 86 in a 120-high panel. None of the three controls
                        // that ValidaSelects tests is then at 129.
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
    //get Usuario Caja

    private void getUsuarioCaja(final String idcaja) {
        // Checks in the background that the logged-in user is assigned to the given box. On a
        // match it keeps column 3 of the first row as IdCodTurno for Grabar; otherwise it warns
        // that the box does not exist.
        SwingWorker work = new SwingWorker() {
            private IdCaja IdC;
            private LogCaja LogC;
            private ListTableModel tblCajaU;

            @Override
            protected ListTableModel doInBackground() {
                IdC = new IdCaja();
                LogC = new LogCaja();
                // Both ids pass through sqlLiteral, so a quote inside either one is doubled
                // instead of ending the literal.
                IdC.setCondicion("where idcaja=" + sqlLiteral(idcaja) + " and idusuario=" + sqlLiteral(frmIngreso.IdUsuario));
                tblCajaU = LogC.ListarusuarioCaja(IdC);
                return tblCajaU;

            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    IdCodTurno = tblCajaU.getValueAt(0, 3).toString();

                } else {
                    JOptionPane.showMessageDialog(rootPane, "Nro de Caja no existe", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            }

        };
        work.execute();

    }

    /**
     * Opens the modal box picker. setVisible blocks until the dialog closes, so the picked id and
     * name are read afterwards and the user check starts for that id. The argument is not read.
     */
    private void Seleccionar(int op) {
        frmListarCajas v = new frmListarCajas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdCaja.setText(v.idCaja);
        txtCajaMov.setText(v.caja);
        getUsuarioCaja(v.idCaja);
    }

    /**
     * Looks up the typed box id in the background. If it exists, shows its name from column 1 and
     * starts the user check; otherwise it falls back to the picker.
     */
    private void ValidarCaja() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblCaja;
            private LogCaja LogC;
            private IdCaja IdC;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogC = new LogCaja();
                IdC = new IdCaja();
                IdC.setCondicion(" WHERE IDCAJA=" + sqlLiteral(txtIdCaja.getText().trim()) + " order by idcaja");
                tblCaja = LogC.v_listar_cajas(IdC);
                return tblCaja;
            }

            @Override
            protected void done() {
                if (tblCaja.getRowCount() > 0) {
                    txtCajaMov.setText(tblCaja.getValueAt(0, 1).toString());
                    getUsuarioCaja(txtIdCaja.getText());
                } else {
                    Seleccionar(1);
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
     * Quotes a value for the SQL text built in this class. null becomes the bare keyword NULL and
     * each single quote is doubled, so a'b becomes 'a''b'.
     */
    private static String sqlLiteral(String value) {
        if (value == null) {
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * Clears the customer keys, then opens the modal customer list and copies the choice from its
     * static getDataInf array. Entries 0 to 4 must all be non-null for the choice to apply;
     * otherwise the keys stay empty and the text fields keep their content.
     */
    private void seleccionarFormulario() {
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            // Entry 4 fills the code field, 3 the name, 6 the route, 0 the customer id and 8 the
            // address, so entries 6 and 8 must be non-null as well.
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[4].toString().trim());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            System.out.println("id del ubigeo :" + frmListadoClientes.getDataInf()[9].toString());
        }
    }

    /**
     * Looks a customer up synchronously with the given condition and settles its address, using
     * only the first matching customer. No customer, or more than one address, clears the keys and
     * opens the picker. Exactly one address takes its id and route from columns 1 and 3. No
     * address shows a message and clears the customer fields.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        // The condition is inserted as given; the caller doubles any quotes before passing it.
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 2).toString().trim());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            //busca las direcciones del cliente y lo almacena en el objeto
            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección",
                        "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                idDirCliente = "";
                idCodgigo_cli = "";
                idRuta_cli = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
            } else if (tflFiltraDirec.getRowCount() > 1) {
                idRuta_cli = "";
                idCodgigo_cli = "";
                idDirCliente = "";
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            idRuta_cli = "";
            idCodgigo_cli = "";
            idDirCliente = "";
            seleccionarFormulario();
        }
    }

    private void SeleccionarMotivos() {
        frmListarMotivosMovimientos v = new frmListarMotivosMovimientos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodProducto.setText(v.idMotivo);
        txtNomProducto.setText(v.nomMotivo);
        ing_salida = v.operacion;

    }

    private void ValidarMotivo(String idmotivo) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblCaja;
            private ListTableModel tblMov;
            private LogMovimientosCaja LogM;
            private IdMovimientosCaja IdM;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogM = new LogMovimientosCaja();
                IdM = new IdMovimientosCaja();
                IdM.setCondicion(" where idoperacion = '" + idmotivo + "'");
                tblMov = LogM.v_listar_motivos_movimiento_caja(IdM);
                return tblMov;
            }

            @Override
            protected void done() {
                if (tblMov.getRowCount() > 0) {
                    txtCodProducto.setText(tblMov.getValueAt(0, 0).toString());
                    txtNomProducto.setText(tblMov.getValueAt(0, 1).toString());
                    ing_salida = tblMov.getValueAt(0, 3).toString();
                } else {
                    SeleccionarMotivos();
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
     * Builds the payment grid with nine visible columns and four id columns at indexes 9 to 12.
     * The id columns are hidden from view but still travel with the model when Grabar saves it.
     * Column 4 holds the currency text that totales compares with "$".
     */
    private void Cabecera() {
        //Titulos de la tabla 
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

        //ajustar el tamaño de las columnas
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(130);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(30);

        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(120);
        // Columns 5 to 8 hold money strings and share one renderer.
        tblGrid.getColumnModel().getColumn(5).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(6).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(7).setCellRenderer(new RenderFormatPagoMultiples());
        tblGrid.getColumnModel().getColumn(8).setCellRenderer(new RenderFormatPagoMultiples());
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{9, 10, 11, 12});
    }

    /**
     * Checks the payment line for the current op_fp. Cheque, deposit and card need an operation
     * number; when it is blank, the missing item goes to lblMensaje and focus moves to that field.
     * Cash, unmatched types and op_fp 0 instead require MONTO_VUELTO to be zero or negative:
     * paying 100 with 80 leaves 20 and is refused.
     */
    private boolean validaPagos() {
        boolean res = false;
        //formas de pago
        if (op_fp == 1) {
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
                JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \n"
                        + "verifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
                res = false;
            } else {
                res = true;
            }
        }

        return res;
    }

    /**
     * Runs the header and amount checks in a fixed order and stops at the first failure with its
     * message. The order is series, number, amount to collect, change field, change not positive,
     * then both amounts parsed through QuitarFormatNumer and required to be above zero. An amount
     * to collect of 0.00 fails at the first numeric check.
     */
    private boolean validacionescajas() {
        boolean res = false;
        //validacion de la serie del comprobante
        if (!clsUtilidades.isNotBlank(txtSerie)) {
            JOptionPane.showMessageDialog(this, "La serie del comprobante no ha sido generada  ",
                    "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } //validacion del nro de comprobante 
        else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            JOptionPane.showMessageDialog(this, "Nro de comprobante no ha sido generado  ",
                    "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar)) {
            res = false;
            JOptionPane.showMessageDialog(this, "El importe a cobrar esta vacio  ",
                    "Información", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtMontoVuelto)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el monto recibido ",
                    "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
        } else if (MONTO_VUELTO > 0) {
            JOptionPane.showMessageDialog(this, "el valor del vuelto no pude ser mayor a cero, \n"
                    + "verifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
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
     * Validates whichever selector sits on row 129. A bank value of 0 or the card value "00000" is
     * refused with a warning and focus goes back to that combo. When neither combo is shown but
     * the received amount is on row 129, as in the cash layout, the line passes. In any other
     * layout the result is false and no message is shown.
     */
    private boolean ValidaSelects() {
        boolean res = false;
        if (cmbBanco.getLocation().y == 129) {
            // The bank value must be numeric text, since it is parsed with Integer.valueOf.
            if (Integer.valueOf(cboBanco.getSelectedValue().toString()) == 0) {
                res = false;
                JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO NINGUN BANCO\n"
                        + "PARA REALIZAR ESTA OPERACION", "Información", JOptionPane.WARNING_MESSAGE);
                cmbBanco.requestFocus();
            } else {
                res = true;
            }
        } else if (cmbTarjeta.getLocation().y == 129) {
            if (cboTarjeta.getSelectedValue().toString().equalsIgnoreCase("00000")) {
                res = false;
                JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO\n"
                        + "NINGUNA TARJETA DE PAGO", "Información", JOptionPane.WARNING_MESSAGE);
                cmbTarjeta.requestFocus();
            } else {
                res = true;
            }
        } else if (txtImporteRecibido.getLocation().y == 129) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Appends one payment line from the current fields. Change is stored only when negative, e.g.
     * paying 100 with 120 stores -20.00; otherwise it stores 0.00. Bank and card names are filled
     * only when their combo is on row 129, but the hidden id columns take both combos' selected
     * values in every layout.
     */
    private void AddDatos() {
        // The change field is parsed after QuitarFormatNumer, so it must hold a number, which
        // validacionescajas checks before this runs.
        double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
        String val_vuelto = "0.00";
        if (vuelto < 0) {
            val_vuelto = txtMontoVuelto.getText();
        } else {
            val_vuelto = "0.00";
        }
        String banco = "";
        if (cmbBanco.getLocation().y == 129) {
            banco = cboBanco.getSelectedItem().toString();
        } else {
            banco = "";
        }
        String tarjeta = "";
        if (cmbTarjeta.getLocation().y == 129) {
            tarjeta = cboTarjeta.getSelectedItem().toString();
        } else {
            tarjeta = "";
        }
        // The value order must match the 13 columns built in Cabecera.
        ModelPag.addRow(new Object[]{cboFPago.getSelectedItem(), banco, tarjeta, txtNroOperacion.getText(), cboMoneda.getSelectedItem(), format.FormatMoney(txtImporteCobrar.getText()),
            format.FormatMoney(txtImporteRecibido.getText()), format.FormatMoney(String.valueOf(EQUIVALE_SOLES)), val_vuelto, cboMoneda.getSelectedValue(), cboFPago.getSelectedValue(), cboBanco.getSelectedValue(),
            cboTarjeta.getSelectedValue()});
    }

    /**
     * Sums the amount, received and change columns separately for rows whose currency text is "$"
     * and for all other rows. Dollar sums are converted with the rate shown in txtTipoCambio and
     * the results are written to the footer in soles. For a 100.00 row in soles and a 50.00 row in
     * dollars at 3.50, the amount total is 100 + 50 × 3.50 = 275.00.
     */
    private void totales() {
        //variables de sumatoria por moneda
        double importe_s = 0, importe_d = 0, imp_recibido_s = 0, imp_recibido_d = 0, imp_vuelto_s = 0, imp_vuelto_d = 0;
        //variables de sumatoria en soles
        double IMPORTE_TOTAL = 0, IMPORTE_TOTAL_VUELTO = 0, IMPORTE_TOTAL_RECIBIDO = 0;
        for (int i = 0; i < ModelPag.getRowCount(); i++) {

            // The match ignores case and compares the whole currency text, so only "$" counts as
            // dollars.
            if (ModelPag.getValueAt(i, 4).toString().equalsIgnoreCase("$")) {

                imp_recibido_d += Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 6).toString()));
                importe_d += Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));
                imp_vuelto_d += Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 8).toString()));
            } else {
                //soles
                imp_recibido_s += Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 6).toString()));
                importe_s += Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));
                imp_vuelto_s += Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 8).toString()));
            }

        }
        ///////////totales
        IMPORTE_TOTAL_RECIBIDO = imp_recibido_s + (imp_recibido_d * Double.valueOf(txtTipoCambio.getText()));
        IMPORTE_TOTAL_VUELTO = imp_vuelto_s + (imp_vuelto_d * Double.valueOf(txtTipoCambio.getText()));
        IMPORTE_TOTAL = importe_s + (importe_d * Double.valueOf(txtTipoCambio.getText()));

        txtTotImporte.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL)));
        txtImpRecibido_s.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_RECIBIDO)));
        txtTotalVuelto.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_VUELTO)));
    }

    private void getConfiguracionPlantilla_manual(String idCom, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + idCom + "' and estado ='1' and serie='" + serie + "'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            Gencod(idCom);
        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }

    }

    /**
     * Asks the series configuration logic for the next correlative of transaction "20", for the
     * given voucher type, the series typed in txtSerie and the user's store, and writes it into
     * the number field.
     */
    private void Gencod(String IdComp) {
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
     * Reads the first active series configuration row for transaction "20" and the given voucher
     * type, keeping column 2 as the report file and column 1 as the printer. When there is no such
     * row, the series field and both values are cleared, and printing is then refused.
     */
    private void getPlantilla(String idCom) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='" + idCom + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }

    }

    /**
     * Returns whether any product row matches the typed text, compared with the product code
     * trimmed and upper-cased, or with the barcode. Only the row count matters; the row itself is
     * not used.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" WHERE upper(trim(idproducto)) = '" + Condicion.trim().toUpperCase().replace("'", "''") + "' or (codbar='" + Condicion.replace("'", "''") + "' and codbar!=null)  order by idproducto");
        ListTableModel tbl = logProd.ListProductos(idProd);
        if (tbl.getRowCount() > 0) {
            res = true;
        } else {
            res = false;
        }
        return res;

    }

    /**
     * Builds the single detail line saved with each movement: the concept code from the field,
     * quantity 1, item 1, no discount or points, warehouse 1, and the pricing keys set by
     * AgragarDetalle or Editar. Integer.valueOf needs IdListaPrecio to hold an integer, so a
     * concept must have been picked or loaded first.
     */
    private IdDetalle toSaveDetalle() {
        IdDet = new IdDetalle();
        IdDet.setIdProducto(txtCodProducto.getText());
        IdDet.setIdalmacen(1);
        IdDet.setIdUnimed(IdUnimed);
        IdDet.setCantida(1.0);
        IdDet.setPorcent_desc(0.00);
        IdDet.setIdtipos_precio(IdtipPrecio);
        IdDet.setIdlistaprecios(Integer.valueOf(IdListaPrecio));
        IdDet.setPuntos(0.00);
        IdDet.setItem(1);
        return IdDet;
    }

    private IdMovimientosCaja toSaceMovimiento() {
        IdMov = new IdMovimientosCaja();
        System.err.println("Movimiento de caja : " + IdMovi);
        IdMov.setIdmovimiento(IdMovi);
        IdMov.setMonto_recibido(Double.valueOf(format.QuitarFormatNumer(txtImpRecibido_s.getText())));
        IdMov.setMonto_vuelto(Double.valueOf(format.QuitarFormatNumer(txtTotalVuelto.getText())));
        IdMov.setMonto_credito(0.00);
        IdMov.setMonto_efectivo(0.00);
        if (chkIngDiv.isSelected()) {
            IdMov.setTip_mov_ing("I");
        } else {
            IdMov.setTip_mov_ing("S");
        }
        return IdMov;
    }

    /**
     * Collects header, detail and payment grid into one save call. The total is the grid total for
     * income and its negative for an expense, e.g. 150.00 is saved as -150.00, while the subtotal
     * stays positive. Box id, currency and exchange-rate id are parsed as integers, so all three
     * must already be loaded.
     */
    private void Grabar(int op) {
        //registra el ingreso o la salida diversa
        IdFac = new IdFacturacion();
        LogMov = new LogMovimientosCaja();
        IdFac.setOp(op); // 1=Nuevo 2=Editar
        IdFac.setIdfacturacion(IdMovFac);
        DateTime fec_des = new DateTime(txtFecha.getDate());
        // The picked date is turned into a java.sql.Timestamp string before it is stored on the
        // billing object.
        IdFac.setFecha_mov(new java.sql.Timestamp(fec_des.GetDate().getTime()).toString());
        IdFac.setIdcaja(Integer.valueOf(txtIdCaja.getText()));
        IdFac.setMonto_igv(0.00);
        IdFac.setMonto_subtotal(Double.parseDouble(format.QuitarFormatNumer(txtTotImporte.getText())));
        if (chkIngDiv.isSelected()) {
            IdFac.setMonto_total(Double.parseDouble(format.QuitarFormatNumer(txtTotImporte.getText())));
        } else {
            IdFac.setMonto_total((-1 * Double.parseDouble(format.QuitarFormatNumer(txtTotImporte.getText()))));
        }
        IdFac.setIdusuario(frmIngreso.IdUsuario);
        IdFac.setSerie_documento(txtSerie.getText());
        IdFac.setNro_documento(txtNroComprobante.getText());
        IdFac.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        IdFac.setIdTienda(frmIngreso.idTienda);
        IdFac.setEstado("A");
        IdFac.setAnulado("N");
        IdFac.setFacturado("S");
        IdFac.setImpreso("S");
        IdFac.setIdTipoMovimeinto("05");
        IdFac.setNro_impresiones(1);
        IdFac.setIdtipventa(1);
        IdFac.setIdFormaPago(cboFPago.getSelectedValue().toString());
        IdFac.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        IdFac.setIdtipocambio(Integer.valueOf(codTipC));
        IdFac.setIdTurno(IdCodTurno);
        IdFac.setIdtransaccion("20");
        IdFac.setEstado_credito("N");
        IdFac.setDias_credito(0);
        IdFac.setPorcent_igv(18.00);
        IdFac.setPorcent_dscto(0.00);
        IdFac.setIdrutaCli(idRuta_cli);
        IdFac.setIdcliente(idCodgigo_cli);
        IdFac.setIddircliente(idDirCliente);
        IdFac.setIdpersonal(frmIngreso.idpersonal);
        IdFac.setIdTipoOperacion(1);
        IdFac.setGlosa(txtGlosa.getText());
        IdFac.setModelMov(ModelPag);
        // The detail and movement builders run as arguments, after every header field above has
        // been set.
        Object[] obj = LogMov.GuardaMovimeintoCaja(IdFac, toSaveDetalle(), toSaceMovimiento());
        // A return code of 1 means success. The returned movement id is then printed; any other
        // code shows the returned objects as the message.
        if (IdFac.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso efectuado con exito");
            Ejecutareporte(IdFac.getIdMovretorno());
        } else {
            JOptionPane.showMessageDialog(this, obj);
        }
    }

    /**
     * Opens the report connection, shows the preview and closes the connection. A missing driver
     * class is only logged.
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
     * Previews the voucher of one movement with the template path in Plantilla. The report is
     * filled from a ResultSet query keyed by the movement id, and a second query of the same data
     * as a table decides whether there is anything to show. REPORT_CONNECTION and REPORT_LOCALE
     * are JasperReports built-in parameters, and the US locale drives locale-dependent formatting
     * in the report.
     */
    private void VistaPreviaDetallado(boolean tr, String idMov) {
        try {
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdMov = new IdMovimientosCaja();
            LogC = new LogCreditos();
            IdC = new IdCreditos();
            IdC.setCondicion(" where idmovimiento ='" + idMov + "'");
            rsDat = LogC.lista_rboPagosCreditos_r(IdC);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    // JRLoader.loadObject with a String reads a serialized compiled report from
                    // that file path. A failure here is only printed.
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);

                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // The ResultSet is wrapped directly as the data source, so the report's fields are
                // read from its columns.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogC.lista_rboPagosCreditos(IdC);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument keeps the viewer from exiting the application when
                    // closed. The exclusion below keeps it usable while modal dialogs are open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("COMPROBANTE DE VENTAS");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n"
                        + " no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Resets the entry tab for a new record. It clears the template, pricing keys and ids, sets
     * op_ini to 1 so the next Grabar inserts, and empties the header fields and payment grid. The
     * footer totals are outside the panel handed to limpiartxt.
     */
    private void Limpiar() {
        MONTO_RECIBIDO = 0.00;
        IMPORTE_COBRAR = 0;
        Plantilla = null;
        impresora = null;
        IdCodProducto = null;
        IdUnimed = null;
        IdtipPrecio = null;
        IdListaPrecio = null;
        op_ini = 1;
        IdMovFac = null;
        IdMovi = null;
        clsUtilidades.limpiartxt(pnCabDocumentos);
        clsUtilidades.limpiarDatos(tblGrid, ModelPag);

    }

    /**
     * Asks for confirmation, then removes the selected payment line if there is one and recomputes
     * the totals. With no selection nothing is removed, but the totals are still recalculated.
     */
    private void QuitarItemT() {
        int res = JOptionPane.showConfirmDialog(this,
                "Está seguro de quitar la linea del detalle.\n¿Desea continuar?",
                "Confirmación requerida", JOptionPane.YES_NO_OPTION);
        if (res != JOptionPane.YES_OPTION) {
            return;
        }
        if (tblGrid.getRowCount() > 0) {
            int selectedRow = tblGrid.getSelectedRow();
            if (selectedRow > -1) {
                ModelPag.removeRow(selectedRow);
            }
        }
        ModelPag.fireTableDataChanged();
        totales();
    }

    /**
     * Adds the current payment line once validaPagos, the blank check, validacionescajas and
     * ValidaSelects pass, in that order; && skips ValidaSelects when validacionescajas fails.
     * AddDatos reads the fields before they are cleared, and totales then runs on the updated
     * grid.
     */
    private void GrabarDatosDet() {
        if (validaPagos()) {
            if (clsUtilidades.isNotBlank(txtImporteCobrar.getText().trim())) {
                if (validacionescajas() && ValidaSelects()) {
                    AddDatos();
                    txtImporteCobrar.setText("");
                    // Clearing the received amount fires its document listener, and txtChanged
                    // returns early on the blank text.
                    txtImporteRecibido.setText("");
                    totales(); //realiza las sumatorias de los importes
                    double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
                    if (IMPORTE_COBRAR > 0) {
                        cmbFPago.requestFocus();
                    }

                }
            } else {
                lblMensaje.setText("INGRESE EL IMPORTE A COBRAR");
            }
        }
    }

    /**
     * Voids the cash movement of the selected list row. Its id from column 8 is sent with total 0
     * and anulado S. A return code of 1 is reported as success; any other shows the returned text.
     * The list is not reloaded afterwards.
     */
    private void Operaciones() {
        logC = new LogCreditos();
        int index = tblGridList.getSelectedRow();
        // Needs a selected row; the caller checks the selection before calling.
        String mov = tblList.getValueAt(index, 8).toString();
        System.err.println("Movimiento de caja :" + mov);
        IdMovimientosCaja IdM = new IdMovimientosCaja();
        IdM.setIdmovimiento(mov);
        IdM.setMonto_total(0.00);
        IdM.setAnulado("S");
        String msn = logC.AnularMovimientoPago(IdM);
        if (IdM.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Se anulado el pago de la cuota seleccionada", "Informacion del sistema", JOptionPane.INFORMATION_MESSAGE);
        } else {
            MessageBox.Show(msn, msn);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jToolBar2 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jButton5 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridList = new javax.swing.JTable();
        jToolBar3 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        txtFiltrar = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        lblImporte2 = new javax.swing.JLabel();
        txtTotalVuelto = new JTextFieldHint(new JTextField(),"","Importe a cobrar");
        lblMensaje = new javax.swing.JLabel();
        lblImporte3 = new javax.swing.JLabel();
        txtImpRecibido_s = new JTextFieldHint(new JTextField(),"","Importe a cobrar");
        txtTotImporte = new JTextFieldHint(new JTextField(),"","Importe a cobrar");
        lblImporte4 = new javax.swing.JLabel();
        lblEquiVale = new javax.swing.JLabel();
        txtImpRecibido_d = new JTextFieldHint(new JTextField(),"","Importe a cobrar");
        jLabel8 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        pnCabDocumentos = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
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
        lblVuelto = new javax.swing.JLabel();
        txtMontoVuelto = new JTextFieldHint(new JTextField(),"","Importe a cobrar");
        txtImporteRecibido = new JTextFieldHint(new JTextField(),"","Monto Recibido");
        txtRboRef = new JTextFieldHint(new JTextField(),"","Nro.Rbo/Referencia");
        jLabel1 = new javax.swing.JLabel();
        txtIdCaja = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        lblVendedor = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        TxtCliente = new javax.swing.JTextField();
        lblVendedor1 = new javax.swing.JLabel();
        txtCodProducto = new javax.swing.JTextField();
        txtNomProducto = new javax.swing.JTextField();
        lblVendedor2 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jPanel8 = new javax.swing.JPanel();
        chkIngDiv = new javax.swing.JCheckBox();
        chkIngSalidas = new javax.swing.JCheckBox();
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

        setClosable(true);
        setIconifiable(true);
        setTitle("INGRESOS DIVERSOS");
        // Preferred frame size; the pack call at the end sizes the frame from it.
        setPreferredSize(new java.awt.Dimension(1000, 522));

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton1.setText("Nuevo ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jLabel12.setText("    ");
        jToolBar2.add(jLabel12);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnGrabar);

        jLabel4.setText("    ");
        jToolBar2.add(jLabel4);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/OActi.png"))); // NOI18N
        jButton5.setText("Anular");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton5);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton4.setText("Imprimir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton4);

        jLabel13.setText("   ");
        jToolBar2.add(jLabel13);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar2.add(btnSalir);

        // Top toolbar with Nuevo, Grabar, Anular, Imprimir and Salir, in that order.
        getContentPane().add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Enables or disables Grabar according to the selected tab.
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTabbedPane1MousePressed(evt);
            }
        });

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.BorderLayout());

        // Placeholder model; CabeceraList replaces it in the constructor.
        tblGridList.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridList);

        jPanel6.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/001_06.png"))); // NOI18N
        jButton2.setText("EDITAR");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton2);

        jPanel6.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        jPanel4.add(jPanel6, java.awt.BorderLayout.CENTER);

        jPanel7.setPreferredSize(new java.awt.Dimension(59, 26));
        jPanel7.setLayout(new java.awt.BorderLayout());
        // The filter field fills the strip above the list, and its document listener drives
        // ListarList.
        jPanel7.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel7, java.awt.BorderLayout.PAGE_START);

        // Tab index 0 is the list. Nuevo and Editar switch to index 1.
        jTabbedPane1.addTab("LISTADO DE INGRESOS DIVERSOS", jPanel4);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(800, 100));
        // The footer uses absolute bounds, with the totals at x 400, 540 and 670.
        jPanel5.setLayout(null);

        lblImporte2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporte2.setText("VUELTO");
        jPanel5.add(lblImporte2);
        lblImporte2.setBounds(670, 0, 120, 20);

        txtTotalVuelto.setEditable(false);
        txtTotalVuelto.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtTotalVuelto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtTotalVuelto.setText("0.00");
        jPanel5.add(txtTotalVuelto);
        txtTotalVuelto.setBounds(670, 20, 120, 30);

        lblMensaje.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblMensaje.setForeground(new java.awt.Color(204, 0, 51));
        lblMensaje.setText("-----------------");
        jPanel5.add(lblMensaje);
        lblMensaje.setBounds(0, 5, 390, 30);

        lblImporte3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporte3.setText("IMP.RECIBIDO");
        jPanel5.add(lblImporte3);
        lblImporte3.setBounds(540, 0, 120, 20);

        txtImpRecibido_s.setEditable(false);
        txtImpRecibido_s.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtImpRecibido_s.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtImpRecibido_s.setText("0.00");
        jPanel5.add(txtImpRecibido_s);
        txtImpRecibido_s.setBounds(540, 20, 120, 30);

        txtTotImporte.setEditable(false);
        txtTotImporte.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtTotImporte.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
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
        txtImpRecibido_d.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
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

        jPanel3.add(jPanel5, java.awt.BorderLayout.PAGE_END);

        // HabilitarEstadoCredito overwrites this height for each payment layout.
        jPanel2.setPreferredSize(new java.awt.Dimension(603, 220));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        pnCabDocumentos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnCabDocumentos.setPreferredSize(new java.awt.Dimension(490, 140));
        // Null layout: every header control has absolute bounds. That lets HabilitarEstadoCredito
        // move payment controls with setBounds and lets other methods read their y position.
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
        jLabel2.setBounds(310, 3, 80, 24);

        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbTipComp);
        cmbTipComp.setBounds(400, 3, 70, 24);

        txtSerie.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Initial series text, kept until a voucher type without configuration clears it or the
        // user types another.
        txtSerie.setText("0001");
        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtSerie);
        txtSerie.setBounds(470, 3, 50, 24);

        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Initial number text; Gencod replaces it on Enter in the series or number field.
        txtNroComprobante.setText("0000001");
        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtNroComprobante);
        txtNroComprobante.setBounds(520, 3, 80, 24);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Forma de Pago :");
        pnCabDocumentos.add(jLabel6);
        jLabel6.setBounds(3, 103, 90, 24);

        // Placeholder items until llenarFormaPago sets the real model. The action listener re-lays
        // the payment row on each change.
        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbFPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbFPago);
        cmbFPago.setBounds(106, 103, 100, 24);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        pnCabDocumentos.add(jLabel3);
        jLabel3.setBounds(210, 103, 70, 24);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnCabDocumentos.add(cmbMoneda);
        cmbMoneda.setBounds(285, 103, 50, 24);

        lblBanco.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblBanco.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblBanco.setText("Banco :");
        pnCabDocumentos.add(lblBanco);
        lblBanco.setBounds(3, 128, 90, 24);

        cmbBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnCabDocumentos.add(cmbBanco);
        cmbBanco.setBounds(106, 128, 230, 24);
        pnCabDocumentos.add(txtNroOperacion);
        txtNroOperacion.setBounds(340, 128, 140, 24);

        cmbTarjeta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnCabDocumentos.add(cmbTarjeta);
        // Initial bounds only; the first layout from HabilitarEstadoCredito moves the combo.
        cmbTarjeta.setBounds(10, 160, 90, 24);

        lblImporte.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblImporte.setText("Importe :");
        pnCabDocumentos.add(lblImporte);
        lblImporte.setBounds(230, 154, 60, 24);

        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteCobrar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        pnCabDocumentos.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(110, 154, 110, 24);

        lblVuelto.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblVuelto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVuelto.setText("Vuelto :");
        pnCabDocumentos.add(lblVuelto);
        lblVuelto.setBounds(410, 154, 60, 24);

        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtMontoVuelto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtMontoVuelto.setText("0.00");
        pnCabDocumentos.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(480, 156, 120, 24);

        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Enter in the received amount adds the payment line, just like the detail Grabar button.
        txtImporteRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(300, 154, 110, 24);
        pnCabDocumentos.add(txtRboRef);
        txtRboRef.setBounds(600, 3, 140, 24);

        jLabel1.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Caja :");
        pnCabDocumentos.add(jLabel1);
        jLabel1.setBounds(3, 3, 100, 24);

        // F1 and Enter on the box id are handled here; arrow navigation comes from Teclas.
        txtIdCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtIdCaja);
        txtIdCaja.setBounds(110, 3, 50, 24);
        pnCabDocumentos.add(txtCajaMov);
        txtCajaMov.setBounds(160, 3, 160, 24);

        lblVendedor.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblVendedor.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVendedor.setText("Recibi de  :");
        pnCabDocumentos.add(lblVendedor);
        lblVendedor.setBounds(10, 28, 90, 24);

        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 28, 80, 24);
        pnCabDocumentos.add(TxtCliente);
        TxtCliente.setBounds(190, 28, 550, 24);

        lblVendedor1.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblVendedor1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVendedor1.setText("Por Concepto de :");
        pnCabDocumentos.add(lblVendedor1);
        lblVendedor1.setBounds(10, 53, 90, 24);

        txtCodProducto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodProductoKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtCodProducto);
        txtCodProducto.setBounds(110, 53, 80, 24);
        pnCabDocumentos.add(txtNomProducto);
        txtNomProducto.setBounds(190, 53, 550, 24);

        lblVendedor2.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        lblVendedor2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVendedor2.setText("Glosa :");
        pnCabDocumentos.add(lblVendedor2);
        lblVendedor2.setBounds(10, 78, 90, 24);
        pnCabDocumentos.add(txtGlosa);
        txtGlosa.setBounds(110, 78, 630, 24);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Fecha :");
        jLabel5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        pnCabDocumentos.add(jLabel5);
        jLabel5.setBounds(350, 103, 70, 24);
        pnCabDocumentos.add(txtFecha);
        txtFecha.setBounds(430, 103, 120, 22);

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("MOVIMIENTO POR"));
        jPanel8.setLayout(null);

        // The button group allows one selected option at a time and chkIngDiv starts selected, so
        // a new record defaults to income.
        buttonGroup1.add(chkIngDiv);
        chkIngDiv.setSelected(true);
        chkIngDiv.setText("INGRESOS DIVERSOS");
        chkIngDiv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkIngDivActionPerformed(evt);
            }
        });
        jPanel8.add(chkIngDiv);
        chkIngDiv.setBounds(20, 30, 170, 23);

        buttonGroup1.add(chkIngSalidas);
        chkIngSalidas.setText("SALIDAS DIVERSAS");
        chkIngSalidas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkIngSalidasActionPerformed(evt);
            }
        });
        jPanel8.add(chkIngSalidas);
        chkIngSalidas.setBounds(20, 60, 170, 23);

        pnCabDocumentos.add(jPanel8);
        jPanel8.setBounds(750, 20, 220, 100);

        jPanel2.add(pnCabDocumentos);

        jPanel3.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setPreferredSize(new java.awt.Dimension(300, 180));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model; Cabecera replaces it in the constructor.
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

        // This Grabar adds a payment line to the grid; the toolbar's Grabar saves the record.
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/addd.png"))); // NOI18N
        jButton3.setText("Grabar");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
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

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText(" T/CAMBIO :");
        jToolBar1.add(jLabel7);

        // Placeholder text until ListarTipoCambio writes the rate.
        txtTipoCambio.setText("jLabel8");
        jToolBar1.add(txtTipoCambio);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.add(jPanel1, java.awt.BorderLayout.CENTER);

        // Entry tab, index 1.
        jTabbedPane1.addTab("INGRESO DIVERSOS", jPanel3);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    /**
     * Each payment-type change re-lays the payment row and reloads banks and cards.
     */
    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        HabilitarEstadoCredito();
    }                                        

    /**
     * F1 opens the box picker. Enter validates a typed id, or opens the picker when the field is
     * blank.
     */
    private void txtIdCajaKeyPressed(java.awt.event.KeyEvent evt) {                                     
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            Seleccionar(1);
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtIdCaja.getText())) {
                ValidarCaja();
            } else {
                Seleccionar(1);
            }
        }
    }                                    

    /**
     * F1 opens the customer list. Enter with text searches by the trimmed document number, with
     * quotes doubled before it goes into the condition.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        Datos = new ArrayList();
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            FiltrarCliente(" trim(nro_documento)='" + TxtCodCliente.getText().trim().replace("'", "''") + "'");
        }
    }                                        

    /**
     * Switches to the entry tab and loads the selected list row from tblList into the form. Column
     * 20 is the billing id and column 8 the cash-movement id, and op_ini becomes 2 so Grabar edits
     * instead of inserting. The payment lines are reloaded in the background by ListarListDetMov.
     */
    private void Editar() {
        jTabbedPane1.setSelectedIndex(1);
        int index = tblGridList.getSelectedRow();
        //fact
        IdFact = tblList.getValueAt(index, 20).toString();
        IdMovFac = tblList.getValueAt(index, 20).toString();
        //mov caja
        IdMovi = tblList.getValueAt(index, 8).toString();
        op_ini = 2;
        txtIdCaja.setText(tblList.getValueAt(index, 9).toString());
        txtCajaMov.setText(tblList.getValueAt(index, 5).toString());
        txtSerie.setText(tblList.getValueAt(index, 10).toString());
        txtNroComprobante.setText(tblList.getValueAt(index, 11).toString());
        if (tblList.getValueAt(index, 15) != null) {
            txtRboRef.setText(tblList.getValueAt(index, 15).toString());
        }
        if (tblList.getValueAt(index, 28).equals("I")) {
            chkIngDiv.setSelected(true);
        } else if (tblList.getValueAt(index, 28).equals("S")) {
            chkIngSalidas.setSelected(true);
        }

        TxtCodCliente.setText(tblList.getValueAt(index, 16).toString());
        TxtCliente.setText(tblList.getValueAt(index, 2).toString());
        cboTipComp.setSelectedValue(tblList.getValueAt(index, 14).toString());
        txtCodProducto.setText(tblList.getValueAt(index, 21).toString().trim());
        txtNomProducto.setText(tblList.getValueAt(index, 6).toString());
        if (tblList.getValueAt(index, 22) != null) {
            txtGlosa.setText(tblList.getValueAt(index, 22).toString());
        }
        // Restores the pricing keys that toSaveDetalle reads, so a re-save keeps the stored price
        // list and unit.
        IdCodProducto = tblList.getValueAt(index, 21).toString();
        IdUnimed = tblList.getValueAt(index, 23).toString();
        IdtipPrecio = tblList.getValueAt(index, 24).toString();
        IdListaPrecio = tblList.getValueAt(index, 25).toString();
        idCodgigo_cli = tblList.getValueAt(index, 17).toString();
        idRuta_cli = tblList.getValueAt(index, 18).toString();
        idDirCliente = tblList.getValueAt(index, 19).toString();
        // The footer totals are taken from the stored row instead of being recomputed from the
        // grid.
        txtTotImporte.setText(format.FormatMoney(tblList.getValueAt(index, 4).toString().trim()));

        txtImpRecibido_s.setText(format.FormatMoney(tblList.getValueAt(index, 12).toString()));
        txtTotalVuelto.setText(format.FormatMoney(tblList.getValueAt(index, 13).toString()));

        // Selects the stored payment type from column 26; the layout is re-applied next so the row
        // matches it.
        cboFPago.setSelectedValue(tblList.getValueAt(index, 26));
        ListarListDetMov(IdMovi);
        HabilitarEstadoCredito();
    }

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {
        // A double click opens the customer list.
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }
    }

    /**
     * F1 opens the item search. Enter opens it only when the typed code matches no product; a code
     * that matches keeps the typed text and leaves the pricing keys unchanged.
     */
    private void txtCodProductoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            AgragarDetalle();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            //validar producto 
            if (!ValidacionProductos(txtCodProducto.getText())) {
                AgragarDetalle();
            }
        }
    }

    /**
     * Enter runs the same sequence as GrabarDatosDet: validation, adding the line, clearing both
     * amounts and recomputing the totals.
     */
    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {                                              
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (validaPagos()) {
                if (clsUtilidades.isNotBlank(txtImporteCobrar.getText().trim())) {
                    if (validacionescajas() && ValidaSelects()) {
                        AddDatos();
                        txtImporteCobrar.setText("");
                        txtImporteRecibido.setText("");
                        totales(); //realiza las sumatorias de los importes
                        double vuelto = Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
                        if (IMPORTE_COBRAR > 0) {
                            cmbFPago.requestFocus();
                        }
                    }
                } else {
                    lblMensaje.setText("INGRESE EL IMPORTE A COBRAR");
                }
            }
        }
    }                                             

    /**
     * Enter asks for the next number for the current voucher type and the typed series.
     */
    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod(cboTipComp.getSelectedValue().toString());
            if (std_serie_comp == 1) {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n"
                        + " no tiene ninguna serie determinada", "Advertencia", JOptionPane.WARNING_MESSAGE);

            }
        }
    }                                   

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        // op_ini decides between insert (1, after Nuevo) and edit (2, after Editar).
        Grabar(op_ini);
    }                                         

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Switches to the entry tab before clearing, so the user lands on the emptied form.
        jTabbedPane1.setSelectedIndex(1);
        Limpiar();
    }                                        

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Hides the frame without disposing it, so its fields and loaded state remain.
        setVisible(false);
    }                                        

    private void jTabbedPane1MousePressed(java.awt.event.MouseEvent evt) {                                          
        // Grabar is enabled only while the entry tab, index 1, is selected.
        int index = jTabbedPane1.getSelectedIndex();
        switch (index) {
            case 0:
                btnGrabar.setEnabled(false);
                break;
            case 1:
                btnGrabar.setEnabled(true);
                break;
        }
    }                                         

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Editing needs a selected list row.
        if (tblGridList.getSelectedRowCount() > 0) {
            Editar();
        } else {
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro \npara realizar esta operacion", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }                                        

    /**
     * Prints the selected list row. It loads the template for the row's voucher type from column
     * 14, then previews the movement from column 8. A row must be selected.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        int index = tblGridList.getSelectedRow();
        String mov = tblList.getValueAt(index, 8).toString();
        getPlantilla(tblList.getValueAt(index, 14).toString());
        Ejecutareporte(mov);
    }                                        

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        QuitarItemT();
    }                                        

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        GrabarDatosDet();
    }                                        

    /**
     * Each voucher-type change reloads the template and printer, and clears the series when the
     * type has no active configuration.
     */
    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {
        //TABLA CONFIGURACION DE LA SERIE DEL DOCUMENTO
        getPlantilla(cboTipComp.getSelectedValue().toString());
    }

    /**
     * A double click opens the correlatives dialog with the voucher type, transaction "20", series
     * and number, in that order. After the dialog closes, the template is reloaded.
     */
    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            DatCorel = new Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("20");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNroComprobante.getText());
            frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getPlantilla(cboTipComp.getSelectedValue().toString());
        }
    }

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter fetches the number again for the current voucher type and series.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Gencod(cboTipComp.getSelectedValue().toString());
        }
    }

    private void chkIngDivActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the label changes; Grabar and toSaceMovimiento read the selected option.
        lblVendedor.setText("Recibi de  :");
    }

    private void chkIngSalidasActionPerformed(java.awt.event.ActionEvent evt) {
        lblVendedor.setText("Entrege a  :");
    }

    /**
     * Voiding requires the session's anula_pagos flag to be S, ignoring case, then a non-empty
     * list, a selected row and a Yes answer, checked in that order.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if (frmIngreso.anula_pagos.equalsIgnoreCase("S")) {
            if (tblList.getRowCount() > 0) {
                if (tblGridList.getSelectedRowCount() > 0) {
                    int res = JOptionPane.showConfirmDialog(this,
                            "¿Está seguro que desea anular el registro seleccionado .\n¿Desea continuar?",
                            "Confirmación requerida", JOptionPane.YES_NO_OPTION);
                    if (res != JOptionPane.YES_OPTION) {
                        return;
                    }
                    Operaciones();
                } else {
                    JOptionPane.showMessageDialog(this, "Debe de seleccionar un registro de la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No existe  registros en la lista", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No tiene Permisos para realizar este proceso", "Informacion del sistema", JOptionPane.WARNING_MESSAGE);
        }

    }                                        
    /**
     * MONTO_PAGAR holds the last amount to collect parsed by txtChanged.
     */
    double TOTAL_LISTA = 0.00, MONTO_PAGAR, EQUIVALE_SOLES, TOT_EQUIVALE_SOLES;

    /**
     * Routes every document event of the given field to printIt.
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

    /**
     * Attribute-change events are ignored; insertions and removals both recompute the change.
     * Since setText replaces text as a removal followed by an insertion, one setText can run
     * txtChanged twice.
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
     * Recomputes the change whenever the received amount is edited. Blank received text does
     * nothing; otherwise change equals amount to pay minus amount received, e.g. 100.00 − 120 =
     * -20.00, shown formatted in txtMontoVuelto. An amount to pay of zero or less shows an error
     * instead.
     */
    private void txtChanged() {
        try {
            if (!clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                return;
            } else {
                // The received amount is parsed as typed, without QuitarFormatNumer. Text
                // Double.valueOf can't read, or an unparsable amount to collect, goes to the
                // NumberFormatException handler, which warns and reselects the received field.
                MONTO_RECIBIDO = Double.valueOf(txtImporteRecibido.getText());
                MONTO_PAGAR = Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText()));
                if (MONTO_PAGAR > 0) {
                    if (TOT_EQUIVALE_SOLES > IMPORTE_COBRAR) {
                        JOptionPane.showMessageDialog(null, "EL MONTO AMORTIZADO\n"
                                + "NO PUEDE SER MAYOR QUE EL \n"
                                + "IMPORTE A TOTAL PAGAR |||||||||||", "Información", JOptionPane.WARNING_MESSAGE);
                        txtImporteCobrar.setText("0.00");
                    }
                    if (cboMoneda.getSelectedItem().equals("$")) {

                        MONTO_VUELTO = MONTO_PAGAR - MONTO_RECIBIDO;

                    } else {
                        MONTO_VUELTO = (MONTO_PAGAR - MONTO_RECIBIDO);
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

    /**
     * Routes every document event of the filter field to printItFill.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printItFill(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printItFill(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printItFill(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Only insertions and removals start a new query; attribute changes are ignored.
     */
    private void printItFill(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChangedFill();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChangedFill();
            }
        }
    }

    /**
     * Every insertion or removal in the filter starts a new list query, and the workList guard in
     * ListarList keeps only the newest result.
     */
    private void txtChangedFill() {
        ListarList(txtFiltrar.getText());
    }

    // Variables declaration - do not modify                     
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkIngDiv;
    private javax.swing.JCheckBox chkIngSalidas;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTarjeta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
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
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JLabel lblBanco;
    private javax.swing.JLabel lblEquiVale;
    private javax.swing.JLabel lblImporte;
    private javax.swing.JLabel lblImporte2;
    private javax.swing.JLabel lblImporte3;
    private javax.swing.JLabel lblImporte4;
    private javax.swing.JLabel lblMensaje;
    private javax.swing.JLabel lblVendedor;
    private javax.swing.JLabel lblVendedor1;
    private javax.swing.JLabel lblVendedor2;
    private javax.swing.JLabel lblVuelto;
    private javax.swing.JPanel pnCabDocumentos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTable tblGridList;
    private javax.swing.JTextField txtCajaMov;
    private javax.swing.JTextField txtCodProducto;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtIdCaja;
    private javax.swing.JTextField txtImpRecibido_d;
    private javax.swing.JTextField txtImpRecibido_s;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtNomProducto;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtRboRef;
    private javax.swing.JTextField txtSerie;
    /**
     * Despite its prefix this is a label; totales parses its text as the exchange rate.
     */
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotImporte;
    private javax.swing.JTextField txtTotalVuelto;
    // End of variables declaration                   
    double MONTO_AMORTIZA, IMPORTE_PENDIENTE;

}
