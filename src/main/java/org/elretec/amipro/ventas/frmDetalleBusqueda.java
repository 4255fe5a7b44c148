/*
 * Shows a product search dialog. Text typed in either filter field starts a background query
 * through LogDetalleBusq, capped at 100 rows, and only the newest query's rows fill the product
 * grid. Clicking a product, or moving to it with the arrow keys, loads its active price rows and
 * its stock per warehouse into the two lower grids. Enter or a double click copies the chosen
 * product and price row into Datos and into the static codigo/nombre/unimed/precio fields, then
 * hides the dialog. ESC or the window's close button sets Datos to null before disposing. The
 * cargarCabecera methods must install the grid models before any search result or renderer touches
 * them.
 */
package org.elretec.amipro.ventas;

import Lib.DataBase.ScrollableTableModel;

import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogDetalleBusq;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.configuracion.Galeria;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderTablaDetProceso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * Product picker that returns its result in two ways: the per-instance Datos array, and static
 * fields that every instance of the dialog shares.
 */
public class frmDetalleBusqueda extends javax.swing.JDialog {

    /**
     * Result slots returned by getDatos(). The selection methods fill indexes 0–20 from fixed
     * columns of the product and price results. A cancel replaces the whole array with null, which
     * is how a caller tells a cancel from a choice.
     */
    private String[] Datos = new String[21];
    /**
     * Selection mode read by Seleccionarproductos and the mouse handler. Mode 1 returns only the
     * product code in Datos[0]. Mode 2, the default, also looks up the product's prices and fills
     * the price slots. With any other value, Enter and double click copy nothing.
     */
    private int opcion = 2;
    IdProducto idProd;
    LogProducto logProd;
    clsUtilidades Format = new clsUtilidades();
    Galeria Mi_Galeria = new Galeria();
    /**
     * Index passed to Galeria.getPreview by the arrow buttons. It starts at 0 to match the preview
     * the constructors show, and each click moves it by one.
     */
    private int photoIndex = 0;
    private int optionOne = 1, optionTwo = 2, optionThree = 3;
    private LogConfiguracion logConfig;
    private IdConfiguracion idConfig;
    /**
     * System configuration rows, assigned inside Config()'s background worker. ListaPreciosPred
     * reads it on the event thread, so it holds data only after a search has been applied and the
     * Config worker that search started has finished.
     */
    private ListTableModel tlbConf;
     /**
      * Serial-number restriction for every search. 1 adds inc_serie='1' and 2 adds inc_serie='0'.
      * Any other value adds no restriction, including the 0 this field keeps when the two-argument
      * constructor is used.
      */
     private int op_fill;


    

    /**
     * Builds a dialog with no serial restriction. The order matters: initComponents creates the
     * components, the cargarCabecera methods replace the initial models, and only then can the
     * renderers address column 4 of the product grid and columns 3–5 of the stock grid. The
     * initial four- and two-column models would reject those indexes with an exception.
     */
    public frmDetalleBusqueda(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/tools_totaliza.png")).getImage());
        DesplazamintoHorizontalgrilla();
        txtFiltroDes.requestFocusInWindow();
        FOTO_A.setText("");
        // Preview 0 is shown because photoIndex starts at 0.
        FOTO_A.setIcon(Mi_Galeria.getPreview(0));
        cargarCabecera();
         // The first search runs at once with empty filter text, so the grid opens with up to 100
         // products ordered by code. Its rows are applied later in done() on the event thread, by
         // which time cargarCabecera has installed modelo.
         filtrar_cliente(0,3);
        cargarCabeceraPrecios();
        cargarCabeceraStock();
        // Covers every Object-typed cell of the product grid. The renderer set directly on column
        // 4 below takes precedence there, because a column's own renderer overrides the table
        // default.
        tblGridProductos.setDefaultRenderer(Object.class, new RenderTablaDetProceso());
        setJTexFieldChanged_filtrar(txtFiltroDes);
        setJTexFieldChanged_Generico(txtFiltgenerico);
        // One right-aligned renderer instance is shared by the numeric columns: Disponible,
        // Transito and Comprometido in the stock grid, and Stock in the product grid.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridStoks.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridStoks.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridStoks.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridProductos.getColumnModel().getColumn(4).setCellRenderer(tcr);

        //--------------------------
        final KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Registered on the application-wide KeyboardFocusManager, so an ESC key event
        // post-processed in any window, not only this dialog, cancels and disposes this dialog
        // while the processor is registered.
        final KeyEventPostProcessor escProcessor = new KeyEventPostProcessor() {

            public boolean postProcessKeyEvent(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE && this != null) {
                    System.out.println("probando...");
                    // Nulling Datos before dispose marks the result as cancelled for any caller
                    // that later reads getDatos().
                    Datos = null;
                    frmDetalleBusqueda.this.dispose();


                    // Returning false lets any other post-processors still see the ESC event.
                    // Every other key also returns false, so its post-processing continues.
                    return false;
                }

                return false;

            }
        };
        kb.addKeyEventPostProcessor(escProcessor);
        // The processor is removed only in windowClosed, which fires after dispose. Hiding the
        // dialog with setVisible(false) after a selection leaves it registered.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                kb.removeKeyEventPostProcessor(escProcessor);
            }
        });
        //--------------------------
        Locale locale = new Locale("en", "US");
        // Fixes the product grid's locale to en-US, whatever the system default is.
        tblGridProductos.setLocale(locale);
    }
    
     /**
      * Same setup as the two-argument constructor, except that the first element of data, read
      * with toString and parsed as an int, sets op_fill. An empty list throws
      * IndexOutOfBoundsException and a non-numeric first element throws NumberFormatException,
      * both before the dialog is shown.
      */
     public frmDetalleBusqueda(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/tools_totaliza.png")).getImage());
        DesplazamintoHorizontalgrilla();
        txtFiltroDes.requestFocusInWindow();
        FOTO_A.setText("");
        FOTO_A.setIcon(Mi_Galeria.getPreview(0));
        cargarCabecera();
        op_fill= Integer.valueOf( data.get(0).toString());
        // Example: data = ["2"] gives op_fill 2, so the opening search and every later search add
        // inc_serie='0'.
        if(op_fill==1){
          filtrar_cliente(0,1); 
        }else if(op_fill==2){
            filtrar_cliente(0,2); 
        }else {
            filtrar_cliente(0,3); 
        }
        
        cargarCabeceraPrecios();
        cargarCabeceraStock();
        tblGridProductos.setDefaultRenderer(Object.class, new RenderTablaDetProceso());
        setJTexFieldChanged_filtrar(txtFiltroDes);
        setJTexFieldChanged_Generico(txtFiltgenerico);
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridStoks.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridStoks.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridStoks.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridProductos.getColumnModel().getColumn(4).setCellRenderer(tcr);

        //--------------------------
        final KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        final KeyEventPostProcessor escProcessor = new KeyEventPostProcessor() {

            public boolean postProcessKeyEvent(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE && this != null) {
                    System.out.println("probando...");
                    Datos = null;
                    frmDetalleBusqueda.this.dispose();


                    return false;
                }

                return false;

            }
        };
        kb.addKeyEventPostProcessor(escProcessor);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                kb.removeKeyEventPostProcessor(escProcessor);
            }
        });
        //--------------------------
        Locale locale = new Locale("en", "US");
        tblGridProductos.setLocale(locale);
     }

    /**
     * Fetches all system configuration rows (empty condition) on a worker thread and stores them
     * in tlbConf. The rest of the class sees the result only through that field, since no done()
     * step runs on the event thread and nothing waits for the worker.
     */
    private void Config() {
        SwingWorker work = new SwingWorker<ListTableModel, Object>() {

            @Override
            public ListTableModel doInBackground() throws Exception {

                logConfig = new LogConfiguracion();
                idConfig = new IdConfiguracion();
                idConfig.setCondicion("");

                tlbConf = logConfig.SelectConfig_sistema(idConfig);

                return tlbConf;
            }
        };

        work.execute();
    }

    /**
     * Makes Enter in the product grid act like Tab by copying Tab's action into the ancestor input
     * map, so Enter moves to the next cell instead of the next row. The grid's key listener
     * receives the same Enter press first and performs the selection.
     */
    private void DesplazamintoHorizontalgrilla() {
        InputMap tableInputMap = tblGridProductos.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab;
        KeyStroke enter;
        tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        tableInputMap.put(enter, tableInputMap.get(tab));
        // With single selection, getSelectedRow() is the only row the selection methods need to
        // read.
        tblGridProductos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblGridProductos.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                final JTable table = (JTable) e.getSource();

            }

            public void focusLost(FocusEvent e) {

                final JTable table = (JTable) e.getSource();

                // When the grid loses focus, the selected cell moves one column to the right in
                // the same row.
                table.changeSelection(table.getSelectedRow(),
                        table.getSelectedColumn() + 1,
                        false, false);
                if (table.getSelectedRow() == -1) {
                }
            }
        });
    }

    /**
     * Replaces the initial product model with six columns. done() in filtrar_cliente and
     * CargarDetalle fill each row from result columns 0, 12, 3, 4, 11 and 6, in that order. Only
     * the first five columns get preferred widths.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();

        modelo.addColumn("Codigo");
        modelo.addColumn("Descripción");
        modelo.addColumn("Solicita \n Nro Serie");
        modelo.addColumn("Prod/Serv");
        modelo.addColumn("Stock");
        modelo.addColumn("Estado");
        tblGridProductos.setModel(modelo);

        tblGridProductos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridProductos.getColumnModel().getColumn(1).setPreferredWidth(300);
        tblGridProductos.getColumnModel().getColumn(2).setPreferredWidth(70);
        tblGridProductos.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridProductos.getColumnModel().getColumn(4).setPreferredWidth(70);

    }

    /**
     * Column classes and editability by index for a six-column layout. getColumnClass and
     * isCellEditable below index these arrays directly, so any index above 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Integer.class, java.lang.Object.class, java.lang.Integer.class
    };
    boolean[] canEdit = new boolean[]{
        false, false, true, true, true, true
    };

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    /**
     * Builds the 13-column price model in the order CargarPrecio fills it. Columns 0, 2, 8, 9 and
     * 10 (Producto, Tipo de Precio and the three id headers) are passed to
     * setOcultarColumnasJTable. Seleccionar and Seleccionarproductos read their values from
     * tblPrecios, not from this model.
     */
    private void cargarCabeceraPrecios() {
        modelo2 = new ModelClass();
        modelo2.addColumn("Producto");
        modelo2.addColumn("Unidad");
        modelo2.addColumn("Tipo de Precio");
        modelo2.addColumn("precio1");
        modelo2.addColumn("precio2");
        modelo2.addColumn("precio3");
        modelo2.addColumn("precio4");
        modelo2.addColumn("precio5");
        modelo2.addColumn("IdUnimed");
        modelo2.addColumn("idlistaprecios");
        modelo2.addColumn("idtipos_precio");
        modelo2.addColumn("Pred");
        modelo2.addColumn("Peso");
        tblGridprecios.setModel(modelo2);
        tblGridprecios.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGridprecios.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridprecios.getColumnModel().getColumn(1).setPreferredWidth(120);
        tblGridprecios.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridprecios.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridprecios.getColumnModel().getColumn(4).setPreferredWidth(100);
        clsUtilidades.setOcultarColumnasJTable(tblGridprecios, new int[]{0, 2, 8, 9, 10});
    }

    /**
     * Six-column stock model. It has to exist before the constructors set renderers on its columns
     * 3–5.
     */
    private void cargarCabeceraStock() {
        modelo3 = new ModelClass();
        modelo3.addColumn("Nro");
        modelo3.addColumn("Almacen");
        modelo3.addColumn("Und.Medida");
        modelo3.addColumn("Disponible");
        modelo3.addColumn("Transito");
        modelo3.addColumn("Comprometido");

        tblGridStoks.setModel(modelo3);
        tblGridStoks.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGridStoks.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridStoks.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGridStoks.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridStoks.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridStoks.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridStoks.getColumnModel().getColumn(5).setPreferredWidth(100);

    }

    /**
     * Loads products on the calling thread. Condicion is matched exactly against codigo or codbar;
     * if it is empty, Condi is matched as a substring of descripcion_larga; if both are empty, all
     * products are listed. Each branch orders by code and stops at 100 rows. The result replaces
     * tableListado, and the stock value is copied without FormatMoney.
     */
    private void CargarDetalle(String Condicion, String Condi) {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        if (Condicion.length() > 0) {
            // Example: Condicion A'1 becomes codigo = 'A''1' or codbar='A''1', so the quote stays
            // inside both literals.
            IdDetBus.setCondicion(" WHERE codigo = '" + literalSql(Condicion) + "'  or codbar='" + literalSql(Condicion) + "' order by codigo limit 100 ");
            IdDetBus.setOp(1);
        } else if (Condi.length() > 0) {
            IdDetBus.setCondicion(" WHERE descripcion_larga ILIKE '%" + literalSql(Condi) + "%'  order by codigo limit 100 ");
            IdDetBus.setOp(1);
        } else {
            IdDetBus.setCondicion("  order by codigo limit 100 ");
            IdDetBus.setOp(1);
        }

        tableListado = clsDetBus.ListarProductos(IdDetBus);

        // The grid is cleared before refilling so rows from different searches never mix. Grid row
        // i then matches tableListado row i, which the selection methods rely on when they index
        // tableListado by the grid's selected row.
        clsUtilidades.limpiarDatos(tblGridProductos, modelo);

        for (int i = 0; i < tableListado.getRowCount(); i++) {
            modelo.addRow(new Object[]{tableListado.getValueAt(i, 0), tableListado.getValueAt(i, 12), tableListado.getValueAt(i, 3), tableListado.getValueAt(i, 4), tableListado.getValueAt(i, 11), tableListado.getValueAt(i, 6)});



        }
    }

    /**
     * Loads the price rows of one product, limited to estado='1'. Filtro2 is placed in the SQL as
     * a column name without quoting, so callers pass a fixed name such as idproducto; Condicion2
     * is placed as a quoted value. An empty Condicion2 sends a blank condition. tblPrecios keeps
     * the raw result, while the grid shows formatted prices.
     */
    private void CargarPrecio(String Filtro2, String Condicion2) {
        IdDetBus1 = new IdDetalleBusq();
        clsDetBus1 = new LogDetalleBusq();
        IdPedidos idPedidos = new IdPedidos();
        if (Condicion2.length() > 0) {
            IdDetBus1.setCondicion(" WHERE " + Filtro2 + " = '" + literalSql(Condicion2) + "' and estado='1'" + "");
            IdDetBus1.setOp(1);
        } else {
            IdDetBus1.setCondicion(" ");
            IdDetBus1.setOp(1);
        }

        tblPrecios = clsDetBus1.SeleccionarPrecios(IdDetBus1);

        clsUtilidades.limpiarDatos(tblGridprecios, modelo2);
        // Grid row i mirrors tblPrecios row i, so tblGridprecios.getSelectedRow() can index
        // tblPrecios directly. Raw columns 14–18 become precio1–precio5 and column 8 becomes Peso,
        // each through FormatMoney. Because toString is called on these values, a null in any of
        // them throws.
        for (int i = 0; i < tblPrecios.getRowCount(); i++) {
            modelo2.addRow(new Object[]{tblPrecios.getValueAt(i, 0),
                        tblPrecios.getValueAt(i, 1), tblPrecios.getValueAt(i, 2),
                        Format.FormatMoney(tblPrecios.getValueAt(i, 14).toString()), Format.FormatMoney(tblPrecios.getValueAt(i, 15).toString()),
                        Format.FormatMoney(tblPrecios.getValueAt(i, 16).toString()), Format.FormatMoney(tblPrecios.getValueAt(i, 17).toString()),
                        Format.FormatMoney(tblPrecios.getValueAt(i, 18).toString()), tblPrecios.getValueAt(i, 4), tblPrecios.getValueAt(i, 5),
                        tblPrecios.getValueAt(i, 6), tblPrecios.getValueAt(i, 7),
                        Format.FormatMoney(tblPrecios.getValueAt(i, 8).toString())});
        }


    }

    /**
     * Loads one product's stock rows ordered by idalmacen. Raw columns 8, 0 and 1 are shown as
     * number, warehouse and unit; columns 3, 2 and 4 are formatted with FormatMoney and shown as
     * Disponible, Transito and Comprometido.
     */
    private void CargarProductoStock(String filtro) {

        idProd = new IdProducto();
        logProd = new LogProducto();
        idProd.setCondicion(" where idproducto ='" + literalSql(filtro) + "'  order by idalmacen");
        ListTableModel tblStock = logProd.SeleccionarStock(idProd);

        clsUtilidades.limpiarDatos(tblGridStoks, modelo3);
        if (tblStock.getRowCount() > 0) {
            for (int i = 0; i < tblStock.getRowCount(); i++) {
                modelo3.addRow(new Object[]{tblStock.getValueAt(i, 8), tblStock.getValueAt(i, 0), tblStock.getValueAt(i, 1),
                            Format.FormatMoney(tblStock.getValueAt(i, 3).toString()), Format.FormatMoney(tblStock.getValueAt(i, 2).toString()),
                            Format.FormatMoney(tblStock.getValueAt(i, 4).toString())});
            }
        }

    }
    // single quotes are doubled so the value stays inside the SQL literal
    private static String literalSql(String valor) {
        return valor == null ? "" : valor.replace("'", "''");
    }
    /**
     * Set by ListaPreciosPred: -1 when the matching configuration row is not enabled, otherwise
     * that row's numeric value. It keeps its previous value when no matching row exists.
     */
    double valueLista = -1;
    private javax.swing.JLabel FOTO_A;
    private javax.swing.JCheckBox chkEspecifico;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPaneprod;
    private javax.swing.JPanel pnlBody;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlDetalleVenta;
    private javax.swing.JPanel pnlStocks;
    private javax.swing.JTable tblGridProductos;
    private javax.swing.JTable tblGridStoks;
    private javax.swing.JTable tblGridprecios;
    private javax.swing.JTextField txtFiltgenerico;
    private javax.swing.JTextField txtFiltroDes;
    /**
     * The three grid models, created by the cargarCabecera methods: modelo backs the product grid,
     * modelo2 the price grid and modelo3 the stock grid.
     */
    ModelClass modelo;
    ModelClass modelo2;
    ModelClass modelo3;
    IdDetalleBusq IdDetBus;
    LogDetalleBusq clsDetBus;
    /**
     * Raw result of the latest applied product search. The product grid shows six of its columns,
     * and the selection methods read further columns (1, 8, 9, 10, 13) by the grid's selected row.
     */
    ListTableModel tableListado;
    /**
     * The most recently started search worker. done() compares its own worker with this field to
     * drop the results of superseded searches.
     */
    SwingWorker workFiltrar;
    IdDetalleBusq IdDetBus1;
    LogDetalleBusq clsDetBus1;
    /**
     * Raw price rows of the product last passed to CargarPrecio.
     */
    ListTableModel tblPrecios;
    IdDetalleBusq IdDetBus2;
    LogDetalleBusq clsDetBus2;
    ScrollableTableModel tableListado3;

    /**
     * Scans the configuration rows for one whose first column is 18. If that row's column 2 reads
     * as true, valueLista takes column 7 as a double; otherwise valueLista is -1. A later matching
     * row overwrites an earlier one. tlbConf must already be filled. Example: a matching row with
     * "true" in column 2 and "3" in column 7 gives valueLista 3.0.
     */
    private void ListaPreciosPred() {
        for (int i = 0; i < tlbConf.getRowCount(); i++) {
            // The Integer from valueOf is unboxed for the == against 18, so the comparison is
            // numeric. A non-numeric first column throws NumberFormatException.
            if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                // Boolean.valueOf gives true only for the text "true", ignoring case; every other
                // text counts as false.
                if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                    valueLista = Double.valueOf(tlbConf.getValueAt(i, 7).toString());
                } else {
                    valueLista = -1;
                }
            }
        }
    }
    /**
     * Static, so every instance of the dialog shares them: the last selection made in any instance
     * is what getCodigo, getNombre and the other getters return.
     */
    private static String codigo, nombre, stock, unimed, precio;

    /**
     * Lays out the window. The product grid fills the center. The body panel below holds the price
     * grid in its center, the photo box at its right, and along its bottom the stock grid with the
     * two arrow buttons. A top bar holds the code filter, the Especifico box, the description
     * filter and the Buscar button. The cargarCabecera methods later replace the initial table
     * models set here.
     */
    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        pnlCab = new javax.swing.JPanel();
        jScrollPaneprod = new javax.swing.JScrollPane();
        tblGridProductos = new javax.swing.JTable();
        pnlBody = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        FOTO_A = new javax.swing.JLabel();
        pnlStocks = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGridStoks = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        pnlDetalleVenta = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridprecios = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        txtFiltgenerico = new JTextFieldHint(new javax.swing.JTextField(),"", "codigo/codigo de Barra");
        chkEspecifico = new javax.swing.JCheckBox();
        txtFiltroDes = new JTextFieldHint(new javax.swing.JTextField(),"Search_fill", "Engrese el criterio de busqueda de productos");
        jButton2 = new javax.swing.JButton();

        // The close button goes through formWindowClosing, which nulls Datos before disposing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE PRODUCTOS");
        setMinimumSize(new java.awt.Dimension(1024, 500));
        setPreferredSize(new java.awt.Dimension(1024, 394));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pnlCab.setLayout(new java.awt.BorderLayout());

        tblGridProductos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridProductos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridProductosMouseClicked(evt);
            }
        });
        tblGridProductos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridProductosKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridProductosKeyReleased(evt);
            }
        });
        jScrollPaneprod.setViewportView(tblGridProductos);

        pnlCab.add(jScrollPaneprod, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCab, java.awt.BorderLayout.CENTER);

        pnlBody.setLayout(new java.awt.BorderLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(250, 10));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 2));
        jPanel6.setPreferredSize(new java.awt.Dimension(120, 120));
        jPanel6.setLayout(new java.awt.BorderLayout());

        FOTO_A.setText("foto");
        FOTO_A.setPreferredSize(new java.awt.Dimension(100, 100));
        FOTO_A.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                FOTO_AMouseClicked(evt);
            }
        });
        jPanel6.add(FOTO_A, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel6, java.awt.BorderLayout.CENTER);

        pnlBody.add(jPanel5, java.awt.BorderLayout.LINE_END);

        pnlStocks.setPreferredSize(new java.awt.Dimension(600, 150));
        pnlStocks.setLayout(new java.awt.BorderLayout());

        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 200));

        tblGridStoks.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Almacen", "Stock"
            }
        ));
        jScrollPane3.setViewportView(tblGridStoks);

        pnlStocks.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel1.setPreferredSize(new java.awt.Dimension(250, 10));
        // Null layout: the two 120×120 arrow buttons are placed with setBounds, the left arrow at
        // x 0 and the right arrow at x 130.
        jPanel1.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/HandRight_120.png"))); // NOI18N
        jButton1.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/HandRight_120v.png"))); // NOI18N
        jButton1.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/HandRight_120v.png"))); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(130, 0, 120, 120);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/HandLeft_120.png"))); // NOI18N
        jButton3.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/HandLeft_120v.png"))); // NOI18N
        jButton3.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/HandLeft_120v.png"))); // NOI18N
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3);
        jButton3.setBounds(0, 0, 120, 120);

        pnlStocks.add(jPanel1, java.awt.BorderLayout.LINE_END);

        pnlBody.add(pnlStocks, java.awt.BorderLayout.PAGE_END);

        pnlDetalleVenta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleVenta.setPreferredSize(new java.awt.Dimension(300, 150));
        pnlDetalleVenta.setLayout(new java.awt.BorderLayout());

        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));
        jScrollPane2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollPane2MouseClicked(evt);
            }
        });

        tblGridprecios.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Item", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGridprecios.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridpreciosMouseClicked(evt);
            }
        });
        tblGridprecios.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridpreciosKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridprecios);

        pnlDetalleVenta.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlBody.add(pnlDetalleVenta, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlBody, java.awt.BorderLayout.PAGE_END);

        jPanel2.setPreferredSize(new java.awt.Dimension(916, 26));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        txtFiltgenerico.setPreferredSize(new java.awt.Dimension(100, 20));
        txtFiltgenerico.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltgenericoKeyPressed(evt);
            }
        });
        jPanel2.add(txtFiltgenerico);

        chkEspecifico.setSelected(true);
        chkEspecifico.setText("Especifico ");
        jPanel2.add(chkEspecifico);

        txtFiltroDes.setPreferredSize(new java.awt.Dimension(600, 20));
        txtFiltroDes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltroDesKeyPressed(evt);
            }
        });
        jPanel2.add(txtFiltroDes);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search_fill.png"))); // NOI18N
        jButton2.setText("Buscar");
        // A non-focusable button is left out of focus traversal, so Tab moves between the filter
        // fields without stopping on it.
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(jButton2);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }//GEN-END:initComponents

    /**
     * Enter or Down in the description filter moves focus to the product grid and selects its
     * first cell, so the user can continue through the results with the arrow keys.
     */
    private void txtFiltroDesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltroDesKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollPaneprod.requestFocus();
            tblGridProductos.requestFocus();
            tblGridProductos.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_txtFiltroDesKeyPressed

    /**
     * Loads prices and stock for the selected product, only when exactly one row is selected. The
     * code comes from grid column 0, which holds tableListado column 0.
     */
    private void FiltrarPrecios() {
        if (tblGridProductos.getRowCount() > 0 && tblGridProductos.getSelectedRowCount() == 1) {
            String codigo = modelo.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
            CargarPrecio("idproducto", codigo);

            CargarProductoStock(codigo);
        }
    }
    private void jScrollPane2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollPane2MouseClicked
    }//GEN-LAST:event_jScrollPane2MouseClicked

    private void tblGridpreciosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridpreciosMouseClicked

    }//GEN-LAST:event_tblGridpreciosMouseClicked

    /**
     * Enter in the price grid picks that specific price row through Seleccionar, provided a
     * product row is selected. Seleccionar also reads the price grid's selection, so a price row
     * must be selected as well.
     */
    private void tblGridpreciosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridpreciosKeyPressed

        if (tblGridProductos.getSelectedRowCount() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Seleccionar();

        }

    }//GEN-LAST:event_tblGridpreciosKeyPressed

    /**
     * Copies the selected product into Datos according to opcion. Mode 1 returns only the code.
     * Mode 2 fills slots 6, 7, 9, 11, 12 and 20 from the product result, puts the text "vacio" in
     * slot 8 and reloads the product's prices. It then takes the price slots either from the
     * single price row or, when there are several, from a row whose column 7 reads true.
     */
    private void Seleccionarproductos() {



        if (opcion == 1) {
            Datos[0] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
            this.setVisible(false);
        }
        if (opcion == 2) {
            setCodigo(tableListado.getValueAt(tblGridProductos.getSelectedRow(), 0).toString());
            setNombre(tableListado.getValueAt(tblGridProductos.getSelectedRow(), 1).toString());
            Datos[6] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 1).toString();
            Datos[7] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 8).toString();
            Datos[9] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 9).toString();
            Datos[8] = "vacio";
            Datos[11] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 10).toString();
            Datos[12] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 3).toString();
            Datos[20] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 13).toString();
            String cod = modelo.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
            CargarPrecio("idproducto", cod);

            // With several price rows, every row flagged true in column 7 is copied, so the last
            // flagged row wins. Example: flags false, true, false copy row 1 and hide the dialog.
            // If no row is flagged, slots 0–5, 10 and 13–19 keep their earlier values and the
            // dialog stays open, so the user can pick a row in the price grid.
            if (this.tblPrecios.getRowCount() > 1) {
                for (int i = 0; i < this.tblPrecios.getRowCount(); i++) {
                    if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {
                        setUnimed(tblPrecios.getValueAt(i, 1).toString());
                        setPrecio(tblPrecios.getValueAt(i, 3).toString());


                        Datos[0] = tblPrecios.getValueAt(i, 0).toString();
                        Datos[1] = tblPrecios.getValueAt(i, 1).toString();
                        Datos[2] = tblPrecios.getValueAt(i, 3).toString();
                        Datos[3] = tblPrecios.getValueAt(i, 4).toString();
                        Datos[4] = tblPrecios.getValueAt(i, 5).toString();
                        Datos[5] = tblPrecios.getValueAt(i, 6).toString();
                        Datos[10] = tblPrecios.getValueAt(i, 13).toString();
                        Datos[13] = tblPrecios.getValueAt(i, 14).toString();
                        Datos[14] = tblPrecios.getValueAt(i, 15).toString();
                        Datos[15] = tblPrecios.getValueAt(i, 16).toString();
                        Datos[16] = tblPrecios.getValueAt(i, 17).toString();
                        Datos[17] = tblPrecios.getValueAt(i, 18).toString();
                        Datos[18] = tblPrecios.getValueAt(i, 9).toString();
                        Datos[19] = tblPrecios.getValueAt(i, 10).toString();
                        this.setVisible(false);
                    }
                }
            }
            // A single price row is used whatever its flag. With zero rows neither branch runs and
            // the dialog stays visible. Slot 2 takes raw column 3, and slots 13–17 take the
            // unformatted price columns 14–18.
            if (this.tblPrecios.getRowCount() == 1) {
                setUnimed(tblPrecios.getValueAt(0, 1).toString());
                setPrecio(tblPrecios.getValueAt(0, 3).toString());


                Datos[0] = tblPrecios.getValueAt(0, 0).toString();
                Datos[1] = tblPrecios.getValueAt(0, 1).toString();
                Datos[2] = tblPrecios.getValueAt(0, 3).toString();
                Datos[3] = tblPrecios.getValueAt(0, 4).toString();
                Datos[4] = tblPrecios.getValueAt(0, 5).toString();
                Datos[5] = tblPrecios.getValueAt(0, 6).toString();
                Datos[10] = tblPrecios.getValueAt(0, 13).toString();

                Datos[13] = tblPrecios.getValueAt(0, 14).toString();
                Datos[14] = tblPrecios.getValueAt(0, 15).toString();
                Datos[15] = tblPrecios.getValueAt(0, 16).toString();
                Datos[16] = tblPrecios.getValueAt(0, 17).toString();
                Datos[17] = tblPrecios.getValueAt(0, 18).toString();
                System.err.println("");
                // When column 9 is null, slots 18 and 19 keep their earlier values and an error
                // asks for the unit value, but the dialog still hides and the selection is
                // returned.
                if (tblPrecios.getValueAt(0, 9) != null) {
                    Datos[18] = tblPrecios.getValueAt(0, 9).toString();
                    Datos[19] = tblPrecios.getValueAt(0, 10).toString();

                } else {
                    JOptionPane.showMessageDialog(rootPane, "Ingrese el Valor de Unidad ", "Alerta", JOptionPane.ERROR_MESSAGE);
                }
                this.setVisible(false);
            }
        }
    }
    /**
     * Close-button path: nulls Datos to mark the result as cancelled, then disposes, which fires
     * windowClosed and removes the ESC post-processor.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        Datos = null;
        dispose();

    }//GEN-LAST:event_formWindowClosing

    /**
     * Enter in the code filter reruns the search with the current op_fill, on top of the searches
     * the field's document listener already starts while the user types.
     */
    private void txtFiltgenericoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltgenericoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         if(op_fill==1){
          filtrar_cliente(1,1); 
        }else if(op_fill==2){
            filtrar_cliente(1,2); 
        }else {
            filtrar_cliente(1,3); 
        }
        }
    }//GEN-LAST:event_txtFiltgenericoKeyPressed

    /**
     * A click with exactly one row selected loads that product's prices and stock. In mode 1, a
     * double click also stores the code and hides the dialog before the stock loads. Every double
     * click then runs Seleccionarproductos, which in mode 1 writes the same code again and in mode
     * 2 reloads the prices and fills Datos.
     */
    private void tblGridProductosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridProductosMouseClicked
        if (tblGridProductos.getRowCount() > 0 && tblGridProductos.getSelectedRowCount() == 1) {
            String codigo = modelo.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
            CargarPrecio("idproducto", codigo);
            if (evt.getClickCount() == 2 && opcion == 1) {
                Datos[0] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
                this.setVisible(false);
            }

            CargarProductoStock(codigo);
        }
        if (evt.getClickCount() == 2) {

            Seleccionarproductos();
        }

    }//GEN-LAST:event_tblGridProductosMouseClicked

    /**
     * Enter first refreshes valueLista from tlbConf, then copies the selection. Key listeners run
     * before the Enter binding moves the cell, so the selected row is still the one the user
     * pressed Enter on.
     */
    private void tblGridProductosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridProductosKeyPressed

        int value = -1;
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ListaPreciosPred();
            Seleccionarproductos();
        }

    }//GEN-LAST:event_tblGridProductosKeyPressed

    /**
     * Up and Down are handled on release, after the table has already moved its selection, so the
     * price and stock grids follow the newly selected row. The code is read from tableListado at
     * that row, so a row must be selected.
     */
    private void tblGridProductosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridProductosKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
            String codigo = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
            CargarPrecio("idproducto", codigo);
            CargarProductoStock(codigo);

        }
    }//GEN-LAST:event_tblGridProductosKeyReleased

    private void FOTO_AMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_FOTO_AMouseClicked



    }//GEN-LAST:event_FOTO_AMouseClicked

    /**
     * Left arrow: moves the photo index back by one and shows that preview. The index is passed
     * unchanged, so a click at 0 passes -1.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed

        this.photoIndex--;
        FOTO_A.setIcon(Mi_Galeria.getPreview(photoIndex));
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Right arrow: moves the photo index forward by one (0 to 1, and so on) and shows that
     * preview; no upper bound is applied here.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        this.photoIndex++;
        FOTO_A.setIcon(Mi_Galeria.getPreview(photoIndex));
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Static accessors for the last selection. Seleccionarproductos sets codigo, nombre, unimed
     * and precio; only Seleccionar also sets stock.
     */
    public static String getCodigo() {
        return codigo;
    }

    public static void setCodigo(String codigo) {
        frmDetalleBusqueda.codigo = codigo;
    }

    public static String getNombre() {
        return nombre;
    }

    public static void setNombre(String nombre) {
        frmDetalleBusqueda.nombre = nombre;
    }

    public static String getPrecio() {
        return precio;
    }

    public static void setPrecio(String precio) {
        frmDetalleBusqueda.precio = precio;
    }

    public static String getStock() {
        return stock;
    }

    public static void setStock(String stock) {
        frmDetalleBusqueda.stock = stock;
    }

    public static String getUnimed() {
        return unimed;
    }

    public static void setUnimed(String unimed) {
        frmDetalleBusqueda.unimed = unimed;
    }

    /**
     * Returns an explicitly chosen price row. codigo, unimed and precio come from tblPrecios at
     * the price grid's selected row; nombre and stock come from tableListado at the product grid's
     * selected row. Datos gets price slots 0–5 and 10 and product slots 6 and 7; the other slots
     * keep their earlier values. With no selected row in either grid, getValueAt receives -1.
     */
    private void Seleccionar() {
        setCodigo(tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 0).toString());
        setNombre(tableListado.getValueAt(tblGridProductos.getSelectedRow(), 1).toString());
        setStock(tableListado.getValueAt(tblGridProductos.getSelectedRow(), 4).toString());
        setUnimed(tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 1).toString());
        setPrecio(tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 3).toString());
        Datos[0] = tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 0).toString();
        Datos[1] = tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 1).toString();
        Datos[2] = tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 3).toString();
        Datos[3] = tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 4).toString();
        Datos[4] = tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 5).toString();
        Datos[5] = tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 6).toString();
        Datos[6] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 1).toString();
        Datos[7] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 8).toString();
        Datos[10] = tblPrecios.getValueAt(tblGridprecios.getSelectedRow(), 13).toString();
        this.setVisible(false);

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Standalone launch: the dialog is built on the event thread with an unused parent frame,
        // and closing it exits the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmDetalleBusqueda dialog = new frmDetalleBusqueda(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);

            }
        });
    }

    /**
     * Routes every document change in the given field to printIt_nroComp, so each inserted or
     * removed character starts a new search.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes rather than text changes and are ignored; inserts and
     * removals both trigger txtChanged_nrocomp.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_nrocomp();

            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_nrocomp();

            }
        }

    }

    /**
     * Every keystroke starts a new background search. Results arrive in whatever order the workers
     * finish; only the search started last sets the shared tableListado and repaints the grid.
     */
    private void txtChanged_nrocomp() {
           // op_fill 0, kept by the two-argument constructor, falls through to the last branch and
           // searches without the serial restriction.
           if(op_fill==1){
          filtrar_cliente(0,1); 
        }else if(op_fill==2){
            filtrar_cliente(0,2); 
        }else {
            filtrar_cliente(0,3); 
        }
        
    }

    /**
     * Same wiring for the code field. Its listener also calls printIt_nroComp, so typing in either
     * field starts the same op_fill-based search.
     */
    private void setJTexFieldChanged_Generico(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
        };

        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Filters event types the same way as printIt_nroComp, but leads to txtChanged_codigo.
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
     * Same op_fill dispatch as txtChanged_nrocomp; each branch ends in one filtrar_cliente call.
     */
    private void txtChanged_codigo() {
       if(op_fill==1){
          filtrar_cliente(0,1); 
        }else if(op_fill==2){
            filtrar_cliente(0,2); 
        }else {
            filtrar_cliente(0,3); 
        }
        
    }

    /**
     * Builds the product query from both filter fields and runs it on a worker thread; op_ini
     * selects the serial restriction. Text in the code field wins and is matched as a substring of
     * codigo. Otherwise the description text is matched as a substring of descripcion_larga joined
     * to codigo. Every query orders by code and stops at 100 rows. Example: op_ini 1 with code
     * text AB'1 gives WHERE inc_serie='1' and codigo ilike '%AB''1%'.
     */
    private void filtrar_cliente(int op_bar, int op_ini) {

        SwingWorker worker = new SwingWorker<ListTableModel, Object>() {
            // Held in a field so done() can read the result without calling get().
            private ListTableModel resultado;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdDetalleBusq IdDetBus = new IdDetalleBusq();
                LogDetalleBusq clsDetBus = new LogDetalleBusq();

                txtFiltgenerico.getText();


                // single quotes are doubled so the typed text stays inside the SQL literal
                String filtro = "";
                if (chkEspecifico.isSelected()) {
                    filtro = txtFiltgenerico.getText().replace("'", "''");
                } else {
                    filtro = txtFiltgenerico.getText().replace("'", "''");
                }
                String descripcion = txtFiltroDes.getText().replace("'", "''");
                String fill = "";
                // fill ends with "and" so it can sit directly before the match predicate. For
                // op_ini 3 or any other value it is empty, and WHERE is followed by the match
                // alone.
                if (op_ini == 1) {
                    fill = "  inc_serie='1' and ";
                } else if (op_ini == 2) {
                    fill = "  inc_serie='0' and ";
                } else {
                    fill = "";
                }
                if (txtFiltgenerico.getText().length() > 0) {
                    IdDetBus.setCondicion(" WHERE " + fill + " codigo ilike '%" + filtro + "%'      order by codigo limit 100 ");
                    IdDetBus.setOp(1);
                } else if (txtFiltroDes.getText().length() > 0) {
                    IdDetBus.setCondicion(" WHERE " + fill + " descripcion_larga || codigo ILIKE '%" + descripcion + "%'   order by codigo limit 100 ");
                    IdDetBus.setOp(1);
                } else {
                    // With both fields empty the pattern is '%%', which matches every row whose
                    // concatenated description and code is not null, so the first 100 products by
                    // code are listed.
                    IdDetBus.setCondicion("where " + fill + " descripcion_larga || codigo ILIKE '%" + descripcion + "%'  order by codigo limit 100 ");
                    IdDetBus.setOp(1);
                }

                resultado = clsDetBus.ListarProductos(IdDetBus);
                return resultado;
            }

            @Override
            protected void done() {
                // workFiltrar is set on the event thread before execute, and done() also runs on
                // the event thread, so this check sees the newest search. A superseded worker
                // returns here without touching tableListado or the grid.
                if (this != workFiltrar) {
                    return;
                }
                tableListado = resultado;
                try {

                    // The grid is cleared, then refilled from tableListado in cargarCabecera's
                    // column order, with the stock value (result column 11) passed through
                    // FormatMoney.
                    clsUtilidades.limpiarDatos(tblGridProductos, modelo);
                    for (int i = 0; i < tableListado.getRowCount(); i++) {
                        modelo.addRow(new Object[]{tableListado.getValueAt(i, 0), tableListado.getValueAt(i, 12),
                                    tableListado.getValueAt(i, 3), tableListado.getValueAt(i, 4), Format.FormatMoney(tableListado.getValueAt(i, 11).toString()),
                                    tableListado.getValueAt(i, 6)});

                    }
                    // Configuration is reloaded after each applied search, so tlbConf, which the
                    // Enter handler needs, becomes available once the first search finishes.
                    Config();
                } catch (Throwable ex) {
                    // Any failure while filling is logged at SEVERE and leaves the rows added so
                    // far. This includes a null result, which is what done() gets when the query
                    // threw.
                    Logger.getLogger(frmDetalleBusqueda.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        // Recorded before execute, so the check in done() already knows this worker is the newest.
        workFiltrar = worker;
        worker.execute();
    }

    /**
     * Returns the live array, or null after a cancel. The selection paths hide the dialog once
     * they have filled it, so reading this after a modal setVisible(true) returns gives the
     * selection made.
     */
    public String[] getDatos() {
        return Datos;
    }

    /**
     * Replaces the array. The selection methods write indexes up to 20, so a shorter array set
     * here makes them throw.
     */
    public void setDatos(String[] Datos) {
        this.Datos = Datos;
    }

    public int getOpcion() {
        return opcion;
    }

    /**
     * Affects the selections made after the call. 1 and 2 are the only modes the selection methods
     * act on.
     */
    public void setOpcion(int opcion) {
        this.opcion = opcion;
    }
}
