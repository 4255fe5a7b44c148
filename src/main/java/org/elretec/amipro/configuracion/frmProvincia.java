/*
 * Swing internal window for maintaining province records: it lists provinces in a grid, filters
 * them by name, and creates, edits or deletes one row at a time through the LogProvincia logic
 * layer, with departments offered in a combo loaded through LogDepartamento. The grid holds a copy
 * of the rows in tableProv, and Editar, Eliminar and EditarProvincia read the selected row's
 * values back from tableProv using the grid's row index, so the two must stay in the same order.
 * The static flag picks the save mode: limpiar sets it to 0 (insert), Editar sets it to 1
 * (update), and Operaciones reads it when saving. Every save or delete ends with Cargar reloading
 * the grid from the backend. Buttons, mouse double-clicks and the keyboard shortcuts registered in
 * mapeoTeclas all lead into these same few methods.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdDepartamento;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layerlogic.configuracion.LogDepartamento;
import amipro.layerlogic.configuracion.LogProvincia;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Shown as a JInternalFrame; Salir, Esc and Alt+S only hide it with setVisible(false), so its
 * fields, loaded rows and mode survive until it is shown again.
 */
public class frmProvincia extends javax.swing.JInternalFrame {
    /**
     * Creates new form frmProvincia
     */
    public frmProvincia() {
       // Every component must exist before anything else touches it, so this comes first;
       // cargarCabecera must then run before Cargar, because Cargar adds rows to modelo, which
       // cargarCabecera creates and installs in the grid.
       initComponents();
        mapeoTeclas();
    
        cargarCabecera();
        // Fills the department combo through LogDepartamento; if this fails the combo keeps its
        // design-time items.
        llenarProvincia();
        // An empty condition loads every province, ordered by idprovincia.
        Cargar("", "");
        // The form starts read-only: nothing can be saved or deleted until Nuevo (limpiar) or
        // Editar enables the buttons and makes TxtNombre editable, and btnEditar is turned on by
        // the first click or key press on the grid.
        btnAceptar.setEnabled(false);
        btnEditar.setEnabled(false);
        btnEliminar.setEnabled(false);
        TxtNombre.setEditable(false);
        TxtNombre.requestFocus();
    }

    /**
     * Binds shortcuts in the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they fire while
     * focus is on any child of this frame. A child's own WHEN_FOCUSED binding for the same key is
     * consulted first, so Down pressed inside the grid moves the selection instead of running
     * Accion_Abajo.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
         //TECLA F5 GRABAR O EDITAR
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
     
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
     
        // The third argument true makes each Alt shortcut fire on key release rather than on
        // press.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK,true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
    
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK,true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
       
       
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
  
        // Esc and Alt+S use two separate but identical actions, both asking for confirmation
        // before hiding the frame.
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK,true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
      
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK,true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
      
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK,true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        
        // F5 and Alt+G both save through Operaciones, as does the Grabar button.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK,true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
               
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }

    /**
     * requestFocus(true) on the filter field returns false only when the request is sure to fail;
     * in every other case focus is then requested for the grid, so the grid's request is the one
     * that ends up holding focus.
     */
    public AbstractAction Accion_Abajo(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                if(TxtFiltrar.requestFocus(true)){
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");            }
            }
        };
    }

    
    public AbstractAction Accion_F5(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }
    public AbstractAction Accion_Gravar(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }
    
    public AbstractAction Accion_F2(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }
   
     public AbstractAction Accion_Buscar(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }
    public AbstractAction Accion_Inicio(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                TxtNombre.requestFocus();
            }
        };
    }
    
    /**
     * Alt+N clears the form into insert mode, the same as the Nuevo button.
     */
    public AbstractAction Accion_Nuevo(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                limpiar();
            }
        };
    }
    
     public AbstractAction Accion_Editar(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                // Alt+E only edits when the grid has rows and exactly one is selected; Editar
                // repeats the same check.
                if(tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()==1){
                Editar();
                }
            }
        };
    }
    
     public AbstractAction Accion_Salir(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones ={ "Si", "No" };
                    JOptionPane p = new javax.swing.JOptionPane();
                    // With a custom options array the dialog returns the index of the chosen
                    // button, so 0 means "Si"; choosing "No" returns 1 and closing the dialog
                    // returns -1, and both leave the frame open.
                    int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, null,opciones, "Si");
                    if(eleccion==0){
                        close();
                    }
            }
        };
    }
     public AbstractAction Accion_Salir1(){
        return new  AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones ={ "Si", "No" };
                    JOptionPane p = new javax.swing.JOptionPane();
                    int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, null,opciones, "Si");
                    if(eleccion==0){
                        close();
                    }
            }
        };
    }
     
     
    /**
     * Copies the selected row into the form and switches to update mode. Values come from
     * tableProv, not from the grid model, using the grid's selected row index, which relies on
     * Cargar having copied tableProv into the grid in the same order. Column 2 is handed to
     * cboDpto1.setSelectedValue to pick the department. Setting flag to 1 makes the next
     * Operaciones call send op 2. Nothing happens unless exactly one row is selected.
     */
    private void Editar(){
       if(tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()==1){
            String codigo = tableProv.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            String cod_Dpto = tableProv.getValueAt(tblGrid.getSelectedRow(), 2).toString();
            String nombre = tableProv.getValueAt(tblGrid.getSelectedRow(), 1).toString();
            
            TxtCodigo.setText(codigo);
            cboDpto1.setSelectedValue(cod_Dpto);
            TxtNombre.setText(nombre.trim());
            
            btnAceptar.setEnabled(true);
            btnEliminar.setEnabled(true);
            TxtNombre.setEditable(true);
            TxtNombre.requestFocus();
           
            flag=1;
        }        
    }
    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        TxtNombre = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        cboDpto = new javax.swing.JComboBox<>();
        TxtCodigo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento Provincia");

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(265, 110));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Null layout: each child is placed by the absolute setBounds calls below, so moving or
        // resizing a field means changing its bounds by hand.
        jPanel3.setLayout(null);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        jPanel3.add(TxtNombre);
        TxtNombre.setBounds(100, 57, 230, 22);

        jLabel2.setText("Provincia :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(7, 57, 70, 22);

        jLabel3.setText("Departamento :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(7, 30, 90, 20);

        // Design-time items only; llenarProvincia replaces this model with cboDpto1 once the
        // departments load.
        cboDpto.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cboDpto.setBorder(null);
        jPanel3.add(cboDpto);
        cboDpto.setBounds(100, 30, 230, 24);

        TxtCodigo.setEditable(false);
        // The code field is never editable; when flag is 0, the placeholder text set here or by
        // limpiar is exactly what Operaciones sends as the code.
        TxtCodigo.setText("<<autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(100, 7, 100, 22);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        // Each icon must be on the classpath under /resources, since getResource returns null for
        // a missing one and the ImageIcon constructor then fails while the form is being built.
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        // Toolbar buttons are not focusable, so clicking them leaves keyboard focus in the form
        // field and the frame's shortcuts keep working.
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jButton2.setText("  |  ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jButton5.setText("  |  ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(295, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Provincia :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Placeholder model; cargarCabecera swaps in modelo with the three real columns.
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
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Only hides the frame; the instance, its loaded rows and flag stay as they were.
     */
    private void close(){
        this.setVisible(false);
    }
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Hides immediately, without the confirmation that Esc and Alt+S ask for.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
            limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Asks for confirmation only when exactly one row is selected; Eliminar then checks the row
     * count again.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
         if(tblGrid.getSelectedRowCount()==1){
            Object[] opciones ={ "Si", "No" };
            JOptionPane p = new javax.swing.JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, null,opciones, "Si");
            if(eleccion==0){
                Eliminar();
            }
        }
        
        
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Editar();
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Filters on the nombre column with the filter field's text; an empty field reloads every row.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("nombre",TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Counts Enter presses in TxtNombre, and every second one saves. Example: the first Enter sets
     * cont to 1 and does nothing; the next sets it to 2, calls Operaciones and resets it to 0,
     * even when Validar rejects the form. It is reset only there, so a single Enter on one record
     * counts toward the next.
     */
    int cont=0;
    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyPressed
       if(evt.getKeyCode()==evt.VK_ENTER){
            cont++;
            if(cont==2){
                Operaciones();
                cont=0;
            }
        }
    }//GEN-LAST:event_TxtNombreKeyPressed

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
        // Consumes any further typed character once the name holds 50 characters, so typing stops
        // at 50.
        if (TxtNombre.getText().length()==50)
            evt.consume();
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Every key press here, including Enter and the arrows, runs a new backend query through
     * Cargar with the filter text; Enter or Down then moves focus to the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        Cargar("nombre",TxtFiltrar.getText());
        if(evt.getKeyCode()==evt.VK_ENTER){
            tblGrid.requestFocus();
        }
        if(evt.getKeyCode()==evt.VK_DOWN)
        {
           tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    /**
     * Any key pressed on the grid enables the Editar button.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if(evt.getKeyCode()==evt.VK_DELETE){
            Object[] opciones ={ "Si", "No" };
            JOptionPane p = new javax.swing.JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, null,opciones, "Si");
            if(eleccion==0){
                Eliminar();
            }
        }
       if(evt.getKeyCode()==evt.VK_F12){
           Editar();
       }
       // Only the key code is checked, so B with or without modifiers jumps to the filter field.
       if(evt.getKeyCode()==evt.VK_B){
            TxtFiltrar.requestFocus();
        }

    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * A single click enables Editar; a double click loads the clicked row straight into the form.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        btnEditar.setEnabled(true);
        if (evt.getClickCount()==2){
            
            Editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Queries the selected row's province by exact code: the condition has the form WHERE cod =
     * E'...', with the code passed through escaparLiteral, and op 1 asks for a select. The first
     * returned row's column 2 is then read into a local.
     */
    private void EditarProvincia(String Codigo) {
        idProv = new IdProvincia();
        clsProv = new LogProvincia();
                
        String  codigo = tableProv.getValueAt(tblGrid.getSelectedRow(), 0).toString();
        idProv.setCondicion(" WHERE cod = E'"+escaparLiteral(codigo)+"'");
        idProv.setOp(1);
        ListTableModel tbgrup= clsProv.Seleccionar(idProv);
        String  ctdr = tbgrup.getValueAt(0, 2).toString();
    }  
  /**
   * Creates modelo with the Codigo, Nombre and Departamento columns and installs it in the grid;
   * Cargar fills it in that column order. The widths 20/150/150 are only preferred sizes, since
   * AUTO_RESIZE_ALL_COLUMNS rescales every column to fill the table width.
   */
  private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Departamento");
        
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(tblGrid.AUTO_RESIZE_ALL_COLUMNS);
        
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(150);
        
        
    }  
    
    //metodos-----------------------
    private void llenarProvincia(){
        // An empty condition with op 1 requests all departments, and CargarDatosProcedure builds
        // the combo model from tableDpto; the department connection is closed before the model is
        // installed.
        try {
                idDpto = new IdDepartamento();
                clsDpto = new LogDepartamento();
                idDpto.setCondicion("");
                idDpto.setOp(1);
                tableDpto = clsDpto.Seleccionar(idDpto);
                cboDpto1 = new ComboBoxDataModel();
                cboDpto1.CargarDatosProcedure(1,0, tableDpto);
                clsDpto.closeConnection();
                cboDpto.setModel(cboDpto1);
                
            } catch (SQLException ex) {
                // Each failure is only logged and the constructor carries on; if the failure came
                // before setModel, the combo still shows its design-time items.
                Logger.getLogger(frmProvincia.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmProvincia.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                Logger.getLogger(frmProvincia.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmProvincia.class.getName()).log(Level.SEVERE, null, ex);
            }catch (java.lang.NullPointerException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(frmProvincia.class.getName()).log(Level.SEVERE, null, ex);
            }
              
    }
    /**
     * Deletes the selected province. Here the condition carries the bare code from column 0 of
     * tableProv, not a WHERE clause as in Cargar. A result of "1" is reported as success and any
     * other result shows no message, but the grid is reloaded in both cases. When rows exist but
     * not exactly one is selected, nothing happens.
     */
    private void Eliminar(){
        if(tblGrid.getRowCount()>0){
            if(tblGrid.getSelectedRowCount()==1){
               
                idProv = new IdProvincia();
                clsProv = new LogProvincia();
                String codigo = tableProv.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idProv.setCondicion(codigo);
                
                String msj = clsProv.Eliminar(idProv);
            
                if (msj.equalsIgnoreCase("1"))
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                Cargar("","");
            }
        }else{
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);

        }
    }

    /**
     * Saves the form only when Validar passes; otherwise it returns without any message. Both
     * modes go through Insertar and only op differs: flag 0 sends op 1, flag 1 sends op 2. The
     * department is cboDpto1's selected value and the user id comes from frmIngreso.IdUsuario. A
     * result of "1" means success and clears the form back to insert mode; any other string is
     * shown to the user as-is. The grid is reloaded either way.
     */
    private void Operaciones(){
        if(Validar()){
                idProv = new IdProvincia();
                clsProv = new LogProvincia();
                
            idProv.setCodigo(TxtCodigo.getText());    
            idProv.setCod_dpto(cboDpto1.getSelectedValue().toString());
            idProv.setNombre(TxtNombre.getText());
            idProv.setCod_usuario(frmIngreso.IdUsuario);
            String msj="";

            if(flag == 0){//Nuevo
                idProv.setOp(1);
                msj =clsProv.Insertar(idProv);
            }else if(flag==1){//Editar
                idProv.setOp(2);
                msj =clsProv.Insertar(idProv);
            }
            if(msj.equalsIgnoreCase("1")){
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            }else{
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
                Cargar("","");
        }
        
    }
    /**
     * Reloads tableProv from the backend, clears the grid, and copies the first three columns of
     * each row into modelo in order. Filtro is placed in the condition as a column name, and shown
     * callers pass only "nombre". Example: Cargar("nombre", "San") sends " WHERE nombre ILIKE
     * E'%San%' order by idprovincia", a case-insensitive substring match, while an empty Condicion
     * sends just the ordering.
     */
    private void Cargar(String Filtro, String Condicion){        
        idProv = new IdProvincia();
        clsProv = new LogProvincia();
        
        if(Condicion.length()>0){
            // las comillas simples y las barras invertidas se duplican para que el texto quede dentro del literal SQL
            idProv.setCondicion(" WHERE "+Filtro+" ILIKE E'%"+escaparLiteral(Condicion)+"%' order by idprovincia");
            idProv.setOp(1);
        }else{
            idProv.setCondicion("order by idprovincia");
            idProv.setOp(1);
        }
        // tableProv is replaced here, and Editar, Eliminar and EditarProvincia index into it with
        // grid row numbers, so the grid must be rebuilt from it right after, as the loop below
        // does.
        tableProv = clsProv.Seleccionar(idProv);
                
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        
        for( int i = 0; i < tableProv.getRowCount(); i ++ ) {
            modelo.addRow( new Object[]{ tableProv.getValueAt(i, 0)
                                        ,tableProv.getValueAt(i, 1)
                                        ,tableProv.getValueAt(i, 2)
                                        });
        }
    }
    
    /**
     * Doubles each backslash and each single quote so the value cannot end the E'' literal it is
     * placed in; for example a\b'c becomes a\\b''c, which PostgreSQL reads back as a\b'c.
     */
    private static String escaparLiteral(String texto) {
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns true only when clsUtilidades.isNotBlank accepts both the code field and the name
     * field; the department is not checked here.
     */
    private boolean Validar() {
        boolean r = false;

        if (! clsUtilidades.isNotBlank(TxtCodigo)) {
            
           r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            
           r = false;
        } else {
            
           r = true;
        }
        return r;
    }

    /**
     * Puts the form in insert mode: flag 0 makes Operaciones send op 1, and the code field gets
     * the placeholder that will be sent as the new record's code. The department selection and the
     * Eliminar button are left as they were.
     */
    private void limpiar(){
        flag =0;
        TxtCodigo.setText("<<autogenerado>>");
        TxtNombre.setText("");
        btnAceptar.setEnabled(true);
        TxtNombre.setEditable(true);
        TxtNombre.requestFocus();
    }
    
    
     // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cboDpto;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables

    ModelClass modelo;
    /**
     * idProv and clsProv are recreated by every load, save and delete, so these fields only hold
     * the most recent request and logic object.
     */
    IdProvincia idProv;
    LogProvincia clsProv;
    IdDepartamento idDpto;
    LogDepartamento clsDpto;
    
    /**
     * Rows returned by the last Cargar query, row-aligned with the grid; tableDpto holds the
     * departments loaded for the combo.
     */
    ListTableModel tableProv;
    ListTableModel tableDpto;
    /**
     * Data model behind cboDpto; Editar selects a department through it and Operaciones reads the
     * chosen department from it.
     */
    ComboBoxDataModel cboDpto1;
    /**
     * Static, so every frmProvincia instance shares one mode value; limpiar sets it to 0 and
     * Editar sets it to 1.
     */
    static int flag =0;//0 = nuevo, 1 = editar
}
