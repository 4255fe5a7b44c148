/*
 * Builds a credit installment schedule for an opening balance and collects the receipt data for
 * its first payment, inside a modal dialog. The constructor copies incoming rows into
 * ModelCreditos, restores header values from the Cab list and starts a SwingWorker that fills the
 * payment-method, currency and voucher-type combos. Generating a schedule goes through
 * GetConfigCreditos, which picks the factor path (GenerarcuotasFactoresDias) or the compound-rate
 * path (cargarContenidoPlazo); calularTotales then refreshes the totals. A table listener
 * recomputes a row when its capital, interest or days cell is edited. Accepting fills CabCreditos
 * and sets op to 1; cancelling removes every row and sets op to 0.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.Doble;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogConfiguracion;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.elretec.amipro.compras.frmComprobanteCompras;
import org.elretec.amipro.amipro.ConvertirTeaTemVcvAny;
import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * The result reaches the caller through the public op flag and the CabCreditos list, which are
 * filled just before the dialog hides itself.
 */
public class frmIngCuotasSaldosIniciales extends javax.swing.JDialog {
    
    /**
     * Principal used as the amortization ceiling and by ValidaCiones, where zero fails validation;
     * the constructor, getDatosFacturacion and ObtenerDatos all overwrite it.
     */
    private double capital;
    /**
     * Holds the last rate parsed by cargarContenidoPlazo, a percentage on that path.
     */
    private double tasa;
    private int plazo;
    /**
     * Working date that the generators move forward one installment at a time, so it ends each run
     * on the last row's date; callers reset it from fec_Actual or the date picker before they
     * generate again.
     */
    private Date fecha;
    /**
     * Start date that CreditosTEA copies back into fecha; the factor handlers replace it with the
     * date picker's value.
     */
    Date fec_Actual ;
    private SimpleDateFormat formateador = new SimpleDateFormat("dd'/'MM'/'yy");
    private double cuota;
    IdCompras idComp;
    private double sumaIntereses;
    private double montoFinal;
    /**
     * Column indexes of ModelCreditos in the order CabeceraModelCreditos adds them; COL_FEC_MODI
     * is the ninth column, titled fecDat.
     */
    public static final int COL_CUOTA = 0;
    public static final int COL_FECHA = 1;
    public static final int COL_CAPITAL = 2;
    public static final int COL_INTERESES = 3;
    public static final int COL_MONTO_CUOTA = 4;
    public static final int COL_PAGOS = 5;
    public static final int COL_SALDO = 6;
    public static final int COL_DIAS = 7;
    public static final int COL_FEC_MODI = 8;
    int flag_std_cuotas;
    /**
     * 0 means a first generation and 1 means a modification, which OperacionesCuotas and
     * OperacionesFactores refuse once validapagoCuota finds a paid row; the constructor sets 0.
     */
    int flag_op_edita;
    /**
     * Advance taken from dat index 1 when the separation flag is true, else 0;
     * txtChanged_amortizacion subtracts it from the total together with the amortization.
     */
    double MONTO_ADELANTO;
    /**
     * Parsed from dat index 0; when true, GeneraCuotasFactores and CreditosTEA add the advance row
     * "-1" ahead of the installments.
     */
    boolean SEPARACION;
    /**
     * Backing model of tblGridDetalle, nine columns per row; it is created in
     * CabeceraModelCreditos, which must run before rows are copied into it or a listener is
     * attached to it.
     */
    public ModelClass ModelCreditos;
    /**
     * Header values handed back to the caller at fixed positions: AsignarDatos writes 0 to 17 and
     * OperacionesMoviemiento appends 18 to 26.
     */
    public ArrayList  CabCreditos= new ArrayList ();
    /**
     * Created in the full constructor, not in initComponents, so the two-argument constructor
     * leaves it null.
     */
    private RXTable tblGridDetalle;
    private IdPedidos idPed;
    
    
    
  /** Creates new form frmIngCuotasSaldosIniciales */
    public frmIngCuotasSaldosIniciales(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    /**
     * Model supplies rows to copy (at least nine columns each), Cab restores earlier header
     * values, and dat is read by index: 0 as both the separation flag and the voucher type key, 1
     * as the advance, 12 as the payment method and 15 as the currency.
     */
    public frmIngCuotasSaldosIniciales (java.awt.Frame parent, boolean modal,double capitalInicial,Date fechaInicio,ModelClass Model,ArrayList Cab, ArrayList dat) {
        super(parent, modal);
        initComponents();
        // The grid must exist before CabeceraModelCreditos installs ModelCreditos on it and before
        // RendererPrefs sets its editors.
        tblGridDetalle = new RXTable();
        tblGridDetalle.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        txtMontoCandelado.requestFocus();
        // All three dates start at fechaInicio; fecha moves while schedules are generated, while
        // fec_Actual keeps the start for CreditosTEA.
        capital=capitalInicial;
        fecha=fechaInicio;
        fec_actual=fechaInicio;
        fec_valida=fechaInicio;
        fec_Actual=fechaInicio;
        flag_op_edita=0;
        // The second setDocument on txtPeriodopagos replaces the Doble document, so the
        // installment count field ends up with EnteroLargo(16).
        txtPeriodopagos.setDocument(new Doble(16, 6));
        txtTasaInteres.setDocument(new Doble(16, 7));
        txtPeriodopagos.setDocument(new EnteroLargo(16));
        txtintervaloDias.setDocument(new EnteroLargo(16));
        txtMesePagoInteres.setDocument(new EnteroLargo(16));
        
        // Installs the focus handlers that strip and re-add leading zeros on the series and number
        // fields.
        FortmatosJtextField();
        
        // The day interval comes from position 25 of the static Data_creditos array of
        // frmComprobanteCompras, so that array must already be filled when this dialog opens.
        txtintervaloDias.setText(frmComprobanteCompras.Data_creditos[25]);
        MONTO_TOTAL=capitalInicial;
        txtTotalVenta.setText(Format.FormatMoney(String.valueOf(MONTO_TOTAL)));
        // MONTO_AMORTIZA is still 0 here, so MONTO_CREDITO starts equal to the sale total.
        MONTO_CREDITO=(MONTO_TOTAL-MONTO_AMORTIZA);
        // Boolean.valueOf yields true only for the text "true" in any letter case; any other
        // value, a voucher code included, gives false.
        SEPARACION=Boolean.valueOf(dat.get(0).toString());
        // Sets capital and MONTO_TOTAL to MONTO_CREDITO, which equals the total at this point, and
        // shows it as the initial balance.
        getDatosFacturacion(MONTO_CREDITO);
        if(Boolean.valueOf(dat.get(0).toString())==true) {
             // With the flag set, the advance in dat index 1 is taken off the credit: a total of
             // 1000 with an advance of 200 leaves MONTO_CREDITO at 800.
             MONTO_AMORTIZA=Double.parseDouble(dat.get(1).toString());
             MONTO_CREDITO=(MONTO_TOTAL-MONTO_AMORTIZA);
             txtMontoCandelado.setText("0.00");
             txtSaldoInicial.setText(String.valueOf(MONTO_CREDITO));
             txtAmotizacion.setText(Format.FormatMoney(dat.get(1).toString()));
             txtTotal.setText(Format.FormatMoney(String.valueOf(MONTO_TOTAL)));
             MONTO_ADELANTO=Double.parseDouble(dat.get(1).toString());
        }else{
            txtTotal.setText(Format.FormatMoney(String.valueOf(MONTO_TOTAL)));
            txtSaldoInicial.setText(String.valueOf(MONTO_CREDITO));
            MONTO_ADELANTO=0.00;
        }
        
        // Registers four document listeners: edits to the installment count reset the paid count
        // to "0", amortization edits recompute the credit, and received-amount edits recompute the
        // change.
        setJTexFieldChanged(txtPeriodopagos);
        setJTexFieldChanged_Amortiza(txtAmotizacion);
        setJTexFieldChanged_filtrar(txtImporteRecibido);
        setJTexFieldChanged_cancelado(txtMontoCandelado);
        // Order matters: the model and its columns come first, then the copied rows, the cell
        // editors and the update listener. Rows added by addRow raise insert events, which the
        // listener ignores anyway.
        CabeceraModelCreditos();
        CuotasCreditos(Model);
        RendererPrefs();
        CalcularTotales_tableChang();
        // Runs after the listeners exist; writing the installment count fires txtChanged, but
        // ObtenerDatos writes the paid count afterwards, so the restored value stays.
        ObtenerDatos(Cab);

        // Only the direct children of pnlContent get the Teclas handler; fields in other panels
        // keep their own key handling.
        Component[] componentes = pnlContent.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            final java.awt.Component component = componentes[i];
            component.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // These three values must be set before Cargar, because the worker's done() reads fpag and
        // moneda.
        TIP_COMPROBANTE=dat.get(0).toString();
        moneda=dat.get(15).toString();
        fpag=dat.get(12).toString();
        // Combo loading runs on a worker thread, so the remaining constructor lines run before the
        // combos are filled; done() later reruns the series lookup with the combo's selected type.
        Cargar();
        // Looks up the series with the dat index 0 value; the no-argument version called from
        // done() may overwrite the series and number shown here.
        getConfiguracionPlantilla(TIP_COMPROBANTE);
        CargarDiaspago();
        txtFecha.setDate(Format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        txtAmotizacion.requestFocus();
        Format.KeyPressFechas(txtFecha, txtMesePagoInteres, txtintervaloDias);
        // Fires the amortization listener (a remove, then an insert), which sets MONTO_CREDITO to
        // total minus 0 minus the advance: with a total of 1000 and an advance of 200 the credit
        // is 800.
        txtAmotizacion.setText("0.00");
        txtPeriodopagos.selectAll();
        // Overwrites the amount due that the amortization listener has just written.
        txtImporteCobrar.setText("0.0");
       
    }
    
    /**
     * Finds the active series of transaction 31 for the given voucher type; from the first
     * matching row, column 1 gives the printer, column 2 the template and column 4 the series, and
     * Gencod then fetches the next number. With no match, the series, template and printer are
     * cleared.
     */
    private void getConfiguracionPlantilla(String idCom) {
        logConf=new LogConfigSeries();
        idConf= new IdConfigSeries();
        // The voucher type passes through literalSql so that any quote in it stays inside the
        // quoted SQL literal.
        idConf.setCondicion("where idtranzaccion='31' and idtipcomprobante ='"+ literalSql(idCom) + "' and estado ='1'");
        tblPlantilla=logConf.ListarSeriesComprobantes(idConf);
        if(tblPlantilla.getRowCount()>0){
            std_serie_comp=0;
            Plantilla=tblPlantilla.getValueAt(0, 2).toString() ;
            impresora=tblPlantilla.getValueAt(0, 1).toString() ;
            txtSerieComprobante.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod(idCom);
         }else{
            txtSerieComprobante.setText(null);
            Plantilla=null ;
            impresora=null ;
        }
    }
    
   
    
    /**
     * Doubles every single quote in the value's string form, so a'b becomes a''b; a null value
     * becomes the text "null".
     */
    private static String literalSql(Object valor) {
        return String.valueOf(valor).replace("'", "''");
    }
    
     /**
      * Asks LogConfigSeries for the next number of transaction 31, for this voucher type, the
      * series as typed and the store in frmIngreso.idTienda. Unlike the no-argument Gencod, it
      * does not pad the series to four digits.
      */
     private void Gencod(String IdComp) {
        logConf=new LogConfigSeries();
        idConf= new IdConfigSeries();
        idConf.setIdtransaccion("31");
        idConf.setIdTipComprobante(IdComp);
        idConf.setSerieComprobante(txtSerieComprobante.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo=logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }
    
     //asignando teclas
    private void Teclas (KeyEvent evt){
        // Key code 10 is Enter and 40 is Down; each moves forward along installment count, rate,
        // interval, start date, paid count and amount received.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
          if(evt.getSource()==txtPeriodopagos)  txtTasaInteres.requestFocus();
          if(evt.getSource()==txtTasaInteres)   txtintervaloDias.requestFocus();
          if(evt.getSource()==txtintervaloDias) txtFecha.requestFocus();
          if(evt.getSource()==txtFecha)  txtMesePagoInteres.requestFocus();
          if(evt.getSource()==txtMesePagoInteres)  txtImporteRecibido.requestFocus();
            
        } if (evt.getKeyCode() == 38) {
           if(evt.getSource()==txtTasaInteres) txtPeriodopagos.requestFocus();
           if(evt.getSource()==txtintervaloDias) txtTasaInteres.requestFocus();
           if(evt.getSource()==txtMontoCandelado) txtintervaloDias.requestFocus();
           if(evt.getSource()==txtFecha) txtMontoCandelado.requestFocus();
           if(evt.getSource()==txtMesePagoInteres) txtFecha.requestFocus();
        }
        
    }
    
    //copiando las cuotas del modelo recibido
     private void CuotasCreditos (ModelClass Model){
       
         // Copies columns 0 to 8 of each incoming row, fecDat included.
         for(int i=0;i<Model.getRowCount();i++){
             ModelCreditos.addRow(new Object[]{Model.getValueAt(i, 0),Model.getValueAt(i, 1),Model.getValueAt(i, 2),Model.getValueAt(i, 3),Model.getValueAt(i, 4),Model.getValueAt(i, 5),Model.getValueAt(i, 6),Model.getValueAt(i, 7),Model.getValueAt(i, 8)});
         }

    }
     
    /**
     * Last amount passed to getDatosFacturacion.
     */
    double monto_total=0.0;
    /**
     * Sets capital and MONTO_TOTAL to the same amount and shows it, money-formatted, as the
     * initial balance.
     */
    private void getDatosFacturacion(double total) {
        monto_total=total;
        capital=(monto_total);
        MONTO_TOTAL=total;
         txtSaldoInicial.setText(Format.FormatMoney(String.valueOf(total)));
    }    
    
    
    
     /**
      * Returns true when an active system configuration row with flag 15 and operacion true
      * exists; the query runs again on every generate event, and its result picks the factor path
      * (true) or the compound-rate path (false).
      */
     private boolean GetConfigCreditos ( )  {
        boolean res=false;
        idConfi = new IdConfiguracion();
        logConfi= new LogConfiguracion();
        idConfi.setCondicion(" where idflagconfig=15 and estado=true and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);
        if (tbl.getRowCount() > 0) {
            res=true;
        }
       return res;
        
     }
     
     /**
      * Only capital, interest and days are editable. Each call creates a new model, so a listener
      * attached to an earlier model would stop receiving its events.
      */
     private void CabeceraModelCreditos (){
        ModelCreditos = new ModelClass();
        ModelCreditos.addColumn("Cuota");
        ModelCreditos.addColumn("Fecha");
        ModelCreditos.addColumn("Capital");
        ModelCreditos.addColumn("Intereses");
        ModelCreditos.addColumn("Monto Couta");
        ModelCreditos.addColumn("Pagos");
        ModelCreditos.addColumn("Saldo");
        ModelCreditos.addColumn("Dias");
        ModelCreditos.addColumn("fecDat");
        ModelCreditos.setEditable(COL_CAPITAL);
        ModelCreditos.setEditable(COL_INTERESES);
        ModelCreditos.setEditable(COL_DIAS);
        tblGridDetalle.setModel(ModelCreditos);
    }
    
    
    /**
     * Capital and days get text-field editors that start on one click; the interest column keeps
     * the table's default editor, which starts on a double click.
     */
    private void RendererPrefs(){ 
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String columnName = tblGridDetalle.getColumnName(idx);
            if (idx == COL_CAPITAL) { JTextField txtValVenta = new JTextField();
                    DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                    cellValVenta.setClickCountToStart(1);
                    tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            if (idx == COL_DIAS) { JTextField txtValVenta = new JTextField();
                    DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                    cellValVenta.setClickCountToStart(1);
                    tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            
        } 
    }
    
    
    
    /**
     * The listener belongs to the model current at this call. Type 0 is TableModelEvent.UPDATE, so
     * inserts, deletes and whole-row updates (column -1) are ignored.
     */
    private void CalcularTotales_tableChang (){
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
                @Override
                public void tableChanged(TableModelEvent e) {
                    TableModel model = (TableModel)e.getSource();
                    if (e.getType() == 0){
                            int row = e.getFirstRow();
                            int column = e.getColumn();
                            IdPedidos idPed= new IdPedidos();
  
                                // Installment = interest + capital, rounded to 2 places: capital
                                // 250.00 with interest 12.5 writes "262.5" to column 4. Writing
                                // "0.0" to a blank capital cell re-enters this listener once for
                                // column 2, which then finds a value.
                                if (column == 2) {
                                    String val_capital = null;
                                    val_capital = model.getValueAt(row, 2).toString();
                                    if (clsUtilidades.isBlank(val_capital)) {
                                        model.setValueAt("0.0", row, 2);
                                         val_capital = "0.0";
                                    }
                                    
                                    // The interest cell is parsed as it stands, while capital goes
                                    // through QuitarFormatNumer first; both must parse as numbers,
                                    // or a NumberFormatException escapes the listener.
                                    double interes=Double.parseDouble(ModelCreditos.getValueAt(row,3).toString());
                                    double cap= Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(row,2).toString()));
                                    double toto_cuota=interes+cap;
                                    // Writing column 4 raises an update for column 4, which
                                    // matches none of the branches, so the recalculation does not
                                    // loop.
                                    model.setValueAt(String.valueOf(idPed.redondear(toto_cuota,2)), row, 4);
                                    calularTotales();
                                }
                                if (column == 3) {

                                    double interes=Double.parseDouble(ModelCreditos.getValueAt(row,3).toString());
                                    double cap= Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(row,2).toString()));
                                    double toto_cuota=interes+cap;
                                    model.setValueAt(String.valueOf(idPed.redondear(toto_cuota,2)), row, 4);
                                    calularTotales();
                                }
                                // A change in the days column re-dates every row after row 0 from
                                // row 0's date.
                                if (column == 7) { 
                                   Cuotas();
                                  
                              }
                        
                    }
                }
            });

    }
    /**
     * Row 0's date at the time of the latest Cuotas call; with an empty table it keeps its earlier
     * value.
     */
    Date fechaFac=null;
    /**
     * Re-dates rows after a days cell is edited. Row 0's date is formatted and parsed back to
     * drop the time of day; it must be a Date or the cast fails.
     */
    private void Cuotas (){
         int dias = 0;
          for (int i=0; i<ModelCreditos.getRowCount();i++){
                // Only the first pass does any work, so this loop just reads row 0 when the table
                // has rows.
                if(i==0) {
                try {
                    Object fec_data= ModelCreditos.getValueAt(0, COL_FECHA);
                    SimpleDateFormat formatFecha = new SimpleDateFormat("dd/MM/yyyy");
                    String fechaSistema = formatFecha.format((Date) fec_data);
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                    Date fecha_facturacion = formato.parse(fechaSistema);
                    fechaFac=fecha_facturacion;
                } catch (ParseException ex) {
                    Logger.getLogger(frmGenCuotasPagos.class.getName()).log(Level.SEVERE, null, ex);
                }
                }
            }
             Date fechaNue=fechaFac;
            // Each row i gets the previous row's date plus its own days, so the dates accumulate
            // from row 0's date. Writing COL_FECHA fires an update for column 1, which the listener
            // ignores.
            for (int i=1; i<ModelCreditos.getRowCount();i++){                
                try {
                    Object fec_data= ModelCreditos.getValueAt(0, COL_FEC_MODI);
                    SimpleDateFormat formatFecha = new SimpleDateFormat("dd/MM/yyyy");
                    String fechaSistema = formatFecha.format((Date) fec_data);
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                    Date fecha_facturacion = formato.parse(fechaSistema);
                    OperacionesFecha operacionesFecha= new OperacionesFecha();
                    // Days must be an integer string; any other text throws a
                    // NumberFormatException that the ParseException handler does not catch.
                    // Example: row 0 on the 1st, with rows 1 and 2 at 30 and 31 days, dates row 1
                    // thirty days after row 0 and row 2 thirty-one days after row 1.
                    dias=Integer.parseInt(ModelCreditos.getValueAt(i, COL_DIAS).toString());
                    fechaFac=fechaNue;
                    fechaNue=operacionesFecha.AumentardDias(fechaNue, dias);
                    System.out.println("Nro de dias  : " + dias);
                    ModelCreditos.setValueAt(fechaNue, i, COL_FECHA);
                    
                } catch (ParseException ex) {
                    Logger.getLogger(frmGenCuotasPagos.class.getName()).log(Level.SEVERE, null, ex);
                }
           }
    }
    
    /**
     * Returns true only when capital is non-zero and the installment count, rate and interval
     * fields pass clsUtilidades.isNotBlank; it does not check that they parse as numbers.
     */
    private boolean ValidaCiones ()  {
        boolean res=false;
        if(capital==0.00) {
            res=false;
        }else if (!clsUtilidades.isNotBlank(txtPeriodopagos)){
            res=false;
        }else if (!clsUtilidades.isNotBlank(txtTasaInteres)){
            res=false;
        }else if (!clsUtilidades.isNotBlank(txtintervaloDias)){
            res=false;
        }else{ res=true;} 
        return res; 
    }
    double saldo_prest=0;
    /**
     * Amount split into installments: total minus amortization minus advance, as recomputed by
     * txtChanged_amortizacion.
     */
    double MONTO_CREDITO;
    double MONTO_AMORTIZA;
    /**
     * Sale total; getDatosFacturacion overwrites it during construction with the credit amount.
     */
    double MONTO_TOTAL;
    /**
     * Shared helper for money formatting and for removing that formatting before parsing.
     */
    clsUtilidades Format= new clsUtilidades();
    /**
     * Second date chain, written into the fecDat column; it lags the visible date by one interval.
     */
    Date fec_valida;
    
    
    /**
     * Moves this.fecha forward by the interval in txtintervaloDias. Calendar.set changes only
     * year, month and day, so the result keeps the current time of day; adding to DAY_OF_WEEK adds
     * whole days, so day 28 of a 31-day month plus 5 days is day 2 of the next month. A blank
     * interval throws NumberFormatException.
     */
    private Date getFechas() {
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(this.fecha);
        String[] dataTemp = hoy.split("/");
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]) - 1, Integer.parseInt(dataTemp[0]));           
        c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtintervaloDias.getText()));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String cadenaFecha = formato.format(c.getTime());
        System.out.println("Fecha : " + cadenaFecha);

        return c.getTime();
    }

    /**
     * Compound-rate schedule: total to pay = MONTO_CREDITO × (1 + rate/100)^(months/12), with
     * months taken from txtMesePagoInteres. Each installment is that total divided by the count,
     * its capital part is credit/count and its interest part is the difference. Example: credit
     * 1200, rate 12, months 12 and 12 installments give a total of 1344.00, an installment of
     * 112.00, capital 100.00 and interest 12.00.
     */
    private void cargarContenidoPlazo() {
        
         //verificamos si existe amortizar
        String ValAmotizaString = null;
        ValAmotizaString = txtMontoCandelado.getText();
        // A blank cancelled amount is written back as "0.0" so the parse two lines below gets a
        // number.
        if (!clsUtilidades.isNotBlank(ValAmotizaString)) {
            txtMontoCandelado.setText("0.0");
            ValAmotizaString = "0.0";
        }
        ConvertirTeaTemVcvAny tasaa= new ConvertirTeaTemVcvAny();
        idPed = new IdPedidos();
        double capital_ini=capital;
        double amort_ini=Double.parseDouble(Format.QuitarFormatNumer(txtMontoCandelado.getText()));
        double nPorInteres=Double.parseDouble(txtTasaInteres.getText())/(100);
        // The count is parsed as an int and then held as a double, so the divisions below are
        // floating point; with 0 installments the loop adds no rows.
        double coutas =Integer.parseInt(txtPeriodopagos.getText());
        double meses_interese =Double.parseDouble(txtMesePagoInteres.getText());
        double nTotalpagar = MONTO_CREDITO * Math.pow((1 + nPorInteres), (meses_interese / 12));
        double nTotCIMes =idPed.redondear( idPed.redondear(nTotalpagar, 2) / coutas, 2);
        double monto_cuota= idPed.redondear(MONTO_CREDITO/coutas, 2);
        lblMontoCuota.setText(Format.FormatMoney(String.valueOf(monto_cuota)));
        // Interest per installment is read back from the label after formatting, so it uses the
        // rounded capital amount shown to the user.
        double porcent_mensual=idPed.redondear(nTotCIMes-Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText())), 2);
        lblImporteMensual.setText(porcent_mensual+"");
        System.out.println("Importe Mensaual "+nTotCIMes+"-"+Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText()))+"="+(nTotCIMes-Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText()))));
       
       tasa=Double.parseDouble(txtTasaInteres.getText());
       double val_interes=idPed.redondear((nTotCIMes-Double.parseDouble(Format.QuitarFormatNumer(lblMontoCuota.getText()))),2);
       double doble_total_pagar= tasaa.CalcuLarMontoPagar(MONTO_CREDITO,tasa, coutas);
       System.out.println("Total a pagar :" + doble_total_pagar);
        // The first installment falls one interval after fecha, while the fecDat chain starts at
        // fecha itself.
        Date fechaNue = this.getFechas(); 
        Date fec_valida_new=fecha;
        OperacionesFecha operacionesFecha= new OperacionesFecha();
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelCreditos);
        // A cancelled amount above zero adds the "000" row before the installments.
        if(Double.parseDouble(Format.QuitarFormatNumer(txtMontoCandelado.getText()))>0.0) {
            AddCuotaCero();
        }
        if(MONTO_CREDITO>0){
            // Uses the cancelled amount, not the amortization field, as the amount compared with
            // capital.
            if(amort_ini < capital){
                   // Row i is dated start + i × interval and its fecDat is start + (i-1) ×
                   // interval. The number is "00"+i, so installment 12 gets "0012". Saldo is
                   // credit − capital × i: 1200 − 100×3 = 900 on row 3.
                   for (int i = 1; i <= coutas; i++) {
                        fecha = fechaNue;
                        fec_valida=fec_valida_new;
                        System.out.println("verificando fechas :" + fecha);
                        fechaNue = operacionesFecha.AumentardDias(fecha, Integer.parseInt(txtintervaloDias.getText()));
                        fec_valida_new = operacionesFecha.AumentardDias(fec_valida, Integer.parseInt(txtintervaloDias.getText()));
                        System.out.println(new Timestamp(this.fecha.getTime()));

                       ModelCreditos.addRow(new Object[]{"00"+i,new Timestamp(this.fecha.getTime()),Format.FormatMoney(String.valueOf(monto_cuota)),Format.FormatMoney(String.valueOf(val_interes)),Format.FormatMoney(String.valueOf(nTotCIMes)),0.0,Format.FormatMoney(String.valueOf(MONTO_CREDITO-(monto_cuota*i))),txtintervaloDias.getText(),new Timestamp(fec_valida.getTime())});
                           
                    }
            }else{
                JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
            }
        }else{
             JOptionPane.showMessageDialog(this,"No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
        }   
    }
    
    /**
     * Restores header fields from the list in the position order AsignarDatos writes; an empty
     * list leaves every field as it is. Index 15 is money-formatted again before display.
     */
    private void ObtenerDatos (ArrayList Dat){
        if(Dat.size()>0){
             capital=Double.parseDouble(Dat.get(0).toString());
             txtMontoCandelado.setText(Dat.get(1).toString());
             txtPeriodopagos.setText(Dat.get(2).toString());
             txtTasaInteres.setText(Dat.get(3).toString());
             txtSaldoInicial.setText(Dat.get(4).toString());
             // Index 5 also holds the installment count, so this write repeats index 2 and fires
             // the count listener once more, before index 7 restores the paid count.
             txtPeriodopagos.setText(Dat.get(5).toString());
             txtintervaloDias.setText(Dat.get(6).toString());
             txtMesePagoInteres.setText(Dat.get(7).toString());
             txtTotCapital.setText(Dat.get(8).toString());
             lblRest.setText(Dat.get(9).toString());
             txtTotIntereses.setText(Dat.get(10).toString());
             txtTotMontoCuota.setText(Dat.get(11).toString());
             txtPagos.setText(Dat.get(12).toString());
             txtSaldo.setText(Dat.get(13).toString());
             lblImporteMensual.setText(Dat.get(14).toString());
             lblMontoCuota.setText(Format.FormatMoney(Dat.get(15).toString()));
             
        }
    }
    
    /**
     * Rebuilds CabCreditos on every call, so readers find this call's values at fixed positions.
     */
    private void AsignarDatos () {
        
      
        // Positions: 0 capital, 1 amortization, 2 and 5 installment count, 3 rate, 4 initial
        // balance, 6 interval, 7 paid count, 8 to 13 the totals and the remaining amount, 14
        // monthly interest, 15 unformatted installment, 16 payment method, 17 currency.
        CabCreditos.clear();
        double cap_credito=capital-MONTO_ADELANTO;
       
       CabCreditos.add(capital);
       CabCreditos.add(txtAmotizacion.getText());
       CabCreditos.add(txtPeriodopagos.getText());
       CabCreditos.add(txtTasaInteres.getText());
       CabCreditos.add(txtSaldoInicial.getText());
       CabCreditos.add(txtPeriodopagos.getText());
       CabCreditos.add(txtintervaloDias.getText());
       CabCreditos.add(txtMesePagoInteres.getText());
       CabCreditos.add(txtTotCapital.getText());
       CabCreditos.add(lblRest.getText());
       CabCreditos.add(txtTotIntereses.getText());
       CabCreditos.add(txtTotMontoCuota.getText());
       CabCreditos.add(txtPagos.getText());
       CabCreditos.add(txtSaldo.getText());
       CabCreditos.add(lblImporteMensual.getText());
       CabCreditos.add(Format.QuitarFormatNumer(lblMontoCuota.getText()));
       CabCreditos.add(cboFPago.getSelectedValue());
       CabCreditos.add(cboMoneda.getSelectedValue());
    }
    
      
    
    
    /**
     * Sums each column over every row except "000", so the advance row "-1" counts toward the
     * totals. The remaining amount is MONTO_TOTAL minus total capital: a total of 1000 with 950 of
     * capital leaves 50.
     */
    private void calularTotales (){
        double val_tot_capital=0.00;
        double val_tot_interes=0.00;
        double val_tot_monto_cuota=0.00;
        double val_tot_pagos=0.00;
        double val_tot_saldo=0.00;
        double residuo=0.00;
        idPed = new IdPedidos();
        for (int i=0; i<ModelCreditos.getRowCount();i++){
            if(!ModelCreditos.getValueAt(i, 0).equals("000")){
                val_tot_capital+=Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, COL_CAPITAL).toString()));
                val_tot_interes+=Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, COL_INTERESES).toString()));
                val_tot_monto_cuota+=Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, COL_MONTO_CUOTA).toString()));
                val_tot_pagos+=Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, COL_PAGOS).toString()));
                val_tot_saldo+=Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, COL_SALDO).toString()));
            }
        }
        
        residuo=MONTO_TOTAL-val_tot_capital;
        txtTotCapital.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_capital,2))));
        lblRest.setText(Format.FormatMoney(String.valueOf(idPed.redondear(residuo, 2))));
        txtTotIntereses.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_interes,2))));
        txtTotMontoCuota.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_monto_cuota, 2))));
        txtPagos.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_pagos, 2))));
        // txtSaldo receives the installment-amount total, the same figure as txtTotMontoCuota.
        txtSaldo.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_monto_cuota, 2))));
        // Cancelled = TOTAL_CUOTA × paid count, pending = credit total − cancelled: an installment
        // of 110 with 3 paid gives 330, and a credit total of 1320 leaves 990. TOTAL_CUOTA is set
        // only by GenerarcuotasFactoresDias, so on the compound path it keeps its last value, 0 at
        // first. A blank paid count throws NumberFormatException.
        int nro_cuotas_cancel=Integer.parseInt(txtMesePagoInteres.getText());
        double total_cancelado=(TOTAL_CUOTA*nro_cuotas_cancel);
        TOTAL_AMORTIZACION=total_cancelado;
        double monto_pendiente=Double.parseDouble(Format.QuitarFormatNumer(txtTotalCredito.getText()))-total_cancelado;
        System.err.println(monto_pendiente+"---"+CREDITO_TOTAL);
        txtSaldoCredito.setText(Format.FormatMoney(String.valueOf(monto_pendiente)));
        // Writes the cancelled amount into txtMontoCandelado, which cargarContenidoPlazo later
        // reads to decide whether to add the "000" row.
        txtMontoCandelado.setText(Format.FormatMoney(String.valueOf(total_cancelado)));

    }
    
    
     /**
      * Credit total = MONTO_CREDITO × rate × count when the rate is positive, else the credit
      * itself: 1000 × 0.11 × 12 = 1320. The rate acts as a per-installment factor here, not a
      * percentage.
      */
     private void CreditoTotal (){
          int nro_couta= Integer.valueOf(txtPeriodopagos.getText());
          double tasa_int=Double.valueOf(txtTasaInteres.getText());
          double couta_cred= MONTO_CREDITO*tasa_int;
            if(tasa_int>0.00){
                 CREDITO_TOTAL=(couta_cred*nro_couta);
            }else{
                 CREDITO_TOTAL=(MONTO_CREDITO);
            }
          txtTotalCredito.setText(Format.FormatMoney(String.valueOf(CREDITO_TOTAL)));
     }    
     /**
      * Same arithmetic as CreditoTotal, but with a rate and count passed in rather than read from
      * the fields.
      */
     private void ImporteTotalCredito (double tasa_int,int nro_couta){
          double couta_cred= MONTO_CREDITO*tasa_int;
            if(tasa_int>0.00){
                 CREDITO_TOTAL=(couta_cred*nro_couta);
            }else{
                 CREDITO_TOTAL=(MONTO_CREDITO);
            }
          txtTotalCredito.setText(Format.FormatMoney(String.valueOf(CREDITO_TOTAL)));
     }
     /**
      * Per-installment amount MONTO_CREDITO × factor, rounded to 2 places, that calularTotales
      * multiplies by the paid count.
      */
     private double TOTAL_CUOTA;
     /**
      * Treats the installment-count text as a credit product id. The digits-only check returns
      * early on anything else, so only digits reach the concatenated condition. From the first
      * active row, column 7 becomes the rate and column 0 the product id.
      */
     private void ListarTasaCreditos ()  {
        IdCreditos idC= new IdCreditos();
        LogCreditos logC = new LogCreditos();
        String idProCredito = txtPeriodopagos.getText().trim();
        if (!idProCredito.matches("\\d+")) {
            return;
        }
        idC.setCondicion("where idprocredito="+idProCredito+" and estado='1'");
        ListTableModel tbl = logC.ListarTasaCreditos(idC);
        if(tbl.getRowCount()>0) {
           txtTasaInteres.setText(tbl.getValueAt(0, 7).toString());
           idProdCreidto=Integer.valueOf(tbl.getValueAt(0, 0).toString());
           int nro_couta= Integer.valueOf(txtPeriodopagos.getText());
           ImporteTotalCredito(Double.valueOf(tbl.getValueAt(0, 7).toString()),nro_couta);
        }
     }
     
     
     /**
      * Fills cmbDias from ListarDiasPago. Any of the four checked failures is logged, cboDias may
      * then stay null, and the combo keeps the items set in the designer.
      */
     private void CargarDiaspago (){
       try {
            idC = new IdCreditos();
            logC = new LogCreditos();
            idC.setCondicion("");
            tblDias = logC.ListarDiasPago(idC);
            cboDias = new ComboBoxDataModel();
            cboDias.CargarDatosProcedure(1, 0, tblDias);
            cmbDias.setModel(cboDias);
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }
       
     }
     /**
      * Factor schedule: the rate field is a factor, and each installment totals round(credit ×
      * factor, 2). Its capital part is credit/count (unrounded) and interest is the rest. Example:
      * credit 1000, factor 0.11 and 12 installments give 110.00, capital 83.333… and interest
      * 26.666…. With factor 0 there is no interest and the installment equals the capital part.
      */
     private void GenerarcuotasFactoresDias () {
        //verificamos si existe amortizar
        String ValAmotizaString = null;
        ValAmotizaString = txtMontoCandelado.getText();
        if (!clsUtilidades.isNotBlank(ValAmotizaString)) {
            txtMontoCandelado.setText("0.0");
            ValAmotizaString = "0.0";
        }
        idPed = new IdPedidos();
        double capital_ini=capital;
        double amort_ini=Double.parseDouble(Format.QuitarFormatNumer(txtMontoCandelado.getText()));
        double nPorInteres=Double.parseDouble(txtTasaInteres.getText());
        double coutas =Integer.parseInt(txtPeriodopagos.getText());
        double monto_cuota= (MONTO_CREDITO/coutas);
        double nTotCIMes=0.0;
        TOTAL_CUOTA=idPed.redondear((MONTO_CREDITO*nPorInteres), 2);  
        double val_interes=0.0;
       if(nPorInteres>0.0) {
            nTotCIMes=idPed.redondear((MONTO_CREDITO*nPorInteres), 2);  
            val_interes=(nTotCIMes-monto_cuota);
        }else{
            val_interes=0.0;
            nTotCIMes= monto_cuota;
        }
        lblImporteMensual.setText(val_interes+"");
        lblMontoCuota.setText(monto_cuota+"");
        Date fechaNue = this.getFechas(); 
        Date fec_valida_new=fecha;
        OperacionesFecha operacionesFecha= new OperacionesFecha();
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelCreditos);
        // Here the "000" row depends on the amortization field, while amort_ini below comes from
        // the cancelled amount.
        if(Double.parseDouble(Format.QuitarFormatNumer(txtAmotizacion.getText()))>0.0) {
            AddCuotaCero();
        }
       
        int dia=0;
        // Paid installments are skipped: with 3 paid out of 12, rows "004" to "0012" are
        // generated. Saldo still uses the installment number, so row "004" shows 1000 − 4 ×
        // 83.333….
        int Nro_ini_cuota=Integer.valueOf(txtMesePagoInteres.getText())+1;
        // Needs cboDias loaded by CargarDiaspago with an item selected; with no selection,
        // toString throws.
        dia=Integer.valueOf(cboDias.getSelectedItem().toString());
        if(MONTO_CREDITO>0){
            if(amort_ini <= capital){
                   for (int i = Nro_ini_cuota; i <= coutas; i++) {
                        fecha = fechaNue;
                        fec_valida=fec_valida_new;
                        System.out.println("verificando fechas :" + fecha);
                        // The first row falls one day interval after fecha (from getFechas); each
                        // later row comes from AumentarMeses with 1, while fecDat keeps advancing
                        // by the day interval.
                        fechaNue = operacionesFecha.AumentarMeses(fecha, 1);
                        fec_valida_new = operacionesFecha.AumentardDias(fec_valida, Integer.parseInt(txtintervaloDias.getText()));
                        // The installment column shows nTotCIMes rounded to 0 places with
                        // Format.redondear: 110.4 would show as 110.
                        ModelCreditos.addRow(new Object[]{"00"+i,new Timestamp(this.fecha.getTime()),Format.FormatMoney(String.valueOf(monto_cuota)),Format.FormatMoney(String.valueOf(val_interes)),Format.FormatMoney(String.valueOf(Format.redondear(nTotCIMes,0))),0.0,Format.FormatMoney(String.valueOf(MONTO_CREDITO-(monto_cuota*i))),txtintervaloDias.getText(),new Timestamp(fec_valida.getTime())});                          
                    }
            }else{
                JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
            }
        }else{
             JOptionPane.showMessageDialog(this,"No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
        }   
     }
     
     
    /**
     * Same factor arithmetic as GenerarcuotasFactoresDias, but it numbers installments from 1,
     * spaces every row by the day interval, adds the advance row when SEPARACION is set, and does
     * not set TOTAL_CUOTA.
     */
    private void GeneraCuotasFactores () {
        
        //verificamos si existe amortizar
        String ValAmotizaString = null;
        ValAmotizaString = txtMontoCandelado.getText();
        if (!clsUtilidades.isNotBlank(ValAmotizaString)) {
            txtMontoCandelado.setText("0.0");
            ValAmotizaString = "0.0";
        }
        ConvertirTeaTemVcvAny tasaa= new ConvertirTeaTemVcvAny();
        idPed = new IdPedidos();
        double capital_ini=capital;
        double amort_ini=Double.parseDouble(Format.QuitarFormatNumer(txtMontoCandelado.getText()));
        double nPorInteres=Double.parseDouble(txtTasaInteres.getText());
        double coutas =Integer.parseInt(txtPeriodopagos.getText());
        double monto_cuota= (MONTO_CREDITO/coutas);
        double nTotCIMes=idPed.redondear((MONTO_CREDITO*nPorInteres), 2);  
        double val_interes=(nTotCIMes-monto_cuota);
        lblImporteMensual.setText(val_interes+"");
        lblMontoCuota.setText(monto_cuota+"");
        Date fechaNue = this.getFechas(); 
        Date fec_valida_new=fecha;
        OperacionesFecha operacionesFecha= new OperacionesFecha();
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelCreditos);
        if(SEPARACION==true) {    
            AddCuotaAdelanto();
        }
        if(Double.parseDouble(Format.QuitarFormatNumer(txtMontoCandelado.getText()))>0.0) {
            AddCuotaCero();
        }
        if(MONTO_CREDITO>0){
            if(amort_ini < capital){
                   for (int i = 1; i <= coutas; i++) {
                        fecha = fechaNue;
                        fec_valida=fec_valida_new;
                        fechaNue = operacionesFecha.AumentardDias(fecha, Integer.parseInt(txtintervaloDias.getText()));
                        fec_valida_new = operacionesFecha.AumentardDias(fec_valida, Integer.parseInt(txtintervaloDias.getText()));
                        ModelCreditos.addRow(new Object[]{"00"+i,new Timestamp(this.fecha.getTime()),Format.FormatMoney(String.valueOf(monto_cuota)),Format.FormatMoney(String.valueOf(val_interes)),Format.FormatMoney(String.valueOf(nTotCIMes)),0.0,Format.FormatMoney(String.valueOf(MONTO_CREDITO-(monto_cuota*i))),txtintervaloDias.getText(),new Timestamp(fec_valida.getTime())});
                           
                    }
            }else{
                JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
            }
        }else{
             JOptionPane.showMessageDialog(this,"No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información", JOptionPane.WARNING_MESSAGE);
        }   
    }
    
    //verificamos si existe una amortizaicon en las cuotas
    private boolean validapagoCuota () {
        // A row counts as paid only when its fecDat cell equals the string "0"; generated rows
        // hold Timestamps there, so they never match.
        boolean res=false;
        for (int i=0; i<ModelCreditos.getRowCount();i++){
            if(ModelCreditos.getValueAt(i, COL_FEC_MODI).equals("0")) {
               res= true;
            }
        }
        return res;
    }
    
     //agregando una cuota inicial
    private void AddCuotaCero (){
        // Row "000" takes its date from the picker, which must hold a date. The amortization text
        // fills capital, installment and payments, interest and days are 0, and saldo is the
        // initial balance text. calularTotales leaves this row out of the sums.
        DateTime date=new DateTime(txtFecha.getDate());
        ModelCreditos.addRow(new Object[]{"000",new Timestamp(txtFecha.getDate().getTime()),Format.FormatMoney(String.valueOf(txtAmotizacion.getText())),0,Format.FormatMoney(String.valueOf(txtAmotizacion.getText())),Format.FormatMoney(String.valueOf(txtAmotizacion.getText())),(txtSaldoInicial.getText()),0,new Timestamp(txtFecha.getDate().getTime())});
    }
    
    //agregando nva cuota adelantada
    private void AddCuotaAdelanto (){
        // Row "-1" copies the amortization text unformatted into capital, installment and
        // payments, uses the sale total as saldo and the interval as days; calularTotales includes
        // it in the sums.
        DateTime date=new DateTime(txtFecha.getDate());
        ModelCreditos.addRow(new Object[]{"-1",new Timestamp(txtFecha.getDate().getTime()),txtAmotizacion.getText(),0,txtAmotizacion.getText(),txtAmotizacion.getText(),txtTotal.getText(),txtintervaloDias.getText(),new Timestamp(txtFecha.getDate().getTime())});
    }
    
    private void OperacionesCuotas () {
        // Nothing happens when validation fails, or when flag_op_edita holds a value other than 0
        // or 1.
        if(ValidaCiones()==true) {
            if(flag_op_edita==0) { //primera operacion en generar las cuotas
                cargarContenidoPlazo();
                calularTotales();
             }else if (flag_op_edita==1){ //operacion de modificar las cuotas
                if(validapagoCuota()==false) {
                    cargarContenidoPlazo();
                    calularTotales();
                }else{
                    JOptionPane.showMessageDialog(this, "No puede realizar de modificar las cuotas\n de credito, una de las cuotas que se an\n generada con el comprobante ya ha sido canceladas");
                }
            }
       }
    }
    
    private void OperacionesFactores () {
        if(ValidaCiones()==true) {
            if(flag_op_edita==0) { //primera operacion en generar las cuotas
                GenerarcuotasFactoresDias();
                calularTotales();
                             
            }else if (flag_op_edita==1){ //operacion de modificar las cuotas
                if(validapagoCuota()==false) {
                    GenerarcuotasFactoresDias();
                    calularTotales();
                }else{
                    JOptionPane.showMessageDialog(this, "No puede realizar de modificar las cuotas\n de credito, una de las cuotas que se an\n generada con el comprobante ya ha sido canceladas");
                }
            }
        }
    }
    
    //inicializamos los datos
    private void InicalizarData () {
        // Removes from frmComprobanteCompras' credit model as many rows as this grid shows, always
        // at index 0; that model must hold at least that many rows.
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                frmComprobanteCompras.getModelcreditos().removeRow(0);
            }
        }
        clsUtilidades.limpiartxt(pnlContent);
        clsUtilidades.limpiartxt(pnlTotales);
    
    }
    
    
    private void CreditosTEA () {
         // Restoring fecha is needed because the previous run left it on its last installment
         // date, which getFechas would otherwise start from.
         fecha=fec_Actual;
        if(SEPARACION==true) {
            AddCuotaAdelanto();
        }
        if(clsUtilidades.isNotBlank(txtMontoCandelado.getText()) && Double.parseDouble(Format.QuitarFormatNumer(txtMontoCandelado.getText()))>0.0) {
            AddCuotaCero();
        }
        OperacionesCuotas(); 
    }
    
    
    /* Area de eventos grifiioc */
    
    private void llenarFormaPago (){
        try {
            idFPago = new IdFormaPago();
            logFPago = new LogFormaPago();
            idFPago.setCondicion("");
            idFPago.setOp(1);
            tblFPago = logFPago.Seleccionar(idFPago);
            cboFPago = new ComboBoxDataModel();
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
        } catch(NullPointerException ex) {
        
          Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);

        }
    }
    
    /**
     * Same pattern as llenarFormaPago for currencies; the worker's done() later selects the
     * currency parsed from dat index 15.
     */
    private void llenarMoneda(){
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
        } catch(NullPointerException ex) {
          Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
     /**
      * Loads only the voucher types whose abbreviation is RBO, shows column 8 and preselects
      * "RBO".
      */
     private void llenarTipoComprobante(){
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion(" where  abreviatura IN ('RBO')");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.ListarComprobantes(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
            cboTipComp.setSelectedItem("RBO");

        } catch (SQLException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        } catch(NullPointerException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
     
     /**
      * Checks run in order, and the first failure shows a warning and returns false. A positive
      * change means less was received than is due: 200 due with 150 received gives 50 and is
      * rejected, while 250 received gives −50 and passes. With the vales box checked, TOTAL_VALES
      * must be non-zero.
      */
     private boolean validacionescajas () {
        boolean res=false;
        if (!clsUtilidades.isNotBlank(txtSerieComprobante)) {
            JOptionPane.showMessageDialog(null, "La serie del comprobante no ha sido generada  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNroComprobante)) {
            JOptionPane.showMessageDialog(null, "Nro de comprobante no ha sido generado  ", "Información", JOptionPane.WARNING_MESSAGE);
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtImporteCobrar)){
            res = false;
            JOptionPane.showMessageDialog(null, "El importe a cobrar esta vacio  ", "Información", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.isNotBlank(txtMontoVuelto)){
            res = false;
            JOptionPane.showMessageDialog(null, "Ingrese el monto recibido ", "Información", JOptionPane.WARNING_MESSAGE);
            txtImporteRecibido.requestFocus();
        }else if (MONTO_TOTAL == 0.0){
            res = false;
            JOptionPane.showMessageDialog(null, "No se puede realizar esta operacion\n el monto total de la venta es cero", "Información", JOptionPane.WARNING_MESSAGE);
        }else if (MONTO_VUELTO > 0.0){
            JOptionPane.showMessageDialog(null, "el valor del vuelto no pude ser mayor a cero, \nverifique este corretamente ingresado  el importe recibido", "Información", JOptionPane.WARNING_MESSAGE);
        }else if (chkCanjes.isSelected()){
            if (TOTAL_VALES == 0.0){
              res = false;
              JOptionPane.showMessageDialog(null, "Importe total de Vales es cero", "Información", JOptionPane.WARNING_MESSAGE);
            }else {
              res = true;
            }
        } else {
            res = true;
        }

        return res;
      }
     
     
     /**
      * Uses the grid's row count and removes at index 0 each time, which empties ModelCreditos;
      * Cancel, Escape and window closing call it before setting op to 0.
      */
     private void inicializarCuotas(){
            int filas = tblGridDetalle.getRowCount();
            if (filas > 0) {
                for (int i = 0; i < filas; i++) {
                    ModelCreditos.removeRow(0);
                }
            } 
         
     }
     
    /**
     * Both validations must pass. AsignarDatos rebuilds positions 0 to 17, then 18 amount due, 19
     * change, 20 received, 21 amount to pay (parsed from the same field as 18), 22 payment method,
     * 23 currency, 24 voucher type, 25 series and 26 number. op becomes 1 only when the
     * confirmation is accepted; otherwise the dialog stays open.
     */
    private void OperacionesMoviemiento () {
        if(validacionescajas()==true && ValidaCiones()==true){
           
            AsignarDatos();
            // Each field goes through QuitarFormatNumer before Double.valueOf, and text that still
            // isn't numeric throws.
            MONTO_VUELTO = (Double.valueOf(Format.QuitarFormatNumer(txtMontoVuelto.getText())));
            MONTO_RECIBIDO = (Double.valueOf(Format.QuitarFormatNumer(txtImporteRecibido.getText())));
            IMPORTE_COBRAR = (Double.valueOf(Format.QuitarFormatNumer(txtImporteCobrar.getText())));
            MONTO_PAGAR =  (Double.valueOf(Format.QuitarFormatNumer(txtImporteCobrar.getText())));
            CabCreditos.add(IMPORTE_COBRAR);
            CabCreditos.add(MONTO_VUELTO);
            CabCreditos.add(MONTO_RECIBIDO);
            CabCreditos.add(MONTO_PAGAR);
            CabCreditos.add(cboFPago.getSelectedValue());
            CabCreditos.add(cboMoneda.getSelectedValue());
            CabCreditos.add(cboTipComp.getSelectedValue());
            CabCreditos.add(txtSerieComprobante.getText());
            CabCreditos.add(txtNroComprobante.getText());
            JOptionMessage msj = new JOptionMessage(null,"Está a punto de confirmar el Movimiento de caja<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if (msj.OP_ACEPTA == 1) {
                this.op = 1;
                setVisible(false);
            }
        } 
    }
  
    
    /**
     * validacionescajas runs here and again inside OperacionesMoviemiento, so each check sees the
     * same field values both times.
     */
    private void Grabar () {
       if (this.validacionescajas()) {
         this.OperacionesMoviemiento();
        } 
    
    }
    
    /**
     * Same lookup as getConfiguracionPlantilla(String), keyed by the voucher type combo's selected
     * value; it runs from the worker's done() and on every cmbTipComp item or action event.
     */
    private void getConfiguracionPlantilla() {
        logConf=new LogConfigSeries();
        idConf= new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='31' and idtipcomprobante ='"+ literalSql(this.cboTipComp.getSelectedValue()) + "' and estado ='1'");
        tblPlantilla=logConf.ListarSeriesComprobantes(idConf);
        if(tblPlantilla.getRowCount()>0){
            std_serie_comp=0;
            Plantilla=tblPlantilla.getValueAt(0, 2).toString() ;
            impresora=tblPlantilla.getValueAt(0, 1).toString() ;
            txtSerieComprobante.setText(tblPlantilla.getValueAt(0, 4).toString().trim());
            Gencod ();
            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla + " Serie : \n" +  tblPlantilla.getValueAt(0, 4).toString());
         }else{
            txtSerieComprobante.setText(null);
            Plantilla=null ;
            impresora=null ;
        }
    }
    
    /**
     * Pads the series with leading zeros to four characters before the lookup, so "1" becomes
     * "0001"; longer series pass unchanged. The voucher type combo needs a selected value, or
     * toString throws.
     */
    private void Gencod() {
        logConf=new LogConfigSeries();
        idConf= new IdConfigSeries();
        idConf.setIdtransaccion("31");
        idConf.setIdTipComprobante(this.cboTipComp.getSelectedValue().toString());
        String codigo = txtSerieComprobante.getText() ;
        while (codigo.length() < 4) {              
            codigo = "0" + codigo;
        }
        idConf.setSerieComprobante(codigo);
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo=logConf.getCorrelativos(idConf);  
        txtNroComprobante.setText(Correlativo);
    }
    
    private void FortmatosJtextField() {
        // The number field takes at most 7 digits. Gaining focus strips leading zeros ("0000042"
        // becomes "42") and losing focus pads back to 7 ("42" becomes "0000042"); an empty field
        // becomes "0000000".
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }
                txtNroComprobante.setText(codigo.toString());
            }
        });
          // Same strip-and-pad handling with a width of 4. This field has no numeric document, so
          // non-digit text makes parseInt throw on focus gain.
          txtSerieComprobante.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerieComprobante.getText())) {
                    int codigo = Integer.parseInt(txtSerieComprobante.getText());
                    txtSerieComprobante.setText(codigo + "");
                }
            }

            public void focusLost(FocusEvent e) {
                String codigo = txtSerieComprobante.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerieComprobante.setText(codigo.toString());
            }
        });
    }
       
    
    /**
     * 1 after a confirmed accept, 0 after Cancel, Escape or window closing; it starts at 0.
     */
    public int op;
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    private IdCreditos  idC; 
    private LogCreditos logC;
    private ListTableModel tblDias;
    private ComboBoxDataModel cboDias;
    private IdTipoComprobante idTipComp;
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
       //definimos las variales de moneda 
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    private String TIP_COMPROBANTE;
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla;
    private int std_serie_comp;
    private String Plantilla;
    private String impresora;
    private double MONTO_RECIBIDO;
     /**
      * Amount to pay minus amount received; validacionescajas rejects any positive value.
      */
     public  double MONTO_VUELTO;
    private double IMPORTE_COBRAR;
    /**
     * Subtracted from the amount due in txtChanged_filtrar, and required to be non-zero when the
     * vales box is checked; it starts at 0.
     */
    private double TOTAL_VALES =0.00;
    private double MONTO_PAGAR;
    private String moneda;
    private String fpag;
    private double MONTO_CANCELADO;
    private double MONTO_PENDIENTE;
    
    
    
    /**
     * Credit total from CreditoTotal or ImporteTotalCredito, also shown in txtTotalCredito.
     */
    private double CREDITO_TOTAL;
    /**
     * Set by calularTotales to paid count × TOTAL_CUOTA.
     */
    private double TOTAL_AMORTIZACION;
    Date fec_actual;
    /**
     * Product id taken from column 0 of the rate row found by ListarTasaCreditos.
     */
    private Integer idProdCreidto;
    
     //carga datos extra secundarios
    private void Cargar () {
        // doInBackground runs the three loaders off the event thread, and done() runs on the event
        // thread after they finish. It selects the payment method from fpag and the currency from
        // moneda (parsed as an int, so non-numeric text throws), then reruns the series lookup.
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                        llenarFormaPago();
                        llenarMoneda();
                        llenarTipoComprobante();
                        return null;
            }
          @Override
            protected void done(){
               cboFPago.setSelectedValue(fpag.toString());
               cboMoneda.setSelectedValue(Integer.parseInt(moneda));
               getConfiguracionPlantilla ();
            }
            
            protected void process(){
                  
            }
           };
            worker.execute();
    }
    
  
    /**
     * The Escape key anywhere in the window does what Cancel does: it empties the rows, sets op to
     * 0 and hides the dialog.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                  inicializarCuotas();
                  op=0;
                 setVisible(false);

            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    
    }
   
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to Nimbus when it is installed; each listed failure is only logged, and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmIngCuotasSaldosIniciales.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmIngCuotasSaldosIniciales.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmIngCuotasSaldosIniciales.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmIngCuotasSaldosIniciales.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the two-argument constructor, and closing the window ends the JVM through
                // System.exit.
                frmIngCuotasSaldosIniciales dialog = new frmIngCuotasSaldosIniciales(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
   
     /**
      * The same bridge pattern is used for all four watched fields: each document event is passed
      * to a printIt method, which drops attribute CHANGE events and forwards inserts and removes.
      * A setText over existing text fires a remove and then an insert, so the handler runs twice.
      */
     private void setJTexFieldChanged_cancelado(JTextField txt) {
                DocumentListener documentListener = new DocumentListener() {
                public void changedUpdate(DocumentEvent documentEvent) {
                    printIt_cancel(documentEvent);
                }
                public void insertUpdate(DocumentEvent documentEvent) {
                    printIt_cancel(documentEvent);
                }
                public void removeUpdate(DocumentEvent documentEvent) {
                    printIt_cancel(documentEvent);
                }
            };
             txt.getDocument().addDocumentListener(documentListener);

    }
    
    private void printIt_cancel(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {

                txtChanged_cancel();

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

                txtChanged_cancel();

            }
        }

    }

    /**
     * Normalises a local copy of the cancelled amount, with blank read as "0.0"; nothing outside
     * the method changes.
     */
    private void txtChanged_cancel () {
        String val_monto_calcelado=null;
        val_monto_calcelado=Format.QuitarFormatNumer(txtMontoCandelado.getText());
        if (!clsUtilidades.isNotBlank(val_monto_calcelado)) {
            val_monto_calcelado="0.0";
        }
       
    }
    
       /**
        * Attached to the installment count field by the constructor.
        */
       private void setJTexFieldChanged(JTextField txt) {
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
     * Any edit to the installment count resets the paid count to "0", so the factor path then
     * regenerates from installment 1.
     */
    private void txtChanged () {
            txtMesePagoInteres.setText("0");
    }
    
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

    /**
     * Credit = total − amortization − advance: a total of 1000 with an advance of 200 and an
     * amortization of 100 gives 700, and the amount due becomes 100. A blank field counts as 0,
     * and non-numeric text throws from the listener. An amortization above capital only warns,
     * leaving MONTO_CREDITO and the amount due unchanged.
     */
    private void txtChanged_amortizacion () {
       String val_amotiza=null;
       val_amotiza=txtAmotizacion.getText();
       if (!clsUtilidades.isNotBlank(val_amotiza)) {
           val_amotiza="0.0";
       }
       MONTO_AMORTIZA=Double.parseDouble(Format.QuitarFormatNumer(val_amotiza));
       if(MONTO_AMORTIZA<=capital){
           MONTO_CREDITO=(MONTO_TOTAL-MONTO_AMORTIZA)-MONTO_ADELANTO;
           txtSaldoInicial.setText(Format.FormatMoney(String.valueOf(MONTO_CREDITO)));
           txtImporteCobrar.setText(Format.FormatMoney(txtAmotizacion.getText()));
           IMPORTE_COBRAR=MONTO_AMORTIZA;
       }else {
           txtMontoCandelado.selectAll();
           JOptionPane.showMessageDialog(this, "El monto de Amortizacion\n no puede ser mayor que monto\n del Capital", "Información", JOptionPane.WARNING_MESSAGE);
           txtMontoCandelado.selectAll();
       }
    }
    
    
     private void setJTexFieldChanged_filtrar(JTextField txt) {
                DocumentListener documentListener = new DocumentListener() {
                public void changedUpdate(DocumentEvent documentEvent) {
                    printIt_filt(documentEvent);
                }
                public void insertUpdate(DocumentEvent documentEvent) {
                    printIt_filt(documentEvent);
                }
                public void removeUpdate(DocumentEvent documentEvent) {
                    printIt_filt(documentEvent);
                }
            };
             txt.getDocument().addDocumentListener(documentListener);

    }
     
    private void printIt_filt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {

                txtChanged_filtrar();

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {

                txtChanged_filtrar();

            }
        }

    }

    /**
     * Change = (amount due − vales) − received: 100 due with 0 vales and 150 received gives −50,
     * which validacionescajas accepts. The received text is parsed as it stands, so a formatted
     * entry like "1,000" fails and shows the "Dato ingresado es incorrecto" warning.
     */
    private void txtChanged_filtrar () {
         try {
            if (clsUtilidades.isNotBlank(txtImporteRecibido.getText())) {
                MONTO_RECIBIDO = (Double.valueOf(txtImporteRecibido.getText()));
                MONTO_PAGAR =  IMPORTE_COBRAR-TOTAL_VALES;
                MONTO_VUELTO = MONTO_PAGAR-MONTO_RECIBIDO;
                txtMontoVuelto.setText(Format.FormatMoney(String.valueOf(MONTO_VUELTO)));
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto ", "Información", JOptionPane.WARNING_MESSAGE);
        }
         
    }
    /* Fin de area de eventos */
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlMain = new javax.swing.JPanel();
        pnlCreditos = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        lblImporteMensual = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        lblMontoCuota = new javax.swing.JLabel();
        pnlTotales = new javax.swing.JPanel();
        txtTotalSoles = new javax.swing.JTextField();
        txtTotCapital = new javax.swing.JTextField();
        txtSaldo = new javax.swing.JTextField();
        txtPagos = new javax.swing.JTextField();
        txtTotMontoCuota = new javax.swing.JTextField();
        txtTotIntereses = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        lblRest = new javax.swing.JLabel();
        cmbDias = new javax.swing.JComboBox<>();
        jScrollPaneDet = new javax.swing.JScrollPane();
        tblCabecera = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtAmotizacion = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        txtSaldoInicial = new javax.swing.JTextField();
        pnlContent = new javax.swing.JPanel();
        txtMontoCandelado = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        txtMesePagoInteres = new javax.swing.JTextField();
        txtTasaInteres = new javax.swing.JTextField();
        txtPeriodopagos = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        txtintervaloDias = new javax.swing.JTextField();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel7 = new javax.swing.JLabel();
        txtSaldoCredito = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtTotalCredito = new javax.swing.JTextField();
        pnlPagos = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtSerieComprobante = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        lblMsj = new javax.swing.JLabel();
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
        chkCanjes = new javax.swing.JCheckBox();
        jLabel6 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE runs after the windowClosing handler, so the rows are emptied and op is
        // set to 0 before the dialog is disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GENERACION DE CREDITOS-SALDOS INICIALES");
        setPreferredSize(new java.awt.Dimension(882, 429));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pnlMain.setLayout(new javax.swing.BoxLayout(pnlMain, javax.swing.BoxLayout.LINE_AXIS));

        pnlCreditos.setPreferredSize(new java.awt.Dimension(550, 330));
        pnlCreditos.setLayout(new java.awt.GridLayout(1, 0));

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Generar cuotas de Creditos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel8.setPreferredSize(new java.awt.Dimension(500, 10));
        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new java.awt.BorderLayout());

        jToolBar2.setRollover(true);
        jToolBar2.setAlignmentX(50.0F);
        jToolBar2.setAlignmentY(50.0F);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setText("Generar cuotas");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel25.setText("    |     ");
        jToolBar2.add(jLabel25);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel22.setText("   |   ");
        jToolBar2.add(jLabel22);

        jLabel9.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel9.setText("Importe Mensual : ");
        jToolBar2.add(jLabel9);

        lblImporteMensual.setForeground(new java.awt.Color(0, 102, 204));
        lblImporteMensual.setText("-------");
        lblImporteMensual.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        lblImporteMensual.setMinimumSize(new java.awt.Dimension(50, 14));
        lblImporteMensual.setPreferredSize(new java.awt.Dimension(50, 50));
        jToolBar2.add(lblImporteMensual);

        jLabel21.setText("   |   ");
        jToolBar2.add(jLabel21);

        jLabel10.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Monto Cuota : ");
        jToolBar2.add(jLabel10);

        lblMontoCuota.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblMontoCuota.setForeground(new java.awt.Color(0, 102, 204));
        lblMontoCuota.setHorizontalAlignment(SwingConstants.LEFT);
        lblMontoCuota.setText("-------");
        lblMontoCuota.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToolBar2.add(lblMontoCuota);

        jPanel9.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 50));
        // Null layouts place every child by its setBounds values, so resizing the dialog does not
        // move them.
        pnlTotales.setLayout(null);

        txtTotalSoles.setEditable(false);
        txtTotalSoles.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotalSoles.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotalSoles);
        txtTotalSoles.setBounds(860, 0, 140, 22);

        txtTotCapital.setEditable(false);
        txtTotCapital.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotCapital.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotCapital);
        txtTotCapital.setBounds(146, 0, 74, 22);

        txtSaldo.setEditable(false);
        txtSaldo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSaldo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSaldo);
        txtSaldo.setBounds(442, 0, 78, 22);

        txtPagos.setEditable(false);
        txtPagos.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtPagos);
        txtPagos.setBounds(368, 0, 74, 22);

        txtTotMontoCuota.setEditable(false);
        txtTotMontoCuota.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotMontoCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotMontoCuota);
        txtTotMontoCuota.setBounds(294, 0, 74, 22);

        txtTotIntereses.setEditable(false);
        txtTotIntereses.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotIntereses.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotIntereses);
        txtTotIntereses.setBounds(220, 0, 74, 22);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("TOTALES :");
        pnlTotales.add(jLabel4);
        jLabel4.setBounds(80, 0, 60, 20);

        lblRest.setHorizontalAlignment(SwingConstants.RIGHT);
        lblRest.setText("0.0");
        lblRest.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(lblRest);
        lblRest.setBounds(146, 20, 74, 22);

        cmbDias.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbDias.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbDiasItemStateChanged(evt);
            }
        });
        cmbDias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDiasActionPerformed(evt);
            }
        });
        pnlTotales.add(cmbDias);
        cmbDias.setBounds(20, 20, 110, 22);

        jPanel9.add(pnlTotales, java.awt.BorderLayout.PAGE_END);
        jPanel9.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel8.add(jPanel9, java.awt.BorderLayout.CENTER);

        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 154));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel10.setLayout(null);

        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("Total Venta");
        jLabel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(jLabel5);
        jLabel5.setBounds(20, 3, 130, 22);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(txtTotal);
        txtTotal.setBounds(20, 24, 130, 22);

        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("Monto Amortizado");
        jLabel12.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(jLabel12);
        jLabel12.setBounds(210, 3, 110, 22);

        txtAmotizacion.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtAmotizacion.setHorizontalAlignment(SwingConstants.RIGHT);
        txtAmotizacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtAmotizacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtAmotizacionKeyPressed(evt);
            }
        });
        jPanel10.add(txtAmotizacion);
        txtAmotizacion.setBounds(210, 24, 110, 22);

        jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel18.setText("Total Canje Credito");
        jLabel18.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(jLabel18);
        jLabel18.setBounds(370, 3, 140, 22);

        txtSaldoInicial.setEditable(false);
        txtSaldoInicial.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtSaldoInicial.setForeground(new java.awt.Color(0, 102, 204));
        txtSaldoInicial.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSaldoInicial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(txtSaldoInicial);
        txtSaldoInicial.setBounds(370, 24, 140, 22);

        tblCabecera.add(jPanel10, java.awt.BorderLayout.PAGE_START);

        pnlContent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.setPreferredSize(new java.awt.Dimension(100, 80));
        pnlContent.setLayout(null);

        // Read-only, because calularTotales writes the cancelled amount here.
        txtMontoCandelado.setEditable(false);
        txtMontoCandelado.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMontoCandelado.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtMontoCandelado);
        txtMontoCandelado.setBounds(420, 28, 100, 22);

        jLabel24.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("Total Cancelado :");
        pnlContent.add(jLabel24);
        jLabel24.setBounds(320, 28, 90, 22);

        jLabel13.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Saldo Credito :");
        pnlContent.add(jLabel13);
        jLabel13.setBounds(320, 51, 90, 22);

        jLabel26.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel26.setText("Nro. de Cuotas :");
        pnlContent.add(jLabel26);
        jLabel26.setBounds(5, 5, 100, 22);

        jLabel28.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel28.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel28.setText("Nro.Ctas.Canceladas : ");
        pnlContent.add(jLabel28);
        jLabel28.setBounds(5, 75, 130, 22);

        txtMesePagoInteres.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMesePagoInteres.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The focus order from the paid count goes straight to the amount received.
        txtMesePagoInteres.setNextFocusableComponent(txtImporteRecibido);
        txtMesePagoInteres.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMesePagoInteresKeyPressed(evt);
            }
        });
        pnlContent.add(txtMesePagoInteres);
        txtMesePagoInteres.setBounds(140, 75, 90, 22);

        txtTasaInteres.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTasaInteres.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtTasaInteres.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTasaInteresKeyPressed(evt);
            }
        });
        pnlContent.add(txtTasaInteres);
        txtTasaInteres.setBounds(230, 5, 90, 22);

        txtPeriodopagos.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPeriodopagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtPeriodopagos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPeriodopagosKeyPressed(evt);
            }
        });
        pnlContent.add(txtPeriodopagos);
        txtPeriodopagos.setBounds(140, 5, 90, 22);

        jLabel29.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel29.setText("D.Vencimiento :");
        pnlContent.add(jLabel29);
        jLabel29.setBounds(5, 28, 100, 22);

        txtintervaloDias.setHorizontalAlignment(SwingConstants.RIGHT);
        txtintervaloDias.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtintervaloDias);
        txtintervaloDias.setBounds(140, 28, 90, 22);

        pnlContent.add(txtFecha);
        txtFecha.setBounds(140, 51, 100, 22);

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("Fecha Inicio :");
        pnlContent.add(jLabel7);
        jLabel7.setBounds(5, 51, 100, 22);

        txtSaldoCredito.setEditable(false);
        txtSaldoCredito.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSaldoCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtSaldoCredito);
        txtSaldoCredito.setBounds(420, 51, 100, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Credito Total :");
        pnlContent.add(jLabel11);
        jLabel11.setBounds(320, 5, 90, 22);

        txtTotalCredito.setEditable(false);
        txtTotalCredito.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotalCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtTotalCredito);
        txtTotalCredito.setBounds(420, 5, 100, 22);

        tblCabecera.add(pnlContent, java.awt.BorderLayout.CENTER);

        jPanel8.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        pnlCreditos.add(jPanel8);

        pnlMain.add(pnlCreditos);

        pnlPagos.setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Documento a Generar", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Calibri", 1, 12), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel2.setPreferredSize(new java.awt.Dimension(300, 80));
        jPanel2.setLayout(null);

        jLabel1.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Nro.Comprobante :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 45, 130, 22);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        jPanel2.add(cmbTipComp);
        cmbTipComp.setBounds(145, 18, 150, 22);

        jLabel2.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Seleccione :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 18, 130, 22);

        txtSerieComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // These start-up values are replaced by the series lookup and by the number returned by
        // Gencod once the combos are loaded.
        txtSerieComprobante.setText("0001");
        txtSerieComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieComprobanteKeyPressed(evt);
            }
        });
        jPanel2.add(txtSerieComprobante);
        txtSerieComprobante.setBounds(145, 45, 50, 22);

        txtNroComprobante.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtNroComprobante.setText("0000001");
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
        });
        jPanel2.add(txtNroComprobante);
        txtNroComprobante.setBounds(195, 45, 100, 22);

        lblMsj.setText("jLabel7");
        jPanel2.add(lblMsj);
        lblMsj.setBounds(360, 30, 34, 14);

        pnlPagos.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Forma de Pago", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 51, 153))); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(300, 131));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.setLayout(null);

        jLabel15.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("Importe a Cobrar:");
        jPanel6.add(jLabel15);
        jLabel15.setBounds(10, 34, 120, 22);

        txtImporteCobrar.setEditable(false);
        txtImporteCobrar.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtImporteCobrar.setForeground(new java.awt.Color(153, 0, 0));
        txtImporteCobrar.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteCobrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtImporteCobrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtImporteCobrarKeyPressed(evt);
            }
        });
        jPanel6.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(145, 34, 150, 22);

        jLabel16.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("Importe Recibido :");
        jPanel6.add(jLabel16);
        jLabel16.setBounds(10, 58, 120, 22);

        txtImporteRecibido.setBackground(new java.awt.Color(240, 240, 240));
        txtImporteRecibido.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        txtImporteRecibido.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteRecibido.setBorder(javax.swing.BorderFactory.createEtchedBorder());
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
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Vuelto :");
        jPanel6.add(jLabel17);
        jLabel17.setBounds(10, 82, 120, 22);

        txtMontoVuelto.setEditable(false);
        txtMontoVuelto.setBackground(new java.awt.Color(255, 255, 102));
        txtMontoVuelto.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtMontoVuelto.setForeground(new java.awt.Color(204, 51, 0));
        txtMontoVuelto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMontoVuelto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(txtMontoVuelto);
        txtMontoVuelto.setBounds(145, 82, 150, 22);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Total Venta :");
        jPanel6.add(jLabel8);
        jLabel8.setBounds(10, 10, 120, 22);

        txtTotalVenta.setEditable(false);
        txtTotalVenta.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        txtTotalVenta.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel6.add(txtTotalVenta);
        txtTotalVenta.setBounds(145, 10, 150, 22);

        jPanel3.add(jPanel6, java.awt.BorderLayout.CENTER);

        jPanel7.setPreferredSize(new java.awt.Dimension(260, 30));
        jPanel7.setLayout(null);

        jLabel14.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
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
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        jPanel4.add(jLabel3);
        jLabel3.setBounds(10, 32, 120, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbMoneda);
        cmbMoneda.setBounds(145, 32, 150, 22);

        chkCanjes.setText("Canje por Vales");
        chkCanjes.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkCanjesItemStateChanged(evt);
            }
        });
        chkCanjes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCanjesActionPerformed(evt);
            }
        });
        jPanel4.add(chkCanjes);
        chkCanjes.setBounds(140, 54, 120, 22);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 14)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Forma de Pago :");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(10, 5, 120, 22);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbFPago);
        cmbFPago.setBounds(145, 5, 150, 22);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(315, 35));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jToolBar1.setRollover(true);

        jButton1.setText("Limpiar ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnAceptar.setText("Aceptar     ");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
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

        jPanel5.add(jToolBar1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel5, java.awt.BorderLayout.PAGE_END);

        pnlPagos.add(jPanel1, java.awt.BorderLayout.CENTER);

        pnlMain.add(pnlPagos);

        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The factor path restarts from the date picker; the compound path restarts from fec_Actual,
     * which keeps the constructor's date unless the factor path has replaced it.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
            if(GetConfigCreditos()==true) {
                fec_Actual=txtFecha.getDate();
                fecha=fec_Actual;
                OperacionesFactores();  
            }else {
               CreditosTEA();
            }
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
    }//GEN-LAST:event_btnQuitarActionPerformed

    /**
     * Key code 10 is Enter; on the factor path focus then moves to the amount received.
     */
    private void txtMesePagoInteresKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMesePagoInteresKeyPressed
        if (evt.getKeyCode() == 10) {
            if(GetConfigCreditos()==true) {
                fec_Actual=txtFecha.getDate();
                fecha=fec_Actual;
                OperacionesFactores(); 
                this.txtImporteRecibido.requestFocus();
            }else {
              CreditosTEA();
            }
        } 
    }//GEN-LAST:event_txtMesePagoInteresKeyPressed

    /**
     * Enter here also reaches Teclas, which moves focus to the rate field after the rate lookup.
     */
    private void txtPeriodopagosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPeriodopagosKeyPressed
        if (evt.getKeyCode() == 10) {
            ListarTasaCreditos();
        }
    }//GEN-LAST:event_txtPeriodopagosKeyPressed

    /**
     * A new selection fires two item events (deselect and select) and an action event, so the
     * schedule is rebuilt three times from the same inputs.
     */
    private void cmbDiasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbDiasItemStateChanged
            if(GetConfigCreditos()==true) {
                OperacionesFactores();
            }else{
                CreditosTEA();
            }
    }//GEN-LAST:event_cmbDiasItemStateChanged

    private void cmbDiasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbDiasActionPerformed
        if(GetConfigCreditos()==true) {
                OperacionesFactores();
            }else{
                CreditosTEA();
            }
    }//GEN-LAST:event_cmbDiasActionPerformed

    /**
     * Both the item and the action event rerun the series lookup, so the number is fetched more
     * than once per selection.
     */
    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
         getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    /**
     * Enter on the series re-reads the next number, with the series padded to four digits.
     */
    private void txtSerieComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieComprobanteKeyPressed
        if (evt.getKeyCode() == 10) {
            Gencod();
        }
    }//GEN-LAST:event_txtSerieComprobanteKeyPressed

    private void txtImporteCobrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteCobrarKeyPressed
    }//GEN-LAST:event_txtImporteCobrarKeyPressed

    /**
     * Enter on the amount received starts the validate-and-confirm flow that Aceptar also reaches
     * through Grabar.
     */
    private void txtImporteRecibidoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtImporteRecibidoKeyPressed
        if (evt.getKeyCode() ==10) {
                OperacionesMoviemiento();
        }
    }//GEN-LAST:event_txtImporteRecibidoKeyPressed

    private void chkCanjesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chkCanjesItemStateChanged
        chkCanjes.setNextFocusableComponent(txtImporteRecibido);
    }//GEN-LAST:event_chkCanjesItemStateChanged

    private void chkCanjesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkCanjesActionPerformed

    }//GEN-LAST:event_chkCanjesActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Grabar();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Same steps as the Escape action: rows emptied, op set to 0 and the dialog hidden without
     * disposal.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        inicializarCuotas();
        op = 0;
        setVisible(false);

    }//GEN-LAST:event_jButton2ActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
       System.err.println("Saliendo ");
       inicializarCuotas();
       op = 0;
    }//GEN-LAST:event_formWindowClosing

    private void txtAmotizacionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAmotizacionKeyPressed
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
             txtPeriodopagos.requestFocus();
        }
    }//GEN-LAST:event_txtAmotizacionKeyPressed

    /**
     * Prints each CabCreditos position with its value to standard error, in the order AsignarDatos
     * and OperacionesMoviemiento wrote them.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
           //imprimir arraylist
        for (int i = 0; i < CabCreditos.size(); i++) {
            System.err.println("Index: " + i + "--" + CabCreditos.get(i));
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Enter on the rate recomputes the credit total from the typed rate and count.
     */
    private void txtTasaInteresKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTasaInteresKeyPressed
        if (evt.getKeyCode() == 10) {
           CreditoTotal ();
        }
    }//GEN-LAST:event_txtTasaInteresKeyPressed

    /**
     * Enter on the number re-reads it from the series configuration, replacing what was typed.
     */
    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
        if (evt.getKeyCode() == 10) {
            Gencod();
        }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkCanjes;
    private javax.swing.JComboBox cmbDias;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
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
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblImporteMensual;
    private javax.swing.JLabel lblMontoCuota;
    private javax.swing.JLabel lblMsj;
    private javax.swing.JLabel lblRest;
    private javax.swing.JPanel pnlContent;
    private javax.swing.JPanel pnlCreditos;
    private javax.swing.JPanel pnlMain;
    private javax.swing.JPanel pnlPagos;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtAmotizacion;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtImporteCobrar;
    private javax.swing.JTextField txtImporteRecibido;
    private javax.swing.JTextField txtMesePagoInteres;
    private javax.swing.JTextField txtMontoCandelado;
    private javax.swing.JTextField txtMontoVuelto;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtPagos;
    private javax.swing.JTextField txtPeriodopagos;
    private javax.swing.JTextField txtSaldo;
    private javax.swing.JTextField txtSaldoCredito;
    private javax.swing.JTextField txtSaldoInicial;
    private javax.swing.JTextField txtSerieComprobante;
    private javax.swing.JTextField txtTasaInteres;
    private javax.swing.JTextField txtTotCapital;
    private javax.swing.JTextField txtTotIntereses;
    private javax.swing.JTextField txtTotMontoCuota;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotalCredito;
    private javax.swing.JTextField txtTotalSoles;
    private javax.swing.JTextField txtTotalVenta;
    private javax.swing.JTextField txtVendedor;
    private javax.swing.JTextField txtintervaloDias;
    // End of variables declaration//GEN-END:variables

}
