/*
 * Maintains currency records in an internal window: a header holds code, name and abbreviation,
 * and a grid below lists stored records with a text filter. Cargar fetches rows through LogMoneda
 * into tableMond and copies them into the grid model. Editar loads the selected row back into the
 * header and sets the static flag to 1. Operaciones then saves the header through
 * LogMoneda.Insertar, as a new record or an update depending on flag, and reloads the grid.
 * Buttons, keyboard shortcuts and grid events all route into these same methods.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layerlogic.configuracion.LogMoneda;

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

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmMoneda extends javax.swing.JInternalFrame {

    /**
     * Creates new form frmMoneda
     */
    public frmMoneda() {
        // Order matters: initComponents creates tblGrid, cargarCabecera installs modelo on it, and
        // only then can Cargar fill modelo; the form starts with header fields and the save, edit
        // and delete buttons disabled until Nuevo or Editar is pressed.
        initComponents();
        mapeoTeclas();
        cargarCabecera();
        Cargar("", "");
        Habilitar(false, false);
        TxtNombre.requestFocus();
        // The delete button and the separator before it are hidden, so deletion stays reachable
        // only through the Delete key on the grid.
        this.btnEliminar.setVisible(false);
        this.jLabel6.setVisible(false);
    }

    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these shortcuts fire while any component inside
        // the frame has focus, not only the frame itself; Swing consults bindings of the focused
        // component and closer ancestors first, so a child's own binding for the same key takes
        // precedence.
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The trailing true binds the Alt shortcuts to key release rather than key press.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());

        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        // Escape and Alt+S share the same confirm-then-hide behaviour through two separate action
        // names.
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());

        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());

        // Alt+G and F5 both run Operaciones, the same save path as the Grabar button.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }

    /**
     * Moves focus to the filter field and, when that request is not already known to fail
     * (requestFocus(true) returns false only then), on to the grid.
     */
    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
    }

    /**
     * Saves the header through Operaciones, which does nothing unless Validar passes.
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
     * F2 and Alt+B both put the cursor in the filter field.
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
                TxtNombre.requestFocus();
            }
        };
    }

    /**
     * Resets the header to a new record (flag 0, code "0") without calling Habilitar, so it does
     * not enable the save button's companions the way the Nuevo button does.
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                limpiar();
            }
        };
    }

    /**
     * Runs Editar only when the grid has rows and exactly one is selected, the same preconditions
     * Editar checks itself.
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

    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane jop = new JOptionPane();
                // showOptionDialog returns the index of the chosen option, so 0 means "Si";
                // closing the dialog returns -1 and leaves the window open.
                int eleccion = jop.showOptionDialog(null, "Esta seguro que desea Salir ",
                                                    "INFORMACION DEL SISTEMA",
                                                    JOptionPane.YES_NO_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == 0) {
                    // close only hides the frame, so the instance and its state, including the
                    // shared flag, remain.
                    close();
                }
            }
        };
    }

    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane jop = new JOptionPane();
                int eleccion = jop.showOptionDialog(null, "Esta seguro que desea Salir ",
                                                    "INFORMACION DEL SISTEMA",
                                                    JOptionPane.YES_NO_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == 0) {
                    close();
                }
            }
        };
    }

    /**
     *
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")            
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        TxtAbv = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        // Window setup; the field manejador is initialized at its declaration, which in Java runs
        // before the constructor body, so it is ready when the key listeners below attach it.
        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento de Moneda");
        setMinimumSize(new java.awt.Dimension(380, 315));
        setPreferredSize(new java.awt.Dimension(376, 300));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(255, 26));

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
        pnlCabecera.setPreferredSize(new java.awt.Dimension(0, 100));
        // A null layout means every header component is placed by the absolute setBounds calls
        // that follow.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 5, 70, 22);

        // The code field cannot be typed into; it holds "0" for a new record and the stored code
        // after Editar, and Operaciones parses it as an int.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("0");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 5, 100, 22);
        TxtCodigo.addKeyListener(manejador);

        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 28, 70, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // TxtNombre gets two key listeners: the length limiter and the shared manejador.
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 28, 210, 22);
        TxtNombre.addKeyListener(manejador);

        jLabel3.setText("Abreviatura:");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(7, 50, 70, 22);

        TxtAbv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // keyTyped limits the abbreviation length while keyPressed counts Enter presses toward a
        // save.
        TxtAbv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtAbvKeyTyped(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtAbvKeyPressed(evt);
            }
        });
        pnlCabecera.add(TxtAbv);
        TxtAbv.setBounds(80, 50, 100, 22);
        TxtAbv.addKeyListener(manejador);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 150));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));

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

        jLabel4.setText("   Ingresar Divisa :  ");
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

        // Placeholder model only; cargarCabecera replaces it with modelo and its three columns in
        // the constructor.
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
        // mousePressed already calls Editar on every press, so a double click loads the same row
        // again through mouseClicked.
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
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the frame rather than disposing of it, the same as the Salir button.
     */
    private void close() {
        this.setVisible(false);
    }

    /**
     * Builds the three-column grid model; Cargar adds rows in this column order, and Editar and
     * Eliminar read codes from column 0.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Abreviatura");

        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS the preferred widths 5, 150 and 15 act as starting
        // proportions, so the name column takes most of the space.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(5);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(15);
    }

    /**
     * Saves the header only when Validar passes, then always reloads the unfiltered grid, whether
     * or not the save succeeded.
     */
    private void Operaciones() {
        if (Validar()) {
            idmond = new IdMoneda();
            clsmond = new LogMoneda();
            // Integer.parseInt throws NumberFormatException if the code field does not hold an
            // integer; it normally holds "0" or a code loaded by Editar.
            idmond.setCodigo(Integer.parseInt(TxtCodigo.getText()));
            idmond.setNombre(TxtNombre.getText());
            idmond.setNom_abreviatura(TxtAbv.getText());
            // The record carries the code of the logged-in user from the login form's static
            // IdUsuario.
            idmond.setCod_usuario(frmIngreso.IdUsuario);
            String msj = "";
            // flag 0 sends op 1 (new record) and flag 1 sends op 2 (edit); both go through
            // Insertar, which tells them apart by op; any other flag value leaves msj empty and
            // shows an empty message.
            if (flag == 0) {
                idmond.setOp(1);
                msj = clsmond.Insertar(idmond);
            } else if (flag == 1) { //editar
                idmond.setOp(2);
                msj = clsmond.Insertar(idmond);
            }
            // Insertar signals success by returning "1"; any other text is shown to the user as
            // the error message and the header keeps its contents.
            if (msj.equalsIgnoreCase("1")) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito",
                                              "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            } else {
                JOptionPane.showMessageDialog(null, msj,
                        "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }

            Cargar("", "");
        }
    }

    /**
     * Returns the form to new-record mode: flag 0 makes the next Operaciones an insert and code
     * "0" is what that insert sends.
     */
    private void limpiar() {
        flag = 0;
        TxtCodigo.setText("0");
        TxtNombre.setText("");
        TxtAbv.setText("");

        btnAceptar.setEnabled(true);
        TxtNombre.setEditable(true);
        TxtAbv.setEditable(true);
        TxtNombre.requestFocus();  	 
    }

    /**
     * Reloads the grid from LogMoneda; Filtro names the column to search and Condicion is the text
     * to match, with an empty Condicion listing every record ordered by iddivisa.
     */
    private void Cargar(String Filtro, String Condicion) {
        idmond = new IdMoneda();
        clsmond = new LogMoneda();
        if (Condicion.length() > 0) {
            // escape backslashes and single quotes so the filter text stays inside the SQL literal
            String condicionSegura = Condicion.replace("\\", "\\\\").replace("'", "''");
            // For example Cargar("descripcion", "O'Re") yields " WHERE descripcion ILIKE
            // E'%O''Re%' order by iddivisa", a case-insensitive substring match in PostgreSQL
            // escape-string syntax.
            idmond.setCondicion(" WHERE " + Filtro + " ILIKE E'%" + condicionSegura + "%' order by iddivisa");
            idmond.setOp(1);
            tableMond = clsmond.Seleccionar(idmond);
        } else {
            idmond.setCondicion("order by iddivisa");
            idmond.setOp(1);
            tableMond = clsmond.Seleccionar(idmond);
        }
        // The grid is cleared before refilling, and row i of the grid is row i of tableMond, which
        // Editar and Eliminar rely on when they index tableMond with the grid's selected row.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        for (int i = 0; i < tableMond.getRowCount(); i++) {
            modelo.addRow(new Object[]{tableMond.getValueAt(i, 0), tableMond.getValueAt(i, 1),
                        tableMond.getValueAt(i, 2)});
        }
    }

    /**
     * Returns true only when code, name and abbreviation each pass clsUtilidades.isNotBlank,
     * checked in that order; the first failure stops the checks.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtAbv)) {
            r = false;
        } else {
            r = true;
        }
        return r;
    }

    /**
     * Deletes the selected record by passing its code from tableMond as the condition; the grid is
     * reloaded after any attempt, but only a "1" reply shows a confirmation message.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idmond = new IdMoneda();
                clsmond = new LogMoneda();
                // The selected row index of tblGrid addresses tableMond directly, valid because
                // Cargar copies rows in the same order.
                String codigo = tableMond.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idmond.setCondicion(codigo);
                String msj = clsmond.Eliminar(idmond);
                if (msj.equalsIgnoreCase("1")) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito",
                                                  "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                }
                Cargar("", "");
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista",
                                          "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * res drives the header fields, the save and delete buttons together, and est drives the edit
     * button alone.
     */
    private void Habilitar(boolean res, boolean est) {
        clsUtilidades.Habilitartxt(pnlCabecera, res);
        btnAceptar.setEnabled(res);
        btnEditar.setEnabled(est);
        btnEliminar.setEnabled(res);
    }

    /**
     * Re-reads the selected record by its code rather than trusting the grid copy, fills the
     * header from the first returned row, and switches to update mode with flag 1.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
            idmond = new IdMoneda();
            clsmond = new LogMoneda();
            String codigo = tableMond.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            // parseInt both checks the code is numeric and normalizes it before it is placed in
            // the condition.
            idmond.setCondicion(" WHERE iddivisa = '" + Integer.parseInt(codigo) + "'");
            idmond.setOp(1);
            ListTableModel tbgrup = clsmond.Seleccionar(idmond);
            TxtCodigo.setText(tbgrup.getValueAt(0, 0).toString());
            TxtNombre.setText(tbgrup.getValueAt(0, 1).toString());
            TxtAbv.setText(tbgrup.getValueAt(0, 2).toString());
            // Fields stay locked after loading; the Editar button (Habilitar(true, true)) must
            // unlock them before changes can be typed and saved.
            Habilitar(false, true);
            TxtNombre.requestFocus();
            flag = 1;
        }
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Hides the window directly, with no confirmation dialog unlike Escape and Alt+S.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        // Enables the header first, then clears it and resets flag so the next save inserts.
        Habilitar(true, false);
        limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        // Searches the descripcion column for the filter text.
        Cargar("descripcion", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Only unlocks the header; the record was already loaded and flag set to 1 by Editar.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped

        // Consuming keyTyped once the text reaches 10 characters stops further typed characters,
        // capping the name at 10.
        if (TxtNombre.getText().length() == 10) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    private void TxtAbvKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtAbvKeyTyped

        // Same cap as the name field, here at 3 characters for the abbreviation.
        if (TxtAbv.getText().length() == 3) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtAbvKeyTyped

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed

        // Reloads the grid on every key press in the filter field, and Enter or Down moves focus
        // into the grid.
        Cargar("descripcion", TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed

        // Any key pressed in the grid enables the edit button.
        this.btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane jop = new JOptionPane();
            int eleccion = jop.showOptionDialog(null, "Esta seguro que desea Eliminar el registro",
                                                "INFORMACION DEL SISTEMA",
                                                JOptionPane.YES_NO_OPTION,
                                                JOptionPane.QUESTION_MESSAGE,
                                                null, opciones, "Si");
            // Deletes only after the user confirms with "Si", which is option index 0, the value
            // of YES_OPTION.
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }

        // F12 loads the selected row into the header, the same as clicking it.
        if (evt.getKeyCode() == KeyEvent.VK_F12) {
            Editar();
        }
        if (evt.getKeyCode() == KeyEvent.VK_B) {
            TxtFiltrar.requestFocus();
        }
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Counts Enter presses in the abbreviation field; it is reset only after it reaches 2, so the
     * count carries over between records.
     */
    int cont = 0;
    private void TxtAbvKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtAbvKeyPressed

        // The second Enter press runs Operaciones; for example Enter, Enter saves, and a third and
        // fourth Enter would save again.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont++;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }//GEN-LAST:event_TxtAbvKeyPressed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Every mouse press in the grid loads the selected row, so a single click is enough to start
     * editing.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Editar();
    }//GEN-LAST:event_tblGridMousePressed

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed

        // Asks for confirmation only when exactly one grid row is selected; otherwise the click
        // does nothing.
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane jop = new JOptionPane();
            int eleccion = jop.showOptionDialog(null, "Esta seguro que desea Eliminar el registro",
                                                "INFORMACION DEL SISTEMA",
                                                JOptionPane.YES_NO_OPTION,
                                                JOptionPane.QUESTION_MESSAGE,
                                                null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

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
    ModelClass modelo;
    /**
     * Working request and logic objects; each operation replaces them with fresh instances before
     * use.
     */
    IdMoneda idmond;
    LogMoneda clsmond;
    /**
     * Last result fetched by Cargar; Editar and Eliminar read codes from it by grid row index.
     */
    ListTableModel tableMond;
    /**
     * Static, so the mode is shared by every frmMoneda instance: 0 means the next save inserts and
     * 1 means it updates, set by limpiar and Editar.
     */
    static int flag = 0;

    /**
     * Key listener shared by the code, name and abbreviation fields.
     */
    ManejadorTecla manejador = new ManejadorTecla();
}
