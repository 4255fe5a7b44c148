/*
 * Maintains the list of cash-box types in an internal frame, with a header form for code, name and
 * active state and a searchable grid below it. Rows are read through LogTipoCaja.Seleccionar into
 * tabletipcaja and copied into the grid model. Saves go through LogTipoCaja.Insertar, and the
 * static flag set by limpiar or Editar is passed along as the operation code. Deletes go through
 * LogTipoCaja.Eliminar. Both writes count as successful only when getOpRet() on the passed
 * IdTipoCaja returns 1, and then the grid is reloaded. Key bindings on the frame reach the same
 * save, search, new, edit and exit paths as the toolbar buttons.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTipoCaja;
import amipro.layerlogic.configuracion.LogTipoCaja;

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

public class frmTipoCaja extends JInternalFrame {

    /**
     * The order matters. initComponents must create the widgets before any other step touches
     * them, and cargarCabecera must install modelo before Cargar adds rows to it.
     * Habilitar(false,false) then locks the form and the Save, Delete and Edit buttons until the
     * user picks New or a grid row.
     */
    public frmTipoCaja() {
        initComponents();
        mapeoTeclas();
        estado();
        cargarCabecera();
        Cargar("","");
        Habilitar(false,false);
        TxtNombre.requestFocus();
    }

    //<editor-fold defaultstate="collapsed" desc="Mapeo de teclas">
    private void mapeoTeclas() {
        // The bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire while focus is
        // anywhere inside this frame. A focused child's own binding for the same key is looked up
        // first. The Alt strokes are built with onKeyRelease true, so they act when the key is
        // released.
        ActionMap mapaAccion = this.getActionMap();
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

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

        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }

    /**
     * Down arrow asks for focus on the filter field and, unless that request is refused at once,
     * passes focus on to the grid.
     */
    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();

                }
            }
        };
    }

    /**
     * F5 and Alt+G (Accion_Gravar) run the same save path as the Grabar button.
     */
    public AbstractAction Accion_F5() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }

    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Operaciones();
            }
        };
    }

    /**
     * F2 and Alt+B both only move focus to the filter field; no query runs until a key is released
     * there.
     */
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

    /**
     * Alt+N only clears the form and sets flag to 1. Unlike the Nuevo button, it does not call
     * Habilitar, so the fields keep whatever enabled state they had.
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                limpiar();
            }
        };


    }

    /**
     * Editing by keyboard needs exactly one selected row, which is stricter than Editar's own
     * check of at least one.
     */
    public AbstractAction Accion_Editar() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() == 1) {
                        Editar(tblGrid.getSelectedRow());

                    }

                }

            }
        };
    }

    /**
     * Escape and Alt+S show the same confirmation. showOptionDialog returns the index of the
     * chosen option, so "Si" gives 0, which equals YES_OPTION. "No" gives 1, and closing the
     * dialog gives CLOSED_OPTION, so in both cases the frame stays open.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }

            }
        };
    }

    public AbstractAction Accion_Salir1() {

        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                new JOptionPane();
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }

            }
        };
    }

    //</editor-fold>
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        chkEstado = new JCheckBox();
        TxtNombre = new JTextField();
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

        // The frame can be closed and iconified. Its preferred size of 417 by 350 is later
        // reconciled with the children's preferred sizes by pack().
        setClosable(true);
        setIconifiable(true);
        setTitle("Tipo de Caja");
        setPreferredSize(new Dimension(417, 350));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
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

        jLabel3.setText("  |  ");
        jToolBar1.add(jLabel3);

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

        jLabel5.setText("  |  ");
        jToolBar1.add(jLabel5);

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

        jLabel6.setText("  |  ");
        jToolBar1.add(jLabel6);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png")));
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

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        pnlCabecera.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.setLayout(null);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(88, 53, 100, 23);

        TxtNombre.setBorder(BorderFactory.createEtchedBorder());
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

        // The code field can never be typed into. It holds either the placeholder for a new record
        // or the code copied in by Editar.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(88, 7, 100, 22);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 30, 70, 22);

        getContentPane().add(pnlCabecera, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(456, 200));
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(320, 26));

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

        jLabel4.setText("   Ingresar Tipo de Caja :  ");
        jToolBar2.add(jLabel4);

        // The filter reacts on keyReleased, even though its handler name says pressed, so the text
        // already includes the released key when Cargar runs.
        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        TxtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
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

        // This placeholder four-column model is replaced by cargarCabecera right after
        // construction.
        tblGrid.setModel(new DefaultTableModel(new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Only mousePressed does anything; it loads the selected row into the form.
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
    }// </editor-fold>//GEN-END:initComponents

    //<editor-fold defaultstate="collapsed" desc="Metodos">
    private void close() {
        setVisible(false);
    }

    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * The widths 25, 200 and 12 are only preferred values. With AUTO_RESIZE_ALL_COLUMNS the table
     * stretches them to fill its width, so they act roughly as proportions.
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
     * The save does nothing and shows no message when Validar fails. Otherwise it copies the form
     * into a new IdTipoCaja and tags it with the user id held in frmIngreso.IdUsuario. The
     * checkbox becomes the text "1" when checked and "0" when not. Success is read from getOpRet()
     * on that same object after Insertar returns. On success the form is cleared, which resets
     * flag to 1, and the full list is reloaded. On failure the text returned by Insertar is shown
     * instead.
     */
    private void Operaciones() {
        if (Validar()) {
            idtipcaja = new IdTipoCaja();
            clstipcaja = new LogTipoCaja();
            idtipcaja.setCodigo(TxtCodigo.getText());
            idtipcaja.setNombre(TxtNombre.getText());
            idtipcaja.setCod_usuario(frmIngreso.IdUsuario);
            String std = "0";
            if (chkEstado.isSelected()) {
                std = "1";
            }
            idtipcaja.setEstado(std);
            String msj = "";
            // flag is 1 after limpiar and 2 after Editar, and that value travels to the logic
            // layer as the operation code. It is static, so every instance of this frame shares
            // it.
            idtipcaja.setOp(flag);
            msj = clstipcaja.Insertar(idtipcaja);
            if (idtipcaja.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
                Cargar("","");
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
        }

    }

    /**
     * Filtro is put into the SQL as it stands; callers here pass only the literal "descripcion".
     * An empty Condicion lists everything ordered by idtipcaja. For example, Condicion "ab" gives
     * " WHERE descripcion ILIKE '%ab%' order by idtipcaja". Both branches use op 1.
     */
    private void Cargar(String Filtro,String Condicion) {
        idtipcaja = new IdTipoCaja();
        clstipcaja = new LogTipoCaja();
        if(Condicion.length()>0){
        // Single quotes are doubled so the search text stays inside the SQL literal
        idtipcaja.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("'", "''") + "%' order by idtipcaja");
        idtipcaja.setOp(1);
        tabletipcaja = clstipcaja.Seleccionar(idtipcaja);
        }else{
        idtipcaja.setCondicion("order by idtipcaja");
        idtipcaja.setOp(1);
        tabletipcaja = clstipcaja.Seleccionar(idtipcaja);
        }
        // One grid row is added per result row, in the same order. This lets Editar and Eliminar
        // use the selected grid index directly on tabletipcaja.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String estad = "";
        String valor = "0";
        for (int i = 0; i < tabletipcaja.getRowCount(); i++) {
            // Column 2 holds the state. Only a value equal to the string "0" shows as "Inactivo";
            // "1", or any other value, shows as "Activo".
            if (tabletipcaja.getValueAt(i, 2).equals(valor)) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            modelo.addRow(new Object[]{
                        tabletipcaja.getValueAt(i, 0),
                        tabletipcaja.getValueAt(i, 1),
                        estad
                    });
        }
    }

    /**
     * Both the code and the name must pass clsUtilidades.isNotBlank. The code field normally holds
     * the placeholder or a loaded code, so in practice the name is what decides the result.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
            r = false;
        }  else {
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
     * est controls the header inputs, through clsUtilidades.Habilitartxt, and the Save button. res
     * controls Delete and Edit. For example, after Nuevo the call is (true,false): the form can be
     * typed into, but Edit and Delete are off.
     */
    private void Habilitar(boolean est, boolean res) {
        clsUtilidades.Habilitartxt(pnlCabecera, est);
        btnAceptar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
    }

    /**
     * The placeholder is written back after the header is cleared, so the code field is not left
     * empty when Validar checks it.
     */
    private void limpiar() {
        flag = 1;
        clsUtilidades.limpiartxt(pnlCabecera);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.requestFocusInWindow();
    }

    /**
     * The code sent to Eliminar is read from column 0 of tabletipcaja at the selected index, and
     * it travels in the Condicion property. When the table has rows but the selection count is not
     * 1, or when getOpRet() is not 1, nothing is shown.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idtipcaja = new IdTipoCaja();
                clstipcaja = new LogTipoCaja();
                String codigo = tabletipcaja.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idtipcaja.setCondicion(codigo);
                clstipcaja.Eliminar(idtipcaja);
                if (idtipcaja.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    Cargar("","");
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * limpiar must run before the fields are filled and before flag is set. It resets flag to 1,
     * so setting 2 at the end is what marks the form as holding an existing record. The form stays
     * locked with Habilitar(false,true) until the Editar button unlocks it.
     */
    private void Editar(int index) {
        if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() > 0) {
            limpiar();
            TxtCodigo.setText(tabletipcaja.getValueAt(index, 0).toString());
            TxtNombre.setText(tabletipcaja.getValueAt(index, 1).toString());
            String estado = tabletipcaja.getValueAt(index, 2).toString();
            // The state column is compared as text: "1" checks the box, and anything else clears
            // it.
            if (estado.equalsIgnoreCase("1")) {
                chkEstado.setSelected(true);
            } else {
                chkEstado.setSelected(false);
            }
            Habilitar(false, true);
            flag = 2;
        }
    }

    //</editor-fold>
    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnEliminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }

    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Nuevo is the only path that clears the form and also unlocks it together with Save.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true,false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("descripcion",TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * The Edit button only unlocks the fields and Save. The record and flag 2 must already have
     * been loaded by Editar, for example by pressing on a grid row.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true,true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Every key release reruns the query, so the grid narrows as the user types. Enter and Down
     * then move focus into the grid.
     */
    private void TxtFiltrarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
         Cargar("descripcion",TxtFiltrar.getText());
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }

    }//GEN-LAST:event_TxtFiltrarKeyPressed

	/**
	 * Any key pressed on the grid enables the Edit button. Delete asks for confirmation before
	 * Eliminar, F12 loads the selected row, and a plain B, without modifiers, jumps to the filter
	 * field.
	 */
	private void tblGridKeyPressed(KeyEvent evt) {
              btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_F12) {
            Editar(tblGrid.getSelectedRow());
        }

        if(evt.getKeyCode() == KeyEvent.VK_B){
            TxtFiltrar.requestFocus();
        }

	}

    /**
     * Only typed characters are limited: once the name is exactly 30 characters long, each further
     * key-typed event is consumed.
     */
    private void TxtNombreKeyTyped(KeyEvent evt) {
        if (TxtNombre.getText().length() == 30) {
            evt.consume();
        }
    }
     /**
      * Counts Enter presses in the name field for TxtNombreKeyPressed. Other keys do not reset it,
      * so two Enters separated by typing still trigger a save.
      */
     int cont = 0;

	// Variables declaration//GEN-BEGIN:variables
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
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel pnlCabecera;
    private JTable tblGrid;
    // End of variables declaration//GEN-END:variables
    IdTipoCaja idtipcaja;
    LogTipoCaja clstipcaja;
	private void TxtNombreKeyPressed(KeyEvent evt) {
            // Every second Enter saves the record
            if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            // cont is set back to 0 only after the second Enter, so the third Enter starts a new
            // count.
            cont++;
            if(cont ==2){
               Operaciones();
                cont = 0;
            }
        }
	}
	private void tblGridMouseClicked(MouseEvent evt) {
	}
	/**
	 * Pressing on a row loads whatever getSelectedRow() reports. Editar does nothing when no row
	 * is selected.
	 */
	private void tblGridMousePressed(MouseEvent evt) {
            Editar(tblGrid.getSelectedRow());
	}
	/**
	 * This is the operation code passed through setOp in Operaciones. It starts at 0 until limpiar
	 * or Editar sets it.
	 */
	static int flag = 0;
    ModelClass modelo;
        /**
         * This holds the last query result from Cargar. Editar and Eliminar read from it by grid
         * row index, so it must stay in step with the rows in modelo.
         */
        ListTableModel tabletipcaja;
}
