/*
 * Maintains solutions linked to faults in an internal frame. A grid lists the solutions, a header
 * form creates, edits or deletes one, and a filter box reloads the list as it is typed. Listar
 * fetches rows off the event thread through a SwingWorker and keeps the fetched model in tblS,
 * whose row order matches the grid, so Editar can read the hidden fault code by grid row. Editar,
 * Nuevo and the fault lookup fill idFalla, idSol and operacion, which Grabar sends in one
 * IdServicios request with operation 1, 2 or 3. A save whose return code is 1 disables the form
 * and reloads the list; any other code shows the returned message.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.servicios.LogServicios;
import amipro.layerlogic.servicios.LogSoluciones;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.listados.frmListarFallas;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmRegistrarSoluciones extends javax.swing.JInternalFrame {

    /**
     * Rebuilt by Grabar and ValidaFallas on each call, so neither keeps state between calls;
     * ValidaFallas reuses this same field for its condition.
     */
    private IdServicios IdS;
    private LogSoluciones LogS;
    /**
     * Fault code and solution code of the record being worked on, set by Editar, by the fault
     * lookup or by Nuevo, and read by Grabar; a delete acts on whatever Editar last loaded here.
     */
    String idFalla;
    String idSol;
    /**
     * Result of the latest listing; row i of the grid was built from row i here, which Editar
     * relies on when it indexes by the grid's selected row.
     */
    private ListTableModel tblS;
    /**
     * The worker started most recently; done() compares itself with this to decide whether its
     * result is still wanted.
     */
    private SwingWorker workerListar;
    private ModelClass Model;
    /**
     * Operation code passed to Grabar by the Grabar button: 1 after Nuevo, 2 after Editar; a
     * delete passes 3 directly instead.
     */
    private int operacion;
    private LogServicios LogF;
    /**
     * Result of the last fault lookup by code; the Enter handler reads its first row right after
     * ValidaFallas returns true.
     */
    private ListTableModel tblF;

    public frmRegistrarSoluciones() {
        // The components must exist before cabera replaces the grid model and before Listar's
        // worker writes into that model; the filter listener is attached last, after the first
        // listing has started.
        initComponents();
        cabera();
        Listar();
        Habilitar(false, false);
        setJTexFieldChanged(TxtFiltrar);
    }

    /**
     * Replaces the placeholder grid model with three visible columns; the fault code stays only in
     * tblS and is never shown.
     */
    private void cabera() {
        Model = new ModelClass();
        Model.addColumn("Codigo");
        Model.addColumn("Descripcion");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        // The description column takes the frame width minus 80; after pack with the 669-pixel
        // preferred width that is 589.
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(this.getWidth() - 50 - 30);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(50);
    }

    private void Listar() {
        // Each call starts a separate worker, and typing in the filter calls this on every insert
        // and remove, so several workers can overlap; each one has its own IdS, LogS and result,
        // and only the worker started last sets tblS and fills the grid.
        SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected Object doInBackground() throws Exception {
                lblLoader.setVisible(true);
                IdServicios IdS = new IdServicios();
                LogSoluciones LogS = new LogSoluciones();
                // Single quotes in the filter are doubled so the text stays inside the SQL
                // literal: typing O'Ring gives Where nombre ilike '%O''Ring%' order by idfalla,
                // and an empty filter gives '%%', which matches every non-null name.
                IdS.setCondicion("Where nombre ilike '%" + TxtFiltrar.getText().replace("'", "''") + "%' order by idfalla");
                resultado = LogS.v_listar_soluciones(IdS);
                return resultado;
            }

            // Runs on the event thread after doInBackground; if the fetch threw, resultado is
            // still null when this runs.
            protected void done() {
                if (this != workerListar) {
                    return;
                }
                // Only a worker that passes the identity check publishes its result, so tblS and
                // the grid always come from the same listing.
                tblS = resultado;
                clsUtilidades.limpiarDatos(tblGrid, Model);
                for (int i = 0; i < tblS.getRowCount(); i++) {
                    try {
                        // The grid shows columns 0, 2 and 3 of the result (solution code, name,
                        // state); column 1, the fault code, is skipped here but read later by
                        // Editar.
                        Model.addRow(new Object[]{
                            tblS.getValueAt(i, 0),
                            tblS.getValueAt(i, 2),
                            tblS.getValueAt(i, 3),});
                        this.finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmRegistraFalla.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                lblLoader.setVisible(false);
            }
        };
        // Stored before execute, so that this worker is the one done() recognises as current.
        workerListar = work;
        work.execute();
    }

    /**
     * The first flag enables the header fields and the Grabar button together; the second controls
     * only Eliminar, so Nuevo passes (true, false) and the Editar button passes (true, true).
     */
    private void Habilitar(boolean res, boolean est) {
        clsUtilidades.Habilitar(pnlCabecera, res);
        btnAceptar.setEnabled(res);
        btnEliminar.setEnabled(est);
    }

    /**
     * Only the name is checked: a blank one shows a warning, focuses and selects the field, and
     * returns false so btnAceptarActionPerformed skips Grabar.
     */
    private boolean validar() {
        boolean res = false;

        if (!clsUtilidades.isNotBlank(TxtNombre.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese Correctamente la descripción", "Alerta", JOptionPane.WARNING_MESSAGE);
            TxtNombre.requestFocus();
            TxtNombre.selectAll();
        } else {
            res = true;
        }
        return res;
    }

    private void Grabar(int op) {
        IdS = new IdServicios();
        LogS = new LogSoluciones();

        // The same call serves insert, update and delete; the operation code decides which, and
        // the remaining fields are sent whatever the code.
        IdS.setOp(op);
        IdS.setIdfalla(idFalla);
        IdS.setIdsolucion(idSol);
        IdS.setNombre(TxtNombre.getText());
        // The checkbox maps to the state letter "A" when ticked and "I" otherwise, the same
        // letters Editar reads back from column 3.
        if (chkEstado.isSelected()) {
            IdS.setEstado("A");
        } else {
            IdS.setEstado("I");
        }
        IdS.setIdusuario(frmIngreso.IdUsuario);
        // The returned text is used only for the error dialog; success is judged from the return
        // code the call leaves in IdS.
        String Msg = LogS.Grabar(IdS);
        if (IdS.getOpRet() == 1) {
            Habilitar(false, false);
            Listar();
        } else {
            JOptionPane.showMessageDialog(this, "Codigo :" + Msg, "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void Editar() {
        int row = tblGrid.getSelectedRow();
        // Reads the grid's selected row index straight from tblS, which holds because Listar added
        // the grid rows in tblS order; column 1 is the fault code and column 0 the solution code.
        idFalla = tblS.getValueAt(row, 1).toString();
        idSol = tblS.getValueAt(row, 0).toString();
        txtIdFalla.setText(tblS.getValueAt(row, 1).toString());
        TxtCodigo.setText(tblS.getValueAt(row, 0).toString());
        TxtNombre.setText(tblS.getValueAt(row, 2).toString());
        // Any state other than "A" leaves the checkbox unticked.
        if (tblS.getValueAt(row, 3).toString().equals("A")) {
            chkEstado.setSelected(true);
        } else {
            chkEstado.setSelected(false);
        }
        // Loading a record leaves the form disabled; the Editar button must be pressed before it
        // can be changed and saved with operacion 2.
        Habilitar(false, false);
        operacion = 2;
    }

    private boolean ValidaFallas() {
        boolean res = false;
        IdS = new IdServicios();
        LogF = new LogServicios();
        // Looks the typed code up by exact match, with quotes doubled as in Listar; any returned
        // row counts as valid.
        IdS.setCondicion("Where idfalla='" + txtIdFalla.getText().replace("'", "''") + "' order by idfalla");
        tblF = LogF.v_listarfallas(IdS);
        if (tblF.getRowCount() > 0) {
            res = true;
        }
        return res;
    }

    private void ListarFallas() {
        // The second argument makes the dialog modal, so setVisible blocks and the lines after it
        // read the selection only once the dialog has closed.
        frmListarFallas v = new frmListarFallas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Position 0 of the dialog's data is the fault code and position 1 its description; the
        // code fills both the visible field and idFalla.
        txtIdFalla.setText(v.data.get(0).toString());
        txtDescfalla.setText(v.data.get(1).toString());
        idFalla = v.data.get(0).toString();
    }

    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        lblLoader = new javax.swing.JLabel();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        txtDescfalla = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtIdFalla = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        BtnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE BUSQUEDA DE SOLUCIONES");
        setPreferredSize(new java.awt.Dimension(669, 425));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(234, 30));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel3.setText("   ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel5.setText("    ");
        jToolBar1.add(jLabel5);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel6.setText("   ");
        jToolBar1.add(jLabel6);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        lblLoader.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/loader.gif"))); // NOI18N
        jToolBar1.add(lblLoader);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCabecera.setPreferredSize(new java.awt.Dimension(0, 80));
        // With no layout manager every header component is placed by the absolute bounds set right
        // after it is added.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 100, 22);

        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 53, 70, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 53, 460, 22);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 84, 70, 22);

        txtDescfalla.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtDescfalla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDescfallaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtDescfallaKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtDescfalla);
        txtDescfalla.setBounds(140, 30, 400, 22);

        jLabel7.setText("Nombre :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(10, 30, 70, 22);

        txtIdFalla.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdFalla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdFallaKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdFalla);
        txtIdFalla.setBounds(80, 30, 60, 22);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(0, 250));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));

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

        jLabel4.setText("Falla :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new java.awt.Insets(2, 2, 2, 0));
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        BtnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        BtnBuscar.setText("Buscar");
        BtnBuscar.setFocusable(false);
        BtnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        BtnBuscar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        BtnBuscar.setMaximumSize(new java.awt.Dimension(28, 24));
        BtnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(BtnBuscar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        // Placeholder model; cabera replaces it with the three-column model as soon as the
        // constructor runs.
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
    }

    /**
     * Starts a new record: clears the header fields, enables the form without Eliminar, selects
     * operation 1 and clears the fault code until one is looked up.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        clsUtilidades.limpiartxt(pnlCabecera);
        Habilitar(true, false);
        operacion = 1;
        idFalla = "";
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (validar()) {
            Grabar(operacion);
        }
    }

    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane p = new JOptionPane();
            // The dialog has no parent frame, and only a "Si" answer, the first option, leads to a
            // delete with operation 3 on the record last loaded by Editar.
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Grabar(3);
            }
        }
    }

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {
        // Only hides the frame; nothing is released here, so the fields and grid keep their state.
        setVisible(false);
    }

    private void TxtNombreKeyPressed(java.awt.event.KeyEvent evt) {

    }

    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {
        // Typing stops when the text has exactly 50 characters; the check is for equality, so text
        // longer than that, set by Editar, is not held back.
        if (TxtNombre.getText().length() == 50) {
            evt.consume();
        }
    }

    /**
     * Turns on the form and Eliminar for the record already loaded by a grid click or key.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {
        Habilitar(true, true);
    }

    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
        // Down arrow moves the focus to the grid
        if (evt.getKeyCode() == 40) {
            tblGrid.requestFocus();
        }
    }

    private void BtnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        // Reloads with the current filter text; typing in the filter already does this through the
        // document listener.
        Listar();
    }

    /**
     * Any key in the grid enables the Edit button.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {
        btnEditar.setEnabled(true);
        // Delete key removes the selected record
        if (evt.getKeyCode() == 127 && tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane p = new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                // Editar runs first so that idFalla and idSol belong to the selected row before
                // the delete is sent.
                Editar();
                Grabar(3);
            }
        }
        // F12 loads the selected record for editing
        if (evt.getKeyCode() == 123) {
            Editar();
        }
    }

    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {
        // Every mouse press in the grid loads the row under the selection into the form, so a
        // single click is enough to pick the record Eliminar will delete.
        Editar();
    }

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {
        // A double click reloads the same row and also turns on the Editar button.
        if (evt.getClickCount() == 2) {
            Editar();
            btnEditar.setEnabled(true);
        }
    }

    private void txtDescfallaKeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void txtDescfallaKeyTyped(java.awt.event.KeyEvent evt) {
        
    }

    private void txtIdFallaKeyPressed(java.awt.event.KeyEvent evt) {
        // F1 opens the fault list; Enter opens it only when the code is not found
        if (evt.getKeyCode() == 112) {
            ListarFallas();
        }
        if (evt.getKeyCode() == 10) {
            // Enter with a known code fills the description and idFalla from the first matching
            // row; an unknown code opens the fault list instead.
            if (!ValidaFallas()) {
                ListarFallas();
            } else {
                idFalla = tblF.getValueAt(0, 0).toString();
                txtDescfalla.setText(tblF.getValueAt(0, 1).toString());
            }
        }
    }
    private javax.swing.JButton BtnBuscar;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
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
    private javax.swing.JLabel lblLoader;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtDescfalla;
    private javax.swing.JTextField txtIdFalla;

    /**
     * Listens on the document rather than on keys, so pasted text and programmatic changes also
     * trigger a reload.
     */
    private void setJTexFieldChanged(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute-only CHANGE events are ignored; inserted or removed text starts a new listing with
     * the current filter.
     */
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged_codigo();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            txtChanged_codigo();
        }
    }

    /**
     * Each reload reads the filter text when its worker runs, not when the edit happened.
     */
    private void txtChanged_codigo() {
        Listar();
    }
}
