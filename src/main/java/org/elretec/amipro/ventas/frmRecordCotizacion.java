/*
 * Shows a dialog where the user picks a customer and then one of that customer's quotations,
 * leaving the chosen quotation number in idCodCotizacion and hiding the dialog. The constructor
 * builds the components, gives the customer grid its columns and fills it with every customer,
 * sets the quotation grid's columns, and rebinds Enter on that grid. Choosing a customer, by a
 * single click or by Enter, passes the id from column 0 of tblclien to ListarCotizacion, which
 * refills the quotation grid. A double click or Enter on a quotation copies its number from
 * tblcotizacion and hides the dialog. The handlers use the grid's selected row as an index into
 * tblclien or tblcotizacion, so the grids must list rows in the same order as those lists.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.logCotizaciones;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.elretec.amipro.rendersTables.RenderTablaCotizacion;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmRecordCotizacion extends java.awt.Dialog {

    private JScrollPane ScrolltblCliente;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton3;
    private JScrollPane jScrollPane2;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JTable tblGridCliente;
    private JTable tblGridCotizacion;
    private JTextField txtFiltrar;
    private JTextField txtFiltropedidos;
    /**
     * Customer grid model built by CabeceraCliente; ListarCliente adds one row per customer to it,
     * so it must exist before any listing.
     */
    ModelClass modelCliente;
    ModelClass ModelCotizacion;
    /**
     * Customer list last returned by LogCliente; the handlers read a customer id from column 0 at
     * the grid's selected row, so it must match the grid row for row.
     */
    ListTableModel tblclien;
    /**
     * Quotation list last returned by logCotizaciones for the chosen customer; column 0 holds the
     * quotation number that becomes idCodCotizacion.
     */
    ListTableModel tblcotizacion;
    /**
     * Result read by the caller: null until a quotation is chosen by double click or Enter;
     * closing the window leaves whatever value it already had.
     */
    public String idCodCotizacion;
    IdCliente idcliente;
    LogCliente logcliente;
    idCotizacion idcotiza;
    logCotizaciones logcotiza;
    /**
     * Creates new form frmRecordCotizacion
     */
    public frmRecordCotizacion(java.awt.Frame parent, boolean modal) {
        // The order of the calls below matters: the grids must exist before their models are set,
        // and modelCliente must be built before ListarCliente adds rows, or that call throws a
        // NullPointerException.
        super(parent, modal);
        initComponents();
        CabeceraCliente();
        // Empty search text takes the branch that lists every customer ordered by id.
        ListarCliente("","");
        CabeceraListadoCotizacion();
        DesplazamientoHorizontalgrillaPedidos();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel2 = new JPanel();
        jToolBar1 = new JToolBar();
        jLabel1 = new JLabel();
        txtFiltrar = new JTextField();
        ScrolltblCliente = new JScrollPane();
        tblGridCliente = new JTable();
        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        jButton1 = new JButton();
        jLabel2 = new JLabel();
        txtFiltropedidos = new JTextField();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton3 = new JRadioButton();
        jScrollPane2 = new JScrollPane();
        tblGridCotizacion = new JTable();

        setMinimumSize(new java.awt.Dimension(1084, 503));
        // Closing the window runs closeDialog, which hides and disposes the dialog without setting
        // idCodCotizacion.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBackground(new java.awt.Color(217, 228, 241));
        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 26));

        jLabel1.setText("Nombre/Razon Social :    ");
        jToolBar1.add(jLabel1);

        txtFiltrar.setBorder(BorderFactory.createEtchedBorder(new java.awt.Color(135, 151, 170), null));
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        jToolBar1.add(txtFiltrar);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        ScrolltblCliente.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model; the constructor replaces it through CabeceraCliente.
        tblGridCliente.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridClienteMouseClicked(evt);
            }
        });
        tblGridCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridClienteKeyPressed(evt);
            }
        });
        ScrolltblCliente.setViewportView(tblGridCliente);

        jPanel2.add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

        // The customer panel sits at the top of the dialog and the quotation panel fills the
        // center below it.
        add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBackground(new java.awt.Color(217, 228, 241));
        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 26));

        jButton1.setBackground(new java.awt.Color(217, 228, 241));
        jButton1.setForeground(new java.awt.Color(30, 37, 91));
        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/folder_link.png"))); // NOI18N
        jButton1.setText("Ver detalle Cotización");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar2.add(jButton1);

        jLabel2.setText("     Ingrese Nro de Cotización  :    ");
        jToolBar2.add(jLabel2);

        txtFiltropedidos.setBorder(BorderFactory.createEtchedBorder(new java.awt.Color(135, 151, 170), null));
        jToolBar2.add(txtFiltropedidos);

        jRadioButton1.setText("Anulada   ");
        jRadioButton1.setFocusable(false);
        jRadioButton1.setHorizontalAlignment(SwingConstants.RIGHT);
        jRadioButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jRadioButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton1);

        jRadioButton2.setText("Antivas    ");
        jRadioButton2.setFocusable(false);
        jRadioButton2.setHorizontalAlignment(SwingConstants.RIGHT);
        jRadioButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jRadioButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton2);

        jRadioButton3.setText("Todos   ");
        jRadioButton3.setFocusable(false);
        jRadioButton3.setHorizontalAlignment(SwingConstants.RIGHT);
        jRadioButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jRadioButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton3);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model; the constructor replaces it through CabeceraListadoCotizacion.
        tblGridCotizacion.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridCotizacion.setPreferredScrollableViewportSize(new java.awt.Dimension(452, 226));
        tblGridCotizacion.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridCotizacionMouseClicked(evt);
            }
        });
        tblGridCotizacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridCotizacionKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridCotizacion);

        jPanel1.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

     /**
     * Desplazar  Horizontal  grilla de cotizaciones
     */
  private void DesplazamientoHorizontalgrillaPedidos()
    {
        final InputMap tableInputMap = tblGridCotizacion.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Enter in the quotation grid is given the action that Tab has in the same input map, so
        // it moves to the next cell instead of running the table's usual Enter action; the key
        // listener on the grid still sees Enter first.
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridCotizacion.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

     
        tblGridCotizacion.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                JTable table = (JTable)e.getSource();
                // Each time the grid gains focus the selection moves one column right in the same
                // row, for example from row 2, column 1 to row 2, column 2.
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn()+1, false, false);
                if(table.getRowCount()>0)
                {
                }
                
            }

            @Override
            public void focusLost(FocusEvent e) {
                JTable table = (JTable)e.getSource();
                if(table.getSelectedRow()==-1)
                {
                }
            }
        });
        
        
   }
  
    /**
     * plantilla de la grilla 
     */
    private void CabeceraCliente() {
        // Five columns are declared, but preferred widths are set only for the first four;
        // Teléfono keeps the default width.
        modelCliente = new ModelClass();
        modelCliente.addColumn("Id");
        modelCliente.addColumn("Codigo");
        modelCliente.addColumn("Nombres y Apellidos");
        modelCliente.addColumn("DNI/RUC");
        modelCliente.addColumn("Teléfono");
        tblGridCliente.setModel(modelCliente);
        tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(20);     
        tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(480);        
        tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(100);
    }
    
     /**
     * Listar Clientes de la base de datos
     */
    private void ListarCliente(String Condicion, String Filtro) {
        // Condicion is the search text and Filtro the column name placed into the clause;
        // Condicion must not be null, because its length is read first.
        idcliente = new IdCliente();
        logcliente = new LogCliente();
        if (Condicion.length() > 0) {
             // For example, Condicion O'Neil with Filtro nombre yields WHERE nombre ILIKE
             // '%O''Neil%' order by idcliente: single quotes are doubled and the text matches
             // anywhere in the column.
             idcliente.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("'", "''") + "%' order by idcliente");
             idcliente.setOp(1);
            tblclien = logcliente.ListadoCliente(idcliente);
        }
        else
        {
            idcliente.setCondicion(" order by idcliente");
            idcliente.setOp(1);
            tblclien = logcliente.ListadoCliente(idcliente);
        }
        clsUtilidades.limpiarDatos(tblGridCliente, modelCliente);
        // The source columns are reordered for the grid: 0 gives Id, 4 Codigo, 1 the name, 2
        // DNI/RUC and 3 the phone.
        for (int i = 0; i < tblclien.getRowCount(); i++) {
            String tlf= "";
           if( tblclien.getValueAt(i,3)==null)
           {
               // A null phone is shown as a row of dashes, so the cell never holds null.
               tlf ="------";
           }
           else
           {
             tlf = tblclien.getValueAt(i,3).toString();
           }
            modelCliente.addRow(new Object[]{
                tblclien.getValueAt(i,0),
                tblclien.getValueAt(i,4),
                tblclien.getValueAt(i,1),
                tblclien.getValueAt(i,2),
                tlf
            });
        }
      
    }
    
      /**
     * plantilla de la grilla Listado Cotizacion de clientes
     */
    private void CabeceraListadoCotizacion(){
        ModelCotizacion = new ModelClass();
        ModelCotizacion.addColumn("Nro Cotización");
        ModelCotizacion.addColumn("Glosa");
        ModelCotizacion.addColumn("Fecha Emisión");        
        ModelCotizacion.addColumn("Sub Total");
        ModelCotizacion.addColumn("Total");
        ModelCotizacion.addColumn("Igv");
        ModelCotizacion.addColumn("Importe Bruto");
        ModelCotizacion.addColumn("Descuento");
        ModelCotizacion.addColumn("Estado");
        tblGridCotizacion.setModel(ModelCotizacion);
        tblGridCotizacion.setRowHeight(20);
        // RenderTablaCotizacion becomes the default renderer for cells whose column class is
        // Object.
        tblGridCotizacion.setDefaultRenderer(Object.class,new RenderTablaCotizacion());
    }
    
    /**
     * Lista las cotizaciones del cliente indicado
     */
    private void ListarCotizacion(String Filtro) 
    {
        idcotiza =new idCotizacion();
        logcotiza =new logCotizaciones();
        // Filtro is the customer id from column 0 of tblclien; it is quoted and its single quotes
        // are doubled before it goes into the clause.
        idcotiza.setCondicion(" where idcliente ='"+Filtro.replace("'", "''")+"'");
        tblcotizacion =logcotiza.listarCotizacion(idcotiza);
        clsUtilidades.limpiarDatos(tblGridCotizacion, ModelCotizacion);
        if (tblcotizacion.getRowCount() > 0) {
            String val_subtotal;
            String val_total;
            String val_igv;
            String patron = "$###,###.##";
            // nd always formats as US dollars; ns uses the currency of the JVM's default locale.
            NumberFormat nd = NumberFormat.getCurrencyInstance(Locale.US);
            NumberFormat ns = NumberFormat.getCurrencyInstance( );
            String importe_bruto;
            // Columns 3 to 6 must parse as doubles and column 11 as an int; a null or non-numeric
            // value stops the loop with an exception, leaving only the rows added so far.
            for (int i = 0; i < tblcotizacion.getRowCount(); i++) {
                val_subtotal = tblcotizacion.getValueAt(i, 3).toString();
                val_igv = tblcotizacion.getValueAt(i, 5).toString();
                val_total = tblcotizacion.getValueAt(i, 4).toString();
                importe_bruto = tblcotizacion.getValueAt(i, 6).toString();
                // The flag in column 11 picks the currency: 1 uses the default-locale format, and
                // any other value uses US dollars. For example, a subtotal of 1234.5 with flag 0,
                // rounded to 2 places, shows as $1,234.50.
                if (Integer.parseInt(tblcotizacion.getValueAt(i, 11).toString()) == 1) {
                    val_subtotal = ns.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 3).toString()), 2));
                    val_igv = ns.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 5).toString()), 2));
                    val_total = ns.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 4).toString()), 2));
                    importe_bruto = ns.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 6).toString()), 2));
                } else {
                    val_subtotal = nd.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 3).toString()), 2));
                    val_igv = nd.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 5).toString()), 2));
                    val_total = nd.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 4).toString()), 2));
                    importe_bruto = nd.format(idcotiza.redondear(Double.parseDouble(tblcotizacion.getValueAt(i, 6).toString()), 2));
                }
                 // The grid order takes source 3 as Sub Total, 4 as Total, 5 as Igv, 6 as Importe
                 // Bruto, 7 as Descuento and 9 as Estado; columns 8, 10 and 11 are not shown.
                 ModelCotizacion.addRow(new Object[]{
                    tblcotizacion.getValueAt(i, 0),
                    tblcotizacion.getValueAt(i, 1),
                    tblcotizacion.getValueAt(i, 2),
                    val_subtotal,
                    val_total,
                    val_igv,
                    importe_bruto,
                    tblcotizacion.getValueAt(i, 7),
                    tblcotizacion.getValueAt(i, 9),
                 });
                 
                 
            }
}
    }
    
    private void closeDialog(java.awt.event.WindowEvent evt) {                             
        setVisible(false);
        dispose();
    }                            

    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {                                      
        // Enter in the name field moves focus to the first cell of the customer grid; the typed
        // text is not passed to ListarCliente here.
        if(evt.getKeyCode()==evt.VK_ENTER)
        {
            ScrolltblCliente.requestFocus();
            tblGridCliente.requestFocus();
            tblGridCliente.changeSelection(0,0,false, false);
                   
        }
    }                                     

    private void tblGridClienteMouseClicked(java.awt.event.MouseEvent evt) {                                            
        // Only a click count of 1 reloads the list, so the second click of a double click does not
        // load the quotations again.
        if(evt.getClickCount()==1)
        {
         // The selected view row is used directly as the index into tblclien; column 0 there is
         // the customer id.
         String cod_cli = tblclien.getValueAt(tblGridCliente.getSelectedRow(),0).toString();
         ListarCotizacion(cod_cli);
        }
    }                                           

    private void tblGridClienteKeyPressed(java.awt.event.KeyEvent evt) {                                          
        if(evt.getKeyCode()==evt.VK_ENTER)
        {
            String cod_cli = tblclien.getValueAt(tblGridCliente.getSelectedRow(),0).toString();
            ListarCotizacion(cod_cli); 
            // Focus passes to the quotation grid, with its first cell selected, only when the
            // customer has at least one quotation.
            if(tblcotizacion.getRowCount() >0)
            {
                tblGridCotizacion.requestFocus();
                tblGridCotizacion.changeSelection(0, 0, false, false);
            }
        }
    }                                         

    private void tblGridCotizacionMouseClicked(java.awt.event.MouseEvent evt) {                                               
        // A double click picks the quotation; a single click only selects the row.
        if(evt.getClickCount()==2)
        {
        idCodCotizacion = tblcotizacion.getValueAt(tblGridCotizacion.getSelectedRow(),0).toString();
        // The dialog is hidden but not disposed, so a caller blocked on a modal setVisible(true)
        // returns and can read idCodCotizacion.
        this.setVisible(false);
        }
    }                                              

    private void tblGridCotizacionKeyPressed(java.awt.event.KeyEvent evt) {                                             
        if(evt.getKeyCode()==evt.VK_ENTER)
        {
            // Enter here records the selected quotation before the rebound Tab action moves the
            // cell selection.
            idCodCotizacion = tblcotizacion.getValueAt(tblGridCotizacion.getSelectedRow(),0).toString();
            this.setVisible(false);
        }
    }                                            

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Launches the dialog on its own with an unseen owner frame; closing it runs both
                // closeDialog and the listener below, which ends the JVM.
                frmRecordCotizacion dialog = new frmRecordCotizacion(new java.awt.Frame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}
