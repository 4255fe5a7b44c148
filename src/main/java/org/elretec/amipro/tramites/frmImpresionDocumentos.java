/*
 * Swing internal frame for printing vehicle paperwork. The user finds a customer by document
 * number or reference code, or picks one from a list dialog. The customer's process rows then load
 * into the upper grid, and the vehicle series rows of a picked row load into the lower grid.
 * Picking a row stores its series id, customer name and billing id in fields. The Aceptar button
 * then runs a background worker that loads one matching record into ModelReport. Its done step
 * dispatches on the selected radio button to a wrapper that opens the report connection, fills and
 * shows a Jasper template, then closes the connection.
 */
package org.elretec.amipro.tramites;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.tramites.LogProcesos;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.Menus.frmPrincipal;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderTablaTramites;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.servicios.frmServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ListTableModel;

/**
 * Holds the selection state that the grid handlers, the workers and the report methods share.
 * idserie, cliente and idfactu stay null until a grid row has been picked through Editar, so the
 * print buttons depend on a prior row pick.
 */
public class frmImpresionDocumentos extends javax.swing.JInternalFrame {

    /**
     * Model behind tblGridCliente, built by cabecera with eleven columns and refilled by each
     * ListarClientes run.
     */
    private ModelClass Model;
    /**
     * Data-access object that each listing, lookup and report call recreates. Workers set it on
     * their background thread and report methods set it on the event thread, so it holds whichever
     * call assigned it last.
     */
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Full result of the last customer process listing. Editar and EjecutarReporte read it by the
     * grid's row index and by column numbers the grid does not show. This works because
     * ListarClientes copies its rows into the grid in the same order.
     */
    private ListTableModel tblCliente;
    private clsUtilidades format = new clsUtilidades();
    /**
     * Six-column model behind the lower detail grid, built by CabeceraDetalle and refilled by
     * ListarSeries.
     */
    private ModelClass ModelDet;
    /**
     * Result of the last series listing; its first six columns are copied into ModelDet.
     */
    private ListTableModel tblSeries;
    /**
     * Series id taken from column 8 of the picked row. It filters the detail listing and the
     * contract query, and it is passed as the id to the series-based report wrappers.
     */
    private String idserie;
    /**
     * Last filled report; each report method overwrites it before opening a viewer on it.
     */
    private JasperPrint jasperPrint;
    private ResultSet rsDat;
    /**
     * Customer name from column 2 of the picked row, sent to several templates as the cliente
     * parameter.
     */
    private String cliente;
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    /**
     * Billing id from column 27 of the picked row. The contract and letter wrappers receive it,
     * and the report worker filters on it for every option except Contrato.
     */
    private String idfactu;
    private LogProcesos LogPrc;
    private IdProcesos IdPrc;
    private ArrayList Datos;
    /**
     * Zone, route, customer code and address id of the chosen customer. FiltrarCliente or the list
     * dialog fills them, and both reset them to empty strings before a new choice.
     */
    private String idzona_cli;
    private String idRuta_cli;
    /**
     * Customer key handed to ListarClientes after a lookup. It is the empty string when the lookup
     * ended without a choice.
     */
    private String idCodgigo_cli;
    private String idDirCliente;
    private IdCliente idcliente;
    private LogCliente logcliente;
    /**
     * Matches of the last FiltrarCliente query; only its first row is read.
     */
    private ListTableModel tflFiltradoCliente;
    /**
     * Report data model. ModelCabecera rebuilds it with named columns on every LlenarReporte run,
     * WorkListarServicios fills it, and it is then handed to the templates as a table data source.
     */
    private ModelClass ModelReport;
    /**
     * Target table of the Worker listing that Datos starts; it is created in the constructor.
     */
    JTable jTableResultados;

    /**
     * Builds the components, then cabecera and CabeceraDetalle replace the placeholder four-column
     * models from initComponents with the real column sets and widths. Grid lines are switched off
     * after the model is set, leaving cell drawing to the renderer installed in cabecera.
     */
    public frmImpresionDocumentos() {
        initComponents();
        cabecera();
        format.EnterGrid(tblGridCliente);
        CabeceraDetalle();
        tblGridCliente.setShowHorizontalLines(false);
        tblGridCliente.setShowVerticalLines(false);
        jTableResultados = new javax.swing.JTable();
    }
    /**
     * Field initialisers run after the JInternalFrame super constructor, so the UI delegate
     * already exists at this point. The cast requires the installed UI to extend
     * BasicInternalFrameUI; any other delegate type throws ClassCastException while the frame is
     * being built.
     */
    private JComponent oldBar = ((javax.swing.plaf.basic.BasicInternalFrameUI) getUI()).getNorthPane();
    /**
     * Preferred size of the title pane as it was before removeTitlBar shrank it.
     */
    private Dimension oldDim = null;
    private frmPrincipal framePrincipal = null;
    private String originalTitleFromFrame = "";

    /**
     * Hides the internal frame's title pane by shrinking it to zero rather than removing it, so
     * the pane stays in the component tree. Both the current size and the preferred size are
     * zeroed: the current size applies at once, and the preferred size keeps the next layout pass
     * from restoring the old height. The pane is re-read first so the call acts on the delegate
     * installed now, and the old preferred size is kept in oldDim.
     */
    public void removeTitlBar() {
        oldBar = ((javax.swing.plaf.basic.BasicInternalFrameUI) getUI()).getNorthPane();
        oldDim = oldBar.getPreferredSize();
        oldBar.setSize(0, 0);
        oldBar.setPreferredSize(new Dimension(0, 0));
        repaint();
    }

    /**
     * Builds the six detail columns and sets their widths after setModel, because setModel
     * recreates the column model and would drop earlier widths. With auto-resize off the widths
     * are kept exactly and the grid scrolls sideways instead of squeezing columns.
     */
    private void CabeceraDetalle() {
        ModelDet = new ModelClass();
        ModelDet.addColumn("Codigo");
        ModelDet.addColumn("Nombre");
        ModelDet.addColumn("Clase");
        ModelDet.addColumn("Marca");
        ModelDet.addColumn("Motor");
        ModelDet.addColumn("Chasis");
        tblgriDetalle.setModel(ModelDet);
        tblgriDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblgriDetalle.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblgriDetalle.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblgriDetalle.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblgriDetalle.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblgriDetalle.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblgriDetalle.getColumnModel().getColumn(5).setPreferredWidth(100);
    }

    /**
     * Loads the process rows of one customer id off the event thread, then copies them into Model
     * in done, which runs on the event thread. The worker stores its result in the tblCliente
     * field, which done reads rather than calling get, so done always sees the value
     * doInBackground left there.
     */
    private void ListarClientes(final String Filtro) {
        SwingWorker work;
        work = new SwingWorker<ListTableModel, Object[]>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogProc = new LogProcesos();
                IdProc = new IdProcesos();
                // Backslashes and single quotes are doubled before the id goes inside the quoted
                // SQL literal: a filter of ab'c becomes ab''c. A null filter is concatenated as
                // the text null, giving idcliente = 'null'.
                String codigo = Filtro == null ? null : Filtro.replace("\\", "\\\\").replace("'", "''");
                IdProc.setCondicion(" where idcliente = '" + codigo + "' order by idcliente");
                // The result goes into the field rather than only being returned, so Editar and
                // EjecutarReporte can later read columns the grid does not show.
                tblCliente = LogProc.v_listar_impreciones_tramites(IdProc);
                return tblCliente;
            }

            @Override
            protected void done() {
                // Runs before the copy loop; the loop then appends every row of tblCliente to
                // Model.
                clsUtilidades.limpiarDatos(tblGridCliente, Model);
                for (int i = 0; i < tblCliente.getRowCount(); i++) {
                    // Maps source columns 0 to 7 straight across. Grid index 8 gets the text --
                    // and is hidden by cabecera. Grid index 9 shows source column 13 and index 10
                    // shows source column 16, so the grid row index still equals the tblCliente
                    // row index.
                    Model.addRow(new Object[]{tblCliente.getValueAt(i, 0),
                                tblCliente.getValueAt(i, 1),
                                tblCliente.getValueAt(i, 2),
                                tblCliente.getValueAt(i, 3),
                                tblCliente.getValueAt(i, 4),
                                tblCliente.getValueAt(i, 5),
                                tblCliente.getValueAt(i, 6),
                                tblCliente.getValueAt(i, 7),
                                "--",
                                tblCliente.getValueAt(i, 13),
                                tblCliente.getValueAt(i, 16)
                            });
                }
            }
        };
        work.execute();
    }

    /**
     * Builds the eleven grid columns and sets widths after setModel, because setModel recreates
     * the column model. Index 8 gets no width because it is hidden right after. The renderer is
     * registered for Object.class cells.
     */
    private void cabecera() {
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
        tblGridCliente.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(120);
        tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridCliente.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGridCliente.getColumnModel().getColumn(6).setPreferredWidth(130);
        tblGridCliente.getColumnModel().getColumn(7).setPreferredWidth(80);
        tblGridCliente.getColumnModel().getColumn(9).setPreferredWidth(220);
        tblGridCliente.getColumnModel().getColumn(10).setPreferredWidth(200);
        tblGridCliente.setDefaultRenderer(Object.class, new RenderTablaTramites());
        // Hides index 8, the Fec/Entrega column that ListarClientes fills with --. Hiding is the
        // last step so that the width settings above still address columns by their model index.
        clsUtilidades.setOcultarColumnasJTable(tblGridCliente, new int[]{8});
    }

    /**
     * Loads the series rows for one series id in the background and copies their first six columns
     * into the detail grid in done. The parameter shadows the idserie field, so the query uses the
     * value passed at call time even if another row is picked before the worker runs.
     */
    private void ListarSeries(final String idserie) {
        javax.swing.SwingWorker work;
        work = new javax.swing.SwingWorker<ListTableModel, Object[]>() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogProc = new LogProcesos();
                IdProc = new IdProcesos();
                IdProc.setCondicion(" where idserie='" + idserie + "'");
                tblSeries = LogProc.V_LISTAR_PRODUCTOS_SERIES_TRAMITES(IdProc);
                return tblSeries;
            }

            @Override
            protected void done() {
                clsUtilidades.limpiarDatos(tblgriDetalle, ModelDet);
                for (int i = 0; i < tblSeries.getRowCount(); i++) {
                    ModelDet.addRow(new Object[]{tblSeries.getValueAt(i, 0),
                                tblSeries.getValueAt(i, 1),
                                tblSeries.getValueAt(i, 2),
                                tblSeries.getValueAt(i, 3),
                                tblSeries.getValueAt(i, 4),
                                tblSeries.getValueAt(i, 5)
                            });
                }
            }
        };
        work.execute();
    }

    /**
     * Stores the series id (column 8), customer name (column 2) and billing id (column 27) of row
     * Index in tblCliente. The reads run in that order, so if a later cell is null its toString
     * throws after the earlier fields have already been overwritten.
     */
    private void Editar(int Index) {
        idserie = tblCliente.getValueAt(Index, 8).toString();
        cliente = tblCliente.getValueAt(Index, 2).toString();
        idfactu = tblCliente.getValueAt(Index, 27).toString();
    }

    /**
     * Fills the delivery-record template from tlbreg as a table data source. Its parameters are
     * the company, tax id, customer name, a dated place line, the user's observations and the open
     * report connection. The row count of tlbreg decides between showing the viewer and a
     * no-records warning.
     */
    private void report_Acta_entrega(boolean tr, String idMov, ResultSet rsDat, ModelClass tlbreg) {
        try {
            // Template path is the configured template folder plus a fixed relative file under
            // Automotris.
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlActaEntregaVehicular.jasper";
            final String master = orden;
            System.err.println("Acta de Entrega :" + orden);
            // Formats today's date with the JVM default locale as weekday, day, month name and
            // year joined by the pattern's literal words. The branch name is then put in front,
            // separated by a comma, to form the fecha parameter.
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);
            // Asks for extra vehicle observations before filling. A cancelled dialog returns null,
            // which is passed to the template unchanged as prtmObservaciones.
            String Msh = javax.swing.JOptionPane.showInputDialog(this, "INGRESE OBSERVACIONES ADICIONALES DEL VEHICULO", "Información del Sistema", JOptionPane.INFORMATION_MESSAGE);
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("cliente", cliente);
            parametro.put("fecha", txt_fecha);
            parametro.put("prtmObservaciones", Msh);
            // REPORT_CONNECTION is the built-in Jasper parameter that any query inside the
            // template runs on. It is the connection the wrapper opened just before this call and
            // closes right after it.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    // A load failure is printed to standard output and execution continues with
                    // masterReport still null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // JRTableModelDataSource matches template fields to table column names. The column
                // names that ModelCabecera gives ModelReport are therefore the field names the
                // template reads.
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(tlbreg);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument keeps closing the viewer from exiting the application.
                    // APPLICATION_EXCLUDE keeps the viewer usable while an application-modal
                    // dialog is open.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    // Every caller passes true, so the filled report is shown.
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            // Fill errors are shown in a dialog placed over the customer code field and also
            // logged.
            javax.swing.JOptionPane.showMessageDialog(TxtCodCliente, ex.getMessage());
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the shared report connection, runs the delivery-record report, then closes the
     * connection. The report method catches its own JRException, so the close runs after a fill
     * error too. A ClassNotFoundException from opening skips both the report and the close.
     */
    private void EjecutaActa_Entrega(String idMov, ResultSet rs, ModelClass model) {
        try {
            ConexionReporte.AbriConexion();
            report_Acta_entrega(true, idMov, rs, model);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the power-of-attorney template from tlbreg with the customer name, the dated place
     * line and the report connection. It does not prompt for observations. The empty check and
     * viewer flow match the delivery record.
     */
    private void report_carta_poder(boolean tr, String idMov, ResultSet rsDat, ModelClass tlbreg) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlCartaPoder.jasper";
            final String master = orden;
            System.err.println("orden");
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("cliente", cliente);
            parametro.put("fecha", txt_fecha);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            // The condition is built from idMov on the fresh IdProcesos; the template itself is
            // filled from the rows already in tlbreg.
            IdProc.setCondicion(" where idserie ='" + idMov + "'");
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(tlbreg);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same open-run-close sequence as the delivery record, for the power-of-attorney template.
     */
    private void EjecutaCarta_Poder(String idMov, ResultSet rs, ModelClass Tb) {
        try {
            ConexionReporte.AbriConexion();
            report_carta_poder(true, idMov, rs, Tb);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the additional-clause template from tlbreg with the customer name, the dated place
     * line and the report connection, using the same empty check and viewer as the other
     * table-based reports.
     */
    private void report_clausula_adicional(boolean tr, String idMov, ResultSet rsDat, ModelClass tlbreg) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlClausulaAdicional.jasper";
            final String master = orden;
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("cliente", cliente);
            parametro.put("fecha", txt_fecha);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(tlbreg);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Open-run-close wrapper for the additional-clause template.
     */
    private void EjecutaCarta_Clausula_adicional(String idMov, ResultSet rs, ModelClass model) {
        try {
            ConexionReporte.AbriConexion();
            report_clausula_adicional(true, idMov, rs, model);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the registration-request template from tlbreg with the customer name, the dated place
     * line and the report connection. A result set is also fetched by series id into the local
     * rsDat parameter.
     */
    private void report_inscrip_sunart(boolean tr, String idMov, ResultSet rsDat, ModelClass tlbreg) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlInscripSunart.jasper";
            final String master = orden;
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("cliente", cliente);
            parametro.put("fecha", txt_fecha);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion(" where idserie ='" + idMov + "'");
            rsDat = LogProc.ListarClientesTramites_r(IdProc);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(tlbreg);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Open-run-close wrapper for the registration-request template.
     */
    private void EjecutaCarta_inscrip_sunart(String idMov, ResultSet rs, ModelClass model) {
        try {
            ConexionReporte.AbriConexion();
            report_inscrip_sunart(true, idMov, rs, model);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Unlike the table-based methods, this one fills from a live JDBC result set queried by series
     * id. It runs the same condition a second time as a table model only to count rows for the
     * empty check. The row data therefore comes from the database at print time, not from
     * ModelReport.
     */
    private void report_formato1_sunart(boolean tr, String idMov) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlSunartNatural.jasper";
            final String master = orden;
            System.err.println("Ruta Sunart natural :" + orden);
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("cliente", cliente);
            parametro.put("fecha", txt_fecha);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion(" where idserie ='" + idMov + "'");
            // JRResultSetDataSource reads this set forward during the fill, so the set is consumed
            // by the single fillReport call below.
            rsDat = LogProc.v_listar_series_reporte_sunart_naturales_r(IdProc);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                // Second query with the same condition; only its row count is used, choosing
                // between the viewer and the no-records warning.
                ListTableModel tlbreg = LogProc.v_listar_series_reporte_sunart_naturales(IdProc);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Open-run-close wrapper for the natural-person SUNARP format, called with the series id.
     */
    private void Ejecuta_formato_sunar(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            report_formato1_sunart(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Juridical-person variant of the SUNARP format. It follows the same flow and reads the same
     * series queries as the natural-person method, and differs only in the template file it loads.
     */
    private void report_formato1_sunart_jurico(boolean tr, String idMov) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlSunartJuridica.jasper";
            System.err.println("Ruta Juridico :" + orden);
            final String master = orden;
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);
            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("cliente", cliente);
            parametro.put("fecha", txt_fecha);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            IdProc.setCondicion(" where idserie ='" + idMov + "'");
            rsDat = LogProc.v_listar_series_reporte_sunart_naturales_r(IdProc);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogProc.v_listar_series_reporte_sunart_naturales(IdProc);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("Dpto.de cobranza Legal Creditos y Cobranza-Requerimiento de pago");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Open-run-close wrapper for the juridical-person SUNARP format.
     */
    private void Ejecuta_formato_sunar_juridico(String idMov) {
        try {
            ConexionReporte.AbriConexion();
            report_formato1_sunart_jurico(true, idMov);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the vehicle contract template from tlbreg with the dated place line, company, tax id,
     * report connection and a locale. REPORT_LOCALE set to en_US governs number and date
     * formatting inside the template, while the fecha text was already formatted with the JVM
     * default locale.
     */
    private void Ejecuta_formato_contrato(boolean tr, String idMov, ResultSet rs, ModelClass tlbreg) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlContratoVheicular.jasper";
            final String master = orden;
            System.err.println("Ruta Contrato" + orden);
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);

            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            parametro.put("", "");
            parametro.put("fecha", txt_fecha);
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(tlbreg);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same contract flow and parameters as the vehicle contract, loading the pnlContratoMovil
     * template that the Contrato v2 option selects.
     */
    private void Ejecuta_formato_contratocomercial(boolean tr, String idMov, ResultSet rs, ModelClass tlbreg) {
        try {
            String orden = frmIngreso.ruta_plantilla + "Automotris/pnlContratoMovil" + ".jasper";
            final String master = orden;
            System.err.println("Ruta Contrato" + orden);
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);

            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            parametro.put("", "");
            parametro.put("fecha", txt_fecha);
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(tlbreg);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Passes the idfactu field as the id; EjecutarReporte also calls it with idfactu, so the field
     * and the idMov parameter hold the same value.
     */
    private void Ejecuta_contrato(String idMov, ResultSet rs, ModelClass model) {
        try {
            ConexionReporte.AbriConexion();
            Ejecuta_formato_contrato(true, idfactu, rs, model);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Open-run-close wrapper for the pnlContratoMovil contract, again passing the idfactu field.
     */
    private void Ejecuta_contratocomercial(String idMov, ResultSet rs, ModelClass model) {
        try {
            ConexionReporte.AbriConexion();
            Ejecuta_formato_contratocomercial(true, idfactu, rs, model);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Serves two radio buttons by choosing the template file from whichever of the
     * commitment-letter and private-delivery-document options is selected. If neither is selected,
     * orden stays an empty string. The parameters match the contract methods, including the en_US
     * report locale.
     */
    private void Ejecuta_carta_compromiso(boolean tr, String idMov, ResultSet rs, ModelClass tlbreg) {
        try {
            String orden = "";
            if (rdbCartaCompromiso.isSelected() == true) {
                orden = frmIngreso.ruta_plantilla + "Automotris/pnlCartaCompromiso.jasper";
            } else if (rdbDocPrivado.isSelected() == true) {
                orden = frmIngreso.ruta_plantilla + "Automotris/pnlDocPrivadoEntrega.jasper";
            }
            System.err.println("Carta de Compromiso y Doc Privado :" + orden);
            final String master = orden;
            SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
            Date fechaDate = new Date();
            String fecha = formateador.format(fechaDate);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            String fechactual = format.format(fechac);

            String txt_fecha = frmIngreso.NombreSucursal + ", " + fecha;
            parametro.put("", "");
            parametro.put("fecha", txt_fecha);
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(tlbreg);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            // This method shows fill errors in a dialog over the frame as well as logging them.
            javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage());
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Open-run-close wrapper shared by both letter options; a ClassNotFoundException is shown to
     * the user before it is logged.
     */
    private void Ejecuta_Carta_compromiso(String idMov, ResultSet rs, ModelClass model) {
        try {
            ConexionReporte.AbriConexion();
            Ejecuta_carta_compromiso(true, idfactu, rs, model);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage());
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Looks up customers with a caller-built WHERE fragment and branches on the number of matches
     * and addresses. One match with one address fills the code and name fields and all four ids.
     * One match with no address shows an alert, clears everything and refocuses the code field.
     * One match with several addresses, or no match at all, clears the ids and opens the list
     * dialog.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        // The same IdCliente, with op set to 1, is reused for the address query, which only
        // replaces its condition.
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {

            // Column 4 of the first match goes to the code field and column 1 to the name field.
            // idCodgigo_cli takes column 0, which also keys the address query below.
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();

            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {

                Object[] opciones = {"Salir"};
                javax.swing.JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", 1, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                idDirCliente = "";
                idCodgigo_cli = "";
                idRuta_cli = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                // With exactly one address, columns 1, 3 and 5 of the address row give the address
                // id, route and zone.
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();

            } else if (tflFiltraDirec.getRowCount() > 1) {
                // Several addresses: the code field keeps the first match's value while the ids
                // are cleared, and the list dialog then overwrites both if a customer is chosen.
                idzona_cli = "";
                idRuta_cli = "";
                idCodgigo_cli = "";
                idDirCliente = "";
                seleccionarFormulario();
            }

        } else if (tflFiltradoCliente.getRowCount() == 0) {
            // No match for the typed text: the ids are cleared and the list dialog is opened so
            // the user can pick a customer by hand.
            idzona_cli = "";
            idRuta_cli = "";
            idCodgigo_cli = "";
            idDirCliente = "";
            seleccionarFormulario();

        }
    }

    /**
     * Clears the four ids, then shows the customer list dialog, built with a null owner and true,
     * and reads getDataInf right after setVisible returns. Only when entries 0 to 4 are all
     * non-null are the fields filled, from entries 2, 3, 7, 6, 0 and 8; otherwise the ids stay
     * empty. For example, closing the dialog without a choice leaves idCodgigo_cli as the empty
     * string.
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
        if (v.getDataInf()[0] != null && v.getDataInf()[1] != null && v.getDataInf()[2] != null && v.getDataInf()[3] != null && v.getDataInf()[4] != null) {
            TxtCodCliente.setText((v.getDataInf()[2]).toString().trim());
            TxtCliente.setText(v.getDataInf()[3].toString());
            idzona_cli = (v.getDataInf()[7]).toString();
            idRuta_cli = (v.getDataInf()[6]).toString();
            idCodgigo_cli = (v.getDataInf()[0]).toString();
            idDirCliente = v.getDataInf()[8].toString();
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
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextField4 = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextField5 = new javax.swing.JTextField();
        rdbActaEntrega = new javax.swing.JRadioButton();
        rdbClausula = new javax.swing.JRadioButton();
        rdbContrayo = new javax.swing.JRadioButton();
        rbdCartaPoder = new javax.swing.JRadioButton();
        rbd_inscripSunart = new javax.swing.JRadioButton();
        rbdSunart = new javax.swing.JRadioButton();
        rdbCartaCompromiso = new javax.swing.JRadioButton();
        rdbResolControto = new javax.swing.JRadioButton();
        rdbDocPrivado = new javax.swing.JRadioButton();
        rdbContratov2 = new javax.swing.JRadioButton();
        jToolBar1 = new javax.swing.JToolBar();
        btnEjecutar = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jLabelResultados = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        // Declared as JTextField but built as a JTextFieldHint wrapping a new JTextField, with an
        // icon name and placeholder text.
        TxtCliente = new JTextFieldHint(new JTextField(),"Search_fill","Ingrese nombre o razon social del cliente");
        TxtCodCliente = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        ScrolltblCliente = new javax.swing.JScrollPane();
        tblGridCliente = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblgriDetalle = new javax.swing.JTable();
        jProgressBar = new javax.swing.JProgressBar();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("PANEL DE IMPRECION DE DOCUMENTOS");
        // Preferred size used by pack at the end of this method.
        setPreferredSize(new java.awt.Dimension(1024, 590));

        PnlProceos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        PnlProceos.setLayout(new java.awt.BorderLayout());

        pnlFother.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Null layout: every child of this panel is placed with setBounds in pixels, so moving or
        // widening a field means editing its bounds by hand.
        pnlFother.setLayout(null);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setText("Cliente :");
        pnlFother.add(jLabel4);
        jLabel4.setBounds(20, 5, 80, 22);

        jTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlFother.add(jTextField1);
        jTextField1.setBounds(100, 5, 110, 22);

        jTextField2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlFother.add(jTextField2);
        jTextField2.setBounds(210, 5, 400, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("RUC/DNI :");
        pnlFother.add(jLabel5);
        jLabel5.setBounds(20, 28, 80, 22);

        jTextField3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlFother.add(jTextField3);
        jTextField3.setBounds(100, 28, 110, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Direccion :");
        pnlFother.add(jLabel6);
        jLabel6.setBounds(20, 51, 80, 22);

        jTextField4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlFother.add(jTextField4);
        jTextField4.setBounds(100, 51, 510, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Telefono :");
        pnlFother.add(jLabel7);
        jLabel7.setBounds(280, 28, 60, 22);

        jTextField5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlFother.add(jTextField5);
        jTextField5.setBounds(350, 28, 140, 22);

        // All ten document radio buttons join buttonGroup1, so at most one is selected. None is
        // selected at start, and then EjecutarReporte matches none of its branches.
        buttonGroup1.add(rdbActaEntrega);
        rdbActaEntrega.setText("Acta de Entrega");
        pnlFother.add(rdbActaEntrega);
        rdbActaEntrega.setBounds(30, 80, 120, 23);

        buttonGroup1.add(rdbClausula);
        rdbClausula.setText("Clausula Adicional");
        pnlFother.add(rdbClausula);
        rdbClausula.setBounds(220, 80, 120, 23);

        buttonGroup1.add(rdbContrayo);
        rdbContrayo.setText("Contrato ");
        rdbContrayo.setActionCommand("");
        pnlFother.add(rdbContrayo);
        rdbContrayo.setBounds(360, 80, 100, 23);

        buttonGroup1.add(rbdCartaPoder);
        rbdCartaPoder.setText("Carta Poder");
        pnlFother.add(rbdCartaPoder);
        rbdCartaPoder.setBounds(520, 80, 170, 23);

        buttonGroup1.add(rbd_inscripSunart);
        rbd_inscripSunart.setText("Inscripción SUNARP");
        pnlFother.add(rbd_inscripSunart);
        rbd_inscripSunart.setBounds(30, 110, 170, 23);

        buttonGroup1.add(rbdSunart);
        rbdSunart.setText("FORMATO SUNARP-1");
        rbdSunart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbdSunartActionPerformed(evt);
            }
        });
        pnlFother.add(rbdSunart);
        rbdSunart.setBounds(220, 110, 140, 23);

        buttonGroup1.add(rdbCartaCompromiso);
        rdbCartaCompromiso.setText("Carta de Compromiso");
        pnlFother.add(rdbCartaCompromiso);
        rdbCartaCompromiso.setBounds(360, 110, 130, 23);

        buttonGroup1.add(rdbResolControto);
        rdbResolControto.setText("Resolucion de Contrato");
        rdbResolControto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbResolControtoActionPerformed(evt);
            }
        });
        pnlFother.add(rdbResolControto);
        rdbResolControto.setBounds(520, 110, 200, 23);

        buttonGroup1.add(rdbDocPrivado);
        rdbDocPrivado.setText("Documento privado de Entrega");
        pnlFother.add(rdbDocPrivado);
        rdbDocPrivado.setBounds(720, 80, 210, 23);

        buttonGroup1.add(rdbContratov2);
        rdbContratov2.setText("Contrato v2");
        pnlFother.add(rdbContratov2);
        rdbContratov2.setBounds(723, 110, 100, 23);

        PnlProceos.add(pnlFother, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        // Aceptar runs LlenarReporte. The worker's listener disables this button while the load
        // runs and enables it again when the load is done.
        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnEjecutar.setText("Aceptar");
        btnEjecutar.setFocusable(false);
        btnEjecutar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEjecutar);

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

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

        // jButton1 also calls LlenarReporte; no listener here changes its enabled state.
        jButton1.setText("jButton1");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabelResultados.setText("jLabel1");
        jToolBar1.add(jLabelResultados);

        PnlProceos.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(PnlProceos, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(917, 26));
        jPanel3.setLayout(new java.awt.BorderLayout());

        TxtCliente.setPreferredSize(new java.awt.Dimension(4, 22));
        // Enter or Down in the name field moves focus into the grid and selects its first cell.
        TxtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCliente, java.awt.BorderLayout.CENTER);

        TxtCodCliente.setPreferredSize(new java.awt.Dimension(100, 20));
        // Key handling in the code field drives the F1 list dialog and the Enter lookup.
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCodCliente, java.awt.BorderLayout.LINE_START);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        jPanel4.setPreferredSize(new java.awt.Dimension(917, 300));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(19, 150));
        jPanel1.setLayout(new java.awt.BorderLayout());

        ScrolltblCliente.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        ScrolltblCliente.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        ScrolltblCliente.setPreferredSize(new java.awt.Dimension(19, 200));

        // Placeholder four-column model; cabecera replaces it as soon as initComponents returns.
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
        // A click and Enter on the grid both pick the selected row and load its series.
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

        jPanel1.add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(452, 150));
        jPanel5.setLayout(new java.awt.BorderLayout());

        tblgriDetalle.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblgriDetalle);

        jPanel5.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel5, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);
        // Progress bar shared by both workers' listeners.
        jPanel2.add(jProgressBar, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>                        

    /**
     * Hides the internal frame, then disposes it.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        setVisible(false);
        dispose();
    }                                        

    /**
     * Enter gives focus to the scroll pane and then to the table, so the table ends up with it.
     * Both Enter and Down select cell (0, 0) without toggling or extending the selection.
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
     * Reads the selected row rather than the clicked point; for a plain click they are the same
     * because the table selects the row on mouse press, before mouseClicked fires.
     */
    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {                                            
        if (evt.getClickCount() == 1) {
            Editar(tblGridCliente.getSelectedRow());
            ListarSeries(idserie);
        }
    }                                           

    /**
     * Key listeners run before the table's own Enter binding, so Editar reads the row that was
     * selected before Enter moves the selection down.
     */
    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {                                          
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Editar(tblGridCliente.getSelectedRow());
            ListarSeries(idserie);
        }
    }                                         

    private void rbdSunartActionPerformed(java.awt.event.ActionEvent evt) {                                          
    }                                         

    /**
     * F1 opens the list dialog, and Enter with non-empty text searches by document number or
     * reference code. Both then list processes for idCodgigo_cli, which is the empty string when
     * the lookup ended without a choice. A new empty ArrayList replaces Datos on every key press.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {                                         
        Datos = new ArrayList();
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
            // Runs after the dialog has returned, so it uses whatever customer key the dialog
            // left.
            ListarClientes(idCodgigo_cli);
        } else if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // escape the typed text before it goes into the SQL condition
            String codigo = TxtCodCliente.getText().replace("\\", "\\\\").replace("'", "''");
            // For typed text ab'c the condition becomes nro_documento='ab''c' or
            // codigo_referencial ='ab''c'.
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
            ListarClientes(idCodgigo_cli);
        }
    }                                          

    /**
     * Same report run as Aceptar.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        LlenarReporte();
    }                                        

    private void rdbResolControtoActionPerformed(java.awt.event.ActionEvent evt) {                                                 
    }                                                

    /**
     * Starts the background load that ends by opening the template of the selected option.
     */
    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        LlenarReporte();
    }                                           


    /**
     * Attaches a document listener to txt that reruns the customer listing on each insert or
     * remove. txtChanged always reads TxtCliente, whatever field the listener sits on, and every
     * keystroke starts a separate worker.
     */
    private void setJTexFieldChanged_filtrar(final javax.swing.JTextField txt) {
        javax.swing.event.DocumentListener documentListener = new javax.swing.event.DocumentListener() {
            @Override
            public void changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events come from attribute edits and are dropped; INSERT and REMOVE both trigger the
     * same refresh.
     */
    private void printIt(javax.swing.event.DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
    }

    /**
     * Lists processes using the name field's text as the customer id filter.
     */
    private void txtChanged() {
        ListarClientes(TxtCliente.getText());
    }

    /**
     * Resets ModelReport to 42 named columns whose names are the template field names read through
     * JRTableModelDataSource. The worker adds rows by position, so the query's column order must
     * match this list exactly. Because doInBackground calls this first, process finds ModelReport
     * non-null and keeps these names instead of the query's labels.
     */
    private void ModelCabecera() {

        ModelReport = new ModelClass();
        ModelReport.addColumn("comprobante");
        ModelReport.addColumn("fecha_emision");
        ModelReport.addColumn("cliente");
        ModelReport.addColumn("nro_documento");
        ModelReport.addColumn("sucursal");
        ModelReport.addColumn("tienda");
        ModelReport.addColumn("nroserie");
        ModelReport.addColumn("placa");
        ModelReport.addColumn("idserie");
        ModelReport.addColumn("idcliente");
        ModelReport.addColumn("iddircliente");
        ModelReport.addColumn("direccion");
        ModelReport.addColumn("codigo_referencial");
        ModelReport.addColumn("estado_obs");
        ModelReport.addColumn("fec_entrega");
        ModelReport.addColumn("observacion");
        ModelReport.addColumn("vendedor");
        ModelReport.addColumn("modelo");
        ModelReport.addColumn("nro_chasis");
        ModelReport.addColumn("nro_motor");
        ModelReport.addColumn("marca");
        ModelReport.addColumn("total");
        ModelReport.addColumn("fecha_facturacion");
        ModelReport.addColumn("nro_placa");
        ModelReport.addColumn("tipo_persona");
        ModelReport.addColumn("anio_modelo");
        ModelReport.addColumn("color");
        ModelReport.addColumn("idfacturacion");
        ModelReport.addColumn("cat_clase");
        ModelReport.addColumn("total_facturacion");
        ModelReport.addColumn("monto_inicial");
        ModelReport.addColumn("monto_cuota");
        ModelReport.addColumn("saldo");
        ModelReport.addColumn("nro_cuotas");
        ModelReport.addColumn("fecha_venci");
        ModelReport.addColumn("item");
        ModelReport.addColumn("tip_venta");
        ModelReport.addColumn("idpersonal");
        ModelReport.addColumn("total_venta");
        ModelReport.addColumn("total_inicial");
        ModelReport.addColumn("idtipventa");
        ModelReport.addColumn("carroceria");
    }

    /**
     * Starts WorkListarServicios and wires its state and progress events to the progress bar, the
     * result label and the Aceptar button. The report itself is opened later from the worker's
     * done method.
     */
    private void LlenarReporte() {
        WorkListarServicios tarea = new WorkListarServicios();
        java.beans.PropertyChangeListener doneListener = new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent e) {
                // State events carry StateValue values and progress events carry integers.
                // Comparing by identity against a StateValue therefore never matches a progress
                // event, and the name check below never matches a state event.
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                    jProgressBar.setValue(0);
                    btnEjecutar.setEnabled(false);
                }
                if (e.getNewValue() == SwingWorker.StateValue.PENDING) {
                    jProgressBar.setValue(0);
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                    jProgressBar.setValue(0);
                    btnEjecutar.setEnabled(true);
                }

                if ("progress".equals(e.getPropertyName())) {
                    jLabelResultados.setText("Completado: " + e.getNewValue() + " %");
                    // Progress arrives as an Integer; the label shows it as a percentage and the
                    // bar takes the same value.
                    jProgressBar.setValue(Integer.valueOf(e.getNewValue().toString()));
                }
            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();
    }

    /**
     * Reads the report record in the background and streams it to process. The column labels are
     * published first, then one chunk per row, and process skips the label row once. done then
     * hands the filled model to EjecutarReporte.
     */
    private class WorkListarServicios extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        private int total;
        private boolean etiquetasLeidas;

        @Override
        public Void doInBackground() throws Exception {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            // The Contrato option filters by series id and every other option by billing id; limit
            // 1 caps the load at a single row.
            if (rdbContrayo.isSelected() == true) {
                IdProc.setCondicion("where idserie='" + idserie + "' limit 1");
            } else {
                IdProc.setCondicion("where idfacturacion='" + idfactu + "' limit 1");
            }
            ModelCabecera();
            resultado = LogProc.ListarClientesTramites_r(IdProc);
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                // JDBC columns are 1-based, hence i + 1 against the 0-based array.
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            this.publish(new Object[][]{etiquetas});
            // last and getRow give the row count, which needs a scrollable result set; beforeFirst
            // rewinds it so the loop starts at the first row.
            resultado.last();
            total = resultado.getRow();
            resultado.beforeFirst();
            int contado = 0;
            while (resultado.next() && !this.isCancelled()) {
                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                this.publish(new Object[][]{fila});
                contado++;
                // Progress is published every 50 rows as a percentage of total: 100 rows read out
                // of 250 gives 40. With limit 1 the loop ends before reaching 50, so progress
                // stays at 0.
                if (contado % 50 == 0) {
                    this.setProgress((100 * contado) / total);
                }

            }
            // Closes the statement and then the set once every row has been published.
            resultado.getStatement().close();
            resultado.close();
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {

            // chunks holds every value published since the previous call, in order. On the first
            // call its first element is the label row.
            if (ModelReport == null) {
                ModelReport = new ModelClass();
                ModelReport.setColumnIdentifiers(chunks.get(0));
            }
            // Only the first call starts at index 1 to skip the labels; later calls take every
            // element. For example, [labels, row1] adds row1, and a later [row2] adds row2.
            int inicio = etiquetasLeidas ? 0 : 1;
            etiquetasLeidas = true;
            for (int i = inicio; i < chunks.size(); i++) {
                ModelReport.addRow(chunks.get(i));
            }
        }

        @Override
        public void done() {
            if (this.isCancelled()) {
                btnEjecutar.setEnabled(true);
                return;
            }
            // If doInBackground failed before publishing any row, the no-results message appears
            // first and get below logs the cause.
            if (ModelReport.getRowCount() == 0) {
                btnEjecutar.setEnabled(true);
                JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de búsqueda definidos", "Sin resultados", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            } else {
            	EjecutarReporte(ModelReport, resultado);
                btnEjecutar.setEnabled(true);
            }
            try {
                this.get();

            } catch (InterruptedException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Dispatches on the selected radio button to the wrapper for that template. Series-based
     * documents get idserie, and contract and letter documents get idfactu. Both letter options go
     * to the same wrapper, which picks the file itself.
     */
    private void EjecutarReporte(ModelClass model, ResultSet rsDat) {
        if (rdbActaEntrega.isSelected() == true) {
        	EjecutaActa_Entrega(idserie, rsDat, model);
        } else if (rbdCartaPoder.isSelected() == true) {
        	 EjecutaCarta_Poder(idserie, rsDat, model);
        } else if (rbdSunart.isSelected() == true) {
            // The SUNARP format needs a selected grid row. Column 24 of that row in tblCliente
            // equal to N picks the natural-person template, and any other value picks the
            // juridical one.
            if (tblGridCliente.getRowCount() > 0) {
                if (tblGridCliente.getSelectedRowCount() > 0) {
                if (tblCliente.getValueAt(tblGridCliente.getSelectedRow(), 24).toString().equals("N")) {
                    Ejecuta_formato_sunar(idserie);
                } else {
                    Ejecuta_formato_sunar_juridico(idserie);
                }
                }
                else{
                    JOptionPane.showMessageDialog(this, "Seleccione el registro que desea Visualizar ", "Alerta",JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No Existe ningun registro en la Lista ", "Alerta", JOptionPane.WARNING_MESSAGE);
            }

        } else if (rdbClausula.isSelected() == true) {
            EjecutaCarta_Clausula_adicional(idserie, rsDat, model);

        } else if (rbd_inscripSunart.isSelected() == true) {
            EjecutaCarta_inscrip_sunart(idserie, rsDat, model);
        } else if (rdbContrayo.isSelected() == true) {
        	  Ejecuta_contrato(idfactu, rsDat, model);
        } else if (rdbCartaCompromiso.isSelected() == true) {
        	 Ejecuta_Carta_compromiso( idfactu, rsDat, model);
        } else if (rdbDocPrivado.isSelected() == true) {
        	Ejecuta_Carta_compromiso( idfactu, rsDat, model);
        } else if (rdbContratov2.isSelected() == true) {
        	 Ejecuta_contratocomercial(idfactu, rsDat, model);
        }
    }

    /**
     * Loads a listing by billing or series id into the table passed in. On the first process call
     * it creates a DefaultTableModel with the result's column labels and installs it on that
     * table.
     */
    private class Worker extends SwingWorker<Void, Object[]> {

        private ResultSet resultado;
        private JTable tablaResultados;
        private DefaultTableModel modelo;
        private String strQuery = "";
        int total = 0;
        private IdFacturacion IdF;
        private LogFacturacion LogF;

        public Worker(JTable tabla) {
            this.tablaResultados = tabla;
        }

        @Override
        public Void doInBackground() throws Exception {
            IdF = new IdFacturacion();
            LogF = new LogFacturacion();
            if (rdbContrayo.isSelected() == true) {
                // The Contrato option filters by billing id and every other option by series id.
                IdF.setCondicion("Idfacturacion='" + idfactu + "'");
            } else {
                IdF.setCondicion("idserie='" + idserie + "'");
            }

            resultado = LogF.V_LISTAR_VERICACION_COBRANSAS_R(IdF);
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            Object[] etiquetas = new Object[columnas];
            for (int i = 0; i < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i + 1);
                System.err.println("ddddd: " + metadata.getColumnName(i + 1));
            }
            this.publish(new Object[][]{etiquetas});
            // Same count, rewind and stream pattern as WorkListarServicios, with progress every 50
            // rows.
            resultado.last();
            total = resultado.getRow();
            resultado.beforeFirst();
            int contado = 0;
            while (resultado.next() && !this.isCancelled()) {
                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                this.publish(new Object[][]{fila});
                contado++;
                if (contado % 50 == 0) {
                    this.setProgress((100 * contado) / total);
                }

            }
            resultado.getStatement().close();
            resultado.close();
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {

            if (modelo == null) {
                modelo = new DefaultTableModel();
                modelo.setColumnIdentifiers(chunks.get(0));
                tablaResultados.setModel(modelo);
            }
            // Each call adds the chunk elements from index 1 on.
            for (int i = 1; i < chunks.size(); i++) {
                modelo.addRow(chunks.get(i));
                System.err.println("A :" + chunks.get(i));
            }
        }

        @Override
        public void done() {
            try {
                if (this.isCancelled()) {
                    return;
                }
                // get rethrows a failure from doInBackground as ExecutionException, which is
                // logged; the no-results message only appears after a successful load.
                this.get();
                if (tablaResultados.getModel().getRowCount() == 0) {
                    JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de búsqueda definidos", "Sin resultados", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(frmImpresionDocumentos.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmImpresionDocumentos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Clears the current rows of jTableResultados, then runs Worker on it with progress wired to
     * the bar. The cast needs a DefaultTableModel, which a JTable made with the no-argument
     * constructor has.
     */
    private void Datos() {
        DefaultTableModel modelito = (DefaultTableModel) jTableResultados.getModel();
        // Removes rows directly from the data vector, which fires no table event.
        modelito.getDataVector().removeAllElements();
        jTableResultados.setModel(modelito);
        Worker tarea = new Worker(jTableResultados);
        java.beans.PropertyChangeListener doneListener = new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent e) {

                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                    jProgressBar.setValue(0);
                }
                if (e.getNewValue() == SwingWorker.StateValue.PENDING) {
                    jProgressBar.setValue(0);
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                    jProgressBar.setValue(0);
                }

                if ("progress".equals(e.getPropertyName())) {
                    jProgressBar.setValue(Integer.parseInt(e.getNewValue().toString()));
                }

            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();
    }

    /**
     * TxtCliente holds the JTextFieldHint built in initComponents, referenced through its
     * JTextField type.
     */
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JPanel PnlProceos;
    private javax.swing.JScrollPane ScrolltblCliente;
    private javax.swing.JButton btnEjecutar;
    private javax.swing.JButton btnSalir;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabelResultados;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JTextField jTextField5;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlFother;
    private javax.swing.JRadioButton rbdCartaPoder;
    private javax.swing.JRadioButton rbdSunart;
    private javax.swing.JRadioButton rbd_inscripSunart;
    private javax.swing.JRadioButton rdbActaEntrega;
    private javax.swing.JRadioButton rdbCartaCompromiso;
    private javax.swing.JRadioButton rdbClausula;
    private javax.swing.JRadioButton rdbContratov2;
    private javax.swing.JRadioButton rdbContrayo;
    private javax.swing.JRadioButton rdbDocPrivado;
    private javax.swing.JRadioButton rdbResolControto;
    /**
     * Row indexes of this grid are used directly as row indexes into tblCliente.
     */
    private javax.swing.JTable tblGridCliente;
    private javax.swing.JTable tblgriDetalle;
    // End of variables declaration                   
}
