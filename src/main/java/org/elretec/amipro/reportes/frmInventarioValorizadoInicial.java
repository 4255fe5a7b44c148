/*
 * Builds an internal window that produces the initial valued inventory report for the subgroups
 * the user ticks in a grid. At construction the grid is filled with subgroups (each unticked) and
 * the warehouse combo with the current store's warehouses, and the date picker is set to today.
 * Pressing ACEPTAR opens the shared report connection, checks that at least one row is ticked, and
 * turns the ticked codes into an SQL IN list in the shared field codigos. That list filters both a
 * row-count check and the result set that fills the compiled Jasper template, which is then shown
 * in a viewer. The connection is closed once filling ends.
 */
package org.elretec.amipro.reportes;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogSubGrupo;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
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
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmInventarioValorizadoInicial extends javax.swing.JInternalFrame {
    /**
     * Backs tblGrid with three columns: a tick flag, the subgroup code and its name. Both
     * InviarFamilia and validaSelect read column 0 and expect each cell to be non-null.
     */
    private ModelClass modelFa;
    private IdSubGrupo IdS;
    private LogSubGrupo LogS;
    private ListTableModel tblS;
    
    
    private IdAlmacen                   IdAlm;
    private LogAlmacen                  LogAlm;    
    private ListTableModel              tblAlmacen;
    private ComboBoxDataModel           cboAlmacen;
    clsUtilidades                       format = new clsUtilidades();
    
    private LogInventarios LogInv;
    private IdGuiaremision IdInv;
    
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * Filled by InviarFamilia and then read by report_EjecutaReq_Pago, so InviarFamilia must run
     * first on each report run. Each selected code is prefixed by a comma.
     */
    String codigos;
    
    
    /**
     * The order matters: initComponents creates tblGrid, Cacera creates modelFa, and only then can
     * Listar add rows to it.
     */
    public frmInventarioValorizadoInicial() {
        initComponents();
        Cacera();
        Listar();
        llenarAlmacen();
        txtFecha.setDate(format.getDateOfDay());
        txtFecha.setFormats(new String[] {"dd/MM/yyyy"});
    }

   /**
    * Replaces the placeholder model that initComponents puts on tblGrid and sets column widths of
    * 30, 60 and 250.
    */
   private void Cacera() {
      modelFa = new ModelClass();
      modelFa.addColumn("Selec");
      modelFa.addColumn("Codigo");
      modelFa.addColumn("Nombre");
      modelFa.setEditable(0);
      tblGrid.setModel(modelFa);
      tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
      tblGrid.getColumnModel().getColumn(1).setPreferredWidth(60);
      tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);
   }
   
   /**
    * Lists subgroups with an empty condition. For each result row it copies column 0 into Codigo
    * and column 2 into Nombre, and starts Selec as false so no row is ticked at first.
    */
   private void Listar(){      
      IdS=new IdSubGrupo();
      LogS=new LogSubGrupo();
      IdS.setCondicion("");      
      tblS=LogS.Listar(IdS);
      // Runs before any rows are appended, so the grid is reset before it is filled again.
      clsUtilidades.limpiarDatos(tblGrid, modelFa);
      for(int i=0;i<tblS.getRowCount();i++)
         modelFa.addRow(new Object[]{false,tblS.getValueAt(i, 0),tblS.getValueAt(i, 2)});
   }
      private void llenarAlmacen() {
        try {            
            IdAlm = new IdAlmacen();
            LogAlm = new LogAlmacen();
            // Quotes the store id through literalSql so it can sit inside the single-quoted SQL
            // literal, which limits the combo to the logged-in store's warehouses.
            IdAlm.setCondicion("where idtienda='" + literalSql(String.valueOf(frmIngreso.idTienda)) + "'");
            IdAlm.setOp(1);
            tblAlmacen = LogAlm.Seleccionar(IdAlm);
            cboAlmacen = new ComboBoxDataModel();
            cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
            // The connection is closed right after the select, before the combo model is set. A
            // later exception therefore does not skip the close.
            LogAlm.closeConnection();
            cmbAlmacen.setModel(cboAlmacen);
        } catch (SQLException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmInventarioValorizadoInicial.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Builds the quoted, comma-prefixed list of selected subgroup codes
    private void InviarFamilia() {
        // Reset on each call so codes from an earlier run are not carried over.
        codigos = "";
        for (int i = 0; i < modelFa.getRowCount(); i++) {
            // Boolean.valueOf on the cell text is true only for "true" in any case. A false cell
            // gives "false" and the row is skipped.
            if (Boolean.valueOf(modelFa.getValueAt(i, 0).toString())) {
                // Example: ticked codes 01 and O'B build ",'01','O''B'". The leading comma is
                // removed later with substring(1).
                codigos = codigos + ",'" + literalSql(modelFa.getValueAt(i, 1).toString()) + "'";
            }
        }
    }

    /**
     * Doubles each single quote so the value can be placed between quotes in SQL. For example, O'B
     * becomes O''B.
     */
    private static String literalSql(String valor) {
        return valor.replace("'", "''");
    }

    /**
     * Counts ticked rows the same way InviarFamilia does, so the report runs only when the IN list
     * will hold at least one code.
     */
    private boolean validaSelect() {
        boolean res = false;
        int k = 0;
        for (int i = 0; i < modelFa.getRowCount(); i++) {
            if (Boolean.valueOf(modelFa.getValueAt(i, 0).toString())) {
                k++;
            }
        }
        if (k > 0) {
            res = true;
        }
        return res;
    }

    /**
     * tr decides whether the viewer is made visible. The only caller passes true.
     */
    private void report_EjecutaReq_Pago(boolean tr, String idMov) {
        try {
            // This guard makes codigos non-empty by the time substring(1) is called on it.
            if (validaSelect()) {
                String orden =frmIngreso.ruta_plantilla + "rptInventarioIniValorizado.jasper";
                String master = orden;

                // Gives a long date with the weekday and month names, written in the default
                // locale. It uses the current clock time, not the picker.
                SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
                Date fechaDate = new Date();
                String fecha = formateador.format(fechaDate);
                // This local format hides the clsUtilidades field of the same name inside this
                // method.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                Date fechax = new Date();
                // fec_hoy comes from the date picker, while fecha above is today's date.
                String fec_hoy = format.format(txtFecha.getDate());

                String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
                Map parametro = new HashMap();
                parametro.put("", "");
                parametro.put("fecha", txt_fecha);
                parametro.put("fec_hoy", fec_hoy);
                InviarFamilia();
                System.err.println("**** " + codigos);
                // REPORT_CONNECTION is the JasperReports parameter that gives the template a JDBC
                // connection. It is only valid while EjecutaINV_INICIAL keeps ConexionReporte
                // open.
                parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
                LogInv      = new LogInventarios();
                IdInv       = new IdGuiaremision();
                // Example: codigos ",'01','02'" gives " where  idsubgrupo in ('01','02') order by
                // idsubgrupo". The condition filters only by subgroup code.
                IdInv.setCondicion(" where  idsubgrupo in (" + codigos.substring(1, codigos.length()) + ") order by idsubgrupo");
                rsDat       = LogInv.RPT_LISTAR_INV_INICIAL_R(IdInv);
                if (master != null) {
                    JasperReport masterReport = null;
                    try {
                        // If loading fails, the error is only printed and masterReport stays null.
                        masterReport = (JasperReport) JRLoader.loadObject(master);
                    } catch (JRException e) {
                        System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                    }                    
                    // The report rows come from the ResultSet that RPT_LISTAR_INV_INICIAL_R
                    // returned. The table model below is queried with the same IdInv only to test
                    // whether any rows exist.
                    JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                    ListTableModel tlbreg = LogInv.RPT_LISTAR_INV_INICIAL(IdInv);
                    // If the check finds no rows, a warning is shown and nothing is filled.
                    if (tlbreg.getRowCount() > 0) {
                        jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                        // The false argument makes the viewer leave the application running when
                        // the viewer is closed.
                        JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                        jviewer.setTitle("INVENTARIO INICIAL VALORIZADO");
                        // Excluding the viewer from application modality keeps it usable while a
                        // modal dialog is open.
                        jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                        jviewer.setLocationRelativeTo(this);
                        jviewer.setVisible(tr);
                    } else {
                        JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            // Fill errors are logged under the frmVisorVentas logger, not this class's own logger.
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Wraps the report in the open and close of the shared report connection, because report
     * filling uses ConexionReporte.Con. A ClassNotFoundException from the open is only logged.
     */
    private void EjecutaINV_INICIAL(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            report_EjecutaReq_Pago(true, idMov);
            // This close is skipped if report_EjecutaReq_Pago throws an unchecked exception.
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        btnGenerar = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        cmbAlmacen = new javax.swing.JComboBox<>();
        jPanel3 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE INVENTARIO INICIAL VALORIZADO");
        setPreferredSize(new java.awt.Dimension(470, 500));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setRollover(true);

        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/calc_go.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar todos");
        btnSeleccionar.setFocusable(false);
        btnSeleccionar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSeleccionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSeleccionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSeleccionar);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jToolBar2.setRollover(true);

        jLabel3.setPreferredSize(new java.awt.Dimension(400, 14));
        jToolBar2.add(jLabel3);

        btnGenerar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/chart_pie.png"))); // NOI18N
        btnGenerar.setText("ACEPTAR");
        btnGenerar.setFocusable(false);
        btnGenerar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGenerar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnGenerar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_END);

        // Placeholder model, replaced by Cacera right after initComponents returns.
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
        jScrollPane2.setViewportView(tblGrid);

        jPanel1.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 40));
        // With a null layout, each child needs setBounds or it will not appear.
        jPanel2.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(290, 5, 50, 22);
        jPanel2.add(txtFecha);
        txtFecha.setBounds(360, 5, 90, 22);

        jLabel1.setText("Almacen : ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 5, 60, 22);

        // Placeholder items, replaced by llenarAlmacen unless loading fails.
        cmbAlmacen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbAlmacen);
        cmbAlmacen.setBounds(70, 5, 220, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(417, 90));
        jPanel3.setLayout(null);

        // Pantalla starts selected.
        rbdPantalla.setSelected(true);
        rbdPantalla.setText("Pantalla");
        jPanel3.add(rbdPantalla);
        rbdPantalla.setBounds(10, 6, 63, 22);

        rbdImpresora.setText("Impresora ");
        jPanel3.add(rbdImpresora);
        rbdImpresora.setBounds(10, 30, 77, 22);

        rbdArchivo.setText("Archivo ");
        jPanel3.add(rbdArchivo);
        rbdArchivo.setBounds(10, 56, 65, 22);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ticks every row by writing true into column 0. Nothing here unticks rows, so rows are
     * cleared one by one in the grid.
     */
    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
        for (int i = 0; i < modelFa.getRowCount(); i++) {
            modelFa.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
        // Passes an empty idMov, which is only forwarded through report_EjecutaReq_Pago.
        EjecutaINV_INICIAL("");
    }//GEN-LAST:event_btnGenerarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JRadioButton rbdArchivo;
    private javax.swing.JRadioButton rbdImpresora;
    private javax.swing.JRadioButton rbdPantalla;
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    // End of variables declaration//GEN-END:variables
}
