/*
 * Swing internal frame that lists cash boxes in a grid and edits one record at a time in a header
 * panel above it. The constructor sets up the grid columns and loads the rows whose idtienda
 * matches the logged-in store. Pressing Nuevo, or pressing the mouse on a grid row, first loads
 * the empresa, sucursal, tienda, tipo caja and moneda combos once. It then either clears the
 * header and sets flag to 1, or fills the header from the selected row and sets flag to 2. Saving
 * validates the header, packs it into an IdCaja whose operation is flag, sends it to
 * LogCaja.Insertar, and reloads the grid on success. The grid rows and tableCaja share row
 * indices, and keyboard shortcuts repeat the toolbar actions.
 */
package org.elretec.amipro.configuracion;

import Lib.DataBase.ScrollableTableModel;
import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdTipoCaja;
import amipro.layeridentidad.sistema.IdEmpresa;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogTipoCaja;
import amipro.layerlogic.sistema.LogEmpresa;
import amipro.layerlogic.sistema.LogSucursal;
import amipro.layerlogic.sistema.LogTienda;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmCajas extends javax.swing.JInternalFrame {

     /**
      * Starts at 0; Inicialializar sets it to 1 after loading the lookup combos, so they are
      * queried only once per form instance.
      */
     int opIni;

    /**
     * Order matters here: initComponents must create the widgets before the others touch them, and
     * cargarCabecera must install modelo before Cargar adds rows to it. The manejador field
     * initializer runs before this body, so initComponents can already attach it to the fields.
     */
    public frmCajas() {
        initComponents();
        estado();
        cargarCabecera();
        mapeoTeclas();
        opIni = 0;
        // Initial grid content is the cajas whose idtienda contains the logged-in store id,
        // through the same ILIKE filter used for searches.
        Cargar("idtienda", frmIngreso.idTienda);
        TxtNombre.requestFocus();
        // Header fields, Grabar, Eliminar and Editar start disabled; only Nuevo, a grid row press,
        // or the shortcuts unlock them.
        Habilitar(false, false);
        // The Eliminar button and the separator label before it are hidden. Deletion stays
        // reachable through the Delete key on the grid.
        btnEliminar.setVisible(false);
        jLabel12.setVisible(false);

    }

    /**
     * Registers the shortcuts on the frame's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they fire
     * while any child holds focus. A focused component's own binding for the same key is looked up
     * before these. Each keystroke is mapped to a name, and the name is mapped to a fresh
     * AbstractAction.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        KeyStroke key_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        map.put(key_F2, "Accion_F2");
        mapaAccion.put("Accion_F2", Accion_F2());

        // The Ctrl combinations are built with onKeyRelease true, so they act when the key is
        // released rather than when it is pressed.
        KeyStroke ctrl_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK, true);
        map.put(ctrl_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        // Ctrl+S is a second binding to the same confirm-and-hide behaviour as Escape, under its
        // own action name.
        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, true);
        map.put(Alt_s, "Accion_Salir1");
        mapaAccion.put("Accion_Salir1", Accion_Salir1());

        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke Alt_e = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK, true);
        map.put(Alt_e, "Accion_Editar");
        mapaAccion.put("Accion_Editar", Accion_Editar());

        // Ctrl+G saves exactly as F5 does, both through Operaciones, so validation and the flag
        // choose what happens.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

        // A plain Down arrow on the frame moves focus to the filter box and then to the grid,
        // unless the focused component consumes Down itself.
        KeyStroke key_down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
        map.put(key_down, "Accion_Abajo");
        mapaAccion.put("Accion_Abajo", Accion_Abajo());

        KeyStroke Alt_b = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, true);
        map.put(Alt_b, "Accion_Buscar");
        mapaAccion.put("Accion_Buscar", Accion_Buscar());

    }

    /**
     * JComponent.requestFocus(true) returns false only when the request is certain to fail.
     * Otherwise focus is requested again for tblGrid, so the grid ends up focused.
     */
    public AbstractAction Accion_Abajo() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (TxtFiltrar.requestFocus(true)) {
                    tblGrid.requestFocus();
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

    /**
     * Same steps as the Nuevo button: unlock the header with Editar disabled, then load the combos
     * if needed and clear the fields.
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Habilitar(true, false);
                Inicialializar();
            }
        };
    }

    public AbstractAction Accion_Editar() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
                }
            }
        };
    }

    /**
     * The options array makes index 0 "Si", which matches YES_OPTION. Choosing "No" or closing the
     * dialog (CLOSED_OPTION, -1) leaves the frame open.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane obj = new JOptionPane();
                int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }

    public AbstractAction Accion_Salir1() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane obj = new JOptionPane();
                int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Salir ", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        pnlCab = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        btnEliminar = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        TxtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        cmbSucursal = new javax.swing.JComboBox();
        jLabel5 = new javax.swing.JLabel();
        cboTipCaja = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        TxtNombre = new javax.swing.JTextField();
        chkVentConta = new javax.swing.JCheckBox();
        chkVentCred = new javax.swing.JCheckBox();
        chkPagoProv = new javax.swing.JCheckBox();
        chkCobClient = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        cboMoneda = new javax.swing.JComboBox();
        chkEstado = new javax.swing.JCheckBox();
        TxtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        cmbTienda = new javax.swing.JComboBox();
        jLabel10 = new javax.swing.JLabel();
        cmbEmp = new javax.swing.JComboBox();
        chkCaja = new javax.swing.JCheckBox();
        chkBanco = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        pnlCenter = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        tblScrollGrid = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("Cajas");
        setPreferredSize(new java.awt.Dimension(812, 512));

        pnlCab.setPreferredSize(new java.awt.Dimension(470, 230));
        pnlCab.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(260, 30));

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

        jLabel11.setText("  |  ");
        jToolBar1.add(jLabel11);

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

        jLabel12.setText("  |  ");
        jToolBar1.add(jLabel12);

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

        jLabel13.setText("  |  ");
        jToolBar1.add(jLabel13);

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

        pnlCab.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.setPreferredSize(new java.awt.Dimension(472, 80));
        // The header uses a null layout, so each field is placed only by its setBounds call;
        // moving or adding a field means editing those pixel coordinates.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(10, 5, 60, 22);

        // The code field cannot be edited and starts at "0". Its text is later parsed with
        // Integer.parseInt, so it must always hold digits.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("0");
        TxtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodigo.setEnabled(false);
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(90, 5, 90, 22);
        TxtCodigo.addKeyListener(manejador);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Sucursal : ");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(500, 29, 70, 22);

        // Both an ItemListener and an ActionListener reload tiendas. One selection change can
        // therefore run CargarTienda several times, because item events fire for both the
        // deselected and the selected entry.
        cmbSucursal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbSucursalItemStateChanged(evt);
            }
        });
        cmbSucursal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbSucursalActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbSucursal);
        cmbSucursal.setBounds(580, 29, 180, 22);
        cmbSucursal.addKeyListener(manejador);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Tipo Caja :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(10, 78, 60, 22);

        pnlCabecera.add(cboTipCaja);
        cboTipCaja.setBounds(90, 78, 170, 22);
        cboTipCaja.addKeyListener(manejador);

        jLabel6.setText("Nombre :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(10, 29, 80, 22);

        TxtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(90, 29, 250, 22);
        TxtNombre.addKeyListener(manejador);

        chkVentConta.setText("Venta al Contado");
        pnlCabecera.add(chkVentConta);
        chkVentConta.setBounds(510, 80, 130, 23);

        chkVentCred.setText("Venta al Credito ");
        pnlCabecera.add(chkVentCred);
        chkVentCred.setBounds(650, 80, 120, 23);

        chkPagoProv.setText("Pago Proveedores");
        pnlCabecera.add(chkPagoProv);
        chkPagoProv.setBounds(510, 110, 130, 23);

        chkCobClient.setText("Cobranza Clientes");
        pnlCabecera.add(chkCobClient);
        chkCobClient.setBounds(650, 110, 130, 23);

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("Moneda : ");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(10, 102, 70, 22);

        pnlCabecera.add(cboMoneda);
        cboMoneda.setBounds(90, 102, 170, 22);
        cboMoneda.addKeyListener(manejador);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 160, 90, 22);

        pnlCabecera.add(TxtFecha);
        TxtFecha.setBounds(249, 5, 90, 22);
        TxtFecha.addKeyListener(manejador);

        jLabel8.setText("Fecha :");
        pnlCabecera.add(jLabel8);
        jLabel8.setBounds(190, 5, 60, 22);

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Tienda : ");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(510, 52, 60, 22);

        pnlCabecera.add(cmbTienda);
        cmbTienda.setBounds(580, 52, 180, 22);
        cmbTienda.addKeyListener(manejador);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Empresa : ");
        pnlCabecera.add(jLabel10);
        jLabel10.setBounds(510, 5, 60, 22);

        // Changing empresa cascades: sucursales are reloaded for the new empresa, then tiendas for
        // the first sucursal of that list.
        cmbEmp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbEmpActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbEmp);
        cmbEmp.setBounds(580, 5, 180, 22);
        cmbTienda.addKeyListener(manejador);

        // chkCaja and chkBanco share a ButtonGroup, so at most one is checked. Banco is
        // preselected, which makes Operaciones send "B" unless Caja is chosen.
        buttonGroup1.add(chkCaja);
        chkCaja.setText("Caja");
        pnlCabecera.add(chkCaja);
        chkCaja.setBounds(80, 130, 60, 22);

        buttonGroup1.add(chkBanco);
        chkBanco.setSelected(true);
        chkBanco.setText("Banco");
        pnlCabecera.add(chkBanco);
        chkBanco.setBounds(180, 130, 70, 22);

        jLabel3.setText("Nro.Cuenta :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(10, 53, 70, 22);

        jTextField1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(jTextField1);
        jTextField1.setBounds(90, 53, 170, 22);

        pnlCab.add(pnlCabecera, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCab, java.awt.BorderLayout.PAGE_START);

        pnlCenter.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCenter.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new java.awt.Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new java.awt.Dimension(191, 26));

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setMaximumSize(new java.awt.Dimension(57, 33));
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Caja : ");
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
        btnBuscar.setBorder(null);
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnBuscar);

        pnlCenter.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        tblScrollGrid.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        tblScrollGrid.setAutoscrolls(true);
        tblScrollGrid.setPreferredSize(new java.awt.Dimension(600, 419));

        // This placeholder model has four empty rows and no columns. cargarCabecera replaces it
        // with modelo in the constructor.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                },
                new String [] {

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
        tblScrollGrid.setViewportView(tblGrid);

        pnlCenter.add(tblScrollGrid, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCenter, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the frame without disposing it. Its combo models, opIni and flag survive if the same
     * instance is shown again.
     */
    private void close() {
        this.setVisible(false);
    }

    @SuppressWarnings("empty-statement")
    private void estado() {
        // New records default to active: a checked Estado makes Operaciones send "1".
        chkEstado.setSelected(true);
    }

      
    /**
     * Defines the ten display columns. Their order must match the Object array built in Cargar,
     * column 0 being the caja code and 9 the Estado text.
     */
    private void cargarCabecera() {

		modelo = new ModelClass();
		modelo.addColumn("Codigo");
		modelo.addColumn("Tienda");
		modelo.addColumn("Tipo Caja");
		modelo.addColumn("Nombre");
		modelo.addColumn("contado");
		modelo.addColumn("Credito");
        modelo.addColumn("Pagos Proveedores");
		modelo.addColumn("cobranza clientes");
        modelo.addColumn("M");
		modelo.addColumn("Estado");

		tblGrid.setModel(modelo);

		// With auto-resize off, the preferred widths (770 px in total) are kept, and the
		// always-visible horizontal scroll bar handles overflow.
		tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
		tblGrid.getColumnModel().getColumn(1).setPreferredWidth(10);
		tblGrid.getColumnModel().getColumn(2).setPreferredWidth(10);
		tblGrid.getColumnModel().getColumn(3).setPreferredWidth(150);
		tblGrid.getColumnModel().getColumn(4).setPreferredWidth(50);
		tblGrid.getColumnModel().getColumn(5).setPreferredWidth(100);
		tblGrid.getColumnModel().getColumn(6).setPreferredWidth(100);
		tblGrid.getColumnModel().getColumn(7).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(100);
		// Columns 1 and 2 (Tienda and Tipo Caja) are passed to clsUtilidades for hiding. They
		// remain in the model, so their indices stay valid.
		clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[] { 1, 2});

	}

    /**
     * Queries cajas through LogCaja.ListarCajas, stores the result in tableCaja, and rebuilds the
     * grid from it one row per result row, in the same order. Eliminar and EditarDatos rely on
     * that order to map a grid row back to tableCaja. Condicion must not be null, because its
     * length is read first.
     */
    private void Cargar(String Filtro, String Condicion) {
 
       idcaja = new IdCaja();
        clscaja = new LogCaja();

        // Example: Cargar("idtienda", "12") builds " WHERE idtienda ILIKE '%12%' order by idcaja",
        // a case-insensitive substring match that takes "12", "112" and "120".
        if (Condicion.length() > 0) {
            // backslashes and quotes are doubled so the filter text stays inside the SQL literal
            idcaja.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("\\", "\\\\").replace("'", "''") + "%' order by idcaja");
            idcaja.setOp(1);           
            tableCaja = clscaja.ListarCajas(idcaja);          
        } else {
            // An empty condition lists every caja, only ordered by idcaja. Eliminar uses this by
            // passing two empty strings.
            idcaja.setCondicion("order by idcaja");
            idcaja.setOp(1);
            tableCaja = clscaja.ListarCajas(idcaja);
        }

        // Old rows are removed before adding, so repeated searches replace the grid instead of
        // appending to it.
        clsUtilidades.limpiarDatos(tblGrid, modelo);
        String valor = "0";
        String contado = "";
        String credito = "";
        String pago_prov = "";
        String cobr_cliente = "";
        String estad = "";

        // Each flag column from the result is compared with the string "0": "0" displays "No" and
        // any other value displays "Si". Example: column 12 "1" and column 16 "0" give contado
        // "Si" and credito "No".
        for (int i = 0; i < tableCaja.getRowCount(); i++) {

            if (tableCaja.getValueAt(i, 12).equals(valor)) {
                contado = "No";
            } else {
                contado = "Si";
            }

            if (tableCaja.getValueAt(i, 16).equals(valor)) {
                credito = "No";
            } else {
                credito = "Si";
            }

            if (tableCaja.getValueAt(i, 14).equals(valor)) {
                pago_prov = "No";
            } else {
                pago_prov = "Si";
            }

            if (tableCaja.getValueAt(i, 13).equals(valor)) {
                cobr_cliente = "No";
            } else {
                cobr_cliente = "Si";
            }

            // Estado uses the same rule, "0" showing Inactivo and anything else Activo.
            if (tableCaja.getValueAt(i, 9).equals("0")) {
                estad = "Inactivo";
            } else {
                estad = "Activo";
            }

            // Result columns map to the grid as 6 code, 5 tienda, 2 tipo caja, 11 name, then the
            // four Si/No texts, 20 for M, and the Estado text.
            modelo.addRow(new Object[]{
                        tableCaja.getValueAt(i, 6),
                        tableCaja.getValueAt(i, 5),
                        tableCaja.getValueAt(i, 2),
                        tableCaja.getValueAt(i, 11),
                        contado,
                        credito,
                        pago_prov,
                        cobr_cliente,
                        tableCaja.getValueAt(i, 20),
                        estad
                    });
        }
    }

   /**
    * Fills the tipo caja combo: an empty condition with op 1 selects all rows through LogTipoCaja.
    * The rows are wrapped in cboTipCaja1, the connection is closed, and the model is installed.
    */
   private void llenarTipoCaja() {

        try {
            idtipcaja = new IdTipoCaja();
            clstipcaja = new LogTipoCaja();
            idtipcaja.setCondicion("");
            idtipcaja.setOp(1);
            tableTipCaja = clstipcaja.Seleccionar(idtipcaja);

            cboTipCaja1 = new ComboBoxDataModel();
            cboTipCaja1.CargarDatosProcedure(1, 0, tableTipCaja);

            // If any call above throws, the catch blocks only log. The combo then keeps its
            // earlier model, and cboTipCaja1 may be null, which later breaks Operaciones.
            clstipcaja.closeConnection();
            cboTipCaja.setModel(cboTipCaja1);

        } catch (SQLException ex) {
            // Each checked database or reflection exception is logged at SEVERE and otherwise
            // swallowed, so the form keeps running with whatever data it already had.
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

   /**
    * Same pattern as the tipo caja loader, but for monedas. Operaciones later parses the selected
    * value as an Integer, so these values must be numeric strings.
    */
   private void llenarMoneda() {

        try {
            idmoney = new IdMoneda();
            clsmoney = new LogMoneda();
            idmoney.setCondicion("");
            idmoney.setOp(1);
            tableMoney = clsmoney.Seleccionar(idmoney);

            cboMoneda1 = new ComboBoxDataModel();
            cboMoneda1.CargarDatosProcedure(1, 0, tableMoney);

            clsmoney.closeConnection();
            cboMoneda.setModel(cboMoneda1);

        } catch (SQLException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
     /**
      * Loads every empresa into cboemp and installs it on cmbEmp. This must run before
      * CargarSucursal, which reads cboemp's selection.
      */
     private void llenarEmpresa(){
        try {           
            idemp=new IdEmpresa();
            logemp=new LogEmpresa();
            idemp.setCondicion("");
            idemp.setOp(1);
            tblemp=logemp.Seleccionar(idemp);

            cboemp =new ComboBoxDataModel();
            cboemp.CargarDatosProcedure(1, 0, tblemp);

            logemp.closeConnection();
            cmbEmp.setModel(cboemp);

        } catch (SQLException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex); 
        }
    }
      
 /**
  * Lists only active sucursales of the empresa currently selected in cboemp. The result becomes
  * cbosucur, which CargarTienda and Operaciones read. A NullPointerException, such as cboemp not
  * yet loaded, is swallowed silently.
  */
 private void CargarSucursal() {
       try {

            objSuc = new LogSucursal();
            idsucur = new IdSucursal();
            // Example: if empresa 3 is selected, the condition is "where estado='A' and
            // idempresa='3'  order by idempresa".
            idsucur.setCondicion("where estado='A' and idempresa='"+cboemp.getSelectedValue()+"'  order by idempresa");
            System.out.println();
            idsucur.setOp(1);
            tblsucur = objSuc.Seleccionar(idsucur);

            cbosucur = new ComboBoxDataModel();
            cbosucur.CargarDatosProcedure(2, 0, tblsucur);

            cmbSucursal.setModel(cbosucur);

            objSuc.closeConnection();
        } catch (SQLException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
        }
 } 
    
  /**
   * Lists active tiendas of the sucursal selected in cbosucur and installs them as cbotienda.
   * CargarSucursal must have run first for that selection to exist.
   */
  private void CargarTienda() {

        try {
            objtienda = new LogTienda();
            idtienda = new IdTienda();
            // Example: sucursal 5 selected gives "where estado='A' and idsucursal='5'  order by
            // idsucursal".
            idtienda.setCondicion("where estado='A' and idsucursal='"+cbosucur.getSelectedValue()+"'  order by idsucursal");
            System.out.println();
            idtienda.setOp(1);
            tbltienda = objtienda.Seleccionar(idtienda);

            cbotienda = new ComboBoxDataModel();
            cbotienda.CargarDatosProcedure(1, 0, tbltienda);

            cmbTienda.setModel(cbotienda);
            objtienda.closeConnection();
            
        } catch (SQLException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCajas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }
   
    /**
     * Saves the header: after Validar passes, every field is copied into a new IdCaja, with
     * checkboxes as "0"/"1" strings and combo selections as strings. flag decides the operation
     * sent to Insertar. It needs cbosucur, cboTipCaja1, cboMoneda1 and cbotienda already loaded by
     * Inicialializar, or it fails on their selections.
     */
    private void Operaciones() {

        if (Validar()) {

            idcaja = new IdCaja();
            clscaja = new LogCaja();


            // TxtCodigo holds "0" for a new caja or the selected caja's code after EditarDatos.
            // Non-numeric text throws NumberFormatException here.
            idcaja.setCodigo(Integer.parseInt(TxtCodigo.getText()));

            idcaja.setCod_sucursal(cbosucur.getSelectedValue().toString());

            idcaja.setCod_tipcaja(cboTipCaja1.getSelectedValue().toString());
            
            // The picker's date is wrapped in DateTime and written as a Timestamp string, e.g.
            // "2020-01-31 00:00:00.0". Validar has already rejected a null date.
            DateTime f1 = new DateTime(TxtFecha.getDate());
            idcaja.setFecha_creacion(new java.sql.Timestamp(f1.GetDate().getTime()).toString());
            
            String std = "0";
            if (chkEstado.isSelected()) {
                std = "1";
            }
            idcaja.setEstado(std);

            // Both the creation date and the update date come from the same picker value.
            idcaja.setDate_act(new java.sql.Timestamp(f1.GetDate().getTime()).toString());
            
             idcaja.setNombre(TxtNombre.getText());
                    
            String vc = "0";
            if (chkVentConta.isSelected()) {
                vc = "1";
            }

            idcaja.setVenta_cont(vc);
            
            String cc = "0";
            if (chkCobClient.isSelected()) {
                cc = "1";
            }

            idcaja.setCobranza_cliente(cc);
            
            
            String pp = "0";
            if (chkPagoProv.isSelected()) {
                pp = "1";
            }

            idcaja.setPagos_proveedor(pp);
            
            // The moneda selection is sent twice, once as text and once parsed as an Integer for
            // IdDivisa.
            idcaja.setMoneda(cboMoneda1.getSelectedValue().toString());
            
            idcaja.setIdDivisa(Integer.valueOf(cboMoneda1.getSelectedValue().toString()));
            
              String vcred = "0";
            if (chkVentCred.isSelected()) {
                vcred = "1";
            }

            idcaja.setVenta_credito(vcred);
             
            idcaja.setCod_tienda(cbotienda.getSelectedValue().toString());
            
            idcaja.setCod_usuario(frmIngreso.IdUsuario);
            
           // Caja checked sends "C"; otherwise, Banco being the only other choice in the group,
           // "B" is sent.
           if (chkCaja.isSelected()) {
                idcaja.setCaja_banco("C");
                }else{
                 idcaja.setCaja_banco("B");
              }

            String msj = "";
            // flag is 1 after limpiar and 2 after EditarDatos. The same Insertar call receives it
            // as the operation code.
            idcaja.setOp(flag);
            msj = clscaja.Insertar(idcaja);
            // getOpRet()==1 counts as success: the header is cleared, flag returns to 1, and the
            // grid reloads for the logged-in store. Any other value shows the message Insertar
            // returned.
            if (idcaja.getOpRet() == 1) {
                JOptionPane.showMessageDialog(null, "Proceso Efectuado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                limpiar();
                Cargar("idtienda", frmIngreso.idTienda);
            } else {
                JOptionPane.showMessageDialog(null, msj, "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Returns true only when code, name, tienda selection and date all pass, checked in that order
     * and stopping at the first failure. Only the date failure shows a message; the other three
     * fail silently.
     */
    private boolean Validar() {
        boolean r = false;

        if (!clsUtilidades.isNotBlank(TxtCodigo)) {
            r = false;
        } else if (!clsUtilidades.isNotBlank(TxtNombre)) {
           r = false;
        } else if (!clsUtilidades.ValidarCombo(cmbTienda)) {
            r = false;
        } else if (!(TxtFecha.getDate() != null && TxtFecha.getDate().toString().length() != 0 && clsUtilidades.isNotBlank(TxtFecha.getDate().toString()))) {
            JOptionPane.showMessageDialog(this, "Ingrese Una Feca Validad", "Informacion del Sistema", JOptionPane.ERROR_MESSAGE);
            r = false;
        } else {

            r = true;
        }

        return r;
    }

    /**
     * std unlocks the header fields and the save button; res enables Eliminar and Editar. Example:
     * Habilitar(false, true) after a row is shown locks the fields but allows editing or deleting.
     */
    private void Habilitar(boolean std, boolean res) {
        clsUtilidades.Habilitartxt(pnlCabecera, std);
        btnAceptar.setEnabled(std);
        btnEliminar.setEnabled(res);
        btnEditar.setEnabled(res);

    }

    /**
     * Prepares the header for a new entry: loads the lookup combos on the first call only, then
     * disables Editar and clears the fields.
     */
    private void Inicialializar() {

        // The order is required: sucursales are filtered by the selected empresa, and tiendas by
        // the selected sucursal.
        if (opIni == 0) {
            llenarEmpresa();
            CargarSucursal();
            CargarTienda();
            llenarTipoCaja();
            llenarMoneda();
            opIni = 1;
         }
            btnEditar.setEnabled(false);
            limpiar();
    }

    /**
     * Resets the header for a new record. Afterwards a save is sent as operation 1.
     */
    private void limpiar() {
        flag = 1;

        clsUtilidades.limpiartxt(pnlCabecera);

        // Set after the panel is cleared so that Validar sees a non-blank code and
        // Integer.parseInt in Operaciones receives a number.
        TxtCodigo.setText("0");
        TxtNombre.requestFocus();
    }

    /**
     * Deletes the selected caja when exactly one row is selected; with several or none selected
     * nothing happens. An empty grid shows a message instead.
     */
    private void Eliminar() {

        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {

                idcaja = new IdCaja();
                clscaja = new LogCaja();

                // The grid row index is used directly on tableCaja, valid because Cargar adds grid
                // rows in tableCaja order. Column 6 is the caja code, sent as the condition.
                String codigo = tableCaja.getValueAt(tblGrid.getSelectedRow(), 6).toString();
                idcaja.setCondicion(codigo);
                
                clscaja.Eliminar(idcaja);

                if (idcaja.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    // On success the grid reloads with no filter, so it then shows every caja
                    // rather than only the logged-in store's.
                    Cargar("", "");
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Looks up the tienda of caja Codigo1 (trimmed) and selects it. Tiendas are reloaded for the
     * current sucursal first, so the code must belong to that sucursal to be selectable. With no
     * rows found nothing changes.
     */
    private void Editartienda(String Codigo1) {

        idcaja = new IdCaja();
        logcaja = new LogCaja();
        idcaja.setCondicion(" WHERE idcaja = '" + Codigo1.trim() + "'");
        idcaja.setOp(1);
        ListTableModel tbltienda = logcaja.SeleccionarCajaTienda(idcaja);

        if (tbltienda.getRowCount() > 0) {

            String cod_tienda = tbltienda.getValueAt(0, 1).toString();
            CargarTienda();
            cbotienda.setSelectedValue(cod_tienda);

        }
    } 
    
    /**
     * Reads the sucursal code from column 2 of the first lookup row, selects it in cbosucur, and
     * reinstalls that model on cmbSucursal. No rows leaves the combo unchanged.
     */
    private void Editartiendasucur(String Codigo2) {

        idcaja = new IdCaja();
        logcaja = new LogCaja();
        idcaja.setCondicion(" WHERE idcaja = '" + Codigo2.trim() + "'");
        idcaja.setOp(1);
        ListTableModel tbSsucur = logcaja.SeleccionarCajaTiendaSucur(idcaja);

        if (tbSsucur.getRowCount() > 0) {

            String cod_sucur = tbSsucur.getValueAt(0, 2).toString();
            cbosucur.setSelectedValue(cod_sucur);
            cmbSucursal.setModel(cbosucur);
        }    
    } 
  
    /**
     * Reads the empresa code from column 3 of the first lookup row and selects it in cboemp. With
     * no rows nothing changes.
     */
    private void Editartiendasucuremp(String Codigo3) {

        idcaja = new IdCaja();
        logcaja = new LogCaja();
        idcaja.setCondicion(" WHERE idcaja = '" + Codigo3.trim() + "'");
        idcaja.setOp(1);
        ListTableModel tbEemp = logcaja.SeleccionarCajaTiendaSucurEmp(idcaja);

        if (tbEemp.getRowCount() > 0) {

            String cod_emp = tbEemp.getValueAt(0, 3).toString();
            cboemp.setSelectedValue(cod_emp);
            cmbSucursal.setModel(cboemp);
        }    
    }  
    
	/**
	 * Copies the selected tableCaja row into the header and checkboxes and marks the next save as
	 * operation 2. The combo models must already exist, which Inicialializar ensures in the
	 * mouse-press path.
	 */
	private void EditarDatos(int row) {
          
        // The argument is replaced by the current selection, so the selected row is always used.
        // With no selection the index is -1 and the lookups fail.
        row = tblGrid.getSelectedRow();

        TxtCodigo.setText(tableCaja.getValueAt(row, 6).toString());
        TxtNombre.setText(tableCaja.getValueAt(row, 11).toString());

        // Column 8 must be in Timestamp.valueOf format (yyyy-mm-dd hh:mm:ss[.f]); a null value
        // leaves the picker's current date as it is.
        if (tableCaja.getValueAt(row, 8) != null) {
            Timestamp m1 = Timestamp.valueOf(tableCaja.getValueAt(row, 8).toString());
            TxtFecha.setDate(m1);
        }
        
        // Result columns 19, 0, 2 and 4 select moneda, empresa, sucursal and tienda by value in
        // the already loaded models.
        cboMoneda1.setSelectedValue(tableCaja.getValueAt(row, 19));

        cboemp.setSelectedValue(tableCaja.getValueAt(row, 0));
        
        cbosucur.setSelectedValue(tableCaja.getValueAt(row, 2));
        
        cbotienda.setSelectedValue(tableCaja.getValueAt(row, 4));
        
        btnEditar.setEnabled(true);

        String vent_cont = tableCaja.getValueAt(row, 12).toString();
        String vent_cred = tableCaja.getValueAt(row, 16).toString();

        String pago_prov = tableCaja.getValueAt(row, 14).toString();
        String cob_clientes = tableCaja.getValueAt(row, 13).toString();
        String estado = tableCaja.getValueAt(row, 9).toString();

        // Each flag column checks its box only for "1" (case is ignored); any other value, "0"
        // included, unchecks it.
        if (estado.equalsIgnoreCase("1")) {
            chkEstado.setSelected(true);
        } else {
            chkEstado.setSelected(false);
        }

        if (cob_clientes.equalsIgnoreCase("1")) {
            chkCobClient.setSelected(true);
        } else {
            chkCobClient.setSelected(false);
        }

        if (vent_cont.equalsIgnoreCase("1")) {
            chkVentConta.setSelected(true);
        } else {
            chkVentConta.setSelected(false);
        }


         if (vent_cred.equalsIgnoreCase("1")) {
            chkVentCred.setSelected(true);
        } else {
            chkVentCred.setSelected(false);
        }


        if (pago_prov.equalsIgnoreCase("1")) {
            chkPagoProv.setSelected(true);
        } else {
            chkPagoProv.setSelected(false);
        }

         // Operation 2 is set for the next save, and the fields stay locked until Editar unlocks
         // them.
         flag = 2;
        Habilitar(false, true);


    }

    /**
     * Unlocks the header first, then loads the combos if needed and clears it.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Habilitar(true, false);
        Inicialializar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Asks for confirmation only when exactly one row is selected; otherwise the click does
     * nothing.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            JOptionPane obj = new JOptionPane();
            int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed

    /**
     * Hides the frame at once, without the confirmation that Escape and Ctrl+S show.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Refills the header from the single selected row, then unlocks the fields while keeping
     * Eliminar and Editar enabled.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
         if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
            EditarDatos(tblGrid.getSelectedRow());
            Habilitar(true, true);
        }
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Every key press re-queries on the descripcion column. At key-pressed time the typed
     * character is not yet in the field, so the query uses the text before this key. Enter or Down
     * then moves focus to the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
         Cargar("descripcion", TxtFiltrar.getText());

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblGrid.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            tblGrid.requestFocus();
        }
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        Cargar("descripcion", TxtFiltrar.getText());
    }//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * A double click refills the header from the selected row and leaves it locked. The preceding
     * mouse press has already loaded the combos.
     */
    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
         if (evt.getClickCount() == 2) {
            EditarDatos(tblGrid.getSelectedRow());
          Habilitar(false, true);
        }

    }//GEN-LAST:event_tblGridMouseClicked

    /**
     * Any key enables Editar. Delete asks for confirmation before Eliminar, and B moves focus to
     * the filter box.
     */
    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
        btnEditar.setEnabled(true); 
       if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object[] opciones = {"Si", "No"};
            JOptionPane obj = new JOptionPane();
            int eleccion = obj.showOptionDialog(null, "Esta seguro que desea Eliminar el registro", "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_B) {
            TxtFiltrar.requestFocus();
        }
    }//GEN-LAST:event_tblGridKeyPressed

    /**
     * Consumes the typed key once the name holds exactly 100 characters. Example: at 99 the key is
     * accepted and the name reaches 100, then further typing is dropped.
     */
    private void TxtNombreKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtNombreKeyTyped
       if (TxtNombre.getText().length() == 100) {
            evt.consume();
        }
    }//GEN-LAST:event_TxtNombreKeyTyped

    /**
     * Sucursales must reload before tiendas, because CargarTienda reads cbosucur's new selection.
     */
    private void cmbEmpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbEmpActionPerformed
        CargarSucursal();
        CargarTienda();
    }//GEN-LAST:event_cmbEmpActionPerformed

    /**
     * Inicialializar loads the combos if needed and clears the header, setting flag to 1. Because
     * opIni is then always 1, EditarDatos refills the header and sets flag to 2.
     */
    private void tblGridMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed

         Inicialializar();
        if (opIni != 0) {
            EditarDatos(tblGrid.getSelectedRow());
        }

    }//GEN-LAST:event_tblGridMousePressed

    private void cmbSucursalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbSucursalActionPerformed
        CargarTienda();
    }//GEN-LAST:event_cmbSucursalActionPerformed

    /**
     * Runs on both the deselect and the select events of a change, so tiendas can be queried
     * twice.
     */
    private void cmbSucursalItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbSucursalItemStateChanged
         CargarTienda();
    }//GEN-LAST:event_cmbSucursalItemStateChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCodigo;
    private org.jdesktop.swingx.JXDatePicker TxtFecha;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.JTextField TxtNombre;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cboMoneda;
    private javax.swing.JComboBox cboTipCaja;
    private javax.swing.JCheckBox chkBanco;
    private javax.swing.JCheckBox chkCaja;
    private javax.swing.JCheckBox chkCobClient;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JCheckBox chkPagoProv;
    private javax.swing.JCheckBox chkVentConta;
    private javax.swing.JCheckBox chkVentCred;
    private javax.swing.JComboBox cmbEmp;
    private javax.swing.JComboBox cmbSucursal;
    private javax.swing.JComboBox cmbTienda;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlCenter;
    private javax.swing.JTable tblGrid;
    private javax.swing.JScrollPane tblScrollGrid;
    // End of variables declaration//GEN-END:variables

     ModelClass modelo;
    IdCaja idcaja;
    LogCaja clscaja;
    /**
     * Separate LogCaja instance used only by the Editartienda lookups; clscaja serves listing,
     * saving and deleting.
     */
    LogCaja logcaja;
     
    IdTipoCaja idtipcaja;
    LogTipoCaja clstipcaja;
 
    IdMoneda idmoney;
    LogMoneda clsmoney;
    
    /**
     * Last ListarCajas result. Its row indices match tblGrid's rows, and EditarDatos and Eliminar
     * read raw columns from it.
     */
    ListTableModel tableCaja;
    ScrollableTableModel tableSucursal;
    ListTableModel tableTipCaja;
    ListTableModel tableMoney;
    ComboBoxDataModel cboTipCaja1;
    ComboBoxDataModel cboMoneda1;
    ComboBoxDataModel cboTienda1;
    
    IdEmpresa idemp;
    LogEmpresa logemp;

    LogSucursal objSuc;
    IdSucursal idsucur;

    IdTienda idtienda;
    LogTienda objtienda;

    ListTableModel tblemp;
    ListTableModel tblsucur;
    ListTableModel tbltienda;

    /**
     * Lookup models for the cascading empresa, sucursal and tienda combos. They stay null until
     * Inicialializar or a combo event loads them, and Operaciones and EditarDatos read them
     * directly.
     */
    ComboBoxDataModel cboemp;
    ComboBoxDataModel cbosucur;
    ComboBoxDataModel cbotienda;


    /**
     * Operation code passed to Insertar: 1 after limpiar, 2 after EditarDatos. Being static, it is
     * shared by every open instance of this form.
     */
    static int flag = 1;
    /**
     * Key listener instance added to several header fields in initComponents; it is created when
     * the form is constructed, before the constructor body runs.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    
}
