/*
 * Shows the cash movements of one cash box between two dates in an internal frame, totals them by
 * currency and by movement type, and launches liquidation, add, edit, annul and report actions.
 * The constructor builds the grid header, sets both date pickers to today and loads the currency
 * combo in a background worker. It then calls LlenarData, which queries the movements, rebuilds
 * the grid, reloads the exchange rate for the start date and recomputes the totals. Grid row i and
 * tblMov row i describe the same movement, and the handlers read hidden ids from tblMov by the
 * selected grid index. Most actions end by calling LlenarData again, so the grid, totals and
 * button state follow the database.
 */
package org.elretec.amipro.caja;

import org.elretec.amipro.creditos.frmRegistraAnticipos;
import org.elretec.amipro.ventas.frmVisorVentas;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.rendersTables.RenderMovcaja;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.servicios.frmServicios;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;
import org.elretec.amipro.reportes.frmRptkardexArticulos;

public class frmMovCaja extends javax.swing.JInternalFrame {
    /**
     * Working pair for movement queries and updates. LlenarData, GrabarLiquidacion and eliminarMov
     * each assign new instances before use, so no call depends on state left over from an earlier
     * call.
     */
    IdMovimientosCaja idMov;
    LogMovimientosCaja logMov;
    /**
     * Grid model holding 8 columns built by CabeceraCaja. LlenarData clears it and refills it from
     * tblMov, one grid row per tblMov row.
     */
    ModelClass modelCaja;
    /**
     * Raw result of the last movement query. The handlers index it with the selected grid row to
     * reach columns the grid does not show, such as ids (1, 2), liquidation flags (10 to 12) and
     * the type code (15).
     */
    ListTableModel tblMov;
    clsUtilidades format = new clsUtilidades();
    private IdCaja idcaja;
    private LogCaja logcaja;
    private ListTableModel tblCaja ;
    private ComboBoxDataModel cboCaja;
    
    /**
     * Exchange-rate lookup state filled by ListarTipoCambio. tblCambio is also read by LlenarData
     * to decide whether the action buttons may be re-enabled.
     */
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    private ListTableModel tblCambio ;
    private String fechaTipocambio;
    private String codTipC;
    /**
     * Data model for the "Formato 1" report. It is created by CaberaReport inside the worker,
     * filled by the worker's process method and finally passed to getCobranzas.
     */
    private ModelClass ModelReport;
    private JasperPrint jasperPrint;
    private ModelClass ModelReport2;
    /**
     * Separate movement and credit objects used only by the "Formato 2" preview. They are kept
     * apart from idMov and logMov so the report does not overwrite the grid's query objects.
     */
    private IdMovimientosCaja IdMov;
    private LogMovimientosCaja LogMov;
    private LogCreditos LogC;
    private IdCreditos IdC;
    private String Plantilla;
     /**
      * Result set that feeds the "Formato 2" report through a JRResultSetDataSource.
      */
     private ResultSet rsDat;
    
    /**
     * Order matters here. The grid model must exist before LlenarData adds rows to it, and both
     * date pickers must hold a date before anything formats them. The caja id field starts as "1",
     * so the first LlenarData takes the branch filtered by date.
     */
    public frmMovCaja() {
        initComponents();
        
        tblGridMovimientos.setShowHorizontalLines(false);
       CabeceraCaja();   
       txtFechaDesde.setFormats("dd/MM/yyyy");
       txtFechaHasta.setFormats("dd/MM/yyyy");
       txtFechaDesde.setDate(format.getDateOfDay());
       txtFechaHasta.setDate(format.getDateOfDay());
       llenarMoneda();
       
       LlenarData();
       // LlenarData has already looked up the rate once. This call repeats the lookup for the same
       // start date.
       listarTicpoCambio();
    }
    
    /**
     * Only the "Desde" date decides the rate. A range that spans several days is still converted
     * with the start day's rate.
     */
    private void listarTicpoCambio(){
              SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde=formateador.format(this.txtFechaDesde.getDate());
              ListarTipoCambio(fecha_desde);
    }
    
    private void pinta_Grilla(Collection<String> Cliente) {
    }
    /**
     * Fills the currency combo off the Swing event thread. done() runs on the event thread, which
     * is why the combo model is set there and not in doInBackground.
     */
    private void llenarMoneda(){
        SwingWorker work = new SwingWorker() {
             private IdMoneda idMoneda;
             private LogMoneda logMoneda ;
             private ListTableModel tblMoneda;
             private ComboBoxDataModel cboMoneda;
            @Override
            protected ListTableModel doInBackground() {
                 idMoneda = new IdMoneda();
                 logMoneda = new LogMoneda();
                 // An empty condition with operation 1 asks the currency logic for its unfiltered
                 // list.
                 idMoneda.setCondicion("");
                 idMoneda.setOp(1);
                 tblMoneda = logMoneda.Seleccionar(idMoneda);
                return tblMoneda;
            }
            @Override
            protected void done() {
                // Any of the listed exceptions is only logged. The combo then keeps the
                // placeholder items set in initComponents.
                try {
                    if (doInBackground().getRowCount() > 0){
                        cboMoneda = new ComboBoxDataModel();
                        cboMoneda.CargarDatosProcedure(2, 0, tblMoneda);
                        // The currency connection is closed only on this branch, after the table
                        // has been read. With zero rows it is not closed here.
                        logMoneda.closeConnection();
                        cmbMoneda.setModel(cboMoneda);
                              
                   }
               } catch (SQLException ex) {
                   Logger.getLogger(frmMovCaja.class.getName()).log(Level.SEVERE, null, ex);
               } catch (ClassNotFoundException ex) {
                   Logger.getLogger(frmMovCaja.class.getName()).log(Level.SEVERE, null, ex);
               } catch (InstantiationException ex) {
                   Logger.getLogger(frmMovCaja.class.getName()).log(Level.SEVERE, null, ex);
               } catch (IllegalAccessException ex) {
                   Logger.getLogger(frmMovCaja.class.getName()).log(Level.SEVERE, null, ex);
               } catch (NullPointerException ex) {
                   Logger.getLogger(frmMovCaja.class.getName()).log(Level.SEVERE, null, ex);
               }
            }
         };
         work.execute();
    }
    
    /**
     * Loads the active exchange rate for the given date, which is the newest one. Column 3 is the
     * rate, column 0 its date and column 6 its code. With no rate it warns and disables the header
     * fields and all action buttons; the dates and search stay usable for another date.
     */
    private void ListarTipoCambio(String fecha){

        // Each call creates new lookup objects. The date arrives already formatted as dd/MM/yyyy,
        // the same format used in the movement query.
        logTipc = new LogTipoCambio();
        idTipc = new IdTipoCambio();
               idTipc.setCondicion("  where fecha='"+fecha+"'  and estado ='A' order by fecha desc limit 1");
         tblCambio = logTipc.listarTipoCambio(idTipc);
         // Column 3 is parsed later with Double.valueOf in LlenarData, so the rate text must be a
         // plain number such as "3.50".
         if( tblCambio.getRowCount()>0){
             txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
             fechaTipocambio=tblCambio.getValueAt(0, 0).toString();
             
             codTipC= tblCambio.getValueAt(0, 6).toString();
             // Re-enables the header panel, because an earlier date without a rate may have
             // disabled it.
             clsUtilidades.Habilitartxt(pnlCabcera, true);
         }else{
             
            javax.swing.JOptionPane.showMessageDialog(this, "La fecha " + fecha + " \n"
                                    + "no tiene un tipo de cambio establecido", "Alerta", javax.swing.JOptionPane.WARNING_MESSAGE);
            // txtTipoCambio keeps its previous text on this branch. On the first load that is
            // "0.00", so dollar amounts then add nothing to the soles equivalents.
            clsUtilidades.Habilitartxt(pnlCabcera, false);
            txtFechaDesde.setEnabled(true);
            txtFechaHasta.setEnabled(true);
            btnLiquida.setEnabled(false);
            btnOperaciones.setEnabled(false);
            btnEditar.setEnabled(false);
            btnAgregar.setEnabled(false);
            btnQuitar.setEnabled(false);
            btnBuscar.setEnabled(true);
              
         }

    }
     /**
      * Builds the 8 grid columns. LlenarData fills them from tblMov columns 0, 3, 4, 5, 6, 7
      * (formatted as money), 8 and 9, in that order.
      */
     private void CabeceraCaja(){
         
         modelCaja =  new ModelClass();
        modelCaja.addColumn("#");		
        modelCaja.addColumn("Fecha");
        modelCaja.addColumn("Motivo");	
        modelCaja.addColumn("Referencia");
         modelCaja.addColumn("M");
        modelCaja.addColumn("Importe");
        modelCaja.addColumn("Tipo/Mov");	
        modelCaja.addColumn("Signo");
        tblGridMovimientos.setModel(modelCaja);
        tblGridMovimientos.getColumnModel().getColumn(0).setPreferredWidth(15);
        tblGridMovimientos.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridMovimientos.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGridMovimientos.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGridMovimientos.getColumnModel().getColumn(4).setPreferredWidth(30);
        tblGridMovimientos.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGridMovimientos.getColumnModel().getColumn(6).setPreferredWidth(100);
        // Only the amount column gets the custom renderer. The others use the table's default
        // rendering.
        tblGridMovimientos.getColumnModel().getColumn(5).setCellRenderer(new RenderMovcaja());

         // "Signo" (index 7) stays in the model but is hidden from view. The data is kept while
         // the user does not see it.
         clsUtilidades.setOcultarColumnasJTable(tblGridMovimientos, new int[] {7});
        
     }

     /**
      * Accepts equal dates or Desde earlier than Hasta, and warns on the reverse. Both are full
      * Date values, so a difference in time of day also counts. If a picker is cleared, getDate
      * returns null and fec1.equals throws a NullPointerException.
      */
     private boolean validarFechas(){
        boolean res=false;
        Date fec1=txtFechaDesde.getDate();
        Date fec2=txtFechaHasta.getDate();
        if (fec1.equals(fec2)){
           return true;
        }else if(!fec1.before(fec2)) {
            res=false;
            JOptionPane.showMessageDialog(this, "La fecha Hasta es menor que la fecha desde", "Aviso", JOptionPane.WARNING_MESSAGE);
        }else {
          res=true;
        }

        return res;
    }
     /**
      * Reloads everything that depends on the cash box and the date range, in this order: grid
      * rows, exchange rate, totals, then the action button state.
      */
     private void LlenarData(){
         idMov  = new IdMovimientosCaja();
         logMov = new LogMovimientosCaja();
        
         // With an id, movements are limited to that cash box with an emission date between Desde
         // and Hasta, both ends included through the ::date casts. Example: 01/03 to 01/03 returns
         // only that day's movements.
         if(txtIdCajaMov.getText().length()>0){
                SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde=formateador.format(this.txtFechaDesde.getDate());
                String fecha_hasta=formateador.format(this.txtFechaHasta.getDate());

             idMov.setCondicion((" where idcaja="+idCajaMov() +" and "+
                     "fecha_emision::date>='"+fecha_desde+"' "+
                       "and fecha_emision::date<='"+fecha_hasta+"'"));
         }else{
             // With the id field empty, the query falls back to a fixed cash box id and no date
             // filter.
             idMov.setCondicion((" where idcaja=100"));
         }
          tblMov = logMov.v_listar_movimientos_caja_diaria(idMov);
         clsUtilidades.limpiarDatos(tblGridMovimientos, modelCaja);
         for (int i = 0; i < tblMov.getRowCount(); i++) {
             // Column 7 holds the amount. It is formatted for display here and parsed back from
             // tblMov, not from the grid, when the totals are summed below.
             modelCaja.addRow(new Object[]{
                 tblMov.getValueAt(i,0),tblMov.getValueAt(i,3),  tblMov.getValueAt(i,4),tblMov.getValueAt(i,5),
                 tblMov.getValueAt(i,6),
                 format.FormatMoney(tblMov.getValueAt(i,7).toString()),tblMov.getValueAt(i,8),tblMov.getValueAt(i,9)
             });
         }
         
         // The rate is reloaded before the totals because the soles equivalents below read
         // txtTipoCambio, and the start date may have changed since the last load.
         listarTicpoCambio();
         // Nine running sums: ingresos, salidas and gastos, each in soles (_S), dollars (_D) and
         // the soles equivalent (_EQ).
         double TOT_INGRESOS_S=0;
         double TOT_GASTOS_S=0;
         double TOT_SALIDAS_S=0;
         
         double TOT_INGRESOS_D=0; 
         double TOT_GASTOS_D=0; 
         double TOT_SALIDAS_D=0;
         
         double TOT_INGRESOS_EQ=0; 
         double TOT_GASTOS_EQ=0; 
         double TOT_SALIDAS_EQ=0;
         double TOTAL_NETO=0.00;
         // Column 6 equal to "$" counts as dollars, and any other currency text counts as soles.
         // Column 15 selects the bucket: "01" ingresos, "02" salidas, "03" gastos. Rows with any
         // other code are left out of every total.
         for (int i = 0; i < tblMov.getRowCount(); i++) {

             // Amounts go through QuitarFormatNumer before Double.valueOf so that formatted text
             // can be parsed. Text that still is not numeric throws a NumberFormatException and
             // stops the reload.
             if(tblMov.getValueAt(i,6).toString().trim().equalsIgnoreCase("$")){  
                 if(tblMov.getValueAt(i,15).toString().trim().equalsIgnoreCase("01"))
                TOT_INGRESOS_D  =  TOT_INGRESOS_D + Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i,7).toString()));

                else if(tblMov.getValueAt(i,15).toString().trim().equalsIgnoreCase("02")) 
                TOT_SALIDAS_D =  TOT_SALIDAS_D+ Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i,7).toString()));

                else if(tblMov.getValueAt(i,15).toString().trim().equalsIgnoreCase("03")) 
                TOT_GASTOS_D=  TOT_GASTOS_D + Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i,7).toString()));
                
            }else{
                  System.err.println("ingresando :1");
                 if(tblMov.getValueAt(i,15).toString().trim().equalsIgnoreCase("01")){
                        System.err.println("ingresando :2");
                TOT_INGRESOS_S  =  TOT_INGRESOS_S+ Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i,7).toString()));
                 }else{
                       System.err.println("ingresando :3");
                   if(tblMov.getValueAt(i,15).toString().trim().equalsIgnoreCase("02")) {
                TOT_SALIDAS_S =  TOT_SALIDAS_S +Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i,7).toString()));
                   }else{
                       System.err.println("ingresando :4");
                     if(tblMov.getValueAt(i,15).toString().trim().equalsIgnoreCase("03")) {
                TOT_GASTOS_S=  TOT_GASTOS_S+ Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i,7).toString()));
                     }
                   }
                }
            }
         }
         
             txtIngreresos_s.setText(format.FormatMoney(String.valueOf(TOT_INGRESOS_S)));   
             txtIngreresos_d.setText(format.FormatMoney(String.valueOf(TOT_INGRESOS_D)));   
             
             txtSalidas_s.setText(format.FormatMoney(String.valueOf(TOT_SALIDAS_S)));   
             txtSalidas_d.setText(format.FormatMoney(String.valueOf(TOT_SALIDAS_D)));   
             
             txtGastos_s.setText(format.FormatMoney(String.valueOf(TOT_GASTOS_S)));   
             txtGastos_d.setText(format.FormatMoney(String.valueOf(TOT_GASTOS_D)));
             
             // Each equivalent adds the soles sum to the dollar sum times the rate. Example: rate
             // 3.50, ingresos 100 in dollars and gastos 20 in soles give ingresos EQ 350, gastos
             // EQ 20 and salidas EQ 0.
             TOT_INGRESOS_EQ= TOT_INGRESOS_S+ Double.valueOf(txtTipoCambio.getText())*TOT_INGRESOS_D;
             TOT_GASTOS_EQ= TOT_GASTOS_S+ Double.valueOf(txtTipoCambio.getText())*TOT_GASTOS_D; 
             TOT_SALIDAS_EQ= TOT_SALIDAS_S+ Double.valueOf(txtTipoCambio.getText())*TOT_SALIDAS_D;
             // The net total is the plain sum of the three equivalents, with no sign applied here.
             // In the example above it is 350 + 20 + 0 = 370.
             TOTAL_NETO=TOT_INGRESOS_EQ+TOT_GASTOS_EQ+TOT_SALIDAS_EQ;
             txtTotIngreso_eq.setText(format.FormatMoney(String.valueOf(TOT_INGRESOS_EQ)));
             txtTotSalidas_eq.setText(format.FormatMoney(String.valueOf(TOT_SALIDAS_EQ)));
             txtTotGastos_eq.setText(format.FormatMoney(String.valueOf(TOT_GASTOS_EQ)));
             txtTotal.setText(format.FormatMoney(String.valueOf(TOTAL_NETO)));
             
        // Column 10 marks a liquidated movement. The first "S" disables the action buttons and
        // stops the loop. If there is no "S", the buttons end up enabled when the date has a rate.
        // With zero rows the loop never runs and the buttons keep their previous state.
        for (int i = 0; i < tblMov.getRowCount(); i++) {
            if (tblMov.getValueAt(i, 10).toString().equalsIgnoreCase("S")){
              btnLiquida.setEnabled(false);
              btnOperaciones.setEnabled(false);
              btnEditar.setEnabled(false);
              btnAgregar.setEnabled(false);
              btnQuitar.setEnabled(false);
               break;

            }else if(tblCambio.getRowCount() > 0){
               btnLiquida.setEnabled(true);
               btnEditar.setEnabled(true);
               btnOperaciones.setEnabled(true);
               btnAgregar.setEnabled(true);
               btnQuitar.setEnabled(true);
            }          
        }   
         
     }
     /**
      * Normalizes the typed id through a long. Example: "007" becomes "7". Text that is not a
      * number, or is out of long range, throws a NumberFormatException.
      */
     private String idCajaMov(){
         return String.valueOf(Long.parseLong(txtIdCajaMov.getText().trim()));
     }
     /**
      * Opens the modal cash box list and blocks until it closes. It then copies the dialog's
      * public idCaja and caja fields into the two header fields.
      */
     private void Seleccionar(int op){
       frmListarCajas v=new frmListarCajas(null, true);
       v.pack();
       v.setLocationRelativeTo(this);
       v.setVisible(true);
       
       txtIdCajaMov.setText(v.idCaja);
       txtCajaMov.setText(v.caja);
    }
    
    /**
     * Looks up the typed cash box id in the background. In done(), on the event thread, a match
     * shows its name from column 1; no match opens the selection list.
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
                 // The id passes through idCajaMov, so it is normalized to digits before it enters
                 // the condition.
                 IdC.setCondicion(" WHERE IDCAJA=" + idCajaMov()+ " order by idcaja");
                 tblCaja = LogC.v_listar_cajas(IdC);
                 return tblCaja;
             }
             @Override
             protected void done() {
                 if (tblCaja.getRowCount() > 0) {
                     txtCajaMov.setText(tblCaja.getValueAt(0, 1).toString());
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
     * Sets the action buttons for the row just pressed. Column 11 "S" disables only edit and
     * annul, leaving the other buttons as they were. Otherwise, column 12 "S" disables all five.
     * Failing both, edit is disabled only for references starting "Z->" or "X->", and the
     * remaining four are enabled.
     */
    private void editar(int index){
        if(tblMov.getValueAt(index, 11).toString().equalsIgnoreCase("S")){
               btnEditar.setEnabled(false); 
               btnQuitar.setEnabled(false);
          }else{
               if(tblMov.getValueAt(index, 11).toString().equalsIgnoreCase("S")||
                       tblMov.getValueAt(index, 12).toString().equalsIgnoreCase("S")){
              btnEditar.setEnabled(false); 
              btnQuitar.setEnabled(false);
              btnAgregar.setEnabled(false);
              btnOperaciones.setEnabled(false);
              btnLiquida.setEnabled(false);
              
          }else{
                // substring(0, 3) needs a reference of at least 3 characters. A shorter one throws
                // a StringIndexOutOfBoundsException. An index of -1, meaning no selection, makes
                // getValueAt fail before this point.
                if(tblMov.getValueAt(index,5).toString().substring(0, 3).equalsIgnoreCase("Z->") ||
                          tblMov.getValueAt(index,5).toString().substring(0, 3).equalsIgnoreCase("X->")){ 
               btnEditar.setEnabled(false); 
                }else{
                  btnEditar.setEnabled(true);  
                }            
              btnQuitar.setEnabled(true);
               btnAgregar.setEnabled(true);
               btnOperaciones.setEnabled(true);
               btnLiquida.setEnabled(true);
          }}
        
     }
    
    /**
     * Returns true when any movement's reference (column 5) starts with "Z->". The break stops at
     * the first match, so a later non-matching row cannot reset the result. Empty references are
     * skipped, and zero rows gives false.
     */
    private boolean validaLiquida_Z(){
        boolean res=false;
                
        for(int i=0;i<tblMov.getRowCount();i++)
            if(tblMov.getValueAt(i, 5).toString().length()>0){
                if( tblMov.getValueAt(i,5).toString().substring(0, 3).equalsIgnoreCase("Z->")){
                        res=true;
                        break;
                }else {
                        res=false;
                }
            }
        
        return res;
    }
    /**
     * Liquidates the cash box for the Desde date only. Operation 1 is sent when X is selected and
     * 2 otherwise; Z is the default in the button group.
     */
    private void GrabarLiquidacion(){
      idMov  = new IdMovimientosCaja();
      logMov = new LogMovimientosCaja();
      
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde=formateador.format(this.txtFechaDesde.getDate());
      idMov.setFecha_mov(fecha_desde);  
        if(chkLiquida_x.isSelected())
           idMov.setOp(1);
         else
          idMov.setOp(2);

      
          String msg=logMov.LiquidarCaja(idMov);
           // An opRet of 1 means success and triggers a reload. Any other value shows the returned
           // message as both the text and the title.
           if(idMov.getOpRet()==1){
               LlenarData();

           }else{
               MessageBox.Show(msg, msg);

           }
    }
    
    /**
     * Annuls the selected movement. The ids come from tblMov columns 2 (movement) and 1 (cash
     * box), because grid columns 1 and 2 show the date and motive instead. With no selection,
     * getSelectedRow is -1; btnQuitarActionPerformed checks for a selection before calling this.
     */
    private void eliminarMov(){
       int row = tblGridMovimientos.getSelectedRow();
       idMov  = new IdMovimientosCaja();
        logMov = new LogMovimientosCaja();
           idMov.setIdmovimiento(tblMov.getValueAt(row, 2).toString());
           idMov.setIdcaja(Integer.valueOf(tblMov.getValueAt(row, 1).toString()));
           String msg=logMov.EliminarLiquidarCaja(idMov);
           if(idMov.getOpRet()==1){
               LlenarData();
           }else{
               JOptionPane.showMessageDialog(this, msg, "Alerta", JOptionPane.ERROR_MESSAGE);
           }
    }

    /**
     * Builds the form. The header panel uses absolute positioning with setBounds, the grid and
     * toolbar sit in a BorderLayout panel, and the totals strip at the bottom is again absolute.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlCabcera = new javax.swing.JPanel();
        txtIdCajaMov = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        btnBuscar = new javax.swing.JButton();
        btnLiquida = new javax.swing.JButton();
        btnOperaciones = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        chkLiquida_x = new javax.swing.JCheckBox();
        chkLiquida_z = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridMovimientos = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        txtIngreresos_s = new javax.swing.JTextField();
        txtSalidas_s = new javax.swing.JTextField();
        txtGastos_s = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        btnEjecutar = new javax.swing.JButton();
        txtIngreresos_d = new javax.swing.JTextField();
        txtSalidas_d = new javax.swing.JTextField();
        txtTotIngreso_eq = new javax.swing.JTextField();
        txtTotGastos_eq = new javax.swing.JTextField();
        txtTotSalidas_eq = new javax.swing.JTextField();
        txtGastos_d = new javax.swing.JTextField();
        txtTotal = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jProgressBar = new javax.swing.JProgressBar();
        btnEjecutar1 = new javax.swing.JButton();
        btnToolBar = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        txtTipoCambio = new javax.swing.JLabel();
        jTextField14 = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("MOVIMIENTOS DE CAJA");
        setPreferredSize(new java.awt.Dimension(900, 450));

        pnlCabcera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCabcera.setPreferredSize(new java.awt.Dimension(0, 80));
        pnlCabcera.setLayout(null);

        // The default "1" makes the constructor's first LlenarData query that cash box filtered by
        // today's date.
        txtIdCajaMov.setText("1");
        txtIdCajaMov.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyTyped(evt);
            }
        });
        pnlCabcera.add(txtIdCajaMov);
        txtIdCajaMov.setBounds(70, 3, 30, 26);
        pnlCabcera.add(txtCajaMov);
        txtCajaMov.setBounds(100, 3, 230, 26);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        pnlCabcera.add(jLabel3);
        jLabel3.setBounds(330, 3, 60, 26);

        // Placeholder items, replaced once llenarMoneda loads the currencies.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabcera.add(cmbMoneda);
        cmbMoneda.setBounds(400, 3, 60, 26);

        jLabel5.setText("Caja :");
        pnlCabcera.add(jLabel5);
        jLabel5.setBounds(5, 3, 60, 26);

        jLabel2.setText("Desde :");
        pnlCabcera.add(jLabel2);
        jLabel2.setBounds(10, 32, 37, 26);
        pnlCabcera.add(txtFechaDesde);
        txtFechaDesde.setBounds(70, 32, 110, 26);
        pnlCabcera.add(txtFechaHasta);
        txtFechaHasta.setBounds(190, 32, 100, 26);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search_fill.png"))); // NOI18N
        btnBuscar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnBuscar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        pnlCabcera.add(btnBuscar);
        btnBuscar.setBounds(290, 32, 40, 26);

        btnLiquida.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/LockAdd_24.png"))); // NOI18N
        btnLiquida.setText("Liquidar");
        btnLiquida.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnLiquida.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnLiquida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLiquidaActionPerformed(evt);
            }
        });
        pnlCabcera.add(btnLiquida);
        btnLiquida.setBounds(460, 3, 90, 26);

        btnOperaciones.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Button_user.png"))); // NOI18N
        btnOperaciones.setText("Operaciones");
        btnOperaciones.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnOperaciones.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnOperaciones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOperacionesActionPerformed(evt);
            }
        });
        pnlCabcera.add(btnOperaciones);
        btnOperaciones.setBounds(400, 30, 150, 37);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/mov_caja.fw.png"))); // NOI18N
        pnlCabcera.add(jLabel1);
        jLabel1.setBounds(590, 0, 290, 80);

        // The ButtonGroup keeps X and Z exclusive. Z starts selected, so liquidation and
        // operations default to operation 2.
        buttonGroup1.add(chkLiquida_x);
        chkLiquida_x.setText("X");
        pnlCabcera.add(chkLiquida_x);
        chkLiquida_x.setBounds(550, 10, 40, 23);

        buttonGroup1.add(chkLiquida_z);
        chkLiquida_z.setSelected(true);
        chkLiquida_z.setText("Z");
        pnlCabcera.add(chkLiquida_z);
        chkLiquida_z.setBounds(550, 40, 40, 23);

        getContentPane().add(pnlCabcera, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(385, 200));

        // Placeholder model, replaced by CabeceraCaja in the constructor.
        tblGridMovimientos.setModel(new javax.swing.table.DefaultTableModel(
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
        // A mouse press updates button state through editar, and a double click opens the
        // online-operation detail.
        tblGridMovimientos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMovimientosMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMovimientosMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridMovimientos);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(10, 100));
        jPanel4.setLayout(null);

        // The totals fields are read-only. Only LlenarData writes them, as formatted money.
        txtIngreresos_s.setEditable(false);
        txtIngreresos_s.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtIngreresos_s.setText("0.00");
        txtIngreresos_s.setBorder(null);
        jPanel4.add(txtIngreresos_s);
        txtIngreresos_s.setBounds(340, 20, 90, 20);

        txtSalidas_s.setEditable(false);
        txtSalidas_s.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSalidas_s.setText("0.00");
        txtSalidas_s.setBorder(null);
        jPanel4.add(txtSalidas_s);
        txtSalidas_s.setBounds(340, 45, 90, 20);

        txtGastos_s.setEditable(false);
        txtGastos_s.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtGastos_s.setText("0.00");
        txtGastos_s.setBorder(null);
        jPanel4.add(txtGastos_s);
        txtGastos_s.setBounds(340, 70, 90, 20);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Wrong_32.png"))); // NOI18N
        jButton2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton2);
        jButton2.setBounds(800, 60, 70, 38);

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/preview_32.png"))); // NOI18N
        btnEjecutar.setText("Formato 2");
        btnEjecutar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnEjecutar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEjecutar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jPanel4.add(btnEjecutar);
        btnEjecutar.setBounds(120, 0, 110, 38);

        txtIngreresos_d.setEditable(false);
        txtIngreresos_d.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtIngreresos_d.setText("0.00");
        txtIngreresos_d.setBorder(null);
        jPanel4.add(txtIngreresos_d);
        txtIngreresos_d.setBounds(480, 20, 90, 20);

        txtSalidas_d.setEditable(false);
        txtSalidas_d.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSalidas_d.setText("0.00");
        txtSalidas_d.setBorder(null);
        jPanel4.add(txtSalidas_d);
        txtSalidas_d.setBounds(480, 45, 90, 20);

        txtTotIngreso_eq.setEditable(false);
        txtTotIngreso_eq.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotIngreso_eq.setText("0.00");
        txtTotIngreso_eq.setBorder(null);
        jPanel4.add(txtTotIngreso_eq);
        txtTotIngreso_eq.setBounds(600, 20, 90, 20);

        txtTotGastos_eq.setEditable(false);
        txtTotGastos_eq.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotGastos_eq.setText("0.00");
        txtTotGastos_eq.setBorder(null);
        jPanel4.add(txtTotGastos_eq);
        txtTotGastos_eq.setBounds(600, 70, 90, 20);

        txtTotSalidas_eq.setEditable(false);
        txtTotSalidas_eq.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotSalidas_eq.setText("0.00");
        txtTotSalidas_eq.setBorder(null);
        jPanel4.add(txtTotSalidas_eq);
        txtTotSalidas_eq.setBounds(600, 45, 90, 20);

        txtGastos_d.setEditable(false);
        txtGastos_d.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtGastos_d.setText("0.00");
        txtGastos_d.setBorder(null);
        jPanel4.add(txtGastos_d);
        txtGastos_d.setBounds(480, 70, 90, 20);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setText("0.00");
        txtTotal.setBorder(null);
        jPanel4.add(txtTotal);
        txtTotal.setBounds(720, 20, 90, 22);

        jLabel6.setText("Gastos");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(254, 70, 60, 20);

        jLabel7.setText("Ingresos");
        jPanel4.add(jLabel7);
        jLabel7.setBounds(254, 20, 60, 20);

        jLabel8.setText("Salidas");
        jPanel4.add(jLabel8);
        jLabel8.setBounds(254, 45, 60, 20);

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("S/.");
        jLabel9.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel9);
        jLabel9.setBounds(340, 0, 90, 20);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText("$");
        jLabel11.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel11);
        jLabel11.setBounds(480, 0, 90, 20);

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("TOTAL S/.");
        jLabel12.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel12);
        jLabel12.setBounds(720, 0, 90, 20);

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText("EQ S/.");
        jLabel15.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(jLabel15);
        jLabel15.setBounds(600, 0, 90, 20);

        jPanel4.add(jProgressBar);
        jProgressBar.setBounds(10, 60, 210, 30);

        btnEjecutar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/preview_32.png"))); // NOI18N
        btnEjecutar1.setText("Formato 1");
        btnEjecutar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnEjecutar1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEjecutar1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnEjecutar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutar1ActionPerformed(evt);
            }
        });
        jPanel4.add(btnEjecutar1);
        btnEjecutar1.setBounds(8, 1, 110, 38);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        btnToolBar.setBorder(null);
        btnToolBar.setRollover(true);
        btnToolBar.setPreferredSize(new java.awt.Dimension(173, 30));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Dollar_20.png"))); // NOI18N
        btnAgregar.setText("Agregar Movimiento");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        btnToolBar.add(btnAgregar);

        jLabel10.setText("   ");
        btnToolBar.add(jLabel10);

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Edit_20.png"))); // NOI18N
        btnEditar.setText("Editar");
        // Edit and annul start disabled until a row press or a reload enables them.
        btnEditar.setEnabled(false);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        btnToolBar.add(btnEditar);

        jLabel4.setText("    ");
        btnToolBar.add(jLabel4);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Lock_20.png"))); // NOI18N
        btnQuitar.setText("Anular Movimiento");
        btnQuitar.setEnabled(false);
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        btnToolBar.add(btnQuitar);

        jLabel13.setText("                                                    ");
        btnToolBar.add(jLabel13);

        jLabel14.setText("T/CAMBIO :");
        btnToolBar.add(jLabel14);

        // Initial rate text. LlenarData parses this label as a number, so anything written here
        // must stay numeric.
        txtTipoCambio.setText("0.00");
        btnToolBar.add(txtTipoCambio);

        jPanel1.add(btnToolBar, java.awt.BorderLayout.PAGE_START);

        jTextField14.setEditable(false);
        jTextField14.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel1.add(jTextField14, java.awt.BorderLayout.LINE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Reloads only when the date range is valid. An invalid range keeps the previous grid and
     * totals.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        if(validarFechas())
          LlenarData();
    }

    /**
     * Without a "Z->" movement, the user must confirm liquidating before the final operations
     * close. An OP_ACEPTA of 1 from the modal dialog means accepted. With such a movement present,
     * liquidation runs with no prompt.
     */
    private void btnLiquidaActionPerformed(ActionEvent evt) {       
      if(!validaLiquida_Z()){
           JOptionMessage msj = new JOptionMessage(null, "Está a punto de confirmar la liquidacion de caja<br/>"
                 + "Sin realizar un cierre de operaciones final(VENTAS, COBRANZAS,ETC) ?", "Informacion del sistema", true);
         msj.pack();
         msj.setLocationRelativeTo(this);
         msj.setVisible(true);
         if (msj.OP_ACEPTA == 1) {
        GrabarLiquidacion();
         }
      }else{
      GrabarLiquidacion();    
      }
    }
    /**
     * Only allowed while no "Z->" movement exists. After the modal dialog closes, the grid is
     * reloaded whatever the dialog did.
     */
    private void btnOperacionesActionPerformed(ActionEvent evt) {
    if(!validaLiquida_Z()){
         int op_liquida;         
        
        if(chkLiquida_x.isSelected())
            op_liquida=1;
        else
         op_liquida=2;
      // Passes the raw id text, the Desde date and the liquidation mode, using the same X=1 and
      // Z=2 mapping as GrabarLiquidacion.
      frmOpLiquidacionCaja v=new frmOpLiquidacionCaja(null, true,txtIdCajaMov.getText(),txtFechaDesde.getDate(),op_liquida);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
         LlenarData();
    }else{
    javax.swing.JOptionPane.showMessageDialog(this, "Ingreso por operaciones en linea ya ha sido realizadas\n"+
                                                                        "Anule la operacion anterior si desea  generar nuevamente", "Alerta",javax.swing.JOptionPane.WARNING_MESSAGE);
    }
    }

    /**
     * The list passed to frmAddMovCaja holds, in order, the cash box id, an empty movement id and
     * "1". btnEditarActionPerformed sends a real movement id and "2" instead.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {
    ArrayList<String> data = new ArrayList<>();
     data.add(txtIdCajaMov.getText());
     data.add("");    
      data.add("1");  
     frmAddMovCaja v = new frmAddMovCaja(null, true,data);
     v.pack();
     v.setLocationRelativeTo(this);
     v.setVisible(true);
     LlenarData();
    }

    /**
     * F1 always opens the cash box list. Enter validates a non-blank id, and a blank field also
     * opens the list.
     */
    private void txtIdCajaMovKeyPressed(KeyEvent evt) {
       if(evt.getKeyCode() == KeyEvent.VK_F1){
          Seleccionar(1);
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
           if(clsUtilidades.isNotBlank(txtIdCajaMov.getText())){
            ValidarCaja();
        }else{
            Seleccionar(1);
        }
        }
    }

    /**
     * Consumes typed characters below '0', and characters above '9' other than backspace. Example:
     * 'a' is dropped while '5' reaches the field.
     */
    private void txtIdCajaMovKeyTyped(KeyEvent evt) {
      char caracter = evt.getKeyChar();
        if( (caracter < '0') ||
                ((caracter > '9') &&
                (caracter != KeyEvent.VK_BACK_SPACE)) )
            evt.consume();
    }

    /**
     * Uses the selection on each press to refresh which actions the row allows.
     */
    private void tblGridMovimientosMousePressed(MouseEvent evt) {
   editar(tblGridMovimientos.getSelectedRow());
      
    }

    /**
     * Edits the selected movement, taking the cash box and movement ids from tblMov. The grid
     * reloads after the modal dialog closes.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {
         ArrayList<String> data = new ArrayList<String>();
     data.add(tblMov.getValueAt(tblGridMovimientos.getSelectedRow(), 1).toString());
     data.add(tblMov.getValueAt(tblGridMovimientos.getSelectedRow(), 2).toString());
     data.add("2");
     frmAddMovCaja v = new frmAddMovCaja(null, true,data);
     v.pack();
     v.setLocationRelativeTo(this);
     v.setVisible(true);
     LlenarData();
    }

    /**
     * Only references starting "Z->" or "X->" have online-operation details. A double click on one
     * opens the detail list for that cash box and movement; any other row shows an error. The
     * reference must have at least 3 characters for the substring.
     */
    private void tblGridMovimientosMouseClicked(MouseEvent evt) {
      if(evt.getClickCount()==2){
          int row=tblGridMovimientos.getSelectedRow();
          if(tblMov.getValueAt(row,5).toString().substring(0, 3).equalsIgnoreCase("Z->") ||
                          tblMov.getValueAt(row,5).toString().substring(0, 3).equalsIgnoreCase("X->")){ 
               ArrayList<String> data = new ArrayList<String>();
               data.add(tblMov.getValueAt(row, 1).toString());
               data.add(tblMov.getValueAt(row, 2).toString());
                frmListadoOperacionenLinea v=new frmListadoOperacionenLinea(null, true,data);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
            }else{
              JOptionPane.showMessageDialog(this, "Operacion incorrecta\n" +
                                                                "no tiene ningun detalle de movimientos", "Alerta",JOptionPane.ERROR_MESSAGE);
          }
       }
    }

    /**
     * Hides the frame with setVisible(false) and does not dispose of it.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
       this.setVisible(false);
    }

    /**
     * Annulment needs a selected row and an accepted confirmation, with OP_ACEPTA equal to 1.
     */
    private void btnQuitarActionPerformed(ActionEvent evt) {
     if (tblGridMovimientos.getSelectedRowCount() > 0) {
            JOptionMessage msj = new JOptionMessage(null, "Está a punto de eliminar un Movimiento de caja<br/>"
                 + "Confirmación Requerida ?", "Informacion del sistema", true);
         msj.pack();
         msj.setLocationRelativeTo(this);
         msj.setVisible(true);
         if (msj.OP_ACEPTA == 1) {
        eliminarMov();
         }
        } else {
        JOptionPane.showMessageDialog(this, "Seleccione un registro de la Lista", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * "Formato 2" reads its rows straight from a ResultSet, through a connection opened for the
     * call.
     */
    private void btnEjecutarActionPerformed(ActionEvent evt) {
    ValidaImprecion();
    }

    /**
     * "Formato 1" streams its rows into ModelReport in a worker and then previews them.
     */
    private void btnEjecutar1ActionPerformed(ActionEvent evt) {
    LlenarReporte();
    }
    /**
     * The column positions match the tblMov indexes read elsewhere: 5 referencia (prefix checks),
     * 6 moneda ("$"), 7 amount, 10 liquida, 11 and 12 the liquidation flags, and 15 idtipo ("01",
     * "02" or "03").
     */
    private void ModelCabecera() {
       ModelReport = new ModelClass();
       ModelReport.addColumn("item");
       ModelReport.addColumn("idcaja");
       ModelReport.addColumn("idmovcaja");
       ModelReport.addColumn("fecha_emision");
       ModelReport.addColumn("motivo");
       ModelReport.addColumn("referencia");
       ModelReport.addColumn("moneda");
       ModelReport.addColumn("ingresos");
       ModelReport.addColumn("tipmov");
       ModelReport.addColumn("signo");         
       ModelReport.addColumn("liquida");   
       ModelReport.addColumn("liquidacion_x"); 
       ModelReport.addColumn("liquidacion_z");
       ModelReport.addColumn("idoperacion");
       ModelReport.addColumn("iddivisa");  
        ModelReport.addColumn("idtipo");     
    }
    /**
     * Builds a new 18-column ModelReport for "Formato 1". The worker's rows are added by position
     * under these names, so the arqueo query must return its columns in this order.
     */
    private void CaberaReport() {
      ModelReport = new ModelClass();
      //1 item, documento,cliente, forma_pago,
      ModelReport.addColumn("item");
      ModelReport.addColumn("documento");    
      ModelReport.addColumn("cliente");
      ModelReport.addColumn("forma_pago");        
      ModelReport.addColumn("banco");
      ModelReport.addColumn("nro_operacion");
      ModelReport.addColumn("importe");
      
      //8 importe_recibido, importe_vuelto,tipo_venta, idcaja
      ModelReport.addColumn("importe_recibido");
      ModelReport.addColumn("importe_vuelto");
      ModelReport.addColumn("tipo_venta");
      ModelReport.addColumn("idcaja");
      
      ModelReport.addColumn("fecha_mov");
      ModelReport.addColumn("operacion");
      ModelReport.addColumn("idformapago");
      ModelReport.addColumn("importe_mov");
      
      ModelReport.addColumn("tipdoc");  
      ModelReport.addColumn("divisa");  
      ModelReport.addColumn("caja");     
    }

    /**
     * Builds ModelReport2 with 15 report columns, separate from ModelReport.
     */
    private void CaberaFormat2() {
    ModelReport2 = new ModelClass();
      ModelReport2.addColumn("fecha_emision");
      ModelReport2.addColumn("tipdoc");  
      ModelReport2.addColumn("nro_serie");  
      ModelReport2.addColumn("forma_pago");        
      ModelReport2.addColumn("banco");
      ModelReport2.addColumn("nro_operacion");
      ModelReport2.addColumn("importe");
      
      //07 importe_recibido, importe_vuelto,tipo_venta, idcaja
      ModelReport2.addColumn("importe_recibido");
      ModelReport2.addColumn("importe_vuelto");
      ModelReport2.addColumn("tipo_venta");
      ModelReport2.addColumn("idcaja");
      
      ModelReport2.addColumn("fecha_mov");
      ModelReport2.addColumn("operacion");
      ModelReport2.addColumn("idformapago");
      ModelReport2.addColumn("importe_mov");
    }
       /**
        * Fills the arqueo template from a ResultSet over the same cash box and date range as the
        * grid. It is sorted by document type, series and numeric voucher number. A second table
        * query is used only to check that rows exist. tr is passed to setVisible and controls
        * whether the viewer appears.
        */
       private void VistaPreviaDetallado_format2(boolean tr, String idFactracion) {
        try {
            Plantilla=frmIngreso.ruta_plantilla + "consorcio/Repuestos/rptArqueoCaja.jasper"; 

            // The en_US locale fixes how the report formats numbers and dates, whatever the
            // machine's default locale is.
            Locale locale=new Locale("en", "US"); 
            Map parametro=new HashMap();
            parametro.put("", "");
            parametro.put("caja", txtCajaMov.getText());
            parametro.put("empresa",frmIngreso.empresa);
            parametro.put("ruc",frmIngreso.ruc);
            // The report receives the shared report connection, which ValidaImprecion opens before
            // this call.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE",locale);
            IdMov = new IdMovimientosCaja();
            LogMov = new LogMovimientosCaja();
            LogC=new LogCreditos();
            IdC=new IdCreditos();
            
            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde=formateador.format(this.txtFechaDesde.getDate());
            String fecha_Hasta=formateador.format(this.txtFechaHasta.getDate());
           
            IdMov.setCondicion("where   fecha_emision::date>='"+fecha_desde+"' and fecha_emision::date<='"+fecha_Hasta+"'  and idcaja="+idCajaMov()+" "
                    +"order by  tipdoc,nro_serie,nro_comprobante::numeric;");
            rsDat = LogMov.V_LISTAR_CAJA_ARQUEO_R(IdMov);
            
            if ( Plantilla != null) {
              
           JasperReport masterReport = null;
               // If the template fails to load, the error is printed and masterReport stays null.
               try {   
                  masterReport=(JasperReport)JRLoader.loadObject(Plantilla);
               } catch(JRException e) {                    
                  System.out.println(
                  "Error cargando el reporte maestro: " + e.getMessage());
               }
             JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);        
              ListTableModel tlbreg =LogMov.V_LISTAR_CAJA_ARQUEO(IdMov);
              
              if (tlbreg.getRowCount() > 0) {
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle(getTitle());
                jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);           
                jviewer.setVisible(tr);
           }else {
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
     * Opens the report connection, fills and shows the preview, then closes it. fillReport
     * completes within the call, so the connection is closed only after the report has been
     * filled.
     */
    private void ValidaImprecion() {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado_format2(true, "");
            ConexionReporte.CerrarConexion();    
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }  
     /**
      * Streams the "Formato 1" rows off the event thread. doInBackground publishes one label array
      * and then one array per row. process appends them to ModelReport on the event thread, and
      * done() reports an empty result.
      */
     private class WorkListarServicios extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        // El primer bloque publicado trae los nombres de columnas
        private boolean primerBloque = true;
        @Override
        public Void doInBackground() throws Exception {
        idMov  = new IdFacturacion();
         logMov = new LogMovimientosCaja();
        
                SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde=formateador.format(txtFechaDesde.getDate());
                String fecha_Hasta=formateador.format(txtFechaHasta.getDate());
          
            idMov.setCondicion("where   fecha_mov::date>='"+fecha_desde+"' and fecha_mov::date<='"+fecha_Hasta+"'  ");
            idMov.setCondicion("where   fecha_mov::date>='"+fecha_desde+"' and fecha_mov::date<='"+fecha_Hasta+"'  and idcaja="+idCajaMov()+" ");
            // CaberaReport replaces ModelReport with a fresh model here, so each run starts empty.
            // process then sees a non-null model and keeps these 18 column names.
            CaberaReport();
            
             // Obtiene los resultados para la consulta parametrizada del servicio seleccionado.
             
             resultado = logMov.V_LISTAR_ARQUEO_CAJA(idMov);

            // Obtiene la metadata de los resultados para establecer los nombres de columnas correspondientes.
            java.sql.ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            
            //NOTA: solo se obtienen los nombres de columnas para reconstruir la metadata del ResultSet en el método process()
            
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                // La metadata empieza en 1 para la primera columna.
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            // Publica los datos encontrados con el método process()
            publish(new Object[][]{etiquetas});

            // Lee y publica el contenido total de resultados
            while (resultado.next() && !isCancelled()) {

                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1); //La metadata empieza en 1
                }
                publish(new Object[][]{fila});
            }
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {
            // A chunk list can merge several publish calls, and only the very first list starts
            // with the label array. This is why index 0 is skipped just once.
            int inicio = 0;
            if (primerBloque) {
                inicio = 1;
                primerBloque = false;
            }
            // This branch runs only when ModelReport is null. Here it already exists, created by
            // CaberaReport, so the query's own labels are not used.
            if (ModelReport == null) {
                ModelReport = new ModelClass();
                ModelReport.setColumnIdentifiers(chunks.get(0));
                
            }
            // Datos
            for (int i = inicio; i < chunks.size(); i++) {
                ModelReport.addRow(chunks.get(i));
            }
        }

        /**
         * Runs on the event thread after the background work ends. The button is re-enabled on
         * every path, and an empty model shows an information message.
         */
        @Override
        public void done() {
            if (isCancelled()) {
                btnEjecutar.setEnabled(true);
                return;
            }
            if (ModelReport.getRowCount() == 0) {
                btnEjecutar.setEnabled(true);
                JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de búsqueda definidos",
                        "Sin resultados", JOptionPane.INFORMATION_MESSAGE);
            } else {
                btnEjecutar.setEnabled(true);
            }
            // get() rethrows any exception from doInBackground, such as a failed query, as an
            // ExecutionException, which is logged here.
            try {
                get();
          } catch (InterruptedException ex) {
                        Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ExecutionException ex) {
            Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    /**
     * Starts the worker and reacts to its state changes on the event thread. STARTED shows an
     * indeterminate progress bar and disables the button. DONE stops the bar, re-enables the
     * button and passes ModelReport to getCobranzas for the preview.
     */
    private void LlenarReporte() {
     
      WorkListarServicios tarea = new WorkListarServicios();
      PropertyChangeListener doneListener = new PropertyChangeListener() {
          @Override
          public void propertyChange(final PropertyChangeEvent e) {
              if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                 int progress = tarea.getProgress();
                  jProgressBar.setValue(progress);
                  jProgressBar.setIndeterminate(true);
                  btnEjecutar.setEnabled(false);
              }
              if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                 jProgressBar.setIndeterminate(false);
                  btnEjecutar.setEnabled(true);
                  getCobranzas(ModelReport);
             }
          }
      };

      tarea.addPropertyChangeListener(doneListener);
      tarea.execute();
  }

    /**
     * Previews ModelReport through a table-model data source. The date range, user and cash box
     * name are passed as report parameters. The local SimpleDateFormat named format hides the
     * clsUtilidades field of the same name inside this method.
     */
    private void getCobranzas(ModelClass modelo) {
    String orden;
    orden=frmIngreso.ruta_plantilla+"Reportes/rptArqueoCaja.jasper";
    System.err.println("Ruta :"+orden);
    String master = orden;
    Map parametro      = new HashMap();
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    String fec_desde_p = format.format(txtFechaDesde.getDate());
    String fec_hasta_p = format.format(txtFechaHasta.getDate());
    Locale locale      = new Locale("en", "US");
    parametro.put("", "");
    parametro.put("empresa", frmIngreso.empresa);
    parametro.put("ruc", frmIngreso.ruc);
    parametro.put("desde", fec_desde_p);
    parametro.put("hasta", fec_hasta_p);
    parametro.put("usuario", frmIngreso.Usuario);
    parametro.put("caja",txtCajaMov.getText());
    parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
    parametro.put("REPORT_LOCALE", locale);
    // An empty model shows a warning in place of a blank report.
    if (modelo.getRowCount() > 0) {
        if (master != null) {
            JasperReport   masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }
            // The data source reads the model by column name, so the template's field names must
            // match the CaberaReport names.
            JRTableModelDataSource  jrtmd = new JRTableModelDataSource(modelo);
            try {
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                jviewer.setVisible(true);
            } catch (JRException ex) {
                Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n"
                    + " no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    } else {
        JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);

    }
 
    }

    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEjecutar;
    private javax.swing.JButton btnEjecutar1;
    private javax.swing.JButton btnLiquida;
    private javax.swing.JButton btnOperaciones;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JToolBar btnToolBar;
    /**
     * X and Z belong to buttonGroup1. Only whether X is selected is ever read; any other state
     * counts as Z.
     */
    private javax.swing.JCheckBox chkLiquida_x;
    private javax.swing.JCheckBox chkLiquida_z;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField14;
    private javax.swing.JPanel pnlCabcera;
    private javax.swing.JTable tblGridMovimientos;
    private javax.swing.JTextField txtCajaMov;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JTextField txtGastos_d;
    private javax.swing.JTextField txtGastos_s;
    private javax.swing.JTextField txtIdCajaMov;
    private javax.swing.JTextField txtIngreresos_d;
    private javax.swing.JTextField txtIngreresos_s;
    private javax.swing.JTextField txtSalidas_d;
    private javax.swing.JTextField txtSalidas_s;
    /**
     * A label, not a text field. Its text is set from the rate lookup and parsed as a double by
     * LlenarData, so it cannot be edited directly.
     */
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotGastos_eq;
    private javax.swing.JTextField txtTotIngreso_eq;
    private javax.swing.JTextField txtTotSalidas_eq;
    private javax.swing.JTextField txtTotal;

}
