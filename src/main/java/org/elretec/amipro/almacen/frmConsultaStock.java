/*
 * Builds a product lookup window with three grids: products matching a code or description filter,
 * the active prices of the selected product, and that product's stock per warehouse in the
 * logged-in store. Typing in either search field starts a background SwingWorker that builds a
 * WHERE clause and refills the product grid, and only the most recently started worker may repaint
 * it. Clicking a product row, or moving onto one with the up or down arrow, reloads the price and
 * stock grids for that row's code. The constructor creates the widgets first, then swaps in the
 * real column models, so `modelo` exists before the first search result arrives. Escape is caught
 * by an application-wide key post-processor that closes the frame, and that processor is removed
 * again when the frame closes.
 */
package org.elretec.amipro.almacen;

import Lib.DataBase.ScrollableTableModel;
import Lib.DataBase.Utils.TableSorter;

import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogDetalleBusq;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.InputMap;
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
import org.elretec.amipro.rendersTables.RenderTablaDetProceso;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ListTableModel;

/**
 * An internal frame that can also act as a picker. When `opcion` is 1, a double-click on a product
 * stores its code in `Datos[0]` and hides the frame, so the caller can read it back through
 * `getDatos`.
 */
public class frmConsultaStock extends javax.swing.JInternalFrame {
    /**
     * Result slots handed back to the caller; only index 0 is written here, on a picking
     * double-click.
     */
    private String[] Datos = new String[20];
    /**
     * The default of 2 keeps a double-click from picking; a caller sets 1 through `setOpcion` to
     * turn picking on.
     */
    private int opcion = 2;
    IdProducto idProd;
    LogProducto logProd;
    clsUtilidades Format=new clsUtilidades();
    Galeria Mi_Galeria = new Galeria();
    /**
     * Current gallery position. It starts at the preview the constructor shows (0), and each hand
     * button moves it by one and passes it to `getPreview` as is.
     */
    private int indiceGaleria = 0;
    private int valor1=1,valor2=2,valor3=3;
    /**
     * The latest filter worker started by `filtrar_codigo`; its `done()` compares itself against
     * this field so a slower, older search cannot overwrite a newer one.
     */
    private SwingWorker workerFiltro;
    public frmConsultaStock() {

        initComponents();
        DesplazamintoHorizontalgrilla();
        txtFiltroDes.requestFocusInWindow();
        // Clears the designer's placeholder text "foto" so only the first gallery preview shows.
        FOTO_A.setText("");
        FOTO_A.setIcon(Mi_Galeria.getPreview(0));
         // Must run before `filtrar_codigo`, because the worker's `done()` fills `modelo` and
         // `cargarCabecera` is what creates it.
         cargarCabecera();
        filtrar_codigo();
         cargarCabeceraPrecios();
         cargarCabeceraStock();
         // Applies to every column whose class resolves to Object; column 4 is given its own
         // right-aligned renderer further down, which takes precedence for that column.
         tblGridProductos.setDefaultRenderer(Object.class, new RenderTablaDetProceso()); 
         // Both search fields re-run the filter on every insert or removal of text, so results
         // follow each keystroke.
         setJTexFieldChanged_filtrar(txtFiltroDes);
         setJTexFieldChanged_Generico (txtFiltgenerico);
        // One right-aligned renderer is shared by the numeric stock columns 3 to 5 and the product
        // stock column 4. It has to be set after `cargarCabeceraStock`, because the designer's
        // two-column stock model has no column 3 to 5.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridStoks.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridStoks.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridStoks.getColumnModel().getColumn(5).setCellRenderer(tcr);
        
        tblGridProductos.getColumnModel().getColumn(4).setCellRenderer(tcr);
         // The keyboard focus manager is global, so this post-processor sees unconsumed key events
         // from every component in the application, not just this frame.
         final KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();
         final KeyEventPostProcessor escProcessor = new KeyEventPostProcessor() {
            
            @Override
            public boolean postProcessKeyEvent(KeyEvent e) {
                // Returning false in every case leaves the event open to any other post-processor
                // registered with the manager.
                if(   e.getKeyCode()== KeyEvent.VK_ESCAPE ) {
                    
                if(this!=null){
                System.out.println("probando...");
                
                // `dispose()` fires `internalFrameClosed`, which unregisters this processor.
                // Without that removal, a later Escape anywhere would still reach this closed
                // frame.
                dispose();
                 return false;
                }
                      
                }
                return false;

            }
        };
         kb.addKeyEventPostProcessor(escProcessor);
         // The post-processor is global while this frame is not, so it is detached when the frame
         // closes to stop it outliving the frame.
         addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
                kb.removeKeyEventPostProcessor(escProcessor);
            }
        });
       
 // Fixes the product grid's locale to US English, whatever the JVM's default locale is.
 Locale locale = new Locale("en","US");
 tblGridProductos.setLocale(locale);
    }
    /**
     * Makes Enter in the product grid move like Tab, to the next cell in the row, instead of
     * JTable's default move to the next row.
     */
    private void DesplazamintoHorizontalgrilla(){
            InputMap tableInputMap = tblGridProductos.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Reuses whatever action Tab is bound to in the same input map, so Enter follows the look
        // and feel's Tab behaviour.
        tableInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), tableInputMap.get(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0)));
        
        // Single selection guarantees that `getSelectedRow` names exactly one product for the
        // price and stock loaders.
        tblGridProductos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Al perder el foco, avanza la seleccion a la siguiente columna
        tblGridProductos.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                JTable table = (JTable) e.getSource();
            }

            @Override
            public void focusLost(FocusEvent e) {
                
                JTable table = (JTable) e.getSource();
                // On focus loss the selection moves one column right in the same row. If no row is
                // selected, `getSelectedRow` is -1 and that value is passed on unchanged.
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1,
                false, false);  
                if (( table.getSelectedRow()==-1)){
                }
            }
        });
    }
 /**
  * Replaces the designer placeholder with a six-column model. Its column order must match the
  * six-element arrays that `CargarDetalle` and the filter worker's `done()` add, and column 4
  * (stock) is the one that gets the right-aligned renderer.
  */
 private void cargarCabecera(){
      modelo= new ModelClass();
        modelo.addColumn("Codigo");//0
        modelo.addColumn("Descripción");//1
        modelo.addColumn("Solicita \n Nro Serie");//2
        modelo.addColumn("Prod/Serv");//3
        modelo.addColumn("Stock");//4

        modelo.addColumn("Estado");//5
       tblGridProductos.setModel(modelo);
        tblGridProductos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridProductos.getColumnModel().getColumn(1).setPreferredWidth(300);
        tblGridProductos.getColumnModel().getColumn(2).setPreferredWidth(70);
        tblGridProductos.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridProductos.getColumnModel().getColumn(4).setPreferredWidth(70);

    }
     
           /**
            * Six-entry column class and editability tables indexed by column number;
            * `getColumnClass` and `isCellEditable` read them directly, so an index of 6 or more
            * throws `ArrayIndexOutOfBoundsException`.
            */
           Class[] types = new Class [] {
     java.lang.Object.class,java.lang.Object.class,java.lang.Object.class, java.lang.Integer.class,java.lang.Object.class, java.lang.Integer.class
                };
                boolean[] canEdit = new boolean [] {
                false, false,true,true,true, true
                };
                
                 /**
                  * Returns the class listed for the column in `types`; there is no fallback for
                  * indices outside the table.
                  */
                 public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }
                /**
                 * Returns the editability flag for the column from `canEdit`; the row index is not
                 * consulted.
                 */
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }

    /**
     * Builds the 13-column price model. Each added row must supply values in this exact order:
     * product, unit, price type, five prices, then the unit, price list and price type ids, the
     * default flag, and weight.
     */
    private void cargarCabeceraPrecios(){
         modelo2= new ModelClass();
        modelo2.addColumn("Producto");//0
        modelo2.addColumn("Unidad");//1
         modelo2.addColumn("Tipo de Precio");//2
         modelo2.addColumn("precio1");//3
         modelo2.addColumn("precio2");//4
         modelo2.addColumn("precio3");//5
         modelo2.addColumn("precio4");//6
         modelo2.addColumn("precio5");//7
         modelo2.addColumn("IdUnimed");//8
         modelo2.addColumn("idlistaprecios");//9
         modelo2.addColumn("idtipos_precio");//10
         modelo2.addColumn("Pred");//11
         modelo2.addColumn("Peso");//12

       tblGridprecios.setModel(modelo2);
        tblGridprecios.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGridprecios.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridprecios.getColumnModel().getColumn(1).setPreferredWidth(120);
        tblGridprecios.getColumnModel().getColumn(2).setPreferredWidth(100);
        tblGridprecios.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridprecios.getColumnModel().getColumn(4).setPreferredWidth(100);

        // Of the 13 columns, only unit, the five prices, Pred and weight stay visible; the ids and
        // product/type columns are hidden but their values stay in each `modelo2` row.
        clsUtilidades.setOcultarColumnasJTable(tblGridprecios, new int[]{0,2,8,9,10});
    }
  
    /**
     * Six-column stock model with per-warehouse quantities; columns 3 to 5 are right-aligned by
     * the constructor.
     */
    private void cargarCabeceraStock(){
      modelo3= new ModelClass();
        modelo3.addColumn("Nro");//0
        modelo3.addColumn("Almacen");//1
         modelo3.addColumn("Und.Medida");//2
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
    //codigo polivalante
     IdDetalleBusq IdDetBus;
     LogDetalleBusq clsDetBus;
     ListTableModel tableListado; 
       
    /**
     * Synchronous product search run on Enter in the code field. A non-empty `Condicion` means an
     * exact match on code or barcode and takes precedence over `Condi`, a case-insensitive
     * substring of the long description. With both empty, the first 100 products by code are
     * listed. Single quotes are doubled so the value stays inside the SQL literal, for example A'1
     * becomes codigo = 'A''1' or codbar='A''1'.
     */
    private void CargarDetalle(String Condicion, String Condi){
         IdDetBus =new IdDetalleBusq();
        clsDetBus= new LogDetalleBusq();
        
        if (Condicion.length() > 0) {

            IdDetBus.setCondicion(" WHERE codigo = '" + Condicion.replace("'", "''") +
                    "'  or codbar='" + Condicion.replace("'", "''") + "' order by codigo limit 100 ");
            IdDetBus.setOp(1);
        } else if(Condi.length() > 0) {
            IdDetBus.setCondicion(" WHERE descripcion_larga ILIKE '%" + Condi.replace("'", "''") + "%'  order by codigo limit 100 ");
            IdDetBus.setOp(1);
        }
        else
        {
             IdDetBus.setCondicion("  order by codigo limit 100 ");
            IdDetBus.setOp(1);
        }

          // Keeps the full result in `tableListado`, which the click and arrow-key handlers later
          // index by the selected grid row.
          tableListado = clsDetBus.ListarProductos(IdDetBus);
          // The grid is emptied first, so an empty result leaves no stale products.
          clsUtilidades.limpiarDatos(tblGridProductos, modelo);
          for (int i=0; i < tableListado.getRowCount();i++){
              // Maps result columns 0, 12, 3, 4, 11 and 6 to grid columns 0 to 5. Unlike the
              // filter worker, this path shows the stock value without `FormatMoney`.
              modelo.addRow(new Object[]{tableListado.getValueAt(i, 0),
                      tableListado.getValueAt(i, 12),
                      tableListado.getValueAt(i, 3),
                      tableListado.getValueAt(i, 4),
                      tableListado.getValueAt(i, 11),//stock
                      tableListado.getValueAt(i, 6)
              });
    }
       
        }
     //para las tarifas de los productos
     IdDetalleBusq IdDetBus1;
     LogDetalleBusq clsDetBus1;
     ListTableModel tblPrecios;
     IdDetalleBusq IdDetBus2;
     LogDetalleBusq clsDetBus2;
     ScrollableTableModel tableListado3;
     /**
      * Fills the price grid with active prices (`estado='1'`) where the column named by `Filtro2`
      * equals `Condicion2`. `Filtro2` goes into the SQL unquoted as a column name, and the only
      * caller here passes "idproducto". An empty `Condicion2` sends a blank condition instead.
      */
     private void CargarPrecio(String Filtro2, String Condicion2){
         IdDetBus1 =new IdDetalleBusq();
        clsDetBus1= new LogDetalleBusq();
        new IdPedidos();


        if (Condicion2.length() > 0) {
            IdDetBus1.setCondicion(" WHERE " +Filtro2+ " = '" + Condicion2.replace("'", "''") + "'" +
                    " and estado='1'" +
                    "");
            IdDetBus1.setOp(1);
            tblPrecios= clsDetBus1.SeleccionarPrecios(IdDetBus1);
        } else {
            IdDetBus1.setCondicion(" ");
            IdDetBus1.setOp(1);
            tblPrecios= clsDetBus1.SeleccionarPrecios(IdDetBus1);
        }
       
          // Clears the previous product's prices before adding the new ones.
          clsUtilidades.limpiarDatos(tblGridprecios, modelo2);
          for (int i=0; i < tblPrecios.getRowCount();i++){
              // Result columns 14 to 18 become price1 to price5 and column 8 becomes weight, all
              // through `FormatMoney`; columns 4 to 7 carry the ids and the default flag. A null
              // in any formatted cell throws `NullPointerException` at `toString()`.
              modelo2.addRow(new Object[]{tblPrecios.getValueAt(i, 0),
                      tblPrecios.getValueAt(i, 1),
                      tblPrecios.getValueAt(i, 2),
                      Format.FormatMoney(tblPrecios.getValueAt(i,14).toString()),
                      Format.FormatMoney(tblPrecios.getValueAt(i, 15).toString()),
                      Format.FormatMoney(tblPrecios.getValueAt(i, 16).toString()),
                      Format.FormatMoney(tblPrecios.getValueAt(i, 17).toString()),
                      Format.FormatMoney(tblPrecios.getValueAt(i, 18).toString()),
                      tblPrecios.getValueAt(i, 4),
                      tblPrecios.getValueAt(i, 5),
                      tblPrecios.getValueAt(i, 6),
                      tblPrecios.getValueAt(i, 7),
                      Format.FormatMoney(tblPrecios.getValueAt(i, 8).toString())
              });
    }
       
        }
    //consultar el stock de un producto
     private void CargarProductoStock(String filtro ){
         // Loads one product's stock per warehouse for the store in the static
         // `frmIngreso.idTienda`, ordered by warehouse id. The id is quote-escaped the same way as
         // in the search methods.
         idProd =new IdProducto();
         logProd = new LogProducto();
         idProd.setCondicion(" where idproducto ='"+filtro.replace("'", "''")+"' and idtienda='"+frmIngreso.idTienda+"' order by idalmacen");
        ListTableModel tblStock= logProd.SeleccionarStock(idProd);
        clsUtilidades.limpiarDatos(tblGridStoks, modelo3);
        // With no rows the grid stays empty, because it was already cleared just above.
        if (tblStock.getRowCount()>0){
        for (int i=0; i < tblStock.getRowCount();i++){
              // Source column 8 becomes Nro and 0 and 1 become warehouse and unit. Source column 3
              // goes to Disponible and 2 to Transito, in that swapped order, and 4 to
              // Comprometido.
              modelo3.addRow(new Object[]{tblStock.getValueAt(i, 8),
                      tblStock.getValueAt(i,0),
                      tblStock.getValueAt(i,1),
                      Format.FormatMoney(tblStock.getValueAt(i,3).toString()),
                      Format.FormatMoney(tblStock.getValueAt(i,2).toString()),
                      Format.FormatMoney(tblStock.getValueAt(i,4).toString())});
    }
        }
     }
    private static String codigo, nombre, stock, unimed,precio;

     
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Lays out the product grid in the centre, the search bar across the top, and a bottom
        // body with prices in the centre, the photo on the right, and the stock grid with the two
        // hand buttons below.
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
        txtFiltgenerico = new org.elretec.amipro.componentes.JTextFieldHint(new JTextField(),"", "codigo/codigo de Barra");
        txtFiltroDes = new org.elretec.amipro.componentes.JTextFieldHint(new JTextField(),"Search_fill","Engrese el criterio de busqueda de productos"
        );
        jButton2 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        // `pack()` at the end sizes the frame from this preferred 1024 x 550.
        setPreferredSize(new java.awt.Dimension(1024, 550));

        pnlCab.setLayout(new java.awt.BorderLayout());

        // Placeholder model that `cargarCabecera` replaces in the constructor.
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

        // Two-column placeholder; `cargarCabeceraStock` swaps in the six-column model before any
        // renderer is attached.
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
        // With a null layout the hand buttons are placed by `setBounds`: left hand at x 0 and
        // right hand at x 130, each 120 x 120, within a 250-wide panel.
        jPanel1.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/HandRight_120.png"))); // NOI18N
        jButton1.setBorder(null);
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
        jButton3.setBorder(null);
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

        // Placeholder model that `cargarCabeceraPrecios` replaces.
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

        txtFiltroDes.setPreferredSize(new java.awt.Dimension(600, 20));
        txtFiltroDes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltroDesKeyPressed(evt);
            }
        });
        jPanel2.add(txtFiltroDes);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search_fill.png"))); // NOI18N
        jButton2.setText("Buscar");
        jButton2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(jButton2);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Acts only when exactly one row is selected. It loads prices and then stock for that row's
     * code, and on a double-click with `opcion` 1 it also records the code for the caller. The
     * view row index is used directly on both `modelo` and `tableListado`, which holds while grid
     * rows are added in `tableListado` order and the table has no row sorter.
     */
    private void tblGridProductosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridProductosMouseClicked

        if (tblGridProductos.getRowCount() > 0) {
            if (tblGridProductos.getSelectedRowCount() == 1) {
             String codigo=modelo.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
         CargarPrecio( "idproducto",codigo);
          // A picking double-click hides the frame rather than disposing it, so the caller can
          // still call `getDatos`.
          if (evt.getClickCount() == 2 && opcion==1) {
            Datos[0] = tableListado.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
            setVisible(false);
             
        }
    // Runs even after a picking double-click hides the frame, so the stock grid always matches the
    // clicked product.
    CargarProductoStock (codigo);
            }
}
         if (evt.getClickCount() == 2) {
        }
    }//GEN-LAST:event_tblGridProductosMouseClicked

    private void tblGridProductosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridProductosKeyPressed
        // 10 is `KeyEvent.VK_ENTER`.
        if (evt.getKeyCode() == 10) {
           
        }
    }//GEN-LAST:event_tblGridProductosKeyPressed

    private void FOTO_AMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_FOTO_AMouseClicked

    }//GEN-LAST:event_FOTO_AMouseClicked

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The right-hand button steps the gallery forward one preview.
        indiceGaleria++;
        FOTO_A.setIcon(Mi_Galeria.getPreview(indiceGaleria));
    }//GEN-LAST:event_jButton1ActionPerformed

    private void tblGridProductosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridProductosKeyReleased
        // 40 and 38 are `VK_DOWN` and `VK_UP`. The handler acts on key release, after the table
        // has already moved the selection, so the newly selected product's prices and stock are
        // loaded.
        if ((evt.getKeyCode() == 40 || evt.getKeyCode() == 38) && tblGridProductos.getSelectedRow() >= 0) {
            String codigo=tableListado.getValueAt(tblGridProductos.getSelectedRow(), 0).toString();
         CargarPrecio("idproducto",codigo);
         
         CargarProductoStock (codigo);
        }

         
    }//GEN-LAST:event_tblGridProductosKeyReleased

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // The left-hand button steps the gallery back one preview; the index can go below 0 and is
        // passed on as is.
        indiceGaleria--;
        FOTO_A.setIcon(Mi_Galeria.getPreview(indiceGaleria));
    }//GEN-LAST:event_jButton3ActionPerformed

    private void tblGridpreciosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridpreciosMouseClicked
    
    }//GEN-LAST:event_tblGridpreciosMouseClicked

    private void tblGridpreciosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridpreciosKeyPressed
        if (tblGridProductos.getSelectedRowCount() > 0) {
        if (evt.getKeyCode() == 10) {
                
            }
        }
    }//GEN-LAST:event_tblGridpreciosKeyPressed

    private void jScrollPane2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollPane2MouseClicked
    }//GEN-LAST:event_jScrollPane2MouseClicked

    private void txtFiltgenericoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltgenericoKeyPressed
        // Enter runs the exact code or barcode search synchronously, while plain typing in this
        // field runs the substring search through `filtrar_codigo`.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
            CargarDetalle(txtFiltgenerico.getText(), "");
        }
    }//GEN-LAST:event_txtFiltgenericoKeyPressed

    private void txtFiltroDesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltroDesKeyPressed
       // Enter or Down moves focus from the description field into the product grid and selects
       // its first cell, row 0 and column 0.
       if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Focus is requested on the scroll pane and then on the table, so the table is the
            // final focus owner.
            jScrollPaneprod.requestFocus();
            tblGridProductos.requestFocus();
            tblGridProductos.changeSelection(0, 0, false, false);
        
       }
       else  if (evt.getKeyCode()==KeyEvent.VK_DOWN){
            jScrollPaneprod.requestFocus();
            tblGridProductos.requestFocus();
            tblGridProductos.changeSelection(0, 0, false, false);
       }
    
    }//GEN-LAST:event_txtFiltroDesKeyPressed
    /**
     * Routes insert, remove and change events of the field's document to `printIt_nroComp`.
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
     * Attribute CHANGE events are ignored; only text insertions and removals re-run the search. A
     * `setText` on a non-empty field fires a remove and then an insert, which starts two workers,
     * and only the second one's result is shown.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_nrocomp();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_nrocomp();
        }


    }

    /**
     * Each text edit starts a new background search.
     */
    private void txtChanged_nrocomp() {

        TableSorter df = new TableSorter();
         filtrar_codigo();
       
    }
    /**
     * Attaches the same routing as the description field, so edits in the code field also end in
     * `printIt_nroComp` and `filtrar_codigo`.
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
     * Same event filtering as `printIt_nroComp`, reaching `filtrar_codigo` through
     * `txtChanged_codigo`.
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
        filtrar_codigo();
       
    }
    
    /**
     * Starts a background product search on every call. The code field wins when non-empty and
     * matches code as a case-insensitive substring or barcode exactly; otherwise the description
     * field is matched as a substring; otherwise the first 100 products are listed. For example,
     * typing "a" then "ab" quickly starts two workers, and the first one's `done()` returns early
     * because `workerFiltro` already points to the second.
     */
    private void filtrar_codigo() {
        final SwingWorker worker = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdDetalleBusq IdDetBus = new IdDetalleBusq();
                LogDetalleBusq clsDetBus = new LogDetalleBusq();
        
        if (txtFiltgenerico.getText().length() > 0) {
           IdDetBus.setCondicion(" WHERE  codigo ILIKE '%"+txtFiltgenerico.getText().replace("'", "''")+"%'  or codbar='" +txtFiltgenerico.getText().replace("'", "''") + "' order by codigo limit 100 ");
            IdDetBus.setOp(1);
        }else if(txtFiltroDes.getText().length() > 0) {
            IdDetBus.setCondicion(" WHERE  descripcion_larga ILIKE '%" +txtFiltroDes.getText().replace("'", "''") +"%'  order by codigo limit 100 ");
            IdDetBus.setOp(1);
        }
        else
        {
             IdDetBus.setCondicion(" " +
                     " order by codigo limit 100 "
                     );
            IdDetBus.setOp(1);
        }
        
        // The result is kept in the worker's own field and read in `done()` instead of through
        // `get()`. If `ListarProductos` throws, `resultado` stays null and the loop in `done()`
        // fails inside the try block, where the error is logged.
        resultado = clsDetBus.ListarProductos(IdDetBus);
        return resultado;
            }
             
            @Override
            protected void done() {
                // `done()` runs on the event dispatch thread, so comparing against `workerFiltro`
                // there is consistent with the assignment in `filtrar_codigo`.
                if (this != workerFiltro) {
                    return;
                }
                // Publishes the result to the shared field the click and arrow-key handlers index,
                // keeping it in step with the rows about to be shown.
                tableListado = resultado;
                try {
                    clsUtilidades.limpiarDatos(tblGridProductos, modelo);
                    for (int i=0; i < tableListado.getRowCount();i++){
            // Same column mapping as `CargarDetalle`, except that stock (source column 11) is
            // formatted with `FormatMoney` here.
            modelo.addRow(new Object[]{tableListado.getValueAt(i, 0),
                      tableListado.getValueAt(i, 12),
                      tableListado.getValueAt(i, 3),
                      tableListado.getValueAt(i, 4),
                      Format.FormatMoney(tableListado.getValueAt(i, 11).toString()),
                      tableListado.getValueAt(i, 6)
              });
    }
                } catch (Throwable ex) {
                    Logger.getLogger(frmListadoClientes.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        // Recorded before `execute()` so that this worker's `done()` recognises itself as the
        // latest.
        workerFiltro = worker;
        worker.execute();
    }

    /**
     * Returns the array itself, not a copy, so the caller sees later writes to `Datos[0]`.
     */
    public String[] getDatos() {
        return Datos;
    }

    public void setDatos(String[] Datos) {
        this.Datos = Datos;
    }

    public int getOpcion() {
        return opcion;
    }

    /**
     * 1 enables picking on a double-click; any other value leaves double-clicks without a pick.
     */
    public void setOpcion(int opcion) {
        this.opcion = opcion;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel FOTO_A;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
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
    // End of variables declaration//GEN-END:variables
    ModelClass modelo;
     ModelClass modelo2;
     ModelClass modelo3;
}
