/*
 * Swing internal form that lists, creates, edits and deletes the records handled by
 * LogTipoComprobante, showing them in a four-column grid with code, name, abbreviation and an
 * Activo/Inactivo label. Cargar queries through LogTipoComprobante.Seleccionar and keeps the
 * result in tabletipcomp, which Editar and Eliminar later index by the grid's selected row, so
 * grid rows must stay in the same order as that result. Editar copies one record into the fields
 * and sets the static flag to 1, while limpiar clears them and sets it to 0. Operaciones reads the
 * fields, sends op 1 or op 2 according to flag, and reloads the grid. Toolbar buttons, grid clicks
 * and keyboard bindings reach these same methods.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layerlogic.configuracion.LogTipoComprobante;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmTipoComprobante extends javax.swing.JInternalFrame {

    /** Creates new form frmTipoComprobante */
    public frmTipoComprobante() {
        // Setup order matters: cargarCabecera creates modelo and Cargar fills it, so the header
        // must exist before the first load; Cargar with an empty condition lists every record
        // ordered by idtipcomprobante.
        initComponents();
        estado();
        mapeoTeclas();
        cargarCabecera();
        Cargar("", "");
        // Saving, editing and deleting start disabled and the name field starts read-only. limpiar
        // turns saving and name editing back on, Editar re-enables all three buttons, and any
        // click or key in the grid enables btnEditar.
        btnAceptar.setEnabled(false);
        btnEditar.setEnabled(false);
        btnEliminar.setEnabled(false);
        TxtNombre.setEditable(false);
        TxtNombre.requestFocus();
    }

    /**
     * Keystrokes go into the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map, so they fire
     * while focus is on any component inside this frame. Each keystroke maps to an action name and
     * that name to an AbstractAction in the action map; both names must match exactly or the key
     * does nothing.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The Alt combinations are created with onKeyRelease true, so they fire when the key is
        // released; F5, F2, Escape and Down fire on press.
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

        // F5 and Alt+G both end in Operaciones, and Escape and Alt+S both open the same exit
        // confirmation.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }

    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // requestFocus(true) returns false only when the request is certain to fail;
                // otherwise the grid request is issued last. Inside the grid, JTable's own
                // focused-component binding for Down takes precedence over this ancestor binding,
                // so Down still moves the selection there.
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                }
            }
        };
    }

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
                // Editing needs a non-empty grid and exactly one selected row; Editar repeats the
                // same checks, so a multi-row selection silently does nothing.
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() == 1) {
                        Editar();
                    }
                }

            }
        };
    }

    public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane mens = new JOptionPane();
                // showOptionDialog returns the index of the chosen entry in opciones, so 0 means
                // Si; No gives 1 and closing the dialog gives CLOSED_OPTION (-1), and both leave
                // the frame open.
                int eleccion = mens.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opciones,
                        "Si");
                if (eleccion == 0) {
                    close();
                }
            }
        };
    }

    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane mens = new JOptionPane();
                // Same confirmation as the Escape action, reached here through Alt+S.
                int eleccion = mens.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opciones,
                        "Si");
                if (eleccion == 0) {
                    close();
                }
            }
        };
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        chkHcolecta = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        txtAbreviatura = new javax.swing.JTextField();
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
        setTitle("Mantenimiento de Tipo de Comprobante");
        jPanel2.setPreferredSize(new java.awt.Dimension(265, 150));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout, every child of jPanel3 is placed by the absolute setBounds calls
        // below, so moving or resizing a field means editing those coordinates.
        jPanel3.setLayout(null);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        TxtCodigo.setEditable(false);
        // The code field is never typed into. Operaciones passes whatever it holds to setCodigo,
        // so for a new record the placeholder text is what gets sent as the code.
        TxtCodigo.setText("<<Autogenerando>>");
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 100, 22);

        jLabel2.setText("Nombre :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(7, 30, 70, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // keyPressed counts Enter presses toward a save, and keyTyped caps the name at 50 typed
        // characters.
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });

        jPanel3.add(TxtNombre);
        TxtNombre.setBounds(80, 30, 210, 22);

        chkEstado.setText("Estado ");
        chkEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });

        jPanel3.add(chkEstado);
        chkEstado.setBounds(190, 80, 81, 30);

        chkHcolecta.setText("Hcolecta");
        jPanel3.add(chkHcolecta);
        chkHcolecta.setBounds(80, 80, 67, 30);

        jLabel3.setText("Abreviatura :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(10, 53, 70, 22);

        txtAbreviatura.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtAbreviatura.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtAbreviaturaKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtAbreviaturaKeyTyped(evt);
            }
        });

        jPanel3.add(txtAbreviatura);
        txtAbreviatura.setBounds(80, 53, 70, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(257, 26));
        // Icons are loaded from /resources on the classpath; if one is missing, getResource
        // returns null and the ImageIcon constructor throws, which aborts building the form.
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

        // jButton2, jButton5 and jButton4 carry only a "  |  " label and no listener; they split
        // the toolbar into groups.
        jButton2.setText("  |  ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png")));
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

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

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

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(324, 26));
        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png")));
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

        jLabel4.setText("  Ingresar Tipo de Comprobante :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });

        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png")));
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
        // This placeholder model with four empty rows is replaced by modelo in cargarCabecera
        // right after initComponents returns.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // A single click enables btnEditar and a double-click loads the row. Key presses on the
        // grid handle Delete, F12 and B.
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
     * Only hides the frame without disposing it, the same as the Salir button; the static flag
     * keeps its value either way.
     */
    private void close() {
        setVisible(false);
    }

    private void estado() {
        // New records default to active: the Estado box starts checked, matching what limpiar
        // restores.
        chkEstado.setSelected(true);
    }

    private void cargarCabecera() {
        //Instanciando modelo de acuerdo al diseño de la tabla del formulario

        modelo = new ModelClass();
        // Column order must match the Object[] built in Cargar: code, name, abbreviation, status
        // label.
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Abrev.");
        modelo.addColumn("Estado");
        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS the table shares its width among all four columns, so these
        // preferred widths are starting points. TableColumn raises a preferred width to its
        // minimum width, which defaults to 15, so the two 12 values take effect as 15.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        //Ancho de las columnas
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(12);

    }
// <editor-fold defaultstate="collapsed" desc="Operaciones()"> 

    private void Operaciones() {
        // When Validar fails nothing happens and no message appears. Otherwise a fresh
        // IdTipoComprobante is filled from the form on every save.
        if (Validar()) {
            idtipcomp = new IdTipoComprobante();
            clstipcomp = new LogTipoComprobante();
            idtipcomp.setCodigo(TxtCodigo.getText());
            idtipcomp.setNombre(TxtNombre.getText());
            idtipcomp.setAbreviatura(txtAbreviatura.getText());
            idtipcomp.setCod_usuario(frmIngreso.IdUsuario);
            // Check boxes travel as the strings "1" (checked) and "0" (unchecked). Editar decodes
            // this same encoding, and for Estado it is also what Cargar turns into Activo or
            // Inactivo.
            String hcolect = "0";
            if (chkHcolecta.isSelected()) {
                hcolect = "1";
            }
            idtipcomp.setHcolecta(hcolect);

            String std = "0";
            if (chkEstado.isSelected()) {
                std = "1";
            }
            idtipcomp.setEstado(std);
            String msj = "";
            // flag selects the op code: 0 (set by limpiar and the initial value) sends op 1, and 1
            // (set by Editar) sends op 2; both go through Insertar. Any other flag value leaves
            // msj empty, and the else branch then shows an empty message.
            if (flag == 0) {
                idtipcomp.setOp(1);
                msj = clstipcomp.Insertar(idtipcomp);

            } else if (flag == 1) {
                idtipcomp.setOp(2);
                msj = clstipcomp.Insertar(idtipcomp);

            }
            // Only the text "1", in any case, counts as success and clears the form back to flag
            // 0. Any other text is shown to the user as returned, and the fields keep their
            // values. The grid reloads in both cases.
            if (msj.equalsIgnoreCase("1")) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);

            }
            Cargar("", "");
        }
    }

    private void Cargar(String Filtro, String Condicion) {
        // Any NullPointerException in this block, such as one from a null query result or a null
        // status cell, is swallowed with no message. The grid is then left unchanged, emptied, or
        // only partly refilled, depending on where it stopped.
        try {
            idtipcomp = new IdTipoComprobante();
            clstipcomp = new LogTipoComprobante();
            // An empty Condicion lists every record. Otherwise Filtro is inserted as-is as a
            // column name, so callers must pass one (the shown callers pass descripcion).
            // Condicion becomes a case-insensitive substring match: with fac the clause is WHERE
            // descripcion ILIKE E'%fac%' order by idtipcomprobante. Any % or _ the user types
            // still acts as an ILIKE wildcard.
            if (Condicion.length() > 0) {
                // Barras invertidas y comillas escapadas para que el texto del filtro no cierre el literal SQL
                idtipcomp.setCondicion(" WHERE " + Filtro + " ILIKE " + literalSql("%" + Condicion + "%") + " order by idtipcomprobante");
                idtipcomp.setOp(1);
                tabletipcomp = clstipcomp.Seleccionar(idtipcomp);
            } else {
                idtipcomp.setCondicion("order by idtipcomprobante");
                idtipcomp.setOp(1);
                tabletipcomp = clstipcomp.Seleccionar(idtipcomp);
            }
            // The grid is emptied only after the query returns, then rebuilt from tabletipcomp in
            // order, one row per result row. Grid row i is tabletipcomp row i, which Editar and
            // Eliminar rely on when they read codes by selected index.
            clsUtilidades.limpiarDatos(tblGrid, modelo);
            String valor = "0";
            String estad = null;
            for (int i = 0; i < tabletipcomp.getRowCount(); i++) {
                // Column 3 is compared with the String "0": "0" shows Inactivo, and anything else,
                // including "1" or a non-String value, shows Activo. Result column 8 supplies the
                // abbreviation shown in the third grid column.
                if (tabletipcomp.getValueAt(i, 3).equals(valor)) {
                    estad = "Inactivo";
                } else {
                    estad = "Activo";
                }
                modelo.addRow(new Object[]{tabletipcomp.getValueAt(i, 0), tabletipcomp.getValueAt(i, 1), tabletipcomp.getValueAt(i, 8), estad});
            }
        } catch (java.lang.NullPointerException ex) {
        }
    }

    /**
     * Builds a PostgreSQL escape-string literal. Backslashes are doubled because E'' strings treat
     * them as escapes, and single quotes are doubled so they cannot end the literal. Example:
     * O'Brien\x becomes E'O''Brien\\x'.
     */
    private static String literalSql(String texto) {
        return "E'" + texto.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    private boolean Validar() {
        // True only when code, name and abbreviation are all non-blank as judged by
        // clsUtilidades.isNotBlank; the two check boxes are not validated.
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(txtAbreviatura)) {
            r = false;
        } else {
            r = true;
        }
        return r;
    }

    private void validaEliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (!(tblGrid.getSelectedRow() == 1)) {
                if (tblGrid.getSelectedRowCount() == 1) {
                    btnEliminar.setEnabled(true);
                } else {
                    btnEliminar.setEnabled(false);
                }
            }
            if (tblGrid.isFocusable()) {
            }
        }
    }

    private void limpiar() {
        // Returns the form to new-record mode: flag 0 makes the next Operaciones send op 1.
        // TxtCodigo gets a placeholder again, and that text is what Operaciones sends as the code.
        // The edit and delete buttons keep whatever state they had.
        flag = 0;
        TxtCodigo.setText("<<autogenerado>>");
        TxtNombre.setText("");
        txtAbreviatura.setText("");
        chkEstado.setSelected(true);
        chkHcolecta.setSelected(false);
        btnAceptar.setEnabled(true);
        TxtNombre.setEditable(true);
        TxtNombre.requestFocus();
    }

    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idtipcomp = new IdTipoComprobante();
                clstipcomp = new LogTipoComprobante();
                // Reads the code from column 0 of tabletipcomp at the selected grid index, which
                // depends on Cargar's row-for-row fill. Unlike Editar, the bare code is passed as
                // the condition, not a WHERE clause.
                String codigo = tabletipcomp.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idtipcomp.setCondicion(codigo);
                String msj = clstipcomp.Eliminar(idtipcomp);

                // Only the result "1" gets a confirmation, and any other result is not shown. The
                // grid reloads either way, so a failed delete leaves the record visible.
                if (msj.equalsIgnoreCase("1")) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                }
                Cargar("", "");
            }

        } else {
            // Reached only when the grid is empty; with rows but no single selection the method
            // does nothing.
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private void Editar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idtipcomp = new IdTipoComprobante();
                clstipcomp = new LogTipoComprobante();
                // The record is looked up again by idtipcomprobante, with the code quoted through
                // literalSql. The fields are then filled from row 0 of that fresh result, not from
                // the grid's cells.
                String codigo = tabletipcomp.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idtipcomp.setCondicion(" WHERE idtipcomprobante = " + literalSql(codigo));
                idtipcomp.setOp(1);
                ListTableModel tbtipcomp = clstipcomp.Seleccionar(idtipcomp);
                // Result columns used are 0 code, 1 name, 2 Hcolecta flag, 3 Estado flag and 8
                // abbreviation. Only the abbreviation is null-checked, and null becomes an empty
                // string.
                TxtCodigo.setText(tbtipcomp.getValueAt(0, 0).toString());
                TxtNombre.setText(tbtipcomp.getValueAt(0, 1).toString());
                Object abreviatura = tbtipcomp.getValueAt(0, 8);
                txtAbreviatura.setText(abreviatura == null ? "" : abreviatura.toString());
                String Hcolecta = tbtipcomp.getValueAt(0, 2).toString();
                String estado = tbtipcomp.getValueAt(0, 3).toString();

                // "1" in any case checks a box and any other value clears it, which reverses
                // Operaciones' encoding.
                if (Hcolecta.equalsIgnoreCase("1")) {
                    chkHcolecta.setSelected(true);
                } else {
                    chkHcolecta.setSelected(false);
                }
                if (estado.equalsIgnoreCase("1")) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }

                btnAceptar.setEnabled(true);
                btnEditar.setEnabled(true);
                btnEliminar.setEnabled(true);
                TxtNombre.setEditable(true);
                TxtNombre.requestFocus();
                // flag is set last, so the next save through Operaciones sends op 2 for this code.
                // Because flag is static, every open instance of this form shares it.
                flag = 1;
            }

        }

    }// </editor-fold>

    private void chkEstadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkEstadoActionPerformed
    }//GEN-LAST:event_chkEstadoActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane mens = new JOptionPane();
            int eleccion = mens.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, opciones,
                    "Si");
            if (eleccion == 0) {
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Hides the frame at once, without the confirmation that the Escape and Alt+S bindings ask
        // for.
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Editar();
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        // Searches the descripcion column for the filter text; an empty filter reloads the full
        // list.
        Cargar("descripcion", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
        // Consumes the typed character once the name already holds 50 characters, capping typed
        // input at that length.
        if (TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        // Re-runs the query on every key press in the filter, so each keystroke triggers a
        // Seleccionar call. Enter (VK_ENTER, 10) and Down (VK_DOWN, 40) then move focus to the
        // grid.
        Cargar("descripcion", TxtFiltrar.getText());
        if (evt.getKeyCode() == 10) {
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == 40) {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        // Any key in the grid enables btnEditar. Delete (VK_DELETE, 127) asks for confirmation and
        // then deletes, and Eliminar itself still requires exactly one selected row. F12 (VK_F12,
        // 123) loads the selected row. B (VK_B, 66) moves to the filter with or without Alt.
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == 127) {
            Object[] opciones = {"Si", "No"};
            JOptionPane mens = new JOptionPane();
            int eleccion = mens.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, opciones,
                    "Si");
            if (eleccion == 0) {
                Eliminar();
            }
        }
        if (evt.getKeyCode() == 123) {
            Editar();
        }
        if (evt.getKeyCode() == 66) {
            TxtFiltrar.requestFocus();
        }
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Counts Enter presses in the name field and is reset only after a save, not by limpiar. The
     * first Enter makes it 1 and does nothing; the second makes it 2, runs Operaciones and resets
     * it to 0, however far apart the two presses are.
     */
    int cont = 0;


    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyPressed
        if (evt.getKeyCode() == 10) {
            cont++;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }//GEN-LAST:event_TxtNombreKeyPressed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        // Any click enables btnEditar. On a double-click the first click has already selected the
        // row, so Editar loads that row.
        btnEditar.setEnabled(true);
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    private void txtAbreviaturaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAbreviaturaKeyPressed
    }//GEN-LAST:event_txtAbreviaturaKeyPressed

    private void txtAbreviaturaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAbreviaturaKeyTyped
    }//GEN-LAST:event_txtAbreviaturaKeyTyped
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
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkHcolecta;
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
    private javax.swing.JTextField txtAbreviatura;
    // End of variables declaration//GEN-END:variables

    IdTipoComprobante idtipcomp;
    /**
     * Both idtipcomp and clstipcomp are replaced with new instances at the start of each
     * operation, so nothing carries over between calls.
     */
    LogTipoComprobante clstipcomp;
    /**
     * 0 means a new record and 1 means a loaded record is being edited. Being static, it is shared
     * by all instances of this form.
     */
    static int flag = 0;
    /**
     * Grid model created in cargarCabecera; Cargar clears and refills it.
     */
    ModelClass modelo;
    /**
     * Holds the last result of Cargar. Editar and Eliminar read codes from it by grid row index,
     * so it has to be reloaded together with the grid.
     */
    ListTableModel tabletipcomp;
}
