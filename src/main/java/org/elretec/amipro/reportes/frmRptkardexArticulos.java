/*
 * Builds a stock-movement (kardex) report for products the user ticks in a filtered list. The
 * constructor loads the warehouse combo, sets up the product grid and the 24-column modelKardex,
 * and starts Listar. Listar fills the grid in a SwingWorker, and each keystroke in the filter box
 * starts it again. On Aceptar, procesarKardex queries each ticked product on the event thread,
 * appends the rows to modelKardex and sums two of its columns. getDataKardex then sends
 * modelKardex to a saldo-update call and fills the Jasper template into a viewer. The other report
 * methods share the same fields (IdF, LogInv, rsDat, codigos), so each one rebuilds those fields
 * before it uses them.
 */
package org.elretec.amipro.reportes;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.almacen.IdInventario;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.Dialog;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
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
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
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
import org.elretec.amipro.almacen.frmActualizaSaldos;
import org.elretec.amipro.rendersTables.RenderDetalles;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.servicios.frmServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmRptBackOrdersVentas;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Internal frame whose code-built state lives in fields that several methods overwrite. The usual
 * order is Listar, then the user ticks rows, then procesarKardex or a preview method. The grid
 * rows must exist before any of those methods reads them.
 */
public class frmRptkardexArticulos extends javax.swing.JInternalFrame {

    /**
     * Parameter holder for the kardex queries. Ejecturareporte, VistaPreviaDetallado,
     * getDataKardex and WorkListarServicios each replace it with a new instance before use.
     */
    private IdFacturacion IdF;
    /**
     * Logic object for inventory queries. Like IdF, the report methods replace it before each use.
     */
    private LogInventarios LogInv;
    /**
     * Result set shared by Ejecturareporte, VisualizarKardex and both VistaPreviaDetallado
     * overloads. VisualizarKardex reads it without running a query, so one of the others must have
     * set it first.
     */
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private IdAlmacen idAlm;
    private LogAlmacen logAml;
    private ListTableModel tblAlm;
    private ComboBoxDataModel cboAlm;
    /**
     * Report rows with the 24 column names set in cabceraKardex. JRTableModelDataSource looks up
     * report fields by these column names, so renaming a column here stops the template from
     * finding that field.
     */
    DefaultTableModel modelKardex;
    clsUtilidades format = new clsUtilidades();
    /**
     * Product grid model: column 0 is the Sel tick box, columns 1 to 4 are the four product
     * values, and the code sits in column 3.
     */
    private ModelClass Model;
    private IdProducto IdProd;
    private LogProducto LogProd;
    /**
     * Product list returned by the last completed Listar. Its row i is the source of grid row i,
     * so both have the same row count until the next load replaces them.
     */
    private ListTableModel tblProd;
    /**
     * Holds the most recent Listar worker. An older worker that finishes later sees it is no
     * longer this one and drops its results.
     */
    private SwingWorker workerListar;
    /**
     * Ticked product codes, each preceded by a comma, e.g. ",''A01'',''B02''". Callers strip the
     * leading comma with substring(1).
     */
    private String codigos = "";
    private ModelClass modelCod;
    private IdInventario IdInv;
    private String orden;
    /**
     * Sum of column 17 (cant3) over all rows procesarKardex adds. getDataKardex passes it to the
     * report as the cantidad parameter.
     */
    private double CANTIDAD;
    /**
     * Sum of column 19 (total3) over the same rows, passed to the report as the total parameter.
     */
    private double TOTAL;

    /**
     * Per-row array from GencodProducto. A slot holds a single-quoted code only when that grid row
     * is ticked; all other slots stay null.
     */
    String[] cod_producto;
    ArrayList CodArti;

    /**
     * The order of these calls matters. LLenarAlmacen creates cboAlm, which Listar reads for the
     * warehouse id. cabecera creates Model before Listar's done() adds rows to it.
     */
    public frmRptkardexArticulos() {
        initComponents();
        LLenarAlmacen();
        setJTexFieldChanged(txtFiltro);
        // Both pickers start on the date given by format.getDateOfDay() and display dd/MM/yyyy.
        txtFecha_Desde.setDate(format.getDateOfDay());
        txtFecha_Desde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFecha_Hasta.setDate(format.getDateOfDay());
        txtFecha_Hasta.setFormats(new String[]{"dd/MM/yyyy"});
        cabecera();
        Listar();
        cabceraKardex();
    }

    /**
     * Replaces modelKardex with an empty model. procesarKardex and WorkListarServicios call this
     * first so that a second run does not add rows on top of the first run's rows.
     */
    private void cabceraKardex() {
        //modelo nuevo
        modelKardex = new DefaultTableModel();
        modelKardex.addColumn("codarti");
        modelKardex.addColumn("descrip");
        modelKardex.addColumn("grupo");
        modelKardex.addColumn("linea");
        modelKardex.addColumn("unidmed");
        modelKardex.addColumn("contenido");
        modelKardex.addColumn("fecha");
        modelKardex.addColumn("tipodoc");
        modelKardex.addColumn("documento");
        modelKardex.addColumn("cliprov");
        modelKardex.addColumn("ruc");
        modelKardex.addColumn("cant1");
        modelKardex.addColumn("c_unid1");
        modelKardex.addColumn("total1");
        modelKardex.addColumn("cant2");
        modelKardex.addColumn("c_unid2");
        modelKardex.addColumn("total2");
        modelKardex.addColumn("cant3");
        modelKardex.addColumn("c_unid3");
        modelKardex.addColumn("total3");
        modelKardex.addColumn("movi");
        modelKardex.addColumn("fila");
        modelKardex.addColumn("idunimed");
        modelKardex.addColumn("idalmacen");

    }

    /**
     * Replaces the designer's placeholder table model with the five-column product model and sets
     * the column widths.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Sel");
        Model.addColumn("Alm.");
        Model.addColumn("Fam.");
        Model.addColumn("Codigo");
        Model.addColumn("Producto");
        tblGrid.setModel(Model);
        Model.setEditable(0);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
        // The last column takes the frame width minus the other four widths (170) and 30 more.
        // With the 700-pixel preferred width that pack applies in initComponents, this is 500.
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(this.getWidth() - 170 - 30);
        // RenderDetalles becomes the renderer for every column whose class resolves to Object.
        tblGrid.setDefaultRenderer(Object.class, new RenderDetalles());
    }

    /**
     * Rebuilds codigos from the ticked rows. Each code is escaped and wrapped in doubled quotes,
     * e.g. ticked codes A01 and B'2 give ",''A01'',''B''''2''". If no row is ticked the result is
     * empty, and the callers' substring(1, 0) then throws StringIndexOutOfBoundsException.
     */
    private void CodProductos() {
        codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            // Boolean.valueOf on the cell text is true only for "true" in any case, so an unticked
            // or non-boolean cell counts as not selected.
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                codigos += ",''" + escaparCodigo(Model.getValueAt(i, 3).toString()) + "''";
            }
        }
    }

    /**
     * Turns each single quote into four, e.g. O'B becomes O''''B. That matches the doubled quotes
     * that codigos and the where-clauses put around each code.
     */
    private static String escaparCodigo(String codigo) {
        return codigo.replace("'", "''''");
    }

    /**
     * Queries the products of the selected warehouse whose code followed by long description
     * contains the filter text, ignoring case, and reloads the grid with them. Earlier ticks are
     * lost on each reload.
     */
    private void Listar() {
        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                lblPreload.setVisible(true);
                IdProducto IdProd = new IdProducto();
                LogProducto LogProd = new LogProducto();
                // In the condition, quotes in the filter text are doubled and the text sits
                // between % wildcards. The filter "ab" therefore matches any product whose code
                // and description joined together contain "ab" in any case.
                // cboAlm.getSelectedValue() is inserted without quotes.
                IdProd.setCondicion(" where idproducto || descripcion_larga ilike '%" + txtFiltro.getText().replace("'", "''") + "%' and idalmacen=" + cboAlm.getSelectedValue() + "");    
                return LogProd.v_listar_producto_kardex(IdProd);
            }

            @Override
            protected void done() {
                // Several workers can be running when the user types quickly, e.g. typing "ab"
                // starts one worker for "a" and another for "ab". Only the worker stored last in
                // workerListar may touch the grid.
                if (this != workerListar) {
                    return;
                }
                try {
                    // If the query failed, the exception is logged and tblProd keeps the list from
                    // the previous load, so the grid is refilled from that list.
                    tblProd = (ListTableModel) get();
                } catch (Exception ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
                // clsUtilidades.limpiarDatos is called on the grid and its model before the new
                // rows are added.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                // Each row starts unticked, and product columns 0 to 3 are trimmed into grid
                // columns 1 to 4.
                for (int i = 0; i < tblProd.getRowCount(); i++) {
                    Model.addRow(new Object[]{
                        false,
                        tblProd.getValueAt(i, 0).toString().trim(),
                        tblProd.getValueAt(i, 1).toString().trim(),
                        tblProd.getValueAt(i, 2).toString().trim(),
                        tblProd.getValueAt(i, 3).toString().trim()
                    });
                }
                lblPreload.setVisible(false);
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        };
        // The field is set before execute(), so by the time done() runs on the event thread it
        // compares against this worker or a newer one.
        workerListar = worker;
        worker.execute();

    }
    /**
     * Quoted codes joined by commas. GencodProducto appends to it and nothing in this code clears
     * it.
     */
    String codProducto = "";
    /**
     * Fills cod_producto and CodArti with single-quoted codes such as 'A01' for the ticked rows.
     * The array is sized by tblProd, which matches Model's row count after a Listar has completed.
     */
    private void GencodProducto() {
        cod_producto = new String[tblProd.getRowCount()];
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                cod_producto[i] = "'" + Model.getValueAt(i, 3).toString() + "'";
                codProducto += ",'" + Model.getValueAt(i, 3).toString() + "'";
            }
        }
        // Keeps only the non-null slots, so CodArti holds the ticked codes in grid order with no
        // gaps.
        CodArti = new ArrayList();
        for (int i = 0; i < cod_producto.length; i++) {
            if (cod_producto[i] != null) {
                CodArti.add(cod_producto[i]);
            }
        }
    }

    /**
     * Loads the warehouses whose estado is '1', ordered by id, into cboAlm and installs it on the
     * combo. Any of the four listed exceptions is only logged, which leaves cboAlm null.
     */
    private void LLenarAlmacen() {
        try {
            idAlm = new IdAlmacen();
            logAml = new LogAlmacen();
            idAlm.setCondicion(" WHERE  estado= '1'  order by idalmacen");
            idAlm.setOp(1);
            tblAlm = logAml.SeleccionarAlmacenTienda(idAlm);
            cboAlm = new ComboBoxDataModel();
            // CargarDatosProcedure is called with 1 and 0 on the loaded table. The selected value
            // of cboAlm is later used as the warehouse id in the queries.
            cboAlm.CargarDatosProcedure(1, 0, tblAlm);
            cmbAlmacen.setModel(cboAlm);

        } catch (SQLException ex) {
            Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    /**
     * Set in Ejecturareporte's done(): true when the first rsDat.next() found a row.
     */
    boolean res = false;

    /**
     * Runs the kardex_valorizado_promedio_r query in a worker, then in done() shows the template
     * filled from a result set only if the query returned at least one row.
     */
    private void Ejecturareporte() {
        SwingWorker worker = new SwingWorker() {

            ArrayList dat = new ArrayList();
            ArrayList cod_producto = new ArrayList();

            // Builds the seven-item parameter list and runs the query. A row must be selected in
            // tblGrid; with no selection getSelectedRow returns -1 and tblProd.getValueAt throws.
            @Override
            protected ResultSet doInBackground() {
                lblPreload.setVisible(true);
                IdF = new IdFacturacion();
                LogInv = new LogInventarios();
                
                // CodProductos must run before the where-clause below reads codigos.
                CodProductos();
                GencodProducto();
                DateTime fec_desde1 = new DateTime(txtFecha_Desde.getDate());
                DateTime fec_hasta1 = new DateTime(txtFecha_Hasta.getDate());
                IdF.setFec_inicio(new Timestamp(fec_desde1.GetDate().getTime()).toString());
                IdF.setFec_inicio(new Timestamp(fec_hasta1.GetDate().getTime()).toString());
                ArrayList data = new ArrayList();
                // Parameter order is "otrocursor", from, to, the selected row's code, "1", the
                // where-clause, then the brace list. The from and to dates are Timestamp.toString
                // text in JDBC escape form.
                data.add("otrocursor");
                data.add(new Timestamp(fec_desde1.GetDate().getTime()).toString());
                data.add(new Timestamp(fec_hasta1.GetDate().getTime()).toString());
                int row = tblGrid.getSelectedRow();
                String codigo = tblProd.getValueAt(row, 2).toString().trim();
                data.add(codigo);
                data.add("1");
                data.add("where  producto.idproducto in (" + codigos.substring(1, codigos.length()) + ") ");
                // The same ticked codes inside braces, which gives them the form of a PostgreSQL
                // array literal, e.g. "{''A01'',''B02''}".
                data.add("{" + codigos.substring(1, codigos.length()) + "}");
                IdF.setParams(data);
                rsDat = LogInv.kardex_valorizado_promedio_r(IdF);
                return rsDat;
            }

            @Override
            protected void done() {

                try {
                    // next() is the emptiness test, and it moves the cursor past the first row.
                    // That is why the report below gets a fresh result set instead of rsDat.
                    res = rsDat.next();
                } catch (SQLException ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (res) {
                    frmIngreso f = new frmIngreso();
                    // Every report method here uses the same template path, built from
                    // frmIngreso.ruta_plantilla.
                    String orden = frmIngreso.ruta_plantilla + "Reportes/rptKardexValorizadoPromedio.jasper";

                    String master = orden;
                    Map parametro = new HashMap();
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    String fec_desde_p = format.format(txtFecha_Desde.getDate());
                    String fec_hasta_p = format.format(txtFecha_Hasta.getDate());
                    // en_US is passed as REPORT_LOCALE, so the template formats numbers and dates
                    // with US conventions whatever the machine locale is.
                    Locale locale = new Locale("en", "US");
                    parametro.put("", "");
                    parametro.put("empresa", f.getRasonSocial());
                    parametro.put("ruc", f.getRuc());
                    parametro.put("desde", fec_desde_p);
                    parametro.put("hasta", fec_hasta_p);
                    parametro.put("almacen", cboAlm.getSelectedItem().toString());

                    // REPORT_CONNECTION hands the static ConexionReporte.Con to the template for
                    // any queries it runs itself, so that connection must be open when the report
                    // is filled.
                    parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
                    parametro.put("REPORT_LOCALE", locale);

                    if (master != null) {
                        JasperReport masterReport = null;
                        try {
                            //cargamos el reporte maestro
                            masterReport = (JasperReport) JRLoader.loadObject(master);
                        } catch (JRException e) {
                            System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                        }

                        // doInBackground() runs again on the event thread. This repeats the whole
                        // query and gives an unread result set, so the first row is not lost to
                        // the next() call above.
                        JRResultSetDataSource jrtmd = new JRResultSetDataSource(doInBackground());

                        try {
                            jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                            // false means closing the viewer does not end the application.
                            JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                            jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                            // APPLICATION_EXCLUDE keeps the viewer usable while any modal dialog
                            // of the application is open.
                            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                            // 6 is Frame.MAXIMIZED_BOTH (horizontal 2 plus vertical 4), so the
                            // viewer opens maximized.
                            jviewer.setExtendedState(6);
                            jviewer.setVisible(true);
                        } catch (JRException ex) {
                            Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia",
                                JOptionPane.WARNING_MESSAGE);
                    }
                }
                lblPreload.setVisible(false);
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }

        };
        worker.execute();

    }

    /**
     * Fills the template from the current rsDat without querying again. tr decides whether the
     * viewer is shown, and rsDat must already hold a result set with its cursor before the first
     * row.
     */
    private void VisualizarKardex(boolean tr) {
        frmIngreso f = new frmIngreso();
        String orden = frmIngreso.ruta_plantilla + "Reportes/rptKardexValorizadoPromedio.jasper";

        String master = orden;
        Calendar c1 = new GregorianCalendar();
        String annio = Integer.toString(c1.get(Calendar.YEAR));
        Map parametro = new HashMap();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(txtFecha_Desde.getDate());
        String fec_hasta_p = format.format(txtFecha_Hasta.getDate());
        Locale locale = new Locale("en", "US");
        parametro.put("", "");
        parametro.put("empresa", f.getRasonSocial());
        parametro.put("ruc", f.getRuc());
        parametro.put("desde", fec_desde_p);
        parametro.put("hasta", fec_hasta_p);
        parametro.put("almacen", cboAlm.getSelectedItem().toString());

        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
        parametro.put("REPORT_LOCALE", locale);

        if (master != null) {
            JasperReport masterReport = null;
            try {
                //cargamos el reporte maestro
                masterReport = (JasperReport) JRLoader.loadObject(master);
            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }

            // JRResultSetDataSource reads rsDat forward from its current cursor position. A result
            // set that has already been read through gives an empty report.
            JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);

            try {
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                jviewer.setExtendedState(6);
                jviewer.setVisible(tr);
            } catch (JRException ex) {
                Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia",
                    JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * Queries with the same six parameters as Ejecturareporte minus the brace list, then shows the
     * template only when the query has rows. The idMov argument is not read.
     */
    private void VistaPreviaDetallado(boolean tr, String idMov) {
        try {

            frmIngreso f = new frmIngreso();
            String orden = frmIngreso.ruta_plantilla + "Reportes/rptKardexValorizadoPromedio.jasper";

            String master = orden;
            Calendar c1 = new GregorianCalendar();
            String annio = Integer.toString(c1.get(Calendar.YEAR));
            Map parametro = new HashMap();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String fec_desde_p = format.format(txtFecha_Desde.getDate());
            String fec_hasta_p = format.format(txtFecha_Hasta.getDate());
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("empresa", f.getRasonSocial());
            parametro.put("ruc", f.getRuc());
            parametro.put("desde", fec_desde_p);
            parametro.put("hasta", fec_hasta_p);
            parametro.put("almacen", cboAlm.getSelectedItem().toString());
            CodProductos();

            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdF = new IdFacturacion();
            LogInv = new LogInventarios();
            DateTime fec_desde1 = new DateTime(txtFecha_Desde.getDate());
            DateTime fec_hasta1 = new DateTime(txtFecha_Hasta.getDate());
            IdF.setFec_inicio(new Timestamp(fec_desde1.GetDate().getTime()).toString());
            IdF.setFec_inicio(new Timestamp(fec_hasta1.GetDate().getTime()).toString());
            ArrayList data = new ArrayList();
            data.add("otrocursor");
            data.add(new Timestamp(fec_desde1.GetDate().getTime()).toString());
            data.add(new Timestamp(fec_hasta1.GetDate().getTime()).toString());
            // As in Ejecturareporte, a grid row must be selected or getValueAt(-1, ...) throws.
            int row = tblGrid.getSelectedRow();
            String codigo = tblProd.getValueAt(row, 2).toString().trim();
            data.add(codigo);
            data.add("1");

            data.add("where  producto.idproducto in (" + codigos.substring(1, codigos.length()) + ") ");
            IdF.setParams(data);
            // This first run gives the result set that fills the report.
            rsDat = LogInv.kardex_valorizado_promedio_r(IdF);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    //cargamos el reporte maestro
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                // The same parameters go to the table-returning variant. Counting its rows tests
                // for an empty result without moving the rsDat cursor that the report will read.
                ListTableModel tlbreg = LogInv.kardex_valorizado_promedio(IdF);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setExtendedState(6);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro","Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia",
                        JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the shared report connection, shows the detailed preview, then closes the connection,
     * so the REPORT_CONNECTION parameter points at an open connection while the report fills.
     */
    private void ValidaImprecion() {
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, "");
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Final step of procesarKardex and WorkListarServicios. It passes modelKardex to
     * USP_ACTUALIZAR_SALDOS_ALMACEN, then fills the template from modelKardex, adding the CANTIDAD
     * and TOTAL sums as parameters. The empty test uses the modelo argument, while the update and
     * the data source use the modelKardex field; both callers pass modelKardex itself.
     */
    private void getDataKardex(DefaultTableModel modelo) {

        // Stored in the orden field rather than a local variable, so it overwrites whatever orden
        // held.
        orden = frmIngreso.ruta_plantilla + "Reportes/rptKardexValorizadoPromedio.jasper";

        String master = orden;
        Map parametro = new HashMap();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(txtFecha_Desde.getDate());
        String fec_hasta_p = format.format(txtFecha_Hasta.getDate());
        Locale locale = new Locale("en", "US");
        parametro.put("", "");
        parametro.put("empresa", frmIngreso.empresa);
        parametro.put("ruc", frmIngreso.ruc);
        parametro.put("desde", fec_desde_p);
        parametro.put("hasta", fec_hasta_p);
        parametro.put("almacen", cboAlm.getSelectedItem().toString());

        // TOTAL and CANTIDAD are boxed as Double. They hold the sums from the last procesarKardex
        // run, or zero if the rows came from another path after a reset.
        parametro.put("total", TOTAL);
        parametro.put("cantidad", CANTIDAD);

        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
        parametro.put("REPORT_LOCALE", locale);

        IdF = new IdFacturacion();
        LogInv = new LogInventarios();
        // The update gets the whole kardex model before the report is shown, and it runs even when
        // the model is empty.
        IdF.setModeloKdx(modelKardex);
        LogInv.USP_ACTUALIZAR_SALDOS_ALMACEN(IdF);
        if (IdF.getOpRet() == 1) {
        }
        if (modelo.getRowCount() > 0) {
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    //cargamos el reporte maestro
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                // The data source reads modelKardex row by row, matching report fields to these
                // column names.
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(modelKardex);

                try {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    // Unlike the other viewers, this one is not maximized. It is centered on this
                    // frame at its default size.
                    jviewer.setVisible(true);
                } catch (JRException ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                JOptionPane.showMessageDialog(null, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia",
                        JOptionPane.WARNING_MESSAGE);
            }

        } else {
            // Reached when no ticked product produced rows, including when nothing was ticked.
            JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia",
                    JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout. The top and bottom panels use null layouts with fixed bounds, so
        // moving a control means editing its setBounds values. The centre panel uses BorderLayout.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        rbdTodos = new javax.swing.JRadioButton();
        rdbfechas = new javax.swing.JRadioButton();
        txtFecha_Desde = new org.jdesktop.swingx.JXDatePicker();
        txtFecha_Hasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cmbAlmacen = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel4 = new javax.swing.JLabel();
        jComboBox2 = new javax.swing.JComboBox<>();
        txtFiltro = new javax.swing.JTextField();
        btnGenerar = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        btnEjecutar = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jProgressBar = new javax.swing.JProgressBar();
        jButton1 = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jLabelResultados = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        lblPreload = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE REPORTE DE KARDEX DE ARTICULOS");
        setPreferredSize(new java.awt.Dimension(700, 450));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(630, 70));
        jPanel1.setLayout(null);

        buttonGroup1.add(rbdTodos);
        rbdTodos.setText("Todos");
        jPanel1.add(rbdTodos);
        rbdTodos.setBounds(5, 6, 70, 23);

        buttonGroup1.add(rdbfechas);
        rdbfechas.setText("Fechas");
        jPanel1.add(rdbfechas);
        rdbfechas.setBounds(5, 32, 70, 23);
        jPanel1.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(100, 30, 100, 22);
        jPanel1.add(txtFecha_Hasta);
        txtFecha_Hasta.setBounds(210, 30, 100, 22);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Desde");
        jLabel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(jLabel1);
        jLabel1.setBounds(100, 7, 100, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Hasta");
        jLabel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(jLabel2);
        jLabel2.setBounds(210, 7, 100, 22);

        // Placeholder items that LLenarAlmacen replaces with the warehouse model during
        // construction.
        cmbAlmacen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Each selection change in the warehouse combo reloads the product grid through Listar.
        cmbAlmacen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbAlmacenActionPerformed(evt);
            }
        });
        jPanel1.add(cmbAlmacen);
        cmbAlmacen.setBounds(370, 30, 300, 22);

        jLabel3.setText("Almacen");
        jLabel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.add(jLabel3);
        jLabel3.setBounds(370, 7, 140, 22);

        jCheckBox1.setText("Incluir Servicios");
        jPanel1.add(jCheckBox1);
        jCheckBox1.setBounds(540, 10, 130, 23);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setBorder(null);

        // Placeholder model that cabecera replaces right after initComponents returns.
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

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 35));

        jLabel4.setText("Orden :");
        jToolBar1.add(jLabel4);

        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox2.setPreferredSize(new java.awt.Dimension(150, 20));
        jToolBar1.add(jComboBox2);
        jToolBar1.add(txtFiltro);

        btnGenerar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/korganizer.png"))); // NOI18N
        btnGenerar.setText("Seleccionar");
        btnGenerar.setFocusable(false);
        btnGenerar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGenerar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGenerar);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setMinimumSize(new java.awt.Dimension(115, 50));
        jPanel4.setPreferredSize(new java.awt.Dimension(672, 40));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setPreferredSize(new java.awt.Dimension(20, 25));
        jPanel6.setLayout(new java.awt.BorderLayout());

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Graph1_20.png"))); // NOI18N
        btnEjecutar.setText("Aceptar");
        btnEjecutar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnEjecutar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jPanel6.add(btnEjecutar, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel6);

        jPanel7.setPreferredSize(new java.awt.Dimension(250, 26));
        jPanel7.setLayout(new java.awt.BorderLayout());

        jProgressBar.setPreferredSize(new java.awt.Dimension(146, 26));
        jPanel7.add(jProgressBar, java.awt.BorderLayout.CENTER);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Anular_serv.png"))); // NOI18N
        jButton1.setText("Cancelar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton1, java.awt.BorderLayout.LINE_START);

        jPanel4.add(jPanel7);

        jPanel5.setPreferredSize(new java.awt.Dimension(100, 20));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jLabelResultados.setPreferredSize(new java.awt.Dimension(150, 20));
        jPanel5.add(jLabelResultados, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel5);

        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(630, 110));
        jPanel3.setLayout(null);

        lblPreload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/loader.gif"))); // NOI18N
        jPanel3.add(lblPreload);
        lblPreload.setBounds(440, 40, 140, 26);

        jButton2.setText("Exportar xls");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton2);
        jButton2.setBounds(50, 20, 140, 30);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ticks every row currently in the grid. A later reload from typing or a warehouse change
     * clears those ticks.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
        for (int i = 0; i < Model.getRowCount(); i++) {
            Model.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_btnGenerarActionPerformed

    /**
     * Runs the whole kardex on the event thread, so the frame does not respond until every ticked
     * product has been queried and the viewer is built.
     */
    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEjecutarActionPerformed
        procesarKardex();

    }//GEN-LAST:event_btnEjecutarActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        WorkListarServicios tarea = new WorkListarServicios();
        tarea.cancel(true);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Writes the model as tab-separated text, with a header line of column names followed by one
     * line per row. Every value is followed by a tab, so each line ends with one. The file is
     * overwritten on each call, and a null cell makes toString throw.
     */
    public void exportarjTable(ModelClass modelo) throws IOException {
        // Fixed Windows path: the exporta folder must already exist, or the FileWriter constructor
        // throws FileNotFoundException, which is an IOException.
        File ficheroXLS = new File("C:\\amicont\\exporta\\dtt.txt");
        FileWriter fichero = new FileWriter(ficheroXLS);
        for (int i = 0; i < modelo.getColumnCount(); i++) {
            fichero.write(modelo.getColumnName(i) + "\t");
        }
        fichero.write("\n");
        for (int i = 0; i < modelo.getRowCount(); i++) {
            for (int j = 0; j < modelo.getColumnCount(); j++) {
                fichero.write(modelo.getValueAt(i, j).toString() + "\t");
            }
            fichero.write("\n");
        }
        fichero.close();
    }

    private void cmbAlmacenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbAlmacenActionPerformed
        Listar();
    }//GEN-LAST:event_cmbAlmacenActionPerformed

    /**
     * Opens a frmActualizaSaldos dialog, packed and centered over this frame.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        frmActualizaSaldos f = new frmActualizaSaldos(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);

    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Attaches a listener to the text field so that every insert or removal in its text goes to
     * printIt_Generico.
     */
    private void setJTexFieldChanged(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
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

        // With this listener on txtFiltro, each typed or deleted character starts a new Listar
        // query. The workerListar check keeps only the latest one.
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Sends INSERT and REMOVE events to txtChanged_codigo. CHANGE events, which report attribute
     * changes rather than text edits, are ignored.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_codigo();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_codigo();
        }

    }

    private void txtChanged_codigo() {
        Listar();

    }

    /**
     * Runs WorkListarServicios with a listener on its state. While the worker is STARTED the
     * progress bar is indeterminate and btnEjecutar is disabled; at DONE both return to normal.
     */
    private void LlenarInventSelect() {
        WorkListarServicios tarea = new WorkListarServicios();
        PropertyChangeListener doneListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                // SwingWorker fires its state property changes on the event thread, so the Swing
                // calls here run on the right thread.
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                    int progress = tarea.getProgress();
                    jProgressBar.setValue(progress);
                    jProgressBar.setIndeterminate(true);
                    btnEjecutar.setEnabled(false);
                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                    jProgressBar.setIndeterminate(false);
                    btnEjecutar.setEnabled(true);
                }
            }
        };
        tarea.addPropertyChangeListener(doneListener);
        tarea.execute();

    }

    /**
     * Worker that streams kardex_valorizado_promedio_r rows into modelKardex in chunks and then
     * hands the model to getDataKardex.
     */
    private class WorkListarServicios extends SwingWorker<Void, Object[]> {

        /**
         * Result set read forward in doInBackground.
         */
        private ResultSet resultado;
        /**
         * False until the first process call, which must skip the column-label array published
         * before any data row.
         */
        private boolean cabeceraLeida = false;

        /**
         * Este método se ejecutará en un subproceso diferente al EDT. En este caso se ejecutará la consulta SQL. Los
         * resultados de la consulta se publicarán por bloques usando el método
         * <code>publish()</code>.
         */
        @Override
        public Void doInBackground() throws Exception {

            // Shares IdF, LogInv, codigos and modelKardex with the rest of the frame and also
            // reads Swing controls from this background thread.
            IdF = new IdFacturacion();
            LogInv = new LogInventarios();
            CodProductos();
            GencodProducto();
            // Creates the 24-column modelKardex before any rows are published, so the null check
            // in process finds a model and keeps these columns.
            cabceraKardex();

            ArrayList data = new ArrayList();
            DateTime fec_desde1 = new DateTime(txtFecha_Desde.getDate());
            DateTime fec_hasta1 = new DateTime(txtFecha_Hasta.getDate());
            data.add("otrocursor");
            data.add(new Timestamp(fec_desde1.GetDate().getTime()).toString());
            data.add(new Timestamp(fec_hasta1.GetDate().getTime()).toString());
            int row = tblGrid.getSelectedRow();
            String codigo = tblProd.getValueAt(row, 2).toString().trim();
            data.add(codigo);
            // Unlike the other callers, this path sends the selected warehouse value instead of
            // the literal "1" as the fifth parameter.
            data.add(cboAlm.getSelectedValue());
            data.add("where  producto.idproducto in (" + codigos.substring(1, codigos.length()) + ") and ");
            data.add("{" + codigos.substring(1, codigos.length()) + "}");
            IdF.setParams(data);
            // The following lines read the result set on the worker thread, one publish call per
            // row, after one publish call for the labels.
            resultado = LogInv.kardex_valorizado_promedio_r(IdF);

            // los MetaDatos nos aportan extra información sobre el ResultSet
            ResultSetMetaData metadata = resultado.getMetaData();

            // el método getColumnCount() nos dice cuantas columnas hay en el resulset
            int columnas = metadata.getColumnCount();

            // creamos un array de objetos a partir del número de columnas
            Object[] etiquetas = new Object[columnas];

            // JDBC column indexes start at 1, so label i comes from column i + 1.
            for (int i = 0; i < columnas; i++) {
                // el método getColumnName() nos devuelve el nombre de la columna
                // la primera columna es 1...
                etiquetas[i] = metadata.getColumnName(i + 1);
            }

            // publicamos los datos de las etiquetas usando el método publish()
            publish(etiquetas);

            // The cancel check stops reading after the current row once the worker is cancelled,
            // though rows already published can still arrive in process.
            while (resultado.next() && !isCancelled()) {
                // array para almacenar los datos obtenidos del resulset
                Object[] fila = new Object[columnas];

                // copiamos cada valor del resulset al array fila
                for (int i = 0; i < columnas; i++) {
                    // Values are copied in result-set column order. Rows then land in modelKardex
                    // by position, so the query's columns must follow the 24-column layout.
                    fila[i] = resultado.getObject(i + 1);
                }
                // publicamos los datos de las filas usando el método publish()
                publish(fila);

            }
            List<String> var = new ArrayList();
            boolean vars = var.contains("Ximena");
            return null;
        }

        /**
         * Este método se ejecutara en el EDT (dispatching thread), recibe los
         * datos publicados en doInBackground() con el método
         * <code>publish()</code>.
         */
        @Override
        public void process(List<Object[]> chunks) {
            // modelKardex is normally already set by cabceraKardex, so this branch is skipped and
            // the label array is dropped rather than used as headers.
            if (modelKardex == null) {
                // creamos el modelo porque es la primera vez que se ejecuta
                modelKardex = new DefaultTableModel();
                // seteamos los nombres de las columnas en el modelo
                modelKardex.setColumnIdentifiers(chunks.get(0));
            }
            // solo el primer bloque trae las etiquetas en la posición 0
            for (int i = cabeceraLeida ? 0 : 1; i < chunks.size(); i++) {
                // Publish calls may be merged. If the first process call receives [labels, row1,
                // row2], the loop starts at 1 and adds row1 and row2; later calls start at 0 and
                // add everything.
                modelKardex.addRow(chunks.get(i));
            }
            // Set after the first chunk list, so label skipping happens exactly once per worker.
            cabeceraLeida = true;

        }

        /**
         * Este método también se ejecuta en el EDT, cuando la tarea del
         * swingworker acaba.
         */
        @Override
        public void done() {

            // A cancelled worker only re-enables the button. No report is shown and get() is not
            // called.
            if (isCancelled()) {
                btnEjecutar.setEnabled(true);

                return;
            }

            // Zero rows means either the query returned nothing or only the label array was
            // published.
            if (modelKardex.getRowCount() == 0) {
                // avisamos al usuario que no hay ningún resultado
                btnEjecutar.setEnabled(true);
                JOptionPane.showMessageDialog(null, "No se encontraron resultados con los criterios de búsqueda definidos", "Sin resultados",
                        JOptionPane.INFORMATION_MESSAGE);

            } else {
                // getDataKardex builds and shows the viewer here on the event thread before the
                // result count label is updated.
                getDataKardex(modelKardex);
                btnEjecutar.setEnabled(true);
                jLabelResultados.setText("Encontrados " + modelKardex.getRowCount() + " Registros .");
            }
            // get() brings out any exception thrown in doInBackground, and such an exception is
            // only logged. Before that point an exception there simply leaves modelKardex with
            // whatever rows it had.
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
     * For each ticked row, runs ISP_kardex_valorado_COSTO_PROMEDIO for that single product and the
     * picker dates, appends the result rows to a fresh modelKardex and adds up cant3 and total3.
     * It then passes the model to getDataKardex.
     */
    private void procesarKardex() {
        // The model and both sums are reset first so that a second click does not add to the
        // previous run.
        cabceraKardex();
        CANTIDAD = 0;
        TOTAL = 0;
        for (int i = 0; i < Model.getRowCount(); i++) {
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                IdInv = new IdInventario();
                LogInv = new LogInventarios();
                DateTime fec_desde1 = new DateTime(txtFecha_Desde.getDate());
                DateTime fec_hasta1 = new DateTime(txtFecha_Hasta.getDate());
                ArrayList data = new ArrayList();
                data.add(new Timestamp(fec_desde1.GetDate().getTime()).toString());
                data.add(new Timestamp(fec_hasta1.GetDate().getTime()).toString());
                // Each product is queried with from, to, "09", "1" and a where-clause naming only
                // that product.
                data.add("09");
                data.add("1");
                codigos = "";
                // The code is escaped like the codigos entries and wrapped in doubled quotes, e.g.
                // B'2 becomes ''B''''2''.
                data.add(" where  producto.idproducto = ''" + escaparCodigo(Model.getValueAt(i, 3).toString()) + "''");
                IdInv.setParams(data);
                // One query per ticked product, run on the event thread. Ten ticked rows therefore
                // mean ten queries before the viewer opens.
                ListTableModel tbl = LogInv.ISP_kardex_valorado_COSTO_PROMEDIO(IdInv);
                // Copies result columns 0 to 23 by position into the 24 named columns.
                for (int j = 0; j < tbl.getRowCount(); j++) {
                    modelKardex.addRow(new Object[]{
                        tbl.getValueAt(j, 0),
                        tbl.getValueAt(j, 1),
                        tbl.getValueAt(j, 2),
                        tbl.getValueAt(j, 3),
                        tbl.getValueAt(j, 4),
                        tbl.getValueAt(j, 5),
                        tbl.getValueAt(j, 6),
                        tbl.getValueAt(j, 7),
                        tbl.getValueAt(j, 8),
                        tbl.getValueAt(j, 9),
                        tbl.getValueAt(j, 10),
                        tbl.getValueAt(j, 11),
                        tbl.getValueAt(j, 12),
                        tbl.getValueAt(j, 13),
                        tbl.getValueAt(j, 14),
                        tbl.getValueAt(j, 15),
                        tbl.getValueAt(j, 16),
                        tbl.getValueAt(j, 17),
                        tbl.getValueAt(j, 18),
                        tbl.getValueAt(j, 19),
                        tbl.getValueAt(j, 20),
                        tbl.getValueAt(j, 21),
                        tbl.getValueAt(j, 22),
                        tbl.getValueAt(j, 23)
                    });
                    // Column 17 is cant3 and column 19 is total3. Rows with cant3 5 and 3 and
                    // total3 50 and 30 give CANTIDAD 8 and TOTAL 80. A null or non-numeric cell
                    // makes toString or Double.valueOf throw and stops the whole run.
                    CANTIDAD += Double.valueOf(tbl.getValueAt(j, 17).toString());
                    TOTAL += Double.valueOf(tbl.getValueAt(j, 19).toString());
                }

            }
        }
        // Called even when nothing is ticked; getDataKardex then shows the "No Existe ningun
        // registro" warning.
        getDataKardex(modelKardex);
        System.err.println("Codigos :" + codigos);
    }

    /**
     * Preview that sends every ticked product to ISP_kardex_valorado_COSTO_PROMEDIO_R in a single
     * where-clause limited to the selected warehouse. It fills the template from that result set
     * only when the table variant of the same query has rows.
     */
    private void VistaPreviaDetallado(boolean tr) {
        try {
            orden = frmIngreso.ruta_plantilla + "Reportes/rptKardexValorizadoPromedio.jasper";
            String master = orden;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            java.util.Date fechac = new Date();
            String fecha = format.format(fechac);
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            Calendar c1 = new GregorianCalendar();
            String annio = Integer.toString(c1.get(Calendar.YEAR));
            // This overload puts fecha, anio and mes into the report parameters instead of
            // empresa, ruc, desde and hasta. mes receives the selected warehouse item.
            parametro.put("", "");
            parametro.put("fecha", "");
            parametro.put("anio", annio);
            parametro.put("mes", cboAlm.getSelectedItem());
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);

            IdInv = new IdInventario();
            LogInv = new LogInventarios();
            DateTime fec_desde1 = new DateTime(txtFecha_Desde.getDate());
            DateTime fec_hasta1 = new DateTime(txtFecha_Hasta.getDate());
            ArrayList data = new ArrayList();
            data.add(new Timestamp(fec_desde1.GetDate().getTime()).toString());
            data.add(new Timestamp(fec_hasta1.GetDate().getTime()).toString());
            data.add("09");
            data.add("1");
            // Rebuilds codigos inline in the same format as CodProductos, so an empty selection
            // again makes substring(1, 0) throw.
            codigos = "";
            for (int i = 0; i < Model.getRowCount(); i++) {
                if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                    codigos += ",''" + escaparCodigo(Model.getValueAt(i, 3).toString()) + "''";

                }
            }
            System.err.println("Codigos :" + codigos);
            // The warehouse id sits between ' || and ||' rather than inside doubled quotes like
            // the product codes. Any change here has to keep that quoting intact.
            data.add(" where  producto.idproducto in (" + codigos.substring(1, codigos.length()) + ") and d.idalmacen= ' ||" + cboAlm.getSelectedValue() + "||'");
            IdInv.setParams(data);
            // The result-set variant feeds the report.
            rsDat = LogInv.ISP_kardex_valorado_COSTO_PROMEDIO_R(IdInv);
            if (master != null) {
                JasperReport masterReport = null;
                try {
                    //cargamos el reporte maestro
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                // The table variant runs the same parameters again only to test for rows, which
                // leaves rsDat's cursor at its start.
                ListTableModel tlbreg = LogInv.ISP_kardex_valorado_COSTO_PROMEDIO(IdInv);
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("VISTA PREVIA DE COMPROBANTE DE VENTA");
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);

                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia",
                            JOptionPane.WARNING_MESSAGE);
                }

            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia",
                        JOptionPane.WARNING_MESSAGE);
            }
        } catch (JRException ex) {
            // A fill failure is shown to the user in a dialog as well as logged.
            JOptionPane.showMessageDialog(this, ex.getMessage(), "INFORMACION DEL SISTEMA", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(frmRptBackOrdersVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEjecutar;
    private javax.swing.JButton btnGenerar;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * The combo holds cboAlm after construction. Its selected value is the warehouse id sent to
     * the queries.
     */
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JComboBox<String> jComboBox2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabelResultados;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    /**
     * Loading indicator that Listar and Ejecturareporte show while working and hide when done.
     */
    private javax.swing.JLabel lblPreload;
    private javax.swing.JRadioButton rbdTodos;
    private javax.swing.JRadioButton rdbfechas;
    /**
     * Product grid backed by Model. Its selected row supplies the code passed by Ejecturareporte,
     * VistaPreviaDetallado(boolean, String) and WorkListarServicios.
     */
    private javax.swing.JTable tblGrid;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Desde;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Hasta;
    /**
     * Filter box. Each edit reloads the grid through the listener added by setJTexFieldChanged.
     */
    private javax.swing.JTextField txtFiltro;
    // End of variables declaration//GEN-END:variables
}
