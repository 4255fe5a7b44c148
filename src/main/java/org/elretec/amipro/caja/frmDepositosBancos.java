/*
 * Records bank deposits and withdrawals in an internal frame: a table lists bank accounts with
 * their balances, combo boxes offer voucher type, currency and operation type, and Grabar saves
 * one movement per click. The constructor builds the table header, starts the account listing and
 * a chain of SwingWorkers that fill the three combos one after another, and loads the latest
 * default exchange rate on the calling thread. Choosing a voucher type loads its series template
 * and the next correlative number into the form. The operation row's sign column makes the amount
 * negative for withdrawals, which are first checked against the balance shown. IdM, LogM and tblM
 * are shared by several workers and by Grabar, so each caller overwrites what the previous one
 * left there.
 */
package org.elretec.amipro.caja;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmDepositosBancos extends javax.swing.JInternalFrame {

    /**
     * Helper used for money formatting, the current date and the date picker's key handling.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Model behind tblBancos; cabecera sets its five columns and listar clears and refills its
     * rows.
     */
    private ModelClass Model;
    /**
     * Request and logic pair reassigned by listar, Llenarworker_tipOperacion, getCaja and Grabar,
     * so their contents belong to whichever ran last.
     */
    private IdMovimientosCaja IdM;
    private LogMovimientosCaja LogM;
    /**
     * Rows from the latest V_LISTRAR_BANCOS call, written on the worker thread and read in done()
     * by listar and getCaja.
     */
    private ListTableModel tblM;
    private IdMoneda IdMd;
    private LogMoneda LogMd;
    private ListTableModel tblMoneda;
    /**
     * Grabar reads its selected value and parses it as the integer currency id.
     */
    private ComboBoxDataModel cboMoneda;
    /**
     * Four values handed to frmCorrelativos: voucher type, a fixed code, series and number, in
     * that order.
     */
    private java.util.Vector DatCorel;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * getConfiguracionPlantilla, Gencod, Grabar and the correlative dialog all read the selected
     * voucher type from this model.
     */
    private ComboBoxDataModel cboTipComp;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    /**
     * Row index of the template used; set to 0 whenever at least one template row is found.
     */
    private int std_serie_comp;
    /**
     * Template name and printer from the chosen template row; both are set to null when the
     * voucher type has no template.
     */
    private String Plantilla;
    private String impresora;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * Date of the loaded rate, read from column 0 of the rate row.
     */
    private String fechaTipocambio;
    /**
     * Rate id from column 6; stays null until ListarTipoCambio finds a row, and Grabar parses it
     * with Integer.valueOf.
     */
    private String codTipC;
    /**
     * Id of the account in the last double-clicked table row.
     */
    private String idbanco;
    /**
     * Operation type rows; column 2 holds the sign as text, and rows are looked up by
     * cmbOperacion's selected index, so the combo's item order must match this table's row order.
     */
    private ListTableModel tblOp;
    private ComboBoxDataModel cboOperacion;
    /**
     * Starts at 1 and is recomputed from tblOp before each save.
     */
    int signo = 1;

    /**
     * Creates new form frmDepositosBancos
     */
    public frmDepositosBancos() {
        // Must run first so every widget exists before the setup calls below touch them.
        initComponents();
        cabecera();
        // An empty filter yields the pattern '%%', which matches every description.
        listar("");
        // Starts the chain voucher type, then currency, then operation type; each later worker is
        // started from the previous one's done().
        LLenarTipComprobante();
        // Runs synchronously on the calling thread, so the constructor waits for this query.
        ListarTipoCambio();
        //set fecha de cobranza
        txtfecCobranza.setDate(format.getDateOfDay());
        txtfecCobranza.setFormats(new String[]{"dd/MM/yyyy"});
        // Each direct child of the header panel gets the Teclas navigation listener; fields that
        // also have their own key handler run both on the same key press.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        format.KeyPressFechas(txtfecCobranza, cmbOperacion, txtNroComprobante);
    }

    /**
     * Moves focus between header fields by key code: Enter (10) or Down (40) goes forward through
     * voucher type, series, number, date, operation, account, currency, amount, operation number
     * and glosa; Up (38) goes back along the same order.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            if (evt.getSource() == cmbTipComp) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtSerie) {
                txtNroComprobante.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtfecCobranza.requestFocus();
            }

            if (evt.getSource() == txtfecCobranza) {
                cmbOperacion.requestFocus();
            }

            if (evt.getSource() == txtIdBanco_destino) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == txtImporte) {
                txtNroOperacion.requestFocus();
            }

            if (evt.getSource() == txtNroOperacion) {
                txtGlosa.requestFocus();
            }
        }
        // The two combos move forward on Enter or Right (39) instead of Down, which is left to the
        // combo itself.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 39) {
            if (evt.getSource() == cmbMoneda) {
                txtImporte.requestFocus();
            }
            if (evt.getSource() == cmbOperacion) {
                txtIdBanco_destino.requestFocus();
            }
        }
        // Up (38) reverses the forward order; cmbMoneda is handled by Left below and cmbTipComp
        // has no backward target.
        if (evt.getKeyCode() == 38) {
            if (evt.getSource() == txtSerie) {
                cmbTipComp.requestFocus();
            }
            if (evt.getSource() == txtNroComprobante) {
                txtSerie.requestFocus();
            }
            if (evt.getSource() == txtfecCobranza) {
                txtNroComprobante.requestFocus();
            }

            if (evt.getSource() == cmbOperacion) {
                txtfecCobranza.requestFocus();
            }
            if (evt.getSource() == txtIdBanco_destino) {
                cmbOperacion.requestFocus();
            }

            if (evt.getSource() == txtImporte) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == txtNroOperacion) {
                txtImporte.requestFocus();
            }
            if (evt.getSource() == txtGlosa) {
                txtNroOperacion.requestFocus();
            }
        }
        // Left (37) on the currency combo goes back to the account id field.
        if (evt.getKeyCode() == 37) {
            if (evt.getSource() == cmbMoneda) {
                txtIdBanco_destino.requestFocus();
            }
        }
    }

    /**
     * Opens the bank picker dialog and, once setVisible returns, copies its saldo, idbanco and
     * Banco fields into the account fields.
     */
    private void SeleccionarBanco(int op) {
        frmListadoBancos v = new frmListadoBancos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // The balance is shown through FormatMoney; btnGrabarActionPerformed later reads this text
        // back for the withdrawal check.
        txtSaldo.setText(format.FormatMoney(v.saldo));
        txtIdBanco_destino.setText(v.idbanco);
        txtBanco_destino.setText(v.Banco);
    }

    /**
     * Column order here must match the five values listar and getCaja read from each row: id,
     * bank, account number, currency and amount.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Id");
        Model.addColumn("Banco");
        Model.addColumn("Nro.Cuenta");
        Model.addColumn("M");
        Model.addColumn("Importe");
        tblBancos.setModel(Model);
        tblBancos.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblBancos.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblBancos.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblBancos.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblBancos.getColumnModel().getColumn(4).setPreferredWidth(100);
    }

    /**
     * Runs the account query on a worker thread and fills tblBancos in done() on the event thread.
     */
    private void listar(final String filtro) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdM = new IdMovimientosCaja();
                LogM = new LogMovimientosCaja();
                // Doubling single quotes keeps a typed quote inside the ILIKE literal; % and _ in
                // the filter are not escaped, so they act as wildcards.
                IdM.setCondicion("where DESCRIPCION ilike '%" + filtro.replace("'", "''") + "%'");
                tblM = LogM.V_LISTRAR_BANCOS(IdM);
                return tblM;
            }

            @Override
            protected void done() {
                // Clears the old rows first so a refresh, such as the one after a save, replaces
                // the listing instead of appending to it.
                clsUtilidades.limpiarDatos(tblBancos, Model);
                for (int i = 0; i < tblM.getRowCount(); i++) {
                    // Column 4 is formatted as money, so a null amount cell would throw
                    // NullPointerException on toString.
                    Model.addRow(new Object[]{tblM.getValueAt(i, 0),
                        tblM.getValueAt(i, 1), tblM.getValueAt(i, 2),
                        tblM.getValueAt(i, 3),
                        format.FormatMoney(tblM.getValueAt(i, 4).toString())});
                }
            }
        };
        work.execute();
    }

    /**
     * First link of the combo chain: queries the voucher types in the background and builds the
     * combo model in done().
     */
    private void LLenarTipComprobante() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                // Limits the combo to the five voucher abbreviations listed here.
                idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return cboTipComp;
            }

            @Override
            protected void done() {
                try {
                    // The model is built and attached on the event thread, after the background
                    // query has filled tblTipCom.
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    //setDefecto el Comprobante
                    cboTipComp.setSelectedItem("BVT");
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    }
                    // The currency worker starts only after this block succeeds; if any exception
                    // listed below is thrown, the chain stops and the currency and operation
                    // combos keep their placeholder items.
                    Llenarworker_moneda();
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (java.lang.InstantiationException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * Second link of the chain: loads every currency and builds the currency combo in done().
     */
    private void Llenarworker_moneda() {
        SwingWorker worker_moneda = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdMd = new IdMoneda();
                LogMd = new LogMoneda();
                // An empty condition applies no filter, so all currency rows are returned.
                IdMd.setCondicion("");
                IdMd.setOp(1);
                tblMoneda = LogMd.Seleccionar(IdMd);
                return tblMoneda;
            }

            @Override
            protected void done() {
                try {
                    cboMoneda = new ComboBoxDataModel();
                    cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                    LogMd.closeConnection();
                    cmbMoneda.setModel(cboMoneda);
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    }
                    // Starts the last link only after the currency combo is in place.
                    Llenarworker_tipOperacion();
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (java.lang.InstantiationException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        };
        worker_moneda.execute();
    }

    /**
     * Last link of the chain: loads the operation types whose rows later supply the sign used by
     * btnGrabarActionPerformed and Grabar.
     */
    private void Llenarworker_tipOperacion() {
        SwingWorker worker_moneda = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdM = new IdMovimientosCaja();
                LogM = new LogMovimientosCaja();
                // Only the three movement type codes listed here are offered.
                IdM.setCondicion("where IDTIPMOVIMIENTO in ('07','08','09')");
                IdM.setOp(1);
                tblOp = LogM.V_LISTAR_TIPMOVIMIENTO(IdM);
                return tblOp;
            }

            @Override
            protected void done() {
                try {
                    cboOperacion = new ComboBoxDataModel();
                    // The combo is built from tblOp, the same rows the sign lookup indexes by
                    // cmbOperacion's selected index.
                    cboOperacion.CargarDatosProcedure(1, 0, tblOp);
                    LogMd.closeConnection();
                    cmbOperacion.setModel(cboOperacion);
                    try {
                        this.finalize();
                    } catch (Throwable ex) {
                        java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (java.lang.InstantiationException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    java.util.logging.Logger.getLogger(frmFacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        };
        worker_moneda.execute();
    }

    /**
     * Picks the newest active default exchange rate; row 0 supplies the shown rate (column 3), its
     * date (column 0) and its id (column 6).
     */
    private void ListarTipoCambio() {
        logTipc = new LogTipoCambio();
        idTipc = new IdTipoCambio();
        idTipc.setCondicion("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
        tblCambio = logTipc.listarTipoCambio(idTipc);
        // With no matching row the label stays empty and fechaTipocambio and codTipC keep their
        // previous values.
        if (tblCambio.getRowCount() > 0) {
            txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
            fechaTipocambio = tblCambio.getValueAt(0, 0).toString();
            codTipC = tblCambio.getValueAt(0, 6).toString();
        }
    }

    /**
     * Runs on the event thread each time the voucher type changes, so the query blocks the UI
     * until it returns.
     */
    private void getConfiguracionPlantilla() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // The selected voucher type is concatenated into the condition together with the fixed
        // transaction code and an active state.
        idConf.setCondicion("where idtranzaccion='32' and "
                + "idtipcomprobante ='" + cboTipComp.getSelectedValue() + "'"
                + " and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        // When templates exist, row 0 supplies printer (column 1), template (column 2) and series
        // (column 4, trimmed), and Gencod then fills the number for that series.
        if (tblPlantilla.getRowCount() > 0) {
            this.std_serie_comp = 0;
            this.Plantilla = tblPlantilla.getValueAt(std_serie_comp, 2).toString();
            this.impresora = tblPlantilla.getValueAt(std_serie_comp, 1).toString();
            txtSerie.setText(tblPlantilla.getValueAt(std_serie_comp, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : " + impresora + "\n"
                    + " Plantilla : " + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(std_serie_comp, 4).toString());
        } else {
            txtSerie.setText(null);
            this.Plantilla = null;
            this.impresora = null;
        }
    }

    /**
     * Asks the config logic for the next correlative number of the current voucher type, series
     * text and shop, and writes it to the number field.
     */
    private void Gencod() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("32");
        // toString on the selected value throws NullPointerException when no voucher type is
        // selected.
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        // Uses whatever text the series field holds right now, so the series must be set before
        // this runs.
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Looks up one account by the id typed in the account field and fills id, name and balance
     * from the first row, or warns when nothing matches.
     */
    private void getCaja(final String idcaja, int op) {
        SwingWorker work = new SwingWorker() {
            private IdCaja IdC;
            private LogCaja LogC;
            private ListTableModel tblCaja;

            @Override
            protected ListTableModel doInBackground() {
                IdM = new IdMovimientosCaja();
                LogM = new LogMovimientosCaja();
                // the id comes from user input, so it is quoted as a literal
                IdM.setCondicion("where IDCAJA = '" + idcaja.replace("'", "''") + "'");
                tblM = LogM.V_LISTRAR_BANCOS(IdM);
                return tblM;
            }

            @Override
            protected void done() {
                if (doInBackground().getRowCount() > 0) {
                    // The first row fills the fields using the table's column layout: 0 id, 1
                    // name, 4 balance.
                    txtIdBanco_destino.setText(tblM.getValueAt(0, 0).toString());
                    txtBanco_destino.setText(tblM.getValueAt(0, 1).toString());
                    txtSaldo.setText(format.FormatMoney(tblM.getValueAt(0, 4).toString()));
                } else {
                    // Shown when the id matches no account; the account fields keep their old
                    // text.
                    JOptionPane.showMessageDialog(rootPane, "Nro de Caja no existe", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
                ;
            }
        };
        work.execute();
    }

    /**
     * Checks series, number, destination account and amount in that order and reports only the
     * first empty one, returning false; true means all four are non-blank.
     */
    private boolean validar() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtSerie)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Nro de Serie correctamente", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Nro de Comprobante", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtIdBanco_destino)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese El destino de la Transferencia", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtImporte)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Imorte", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Builds one movement from the form and submits it through OPERACIONES_BANCOS; the result code
     * left in IdM decides which message is shown.
     */
    private void Grabar() {
        IdM = new IdMovimientosCaja();
        LogM = new LogMovimientosCaja();
        IdM.setIdTipoMovimeinto(cboOperacion.getSelectedValue().toString());
        IdM.setIdcuenta_destino(Integer.valueOf(txtIdBanco_destino.getText()));
        IdM.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        // Sign from column 2 of the operation row at the combo's selected index; -1 marks a
        // withdrawal.
        signo = Integer.valueOf(tblOp.getValueAt(cmbOperacion.getSelectedIndex(), 2).toString());
        // The stored total carries the sign, for example amount 150 with sign -1 is stored as
        // -150.0.
        IdM.setTOTAL_MOVIMEINTO(Double.valueOf(txtImporte.getText()) * signo);
        IdM.setGlosa(txtGlosa.getText());
        IdM.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        IdM.setSerie_documento(txtSerie.getText());
        IdM.setNro_documento(txtNroComprobante.getText());
        IdM.setIdtipocambio(Integer.valueOf(codTipC));
        // A missing date is passed as null; otherwise the date is sent as Timestamp text in the
        // form yyyy-mm-dd hh:mm:ss.f.
        IdM.setFecha_mov(txtfecCobranza.getDate() == null ? null : new java.sql.Timestamp(txtfecCobranza.getDate().getTime()).toString());
        IdM.setIdusuario(frmIngreso.IdUsuario);
        IdM.setNro_liquidacion(txtNroOperacion.getText());
        String msg = LogM.OPERACIONES_BANCOS(IdM);
        // An OpRet of 1 is treated as success: the account list is reloaded so the new balances
        // appear, and the message depends on the sign.
        if (IdM.getOpRet() == 1) {
            listar("");
            if (signo == -1) {
                JOptionPane.showMessageDialog(rootPane, "Retiro Efectuado con exito");
            } else {
                JOptionPane.showMessageDialog(rootPane, "Deposito Efectuado con exito");
            }
        } else {
            // On any other result the message returned by OPERACIONES_BANCOS is shown as is.
            JOptionPane.showMessageDialog(rootPane, msg);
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

        jPanel1 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtIdBanco_destino = new javax.swing.JTextField();
        txtBanco_destino = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtImporte = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtfecCobranza = new org.jdesktop.swingx.JXDatePicker();
        jLabel5 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        txtSaldo = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        txtNroOperacion = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblBancos = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        txtFiltro = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("OPERCIONES BANCARIAS");
        setPreferredSize(new java.awt.Dimension(652, 429));

        jPanel1.setPreferredSize(new java.awt.Dimension(370, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // The header panel uses no layout manager, so every field is placed by its setBounds call
        // and moving one means editing those coordinates.
        tblCabecera.setLayout(null);

        jLabel2.setText("Cuenta/Banco:");
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(10, 58, 90, 22);

        txtIdBanco_destino.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdBanco_destino.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdBanco_destinoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdBanco_destino);
        txtIdBanco_destino.setBounds(120, 58, 50, 22);

        txtBanco_destino.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtBanco_destino);
        txtBanco_destino.setBounds(170, 58, 270, 22);

        jLabel3.setText("Importe :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(10, 82, 70, 22);

        txtImporte.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtImporte);
        txtImporte.setBounds(310, 82, 130, 22);

        jLabel4.setText("Tipo.Opercion :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(10, 34, 100, 22);

        txtfecCobranza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtfecCobranzaActionPerformed(evt);
            }
        });
        tblCabecera.add(txtfecCobranza);
        txtfecCobranza.setBounds(350, 10, 90, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Importe :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(244, 82, 60, 22);

        // Placeholder items; Llenarworker_moneda replaces this model once the currency query
        // finishes.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(120, 82, 120, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Saldo :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(450, 58, 50, 22);

        txtSaldo.setEditable(false);
        txtSaldo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSaldo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtSaldo);
        txtSaldo.setBounds(510, 58, 70, 22);

        jLabel10.setText("Documento :");
        jLabel10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel10MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(10, 10, 80, 22);

        // Placeholder items replaced by LLenarTipComprobante; the item and action listeners both
        // reload the series template on a selection change.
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
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(120, 10, 60, 22);

        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 10, 50, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 10, 70, 22);

        jLabel11.setText("Glosa :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(10, 130, 70, 22);

        txtGlosa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtGlosa);
        txtGlosa.setBounds(120, 130, 480, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("T/C :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(470, 10, 40, 20);

        txtTipoCambio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(510, 10, 60, 22);

        jLabel1.setText("Fecha :");
        tblCabecera.add(jLabel1);
        jLabel1.setBounds(304, 10, 40, 20);

        // Placeholder items replaced by Llenarworker_tipOperacion; saving before that happens
        // would read sign rows from a null tblOp.
        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(120, 34, 310, 22);

        jLabel7.setText("Nro. Operacion :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(10, 106, 90, 22);

        txtNroOperacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNroOperacion);
        txtNroOperacion.setBounds(120, 106, 120, 22);

        jPanel1.add(tblCabecera, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton1.setText("Nuevo");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jLabel6.setText("      ");
        jToolBar1.add(jLabel6);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel8.setText("      ");
        jToolBar1.add(jLabel8);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel_proces_sobre.png"))); // NOI18N
        jButton4.setText("Salir ");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model; the constructor's cabecera call swaps in the five-column account
        // model right after this.
        tblBancos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblBancos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblBancosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblBancos);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(624, 30));
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel4.add(txtFiltro, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * F1 (112) opens the bank picker; Enter (10) looks up the typed account id, while Teclas also
     * moves focus to the currency combo on the same key.
     */
    private void txtIdBanco_destinoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdBanco_destinoKeyPressed
        if (evt.getKeyCode() == 112) {
            SeleccionarBanco(2);
        }
        if (evt.getKeyCode() == 10) {
            getCaja(txtIdBanco_destino.getText(), 2);
        }
    }//GEN-LAST:event_txtIdBanco_destinoKeyPressed

    private void txtfecCobranzaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtfecCobranzaActionPerformed
    }//GEN-LAST:event_txtfecCobranzaActionPerformed

    /**
     * Opens the correlative editor for the current voucher type, series and number, then reloads
     * the template so any changed number shows in the form.
     */
    private void jLabel10MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel10MouseClicked
        DatCorel = new java.util.Vector();
        DatCorel.add(cboTipComp.getSelectedValue());//idtipcomprobante
        DatCorel.add("20");//tranzacción
        DatCorel.add(txtSerie.getText());//Serie
        DatCorel.add(txtNroComprobante.getText());//Correlativos
        frmCorrelativos v = new frmCorrelativos(null, true, DatCorel);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        getConfiguracionPlantilla();
    }//GEN-LAST:event_jLabel10MouseClicked

    /**
     * Item events fire for both deselection and selection, and the action listener also fires, so
     * one change can run the template query more than once.
     */
    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
        // Enter, Up, Left and Down (10, 38, 37, 40) all reload the template, since arrow keys can
        // change the combo's selection.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 38 || evt.getKeyCode() == 37 || evt.getKeyCode() == 40) {
            getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_cmbTipCompKeyPressed

    /**
     * Enter regenerates the number for a series typed by hand.
     */
    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        if (evt.getKeyCode() == 10) {
            Gencod();
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * While the series reads "0000", focus is kept on the series field.
     */
    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyReleased
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
        }
    }//GEN-LAST:event_txtSerieKeyReleased

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    /**
     * Typing in the number field while the series reads "0000" clears the number and returns focus
     * to the series.
     */
    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyReleased
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
            txtNroComprobante.setText("");
        }
    }//GEN-LAST:event_txtNroComprobanteKeyReleased

    /**
     * Validates, recomputes the sign, and for withdrawals compares the amount with the shown
     * balance before saving; deposits save directly.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        if (validar()) {
            signo = Integer.valueOf(tblOp.getValueAt(cmbOperacion.getSelectedIndex(), 2).toString());
            if (signo == -1) {
                // The shown balance is converted back with QuitarFormatNumer before parsing, so it
                // reflects the last account chosen through the picker or the id lookup.
                double saldo = Double.valueOf(format.QuitarFormatNumer(txtSaldo.getText()));
                // An amount equal to the balance is allowed: with a balance of 500, 500 saves and
                // 500.01 is refused.
                if (Double.valueOf(txtImporte.getText()) <= saldo) {
                    Grabar();
                } else {
                    JOptionPane.showMessageDialog(this, "La operacion no puede efectuarce\n"
                            + "la cuenta no tien saldo suficiente para \n"
                            + "realizar esta operación", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                Grabar();
            }
        }
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Only hides the frame; it is not disposed and keeps its state.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        setVisible(false);
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * A double click opens the operations list for the account in the clicked row.
     */
    private void tblBancosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblBancosMouseClicked
        if (evt.getClickCount() == 2) {
            int row = tblBancos.getSelectedRow();
            // The id is read from the table's own rows, so it matches the row that was clicked.
            idbanco = tblBancos.getValueAt(row, 0).toString();//idbanco
            // The dialog receives the account id as the single element of this list.
            ArrayList data = new ArrayList();
            data.add(idbanco);
            frmListarOperacionesBancos v = new frmListarOperacionesBancos(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }
    }//GEN-LAST:event_tblBancosMouseClicked


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGrabar;
    /**
     * Declared as raw JComboBox; their models are swapped at runtime for ComboBoxDataModel
     * instances by the worker chain.
     */
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblBancos;
    /**
     * Despite its name this is the header panel whose direct children get the Teclas listener in
     * the constructor.
     */
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtBanco_destino;
    private javax.swing.JTextField txtFiltro;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtIdBanco_destino;
    private javax.swing.JTextField txtImporte;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtSaldo;
    private javax.swing.JTextField txtSerie;
    /**
     * A label, not a text field; it only shows the rate loaded by ListarTipoCambio.
     */
    private javax.swing.JLabel txtTipoCambio;
    private org.jdesktop.swingx.JXDatePicker txtfecCobranza;
    // End of variables declaration//GEN-END:variables
}
