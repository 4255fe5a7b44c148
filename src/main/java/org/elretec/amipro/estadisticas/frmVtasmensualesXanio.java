/*
 * Shows sales as a year-by-month grid and as a printable report, filtered by currency and,
 * optionally, by sale type. Building the frame creates the 13-column grid. It then loads the
 * currency list and, once that finishes, the sale type list into the two combo boxes through
 * chained SwingWorkers. Consultar (Listar) sends the selected currency, the sale type and a filter
 * flag to LogFacturacion in the background, and in done() writes one grid row per returned year
 * with each month formatted as money. Vista Previa opens the shared report connection and fills a
 * compiled Jasper template from a result set built from the same parameters plus a company
 * heading, then shows it in a viewer.
 */
package org.elretec.amipro.estadisticas;

import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.sistema.IdEmpresa;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.sistema.LogEmpresa;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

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
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Shared fields carry state between the background workers and their done() callbacks, so a
 * worker's result is read from a field rather than only through get().
 */
public class frmVtasmensualesXanio extends javax.swing.JInternalFrame {

    /**
     * Grid model with the year column and twelve month columns; created in cabecera and filled row
     * by row in Listar's done().
     */
    private DefaultTableModel Model;
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    /**
     * Rows from the last monthly query: column 0 is the year and columns 1 to 12 hold the January
     * to December amounts, any of which may be null.
     */
    private ListTableModel tblVentas;
    clsUtilidades formats = new clsUtilidades();

    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    /**
     * Currency combo model; null until Llenarworker_moneda's done() runs, and both Listar and
     * VistaPreviaDetallado read the selected value from it.
     */
    private ComboBoxDataModel cboMoneda;

    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    /**
     * Sale type combo model; null until the chained LLenarworker_tipventa finishes.
     */
    private ComboBoxDataModel cboTipVenta;

    //impreciones
    private ResultSet rsDat;
    /**
     * Path of the compiled report template, rebuilt from frmIngreso.ruta_plantilla on each
     * preview.
     */
    private String orden;
    private JasperPrint jasperPrint;
    private LogEmpresa objEmp;
    private IdEmpresa IdEmp;
    private ListTableModel tblEmpresa;

    /**
     * Creates new form frmVtasmensualesXanio
     */
    public frmVtasmensualesXanio() {
        initComponents();
        // Must run after initComponents, because it replaces the table's generated model with the
        // 13-column one.
        cabecera();

        // Starts the currency load, which in turn starts the sale type load; the constructor
        // returns before either of them finishes.
        Llenarworker_moneda();

        // Renderers are attached after cabecera because setting a new model rebuilds the table's
        // columns and would drop them. One right-aligned renderer is shared by the twelve month
        // columns, and the year column keeps its default alignment.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGrid.getColumnModel().getColumn(1).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(2).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(7).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(8).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(9).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(10).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(11).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(12).setCellRenderer(tcr);

        tblGrid.getColumnModel().getColumn(6).setCellRenderer(tcr);
        // Syncs the sale type combo with the checkbox; the checkbox starts unchecked, so the combo
        // starts disabled.
        filtro();
    }

    /**
     * Defines the grid headings: one year column followed by the twelve month abbreviations,
     * matching column positions 0 to 12 of the query result.
     */
    private void cabecera() {
        Model = new DefaultTableModel();
        Model.addColumn("Año\\Mes");
        Model.addColumn("Ene");
        Model.addColumn("Feb");
        Model.addColumn("Mar");
        Model.addColumn("Abr");
        Model.addColumn("May");
        Model.addColumn("Jun");
        Model.addColumn("Jul");
        Model.addColumn("Ago");
        Model.addColumn("Sep");
        Model.addColumn("Oct");
        Model.addColumn("Nov");
        Model.addColumn("Dic");
        tblGrid.setModel(Model);
    }

    /**
     * Enables the sale type combo only while Con Filtro is selected; the combo's selection is
     * still sent to the queries when it is disabled, together with flag 2.
     */
    private void filtro() {
        if (filtro.isSelected() == true) {
            cmbTVenta.setEnabled(true);
        } else {
            cmbTVenta.setEnabled(false);
        }
    }

    /**
     * Runs the monthly query off the event thread and rebuilds the grid when it finishes; each
     * click starts a new worker, and its result lands in the shared tblVentas field.
     */
    private void Listar() {
        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                preload.setVisible(true);
                IdFac = new IdFacturacion();
                LogFac = new LogFacturacion();
                ArrayList data = new ArrayList();
                // Parameters are positional for ListarVentasMensules_anio: the cursor name, the
                // currency, the sale type, then the filter flag.
                data.add("otrocursor");
                data.add(cboMoneda.getSelectedValue());
                data.add(cboTipVenta.getSelectedValue());
                // Flag 1 when Con Filtro is checked, 2 otherwise; for example, an unchecked box
                // sends the selected currency and sale type values followed by 2.
                if (filtro.isSelected() == true) {
                    data.add(1);
                } else {
                    data.add(2);
                }

                IdFac.setParams(data);
                tblVentas = LogFac.ListarVentasMensules_anio(IdFac);
                return tblVentas;
            }

            @Override
            protected void done() {
                super.done();
                // get() rethrows any exception from doInBackground, and this is the only way a
                // failure there reaches the callback.
                try {
                    get();
                } catch (Exception ex) {
                    // the background step failed (Consultar before the currency and sale type
                    // lists had loaded): no rows
                    Logger.getLogger(frmVtasmensualesXanio.class.getName()).log(Level.SEVERE, null, ex);
                    tblVentas = new ListTableModel();
                }
                clsUtilidades.limpiarDatos(tblGrid, Model);
                // Each result row becomes one grid row. The year in column 0 is copied as is, and
                // each month is formatted with FormatMoney or left as an empty string when null,
                // so a year with sales only in March shows eleven blank cells.
                for (int i = 0; i < tblVentas.getRowCount(); i++) {
                    String enero = "", feb = "", mar = "", abr = "", may = "", jun = "", jul = "", ago = "", sep = "", oct = "", nov = "", dic = "";

                    if (tblVentas.getValueAt(i, 1) != null) {
                        enero = formats.FormatMoney(tblVentas.getValueAt(i, 1).toString());
                    }

                    if (tblVentas.getValueAt(i, 2) != null) {
                        feb = formats.FormatMoney(tblVentas.getValueAt(i, 2).toString());
                    }

                    if (tblVentas.getValueAt(i, 3) != null) {
                        mar = formats.FormatMoney(tblVentas.getValueAt(i, 3).toString());
                    }

                    if (tblVentas.getValueAt(i, 4) != null) {
                        abr = formats.FormatMoney(tblVentas.getValueAt(i, 4).toString());
                    }

                    if (tblVentas.getValueAt(i, 5) != null) {
                        may = formats.FormatMoney(tblVentas.getValueAt(i, 5).toString());
                    }

                    if (tblVentas.getValueAt(i, 6) != null) {
                        jun = formats.FormatMoney(tblVentas.getValueAt(i, 6).toString());
                    }

                    if (tblVentas.getValueAt(i, 7) != null) {
                        jul = formats.FormatMoney(tblVentas.getValueAt(i, 7).toString());
                    }

                    if (tblVentas.getValueAt(i, 8) != null) {
                        ago = formats.FormatMoney(tblVentas.getValueAt(i, 8).toString());
                    }

                    if (tblVentas.getValueAt(i, 9) != null) {
                        sep = formats.FormatMoney(tblVentas.getValueAt(i, 9).toString());
                    }

                    if (tblVentas.getValueAt(i, 10) != null) {
                        oct = formats.FormatMoney(tblVentas.getValueAt(i, 10).toString());
                    }

                    if (tblVentas.getValueAt(i, 11) != null) {
                        nov = formats.FormatMoney(tblVentas.getValueAt(i, 11).toString());
                    }

                    if (tblVentas.getValueAt(i, 12) != null) {
                        dic = formats.FormatMoney(tblVentas.getValueAt(i, 12).toString());
                    }

                    Model.addRow(new Object[]{
                        tblVentas.getValueAt(i, 0),
                        enero,
                        feb,
                        mar,
                        abr,
                        may,
                        jun,
                        jul,
                        ago,
                        sep,
                        oct,
                        nov,
                        dic
                    });
                }
                
                // Hides the loading indicator shown at the start of doInBackground.
                preload.setVisible(false);
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
                finalize();
            }
        };
        worker.execute();
    }
    /**
     * empresa_ and ruc start as three spaces; rason_social starts null and keeps the last matched
     * heading across calls.
     */
    String empresa_ = "   ", ruc = "   ", rason_social;

    /**
     * Runs the lookup in the calling (event) thread, so done() has updated rason_social before it
     * is returned; it stays null only while no company row has matched.
     */
    private String getEmpresa(final String IdEmpresa) {
        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                preload.setVisible(true);
                objEmp = new LogEmpresa();
                IdEmp = new IdEmpresa();
                // Selects the company whose id is frmIngreso.IdCooperativa and whose estado is
                // 'A'.
                IdEmp.setCondicion("where idempresa='" + frmIngreso.IdCooperativa + "' and estado='A'");
                IdEmp.setOp(1);
                tblEmpresa = objEmp.Seleccionar(IdEmp);
                return tblEmpresa;
            }

            @Override
            protected void done() {
                // Only the first matching row is used: column 1 gives the name and column 2 the
                // RUC, joined as the name, a newline, then "RUC:" and the value.
                if (tblEmpresa.getRowCount() > 0) {
                    empresa_ = tblEmpresa.getValueAt(0, 1).toString();
                    ruc = tblEmpresa.getValueAt(0, 2).toString();
                    rason_social = empresa_ + "\nRUC:" + ruc;
                }
                preload.setVisible(false);
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmVtasmensualesXanio.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        worker.run();
        return rason_social;
    }

    //visor de reportes
    private void VistaPreviaDetallado(boolean tr) {
        try {
            orden = frmIngreso.ruta_plantilla + "Estadisticas/rptVentasMensualesporanio.jasper";
            String empresa = getEmpresa(frmIngreso.IdCooperativa);
            // The en_US locale goes in as REPORT_LOCALE, the JasperReports parameter that sets
            // number and date formatting inside the report.
            Locale locale = new Locale("en", "US");
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            // ConexionReporte.Con is read at this moment, so it must already be open.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("empresa", empresa);
            parametro.put("REPORT_LOCALE", locale);

            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();
            ArrayList data = new ArrayList();
            // Same positional parameters as Listar, so the report and the grid cover the same
            // currency, sale type and filter.
            data.add("otrocursor");
            data.add(cboMoneda.getSelectedValue());
            data.add(cboTipVenta.getSelectedValue());
            if (filtro.isSelected() == true) {
                data.add(1);
            } else {
                data.add(2);
            }

            IdFac.setParams(data);
            //imprecion
            rsDat = LogFac.ListarVentasMensules_anio_r(IdFac);
            System.err.println("Plantilla :" + orden);
            if (orden != null) {
                JasperReport masterReport = null;

                // Load the compiled master report
                try {
                    // On a JRException the message is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(orden);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                // A second query, using the table form of the same call, decides whether there is
                // anything to print; the result set above feeds the report itself.
                ListTableModel tlbreg = LogFac.ListarVentasMensules_anio(IdFac);

                // With zero rows a warning dialog appears instead of an empty report; message type
                // 2 is JOptionPane.WARNING_MESSAGE.
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // false means closing the viewer does not exit the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(getTitle());
                    // Excluding the viewer from application-modal blocking keeps it usable while a
                    // modal dialog is open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", 2);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", 2);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the report connection, previews, then closes it. The fill happens inside
     * VistaPreviaDetallado, so after the connection closes the viewer still shows an already
     * filled JasperPrint.
     */
    private void ValidaImprecion() {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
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
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        cmbTVenta = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        preload = new javax.swing.JLabel();
        filtro = new javax.swing.JCheckBox();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("CUADRO ESTADISTICO DE VENTAS MENSUALES POR AÑO");
        setPreferredSize(new java.awt.Dimension(1000, 449));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model from the form editor; cabecera replaces it right after initComponents
        // returns.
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

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/chart_curve.png"))); // NOI18N
        jButton2.setText("Vista Previa");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Vista Previa starts the report preview through ValidaImprecion.
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel3.setText("     ");
        jToolBar1.add(jLabel3);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(853, 30));
        // Null layout: the filter bar places its controls by the fixed bounds set below.
        jPanel2.setLayout(null);

        jLabel1.setText("Moneda :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(33, 3, 70, 22);

        // Placeholder items, replaced by the currency model when Llenarworker_moneda finishes.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbMoneda);
        cmbMoneda.setBounds(107, 3, 127, 22);

        jLabel2.setText("Tipo de Venta :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(295, 3, 102, 22);

        // Placeholder items, replaced by the sale type model when LLenarworker_tipventa finishes.
        cmbTVenta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbTVenta);
        cmbTVenta.setBounds(401, 3, 146, 22);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/tick.png"))); // NOI18N
        jButton1.setText("Consultar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton1);
        jButton1.setBounds(593, 3, 104, 22);

        // preload is the loading indicator that the workers show and hide.
        preload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/preview.gif"))); // NOI18N
        preload.setText("Cargando");
        jPanel2.add(preload);
        preload.setBounds(825, 0, 140, 28);

        filtro.setText("Con Filtro");
        filtro.setToolTipText("FILTRA LOS DATOS MEDIENTE LA FORMA DE PAGO");
        filtro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filtroActionPerformed(evt);
            }
        });
        jPanel2.add(filtro);
        filtro.setBounds(700, 3, 100, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Consultar reruns the monthly query with the current combo and checkbox state.
        Listar();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void filtroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_filtroActionPerformed
        filtro();
    }//GEN-LAST:event_filtroActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Salir only hides the frame; it is not disposed, so its grid and combos keep their state.
        setVisible(false);
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        ValidaImprecion();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Loads all currencies (empty condition, op 1) in the background. done() installs them in
     * cmbMoneda, closes the currency logic's connection, and then starts the sale type load, so
     * the two loads never overlap.
     */
    private void Llenarworker_moneda() {
        SwingWorker worker_moneda = new SwingWorker<ListTableModel, Void>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                preload.setVisible(true);
                idMoneda = new IdMoneda();
                logMoneda = new LogMoneda();
                idMoneda.setCondicion("");
                idMoneda.setOp(1);
                tblMoneda = logMoneda.Seleccionar(idMoneda);
                return tblMoneda;
            }

            @Override
            protected void done() {
                try {
                    cboMoneda = new ComboBoxDataModel();
                    cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                    logMoneda.closeConnection();
                    cmbMoneda.setModel(cboMoneda);

                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Reached only if the lines above succeed. If one of the caught exceptions
                    // occurs, the sale type list is not loaded and the indicator stays visible,
                    // since only the sale type worker hides it.
                    LLenarworker_tipventa();
                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_moneda.execute();
    }

    /**
     * Loads the sale types whose estado is '1' and installs them in cmbTVenta; it is started only
     * from the currency worker's done().
     */
    private void LLenarworker_tipventa() {
        SwingWorker worker_tipventa = new SwingWorker<ListTableModel, Void>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idtipvent = new IdTipoVenta();
                logtipvent = new LogTipoVenta();
                idtipvent.setCondicion("  where estado= '1'");
                tabletipvent = logtipvent.Seleccionar(idtipvent);
                return tabletipvent;
            }

            @Override
            protected void done() {
                try {
                    cboTipVenta = new ComboBoxDataModel();
                    cboTipVenta.CargarDatosProcedure(1, 0, tabletipvent);
                    logtipvent.closeConnection();
                    cmbTVenta.setModel(cboTipVenta);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Outside the try, so the indicator shown by the currency worker is hidden even
                // when this load fails.
                preload.setVisible(false);
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        };
        worker_tipventa.execute();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTVenta;
    /**
     * Con Filtro checkbox; its state sets both the sale type combo's enabled state and the flag
     * sent to the queries.
     */
    private javax.swing.JCheckBox filtro;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    /**
     * Label with an animated icon, shown while a worker runs.
     */
    private javax.swing.JLabel preload;
    /**
     * Displays Model; its columns 1 to 12 carry the shared right-aligned renderer.
     */
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
}
