/*
 * Swing internal frame for maintaining unit-of-measure records: it lists them in a grid, loads a
 * chosen row into the header fields and sends new or changed values to LogUnidadMedida. The
 * constructor builds the components, binds the keyboard shortcuts, sets up the grid columns and
 * loads every record. Saving goes through Operaciones, which copies the fields into an
 * IdUnidadMedida whose op comes from flag: 1 after limpiar, 2 after Editar. The grid model modelo
 * is a display copy of tableunimed, the list last returned by Seleccionar. Editar and Eliminar
 * read the record code from tableunimed by the grid's selected row index, so both must keep the
 * same row order.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.Doble;

import amipro.layeridentidad.configuracion.IdUnidadMedida;
import amipro.layerlogic.configuracion.LogUnidadMedida;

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
 * Internal frame that owns the whole maintenance screen; every handler below works on the shared
 * fields declared at the end of the class.
 */
public class frmUnidadMedida extends javax.swing.JInternalFrame {

    /**
     * The order matters: initComponents creates the components every later step touches, and
     * cargarCabecera must create modelo before Cargar adds rows to it. Habilitar(false, false)
     * leaves the fields and the save, delete and edit buttons disabled until Nuevo or a row
     * selection enables them.
     */
    public frmUnidadMedida() {
        initComponents();
        mapeoTeclas();
        estado();
        cargarCabecera();
        Cargar("", "");
        TxtEquivalencia.setDocument(new Doble(6,2));
        Habilitar(false, false);
        TxtNombre.requestFocus();
    }

    /**
     * The bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire while any child of the
     * frame has focus. The Alt strokes are "released" strokes, so their action runs when the
     * letter key is let go, not when it is pressed. F5 and Alt+G both save, F2 and Alt+B both go
     * to the filter, and Escape and Alt+S both ask before hiding the frame.
     */
    private void mapeoTeclas() {

        // instancia de la propiedad actionmap de la ventana principal
        ActionMap mapaAccion = getActionMap();

        //ALMACENAR EL MAPA DE ENTRADAS DE ESTA PESTAÑA
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //***********acciones a realizar
        //f5 key
        KeyStroke key_F5 = KeyStroke.getKeyStroke("F5");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(key_F5, "Accion_F5");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_F5", Accion_F5());

        //f2 key
        KeyStroke key_F2 = KeyStroke.getKeyStroke("F2");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(key_F2, "Accion_F2");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_F2", Accion_F2());

        //Buscar
        KeyStroke Alt_b = KeyStroke.getKeyStroke("alt released B");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(Alt_b, "Accion_Buscar");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Buscar", Accion_Buscar());

        //Inicio
        KeyStroke Alt_i = KeyStroke.getKeyStroke("alt released I");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(Alt_i, "Accion_Inicio");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        //salir
        KeyStroke key_esc = KeyStroke.getKeyStroke("ESCAPE");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(key_esc, "Accion_Salir");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Salir", Accion_Salir());

        //salir
        KeyStroke Alt_s = KeyStroke.getKeyStroke("alt released S");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(Alt_s, "Accion_Salir1");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Salir1", Accion_Salir1());


        
        //Nuevo
        KeyStroke Alt_n = KeyStroke.getKeyStroke("alt released N");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(Alt_n, "Accion_Nuevo");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        //Editar
        KeyStroke Alt_e = KeyStroke.getKeyStroke("alt released E");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(Alt_e, "Accion_Editar");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Editar", Accion_Editar());

        //Grabar
        KeyStroke Alt_g = KeyStroke.getKeyStroke("alt released G");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(Alt_g, "Accion_Gravar");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        //abajo
        KeyStroke key_down = KeyStroke.getKeyStroke("DOWN");
        //relacionar la tecla con la accion y asignarle un nombre
        map.put(key_down, "Accion_Abajo");
        //relacionar el nombre de la accion anterior con la accion a ejecutar
        mapaAccion.put("Accion_Abajo", Accion_Abajo());

    }

    /**
     * Down asks for focus on the filter field and, if that request is not refused
     * (requestFocus(true) returns false only when it surely fails), moves focus on to the grid.
     */
    public AbstractAction Accion_Abajo() {
    return new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
             if( TxtFiltrar.requestFocus(true)){
                 tblGrid.requestFocus();
                 System.out.println("hola abajo");
             }
        }
    };
}


    /**
     * F5 saves through Operaciones, which does nothing unless Validar passes.
     */
    public AbstractAction Accion_F5() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               Operaciones();
            }
        };
    }

    /**
     * Alt+G performs the same save as F5 and the Grabar button.
     */
    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               Operaciones();
            }
        };
    }

    /**
     * F2 sends the cursor to the search box above the grid.
     */
    public AbstractAction Accion_F2() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
              
                //enfoque por defecto al campo
                TxtFiltrar.requestFocus();
            }
        };
    }
        /**
         * Alt+B is the second shortcut for the search box.
         */
        public AbstractAction Accion_Buscar() {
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
        /**
         * Alt+N only clears the fields and sets flag to 1; unlike the Nuevo button it does not
         * call Habilitar, so the fields keep whatever enabled state they had.
         */
        public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               limpiar();
            }
        };
    }
        /**
         * Loads the record only when the grid has rows and exactly one is selected.
         */
        public AbstractAction Accion_Editar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() == 1) {
                          Editar();
                    }
                }
                
            }
        };
    }
         /**
          * showOptionDialog returns the index of the chosen entry in opciones, so 0 means "Si";
          * choosing "No" or closing the dialog (CLOSED_OPTION, -1) leaves the frame open.
          */
         public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                        JOptionPane x = new JOptionPane();
                        int eleccion = x.showOptionDialog(null,"Esta seguro que desea Salir ",  "INFORMACION DEL SISTEMA",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

                if (eleccion == 0) {
                    close();

                }
            }
        };
    }
               /**
                * Same confirmation as Accion_Salir, reached through Alt+S instead of Escape.
                */
               public AbstractAction Accion_Salir1() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                        JOptionPane x = new JOptionPane();
                        int eleccion = x.showOptionDialog(null,"Esta seguro que desea Salir ",  "INFORMACION DEL SISTEMA",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == 0) {
                    close();

                }
            }
        };
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        TxtEquivalencia = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        TxtAbv = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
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
        setTitle("Mantenimiento de Unidad de Medida");
        setPreferredSize(new java.awt.Dimension(456, 415));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(252, 26));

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

        jLabel2.setText("  |  ");
        jToolBar1.add(jLabel2);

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

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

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

        jLabel8.setText("  |  ");
        jToolBar1.add(jLabel8);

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

        // The frame uses BorderLayout: action toolbar at the top, record fields in the centre and
        // the search bar with the grid at the bottom.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout each header component is placed only by its setBounds pixel
        // rectangle, so a new field needs its own bounds.
        pnlCabecera.setLayout(null);

        TxtCodigo.setEditable(false);
        // Placeholder shown instead of a code for a record not yet saved; limpiar writes it back.
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(87, 7, 110, 22);

        jLabel1.setHorizontalAlignment(2);
        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        jLabel5.setHorizontalAlignment(2);
        jLabel5.setText("Nombre :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(7, 30, 70, 24);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // TxtNombre gets two key listeners: this one limits its length and manejador is added
        // below.
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(87, 30, 242, 22);
TxtNombre.addKeyListener(manejador);
        TxtEquivalencia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtEquivalencia);
        TxtEquivalencia.setBounds(87, 53, 242, 22);
TxtEquivalencia.addKeyListener(manejador);
        jLabel7.setHorizontalAlignment(2);
        jLabel7.setText("Equivalencia :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(7, 53, 80, 24);

        jLabel6.setHorizontalAlignment(2);
        jLabel6.setText("Abreviatura :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(7, 76, 80, 24);

        TxtAbv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // keyPressed counts Enter presses to trigger a save; keyTyped limits the length.
        TxtAbv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtAbvKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtAbvKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtAbv);
        TxtAbv.setBounds(87, 76, 110, 22);
TxtAbv.addKeyListener(manejador);
        chkEstado.setText("Estado ");
        chkEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(90, 100, 81, 20);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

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

       jLabel4.setText("   Ingresar Banco :  ");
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

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 200));

        // This placeholder model is replaced by modelo in cargarCabecera.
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
        // Both mouse events end in Editar: a press loads the record and a double-click loads it
        // again.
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
    }// </editor-fold>

    /**
     * Only hides the frame; it is not disposed, so its fields and grid keep their contents if it
     * is shown again.
     */
    private void close() {
        this.setVisible(false);
    }

    /**
     * Ticks the status box so a record starts out active.
     */
    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * Defines five columns in the same order in which Cargar adds each row's values; the last
     * column shows Activo or Inactivo, not the stored code. Under AUTO_RESIZE_ALL_COLUMNS the
     * preferred widths act as proportions, since the columns are stretched to fill the table
     * width.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("equivalencia");
        modelo.addColumn("Abreviatura");
        modelo.addColumn("estado");

        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(10);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(15);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(12);

    }

    /**
     * Builds a fresh identity object from the header fields and hands it to the data layer for
     * either insert or update.
     */
    private void Operaciones() {
        if (Validar()) {
            idunimed = new IdUnidadMedida();
            clsunimed = new LogUnidadMedida();

            idunimed.setCodigo(TxtCodigo.getText());
            idunimed.setNombre(TxtNombre.getText());
            // parseDouble throws NumberFormatException on text that is not a number, and Validar
            // checks only that the field is not blank.
            idunimed.setEquivalencia(Double.parseDouble(TxtEquivalencia.getText()));
            idunimed.setAbv(TxtAbv.getText());
            // The user id is read from the static field set by the login form.
            idunimed.setCod_usuario(frmIngreso.IdUsuario);

            // The checkbox is stored as "1" or "0", the same strings Cargar and Editar read back.
            String std = "0";
            if (chkEstado.isSelected() == true) {
                std = "1";
            }
            idunimed.setEstado(std);

            String msj = "";
            // The same Insertar call serves both cases; the op value from flag (1 new, 2 edit)
            // tells the data layer which one applies.
            idunimed.setOp(flag);
            msj = clsunimed.Insertar(idunimed);
            // Success is read from getOpRet after the call; any other value shows the message
            // Insertar returned and keeps the fields for correction.
            if (idunimed.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                // After success the fields are cleared and flag goes back to 1, so the next save
                // is a new record, and the grid is reloaded without a filter.
                limpiar();
                Cargar("", "");

            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }


        }
    }

    /**
     * Filtro is a column name placed into the condition as is and Condicion is the search text.
     * For example, Cargar("nombre", "kg") sends " WHERE nombre ILIKE'%kg%' order by idunimed"; an
     * empty Condicion sends only the ordering and loads every record.
     */
    private void Cargar(String Filtro, String Condicion) {
        idunimed = new IdUnidadMedida();
        clsunimed = new LogUnidadMedida();

        if (Condicion.length() > 0) {
            // las comillas simples se duplican para que el texto no altere la consulta
            idunimed.setCondicion(" WHERE " + Filtro + " ILIKE'%" + Condicion.replace("'", "''") + "%' order by idunimed");
            idunimed.setOp(1);
            tableunimed = clsunimed.Seleccionar(idunimed);
        } else {
            idunimed.setCondicion("order by idunimed");
            idunimed.setOp(1);
            tableunimed = clsunimed.Seleccionar(idunimed);
        }

        // Existing grid rows are removed first so that repeated loads do not stack duplicates.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String estad = "";
        for (int i = 0; i < tableunimed.getRowCount(); i++) {
            // Only the exact string "0" in column 4 shows Inactivo; "1" and any other value show
            // Activo.
            if (tableunimed.getValueAt(i, 4).equals("0")) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            modelo.addRow(new Object[]{
                        tableunimed.getValueAt(i, 0),
                        tableunimed.getValueAt(i, 1),
                        tableunimed.getValueAt(i, 2),
                        tableunimed.getValueAt(i, 3),
                        estad
                    });
        }

    }

    /**
     * Returns true only when all four header fields pass clsUtilidades.isNotBlank; the chain stops
     * at the first blank one. No message is shown, so a rejected save does nothing visible. For a
     * new record TxtCodigo holds the placeholder text, so it passes.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtEquivalencia)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtAbv)) {
            r = false;
        } else {
            r = true;
        }
        return r;
    }

    /**
     * Enables the delete button when exactly one row is selected and disables it otherwise; both
     * branches are skipped when the grid is empty or the selected row index is 1.
     */
    private void validaEliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRow() != 1) {
                if (tblGrid.getSelectedRowCount() == 1) {
                    btnEliminar.setEnabled(true);
                } else {
                    btnEliminar.setEnabled(false);
                }
            }
            if (tblGrid.isFocusable() == true) {
            }

        }
    }
    /**
     * est switches the header fields and the save button; res switches the delete and edit
     * buttons. The shown calls are (false, false) at start, (true, false) for Nuevo, (false, true)
     * after Editar and (true, true) from the Editar button.
     */
    private void Habilitar(boolean est,boolean res) {
        clsUtilidades.Habilitartxt(pnlCabecera, est);
        
        btnAceptar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
    }

    /**
     * Setting flag to 1 makes the next Operaciones send op 1. The placeholder is written after
     * limpiartxt, so the code field shows it and passes Validar's non-blank check.
     */
    private void limpiar() {
        flag = 1;
        clsUtilidades.limpiartxt(pnlCabecera);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.requestFocus();
    }
    /**
     * The code is taken from tableunimed at the grid's selected row, which holds only while the
     * grid rows mirror tableunimed in order. Here the condition carries the bare code, not a WHERE
     * clause as in Cargar and Editar. The result of Eliminar is not read; the grid is reloaded in
     * any case. An empty grid shows a message, while zero or several selected rows do nothing.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idunimed = new IdUnidadMedida();
                clsunimed = new LogUnidadMedida();
                String codigo = tableunimed.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idunimed.setCondicion(codigo);

                clsunimed.Eliminar(idunimed);
                Cargar("", "");

            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
}
     /**
      * Fetches the selected record again from the data layer by its code, not from the grid, and
      * fills the header fields from row 0 of the result. The fields stay disabled
      * (Habilitar(false, true)) until the Editar button enables them. flag = 2 makes the next save
      * send op 2.
      */
     private void Editar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                    idunimed=new IdUnidadMedida();
                    clsunimed=new  LogUnidadMedida();
                    String codigo = tableunimed.getValueAt(tblGrid.getSelectedRow(),0).toString();
                    idunimed.setCondicion(" WHERE idunimed = '"+ codigo +"'");
                    idunimed.setOp(1);
                    ListTableModel tbtipcaja =clsunimed.Seleccionar(idunimed);
                    TxtCodigo.setText(tbtipcaja .getValueAt(0,0).toString());
                    TxtNombre.setText(tbtipcaja .getValueAt(0,1).toString());
                    TxtEquivalencia.setText(tbtipcaja .getValueAt(0,2).toString());
                    TxtAbv.setText(tbtipcaja .getValueAt(0,3).toString());
         
                   String estado=tbtipcaja.getValueAt(0,4).toString();
                    // Only "1" ticks the box; compared ignoring case, so any other value leaves
                    // the record shown as inactive.
                    if (estado.equalsIgnoreCase("1")) {
                        chkEstado.setSelected(true);
                    }
                    else{
                        chkEstado.setSelected(false);
                    }
                    Habilitar(false, true);
                   
                    TxtNombre.requestFocus();
                    flag = 2;
                }
            }

    }
    private void chkEstadoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Asks for confirmation only when exactly one row is selected; 0 is the index of "Si".
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {
        if (tblGrid.getSelectedRowCount() == 1) {

            Object[] opciones = {"Si", "No"};
            JOptionPane x = new JOptionPane();
            int eleccion = x.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == 0) {
                Eliminar();
            }
        }
    }

    /**
     * Clears the fields for a new record and enables them with the save button; delete and edit
     * stay off because no record is loaded.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        limpiar();
        Habilitar(true, false);
    }

    /**
     * Hides the frame at once, without the confirmation that Escape and Alt+S ask for.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Enables the fields and every button on the loaded record; flag keeps the value Editar set,
     * so saving updates that record.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {
        Habilitar(true,true);
    }

    /**
     * Searches the nombre column for the text in the search box.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        Cargar("nombre", TxtFiltrar.getText());
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        Operaciones();
    }

    /**
     * Consuming the keyTyped event stops the character from being inserted once the text has
     * exactly 20 characters. The check runs only on typing, so setText and paste are not limited
     * by it.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {
       if (TxtNombre.getText().length() == 20) {
                evt.consume();
            }

    }

    /**
     * Same typing limit as TxtNombre, at 7 characters.
     */
    private void TxtAbvKeyTyped(java.awt.event.KeyEvent evt) {
       if (TxtAbv.getText().length() == 7) {
                evt.consume();
            }
    }

    /**
     * Enter presses counted by TxtAbvKeyPressed; the count persists between records and goes back
     * to 0 only after the second Enter has run Operaciones, whether or not Validar passed.
     */
    int cont = 0;
    // se graba al pulsar Enter por segunda vez
    private void TxtAbvKeyPressed(java.awt.event.KeyEvent evt) {
        // Only Enter counts; other keys neither add to the count nor reset it.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont++;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }

    /**
     * Reloads the grid on every key press. keyPressed runs before the typed character reaches the
     * field, so each search uses the text as it was before this key. Enter or Down then moves
     * focus to the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
        Cargar("nombre", TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }
         if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }

    }

    /**
     * Any key pressed in the grid enables the Editar button. Delete asks for confirmation and
     * removes the selected record, F12 loads it, and the B key moves focus to the search box.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {
    
       btnEditar.setEnabled(true);
       if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane x = new JOptionPane();
            int eleccion = x.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

            if (eleccion == 0) {
                Eliminar();
            }
           
        }
       if (evt.getKeyCode() == KeyEvent.VK_F12) {
            Editar();
        }
          if (evt.getKeyCode() ==  KeyEvent.VK_B) {
            TxtFiltrar.requestFocus();
        }
    }

    /**
     * A double-click loads the record again; mousePressed has already run Editar for this press.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {
  btnEditar.setEnabled(true);
         if (evt.getClickCount() == 2) {
            Editar();
        }
    }

    /**
     * Runs Editar on every mouse press in the grid, so a single click loads whichever row is
     * selected at that moment.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {
        Editar();
    }

    // <editor-fold defaultstate="collapsed" desc="Variables declaration">
    private javax.swing.JTextField TxtAbv;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtEquivalencia;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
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
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    // </editor-fold>
    IdUnidadMedida idunimed;
    /**
     * Also recreated in each operation, alongside idunimed.
     */
    LogUnidadMedida clsunimed;
    /**
     * Being static, the insert or update mode is shared by every instance of this form.
     */
    static int flag = 1;
    /**
     * Display model for the grid, created in cargarCabecera and refilled by Cargar.
     */
    ModelClass modelo;
    /**
     * Last result of Cargar; Editar and Eliminar index into it with the grid's selected row.
     */
    ListTableModel tableunimed; 
    /**
     * One ManejadorTecla instance is added as a key listener to TxtNombre, TxtEquivalencia and
     * TxtAbv.
     */
    ManejadorTecla  manejador=new ManejadorTecla();
}
