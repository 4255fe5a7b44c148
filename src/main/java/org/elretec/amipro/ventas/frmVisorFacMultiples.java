/*
 * Runs a modal payment dialog that splits the amount due on a sales document across several
 * payment rows, each in soles or dollars, and returns the chosen ids and soles totals to the
 * caller. The data constructor reads the document type, series and amounts from the caller's list
 * by position and loads document types and series on the calling thread. It then starts a chain of
 * background loads: payment methods first, then currencies. Each payment-method choice moves the
 * bank, card and operation-number controls into or out of the visible row at y 58, and reloads
 * banks and then cards. Document listeners on the amount and received fields recompute the soles
 * equivalent, the pending amount and the change as the user types, and Enter in the received field
 * validates the entry, appends a row to ModelPag and recomputes the footer totals. The save button
 * checks that the rows cover the amount to collect, asks for confirmation, fills Datos, sets op to
 * 1 and hides the dialog.
 */
package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;

import Security.ESeriesUsuario;

import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gutil;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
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

import layeridentidad.common.EUsuarioDocumento;

import layerlogic.common.LUsuarioDocumento;

import org.elretec.amipro.componentes.JLabelFontverde;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.componentes.frmPanelTotals;
import org.elretec.amipro.listados.frmListadoAnticiposClientes;
import org.elretec.amipro.rendersTables.RenderFormatPagoMultiples;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * The vertical position 58 in pnCabDocumentos works as the shared flag for which optional controls
 * apply. HabilitarEstadoCredito moves a control there to show it, or to 600 to push it below the
 * panel. Teclas, ValidaSelects and AddDatos then test getLocation().y==58 to decide the focus
 * order, the required selection, and whether a bank or card name goes into a row.
 */
public class frmVisorFacMultiples extends javax.swing.JDialog {
    
    
   ManejadorTecla manejador = new ManejadorTecla();
   private String TIP_COMPROBANTE;
   /**
    * Result list for the caller once the dialog is hidden; OperacionesMoviemiento appends seven
    * values to it, and nothing in this class ever removes entries.
    */
   public ArrayList Datos=new ArrayList();
   /**
    * MONTO_TOTAL and IMPORTE_COBRAR both start from data index 21, and only IMPORTE_COBRAR is
    * lowered by an advance in Anticipos. MONTO_VUELTO is written by txtChanged as amount minus
    * received, so a positive value means too little was received.
    */
   double MONTO_TOTAL,MONTO_SUBTOTAL,MONTO_IGV,MONTO_RECIBIDO,MONTO_VUELTO,IMPORTE_COBRAR,IMPORTE_CUOTA_CERO;    
   /**
    * Shared helper used for three jobs: stripping display formatting before parsing, formatting
    * amounts for display, and supplying the store id that CargarSeries filters on.
    */
   private Gutil format=new Gutil();    
   /**
    * Stays 0 unless the user accepts the confirmation in OperacionesMoviemiento, which sets it to
    * 1 before filling Datos. A value of 0 after the dialog closes therefore means nothing was
    * confirmed.
    */
   public int op=0;
   /**
    * The four client fields are read from data indices 23 to 26 and passed, in the order code,
    * address, route, name, to the advances list opened by SeleccionarAnticipo.
    */
   private String idRuta_cli,idCodgigo_cli,idDirCliente,cliente,moneda,fpag;
   
   //Declaracion de propiedades para obtener el tipo de cambio
   private LogTipoCambio logTipc;
   private IdTipoCambio idTipc;
   private ListTableModel tblCambio;
   /**
    * Taken from column 6 of the exchange-rate row picked by ListarTipoCambio.
    */
   private String codTipC;
   
    /**
     * Grid model of the payment rows. Cabecera fixes its column order, AddDatos writes rows in
     * that order, and totales and txtChanged_amortizacion read columns 4, 5, 6 and 8 from it.
     */
    public ModelClass ModelPag;
    
    //propiedades de FORMA DE PAGOS
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    /**
     * Stays null until llenarFormaPago's done() builds it; HabilitarEstadoCredito reads its
     * selected item, which is why the constructor checks it for null.
     */
    private ComboBoxDataModel cboFPago;
 
    //propiedades de MONEDA
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;    
    
    
    //propiedades de ctas de banco 
    
    private ComboBoxDataModel cboTarjeta; 
    
    /**
     * Shared by ListarBanco and Listartarjetas. Each of them replaces it with a new instance in
     * its background step.
     */
    private LogCaja  logCaj;    
    private IdCaja idCaj;
    private ListTableModel tblTarjeta;
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboBanco;
    
    
    //Propiedades del Tipo de Comprobante
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;   
    
    //propiedades de seriesd de comprobantes    
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;    
    private int std_serie_comp;
    /**
     * Plantilla and impresora are set together by getConfiguracionPlantilla_manual from columns 2
     * and 1 of the first matching series row, and both become null when no row matches.
     */
    private String Plantilla;    
    private String impresora;
    
    /**
     * Both models are replaced with new instances on every reload. CargarSeries filters on
     * cboComprobante's current selection, so the series must be reloaded whenever the document
     * type changes.
     */
    private ComboBoxModel cboSeries;
    private ComboBoxModel cboComprobante;
    /**
     * The caller's series from data index 1, trimmed; CargarSeries reselects it after every
     * rebuild of the series combo.
     */
    private String SERIE;
    /**
     * Layout code set by HabilitarEstadoCredito from the payment-method text: 1 cheque, 2 deposit,
     * 3 cash, 4 card, 5 anything else. validaPagos uses it to choose its check.
     */
    int op_fp;
    
            
    /**
     * Creates new form frmVisorFacMultiples
     */
    public frmVisorFacMultiples(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();        
        
        
    }
    public frmVisorFacMultiples(java.awt.Frame parent, boolean modal,ArrayList data) 
    {
        super(parent, modal);
        initComponents();        
        // data is read by position: index 0 is the document type id, 1 the series, 19, 20 and 21
        // formatted amounts, 12 and 15 go to fpag and moneda, and 23 to 26 are the client fields.
        // A list with fewer than 27 entries throws IndexOutOfBoundsException here.
        TIP_COMPROBANTE=data.get(0).toString();
        
        TIP_COMPROBANTE=data.get(0).toString();
        SERIE=data.get(1).toString().trim();        
        // CargarComprobante loads series for whatever type the new model selects first. The series
        // are therefore loaded again once TIP_COMPROBANTE is selected, so cmbSerie lists the
        // series of the caller's document type.
        CargarComprobante();
        cboComprobante.setSelectedValue(TIP_COMPROBANTE);
        CargarSeries();
        
        System.err.println("Serie : " + data.get(1).toString().trim());        
        cboSeries.setSelectedItem(data.get(1).toString().trim());
            
        // Amounts arrive as formatted text and pass through QuitarFormatNumer before parsing. Text
        // that still does not parse throws NumberFormatException out of the constructor, because
        // nothing here catches it.
        MONTO_TOTAL=Double.parseDouble(format.QuitarFormatNumer(data.get(21).toString()));                   
        
        // Total de el comprobante a cobrar
        MONTO_SUBTOTAL=Double.parseDouble(format.QuitarFormatNumer(data.get(19).toString()));                   
        MONTO_IGV=Double.parseDouble(format.QuitarFormatNumer(data.get(20).toString()));               
        // IMPORTE_COBRAR starts equal to MONTO_TOTAL, since both come from index 21; only an
        // advance chosen later lowers it.
        IMPORTE_COBRAR=Double.parseDouble(format.QuitarFormatNumer(data.get(21).toString()));
    
        //Mostrar datos en el panel Documentos
        txtTotalVenta.setText(format.FormatMoney(String.valueOf(MONTO_TOTAL)));
        // These setText calls run before the document listeners are attached at the end of the
        // constructor, so they do not trigger the amortization or change recalculation.
        txtImporteCobrar.setText(format.FormatMoney(String.valueOf(IMPORTE_COBRAR)));
        lblImporteCobrar.setText(format.FormatMoney(String.valueOf(IMPORTE_COBRAR)));
        cmbSerie.requestFocus();
        
        moneda=data.get(15).toString();
        fpag=data.get(12).toString();
        idCodgigo_cli=data.get(23).toString();
        idDirCliente=data.get(24).toString();
        idRuta_cli=data.get(25).toString();
        cliente=data.get(26).toString();
        
        this.setIconImage(new ImageIcon(this.getClass().getResource("/resources/source_java.png")).getImage());
        
        // Cabecera installs ModelPag before any listener or key handler can read it.
        // ListarTipoCambio and llenarFormaPago only start background work here; their results
        // arrive later on the event thread.
        Cabecera();
        ObtenerTeclas();
        ListarTipoCambio();
        llenarFormaPago();
        // When the dialog is built on the event thread, the worker's done() cannot run before the
        // constructor returns. cboFPago is then still null here, and done() applies the layout
        // instead.
        if (cboFPago!=null){
        HabilitarEstadoCredito();
        }
        
        // From here on, every text insertion or removal in the amount field reruns
        // txtChanged_amortizacion, and every one in the received field reruns txtChanged.
        setJTexFieldChanged_Amortiza(txtImporteCobrar);
        setJTexFieldChanged_vuelto(txtImporteRecibido);
        
    }
    /**
     * Loads payment methods off the event thread, then in done() fills cmbFPago and applies the
     * matching layout. It only starts llenarMoneda after that, so the currency load begins after
     * this one has finished.
     */
    private void llenarFormaPago(){
         SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {                
                idFPago=new IdFormaPago();
                logFPago=new LogFormaPago();
                idFPago.setCondicion("");
                idFPago.setOp(1);  
                tblFPago=logFPago.Seleccionar(idFPago);
                return tblFPago;
            }
            @Override
            protected void done() {
                try { 
                    // done() calls doInBackground() again, so the query runs a second time on the
                    // event thread and tblFPago is refilled before its row count is checked. With
                    // no rows the combo keeps its designer items and only llenarMoneda runs.
                    if(doInBackground().getRowCount()>0){
                      cboFPago=new ComboBoxDataModel();
                      cboFPago.CargarDatosProcedure(1, 0, tblFPago);
                      logFPago.closeConnection();
                    
                      cmbFPago.setModel(cboFPago); 
                      
                      HabilitarEstadoCredito();
                      
                      // The layout is applied for the entry the new model selects first; the entry
                      // whose value is "03" is selected afterwards.
                      cboFPago.setSelectedValue("03");
                    }
                llenarMoneda();
                } catch (SQLException ex) {
                    // Failures while loading the combo are only logged. cmbFPago keeps the model
                    // it had, and because llenarMoneda sits inside the same try, the currency load
                    // is skipped too.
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
       * Fills the currency combo and then rebuilds the document and series combos. The
       * constructor's choice of document type is applied again here.
       */
      private void llenarMoneda(){
         SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {                
                idMoneda=new IdMoneda();
                logMoneda=new LogMoneda();
                idMoneda.setCondicion("");
                idMoneda.setOp(1);  
                tblMoneda=logMoneda.Seleccionar(idMoneda);
                return tblMoneda;
            }
            @Override
            protected void done() {
                try { 
                    // As in llenarFormaPago, the row check reruns the query. With no currencies,
                    // cmbMoneda and the document and series combos are left as they were.
                    if(doInBackground().getRowCount()>0){
                      cboMoneda=new ComboBoxDataModel();
                      cboMoneda.CargarDatosProcedure(2, 0, tblMoneda);
                      logMoneda.closeConnection();
                      cmbMoneda.setModel(cboMoneda);
                      //Iniciamos aplicando el comprobante de cobro,podemos aplicar por cualquier identificador
                      CargarComprobante();
                      cboComprobante.setSelectedValue(TIP_COMPROBANTE);
                      CargarSeries();
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                }
                catch (java.lang.NullPointerException ex) {
                    Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
                }                
            }
        };
        work.execute();
    }

    /**
     * Builds the document-type combo from the user-document list. It keeps only entries for
     * process 2 that belong to the logged-in user, then reloads the series for whatever type the
     * new model selects.
     */
    private void CargarComprobante() {
        cboComprobante = new ComboBoxModel();        
               List<EUsuarioDocumento> search = UtilsClass.Filter(LUsuarioDocumento.Documentos(), new Predicate<EUsuarioDocumento>() {

                   @Override
                   public boolean CompareObject(EUsuarioDocumento o) {
                       boolean returnValue = false;
                       // Both user ids are trimmed and compared ignoring case, so a stored "ADMIN
                       // " matches a login of "admin".
                       returnValue = o.getId_proceso() == 2 && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
                       return returnValue;
                   }
               });
               for (EUsuarioDocumento eDocumento : search) {
                   cboComprobante.Add(eDocumento.getId_comprobante(), eDocumento.getComprobante());
               }
               cmbTipComp.setModel(cboComprobante);
        CargarSeries();
    }  
    
        
          /**
           * Loads bank and cash entries in the background and fills cmbBanco. On success it chains
           * Listartarjetas, so the card combo reloads right after the bank combo.
           * HabilitarEstadoCredito calls this on every payment-method change, whichever layout it
           * picks.
           */
          private void ListarBanco() {
         SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
              
                logCaj=new LogCaja();
                idCaj=new IdCaja();
                idCaj.setCondicion(" where caja_banco='B'  or  caja_banco='N' and estado='1' order by idcaja");
                tblCaja=logCaj.ListarCajas(idCaj);                
                return tblCaja; 
                
            }      
            
            
            
            @Override
            protected void done() {
                try { 
                    // The row check reruns the query. With no rows, neither cmbBanco nor the card
                    // combo is touched.
                    if(doInBackground().getRowCount()>0) {
                       
                      cboBanco=new ComboBoxDataModel();
                      cboBanco.CargarDatosProcedure(11, 6, tblCaja);
                     
                      cmbBanco.setModel(cboBanco);  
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
        * Fills cmbTarjeta with the card list; it is started only from ListarBanco's done(), after
        * the bank combo has been set.
        */
       private void Listartarjetas(){
          SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {                
                logCaj=new LogCaja();
                idCaj=new IdCaja();
                idCaj.setCondicion("");
                tblTarjeta=logCaj.v_listar_tarjetas_credito(idCaj);
                return tblTarjeta;
            }
            @Override
            protected void done() {
                if(doInBackground().getRowCount()>0)
                    {
                    try { 
                      cboTarjeta=new ComboBoxDataModel();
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
    * Picks a layout and op_fp from the text of the selected payment method. Each Pattern is used
    * with matches(), so the whole text must equal the word, ignoring case: "Cheque" gives op_fp 1,
    * but "CHEQUE DIFERIDO" matches none of the four words and falls to op_fp 5. Controls that do
    * not apply go to y 600, far below the panel's 100-pixel preferred height, and the ones that do
    * apply go on row 58.
    */
   private void HabilitarEstadoCredito() {
         
         Pattern cheque = Pattern.compile("CHEQUE", Pattern.CASE_INSENSITIVE);
         String cadcheque = cboFPago.getSelectedItem().toString();
         Matcher fitcheque = cheque.matcher(cadcheque);
         
         // Cheque and deposit share one layout: bank combo and operation number on row 58, amount
         // and received on row 86. They differ only in op_fp, which sets the prompt validaPagos
         // shows.
         if (fitcheque.matches()) {
                 op_fp=1;
                 
                 cmbBanco.setBounds(106, 58, 280, 26);
                 lblBanco.setText("Banco :");
                 lblBanco.setBounds(5, 58, 70, 26);
                 
                 // The card combo stays off-panel here, so ValidaSelects checks the bank instead,
                 // and AddDatos records an empty card name.
                 cmbTarjeta.setBounds(106, 600, 280, 26);
                 
                 txtNroOperacion.setBounds(400, 58, 150, 26);
                 
                 txtImporteCobrar.setBounds(106, 86, 120, 30);
                 txtImporteRecibido.setBounds(250, 86, 120, 30);                 
                 
                 lblImporte.setBounds(5, 86, 100, 30);
           
                
                 ListarBanco();
         }else{
             Pattern deposito = Pattern.compile("DEPOSITO", Pattern.CASE_INSENSITIVE);
             String caddeposito = cboFPago.getSelectedItem().toString();
             Matcher fitdeposito = deposito.matcher(caddeposito);   
             
             
             if(fitdeposito.matches()) {
                 op_fp=2;
                 
                 cmbBanco.setBounds(106, 58, 280, 26);
                 lblBanco.setBounds(5, 58, 70, 26);
                 
                 cmbTarjeta.setBounds(106, 600, 280, 26);
                 
                 txtNroOperacion.setBounds(400, 58, 150, 26);
                 
                 txtImporteCobrar.setBounds(106, 86, 120, 30);
                 txtImporteRecibido.setBounds(250, 86, 120, 30);                 
                 
                 lblImporte.setBounds(5, 86, 100, 30);
           
                 lblBanco.setText("Banco :");
                 
                 ListarBanco();
                 
             }else{
                    Pattern efectivo = Pattern.compile("EFECTIVO", Pattern.CASE_INSENSITIVE);
                    String cadefectivo = cboFPago.getSelectedItem().toString();
                    Matcher fitefectivo = efectivo.matcher(cadefectivo);   
         
                     // Cash puts amount and received on row 58 and hides bank, card and operation
                     // number. Teclas then jumps from currency straight to the amount field, and
                     // ValidaSelects accepts the row without any selection.
                     if(fitefectivo.matches()) {
                         op_fp=3;
                         
                        cmbBanco.setBounds(106, 600, 280, 26);
                        lblBanco.setBounds(5, 600, 70, 26);
                        
                        cmbTarjeta.setBounds(106, 600, 280, 26);
                        
                        txtNroOperacion.setBounds(390, 600, 160, 26);
                        lblImporte.setBounds(5, 86, 100, 30);
                        
                        txtImporteCobrar.setBounds(106, 58, 120, 30);
                        // This second setBounds on lblImporte is the one that takes effect,
                        // placing the label on row 58 beside the amount.
                        lblImporte.setBounds(5, 58, 100, 30);
                        txtImporteRecibido.setBounds(250, 58, 120, 30);
                        // ListarBanco still runs while the bank combo is hidden. AddDatos leaves
                        // the bank name empty but still stores cboBanco's selected value in the
                        // hidden idBanco column.
                        ListarBanco();
                         
                     }else{            
                         
                         Pattern tarjeta = Pattern.compile("TARJETA", Pattern.CASE_INSENSITIVE);
                         String cadtarjeta = cboFPago.getSelectedItem().toString();
                         Matcher fittarjeta = tarjeta.matcher(cadtarjeta);   
                      
                         // The card layout keeps the bank label on row 58 and retitles it. The
                         // bank combo goes off-panel and the card combo takes its place at x 106,
                         // so the label captions the card combo.
                         if(fittarjeta.matches()) {
                               op_fp=4;
                               cmbBanco.setBounds(106, 600, 280, 26);
                               lblBanco.setBounds(5, 58, 70, 26);
                               
                               lblBanco.setText("Tarjeta :");                         
                               txtNroOperacion.setBounds(400, 58, 150, 26);
                               
                               cmbTarjeta.setBounds(106, 58, 280, 26);
                               txtImporteCobrar.setBounds(106, 86, 120, 30);
                               
                               txtImporteRecibido.setBounds(250, 86, 120, 30);                 
                               lblImporte.setBounds(5, 86, 100, 30);
                               ListarBanco();
                               
                         }else{
                               // Any other method, including names that merely contain one of the
                               // four words, gets the cash placement with op_fp 5. validaPagos
                               // then checks the change instead of an operation number.
                               op_fp=5;
                             
                               cmbBanco.setBounds(106, 600, 280, 26);
                               lblBanco.setBounds(5, 600, 70, 26);
                               
                               txtNroOperacion.setBounds(390, 600, 160, 26);
                               
                               cmbTarjeta.setBounds(106, 600, 280, 26);
                               lblImporte.setBounds(5, 86, 100, 30);
                               txtImporteCobrar.setBounds(106, 58, 120, 30);
              
                               txtImporteRecibido.setBounds(250, 58, 120, 30);                 
                               lblImporte.setBounds(5, 58, 100, 30);
                               
                               ListarBanco();
             
                          }                      
                    }                 
               }      
         }       
    } 
 
   /**
    * Adds Teclas as a key listener to each component already in pnCabDocumentos, so it must run
    * after initComponents. Components with their own designer key handlers, such as
    * txtImporteRecibido and cmbSerie, run both handlers on each key press.
    */
   private void ObtenerTeclas(){
        Component components[] = pnCabDocumentos.getComponents();
        
        for(int i=0; i<components.length; i++) {            
            components[i].addKeyListener(new KeyAdapter() {
                 @Override
                 public void keyPressed(KeyEvent evt) {
                     Teclas(evt);
                 }
             });
        }
    } 
   /**
    * Moves focus between header fields: Enter and Down go forward from series, advance, operation
    * number and amount; Enter and Right go forward from payment method, currency, bank and card;
    * Up and Left go back. One Enter press runs both forward groups, but each branch tests a
    * different source, so a field moves focus once.
    */
   private void Teclas(java.awt.event.KeyEvent evt){ 
       
        if(evt.getKeyCode()==KeyEvent.VK_ENTER ||evt.getKeyCode()==KeyEvent.VK_DOWN) {
             if (evt.getSource()==cmbSerie){    
                 txtIdCtacobrar.requestFocus();                 
               }
             if (evt.getSource()==txtIdCtacobrar){    
                 cmbFPago.requestFocus();                 
               }
            if (evt.getSource()==txtNroOperacion){    
                 txtImporteCobrar.requestFocus();
                 txtImporteCobrar.selectAll();                 
               }
             if (evt.getSource()==txtImporteCobrar){    
                 txtImporteRecibido.requestFocus();
                 txtImporteRecibido.selectAll();
               }
              }   
       if(evt.getKeyCode()==KeyEvent.VK_ENTER ||evt.getKeyCode()==KeyEvent.VK_RIGHT) {
             if (evt.getSource()==cmbFPago){    
                 cmbMoneda.requestFocus();                 
               }
           
             // From currency, focus goes to whichever of bank, card or amount sits on row 58:
             // cheque and deposit reach the bank, card reaches cmbTarjeta, and cash and other
             // methods reach the amount field.
             if (evt.getSource()==cmbMoneda){    
                 if(cmbBanco.getLocation().y==58){
                 cmbBanco.requestFocus();
                 
                 }else if(cmbTarjeta.getLocation().y==58){
                 cmbTarjeta.requestFocus();
                 
                 }else
                     if (txtImporteCobrar.getLocation().y==58){
                         txtImporteCobrar.requestFocus();
                         txtImporteCobrar.selectAll();
                 }  
             }
             if (evt.getSource()==cmbBanco){    
                 txtNroOperacion.requestFocus();
                 txtNroOperacion.selectAll();
               }        
             
             if (evt.getSource()==cmbTarjeta){    
                 txtNroOperacion.requestFocus();
                 txtNroOperacion.selectAll();
               }  
              }   
       
       if(evt.getKeyCode()==KeyEvent.VK_UP) {
             if (evt.getSource()==txtNroOperacion){    
                 if(cmbTarjeta.getLocation().y==58){
                 cmbTarjeta.requestFocus();
                 }else if(cmbBanco.getLocation().y==58){
                 cmbBanco.requestFocus();
                 }
             
               }  
            
            if (evt.getSource()==txtImporteCobrar){ 
                
                // Up from the amount goes to the operation number when that field is on row 58,
                // and otherwise back to currency, as in the cash layout where the amount itself
                // sits on row 58.
                if(txtNroOperacion.getLocation().y==58){
                txtNroOperacion.requestFocus();
                txtNroOperacion.selectAll();
                }else{
                cmbMoneda.requestFocus();
                }
             }
            
            if (evt.getSource()==txtImporteRecibido){ 
                txtImporteCobrar.requestFocus();
                txtImporteCobrar.selectAll();
             }
        
            
           }  
       
       if(evt.getKeyCode()==KeyEvent.VK_LEFT){
            if (evt.getSource()==cmbFPago){                 
                 txtIdCtacobrar.requestFocus();                 
                 
               } 
             if (evt.getSource()==cmbMoneda){    
                 cmbFPago.requestFocus();                 
                 
               } 
             // Left from bank or card only steps back while that combo is on row 58, so a key
             // press on an off-panel combo moves nothing.
             if (evt.getSource()==cmbBanco && cmbBanco.getLocation().y==58 ){    
                 cmbMoneda.requestFocus();                                  
               }
             if (evt.getSource()==cmbTarjeta && cmbTarjeta.getLocation().y==58){    
                 cmbMoneda.requestFocus();                                  
               }
       }       
       
    }

        /**
         * Builds the 13-column payment grid. Columns 0 to 8 are visible; column 4 holds the
         * currency symbol that totales and txtChanged_amortizacion compare with "$", and columns
         * 5, 6 and 8 hold the formatted amounts they sum. Columns 9 to 12 carry ids and are
         * hidden. AddDatos writes rows in exactly this order, so adding or moving a column means
         * changing both methods.
         */
        private void Cabecera(){
        
        ModelPag=new ModelClass();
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
        ModelPag.addColumn("idBanco");  // le inserto este dato en caso de que necesite
        ModelPag.addColumn("idTarjeta");
        
        tblGrid.setModel(ModelPag);
         
         tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
         tblGrid.getColumnModel().getColumn(1).setPreferredWidth(130);
         tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
         tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
         tblGrid.getColumnModel().getColumn(4).setPreferredWidth(30);
         tblGrid.getColumnModel().getColumn(5).setPreferredWidth(120);
         tblGrid.getColumnModel().getColumn(6).setPreferredWidth(120);
         tblGrid.getColumnModel().getColumn(7).setPreferredWidth(120);
         
         // The amount columns 5 to 8 share one renderer for display; the stored values stay the
         // formatted strings written by AddDatos.
         tblGrid.getColumnModel().getColumn(5).setCellRenderer(new RenderFormatPagoMultiples());
         tblGrid.getColumnModel().getColumn(6).setCellRenderer(new RenderFormatPagoMultiples());
         tblGrid.getColumnModel().getColumn(7).setCellRenderer(new RenderFormatPagoMultiples());
         tblGrid.getColumnModel().getColumn(8).setCellRenderer(new RenderFormatPagoMultiples());
         
         //ocultar las columnas de identificadores
         clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{9,10,11,12});   
    }    

    /**
     * Fetches the newest active default exchange-rate row in the background and shows its column 3
     * in txtTipoCambio. The amount code parses that label as the factor that converts dollar
     * amounts to soles. With no row, the label keeps its designer text.
     */
    private void ListarTipoCambio(){         
         SwingWorker work = new SwingWorker() {
             @Override
             protected ListTableModel doInBackground() {
                 logTipc= new LogTipoCambio();
                 idTipc= new IdTipoCambio();
                 idTipc.setCondicion("  where estado ='A' and predeterminado='1' order by fecha desc limit 1");                 
                 tblCambio=logTipc.listarTipoCambio(idTipc);
                 return tblCambio;
             }
             @Override
             protected void done() {
                if(doInBackground().getRowCount()>0) {
                    txtTipoCambio.setText(tblCambio.getValueAt(0,3).toString());                   
                    codTipC=tblCambio.getValueAt(0, 6).toString();
                }                
             }
         };
         work.execute();
    }
    
    /**
     * Only op 1 does anything, and the parameter shadows the field op, so this never changes the
     * result flag. For a total of 500.00 and an advance of 120.00, IMPORTE_COBRAR becomes 380.0.
     * txtImporteCobrar gets the raw "380.0", which fires txtChanged_amortizacion, while
     * lblImporteCobrar gets the formatted value; a blank advance counts as 0.
     */
    private void Anticipos(int op){
         if(op==1){            
             String anticipo=txtTotalAnticipo.getText();              
              if(!clsUtilidades.isNotBlank(anticipo)){anticipo="0.0";}            
             IMPORTE_COBRAR=(MONTO_TOTAL)- Double.valueOf(format.QuitarFormatNumer(anticipo));             
            lblImporteCobrar.setText(format.FormatMoney(String.valueOf(IMPORTE_COBRAR)));
              txtImporteCobrar.setText(String.valueOf(IMPORTE_COBRAR));
        }
    }
    /**
     * Opens the advances list for this client with its modal flag set to true, then reads its
     * idctaxp and TOTAL_ANTICIPO right after setVisible returns. Without a usable advance, the
     * advance field is reset to 0.00 before Anticipos runs, so the amount to collect returns to
     * the full sale total.
     */
    private void SeleccionarAnticipo(){
         ArrayList data = new ArrayList();        
        data.add(idCodgigo_cli);
        data.add(idDirCliente);
        data.add(idRuta_cli);
        data.add(cliente);
        frmListadoAnticiposClientes v=new frmListadoAnticiposClientes(null, true,data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdCtacobrar.setText(v.idctaxp);                
        txtTotalAnticipo.setText(format.FormatMoney(String.valueOf(v.TOTAL_ANTICIPO)));
        // The advance is applied only when an id came back and the total is nonzero; a picked
        // advance of 0.00 is handled like no selection.
        if(v.idctaxp!=null && v.TOTAL_ANTICIPO!=0.0){
            Anticipos(1);
        }else {txtTotalAnticipo.setText("0.00");Anticipos(1);
            txtTotalAnticipo.setText("0.00");   
        }        
    }
    
 /**
  * Looks up the active series configuration for this document type and series under transaction
  * 20. A match keeps the template and printer and generates the next number at once; no match
  * clears both.
  */
 private void getConfiguracionPlantilla_manual(String idCom,String serie){
     logConf=new LogConfigSeries();
     idConf=new IdConfigSeries();      
    idConf.setCondicion("where idtranzaccion='20' and idtipcomprobante ='"+ idCom +"' and estado ='1' and serie='"+ serie +"'");       
    tblPlantilla=logConf.ListarSeriesComprobantes(idConf);
    if (tblPlantilla.getRowCount()>0 ){        
        std_serie_comp=0;
        Plantilla=tblPlantilla.getValueAt(0,2).toString();
        impresora=tblPlantilla.getValueAt(0,1).toString();
        // Gencod reads the series from cboSeries rather than from this method's serie argument.
        Gencod(idCom);
    }else{
        Plantilla=null;
        impresora=null;
    }
 }
 /**
  * Asks LogConfigSeries for the next number of the given document type, in the series selected in
  * cmbSerie and the logged-in user's store, and shows it in txtNroComprobante. It runs on Enter in
  * the series combo, so changing the series without pressing Enter leaves the earlier number in
  * place.
  */
 private void Gencod(String IdComp){    
        logConf=new LogConfigSeries();
        idConf=new IdConfigSeries();                
        idConf.setIdtransaccion("20");// 20 seleccionamos las plantillas de venta de  comprobante
        idConf.setIdTipComprobante(IdComp);// tipo de comprobante
        idConf.setSerieComprobante(cboSeries.getSelectedValue().toString());
        idConf.setIdTienda(frmIngreso.idTienda);        
        String Correlativo=logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }
 /**
  * Per-row checks run when Enter is pressed in the received field, in this order: a series, a
  * generated number, a nonblank amount and change field, the sign of the change, then the raw text
  * lengths. The first failure shows one warning and returns false. With 100.00 owed, receiving
  * 80.00 leaves MONTO_VUELTO at 20.00 and blocks the row, while receiving 120.00 gives -20.00 and
  * passes.
  */
 private boolean validacionescajas(){
    boolean res=false;        
    // With nothing selected in cmbSerie, getSelectedItem() is null and toString() throws
    // NullPointerException before the blank check.
    if(!clsUtilidades.isNotBlank(cmbSerie.getSelectedItem().toString())){ 
        JOptionPane.showMessageDialog(this,"La serie del comprobante no ha sido generada  ","Información", JOptionPane.WARNING_MESSAGE);
        res=false;
           
    }else{
        if(!clsUtilidades.isNotBlank(txtNroComprobante)){
        JOptionPane.showMessageDialog(this,"Nro de comprobante no ha sido generado  ","Información", JOptionPane.WARNING_MESSAGE);
        res=false;
    }
    else if(!clsUtilidades.isNotBlank(txtImporteCobrar)){
        res=false;
        JOptionPane.showMessageDialog(this,"El importe a cobrar esta vacio  ","Información", JOptionPane.WARNING_MESSAGE);              
    }
    else if(!clsUtilidades.isNotBlank(txtMontoVuelto)){
        res=false;
        JOptionPane.showMessageDialog(this,"Ingrese el monto recibido ","Información", JOptionPane.WARNING_MESSAGE);
        txtImporteRecibido.requestFocus();
    }   
    else if(MONTO_VUELTO >0)    
    {
        JOptionPane.showMessageDialog(this,"el valor del vuelto no pude ser mayor a cero, \n" +                
                "verifique este corretamente ingresado  el importe recibido","Información", JOptionPane.WARNING_MESSAGE);
        res=false;
    }  
    else if(txtImporteCobrar.getText().length()==0){
        res=false;
        JOptionPane.showMessageDialog(this,"Ingrese el importe a cobrar","Información", JOptionPane.WARNING_MESSAGE);             
    }      
    else if(txtImporteRecibido.getText().length()==0){
        res=false;
        JOptionPane.showMessageDialog(this,"Ingrese el importe a recibido","Información", JOptionPane.WARNING_MESSAGE);             
    }
    else{res=true;}     
    }
    return res;
 }
 
 /**
  * Decides from the layout which selection a row needs. With the bank combo on row 58 (cheque,
  * deposit), the bank value must not parse to 0. With the card combo there (card), its value must
  * not be "00000". With the received field on row 58 (cash, other), nothing is required. Any other
  * placement returns false without a message.
  */
 private boolean ValidaSelects(){
     boolean res=false;     
     if(cmbBanco.getLocation().y==58){
         // A bank value that is not an integer throws NumberFormatException out of the key
         // handler.
         if(Integer.valueOf(cboBanco.getSelectedValue().toString())==0){
           res=false;
           JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO NINGUN BANCO\nPARA REALIZAR ESTA OPERACION","Información", JOptionPane.WARNING_MESSAGE); 
           cmbBanco.requestFocus();
         }else{
            res=true;            
         }
     }else if (cmbTarjeta.getLocation().y==58){
           if(cboTarjeta.getSelectedValue().toString().equalsIgnoreCase("00000")){
            res=false;
            JOptionPane.showMessageDialog(this, "NO HA SELECCIONADO\nNINGUNA TARJETA DE PAGO" ,"Información", JOptionPane.WARNING_MESSAGE); 
            cmbTarjeta.requestFocus();
          }else{
           res=true;
          }                     
     }else if (txtImporteRecibido.getLocation().y==58){
           res=true;
       }else{
                res=false;                     
             }    
     return  res;
 }
 
    /**
     * The check depends on op_fp. Cheque, deposit and card need an operation number; when it is
     * missing, the prompt goes to lblMensaje and focus moves to the field. Cash and other methods
     * instead fail when MONTO_VUELTO is positive. Only the first three cases clear lblMensaje on
     * success.
     */
    private boolean validaPagos()
    {
          boolean res=false;
        if (op_fp==1)
        {           
             if(!clsUtilidades.isNotBlank(txtNroOperacion.getText())){                
                res=false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE CHEQUE");
                
            }else{ res=true;lblMensaje.setText("");}
            
        }
        else if(op_fp==2){              
             if(!clsUtilidades.isNotBlank(txtNroOperacion.getText())){                
                res=false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE OPERACIÓN");
            }else{res=true;lblMensaje.setText("");}
        }
        else if(op_fp==4){
            if(!clsUtilidades.isNotBlank(txtNroOperacion.getText())){                
                res=false;
                txtNroOperacion.requestFocus();
                lblMensaje.setText("INGRESE EL NRO DE OPERACIÓN");
            }else{res=true;lblMensaje.setText("");}
            
        }else if(MONTO_VUELTO >0)    
            {
        JOptionPane.showMessageDialog(null,"el valor del vuelto no pude ser mayor a cero, \n" +                
                "verifique este corretamente ingresado  el importe recibido","Información", JOptionPane.WARNING_MESSAGE);
        res=false;
            }
        else
        {           
            res=true;
        }        
        
        
        return res;
    }
    
    
    /**
     * Appends one payment row, in Cabecera's column order, from the current header fields. It must
     * run before txtImporteCobrar is cleared, because EQUIVALE_SOLES comes from the last
     * txtChanged_amortizacion run and clearing the amount resets it to 0.
     */
    private void AddDatos(){
        double vuelto= Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
        String val_vuelto="0.00";
        // Only a negative change is kept, as the text txtMontoVuelto shows, for example 100.00
        // owed and 120.00 received. A zero or positive change is stored as 0.00.
        if (vuelto<0){ val_vuelto=txtMontoVuelto.getText();}else{val_vuelto="0.00";}
        
        String banco="";
      if(cmbBanco.getLocation().y==58){banco=cboBanco.getSelectedItem().toString();}
      else{banco="";}//si el banco no aplica lo dejo vacío
        
      String tarjeta="";
      if(cmbTarjeta.getLocation().y==58){tarjeta=cboTarjeta.getSelectedItem().toString();}
      else{tarjeta="";}//si la tarjeta no aplica la dejo vacía
        
      // Display names go into the visible columns, and the selected values go into the hidden id
      // columns 9 to 12. The bank and card ids are stored even when their combo is off-panel and
      // the name column is empty.
      ModelPag.addRow(new Object[]{cboFPago.getSelectedItem(), banco, tarjeta ,txtNroOperacion.getText(),
                                    cboMoneda.getSelectedItem(),
                                    format.FormatMoney(txtImporteCobrar.getText()),
                                    format.FormatMoney(txtImporteRecibido.getText()),
                                    format.FormatMoney(String.valueOf(EQUIVALE_SOLES)),
                                    val_vuelto,
                                    cboMoneda.getSelectedValue() ,
                                    cboFPago.getSelectedValue(),
                                    cboBanco.getSelectedValue(),
                                    cboTarjeta.getSelectedValue()});
    }
    
    /**
     * Recomputes the footer totals from every grid row, splitting by the currency symbol in column
     * 4 and converting the dollar sums with the rate label. With one row of 100.00 in soles and
     * one of 50.00 in dollars at a rate of 3.80, txtTotImporte shows 100 + 50 × 3.80 = 290.00;
     * received and change are combined the same way.
     */
    private void totales(){
        double importe_s=0,importe_d=0;
        double imp_recibido_s=0,imp_recibido_d=0;
        double imp_vuelto_s=0,imp_vuelto_d=0;
        double IMPORTE_TOTAL=0;
        double IMPORTE_TOTAL_VUELTO=0;
        double IMPORTE_TOTAL_RECIBIDO=0;
        
        for (int i=0;i<ModelPag.getRowCount();i++){
            
            // Any symbol other than "$" is counted as soles, so a row in a third currency would be
            // added without conversion.
            if (ModelPag.getValueAt(i,4).toString().equalsIgnoreCase("$")){
                imp_recibido_d=imp_recibido_d+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 6).toString()));
                importe_d=importe_d+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));
                                
                imp_vuelto_d=imp_vuelto_d+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 8).toString()));
            }else{
                imp_recibido_s=imp_recibido_s+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 6).toString()));                
                importe_s=importe_s+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 5).toString()));                
                imp_vuelto_s=imp_vuelto_s+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i, 8).toString()));                
            }            
        }
        
        IMPORTE_TOTAL_RECIBIDO=imp_recibido_s+((imp_recibido_d)*Double.valueOf(txtTipoCambio.getText()));
        IMPORTE_TOTAL_VUELTO=imp_vuelto_s+((imp_vuelto_d)*Double.valueOf(txtTipoCambio.getText()));
        IMPORTE_TOTAL=importe_s+((importe_d)*Double.valueOf(txtTipoCambio.getText()));
        
        txtTotImporte.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL)));
        txtImpRecibido_s.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_RECIBIDO)));
        txtTotalVuelto.setText(format.FormatMoney(String.valueOf(IMPORTE_TOTAL_VUELTO)));
             
    }

   /**
    * Checks before saving: a series, a generated number, a nonblank total and change, then that
    * the grid total in txtTotImporte is not below the amount in lblImporteCobrar. For 290.00 paid
    * against 300.00 due, the last message shows and the method returns false; 300.00 or more
    * passes.
    */
   private boolean ValidadcionesMov(){
    boolean res=false;        
    if(!clsUtilidades.isNotBlank(cmbSerie.getSelectedItem().toString())){ 
        JOptionPane.showMessageDialog(this,"La serie del comprobante no ha sido generada  ","Información", JOptionPane.WARNING_MESSAGE);
        res=false;
           
    }else{
        if(!clsUtilidades.isNotBlank(txtNroComprobante)){
        JOptionPane.showMessageDialog(this,"Nro de comprobante no ha sido generado  ","Información", JOptionPane.WARNING_MESSAGE);
        res=false;
    }
    else if(!clsUtilidades.isNotBlank(txtTotImporte)){
        res=false;
        JOptionPane.showMessageDialog(this,"El importe TOTAL esta vacio  ","Información", JOptionPane.WARNING_MESSAGE);              
    }
    else if(!clsUtilidades.isNotBlank(txtMontoVuelto)){
        res=false;
        JOptionPane.showMessageDialog(this,"Ingrese el monto recibido ","Información", JOptionPane.WARNING_MESSAGE);
        txtImporteRecibido.requestFocus();
    }   
    
    else if(Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText()))< Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText())))    
            {JOptionPane.showMessageDialog(this,"OPERACION INCORRECTA \n\nEL MONTO CANCELADO ES MENOR AL IMPORTE TOTAL A PAGAR","Información", JOptionPane.WARNING_MESSAGE);
}  
    
    else{res=true;}
    
    }
        return res;
    }
   
   /**
    * Asks for confirmation and then fills Datos in this order: payment method id, currency id,
    * amount to collect, then the change, received and paid totals of all the rows in soles, advance
    * id. The dialog is only hidden, so the caller can still read Datos and op.
    */
   private void OperacionesMoviemiento() {                       
       
       if (ValidadcionesMov()){       
            // JOptionMessage is built with its modal flag set to true, and OP_ACEPTA is read once
            // setVisible returns. Any answer other than 1 leaves op at 0 and Datos unchanged.
            JOptionMessage msj = new JOptionMessage(null,"Está a punto de confirmar el Movimiento de caja<br/>Confirmación Requerida ?","Informacion del sistema" , true);
          msj.pack();
          msj.setLocationRelativeTo(this);
          msj.setVisible(true);
          
          
          if (msj.OP_ACEPTA==1){     
             op=1;
             
             Datos.add(cboFPago.getSelectedValue());
             Datos.add(cboMoneda.getSelectedValue());
             // IMPORTE_COBRAR is the amount after the advance, not the sum of the rows. The three
             // totals that follow are parsed back from the footer fields that totales wrote.
             Datos.add(IMPORTE_COBRAR);
             Datos.add(Double.valueOf(format.QuitarFormatNumer(txtTotalVuelto.getText())));
             Datos.add(Double.valueOf(format.QuitarFormatNumer(txtImpRecibido_s.getText())));
             Datos.add(Double.valueOf(format.QuitarFormatNumer(txtTotImporte.getText())));
             Datos.add(txtIdCtacobrar.getText());
             
             this.setVisible(false);
          }
       }
   }
    
    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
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
        jButton6 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        pnCabDocumentos = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        txtIdCtacobrar = new javax.swing.JTextField();
        txtTotalAnticipo = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        lblBanco = new javax.swing.JLabel();
        cmbBanco = new javax.swing.JComboBox<>();
        txtNroOperacion = new JTextFieldHint(new javax.swing.JTextField(), "", "Nro Opercion/Cheque");
        cmbTarjeta = new javax.swing.JComboBox<>();
        lblImporte = new javax.swing.JLabel();
        txtImporteCobrar = new JTextFieldHint(new javax.swing.JTextField(),"","Importe a cobrar");
        lblImporte1 = new javax.swing.JLabel();
        txtMontoVuelto = new JTextFieldHint(new javax.swing.JTextField(),"","Importe a cobrar");
        txtImporteRecibido = new JTextFieldHint(new javax.swing.JTextField(),"","Monto Recibido");
        txtNroOperacion2 = new JTextFieldHint(new javax.swing.JTextField(),"","Nro.Rbo/Referencia");
        cmbSerie = new javax.swing.JComboBox<>();
        jPanel4 = new frmPanelTotals();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtTotalVenta = new javax.swing.JLabel();
        lblImporteCobrar = new JLabelFontverde();
        jPanel5 = new javax.swing.JPanel();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        lblImporte2 = new javax.swing.JLabel();
        txtTotalVuelto = new JTextFieldHint(new javax.swing.JTextField(),"","Importe a cobrar");
        lblMensaje = new javax.swing.JLabel();
        lblImporte3 = new javax.swing.JLabel();
        txtImpRecibido_s = new JTextFieldHint(new javax.swing.JTextField(),"","Importe a cobrar");
        txtTotImporte = new JTextFieldHint(new javax.swing.JTextField(),"","Importe a cobrar");
        lblImporte4 = new javax.swing.JLabel();
        lblEquiVale = new javax.swing.JLabel();
        txtImpRecibido_d = new JTextFieldHint(new javax.swing.JTextField(),"","Importe a cobrar");
        jLabel8 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();

        // Closing the window disposes it with op still 0, whereas a confirmed save only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setPreferredSize(new java.awt.Dimension(300, 180));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // This placeholder model is replaced by ModelPag in Cabecera.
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

        jPanel2.setPreferredSize(new java.awt.Dimension(603, 120));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        pnCabDocumentos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnCabDocumentos.setPreferredSize(new java.awt.Dimension(490, 100));
        // The header panel uses absolute positions. HabilitarEstadoCredito and every y==58 test
        // depend on these setBounds values rather than on a layout manager.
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

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The document type cannot be changed here; it comes from the caller's data through
        // CargarComprobante.
        cmbTipComp.setEnabled(false);
        pnCabDocumentos.add(cmbTipComp);
        cmbTipComp.setBounds(105, 3, 60, 26);

        // The number is never typed by the user; Gencod writes it when Enter is pressed in the
        // series combo.
        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtNroComprobante.setText("0000001");
        pnCabDocumentos.add(txtNroComprobante);
        txtNroComprobante.setBounds(218, 3, 80, 26);

        jLabel1.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Anticipo :");
        pnCabDocumentos.add(jLabel1);
        jLabel1.setBounds(300, 3, 90, 26);

        txtIdCtacobrar.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtIdCtacobrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCtacobrarKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtIdCtacobrar);
        txtIdCtacobrar.setBounds(400, 3, 60, 26);

        txtTotalAnticipo.setEditable(false);
        txtTotalAnticipo.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTotalAnticipo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalAnticipo.setText("0.00");
        pnCabDocumentos.add(txtTotalAnticipo);
        txtTotalAnticipo.setBounds(460, 3, 130, 26);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Forma de Pago :");
        pnCabDocumentos.add(jLabel6);
        jLabel6.setBounds(5, 31, 100, 26);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Every action event on the payment-method combo reruns HabilitarEstadoCredito, which lays
        // out the row again and reloads banks and cards.
        cmbFPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        pnCabDocumentos.add(cmbFPago);
        cmbFPago.setBounds(106, 31, 190, 26);

        jLabel3.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        pnCabDocumentos.add(jLabel3);
        jLabel3.setBounds(300, 31, 90, 26);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbMoneda);
        cmbMoneda.setBounds(400, 31, 60, 26);

        lblBanco.setText("Banco :");
        pnCabDocumentos.add(lblBanco);
        lblBanco.setBounds(5, 58, 70, 26);

        cmbBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        cmbBanco.setBounds(106, 58, 280, 26);
        pnCabDocumentos.add(txtNroOperacion);
        txtNroOperacion.setBounds(400, 58, 150, 26);

        cmbTarjeta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnCabDocumentos.add(cmbTarjeta);
        // These starting bounds apply only until the first HabilitarEstadoCredito call moves the
        // card combo.
        cmbTarjeta.setBounds(10, 90, 90, 26);

        lblImporte.setText("Importe :");
        pnCabDocumentos.add(lblImporte);
        lblImporte.setBounds(230, 90, 60, 30);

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
        txtImporteCobrar.setBounds(110, 90, 110, 30);

        lblImporte1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblImporte1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblImporte1.setText("Vuelto :");
        pnCabDocumentos.add(lblImporte1);
        lblImporte1.setBounds(410, 86, 60, 30);

        // The change field is display only. txtChanged writes it, and AddDatos, validacionescajas
        // and ValidadcionesMov read it.
        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtMontoVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMontoVuelto.setText("0.00");
        pnCabDocumentos.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(480, 86, 120, 30);

        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Enter here is the add-row action handled by txtImporteRecibidoKeyPressed.
        txtImporteRecibido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteRecibidoKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(txtImporteRecibido);
        txtImporteRecibido.setBounds(300, 90, 110, 30);
        pnCabDocumentos.add(txtNroOperacion2);
        txtNroOperacion2.setBounds(460, 30, 140, 26);

        cmbSerie.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbSerieKeyPressed(evt);
            }
        });
        pnCabDocumentos.add(cmbSerie);
        cmbSerie.setBounds(165, 3, 55, 26);

        jPanel2.add(pnCabDocumentos);

        jPanel4.setBackground(new java.awt.Color(0, 0, 0));
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(80, 270));
        jPanel4.setLayout(null);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(0, 255, 0));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Total venta");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(0, 4, 190, 20);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 255, 0));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Impote a Cobrar");
        jPanel4.add(jLabel5);
        jLabel5.setBounds(0, 60, 190, 20);

        txtTotalVenta.setBackground(new java.awt.Color(0, 0, 0));
        txtTotalVenta.setFont(new java.awt.Font("Digital-7", 1, 24)); // NOI18N
        txtTotalVenta.setForeground(new java.awt.Color(255, 255, 255));
        txtTotalVenta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtTotalVenta.setText("200,850.00");
        jPanel4.add(txtTotalVenta);
        txtTotalVenta.setBounds(0, 26, 190, 30);

        lblImporteCobrar.setFont(new java.awt.Font("Digital-7", 1, 24)); // NOI18N
        lblImporteCobrar.setForeground(new java.awt.Color(0, 255, 0));
        lblImporteCobrar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImporteCobrar.setText("200,850.00");
        jPanel4.add(lblImporteCobrar);
        lblImporteCobrar.setBounds(10, 85, 180, 30);

        jPanel2.add(jPanel4);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(800, 100));
        jPanel5.setLayout(null);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Button_user.png"))); // NOI18N
        btnGrabar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnGrabar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The save button runs the confirmation path in OperacionesMoviemiento.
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

        // The three footer fields are written by totales and parsed back into Datos on save.
        txtTotalVuelto.setEditable(false);
        txtTotalVuelto.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        txtTotalVuelto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalVuelto.setText("0.00");
        jPanel5.add(txtTotalVuelto);
        txtTotalVuelto.setBounds(670, 20, 120, 30);

        lblMensaje.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblMensaje.setForeground(new java.awt.Color(204, 0, 51));
        lblMensaje.setText("jLabel7");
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

        // Shows the current entry in its own currency and in soles; txtChanged_amortizacion writes
        // it on every amount edit.
        lblEquiVale.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblEquiVale.setForeground(new java.awt.Color(204, 0, 51));
        lblEquiVale.setText("jLabel7");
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

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    }//GEN-LAST:event_jButton6ActionPerformed

    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
        
    }//GEN-LAST:event_jLabel2MouseClicked

    private void txtIdCtacobrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCtacobrarKeyPressed
        // F1 in the advance field opens the advances list for this client.
        if (evt.getKeyCode()==KeyEvent.VK_F1){
            SeleccionarAnticipo();
        }
    }//GEN-LAST:event_txtIdCtacobrarKeyPressed

    private void cmbFPagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbFPagoActionPerformed
        // Runs for both user and programmatic selection changes, so each change re-lays out the
        // header row.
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

    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteRecibidoKeyPressed
        // All checks must pass before AddDatos runs: the payment check, a nonblank amount, the
        // per-row field checks and the selection check. Clearing the amount then reruns
        // txtChanged_amortizacion with 0, so lblMensaje shows what is still pending after the new
        // row, and totales refreshes the footer.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            if(validaPagos()){
                if (clsUtilidades.isNotBlank(txtImporteCobrar.getText().trim())){
                    //OPERACIONES
                    if(validacionescajas()){  
                        if(ValidaSelects()){
                            AddDatos();
                            txtImporteCobrar.setText("");                              
                            // txtChanged skips blank text, so clearing the received field leaves
                            // txtMontoVuelto and MONTO_VUELTO with the values of the row just
                            // added until a new received amount is typed.
                            txtImporteRecibido.setText(""); 
                            totales();
                            double Vuelto=Double.valueOf(format.QuitarFormatNumer(txtMontoVuelto.getText()));
                                // IMPORTE_COBRAR is the amount after the advance, not what is
                                // still pending, so focus returns to the payment method whenever
                                // there was anything to collect.
                                if (IMPORTE_COBRAR>0){                                
                                   cmbFPago.requestFocus();
                                }                                
                        }                        
                    }
               }else{lblMensaje.setText("INGRESE EL IMPORTE A COBRAR");}            
           }
        }
    }//GEN-LAST:event_txtImporteRecibidoKeyPressed

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        OperacionesMoviemiento();
    }//GEN-LAST:event_btnGrabarActionPerformed

    private void cmbSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbSerieKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            // The next number is generated for the selected document type and whichever series is
            // selected when Enter is pressed.
            Gencod(cboComprobante.getSelectedValue().toString());            
        }
        
    }//GEN-LAST:event_cmbSerieKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacMultiples.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacMultiples.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacMultiples.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmVisorFacMultiples.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
        
        
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The two-argument constructor only builds the components, so this standalone run
                // shows the designer placeholders with no data loaded, and closing it ends the
                // JVM.
                frmVisorFacMultiples dialog = new frmVisorFacMultiples(new javax.swing.JFrame(), true);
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
      * Forwards every document event of the given field to printItAmortiza; the constructor
      * attaches it to the amount field only.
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
     * Only text insertions and removals recompute, and CHANGE events, which report attribute
     * changes, are ignored. A setText that replaces existing text fires a removal and then an
     * insertion, so the computation runs twice and the second run, on the final text, sets the
     * fields.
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
     * Same filter as printItAmortiza, but the recalculation it triggers is the change in
     * txtChanged.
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
     * State shared by the two listeners and AddDatos: TOTAL_LISTA is the soles sum of the grid
     * rows, EQUIVALE_SOLES the current entry in soles, TOT_EQUIVALE_SOLES their sum, and
     * IMPORTE_PENDIENTE what is left of IMPORTE_COBRAR after both.
     */
    double TOTAL_LISTA=0,MONTO_PAGAR,EQUIVALE_SOLES,TOT_EQUIVALE_SOLES;
        double IMPORTE_PENDIENTE,MONTO_AMORTIZA;
        
    /**
     * Recomputes the soles value of the amount being typed and what remains pending. With
     * IMPORTE_COBRAR at 500.00, rows worth 200.00 in soles and 50.00 typed in dollars at 3.80,
     * EQUIVALE_SOLES is 190.00, TOT_EQUIVALE_SOLES is 390.00 and lblMensaje shows 110.00 pending.
     * A total above the amount to collect only warns and selects the text; the typed value stays.
     */
    private void txtChanged_amortizacion() {
        try {             
            String val_amotiza = null;
                val_amotiza=txtImporteCobrar.getText();            
                // A blank amount counts as 0, which is how clearing the field after AddDatos
                // resets EQUIVALE_SOLES.
                if(!clsUtilidades.isNotBlank(val_amotiza)){val_amotiza="0.0";}             
                TOTAL_LISTA=0.00;
                
                 // Separators are removed before parsing. Text that does not parse falls into
                 // the NumberFormatException handler.
                 MONTO_AMORTIZA=Double.parseDouble(format.QuitarFormatNumer(val_amotiza));   
                double total_s=0.00,total_d=0.00;   
               // The rows are summed again on each edit rather than taken from the footer, so the
               // pending figure does not depend on totales having run.
               for(int i=0;i<ModelPag.getRowCount();i++) {         
                        if(ModelPag.getValueAt(i,4).toString().equalsIgnoreCase("$")){
                             total_d=total_d+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i,5).toString()));                              
                        } else{
                             total_s=total_s+Double.valueOf(format.QuitarFormatNumer(ModelPag.getValueAt(i,5).toString()));                              
                        }
                }
           TOTAL_LISTA=total_s+(total_d*Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText())));            
                                      
                // The currency is judged by cboMoneda's display item; anything other than "$" is
                // taken as soles without conversion.
                if (cboMoneda.getSelectedItem().equals("$")) {                        
                        EQUIVALE_SOLES=MONTO_AMORTIZA*Double.valueOf(format.QuitarFormatNumer(txtTipoCambio.getText()));                                
                         
                        TOT_EQUIVALE_SOLES=TOTAL_LISTA+EQUIVALE_SOLES;// aqui valido que el total de todas la sumas no sean mayor al temporal
                        IMPORTE_PENDIENTE=IMPORTE_COBRAR-(EQUIVALE_SOLES+TOTAL_LISTA);
                         
                        // The limit is read back from lblImporteCobrar, which the constructor and
                        // Anticipos keep in step with IMPORTE_COBRAR.
                        if (TOT_EQUIVALE_SOLES> Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))){
                            txtImporteCobrar.selectAll();
                            JOptionPane.showMessageDialog(this,"EL MONTO AMORTIZADO\n"
                             + "NO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR |||||||||||","Información", JOptionPane.WARNING_MESSAGE);
                        }
                        
                } else {                      
                        EQUIVALE_SOLES=MONTO_AMORTIZA;
                       
                        IMPORTE_PENDIENTE=IMPORTE_COBRAR-(EQUIVALE_SOLES+TOTAL_LISTA);   
                        
                        TOT_EQUIVALE_SOLES=TOTAL_LISTA+ EQUIVALE_SOLES;// aqui valido que el total de todas la sumas no sean mayor al temporal
                        if (TOT_EQUIVALE_SOLES> Double.valueOf(format.QuitarFormatNumer(lblImporteCobrar.getText()))){
                            txtImporteCobrar.selectAll();
                            JOptionPane.showMessageDialog(this,"EL MONTO AMORTIZADO\n"
                             + "NO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR *****************" ,"Información", JOptionPane.WARNING_MESSAGE);
                        }
                        
                } 

                 lblMensaje.setText("PENDIENTE : " + format.FormatMoney(String.valueOf(IMPORTE_PENDIENTE)));
                 
                 lblEquiVale.setText(cboMoneda.getSelectedItem()+" "+txtImporteCobrar.getText()+ "  ||  Equivale en S/. : "+format.FormatMoney(String.valueOf(EQUIVALE_SOLES)));

            } catch (NumberFormatException e) {
                // A value that does not parse shows this warning and moves focus to the received
                // field. The shared fields keep their earlier values, except TOTAL_LISTA, which
                // was already reset to 0.
                JOptionPane.showMessageDialog(null,"Dato ingresado es incorrecto \n o no a imgresado el importe de Amortización ","Información", JOptionPane.WARNING_MESSAGE);
                txtImporteRecibido.requestFocus();
                txtImporteRecibido.selectAll(); 
            }        
    }
      
  
    /**
     * Recomputes the change as amount minus received whenever the received field has text. For
     * 100.00 to pay and 150.00 received, MONTO_VUELTO is -50.00. For 80.00 received it is 20.00,
     * which validacionescajas and validaPagos later reject. Both currency branches compute this
     * difference in the entry's own currency.
     */
    private void txtChanged() {
        try {
             if(clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {   
                 
                // The received text is parsed as typed, without QuitarFormatNumer, so a value with
                // a thousands separator such as 1,000 raises NumberFormatException and shows the
                // warning below.
                MONTO_RECIBIDO=   Double.valueOf(txtImporteRecibido.getText());       
                MONTO_PAGAR=Double.parseDouble(format.QuitarFormatNumer(txtImporteCobrar.getText()));     
            
                  if (MONTO_PAGAR>0.00){                     
                     // TOT_EQUIVALE_SOLES comes from the last amortization run. When it exceeds
                     // IMPORTE_COBRAR, the amount is reset to 0.00, which reruns
                     // txtChanged_amortizacion through the amount field's own listener.
                     if (TOT_EQUIVALE_SOLES> IMPORTE_COBRAR){
                            JOptionPane.showMessageDialog(null,"EL MONTO AMORTIZADO\n"
                             + "NO PUEDE SER MAYOR QUE EL \nIMPORTE A TOTAL PAGAR |||||||||||","Información", JOptionPane.WARNING_MESSAGE);
                               txtImporteCobrar.setText("0.00");
                          } 
                    if (cboMoneda.getSelectedItem().equals("$")){ 
                           
                           MONTO_VUELTO=  (MONTO_PAGAR) - MONTO_RECIBIDO;           
                       }else
                       {
                           MONTO_VUELTO=(MONTO_PAGAR) - MONTO_RECIBIDO;
                       }   
                     txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));                     
                  }else{
                      // A zero or negative amount clears both the change and TOT_EQUIVALE_SOLES,
                      // so the over-limit test starts from 0 until the amount is edited again.
                      MONTO_VUELTO=0.00;   
                      TOT_EQUIVALE_SOLES=0.00;//reseteo totales
                      
                      txtMontoVuelto.setText(format.FormatMoney(String.valueOf(MONTO_VUELTO)));
                  }
               }
                                                   
      }catch(NumberFormatException e){
        JOptionPane.showMessageDialog(null,"Dato ingresado es incorrecto \n o no a imgresado el importe a cobrar ","Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
            txtImporteRecibido.selectAll();
            System.out.println(e.getMessage());
      
      
    }
    }
    
    /**
     * Rebuilds the series combo from the series list, keeping process-2 series that match the
     * selected document type, the logged-in user and the current store, then reselects SERIE.
     * Because the filter reads cboComprobante's selection, the combo must already hold the wanted
     * document type when this runs.
     */
    private void CargarSeries() {
        cboSeries = new ComboBoxModel();        
               List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {
                   public boolean CompareObject(ESeriesUsuario o) {
                       boolean returnValue = false;
                      
                       returnValue = o.getId_proceso() == 2 && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim()) && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim()) && o.getId_tienda().equalsIgnoreCase(format.getIdTienda());
                       return returnValue;
                   }
               });
               for (ESeriesUsuario eDocumento : search) {
                   cboSeries.Add(eDocumento.getSerie(), eDocumento.getSerie());
               }                      
               cmbSerie.setModel(cboSeries);    
               cboSeries.setSelectedItem(SERIE);
                                
   }    
     /**
      * Returns the series marked as default for the selected document type and the logged-in user,
      * or an empty string when none is marked. With several matches, the last one in list order
      * wins; unlike CargarSeries, it does not filter by store.
      */
     private String DefaultSerie(){     
        String serie = "";
        List<ESeriesUsuario> search = UtilsClass.Filter(LSeriesUsuario.Series(), new Predicate<ESeriesUsuario>() {

            @Override
            public boolean CompareObject(ESeriesUsuario o) {
                boolean returnValue = false;
                returnValue = o.getId_proceso() == 2 && o.getId_comprobante().trim().equalsIgnoreCase(cboComprobante.getSelectedValue().toString().trim()) && o.isPredeterminado() && o.getId_usuario().trim().equalsIgnoreCase(frmIngreso.IdUsuario.trim());
                return returnValue;
                
            }
        });
        for (ESeriesUsuario eDocumento : search) {
            serie = eDocumento.getSerie();
        }        
        return serie;
   }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbSerie;
    private javax.swing.JComboBox cmbTarjeta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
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
    private javax.swing.JLabel lblImporte1;
    private javax.swing.JLabel lblImporte2;
    private javax.swing.JLabel lblImporte3;
    private javax.swing.JLabel lblImporte4;
    private javax.swing.JLabel lblImporteCobrar;
    private javax.swing.JLabel lblMensaje;
    private javax.swing.JPanel pnCabDocumentos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtIdCtacobrar;
    private javax.swing.JTextField txtImpRecibido_d;
    private javax.swing.JTextField txtImpRecibido_s;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtNroOperacion;
    private javax.swing.JTextField txtNroOperacion2;
    /**
     * A JLabel despite the txt prefix: ListarTipoCambio writes the rate into it, and totales and
     * txtChanged_amortizacion parse it back.
     */
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotImporte;
    private javax.swing.JTextField txtTotalAnticipo;
    private javax.swing.JLabel txtTotalVenta;
    private javax.swing.JTextField txtTotalVuelto;
    // End of variables declaration//GEN-END:variables
   
}
