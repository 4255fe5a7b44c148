/*
 * Runs an internal Swing window to list, create, edit and delete "Motivo" records, each with a
 * code, a name and an active flag. Cargar asks LogMotivo.Seleccionar for rows, keeps the result in
 * tablemotiv and copies it into the grid model with the status shown as text. Nuevo clears the
 * header form and sets flag to 1, while Editar fills the form from the selected row and sets flag
 * to 2. Operaciones sends that flag as the operation to LogMotivo.Insertar. The grid's row order
 * must match tablemotiv, because Editar and Eliminar take the record code from tablemotiv at the
 * grid's selected index.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdMotivo;
import amipro.layerlogic.configuracion.LogMotivo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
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

public class frmMotivo extends javax.swing.JInternalFrame {


    /* ======================================================(Constructor Principal)========================================================*/
    public frmMotivo() {
        // Components must exist before the key bindings and model setup touch them. cargarCabecera
        // must run before Cargar, because Cargar appends rows to modelo, which is null until then.
        initComponents();
        mapeoTeclas();
        estado();
        cargarCabecera();
        Cargar("", "");   
        // The header fields and the Grabar, Eliminar and Editar buttons start disabled until Nuevo
        // or a row selection turns them on.
        Habilitar(false, false);
        // Mode 1 is the value used when a new record is entered, so a save before any edit goes
        // down the new-record path.
        flag = 1;
        TxtNombre.requestFocus();
        
    }
    /*==============================================================================================================================================*/

    
    /* MAPEO Y ACCIONES DE MI TECLADO....*/
    private void mapeoTeclas() {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these keys work whenever focus is on any
        // component inside this frame, not only when the frame itself has focus.
        ActionMap mapaAccion = getActionMap();
        //anadimos un InputMap.
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        //anadimos  la combinacion de teclas, en este caso es la tecla F5
        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        //anadimos al mapa de entrada
        map.put(key_F5, "Accion_F5");
        //enlazamos la accion que queremos ejecutar con la cadena que insertamos en el mapa de entrada.
        mapaAccion.put("Accion_F5", Accion_F5());
        // F2 and Alt+B both lead to the same result: focus moves to the filter field.
        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());
        // The Alt shortcuts pass true for onKeyRelease, so they fire when the key is released
        // rather than when it is pressed.
        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());
        // Escape and Alt+S are bound to separate actions that show the same exit confirmation.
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
        // Alt+G saves through Operaciones, just as F5 does.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());
        // Down is bound at frame level, so the binding is active from any focused child, including
        // the table itself.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }
    /*===========================================================================================*/

    /* Acciones para mi mapa de teclas.... */
    public AbstractAction Accion_Abajo() {

        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                 // requestFocus(true) returns false only when the focus request is sure to fail.
                 // Otherwise focus goes on to the grid, so the filter field only passes through
                 // the request.
                 if(TxtFiltrar.requestFocus(true)){
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                 }
            }
        };

    }
    public AbstractAction Accion_F5() {

        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // F5 saves the form with the same validation and mode as the Grabar button.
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
                // Only clears the form and resets the mode to new; unlike the Nuevo button it does
                // not re-enable the fields.
                limpiar();
            }
        };
    }
    public AbstractAction Accion_Editar() {

        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
               
                // Editar would read the selected index from tablemotiv, so this needs a non-empty
                // grid with exactly one selected row.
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
            JOptionPane RemDeseaEliminar = new JOptionPane();
            // showOptionDialog returns the index of the chosen option, so "Si" at index 0 equals
            // YES_OPTION. Choosing "No" or closing the dialog (CLOSED_OPTION, -1) falls to default
            // and leaves the frame open.
            int eleccion = JOptionPane.showOptionDialog(null,
                    "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null,
                    opciones, "Si");   
            switch (eleccion) {
                case JOptionPane.YES_OPTION:        
                close();
                break;
                default:
                break;
            }
        }
        };
    }
    public AbstractAction Accion_Salir1() {

        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
         Object[] opciones = {"Si", "No"};
                    JOptionPane RemDeseaEliminar = new JOptionPane();
                    // This is the same confirmation as the Escape action, bound to Alt+S.
                    int eleccion = JOptionPane.showOptionDialog(null,
                            "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null,
                            opciones, "Si");   
                    switch (eleccion) {
                        case JOptionPane.YES_OPTION:        
                      close();
                        break;
                        default:
                        break;
                    }
            }
        };
    }
/* fin acciones del mapa de teclas */
 

    private void initComponents() {
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel3 = new JLabel();
        btnAceptar = new JButton();
        jLabel5 = new JLabel();
        btnEliminar = new JButton();
        jLabel6 = new JLabel();
        btnSalir = new JButton();
        pnlCabecera = new JPanel();
        TxtNombre = new JTextField();
        chkEstado = new JCheckBox();
        TxtCodigo = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        TxtFiltrar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();

        // The frame can be closed and minimised but is not made resizable, so the preferred size
        // below is the size it opens at.
        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento de Motivo");
        setPreferredSize(new Dimension(466, 367));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(255, 26));

        // Each icon must be on the classpath under /resources. getResource returns null when a
        // path is not found.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        // Toolbar buttons are not focusable, so clicking them leaves focus in the form or grid,
        // where the frame's key bindings and the field listeners keep working.
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(evt -> btnNuevoActionPerformed(evt));
        jToolBar1.add(btnNuevo);

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(evt -> btnAceptarActionPerformed(evt));
        jToolBar1.add(btnAceptar);

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(evt -> btnEliminarActionPerformed(evt));
        jToolBar1.add(btnEliminar);

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSalir.addActionListener(evt -> btnSalirActionPerformed(evt));
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        pnlCabecera.setBorder(BorderFactory.createEtchedBorder());
        // A null layout places the header controls by the absolute setBounds values below, so
        // resizing the frame does not move them.
        pnlCabecera.setLayout(null);

        TxtNombre.setBorder(BorderFactory.createEtchedBorder());
        // keyPressed counts Enter presses for the double-Enter save, and keyTyped enforces the
        // length limit on the name.
        TxtNombre.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(88, 30, 280, 22);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(88, 53, 100, 23);

        // The code is never typed in. The placeholder text stays until Editar loads an existing
        // code, and the value is passed as is to the logic layer on save.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(88, 7, 100, 22);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 30, 80, 22);

        getContentPane().add(pnlCabecera, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(292, 26));

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(evt -> btnEditarActionPerformed(evt));
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Motivo :  ");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        // Every key press in the filter reloads the grid, and Enter or Down also moves focus to
        // it.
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
        btnBuscar.addActionListener(evt -> btnBuscarActionPerformed(evt));
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        jScrollPane1.setPreferredSize(new Dimension(452, 200));

        // This placeholder four-column model is replaced by cargarCabecera during construction.
        tblGrid.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        // Both mouse handlers call Editar, so a single press already loads the row, and a double
        // click loads it again.
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        pack();
    }

    private void close() {
        // Only hides the frame. It is not disposed, so its components and loaded data remain.
        setVisible(false);
    }

    private void estado() {
        // New records default to active, because limpiar resets the text fields but this checkbox
        // is only set here.
        chkEstado.setSelected(true);
    }

    /* =====================================================(Cargar Cabecera de la Grilla)==========================================================*/
    private void cargarCabecera() {
        // The grid gets exactly three columns. Cargar fills them in this order: code, name, and
        // status as "Activo" or "Inactivo".
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Estado");
        tblGrid.setModel(modelo);
        // With AUTO_RESIZE_ALL_COLUMNS the widths 25, 200 and 12 act as proportions when the table
        // fills the viewport, rather than as fixed pixel sizes.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(12);

    }

    /**
     * Saves the form when Validar passes. The current flag is sent as the operation (1 after Nuevo
     * or limpiar, 2 after Editar), and getOpRet() equal to 1 means success. On success the form is
     * cleared and the whole list reloaded; otherwise the message returned by Insertar is shown.
     */
    private void Operaciones() {
        if (Validar()) {
            idmotiv = new IdMotivo();
            clsmotiv = new LogMotivo();
            idmotiv.setCodigo(TxtCodigo.getText());
            idmotiv.setNombre(TxtNombre.getText());
            idmotiv.setCod_usuario(frmIngreso.IdUsuario);
            
            // The status is stored as text: a checked box gives "1" and an unchecked box gives
            // "0". Cargar and Editar read it back the same way.
            String std = "0";
            if (chkEstado.isSelected() == true) {
                std = "1";
            }            
            idmotiv.setEstado(std);
            String msj = "";
            idmotiv.setOp(flag);            
                msj = clsmotiv.Insertar(idmotiv);            
                if (idmotiv.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA",
                            JOptionPane.INFORMATION_MESSAGE);
                    limpiar();
            Cargar("", "");
                } else {
                    JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA",
                            JOptionPane.INFORMATION_MESSAGE);

                }            
         }
    }
    
     /**
      * Fills the grid from a query. An empty Condicion selects every row ordered by idmotivo.
      * Otherwise Filtro names the column matched case-insensitively with ILIKE. Example: Filtro
      * "nombre" and Condicion "ab" give " WHERE nombre ILIKE E'%ab%' order by idmotivo". Both
      * branches use operation 1, and the result is kept in tablemotiv for Editar and Eliminar.
      */
     private void Cargar(String Filtro, String Condicion) {
         idmotiv = new IdMotivo();
         clsmotiv = new LogMotivo();

        if (Condicion.length() > 0) {
            // las barras invertidas y las comillas simples se duplican dentro de una cadena E'' para que el texto no rompa la consulta
            idmotiv.setCondicion(" WHERE " + Filtro + " ILIKE E'%" + Condicion.replace("\\", "\\\\").replace("'", "''") + "%' order by idmotivo");
            
            idmotiv.setOp(1);
            tablemotiv = clsmotiv.Seleccionar(idmotiv);

        } else {
            idmotiv.setCondicion("order by idmotivo");
            idmotiv.setOp(1);
            tablemotiv = clsmotiv.Seleccionar(idmotiv);
        }
        
        // limpiarDatos is called on the grid and model before rows are appended, so a reload does
        // not add to the old list.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
                
                String estad = "";
                String valor = "0";
                // Rows are appended in the same order as tablemotiv, which keeps grid index i
                // pointing at tablemotiv row i. Sorting or removing grid rows separately would
                // break that mapping.
                for (int i = 0; i < tablemotiv.getRowCount(); i++) {
                    // Only the text "0" counts as inactive; "1" or any other value is shown as
                    // "Activo".
                    if (tablemotiv.getValueAt(i, 2).equals(valor)) {
                        estad = "Inactivo";

                    } else {
                        estad = "Activo";
                    }
                    modelo.addRow(new Object[]{tablemotiv.getValueAt(i, 0), tablemotiv.getValueAt(i, 1), estad});
                    
                }
    }

    /**
     * Both the code and the name must pass clsUtilidades.isNotBlank. A new record passes the code
     * check with its "<<Autogenerando>>" placeholder. When either check fails, nothing is saved
     * and no message is shown.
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
     * est controls the header fields and the Grabar button, and res controls the Eliminar and
     * Editar buttons. Editar uses (false, true) to show a record read-only, and the Editar button
     * then unlocks it with (true, true).
     */
    private void Habilitar(boolean est, boolean res) {
        clsUtilidades.Habilitartxt(pnlCabecera, est);
        btnAceptar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
    }

   

    private void limpiar() {
        // Going back to mode 1 makes the next save create a record, even if a row had been loaded
        // for editing before.
        flag = 1;
        clsUtilidades.limpiartxt(pnlCabecera);
        // The placeholder is written back after the fields are cleared, so the code field is not
        // left empty when Validar checks it.
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.requestFocusInWindow();
    }    

    /**
     * Deletes the selected record by its code. Unlike Cargar and Editar, the condition holds only
     * the bare code, not a WHERE clause. The list is reloaded only when getOpRet() is 1, and the
     * empty-list message appears only when the grid has no rows.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idmotiv = new IdMotivo();
                clsmotiv = new LogMotivo();
                // The code comes from tablemotiv at the grid's selected index, which relies on
                // Cargar keeping both in the same order.
                String codigo = tablemotiv.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idmotiv.setCondicion(codigo);
                clsmotiv.Eliminar(idmotiv);

                if (idmotiv.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA",
                            JOptionPane.INFORMATION_MESSAGE);
                    Cargar("", "");
                }

            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Loads the selected record with a fresh query on its code and reads row 0 of the result, so
     * the query must return at least one row. The fields are shown read-only and flag becomes 2,
     * so a save after the Editar button updates this record.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
            idmotiv = new IdMotivo();
            clsmotiv = new LogMotivo();
            String codigo = tablemotiv.getValueAt(tblGrid.getSelectedRow(), 0).toString();
            idmotiv.setCondicion(" WHERE idmotivo = '" + codigo + "'");
            idmotiv.setOp(1);           
            ListTableModel tbtipcaja = clsmotiv.Seleccionar(idmotiv);           
            
                TxtCodigo.setText(tbtipcaja.getValueAt(0, 0).toString());
                TxtNombre.setText(tbtipcaja.getValueAt(0, 1).toString());
                String estado = tbtipcaja.getValueAt(0, 2).toString();
                // "1" checks the box and any other value clears it, matching the "0"/"1" that
                // Operaciones writes.
                if (estado.equalsIgnoreCase("1")) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }
                
                Habilitar(false, true);
                flag = 2;
            
        }
    }
    
    private void btnEditarActionPerformed(ActionEvent evt) {                                          
        // Unlocks the loaded record for editing. flag is left as it is, so it stays 2 only when a
        // row was loaded first.
        Habilitar(true, true);
    }                                         

    private void btnBuscarActionPerformed(ActionEvent evt) {                                          
        // The filter always matches the nombre column against the typed text.
        Cargar("nombre", TxtFiltrar.getText());
    }                                         

    private void btnNuevoActionPerformed(ActionEvent evt) {                                         
        // Fields are enabled, while Eliminar and Editar are disabled because no existing record is
        // selected.
        Habilitar(true, false);
        limpiar();
    }                                        

    private void btnAceptarActionPerformed(ActionEvent evt) {                                           
        Operaciones();
    }                                          

    private void btnEliminarActionPerformed(ActionEvent evt) {                                            
        // A confirmation is shown only when exactly one row is selected; otherwise the click does
        // nothing.
        if (tblGrid.getSelectedRowCount() == 1) {        
          Object[] opciones = {"Si", "No"};
                    JOptionPane RemDeseaEliminar = new JOptionPane();
                    int eleccion = JOptionPane.showOptionDialog(null,
                            "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null,
                            opciones, "Si");   
                            switch (eleccion) {
                        case JOptionPane.YES_OPTION:        
                    Eliminar();
                        break;
                        default:
                        break;
                    }
        }
    }                                           

    private void btnSalirActionPerformed(ActionEvent evt) {                                         
        // Unlike Escape and Alt+S, the Salir button hides the frame without asking for
        // confirmation.
        setVisible(false);
    }                                        
    
    /**
     * Counts Enter presses in the name field for TxtNombreKeyPressed. It is reset only when a save
     * is triggered.
     */
    int cont=0;
    // Variables declaration - do not modify                     
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnEliminar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JTable tblGrid;
    private JScrollPane jScrollPane1;
    private JPanel pnlCabecera;
    private JPanel jPanel1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JTextField TxtCodigo;
    private JTextField TxtFiltrar;
    private JTextField TxtNombre;
    private JCheckBox chkEstado;
    /**
     * Both are created anew by each operation method, so no value is carried from one call to the
     * next.
     */
    IdMotivo idmotiv;
    LogMotivo clsmotiv;
    private void TxtNombreKeyPressed(KeyEvent evt) {                                     
        // Two Enter presses are needed to save. The first sets cont to 1, and the second sets it
        // to 2, calls Operaciones and resets it to 0. Because cont is a field, one Enter pressed
        // earlier, even before another action, counts toward the next pair.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
        cont++;
        if(cont==2){
        Operaciones();
        cont=0;
        }
        }
    }                                    

    private void TxtNombreKeyTyped(KeyEvent evt) {                                   
        // Typed characters are dropped once the name is 50 characters long, which limits typed
        // input to 50 characters.
        if(TxtNombre.getText().length()==50){
        evt.consume();
        }
    }                                  

    private void TxtFiltrarKeyPressed(KeyEvent evt) {                                      
      
        // keyPressed fires before the key's character is put in the field, so the reload uses the
        // text as it was before this key.
        Cargar("nombre", TxtFiltrar.getText());
        if (evt.getKeyCode() ==  KeyEvent.VK_ENTER) {
           tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {   
           tblGrid.requestFocus();
        }
    }                                     

    private void tblGridKeyPressed(KeyEvent evt) {                                   
        // Any key pressed in the grid enables the Editar button, whatever the selection.
        btnEditar.setEnabled(true);
          if(evt.getKeyCode() == KeyEvent.VK_DELETE){        
          Object[] opciones = {"Si", "No"};
                    JOptionPane RemDeseaEliminar = new JOptionPane();
                    int eleccion = JOptionPane.showOptionDialog(null,
                            "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null,
                            opciones, "Si");   
                            switch (eleccion) {
                        case JOptionPane.YES_OPTION:        
                    Eliminar();
                        break;
                        default:
                        break;
                    }
          }
          // F12 in the grid loads the selected row, just as Alt+E does.
          if(evt.getKeyCode() == KeyEvent.VK_F12){
            Editar();
          }
          // Only the key code is checked, so B with or without modifiers moves focus to the filter
          // field.
          if(evt.getKeyCode() == KeyEvent.VK_B){
           TxtFiltrar.requestFocus();
          }
    }                                  

    private void tblGridMouseClicked(MouseEvent evt) {                                     
          btnEditar.setEnabled(true);
          // A double click calls Editar again, after the call already made by mousePressed.
          if(evt.getClickCount()==2){
           Editar();
          }        
    }                                    

    private void tblGridMousePressed(MouseEvent evt) {                                     
         Editar();
    }                                    
    
    /**
     * Save mode passed to IdMotivo.setOp: 1 when entering a new record, 2 after Editar has loaded
     * a row.
     */
    int flag = 1;
    ModelClass modelo;
    /**
     * The result of the last Seleccionar made by Cargar. Its row i holds the record shown at grid
     * row i.
     */
    ListTableModel tablemotiv;
    // End of variables declaration                   
}
