/*
 * Maintains either the guarantors or the contacts of one client in a Swing internal frame,
 * choosing the mode from IdSistema.getOpe(): 1 for guarantors, 2 for contacts. The client is
 * picked by typing a document or reference code in txtCodigo and pressing Enter (FiltrarCliente)
 * or F1 (the frmListadoClientes dialog). Picking a client stores its id in idCodgigo_cli and loads
 * a database view into tlbContac, of which modelData shows three columns in tblGrid. Pressing a
 * grid row copies it into the header fields and sets flag to 2, while Nuevo clears them and sets
 * flag to 1. Aceptar validates, saves through LogContacto with flag as the operation, then reloads
 * the grid for the same client, so a client must be chosen before saving.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogContacto;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

@SuppressWarnings("serial")
public class frmInternalContactoGarante extends javax.swing.JInternalFrame {

    /**
     * Grid model that tblGrid actually displays; CabecerModel replaces it with a new instance, so
     * always read this field rather than caching it.
     */
    ModelClass modelData;
    private LogCliente logCli;
    private IdCliente idCli;
    /**
     * Full rows of the last loaded view, kept so a grid row index can be mapped back to all of its
     * columns when editing.
     */
    private ListTableModel tlbContac;
    Vector vect;
    /**
     * Operation code sent with each save: 1 after construction or Nuevo, 2 once a grid row has
     * been loaded into the header.
     */
    private int flag;
    private ListTableModel tlbEditaCiente;
    private int _idCliente;
    private IdContacto idC;
    LogContacto LogC;
    /**
     * Id of the selected client, set only by FiltrarCliente and seleccionarCliente and used both
     * to save and to reload the grid.
     */
    private String idCodgigo_cli;

    public frmInternalContactoGarante() {
        initComponents();

        // Replaces the designer's four-column placeholder model before anything else touches
        // tblGrid.
        CabecerModel();
        // Header fields and Aceptar start locked; only Nuevo or Editar unlock them.
        Hbilitar(false);
        vect = new Vector();
        flag = 1;

        // Any getOpe() value other than 1 or 2 leaves the title unset.
        switch (IdSistema.getOpe()) {
            case 1:
                setTitle("Mantenimeinto de Garantes");
                break;
            case 2:
                setTitle("Mantenimeinto de Contacto  ");
                break;

        }
        // Editar stays off until a grid row has been pressed, since it only unlocks fields already
        // filled from a row.
        btnEditar.setEnabled(false);

        // Every child of pnlCabecera gets the navigation listener, so txtCodigo receives each key
        // press both here and in its own designer listener; Enter there both searches and moves
        // focus.
        Component[] componentes = pnlCabecera.getComponents();

        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);

                }
            });
        }
    }

    // Moves the focus between the header fields with Enter and the arrow keys
    private void Teclas(KeyEvent evt) {
        // 10 and 40 are KeyEvent.VK_ENTER and VK_DOWN; the chain runs txtNroDocumento, txtCodigo,
        // txtNomContacto, TxtDireccion, txtTelefono, ChkEstado and wraps back to txtCodigo.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {
            if (evt.getSource() == txtNroDocumento) {
                txtCodigo.requestFocus();
            }
            if (evt.getSource() == txtCodigo) {
                txtNomContacto.requestFocus();
            }
            if (evt.getSource() == txtNomContacto) {
                TxtDireccion.requestFocus();
            }
            if (evt.getSource() == TxtDireccion) {
                txtTelefono.requestFocus();
            }

            if (evt.getSource() == txtTelefono) {
                ChkEstado.requestFocus();

            }
            if (evt.getSource() == ChkEstado) {
                txtCodigo.requestFocus();
            }

        }

        // 38 is KeyEvent.VK_UP, walking the same chain backwards.
        if (evt.getKeyCode() == 38) {
            if (evt.getSource() == txtCodigo) {
                txtNroDocumento.requestFocus();
            }
            if (evt.getSource() == txtNomContacto) {
                txtCodigo.requestFocus();
            }
            if (evt.getSource() == TxtDireccion) {
                txtNomContacto.requestFocus();
            }
            if (evt.getSource() == txtTelefono) {
                TxtDireccion.requestFocus();;

            }
            if (evt.getSource() == ChkEstado) {
                txtTelefono.requestFocus();
            }
            if (evt.getSource() == txtCodigo) {
                ChkEstado.requestFocus();
            }

        }
    }

    /**
     * Copies the header fields into a fresh IdContacto using the guarantor setters and hands it to
     * LogContacto.GuardarAval, with the operation taken from flag and the owner from
     * idCodgigo_cli.
     */
    private void GuardarAval() {
        idC = new IdContacto();
        LogC = new LogContacto();
        idC.setOp(flag);
        idC.setIdAval(TxtCodigo.getText());
        idC.setDatos(txtNomContacto.getText());
        idC.setDirAval(TxtDireccion.getText());
        idC.setNroDocumento(txtNroDocumento.getText());
        idC.setTlfGarante(txtTelefono.getText());
        idC.setIdcliente(idCodgigo_cli);
        // The checkbox maps to the text flags "1" (checked) and "0" (unchecked); the designer
        // leaves it checked.
        if (ChkEstado.isSelected()) {
            idC.setEstado("1");
        } else {
            idC.setEstado("0");
        }
        String msj = LogC.GuardarAval(idC);
        // The returned message is shown only when the operation result set on idC is not 1, so a
        // result of 1 stays silent.
        if (idC.getOpRet() != 1) {
            MessageBox.Show(msj, msj);
        }
    }

    /**
     * Same flow as GuardarAval but with the contact setters and LogContacto.GuardarContacto; the
     * status and result handling are identical.
     */
    private void GuardarContacto() {
        idC = new IdContacto();
        LogC = new LogContacto();
        idC.setOp(flag);
        idC.setIdContacto(TxtCodigo.getText());
        idC.setNom_contact(txtNomContacto.getText());
        idC.setDir_Contact(TxtDireccion.getText());
        idC.setNroDoc_Contact(txtNroDocumento.getText());
        idC.setNroTlf_Contact(txtTelefono.getText());
        idC.setIdcliente(idCodgigo_cli);
        if (ChkEstado.isSelected()) {
            idC.setEstado("1");
        } else {
            idC.setEstado("0");
        }
        String msj = LogC.GuardarContacto(idC);
        if (idC.getOpRet() != 1) {
            MessageBox.Show(msj, msj);
        }
    }

    /**
     * Accepts the form only when document number, contact name and phone are all non-blank;
     * address and status are not checked. The first failing field returns false with no message,
     * so Aceptar simply does nothing.
     */
    private boolean validar() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtNroDocumento)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtNomContacto)) {
            res = false;
        } else if (!clsUtilidades.isNotBlank(txtTelefono)) {
            res = false;
        } else {
            res = true;
        }

        return res;
    }

    private void Editar(int idcliente) {
        logCli = new LogCliente();
        idCli = new IdCliente();

        idCli.setCondicion(" WHERE  idcliente= " + idcliente + " order by idcliente");
        idCli.setOp(1);
        tlbEditaCiente = logCli.Seleccionar(idCli);
        logCli.closeConnection();
        if (tlbEditaCiente.getRowCount() > 0) {
            _idCliente = Integer.parseInt(tlbEditaCiente.getValueAt(0, 0).toString());
            txtNroDocumento.setText(tlbEditaCiente.getValueAt(0, 1).toString().trim());
            txtNombre.setText(tlbEditaCiente.getValueAt(0, 2).toString());
            txtCodigo.setText(tlbEditaCiente.getValueAt(0, 14).toString().trim());
        }

    }

    /**
     * Builds a new three-column model and widths 60/200/60; because it swaps the model, calling it
     * again also empties the grid.
     */
    private void CabecerModel() {
        modelData = new ModelClass();
        modelData.addColumn("Ruc/DNI");
        modelData.addColumn("Nombre");
        modelData.addColumn("Telefono");
        tblGrid.setModel(modelData);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(60);

    }

    /**
     * Copies columns 0 to 4 of the chosen tlbContac row into the header. Grid rows match tlbContac
     * rows one to one because the fill loops add them in the same order and nothing sorts the
     * grid.
     */
    private void EditarContacto(int index) {
        TxtCodigo.setText(tlbContac.getValueAt(index, 0).toString());
        txtNroDocumento.setText(tlbContac.getValueAt(index, 1).toString());
        txtNomContacto.setText(tlbContac.getValueAt(index, 2).toString());
        TxtDireccion.setText(tlbContac.getValueAt(index, 3).toString());
        txtTelefono.setText(tlbContac.getValueAt(index, 4).toString());

        // Marks the next save as an update of this row and locks the fields until Editar is
        // pressed.
        flag = 2;
        Hbilitar(false);
    }

    /**
     * Same row-to-field mapping as EditarContacto, used in guarantor mode.
     */
    private void EditarAval(int index) {
        TxtCodigo.setText(tlbContac.getValueAt(index, 0).toString());
        txtNroDocumento.setText(tlbContac.getValueAt(index, 1).toString());
        txtNomContacto.setText(tlbContac.getValueAt(index, 2).toString());
        TxtDireccion.setText(tlbContac.getValueAt(index, 3).toString());
        txtTelefono.setText(tlbContac.getValueAt(index, 4).toString());
        flag = 2;
        Hbilitar(false);
    }

    private void LlenarGarante() {

    }

    /**
     * Passes std to clsUtilidades.Habilitartxt for the header panel and toggles Aceptar with it,
     * so saving is possible only while the fields are unlocked.
     */
    private void Hbilitar(boolean std) {

        clsUtilidades.Habilitartxt(pnlCabecera, std);
        btnAceptar.setEnabled(std);
    }

    /**
     * Condicion is the client id pasted into the WHERE clause; the guarantor view is read, the
     * connection closed, and the grid rebuilt.
     */
    private void llenarAval(String Condicion) {
        logCli = new LogCliente();
        idCli = new IdCliente();

        idCli.setCondicion(" WHERE  idcliente= " + Condicion + " order by idcliente");
        idCli.setOp(1);
        tlbContac = logCli.ListaGenerica(idCli, "v_listagarantecliente");
        logCli.closeConnection();
        // Clears the old grid rows first so reloading after a save does not duplicate entries.
        clsUtilidades.limpiarDatos(tblGrid, modelData);
        if (tlbContac.getRowCount() > 0) {
            for (int i = 0; i < tlbContac.getRowCount(); i++) {
                // Only view columns 1, 2 and 4 are shown, matching the Ruc/DNI, Nombre and
                // Telefono headers; a view row with columns 0 to 4 yields grid cells from indexes
                // 1, 2 and 4, while column 0 and 3 stay reachable through tlbContac.
                modelData.addRow(new Object[]{tlbContac.getValueAt(i, 1), tlbContac.getValueAt(i, 2), tlbContac.getValueAt(i, 4)});
            }
        }
    }

    /**
     * Same as llenarAval but reads the contact view, for getOpe() 2.
     */
    private void llenarContacto(String Condicion) {

        logCli = new LogCliente();
        idCli = new IdCliente();

        idCli.setCondicion(" WHERE  idcliente= " + Condicion + " order by idcliente");
        idCli.setOp(1);
        tlbContac = logCli.ListaGenerica(idCli, "v_listarcontactocliente");
        logCli.closeConnection();
        clsUtilidades.limpiarDatos(tblGrid, modelData);
        if (tlbContac.getRowCount() > 0) {
            for (int i = 0; i < tlbContac.getRowCount(); i++) {
                modelData.addRow(new Object[]{tlbContac.getValueAt(i, 1), tlbContac.getValueAt(i, 2), tlbContac.getValueAt(i, 4)});
            }
        }

    }

    /**
     * Looks up clients with the caller's condition and uses only the first match: column 4 to
     * txtCodigo, 1 to the name label, 0 to idCodgigo_cli and 2 to the document field.
     */
    private void FiltrarCliente(String Condicion) {
        idCli = new IdCliente();
        logCli = new LogCliente();
        idCli.setCondicion(" WHERE " + Condicion + " order by idcliente");
        idCli.setOp(1);
        ListTableModel tflFiltradoCliente = logCli.ListarCliente(idCli);
        if (tflFiltradoCliente.getRowCount() > 0) {
            txtCodigo.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            txtNombre.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();
            txtNroDocumento.setText(tflFiltradoCliente.getValueAt(0, 2).toString());

            // Once a client is known, the grid is refilled with its guarantors or contacts
            // according to the mode.
            switch (IdSistema.getOpe()) {
                case 1:
                    setTitle("Mantenimeinto de Garantes");
                    llenarAval(idCodgigo_cli);
                    break;
                case 2:
                    setTitle("Mantenimeinto de Contacto  ");
                    llenarContacto(idCodgigo_cli);
                    break;

            }

        } else {
            // No match falls back to the client list dialog instead of showing an error.
            seleccionarCliente();
        }
    }

    /**
     * Opens the client list and, after setVisible returns, reads the choice from
     * frmListadoClientes' static getDataInf() array.
     */
    private void seleccionarCliente() {

        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // All of indexes 0 to 4 must be non-null; otherwise nothing on this form changes. Index 0
        // gives the client id, 2 the code, 3 the name and 4 the document, an order different from
        // FiltrarCliente's columns.
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null
                && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null
                && frmListadoClientes.getDataInf()[4] != null) {
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            txtCodigo.setText(frmListadoClientes.getDataInf()[2].toString());
            txtNombre.setText(frmListadoClientes.getDataInf()[3].toString());
            txtNroDocumento.setText(frmListadoClientes.getDataInf()[4].toString());

            switch (IdSistema.getOpe()) {
                case 1:
                    setTitle("Mantenimeinto de Garantes");
                    llenarAval(idCodgigo_cli);
                    break;
                case 2:
                    setTitle("Mantenimeinto de Contacto  ");
                    llenarContacto(idCodgigo_cli);
                    break;

            }

        }
    }

    /**
     * Empties the grid and header fields but keeps idCodgigo_cli, so a save after Nuevo still
     * belongs to the last selected client.
     */
    private void limpiar() {
        CabecerModel();
        clsUtilidades.limpiartxt(pnlCabecera);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtNroDocumento = new javax.swing.JTextField();
        TxtCodigo = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        TxtDireccion = new javax.swing.JTextField();
        ChkEstado = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        txtTelefono = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNomContacto = new javax.swing.JTextField();
        txtNombre = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setPreferredSize(new java.awt.Dimension(476, 420));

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

        // Placeholder model that the constructor replaces through CabecerModel.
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
        // Row loading is driven by mousePressed; the click handler below runs on the same gesture
        // but does nothing.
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

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 150));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(310, 30));

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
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

        jButton2.setText("  |  ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Only the action listener carries the save logic; the mouse listener's handler is empty.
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

        jButton5.setText("  |  ");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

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

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.setPreferredSize(new java.awt.Dimension(456, 200));
        // Null layout: every header component is positioned by the explicit setBounds calls that
        // follow.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(5, 5, 90, 22);

        jLabel2.setText("R.U.C  :  ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(220, 5, 50, 22);

        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // keyTyped listener that enforces the 11-character limit on the document field.
        txtNroDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });
        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(290, 5, 140, 22);

        // Code field is read-only and disabled; it only shows the record code copied from a grid
        // row.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Cliente :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(5, 28, 90, 22);

        jLabel6.setText("Direccion : ");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(5, 72, 90, 22);

        TxtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtDireccion);
        TxtDireccion.setBounds(100, 72, 330, 22);

        // Checked by default, so a new record saves with status "1" unless unticked.
        ChkEstado.setSelected(true);
        ChkEstado.setText("Estado ");
        pnlCabecera.add(ChkEstado);
        ChkEstado.setBounds(270, 94, 90, 20);

        jLabel7.setText("Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(5, 94, 90, 22);

        txtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTelefono);
        txtTelefono.setBounds(100, 94, 140, 22);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(5, 50, 60, 22);

        txtNomContacto.setToolTipText("");
        txtNomContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNomContacto);
        txtNomContacto.setBounds(100, 50, 330, 22);

        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(190, 28, 240, 22);

        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Own key listener for client search, in addition to the navigation listener added in the
        // constructor.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtCodigo);
        txtCodigo.setBounds(100, 28, 90, 22);

        jPanel2.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Unlocks the header for the row already loaded; flag remains 2, so Aceptar saves it as an
     * update.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Hbilitar(true);

    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed

    }//GEN-LAST:event_btnBuscarActionPerformed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
        if (evt.getClickCount() == 2) {

        }
    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Loads the pressed row into the header by mode and then enables Editar.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        switch (IdSistema.getOpe()) {
            case 1:
                EditarAval(tblGrid.getSelectedRow());
                break;
            case 2:
                EditarContacto(tblGrid.getSelectedRow());
                break;

        }
        btnEditar.setEnabled(true);
    }//GEN-LAST:event_tblGridMousePressed

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed

    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Starts a new record: operation 1, cleared grid and fields, unlocked header, and Editar off
     * until another row is pressed.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        flag = 1;
        limpiar();
        Hbilitar(true);
        btnEditar.setEnabled(false);

    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked
    }//GEN-LAST:event_btnAceptarMouseClicked

    /**
     * Saves only when validar passes, then reloads the grid from idCodgigo_cli so the new or
     * changed row appears. The fields stay filled and unlocked after saving.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        if (validar()) {
            switch (IdSistema.getOpe()) {
                case 1:
                    GuardarAval();
                      llenarAval(idCodgigo_cli);
                    break;
                case 2:
                    GuardarContacto();
                       llenarContacto(idCodgigo_cli);
                    break;

            }
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Hides and then disposes the internal frame.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Once the document field holds 11 characters, further typed characters are consumed and never
     * inserted.
     */
    private void txtNroDocumentoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocumentoKeyTyped
        if (txtNroDocumento.getText().length() == 11) {
            evt.consume();
        }
    }//GEN-LAST:event_txtNroDocumentoKeyTyped

    /**
     * Same rule as the document field, with a 100-character cap on the address.
     */
    private void TxtDireccionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtDireccionKeyTyped
        if (TxtDireccion.getText().length() == 100) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtDireccionKeyTyped

    /**
     * F1 always opens the client list; Enter searches only when txtCodigo has text, matching it
     * against either nro_documento or codigo_referencial.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarCliente();
        } else if (txtCodigo.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Single quotes are doubled so the typed text stays inside the SQL literal
            String codigo = txtCodigo.getText().replace("'", "''");
            FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");

        }
    }//GEN-LAST:event_txtCodigoKeyPressed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox ChkEstado;
    private javax.swing.JTextField TxtCodigo;
    private javax.swing.JTextField TxtDireccion;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtNomContacto;
    private javax.swing.JLabel txtNombre;
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtTelefono;
    // End of variables declaration//GEN-END:variables
}
