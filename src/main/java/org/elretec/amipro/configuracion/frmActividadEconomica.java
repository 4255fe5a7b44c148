/*
 * Shows economic activity records in a three-column grid (code, name, state) inside an internal
 * window, and lets the user filter by name and create, edit or delete entries through
 * LogActividad. Cargar builds a case-insensitive name condition, asks LogActividad for the
 * matching rows, keeps them in tblActividad and copies them into the grid model. Selecting a row
 * (Editar) copies it into the form and sets the shared static flag to 2. limpiar resets it to 1.
 * Operaciones sends that flag as the operation code. Operaciones and Eliminar reload the grid only
 * when the data layer reports an OpRet of 1. Keyboard shortcuts registered in mapeoTeclas reach
 * the same methods as the buttons.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTipoCliente;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogActividad;
import amipro.layerlogic.configuracion.LogTipoCliente;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmActividadEconomica extends javax.swing.JInternalFrame {
    /**
     * Grid model created in cargarCabecera; Cargar appends rows to it, so it must exist before the
     * first load.
     */
    ModelClass modelo;
    LogTipoCliente logTipCli;
    IdTipoCliente idTipCli;
    ListTableModel tableTip;
    /**
     * Operation code passed to the data layer: 1 after limpiar (new record), 2 after Editar
     * (existing record). Being static, it is shared by every open instance of this window, so one
     * instance's selection changes what another instance sends.
     */
    static int flag=1;
    /**
     * Counts Enter presses in the name field; TxtNombreKeyPressed saves on every second one and
     * resets it to 0.
     */
    private int cont;
    private IdSistema idS;
    private LogActividad LogS;
    private IdSistema idSis;
    /**
     * Rows from the last Cargar call; grid row i and row i here hold the same record, which
     * Editar, Eliminar and Operaciones rely on when they index it by the grid's selected row.
     */
    private ListTableModel tblActividad;
    /**
     * The order matters: components must exist before keys are mapped and before cargarCabecera
     * replaces the grid model, and the model must exist before Cargar("") fills it with every
     * record. The filter listener is attached last, so it does not fire while the window is being
     * built. The form starts read-only with save, delete and edit disabled until the user picks
     * New or a row.
     */
    public frmActividadEconomica() {
        initComponents();
        mapeoTeclas();
        estado();
        cargarCabecera();
        Cargar("");
        btnAceptar.setEnabled(false);
        btnEliminar.setEnabled(false);
        btnEditar.setEnabled(false);
        TxtNombre.setEditable(false);
        TxtNombre.requestFocus();
        setJTexFieldChanged_filtrar(TxtFiltrar);
    }
    
    /**
     * Binds each key to a named action using WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the shortcuts
     * fire while any component inside this window has focus. The Alt combinations pass true as the
     * release flag, so they act when the key is released, whereas F5, F2, Escape and Down act on
     * press.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }
    /**
     * Down moves focus into the grid. It first requests focus for the filter field and only
     * continues when that request is not certain to fail.
     */
    public javax.swing.AbstractAction Accion_Abajo() {
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if(TxtFiltrar.requestFocus(true)){
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
    }
    /**
     * F5 saves through Operaciones whether or not the Grabar button is currently enabled; Validar
     * is the only check.
     */
    public javax.swing.AbstractAction Accion_F5(){
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }
    /**
     * Alt+G is a second save shortcut with the same behaviour as F5.
     */
    public javax.swing.AbstractAction Accion_Gravar(){
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }
    public javax.swing.AbstractAction Accion_F2(){
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();                
            }
        };
    }
    public javax.swing.AbstractAction Accion_Buscar(){
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }
    public javax.swing.AbstractAction Accion_Inicio(){
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                TxtNombre.requestFocus();                
            }
        };
    }
    /**
     * Alt+N only clears the form and sets flag to 1. Unlike the Nuevo button it does not call
     * Habilitar, so fields and buttons keep whatever enabled state they had.
     */
    public javax.swing.AbstractAction Accion_Nuevo() {
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                limpiar();
            }
        };
    }
    /**
     * Alt+E loads the selected row only when the grid is non-empty and exactly one row is
     * selected.
     */
    public javax.swing.AbstractAction Accion_Editar() {
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if(tblGrid.getRowCount()> 0 && tblGrid.getSelectedRowCount() == 1){
                    Editar(tblGrid.getSelectedRow());
                }
            }
        };
    }
    /**
     * Escape asks for confirmation with "Si"/"No" options; only the "Si" choice (YES_OPTION) hides
     * the window, while "No" or closing the dialog leaves it open.
     */
    public javax.swing.AbstractAction Accion_Salir(){
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane ojp = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }
    /**
     * Alt+S behaves exactly like Escape: confirm, then hide.
     */
    public javax.swing.AbstractAction Accion_Salir1() {
        return new javax.swing.AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane ojp = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }
    /**
     * Only hides the window; the frame and its loaded data stay in memory, so showing it again
     * restores the same state.
     */
    private void close(){
        this.setVisible(false);
    }
    private void estado(){
        chkStado.setSelected(true);
    }
    /**
     * Replaces the placeholder four-column model set up in initComponents. Under
     * AUTO_RESIZE_ALL_COLUMNS the preferred widths act as proportions, so with widths 5, 100 and
     * 12 the name column takes about 100/117 of the grid's width.
     */
    private void cargarCabecera(){            
        modelo=new ModelClass(); 
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Estado");        
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(5);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12);
    }
    /**
     * Loads every record whose name contains Filtro, ignoring case, and rebuilds the grid from the
     * result. ILIKE and the E'' escape-string literal are PostgreSQL syntax. An empty filter gives
     * '%%', which matches every non-null name. Percent and underscore typed by the user are not
     * escaped, so they still act as pattern wildcards. Example: filter O'Br gives where nombre
     * ILIKE E'%O''Br%', and a\b gives E'%a\\b%'.
     */
    private void Cargar(String Filtro){
        idSis = new IdSistema();
        LogS = new LogActividad();
        // escape backslashes and single quotes in an escape string literal so the filter text stays inside the SQL literal
        idSis.setCondicion("where nombre ILIKE E'%"+Filtro.replace("\\", "\\\\").replace("'", "''")+"%'");
        tblActividad = LogS.SeleccionarActividad(idSis);
        // Called before rows are copied, so that what is added next forms the grid's whole
        // content.
        clsUtilidades.limpiarDatos(tblGrid, modelo); 
        // Copies the first three columns of each returned row in the same order, which keeps grid
        // indices aligned with tblActividad.
        for(int i=0;i<tblActividad.getRowCount();i++){
            modelo.addRow(new Object[]{tblActividad.getValueAt(i, 0),tblActividad.getValueAt(i, 1),tblActividad.getValueAt(i, 2)});
        }
    }
    /**
     * Copies row index of tblActividad into the form and switches to update mode. It does nothing
     * unless exactly one grid row is selected, which also keeps a -1 index from reaching
     * getValueAt. The state box is checked only when column 2 equals the String "1"; any other
     * value, including a non-String 1, leaves it unchecked. Habilitar(false,true) keeps the fields
     * read-only but enables Eliminar and Editar. The user must press Editar before Grabar becomes
     * usable.
     */
    private void Editar(int index){
        if(tblGrid.getRowCount()> 0 && tblGrid.getSelectedRowCount() == 1) {
            TxtCodigo.setText(tblActividad.getValueAt(index, 0).toString());
            TxtNombre.setText(tblActividad.getValueAt(index, 1).toString());
            if(tblActividad.getValueAt(index, 2).equals("1")){ chkStado.setSelected(true); }else{ chkStado.setSelected(false); }
            Habilitar(false,true);
            flag=2;
        }  
    }
    /**
     * Requires both code and name to be non-blank according to clsUtilidades.isNotBlank. For a new
     * record the code field holds the "<<Autogenerando>>" text, so only the name decides the
     * result in that case.
     */
    private boolean Validar() {
        boolean r;
        if(!clsUtilidades.isNotBlank(TxtCodigo)){ r=false;}
        else if(!clsUtilidades.isNotBlank(TxtNombre)){ r=false;}
        else{r=true;}
        return r;
    }
    /**
     * Deletes the record in the single selected row, passing its code as the condition. The grid
     * is reloaded with no filter only when OpRet is 1. An empty grid shows an information message,
     * and a non-empty grid with zero or several rows selected does nothing.
     */
    private void Eliminar(){
        if(tblGrid.getRowCount()> 0){
            if(tblGrid.getSelectedRowCount() == 1){
                idS = new IdTipoCliente();
                LogS = new LogActividad();
                String codigo = tblActividad.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idS.setCondicion(codigo);
                LogS.Eliminar(idS);
                if(idS.getOpRet()==1){
                    Cargar("");
                }
            }            
        }else{
               JOptionPane.showMessageDialog(null,"No hay ningun registro en la Lista","INFORMACION DEL SISTEMA",JOptionPane.INFORMATION_MESSAGE);
        } 
    }
    /**
     * Saves the form when Validar passes. The code, name and logged-in user from
     * frmIngreso.IdUsuario go into a fresh IdSistema. The state is sent as "1" when the box is
     * checked and "0" otherwise, the same encoding Editar reads back. The operation code comes
     * from flag. On OpRet 1 the grid reloads with no filter, so any filter text is ignored until
     * the next search.
     */
    private void Operaciones(){
        if(Validar()){
            idS = new IdSistema();
            LogS = new LogActividad();
            idS.setIdGenerico(TxtCodigo.getText());
            idS.setNombre(TxtNombre.getText());
            idS.setCod_usuario(frmIngreso.IdUsuario);
            String std="";
            if(chkStado.isSelected()){ std="1"; }else{ std="0"; }
            idS.setEstado(std);
            String msj = "";
            idS.setOp(flag);
            msj=LogS.InsertarAlmacen(idS);
            if(idS.getOpRet()==1){
                Cargar("");
            }
        }
    }
    /**
     * est controls the form fields and the Grabar button, and res controls Eliminar and Editar.
     * Callers use (true,false) for a new record, (false,true) after a row is selected, and
     * (true,true) when the Editar button is pressed.
     */
    private void Habilitar(boolean est, boolean res){
        clsUtilidades.Habilitartxt(pnlCabecera, est);
        TxtNombre.setEditable(est);
        btnAceptar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
    }
    /**
     * Resets to insert mode. It sets flag to 1, clears the header panel's fields and puts back the
     * code placeholder so Validar sees a non-blank code.
     */
    private void limpiar() {
        flag=1;
        clsUtilidades.limpiartxt(pnlCabecera);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.requestFocus();
    }
    
    
    
    
    
/**
 * Builds the window from the top down. The filter toolbar and scrollable grid go in the centre. A
 * 120-pixel header panel at the top holds the Nuevo/Grabar/Eliminar/Salir toolbar and the form
 * fields. The form panel uses a null layout, so each field's position and size come only from its
 * setBounds call.
 */
private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        BtnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        pnlCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        chkStado = new javax.swing.JCheckBox();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        setResizable(true);
        setTitle("ACTIVIDAD ECONOMICA");
        setPreferredSize(new java.awt.Dimension(400, 300));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(293, 22));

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

        jLabel4.setText("     FILTRO    :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 0));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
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

        // Placeholder model only; cargarCabecera replaces it in the constructor.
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

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 120));
        jPanel2.setLayout(new java.awt.BorderLayout());

        pnlCabecera.setLayout(null);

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
        TxtNombre.setBounds(80, 30, 250, 22);

        TxtCodigo.setEditable(false);
        // Placeholder shown for a record whose code is not yet assigned; limpiar restores it.
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 100, 22);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        chkStado.setText("Estado ");
        pnlCabecera.add(chkStado);
        chkStado.setBounds(80, 60, 90, 23);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(0, 26));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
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

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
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

        jLabel6.setText("  |  ");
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

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Makes the loaded record editable and keeps Eliminar and Editar available; flag stays at
     * whatever Editar or limpiar last set.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true,true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Runs on key press, before the key's character reaches the document, so this Cargar uses the
     * previous text; the document listener then reloads again with the updated text. Enter or Down
     * additionally moves focus into the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        Cargar(TxtFiltrar.getText());
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            tblGrid.requestFocus();
        }
        if(evt.getKeyCode()==KeyEvent.VK_DOWN){
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void BtnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnBuscarActionPerformed
        Cargar(TxtFiltrar.getText());
    }//GEN-LAST:event_BtnBuscarActionPerformed

    /**
     * Any click enables Editar; a double click also loads the selected row.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        btnEditar.setEnabled(true);
        if(evt.getClickCount() == 2){
            Editar(tblGrid.getSelectedRow());
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Delete asks for confirmation and then removes the selected record, F12 loads it into the
     * form, and a plain B moves focus to the filter field. Every key press in the grid enables
     * Editar.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if(evt.getKeyCode() == KeyEvent.VK_DELETE){
            Object[] opciones = {"Si", "No"};
            JOptionPane ojp = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
        if(evt.getKeyCode()==KeyEvent.VK_F12){
            Editar(tblGrid.getSelectedRow());
        }
        if(evt.getKeyCode()==KeyEvent.VK_B){
            TxtFiltrar.requestFocus();
        }
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Saves on every second Enter press. The counter is not reset when the text changes, so
     * pressing Enter once, typing, and pressing Enter again also saves.
     */
    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
            cont = cont + 1;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }//GEN-LAST:event_TxtNombreKeyPressed

    /**
     * Once the name is exactly 30 characters long, further typed characters are consumed and never
     * inserted.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
        if (TxtNombre.getText().length() == 30) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Unlike Alt+N, the button also makes the form editable and disables Eliminar and Editar,
     * since there is no selected record to act on.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true,false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
       Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if(tblGrid.getSelectedRowCount() == 1){
            Object[] opciones = {"Si", "No"};
            JOptionPane ojp = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    /**
     * Hides the window immediately without the confirmation that Escape and Alt+S ask for.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Each mouse press already loads the selected row and sets flag to 2, so a single click is
     * enough to switch to update mode; the double-click check in tblGridMouseClicked repeats the
     * same load.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Editar(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    /**
     * Reloads the grid on every text insertion or removal in the given field, including pasted or
     * programmatically set text, not only typed keys.
     */
    private void setJTexFieldChanged_filtrar(final javax.swing.JTextField txt) {//para el change para jtextfield
        // Listen for changes in the text
        javax.swing.event.DocumentListener documentListener = new javax.swing.event.DocumentListener() {
            public void changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
            public void insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
            public void removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
    /**
     * Only INSERT and REMOVE events reload the grid. CHANGE events, which report attribute changes
     * rather than text edits, are ignored.
     */
    private void printIt_nroComp(javax.swing.event.DocumentEvent documentEvent) {
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
        } 
        else if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {
            txtChanged_nrocomp();
        }
        else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) {
            txtChanged_nrocomp();
        }
    }
    /**
     * Each call queries LogActividad again, so every character typed or deleted in the filter
     * causes a new load.
     */
    private void txtChanged_nrocomp() {
        Cargar(TxtFiltrar.getText().toString());
    }
 

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BtnBuscar;
    /**
     * Shows the record's code after Editar or the placeholder after limpiar; it is never editable
     * by the user.
     */
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    /**
     * Checked means state "1" and unchecked "0", both when saving and when loading a row.
     */
    private javax.swing.JCheckBox chkStado;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    /**
     * Row selection here drives Editar and Eliminar, and its indices are used directly on
     * tblActividad.
     */
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
}
