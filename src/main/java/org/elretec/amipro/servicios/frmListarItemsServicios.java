/*
 * Shows the detail lines of one service in a dialog grid and lets the user add, edit or delete
 * them. The data constructor stores the service id, store id and filter value. It builds the
 * 29-column grid in Cabecera, then getDetServicios queries the lines on a SwingWorker and copies
 * them into the grid on the event thread. The raw query result stays in tblDetServ, and each
 * action reads identifiers from it by the grid's selected row index, so grid rows must keep the
 * query's order. New and Edit open a modal item form and reload once it closes; Delete asks for
 * confirmation, calls the logic layer and reloads on success.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.elretec.amipro.rendersTables.RenderDetallePedidos;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListarItemsServicios extends javax.swing.JDialog {

    /**
     * Grid model built by Cabecera; done() clears and refills it on each successful load.
     */
    private ModelClass Model;
    /**
     * Used for FormatMoney when copying the quantity and money columns into the grid.
     */
    clsUtilidades format = new clsUtilidades();

    /**
     * Grid column indices, in the order Cabecera adds headers; the last header, VENDEDOR at 28,
     * has no constant. COLUMNA_ELIMINADO, 27, is the index passed to RenderDetallePedidos, and
     * done() fills it from source column 30.
     */
    private static final int COLUMNA_INDEX = 0;
    private static final int COLUMNA_CODIGO = 1;
    private static final int COLUMNA_ALM = 2;
    private static final int COLUMNA_DESC = 3;
    private static final int COLUM_UND = 4;
    private static final int COLUMNA_CANTIDAD = 5;
    private static final int COLUMNA_LISTA = 6;
    private static final int COLUMNA_PRECIO = 7;
    private static final int COLUMNA_VAL_IGV = 8;
    private static final int COLUMNA_TOTAL = 9;
    private static final int COLUMNA_ITEM = 10;
    private static final int COLUMNA_PORCENT_IGV = 11;
    private static final int COLUMNA_CONTROLA_STOCK = 12;
    private static final int COLUMNA_COSTO_ALMACEN = 13;
    private static final int COLUMNA_ESTADO = 14;
    private static final int COLUMNA_SUBTOTAL = 15;
    private static final int COLUMNA_IMPORTE_BRUTO = 16;
    private static final int COLUMNA_PORCENT_DSCTO = 17;
    private static final int COLUMNA_VAL_UNIDAD = 18;
    private static final int COLUMNA_VAL_MINIMO = 19;
    private static final int COLUMNA_IDUNIMED = 20;
    private static final int COLUMNA_IDTIPOPRECIO = 21;
    private static final int COLUMNA_IDLISTAPRECIOS = 22;
    private static final int COLUMNA_R = 23;
    private static final int COLUMNA_A = 24;
    private static final int COLUMNA_L = 25;
    private static final int COLUMNA_S = 26;
    private static final int COLUMNA_ELIMINADO = 27;

    /**
     * Service and store ids from the data list, sent with every delete and passed to the item
     * form.
     */
    private String id_servicio;
    private String id_tienda;
    /**
     * Item number shared by loads and actions. done() leaves the last loaded row's value here,
     * while Edit and delete overwrite it with the selected row's value. For example, rows with
     * items 1, 2 and 5 leave 5, and an empty result leaves the previous value.
     */
    private int item;
    /**
     * Filter value from data index 0, kept so that each reload queries the same service.
     */
    private String condicion;

    private IdServicios IdS;
    private LogServicios LogS;
    private ListTableModel tblServicios;
    /**
     * Raw result of the latest successful load; done() reads its columns 29 and 30, so it holds at
     * least 31 columns, more than Model.
     */
    private ListTableModel tblDetServ;
    private IdDetalle IdD;

    /**
     * Builds the empty grid only: no ids are set and nothing is loaded, as main uses it.
     */
    public frmListarItemsServicios(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Cabecera();
    }

    /**
     * Expects at least three elements: index 0 is the filter value, index 1 the service id, index
     * 2 the store id.
     */
    public frmListarItemsServicios(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        // initComponents must run first, because it creates tblGridDetalle, whose placeholder
        // model Cabecera replaces.
        initComponents();
        Cabecera();
        id_servicio = data.get(1).toString();
        id_tienda = data.get(2).toString();
        condicion = data.get(0).toString();
        // Starts the asynchronous load; the constructor returns before any rows arrive.
        getDetServicios(data.get(0).toString());
    }

    /**
     * Defines the 29 grid columns, their widths, the renderer and which columns are hidden. The
     * header order fixes the indices that done() fills and that the COLUMNA constants name.
     */
    private void Cabecera() {

        Model = new ModelClass();
        Model.addColumn("");
        Model.addColumn("CODIGO");
        Model.addColumn("ALM");
        Model.addColumn("DESCRIPCION");
        Model.addColumn("UND");
        Model.addColumn("CANT.");
        Model.addColumn("LISTA");
        Model.addColumn("PRECIO");
        Model.addColumn("IGV");
        Model.addColumn("TOTAL");
        Model.addColumn("ITEM");
        Model.addColumn("%IGV");
        Model.addColumn("CONTROLA_STOCK");
        Model.addColumn("COSTO_ALM");
        Model.addColumn("ESTADO");
        Model.addColumn("SUB_TOTAL");
        Model.addColumn("IMPORTE_BRUTO");
        Model.addColumn("PORCENT_DSCTO");
        Model.addColumn("VAL_UNIDAD");
        Model.addColumn("VAL_MINIMP");
        Model.addColumn("IdUnimed");
        Model.addColumn("IdTipoPrecios");
        Model.addColumn("IdLIstaPrecios");
        Model.addColumn("R");
        Model.addColumn("A");
        Model.addColumn("L");
        Model.addColumn("S");
        Model.addColumn("ESTADO");
        Model.addColumn("VENDEDOR");

        Model.setEditable(0);

        // Replaces the four-column placeholder model set in initComponents.
        tblGridDetalle.setModel(Model);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(40);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(17).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(18).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(19).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(20).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(21).setPreferredWidth(60);

        tblGridDetalle.getColumnModel().getColumn(22).setPreferredWidth(20);
        tblGridDetalle.getColumnModel().getColumn(23).setPreferredWidth(20);
        tblGridDetalle.getColumnModel().getColumn(24).setPreferredWidth(20);
        tblGridDetalle.getColumnModel().getColumn(25).setPreferredWidth(20);
        tblGridDetalle.getColumnModel().getColumn(26).setPreferredWidth(20);
        tblGridDetalle.getColumnModel().getColumn(27).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(28).setPreferredWidth(200);

        // The Object.class renderer covers every column whose class resolves to Object; 27 is the
        // column done() fills from source column 30.
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderDetallePedidos(27));
        // Hides 18 of the 29 columns, leaving 0, 1, 2, 3, 4, 5, 7, 9, 10, 27 and 28 visible; the
        // hidden values stay in Model.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{20, 15, 16, 17, 21, 22, 18, 19, 12, 8,6,11, 13, 14, 23, 24, 25, 26});
    }

    /**
     * Runs the query off the event thread and fills the grid in done(), which runs on it. Each
     * call starts a new worker, so overlapping reloads each clear and refill the grid when they
     * finish.
     */
    private void getDetServicios(final String filtro) {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                // Fresh identity and logic objects for each load, stored in the shared fields.
                IdS = new IdServicios();
                LogS = new LogServicios();
                // Single quotes in the filter are doubled so the value stays one SQL string
                // literal; for example, O'Neil becomes 'O''Neil'.
                IdS.setCondicion(" where idservicio= '" + filtro.replace("'", "''") + "'");
                // The returned object is cast to ListTableModel in done().
                return LogS.v_listar_det_Servicios(IdS);
            }

            @Override
            protected void done() {
                // Any failure from get(), including an exception thrown by the query, returns here
                // and leaves both the grid and tblDetServ as they were.
                try {
                    tblDetServ = (ListTableModel) get();
                } catch (Exception ex) {
                    return;
                }
                // Old rows are cleared only after a successful fetch.
                clsUtilidades.limpiarDatos(tblGridDetalle, Model);
                // An empty result leaves the grid empty and item unchanged.
                for (int i = 0; i < tblDetServ.getRowCount(); i++) {
                    // Grid and source indices match for columns 1 to 26. Column 0 becomes an
                    // unchecked false, and columns 5, 7, 8, 9 and 11 pass through FormatMoney.
                    // Columns 23 to 26 become Boolean, which is true only for the text true in any
                    // letter case. Grid 27 takes source 30, and grid 28 takes source 29.
                    Model.addRow(new Object[]{
                                false,
                                tblDetServ.getValueAt(i, 1),
                                tblDetServ.getValueAt(i, 2),
                                tblDetServ.getValueAt(i, 3),
                                tblDetServ.getValueAt(i, 4),
                                format.FormatMoney(tblDetServ.getValueAt(i, 5).toString()),
                                tblDetServ.getValueAt(i, 6),
                                format.FormatMoney(tblDetServ.getValueAt(i, 7).toString()),
                                format.FormatMoney(tblDetServ.getValueAt(i, 8).toString()),
                                format.FormatMoney(tblDetServ.getValueAt(i, 9).toString()),
                                tblDetServ.getValueAt(i, 10),
                                format.FormatMoney(tblDetServ.getValueAt(i, 11).toString()),
                                tblDetServ.getValueAt(i, 12),
                                tblDetServ.getValueAt(i, 13),
                                tblDetServ.getValueAt(i, 14),
                                tblDetServ.getValueAt(i, 15),
                                tblDetServ.getValueAt(i, 16),
                                tblDetServ.getValueAt(i, 17),
                                tblDetServ.getValueAt(i, 18),
                                tblDetServ.getValueAt(i, 19),
                                tblDetServ.getValueAt(i, 20),
                                tblDetServ.getValueAt(i, 21),
                                tblDetServ.getValueAt(i, 22),
                                Boolean.valueOf(tblDetServ.getValueAt(i, 23).toString()),
                                Boolean.valueOf(tblDetServ.getValueAt(i, 24).toString()),
                                Boolean.valueOf(tblDetServ.getValueAt(i, 25).toString()),
                                Boolean.valueOf(tblDetServ.getValueAt(i, 26).toString()),
                                tblDetServ.getValueAt(i, 30).toString(),
                                tblDetServ.getValueAt(i, 29)
                            });
                    // Overwritten on every row, so after the loop item holds the last row's
                    // number, trimmed and parsed; column 10 must hold numeric text.
                    item = Integer.valueOf(tblDetServ.getValueAt(i, 10).toString().trim());
                }
            }
        };
        // Returns at once; rows appear once done() runs.
        work.execute();
    }
    
    /**
     * Deletes the selected line through LogServicios and reloads on success. Callers must make
     * sure a row is selected. The view row index is used directly on tblDetServ, which matches
     * because done() adds rows in query order.
     */
    private void ElimarItem(){
        IdS = new IdServicios();
        IdD = new IdDetalle();
        LogS = new LogServicios();
        String id_prod;
        String id_unimed;
        String id_tipprecio;
        String id_lista;
        int row = tblGridDetalle.getSelectedRow();
        // Source columns 1, 20, 21 and 22 give the line's product, unit, price type and price
        // list; these, with the item number from column 10, identify the line.
        id_prod = tblDetServ.getValueAt(row, 1).toString();
        id_unimed = tblDetServ.getValueAt(row, 20).toString();
        id_tipprecio = tblDetServ.getValueAt(row, 21).toString();
        id_lista = tblDetServ.getValueAt(row, 22).toString();
        // item now holds the selected row's number, which a later New action also sends.
        item = Integer.valueOf(tblDetServ.getValueAt(row, 10).toString().trim());
        IdS.setIdservicio(id_servicio);
        IdS.setIdTienda(id_tienda);
        IdS.setItem(String.valueOf(item));
        
        IdD.setIdProducto(id_prod);
        IdD.setIdUnimed(id_unimed);
        IdD.setIdtipos_precio(id_tipprecio);
        // The price list id must be numeric text for Integer.valueOf.
        IdD.setIdlistaprecios(Integer.valueOf(id_lista));
        IdD.setIdfacturacion(null);
        
        // Element 0 is the status. Any value other than ok shows the whole array as the error
        // message, which JOptionPane lays out one element per line.
        Object[] obj = LogS.eliminarItemServicio(IdS, IdD);
        if(obj[0].equals("ok")){
            JOptionPane.showMessageDialog(rootPane, "Registro eliminado","Aviso",JOptionPane.INFORMATION_MESSAGE);
        // The reload uses the stored filter, so the deleted line disappears once the worker
        // finishes.
        getDetServicios(condicion);
        }else{
            JOptionPane.showMessageDialog(rootPane, obj,"Aviso",JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Enables Edit and Delete unless source column 30 of the selected row is F, compared without
     * regard to case. That is the same value shown in grid column 27. With no selection, both
     * buttons keep their current state.
     */
    private void ValidarEdicion(){
        if (tblGridDetalle.getSelectedRowCount()>0){
            int row = tblGridDetalle.getSelectedRow();
            if(tblDetServ.getValueAt(row, 30).toString().equalsIgnoreCase("F")){
                btnEliminar.setEnabled(false);
                tbnEditar.setEnabled(false);
            }else{
                btnEliminar.setEnabled(true);
                tbnEditar.setEnabled(true);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        tbnEditar = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();

        // Closing from the window frame disposes the dialog, while SALIR only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE ITEMS DEL SERVICIO");
        setPreferredSize(new java.awt.Dimension(1024, 400));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 30));
        // Null layout: the buttons use the absolute bounds below, each 110 pixels wide at x 0,
        // 110, 220 and 330, giving the order NUEVO, EDITAR, ELIMINAR, SALIR.
        jPanel1.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/New4.png"))); // NOI18N
        jButton1.setText("NUEVO");
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(0, 0, 110, 30);

        tbnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/Edit2.png"))); // NOI18N
        tbnEditar.setText("EDITAR");
        tbnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tbnEditar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        tbnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tbnEditarActionPerformed(evt);
            }
        });
        jPanel1.add(tbnEditar);
        tbnEditar.setBounds(110, 0, 110, 30);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/exit4.png"))); // NOI18N
        jButton9.setText("SALIR");
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton9.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton9);
        jButton9.setBounds(330, 0, 110, 30);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/delete1.png"))); // NOI18N
        btnEliminar.setText("ELIMINAR");
        btnEliminar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEliminar.setMargin(new java.awt.Insets(2, 10, 2, 10));
        btnEliminar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jPanel1.add(btnEliminar);
        btnEliminar.setBounds(220, 0, 110, 30);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model, replaced by Cabecera right after initComponents returns.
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
        // Pressing the mouse or releasing an arrow key rechecks which actions the selected row
        // allows.
        tblGridDetalle.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridDetalleMousePressed(evt);
            }
        });
        tblGridDetalle.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridDetalleKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDetalle);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        // Hides without disposing, so the dialog can be shown again with its fields and grid
        // intact.
        this.setVisible(false);
    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Opens the item form in mode N with the service id, the store id and the item number left by
     * the last load or action.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        ArrayList data = new ArrayList();
        data.add(id_servicio);
        data.add(id_tienda);
        data.add(this.item);
        data.add("N");
        frmAddNuewItemServicio v = new frmAddNuewItemServicio(null, true, data);
        v.pack();
        v.setLocationRelativeTo(this);
        // The form is modal, so this blocks until it closes; the reload then picks up any added
        // line.
        v.setVisible(true);
        getDetServicios(condicion);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Reads the selected line's identifiers from tblDetServ and opens the item form in mode A with
     * nine elements: service id, store id, item, mode, product, unit, price type, price list and
     * the click event.
     */
    private void tbnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tbnEditarActionPerformed
        if(tblGridDetalle.getSelectedRowCount()>0){
            String id_prod;
            String id_unimed;
            String id_tipprecio;
            String id_lista;
            int row = tblGridDetalle.getSelectedRow();

            id_prod = tblDetServ.getValueAt(row, 1).toString();
            id_unimed = tblDetServ.getValueAt(row, 20).toString();
            id_tipprecio = tblDetServ.getValueAt(row, 21).toString();
            id_lista = tblDetServ.getValueAt(row, 22).toString();
            item = Integer.valueOf(tblDetServ.getValueAt(row, 10).toString().trim());
            ArrayList data = new ArrayList();
            data.add(id_servicio);
            data.add(id_tienda);
            data.add(this.item);
            data.add("A");
            data.add(id_prod);
            data.add(id_unimed);
            data.add(id_tipprecio);
            data.add(id_lista);
            data.add(evt);
            frmAddNuewItemServicio v = new frmAddNuewItemServicio(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            // Reloads after the modal form closes, whether or not anything changed.
            getDetServicios(condicion);
        }else{
            JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun registro","Aviso",JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_tbnEditarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if(tblGridDetalle.getSelectedRowCount()>0){
             // Names the line by source column 3, the description also shown in grid column 3.
             JOptionMessage msj = new JOptionMessage(null, "Está a punto de eliminar el registro "+tblDetServ.getValueAt(tblGridDetalle.getSelectedRow(), 3).toString()+"<br/>"+
                "Confirmación Requerida ?", "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                // Deletion runs only when OP_ACEPTA reads 1 after the modal confirmation closes.
                if(msj.OP_ACEPTA==1){
                    ElimarItem();
                }
        }else{
            JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun registro","Aviso",JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void tblGridDetalleMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDetalleMousePressed
        ValidarEdicion();
    }//GEN-LAST:event_tblGridDetalleMousePressed

    private void tblGridDetalleKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDetalleKeyReleased
        // Only the up and down arrows trigger a recheck. It runs on key release, after the
        // selection has moved.
        if(evt.getKeyCode()==KeyEvent.VK_UP || evt.getKeyCode()==KeyEvent.VK_DOWN){
            ValidarEdicion();
        }
    }//GEN-LAST:event_tblGridDetalleKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Applies Nimbus if it is installed; otherwise the default look and feel stays, and
            // each failure is logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsServicios.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsServicios.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsServicios.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsServicios.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A standalone launch uses the no-data constructor, so the grid shows headers only
                // and no query runs.
                frmListarItemsServicios dialog = new frmListarItemsServicios(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the standalone dialog ends the JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * The grid; its working model comes from Cabecera, not from the placeholder set in
     * initComponents.
     */
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JButton tbnEditar;
    // End of variables declaration//GEN-END:variables
}
