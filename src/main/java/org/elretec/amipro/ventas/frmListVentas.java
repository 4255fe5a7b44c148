/*
 * Lists one company's sales documents in an internal frame and lets the user filter them, preview
 * them as a report, void them, open their line items, or run the CANJEAR dialog on the selected
 * one. Each listing runs on a SwingWorker that builds a WHERE condition for one of four query
 * modes, fetches rows through LogFacturacion and copies chosen columns into the grid model; only
 * the newest worker may write to the grid. The fetched ListTableModel kept in tblFac is the shared
 * state: every action uses the grid's selected row index as a row index into tblFac, so both must
 * keep the same row order. Printing first looks up the template and printer for the document's
 * type and series, then opens the report connection, fills and shows a Jasper report, and closes
 * the connection.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.sistema.LogSistema;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperPrint;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListVentasCxlientes;
import org.elretec.amipro.rendersTables.RenderDocAnulados;
import org.elretec.amipro.rendersTables.RenderDocVentasAnulados;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * Window that holds the sales grid, a filter row with a search-mode combo, and a bottom toolbar
 * with action buttons and a date range.
 */
public class frmListVentas extends javax.swing.JInternalFrame {

    /**
     * ModelV backs tblGridVentas; its ten columns are declared in CabeceraVentas and filled row by
     * row in the listing worker's done().
     */
    private ModelClass ModelV, ModelD;
    private IdPedidos idPed;
    private LogFacturacion logF;
    private IdFacturacion idF;
    /**
     * Raw result of the latest listing. Grid row i was built from tblFac row i, so actions read
     * hidden columns from here by selected row: 0 is the document id, 15 the document type and 18
     * the series.
     */
    private ListTableModel tblFac;
    /**
     * Most recently started listing worker; an older worker whose done() runs after a newer one
     * has started finds it is not this one and discards its rows.
     */
    private SwingWorker workerVentas;
    /**
     * Supplies today's date for the pickers and the money formatting used in the grid.
     */
    clsUtilidades format = new clsUtilidades();
    private LogPedidos logPed;
    private ListTableModel tblDet;
    private String idzona_cli, idRuta_cli, idCodgigo_cli, idDirCliente;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;

    /**
     * Id from column 0 of the row last clicked, double-clicked or reached with the up or down
     * arrow.
     */
    private String nroFacturacion;
    /**
     * Lookup objects for preview and voiding, recreated on each call so no earlier condition or
     * result flag carries over.
     */
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    private JasperPrint jasperPrint;
    /**
     * Header result set for the report being filled; it feeds the JRResultSetDataSource in
     * VistaPreviaDetallado.
     */
    private ResultSet rsDat;

    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    private ListTableModel tblPlantilla,tblFactura;
    /**
     * Plantilla is the compiled report path passed to JRLoader and impresora comes from column 1
     * of the same config row; both are null when no active config matches.
     */
    private String Plantilla, impresora;
    private IdSistema IdS;
    private LogSistema LogS;

    /**
     * Order matters: initComponents creates the table, CabeceraVentas replaces its model, and only
     * then are column renderers set, because setModel rebuilds the columns and would drop
     * renderers set earlier.
     */
    public frmListVentas() {
        initComponents();
        CabeceraVentas();
        // Right-aligns columns 5 and 6 (TC and Importe), which hold money strings from
        // FormatMoney.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

        tblGridVentas.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(6).setCellRenderer(tcr);

        // Both pickers start at today, so a first date search (op 3) returns only today's
        // documents.
        txtFecha_Desde.setDate(format.getDateOfDay());
        txtFecha_Desde.setFormats(new String[]{"dd/MM/yyyy"});

        txtFecNac1.setDate(format.getDateOfDay());
        txtFecNac1.setFormats(new String[]{"dd/MM/yyyy"});

        // First load uses op 1 with an empty filter, so the pattern is '%%' and any row with a
        // non-null name matches, capped at 100.
        ListarVentas("", 1);
        // From here on, each edit of the filter text reruns the listing in mode 4.
        setJTexFieldChanged_filtrar(txtFiltrar);
    }

    /**
     * Builds the ten-column grid model; other code relies on these positions, such as the renderer
     * indexes 8 and 9 and the right alignment of 5 and 6.
     */
    private void CabeceraVentas() {
        ModelV = new ModelClass();
        ModelV.addColumn("Nro.Comprobante");
        ModelV.addColumn("Fec.Emision");
        ModelV.addColumn("Cliente");
        ModelV.addColumn("M");
        ModelV.addColumn("F.Pago");
        ModelV.addColumn("TC");
        ModelV.addColumn("Importe");
        ModelV.addColumn("Guia");
        ModelV.addColumn("Estado");
        ModelV.addColumn("Usuario");

        tblGridVentas.setModel(ModelV);
        // Receives the indexes of the Estado and Usuario columns.
        tblGridVentas.setDefaultRenderer(Object.class, new RenderDocAnulados(8, 9));

        // Widths are set for columns 0 to 8; column 9 (Usuario) keeps the default width.
        tblGridVentas.getColumnModel().getColumn(0).setPreferredWidth(130);
        tblGridVentas.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(2).setPreferredWidth(350);
        tblGridVentas.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(5).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(6).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(7).setPreferredWidth(50);
        tblGridVentas.getColumnModel().getColumn(8).setPreferredWidth(90);

        // Used only for columns whose class the model reports as String; columns reported as
        // Object keep the renderer set above.
        tblGridVentas.setDefaultRenderer(String.class, new RenderDocVentasAnulados(8));
    }

    /**
     * op selects the query: 1 name contains Filtro; 2 client id equals Filtro within the picker
     * dates; 3 emission date within the picker dates; 4 the column chosen in cboBusqueda contains
     * Filtro. Every mode limits rows to frmIngreso.IdCooperativa and skips documents whose
     * comprobante text before the first '/' is 'DAS'; other op values set no condition.
     */
    private void ListarVentas(final String Filtro, final int op) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() {
                // Local instances shadow the fields, so each worker builds its own condition even
                // when several run at once.
                LogFacturacion logF = new LogFacturacion();
                IdFacturacion idF = new IdFacturacion();
                if (op == 1) {
                    // Single quotes in Filtro are doubled, so typing O'Neil produces the pattern
                    // '%O''Neil%'; ilike matches regardless of case.
                    idF.setCondicion(" where idempresa='" + frmIngreso.IdCooperativa + "' and  split_part(COMPROBANTE, '/', 1)<>'DAS' "
                            + "and nombre ilike '%" + Filtro.replace("'", "''") + "%' limit 100");
                } else if (op == 2) {
                    try {
                        // Picker values are read from the background thread; if conversion throws,
                        // the error is logged and no condition is set for this run.
                        DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                        DateTime fec_hasta = new DateTime(txtFecNac1.getDate());
                        // BETWEEN includes both ends; the dates come from DateTime.getDate() for
                        // each picker.
                        idF.setCondicion(" where idempresa='" + frmIngreso.IdCooperativa + "' and   split_part(COMPROBANTE, '/', 1)<>'DAS' "
                                + "and  idcliente ='" + Filtro.replace("'", "''") + "'  "
                                + "and fecha_emision between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "' limit 100");
                    } catch (Exception ex) {
                        Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
                    }

                } else if (op == 3) {
                    try {
                        DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                        DateTime fec_hasta = new DateTime(txtFecNac1.getDate());
                        // Casting fecha_emision to date includes every time within the end day;
                        // with both pickers on the same day, all documents from that whole day
                        // match.
                        idF.setCondicion(" where idempresa='" + frmIngreso.IdCooperativa + "' and   split_part(COMPROBANTE, '/', 1)<>'DAS' and (fecha_emision::date>= '" + fec_desde.getDate() + "' "
                                + "and fecha_emision::date<= '" + fec_hasta.getDate() + "') limit 100");
                    } catch (Exception ex) {
                        Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else if (op == 4) { //Buscar segun el criterio elegido en el combo
                    // Combo index to column: 0 "Por cliente" is nombre, 1 "Nro.DNI/RUC" is
                    // nro_documento, 2 "Nro de Doc.venta" is comprobante; this mode caps results
                    // at 50 rather than 100.
                    int index = cboBusqueda.getSelectedIndex();
                    String condicion = "";
                    switch (index) {
                        case 0:
                            condicion = "nombre";
                            break;
                        case 1:
                            condicion = "nro_documento";
                            break;
                        case 2:
                            condicion = "comprobante";
                            break;
                        default: {
                        }
                    }
                    idF.setCondicion(" where idempresa='" + frmIngreso.IdCooperativa + "' and   split_part(COMPROBANTE, '/', 1)<>'DAS' "
                            + "and   " + condicion + " ilike '%" + Filtro.replace("'", "''") + "%' limit 50");
                }
                // The returned ListTableModel reaches done() through get().
                return logF.v_listar_cabecera_facturacion_ventas(idF);
            }

            @Override
            protected void done() {
                // Drops results from any worker that is no longer the latest, so fast typing that
                // starts several queries leaves only the newest one's rows in the grid.
                if (this != workerVentas) {
                    return;
                }
                try {
                    // get() rethrows a failure from doInBackground wrapped in an exception; it is
                    // logged and tblFac is not reassigned.
                    tblFac = (ListTableModel) get();
                } catch (Exception ex) {
                    Logger.getLogger(frmListVentas.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Grid is emptied before refilling so rows from the previous search do not remain.
                clsUtilidades.limpiarDatos(tblGridVentas, ModelV);
                // Column mapping from tblFac: 3 comprobante, 1 date, 14 client, 4 M, 16 payment
                // form, 6 TC, 5 amount, a fixed "-" for Guia, 11 status, 17 user; rows keep tblFac
                // order so selected-row lookups line up.
                for (int i = 0; i < tblFac.getRowCount(); i++) {
                    ModelV.addRow(new Object[]{tblFac.getValueAt(i, 3), tblFac.getValueAt(i, 1), tblFac.getValueAt(i, 14), tblFac.getValueAt(i, 4), tblFac.getValueAt(i, 16),
                        format.FormatMoney(tblFac.getValueAt(i, 6).toString()), format.FormatMoney(tblFac.getValueAt(i, 5).toString()), "-", tblFac.getValueAt(i, 11), tblFac.getValueAt(i, 17)});
                }
            }
        };
        // Recorded before execute() so the identity check in done() already sees this worker.
        workerVentas = work;
        work.execute();
    }

    /**
     * Finds the active (estado '1') series config for the given document type and series within
     * the two listed transaction ids and keeps the first row's template and printer; with no match
     * both fields become null, which VistaPreviaDetallado reports as no template assigned.
     */
    private void getConfiguracionPlantilla(String comprobante, String serie) {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();

        // The numbers are concatenated into quoted text, giving in('20','13').
        idConf.setCondicion("where idtranzaccion in('" + 20 + "','" + 13 + "') and idtipcomprobante ='" + comprobante + "' and serie='" + serie + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            Plantilla = tblPlantilla.getValueAt(0, 2).toString();
            impresora = tblPlantilla.getValueAt(0, 1).toString();
        } else {
            Plantilla = null;
            impresora = null;
        }
    }

    /**
     * Fills and shows the report for one document; tr sets the viewer's visibility. It relies on
     * Plantilla having been set by getConfiguracionPlantilla and on ConexionReporte having been
     * opened, because the report receives ConexionReporte.Con as its connection.
     */
    private void VistaPreviaDetallado(boolean tr, String nroMovimiento) {
        try {
            String master = Plantilla;
            System.err.println("Plantilla :" + Plantilla);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            java.util.Date fechac = new java.util.Date();
            format.format(fechac);
            // REPORT_CONNECTION and REPORT_LOCALE are JasperReports built-in parameters: the first
            // gives the report and its subreports a database connection, the second fixes number
            // and date formatting to en_US.
            Map parametro = new HashMap();
            java.util.Locale locale = new java.util.Locale("en", "US");
            parametro.put("", "");
            parametro.put("fecha", "");
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);

            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();
            IdFac.setCondicion(" where  idfacturacion='" + nroMovimiento + "' order by idfacturacion ");
            // This header result set is the main data source; the document query below only
            // decides whether filling happens.
            rsDat = LogFac.v_listar_cab_facturacion_motos_r(IdFac);
            if (master != null) {
                net.sf.jasperreports.engine.JasperReport masterReport = null;
                try {
                    // Loads a serialized compiled report from the template path; a load error is
                    // printed and masterReport stays null.
                    masterReport = (net.sf.jasperreports.engine.JasperReport) net.sf.jasperreports.engine.util.JRLoader.loadObject(master);
                } catch (net.sf.jasperreports.engine.JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogFac.v_listar_doc_facturacion_motos(IdFac);
                // Fills only when the document has at least one row from
                // v_listar_doc_facturacion_motos; otherwise the user sees a warning.
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = net.sf.jasperreports.engine.JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false as the second argument means closing the viewer does not exit
                    // the application.
                    net.sf.jasperreports.view.JasperViewer jviewer = new net.sf.jasperreports.view.JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    // APPLICATION_EXCLUDE keeps the viewer usable while another modal dialog in
                    // the application is open.
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (net.sf.jasperreports.engine.JRException ex) {
            Logger.getLogger(frmImprimiDocumentos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Stores the selected row's id; getSelectedRow returns -1 with no selection, so callers need a
     * selected row.
     */
    private void EditarVenta() {
        nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
    }

    /**
     * Checks that the list has rows and that a row is selected, resolves the template from that
     * row's type and series, then previews it between opening and closing the report connection.
     */
    private void ValidaImprecion() {
        try {
            if (tblFac.getRowCount() > 0) {
                if (tblGridVentas.getSelectedRowCount() > 0) {
                    // Cleared before lookup so a template from an earlier document is not reused.
                    Plantilla = null;
                    String tipcomp = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 15).toString();
                    String serie = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 18).toString();
                    getConfiguracionPlantilla(tipcomp, serie);
                    // The connection has to be open before filling, since the report parameters
                    // carry ConexionReporte.Con.
                    ConexionReporte.AbriConexion();
                    String idfactu = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
                    VistaPreviaDetallado(true, idfactu);
                    ConexionReporte.CerrarConexion();
                } else {
                    JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "No existe ningun registro en la Lista", "Alerta", JOptionPane.WARNING_MESSAGE);
            }
            // Runs on every path through the checks above, including the branches that only show a
            // warning.
            ConexionReporte.CerrarConexion();
         
           
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Voids the selected sale in two steps. The first call uses op 1; if getOpRet() comes back 1
     * it is done. If getOp2() is 1 instead, the sale has remission guides, so the user is asked to
     * confirm and a second call with op 2 voids the sale and its guides. Any other outcome shows
     * the returned message.
     */
    private void AnularVenta() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        String idfactu = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
        IdFac.setIdfacturacion(idfactu);
        IdFac.setOp(1);
        IdFac.setEstado("S");
        IdFac.setFecha_mov("");
        String Msg = LogFac.AnularVenta(IdFac);
        // The outcome is read from IdFac after the call, so LogFac.AnularVenta is expected to set
        // getOpRet and getOp2 on the object it receives.
        if(IdFac.getOpRet()==1){
            JOptionPane.showMessageDialog(this, "La venta ha sido anulada", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE, frameIcon);
            // Relists with mode 4 and the current filter text so the voided document's new status
            // appears.
            ListarVentas(txtFiltrar.getText(),4);
        }else{
            if(IdFac.getOp2()==1){
                JOptionMessage msj =new JOptionMessage(null,
                    "La Venta Tiene Guias de Remison <br/>"
                    + " desea Eliminar la venta" + "<br/>Confirmación Requerida ?",
                    "Informacion del sistema", true);
                    msj.pack();
                    msj.setLocationRelativeTo(this);
                    msj.setVisible(true);
                // OP_ACEPTA is read right after setVisible returns, so the answer must already be
                // set on the dialog by then.
                if(msj.OP_ACEPTA==1){
                    // Fresh objects make sure the flags from the first call do not affect the
                    // second.
                    IdFac = new IdFacturacion();
                    LogFac = new LogFacturacion();
                    IdFac.setOp(2);
                    IdFac.setIdfacturacion(idfactu);
                    IdFac.setEstado("S");
                    IdFac.setFecha_mov("");
                    Msg = LogFac.AnularVenta(IdFac);
                    if(IdFac.getOpRet()==1){
                        JOptionPane.showMessageDialog(this, "La venta y Guias de remision han sido Anuladas", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE, frameIcon);
                        ListarVentas(txtFiltrar.getText(),4);
                    }else{
                        MessageBox.Show(Msg, Msg);
                    }
                }
            }else{
                MessageBox.Show(Msg, Msg);
            }
        }
    }

    /**
     * Opens the line-items dialog for the selected document's id; it needs a selected row, as
     * getSelectedRow is -1 otherwise.
     */
    private void EditarDetalle() {
        int row = tblGridVentas.getSelectedRow();
        String idfactu=tblFac.getValueAt(row, 0).toString();
        frmListarItemsfacturacion f = new frmListarItemsfacturacion(null, true,idfactu);
        f.pack();
        f.setLocationRelativeTo(this);
        f.toFront();
        f.setVisible(true);
    }
    
    /**
     * Layout: bottom strip with absolutely placed buttons (CANJEAR at x 0, DETALLE 110, ANULAR
     * 220, IMPRIMIR 330, SALIR 440) and a date range with a search button; center holds the grid
     * above the filter row, with the search-mode combo on its left.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jButton5 = new javax.swing.JButton();
        btnICajear = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton11 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jButton4 = new javax.swing.JButton();
        txtFecha_Desde = new org.jdesktop.swingx.JXDatePicker();
        txtFecNac1 = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridVentas = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        txtFiltrar = new javax.swing.JTextField();
        cboBusqueda = new javax.swing.JComboBox<>();

        setClosable(true);
        setIconifiable(true);
        setTitle("LISTADO DE VENTAS");
        setPreferredSize(new java.awt.Dimension(1024, 526));

        jPanel1.setPreferredSize(new java.awt.Dimension(1600, 60));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        jPanel3.setPreferredSize(new java.awt.Dimension(900, 60));
        // Null layout: each child's position comes from the setBounds call that follows its add.
        jPanel3.setLayout(null);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/Anular.png"))); // NOI18N
        jButton5.setText("ANULAR");
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton5);
        jButton5.setBounds(220, 5, 110, 50);

        btnICajear.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/tool1.png"))); // NOI18N
        btnICajear.setText("CANJEAR");
        btnICajear.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnICajear.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnICajear.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnICajear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnICajearActionPerformed(evt);
            }
        });
        jPanel3.add(btnICajear);
        btnICajear.setBounds(0, 5, 110, 50);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/print.fw.png"))); // NOI18N
        jButton8.setText("IMPRIMIR");
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton8.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton8);
        jButton8.setBounds(330, 5, 110, 50);

        jButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/exit4.png"))); // NOI18N
        jButton11.setText("SALIR");
        jButton11.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton11.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton11.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton11);
        jButton11.setBounds(440, 5, 110, 50);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/Edit2.png"))); // NOI18N
        jButton6.setText("DETALLE");
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton6.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton6);
        jButton6.setBounds(110, 5, 110, 50);

        jPanel1.add(jPanel3);

        jPanel5.setPreferredSize(new java.awt.Dimension(700, 80));
        jPanel5.setLayout(null);

        jCheckBox1.setText("Activos");
        jPanel5.add(jCheckBox1);
        jCheckBox1.setBounds(530, 20, 90, 26);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/search.png"))); // NOI18N
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton4);
        jButton4.setBounds(300, 10, 50, 26);
        jPanel5.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(60, 10, 120, 26);
        jPanel5.add(txtFecNac1);
        txtFecNac1.setBounds(210, 10, 90, 26);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Inicio :");
        jLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel5.add(jLabel3);
        jLabel3.setBounds(0, 10, 50, 26);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Fin :");
        jLabel4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel5.add(jLabel4);
        jLabel4.setBounds(180, 10, 30, 26);

        jPanel1.add(jPanel5);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setMinimumSize(new java.awt.Dimension(100, 200));
        jPanel2.setPreferredSize(new java.awt.Dimension(742, 400));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(1008, 200));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // Placeholder model; CabeceraVentas replaces it right after initComponents.
        tblGridVentas.setModel(new javax.swing.table.DefaultTableModel(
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
        // Mouse and key listeners keep nroFacturacion tracking the selected row.
        tblGridVentas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridVentasMouseClicked(evt);
            }
        });
        tblGridVentas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridVentasKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridVentas);

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel6.setPreferredSize(new java.awt.Dimension(1008, 26));
        jPanel6.setLayout(new java.awt.BorderLayout());

        txtFiltrar.setMinimumSize(new java.awt.Dimension(6, 24));
        txtFiltrar.setPreferredSize(new java.awt.Dimension(6, 24));
        jPanel6.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        // Item order must match the switch on getSelectedIndex in ListarVentas mode 4.
        cboBusqueda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Por cliente", "Nro.DNI/RUC", "Nro de Doc.venta" }));
        cboBusqueda.setPreferredSize(new java.awt.Dimension(120, 20));
        jPanel6.add(cboBusqueda, java.awt.BorderLayout.LINE_START);

        jPanel2.add(jPanel6, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * IMPRIMIR: needs a selected row before ValidaImprecion runs its own checks.
     */
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if(tblGridVentas.getSelectedRowCount()>0){
            ValidaImprecion();
        }else{
            // title is the frame title inherited from JInternalFrame, "LISTADO DE VENTAS".
            JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun registro", title,JOptionPane.ERROR_MESSAGE);
        }
    }                                        

    private void tblGridVentasMouseClicked(java.awt.event.MouseEvent evt) {                                           
        // A double click fires mouseClicked twice, first with count 1 and then with count 2, so
        // both branches run over the two events.
        if(evt.getClickCount()==1){
            nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
        }
        if(evt.getClickCount()==2){
            EditarVenta();
        }
    }                                          

    private void tblGridVentasKeyReleased(java.awt.event.KeyEvent evt) {                                          
        // 38 and 40 are the up and down arrow key codes (KeyEvent.VK_UP, VK_DOWN); on key release
        // the selection has already moved.
        if(evt.getKeyCode()==38||evt.getKeyCode()==40){
            nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
        }
    }                                         

    /**
     * Search button runs the date-range mode and ignores the filter text.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        ListarVentas("", 3);
    }                                        

    /**
     * CANJEAR: passes the selected document's id in a one-item list to frmCajeDocumento, then
     * relists with mode 4 once setVisible returns.
     */
    private void btnICajearActionPerformed(java.awt.event.ActionEvent evt) {                                           
        if(tblGridVentas.getSelectedRowCount()>0){
            int index = tblGridVentas.getSelectedRow();
            ArrayList dat = new ArrayList();
            dat.add(tblFac.getValueAt(index, 0));
            frmCajeDocumento v = new frmCajeDocumento(null, true, dat);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            
            ListarVentas(txtFiltrar.getText(), 4);
        }else{
            JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun registro", title,JOptionPane.ERROR_MESSAGE);
        }
    }                                          

    /**
     * ANULAR: asks for confirmation before AnularVenta runs its own one- or two-step voiding.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {                                         
                    JOptionMessage msj =new JOptionMessage(null,
                    "Esta Seguro que desea Eliminar la venta" + "<br/>Confirmación Requerida ?",
                    "Informacion del sistema", true);
                    msj.pack();
                    msj.setLocationRelativeTo(this);
                    msj.setVisible(true);
                if(msj.OP_ACEPTA==1){
                    AnularVenta();
                }
    }                                        

    /**
     * Hides the frame without disposing it.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {                                          
        setVisible(false);
    }                                         

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        EditarDetalle();
    }                                        

    /**
     * Relists with mode 4 after every insert or remove in the field's text, including text set
     * from code; attribute-only CHANGE events are ignored. Each keystroke starts a new worker, and
     * the check in done() discards the stale ones.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt_nom) {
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

            private void printIt(javax.swing.event.DocumentEvent documentEvent) {
                javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
                if (!type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
                    if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {
                        txtChanged();
                    } else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) {
                        txtChanged();
                    }
                }
            }

            private void txtChanged() {
                ListarVentas(txtFiltrar.getText(), 4);
            }
        };
        txt_nom.getDocument().addDocumentListener(documentListener);

    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnICajear;
    /**
     * Raw JComboBox type; only the selected index is read, by ListarVentas mode 4.
     */
    private javax.swing.JComboBox cboBusqueda;
    private javax.swing.JButton jButton11;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton8;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGridVentas;
    private org.jdesktop.swingx.JXDatePicker txtFecNac1;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Desde;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration                   
}
