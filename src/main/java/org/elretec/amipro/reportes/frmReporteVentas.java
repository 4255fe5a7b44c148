/*
 * Builds a Swing internal window that filters sales records and either previews them as a
 * JasperReports report or writes them to a spreadsheet file and opens it. The constructor lays out
 * the controls, loads the month list, sets all four date pickers to today and fills a grid of
 * clients with tick boxes. Typing in the search box reloads that grid through a background worker,
 * which then reloads the sale-type combo. Both output buttons first collect the ticked client ids
 * into the shared codigos string. They then build one SQL condition from the radio buttons on an
 * IdProcesos object and query through LogProcesos. Printing runs between opening and closing the
 * shared ConexionReporte connection.
 */
package org.elretec.amipro.reportes;

import DEMO.frmDemoExportar;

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

/**
 * Query state such as codigos, IdProc and LogProc lives in fields that each button press rebuilds,
 * so every handler depends on running InviarcodPorv before the condition builders read codigos.
 */
public class frmReporteVentas extends JInternalFrame {

    /**
     * Creates new form frmReporteVentas
     */
    public frmReporteVentas() {
        // initComponents must run first because every later step uses the widgets it creates; its
        // pack() also gives the frame the size that Cabecera reads.
        initComponents();
        llenarMeses();
        // Both date-pair filters start on the current day and display as day/month/year.
        fec_desde.setDate(format.getDateOfDay());
        fec_desde.setFormats(new String[]{"dd/MM/yyyy"});
        fec_hasta.setDate(format.getDateOfDay());
        fec_hasta.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaHasta.setDate(format.getDateOfDay());
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Cabecera must create Model before ListarClientes, whose done() writes rows into it; the
        // document listener is attached afterwards, so this first empty-filter search is started
        // directly and not by a text event.
        Cabecera();
        ListarClientes("");
        modelCab();
        setJTexFieldChanged_filtrar(txtFiltrar);
        CabExportExcel();

    }

    /**
     * Replaces the grid's placeholder model with three columns: a tick box, the client id and the
     * client name. After pack() the frame has its preferred 750-pixel width, so the name column
     * gets 700 pixels, with automatic column resizing turned off.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(this.getWidth() - 50);

    }
    /**
     * Shared helper, used here only for today's date in the constructor; VistaPreviaDetallado and
     * getDatos each declare a local SimpleDateFormat with the same name that hides it.
     */
    clsUtilidades format = new clsUtilidades();

    /**
     * Loads at most ten clients whose name contains Filtro, matched case-insensitively through
     * ilike, excluding id '0' and ordered by id. The query runs off the event thread, and the grid
     * is only touched in done(), which Swing runs on the event thread.
     */
    private void ListarClientes(final String Filtro) {
        SwingWorker work = new SwingWorker() {
            private ListTableModel lista;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdCliente idcliente = new IdCliente();
                LogCliente logcliente = new LogCliente();
                // escape single quotes so the filter text cannot break out of the SQL literal
                idcliente.setCondicion(" WHERE NOMBRE ilike '%" + Filtro.replace("'", "''") + "%' and idcliente<>'0' order by idcliente limit 10");
                lista = logcliente.v_listado_estado_cuenta_cliente(idcliente);
                return lista;
            }

            @Override
            protected void done() {
                // Each keystroke starts a new worker and overwrites workerClientes, so a worker
                // that finishes after a newer one started drops its result; otherwise a slow
                // search for "a" could overwrite the rows found for "ab".
                if (this != workerClientes) {
                    return;
                }

                // Rows are re-added unticked, so any earlier selection is lost whenever the filter
                // text changes. Column 0 of the result is the id and column 2 is the name.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                for (int i = 0; i < lista.getRowCount(); i++) {
                    Model.addRow(new Object[]{false, lista.getValueAt(i, 0), lista.getValueAt(i, 2)});
                }
                // The sale-type combo model is replaced after every client load, not only when Por
                // Tipo is chosen.
                LLenarworker_tipventa();
            }
        };
        // Stored before execute() so that this worker's done() can compare itself against the most
        // recently started one.
        workerClientes = work;
        work.execute();
    }

    private void modelCab() {
        modelCod = new ModelClass();
        modelCod.addColumn("idprov");
    }
    private ModelClass modelCod;
    /**
     * Comma-led list of quoted ids of the ticked clients, rebuilt by InviarcodPorv before each
     * print or export; an empty string means nothing is ticked.
     */
    private String codigos;

    /**
     * Walks the grid and appends ,'id' for each ticked row. Ticking ids 5 and 9 gives ",'5','9'".
     * The condition builders drop the first character with substring(1) to get "'5','9'" for an IN
     * list, which is why both buttons stop in client mode when the string is empty.
     */
    private void InviarcodPorv() {
        codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                codigos = codigos + "," + "'" + Model.getValueAt(i, 1).toString() + "'";
            }          
        }
    }
    /**
     * Filled report from the last preview; replaced on each print.
     */
    private JasperPrint jasperPrint;
    private String orden;
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    private IdCompras idComp;
    private LogCompras logComp;
    /**
     * Month rows from LogCompras and the combo model built from them; the model's selected value
     * drives month mode in both condition builders.
     */
    private ListTableModel tblMeses;
    private ComboBoxDataModel cboMeses;
    /**
     * Result set from the last preview query, consumed row by row by the JRResultSetDataSource
     * during filling.
     */
    private ResultSet rsDat;

    /**
     * Fills the month combo from LogCompras.SeleccionarMeses with an empty condition and op 1,
     * then closes that logic object's connection before installing the model. On any caught
     * failure the error is logged and cmbMes keeps its placeholder items.
     */
    private void llenarMeses() {
        try {
            idComp = new IdCompras();
            logComp = new LogCompras();
            idComp.setCondicion("");
            idComp.setOp(1);
            tblMeses = logComp.SeleccionarMeses(idComp);
            cboMeses = new ComboBoxDataModel();
            cboMeses.CargarDatosProcedure(1, 0, tblMeses);
            this.logComp.closeConnection();
            cmbMes.setModel(cboMeses);
        } catch (SQLException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Checks only the client-mode pickers txtFechaDesde and txtFechaHasta. It returns true when
     * both hold a date; otherwise it shows a message naming the first empty one and returns false.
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
     * Builds the filter condition, runs it and fills the compiled summary template into a viewer;
     * tr decides whether that viewer is shown, and the print button passes true. The caller must
     * have opened ConexionReporte, because that connection is handed to the report, and must have
     * run InviarcodPorv first when client mode is on.
     */
    private void VistaPreviaDetallado(boolean tr) {


        try {
            // The template path is resolved under the folder held in frmIngreso.ruta_plantilla.
            orden = frmIngreso.ruta_plantilla + "Reportes/rptVentasResumen.jasper";
            String master = orden;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date fechac = new Date();
            format.format(fechac);
            Map parametro = new HashMap();
            // Para crear un java.util.Locale, llamamos a su constructor, pasándole dos cadenas con el código del idioma (según ISO-639)
            Locale locale = new Locale("en", "US"); // o se puede utilizar una constante 
            Calendar c1 = new GregorianCalendar();
            // The year comes from the current clock, so month mode always filters within the
            // present year: choosing month 3 matches only month '3' of this year.
            String annio = Integer.toString(c1.get(Calendar.YEAR));
            parametro.put("", "");
            parametro.put("fecha", "");
            parametro.put("anio", annio);
            // The report's "mes" parameter gets the combo's display item, while the SQL below uses
            // the combo's value.
            parametro.put("mes", cboMeses.getSelectedItem());
            parametro.put(JRParameter.REPORT_CONNECTION, ConexionReporte.Con);
            // The en_US locale governs how the template formats numbers and dates.
            parametro.put(JRParameter.REPORT_LOCALE, locale);
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            if (this.rdbPorTipVenta.isSelected()) {
                if (this.rdbTodo.isSelected()) {
                    IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  order by item ");
                } else if (this.rdbFechas.isSelected()) {
                    // fecha_emision is cast to a date and compared inclusively at both ends
                    // against the upper pair of pickers.
                    IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  and fecha_emision::date>='" + this.fec_desde.getDate() + "' and fecha_emision::date<='" + this.fec_hasta.getDate() + "' order by item,fecha_emision ");
                } else if (this.rdbMeses.isSelected()) {
                    IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  and  date_part('month',fecha_emision::date)='" + this.cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
                } else if (this.rdbVendedor.isSelected()) {
                    if (ValidarFechas()) {
                        DateTime fec_desde1 = new DateTime(this.txtFechaDesde.getDate());
                        DateTime fec_hasta1 = new DateTime(this.txtFechaHasta.getDate());
                        // In client mode the IN list is codigos without its leading comma, and the
                        // range runs over emission timestamps from the lower pair of pickers. Both
                        // bounds are passed as Timestamp text; the lower bound uses a date-only
                        // pattern and the upper one a pattern that includes time.
                        IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  and  idcliente in (" + codigos.substring(1, codigos.length()) + ") and "
                                + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde1.GetDate().getTime()).toString() + "','YYYY-MM-DD')  "
                                + "and to_timestamp('" + new Timestamp(fec_hasta1.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");
                    }
                }

            } else if (this.rdbTodo.isSelected()) {
                IdProc.setCondicion(" order by item ");

            } else if (this.rdbFechas.isSelected()) {
                IdProc.setCondicion(" where fecha_emision::date>='" + this.fec_desde.getDate() + "' and fecha_emision::date<='" + this.fec_hasta.getDate() + "' order by item,fecha_emision ");
            } else if (this.rdbMeses.isSelected()) {
                IdProc.setCondicion(" where  date_part('month',fecha_emision::date)='" + this.cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
            } else if (this.rdbVendedor.isSelected()) {
                if (ValidarFechas()) {
                    DateTime fec_desde1 = new DateTime(this.txtFechaDesde.getDate());
                    DateTime fec_hasta1 = new DateTime(this.txtFechaHasta.getDate());
                    IdProc.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") and "
                            + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde1.GetDate().getTime()).toString() + "','YYYY-MM-DD')  "
                            + "and to_timestamp('" + new Timestamp(fec_hasta1.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");
                }
            }
            // The same condition runs twice. This result set feeds the report, and the
            // ListTableModel below is used only for its row count, so an empty selection shows a
            // warning instead of an empty report.
            rsDat = LogProc.ListarClientesTramites_r(IdProc); //GENERA UN RESULSET
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    // When loading fails, the message is printed and masterReport stays null.
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);// CONERGENCIA DE CLASES RECUPERA RESULSET

                ListTableModel tlbreg = LogProc.ListarClientesTramites(IdProc);  //nO BORRAR UNICAMENTE USO PARA SABER SI HAY REGISTROS
                if (tlbreg.getRowCount() > 0) {

                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false keeps the application running when the viewer is closed;
                    // APPLICATION_EXCLUDE keeps the viewer usable while a modal dialog blocks the
                    // rest of the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    // Message type 2 is JOptionPane.WARNING_MESSAGE.
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", 2);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", 2);
            }

        } catch (JRException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private ModelClass ModelExpor;

    /**
     * Recreates the export model with ten headings and one empty first row, which discards the
     * rows of any earlier export.
     */
    private void CabExportExcel() {
        ModelExpor = new ModelClass();
        ModelExpor.addColumn("ECHA");
        ModelExpor.addColumn("CLIENTE");
        ModelExpor.addColumn("MODELO");
        ModelExpor.addColumn("MOTOR");
        ModelExpor.addColumn("CHASIS");
        ModelExpor.addColumn("COLOR");
        ModelExpor.addColumn("INICIAL");
        ModelExpor.addColumn("PRECIO");
        ModelExpor.addColumn("TIP/VENTA");
        ModelExpor.addColumn("VENDEDOR");
        ModelExpor.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "",});
    }

    /**
     * Builds the same condition as VistaPreviaDetallado, runs it once and copies each result row
     * into ModelExpor. Source columns map to the headings in order: 1 to ECHA, 2 to CLIENTE, 17 to
     * MODELO, 19 to MOTOR, 18 to CHASIS, 26 to COLOR, 30 to INICIAL, 29 to PRECIO, 36 to TIP/VENTA
     * and 16 to VENDEDOR.
     */
    private void getDatos() {

        LogProc = new LogProcesos();
        IdProc = new IdProcesos();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date fechac = new Date();
        format.format(fechac);
        Map parametro = new HashMap();
        Locale locale = new Locale("en", "US");
        Calendar c1 = new GregorianCalendar();
        String annio = Integer.toString(c1.get(Calendar.YEAR));

        if (this.rdbPorTipVenta.isSelected()) {
            if (this.rdbTodo.isSelected()) {
                IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  order by item ");
            } else if (this.rdbFechas.isSelected()) {
                IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  and fecha_emision::date>='" + this.fec_desde.getDate() + "' and fecha_emision::date<='" + this.fec_hasta.getDate() + "' order by item,fecha_emision ");
            } else if (this.rdbMeses.isSelected()) {
                IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  and  date_part('month',fecha_emision::date)='" + this.cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
            } else if (this.rdbVendedor.isSelected()) {
                if (ValidarFechas()) {
                    DateTime fec_desde1 = new DateTime(this.txtFechaDesde.getDate());
                    DateTime fec_hasta1 = new DateTime(this.txtFechaHasta.getDate());
                    IdProc.setCondicion(" where idtipventa=" + this.cboTipVenta.getSelectedValue() + "  and  idcliente in (" + codigos.substring(1, codigos.length()) + ") and "
                            + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde1.GetDate().getTime()).toString() + "','YYYY-MM-DD')  "
                            + "and to_timestamp('" + new Timestamp(fec_hasta1.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");
                }
            }

        } else if (this.rdbTodo.isSelected()) {
            IdProc.setCondicion(" order by item ");

        } else if (this.rdbFechas.isSelected()) {
            IdProc.setCondicion(" where fecha_emision::date>='" + this.fec_desde.getDate() + "' and fecha_emision::date<='" + this.fec_hasta.getDate() + "' order by item,fecha_emision ");
        } else if (this.rdbMeses.isSelected()) {
            IdProc.setCondicion(" where  date_part('month',fecha_emision::date)='" + this.cboMeses.getSelectedValue() + "' and date_part('year',fecha_emision::date)='" + annio + "' ");
        } else if (this.rdbVendedor.isSelected()) {
            if (ValidarFechas()) {
                DateTime fec_desde1 = new DateTime(this.txtFechaDesde.getDate());
                DateTime fec_hasta1 = new DateTime(this.txtFechaHasta.getDate());
                IdProc.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") and "
                        + "(fecha_emision between to_timestamp('" + new Timestamp(fec_desde1.GetDate().getTime()).toString() + "','YYYY-MM-DD')  "
                        + "and to_timestamp('" + new Timestamp(fec_hasta1.GetDate().getTime()).toString() + "','YYYY-MM-DD HH24:MI:SS.MS')) order by item,fecha_emision");
            }

        }

        // The model is reset only after the condition is built, just before the query, so it holds
        // this query's rows alone.
        CabExportExcel();
        ListTableModel tbldata = LogProc.ListarClientesTramites(IdProc);
        for (int cua = 0; cua < tbldata.getRowCount(); cua++) {
            ModelExpor.addRow(new Object[]{tbldata.getValueAt(cua, 1),
                tbldata.getValueAt(cua, 2), tbldata.getValueAt(cua, 17), tbldata.getValueAt(cua, 19), tbldata.getValueAt(cua, 18), tbldata.getValueAt(cua, 26),
                tbldata.getValueAt(cua, 30), tbldata.getValueAt(cua, 29), tbldata.getValueAt(cua, 36), tbldata.getValueAt(cua, 16)
            });
        }

    }

    /**
     * Passes the configured export path (key exportar.archivo) to rundll32
     * url.dll,FileProtocolHandler, which on Windows opens the file with the program associated
     * with its extension. A failure to launch is printed and otherwise ignored.
     */
    public void llama_excel() {

        try {

            //linea para abrir excel
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out three areas. A toolbar with print, export and exit sits at the top, a filter panel
     * with absolute positions fills the centre, and the client grid with its search box and select
     * button sits at the bottom. The placeholder grid model and combo items are replaced later by
     * Cabecera, llenarMeses and the sale-type worker.
     */
    private void initComponents() {

        rdbGrupoFiltros = new ButtonGroup();
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Engrese el criterio de busqueda");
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
        rdbTodoTipVenta = new JRadioButton();
        rdbPorTipVenta = new JRadioButton();
        cmbTVenta = new JComboBox<>();
        jToolBar3 = new JToolBar();
        jButton2 = new JButton();
        jLabel7 = new JLabel();
        jButton4 = new JButton();
        jLabel3 = new JLabel();
        jButton3 = new JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE REPORTE DE VENTAS DETALLADO");
        // pack() at the end sizes the frame to this preferred size.
        setPreferredSize(new Dimension(750, 455));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new Dimension(464, 250));
        jPanel1.setLayout(new BorderLayout());

        tblGrid.setModel(new DefaultTableModel(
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

        // A single click, through the action listener, ticks all rows; the mouse listener clears
        // them all on a double click.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/ok.png")));
        jButton1.setText("Seleccionar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setMargin(new Insets(0, 0, 0, 0));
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

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new Dimension(394, 125));
        jPanel2.setLayout(null);

        rdbGrupoFiltros.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos ");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(10, 10, 57, 22);

        rdbGrupoFiltros.add(rdbFechas);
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
        jPanel2.add(fec_desde);
        fec_desde.setBounds(160, 35, 100, 22);
        jPanel2.add(fec_hasta);
        fec_hasta.setBounds(290, 35, 100, 22);

        rdbGrupoFiltros.add(rdbMeses);
        rdbMeses.setText("Por Meses");
        jPanel2.add(rdbMeses);
        rdbMeses.setBounds(10, 60, 100, 23);

        cmbMes.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 60, 130, 20);

        // The "Por Cliente" radio is the one the condition builders test as rdbVendedor; its date
        // range comes from txtFechaDesde and txtFechaHasta below.
        rdbGrupoFiltros.add(rdbVendedor);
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
        // txtFechaHasta sits at x 290, right of the "Al" label, and txtFechaDesde at x 160,
        // matching the upper date row.
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(290, 90, 100, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("Al");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(260, 90, 40, 22);
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(160, 90, 100, 22);

        jPanel6.setBorder(BorderFactory.createTitledBorder("POR TIPO DE VENTA"));
        jPanel6.setLayout(null);

        // The sale-type radios share buttonGroup1 and neither starts selected, so the type filter
        // stays off until Por Tipo is chosen.
        buttonGroup1.add(rdbTodoTipVenta);
        rdbTodoTipVenta.setText("Todo");
        rdbTodoTipVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbTodoTipVentaActionPerformed(evt);
            }
        });
        jPanel6.add(rdbTodoTipVenta);
        rdbTodoTipVenta.setBounds(20, 20, 80, 23);

        buttonGroup1.add(rdbPorTipVenta);
        rdbPorTipVenta.setText("Por Tipo");
        rdbPorTipVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPorTipVentaActionPerformed(evt);
            }
        });
        jPanel6.add(rdbPorTipVenta);
        rdbPorTipVenta.setBounds(20, 50, 80, 23);

        cmbTVenta.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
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
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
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
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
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
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton3);

        getContentPane().add(jToolBar3, BorderLayout.PAGE_START);

        pack();
    }

    private void rdbVendedorActionPerformed(java.awt.event.ActionEvent evt) {
    }
    private IdPersonal idpers;
    private ModelClass Model;
    private LogPersonal logpers;
    private ListTableModel tblPers;
    private idCotizacion IdOc;
    private logCotizaciones LogOc;
    private ListTableModel tblProv;
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tblclien;
    /**
     * The most recently started client worker; each worker's done() compares itself against this
     * field.
     */
    private SwingWorker workerClientes;
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    private ListTableModel tabletipvent;
    /**
     * Sale-type combo model, assigned only in the worker's done(); the condition builders read its
     * selected value.
     */
    private ComboBoxDataModel cboTipVenta;

    /**
     * Collects the ticked ids and, in client mode, requires at least one. It then opens the report
     * connection, previews the report and closes the connection. The other modes ignore the ticks.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            InviarcodPorv();
            if (this.rdbVendedor.isSelected()) {
                if (codigos.length() > 0) {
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
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Hides the frame without disposing it, so its filters and grid remain if it is shown again.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Only a double click clears every tick box; single clicks are left to the action listener.
     */
    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            for (int i = 0; i < this.Model.getRowCount(); i++) {
                this.Model.setValueAt(false, i, 0);
            }
        }
    }

    /**
     * Ticks every row currently in the grid, which holds at most ten clients because of the search
     * limit.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        for (int i = 0; i < this.Model.getRowCount(); i++) {
            this.Model.setValueAt(true, i, 0);
        }

    }

    private void rdbTodoTipVentaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Reloads the sale-type list when Por Tipo is chosen so that its items are current.
     */
    private void rdbPorTipVentaActionPerformed(java.awt.event.ActionEvent evt) {
        this.LLenarworker_tipventa();
    }

    /**
     * Applies the same tick check as printing, rebuilds ModelExpor and writes it as the only sheet
     * model to the configured file. It confirms on success and then opens the file; llama_excel
     * runs even when export() returns false, and any exception is logged.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        InviarcodPorv();
        if (this.rdbVendedor.isSelected() && codigos.length() == 0) {
            JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            return;
        }
        this.getDatos();
        try {
            List<ModelClass> tb = new ArrayList<ModelClass>();
            tb.add(this.ModelExpor);
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }
            llama_excel();
        } catch (Exception ex) {
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Sends insert, remove and change events from the filter box to printIt.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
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
     * Attribute-only CHANGE events are ignored. Each insertion or removal reruns the client search
     * with the whole current text: typing "ana" starts three searches, for "a", "an" and "ana".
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

    private void txtChanged() {
        ListarClientes(this.txtFiltrar.getText());
    }

    /**
     * Loads sale types with estado '1' in the background into the shared fields tabletipvent and
     * logtipvent. Then, on the event thread, it builds cboTipVenta, closes the logic object's
     * connection and installs the model in cmbTVenta. Because setModel comes last, a caught
     * failure is logged and the combo keeps its previous model.
     */
    private void LLenarworker_tipventa() {
        SwingWorker worker_tipventa = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idtipvent = new IdTipoVenta();
                logtipvent = new LogTipoVenta();
                idtipvent.setCondicion("  where estado= '" + 1 + "'");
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
            }
        };
        worker_tipventa.execute();
    }

    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JComboBox cmbTVenta;
    private org.jdesktop.swingx.JXDatePicker fec_desde;
    private org.jdesktop.swingx.JXDatePicker fec_hasta;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.ButtonGroup rdbGrupoFiltros;
    private javax.swing.JRadioButton rdbMeses;
    private javax.swing.JRadioButton rdbPorTipVenta;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbTodoTipVenta;
    private javax.swing.JRadioButton rdbVendedor;
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    /**
     * Created as a JTextFieldHint; its text is the client search filter.
     */
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration
}
