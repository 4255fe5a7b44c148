/*
 * Builds an internal window that moves an amount from one bank or cash account to another, and
 * lists account balances in a filterable grid. The constructor lays out the form and sets the
 * grid's columns. It then starts a background load of the grid and a background load of voucher
 * types; when the voucher types finish, that worker starts the currency load. The exchange rate is
 * read synchronously on the calling thread. Picking a voucher type pulls its series and next
 * number from the series configuration, and account ids come from an Enter lookup or an F1 picker.
 * Saving validates the form, builds one movement record and passes it to the movement logic layer,
 * then reloads the grid if that succeeds.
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

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmOperacionesBacos extends javax.swing.JInternalFrame {
    /**
     * Shared helper used for money formatting, today's date and the date field's key handling.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Model behind tblBancos; cabecera creates it, and each listar worker's done() clears and
     * refills it.
     */
    private ModelClass Model;
    /**
     * Reassigned by both Grabar and the getCaja worker, so they replace each other's record and
     * logic object.
     */
    private IdMovimientosCaja IdM;
    private LogMovimientosCaja LogM;
    /**
     * Written only by the getCaja worker; listar declares its own tblM, which hides this one.
     */
    private ListTableModel tblM;
    /**
     * Holds the most recently started listar worker; done() compares itself with this to decide
     * whether it may fill the grid.
     */
    private SwingWorker workerListar;
    
    private IdMoneda IdMd;
    private LogMoneda LogMd;
    private ListTableModel tblMoneda;
    /**
     * Null until the currency worker's done() runs; Grabar parses its selected value as the
     * currency id.
     */
    private ComboBoxDataModel cboMoneda;
    /**
     * Four values for the correlativos dialog: voucher type, the fixed transaction "20", series
     * and number.
     */
    private Vector DatCorel;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Built in the voucher-type worker's done(); getConfiguracionPlantilla, Gencod, Grabar and the
     * Documento label all read the chosen type from it.
     */
    private ComboBoxDataModel cboTipComp;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    /**
     * Set from the first matching series-configuration row and reset to null when there is none;
     * std_serie_comp is only ever set to 0.
     */
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio;
    /**
     * Both come from the newest default exchange-rate row and stay null when there is none; Grabar
     * parses codTipC as an integer.
     */
    private String fechaTipocambio;
    private String codTipC;
    
    /**
     * Id taken from column 0 of the double-clicked grid row.
     */
    private String idbanco;
    /**
     * Creates new form frmOperacionesBacos
     */
    public frmOperacionesBacos() {
        // Must run first, because every later step uses the components it creates.
        initComponents();
        // Runs before listar so that Model already exists, with its five columns, when the
        // worker's done() adds rows.
        cabecera();
        listar("");
        // Its done() starts the currency load, so the two combos fill one after the other and
        // never at the same time.
        LLenarTipComprobante();
        // Runs its query on the calling thread, unlike the three loads started above.
        ListarTipoCambio();
        
        // From here on, each insert into or removal from the filter box starts a new grid query.
        setJTexFieldChanged_Generico(txtFiltro);
        // Defaults the date to today, shown as two-digit day, two-digit month and four-digit year.
        txtfecCobranza.setDate(format.getDateOfDay());
        txtfecCobranza.setFormats(new String[] {"dd/MM/yyyy"});
        format.KeyPressFechas(txtfecCobranza, txtIdBanco_origen, txtNroComprobante);
        
        // Registers Teclas on every direct child of the header panel, labels included; Teclas
        // ignores any source it does not name. Fields that also have their own key handler run
        // both, so Enter on an account id triggers its lookup and moves focus.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }
    // Navegacion entre campos con Enter y las flechas
    private void Teclas(KeyEvent evt){
        // Key 10 is Enter and 40 is the down arrow. Together they move forward: type, series,
        // number, date, origin, destination, currency, and from amount to glosa. Glosa has no
        // forward target. Currency is left out of this chain, so the down arrow keeps its normal
        // job of changing the combo selection.
        if(evt.getKeyCode()==10||evt.getKeyCode()==40){
            if(evt.getSource()==cmbTipComp){
                txtSerie.requestFocus();
            }
            if(evt.getSource()==txtSerie){
                txtNroComprobante.requestFocus();
            }
            if(evt.getSource()==txtNroComprobante){
                txtfecCobranza.requestFocus();
            }
            if(evt.getSource()==txtfecCobranza){
                txtIdBanco_origen.requestFocus();
            }
            if(evt.getSource()==txtIdBanco_origen){
                txtIdBanco_destino.requestFocus();
            }
            if(evt.getSource()==txtIdBanco_destino){
                cmbMoneda.requestFocus();
            }
            // The amount only reaches glosa here; getting into the amount field is handled by the
            // currency rule below.
            if (evt.getSource()==txtImporte) {
                    txtGlosa.requestFocus();
            }
        }

        // On the currency combo, Enter or the right arrow (39) go on to the amount, leaving up and
        // down free for choosing an item.
        if((evt.getKeyCode()==10||evt.getKeyCode()==39)&&evt.getSource()==cmbMoneda){
            txtImporte.requestFocus();
        }
        // The up arrow (38) walks the same chain backward; the voucher-type combo has no earlier
        // field, so the up arrow there only changes its selection.
        if(evt.getKeyCode()==38){
            if(evt.getSource()==txtSerie){
                cmbTipComp.requestFocus();
            }
            if(evt.getSource()==txtNroComprobante){
                txtSerie.requestFocus();
            }
            if(evt.getSource()==txtfecCobranza){
                txtNroComprobante.requestFocus();
            }
            if(evt.getSource()==txtIdBanco_origen){
                txtfecCobranza.requestFocus();
            }
            if(evt.getSource()==txtIdBanco_destino){
                txtIdBanco_origen.requestFocus();
            }
            if(evt.getSource()==txtImporte){
                cmbMoneda.requestFocus();
            }
            
            if(evt.getSource()==txtGlosa){
                txtImporte.requestFocus();
            }
            
        }
        // The left arrow (37) steps back from currency to the destination account.
        if(evt.getKeyCode()==37&&evt.getSource()==cmbMoneda){
            txtIdBanco_destino.requestFocus();
        }
        
    }
    /**
     * Reads the picked id, name and balance as soon as setVisible returns, so it relies on that
     * call blocking until the dialog closes. An op of 1 fills the origin and its balance; any
     * other value fills only the destination.
     */
    private void SeleccionarBanco(int op){
        frmListadoBancos v=new frmListadoBancos(null,true);
        v.pack();//ajusta al tamaño adecuado los componentes
        v.setLocationRelativeTo(this);//centra el dialogo en la ventana Principal
        v.setVisible(true);
        // Only the origin account shows a balance, formatted with FormatMoney.
        if(op==1){
            txtIdBanco_origen.setText(v.idbanco);
            txtBanco_origen.setText(v.Banco);
            txtSaldo.setText(format.FormatMoney(v.saldo));
        }else{
            txtIdBanco_destino.setText(v.idbanco);
            txtBanco_destino.setText(v.Banco);
            
        }
    }
    
    /**
     * Replaces the placeholder table model from initComponents with five columns; listar fills
     * column 4 with a formatted amount.
     */
    private void cabecera(){
        Model = new ModelClass();
        Model.addColumn("Id");
        Model.addColumn("Banco");
        Model.addColumn("Nro.Cuenta");
        Model.addColumn("M");
        Model.addColumn("Importe");
        
        tblBancos.setModel(Model);
        
        // Preferred widths of 30, 200, 200, 30 and 100 pixels, in column order.
        tblBancos.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblBancos.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblBancos.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblBancos.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblBancos.getColumnModel().getColumn(4).setPreferredWidth(100);
        
        
        
    }
    /**
     * Fills the bank grid in the background. doInBackground queries off the Swing thread, and
     * done() rebuilds the rows on the Swing thread. Each keystroke in txtFiltro starts a new
     * worker; only the worker started last fills the grid, with its own result.
     */
    private void listar(final String filtro){
        // Raw SwingWorker: doInBackground's result is not read through get(), and done() uses the
        // inner tblM field instead.
        SwingWorker work = new SwingWorker() {
            // Per-worker result; it hides the form's tblM, so overlapping workers never overwrite
            // each other's rows.
            private ListTableModel tblM;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdMovimientosCaja IdM = new IdMovimientosCaja();
                LogMovimientosCaja LogM = new LogMovimientosCaja();
                // The filter is wrapped in % for a case-insensitive substring match, and single
                // quotes are doubled: typing a'b gives ilike '%a''b%'. The initial empty filter
                // gives '%%', which matches every non-null description.
                IdM.setCondicion("where DESCRIPCION ilike '%" + filtro.replace("'", "''") + "%'");
                tblM = LogM.V_LISTRAR_BANCOS(IdM);
                return tblM;
            }
            @Override
            protected void done() {
                if (this != workerListar) {
                    return;
                }
                clsUtilidades.limpiarDatos(tblBancos, Model);
                // Columns 0 to 3 are copied as they are, and column 4 goes through toString and
                // then FormatMoney.
                for (int i = 0; i < tblM.getRowCount(); i++) {
                    Model.addRow(new Object[]{
                        tblM.getValueAt(i, 0),
                        tblM.getValueAt(i, 1),
                        tblM.getValueAt(i, 2),
                        tblM.getValueAt(i, 3),
                        format.FormatMoney(tblM.getValueAt(i, 4).toString())
                        
                    });
                }
            }
        };
        workerListar = work;
        work.execute();
        
    }
    
    /**
     * Loads the voucher types off the Swing thread; done() builds the combo model on the Swing
     * thread from tblTipCom.
     */
    private void LLenarTipComprobante(){
        SwingWorker worker=new SwingWorker(){
            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                // These fields are assigned on the worker thread and read in done(), which
                // SwingWorker runs only after doInBackground has returned.
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                // Only these five abbreviations are offered in the combo.
                idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return cboTipComp;
            }
            @Override
            protected void done() {
                try {
                    // Llena el ComboBox de Tipo de Comprobante
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Default type; the series lookup, Gencod and Grabar later read the chosen
                    // type back through cboTipComp.getSelectedValue().
                    cboTipComp.setSelectedItem("BVT");
                    
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Starts only if every call above succeeded. If one of them throws, the
                    // currency combo is never loaded and cboMoneda stays null.
                    Llenarworker_moneda();
                } catch (SQLException ex) {
                    // Failures are only logged, under the frmFacturacion logger name; the user
                    // sees no message.
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        worker.execute();
    }
    
    /**
     * Same pattern as the voucher-type load: query in doInBackground, then build the combo model,
     * close the connection and install the model in done().
     */
    private void Llenarworker_moneda() {
        SwingWorker worker_moneda = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdMd = new IdMoneda();
                LogMd = new LogMoneda();
                // An empty condition passes no filter, so every currency that Seleccionar returns
                // is listed.
                IdMd.setCondicion("");
                IdMd.setOp(1);
                tblMoneda = LogMd.Seleccionar(IdMd);
                return tblMoneda;
            }
            @Override
            protected void done() {
                try {
                    // LLena el ComboBox de Moneda
                    cboMoneda = new ComboBoxDataModel();
                    // The connection is closed only after the rows have been copied into the combo
                    // model.
                    cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                    LogMd.closeConnection();
                    cmbMoneda.setModel(cboMoneda);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        worker_moneda.execute();
        
    }
    
    /**
     * Picks the newest row with estado 'A' and predeterminado '1'. Column 3 is shown in the T/C
     * label, column 0 is kept as fechaTipocambio and column 6 as codTipC. With no such row all
     * three keep their previous values, and codTipC stays null.
     */
    private void ListarTipoCambio(){
        logTipc=new LogTipoCambio();
        idTipc=new IdTipoCambio();
        idTipc.setCondicion("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
        tblCambio=logTipc.listarTipoCambio(idTipc);
        if(tblCambio.getRowCount()>0){
            txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
            fechaTipocambio=tblCambio.getValueAt(0, 0).toString();
            codTipC=tblCambio.getValueAt(0, 6).toString();
        }
    }
    
    /**
     * Compares the two id texts ignoring case. Identical text is rejected with an error message;
     * texts that differ only in form, such as 12 and 012, are treated as different accounts.
     */
    private boolean validaCuentas(){
        
        boolean res=false;
        
        if(txtIdBanco_origen.getText().equalsIgnoreCase(txtIdBanco_destino.getText())){
            res=false;
            JOptionPane.showMessageDialog(this, "Operacion Incorrecta\nNo puede realizar operaciones\nentre las mismas cuentas","Error",JOptionPane.ERROR_MESSAGE);
        }else{
            res=true;
        }
        
        return res;
    }


    /**
     * Builds the transfer record from the form and sends it to TRANSFERENCIA_BANCOS. The returned
     * message is shown whenever OpRet on the same record is not 1.
     */
    private void Grabar(){
        IdM = new IdMovimientosCaja();
        LogM = new LogMovimientosCaja();
        
        // Integer.valueOf throws NumberFormatException for non-numeric text, and this method does
        // not catch it, so no transfer is sent.
        IdM.setIdcuenta_origen(Integer.valueOf(txtIdBanco_origen.getText()));
        IdM.setIdcuenta_destino(Integer.valueOf(txtIdBanco_destino.getText()));
        // Needs the currency combo to be loaded; cboMoneda is null until the currency worker
        // finishes.
        IdM.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        
        // Parsed with Double.valueOf: 1500.50 is accepted, while 1,500.50 throws
        // NumberFormatException.
        IdM.setTOTAL_MOVIMEINTO(Double.valueOf(txtImporte.getText()));
        IdM.setGlosa(txtGlosa.getText());
        IdM.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        IdM.setSerie_documento(txtSerie.getText());
        IdM.setNro_documento(txtNroComprobante.getText());
        // If no exchange-rate row was found, codTipC is null and Integer.valueOf throws
        // NumberFormatException.
        IdM.setIdtipocambio(Integer.valueOf(codTipC));
        // The picked date is turned into Timestamp text (yyyy-mm-dd hh:mm:ss.f); an empty picker
        // sends null.
        IdM.setFecha_mov(txtfecCobranza.getDate() == null ? null : new java.sql.Timestamp(txtfecCobranza.getDate().getTime()).toString());
        IdM.setIdusuario(frmIngreso.IdUsuario);
        // The logic layer returns a message and reports its outcome through OpRet on the record
        // passed in.
        String msg=LogM.TRANSFERENCIA_BANCOS(IdM);
        
         if(IdM.getOpRet()==1){
             // Reloads with an empty filter whatever txtFiltro holds, so the balances refresh; the
             // form fields are not cleared.
             listar("");
             JOptionPane.showMessageDialog(rootPane, "Transferencia Efectuada");
         }else{
              JOptionPane.showMessageDialog(rootPane, msg);
        }
    }
    /**
     * Looks up the active series configuration for transaction 20 and the chosen voucher type,
     * then fills the series and its next number.
     */
    private void getConfiguracionPlantilla(){
        logConf=new LogConfigSeries();
        idConf=new IdConfigSeries();
        // String.valueOf turns a null selection into the text null instead of throwing, and single
        // quotes are doubled as in listar.
        idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+String.valueOf(cboTipComp.getSelectedValue()).replace("'", "''")+"' and estado ='1'");
        tblPlantilla=logConf.ListarSeriesComprobantes(idConf);
        
        // Uses only the first row: column 2 becomes Plantilla, column 1 impresora and trimmed
        // column 4 the series. Gencod then uses that series to fetch the number.
        if(tblPlantilla.getRowCount()>0){
            std_serie_comp=0;
            Plantilla=tblPlantilla.getValueAt(0, 2).toString();
            impresora=tblPlantilla.getValueAt(0, 1).toString();

            txtSerie.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : "+impresora+"\n Plantilla : "+Plantilla+" Serie : \n"+ tblPlantilla.getValueAt(0, 4).toString());
  
        }else{
            // With no configuration the series is cleared, but the number field keeps its previous
            // text.
            txtSerie.setText(null);
            Plantilla=null;
            impresora=null;
        }
    }
    
    /**
     * Asks for the next number for transaction 20, the chosen type, the typed series and the
     * logged-in store, and writes the result into the number field.
     */
    private void Gencod() {
        logConf=new LogConfigSeries();
        idConf=new IdConfigSeries();
        idConf.setIdtransaccion("20");
        // Calls toString on the selection, so a null selection throws NullPointerException here.
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo=logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
        
    }
    /**
     * Looks up one account by its typed id; an op of 1 fills the origin and its balance, any other
     * value fills only the destination.
     */
    private void getCaja(final String idcaja,final int op){
        SwingWorker work=new SwingWorker(){
            private IdCaja IdC;
            private LogCaja LogC;
            private ListTableModel tblCaja;
            @Override
            protected ListTableModel doInBackground() {
                // Writes the form's IdM, LogM and tblM from the worker thread; Grabar also
                // reassigns IdM and LogM.
                IdM = new IdMovimientosCaja();
                LogM = new LogMovimientosCaja();
                // Exact match on IDCAJA, with single quotes doubled.
                IdM.setCondicion("where IDCAJA = '" + idcaja.replace("'", "''") + "'");
                tblM = LogM.V_LISTRAR_BANCOS(IdM);
                return tblM;
            }
            @Override
            protected void done() {
                // A non-empty result fills the fields from its first row; an empty one shows a
                // warning and leaves the fields unchanged.
                if(this.doInBackground().getRowCount()>0){
                    if(op==1){
                        txtIdBanco_origen.setText(tblM.getValueAt(0, 0).toString());
                        txtBanco_origen.setText(tblM.getValueAt(0, 1).toString());
                        txtSaldo.setText(format.FormatMoney(tblM.getValueAt(0, 4).toString()));
                    }else{
                        txtIdBanco_destino.setText(tblM.getValueAt(0, 0).toString());
                        txtBanco_destino.setText(tblM.getValueAt(0,1).toString());
                    }
                }else{
                    JOptionPane.showMessageDialog(rootPane, "Nro de Caja no existe","Alerta",JOptionPane.WARNING_MESSAGE);
                }
            }
        };
        work.execute();
        
    }
    
    /**
     * Checks series, number, origin, destination and amount, in that order, and reports only the
     * first blank one. Glosa may be empty, and amount is only checked for blankness; parsing it is
     * left to Grabar.
     */
    private boolean validar(){
        boolean res=false;
        if(!clsUtilidades.isNotBlank(txtSerie)){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese el Nro de Serie correctamente","Aviso",JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtNroComprobante)){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese el Nro de Comprobante","Aviso",JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtIdBanco_origen)){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese el origen de la transaferencia","Aviso",JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtIdBanco_destino)){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese El destino de la Transferencia","Aviso",JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtImporte)){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese el Imorte","Aviso",JOptionPane.WARNING_MESSAGE);
        }else{
            res=true;
        }
        return res;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. 
     * The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
                          
    private void initComponents() {

        // Form-editor layout code; the later setup depends on the field names created here.
        jPanel1 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtIdBanco_origen = new javax.swing.JTextField();
        txtBanco_origen = new javax.swing.JTextField();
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
        setTitle("TRANSFERENCIAS  DE BANCOS");
        setPreferredSize(new java.awt.Dimension(640, 429));

        jPanel1.setPreferredSize(new java.awt.Dimension(370, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // The header panel uses absolute positions, so each field's setBounds fixes its place and
        // size.
        tblCabecera.setLayout(null);

        jLabel1.setText("Cuenta Origen : ");
        tblCabecera.add(jLabel1);
        jLabel1.setBounds(10, 60, 90, 22);

        txtIdBanco_origen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdBanco_origen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdBanco_origenKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdBanco_origen);
        txtIdBanco_origen.setBounds(100, 60, 50, 22);

        txtBanco_origen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtBanco_origen);
        txtBanco_origen.setBounds(150, 60, 260, 22);

        jLabel2.setText("Cuenta Destino :");
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(10, 83, 90, 22);

        txtIdBanco_destino.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdBanco_destino.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdBanco_destinoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdBanco_destino);
        txtIdBanco_destino.setBounds(100, 83, 50, 22);

        txtBanco_destino.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtBanco_destino);
        txtBanco_destino.setBounds(150, 83, 260, 22);

        jLabel3.setText("Importe :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(10, 107, 70, 22);

        txtImporte.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtImporte);
        txtImporte.setBounds(310, 107, 100, 22);

        jLabel4.setText("Fecha :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(10, 36, 60, 22);

        txtfecCobranza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtfecCobranzaActionPerformed(evt);
            }
        });
        tblCabecera.add(txtfecCobranza);
        txtfecCobranza.setBounds(100, 36, 100, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Importe :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(244, 107, 60, 22);

        // Placeholder items, replaced when the currency worker installs its model.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(100, 107, 120, 22);

        jLabel9.setText("Saldo :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(420, 60, 60, 22);

        txtSaldo.setEditable(false);
        txtSaldo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSaldo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtSaldo);
        txtSaldo.setBounds(480, 60, 100, 22);

        jLabel10.setText("Documento :");
        jLabel10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel10MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(10, 10, 80, 22);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Both this listener and the action listener below call getConfiguracionPlantilla. A
        // single selection change fires a deselect and a select item event plus an action event,
        // so the lookup runs three times.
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
        cmbTipComp.setBounds(100, 10, 60, 22);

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
        txtSerie.setBounds(160, 10, 50, 22);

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
        txtNroComprobante.setBounds(210, 10, 80, 22);

        jLabel11.setText("Glosa :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(10, 132, 70, 22);

        txtGlosa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtGlosa);
        txtGlosa.setBounds(100, 132, 480, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("T/C :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(420, 10, 40, 20);

        txtTipoCambio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(480, 10, 60, 22);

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

        // Placeholder model, replaced by cabecera right after initComponents returns.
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
    }

    private void txtfecCobranzaActionPerformed(java.awt.event.ActionEvent evt) {                                               
    }                                              

    /**
     * F1 opens the account picker. Enter (10) looks up the typed id, while Teclas, registered in
     * the constructor, also moves focus to the destination.
     */
    private void txtIdBanco_origenKeyPressed(java.awt.event.KeyEvent evt) {                                             
        if(evt.getKeyCode()==KeyEvent.VK_F1){
            SeleccionarBanco(1);
        }
        // Starts a background lookup, so the fields fill in once the query finishes rather than at
        // once.
        if(evt.getKeyCode()==10){
            getCaja(txtIdBanco_origen.getText(),1);
        }
    }                                            

    private void txtIdBanco_destinoKeyPressed(java.awt.event.KeyEvent evt) {                                              
        if(evt.getKeyCode()==KeyEvent.VK_F1){
            SeleccionarBanco(2);
        }
        if(evt.getKeyCode()==10){
            getCaja(txtIdBanco_destino.getText(),2);
        }
    }                                             

    /**
     * Because of &&, validaCuentas, and its error message, only runs once validar has passed, so
     * both ids are already non-blank when they are compared.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        if(validar() && validaCuentas()){
            Grabar();
        }
    }                                         

    /**
     * Clicking the Documento label opens the correlativos dialog with the current type,
     * transaction 20, series and number.
     */
    private void jLabel10MouseClicked(java.awt.event.MouseEvent evt) {                                      
        DatCorel=new Vector();
        DatCorel.add(cboTipComp.getSelectedValue());
        DatCorel.add("20");
        DatCorel.add(txtSerie.getText());
        DatCorel.add(txtNroComprobante.getText());
        frmCorrelativos v=new frmCorrelativos(null, true,DatCorel);
        v.pack();//ajusta al tamaño adecuado los componentes
        v.setLocationRelativeTo(this);//centra el dialogo en la ventana Principal
        v.setVisible(true);  
        // Re-reads the configuration once the dialog returns, so the series and next number
        // reflect anything changed there.
        getConfiguracionPlantilla();
    }                                     

    /**
     * Runs on both the deselect and the select event of every change.
     */
    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {                                            
        getConfiguracionPlantilla();
    }                                           

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {                                           
        getConfiguracionPlantilla();
    }                                          

    /**
     * Enter and the up, left and down arrows rerun the lookup, in addition to the selection
     * listeners.
     */
    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if(evt.getKeyCode()==10 ||evt.getKeyCode()==38 || evt.getKeyCode()==37|| evt.getKeyCode()==40){
            getConfiguracionPlantilla();
        }
    }                                     

    /**
     * Enter in the series field fetches the next number for the series as typed.
     */
    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if(evt.getKeyCode()==10){
            Gencod();
        }
    }                                   

    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {                                     
        // While the series reads exactly 0000, focus is pulled back to the series field after each
        // key.
        if(txtSerie.getText().equals("0000")){
            txtSerie.requestFocus();
        }
    }                                    

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {                                             
        
    }                                            

    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {                                              
        // Same 0000 check from the number field, which also clears the number.
        if(txtSerie.getText().equals("0000")){
            txtSerie.requestFocus();
            txtNroComprobante.setText("");
        }
    }                                             

    /**
     * Only hides the frame; the instance and any running workers are kept.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.setVisible(false);
    }                                        

    /**
     * A double-click opens the operations dialog for the id in column 0 of the selected row,
     * passed as a one-element list.
     */
    private void tblBancosMouseClicked(java.awt.event.MouseEvent evt) {                                       
        if(evt.getClickCount()==2){
            int row=tblBancos.getSelectedRow();
            idbanco=tblBancos.getValueAt(row, 0).toString();
            ArrayList data = new ArrayList();
            data.add(idbanco);
            frmListarOperacionesBancos v=new frmListarOperacionesBancos(null, true,data);
            v.pack();//ajusta al tamaño adecuado los componentes
            v.setLocationRelativeTo(this);//centra el dialogo en la ventana Principal
            v.setVisible(true);
        }
    }                                      

   /**
    * Sends insert, remove and change events alike to printIt_Generico, which decides what to act
    * on.
    */
   private void setJTexFieldChanged_Generico(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Ignores CHANGE, which reports attribute changes rather than text edits. Insert and remove
     * both start a new query, so typing abc starts three workers, and only the last to start fills
     * the grid.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_codigo();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_codigo();
            }
        }
    }

    /**
     * Reads the text at the moment of the event, so each worker carries the filter as it stood
     * after that edit.
     */
    private void txtChanged_codigo() {
        listar(txtFiltro.getText());
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnGrabar;
    private javax.swing.JComboBox cmbMoneda;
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
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblBancos;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtBanco_destino;
    private javax.swing.JTextField txtBanco_origen;
    private javax.swing.JTextField txtFiltro;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtIdBanco_destino;
    private javax.swing.JTextField txtIdBanco_origen;
    private javax.swing.JTextField txtImporte;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtSaldo;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JLabel txtTipoCambio;
    private org.jdesktop.swingx.JXDatePicker txtfecCobranza;
    // End of variables declaration                   
}
