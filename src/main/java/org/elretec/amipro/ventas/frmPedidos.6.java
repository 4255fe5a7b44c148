package org.elretec.amipro.ventas;

import javax.swing.BorderFactory;
import org.elretec.amipro.utilidades.ManejadorTecla;

/**
 * Internal frame for entering orders. From top to bottom it shows the action toolbar, the header
 * fields, the detail area with its grouping toolbar, and the strip with the glosa and totals.
 */
public class frmPedidos extends javax.swing.JInternalFrame {
    /**
     * A field initializer runs before any constructor body, so manejador already exists when
     * initComponents attaches it to cmbTipComp. If it were still null there, addKeyListener would
     * silently ignore it and no keys would reach it.
     */
    ManejadorTecla manejador  = new ManejadorTecla();

    // Builds and lays out the form's toolbars, totals panel, header fields and popup menus,
    // and wires their events to the handler methods.
    private void initComponents() {

        btnGrupAgrupar = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        mnuItemAnular = new javax.swing.JMenuItem();
        mnuItemActivar = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        MnuContext = new javax.swing.JPopupMenu();
        mnuCuotas = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();
        jLabel36 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        lblOperacion = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        rbtAgrupar = new javax.swing.JRadioButton();
        cmbAgrupar = new javax.swing.JComboBox<>();
        txtValAgrupar = new javax.swing.JTextField();
        rbtSeparar = new javax.swing.JRadioButton();
        txtValSeparar = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        chkVales = new javax.swing.JCheckBox();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        txtintervaloDias = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        txtTotdscto = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        txtvaligv = new javax.swing.JTextField();
        txtImporteBruto = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        chkDespacho = new javax.swing.JCheckBox();
        lblfecDespacho = new javax.swing.JLabel();
        txtfecDespacho = new org.jdesktop.swingx.JXDatePicker();
        lblAdelanto = new javax.swing.JLabel();
        txtAdelanto = new javax.swing.JTextField();
        tblCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        TxtRucDni = new javax.swing.JTextField();
        txtLineaCredito = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        txtNropedio = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        txtNroCotizacion = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        cmbTVenta = new javax.swing.JComboBox<>();
        cmbZona = new javax.swing.JComboBox<>();
        jLabel33 = new javax.swing.JLabel();
        cmbRuta = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        chkCredito = new javax.swing.JCheckBox();
        txtTipoCambio = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel31 = new javax.swing.JLabel();
        txtPorcentigv = new javax.swing.JTextField();
        cmbTipComp = new javax.swing.JComboBox<>();
        chkGenGuia = new javax.swing.JCheckBox();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();

        jPopupMenu1.setToolTipText("");
        jPopupMenu1.setLabel("");

        // getResource returns null when an image is absent from the classpath, and the ImageIcon
        // URL constructor then throws, aborting the whole form build. Every icon path here is
        // absolute from the classpath root.
        mnuItemAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        mnuItemAnular.setText("Quitar Linea");
        mnuItemAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemAnularActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuItemAnular);

        mnuItemActivar.setText("Activar Linea");
        mnuItemActivar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemActivarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnuItemActivar);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_link.png"))); // NOI18N
        jMenuItem2.setText("Ver Detalle Stock del Comprometido");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem2);

        mnuCuotas.setText("Panel de Cuotas de pagos-Creditos");
        mnuCuotas.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        mnuCuotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuCuotasActionPerformed(evt);
            }
        });
        MnuContext.add(mnuCuotas);

        setIconifiable(true);
        setMaximizable(true);
        setTitle("Pedidos");
        // The frame's popup is MnuContext with the cuotas entry. A child without its own popup
        // shows it only if that child's inheritsPopupMenu is set.
        setComponentPopupMenu(MnuContext);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/logoami.png"))); // NOI18N
        setInheritsPopupMenu(true);
        // pack() at the end uses this fixed preferred size, not one computed from the children, so
        // the frame opens at 1024 by 544 whatever the fields need. The widest row ends at x 1000
        // (txtSubTotal at 910 plus 90 wide), so this width just covers the absolutely placed
        // fields.
        setPreferredSize(new java.awt.Dimension(1024, 544));
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            // Only the closing event is forwarded; it arrives before the default close action
            // runs, so formInternalFrameClosing still sees the form's fields.
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setBorder(null);
        // Non-focusable toolbar buttons leave keyboard focus in the field being edited when they
        // are clicked.
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        // The separators between buttons are plain text labels, not toolbar separators.
        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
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

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setBorder(null);
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        btnPreview.setText("Vista Previa");
        btnPreview.setBorder(null);
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        jToolBar1.add(btnPreview);

        jLabel36.setText("  |  ");
        jToolBar1.add(jLabel36);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        // The leading spaces push the operation caption to the right of the buttons. lblOperacion
        // shows dots until code sets it.
        jLabel32.setText("                        OPERACION :  ");
        jToolBar1.add(jLabel32);

        lblOperacion.setText("..........");
        jToolBar1.add(lblOperacion);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // The content pane uses BorderLayout, so the toolbar panel stays at the top and jPanel3
        // fills the rest.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // setLabel sets the same text property as setText.
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setBorder(null);
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel25.setText("    |     ");
        jToolBar2.add(jLabel25);

        // The group makes Agrupar and Separar mutually exclusive. Neither is selected at start,
        // and once one is chosen the user cannot clear both again.
        btnGrupAgrupar.add(rbtAgrupar);
        rbtAgrupar.setText("Agrupar ");
        // rbtSeparar gets no action command, so its command falls back to its text "Separar  ",
        // trailing spaces included. Code that compares the group's selection by command must
        // expect that exact string.
        rbtAgrupar.setActionCommand("Agrupar");
        rbtAgrupar.setFocusable(false);
        rbtAgrupar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rbtAgrupar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbtAgruparActionPerformed(evt);
            }
        });
        jToolBar2.add(rbtAgrupar);

        cmbAgrupar.setPreferredSize(new java.awt.Dimension(100, 20));
        jToolBar2.add(cmbAgrupar);

        txtValAgrupar.setBorder(BorderFactory.createEtchedBorder());
        txtValAgrupar.setPreferredSize(new java.awt.Dimension(24, 16));
        txtValAgrupar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtValAgruparActionPerformed(evt);
            }
        });
        // Key listeners run before the field's key bindings, so keyPressed sees Enter first. If it
        // consumes the event, txtValAgruparActionPerformed does not fire.
        txtValAgrupar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValAgruparKeyPressed(evt);
            }
        });
        jToolBar2.add(txtValAgrupar);

        btnGrupAgrupar.add(rbtSeparar);
        rbtSeparar.setText("Separar  ");
        rbtSeparar.setFocusable(false);
        rbtSeparar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        rbtSeparar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        rbtSeparar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rbtSeparar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbtSepararActionPerformed(evt);
            }
        });
        jToolBar2.add(rbtSeparar);

        txtValSeparar.setBorder(BorderFactory.createEtchedBorder());
        txtValSeparar.setPreferredSize(new java.awt.Dimension(24, 16));
        txtValSeparar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtValSepararKeyPressed(evt);
            }
        });
        jToolBar2.add(txtValSeparar);

        // An empty label with a preferred width of 20 acts as a fixed gap in the toolbar.
        jLabel26.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel26);

        chkVales.setText("Generar Vales de Consumo");
        chkVales.setFocusable(false);
        chkVales.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        chkVales.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        chkVales.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(chkVales);

        jLabel29.setPreferredSize(new java.awt.Dimension(20, 0));
        jToolBar2.add(jLabel29);

        jLabel30.setText("Intevalo :");
        jToolBar2.add(jLabel30);

        txtintervaloDias.setPreferredSize(new java.awt.Dimension(60, 20));
        jToolBar2.add(txtintervaloDias);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lightning_go.png"))); // NOI18N
        jButton1.setText("Detalle de Vales");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        // The detail area takes CENTER, so it gets whatever height is left. Of the 544 frame
        // height, 36 go to the top toolbar panel, 130 to the header and 75 to the totals, leaving
        // under 303 once the title bar and frame borders are taken. The 28-high grouping toolbar
        // then leaves under 275 for the scroll pane.
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(BorderFactory.createEtchedBorder());
        // Width 0 is harmless because BorderLayout stretches a PAGE_END child to the full width;
        // only the height of 75 counts.
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 75));
        // With a null layout a child is visible only with explicit bounds. The fields sit in rows
        // at y 3, 26 and 49, each 22 high, so the last ends at 71, inside the 75-pixel panel
        // height.
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(710, 3, 40, 22);

        // The totals fields are not editable, so their text changes only from code.
        txtTotdscto.setEditable(false);
        txtTotdscto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtTotdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotdscto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(760, 3, 70, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(830, 48, 70, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(860, 26, 40, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 90, 22);

        txtSubTotal.setEditable(false);
        txtSubTotal.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSubTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(910, 3, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(830, 3, 70, 22);

        txtTotal.setEditable(false);
        txtTotal.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(910, 49, 90, 22);

        txtvaligv.setEditable(false);
        txtvaligv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtvaligv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtvaligv.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(910, 26, 90, 22);

        txtImporteBruto.setEditable(false);
        txtImporteBruto.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtImporteBruto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(630, 3, 80, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Glosa :");
        pnlTotales.add(jLabel7);
        jLabel7.setBounds(0, 3, 50, 24);

        txtGlosa.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtGlosa);
        txtGlosa.setBounds(70, 3, 460, 22);

        chkDespacho.setText("Pendiente de despacho ");
        chkDespacho.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDespachoActionPerformed(evt);
            }
        });
        pnlTotales.add(chkDespacho);
        chkDespacho.setBounds(70, 26, 170, 22);

        lblfecDespacho.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblfecDespacho.setText("Fec.Inicio de Despacho :");
        pnlTotales.add(lblfecDespacho);
        lblfecDespacho.setBounds(240, 26, 140, 22);

        txtfecDespacho.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtfecDespachoActionPerformed(evt);
            }
        });
        pnlTotales.add(txtfecDespacho);
        txtfecDespacho.setBounds(390, 26, 90, 22);

        lblAdelanto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblAdelanto.setText("Monto de Adelanto :");
        pnlTotales.add(lblAdelanto);
        lblAdelanto.setBounds(480, 26, 140, 20);

        txtAdelanto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAdelanto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtAdelanto);
        txtAdelanto.setBounds(630, 26, 80, 22);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.setMinimumSize(new java.awt.Dimension(0, 100));
        // Only the height counts here too. Header rows sit at y 8, 31, 54, 77 and 100; the lowest
        // component starts at 102 and, being 22 high, ends at 124, inside 130.
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 130));
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(520, 8, 50, 24);

        txtSerie.setText("9999");
        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        // keyReleased fires after the typed character has been inserted, so txtSerieKeyReleased
        // reads the already updated text.
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 8, 50, 22);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        // mouseClicked fires only for a press and release without dragging in between; the event's
        // click count distinguishes double clicks.
        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 31, 120, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("F.de pago : ");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(288, 77, 80, 24);

        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 54, 100, 24);

        jLabel6.setText("T.Venta :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 77, 80, 24);
        jLabel6.getAccessibleContext().setAccessibleName("T.Venta");

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 31, 100, 24);

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(230, 31, 270, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 54, 390, 22);

        jLabel9.setText("Nro.Pedido :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 8, 100, 24);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(680, 8, 70, 24);

        // The four "Item" entries are the initial model and stay unless code replaces the model.
        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(372, 77, 120, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(870, 8, 40, 20);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 31, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        // Tab from the RUC/DNI field goes straight to the address field instead of following the
        // order in which components were added.
        TxtRucDni.setNextFocusableComponent(TxtDireccliente);
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 31, 100, 22);

        txtLineaCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtLineaCredito);
        txtLineaCredito.setBounds(580, 54, 100, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Vendedor :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(690, 100, 70, 22);

        txtFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFechaActionPerformed(evt);
            }
        });
        tblCabecera.add(txtFecha);
        txtFecha.setBounds(580, 8, 100, 22);

        txtNropedio.setText("9999999");
        txtNropedio.setToolTipText("");
        txtNropedio.setBorder(BorderFactory.createEtchedBorder());
        txtNropedio.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtNropedioMouseClicked(evt);
            }
        });
        txtNropedio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNropedioActionPerformed(evt);
            }
        });
        // keyPressed sees the text before a typed character is inserted, while keyReleased sees it
        // after. Enter reaches keyPressed before the binding that fires
        // txtNropedioActionPerformed, so consuming it there suppresses that action.
        txtNropedio.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNropedioKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNropedioKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNropedio);
        txtNropedio.setBounds(230, 8, 60, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Nro.Cotizacion :");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(290, 8, 100, 24);

        txtNroCotizacion.setBorder(BorderFactory.createEtchedBorder());
        txtNroCotizacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroCotizacionKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroCotizacionKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroCotizacion);
        txtNroCotizacion.setBounds(400, 8, 100, 22);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("L.Cretito :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(510, 54, 60, 22);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Zona :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(680, 54, 70, 22);

        cmbMoneda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMonedaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(760, 8, 110, 22);

        cmbTVenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 77, 180, 22);

        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbZona);
        cmbZona.setBounds(760, 54, 230, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Ruta :");
        tblCabecera.add(jLabel33);
        jLabel33.setBounds(680, 77, 70, 22);
        tblCabecera.add(cmbRuta);
        cmbRuta.setBounds(760, 77, 230, 22);

        jLabel5.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Ubigeo :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(700, 31, 50, 22);

        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        // Tab from txtIdUbigeo moves to cmbZona, skipping the read-only description field beside
        // it.
        txtIdUbigeo.setNextFocusableComponent(cmbZona);
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(760, 31, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(820, 31, 170, 22);

        chkCredito.setText("Credito ");
        // An ItemListener fires on setSelected calls from code as well as on user clicks. The
        // ActionListener on chkDespacho fires only on user clicks or doClick.
        chkCredito.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkCreditoItemStateChanged(evt);
            }
        });
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(520, 77, 80, 23);
        // txtTipoCambio is a JLabel, so its value can only be set from code, never typed.
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(920, 8, 70, 22);

        jLabel16.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel16);
        jLabel16.setBounds(5, 102, 100, 22);

        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // A change of selection raises itemStateChanged twice, DESELECTED for the old item and
        // SELECTED for the new one, and then one actionPerformed. Choosing the item already
        // selected raises only actionPerformed, so handlers that care must check the event state.
        cmbOperacion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbOperacionItemStateChanged(evt);
            }
        });
        cmbOperacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 102, 140, 22);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(288, 100, 80, 22);

        // The percentage field is both non-editable and disabled, so the user can neither change
        // nor focus it.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new java.awt.Color(204, 0, 0));
        txtPorcentigv.setEnabled(false);
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(370, 100, 80, 22);

        cmbTipComp.setAlignmentX(50.0F);
        cmbTipComp.setAlignmentY(50.0F);
        cmbTipComp.setAutoscrolls(true);
        cmbTipComp.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Under the header's null layout setBounds decides the size, so the combo is 70 by 22 on
        // screen regardless of the 200 by 20 sizes set here.
        cmbTipComp.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbTipComp.setPreferredSize(new java.awt.Dimension(200, 20));
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 8, 70, 22);
        // Only cmbTipComp gets manejador; the other fields use their own listeners declared above.
        cmbTipComp.addKeyListener(manejador);

        chkGenGuia.setText("Guenerar Guia");
        tblCabecera.add(chkGenGuia);
        chkGenGuia.setBounds(470, 100, 120, 22);

        txtCodPersonal.setBorder(BorderFactory.createEtchedBorder());
        txtCodPersonal.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtCodPersonalMouseClicked(evt);
            }
        });
        txtCodPersonal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        tblCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(760, 100, 50, 22);

        txtNompersonal.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(810, 100, 180, 22);

        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Because the frame's preferred size was fixed earlier, pack() does not grow the frame to
        // fit its content.
        pack();
    }
    private javax.swing.JPopupMenu MnuContext;
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JTextField TxtRucDni;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnAnular;
    private javax.swing.ButtonGroup btnGrupAgrupar;
    private javax.swing.JButton btnPreview;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JCheckBox chkDespacho;
    private javax.swing.JCheckBox chkGenGuia;
    private javax.swing.JCheckBox chkVales;
    private javax.swing.JComboBox cmbAgrupar;
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbOperacion;
    private javax.swing.JComboBox cmbRuta;
    private javax.swing.JComboBox cmbTVenta;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblAdelanto;
    private javax.swing.JLabel lblOperacion;
    private javax.swing.JLabel lblfecDespacho;
    private javax.swing.JMenuItem mnuCuotas;
    private javax.swing.JMenuItem mnuItemActivar;
    private javax.swing.JMenuItem mnuItemAnular;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JRadioButton rbtAgrupar;
    private javax.swing.JRadioButton rbtSeparar;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtAdelanto;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtDescUbigeo;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtImporteBruto;
    private javax.swing.JTextField txtLineaCredito;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNroCotizacion;
    private javax.swing.JTextField txtNropedio;
    private javax.swing.JTextField txtPorcentigv;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSubTotal;
    private javax.swing.JLabel txtTipoCambio;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtTotdscto;
    private javax.swing.JTextField txtValAgrupar;
    private javax.swing.JTextField txtValSeparar;
    private org.jdesktop.swingx.JXDatePicker txtfecDespacho;
    private javax.swing.JTextField txtintervaloDias;
    private javax.swing.JTextField txtvaligv;
}
