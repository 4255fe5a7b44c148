/*
 * Provides a Swing internal frame for listing, creating, editing and deleting vehicle records,
 * with an entry form above a searchable grid. Cargar fetches rows through LogVehiculo.Seleccionar
 * into tablevehic and copies them into the grid model. Editar reads one record back into the form.
 * Operaciones sends the form through Insertar, and Eliminar removes the selected record; both
 * reload the grid once LogVehiculo has replied. The static flag, set by limpiar and Editar,
 * decides whether a save sends op 1 or op 2. Buttons, table events and the key bindings made in
 * mapeoTeclas all lead into these same few methods.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdVehiculo;
import amipro.layerlogic.configuracion.LogVehiculo;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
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
 * Keeps its working state in the fields at the end of the class. tablevehic holds the last query
 * result, modelo holds the grid rows copied from it, and flag holds the save mode.
 */
public class frmVehiculo extends javax.swing.JInternalFrame {

    /**
     * Creates new form frmVehiculo
     */
    public frmVehiculo() {
        // Order matters here. initComponents creates every component the later calls touch.
        // cargarCabecera must run before Cargar, because it creates modelo, which Cargar fills row
        // by row.
        initComponents();
        estado();   
        mapeoTeclas();
        cargarCabecera();
        Cargar("","");
        
        // The document is set after initComponents, so it replaces the field's default one. Its 11
        // matches the length cap checked in TxtRucKeyTyped.
        TxtRuc.setDocument(new EnteroLargo(11)); 
        // The form opens read-only, with Grabar and Eliminar off. Only limpiar (Nuevo) or Editar
        // make the fields editable and enable Grabar. TxtCodigo stays non-editable throughout.
        btnAceptar.setEnabled(false);
        btnEliminar.setEnabled(false);
        btnEditar.setEnabled(true);
        TxtRazonSocial.setEditable(false);
        TxtMarca.setEditable(false);
        TxtRuc.setEditable(false);
        TxtPlaca.setEditable(false);
        
        TxtRazonSocial.requestFocus();
    }

    private void mapeoTeclas(){
        // The bindings live on the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they apply
        // while a child of the frame has focus. Each KeyStroke is paired with a name in the
        // InputMap, and that same name keys the action in the ActionMap, so the two strings must
        // match exactly.
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // F5 and Alt+G (below) both run Operaciones, the same save the Grabar button performs.
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", this.Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", this.Accion_F2());
        
        // The Alt shortcuts are built with onKeyRelease true, so they act when the key is
        // released, while F5, F2, Escape and Down act on press. Alt+B repeats what F2 does by
        // focusing the search field.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", this.Accion_Buscar());
                
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", this.Accion_Inicio());
        
        // Escape and Alt+S use two separate action instances with the same confirm-then-hide body.
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", this.Accion_Salir());
     
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", this.Accion_Salir1());

        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", this.Accion_Nuevo());   

        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", this.Accion_Editar());
        
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", this.Accion_Gravar());
        
        // Down is handed to Accion_Abajo, which steers focus towards the grid.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", this.Accion_Abajo());
        
    }
    
    /**
     * First asks for focus on TxtFiltrar as a temporary request. Only when that request is not
     * refused outright, which requestFocus(true) signals by returning false, does it ask for
     * tblGrid. The grid's request comes last.
     */
    public AbstractAction Accion_Abajo(){
    return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if(TxtFiltrar.requestFocus(true))
                { tblGrid.requestFocus(); System.out.println("hola abajo");                    
                }
            }
        };
    }
    
    /**
     * Runs the save. Operaciones itself does nothing unless Validar passes.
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
               TxtRazonSocial.requestFocus();
            }
        };
    }
    
    /**
     * Alt+N clears the form into new-record mode, the same as the Nuevo button.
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
     * These checks keep Alt+E from acting when the grid is empty or when zero or several rows are
     * selected. Editar repeats the same checks itself.
     */
    public AbstractAction Accion_Editar(){
    return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
               
                if(tblGrid.getRowCount() > 0 ){
                    if (tblGrid.getSelectedRowCount() == 1) {
                        Editar(); 
                    }
                }
            }
        };
    }
    /**
     * The option array makes "Si" index 0, which equals JOptionPane.YES_OPTION, so only that
     * choice closes the frame. "No" returns 1, and closing the dialog returns CLOSED_OPTION (-1);
     * both leave the frame open. close only hides the frame, so its fields and grid keep their
     * contents.
     */
    public AbstractAction Accion_Salir(){
    return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
               Object [] opciones={"Si","No"};
                    final JOptionPane f = new JOptionPane();
                    int eleccion=JOptionPane.showOptionDialog(null,
                            "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", 
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, 
                            opciones, "Si");
                    if(eleccion == JOptionPane.YES_OPTION) {
                       close();
                    }
            }
        };
    } 
    /**
     * Same body as Accion_Salir, bound to Alt+S instead of Escape. A change to one confirmation
     * has to be made in both.
     */
    public AbstractAction Accion_Salir1(){
    return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Object [] opciones={"Si","No"};
                    final JOptionPane f = new JOptionPane();
                    int eleccion=JOptionPane.showOptionDialog(null,
                            "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", 
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, 
                            opciones, "Si");
                    if(eleccion == JOptionPane.YES_OPTION) {
                       close();
                    }
            }
        };
    }
    

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtRazonSocial = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        TxtRuc = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        TxtMarca = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        TxtPlaca = new javax.swing.JTextField();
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
        setTitle("Mantenimiento de Vehiculo");
        // jPanel3 below uses a null layout, so it gives pack no useful preferred size of its own.
        // The frame's 560x370 is what pack applies, and the centre panel takes whatever space is
        // left between the toolbar and the grid panel.
        setPreferredSize(new java.awt.Dimension(560, 370));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(261, 26));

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

        jLabel7.setText("  |  ");
        jToolBar1.add(jLabel7);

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

        jLabel8.setText("  |  ");
        jToolBar1.add(jLabel8);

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

        jLabel9.setText("  |  ");
        jToolBar1.add(jLabel9);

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

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // With no layout manager, every component in this panel is placed by its setBounds pixel
        // values. Moving or adding a field means editing those numbers by hand.
        jPanel3.setLayout(null);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        TxtCodigo.setEditable(false);
        // A new record starts with code "0". Operaciones parses this text with Integer.parseInt,
        // so it must always hold a whole number.
        TxtCodigo.setText("0");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(88, 7, 100, 22);

        jLabel2.setText("Razon Social :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(7, 30, 80, 22);

        TxtRazonSocial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtRazonSocial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtRazonSocialKeyTyped(evt);
            }
        });
        jPanel3.add(TxtRazonSocial);
        TxtRazonSocial.setBounds(88, 30, 180, 22);
        // TxtRazonSocial, TxtRuc, TxtMarca and TxtPlaca each get manejador added after their own
        // generated key listener, so both listeners receive every key event on those fields.
        TxtRazonSocial.addKeyListener(manejador);

        chkEstado.setText("Estado");
        jPanel3.add(chkEstado);
        // A ticked box is saved as estado "1". estado() ticks it at start-up, and limpiar ticks it
        // again for each new record.
        chkEstado.setBounds(90, 80, 100, 23);

        jLabel3.setText("Ruc :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(290, 30, 70, 22);

        TxtRuc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtRuc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtRucKeyTyped(evt);
            }
        });
        jPanel3.add(TxtRuc);
        TxtRuc.setBounds(360, 30, 100, 22);
        TxtRuc.addKeyListener(manejador);

        jLabel5.setText("Marca :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(7, 53, 70, 22);

        TxtMarca.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtMarca.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtMarcaKeyTyped(evt);
            }
        });
        jPanel3.add(TxtMarca);
        TxtMarca.setBounds(88, 53, 100, 22);
        TxtMarca.addKeyListener(manejador);

        jLabel6.setText("Placa :");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(290, 53, 70, 22);

        TxtPlaca.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtPlaca.addKeyListener(new java.awt.event.KeyAdapter() {
            // TxtPlaca is the only form field that also listens to key presses; they feed the
            // double-Enter save in TxtPlacaKeyPressed.
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtPlacaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtPlacaKeyTyped(evt);
            }
        });
        jPanel3.add(TxtPlaca);
        TxtPlaca.setBounds(360, 53, 100, 22);
        TxtPlaca.addKeyListener(manejador);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(377, 26));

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

        jLabel4.setText("   Ingresar Razon Social de Vehiculo :  ");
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

        // cargarCabecera replaces this model with modelo right after initComponents returns,
        // before the constructor finishes. Its four titles and empty rows are not the ones the
        // user works with.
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
        // Key presses on the table go to tblGridKeyPressed, which handles Delete, F12 and B.
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // The grid panel sits at PAGE_END with a preferred height of 200, below the form in the
        // centre.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }
     /**
      * Hides the frame without disposing of it. Escape, Alt+S and the Salir button all end with
      * the frame hidden this way.
      */
     private void close() {
        this.setVisible(false);
    }
     /**
      * Ticks the Estado box, so a record created straight after opening defaults to estado "1".
      */
     private void estado() {
        chkEstado.setSelected(true);
    }
    // </editor-fold>//GEN-END:initComponents
    
    private void cargarCabecera(){
        // The column order is a contract with Cargar, which fills the columns by index. Codigo,
        // Razon Social, Marca, Placa, Estado and Ruc match tablevehic columns 0 to 5.
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Razon Social"); 
        modelo.addColumn("Marca");         
        modelo.addColumn("Placa");
        modelo.addColumn("Estado");
        modelo.addColumn("Ruc");
        
        // The table builds its column model from modelo when the model is set. The getColumn(0..5)
        // calls below therefore only work after this line.
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        
        // With AUTO_RESIZE_ALL_COLUMNS these widths act roughly as proportions, not fixed pixels.
        // The six values sum to 200, so Razon Social (100) gets about half the width and Estado
        // (10) about a twentieth.
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(15);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(10);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(25);

    }
    /**
     * When Validar fails, the method returns silently, with no message and no reload. Otherwise it
     * builds a fresh IdVehiculo from the form, records frmIngreso.IdUsuario as the user code and
     * the estado, and passes it to Insertar in both modes.
     */
    private void Operaciones(){
        if(Validar()){
            
            idvehic= new IdVehiculo(); 
            clsvehic= new LogVehiculo();
            
            // In new mode TxtCodigo holds "0". After Editar it holds the code read back from the
            // selected record.
            idvehic.setCodigo(Integer.parseInt(TxtCodigo.getText()));
            idvehic.setNombre(TxtRazonSocial.getText());
            idvehic.setRuc_emp(TxtRuc.getText());
            idvehic.setMarca(TxtMarca.getText());
            idvehic.setPlaca(TxtPlaca.getText());
            idvehic.setCod_usuario(frmIngreso.IdUsuario);
            
            // The checkbox becomes the string "1" when ticked and "0" otherwise. These are the
            // same values Cargar and Editar read back.
            String std = "0";
            if(chkEstado.isSelected()){
                std = "1";
            }
            idvehic.setEstado(std);
            
            String msj = "";
            
            // flag 0, set by limpiar, sends op 1; flag 1, set by Editar, sends op 2. Both go
            // through Insertar, so the two calls differ only in op and in the code taken from
            // TxtCodigo.
            if(flag == 0){
                idvehic.setOp(1);
                msj = clsvehic.Insertar(idvehic);
            }else if(flag == 1){
                idvehic.setOp(2);
                msj = clsvehic.Insertar(idvehic);
            }

            // A reply of exactly "1" (any case) counts as success: the user is told, and limpiar
            // resets the form to new mode with flag 0. Any other reply is shown verbatim, and the
            // form keeps its values and mode.
            if (msj.equalsIgnoreCase("1")) {
                    JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito",
                            "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    limpiar();
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", 
                        JOptionPane.INFORMATION_MESSAGE); 
            }                 
               // The full list is reloaded after every validated save, whether it succeeded or
               // not. This also undoes any filter applied from TxtFiltrar, although the filter
               // text itself stays in the field.
               Cargar("","");    
        }
    }
    /**
     * Filtro goes into the condition exactly as written, so callers pass a column expression there
     * and never typed text; only Condicion is escaped. With an empty Condicion, the condition is
     * just the ordering, and every row comes back.
     */
    private void Cargar(String Filtro, String Condicion ){
        idvehic = new IdVehiculo();
        clsvehic = new LogVehiculo();
        
        if(Condicion.length()>0){
            // escape backslashes and single quotes so the search text stays inside the
            // escape-string literal whatever the server's standard_conforming_strings setting is
            String condicionSegura = Condicion.replace("\\", "\\\\").replace("'", "''");
            // Worked example: Filtro "nombre || ruc_emp || placa || marca" with Condicion "o'k"
            // gives " WHERE nombre || ruc_emp || placa || marca ILIKE E'%o''k%' order by
            // idvehiculo". ILIKE matches case-insensitively anywhere in the joined text. Because
            // the columns are joined with no separator, a search can match across the boundary
            // between two adjacent fields.
            idvehic.setCondicion(" WHERE "+Filtro+" ILIKE E'%"+condicionSegura+"%' order by idvehiculo");
            idvehic.setOp(1);
                tablevehic = clsvehic.Seleccionar(idvehic); 
        }else{
            // Both branches send op 1, the same value Editar uses for its single-record read.
            idvehic.setCondicion("order by idvehiculo");
                idvehic.setOp(1);
                    tablevehic = clsvehic.Seleccionar(idvehic); 
        }
         clsUtilidades.limpiarDatos(tblGrid, modelo);    
        String valor = "0";
        String estad = null;
        
        // A row whose column 4 equals the string "0" is shown as Inactivo. Any other value, "1"
        // included, is shown as Activo.
        for (int i = 0; i < tablevehic.getRowCount(); i++) {
            if (tablevehic.getValueAt(i, 4).equals(valor)) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            
                // Rows are appended in the same order as tablevehic, so grid row i and tablevehic
                // row i are the same record. Eliminar and Editar rely on this when they index
                // tablevehic with the grid's selected row.
                modelo.addRow(new Object[]{
                    tablevehic.getValueAt(i, 0),
                    tablevehic.getValueAt(i, 1),  
                    tablevehic.getValueAt(i, 2),  
                    tablevehic.getValueAt(i, 3), 
                    estad,
                    tablevehic.getValueAt(i, 5)
            }); 
        }
    }
    
    /**
     * All five text fields must pass clsUtilidades.isNotBlank. The chain stops at the first
     * failure and returns false without telling the user which field failed. The Estado checkbox
     * plays no part.
     */
    private boolean Validar(){
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtRazonSocial)){
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtRuc)){
            r = false;
        }else if (!clsUtilidades.isNotBlank(TxtMarca)){
            r = false;
        }else if (!clsUtilidades.isNotBlank(TxtPlaca)){
            r = false;
        }else {
            r = true;
        }
        return r;
    }
    private void validaEliminar(){
        if (tblGrid.getRowCount() > 0) {
               if (tblGrid.getSelectedRow() != 1) {
                 if (tblGrid.getSelectedRowCount() == 1) {
                     btnEliminar.setEnabled(true);
                 } else {
                     btnEliminar.setEnabled(false);
                 }
               }
            tblGrid.isFocusable();
           
       }  
    }
   
    
    /**
     * Puts the frame into new-record mode. flag 0 makes the next save an op 1 call, the code goes
     * back to "0", and the Estado box is ticked. The Eliminar button is left in whatever state it
     * was in.
     */
    private void limpiar(){
        flag = 0;
        TxtCodigo.setText("0");
        TxtRazonSocial.setText("");
        TxtRuc.setText("");
        TxtMarca.setText("");
        TxtPlaca.setText("");
        chkEstado.setSelected(true);
        btnAceptar.setEnabled(true);
        TxtRazonSocial.setEditable(true);
        TxtMarca.setEditable(true);
        TxtRuc.setEditable(true);
        TxtPlaca.setEditable(true);
        TxtRazonSocial.requestFocus();
    }    
    /**
     * Acts only when exactly one row is selected; zero or several selected rows do nothing and
     * show nothing. An empty grid shows the "No hay ningun registro" message instead.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idvehic= new IdVehiculo(); 
                clsvehic= new LogVehiculo();

                // The code is read from tablevehic at the grid's selected index. It is passed bare
                // through setCondicion, not wrapped in a WHERE clause as Editar does.
                String codigo = tablevehic.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idvehic.setCondicion(codigo);

                String msj = clsvehic.Eliminar(idvehic);

                // Only success is announced; any other reply from Eliminar is discarded. The grid
                // is reloaded in both cases.
                if (msj.equalsIgnoreCase("1")) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito",
                            "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);  
                }
                Cargar("","");
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista",
                    "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    /**
     * Re-reads the selected record by its idvehiculo instead of copying the grid row. This gives
     * the form the stored estado value rather than the Activo/Inactivo text shown in the grid.
     */
    private void Editar(){
     if (tblGrid.getRowCount() > 0 ) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idvehic= new IdVehiculo(); 
                clsvehic= new LogVehiculo();
                String codigo = tablevehic.getValueAt(tblGrid.getSelectedRow(),0).toString();
                idvehic.setCondicion(" WHERE idvehiculo = '" + codigo + "'");
                    idvehic.setOp(1);
                        ListTableModel tbvehic = clsvehic.Seleccionar(idvehic);

                // The single-row result uses the same column order as Cargar: 0 code, 1 nombre, 2
                // marca, 3 placa, 4 estado, 5 ruc. That is why Ruc is read from column 5, after
                // Placa.
                TxtCodigo.setText(tbvehic.getValueAt(0, 0).toString());
                TxtRazonSocial.setText(tbvehic.getValueAt(0, 1).toString());
                TxtMarca.setText(tbvehic.getValueAt(0, 2).toString());
                TxtPlaca.setText(tbvehic.getValueAt(0, 3).toString());
                String estado = tbvehic.getValueAt(0, 4).toString();
                TxtRuc.setText(tbvehic.getValueAt(0, 5).toString());

                // Only an estado of "1" (any case) ticks the box; every other value clears it.
                if (estado.equalsIgnoreCase("1")) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }
                btnAceptar.setEnabled(true);
                btnEliminar.setEnabled(true);
                btnEditar.setEnabled(true); 
                TxtRazonSocial.setEditable(true);
                TxtMarca.setEditable(true);
                TxtRuc.setEditable(true);
                TxtPlaca.setEditable(true);
                TxtRazonSocial.requestFocus();
                // flag is set last, so the next Operaciones sends op 2 with this code. limpiar or
                // a successful save set it back to 0.
                flag = 1;
            }
        }
    }
    /*
    INTERFAZ   */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        // The button acts only with exactly one selected row, and asks for confirmation first.
        // Eliminar then checks the selection again.
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            final JOptionPane f = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null,
                    "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
          // The Salir button hides the frame at once, without the confirmation that Escape and
          // Alt+S ask for.
          setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Editar();
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        // Searches the joined nombre, ruc_emp, placa and marca text for the filter text. This is
        // the same call made on each key press in TxtFiltrar.
        Cargar("nombre || ruc_emp || placa || marca", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void TxtRazonSocialKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtRazonSocialKeyTyped
        // keyTyped comes before the character is inserted, so consuming the event once the text
        // reaches 50 characters stops the 51st from being added.
        if (TxtRazonSocial.getText().length() == 50) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtRazonSocialKeyTyped

    private void TxtMarcaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtMarcaKeyTyped
        // Same cap as TxtRazonSocialKeyTyped, here at 20 characters for Marca.
        if (TxtMarca.getText().length() == 20) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtMarcaKeyTyped

    private void TxtRucKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtRucKeyTyped
        // Eleven is the same limit passed to the EnteroLargo document in the constructor.
        if (TxtRuc.getText().length() == 11) {
            evt.consume();
        }
        java.awt.Toolkit.getDefaultToolkit().beep();
    }//GEN-LAST:event_TxtRucKeyTyped

    private void TxtPlacaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtPlacaKeyTyped
        // Placa is capped at 15 characters in the same way.
        if (TxtPlaca.getText().length() == 15) {
            evt.consume();
        }
        java.awt.Toolkit.getDefaultToolkit().beep();
    }//GEN-LAST:event_TxtPlacaKeyTyped

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        // Every key press, including Enter, Down and other non-text keys, runs a new Seleccionar
        // query and refills the grid. Enter and Down then move focus to the table so a row can be
        // picked with the arrow keys.
        Cargar("nombre || ruc_emp || placa || marca", TxtFiltrar.getText());
        
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            tblGrid.requestFocus();
        }
        if(evt.getKeyCode() == KeyEvent.VK_DOWN)
        {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
         // Any key on the table re-enables the Editar button before the specific keys below are
         // checked.
         btnEditar.setEnabled(true);
        // Delete asks the same confirmation as the Eliminar button before calling Eliminar, which
        // checks the selection again.
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            final JOptionPane f = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null,
                    "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F12) {
            Editar();
        }
        // Only the key code is tested, so B with or without modifiers moves focus to the search
        // field.
        if (evt.getKeyCode() == KeyEvent.VK_B) {
            TxtFiltrar.requestFocus(); 
        }
    }//GEN-LAST:event_tblGridKeyPressed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        btnEditar.setEnabled(true);
        // A single click only enables Editar. A double click loads the selected record into the
        // form.
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    
    
    /**
     * Counts Enter presses in TxtPlaca: the first Enter only raises it to 1, and the second saves
     * and resets it to 0. Nothing else resets it, so an Enter pressed earlier still counts toward
     * the next save.
     */
    int cont = 0;
    private void TxtPlacaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtPlacaKeyPressed

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont++;
            if (cont == 2) {
                // Operaciones still runs Validar first, so a double Enter with a blank field only
                // resets cont.
                Operaciones();
                cont = 0;
            }
        }

    }//GEN-LAST:event_TxtPlacaKeyPressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtMarca;
    private javax.swing.JTextField TxtPlaca;
    private javax.swing.JTextField TxtRazonSocial;
    private javax.swing.JTextField TxtRuc;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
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
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
    IdVehiculo idvehic;
    /**
     * Like idvehic, replaced by a new instance at the start of Cargar, Operaciones, Eliminar and
     * Editar, so neither field carries values from one call to the next.
     */
    LogVehiculo clsvehic;
    /**
     * Static, so it is shared by every instance of frmVehiculo. 0 means the next save sends op 1,
     * and 1 means it sends op 2.
     */
    static int flag = 0;
    /**
     * The grid's model. It is created once in cargarCabecera and refilled by each Cargar.
     */
    ModelClass modelo;
    /**
     * The result of the last Cargar. Eliminar and Editar index it by the grid's selected row, so
     * it has to be reloaded every time modelo is refilled.
     */
    ListTableModel tablevehic;
    /**
     * Created by a field initializer, which runs before the constructor body, so initComponents
     * can already attach it. The four form fields all share this one instance.
     */
    ManejadorTecla manejador = new ManejadorTecla();
}
