/*
 * Shows product groups in a tickable grid, filtered by the text box, and turns the ticked groups
 * into an inventory valuation report or an Excel export, optionally limited to one warehouse. The
 * constructor builds the grid model, starts a background group search, loads the warehouse combo,
 * fixes the date, wires the filter box and prepares the export model. The checkbox column of
 * modelFa is the shared state: InviarFamilia turns ticked rows into the quoted list in codigos,
 * which both the report path and the export path put into an "idgrupo in (...)" condition. The
 * report path needs ConexionReporte opened before filling and closed afterwards, and the export
 * path adds rows to ModelExpor and then rebuilds it.
 */
package org.elretec.amipro.reportes;

import DEMO.frmDemoExportar;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdGrupo;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogGrupo;
import amipro.layerlogic.configuracion.LogSubGrupo;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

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
import org.elretec.amipro.utilidades.toExportXls;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmInventarioValorizado extends javax.swing.JInternalFrame {

    /**
     * Grid model: column 0 holds the tick (Boolean), column 1 the group code, column 2 the group
     * name; it is the only source of the user's selection.
     */
    private ModelClass modelFa;
    private IdSubGrupo IdS;
    private LogSubGrupo LogS;
    /**
     * Last group list returned by the background search, kept alongside the rows copied into
     * modelFa.
     */
    private ListTableModel tblS;
    
    
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    private ListTableModel tblAlmacen;
    /**
     * Warehouse combo model; its getSelectedValue() is put straight into "where idalmacen=" when
     * "Por Almacen" is ticked.
     */
    private ComboBoxDataModel cboAlmacen;
    clsUtilidades format = new clsUtilidades();
    private LogInventarios logInv;
    private IdGuiaremision IdInv;
    /**
     * Result set from RPT_LISTAR_VALORIZADO_R that backs the Jasper data source for the report.
     */
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * Rows to be written to the Excel file; CabExportExcel creates it with seven columns and
     * getData appends to it.
     */
    private ModelClass ModelExpor;
    /**
     * Comma-prefixed list of quoted group codes, e.g. ",'01','05'"; the leading comma is cut off
     * with substring(1) before use.
     */
    String codigos;
    /**
     * Most recent group-search worker; done() of any older worker returns without touching the
     * grid, so results arrive in filter order.
     */
    private SwingWorker workListar;

    /**
     * Creates new form frmInventarioValorizado
     */
    public frmInventarioValorizado() {
        // Order matters: Cacera must set modelFa before Listar's worker fills it, and
        // llenarAlmacen must build cboAlmacen before any report reads it; the filter listener is
        // attached after the first search so setting up does not start a second one.
        initComponents();
        Cacera();
        Listar();
        llenarAlmacen();
        txtFecha.setDate(format.getDateOfDay());
        txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
        setJTexFieldChanged(txtFilter);
        CabExportExcel();
    }

    /**
     * Rebuilds ModelExpor from scratch, which is why the Excel button calls it after each export;
     * without that, a second click would export the first click's rows again plus new ones.
     */
    private void CabExportExcel() {
        ModelExpor = new ModelClass();
        ModelExpor.addColumn("CODIGO");
        ModelExpor.addColumn("PRODUCTO");
        ModelExpor.addColumn("UNIDAD");
        ModelExpor.addColumn("STOCK");
        ModelExpor.addColumn("COSTO");
        ModelExpor.addColumn("TOTAL");
        ModelExpor.addColumn("ALMACEN");

        // Each new model starts with one empty row, so the data rows added by getData always
        // follow it.
        ModelExpor.addRow(new Object[]{"", "", "", "", "", "", ""});


    }

    private void Cacera() {
        modelFa = new ModelClass();
        modelFa.addColumn("Selec");
        modelFa.addColumn("Codigo");
        modelFa.addColumn("Nombre");

        modelFa.setEditable(0);
        // Replaces the placeholder four-column model that initComponents installed.
        tblGrid.setModel(modelFa);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(250);
    }

    /**
     * Builds the same filter as the report path and copies each result row into ModelExpor in the
     * CABECERA order: columns 6–9 as code, product, unit and stock, 10 and 11 as cost and total, 1
     * as warehouse.
     */
    private void getData() {
        // Refreshes codigos from the current ticks; e.g. ticks on codes 01 and 05 give
        // ",'01','05'" and substring(1) yields "idgrupo in ('01','05')".
        InviarFamilia();
        logInv = new LogInventarios();
        IdInv = new IdGuiaremision();
        if (chkAlmacen.isSelected()) {
            IdInv.setCondicion(" where idalmacen=" + cboAlmacen.getSelectedValue() + " and   "
                    + "idgrupo in (" + codigos.substring(1, codigos.length()) + ") order by idalmacen,idproducto");
        } else {
            IdInv.setCondicion(" where idgrupo in (" + codigos.substring(1, codigos.length()) + ") order by idalmacen,idproducto");
        }
        ListTableModel tblData = logInv.RPT_LISTAR_VALORIZADO(IdInv);
        for (int i = 0; i < tblData.getRowCount(); i++) {
            double precio = 0;
            double valor = 0;
            // Cost and total default to 0.0 when the column is null; otherwise the cell's text is
            // parsed, so a non-numeric value throws NumberFormatException.
            if (tblData.getValueAt(i, 10) != null) {
                precio = Double.valueOf(tblData.getValueAt(i, 10).toString());
            }
            if (tblData.getValueAt(i, 11) != null) {
                valor = Double.valueOf(tblData.getValueAt(i, 11).toString());
            }
            ModelExpor.addRow(new Object[]{tblData.getValueAt(i, 6),
                        tblData.getValueAt(i, 7),
                        tblData.getValueAt(i, 8),
                        tblData.getValueAt(i, 9),
                        precio,
                        valor,
                        tblData.getValueAt(i, 1)});
        }
    }

    /**
     * Runs the group search off the event thread and refills the grid in done(), which Swing calls
     * on the event thread.
     */
    private void Listar() {
        SwingWorker work = new SwingWorker() {

            private IdGrupo IdG;
            private LogGrupo LogG;
            private ListTableModel lista;

            @Override
            protected Object doInBackground() {
                IdS = new IdSubGrupo();
                LogS = new LogSubGrupo();
                IdG = new IdGrupo();
                LogG = new LogGrupo();
                // backslashes and single quotes are escaped in an E'' literal so the filter text stays inside it
                IdG.setCondicion(" where grupo ilike E'%" + txtFilter.getText().replace("\\", "\\\\").replace("'", "''") + "%'");
                // Matches are case-insensitive via ilike, with the filter text anywhere in the
                // group name; an empty filter matches every group.
                lista = LogG.V_LISTAR_GRUPO(IdG);
                tblS = lista;
                return lista;
            }

            @Override
            protected void done() {
                // Typing "ab" starts two workers; if the one for "a" finishes last, this check
                // drops its result so the grid shows matches for "ab".
                if (this != workListar) {
                    return;
                }
                // Clearing and refilling adds every row unticked, so each change to the filter
                // discards the ticks made so far.
                clsUtilidades.limpiarDatos(tblGrid, modelFa);
                for (int i = 0; i < lista.getRowCount(); i++) {
                    // Columns 0 and 1 of the group list become the code and name columns, with the
                    // tick column starting false.
                    modelFa.addRow(new Object[]{false, lista.getValueAt(i, 0), lista.getValueAt(i, 1)});
                }
            }
        };
        workListar = work;
        work.execute();
    }

    /**
     * Loads every warehouse (empty condition, operation 1) into the combo; the connection of
     * LogAlm is closed before the model is set.
     */
    private void llenarAlmacen() {
        try {
            IdAlm = new IdAlmacen();
            LogAlm = new LogAlmacen();
            IdAlm.setCondicion("");
            IdAlm.setOp(1);
            tblAlmacen = LogAlm.Seleccionar(IdAlm);
            cboAlmacen = new ComboBoxDataModel();
            cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
            LogAlm.closeConnection();
            // Only reached on success; if loading throws, the combo keeps the designer's "Item
            // 1".."Item 4" entries and cboAlmacen may stay null.
            cmbAlmacen.setModel(cboAlmacen);
        } catch (SQLException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmInventarioValorizadoInicial.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmInventarioValorizadoInicial.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Resets codigos first, then appends ",'code'" for each ticked row in grid order; with no
     * ticks it stays empty.
     */
    private void InviarFamilia() {
        codigos = "";
        for (int i = 0; i < modelFa.getRowCount(); i++) {
            // Boolean.valueOf on the cell text is true only for "true" in any case, so a null text
            // or another value counts as unticked.
            if (Boolean.valueOf(modelFa.getValueAt(i, 0).toString())) {
                codigos += "," + "'" + modelFa.getValueAt(i, 1).toString() + "'";
            }
        }
    }

    /**
     * True when at least one row is ticked; the report path checks this first so codigos is never
     * empty when its substring is taken.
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
     * Loads the compiled rptInventarioValorizado.jasper from the template folder, fills it with
     * the valuation rows for the ticked groups, and opens it in a viewer whose visibility is set
     * by tr.
     */
    private void report_EjecutaReq_Pago(boolean tr, String idMov) {
        try {
            if (validaSelect()) {
                //INICIALIZADRO DE VARIABLES==================
                String orden = frmIngreso.ruta_plantilla + "rptInventarioValorizado.jasper";
                String master = orden;
                // Long heading date in the JVM's default locale, built from the current time
                // rather than from the date picker.
                SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
                Date fechaDate = new Date();
                String fecha = formateador.format(fechaDate);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                Date fec = new Date();
                // fec_hoy comes from the date picker, formatted as dd/MM/yyyy.
                String fec_hoy = format.format(txtFecha.getDate());

                // Heading text is the branch name followed by the long date.
                String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;

                Map parametro = new HashMap();

                // REPORT_LOCALE is set to en_US, which controls how the report formats numbers and
                // dates.
                Locale locale = new Locale("en", "US");
                parametro.put("", "");
                parametro.put("fecha", txt_fecha);
                parametro.put("fec_hoy", fec_hoy);
                parametro.put("REPORT_LOCALE", locale);
                InviarFamilia();
                System.err.println("**** " + codigos);
                // Needs ConexionReporte.Con to be open; EjecutaINV_INICIAL opens it before calling
                // this method.
                parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
               
                logInv = new LogInventarios();
                IdInv = new IdGuiaremision();

                // Same condition as getData: warehouse filter only when "Por Almacen" is ticked,
                // always ordered by warehouse then product.
                if (chkAlmacen.isSelected()) {
                    IdInv.setCondicion(" where idalmacen=" + cboAlmacen.getSelectedValue() + " and   "
                            + "idgrupo in (" + codigos.substring(1, codigos.length()) + ") order by idalmacen,idproducto");
                } else {
                    IdInv.setCondicion(" where idgrupo in (" + codigos.substring(1, codigos.length()) + ") order by idalmacen,idproducto");
                }

                rsDat = logInv.RPT_LISTAR_VALORIZADO_R(IdInv);

                if (master != null) {
                    JasperReport masterReport = null;
                    try {

                        // A load failure is only printed, and execution continues with
                        // masterReport still null.
                        masterReport = (JasperReport) JRLoader.loadObject(master);

                    } catch (JRException e) {
                        System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                    }

                    JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                    
                    
                    // Runs the query a second time as a table model only to count rows; the report
                    // is filled and shown only when that count is above zero, otherwise a warning
                    // appears.
                    ListTableModel tlbreg = logInv.RPT_LISTAR_VALORIZADO(IdInv);
                    if (tlbreg.getRowCount() > 0) {
                        jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                        JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                        jviewer.setTitle("INVENTARIO  VALORIZADO");
                        // Excluding the viewer from application modality keeps it usable while a
                        // modal dialog is open elsewhere.
                        jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                        jviewer.setLocationRelativeTo(this);
                        jviewer.setVisible(tr);
                    } else {
                        javax.swing.JOptionPane.showMessageDialog(this, "No Existe ningun registro",
                                "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada",
                            "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);

                }
                
                

            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro",
                        "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Brackets the report with opening and closing the report connection; JRException is handled
     * inside report_EjecutaReq_Pago, so the close still runs after a fill failure.
     */
    private void EjecutaINV_INICIAL(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            // The report is fully filled before this call returns, so closing the connection
            // afterwards does not affect the viewer already on screen.
            report_EjecutaReq_Pago(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    /**
     * Hands the configured export path to rundll32's FileProtocolHandler, which opens it with the
     * Windows program associated with its file type; an IOException is only printed.
     */
    public void llama_excel() {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));
        } catch (IOException e) {
            e.printStackTrace();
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
        txtFilter = new javax.swing.JTextField();
        btnSeleccionar = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        btnGenerar = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        cmbAlmacen = new javax.swing.JComboBox<>();
        chkAlmacen = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("INVENTERIO VALORIZADO");
        setPreferredSize(new java.awt.Dimension(488, 500));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.add(txtFilter);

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

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        jButton1.setText("Excel");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_END);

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
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 80));
        // Null layout: every child of jPanel2 is placed by the setBounds calls that follow.
        jPanel2.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha (hasta donde porceso el Kardex):");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(20, 5, 270, 22);

        // The picker is neither editable nor enabled, so the report date is always the one the
        // constructor sets.
        txtFecha.setEditable(false);
        txtFecha.setEnabled(false);
        jPanel2.add(txtFecha);
        txtFecha.setBounds(300, 5, 130, 22);

        jLabel1.setText("Almacen : ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 40, 60, 22);

        cmbAlmacen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbAlmacen);
        cmbAlmacen.setBounds(70, 40, 220, 22);

        chkAlmacen.setText("Por Almacen");
        jPanel2.add(chkAlmacen);
        chkAlmacen.setBounds(320, 40, 150, 23);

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

    /**
     * Ticks every row currently in the grid, which means only the groups matching the current
     * filter text.
     */
    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
        for (int i = 0; i < modelFa.getRowCount(); i++) {
            modelFa.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    /**
     * Generates the report through EjecutaINV_INICIAL with an empty movement id.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
        EjecutaINV_INICIAL("");
    }//GEN-LAST:event_btnGenerarActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Adds the current selection's rows to ModelExpor before it is wrapped and written.
        getData();
        try {
//Then, put the table model to the list:
            List<ModelClass> tb = new ArrayList<>();
            tb.add(ModelExpor); // must wrap in java.util.List

            //Now, use the class to export:
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo"))); // tb is the list of table model
            // The success message appears only when export() returns true, but the file is opened
            // and the model reset in either case.
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }
            llama_excel();
            // Resets ModelExpor to the header and blank row so the next export starts clean.
            CabExportExcel();

        } catch (Exception ex) {
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Listens to the filter box's document so that every insert or removal restarts the group
     * search.
     */
    private void setJTexFieldChanged(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events (attribute changes) are ignored; insert and remove both start a new search.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_codigo();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_codigo();
            }
        }
    }

    /**
     * Each keystroke starts a new worker; workListar makes sure only the latest one refills the
     * grid.
     */
    private void txtChanged_codigo() {
        Listar();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.JCheckBox chkAlmacen;
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JButton jButton1;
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
    private javax.swing.JTextField txtFilter;
    // End of variables declaration//GEN-END:variables
}
