/*
 * Manages carrier records in a Swing internal frame: an upper panel of text fields edits one
 * record, and a lower grid lists the records whose name matches the search box. Listar builds a
 * name filter and asks LogTransportista for rows. It keeps the full result in tblTrans and copies
 * four columns into the grid, and pressing a grid row loads that row from tblTrans into the fields
 * through Editar. Grabar copies the fields into an IdTransportista along with flag, which Limpiar
 * sets to 1 and Editar to 2, and reloads the grid when the save reports success. Keyboard
 * shortcuts bound in mapeoTeclas call the same validate-and-save, clear, focus and exit steps as
 * the toolbar buttons.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdTransportista;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogTransportista;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmTransaportista extends javax.swing.JInternalFrame {

     /**
      * Grid model built by cabecera; Listar clears and refills it on every search, so it holds
      * only the four visible columns.
      */
     private ModelClass Model;
     /**
      * Request object rebuilt on each Listar and Grabar call; it carries either the filter
      * condition or the form values to LogTr.
      */
     IdTransportista IdTr;
     LogTransportista LogTr;
     /**
      * Full result of the last Listar call, kept because Editar reads columns 4 to 8, which the
      * grid does not show. Its rows line up one to one with the grid rows, so sorting or filtering
      * the grid on its own would make Editar load a different record than the one pressed.
      */
     private ListTableModel tblTrans;
     /**
      * Operation code passed to setOp in Grabar. Limpiar resets it to 1 and Editar sets it to 2
      * after loading a row, so a save after pressing a grid row sends 2 and a save after clearing
      * sends 1.
      */
     private int flag = 1;

    /**
     * Order matters: the widgets must exist before cabecera installs the model, and the model must
     * exist before Listar fills it. The filter listener is attached only after the first load, so
     * that load runs once, and the empty search text makes it list every name.
     */
    public frmTransaportista() {
        initComponents();
        cabecera();
        Listar(TxtFiltrar.getText());
        // Starts read-only: the fields and Aceptar are disabled, and Editar stays disabled until a
        // row is pressed.
        Habilitar(false, false);
        setJTexFieldChanged(TxtFiltrar);
        mapeoTeclas();
    }

     /**
      * Binds keys in the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they fire while focus
      * is anywhere inside this frame. A binding for the same key on the focused component or a
      * nearer ancestor, such as the table's arrow keys, is found first and wins. Each name string
      * ties an InputMap entry to its ActionMap entry and must match exactly.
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

        // The true argument makes the Alt shortcuts fire on key release; F2, F5, Escape and the
        // down arrow fire on press.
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

        // The down arrow moves focus from the search box to the grid, so results can be browsed
        // without the mouse.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
            mapaAccion.put("Accion_Abajo", Accion_Abajo());


    }

     /**
      * Alt+B and F2 both put the cursor in the search box, where each keystroke reloads the grid.
      */
     public AbstractAction Accion_Buscar() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TxtFiltrar.requestFocus();
            }

        };

    }

     /**
      * Clears the fields and resets flag to 1 but, unlike the Nuevo button, leaves the enabled
      * state of fields and buttons as it is.
      */
     public AbstractAction Accion_Nuevo() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Limpiar();
            }

        };

    }

      /**
       * requestFocus(true) returns false only when the request is sure to fail; otherwise focus is
       * then passed on to the grid.
       */
      public AbstractAction Accion_Abajo() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
    }

     /**
      * F5 and Alt+G share the Aceptar button's path: validar must pass before Grabar runs, and a
      * failed check does nothing visible.
      */
     public AbstractAction Accion_F5() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (validar()) {
                    Grabar();
                }
            }
        };
    }

    public AbstractAction Accion_Gravar() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (validar()) {
                    Grabar();
                }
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

    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                txtNroDocumento.requestFocus();
            }
        };
    }

    /**
     * Alt+E calls Habilitar(true, true), the same as the Editar button, guarded by the two
     * row-count checks below.
     */
    public AbstractAction Accion_Editar() {

        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() > 1) {
                        Habilitar(true, true);
                    }
                }
            }
        };
    }

    /**
     * Escape and Alt+S ask for confirmation with a Si/No dialog. showOptionDialog is static, so
     * the new JOptionPane instance only serves as the call target. Choice 0 is "Si"; "No" returns
     * 1 and closing the dialog returns -1, and both keep the frame open.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane ventanaMsgBox = new javax.swing.JOptionPane();
                int eleccion = ventanaMsgBox.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,//null para icono por defecto.
                        opciones, "Si");
                if (eleccion == 0) {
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
            @Override
            public void actionPerformed(ActionEvent e) {

                Object[] opciones = {"Si", "No"};
                JOptionPane ventanaMsgBox = new javax.swing.JOptionPane();
                int eleccion = ventanaMsgBox.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,//null para icono por defecto.
                        opciones, "Si");
                if (eleccion == 0) {
                    close();
                }
            }
        };
    }

    /**
     * Only hides the frame, so a later setVisible(true) shows it again with its state intact; the
     * Salir button hides it and also disposes it.
     */
    private void close() {
        this.setVisible(false);
    }

    /**
     * Replaces the placeholder model from initComponents. The widths are set by column index, so
     * they must follow the order of the addColumn calls.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Codigo");
        Model.addColumn("Nombre");
        Model.addColumn("Nro.Documento");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);
    }

    /**
     * Each call runs a fresh query and replaces both tblTrans and the grid contents. For the
     * filter O'Brien the condition becomes where nombre ILIKE '%O''Brien%'. An empty filter gives
     * '%%', which matches every non-null name, and ILIKE ignores letter case.
     */
    private void Listar(String Filtro) {
        IdTr = new IdTransportista();
        LogTr = new LogTransportista();
        // escape single quotes so the filter text stays inside the SQL literal
        IdTr.setCondicion(" where nombre ILIKE '%" + String.valueOf(Filtro).replace("'", "''") + "%'");
        tblTrans = LogTr.ListarTransportista(IdTr);
        // The grid is emptied before copying, so rows from the previous search do not remain.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        // Copies only columns 0 to 3 (code, name, document number, state), row by row in tblTrans
        // order; that ordering is what lets Editar use a grid row index on tblTrans.
        for (int i = 0; i < tblTrans.getRowCount(); i++) {
            Model.addRow(new Object[]{tblTrans.getValueAt(i, 0), tblTrans.getValueAt(i, 1), tblTrans.getValueAt(i, 2), tblTrans.getValueAt(i, 3)});
        }

    }

    /**
     * Copies every field into a new request; TxtCodigo holds the loaded code after Editar.
     */
    private void Grabar() {
        IdTr = new IdTransportista();
        LogTr = new LogTransportista();
        IdTr.setOp(flag);
        IdTr.setIdGenerico(TxtCodigo.getText());
        IdTr.setNombre(txtNombre.getText());
        IdTr.setNro_documento(txtNroDocumento.getText());
        IdTr.setEmail(txtEmail.getText());
        IdTr.setNroLicencia(txtLicencia.getText());
        IdTr.setCategoria(txtCategoria.getText());
        IdTr.setDireccion(TxtDireccion.getText());
        IdTr.setTelefono(txtTelefono.getText());
        // The checkbox is stored as "1" when checked and "0" otherwise, the same value Editar
        // compares against when loading.
        if (ChkEstado.isSelected()) {
            IdTr.setEstado("1");
        } else {
            IdTr.setEstado("0");
        }

        LogTr.GrabarTransaportista(IdTr);
        // Only an OpRet of 1 after the call shows the success message and reloads the grid with
        // the current filter, so the saved row appears. Any other value leaves the form unchanged
        // without a message.
        if (IdTr.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Proceso efectuado con exito", "INFROMACI\u00d3N DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                Listar(TxtFiltrar.getText());
        }

    }

    /**
     * res enables the header text fields and Aceptar together, and est enables the Editar button.
     * The calls are (false, false) at start, (true, false) for Nuevo, (false, true) after loading
     * a row and (true, true) for Editar.
     */
    private void Habilitar(boolean res, boolean est) {
        clsUtilidades.Habilitartxt(pnlCabecera, res);
        btnAceptar.setEnabled(res);
        btnEditar.setEnabled(est);
    }

    /**
     * Resets flag to 1, so the next Grabar sends 1 as its operation.
     */
    private void Limpiar() {
        clsUtilidades.limpiartxt(pnlCabecera);
        flag = 1;
    }

    /**
     * index is a grid row used directly on tblTrans. Columns 0 to 8 are read: 0 code, 1 name, 2
     * document, 3 state, 4 email, 5 license, 6 category, 7 address, 8 phone. Column 7 is the only
     * one checked for null; each other value is trimmed after toString.
     */
    private void Editar(int index) {
        TxtCodigo.setText(tblTrans.getValueAt(index, 0).toString().trim());
        txtNombre.setText(tblTrans.getValueAt(index, 1).toString().trim());
        txtNroDocumento.setText(tblTrans.getValueAt(index, 2).toString().trim());
        if (tblTrans.getValueAt(index, 7) != null) {
            TxtDireccion.setText(tblTrans.getValueAt(index, 7).toString().trim());
        }

        txtEmail.setText(tblTrans.getValueAt(index, 4).toString().trim());
        txtTelefono.setText(tblTrans.getValueAt(index, 8).toString().trim());
        txtLicencia.setText(tblTrans.getValueAt(index, 5).toString().trim());
        txtCategoria.setText(tblTrans.getValueAt(index, 6).toString().trim());
        // State is compared with the string "1"; any other value, including a value of another
        // type, clears the checkbox.
        if (tblTrans.getValueAt(index, 3).equals("1")) {
            ChkEstado.setSelected(true);
        } else {
            ChkEstado.setSelected(false);
        }

        // Fields stay disabled, so the loaded record is only viewed until Editar is pressed. Flag
        // 2 is what Grabar will then send along with the loaded code.
        Habilitar(false, true);
        flag = 2;
    }

    /**
     * Requires a non-blank document number, name, license and category, checked in that order;
     * email, address and phone may be empty. The first blank field makes it return false without
     * any message or focus change.
     */
    private boolean validar() {
        boolean res = false;

        if (!clsUtilidades.isNotBlank(txtNroDocumento)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNombre)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtLicencia)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtCategoria)) {
            res = false;
        } else {
            res = true;
        }

        return res;

    }

    /**
     * Lays out a toolbar at the top, the field panel in the center and the search bar with the
     * grid at the bottom. pnlCabecera uses a null layout, so every label and field is placed by
     * absolute setBounds values, and resizing the frame does not move them.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNroDocumento = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        txtTelefono = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNombre = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtLicencia = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtEmail = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtCategoria = new javax.swing.JTextField();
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
        setTitle("REGISTRO DE TRASANPORTISTAS");
        setPreferredSize(new java.awt.Dimension(560, 452));

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(310, 30));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        // Toolbar buttons are not focusable, so clicking them leaves keyboard focus where it was
        // inside the form.
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel10.setText("  |  ");
        jToolBar1.add(jLabel10);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnAceptar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAceptarMouseClicked(evt);
            }
        });
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel11.setText("  |  ");
        jToolBar1.add(jLabel11);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.setPreferredSize(new java.awt.Dimension(456, 200));
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 5, 94, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("R.U.C/D.N.I  :  ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(270, 5, 90, 22);

        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNroDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(370, 5, 130, 22);

        // The code field is neither editable nor enabled; its text comes from Editar and is sent
        // back by Grabar.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel6.setText("Direccion : ");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(5, 51, 94, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDireccion);
        TxtDireccion.setBounds(100, 51, 400, 22);

        // Starts checked, so a save keeps state "1" unless the box is unchecked.
        ChkEstado.setSelected(true);
        ChkEstado.setText("Estado ");
        pnlCabecera.add(ChkEstado);
        ChkEstado.setBounds(420, 121, 90, 22);

        jLabel7.setText("Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(5, 98, 94, 22);

        txtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTelefono);
        txtTelefono.setBounds(100, 98, 140, 22);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(5, 28, 94, 22);

        txtNombre.setToolTipText("");
        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(100, 28, 400, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Lic.Conducir :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(240, 98, 90, 22);

        txtLicencia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtLicencia);
        txtLicencia.setBounds(340, 98, 160, 22);

        jLabel8.setText("E-mail :");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(5, 74, 94, 22);

        txtEmail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtEmail);
        txtEmail.setBounds(100, 74, 400, 22);

        jLabel9.setText("Categoria :");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(5, 121, 94, 22);

        txtCategoria.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCategoria);
        txtCategoria.setBounds(100, 121, 140, 22);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(0, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Criterio de Busqueda  :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 8));
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar  ");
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

        jScrollPane1.setPreferredSize(new java.awt.Dimension(19, 200));

        // Placeholder model with four empty rows; cabecera replaces it as soon as initComponents
        // returns.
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
        // The mouse press, rather than the click, loads the selected row into the form.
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
     * Enables all fields and Aceptar while keeping Editar enabled; flag stays at whatever Editar
     * or Limpiar last set.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed

    }//GEN-LAST:event_btnBuscarActionPerformed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        if (evt.getClickCount() == 2) {
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Limpiar runs first, so a field left unset by Editar, such as a null address, does not keep
     * the previous record's text; Editar then sets flag to 2.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Limpiar();
        Editar(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed

    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Clears the form and enables editing; Editar is disabled because no record is loaded.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Limpiar();
        Habilitar(true, false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked

    }//GEN-LAST:event_btnAceptarMouseClicked

    /**
     * Same validate-then-save path as F5 and Alt+G.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        if (validar()) {
            Grabar();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Unlike the keyboard exit, this path asks no confirmation and disposes the frame as well as
     * hiding it.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Consumes each typed character once the text reaches 11 characters, which caps typed input at
     * 11: with 11 characters present, the twelfth keystroke is dropped.
     */
    private void txtNroDocumentoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocumentoKeyTyped
        if (txtNroDocumento.getText().length() == 11) {
            evt.consume();
        }
    }//GEN-LAST:event_txtNroDocumentoKeyTyped

    /**
     * Same cap for the address, at 100 characters.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
        if (TxtDireccion.getText().length() == 100) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtDireccionKeyTyped

     /**
      * Registers one listener on the field's Document that routes each of its three callbacks to
      * printIt_Generico; the constructor attaches it once, to TxtFiltrar.
      */
     private void setJTexFieldChanged(javax.swing.JTextField txt) {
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

     /**
      * CHANGE events report attribute changes rather than text changes, so only INSERT and REMOVE
      * reload the grid. Typing over a selection produces a remove followed by an insert, so the
      * query runs twice.
      */
     private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_Filtrar();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_Filtrar();
        }

    }

    /**
     * Reloads with the full current text of the search box on every text change.
     */
    private void txtChanged_Filtrar() {
        Listar(TxtFiltrar.getText().toString());
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox ChkEstado;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDireccion;
    /**
     * Search box; every insert or removal reruns Listar with its text.
     */
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    /**
     * Grid whose rows mirror tblTrans; pressing a row loads it through Editar.
     */
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCategoria;
    private javax.swing.JTextField txtEmail;
    private javax.swing.JTextField txtLicencia;
    private javax.swing.JTextField txtNombre;
    /**
     * Document number; typing stops at 11 characters, and validar requires it to be non-blank.
     */
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtTelefono;
    // End of variables declaration//GEN-END:variables
}
