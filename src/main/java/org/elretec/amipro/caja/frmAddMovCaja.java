/*
 * Provides a modal dialog for recording or editing one cash-box movement. The constructor reads
 * the cash box id, movement id and mode from the list it is given, then resolves the cash box. It
 * starts a chain of background loads that fills the receipt-type, currency and movement-type
 * combos in that order. In edit mode it also loads the stored row into the fields. Keyboard
 * handlers move focus between fields and run lookups, `validaciones` checks every input in a fixed
 * order, and `Operacion` builds an `IdMovimientosCaja` from the fields and saves it through
 * `LogMovimientosCaja`, hiding the dialog when the save reports success.
 */
package org.elretec.amipro.caja;

import org.elretec.amipro.creditos.frmRegistraAnticipos;
import org.elretec.amipro.ventas.frmVisorVentas;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.operaciones.LogMovimientosCaja;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.listados.frmListarMotivosMovimientos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * The dialog keeps the lookup tables and combo models as fields. Background workers fill them and
 * later handlers read them, so a model stays null until its worker's `done` has run.
 */
public class frmAddMovCaja extends javax.swing.JDialog {
    
    /**
     * The currency lookup state is set by `llenarMoneda`, and `cboMoneda` supplies the currency id
     * that `Operacion` saves.
     */
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda; 
    
    /**
     * The series configuration found by `getConfiguracionPlantilla_manual` is held here:
     * `Plantilla` and `impresora` come from columns 2 and 1 of the first matching row, and
     * `std_serie_comp` is set to 0 when a row is found.
     */
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private String Plantilla;
    private String impresora;
    private int std_serie_comp;
    
    /**
     * The receipt-type lookup is filtered in `llenarTipoComprobante`, and `cboTipComp` supplies
     * both the receipt type that is saved and the type used for series lookups.
     */
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;  
    private ComboBoxDataModel cboTipComp;
    
    /**
     * `IdM` and `LogM` are recreated by several methods (edit load, motive lookup, movement-type
     * load, save), so each use builds fresh instances instead of sharing earlier state.
     */
    private IdMovimientosCaja IdM;
    private LogMovimientosCaja LogM;
    
    /**
     * This holds the movement types. `SeleccionarMotivos` and `ValidarMotivo` select values "01",
     * "02" or "03" in this combo from the motive's operation code.
     */
    private ListTableModel tblTipMov;  
    private ComboBoxDataModel cboTipMov;
    
    /**
     * This holds the operation code of the chosen motive. It stays null until a motive is
     * resolved, which makes `validaciones` reject the save, and it decides the sign of the amount
     * in `Operacion`.
     */
    String ing_salida;
    /**
     * This is a shared helper used for today's date, money formatting, unformatting the amount and
     * date validation.
     */
    clsUtilidades format=new clsUtilidades();
    private LogCaja LogC;
    private IdCaja idc;
    /**
     * The movement id and cash box id are received from the caller. `Operacion` uses `idcaja`
     * instead of the destination field when the dialog is not in mode 1.
     */
    private String idmovCaja;    
    private String idcaja;    
    
    /**
     * This is the mode from the caller's list. A value of 2 loads an existing movement in the
     * constructor and saves with operation 2, and a value of 1 saves with operation 1 using the
     * destination cash box field.
     */
    int op_mov;
    private ListTableModel tblMov;
        
    /**
     * Creates new form frmAddMovCaja
     */
    public frmAddMovCaja(java.awt.Frame parent, boolean modal) {
        // This constructor only builds the widgets. It loads no lookups and sets no mode, so
        // `op_mov` stays 0 and `ing_salida` stays null.
        super(parent, modal);
        initComponents();
    }
    
    
    /**
     * `data` must hold at least three entries: index 0 is the cash box id, index 1 is the movement
     * id, and index 2 is the mode as a number string. A shorter list throws
     * IndexOutOfBoundsException, and a non-numeric mode throws NumberFormatException.
     */
    public frmAddMovCaja(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent,modal);
        initComponents();
        this.setIconImage(new javax.swing.ImageIcon(getClass().getResource("/resources/Bid_20.png")).getImage()); 
        
        this.idcaja=data.get(0).toString();
        this.idmovCaja=data.get(1).toString();
        this.op_mov=Integer.valueOf(data.get(2).toString());
        // This resolves the cash box in the background. If no row matches, its `done` opens the
        // cash box picker instead.
        this.ValidarCaja(data.get(0).toString());
        // Only the first loader is started here; each loader's `done` starts the next, so currency
        // waits for receipt types and movement types wait for currency.
        this.llenarTipoComprobante();
        // This must run after `initComponents`, because it attaches listeners to whatever
        // components the panel already holds.
        this.ObtenerTeclas();
        // The date picker accepts and shows day/month/year, the same pattern `Operacion` uses when
        // formatting the date for saving.
        this.txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        this.txtFecha.setDate(format.getDateOfDay());
        
        // Edit mode loads the stored row right away on the event thread while the combo workers
        // may still be running, which is why `EditarData` and `ValidarMotivo` check the combo
        // models for null.
        if (this.op_mov==2) this.EditarData(this.idcaja, this.idmovCaja);
        
    }
    
    /**
     * This loads one movement by cash box and movement id and copies the first row into the form.
     * It takes the motive id from column 13, the cash box from column 1, the reference from column
     * 5, the amount from column 7 and the currency id from column 14.
     */
    private void EditarData(String idcaja,String idmov ){
       IdM = new IdMovimientosCaja();
       LogM = new LogMovimientosCaja();
       
       // Both ids pass through `textoSql`, which doubles quotes before they are placed inside
       // quoted literals in the condition.
       IdM.setCondicion(" where idcaja='"+textoSql(idcaja)+"' and idmovcaja='"+textoSql(idmov)+"'");
       tblMov=LogM.v_listar_movimientos_caja_diaria(IdM);
       // When no row matches, the form keeps its defaults and the user sees no message.
       if (tblMov.getRowCount()>0){
       
            // Motive and cash box are resolved through their own workers, so their labels and the
            // movement-type selection fill in after this method returns.
            this.ValidarMotivo(tblMov.getValueAt(0, 13).toString());
            this.ValidarCaja(tblMov.getValueAt(0, 1).toString());
            this.txtReferencia.setText(tblMov.getValueAt(0, 5).toString());
            this.txtImporte.setText(this.format.FormatMoney(tblMov.getValueAt(0, 7).toString()));
          // The currency is only selected if the currency model already exists. If the chained
          // loaders have not reached it yet, the stored currency is not applied.
          if(this.cboMoneda!=null) this.cboMoneda.setSelectedValue(Integer.valueOf(tblMov.getValueAt(0, 14).toString()));
       }
    }
    /**
     * This attaches one shared key handler to every direct child of the header panel, including
     * labels and the date picker, so arrow and Enter navigation works from any field.
     */
    private void ObtenerTeclas(){
        Component componentes[] = pnCabDocumentos.getComponents();
        for (int i = 0; i < componentes.length; i++) {          
                // Each component gets its own anonymous adapter, but all of them forward to
                // `Teclas`, which decides the target by comparing the event source.
                componentes[i].addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent evt) {
                        Teclas(evt);
                }
            });
        }
    }
    /**
     * This is a focus map. Enter or Down moves to the field below, Enter or Right moves across, Up
     * and Left move back, and text targets are fully selected so typing replaces their content.
     * Components with no match ignore the key.
     */
    private void Teclas(KeyEvent evt) {
        // Enter is handled in two groups, so for example Enter on `cmbMoneda` matches only the
        // second group and jumps to the motive id.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER)||(evt.getKeyCode() == KeyEvent.VK_DOWN)) {
            if (evt.getSource() == txtSerieComprobante) {cmbMoneda.requestFocus();}            
            if (evt.getSource() == txtIdMotivo) { txtReferencia.requestFocus();txtReferencia.selectAll();}
            if (evt.getSource() == txtReferencia) { txtIdCajaMov.requestFocus();txtIdCajaMov.selectAll();}
            if (evt.getSource() == txtIdCajaMov) { cmbTipMov.requestFocus();}            
        }         
        // Enter on `txtSerieComprobante` also reaches `txtSerieComprobanteKeyPressed`, so the
        // series lookup and the focus move both happen on the same key.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER)||(evt.getKeyCode() == KeyEvent.VK_RIGHT)) {
            if (evt.getSource() == cmbTipComp) {  txtSerieComprobante.requestFocus();}
            if (evt.getSource() == cmbMoneda) {  txtIdMotivo.requestFocus();txtIdMotivo.selectAll();}
            if (evt.getSource() == cmbTipMov) {  txtImporte.requestFocus();}
        }
        // Up reverses the downward path, for example from the amount back to the movement-type
        // combo, and from the reference to the motive id.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtSerieComprobante) {  cmbTipComp.requestFocus();}
            if (evt.getSource() == txtIdMotivo) {  cmbMoneda.requestFocus();}
            if (evt.getSource() == txtReferencia) {  txtIdMotivo.requestFocus();txtIdMotivo.selectAll();}            
            if (evt.getSource() == txtIdCajaMov) {  txtReferencia.requestFocus();txtReferencia.selectAll();}    
            if (evt.getSource() == txtImporte) {  cmbTipMov.requestFocus();}
        }
        // Left goes back from a combo to the text field on its left.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == cmbMoneda) { txtSerieComprobante.requestFocus();}            
            if (evt.getSource() == cmbTipMov) { txtIdCajaMov.requestFocus();}  
        }      
        
     }
    /**
     * This loads receipt types in the background and, on success, installs them in `cmbTipComp`
     * and starts the currency load. An exception in `done` is logged and stops the chain, so
     * currency and movement types are then never loaded.
     */
    private void llenarTipoComprobante() {
       // The query runs in `doInBackground` off the event thread, while `done` runs on the event
       // thread, where touching the combo is allowed.
       SwingWorker worker = new SwingWorker() {
           @Override
            protected Object doInBackground() throws Exception {
            idTipComp=new IdTipoComprobante();
            logTipComp=new LogTipoComprobante();
            // The filter limits the list to rows whose abbreviation is in the given set, so the
            // combo normally offers a single receipt type.
            idTipComp.setCondicion(" where   abreviatura IN ('RBO')");            
            idTipComp.setOp(1);
            tblTipCom=logTipComp.ListarComprobantes(idTipComp);
            return tblTipCom;
        }

        @Override
        protected void done() {
       try{            
            // A new model is built on every load, so reloading replaces the previous choices
            // instead of appending to them.
            cboTipComp = new ComboBoxDataModel();
            // The arguments select which table columns become display text and value. Here value
            // column 0 is the receipt type id that `Operacion` saves.
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            // The connection is closed only after the table has been copied into the model.
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp); 
                // Chaining here guarantees currencies load after receipt types and never in
                // parallel with them.
                llenarMoneda();           
       } catch (SQLException ex) {
           // Errors are logged under another form's logger name, so they appear in the log under
           // that class.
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
        }};worker.execute();
    }
    /**
     * This loads all currencies, with an empty condition and operation 1. When rows come back, it
     * fills `cmbMoneda` and then starts the movement-type load. With zero rows, the chain stops
     * and movement types stay unloaded.
     */
    private void llenarMoneda(){
       SwingWorker work=new SwingWorker() {
       @Override
        protected ListTableModel doInBackground() {
            idMoneda=new IdMoneda();
            logMoneda=new LogMoneda();
            idMoneda.setCondicion("");
            idMoneda.setOp(1);            
            tblMoneda= logMoneda.Seleccionar(idMoneda);
        return tblMoneda;
          }
       @Override  
       protected void done() {
            try {
                ListTableModel tbmon=doInBackground();
                // An empty currency table leaves `cboMoneda` null, which `EditarData` tolerates
                // but `Operacion` does not.
                if (tbmon.getRowCount()>0) {
                    cboMoneda = new ComboBoxDataModel();
                    // Column 2 is shown and column 0 is kept as the value, and `Operacion` parses
                    // that value with Integer.valueOf as the currency id.
                    cboMoneda.CargarDatosProcedure(2, 0, tblMoneda);
                    logMoneda.closeConnection();
                    cmbMoneda.setModel(cboMoneda);
                        // This is the last link of the loading chain started in the constructor.
                        llenarTipMovimiento();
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
        };work.execute(); 
    }
     /**
      * This loads movement types ordered by their id into `cmbTipMov`. It is the end of the
      * loading chain and starts nothing further.
      */
     private void llenarTipMovimiento(){
       SwingWorker work=new SwingWorker() {
       @Override
        protected ListTableModel doInBackground() {
            IdM=new IdMovimientosCaja();
            LogM=new LogMovimientosCaja();
            // The condition is only an ORDER BY clause, so every movement type is returned.
            IdM.setCondicion(" order by idtipo ");
            IdM.setOp(1);            
            tblTipMov= LogM.V_LISTAR_TIP_MOVIMIENTO(IdM);
        return tblTipMov;
          }
       @Override  
       protected void done() {
            try {
                ListTableModel tbmon=doInBackground();
                if (tbmon.getRowCount()>0) {
                    cboTipMov = new ComboBoxDataModel();
                    // Values come from column 0. They are the codes such as "01", "02" and "03"
                    // that the motive handlers select.
                    cboTipMov.CargarDatosProcedure(1, 0, tblTipMov);
                    logMoneda.closeConnection();
                    cmbTipMov.setModel(cboTipMov);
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
        };work.execute(); 
    }
    /**
     * This opens the motive picker modally, then copies its chosen id, name and operation code
     * into the form. Because the dialog is modal, the lines after `setVisible` run only once the
     * user has closed it.
     */
    private void SeleccionarMotivos() {
        // The picker is created with no owner, and positioning relative to this dialog centres it
        // over the form.
        frmListarMotivosMovimientos  v = new frmListarMotivosMovimientos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);        
        txtIdMotivo.setText(v.idMotivo);
        txtNomMotivo.setText(v.nomMotivo);
        ing_salida=v.operacion;
        // The mapping is "I" to "01", "S" to "02", and any other code to "03". For example, a
        // picked motive with operation "S" selects the second movement type.
        if (v.operacion.equalsIgnoreCase("I"))this.cboTipMov.setSelectedValue("01");
            else if (v.operacion.equalsIgnoreCase("S"))this.cboTipMov.setSelectedValue("02");
            else this.cboTipMov.setSelectedValue("03");
    }
    /**
     * This opens the cash box picker modally and copies the chosen id and name into the
     * destination fields. The `op` argument does not affect what it does.
     */
    private void Seleccionar(int op) { 
        frmListarCajas  v = new frmListarCajas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);        
        txtIdCajaMov.setText(v.idCaja);
        txtCajaMov.setText(v.caja);
    }
    /**
     * This looks up an active series configuration for the given receipt type and series. On a
     * match, it stores template and printer and fetches the next number; otherwise, it clears
     * series and number so `validaciones` blocks the save until a valid series is entered.
     */
    private void getConfiguracionPlantilla_manual(String idCom, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        // Receipt type and series are escaped with `textoSql` because they are placed inside
        // quoted SQL literals. The transaction id is fixed in the condition.
        idConf.setCondicion("where idtranzaccion='32' and idtipcomprobante ='" + textoSql(idCom) + "' and estado ='1' and serie='" + textoSql(serie) + "'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        // Only the first matching row is used, even if several configurations match.
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
            // The correlative is fetched only after a valid configuration is found, so
            // `txtNroComprobante` never receives a number for an unknown series.
            this.Gencod(idCom);
        } else {
            // Clearing the series makes the series check in `validaciones` fail first, which moves
            // focus back to the series field.
            this.txtSerieComprobante.setText(null);
            Plantilla = null;
            impresora = null;
            this.txtNroComprobante.setText("");
        }
    }
    /**
     * This resolves a cash box id in the background. On a match, it fills id and name from columns
     * 0 and 1; with no match, it opens the cash box picker so the user chooses one.
     */
    private void ValidarCaja(String idcaja){
       SwingWorker worker=new SwingWorker() {
       private ListTableModel tblCaja;
       @Override
        protected ListTableModel doInBackground() throws Exception {
        LogC=new LogCaja();
        idc=new IdCaja();

        // The id is escaped and quoted, and the same condition is used whether the id comes from
        // the caller, the edit row or the typed field.
        idc.setCondicion(" WHERE IDCAJA='"+textoSql(idcaja)+"' order by idcaja");
            tblCaja=LogC.v_listar_cajas(idc);
            return tblCaja;
            }  
        @Override
        protected void done() {          
            // `tblCaja` is the worker's own field, set in `doInBackground`. If the query threw, it
            // stays null and this check throws on the event thread.
            if(tblCaja.getRowCount()>0){
                txtIdCajaMov.setText(tblCaja.getValueAt(0, 0).toString());
                txtCajaMov.setText(tblCaja.getValueAt(0, 1).toString());
            }else{
                 // An unknown id falls back to the interactive picker instead of showing an error.
                 Seleccionar(1);
            }
            try {
                this.finalize();
            } catch (Throwable ex) {
                Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        };worker.execute();
    }
    /**
     * This resolves a motive id in the background. On a match, it fills id and name and stores the
     * operation code; otherwise, it opens the motive picker.
     */
    private void ValidarMotivo(String idmotivo){
       SwingWorker worker=new SwingWorker() {
       private ListTableModel tblCaja;
       private ListTableModel tblMov;
       @Override
        protected ListTableModel doInBackground() throws Exception {
        LogM=new LogMovimientosCaja();
        IdM=new IdMovimientosCaja();

        // The motive id is escaped before it is placed in the quoted condition.
        IdM.setCondicion(" where idoperacion = '"+textoSql(idmotivo)+"'");
            tblMov=LogM.v_listar_motivos_movimiento_caja(IdM);
            return tblMov;
            }  
        @Override
        protected void done() {          
            // Column 0 is the motive id, column 1 its name and column 3 the operation code that
            // decides the amount's sign.
            if(tblMov.getRowCount()>0){
                 txtIdMotivo.setText(tblMov.getValueAt(0, 0).toString());                
                 txtNomMotivo.setText(tblMov.getValueAt(0, 1).toString());
            // `ing_salida` is updated even if the movement-type combo is not loaded yet, so the
            // sign in `Operacion` still follows the motive.
            ing_salida=tblMov.getValueAt(0, 3).toString();
            // The movement type is only selected when its model exists. In edit mode, the motive
            // can resolve before `llenarTipMovimiento` has run, and then no selection is made
            // here.
            if (cboTipMov!=null)
            if (ing_salida.equalsIgnoreCase("I"))cboTipMov.setSelectedValue("01");
            else if (ing_salida.equalsIgnoreCase("S"))cboTipMov.setSelectedValue("02");
            else cboTipMov.setSelectedValue("03");
            }else{
                 // With no match, the typed id stays in the field until the picker overwrites it.
                 // If the picker is closed without a choice, the field gets whatever the picker
                 // holds.
                 SeleccionarMotivos();
             }
                 
            try {
                this.finalize();
            } catch (Throwable ex) {
                Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        };worker.execute();
    }
    /**
     * This asks the series logic for the next correlative for the fixed transaction, the given
     * receipt type, the typed series and the logged-in store, and writes it into the read-only
     * number field.
     */
    private void Gencod(String IdComp) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("32");
        idConf.setIdTipComprobante(IdComp);
        idConf.setSerieComprobante(txtSerieComprobante.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        // The returned value is shown as is. `validaciones` later rejects the save if it is blank.
        String Correlativo = logConf.getCorrelativos(idConf);
            txtNroComprobante.setText(Correlativo);
    }

    /**
     * This doubles every single quote so a value can sit inside a quoted SQL literal, and turns
     * null into an empty string. For example, A'B becomes A''B.
     */
    private static String textoSql(String valor) {
        return valor == null ? "" : valor.replace("'", "''");
    }
    
   
    /**
     * This copies the form into a new movement entity and saves it. Mode 1 takes the cash box from
     * the destination field and saves with operation 1, while any other mode uses the caller's
     * cash box with operation 2. It relies on `validaciones` having passed, since it parses fields
     * without further checks.
     */
    private void Operacion(){
          this.IdM= new IdMovimientosCaja();
          this.LogM= new LogMovimientosCaja();
          // `Integer.valueOf` on the destination field throws NumberFormatException if the field
          // holds no digits or too many. `txtIdCajaMovKeyTyped` only limits typed characters.
          if (this.op_mov==1){
            this.IdM.setOp(1);
            this.IdM.setIdcaja(Integer.valueOf(txtIdCajaMov.getText()));
          }else
          {
            this.IdM.setOp(2);
            this.IdM.setIdcaja(Integer.valueOf(this.idcaja));
          }
          
          // The caller's movement id is sent in both modes, so a new movement carries whatever id
          // the caller passed at index 1.
          this.IdM.setIdmovimiento(this.idmovCaja);          
          this.IdM.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
          this.IdM.setSerieComprobante(txtSerieComprobante.getText());
          this.IdM.setNro_documento(txtNroComprobante.getText());          
          this.IdM.setGlosa(txtReferencia.getText());    
          
          // outgoing movements are stored as negative amounts
          if (ing_salida.equalsIgnoreCase("I"))
            this.IdM.setIngresos(Double.valueOf(format.QuitarFormatNumer(txtImporte.getText())));
          else    
            this.IdM.setIngresos(-Double.valueOf(format.QuitarFormatNumer(txtImporte.getText())));
          // Collections and expenses are always sent as zero, so the whole amount travels in the
          // incomes value with its sign. For example, "I" with 150 is stored as 150, and "S" with
          // 150 is stored as -150.
          this.IdM.setCobranzas(0.00);
          this.IdM.setGastos(0.00);
          // The date is sent as a dd/MM/yyyy string, the same pattern the picker displays.
          SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
          String fecha_desde=formateador.format(this.txtFecha.getDate()); 
          this.IdM.setFecha_mov(fecha_desde);
          this.IdM.setItem("01");
          this.IdM.setIdoperacion(txtIdMotivo.getText());
          this.IdM.setIdusuario(frmIngreso.IdUsuario);
          // The currency combo's value must be numeric, and the combo must have been loaded, or
          // this line throws.
          this.IdM.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
          this.IdM.setIdTipoMovimeinto(cboTipMov.getSelectedValue().toString());
          this.IdM.setEstado("A");
          this.IdM.setLiquida("N");
          this.IdM.setNro_liquidacion("");
          this.IdM.setIdTienda(frmIngreso.idTienda); 
          // The logic layer returns a message and sets `OpRet` on the same entity. The dialog
          // reads that code instead of parsing the message.
          String msg = this.LogM.GrabarMovimientoCaja(this.IdM);
            // On success, the dialog is only hidden, so the caller regains control after its modal
            // `setVisible` call. On failure, the dialog stays open with the entered data and shows
            // the returned message.
            if(this.IdM.getOpRet()==1)
                this.setVisible(false);
            else
                MessageBox.Show(msg, msg);


    }
    /**
     * This checks fields top to bottom and stops at the first failure. The failing check shows a
     * warning and focuses the field to fix, then returns false; it returns true only when every
     * check passes.
     */
    private boolean validaciones(){
        boolean res=false;
        // The receipt-type and movement-type combos are checked through
        // `clsUtilidades.ValidarCombo`, while text fields are checked with `isNotBlank`.
        if(!clsUtilidades.ValidarCombo(cmbTipComp)){
            res=false;
            JOptionPane.showMessageDialog(this, "Selecione el  tipo de comprobante", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.cmbTipComp.requestFocus();
        }else if(!clsUtilidades.isNotBlank(txtSerieComprobante.getText())){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese el Nro de Serie", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.txtSerieComprobante.requestFocus();
        }else if(!clsUtilidades.isNotBlank(txtNroComprobante.getText())){
            res=false;
            JOptionPane.showMessageDialog(this, "Genere el Correlativo de la Operacion", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.txtSerieComprobante.requestFocus();
        }else if(!clsUtilidades.isNotBlank(this.txtIdMotivo.getText()) || this.txtIdMotivo.getText().length()==0 || ing_salida==null){
            res=false;
            JOptionPane.showMessageDialog(this, "Seleccione Motivo/Concepto del Movimiento", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.txtIdMotivo.requestFocus();
        }else if(!clsUtilidades.isNotBlank(this.txtReferencia.getText())){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese una referencia \npara el movimiento", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.txtReferencia.requestFocus();
        }else if(!clsUtilidades.isNotBlank(this.txtIdCajaMov.getText())){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese la caja Destino", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.txtIdCajaMov.requestFocus();
        }else if(!clsUtilidades.ValidarCombo(this.cmbTipMov)){
            res=false;
            JOptionPane.showMessageDialog(this, "Seleccione el tipo de movimeinto", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.cmbTipMov.requestFocus();
        }else if(!clsUtilidades.isNotBlank(txtImporte.getText())){
            res=false;
            JOptionPane.showMessageDialog(this, "Ingrese el Importe requerido \npara el movimiento", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.txtImporte.requestFocus();
        }else if(!format.Validafecha(txtFecha)){
            JOptionPane.showMessageDialog(this, "Ingrese la fecha de Movimiento", "Alerta", JOptionPane.WARNING_MESSAGE);
            this.txtFecha.requestFocus();
        }else 
        {res=true;}
        // A true result is what lets the save button and Enter in the amount field call
        // `Operacion`.
        return res;
    }
    /**
     * This builds the form. The header panel uses a null layout, so every widget is placed by its
     * `setBounds` call. The combos start with placeholder items until the loaders replace their
     * models.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnCabDocumentos = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        txtReferencia = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Ingrese la Referencia del movimiento");
        txtIdCajaMov = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Id");
        txtCajaMov = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Caja destino del movimiento");
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtImporte = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(),"","Monto Recibido");
        cmbTipMov = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        txtIdMotivo = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Id/motivo");
        txtNomMotivo = new org.elretec.amipro.componentes.JTextFieldHint(new javax.swing.JTextField(), "", "Motivo del movimiento");
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel4 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        // Closing the window disposes the dialog, whereas the Salir button and Escape only hide
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE MOVIMIENTOS DE CAJA");
        // The preferred size is the size `pack` uses for the window, so moving widgets outside
        // about 515 by 250 hides them.
        setPreferredSize(new java.awt.Dimension(515, 250));

        // With no layout manager, bounds must be set explicitly after each `add`, or the widget
        // stays invisible at zero size.
        pnCabDocumentos.setLayout(null);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Comprob :");
        jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        pnCabDocumentos.add(jLabel2);
        jLabel2.setBounds(5, 3, 90, 26);

        // The placeholder items are replaced when `llenarTipoComprobante` installs the loaded
        // model.
        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbTipComp);
        cmbTipComp.setBounds(85, 3, 60, 26);

        txtSerieComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // The default series and number are only placeholders until a series lookup with Enter in
        // this field fetches a real correlative.
        txtSerieComprobante.setText("0001");
        txtSerieComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(146, 3, 50, 26);

        // The number cannot be typed, so it changes only through `Gencod` or by being cleared in
        // `getConfiguracionPlantilla_manual`.
        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtNroComprobante.setText("0000001");
        pnCabDocumentos.add(txtNroComprobante);
        txtNroComprobante.setBounds(198, 3, 80, 26);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Destino :");
        pnCabDocumentos.add(jLabel6);
        jLabel6.setBounds(10, 88, 80, 26);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        pnCabDocumentos.add(jLabel3);
        jLabel3.setBounds(280, 3, 70, 26);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbMoneda);
        cmbMoneda.setBounds(356, 3, 70, 26);

        // Upper-casing is done on `keyTyped`, because only typed events carry a character that can
        // be replaced.
        txtReferencia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtReferenciaKeyTyped(evt);
            }
        });
        pnCabDocumentos.add(txtReferencia);
        txtReferencia.setBounds(10, 60, 490, 26);

        // Pressed keys trigger lookups, while typed keys filter out non-digits.
        txtIdCajaMov.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyTyped(evt);
            }
        });
        pnCabDocumentos.add(txtIdCajaMov);
        txtIdCajaMov.setBounds(100, 88, 50, 26);
        pnCabDocumentos.add(txtCajaMov);
        txtCajaMov.setBounds(150, 88, 200, 26);

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel7.setText("Motivo :");
        pnCabDocumentos.add(jLabel7);
        jLabel7.setBounds(5, 31, 80, 26);

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel8.setText("Importe :");
        pnCabDocumentos.add(jLabel8);
        jLabel8.setBounds(270, 120, 80, 26);

        // The amount is right-aligned, and Enter in it validates and asks for confirmation before
        // saving.
        txtImporte.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporte.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporte);
        txtImporte.setBounds(360, 120, 140, 26);

        cmbTipMov.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbTipMov);
        cmbTipMov.setBounds(100, 120, 160, 26);

        jLabel9.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel9.setText("Tip.Mov :");
        pnCabDocumentos.add(jLabel9);
        jLabel9.setBounds(6, 120, 80, 26);

        txtIdMotivo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdMotivoKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtIdMotivo);
        txtIdMotivo.setBounds(84, 30, 80, 26);
        pnCabDocumentos.add(txtNomMotivo);
        txtNomMotivo.setBounds(163, 30, 340, 26);
        pnCabDocumentos.add(txtFecha);
        txtFecha.setBounds(360, 90, 140, 26);

        // The header panel fills the centre, and the toolbar with Grabar and Salir sits at the
        // bottom.
        getContentPane().add(pnCabDocumentos, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(156, 40));

        jLabel4.setText("     ");
        jToolBar1.add(jLabel4);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/SaveAs_32.png"))); // NOI18N
        jButton3.setText("Grabar");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel1.setText("      ");
        jToolBar1.add(jLabel1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Wrong_32.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        // `pack` comes last, so the frame is sized after both regions are added.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>                        

    /**
     * A double click on the receipt label opens the correlatives dialog with a fixed code, the
     * current series and the current number. Single clicks are ignored.
     */
    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {                                     
        // Any click count other than two does nothing.
        if (evt.getClickCount()==2){            
        Vector DatCorel= new Vector();
        DatCorel.add("20");
        DatCorel.add(txtSerieComprobante.getText());
        DatCorel.add(txtNroComprobante.getText());
           frmCorrelativos v=new frmCorrelativos(null, true,DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);         
        }
    }                                    

    /**
     * F1 always opens the motive picker. Enter resolves a typed id, or opens the picker when the
     * field is blank.
     */
    private void txtIdMotivoKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if(evt.getKeyCode()== KeyEvent.VK_F1)this.SeleccionarMotivos();
        if(evt.getKeyCode()== KeyEvent.VK_ENTER){
           // Resolution runs in a worker, so the name and movement type fill in after the key
           // handler returns.
           if(clsUtilidades.isNotBlank(txtIdMotivo.getText()))this.ValidarMotivo(txtIdMotivo.getText()); 
            else
            this.SeleccionarMotivos();
        }
    }                                     

    /**
     * This follows the same pattern for the destination cash box: F1 opens the picker, and Enter
     * looks up a typed id or opens the picker when blank.
     */
    private void txtIdCajaMovKeyPressed(java.awt.event.KeyEvent evt) {                                        
        if(evt.getKeyCode()== KeyEvent.VK_F1)this.Seleccionar(1);
        if(evt.getKeyCode()== KeyEvent.VK_ENTER){
           if(clsUtilidades.isNotBlank(txtIdCajaMov.getText()))this.ValidarCaja(txtIdCajaMov.getText()); 
            else
            this.Seleccionar(1);
        }
    }                                       

    /**
     * Enter looks up the series configuration for the selected receipt type and fetches the next
     * number.
     */
    private void txtSerieComprobanteKeyPressed(java.awt.event.KeyEvent evt) {                                               
        // Key code 10 is the Enter key.
        if (evt.getKeyCode() == 10) { 
            this.getConfiguracionPlantilla_manual(cboTipComp.getSelectedValue().toString(), txtSerieComprobante.getText());
            if (std_serie_comp == 1) {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna serie determinada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        }
    }                                              

    /**
     * Salir hides the dialog without saving and without disposing it.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.setVisible(false);
    }                                        

    /**
     * Grabar saves directly after validation, with no confirmation dialog.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if(this.validaciones()) this.Operacion();
    }                                        

    /**
     * Enter in the amount field validates first, then asks for confirmation, and saves only when
     * the confirmation dialog reports acceptance.
     */
    private void txtImporteKeyPressed(java.awt.event.KeyEvent evt) {                                      
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                if (this.validaciones()) {                  
                    // The message uses an HTML break, so the dialog renders it on two lines.
                    JOptionMessage msj = new JOptionMessage(null, "Está a punto de confirmar el Movimiento de caja<br/>Confirmación Requerida ?", "Informacion del sistema", true);
                    msj.pack();
                    msj.setLocationRelativeTo(this);
                    msj.setVisible(true);
                    // Any value other than 1 leaves the form open and unsaved.
                    if (msj.OP_ACEPTA == 1) {this.Operacion();}
                }
            }
    }                                     

    /**
     * Characters 97 to 122 are ASCII a to z, and subtracting 32 gives the upper-case letter. For
     * example, 'q' (113) becomes 'Q' (81). Other characters, including accented letters, pass
     * unchanged.
     */
    private void txtReferenciaKeyTyped(java.awt.event.KeyEvent evt) {                                       
    // converts lowercase a-z to uppercase while typing
    if (evt.getID() == KeyEvent.KEY_TYPED) {
     // Replacing the key character before the field inserts it means the text is stored in upper
     // case without a later conversion.
     if((evt.getKeyChar() >= 97) && (evt.getKeyChar() <= 122)){
     evt.setKeyChar((char)(evt.getKeyChar()-32));
     }
     }
    }                                      

    /**
     * Any typed character outside '0' to '9' is consumed, so only digits are inserted into the
     * cash box id field.
     */
    private void txtIdCajaMovKeyTyped(java.awt.event.KeyEvent evt) {                                      
        char caracter = evt.getKeyChar();
    // Consuming the event stops the text field from inserting the character.
    if((caracter < '0')|| ((caracter > '9') && (caracter != KeyEvent.VK_BACK_SPACE )))
    {evt.consume();}
    }                                     

    /**
     * Selecting a receipt type has no effect of its own. The series lookup reads the selection
     * only when Enter is pressed in the series field.
     */
    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {                                           
    }                                          

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is used if it is installed; otherwise the default look and feel stays, and a
            // failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmAddMovCaja.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmAddMovCaja.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmAddMovCaja.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmAddMovCaja.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The stand-alone launch uses the two-argument constructor, so no lookups load and
                // no mode is set.
                frmAddMovCaja dialog = new frmAddMovCaja(new javax.swing.JFrame(), true);
                // Closing this stand-alone dialog ends the JVM.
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

    // Variables declaration - do not modify                     
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JToolBar jToolBar1;
    /**
     * All header widgets are children of this panel, which is what `ObtenerTeclas` iterates over.
     */
    private javax.swing.JPanel pnCabDocumentos;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbTipMov;
    private javax.swing.JTextField txtCajaMov;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtIdCajaMov;
    private javax.swing.JTextField txtIdMotivo;
    private javax.swing.JTextField txtImporte;
    private javax.swing.JTextField txtNomMotivo;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtReferencia;
    private javax.swing.JTextField txtSerieComprobante;
    // End of variables declaration                   
    @Override
    protected JRootPane createRootPane() {
        // This overrides root-pane creation so Escape hides the dialog. `JDialog` calls it during
        // construction, before `initComponents` runs.
        ActionListener actionListener;
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };
        // A fresh root pane is returned, and the keyboard binding is registered on it before the
        // dialog adds its content.
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // `WHEN_IN_FOCUSED_WINDOW` fires the binding whichever child has focus, so Escape works
        // from any field.
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
}
