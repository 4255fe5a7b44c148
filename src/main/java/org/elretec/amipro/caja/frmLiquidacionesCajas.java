/*
 * Lists cash-register settlement movements for a date range, either across all registers or for
 * one register, and prints them as a JasperReports report. When the frame opens, on every edit of
 * the filter field and on Consultar, a background worker builds an SQL condition from the filter
 * text, the two dates and the register choice, fetches rows and refills the grid; only the most
 * recently started worker may touch the grid. Printing runs a second worker that streams a
 * ResultSet into ModelReport, and a state listener fills and shows the report once that worker
 * reaches DONE. A register code typed with Enter is checked by a third worker; F1 or a blank code
 * opens a picker dialog that fills both the code and name fields.
 */
package org.elretec.amipro.caja;

import org.elretec.amipro.creditos.frmRegistraAnticipos;
import amipro.layeridentidad.configuracion.IdCaja;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.operaciones.LogMovimientosCaja;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.servicios.frmServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.reportes.frmRptkardexArticulos;

/**
 * Internal frame whose grid model, report model and latest listing worker are fields shared by the
 * workers and listeners below.
 */
public class frmLiquidacionesCajas extends javax.swing.JInternalFrame {

    /**
     * Grid model built by Cabecera; its eight columns must stay in the same order as the row
     * arrays added in listarLiqudaciones.
     */
    private ModelClass Model;
    clsUtilidades format = new clsUtilidades();
    /**
     * Report model; CaberaReport replaces it at the start of each print run,
     * WorkListarServicios.process fills it, and getCobranzas reads it.
     */
    private ModelClass ModelReport;

    /**
     * Used by the print worker; the listing worker declares its own fields with these names, which
     * shadow these.
     */
    private IdFacturacion IdMov;
    private LogMovimientosCaja LogMov;
    private ListTableModel tblMov;
    /**
     * Most recently started listing worker; done() in every listing worker compares itself against
     * this field and discards its result when they differ.
     */
    private SwingWorker workerLiquidaciones;
    /**
     * Holds the last report filled by getCobranzas.
     */
    private JasperPrint jasperPrint;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEjecutar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JRadioButton rbdCaja;
    private javax.swing.JRadioButton rbdTodos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCajaMov;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JTextField txtFiltro;
    private javax.swing.JTextField txtIdCaja;

    public frmLiquidacionesCajas() {

        initComponents();
        Cabecera();

        // This pattern is the same dd/MM/yyyy pattern the workers use when they format these dates
        // into SQL text.
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});

        // Both pickers start on today's date, so the first listing covers a single day.
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());
        // Must follow Cabecera, because done() adds rows to Model; the call returns at once and
        // the grid fills later.
        listarLiqudaciones();

        // From here on, each insert into or removal from the filter text runs a new listing.
        setJTexFieldChanged_Generico(txtFiltro);

    }

    private void listarLiqudaciones() {
        // The return type of doInBackground is narrowed to ListTableModel; done() reads the
        // worker's own tblMov field instead of calling get().
        SwingWorker work = new SwingWorker() {
            // These fields shadow the outer ones, so overlapping listing workers each build their
            // own query objects.
            private IdFacturacion IdMov;
            private LogMovimientosCaja LogMov;
            private ListTableModel tblMov;

            @Override
            protected ListTableModel doInBackground() {

                IdMov = new IdFacturacion();
                LogMov = new LogMovimientosCaja();

                SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                // Both dates are turned into dd/MM/yyyy text and compared with fecha_mov cast to
                // date, so each bound includes its whole day.
                String fecha_desde = formateador.format(txtFechaDesde.getDate());
                String fecha_Hasta = formateador.format(txtFechaHasta.getDate());

                // escape single quotes so the filter text stays inside the SQL literal
                String filtro = txtFiltro.getText().replace("'", "''");

                // The all-registers branch sorts newest first. The per-register branch has no
                // order by, so its rows keep the order the query returns them in.
                if (rbdTodos.isSelected() == true) {
                    IdMov.setCondicion(" where cliente ilike '%" + filtro + "%' and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "' order by fecha_mov desc");
                } else {
                    String idCaja = txtIdCaja.getText().replace("'", "''");
                    IdMov.setCondicion("where cliente ilike '%" + filtro + "%' and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "'  and idcaja='" + idCaja + "' ");
                }

                // The column indices read in done() refer to this result.
                tblMov = LogMov.V_LISTAR_ARQUEO_CAJA_LIQ(IdMov);
                return tblMov;
            }

            @Override
            protected void done() {

                // Typing "ab" starts one worker for "a" and another for "ab"; if the "a" worker
                // finishes last, it returns here because the field now points at the "ab" worker.
                if (this != workerLiquidaciones) {
                    return;
                }
                // The grid is cleared first so it shows only this result and not rows left over
                // from earlier runs.
                clsUtilidades.limpiarDatos(tblGrid, Model);

                for (int i = 0; i < tblMov.getRowCount(); i++) {

                    // Result columns map onto the grid as 1 to Documento, 2 to Cliente, 11 to
                    // Fecha, 16 to M, 6 to Importe (passed through FormatMoney from its string
                    // form), 3 to F.Pago, 17 to Caja and 12 to Op.
                    Model.addRow(new Object[]{tblMov.getValueAt(i, 1), tblMov.getValueAt(i, 2), tblMov.getValueAt(i, 11), tblMov.getValueAt(i, 16), format.FormatMoney(tblMov.getValueAt(i, 6).toString()), tblMov.getValueAt(i, 3), tblMov.getValueAt(i, 17), tblMov.getValueAt(i, 12)});
                }

            }
        };
        // The field is set before execute, so this worker's done() finds itself there unless a
        // newer run has replaced it.
        workerLiquidaciones = work;
        work.execute();
    }

    /**
     * Replaces the placeholder model from initComponents; the widths below are set by column index
     * and follow the addColumn order.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Documento");
        Model.addColumn("Cliente");
        Model.addColumn("Fecha");
        Model.addColumn("M");
        Model.addColumn("Importe");
        Model.addColumn("F.Pago");
        Model.addColumn("Caja");
        Model.addColumn("Op");
        tblGrid.setModel(Model);

        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(80);

    }

    /**
     * Expects a model whose column names match the report's fields, as CaberaReport builds them,
     * and loads the compiled template from frmIngreso.ruta_plantilla.
     */
    private void getCobranzas(ModelClass modelo) {

        String orden, master;

        orden = frmIngreso.ruta_plantilla + "Reportes/rptArqueoCaja_general.jasper";

        System.err.println("Ruta :" + orden);
        master = orden;

        // The report parameters are the formatted picker dates, the company and user data from
        // frmIngreso, and caja, which is whatever the register name field shows whichever radio
        // button is selected.
        Map parametro = new HashMap();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(txtFechaDesde.getDate());
        String fec_hasta_p = format.format(txtFechaHasta.getDate());

        Locale locale = new Locale("en", "US");

        parametro.put("", "");
        parametro.put("empresa", frmIngreso.empresa);
        parametro.put("ruc", frmIngreso.ruc);
        parametro.put("desde", fec_desde_p);
        parametro.put("hasta", fec_hasta_p);
        parametro.put("usuario", frmIngreso.Usuario);
        parametro.put("caja", txtCajaMov.getText());

        // These two keys are JasperReports built-in parameters: the connection is made available
        // to queries inside the report, and en_US is the locale the report formats with.
        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
        parametro.put("REPORT_LOCALE", locale);

        // An empty model produces only the warning below and no report.
        if (modelo.getRowCount() > 0) {
            if (master == null) {
                JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            } else {

                JasperReport masterReport = null;

                try {
                    // A load failure is only printed, and masterReport then stays null for the
                    // fill step.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                // JRTableModelDataSource walks the model's rows and resolves each report field by
                // the model's column name.
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(modelo);

                try {

                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    // The false argument means closing the viewer does not exit the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    // The exclusion keeps the viewer usable while application-modal dialogs are
                    // open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(true);

                } catch (JRException ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
            return;
        }

    }

    /**
     * Builds eighteen named columns; these names, not the labels from the ResultSet, become the
     * field names seen by the report data source.
     */
    private void CaberaReport() {
        ModelReport = new ModelClass();
        ModelReport.addColumn("item");
        ModelReport.addColumn("documento");
        ModelReport.addColumn("cliente");
        ModelReport.addColumn("forma_pago");
        ModelReport.addColumn("banco");
        ModelReport.addColumn("nro_operacion");
        ModelReport.addColumn("importe");
        ModelReport.addColumn("importe_recibido");
        ModelReport.addColumn("importe_vuelto");
        ModelReport.addColumn("tipo_venta");
        ModelReport.addColumn("idcaja");
        ModelReport.addColumn("fecha_mov");
        ModelReport.addColumn("operacion");
        ModelReport.addColumn("idformapago");
        ModelReport.addColumn("importe_mov");
        ModelReport.addColumn("tipdoc");
        ModelReport.addColumn("divisa");
        ModelReport.addColumn("caja");
    }

    /**
     * Shows the register listing and then copies its chosen id and name into the two register
     * fields; reading them right after setVisible relies on that call blocking until the dialog
     * closes.
     */
    private void Seleccionar(int op) {
        frmListarCajas v = new frmListarCajas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtIdCaja.setText(v.idCaja);
        txtCajaMov.setText(v.caja);

    }

    private void ValidarCaja() {
        // Looks up the typed register code in the background and, in done(), shows the register
        // name or falls back to the picker.
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblCaja;
            private LogCaja LogC;
            private IdCaja IdC;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogC = new LogCaja();
                IdC = new IdCaja();
                // The single quotes in the code are doubled so the text stays inside the SQL
                // literal, and the match is exact.
                IdC.setCondicion(" WHERE IDCAJA='" + txtIdCaja.getText().replace("'", "''") + "' order by idcaja");
                tblCaja = LogC.v_listar_cajas(IdC);
                return tblCaja;
            }

            @Override
            protected void done() {
                // Column 1 of the register listing is taken as the name; an unknown code opens the
                // picker instead.
                if (tblCaja.getRowCount() > 0) {
                    txtCajaMov.setText(tblCaja.getValueAt(0, 1).toString());
                } else {
                    Seleccionar(1);
                }
                try {
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };

        worker.execute();
    }

    /**
     * Streams the print query into ModelReport: doInBackground publishes one chunk of column
     * labels and then one chunk per row, process appends the rows on the event thread, and done()
     * re-enables printing.
     */
    private class WorkListarServicios extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        // the first published chunk holds the column labels, not data
        private boolean cabeceraLeida;

        @Override
        public Void doInBackground() throws Exception {

            // Unlike the listing worker, this one writes the form's shared IdMov and LogMov
            // fields.
            IdMov = new IdFacturacion();
            LogMov = new LogMovimientosCaja();

            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde = formateador.format(txtFechaDesde.getDate());
            String fecha_Hasta = formateador.format(txtFechaHasta.getDate());

            // escape single quotes so the filter text stays inside the SQL literal
            String filtro = txtFiltro.getText().replace("'", "''");

            // Same condition as the listing except that the all-registers branch has no order by.
            if (rbdTodos.isSelected() == true) {
                IdMov.setCondicion(" where cliente ilike '%" + filtro + "%' and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "'");
            } else {
                String idCaja = txtIdCaja.getText().replace("'", "''");
                IdMov.setCondicion("where cliente ilike '%" + filtro + "%' and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "'  and idcaja='" + idCaja + "' ");
            }

            // Runs before anything is published, so process finds ModelReport already set and
            // keeps these column names.
            CaberaReport();
            resultado = LogMov.V_LISTAR_ARQUEO_CAJA_LIQ_R(IdMov);

            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();

            // JDBC metadata columns are 1-based, hence i + 1 for the label and value of array slot
            // i.
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            // The label array is always the first chunk published; process relies on this to skip
            // it.
            publish(new Object[][]{etiquetas});

            Object[] fila;
            // Stops reading as soon as the worker is cancelled; rows published until then stay in
            // the model.
            while (resultado.next() && !isCancelled()) {
                fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                publish(new Object[][]{fila});
            }

            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {
            // Only reached if ModelReport is still null; then the labels in the first chunk become
            // the column identifiers.
            if (ModelReport == null) {
                ModelReport = new ModelClass();
                ModelReport.setColumnIdentifiers(chunks.get(0));
            }
            // The first batch skips index 0, the labels; later batches start at 0. For example, a
            // first batch of labels, row1 and row2 adds two rows, and a later batch holding only
            // row3 adds it.
            int inicio = cabeceraLeida ? 0 : 1;
            cabeceraLeida = true;
            for (int i = inicio; i < chunks.size(); i++) {
                ModelReport.addRow(chunks.get(i));

            }
        }

        @Override
        public void done() {
            if (isCancelled()) {
                btnEjecutar.setEnabled(true);
                return;
            } else {
                // On an empty result this message is shown, and the DONE listener in LlenarReporte
                // then calls getCobranzas, which shows its own warning as well.
                if (ModelReport.getRowCount() == 0) {
                    btnEjecutar.setEnabled(true);
                    JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de b\u00fasqueda definidos", "Sin resultados", JOptionPane.INFORMATION_MESSAGE);

                } else {
                    btnEjecutar.setEnabled(true);
                }
            }
            // get() rethrows any failure from doInBackground as an ExecutionException; logging it
            // here is the only place such a failure is recorded.
            try {
                get();
            } catch (InterruptedException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void LlenarReporte() {

        WorkListarServicios tarea = new WorkListarServicios();

        // The listener tests the new value of every property event; only the state property
        // carries StateValue values, so progress events match neither branch.
        PropertyChangeListener doneListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // While the worker runs, the bar spins and the print button is disabled to prevent
                // a second run on top of this one.
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                    int progress = tarea.getProgress();
                    jProgressBar.setValue(progress);
                    jProgressBar.setIndeterminate(true);
                    btnEjecutar.setEnabled(false);
                }
                // Fires on the DONE state even after a cancel or failure, and prints whatever
                // ModelReport holds at that point.
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {

                    jProgressBar.setIndeterminate(false);
                    btnEjecutar.setEnabled(true);

                    getCobranzas(ModelReport);

                }
            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();
    }

    /**
     * Any document change in the given field is sent to printIt_Generico.
     */
    private void setJTexFieldChanged_Generico(final JTextField txt) {
        final DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes rather than text edits, so only INSERT and REMOVE
     * start a new listing; each keystroke starts its own worker.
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

    private void txtChanged_codigo() {
        listarLiqudaciones();
    }

    /**
     * Builds the layout: the grid, the filter field and a toolbar in jPanel1, and the search
     * controls in jPanel2 at the top.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        txtFiltro = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnEjecutar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jProgressBar = new javax.swing.JProgressBar();
        jPanel2 = new javax.swing.JPanel();
        rbdTodos = new javax.swing.JRadioButton();
        rbdCaja = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        txtIdCaja = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        btnBuscar = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("LIQUIDACIONES DE CAJA");
        setPreferredSize(new java.awt.Dimension(1024, 456));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        // This placeholder four-column model is replaced by Cabecera straight after initComponents
        // returns.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        txtFiltro.setPreferredSize(new java.awt.Dimension(59, 26));
        jPanel1.add(txtFiltro, java.awt.BorderLayout.PAGE_START);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/print.fw.png"))); // NOI18N
        btnEjecutar.setText("Imprimir    ");
        btnEjecutar.setFocusable(false);
        btnEjecutar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnEjecutar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEjecutar);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/exit4.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);
        jToolBar1.add(jProgressBar);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(746, 100));
        // With a null layout, every control in jPanel2 is placed by the absolute pixel bounds set
        // below, so moving one control means adjusting the bounds of its neighbours by hand.
        jPanel2.setLayout(null);

        // The button group makes the two radios exclusive; Todas las cajas starts selected, so the
        // first listing covers all registers.
        buttonGroup1.add(rbdTodos);
        rbdTodos.setSelected(true);
        rbdTodos.setText("Todas las cajas");
        jPanel2.add(rbdTodos);
        rbdTodos.setBounds(40, 5, 120, 24);

        buttonGroup1.add(rbdCaja);
        rbdCaja.setText("Por Caja");
        jPanel2.add(rbdCaja);
        rbdCaja.setBounds(40, 35, 67, 23);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Caja :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(140, 35, 50, 24);

        txtIdCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdCaja);
        txtIdCaja.setBounds(200, 35, 70, 24);
        jPanel2.add(txtCajaMov);
        txtCajaMov.setBounds(269, 35, 250, 24);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Desde :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(140, 65, 50, 26);
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(200, 65, 110, 26);
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(320, 65, 100, 26);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search_fill.png"))); // NOI18N
        btnBuscar.setText("Consultar");
        btnBuscar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel2.add(btnBuscar);
        btnBuscar.setBounds(420, 65, 100, 28);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("LIQUIDACIONES DE  CAJAS");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(520, 20, 380, 70);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Runs the listing again with the current filter, dates and register choice.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        listarLiqudaciones();
    }

    private void txtIdCajaKeyPressed(java.awt.event.KeyEvent evt) {

        // F1 always opens the picker, whatever is typed in the field.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            Seleccionar(1);
        }

        // Key code 10 is KeyEvent.VK_ENTER: a non-blank code is checked against the registers, and
        // a blank one opens the picker.
        if (evt.getKeyCode() == 10) {
            if (clsUtilidades.isNotBlank(txtIdCaja.getText())) {

                ValidarCaja();
            } else {
                Seleccionar(1);
            }
        }

    }

    /**
     * Starts the print run and its background fetch.
     */
    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {
        LlenarReporte();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides the frame instead of disposing it, so the frame keeps its state.
        setVisible(false);
    }

}
