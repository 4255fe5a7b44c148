/*
 * Registers warranty claims for products and tracks each claim through four states, using two
 * tabs: an edit form with a grid of management steps, and a searchable list of existing claims.
 * The constructor loads the whole list in the background, and every edit to the filter field
 * reloads it. Editar copies the chosen list row into the form, loads that claim's step history and
 * switches op from 1 (new claim) to 2 (existing claim). In op 1 Agregar only appends steps to the
 * grid, which Grabar then sends with the header. In op 2 Agregar saves each step at once. Picker
 * dialogs, Enter lookups and Editar all fill the shared client, provider and series id fields that
 * Grabar reads, and Nuevo resets them.
 */
package org.elretec.amipro.servicios;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.servicios.IdGarantias;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.servicios.LogGarantias;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Dialog;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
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
import org.elretec.amipro.compras.frmListadoProveedores;
import org.elretec.amipro.listados.frmListadoGenerico;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ListTableModel;

public class frmGestionGarantias extends javax.swing.JInternalFrame {

    /**
     * Model behind the step-history grid. Columns 3 to 6 (claim id, step index, store id, user id)
     * are hidden from view but stay in the model, because Grabar sends this model as the claim's
     * detail.
     */
    private ModelClass Model;
    /**
     * Client route id. It is set by the client picker, by a single-address lookup, by Editar or by
     * the series lookup, and goes to IdDetalle.setIdruta when saving.
     */
    private String idRuta_cli;
    /**
     * Internal client id sent on save. It can differ from the code shown in TxtCodCliente, which
     * holds document or reference text.
     */
    private String idCodgigo_cli;
    /**
     * Client address id. It is filled from the same sources as idRuta_cli, and FiltrarCliente or
     * seleccionarFormulario empty it whenever the lookup has to be repeated.
     */
    private String idDirCliente;
    private String estado_civil;
    private String tipo_persona;
    private ArrayList Datos;
    private IdCliente idcliente;
    private LogCliente logcliente;
    /**
     * Client rows from the last Enter lookup in FiltrarCliente. Only row 0 is ever read.
     */
    private ListTableModel tflFiltradoCliente;
    /**
     * Provider address id kept as text. Grabar parses it with Integer.valueOf, so it must hold
     * digits by the time the user saves.
     */
    private String idDirPorv;
    /**
     * District of the chosen provider address, sent as IdDetalle.setIddistrito.
     */
    private String IdDisprov;
    private IdProveedor idProv;
    private LogProveedor logProv;
    /**
     * Detail object rebuilt by each call to Grabar.
     */
    IdDetalle IdDet;
    /**
     * Shared claim object. GrabarGestion, Grabar, VistaPreviaDetallado and getDetalle's background
     * task each replace it with a new instance before use.
     */
    IdGarantias IdG;
    /**
     * Date helpers: today's date for the pickers and Validafecha checks before a picker's date is
     * read.
     */
    clsUtilidades format = new clsUtilidades();
    private LogGarantias LogG;
    /**
     * Model for the claim list grid. Each row is built from seven chosen columns of tblGarantia.
     */
    private ModelClass ModelCab;
    /**
     * Full result of the latest list query that finished. Editar reads every form value from it by
     * the selected grid row, which works because done() adds grid rows in this model's row order.
     */
    private ListTableModel tblGarantia;
    /**
     * Most recently started list worker. An older worker that finishes later sees it is no longer
     * this one and drops its result. For example, typing "ab" quickly starts two queries, and only
     * the "ab" result reaches the grid.
     */
    private SwingWorker workerGarantias;
    /**
     * Edit mode: 1 for a new claim, 2 for a claim opened with Editar. It decides the claim id and
     * store sent by Grabar and whether Agregar saves at once. getEditar sets it to 2 and Limpiar
     * sets it back to 1.
     */
    private int op = 1;
    /**
     * Key of the claim being edited. Only getEditar sets it, from column 25. GrabarGestion, Grabar
     * in op 2, step rows and printing all read it.
     */
    private String idGarantia_;
    /**
     * Store of the claim being edited, from column 26 in getEditar. It is paired with idGarantia_
     * as the claim key.
     */
    private String idTienda_;
    /**
     * Step counter, static and so shared by every open instance of this form. setDetalle and
     * GrabarGestion recompute it from the grid's row count before use.
     */
    static int IndexDet = 0;
    /**
     * Series id of the product under claim. It is set by Editar or by the F1 series lookup, and
     * Limpiar resets it to null.
     */
    private String idSerie_;
    /**
     * Result set that feeds the claim report in VistaPreviaDetallado.
     */
    private ResultSet rsDat;
    /**
     * Path of the compiled report template used for printing.
     */
    private String Plantilla;
    /**
     * Report filled by the last print, shown in a JasperViewer.
     */
    private JasperPrint jasperPrint;

    /**
     * The order of steps matters. initComponents must create the widgets first, and cabecera and
     * CabGarantia then replace the placeholder table models before any rows are added. Only after
     * that does getGarantias("") start loading rows into ModelCab.
     */
    public frmGestionGarantias() {
        initComponents();
        cabecera();
        // Return date and last-step date default to today. The invoice date and end date start
        // without a value, so they pass through the Validafecha checks in Grabar.
        txtFechaDevolucion.setDate(format.getDateOfDay());
        txtFecUltimaGestion.setDate(format.getDateOfDay());
        // Each picker displays and parses dates as day/month/year.
        txtFechaDevolucion.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecFacCompra.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecUltimaGestion.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecFinalizacion.setFormats(new String[]{"dd/MM/yyyy"});
        CabGarantia();
        // An empty filter gives ilike '%%', so the first load asks for every claim.
        getGarantias("");
        // Listener attached after the first load. From here on, each insert or removal in the
        // filter field starts a new query.
        setJTexFieldChanged_filtrar(txtFiltrar);
        // With auto-resize off, the preferred widths set in CabGarantia (950 px in total) are
        // kept, and the scroll pane shows a horizontal bar instead of squeezing the columns.
        tblGridGarantia.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    }

    /**
     * Builds the seven visible list columns and their widths. done() in getGarantias fills these
     * columns in order from tblGarantia columns 31, 30, 0, 1, 2, 3 and 4.
     */
    private void CabGarantia() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("Nro.Reclamo");
        ModelCab.addColumn("Nro.Guia");
        ModelCab.addColumn("Proveedor");
        ModelCab.addColumn("Fecha");
        ModelCab.addColumn("Serie");
        ModelCab.addColumn("Modelo");
        ModelCab.addColumn("Cliente");
        ModelCab.setEditable(1);
        tblGridGarantia.setModel(ModelCab);
        tblGridGarantia.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGridGarantia.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridGarantia.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblGridGarantia.getColumnModel().getColumn(3).setPreferredWidth(60);
        tblGridGarantia.getColumnModel().getColumn(4).setPreferredWidth(200);
        tblGridGarantia.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGridGarantia.getColumnModel().getColumn(6).setPreferredWidth(250);

    }

    /**
     * Loads list row index into the form from the cached tblGarantia rather than from the grid,
     * because the cache holds over 30 columns and the grid only 7. Fields guarded by a null check
     * keep their previous value when that column is null.
     */
    private void getEditar(int index) {
        txtIdProducto.setText(tblGarantia.getValueAt(index, 7).toString().trim());
        txtProducto.setText(tblGarantia.getValueAt(index, 8).toString().trim());
        txtidUnimed.setText(tblGarantia.getValueAt(index, 5).toString().trim());
        txtUnimed.setText(tblGarantia.getValueAt(index, 6).toString().trim());
        txtNroSerie.setText(tblGarantia.getValueAt(index, 28).toString().trim());
        txtNroMotor.setText(tblGarantia.getValueAt(index, 9).toString().trim());
        txtNroGarantia.setText(tblGarantia.getValueAt(index, 31).toString().trim());
        txtNroGuia.setText(tblGarantia.getValueAt(index, 30).toString().trim());
        // Series id from column 11. When it is null, idSerie_ keeps whatever an earlier lookup
        // left there.
        if (tblGarantia.getValueAt(index, 11) != null) {
            idSerie_ = tblGarantia.getValueAt(index, 11).toString();
        }
        // Client block, used only when column 13 (client id) is present: column 14 gives the
        // address, 12 the route and 4 the displayed name.
        if (tblGarantia.getValueAt(index, 13) != null) {
            TxtCodCliente.setText(tblGarantia.getValueAt(index, 13).toString().trim());
            idCodgigo_cli = tblGarantia.getValueAt(index, 13).toString().trim();
            idDirCliente = tblGarantia.getValueAt(index, 14).toString().trim();
            idRuta_cli = tblGarantia.getValueAt(index, 12).toString().trim();
            TxtCliente.setText(tblGarantia.getValueAt(index, 4).toString().trim());
        }
        // Provider block, used only when column 15 (provider code) is present: column 0 gives the
        // name, 17 the address id parsed later by Grabar, and 16 the district.
        if (tblGarantia.getValueAt(index, 15) != null) {
            txtIdCodProveedor.setText(tblGarantia.getValueAt(index, 15).toString().trim());
            txtRazonSocial.setText(tblGarantia.getValueAt(index, 0).toString().trim());
            idDirPorv = tblGarantia.getValueAt(index, 17).toString().trim();
            IdDisprov = tblGarantia.getValueAt(index, 16).toString().trim();
        }
        txtMotivoDevlucion.setText(tblGarantia.getValueAt(index, 27).toString().trim());
        txtFacCompra.setText(tblGarantia.getValueAt(index, 18).toString().trim());
        if (tblGarantia.getValueAt(index, 10) != null) {
            // Timestamp.valueOf needs text shaped like yyyy-mm-dd hh:mm:ss[.fffffffff] and throws
            // IllegalArgumentException for any other shape. For example, "2020-01-05 00:00:00.0"
            // parses.
            Timestamp FecCompra = Timestamp.valueOf(tblGarantia.getValueAt(index, 10).toString());
            txtFecFacCompra.setDate(FecCompra);
        }
        // Column 1 is the claim date, the same value shown under "Fecha" in the list.
        if (tblGarantia.getValueAt(index, 1) != null) {
            Timestamp FecGarantia = Timestamp.valueOf(tblGarantia.getValueAt(index, 1).toString());
            txtFechaDevolucion.setDate(FecGarantia);
        }
        if (tblGarantia.getValueAt(index, 19) != null) {
            Timestamp FecCompra = Timestamp.valueOf(tblGarantia.getValueAt(index, 19).toString());
            txtFecUltimaGestion.setDate(FecCompra);
        }
        if (tblGarantia.getValueAt(index, 20) != null) {
            Timestamp FecGarantia = Timestamp.valueOf(tblGarantia.getValueAt(index, 20).toString());
            txtFecFinalizacion.setDate(FecGarantia);
        }
        idGarantia_ = tblGarantia.getValueAt(index, 25).toString();
        idTienda_ = tblGarantia.getValueAt(index, 26).toString();
        // State code in column 21 is compared as the text "1" to "4" and selects the matching
        // radio button: 1 pending to provider, 2 pending to client, 3 at provider, 4 finished. Any
        // other value leaves the current selection unchanged.
        if (tblGarantia.getValueAt(index, 21).equals("1")) {
            rdbPendienteEnviar.setSelected(true);
        } else if (tblGarantia.getValueAt(index, 21).equals("2")) {
            rdbPendienteAvisar.setSelected(true);
        } else if (tblGarantia.getValueAt(index, 21).equals("3")) {
            rdbEnProveedor.setSelected(true);
        } else if (tblGarantia.getValueAt(index, 21).equals("4")) {
            rdbFinalizado.setSelected(true);
        }
        // History loads in the background, so op is already 2 before the steps appear in the grid.
        getDetalle(tblGarantia.getValueAt(index, 25).toString(), tblGarantia.getValueAt(index, 26).toString());
        op = 2;
    }

    /**
     * Runs the list query off the event thread and rebuilds the list grid when it completes. The
     * filter is matched case-insensitively (PostgreSQL ilike) against six columns joined with ||.
     * Single quotes are doubled, so typing O'K produces the pattern '%O''K%'.
     */
    private void getGarantias(final String filtro) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected Object doInBackground() throws Exception {
                // Local objects, so this worker leaves the shared IdG and LogG fields untouched.
                IdGarantias IdG = new IdGarantias();
                LogGarantias LogG = new LogGarantias();
                IdG.setCondicion(" where (nro_guia || nroserie || modelo || nro_motor || nro_garantia || nro_reclamo) ilike '%" + filtro.replace("'", "''") + "%'");
                resultado = LogG.v_listar_garantias(IdG);
                return resultado;
            }

            @Override
            protected void done() {
                // Stale result: a newer call has already replaced workerGarantias, so this one's
                // rows are discarded.
                if (this != workerGarantias) {
                    return;
                }
                // The cache is replaced only by the newest worker, which keeps Editar's row
                // indexes in step with what the grid shows.
                tblGarantia = resultado;
                // Old rows are cleared first so that each result replaces the previous list
                // instead of adding to it.
                clsUtilidades.limpiarDatos(tblGridGarantia, ModelCab);
                for (int i = 0; i < tblGarantia.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{
                        tblGarantia.getValueAt(i, 31),
                        tblGarantia.getValueAt(i, 30),
                        tblGarantia.getValueAt(i, 0),
                        tblGarantia.getValueAt(i, 1),
                        tblGarantia.getValueAt(i, 2),
                        tblGarantia.getValueAt(i, 3),
                        tblGarantia.getValueAt(i, 4)
                    });
                }
            }
        };
        // Recorded before execute, and on the event thread, so done() (also on the event thread)
        // can already compare against it.
        workerGarantias = work;
        work.execute();
    }

    /**
     * Opens the series picker and then looks up the chosen series. v.idSerie is read only after
     * setVisible returns.
     */
    private void SeleccionarSerie() {
        frmListarSeriesGarantias v = new frmListarSeriesGarantias(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Fills client, provider and invoice data from the series' movement record.
        getDatos(v.idSerie);
    }

    /**
     * Builds the history grid. Column 1 takes whatever width remains after the two 100 px columns,
     * using the frame width left by pack(). With the preferred width of 910 that gives 710 px.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Fecha");
        Model.addColumn("Gestion");
        Model.addColumn("Usuario");
        Model.addColumn("idgarantia");
        Model.addColumn("id_detalle");
        Model.addColumn("idtienda");
        Model.addColumn("idusuario");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(getWidth() - 200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
        // Columns 3 to 6 are hidden from the user but kept in the model for Grabar.
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{3, 4, 5, 6});

    }

    /**
     * Appends one step to the history grid without saving it. This serves new claims, whose steps
     * reach the database with the header in Grabar. The text written for each state matches the
     * text GrabarGestion sends.
     */
    private void setDetalle() {
        String gestion = "";
        if (rdbPendienteEnviar.isSelected()) {
            gestion = "Pendiente enviar al Proveedor";
        } else if (rdbPendienteAvisar.isSelected()) {
            gestion = "Pendiente avisar/enviar al cliente";
        } else if (rdbEnProveedor.isSelected()) {
            gestion = "En el Proveedor";
        } else if (rdbFinalizado.isSelected()) {
            gestion = "Finalizado ";
        }
        // The row is added only when a last-step date is chosen. Otherwise the user is warned and
        // the grid is left unchanged.
        if (format.Validafecha(txtFecUltimaGestion)) {
            // Each step's index equals its row position. For example, with two rows already
            // present the new row gets id_detalle 2.
            IndexDet = Model.getRowCount();
            Model.addRow(new Object[]{
                        txtFecUltimaGestion.getDate(),
                        gestion,
                        frmIngreso.Usuario, idGarantia_, IndexDet, idTienda_,
                        frmIngreso.IdUsuario});
            IndexDet++;
        } else {
            JOptionPane.showMessageDialog(this, "Selecione la Fecha de gestión", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Opens the client picker and copies the chosen client into the form. The three ids are
     * emptied first, so a cancelled picker leaves them empty rather than holding a previous
     * client.
     */
    private void seleccionarFormulario() {
        idRuta_cli = "";
        idCodgigo_cli = "";
        idDirCliente = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Entries 0 to 4 of the picker's result must all be non-null before anything is copied.
        if (frmListadoClientes.getDataInf()[0] != null
                && frmListadoClientes.getDataInf()[1] != null
                && frmListadoClientes.getDataInf()[2] != null
                && frmListadoClientes.getDataInf()[3] != null
                && frmListadoClientes.getDataInf()[4] != null) {
            // Entry 2 is the displayed code and entry 3 the name. Entries 0, 6 and 8 give the
            // client id, route and address id.
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            // Marital status becomes "C" when entry 10 is "C", or when entry 10 is not "C" but
            // entry 13 is "S". In every other case it becomes "S". Both comparisons ignore case.
            if (frmListadoClientes.getDataInf()[10].toString().equalsIgnoreCase("C")) {

                estado_civil = "C";
            } else if (frmListadoClientes.getDataInf()[13].toString().equalsIgnoreCase("S")) {
                estado_civil = "C";
            } else {
                estado_civil = "S";
            }
            System.err.println("Estado Civil :" + estado_civil);
            System.err.println("Estado Civil : " + estado_civil);
            tipo_persona = frmListadoClientes.getDataInf()[11].toString();
            System.out.println("id del ubigeo :" + frmListadoClientes.getDataInf()[9].toString());
        }
    }

    /**
     * Looks up a client by the given SQL condition and uses only the first match. The number of
     * addresses decides what happens next: none clears the fields with a warning, one fills them,
     * and several open the picker. When no client matches at all, the picker opens as well.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        // Condition is placed after WHERE exactly as given. TxtCodClienteKeyPressed builds it with
        // quotes already doubled.
        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        if (tflFiltradoCliente.getRowCount() > 0) {
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());

            if (tflFiltradoCliente.getValueAt(0, 5).toString().equalsIgnoreCase("C")) {
                estado_civil = "C";
            } else if (tflFiltradoCliente.getValueAt(0, 7).toString().equalsIgnoreCase("S")) {
                estado_civil = "C";
            } else {

                estado_civil = "S";
            }

            estado_civil = tflFiltradoCliente.getValueAt(0, 5).toString();
            tipo_persona = tflFiltradoCliente.getValueAt(0, 6).toString();

            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            // The same IdCliente object is reused with a new condition, now keyed on the client id
            // from column 0.
            idcliente.setCondicion(" WHERE idcliente=  '" + escaparLiteral(tflFiltradoCliente.getValueAt(0, 0)) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);

            // No address: the alert is shown, the client fields and ids are emptied, and focus
            // returns to the code field for another try.
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                idDirCliente = "";
                idCodgigo_cli = "";
                idRuta_cli = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                System.out.println("linea de credito");
                idcliente.setCondicion(" WHERE idcliente='" + escaparLiteral(idCodgigo_cli) + "' and estado='A' order by idcliente");
                logcliente.ListarLineaCreditoCliente(idcliente);
            } else if (tflFiltraDirec.getRowCount() > 1) {
                idRuta_cli = "";
                idCodgigo_cli = "";
                idDirCliente = "";
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            idRuta_cli = "";
            idCodgigo_cli = "";
            idDirCliente = "";
            seleccionarFormulario();
        }
    }

    /**
     * Copies the product chosen in the search dialog. Entry 0 gives the id, 6 the description, 3
     * the unit id and 1 the unit name, each trimmed.
     */
    private void SeleccionarProducto() {
        double PRECIO = 0.00;
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdProducto.setText(v.getDatos()[0].trim());
        txtProducto.setText(v.getDatos()[6].trim());
        txtidUnimed.setText(v.getDatos()[3].trim());
        txtUnimed.setText(v.getDatos()[1].trim());
    }

    /**
     * Opens the provider picker. When entries 0 to 4 are all present, entry 0 becomes the address
     * id parsed by Grabar, entries 2 and 3 give code and name, and entry 5 gives the district.
     */
    private void seleccionarProveedor() {
        frmListadoProveedores v = new frmListadoProveedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        if (frmListadoProveedores.getDataInf()[0] != null
                && frmListadoProveedores.getDataInf()[1] != null
                && frmListadoProveedores.getDataInf()[2] != null
                && frmListadoProveedores.getDataInf()[3] != null
                && frmListadoProveedores.getDataInf()[4] != null) {
            idDirPorv = frmListadoProveedores.getDataInf()[0].toString();
            txtIdCodProveedor.setText(frmListadoProveedores.getDataInf()[2].toString());
            txtRazonSocial.setText(frmListadoProveedores.getDataInf()[3].toString());
            IdDisprov = frmListadoProveedores.getDataInf()[5].toString();

            System.out.println(frmListadoProveedores.getDataInf()[5].toString());
        }
    }

    /**
     * Resolves the typed provider code. If the code is unknown, the picker opens. If the provider
     * has no address, the fields are cleared with a warning. With one address it is taken
     * directly, and with several a list dialog lets the user choose. Nothing happens when the code
     * field is empty.
     */
    private void CargarProveedor() {
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        if (txtIdCodProveedor.getText().length() > 0) {
            idProv.setCondicion(" WHERE idproveedor=  '" + txtIdCodProveedor.getText().replace("'", "''") + "' order by idproveedor");
            idProv.setOp(1);
            ListTableModel tflFlitradoProv = logProv.LIstadoProveedores(idProv);
            if (tflFlitradoProv.getRowCount() == 0) {
                seleccionarProveedor();
            } else {
                // Same quote-doubled code, now used to list the provider's addresses.
                idProv.setCondicion(" WHERE idproveedor=  '" + txtIdCodProveedor.getText().replace("'", "''") + "' "
                        + "order by iddirproveedor");
                idProv.setOp(1);
                //Llamamos al metodo Listar de la clase logica de Proveedores
                ListTableModel tflFlitraDirec = logProv.LIstarDirecionProveedores(idProv);
                if (tflFlitraDirec.getRowCount() == 0) {
                    Object[] opciones = {"Salir"};
                    JOptionPane.showMessageDialog(this, "El provedor ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                    txtIdCodProveedor.setText("");
                    txtRazonSocial.setText("");
                    idDirPorv = "";
                    txtIdCodProveedor.requestFocus();
                } else {
                    // Column 0 gives the code, 3 the tax id and 1 the name from the provider row.
                    // All three are passed to the address chooser, and code and name are written
                    // back to the form.
                    String codigo = tflFlitradoProv.getValueAt(0, 0).toString().trim();
                    String Ruc = tflFlitradoProv.getValueAt(0, 3).toString().trim();
                    String rs = tflFlitradoProv.getValueAt(0, 1).toString();
                    if (tflFlitraDirec.getRowCount() == 1) {
                        txtIdCodProveedor.setText(codigo);
                        txtRazonSocial.setText(rs);
                        // Address row column 0 is the address id and column 7 the district.
                        idDirPorv = tflFlitraDirec.getValueAt(0, 0).toString();
                        IdDisprov = tflFlitraDirec.getValueAt(0, 7).toString();
                    } else if (tflFlitraDirec.getRowCount() > 1) {
                        String Datos[] = new String[3];
                        Datos[0] = codigo;
                        Datos[1] = Ruc;
                        Datos[2] = rs;
                        frmListadoGenerico v = new frmListadoGenerico(null, true, "", tflFlitraDirec, Datos);
                        v.pack();
                        v.setLocationRelativeTo(this);
                        v.setVisible(true);
                        txtIdCodProveedor.setText(codigo);
                        txtRazonSocial.setText(rs);
                        // The chosen address is matched with equals against column 0. If no row
                        // matches, idDirPorv and IdDisprov keep their earlier values.
                        for (int i = 0; i < tflFlitraDirec.getRowCount(); i++) {
                            if (tflFlitraDirec.getValueAt(i, 0).equals(frmListadoGenerico.getDataInf()[0])) {
                                idDirPorv = tflFlitraDirec.getValueAt(i, 0).toString();
                                IdDisprov = tflFlitraDirec.getValueAt(i, 7).toString();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves one management step at once for a claim opened with Editar. It has no effect while op
     * is 1. The step index is the grid's row count plus one, so with three rows shown the new step
     * is 4.
     */
    private void GrabarGestion() {
        if (op == 2) {
            IdG = new IdGarantias();
            LogG = new LogGarantias();
            IdG.setIdgarantia(Integer.valueOf(idGarantia_));
            IdG.setIdTienda(idTienda_);
            IndexDet = Model.getRowCount() + 1;
            IdG.setIddetalle(IndexDet);
            // Checked before anything is sent. Without a date the method returns and nothing is
            // saved.
            if (!format.Validafecha(txtFecUltimaGestion)) {
                JOptionPane.showMessageDialog(this, "Seleccione la fecha de gestion", "Aviso", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Only the last-step date is used here. Timestamp.toString produces text such as
            // 2020-01-05 00:00:00.0.
            DateTime fec_compra = new DateTime(txtFecUltimaGestion.getDate());
            IdG.setFec_proceso(new Timestamp(fec_compra.GetDate().getTime()).toString());
            String gestion = "";
            if (rdbPendienteEnviar.isSelected()) {
                gestion = "Pendiente enviar al Proveedor";
            } else if (rdbPendienteAvisar.isSelected()) {
                gestion = "Pendiente avisar/enviar al cliente";
            } else if (rdbEnProveedor.isSelected()) {
                gestion = "En el Proveedor";
            } else if (rdbFinalizado.isSelected()) {
                gestion = "Finalizado ";
            }

            // The state code follows the selected radio button, using the same 1 to 4 mapping
            // getEditar reads.
            if (rdbPendienteEnviar.isSelected()) {
                IdG.setEstado("1");
            } else if (rdbPendienteAvisar.isSelected()) {
                IdG.setEstado("2");
            } else if (rdbEnProveedor.isSelected()) {
                IdG.setEstado("3");
            } else if (rdbFinalizado.isSelected()) {
                IdG.setEstado("4");
            }
            IdG.setGestion(gestion);
            IdG.setIdusuario(frmIngreso.IdUsuario);
            // Success is taken from IdG.getOpRet() equal to 1. In any other case obj[0] is shown
            // as the error message.
            Object[] obj = LogG.GrabarGestion(IdG, this);
            IndexDet++;
            if (IdG.getOpRet() == 1) {
                JOptionPane.showMessageDialog(this, "Procesos efectuado con exito", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, obj[0], "Aviso", JOptionPane.ERROR_MESSAGE);
            }

        }

    }

    /**
     * Builds the claim header (IdG) and its detail (IdDet) from the form and sends both together
     * with the step grid in one call. op decides whether the claim id is 0 (new) or the edited
     * one, and which store is sent. On success the list is reloaded and the form reset.
     */
    private void Grabar() {
        IdDet = new IdDetalle();
        IdG = new IdGarantias();
        if (op == 2) {
            IdG.setIdgarantia(Integer.valueOf(idGarantia_));
        } else {
            IdG.setIdgarantia(0);
        }
        IdG.setMotivo(txtMotivoDevlucion.getText());
        IdG.setOp(op);
        LogG = new LogGarantias();
        // The return date is used without a Validafecha check. The constructor sets it to today.
        DateTime fec_dev = new DateTime(txtFechaDevolucion.getDate());
        IdG.setFecha_garantia(new Timestamp(fec_dev.GetDate().getTime()).toString());
        // Invoice date is optional: when it fails Validafecha it is sent as null.
        if (format.Validafecha(txtFecFacCompra)) {
            DateTime fec_compra = new DateTime(txtFecFacCompra.getDate());
            IdG.setFec_fac_compra(new Timestamp(fec_compra.GetDate().getTime()).toString());
        } else {
            IdG.setFec_fac_compra(null);
        }
        IdG.setMeses_garantia(txtNroMotor.getText());
        IdDet.setIdProducto(txtIdProducto.getText());
        IdDet.setIdSerie(idSerie_);
        IdDet.setIdruta(idRuta_cli);
        IdDet.setIdcliente(idCodgigo_cli);
        IdDet.setIddircliente(idDirCliente);
        IdDet.setIdproveedor(txtIdCodProveedor.getText());
        IdDet.setIddistrito(IdDisprov);
        // Integer.valueOf throws unless a provider address id has been set, through the picker,
        // CargarProveedor, getEditar or the series picked with F1.
        IdDet.setIddirproveedor(Integer.valueOf(idDirPorv));
        IdG.setFactura_compra(txtFacCompra.getText());
        // Last-step date is optional in the same way.
        if (format.Validafecha(txtFecUltimaGestion)) {
            DateTime fec_ult_gestion = new DateTime(txtFecUltimaGestion.getDate());
            IdG.setFec_ultima_gestion(new Timestamp(fec_ult_gestion.GetDate().getTime()).toString());
        } else {
            IdG.setFec_ultima_gestion(null);
        }
        // An end date is required only when Finalizado is selected: without one the method warns
        // and returns before sending anything. For every other state the end date is sent as null,
        // even if one was picked.
        if (rdbFinalizado.isSelected()) {
            if (!format.Validafecha(txtFecFinalizacion)) {
                JOptionPane.showMessageDialog(this, "Ingrese la Fecha de finalizacion", "Aviso", JOptionPane.WARNING_MESSAGE);
                return;
            }
            DateTime fec_ult_gestion = new DateTime(txtFecFinalizacion.getDate());
            IdG.setFec_finalizacion(new Timestamp(fec_ult_gestion.GetDate().getTime()).toString());
        } else {
            IdG.setFec_finalizacion(null);
        }
        if (rdbPendienteEnviar.isSelected()) {
            IdG.setEstado("1");
        } else if (rdbPendienteAvisar.isSelected()) {
            IdG.setEstado("2");
        } else if (rdbEnProveedor.isSelected()) {
            IdG.setEstado("3");
        } else if (rdbFinalizado.isSelected()) {
            IdG.setEstado("4");
        }
        IdDet.setAnulado("N");
        // New claims take the logged-in user's store. An edited claim keeps the store it was
        // loaded with.
        if (op == 1) {
            IdDet.setIdTienda(frmIngreso.idTienda);
        } else {
            IdDet.setIdTienda(idTienda_);
        }
        IdDet.setIdusuario(frmIngreso.IdUsuario);
        IdDet.setSerie(null);
        IdG.setNro_serie(txtNroSerie.getText());
        IdDet.setCorrelativo("");
        IdDet.setIdTipComprobante("");
        IdDet.setIdUnimed(txtidUnimed.getText());
        // The whole history grid is sent, including the hidden claim, index, store and user
        // columns.
        IdDet.setModelDetalle(Model);
        IdG.setNro_Reclamo(txtNroGarantia.getText());
        IdG.setNro_guia(txtNroGuia.getText());
        IdG.setNro_motor(txtNroMotor.getText());
        Object[] obj = LogG.GrabarComponente(IdDet, IdG, this);
        // The save call reports success as the text "0" in obj[0]. Any other value is shown as the
        // message.
        if (obj[0].equals("0")) {
            JOptionPane.showMessageDialog(this, "Proceso efectuado con exito");
            // Reloads with an empty filter, so the list shows every claim even if txtFiltrar still
            // holds text. Limpiar then returns the form to op 1.
            getGarantias("");
            Limpiar();
        } else {
            JOptionPane.showMessageDialog(this, obj[0]);
        }
    }

    /**
     * Loads a claim's steps in the background and rebuilds the history grid when done. Grid
     * columns 0 to 6 come from result columns 3, 4, 6, 0, 1, 2 and 5. Unlike getGarantias, there
     * is no check for a newer call, so if two loads overlap the one that finishes last fills the
     * grid.
     */
    private void getDetalle(final String idgar, final String idtien) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel tblGestion;

            @Override
            protected Object doInBackground() throws Exception {
                // This task assigns the shared IdG and LogG fields rather than locals.
                IdG = new IdGarantias();
                LogG = new LogGarantias();
                // Both key values pass through escaparLiteral, so quotes are doubled and a null
                // becomes the text null.
                IdG.setCondicion("where idgarantia='" + escaparLiteral(idgar) + "' and idtienda='" + escaparLiteral(idtien) + "'");
                tblGestion = LogG.v_listar_det_garantias(IdG);
                return tblGestion;
            }

            @Override
            protected void done() {
                // Old rows are cleared before the steps of this claim are added.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                for (int i = 0; i < tblGestion.getRowCount(); i++) {
                    Model.addRow(new Object[]{
                        tblGestion.getValueAt(i, 3),
                        tblGestion.getValueAt(i, 4),
                        tblGestion.getValueAt(i, 6),
                        tblGestion.getValueAt(i, 0),
                        tblGestion.getValueAt(i, 1),
                        tblGestion.getValueAt(i, 2),
                        tblGestion.getValueAt(i, 5)
                    });
                }

            }
        };
        work.execute();
    }

    /**
     * Fetches the movement record of the series chosen with F1 and copies its first row into the
     * client, provider and invoice fields. When the query returns no rows, the form is left
     * unchanged.
     */
    private void getDatos(final String filtro) {
        SwingWorker work = new SwingWorker() {
            private LogFacturacion LogFac;
            private IdFacturacion IdFac;
            private ListTableModel tblDocs;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogFac = new LogFacturacion();
                IdFac = new IdFacturacion();
                // If the picker returned no series, filtro is null and the condition becomes
                // idserie= 'null'.
                IdFac.setCondicion("where idserie= '" + escaparLiteral(filtro) + "'");
                tblDocs = LogFac.v_listar_seried_productos_movimeinto(IdFac);
                return tblDocs;
            }

            @Override
            protected void done() {
                if (tblDocs.getRowCount() > 0) {
                    // Result column 26 is the client id (both shown and kept), 27 the address, 22
                    // the route, 11 the client name, 29 the provider code, 3 its name, 28 its
                    // address and 1 the invoice.
                    TxtCodCliente.setText(tblDocs.getValueAt(0, 26).toString());
                    TxtCliente.setText(tblDocs.getValueAt(0, 11).toString());
                    txtRazonSocial.setText(tblDocs.getValueAt(0, 3).toString());
                    txtIdCodProveedor.setText(tblDocs.getValueAt(0, 29).toString());
                    txtFacCompra.setText(tblDocs.getValueAt(0, 1).toString());
                    txtIdCodProveedor.setText(tblDocs.getValueAt(0, 29).toString());
                    idCodgigo_cli = tblDocs.getValueAt(0, 26).toString();
                    idDirCliente = tblDocs.getValueAt(0, 27).toString();
                    idRuta_cli = tblDocs.getValueAt(0, 22).toString();
                    idDirPorv = tblDocs.getValueAt(0, 28).toString();
                    // idSerie_ is cleared when column 13 is null, so Grabar then sends no series
                    // id.
                    if (tblDocs.getValueAt(0, 13) != null) {
                        idSerie_ = tblDocs.getValueAt(0, 13).toString();
                    } else {
                        idSerie_ = null;
                    }

                    // The invoice date in column 2 is expected as day/month/year text. For
                    // example, "05/01/2020" parses to 5 January 2020. A blank value skips parsing,
                    // and a parse error is logged while the picker keeps its previous date.
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                    if (clsUtilidades.isNotBlank(tblDocs.getValueAt(0, 2).toString())) {
                        try {
                            Date textoFecha = formato.parse(tblDocs.getValueAt(0, 2).toString());
                            txtFecFacCompra.setDate(textoFecha);
                        } catch (ParseException ex) {
                            Logger.getLogger(frmServicios.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        };
        work.execute();
    }

    /**
     * Returns the form to a new claim: fields in pnlCab and the history grid are cleared, every
     * key and id is set to null and op goes back to 1. After this, Grabar needs a provider to be
     * chosen again before it can parse idDirPorv.
     */
    private void Limpiar() {
        clsUtilidades.limpiartxt(pnlCab);
        clsUtilidades.limpiarDatos(tblGrid, Model);
        idSerie_ = null;
        idDirPorv = null;
        IdDisprov = null;
        idTienda_ = null;
        idRuta_cli = null;
        idCodgigo_cli = null;
        idDirCliente = null;
        idGarantia_ = null;
        op = 1;
    }

    /**
     * Fills and shows the claim report for one store and claim. The report data comes from a
     * result set returned for the condition. The same condition is then run as a table query, and
     * the viewer opens only when that query has rows, otherwise a warning is shown. tr decides
     * whether the viewer is made visible.
     */
    private void VistaPreviaDetallado(boolean tr, String idtienda, String idgarantia) {
        try {
            // The template path is built from the configured template folder plus a fixed relative
            // path.
            Plantilla = frmIngreso.ruta_plantilla + "Servicios/Automotris/pnlGarantias.jasper";
            Locale locale = new Locale("en", "US");
            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            // The report also gets the connection that ConexionReporte opened, so ValidaImprecion
            // must open it before calling this.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            // US English locale for number and date formatting inside the report.
            parametro.put("REPORT_LOCALE", locale);
            IdG = new IdGarantias();
            LogG = new LogGarantias();
            // Both keys are quote-escaped. When nothing is being edited they are null and become
            // the text null.
            IdG.setCondicion(" where  idtienda='" + escaparLiteral(idtienda) + "'"
                    + "  and idgarantia ='" + escaparLiteral(idgarantia) + "'order by idgarantia ");
            rsDat = LogG.v_listar_garantias_r(IdG);
            System.err.println("Plantilla :" + Plantilla);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    // If loading fails, the message is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogG.v_listar_garantias(IdG);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(this.getTitle());
                    // APPLICATION_EXCLUDE keeps the viewer usable while modal dialogs of the
                    // application are open.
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
            Logger.getLogger(frmGestionGarantias.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Makes any value safe to place inside a single-quoted SQL literal by doubling its quotes. For
     * example, O'Brien becomes O''Brien. Because String.valueOf is applied first, a null value
     * becomes the text null.
     */
    private static String escaparLiteral(Object valor) {
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Prints the claim opened with Editar. The report connection is opened before the preview and
     * closed after it, since the report fills through that connection.
     */
    private void ValidaImprecion() {
        try {
            Plantilla = null;
            ConexionReporte.AbriConexion();
            // idTienda_ and idGarantia_ are null until a claim is opened with Editar.
            VistaPreviaDetallado(true, idTienda_, idGarantia_);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // buttonGroup1 makes the four state buttons mutually exclusive.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        pnlCab = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtNroGarantia = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtFechaDevolucion = new org.jdesktop.swingx.JXDatePicker();
        jLabel4 = new javax.swing.JLabel();
        txtFacCompra = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtFecFacCompra = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        txtIdProducto = new javax.swing.JTextField();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        txtProducto = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();
        TxtCliente = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtNroSerie = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtNroMotor = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtIdCodProveedor = new javax.swing.JTextField();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        txtRazonSocial = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtMotivoDevlucion = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        rdbPendienteEnviar = new javax.swing.JRadioButton();
        rdbEnProveedor = new javax.swing.JRadioButton();
        rdbPendienteAvisar = new javax.swing.JRadioButton();
        rdbFinalizado = new javax.swing.JRadioButton();
        txtFecUltimaGestion = new org.jdesktop.swingx.JXDatePicker();
        jLabel12 = new javax.swing.JLabel();
        txtFecFinalizacion = new org.jdesktop.swingx.JXDatePicker();
        jLabel13 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        txtUnimed = new javax.swing.JTextField();
        txtidUnimed = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        txtNroGuia = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        jButton9 = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridGarantia = new javax.swing.JTable();
        jToolBar3 = new javax.swing.JToolBar();
        jButton8 = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        txtFiltrar = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("CONSULTAS Y GESTION DE GARANTIAS7");
        setPreferredSize(new java.awt.Dimension(910, 550));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(886, 220));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by cabecera in the constructor.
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

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);

        // Agregar runs setDetalle in op 1 and GrabarGestion in op 2.
        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/001_01.png"))); // NOI18N
        btnAgregar.setText("Agregar");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel14.setText("     ");
        jToolBar2.add(jLabel14);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/delete1.png"))); // NOI18N
        btnQuitar.setText("Quitar");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(btnQuitar);

        jPanel4.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        pnlCab.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Null layout: every form control is placed at fixed pixel bounds.
        pnlCab.setLayout(null);

        jLabel1.setText("N°.Rclamo :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(5, 5, 100, 22);
        pnlCab.add(txtNroGarantia);
        txtNroGarantia.setBounds(130, 5, 80, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Fecha devolucion :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(510, 10, 100, 22);
        pnlCab.add(txtFechaDevolucion);
        txtFechaDevolucion.setBounds(620, 5, 120, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Factura  :");
        pnlCab.add(jLabel4);
        jLabel4.setBounds(550, 54, 60, 22);
        pnlCab.add(txtFacCompra);
        txtFacCompra.setBounds(620, 54, 90, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("F/Factura :");
        pnlCab.add(jLabel5);
        jLabel5.setBounds(710, 54, 60, 22);
        pnlCab.add(txtFecFacCompra);
        txtFecFacCompra.setBounds(770, 54, 90, 22);

        jLabel6.setText("Producto");
        pnlCab.add(jLabel6);
        jLabel6.setBounds(5, 30, 100, 22);
        pnlCab.add(txtIdProducto);
        txtIdProducto.setBounds(130, 30, 70, 22);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton3);
        jButton3.setBounds(201, 30, 40, 22);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/001_01.png"))); // NOI18N
        pnlCab.add(jButton4);
        jButton4.setBounds(240, 78, 40, 22);
        pnlCab.add(txtProducto);
        txtProducto.setBounds(240, 30, 300, 22);

        jLabel7.setText("Cliente :");
        pnlCab.add(jLabel7);
        jLabel7.setBounds(5, 78, 100, 22);

        // F1 and Enter in the client code field are handled in TxtCodClienteKeyPressed.
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        pnlCab.add(TxtCodCliente);
        TxtCodCliente.setBounds(130, 78, 70, 22);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton5);
        jButton5.setBounds(200, 78, 40, 22);
        pnlCab.add(TxtCliente);
        TxtCliente.setBounds(280, 78, 580, 22);

        jLabel8.setText("Nro.Serie/Codigo :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(5, 54, 100, 22);

        // F1 in the series field opens the series picker.
        txtNroSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroSerieKeyPressed(evt);
            }
        });
        pnlCab.add(txtNroSerie);
        txtNroSerie.setBounds(130, 54, 190, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Nro.Motor  :");
        pnlCab.add(jLabel9);
        jLabel9.setBounds(320, 54, 70, 22);
        pnlCab.add(txtNroMotor);
        txtNroMotor.setBounds(390, 54, 150, 22);

        jLabel10.setText("Proveedor :");
        pnlCab.add(jLabel10);
        jLabel10.setBounds(5, 102, 100, 22);

        // F1 and Enter in the provider code field are handled in txtIdCodProveedorKeyPressed.
        txtIdCodProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCodProveedorKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdCodProveedor);
        txtIdCodProveedor.setBounds(130, 102, 70, 22);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton6);
        jButton6.setBounds(201, 102, 40, 22);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/001_01.png"))); // NOI18N
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        pnlCab.add(jButton7);
        jButton7.setBounds(241, 102, 40, 22);
        pnlCab.add(txtRazonSocial);
        txtRazonSocial.setBounds(280, 102, 580, 22);

        jLabel11.setText("Motivo devolucion :");
        pnlCab.add(jLabel11);
        jLabel11.setBounds(5, 126, 110, 22);
        pnlCab.add(txtMotivoDevlucion);
        txtMotivoDevlucion.setBounds(130, 126, 420, 22);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Estado"));
        jPanel3.setLayout(null);

        buttonGroup1.add(rdbPendienteEnviar);
        // The first state is selected at start, so a new claim is saved with state "1" unless the
        // user changes it.
        rdbPendienteEnviar.setSelected(true);
        rdbPendienteEnviar.setText("Pendiente enviar al Proveedor");
        jPanel3.add(rdbPendienteEnviar);
        rdbPendienteEnviar.setBounds(23, 20, 210, 23);

        buttonGroup1.add(rdbEnProveedor);
        rdbEnProveedor.setText("En el Proveedor");
        jPanel3.add(rdbEnProveedor);
        rdbEnProveedor.setBounds(23, 45, 160, 23);

        buttonGroup1.add(rdbPendienteAvisar);
        rdbPendienteAvisar.setText("Pendiente avisar/enviar al cliente");
        jPanel3.add(rdbPendienteAvisar);
        rdbPendienteAvisar.setBounds(280, 20, 210, 23);

        buttonGroup1.add(rdbFinalizado);
        rdbFinalizado.setText("Finalizado ");
        jPanel3.add(rdbFinalizado);
        rdbFinalizado.setBounds(280, 45, 130, 23);

        pnlCab.add(jPanel3);
        jPanel3.setBounds(10, 150, 540, 80);
        pnlCab.add(txtFecUltimaGestion);
        txtFecUltimaGestion.setBounds(710, 160, 90, 22);

        jLabel12.setText("Fec ultima Gestion :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(590, 160, 110, 22);
        pnlCab.add(txtFecFinalizacion);
        txtFecFinalizacion.setBounds(710, 185, 90, 22);

        jLabel13.setText("Fec.Finalización :");
        pnlCab.add(jLabel13);
        jLabel13.setBounds(590, 185, 110, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Unidad :");
        pnlCab.add(jLabel15);
        jLabel15.setBounds(550, 30, 60, 22);
        pnlCab.add(txtUnimed);
        txtUnimed.setBounds(660, 30, 190, 22);
        pnlCab.add(txtidUnimed);
        txtidUnimed.setBounds(620, 30, 40, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Nro.Guia :");
        pnlCab.add(jLabel16);
        jLabel16.setBounds(210, 5, 100, 22);

        // The guide number field limits typed input through txtNroGuiaKeyTyped.
        txtNroGuia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroGuiaKeyTyped(evt);
            }
        });
        pnlCab.add(txtNroGuia);
        txtNroGuia.setBounds(320, 5, 130, 22);

        jPanel1.add(pnlCab, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        // Nuevo resets the form through Limpiar.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton1.setText("Nuevo");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel2.setText("    ");
        jToolBar1.add(jLabel2);

        // Grabar sends the whole claim through Grabar().
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        jButton2.setText("Grabar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel17.setText("    ");
        jToolBar1.add(jLabel17);

        // Imprimir runs ValidaImprecion.
        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        jButton9.setText("Imprimir");
        jButton9.setFocusable(false);
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton9);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jTabbedPane1.addTab("GARANTIAS", jPanel1);

        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by CabGarantia in the constructor.
        tblGridGarantia.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridGarantia);

        jPanel7.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);

        // Editar loads the selected list row into the form.
        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ColumnChooser.png"))); // NOI18N
        jButton8.setText("Editar");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton8);

        jPanel7.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        jPanel6.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel8.setPreferredSize(new java.awt.Dimension(100, 30));
        jPanel8.setLayout(new java.awt.BorderLayout());
        // Filter field that fills the whole top strip of the list tab. setJTexFieldChanged_filtrar
        // attaches its listener.
        jPanel8.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel6.add(jPanel8, java.awt.BorderLayout.PAGE_START);

        jPanel5.add(jPanel6, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Listado de Garantias", jPanel5);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        // pack() gives the frame its preferred 910 x 550 size. cabecera reads the width
        // afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Product search button.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        SeleccionarProducto();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Client search button.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        seleccionarFormulario();
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Key 112 (F1) opens the client picker. Key 10 (Enter) with text present looks the client up
     * by document number or reference code, with quotes doubled. For example, typing 4567 and
     * pressing Enter searches for nro_documento='4567' or codigo_referencial='4567'.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        Datos = new ArrayList();
        if (evt.getKeyCode() == 112) {
            seleccionarFormulario();
        } else {
            if (TxtCodCliente.getText().length() > 0 && evt.getKeyCode() == 10) {
                FiltrarCliente(" nro_documento='" + TxtCodCliente.getText().replace("'", "''") + "' "
                        + "or codigo_referencial ='" + TxtCodCliente.getText().replace("'", "''") + "'");
            }
        }
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * F1 opens the provider picker. Enter with text present resolves the typed code through
     * CargarProveedor.
     */
    private void txtIdCodProveedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCodProveedorKeyPressed
        if (evt.getKeyCode() == 112) {
            seleccionarProveedor();
        } else {
            if (txtIdCodProveedor.getText().length() > 0 && evt.getKeyCode() == 10) {
                CargarProveedor();
            }
        }
    }//GEN-LAST:event_txtIdCodProveedorKeyPressed

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Provider search button.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        seleccionarProveedor();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Saves the whole claim, in either mode.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        Grabar();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Only F1 acts in the series field. Other keys just edit the text, which Grabar sends as the
     * series number.
     */
    private void txtNroSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroSerieKeyPressed
        if (evt.getKeyCode() == 112) {
            SeleccionarSerie();
        }
    }//GEN-LAST:event_txtNroSerieKeyPressed

    /**
     * New claims collect steps in the grid for Grabar. An edited claim saves each step as soon as
     * it is added.
     */
    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        if (op == 1) {
            setDetalle();
        } else {
            GrabarGestion();
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * The selected view row is used directly as the row of tblGarantia. The shown code installs no
     * row sorter, so view and model rows match.
     */
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        // getSelectedRow gives -1 when nothing is selected, and the user is warned instead.
        if (tblGridGarantia.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(this, "Seleccione un registro", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        getEditar(tblGridGarantia.getSelectedRow());
    }//GEN-LAST:event_jButton8ActionPerformed

    /**
     * Nuevo: clears the form back to a new claim.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        Limpiar();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * A character typed when the guide number already has 7 characters is consumed, so typing
     * stops at 7. For example, with 1234567 in the field, the next digit is dropped.
     */
    private void txtNroGuiaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroGuiaKeyTyped
        if (txtNroGuia.getText().length() == 7) {
            evt.consume();
        }
    }//GEN-LAST:event_txtNroGuiaKeyTyped

    /**
     * Imprimir: previews the claim currently loaded in the form.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        ValidaImprecion();
    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Attaches a listener that reloads the list on every text change in the given field. One query
     * starts per keystroke, and workerGarantias discards results from superseded queries.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        // New DocumentListener      
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        // Now one line to add the Listener:
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Only text inserts and removals reload the list. CHANGE events carry attribute changes only
     * and leave the filter text as it was.
     */
    private void printIt(DocumentEvent documentEvent) {
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
            // attribute changes do not alter the filter text
        } else {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else {
                if (type.equals(DocumentEvent.EventType.REMOVE)) {
                    txtChanged();
                }
            }
        }
    }

    /**
     * Reads the current filter text and starts a new list query.
     */
    private void txtChanged() {
        getGarantias(txtFiltrar.getText());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnQuitar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JRadioButton rdbEnProveedor;
    private javax.swing.JRadioButton rdbFinalizado;
    private javax.swing.JRadioButton rdbPendienteAvisar;
    private javax.swing.JRadioButton rdbPendienteEnviar;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTable tblGridGarantia;
    private javax.swing.JTextField txtFacCompra;
    private org.jdesktop.swingx.JXDatePicker txtFecFacCompra;
    private org.jdesktop.swingx.JXDatePicker txtFecFinalizacion;
    private org.jdesktop.swingx.JXDatePicker txtFecUltimaGestion;
    private org.jdesktop.swingx.JXDatePicker txtFechaDevolucion;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtIdCodProveedor;
    private javax.swing.JTextField txtIdProducto;
    private javax.swing.JTextField txtMotivoDevlucion;
    private javax.swing.JTextField txtNroGarantia;
    private javax.swing.JTextField txtNroGuia;
    private javax.swing.JTextField txtNroMotor;
    private javax.swing.JTextField txtNroSerie;
    private javax.swing.JTextField txtProducto;
    private javax.swing.JTextField txtRazonSocial;
    private javax.swing.JTextField txtUnimed;
    private javax.swing.JTextField txtidUnimed;
    // End of variables declaration//GEN-END:variables
}
