/*
 * Lists collection discharge movements for a date range, scoped to all records, one cash box or
 * one user, and optionally to voided or active ones, then prints them with JasperReports. Typing
 * in the filter box, the state checkboxes and Operaciones run ListarVereficacionVentas, whose
 * worker builds a WHERE condition and refills the grid from tblData. Consultar sums tblData into
 * soles and dollar totals. Imprimir, disabled until a listing returns rows, runs
 * WorkListarServicios to stream rows into ModelReport. When it finishes, a state listener passes
 * ModelReport to getCobranzas. Cash box and user ids are checked by workers or picked in modal
 * dialogs.
 */
package org.elretec.amipro.reportes;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.seguridad.IdUsuarios;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.seguridad.LogUsuarios;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Dialog;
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
import org.elretec.amipro.caja.frmVereficacionCobranzas;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.rendersTables.RenderTablavereficaCobranzas;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.seguridad.frmListarUsuario;
import org.elretec.amipro.servicios.frmServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmRptDescargosCobranzas extends javax.swing.JInternalFrame {

    /**
     * Grid model holding the 13 display columns set up by Cabcera. ListarVereficacionVentas clears
     * and refills it on the event thread.
     */
    private ModelClass Model;
    /**
     * Shared helper that supplies today's date for the pickers and formats money for the grid and
     * the totals.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Holds the last filled report. getCobranzas replaces it on each print.
     */
    private JasperPrint jasperPrint;

    /**
     * Assigned by WorkListarServicios on its background thread. The listing worker declares locals
     * with the same names, so it never touches these fields.
     */
    private IdFacturacion IdF;
    private LogFacturacion LogF;
    /**
     * Raw rows of the newest finished listing. The grid shows a reordered, formatted copy, and
     * Totales reads the raw values from this model.
     */
    private ListTableModel tblData;
    /**
     * Newest listing worker. Each worker's done() compares itself to this field, so an older,
     * slower query finishing late cannot overwrite the results of a newer one started by further
     * typing.
     */
    private SwingWorker workerVerificacion;

    /**
     * Data source for the printed report. ModelCabecera recreates it with 18 named columns at the
     * start of each print run, and WorkListarServicios.process appends rows to it.
     */
    private ModelClass ModelReport;

    /**
     * Assigned inside ValidarUss's background work and read back in its done() on the event
     * thread.
     */
    private IdUsuarios IdUss;
    private LogUsuarios LogUss;
    private ListTableModel tblUss;
    private javax.swing.JButton btnEjecutar;
    private javax.swing.JButton btnOperaciones;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JCheckBox chkActivos;
    private javax.swing.JCheckBox chkAnulados;
    private javax.swing.JCheckBox chkQuitarFiltro;
    private javax.swing.JRadioButton chkSolo;
    private javax.swing.JRadioButton chkTodo;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JRadioButton rdbUsuario;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCajaMov;
    private org.jdesktop.swingx.JXDatePicker txtDesde;
    private javax.swing.JTextField txtFiltrar;
    private org.jdesktop.swingx.JXDatePicker txtHasta;
    private javax.swing.JTextField txtIdCajaMov;
    private javax.swing.JTextField txtIdUss;
    private javax.swing.JTextField txtTotal_$_Venta;
    private javax.swing.JTextField txtTotal_S_Venta;
    private javax.swing.JTextField txtUss;

    /**
     * The order matters: initComponents creates the widgets, and Cabcera then swaps the
     * placeholder table model for the real one. The filter listener is attached before any data
     * exists, so nothing is queried until the user types or clicks.
     */
    public frmRptDescargosCobranzas() {
        initComponents();
        Cabcera();
        setJTexFieldChanged_Generico(txtFiltrar);
        HabilitaFiltro();
        txtDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Both pickers start on today, so the initial range covers a single day.
        txtDesde.setDate(format.getDateOfDay());
        txtHasta.setDate(format.getDateOfDay());
        // Printing stays off until a listing with at least one row enables it.
        btnEjecutar.setEnabled(false);
    }

    /**
     * Defines the grid columns and their widths. With AUTO_RESIZE_OFF the preferred widths are
     * kept as given and the table scrolls horizontally instead of squeezing the columns into the
     * frame.
     */
    private void Cabcera() {
        Model = new ModelClass();
        Model.addColumn("Tipo");
        Model.addColumn("Fecha");
        Model.addColumn("Documento");
        Model.addColumn("Codigo");
        Model.addColumn("Cliente");
        Model.addColumn("M");
        Model.addColumn("Importe");
        Model.addColumn("Pago");
        Model.addColumn("Cobrador");
        Model.addColumn("Usuario");
        Model.addColumn("Caja");
        Model.addColumn("Est");
        Model.addColumn("Op");

        tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(120);

        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(11).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(12).setPreferredWidth(30);

        // The custom renderer is registered for the String column class, so it only applies to
        // columns the model reports as String.
        tblGrid.setDefaultRenderer(String.class, new RenderTablavereficaCobranzas());
    }

    private void ListarVereficacionVentas() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;

            @Override
            protected org.amipro.TableModel.ListTableModel doInBackground() {
                IdFacturacion IdF = new IdFacturacion();
                LogFacturacion LogF = new LogFacturacion();
                // Both dates become dd/MM/yyyy text and are compared with fecha_mov cast to a date
                // inside the SQL literal.
                SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde = formateador.format(txtDesde.getDate());
                String fecha_Hasta = formateador.format(txtHasta.getDate());
                String estado = "";

                // Anulados, Activos and Quitar Filtro share buttonGroup2, so at most one is
                // selected. Voided means '1' or 'S', active means '0' or 'N', and Quitar Filtro or
                // no selection adds no state condition.
                if (chkAnulados.isSelected()) {
                    estado = "and (anulado='1' or anulado='S')";
                } else if (chkActivos.isSelected()) {
                    estado = " and (anulado='0' or anulado='N')";
                } else {
                    estado = "";
                }

                if (txtFiltrar.getText().length() > 0) {
                    // Quotes are doubled, so a name containing an apostrophe stays inside the SQL
                    // string literal instead of ending it.
                    IdF.setCondicion("where  CLIENTE ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%' order by idmovimiento  limit 50");

                } else if (chkTodo.isSelected()) {
                    // This branch runs only when the filter text is empty, so the pattern becomes
                    // '%%'. That matches every non-null value, and the rows are limited by the
                    // dates and the state alone.
                    IdF.setCondicion("where   fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "' and CLIENTE || Documento ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%' " + estado + " order by idmovimiento ");
                } else if (chkSolo.isSelected()) {

                    // An empty box id falls back to '0' rather than leaving the idcaja comparison
                    // without a value.
                    String caja = "0";
                    if (txtIdCajaMov.getText().length() > 0) {
                        caja = txtIdCajaMov.getText().replace("'", "''");
                    }
                    IdF.setCondicion("where idcaja='" + caja + "'  and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "' and CLIENTE ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%' " + estado + " order by idmovimiento");
                } else {

                    String idUss = "0";
                    if (txtIdUss.getText().length() > 0) {
                        idUss = txtIdUss.getText().replace("'", "''");
                    }
                    IdF.setCondicion("where idusuario='" + idUss + "'  and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "' and CLIENTE ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%'" + estado + " order by idmovimiento");
                }

                // Runs on the worker thread. The result is kept in the worker field so done() can
                // publish it on the event thread.
                resultado = LogF.v_listar_creditos_cobranzas_descargos(IdF);
                return resultado;
            }

            @Override
            protected void done() {
                // Stale-result guard: only the worker stored in workerVerificacion may update the
                // grid and tblData.
                if (this != workerVerificacion) {
                    return;
                }
                tblData = resultado;

                //Formato de hora
                SimpleDateFormat formatHora = new SimpleDateFormat("h:mm:ss a");
                // The grid is cleared before it is refilled, so a query that returns no rows
                // leaves it empty.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                if (doInBackground().getRowCount() > 0) {
                    // The print button is only turned on here. An empty result leaves it in
                    // whatever state it already had.
                    btnEjecutar.setEnabled(true);
                    for (int i = 0; i < tblData.getRowCount(); i++) {
                        // Copies source columns 1–4, 6, 7, 8, 9, 15, 11, 12, 13 and 14 into the 13
                        // grid columns, skipping columns 0, 5 and 10. Columns 8 and 9 pass through
                        // FormatMoney, and column 15 is shown under Cobrador.
                        Model.addRow(new Object[]{tblData.getValueAt(i, 1), tblData.getValueAt(i, 2), tblData.getValueAt(i, 3), tblData.getValueAt(i, 4), tblData.getValueAt(i, 6), tblData.getValueAt(i, 7), format.FormatMoney(tblData.getValueAt(i, 8).toString()), format.FormatMoney(tblData.getValueAt(i, 9).toString()), tblData.getValueAt(i, 15), tblData.getValueAt(i, 11), tblData.getValueAt(i, 12), tblData.getValueAt(i, 13), tblData.getValueAt(i, 14)});
                    }
                }
            }
        };
        // Stored before execute(), so by the time done() runs on the event thread the comparison
        // sees this worker as the current one.
        workerVerificacion = worker;
        worker.execute();
    }

    /**
     * Sums the payment column (9) of the raw rows by currency. A row whose column 7 is "$",
     * compared without case, adds to the dollar total, and every other value adds to soles.
     * Example: rows (S/, 100), ($, 20) and (S/, 50.5) give 150.5 soles and 20 dollars. A
     * non-numeric amount makes Double.valueOf throw.
     */
    private void Totales(ListTableModel tbl) {
        double TOTAL_S_VENTA = 0;
        double TOTAL_$_VENTA = 0;
        for (int i = 0; i < tbl.getRowCount(); i++) {
            if (tbl.getValueAt(i, 7).toString().equalsIgnoreCase("$")) {
                TOTAL_$_VENTA = TOTAL_$_VENTA + Double.valueOf(tbl.getValueAt(i, 9).toString());
            } else {
                TOTAL_S_VENTA = TOTAL_S_VENTA + Double.valueOf(tbl.getValueAt(i, 9).toString());
            }
        }
        // Both totals go through FormatMoney before display, and the fields are read-only.
        txtTotal_S_Venta.setText(format.FormatMoney(String.valueOf(TOTAL_S_VENTA)));
        txtTotal_$_Venta.setText(format.FormatMoney(String.valueOf(TOTAL_$_VENTA)));
    }

    /**
     * Opens the cash box picker. The dialog is modal, so setVisible returns only after it closes,
     * and then its idCaja and caja values are copied into the two box fields.
     */
    private void Seleccionar(int op) {
        frmListarCajas v = new frmListarCajas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdCajaMov.setText(v.idCaja);
        txtCajaMov.setText(v.caja);
    }

    /**
     * Looks up the typed box id in the background. If a row matches, its column 1 fills the name
     * field; otherwise the picker opens so the user can choose a box. done() runs on the event
     * thread, which is where the dialog is opened.
     */
    private void ValidarCaja() {

        SwingWorker worker = new SwingWorker() {
            private LogCaja LogC;//Declaramos Las clases de Log.

            private IdCaja IdC;//Declaramos Las clases de Id.
            private ListTableModel tblCaja;//Se declara los objetos de tabla.

            @Override
            protected ListTableModel doInBackground() throws Exception {

                LogC = new LogCaja();
                IdC = new IdCaja();

                // The id is quote-doubled before it is embedded in the condition, in the same way
                // as the listing filters.
                IdC.setCondicion(" WHERE IDCAJA='" + txtIdCajaMov.getText().replace("'", "''") + "' order by idcaja");
                tblCaja = LogC.v_listar_cajas(IdC);

                return tblCaja;
            }

            @Override
            protected void done() {
                if (tblCaja.getRowCount() > 0) {
                    txtCajaMov.setText(tblCaja.getValueAt(0, 1).toString());
                } else {
                    Seleccionar(1);
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmVereficacionCobranzas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();

    }

    /**
     * Opens the user picker modally, then copies its idUss and Uss into the user id and name
     * fields.
     */
    private void SeleccionarUss(int op) {
        frmListarUsuario v = new frmListarUsuario(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUss.setText(v.idUss);
        txtUss.setText(v.Uss);
    }

    /**
     * Works like ValidarCaja for users: on a match, column 2 of the first row becomes the
     * displayed user name, and otherwise the user picker opens.
     */
    private void ValidarUss() {

        SwingWorker worker = new SwingWorker() {

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdUss = new IdUsuarios();
                LogUss = new LogUsuarios();

                IdUss.setCondicion("where idusuario= '" + txtIdUss.getText().replace("'", "''") + "'");
                tblUss = LogUss.getUsuarios(IdUss);

                return tblUss;
            }

            @Override
            protected void done() {
                if (tblUss.getRowCount() > 0) {
                    txtUss.setText(tblUss.getValueAt(0, 2).toString());

                } else {
                    SeleccionarUss(1);
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmVereficacionCobranzas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();

    }

    private void HabilitaFiltro() {
        if (chkTodo.isSelected() == true) {
            txtIdCajaMov.setEnabled(false);
            txtCajaMov.setEnabled(false);

        } else if (chkSolo.isSelected() == true) {
            txtIdCajaMov.setEnabled(true);
            txtCajaMov.setEnabled(true);
        } else {
            txtUss.setEnabled(true);
            txtIdUss.setEnabled(true);
        }

    }

    /**
     * Runs the report data task and ties the progress bar and print button to its lifecycle. The
     * listener receives every property change from the worker. Only StateValue values match the
     * two checks, so progress events are ignored.
     */
    private void LlenarReporte() {
        WorkListarServicios tarea = new WorkListarServicios();

        // Crear PropertyChangeListener
        PropertyChangeListener doneListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {

                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                    // WorkListarServicios never calls setProgress, so this reads 0, and the
                    // indeterminate mode is what shows activity.
                    int progress = tarea.getProgress();// Obtener el progreso de la tarea
                    jProgressBar.setValue(progress);// Actualizar la barra de progreso
                    jProgressBar.setIndeterminate(true);//  Activar el modo indeterminado
                    // Disabling print while the task runs prevents a second run from recreating
                    // ModelReport in the middle of the first.
                    btnEjecutar.setEnabled(false);
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {

                    jProgressBar.setIndeterminate(false); // Desactivar el modo indeterminado
                    btnEjecutar.setEnabled(true);
                    // Called once the worker reaches DONE, using whatever ModelReport holds at
                    // that point. An empty model leads to the no-records warning.
                    getCobranzas(ModelReport);
                }

            }
        };

        // Asignar el PropertyChangeListener a la tarea
        tarea.addPropertyChangeListener(doneListener);

        // Ejecutar la tarea
        tarea.execute();
    }

    /**
     * Fills and shows the compiled template from the plantilla path. The model's rows are the
     * report data, and the parameters supply the header values, the date range, a database
     * connection and the locale.
     */
    private void getCobranzas(ModelClass modelo) {

        String orden = frmIngreso.ruta_plantilla + "Reportes/rptVerificacionCobranzas_descargos.jasper";
        String master = orden;
        Map parametro = new HashMap();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(txtDesde.getDate());
        String fec_hasta_p = format.format(txtHasta.getDate());
        // en_US report locale, so numbers and dates inside the report follow US conventions.
        Locale locale = new Locale("en", "US");

        parametro.put("", "");
        parametro.put("empresa", frmIngreso.empresa);
        parametro.put("ruc", frmIngreso.ruc);
        parametro.put("desde", fec_desde_p);
        parametro.put("hasta", fec_hasta_p);
        // REPORT_CONNECTION gives the template a database connection for any queries or subreports
        // it runs itself.
        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
        parametro.put("REPORT_LOCALE", locale);

        if (modelo.getRowCount() > 0) {
            if (master != null) {
                JasperReport masterReport = null;

                // Primero cargamos el reporte maestro
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // Ahora cargamos los datos en el objeto JRDataSource
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(modelo);

                // Ahora si ejecutamos el reporte con los parametros y el objeto de datos
                try {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // With isExitOnClose set to false, closing the viewer only closes the window
                    // and does not end the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    // Excluding the viewer from application modality keeps it usable while a modal
                    // dialog is open elsewhere.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(true);
                } catch (JRException ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }

        } else {
            // An empty model shows a warning and no report is filled.
            JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Streams the report rows to the event thread as they are read. It builds the same date, box,
     * user and state conditions as the listing, but there is no text-only shortcut and no ORDER BY
     * or LIMIT. The first chunk published is the header row, followed by one chunk per result row.
     */
    private class WorkListarServicios extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        /**
         * Records that the header chunk has already been seen, so only the first process call
         * skips index 0.
         */
        private boolean etiquetasRecibidas = false;

        @Override
        public Void doInBackground() throws Exception {
            IdF = new IdFacturacion();
            LogF = new LogFacturacion();
            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde = formateador.format(txtDesde.getDate());
            String fecha_Hasta = formateador.format(txtHasta.getDate());
            String estado = "";

            if (chkAnulados.isSelected()) {
                estado = "and (anulado='1' or anulado='S')";
            } else if (chkActivos.isSelected()) {
                estado = " and (anulado='0' or anulado='N')";
            } else {
                estado = "";
            }

            if (chkTodo.isSelected()) {
                IdF.setCondicion("where   fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "' and CLIENTE || Documento ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%' " + estado + "  ");
            } else if (chkSolo.isSelected()) {

                String caja = "0";
                if (txtIdCajaMov.getText().length() > 0) {
                    caja = txtIdCajaMov.getText().replace("'", "''");
                }
                IdF.setCondicion("where idcaja='" + caja + "'  and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "' and CLIENTE ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%'  " + estado + " ");
            } else {

                String idUss = "0";
                if (txtIdUss.getText().length() > 0) {
                    idUss = txtIdUss.getText().replace("'", "''");
                }
                IdF.setCondicion("where idusuario='" + idUss + "'  and fecha_mov::date>='" + fecha_desde + "' and fecha_mov::date<='" + fecha_Hasta + "' and CLIENTE ILIKE '%" + txtFiltrar.getText().replace("'", "''") + "%'  " + estado + " ");
            }

            // Resets ModelReport to the 18 fixed columns before the query. process() therefore
            // finds it non-null and keeps these names, and rows are appended by position, so the
            // query must return its columns in this same order.
            ModelCabecera();
            resultado = LogF.v_listar_creditos_cobranzas_descargos_r(IdF);
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            Object[] etiquetas = new Object[columnas];

            for (int i = 0; i < columnas; i++) {
                // JDBC columns are numbered from 1, so index i of the array holds column i + 1.
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            // The header is published first so that process() can recognise it and skip it.
            publish(new Object[][]{etiquetas});

            // Stops at the end of the result set or as soon as the task is cancelled. Rows already
            // published stay in ModelReport.
            while (resultado.next() && !isCancelled()) {
                Object[] fila = new Object[columnas];

                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                publish(new Object[][]{fila});
            }
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {
            int inicio = 0;
            if (!etiquetasRecibidas) {
                etiquetasRecibidas = true;
                inicio = 1;
            }
            // Fallback for a null ModelReport only: the metadata labels in the first chunk then
            // become the column names.
            if (ModelReport == null) {
                ModelReport = new ModelClass();
                ModelReport.setColumnIdentifiers(chunks.get(0));
            }
            for (int i = inicio; i < chunks.size(); i++) {
                ModelReport.addRow(chunks.get(i));
            }
        }

        @Override
        public void done() {
            // A cancelled task re-enables printing and skips the empty-result message.
            if (isCancelled()) {
                btnEjecutar.setEnabled(true);
                return;
            }

            // An empty result re-enables printing and tells the user that nothing matched.
            // getCobranzas is still reached afterwards through the DONE listener.
            if (ModelReport.getRowCount() == 0) {
                btnEjecutar.setEnabled(true);
                JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de búsqueda definidos",
                        "Sin resultados", JOptionPane.INFORMATION_MESSAGE);
            } else {
                btnEjecutar.setEnabled(true);
            }
            // get() rethrows any exception from doInBackground wrapped in an ExecutionException,
            // and it is logged here.
            try {
                get();

            } catch (InterruptedException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        // Hint-decorated text field. The document listener attached in the constructor turns every
        // edit into a new listing query.
        txtFiltrar = new JTextFieldHint(new javax.swing.JTextField(), "ZoomIn_24", "Ingrese el dato que desea filtrar");
        btnEjecutar = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jProgressBar = new javax.swing.JProgressBar();
        jPanel2 = new javax.swing.JPanel();
        chkTodo = new javax.swing.JRadioButton();
        chkSolo = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtDesde = new org.jdesktop.swingx.JXDatePicker();
        txtHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtIdCajaMov = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        chkAnulados = new javax.swing.JCheckBox();
        chkQuitarFiltro = new javax.swing.JCheckBox();
        btnOperaciones = new javax.swing.JButton();
        rdbUsuario = new javax.swing.JRadioButton();
        txtIdUss = new javax.swing.JTextField();
        txtUss = new javax.swing.JTextField();
        chkActivos = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtTotal_$_Venta = new javax.swing.JTextField();
        txtTotal_S_Venta = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("Reporte de descargos de cobranzas");
        setPreferredSize(new java.awt.Dimension(1024, 471));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model created by the form builder. Cabcera replaces it right after
        // initComponents returns.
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

        jPanel4.setPreferredSize(new java.awt.Dimension(1004, 32));
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel4.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        btnEjecutar.setText("Imprimir");
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jPanel4.add(btnEjecutar, java.awt.BorderLayout.WEST);

        jButton1.setText("Consultar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton1, java.awt.BorderLayout.LINE_END);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);
        jPanel1.add(jProgressBar, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 100));
        // Absolute layout: every child in this panel is placed with setBounds.
        jPanel2.setLayout(null);

        buttonGroup1.add(chkTodo);
        chkTodo.setSelected(true);
        chkTodo.setText("Todo");
        chkTodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodoActionPerformed(evt);
            }
        });
        jPanel2.add(chkTodo);
        chkTodo.setBounds(5, 8, 49, 24);

        buttonGroup1.add(chkSolo);
        chkSolo.setText("Solo");
        chkSolo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkSoloActionPerformed(evt);
            }
        });
        jPanel2.add(chkSolo);
        chkSolo.setBounds(5, 35, 60, 24);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Desde :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(320, 8, 70, 26);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Hasta :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(320, 35, 70, 26);
        jPanel2.add(txtDesde);
        txtDesde.setBounds(400, 8, 110, 26);
        jPanel2.add(txtHasta);
        txtHasta.setBounds(400, 35, 110, 26);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("ID");
        jLabel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel3);
        jLabel3.setBounds(70, 8, 30, 26);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("CAJA");
        jLabel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel4);
        jLabel4.setBounds(100, 8, 200, 26);

        // Box id keys: F1 opens the picker, Enter validates, and keyTyped keeps non-digits out of
        // the field.
        txtIdCajaMov.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyTyped(evt);
            }
        });
        jPanel2.add(txtIdCajaMov);
        txtIdCajaMov.setBounds(70, 35, 30, 26);
        jPanel2.add(txtCajaMov);
        txtCajaMov.setBounds(100, 35, 200, 26);

        // Anulados, Quitar Filtro and Activos share buttonGroup2. None is selected at startup, so
        // no state condition applies at first.
        buttonGroup2.add(chkAnulados);
        chkAnulados.setText("Anulados");
        chkAnulados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAnuladosActionPerformed(evt);
            }
        });
        jPanel2.add(chkAnulados);
        chkAnulados.setBounds(751, 8, 90, 23);

        buttonGroup2.add(chkQuitarFiltro);
        chkQuitarFiltro.setText("Quitar Filtro");
        chkQuitarFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkQuitarFiltroActionPerformed(evt);
            }
        });
        jPanel2.add(chkQuitarFiltro);
        chkQuitarFiltro.setBounds(864, 10, 120, 23);

        btnOperaciones.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Button_user.png"))); // NOI18N
        btnOperaciones.setText("Operaciones");
        btnOperaciones.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnOperaciones.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnOperaciones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOperacionesActionPerformed(evt);
            }
        });
        jPanel2.add(btnOperaciones);
        btnOperaciones.setBounds(530, 7, 130, 52);

        buttonGroup1.add(rdbUsuario);
        rdbUsuario.setText("Usuario ");
        rdbUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbUsuarioActionPerformed(evt);
            }
        });
        jPanel2.add(rdbUsuario);
        rdbUsuario.setBounds(5, 63, 65, 22);

        txtIdUss.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUss.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUssKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdUss);
        txtIdUss.setBounds(70, 63, 40, 22);

        txtUss.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtUss);
        txtUss.setBounds(110, 63, 180, 22);

        // Activos has no listener, so selecting it takes effect on the next query started some
        // other way.
        buttonGroup2.add(chkActivos);
        chkActivos.setText("Activos");
        jPanel2.add(chkActivos);
        chkActivos.setBounds(750, 40, 61, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new java.awt.Dimension(0, 100));
        jPanel3.setLayout(null);

        jLabel10.setText("S /.");
        jPanel3.add(jLabel10);
        jLabel10.setBounds(740, 8, 50, 22);

        jLabel11.setText("US$");
        jPanel3.add(jLabel11);
        jLabel11.setBounds(740, 30, 50, 22);

        txtTotal_$_Venta.setEditable(false);
        txtTotal_$_Venta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_$_Venta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_$_Venta);
        txtTotal_$_Venta.setBounds(790, 30, 100, 22);

        txtTotal_S_Venta.setEditable(false);
        txtTotal_S_Venta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_S_Venta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_S_Venta);
        txtTotal_S_Venta.setBounds(790, 8, 100, 22);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>                        

    /**
     * Print entry point, starting the background report run.
     */
    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {
        LlenarReporte();
    }

    private void chkTodoActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitaFiltro();
    }

    private void chkSoloActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitaFiltro();
    }

    /**
     * Key code 112 is VK_F1 and 10 is VK_ENTER. F1 opens the picker. Enter validates a non-blank
     * id and opens the picker for a blank one.
     */
    private void txtIdCajaMovKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 112) {
            Seleccionar(1);
        }
        if (evt.getKeyCode() == 10) {
            if (clsUtilidades.isNotBlank(txtIdCajaMov.getText())) {
                ValidarCaja();
            } else {
                Seleccionar(1);
            }

        }
    }

    /**
     * Any typed character below '0' or above '9' is consumed, so only digits are typed into the
     * field. Example: 'a' is above '9' and is dropped, while '7' passes both tests.
     */
    private void txtIdCajaMovKeyTyped(java.awt.event.KeyEvent evt) {
        char caracter = evt.getKeyChar();
        if ((caracter < '0')
                || ((caracter > '9')
                && (caracter != (char) java.awt.event.KeyEvent.VK_BACK_SPACE))) {
            evt.consume();
        }
    }

    /**
     * Changing the state filter reruns the grid query right away.
     */
    private void chkAnuladosActionPerformed(java.awt.event.ActionEvent evt) {
        ListarVereficacionVentas();
    }

    private void chkQuitarFiltroActionPerformed(java.awt.event.ActionEvent evt) {
        ListarVereficacionVentas();
    }

    /**
     * In Solo mode the query needs a box name filled in first, and without one the user gets a
     * warning. The other modes query directly.
     */
    private void btnOperacionesActionPerformed(java.awt.event.ActionEvent evt) {
        if (chkSolo.isSelected()) {

            if (txtCajaMov.getText().length() > 0) {
                ListarVereficacionVentas();
            } else {
                JOptionPane.showMessageDialog(this, "Selecione la caja que desea filtrar", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            ListarVereficacionVentas();
        }
    }

    /**
     * Consultar only totals the latest listing. Until a listing has finished, tblData is null and
     * nothing happens.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (tblData != null) {
            Totales(tblData);
        }
    }

    private void rdbUsuarioActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Same F1 and Enter handling as the box id, applied to users.
     */
    private void txtIdUssKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 112) {
            SeleccionarUss(1);
        }
        if (evt.getKeyCode() == 10) {
            if (clsUtilidades.isNotBlank(txtIdUss.getText())) {
                ValidarUss();
            } else {
                SeleccionarUss(1);
            }

        }
    }

    /**
     * Attaches a listener that forwards every document change on the given field to
     * printIt_Generico.
     */
    private void setJTexFieldChanged_Generico(JTextField txt) {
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
     * Attribute CHANGE events are ignored, while inserts and removals both rerun the listing. Each
     * keystroke therefore starts a new query, and workerVerificacion discards the ones that finish
     * late.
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
        ListarVereficacionVentas();
    }

    /**
     * Fixed 18-column layout of the report data. The names become the report's fields, and each
     * row from the report query fills these columns by position.
     */
    private void ModelCabecera() {
        ModelReport = new ModelClass();
        ModelReport.addColumn("idmovimiento");
        ModelReport.addColumn("doc_rbo");
        ModelReport.addColumn("fecha_mov");
        ModelReport.addColumn("documento");
        ModelReport.addColumn("dni_ruc");
        ModelReport.addColumn("cod_cliente");
        ModelReport.addColumn("cliente");
        ModelReport.addColumn("moneda");
        ModelReport.addColumn("total");
        ModelReport.addColumn("monto_total");
        ModelReport.addColumn("idpersonal");
        ModelReport.addColumn("usuario");
        ModelReport.addColumn("idcaja");
        ModelReport.addColumn("anulado");
        ModelReport.addColumn("op_estado");
        ModelReport.addColumn("personal");
        ModelReport.addColumn("idtranzaccion");
        ModelReport.addColumn("idusuario");

    }
}
