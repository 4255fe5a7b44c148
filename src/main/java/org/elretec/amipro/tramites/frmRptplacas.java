package org.elretec.amipro.tramites;

import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.tramites.LogProcesos;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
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
import org.elretec.amipro.reportes.frmRptCitas;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmImprimiDocumentos;
import org.amipro.TableModel.ListTableModel;

public class frmRptplacas extends javax.swing.JInternalFrame {
    /**
     * Grid model with the nine display columns; built by Cabcera and then emptied and refilled by
     * each listing worker's done().
     */
    private ModelClass Model;
    private JasperPrint jasperPrint;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    private ListTableModel tblProc;
    /**
     * Most recently started listing worker; done() compares itself with this field so that a
     * slower, older search cannot overwrite a newer one.
     */
    private SwingWorker workerPlacas;
    private String orden;
    /**
     * Result set fed to the report's data source on each preview; it is replaced on every preview.
     */
    private ResultSet rsDat;
    clsUtilidades format=new clsUtilidades();
    /**
     * Cabcera must run before ListarPlacas because the worker's done() fills Model; the empty
     * filter lists every cliente, and both pickers start on today's date in dd/MM/yyyy form.
     */
    public frmRptplacas() {
        initComponents();
        setJTexFieldChanged_filtrar(txtFiltrar);
        Cabcera();
        ListarPlacas("");
        txtDesde.setDate(format.getDateOfDay());
        txtHasta.setDate(format.getDateOfDay());
        txtDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtHasta.setFormats(new String[]{"dd/MM/yyyy"});
    }
 /**
  * The width indexes follow the order of the addColumn calls, so adding or moving a column means
  * shifting every width below it; AUTO_RESIZE_OFF keeps these widths and gives horizontal
  * scrolling instead of squeezing.
  */
 private void Cabcera() {
        this.Model = new ModelClass();
        this.Model.addColumn("CLIENTE");
        this.Model.addColumn("DOC");
        this.Model.addColumn("FEC.VENTA");
        this.Model.addColumn("CHASIS");
        this.Model.addColumn("MOTOR");
        this.Model.addColumn("MODELO");
        this.Model.addColumn("COLOR");
        this.Model.addColumn("PLACA");
        this.Model.addColumn("FEC.PLACA");

        this.tblGrid.setModel(this.Model);
        this.tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tblGrid.getColumnModel().getColumn(0).setPreferredWidth(250);
        this.tblGrid.getColumnModel().getColumn(1).setPreferredWidth(120);
        this.tblGrid.getColumnModel().getColumn(2).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(3).setPreferredWidth(160);
        this.tblGrid.getColumnModel().getColumn(4).setPreferredWidth(140);
        this.tblGrid.getColumnModel().getColumn(5).setPreferredWidth(130);
        this.tblGrid.getColumnModel().getColumn(6).setPreferredWidth(130);
        this.tblGrid.getColumnModel().getColumn(7).setPreferredWidth(80);
        this.tblGrid.getColumnModel().getColumn(8).setPreferredWidth(70);
       
    }
 /**
  * Each call starts a fresh worker and records it in workerPlacas, so rapid typing may run several
  * queries at once while only the last one updates the grid; an empty Filtro gives the pattern
  * '%%', which matches every non-null cliente.
  */
 private void ListarPlacas(final String Filtro) {
       
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblProc;
            @Override
            protected Object doInBackground() throws Exception {
                LogProcesos LogProc = new LogProcesos();
                IdProcesos IdProc = new IdProcesos();
                // backslashes and quotes are doubled inside an escape string literal so the filter text stays inside it
                IdProc.setCondicion(" where cliente ilike E'%"+Filtro.replace("\\", "\\\\").replace("'", "''")+"%'");
                // Runs on the background thread and keeps the rows in the worker's own field,
                // which done() reads later on the event thread.
                tblProc = LogProc.v_listar_placas(IdProc);
                return LogProc;
                
            }
            @Override
            protected void done() {
                // done() runs on the event dispatch thread, so reading workerPlacas here is
                // ordered with the assignment made in ListarPlacas.
                if (this != workerPlacas) {
                    return;
                }
		// Clears the old rows first, otherwise each keystroke would append another copy of the
		// results.
		clsUtilidades.limpiarDatos(tblGrid,Model);
                // Source columns 2 through 10 map in order to the nine grid columns, CLIENTE
                // through FEC.PLACA; source columns 0 and 1 are not shown.
                for (int i = 0; i < tblProc.getRowCount(); i++) {
                         Model.addRow(new Object[]{tblProc.getValueAt(i, 2),
                                                            tblProc.getValueAt(i, 3),
                                                            tblProc.getValueAt(i, 4),
                                                            tblProc.getValueAt(i, 5),
                                                            tblProc.getValueAt(i, 6),
                                                            tblProc.getValueAt(i,7),
                                                            tblProc.getValueAt(i,8),
                                                            tblProc.getValueAt(i,9),
                                                            tblProc.getValueAt(i,10)});
                }
            }
        };workerPlacas = work;
        work.execute();
    }
/**
 * Needs ConexionReporte.Con to be open, because that connection is passed as REPORT_CONNECTION;
 * the caller opens it before and closes it after. The tr flag only decides whether the viewer is
 * made visible.
 */
private void VistaPreviaDetallado(boolean tr) {
        try {
            // The compiled template is read from the template path stored in frmIngreso, under
            // Reportes.
            orden = frmIngreso.ruta_plantilla + "Reportes/rptListadoPlacas.jasper";
            String master = orden;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            final Date fechac = new Date();
           
            format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde=formateador.format(txtDesde.getDate());
            String fecha_Hasta =formateador.format(txtHasta.getDate());
            String condi_reorte ="";
            parametro.put("", "");
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("condicion", condi_reorte);

            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            if (rdbTodo.isSelected()) {
                IdProc.setCondicion("");
            } else {
                IdProc.setCondicion("where   fecha_envio::date>='" + fecha_desde + "' and fecha_envio::date<='" + fecha_Hasta + "'  ");
            }
            // The report rows come from v_listar_placas_r, while the emptiness check below uses
            // v_listar_placas with the same condition.
            rsDat = LogProc.v_listar_placas_r(IdProc);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // JRResultSetDataSource reads rsDat forward once while the report is filled.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                 // A second query with the same condition, used only to count rows, so an empty
                 // range gives a warning instead of a blank report.
                 ListTableModel tlbreg = LogProc.v_listar_placas(IdProc);
                 if(tlbreg.getRowCount()>0){
                // fillReport finishes all data reading before it returns, so the viewer then works
                // from the filled JasperPrint alone.
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("VISTA DE PLACAS DE RODAJE");
                // APPLICATION_EXCLUDE keeps the viewer usable even while an application-modal
                // dialog is open.
                jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                 // Passing false from VistaPreviaDetallado still fills the report but never shows
                 // the window.
                 jviewer.setVisible(tr);
                
                }else{
                     JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
                 
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmImprimiDocumentos.class.getName()).log(Level.SEVERE, null, ex);
        }
  }
/**
 * Builds the form: a filter box above the grid in the centre, and a toolbar plus the radio and
 * date panel at the top.
 */
private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        txtFiltrar = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnImprimir = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        rdbTodo = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        txtDesde = new org.jdesktop.swingx.JXDatePicker();
        txtHasta = new org.jdesktop.swingx.JXDatePicker();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("LISTADO DE TARJETAS");
        setPreferredSize(new java.awt.Dimension(1024, 600));

        jPanel1.setPreferredSize(new java.awt.Dimension(870, 300));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder four-column model; Cabcera replaces it in the constructor with the real
        // nine-column model.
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
        tblGrid.setShowHorizontalLines(false);
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(894, 30));
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel4.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(570, 105));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        btnImprimir.setText("Vista Previa");
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnImprimir);

        jLabel1.setText("   ");
        jToolBar1.add(jLabel1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new java.awt.Dimension(894, 90));
        // Null layout, so each child in this panel is placed by its setBounds call.
        jPanel3.setLayout(null);

        buttonGroup1.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos");
        jPanel3.add(rdbTodo);
        rdbTodo.setBounds(21, 7, 55, 23);

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("Fechas");
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(jRadioButton2);
        jRadioButton2.setBounds(20, 30, 59, 23);
        jPanel3.add(txtDesde);
        txtDesde.setBounds(130, 30, 100, 22);
        jPanel3.add(txtHasta);
        txtHasta.setBounds(240, 30, 100, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton2ActionPerformed
    }//GEN-LAST:event_jRadioButton2ActionPerformed

    /**
     * The connection is opened before the preview and closed after it, which works because filling
     * finishes inside VistaPreviaDetallado before the close.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptCitas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Hides the internal frame and then disposes it to release the frame.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jButton2ActionPerformed
     /**
      * All three document callbacks go to printIt, which decides which event types refresh the
      * grid.
      */
     private void setJTexFieldChanged_filtrar(javax.swing.JTextField txt) {
        javax.swing.event.DocumentListener documentListener
                = new javax.swing.event.DocumentListener() {
                    public void changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }

                    public void insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }

                    public void removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }
                };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes, not text changes, so they are ignored; each insert
     * or remove starts a new listing with the full current text.
     */
    private void printIt(javax.swing.event.DocumentEvent documentEvent) {
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
            if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
    }

    /**
     * Sends the whole current filter text, not just the edited part, so every search stands on its
     * own.
     */
    private void txtChanged() {
        ListarPlacas(txtFiltrar.getText());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnImprimir;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JRadioButton rdbTodo;
    /**
     * Grid shown to the user; its model is swapped to Model in Cabcera.
     */
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtDesde;
    /**
     * Filter box whose document listener reruns the listing on every text edit.
     */
    private javax.swing.JTextField txtFiltrar;
    private org.jdesktop.swingx.JXDatePicker txtHasta;
    // End of variables declaration//GEN-END:variables
}
