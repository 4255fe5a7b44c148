/*
 * Shows a modal dialog that lists purchase orders with estado '1' and lets the user pick one. The
 * upper grid is filled by LlenarOrdenes, filtered by an exact order number and a supplier-name
 * substring. A popup menu swaps the lower detail grid between a back-order model and a
 * receiving-documents model, each loaded for the selected order. The field tblOc keeps the last
 * order query, and every handler reads the order id from its column 0 at the grid's selected row.
 * A double-click stores that id in nroOrden and closes the dialog.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.compras.IdOrdenCompras;
import utils.ModelClass;
import amipro.layerlogic.compras.LogOrdenCompras;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListrOrdesCompras extends javax.swing.JDialog 
{
    /**
     * Used by ListarBackOredes to format the quantity columns through FormatMoney.
     */
    clsUtilidades Format=new clsUtilidades();
    /**
     * modelorden backs tblGridOrdenes, while modelBackorder and ModelDocs take turns as the model
     * of tblGridDetalle; each Cabecera method replaces its model with a new instance.
     */
    private ModelClass modelorden,modelBackorder,ModelDocs;       
    /**
     * IdOc and LogOc are recreated by every query method, so no filter state carries over between
     * queries.
     */
    private IdOrdenCompras  IdOc;
    private LogOrdenCompras LogOc;
    /**
     * Holds the rows of the latest LlenarOrdenes query, in the same order as the rows added to
     * modelorden, so a grid row index can be used directly as a row index here.
     */
    ListTableModel tblOc;
    /**
     * Stays null until a double-click on an order row sets it to that row's column-0 value.
     */
    public String nroOrden;
    

    public frmListrOrdesCompras(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first, because CabeceraOrden and LlenarOrdenes use
        // tblGridOrdenes, and the order model must exist before LlenarOrdenes clears and fills it.
        initComponents();
        CabeceraOrden();
        // The initial load uses no order number and an empty name pattern ('%%'), so it lists
        // every estado '1' order with a non-null razon_social.
        LlenarOrdenes("","");
        // The detail panel stays hidden until one of the popup menu actions shows it.
        pnlLast.setVisible(false);   
        // Runs after pack() in initComponents, so this fixed size replaces the packed size.
        setSize(1024,492);
        // The live client filter is attached after the initial load, so typing in txtFiltro
        // reloads the list from then on.
        setJTexFieldChanged_filtrar(txtFiltro);
        
    }
    
    /**
     * Builds a new model with eight columns, matching the eight values per row that LlenarOrdenes
     * adds, and sets the preferred widths by column index.
     */
    private void CabeceraOrden()
    {
        modelorden=new ModelClass();
        modelorden.addColumn("Orden");
        modelorden.addColumn("Fecha");
        modelorden.addColumn("Proveedor");
        modelorden.addColumn("Ruc");
        modelorden.addColumn("Dirección");
        modelorden.addColumn("F.Pago");
        modelorden.addColumn("Moneda");
        modelorden.addColumn("Importe");
        tblGridOrdenes.setModel(modelorden);
        tblGridOrdenes.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridOrdenes.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridOrdenes.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGridOrdenes.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridOrdenes.getColumnModel().getColumn(4).setPreferredWidth(250);
        tblGridOrdenes.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGridOrdenes.getColumnModel().getColumn(6).setPreferredWidth(50);
        tblGridOrdenes.getColumnModel().getColumn(7).setPreferredWidth(80);
    }
    
    /**
     * Installs a new, empty six-column model on the detail grid, so ListarBackOredes can append
     * rows without clearing anything first.
     */
    private void CabecerabackOrdesr()
    {
        modelBackorder =new ModelClass();
        modelBackorder.addColumn("Codigo");
        modelBackorder.addColumn("Producto");
        modelBackorder.addColumn("Unidad");
        modelBackorder.addColumn("Cant.Orden");
        modelBackorder.addColumn("Cant.Ingresada");
        modelBackorder.addColumn("Cant.BackOrder");
        tblGridDetalle.setModel(modelBackorder);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(100);
    }
    /**
     * Filter is the order id. The method appends one back-order row per detail line and assumes
     * CabecerabackOrdesr has just installed modelBackorder.
     */
    private void ListarBackOredes(String Filtro)
   {
            IdOc = new IdOrdenCompras();
            LogOc = new LogOrdenCompras();
            // Sorting by item keeps the detail rows in line-item order.
            IdOc.setCondicion(" where  idordencompra ='"+escaparSql(Filtro)+"'  order by item");
            ListTableModel tbl= LogOc.v_listar_ordenes_compra_det(IdOc);
            for (int i=0 ;i<tbl.getRowCount();i++)
            {
                // Source columns 0, 2, 3, 4, 14 and 15 map to the six display columns, and the
                // others are dropped. Cells 0, 2, 4, 14 and 15 are dereferenced with toString, so
                // they must be non-null.
                modelBackorder.addRow(
                        new Object[]{
                                       tbl.getValueAt(i, 0).toString().trim(),       
                                       tbl.getValueAt(i, 2).toString().trim(), 
                                       tbl.getValueAt(i, 3), 
                                       Format.FormatMoney(tbl.getValueAt(i, 4).toString()), 
                                       Format.FormatMoney(tbl.getValueAt(i, 14).toString()), 
                                       Format.FormatMoney(tbl.getValueAt(i, 15).toString())
                                    });
            }
   }
    
    // Doubles single quotes so typed text stays inside the SQL string literal
    private static String escaparSql(String valor)
    {
        // For example, O'Brien becomes O''Brien, and null is passed through unchanged.
        return valor == null ? null : valor.replace("'", "''");
    }
    
    /**
     * orden must be non-null because its length is read. An empty orden drops the order-number
     * condition, and filCli is always applied as a substring pattern on razon_social.
     */
    private void LlenarOrdenes(String orden, String filCli)
    {
            IdOc = new IdOrdenCompras();
            LogOc = new LogOrdenCompras();
            if (orden.length()>0)
            {
                // For example, orden "125" and filCli "sa" give: where estado='1' and
                // idordencompra='125' and razon_social ILIKe '%sa%'.
                IdOc.setCondicion(" where estado='1' and idordencompra='"+escaparSql(orden)+"'  and razon_social ILIKe '%" + escaparSql(filCli) + "%'");
            }
            else
            {
                // ILIKE is PostgreSQL's case-insensitive LIKE. Wrapping filCli in % lets it match
                // anywhere in the name, and an empty filCli matches every non-null name.
                IdOc.setCondicion(" where estado='1'  and razon_social ILIKe '%" + escaparSql(filCli) + "%'");
            }                    
            // The stored result is replaced on each query, so later handlers index into the rows
            // from the most recent search.
            tblOc= LogOc.v_listar_ordenescompra(IdOc);
            
            // Clearing first makes each query replace the grid contents rather than append to
            // them.
            clsUtilidades.limpiarDatos(tblGridOrdenes,modelorden);
            if (tblOc.getRowCount()>0)
            {
                for (int i=0 ;i<tblOc.getRowCount();i++)
                {
                     // The first eight columns of the result are copied as they are, without
                     // formatting.
                     modelorden.addRow(new Object[]{
                                                 tblOc.getValueAt(i, 0),
                                                 tblOc.getValueAt(i, 1),
                                                 tblOc.getValueAt(i, 2),
                                                 tblOc.getValueAt(i, 3),
                                                 tblOc.getValueAt(i, 4),
                                                 tblOc.getValueAt(i, 5),
                                                 tblOc.getValueAt(i, 6),
                                                 tblOc.getValueAt(i, 7)
                     });
                }
            }
    }
    /**
     * Replaces the detail grid model with a new eight-column documents model. After this,
     * modelBackorder is no longer displayed until CabecerabackOrdesr runs again.
     */
    private void CabecerabackOrDocumentos()
    {
            ModelDocs=new ModelClass();
            ModelDocs.addColumn("Codigo");
            ModelDocs.addColumn("Alm");
            ModelDocs.addColumn("Producto");
            ModelDocs.addColumn("Unidad");
            ModelDocs.addColumn("Documento");
            ModelDocs.addColumn("Fec.Ingreso");
            ModelDocs.addColumn("Cantidad");
            ModelDocs.addColumn("Precio");
            tblGridDetalle.setModel(ModelDocs);
            tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(70);
            tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(30);
            tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(280);
            tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(50);
            tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(80);
            tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
            tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
            tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
    }
   /**
    * Filter is the order id. The method lists the receiving documents recorded against that order,
    * copying result columns 0 to 7 into ModelDocs.
    */
   private void LLenarBacroDersDocs(String Filtro)
   {
        IdOc = new IdOrdenCompras();
        LogOc = new LogOrdenCompras();
        IdOc.setCondicion(" where idordencompra ='"+escaparSql(Filtro)+"' ");
        ListTableModel tbl= LogOc.v_listar_documentos_x_orden_compra(IdOc);
       
        // Clears the detail grid before filling, so the rows shown belong only to this order.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDocs);
        if (tbl.getRowCount()>0)
        {    
            for (int i=0 ;i<tbl.getRowCount();i++)
            {

                        ModelDocs.addRow(
                                        new Object[]{
                                                        tbl.getValueAt(i, 0),
                                                        tbl.getValueAt(i, 1),
                                                        tbl.getValueAt(i, 2),
                                                        tbl.getValueAt(i, 3),
                                                        tbl.getValueAt(i, 4),
                                                        tbl.getValueAt(i, 5),
                                                        tbl.getValueAt(i, 6),
                                                        tbl.getValueAt(i, 7)
                        });    
            }
        }
   }
    
    
   
   
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jMenuItem4 = new javax.swing.JMenuItem();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        txtNroOrden = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        rdbAprobados = new javax.swing.JRadioButton();
        rdbSinAprobar = new javax.swing.JRadioButton();
        jButton2 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtFiltro = new javax.swing.JTextField();
        pnlLast = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGridOrdenes = new javax.swing.JTable();

        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ver1.png"))); // NOI18N
        jMenuItem1.setText("Ver Back Orders Generadas");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ing1.png"))); // NOI18N
        jMenuItem2.setText("Ver ingresos por Compras");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem2);

        jMenuItem3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/docs.png"))); // NOI18N
        jMenuItem3.setText("Ver Detalle de Orden Compras");
        jPopupMenu1.add(jMenuItem3);
        jPopupMenu1.add(jSeparator1);

        jMenuItem4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/saliexit.png"))); // NOI18N
        jMenuItem4.setText("Salir");
        jPopupMenu1.add(jMenuItem4);

        // Closing the window disposes the dialog without exiting the application, except when it
        // is launched through main.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE ORDENES DE COMPRAS");
        setMinimumSize(new java.awt.Dimension(1024, 492));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton1.setText("Nr°.Orden : ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton1);

        txtNroOrden.setMinimumSize(new java.awt.Dimension(80, 20));
        txtNroOrden.setPreferredSize(new java.awt.Dimension(80, 20));
        txtNroOrden.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroOrdenKeyPressed(evt);
            }
        });
        jToolBar1.add(txtNroOrden);

        jLabel2.setText("  |  ");
        jToolBar1.add(jLabel2);

        rdbAprobados.setText("Aprobados     ");
        rdbAprobados.setFocusable(false);
        rdbAprobados.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rdbAprobados.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(rdbAprobados);

        // Sin Aprobar starts selected.
        rdbSinAprobar.setSelected(true);
        rdbSinAprobar.setText("Sin Aprobar    ");
        rdbSinAprobar.setFocusable(false);
        rdbSinAprobar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rdbSinAprobar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(rdbSinAprobar);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/History.png"))); // NOI18N
        jButton2.setText("ActualizarLista");
        jButton2.setActionCommand("Refrescar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // The refresh button reruns the query with both the order number and the client text,
        // unlike Enter in txtNroOrden, which drops the client text.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                LlenarOrdenes(txtNroOrden.getText(), txtFiltro.getText());
            }
        });
        jToolBar1.add(jButton2);

        jLabel4.setText("   |   ");
        jToolBar1.add(jLabel4);

        jLabel3.setText("Cliente :");
        jToolBar1.add(jLabel3);

        txtFiltro.setPreferredSize(new java.awt.Dimension(300, 20));
        jToolBar1.add(txtFiltro);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // The detail panel sits at the bottom with a preferred height of 200, and the orders grid
        // in CENTER takes the remaining space.
        pnlLast.setPreferredSize(new java.awt.Dimension(1024, 200));
        pnlLast.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by CabecerabackOrdesr or CabecerabackOrDocumentos before any
        // detail data is shown.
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

        pnlLast.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlLast, java.awt.BorderLayout.PAGE_END);

        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model, replaced by CabeceraOrden in the constructor.
        tblGridOrdenes.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridOrdenes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridOrdenesMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblGridOrdenes);

        getContentPane().add(jScrollPane3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // Requires a loaded result and a selected grid row before reading the order id.
        if (tblOc.getRowCount()>0 && tblGridOrdenes.getSelectedRowCount()>0)
        {                      
            pnlLast.setVisible(true);
            // The header must be rebuilt before listing, because ListarBackOredes appends to the
            // new modelBackorder without clearing.
            CabecerabackOrdesr();
            ListarBackOredes(tblOc.getValueAt(tblGridOrdenes.getSelectedRow(),0).toString());
        }
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        // Shows the panel and installs the documents model before loading, since
        // LLenarBacroDersDocs fills ModelDocs.
        pnlLast.setVisible(true);
        CabecerabackOrDocumentos();
        LLenarBacroDersDocs(tblOc.getValueAt(tblGridOrdenes.getSelectedRow(),0).toString());
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    private void txtNroOrdenKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroOrdenKeyPressed
        // VK_ENTER is a static constant reached through the event instance. Other keys do nothing
        // here.
        if (evt.getKeyCode()==evt.VK_ENTER)
        {
            // Passing "" as the client filter makes the name pattern '%%', so only the order
            // number narrows the result.
            LlenarOrdenes(txtNroOrden.getText(),"");
        }
    }//GEN-LAST:event_txtNroOrdenKeyPressed

    private void tblGridOrdenesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridOrdenesMouseClicked
        // A single click only selects the row, and a double-click confirms the choice.
        if (evt.getClickCount()==2)
        {
            this.nroOrden=tblOc.getValueAt(tblGridOrdenes.getSelectedRow(),0).toString();
            // For a modal dialog, hiding it lets the blocked setVisible(true) call return to its
            // caller. dispose then releases the window's resources.
            setVisible(false);
            dispose();
        }
    }//GEN-LAST:event_tblGridOrdenesMouseClicked

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Runs the dialog on the event dispatch thread with a throwaway parent frame.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmListrOrdesCompras dialog = new frmListrOrdesCompras(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Exits the JVM when the standalone dialog window is closed.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlLast;
    private javax.swing.JRadioButton rdbAprobados;
    private javax.swing.JRadioButton rdbSinAprobar;
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JTable tblGridOrdenes;
    private javax.swing.JTextField txtFiltro;
    private javax.swing.JTextField txtNroOrden;
    // End of variables declaration//GEN-END:variables
    
    
    private void setJTexFieldChanged_filtrar(final JTextField txt)  {
        // Routes every document notification to one handler, so each keystroke that inserts or
        // removes text reloads the order list.
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

        };
        // Attaching the listener to the field's Document catches every text edit, including pasted
        // and programmatic ones.
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * @param documentEvent the documentEvent to process
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events report attribute changes, which don't alter the text of a plain
        // JTextField, so they are ignored.
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
            //Do nothing
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_nrocomp();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_nrocomp();
        }
    }

    private void txtChanged_nrocomp() {
        // Reloads using only the client text. The order number field is ignored here, so typing a
        // client name clears any order-number narrowing.
        LlenarOrdenes("",txtFiltro.getText().toString());
    }
    
    
}
