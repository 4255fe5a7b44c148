/*
 * A Swing internal frame that builds a JasperReports preview of collection movements from a filter
 * the user picks with four radio buttons. The constructor builds the widgets, loads the month
 * combo, sets up a three-column checkbox grid and fills that grid with staff rows in a background
 * worker. The Imprimir button opens ConexionReporte and calls VistaPreviaDetallado, which turns
 * the chosen mode into a SQL condition on IdC, runs it through LogC and fills the compiled
 * template into a viewer. The grid model Model, the code list codigos and the month model cboMeses
 * are state shared between the loading methods and the report method.
 */
package org.elretec.amipro.reportes;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.tramites.LogProcesos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.galvebex.compras.frmRegistrocompras;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Only Model, codigos and cboMeses are read across methods; the other logic and identity fields
 * are created fresh inside the method that uses them.
 */
public class frmRptCobranzas extends javax.swing.JInternalFrame {
    /**
     * Grid model set up by Cabecera and filled by the worker in LIstarPersonal. Column 0 holds the
     * check flag, column 1 the id and column 2 the display text.
     */
    private ModelClass Model;
    /**
     * codigos is rebuilt by InviarcodPorv on each call. orden holds the template path built in
     * VistaPreviaDetallado.
     */
    private String codigos, orden;
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblMeses;
    /**
     * Assigned only by llenarMeses, so it stays null when that load throws; VistaPreviaDetallado
     * reads it for both the month parameter and the month filter.
     */
    private ComboBoxDataModel cboMeses;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Result set from LogC that JRResultSetDataSource wraps, so the report rows come from it.
     */
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private LogCreditos LogC;
    private IdCreditos IdC;
    
    /**
     * Cabecera must run before LIstarPersonal because the worker's done() adds rows to Model.
     * Cabecera runs synchronously and the worker starts afterwards, so Model always exists by
     * then.
     */
    public frmRptCobranzas() {
        initComponents();
        llenarMeses();
        Cabecera();
        LIstarPersonal("");
    }
    /**
     * Replaces the placeholder four-column model from initComponents with the three columns the
     * rest of the class indexes by position.
     */
    private void Cabecera(){
        
        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        // Auto-resize is off so the fixed widths below hold. pack() in initComponents sizes the
        // frame to its 768-pixel preferred width, so column 2 gets 768-60 = 708 and the three
        // columns together span 768.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF );
                tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);        
                tblGrid.getColumnModel().getColumn(2).setPreferredWidth(this.getWidth()-60);
        
    }
    /**
     * Fills cmbMes from the months table. On any caught exception the combo keeps its design-time
     * "Item 1".."Item 4" entries and cboMeses stays unset.
     */
    private void llenarMeses(){
        try{
        idComp = new IdCompras();
        logComp = new LogCompras();
        idComp.setCondicion("");
        idComp.setOp(1);
        tblMeses = logComp.SeleccionarMeses(idComp);
        cboMeses = new ComboBoxDataModel();
        cboMeses.CargarDatosProcedure(1, 0, tblMeses);
        // The connection is closed right after the table is copied into the combo model, before
        // the model is attached to the widget.
        logComp.closeConnection();
        cmbMes.setModel(cboMeses);
        }
         catch (SQLException ex) {
             Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (ClassNotFoundException ex) {
             Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex) {
             Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex) {
             Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }catch(NullPointerException ex){
         System.out.println(ex.getMessage());
          Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
         
        }
    }
    
     /**
      * Runs the staff query off the event thread in doInBackground. done() runs on the event
      * thread, where it is allowed to touch tblGrid and Model.
      */
     private void LIstarPersonal(final String Filtro){
        SwingWorker work = new SwingWorker(){
            private IdPersonal idpers;
            private LogPersonal logpers;
            private ListTableModel tblPers;
            @Override
            protected Object doInBackground() throws Exception {
                idpers =new IdPersonal();
                logpers = new LogPersonal();
                // The filter is passed through textoLiteral and wrapped in % for a
                // case-insensitive PostgreSQL ILIKE. Filtro "O'Neil" becomes '%O''Neil%'. The
                // empty string used by the constructor gives '%%', which matches every non-null
                // personal value.
                idpers.setCondicion(" where personal ILIKE '%"+textoLiteral(Filtro) +"%' order by idpersonal");
                idpers.setOp(1);
                tblPers = logpers.v_listar_personal_ventas(idpers);
                return  tblPers;
            }

            @Override
            protected void done() {
              // Clears the grid first so a repeated search replaces the rows instead of appending
              // to them.
              clsUtilidades.limpiarDatos(tblGrid, Model);
               
                        for(int i = 0;i<tblPers.getRowCount();i++){
                            // Every new row starts unchecked. The first two result columns become
                            // the id and the display text.
                            Model.addRow(new Object[]{false,tblPers.getValueAt(i, 0),tblPers.getValueAt(i, 1)});
                        }
            }
                    
         
            
        };
        work.execute();
    }
          /**
           * Collects the ids of checked rows into codigos as quoted, comma-prefixed literals, e.g.
           * one checked row with id 12 gives ",'12'". The reset to "" means an earlier selection
           * never carries over.
           */
          private  void InviarcodPorv(){
        codigos = "";
        for(int i = 0;i<Model.getRowCount();i++){
            // Going through toString and Boolean.valueOf accepts both a Boolean true and the
            // string "true" in the check column. Anything else counts as unchecked.
            if(Boolean.valueOf(Model.getValueAt(i, 0).toString())){
                 codigos = codigos + ","+"'"+textoLiteral(Model.getValueAt(i, 1).toString())+"'";
            }
        }
    }
          /**
           * Doubles single quotes so a value stays inside one SQL string literal: "D'Arcy" becomes
           * "D''Arcy". Null becomes an empty string.
           */
          private static String textoLiteral(String valor){
              return valor == null ? "" : valor.replace("'", "''");
          }
          /**
           * Checks the Por Cobrador pickers in order, start date first. Only the first missing one
           * is reported, and the method returns true only when both hold a date.
           */
          private boolean ValidarFechas(){
              boolean res = false;
              if(txtFechaDesde.getDate()==null){
                res = false ;
                JOptionPane.showMessageDialog(this, "Ingrese la fecha incial");
              }else if(txtFechaHasta.getDate()==null){
                  res = false;
                  JOptionPane.showMessageDialog(this, "Ingrese la fecha Limite");
            }
            else{
                res = true;
            }
              return res;
          }
          
     

    /**
     * Builds the report for the selected radio mode and fills it from a LogC query. tr only
     * controls whether the viewer is shown, so false fills jasperPrint without displaying it.
     */
    private void VistaPreviaDetallado(boolean tr) {
        try {
            String master; //identifica el reporte
            // The template is read from the directory held in frmIngreso.ruta_plantilla, so a
            // missing file surfaces in the JRLoader catch below.
            orden=frmIngreso.ruta_plantilla + "frmReporteCobranzas.jasper";
            master = orden;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy"); //Reemplazar la fecha por la fecha del sistema
            java.util.Date fechac = new java.util.Date();
            format.format(fechac);//toma la fecha actual
            Map parametro = new HashMap();
            // The en_US locale is handed to the report as REPORT_LOCALE, so formatting inside the
            // template follows it rather than the machine default.
            Locale locale = new Locale("en", "US");
            Calendar c1 = new GregorianCalendar();
            // The year always comes from the current calendar. Month mode therefore filters the
            // running year and cannot reach a month of an earlier year.
            String annio = Integer.toString(c1.get(Calendar.YEAR));
            parametro.put("", "");
            parametro.put("fecha", "");
            parametro.put("anio",annio );
            parametro.put("mes", cboMeses.getSelectedItem());
            // REPORT_CONNECTION gives the template ConexionReporte.Con for any query of its own.
            // That field must already be open, which is why jButton2ActionPerformed calls
            // AbriConexion before this method.
            parametro.put("REPORT_CONNECTION",ConexionReporte.Con );
            parametro.put("REPORT_LOCALE", locale); //idioma
           
            LogC = new LogCreditos();
            IdC = new IdCreditos();
            if(rdbTodo.isSelected()){
            IdC.setCondicion(" order by idcobrador, fecha_mov "); 
            }
            else if(rdbFechas.isSelected()){
            // Entre Fechas mode uses the upper pickers fec_desde and fec_hasta, inserting their
            // dates as text and comparing them with the date part of fecha_mov, both ends
            // inclusive.
            IdC.setCondicion(" where fecha_mov::date>='"+fec_desde.getDate()+"' and fecha_mov::date<='"+fec_hasta.getDate()+"' order by idcobrador, fecha_mov  ");
            }else if(rdbMeses.isSelected()){
               // The SQL filter uses cboMeses.getSelectedValue(), while the "mes" report parameter
               // above uses getSelectedItem(). Both come from the same selection.
               IdC.setCondicion(" where  date_part('month',fecha_mov::date)='"+cboMeses.getSelectedValue()+"' and date_part('year',fecha_mov::date)='"+annio+"' order by idcobrador, fecha_mov ");
            }else if(rdbVendedor.isSelected()){
            if(ValidarFechas()){
               // Build the list of selected codes from the grid
               InviarcodPorv();
               Lib.Utils.Date.DateTime fec_desde  = new Lib.Utils.Date.DateTime(txtFechaDesde.getDate());
               Lib.Utils.Date.DateTime fec_hasta  = new Lib.Utils.Date.DateTime(txtFechaHasta.getDate());
               // codigos starts with a comma, so substring(1) drops it: ",'3','7'" becomes
               // "'3','7'". At least one row must be checked. With none, codigos is empty and
               // a message is shown instead of building the report.
               if(codigos.isEmpty()){
                   JOptionPane.showMessageDialog(this, "Seleccione al menos un cobrador");
                   return;
               }
               // Both ends go through java.sql.Timestamp.toString, which yields yyyy-mm-dd
               // hh:mm:ss.f text, and PostgreSQL to_timestamp parses each end back with its own
               // pattern.
               IdC.setCondicion(" where  idcobrador in ("+codigos.substring(1, codigos.length())+") and "
                +"(fecha_mov::date between to_timestamp('"+new java.sql.Timestamp(fec_desde.GetDate().getTime()).toString()+"','YYYY-MM-DD')  "
                +"and to_timestamp('"+new java.sql.Timestamp(fec_hasta.GetDate().getTime()).toString()+"','YYYY-MM-DD HH24:MI:SS.MS'))"
                +" order by idcobrador, fecha_mov ");
             } 
            }
            // The same IdC condition serves both this result set and the row-count query below, so
            // they select the same rows.
            rsDat= LogC.v_listar_cobranzas_general_r(IdC);
            
            if (master != null) {
               JasperReport masterReport = null;             
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);          
                }
                catch (JRException e) {                   
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());              
                }
             JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
              // This table model is used only to test for rows. When it is empty, the warning is
              // shown and nothing is filled or displayed.
              ListTableModel tlbreg= LogC.v_listar_cobranzas_general(IdC);
             if(tlbreg.getRowCount()>0)
             {
                // The fill reads rsDat through jrtmd, so the report shows the rows of the first
                // query, not of tlbreg.
                jasperPrint = JasperFillManager.fillReport(masterReport,parametro,jrtmd);
              // The false argument stops JasperViewer from exiting the application when the
              // preview window is closed.
              JasperViewer jviewer = new JasperViewer(jasperPrint, false);
              jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
              // APPLICATION_EXCLUDE keeps the preview usable while a modal dialog of the
              // application is open.
              jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
              jviewer.setLocationRelativeTo(this);
              jviewer.setVisible(tr);
             
             }else{ JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia",JOptionPane.WARNING_MESSAGE); }
             
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada","Advertencia",JOptionPane.WARNING_MESSAGE);
            }
        }catch (JRException ex) {
             Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
   
    
    
    }

  
    
    /**
     * Builds the layout: the print, export and exit toolbar at the top, the filter panel in the
     * center, and the search field, Seleccionar button and grid at the bottom. The placeholder
     * table and combo models set here are replaced in the constructor.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        txtFiltrar = new JTextFieldHint(new javax.swing.JTextField(),"Search_fill","Engrese el criterio de busqueda");
        jPanel5 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        rdbTodo = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        fec_desde = new org.jdesktop.swingx.JXDatePicker();
        fec_hasta = new org.jdesktop.swingx.JXDatePicker();
        rdbMeses = new javax.swing.JRadioButton();
        cmbMes = new javax.swing.JComboBox<>();
        rdbVendedor = new javax.swing.JRadioButton();
        jLabel5 = new javax.swing.JLabel();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        jToolBar3 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE COBRANZAS");
        setPreferredSize(new java.awt.Dimension(768, 455));
        getContentPane().setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(464, 250));
        jPanel1.setLayout(new java.awt.BorderLayout());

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

        jPanel3.setPreferredSize(new java.awt.Dimension(727, 32));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel4.setPreferredSize(new java.awt.Dimension(500, 32));
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel4.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel4);

        jPanel5.setPreferredSize(new java.awt.Dimension(50, 36));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ok.png"))); // NOI18N
        jButton1.setText("Seleccionar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Both listeners are on jButton1. Each click fires the action that checks every row, and
        // on the second click of a double click mouseClicked sees a count of 2 and clears them
        // again, so a double click leaves every row unchecked.
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel5.add(jToolBar1, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel5);

        jPanel1.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 125));
        // With a null layout every child needs the explicit setBounds calls below, or it will not
        // appear.
        jPanel2.setLayout(null);

        // All four mode radios join buttonGroup1, so selecting one clears the others.
        // VistaPreviaDetallado relies on this by testing them in an if/else chain.
        buttonGroup1.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos ");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(10, 10, 57, 22);

        buttonGroup1.add(rdbFechas);
        rdbFechas.setText("Entre Fechas ");
        jPanel2.add(rdbFechas);
        rdbFechas.setBounds(10, 35, 91, 22);

        jLabel1.setText("Del ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(130, 35, 30, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Al");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(260, 35, 40, 22);
        // fec_desde and fec_hasta sit on the Entre Fechas row (y=35). The pickers at y=90 are
        // txtFechaDesde and txtFechaHasta, which belong to Por Cobrador.
        jPanel2.add(fec_desde);
        fec_desde.setBounds(160, 35, 100, 22);
        jPanel2.add(fec_hasta);
        fec_hasta.setBounds(290, 35, 100, 22);

        buttonGroup1.add(rdbMeses);
        rdbMeses.setText("Por Meses");
        jPanel2.add(rdbMeses);
        rdbMeses.setBounds(10, 60, 100, 23);

        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 60, 130, 20);

        buttonGroup1.add(rdbVendedor);
        rdbVendedor.setText("Por Cobrador");
        rdbVendedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVendedorActionPerformed(evt);
            }
        });
        jPanel2.add(rdbVendedor);
        rdbVendedor.setBounds(10, 90, 100, 23);

        jLabel5.setText("Del ");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(130, 90, 30, 22);
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(290, 90, 100, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("Al");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(260, 90, 40, 22);
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(160, 90, 100, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(85, 32));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton2.setText("Imprimir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton2);

        jLabel7.setText("     ");;
        jToolBar3.add(jLabel7);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exce_export.png"))); // NOI18N
        jButton4.setText("Exportar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton4);

        jLabel3.setText("    ");;
        jToolBar3.add(jLabel3);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton3);

        getContentPane().add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        pack();
    }

     /**
      * Runs only for a click count of 2. A single click is handled by jButton1ActionPerformed.
      */
     private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {                                      
         if (evt.getClickCount()==2){
     for(int i=0;i<this.Model.getRowCount();i++){
         Model.setValueAt(false, i, 0);
     }
        }
    }                                     

    /**
     * Setting true in column 0 makes every row count as checked for InviarcodPorv.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
    for(int i=0;i<this.Model.getRowCount();i++){
        Model.setValueAt(true, i, 0);
    }
    }                                        

    private void rdbVendedorActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           

    /**
     * The connection is opened before the preview and closed after it, so ConexionReporte.Con is
     * open while the template is filled.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       try {
           ConexionReporte.AbriConexion();
          VistaPreviaDetallado(true);
        ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
    }                                        

    /**
     * Hides the frame without disposing it, so the grid, the pickers and the selected mode are
     * still there if the same instance is shown again.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       this.setVisible(false); 
    }                                        
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cmbMes;
    private org.jdesktop.swingx.JXDatePicker fec_desde;
    private org.jdesktop.swingx.JXDatePicker fec_hasta;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbMeses;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbVendedor;
    private javax.swing.JTable tblGrid;
    /**
     * These pickers are read by ValidarFechas and by the Por Cobrador branch, unlike fec_desde and
     * fec_hasta, which only Entre Fechas reads.
     */
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JTextField txtFiltrar;
}
