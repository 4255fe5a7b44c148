/*
 * Maintains via-type records, each with a code, a name and an abbreviation: it lists them in a
 * grid, filters that list by name, and inserts, edits or deletes records through LogTipoVia. The
 * constructor builds the widgets, binds keyboard shortcuts, sets the grid's columns, loads every
 * row, and leaves the form read-only until the user picks Nuevo or Editar. The static flag chooses
 * what Operaciones sends: limpiar sets it to 0 for an insert and Editar sets it to 1 for an
 * update. tableTipVia keeps the last result Cargar loaded, and it is copied into the grid in the
 * same row order. Editar and Eliminar read the selected grid row's index back from tableTipVia, so
 * the two must stay aligned.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTipoVia;
import amipro.layerlogic.configuracion.LogTipoVia;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Internal frame whose exit paths only hide it with setVisible(false), so the instance and its
 * field values remain after it is closed.
 */
public class frmTipoVia extends javax.swing.JInternalFrame {

    /**
     * Creates new form frmTipoVia
     */
    
    
    public frmTipoVia() {
    
        // initComponents must run first because it creates tblGrid and the text fields.
        // cargarCabecera must come before Cargar, since Cargar adds rows to modelo, which is null
        // until cargarCabecera assigns it.
        initComponents();
        mapeoTeclas();
        cargarCabecera();
        Cargar("", "");
        // Saving, editing and deleting stay disabled and the name field read-only until limpiar
        // (Nuevo) or Editar switches the form into a working mode.
        btnAceptar.setEnabled(false);
        btnEditar.setEnabled(false);
        btnEliminar.setEnabled(false);
        TxtNombre.setEditable(false);
        TxtNombre.requestFocus();
    }
    //teclas de metodo
      private void mapeoTeclas (){
   //***********************teclas F************************************************
         ActionMap mapaAccion = getActionMap();//Objeto Action
              // With WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, these bindings fire while focus is on any
              // component inside this frame, not only when the frame itself has focus.
              InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); 
              KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5,0);//Captura la tecla F5
              map.put(key_F5, "Accion_F5");
              mapaAccion.put(  "Accion_F5", Accion_F5()); 
               
              KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2,0);//Capturar la techa F2
              map.put(key_F2, "Accion_F2");
              mapaAccion.put("Accion_F2", Accion_F2());
                            
   //**********************teclas alt******************************************      
  
              KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.ALT_MASK , true);//Captura la tecla Alt+B
              map.put(Alt_b, "Accion_Buscar");
              mapaAccion.put("Accion_Buscar", Accion_Buscar());
              
              KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK , true);//Captura la tecla Alt+I
              map.put(Alt_i, "Accion_Inicio");
              mapaAccion.put("Accion_Inicio", Accion_Inicio());
              
              // Esc and Alt+S lead to two separate but identical actions, each asking for
              // confirmation before hiding the frame.
              KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);//Capturar Tecla Esc
              map.put(key_esc, "Accion_Salir");
              mapaAccion.put("Accion_Salir", Accion_Salir());
                            
              KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.ALT_MASK,true );// captura tecla alt+s
              map.put(Alt_s, "Accion_Salir1");
              mapaAccion.put("Accion_Salir1", Accion_Salir1());
                    
              KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.ALT_MASK , true);//Captura la tecla Alt+N
              map.put(Alt_n, "Accion_Nuevo");
              mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
              
              KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK , true);//Captura la tecla Alt+E
              map.put(Alt_e, "Accion_Editar");
              mapaAccion.put("Accion_Editar", Accion_Editar());
              
              KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.ALT_MASK , true);//Captura la tecla Alt+G
              map.put(Alt_g, "Accion_Gravar");
              mapaAccion.put("Accion_Gravar", Accion_Gravar());
              
              // Unlike the Alt bindings, the down arrow fires on key press because the third
              // argument is false.
              KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0 , false);//Captura la tecla ABajo
              map.put(key_down, "Accion_Abajo");
              mapaAccion.put("Accion_Abajo", Accion_Abajo());
              
      }

   //*****************Action*****************************************************
      
      public AbstractAction Accion_Abajo(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
                 // requestFocus(true) returns false when the focus request is certain to fail, so
                 // focus moves on to the grid only when the filter field could probably take it
                 // first.
                 if( TxtFiltrar.requestFocus(true)){
                     tblGrid.requestFocus();
                     System.out.println("hola abajo");
                 }
                            
             }
         };
     }
      
 
      /**
       * F5 and Alt+G both run the same save path as the Grabar button.
       */
      public AbstractAction Accion_F5(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
               Operaciones();
              
              }
         };
     }
      
      
      
      public AbstractAction Accion_Gravar(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
              Operaciones();
              }
         };
     }
      /**
       * F2 and Alt+B both move focus to the filter field.
       */
      public AbstractAction Accion_F2(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
              TxtFiltrar.requestFocus();
              }
         };
     }
         public AbstractAction Accion_Buscar(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
              TxtFiltrar.requestFocus();
              }
         };
     }
  
         public AbstractAction Accion_Inicio(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
            TxtNombre.requestFocus();
            }
         };
     }
      
         
         /**
          * Alt+N behaves like the Nuevo button: it clears the form and switches to insert mode.
          */
         public AbstractAction Accion_Nuevo(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
            limpiar();
            }
         };
     }
 
         public AbstractAction Accion_Editar(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
             // This only fires with a non-empty grid and exactly one selected row; Editar repeats
             // the same check itself.
             if(tblGrid.getRowCount()>0&&tblGrid.getSelectedRowCount() == 1){
              Editar();}
              }
         };
     }
       public AbstractAction Accion_Salir(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
              Object[] opciones = {"Si", "No"};
                        JOptionPane dlg = new JOptionPane();
                        // With a custom options array, showOptionDialog returns the index of the
                        // chosen button: "Si" is 0, which equals YES_OPTION. "No" is 1, and
                        // closing the dialog returns CLOSED_OPTION (-1), so both of those leave
                        // the frame open.
                        int eleccion = dlg.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                        if (eleccion == JOptionPane.YES_OPTION) {
                            close();
                            
                        }
               
              }
         };
     }
  
     public AbstractAction Accion_Salir1(){
         return new AbstractAction(){
             @Override
             public void actionPerformed(ActionEvent e){
             Object[] opciones = {"Si", "No"};
                        JOptionPane dlg = new JOptionPane();
                        int eleccion = dlg.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                        if (eleccion == JOptionPane.YES_OPTION) {
                            close();
                        }
                    }
              
         };
     }
  

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        TxtAbv = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        TxtNombre = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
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
        setTitle("Mantenimiento Tipo de Via");
        setPreferredSize(new java.awt.Dimension(467, 314));

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(265, 120));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // The null layout means each label and field below is placed only by its setBounds call.
        jPanel3.setLayout(null);

        TxtAbv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtAbv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtAbvKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtAbvKeyTyped(evt);
            }
        });
        jPanel3.add(TxtAbv);
        TxtAbv.setBounds(88, 53, 100, 22);
        // manejador is an instance field initializer, so it already holds a ManejadorTecla when
        // the constructor calls initComponents. TxtAbv then has two key listeners, this one and
        // the anonymous adapter above.
        TxtAbv.addKeyListener(manejador);

        jLabel3.setText("Abreviatura :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(7, 53, 70, 22);

        jLabel2.setText("Nombre :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(7, 30, 80, 22);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // This placeholder is non-blank, so a new record passes Validar, and Operaciones passes
        // this text to setCodigo on insert.
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(88, 7, 100, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        jPanel3.add(TxtNombre);
        TxtNombre.setBounds(88, 30, 280, 22);
        TxtNombre.addKeyListener(manejador);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(255, 24));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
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

        jButton8.setText("  |  ");
        jButton8.setBorder(null);
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton8);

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

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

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
        jToolBar2.setPreferredSize(new java.awt.Dimension(312, 26));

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

        jLabel4.setText("   Ingresar Tipo de Via :  ");
        jToolBar2.add(jLabel4);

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

        // Placeholder four-column model; cargarCabecera replaces it with modelo right after
        // initComponents returns.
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

        // pack sizes the frame from the preferred size set above, 467 by 314.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    private void close(){
                this.setVisible(false);
                
     }
    
    
    /**
     * Column order here is fixed: Cargar fills indexes 0, 1 and 2 in the same order of code, name
     * and abbreviation.
     */
    private void cargarCabecera() {
        
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Abreviatura");
        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS, the preferred widths below of 5, 150 and 15 give the name
        // column most of the width.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(5); 
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(15);
    }
    private void Operaciones(){
        // If Validar fails, nothing is saved, no message appears and the list is not reloaded.
        if(Validar()==true){
        idtipvia = new IdTipoVia();
        clstipvia = new LogTipoVia();
        idtipvia.setCodigo(TxtCodigo.getText());
        idtipvia.setNombre(TxtNombre.getText());
        idtipvia.setAbv(TxtAbv.getText());
        // The user id comes from the static field frmIngreso.IdUsuario, which the login form is
        // expected to have set.
        idtipvia.setCod_usuario(frmIngreso.IdUsuario);
        String msj = "";
        // Both branches call Insertar and differ only in the op code: flag 0 sends op 1 (insert)
        // and flag 1 sends op 2 (update). Because flag is only ever set to 0 or 1, one branch
        // always runs.
        if(flag==0){ //0->Insertar
            idtipvia.setOp(1);
        msj = clstipvia.Insertar(idtipvia); 
        }else if(flag==1){ //1->Editar
            idtipvia.setOp(2);
             msj = clstipvia.Insertar(idtipvia); 
        }
        
       
        // The result string "1" means success and clears the form for another insert; any other
        // string is shown to the user as it was returned.
        if(msj.equalsIgnoreCase("1")){
            JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito","INFORMACION DEL SISTEMA",
                              JOptionPane.INFORMATION_MESSAGE );
             limpiar(); 
            
        }
        
        else{
            JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA",
                              JOptionPane.INFORMATION_MESSAGE);
        }
        
        // The list is reloaded unfiltered whatever the outcome, so any text in TxtFiltrar no
        // longer matches what the grid shows.
        Cargar("", "");
        }
   }
    
    private void limpiar(){
        // Resetting flag to 0 makes the next Operaciones an insert, even if a record was loaded
        // for editing before.
        flag = 0;
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.setText("");
        TxtAbv.setText("");
        btnAceptar.setEnabled(true);
        TxtNombre.setEditable(true);
        TxtNombre.requestFocus(); 
       
       
    }
        
    /**
     * Filtro is joined into the SQL as it stands; the only caller passes "nomvia". Only Condicion
     * is escaped.
     */
    private void Cargar(String Filtro, String Condicion){
        idtipvia = new IdTipoVia();
        clstipvia = new LogTipoVia();
        if (Condicion.length() > 0) {
            // escape backslashes and quotes so the filter text stays inside the SQL literal
            String condicionEscapada = escaparLiteral(Condicion);
            // Example: a filter of ab'c becomes ab''c, which yields WHERE nomvia ILIKE E'%ab''c%'
            // order by idtipvia; a case-insensitive substring match on the name.
            idtipvia.setCondicion(" WHERE " + Filtro + " ILIKE E'%" + condicionEscapada + "%' order by idtipvia");
            idtipvia.setOp(1);
            tableTipVia = clstipvia.Seleccionar(idtipvia);
        } else {
            // An empty filter selects every row, ordered by idtipvia.
            idtipvia.setCondicion("order by idtipvia");
            idtipvia.setOp(1);
            tableTipVia = clstipvia.Seleccionar(idtipvia);
        }
         
        // Old rows must go before the loop adds new ones; otherwise grid row indexes would no
        // longer match tableTipVia, which Editar and Eliminar depend on.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        // Copies the first three result columns, so grid row i always shows tableTipVia row i.
        for (int i = 0; i < tableTipVia.getRowCount(); i++) {
            modelo.addRow(new Object[]{ 
                tableTipVia.getValueAt(i, 0),
                tableTipVia.getValueAt(i, 1),
                tableTipVia.getValueAt(i, 2)
                            
            });
        }
    }

    /**
     * Makes a value safe to place inside an E'...' literal by doubling backslashes and single
     * quotes. For example, it's becomes it''s, and a\b becomes a\\b.
     */
    private static String escaparLiteral(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Requires a non-blank code and a non-blank name, as judged by clsUtilidades.isNotBlank. The
     * abbreviation is not checked, so it may be empty. Returns false with no message to the user.
     */
    private boolean Validar(){    
        boolean r=false; 
        if(!clsUtilidades.isNotBlank(TxtCodigo)){
        r=false;
        }
        else if(!clsUtilidades.isNotBlank(TxtNombre)){
        r=false;
        }
        else{        
        r=true;
        }
        
        return r;
    
    }
    
    
    private void Eliminar(){
        if(tblGrid.getRowCount()>0){
            if(tblGrid.getSelectedRowCount()==1){           
       
            idtipvia = new IdTipoVia();
            clstipvia = new LogTipoVia();
            // The code is read from tableTipVia at the selected grid index, which relies on the
            // grid and tableTipVia sharing the same row order.
            String codigo = tableTipVia.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            // Unlike Editar, the bare code is passed as the condition, not a WHERE clause.
            idtipvia.setCondicion(codigo);  
            String msj = clstipvia.Eliminar(idtipvia);
            // Only a result of "1" shows a message; any other result shows nothing, and the list
            // is reloaded either way.
            if(msj.equalsIgnoreCase("1")){
                JOptionPane.showMessageDialog(null, "Registro eliminado con exito","INFORMACION DEL SISTEMA",
                                  JOptionPane.INFORMATION_MESSAGE);
            }
            Cargar("", "");
            
        }
        
        }else          
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista","INFORMACION DEL SISTEMA",
                              JOptionPane.INFORMATION_MESSAGE);
    
    }
    
    private void Editar(){
        if(tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()==1){
            idtipvia = new IdTipoVia();
            clstipvia = new LogTipoVia();
            String codigo = tableTipVia.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            // The stored code is looked up again, escaped, so the fields show the current record
            // data, not the grid copy.
            idtipvia.setCondicion(" WHERE idtipvia = E'"+escaparLiteral(codigo)+"'");
            idtipvia.setOp(1);
        
        ListTableModel tbgrup = clstipvia.Seleccionar(idtipvia);
                    
            // Only the first row of the result is read, since a lookup by code is expected to
            // return one record.
            TxtCodigo.setText(tbgrup.getValueAt(0, 0).toString());
            TxtNombre.setText(tbgrup.getValueAt(0,1).toString());
            TxtAbv.setText(tbgrup.getValueAt(0,2).toString());
            btnAceptar.setEnabled(true);
            btnEditar.setEnabled(true);
            btnEliminar.setEnabled(true);
            TxtNombre.setEditable(true);
            TxtNombre.requestFocus();
            // Setting flag to 1 makes the next save send op 2 using the code just loaded into
            // TxtCodigo.
            flag = 1;
        }
    
    }
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        // Asks for confirmation only when exactly one row is selected; Eliminar checks again
        // before deleting.
        if (tblGrid.getSelectedRowCount() == 1) {            
            Object[] opciones = {"Si", "No"};
            JOptionPane dlg = new JOptionPane();
            int eleccion = dlg.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", 
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {                
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
    // Unlike Esc and Alt+S, the Salir button hides the frame without asking for confirmation.
    this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
    Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
    limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
    Editar();
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
    // Searches on the name column using the text in the filter field, through the same escaping
    // path as a live filter.
    Cargar("nomvia", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
    // Consuming the event drops the typed character once the text is exactly 20 long, which caps
    // typing at 20. The check uses ==, so text that is already longer, such as text set by code,
    // is not cut.
    if(TxtNombre.getText().length()==20) 
       evt.consume();
    }//GEN-LAST:event_TxtNombreKeyTyped

    private void TxtAbvKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtAbvKeyTyped
    // Same typing cap as the name field, at 10 characters for the abbreviation.
    if(TxtAbv.getText().length()==10) 
    evt.consume();
    }//GEN-LAST:event_TxtAbvKeyTyped
     /**
      * Counts Enter presses in the abbreviation field; the second press saves. It is only reset
      * after a save, so presses carry over between records.
      */
     int cont=0;
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtAbv;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton8;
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
     * Both are created again before each operation, so their state does not carry from one call to
     * the next.
     */
    IdTipoVia idtipvia;
    LogTipoVia clstipvia;
    /**
     * Last list loaded by Cargar; Editar and Eliminar read codes from it by grid row index.
     */
    ListTableModel tableTipVia;
    
    
    private void TxtAbvKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtAbvKeyPressed
       
        if (evt.getKeyCode() == evt.VK_ENTER) {
            cont++;
            // Example: the first Enter raises cont to 1 and nothing happens; the second raises it
            // to 2, runs Operaciones and resets cont to 0.
            if (cont == 2) {
                Operaciones();
                cont=0;
               
            }
        }
   }//GEN-LAST:event_TxtAbvKeyPressed

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
       // This runs on every key press before the character is inserted, so the query uses the text
       // as it was before this key. For example, with "ca" in the field, pressing l searches for
       // "ca".
       Cargar("nomvia", TxtFiltrar.getText());
         // Enter and the down arrow move focus into the grid after the reload.
         if (evt.getKeyCode() == evt.VK_ENTER) {
            tblGrid.requestFocus();
         }
         if (evt.getKeyCode() == evt.VK_DOWN) {
             
            tblGrid.requestFocus();
         }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
     // Any key pressed in the grid enables the Editar button, whatever the key is.
     btnEditar.setEnabled(true);
                // Delete asks for confirmation and then calls Eliminar directly, without checking
                // whether btnEliminar is enabled.
                if (evt.getKeyCode() == evt.VK_DELETE) {
                   Object[] opciones = {"Si", "No"};
                    JOptionPane dlg = new JOptionPane();
                    int eleccion = dlg.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", 
                         JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                 if (eleccion == JOptionPane.YES_OPTION) {                
                     Eliminar();
                    }
                 
            
    }else if(evt.getKeyCode() == evt.VK_F12){
                Editar();
            
        
    }else if(evt.getKeyCode() == evt.VK_B){
                TxtFiltrar.requestFocus();
     
        
    }
    }//GEN-LAST:event_tblGridKeyPressed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
      // A single click only enables Editar; a double click, where getClickCount is 2, also loads
      // the row into the form.
      btnEditar.setEnabled(true);
        if (evt.getClickCount() == 2) {
            Editar();
    }
    }//GEN-LAST:event_tblGridMouseClicked
    /**
     * Static, so its value is shared by every frmTipoVia instance: 0 means the next save inserts
     * and 1 means it updates.
     */
    static int flag=0;
    ManejadorTecla manejador = new ManejadorTecla();
}
