/*
 * Swing internal frame for inventory-count documents (transaction "14"), with a header form on top
 * and two grids below. The top grid lists every inventory header. Selecting a row, or typing in
 * the filter box, loads that document's product lines into the lower grid through a SwingWorker,
 * and only the most recently started worker may fill it. The header combos cascade company →
 * branch → store → warehouse: each SwingWorker's done() fills one combo, and the user's selection
 * there starts the next load. Choosing a document type reads the series configuration and the next
 * correlative, and Grabar saves a new header from those fields. Toolbar buttons open modal dialogs
 * that add or import lines, delete a line, close the inventory, or preview a Jasper report.
 * Several methods read tblCabInv and tblDetInv by fixed column positions, and they rely on the
 * grid rows staying in the same order as those tables.
 */
package org.elretec.amipro.almacen;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.almacen.IdInventario;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdEmpresa;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layeridentidad.sistema.IdTienda;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.archivo.LogConfigSeries;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import amipro.layerlogic.sistema.LogEmpresa;
import amipro.layerlogic.sistema.LogSucursal;
import amipro.layerlogic.sistema.LogTienda;

import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumnModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.archivo.frmCorrelativos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmTomaInventario extends javax.swing.JInternalFrame {
    private IdEmpresa idemp;
    private LogEmpresa logemp;
    /**
     * Raw company rows returned by Seleccionar; llenarEmpresa's done() turns them into cboemp.
     */
    private ListTableModel tblemp;
    /**
     * Company combo model; its selected value becomes the idempresa in CargarSucursal's query.
     */
    private ComboBoxDataModel cboemp;
    
    private LogSucursal objSuc;
    private IdSucursal idsucur;
    private ListTableModel tblsucur;
    /**
     * Branch combo model; its selected value becomes the idsucursal in CargarTienda's query.
     */
    private ComboBoxDataModel cbosucur;
    
    private LogTienda objtienda;
    private IdTienda idtienda;
    private ListTableModel tbltienda;
    /**
     * Store combo model; its selected value becomes the idtienda in llenarAlmacen's query.
     */
    private ComboBoxDataModel cbotienda;
    
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    private ListTableModel tblAlmacen;
    /**
     * Warehouse combo model; Grabar parses its selected value as the integer idalmacen.
     */
    private ComboBoxDataModel cboAlmacen;
    
    /**
     * Display model of the header grid, holding only columns 0 to 4 of tblCabInv. Row i here is
     * row i of tblCabInv, because rows are appended in order and no row sorter is installed.
     */
    private ModelClass ModelCab;
    /**
     * Display model of the detail grid; toDeleRegs reads the selected row index from this grid and
     * applies it to tblDetInv.
     */
    private ModelClass ModelDet;
    
    private LogConfigSeries logConf;
    private IdConfigSeries idConf;
    /**
     * Series configuration rows for the chosen document type: column 1 holds the printer, column 2
     * the template and column 4 the series.
     */
    private ListTableModel tblPlantilla;
    /**
     * Row of tblPlantilla that getConfiguracionPlantilla reads; it is set to 0 there, so the first
     * configured series wins.
     */
    private int std_serie_comp;
    /**
     * Starts as the template from the series configuration; VistaPreviaDetallado replaces it with
     * the report path before printing.
     */
    private String Plantilla;
    private String impresora;
    
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Document-type combo model; its selected value is the idtipcomprobante for series lookup,
     * correlative generation and saving.
     */
    private ComboBoxDataModel cboTipComp;
    
    /**
     * Operation code passed in the IdSistema to GrabarInventario; no code in this class changes it
     * from 1.
     */
    int operacion=1;
    private LogInventarios LogI;
    private IdInventario IdInv;
    
    /**
     * Inventory-type rows loaded by llenarTipo and turned into cboTipo.
     */
    private ListTableModel tblTipoInv;
    private ComboBoxDataModel cboTipo;
    /**
     * Full header rows from V_LISTAR_CAB_INVENTARIO. Columns 0 to 4 are shown; column 2 is the
     * date, 5 the series, 6 the number, 7 the idtipcomprobante, 8 the idalmacen and 9 the
     * idtip_inv.
     */
    private ListTableModel tblCabInv;
    
    clsUtilidades util=new clsUtilidades();

    /**
     * Arguments for frmCorrelativos, in this order: document type id, "14", series text and number
     * text.
     */
    private java.util.Vector DatCorel;
    /**
     * Detail rows of the selected document. Column 0 is the product id, columns 1 to 5 are shown,
     * and columns 6 to 13 carry series, number, date, idtipcomprobante, idalmacen, idUnimed, item
     * and consolidated flag, which delete keys are built from.
     */
    private ListTableModel tblDetInv;
    /**
     * The detail worker started most recently; each worker's done() compares itself with this
     * field and returns when it is stale.
     */
    private SwingWorker workerDetalle;
    /**
     * System context handed to toCloseInvenrity when an inventory is closed.
     */
    private IdSistema IdSis;
    private IdMovimientosCaja IdMov;
    private LogMovimientosCaja LogMov;
    
    /**
     * ResultSet that feeds the JRResultSetDataSource of the inventory report.
     */
    private ResultSet rsDat;
    /**
     * Filled report shown by the JasperViewer in VistaPreviaDetallado.
     */
    private JasperPrint jasperPrint;




    /** Creates new form frmTomaInventario */
    public frmTomaInventario() {
        // initComponents must run first, because every later step touches the combos, grids and
        // text fields it creates.
        initComponents();
        // Starts the chained background loads: companies, then document types, then inventory
        // types.
        llenarEmpresa();
        // Replaces the designer's four placeholder columns with the real header columns before
        // ListarCabInventario's done() adds rows to ModelCab.
        CabeceraInv();
        CabceceraDetalle();
        // Runs asynchronously; the header grid stays empty until the worker's done() runs on the
        // event thread.
        ListarCabInventario();
        txtFecha.setDate(util.getDateOfDay());
        txtFecha.setFormats("dd/MM/yyyy");
        // Installs the 7-digit document on the number field and the zero-padding focus listeners.
        FortmatosJtextField();
        // From here on, every insert or removal in the filter box re-queries the detail lines of
        // the selected header.
        setJTexFieldChanged_Generico(txtFiltrar);
    }

    /**
     * Builds the five-column header model whose column order matches the first five columns
     * ListarCabInventario copies from tblCabInv.
     */
    private void CabeceraInv(){
        ModelCab=new ModelClass();
        ModelCab.addColumn("Documento");
        ModelCab.addColumn("Almacen");
        ModelCab.addColumn("FECHA");
        ModelCab.addColumn("TIPO");
        ModelCab.addColumn("ESTADO");
        tblGridDoc.setModel(ModelCab);
    }

    /**
     * Lists every inventory header, using an empty condition. The query runs in doInBackground,
     * which stores the rows in the tblCabInv field. done() then reads that field, not get(), and
     * mirrors columns 0 to 4 into ModelCab on the event thread.
     */
    private void ListarCabInventario(){
        SwingWorker Work=new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                LogI=new LogInventarios();
                IdInv=new IdInventario();
                IdInv.setCondicion("");
                tblCabInv=LogI.V_LISTAR_CAB_INVENTARIO(IdInv);
                return tblCabInv;
            }

            @Override
            protected void done() {
                // Runs before the copy loop so each listing rebuilds the grid from the new
                // tblCabInv.
                util.limpiarDatos(tblGridDoc, ModelCab);
                for (int i = 0; i < tblCabInv.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{
                        tblCabInv.getValueAt(i, 0),
                        tblCabInv.getValueAt(i, 1),
                        tblCabInv.getValueAt(i, 2),
                        tblCabInv.getValueAt(i, 3),
                        tblCabInv.getValueAt(i, 4),
                    });
                }
            }

        };
        Work.execute();
    }

    /**
     * Loads the lines of the header row selected in tblGridDoc, keyed by series, number, document
     * type, date and warehouse. The product-name filter is matched with ILIKE, case-insensitively,
     * as a substring. Example: series 0001, number 0000005, warehouse 3 and filter "ab" give
     * "where serie='0001' and numero='0000005' and idtipcomprobante='…' and fecha='…' and
     * idalmacen=3 and producto ILIKE E'%ab%'".
     */
    private void ListarDetInventario(){
        SwingWorker work=new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                LogInventarios LogI=new LogInventarios();
                IdInventario IdInv=new IdInventario();
                String SERIE,NUMERO,FECHA,IDTIPCOMP,IDALMACEN;
                // The selected grid row indexes tblCabInv directly, which works because ModelCab
                // rows are copied in the same order.
                int row=tblGridDoc.getSelectedRow();
                FECHA=tblCabInv.getValueAt(row, 2).toString();
                SERIE=tblCabInv.getValueAt(row, 5).toString();
                NUMERO=tblCabInv.getValueAt(row, 6).toString();
                IDTIPCOMP=tblCabInv.getValueAt(row, 7).toString();
                IDALMACEN=tblCabInv.getValueAt(row, 8).toString();
                StringBuilder cadena=new StringBuilder();
                cadena.append("where ");
                // Series and number are quoted as text literals, while idalmacen below is written
                // unquoted as a number.
                cadena.append(String.format("serie='%s' and numero='%s' and ", SERIE,NUMERO));
                cadena.append(String.format("idtipcomprobante='%s' and fecha='%s' and ", IDTIPCOMP,FECHA));
                cadena.append(String.format("idalmacen=%s", IDALMACEN));
                // backslashes and quotes in the filter text are escaped so they stay inside the SQL literal
                cadena.append(" and producto ILIKE E'%"+txtFiltrar.getText().replace("\\", "\\\\").replace("'", "''")+"%'");
                IdInv.setCondicion(cadena.toString());
                return LogI.v_listar_prodc_inventario_inic(IdInv);
            }

            @Override
            protected void done() {
                // Only the listing started last fills the grid.
                if(this!=workerDetalle){
                    return;
                }
                try {
                    // get() rethrows a failure from doInBackground wrapped in an
                    // ExecutionException; it is logged and the grid keeps its previous rows.
                    tblDetInv=(ListTableModel) get();
                } catch (Exception ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }
                // The grid is cleared only after a successful fetch, so a failed query leaves the
                // old lines visible.
                util.limpiarDatos(tblGridDetalle, ModelDet);
                for (int i = 0; i < tblDetInv.getRowCount(); i++) {
                    // Quantity, cost and total (columns 3 to 5) go through FormatMoney; column 13,
                    // the consolidated flag, fills the last visible column.
                    ModelDet.addRow(new Object[]{
                        tblDetInv.getValueAt(i, 0),
                        tblDetInv.getValueAt(i, 1),
                        tblDetInv.getValueAt(i, 2),
                        util.FormatMoney(tblDetInv.getValueAt(i, 3).toString()),
                        util.FormatMoney(tblDetInv.getValueAt(i, 4).toString()),
                        util.FormatMoney(tblDetInv.getValueAt(i, 5).toString()),
                        tblDetInv.getValueAt(i, 13),
                    });
                }
            }
            
        };
        // The worker is recorded before execute so that, of all the workers started, the newest is
        // the one its done() check recognises.
        workerDetalle=work;
        work.execute();
    }

    
    /**
     * Builds the seven-column detail model that ListarDetInventario fills. Preferred widths are
     * set for the first six columns; "Consol." keeps the default width.
     */
    private void CabceceraDetalle(){
        ModelDet=new ModelClass();
        ModelDet.addColumn("Codigo");
        ModelDet.addColumn("Descripcion");
        ModelDet.addColumn("Und");
        ModelDet.addColumn("Cant");
        ModelDet.addColumn("Costo");
        ModelDet.addColumn("Total");
        ModelDet.addColumn("Consol.");
        tblGridDetalle.setModel(ModelDet);
        TableColumnModel columnModel = tblGridDetalle.getColumnModel();
        columnModel.getColumn(0).setPreferredWidth(100);
        columnModel.getColumn(1).setPreferredWidth(350);
        columnModel.getColumn(2).setPreferredWidth(50);
        columnModel.getColumn(3).setPreferredWidth(100);
        columnModel.getColumn(4).setPreferredWidth(100);
        columnModel.getColumn(5).setPreferredWidth(100);
        
        
    }

    /**
     * Loads companies with an empty condition and op 1. done() builds the combo, closes the logic
     * object's connection and then calls LLenarTipComprobante. That call keeps the startup loads
     * strictly one after another instead of running them in parallel.
     */
    private void llenarEmpresa(){
        SwingWorker work=new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                idemp = new IdEmpresa();
                logemp = new LogEmpresa();
                idemp.setCondicion("");
                idemp.setOp(1);
                tblemp = logemp.Seleccionar(idemp);
                return tblemp;
            }

            @Override
            protected void done() {
                try {
                    cboemp = new ComboBoxDataModel();
                    // Branch loading (CargarDatosProcedure(2, …)) passes different arguments from
                    // this call and most other combos, which pass 1; the document-type combo
                    // passes 8.
                    cboemp.CargarDatosProcedure(1, 0, tblemp);
                    logemp.closeConnection();
                    cmbEmpresa.setModel(cboemp);
                    // Chained here so that the document-type query starts only after the company
                    // list is in place.
                    LLenarTipComprobante();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        work.execute();
        
    }

    /**
     * Loads the active branches (estado='A') of the company selected in cboemp; cmbEmpresa's
     * action listener triggers it. For example, company value 01 gives "where estado='A' and
     * idempresa='01'  order by idempresa".
     */
    private void CargarSucursal(){
        SwingWorker work=new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                objSuc = new LogSucursal();
                idsucur = new IdSucursal();
                // cboemp is read on the worker thread, so the selection captured is the one
                // current when the worker starts running.
                idsucur.setCondicion("where estado='A' and idempresa='" + cboemp.getSelectedValue() + "'  order by idempresa");
                idsucur.setOp(1);
                tblsucur = objSuc.Seleccionar(idsucur);
                return tblsucur;
            }

            @Override
            protected void done() {
                try {
                    cbosucur = new ComboBoxDataModel();
                    cbosucur.CargarDatosProcedure(2, 0, tblsucur);
                    cmbSucursal.setModel(cbosucur);
                    // The connection is closed after the combo model is built from tblsucur, so
                    // the rows are read before closing.
                    objSuc.closeConnection();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        work.execute();
    }

    /**
     * Loads the active stores of the branch selected in cbosucur; cmbSucursal's action listener
     * triggers it. Its done() mirrors the branch loader.
     */
    private void CargarTienda(){
        SwingWorker work=new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                objtienda = new LogTienda();
                idtienda = new IdTienda();
                idtienda.setCondicion("where estado='A' and idsucursal='" + cbosucur.getSelectedValue() + "'  order by idsucursal");
                System.out.println();
                idtienda.setOp(1);
                tbltienda = objtienda.Seleccionar(idtienda);
                return tbltienda;
            }

            @Override
            protected void done() {
                try {
                    cbotienda = new ComboBoxDataModel();
                    cbotienda.CargarDatosProcedure(1, 0, tbltienda);
                    cmbTienda.setModel(cbotienda);
                    objtienda.closeConnection();
                } catch (SQLException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        work.execute();
        
    }

    /**
     * Loads the warehouses of the store selected in cbotienda, with no status filter, and puts
     * them in cmbAlmacen; cmbTienda's action listener triggers it.
     */
    private void llenarAlmacen(){
        SwingWorker work=new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdAlm = new IdAlmacen();
                LogAlm = new LogAlmacen();
                IdAlm.setCondicion("where idtienda='" + cbotienda.getSelectedValue() + "'");
                IdAlm.setOp(1);
                tblAlmacen = LogAlm.Seleccionar(IdAlm);
                return tblAlmacen;
            }

            @Override
            protected void done() {
                try {
                    cboAlmacen = new ComboBoxDataModel();
                    cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
                    LogAlm.closeConnection();
                    cmbAlmacen.setModel(cboAlmacen);
                } catch (SQLException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        work.execute();
        
    }

    /**
     * Loads the inventory types through LogAlmacen.ListarTipoInv with an empty condition. It
     * reuses the IdAlm and LogAlm fields that llenarAlmacen also assigns.
     */
    private void llenarTipo(){
        SwingWorker work=new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                IdAlm = new IdAlmacen();
                LogAlm = new LogAlmacen();
                IdAlm.setCondicion("");
                IdAlm.setOp(1);
                tblTipoInv = LogAlm.ListarTipoInv(IdAlm);
                return tblTipoInv;
            }

            @Override
            protected void done() {
                try {
                    cboTipo = new ComboBoxDataModel();
                    cboTipo.CargarDatosProcedure(1, 0, tblTipoInv);
                    LogAlm.closeConnection();
                    cmbTipo.setModel(cboTipo);
                } catch (SQLException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmTomaInventario.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        };
        work.execute();
        
    }

    /**
     * Loads only the document types whose abbreviation is INV or TCK into cmbTipComp. done()
     * builds the combo from tblTipCom, then starts llenarTipo, which is the last load in the
     * startup chain.
     */
    private void LLenarTipComprobante() {
        SwingWorker worker = new SwingWorker<ComboBoxDataModel, Void>() {
            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                idTipComp.setCondicion(" WHERE abreviatura in ('INV','TCK')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return cboTipComp;
            }

            @Override
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    // The result of doInBackground is not used; the combo is built from the
                    // tblTipCom field that the background step filled.
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Tries to make INV the initial document type, so the series lookup starts
                    // from inventory documents.
                    cboTipComp.setSelectedItem("INV");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    
                    }
                    // Chained last so that the inventory-type combo is filled only after document
                    // types are available.
                    llenarTipo();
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
        worker.execute();
    }

    /**
     * Reads, on the event thread, the active series configuration (estado '1') for transaction
     * "14" and the selected document type. With at least one row, the first row supplies template,
     * printer and series, and Gencod fills the next number. With no rows, series, template and
     * printer are all cleared. cmbTipComp's item, action and key listeners all call it, so one
     * selection can run it several times.
     */
    private void getConfiguracionPlantilla() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setCondicion("where idtranzaccion='14' and idtipcomprobante ='" + cboTipComp.getSelectedValue() + "' and estado ='1'");
        tblPlantilla = logConf.ListarSeriesComprobantes(idConf);
        if (tblPlantilla.getRowCount() > 0) {
            std_serie_comp = 0;
            Plantilla = tblPlantilla.getValueAt(std_serie_comp, 2).toString();
            impresora = tblPlantilla.getValueAt(std_serie_comp, 1).toString();
            // The series is trimmed because the stored value may carry padding; the focus listener
            // pads it again to 4 digits.
            txtSerie.setText(tblPlantilla.getValueAt(std_serie_comp, 4).toString().trim());
            Gencod();
            System.out.println("Impresora : " + impresora + "\n Plantilla : " + Plantilla + " Serie : \n" + tblPlantilla.getValueAt(std_serie_comp, 4).toString());
        } else {
            txtSerie.setText(null);
            Plantilla = null;
            impresora = null;
        }
    }

    /**
     * Asks the logic layer for the next correlative of transaction "14" for the selected type, the
     * series typed and frmIngreso.idTienda, and shows it unchanged in the number field. It is
     * called after the series is set and when Enter is pressed in either field.
     */
    private void Gencod() {
        logConf = new LogConfigSeries();
        idConf = new IdConfigSeries();
        idConf.setIdtransaccion("14");
        idConf.setIdTipComprobante(cboTipComp.getSelectedValue().toString());
        idConf.setSerieComprobante(txtSerie.getText());
        idConf.setIdTienda(frmIngreso.idTienda);
        String Correlativo = logConf.getCorrelativos(idConf);
        txtNroComprobante.setText(Correlativo);
    }

    /**
     * Saves a new inventory header from the form. The total is 0.00, the consolidated flag is "N",
     * the status is "A" if the checkbox is ticked and "I" otherwise, and the user comes from
     * frmIngreso. Success is judged by getOpRet() read back from IdInv after the call, not from
     * the returned array. On success NewDocument resets series and number.
     */
    private void Grabar() {
        LogI = new LogInventarios();
        IdInv = new IdInventario();
        IdInv.setSerie(txtSerie.getText());
        IdInv.setNumero(txtNroComprobante.getText());
        DateTime fec_ing_sistema = new DateTime(txtFecha.getDate());
        // The picker date is passed as a java.sql.Timestamp string, so the stored date includes a
        // time part.
        IdInv.setFecha(new java.sql.Timestamp(fec_ing_sistema.GetDate().getTime()).toString());
        // substring(6) keeps everything after the sixth character; for a dd/MM/yyyy string that is
        // the year, parsed as an int.
        IdInv.setAnio(Integer.parseInt(fec_ing_sistema.getDate().substring(6)));
        IdInv.setImp_total(0.00);
        IdInv.setConsolidado("N");
        IdInv.setIdusuario(frmIngreso.IdUsuario);
        IdInv.setEstado(chkEstado.isSelected() ? "A" : "I");
        IdInv.setReferencia(txtReferencia.getText());
        IdInv.setIdtipcomprobante(cboTipComp.getSelectedValue().toString());
        IdInv.setIdtranzaccion("14");
        // Warehouse and inventory type come from the combos' selected values, which must parse as
        // integers.
        IdInv.setIdalmacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdInv.setIdtip_inv(Integer.parseInt(cboTipo.getSelectedValue().toString()));
        IdSistema IdOp = new IdSistema();
        IdOp.setOp(operacion);
        Object[] Msg = LogI.GrabarInventario(IdInv, IdOp);
        if (IdInv.getOpRet()==1) {
            JOptionPane.showMessageDialog(this, "Documento Registrado", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            NewDocument();
        } else {
            // "I-2" is the code this form maps to a series-and-number already used in the selected
            // warehouse; the generic error dialog with the raw code follows in every failure case.
            if (Msg[0].toString().equalsIgnoreCase("I-2")) {
                JOptionPane.showMessageDialog(this, "Alerta \n\n Serie y Nro. ya han sido registro \npara el almacen Seleccionado", "Aviso", JOptionPane.WARNING_MESSAGE);
            }

            JOptionPane.showMessageDialog(this, String.format("Error \n\n %s", Msg[0]), "Aviso", JOptionPane.WARNING_MESSAGE);
        }
        
        
    }

    /**
     * Checks the six combos in screen order and stops at the first empty one, so the user sees one
     * message per attempt.
     */
    private boolean ValidateForm() {
        boolean res = true;
        if (!clsUtilidades.ValidarCombo(cmbEmpresa)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione Una empresa", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbSucursal)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione Una sucursal", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbTienda)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione Una tienda", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbAlmacen)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione Un Almacen", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbTipComp)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione Un tipo de Documento", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (!clsUtilidades.ValidarCombo(cmbTipo)) {
            res = false;
            JOptionPane.showMessageDialog(this, "Seleccione el Tipo de Inventario", "Aviso", JOptionPane.WARNING_MESSAGE);
        }

        return res;
    }

    /**
     * Rejects blank fields without a message, only moving focus to the series. Otherwise both
     * fields must parse to a non-zero integer. For example, "0000" or the "0" set by NewDocument
     * fails on the series check, and "0000000" fails on the number check.
     */
    private boolean ValidarSerie_nroComprobante() {
        boolean res = true;
        if (clsUtilidades.isNotBlank(txtSerie) && clsUtilidades.isNotBlank(txtNroComprobante)) {
            if (Integer.parseInt(txtSerie.getText()) == 0) {
                res = false;
                JOptionPane.showMessageDialog(this, "Ingrese el Nro de Serie del Documento", "Aviso", JOptionPane.WARNING_MESSAGE);
                txtSerie.requestFocus();
            } else if (Integer.parseInt(txtNroComprobante.getText()) == 0) {
                res = false;
                JOptionPane.showMessageDialog(this, "Genere correctamente el Nro del Documento", "Aviso", JOptionPane.WARNING_MESSAGE);
                txtNroComprobante.requestFocus();
            }
        } else {
            txtSerie.requestFocus();
            res = false;
        }
        return res;
    }

    private void FortmatosJtextField() {
        // Replacing the document limits the number field to 7 positions. The filter listener is
        // attached to txtFiltrar's document, not this one, so it is not affected.
        txtNroComprobante.setDocument(new EnteroLargo(7));
        txtNroComprobante.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent e) {
                // On focus the leading zeros are stripped by parsing, so "0000012" becomes "12"
                // for editing.
                if (clsUtilidades.isNotBlank(txtNroComprobante.getText())) {
                    int codigo = Integer.parseInt(txtNroComprobante.getText());
                    txtNroComprobante.setText(codigo + "");
                }
            }

            public void focusLost(java.awt.event.FocusEvent e) {
                String codigo = txtNroComprobante.getText();
                // On focus loss the value is left-padded to 7 characters, so "12" becomes
                // "0000012" and an empty field becomes "0000000".
                while (codigo.length() < 7) {
                    codigo = "0" + codigo;
                }

                txtNroComprobante.setText(codigo.toString());
            }
        });


        txtSerie.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent e) {
                if (clsUtilidades.isNotBlank(txtSerie.getText())) {
                    // The series uses the same round trip with width 4: "0001" shows as "1" while
                    // editing and "1" is stored back as "0001".
                    int codigo = Integer.parseInt(txtSerie.getText());
                    txtSerie.setText(codigo + "");
                }
            }

            public void focusLost(java.awt.event.FocusEvent e) {
                String codigo = txtSerie.getText();
                while (codigo.length() < 4) {
                    codigo = "0" + codigo;
                }
                txtSerie.setText(codigo.toString());
            }
        });



    }

    /**
     * Resets only series and number to "0", so the next save is blocked by
     * ValidarSerie_nroComprobante until a type or series picks a new correlative. The other header
     * fields keep their values.
     */
    private void NewDocument(){
            txtSerie.setText("0");
            txtNroComprobante.setText("0");  
    }

    /**
     * Deletes the detail line selected in tblGridDetalle. It builds the full key from the hidden
     * tblDetInv columns: series, number, date, type, item, warehouse, product, unit and
     * consolidated flag. The detail grid is re-listed only when getOpRet() is 1; otherwise the
     * first returned string is shown as the error code.
     */
    private void toDeleRegs(){
        IdInv=new IdInventario();
        LogI=new LogInventarios();
        int row=tblGridDetalle.getSelectedRow();
        IdInv.setSerie(tblDetInv.getValueAt(row, 6).toString());
        IdInv.setNumero(tblDetInv.getValueAt(row, 7).toString());
        IdInv.setFecha(tblDetInv.getValueAt(row, 8).toString());
        IdInv.setIdtipcomprobante(tblDetInv.getValueAt(row, 9).toString());
        IdInv.setItem(Integer.parseInt(tblDetInv.getValueAt(row, 12).toString()));
        IdInv.setIdalmacen(Integer.parseInt(tblDetInv.getValueAt(row, 10).toString()));
        IdInv.setIdproducto(tblDetInv.getValueAt(row, 0).toString());
        IdInv.setIdUnimed(tblDetInv.getValueAt(row, 11).toString());
        IdInv.setConsolidado(tblDetInv.getValueAt(row, 13).toString());
        String[] obj = LogI.DeleteFromDetInventary(IdInv);
        if(IdInv.getOpRet()==1){
            JOptionPane.showMessageDialog(this, "Registro Eliminado","Aviso",JOptionPane.INFORMATION_MESSAGE);
            ListarDetInventario();
        }else{
            JOptionPane.showMessageDialog(this, String.format("Codigo de Erro :\n\n%s",obj[0]));
        }
        
    }

    /**
     * Builds the inventory-format report from rptFormatInventario.jasper under
     * frmIngreso.ruta_plantilla, with company name, tax id, en_US locale and the shared
     * ConexionReporte connection as parameters. Rows come from the ResultSet of
     * v_listar_productos_almacen_r. A second query, v_listar_productos_almacen, only decides
     * whether there is anything to show. Because Plantilla is assigned just before, the "no
     * template" branch is not reached from this method.
     */
    private void VistaPreviaDetallado(boolean tr,String idFactracion){
         try {
            Plantilla = frmIngreso.ruta_plantilla + "Reportes/rptFormatInventario.jasper";
            java.util.Locale locale = new java.util.Locale("en", "US");
            Map parametro = new HashMap<String, String>();
            parametro.put("", "");
            parametro.put("empresa", frmIngreso.empresa);
            parametro.put("ruc", frmIngreso.ruc);
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdInv=new IdInventario();
            LogI=new LogInventarios();
            IdInv.setCondicion("");
            rsDat=LogI.v_listar_productos_almacen_r(IdInv);
            System.err.println("Plantilla :" + Plantilla);
            if (Plantilla != null) {
                JasperReport masterReport = null;
                try {
                    masterReport = (JasperReport) JRLoader.loadObject(Plantilla);
                } catch (JRException e) {
                    // A load failure is only printed; execution continues with masterReport still
                    // null.
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg=LogI.v_listar_productos_almacen(IdInv);
                if(tlbreg.getRowCount()>0){
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // The false argument keeps the viewer from exiting the application when it is
                    // closed.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle(getTitle());
                    // Excluding the viewer from application-modal blocking keeps it usable while
                    // modal dialogs such as the entry forms are open.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                }else{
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
     * Opens the report connection, runs the preview and closes the connection again.
     * JasperFillManager.fillReport reads the data synchronously, so closing right after the viewer
     * appears does not empty the report. A ClassNotFoundException from opening the connection is
     * logged and no preview is shown.
     */
    private void ValidaImprecion(String idfactu){
        
        try {
            Plantilla=null;
            cboTipComp.getSelectedValue().toString();
            txtSerie.getText();
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true, idfactu);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDoc = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jButton4 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbEmpresa = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        cmbSucursal = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        cmbTienda = new javax.swing.JComboBox<>();
        cmbAlmacen = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        txtReferencia = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        cmbTipo = new javax.swing.JComboBox<>();
        chkEstado = new javax.swing.JCheckBox();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("TOMA DE INVENTARIO");
        setPreferredSize(new java.awt.Dimension(1024, 620));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setPreferredSize(new java.awt.Dimension(464, 160));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // This placeholder model is replaced by CabeceraInv in the constructor; editing it in the
        // designer has no visible effect.
        tblGridDoc.setModel(new javax.swing.table.DefaultTableModel(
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
        // A single click re-lists the detail lines for the clicked header.
        tblGridDoc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDocMouseClicked(evt);
            }
        });
        tblGridDoc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridDocKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDoc);

        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.setLayout(new java.awt.BorderLayout());

        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridDetalle);

        jPanel5.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        jButton4.setText("Agregar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton4);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Edit_20.png"))); // NOI18N
        jButton7.setText("Editar");
        jButton7.setFocusable(false);
        jButton7.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton7);

        jButton10.setText("jButton10");
        jButton10.setFocusable(false);
        jButton10.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton10.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton10);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton6.setText("Quitar");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton6);

        jLabel8.setText("                     FIltrar :");
        jToolBar2.add(jLabel8);
        jToolBar2.add(txtFiltrar);

        jPanel5.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jPanel1.add(jPanel5, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 115));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The header panel uses a null layout, so each label and field is placed by the absolute
        // bounds set after it.
        jPanel3.setLayout(null);

        jLabel1.setText("Empresa :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(5, 5, 65, 22);

        cmbEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbEmpresaActionPerformed(evt);
            }
        });
        jPanel3.add(cmbEmpresa);
        cmbEmpresa.setBounds(70, 5, 190, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Sucursal :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(270, 5, 60, 22);

        cmbSucursal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbSucursalActionPerformed(evt);
            }
        });
        jPanel3.add(cmbSucursal);
        cmbSucursal.setBounds(340, 5, 150, 22);

        jLabel3.setText("Tienda :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(510, 5, 50, 22);

        cmbTienda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTiendaActionPerformed(evt);
            }
        });
        jPanel3.add(cmbTienda);
        cmbTienda.setBounds(560, 5, 140, 22);

        jPanel3.add(cmbAlmacen);
        cmbAlmacen.setBounds(820, 5, 170, 22);

        jLabel4.setText("Alamcen :");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(740, 5, 60, 22);

        jLabel9.setText("Doc:");
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        jPanel3.add(jLabel9);
        jLabel9.setBounds(5, 30, 65, 22);

        cmbTipComp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        jPanel3.add(cmbTipComp);
        cmbTipComp.setBounds(70, 30, 70, 22);

        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        jPanel3.add(txtSerie);
        txtSerie.setBounds(140, 30, 40, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        jPanel3.add(txtNroComprobante);
        txtNroComprobante.setBounds(180, 30, 80, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Fecha :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(274, 30, 60, 22);
        jPanel3.add(txtFecha);
        txtFecha.setBounds(340, 30, 100, 22);

        jLabel6.setText("Desc. :");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(5, 55, 65, 22);
        jPanel3.add(txtReferencia);
        txtReferencia.setBounds(70, 55, 420, 22);

        jLabel7.setText("Tipo Invt. :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(500, 30, 65, 22);
        jPanel3.add(cmbTipo);
        cmbTipo.setBounds(560, 30, 190, 22);

        chkEstado.setText("Estado :");
        jPanel3.add(chkEstado);
        chkEstado.setBounds(550, 60, 65, 23);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton1.setText("Nuevo   ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        jButton2.setText("Grabar   ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Activar.png"))); // NOI18N
        jButton8.setText("Cerrar Inventario");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton8);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        jButton3.setText("Anular   ");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton3);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Key_clave.png"))); // NOI18N
        jButton9.setText("Formato de Inventario");
        jButton9.setFocusable(false);
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton9);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton5.setText("Salir   ");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton5);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The first link of the cascade: picking a company reloads branches, and the branch combo's
     * action listener in turn reloads stores and then warehouses.
     */
    private void cmbEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbEmpresaActionPerformed
        CargarSucursal();
    }//GEN-LAST:event_cmbEmpresaActionPerformed

    private void cmbSucursalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbSucursalActionPerformed
        CargarTienda();
    }//GEN-LAST:event_cmbSucursalActionPerformed

    private void cmbTiendaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTiendaActionPerformed
        llenarAlmacen();
    }//GEN-LAST:event_cmbTiendaActionPerformed

    private void cmbTipCompActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompActionPerformed

    /**
     * Enter, Up, Left and Down re-read the series configuration; Right does not.
     */
    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_UP || evt.getKeyCode()==KeyEvent.VK_LEFT || evt.getKeyCode()==KeyEvent.VK_DOWN) {
            getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_cmbTipCompKeyPressed

    private void cmbTipCompItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
        getConfiguracionPlantilla();
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        if (evt.getKeyCode()== KeyEvent.VK_ENTER) {
            Gencod();
        }
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * While the series reads "0000", focus is kept on the series field.
     */
    private void txtSerieKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyReleased
        if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
        }
    }//GEN-LAST:event_txtSerieKeyReleased

    private void txtNroComprobanteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyPressed
        if (evt.getKeyCode()== KeyEvent.VK_ENTER) {
            Gencod();
        }
    }//GEN-LAST:event_txtNroComprobanteKeyPressed

    /**
     * A number typed while the series is "0000" is discarded and focus returns to the series.
     */
    private void txtNroComprobanteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroComprobanteKeyReleased
         if (txtSerie.getText().equals("0000")) {
            txtSerie.requestFocus();
            txtNroComprobante.setText("");
        }
    }//GEN-LAST:event_txtNroComprobanteKeyReleased

    /**
     * The && means the series and number check runs only when all combos are filled, so at most
     * one warning appears per click.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        if(ValidateForm() && ValidarSerie_nroComprobante()){
            Grabar();
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Opens the modal line-entry dialog for the selected header, passing series, number, document
     * type, warehouse and date from tblCabInv. Because the dialog is modal, setVisible blocks
     * until it closes, and the detail grid is then refreshed with whatever it saved.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        if(tblGridDoc.getSelectedRowCount()>0){
            if(tblGridDoc.getRowCount()>0){
                ArrayList data=new ArrayList();
                int row=tblGridDoc.getSelectedRow();
                data.add(tblCabInv.getValueAt(row, 5));
                data.add(tblCabInv.getValueAt(row, 6));
                data.add(tblCabInv.getValueAt(row, 7));
                data.add(tblCabInv.getValueAt(row, 8));
                data.add(tblCabInv.getValueAt(row, 2));
                frmIngDataInventarios v=new frmIngDataInventarios(null, true,data);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                ListarDetInventario();
            }else{
                JOptionPane.showMessageDialog(this, "No existe ningun documento generado","Aviso",JOptionPane.WARNING_MESSAGE);
            }
            
        }else{
            JOptionPane.showMessageDialog(this, "Seleccione Un documento de Inventario","Aviso",JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * The key-released event comes after the selection has moved, so the arrow keys load the newly
     * highlighted header.
     */
    private void tblGridDocKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDocKeyReleased
        if(evt.getKeyCode()==KeyEvent.VK_DOWN||evt.getKeyCode()==KeyEvent.VK_UP){
            ListarDetInventario();
        }
    }//GEN-LAST:event_tblGridDocKeyReleased

    /**
     * A double click also produces a count-1 click first, so the detail is listed once for it.
     */
    private void tblGridDocMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDocMouseClicked
        if(evt.getClickCount()==1){
            ListarDetInventario();
        }
    }//GEN-LAST:event_tblGridDocMouseClicked

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        NewDocument();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * A double click on the "Doc:" label opens the modal correlative editor with type, transaction
     * "14", series and number. Afterwards the series configuration is re-read so any change made
     * there shows in the form.
     */
    private void jLabel9MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel9MouseClicked
        if(evt.getClickCount()==2){
            DatCorel=new java.util.Vector();
            DatCorel.add(cboTipComp.getSelectedValue());
            DatCorel.add("14");
            DatCorel.add(txtSerie.getText());
            DatCorel.add(txtNroComprobante.getText());

            frmCorrelativos v=new frmCorrelativos(null,true,DatCorel);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            getConfiguracionPlantilla();
        }
    }//GEN-LAST:event_jLabel9MouseClicked

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        if(tblGridDetalle.getSelectedRowCount()>0){
            JOptionMessage msj=new JOptionMessage(null,"Esta Seguro que desea Eliminar el registro<br/>Confirmaci\u00f3n Requerida ?","Informacion del sistema",true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            // OP_ACEPTA is read after the modal dialog closes, and a value of 1 means the user
            // confirmed.
            if(msj.OP_ACEPTA==1){
                toDeleRegs();
            }
        }else{
            JOptionPane.showMessageDialog(this,"No ha Seleccionado ningun registro","Aviso",JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Closes the inventory of the selected header, sending series, number, type, warehouse,
     * inventory type (column 9), date and the logged-in user. Unlike Grabar, success here is
     * judged by the first returned element being "0".
     */
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        LogI=new LogInventarios();
        IdInv=new IdInventario();
        IdSis=new IdSistema();
        int row=tblGridDoc.getSelectedRow();
        IdInv.setSerie(tblCabInv.getValueAt(row, 5).toString());
        IdInv.setNumero(tblCabInv.getValueAt(row, 6).toString());
        IdInv.setIdtipcomprobante(tblCabInv.getValueAt(row, 7).toString());
        IdInv.setIdalmacen(Integer.parseInt(tblCabInv.getValueAt(row, 8).toString()));
        IdInv.setIdtip_inv(Integer.parseInt(tblCabInv.getValueAt(row, 9).toString()));
        IdInv.setIdusuario(frmIngreso.IdUsuario);
        IdInv.setFecha(tblCabInv.getValueAt(row, 2).toString());
        Object[] msg=LogI.toCloseInvenrity(IdInv,IdSis);
        if(msg[0].equals("0")){
            JOptionPane.showMessageDialog(this,"Proceso Efectuado con Exito");
        }else{
            JOptionPane.showMessageDialog(this,"Codigo de error :\n"+msg[0]);
        }
    }//GEN-LAST:event_jButton8ActionPerformed

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        ValidaImprecion("");
    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Opens the modal import dialog with the same five header values that the add-line button
     * passes. The detail grid is not refreshed when the dialog closes.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
        ArrayList data=new ArrayList();
        int row=tblGridDoc.getSelectedRow();
        data.add(tblCabInv.getValueAt(row, 5));
        data.add(tblCabInv.getValueAt(row, 6));
        data.add(tblCabInv.getValueAt(row, 7));
        data.add(tblCabInv.getValueAt(row, 8));
        data.add(tblCabInv.getValueAt(row, 2));
        frmImportarInv v=new frmImportarInv(null,true,data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }//GEN-LAST:event_jButton10ActionPerformed

    /**
     * Routes every document notification of the given field to printIt_Generico; in this form it
     * is attached only to txtFiltrar.
     */
    private void setJTexFieldChanged_Generico(JTextField txt) {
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
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute-only CHANGE events are ignored, while inserts and removals both re-list the
     * detail. A replacing setText fires a removal and then an insert, and so starts two listings;
     * the workerDetalle check keeps only the second.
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

    /**
     * Each text change in the filter triggers a new detail listing of the currently selected
     * header.
     */
    private void txtChanged_codigo() {
        ListarDetInventario();
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JComboBox cmbEmpresa;
    private javax.swing.JComboBox cmbSucursal;
    private javax.swing.JComboBox cmbTienda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbTipo;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JTable tblGridDoc;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtReferencia;
    private javax.swing.JTextField txtSerie;
    // End of variables declaration//GEN-END:variables

}
