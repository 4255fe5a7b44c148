/*
 * Lets the user pick a due-date filter and either all gestores or one gestor id, then fills and
 * previews a compiled Jasper report of credit installments. The print button opens the shared
 * report connection, runs VistaPreviaDetallado and then closes the connection.
 * VistaPreviaDetallado turns the radio-button choices into a WHERE condition stored on an
 * IdCreditos. It asks LogCreditos for a ResultSet to fill the report and for a table model whose
 * row count decides between the viewer and a warning. initComponents builds the layout and wires
 * the buttons.
 */
package org.elretec.amipro.creditos;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;

public class frmCreditosxGestor extends javax.swing.JInternalFrame {

   /**
    * Path of the compiled report, rebuilt on every preview from the login form's template root
    * plus a fixed relative path.
    */
   private String orden;
   /**
    * LogC and IdC are replaced on every preview, so a condition from an earlier run never carries
    * over.
    */
   private LogCreditos LogC;
   private IdCreditos IdC;
   /**
    * Holds the latest query result, which is consumed by the report data source during filling.
    */
   private ResultSet rsDat; 
   private ModelClass ModelReport;
   /**
    * The most recently filled report, kept after the viewer is created from it.
    */
   private JasperPrint jasperPrint;
   /** Creates new form frmCreditosxGestor */
    public frmCreditosxGestor() {
        initComponents();
    }
    
    /**
     * Builds a new ModelClass whose column names follow the report's field order, from nro_doc
     * through the payment-date columns; each call discards the previous model.
     */
    private void ModelCabecera(){
    ModelReport= new ModelClass();
     ModelReport.addColumn("nro_doc");
   ModelReport.addColumn("cliente");
   ModelReport.addColumn("direccion");
		ModelReport.addColumn("distrito");
		ModelReport.addColumn("telefono");
		ModelReport.addColumn("comprobante");
				ModelReport.addColumn("tipo_venta");
                                                                ModelReport.addColumn("fecha_emision");
                                                                		ModelReport.addColumn("fec_ven_credito");
		ModelReport.addColumn("moneda");
		ModelReport.addColumn("nro_cuotas");
		ModelReport.addColumn("ctas_canceladas");
		ModelReport.addColumn("credito");
         		ModelReport.addColumn("ncr");
		ModelReport.addColumn("dscto");
		ModelReport.addColumn("mora");
		ModelReport.addColumn("pagos");
		ModelReport.addColumn("saldo");
		ModelReport.addColumn("imp_x_vencer");
		ModelReport.addColumn("total_Facturacion");
         		ModelReport.addColumn("dias");
		ModelReport.addColumn("fecha_vencimiento");
		ModelReport.addColumn("ultima_fec_pago");
		ModelReport.addColumn("ultima_fec_pago");
		ModelReport.addColumn("ultima_fec_pago");
                                ModelReport.addColumn("ultima_fec_pago");
                                                                		ModelReport.addColumn("ultima_fec_pago");
    }
  /**
   * tr goes straight to the viewer's setVisible, so false fills the report and builds the viewer
   * without showing it.
   */
  private void VistaPreviaDetallado(boolean tr) {
		try {
           orden=org.elretec.amipro.seguridad.frmIngreso.ruta_plantilla + "Reportes/rptListarCreditosGestor.jasper";    
			String master = orden;
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			Date fechac = new Date();
			format.format(fechac);
			// Parameters for the report template; REPORT_CONNECTION and REPORT_LOCALE are
			// JasperReports' built-in parameter names, so the template gets the shared connection
			// and en-US formatting, and anio carries the current calendar year as text.
			Map parametro = new HashMap();
                                        Locale locale=new Locale("en", "US");
                                         Calendar c1 = new GregorianCalendar();
                                         String annio=Integer.toString(c1.get(Calendar.YEAR));
			parametro.put("", "");
			parametro.put("fecha", "");
			parametro.put("anio", annio);
			parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
                                        parametro.put("REPORT_LOCALE", locale);
                                       LogC = new LogCreditos();
                                        IdC = new IdCreditos();
                                        
                                        // comillas escapadas para el literal SQL
                                        String idGestor=txtIdGestor.getText().replace("'", "''");
                                        String gestor="";
                                     
                                        if(rdbTodsGestores.isSelected()){
                                            gestor="";
                                        }else{
                                            gestor=" and idgestor='"+idGestor+"'";
                                        }
                                        
                                        if(rdbTodo.isSelected()){
                                            
                                          if(rdbTodsGestores.isSelected()) IdC.setCondicion("");
                                          else  IdC.setCondicion(" where idgestor='"+idGestor+"'");
                                        }else if(rdbFechas.isSelected()){
                                         
                                        // The picker dates are wrapped in DateTime and turned into
                                        // java.sql.Timestamp, whose toString gives the "yyyy-mm-dd
                                        // hh:mm:ss.f" text that to_timestamp parses.
                                        DateTime fec_desde1=new DateTime(txtFechaDesde.getDate());
                                        DateTime fec_hasta1=new DateTime(txtFechaHasta.getDate());
                                       // BETWEEN includes both ends. The lower bound is parsed
                                       // with the pattern 'YYYY-MM-DD' only, while the upper bound
                                       // keeps its time of day through the full 'YYYY-MM-DD
                                       // HH24:MI:SS.MS' pattern.
                                       IdC.setCondicion(" where  (fecha_vencimiento between to_timestamp('"+new java.sql.Timestamp(fec_desde1.GetDate().getTime()).toString() 
                                                       +"','YYYY-MM-DD')  "+"and to_timestamp('"+new java.sql.Timestamp(fec_hasta1.GetDate().getTime()).toString()
                                                       +"','YYYY-MM-DD HH24:MI:SS.MS')) "+gestor);
                               
                              }else if(rdbPorVencer.isSelected()){IdC.setCondicion("WHERE por_vencer>=NOW()  "+gestor);
                              }else if(rdbHastaLafecha1.isSelected()){
                                        // Upper bound only: every installment due on or before the
                                        // chosen timestamp, whether already overdue or still
                                        // pending, plus the gestor fragment.
                                        DateTime fec_hasta2=new DateTime(txtFecha1.getDate());
                                       IdC.setCondicion(" where  (fecha_vencimiento <= to_timestamp('"+new java.sql.Timestamp(fec_hasta2.GetDate().getTime()).toString()
                                                       +"','YYYY-MM-DD HH24:MI:SS.MS')) "+gestor);
                              }
                             
					// Runs the query with the condition just set; this ResultSet is the one that
					// feeds the report below.
					rsDat = LogC.v_listar_ventas_cuotas_creditos_r(IdC);
                                         if (master != null) {
				JasperReport masterReport = null;

				try {
					// Loads the compiled .jasper template from the file path; a load failure is
					// only printed, and processing continues.
					masterReport = (JasperReport) JRLoader.loadObject(master);
				} catch (JRException e) {
					System.out.println("Error cargando el reporte maestro: "	+ e.getMessage());
				}
			// Wraps the ResultSet so the report fields read its columns by name.
			JRResultSetDataSource	jrtmd = new JRResultSetDataSource(rsDat);
                            // Runs the same condition through the table-model variant; only its
                            // row count is read, and it decides between the preview and the "no
                            // records" warning.
                            ListTableModel tlbreg = LogC.v_listar_ventas_cuotas_creditos(IdC);
				if(tlbreg.getRowCount()>0){
				// Fills the template from the ResultSet rows and the parameter map; a JRException
				// here goes to the outer catch.
				jasperPrint = JasperFillManager.fillReport(masterReport, parametro,jrtmd);
				// The false argument keeps the application running when the viewer window is
				// closed.
				JasperViewer jviewer = new JasperViewer(jasperPrint,false);
				jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
				// Excluding the viewer from application modality keeps it usable while a modal
				// dialog is open elsewhere.
				jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                           jviewer.setLocationRelativeTo(this);
				jviewer.setVisible(tr);
			}else{JOptionPane.showMessageDialog(this,"No Existe ningun registro","Advertencia",JOptionPane.WARNING_MESSAGE);}
                       }else 
				JOptionPane.showMessageDialog(this , "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada","Advertencia",JOptionPane.WARNING_MESSAGE);	
		} catch (JRException ex) {
			// Fill errors are logged at SEVERE level and no message is shown to the user.
			Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // buttonGroup1 makes the four date options mutually exclusive, and buttonGroup2 does the
        // same for the two gestor options read by VistaPreviaDetallado.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        rdbTodo = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        rdbPorVencer = new javax.swing.JRadioButton();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        rdbTodsGestores = new javax.swing.JRadioButton();
        rdbPorGestor = new javax.swing.JRadioButton();
        txtIdGestor = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        txtFecha1 = new org.jdesktop.swingx.JXDatePicker();
        rdbHastaLafecha1 = new javax.swing.JRadioButton();
        jToolBar3 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE CREDITOS POR GESTOR");
        setPreferredSize(new java.awt.Dimension(783, 400));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(767, 220));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // A placeholder 4x4 model with generic titles; no method in this form replaces it.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(jTable1);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(767, 120));
        // With a null layout, each control in jPanel2 is placed only by its setBounds call, so
        // moving or resizing one means editing those coordinates.
        jPanel2.setLayout(null);

        buttonGroup1.add(rdbTodo);
        rdbTodo.setText("Todo");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(30, 5, 49, 22);

        buttonGroup1.add(rdbFechas);
        rdbFechas.setLabel("Por Fecha Vencimiento ");
        jPanel2.add(rdbFechas);
        rdbFechas.setBounds(30, 30, 137, 22);

        buttonGroup1.add(rdbPorVencer);
        rdbPorVencer.setText("Letras Por Vencer general");
        jPanel2.add(rdbPorVencer);
        rdbPorVencer.setBounds(30, 55, 170, 23);
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(330, 30, 90, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Al");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(300, 30, 20, 22);

        jLabel1.setText("Del ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(170, 30, 20, 22);
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(200, 30, 90, 22);

        buttonGroup2.add(rdbTodsGestores);
        rdbTodsGestores.setText("Todos los Gestores");
        jPanel2.add(rdbTodsGestores);
        rdbTodsGestores.setBounds(440, 5, 150, 22);

        buttonGroup2.add(rdbPorGestor);
        rdbPorGestor.setText("Por gestor ");
        // Its handler is empty, so choosing this option changes only the selection state that
        // VistaPreviaDetallado reads.
        rdbPorGestor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPorGestorActionPerformed(evt);
            }
        });
        jPanel2.add(rdbPorGestor);
        rdbPorGestor.setBounds(440, 30, 120, 23);

        txtIdGestor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtIdGestor);
        // The id field sits under the gestor options and feeds the idgestor filter.
        txtIdGestor.setBounds(450, 60, 50, 22);

        jTextField2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jTextField2);
        jTextField2.setBounds(500, 60, 230, 22);
        jPanel2.add(txtFecha1);
        txtFecha1.setBounds(280, 80, 110, 22);

        // rdbHastaLafecha1 joins the date group and uses txtFecha1, placed beside it, as its
        // single cut-off date.
        buttonGroup1.add(rdbHastaLafecha1);
        rdbHastaLafecha1.setText("Por Vencer y vencidas  a una fecha especifica");
        jPanel2.add(rdbHastaLafecha1);
        rdbHastaLafecha1.setBounds(30, 80, 220, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(85, 32));

        // Icons are loaded from /resources on the classpath next to the compiled classes.
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton2.setText("Imprimir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Only this button has a listener attached, and it runs the connection-and-preview
        // sequence.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton2);

        jLabel7.setText("     ");
        jToolBar3.add(jLabel7);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exce_export.png"))); // NOI18N
        jButton4.setText("Exportar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar3.add(jButton4);

        jLabel3.setText("    ");
        jToolBar3.add(jLabel3);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar3.add(jButton3);

        getContentPane().add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        // pack sizes the frame from the preferred sizes: 783x400 overall, with jPanel2 at 120 px
        // high and the table panel at 220 px.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void rdbPorGestorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbPorGestorActionPerformed
    }//GEN-LAST:event_rdbPorGestorActionPerformed

    /**
     * The connection is opened before previewing because the report parameters hand
     * ConexionReporte.Con to the template. Only ClassNotFoundException from these calls is caught;
     * it is logged, and the preview is skipped.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
	try {
		ConexionReporte.AbriConexion();
		VistaPreviaDetallado(true);
		// Closing right after the preview is possible because the viewer holds an already-filled
		// JasperPrint and no longer reads from the connection.
		ConexionReporte.CerrarConexion();
	} catch (ClassNotFoundException ex) {
		Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
	}
    }//GEN-LAST:event_jButton2ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbHastaLafecha1;
    private javax.swing.JRadioButton rdbPorGestor;
    private javax.swing.JRadioButton rdbPorVencer;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbTodsGestores;
    /**
     * txtFecha1 is the single date for rdbHastaLafecha1, while txtFechaDesde and txtFechaHasta
     * bound the range for rdbFechas.
     */
    private org.jdesktop.swingx.JXDatePicker txtFecha1;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    /**
     * Supplies the gestor id; its text has each quote doubled before it is placed into the SQL
     * condition.
     */
    private javax.swing.JTextField txtIdGestor;
    // End of variables declaration//GEN-END:variables

}
