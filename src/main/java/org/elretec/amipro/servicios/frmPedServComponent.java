/*
 * Builds a modal Swing dialog for entering a service order: a toolbar, a header panel of customer,
 * document and payment fields placed at fixed pixel positions, and a detail grid whose columns are
 * addressed through the COLUMNA_ and COLUM_ index constants. The constructor lays out the widgets,
 * starts a chain of background loaders, and then installs the detail table model. The header combo
 * boxes are filled one after another by SwingWorkers, in the order document type, currency,
 * payment form, sale type and operation type, and each worker starts the next from its done
 * method. Each loader queries through its logic-layer object off the event thread, closes that
 * object's connection, and then swaps the combo's model on the event thread. A checked failure
 * while loading one combo is logged and leaves every later combo with the model it had before.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import utils.ModelClass;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoVenta;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.elretec.amipro.rendersTables.RenderDetalleGastos;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Dialog whose widget fields are all created by initComponents, so they must exist before
 * cabeceraDetalle or any loader touches them.
 */
public class frmPedServComponent extends javax.swing.JDialog {
    
    private ModelClass Model;
    /**
     * Backing model of tblGridDetalle, created in cabeceraDetalle; its column order has to match
     * the index constants below.
     */
    private ModelClass ModelDetalle;
    /**
     * Model indices of the detail grid, matching the order in which cabeceraDetalle adds its 22
     * columns (0 to 21); moving a column means changing both the constant and the matching
     * addColumn call.
     */
    public final static int COLUMNA_INI =0 ;
    public final static int COLUMNA_CODIGO = 1;
    public final static int COLUMNA_ALM = 2;
    public final static int COLUMNA_DESC = 3;
    public final static int COLUM_UND = 4;
    public final static int COLUMNA_STOCK = 5;
    public final static int COLUMNA_CANTIDAD = 6;
    public final static int COLUM_PRECIO = 7;
    public final static int COLUM_SUB_TOTAL = 8;
    public final static int COLUM_TOTAL = 9;
    public final static int COLUM_PORCENT_IGV = 10;
    /**
     * Columns 0 through 11 stay on screen; every column from 12 upward is hidden by
     * cabeceraDetalle.
     */
    public final static int COLUMNA_ITEM = 11;
    public final static int COLUM_IDALMACEN = 12;
    public final static int COLUMNA_IDUNIMED = 13;
    public final static int COLUM_IDTIPOPRECIO = 14;
    public final static int COLUM_IDLISTAPRECIOS = 15;
    public final static int COLUMNA_CANTIDAD_EDITADA = 16;
    public final static int COLUMNA_CONTROLA_STOCK = 17;
     /**
      * Besides indexing the grid, this value is passed to the row renderer in cabeceraDetalle.
      */
     public final static int COLUMNA_ESTADO = 18;
     public final static int COLUMNA_OPERACION=19;
     public final static int COLUMNA_VAL_IGV=20;
     public final static int COLUM_IMPORTE_BRUTO = 21;
     
    
    /**
     * Order matters: initComponents must create tblGridDetalle and the combos first.
     * LLenarTipComprobante only schedules background work, and its done step runs later on the
     * event dispatch thread, so when the dialog is built on that thread, as main does,
     * cabeceraDetalle always finishes before any combo is refilled.
     */
    public frmPedServComponent(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        
        initComponents();
        LLenarTipComprobante();
          cabeceraDetalle();
        
    }
     /**
      * Replaces the four-column model set in initComponents with a fresh ModelClass of 22 named
      * columns, sizes the first 17, attaches the row renderer and hides the identifier and
      * bookkeeping columns. Because a new model is created on each call, calling it again would
      * drop any rows already in the grid.
      */
     private void cabeceraDetalle() 
    {
        String[] props = {"nombre", "clave"};
        boolean[] edits ={false, false, false, false, false,true, false, true, true, true, true, false};
        ModelDetalle = new ModelClass();
        // Header texts go in the same order as the index constants; for example the sixth call
        // adds Stock, which lands at index 5, the value of COLUMNA_STOCK.
        ModelDetalle.addColumn("");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Stock");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("Sub Total");
        ModelDetalle.addColumn("Total");
        ModelDetalle.addColumn("%Igv");
        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("IdAlmacen");
        ModelDetalle.addColumn("IdUnimed");
        ModelDetalle.addColumn("IdTipoPrecios");
        ModelDetalle.addColumn("IdLIstaPrecios");
        ModelDetalle.addColumn("cantidad_editada");
        ModelDetalle.addColumn("controla_stock");
        ModelDetalle.addColumn("estado");
        ModelDetalle.addColumn("operacion");
        ModelDetalle.addColumn("ValIgv");
        ModelDetalle.addColumn("importeBruto");
        
       
        tblGridDetalle.setModel(ModelDetalle);
        // Width hints are applied by view position, before the hiding call below, so at this point
        // position n is still model column n.
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(10);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);//IdAlmacen
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);//IdUnimed
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);//IdTipoPrecios
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);//IdLIstaPrecios
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);//cantida_editada
        
        // This only records column 1 (Codigo) as the table's editing column; JTable does not open
        // an editor because of it.
        tblGridDetalle.setEditingColumn(1);
        // The renderer receives COLUMNA_ESTADO (18) in its constructor and is registered for
        // Object.class, which makes it the default for every cell whose column class resolves to
        // Object.
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderDetalleGastos(COLUMNA_ESTADO));    
        // Hides the columns numbered 12 through 21, leaving the twelve columns 0 to 11 visible to
        // the user.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{COLUM_IDLISTAPRECIOS, COLUMNA_IDUNIMED, COLUMNA_ESTADO,COLUMNA_OPERACION, COLUM_IDTIPOPRECIO, 
        COLUMNA_CONTROLA_STOCK , COLUMNA_CANTIDAD_EDITADA, COLUM_IDALMACEN, COLUMNA_CONTROLA_STOCK, COLUMNA_VAL_IGV, COLUM_IMPORTE_BRUTO});
        
    }
 
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jButton5 = new javax.swing.JButton();
        pnlCabcera = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        txtNropedio = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        TxtCodCliente = new javax.swing.JTextField();
        TxtCliente = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        cmbTVenta = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        chkCredito = new javax.swing.JCheckBox();
        jLabel16 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel31 = new javax.swing.JLabel();
        txtPorcentigv = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        pnlDetalle = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();

        // Closing disposes only this dialog; main adds its own window listener when it wants the
        // whole process to end.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Panel de Generacion de Pedidos de Servicios");
        // pack at the end of this method sizes the window from this preferred size, giving 1000 by
        // 385 pixels.
        setPreferredSize(new java.awt.Dimension(1000, 385));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/page.png"))); // NOI18N
        jButton1.setText("Nuevo");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jLabel2.setText("    ");
        jToolBar1.add(jLabel2);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata16.png"))); // NOI18N
        jButton4.setText("Grabar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton4);

        jLabel5.setText("     ");
        jToolBar1.add(jLabel5);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/saliexit.png"))); // NOI18N
        jButton5.setText("Salir");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton5);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabcera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // With a null layout every header widget is placed only by its setBounds call; the rows
        // sit at y = 3, 24, 45, 66 and 88, about 21 pixels apart, and moving a widget means
        // editing its bounds by hand.
        pnlCabcera.setLayout(null);

        jLabel9.setText("Nro.Pedido :");
        pnlCabcera.add(jLabel9);
        jLabel9.setBounds(5, 3, 100, 20);

        // Under the null layout the setBounds width of 70 below is what applies; the 200-pixel
        // minimum and preferred sizes set here do not affect placement.
        cmbTipComp.setAlignmentX(50.0F);
        cmbTipComp.setAlignmentY(50.0F);
        cmbTipComp.setAutoscrolls(true);
        cmbTipComp.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        cmbTipComp.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbTipComp.setPreferredSize(new java.awt.Dimension(200, 20));
        pnlCabcera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 20);

        // The type combo, series field and number field sit side by side at x = 110, 180 and 230,
        // so together they make up the order number row.
        txtSerie.setText("9999");
        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 20);

        txtNropedio.setText("9999999");
        txtNropedio.setToolTipText("");
        txtNropedio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNropedio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNropedioActionPerformed(evt);
            }
        });
        pnlCabcera.add(txtNropedio);
        txtNropedio.setBounds(230, 3, 60, 20);

        jLabel3.setText("Cliente  :");
        pnlCabcera.add(jLabel3);
        jLabel3.setBounds(5, 24, 100, 20);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 24, 120, 20);

        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtCliente);
        TxtCliente.setBounds(230, 24, 310, 20);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        pnlCabcera.add(jLabel12);
        jLabel12.setBounds(550, 24, 60, 20);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtRucDni);
        TxtRucDni.setBounds(620, 24, 100, 20);

        jLabel4.setText("Dirección :");
        pnlCabcera.add(jLabel4);
        jLabel4.setBounds(5, 45, 100, 20);

        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabcera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 45, 430, 20);

        jLabel6.setText("T.Venta :");
        pnlCabcera.add(jLabel6);
        jLabel6.setBounds(5, 66, 80, 20);
        pnlCabcera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 66, 140, 20);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("F.de pago : ");
        pnlCabcera.add(jLabel8);
        jLabel8.setBounds(260, 66, 70, 20);

        // The model set here is replaced when LLenarworker_foraPago completes; if any earlier
        // loader in the chain fails, this list stays.
        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabcera.add(cmbFPago);
        cmbFPago.setBounds(342, 66, 190, 20);

        chkCredito.setText("Credito ");
        pnlCabcera.add(chkCredito);
        chkCredito.setBounds(560, 66, 80, 20);

        jLabel16.setText("Tipo. Operacion :");
        pnlCabcera.add(jLabel16);
        jLabel16.setBounds(5, 88, 100, 20);

        // Replaced by the model from llenarworker_operacion, the last loader; it stays if any
        // loader before it fails.
        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabcera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 88, 140, 20);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        pnlCabcera.add(jLabel31);
        jLabel31.setBounds(280, 88, 40, 20);

        // Neither editable nor enabled, so the user can read the value but not change or focus it.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new java.awt.Color(204, 0, 0));
        txtPorcentigv.setEnabled(false);
        pnlCabcera.add(txtPorcentigv);
        txtPorcentigv.setBounds(340, 88, 140, 20);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        pnlCabcera.add(jLabel10);
        jLabel10.setBounds(540, 45, 70, 20);

        cmbMoneda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        pnlCabcera.add(cmbMoneda);
        cmbMoneda.setBounds(620, 45, 100, 20);

        // The header takes the CENTER slot, so it absorbs whatever height the toolbar and the
        // 180-pixel detail panel leave over.
        getContentPane().add(pnlCabcera, java.awt.BorderLayout.CENTER);

        pnlDetalle.setPreferredSize(new java.awt.Dimension(596, 180));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        // This four-column model is discarded: cabeceraDetalle installs ModelDetalle right after
        // the constructor starts the loaders.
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
        jScrollPane1.setViewportView(tblGridDetalle);

        pnlDetalle.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/addd.png"))); // NOI18N
        jButton2.setText("Agregar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton2);

        jLabel1.setText("    ");
        jToolBar2.add(jLabel1);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton3.setText("Quitar");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jButton3);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Placed at PAGE_END, so the grid and its Agregar and Quitar toolbar keep their preferred
        // 180-pixel height at the bottom.
        getContentPane().add(pnlDetalle, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtNropedioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtNropedioActionPerformed
    }//GEN-LAST:event_txtNropedioActionPerformed

    private void cmbMonedaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbMonedaActionPerformed
       
    }//GEN-LAST:event_cmbMonedaActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is chosen by its display name; if no installed look and feel matches, the
            // loop ends without a change and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the dialog is still created and shown
            // afterwards.
            java.util.logging.Logger.getLogger(frmPedServComponent.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmPedServComponent.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmPedServComponent.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmPedServComponent.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new, never shown JFrame acts as owner, so the modal dialog has a parent
                // without a visible main window.
                frmPedServComponent dialog = new frmPedServComponent(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this standalone dialog ends the whole JVM, not just the window.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Starts the first loader of the chain and returns at once; the combos fill in later as each
     * worker finishes.
     */
    private void LLenarTipComprobante() {
          // Raw SwingWorker: doInBackground may declare ListTableModel as its return type because
          // the raw result type is Object. done reads the field tblTipCom instead of calling get,
          // so an exception from the background query is not rethrown there and the field is
          // simply left null.
          SwingWorker worker = new SwingWorker(){ 
            // These fields are written in doInBackground on a worker thread and read in done on
            // the event dispatch thread, which SwingWorker calls only after doInBackground has
            // returned or thrown.
            private IdTipoComprobante idTipComp;
            private LogTipoComprobante logTipComp;
            private ListTableModel tblTipCom;
            private ComboBoxDataModel cboTipComp;
            
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idTipComp = new IdTipoComprobante();
                logTipComp = new LogTipoComprobante();
                // Restricts the query to five document types by abbreviation; the text is handed
                // to the logic layer as an SQL fragment that already starts with WHERE.
                idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return tblTipCom;
            
            }
            @Override
            protected void done() {
                try {
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    // The connection is closed once the rows are in the combo model and before the
                    // model is shown; if CargarDatosProcedure throws, this line is skipped.
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Asks the new model to select "BVT", one of the five abbreviations the query
                    // keeps; it runs after setModel, so the combo displays that choice.
                    cboTipComp.setSelectedItem("BVT");
                    try {
                        // This finalize belongs to the worker itself and is called directly; since
                        // it is declared to throw Throwable, it needs its own catch.
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Starting the currency loader from done makes the queries run strictly one
                    // after another instead of in parallel, and only when every step above did not
                    // throw.
                    Llenarworker_moneda();
                } catch (SQLException ex) {
                    // Each checked failure is logged and ends the chain, because the call to the
                    // next loader sits inside the try above.
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        
        
        };
        worker.execute();
    
    }

    /**
     * Second loader: fetches every currency, since the condition is empty, and on success starts
     * the payment-form loader.
     */
    private void Llenarworker_moneda() {
        SwingWorker worker_moneda = new SwingWorker(){ 
            private IdMoneda idMoneda;
            private LogMoneda logMoneda;
            private ListTableModel tblMoneda;
            private ComboBoxDataModel cboMoneda;
            
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idMoneda = new IdMoneda();
                logMoneda = new LogMoneda();
                idMoneda.setCondicion("");
                idMoneda.setOp(1);
                tblMoneda = logMoneda.Seleccionar(idMoneda);
                return tblMoneda;
            
            }
            @Override
            protected void done() {
                try {
                    cboMoneda = new ComboBoxDataModel();
                    // Called with 1 and 0, as the three loaders after it also do, where the
                    // document-type loader passes 8 and 0.
                    cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                    logMoneda.closeConnection();
                    // Installing the model here, on the event dispatch thread, is what makes the
                    // currencies appear in cmbMoneda.
                    cmbMoneda.setModel(cboMoneda);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Reached only after the currency model is installed; a failure above leaves
                    // payment form, sale type and operation unloaded.
                    LLenarworker_foraPago();
                } catch (SQLException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        
        
        };
        worker_moneda.execute();
    
    
    }

    /**
     * Third loader: fetches all payment forms, since the condition is empty, and on success starts
     * the sale-type loader.
     */
    private void LLenarworker_foraPago() {
        SwingWorker worker_foraPago = new SwingWorker(){ 
            private IdFormaPago idFPago;
            private LogFormaPago logFPago;
            private ListTableModel tblFPago;
            private ComboBoxDataModel cboFPago;
            
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idFPago = new IdFormaPago();
                logFPago = new LogFormaPago();
                idFPago.setCondicion("");
                idFPago.setOp(1);
                tblFPago = logFPago.Seleccionar(idFPago);
                // Writes a marker to standard error from the worker thread each time this query
                // returns.
                System.err.println("-----Forma de pago");
                return tblFPago;
            
            }
            @Override
            protected void done() {
                try {
                    cboFPago = new ComboBoxDataModel();
                    cboFPago.CargarDatosProcedure(1, 0, tblFPago);
                    logFPago.closeConnection();
                    cmbFPago.setModel(cboFPago);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Continues the chain with the sale-type loader only after cmbFPago holds its
                    // new model.
                    LLenarworker_tipventa();
                } catch (SQLException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        
        
        };
        worker_foraPago.execute();
    
    }

    /**
     * Fourth loader: keeps only sale types whose estado equals '1' and on success starts the
     * operation-type loader.
     */
    private void LLenarworker_tipventa() {
        SwingWorker worker_tipventa = new SwingWorker(){ 
            private IdTipoVenta idtipvent;
            private LogTipoVenta logtipvent;
            private ListTableModel tabletipvent;
            private ComboBoxDataModel cboTipVenta;
               
            
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idtipvent = new IdTipoVenta();
                logtipvent = new LogTipoVenta();
                // No op code is set for this query, unlike the other four loaders, so
                // IdTipoVenta's starting value is what gets sent.
                idtipvent.setCondicion("  where estado= '1'");
                tabletipvent= logtipvent.Seleccionar(idtipvent);
                return tabletipvent;
            
            }
            @Override
            protected void done() {
                try {
                    cboTipVenta = new ComboBoxDataModel();
                    cboTipVenta.CargarDatosProcedure(1, 0, tabletipvent);
                    logtipvent.closeConnection();
                    
                    cmbTVenta.setModel(cboTipVenta);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Hands over to the last loader; the operation combo therefore fills only if
                    // all four earlier queries succeeded.
                    llenarworker_operacion();
               } catch (SQLException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        
        
        };
        worker_tipventa.execute();
    
    
    }

    /**
     * Last loader of the chain: fills cmbOperacion with operation types 3 and 5 and starts nothing
     * after it, so when its done completes without error every header combo holds loaded data.
     */
    private void llenarworker_operacion() {
        SwingWorker worker_operacion = new SwingWorker(){ 
            private IdCompras idComp;
            private LogCompras logComp;
            private ListTableModel tblOperCompra;
            private ComboBoxDataModel cboOperCompra;
            
            @Override
            protected ListTableModel doInBackground() throws Exception {
                idComp = new IdCompras();
                logComp = new LogCompras();
                // Keeps operation type ids 3 and 5 only; changing that set means editing this SQL
                // fragment.
                idComp.setCondicion(" where idtipo_operacion in(3,5)");
                idComp.setOp(1);
                tblOperCompra = logComp.SeleccionartOpCompra(idComp);
                
               
                return tblOperCompra;
            
            }
            @Override
            protected void done() {
            
            try {
                    
                cboOperCompra = new ComboBoxDataModel();
                cboOperCompra.CargarDatosProcedure(1, 0, tblOperCompra);
                // Closed before the model is installed, as in the other loaders; skipped if
                // loading the rows throws.
                logComp.closeConnection();
                
                
                cmbOperacion.setModel(cboOperCompra);
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
               } catch (SQLException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmPedServComponent.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        
        
        };
        worker_operacion.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
               
                
                
            }
            
            
            });
        worker_operacion.execute();  
        
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JCheckBox chkCredito;
    /**
     * Header combos, filled in the order cmbTipComp, cmbMoneda, cmbFPago, cmbTVenta, cmbOperacion;
     * they are raw JComboBox fields so any ComboBoxDataModel can be set on them.
     */
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JComboBox cmbTVenta;
    private javax.swing.JComboBox cmbTipComp;
    /**
     * jButton1, jButton4 and jButton5 are Nuevo, Grabar and Salir on the top toolbar; jButton2 and
     * jButton3 are Agregar and Quitar above the detail grid.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabcera;
    private javax.swing.JPanel pnlDetalle;
    /**
     * Detail grid; its working model is ModelDetalle, installed by cabeceraDetalle after
     * initComponents.
     */
    private javax.swing.JTable tblGridDetalle;
    /**
     * Order number field, placed just right of txtSerie at x = 230 on the first header row.
     */
    private javax.swing.JTextField txtNropedio;
    /**
     * Read-only IGV display field; it is both non-editable and disabled.
     */
    private javax.swing.JTextField txtPorcentigv;
    /**
     * Series field, placed between cmbTipComp and txtNropedio on the first header row.
     */
    private javax.swing.JTextField txtSerie;
    // End of variables declaration//GEN-END:variables


}
