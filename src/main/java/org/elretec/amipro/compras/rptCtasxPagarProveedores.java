/*
 * Previews the accounts-payable-to-suppliers report in either a summarized or a detailed layout,
 * inside an internal frame. The GENERAR handler checks which layout radio button is selected and
 * calls the matching preview method. For the detailed layout it opens the shared ConexionReporte
 * connection first and closes it afterwards. Each preview loads a compiled Jasper template from
 * the folder in frmIngreso.ruta_plantilla and queries LogCreditos twice, once for data and once to
 * count rows. A JasperViewer opens only when that count is above zero.
 */
package org.elretec.amipro.compras;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Both preview methods write the shared fields orden, logC, idC, rsDat and jasperPrint,
 * overwriting what the previous call left, so two previews must not run at the same time on one
 * instance.
 */
public class rptCtasxPagarProveedores extends javax.swing.JInternalFrame {
    /**
     * Holds the template's name in the company's template folder; each preview method sets it
     * before building the full path.
     */
    String orden = "";
    /**
     * Data-access object, replaced by a new instance at the start of each preview.
     */
    private LogCreditos logC;
    /**
     * Query criteria handed to LogCreditos; recreated and given its condition before each pair of
     * queries.
     */
    private IdCreditos idC;   
    /**
     * Result set whose rows feed the summarized report's data source; the detailed preview also
     * assigns it.
     */
    private ResultSet rsDat;   
    /**
     * Last filled report; it stays referenced after its viewer has opened.
     */
    private JasperPrint jasperPrint; 
    private JButton btnGenerar;
    private JButton btnSeleccionar;
    private ButtonGroup buttonGrupCondicion;
    /**
     * Makes "Resumido" and "Detallado" mutually exclusive; neither starts selected, so GENERAR
     * does nothing until the user picks one.
     */
    private ButtonGroup buttonGrupTipreport;
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JRadioButton jRadioButton3;
    private JRadioButton jRadioButton4;
    private JRadioButton jRadioButton5;
    private JRadioButton jRadioButton6;
    private JRadioButton jRadioButton7;
    private JScrollPane jScrollPane1;
    private JTextField jTextField1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JToolBar jToolBar3;
    private JPanel pnlMain;
    private JRadioButton rbdArchivo;
    private JRadioButton rbdImpresora;
    private JRadioButton rbdPantalla;
    private JRadioButton rdbDetallado;
    private JRadioButton rdbResumido;
    /**
     * Starts with the four empty placeholder rows set in initComponents.
     */
    private JTable tblGridProv;
    /**
     * Date picker placed beside the "Pendientes al" option.
     */
    private JXDatePicker txtFechaDesde;
    /**
     * All layout comes from initComponents, which must run before any handler can fire.
     */
    public rptCtasxPagarProveedores() {
        initComponents();
    }

/**
 * Previews the summarized report, passing the current date and time as parameter "fecha". tr goes
 * straight to the viewer's setVisible, so false would fill the report and build the viewer without
 * showing it; the only caller passes true.
 */
private void VistaPreviaResumen(boolean tr) {
        try { 
            orden = "pnlRptCtaCteresumenProveedores.jasper";
            // The template is looked up in the company's template folder, not on the classpath.
            String master = frmIngreso.ruta_plantilla + orden;     
            // GetDate().getTime() yields epoch milliseconds, which are wrapped in a
            // java.sql.Timestamp for the report parameter.
            DateTime frc_sistema = new DateTime(new Date());
        Map parametro = new HashMap();    
        parametro.put("", "");
        parametro.put("fecha", new java.sql.Timestamp(frc_sistema.GetDate().getTime()));
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion( "");   
            // First query; its rows are what the summarized report prints.
            rsDat = logC.lista_proveedores_ctate_resumen(idC);       
                           if (orden != null) {
                           JasperReport masterReport = null;
                try {                
                            masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                            System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // Wraps rsDat so Jasper reads it row by row during the fill; report fields are
                // matched to its column names.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);  
                // a second query is run only to count the rows
                ResultSet rst = logC.lista_proveedores_ctate_resumen(idC); 
                // Rows are counted on rst, so rsDat is not advanced before the data source reads
                // it.
                ListTableModel tlbreg = ListTableModel.createModelFromResultSet(rst);
                System.out.println("Nro de registros :" + tlbreg.getRowCount());               
                // Gate on the count: with 0 rows a warning dialog appears and no viewer opens;
                // with, say, 3 rows the report is filled and shown.
                if (tlbreg.getRowCount() > 0) {
                             // If loading the template failed above, the error was only printed,
                             // and execution still reaches this fill.
                             jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                             // The false argument keeps the application running when the viewer
                             // window is closed.
                             JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                             jviewer.setTitle("Factura de Venta");
                             // Lets the viewer stay usable while any modal dialog of the
                             // application is open.
                             jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                             // Centers the viewer over this internal frame.
                             jviewer.setLocationRelativeTo(this);
                             jviewer.setVisible(tr);
                } else {
                             JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n "
                        + "no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JRException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }       
}
 
 /**
  * Previews the detailed report with parameter "tipo" set to "Compra". The fill uses
  * ConexionReporte.Con, so the template runs its own SQL through that connection. The caller must
  * open the connection before this call and close it afterwards, as btnGenerarActionPerformed
  * does.
  */
 private void VistaPreviaDetallado(boolean tr) {
        try { 
            orden = "pnlRptCtaCorrienteproveedores.jasper";
            String master = frmIngreso.ruta_plantilla + orden;     
        Map parametro = new HashMap();    
        parametro.put("", "");
        parametro.put("tipo", "Compra");
            logC = new LogCreditos();
            idC = new IdCreditos();
            idC.setCondicion( "");   
            // Run through LogCreditos with the same empty condition as the count below.
            rsDat = logC.lista_ctacte__proveedores(idC);       
                           if (orden != null) {
                           JasperReport masterReport = null;
                try {                
                            masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                            System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
               JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);  
                // a second query is run only to count the rows
                ResultSet rst = logC.lista_ctacte__proveedores(idC); 
                // The count from LogCreditos decides whether the report runs, while the printed
                // rows come from the template's own query over the connection.
                ListTableModel tlbreg = ListTableModel.createModelFromResultSet(rst);
                System.out.println("Nro de registros :" + tlbreg.getRowCount());               
                if (tlbreg.getRowCount() > 0) {
                             // Passing a Connection instead of a data source makes Jasper execute
                             // the query embedded in the template.
                             jasperPrint = JasperFillManager.fillReport(masterReport, parametro,ConexionReporte.Con );
                             JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                             jviewer.setTitle("Factura de Venta");
                             jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                             jviewer.setLocationRelativeTo(this);
                             jviewer.setVisible(tr);
                }else {
                             JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n "
                        + "no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JRException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Builds the window. GENERAR sits in a toolbar at the top of the content pane. pnlMain holds
     * the layout and condition options at its top, the provider grid with its search toolbar in
     * the center, and the output and date options at its bottom. Option panels use null layout
     * with absolute bounds, so moving a control means editing its setBounds values.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGrupTipreport = new javax.swing.ButtonGroup();
        buttonGrupCondicion = new javax.swing.ButtonGroup();
        pnlMain = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridProv = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jToolBar3 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        rdbResumido = new javax.swing.JRadioButton();
        rdbDetallado = new javax.swing.JRadioButton();
        jPanel6 = new javax.swing.JPanel();
        jRadioButton3 = new javax.swing.JRadioButton();
        jRadioButton4 = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jRadioButton6 = new javax.swing.JRadioButton();
        jRadioButton7 = new javax.swing.JRadioButton();
        jRadioButton5 = new javax.swing.JRadioButton();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        jPanel7 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();
        jToolBar2 = new javax.swing.JToolBar();
        btnGenerar = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE CUENTAS POR PAGAR A PROVEEDORES");
        // The explicit preferred size is what pack() later applies to the frame.
        setPreferredSize(new java.awt.Dimension(433, 400));

        pnlMain.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 402));

        // Placeholder 4x4 model of nulls with generic titles, shown until another model is set.
        tblGridProv.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridProv);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(250, 26));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(153, 0, 0));
        // Plain label text; this class registers no key binding for F2 or F3.
        jLabel1.setText("  F2  ");
        jToolBar1.add(jLabel1);

        jComboBox1.setPreferredSize(new java.awt.Dimension(150, 20));
        jToolBar1.add(jComboBox1);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(153, 0, 0));
        jLabel2.setText("  F3   ");
        jToolBar1.add(jLabel2);
        jToolBar1.add(jTextField1);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jToolBar3.setRollover(true);

        // getResource returns null if the icon is not on the classpath under /resources, and
        // ImageIcon then fails, aborting construction.
        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/calc_go.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar todos");
        btnSeleccionar.setFocusable(false);
        btnSeleccionar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSeleccionar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSeleccionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar3.add(btnSeleccionar);

        jPanel1.add(jToolBar3, java.awt.BorderLayout.PAGE_END);

        pnlMain.add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 50));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.setPreferredSize(new java.awt.Dimension(250, 57));
        // Null layout: children appear only where their setBounds puts them.
        jPanel5.setLayout(null);

        buttonGrupTipreport.add(rdbResumido);
        rdbResumido.setText("Resumido");
        jPanel5.add(rdbResumido);
        // Resumido at x 12 and Detallado at x 93, each on the same row.
        rdbResumido.setBounds(12, 5, 81, 23);

        buttonGrupTipreport.add(rdbDetallado);
        rdbDetallado.setText("Detallado");
        jPanel5.add(rdbDetallado);
        rdbDetallado.setBounds(93, 5, 71, 23);

        jPanel2.add(jPanel5);

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel6.setPreferredSize(new java.awt.Dimension(250, 0));
        jPanel6.setLayout(null);

        buttonGrupCondicion.add(jRadioButton3);
        jRadioButton3.setText("Todos");
        jRadioButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton3ActionPerformed(evt);
            }
        });
        jPanel6.add(jRadioButton3);
        jRadioButton3.setBounds(93, 5, 55, 23);

        buttonGrupCondicion.add(jRadioButton4);
        jRadioButton4.setText("Pendientes");
        jRadioButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton4ActionPerformed(evt);
            }
        });
        jPanel6.add(jRadioButton4);
        jRadioButton4.setBounds(12, 5, 81, 23);

        jPanel2.add(jPanel6);

        pnlMain.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(417, 90));
        jPanel3.setLayout(null);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setLayout(null);

        // Preselected; jRadioButton6, 7 and 5 are not added to any ButtonGroup, so several can be
        // checked at once.
        jRadioButton6.setSelected(true);
        jRadioButton6.setText("Por Fecha de Vencimiento");
        jPanel4.add(jRadioButton6);
        jRadioButton6.setBounds(10, 5, 180, 22);

        jRadioButton7.setText("Por Fecha de Documento");
        jPanel4.add(jRadioButton7);
        jRadioButton7.setBounds(10, 30, 160, 22);

        jRadioButton5.setText("Pendientes al ");
        jPanel4.add(jRadioButton5);
        jRadioButton5.setBounds(10, 55, 100, 23);

        jPanel4.add(txtFechaDesde);
        // Aligned on the same row as "Pendientes al" (y 55), just to its right.
        txtFechaDesde.setBounds(110, 55, 100, 22);

        jPanel3.add(jPanel4);
        jPanel4.setBounds(120, 5, 250, 80);

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel7.setLayout(null);

        // Preselected; the three output buttons are not grouped, so each toggles independently.
        rbdPantalla.setSelected(true);
        rbdPantalla.setText("Pantalla");
        jPanel7.add(rbdPantalla);
        rbdPantalla.setBounds(10, 6, 63, 22);

        rbdImpresora.setText("Impresora ");
        jPanel7.add(rbdImpresora);
        rbdImpresora.setBounds(10, 30, 77, 22);

        rbdArchivo.setText("Archivo ");
        jPanel7.add(rbdArchivo);
        rbdArchivo.setBounds(10, 56, 65, 22);

        jPanel3.add(jPanel7);
        jPanel7.setBounds(10, 5, 100, 80);

        pnlMain.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

        jToolBar2.setRollover(true);

        btnGenerar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/chart_pie.png"))); // NOI18N
        btnGenerar.setText("GENERAR");
        btnGenerar.setFocusable(false);
        btnGenerar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGenerar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnGenerar);

        getContentPane().add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Sizes the frame to its preferred size and lays out all children.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jRadioButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton3ActionPerformed
    }//GEN-LAST:event_jRadioButton3ActionPerformed

    /**
     * Empty handler: choosing "Pendientes" changes only the button's own state.
     */
    private void jRadioButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton4ActionPerformed
    }//GEN-LAST:event_jRadioButton4ActionPerformed

    /**
     * Runs the preview for whichever layout is selected; with neither selected, nothing happens.
     */
    private void btnGenerarActionPerformed(ActionEvent evt) {
         if(rdbDetallado.isSelected()){
          try {
                        // The detailed fill reads through ConexionReporte.Con, so the connection
                        // has to be open before the call.
                        ConexionReporte.AbriConexion();
                       VistaPreviaDetallado(true);
                        // Closing after the viewer opens does not affect the display, since the
                        // filled JasperPrint already holds all pages in memory.
                        ConexionReporte.CerrarConexion();
              } catch (ClassNotFoundException ex) {
                                        Logger.getLogger(rptCtasxPagarProveedores.class.getName()).log(Level.SEVERE, null, ex);
              }
        } else if (rdbResumido.isSelected()){
        
        // No shared connection is opened here because the summarized fill reads from the
        // LogCreditos result set.
        VistaPreviaResumen(true);
        }
    
    }
    
    
}
