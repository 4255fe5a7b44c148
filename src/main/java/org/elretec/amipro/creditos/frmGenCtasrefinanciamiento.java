/*
 * Dialog that turns a set of incoming amounts into a refinancing installment schedule and saves it
 * as a receivable. The data constructor copies the caller's rows into Model, sums their second
 * column into the total to refinance, loads the pay-day list and builds the empty nine-column
 * schedule model. Pressing Enter in the installments field looks up the rate and product id.
 * Pressing Enter in the grace-days field validates the inputs, fills ModelCreditos with one row
 * per installment and recomputes the totals. Guardar then packs the form values and both models
 * into an IdCreditos and hands it to LogCreditos for storage. Fields such as fecha, MONTO_CREDITO
 * and idProdCreidto carry state between these steps, so the steps depend on running in that order.
 */
package org.elretec.amipro.creditos;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogConfiguracion;

import java.awt.Component;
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

import javax.swing.JOptionPane;

import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmGenCtasrefinanciamiento extends javax.swing.JDialog {
    
      /**
       * Key listener instance that initComponents attaches to txtDiasGracia, alongside that
       * field's own key handlers.
       */
      ManejadorTecla manejador = new ManejadorTecla();
      /**
       * Copy of the caller's table holding only its first three columns per row. Its column 1 is
       * summed into TOTAL_REF, and the whole model is sent as the detail of the saved credit.
       */
      ModelClass Model;
      /**
       * Sum of column 1 of Model, computed once by getTotalref and shown formatted in txtTotal.
       */
      private double TOTAL_REF;
      private clsUtilidades format=new clsUtilidades();            
      private IdCreditos idC;
      private LogCreditos logC;
      /**
       * Pay-day rows returned by ListarDiasPago. cboDias is built from them, and its selected item
       * is parsed as the day number in GenerarcuotasFactoresDias.
       */
      private ListTableModel tblDias;
      private ComboBoxDataModel cboDias;
      private IdConfiguracion idConfi;
      private LogConfiguracion logConfi;
      /**
       * Set from txtFecha_cuotas each time Enter is pressed in txtDiasGracia, then copied into
       * fecha.
       */
      private Date fec_Actual;
      /**
       * Working base date for the schedule. getFechas reads it to find the first due date, and the
       * generation loop overwrites it with each row's date. After a run it holds the last
       * installment's date until the next Enter in txtDiasGracia resets it.
       */
      private Date fecha;
      /**
       * Amount to refinance as read from txtTotal in the constructor. Only ValidaCiones reads it,
       * to refuse a zero total.
       */
      private double capital;
      /**
       * Selects the branch in OperacionesFactores. It is set to 0 in the constructor, and only the
       * value 0 leads to generation.
       */
      int flag_op_edita;
      private IdPedidos idPed;
      /**
       * MONTO_TOTAL keeps the constructor's total and is the reference for the remainder shown in
       * lblRest. MONTO_CREDITO is re-read from txtTotal on every generation and drives the
       * installment, interest and balance figures.
       */
      double MONTO_CREDITO,MONTO_AMORTIZA,MONTO_TOTAL;
      private double TOTAL_CUOTA;
      private RXTable tblGridDetalle;
      /**
       * Schedule grid model whose nine columns follow the COL_ constants. It is cleared and
       * refilled on each generation and sent to the saving layer as the installment list.
       */
      public ModelClass ModelCreditos;
      /**
       * Second date chain of the schedule. It starts at the base date, moves by the due-days
       * interval for each row, and is stored in column COL_FEC_MODI.
       */
      Date fec_valida;
      private double CREDITO_TOTAL;    
     //COLUMNAS PARA MODELCREDITOS
      public static final int COL_CUOTA        =0; 
      /**
       * Column indexes of ModelCreditos. CabeceraModelCreditos adds the columns in this same
       * order, so changing a constant without reordering the addColumn calls would make
       * setEditable target the wrong column. calularTotales uses the literal indexes 2 to 6 for
       * capital through saldo.
       */
      public static final int COL_FECHA      =1; 
      public static final int COL_CAPITAL      =2;
      public static final int COL_INTERESES      =3;
      public static final int COL_MONTO_CUOTA  =4; 
      public static final int COL_PAGOS =5; 
      public static final int COL_SALDO      =6; 
      public static final int COL_DIAS      =7; 
      public static final int COL_FEC_MODI      =8; 
      /**
       * Kept apart from idC and logC above. grabarCreditos creates these two fresh, so the save
       * does not share objects with the pay-day lookup.
       */
      private IdCreditos IdC;
      private LogCreditos LogC;
    /**
     * Product credit id taken from column 0 of the rate lookup. It stays null until
     * ListarTasaCreditos finds a row, and it is written into the saved credit.
     */
    private Integer idProdCreidto;
    /**
     * Currency id parsed from element 0 of the constructor's data list and copied into the saved
     * credit.
     */
    int idDivisa;
    /**
     * Billing id taken as text from element 1 of the same list.
     */
    String Idfacturacion;
    
    
    
    
    
    /**
     * Only builds the generated widgets; the grid, Model, totals and pay-day list stay unset. main
     * uses this constructor for a standalone preview.
     */
    public frmGenCtasrefinanciamiento(java.awt.Frame parent, boolean modal) {
        super(parent, modal); 
        initComponents();
    }
    
    /**
     * The order of calls matters. getCabecera must create Model and its columns before
     * getDataModel adds rows, and getTotalref must write txtTotal before that text is parsed back
     * below. data must hold at least two elements, the first being text that parses as an integer.
     */
    public frmGenCtasrefinanciamiento(java.awt.Frame parent, boolean modal,ModelClass Model,ArrayList data) {
        super(parent, modal);
        initComponents();        
        // The schedule table is created here rather than in the generated code and placed into the
        // scroll pane, so that CabeceraModelCreditos can bind its model to it afterwards.
        tblGridDetalle=new RXTable();
        tblGridDetalle.setAutoResizeMode(RXTable.AUTO_RESIZE_OFF);        
        tblGridDetalle.setSelectAllForEdit(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        
       // toString is applied before parsing, so element 0 may be an Integer or a numeric String.
       this.idDivisa=Integer.valueOf(data.get(0).toString());
       this.Idfacturacion=data.get(1).toString();
        
        getCabecera(Model);
        getDataModel(Model);
        getTotalref();
        CargarDiaspago();
        CabeceraModelCreditos();
        
        fecha=txtFecha.getDate();       
        // The formatted total is turned back into a number, and all three amounts start equal. For
        // example, rows of 700 and 500 give 1200 for MONTO_TOTAL, MONTO_CREDITO and capital.
        MONTO_TOTAL=Double.valueOf(format.QuitarFormatNumer(txtTotal.getText()));
        MONTO_CREDITO=MONTO_TOTAL;
        capital=MONTO_TOTAL;
        
        flag_op_edita=0;// inicia operando con el modo generacion l
        
        // Each direct child of pnlContent gets the Enter and arrow navigation of Teclas. Fields in
        // other panels, such as txtFecha, get none.
        Component[] componentes = pnlContent.getComponents();
        for(int i = 0; i < componentes.length; i++){           
            componentes[i].addKeyListener(new KeyAdapter(){
                @Override
                public void keyPressed(KeyEvent evt){
                    Teclas(evt);
                }
            });
            
        }
        
         // Both pickers start on today's date, shown as month/day/year. txtFecha is the emission
         // date used by grabarCreditos, and txtFecha_cuotas is the base date of the schedule.
         txtFecha.setDate(Format.getDateOfDay());
         txtFecha.setFormats(new String[]{"MM/dd/yyyy"});
        
        txtFecha_cuotas.setDate(Format.getDateOfDay());
        txtFecha_cuotas.setFormats(new String[]{"MM/dd/yyyy"});
       
        
    }
    
    /**
     * Moves focus through the header fields by keyboard. Enter or Down goes forward from
     * installments to rate, due days, pay day and grace days. Up goes back, and from grace days it
     * jumps to the emission date picker. Moving focus does not change the event source, so at most
     * one branch acts per key press.
     */
    private void Teclas(KeyEvent evt){
        if(evt.getKeyCode() == evt.VK_ENTER || 
           evt.getKeyCode() == evt.VK_DOWN){
            if( evt.getSource() == txtPeriodopagos ){                     
                txtTasaInteres.requestFocus();
            }
            if( evt.getSource() == txtTasaInteres ){                     
                txtintervaloDias.requestFocus();
            }
            if( evt.getSource() == txtintervaloDias ){                     
                cmbDias.requestFocus();
            }
            if( evt.getSource() == cmbDias ){                     
                txtDiasGracia.requestFocus();
            }
          
        }
        if(evt.getKeyCode() == evt.VK_UP){            
            if( evt.getSource() == txtTasaInteres ){                     
                txtPeriodopagos.requestFocus();
            }
            if( evt.getSource() == txtintervaloDias ){                     
                txtTasaInteres.requestFocus();
            }           
            if( evt.getSource() == txtDiasGracia ){                     
                txtFecha.requestFocus();
            }
           
        }
    }
    
   
    /**
     * Builds the empty schedule model and binds it to the grid. Only the capital and interest
     * cells are marked editable.
     */
    private void CabeceraModelCreditos(){
        
       ModelCreditos=new ModelClass();
       ModelCreditos.addColumn("Cuota");           //COL_CUOTA
       ModelCreditos.addColumn("Fecha");           //COL_FECHA
       ModelCreditos.addColumn("Capital");         //COL_CAPITAL
       ModelCreditos.addColumn("Intereses");       //COL_INTERESES
       ModelCreditos.addColumn("Monto Couta");     //COL_MONTO_CUOTA
       ModelCreditos.addColumn("Pagos");           //COL_PAGOS
       ModelCreditos.addColumn("Saldo");           //COL_SALDO
       ModelCreditos.addColumn("Dias");            //COL_DIAS
       ModelCreditos.addColumn("fecDat");            //COL_FEC_MODI
       ModelCreditos.setEditable(COL_CAPITAL);
       ModelCreditos.setEditable(COL_INTERESES);
       
       tblGridDetalle.setModel(ModelCreditos);
        
    }
    
    /**
     * Copies only the column names of the caller's model into a new Model; the caller's model
     * itself is not kept.
     */
    private void getCabecera(ModelClass Modelo){
        Model=new ModelClass();
        for (int i = 0; i < Modelo.getColumnCount(); i++) {
          Model.addColumn(Modelo.getColumnName(i));
        }     
    }
    
    /**
     * Adds one row per source row with the values of columns 0, 1 and 2 only, so any further
     * columns of the caller are dropped.
     */
    private void getDataModel(ModelClass Modelo){
     for (int i = 0; i < Modelo.getRowCount(); i++) {
         
        this.Model.addRow(new Object[]{ Modelo.getValueAt(i,0), 
                                   Modelo.getValueAt(i,1),
                                   Modelo.getValueAt(i,2)
                                   });
        }     
    }
    
    /**
     * Resets the total and sums column 1 of Model. Each cell's text goes through QuitarFormatNumer
     * before Double.valueOf, the same step this class uses wherever it reads back amounts shown
     * with FormatMoney. An empty model yields a total of 0.
     */
    private void getTotalref(){
        TOTAL_REF=0;
        for (int i = 0; i < Model.getRowCount(); i++) {
                System.err.println("Total ref : "+this.Model.getRowCount() + " **** "+this.Model.getValueAt(i,1).toString());
                TOTAL_REF=TOTAL_REF+Double.valueOf(format.QuitarFormatNumer(Model.getValueAt(i,1).toString()));
        }
        System.err.println("Total ref : " + this.Model.getRowCount() + " -- "+TOTAL_REF);
        txtTotal.setText(format.FormatMoney(String.valueOf(TOTAL_REF)));                
    }
    
    /**
     * Fills the pay-day combo from ListarDiasPago using an empty condition. On any of the caught
     * exceptions the error is only logged, and cmbDias keeps the placeholder model set in
     * initComponents.
     */
    private void  CargarDiaspago(){        
        try {
           idC=new IdCreditos();
           logC=new LogCreditos();
           idC.setCondicion("");
           tblDias=logC.ListarDiasPago(idC);
           cboDias=new ComboBoxDataModel();
           cboDias.CargarDatosProcedure(1, 0, tblDias);
           cmbDias.setModel(cboDias);
        } catch (SQLException ex) {
            Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    /**
     * Returns true only when the configuration query finds at least one row with idflagconfig 15
     * whose estado and operacion are both true. txtDiasGraciaKeyPressed generates nothing
     * otherwise.
     */
    private boolean GetConfigCreditos(){
       boolean res=false;
       idConfi =new IdConfiguracion();
       logConfi=new LogConfiguracion();
       ListTableModel tbl;
       idConfi.setCondicion(" where idflagconfig=15 and estado=true and operacion=true ");
       tbl=logConfi.ListarConfdiguracionSistema(idConfi);
       if(tbl.getRowCount()>0){
           res=true;
        }
      return res;    
    }
    
    /**
     * The checks run in order and stop at the first failure, which shows a warning and, except in
     * the zero-amount case, moves focus to the empty field. Only blankness is tested here; text
     * that is not a number passes and is parsed later by the generation code.
     */
    private boolean ValidaCiones(){
        boolean res=false;
        if(capital==0){
           res=false;
           JOptionPane.showMessageDialog(this, "Monto a refinanciar es igual a '0'",
                                           "Alerta", JOptionPane.WARNING_MESSAGE);
        }else if(!clsUtilidades.isNotBlank(txtPeriodopagos.getText())){
            res=false;
            JOptionPane.showMessageDialog(this,"Ingrese Nro de Cuotas",
                    "Alerta",JOptionPane.WARNING_MESSAGE);
                    txtPeriodopagos.requestFocus();
        }else if(!clsUtilidades.isNotBlank(txtTasaInteres.getText())){
            res=false;
            JOptionPane.showMessageDialog(this,"Genere la tasa y/o factor de  Interes",
            "Alerta",JOptionPane.WARNING_MESSAGE);
            txtTasaInteres.requestFocus();
        }else if(!clsUtilidades.isNotBlank(txtintervaloDias.getText())){
            JOptionPane.showMessageDialog(this,"Ingrese Nro de Dias de vencimiento\n",
            "Alerta",JOptionPane.WARNING_MESSAGE);
            txtintervaloDias.requestFocus();
            res=false;
        }else{
            res=true;
        }
      return res;
    }
    
    /**
     * Declared down here, but as a field initializer it is set before the constructor body runs,
     * so the constructor can already call Format.getDateOfDay.
     */
    clsUtilidades Format=new clsUtilidades();
    
    /**
     * Returns the first due date: fecha's calendar date plus the due-days interval. The date is
     * rebuilt from its day, month and year text, so the month is reduced by one for Calendar, and
     * the time of day comes from the current clock. Adding to DAY_OF_WEEK moves the date by whole
     * days and rolls months as needed; for example, the 15th of March plus 30 gives the 14th of
     * April.
     */
    private Date getFechas(){
       String hoy = new SimpleDateFormat("dd/MM/yyyy").format(fecha);
       String[] DataTemp=hoy.split("/");
       Calendar c = Calendar.getInstance();
       c.set(Integer.parseInt(DataTemp[2]),Integer.parseInt(DataTemp[1])-1,Integer.parseInt(DataTemp[0]));
       c.add(Calendar.DAY_OF_WEEK,Integer.parseInt(txtintervaloDias.getText()));
       SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
       String cadenaFecha = formato.format(c.getTime());
       System.out.println("Fecha : "+cadenaFecha);
       
     return c.getTime();
    }
     
    /**
     * Fills ModelCreditos with one row per installment, using the rate as a flat factor on the
     * whole credit. Example: with a credit of 1200, 12 installments and a rate of 0.11, the
     * capital share is 100 and each installment is 1200 × 0.11 = 132.00. The interest is then 32,
     * and row i shows a balance of 1200 − 100 × i, ending at 0. With a rate of 0, the installment
     * equals the capital share and the interest is 0.
     */
    private void GenerarcuotasFactoresDias(){
        String ValAmotizaString = null;
        idPed =new IdPedidos();
        double capital_ini=capital;
        double nPorInteres=Double.parseDouble(txtTasaInteres.getText());        
        double coutas=Integer.parseInt(txtPeriodopagos.getText());
        MONTO_CREDITO=Double.valueOf(format.QuitarFormatNumer(txtTotal.getText()));
        double monto_cuota=MONTO_CREDITO/coutas;
        double nTotCIMes=0.0;
        TOTAL_CUOTA=idPed.redondear((MONTO_CREDITO * nPorInteres), 2);
         
        double val_interes=0.0;        
        if(nPorInteres > 0){
            nTotCIMes = idPed.redondear((MONTO_CREDITO * nPorInteres),2);
            val_interes = (nTotCIMes - monto_cuota);
        }else{
           val_interes=0.0;
           nTotCIMes = monto_cuota ;
        }         
        
        // The labels receive plain double text, not FormatMoney output. grabarCreditos depends on
        // this when it parses lblImporteMensual with Double.valueOf.
        lblImporteMensual.setText(val_interes+"");
        lblMontoCuota.setText(monto_cuota+"");
        // The first due date is taken from fecha before the loop starts overwriting fecha.
        Date fechaNue=getFechas();
        Date fec_valida_new=fecha;
        OperacionesFecha operacionesFecha=new OperacionesFecha();
        // Previous rows are removed first, so pressing Enter again replaces the schedule instead
        // of appending to it.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelCreditos);
        int dia=0;   
        int Nro_ini_cuota=Integer.valueOf(txtDiasGracia.getText())+1;
        // The selected pay day is parsed as an integer from the combo item's text.
        dia=Integer.valueOf(cboDias.getSelectedItem().toString());        
        if(MONTO_CREDITO  > 0 ){
                System.err.println("generando factores");
                // coutas is a double, so the loop runs for every whole i up to the entered count.
                for (int i = 1; i <= coutas; i++) {
                    try {
                      // Each pass shifts both chains. The row uses the date computed in the
                      // previous pass: first the result of getFechas, then AumentarMeses(fecha, 1)
                      // applied to the prior row's date. fec_valida likewise starts at the base
                      // date and then advances through AumentardDias by the due-days count.
                      fecha=fechaNue;
                      fec_valida=fec_valida_new;
                      System.out.println("verificando fechas :"+fecha);
                      String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                      String[] DataTemp=hoy.split("/");
                      Calendar c = Calendar.getInstance();
                      c.set(Integer.parseInt(DataTemp[2]),Integer.parseInt(DataTemp[1]),dia);
                      c.add(Calendar.MONTH,i-1);
                       SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                       String cadenaFecha = formato.format(c.getTime());
                       Date fecha2=formato.parse(cadenaFecha);
             
                      fechaNue=operacionesFecha.AumentarMeses(fecha,1);
                      fec_valida_new=operacionesFecha.AumentardDias(fec_valida, Integer.parseInt(txtintervaloDias.getText()) );
                      // Row cells are written in COL_ order. The label is "00" followed by i,
                      // giving "001" for the first row and "0012" for the twelfth. Amounts go
                      // through FormatMoney, while pagos is stored as the number 0.0 and the
                      // due-days text is copied as typed.
                      this.ModelCreditos.addRow(new Object[]{
                            "00"+i,
                            new Timestamp(fecha.getTime()),
                            Format.FormatMoney(String.valueOf(monto_cuota)),
                            Format.FormatMoney(String.valueOf(val_interes)),
                            Format.FormatMoney(String.valueOf(nTotCIMes)),
                            0.0,
                            Format.FormatMoney(String.valueOf(MONTO_CREDITO-(monto_cuota*i))) ,
                            txtintervaloDias.getText(),
                            new Timestamp(fec_valida.getTime())
                       });
                               
                        } catch (ParseException ex) {
                           Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(Level.SEVERE, null, ex);
                          }                    
                }
            }            
            else{
              // Reached when the credit read from txtTotal is zero or negative; the grid has
              // already been cleared above, so it stays empty.
              JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n"
                        + " a que el Monto Amortizado\n es igual que el Monto del capital",
                      "Información",JOptionPane.WARNING_MESSAGE);
            
            }     
         
     }
    
    /**
     * Sums the capital, interest, installment, payment and balance columns of every schedule row,
     * rounds each to two decimals and shows it. residuo is MONTO_TOTAL minus the summed capital;
     * with the example above, 1200 − 12 × 100 leaves 0.
     */
    private void calularTotales(){
        double val_tot_capital=0;
        double val_tot_interes=0;
        double val_tot_monto_cuota=0;
        double val_tot_pagos=0;
        double val_tot_saldo=0;
        double residuo=0.0;
         idPed =new IdPedidos();
       for (int i = 0; i < ModelCreditos.getRowCount(); i++) {
            val_tot_capital=val_tot_capital+Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 2).toString()));
            val_tot_interes=val_tot_interes+Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 3).toString()));
            val_tot_monto_cuota=val_tot_monto_cuota+Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 4).toString()));
            val_tot_pagos=val_tot_pagos+Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 5).toString()));
            val_tot_saldo=val_tot_saldo+Double.parseDouble(Format.QuitarFormatNumer(ModelCreditos.getValueAt(i, 6).toString()));
                  
      }  
       residuo=(MONTO_TOTAL-val_tot_capital);
        txtTotCapital.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_capital, 2)))); 
         lblRest.setText(Format.FormatMoney(String.valueOf(idPed.redondear(residuo, 2))));        
            txtTotIntereses.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_interes, 2))));
            txtTotMontoCuota.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_monto_cuota, 2))));
            txtPagos.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_pagos, 2))));
            txtSaldo.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_tot_monto_cuota, 2))));
   }
    /**
     * Generation and totals run only when validation passes and flag_op_edita is 0. The totals
     * must come second because they are read from the rows just generated.
     */
    private void OperacionesFactores(){
        if(ValidaCiones()){
            if(flag_op_edita==0){    
                System.err.println("Ingreso de valid");
                GenerarcuotasFactoresDias();
                calularTotales();
            }else if(flag_op_edita==1){  
            }
        }
    }
    
    /**
     * When a rate is set, the total repaid is the installment times the count; for example, 1200
     * at 0.11 over 12 gives 132 × 12 = 1584. With a rate of 0 it is just MONTO_CREDITO. Both
     * fields are read directly, so they must hold parseable numbers.
     */
    private void CreditoTotal(){    
        int nro_couta=Integer.valueOf(txtPeriodopagos.getText());
        double tasa_int=Double.valueOf(txtTasaInteres.getText());
        double couta_cred=MONTO_CREDITO * tasa_int;
        if(tasa_int > 0){
            CREDITO_TOTAL=couta_cred * nro_couta;
        }else{
            CREDITO_TOTAL=MONTO_CREDITO;
        }        
        txtTotalCredito.setText(Format.FormatMoney(String.valueOf(CREDITO_TOTAL)));
        
    }
    
    /**
     * The installment-count text doubles as the idprocredito key of the rate lookup. From the
     * first matching row, column 7 fills the rate field and column 0 becomes idProdCreidto, and
     * then CreditoTotal refreshes the credit total. When nothing matches, the rate field and
     * idProdCreidto keep their previous values.
     */
    private void ListarTasaCreditos(){
     IdCreditos idC =new IdCreditos();
     LogCreditos logC=new  LogCreditos();
     String nroCuotas=txtPeriodopagos.getText().trim();
     // the value goes into the query text, so only whole numbers are accepted
     if(!nroCuotas.matches("-?\\d+")){
         return;
     }
     idC.setCondicion("where idprocredito="+nroCuotas+" and estado='1'");
     ListTableModel tbl=logC.ListarTasaCreditos(idC);
     if(tbl.getRowCount()>0){
         System.out.println(tbl.getValueAt(0, 7).toString());  
        txtTasaInteres.setText(tbl.getValueAt(0, 7).toString());  
        idProdCreidto=Integer.valueOf(tbl.getValueAt(0, 0).toString());
        CreditoTotal();
      }
    }
    
    
    /**
     * Collects the form into a new IdCreditos and saves it through GrabarCuentsxCobrar. It relies
     * on earlier steps: the two labels must hold the numeric text written by
     * GenerarcuotasFactoresDias, and idProdCreidto comes from the rate lookup. The credit starts
     * with estado "0", no expiry date, and zero surcharge and amortization. The installments field
     * fills both the payment period and the interest months.
     */
    private void grabarCreditos(){
        IdC =new IdCreditos();
        LogC=new LogCreditos();
        IdC.setIdcuenta_xcobrar("");
        DateTime fec_des=new DateTime(txtFecha.getDate());
        // The emission date is wrapped in DateTime and then turned into the text form of a
        // Timestamp.
        IdC.setFecha_emision(new Timestamp(fec_des.GetDate().getTime()).toString());
        IdC.setFecha_caducidad(null);
        IdC.setMonto_cuota(Double.valueOf(format.QuitarFormatNumer(lblMontoCuota.getText())));
        IdC.setRecargo(0.0);
        IdC.setEstado("0");
        IdC.setIdprocredito(idProdCreidto);
        IdC.setIdusuario(frmIngreso.IdUsuario);
        IdC.setMeses_pago_interes(Integer.valueOf(txtPeriodopagos.getText()));
        IdC.setIntervalo_cuotas(Integer.valueOf(txtintervaloDias.getText()));
        IdC.setPeriodo_pagos(Integer.valueOf(txtPeriodopagos.getText()));
        IdC.setTasa_interes(Double.valueOf(txtTasaInteres.getText()));
        IdC.setCapital(Double.valueOf(format.QuitarFormatNumer(txtTotal.getText())));
        IdC.setImporte_mensual(Double.valueOf(lblImporteMensual.getText()));
        IdC.setAmortizacion(0.0);
        IdC.setIdDivisa(idDivisa);
        IdC.setIdfacturacion(Idfacturacion);
        IdC.setModelCreditos(ModelCreditos);
        IdC.setModelDetalle(Model);
        String msg=LogC.GrabarCuentsxCobrar(IdC);
        // The result is read back from IdC after the save call, so the logic layer reports its
        // outcome on that object. Only 1 counts as success and hides the dialog; any other value
        // shows the returned message.
        if(IdC.getOpRet() == 1){     
              JOptionPane.showMessageDialog(this, "Proceso de refinanciamiento Eefectuado con Exito", "Informacón",JOptionPane.INFORMATION_MESSAGE);
              this.setVisible(false);
         }  else {             
                 // The returned message is passed as both arguments of MessageBox.Show.
                 MessageBox.Show(msg,msg);
        }
        
    }
    
    
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtAdelanto = new javax.swing.JTextField();
        pnlContent = new javax.swing.JPanel();
        jLabel26 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        txtDiasGracia = new javax.swing.JTextField();
        txtTasaInteres = new javax.swing.JTextField();
        txtPeriodopagos = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        txtintervaloDias = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtTotalCredito = new javax.swing.JTextField();
        cmbDias = new javax.swing.JComboBox<String>();
        txtFecha_cuotas = new org.jdesktop.swingx.JXDatePicker();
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
        txtFecha = new org.jdesktop.swingx.JXDatePicker();

        // Closing the dialog disposes it rather than just hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE GENERACION DE CUOTAS DE REFINANCIAMIENTO");
        setPreferredSize(new java.awt.Dimension(556, 430));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton2.setText("Nuevo");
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
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setLayout(new java.awt.BorderLayout());

        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 144));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 30));
        // Absolute positioning: each child is placed by its own setBounds call, so any widget
        // added to this panel, or to pnlContent and pnlTotales, needs explicit bounds.
        jPanel2.setLayout(null);

        jLabel3.setText("Total a Refinanciar :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(14, 3, 115, 22);

        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtTotal);
        txtTotal.setBounds(130, 3, 110, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Monto Adelanto :");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(290, 3, 110, 22);

        txtAdelanto.setEditable(false);
        txtAdelanto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAdelanto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtAdelanto);
        txtAdelanto.setBounds(420, 3, 110, 22);

        tblCabecera.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pnlContent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.setPreferredSize(new java.awt.Dimension(100, 80));
        pnlContent.setLayout(null);

        jLabel26.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel26.setText("Nro. de Cuotas :");
        pnlContent.add(jLabel26);
        jLabel26.setBounds(5, 5, 100, 22);

        jLabel28.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel28.setText("Dias de Pago :");
        pnlContent.add(jLabel28);
        jLabel28.setBounds(5, 51, 130, 22);

        txtDiasGracia.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtDiasGracia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter in this field triggers schedule generation through txtDiasGraciaKeyPressed.
        txtDiasGracia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDiasGraciaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDiasGraciaKeyReleased(evt);
            }
        });
        pnlContent.add(txtDiasGracia);
        txtDiasGracia.setBounds(140, 76, 90, 22);

        txtTasaInteres.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTasaInteres.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtTasaInteres.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTasaInteresKeyPressed(evt);
            }
        });
        pnlContent.add(txtTasaInteres);
        txtTasaInteres.setBounds(230, 5, 90, 22);

        txtPeriodopagos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPeriodopagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Enter here starts the rate lookup, while Teclas, registered in the constructor, also
        // moves focus to the rate field.
        txtPeriodopagos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPeriodopagosKeyPressed(evt);
            }
        });
        pnlContent.add(txtPeriodopagos);
        txtPeriodopagos.setBounds(140, 5, 90, 22);

        jLabel29.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel29.setText("D.Vencimiento :");
        pnlContent.add(jLabel29);
        jLabel29.setBounds(5, 28, 100, 22);

        txtintervaloDias.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtintervaloDias.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtintervaloDias);
        txtintervaloDias.setBounds(140, 28, 90, 22);

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("Dias de Gracia :");
        pnlContent.add(jLabel10);
        jLabel10.setBounds(5, 76, 100, 22);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Credito Total :");
        pnlContent.add(jLabel11);
        jLabel11.setBounds(320, 5, 90, 22);

        txtTotalCredito.setEditable(false);
        txtTotalCredito.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtTotalCredito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotalCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlContent.add(txtTotalCredito);
        txtTotalCredito.setBounds(420, 5, 100, 22);

        // Placeholder items only; the data constructor's CargarDiaspago replaces this model with
        // the pay days loaded from the database.
        cmbDias.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        pnlContent.add(cmbDias);
        cmbDias.setBounds(140, 51, 100, 22);
        pnlContent.add(txtFecha_cuotas);
        txtFecha_cuotas.setBounds(250, 50, 100, 22);

        tblCabecera.add(pnlContent, java.awt.BorderLayout.CENTER);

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
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(btnAgregar);

        jLabel22.setText("   |   ");
        jToolBar2.add(jLabel22);

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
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

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Monto Cuota : ");
        jToolBar2.add(jLabel8);

        lblMontoCuota.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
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
        txtDiasGracia.addKeyListener(manejador);

        txtSaldo.setEditable(false);
        txtSaldo.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSaldo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSaldo);
        txtSaldo.setBounds(442, 0, 78, 22);
        txtDiasGracia.addKeyListener(manejador);

        txtPagos.setEditable(false);
        txtPagos.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtPagos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtPagos);
        txtPagos.setBounds(368, 0, 74, 22);
        txtDiasGracia.addKeyListener(manejador);

        txtTotMontoCuota.setEditable(false);
        txtTotMontoCuota.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotMontoCuota.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotMontoCuota);
        txtTotMontoCuota.setBounds(294, 0, 74, 22);
        txtDiasGracia.addKeyListener(manejador);

        txtTotIntereses.setEditable(false);
        txtTotIntereses.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotIntereses.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotIntereses);
        txtTotIntereses.setBounds(220, 0, 74, 22);
        txtDiasGracia.addKeyListener(manejador);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("TOTALES :");
        pnlTotales.add(jLabel2);
        jLabel2.setBounds(80, 0, 60, 20);

        lblRest.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblRest.setText("0.0");
        lblRest.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(lblRest);
        lblRest.setBounds(146, 20, 74, 22);
        // The emission date picker sits in the totals panel, outside pnlContent, so it gets no
        // Teclas navigation; Up from txtDiasGracia is the way to reach it.
        pnlTotales.add(txtFecha);
        txtFecha.setBounds(10, 30, 120, 22);

        jPanel10.add(pnlTotales, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel10, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Save button; it calls grabarCreditos, which reads the current field and label values as they
     * stand.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
       grabarCreditos();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Enter here triggers building the schedule. fecha must be set from txtFecha_cuotas before
     * OperacionesFactores runs, because getFechas derives the first due date from it. If the
     * configuration check fails, nothing happens.
     */
    private void txtDiasGraciaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiasGraciaKeyPressed
        if(evt.getKeyCode() == evt.VK_ENTER ){
            if(GetConfigCreditos()){
            System.err.println("Ingreso");
            fec_Actual=txtFecha_cuotas.getDate();
            System.err.println("Ingreso 2");
            fecha=fec_Actual;
            System.err.println("Ingreso 3");
             OperacionesFactores();
         }
       }
    }//GEN-LAST:event_txtDiasGraciaKeyPressed

    private void txtTasaInteresKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTasaInteresKeyPressed
        
    }//GEN-LAST:event_txtTasaInteresKeyPressed

    /**
     * Enter in the installments field runs the rate lookup.
     */
    private void txtPeriodopagosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPeriodopagosKeyPressed
      if(evt.getKeyCode() == evt.VK_ENTER ){
      ListarTasaCreditos();    
      }
    }//GEN-LAST:event_txtPeriodopagosKeyPressed

    private void cmbDiasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbDiasItemStateChanged
        
    }//GEN-LAST:event_cmbDiasItemStateChanged

    private void cmbDiasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbDiasActionPerformed
        
    }//GEN-LAST:event_cmbDiasActionPerformed

    private void txtDiasGraciaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDiasGraciaKeyReleased
        
    }//GEN-LAST:event_txtDiasGraciaKeyReleased
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks Nimbus when it is installed; otherwise the default look and feel stays, and
            // any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmGenCtasrefinanciamiento.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the two-argument constructor, so the dialog opens without the grid model,
                // totals or pay-day list. Closing the window ends the JVM.
                frmGenCtasrefinanciamiento dialog = new frmGenCtasrefinanciamiento(new javax.swing.JFrame(), true);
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
    private javax.swing.JButton btnAgregar;
    /**
     * Declared without a type argument, so setModel accepts both the generated String model and
     * the ComboBoxDataModel.
     */
    private javax.swing.JComboBox cmbDias;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblImporteMensual;
    private javax.swing.JLabel lblMontoCuota;
    private javax.swing.JLabel lblRest;
    private javax.swing.JPanel pnlContent;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtAdelanto;
    private javax.swing.JTextField txtDiasGracia;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private org.jdesktop.swingx.JXDatePicker txtFecha_cuotas;
    private javax.swing.JTextField txtPagos;
    private javax.swing.JTextField txtPeriodopagos;
    private javax.swing.JTextField txtSaldo;
    private javax.swing.JTextField txtTasaInteres;
    private javax.swing.JTextField txtTotCapital;
    private javax.swing.JTextField txtTotIntereses;
    private javax.swing.JTextField txtTotMontoCuota;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotalCredito;
    private javax.swing.JTextField txtTotalSoles;
    private javax.swing.JTextField txtintervaloDias;
    // End of variables declaration//GEN-END:variables
    
}
