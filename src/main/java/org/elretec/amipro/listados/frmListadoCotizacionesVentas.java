/*
 * Modal Swing dialog that lists cotizaciones with estado '1' in a top grid, lets the user narrow
 * them by cliente text or by an exact id, and hands back the double-clicked id through the public
 * nroOrden field. Each load builds a SQL condition string on a fresh idCotizacion, passes it to a
 * new logCotizaciones query method, and copies the returned ListTableModel into a display model.
 * The last list result stays in tblOc, and the popup actions and the double-click read the
 * selected row's id from its column 0. A lower panel reuses one detail grid for two views, and
 * each view must install its own header model before its fill method appends rows.
 */
package org.elretec.amipro.listados;

import utils.ModelClass;
import amipro.layeridentidad.ventas.idCotizacion;
import amipro.layerlogic.ventas.logCotizaciones;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListadoCotizacionesVentas extends javax.swing.JDialog {

    /**
     * Display model for the top grid. Only CabeceraOrden assigns it, so every reload appends into
     * this same instance.
     */
    private ModelClass modelorden;
    private idCotizacion IdOc;
    private logCotizaciones LogOc;
    /**
     * Result of the most recent LlenarOrdenes query. Its rows are appended to modelorden in the
     * same order, so row i of the grid and row i of tblOc hold the same cotizacion. The handlers
     * rely on this when they read column 0 at the selected row.
     */
    private ListTableModel tblOc;
    /**
     * Id picked by double-click. It stays null if the dialog is closed any other way.
     */
    public String nroOrden;
    /**
     * Model for the back-order view of the detail grid. It is null until the first back-order
     * popup action runs CabecerabackOrdesr.
     */
    private ModelClass modelBackorder;
    /**
     * Shared instance used only for FormatMoney on amount and quantity cells.
     */
    clsUtilidades Format = new clsUtilidades();
    /**
     * Model for the document view of the detail grid, created anew by CabecerabackOrDocumentos
     * each time the pedidos action runs.
     */
    private ModelClass ModelDocs;
    
    public frmListadoCotizacionesVentas(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must run before the first load, because modelorden is still null until this call and
        // LlenarOrdenes appends into it.
        CabeceraOrden();
        // The listener is attached before the initial load while txtFiltro is still empty, so only
        // later edits trigger reloads.
        setJTexFieldChanged_filtrar(txtFiltro);
        // An empty orden and empty filter give estado='1' with cliente ILIKe '%%'. That lists
        // every estado '1' cotizacion whose cliente is not null.
        LlenarOrdenes("",txtFiltro.getText());
    }
    
     /**
      * Replaces the placeholder model from initComponents with eight named columns. The widths are
      * set after setModel because JTable rebuilds its column model from the new model by default.
      * Indexes 0 to 7 follow the addColumn order.
      */
     private void CabeceraOrden(){
        
        modelorden= new ModelClass();
        modelorden.addColumn("Orden");
        modelorden.addColumn("Fecha");
        modelorden.addColumn("Cliente");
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
     * Reloads the top grid. A non-empty orden adds an exact idcotizacion match on top of the
     * cliente filter, while an empty one filters by cliente only. For example, orden "" and filCli
     * "ab" give  where estado='1'  and cliente ILIKe '%ab%', which is a case-insensitive substring
     * match in PostgreSQL.
     */
    private void LlenarOrdenes(String orden,String filCli){
        
        // New entity and logic objects are created on each call, so no condition carries over from
        // an earlier query.
        IdOc =new idCotizacion();
        LogOc= new logCotizaciones();
        // single quotes are doubled so the values stay inside the SQL literals
        if(orden.length()>0){
            IdOc.setCondicion(" where estado='1' and idcotizacion='"+orden.replace("'", "''")+"' and  cliente ILIKe '%"+filCli.replace("'", "''")+"%'");
        }else{
             IdOc.setCondicion(" where estado='1'  and cliente ILIKe '%"+filCli.replace("'", "''")+"%'");
        }
        // tblOc is replaced before the grid is refilled, which keeps it aligned with the rows
        // added below.
        tblOc= LogOc.v_listar_cotizaciones_pedidos(IdOc);
        
        clsUtilidades.limpiarDatos(tblGridOrdenes, modelorden);
        
        // An empty result adds no rows and leaves tblOc empty. The popup handlers check for that
        // before reading from it.
        if(tblOc.getRowCount()>0){
            for(int i=0;i<tblOc.getRowCount();i++){
             // Columns 0 to 6 are copied as returned. Only Importe goes through FormatMoney, which
             // receives the toString of column 7, so that cell must not be null.
             modelorden.addRow(new Object[]{tblOc.getValueAt(i,0),tblOc.getValueAt(i,1),tblOc.getValueAt(i, 2),tblOc.getValueAt(i, 3),tblOc.getValueAt(i, 4), tblOc.getValueAt(i,5),tblOc.getValueAt(i,6),Format.FormatMoney(tblOc.getValueAt(i, 7).toString()) });
            }
            
        }
        
    }
    
      /**
       * Fills the back-order view for one cotizacion id, with detail rows ordered by item. There
       * is no clearing step here and it appends straight to modelBackorder, so CabecerabackOrdesr
       * must run first to supply a new, empty model. jMenuItem1ActionPerformed keeps that order.
       */
      private void ListarBackOredes(String Filtro){
            IdOc=new idCotizacion();
            LogOc=new logCotizaciones();
            IdOc.setCondicion(" where  idcotizacion ='"+Filtro.replace("'", "''")+"'  order by item");
            ListTableModel tbl = LogOc.listarDetalleCotizacion(IdOc);
            
            for(int i=0;i<tbl.getRowCount();i++){
                // Source columns 0, 1, 3, 4, 17 and 18 map to the six header columns, and source
                // column 2 is not shown. Code and product are trimmed, and the three quantities go
                // through FormatMoney. Every cell read with toString must be non-null.
                modelBackorder.addRow(new Object[]{tbl.getValueAt(i, 0).toString().trim(),tbl.getValueAt(i, 1).toString().trim(),tbl.getValueAt(i, 3),Format.FormatMoney(tbl.getValueAt(i,4).toString()),Format.FormatMoney(tbl.getValueAt(i,17).toString()) ,Format.FormatMoney(tbl.getValueAt(i,18).toString())});
            }
        
    }
   
    /**
     * Installs a new six-column model on the shared detail grid. This replaces whichever view the
     * grid held before.
     */
    private void CabecerabackOrdesr(){
        modelBackorder = new ModelClass();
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
     * Installs the eight-column document view on the same detail grid. Because it replaces the
     * back-order model, only one detail view is shown at a time.
     */
    private void CabecerabackOrDocumentos(){
        ModelDocs = new ModelClass();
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
     * Lists the invoiced records for one cotizacion id into ModelDocs, which
     * CabecerabackOrDocumentos must have created first. Cantidad and Precio (source columns 6 and
     * 7) are formatted, and the other six cells are copied as they are.
     */
    private void LLenarBacroDersDocs(String Filtro){
         IdOc = new idCotizacion();
         LogOc= new logCotizaciones();
         IdOc.setCondicion(" where idcotizacion ='"+Filtro.replace("'", "''")+"' ");
         ListTableModel tbl = LogOc.v_listar_cotizaciones_facturadas(IdOc);
         
         clsUtilidades.limpiarDatos(tblGridDetalle, ModelDocs);
         if(tbl.getRowCount()>0){
             for(int i =0;i<tbl.getRowCount();i++){
                 ModelDocs.addRow(new Object[]{tbl.getValueAt(i, 0),tbl.getValueAt(i,1),tbl.getValueAt(i, 2),tbl.getValueAt(i, 3),tbl.getValueAt(i, 4),tbl.getValueAt(i,5),Format.FormatMoney(tbl.getValueAt(i, 6).toString()),Format.FormatMoney(tbl.getValueAt(i, 7).toString())});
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
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridOrdenes = new javax.swing.JTable();

        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ver1.png"))); // NOI18N
        jMenuItem1.setText("Ver BackOrders Generadas");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ing1.png"))); // NOI18N
        jMenuItem2.setText("ver Pedidos Genrados ");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem2);

        jMenuItem3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/docs.png"))); // NOI18N
        jMenuItem3.setText("Ver Detalle de la Cotizacion");
        jPopupMenu1.add(jMenuItem3);
        jPopupMenu1.add(jSeparator1);

        jMenuItem4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jMenuItem4.setText("Ocultar Detalles");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem4);

        // Closing the window disposes the dialog without setting nroOrden.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE COTIZACIONES PEDIENTES");

        jToolBar1.setRollover(true);

        jButton1.setText("Nr°.Orden : ");
        jButton1.setBorder(null);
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

        // The two radio buttons are not placed in a ButtonGroup here, so selecting one does not
        // deselect the other.
        rdbSinAprobar.setSelected(true);
        rdbSinAprobar.setText("Sin Aprobar    ");
        rdbSinAprobar.setFocusable(false);
        rdbSinAprobar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rdbSinAprobar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(rdbSinAprobar);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/History.png"))); // NOI18N
        jButton2.setText("ActualizarLista");
        jButton2.setActionCommand("Refrescar");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton2);

        jLabel4.setText("   |   ");
        jToolBar1.add(jLabel4);

        jLabel3.setText("Cliente :");
        jToolBar1.add(jLabel3);

        txtFiltro.setPreferredSize(new java.awt.Dimension(300, 20));
        jToolBar1.add(txtFiltro);

        // The toolbar sits at PAGE_START and the detail panel at PAGE_END. The list grid goes in
        // CENTER so it takes the remaining space.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // Fixed preferred height of 200 for the detail area. jMenuItem4 hides this panel and the
        // two fill actions show it again.
        pnlLast.setPreferredSize(new java.awt.Dimension(1024, 200));
        pnlLast.setLayout(new java.awt.BorderLayout());

        // Placeholder four-column model that stays until a popup action installs a detail view.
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

        jScrollPane1.setPreferredSize(new java.awt.Dimension(250, 250));

        // Placeholder that CabeceraOrden replaces right after initComponents returns.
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
        // Right-clicking the list opens jPopupMenu1, whose actions work on the current selection.
        tblGridOrdenes.setComponentPopupMenu(jPopupMenu1);
        tblGridOrdenes.setPreferredScrollableViewportSize(new java.awt.Dimension(250, 250));
        tblGridOrdenes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridOrdenesMouseClicked(evt);
            }
        });
        tblGridOrdenes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridOrdenesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridOrdenes);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtNroOrdenKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroOrdenKeyPressed
      // Enter runs an exact-id search with an empty cliente filter, ignoring whatever txtFiltro
      // shows. The text is not trimmed, so surrounding spaces become part of the compared id.
      if(evt.getKeyCode()==KeyEvent.VK_ENTER){
      LlenarOrdenes(txtNroOrden.getText(),"");
      }
    }//GEN-LAST:event_txtNroOrdenKeyPressed

    private void tblGridOrdenesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridOrdenesKeyPressed
      
        
    }//GEN-LAST:event_tblGridOrdenesKeyPressed

    private void tblGridOrdenesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridOrdenesMouseClicked
        // Only a double-click with a selected row picks a result; a single click just selects.
        if(evt.getClickCount()==2 && tblGridOrdenes.getSelectedRowCount()>0){
          // Reads the id from tblOc rather than the grid, which relies on both sharing row order.
          nroOrden=tblOc.getValueAt(tblGridOrdenes.getSelectedRow(), 0).toString();
          // With a modal dialog, the opener's setVisible(true) returns once the dialog is hidden
          // here, and it can then read nroOrden.
          this.setVisible(false);
          this.dispose();
        }
    }//GEN-LAST:event_tblGridOrdenesMouseClicked

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // The guard avoids reading tblOc when the list is empty or nothing is selected.
        // getSelectedRow then indexes tblOc directly.
        if(tblOc.getRowCount()>0 && tblGridOrdenes.getSelectedRowCount()>0){
        pnlLast.setVisible(true);
        // The header must be installed before filling, since ListarBackOredes appends to
        // modelBackorder and does not clear it.
        CabecerabackOrdesr();
        ListarBackOredes(tblOc.getValueAt(tblGridOrdenes.getSelectedRow(), 0).toString());
        }
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        if(tblOc.getRowCount()>0 && tblGridOrdenes.getSelectedRowCount()>0){
        pnlLast.setVisible(true);
        // Same order as the back-order action: create ModelDocs first, because LLenarBacroDersDocs
        // clears and fills that model.
        CabecerabackOrDocumentos();
        LLenarBacroDersDocs(tblOc.getValueAt(tblGridOrdenes.getSelectedRow(), 0).toString());
        }
        
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    /**
     * Only hides the panel. The detail model and its rows stay until another popup action replaces
     * them.
     */
    private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem4ActionPerformed
        pnlLast.setVisible(false);
    }//GEN-LAST:event_jMenuItem4ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone run uses a new, never-shown JFrame as owner, and closing the window
                // exits the JVM.
                frmListadoCotizacionesVentas dialog = new frmListadoCotizacionesVentas(new javax.swing.JFrame(), true);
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
      * Registers one listener on the field's document so that each typed or deleted character
      * re-queries the list through printIt_nroComp.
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
     * Reloads on INSERT and REMOVE. CHANGE events report attribute changes rather than text edits,
     * so they cause no reload.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                   txtChanged_nrocomp();
            }else if (type.equals(DocumentEvent.EventType.REMOVE)) {              
              txtChanged_nrocomp();
          }
        }
    }
    /**
     * Always passes an empty orden, so this reload searches by cliente only and ignores any id
     * typed in txtNroOrden.
     */
    private void txtChanged_nrocomp(){
        LlenarOrdenes("",txtFiltro.getText().toString());
    }
    // Variables declaration//GEN-BEGIN:variables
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JToolBar jToolBar1;
    /**
     * Container of the detail grid, shown by the two fill actions and hidden by jMenuItem4.
     */
    private javax.swing.JPanel pnlLast;
    private javax.swing.JRadioButton rdbAprobados;
    private javax.swing.JRadioButton rdbSinAprobar;
    private javax.swing.JTable tblGridDetalle;
    /**
     * Its row order must match tblOc for the selection handlers to read the right id.
     */
    private javax.swing.JTable tblGridOrdenes;
    private javax.swing.JTextField txtFiltro;
    private javax.swing.JTextField txtNroOrden;
    // End of variables declaration//GEN-END:variables
}
