/*
 * Swing internal frame for reviewing sale records that carry vehicle paperwork (trámites), setting
 * an observation text and a state letter on one record, printing a report and exporting rows.
 * ListarClientes fetches rows in the background through LogProcesos into tblCliente, then copies
 * chosen columns into the grid model Model. Editar reads back the raw tblCliente row at the grid
 * index, so grid rows and tblCliente rows must stay in the same order. A client lookup by code, by
 * Enter or through the F1 picker, sets idCodgigo_cli and reloads the grid for that client. Saving,
 * printing and export each map the selected radio button to one of the letters N, E, P or O.
 */
package org.elretec.amipro.tramites;

import DEMO.frmDemoExportar;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.tramites.LogProcesos;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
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
import org.elretec.amipro.rendersTables.RenderTablaTramites;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.toExportXls;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * State is shared across handlers: LogProc and IdProc are replaced by several methods and then
 * reused by the print and export handlers, and tblCliente is written by a background worker and
 * read on the event thread.
 */
public class frmObsClientesTramites extends javax.swing.JInternalFrame {

    /**
     * Grid model with eleven columns, built once in cabecera and refilled on each listing; index 8
     * is hidden.
     */
    private ModelClass Model;
    /**
     * Replaced on each listing, report and save; getDatos and the print handler use whichever
     * instance was assigned last.
     */
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Full result of the last listing, holding more columns than the grid shows: Editar reads raw
     * columns 8 (series), 13 (state) and 15 (observation) from it by row index.
     */
    private ListTableModel tblCliente;
    private clsUtilidades format = new clsUtilidades();
    /**
     * idserie is set by Editar and sent by the save; it stays null until a row has been edited.
     */
    private String idserie, obs, estd_tramite;

    private ArrayList Datos;
    /**
     * Client and address ids filled by FiltrarCliente or seleccionarFormulario; only idCodgigo_cli
     * feeds the listing.
     */
    private String idzona_cli, idRuta_cli, idCodgigo_cli, idDirCliente;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;
    /**
     * Result set handed to the report as its data source; the report filler reads its rows.
     */
    private java.sql.ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * Six-column export model, rebuilt by CabExportExcel before each export so earlier rows are
     * dropped.
     */
    private ModelClass ModelExpor;

    Object fila[] = new String[6];

    /**
     * Crea el formulario y carga la lista inicial de trámites.
     */
    public frmObsClientesTramites()  {

        // initComponents must run first because it creates tblGridCliente, which cabecera then
        // gives its real model; the first listing uses an empty client id, giving the condition "
        // where idcliente = ''".
        initComponents();
        cabecera();
        ListarClientes("");
        format.EnterGrid(tblGridCliente);
        tblGridCliente.setShowHorizontalLines(false);
        tblGridCliente.setShowVerticalLines(false);
        CabExportExcel();
    }

    /**
     * Configura las columnas de la grilla de trámites.
     */
    private void cabecera() {
        // Column order here must match the order of the values in the addRow call in
        // ListarClientes.
        Model = new ModelClass();
        Model.addColumn("Comprobante");
        Model.addColumn("Fecha");
        Model.addColumn("Cliente");
        Model.addColumn("RUC/DNI");
        Model.addColumn("Sucursal");
        Model.addColumn("Tienda");
        Model.addColumn("Nro.Serie");
        Model.addColumn("Placa");
        Model.addColumn("Fec/Entrega");
        Model.addColumn("Estado");
        Model.addColumn("Vendedor");
        tblGridCliente.setModel(Model);
        // With auto-resize off, the preferred widths below are kept and the grid scrolls sideways,
        // using the scroll bar that is always shown.
        tblGridCliente.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(120);
        tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridCliente.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGridCliente.getColumnModel().getColumn(6).setPreferredWidth(130);
        tblGridCliente.getColumnModel().getColumn(7).setPreferredWidth(80);
        // Column 8 gets no width because it is hidden just below.
        tblGridCliente.getColumnModel().getColumn(9).setPreferredWidth(130);
        tblGridCliente.getColumnModel().getColumn(10).setPreferredWidth(220);

        tblGridCliente.setDefaultRenderer(Object.class, new RenderTablaTramites());
        // Hides Fec/Entrega, which ListarClientes fills with "--" to keep later column indexes
        // aligned.
        clsUtilidades.setOcultarColumnasJTable(tblGridCliente, new int[]{8});

    }

    /**
     * Loads the paperwork rows for one client id. Quotes are doubled before the id goes into the
     * SQL text, so O'Neil becomes 'O''Neil'; String.valueOf turns a null id into the text "null".
     */
    private void ListarClientes(final String idcliente) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                // Runs off the event thread, so the query does not freeze the form; the result
                // goes both into the field and into the worker's return value.
                LogProc = new LogProcesos();
                IdProc = new IdProcesos();
                IdProc.setCondicion(" where idcliente = '" + String.valueOf(idcliente).replace("'", "''") + "'");
                tblCliente = LogProc.v_listar_impreciones_tramites(IdProc);
                return tblCliente;
            }

            @Override
            protected void done() {
                // done runs on the event thread, so the grid is cleared and refilled only there.
                clsUtilidades.limpiarDatos(tblGridCliente, Model);
                for (int i = 0; i < tblCliente.getRowCount(); i++) {
                    // Raw columns 0 to 7 go across as they are; grid column 9 (Estado) takes raw
                    // column 13 and column 10 (Vendedor) takes raw column 16.
                    Model.addRow(new Object[]{tblCliente.getValueAt(i, 0), tblCliente.getValueAt(i, 1), tblCliente.getValueAt(i, 2), tblCliente.getValueAt(i, 3), tblCliente.getValueAt(i, 4),
                        tblCliente.getValueAt(i, 5), tblCliente.getValueAt(i, 6), tblCliente.getValueAt(i, 7), "--", tblCliente.getValueAt(i, 13), tblCliente.getValueAt(i, 16)});
                }
            }
        };
        work.execute();

    }

    /**
     * Index is the grid's view row and is used directly as the tblCliente row, which holds because
     * done adds rows in tblCliente order and no sorter is set here.
     */
    private void Editar(final int Index) {

        clsUtilidades.limpiartxt(pnlFother);
        txtObs.setText("");
        idserie = tblCliente.getValueAt(Index, 8).toString();
        
        // The observation column may be null, so it is read only when present; series and state
        // are read without that check.
        if(tblCliente.getValueAt(Index, 15)!=null){
            txtObs.setText(tblCliente.getValueAt(Index, 15).toString());
        }
        estd_tramite = tblCliente.getValueAt(Index, 13).toString();

        // Only the value "1" selects the no-delivery button; any other state, such as "0", selects
        // the permit button, so Pendiente and Observado are never preselected here.
        if (estd_tramite.equals("1")) {
            rdbNoPermitir.setSelected(true);
        } else {
            rdbPermitir.setSelected(true);
        }
    }

    /**
     * Clears the four ids, then opens the modal client list; setVisible blocks until the dialog
     * closes, after which the shared static getDataInf array is read.
     */
    private void seleccionarFormulario() {
        idzona_cli = "";
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";

        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        // The null check covers entries 0 to 4; entries 2 and 3 fill the text fields and 0, 6, 7
        // and 8 give the client, route, zone and address ids. When the check fails, the ids stay
        // empty strings.
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString().trim());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
        }
    }

    /**
     * Condicion is placed into the SQL as it is, so the caller must already have doubled any
     * quotes. Only the first matching client is used.
     */
    private void FiltrarCliente(String Condicion) {

        idcliente = new IdCliente();
        logcliente = new LogCliente();

        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);

        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();

            // Second query lists the chosen client's addresses; the number of rows picks the
            // branch below.
            idcliente.setCondicion(" WHERE idcliente=  '" + String.valueOf(tflFiltradoCliente.getValueAt(0, 0)).replace("'", "''") + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);

            // No address: the client is rejected, the fields and ids are cleared and focus returns
            // to the code field.
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new javax.swing.ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                idDirCliente = "";
                idCodgigo_cli = "";
                idRuta_cli = "";

                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();

            } else if (tflFiltraDirec.getRowCount() > 1) {
                idzona_cli = "";
                idRuta_cli = "";
                idCodgigo_cli = "";
                idDirCliente = "";
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            idzona_cli = "";
            idRuta_cli = "";
            idCodgigo_cli = "";
            idDirCliente = "";
            seleccionarFormulario();
        }
    }

    /**
     * Fills and shows the pending-documents report for one state letter. The report's own rows
     * come from rsDat, while the separate listing tlbreg only decides whether there is anything to
     * show.
     */
    private void VistaPreviaDetallado(boolean tr, String idMov) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/rptDocsPendientesTramites.jasper";
            String master = orden;
            Map Parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            // REPORT_CONNECTION and REPORT_LOCALE are JasperReports built-in parameters; the
            // connection must already be open, which Ejecutareporte ensures.
            Parametro.put("", "");
            Parametro.put("idfac", "");
            Parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            Parametro.put("REPORT_LOCALE", locale);

            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            // idMov goes into the SQL unescaped; the callers in this form pass only the fixed
            // letters N, E, P and O.
            IdProc.setCondicion(" where estado_obs ='" + idMov + "'");
            rsDat = LogProc.v_listar_impreciones_tramites_r(IdProc);

            if (master != null) {
                JasperReport masterReport = null;
                try {
                    // On a load error the message is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogProc.v_listar_impreciones_tramites(IdProc);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, Parametro, jrtmd);
                    // false keeps the application running when the viewer window is closed.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("COMPROBANTE DE VENTAS");
                    // APPLICATION_EXCLUDE keeps the viewer usable while a modal dialog is open
                    // elsewhere in the application.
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
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Replaces ModelExpor with a new empty model instead of clearing rows; the header order must
     * match the values added in getDatos.
     */
    private void CabExportExcel() {
        ModelExpor = new ModelClass();
        ModelExpor.addColumn("DOCUMENTO");
        ModelExpor.addColumn("FECHA");
        ModelExpor.addColumn("CLIENTE");
        ModelExpor.addColumn("TIENDA");
        ModelExpor.addColumn("VENDEDOR");
        ModelExpor.addColumn("OBSERVACION");
    }

    /**
     * Uses the same state letters as the save: N, E, P and O. ModelExpor is rebuilt and the
     * export rows are added to it.
     */
    private void getDatos() {
        idcliente = new IdCliente();
        logcliente = new LogCliente();

        // When no radio button is selected, IdProc keeps whatever condition it last held.
        if (rdbNoPermitir.isSelected()) {
            IdProc.setCondicion(" where estado_obs='N'");
        } else if (rdbPermitir.isSelected()) {
            IdProc.setCondicion(" where estado_obs ='E'");
        } else if (rdbPendiente.isSelected()) {
            IdProc.setCondicion(" where estado_obs='P'");
        } else if (rbdObs.isSelected()) {
            IdProc.setCondicion(" where estado_obs='O'");
        }

        ListTableModel tbldata = LogProc.v_listar_impreciones_tramites(IdProc);
        // Rebuilt after the query and before the rows are added, so each export holds only the
        // current rows.
        CabExportExcel();
        for (int cua = 0; cua < tbldata.getRowCount(); cua++) {
            // Raw columns 0, 1, 2, 4, 16 and 15 map to document, date, client, store, seller and
            // observation; column 4 is the same column the grid shows as Sucursal.
            ModelExpor.addRow(new Object[]{tbldata.getValueAt(cua, 0), tbldata.getValueAt(cua, 1), tbldata.getValueAt(cua, 2), tbldata.getValueAt(cua, 4), tbldata.getValueAt(cua, 16),tbldata.getValueAt(cua, 15)});
        }
    }

    /**
     * Opens the shared report connection, shows the report, then closes the connection. Filling
     * finishes inside VistaPreviaDetallado before the close, so the open viewer already holds the
     * whole print.
     */
    private void Ejecutareporte(String idMov) {

        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            // If the driver class is missing, the report is not shown and the error is only
            // logged.
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Uses the Windows command rundll32 url.dll,FileProtocolHandler to open the export file, whose
     * path comes from the configuration key exportar.archivo, in its associated program.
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
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        PnlProceos = new javax.swing.JPanel();
        pnlFother = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObs = new javax.swing.JTextArea();
        rdbNoPermitir = new javax.swing.JRadioButton();
        rdbPermitir = new javax.swing.JRadioButton();
        rdbPendiente = new javax.swing.JRadioButton();
        rbdObs = new javax.swing.JRadioButton();
        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnExcel = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        TxtCliente = new javax.swing.JTextField();
        TxtCodCliente = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        ScrolltblCliente = new javax.swing.JScrollPane();
        tblGridCliente = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("Realizar Observaciones a clientes Segun Venta o Pagos Realizados");
        setPreferredSize(new java.awt.Dimension(1024, 500));

        PnlProceos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        PnlProceos.setLayout(new java.awt.BorderLayout());

        pnlFother.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Null layout: every child below is placed by its setBounds call.
        pnlFother.setLayout(null);

        jLabel4.setText("Observacion :");
        pnlFother.add(jLabel4);
        jLabel4.setBounds(12, 13, 110, 14);

        txtObs.setColumns(20);
        txtObs.setRows(5);
        jScrollPane1.setViewportView(txtObs);

        pnlFother.add(jScrollPane1);
        jScrollPane1.setBounds(120, 10, 660, 110);

        // Putting the four buttons in one group allows at most one selection; none is selected at
        // start.
        buttonGroup1.add(rdbNoPermitir);
        rdbNoPermitir.setText("No Permite entregar placas");
        pnlFother.add(rdbNoPermitir);
        rdbNoPermitir.setBounds(800, 20, 180, 23);

        buttonGroup1.add(rdbPermitir);
        rdbPermitir.setText("Permitir Entregar Placas");
        pnlFother.add(rdbPermitir);
        rdbPermitir.setBounds(800, 50, 160, 23);

        buttonGroup1.add(rdbPendiente);
        rdbPendiente.setText("Pendiente");
        pnlFother.add(rdbPendiente);
        rdbPendiente.setBounds(800, 80, 130, 23);

        buttonGroup1.add(rbdObs);
        rbdObs.setText("Observado");
        pnlFother.add(rbdObs);
        rbdObs.setBounds(800, 110, 130, 23);

        PnlProceos.add(pnlFother, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_metro.png"))); // NOI18N
        jButton1.setText("Imprimir");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel1.setText("    ");
        jToolBar1.add(jLabel1);

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exce_export.png"))); // NOI18N
        btnExcel.setText("Exportar");
        btnExcel.setFocusable(false);
        btnExcel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        jToolBar1.add(btnExcel);

        jLabel2.setText("   ");
        jToolBar1.add(jLabel2);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir-m.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        PnlProceos.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(PnlProceos, java.awt.BorderLayout.CENTER);

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setMinimumSize(new java.awt.Dimension(271, 40));
        jPanel3.setPreferredSize(new java.awt.Dimension(917, 30));
        jPanel3.setLayout(new java.awt.BorderLayout());

        TxtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCliente, java.awt.BorderLayout.CENTER);

        TxtCodCliente.setPreferredSize(new java.awt.Dimension(100, 20));
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCodCliente, java.awt.BorderLayout.LINE_START);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(917, 200));
        jPanel4.setLayout(new java.awt.BorderLayout());

        ScrolltblCliente.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        ScrolltblCliente.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // This model is replaced by the eleven-column Model when cabecera runs in the constructor.
        tblGridCliente.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridClienteMouseClicked(evt);
            }
        });
        tblGridCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridClienteKeyPressed(evt);
            }
        });
        ScrolltblCliente.setViewportView(tblGridCliente);

        jPanel4.add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>                        

    /**
     * Enter or Down moves focus into the grid and selects its first cell, so the user can keep
     * going by keyboard.
     */
    private void TxtClienteKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ScrolltblCliente.requestFocus();
            tblGridCliente.requestFocus();
            tblGridCliente.changeSelection(0, 0, false, false);
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGridCliente.requestFocus();
            tblGridCliente.changeSelection(0, 0, false, false);
        }
    }                                     

    /**
     * The table has already updated its selection when mouseClicked fires, so getSelectedRow is
     * the clicked row.
     */
    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {                                            
        if (evt.getClickCount() == 1) {
            Editar(tblGridCliente.getSelectedRow());
        }
    }                                           

    /**
     * Key listeners run before the table's own key bindings, so the row read here is the one that
     * was selected when Enter was pressed.
     */
    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {                                          
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Editar(tblGridCliente.getSelectedRow());
        }
    }                                         

    /**
     * Saves the observation and the selected state letter for the series taken from the last
     * edited row, using new logic and identity objects.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          

        LogProc = new LogProcesos();
        IdProc = new IdProcesos();

        IdProc.setIdSerie(idserie);
        IdProc.setObservaciones(txtObs.getText());

        // Mapping: no delivery is N, permit is E, pending is P and observed is O; with no button
        // selected, no state is set.
        if (rdbNoPermitir.isSelected()) {
            IdProc.setEstado("N");
        } else if (rdbPermitir.isSelected()) {
            IdProc.setEstado("E");
        }else if (rdbPendiente.isSelected()) {
            IdProc.setEstado("P");
        }else if (rbdObs.isSelected()) {
            IdProc.setEstado("O");
        }

        String msg = LogProc.RealizarObservacionesTramites(IdProc);

        // The save call sets the return code on IdProc; 1 counts as success, and any other value
        // shows the returned message.
        if (IdProc.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso Efectudo con exito", "Informacion", JOptionPane.INFORMATION_MESSAGE);
            // Reloads with an empty id, so a client filter chosen earlier is not kept after
            // saving.
            ListarClientes("");
        } else {
            MessageBox.Show(msg, msg);
        }

    }                                         

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Hides first, then disposes, which removes the frame from its desktop pane.
        this.setVisible(false);
        this.dispose();
    }                                        

    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        Datos = new ArrayList();

        // F1 opens the picker whatever the field holds; otherwise only Enter on a non-empty field
        // searches.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
            ListarClientes(idCodgigo_cli);
        } else if (TxtCodCliente.getText().length() > 0) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // Se duplican las comillas simples para que el texto no altere la condición SQL
                String codigo = TxtCodCliente.getText().replace("'", "''");
                // The code matches either field; for 12345 the condition becomes " WHERE
                // nro_documento='12345' or codigo_referencial ='12345' order by idcliente".
                FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
                // Runs after the lookup, so it uses the id the lookup left behind, or "" if the
                // lookup cleared it.
                ListarClientes(idCodgigo_cli);
            }
        }
    }                                        

    /**
     * Sets the state on the IdProc assigned last, then prints the report for the same letter; the
     * report filters by state only, not by client, and nothing runs when no button is selected.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if (rdbNoPermitir.isSelected()) {
            IdProc.setEstado("N");
        } else if (rdbPermitir.isSelected()) {
            IdProc.setEstado("E");
        }else if (rdbPendiente.isSelected()) {
            IdProc.setEstado("P");
        }else if (rbdObs.isSelected()) {
            IdProc.setEstado("O");
        }

        if (rdbNoPermitir.isSelected()) {
            Ejecutareporte("N");
        } else if (rdbPermitir.isSelected()) {
            Ejecutareporte("E");
        }else if (rdbPendiente.isSelected()) {
            Ejecutareporte("P");
        }else if (rbdObs.isSelected()) {
            Ejecutareporte("O");
        }
    }                                        

    /**
     * Writes the exportar.archivo file and then opens it. The file is opened even when export()
     * returns false.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // getDatos must run first because it rebuilds and fills ModelExpor for the selected state.
        getDatos();

        try {
            // The exporter takes a list of models; here it holds just the one.
            List<ModelClass> tb = new ArrayList();
            tb.add(ModelExpor);

            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }

            frmObsClientesTramites.this.llama_excel();
        } catch (Exception ex) {
            // Any failure while exporting or opening the file is logged and not shown to the user.
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    /**
     * Attaches a listener to the given field's text; each insert or removal starts a new
     * background listing.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            private void printIt(DocumentEvent documentEvent) {
                DocumentEvent.EventType type = documentEvent.getType();
                // CHANGE events report attribute changes rather than text edits, so they are
                // ignored; inserts and removals both call txtChanged.
                if (!type.equals(DocumentEvent.EventType.CHANGE)) {
                    if (type.equals(DocumentEvent.EventType.INSERT)) {
                        txtChanged();
                    } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                        txtChanged();
                    }
                }
            }
        };

        txt.getDocument().addDocumentListener(documentListener);
    }

    private void txtChanged() {
        // AQUI SE EJECUTA CUANDO SE CARGA O BORRA EL TEXTFIELD
        ListarClientes(TxtCliente.getText());
    }

    // Variables declaration - do not modify                     
    private javax.swing.JPanel PnlProceos;
    private javax.swing.JScrollPane ScrolltblCliente;
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlFother;
    private javax.swing.JRadioButton rbdObs;
    private javax.swing.JRadioButton rdbNoPermitir;
    private javax.swing.JRadioButton rdbPendiente;
    private javax.swing.JRadioButton rdbPermitir;
    private javax.swing.JTable tblGridCliente;
    private javax.swing.JTextArea txtObs;
    // End of variables declaration                   
}
