/*
 * Swing internal frame for maintaining warranty records, each with a code, a time value, a
 * description and an active/inactive state, shown in a table below a small entry panel. On
 * construction the grid is filled through LogGarantia.Seleccionar, using an IdGarantia that
 * carries an SQL condition. Nuevo clears the panel and sets flag to 1. Selecting a row (press,
 * double click, F12) reloads that record into the fields and sets flag to 2. Grabar, F5, Alt+G or
 * a second Enter in the description send the fields and flag to LogGarantia.Insertar, and the grid
 * reloads when getOpRet returns 1. Shared state is flag, the last loaded result tablegarant (its
 * row order must match the grid for Editar and Eliminar to pick the right code), and the
 * idgarant/clsgarant pair rebuilt on every operation.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdGarantia;
import amipro.layerlogic.configuracion.LogGarantia;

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

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmGarantia extends javax.swing.JInternalFrame {

    /**
     * Builds the widgets, binds shortcuts, pre-checks Estado, installs the four-column model and
     * fills it with every record, in that order. cargarCabecera must run before Cargar because
     * Cargar adds rows to modelo, which is null until then. The entry fields and the Grabar,
     * Editar and Eliminar buttons then stay locked until Nuevo or a row selection unlocks them.
     */
    public frmGarantia() {
        initComponents();
        mapeoTeclas();
        estado();
        cargarCabecera();
        Cargar("", "");
        TxtTiempo.setDocument(new EnteroLargo(5));
        btnAceptar.setEnabled(false);
        btnEditar.setEnabled(false);
        btnEliminar.setEnabled(false);
        TxtTiempo.setEditable(false);
        TxtDesc.setEditable(false);
        TxtTiempo.requestFocus();
    }
    //*****************mapeo de teclas*****************//

    private void mapeoTeclas() {
        // Bindings go in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they fire while focus is
        // on any component inside the frame. A focused component's own WHEN_FOCUSED binding for
        // the same key is checked first and wins. Each key is mapped to a name in the input map,
        // and that name to an action in the action map, so both names must match exactly.
        ActionMap mapaAccion = getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The Alt shortcuts are created with onKeyRelease set to true, so they fire when the key
        // is released, not when it is pressed.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());

        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        // Escape and Alt+S are bound to two separate actions with the same confirm-then-hide
        // behaviour.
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

        // Down arrow at frame level hands focus to the grid. Inside the grid, the JTable's own
        // down-arrow binding takes precedence, so row navigation still works.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());

    }

    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            // requestFocus(true) asks for temporary focus on the filter field and returns false
            // when the request is sure to fail. Only when it may succeed is focus passed on to the
            // grid, and a trace line is printed to standard output.
            public void actionPerformed(ActionEvent e) {
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
    }

    /**
     * F5 and Alt+G (Accion_Gravar) both run the same validate-and-save path as the Grabar button.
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

    /**
     * F2 and Alt+B both only move focus to the filter field.
     */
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
                TxtTiempo.requestFocus();
            }
        };
    }

    /**
     * Alt+N only clears the panel and sets flag to 1. Unlike the Nuevo button it does not call
     * Habilitar, so the fields keep whatever editable state they had.
     */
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

                // Editar is attempted only when exactly one row is selected; Editar repeats the
                // same check itself.
                if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {

                    Editar();

                }

            }
        };
    }

    public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane sdp = new JOptionPane();
                // showOptionDialog returns the index of the chosen option, so "Si" at index 0
                // equals YES_OPTION (0). Choosing "No" or closing the dialog (CLOSED_OPTION, -1)
                // leaves the frame open.
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }

    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane sdp = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }

            }
        };
    }

    /**
     * Builds the layout: the action toolbar at PAGE_START, the header panel at CENTER, and the
     * filter toolbar plus the scrolling grid at PAGE_END. The four-row placeholder model set on
     * tblGrid here is replaced by cargarCabecera right after.
     */
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        chkEstado = new javax.swing.JCheckBox();
        TxtDesc = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        TxtTiempo = new javax.swing.JTextField();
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
        setTitle("Mantenimiento de Garantia");
        setPreferredSize(new java.awt.Dimension(466, 365));
        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(204, 26));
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

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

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

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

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

        jLabel7.setText("  |  ");
        jToolBar1.add(jLabel7);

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

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout every child needs an explicit setBounds; without it the child has
        // zero size and is not shown.
        pnlCabecera.setLayout(null);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(90, 80, 100, 23);

        TxtDesc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDesc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtDescKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDescKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDesc);
        TxtDesc.setBounds(88, 53, 290, 22);

        jLabel3.setText("Descripción :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(7, 53, 80, 22);

        jLabel2.setText("Tiempo :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 30, 80, 22);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // TxtCodigo starts at "0" and the user cannot edit it. "0" is what Operaciones sends for a
        // new record, and Editar overwrites it with the stored code.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("0");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(88, 7, 100, 22);

        TxtTiempo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtTiempo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtTiempoKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtTiempo);
        TxtTiempo.setBounds(88, 30, 100, 22);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(320, 26));
        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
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

        jLabel4.setText("   Ingresar Tipo de Caja :  ");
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
        // A single click fires mousePressed and then mouseClicked, so Editar runs on every press
        // and again on the second click of a double click.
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
    }
//GEN-END:initComponents

    private void close() {
        // Hides the frame without disposing it, so its components and loaded data are kept.
        setVisible(false);
    }

    private void estado() {
        // Pre-checks Estado when the frame opens.
        chkEstado.setSelected(true);
    }

    private void dispose1() {
        dispose();
    }

    private void cargarCabecera() {
        // Installs modelo as the grid's model with the display order Codigo, Descripción, Tiempo,
        // Estado; Cargar's addRow relies on this order. Under AUTO_RESIZE_ALL_COLUMNS the
        // preferred widths act roughly as proportions when the columns are fitted to the table
        // width, so 25/12/12/25 gives the first and last columns about twice the share of the
        // middle ones.
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Descripción");
        modelo.addColumn("Tiempo");
        modelo.addColumn("Estado");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(12);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(25);

    }

    /**
     * Saves the header fields only when Validar passes; otherwise it returns without a message.
     * flag is sent as op: 1 after limpiar (new record, code "0") and 2 after Editar (existing
     * code). Integer.parseInt throws NumberFormatException if codigo or tiempo is not a plain int,
     * for example "12a" or a value above 2147483647.
     */
    private void Operaciones() {
        if (Validar()) {
            idgarant = new IdGarantia();
            clsgarant = new LogGarantia();
            idgarant.setCodigo(Integer.parseInt(TxtCodigo.getText()));
            idgarant.setTiempo(Integer.parseInt(TxtTiempo.getText()));
            idgarant.setDescripcion(TxtDesc.getText());
            idgarant.setCod_usuario(frmIngreso.IdUsuario);
            // Estado is sent as the string "1" when checked and "0" otherwise. Cargar and Editar
            // read back the same encoding.
            String std = "0";
            if (chkEstado.isSelected()) {

                std = "1";

            }
            idgarant.setEstado(std);
            String msj = "";
            idgarant.setOp(flag);
            // Success is read from idgarant.getOpRet after the call, not from the returned string.
            // On 1 the panel is cleared and the full list reloaded; otherwise the returned text is
            // shown as the message.
            msj = clsgarant.Insertar(idgarant);
            if (idgarant.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
                Cargar("", "");
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
        }

    }

    /**
     * Queries with op 1 and a condition string. With an empty Condicion the condition only orders
     * by idgarantia. Otherwise a WHERE is prefixed that matches Filtro case-insensitively with
     * PostgreSQL ILIKE against the escaped text wrapped in % wildcards. Example: Filtro "tiempo ||
     * descripcion" and text "mot" give " WHERE tiempo || descripcion ILIKE E'%mot%' order by
     * idgarantia", matching rows whose joined time and description contain mot. The result is kept
     * in tablegarant for Editar and Eliminar.
     */
    private void Cargar(String Filtro, String Condicion) {
        idgarant = new IdGarantia();
        clsgarant = new LogGarantia();
        if (Condicion.length() > 0) {
            // las barras invertidas y las comillas simples se duplican para no romper el literal SQL
            idgarant.setCondicion(" WHERE " + Filtro + " ILIKE E'%" + escaparLiteral(Condicion) + "%' order by idgarantia");
            idgarant.setOp(1);
            tablegarant = clsgarant.Seleccionar(idgarant);
        } else {
            idgarant.setCondicion("order by idgarantia");
            idgarant.setOp(1);
            tablegarant = clsgarant.Seleccionar(idgarant);
        }
        // The grid is emptied before refilling, so repeated searches replace the rows instead of
        // appending to them.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String estad = "";
        String valor = "0";
        // Source columns are 0 code, 1 tiempo, 2 estado and 3 descripcion; they are reordered to
        // the grid's Codigo, Descripción, Tiempo, Estado. The test is String.equals, so only a
        // value equal to the String "0" shows as Inactivo and anything else shows as Activo.
        // Example: a row (7, 12, "0", "Motor") appears as 7, Motor, 12, Inactivo.
        for (int i = 0; i < tablegarant.getRowCount(); i++) {
            if (tablegarant.getValueAt(i, 2).equals(valor)) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            modelo.addRow(new Object[]{tablegarant.getValueAt(i, 0),
                        tablegarant.getValueAt(i, 3),
                        tablegarant.getValueAt(i, 1),
                        estad
                    });
        }
    }

    /**
     * Example: a'b\c becomes a''b\\c, which the E'...' literal in Cargar reads back as a'b\c.
     */
    private static String escaparLiteral(String texto) {
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns true only when codigo, tiempo and descripcion all pass clsUtilidades.isNotBlank. Any
     * failing field makes the result false, and no message is shown.
     */
    private boolean Validar() {
        boolean r = false;

        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;

        } else if (!clsUtilidades.isNotBlank(TxtTiempo)) {
            r = false;

        } else if (!clsUtilidades.isNotBlank(TxtDesc)) {
            r = false;

        } else {
            r = true;

        }
        return r;
    }

    private void validaEliminar() {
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
     * Switches to insert mode (flag 1) and clears the header text fields through
     * clsUtilidades.limpiartxt. It then puts "0" back in TxtCodigo, so Validar finds the code
     * non-blank and Operaciones can still parse it.
     */
    private void limpiar() {
        flag = 1;
        clsUtilidades.limpiartxt(pnlCabecera);
        TxtCodigo.setText("0");
    }

    /**
     * std controls whether the header fields and Grabar accept input; res controls whether Editar
     * and Eliminar are enabled. Nuevo calls it with (true, false), the Editar button with (true,
     * true) and Editar() with (false, true), so a loaded row stays read-only until the Editar
     * button is pressed.
     */
    private void Habilitar(boolean std, boolean res) {
        clsUtilidades.Habilitartxt(pnlCabecera, std);
        TxtTiempo.setEditable(std);
        TxtDesc.setEditable(std);
        btnAceptar.setEnabled(std);
        btnEditar.setEnabled(res);
        btnEliminar.setEnabled(res);
    }

    /**
     * Takes the code from tablegarant at the grid's selected row index, which matches only while
     * the grid shows rows in the order Cargar added them. Only the bare code is passed as the
     * condition, unlike Editar, which builds a WHERE clause. A message and reload follow only when
     * getOpRet is 1; any other result shows nothing. With an empty grid it reports an empty list;
     * with zero or several selected rows it does nothing.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idgarant = new IdGarantia();
                clsgarant = new LogGarantia();
                String codigo = tablegarant.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idgarant.setCondicion(codigo);
                clsgarant.Eliminar(idgarant);
                if (idgarant.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    Cargar("", "");
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Re-reads the selected record by code instead of using the grid cells. It then copies tiempo
     * (column 1), descripcion (3) and estado (2, where "1" checks the box) into the panel. The
     * fields are left read-only and flag becomes 2, so a later save goes out as op 2 for this
     * code. The query must return at least one row, since row 0 is read directly.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
            idgarant = new IdGarantia();
            clsgarant = new LogGarantia();
            String codigo = tablegarant.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            idgarant.setCondicion(" WHERE idgarantia ='" + codigo + "'");
            idgarant.setOp(1);
            ListTableModel tbGaranti = clsgarant.Seleccionar(idgarant);
            TxtCodigo.setText(tbGaranti.getValueAt(0, 0).toString());
            TxtTiempo.setText(tbGaranti.getValueAt(0, 1).toString());
            TxtDesc.setText(tbGaranti.getValueAt(0, 3).toString());
            String estado = tbGaranti.getValueAt(0, 2).toString();
            if (estado.equalsIgnoreCase("1")) {
                chkEstado.setSelected(true);
            } else {
                chkEstado.setSelected(false);
            }
            Habilitar(false, true);
            TxtTiempo.requestFocus();
            flag = 2;
        }
    }

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        // Unlocks the loaded record for changes while keeping Editar and Eliminar enabled.
        Habilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        // Filters on tiempo and descripcion joined in SQL, using the filter text as typed.
        Cargar("tiempo || descripcion", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        // Clears the panel into insert mode, then unlocks the fields and Grabar. Editar and
        // Eliminar are disabled because no row is loaded.
        limpiar();


        Habilitar(true, false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        // Acts only when exactly one row is selected, and deletes only after the user picks Si.
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane sdp = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }

        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed

        // Hides without asking, unlike Escape and Alt+S, which confirm first.
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    int cont = 0;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDesc;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtTiempo;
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
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;

    // End of variables declaration//GEN-END:variables
    IdGarantia idgarant;
    /**
     * Both objects are rebuilt before each query, insert or delete; the outcome is read from
     * idgarant.getOpRet after the call.
     */
    LogGarantia clsgarant;

    /**
     * Key code 10 is KeyEvent.VK_ENTER. cont counts Enter presses in the description field, and
     * only every second one saves: the first Enter sets cont to 1, the second reaches 2, calls
     * Operaciones and resets it to 0. The count carries over between records and is not reset by
     * limpiar or Editar.
     */
    private void TxtDescKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDescKeyPressed
        if (evt.getKeyCode() == 10) {
            cont++;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }//GEN-LAST:event_TxtDescKeyPressed

    private void TxtTiempoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtTiempoKeyTyped
        // Once the field already holds 10 characters, further typed keys are consumed and not
        // inserted. The beep below runs on every typed key, whether or not it was consumed.
        if (TxtTiempo.getText().length() == 10) {
            evt.consume();
        }
        Toolkit.getDefaultToolkit().beep();
    }//GEN-LAST:event_TxtTiempoKeyTyped

    /**
     * Reloads on every key press. keyPressed runs before the key's character reaches the field, so
     * the query uses the text as it stood before this key: typing m then o searches for "" and
     * then "m". Enter (10) and down arrow (40) then move focus to the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        Cargar("tiempo || descripcion", TxtFiltrar.getText());
        if (evt.getKeyCode() == 10) {
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == 40) {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    /**
     * Any key enables Editar. Code 127 is VK_DELETE and asks before deleting; 123 is VK_F12 and
     * loads the selected row. 66 is VK_B and is checked without any modifier, so both a plain B
     * and Alt+B move focus to the filter field.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == 127) {
            Object[] opciones = {"Si", "No"};
            JOptionPane sdp = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");

            if (eleccion == JOptionPane.YES_OPTION) {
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

    private void TxtDescKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDescKeyTyped
        // Caps typed input at 30 characters. The check uses the length before insertion, so the
        // 30th character is still accepted and only later keys are consumed.
        if (TxtDesc.getText().length() == 30) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtDescKeyTyped

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        // Any click enables Editar; the second click of a double click also calls Editar, after
        // mousePressed has already done so.
        btnEditar.setEnabled(true);
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        // Every mouse press in the grid calls Editar, which reads whichever row is selected at
        // that moment.
        Editar();
    }//GEN-LAST:event_tblGridMousePressed
    /**
     * Operation code sent to LogGarantia on save: 1 after limpiar, 2 after Editar loads a row.
     */
    int flag = 1;
    /**
     * Grid model created by cargarCabecera and refilled by Cargar.
     */
    ModelClass modelo;
    /**
     * Result of the last Cargar. Editar and Eliminar index it with the grid's selected row, so its
     * row order must match the grid's.
     */
    ListTableModel tablegarant;
}
