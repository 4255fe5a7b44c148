/*
 * Loads rows from the first sheet of an Excel workbook into a table grid, then passes that grid to
 * a save routine in a logic object. The user picks a file with the chooser, which puts its path in
 * TxtEntradaURL, and selects a data kind with the radio buttons. Pressing Filtrar records that
 * selection in tipoCargado, builds a new Model with the column layout for that kind, and fills it
 * from the sheet. Pressing Grabar hands the same shared Model to the matching save call and shows
 * the message it returns. The warehouse combo is filled once at construction and supplies the
 * warehouse id for the three price saves.
 */
package org.elretec.amipro.archivo;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

import org.elretec.amipro.configuracion.frmSubGrupo;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmMigrarClientes extends javax.swing.JInternalFrame {

    /**
     * Grid model shared by the header, reader and save methods. Each header method replaces it
     * with a fresh instance, so a reader must run after its header. A save sends whatever rows the
     * last Filtrar left here, plus any edits made in the grid.
     */
    private ModelClass Model;
    private IdCliente IdCli;
    private LogCliente LogCli;
    /**
     * Sorter over the current Model, rebuilt on every FiltrarProducto call. The key listener reads
     * this field when a key is typed rather than keeping its own copy, so it always filters the
     * latest sorter.
     */
    private TableRowSorter<TableModel> modeloOrdenado;
    /**
     * Characters allowed into the filter text: upper and lower case letters including ñ and Ñ, the
     * ten digits, and space. None of these is a regex metacharacter, so the pattern built from cad
     * always compiles and matches literally.
     */
    private String aceptada = "abcdefghijklmnñopqrstuvwxyzABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789 ";
    /**
     * Filter text built up from keystrokes. Only the key listener changes it, so its content
     * carries over when a new file is loaded.
     */
    private StringBuilder cad = new StringBuilder();
    /**
     * Makes sure the key listener on txtFiltrar is added only once. If it were added on every
     * products load, each keystroke would run several listeners, and each would append the
     * character to cad again.
     */
    private boolean filtroInstalado;
    /**
     * Button model that was selected when Filtrar last ran. It stays null until the first Filtrar,
     * and while it is null Grabar skips its type check.
     */
    private javax.swing.ButtonModel tipoCargado;
    private IdProducto IdProd;
    private LogProducto LogProd;
    /**
     * Used only by LLenarStocks, to pass the four numeric stock columns through QuitarFormatNumer
     * before they are stored.
     */
    clsUtilidades format = new clsUtilidades();
    private IdAlmacen IdAlm;
    private LogAlmacen LogAlm;
    /**
     * Result of the warehouse query in llenarAlmacen; it is the source for cboAlmacen.
     */
    private ListTableModel tblAlmacen;
    /**
     * Combo model for cmbAlmacen. Its selected value is parsed as the warehouse id by the three
     * GrabarProductos_Precios methods.
     */
    private ComboBoxDataModel cboAlmacen;
    private IdFacturacion IdFac;
    private LogFacturacion LogFac;

    
    
    
    
    /**
     * initComponents must run first, because llenarAlmacen replaces the model of cmbAlmacen, which
     * only exists once the components are built.
     */
    public frmMigrarClientes() {
        initComponents();
        llenarAlmacen();
    } 

    /**
     * Queries the warehouses of the logged-in store with operation 1, then builds the combo model
     * from the result and installs it on cmbAlmacen.
     */
    private void llenarAlmacen() {
        try {
            IdAlm = new IdAlmacen();
            LogAlm = new LogAlmacen();
            // The store id is inserted into the condition text as a quoted literal.
            IdAlm.setCondicion("where idtienda='" + frmIngreso.idTienda + "'");
            IdAlm.setOp(1);

            tblAlmacen = LogAlm.Seleccionar(IdAlm);
            cboAlmacen = new ComboBoxDataModel();
            cboAlmacen.CargarDatosProcedure(1, 0, tblAlmacen);
            // The connection is closed only after the result is in tblAlmacen and the combo model
            // has been built from it.
            LogAlm.closeConnection();
            cmbAlmacen.setModel(cboAlmacen);

        } catch (SQLException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmSubGrupo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    /**
     * Installs a row sorter over the current Model and, on the first call only, a key listener that
     * filters on column 2 (Descripcion) as the user types.
     */
    private void FiltrarProducto(){
        // Filtra las filas por la columna 2 mientras se escribe en txtFiltrar
        modeloOrdenado = new TableRowSorter<>(Model);
        // Header clicks cannot sort columns 0 to 3; column 4 (Marca) keeps the default sortable
        // setting.
        modeloOrdenado.setSortable(0, false);
        modeloOrdenado.setSortable(1, false);
        modeloOrdenado.setSortable(2, false);
        modeloOrdenado.setSortable(3, false);
        
        // The sorter has to be installed again on every call, because each load replaces Model and
        // the previous sorter was built over the old model.
        tblGrid.setRowSorter(modeloOrdenado);
        
        
        // On later calls only the sorter is refreshed. The listener added the first time picks up
        // the new sorter through the modeloOrdenado field.
        if (filtroInstalado) {
            return;
        }
        filtroInstalado = true;
        txtFiltrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                // A backspace keystroke arrives as the character '\b', whose value equals
                // VK_BACK_SPACE, so it can be compared directly with the typed char.
                char letra = e.getKeyChar();
                if (aceptada.indexOf(letra) != -1 || letra == KeyEvent.VK_BACK_SPACE) {
                    if (letra == KeyEvent.VK_BACK_SPACE) {
                        // Backspace on an empty cad does nothing, and the current filter stays in
                        // place.
                        if (cad.length() != 0) {
                            cad.deleteCharAt(cad.length() - 1);
                            // The pattern is anchored at the start and case-insensitive, and it is
                            // tested against column 2. For example, typing "a" then "r" gives
                            // "^(?i)ar(?i)", which keeps "Arroz" but drops "Harina".
                            modeloOrdenado.setRowFilter(RowFilter.regexFilter("^(?i)" + cad.toString() + "(?i)", 2));
                        }
                    } else {
                        // The accepted character is added to the end of the filter text, and the
                        // filter is then rebuilt from the whole text.
                        cad.append(String.valueOf(letra));
                        System.out.println(cad);
                        modeloOrdenado.setRowFilter(RowFilter.regexFilter("^(?i)" + cad.toString() + "(?i)", 2));
                    }

                }
            }
        });
    
    }
    
  /**
   * Three columns that match the rows added by leerGrupos: code, name, and the constant status
   * "A".
   */
  private void CabeceraGrupo(){
        Model = new ModelClass();

        Model.addColumn("Codigo");
        Model.addColumn("Nombre");
        Model.addColumn("Estado");

        tblGrid.setModel(Model);
    
    }
/**
 * Adds a fourth column to hold the group code that leerFamilias takes from sheet column 8.
 */
private void CabeceraFamilias(){
        Model = new ModelClass();

        Model.addColumn("Codigo");
        Model.addColumn("Nombre");
        Model.addColumn("Estado");
           Model.addColumn("IdGrupo");
        tblGrid.setModel(Model);
    
    }


    /**
     * Layout for the client load. Widths are set only for the first five of its seven columns.
     */
    private void cabeceraCliente() {
        Model = new ModelClass();

        Model.addColumn("Codigo");
        Model.addColumn("Nro.Documento");
        Model.addColumn("Nombre");
        Model.addColumn("Direccion");
        Model.addColumn("Tlf");
        Model.addColumn("idcategoria");
        Model.addColumn("ipocliente");
 
        tblGrid.setModel(Model);
        // Widths must be set after setModel, because JTable rebuilds its column model from the new
        // table model by default and would discard earlier widths.
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(200);
        System.err.println(frmIngreso.IdAgencia);
    }

    /**
     * Five columns, one for each value LLenarProductos adds to a row. Index 2, Descripcion, is the
     * column the typed filter matches.
     */
    private void Cabeceraproductos() {
        Model = new ModelClass();

        Model.addColumn("Linea");
        Model.addColumn("codigo");
        Model.addColumn("Descripcion");
        Model.addColumn("Impuesto");
        Model.addColumn("Marca");


        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(400);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(50);
 
    }

    /**
     * Eight columns in the order LLenarStocks adds its values. Explicit widths are set for columns
     * 0 to 5 only.
     */
    private void CabeceraStocks() {
        Model = new ModelClass();

        Model.addColumn("codigo");
        Model.addColumn("Almacen");
        Model.addColumn("Descripcion");
        Model.addColumn("Unimed");
        Model.addColumn("Stock");
        Model.addColumn("Stock Inicial");
        Model.addColumn("Costo Inicial");
        Model.addColumn("Valor Inicial");


        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(400);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(50);
 
    }
    
    
     /**
      * Eleven columns, one for each value LLenar_monto_unidades adds to a row.
      */
     private void CabeceraUnidades() {
        Model = new ModelClass();

        Model.addColumn("codigo");
        Model.addColumn("unidad");
        Model.addColumn("costoU");
        Model.addColumn("peso");
        Model.addColumn("precio1");
        Model.addColumn("precio2");
        Model.addColumn("precio3");
        Model.addColumn("valUnidad");
        
        Model.addColumn("%Utilidad1");
        Model.addColumn("%Utilidad2");
        Model.addColumn("%Utilidad32");

        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(50);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(50);
 
    }
    
    
    
    
    
    
    
    
       /**
        * Supplier layout. It sets the new model on the table, and the rows from
        * LeerExcelProveedores go into it.
        */
       private void CabeceraProveedores() {
        // Five columns with no width settings, so JTable sizes them itself.
        Model = new ModelClass();

        Model.addColumn("Nro.Documento");
        Model.addColumn("Nombre");
        Model.addColumn("Direccion");
        Model.addColumn("Tlf");
        Model.addColumn("ipoproveedor");
        tblGrid.setModel(Model);

    }

     /**
      * Twenty-six columns, one for each value leerCabMovIng adds to a row, in the same order.
      */
     private void CabcerMovIngresos() {
        Model = new ModelClass();

        Model.addColumn("idtranzaccion");
        Model.addColumn("idtipcomprobante");
        Model.addColumn("nro_serie");
        Model.addColumn("nro_comprobante");
        Model.addColumn("fecha_emision");
        Model.addColumn("idcliente");
        Model.addColumn("iddivisa");
        Model.addColumn("igv");
        Model.addColumn("subtotal");
        Model.addColumn("total");
        Model.addColumn("idtipventa");
        Model.addColumn("idformapago");
        Model.addColumn("estado_credito");
        Model.addColumn("idpersonal");
        Model.addColumn("idusuario");
        Model.addColumn("idfacturacion");
        Model.addColumn("idtienda");
        Model.addColumn("estado");
        Model.addColumn("anulado");
        Model.addColumn("facturado");
        Model.addColumn("idturno");
        Model.addColumn("porcent_igv");
        Model.addColumn("porcent_desct");
        Model.addColumn("idruta");
        Model.addColumn("iddircliente");
        Model.addColumn("idtipo_operacion");
        // With auto-resize off, the columns keep their own widths and the grid scrolls sideways
        // instead of squeezing 26 columns into the view.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        tblGrid.setModel(Model);

    }
    
    
    private void cabeceraDetMov() {
        Model = new ModelClass();

    }

    /**
     * Builds a movement-header row for each sheet row that passes three checks: column 0 equals
     * "20", column 3 is neither GRE nor BVL (case ignored), and column 9 is not empty. Four cells
     * are turned into codes before the row is added.
     */
    private void leerCabMovIng() {
        try {
            String moneda= "",anulado ="",tipVenta="",std_credito="";
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);

            // Row 0 is treated as a header and skipped.
            for (int i = 1; i < sheet.getRows(); i++) {
                if(sheet.getCell(0, i).getContents().toString().equalsIgnoreCase("20")){     
                  if (!sheet.getCell(3, i).getContents().toString().equalsIgnoreCase("GRE") && !sheet.getCell(3, i).getContents().toString().equalsIgnoreCase("BVL")) {
                      if(sheet.getCell(9, i).getContents().toString().length()>0){
                    
                    // Any text in column 44 marks the row as annulled ("S"); an empty cell gives
                    // "N".
                    if (sheet.getCell(44, i).getContents().toString().length() > 0) {
                        anulado= "S";
                    } else {
                        anulado= "N";
                    }
                    
                    // Column 13 equal to "S" or "s" gives currency "1"; any other value, including
                    // empty, gives "2".
                    if(sheet.getCell(13, i).getContents().toString().equalsIgnoreCase("S")){
                        moneda="1";
                    }else{
                    moneda ="2";
                    } 
                    
                    // Column 64 equal to "1" gives sale type "2". Both "0" and any other value
                    // give "1"; for example, an empty cell gives "1".
                    if(sheet.getCell(64, i).getContents().toString().equalsIgnoreCase("0")){
                    tipVenta = "1";
                    }else if(sheet.getCell(64, i).getContents().toString().equalsIgnoreCase("1")){
                     tipVenta = "2";
                    }else{tipVenta = "1";}
                    
                    // Only the text "true", in any case, in column 33 sets the credit flag to "S".
                    if(sheet.getCell(33, i).getContents().toString().equalsIgnoreCase("true")){
                    std_credito="S";    
                    } else {
                    std_credito="N";}
                    
                            // Each position in this array fills the column of the same index
                            // defined in CabcerMovIngresos.
                            Model.addRow(new Object[]{
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(3, i).getContents(),
                                sheet.getCell(4, i).getContents(),
                                sheet.getCell(5, i).getContents(),
                                sheet.getCell(7, i).getContents(),
                                sheet.getCell(9, i).getContents(),
                                moneda,
                                sheet.getCell(20, i).getContents(),
                                sheet.getCell(18, i).getContents(),
                                sheet.getCell(21, i).getContents(),
                                tipVenta,
                                sheet.getCell(32, i).getContents(),  
                                std_credito,
                                sheet.getCell(47, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                anulado,	
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                                sheet.getCell(0, i).getContents(),
                            });
                    } 
                  }
                } 
            }
                
        } catch (IOException ex) {
            // IOException and BiffException both come from opening the workbook, so when either is
            // logged the grid keeps its headers and has no rows.
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    
    /**
     * Builds a supplier row for each sheet row whose column 1 is not empty.
     */
    private void LeerExcelProveedores() {
        try {
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);
            
            // Starts at row 0; the column-1 check alone decides which rows are loaded.
            for (int i = 0; i < sheet.getRows(); i++) {
                if (sheet.getCell(1, i).getContents().length() != 0) {
                    System.out.println(sheet.getCell(3, i).getContents() + "\t");
                    String telefono="";
                    // An empty phone cell becomes "--", so the phone value is never an empty
                    // string.
                    if(sheet.getCell(5, i).getContents().length()==0){
                    telefono="--";
                    }else{
                    telefono=sheet.getCell(5, i).getContents();
                    }
                    
                    // Each row holds sheet columns 1, 3 and 4, then the phone, then the constants
                    // "0001", "09" and 1.
                    Model.addRow(new Object[]{                                
                                sheet.getCell(1, i).getContents(), /*RUC*/
                                sheet.getCell(3, i).getContents(),       /*RAZON SOCIAL*/  
                                sheet.getCell(4, i).getContents(),/*DIRECCION*/
                                telefono,/*TELEFONO*/   
                                "0001",                                 
                                "09",/*IPOTIPO*/
                                1
                            });
                }
            }
            // The workbook is released once all rows are read.
            workbook.close();
        } catch (IOException ex) {
            Logger.getLogger(frmMigrarGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarGrupo.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Builds a client row for each sheet row that has a value in column 13; the column key below
     * lists what the other sheet columns hold.
     */
    private void LeerExcelClietes() {
        try {
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);

            //            0-codpadre
            //            1-name
            //            2-TIENDA
            //            3-RUC
            //            4-RAZON_SOCIAL
            //            5-DIRECCION
            //            6-TP_IDENTIFItCA
            //            7-NRO_DOCUMENTO
            //            8-tipo
            //            9-nombres
            //            10-telefono
            //            11-tip_cliente
            //            12-categoria
            //            13-COD_ALTERNO

            for (int i = 0; i < sheet.getRows(); i++) {
                // Loading starts at row 0, and the only test is whether column 13 has text.
                if (sheet.getCell(13, i).getContents().length() != 0) {
                    System.out.println(sheet.getCell(3, i).getContents() + "\t");
                    String telefono="";
                    // As with suppliers, an empty phone cell becomes "--".
                    if(sheet.getCell(10, i).getContents().length()==0){
                    telefono="--";
                    }else{
                    telefono=sheet.getCell(10, i).getContents().toString();
                    }
                    
                    // Each row holds sheet columns 0, 13, 4 and 5, then the phone, then the
                    // constants "0001", "09" and 1.
                    Model.addRow(new Object[]{
                                sheet.getCell(0, i).getContents().toString(), /*cODPADRE*/
                                sheet.getCell(13, i).getContents().toString(),/*COD ALTERNO*/ 
                                sheet.getCell(4, i).getContents().toString(),/*RAZON_SOCIAL*/
                                sheet.getCell(5, i).getContents().toString(), /*DIRECCION*/
                                telefono,/*TELEFONO*/   
                                "0001",                                 
                                "09",/*IPOTIPO*/
                                1
                            });
                }
            }
            workbook.close();
        } catch (IOException ex) {
            Logger.getLogger(frmMigrarGrupo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarGrupo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    

    /**
     * Adds one product row for every sheet row after the header, with no filtering, so blank sheet
     * rows become blank grid rows.
     */
    private void LLenarProductos() {
        try {
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);

            for (int i = 1; i < sheet.getRows(); i++) {

                    // Takes sheet columns 1, 2, 3 and 5 in that order and appends the constant
                    // "0001".
                    Model.addRow(new Object[]{
                                sheet.getCell(1, i).getContents(), /*grupo*/
                               sheet.getCell(2, i).getContents(), /*cod alterno*/ 
                                sheet.getCell(3, i).getContents(), /*producto*/ 
                              sheet.getCell(5, i).getContents(),/*marca*/
                                "0001"
                            });
                }
                
        } catch (IOException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    /**
     * Adds one stock row for every sheet row after the header, in the column order of
     * CabeceraStocks.
     */
    private void LLenarStocks() {
        try {
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);

            for (int i = 1; i < sheet.getRows(); i++) {

                    // The four text columns are copied as they are; sheet columns 6 to 9 pass
                    // through QuitarFormatNumer before being stored.
                    Model.addRow(new Object[]{
                               sheet.getCell(0, i).getContents(), /*codigo*/
                               sheet.getCell(5, i).getContents(), /*Almacen*/ 
                               sheet.getCell(1, i).getContents(), /*descripcion*/ 
                               sheet.getCell(2, i).getContents(),/*unimed*/
                               format.QuitarFormatNumer(sheet.getCell(6, i).getContents()), 
                               format.QuitarFormatNumer(sheet.getCell(7, i).getContents()), 
                               format.QuitarFormatNumer(sheet.getCell(8, i).getContents()), 
                               format.QuitarFormatNumer(sheet.getCell(9, i).getContents()), 
                            });
                }
        } catch (IOException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Adds one unit and price row for every sheet row after the header, reading with the English
     * locale set on the workbook settings.
     */
    private void LLenar_monto_unidades() {
        try {
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            configurar.setLocale(Locale.ENGLISH);
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);


            for (int i = 1; i < sheet.getRows(); i++) {
                System.err.println("Codigo :"+sheet.getCell(1, i).getContents());
                    // Reads sheet columns 1, 2, 4, 5, 6, 7, 8, 11, 13, 14 and 15, in the order of
                    // the eleven columns in CabeceraUnidades.
                    Model.addRow(new Object[]{
                                sheet.getCell(1, i).getContents(),
                                sheet.getCell(2, i).getContents(),
                                sheet.getCell(4, i).getContents(), /*FACTOR_CONV*/
                                sheet.getCell(5, i).getContents(), /*PESO*/
                                sheet.getCell(6, i).getContents(),
                                sheet.getCell(7, i).getContents(),
                                sheet.getCell(8, i).getContents(),
                                sheet.getCell(11, i).getContents(),/*IGV-PRECIO*/
                                sheet.getCell(13, i).getContents(),
                                sheet.getCell(14, i).getContents(),
                                sheet.getCell(15, i).getContents()
                            });
                }
        } catch (IOException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    /**
     * Adds one group row for every sheet row after the header, taking the code and name from sheet
     * columns 0 and 1.
     */
    private void leerGrupos() {
        try {
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            configurar.setLocale(Locale.ENGLISH);
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);
           
            for (int i = 1; i < sheet.getRows(); i++) {
                    Model.addRow(new Object[]{
                                sheet.getCell(0, i).getContents(), /*COD_GRUPO*/
                                sheet.getCell(1, i).getContents(),/*GRUPO*/
                                "A"
                                
                            });
                }
        } catch (IOException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Adds one family row for every sheet row after the header: code and name from sheet columns 1
     * and 2, status "A", and the group code from sheet column 8.
     */
    private void leerFamilias() {
        try {
            WorkbookSettings configurar = new WorkbookSettings();
            configurar.setEncoding("ISO-8859-1");
            configurar.setLocale(Locale.ENGLISH);
            Workbook workbook = Workbook.getWorkbook(new File(TxtEntradaURL.getText()), configurar);
            Sheet sheet = workbook.getSheet(0);

            for (int i = 1; i < sheet.getRows(); i++) {
                    Model.addRow(new Object[]{
                                sheet.getCell(1, i).getContents(),/*COD_FAMILIA*/
                                sheet.getCell(2, i).getContents(),/*FAMILIA*/
                                 "A",
                               sheet.getCell(8, i).getContents().toString()/*COD_GRUPO*/
                                
                            });
                }
        } catch (IOException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (BiffException ex) {
            Logger.getLogger(frmMigrarClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Passes the whole grid to the client migration insert with operation 1, then shows the
     * returned text. The dialog always uses the error icon, whatever the outcome.
     */
    private void GrabarCliente() {
        IdCli = new IdCliente();
        LogCli = new LogCliente();
        IdCli.setModelDetalle(Model);
        IdCli.setOp(1);
        String msg = LogCli.InsertaClinteMigracion(IdCli);
        JOptionPane.showMessageDialog(this, msg, "Avio", JOptionPane.ERROR_MESSAGE);

    }

    /**
     * Saves the grid as imported products with operation 1 and the logged-in user id.
     */
    private void GrabarProductos() {
        IdProd = new IdProducto();
        LogProd = new LogProducto();
        IdProd.setIdusuario(frmIngreso.IdUsuario); // usuario
        IdProd.setOp(1);
        IdProd.setModelDetalle(Model);

        String msg = LogProd.GrabarProducImportar(IdProd);
        JOptionPane.showMessageDialog(this, msg, "Avio", JOptionPane.ERROR_MESSAGE);


    }
    
    /**
     * Same pattern as GrabarProductos, but with operation 2 and the stock import call.
     */
    private void GrabarProductos_stock() {
        IdProd = new IdProducto();
        LogProd = new LogProducto();
        IdProd.setIdusuario(frmIngreso.IdUsuario); // usuario
        IdProd.setOp(2);
        IdProd.setModelDetalle(Model);
        String msg = LogProd.GrabarProduc_stocksImportar(IdProd);
        JOptionPane.showMessageDialog(this, msg, "Avio", JOptionPane.ERROR_MESSAGE);
    }
 
    
    /**
     * Saves the first price list. The selected combo value must be integer text, because it is
     * parsed as the warehouse id.
     */
    private void GrabarProductos_Precios() {
        IdProd = new IdProducto();
        LogProd = new LogProducto();

        IdProd.setIdusuario(frmIngreso.IdUsuario);
        IdProd.setIdalmacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdProd.setOp(1);
        IdProd.setModelDetalle(Model);

        String msg = LogProd.GrabarListaPrecios(IdProd);
        JOptionPane.showMessageDialog(this, msg, "Avio", JOptionPane.ERROR_MESSAGE);


    }
    /**
     * Same as GrabarProductos_Precios except that it calls the second price-list save.
     */
    private void GrabarProductos_Precios_2() {
        IdProd = new IdProducto();
        LogProd = new LogProducto();

        IdProd.setIdusuario(frmIngreso.IdUsuario);
        IdProd.setIdalmacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdProd.setOp(1);
        IdProd.setModelDetalle(Model);

        String msg = LogProd.GrabarListaPrecios_2(IdProd);
        JOptionPane.showMessageDialog(this, msg, "Avio", JOptionPane.ERROR_MESSAGE);


    }
     /**
      * Same as GrabarProductos_Precios except that it calls the third price-list save.
      */
     private void GrabarProductos_Precios_3() {
        IdProd = new IdProducto();
        LogProd = new LogProducto();

        IdProd.setIdusuario(frmIngreso.IdUsuario);
        IdProd.setIdalmacen(Integer.valueOf(cboAlmacen.getSelectedValue().toString()));
        IdProd.setOp(1);
        IdProd.setModelDetalle(Model);

        String msg = LogProd.GrabarListaPrecios_3(IdProd);
        JOptionPane.showMessageDialog(this, msg, "Avio", JOptionPane.ERROR_MESSAGE);


    }
     
     
     
     /**
      * Sends the movement-header grid with the logged-in user and store ids and shows the returned
      * message.
      */
     private void GrabarCabMov() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();

        IdFac.setIdusuario(frmIngreso.IdUsuario); //idusuario
        IdFac.setIdTienda(frmIngreso.idTienda);  //idtienda
        IdFac.setDetalle(Model);

        String Msg = LogFac.GrabarCabMov(IdFac);

        JOptionPane.showMessageDialog(this, Msg, "Avio", JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * initComponents is generated by the form designer. It puts the grid in the center with a
     * toolbar holding Grabar below it, and a fixed-position control panel above it.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtEntradaURL = new javax.swing.JTextField();
        btnExaminar = new javax.swing.JButton();
        rbdClientes = new javax.swing.JRadioButton();
        rdbProductos = new javax.swing.JRadioButton();
        rdbproveedores = new javax.swing.JRadioButton();
        rdbStocks = new javax.swing.JRadioButton();
        jButton1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        rdbUnidades = new javax.swing.JRadioButton();
        jLabel3 = new javax.swing.JLabel();
        cmbAlmacen = new javax.swing.JComboBox<>();
        chkPre1 = new javax.swing.JCheckBox();
        chkPre2 = new javax.swing.JCheckBox();
        chkPre3 = new javax.swing.JCheckBox();
        rdbGrupos = new javax.swing.JRadioButton();
        rdbFamilias = new javax.swing.JRadioButton();
        rdbCabMov = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("MIGRACION DE DATA AMIPRO-PYME AL AMIPRO CORPORATIVO");
        setPreferredSize(new java.awt.Dimension(1024, 513));

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model shown until the first Filtrar, when a header method replaces it.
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

        jToolBar1.setRollover(true);

        jButton2.setText("Grabar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(541, 130));
        // A null layout places every control by the exact bounds given to it below.
        jPanel2.setLayout(null);

        jLabel1.setText("Ruta :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 5, 60, 30);
        jPanel2.add(TxtEntradaURL);
        TxtEntradaURL.setBounds(80, 5, 300, 20);

        btnExaminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_link.png"))); // NOI18N
        btnExaminar.setText("Seleccionar ");
        btnExaminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExaminarActionPerformed(evt);
            }
        });
        jPanel2.add(btnExaminar);
        btnExaminar.setBounds(379, 5, 80, 25);

        // All the kind radio buttons belong to buttonGroup1, so only one can be selected at a
        // time. getSelection returns its ButtonModel, which is what tipoCargado stores.
        buttonGroup1.add(rbdClientes);
        rbdClientes.setText("Clientes");
        rbdClientes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbdClientesActionPerformed(evt);
            }
        });
        jPanel2.add(rbdClientes);
        rbdClientes.setBounds(610, 5, 90, 23);

        buttonGroup1.add(rdbProductos);
        rdbProductos.setText("Productos");
        jPanel2.add(rdbProductos);
        rdbProductos.setBounds(610, 26, 90, 23);

        buttonGroup1.add(rdbproveedores);
        rdbproveedores.setText("Proveedores");
        jPanel2.add(rdbproveedores);
        rdbproveedores.setBounds(700, 5, 90, 23);

        buttonGroup1.add(rdbStocks);
        rdbStocks.setText("Stocks");
        jPanel2.add(rdbStocks);
        rdbStocks.setBounds(700, 26, 90, 23);

        jButton1.setText("Filtrar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton1);
        jButton1.setBounds(510, 0, 80, 30);

        jLabel2.setText("Filtrar :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 30, 50, 22);
        jPanel2.add(txtFiltrar);
        txtFiltrar.setBounds(160, 30, 300, 22);
        jPanel2.add(jTextField2);
        jTextField2.setBounds(80, 30, 80, 22);

        buttonGroup1.add(rdbUnidades);
        rdbUnidades.setText("Unidades");
        // This is the only radio button with a listener that changes the price checkboxes, and it
        // runs only when this button is clicked.
        rdbUnidades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbUnidadesActionPerformed(evt);
            }
        });
        jPanel2.add(rdbUnidades);
        rdbUnidades.setBounds(500, 32, 100, 22);

        jLabel3.setText("Almacen :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(10, 60, 60, 22);

        // Placeholder items, replaced by llenarAlmacen right after initComponents in the
        // constructor.
        cmbAlmacen.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbAlmacen);
        cmbAlmacen.setBounds(80, 60, 210, 22);

        chkPre1.setText("Precio1");
        jPanel2.add(chkPre1);
        chkPre1.setBounds(510, 60, 90, 23);

        chkPre2.setText("Precio2");
        jPanel2.add(chkPre2);
        chkPre2.setBounds(600, 60, 80, 23);

        chkPre3.setText("Precio3");
        jPanel2.add(chkPre3);
        chkPre3.setBounds(690, 60, 80, 23);

        buttonGroup1.add(rdbGrupos);
        rdbGrupos.setText("Grupos");
        jPanel2.add(rdbGrupos);
        rdbGrupos.setBounds(800, 5, 59, 23);

        buttonGroup1.add(rdbFamilias);
        rdbFamilias.setText("Familias");
        jPanel2.add(rdbFamilias);
        rdbFamilias.setBounds(800, 26, 63, 23);

        buttonGroup1.add(rdbCabMov);
        rdbCabMov.setText("CabeceraMov");
        jPanel2.add(rdbCabMov);
        rdbCabMov.setBounds(350, 60, 91, 23);

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("DetalleMov");
        jPanel2.add(jRadioButton2);
        jRadioButton2.setBounds(353, 90, 100, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // pack sizes the frame to its preferred size of 1024 by 513.
        pack();
    }
    // </editor-fold>//GEN-END:initComponents

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // The save routine is chosen by the radio button selected now, which must be the one used
        // when the grid was loaded. Suppliers, groups, families and DetalleMov have no save branch
        // here.
        if(tipoCargado != null && buttonGroup1.getSelection() != tipoCargado){
            JOptionPane.showMessageDialog(this, "Seleccione el tipo cargado o presione Filtrar de nuevo.", "Avio", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(rbdClientes.isSelected()){
            GrabarCliente();
        }else if(rdbProductos.isSelected()){
            GrabarProductos();
        }else if(rdbStocks.isSelected()){
            GrabarProductos_stock();
        }else if(rdbUnidades.isSelected()){
            // The three checkboxes are tested independently. With all three ticked, the three list
            // saves run in order 1, 2, 3, and each shows its own dialog.
            if(chkPre1.isSelected()){
                GrabarProductos_Precios();
            }
            if(chkPre2.isSelected()){
            GrabarProductos_Precios_2();
            }
            if(chkPre3.isSelected()){
            GrabarProductos_Precios_3();
            }
        }else if(rdbCabMov.isSelected()){
            GrabarCabMov();
        }
        
    }//GEN-LAST:event_jButton2ActionPerformed



    /**
     * Builds a new chooser on every click, starting in the working directory and limited to xls
     * and xlsx files plus folders.
     */
    private void btnExaminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExaminarActionPerformed
        this.jfcExaminarEntrada = new JFileChooser(".");
        FileFilter filter = new ExtensionFileFilter("xls|xlsx", new String[]{"xls", "xlsx"});
        this.jfcExaminarEntrada.setFileFilter(filter);
        
        new javax.swing.JFileChooser();
        int returnVal = this.jfcExaminarEntrada.showOpenDialog(this);
        /*
         * Si se ha seleccionado un archivo, nos lo llevamos para casa
         */
        if (returnVal == jfcExaminarEntrada.APPROVE_OPTION) {
            // The readers take the path from TxtEntradaURL, not from fileImagen, so a path typed
            // into the field is used the same way as a chosen one.
            fileImagen = jfcExaminarEntrada.getSelectedFile();
            TxtEntradaURL.setText(fileImagen.toString());
        }

    }//GEN-LAST:event_btnExaminarActionPerformed

 
    private void rbdClientesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbdClientesActionPerformed
    }//GEN-LAST:event_rbdClientesActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Recorded before any loading. If no radio button is selected, it becomes null, nothing
        // loads, and Grabar then skips its type check.
        tipoCargado = buttonGroup1.getSelection();
        if(rbdClientes.isSelected()){
            cabeceraCliente();
            LeerExcelClietes();
        }else if(rdbProductos.isSelected()){
            Cabeceraproductos();
            LLenarProductos();
            // Only the products load installs the typed filter; it must come after the header and
            // the read, because the sorter is built over the new Model.
            FiltrarProducto();
        }else if(rdbStocks.isSelected()){
            CabeceraStocks();
            LLenarStocks();
        }else if(rdbUnidades.isSelected()){
          CabeceraUnidades();
          LLenar_monto_unidades();
        }else if(rdbproveedores.isSelected()){
            CabeceraProveedores();
            LeerExcelProveedores();
        }else if(rdbGrupos.isSelected()){
            CabeceraGrupo();
            leerGrupos();
        }else if(rdbFamilias.isSelected()){
            CabeceraFamilias();
            leerFamilias();
        }else if(rdbCabMov.isSelected()){
            CabcerMovIngresos();
            leerCabMovIng();
        }

    }//GEN-LAST:event_jButton1ActionPerformed

    private void rdbUnidadesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbUnidadesActionPerformed
        // Enables the three price checkboxes when Unidades is selected.
        if(rdbUnidades.isSelected()){
            chkPre1.setEnabled(true);
            chkPre2.setEnabled(true);
            chkPre3.setEnabled(true);
        }else{
          chkPre1.setEnabled(false);
            chkPre2.setEnabled(false);
            chkPre3.setEnabled(false);
        }
        
    }//GEN-LAST:event_rdbUnidadesActionPerformed

    /**
     * An extension filter
     */
    class ExtensionFileFilter extends FileFilter {

        String description;
        String[] extensions;

        /**
         * Convenience form for a single extension.
         */
        public ExtensionFileFilter(String description, String extension) {
            this(description, new String[]{extension});
        }

        public ExtensionFileFilter(String description, String[] extensions) {
            // A null description falls back to the first extension.
            if (description == null) {
                this.description = extensions[0];
            } else {
                this.description = description;
            }
            // The array is copied before lowercasing, so the caller's array is left unchanged.
            this.extensions = extensions.clone();
            toLower(this.extensions);
        }

        private void toLower(String array[]) {
            int n = array.length;

            for (int i = 0; i < n; i++) {
                array[i] = array[i].toLowerCase();
            }
        }

        /**
         * Descripcion de las extensiones
         */
        @Override
        public String getDescription() {
            return description;
        }

        /**
         * Nos informa si se acepta el fichero
         */
        @Override
        public boolean accept(File file) {
            // Folders are always accepted so the user can move through directories in the chooser.
            if (file.isDirectory()) {
                return true;
            } else {
                // The path is lowercased so the match ignores case; for example, "DATOS.XLS"
                // matches "xls".
                String path = file.getAbsolutePath().toLowerCase();

                int n = extensions.length;
                for (int i = 0; i < n; i++) {
                    String extension = extensions[i];
                    // The path must end with the extension and have a dot just before it. For
                    // example, "c.xls" is accepted and "cxls" is rejected.
                    if ((path.endsWith(extension)
                            && (path.charAt(path.length()
                            - extension.length() - 1) == '.'))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="  Variables  ">//GEN-BEGIN:variables
    private javax.swing.JTextField TxtEntradaURL;
    private javax.swing.JButton btnExaminar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox chkPre1;
    private javax.swing.JCheckBox chkPre2;
    private javax.swing.JCheckBox chkPre3;
    private javax.swing.JComboBox cmbAlmacen;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JRadioButton rbdClientes;
    private javax.swing.JRadioButton rdbCabMov;
    private javax.swing.JRadioButton rdbFamilias;
    private javax.swing.JRadioButton rdbGrupos;
    private javax.swing.JRadioButton rdbProductos;
    private javax.swing.JRadioButton rdbStocks;
    private javax.swing.JRadioButton rdbUnidades;
    private javax.swing.JRadioButton rdbproveedores;
    private javax.swing.JTable tblGrid;
    /**
     * Filtering follows typed keystrokes through cad; the field's own text is not read.
     */
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
  public JFileChooser jfcExaminarEntrada;
    File fileImagen, fileDIR;

    
}
