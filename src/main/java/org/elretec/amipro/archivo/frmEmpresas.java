/*
 * Shows a Swing internal frame for listing, filtering, creating, editing and deleting company
 * records through LogEmpresa. Form fields are copied into an IdEmpresa, which LogEmpresa inserts
 * or updates. LogEmpresa.Seleccionar results are kept in tableEmpresa, and their rows are copied
 * into the grid's modelo. Two int fields steer the form: flag chooses insert (0) or update (1) on
 * save, and flagop chooses whether the entry fields and the Grabar button accept input. Every edit
 * path calls limpiar before editar, because limpiar resets flag to 0 and editar then sets it to 1.
 * Key bindings on the frame route F10, Escape and Alt shortcuts to the same work the toolbar
 * buttons do.
 */
package org.elretec.amipro.archivo;

import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.sistema.IdEmpresa;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.sistema.LogEmpresa;

import java.awt.Toolkit;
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
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Internal frame for the company list and its entry form; all state lives in its fields, except
 * the static flag.
 */
public class frmEmpresas extends javax.swing.JInternalFrame {
    
    /** Creates new form Empresas */
    public frmEmpresas() {
        
        // initComponents must run first, because the key mapping, the column setup and the grid
        // load all use the components it creates.
        initComponents();
        mapeoTeclas();
        // flag is static, so this reset also affects any other open instance of this frame.
        this.flag = 0;
        // The grid model must exist before Cargar, since Cargar appends rows to modelo.
        cargarCabecera();
        Cargar("","");
        
        this.flagop = 0;
        // The form starts read-only until Nuevo, Editar or a double click unlocks it.
        this.regup(flagop);
        
        
        // TxtRUC gets an EnteroLargo document built with 11, the same length that TxtRUCKeyTyped
        // caps typed input at.
        TxtRUC.setDocument(new EnteroLargo(11));
    }
    
    /**
     * Any non-zero value unlocks the entry fields, the Estado checkbox and Grabar, and 0 locks
     * them. TxtCodigo is not touched here; initComponents makes it permanently non-editable.
     */
    public void regup(int flagopint){
        
        boolean op;
        if (flagopint == 0) {op = false;}else{op =true;}
        TxtRUC.setEditable(op);
        TxtRazonSocial.setEditable(op);
        TxtDireccion.setEditable(op);
        btnAceptar.setEnabled(op);
        TxtRepLeg.setEditable(op);
        ChkEstado.setEnabled(op);
    }
    
    
    /**
     * The bindings go in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they fire while focus is
     * on any component inside this frame.
     */
    private void mapeoTeclas(){
        
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        
        KeyStroke key_F10 = KeyStroke.getKeyStroke(KeyEvent.VK_F10,0);
        map.put(key_F10, "Accion_F10");
        mapaAccion.put("Accion_F10", Accion_F10());
        
        
        // The true flag binds the key release, so Alt+G saves when the keys are let go. It shares
        // the F10 action, so it is also gated on flagop.
        KeyStroke ALT_G = KeyStroke.getKeyStroke(KeyEvent.VK_G,KeyEvent.ALT_MASK,true);
        map.put(ALT_G, "Accion_Grabar");
        mapaAccion.put("Accion_Grabar", Accion_F10());
        
        KeyStroke ALT_n = KeyStroke.getKeyStroke(KeyEvent.VK_N,KeyEvent.ALT_MASK,true);
        map.put(ALT_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        // Escape and Alt+S share one action key; this second put replaces the stored action with
        // an equivalent one.
        KeyStroke key_ALT_S = KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.ALT_MASK,true);
        map.put(key_ALT_S, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        
        KeyStroke key_ALT_E = KeyStroke.getKeyStroke(KeyEvent.VK_E,KeyEvent.ALT_MASK,true);
        map.put(key_ALT_E, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2,0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        
        
        KeyStroke ALT_i = KeyStroke.getKeyStroke(KeyEvent.VK_I,KeyEvent.ALT_MASK,true);
        map.put(ALT_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_inicio());
        
    }
    

    /**
     * This action is only put in the action map by tblGridKeyPressed, so Alt+B does nothing until
     * a key has been pressed in the grid.
     */
    public AbstractAction Accion_buscar(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                TxtFiltrar.requestFocus();
            }
        };
        
    }
    
    public AbstractAction Accion_F10(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                // Saving from the keyboard is allowed only while the form is unlocked, which
                // matches btnAceptar being disabled when flagop is 0.
                if(flagop == 1){
                    Operaciones();
                }
            }
        };
        
    }
    

    /**
     * Same effect as the Editar button. The selected row is loaded and the form stays editable,
     * because limpiar has already set flagop to 1.
     */
    public AbstractAction Accion_Editar(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                limpiar();
                editar();
            }
        };
        
    }
    

    public AbstractAction Accion_F2(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                
                TxtFiltrar.requestFocus();
            }
        };
    }
    

    public AbstractAction Accion_inicio(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                
                TxtRUC.requestFocus();
            }
        };
    }


    /**
     * limpiar resets flag to 0, so the next save inserts a new record.
     */
    public AbstractAction Accion_Nuevo(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                
               limpiar();
               TxtRUC.requestFocus();
            }
        };
    }
    
     public AbstractAction Accion_Salir(){
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                
                Object[] opciones ={"Si","No"};
                JOptionPane pane = new JOptionPane();
                // With custom options the dialog returns the index of the chosen option. "Si" is
                // index 0, which equals YES_OPTION. "No" returns 1 and closing the dialog returns
                // CLOSED_OPTION (-1), and both keep the frame open.
                int eleccion = pane.showOptionDialog(null,
                    "Esta seguro que desea Salir ",
                    "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    opciones,
                    "Si");
                
                if(eleccion == JOptionPane.YES_OPTION)
                {
                    close();
                }
            }
        };
     }
    
    /**
     * Hides the frame without disposing it, so its fields and grid keep their contents if it is
     * shown again.
     */
    private void close(){
        setVisible(false);
    }
    
    /**
     * RUC, Razon Social and Direccion are required, checked in that order, and the first blank one
     * stops the check. TxtRepLeg is not checked.
     */
    private boolean Validar(){
        
        boolean r = false;
        if (clsUtilidades.isNotBlank(TxtRUC) != true){r = false;
        }else if (clsUtilidades.isNotBlank(TxtRazonSocial) != true){r = false;
        }else if (clsUtilidades.isNotBlank(TxtDireccion) != true){r = false;
        }else{r = true;}
        
        return r;
    }
    
    /**
     * Saves the form only when Validar passes; a failed check shows no message and leaves the form
     * as it is.
     */
    private void Operaciones(){
        
        if(Validar()){
            
            idemp = new IdEmpresa();
            logemp = new LogEmpresa();
            
            // The code field is sent as it stands. After limpiar it still holds the
            // "<<Autogenerando>>" text when a new record is inserted.
            idemp.setCod_coop(TxtCodigo.getText());
            idemp.setRuc_coop(TxtRUC.getText());
            idemp.setNom_coop(TxtRazonSocial.getText());
            idemp.setDireccion(TxtDireccion.getText());
            idemp.setRpte_legal(TxtRepLeg.getText());
            idemp.setEstado(ChkEstado.getText());
            
            String std = "I";
            // A checked box maps to "A" and a cleared box to "I". The next line replaces the value
            // taken from the checkbox label above.
            if (ChkEstado.isSelected()){std = "A";} else{std = "I";}
                idemp.setEstado(std);
                
                String msj = "I";
                
                // Both branches call Insertar. The op value tells LogEmpresa to insert (1, for
                // flag 0 after Nuevo) or update (2, for flag 1 after editar).
                if(flag == 0){
                    
                    idemp.setOp(1);
                    msj = logemp.Insertar(idemp);
                    
                }else if(flag == 1){
                    idemp.setOp(2);
                    msj = logemp.Insertar(idemp);
                }
                
                // The grid is reloaded so the saved row appears. limpiar leaves flagop at 1, so
                // the form is then locked again explicitly.
                Cargar("","");
                limpiar();
                this.flagop = 0;
                this.regup(flagop);
                
                
                // "1" is the success reply; any other reply is shown to the user word for word.
                if(msj.equalsIgnoreCase("1")){
                    JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                    
                }else{
                    JOptionPane.showMessageDialog(null, msj,"INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                    
                }
            }
         
    }
    
    /**
     * Filtro is a column name joined into the SQL as is, while Condicion is matched as a
     * substring. For example, ("empresa", "Sol") builds " WHERE empresa ILIKE '%Sol%' order by
     * idempresa", a case-insensitive match in PostgreSQL. An empty Condicion lists every record.
     */
    private void Cargar(String Filtro,String Condicion){
        
        idemp = new IdEmpresa();
        logemp = new LogEmpresa();
        
        if(Condicion.length() > 0){
            
            // Single quotes are doubled so the filter text stays inside the SQL literal
            idemp.setCondicion(" WHERE "+Filtro+" ILIKE '%"+Condicion.replace("'", "''")+"%' order by idempresa");
            idemp.setOp(1);
            
            // tableEmpresa keeps the full result, and editar and Eliminar later read record codes
            // from it by grid row index.
            tableEmpresa = logemp.Seleccionar(idemp);
            
        }else{
            
            idemp.setCondicion("order by idempresa");
            idemp.setOp(1);
            tableEmpresa = logemp.Seleccionar(idemp);
        }
        
        // The grid is cleared before new rows are appended, so reloads do not stack results.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        
        // Rows are appended in result order with no sorting, so grid row i stays aligned with
        // tableEmpresa row i. editar and Eliminar depend on that alignment.
        for (int i = 0;i<tableEmpresa.getRowCount();i++){
            
            modelo.addRow(new Object[] {tableEmpresa.getValueAt(i,0),tableEmpresa.getValueAt(i,1),tableEmpresa.getValueAt(i,2),tableEmpresa.getValueAt(i,3)});
            
        }
    }
    
    /**
     * Replaces the placeholder model built in initComponents with modelo and its column headers.
     * The widths 15 and 100 are only preferred sizes, because AUTO_RESIZE_ALL_COLUMNS spreads the
     * frame width across all columns.
     */
    private void cargarCabecera(){
        
        modelo = new ModelClass();
        
        modelo.addColumn("Codigo");
        modelo.addColumn("RAZON SOCIAL");
        modelo.addColumn("RUC");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(15);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        
    }
    
    /**
     * Puts the form in new-record state: flag 0, empty fields, Estado checked and the form
     * unlocked through regup(1).
     */
    private void limpiar(){
        
        flag = 0;
        TxtCodigo.setText("<<Autogenerando>>");
        TxtRUC.setText("");
        TxtRazonSocial.setText("");
        TxtDireccion.setText("");
        TxtRepLeg.setText("");
        ChkEstado.setSelected(true);
        
        flagop = 1;
        regup(flagop);
    }
    
    /**
     * Two panels are built. jPanel1 takes the centre and holds the search toolbar above the grid.
     * jPanel2 sits at the top and holds the action toolbar above the fixed-position entry panel.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtRazonSocial = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtRUC = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        TxtRepLeg = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("Empresas");
        setPreferredSize(new java.awt.Dimension(476, 419));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 26));
        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png")));
        btnEditar.setText("Editar");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });

        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Empresa :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });

        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png")));
        btnBuscar.setText("Buscar  ");
        btnBuscar.setBorder(null);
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

        // This four-column placeholder model is replaced by cargarCabecera right after
        // construction.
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

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 200));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(310, 30));
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png")));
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

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png")));
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAceptarMouseClicked(evt);
            }
        });
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jToolBar1.add(btnAceptar);

        jLabel8.setText("  |  ");
        jToolBar1.add(jLabel8);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/drop.png")));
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

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png")));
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

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new java.awt.Dimension(456, 200));
        // With a null layout each component appears only where its setBounds call places it.
        jPanel3.setLayout(null);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        TxtRazonSocial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtRazonSocialKeyTyped(evt);
            }
        });

        jPanel3.add(TxtRazonSocial);
        TxtRazonSocial.setBounds(100, 29, 330, 22);
        // manejador is created by its field initializer, which runs before the constructor body,
        // so it is set here. The same instance is shared by four fields, and TxtRepLeg uses its
        // own listener instead.
        TxtRazonSocial.addKeyListener(manejador);

        jLabel2.setText("R.U.C  :  ");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(220, 5, 50, 22);

        TxtRUC.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtRUCKeyTyped(evt);
            }
        });

        jPanel3.add(TxtRUC);
        TxtRUC.setBounds(290, 5, 140, 22);
        TxtRUC.addKeyListener(manejador);

        jLabel3.setText("Razon Social :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(5, 29, 90, 22);

        TxtCodigo.setEditable(false);
        TxtCodigo.addKeyListener(manejador);
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel6.setText("Direccion : ");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(5, 53, 90, 22);

        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });

        jPanel3.add(TxtDireccion);
        TxtDireccion.setBounds(100, 53, 330, 22);
        TxtDireccion.addKeyListener(manejador);

        ChkEstado.setText("Estado ");
        jPanel3.add(ChkEstado);
        ChkEstado.setBounds(100, 100, 90, 22);

        jLabel7.setText("Rep.Legal :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(5, 78, 90, 22);

        // TxtRepLeg handles Enter itself; see TxtRepLegKeyPressed.
        TxtRepLeg.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtRepLegKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtRepLegKeyTyped(evt);
            }
        });

        jPanel3.add(TxtRepLeg);
        TxtRepLeg.setBounds(100, 78, 330, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * limpiar must come before editar. In the reverse order limpiar would reset flag to 0, and the
     * save would insert instead of update.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        
        limpiar();
        editar();
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        
        // The search matches the "empresa" column against the filter text.
        Cargar("empresa",TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Runs only with exactly one selected row; otherwise the form keeps what limpiar set, and flag
     * stays 0. The record is queried again by code because the grid shows fewer columns than the
     * form needs. Columns 0 to 5 are code, razon social, RUC, direccion, representative and
     * estado.
     */
    private void editar(){
        
        if(tblGrid.getRowCount() > 0){
            
            if(tblGrid.getSelectedRowCount() == 1){
                
                idemp = new IdEmpresa();
                logemp = new LogEmpresa();
                
                // The code comes from tableEmpresa at the selected view row, which relies on grid
                // row order matching the result order.
                String codigo = tableEmpresa.getValueAt(tblGrid.getSelectedRow(),0).toString();
                idemp.setCondicion(" WHERE idempresa = '"+codigo+"'");
                idemp.setOp(1);
                
                ListTableModel tbemp = logemp.Seleccionar(idemp);
                
                // Row 0 is read without a count check, so the query is expected to return the
                // selected record.
                TxtCodigo.setText(tbemp.getValueAt(0,0).toString());
                TxtRazonSocial.setText(tbemp.getValueAt(0,1).toString());
                // RUC and representative are trimmed so that surrounding spaces do not count
                // against field lengths. For example, an 11-digit RUC with padding would otherwise
                // already exceed the limit in TxtRUCKeyTyped.
                TxtRUC.setText(tbemp.getValueAt(0,2).toString().trim());
                System.out.println(tbemp.getValueAt(0,2).toString());
                TxtDireccion.setText(tbemp.getValueAt(0,3).toString());
                TxtRepLeg.setText(tbemp.getValueAt(0,4).toString().trim());
                String std = null; 
                std = tbemp.getValueAt(0,5).toString();
                // Estado "0", or "I" after trimming, clears the checkbox; any other value, such as
                // "A", checks it.
                if (std.equals("0") || std.trim().equals("I")){ ChkEstado.setSelected(false);}else {ChkEstado.setSelected(true);}
                // flag 1 makes the next Operaciones call send op 2 (update).
                flag = 1;
            }
        }
    }
    
 
     /**
      * Deletes the selected record through LogEmpresa, passing the bare code in the condition
      * field. A reply of "1" confirms and reloads the grid, "2" reports that the company has
      * branches, and any other reply shows nothing. With a non-empty grid but no single selection,
      * nothing happens.
      */
     private void Eliminar(){
        
        if(tblGrid.getRowCount() > 0){
            
            if(tblGrid.getSelectedRowCount() == 1){
                
                idemp = new IdEmpresa();
                logemp = new LogEmpresa();
                
                String codigo = tableEmpresa.getValueAt(tblGrid.getSelectedRow(),0).toString();
                idemp.setCondicion(codigo);
                
                String msj = logemp.Eliminar(idemp);
                
                if(msj.equalsIgnoreCase("1")){
                    
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                    Cargar("","");
                }
                
                if(msj.equalsIgnoreCase("2")){
                    
                    JOptionPane.showMessageDialog(null, "La empresa tiene Sucursales, no ha sido eliminada" ,"INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
                    
                }
            }
            
        }else{
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Stores operation code 4 in IdSistema before frmListado is built, then sizes the dialog,
     * centres it on this frame and shows it.
     */
    private void seleccionarFormulario(){
        
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null,true);
        
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
    }
    
     /**
      * Asks for confirmation only when exactly one row is selected; Eliminar repeats its own
      * checks after that.
      */
     private void eliminar(){
        if(tblGrid.getSelectedRowCount() == 1 ){
            
            Object[] opciones ={"Si","No"};
            JOptionPane pane = new JOptionPane();
            int eleccion = pane.showOptionDialog(null,
                "Esta seguro que desea Eliminar el registro",
                "INFORMACION DEL SISTEMA",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                opciones,
                "Si");
            
            if(eleccion == JOptionPane.YES_OPTION)
            {
                Eliminar();
                
            }
        }
        
    }
    
    /**
     * A single click loads the row read-only. A double click sends a count-1 event first and then
     * a count-2 event, so the row is loaded read-only and then loaded again with the form unlocked
     * for editing.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        
        if(evt.getClickCount() == 1){
            
            limpiar();
            editar();
            flagop = 0;
            regup(flagop);
        }else if(evt.getClickCount() == 2) {
            
            limpiar();
            editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * The Delete and Alt+B bindings are added to the frame's map on each key press in the grid, so
     * they exist only after the grid first receives a key. After that they apply wherever focus is
     * inside the frame.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        KeyStroke key_DELETE = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0);
        map.put(key_DELETE, "Accion_DELETE");
        mapaAccion.put("Accion_DELETE", Accion_DELETE());
        
        KeyStroke key_buscar = KeyStroke.getKeyStroke(KeyEvent.VK_B,KeyEvent.ALT_MASK,true);
        map.put(key_buscar, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_buscar());
        
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Consuming the typed event stops the character being inserted once the text reaches 100
     * characters, and beeps instead. The same pattern caps RUC at 11 and Razon Social at 30.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
        
        if(TxtDireccion.getText().length() == 100){
            evt.consume();
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_TxtDireccionKeyTyped

    private void TxtRUCKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtRUCKeyTyped
        
        if(TxtRUC.getText().length() == 11){
            evt.consume();
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_TxtRUCKeyTyped

    private void TxtRazonSocialKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtRazonSocialKeyTyped
        
        if(TxtRazonSocial.getText().length() == 30){
            evt.consume();
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_TxtRazonSocialKeyTyped

    /**
     * Hides the frame at once, without the confirmation that Escape and Alt+S show.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed

       setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed

       eliminar();
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed

        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked

        
    }//GEN-LAST:event_btnAceptarMouseClicked

    /**
     * Same reset as Alt+N, except that focus is not moved to TxtRUC.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
       
       flag = 0;
       limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
         
        // The grid is re-queried on every key press in the filter field, using the field's text at
        // that moment.
        Cargar("empresa",TxtFiltrar.getText());  
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void TxtRepLegKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtRepLegKeyTyped
      
    }//GEN-LAST:event_TxtRepLegKeyTyped

    /**
     * A save needs two Enter presses in this field. The first press makes flagtmp 1; the second
     * makes it 2, calls Operaciones and resets it to 0. The counter is not cleared anywhere else,
     * so an earlier stray Enter counts toward the pair.
     */
    private void TxtRepLegKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtRepLegKeyPressed
               
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            flagtmp++;
            if (flagtmp == 2){
                Operaciones();
                flagtmp = 0;  
            }
        }
    }//GEN-LAST:event_TxtRepLegKeyPressed
    
    /**
     * Bound to the Delete key in tblGridKeyPressed, and follows the same confirmation path as the
     * Eliminar button.
     */
    public AbstractAction Accion_DELETE(){
        
        return new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                eliminar();
            }
        };
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox ChkEstado;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtRUC;
    private javax.swing.JTextField TxtRazonSocial;
    private javax.swing.JTextField TxtRepLeg;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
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
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables

    ModelClass modelo;
    
    /**
     * Each operation creates a new IdEmpresa and LogEmpresa in these fields before use.
     */
    IdEmpresa idemp;
    LogEmpresa logemp;
    
    /**
     * Insert (0) or update (1) mode for the next save; static, so shared by every instance of this
     * frame.
     */
    static int flag = 0;
    /**
     * Result of the latest Cargar call; its row order matches the grid.
     */
    ListTableModel tableEmpresa;
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * 1 while the entry fields are unlocked and saving is allowed, 0 while locked; regup applies
     * it.
     */
    int flagop = 0;
    /**
     * Counts Enter presses in TxtRepLeg; a save fires at 2.
     */
    int flagtmp = 0;
    
    
}
