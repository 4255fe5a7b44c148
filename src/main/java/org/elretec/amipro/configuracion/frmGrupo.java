/*
 * Runs an internal window for maintaining group records, with a header panel for code, name and
 * status, a toolbar, and a filterable table of groups. The constructor builds the widgets, binds
 * the shortcut keys, and sets up a three-column table model. It then loads every group and leaves
 * the header fields disabled. Cargar asks LogGrupo for rows, keeps the result in tableGrup and
 * copies it into the visible model, and Editar and Eliminar look up the selected code in that same
 * tableGrup by row index. Editar and limpiar set the static flag to 2 or 1, and Operaciones passes
 * that flag as the operation when it saves the header through LogGrupo.Insertar.
 */
package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.Cadena;

import amipro.layeridentidad.configuracion.IdGrupo;
import amipro.layerlogic.configuracion.LogGrupo;

import java.awt.Component;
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

import utils.MessageBox;
import utils.ModelClass;

public class frmGrupo extends javax.swing.JInternalFrame {

    /** Creates new form frmGrupo */
    public frmGrupo() {
        // The widgets must exist before any later step, because every other call here reads or
        // writes the component fields. cargarCabecera must run before Cargar, since Cargar adds
        // rows to modelo, which cargarCabecera creates. Cargar with two empty strings loads all
        // groups, and the final Habilitar(false, false) locks the header and turns off Grabar,
        // Eliminar and Editar until Nuevo or a row selection enables them.
        initComponents();
        estado();
        mapeoTeclas();
        cargarCabecera();
        Cargar("", "");
        TxtNombre.requestFocus();
        TxtNombre.setDocument(new Cadena(50));
        Habilitar(false, false);
    }

    private void mapeoTeclas() {
        /*Definir un ActionMap para el Frame*/
        ActionMap mapaAccion = getActionMap();
        /*Definir un InputMap para el Frame para el evento JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT*/
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        /*Asociar la KeyStroke (F5) con la acci√≥n Accion_F5 */
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", this.Accion_F5());
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", this.Accion_F2());
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", this.Accion_Buscar());
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", this.Accion_Inicio());
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", this.Accion_Salir());
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", this.Accion_Salir1());
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", this.Accion_Nuevo());
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", this.Accion_Editar());
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", this.Accion_Gravar());
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", this.Accion_Abajo());
    }

    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                // The focus request on the filter box only serves as a test here. Its boolean
                // result decides whether focus then goes to the table, and a false result means
                // the request was sure to fail.
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
    }

    public AbstractAction Accion_F5() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                Operaciones();
            }
        };
    }

    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                Operaciones();
            }
        };
    }

    public AbstractAction Accion_F2() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                TxtFiltrar.requestFocus();
            }
        };
    }

    public AbstractAction Accion_Buscar() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                TxtFiltrar.requestFocus();
            }
        };
    }

    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                TxtNombre.requestFocus();
            }
        };
    }

    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                limpiar();
            }
        };
    }

    /**
     * Loads the selected row into the header only when the table has rows and exactly one row is
     * selected. Otherwise the key does nothing.
     */
    public AbstractAction Accion_Editar() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
                    Editar();
                }
            }
        };
    }

    /**
     * Asks for confirmation before hiding the frame. showOptionDialog returns the index of the
     * chosen option, so "Si" gives 0, which equals YES_OPTION, and closes the frame. "No" gives 1,
     * and dismissing the dialog gives CLOSED_OPTION (-1), and both leave the frame open.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                Object[] opciones = {"Si", "No"};
                JOptionPane pane = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null,
                        "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null,
                        opciones,
                        "Si");

                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }

            }
        };
    }

    /**
     * Behaves exactly like Accion_Salir and is bound to Ctrl+S instead of Escape.
     */
    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                Object[] opciones = {"Si", "No"};
                JOptionPane pane = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null,
                        "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null,
                        opciones,
                        "Si");

                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jpnlCab = new javax.swing.JPanel();
        chkEstado = new javax.swing.JCheckBox();
        TxtNombre = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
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
        setTitle("Mantenimiento Grupos");
        setMinimumSize(new java.awt.Dimension(380, 315));
        setPreferredSize(new java.awt.Dimension(410, 350));
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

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

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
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
        jLabel6.setToolTipText("");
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

        jpnlCab.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jpnlCab.setLayout(null);

        chkEstado.setSelected(true);
        chkEstado.setText("Estado");
        jpnlCab.add(chkEstado);
        chkEstado.setBounds(80, 57, 80, 20);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        jpnlCab.add(TxtNombre);
        TxtNombre.setBounds(80, 26, 210, 22);

        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<<<autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtCodigoKeyTyped(evt);
            }
        });
        jpnlCab.add(TxtCodigo);
        TxtCodigo.setBounds(80, 3, 110, 22);

        jLabel1.setText("Codigo  :");
        jpnlCab.add(jLabel1);
        jLabel1.setBounds(7, 3, 70, 22);

        jLabel2.setText("Nombre :");
        jpnlCab.add(jLabel2);
        jLabel2.setBounds(7, 26, 70, 22);

        getContentPane().add(jpnlCab, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(281, 26));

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

        jLabel4.setText("   Ingresar Grupo :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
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

        // This placeholder model with four columns is replaced by the ModelClass model that
        // cargarCabecera installs during construction.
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
        // A mouse press already calls Editar, so a single click loads the record into the header.
        // A double click also reaches Editar again through mouseClicked.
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

    /**
     * Only hides the frame with setVisible(false), so it does not call dispose and the same
     * instance can be shown again.
     */
    private void close() {
        setVisible(false);
    }

    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * Installs the three-column model that Cargar fills, so the table shows Codigo, Nombre and the
     * status text. Under AUTO_RESIZE_ALL_COLUMNS the preferred widths 25, 200 and 12 act as
     * proportions when the table is resized, which gives Nombre most of the space.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Estado");
        tblGrid.setModel(modelo);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12);
    }

    /**
     * Deletes the selected group when exactly one row is selected. If more or fewer rows are
     * selected, nothing happens, and an empty table shows a message instead.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {//valida si hay informacion en la tabla
            if (tblGrid.getSelectedRowCount() == 1) {
                idGrupo = new IdGrupo();
                clsGrup = new LogGrupo();
                // Relies on row i of tblGrid matching row i of tableGrup, which holds because
                // Cargar adds rows in tableGrup's order. The code read here is passed to
                // setCondicion as it stands.
                String codigo = tableGrup.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idGrupo.setCondicion(codigo);
                clsGrup.Eliminar(idGrupo);
                // An OpRet of 1 means the delete succeeded, so the list reloads in full and drops
                // any active filter. Any other value leaves the list as it is and shows no
                // message.
                if (idGrupo.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", 1);
                    Cargar("", "");
                }

            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", 1);
        }
    }

    /**
     * Reads the selected code from tableGrup, fetches that single group again, and fills the
     * header from the first row of the result. The header stays disabled, and Grabar is off until
     * the Editar button calls Habilitar(true, true).
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0) {//valida si hay informacion en la tabla
            if (tblGrid.getSelectedRowCount() == 1) {
                idGrupo = new IdGrupo();
                clsGrup = new LogGrupo();
                String codigo = tableGrup.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                // Single quotes in the code are doubled before it goes inside the quoted literal.
                // For example, a code A'1 becomes WHERE idgrupo = 'A''1'.
                idGrupo.setCondicion(" WHERE idgrupo = '" + codigo.replace("'", "''") + "'");
                idGrupo.setOp(1);
                ListTableModel tbgrup = clsGrup.Seleccionar(idGrupo);
                String estado = tbgrup.getValueAt(0, 2).toString();
                TxtCodigo.setText(tbgrup.getValueAt(0, 0).toString());
                TxtNombre.setText(tbgrup.getValueAt(0, 1).toString());
                Habilitar(false, true);
                TxtNombre.requestFocus();
                // The stored status "1" ticks the checkbox, and any other value clears it. This
                // matches how Operaciones writes "1" or "0".
                if (estado.equalsIgnoreCase("1")) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }
                // modo modificar
                flag = 2;

            }
        }
    }


    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        Operaciones();
    }

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        // Filters on the nombre column with the current filter text. An empty box reloads all
        // rows, because Cargar treats a zero-length condition as no filter.
        Cargar("nombre", TxtFiltrar.getText());
    }

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane pane = new JOptionPane();
            // Only shown when exactly one row is selected.
            int eleccion = JOptionPane.showOptionDialog(null,
                    "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null,
                    opciones,
                    "Si");

            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }

        }
    }

    /**
     * Unlocks the header fields and Grabar for a record that Editar has already loaded, keeping
     * Eliminar and Editar enabled.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {
        Habilitar(true, true);
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Clears the header and switches to add mode through limpiar, then unlocks the fields and
     * Grabar while Eliminar and Editar stay off.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        limpiar();
        Habilitar(true, false);
    }

    private void formKeyReleased(java.awt.event.KeyEvent evt) {
        Component[] componentes = getComponents();
        for (int i = 0; i < componentes.length; i++) {
            if (evt.getSource().equals(componentes[i].getName())) {
                MessageBox.Show(evt.getKeyCode() + "", this.getTitle());

            }
        }


    }

    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        // Shows a message box with the numeric code of each key pressed while the frame itself has
        // focus.
        MessageBox.Show(evt.getKeyCode() + "", this.getTitle());
    }
    /**
     * Counts Enter presses in the name field, so a save happens on every second Enter. limpiar
     * resets the count to 0.
     */
    int cont = 0;
    // Variables declaration - do not modify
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel jpnlCab;
    private javax.swing.JTable tblGrid;
    // End of variables declaration
    ModelClass modelo;
    /**
     * idGrupo and clsGrup are replaced with new instances by each load, edit, delete or save. They
     * carry no state from one operation to the next.
     */
    IdGrupo idGrupo;
    LogGrupo clsGrup;
    /**
     * Holds the result of the last Cargar call. Editar and Eliminar read codes from it by row
     * index, so it must stay in step with the rows shown in tblGrid.
     */
    ListTableModel tableGrup;

    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {
        // The first Enter only raises cont to 1, and the second raises it to 2, which calls
        // Operaciones and resets the count to 0. The counter keeps running across edits until
        // limpiar or a second Enter resets it.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            cont++;
            if (cont == 2) {
                Operaciones();

                cont = 0;
            }
        }
    }

    /**
     * The list reloads on every key release in the filter box, with the text as it stands after the
     * key.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
        // The filter runs on every key release, including Enter and Down. Those two keys then also
        // move focus into the table so the user can pick a row.
        Cargar("nombre", TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }
    }

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {
        // Any key pressed in the table enables the Editar button before the specific keys are
        // checked.
        btnEditar.setEnabled(true);
        // Delete asks the same confirmation as the Eliminar button. Eliminar itself still requires
        // exactly one selected row.
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane pane = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null,
                    "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null,
                    opciones,
                    "Si");

            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F12) {
            Editar();
        }
        if (evt.getKeyCode() == KeyEvent.VK_B) {
            TxtFiltrar.requestFocus();
        }

    }

    private void TxtCodigoKeyTyped(java.awt.event.KeyEvent evt) {
        // Once the code text reaches 2 characters, consuming the event stops further typing. The
        // beep sounds on every typed key, whatever the length.
        if (TxtCodigo.getText().length() == 2) {
            evt.consume();
        }
        java.awt.Toolkit.getDefaultToolkit().beep();
    }

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {
        // Consuming the key at 50 characters stops the name from growing past 50 by typing.
        if (TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {
        btnEditar.setEnabled(true);
        // Editar already ran from mousePressed, so a double click loads the same record a second
        // time.
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {
        Editar();
    }

    /**
     * Saves the header only when Validar passes. The op sent is the static flag: 1 after limpiar,
     * 2 after Editar, and 0 if neither has run yet.
     */
    private void Operaciones() {

        if (Validar()) {

            idGrupo = new IdGrupo();
            clsGrup = new LogGrupo();


            // In add mode this sends the placeholder text that limpiar put in the code field,
            // because the field is not editable.
            idGrupo.setCodigo(TxtCodigo.getText());
            idGrupo.setNombre(TxtNombre.getText());
            // The user id comes from the static field frmIngreso.IdUsuario, so it is whatever that
            // field holds when the save runs.
            idGrupo.setCod_usuario(frmIngreso.IdUsuario);
            String std = "0";
            // The checkbox maps to "1" when ticked and "0" when not. Editar and Cargar read back
            // this same pair of values.
            if (chkEstado.isSelected()) {
                std = "1";
            }
            idGrupo.setEstado(std);

            String msj = "";
            idGrupo.setOp(flag);
            msj = clsGrup.Insertar(idGrupo);

            // An OpRet of 1 means success, so the header is cleared back to add mode and the full
            // list reloads. On any other value, the text returned by Insertar is shown as the
            // message.
            if (idGrupo.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", 1);
                limpiar();
                Cargar("", "");
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", 1);
            }
        }

    }

    /**
     * Filtro names the column to search, and Condicion is the text to look for. For example,
     * Cargar("nombre", "O'Hara") produces the condition " WHERE nombre ILIKE '%O''Hara%' order by
     * idgrupo", while an empty Condicion produces only "order by idgrupo". Both branches use op 1
     * and store the result in tableGrup.
     */
    private void Cargar(String Filtro, String Condicion) {

        idGrupo = new IdGrupo();
        clsGrup = new LogGrupo();

        if (Condicion.length() > 0) {
            // escapar comillas simples del texto ingresado
            String condicionSegura = Condicion.replace("'", "''");
            idGrupo.setCondicion(" WHERE " + Filtro + " ILIKE '%" + condicionSegura + "%' order by idgrupo");
            idGrupo.setOp(1);
            tableGrup = clsGrup.Seleccionar(idGrupo);
        } else {
            idGrupo.setCondicion("order by idgrupo");
            idGrupo.setOp(1);
            tableGrup = clsGrup.Seleccionar(idGrupo);
        }
        // Clears the rows already shown before the new result is copied in, so the table never
        // mixes the old list with the new one.
        clsUtilidades.limpiarDatos(tblGrid, modelo);

        String valor = "0";
        String estad = null;

        for (int i = 0; i < tableGrup.getRowCount(); i++) {
            // A status equal to "0" shows as Inactivo, and every other value shows as Activo. Only
            // the code, the name and this text are copied into the visible model.
            if (tableGrup.getValueAt(i, 2).equals(valor)) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }

            modelo.addRow(new Object[]{
                        tableGrup.getValueAt(i, 0),
                        tableGrup.getValueAt(i, 1),
                        estad
                    });
        }
    }

    /**
     * Passes only when both the code and the name are not blank according to
     * clsUtilidades.isNotBlank. Because the code field normally holds placeholder or loaded text,
     * the name is in practice the field that decides.
     */
    private boolean Validar() {
        boolean r = false;

        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!(clsUtilidades.isNotBlank(TxtNombre))) {
            r = false;
        } else {
            r = true;
        }
        return r;
    }

    private void validaEliminar() {//metodo de validacion para que aparesca  el boton Eliminar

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
     * res enables or disables the header fields and Grabar together, and est does the same for
     * Eliminar and Editar. For example, (true, false) is the new-record state and (false, true) is
     * the state just after a row is loaded.
     */
    private void Habilitar(boolean res, boolean est) {
        clsUtilidades.Habilitartxt(jpnlCab, res);
        btnAceptar.setEnabled(res);
        btnEliminar.setEnabled(est);
        btnEditar.setEnabled(est);
    }

    /**
     * Sets add mode so the next save sends op 1. It also resets the Enter counter so a fresh
     * double Enter is needed, then clears the header fields and puts the placeholder back in the
     * code field.
     */
    private void limpiar() {
        // modo agregar
        flag = 1;
        cont = 0;
        clsUtilidades.limpiartxt(jpnlCab);
        TxtCodigo.setText("<<autogenerado>>");

    }
    /**
     * The flag is static, so every frmGrupo instance shares one mode: 0 until first set, 1 for add
     * and 2 for modify.
     */
    static int flag = 0;
    ManejadorTecla manejador = new ManejadorTecla();
}
