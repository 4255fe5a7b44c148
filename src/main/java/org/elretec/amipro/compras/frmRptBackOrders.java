/*
 * Shows an internal window that lists suppliers with check boxes, lets the user pick one filter
 * (all orders, pending orders, orders with back orders, or an emission-date range) and fills a
 * compiled Jasper report of purchase orders for the checked suppliers. The constructor builds the
 * grid and loads the supplier rows. The accept button collects the checked supplier ids into the
 * shared codigos string, opens the report connection, runs the preview and closes the connection.
 * The preview turns codigos and the chosen filter into a where clause on an IdOrdenCompras. Two
 * LogOrdenCompras queries then use that clause: one feeds the report, and the other only decides
 * whether any rows exist.
 */
package org.elretec.amipro.compras;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.compras.IdOrdenCompras;
import utils.ModelClass;
import amipro.layerlogic.compras.LogOrdenCompras;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.Timestamp;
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
import org.amipro.TableModel.ListTableModel;

/**
 * Supplier rows are loaded once, by the constructor; nothing later in this class reloads them.
 */
public class frmRptBackOrders extends javax.swing.JInternalFrame {

    /**
     * Holds the template file name of the compiled report, which each preview sets and joins to
     * the template folder path.
     */
    private String orden;
    private IdOrdenCompras IdOc;
    private LogOrdenCompras LogOc;
    private JasperPrint jasperPrint;
    ModelClass modelProv;
    ModelClass modelCod;
    /**
     * Holds the result set from the report query, which is wrapped in the Jasper data source that
     * fills the report.
     */
    private ResultSet rsDat;
    /**
     * Holds the supplier rows returned by the back-order supplier query; columns 0, 1 and 3 are
     * copied into modelProv.
     */
    private ListTableModel tblProv;
    /**
     * Holds the checked supplier ids as a quoted list with a leading comma, e.g. ",'12','40'", and
     * is rebuilt by InviarcodPorv before each use.
     */
    private String codigos;
    /**
     * Creates new form frmRptBackOrders
     */
    public frmRptBackOrders() {
        initComponents();
        // modelProv is created here, so this call must run before ListarProveedores adds rows to
        // it.
        CaceraProveedor();
        ListarProveedores();
    }
    private void CaceraProveedor(){
        modelProv= new ModelClass();
        // Column 0 holds the Boolean check state, which InviarcodPorv reads and btnSeleccionar
        // sets; column 3 holds the supplier id.
        modelProv.addColumn("Selec");
        modelProv.addColumn("Razon Social");
        modelProv.addColumn("doc");
        modelProv.addColumn("idprov");
        modelProv.setEditable(0);

        tblGridProv.setModel(modelProv);
        tblGridProv.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridProv.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGridProv.getColumnModel().getColumn(2).setPreferredWidth(100);

        // The id column is hidden from the user but stays in the model, where InviarcodPorv reads
        // it by index 3.
        clsUtilidades.setOcultarColumnasJTable(tblGridProv,new int[]{3});

         modelCab();
    }

    private void modelCab(){
        modelCod= new ModelClass();
        modelCod.addColumn("idprov");
    }

    private void ListarProveedores(){
        IdOc=new IdOrdenCompras();
        LogOc=new LogOrdenCompras();
        IdOc.setCondicion("");
        tblProv=LogOc.v_listar_proveedoresbacKOders(IdOc);
        for (int i = 0; i < tblProv.getRowCount(); i++) {
            // Each row starts unchecked; source column 2 is skipped, so hidden grid column 3
            // receives source column 3, the supplier id.
            modelProv.addRow(new Object[]{false, tblProv.getValueAt(i,0), tblProv.getValueAt(i,1),tblProv.getValueAt(i,3)});
        }
    }
    /**
     * Rebuilds codigos from scratch so that earlier selections don't carry over. With ids 12 and
     * 40 checked it yields ",'12','40'", and with none checked it stays empty.
     */
    private void InviarcodPorv(){

       codigos="";
       for (int i = 0; i < modelProv.getRowCount(); i++) {
               // Boolean.valueOf on the text is true only for "true" in any letter case, so any
               // other cell value counts as unchecked.
               if(Boolean.valueOf(modelProv.getValueAt(i, 0).toString())){
                   codigos+=",'"+modelProv.getValueAt(i, 3).toString()+"'";
               }
       }
    }
    /**
     * Returns true only when both pickers hold a date; otherwise it shows one message naming the
     * first missing date, checking the start date before the end date.
     */
    private boolean ValidarFechas(){
         boolean res=false;
         if(txtFechaDesde.getDate()==null){
             res=false;
             JOptionPane.showMessageDialog(this, "Ingrese la fecha incial");
         }else if(txtFechaHasta.getDate()==null){
             res=false;
             JOptionPane.showMessageDialog(this, "Ingrese la fecha Limite");

         }else{
             res=true;
         }
         return res;
    }
    /**
     * tr is passed to the viewer's setVisible, so false fills the report without showing it. At
     * least one row must be checked, because every filter branch strips the first character of
     * codigos with substring(1), which throws on an empty string.
     */
    private void VistaPreviaDetallado(boolean tr) {
         try {           
                orden="pnlRptBacOkrdersproveedores.jasper";
                // The compiled .jasper file is read from the company's template folder, not from
                // the classpath.
                String master = frmIngreso.ruta_plantilla + orden;
                // Recomputes codigos from the current checks, so the list used in the query
                // matches the grid at this moment.
                InviarcodPorv();

                 Map parametro = new HashMap();
                 parametro.put("", "");
                 parametro.put("idprov", "");              
                 // ConexionReporte.Con is read at this point, so btnGenerar must already have
                 // opened the connection for the report to receive a live value under this key.
                 parametro.put("CADENA_CONEXCION", ConexionReporte.Con);

                 System.out.println("Coneccion :" + ConexionReporte.Con);
                 IdOc=new IdOrdenCompras();
                 LogOc=new LogOrdenCompras();
                 // The button group allows exactly one criterion. substring(1) drops the leading
                 // comma, turning ",'12','40'" into "'12','40'" for the in list.
                 if(rdbTodos.isSelected()){
                    IdOc.setCondicion(" where  idproveedor in ("+codigos.substring(1, codigos.length())+") order by idproveedor ");
                 }else if(rdbOrdenespera.isSelected()){
                     // Pending orders are those with nothing received yet, that is,
                     // cantidad_ingresa equal to 0.
                     IdOc.setCondicion(" where  idproveedor in ("+codigos.substring(1, codigos.length())+")  and cantidad_ingresa=0 order by idproveedor ");
                 }else if(rdbBackOrders.isSelected()){
                     // Back orders are those with something received and a positive backorder
                     // quantity.
                     IdOc.setCondicion(" where  idproveedor in ("+codigos.substring(1, codigos.length())+")  and backorder>0  and cantidad_ingresa>0 order by idproveedor ");
                 }else{
                 // The date range is checked only in this branch; if a date is missing, the method
                 // returns before any query runs.
                 if(!ValidarFechas()){
                     return;
                 }
                     DateTime fec_desde=new DateTime(txtFechaDesde.getDate());
                     DateTime fec_hasta=new DateTime(txtFechaHasta.getDate());
                     // Timestamp.toString gives text of the form yyyy-mm-dd hh:mm:ss.f. The start
                     // bound is parsed with a date-only pattern, while the end bound is parsed
                     // with a pattern that includes time and milliseconds. This branch adds no
                     // cantidad or backorder condition.
                     IdOc.setCondicion(" where  idproveedor in ("+codigos.substring(1, codigos.length())+") and " +
                       "(fecha_emision between to_timestamp('"+new Timestamp(fec_desde.GetDate().getTime()).toString()+"','YYYY-MM-DD')  " +
                       "and to_timestamp('"+new Timestamp(fec_hasta.GetDate().getTime()).toString()+"','YYYY-MM-DD HH24:MI:SS.MS')) ");
                 }
                 // This result set goes to the report data source; the table-model query below
                 // runs with the same condition and only decides whether there is anything to
                 // show.
                 rsDat = LogOc.v_listar_ordenescompra_r(IdOc);
                  if (orden != null) {
                      
                    JasperReport masterReport = null;
                 try {
                    // The report is loaded from a file path under frmIngreso.ruta_plantilla; on a
                    // JRException the message is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                            }
                    JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);


                    ListTableModel tlbreg=LogOc.v_listar_ordenescompra(IdOc);

                  // When no rows match, a warning is shown instead of filling an empty report.
                  if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false as the second argument means closing the viewer does not exit
                    // the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("BackOrders Proveedores");
                    // Excluding the viewer from application modality keeps it usable while a modal
                    // dialog of the application is open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
             } else {
               JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }

             } catch (JRException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }



    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // buttonGroupCRIT receives the four criterion radio buttons below, so VistaPreviaDetallado
        // always finds exactly one of them selected; rdbTodos starts selected.
        buttonGroupCRIT = new javax.swing.ButtonGroup();
        pnlMain = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridProv = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        btnGenerar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        rdbTodos = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        rdbOrdenespera = new javax.swing.JRadioButton();
        rdbBackOrders = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE BACKORDERS GENERADAS PO PROVEEDOR-COMPRAS");
        setPreferredSize(new java.awt.Dimension(500, 444));

        pnlMain.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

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

        jLabel3.setPreferredSize(new java.awt.Dimension(400, 0));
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

        pnlMain.add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 70));
        // With a null layout, the radio buttons, labels and date pickers are positioned only by
        // their setBounds calls.
        jPanel2.setLayout(null);

        buttonGroupCRIT.add(rdbTodos);
        rdbTodos.setSelected(true);
        rdbTodos.setText("Todos ");
        jPanel2.add(rdbTodos);
        rdbTodos.setBounds(10, 10, 57, 22);

        buttonGroupCRIT.add(rdbFechas);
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
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(160, 35, 100, 22);
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(290, 35, 100, 22);

        buttonGroupCRIT.add(rdbOrdenespera);
        rdbOrdenespera.setText("Ordenes Pendientes");
        jPanel2.add(rdbOrdenespera);
        rdbOrdenespera.setBounds(90, 10, 140, 23);

        buttonGroupCRIT.add(rdbBackOrders);
        rdbBackOrders.setText("BackOrders Generadas");
        jPanel2.add(rdbBackOrders);
        rdbBackOrders.setBounds(250, 10, 160, 23);

        pnlMain.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(417, 90));
        jPanel3.setLayout(null);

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

        pnlMain.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlMain, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * codigos is checked before the connection opens, so nothing is opened when no supplier is
     * checked. The connection is opened before the preview so that ConexionReporte.Con is set when
     * the parameter map is built, and it is closed after the preview returns.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed

          try {            
                InviarcodPorv();
                if(codigos.length()>0){
                    ConexionReporte.AbriConexion();
                     VistaPreviaDetallado(true);
                    ConexionReporte.CerrarConexion();
                }else
                JOptionPane.showMessageDialog(this,"No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA",JOptionPane.ERROR_MESSAGE);

          } catch (ClassNotFoundException ex) {
            Logger.getLogger(rptCtasxPagarProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnGenerarActionPerformed

    /**
     * Marks every row as checked by writing true into column 0; no control clears the checks, so
     * unchecking is done by hand in the grid.
     */
    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
          for (int i = 0; i < modelProv.getRowCount(); i++) {
              modelProv.setValueAt(true, i, 0);
          }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.ButtonGroup buttonGroupCRIT;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlMain;
    private javax.swing.JRadioButton rbdArchivo;
    private javax.swing.JRadioButton rbdImpresora;
    private javax.swing.JRadioButton rbdPantalla;
    private javax.swing.JRadioButton rdbBackOrders;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbOrdenespera;
    private javax.swing.JRadioButton rdbTodos;
    private javax.swing.JTable tblGridProv;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    // End of variables declaration//GEN-END:variables
}
