/*
 * Swing internal frame that lists supplier-type records in a grid and lets the user filter them by
 * name, load one into the edit fields, save it as new or changed, and delete it. Each load, save
 * or delete fills an IdTipoProveedor from the fields and hands it to LogTipoProveedor, and then
 * Cargar rebuilds the grid. The static flag records whether the fields hold a new record (0, set
 * by limpiar) or one loaded by Editar (1), and Operaciones reads it to choose op 1 or op 2.
 * tabletipprov keeps the last loaded result in grid order, so a selected grid row index maps
 * straight back to its code. Toolbar buttons, the key bindings from mapeoTeclas, and the grid's
 * mouse and key listeners all route to these same few methods.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTipoProveedor;
import amipro.layerlogic.configuracion.LogTipoProveedor;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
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

public class frmTipoProveedor extends javax.swing.JInternalFrame {

    /** Creates new form frmTipoProveedor */
    public frmTipoProveedor() {
        // Components must exist before the key bindings, the column setup and the first load touch
        // them.
        initComponents();
        mapeoTeclas();
        this.estado();
        // Cargar writes rows into modelo, so cargarCabecera must run first to create that model
        // and attach it to tblGrid.
        this.cargarCabecera();
        this.Cargar("", "");
        // The form opens read-only: saving, deleting and editing stay off until Nuevo (limpiar), a
        // grid click or Editar enables them.
        this.btnAceptar.setEnabled(false);
        this.btnEliminar.setEnabled(false);
        this.btnEditar.setEnabled(false);
        this.TxtNombre.setEditable(false);
        TxtNombre.requestFocus();
    }

    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        // WHEN_IN_FOCUSED_WINDOW makes these bindings fire while any component inside the frame's
        // window has focus, not only the frame itself.
        InputMap map = getInputMap(WHEN_IN_FOCUSED_WINDOW);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The third argument true makes the Alt combinations fire on key release rather than on
        // press; F5, F2, Esc and Down fire on press.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());

        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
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

        // Down is bound for the whole window, so it triggers Accion_Abajo from any focused field.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());


    }

    /**
     * Action for the Down key that ends with focus on the grid.
     */
    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // requestFocus(true) returns whether the request is likely to succeed; only then
                // is the grid asked for focus, and that is the last request made.
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                }
            }
        };
    }

    /**
     * F5 runs the same save path as the Grabar button.
     */
    public AbstractAction Accion_F5() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }

    /**
     * Alt+G is a second binding to the same save path as F5.
     */
    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }

    public AbstractAction Accion_F2() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }

    public AbstractAction Accion_Buscar() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }

    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                TxtNombre.requestFocus();
            }
        };
    }

    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                limpiar();

            }
        };
    }

    /**
     * Action for Alt+E that loads the selected record into the fields.
     */
    public AbstractAction Accion_Editar() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Editar repeats these checks itself; here they stop the call when the grid is
                // empty or when zero or several rows are selected.
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() == 1) {
                        Editar();
                    }
                }
            }
        };
    }

    /**
     * Action for Esc that closes the frame only after the user confirms.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane mensaje = new JOptionPane();
                // showOptionDialog returns the index of the chosen option, so "Si" at index 0
                // yields 0, which equals YES_OPTION; closing the dialog returns CLOSED_OPTION
                // (-1), which leaves the frame open.
                int eleccion = JOptionPane.showOptionDialog((null), "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                // The frame closes only when the answer is "Si".
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }

    /**
     * Alt+S variant, with the same confirmation and outcome as Accion_Salir.
     */
    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane mensaje = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog((null), "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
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

        // The components built here are the fields that the rest of the class reads and writes;
        // the grid model set below is replaced by cargarCabecera.
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        // The frame's own close button stays available; it bypasses the confirmation that Esc and
        // Alt+S show.
        setClosable(true);
        setTitle("Mantenimiento de Tipo de Proveedor");
        setPreferredSize(new java.awt.Dimension(476, 291));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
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

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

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

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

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

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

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

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The null layout means every component in this panel is placed by the absolute setBounds
        // values that follow.
        jPanel2.setLayout(null);

        jLabel1.setText("Codigo :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // The code field is never editable; it shows a placeholder for new records and the stored
        // code after Editar, and Operaciones sends whichever text it holds.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(TxtCodigo);
        TxtCodigo.setBounds(88, 7, 100, 22);

        jLabel2.setText("Nombre :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(7, 30, 80, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        jPanel2.add(TxtNombre);
        TxtNombre.setBounds(88, 30, 280, 22);

        chkEstado.setText("Estado");
        jPanel2.add(chkEstado);
        chkEstado.setBounds(88, 53, 100, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(0, 150));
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

        jLabel4.setText("   Ingresar Tipo de Proveedor :  ");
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

        // Placeholder four-column model; cargarCabecera swaps it for the three-column ModelClass
        // before any data is shown.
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

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        // pack sizes the frame from the preferred sizes, including the 476x291 set on the frame
        // and the 150-pixel height of the grid panel.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Hides the frame with setVisible(false); nothing else is released here.
     */
    private void close() {
        this.setVisible(false);
    }

    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * Builds the grid model, with columns 0 code, 1 name and 2 state text, in the same order
     * Cargar adds values to each row.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Estado");
        // Column widths must be set after setModel, because the column model is rebuilt from the
        // new table model.
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25); // ancho columna 0
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200); // ancho columna 1
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12); //// ancho columna 2
    }

    /**
     * Saves the fields: validates them, packs code, name, user and state into an IdTipoProveedor,
     * calls Insertar with op 1 for a new record or op 2 for a change, reports the result and
     * reloads the grid.
     */
    private void Operaciones() {
        // When validation fails the method returns with no message and no reload.
        if (Validar()) {
            idtipprov = new IdTipoProveedor();
            clstipprov = new LogTipoProveedor();
            idtipprov.setCodigo(TxtCodigo.getText());
            idtipprov.setNombre(TxtNombre.getText());
            // The user id comes from the static IdUsuario on frmIngreso, so it is read at save
            // time from whatever that field holds.
            idtipprov.setCod_usuario(frmIngreso.IdUsuario);
            // The checkbox maps to the string "1" when ticked and "0" otherwise; Cargar and Editar
            // read the same codes back.
            String std = "0";
            if (chkEstado.isSelected()) {
                std = "1";
            }
            idtipprov.setEstado(std);
            String msj = "";
            // flag is 0 after limpiar and 1 after Editar; for any other value no call is made, msj
            // stays empty and an empty message is shown.
            if (flag == 0) {
                idtipprov.setOp(1);
                msj = clstipprov.Insertar(idtipprov);
            } else if (flag == 1) {
                idtipprov.setOp(2);
                msj = clstipprov.Insertar(idtipprov);
            }

            // Only the exact reply "1", in any case, counts as success; any other reply is shown
            // as the error text and the fields keep their contents.
            if (msj.equalsIgnoreCase("1")) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
            // The grid is reloaded unfiltered after every save attempt, whether it succeeded or
            // not.
            Cargar("", "");
        }
    }

    /**
     * Loads records into the grid, either all of them or those whose Filtro column contains
     * Condicion ignoring case, and stores the raw result in tabletipprov.
     */
    private void Cargar(String Filtro, String Condicion) {
        idtipprov = new IdTipoProveedor();
        clstipprov = new LogTipoProveedor();
        // An empty Condicion skips the WHERE clause entirely and loads every row.
        if (Condicion.length() > 0) {
            // escape backslashes and quotes so the typed filter stays inside the SQL literal
            String condicionSegura = Condicion.replace("\\", "\\\\").replace("'", "''");
            // Filtro goes into the SQL unescaped, so it must be a column name; the only callers
            // here pass "nombre". For example, typing O'Hara gives " WHERE nombre ILIKE
            // E'%O''Hara%' order by idtipoproveedor".
            idtipprov.setCondicion(" WHERE " + Filtro + " ILIKE E'%" + condicionSegura + "%' order by idtipoproveedor");
            idtipprov.setOp(1);
            tabletipprov = clstipprov.Seleccionar(idtipprov);
        } else {
            // Op 1 selects rows in both branches; only the condition text differs.
            idtipprov.setCondicion("order by idtipoproveedor");
            idtipprov.setOp(1);
            tabletipprov = clstipprov.Seleccionar(idtipprov);
        }
        // Old rows are cleared before the new ones are added, so the grid never mixes two results.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String estad = "";
        String valor = "0";
        // Grid row i is built from tabletipprov row i in the same order, which is why Eliminar and
        // Editar can index tabletipprov with the grid's selected row.
        for (int i = 0; i < tabletipprov.getRowCount(); i++) {
            // State "0" shows as Inactivo; every other value, such as "1", shows as Activo.
            if (tabletipprov.getValueAt(i, 2).equals(valor)) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            modelo.addRow(new Object[]{tabletipprov.getValueAt(i, 0), tabletipprov.getValueAt(i, 1),
                        estad});
        }
    }

    /**
     * Returns true only when both the code and the name field pass clsUtilidades.isNotBlank; the
     * code field's placeholder text counts as filled for a new record.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            r = false;
        } else {
            r = true;
        }
        return r;
    }

    private void validaEliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRow() == 1) {
            } else {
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
     * Switches the form to new-record mode: flag 0, placeholder code, empty name, state ticked,
     * Grabar enabled and the name editable.
     */
    private void limpiar() {
        // Resetting flag to 0 makes the next Operaciones insert (op 1) instead of update.
        flag = 0;
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.setText("");
        chkEstado.setSelected(true);
        btnAceptar.setEnabled(true);
        TxtNombre.setEditable(true);
        TxtNombre.requestFocus();
    }

    /**
     * Deletes the single selected record by code, reports success, and reloads the grid.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) { //si tabla tiene regitors
            if (tblGrid.getSelectedRowCount() == 1) {
                idtipprov = new IdTipoProveedor();
                clstipprov = new LogTipoProveedor();
                // The code is read from tabletipprov rather than from the grid cell; this relies
                // on both keeping the same row order.
                String codigo = tabletipprov.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                // For deletion the condition field carries the bare code, not a WHERE clause as in
                // Cargar and Editar.
                idtipprov.setCondicion(codigo);
                String msj = clstipprov.Eliminar(idtipprov);
                if (msj.equalsIgnoreCase("1")) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                }
                // The reload runs whatever Eliminar returned, so a failed delete shows no message
                // but still refreshes the list.
                Cargar("", "");
            }
        } else {
            // The message appears only for an empty grid; a non-empty grid with zero or several
            // rows selected does nothing.
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Fetches the selected record again by code and copies code, name and state into the fields,
     * then switches to update mode.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idtipprov = new IdTipoProveedor();
                clstipprov = new LogTipoProveedor();
                // As in Eliminar, the grid's selected index is applied to tabletipprov, so the two
                // must stay aligned.
                String codigo = tabletipprov.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                // Unlike Eliminar, the selection here is expressed as a full WHERE clause matching
                // idtipoproveedor.
                idtipprov.setCondicion(" WHERE idtipoproveedor = '"+codigo+"'");
                idtipprov.setOp(1);
                ListTableModel tbtipcaja = clstipprov.Seleccionar(idtipprov);

                // Only row 0 of the result is read, on the basis that a code matches a single
                // record.
                TxtCodigo.setText(tbtipcaja.getValueAt(0, 0).toString());
                TxtNombre.setText(tbtipcaja.getValueAt(0, 1).toString());

                String estado = tbtipcaja.getValueAt(0, 2).toString();
                if (estado.equalsIgnoreCase("1")) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }
                btnAceptar.setEnabled(true);
                btnEliminar.setEnabled(true);
                btnEditar.setEnabled(true);
                TxtNombre.setEditable(true);
                TxtNombre.requestFocus();
                // flag is set last, after the fields are filled, so the next save updates this
                // code with op 2.
                flag = 1;
            }
        }
    }

    /**
     * Asks for confirmation only when exactly one row is selected, then lets Eliminar repeat its
     * own checks.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane mensaje = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog((null), "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Unlike Esc and Alt+S, the Salir button hides the frame without asking.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Editar();
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Filters by the name column using the filter field's current text; an empty field reloads
     * everything.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("nombre", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * Any key pressed on the grid enables the Editar button; Delete, F12 and B also trigger
     * actions.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        // Delete shows the same confirmation as the Eliminar button but without the single-row
        // check; Eliminar applies that check itself.
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane mensaje = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog((null), "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
        if (evt.getKeyCode() == 123) { //F12
            Editar();
        }
        if (evt.getKeyCode() == 66) { //B
            TxtFiltrar.requestFocus();
        }
    }//GEN-LAST:event_tblGridKeyPressed
    /**
     * Counts Enter presses in the name field across records, because neither limpiar nor Editar
     * resets it.
     */
    int cont = 0;

    /**
     * A save happens on every second Enter; for example, the first press moves cont to 1, and the
     * second reaches 2, saves and resets cont to 0.
     */
    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont++;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }//GEN-LAST:event_TxtNombreKeyPressed

    /**
     * Consumes the typed character once the text is exactly 50 characters long, which limits
     * keyboard entry to 50; text set by Editar is not checked here.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_TxtNombreKeyTyped
        if (TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }// GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Reloads the filtered grid on every key press in the filter field, then moves focus to the
     * grid on Enter or Down.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        // keyPressed runs before the typed character reaches the field's text, so each reload uses
        // the text as it stood before this key.
        Cargar("nombre", TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) { //enter
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) { //flecha hacia abajo
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    /**
     * Any click enables the Editar button; a double click loads the clicked record straight away.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        btnEditar.setEnabled(true);
        // The first click of a double click has already selected the row, so Editar finds exactly
        // one selected row.
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked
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
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables
    IdTipoProveedor idtipprov;
    /**
     * Logic-layer object, recreated before each load, save, delete or fetch.
     */
    LogTipoProveedor clstipprov;
    /**
     * 0 means the next save inserts and 1 means it updates; being static, the value is shared by
     * every instance of this form.
     */
    static int flag = 0;
    /**
     * Grid model created by cargarCabecera; Cargar clears it and refills it.
     */
    ModelClass modelo;
    /**
     * Last result loaded by Cargar, in grid row order; Eliminar and Editar read codes from it by
     * grid index.
     */
    ListTableModel tabletipprov;
}
