/*
 * Maintains "area" records through a Swing internal frame: a form (code, name, abbreviation, date,
 * active flag) above a searchable grid. Cargar asks LogArea.Seleccionar for rows through an IdArea
 * carrying an SQL condition and copies them into the grid model, mapping the state column to
 * Activo/Inactivo text. Editar reloads one record into the form and sets flag to 1; Nuevo
 * (limpiar) sets it to 0. Operaciones then sends the form to LogArea.Insertar with op 1 or 2
 * depending on flag, and Eliminar removes the selected row; both refresh the grid afterwards.
 * Toolbar buttons, table mouse and key events, and frame-wide key bindings all route into these
 * same few methods.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdArea;
import amipro.layerlogic.configuracion.LogArea;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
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
 * Besides the Swing components, the form keeps its state in flag (insert or update mode), cont
 * (Enter presses on the date field) and tablearea (the last query result), which the grid rows
 * mirror by index.
 */
public class frmArea extends javax.swing.JInternalFrame {

    /**
     * The call order matters: initComponents creates tblGrid, cargarCabecera installs modelo on
     * it, and only then can Cargar clear and fill modelo. The form starts read-only with Grabar
     * and Eliminar disabled, so nothing can be saved until Nuevo or Editar unlocks the fields.
     */
    public frmArea() {
        initComponents();
        cargarCabecera();
        Cargar("", "");
        estado();
        mapeoTeclas();
        btnAceptar.setEnabled(false);
        btnEliminar.setEnabled(false);
        btnEditar.setEnabled(true);
        this.TxtNombre.setEditable(false);
       this.TxtAbv.setEditable(false);
       this.TxtFecha.setEditable(false);
        this.TxtNombre.requestFocus();
        
    }

    /**
     * Registers frame-wide shortcuts by pairing each KeyStroke with a string key in the InputMap
     * and the same key with an Action in the ActionMap. If either name is mistyped, the shortcut
     * silently does nothing.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = this.getActionMap();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these bindings fire while focus is anywhere
        // inside the frame. Bindings registered on the focused component itself win over these, so
        // a focused JTable keeps its own arrow-key behaviour.
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Boton F5 - Grabar - Accion
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        // Boton F2 - cambiar de enfoque al campo de filtro
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        KeyStroke ctrl_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK, true);
        map.put(ctrl_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());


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

        // Down arrow is bound at frame level so that, from fields that have no Down binding of
        // their own, the user can jump into the grid.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());

    }

    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // JComponent.requestFocus(true) returns whether the focus request is likely to
                // succeed. Only then is focus passed on to the grid, so the net effect is that
                // focus lands on tblGrid.
                if(TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                }
            }
        };
    }


   
    /**
     * F5 and Alt+G (Accion_Gravar) are two routes to the same save path, Operaciones, which
     * validates the form before doing anything.
     */
    public AbstractAction Accion_F5() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }
     public AbstractAction Accion_Gravar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                 Operaciones();
            }
        };
    }
    public AbstractAction Accion_F2() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }

     public AbstractAction Accion_Inicio() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               TxtNombre.requestFocus();
            }
        };
    }

    public AbstractAction Accion_Buscar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               TxtFiltrar.requestFocus();
            }
        };
    }
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               limpiar();
            }
        };
    }
    public AbstractAction Accion_Editar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
            // Editing needs exactly one selected row. With no rows or a multi-row selection the
            // shortcut does nothing and shows no message.
            if(tblGrid.getRowCount()>0)
                {
                    if(tblGrid.getSelectedRowCount()==1)
                    {   
                      Editar();
                    }
                }
                
            }
        };
    }
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones={"Si","No"};
                JOptionPane j= new JOptionPane();
                // In showOptionDialog, 0 is JOptionPane.YES_NO_OPTION and 3 is QUESTION_MESSAGE.
                // With custom options, the return value is the index of the button pressed, so
                // index 0 ("Si") equals YES_OPTION.
                int eleccion =j.showOptionDialog(null,"Esta seguro que desea Salir ","INFORMACION DEL SISTEMA",0,3,null,opciones,"Si");

                // Closing the dialog or choosing "No" returns something other than 0, so the frame
                // stays open.
                if(eleccion==JOptionPane.YES_OPTION)
                {
                    close();
                }

            }
        };
    }

    /**
     * Alt+S repeats the Escape confirmation. The two actions must be changed together to keep
     * behaving alike.
     */
    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones={"Si","No"};
                JOptionPane j= new JOptionPane();
                int eleccion =j.showOptionDialog(null,"Esta seguro que desea Salir ","INFORMACION DEL SISTEMA",0,3,null,opciones,"Si");

                if(eleccion==JOptionPane.YES_OPTION)
                {
                    close();
                }
                
            }
        };
    }

    /**
     * Builds the component tree. jPanel1, holding the search toolbar and grid, goes in the centre.
     * jPanel2, holding the action toolbar and form fields, goes at the top with an absolute (null)
     * layout, so each field's position comes only from its setBounds call.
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
        jLabel1 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        TxtAbv = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        TxtFecha = new org.jdesktop.swingx.JXDatePicker();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento de Area");

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));

        // Icons are loaded from /resources on the classpath. getResource returns null when a file
        // is absent, and ImageIcon cannot be built from a null URL, so every icon path here must
        // exist for the frame to open.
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

        jLabel4.setText("   Ingresar Area :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        // The filter is listened to on key release, so the typed character is already in the text
        // when TxtFiltrarKeyPressed re-queries.
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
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

        // This four-column placeholder model is replaced by modelo in cargarCabecera, which runs
        // right after initComponents.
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
        tblGrid.setPreferredScrollableViewportSize(new java.awt.Dimension(60, 200));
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

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 170));
        // With a null layout, the labels line up with their fields only through matching y values,
        // e.g. "Nombre :" and TxtNombre both sit at y = 53. Moving a field means editing both
        // bounds.
        jPanel2.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Codigo :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 30, 70, 22);

        TxtNombre.setBorder(BorderFactory.createEtchedBorder());
         TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        jPanel2.add(TxtNombre);
        TxtNombre.setBounds(80, 53, 270, 22);
        // TxtNombre, TxtAbv and TxtFecha each get two key listeners: their own handler and the
        // shared manejador. manejador is already non-null here because instance field initializers
        // run before the constructor body calls initComponents.
        TxtNombre.addKeyListener(manejador);

        chkEstado.setText("Estado ");
        chkEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });
        jPanel2.add(chkEstado);
        chkEstado.setBounds(80, 130, 81, 20);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Nombre :");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(10, 53, 70, 22);

        // TxtCodigo is never editable. It shows the placeholder for new records and the real code
        // only after Editar fills it.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
            TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(TxtCodigo);
        TxtCodigo.setBounds(80, 30, 110, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Fecha Actual :");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(10, 99, 70, 24);

        TxtAbv.setBorder(BorderFactory.createEtchedBorder());
        TxtAbv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtAbvKeyTyped(evt);
            }
        });
        jPanel2.add(TxtAbv);
        TxtAbv.setBounds(80, 76, 110, 22);
                TxtAbv.addKeyListener(manejador);
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel7.setText("Abreviatura :");
        jPanel2.add(jLabel7);
        jLabel7.setBounds(10, 76, 70, 22);

        TxtFecha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFechaKeyPressed(evt);
            }
        });
        jPanel2.add(TxtFecha);
        TxtFecha.setBounds(80, 99, 110, 22);
        TxtFecha.addKeyListener(manejador);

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

        // jButton2, jButton4 and jButton5 are borderless, unfocusable "|" buttons with no
        // listener. They only act as visual separators in the toolbar.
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

        jPanel2.add(jToolBar1);
        jToolBar1.setBounds(1, 0, 440, 25);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // pack sizes the frame from the preferred sizes, e.g. jPanel1's 456×200 and jPanel2's
        // height of 170.
        pack();
    }

    /**
     * Only hides the frame. The components, grid contents and fields such as flag and cont stay as
     * they were.
     */
    private void close() {
        this.setVisible(false);
    }

    private void estado() {
        this.chkEstado.setSelected(true);
    }

    /**
     * Five columns are created in the order Cargar writes each row: code, name, abbreviation,
     * state text, date. Adding or reordering a column requires the same change in Cargar's addRow.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Abreviatura");
        modelo.addColumn("Estado");
        modelo.addColumn("Fecha");

        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS the columns always fill the table width. The preferred
        // widths below (5/150/15/10/15) therefore act as starting proportions that give Nombre
        // most of the space.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(5);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(15);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(10);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(15);
        

    }

    /**
     * Saves the form if Validar passes; if not, it returns silently with no message. Whether it
     * inserts or updates depends on flag at the moment of the call.
     */
    private void Operaciones() {
        if (Validar()==true)
        {
            idarea = new IdArea();
            clsarea=new LogArea();
        
            idarea.setCodigo(this.TxtCodigo.getText());
            idarea.setNombre(this.TxtNombre.getText());
            idarea.setAbv(this.TxtAbv.getText());
             Lib.Utils.Date.DateTime f1=new Lib.Utils.Date.DateTime(TxtFecha.getDate());
            // Stores the date as Timestamp.toString text (yyyy-mm-dd hh:mm:ss.fffffffff). Editar
            // later parses this with Timestamp.valueOf, which accepts exactly that layout, so the
            // two must keep the same format.
            idarea.setFecha(new Timestamp(f1.GetDate().getTime()).toString());
            idarea.setCod_usuario(frmIngreso.IdUsuario);
            // State is sent as text: checked gives "1", unchecked gives "0". Cargar shows "0" as
            // Inactivo and anything else as Activo.
            String std="0";
            if(this.chkEstado.isSelected()==true)
                std="1";
            idarea.setEstado(std);
            String msj= "";
            // flag 0 sends op 1 and flag 1 sends op 2, both through Insertar. Any other flag value
            // leaves msj empty, so the error dialog below appears with an empty message.
            if(flag==0) { idarea.setOp(1); msj=clsarea.Insertar(idarea); }
            else if(flag==1) { idarea.setOp(2); msj=clsarea.Insertar(idarea); }
            // Only the exact reply "1" (case ignored) counts as success. Any other reply is shown
            // to the user as the message itself.
            if (msj.equalsIgnoreCase("1"))
            {
                JOptionPane.showMessageDialog( null, "Proceso Efectuado con exito","INFORMACION DEL SISTEMA", 1);
                limpiar();
            }
            else{
                JOptionPane.showMessageDialog( null,msj,"INFORMACION DEL SISTEMA", 1);
            }
            // The grid reloads unfiltered even after a failure, so any text still in TxtFiltrar no
            // longer matches what the grid shows.
            Cargar("","");
            
        }
    }

    /**
     * Puts the form into insert mode by setting flag to 0 and enables Grabar and Eliminar.
     * TxtFecha is made editable but keeps whatever date it currently holds.
     */
    private void limpiar() {
        flag=0;
        this.TxtCodigo.setText("<<Autogenerando>>");
        this.TxtNombre.setText("");
        this.TxtAbv.setText("");
        btnAceptar.setEnabled(true);
        btnEliminar.setEnabled(true);
        this.TxtNombre.requestFocus();
        this.chkEstado.setSelected(true);
         this.TxtNombre.setEditable(true);
       this.TxtAbv.setEditable(true);
       this.TxtFecha.setEditable(true);
        
        
    }

    /**
     * Filtro is placed into the SQL text as a column name, and Condicion as the search text.
     * Callers in this class only pass "" or "nombre" as Filtro.
     */
    private void Cargar(String Filtro,String Condicion) {

        idarea = new IdArea();
        clsarea=new LogArea();
        // The search text becomes a case-insensitive ILIKE pattern. For example, typing O'Ne with
        // Filtro "nombre" gives " WHERE nombre ILIKE '%O''Ne%' order by idarea".
        if (Condicion.length() > 0)
        {
            // se duplican las comillas simples para no romper el literal SQL
            idarea.setCondicion(" WHERE "+Filtro+" ILIKE '%" + Condicion.replace("'", "''") + "%' order by idarea");
            idarea.setOp(1);
            tablearea = clsarea.Seleccionar(idarea);
        } else {
            // An empty condition lists every row ordered by idarea. Op 1 is used for both
            // branches.
            idarea.setCondicion("order by idarea");
            idarea.setOp(1);
            tablearea = clsarea.Seleccionar(idarea);
        }
        
        // The grid is cleared before refilling; otherwise each reload would append duplicates. Row
        // i of the grid then corresponds to row i of tablearea, which Editar and Eliminar rely on.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String estad = "";
        String valor = "0";
        
        for (int i = 0; i < tablearea.getRowCount(); i++)
        {   
            // Column 3 is compared with the string "0". A matching value shows "Inactivo" and
            // every other value, including "1", shows "Activo".
            if (tablearea.getValueAt(i,3).equals(valor))
            {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            modelo.addRow(new Object[]{tablearea.getValueAt(i,0),tablearea.getValueAt(i,1),tablearea.getValueAt(i,2),estad,tablearea.getValueAt(i,4)});
            
        }
       
    }



    /**
     * Returns true only when code, name and abbreviation all pass isNotBlank, checked in that
     * order. The first failing field makes it return false, and nothing tells the user which field
     * failed.
     */
    private boolean Validar() {
        boolean r;
        if(!clsUtilidades.isNotBlank(this.TxtCodigo)){r= false;}
        else if(!clsUtilidades.isNotBlank(this.TxtNombre)){r= false;}
         else if(!clsUtilidades.isNotBlank(this.TxtAbv)){r= false;}
         else   r= true;
        return r;
    }

    /**
     * Deletes only when exactly one row is selected. With rows present but zero or several
     * selected it does nothing, and only an empty grid gets a message.
     */
    private void Eliminar() {
        if(tblGrid.getRowCount()>0)
        {
            if(tblGrid.getSelectedRowCount()==1)
            {
                idarea = new IdArea();
                clsarea=new LogArea();
                // The code is read from tablearea at the grid's selected index. This works because
                // Cargar adds grid rows in the same order as tablearea.
                String codigo = (tablearea.getValueAt(tblGrid.getSelectedRow(), 0)).toString();
                // Unlike Editar, the condition here carries just the bare code, not a WHERE
                // clause. The format each LogArea method expects in Condicion differs.
                idarea.setCondicion(codigo);
                String msj=clsarea.Eliminar(idarea);
                // A non-"1" reply shows no message, but the grid is reloaded either way.
                if(msj.equalsIgnoreCase("1"))
                    JOptionPane.showMessageDialog( null, "Registro eliminado con exito","INFORMACION DEL SISTEMA", 1);
                Cargar("", "");
            }
        }
        else{
            JOptionPane.showMessageDialog( null, "No hay ningun registro en la Lista","INFORMACION DEL SISTEMA", 1);
        }
    }

    /**
     * Loads the selected record fresh from the data layer, not from the grid. This gives the raw
     * state value and the full timestamp text, which the grid columns do not hold.
     */
    private void Editar() {
        if(tblGrid.getRowCount()>0)
        {
            if(tblGrid.getSelectedRowCount()==1)
            {
                idarea = new IdArea();
                clsarea=new LogArea();
                // The code is read from the selected grid row's index in tablearea, so the grid
                // and tablearea must still be in the same order.
                String codigo = (tablearea.getValueAt(tblGrid.getSelectedRow(), 0)).toString();
                idarea.setCondicion(" WHERE idarea = '" + codigo + "'");
                idarea.setOp(1);
                ListTableModel tbarea = clsarea.Seleccionar(idarea);
                this.TxtCodigo.setText((tbarea.getValueAt(0, 0)).toString());
                this.TxtNombre.setText((tbarea.getValueAt(0, 1)).toString());
                this.TxtAbv.setText((tbarea.getValueAt(0, 2)).toString());
                String estado =(tbarea.getValueAt(0, 3)).toString();
                // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss[.fraction] text. Any other layout in
                // column 4 throws IllegalArgumentException and stops the form fill partway
                // through.
                Timestamp m1=Timestamp.valueOf((tbarea.getValueAt(0, 4)).toString());
                TxtFecha.setDate(m1);
                if(estado.equalsIgnoreCase("1"))
                    chkEstado.setSelected(true);
                else
                    chkEstado.setSelected(false);

                btnAceptar.setEnabled(true);
                btnEliminar.setEnabled(true);
                btnEditar.setEnabled(true);
                this.TxtNombre.setEditable(true);
                this.TxtAbv.setEditable(true);
                this.TxtFecha.setEditable(true);
                this.TxtNombre.requestFocus();
                // flag is set last, so a save after this sends op 2 for the loaded code. It stays
                // 1 until limpiar or a successful Operaciones, which calls limpiar.
                flag = 1;
            }
        }
    
    }

    /**
     * Empty handler: the checkbox value is read only when Operaciones builds the record.
     */
    private void chkEstadoActionPerformed(java.awt.event.ActionEvent evt) {
    
}

    /**
     * Button deletion asks for confirmation first. Its row checks differ from the Delete key: with
     * no single selection the button does nothing and Eliminar's empty-list message is never
     * reached.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {                                            

 if(tblGrid.getSelectedRowCount()==1)
 {

       Object[] opciones={"Si","No"};
	JOptionPane j= new JOptionPane();
        // The initial value "Aceptar" matches none of the options, so neither button is
        // pre-selected as the default.
        int eleccion =j.showOptionDialog(null,"Esta seguro que desea Eliminar el registro","INFORMACION DEL SISTEMA",0,3,null,opciones,"Aceptar");

        if(eleccion==JOptionPane.YES_OPTION)
        {
            this.Eliminar();
        }

 }

}                                           

private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           

Operaciones();


}                                          

private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
            limpiar();
  }                                          

/**
 * Unlike Escape and Alt+S, the Salir button hides the frame without asking for confirmation.
 */
private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
    this.setVisible(false);
}                                         

private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Editar();
}                                         

/**
 * Buscar always filters on the nombre column with whatever text is in TxtFiltrar. Empty text falls
 * back to listing every row.
 */
private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {                                          
     Cargar("nombre",TxtFiltrar.getText());
}                                         

/**
 * Typing is blocked once the field already holds 50 characters. The check uses length == 50, so it
 * stops growth only at exactly that length.
 */
private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {                                   
    if(TxtNombre.getText().length()==50)
        evt.consume();
   
}                                  

private void TxtAbvKeyTyped(java.awt.event.KeyEvent evt) {                                  
 if(TxtAbv.getText().length()==50)
        evt.consume();
    
}                                 

/**
 * Runs on every key release in the filter, so the grid re-queries after each keystroke, Enter and
 * arrows included. Enter or Down then also moves focus to the grid.
 */
private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {                                     
          Cargar("nombre",this.TxtFiltrar.getText()); 
        if(evt.getKeyCode()==KeyEvent.VK_ENTER)
        tblGrid.requestFocus();
        
         if(evt.getKeyCode()==KeyEvent.VK_DOWN)
        tblGrid.requestFocus();
        
}                                    

/**
 * Delete (after confirmation) removes the selected row, F12 loads it into the form, and B returns
 * focus to the filter. A key may match more than one check, since they are independent ifs.
 */
private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {                                   
         btnEditar.setEnabled(true);
        if(evt.getKeyCode()==KeyEvent.VK_DELETE)
        {
            Object[] opciones={"Si","No"};
	JOptionPane j= new JOptionPane();
        int eleccion =j.showOptionDialog(null,"Esta seguro que desea Eliminar el registro","INFORMACION DEL SISTEMA",0,3,null,opciones,"Aceptar");

        if(eleccion==JOptionPane.YES_OPTION)
        {
            this.Eliminar();
        }

          
        }
        if(evt.getKeyCode()==KeyEvent.VK_F12)
        Editar();
        
        if(evt.getKeyCode()==KeyEvent.VK_B) //al presionar la tecla B vuelve a buscar 
        TxtFiltrar.requestFocus();
        
    
}                                  

/**
 * A single click only enables Editar. A double click (getClickCount() == 2) loads the clicked
 * record straight into the form.
 */
private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {                                     
       btnEditar.setEnabled(true);
        if(evt.getClickCount()==2)
        Editar();
}                                    

    /**
     * Counts Enter presses on TxtFecha. It is only reset after a save, so presses made at
     * different times add up, e.g. one Enter now and one later still trigger Operaciones.
     */
    int cont=0;
    private javax.swing.JTextField TxtAbv;
    private javax.swing.JTextField TxtCodigo;
    private org.jdesktop.swingx.JXDatePicker TxtFecha;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGrid;

    /**
     * modelo, idarea, clsarea and tablearea are package-private. idarea and clsarea are recreated
     * on every query, so they hold only the last request.
     */
    ModelClass modelo;
   IdArea idarea;
   LogArea clsarea;
    /**
     * Holds the last Cargar result. Editar and Eliminar index it with grid row numbers, so it must
     * not be replaced without also refilling the grid.
     */
    ListTableModel tablearea;

    // al segundo Enter en el campo de fecha se graba el registro
    private void TxtFechaKeyPressed(java.awt.event.KeyEvent evt) {                                    
            if(evt.getKeyCode()==KeyEvent.VK_ENTER)
            {cont++;
               if(cont==2)
               {
                   Operaciones();
                   cont=0;
               }
            
            
            
            }
    }                                   

    /**
     * static, so one value is shared by every frmArea instance. 0 selects insert (op 1) and 1
     * selects update (op 2) in Operaciones.
     */
    static int flag=0;
    /**
     * One ManejadorTecla instance is shared as a key listener by TxtNombre, TxtAbv and TxtFecha.
     */
    ManejadorTecla manejador=new ManejadorTecla();
}
