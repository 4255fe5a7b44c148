/*
 * Shows a Swing internal frame where the user ticks clients in a grid and then fills and displays
 * a compiled JasperReports report for them. The constructor builds the grid, loads every client
 * through LogCliente and sets both date pickers to today. When ACEPTAR is pressed,
 * btnGenerarActionPerformed gathers the ticked ids into the shared codigos string, opens
 * ConexionReporte and calls VistaPreviaDetallado. That method turns codigos and the optional date
 * range into a SQL condition on IdCreditos, runs it through LogCreditos and feeds the result set
 * to the report. The report connection is closed once the viewer has been shown.
 */
package org.elretec.amipro.reportes;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;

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
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;
import org.amipro.TableModel.ListTableModel;

public class frmRptCtasporCobrar extends javax.swing.JInternalFrame {

    /**
     * Grid model behind tblGrid with a checkbox column, the client id and the client name;
     * InviarcodPorv reads the first two columns to build codigos.
     */
    private ModelClass Model;
    private LogCliente logCli;
    private IdCliente idCli;
    private ListTableModel tblCliente;
    private IdCreditos IdC;
    private String orden;
    private LogCreditos LogC;
    private ResultSet rsDat;
    private ModelClass modelCod;
    /**
     * Ticked client ids, each prefixed by a comma, rebuilt by every InviarcodPorv call; an empty
     * string means no row is ticked.
     */
    private String codigos;
    private JasperPrint jasperPrint;
    /**
     * Supplies today's date for the pickers; VistaPreviaDetallado declares a local
     * SimpleDateFormat with the same name, which hides this field inside that method.
     */
    clsUtilidades format = new clsUtilidades();

    /** Creates new form frmRptCtasporCobrar */
    public frmRptCtasporCobrar() {
        initComponents();
        // Only rdbTodos and rdbFechas go in this group, so exactly one of them is selected at a
        // time; VistaPreviaDetallado branches on rdbTodos alone.
        javax.swing.ButtonGroup grupoFechas = new javax.swing.ButtonGroup();
        grupoFechas.add(rdbTodos);
        grupoFechas.add(rdbFechas);
        // Cabecera must run before Listar because Listar clears Model and appends rows to it, and
        // Model is created inside Cabecera.
        Cabecera();
        // An empty filter takes the unfiltered branch, so the grid starts with every client
        // ordered by id.
        Listar("");
        modelCab();
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());

    }

    /**
     * Replaces the designer's placeholder model with Model and fixes the column widths;
     * auto-resize is off, so the 30/30/380 pixel widths stay as set and a wider frame does not
     * stretch them.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Cliente");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(380);
    }

    private void Listar(String Condicion) {
        //****************************LISTANDO CONDICON *************************************
        logCli = new LogCliente();
        idCli = new IdCliente();
        // A non-empty filter becomes a case-insensitive substring match on nombre; single quotes
        // are doubled so that the text stays inside the SQL literal, e.g. ab'c becomes '%ab''c%'.
        if (Condicion.length() > 0) {
            idCli.setCondicion(" WHERE nombre ILIKE '%" + Condicion.replace("'", "''") + "%' order by idcliente asc");
            idCli.setOp(1);
            tblCliente = logCli.Seleccionar(idCli);
        } else {
            idCli.setCondicion("order by idcliente");
            idCli.setOp(1);
            tblCliente = logCli.Seleccionar(idCli);
        }
        clsUtilidades.limpiarDatos(tblGrid, Model);
        // Copies column 0 (id) and column 2 (name) of the query result into the grid, with each
        // checkbox starting unticked.
        for (int i = 0; i < tblCliente.getRowCount(); i++) {
            Model.addRow(new Object[] {
                        false,
                        tblCliente.getValueAt(i, 0),
                        tblCliente.getValueAt(i, 2)
                    });
        }
        // The client rows have already been copied into Model, so the logic object's connection
        // can be closed here.
        logCli.closeConnection();
    }

    private void modelCab() {
        modelCod = new ModelClass();
        modelCod.addColumn("idprov");


    }

    /**
     * Walks every grid row and appends ",id" for each ticked one. For example, ticking ids 4 and 9
     * gives ",4,9", and callers drop the first character to get "4,9" for an IN list.
     * Boolean.valueOf is true only for the text "true" in any case, so a cell holding anything
     * else counts as unticked.
     */
    private void InviarcodPorv() {
        codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                codigos = codigos + "," + Model.getValueAt(i, 1).toString() + "";
            }
        }
    }

    /*Sub Rutina para validar las fechas*/
    private boolean ValidarFechas() {
        // Checks the start date first, so only one message appears even when both pickers are
        // empty; the result is true only when both hold a date.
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

    /*Subrutina para imprimir reporte detallado*/
    private void VistaPreviaDetallado(boolean tr) {
        try {

            orden = frmIngreso.ruta_plantilla + "Reportes/rptCtasporCobrarDetallado.jasper";

            String master = orden;
            // Recomputes codigos so that the condition below reflects the ticks at the moment of
            // printing, not an earlier call.
            this.InviarcodPorv();
            // The dd/MM/yyyy strings are only passed to the report as the desde, hasta and fecha
            // parameters; the SQL filter builds its own timestamps from the pickers.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String fec_desde_p = format.format(txtFechaDesde.getDate());
            String fec_hasta_p = format.format(txtFechaHasta.getDate());
            java.util.Date fechac = new java.util.Date();
            String fec_hoy = format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idprov", "");
            // REPORT_CONNECTION and REPORT_LOCALE are JasperReports built-in parameter names; the
            // connection lets queries inside the report run, and the en_US locale controls how the
            // report formats numbers and dates.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("desde", fec_desde_p);
            parametro.put("hasta", fec_hasta_p);
            parametro.put("fecha", fec_hoy);
            parametro.put("REPORT_LOCALE", locale);
            System.out.println("Coneccion :" + ConexionReporte.Con);

            IdC = new IdCreditos();
            LogC = new LogCreditos();

            if (rdbTodos.isSelected()) {
                IdC.setCondicion(" where  idcliente in (" + this.codigos.substring(1, this.codigos.length()) + ") order by idcuenta_xcobrar ");
            } else {
                // Returning here leaves no report shown, and btnGenerarActionPerformed still
                // closes the connection because the method returns normally.
                if (!this.ValidarFechas()) {
                    return;
                }
                DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                // Adds a fecha_emision range to the client filter. Each bound is a
                // java.sql.Timestamp rendered as text (yyyy-mm-dd hh:mm:ss.fffffffff); the lower
                // bound is parsed with a date-only pattern and the upper bound with a pattern down
                // to milliseconds.
                IdC.setCondicion(" where  idcliente in (" + this.codigos.substring(1, this.codigos.length()) + ") and "
                        + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD') "
                        + " and to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) " );

            }


            // This result set is the report's row source; the separate ListTableModel query at 190
            // runs the same condition and is used only to decide whether any rows exist.
            rsDat = LogC.v_listar_rpt_ctas_x_cobrar_r(IdC);
            if (orden != null) {
                JasperReport masterReport = null;
                try {
                    // On failure the message is only printed and masterReport stays null, so
                    // fillReport below is then called without a compiled report.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

                ListTableModel tlbreg = LogC.v_listar_rpt_ctas_x_cobrar(IdC);
                if (tlbreg.getRowCount() > 0) {
                    // fillReport reads the whole result set while it runs, so the finished
                    // JasperPrint no longer needs the database connection once it is passed to the
                    // viewer.
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false means closing the viewer window disposes only the viewer and
                    // does not exit the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("BackOrders Clientes");
                    // APPLICATION_EXCLUDE keeps the viewer usable even while a modal dialog of
                    // this application is open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    // The viewer is shown only when tr is true; the button handler always passes
                    // true.
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            // Report loading or filling errors are logged under frmRptBackOrdersVentas's logger
            // name, not this class's.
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

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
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
        setForeground(java.awt.Color.white);
        setIconifiable(true);
        setTitle("REPORTE DE CUENTAS POR COBRAR -CREDITOS");
        setPreferredSize(new java.awt.Dimension(488, 481));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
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

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/calc_go.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar todos    ");
        btnSeleccionar.setFocusable(false);
        btnSeleccionar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSeleccionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSeleccionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSeleccionar);
        jToolBar1.add(jTextField1);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jToolBar2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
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

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 70));
        jPanel2.setLayout(null);

        rdbTodos.setSelected(true);
        rdbTodos.setText("Todos ");
        jPanel2.add(rdbTodos);
        rdbTodos.setBounds(10, 10, 57, 22);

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

        rdbOrdenespera.setText("Cta.Detalla");
        jPanel2.add(rdbOrdenespera);
        rdbOrdenespera.setBounds(90, 10, 140, 23);

        rdbBackOrders.setText("Cta.Resumido");
        jPanel2.add(rdbBackOrders);
        rdbBackOrders.setBounds(250, 10, 160, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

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

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnSeleccionarActionPerformed
    {//GEN-HEADEREND:event_btnSeleccionarActionPerformed
        // Ticks every loaded row without changing its id or name, so the next ACEPTAR includes all
        // clients currently listed.
        for (int i = 0; i < this.Model.getRowCount(); i++) {
            this.Model.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnGenerarActionPerformed
    {//GEN-HEADEREND:event_btnGenerarActionPerformed
        try {
            // The empty check relies on codigos being rebuilt here; with no ticked rows,
            // VistaPreviaDetallado is never reached, so its substring(1) on codigos always has a
            // leading comma to drop.
            this.InviarcodPorv();
            if (codigos.length() > 0) {
                // Opens the shared connection that VistaPreviaDetallado places in
                // REPORT_CONNECTION, and closes it once the call returns normally; a
                // ClassNotFoundException from opening it is logged and no report is produced.
                ConexionReporte.AbriConexion();
                this.VistaPreviaDetallado(true);
                ConexionReporte.CerrarConexion();
            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnGenerarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGenerar;
    /**
     * Ticks every grid row through btnSeleccionarActionPerformed.
     */
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JRadioButton rbdArchivo;
    private javax.swing.JRadioButton rbdImpresora;
    private javax.swing.JRadioButton rbdPantalla;
    private javax.swing.JRadioButton rdbBackOrders;
    /**
     * The date-range option; when selected, VistaPreviaDetallado validates both pickers and adds
     * the fecha_emision filter.
     */
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbOrdenespera;
    /**
     * Starts selected, so by default the report covers all dates for the ticked clients.
     */
    private javax.swing.JRadioButton rdbTodos;
    /**
     * Shows Model once Cabecera has run; until then it holds the placeholder four-column model set
     * in initComponents.
     */
    private javax.swing.JTable tblGrid;
    /**
     * Start of the fecha_emision range, preset to today by the constructor; txtFechaHasta below
     * holds the end.
     */
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    // End of variables declaration//GEN-END:variables

}
