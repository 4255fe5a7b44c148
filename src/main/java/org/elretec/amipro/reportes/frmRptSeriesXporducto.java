/*
 * Swing internal frame that lists the serial numbers recorded for one product, each with its
 * purchase and sale documents, supplier, customer and state, and that prints two Jasper reports
 * over the same series data. The user picks a product by code, by barcode or through an F1 search
 * dialog; ListarDocumentos then queries on a SwingWorker, keeps the full result in tblDocs and
 * copies ten of its columns into the visible grid model. The state radio buttons and every edit of
 * the filter box rerun that query, and only the newest worker may repaint the grid. The edit,
 * update and delete actions read hidden columns of tblDocs at the selected grid row, so a listing
 * must have finished before they run. The two report buttons open the shared report connection,
 * fill a report from a result set and close the connection again.
 */
package org.elretec.amipro.reportes;

import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.rendersTables.RenderRptSeriesproductos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.tramites.frmEditaSunart;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ListTableModel;

/**
 * Keeps no static state of its own; the report methods read static fields of frmIngreso and
 * ConexionReporte for the template folder, company data and database connection.
 */
public class frmRptSeriesXporducto extends javax.swing.JInternalFrame{
    /**
     * Recreated on every ValidacionProductos call together with logProd, so no lookup state
     * carries over between calls.
     */
    private IdProducto idProd;
 private LogProducto logProd;
 /**
  * Model behind tblGrid, built by cabecera; each finished listing clears it and refills it from
  * tblDocs.
  */
 private ModelClass Model;
 /**
  * Used by the report methods and Grabar on the event thread; the background query in
  * ListarDocumentos declares locals with these same names, so the worker never writes these
  * fields.
  */
 private LogFacturacion LogFac; 
 private IdFacturacion IdFac; 
 /**
  * Full result of the last successful listing, including columns the grid does not show (13, 16,
  * 17, 19); it stays null until the first listing completes, and grid row i is record i here.
  */
 private ListTableModel tblDocs;
 /**
  * Most recently started listing worker; done() compares itself against this to drop results from
  * older, superseded queries.
  */
 private SwingWorker workerDocs;
 /**
  * Only used in the constructor for today's date; the report methods declare a local
  * SimpleDateFormat with the same name that hides this field.
  */
 clsUtilidades format = new clsUtilidades();
    @SuppressWarnings("WeakerAccess")
    private net.sf.jasperreports.engine.JasperPrint jasperPrint;
    @SuppressWarnings("WeakerAccess")
    
    private ResultSet rsDat;
    /**
     * Created fresh for each delete in Grabar.
     */
    private LogInventarios LogI;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JLabel preload;
    private javax.swing.JRadioButton rdbPendientes;
    private javax.swing.JRadioButton rdbSinFiltro;
    private javax.swing.JRadioButton rdbVendidos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtDescripcion;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JTextField txtFiltro;

    /**
     * Builds the form, installs the real grid model and defaults both date pickers to today in
     * dd/MM/yyyy, then starts listening to the filter box.
     */
    public frmRptSeriesXporducto() {
        initComponents();
         tblGrid.setShowHorizontalLines(false);
         tblGrid.setShowGrid(false);
         // Must follow initComponents, because it replaces the placeholder model that
         // initComponents puts on tblGrid.
         cabecera();
         txtFechaDesde.setDate(format.getDateOfDay());
         txtFechaDesde.setFormats(new String[] {"dd/MM/yyyy"});
         txtFechaHasta.setDate(format.getDateOfDay());
         txtFechaHasta.setFormats(new String[] {"dd/MM/yyyy"});
         // Registered after the pickers and grid exist, because the first keystroke in txtFiltro
         // already runs a query that writes into the grid.
         this.setJTexFieldChanged_filtrar(txtFiltro);
         preload.setVisible(false);
         
    }

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escaparComillas(String valor) {
        // Example: O'Neil becomes O''Neil, so the quote no longer ends the literal; a null
        // argument comes back as null.
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Defines the ten visible columns and their widths; the index passed to the renderer and the
     * column order here must stay in step with the copy loop in ListarDocumentos.
     */
    private void cabecera(){
        Model=new ModelClass();
        Model.addColumn("N°.Compra");
        Model.addColumn("Doc.Compra");
        Model.addColumn("Compra");
        Model.addColumn("Doc.Ref");
        Model.addColumn("Proveedor");
        Model.addColumn("Serie");
        Model.addColumn("Doc.Venta");
        Model.addColumn("Venta");
        Model.addColumn("Cliente");
        Model.addColumn("Estado"); 
        tblGrid.setModel(Model);
        // Resizing is off so the preferred widths hold: they add up to 1320 px
        // (80+100+80+80+300+100+120+80+300+80), wider than the 1024 px frame, so the scroll pane
        // scrolls sideways.
        tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(80); 
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(80);
        // The renderer is built with index 9, the Estado column, and applies to cells whose column
        // class is String.
        tblGrid.setDefaultRenderer(String.class, new RenderRptSeriesproductos(9));
    }

    /**
     * Runs the series query for one product off the event thread and copies the result into the
     * grid when it finishes; codigo and filtro are escaped before they are put into the SQL text.
     */
    private void ListarDocumentos(final String codigo, final String filtro){
    SwingWorker worker = new SwingWorker() {
      @Override
      protected Object doInBackground() throws Exception {
         LogFacturacion LogFac = new LogFacturacion();
         IdFacturacion IdFac = new IdFacturacion();
         // Pendientes keeps state A, Vendidos keeps any other state, and Sin Filtro drops the
         // state test; for code P01 and filter ab under Pendientes the condition reads where
         // idproducto='P01' and estado='A' and trim(nroserie) ilike '%ab%'.
         if (rdbPendientes.isSelected()) {
            IdFac.setCondicion(" where idproducto='"+escaparComillas(codigo)+"' and estado='A' and trim(nroserie) ilike '%"+escaparComillas(filtro)+"%' ");            
         }else if(rdbVendidos.isSelected()){
            IdFac.setCondicion(" where idproducto='"+escaparComillas(codigo)+"' and estado<>'A' and trim(nroserie) ilike '%"+escaparComillas(filtro)+"%'");
         }else{
            // With an empty filter the pattern is '%%', which matches every series of the product;
            // ilike is PostgreSQL's case-insensitive LIKE.
            IdFac.setCondicion(" where idproducto='"+escaparComillas(codigo)+"' and trim(nroserie) ilike '%"+escaparComillas(filtro)+"%'  ");           
         } 
       return LogFac.v_listar_seried_productos_movimeinto(IdFac); 
      }
       @Override
      protected void done(){
       // Workers can finish out of order when the filter box is typed in quickly, so any worker
       // that is no longer the latest leaves the grid untouched.
       if (this != workerDocs) {
           return;
       }
       // If the query failed, the error is logged and tblDocs keeps its previous value, which the
       // loop below then copies again.
       try {
           tblDocs = (ListTableModel) get();
       } catch (Exception ex) {
           Logger.getLogger(frmRptSeriesXporducto.class.getName()).log(Level.SEVERE, null, ex);
       }
       // The grid is emptied before copying so rows from the previous product or filter do not
       // remain.
       clsUtilidades.limpiarDatos(tblGrid, Model);
       // Source columns 0, 1, 2 and 18 are passed as they are, while 3, 4, 8, 10, 11 and 12 go
       // through toString, so those six must be non-null in every row; source 18 fills the fourth
       // grid column, Doc.Ref.
       for(int i=0;i<tblDocs.getRowCount();i++){
            Model.addRow(new Object[]{
                  tblDocs.getValueAt(i,0),  
                  tblDocs.getValueAt(i,1), 
                  tblDocs.getValueAt(i,2),  
                  tblDocs.getValueAt(i, 18),  
                  tblDocs.getValueAt(i, 3).toString(),    
                  tblDocs.getValueAt(i, 4).toString(),
                  tblDocs.getValueAt(i, 8).toString(),
                  tblDocs.getValueAt(i,10).toString(),
                  tblDocs.getValueAt(i,11).toString(),
                  tblDocs.getValueAt(i,12).toString()});
        }  
        // Hidden here, in the newest worker's done(), so the loading label stays up until the
        // visible result is in place.
        preload.setVisible(false);
        try {
            this.finalize();
        } catch (Throwable ex) {
            Logger.getLogger(frmRptSeriesXporducto.class.getName()).log(Level.SEVERE, null, ex);
        }
        
      }
    };
   // Stored before execute so that when done() later runs on the event thread, the comparison
   // against workerDocs recognises this worker as the current one.
   workerDocs = worker;
   preload.setVisible(true);
   worker.execute();    
    }
      /**
       * Returns true when the text matches a product by idproducto or by non-null codbar, and
       * false when nothing matches or the query throws SQLException.
       */
      private boolean ValidacionProductos(String Condicion) {
      boolean res=false;
      try {
          ResultSet rsProd=null;
          idProd=new IdProducto();
          logProd=new LogProducto();
          // The same escaped text is checked against both the product id and the barcode, so
          // scanning a barcode into txtCodigo also passes.
          idProd.setCondicion(" WHERE idproducto = '"+ escaparComillas(Condicion)  + "' or (codbar='"+ escaparComillas(Condicion) +"' and codbar is not null)  order by idproducto");
          rsProd = logProd.ListarProductos(idProd);
          // getRow is at least 1 on every row returned by next, so res ends true as soon as one
          // product matches and stays false when the loop never runs.
          while (rsProd.next()) {
                    System.out.println("total: "+rsProd.getRow()+"---"+rsProd.getObject("descripcion").toString());
              if (rsProd.getRow()>0) {    
                     res = true;   
              } else {
                res = false;
              }
          }
      } catch (SQLException ex) {
          Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
          res = false;
      } 
        return res;
    }

     /**
      * Fills rptListadoSeriesxProducto with every series row of the product in txtCodigo and shows
      * it in a viewer; the caller must already have opened ConexionReporte, because
      * ConexionReporte.Con is read into the parameters here.
      */
     private void VistaPreviaDetallado(boolean tr) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Reportes/rptListadoSeriesxProducto.jasper";
            String master = orden;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            // The report header gets the code and the description joined by two spaces, for
            // example P01  Laptop.
            parametro.put("codigo",txtCodigo.getText()+ "  "+txtDescripcion.getText());
            // REPORT_CONNECTION and REPORT_LOCALE are JasperReports built-in parameters: the
            // connection is used for any queries run inside the report, and the US locale decides
            // how the report formats numbers and dates.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            
            IdFac= new IdFacturacion();
            LogFac= new LogFacturacion();
            // Only the product code restricts this report; the state radios and the text in
            // txtFiltro do not apply here.
            IdFac.setCondicion(" where idproducto='"+escaparComillas(txtCodigo.getText())+"' ");
            this.rsDat= LogFac.v_listar_seried_productos_movimeinto_r(IdFac);
            if (master != null) {
                net.sf.jasperreports.engine.JasperReport masterReport = null;
                try {
                    // Loads the compiled .jasper file from the template folder; if loading fails
                    // the message is printed and masterReport stays null.
                    masterReport = (net.sf.jasperreports.engine.JasperReport) net.sf.jasperreports.engine.util.JRLoader.loadObject(master);
                } catch (net.sf.jasperreports.engine.JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());                          
                }                
                // The result set is handed to Jasper as it is; filling moves through it row by
                // row.
                net.sf.jasperreports.engine.JRResultSetDataSource jrtmd =new net.sf.jasperreports.engine.JRResultSetDataSource(rsDat);
                // A second query with the same condition gives a row count, since a result set
                // does not tell how many rows it holds without being read, and it decides between
                // showing the report and the warning.
                ListTableModel tlbreg = LogFac.v_listar_seried_productos_movimeinto(IdFac);
                 if (tlbreg.getRowCount()>0) {      
                jasperPrint = net.sf.jasperreports.engine.JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                // The false argument means closing the viewer does not shut down the whole
                // application.
                net.sf.jasperreports.view.JasperViewer jviewer = new net.sf.jasperreports.view.JasperViewer(jasperPrint, false);
                jviewer.setTitle("REPORTE DE SERIES DE PRODUCTOS POR PRODUCTO");
                // Lets the viewer stay usable while a modal dialog of the application is open.
                jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                // Both callers pass true, so the filled report is shown at once.
                jviewer.setVisible(tr);
                  }else{
                JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
               }
               } else {
             JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
           }
        } catch (net.sf.jasperreports.engine.JRException ex) {
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    
     
     /**
      * Fills rptSeriesPorproducto with company name and tax id in the header and shows it; like
      * the preview, it relies on ConexionReporte being opened by the caller.
      */
     private void getReporteSeriesAgrupadas(boolean tr) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Reportes/rptSeriesPorproducto.jasper";
            String master = orden;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("codigo",txtCodigo.getText()+ "  "+txtDescripcion.getText());
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            
            IdFac= new IdFacturacion();
            LogFac= new LogFacturacion();
            // The filter differs from the grid query: it has no product condition, Pendientes
            // takes states A and T, Vendidos takes state F, and Sin Filtro passes an empty
            // condition so every row is read.
            if (rdbPendientes.isSelected()) {
            IdFac.setCondicion(" where estado in('A','T') ");            
         }else if(rdbVendidos.isSelected()){
            IdFac.setCondicion(" where estado='F' ");
         }else{
            IdFac.setCondicion("");           
         }
        
            this.rsDat= LogFac.v_listar_seried_productos_movimeinto_r(IdFac);
            if (master != null) {
                net.sf.jasperreports.engine.JasperReport masterReport = null;
                try {
                    masterReport = (net.sf.jasperreports.engine.JasperReport) net.sf.jasperreports.engine.util.JRLoader.loadObject(master);
                } catch (net.sf.jasperreports.engine.JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());                          
                }                
                net.sf.jasperreports.engine.JRResultSetDataSource jrtmd =new net.sf.jasperreports.engine.JRResultSetDataSource(rsDat);
                // Same count check as the preview, run with this report's own condition.
                ListTableModel tlbreg = LogFac.v_listar_seried_productos_movimeinto(IdFac);
                 if (tlbreg.getRowCount()>0) {      
                jasperPrint = net.sf.jasperreports.engine.JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                net.sf.jasperreports.view.JasperViewer jviewer = new net.sf.jasperreports.view.JasperViewer(jasperPrint, false);
                jviewer.setTitle("REPORTE DE SERIES DE PRODUCTOS POR PRODUCTO");
                jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                jviewer.setVisible(tr);
                  }else{
                JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
               }
               } else {
             JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
           }
        } catch (net.sf.jasperreports.engine.JRException ex) {
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
     
    /**
     * Builds the form: the product and state controls at the top, the grid with the filter box and
     * loading label in the centre, and the action toolbar at the bottom.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        jLabel2 = new javax.swing.JLabel();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtDescripcion = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        rdbPendientes = new javax.swing.JRadioButton();
        rdbVendidos = new javax.swing.JRadioButton();
        rdbSinFiltro = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        txtFiltro = new javax.swing.JTextField();
        preload = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        jButton7 = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();

        setClosable(true);
        setTitle("PANEL DE REPORTE DE SERIES DE PRODUCTOS POR PRODUCTO");
        setPreferredSize(new java.awt.Dimension(1024, 472));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(858, 60));
        // A null layout places each child at the fixed pixel bounds set just after it is added.
        jPanel1.setLayout(null);

        jLabel1.setText("Desde");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(5, 5, 50, 22);
        jPanel1.add(txtFechaDesde);
        txtFechaDesde.setBounds(80, 5, 90, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Hasta");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(180, 5, 50, 22);
        jPanel1.add(txtFechaHasta);
        txtFechaHasta.setBounds(233, 5, 100, 22);

        jLabel3.setText("Producto :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(5, 30, 60, 22);

        // F1 and Enter in the code field are handled in txtCodigoKeyPressed.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        jPanel1.add(txtCodigo);
        txtCodigo.setBounds(80, 30, 80, 22);
        jPanel1.add(txtDescripcion);
        txtDescripcion.setBounds(160, 30, 390, 22);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/deletereg.png"))); // NOI18N
        jButton1.setText("Procesar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(850, 20, 120, 40);

        // The three state radios share buttonGroup1, so exactly one stays selected, and Sin Filtro
        // starts selected.
        buttonGroup1.add(rdbPendientes);
        rdbPendientes.setText("Pendientes");
        rdbPendientes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPendientesActionPerformed(evt);
            }
        });
        jPanel1.add(rdbPendientes);
        rdbPendientes.setBounds(560, 30, 90, 23);

        buttonGroup1.add(rdbVendidos);
        rdbVendidos.setText("Vendidos");
        rdbVendidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVendidosActionPerformed(evt);
            }
        });
        jPanel1.add(rdbVendidos);
        rdbVendidos.setBounds(650, 30, 90, 23);

        buttonGroup1.add(rdbSinFiltro);
        rdbSinFiltro.setSelected(true);
        rdbSinFiltro.setText("Sin Filtro");
        rdbSinFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSinFiltroActionPerformed(evt);
            }
        });
        jPanel1.add(rdbSinFiltro);
        rdbSinFiltro.setBounds(750, 30, 90, 23);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder four-by-four model; cabecera replaces it right after construction.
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

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(10, 32));
        jPanel3.setLayout(null);

        jLabel7.setText("Criterio de Busqueda :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(20, 5, 130, 22);
        jPanel3.add(txtFiltro);
        txtFiltro.setBounds(140, 5, 290, 22);

        // Loading indicator, shown while a listing worker runs.
        preload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/preview.gif"))); // NOI18N
        preload.setText("Cargando ....");
        jPanel3.add(preload);
        preload.setBounds(540, 0, 160, 30);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/reporte25.png"))); // NOI18N
        jButton2.setText("Vista Previa");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel4.setText("     ");
        jToolBar1.add(jLabel4);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Setup.png"))); // NOI18N
        jButton3.setText("Series Agrupadas");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/solicita25.png"))); // NOI18N
        jButton5.setText("Editar");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton5);

        jLabel8.setText("      ");
        jToolBar1.add(jLabel8);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/UnMark.png"))); // NOI18N
        jButton7.setText("Actualizar");
        jButton7.setFocusable(false);
        jButton7.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton7);

        jLabel9.setText("     ");
        jToolBar1.add(jLabel9);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton6.setText("Eliminar");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton6);

        jLabel6.setText("      ");
        jToolBar1.add(jLabel6);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton4.setText("Salir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }

    /**
     * F1 always opens the product search; Enter opens it only when the typed text matches no
     * product id or barcode.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode()==KeyEvent.VK_F1) {
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            // Index 0 of getDatos is used as the product code and index 6 as the description; both
            // must be non-null, otherwise the fields and the grid are left as they were.
            if (v.getDatos()[0]!=null && v.getDatos()[6]!=null ) {
               txtCodigo.setText(v.getDatos()[0].trim());
               txtDescripcion.setText(v.getDatos()[6].trim());
               ListarDocumentos(v.getDatos()[0].trim(), "");
            }    
        }
         if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
           // When the text is valid nothing more happens here; the grid is loaded only by
           // Procesar, a radio click or typing in the filter box, and txtDescripcion is not filled
           // in.
           if(!ValidacionProductos(txtCodigo.getText())){
             frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true); 
              if (v.getDatos()[0]!=null && v.getDatos()[6]!=null ) {
               txtCodigo.setText(v.getDatos()[0].trim());
               txtDescripcion.setText(v.getDatos()[6].trim());
               ListarDocumentos(v.getDatos()[0].trim(), "");
            }    
            } 
        }
    }

    /**
     * Lists the series of the product in txtCodigo with an empty filter, or warns when the code
     * field is blank.
     */
    private void Listar(){
       if (clsUtilidades.isNotBlank(txtCodigo.getText())) { 
             ListarDocumentos(txtCodigo.getText(), "");  
        }else{
          JOptionPane.showMessageDialog(this, "Seleccione el producto", "Alerta", JOptionPane.ERROR_MESSAGE);    
        }
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       Listar();
    }                                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
         try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                        

    /**
     * Switching the state filter reruns the listing with an empty serial filter, even when
     * txtFiltro still holds text.
     */
    private void rdbPendientesActionPerformed(java.awt.event.ActionEvent evt) {                                              
       Listar();
    }                                             

    private void rdbVendidosActionPerformed(java.awt.event.ActionEvent evt) {                                            
       Listar();
    }                                           

    private void rdbSinFiltroActionPerformed(java.awt.event.ActionEvent evt) {                                             
       Listar();
    }                                            

    /**
     * Only hides the frame; the instance and its fields are kept.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.setVisible(false);
        
    }                                        

        

    /**
     * Opens frmEditaSunart for the selected record, passing its column 13 value, two empty
     * strings, its column 17 value and the number 2 in that order.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       if (tblDocs.getRowCount()>0) {
            if (tblGrid.getSelectedRowCount()>0) {
              // The selected grid row is used directly as a tblDocs index, which holds because
              // rows are copied one to one and in order; sorting or filtering the table view would
              // break that link.
              int row= tblGrid.getSelectedRow();
              ArrayList data = new ArrayList();
                 String idfactu=tblDocs.getValueAt(row, 13).toString();
                data.add(idfactu);
                data.add("");       
                data.add("");
                data.add(tblDocs.getValueAt(row, 17).toString());
                data.add(2);
              frmEditaSunart v = new frmEditaSunart(null,true,data);
              v.pack();
              v.setLocationRelativeTo(this);
              v.setVisible(true);
            }
            else {
              JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro\npara realizar este proceso", "Alerta" , JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar", "Alerta" , JOptionPane.WARNING_MESSAGE);
        }
    }                                        

    /**
     * Deletes the series whose column 13 value is taken from the selected row, after the same
     * empty-list and no-selection checks as the edit actions.
     */
    private void Grabar (){
    if (tblDocs.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() > 0) {
            LogI = new LogInventarios();
            IdFac = new IdFacturacion();
            String idserie=tblDocs.getValueAt(tblGrid.getSelectedRow(), 13).toString();
            IdFac.setIdGenerico(idserie);
            LogI.EliminarSeries(IdFac);
            // Only an OpRet of 1 counts as success; any other value leaves the grid unchanged and
            // shows no message.
            if (IdFac.getOpRet() == 1) {                         
                    JOptionPane.showMessageDialog(this, "Serie Elimanda");  
                    // The grid is reloaded with an empty serial filter, so text left in txtFiltro
                    // is ignored until it is next edited.
                    ListarDocumentos(txtCodigo.getText(),"");
                }
            } else {
                JOptionPane.showMessageDialog(this, "Primero seleccione un registro\npara realizar este proceso", "Alerta", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No exite ningun registro", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Asks for confirmation first and deletes only when the dialog reports OP_ACEPTA equal to 1.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
      JOptionMessage msj = new JOptionMessage(null, "Está seguro que desea eliminar este registro<br/>Confirmación Requerida ?" , "Informacion del sistema", true);                
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
        if (msj.OP_ACEPTA == 1) {
            Grabar();
        }
    }                                        

    /**
     * Opens frmActualizaSeries with columns 13, 16, 19 and 17 of the selected record followed by
     * the number 2, read through the same row-index link as the edit action.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       if (tblDocs.getRowCount()>0) {
            if (tblGrid.getSelectedRowCount()>0) {
              int row= tblGrid.getSelectedRow();
              ArrayList data = new ArrayList();                 
                String idfactu=tblDocs.getValueAt(row, 13).toString();
                data.add(idfactu);
                data.add(tblDocs.getValueAt(row, 16).toString());       
                data.add(tblDocs.getValueAt(row, 19).toString());
                data.add(tblDocs.getValueAt(row, 17).toString());
                data.add(2);                
              frmActualizaSeries v = new frmActualizaSeries(null,true,data);
              v.pack();
              v.setLocationRelativeTo(this);
              v.setVisible(true);
            }
            else {
              JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro\npara realizar este proceso", "Alerta" , JOptionPane.WARNING_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar", "Alerta" , JOptionPane.WARNING_MESSAGE);
        }       
    }                                        

    /**
     * Opens the report connection before building the grouped report and closes it after filling;
     * a ClassNotFoundException while opening it is only logged.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            ConexionReporte.AbriConexion();
            getReporteSeriesAgrupadas(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    /**
     * Connects the given field's document to printIt, so every edit made through typing, pasting
     * or setText reaches the filter query.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener;
        documentListener = new DocumentListener() {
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
    /**
     * Attribute-only CHANGE events, which plain text fields do not send for typing, are ignored;
     * each insert or removal runs the query again.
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
       * Unlike Listar, this does not check that a product code was entered; each keystroke starts
       * a new worker, and the stale check in done() drops older results.
       */
      private void txtChanged() {
          ListarDocumentos(txtCodigo.getText(), txtFiltro.getText());
    }

   
  
}
