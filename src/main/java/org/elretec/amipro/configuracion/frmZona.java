/*
 * A Swing internal frame that maintains zone records: a header panel holds the code, name,
 * district code, district name and an active checkbox, and a grid below lists the stored zones.
 * The constructor builds the grid columns before the first Cargar call fills the grid from
 * LogZona.Seleccionar, and each successful save or delete reloads it the same way. Picking a grid
 * row copies that row from tableZona into the header through Editar, which sets the static flag to
 * 2. limpiar sets the flag back to 1, and Operaciones passes it as the operation code to
 * LogZona.Insertar. District fields are filled by an exact code lookup through LogDistrito or by a
 * listing dialog.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdDistrito;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogDistrito;
import amipro.layerlogic.configuracion.LogZona;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmZona extends javax.swing.JInternalFrame {

    /**
     * Operation code handed to IdZona.setOp on save: limpiar sets it to 1 and Editar sets it to 2.
     * Being static, it is shared by every open frmZona instance, so loading a row in one frame
     * changes what a save in another frame sends.
     */
    static int flag = 1;

    /**
     * Model shown by tblGrid. Its rows are added in the same order as the rows of tableZona, which
     * lets a grid row index be used directly against tableZona.
     */
    ModelClass modelo;
    LogZona clszona;
    IdZona idzon;
    LogDistrito clsdist;
    IdDistrito iddist;
    /**
     * Result of the last Cargar query. Editar and Eliminar read the selected record's code, name,
     * district and status from it by the grid's selected row index, so it must stay in step with
     * modelo.
     */
    ListTableModel tableZona;

    /**
     * Order matters here: cargarCabecera must install modelo before Cargar adds rows to it.
     * Habilitar(false, false) then leaves the header read-only until Nuevo or a row edit enables
     * it.
     */
    public frmZona() {
        initComponents();
        estado();
        mapeoTeclas();
        cargarCabecera();
        Cargar("", "");
        Habilitar(false, false);
        TxtNombre.requestFocus();
    }

    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        javax.swing.KeyStroke key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The third argument true binds the stroke to key release rather than key press. The Alt
        // bindings below do the same.
        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK, true);
        map.put(key, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, true);
        map.put(key, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());

        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK, true);
        map.put(key, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.ALT_MASK, true);
        map.put(key, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());

        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.ALT_MASK, true);
        map.put(key, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        key = javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());
    }

    /**
     * JComponent.requestFocus(true) returns whether the focus request is likely to succeed. Only
     * then does the grid take focus, so Down first passes through the filter field and ends on the
     * grid.
     */
    public javax.swing.AbstractAction Accion_Abajo() {
        javax.swing.AbstractAction abajo = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
                    System.out.println("hola abajo");
                }
            }
        };
        return abajo;
    }

    public javax.swing.AbstractAction Accion_F5() {
        javax.swing.AbstractAction f5 = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Operaciones();
            }
        };
        return f5;
    }

    public javax.swing.AbstractAction Accion_Gravar() {
        javax.swing.AbstractAction gravar = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Operaciones();
            }
        };
        return gravar;
    }

    public javax.swing.AbstractAction Accion_F2() {
        javax.swing.AbstractAction f2 = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                TxtFiltrar.requestFocus();
            }
        };
        return f2;
    }

    public javax.swing.AbstractAction Accion_Inicio() {
        javax.swing.AbstractAction Inicio = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                TxtNombre.requestFocus();
            }
        };
        return Inicio;
    }

    /**
     * Unlike the Nuevo toolbar button, this path clears the fields and resets flag to 1 but does
     * not call Habilitar, so the fields keep whatever enabled state they had.
     */
    public javax.swing.AbstractAction Accion_Nuevo() {
        javax.swing.AbstractAction Nuevo = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                limpiar();
            }
        };
        return Nuevo;
    }

    /**
     * Editar itself checks the same row count and single-selection conditions, so this outer check
     * only avoids the call.
     */
    public javax.swing.AbstractAction Accion_Editar() {
        javax.swing.AbstractAction Editar = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (tblGrid.getRowCount() > 0) {
                    if (tblGrid.getSelectedRowCount() == 1) {
                        Editar();
                    }
                }
            }
        };
        return Editar;
    }

    /**
     * showOptionDialog returns the index of the chosen option, so "Si" at index 0 matches
     * YES_OPTION (0). Choosing "No" gives 1 and closing the dialog gives -1, and neither hides the
     * frame.
     */
    public javax.swing.AbstractAction Accion_Salir() {
        javax.swing.AbstractAction salir = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane pFrame = new JOptionPane();
                int eleccion = pFrame.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
        return salir;
    }

    public javax.swing.AbstractAction Accion_Salir1() {
        javax.swing.AbstractAction salir = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane pFrame = new JOptionPane();
                int eleccion = pFrame.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
        return salir;
    }

    /**
     * Closing only hides the frame with setVisible(false). Its fields, grid contents and the
     * static flag remain as they were.
     */
    private void close() {
        this.setVisible(false);
    }

    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * Builds the four grid columns and their preferred widths. Column 2 holds the district code
     * and is passed to setOcultarColumnasJTable. Cargar fills all four columns, with the status
     * text last.
     */
    private void cargarCabecera() {
        modelo = new ModelClass();
        modelo.addColumn("Codigo");
        modelo.addColumn("Nombre");
        modelo.addColumn("Distrito");
        modelo.addColumn("Estado");
        tblGrid.setModel(modelo);

        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(15);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(20);
        clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{2});

    }

    /**
     * Runs only when Validar passes. It builds an IdZona from the header fields, maps the checkbox
     * to "1" or "0" and uses flag as the operation. After Insertar it reads the outcome from
     * idzon.getOpRet(): only 1 shows the success message, clears the form and reloads the grid.
     * Any other value leaves the form untouched for another try.
     */
    private void Operaciones() {
        if (Validar()) {
            idzon = new IdZona();
            clszona = new LogZona();

            idzon.setCodigo(TxtCodigo.getText());
            idzon.setCod_distrito(TxtIdDistrito.getText());
            idzon.setNombre(TxtNombre.getText());
            // The user id is taken from the static field frmIngreso.IdUsuario, so a login must
            // have set it before a save.
            idzon.setCod_usuario(frmIngreso.IdUsuario);

            if (chkEstado.isSelected()) {
                idzon.setEstado("1");
            } else {
                idzon.setEstado("0");
            }
            String msj = "";
            idzon.setOp(flag);
            msj = clszona.Insertar(idzon);
            if (idzon.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
                Cargar("", "");
            }

        }
    }

    /**
     * With an empty Condicion, the whole table is loaded ordered by idzona. Otherwise Filtro names
     * the column matched. For example, Cargar("nombre", "nor") builds " WHERE nombre ILIKE '%nor%'
     * order by idzona", and ILIKE is PostgreSQL's case-insensitive LIKE.
     */
    private void Cargar(String Filtro, String Condicion) {
        idzon = new IdZona();
        clszona = new LogZona();

        if (Condicion.length() > 0) {
            // escape quotes so the filter text stays inside the SQL literal
            idzon.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("'", "''") + "%' order by idzona");
            idzon.setOp(1);
            tableZona = clszona.Seleccionar(idzon);
        } else {
            idzon.setCondicion("order by idzona");
            idzon.setOp(1);
            tableZona = clszona.Seleccionar(idzon);
        }

        // The grid is emptied before refilling, so repeated searches replace rows instead of
        // appending to them.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String valor = "0";
        String estad = null;
        for (int i = 0; i < tableZona.getRowCount(); i++) {
            // Column 3 of the query result is the raw status. Only a value equal to the string "0"
            // shows as "Inactivo"; "1" or any other value shows as "Activo".
            if (tableZona.getValueAt(i, 3).equals(valor)) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }
            modelo.addRow(new Object[]{tableZona.getValueAt(i, 0), tableZona.getValueAt(i, 1), tableZona.getValueAt(i, 2), estad});
        }
    }

    /**
     * Returns true only when the code, name, district code and district name all pass isNotBlank.
     * On a new record the code field holds the "<<Autogenerando>>" text set by limpiar, so it
     * counts as filled.
     */
    private boolean Validar() {
        boolean r = false;
        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;

        } else {
            if (!clsUtilidades.isNotBlank(TxtNombre)) {
                r = false;

            } else {
                if (!clsUtilidades.isNotBlank(TxtIdDistrito)) {
                    r = false;
                } else {
                    if (!clsUtilidades.isNotBlank(TxtDistrito)) {
                        r = false;

                    } else {
                        r = true;
                    }
                }
            }
        }

        return r;
    }

    /**
     * Callers ask for confirmation before calling this. The record code comes from column 0 of
     * tableZona at the selected grid row and is passed as the condition. The grid reloads only
     * when getOpRet() is 1.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                idzon = new IdZona();
                clszona = new LogZona();

                String codigo = tableZona.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                idzon.setCondicion(codigo);
                clszona.Eliminar(idzon);
                if (idzon.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    Cargar("", "");
                }
            }

        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Acts only when exactly one row is selected. It copies code, name and status from tableZona
     * into the header and resolves the district code into the two district fields through
     * EditarDist. The status is trimmed before comparing, so " 1 " still ticks the checkbox. It
     * leaves the fields disabled but enables Eliminar and Editar, and sets flag to 2 so the next
     * save sends operation 2.
     */
    private void Editar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {

                String cod_dist = tableZona.getValueAt(tblGrid.getSelectedRow(), 2).toString();
                String estado = tableZona.getValueAt(tblGrid.getSelectedRow(), 3).toString().trim();

                TxtCodigo.setText(tableZona.getValueAt(tblGrid.getSelectedRow(), 0).toString());
                TxtNombre.setText(tableZona.getValueAt(tblGrid.getSelectedRow(), 1).toString());

                EditarDist(cod_dist);

                if (estado.equals("1")) {
                    chkEstado.setSelected(true);
                } else {
                    chkEstado.setSelected(false);
                }
                Habilitar(false, true);
                flag = 2;
            }

        }

    }

    /**
     * est enables the header text fields and the Aceptar button; res enables the Eliminar and
     * Editar buttons. For example, (true, false) is used for a new record and (false, true) after
     * loading a row.
     */
    private void Habilitar(boolean est, boolean res) {
        clsUtilidades.Habilitartxt(pnlCabecera, est);
        btnAceptar.setEnabled(est);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);
    }

    /**
     * Resets flag to 1 before clearing, so a save after clearing is sent as operation 1 even if a
     * row had been loaded. The code field is refilled because limpiartxt clears every text field
     * in the header panel.
     */
    private void limpiar() {
        flag = 1;
        clsUtilidades.limpiartxt(pnlCabecera);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtNombre.requestFocus();
    }

    /**
     * Sets IdSistema's operation to 4 before building the listing, then reads the chosen code and
     * name from frmListado's static getters. That read relies on setVisible(true) not returning
     * until the listing is closed.
     */
    private void seleccionarFormulario() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        TxtIdDistrito.setText(frmListado.getCodigo());  
        TxtDistrito.setText(frmListado.getNombre());

    }

    /**
     * When the typed district code has no match, this falls back to the picker dialog. When there
     * is a match, the district name is filled from the first matching row.
     */
    private void CargarUbigeo() {
        // Runs only for a non-empty district code. The typed code is trimmed, so " 0101 " is sent
        // as cod_dist = '0101' with operation 2.
        iddist = new IdDistrito();
        clsdist = new LogDistrito();

        if (TxtIdDistrito.getText().length() > 0) {
                    
            iddist.setCondicion(" WHERE cod_dist = '" + TxtIdDistrito.getText().trim().replace("'", "''") + "' order by cod_dist");
            iddist.setOp(2);
            ListTableModel tableListado = clsdist.SeleccionarDptoProvDist(iddist);

            if (tableListado.getRowCount() == 0) {
                seleccionarFormulario();
            } else {
                TxtDistrito.setText(tableListado.getValueAt(0, 1).toString());
            }            
                        
        }
    }

    /**
     * Builds the toolbar, the header panel and the grid panel, and wires each button, key and
     * mouse event to the handler methods below. The handlers rely on the component fields created
     * here.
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
        TxtDistrito = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        TxtIdDistrito = new javax.swing.JTextField();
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

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimieto de Zonas de Venta");
        // The frame's preferred size is set, but the pack() at the end sizes it from the content
        // panels' preferred sizes.
        setPreferredSize(new java.awt.Dimension(434, 395));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(258, 26));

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
        btnAceptar.setText("Aceptar");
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
        pnlCabecera.setPreferredSize(new java.awt.Dimension(0, 110));
        // The header uses a null layout, so every component below is placed with setBounds. A new
        // field needs explicit bounds to appear.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 9, 70, 22);

        // The code field is never editable, so its value comes either from the placeholder text or
        // from a row loaded by Editar.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 9, 100, 22);

        jLabel2.setText("Ubigeo :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 53, 70, 22);

        TxtDistrito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtDistrito);
        TxtDistrito.setBounds(130, 55, 280, 22);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(7, 31, 70, 22);

        TxtIdDistrito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtIdDistrito.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtIdDistritoKeyPressed(evt);
            }
        });
        pnlCabecera.add(TxtIdDistrito);
        TxtIdDistrito.setBounds(80, 55, 50, 22);
        // manejador is added after the specific key listener. Both listeners receive each key
        // event on this field.
        TxtIdDistrito.addKeyListener(manejador);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 32, 330, 22);
        TxtNombre.addKeyListener(manejador);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 79, 80, 22);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new java.awt.Dimension(456, 200));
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

        // This placeholder four-row model is replaced by cargarCabecera right after initComponents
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
     * Deletion needs exactly one selected row and a "Si" answer. Eliminar then checks again that
     * the grid is not empty.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane pFrame = new JOptionPane();
            int eleccion = pFrame.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }

    }//GEN-LAST:event_btnEliminarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * F1 always opens the district listing. Enter triggers the exact-code lookup only when the
     * field holds text; an empty field ignores Enter.
     */
    private void TxtIdDistritoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtIdDistritoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (TxtIdDistrito.getText().length() > 0) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                CargarUbigeo();
            }
        }
    }//GEN-LAST:event_TxtIdDistritoKeyPressed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("nombre", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true, false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Unlike Esc and Alt+S, the Salir button hides the frame without asking for confirmation.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Enables the header fields and Aceptar so a row loaded by Editar can be changed and saved
     * with flag 2.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * The key is dropped once the name already holds 20 characters, which caps typed input at 20.
     * The check applies only to typed keys.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
        if (TxtNombre.getText().length() == 20) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Reloads on every key press using the filter text as it stands when the event fires. In
     * keyPressed that text does not yet include the character of the key being pressed. Enter or
     * Down then moves focus to the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        Cargar("nombre", TxtFiltrar.getText());
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    /**
     * Any key on the grid enables Editar. Delete asks before calling Eliminar, F12 loads the
     * selected row, and B moves to the filter field.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane pFrame = new JOptionPane();
            int eleccion = pFrame.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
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
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * A double click calls Editar again. The press handler has already run Editar for the same
     * row.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        btnEditar.setEnabled(true);
        if (evt.getClickCount() == 2) {
            Editar();
        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Each mouse press on the grid loads the selected row, provided exactly one row is selected at
     * that moment.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Editar();
    }//GEN-LAST:event_tblGridMousePressed

    /**
     * Looks up the district by exact code with operation 2. It fills both district fields from row
     * 0 of the result: column 0 is the code and column 1 is the name.
     */
    private void EditarDist(String Codigo) {
        iddist = new IdDistrito();
        clsdist = new LogDistrito();
        
        iddist.setCondicion(" WHERE cod_dist = '" + Codigo.replace("'", "''") + "'");
        iddist.setOp(2);
        ListTableModel tbgrup = clsdist.SeleccionarDptoProvDist(iddist);
        TxtIdDistrito.setText(tbgrup.getValueAt(0,0).toString());
        TxtDistrito.setText(tbgrup.getValueAt(0,1).toString());
    }

    /**
     * Initialized as a field, so it is already set when the constructor's initComponents call
     * registers it on the name and district code fields.
     */
    ManejadorTecla manejador = new ManejadorTecla();

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDistrito;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtIdDistrito;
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
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    // End of variables declaration//GEN-END:variables

}
