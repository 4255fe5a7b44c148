/*
 * Maintains districts in an internal frame: a grid lists the districts read through LogDistrito,
 * and a form above it creates, updates or deletes one district tied to a province. Cargar fills
 * tableDist and copies its rows into the grid model, and Editar, Eliminar and Operaciones later
 * read the selected row back out of tableDist by the same index. The static flag picks the save
 * mode: limpiar sets it to 0 for an insert, Editar sets it to 1 for an update, and Operaciones
 * reads it. A province code is typed and checked with Enter, or picked with F1 from frmListado,
 * and the shortcuts bound in mapeoTeclas repeat the toolbar buttons.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdDistrito;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogDistrito;
import amipro.layerlogic.configuracion.LogProvincia;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmDistrito extends javax.swing.JInternalFrame {

    /**
     * Creates new form frmDistrito
     */
    public frmDistrito() {
        // initComponents must run first because every later step uses its components, and
        // cargarCabecera must come before Cargar, which adds rows to the modelo that
        // cargarCabecera creates.
        initComponents();
        cargarCabecera();
        Cargar("", "");
        mapeoTeclas();
        // The form opens read-only: saving, deleting and editing stay disabled until limpiar or
        // Editar enables them, or a grid click or key enables Editar.
        btnAceptar.setEnabled(false);
        btnEliminar.setEnabled(false);
        btnEditar.setEnabled(false);
        txtidProv.setEditable(false);
        txtNomProv.setEditable(false);
        TxtNombre.setEditable(false);
        txtidProv.requestFocus();

    }

    /**
     * Binds the shortcuts on the frame's own maps with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they
     * fire while any child of the frame has focus, unless the focused child's own bindings consume
     * the key first. Several keys share a behavior: F5 and Alt+G save, F2 and Alt+B focus the
     * filter, and Escape and Alt+S ask to close.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        KeyStroke ctrl_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK, true);
        map.put(ctrl_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());

        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());

        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());

        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());

    }

    /**
     * Down reaches the grid by way of the filter field: requestFocus(true) returns false only when
     * the request is sure to fail, and otherwise the grid is asked for focus.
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

    public AbstractAction Accion_Buscar() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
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

    /**
     * Alt+E edits only when the grid has rows and exactly one is selected; Editar repeats the same
     * checks.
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
     * showOptionDialog returns the index of the chosen option, so "Si" at index 0 matches
     * YES_OPTION; closing the dialog returns CLOSED_OPTION and the frame stays open. close only
     * hides the frame and does not dispose it.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane obj = new JOptionPane();
                int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Salir ",
                "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }

    /**
     * Same confirmation as Accion_Salir, bound to Alt+S.
     */
    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane obj = new JOptionPane();
                int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Salir ",
                "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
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
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        txtidProv = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        txtNomProv = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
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
        setTitle("Mantenimiento Distrito");

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(265, 120));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setLayout(null);

        txtidProv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtidProv.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtidProvKeyPressed(evt);
            }
        });
        jPanel3.add(txtidProv);
        txtidProv.setBounds(80, 30, 50, 22);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // This placeholder fills the code field for new records, and it is what Operaciones sends
        // as the code when inserting.
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 100, 22);

        jLabel3.setText("Provincia :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(7, 29, 70, 22);

        jLabel2.setText("Nombre :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(7, 51, 70, 22);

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
        TxtNombre.setBounds(80, 53, 270, 22);

        txtNomProv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtNomProv);
        txtNomProv.setBounds(130, 30, 220, 22);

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

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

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

        jButton5.setText("  |  ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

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
        jToolBar2.setPreferredSize(new java.awt.Dimension(286, 26));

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

        jLabel4.setText("   Ingresar Distrito :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        // The filter reacts on key release, after the typed character is already in the text.
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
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

        // This placeholder model is replaced by cargarCabecera right after initComponents returns.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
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
    }// </editor-fold>
    /**
     * Hides the frame without disposing it; btnSalir does the same without asking.
     */
    private void close() {
        setVisible(false);
    }

    /**
     * Loads the province of an edited district into the two province fields. It reads only row 0
     * of the result and assumes the query found the code. Example: code O'X becomes the condition
     * WHERE cod = 'O''X'.
     */
    private void EditarProvincia(String Codigo) {
        idProv = new IdProvincia();
        clsProv = new LogProvincia();
        // comillas duplicadas para no romper el literal SQL
        idProv.setCondicion(" WHERE cod = '" + Codigo.replace("'", "''") + "'");
        idProv.setOp(1);
        ListTableModel tbgrup = clsProv.SeleccionarProvDpto(idProv);
        txtidProv.setText(tbgrup.getValueAt(0, 0).toString().trim());
        txtNomProv.setText(tbgrup.getValueAt(0, 1).toString().trim());

    }

    /**
     * Opens frmListado to pick a province and copies its choice into the province fields. The
     * shared operation value is set before the list is built, and the copy lines run after
     * setVisible returns, so they depend on that call blocking until the list closes.
     */
    private void seleccionarFormulario() {

        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtidProv.setText(v.idprov);
        txtNomProv.setText(frmListado.getNombre());

    }

    /**
     * Checks the typed province code against the database: with no match the pick list opens, and
     * with a match the fields are left as typed, so txtNomProv is not filled here. An empty code
     * does nothing.
     */
    private void CargarUbigeo() {
        idProv = new IdProvincia();
        clsProv = new LogProvincia();
        if (txtidProv.getText().length() > 0) {
            // comillas duplicadas para no romper el literal SQL
            idProv.setCondicion(" WHERE cod = '" + txtidProv.getText().trim().replace("'", "''") + "'");
            idProv.setOp(1);
            ListTableModel tbgrup = clsProv.SeleccionarProvDpto(idProv);
            if (tbgrup.getRowCount() == 0) {
                seleccionarFormulario();
            }
        }
    }

    /**
     * Moves the single selected grid row into the form for updating. The row index from tblGrid is
     * used directly on tableDist, which holds the same rows in the same order as Cargar added
     * them. The third column supplies the province code that EditarProvincia resolves.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                String codigo = tableDist.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                String nombre = tableDist.getValueAt(tblGrid.getSelectedRow(), 1).toString();
                String cod_Prov = tableDist.getValueAt(tblGrid.getSelectedRow(), 2).toString();
                TxtCodigo.setText(codigo.trim());
                TxtNombre.setText(nombre.trim());
                TxtNombre.requestFocus();
                btnAceptar.setEnabled(true);
                btnEliminar.setEnabled(true);
                btnEditar.setEnabled(true);

                TxtNombre.setEditable(true);
                txtidProv.setEditable(true);
                txtNomProv.setEditable(true);
                TxtNombre.setEditable(true);
                // This focus request overrides the one on TxtNombre above, so the cursor ends in
                // the province code.
                txtidProv.requestFocus();
                EditarProvincia(cod_Prov);
                // flag 1 makes the next Operaciones an update instead of an insert, until limpiar
                // resets it.
                flag = 1;
            }
        }
    }

    /**
     * F1 opens the pick list whatever the field holds; Enter checks the code only when the field
     * is non-empty.
     */
    private void txtidProvKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else {
            if (txtidProv.getText().length() > 0) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    CargarUbigeo();
                }
            }
        }
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        Operaciones();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void btnNuevoActionPerformed(ActionEvent evt) {
        limpiar();
    }

    /**
     * Buscar repeats the reload that typing in the filter already does.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        Cargar("nombre", TxtFiltrar.getText());
    }

    private void btnEditarActionPerformed(ActionEvent evt) {
        Editar();
    }

    /**
     * Asks before deleting, and only with exactly one row selected; Eliminar checks the selection
     * again.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) {
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane obj = new JOptionPane();
            int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Eliminar el registro",
            "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Aceptar");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
    }


    /**
     * Consumes typed characters once the name is exactly 20 long, which stops typing at that
     * length.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {
        if (TxtNombre.getText().length() == 20) {
            evt.consume();
        }
    }

    /**
     * Runs a filtered reload on every key release, arrows and Enter included, with the text as it
     * stands after the key.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
        Cargar("nombre", TxtFiltrar.getText());
        // After the reload, Enter or Down passes focus to the grid so a filtered row can be
        // picked.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }


    }

    /**
     * Any key in the grid enables Editar; Delete asks before removing the selected row, and F12
     * opens it for editing.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane obj = new JOptionPane();
            int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Eliminar el registro",
            "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();

            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F12) {
            Editar();
        }

    }
    /**
     * Counts Enter presses in the name field; every second one saves, as TxtNombreKeyPressed
     * shows.
     */
    int cont = 0;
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
    private javax.swing.JTextField txtNomProv;
    private javax.swing.JTextField txtidProv;
    /**
     * Model behind tblGrid, created by cargarCabecera and refilled by Cargar.
     */
    ModelClass modelo;
    LogProvincia clsProv;
    ListTableModel tableProv;
    IdProvincia idProv;
    //tabla de provincias
    LogDistrito clsdist;
    IdDistrito iddist;
    /**
     * Last result of Cargar; Editar and Eliminar read the selected rows from it, including the
     * province column.
     */
    ListTableModel tableDist;
    //tabla de distritos

    private void TxtNombreKeyPressed(KeyEvent evt) {
        // Saving needs two Enter presses: the first sets cont to 1 and does nothing, and the
        // second reaches 2, calls Operaciones and resets cont to 0. Nothing else resets cont, so a
        // lone Enter is remembered across records.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont++;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }

    /**
     * Any click enables Editar; a double click loads the row straight away.
     */
    private void tblGridMouseClicked(MouseEvent evt) {
        btnEditar.setEnabled(true);
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }

    /**
     * Deletes the selected district by its code. Unlike the queries elsewhere, the condition here
     * carries the bare code value rather than a WHERE clause.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                //se crea el objeto
                iddist = new IdDistrito();
                clsdist = new LogDistrito();
                //obetemos el codigo seleccionado
                String codigo = tableDist.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                //seteamos el codigo
                iddist.setCondicion(codigo);
                //eliminiamos elcodigo
                String msj = clsdist.Eliminar(iddist);
                //muestra un mensaje si la operacion es satisfactoria
                if (msj.equalsIgnoreCase("1")) {
                    // Only the reply "1" counts as success and gets a message; any other reply
                    // shows nothing. The grid is reloaded unfiltered in both cases.
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito",
                    "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                }
                //recargamos los datos
                Cargar("", "");
            }
        } else {
            // Reached only when the grid is empty; a grid with rows but no single selection
            // returns silently.
            JOptionPane.showMessageDialog(null,
            "No hay ningun registro en la Lista",
            "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Builds the three-column grid model. Under AUTO_RESIZE_ALL_COLUMNS the preferred widths 20,
     * 150 and 150 act as starting proportions. Column 2, the province code, goes to
     * setOcultarColumnasJTable, while Editar still reads that code from tableDist.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Provincia");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); // ajuste deñ todos los columnas
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(150);

        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{2});
    }

    /**
     * Saves the form when Validar passes. Both modes go through LogDistrito.Insertar and differ
     * only in op: 1 when flag is 0, 2 when flag is 1.
     */
    private void Operaciones() {

        if (Validar()) {
            //creaos el objeto distrito de tipo indist
            iddist = new IdDistrito();
            clsdist = new LogDistrito();
            //seteamos los datos al objeto poara insertar
            iddist.setCodigo(TxtCodigo.getText());
            iddist.setCod_Prov(txtidProv.getText());
            iddist.setNombre(TxtNombre.getText());
            // The user id is read from the static field frmIngreso.IdUsuario at save time.
            iddist.setCod_usuario(frmIngreso.IdUsuario);
            String msj = "";
            //evaluamos si ya existe
            if (flag == 0) {
                iddist.setOp(1); //insert
                msj = clsdist.Insertar(iddist);
            } else if (flag == 1) {
                iddist.setOp(2); //update
                msj = clsdist.Insertar(iddist);
            }
            // A reply of "1", compared ignoring case, counts as success and clears the form; any
            // other reply is shown to the user as the message text.
            if (msj.equalsIgnoreCase("1")) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito",
                "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
            // Runs after success or failure and reloads every district, so the grid no longer
            // follows the text still in TxtFiltrar.
            Cargar("", "");
        }
    }

    /**
     * Queries districts and refills the grid. With a non-empty Condicion, Filtro is inserted as
     * the column name as given, and Condicion has its quotes doubled inside an ILIKE pattern.
     * Example: Cargar("nombre", "san") builds WHERE nombre ILIKE '%san%' order by iddistrito. An
     * empty Condicion lists all districts by iddistrito and ignores Filtro.
     */
    private void Cargar(String Filtro, String Condicion) {
        iddist = new IdDistrito();
        clsdist = new LogDistrito();
        if (Condicion.length() > 0) {
            // comillas duplicadas para no romper el literal SQL
            iddist.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("'", "''") + "%' order by iddistrito");
            iddist.setOp(1);
            tableDist = clsdist.Seleccionar(iddist);
        } else {
            iddist.setCondicion("order by iddistrito");
            iddist.setOp(1);
            tableDist = clsdist.Seleccionar(iddist);
        }
        // The grid is cleared before the copy so rows from the previous query do not remain; rows
        // are added in tableDist order, which Editar and Eliminar rely on.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        for (int i = 0; i < tableDist.getRowCount(); i++) {
            modelo.addRow(new Object[]{tableDist.getValueAt(i, 0),
                        tableDist.getValueAt(i, 1),
                        tableDist.getValueAt(i, 2),
                    });
        }
    }

    /**
     * Returns true only when all four fields pass isNotBlank; it checks them in order, stops at
     * the first failure and shows no message.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(txtidProv)) {
            r = false;

        } else if (!clsUtilidades.isNotBlank(txtNomProv)) {
            r = false;

        } else {

            r = true;
        }
        return r;
    }

    /**
     * Resets the form for a new district: flag goes back to 0 so the next save inserts, Grabar and
     * the fields become usable, and focus goes to the province code. btnEliminar and btnEditar
     * keep their current state.
     */
    private void limpiar() {
        flag = 0;
        TxtCodigo.setText("<<autogenerando>>");
        TxtNombre.setText("");
        txtidProv.setText("");
        txtNomProv.setText("");
        btnAceptar.setEnabled(true);
        TxtNombre.setEditable(true);
        txtidProv.setEditable(true);
        txtNomProv.setEditable(true);
        TxtNombre.setEditable(true);
        txtidProv.requestFocus();

    }
    /**
     * Static, so every frmDistrito instance shares the insert-or-update mode: 0 inserts and 1
     * updates.
     */
    static int flag = 0;

}
