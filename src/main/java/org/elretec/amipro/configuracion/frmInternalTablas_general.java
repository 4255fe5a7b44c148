/*
 * Shows a Swing internal frame for maintaining the entries of general lookup tables: a combo lists
 * the tables, a grid lists one table's rows filtered by name, and a header panel edits a single
 * row. The combo, the filter field's document listener and the grid's mouse handler all go through
 * LIstarTablas or Editar, which share the last result in tblTablas so that a grid row index can
 * find its full record. Saving builds an IdTablasGen from the header fields and the flag field,
 * hands it to LogTablasGen.Grabartablas and reloads the grid when the operation code read back is
 * 1. The constructor must run cabecera before anything lists rows, because listing writes into the
 * Model it creates.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTablasGen;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogTablasGen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

@SuppressWarnings("serial")
public class frmInternalTablas_general extends javax.swing.JInternalFrame {

    /**
     * Rebuilt before each load or save, so these hold only the objects of the latest operation.
     */
    private LogTablasGen LogG;
    private IdTablasGen IdG;
    /**
     * Raw result used to fill the combo; its columns 1 and 0 are handed to CargarDatosProcedure.
     */
    private ListTableModel tblTabGen;
    /**
     * Combo model whose selected value supplies both the idtabla condition when listing and the
     * correlativo when saving.
     */
    private ComboBoxDataModel cboTabGen;
    private ModelClass Model;
    /**
     * Last listing result; grid row i is built from row i here, so Editar can look up columns the
     * grid does not show.
     */
    private ListTableModel tblTablas;
    /**
     * Operation code passed to setOp on save: 1 after construction or Limpiar, 2 once Editar has
     * loaded a grid row.
     */
    int flag;

    /** Creates new form frmInternalTablas_general */
    public frmInternalTablas_general() {
        // The fields start disabled by Habilitar(false, false), so the user has to press Nuevo or
        // pick a row before anything can be typed.
        initComponents();
        LLenarTablas();
        cabecera();
        Habilitar(false, false);
        flag = 1;
        mapeoTeclas();
        setJTexFieldChanged_Generico(TxtFiltrar);
    }

    /*
     * Asignacion de teclas para abreviar los procesos
     */
    private void mapeoTeclas() {

        // Bindings under WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fire while focus is anywhere inside
        // this frame, unless the focused component has its own binding for the same key.
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());


        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());


        // The third argument true makes each Alt shortcut fire when the key is released rather
        // than when it is pressed.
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

        // The table and combo have their own Down bindings, which take precedence while they hold
        // focus, so this mainly acts from the other fields.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }

    /**
     * Bajar el foco al grid detalle
     *
     */
    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // requestFocus(true) returns true when the request to focus the filter field is
                // likely to succeed, and only then is focus passed on to the grid.
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
    }

    /**
     * F5 Grabar
     *
     */
    public AbstractAction Accion_F5() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // Saves whenever the name is not blank, without checking whether btnAceptar is
                // currently enabled; Alt+G behaves the same.
                if (clsUtilidades.isNotBlank(txtNombre)) {
                    OperacionesGrabar();
                }
            }
        };
    }

    /**
     * Grabar
     *
     */
    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (clsUtilidades.isNotBlank(txtNombre)) {
                    OperacionesGrabar();
                }
            }
        };
    }

    /**
     * Instancia f2 para dar foco a la caja de texto
     *
     */
    public AbstractAction Accion_F2() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }

    /**
     * Instancia Alt+b para dar foco a la caja de texto
     *
     */
    public AbstractAction Accion_Buscar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
    }

    /**
     * Instancia Alt+i para dar foco al combo box
     *
     */
    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {

                cmbTabla.requestFocus();

            }
        };
    }

    /**
     * Instancia Alt+n para nuevo registro
     *
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Limpiar();
                Habilitar(true, false);
            }
        };
    }

    /**
     * Instancia Alt+e para editar el registro seleccionado
     *
     */
    public AbstractAction Accion_Editar() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // Unlike the Editar button, this shortcut enables the fields only when the grid
                // has rows and exactly one of them is selected.
                if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
                    Habilitar(true, true);
                }
            }
        };
    }

    /**
     * Instancia ESC para salir del form
     *
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                new JOptionPane();

                // showOptionDialog returns the index of the chosen option, so 0 means "Si"; "No"
                // gives 1 and closing the dialog gives CLOSED_OPTION (-1).
                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, "Si");

                // The frame is only hidden here, not disposed, whereas btnSalir does both.
                if (eleccion == 0) {
                    setVisible(false);
                }


            }
        };
    }

    /**
     * Instancia Alt+s para Salir del form
     *
     */
    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                new JOptionPane();

                int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        opciones, "Si");

                if (eleccion == 0) {
                    setVisible(false);
                }


            }
        };
    }

    /*
     * Metodo para llenar el combo box con todas las tablas
     *
     */
    private void LLenarTablas() {

        try {
            LogG = new LogTablasGen();
            IdG = new IdTablasGen();
            // An empty condition sends no filter, so every table is loaded into the combo.
            IdG.setCondicion("");
            tblTabGen = LogG.ListarTablas(IdG);
            cboTabGen = new ComboBoxDataModel();
            // If one of the exceptions below is thrown, the combo keeps the placeholder items from
            // initComponents and cboTabGen may still be null.
            cboTabGen.CargarDatosProcedure(1, 0, tblTabGen);
            cmbTabla.setModel(cboTabGen);
        } catch (SQLException ex) {
            Logger.getLogger(frmInternalTablas_general.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmInternalTablas_general.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmInternalTablas_general.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmInternalTablas_general.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /*
     * Metodo con el cual asignamos las columnas para el grid
     *
     */
    private void cabecera() {
        // Replaces the four-column placeholder model from initComponents with the three columns
        // filled by LIstarTablas.
        Model = new ModelClass();
        Model.addColumn("Codigo");
        Model.addColumn("Descripcion");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);
    }

    /*
     * Metodo para listar las opciones del combo box en el grid, Se hace el llamado a la clase logica y se capturan los valores 
     * mediante el modelo ListTableModel
     */
    private void LIstarTablas(String Filtro) {

        // For example, with filter "o'b" the condition ends in ILIKE E'%o''b%', a case-insensitive
        // substring match; an empty filter gives '%%', which matches every non-null nombre_campo,
        // and any % or _ typed by the user still acts as a wildcard.
        LogG = new LogTablasGen();
        IdG = new IdTablasGen();

        // Se duplican las barras invertidas y las comillas simples del filtro dentro de una cadena E'' para no romper la condicion SQL
        IdG.setCondicion(" where idtabla='" + cboTabGen.getSelectedValue() + "' and nombre_campo ILIKE E'%" + Filtro.replace("\\", "\\\\").replace("'", "''") + "%'");
        tblTablas = LogG.ListarTablasGeneral(IdG);

        // The grid is emptied before refilling, so it always shows just the latest query.
        clsUtilidades.limpiarDatos(tblGrid, Model);

        // Copies columns 0, 2 and 4 of each result row into Codigo, Descripcion and Estado,
        // keeping the same row order so indexes match tblTablas.
        for (int i = 0; i < tblTablas.getRowCount(); i++) {

            Model.addRow(new Object[]{
                        tblTablas.getValueAt(i, 0),
                        tblTablas.getValueAt(i, 2),
                        tblTablas.getValueAt(i, 4)
                    });
        }

    }

    /*
     * Metodo para capturar los campos y editarlos con solo ubicarse sobre el grid, mostrando todos los campos para su edicion
     * 
     */
    private void Editar(int idex) {

        // idex must be a valid row of tblTablas; column 3 holds the table id that reselects the
        // combo.
        cboTabGen.setSelectedValue(tblTablas.getValueAt(idex, 3));
        TxtCodigo.setText(tblTablas.getValueAt(idex, 0).toString());
        txtNombre.setText(tblTablas.getValueAt(idex, 2).toString());

        // Only a String "1" counts as active; any other value, including a non-String 1, clears
        // the checkbox.
        if (tblTablas.getValueAt(idex, 4).equals("1")) {
            ChkEstado.setSelected(true);
        } else {
            ChkEstado.setSelected(false);
        }

        // The loaded row is shown read-only with Editar enabled, so the user has to press Editar
        // before Aceptar can save it as operation 2.
        flag = 2;
        Habilitar(false, true);

    }

    /*
     * Habilitar todos los campos 
     * 
     */
    private void Habilitar(boolean res, boolean est) {
        // res drives the header fields and Aceptar together, est drives Editar; the combinations
        // used are (false,false) at start, (true,false) for Nuevo, (true,true) for Editar and
        // (false,true) after a row is loaded.
        clsUtilidades.Habilitartxt(pnlCabecera, res);
        btnAceptar.setEnabled(res);
        btnEditar.setEnabled(est);
    }

    /*
     * Limpiar todos los campos 
     * 
     */
    private void Limpiar() {
        clsUtilidades.limpiartxt(pnlCabecera);
        // Returning to 1 means the next save is sent as operation 1 whatever was loaded before.
        flag = 1;
    }

    /*
     * Opciones para grabar las tablas generales, aqui indicamos las entidades a utilizar para el proceso en la base de datos
     * 
     */
    private void OperacionesGrabar() {
        LogG = new LogTablasGen();
        IdG = new IdTablasGen();
        // flag is not reset after saving, so a second save keeps the same operation code.
        IdG.setOp(flag);
        IdG.setIdGenerico(TxtCodigo.getText());
        IdG.setCorrelativo(cboTabGen.getSelectedValue().toString());
        IdG.setNombre(txtNombre.getText());

        if (ChkEstado.isSelected()) {
            IdG.setEstado("1");
        } else {
            IdG.setEstado("0");
        }

        // The outcome is read back from IdG through getOpRet after this call, and the returned
        // text is shown only when that code is not 1.
        String Msg = LogG.Grabartablas(IdG);

        // On success the grid is reloaded with the current filter text so it reflects the saved
        // row.
        if (IdG.getOpRet() == 1) {
            LIstarTablas(TxtFiltrar.getText());
            JOptionPane.showInternalMessageDialog(this, "Operacion Efectuada con exito",
                    "Informacion del Sistema", JOptionPane.INFORMATION_MESSAGE);
        } else {
            MessageBox.Show(Msg, Msg);
        }

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jButton2 = new JButton();
        btnAceptar = new JButton();
        jButton5 = new JButton();
        btnSalir = new JButton();
        pnlCabecera = new JPanel();
        jLabel1 = new JLabel();
        TxtCodigo = new JTextField();
        jLabel5 = new JLabel();
        ChkEstado = new JCheckBox();
        jLabel3 = new JLabel();
        cmbTabla = new JComboBox<>();
        txtNombre = new JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("TABLAS GENERALES DE PERSONAL");
        setPreferredSize(new Dimension(471, 400));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(0, 26));

        // getResource returns null for a missing file and ImageIcon then fails, so these images
        // must be on the classpath under /resources for the frame to build.
        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Criterio de Busqueda  :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar  ");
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

        jScrollPane1.setPreferredSize(new Dimension(19, 200));

        // Placeholder model; cabecera replaces it in the constructor.
        tblGrid.setModel(new DefaultTableModel(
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
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(0, 150));
        jPanel2.setLayout(new BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(310, 30));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        // Button with no listener, used only as a visual separator in the toolbar, as is jButton5.
        jButton2.setText("  |  ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton5.setText("  |  ");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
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

        pnlCabecera.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.setPreferredSize(new Dimension(456, 230));
        // Null layout: each control in this panel is placed only by its setBounds call, so any
        // added control needs explicit bounds.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        // The code field is neither editable nor enabled here; it is filled only by Editar and
        // cleared by Limpiar.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Tabla General :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(5, 29, 90, 22);

        ChkEstado.setSelected(true);
        ChkEstado.setText("Estado ");
        pnlCabecera.add(ChkEstado);
        ChkEstado.setBounds(100, 80, 80, 22);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(5, 53, 60, 22);

        // Placeholder items; LLenarTablas swaps in cboTabGen.
        cmbTabla.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Together with the action listener below, one user selection change fires a DESELECTED
        // and a SELECTED item event and then an action event, so LIstarTablas can run up to three
        // times per change.
        cmbTabla.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTablaItemStateChanged(evt);
            }
        });
        cmbTabla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTablaActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbTabla);
        cmbTabla.setBounds(100, 29, 190, 22);
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(100, 53, 190, 22);

        jPanel2.add(pnlCabecera, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void cmbTablaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbTablaActionPerformed
        // Llamada al metodo LIstarTablas
        LIstarTablas(TxtFiltrar.getText());

    }//GEN-LAST:event_cmbTablaActionPerformed

    private void cmbTablaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTablaItemStateChanged
        // Llamada al metodo LIstarTablas
        LIstarTablas(TxtFiltrar.getText());
    }//GEN-LAST:event_cmbTablaItemStateChanged

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed

        if (clsUtilidades.isNotBlank(txtNombre)) {
            OperacionesGrabar();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void tblGridMousePressed(MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        // getSelectedRow returns -1 when no row is selected, which Editar does not check.
        Editar(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        // Habilitar todos los campos cuando se cliquea el boton Editar
        Habilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        // Para limpiar los campos cuando se cliquea el boton nuevo
        Limpiar();
        // Para habilitar todos los campos
        Habilitar(true, false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Closes without the confirmation asked by the Escape and Alt+S shortcuts.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed
    private void setJTexFieldChanged_Generico(final JTextField txt) {
        // All three callbacks route to printIt_Generico, which decides by event type whether to
        // reload.
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType
                type = documentEvent.getType();
        // CHANGE events report attribute changes only, so just insertions and removals trigger a
        // reload; typing "abc" runs three queries, and setText on a non-empty field runs two, one
        // for the removal and one for the insertion.
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Filtrar();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Filtrar();
            }
        }
    }

    private void txtChanged_Filtrar() {
        // Always reads TxtFiltrar, whichever field's document fired the event.
        LIstarTablas(TxtFiltrar.getText());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox ChkEstado;
    private JTextField TxtCodigo;
    /**
     * Its text is the nombre_campo filter for every listing, including the reload after a save.
     */
    private JTextField TxtFiltrar;
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JComboBox cmbTabla;
    private JButton jButton2;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPanel pnlCabecera;
    /**
     * Grid whose row indexes match the rows of tblTablas.
     */
    private JTable tblGrid;
    private JTextField txtNombre;
    // End of variables declaration//GEN-END:variables
}
