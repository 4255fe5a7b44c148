/*
 * Shows an internal window that runs a product-rotation query in the background and prints the
 * result as a Jasper report. Pressing Imprimir starts a SwingWorker. Its background step resets
 * the shared modelKardex, calls LogInventarios.productos_alta_rotacion, and publishes the column
 * labels first and then each row. process() appends those rows to modelKardex on the event thread,
 * and done() hands the filled model to getDataKardex. That method fills
 * rptProductoMayorRotacion.jasper with the dates from fec_desde and fec_hasta and opens a viewer.
 * A separate three-column grid holds checkable rows that the Seleccionar button checks or clears,
 * and InviarcodPorv turns the checked rows into a quoted id list.
 */
package org.elretec.amipro.reportes;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.almacen.LogInventarios;

import java.awt.Dialog;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;

public class frmProdAltaRotacion extends javax.swing.JInternalFrame {   
    
    /**
     * Rows that feed the report. cabceraKardex replaces this model at construction and again at
     * the start of each background run, so one run's rows never carry into the next. Its seven
     * column names are what JRTableModelDataSource exposes to the report as field names.
     */
    private DefaultTableModel modelKardex;        
    /**
     * Backs tblGrid: column 0 holds the check value, column 1 the id that InviarcodPorv quotes,
     * and column 2 descriptive text.
     */
    private ModelClass Model;
    /**
     * Output of InviarcodPorv, rebuilt from an empty string on each call.
     */
    private String codigos;
    private LogInventarios LogInv;
    private IdFacturacion IdF;
    /**
     * Holds the last filled report and is overwritten on each successful fill.
     */
    private JasperPrint jasperPrint;
    private ModelClass ModelExpor;
    /**
     * Supplies today's date for the four pickers. getDataKardex declares a local SimpleDateFormat
     * with the same name, which hides this field inside that method.
     */
    clsUtilidades format=new clsUtilidades();
    
    /**
     * Order matters here. initComponents must run first because Cabecera sets the model and widths
     * on tblGrid, which only exists afterwards, and the pack() at its end gives getWidth() the
     * value Cabecera uses for the third column.
     */
    public frmProdAltaRotacion() {
        initComponents();
        Cabecera();
        cabceraKardex();
        //--------Fechas
        fec_desde.setDate(format.getDateOfDay());
        // Each picker shows and parses dates as day/month/year; getDataKardex formats fec_desde
        // and fec_hasta with the same pattern before passing them to the report.
        fec_desde.setFormats(new String[]{"dd/MM/yyyy"});
        fec_hasta.setDate(format.getDateOfDay());
        fec_hasta.setFormats(new String[]{"dd/MM/yyyy"});        
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaHasta.setDate(format.getDateOfDay());
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});                
    }    
    
    /**
     * Creates a fresh, empty model with fixed column names, and the old instance's rows are
     * dropped with it. process() only builds its own columns when the model is null, so these
     * seven names, not the query's labels, are the ones the report sees.
     */
    private void cabceraKardex() {
        modelKardex = new DefaultTableModel();
        modelKardex.addColumn("idproducto");
        modelKardex.addColumn("descripcion_larga");
        modelKardex.addColumn("precio_compra");
        modelKardex.addColumn("cantida_compra");
        modelKardex.addColumn("precio_venta");
        modelKardex.addColumn("cantidad_salida");
        modelKardex.addColumn("stock_final");
    }
      
    /**
     * Installs the selection grid on tblGrid. AUTO_RESIZE_OFF keeps the preferred widths as set
     * instead of squeezing the columns to fit the viewport, so a horizontal scroll can appear.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Selec");//0
        Model.addColumn("Id");//1
        Model.addColumn("Datos");//2
        Model.setEditable(0);
        tblGrid.setModel(Model);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);
        // The third column takes the packed frame width minus 50. For a 600-pixel frame that is
        // 550, next to the two 30-pixel columns.
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(getWidth() - 50);
    }
 
    /**
     * Walks every grid row and appends ,'id' for each row whose column 0 text reads true, ignoring
     * case as Boolean.valueOf does. With rows 0 and 2 checked and holding ids 5 and 9, the result
     * is ,'5','9' with a leading comma; with nothing checked it stays empty. Each row's column 0
     * must be non-null, since toString() is called on it.
     */
    private void InviarcodPorv() {
        codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString()) == true) {
                codigos = codigos + ",'" + Model.getValueAt(i, 1).toString() + "'";
            }
        }
    }
    
    /**
     * Builds the parameter map from the company data in frmIngreso, the two picked dates, the
     * report connection and a locale. If the passed model has rows, it loads the compiled template
     * from the template folder, fills it and shows it. The data source is created from the
     * modelKardex field rather than the argument, but the only shown caller passes modelKardex
     * itself, so the row check and the filled rows match.
     */
    private void getDataKardex(DefaultTableModel modelo) {
        String orden = frmIngreso.ruta_plantilla + "Reportes/rptProductoMayorRotacion.jasper";
        String master = orden;
        Map parametro = new HashMap();                            
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(fec_desde.getDate());
        String fec_hasta_p = format.format(fec_hasta.getDate());
        // Passed as REPORT_LOCALE so that number and date patterns inside the report follow US
        // English conventions, whatever the machine's default locale is.
        Locale locale = new Locale("en","US");         
        parametro.put("","");        
        parametro.put("empresa", frmIngreso.empresa);   
        parametro.put("ruc",frmIngreso.ruc);            
        parametro.put("desde", fec_desde_p);
        parametro.put("hasta", fec_hasta_p);              
        // REPORT_CONNECTION lets any query inside the template run on this connection, alongside
        // the rows from the table model.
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
                // Each table column name becomes a report field name, so the template's fields
                // must match the seven names set in cabceraKardex.
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(modelKardex);                
                try {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument keeps the application running when the viewer window is
                    // closed. APPLICATION_EXCLUDE keeps the viewer usable while a modal dialog of
                    // the application is open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(true);
                } catch (JRException ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            javax.swing.JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }           

    /**
     * Starts one background run per call with a new worker each time, because a SwingWorker can
     * execute only once and its cabeceraLeida flag must start false for every run.
     */
    private void LlenarInventSelect() {
        WorkListarServicios tarea = new WorkListarServicios();
        PropertyChangeListener doneListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // The listener receives every property change of the worker, including progress
                // events whose new value is an Integer. Comparing against the StateValue constants
                // picks out only the state transitions. On STARTED the button is disabled so a
                // second run cannot start while the bar spins.
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                    int progress = tarea.getProgress();
                    jProgressBar.setValue(progress);
                    jProgressBar.setIndeterminate(true);
                    btnEjecutar.setEnabled(false);
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                    jProgressBar.setIndeterminate(false);
                    btnEjecutar.setEnabled(true);
                }
            }
        };
        // Registered before execute() so the STARTED transition cannot be fired before anyone is
        // listening.
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();
    }
           
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        txtFiltrar = new JTextFieldHint(new JTextField(),"Search_fill","Engrese el criterio de busqueda");
        jPanel5 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jProgressBar = new javax.swing.JProgressBar();
        jPanel2 = new javax.swing.JPanel();
        rdbTodo = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        fec_desde = new org.jdesktop.swingx.JXDatePicker();
        fec_hasta = new org.jdesktop.swingx.JXDatePicker();
        rdbMeses = new javax.swing.JRadioButton();
        cmbMes = new javax.swing.JComboBox<String>();
        rdbVendedor = new javax.swing.JRadioButton();
        jLabel5 = new javax.swing.JLabel();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        jToolBar3 = new javax.swing.JToolBar();
        btnEjecutar = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();

        setTitle("ALTA ROTACION DE PRODUCTOS");
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(464, 250));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // The constructor replaces this model through Cabecera right after initComponents returns,
        // so these four columns never reach the user.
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
        // A double-click first fires the action listener on each click, which checks every row,
        // and then mouseClicked with a count of 2 clears them, so the end state is all unchecked;
        // a single click leaves all checked.
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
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
        jPanel1.add(jProgressBar, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 125));
        // With no layout manager, each child below is placed only by its setBounds rectangle, so a
        // new control needs explicit bounds to appear.
        jPanel2.setLayout(null);

        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos ");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(10, 10, 57, 22);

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
        jPanel2.add(fec_desde);
        fec_desde.setBounds(160, 35, 100, 22);
        jPanel2.add(fec_hasta);
        fec_hasta.setBounds(290, 35, 100, 22);

        rdbMeses.setText("Por Meses");
        jPanel2.add(rdbMeses);
        rdbMeses.setBounds(10, 60, 100, 23);

        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 60, 130, 20);

        rdbVendedor.setText("Por Proveedor");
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

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        btnEjecutar.setText("Imprimir");
        btnEjecutar.setFocusable(false);
        btnEjecutar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEjecutar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Printing goes through LlenarInventSelect, so each click runs the query, fills the table
        // and shows the report in one background run.
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jToolBar3.add(btnEjecutar);

        jLabel7.setText("     ");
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

        jLabel3.setText("    ");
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
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clears column 0 of every grid row, but only for the second click of a double-click.
     */
    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseClicked
        if (evt.getClickCount() == 2) {
            for (int i = 0; i < Model.getRowCount(); i++) {
                Model.setValueAt(false, i, 0);
            }
        }
    }//GEN-LAST:event_jButton1MouseClicked

    /**
     * Checks column 0 of every grid row.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        for (int i = 0; i < Model.getRowCount(); i++) {
            Model.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void rdbVendedorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbVendedorActionPerformed
    }//GEN-LAST:event_rdbVendedorActionPerformed

    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEjecutarActionPerformed
       LlenarInventSelect();
    }//GEN-LAST:event_btnEjecutarActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Only hides the frame and does not dispose it, so the grid contents and the picked dates
     * remain when it is shown again.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_jButton3ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEjecutar;
    private javax.swing.JComboBox<String> cmbMes;
    private org.jdesktop.swingx.JXDatePicker fec_desde;
    private org.jdesktop.swingx.JXDatePicker fec_hasta;
    private javax.swing.JButton jButton1;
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
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbMeses;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbVendedor;
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables

    private class WorkListarServicios extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        /**
         * Tells process() whether the label array at the front of the first batch has already been
         * skipped; it starts false for every new worker.
         */
        private boolean cabeceraLeida = false;

        /**
         * Runs off the event thread. It resets modelKardex, asks LogInventarios for the rotation
         * result set through an IdFacturacion that carries two parameter strings, and publishes
         * the column labels from the metadata. It then publishes one array per row until the rows
         * run out or the task is cancelled.
         */
        @Override
        public Void doInBackground() throws Exception {            
            IdF = new IdFacturacion();
            LogInv = new LogInventarios();
            // Reset before any publish so that process() finds a non-null model and appends to the
            // seven fixed columns; this is where the previous run's rows are discarded.
            cabceraKardex();
            ArrayList data=new ArrayList();           
            data.add("otrocursor");  
            data.add("where ");
            IdF.setParams(data);            
            resultado = LogInv.productos_alta_rotacion(IdF);
            // JDBC numbers columns from 1, hence the i + 1 when filling the zero-based arrays.
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();

            Object[] etiquetas = new Object[columnas];

            for (int i = 0; i < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            // The label array is sent through the same channel as the rows, which is why process()
            // treats the first position of the first batch as a header.
            publish(etiquetas);

            // The cancel flag is checked after each advance of the cursor, so a cancel stops
            // reading between rows; rows already published still reach process().
            while (resultado.next() && isCancelled() == false) {
                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                publish(fila);
            }

            List<String> lista = new ArrayList<String>();
            lista.contains("Usuario");
            return null;
        }

        /**
         * Runs on the event thread and receives the arrays published since the last call, in
         * publish order.
         */
        @Override
        public void process(List<Object[]> chunks) {

            // Reached only if the model is null. In the shown flow doInBackground has already
            // created it, so the labels are not used as identifiers.
            if (modelKardex == null) {
                modelKardex = new DefaultTableModel();
                modelKardex.setColumnIdentifiers(chunks.get(0));
            }
            // Index 0 is skipped as a header only in the first batch.
            for (int i = cabeceraLeida ? 0 : 1; i < chunks.size(); i++) {
                // For a first batch [labels, r1, r2] the loop starts at 1 and adds r1 and r2, and
                // a later batch [r3] starts at 0. addRow fits each array to the model's column
                // count, so extra query columns are dropped and missing ones become null.
                modelKardex.addRow(chunks.get(i));
            }           
            // Set after the first call whatever its size, so the label array is skipped only once;
            // a first batch holding only the labels adds nothing.
            cabeceraLeida = true;
        }

        /**
         * Runs on the event thread after doInBackground finishes, fails or is cancelled. The early
         * return on cancel comes before get(), which would throw CancellationException for a
         * cancelled task. If productos_alta_rotacion throws, modelKardex is still the empty model
         * created at the start, so the user sees the no-results message and the cause is then
         * logged from the ExecutionException.
         */
        @Override
        public void done() {
            if (isCancelled()) {
                btnEjecutar.setEnabled(true);
                return;
            }else if (modelKardex.getRowCount() == 0) {
                btnEjecutar.setEnabled(true);
                JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de búsqueda definidos", "Sin resultados", JOptionPane.INFORMATION_MESSAGE);                
            }else {
                getDataKardex(modelKardex);             
                btnEjecutar.setEnabled(true);
            }
            // get() is called only to bring out an exception thrown in doInBackground, whose
            // result is always null. It does not block, because the task has already ended.
            try {
                get();
            } catch (InterruptedException ex) {
                Logger.getLogger(frmProdAltaRotacion.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmProdAltaRotacion.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

    }
}
