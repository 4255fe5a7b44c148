/*
 * Runs a sales-by-seller report screen with a filterable staff grid, a choice between all dates
 * and a date range, a Jasper preview and two Excel exports. A background worker refills the staff
 * grid on each filter edit, and the ticked rows become the quoted id list in codigos, which the
 * preview splices into its query condition. The grouped export writes a two-sheet JXL workbook,
 * then reopens it with POI to add an autofilter and saves it to the configured export path. Cell
 * formats are fields that createLabel builds, so it must run before any other helper that writes
 * to a sheet.
 */
package org.elretec.amipro.reportes;

import DEMO.frmDemoExportar;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdPersonal;
import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.tramites.LogProcesos;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Timestamp;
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

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.RGB;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Formula;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.toExportXls;
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;
import org.amipro.TableModel.ListTableModel;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Button handlers share state through these fields. IdFac and LogFac are replaced with fresh
 * objects at the start of every method that queries sales, so no condition carries over from one
 * query to the next.
 */
public class frmRptventasxVendedor extends javax.swing.JInternalFrame {

    /**
     * Backs tblGrid. Column 0 holds the Boolean tick that InviarcodPorv reads, column 1 the staff
     * id that goes into codigos, and column 2 the display text.
     */
    ModelClass Model;
    private IdPersonal idpers;
    private LogPersonal logpers;
    private ListTableModel tblPers;
    /**
     * Points at the staff-list worker started last. Each worker's done() compares itself with this
     * field, so the result of an older, slower query never overwrites a newer one.
     */
    private SwingWorker workerPersonal;
    private ModelClass modelCod;
    /**
     * Built by InviarcodPorv as a leading comma followed by quoted ids. For example, ticking ids 4
     * and 9 gives ",'4','9'". It is empty when nothing is ticked, and callers cut the first
     * character with substring(1) before using it in an SQL IN list.
     */
    String codigos;
    /**
     * Holds the path of the .jasper template that VistaPreviaDetallado picks from the chkAgrupado
     * state.
     */
    private String orden;
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;
    /**
     * Holds the result set that becomes the Jasper data source. The report is filled from it
     * directly rather than from a table model.
     */
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    /**
     * Supplies today's date for both date pickers. VistaPreviaDetallado declares a local
     * SimpleDateFormat with the same name, which hides this field inside that method.
     */
    clsUtilidades format = new clsUtilidades();
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Feeds the "Exportar 2" export. CabExportExcel rebuilds it with ten headers and one blank
     * row, and getDatos then appends the query rows after that blank row.
     */
    private ModelClass ModelExpor;

    /**
     * The order of these calls matters: Cabecera must install Model on tblGrid before
     * LIstarPersonal starts, because that worker's done() writes into Model. An empty filter lists
     * every staff member, and both pickers start at today's date in dd/MM/yyyy form.
     */
    public frmRptventasxVendedor() {
        initComponents();
        Cabecera();
        LIstarPersonal("");
        modelCab();
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        setJTexFieldChanged_Generico(txtFiltrar);
        txtFechaHasta.setDate(format.getDateOfDay());
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});
        CabExportExcel();

    }

    /**
     * Replaces the placeholder model that initComponents installed. Auto-resize is off so the
     * widths set here take effect.
     */
    private void Cabecera() {

        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);
        // getWidth() is read after initComponents has called pack(), so the Datos column gets the
        // packed frame width minus the 60 pixels given to the first two columns.
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(this.getWidth() - 60);

    }

    /**
     * Runs the staff query off the event thread, then refills the grid in done(), which runs on
     * the event thread. A new worker starts on every keystroke in the filter, and only the one
     * started last fills the grid.
     */
    private void LIstarPersonal(final String Filtro) {

        SwingWorker work = new SwingWorker() {
            private ListTableModel tblPers;
            @Override
            protected Object doInBackground() throws Exception {

                // Uses local objects rather than the fields with the same names, so workers that
                // run at the same time never share a condition object.
                IdPersonal idpers = new IdPersonal();
                LogPersonal logpers = new LogPersonal();
                // Escape quotes so the filter text stays inside the SQL literal
                idpers.setCondicion(" where personal ILIKE '%" + Filtro.replace("'", "''") + "%' order by idpersonal");
                idpers.setOp(1);
                // Stores the result in the worker's own tblPers, which done() reads on the event
                // thread after doInBackground has returned.
                tblPers = logpers.v_listar_personal_ventas(idpers);
                return tblPers;
            }

            @Override
            protected void done() {
                // Drops the result of any worker that a later keystroke has replaced. Without this
                // check, a slow query on an older filter could overwrite the grid after a faster,
                // newer one.
                if (this != workerPersonal) {
                    return;
                }
                // Empties the grid before the refill so rows from the previous filter do not
                // remain.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                for (int i = 0; i < tblPers.getRowCount(); i++) {
                    // Every refilled row starts unticked, so changing the filter text discards the
                    // current selection.
                    Model.addRow(new Object[]{
                        false,
                        tblPers.getValueAt(i, 0),
                        tblPers.getValueAt(i, 1)});
                }
            }
        };
        // The field is set before execute() so that this worker counts as current when its done()
        // runs on the event thread.
        workerPersonal = work;
        work.execute();
    }

    /**
     * Builds modelCod with a single idprov column.
     */
    private void modelCab() {
        modelCod = new ModelClass();
        modelCod.addColumn("idprov");

    }

    /**
     * Rebuilds codigos from scratch on every call by appending ",'id'" for each row whose column-0
     * value prints as "true". Rows with any other value are skipped.
     */
    private void InviarcodPorv() {
        codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                codigos = codigos + ",'" + Model.getValueAt(i, 1).toString() + "'";
            }
        }

        // The guard is needed because substring(1, 0) on an empty string throws
        // StringIndexOutOfBoundsException.
        if (codigos.length() > 0) {
            System.out.println(codigos.substring(1, codigos.length()));
        }
    }

    /**
     * Returns true only when both pickers hold a date. The start date is checked first, so at most
     * one message is shown per call. The order of the two dates is not checked.
     */
    private boolean ValidarFechas() {
        boolean res = false;
        if (this.txtFechaDesde.getDate() == null) {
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
     * Builds the query condition from the ticked sellers and, when Entre Fechas is chosen, the
     * date range. It then fills the chosen template from the matching rows and shows the viewer
     * with visibility tr. Both callers reach this method only after codigos is non-empty, and the
     * substring(1) calls below rely on that.
     */
    private void VistaPreviaDetallado(boolean tr) {

        try {
            // A ticked Agrupado box uses the per-seller template; otherwise the summary template
            // is used.
            if (this.chkAgrupado.isSelected()) {
                orden = frmIngreso.ruta_plantilla + "Reportes/rptVentasxVendedor.jasper";
            } else {
                orden = frmIngreso.ruta_plantilla + "Reportes/rptVentasResumen.jasper";
            }
            String master = orden;
            // Recomputes codigos so the condition reflects the ticks as they are at this moment.
            InviarcodPorv();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String fec_desde_p = format.format(this.txtFechaDesde.getDate());
            String fec_hasta_p = format.format(this.txtFechaHasta.getDate());

            Date fechac = new Date();
            String fec_hoy = format.format(fechac);
            // REPORT_LOCALE is a standard JasperReports parameter. Setting it to en_US makes the
            // template format numbers and dates with US conventions.
            Locale locale = new Locale("en", "US");

            Map parametro = new HashMap();
            parametro.put("", "");
            parametro.put("idprov", "");
            // REPORT_CONNECTION is another standard JasperReports parameter. It passes the
            // connection that the caller opened through ConexionReporte to the template, alongside
            // the result-set data source built below.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("desde", fec_desde_p);
            parametro.put("hasta", fec_hasta_p);
            parametro.put("fecha", fec_hoy);
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("REPORT_LOCALE", locale);
            System.out.println("Coneccion :" + ConexionReporte.Con);
            IdFac = new IdFacturacion();
            LogFac = new LogFacturacion();
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            if (this.rdbTodos.isSelected()) {
                IdFac.setCondicion(" where  idpersonal in ("+ codigos.substring(1, codigos.length()) +") order by idpersonal ");
            }else{
                // If a date is missing, the method returns after ValidarFechas has shown its
                // message, and no report is built.
                if (!ValidarFechas()) {
                    return;
                } else {

                    DateTime fec_desde = new DateTime(this.txtFechaDesde.getDate());
                    DateTime fec_hasta = new DateTime(this.txtFechaHasta.getDate());


                    // Timestamp.toString output begins with the year-month-day that the
                    // 'YYYY-MM-DD' pattern reads. Both bounds use >= and <= on fecha_emision cast
                    // to a date, so sales on both end days are included.
                    IdFac.setCondicion(" where  idpersonal in ("+ codigos.substring(1, codigos.length()) +") and "+
                            "(fecha_emision::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " +
                            " and fecha_emision::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");
                }


            }
            // This result set is consumed by the Jasper data source and is not read anywhere else.
            rsDat = LogFac.v_listar_ventas_totales_vendor_(IdFac);
            if (orden != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                net.sf.jasperreports.engine.JRResultSetDataSource jrtmd = new net.sf.jasperreports.engine.JRResultSetDataSource(rsDat);
                // The same condition is queried a second time into a table model only to count
                // rows. Counting this way leaves rsDat's cursor at its start for the data source.
                ListTableModel tlbreg = LogFac.v_listar_ventas_totales_vendor(IdFac);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false means that closing the viewer window does not exit the
                    // application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("BackOrders Clientes");

                    // APPLICATION_EXCLUDE keeps the viewer usable while other modal dialogs of the
                    // application are open.
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class
                    .getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Resets ModelExpor to ten header columns followed by one blank row. getDatos fills its
     * columns in this same order, so adding, removing or reordering a header here requires the
     * same change there.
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
        ModelExpor.addRow(new Object[]{"", "", "", "", "", "", "", "", "", ""});
    }

    /**
     * Rebuilds ModelExpor with its headers and blank first row, then appends the query rows. Each
     * click of "Exportar 2" starts from a fresh model.
     */
    private void getDatos() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        if (this.rdbTodos.isSelected()) {
            System.err.println("condicional del vendedor");
            IdFac.setCondicion("  order by idpersonal ");
        } else {
            // If a date is missing, ValidarFechas shows its message, but no condition is set here
            // and the query below still runs.
            if (ValidarFechas()) {
                DateTime fec_desde = new DateTime(this.txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(this.txtFechaHasta.getDate());
                IdFac.setCondicion(" where  (fecha_emision::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " +
                               " and fecha_emision::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");
            }
        }

        // CabExportExcel runs after the query, so each export starts from a fresh model and rows
        // from earlier clicks do not accumulate.
        ListTableModel tbldata = LogFac.v_listar_ventas_totales_vendor(IdFac);
        CabExportExcel();
        // Result columns 1, 2, 17, 19, 18, 26, 30, 29, 36 and 16 fill the ten headers in order.
        // MOTOR takes column 19 and CHASIS takes column 18.
        for (int i = 0; i < tbldata.getRowCount(); i++) {
             ModelExpor.addRow(new Object[]{
                        tbldata.getValueAt(i, 1),
                        tbldata.getValueAt(i, 2),
                        tbldata.getValueAt(i, 17),
                        tbldata.getValueAt(i, 19),
                        tbldata.getValueAt(i, 18),
                        tbldata.getValueAt(i, 26),
                 tbldata.getValueAt(i, 30),
                 tbldata.getValueAt(i, 29),
                 tbldata.getValueAt(i, 36),
                 tbldata.getValueAt(i, 16)
        });
        }

    }

    /**
     * Queries every sale ordered by seller on a background thread and appends column 1 of each row
     * to ModelExpor as a one-cell row.
     */
    private void getDatos1() {

        SwingWorker work = new SwingWorker() {
            private ListTableModel tbldata;
            @Override

            protected ListTableModel doInBackground() {

                IdFac = new IdFacturacion();
                LogFac = new LogFacturacion();
                IdFac.setCondicion("  order by idpersonal ");
                tbldata = LogFac.v_listar_ventas_totales_vendor(IdFac);

                return tbldata;
            }

            @Override
            protected void done() {
                for (int i = 0; i < doInBackground().getRowCount(); i++) {
                    ModelExpor.addRow(new Object[]{
                        tbldata.getValueAt(i, 1)
                    });

                }
            }
        };
        work.execute();

    }

    /**
     * Passes the configured exportar.archivo path to Windows' rundll32 url.dll
     * FileProtocolHandler, which opens the file in the application associated with its type. An
     * IOException is only printed.
     */
    public void llama_excel() {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the same exportar.archivo path as llama_excel. On the grouped export this is the file
     * that LeerArchivo has just written.
     */
    public void llama_excel_det() {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets inputFile, the path that write() creates and that LeerArchivo reads back.
     */
    public void setOutputFile(String inputFile) {
        this.inputFile = inputFile;
    }

    /**
     * Writes a caption cell in timesCaption, a format that createLabel assigns, so captions can
     * only be added after createLabel has run.
     */
    private void addCaption(WritableSheet sheet, int column, int row, String s) throws RowsExceededException, WriteException {
        Label label;
        label = new Label(column, row, s, timesCaption);
        sheet.addCell(label);
    }

    /**
     * Writes the same fourteen captions as createLabel in row 0 of the total sheet. Columns 0 to
     * 13 are the range A1:N1 that LeerArchivo later filters. Write errors are logged, and the
     * remaining captions are still attempted only up to the one that failed.
     */
    private void createLabelTotalVentas(WritableSheet sheet) {
        try {
            addCaption(sheet, 0, 0, "CANT.");
            addCaption(sheet, 1, 0, "FECHA");
            addCaption(sheet, 2, 0, "CLIENTE");
            addCaption(sheet, 3, 0, "DIRECCION");
            addCaption(sheet, 4, 0, "MODELO");
            addCaption(sheet, 5, 0, "N° MOTOR");
            addCaption(sheet, 6, 0, "N° CHASIS");
            addCaption(sheet, 7, 0, "COLOR");
            addCaption(sheet, 8, 0, "INICIAL");
            addCaption(sheet, 9, 0, "PRECIO");
            addCaption(sheet, 10, 0, "SALDO FINAN");
            addCaption(sheet, 11, 0, "TIPO VENTA");
            addCaption(sheet, 12, 0, "OBSERVACIONES");
            addCaption(sheet, 13, 0, "VENDEDOR");
        } catch (RowsExceededException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Builds every shared cell format, then writes the captions and the company banner on the
     * detail sheet. All other writers reuse these format fields on both sheets, which is why
     * write() calls this method first.
     */
    private void createLabel(WritableSheet sheet)
            throws WriteException {
        WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 9);
        // Define the cell format
        times = new WritableCellFormat(times10pt);
        times.setBorder(Border.ALL, BorderLineStyle.THIN);
        times.setBackground(Colour.WHITE);

        // Create create a bold font
        WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);

        // Create create a bold font
        WritableFont times10ptBold = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false);
        timesBold = new WritableCellFormat(times10ptBold);
        // The pattern shows two decimals with thousands grouping, so 1234.5 is displayed as
        // 1,234.50.
        WritableCellFormat numberFormat = new WritableCellFormat(new NumberFormat("###,###,##0.00"));
        timesBoldTot = new WritableCellFormat(numberFormat);

        WritableFont times10ptCaption = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptCaption.setColour(Colour.WHITE);
        timesCaption = new WritableCellFormat(times10ptCaption);
        timesCaption.setBorder(jxl.format.Border.ALL, BorderLineStyle.THIN);
        timesCaption.setBackground(Colour.getInternalColour(0));
        timesCaption.setVerticalAlignment(VerticalAlignment.CENTRE);

        WritableFont times10ptTotales = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptTotales.setColour(Colour.WHITE);
        totales = new WritableCellFormat(times10ptTotales);
        totales.setBackground(Colour.getInternalColour(0));

        // Number cells in the data rows use this format with the 9-point Arial font and thin
        // borders of the text cells.
        timesNumber = new WritableCellFormat(numberFormat);
        timesNumber.setFont(times10pt);
        timesNumber.setBorder(jxl.format.Border.ALL, BorderLineStyle.THIN);
        timesBold.setBorder(jxl.format.Border.ALL, BorderLineStyle.NONE);
        timesBold.setBackground(Colour.GRAY_25);

        WritableFont times10Cab = new WritableFont(WritableFont.TIMES, 12, WritableFont.NO_BOLD, false);
        times10Cab.setColour(Colour.WHITE);

        totCab = new WritableCellFormat(times10Cab);
        totCab.setVerticalAlignment(VerticalAlignment.CENTRE);
        totCab.setAlignment(Alignment.CENTRE);
        totCab.setBackground(Colour.RED);

        // Subtotal cells get bold white text with a double underline and a double bottom border,
        // which sets them apart from the data rows above.
        WritableFont timesTot = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false,
                UnderlineStyle.DOUBLE);
        timesTot.setColour(Colour.WHITE);
        timesBoldTot.setBackground(Colour.getInternalColour(0));

        timesBoldTot.setFont(timesTot);
        timesBoldTot.setBorder(Border.BOTTOM, BorderLineStyle.DOUBLE);
        numberFormat.setBackground(Colour.YELLOW);

        CellView cv = new CellView();
        cv.setFormat(times);
        cv.setFormat(timesBoldUnderline);
        cv.setFormat(timesBold);
        cv.setFormat(timesBoldTot);
        cv.setFormat(timesNumber);


        // Write a few headers
        addCaption(sheet, 0, 0, "CANT.");
        addCaption(sheet, 1, 0, "FECHA");
        addCaption(sheet, 2, 0, "CLIENTE");
        addCaption(sheet, 3, 0, "DIRECCION");
        addCaption(sheet, 4, 0, "MODELO");
        addCaption(sheet, 5, 0, "N° MOTOR");
        addCaption(sheet, 6, 0, "N° CHASIS");
        addCaption(sheet, 7, 0, "COLOR");
        addCaption(sheet, 8, 0, "INICIAL");
        addCaption(sheet, 9, 0, "PRECIO");
        addCaption(sheet, 10, 0, "SALDO FINAN");
        addCaption(sheet, 11, 0, "TIPO VENTA");
        addCaption(sheet, 12, 0, "OBSERVACIONES");
        addCaption(sheet, 13, 0, "VENDEDOR");
        // Merges columns 1 to 13 of row 1, just under the captions, so the company name spans
        // B2:N2 in a centred red banner.
        sheet.mergeCells(1, 1, 13, 1);
        Label lable = new Label(1, 1, frmIngreso.empresa, totCab);
        sheet.addCell(lable);

    }

    /**
     * Creates the workbook at inputFile with the detail sheet at index 0 and the total sheet at
     * index 1. Formats are built first, then captions, then data. The workbook is written and
     * closed before LeerArchivo reopens the same file.
     */
    public void write() throws IOException, WriteException {
        File file = new File(inputFile);
        WorkbookSettings wbSettings = new WorkbookSettings();


        // Autofilter support is left enabled in the workbook settings. LeerArchivo adds the filter
        // range afterwards.
        wbSettings.setAutoFilterDisabled(false);
        wbSettings.setLocale(new Locale("en", "EN"));

        WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
        workbook.createSheet("DETALLE-VENTAS", 0);
        workbook.createSheet("TOTAL-VENTAS", 1);
        WritableSheet excelSheet = workbook.getSheet(0);
        WritableSheet TotalSheet = workbook.getSheet(1);
        /*Para detalle*/
        createLabel(excelSheet);
        /*Para total*/
        createLabelTotalVentas(TotalSheet);
        /*Para detalle*/
        setExportExcel(excelSheet);
        /*Para total*/
        setTotalVentas(TotalSheet);
        // close() completes the file on disk. LeerArchivo opens it only after this point.
        workbook.write();
        workbook.close();
        LeerArchivo();

    }

    /**
     * Reopens the exported file with POI to add an autofilter on the total sheet's caption row.
     * A1:N1 covers the 14 captions in columns 0..13. The result is saved as the exportar.archivo
     * file, which llama_excel_det opens.
     */
    private void LeerArchivo() {
        FileInputStream file;
        try {
            file = new FileInputStream(new File(inputFile));

            try {
                HSSFWorkbook workbook = new HSSFWorkbook(file);
                // Index 1 is the TOTAL-VENTAS sheet, whose caption row occupies A1:N1.
                HSSFSheet sheet = workbook.getSheetAt(1);
                sheet.setAutoFilter(CellRangeAddress.valueOf("A1:N1"));

                // The input stream is closed before the output is written. btnExportarData sets
                // inputFile to ventas.xls beside the exportar.archivo file, so the file read and
                // the file written are different files.
                file.close();
                FileOutputStream out = new FileOutputStream(new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
                workbook.write(out);

                out.close();
            } catch (IOException ex) {
                Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Writes a numeric cell in timesNumber. A WriteException is logged and the caller goes on to
     * the next cell.
     */
    private void addNumber(WritableSheet sheet, Integer column, int row,
            double integer) {
        jxl.write.Number number;
        try {
            number = new jxl.write.Number(column, row, integer, timesNumber);
            sheet.addCell(number);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Writes a text cell in the bordered 9-point format used for data rows.
     */
    private void addLabel(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label;
            label = new Label(column, row, s, times);

            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Writes a text cell in timesBold, whose gray background marks the seller and point-of-sale
     * header lines.
     */
    private void addBreak(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label;
            label = new Label(column, row, s, timesBold);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Writes the detail sheet grouped by seller. Each group gets a two-line header, its data rows,
     * and a subtotal row directly beneath them, and a grand total is placed four rows below the
     * last group. Groups follow the order in which the query returns rows, so a seller whose rows
     * reappear later starts a new group. The condition is built the same way as in getDatos, but
     * it filters on fecha.
     */
    private void setExportExcel(WritableSheet sheet) {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        if (this.rdbTodos.isSelected()) {
            System.err.println("condicional del vendedor");
            IdFac.setCondicion("  order by idpersonal ");
        } else {
            if (ValidarFechas()) {
                DateTime fec_desde = new DateTime(this.txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(this.txtFechaHasta.getDate());
                IdFac.setCondicion(" where  (fecha::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " +
                               " and fecha::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");
            }
        }

        ListTableModel tbldata = LogFac.v_listar_ventas_x_vendor(IdFac);
        // The first group's header sits in rows 5 and 6, and its data starts at row 8 (k = 8).
        addBreak(sheet, 2, 5, "NOMBRE DEL VENDEDOR ");
        // The first seller heading is read from result row 0, so it is only written when the
        // result has at least one row.
        if (tbldata.getRowCount() > 0) {
            addBreak(sheet, 3, 5, tbldata.getValueAt(0, 14).toString());
        }

        addBreak(sheet, 2, 6, "PUNTO DE VENTA ");
        if (tbldata.getRowCount() > 0) {
            addBreak(sheet, 3, 6, tbldata.getValueAt(0, 13).toString());
        }
        int k = 8;
        // For each row after the first, the seller in column 14 is compared, trimmed and ignoring
        // case, with the name written in column 13 of the sheet row just above. Row 0 is skipped
        // because its header was written before the loop.
        for (int i = 0; i < tbldata.getRowCount(); i++) {
            // New seller: leave a gap and write the seller header block
            if (i > 0 && sheet.getCell(13, k - 1).getContents().length() > 0
                    && !tbldata.getValueAt(i, 14).toString().trim().equalsIgnoreCase(sheet.getCell(13, k - 1).getContents().toString().trim())) {
                // After a group that ends at sheet row r, the new headers go to rows r+4 and r+5,
                // and the data resumes at r+8. Row r+1 is left free for the subtotal, so the
                // formulas below can find it at the next group's start minus 7.
                k = k + 3;
                addBreak(sheet, 2, k, "NOMBRE DEL VENDEDOR ");
                addBreak(sheet, 3, k, tbldata.getValueAt(i, 14).toString());
                k = k + 1;
                addBreak(sheet, 2, k, "PUNTO DE VENTA");
                addBreak(sheet, 3, k, tbldata.getValueAt(i, 13).toString());
                k = k + 3;
            }

            // Columns 0, 8, 9 and 10 are written as numbers, because the SUM formulas below add
            // them. The other columns are written as text.
            addNumber(sheet, 0, k, Double.valueOf(tbldata.getValueAt(i, 0).toString()).doubleValue());
            addLabel(sheet, 1, k, tbldata.getValueAt(i, 16).toString());
            addLabel(sheet, 2, k, tbldata.getValueAt(i, 2).toString());
            addLabel(sheet, 3, k, tbldata.getValueAt(i, 3).toString());
            addLabel(sheet, 4, k, tbldata.getValueAt(i, 4).toString());
            addLabel(sheet, 5, k, tbldata.getValueAt(i, 5).toString());
            addLabel(sheet, 6, k, tbldata.getValueAt(i, 6).toString());
            addLabel(sheet, 7, k, tbldata.getValueAt(i, 7).toString());
            addNumber(sheet, 8, k, Double.valueOf(tbldata.getValueAt(i, 8).toString()).doubleValue());
            addNumber(sheet, 9, k, Double.valueOf(tbldata.getValueAt(i, 9).toString()).doubleValue());
            addNumber(sheet, 10, k, Double.valueOf(tbldata.getValueAt(i, 10).toString()).doubleValue());
            addLabel(sheet, 11, k, tbldata.getValueAt(i, 11).toString());
            addLabel(sheet, 12, k, tbldata.getValueAt(i, 12).toString());
            addLabel(sheet, 13, k, tbldata.getValueAt(i, 14).toString());
            k++;
        }
        // Collects the sheet row where each group's data begins, and then k, the row just after
        // the last data row.
        ArrayList indice = new ArrayList();

        // Rows where the seller changes
        for (int i = 8; i < sheet.getRows() + 1; i++) {

            // A group starts where column 13 holds a name that differs from the row above. Above
            // each group's first row there is a header or blank row with an empty column 13, so
            // every group start is recorded.
            if (i > 7 && sheet.getCell(13, i).getContents().length() > 0 && !sheet.getCell(13, i).getContents().toString().trim().equalsIgnoreCase(sheet.getCell(13, i - 1).getContents().toString().trim())) {
                indice.add(i);
            }



        }

        indice.add(k);
        //totales Excel
        String cad1 = "", cad2 = "", cad3 = "", cad4 = "";
        StringBuffer totCantidad = new StringBuffer();
        StringBuffer totInicial = new StringBuffer();
        StringBuffer totPrecio = new StringBuffer();
        StringBuffer totSaldo = new StringBuffer();


        // Worked example: groups at rows 8 to 10 and 18 to 19 give indice [8, 18, 20] and k = 20.
        // The first pass writes SUM(I9:I11) at 0-based row 11, which is Excel row 12. The last
        // pass writes SUM(I19:I20) at row 20, which is Excel row 21. The grand totals become
        // +A12+A21.
        for (int i = 0; i < indice.size() - 1; i++) {
            System.err.println("Index :" + indice.get(i));



            // Every group except the last ends seven rows before the next group's start. Its
            // subtotal row is that start minus 7 (0-based), and the Excel reference to it uses
            // start minus 6, because Excel rows count from 1.
            if (i + 1 < indice.size() - 1) {
                StringBuffer inicial = new StringBuffer();
                inicial.append("SUM(I" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":I" + (Integer.valueOf(indice.get(i + 1).toString()) - 7) + ")");
                Formula finicial = new Formula(8, Integer.valueOf(indice.get(i + 1).toString()) - 7, inicial.toString(), timesBoldTot);
                StringBuffer precio = new StringBuffer();
                precio.append("SUM(J" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":J" + (Integer.valueOf(indice.get(i + 1).toString()) - 7) + ")");
                Formula fprecio = new Formula(9, Integer.valueOf(indice.get(i + 1).toString()) - 7, precio.toString(), timesBoldTot);

                //saldo financiar
                StringBuffer saldo = new StringBuffer();
                saldo.append("SUM(K" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":K" + (Integer.valueOf(indice.get(i + 1).toString()) - 7) + ")");
                Formula saldoFina = new Formula(10, Integer.valueOf(indice.get(i + 1).toString()) - 7, saldo.toString(), timesBoldTot);

                //cantidad
                StringBuffer cantidad = new StringBuffer();
                cantidad.append("SUM(A" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":A" + (Integer.valueOf(indice.get(i + 1).toString()) - 7) + ")");
                Formula cant = new Formula(0, Integer.valueOf(indice.get(i + 1).toString()) - 7, cantidad.toString(), timesBoldTot);


                // Appends a reference to this group's subtotal cell to the running grand-total
                // expressions for columns A, I, J and K.
                cad1 = totCantidad.append("+A" + (Integer.valueOf(indice.get(i + 1).toString()) - 6) + "").toString();
                cad2 = totInicial.append("+I" + (Integer.valueOf(indice.get(i + 1).toString()) - 6) + "").toString();
                cad3 = totPrecio.append("+J" + (Integer.valueOf(indice.get(i + 1).toString()) - 6) + "").toString();
                cad4 = totSaldo.append("+K" + (Integer.valueOf(indice.get(i + 1).toString()) - 6) + "").toString();
                try {
                    sheet.addCell(finicial);
                    sheet.addCell(fprecio);
                    sheet.addCell(saldoFina);
                    sheet.addCell(cant);
                } catch (WriteException ex) {
                    Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
                }

            } else if (i + 1 == indice.size() - 1) {
                StringBuffer inicial = new StringBuffer();
                inicial.append("SUM(I" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":I" + (k) + ")");
                Formula finicial = new Formula(8, k, inicial.toString(), timesBoldTot);
                StringBuffer precio = new StringBuffer();
                precio.append("SUM(J" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":J" + (k) + ")");
                Formula fprecio = new Formula(9, k, precio.toString(), timesBoldTot);

                //saldo financiar
                StringBuffer saldo = new StringBuffer();
                saldo.append("SUM(K" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":K" + (k) + ")");
                Formula saldoFina = new Formula(10, k, saldo.toString(), timesBoldTot);

                //cantidad
                StringBuffer cantidad = new StringBuffer();
                cantidad.append("SUM(A" + (Integer.valueOf(indice.get(i).toString()) + 1) + ":A" + (k) + ")");
                Formula cant = new Formula(0, k, cantidad.toString(), timesBoldTot);


                cad1 = totCantidad.append("+A" + (k + 1) + "").toString();
                cad2 = totInicial.append("+I" + (k + 1) + "").toString();
                cad3 = totPrecio.append("+J" + (k + 1) + "").toString();
                cad4 = totSaldo.append("+K" + (k + 1) + "").toString();
                try {
                    sheet.addCell(finicial);
                    sheet.addCell(fprecio);
                    sheet.addCell(saldoFina);
                    sheet.addCell(cant);

                } catch (WriteException ex) {
                    Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        }
        System.err.println("Total formula :=" + cad1);
        // Freezes the sheet at its first row so the caption row stays in view while scrolling.
        sheet.getSettings().setVerticalFreeze(1);

        try {
            // Grand totals go four rows below the last subtotal, in the same columns A, I, J and
            // K. Each one is the chain of subtotal references built in the loop.
            Formula f = new Formula(0, k + 4, cad1, totales);
            Formula f2 = new Formula(8, k + 4, cad2, totales);
            Formula f3 = new Formula(9, k + 4, cad3, totales);
            Formula f4 = new Formula(10, k + 4, cad4, totales);
            sheet.addCell(f);
            sheet.addCell(f2);
            sheet.addCell(f3);
            sheet.addCell(f4);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Writes every matching sale on the total sheet as one flat list starting at row 1, right
     * under the captions, with the same column mapping as the detail sheet but no grouping. It
     * then appends the sale-type summary below the list.
     */
    private void setTotalVentas(WritableSheet sheet) {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        if (this.rdbTodos.isSelected()) {
            System.err.println("condicional del vendedor");
            IdFac.setCondicion("  order by idpersonal ");
        } else {
            if (ValidarFechas()) {
                DateTime fec_desde = new DateTime(this.txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(this.txtFechaHasta.getDate());
                IdFac.setCondicion(" where  (fecha::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " +
                               " and fecha::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");
            }
        }

        ListTableModel tbldata = LogFac.v_listar_ventas_x_vendor(IdFac);
        int k = 1;
        for (int i = 0; i < tbldata.getRowCount(); i++) {
            addNumber(sheet, 0, k, Double.valueOf(tbldata.getValueAt(i, 0).toString()).doubleValue());
            addLabel(sheet, 1, k, tbldata.getValueAt(i, 16).toString());
            addLabel(sheet, 2, k, tbldata.getValueAt(i, 2).toString());
            addLabel(sheet, 3, k, tbldata.getValueAt(i, 3).toString());
            addLabel(sheet, 4, k, tbldata.getValueAt(i, 4).toString());
            addLabel(sheet, 5, k, tbldata.getValueAt(i, 5).toString());
            addLabel(sheet, 6, k, tbldata.getValueAt(i, 6).toString());
            addLabel(sheet, 7, k, tbldata.getValueAt(i, 7).toString());
            addNumber(sheet, 8, k, Double.valueOf(tbldata.getValueAt(i, 8).toString()).doubleValue());
            addNumber(sheet, 9, k, Double.valueOf(tbldata.getValueAt(i, 9).toString()).doubleValue());
            addNumber(sheet, 10, k, Double.valueOf(tbldata.getValueAt(i, 10).toString()).doubleValue());
            addLabel(sheet, 11, k, tbldata.getValueAt(i, 11).toString());
            addLabel(sheet, 12, k, tbldata.getValueAt(i, 12).toString());
            addLabel(sheet, 13, k, tbldata.getValueAt(i, 14).toString());
            k++;
        }
        /*Metodo que agrega TODAL VENTAS : 100%  */
        addTotalxTipo_venta(sheet, k);
    }

    /*Método que da el resumen de las ventas*/
    private void addTotalxTipo_venta(WritableSheet sheet, int k) {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        ArrayList param = new ArrayList();

        // Here the condition holds a column list of names and types for the four result columns,
        // not a WHERE clause.
        IdFac.setCondicion("observaciones VARCHAR(30),cantidad numeric,precio numeric,porcent numeric");
        DateTime fec_desde = new DateTime(this.txtFechaDesde.getDate());
        DateTime fec_hasta = new DateTime(this.txtFechaHasta.getDate());


        // Both bounds are passed as Timestamp text in the parameter list, in the order start and
        // then end.
        param.add(new Timestamp(fec_desde.GetDate().getTime()).toString());
        param.add(new Timestamp(fec_hasta.GetDate().getTime()).toString());

        IdFac.setParams(param);

        ListTableModel tbldata = LogFac.isp_get_tipo_ventas(IdFac);

        // Worked example: with three flat rows, k is 4. The banner spans columns B to D at row 8,
        // "%" goes in column E, and the type rows start at row 9.
        AddCombinaCell(sheet, 1, k + 4, 3, k + 4, "DETALLE DEL MES 100%");
        addLabel(sheet, 4, k + 4, "%");
        int ini = k + 5;
        k = k + 5;
        for (int i = 0; i < tbldata.getRowCount(); i++) {
            addLabel(sheet, 1, k, tbldata.getValueAt(i, 0).toString());
            addNumber(sheet, 2, k, Double.valueOf(tbldata.getValueAt(i, 1).toString()));
            addNumber(sheet, 3, k, Double.valueOf(tbldata.getValueAt(i, 2).toString()));
            addNumber(sheet, 4, k, Double.valueOf(tbldata.getValueAt(i, 3).toString()));
            k++;
        }
        //totales
        StringBuffer cantidad = new StringBuffer();
        // ini is a 0-based row used as a 1-based Excel row, so the range starts on the banner row,
        // whose text SUM ignores. The range ends at Excel row k, the last type row. The totals row
        // is placed at k+1, which leaves row k empty.
        cantidad.append("SUM(C" + ini + ":C" + k + ")");
        Formula cant = new Formula(2, k + 1, cantidad.toString(), timesBoldTot);

        StringBuffer total = new StringBuffer();
        total.append("SUM(D" + ini + ":D" + k + ")");
        Formula tot = new Formula(3, k + 1, total.toString(), timesBoldTot);
        StringBuffer porcentaje = new StringBuffer();
        // The percentage sum starts one row later, at ini+1, so it covers exactly the type rows.
        porcentaje.append("SUM(E" + (ini + 1) + ":E" + k + ")");
        Formula porcent = new Formula(4, k + 1, porcentaje.toString() , timesBoldTot);
        Label lT = new Label( 4, k + 1,   porcentaje.toString(),timesBoldTot);
        try {
            sheet.addCell(cant);
            sheet.addCell(tot);
            sheet.addCell(porcent);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Merges the rectangle from (col1, row1) to (col2, row2) and writes the value's text into its
     * top-left cell in the red banner format. A WriteException is logged.
     */
    private void AddCombinaCell(WritableSheet sheet, int col1, int row1, int col2, int row2, Object value) {
        try {

            sheet.mergeCells(col1, row1, col2, row2);
            Label lable;

            lable = new Label(col1, row1, value.toString(), totCab);
            sheet.addCell(lable);

        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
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

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        btnGenerar = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        // The filter box is a JTextFieldHint. setJTexFieldChanged_Generico attaches the listener
        // that reruns the staff query as its text changes.
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill","Engrese el criterio de busqueda");
        jPanel5 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        rdbTodos = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        chkAgrupado = new javax.swing.JCheckBox();
        jToolBar3 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        btnExportarData = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE VENTAS POR VENDEDOR");
        setPreferredSize(new java.awt.Dimension(652, 433));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(498, 300));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // This four-column placeholder is replaced by Model when the constructor calls Cabecera.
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

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_END);

        jPanel3.setPreferredSize(new java.awt.Dimension(727, 32));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        jPanel4.setPreferredSize(new java.awt.Dimension(500, 32));
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel4.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel4);

        jPanel5.setPreferredSize(new java.awt.Dimension(50, 36));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ok.png"))); // NOI18N
        jButton1.setText("Seleccionar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel5.add(jToolBar1, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel5);

        jPanel1.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 70));
        jPanel2.setLayout(null);

        // Both radios share one ButtonGroup, so exactly one is selected. Code reads only rdbTodos,
        // and any other state counts as the date-range choice.
        buttonGroup1.add(rdbTodos);
        rdbTodos.setSelected(true);
        rdbTodos.setText("Todos ");
        jPanel2.add(rdbTodos);
        rdbTodos.setBounds(10, 10, 57, 22);

        buttonGroup1.add(rdbFechas);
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
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(160, 35, 100, 22);
        jPanel2.add(txtFechaHasta);
        txtFechaHasta.setBounds(290, 35, 100, 22);

        chkAgrupado.setText("Agrupado");
        jPanel2.add(chkAgrupado);
        chkAgrupado.setBounds(440, 30, 73, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar3.setBorder(null);
        jToolBar3.setRollover(true);
        jToolBar3.setPreferredSize(new java.awt.Dimension(85, 32));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton2.setText("Imprimir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton2);

        jLabel4.setText("     ");
        jToolBar3.add(jLabel4);

        btnExportarData.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        btnExportarData.setText("Exportar Agrupado");
        btnExportarData.setFocusable(false);
        btnExportarData.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnExportarData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarDataActionPerformed(evt);
            }
        });
        jToolBar3.add(btnExportarData);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exce_export.png"))); // NOI18N
        jButton4.setText("Exportar 2");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton4);

        jLabel5.setText("    ");
        jToolBar3.add(jLabel5);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton3);

        getContentPane().add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Recomputes codigos and, if at least one seller is ticked, opens the report connection, shows
     * the preview and closes the connection again. ClassNotFoundException is the only checked
     * exception caught here, and it is logged.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
        try {
            InviarcodPorv();
            if (codigos.length() > 0) {
                ConexionReporte.AbriConexion();
                VistaPreviaDetallado(true);
                ConexionReporte.CerrarConexion();
            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnGenerarActionPerformed

    /**
     * Runs the same steps as the ACEPTAR button: with at least one seller ticked, it previews the
     * report inside an opened connection.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        try {
            InviarcodPorv();
            if (codigos.length() > 0) {
                ConexionReporte.AbriConexion();
                VistaPreviaDetallado(true);
                ConexionReporte.CerrarConexion();
            } else {
                JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro", "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Hides the frame without disposing it, so the grid, ticks and fields keep their state.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseClicked
        // A double click first fires two action events that tick every row, and then the
        // click-count-2 event clears them, so a double click ends with no row ticked.
        if (evt.getClickCount() == 2) {
            for (int i = 0; i < Model.getRowCount(); i++) {
                Model.setValueAt(false, i, 0);
            }
        }
    }//GEN-LAST:event_jButton1MouseClicked

    /**
     * A single click ticks every row in the staff grid.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        for (int i = 0; i < Model.getRowCount(); i++) {
            Model.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Exports ModelExpor to the exportar.archivo file and then opens it through the Windows shell.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        getDatos();
        try {
            List<ModelClass> tb = new ArrayList<ModelClass>();
            tb.add(ModelExpor);
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));


            // The success message appears only when export() returns true. llama_excel then opens
            // the file even when export() returned false.
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }
            llama_excel();
        } catch (Exception ex) {
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_jButton4ActionPerformed

    private void btnExportarDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExportarDataActionPerformed
        try {
            if (!ValidarFechas()) {
                return;
            }
            // ventas.xls is created in the directory of the configured exportar.archivo file.
            // LeerArchivo reads it back and saves the filtered copy to exportar.archivo.
            setOutputFile(new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")).getParent() + "/ventas.xls");
            write();
            llama_excel_det();
        } catch (IOException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);

        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_btnExportarDataActionPerformed
/*Para ACTUALIZAR LA LISTAS EN TIEMPO REAL  CUANDO SE ESCRIBE EN EL CAMPO */
    private void setJTexFieldChanged_Generico(JTextField txt) {
        // Routes every kind of document event for the filter box to printIt_Generico.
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
     * Ignores CHANGE events, which report attribute changes rather than text changes. Inserts and
     * removals rerun the staff query, so each typed or deleted character starts a new worker.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {

        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Filtrar();
               
            }else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Filtrar();
            }
        }

    }
    /*Para Filtrado */

    private void txtChanged_Filtrar() {
        // Reads the full current text. For example, typing "an" starts one query for "a" and
        // another for "an", and only the "an" worker fills the grid.
        LIstarPersonal(txtFiltrar.getText().toString());
    }



    /**
     * Maps a colour given as "#rrggbb" or as a palette description to a JXL Colour. For example,
     * "#FF0000" parses to red 255, green 0 and blue 0 and must match a palette colour's default
     * RGB exactly. Blank input or no match returns Colour.UNKNOWN.
     */
    private static Colour getColor(String value) {
        if (StringUtils.isBlank(value)) {
            return Colour.UNKNOWN;
        }

        value = value.trim();

        if (value.startsWith("#")) {
            int r = Integer.parseInt(value.substring(1, 3), 16);
            int g = Integer.parseInt(value.substring(3, 5), 16);
            int b = Integer.parseInt(value.substring(5, 7), 16);
            for (Colour c : Colour.getAllColours()) {
                RGB rgb = c.getDefaultRGB();
                if (rgb.getRed() == r && rgb.getGreen() == g && rgb.getBlue() == b) {
                    return c;
                }
            }
        } else {
            for (Colour c : Colour.getAllColours()) {
                if (value.equalsIgnoreCase(c.getDescription())) {
                    return c;
                }
            }
        }
        return Colour.UNKNOWN;
    }
    /**
     * Adds the absolute channel differences. For example, (255,0,0) against (250,10,0) gives 5 + 0
     * + 10 = 15, and the largest possible result is 765.
     */
    private static int rgbDiff(RGB rgb1, RGB rgb2) {
        int result = 0;
        result += Math.abs(rgb1.getRed() - rgb2.getRed());
        result += Math.abs(rgb1.getBlue() - rgb2.getBlue());
        result += Math.abs(rgb1.getGreen() - rgb2.getGreen());
        return result;
    }

    /**
     * Returns the palette colour with the smallest rgbDiff from the AWT colour. The starting bound
     * of 10000000 exceeds any possible difference, so the first colour is always taken at first.
     * The strict comparison keeps the earlier colour on ties.
     */
    public Colour closestColor(Color awtColor) {
        Colour cc = null;
        Colour[] c = Colour.getAllColours();
        RGB rgbBase = new RGB(awtColor.getRed(), awtColor.getGreen(), awtColor.getBlue());
        System.err.println("Azul 1 :" + awtColor.getBlue() + " Rojo 1 :" + awtColor.getRed() + " Verde 1 :" + awtColor.getGreen());
        int rgbDiff = 10000000;
        for (int a = 0; a < c.length; a++) {
            System.err.println("** :" + c[a]);
            Colour t = c[a];
            RGB rgb = t.getDefaultRGB();
            System.err.println("Azul :" + rgb.getBlue() + " Rojo :" + rgb.getRed() + " Verde :" + rgb.getGreen());
            int currDiff = rgbDiff(rgb, rgbBase);
            if (rgbDiff > currDiff) {
                rgbDiff = currDiff;
                cc = t;
            }
        }


        return cc;
    }

    /**
     * Packs each palette colour into one 0xRRGGBB integer and picks the one numerically closest to
     * c. For example, red 255 with zero green and blue packs to 16711680. Because red holds the
     * highest bits, a red difference weighs 65536 times more than the same difference in blue.
     */
    private Colour findClosestColor(int c) {
        Colour res = null;
        int min = Integer.MAX_VALUE;
        String name = null;
        int val = -1;
        for (Colour col : Colour.getAllColours()) {

            RGB rgb = col.getDefaultRGB();
            int v = 0;
            v += rgb.getRed();
            v <<= 8;
            v += rgb.getGreen();
            v <<= 8;
            v += rgb.getBlue();
            int diff = Math.abs(c - v);

            System.err.println("dif :" + diff + " min :" + min);

            if (diff < min) {
                res = col;
                min = diff;
            }

        }
        return res;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    private javax.swing.JButton btnExportarData;
    private javax.swing.JButton btnGenerar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkAgrupado;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbTodos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables

    private WritableCellFormat times;
    /**
     * Path of the workbook that write() creates and LeerArchivo reopens. setOutputFile must set it
     * before write() is called.
     */
    private String inputFile;
    private WritableCellFormat timesBoldUnderline;
    private WritableCellFormat timesBold;
    /**
     * Format for the subtotal and summary SUM formulas. createLabel gives it a double bottom
     * border and double-underlined bold text.
     */
    private WritableCellFormat timesBoldTot;
    private WritableCellFormat timesNumber;
    /**
     * Format for the caption row on both sheets. Only createLabel assigns it, and addCaption
     * depends on it.
     */
    private WritableCellFormat timesCaption;
    /**
     * Format for the grand-total formulas placed four rows below the last group on the detail
     * sheet.
     */
    private WritableCellFormat totales;
    /**
     * Centred red banner format, used for the merged company name and for the sale-type summary
     * heading.
     */
    private WritableCellFormat totCab;
}
