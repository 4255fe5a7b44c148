/*
 * Builds an installment schedule for a purchase credit in a modal Swing dialog, writing it into
 * the credit table model and the Data_creditos array that this dialog shares with
 * frmComprobanteCompras. The header inputs are the initial payment, rate, installment count, day
 * interval and interest periods. cargarContenidoPlazo turns them into one row per installment in
 * the shared model. calularTotales then sums the rows into the totals panel, and AsignarDatos
 * copies header values and totals into Data_creditos slots 5 to 20. Document listeners keep the
 * interest periods and the initial balance in step with the count and the initial payment, and a
 * table-model listener recomputes an installment amount when its capital or interest cell is
 * edited. VistaPrevia and the print button fill a JasperReports template from the same model and
 * array.
 */
package org.elretec.amipro.compras;

import static org.elretec.amipro.compras.frmComprobanteCompras.Data_creditos;

import Lib.Utils.DocumenText.Doble;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.ventas.IdPedidos;

import java.awt.Desktop;
import java.awt.Dialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.amipro.ConvertirTeaTemVcvAny;
import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;

public class frmCanjeCreditosCompras extends javax.swing.JDialog {
     ManejadorTecla manejador=new ManejadorTecla();
   /**
    * Amount financed, set only by the five-argument constructor. It stays 0 when the two-argument
    * constructor is used, and ValidaCiones then rejects every generation request.
    */
   private double capital;                      
   private double tasa;                         
   private int plazo;                           
   /**
    * Start date for the next generation run. cargarContenidoPlazo advances it while writing rows,
    * so both callers reset it from fec_Actual first.
    */
   private Date fecha;                         
   /**
    * Starting date as received by the constructor, left unchanged so each run can restart from it.
    */
   Date fec_Actual;                            
   private SimpleDateFormat formateador=new SimpleDateFormat("dd'/'MM'/'yy");
   private double cuota;                    
   IdCompras idComp ;                           
   private double sumaIntereses;             
   private double montoFinal;               
 /* Table constants */
   public static final int COL_CUOTA        = 0; 
   /**
    * Column indexes of the shared credit model as shown in the grid. Columns 7 to 9 (interval, a
    * flag that new rows set to "1", and a marker) exist in every generated row but are hidden by
    * cabeceraPrecios.
    */
   public static final int COL_FECHA        = 1;
   public static final int COL_CAPITAL      = 2; 
   public static final int COL_INTERESES    = 3; 
   public static final int COL_MONTO_CUOTA  = 4; 
   public static final int COL_PAGOS        = 5; 
   public static final int COL_SALDO        = 6; 
    int flag_std_cuotas;
    /**
     * 0 when the dialog starts without a saved schedule. The constructor sets it to 1 after
     * loading saved values from tbl, and from then on OperacionesCuotas refuses to regenerate
     * while validapagoCuota finds a row marked "0".
     */
    int flag_op_edita;
    /**
     * Grid bound to frmComprobanteCompras.getModelcreditos(), so every row shown or edited here
     * lives in that shared model, which VistaPrevia also feeds to the report.
     */
    private RXTable tblGridDetalle;

    /**
     * Builds only the empty grid: no input documents or listeners are installed, and capital and
     * the start date keep their defaults. main uses this form.
     */
    public frmCanjeCreditosCompras(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The grid is created after initComponents because jScrollPaneDet must already exist to
        // host it. cabeceraPrecios has to follow, because it binds the model and sizes the columns
        // that later setup indexes.
        tblGridDetalle = new RXTable();
        tblGridDetalle.setAutoResizeMode(0);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
         cabeceraPrecios();
        
    }
    /**
     * Opens the dialog for capitalInicial starting at fechaInicio. When tbl has a row 0, the
     * fields are prefilled from it and the dialog enters edit mode. Columns read from tbl: 2
     * capital, 3 initial payment, 4 rate, 5 count, 6 interval, 7 interest periods, 8 installment
     * amount, 9 monthly amount.
     */
    public frmCanjeCreditosCompras(java.awt.Frame parent, boolean modal,double capitalInicial,
                             java.util.Date fechaInicio,org.amipro.TableModel.ListTableModel tbl) {
        super(parent, modal);
        this.initComponents(); 
        tblGridDetalle = new RXTable();
        tblGridDetalle.setAutoResizeMode(0);
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        cabeceraPrecios();
   	// capital is assigned before the amortization listener is installed, because that listener
   	// computes the initial balance as capital minus the typed initial payment.
   	capital = capitalInicial;
   	fecha   = fechaInicio;
        fec_Actual = fechaInicio;
        flag_op_edita=0;
        // Documents are replaced before setJTexFieldChanged and setJTexFieldChanged_Amortiza
        // attach their listeners. A listener belongs to the document it was added to, so a later
        // setDocument would drop it.
        txtAmotizacion.setDocument(new Doble(16, 6));
        txtPeriodopagos.setDocument(new Doble(16, 6));
        txtTasaInteres.setDocument(new Doble(16, 6));
        txtSaldoInicial.setDocument(new Doble(16, 6));
        // This second setDocument replaces the Doble document just set on txtPeriodopagos, so the
        // count field ends up with an EnteroLargo document.
        txtPeriodopagos.setDocument(new EnteroLargo(16));
        txtintervaloDias.setDocument(new EnteroLargo(16));
        txtMesePagoInteres.setDocument(new EnteroLargo(16));
        // From here on, edits in the count field are copied into txtMesePagoInteres, and edits in
        // the initial payment rewrite txtSaldoInicial.
        setJTexFieldChanged(txtPeriodopagos);
        setJTexFieldChanged_Amortiza(txtAmotizacion);
        txtSaldoInicial.setText(String.valueOf(capitalInicial));
        // The default day interval comes from Data_creditos slot 25. In edit mode the saved
        // interval overwrites it below.
        txtintervaloDias.setText(Data_creditos[25]);//Heredamos el dia
         if (tbl != null) {
            if (tbl.getRowCount() > 0) {
                idComp=new IdCompras();
                // Setting the initial payment fires the amortization listener, which writes
                // capital minus that payment into txtSaldoInicial. The statements that follow then
                // overwrite it with the saved balance, so their order matters.
                txtAmotizacion.setText(String.valueOf(idComp.redondear(Double.parseDouble(tbl.getValueAt(0, 3).toString()), 2)));
                txtTasaInteres.setText(String.valueOf(idComp.redondear(Double.parseDouble(tbl.getValueAt(0, 4).toString()), 2)));
                // The saved balance is tbl capital minus tbl initial payment, e.g. 1200 - 200 =
                // 1000. It becomes saldo_prest, so calularTotales can show what remains
                // unassigned.
                saldo_prest=(Double.parseDouble(tbl.getValueAt(0, 2).toString())-Double.parseDouble(tbl.getValueAt(0, 3).toString()));
                txtSaldoInicial.setText(String.valueOf(idComp.redondear(saldo_prest, 2)));
                // Setting the count copies it into txtMesePagoInteres through txtChanged. The
                // saved interest periods must therefore be written after it, or the count would
                // replace them.
                txtPeriodopagos.setText(tbl.getValueAt(0, 5).toString());
                txtintervaloDias.setText(tbl.getValueAt(0, 6).toString());
                txtMesePagoInteres.setText(tbl.getValueAt(0, 7).toString());
                lblMontoCuota.setText(String.valueOf(idComp.redondear(Double.parseDouble(tbl.getValueAt(0, 8).toString()), 2)));
                lblImporteMensual.setText(String.valueOf(idComp.redondear(Double.parseDouble(tbl.getValueAt(0, 9).toString().toString()), 2)));
                // Edit mode: further generation is blocked while any row holds "0" in column 8.
                flag_op_edita=1;
                calularTotales();
            }
         }
          
        // The capital editor and the totals listener are set up only in this constructor. The
        // listener is attached to the shared model, so it reacts to edits made through any view of
        // that model.
        RendererPrefs();
        CalcularTotales_tableChang();
         // Right-aligns the money columns; capital through saldo share one renderer instance.
         DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
         tcr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
         tblGridDetalle.getColumnModel().getColumn(COL_CAPITAL ).setCellRenderer(tcr);
         tblGridDetalle.getColumnModel().getColumn(COL_INTERESES).setCellRenderer(tcr);
         tblGridDetalle.getColumnModel().getColumn(COL_MONTO_CUOTA).setCellRenderer(tcr);
         tblGridDetalle.getColumnModel().getColumn(COL_PAGOS).setCellRenderer(tcr);
         tblGridDetalle.getColumnModel().getColumn(COL_SALDO).setCellRenderer(tcr);
         // The saldo total is still computed into txtSaldo and copied to Data_creditos slot 18,
         // but the field is not shown.
         txtSaldo.setVisible(false);
    }
    /**
     * Gives the capital column (index 2) a plain text editor that starts on one click, so an
     * installment's capital can be typed over directly. The other columns keep the table's default
     * editors.
     */
    private void RendererPrefs() {
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String columnName = tblGridDetalle.getColumnName(idx);
            if (idx == 2) {
                JTextField txtValVenta = new JTextField();
                DefaultCellEditor cellValVenta;
                cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
        }
    }
    /**
     * Keeps each row's installment amount equal to its capital plus its interest. Only UPDATE
     * events on column 2 or 3 act. Insertions from addRow, removals, whole-row updates (column -1)
     * and this listener's own writes to column 4 fall through, so generation must call
     * calularTotales itself.
     */
    private void CalcularTotales_tableChang() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    IdPedidos idPed = new IdPedidos();
                    // Example: capital "100" and interest "12.5" in a row give 112.5, rounded to
                    // two decimals by redondear, in column 4; the totals are then recomputed.
                    if(column==2){
                    String val_capital=null;
                    val_capital = model.getValueAt(row, 2).toString();
                    // A cleared capital cell is set to "0.0" so the parse below succeeds. That
                    // write fires this listener again for column 2, which then finds a non-blank
                    // value.
                    if (clsUtilidades.isBlank(val_capital)) {
                        model.setValueAt("0.0", row, 2);
                        val_capital = "0.0";
                    }
                    // Both cells are read through getModelcreditos(), the model cabeceraPrecios
                    // bound to the grid, rather than through the event source.
                    double interes=Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(row, 3).toString());
                    double cap=Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(row, 2).toString());
                    double toto_cuota=interes+cap;
                            model.setValueAt(String.valueOf(idPed.redondear(toto_cuota, 2)), row,4);
                    calularTotales();
                    }
                    if(column==3){
                    double interes=Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(row, 3).toString());
                    double cap=Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(row, 2).toString());
                    double toto_cuota=interes+cap;
                            model.setValueAt(String.valueOf(idPed.redondear(toto_cuota, 2)), row,4);
                    calularTotales();
                    }
                }
            }
        });
    }
     /**
      * Returns true only when capital is non-zero and the count, rate and day-interval fields are
      * not blank. txtMesePagoInteres and the initial payment are not checked here, and a negative
      * capital passes.
      */
     private boolean ValidaCiones(){
     boolean res = false;        
       if (capital == 0.0) {
         res = false; 
       }else if (!clsUtilidades.isNotBlank(txtPeriodopagos)) {
         res =false;
       }else if (!clsUtilidades.isNotBlank(txtTasaInteres)) {
         res = false;
      }else if (!clsUtilidades.isNotBlank(txtintervaloDias)) {
         res = false;
       }else{res = true; }
     return res;
      }
     /**
      * Amount split into installments, i.e. capital minus the initial payment. It is set by
      * cargarContenidoPlazo, or in edit mode by the constructor, and calularTotales reads it to
      * compute the remainder.
      */
     double saldo_prest=0.0;
       
    JasperReport jasperReport;
  /**
   * Computes the schedule: total = balance × (1 + rate/100)^(periods/12); each row's capital =
   * balance/count and interest = total/count − capital, rounded to two decimals. Example: capital
   * 1200, payment 200, rate 12, count 10, periods 12 give balance 1000, total 1120, 112.00 per
   * installment (100.00 capital plus 12.00 interest) and saldo 700 after row 3.
   */
  private void cargarContenidoPlazo ()  {
      String ValAmotizaString = null;
     ValAmotizaString = txtAmotizacion.getText();
     // A blank initial payment is written back as "0.0", so the parse below and the amortization
     // listener both see zero.
     if (!clsUtilidades.isNotBlank(ValAmotizaString)) {
          txtAmotizacion.setText("0.0");
        ValAmotizaString = "0.0";
      }
    ConvertirTeaTemVcvAny tasaa=new  ConvertirTeaTemVcvAny();
    idComp=new  IdCompras(); 
    double capital_ini= capital;
    double amort_ini=Double.parseDouble(txtAmotizacion.getText());
    // The rate is converted from a percent to a fraction: 12 becomes 0.12.
    double nPorInteres=(Double.parseDouble(txtTasaInteres.getText())/100);
    saldo_prest=(capital_ini-amort_ini);
    double coutas=Integer.parseInt(txtPeriodopagos.getText());
    double meses_interese=Double.parseDouble(txtMesePagoInteres.getText());
    // With fewer than 12 interest periods the exponent is below 1. For example, 6 periods on 1000
    // at 12 give 1000 × 1.12^0.5 ≈ 1058.30.
    double nTotalpagar = (saldo_prest *  Math.pow(1 + nPorInteres, meses_interese/12) );
    // The total is rounded before dividing and the quotient is rounded again: 1058.30 / 10 =
    // 105.83.
    double nTotCIMes = idComp.redondear((idComp.redondear(nTotalpagar,2)/coutas),2);
    // Capital per installment carries no interest. A balance of 1000 over 3 installments gives
    // 333.33 each and leaves 0.01, which calularTotales reports as the remainder.
    double monto_cuota=idComp.redondear((saldo_prest/coutas),2);
    lblMontoCuota.setText(monto_cuota+"");
    // The monthly interest in lblImporteMensual is derived from the label text just written, so
    // both values carry the same two-decimal rounding. val_interes below repeats the same
    // difference for the rows.
    double porcent_mensual=idComp.redondear((nTotCIMes-Double.parseDouble(lblMontoCuota.getText())),2);
    lblImporteMensual.setText(porcent_mensual+"");
   System.out.println("Importe Mensaual "+nTotCIMes+"-"+Double.parseDouble(lblMontoCuota.getText())+"="+(nTotCIMes-Double.parseDouble(lblMontoCuota.getText()))); 
    // tasa keeps the rate as typed, in percent, unlike nPorInteres.
    tasa       = Double.parseDouble(txtTasaInteres.getText());
    double val_interes=idComp.redondear((nTotCIMes-Double.parseDouble(lblMontoCuota.getText())),2);
    double doble_total_pagar=tasaa.CalcuLarMontoPagar(saldo_prest,tasa,coutas);
    System.out.println("Total a pagar :" + doble_total_pagar);
    new SimpleDateFormat("dd'/'MM'/'yyyy");
    Date fechaNue = fecha;
    OperacionesFecha operacionesFecha=new OperacionesFecha();
    // limpiarDatos is called before the balance check, so the warnings below appear after it has
    // already run on the grid and model.
    clsUtilidades.limpiarDatos(tblGridDetalle,frmComprobanteCompras.getModelcreditos());
    idComp=new  IdCompras(); 
    // A balance of zero or less, meaning an initial payment equal to or above capital, shows a
    // warning and adds no rows.
    if (saldo_prest > 0.0) {
     if (amort_ini < capital){
        // Adds one row per installment; a count of 0 adds none. fecha takes the previously
        // computed next date, so the first row carries the starting date itself and each later row
        // carries the date AumentardDias returns from the previous date and the day interval.
        for (int i = 1; i <= coutas;  i++){
            fecha= fechaNue;
             fechaNue=operacionesFecha.AumentardDias(fecha,Integer.parseInt(txtintervaloDias.getText().toString()));
         System.out.println( new Timestamp(fecha.getTime()));
             // Row layout: label "00"+i, due date as Timestamp, capital, interest, installment
             // amount, payments 0.0, saldo = balance − capital × i, interval, "1" in column 8
             // (which never blocks validapagoCuota) and "-". Amounts are stored as strings, which
             // calularTotales and the listener parse back.
             frmComprobanteCompras.getModelcreditos().addRow(new Object[]{"00"+i, new java.sql.Timestamp(fecha.getTime()),String.valueOf(idComp.redondear(monto_cuota, 2)),String.valueOf(idComp.redondear(val_interes, 2)),
                String.valueOf(idComp.redondear(nTotCIMes, 2)), String.valueOf(0.0),String.valueOf(idComp.redondear((saldo_prest-(monto_cuota*i)), 2)),txtintervaloDias.getText(),"1","-"});
      }
      }else{ JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital","Información", JOptionPane.WARNING_MESSAGE); }
    } else { JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información",JOptionPane.WARNING_MESSAGE); }
       }
    /**
     * Copies header inputs, result labels and totals into Data_creditos slots 5 to 20, where
     * VistaPrevia reads them as report parameters. It must run after calularTotales so that slots
     * 13 to 18 hold current totals.
     */
    private void AsignarDatos(){
             Data_creditos[5]=String.valueOf(capital);
             Data_creditos[6]=String.valueOf(txtAmotizacion.getText());//txtAmotizacion
             Data_creditos[7]=String.valueOf(txtPeriodopagos.getText());//txtPeriodopgos
             Data_creditos[8]=String.valueOf(txtTasaInteres.getText());//txtTasaInteres
             Data_creditos[9]=String.valueOf(txtSaldoInicial.getText());//txtSaldoinicial
             // Slot 10 receives the installment count, as slot 7 does.
             Data_creditos[10]=String.valueOf(txtPeriodopagos.getText());//Plazo
             Data_creditos[11]=String.valueOf(txtintervaloDias.getText());//dia
             Data_creditos[12]=String.valueOf(txtMesePagoInteres.getText());//pago interes
             Data_creditos[13]=String.valueOf(txtTotCapital.getText());//totalCapital
             Data_creditos[14]=String.valueOf(lblRest.getText());//totalrestante
             Data_creditos[15]=String.valueOf(txtTotIntereses.getText());//TotIntereses
             Data_creditos[16]=String.valueOf(txtTotMontoCuota.getText());//TotMontocuota
             Data_creditos[17]=String.valueOf(txtPagos.getText());//TotPagos
             Data_creditos[18]=String.valueOf(txtSaldo.getText());//TOtsalgo
             Data_creditos[19]=String.valueOf(lblImporteMensual.getText());//Importe mensual
             Data_creditos[20]=String.valueOf(lblMontoCuota.getText());//monto cuota
    }
   
    /**
     * Sums capital, interest, installment amount, payments and saldo over every row of the shared
     * model, then shows each sum rounded to two decimals. Every summed cell must hold a parseable
     * number; an empty model yields zeros.
     */
    private void calularTotales() {
        double val_tot_capital = 0.0;
        double val_tot_interes = 0.0;
        double val_tot_monto_cuota = 0.0; 
        double val_tot_pagos = 0.0; 
        double val_tot_saldo = 0.0; 
        double residuo=0.0;
        idComp=new  IdCompras(); 
        for (int i = 0; i < frmComprobanteCompras.getModelcreditos().getRowCount(); i++) {
            val_tot_capital += Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(i,COL_CAPITAL).toString());
            val_tot_interes += Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(i,COL_INTERESES).toString());
            val_tot_monto_cuota += Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(i,COL_MONTO_CUOTA).toString());
            val_tot_pagos += Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(i,COL_PAGOS).toString());
            val_tot_saldo += Double.parseDouble(frmComprobanteCompras.getModelcreditos().getValueAt(i,COL_SALDO).toString());
        }
        // Remainder = saldo_prest minus total capital. For example, 1000 over 3 installments of
        // 333.33 leaves 0.01 in lblRest, and raising one capital cell to 400 gives −66.66.
        residuo=saldo_prest-val_tot_capital;
        txtTotCapital.setText(String.valueOf(idComp.redondear(val_tot_capital, 2)));
        lblRest.setText(String.valueOf(idComp.redondear(residuo, 2)));
        txtTotIntereses.setText(String.valueOf(idComp.redondear(val_tot_interes, 2)));
        txtTotMontoCuota.setText(String.valueOf(idComp.redondear(val_tot_monto_cuota, 2)));
        txtPagos.setText(String.valueOf(idComp.redondear(val_tot_pagos,2)));
        txtSaldo.setText(String.valueOf(idComp.redondear(val_tot_saldo, 2)));
    }
    
    /**
     * Binds the grid to the shared credit model, sets widths for the seven visible columns and
     * hides columns 7, 8 and 9. Anything that indexes the grid's column model has to run after
     * this.
     */
    private void cabeceraPrecios(){
         tblGridDetalle.setModel(frmComprobanteCompras.getModelcreditos());
         tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(50);//cuota
         tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(100);//fecha
         tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(100);//capital
         tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(100);//intereses
         tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(100);//Monto Cuota
         tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(100);//Pagos
         tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(100);//Saldo
         clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{7,8,9});

    } 

    /**
     * Designer-built layout: a top toolbar with New, Save, Print and Preview; a header panel of
     * absolutely positioned inputs; the generate toolbar with the two result labels; the grid; and
     * a totals panel.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                         
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        pnlCabecera = new javax.swing.JPanel();
        txtAmotizacion = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtSaldoInicial = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        txtMesePagoInteres = new javax.swing.JTextField();
        txtTasaInteres = new javax.swing.JTextField();
        txtPeriodopagos = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        txtintervaloDias = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblImporteMensual = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        lblMontoCuota = new javax.swing.JLabel();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        txtTotalSoles = new javax.swing.JTextField();
        txtTotCapital = new javax.swing.JTextField();
        txtSaldo = new javax.swing.JTextField();
        txtPagos = new javax.swing.JTextField();
        txtTotMontoCuota = new javax.swing.JTextField();
        txtTotIntereses = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        lblRest = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CUENTAS POR PAGAR:CUOTAS");
        setMinimumSize(new java.awt.Dimension(550, 393));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        jButton1.setText("Guardar");
        jButton1.setBorder(null);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton3.setText("Imprimir");
        jButton3.setBorder(null);
        jButton3.setEnabled(false);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        jButton4.setText("Vista Previa");
        jButton4.setBorder(null);
        jButton4.setEnabled(false);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setLayout(new java.awt.BorderLayout());

        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 80));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout, every header control is placed by its setBounds call.
        pnlCabecera.setLayout(null);

        txtAmotizacion.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAmotizacion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtAmotizacion);
        txtAmotizacion.setBounds(120, 5, 100, 22);
        txtAmotizacion.addKeyListener(manejador);

        jLabel14.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel14.setText("Cuota Inicial :");
        pnlCabecera.add(jLabel14);
        jLabel14.setBounds(10, 5, 100, 22);

        jLabel5.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel5.setText("Saldo inical :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(8, 52, 100, 22);

        txtSaldoInicial.setEditable(false);
        txtSaldoInicial.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtSaldoInicial.setForeground(new java.awt.Color(0, 102, 204));
        txtSaldoInicial.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSaldoInicial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtSaldoInicial);
        txtSaldoInicial.setBounds(120, 52, 100, 22);
        txtSaldoInicial.addKeyListener(manejador);

        jLabel11.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Nro. de Cuotas :");
        pnlCabecera.add(jLabel11);
        jLabel11.setBounds(248, 5, 150, 22);

        jLabel15.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel15.setText("T.E.A :");
        pnlCabecera.add(jLabel15);
        jLabel15.setBounds(10, 29, 100, 22);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Cuotas  de Pago de Intereses : ");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(248, 52, 150, 22);

        txtMesePagoInteres.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtMesePagoInteres.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Pressing Enter in the interest-periods field regenerates the schedule, like the Generar
        // cuotas button.
        txtMesePagoInteres.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtMesePagoInteresKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtMesePagoInteres);
        txtMesePagoInteres.setBounds(420, 52, 110, 22);
        txtMesePagoInteres.addKeyListener(manejador);

        txtTasaInteres.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTasaInteres.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTasaInteres);
        txtTasaInteres.setBounds(120, 29, 100, 22);
        txtTasaInteres.addKeyListener(manejador);

        txtPeriodopagos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPeriodopagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtPeriodopagos);
        txtPeriodopagos.setBounds(420, 5, 110, 22);
        txtPeriodopagos.addKeyListener(manejador);

        jLabel17.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Intervalo entre cuota(dias) : ");
        pnlCabecera.add(jLabel17);
        jLabel17.setBounds(250, 29, 150, 22);

        txtintervaloDias.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtintervaloDias.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtintervaloDias);
        txtintervaloDias.setBounds(420, 29, 110, 22);
        txtintervaloDias.addKeyListener(manejador);

        tblCabecera.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        jPanel10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setPreferredSize(new java.awt.Dimension(452, 200));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setAlignmentX(50.0F);
        jToolBar2.setAlignmentY(50.0F);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setText("Generar cuotas");
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel22.setText("   |   ");
        jToolBar2.add(jLabel22);

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel7.setText("Importe Mensual : ");
        jToolBar2.add(jLabel7);

        lblImporteMensual.setForeground(new java.awt.Color(0, 102, 204));
        lblImporteMensual.setText("-------");
        lblImporteMensual.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        lblImporteMensual.setMinimumSize(new java.awt.Dimension(50, 14));
        lblImporteMensual.setPreferredSize(new java.awt.Dimension(50, 50));
        jToolBar2.add(lblImporteMensual);

        jLabel19.setText("   |   ");
        jToolBar2.add(jLabel19);

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 12));
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Monto Cuota : ");
        jToolBar2.add(jLabel8);

        lblMontoCuota.setFont(new java.awt.Font("Tahoma", 1, 12));
        lblMontoCuota.setForeground(new java.awt.Color(0, 102, 204));
        lblMontoCuota.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblMontoCuota.setText("-------");
        lblMontoCuota.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToolBar2.add(lblMontoCuota);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel10.add(pnlDetalle, java.awt.BorderLayout.PAGE_START);

        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 50));
        pnlTotales.setLayout(null);

        txtTotalSoles.setEditable(false);
        txtTotalSoles.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalSoles.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotalSoles);
        txtTotalSoles.setBounds(860, 0, 140, 22);

        txtTotCapital.setEditable(false);
        txtTotCapital.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotCapital.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotCapital);
        txtTotCapital.setBounds(146, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);
        txtSaldo.setEditable(false);
        txtSaldo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSaldo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSaldo);
        txtSaldo.setBounds(442, 0, 78, 22);
        txtMesePagoInteres.addKeyListener(manejador);
        txtPagos.setEditable(false);
        txtPagos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtPagos);
        txtPagos.setBounds(368, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);
        txtTotMontoCuota.setEditable(false);
        txtTotMontoCuota.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotMontoCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotMontoCuota);
        txtTotMontoCuota.setBounds(294, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);
        txtTotIntereses.setEditable(false);
        txtTotIntereses.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotIntereses.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotIntereses);
        txtTotIntereses.setBounds(220, 0, 74, 22);
        txtMesePagoInteres.addKeyListener(manejador);
        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel2.setText("TOTALES :");
        pnlTotales.add(jLabel2);
        jLabel2.setBounds(80, 0, 60, 20);

        lblRest.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        lblRest.setText("0.0");
        lblRest.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(lblRest);
        lblRest.setBounds(146, 20, 74, 22);

        jPanel10.add(pnlTotales, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel10, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    /**
     * Resets fecha to the constructor's start date, because the previous run left it at the last
     * installment date, then runs the checked generation.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {                                           
           fecha =fec_Actual;
          OperacionesCuotas();

    }
     /**
      * Returns true when any row holds "0" in hidden column 8. Rows generated by this dialog carry
      * "1" and never trigger it.
      */
     private boolean validapagoCuota(){
              boolean res=false;
          for (int i = 0; i < frmComprobanteCompras.getModelcreditos().getRowCount(); i++) {
           // equals compares the cell object, so a cell holding a non-String such as an Integer 0
           // does not match "0".
           if(frmComprobanteCompras.getModelcreditos().getValueAt(i, 8).equals("0")){
             res=true;
           }
          }
          return res;
     }
    /**
     * Nothing happens when ValidaCiones fails, and in edit mode a row marked "0" stops generation
     * with a message. Otherwise rows are generated, totals summed and Data_creditos updated, in
     * that order.
     */
    private void OperacionesCuotas() {
        if (ValidaCiones()) {
            if (flag_op_edita == 0) {
                cargarContenidoPlazo();
                calularTotales();
                AsignarDatos();
            } else if (flag_op_edita == 1) {
                if (!validapagoCuota()) {
                    cargarContenidoPlazo();
                    calularTotales();
                    AsignarDatos();
                } else {
                    JOptionPane.showMessageDialog(this, "No puede realizar de modificar las cuotas\n de credito, una de las cuotas que se an\n generada con el comprobante ya ha sido canceladas");
                }
            }
        }
    }
    
    /**
     * Resets fecha the same way as the button handler before generating.
     */
    private void txtMesePagoInteresKeyPressed(java.awt.event.KeyEvent evt) {                                              
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER){
           fecha =fec_Actual;
          OperacionesCuotas();
        }
    }                                             

    /**
     * Removes rows by deleting index 0 repeatedly, because each removal shifts the remaining rows
     * up; the count is taken once from the grid before the loop. It then clears the header and
     * totals text fields, leaving flag_op_edita and Data_creditos as they were.
     */
    private void InicalizarData() {
        int filas = tblGridDetalle.getRowCount();
        if (filas > 0) {
            for (int i = 0; i < filas; i++) {
                frmComprobanteCompras.getModelcreditos().removeRow(0);
            }
        }
        clsUtilidades.limpiartxt(pnlCabecera);
        clsUtilidades.limpiartxt(pnlTotales);
    }
    
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        InicalizarData();

    }                                        
    
    /**
     * Writes a single test line to a fixed file path and prints any failure to standard output.
     */
    private void Imprimedemo(){
      try {
        // Abrimos el archivo de impresion.
        System.out.println("Probando, probando la impresión.");
            FileOutputStream os = new FileOutputStream("D:/imprime.txt");
                PrintStream ps = new PrintStream(os);
        ps.println("prueba de impresión realizada");
        ps.close();
      }
      catch (Exception e) {
        System.out.println("Error: " + e.getMessage());
                
      }
    }   
    /**
     * Tries to print a compiled report file through java.awt.Desktop. Before that, it runs the
     * Windows printui command that makes a named printer the default. Failures at each stage are
     * printed to the console rather than thrown.
     */
    private void imprimir(){
              try { 
       String ruta="D:/elretec/Sistema/amipro/src/org/elretec/amipro/plantillas/plantillaCreeditos.jasper";
             String master = System.getProperty("user.dir") + ruta;
     Desktop desktop = Desktop.getDesktop();
     File fichero = new File(ruta);
        if (desktop.isSupported(Desktop.Action.PRINT)) {
            try {
                try {
                  String nombreImpresora = "Canon MP250 series Printe";
                  java.lang.Runtime.getRuntime().exec("Rundll32 printui.dll,PrintUIEntry /y /n \"" + nombreImpresora + "\"");
              } catch (Exception ex) {
                  System.out.println("Ha ocurrido un error al ejecutar el comando. Error: " + ex);
              }
                // Desktop.print hands the file to the platform's print action for its file type.
                desktop.print(fichero);
            } catch (Exception e) {
                System.out.print("El sistema no permite imprimir usando la clase Desktop");
                e.printStackTrace();
            }
        } else {
            System.out.print("El sistema no permite imprimir usando la clase Desktop");

        }
                 } catch (Exception e) {
                        System.out.println("Error: " + e.getMessage());
                         System.out.println("error de impresion");
                 }
    
    }
    /**
     * Report path appended to the working directory by ejecutarReporte.
     */
    String orden="/org/elretec/amipro/reportes/rptListadoCliente.jasper";
    /**
     * Last filled report. VistaPrevia and the report methods overwrite it, and the print button
     * prints whatever it holds.
     */
    JasperPrint jasperPrint;
    /**
     * Loads a compiled report from the working directory plus orden. It fills the report from the
     * ConexionReporte.Con connection, with Nrosolicitud as the "tienda" parameter, and shows it in
     * a viewer that does not end the application when closed.
     */
    private void ejecutarReporte(String Nrosolicitud,boolean tr) {
  
      try {
        String master = System.getProperty("user.dir") + orden;
        if (master == null) {System.out.println("No encuentro el archivo del reporte maestro.");      
        }
        JasperReport masterReport = null;
        try {
          System.out.println(master);
          masterReport = (JasperReport) JRLoader.loadObject(master);
        } catch (JRException e) {
          System.out.println("Error cargando el reporte maestro: " + e.getMessage());
        }
  
        Map parametro=new HashMap();
         parametro.put("", "");
         parametro.put("tienda",Nrosolicitud);
   
                // Fill the report
        jasperPrint = JasperFillManager.fillReport(masterReport,parametro,ConexionReporte.Con);
        JasperViewer jviewer = new JasperViewer(jasperPrint,false);
        jviewer.setTitle("Reporte Solicitud de Renuncia de Socio...");
        // APPLICATION_EXCLUDE keeps the viewer usable while this modal dialog is open.
        jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        jviewer.setLocationRelativeTo(this);
        jviewer.setVisible(true);

      } catch (JRException ex) {
        Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
  
    /**
     * Opens the report connection, shows the report and then closes the connection. The fill
     * completes inside ejecutarReporte, so closing afterwards does not affect the viewer already
     * showing.
     */
    private void MostrarSolicitud(boolean tr,String nroSolicitud){

    try {
      String anio = "2011";
      new java.util.Date();
      String ciudadyfecha = "Ciudad" ;
      String asunto = "Asunto";
      String cuerpo = "cuerpo";
      ConexionReporte.AbriConexion();
      this.ejecutarReporte(nroSolicitud,tr);
      ConexionReporte.CerrarConexion();
    } catch (ClassNotFoundException ex) {
      Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(Level.SEVERE, null, ex);
    }
  }
    /**
     * VistaPrevia(false) fills jasperPrint from the current rows and Data_creditos without showing
     * it. printReport then sends it to the default printer without a print dialog, because its
     * second argument is false.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            VistaPrevia(false);
            JasperPrintManager.printReport(jasperPrint, false);
        } catch (JRException ex) {
            Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(Level.SEVERE, null, ex);
        }

    }                                        
    /**
     * Loads another compiled report from the working directory, fills it from the shared credit
     * model with no real parameters, keeps it in subReport and shows the viewer when tr is true.
     */
    private void SubReporPagos(boolean tr){
        try {
        String ruta="/org/elretec/amipro/plantillas/plantillaCreeditos_productos.jasper";
        String master = System.getProperty("user.dir") + ruta;
         getClass().getResource(master);
         if (master == null) {System.out.println("No encuentro el archivo del reporte maestro.");      
        }
        try {
          System.out.println(master);
          subReport = (JasperReport) JRLoader.loadObject(master);
        } catch (JRException e) {
          System.out.println("Error cargando el reporte maestro: " + e.getMessage());
        }
         Map parametro=new HashMap();
         parametro.put("", "");
         // JRTableModelDataSource walks the model row by row, so the report sees the same rows as
         // the grid, including columns hidden only in the view.
         JRTableModelDataSource jrtmd=new JRTableModelDataSource(frmComprobanteCompras.getModelcreditos());
         jasperPrint = JasperFillManager.fillReport(subReport,parametro,jrtmd);
        JasperViewer jviewer = new JasperViewer(jasperPrint,false);
        jviewer.setTitle("Reporte Solicitud de Renuncia de Socio...");
        jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        jviewer.setLocationRelativeTo(this);
        jviewer.setVisible(tr);
      
    } catch (JRException ex) {
      Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(Level.SEVERE, null, ex);
    }
    }
    /**
     * Report loaded by SubReporPagos.
     */
    JasperReport subReport=null;
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblImporteMensual;
    private javax.swing.JLabel lblMontoCuota;
    private javax.swing.JLabel lblRest;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtAmotizacion;
    private javax.swing.JTextField txtMesePagoInteres;
    private javax.swing.JTextField txtPagos;
    private javax.swing.JTextField txtPeriodopagos;
    private javax.swing.JTextField txtSaldo;
    private javax.swing.JTextField txtSaldoInicial;
    private javax.swing.JTextField txtTasaInteres;
    private javax.swing.JTextField txtTotCapital;
    private javax.swing.JTextField txtTotIntereses;
    private javax.swing.JTextField txtTotMontoCuota;
    private javax.swing.JTextField txtTotalSoles;
    private javax.swing.JTextField txtintervaloDias;
    // End of variables declaration                   
    private void VistaPrevia(boolean tr){
            // Fills the credit template for the current schedule: header parameters come from
            // frmIngreso and Data_creditos slots 5 to 24, and detail rows from the shared model.
            // Slots 5 to 20 are current only after a generation has run AsignarDatos. The result
            // goes to jasperPrint, and tr decides whether the viewer is shown.
            try {
              Map parametro=new HashMap();
         parametro.put("", "");
         parametro.put("empresa","Empresa : "+frmIngreso.NombreEmpresa+"   -  Sucursal : "+frmIngreso.NombreSucursal);
         parametro.put("tienda",frmIngreso.NombreTienda);
         // Slots 21 to 24 are not written by this dialog. Slot 22 appears both inside the rs text
         // and as its own ruc parameter.
         parametro.put("rs", Data_creditos[21]+"     "+"RUC/DNI : "+Data_creditos[22]);
         parametro.put("ruc", Data_creditos[22]);
         parametro.put("direc",Data_creditos[23]);
         parametro.put("capital",Data_creditos[5]);
         parametro.put("amortiza",Data_creditos[6]);
         parametro.put("saldoini",Data_creditos[9]);
         parametro.put("periodopago",Data_creditos[7]);
         parametro.put("tasaInteres",Data_creditos[8]);
         parametro.put("intervalocuota",Data_creditos[11]);
         parametro.put("mesesinteres",Data_creditos[12]);
         parametro.put("ImporteMensual",Data_creditos[19]);
         parametro.put("MontoCuota",Data_creditos[20]);
         parametro.put("TotCapital",Data_creditos[13]);
         parametro.put("TotIntereses",Data_creditos[15]);
         parametro.put("TotMontoCuota",Data_creditos[16]);
         parametro.put("docRef",Data_creditos[24]);
          
          String reporMaestro="plantillaCreeditos.jasper";
           // The template file name is appended directly to frmIngreso.ruta_plantilla, so that
           // path must end with a separator.
           String master = frmIngreso.ruta_plantilla + reporMaestro;
       if (master == null) {System.out.println("No encuentro el archivo del reporte maestro.");      
        }
        JasperReport masterReport = null;
        try {
          System.out.println(master);
          masterReport = (JasperReport) JRLoader.loadObject(master);
        } catch (JRException e) {
          System.out.println("Error cargando el reporte maestro: " + e.getMessage());
        }
         JRTableModelDataSource jrtmd=new JRTableModelDataSource(frmComprobanteCompras.getModelcreditos());
         jasperPrint = JasperFillManager.fillReport(masterReport,parametro,jrtmd);
      JasperViewer jviewer = new JasperViewer(jasperPrint,false);
      jviewer.setTitle("VISTA PREVIA PROVICIONAL NO VALIDA .");
          jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
          jviewer.setLocationRelativeTo(this);
           // With tr false the viewer is created but stays hidden; the print button relies on this
           // to fill jasperPrint without showing it.
           jviewer.setVisible(tr);
            } catch (JRException ex) {
            Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(Level.SEVERE, null, ex);
             }
    }
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       VistaPrevia(true);
    }                                        

    /**
     * Guardar only hides and disposes the dialog. The rows and Data_creditos slots were already
     * written by the last generation, so nothing else is stored here.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
            this.setVisible(false);
            this.dispose();

    }                                        

    /**
     * Runs when the window's close control is used, before DISPOSE_ON_CLOSE disposes the dialog;
     * it only logs.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
        System.err.println("Saliendo");
    }                                  

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // For a stand-alone launch, selects Nimbus when it is installed; look-and-feel failures
        // are only logged.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmCanjeCreditosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Uses the two-argument constructor, so capital is 0 and ValidaCiones rejects
                // generation. Closing the window ends the process.
                frmCanjeCreditosCompras dialog = new frmCanjeCreditosCompras(new javax.swing.JFrame(), true);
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
    * Adds a listener to the count field's current document that mirrors every insertion or removal
    * into txtMesePagoInteres.
    */
   private void setJTexFieldChanged(javax.swing.JTextField txt) {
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
              // CHANGE events report attribute changes, not text, so they are ignored; insertions
              // and removals both copy. A setText call on non-empty text fires a removal and then
              // an insertion, so the copy runs twice and the final text wins.
              if (type.equals(DocumentEvent.EventType.CHANGE)) {}
              else{
              if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();}
              else {
               if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();}
              }
            }
    }
   /**
    * Interest periods default to the installment count: a count of 12 gives 12 periods and an
    * exponent of 1 in cargarContenidoPlazo. The user can still change the field afterwards.
    */
   private void txtChanged() {
       txtMesePagoInteres.setText(txtPeriodopagos.getText());
    }

   /**
    * Same listener pattern for the initial payment field, driving txtChanged_amortizacion through
    * the same event filtering as printIt.
    */
   private void setJTexFieldChanged_Amortiza(javax.swing.JTextField txt) {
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
   private void printItAmortiza(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
              if (type.equals(DocumentEvent.EventType.CHANGE)) {}
              else{
              if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_amortizacion();}
              else {
               if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_amortizacion();}
              }
            }
    }
    /**
     * Recomputes the initial balance, unrounded, as capital minus the typed initial payment:
     * capital 1200 and payment 200 show "1000.0". A blank field counts as 0, so clearing it shows
     * the full capital.
     */
    private void txtChanged_amortizacion() {
      String val_amotiza=null;
      val_amotiza = txtAmotizacion.getText();
      if (!clsUtilidades.isNotBlank(val_amotiza)) {
            val_amotiza = "0.0";
        }
      double val_amortizacion=Double.parseDouble(val_amotiza);
       // A payment equal to capital is accepted here and gives 0.0; cargarContenidoPlazo refuses
       // that case later.
       if(val_amortizacion<=capital){
       txtSaldoInicial.setText((capital-val_amortizacion)+"");}
       else{
         // When the payment is above capital, the text is selected and a warning shown, and
         // txtSaldoInicial keeps its previous value.
         txtAmotizacion.selectAll();
        JOptionPane.showMessageDialog(this, "El monto de Amortizacion\n no puede ser mayor que monto\n del Capital", "Información", JOptionPane.WARNING_MESSAGE);
       txtAmotizacion.selectAll();}
  }
 
     
}
