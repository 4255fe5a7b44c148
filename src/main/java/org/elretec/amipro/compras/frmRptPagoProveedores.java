/*
 * Swing internal window that builds a payments-to-suppliers report with JasperReports. The
 * constructor fills a checkbox grid with suppliers from LogCreditos. GENERAR collects the checked
 * supplier ids into the shared string codigos, and VistaPrevia turns that string into a SQL
 * condition, optionally limited by a date range. It then queries the payments, fills the compiled
 * template from the result set and opens it in a JasperViewer. ejecutarReporte is a second way to
 * fill the same template from the shared report connection, with the date range passed as
 * parameters; it runs inside ImprimirReporteSunart, which opens that connection before the fill
 * and closes it after.
 */
package org.elretec.amipro.compras;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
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
import org.amipro.TableModel.ListTableModel;
import org.galvebex.compras.frmRegistrocompras;

/**
 *
 * CLASE PARA REPORTES DE PAGOS A PROVEEDORES
 */
public class frmRptPagoProveedores extends javax.swing.JInternalFrame {

    /**
     * Raw supplier list from LogCreditos; column 0 is the id, 1 the business name and 2 the
     * document, as ListarProveedores reads them.
     */
    ListTableModel tblProv;
    //Logicas
    LogCreditos logC;
    IdCreditos idC;
    ModelClass modelProv,modelCod;
    /**
     * Payments result set that VistaPrevia hands to the Jasper data source; each VistaPrevia call
     * replaces it.
     */
    private ResultSet rsDat;
 /**
  * Template file name, appended to frmIngreso.ruta_plantilla to build the path that is loaded from
  * disk.
  */
 String orden;
 /**
  * Last filled report; each fill overwrites it.
  */
 JasperPrint jasperPrint;
    /** Creates new form frmRptPagoProveedores */
    public frmRptPagoProveedores() {
        // initComponents must run first, because Edita and CaceraProveedor use the components it
        // creates. CaceraProveedor must also run before ListarProveedores, which adds rows to
        // modelProv.
        initComponents();
        Edita();
        CaceraProveedor();
        ListarProveedores();
       
    }
    /**
     * Replaces the placeholder table model with the supplier grid. Column 0 holds the Boolean
     * flags that InviarcodPorv and btnSeleccionar read and write, and column 3 holds the supplier
     * id used in the SQL filter.
     */
    private void CaceraProveedor() {
        modelProv = new ModelClass();
        modelProv.addColumn("Selec");
        modelProv.addColumn("Razon Social");
        modelProv.addColumn("doc");
        modelProv.addColumn("idprov");
        modelProv.setEditable(0);
        tblGridProv.setModel(modelProv);
        tblGridProv.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridProv.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGridProv.getColumnModel().getColumn(2).setPreferredWidth(100);
        modelCab();
    }
    private void modelCab(){
    modelCod=new ModelClass();
    modelCod.addColumn("idprov");
    }

    /**
     * An empty condition asks LogCreditos for the supplier list without a filter. Each source row
     * is reordered into the grid with an unchecked flag; for example, source row ("P01", "Alpha
     * SA", "123") becomes {false, "Alpha SA", "123", "P01"}.
     */
    private void ListarProveedores() {
        logC = new LogCreditos();
        idC = new IdCreditos();
        idC.setCondicion("");
        tblProv = logC.lista_proveedores_creditos(idC);
        for (int i = 0; i < tblProv.getRowCount(); i++) {
            modelProv.addRow(new Object[]{false, tblProv.getValueAt(i, 1), tblProv.getValueAt(i, 2),tblProv.getValueAt(i, 0)});
        }
    }
  /**
   * Rebuilds codigos from scratch, adding ",'id'" for each checked row, so the result always
   * starts with a comma. For example, checked ids 5 and 9 give ",'5','9'", and VistaPrevia's
   * substring(1) turns that into "'5','9'" for the IN list. With nothing checked the string stays
   * empty.
   */
  private void InviarcodPorv() {
     codigos = "";
        for (int i = 0; i < modelProv.getRowCount(); i++) {
            // Boolean.valueOf on the text form counts a cell as checked only if it reads "true",
            // ignoring case.
            if (Boolean.valueOf(modelProv.getValueAt(i, 0).toString())) {
                codigos = codigos + ",'" + modelProv.getValueAt(i, 3).toString() + "'";
            }
        }
  
  }


    /**
     * Fills the template from the open ConexionReporte.Con, so the template runs its own query
     * with the parameters set below. The connection must already be open, which
     * ImprimirReporteSunart takes care of.
     */
    private void ejecutarReporte(String Nrosolicitud, boolean tr) {
        System.out.println(Nrosolicitud);
        orden = "pnlRptPagosrealizadoproveedores.jasper";
        try {
            // The .jasper file is looked up on disk in the company's template folder, not on the
            // classpath. A string concatenation is never null, so the next check never fires.
            String master = frmIngreso.ruta_plantilla + orden;
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
            }
            JasperReport masterReport = null;
            try {
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }

            Map parametro = new HashMap();
            parametro.put("", "");
            if (rdbTodos.isSelected()) {
                parametro.put("desde", "1950-11-30 12:53:06.114");
                parametro.put("hasta", "2100-11-30 12:53:06.114");
                parametro.put("op_condi", "%");
            } else {
                DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());;
                parametro.put("desde", new Timestamp(fec_desde.GetDate().getTime()).toString());
                parametro.put("hasta", new Timestamp(fec_hasta.GetDate().getTime()).toString());
                parametro.put("op_condi", "");
            }

            parametro.put("codproveedor", Nrosolicitud);
            parametro.put("tipo", "Compra");

            // A JRException from loading or filling ends up in the catch below, so the viewer is
            // not shown.
            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, ConexionReporte.Con);
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
            jviewer.setTitle("REGISTRO DE COMPRAS ");
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jviewer.setLocationRelativeTo(this);
            jviewer.setVisible(true);


        } catch (JRException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

  /**
   * Only checks that both pickers have a value, not their order, and reports the first missing one
   * in a dialog.
   */
  private boolean ValidarFechas() {
        boolean res = false;
        if (txtFechaDesde.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la fecha incial");
        } else if (txtFechaHasta.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la fecha Limite");
        } else {
            res = true;
        }
        return res;
    }
    /**
     * Builds the filter in idC from the checked ids and, with "Entre fechas", from the date range,
     * then queries payments twice. The first ResultSet feeds the report; the second is copied into
     * a table model just to count rows, because a ResultSet can be read only once. Nothing is
     * shown when no row matches. tr decides whether the viewer becomes visible.
     */
    private void VistaPrevia(boolean tr) {
        try {
            orden = "pnlRptPagosrealizadoproveedores.jasper";
            String master = frmIngreso.ruta_plantilla + orden;
            Date fecha = new Date();
            DateTime frc_sistema = new DateTime(fecha);
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("tipo", "Compra");
            // The report receives the current system time as "fecha".
            parametro.put("fecha", new Timestamp(frc_sistema.GetDate().getTime()));
            // Rebuilds codigos, so the id list matches the grid at the moment of the call.
            InviarcodPorv();
            logC = new LogCreditos();
            idC = new IdCreditos();
            if (rdbTodos.isSelected()) {
                // With ids 5 and 9 this yields " where  idproveedor in ('5','9') and anulado='0'
                // ", so only payments with anulado '0' are listed.
                idC.setCondicion(" where  idproveedor in (" + codigos.substring(1, codigos.length()) + ") and anulado='0'  ");
            } else {
                // A missing date ends the method early, after ValidarFechas has shown its message,
                // without querying.
                if (ValidarFechas() == false) {
                    return;
                } else {
                    DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                    // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f…", which to_timestamp reads
                    // with the mask 'YYYY-MM-DD HH24:MI:SS.MS'. The upper bound goes through
                    // finDelDia, so payments made at any time on the last chosen day fall inside
                    // the BETWEEN.
                    idC.setCondicion(" where  idproveedor in (" + codigos.substring(1, codigos.length()) + ") and " + "(fecha_mov between to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')  " + "and to_timestamp('" + finDelDia(fec_hasta.GetDate()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) and anulado='0'");
                }
            }
            rsDat = logC.lista_pagos_realizados_proveedores(idC);
            if (orden != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                // Second, separate query with the same condition; counting it leaves rsDat unread
                // for the data source.
                ResultSet rst = logC.lista_pagos_realizados_proveedores(idC);
                ListTableModel tlbreg = ListTableModel.createModelFromResultSet(rst);
                System.out.println("Nro de registros :" + tlbreg.getRowCount());
                if (tlbreg.getRowCount() > 0) {
                    // The data source comes from rsDat rather than a JDBC connection, so this path
                    // does not need ConexionReporte to be open.
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Esto manda a un jviewer el documento generado.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Factura de Venta");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                }

            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }


        } catch (SQLException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);

        } catch (JRException ex) {
            Logger.getLogger(frmRptPagoProveedores.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Returns the last millisecond before the same clock time on the next day, computed with
     * Calendar in the default time zone so month and year ends roll over correctly. For example,
     * an input at 00:00:00.000 gives 23:59:59.999 of that same day.
     */
    private static Timestamp finDelDia(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new Timestamp(c.getTimeInMillis() - 1);
    }

    /**
     * Opens the shared report connection, runs ejecutarReporte, then closes it. ejecutarReporte
     * catches its own JRException, so a failed fill still reaches CerrarConexion.
     */
    private void ImprimirReporteSunart(boolean tr, String nroPedido) {
        try {
            ConexionReporte.AbriConexion();
            ejecutarReporte(nroPedido, tr);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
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

        buttonGroupCondi = new javax.swing.ButtonGroup();
        buttonGroupImpresion = new javax.swing.ButtonGroup();
        buttonGroupopera = new javax.swing.ButtonGroup();
        pnlMain = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridProv = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        rdbTodos = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jPanel3 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jRadioButton6 = new javax.swing.JRadioButton();
        jRadioButton7 = new javax.swing.JRadioButton();
        jToolBar2 = new javax.swing.JToolBar();
        btnGenerar = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE PAGO A PROVEEDORES");
        setPreferredSize(new java.awt.Dimension(433, 444));

        pnlMain.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model that CaceraProveedor replaces during construction.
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
        btnSeleccionar.getAccessibleContext().setAccessibleName("Selecsionar");

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlMain.add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 70));
        // Null layout, so each child's setBounds call below fixes its position and size.
        jPanel2.setLayout(null);

        buttonGroupCondi.add(rdbTodos);
        rdbTodos.setSelected(true);
        rdbTodos.setText("Todos ");
        rdbTodos.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbTodosItemStateChanged(evt);
            }
        });
        jPanel2.add(rdbTodos);
        rdbTodos.setBounds(10, 10, 57, 22);

        buttonGroupCondi.add(rdbFechas);
        rdbFechas.setText("Entre Fechas ");
        rdbFechas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbFechasItemStateChanged(evt);
            }
        });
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

        pnlMain.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(417, 90));
        jPanel3.setLayout(null);

        // Output choice; btnGenerarActionPerformed acts only when Pantalla is selected.
        buttonGroupImpresion.add(rbdPantalla);
        rbdPantalla.setSelected(true);
        rbdPantalla.setText("Pantalla");
        jPanel3.add(rbdPantalla);
        rbdPantalla.setBounds(10, 6, 63, 22);

        buttonGroupImpresion.add(rbdImpresora);
        rbdImpresora.setText("Impresora ");
        jPanel3.add(rbdImpresora);
        rbdImpresora.setBounds(10, 30, 77, 22);

        buttonGroupImpresion.add(rbdArchivo);
        rbdArchivo.setText("Archivo ");
        jPanel3.add(rbdArchivo);
        rbdArchivo.setBounds(10, 56, 65, 22);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Operacion "));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        // Compra/Gasto choice; both report builders set the "tipo" parameter to "Compra" without
        // reading these buttons.
        buttonGroupopera.add(jRadioButton6);
        jRadioButton6.setSelected(true);
        jRadioButton6.setText("Compra ");
        jPanel4.add(jRadioButton6);

        buttonGroupopera.add(jRadioButton7);
        jRadioButton7.setText("Gasto ");
        jPanel4.add(jRadioButton7);

        jPanel3.add(jPanel4);
        jPanel4.setBounds(180, 10, 150, 50);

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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Recomputes codigos first, because its length decides between running VistaPrevia and showing
     * the "nothing selected" error.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
        InviarcodPorv();
        if (rbdPantalla.isSelected()) {
             if (codigos.length() > 0) {
            VistaPrevia(true);
             }else JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
        }

}//GEN-LAST:event_btnGenerarActionPerformed

    private void Edita(){
        if (rdbTodos.isSelected())
        { txtFechaDesde.setEnabled(false); txtFechaHasta.setEnabled(false); }
        else { txtFechaDesde.setEnabled(true);  txtFechaHasta.setEnabled(true); }
    }

    private void rdbTodosItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_rdbTodosItemStateChanged
Edita();
    }//GEN-LAST:event_rdbTodosItemStateChanged

    private void rdbFechasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_rdbFechasItemStateChanged
        Edita();
    }//GEN-LAST:event_rdbFechasItemStateChanged

    /**
     * Comma-prefixed, quoted id list written by InviarcodPorv and read by
     * btnGenerarActionPerformed and VistaPrevia.
     */
    String codigos="";
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.ButtonGroup buttonGroupCondi;
    private javax.swing.ButtonGroup buttonGroupImpresion;
    private javax.swing.ButtonGroup buttonGroupopera;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JRadioButton jRadioButton6;
    private javax.swing.JRadioButton jRadioButton7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlMain;
    private javax.swing.JRadioButton rbdArchivo;
    private javax.swing.JRadioButton rbdImpresora;
    private javax.swing.JRadioButton rbdPantalla;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbTodos;
    private javax.swing.JTable tblGridProv;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    // End of variables declaration//GEN-END:variables

    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
    // Checks every supplier row; there is no matching action to uncheck them all.
    for (int i=0; i < modelProv.getRowCount(); i++) {
        modelProv.setValueAt(true, i, 0);
    }
    }//GEN-LAST:event_btnSeleccionarActionPerformed
}
