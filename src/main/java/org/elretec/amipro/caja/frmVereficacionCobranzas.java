/*
 * Lists sales and payment movements for a date range in a grid, shows totals per currency, and
 * prints the same selection as a JasperReports report. A search runs on a SwingWorker that builds
 * a WHERE clause from the checkboxes, the dates, the optional cash-register ID and the filter
 * text, then passes it to LogFacturacion. The filter checkboxes, the Operaciones button and every
 * edit of the filter text each start a search. Only the most recent worker's result refills the
 * grid, and printing is enabled once a search returns rows. Printing runs a second worker that
 * rebuilds the same clause and streams result-set rows into ModelReport through publish/process.
 * When that worker reaches DONE, the report is filled from ModelReport and shown in a viewer.
 */
package org.elretec.amipro.caja;

import amipro.layeridentidad.configuracion.IdCaja;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.rendersTables.RenderTablavereficaCobranzas;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.servicios.frmServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.reportes.frmRptkardexArticulos;

public class frmVereficacionCobranzas extends javax.swing.JInternalFrame {
    /**
     * Grid model built by Cabcera with 16 columns; each listing worker's done() clears it and
     * refills it.
     */
    private ModelClass Model;
    /**
     * Shared utility instance, used for today's date in the constructor and for money formatting
     * of amounts and totals.
     */
    clsUtilidades format=new clsUtilidades();
    /**
     * Holds the last report filled by getCobranzas; a new print run replaces it.
     */
    private JasperPrint jasperPrint;
    /**
     * Set only by WorkListarServicios.doInBackground. The listing worker declares locals with the
     * same names, so a search and a print run never share a condition object.
     */
    private IdFacturacion IdF;
    private LogFacturacion LogF;
    private ListTableModel tblData;
    /**
     * The listing worker started most recently. Typing in the filter can start several workers in
     * a row, and a worker's done() returns early unless it is still this one, so a slower, older
     * query cannot overwrite newer results.
     */
    private SwingWorker<ListTableModel, Void> workerListado;
    /**
     * Report rows: ModelCabecera replaces this at each print run, WorkListarServicios.process
     * appends to it, and getCobranzas reads it when the worker reaches DONE.
     */
    private ModelClass ModelReport;
    private JButton btnEjecutar;
    private JButton btnOperaciones;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JCheckBox chkActivos;
    private javax.swing.JCheckBox chkAnulados;
    private javax.swing.JCheckBox chkIncContadoBanco;
    private javax.swing.JCheckBox chkIniciales;
    private javax.swing.JCheckBox chkLetras;
    private javax.swing.JCheckBox chkQuitarFiltro;
    private javax.swing.JRadioButton chkSolo;
    private javax.swing.JCheckBox chkTodLets;
    private javax.swing.JRadioButton chkTodo;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCajaMov;
    private org.jdesktop.swingx.JXDatePicker txtDesde;
    private javax.swing.JTextField txtFiltrar;
    private org.jdesktop.swingx.JXDatePicker txtHasta;
    private javax.swing.JTextField txtIdCajaMov;
    private javax.swing.JTextField txtTotal_$_Venta;
    private javax.swing.JTextField txtTotal_S_Venta;
    /**
     * The order matters: initComponents creates every component before Cabcera swaps the table
     * model and the listener is attached to txtFiltrar. No search runs on opening, so the grid
     * stays empty until the user triggers one.
     */
    public frmVereficacionCobranzas() {
        initComponents();
        
    Cabcera();

		// Only the filter text gets a change listener. Setting the two dates just below therefore
		// starts no search.
		setJTexFieldChanged_Generico(txtFiltrar);
		// chkTodo is selected by default, so the cash-register fields start disabled.
		HabilitaFiltro();
		txtDesde.setFormats(new String[] { "dd/MM/yyyy" });
		txtHasta.setFormats(new String[] { "dd/MM/yyyy" });
		txtDesde.setDate(format.getDateOfDay());
		txtHasta.setDate(format.getDateOfDay());
                // Printing stays off until a listing returns at least one row.
                btnEjecutar.setEnabled(false);
    }

    /**
     * The 16 headers must stay in the same order as the Object[] that
     * ListarVereficacionVentas.done adds per row, because widths and values are both set by column
     * index.
     */
    private void Cabcera()
    {
    Model = new ModelClass();
    Model.addColumn("Tipo");
    Model.addColumn("Serie");
    Model.addColumn("Numero");
    Model.addColumn("Fecha");
    Model.addColumn("Documento");
    Model.addColumn("Codigo");
    Model.addColumn("Cliente");
    Model.addColumn("M");
    Model.addColumn("Importe");
    Model.addColumn("Pago");
    Model.addColumn("Hora");
    Model.addColumn("Ven");
    Model.addColumn("Usuario");
    Model.addColumn("Caja");
    Model.addColumn("Est");
    Model.addColumn("Op");
    // With auto-resize off, the preferred widths below are kept as set and the table scrolls
    // sideways instead of squeezing the columns.
    tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(40);  //TIPO
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(40);  //SERIE
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(60); //NUMERO
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(70); //FECHA
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(120);//Documento
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(120); //Codigo
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(200);//Cliente
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(30);  //Moneda
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(90);  //Importe
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(90);  //Pago
        tblGrid.getColumnModel().getColumn(10).setPreferredWidth(90); //hora
        tblGrid.getColumnModel().getColumn(11).setPreferredWidth(30); //Vendedor
        tblGrid.getColumnModel().getColumn(12).setPreferredWidth(70); //usuario
        tblGrid.getColumnModel().getColumn(13).setPreferredWidth(30); //caja
        tblGrid.getColumnModel().getColumn(14).setPreferredWidth(30); //anulado
        tblGrid.getColumnModel().getColumn(15).setPreferredWidth(80); //Op
        // Cells the table treats as String are painted by RenderTablavereficaCobranzas.
        tblGrid.setDefaultRenderer(String.class, new RenderTablavereficaCobranzas());      
    }
    /**
     * Builds the WHERE clause in the background and asks LogFacturacion for the rows. The clause
     * is the AND of: an installment condition, the annulment state, the date range, a text match
     * on the filter, and optionally a sale-type limit and a cash-register ID. Rows are sorted by
     * idmovimiento.
     */
    private void ListarVereficacionVentas()
    {
        
      SwingWorker<ListTableModel, Void> worker = new SwingWorker<ListTableModel, Void>()
      {
            @Override
            protected ListTableModel doInBackground() 
            {
                IdFacturacion IdF=new IdFacturacion();
                LogFacturacion LogF=new LogFacturacion();
                // Both dates are formatted day-first and compared with fecha_mov cast to date, so
                // the database must read dd/MM/yyyy strings as day/month/year.
                SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde=formateador.format(txtDesde.getDate());
                String fecha_Hasta=formateador.format(txtHasta.getDate());
                String condi=null;
                //se duplican las comillas para que el texto no altere la consulta
                String filtro=txtFiltrar.getText().replace("'", "''");
                
                if (chkTodLets.isSelected()) {
                condi="";                      
            } else if (chkIniciales.isSelected()) {
                        condi="nrocuota=0"+" and ";
            } else
                    condi="nrocuota<>0"+" and"+" nrocuota<>-99"+ " and";
     
                // Unless Inc.Contado Banco is ticked, rows are limited to IDTIPVENTA::integer<3.
                // Each piece starts or ends with "and", so it joins onto the clause without extra
                // handling.
                String contado_banco="";
            if(chkIncContadoBanco.isSelected()) {
                        contado_banco="";
                  }
            else 
                contado_banco="and"+" IDTIPVENTA::integer<3";
                    if(chkTodo.isSelected())
                    {
                        if(chkAnulados.isSelected())
                    {
                        
                        IdF.setCondicion("where "+condi+" (anulado='1' or anulado='S') and  fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE || Documento ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento ");
                    }
                    //Activos
                    else if(chkActivos.isSelected())
                    {
                       IdF.setCondicion("where "+condi+" (anulado='0' or anulado='N')and  fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE || Documento ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento ");
                       
                    }
                    else//ALL
                    {
                        IdF.setCondicion("where "+condi+"  fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE || Documento ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento ");
                     
                    }

                }
                //POR CAJA
                else
                {
                    // The ID is used only if it is all digits. "15" gives idcaja=15, while an
                    // empty or mixed field gives idcaja=0. This keeps non-numeric text out of the
                    // unquoted number in the clause.
                    String caja="0";
                    if(txtIdCajaMov.getText().matches("\\d+"))
                    {caja=txtIdCajaMov.getText();}
                    if(chkAnulados.isSelected())
                    {
                        
                        IdF.setCondicion("where "+condi+" (anulado='1' or anulado='S')  and idcaja="+caja+"  and fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento");
                    }
                    //Activos
                    else if(chkActivos.isSelected())
                    {
                       IdF.setCondicion("where "+condi+" (anulado='0' or anulado='N') and idcaja="+caja+"  and fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE ILIKE '%"+filtro+"%'   "+contado_banco+"  order by idmovimiento");

                    }
                    else//ALL
                    {
                        IdF.setCondicion("where "+condi+" idcaja="+caja+"  and fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE ILIKE '%"+filtro+"%' "+contado_banco+"  order by idmovimiento");

                    }

                    
                }

            // The returned model becomes the value that done() reads back through get().
            return LogF.V_LISTAR_VERICACION_COBRANSAS(IdF);
        }
            // Runs on the event thread, so it may update the grid, the button and the totals
            // directly.
            @Override
        protected void done()
        {
            // Only the most recent search fills the grid; results of older searches are dropped.
            if(this!=workerListado)
                return;
            ListTableModel tblData;
            try {
                // If the query failed, get() rethrows the exception. It is logged, and the grid
                // and totals stay as they were.
                tblData=get();
            } catch (Exception ex) {
                Logger.getLogger(frmVereficacionCobranzas.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            // Column 4 of the result feeds both the Fecha cell, unformatted, and the Hora cell, as
            // a 12-hour time such as 3:05:09 PM.
            SimpleDateFormat formahora=new SimpleDateFormat("h:mm:ss a");
            // The grid is cleared first, so a search with no rows leaves it empty while the print
            // button keeps its earlier state.
            clsUtilidades.limpiarDatos(tblGrid, Model);
            if(tblData.getRowCount()>0)
            {
                btnEjecutar.setEnabled(true);
                // Source columns 0 and 6 are skipped. Columns 1–5 fill Tipo through Documento, and
                // columns 7–9 fill Codigo, Cliente and M. Columns 10 and 11 are money-formatted
                // into Importe and Pago, and columns 12–16 fill Ven through Op.
                for (int i=0; i<tblData.getRowCount();i++)
                {  
                    String hora=formahora.format(tblData.getValueAt(i,4));
                    Model.addRow(new Object[]{tblData.getValueAt(i,1),tblData.getValueAt(i,2),tblData.getValueAt(i,3),tblData.getValueAt(i,4),tblData.getValueAt(i,5),tblData.getValueAt(i,7),tblData.getValueAt(i,8),tblData.getValueAt(i,9),format.FormatMoney(tblData.getValueAt(i,10).toString()),format.FormatMoney(tblData.getValueAt(i,11).toString()),hora,tblData.getValueAt(i,12),tblData.getValueAt(i,13),tblData.getValueAt(i,14),tblData.getValueAt(i,15),tblData.getValueAt(i,16)});
                }
               
            }
            // Totals come from the raw source table, not the formatted grid, so the amounts still
            // parse as doubles.
            Totales(tblData);
           }      
        };
        workerListado=worker;
        worker.execute();
    }
    /**
     * Adds column 11 (the amount paid) into one of two totals, chosen by the currency code in
     * column 9. With no rows, both totals show a formatted zero.
     */
    private void Totales( ListTableModel tbl)
    {
       double TOTAL_S_VENTA=0;
       double TOTAL_$_VENTA=0;
       
        for (int i=0; i<tbl.getRowCount();i++)
        {
          // "$" in any case goes to dollars, and any other code goes to soles. For example, rows
          // ($, 100.5), (S, 20) and ($, 9.5) give 110.0 dollars and 20.0 soles.
          if(tbl.getValueAt(i, 9).toString().equalsIgnoreCase("$"))
          {
              TOTAL_$_VENTA=TOTAL_$_VENTA+Double.valueOf(tbl.getValueAt(i, 11).toString());
          }
          else
          {
              TOTAL_S_VENTA= TOTAL_S_VENTA+Double.valueOf(tbl.getValueAt(i, 11).toString());
          }
        }
          // Both totals are formatted by clsUtilidades.FormatMoney and placed in the read-only
          // fields in the bottom panel.
          txtTotal_S_Venta.setText(format.FormatMoney(String.valueOf(TOTAL_S_VENTA)));
           txtTotal_$_Venta.setText(format.FormatMoney(String.valueOf(TOTAL_$_VENTA)));
    
    }
    //PARA LISTAR CAJAS
    private void Seleccionar(int op) {

		// forma la vista
		frmListarCajas v = new frmListarCajas(null, true);
                // Shows the cash-register list centred on this frame, so the user can pick a
                // register.
                v.pack(); 
		v.setLocationRelativeTo(this);
		v.setVisible(true);

                // Once setVisible returns, the dialog's idCaja and caja values are copied into the
                // ID and name fields.
                txtIdCajaMov.setText(v.idCaja);
                txtCajaMov.setText(v.caja);
                
	}
    /**
     * Looks up the typed cash-register ID in the background, using the same digits-only rule as
     * the searches (anything else becomes 0).
     */
    private void ValidarCaja(){
      
      SwingWorker<ListTableModel, Void> worker = new SwingWorker<ListTableModel, Void>()
      {
          private ListTableModel tblCaja;
          private LogCaja LogC;
          private IdCaja IdC;
            @Override
            protected ListTableModel doInBackground() throws Exception 
            {
               LogC=new LogCaja();
               IdC=new IdCaja();
               
                    String caja="0";
                    if(txtIdCajaMov.getText().matches("\\d+"))
                    {caja=txtIdCajaMov.getText();}
                    IdC.setCondicion( " WHERE IDCAJA="+caja+" order by idcaja");
                    tblCaja = LogC.v_listar_cajas(IdC);
                    
                return tblCaja;
            }
        @Override
            protected void done() {
               
               // The first matching row's column 1 becomes the register name. If nothing matches,
               // the picker opens so the user can choose a valid register.
               if(tblCaja.getRowCount()>0)
                {
                  txtCajaMov.setText(tblCaja.getValueAt(0,1).toString());
                }
               else
                 Seleccionar(1);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmVereficacionCobranzas.class.getName()).log(Level.SEVERE, null, ex);
                    }
               
           }
        };
        worker.execute();
    }
    /**
     * Lets the user edit the cash-register fields only in Solo mode, which is the only mode whose
     * query reads them.
     */
    private void HabilitaFiltro() {

		if (chkTodo.isSelected()) {
			txtIdCajaMov.setEnabled(false);
			txtCajaMov.setEnabled(false);
		} else {
			txtIdCajaMov.setEnabled(true);
			txtCajaMov.setEnabled(true);
		}
	}
//LLENA LOS Datos PARA MOSTRAR
private void LlenarReporte()
    {
     // Starts the report worker and ties the progress bar and print button to its state. The
     // report itself is shown only after the worker's state changes to DONE.
     WorkListarServicios tarea=new WorkListarServicios();
     PropertyChangeListener doneListener=new PropertyChangeListener(){
              
         @Override
 public void propertyChange(PropertyChangeEvent e) {
      // STARTED: the bar switches to indeterminate and printing is blocked, so a second run cannot
      // start until this one finishes.
      if (e.getNewValue() == SwingWorker.StateValue.STARTED)
      {
      int progress = tarea.getProgress();
                jProgressBar.setValue(progress);
                jProgressBar.setIndeterminate(true);
                btnEjecutar.setEnabled(false);
      }
      // DONE: the bar stops, printing is enabled again, and the rows gathered in ModelReport are
      // handed to getCobranzas.
      if (e.getNewValue() == SwingWorker.StateValue.DONE)
      {
          jProgressBar.setIndeterminate(false);
          btnEjecutar.setEnabled(true);
          getCobranzas(ModelReport);
      }
         }
   };
   // The listener is added before execute(), so the STARTED change is not missed.
   tarea.addPropertyChangeListener(doneListener);
   tarea.execute();
    }
    /**
     * Fills the compiled template with the rows of the given model and opens it in a JasperViewer.
     * If the model is empty, a warning is shown instead.
     */
    private void getCobranzas(ModelClass modelo){
        
        
        // The template is loaded from the folder in frmIngreso.ruta_plantilla, under Reportes.
        String orden=frmIngreso.ruta_plantilla + "Reportes/rptVerificacionCobranzas.jasper";
        String master=orden;
        // The header parameters are the company name and RUC from frmIngreso and the selected
        // dates as dd/MM/yyyy text. The report also gets the shared connection from
        // ConexionReporte and an en_US locale for its own formatting.
        Map parametro=new HashMap();
               SimpleDateFormat format=new SimpleDateFormat("dd/MM/yyyy"); 
               String fec_desde_p=format.format(txtDesde.getDate());
               String fec_hasta_p=format.format(txtHasta.getDate());
               Locale locale = new Locale( "en", "US" );
                parametro.put("", "");
                parametro.put("empresa", frmIngreso.empresa);
                parametro.put("ruc", frmIngreso.ruc);
                parametro.put("desde", fec_desde_p);
                parametro.put("hasta", fec_hasta_p);
                parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
                parametro.put("REPORT_LOCALE",locale);
             if(modelo.getRowCount()>0)
            {
                if(master!=null)
                {
                   JasperReport masterReport=null;
                        
                    try {
                        masterReport = (JasperReport) JRLoader.loadObject(master);
                    }catch (JRException e) {
                        System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                    }
                   
                    // JRTableModelDataSource finds each report field by the model column of the
                    // same name. This is why ModelCabecera names its columns after the query
                    // columns.
                    JRTableModelDataSource jrtmd = new JRTableModelDataSource(modelo);
                    
                    try {
                            jasperPrint =JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                            // false means closing the viewer closes only that window, not the
                            // application.
                            JasperViewer jviewer=new JasperViewer(jasperPrint,false);
                            jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                            // The viewer is excluded from application-modal blocking, so it stays
                            // usable while a modal dialog is open.
                            jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                            jviewer.setLocationRelativeTo(this);
                            jviewer.setVisible(true);
                    }
                    catch (JRException ex) {
                           Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                    }
               
                }
                else 
                 {
                       JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                 }
            }
            else
            {
                // Reached when the report worker produced no rows. WorkListarServicios.done has
                // already shown its own "no results" message by then.
                JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
    
    
    }
                   
    /**
     * Builds the form: grid, filter field and print button in the centre, filters in the top
     * panel, totals in the bottom panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        // The filter field is wrapped in JTextFieldHint, which shows a zoom icon and a hint text
        // while it is empty.
        txtFiltrar = new JTextFieldHint(new JTextField(), "ZoomIn_24","Ingrese el dato que desea filtrar");
        btnEjecutar = new javax.swing.JButton();
        jProgressBar = new javax.swing.JProgressBar();
        jPanel2 = new javax.swing.JPanel();
        chkTodo = new javax.swing.JRadioButton();
        chkSolo = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtDesde = new org.jdesktop.swingx.JXDatePicker();
        txtHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtIdCajaMov = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        chkAnulados = new javax.swing.JCheckBox();
        chkQuitarFiltro = new javax.swing.JCheckBox();
        btnOperaciones = new javax.swing.JButton();
        chkActivos = new javax.swing.JCheckBox();
        chkTodLets = new javax.swing.JCheckBox();
        chkIniciales = new javax.swing.JCheckBox();
        chkLetras = new javax.swing.JCheckBox();
        chkIncContadoBanco = new javax.swing.JCheckBox();
        jCheckBox1 = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtTotal_$_Venta = new javax.swing.JTextField();
        txtTotal_S_Venta = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("PANEL DE VEREFICACION DE COBRANZAS");
        setPreferredSize(new java.awt.Dimension(1000, 550));
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model only; Cabcera replaces it in the constructor.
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

        jPanel4.setPreferredSize(new java.awt.Dimension(1004, 32));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png")));
        btnEjecutar.setText("Imprimir");
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });

        jPanel4.add(btnEjecutar, java.awt.BorderLayout.WEST);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(jProgressBar, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 80));
        // The top and bottom panels use a null layout, so every child is placed by its setBounds
        // call.
        jPanel2.setLayout(null);

        buttonGroup2.add(chkTodo);
        chkTodo.setSelected(true);
        chkTodo.setText("Todo");
        chkTodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodoActionPerformed(evt);
            }
        });

        jPanel2.add(chkTodo);
        chkTodo.setBounds(5, 8, 49, 24);

        buttonGroup2.add(chkSolo);
        chkSolo.setText("Solo");
        chkSolo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkSoloActionPerformed(evt);
            }
        });

        jPanel2.add(chkSolo);
        chkSolo.setBounds(5, 35, 60, 24);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Desde :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(300, 8, 60, 26);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Hasta :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(300, 35, 60, 26);

        jPanel2.add(txtDesde);
        txtDesde.setBounds(370, 8, 90, 26);

        jPanel2.add(txtHasta);
        txtHasta.setBounds(370, 35, 90, 26);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("ID");
        jLabel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel3);
        jLabel3.setBounds(70, 8, 30, 26);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("CAJA");
        jLabel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel4);
        jLabel4.setBounds(100, 8, 200, 26);

        txtIdCajaMov.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyTyped(evt);
            }
        });

        jPanel2.add(txtIdCajaMov);
        txtIdCajaMov.setBounds(70, 35, 30, 26);

        jPanel2.add(txtCajaMov);
        txtCajaMov.setBounds(100, 35, 200, 26);

        // Anulados, Quitar Filtro and Activos are checkboxes in one ButtonGroup, so at most one is
        // on. With none selected (the start state) or with Quitar Filtro selected, the query takes
        // the branch that ignores annulment.
        buttonGroup1.add(chkAnulados);
        chkAnulados.setText("Anulados");
        chkAnulados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAnuladosActionPerformed(evt);
            }
        });

        jPanel2.add(chkAnulados);
        chkAnulados.setBounds(751, 8, 90, 23);

        buttonGroup1.add(chkQuitarFiltro);
        chkQuitarFiltro.setText("Quitar Filtro");
        chkQuitarFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkQuitarFiltroActionPerformed(evt);
            }
        });

        jPanel2.add(chkQuitarFiltro);
        chkQuitarFiltro.setBounds(864, 10, 120, 23);

        btnOperaciones.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Button_user.png")));
        btnOperaciones.setText("Operaciones");
        btnOperaciones.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnOperaciones.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnOperaciones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOperacionesActionPerformed(evt);
            }
        });

        jPanel2.add(btnOperaciones);
        btnOperaciones.setBounds(470, 7, 130, 52);

        buttonGroup1.add(chkActivos);
        chkActivos.setText("Activos");
        chkActivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkActivosActionPerformed(evt);
            }
        });

        jPanel2.add(chkActivos);
        chkActivos.setBounds(750, 40, 100, 23);

        buttonGroup3.add(chkTodLets);
        chkTodLets.setText("Todos");
        chkTodLets.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodLetsActionPerformed(evt);
            }
        });

        jPanel2.add(chkTodLets);
        chkTodLets.setBounds(640, 10, 80, 20);

        buttonGroup3.add(chkIniciales);
        chkIniciales.setText("Iniciales");
        jPanel2.add(chkIniciales);
        chkIniciales.setBounds(640, 30, 100, 20);

        buttonGroup3.add(chkLetras);
        chkLetras.setText("Letras");
        jPanel2.add(chkLetras);
        chkLetras.setBounds(640, 50, 100, 23);

        // Standalone box read by both query builders through the IDTIPVENTA limit.
        chkIncContadoBanco.setText("Inc.Contado Banco");
        jPanel2.add(chkIncContadoBanco);
        chkIncContadoBanco.setBounds(865, 30, 140, 23);

        jCheckBox1.setText("Tarjeta de Credito");
        jPanel2.add(jCheckBox1);
        jCheckBox1.setBounds(865, 50, 160, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new java.awt.Dimension(0, 100));
        jPanel3.setLayout(null);

        jLabel10.setText("S /.");
        jPanel3.add(jLabel10);
        jLabel10.setBounds(740, 8, 50, 22);

        jLabel11.setText("US$");
        jPanel3.add(jLabel11);
        jLabel11.setBounds(740, 30, 50, 22);

        // The totals are display-only and are written only by Totales.
        txtTotal_$_Venta.setEditable(false);
        txtTotal_$_Venta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_$_Venta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_$_Venta);
        txtTotal_$_Venta.setBounds(790, 30, 100, 22);

        txtTotal_S_Venta.setEditable(false);
        txtTotal_S_Venta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_S_Venta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_S_Venta);
        txtTotal_S_Venta.setBounds(790, 8, 100, 22);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }//GEN-END:initComponents

    private void btnOperacionesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOperacionesActionPerformed
        if(chkSolo.isSelected())
        {
            if(txtCajaMov.getText().length()>0){

                 ListarVereficacionVentas();
                
            }
            else
            {
               JOptionPane.showMessageDialog(this, "Selecione la caja que desea filtrar", "Alerta", JOptionPane.WARNING_MESSAGE);
            
            }
        }
        else
        {
            ListarVereficacionVentas();

        
        }

    }//GEN-LAST:event_btnOperacionesActionPerformed

    /**
     * Changing the annulment filter searches again at once with the current settings.
     */
    private void chkAnuladosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkAnuladosActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkAnuladosActionPerformed

    private void chkQuitarFiltroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkQuitarFiltroActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkQuitarFiltroActionPerformed

    /**
     * F1 always opens the picker. Enter checks a non-blank ID in the background, or opens the
     * picker when the field is blank.
     */
    private void txtIdCajaMovKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaMovKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_F1)
		{Seleccionar(1);
		}

        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        {
           if(clsUtilidades.isNotBlank(txtIdCajaMov.getText()))
		{ValidarCaja();}
        else
               Seleccionar(1);

        }
    }//GEN-LAST:event_txtIdCajaMovKeyPressed

    private void chkTodoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkTodoActionPerformed
        HabilitaFiltro();
    }//GEN-LAST:event_chkTodoActionPerformed

    private void chkSoloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkSoloActionPerformed
        HabilitaFiltro();
    }//GEN-LAST:event_chkSoloActionPerformed

    /**
     * Consumes every typed character outside '0'–'9', so typing alone puts only digits in the
     * field. Text pasted in is still checked by the \d+ test wherever the ID is used.
     */
    private void txtIdCajaMovKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaMovKeyTyped
        char caracter;
		caracter = evt.getKeyChar();
		if ((caracter < '0') || ((caracter > '9') && (caracter != '\b'))) {
			evt.consume();
		}
    }//GEN-LAST:event_txtIdCajaMovKeyTyped

    /**
     * Printing fetches its own rows again rather than reusing the grid, so it reflects the filter
     * settings at the moment of clicking.
     */
    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEjecutarActionPerformed
        LlenarReporte();
    }//GEN-LAST:event_btnEjecutarActionPerformed

    private void chkActivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkActivosActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkActivosActionPerformed

    private void chkTodLetsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkTodLetsActionPerformed
    }//GEN-LAST:event_chkTodLetsActionPerformed

    
    /**
     * Hooks every insert and remove in the field's document, so each keystroke starts a new
     * search. The workerListado check keeps only the last one's result.
     */
    private void setJTexFieldChanged_Generico(JTextField txt)
	{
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
	 * Attribute-only CHANGE events are ignored; only real text inserts and removals start a
	 * search.
	 */
	private void printIt_Generico(DocumentEvent documentEvent) {
		DocumentEvent.EventType type = documentEvent.getType();
		if (!type.equals(DocumentEvent.EventType.CHANGE))
		{
			if (type.equals(DocumentEvent.EventType.INSERT))
				{txtChanged_codigo();}
			else if(type.equals(DocumentEvent.EventType.REMOVE))
			   {txtChanged_codigo();}
		}
	}

	private void txtChanged_codigo()
	{
		ListarVereficacionVentas();
	}
//CREA LA CABECERA PARA REPORTE
private void ModelCabecera()
    {
    // Column names are the report's field names in query order. getCobranzas depends on them
    // through JRTableModelDataSource, so renaming one here breaks the matching report field.
    ModelReport=new ModelClass();
    ModelReport.addColumn("idmovimiento");
    ModelReport.addColumn("abreviatura");
    ModelReport.addColumn("serie_documento");
    ModelReport.addColumn("nro_documento");
    ModelReport.addColumn("fecha_mov");
    ModelReport.addColumn("documento");
    ModelReport.addColumn("dni_ruc");
    ModelReport.addColumn("cod_cliente");
    ModelReport.addColumn("cliente");
    ModelReport.addColumn("moneda");
    ModelReport.addColumn("total");
    ModelReport.addColumn("monto_total");
    ModelReport.addColumn("idpersonal");
    ModelReport.addColumn("usuario");
    ModelReport.addColumn("idcaja");
    ModelReport.addColumn("anulado");
    ModelReport.addColumn("op_estado");
    
    
        
    }

//PARA WORKER
    private class WorkListarServicios extends SwingWorker<Void, Object[]>
    {
        /**
         * Set per worker instance, so each print run skips the header exactly once: in the first
         * list of chunks it receives.
         */
        private boolean primerBloque = true;
            /**
             * Kept open while rows are streamed; read only inside doInBackground.
             */
            private java.sql.ResultSet resultado;

     
            /**
             * Rebuilds exactly the listing query's clause, so the printout matches what the grid
             * would show for the same settings. It then publishes a header of column labels,
             * followed by one Object[] per row.
             */
            @Override
        public Void doInBackground() throws Exception
        {
         
            IdF=new IdFacturacion();
                LogF=new LogFacturacion();
                SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde=formateador.format(txtDesde.getDate());
                String fecha_Hasta=formateador.format(txtHasta.getDate());
                String condi=null;
                //se duplican las comillas para que el texto no altere la consulta
                String filtro=txtFiltrar.getText().replace("'", "''");
                
                if (chkTodLets.isSelected()) {
                condi="";                      
            } else if (chkIniciales.isSelected()) {
                        condi="nrocuota=0"+" and ";
            } else
                    condi="nrocuota<>0"+" and"+" nrocuota<>-99"+ " and";
     
                String contado_banco="";
            if(chkIncContadoBanco.isSelected()) {
                        contado_banco="";
                  }
            else 
                contado_banco="and"+" IDTIPVENTA::integer<3";
                    if(chkTodo.isSelected())
                    {
                        if(chkAnulados.isSelected())
                    {
                        
                        IdF.setCondicion("where "+condi+" (anulado='1' or anulado='S') and  fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE || Documento ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento ");
                    }
                    //Activos
                    else if(chkActivos.isSelected())
                    {
                       IdF.setCondicion("where "+condi+" (anulado='0' or anulado='N')and  fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE || Documento ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento ");
                       
                    }
                    else//ALL
                    {
                        IdF.setCondicion("where "+condi+"  fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE || Documento ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento ");
                     
                    }

                    }
                //POR CAJA
                else
                    {
                        String caja="0";
                        if(txtIdCajaMov.getText().matches("\\d+"))
                        {caja=txtIdCajaMov.getText();}
                        if(chkAnulados.isSelected())
                        {
                        
                            IdF.setCondicion("where "+condi+" (anulado='1' or anulado='S')  and idcaja="+caja+"  and fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE ILIKE '%"+filtro+"%' "+contado_banco+" order by idmovimiento");
                        }
                        //Activos
                        else if(chkActivos.isSelected())
                        {
                           IdF.setCondicion("where "+condi+" (anulado='0' or anulado='N') and idcaja="+caja+"  and fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE ILIKE '%"+filtro+"%'   "+contado_banco+"  order by idmovimiento");

                        }
                        else//ALL
                        {
                            IdF.setCondicion("where "+condi+" idcaja="+caja+"  and fecha_mov::date>='"+fecha_desde+"' and fecha_mov"+"::date<='"+fecha_Hasta+"' and CLIENTE ILIKE '%"+filtro+"%' "+contado_banco+"  order by idmovimiento");

                        }

                
            }
           //LLENA LA CABECERA DEL REPORTE
           ModelCabecera();
          // ModelCabecera runs first, replacing ModelReport. The previous run's rows are therefore
          // dropped, and process() finds a non-null model, keeping the ModelCabecera names instead
          // of the published labels.
          resultado=LogF.V_LISTAR_VERICACION_COBRANSAS_R(IdF);
          
            //Obtenemos el numero de columnas
            java.sql.ResultSetMetaData metadata=resultado.getMetaData();
            // The row width comes from the result metadata, so each published row has one value
            // per query column.
            int columnas=metadata.getColumnCount();
            Object[] etiquetas  = new Object[columnas];
            //Obtenemos las etiquetas por medio de los metadatos de la consulta.
            for(int i=0;i<columnas;i++)
            {
                // JDBC columns are 1-based while the array is 0-based, hence i+1.
                etiquetas[i]=metadata.getColumnName(i+1);
            }
             //Insertamos las etiquetas como la primera ‘fila’
            publish(new Object[][]{etiquetas});
            //Y una por una insertamos las filas obtenidas en la consulta
            while(resultado.next() && !isCancelled())
            {
                // Rows are published until the set is exhausted or the worker is cancelled.
                Object[] fila  = new Object[columnas];
                for(int i=0;i<columnas;i++)
                {
                    fila[i]=resultado.getObject(i+1);
                }
                // Each row is published on its own. publish may merge several calls into one
                // process() list.
                publish(new Object[][]{fila});
            }
            return null;

        }
             @Override
      public void process(List<Object[]> chunks) {
         
            // Taken only when ModelReport is null; it then uses the first published element, the
            // label row, as column names.
            if (ModelReport == null) {
                ModelReport = new ModelClass();
                ModelReport.setColumnIdentifiers(chunks.get(0));
            }
      
            // Only the very first chunk list starts with the header; later ones are all rows.
            int inicio = primerBloque ? 1 : 0;
            // The first list of chunks starts with the label row, so index 0 is skipped once. For
            // example, a first list of [labels, r1, r2] adds only r1 and r2, and a later list of
            // [r3] adds r3.
            primerBloque = false;
            for (int i = inicio; i < chunks.size(); i++) 
            {
                ModelReport.addRow(chunks.get(i));
            }
           
      }
             @Override
        public void done()
        {
            // A cancelled run only enables printing again and skips the messages.
            if(isCancelled()) {
             btnEjecutar.setEnabled(true);
          return;
       }
          // Empty result: the user is told nothing matched. Either way, the print button is
          // enabled again.
          if (ModelReport.getRowCount() ==0 )
            {                                              
                btnEjecutar.setEnabled(true);
                JOptionPane.showMessageDialog(null,"No se encontraron resultados con los criterios de búsqueda definidos","Sin resultados",JOptionPane.INFORMATION_MESSAGE);
      
            }
            else
            {
              
                btnEjecutar.setEnabled(true);
               
           
            }
         
            // get() rethrows any exception from doInBackground, so a failed query or row read is
            // logged here rather than lost.
            try {
                 
                get();
            } catch (InterruptedException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            }
           
            }
       
    
    }
    
  
}
