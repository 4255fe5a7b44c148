/*
 * Shows product stock per warehouse for the product groups ticked in a side list, and exports it
 * to an Excel sheet through jxl. Screen loading is a chain of SwingWorkers. Cargar fills the group
 * list, and its done calls getExportExcel to list the matching products. That done calls
 * setExportExcelStock, which puts per-warehouse quantities and the total into each grid row,
 * matched by product code. Typing in the filter box reruns the product step, and only the latest
 * run, held in filtroWorker, may repaint the grid. Double-clicking a product rebuilds its kardex,
 * sends it to the stock update procedure and refreshes the quantities, while the export reloads
 * everything synchronously into the sheet.
 */
package org.elretec.amipro.almacen;

import amipro.layeridentidad.almacen.IdInventario;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdGrupo;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogGrupo;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import jxl.CellType;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.elretec.amipro.rendersTables.RenderStock;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.UtliExcel;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Several fields below are reassigned by background workers and by the export path alike, so each
 * reader sees whatever the last writer left there.
 */
public class frmStokporAlmacen extends javax.swing.JInternalFrame {

    /**
     * Group list model: column 0 holds the tick, column 1 the group name and column 2 the hidden
     * group id that CodGrupos reads.
     */
    private ModelClass ModelGrupo;
    /**
     * Stock grid model: four text columns, one column per warehouse from addCabStock, then TOTAL
     * as the last column.
     */
    private ModelClass ModelStock;
    /**
     * Reassigned by addCabStock, setExportCab, setExportExcel and both setExportExcelStock
     * variants; getExportExcel uses its own locals instead.
     */
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    /**
     * Warehouse list shared by the grid header, the kardex loop and the export. addCabStock loads
     * at most nine rows, but setExportCab replaces it with every warehouse, so after an export the
     * kardex loop also walks all warehouses.
     */
    private ListTableModel tblAlm;
    /**
     * Last per-warehouse stock result; setExportExcelStock's done reads it after its own
     * doInBackground has set it.
     */
    private ListTableModel tblStockGrid;
    private ModelClass Model;
    private ListTableModel tblAlmacen;
    private ComboBoxDataModel cboAlmacen;
    UtliExcel Excel = new UtliExcel();
    private WritableCellFormat timesCaption;//Formato de Celda
    private WritableCellFormat timesCombina;//Formato de Celda Combinada
    private WritableCellFormat timesCombinaCell;//Formato de Celda 
    private WritableCellFormat timesNumber;//Formato de Celda 
    private WritableCellFormat timesLabel;//Formato de Celda 
    private WritableCellFormat timesBreak;//Formato de Celda 
    /**
     * Path of the workbook that write creates, set by setOutputFile before each export.
     */
    private String inputFile;
    private ListTableModel tblStock;
    /**
     * Comma-prefixed list of quoted group ids; every reader calls CodGrupos first, so any earlier
     * value is replaced before use.
     */
    private String codigos;
    clsUtilidades format = new clsUtilidades();
    private IdInventario IdInv;
    private LogInventarios LogInv;
    /**
     * Kardex rows collected across all warehouses for one product, then handed to
     * ActualizarKardex.
     */
    private DefaultTableModel modelKardex;
    /**
     * Most recently started product-filter worker; an older worker whose done fires later sees it
     * is no longer this and drops its result.
     */
    private SwingWorker filtroWorker;

    /**
     * Call order matters: CabGrupo must set ModelGrupo before Cargar's callbacks fill it, and
     * addCabStock must have built ModelStock before the chained done methods add rows to it.
     */
    public frmStokporAlmacen() {
        initComponents();
        // Columns keep their preferred widths and the grid scrolls sideways instead of squeezing
        // the warehouse columns.
        tblGridStock.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        CabGrupo();
        Cargar("");
        addCabStock();
        setJTexFieldChanged_filtrar(txtFilStock);

    }

    /**
     * The group list has no listener of its own. Ticking or unticking a group takes effect only on
     * the next filter change or export, when CodGrupos reads the ticks.
     */
    private void CabGrupo() {
        ModelGrupo = new ModelClass();
        ModelGrupo.addColumn("");
        ModelGrupo.addColumn("GRUPO");
        ModelGrupo.addColumn("id");
        ModelGrupo.setEditable(0);
        tblGridGrupo.setModel(ModelGrupo);
        tblGridGrupo.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblGridGrupo.getColumnModel().getColumn(1).setPreferredWidth(220);
        // The id column stays in the model for CodGrupos but is hidden from view.
        clsUtilidades.setOcultarColumnasJTable(tblGridGrupo, new int[]{2});
    }

    /**
     * Builds a leading-comma list of the quoted ids of ticked groups, for example ids 3 and 7 give
     * ",'3','7'". Callers drop the first character to get "'3','7'" for an SQL in(...) clause.
     */
    private void CodGrupos() {
        codigos = "";
        for (int i = 0; i < ModelGrupo.getRowCount(); i++) {
            // The tick is read through its string form, so any value other than true counts as
            // unticked.
            if (Boolean.valueOf(ModelGrupo.getValueAt(i, 0).toString())) {
                codigos = codigos + "," + "'" + ModelGrupo.getValueAt(i, 2).toString() + "'";
            }
        }
        // With nothing ticked, the list becomes ",NULL", which callers turn into in(NULL); that
        // matches no row, so the grid or sheet comes out empty rather than the SQL breaking.
        if (codigos.isEmpty()) {
            codigos = ",NULL";
        }
        System.out.println(codigos.substring(1, codigos.length()));
    }

    /**
     * Builds the grid header from live data, so the number of warehouse columns follows the
     * warehouse table, capped by the limit condition.
     */
    private void addCabStock() {
        ModelStock = new ModelClass();
        ModelStock.addColumn("FAMILIA");
        ModelStock.addColumn("CODIGO");
        ModelStock.addColumn("DESCRIPCION");
        ModelStock.addColumn("ORIGEN");

        IdAlm = new IdAlmacen();
        LogAlm = new LogAlmacen();
        // Caps the warehouse columns at nine, which fits the nine per-warehouse quantity columns
        // that setExportExcelStock copies.
        IdAlm.setCondicion(" limit 9");
        tblAlm = LogAlm.SeleccionarAlmacen(IdAlm);
        int col = 5;
        for (int i = 0; i < tblAlm.getRowCount(); i++) {
            // Column 1 of the warehouse result is the name shown as the header; column 0 is the id
            // used by the kardex query.
            ModelStock.addColumn(tblAlm.getValueAt(i, 1).toString());
            col = col + 1;
        }
        ModelStock.addColumn("TOTAL");

        tblGridStock.setModel(ModelStock);
        tblGridStock.getColumnModel().getColumn(0).setPreferredWidth(150);
        tblGridStock.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridStock.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGridStock.getColumnModel().getColumn(3).setPreferredWidth(120);
        try {
            // Cells whose class resolves to Double are drawn by RenderStock.
            tblGridStock.setDefaultRenderer(Class.forName("java.lang.Double"), new RenderStock());

        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmStokporAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Recreates the model from scratch, so each double-click starts with an empty kardex. The 24
     * columns line up one to one with the 24 values copied from each procedure row.
     */
    private void cabceraKardex() {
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
     * Builds the kardex of the selected product once per warehouse in tblAlm and gathers all rows
     * into modelKardex. On success it passes them to ActualizarKardex, which then refreshes the
     * grid quantities.
     */
    private void procesar_kardex_articulo() {
        SwingWorker work = new SwingWorker() {

            private ListTableModel tblKdx;

            @Override
            protected Object doInBackground() throws Exception {
                // Reads the selection when the worker starts; -1 with no selection would make the
                // next line fail and land in done's error branch.
                int index = tblGridStock.getSelectedRow();
                lblMensaje.setText("Espere Procesando Kardex....." + ModelStock.getValueAt(index, 1).toString());
                cabceraKardex();
                for (int j = 0; j < tblAlm.getRowCount(); j++) {
                    IdInv = new IdInventario();
                    LogInv = new LogInventarios();
                    Date fechaSistems = new Date();
                    ArrayList data = new ArrayList();
                    // Parameter order is fixed by the stored procedure call: start timestamp, end
                    // timestamp from sumarDias(1), two fixed codes, then the WHERE fragment.
                    data.add(new Timestamp(format.getDateStr("2013-01-01").getTime()).toString());
                    data.add(new Timestamp(format.sumarDias(1).getTime()).toString());
                    data.add("09");
                    data.add("1");
                    System.err.println("fecha :" + data.get(1));
                    // Clears the shared group list; harmless because every later reader rebuilds
                    // it through CodGrupos.
                    codigos = "";
                    // The product id is wrapped in doubled quotes and the warehouse id in ' || ...
                    // || pieces, so the fragment reads correctly once embedded inside a quoted SQL
                    // string on the database side.
                    data.add(" where  producto.idproducto = ''" + ModelStock.getValueAt(index, 1).toString() + "'' and d.idalmacen= ' ||" + tblAlm.getValueAt(j, 0).toString() + "||'");

                    IdInv.setParams(data);
                    tblKdx = LogInv.ISP_kardex_valorado_COSTO_PROMEDIO(IdInv);
                    // Rows from each warehouse are appended, not replaced, so modelKardex ends up
                    // holding the product's movements across all listed warehouses.
                    for (int i = 0; i < tblKdx.getRowCount(); i++) {
                        modelKardex.addRow(new Object[]{
                            tblKdx.getValueAt(i, 0),
                            tblKdx.getValueAt(i, 1),
                            tblKdx.getValueAt(i, 2),
                            tblKdx.getValueAt(i, 3),
                            tblKdx.getValueAt(i, 4),
                            tblKdx.getValueAt(i, 5),
                            tblKdx.getValueAt(i, 6),
                            tblKdx.getValueAt(i, 7),
                            tblKdx.getValueAt(i, 8),
                            tblKdx.getValueAt(i, 9),
                            tblKdx.getValueAt(i, 10),
                            tblKdx.getValueAt(i, 11),
                            tblKdx.getValueAt(i, 12),
                            tblKdx.getValueAt(i, 13),
                            tblKdx.getValueAt(i, 14),
                            tblKdx.getValueAt(i, 15),
                            tblKdx.getValueAt(i, 16),
                            tblKdx.getValueAt(i, 17),
                            tblKdx.getValueAt(i, 18),
                            tblKdx.getValueAt(i, 19),
                            tblKdx.getValueAt(i, 20),
                            tblKdx.getValueAt(i, 21),
                            tblKdx.getValueAt(i, 22),
                            tblKdx.getValueAt(i, 23)
                        });
                    }

                }
                // Only the last warehouse's result is returned; done ignores the value and uses
                // modelKardex.
                return tblKdx;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (Exception ex) {
                    Logger.getLogger(frmStokporAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                    lblMensaje.setText("Error al procesar Kardex.....");
                    return;
                }
                ActualizarKardex(modelKardex);
                lblMensaje.setText("Proceso terminado.....");

            }

        };
        work.execute();
    }

    /**
     * Sends the collected kardex rows to the stock balance procedure, then reloads the grid
     * quantities so the new balances show.
     */
    private void ActualizarKardex(final DefaultTableModel modelo) {
        SwingWorker work = new SwingWorker() {

            private IdFacturacion IdF;

            @Override
            protected Object doInBackground() throws Exception {
                IdF = new IdFacturacion();
                LogInv = new LogInventarios();
                IdF.setModeloKdx(modelo);
                System.err.println("cantidad :" + modelo.getRowCount());
                String msg = LogInv.USP_ACTUALIZAR_SALDOS_ALMACEN(IdF);
                return msg;
            }

            @Override
            protected void done() {
                // Runs whether or not the update succeeded; the message returned by doInBackground
                // is not read.
                setExportExcelStock();
                lblMensaje.setText("Kardex Actualizado .....");
            }

        };
        work.execute();
    }

    /**
     * Reloads the product rows of the ticked groups whose concatenated product text and id contain
     * fill, case-insensitively. It then chains the quantity refresh. It is called on every filter
     * keystroke and after the group list loads.
     */
    private void getExportExcel(final String fill) {
        // Group ids are captured on the calling thread before the worker starts, so later tick
        // changes do not affect this run.
        CodGrupos();
        final String grupos = codigos.substring(1, codigos.length());
        SwingWorker work = new SwingWorker() {

            private ListTableModel tblAlmrid;

            @Override
            protected Object doInBackground() {
                // Local instances shadow the fields so this worker does not disturb IdAlm or
                // LogAlm while other workers use them.
                IdAlmacen IdAlm = new IdAlmacen();
                LogAlmacen LogAlm = new LogAlmacen();
                // Se duplican las comillas simples del filtro para no romper el literal SQL
                IdAlm.setCondicion(" where producto||idproducto ilike '%" + fill.replace("'", "''") + "%'" + " and idgrupo in(" + grupos + ")");
                tblAlmrid = LogAlm.v_listar_stock_producto(IdAlm);

                return tblStockGrid;
            }

            @Override
            protected void done() {
                // A newer call has replaced filtroWorker, so this result is stale. For example,
                // typing "ab" starts two workers, and if the "a" worker finishes last it is
                // discarded here.
                if (this != filtroWorker) {
                    return;
                }
                clsUtilidades.limpiarDatos(tblGridStock, ModelStock);
                for (int i = 0; i < tblAlmrid.getRowCount(); i++) {
                    // Text columns come from result columns 0, 1, 2 and 4. The ten zeros hold the
                    // nine warehouse slots and the total until setExportExcelStock fills in real
                    // numbers.
                    ModelStock.addRow(new Object[]{
                                tblAlmrid.getValueAt(i, 0).toString(),
                                tblAlmrid.getValueAt(i, 1).toString(),
                                tblAlmrid.getValueAt(i, 2).toString(),
                                tblAlmrid.getValueAt(i, 4).toString(),
                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

                }
                // Quantities are filled only after the rows exist, because that step matches stock
                // rows against the codes already in the grid.
                setExportExcelStock();
            }

        };
        filtroWorker = work;
        work.execute();
    }

    /**
     * Reloads stock for every product and warehouse, then writes it into grid rows whose code
     * matches. It changes only the numeric columns, so it is safe to rerun, as the Consultar
     * button does.
     */
    private void setExportExcelStock() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                IdAlm = new IdAlmacen();
                LogAlm = new LogAlmacen();
                IdAlm.setCondicion(" ");
                tblStockGrid = LogAlm.v_listar_stock_almacen(IdAlm);

                return tblStockGrid;
            }

            @Override
            protected void done() {
                for (int i = 0; i < ModelStock.getRowCount(); i++) {
                    for (int j = 0; j < tblStockGrid.getRowCount(); j++) {
                        // Codes are compared trimmed and ignoring case. Every stock row is scanned
                        // for each grid row, so the work grows with grid rows times stock rows.
                        if (tblStockGrid.getValueAt(j, 0).toString().trim().equalsIgnoreCase(ModelStock.getValueAt(i, 1).toString().trim())) {
                            // one column per warehouse of the header (up to nine), the total in the last one
                            for (int c = 1; c < 10 && 3 + c < ModelStock.getColumnCount() - 1; c++) {
                                ModelStock.setValueAt(Double.valueOf(tblStockGrid.getValueAt(j, c).toString()), i, 3 + c);
                            }
                            ModelStock.setValueAt(Double.valueOf(tblStockGrid.getValueAt(j, 10).toString()), i, ModelStock.getColumnCount() - 1);
                        }
                    }

                }

            }

        };
        work.execute();
    }

    /**
     * Loads groups whose name contains Condicion, ordered by id. It shows them all ticked and then
     * starts the product load, so the first screen covers every group.
     */
    private void Cargar(final String Condicion) {
        SwingWorker work = new SwingWorker() {

            private IdGrupo IdGrp;
            private LogGrupo LogGrp;
            private ListTableModel tblGrup;

            @Override
            protected ListTableModel doInBackground() {
                IdGrp = new IdGrupo();
                LogGrp = new LogGrupo();
                IdGrp.setCondicion(" WHERE grupo  ILIKE '%" + Condicion + "%' order  by  idgrupo");
                tblGrup = LogGrp.V_LISTAR_GRUPO(IdGrp);

                return tblGrup;
            }

            @Override
            protected void done() {
                clsUtilidades.limpiarDatos(tblGridGrupo, ModelGrupo);
                for (int i = 0; i < tblGrup.getRowCount(); i++) {
                    // Every group starts ticked; result column 1 is the name and column 0 the id,
                    // stored in the hidden column 2.
                    ModelGrupo.addRow(new Object[]{
                                true,
                                tblGrup.getValueAt(i, 1),
                                tblGrup.getValueAt(i, 0)});
                }
                // The filter box may already hold text, but this first load always uses an empty
                // filter.
                getExportExcel("");
            }

        };
        work.execute();
    }

    public void setOutputFile(String inputFile) {
        this.inputFile = inputFile;
    }

    /**
     * Builds the workbook synchronously on the calling thread. The header, warehouse captions,
     * product rows and quantities go into the first sheet only, and the second sheet is left
     * empty.
     */
    public void write() {
        try {
            File file = new File(inputFile);
            WorkbookSettings wbSettings = new WorkbookSettings();
            wbSettings.setAutoFilterDisabled(false);
            wbSettings.setLocale(new Locale("en", "EN"));
            WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
            workbook.createSheet("DETALLE-VENTAS", 0);
            workbook.createSheet("TOTAL-VENTAS", 1);
            WritableSheet excelSheet = workbook.getSheet(0);
            // The order is required. The header step creates the formats that later steps use,
            // setExportCab reloads tblAlm, and the quantity step needs both that count and the
            // codes written by setExportExcel.
            setCabeceraMotEx(excelSheet);
            setExportCab(excelSheet);
            setExportExcel(excelSheet);
            setExportExcelStock(excelSheet);

            // Nothing reaches the file until write; an exception before it skips both write and
            // close.
            workbook.write();
            workbook.close();
        } catch (IOException ex) {
            Logger.getLogger(frmStokVehicular.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(frmStokVehicular.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The formats must exist before iniExcel receives them, hence setFormatExcel first. The four
     * fixed headers each span rows 4 and 5 to match the two-row warehouse header from
     * setExportCab.
     */
    private void setCabeceraMotEx(WritableSheet sheet) {
        setFormatExcel();
        Excel.iniExcel(sheet, timesCaption, timesCombina, timesNumber, timesLabel, timesBreak);
        // Rows 1 and 2 are banner lines merged across columns 1 to 11, headed by the company name
        // from frmIngreso.empresa.
        Excel.AddCombinaCell(sheet, 1, 1, 11, 1, frmIngreso.empresa, timesCombina);
        Excel.AddCombinaCell(sheet, 1, 2, 11, 2, "AV. PRINCIPAL N°100 - ZONA CENTRO - CIUDAD EJEMPLO ", timesCombina);
        Excel.AddCombinaCell(sheet, 1, 4, 1, 5, "FAMILIA", timesCombinaCell);
        Excel.AddCombinaCell(sheet, 2, 4, 2, 5, "CODIGO", timesCombinaCell);
        Excel.AddCombinaCell(sheet, 3, 4, 3, 5, "DESCRIPCION", timesCombinaCell);
        Excel.AddCombinaCell(sheet, 4, 4, 4, 5, "ORIGEN", timesCombinaCell);
    }

    /**
     * Creates the cell formats shared by the header and body. An exception partway leaves the
     * later formats unset.
     */
    private void setFormatExcel() {
        try {
            WritableFont times10pt = new WritableFont(WritableFont.createFont("Calibri"), 9, WritableFont.NO_BOLD);
            //Definimos el formato para la celda de la cabecera de la denominacion de las columnas
            timesCaption = new WritableCellFormat(times10pt);
            timesCaption.setBorder(Border.ALL, BorderLineStyle.THIN);
            timesCaption.setBackground(Colour.WHITE);
            // Definimos el formato para la celda combinada
            WritableFont fontCombina = new WritableFont(WritableFont.TIMES, 12, WritableFont.NO_BOLD, false);
            fontCombina.setColour(Colour.WHITE);
            timesCombina = new WritableCellFormat(fontCombina);
            // Title banner: white text centred on red.
            timesCombina.setVerticalAlignment(VerticalAlignment.CENTRE);
            timesCombina.setAlignment(Alignment.CENTRE);
            timesCombina.setBackground(Colour.RED);
            //Definimos el formato para la celda combinada
            WritableFont fontCombinaCell = new WritableFont(WritableFont.createFont("Calibri"), 9, WritableFont.BOLD, false);
            fontCombinaCell.setColour(Colour.WHITE);
            timesCombinaCell = new WritableCellFormat(fontCombinaCell);
            timesCombinaCell.setVerticalAlignment(VerticalAlignment.CENTRE);
            timesCombinaCell.setAlignment(Alignment.CENTRE);
            timesCombinaCell.setBorder(Border.ALL, BorderLineStyle.THIN);
            timesCombinaCell.setBackground(Colour.RED);
            //Definimos el formato para las  celdas de etiquetas
            WritableFont fontLabel = new WritableFont(WritableFont.createFont("Calibri"), 9);
            timesLabel = new WritableCellFormat(fontLabel);
            timesLabel.setBorder(Border.ALL, BorderLineStyle.THIN);
            timesLabel.setBackground(Colour.BLACK);

            //Definimos el fomato para celdas con numeros
            WritableCellFormat numberFormat = new WritableCellFormat(new NumberFormat("###,###,##0.00"));
            timesNumber = new WritableCellFormat(numberFormat);
            timesNumber.setFont(times10pt);
            timesNumber.setBorder(Border.ALL, BorderLineStyle.THIN);

        } catch (WriteException ex) {
            Logger.getLogger(frmStokVehicular.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the warehouse header from column 5. For example, three warehouses give ALMACENES
     * merged over columns 5 to 7 in row 4, one name per column in row 5, and TOTAL merged over
     * rows 4 and 5 in column 8.
     */
    private void setExportCab(WritableSheet sheet) {
        IdAlm = new IdAlmacen();
        LogAlm = new LogAlmacen();
        IdAlm.setCondicion("");
        // Without a limit this lists every warehouse, unlike the grid, and replaces the shared
        // tblAlm.
        tblAlm = LogAlm.SeleccionarAlmacen(IdAlm);
        int col = 5;
        Excel.AddCombinaCell(sheet, col, 4, col + tblAlm.getRowCount() - 1, 4, "ALMACENES", timesCombinaCell);

        for (int i = 0; i < tblAlm.getRowCount(); i++) {
            Excel.addCaption(sheet, col, 5, tblAlm.getValueAt(i, 1).toString());
            col = col + 1;
        }
        Excel.AddCombinaCell(sheet, col, 4, col, 5, "TOTAL", timesCombinaCell);
    }

    /**
     * Writes one product per row from row 6 for the ticked groups, with no text filter. Column 2
     * holds the code that the quantity step matches on, and column 4 is left blank.
     */
    private void setExportExcel(WritableSheet sheet) {
        IdAlm = new IdAlmacen();
        LogAlm = new LogAlmacen();
        CodGrupos();
        IdAlm.setCondicion(" where idgrupo in(" + codigos.substring(1, codigos.length()) + ")");
        tblStock = LogAlm.v_listar_stock_producto(IdAlm);
        int row = 6;
        for (int i = 0; i < tblStock.getRowCount(); i++) {
            Excel.addLabel(sheet, 1, row, tblStock.getValueAt(i, 0).toString());
            Excel.addLabel(sheet, 2, row, tblStock.getValueAt(i, 1).toString());
            Excel.addLabel(sheet, 3, row, tblStock.getValueAt(i, 2).toString());
            Excel.addLabel(sheet, 4, row, "");
            row = row + 1;
        }

    }

    /**
     * Fills quantities for each sheet row by matching the code in column 2 against the stock list,
     * then highlights positive numbers.
     */
    private void setExportExcelStock(WritableSheet sheet) {
        IdAlm = new IdAlmacen();
        LogAlm = new LogAlmacen();
        IdAlm.setCondicion("");
        tblStock = LogAlm.v_listar_stock_almacen(IdAlm);
        int row = 6;
        for (int k = 6; k < sheet.getRows(); k++) {
            for (int i = 0; i < tblStock.getRowCount(); i++) {
                if (tblStock.getValueAt(i, 0).toString().trim().equalsIgnoreCase(sheet.getCell(2, k).getContents().toString().trim())) {
                    // Quantity c goes to column 4 + c, at most nine warehouses. With more than
                    // nine, the extra warehouse columns stay empty but the total still lands at 5
                    // + n.
                    for (int c = 1; c < 10 && c <= tblAlm.getRowCount(); c++) {
                        Excel.addNumber(sheet, 4 + c, k, Double.valueOf(tblStock.getValueAt(i, c).toString()));
                    }
                    // Example with n = 3: quantities fill columns 5 to 7 and the total goes to
                    // column 8, the TOTAL column written by setExportCab.
                    Excel.addNumber(sheet, 5 + tblAlm.getRowCount(), k, Double.valueOf(tblStock.getValueAt(i, 10).toString()));
                }
                row = row + 1;
            }
        }

        // Second pass over the data area from row 6 and column 5: numeric cells above zero get
        // bold white on dark green, and others keep the format addNumber gave them.
        for (int i = 6; i < (sheet.getRows()) + 1; i++) {

            for (int j = 5; j < sheet.getColumns(); j++) {

                WritableCell cell = null;
                if (sheet.getWritableCell(j, i).getType() == CellType.NUMBER) {
                    try {
                        // A fresh format is built for each numeric cell rather than once per
                        // sheet.
                        WritableFont times10pt = new WritableFont(WritableFont.createFont("Calibri"), 9, WritableFont.BOLD);
                        times10pt.setColour(Colour.WHITE);
                        WritableCellFormat numberFormat = new WritableCellFormat(new NumberFormat("###,###,##0.00"));
                        WritableCellFormat mayCero = new WritableCellFormat(numberFormat);
                        mayCero.setFont(times10pt);
                        mayCero.setBorder(Border.ALL, BorderLineStyle.THIN);
                        mayCero.setBackground(Colour.DARK_GREEN);
                        cell = sheet.getWritableCell(j, i);
                        if (Double.valueOf(sheet.getCell(j, i).getContents()) > 0) {
                            cell.setCellFormat(mayCero);
                        }
                    } catch (WriteException ex) {
                        Logger.getLogger(frmStokporAlmacen.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

            }
        }
    }

    /**
     * On Windows, rundll32 with url.dll,FileProtocolHandler opens the exported file in its
     * associated application; the path comes from the same setting used for writing.
     */
    public void llama_excel_det() {
        Runtime r = Runtime.getRuntime();
        try {
            r.exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The designer layout puts the group list and its filter box on the left of a split pane,
        // and the stock grid with its filter and buttons on the right.
        jSplitPane1 = new javax.swing.JSplitPane();
        pnlListado = new javax.swing.JPanel();
        pnlGridGrupo = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridGrupo = new javax.swing.JTable();
        pnlFiltro = new javax.swing.JPanel();
        jTextField1 = new javax.swing.JTextField();
        pnlGrupos = new javax.swing.JPanel();
        pnlFiilAlm = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridStock = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        btnExportar = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        lblMensaje = new javax.swing.JLabel();
        pnlGridStok = new javax.swing.JPanel();
        txtFilStock = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("STOCK POR ALMACEN");
        setPreferredSize(new java.awt.Dimension(1024, 500));
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.LINE_AXIS));

        pnlListado.setPreferredSize(new java.awt.Dimension(200, 454));
        pnlListado.setLayout(new java.awt.BorderLayout());

        pnlGridGrupo.setLayout(new java.awt.BorderLayout());

        // Placeholder model; CabGrupo replaces it in the constructor.
        tblGridGrupo.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblGridGrupo);

        pnlGridGrupo.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlListado.add(pnlGridGrupo, java.awt.BorderLayout.CENTER);

        pnlFiltro.setPreferredSize(new java.awt.Dimension(245, 30));
        pnlFiltro.setLayout(new java.awt.BorderLayout());
        // This filter box gets no listener here; only txtFilStock drives filtering.
        pnlFiltro.add(jTextField1, java.awt.BorderLayout.CENTER);

        pnlListado.add(pnlFiltro, java.awt.BorderLayout.PAGE_START);

        jSplitPane1.setLeftComponent(pnlListado);

        pnlGrupos.setLayout(new java.awt.BorderLayout());

        pnlFiilAlm.setLayout(new java.awt.BorderLayout());

        tblGridStock.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // A double-click on any stock row starts the kardex rebuild for the selected product.
        tblGridStock.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridStockMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridStock);

        pnlFiilAlm.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel1.setPreferredSize(new java.awt.Dimension(661, 40));
        // Null layout, so the buttons and message label are placed by the absolute bounds set
        // below.
        jPanel1.setLayout(null);

        btnExportar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        btnExportar.setText("Exportar");
        btnExportar.setFocusable(false);
        btnExportar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnExportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });
        jPanel1.add(btnExportar);
        btnExportar.setBounds(0, 0, 120, 40);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton2);
        jButton2.setBounds(133, 0, 100, 40);

        // Starts with the processing text even before any kardex runs; the workers overwrite it.
        lblMensaje.setText("Espere Procesando Kardex.....");
        jPanel1.add(lblMensaje);
        lblMensaje.setBounds(310, 10, 380, 20);

        pnlFiilAlm.add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pnlGrupos.add(pnlFiilAlm, java.awt.BorderLayout.CENTER);

        pnlGridStok.setPreferredSize(new java.awt.Dimension(660, 30));
        pnlGridStok.setLayout(new java.awt.BorderLayout());
        pnlGridStok.add(txtFilStock, java.awt.BorderLayout.CENTER);

        jButton1.setText("Consultar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        pnlGridStok.add(jButton1, java.awt.BorderLayout.LINE_END);

        pnlGrupos.add(pnlGridStok, java.awt.BorderLayout.PAGE_START);

        jSplitPane1.setRightComponent(pnlGrupos);

        getContentPane().add(jSplitPane1);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Refreshes only the quantities of rows already in the grid; the product list and group ticks
     * are not re-read.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        setExportExcelStock();

    }//GEN-LAST:event_jButton1ActionPerformed

    private void btnExportarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExportarActionPerformed
        // Runs the whole export on the event thread, so the window is unresponsive until the
        // database reads and the file write finish.
        setOutputFile(amipro.layerdata.database.Conexion.valor("exportar.archivo"));
        write();
        llama_excel_det();
    }//GEN-LAST:event_btnExportarActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Only hides the frame; it and its models stay alive.
        this.setVisible(false);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void tblGridStockMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridStockMouseClicked
        if (evt.getClickCount() == 2) {
            procesar_kardex_articulo();
        }
    }//GEN-LAST:event_tblGridStockMouseClicked

    /**
     * Every insert or removal in the field reruns the product query with the field's full current
     * text.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        // Create the document listener to listen for change events on the text field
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
        // Add the document listener to the text field so that it reports changes
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE reports attribute edits, which leave the text as it is, so it is ignored.
        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            // Cambia el texto
            this.txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            // Cambia el texto
            this.txtChanged();
        }
    }

    /**
     * Each call starts a new worker, and filtroWorker makes sure only the latest one repaints the
     * grid.
     */
    private void txtChanged() {
        getExportExcel(this.txtFilStock.getText());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnExportar;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JLabel lblMensaje;
    private javax.swing.JPanel pnlFiilAlm;
    private javax.swing.JPanel pnlFiltro;
    private javax.swing.JPanel pnlGridGrupo;
    private javax.swing.JPanel pnlGridStok;
    private javax.swing.JPanel pnlGrupos;
    private javax.swing.JPanel pnlListado;
    private javax.swing.JTable tblGridGrupo;
    private javax.swing.JTable tblGridStock;
    private javax.swing.JTextField txtFilStock;
    // End of variables declaration//GEN-END:variables
}
