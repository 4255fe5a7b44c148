/*
 * An internal frame for maintaining service inventory records, each with a code, a description and
 * an A/I state. A background SwingWorker in Listar asks LogServicios for the rows whose name
 * matches the filter text and copies them from tblF into the grid's ModelClass. Selecting a row
 * loads it into the header fields through Editar. Nuevo, Editar and the delete paths then set the
 * operation code (1, 2 or 3) that Grabar sends to LogServicios.GRABAR_INV_SERVICIOS. After a
 * successful save the fields are disabled and the list is reloaded, and every insert or remove in
 * the filter box starts a new listing.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmRegInventarioSer extends javax.swing.JInternalFrame {
    /**
     * Both service objects are replaced with fresh instances on each Grabar call, so these fields
     * only keep the last request and its result.
     */
    private LogServicios LogS;
    private IdServicios IdS;
    /**
     * Operation code for the next save: Nuevo sets 1 and Editar sets 2. The delete paths pass 3
     * straight to Grabar without changing this field.
     */
    private int operacion;
    /**
     * Model behind tblGrid. Its rows are copies of tblF's first three columns, in the same order.
     */
    private ModelClass Model;
    /**
     * Last list result. Editar indexes it with the grid's selected row, so the grid and tblF must
     * keep the same row order for a selection to map to the right record.
     */
    private ListTableModel tblF;
    /**
     * Most recently started listing worker. A worker whose done() finds it is no longer this one
     * discards its result, so an earlier, slower query cannot overwrite a newer filter's rows.
     */
    private SwingWorker workerListar;
    /**
     * Code of the row last loaded by Editar; Nuevo resets it to an empty string.
     */
    private String idInv;
    
    /**
     * initComponents must run first because cabera and Listar use tblGrid and the other components
     * it creates. The form starts read-only, the first listing runs with an empty filter, and only
     * then is the filter listener attached.
     */
    public frmRegInventarioSer() {
        initComponents();
        cabera();
        Habilitar(false,false);
        Listar();
        setJTexFieldChanged(TxtFiltrar);
    }
    /**
     * Replaces the four-column placeholder model created in initComponents with the three columns
     * that Listar fills.
     */
    private void cabera(){
        Model = new ModelClass();
        Model.addColumn("Codigo");
        Model.addColumn("Descripcion");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        // The width is read after pack() in initComponents, which sizes the frame to its preferred
        // 585 pixels. That gives the description column 585 - 50 - 30 = 505.
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(this.getWidth() - 50 - 30);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(50);
    }
    /**
     * Sends the form's contents and the given operation code to the logic layer. Success is judged
     * by the OpRet value left on the IdServicios object, not by the returned message. For
     * operation 3 the code comes from TxtCodigo, so the record to delete must already have been
     * loaded into the form.
     */
    private void Grabar(int operacion) {
        LogS = new LogServicios();
        IdS = new IdServicios();
        IdS.setOp(operacion);
        IdS.setIdGenerico(TxtCodigo.getText());
        IdS.setNombre(TxtNombre.getText());
        
        // The checkbox maps to the stored state: checked sends "A", unchecked sends "I".
        if(chkEstado.isSelected()){IdS.setEstado("A");}else{IdS.setEstado("I");}
        String Msg = LogS.GRABAR_INV_SERVICIOS(IdS);
        // OpRet is read back from the same IdS instance after the call, so the logic layer reports
        // its outcome on the object it was given.
        if (IdS.getOpRet() == 1) {
            // On success the form goes back to read-only and the grid is refreshed so the saved
            // change shows up.
            Habilitar(false,false);
            Listar();
        } else {
            // On failure the returned message is shown and the form stays editable, so the user
            // can correct the fields and retry.
            JOptionPane.showMessageDialog(this, "Codigo :" + Msg, "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Only the description is checked. On a blank value the user is warned and focus returns to
     * the field with its text selected, ready for retyping.
     */
    private boolean validar(){
        boolean res = false;
        if (clsUtilidades.isNotBlank(TxtNombre.getText())){
            res = true;
        } else {
            res = false;            
            JOptionPane.showMessageDialog(this, "Ingrese Correctamente la descripción", "Alerta", JOptionPane.WARNING_MESSAGE);
            TxtNombre.requestFocus();
            TxtNombre.selectAll();
        }
        return res;
    }
    /**
     * Starts an asynchronous reload of the grid from the current filter text. Each call creates a
     * new worker, and only the newest one is allowed to update the grid.
     */
    private void Listar() {
        SwingWorker work = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                lblLoader.setVisible(true);
                IdServicios IdS = new IdServicios();
                LogServicios LogS = new LogServicios();
                // Single quotes in the filter are doubled so they stay inside the SQL string
                // literal. With ilike the match is case-insensitive and may occur anywhere in the
                // name, so the filter "cab" also matches "Cableado", and rows come back ordered by
                // idinvt.
                IdS.setCondicion("Where nombre ilike '%" + TxtFiltrar.getText().replace("'", "''") + "%' order by idinvt");
                return LogS.v_listarInvServicios(IdS);
            }

            @Override
            protected void done() {
                // Drops results from a worker that a later Listar call has superseded.
                if (this != workerListar) {
                    return;
                }
                try {
                    tblF = (ListTableModel) get();
                } catch (Exception ex) {
                    Logger.getLogger(frmRegInventarioSer.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The grid is cleared before copying, so rows from the previous listing never mix
                // with the new ones.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                // Only the first three columns of each result row are copied, matching the Codigo,
                // Descripcion and Estado columns set up in cabera.
                for (int i = 0; i < tblF.getRowCount(); i++) {
                    try {
                        Model.addRow(new Object[]{tblF.getValueAt(i, 0), tblF.getValueAt(i, 1), tblF.getValueAt(i, 2)});
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmRegistraFalla.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                // Hides the loader icon that doInBackground showed when this listing began.
                lblLoader.setVisible(false);
            }
        };
        // The worker is registered as current before it starts, so its own done() recognises
        // itself; any later Listar call replaces it.
        workerListar = work;
        work.execute();
    }
    /**
     * Loads the selected row from tblF into the header fields and switches the pending operation
     * to update (2). The fields stay disabled; the user must press Editar to make them editable.
     * The Estado checkbox is ticked only when the row's state is exactly "A".
     */
    private void Editar() {
        int row = tblGrid.getSelectedRow();
        idInv = tblF.getValueAt(row, 0).toString();
        TxtCodigo.setText(tblF.getValueAt(row, 0).toString());
        TxtNombre.setText(tblF.getValueAt(row, 1).toString());

        if (tblF.getValueAt(row, 2).toString().equals("A")) {
            chkEstado.setSelected(true);
        } else {
            chkEstado.setSelected(false);
        }
        Habilitar(false,false);
        operacion = 2;
    }
    /**
     * The first flag enables or disables the header panel's inputs and the Grabar button, and the
     * second controls Eliminar. The calls used are (false,false) for read-only, (true,false) for a
     * new record and (true,true) for editing an existing one.
     */
    private void Habilitar(boolean res, boolean est){
        clsUtilidades.Habilitar(pnlCabecera, res);
        btnAceptar.setEnabled(res);
        btnEliminar.setEnabled(est);
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        lblLoader = new javax.swing.JLabel();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        BtnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE INGRESO DE INVENTARIO PERMAMENTE SERVICIOS");
        setPreferredSize(new java.awt.Dimension(585, 390));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(234, 30));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel3.setText("   ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel5.setText("    ");
        jToolBar1.add(jLabel5);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel6.setText("   ");
        jToolBar1.add(jLabel6);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        lblLoader.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/loader.gif"))); // NOI18N
        jToolBar1.add(lblLoader);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCabecera.setPreferredSize(new java.awt.Dimension(0, 80));
        // A null layout means every child is placed by the setBounds calls that follow.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // The code field is never typed into; it shows a placeholder or the code of the row loaded
        // by Editar, and Grabar sends whatever text it holds.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 100, 22);

        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 30, 70, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 30, 460, 22);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 54, 70, 23);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(0, 250));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("Falla :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 0));
        jToolBar2.add(TxtFiltrar);

        BtnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        BtnBuscar.setText("Buscar");
        BtnBuscar.setFocusable(false);
        BtnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        BtnBuscar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        BtnBuscar.setMaximumSize(new java.awt.Dimension(28, 24));
        BtnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(BtnBuscar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Placeholder model, replaced by cabera right after construction.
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
        // Both press and click are handled: a press loads the row into the form, and a
        // double-click also enables the Editar button.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyPressed
    }//GEN-LAST:event_TxtNombreKeyPressed

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
        // Caps the description at 50 characters: when the field already holds 50, the typed key is
        // consumed before it is inserted.
        if (TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Saves with whatever operation code Nuevo or Editar set last, and only once the description
     * passes validation.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
       if (validar())
       {
           Grabar(operacion);
       }
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Unlocks the fields of the currently loaded record and enables Eliminar. The pending
     * operation stays as Editar left it.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
       Habilitar(true,true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Any key on the table enables the Editar button. Delete with exactly one row selected asks
     * for confirmation, and F12 just loads the selected row into the form.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE && tblGrid.getSelectedRowCount() == 1){
            Object[] opciones = {"Si", "No"};
            JOptionPane pane = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            // Index 0 is the first entry of opciones, "Si". The row is loaded with Editar first so
            // that Grabar(3) reads its code from TxtCodigo.
            if (eleccion == 0) {
                Editar();
                Grabar(3);
            } else {
                 return;
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F12){
            Editar();
        }
    }//GEN-LAST:event_tblGridKeyPressed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        // A double-click loads the row, which the press handler has already done, and also enables
        // Editar so the record can be unlocked.
        if (evt.getClickCount() == 2){
            Editar();
            btnEditar.setEnabled(true);
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Clears the header inputs through the utility helper and enables them for a new record with
     * Eliminar off. The pending save becomes an insert (1).
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
       clsUtilidades.limpiartxt(pnlCabecera);
       Habilitar(true,false);
       operacion = 1;
       idInv = "";
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Fires on every press, so a single click is enough to load a row and set the pending
     * operation to 2.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
       Editar();
    }//GEN-LAST:event_tblGridMousePressed

    /**
     * Reruns the listing with the current filter text, without waiting for a keystroke.
     */
    private void BtnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnBuscarActionPerformed
        Listar();
    }//GEN-LAST:event_BtnBuscarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
      // Requires exactly one selected row. Grabar(3) deletes the code currently shown in
      // TxtCodigo, which the press on that row put there.
      if (tblGrid.getSelectedRowCount()== 1){
            Object[] opciones = {"Si", "No"};
            JOptionPane pane = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == 0) {
                Grabar(3);
            } else {
                return;
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
       // The frame is only hidden, so its components and state survive if it is shown again.
       this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed
    /**
     * Routes every kind of document event on the given field to printIt_Generico. The constructor
     * attaches it to the filter box.
     */
    private void setJTexFieldChanged(final JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);

            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);

            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);

            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
    /**
     * Attribute-only CHANGE events are ignored, and each text insertion or removal starts a new
     * listing. Typing "abc" one key at a time starts three workers, but only the third one's
     * done() refreshes the grid because of the workerListar check.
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
     * Reloads the grid for the filter box's current text.
     */
    private void txtChanged_codigo() {
     Listar();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BtnBuscar;
    private javax.swing.JTextField TxtCodigo;
    /**
     * Its text becomes the ilike pattern in Listar, and every edit to it triggers a reload through
     * the document listener.
     */
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    /**
     * The animated loader icon, shown while a listing is running.
     */
    private javax.swing.JLabel lblLoader;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
}
