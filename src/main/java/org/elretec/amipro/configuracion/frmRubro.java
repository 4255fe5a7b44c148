/*
 * Maintains "rubro" records in an internal frame: a two-column table (code, name) is filled from
 * LogRubro.Seleccionar, a filter box narrows it, and an edit panel saves through LogRubro.Insertar
 * or deletes through LogRubro.Eliminar. The static flag decides whether a save inserts (op 1) or
 * updates (op 2): limpiar sets it to 0 and Editar sets it to 1. The tablecarg field holds the last
 * loaded result, and Editar and Eliminar read codes from it by the grid's selected row index. They
 * rely on Cargar copying its rows into modelo in the same order. The constructor must call
 * cargarCabecera before Cargar, because Cargar fills modelo.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdRubro;
import amipro.layerlogic.configuracion.LogRubro;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Toolbar buttons, mouse and key listeners, and keyboard shortcuts all route into a small set of
 * private operations: Operaciones, Cargar, Editar, Eliminar and limpiar.
 */
public class frmRubro extends javax.swing.JInternalFrame {
    /**
     * The order matters: the widgets must exist before key bindings and the real table model are
     * attached, and the model must exist before the first unfiltered load. Save and delete then
     * stay disabled and the name stays read-only until Nuevo or Editar runs.
     */
    public frmRubro() {
        initComponents();
        mapeoTeclas();
        cargarCabecera();
        Cargar("","");
        btnAceptar.setEnabled(false);
        btnEliminar.setEnabled(false);
        TxtNombre.setEditable(false);
        TxtNombre.requestFocus();
    }
    private void mapeoTeclas(){        
        ActionMap mapaAccion = getActionMap();
        // This input map is consulted whenever any component inside the frame has focus, so the
        // shortcuts work from every field and from the table.
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
       
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5",Accion_F5());
        
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2",Accion_F2());
         
        // The third argument true binds the stroke to key release, so each Alt shortcut fires when
        // the key is let go rather than when it is pressed.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK,true);
        map.put(Alt_b,"Accion_Buscar");
        mapaAccion.put("Accion_Buscar",Accion_Buscar());
        
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK,true);
        map.put(Alt_i,"Accion_Inicio");
        mapaAccion.put("Accion_Inicio",Accion_Inicio());
        
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
       
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK,true);
        map.put(Alt_s,"Accion_Salir1");
        mapaAccion.put("Accion_Salir1",Accion_Salir1());
        
        
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK,true);
        map.put(Alt_n,"Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo",Accion_Nuevo());
        
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK,true);
        map.put(Alt_e,"Accion_Editar");
        mapaAccion.put("Accion_Editar",Accion_Editar());
        
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK,true);
        map.put(Alt_g,"Accion_Gravar");
        mapaAccion.put("Accion_Gravar",Accion_Gravar());
               
        // Plain Down, with no modifier, is bound here, so it reaches Accion_Abajo from any focused
        // child that does not consume the key itself.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }
    /**
     * Builds the Down-arrow action: it moves focus to the grid only when the focus request on the
     * filter field reports that it is likely to succeed, which is what requestFocus(true) returns.
     */
    public AbstractAction Accion_Abajo(){
        return new AbstractAction() {           
            @Override
            public void actionPerformed(ActionEvent e) {
                if(TxtFiltrar.requestFocus(true)){
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };       
    }
    /**
     * F5 and Alt+G (Accion_Gravar) share the same behaviour: both run the validated
     * insert-or-update in Operaciones.
     */
    public AbstractAction Accion_F5(){
        return new AbstractAction() {
           
            @Override
            public void actionPerformed(ActionEvent e) {
               Operaciones();
            }
        };       
    }    
    public AbstractAction Accion_Gravar(){
        return new AbstractAction() {
           
            @Override
            public void actionPerformed(ActionEvent e) {
               Operaciones();
            }
        };       
    }
    
    /**
     * F2 and Alt+B (Accion_Buscar) both only move focus to the filter box; neither reloads the
     * table.
     */
    public AbstractAction Accion_F2(){
        return new AbstractAction() {
          
            @Override
            public void actionPerformed(ActionEvent e) {
               TxtFiltrar.requestFocus();
            }
        };       
    }
    
    public AbstractAction Accion_Buscar(){
        return new AbstractAction() {
           
            @Override
            public void actionPerformed(ActionEvent e) {
               TxtFiltrar.requestFocus();
            }
        };       
    }
    
    public AbstractAction Accion_Inicio(){
        return new AbstractAction() {
           
            @Override
            public void actionPerformed(ActionEvent e) {
               TxtNombre.requestFocus();
            }
        };       
    }
    
    /**
     * Alt+N clears the edit panel and switches to insert mode, exactly as the Nuevo button does.
     */
    public AbstractAction Accion_Nuevo(){
        return new AbstractAction() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
               limpiar();
            }
        };       
    }
    
    /**
     * Loads a record for editing only when the grid has rows and exactly one of them is selected;
     * with zero or several rows selected, nothing happens.
     */
    public AbstractAction Accion_Editar(){
        return new AbstractAction() {
           
            @Override
            public void actionPerformed(ActionEvent e) {
               if(tblGrid.getRowCount()>0){
                    if(tblGrid.getSelectedRowCount()==1){                        
                        Editar();
                    }
                }
            }
        };       
    }
    /**
     * Esc asks for confirmation before hiding the frame; Alt+S (Accion_Salir1) shows the identical
     * prompt.
     */
    public AbstractAction Accion_Salir(){
        return new AbstractAction() {
           
            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                new JOptionPane();
                // With the custom options {"Si", "No"}, the dialog returns the index of the chosen
                // button. "Si" is index 0, which equals YES_OPTION. "No" returns 1, and closing
                // the dialog returns CLOSED_OPTION (-1), so both of those leave the frame open.
                int eleccion = JOptionPane.showOptionDialog(null, 
                        "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", 
                        JOptionPane.YES_NO_OPTION, 
                        JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION)         {
                    close();
                }
            }
        };       
    }
    public AbstractAction Accion_Salir1(){
        return new AbstractAction() {
          
            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, 
                        "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", 
                        JOptionPane.YES_NO_OPTION, 
                        JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION)         {
                    close();
                }
            }
        };       
    }
    /**
     * Builds the widget tree: a top panel holding the toolbar and the code and name fields, and a
     * center panel holding the filter toolbar and the scrollable grid. Every icon is loaded with
     * getResource from /resources, so those images must be on the classpath for construction to
     * finish.
     */
    @SuppressWarnings("unchecked")    
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        TxtNombre = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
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
        setTitle("Mantenimiento de Rubro");
        setPreferredSize(new java.awt.Dimension(467, 314));

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(265, 100));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // With a null layout, each child of this panel is placed only by the setBounds call that
        // follows its add, so moving a field means editing those pixel coordinates.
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
        TxtNombre.setBounds(80, 30, 270, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Nombre :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(7, 30, 70, 24);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // The code field is never typed into; it shows "0" for a new record or the code that
        // Editar loaded, and Operaciones parses it as an int.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("0");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 110, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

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

        // These "  |  " buttons, like jButton5 and jButton4, have no listener and cannot take
        // focus; they act only as visual separators between toolbar actions.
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

        jButton5.setText("  |  ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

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
        jToolBar2.setPreferredSize(new java.awt.Dimension(289, 26));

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

        jLabel4.setText("   Ingresar Rubro :  ");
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

        // This four-row placeholder model is replaced by modelo as soon as the constructor calls
        // cargarCabecera.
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
    }
    /**
     * Hides the frame with setVisible(false); the instance and its field values remain in this
     * object.
     */
    private void close(){
        this.setVisible(false);
    }
    /**
     * Creates modelo with the columns Codigo (index 0) and Nombre (index 1) and installs it on the
     * grid. Cargar and the selection-based methods rely on this column order.
     */
    private void cargarCabecera(){
        modelo = new ModelClass();
        modelo.addColumn("Codigo");        
        modelo.addColumn("Nombre");
        tblGrid.setModel(modelo);
        // Under AUTO_RESIZE_ALL_COLUMNS, the preferred widths 25 and 200 act as proportions, so
        // the name column gets roughly eight times the code column's share of the width.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
    }
    /**
     * Saves the edit panel when Validar passes and does nothing otherwise. It builds a fresh
     * IdRubro from the code, name and logged-in user, and sends it to Insertar with op 1 when flag
     * is 0 or op 2 when flag is 1. A result of "1" counts as success; any other string is shown to
     * the user as the error text.
     */
    private void Operaciones(){
        if(Validar()){
            idrubro = new IdRubro();
            clsrubro = new LogRubro();
            // parseInt needs a numeric code; that holds when the field still shows "0" from
            // construction or limpiar, or a value copied from the table by Editar.
            idrubro.setCodigo(Integer.parseInt(TxtCodigo.getText()));
            idrubro.setNombre(TxtNombre.getText());
            // The user id is read from the static field frmIngreso.IdUsuario, which is populated
            // elsewhere in the application.
            idrubro.setCod_usuario(frmIngreso.IdUsuario);
            String msj = "";
            if(flag == 0){
                idrubro.setOp(1);
                msj = clsrubro.Insertar(idrubro);
            }else if(flag == 1){
                idrubro.setOp(2);
                msj = clsrubro.Insertar(idrubro);
            }
            // On success, limpiar resets the panel to insert mode. On failure, the typed values
            // and the current flag are kept, so the user can correct the fields and save again.
            if(msj.equalsIgnoreCase("1")){
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            }else{                
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
            // The grid is reloaded without a filter after every attempt, successful or not, which
            // also refreshes tablecarg for later row lookups.
            Cargar("","");
        }
    }
    /**
     * Loads rows into the grid by sending a condition string with op 1 to Seleccionar. The result
     * is kept in tablecarg, and its first two columns are copied into modelo in the same order. An
     * empty Condicion ignores Filtro and loads every row ordered by idrubro.
     */
    private void Cargar(String Filtro,String Condicion){
        idrubro = new IdRubro();
        clsrubro = new LogRubro();
        if(Condicion.length()>0){              
            // Example: Filtro "descripcion" and Condicion "O'Brien" give " WHERE descripcion ILIKE
            // E'%O''Brien%' order by idrubro". In a PostgreSQL E'' string the backslash is an
            // escape character, so each backslash in the input is doubled, and each single quote
            // is doubled so it cannot end the literal.
            idrubro.setCondicion(" WHERE "+Filtro+" ILIKE E'%"+Condicion.replace("\\", "\\\\").replace("'", "''")+"%' order by idrubro");
                idrubro.setOp(1);
                tablecarg = clsrubro.Seleccionar(idrubro);
        }else{
            idrubro.setCondicion("order by idrubro");
                idrubro.setOp(1);
                tablecarg = clsrubro.Seleccionar(idrubro);
        }
        // The grid is emptied before refilling, so repeated searches replace its rows rather than
        // append to them.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        for (int i = 0; i < tablecarg.getRowCount(); i++) {
            modelo.addRow(new Object[]{tablecarg.getValueAt(i,0),
                tablecarg.getValueAt(i,1)});
        }
    }
    /**
     * Returns true only when both the code and the name field pass clsUtilidades.isNotBlank; when
     * it returns false, Operaciones saves nothing and shows no message.
     */
    private boolean Validar(){
        boolean r = false;
        if(!clsUtilidades.isNotBlank(TxtCodigo)){
            r=false;
        }else if(!clsUtilidades.isNotBlank(TxtNombre)){
            r=false;
        }else{
            r=true;
        }             
        return r;
    }
    /**
     * Sets btnEliminar's enabled state from the grid's selection and does nothing while the grid
     * is empty.
     */
    private void validaEliminar(){
        if(tblGrid.getRowCount()>0){            
           if(tblGrid.getSelectedRow()!=1){
               if(tblGrid.getSelectedRowCount()==1){
                   btnEliminar.setEnabled(true);
               }else{
                   btnEliminar.setEnabled(false);               
               }
           }
           tblGrid.isFocusable();
        }        
    }
  /**
   * Puts the panel into insert mode: flag 0, code "0", empty name, save enabled, and the name
   * field editable and focused. It leaves btnEliminar's enabled state as it was.
   */
  private void limpiar(){
      flag = 0;
      TxtCodigo.setText("0");
      TxtNombre.setText("");
      btnAceptar.setEnabled(true);
      TxtNombre.setEditable(true);      
      TxtNombre.requestFocus();
  }
  /**
   * Deletes the single selected row after the callers have already confirmed. With an empty grid
   * it only shows a notice. With rows present but not exactly one selected, it does nothing.
   */
  private void Eliminar(){
     if(tblGrid.getRowCount()>0){
        if(tblGrid.getSelectedRowCount()==1){
           idrubro = new IdRubro();
           clsrubro = new LogRubro();            
           // The grid's selected index also indexes tablecarg, because Cargar added the grid rows
           // in tablecarg's order; column 0 holds the record code.
           String codigo =tablecarg.getValueAt(tblGrid.getSelectedRow(), 0).toString();  
           // Only the bare code is placed in the condition here; no WHERE text is added, unlike
           // Editar and Cargar.
           idrubro.setCondicion(codigo);
           String msj = clsrubro.Eliminar(idrubro);            
           // Only a result of "1" produces a message; any other result is silent, and the grid is
           // reloaded in every case.
           if(msj.equalsIgnoreCase("1")){
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
           }            
           Cargar("","");           
        }  
     }else{
         JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
     }
  }
  /**
   * Loads the single selected row into the edit panel and switches to update mode. The record is
   * fetched again by its code rather than copied from the grid, so the fields show what
   * Seleccionar returns now, taking row 0 of that result.
   */
  private void Editar(){
      if(tblGrid.getRowCount()>0){
         if(tblGrid.getSelectedRowCount()==1){
             idrubro = new IdRubro();
             clsrubro = new LogRubro();            
             String codigo =tablecarg.getValueAt(tblGrid.getSelectedRow(), 0).toString();  
             // Example: selecting a row whose code is 7 sends " WHERE idrubro = '7'" with op 1.
             idrubro.setCondicion(" WHERE idrubro = '"+codigo+"'");
             idrubro.setOp(1);
             ListTableModel tbrubro =clsrubro.Seleccionar(idrubro);            
             TxtCodigo.setText(tbrubro.getValueAt(0, 0).toString());
             TxtNombre.setText(tbrubro.getValueAt(0, 1).toString());
             btnAceptar.setEnabled(true);
             btnEliminar.setEnabled(true);
             TxtNombre.setEditable(true);
             TxtNombre.requestFocus();
             // Setting flag to 1 makes the next Operaciones call send op 2 while keeping the
             // loaded code in TxtCodigo.
             flag = 1;//editar
         }
      }       
  }
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                         
        limpiar();
    }                                        

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        Operaciones();
    }                                          

    /**
     * Asks for confirmation only when exactly one row is selected; otherwise the click does
     * nothing.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        if(tblGrid.getSelectedRowCount()==1){
            Object[] opciones = {"Si", "No"};
            new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, 
              "Esta seguro que desea Eliminar el registro",
              "INFORMACION DEL SISTEMA", 
              JOptionPane.YES_NO_OPTION, 
              JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
        
            if (eleccion == JOptionPane.YES_OPTION)
            {
                Eliminar();
            }         
        }
    }                                           

    /**
     * Hides the frame at once, without the confirmation that Esc and Alt+S show.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.setVisible(false);
    }                                        

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Editar();
    }                                         

    /**
     * Searches the "descripcion" column for the filter text anywhere within it; an empty filter
     * reloads all rows.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Cargar("descripcion",TxtFiltrar.getText());
    }                                         

    /**
     * Once the name holds 50 characters, further typed characters are consumed, which caps typed
     * input at 50.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {                                   
        if(TxtNombre.getText().length()==50){
            evt.consume();
        }
    }                                  

    /**
     * Reloads the grid on every key press in the filter box. Because keyPressed fires before the
     * key's character is inserted, each search uses the text as it was just before this key. For
     * example, pressing "a" in a box showing "c" searches for "c". Enter or Down then moves focus
     * to the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {                                      
        Cargar("descripcion",TxtFiltrar.getText());
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            tblGrid.requestFocus();
        }
        if(evt.getKeyCode()==KeyEvent.VK_DOWN){
            tblGrid.requestFocus();
        }
    }                                     

    /**
     * Handles keys pressed while the grid has focus. Any key re-enables btnEditar. Delete asks for
     * confirmation and then deletes, F12 loads the selection for editing, and B jumps to the
     * filter box.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {                                   
            btnEditar.setEnabled(true);
       // 127 is the value of KeyEvent.VK_DELETE.
       if (evt.getKeyCode()==127){
            Object[] opciones = {"Si", "No"};
            new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, 
              "Esta seguro que desea Eliminar el registro",
              "INFORMACION DEL SISTEMA", 
              JOptionPane.YES_NO_OPTION, 
              JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
        
            if (eleccion == JOptionPane.YES_OPTION)
            {
                Eliminar();
            } 
       }
       if(evt.getKeyCode()==KeyEvent.VK_F12){            
            Editar();
       }
       // No modifier is checked here, so a plain B and an Alt+B pressed inside the grid both move
       // focus to the filter box.
       if(evt.getKeyCode()==KeyEvent.VK_B){
           TxtFiltrar.requestFocus();
       }              
    }                                  
    /**
     * Counts Enter presses in the name field between saves; it is reset only after it reaches 2.
     */
    int cont = 0;
    // Variables declaration - do not modify                     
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
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;
    // End of variables declaration                   
    IdRubro idrubro;
    /**
     * Both idrubro and clsrubro are replaced with new objects at the start of each load, save,
     * edit and delete, so no values carry over from one operation to the next.
     */
    LogRubro clsrubro;
   
    /**
     * Saves on every second Enter in the name field. For example, the first Enter sets cont to 1
     * and does nothing. The second sets it to 2, runs Operaciones and resets it to 0. The count is
     * not reset by limpiar or Editar.
     */
    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {                                     
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            cont+=1;
            if(cont==2){  
             Operaciones();
             cont=0;
            }
        }
    }                                    

    /**
     * A single click only re-enables btnEditar. A double click, where getClickCount() is 2, loads
     * the row; a triple click reports 3, so it does not load again.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {                                    
          btnEditar.setEnabled(true);          
          if(evt.getClickCount()==2){
              Editar();
          }
    }                                   
    /**
     * A value of 0 means the next save inserts (op 1), and 1 means it updates (op 2). Because the
     * field is static, every frmRubro instance shares the same mode.
     */
    static int flag = 0;
    /**
     * This is the grid's live model, created by cargarCabecera and emptied and refilled by Cargar.
     */
    ModelClass modelo;
    /**
     * Holds the last Seleccionar result, whose row order matches the grid; Editar and Eliminar
     * read the selected row's code from its column 0.
     */
    ListTableModel tablecarg;
}
