/*
 * Builds a sales report for spare parts as a Swing internal frame, either as a JasperReports
 * preview or as an Excel export. The user picks a scope (all, a date range, a month of the current
 * year, or checked clients within a date range) and optionally one sale type. VistaPreviaDetallado
 * and getDatos turn those choices into the same SQL condition on an IdProcesos and run it through
 * LogProcesos. The client grid is filled by a background search that reruns on each edit of the
 * filter box, and the checked rows become the quoted id list in codigos. Two more background or
 * startup loads fill the month and sale-type combos.
 */
package org.elretec.amipro.reportes;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.tramites.LogProcesos;
import amipro.layerlogic.ventas.logCotizaciones;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.galvebex.compras.frmRegistrocompras;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.toExportXls;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmReporteVentasDiarias extends JInternalFrame {

    /**
     * Path of the compiled report template; VistaPreviaDetallado sets it on each preview.
     */
    private String orden;
    private JasperPrint jasperPrint;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    private IdCompras idComp;
    private LogCompras logComp;
    private ListTableModel tblMeses;
    /**
     * Month combo model; its selected value feeds the month filter and its selected item becomes
     * the report parameter "mes". It stays null if llenarMeses fails before creating it.
     */
    private ComboBoxDataModel cboMeses;
    /**
     * Result set from the query variant whose rows feed the Jasper report as its data source.
     */
    private ResultSet rsDat;
    clsUtilidades format = new clsUtilidades();
    private IdPersonal idpers;
    /**
     * Grid model with a checkbox column, the client id and the client data; InviarcodPorv reads
     * the checkbox and id columns.
     */
    private ModelClass Model;
    private LogPersonal logpers;
    private ListTableModel tblPers;
    private ModelClass modelCod;
    /**
     * Comma-separated, single-quoted client ids built by InviarcodPorv, with a leading comma that
     * the queries strip off.
     */
    private String codigos;
    private idCotizacion IdOc;
    private logCotizaciones LogOc;
    private ListTableModel tblProv;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tblclien;
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    /**
     * Sale-type combo model; it is assigned only in the done() of LLenarworker_tipventa, so it
     * stays null until the first load finishes.
     */
    private ComboBoxDataModel cboTipVenta;
    /**
     * Seven-column model written to the Excel file; rebuilt by CabExportExcel on each export.
     */
    private ModelClass ModelExpor;
    /**
     * The most recent client-search worker; a worker's done() compares itself with this field to
     * decide whether to fill the grid.
     */
    private SwingWorker workerClientes;
    private ButtonGroup buttonGroup1;
    private JComboBox cmbMes;
    private JComboBox cmbTVenta;
    private JXDatePicker fec_desde;
    private JXDatePicker fec_hasta;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar3;
    private JRadioButton rdbFechas;
    private JRadioButton rdbMeses;
    private JRadioButton rdbPorTipVenta;
    private JRadioButton rdbTodo;
    private JRadioButton rdbTodoTipVenta;
    private JRadioButton rdbVendedor;
    private JTable tblGrid;
    private JXDatePicker txtFechaDesde;
    private JXDatePicker txtFechaHasta;
    private JTextField txtFiltrar;

    /**
     * Builds the components first, because every later step writes into them. Each of the four
     * date pickers then starts at the date clsUtilidades.getDateOfDay returns and shows it as
     * day/month/year.
     */
    public frmReporteVentasDiarias() {
        initComponents();
        llenarMeses();
        fec_desde.setDate(format.getDateOfDay());
        fec_desde.setFormats(new String[]{"dd/MM/yyyy"});
        fec_hasta.setDate(format.getDateOfDay());
        fec_hasta.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaHasta.setDate(format.getDateOfDay());
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Cabecera must run before ListarClientes, since the search worker's done() adds rows to
        // Model, which Cabecera creates.
        Cabecera();
        ListarClientes("");
        LLenarworker_tipventa();
        modelCab();
        setJTexFieldChanged_filtrar(txtFiltrar);
        // Creates ModelExpor so it exists before any export; getDatos rebuilds it anyway.
        CabExportExcel();

    }

    /**
     * Replaces the placeholder grid model with the three-column client model and fixes the column
     * widths, turning auto-resize off so those widths hold.
     */
    private void Cabecera() {

        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        tblGrid.setAutoResizeMode(tblGrid.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);
        // The third column takes the frame width minus 50. After pack() with the preferred width
        // of 791 set in initComponents, that gives 741.
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth((this.getWidth() - 50));

    }

    /**
     * Searches clients whose NOMBRE contains Filtro, case-insensitively with ilike, in the
     * background, and replaces the grid rows with the matches.
     */
    private void ListarClientes(final String Filtro) {

        // A new worker starts on every keystroke and nothing cancels the old ones. Only the
        // worker started last fills the grid; done() ignores the results of earlier ones.
        final SwingWorker work = new SwingWorker() {

            // This runs off the event thread and returns its result. done() reads that result
            // through get().
            protected ListTableModel doInBackground() throws Exception {

                IdCliente idcliente = new IdCliente();
                LogCliente logcliente = new LogCliente();
                // Single quotes in the filter are doubled so the text stays inside the SQL
                // literal; for example ab'c becomes ab''c. The client with id '0' is excluded, and
                // the list is ordered by id and capped at ten rows.
                idcliente.setCondicion(" WHERE NOMBRE ilike '%" + Filtro.replace("'", "''") + "%' and idcliente<>'0' order by idcliente limit 10");
                return logcliente.v_listado_estado_cuenta_cliente(idcliente);
            }

            protected void done() {

                boolean aux = false;
                if (this != workerClientes) {
                    return;
                }
                ListTableModel tblclien;
                try {
                    // get() rethrows any exception from doInBackground; in that case it is logged
                    // and the grid keeps its previous rows.
                    tblclien = (ListTableModel) get();
                } catch (Exception ex) {
                    Logger.getLogger(frmReporteVentasDiarias.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }
                clsUtilidades.limpiarDatos(tblGrid, Model);
                for (int i = 0; i < tblclien.getRowCount(); i++) {

                    // Every new row starts unchecked. Column 0 of the result becomes Id and column
                    // 2 becomes Datos, so the checkbox at column 0 is what InviarcodPorv later
                    // reads.
                    Model.addRow(new Object[]{aux, tblclien.getValueAt(i, 0), tblclien.getValueAt(i, 2)});

                }

            }
        };

        // The field is set before execute(), and both this code and done() run on the event
        // thread, so done() of this worker finds itself current unless a newer search has started
        // since.
        workerClientes = work;
        work.execute();
    }

    private void modelCab() {
        modelCod = new ModelClass();
        modelCod.addColumn("idprov");

    }

    /**
     * Rebuilds codigos from the checked grid rows. For checked ids A1 and B2 the result is
     * ",'A1','B2'", which the queries turn into "'A1','B2'" with substring(1). With nothing
     * checked it is empty.
     */
    private void InviarcodPorv() {// manda el codigo de codclientes con el estatus de true

        codigos = "";

        for (int i = 0; i < Model.getRowCount(); i++) {

            // Boolean.valueOf of the cell's text counts a row only when that text is "true",
            // ignoring case.
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString()) == true) {

                // Quotes inside an id are doubled, the same way ListarClientes escapes the filter.
                codigos += ",'" + Model.getValueAt(i, 1).toString().replace("'", "''") + "'";

            }
        }

    }

    /**
     * Loads the month list with SeleccionarMeses, using an empty condition and op 1, into
     * cboMeses, closes that connection and installs the model on cmbMes. If any step fails the
     * error is only logged and cmbMes keeps the model set in initComponents.
     */
    private void llenarMeses() { // metodo con el que se llena el combobox con los meses del año.
        try {

            idComp = new IdCompras();
            logComp = new LogCompras();
            idComp.setCondicion("");
            idComp.setOp(1);
            tblMeses = logComp.SeleccionarMeses(idComp);
            cboMeses = new ComboBoxDataModel();
            cboMeses.CargarDatosProcedure(1, 0, tblMeses);
            logComp.closeConnection();
            cmbMes.setModel(cboMeses);


        } catch (SQLException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.NullPointerException ex) {

            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Checks only the two Por Cliente pickers, txtFechaDesde and txtFechaHasta. It returns true
     * only when both hold a date, and shows one message for the first empty one.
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
     * Builds the filter, runs it, and shows the filled report in a JasperViewer whose visibility
     * is tr; both callers pass true. ConexionReporte.Con must already be open, which
     * jButton2ActionPerformed does around this call.
     */
    private void VistaPreviaDetallado(boolean tr) {
        try {
            // The template is read from the folder frmIngreso.ruta_plantilla points at, under
            // Repuestos.
            orden = frmIngreso.ruta_plantilla + "Repuestos/rptVentasDiariasRepuestos.jasper";
            String master = orden;


            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            Calendar c1 = new GregorianCalendar();
            // The year always comes from the system clock, so the month filter and the "anio"
            // parameter refer to the current year, whatever month is chosen.
            String annio = Integer.toString(c1.get(c1.YEAR));

            parametro.put("", "");
            parametro.put("fecha", "");
            parametro.put("anio", annio);
            // The report gets the selected combo item for "mes", while the SQL uses
            // getSelectedValue of the same model.
            parametro.put("mes", cboMeses.getSelectedItem());

            // The report engine uses this connection for queries made inside the template, and the
            // en-US locale for formatting.
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            // Returning here avoids building a client condition when the Por Cliente dates are
            // missing; ValidarFechas has already shown its message.
            if (rdbVendedor.isSelected() && !ValidarFechas()) {
                return;
            }
            // Filters by one sale type only when Por Tipo is chosen. At startup neither sale-type
            // radio is selected, so the else branch, for all types, applies.
            if (rdbPorTipVenta.isSelected()) {// Tipo Ventas

                if (rdbTodo.isSelected()) {// Todo el contenido
                    // None of the other branches in this chain leave a value behind. When
                    // rdbVendedor is chosen and ValidarFechas fails, the method returns before
                    // this chain.
                    IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  order by item ");
                } else if (rdbFechas.isSelected()) {// Fechas
                    // The pickers' Date values enter the SQL text through Date.toString, and the
                    // range includes both end days through the ::date casts.
                    IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  and fecha_emision::date>='" + fec_desde.getDate() + "' and fecha_emision::date<='" + fec_hasta.getDate() + "' order by item,fecha_emision ");
                } else if (rdbMeses.isSelected()) {// Meses
                    // The month number comes from the month combo and the year is annio, so for
                    // example month 3 matches only the third month of the current year.
                    IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  and  date_part('month',fecha_emision::date)='" + cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
                } else if (rdbVendedor.isSelected() && ValidarFechas()) {//Cliente

                    DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                    // codigos must be non-empty, or substring(1) fails; the print handler refuses
                    // Por Cliente with no checked rows. Timestamp.toString gives the form
                    // yyyy-mm-dd hh:mm:ss.f. The start is parsed with YYYY-MM-DD, which reads only
                    // its date, while the end keeps its time to the millisecond.
                    IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  and  idcliente in (" + codigos.substring(1, codigos.length()) + ") and " + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " + "and to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");



                }
            } else {//todos Tip Ventas
                if (rdbTodo.isSelected()) {// Todo el contenido
                    IdProc.setCondicion(" order by item ");
                } else if (rdbFechas.isSelected()) {// Fechas
                    IdProc.setCondicion(" where fecha_emision::date>='" + fec_desde.getDate() + "' and fecha_emision::date<='" + fec_hasta.getDate() + "' order by item,fecha_emision ");
                } else if (rdbMeses.isSelected()) {// Meses
                    IdProc.setCondicion(" where  date_part('month',fecha_emision::date)='" + cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
                } else if (rdbVendedor.isSelected() && ValidarFechas()) {//Cliente

                    DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                    IdProc.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") and " + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " + "and to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");

                }



            }

            // This query variant supplies the rows the report prints; a second variant below is
            // used only to count matches.
            rsDat = LogProc.v_listar_ventas_totales_repuestos_r(IdProc);


            if (master == null) {

                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n "
                        + "no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);

            } else {

                JasperReport masterReport = null;

                try {

                    // If the template cannot be loaded the error is printed and masterReport stays
                    // null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);

                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogProc.v_listar_ventas_totales_repuestos(IdProc);
                // The preview opens only when the counting query returns at least one row;
                // otherwise a warning is shown and no report is filled.
                if (tlbreg.getRowCount() > 0) {

                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    // Excluding the viewer from application modality keeps it usable while modal
                    // dialogs are open elsewhere in the program.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {

                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }

            }


        } catch (JRException ex) {
            // Jasper load or fill errors are shown to the user as well as logged.
            JOptionPane.showMessageDialog(this, ex.getMessage(), "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    /************************************************************************************************************/
    ///INICIA CODIGO PARA EXPORTA EXCEL//

    private void CabExportExcel() {// defino la cabecera
        // A new model is made on each call, so the previous export's rows are dropped. Its first
        // row is always blank, ahead of the data rows.
        ModelExpor = new ModelClass();

        ModelExpor.addColumn("DOCUMENTO");
        ModelExpor.addColumn("ECHA");
        ModelExpor.addColumn("CLIENTE");
        ModelExpor.addColumn("INICIAL");
        ModelExpor.addColumn("PRECIO");
        ModelExpor.addColumn("TIP/VENTA");
        ModelExpor.addColumn("VENDEDOR");
        ModelExpor.addRow(new Object[]{"", "", "", "", "", "", ""});




    }

    /**
     * Adds the rows matching the current filters to ModelExpor. The export model is rebuilt
     * first, so each export holds only the rows of the current filters.
     */
    private void getDatos() {// lleno el modelo con con los registros listados


        // The checked ids are re-read here, so the export uses the current grid checks even when
        // the caller has not refreshed codigos.
        InviarcodPorv();
        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date fechac = new Date();
        format.format(fechac);
        Map parametro = new HashMap();
        Locale locale = new Locale("en", "US");
        Calendar c1 = new GregorianCalendar();
        // Only annio is used from these locals, for the month condition, always the current year.
        String annio = Integer.toString(c1.get(c1.YEAR));

        // Builds the same conditions as VistaPreviaDetallado, so the export and the printed report
        // cover the same rows.
        if (rdbPorTipVenta.isSelected()) {// Tipo Ventas

            if (rdbTodo.isSelected()) {// Todo el contenido
                IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  order by item ");
            } else if (rdbFechas.isSelected()) {// Fechas
                IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  and fecha_emision::date>='" + fec_desde.getDate() + "' and fecha_emision::date<='" + fec_hasta.getDate() + "' order by item,fecha_emision ");
            } else if (rdbMeses.isSelected()) {// Meses
                IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  and  date_part('month',fecha_emision::date)='" + cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
            } else if (rdbVendedor.isSelected() && ValidarFechas()) {//Cliente

                DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                IdProc.setCondicion(" where idtipventa=" + cboTipVenta.getSelectedValue() + "  and  idcliente in (" + codigos.substring(1, codigos.length()) + ") and " + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " + "and to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");



            }
        } else {//todos Tip Ventas
            if (rdbTodo.isSelected()) {// Todo el contenido
                IdProc.setCondicion(" order by item ");
            } else if (rdbFechas.isSelected()) {// Fechas
                IdProc.setCondicion(" where fecha_emision::date>='" + fec_desde.getDate() + "' and fecha_emision::date<='" + fec_hasta.getDate() + "' order by item,fecha_emision ");
            } else if (rdbMeses.isSelected()) {// Meses
                IdProc.setCondicion(" where  date_part('month',fecha_emision::date)='" + cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
            } else if (rdbVendedor.isSelected() && ValidarFechas()) {//Cliente

                DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                IdProc.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") and " + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " + "and to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");

            }



        }

        // Only the table variant of the listing is queried here; the export needs no result set.
        ListTableModel tbldata = LogProc.v_listar_ventas_totales_repuestos(IdProc);//pido todos los registros
        CabExportExcel();

        for (int cua = 0; cua < tbldata.getRowCount(); cua++) {

            // Result columns 0, 1, 2, 25, 24, 26 and 10 fill DOCUMENTO, ECHA, CLIENTE, INICIAL,
            // PRECIO, TIP/VENTA and VENDEDOR in that order, so for example INICIAL takes column 25
            // and PRECIO column 24.
            ModelExpor.addRow(new Object[]{tbldata.getValueAt(cua, 0), tbldata.getValueAt(cua, 1), tbldata.getValueAt(cua, 2), tbldata.getValueAt(cua, 25), tbldata.getValueAt(cua, 24), tbldata.getValueAt(cua, 26), tbldata.getValueAt(cua, 10)});


        }//fin del for de recorrido de los registros

    }

    /**
     * Opens the exported file with the program Windows associates with it, through rundll32 and
     * url.dll's FileProtocolHandler. A failure to start the process is only printed.
     */
    public void llama_excel() {
        try {
            // The path comes from the same setting, exportar.archivo, that the exporter writes to.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

//FINALIZA CODIGO PARA EXPORTA EXCEL//
    /*************************************************************************************************************/
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        // The filter box is wrapped in JTextFieldHint with a search icon name and a hint text; its
        // document is the one setJTexFieldChanged_filtrar listens to.
        txtFiltrar = new JTextFieldHint(new JTextField(),"Search_fill","Engrese el criterio de busqueda");
        jPanel5 = new JPanel();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        rdbTodo = new JRadioButton();
        rdbFechas = new JRadioButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        fec_desde = new JXDatePicker();
        fec_hasta = new JXDatePicker();
        rdbMeses = new JRadioButton();
        cmbMes = new JComboBox<>();
        rdbVendedor = new JRadioButton();
        jLabel5 = new JLabel();
        txtFechaHasta = new JXDatePicker();
        jLabel6 = new JLabel();
        txtFechaDesde = new JXDatePicker();
        jPanel6 = new JPanel();
        // The two sale-type radios share one ButtonGroup, so at most one is on. Only
        // rdbPorTipVenta is checked when the query is built.
        rdbTodoTipVenta = new JRadioButton();
        rdbPorTipVenta = new JRadioButton();
        ButtonGroup grupoTipVenta = new ButtonGroup();
        grupoTipVenta.add(rdbTodoTipVenta);
        grupoTipVenta.add(rdbPorTipVenta);
        cmbTVenta = new JComboBox<>();
        jToolBar3 = new JToolBar();
        jButton2 = new JButton();
        jLabel7 = new JLabel();
        jButton4 = new JButton();
        jLabel3 = new JLabel();
        jButton3 = new JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE VENTAS-REPUESTOS");
        setPreferredSize(new Dimension(791, 448));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new Dimension(464, 250));
        jPanel1.setLayout(new BorderLayout());

        // Placeholder model; Cabecera replaces it in the constructor.
        tblGrid.setModel(new DefaultTableModel(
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

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        jPanel3.setPreferredSize(new Dimension(727, 32));
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));

        jPanel4.setPreferredSize(new Dimension(500, 32));
        jPanel4.setLayout(new BorderLayout());
        jPanel4.add(txtFiltrar, BorderLayout.CENTER);

        jPanel3.add(jPanel4);

        jPanel5.setPreferredSize(new Dimension(50, 36));
        jPanel5.setLayout(new BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 30));

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/ok.png")));
        jButton1.setText("Seleccionar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        // Double-clicking Seleccionar clears every checkbox. The action listener below checks
        // every row on each click.
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel5.add(jToolBar1, BorderLayout.CENTER);

        jPanel3.add(jPanel5);

        jPanel1.add(jPanel3, BorderLayout.PAGE_START);

        // Layout: the toolbar sits on top, the filter panel in the centre, and the client grid
        // with its search bar at the bottom.
        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new Dimension(394, 125));
        // The filter panel uses absolute positions, so each control's setBounds sets where it
        // appears.
        jPanel2.setLayout(null);

        buttonGroup1.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos ");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(10, 10, 57, 22);

        buttonGroup1.add(rdbFechas);
        rdbFechas.setText("Entre Fechas ");
        jPanel2.add(rdbFechas);
        rdbFechas.setBounds(10, 35, 91, 22);

        jLabel1.setText("Del ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(130, 35, 30, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Al");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(260, 35, 40, 22);
        jPanel2.add(fec_desde);
        fec_desde.setBounds(160, 35, 100, 22);
        jPanel2.add(fec_hasta);
        fec_hasta.setBounds(290, 35, 100, 22);

        buttonGroup1.add(rdbMeses);
        rdbMeses.setText("Por Meses");
        jPanel2.add(rdbMeses);
        rdbMeses.setBounds(10, 60, 100, 23);

        // Placeholder items; llenarMeses replaces this model with the month list.
        cmbMes.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 60, 130, 20);

        buttonGroup1.add(rdbVendedor);
        rdbVendedor.setText("Por Cliente");
        rdbVendedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbVendedorActionPerformed(evt);
            }
        });
        jPanel2.add(rdbVendedor);
        rdbVendedor.setBounds(10, 90, 100, 23);

        jLabel5.setText("Del ");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(130, 90, 30, 22);
        // The "Al" picker sits at x 290 and the "Del" picker at x 160, matching their labels even
        // though they are added in the opposite order.
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(290, 90, 100, 22);

        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("Al");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(260, 90, 40, 22);
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(160, 90, 100, 22);

        jPanel6.setBorder(BorderFactory.createTitledBorder("POR TIPO DE VENTAS"));
        jPanel6.setLayout(null);

        rdbTodoTipVenta.setText("Todo");
        rdbTodoTipVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbTodoTipVentaActionPerformed(evt);
            }
        });
        jPanel6.add(rdbTodoTipVenta);
        rdbTodoTipVenta.setBounds(20, 20, 80, 23);

        rdbPorTipVenta.setText("Por Tipo");
        rdbPorTipVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPorTipVentaActionPerformed(evt);
            }
        });
        jPanel6.add(rdbPorTipVenta);
        rdbPorTipVenta.setBounds(20, 50, 80, 23);

        // Placeholder items; LLenarworker_tipventa installs the real sale types.
        cmbTVenta.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel6.add(cmbTVenta);
        cmbTVenta.setBounds(120, 50, 190, 20);

        jPanel2.add(jPanel6);
        jPanel6.setBounds(400, 20, 320, 100);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new Dimension(85, 32));

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/Printer_20.png")));
        jButton2.setText("Imprimir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton2);

        jLabel7.setText("     ");
        jToolBar3.add(jLabel7);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/Exce_export.png")));
        jButton4.setText("Exportar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton4);

        jLabel3.setText("    ");
        jToolBar3.add(jLabel3);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/Exit_form.png")));
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton3);

        getContentPane().add(jToolBar3, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Reacts only to the second click of a double click, unchecking every row of Model.
     */
    private void jButton1MouseClicked(MouseEvent evt) {

        if (evt.getClickCount() == 2) {

            for (int i = 0; i < Model.getRowCount(); i++) {

                Model.setValueAt(false, i, 0);

            }
        }
    }

    /**
     * Checks every row, so all listed clients go into codigos on the next print or export.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        for (int i = 0; i < Model.getRowCount(); i++) {

            Model.setValueAt(true, i, 0);

        }

    }

    /**
     * Does nothing; the Por Cliente state is read only when a report or export is built.
     */
    private void rdbVendedorActionPerformed(ActionEvent evt) {
    }

    private void rdbTodoTipVentaActionPerformed(ActionEvent evt) {
    }

    /**
     * Reloads the active sale types each time Por Tipo is chosen, replacing the combo model.
     */
    private void rdbPorTipVentaActionPerformed(ActionEvent evt) {
        LLenarworker_tipventa();

    }

    /**
     * Prints the report after refreshing codigos. In Por Cliente mode it requires at least one
     * checked client, since the client query needs a non-empty id list.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//imprimir
        try {

            InviarcodPorv();
            if (rdbVendedor.isSelected()) {

                if (codigos.length() > 0) {
                    // The report connection is opened before the preview, because the parameters
                    // take ConexionReporte.Con, and is closed after it.
                    ConexionReporte.AbriConexion();
                    VistaPreviaDetallado(true);
                    ConexionReporte.CerrarConexion();

                } else {
                    JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                ConexionReporte.AbriConexion();
                VistaPreviaDetallado(true);
                ConexionReporte.CerrarConexion();
            }
        } catch (ClassNotFoundException ex) {
            // A ClassNotFoundException from this block is shown and logged.
            JOptionPane.showMessageDialog(this, ex.getMessage(), "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Exports the filtered rows to the Excel file, applying the same Por Cliente check as
     * printing.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {// Exportar exel
        InviarcodPorv();
        if (rdbVendedor.isSelected() && codigos.length() == 0) {
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Fills ModelExpor with the current filter's rows before the exporter reads it.
        getDatos();// se llena el modelo

        try {
            List<ModelClass> tb = new ArrayList<>();
            tb.add(ModelExpor);

            // The file is the one the setting exportar.archivo names, which llama_excel opens.
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
            // The success message appears only when export() returns true.
            if (excelExporter.export()) {

                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");

            }//if

            // The file is opened whether or not export() reported success.
            llama_excel();
        } catch (Exception ex) {
            Logger.getLogger(frmReporteVentasDiarias.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Hides the frame without disposing it, so its fields and selections are kept if it is shown
     * again.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {

        this.setVisible(false);

    }

    /**
     * Attaches one listener to the field's document so that each text edit reruns the client
     * search.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {// cada ves que se escriba dentro de la caja de texto se ejecutara el metodo printIt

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
        txt.getDocument().addDocumentListener(documentListener);


    }

    /**
     * Ignores CHANGE events, which report attribute changes rather than text changes. Both INSERT
     * and REMOVE rerun the search.
     */
    private void printIt(DocumentEvent documentEvent) {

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
     * Searches with the whole current text of the filter box; an empty text lists the first ten
     * clients by id.
     */
    private void txtChanged() {
        ListarClientes(txtFiltrar.getText());
    }

    /**
     * Loads the sale types with estado '1' in the background and installs them as cmbTVenta's
     * model.
     */
    private void LLenarworker_tipventa() {

        SwingWorker worker_tipventa = new SwingWorker() {

            protected ListTableModel doInBackground() throws Exception {

                // These are fields, not locals, because done() reads tabletipvent and closes
                // logtipvent directly instead of calling get().
                idtipvent = new IdTipoVenta();
                logtipvent = new LogTipoVenta();
                idtipvent.setCondicion("  where estado= '1'");

                tabletipvent = logtipvent.Seleccionar(idtipvent);


                return tabletipvent;
            }

            protected void done() {
                try {
                    cboTipVenta = new ComboBoxDataModel();
                    // The load and the connection close run on the event thread; any of the listed
                    // exceptions is only logged, leaving the combo's previous model in place.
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
            }
        };

        // The worker is not kept, so a load started from rdbPorTipVentaActionPerformed is never
        // cancelled; each finished load replaces the model in turn.
        worker_tipventa.execute();
    

    }
}
