/*
 * Runs a maintenance window for customer categories: a table of records with a search box, plus a
 * small form to create, edit, save and delete one record. Every change goes through
 * IdCategoriaCliente, filled from the form, and LogCategoriaCliente, which inserts, updates,
 * selects or deletes and returns "1" on success. After each save or delete, Cargar reloads the
 * grid. Its ModelClass model shows rows copied from the ListTableModel in tablecatclie, which
 * Editar and Eliminar read by selected row. The static flag chooses insert (0, set by limpiar) or
 * update (1, set by Editar), and keyboard shortcuts reach the same methods as the buttons.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdCategoriaCliente;
import amipro.layerlogic.configuracion.LogCategoriaCliente;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmCategoriaCliente extends JInternalFrame {

    /**
     * The order matters: initComponents creates every component, and cargarCabecera must create
     * modelo before Cargar adds rows to it. Until the user picks Nuevo or Editar, the Grabar,
     * Editar and Eliminar buttons are disabled and the name field is read-only, so nothing can be
     * saved or deleted yet.
     */
    public frmCategoriaCliente() {
        initComponents();
        cargarCabecera();
        this.Cargar("", "");
        mapeoTeclas();
        estado();
        btnAceptar.setEnabled(false);
        btnEditar.setEnabled(false);
        btnEliminar.setEnabled(false);
        TxtNombre.setEditable(false);
        TxtNombre.requestFocus();
    }

    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        // Bindings go in the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so the keys work
        // while any child of the window has focus. A child that uses the same key itself keeps it.
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        //Se crea el Objeto   KeyStroke
        // Se Asigna Las Teclas Nuevas Para La Ventana Actual
        //TECLA "F5"
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        //TECLA "F2"
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        //ACCIONA -ALT +I 
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        //ESCAPE
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());
        //ACCIONA -ALT +S 
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());
        //ACCIONA -ALT +N 
        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());
        //ACCIONA -ALT +E 
        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());
        //ACCIONA -ALT +G
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        // Flecha Abajo
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());

        //ACCIONA -ALT +B
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
    }

    /**
     * requestFocus(true) asks for temporary focus on the filter field and returns false if the
     * request will surely fail. Only when it may succeed does focus move on to the grid, so from
     * anywhere in the window the down arrow ends on the table.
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
            //F5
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
            //F2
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
     * Does nothing unless the grid has rows and exactly one is selected, the same guard Editar
     * applies itself.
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
            //ESCAPE
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane opse = new JOptionPane();
                // showOptionDialog returns the index of the chosen option, so 0 means "Si".
                // Closing the dialog returns -1 and "No" returns 1, and both leave the window
                // open.
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, "Aceptar");
                if (eleccion == 0) {
                    close();
                }
            }
        };
    }

    /**
     * Same confirmation as Accion_Salir, bound separately to Alt+S.
     */
    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane opse = new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, "Aceptar");
                if (eleccion == 0) {
                    close();
                }
            }
        };
    }

    /**
     * Builds two areas. The top panel (jPanel2) holds the Nuevo/Grabar/Eliminar/Salir toolbar
     * above an absolutely positioned form. The center panel (jPanel1) holds the Editar/search
     * toolbar above the scrollable grid. The handlers only pass events on to the private methods
     * below.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        TxtFiltrar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        chkEstado = new JCheckBox();
        TxtNombre = new JTextField();
        jLabel5 = new JLabel();
        jLabel1 = new JLabel();
        TxtCodigo = new JTextField();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jButton2 = new JButton();
        btnAceptar = new JButton();
        jButton5 = new JButton();
        btnEliminar = new JButton();
        jButton4 = new JButton();
        btnSalir = new JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento Categoria Cliente");
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(456, 200));
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(343, 26));
        // getResource returns null when the image is not on the classpath, and the ImageIcon
        // constructor then fails. The window cannot open without these resource files.
        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Criterio de Busqyeda:");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.setBorder(BorderFactory.createTitledBorder(""));
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        // Placeholder model with four empty rows. cargarCabecera replaces it in the constructor
        // before any data is shown.
        tblGrid.setModel(new DefaultTableModel(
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
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(265, 126));
        jPanel2.setLayout(new BorderLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        // A null layout means each child is placed only by the setBounds call that follows its
        // add, so moving a field means changing those coordinates by hand.
        jPanel3.setLayout(null);

        chkEstado.setText("Estado ");
        chkEstado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });
        jPanel3.add(chkEstado);
        chkEstado.setBounds(80, 60, 81, 20);

        TxtNombre.setBorder(BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        jPanel3.add(TxtNombre);
        TxtNombre.setBounds(80, 30, 242, 22);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Nombre :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(7, 30, 70, 24);

        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // On a new record the code field keeps this text. It is non-blank, so it passes Validar
        // and is sent as the code with operation 1.
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        TxtCodigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TxtCodigoActionPerformed(evt);
            }
        });
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 120, 22);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(251, 26));
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        // Buttons with no listener, used only as visual " | " separators in the toolbar. jButton5
        // and jButton4 below are the same.
        jButton2.setText("  |  ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton5.setText("  |  ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Only hides the internal frame and does not dispose it. btnSalir does the same without
     * asking.
     */
    private void close() {
        setVisible(false);
    }

    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * Preferred widths 25, 200 and 12 work as proportions, because AUTO_RESIZE_ALL_COLUMNS
     * stretches all columns to fill the table. The column order Codigo, Nombre, Estado must match
     * the three values Cargar copies from each result row.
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
     * Saves the form when Validar passes. The checkbox becomes "1" or "0", the logged-in user
     * comes from frmIngreso.IdUsuario, and flag picks operation 1 (new) or 2 (edit), both sent
     * through Insertar. A reply of "1" shows success and resets the form with limpiar. Any other
     * reply is shown as the message itself, and the form keeps its values. The grid reloads either
     * way.
     */
    private void Operaciones() {
        if (Validar()) {
            idcatclie = new IdCategoriaCliente();
            clscatclie = new LogCategoriaCliente();
            idcatclie.setCodigo(TxtCodigo.getText());
            idcatclie.setNombre(TxtNombre.getText());
            idcatclie.setCod_usuario(frmIngreso.IdUsuario);

            String std = "0";
            if (chkEstado.isSelected()) {
                std = "1";
            }

            idcatclie.setEstado(std);

            String msj = "";
            if (flag == 0) {
                idcatclie.setOp(1);
                msj = clscatclie.Insertar(idcatclie);
            } else if (flag == 1) {
                idcatclie.setOp(2);
                msj = clscatclie.Insertar(idcatclie);
            }
            if (msj.equalsIgnoreCase("1")) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA",
                        JOptionPane.INFORMATION_MESSAGE);
                limpiar();
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA",
                        JOptionPane.INFORMATION_MESSAGE);

            }
            this.Cargar("", "");
        }

    }

    /**
     * With an empty Condicion, all records load ordered by idcategoria. Otherwise Filtro is used
     * as a column name and matched case-insensitively as a substring. For example,
     * Cargar("nombre", "ab") gives the condition " WHERE nombre ILIKE E'%ab%' order by
     * idcategoria". The result is kept in tablecatclie, so grid row i is row i of tablecatclie,
     * which Editar and Eliminar rely on.
     */
    private void Cargar(String Filtro, String Condicion) {

        idcatclie = new IdCategoriaCliente();
        clscatclie = new LogCategoriaCliente();
        if (Condicion.length() > 0) {
            // the search text is written as an escape string literal, so it reads the same whatever the server settings
            idcatclie.setCondicion(" WHERE " + Filtro + " ILIKE " + literalTexto("%" + Condicion + "%") + " order by idcategoria");
            idcatclie.setOp(1);
            tablecatclie = clscatclie.Seleccionar(idcatclie);

        } else {
            idcatclie.setCondicion("order by idcategoria");
            idcatclie.setOp(1);
            tablecatclie = clscatclie.Seleccionar(idcatclie);
        }
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        // Only the first three result columns are copied. A result with fewer than three columns
        // would fail here.
        for (int i = 0; i < tablecatclie.getRowCount(); i++) {
            modelo.addRow(new Object[]{tablecatclie.getValueAt(i, 0), tablecatclie.getValueAt(i, 1),
                tablecatclie.getValueAt(i, 2)});

        }
    }

    /**
     * Doubles each backslash, then each single quote, and wraps the result as E'...'. For example,
     * O'Brien\x becomes E'O''Brien\\x'. Backslashes must be handled first, or the doubling would
     * run again over backslashes this step adds.
     */
    private static String literalTexto(String valor) {
        return "E'" + valor.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /**
     * Returns true only when both the code and the name fields are non-blank as judged by
     * clsUtilidades.isNotBlank. Any other state returns false without a message.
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
     * Puts the form in new-record mode: flag 0 makes the next Operaciones insert, and the code
     * shows the placeholder. The state checkbox defaults to checked, Grabar is enabled and the
     * name field becomes editable.
     */
    private void limpiar() {
        flag = 0;
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.setText("");
        chkEstado.setSelected(true);
        btnAceptar.setEnabled(true);
        TxtNombre.setEditable(true);
        TxtNombre.requestFocus();
    }

    /**
     * The code is taken from tablecatclie at the grid's selected row and passed as the condition
     * to LogCategoriaCliente.Eliminar. A reply of "1" shows a confirmation, and any other reply
     * shows nothing. The grid reloads after each delete attempt. With rows present but not exactly
     * one selected, nothing happens. An empty grid shows a notice.
     */
    private void Eliminar() {

        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {

                idcatclie = new IdCategoriaCliente();
                clscatclie = new LogCategoriaCliente();
                String codigo = tablecatclie.getValueAt(tblGrid.getSelectedRow(), 0).toString();

                idcatclie.setCondicion(codigo);
                String msj = clscatclie.Eliminar(idcatclie);
                if (msj.equalsIgnoreCase("1")) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA",
                            JOptionPane.INFORMATION_MESSAGE);
                }
                this.Cargar("", "");
            }

        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA",
                    JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Loads the selected record fresh from the logic layer by code, quoting the code through
     * literalTexto, and copies columns 0 to 2 of the first result row into the form. A state of
     * "1", compared ignoring case, checks the box, and any other value clears it. Setting flag to
     * 1 makes the next Operaciones send operation 2 for this code.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idcatclie = new IdCategoriaCliente();
                clscatclie = new LogCategoriaCliente();
                String codigo = tablecatclie.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idcatclie.setCondicion(" WHERE idcategoria = " + literalTexto(codigo));
                idcatclie.setOp(1);
                ListTableModel tbtipcaja = clscatclie.Seleccionar(idcatclie);
                TxtCodigo.setText(tbtipcaja.getValueAt(0, 0).toString());
                TxtNombre.setText(tbtipcaja.getValueAt(0, 1).toString());
                String estado = tbtipcaja.getValueAt(0, 2).toString();
                if (estado.equalsIgnoreCase("1") == true) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }

                btnAceptar.setEnabled(true);
                btnEditar.setEnabled(true);
                btnEliminar.setEnabled(true);
                TxtNombre.setEditable(true);
                TxtNombre.requestFocus();
                flag = 1;
            }
        }
    }

    private void chkEstadoActionPerformed(ActionEvent evt) {
    }

    /**
     * Deletion needs exactly one selected row and a "Si" answer. Eliminar then checks the row
     * count and selection again.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) {
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane opse = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    opciones, "Aceptar");
            if (eleccion == 0) {
                Eliminar();
            }
        }
    }

    private void btnNuevoActionPerformed(ActionEvent evt) {
        limpiar();
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        Operaciones();
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void btnEditarActionPerformed(ActionEvent evt) {
        Editar();
    }

    /**
     * Searches only the nombre column, with the filter text as the substring.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        this.Cargar("nombre", TxtFiltrar.getText());

    }

    private void TxtCodigoActionPerformed(ActionEvent evt) {
    }

    //--VARIABLES-------------------------------------------
    int cont = 0;
    private JTextField TxtCodigo;
    private JTextField TxtFiltrar;
    private JTextField TxtNombre;
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnEliminar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JCheckBox chkEstado;
    private JButton jButton2;
    private JButton jButton4;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JTable tblGrid;
    /**
     * Both are replaced with new instances at the start of every load, save, edit and delete. No
     * state carries over between operations.
     */
    IdCategoriaCliente idcatclie;
    LogCategoriaCliente clscatclie;

    private void TxtNombreKeyPressed(KeyEvent evt) {
        // a second Enter in the name field saves the record
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // On the second Enter, Operaciones runs whether or not the record passes Validar, and
            // the counter goes back to 0 for the next pair.
            cont++;
            if (cont == 2) {
                Operaciones();
                cont = 0;
            }
        }
    }

    private void TxtNombreKeyTyped(KeyEvent evt) {
        // Once the name holds 50 characters, each further typed character is consumed, so typing
        // cannot go past that length.
        if (TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }

    private void TxtFiltrarKeyPressed(KeyEvent evt) {
        // Reloads on every key press, including arrows and Enter. keyPressed fires before the
        // character is inserted, so the search uses the text as it was before this key, and the
        // new character only counts on the next key or on Buscar.
        this.Cargar("nombre", TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }
    }

    private void tblGridKeyPressed(KeyEvent evt) {
        // Any key in the grid enables the Editar button, even keys handled by none of the cases
        // below.
        btnEditar.setEnabled(true);
        // Delete asks for confirmation and then calls Eliminar, the same path as the Eliminar
        // button. F12 opens the selected row for editing, and a plain B moves focus to the search
        // field.
        if (KeyEvent.VK_DELETE == evt.getKeyCode()) {
            Object[] opciones = {"Si", "No"};
            JOptionPane opse = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    opciones, "Aceptar");
            if (eleccion == 0) {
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

    /**
     * A single click only enables Editar. A double click also loads the clicked row into the form
     * through Editar.
     */
    private void tblGridMouseClicked(MouseEvent evt) {
        btnEditar.setEnabled(true);
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }
    /**
     * Edit mode: 0 means the next save inserts, and 1 means it updates the record loaded by
     * Editar. It is static, so every open instance of this window shares the same value.
     */
    static int flag = 0;
    /**
     * The grid's model, created in cargarCabecera. It must exist before Cargar runs.
     */
    ModelClass modelo;
    /**
     * The last result loaded by Cargar, read by selected row index in Editar and Eliminar to find
     * the record code.
     */
    ListTableModel tablecatclie;
}
