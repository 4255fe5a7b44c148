/*
 * Shows one cash box's movements for a date range in a grid, totals them per currency and movement
 * type, and converts dollar totals to soles at the start date's exchange rate. LlenarData drives
 * the screen. It queries the rows into tblMov, copies them into the grid model from CabeceraCaja,
 * reloads the rate, fills the totals and sets the action buttons, and it runs again after the add,
 * edit and operations dialogs close. Handlers read tblMov at the grid's selected row, so both must
 * keep the same row order. A SwingWorker streams cash count rows into ModelReport, which
 * getCobranzas fills into a Jasper report.
 */
package org.elretec.amipro.caja;

import org.elretec.amipro.creditos.frmRegistraAnticipos;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdTipoCambio;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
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
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;
import org.elretec.amipro.reportes.frmRptkardexArticulos;

public class frmMovCaja1 extends javax.swing.JInternalFrame {
    /**
     * Request and logic objects for movement queries. Every method that uses them first replaces
     * both with fresh instances, so nothing carries over between calls.
     */
    IdMovimientosCaja idMov;
    LogMovimientosCaja logMov;
    /**
     * Grid model with eight columns, built by CabeceraCaja; LlenarData clears it and refills it
     * from tblMov on each load.
     */
    ModelClass modelCaja;
    /**
     * Raw movement rows from the last LlenarData call, wider than the grid. Column 1 holds the
     * cash box id, 2 the movement id, 5 the reference, 6 the currency symbol, 7 the amount, 10 to
     * 12 the S/other flags and 15 the type code. Row i here is row i of the grid.
     */
    ListTableModel tblMov;
    /**
     * Shared formatting helper. It supplies today's date for the pickers and turns amounts into
     * display text; its unformatting method must return plain numeric text, because the totals
     * pass the result straight to Double.valueOf.
     */
    clsUtilidades format=new clsUtilidades();
    private IdCaja idcaja;
    private LogCaja logcaja;
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboCaja;
    private LogTipoCambio logTipc;
    private IdTipoCambio idTipc;
    /**
     * Result of the last rate lookup. LlenarData tests its row count to decide whether to enable
     * the buttons, so ListarTipoCambio has to run before that test.
     */
    private ListTableModel tblCambio;
    /**
     * Date (column 0) and code (column 6) of the rate row found by ListarTipoCambio; both keep
     * their previous values when the date has no rate.
     */
    private String fechaTipocambio;
    private String codTipC;
    /**
     * Table model handed to the Jasper report. CaberaReport replaces it with an empty model at the
     * start of each report run, and the report worker appends rows to it.
     */
    private ModelClass ModelReport;
    /**
     * Last filled report, kept in the frame after the viewer opens.
     */
    private JasperPrint jasperPrint;

    /** Creates new form frmMovCaja1 */
    public frmMovCaja1() {
        initComponents();
        tblGridMovimientos.setShowHorizontalLines(false);
        // The grid model has to exist before LlenarData runs, because LlenarData adds its rows to
        // modelCaja.
        this.CabeceraCaja();
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});
        
        // Both pickers start at today. LlenarData and ListarTipoCambio format these dates, so they
        // must be set before those calls. With the designer default of 1 in the cash box field,
        // the first load shows cash box 1 for today.
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());
        // Runs on a worker thread, so the currency combo can still show its placeholder items
        // while LlenarData runs below.
        llenarMoneda();
        LlenarData();
        listarTicpoCambio();       
    }

    /**
     * Looks up the rate for the start date only; the end date plays no part. A range from 01/03 to
     * 05/03 therefore converts every dollar amount at the 01/03 rate.
     */
    private void listarTicpoCambio(){
           SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
           String fecha_desde = formateador.format(txtFechaDesde.getDate());
           ListarTipoCambio(fecha_desde);
    }

    private void pinta_Grilla(Collection<String> Cliente){
                  
    }
    /**
     * Loads the currency list on a worker thread. In done(), which runs on the event thread, it
     * builds the combo model from the rows when there are any. An empty list leaves the designer's
     * placeholder items in the combo, and load errors of the caught kinds are only logged.
     */
    private void llenarMoneda() {
        SwingWorker work=new SwingWorker() {
            private IdMoneda idMoneda;
            private LogMoneda logMoneda;
            private ListTableModel tblMoneda;
            private ComboBoxDataModel cboMoneda;
            @Override
            protected ListTableModel doInBackground() {
                idMoneda=new IdMoneda();
                logMoneda=new LogMoneda();
                idMoneda.setCondicion("");
                idMoneda.setOp(1);
                tblMoneda = logMoneda.Seleccionar(idMoneda);
                return tblMoneda;
            }
            @Override
            protected void done() {
                try {
                    if(doInBackground().getRowCount() > 0) {
                        cboMoneda = new ComboBoxDataModel();
                        cboMoneda.CargarDatosProcedure(2, 0, tblMoneda);
                        // The connection is closed after the rows have been copied into the combo
                        // model and before the model is installed.
                        logMoneda.closeConnection();
                        cmbMoneda.setModel(cboMoneda);
                    }
                  
                    
                } catch (SQLException ex) {
                    Logger.getLogger(frmMovCaja1.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmMovCaja1.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmMovCaja1.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmMovCaja1.class.getName()).log(Level.SEVERE, null, ex);
                } catch (NullPointerException ex) {
                    Logger.getLogger(frmMovCaja1.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        work.execute();
    }      
  
    /**
     * Fetches the rate whose date equals the given dd/MM/yyyy text and whose estado is 'A', newest
     * first and at most one row. On a hit it shows column 3 as the rate and re-enables the header
     * panel. On a miss the label becomes 0.00, so LlenarData's conversion adds nothing for dollar
     * totals.
     */
    private void ListarTipoCambio(String fecha) {
        logTipc=new LogTipoCambio();
        idTipc=new IdTipoCambio();
        idTipc.setCondicion("  where fecha='"+fecha+"'  and estado ='A' order by fecha desc limit 1");
        tblCambio=logTipc.listarTipoCambio(idTipc);
        if(tblCambio.getRowCount() > 0) {
          txtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
          fechaTipocambio=tblCambio.getValueAt(0, 0).toString();
          codTipC=tblCambio.getValueAt(0, 6).toString();
          clsUtilidades.Habilitartxt(pnlCabcera,true);
        } else {
         // Without a rate for the date, the header fields and every action button are disabled, so
         // no movement can be recorded without a rate. The dates and the search button stay usable
         // so another date can be searched.
         JOptionPane.showMessageDialog(this, "La fecha "+fecha+" \n"+"no tiene un tipo de cambio establecido","Alerta",2);
          txtTipoCambio.setText("0.00");
          clsUtilidades.Habilitartxt(pnlCabcera,false);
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
     * Builds the eight-column grid model and installs it on the table, replacing the designer's
     * placeholder model. Column 7 (Signo) stays in the model but is hidden from view, and Importe
     * gets RenderMovcaja. LlenarData must fill rows in this same column order.
     */
    private void CabeceraCaja() {
     modelCaja=new ModelClass();
    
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
     tblGridMovimientos.getColumnModel().getColumn(5).setCellRenderer(new RenderMovcaja());
     clsUtilidades.setOcultarColumnasJTable(tblGridMovimientos,new int[]{ 7});
    }

    /**
     * Accepts the range when the start date equals or precedes the end date, and warns otherwise.
     * Example: desde 05/03 and hasta 04/03 fails the before test and shows the warning, while the
     * same day in both pickers takes the equals branch. Dates are compared as full Date values, so
     * only exact equality takes the first branch.
     */
    private boolean validarFechas(){
          boolean res=false;
          Date fec1=txtFechaDesde.getDate();
          Date fec2=txtFechaHasta.getDate();
         
          if(fec1.equals(fec2)) {
              res=true;
          } else {
              if(!fec1.before(fec2)) {
                  res=false;
                  JOptionPane.showMessageDialog(this, "La fecha Hasta es menor que la fecha desde", "Aviso", 2);              
              } else{
                   res=true;
              }        
          }
          return res;
    }

 /**
  * Reloads everything the frame shows for the current cash box and dates: grid rows, rate,
  * per-currency totals, soles equivalents and the enabled state of the action buttons. The button
  * state set here depends on all loaded rows; editar later narrows it to a single pressed row.
  */
 private void LlenarData() {
     idMov=new IdMovimientosCaja();
     logMov=new LogMovimientosCaja();
      // With a cash box id the query covers the chosen dates. With an empty field it falls back to
      // cash box 100 with no date filter.
      if(txtIdCajaMov.getText().length() > 0) {
           SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
           String fecha_desde = formateador.format(txtFechaDesde.getDate());
           String fecha_hasta = formateador.format(txtFechaHasta.getDate());
           // The id text is parsed as an int, and the key filter lets only digits be typed into
           // that field. Both date bounds are inclusive and compare the emission timestamp cast to
           // a date.
           idMov.setCondicion(" where idcaja="+Integer.parseInt(txtIdCajaMov.getText().trim())+" and "+"fecha_emision::date>='"+fecha_desde+"' and "+"fecha_emision::date<='"+fecha_hasta+"'");
           
      } else {
         idMov.setCondicion(" where idcaja="+100);
      }
     tblMov=logMov.v_listar_movimientos_caja_diaria(idMov);
     
       // Clearing first keeps a reload from appending to the previous result.
       clsUtilidades.limpiarDatos(tblGridMovimientos,modelCaja);
     // Grid row i is built from tblMov row i, which lets handlers read tblMov with the grid's
     // selected row. Only the displayed copy of amount column 7 is formatted; tblMov keeps the raw
     // value.
     for(int i=0; i < tblMov.getRowCount(); i++) {
       modelCaja.addRow(new Object[]{tblMov.getValueAt(i, 0),tblMov.getValueAt(i, 3),tblMov.getValueAt(i, 4),tblMov.getValueAt(i, 5),tblMov.getValueAt(i, 6),format.FormatMoney(tblMov.getValueAt(i, 7).toString()),tblMov.getValueAt(i, 8),tblMov.getValueAt(i, 9)});
     }
     // =============== SUMAMOS ============
      listarTicpoCambio();
     double TOT_INGRESOS_S =0.0;
     double TOT_GASTOS_S =0.0;
     double TOT_SALIDAS_S =0.0;
    
     double TOT_INGRESOS_D =0.0;
     double TOT_GASTOS_D =0.0;
     double TOT_SALIDAS_D =0.0;

     double TOT_INGRESOS_EQ =0.0;
     double TOT_GASTOS_EQ =0.0;
     double TOT_SALIDAS_EQ =0.0;
     double TOTAL_NETO =0.0;
    
      // Each row is classified by currency in column 6 and by type code in column 15. '$' means
      // dollars, and anything else counts as soles. Code 01 adds to income, 02 to outflows and 03
      // to expenses; other codes are not totalled. Amounts are unformatted before parsing.
      // Example: ('$', 01, 10.00) and ('S/.', 01, 100.00) give 10 dollars and 100 soles of income.
      for(int i=0; i < tblMov.getRowCount(); i++) {
      if (tblMov.getValueAt(i, 6).toString().trim().equalsIgnoreCase("$")){
            if (tblMov.getValueAt(i, 15).toString().trim().equalsIgnoreCase("01")){//INGRESOS EN DOLARES
                   TOT_INGRESOS_D+=Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i, 7).toString()));
            } else if(tblMov.getValueAt(i, 15).toString().trim().equalsIgnoreCase("02")){
                   TOT_SALIDAS_D+=Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i, 7).toString()));
            } else if(tblMov.getValueAt(i, 15).toString().trim().equalsIgnoreCase("03")){
                   TOT_GASTOS_D+=Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i, 7).toString()));
            }
       }else{
              //================ MOVIMIENTOS EN SOLES ==============
           
               System.err.println("ingresando :1");
             if(tblMov.getValueAt(i, 15).toString().trim().equalsIgnoreCase("01")){
                 System.err.println("ingresando :2");
                   TOT_INGRESOS_S+=Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i, 7).toString()));
             } else{
                 System.err.println("ingresando :3");
                  if(tblMov.getValueAt(i, 15).toString().trim().equalsIgnoreCase("02")){
                 TOT_SALIDAS_S+=Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i, 7).toString()));
                  } else{
                     System.err.println("ingresando :4");
                         if(tblMov.getValueAt(i, 15).toString().trim().equalsIgnoreCase("03")){
                         TOT_GASTOS_S+=Double.valueOf(format.QuitarFormatNumer(tblMov.getValueAt(i, 7).toString()));
                            }      
                 }
             }
        }
      }
       // =============== ASIGNO DATOS ====================
      txtIngreresos_s.setText(format.FormatMoney(String.valueOf(TOT_INGRESOS_S)));
      txtIngreresos_d.setText(format.FormatMoney(String.valueOf(TOT_INGRESOS_D)));
      txtSalidas_s.setText(format.FormatMoney(String.valueOf(TOT_SALIDAS_S)));
      txtSalidas_d.setText(format.FormatMoney(String.valueOf(TOT_SALIDAS_D)));
      txtGastos_s.setText(format.FormatMoney(String.valueOf(TOT_GASTOS_S)));
      txtGastos_d.setText(format.FormatMoney(String.valueOf(TOT_GASTOS_D)));

        // Each soles equivalent is the soles total plus rate times the dollar total. Example: 100
        // soles and 10 dollars of income at 3.50 give 135.00. With no rate for the date the label
        // holds 0.00, and the result is just 100.00.
        TOT_INGRESOS_EQ=TOT_INGRESOS_S+(Double.valueOf(txtTipoCambio.getText())*TOT_INGRESOS_D);
        TOT_GASTOS_EQ=TOT_GASTOS_S+(Double.valueOf(txtTipoCambio.getText())*TOT_GASTOS_D);
        TOT_SALIDAS_EQ=TOT_SALIDAS_S+(Double.valueOf(txtTipoCambio.getText())*TOT_SALIDAS_D);
        TOTAL_NETO=TOT_INGRESOS_EQ+TOT_GASTOS_EQ+TOT_SALIDAS_EQ;

      txtTotIngreso_eq.setText(format.FormatMoney(String.valueOf(TOT_INGRESOS_EQ)));
      txtTotSalidas_eq.setText(format.FormatMoney(String.valueOf(TOT_SALIDAS_EQ)));
      txtTotGastos_eq.setText(format.FormatMoney(String.valueOf(TOT_GASTOS_EQ)));

      txtTotal.setText(format.FormatMoney(String.valueOf(TOTAL_NETO)));
      // If any row has "S" in column 10, the action buttons are disabled and the scan stops.
      // Otherwise they are enabled when the date has an exchange rate. With no rows at all, the
      // buttons keep whatever state they already had.
      for(int i=0; i < tblMov.getRowCount(); i++) {
             if(tblMov.getValueAt(i, 10).toString().equalsIgnoreCase("S")) {
                 btnLiquida.setEnabled(false);
                 btnOperaciones.setEnabled(false);
                 btnEditar.setEnabled(false);
                 btnAgregar.setEnabled(false);
                 btnQuitar.setEnabled(false);
                    break;
               } else if(tblCambio.getRowCount() > 0) {
                 btnLiquida.setEnabled(true);
                 btnEditar.setEnabled(true);
                 btnOperaciones.setEnabled(true);
                 btnAgregar.setEnabled(true);
                 btnQuitar.setEnabled(true);
              }
        }//fIN PARA
 }


     /**
      * Opens the cash box list and, after it closes, copies its chosen id and name into the two
      * header fields. It does not reload the movements, so the grid keeps showing the previous
      * cash box until Buscar is pressed.
      */
     private void Seleccionar(int op ) {
    
          frmListarCajas v=new frmListarCajas(null, true);
           v.pack();
           v.setLocationRelativeTo(this);
           v.setVisible(true);
           txtIdCajaMov.setText(v.idCaja);
           txtCajaMov.setText(v.caja);
    }

    

    /**
     * Looks up the typed cash box id on a worker thread. done() shows the name of the first match,
     * or falls back to the selection list when no row comes back. Like Seleccionar, it leaves the
     * grid as it was until the next search.
     */
    private void ValidarCaja() {
            SwingWorker worker=new SwingWorker() {
                private ListTableModel tblCaja;
                private LogCaja LogC;
                private IdCaja IdC;
                @Override
                protected ListTableModel doInBackground() throws Exception {
                    LogC=new LogCaja();
                    IdC=new IdCaja() ;
                    IdC.setCondicion(" WHERE IDCAJA="+Integer.parseInt(txtIdCajaMov.getText().trim())+" order by idcaja" ); 
                    tblCaja=LogC.v_listar_cajas(IdC);
                    return tblCaja ;
                }

                @Override
                protected void done() {
                   if(tblCaja.getRowCount()>0) {
                     txtCajaMov.setText(tblCaja.getValueAt(0, 1).toString());
                   }else{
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
     * Narrows the buttons to the pressed row using its flags in tblMov columns 11 and 12 and its
     * reference. S in column 11 turns off only Editar and Anular and leaves the rest as they were.
     * S in neither column turns all five on, except Editar for references starting with Z-> or
     * X->. S only in column 12 turns all five off. Example: flags N/N with reference X->… leaves
     * Editar off and the other four on.
     */
    private void editar(int index) {
         if(tblMov.getValueAt(index, 11).toString().equalsIgnoreCase("S")) {
               btnEditar.setEnabled(false);
               btnQuitar.setEnabled(false);
             } else if(!tblMov.getValueAt(index, 11).toString().equalsIgnoreCase("S") && !tblMov.getValueAt(index, 12).toString().equalsIgnoreCase("S")) {
                       if(!tblMov.getValueAt(index, 5).toString().substring(0, 3).equalsIgnoreCase("Z->") && !tblMov.getValueAt(index, 5).toString().substring(0, 3).equalsIgnoreCase("X->")) {
                           btnEditar.setEnabled(true);
                       } else {
                           btnEditar.setEnabled(false);
                       }
                       btnQuitar.setEnabled(true);
                       btnAgregar.setEnabled(true);
                       btnOperaciones.setEnabled(true);
                       btnLiquida.setEnabled(true);
              } else{
                       btnEditar.setEnabled(false);
                       btnQuitar.setEnabled(false);
                       btnAgregar.setEnabled(false);
                       btnOperaciones.setEnabled(false);
                       btnLiquida.setEnabled(false);
        }
    }

    /**
     * Reports whether any loaded movement has a reference starting with Z-> in any case. The
     * Liquidar and Operaciones handlers use this marker to tell that the online operations entry
     * already exists. The length check keeps references shorter than three characters away from
     * substring.
     */
    private boolean validaLiquida_Z() {
        boolean res=false;
        for(int i=0; i < tblMov.getRowCount(); i++) {
             if(tblMov.getValueAt(i, 5).toString().length() >= 3 &&  tblMov.getValueAt(i, 5).toString().substring(0, 3).equalsIgnoreCase("Z->")) {
                 res=true;
                 break;
             } 
        }
        return res;
    }

    /**
     * Asks the logic layer to settle the cash box for the start date, with op 1 when the X box is
     * checked and op 2 otherwise. The logic call returns a message and sets the return code. A
     * code of 1 reloads the frame so the new rows and button states appear; any other code shows
     * the message.
     */
    private void GrabarLiquidacion() {
          idMov=new IdMovimientosCaja();
          logMov=new LogMovimientosCaja();
          SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
          String fecha_desde = formateador.format(txtFechaDesde.getDate());
          idMov.setFecha_mov(fecha_desde);
          if(chkLiquida_x.isSelected()) {
              idMov.setOp(1);
          } else {
              idMov.setOp(2);
          }
          String msg=logMov.LiquidarCaja(idMov);
          if(idMov.getOpRet()==1) {
           LlenarData();
          } else{
           MessageBox.Show(msg, msg);
         }
            
    }
    /**
     * Deletes the selected movement through the logic layer using its movement id (tblMov column
     * 2) and cash box id (column 1). It reloads when the return code is 1 and shows the returned
     * message as an error otherwise. A row must be selected, which btnQuitarActionPerformed checks
     * before asking for confirmation.
     */
    private void eliminarMov() {
       int row=tblGridMovimientos.getSelectedRow();
       idMov=new IdMovimientosCaja();
       logMov=new LogMovimientosCaja();
       idMov.setIdmovimiento(tblMov.getValueAt(row, 2).toString());
       idMov.setIdcaja(Integer.valueOf(tblMov.getValueAt(row, 1).toString()));
       String msg=logMov.EliminarLiquidarCaja(idMov);
       if(idMov.getOpRet()==1) {
           LlenarData();
        }else{
       JOptionPane.showMessageDialog(this,msg,"Alerta",0);
       }
    }
   
  
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlCabcera = new javax.swing.JPanel();
        txtIdCajaMov = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox();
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
        // The report run turns this bar indeterminate while its worker is busy.
        jProgressBar = new javax.swing.JProgressBar();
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

        // The default cash box is 1, so the constructor's first LlenarData loads that box.
        // keyPressed handles the F1 and Enter lookups, and keyTyped filters the input to digits.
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

        // Placeholder items, replaced by llenarMoneda once the currency list has loaded with rows.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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

        // X and Z share a button group, so at most one is checked, and Z starts checked.
        // GrabarLiquidacion and btnOperacionesActionPerformed therefore send op 2 unless the user
        // picks X.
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

        // Placeholder model; CabeceraCaja replaces it in the constructor.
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
        // A press recomputes the buttons for the selected row through editar; a double click opens
        // the online operation detail for Z-> and X-> rows.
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

        txtIngreresos_s.setEditable(false);
        txtIngreresos_s.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtIngreresos_s.setText("0.00");
        txtIngreresos_s.setBorder(null);
        jPanel4.add(txtIngreresos_s);
        txtIngreresos_s.setBounds(340, 20, 90, 22);

        txtSalidas_s.setEditable(false);
        txtSalidas_s.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSalidas_s.setText("0.00");
        txtSalidas_s.setBorder(null);
        jPanel4.add(txtSalidas_s);
        txtSalidas_s.setBounds(340, 45, 90, 22);

        txtGastos_s.setEditable(false);
        txtGastos_s.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtGastos_s.setText("0.00");
        txtGastos_s.setBorder(null);
        jPanel4.add(txtGastos_s);
        txtGastos_s.setBounds(340, 70, 90, 22);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Wrong_32.png"))); // NOI18N
        jButton2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton2);
        jButton2.setBounds(100, 1, 90, 38);

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/preview_32.png"))); // NOI18N
        btnEjecutar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnEjecutar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jPanel4.add(btnEjecutar);
        btnEjecutar.setBounds(8, 1, 90, 38);

        txtIngreresos_d.setEditable(false);
        txtIngreresos_d.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtIngreresos_d.setText("0.00");
        txtIngreresos_d.setBorder(null);
        jPanel4.add(txtIngreresos_d);
        txtIngreresos_d.setBounds(480, 20, 90, 22);

        txtSalidas_d.setEditable(false);
        txtSalidas_d.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSalidas_d.setText("0.00");
        txtSalidas_d.setBorder(null);
        jPanel4.add(txtSalidas_d);
        txtSalidas_d.setBounds(480, 45, 90, 22);

        txtTotIngreso_eq.setEditable(false);
        txtTotIngreso_eq.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotIngreso_eq.setText("0.00");
        txtTotIngreso_eq.setBorder(null);
        jPanel4.add(txtTotIngreso_eq);
        txtTotIngreso_eq.setBounds(600, 20, 90, 22);

        txtTotGastos_eq.setEditable(false);
        txtTotGastos_eq.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotGastos_eq.setText("0.00");
        txtTotGastos_eq.setBorder(null);
        jPanel4.add(txtTotGastos_eq);
        txtTotGastos_eq.setBounds(600, 70, 90, 22);

        txtTotSalidas_eq.setEditable(false);
        txtTotSalidas_eq.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotSalidas_eq.setText("0.00");
        txtTotSalidas_eq.setBorder(null);
        jPanel4.add(txtTotSalidas_eq);
        txtTotSalidas_eq.setBounds(600, 45, 90, 22);

        txtGastos_d.setEditable(false);
        txtGastos_d.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtGastos_d.setText("0.00");
        txtGastos_d.setBorder(null);
        jPanel4.add(txtGastos_d);
        txtGastos_d.setBounds(480, 70, 90, 22);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setText("0.00");
        txtTotal.setBorder(null);
        jPanel4.add(txtTotal);
        txtTotal.setBounds(720, 20, 90, 22);

        jLabel6.setText("Gastos");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(254, 70, 60, 22);

        jLabel7.setText("Ingresos");
        jPanel4.add(jLabel7);
        jLabel7.setBounds(254, 20, 60, 22);

        jLabel8.setText("Salidas");
        jPanel4.add(jLabel8);
        jLabel8.setBounds(254, 45, 60, 22);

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
        // Editar and Anular start disabled until LlenarData or editar enables them.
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

        // Placeholder text. The constructor's LlenarData replaces it through ListarTipoCambio
        // before the totals parse this label as a number.
        txtTipoCambio.setText("jLabel15");
        btnToolBar.add(txtTipoCambio);

        jPanel1.add(btnToolBar, java.awt.BorderLayout.PAGE_START);

        jTextField14.setEditable(false);
        jTextField14.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel1.add(jTextField14, java.awt.BorderLayout.LINE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents
 
    /**
     * Reloads only when the range passes validarFechas; a rejected range leaves the grid and
     * totals unchanged.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
      if(validarFechas()) {
        LlenarData();
      }
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * When no Z-> movement is loaded, the user must first confirm settling without a final
     * operations close, and OP_ACEPTA equal to 1 means they accepted. When one is already present,
     * the settlement goes ahead without asking.
     */
    private void btnLiquidaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLiquidaActionPerformed
      if(!validaLiquida_Z()){
       JOptionMessage msj=new JOptionMessage(null, "Está a punto de confirmar la liquidacion de caja<br/>Sin realizar un cierre de operaciones final(VENTAS, COBRANZAS,ETC) ?","Informacion del sistema",true);
       msj.pack();
       msj.setLocationRelativeTo(this);
       msj.setVisible(true);
       if(msj.OP_ACEPTA==1) {
         GrabarLiquidacion();
       }
      } else{
        GrabarLiquidacion();
      }
      
    }//GEN-LAST:event_btnLiquidaActionPerformed

    /**
     * Opens the settlement operations dialog for the cash box and start date only when no Z->
     * movement is loaded yet. Op 1 or 2 follows the X and Z boxes, as in GrabarLiquidacion. The
     * frame reloads after the dialog returns. When a Z-> row exists, the user is told to annul
     * that operation first.
     */
    private void btnOperacionesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOperacionesActionPerformed
        if(!validaLiquida_Z()) {
          int op_liquida;
          if(chkLiquida_x.isSelected()) {
            op_liquida=1;
          }else{
            op_liquida=2;
          }
          frmOpLiquidacionCaja v= new frmOpLiquidacionCaja(null, true,  txtIdCajaMov.getText(), txtFechaDesde.getDate(),op_liquida);
          v.pack();
          v.setLocationRelativeTo(this);
          v.setVisible(true);
          LlenarData();
        } else{
          JOptionPane.showMessageDialog(this,"Ingreso por operaciones en linea ya ha sido realizadas\nAnule la operacion anterior si desea  generar nuevamente","Alerta",2);
            
        }
    }//GEN-LAST:event_btnOperacionesActionPerformed

    /**
     * Passes the movement dialog a three-item list: cash box id, an empty movement id and mode 1.
     * btnEditarActionPerformed sends the same layout with a real movement id and mode 2. The frame
     * reloads once the dialog returns.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
             ArrayList<String> data=new ArrayList();
             data.add(txtIdCajaMov.getText());data.add("");data.add("1");
              frmAddMovCaja v=new frmAddMovCaja(null, true,data);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true);
             LlenarData();
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * F1 always opens the cash box list. Enter validates a non-blank id through ValidarCaja and
     * opens the list for a blank one.
     */
    private void txtIdCajaMovKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaMovKeyPressed
       if(evt.getKeyCode()==KeyEvent.VK_F1) {
          Seleccionar(1);
         }
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
             if(clsUtilidades.isNotBlank(txtIdCajaMov.getText())) {
               ValidarCaja();
             }else{
                   Seleccionar(1);
                 }
          }
    }//GEN-LAST:event_txtIdCajaMovKeyPressed

    /**
     * Consumes every typed character outside '0' to '9', so typing can put only digits into the id
     * that LlenarData and ValidarCaja parse as an int.
     */
    private void txtIdCajaMovKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaMovKeyTyped
         char caracter=evt.getKeyChar();
         if((caracter < '0') || ((caracter > '9') && (caracter !=KeyEvent.VK_BACK_SPACE))) {
             evt.consume();
         }
    }//GEN-LAST:event_txtIdCajaMovKeyTyped

    /**
     * The selected row index goes straight into tblMov, which relies on the grid and tblMov
     * sharing row order.
     */
    private void tblGridMovimientosMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMovimientosMousePressed
          editar(tblGridMovimientos.getSelectedRow()); 
    }//GEN-LAST:event_tblGridMovimientosMousePressed

    /**
     * Reads the cash box id and movement id from tblMov at the selected grid row, opens the
     * movement dialog in mode 2, then reloads.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
            ArrayList<String> data=new ArrayList();
             data.add(tblMov.getValueAt(tblGridMovimientos.getSelectedRow(), 1).toString());
             data.add(tblMov.getValueAt(tblGridMovimientos.getSelectedRow(), 2).toString());
             data.add("2");
             frmAddMovCaja v=new frmAddMovCaja(null, true,data);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true);
             LlenarData();
        }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * On a double click, a row whose reference starts with Z-> or X-> opens the list of online
     * operations behind that movement, given its cash box id and movement id. Any other row gets
     * an alert that it has no detail.
     */
    private void tblGridMovimientosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMovimientosMouseClicked
           if(evt.getClickCount()==2) {
            int row=tblGridMovimientos.getSelectedRow();
            if(tblMov.getValueAt(row, 5).toString().substring(0, 3).equalsIgnoreCase("Z->") || tblMov.getValueAt(row,5).toString().substring(0,3).equalsIgnoreCase("X->")) {
              ArrayList<String> data=new ArrayList();
              data.add(tblMov.getValueAt(row, 1).toString());
              data.add(tblMov.getValueAt(row, 2).toString());
              frmListadoOperacionenLinea v=new frmListadoOperacionenLinea(null, true,data);
              v.pack();
              v.setLocationRelativeTo(this);
              v.setVisible(true);
            } else{
                  JOptionPane.showMessageDialog(this,"Operacion incorrecta\nno tiene ningun detalle de movimientos","Alerta",0);
                  
            }

           }
    }//GEN-LAST:event_tblGridMovimientosMouseClicked

    /**
     * Hides the frame rather than disposing of it.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        setVisible(false);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * A selected row and a confirmation are both required before eliminarMov runs.
     */
    private void btnQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQuitarActionPerformed
           if(tblGridMovimientos.getSelectedRowCount() > 0) {
       JOptionMessage msj=new JOptionMessage(null, "Está a punto de eliminar un Movimiento de caja<br/>Confirmación Requerida ?","Informacion del sistema",true);
       msj.pack();
       msj.setLocationRelativeTo(this);
       msj.setVisible(true);
       if(msj.OP_ACEPTA==1) {
           eliminarMov();
          }
       } else{
             JOptionPane.showMessageDialog(this, "Seleccione un registro de la Lista", "Alerta",2);
       }
    }//GEN-LAST:event_btnQuitarActionPerformed

    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEjecutarActionPerformed
          LlenarReporte();
    }//GEN-LAST:event_btnEjecutarActionPerformed

 /**
  * Replaces ModelReport with an empty sixteen-column model. Its names follow the positions
  * LlenarData reads from tblMov: referencia at 5, moneda at 6, ingresos at 7, liquida at 10, the
  * two settlement flags at 11 and 12, and idtipo at 15.
  */
 private void ModelCabecera() {
          ModelReport=new ModelClass();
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
         * Replaces ModelReport with an empty fifteen-column model for the cash count report.
         * JRTableModelDataSource gives report fields their values by column name, so these names
         * must match the template's field names. The worker appends rows by position, so the
         * query's column order has to follow this list.
         */
        private void CaberaReport() {
          ModelReport=new ModelClass();
        ModelReport.addColumn("item");
        ModelReport.addColumn("documento");
        ModelReport.addColumn("cliente");
        ModelReport.addColumn("forma_pago");
        ModelReport.addColumn("banco");
        ModelReport.addColumn("nro_operacion");
        ModelReport.addColumn("importe");
        ModelReport.addColumn("importe_recibido");
        ModelReport.addColumn("importe_vuelto");
        ModelReport.addColumn("tipo_venta");
        ModelReport.addColumn("idcaja");
        ModelReport.addColumn("fecha_mov");
        ModelReport.addColumn("operacion");
        ModelReport.addColumn("idformapago");
        ModelReport.addColumn("importe_mov");
}

    /**
     * Tarea en segundo plano que carga el arqueo de caja
     */
    private class WorkListarServicios extends SwingWorker<Void, Object[]> {
        /**
         * Open result of the cash count query, read one row at a time in doInBackground.
         */
        private ResultSet resultado;
        /**
         * Stays true until process() has handled the first batch, whose first entry is the
         * column-name array published before any data.
         */
        private boolean primerBloque = true;

        @Override
        public Void doInBackground() throws Exception {
            idMov=new IdFacturacion();
            logMov=new LogMovimientosCaja();
            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde = formateador.format(txtFechaDesde.getDate());
            String fecha_Hasta = formateador.format(txtFechaHasta.getDate());
            // Same inclusive date filter as LlenarData, here on fecha_mov, plus the cash box id
            // parsed from the header field.
            idMov.setCondicion("where   fecha_mov::date>='"+fecha_desde+"' and fecha_mov::date<='"+fecha_Hasta+"'  and idcaja="+Integer.parseInt(txtIdCajaMov.getText().trim())+" ");
            CaberaReport();
            resultado=logMov.V_LISTAR_ARQUEO_CAJA(idMov);
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            publish(new Object[][] {etiquetas});
            while (resultado.next() && !isCancelled()) {
                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                publish(new Object[][] {fila});
            }
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {
            if (ModelReport == null) {
               ModelReport = new ModelClass();
                ModelReport.setColumnIdentifiers(chunks.get(0));
            }
            // Only the very first chunk list starts with the header; later ones are all rows.
            int inicio = primerBloque ? 1 : 0;
            primerBloque = false;
            for (int i = inicio; i < chunks.size(); i++) {
                ModelReport.addRow(chunks.get(i));
            }
        }

        @Override
        public void done() {
            if(isCancelled()) {
               btnEjecutar.setEnabled(true);
               return;
            }
            if(ModelReport.getRowCount()==0){
                btnEjecutar.setEnabled(true);
                JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de búsqueda definidos", "Sin resultados", JOptionPane.INFORMATION_MESSAGE);

            } else {
                btnEjecutar.setEnabled(true);
            }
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
     * Starts the report worker and follows its state changes. On STARTED the progress bar turns
     * indeterminate and the button is disabled, so the button cannot start a second run. On DONE
     * the bar stops, the button is re-enabled and getCobranzas fills the report from ModelReport.
     */
    private void LlenarReporte() {
        final WorkListarServicios tarea = new WorkListarServicios();
        PropertyChangeListener doneListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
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
     * Loads the compiled template from frmIngreso.ruta_plantilla and passes it company, ruc, date
     * range, user, cash box name, the shared report connection and a US locale. It then fills the
     * template from the given table model and opens a viewer. An empty model shows a warning
     * instead of a report.
     */
    private void getCobranzas(ModelClass modelo) {
        String orden = frmIngreso.ruta_plantilla + "Reportes/rptArqueoCaja.jasper";
        String master = orden;
        Map parametro = new HashMap();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(txtFechaDesde.getDate());
        String fec_hasta_p = format.format(txtFechaHasta.getDate());
        // The US locale makes number and date formatting inside the report follow US conventions,
        // such as the dot as decimal separator.
        Locale locale = new Locale("en", "US");

        parametro.put("", "");
        parametro.put("empresa", frmIngreso.empresa);
        parametro.put("ruc", frmIngreso.ruc);
        parametro.put("desde", fec_desde_p);
        parametro.put("hasta", fec_hasta_p);
        parametro.put("usuario", frmIngreso.Usuario);
        parametro.put("caja", txtCajaMov.getText());
        // REPORT_CONNECTION lets queries inside the report run on the shared connection, while the
        // main rows come from the table model.
        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
        parametro.put("REPORT_LOCALE", locale);

        if (modelo.getRowCount() > 0) {
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(modelo);
                try {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // With false, closing the viewer does not exit the application. The modal
                    // exclusion keeps the viewer usable while modal dialogs of this application
                    // are open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(true);
                } catch (JRException ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }

    }

  
  // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEjecutar;
    private javax.swing.JButton btnLiquida;
    private javax.swing.JButton btnOperaciones;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JToolBar btnToolBar;
    private javax.swing.ButtonGroup buttonGroup1;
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
     * Label whose text LlenarData parses as the exchange rate, so it must hold plain numeric text
     * once ListarTipoCambio has run.
     */
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotGastos_eq;
    private javax.swing.JTextField txtTotIngreso_eq;
    private javax.swing.JTextField txtTotSalidas_eq;
    private javax.swing.JTextField txtTotal;
    // End of variables declaration//GEN-END:variables

}
