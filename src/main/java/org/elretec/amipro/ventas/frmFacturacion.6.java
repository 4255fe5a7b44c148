package org.elretec.amipro.ventas;

import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import org.jdesktop.swingx.JXDatePicker;

/*
 * Invoicing form. initComponents builds the layout of the window (toolbars,
 * detail panel, totals panel and header fields) and wires their event handlers.
 */
public class frmFacturacion extends JInternalFrame implements ActionListener{
    

    
    /**
     * Fields are declared with raw JComboBox types while initComponents creates them with the
     * diamond operator; item types are whatever models later code installs.
     */
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JXDatePicker txtFecha;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JPanel pnlTotales;  
    private JTextField txtNroComprobante;
    private JTextField txtSerieRef;
    private JComboBox cmbSerie;
    private JTextField txtSubTotal;
    private JTextField txtNrodocRef;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente; 
    private JLabel jLabel9;
    private JTextField txtNomTienda;    
    private JTextField txtNompersonal;    
    private JCheckBox chkMovCaja;
    private JLabel jLabel25;  
    private JTextField txtPorcentigv;
    private JCheckBox chkCredito;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnAnular;
    private JButton btnBack;
    private JButton btnNext;
    private JButton btnNuevo;
    private JButton btnQuitar;
    private JButton btnSalir;
    private JButton btnVerSeries;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTurno;
    private JComboBox cmbZona;
    private JButton jButton1;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JPopupMenu mnuContext;
    private JMenuItem mnuCuotas;
    private JPanel pnlDetalle;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JTextField txtDescUbigeo;
    private JTextField txtDiasCredito;
    private JTextArea txtGlosa;
    private JTextField txtIdTienda;
    private JTextField txtIdUbigeo;
    private JTextField txtImporteBruto;
    private JTextField txtLineaCredito;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    /**
     * Every component field is assigned only in initComponents, so none of them may be used before
     * it runs.
     */
    private JTextField txtvaligv;
   
     
    /**
     * Builds the whole window: a top toolbar, then jPanel3 holding the header fields (PAGE_START),
     * the detail panel (CENTER) and the totals panel (PAGE_END). Each control routes its events to
     * a handler method of this class. It ends with pack(), so every size and bounds call must come
     * before that point.
     */
    private void initComponents() {

        // Every component is created first, so that later listeners and layout calls never meet an
        // unassigned field.
        mnuContext = new javax.swing.JPopupMenu();
        mnuCuotas = new javax.swing.JMenuItem();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel26 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel34 = new javax.swing.JLabel();
        btnBack = new javax.swing.JButton();
        jLabel29 = new javax.swing.JLabel();
        btnNext = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnQuitar = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jLabel35 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        btnVerSeries = new javax.swing.JButton();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        txtTotdscto = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        txtTotal = new javax.swing.JTextField();
        txtvaligv = new javax.swing.JTextField();
        txtImporteBruto = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtGlosa = new javax.swing.JTextArea();
        jLabel5 = new javax.swing.JLabel();
        cmbTurno = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        cmbCaja = new javax.swing.JComboBox<>();
        tblCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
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
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        txtSerieRef = new javax.swing.JTextField();
        txtNrodocRef = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        cmbTVenta = new javax.swing.JComboBox<>();
        cmbTipComp = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        cmbZona = new javax.swing.JComboBox<>();
        jLabel14 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        cmbRuta = new javax.swing.JComboBox<>();
        jLabel25 = new javax.swing.JLabel();
        chkCredito = new javax.swing.JCheckBox();
        txtDiasCredito = new javax.swing.JTextField();
        txtTipoCambio = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        cmbOperacion = new javax.swing.JComboBox<>();
        jLabel31 = new javax.swing.JLabel();
        txtPorcentigv = new javax.swing.JTextField();
        chkMovCaja = new javax.swing.JCheckBox();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        txtNomTienda = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        txtIdTienda = new javax.swing.JTextField();
        cmbSerie = new javax.swing.JComboBox<>();

        // The popup menu has a single entry. Its action is routed to mnuCuotasActionPerformed.
        mnuCuotas.setText("Panel de Cuotas de pagos-Creditos");
        mnuCuotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuCuotasActionPerformed(evt);
            }
        });
        mnuContext.add(mnuCuotas);

        setIconifiable(true);
        setMaximizable(true);
        setTitle("Facturazi\u00f3n");
        // The popup is attached to the frame, so a right click on any child without its own popup
        // menu opens it as well.
        setComponentPopupMenu(mnuContext);
        // The preferred size fixes the window size that pack() produces. The header and totals
        // panels use absolute bounds up to x = 990, so a width of 1020 leaves a small right margin
        // plus room for the frame border.
        setPreferredSize(new java.awt.Dimension(1020, 548));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        // A height of 40 keeps the main toolbar a single row high in the BorderLayout north slot.
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));

        // getResource returns null when the image is not on the classpath. ImageIcon then throws a
        // NullPointerException, and the form fails to build. The same holds for every icon loaded
        // below.
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        // Toolbar buttons are not focusable, so a click runs the action without taking keyboard
        // focus away from the field being edited.
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        // Labels made only of spaces act as spacers between toolbar buttons. Their width depends
        // on the font, not on a fixed gap.
        jLabel1.setText("       ");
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

        jLabel20.setText("      ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setToolTipText("");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel26.setText("      ");
        jToolBar1.add(jLabel26);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        jButton3.setText("Imprimir");
        jButton3.setBorder(null);
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        jLabel21.setText("      ");
        jToolBar1.add(jLabel21);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        jButton4.setText("Vista Previa");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jLabel34.setText("     ");
        jToolBar1.add(jLabel34);

        btnBack.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/backdat.png"))); // NOI18N
        btnBack.setText("Anterior");
        // Anterior and Siguiente start disabled. Only other code of this class can turn them on,
        // so they stay inert until that happens.
        btnBack.setEnabled(false);
        btnBack.setFocusable(false);
        btnBack.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBackActionPerformed(evt);
            }
        });
        jToolBar1.add(btnBack);

        jLabel29.setText("  |   ");
        jToolBar1.add(jLabel29);

        btnNext.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/previos.png"))); // NOI18N
        btnNext.setText("Siguiente");
        btnNext.setEnabled(false);
        btnNext.setFocusable(false);
        // Text is placed left of the icon here, unlike the other buttons, so the arrow icon sits
        // on the outer side.
        btnNext.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNext);

        jLabel32.setText("       ");
        jToolBar1.add(jLabel32);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir_form.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        // The main toolbar sits at the top of the content pane. jPanel3 takes the CENTER slot
        // further down.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // A preferred width of 0 is harmless: BorderLayout stretches the CENTER component to the
        // frame width. Only the height of 500 affects pack().
        jPanel3.setPreferredSize(new java.awt.Dimension(0, 500));
        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        // The detail toolbar is fixed at 28 pixels high, so the detail scroll pane below gets the
        // rest of pnlDetalle.
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        // setLabel is the older equivalent of setText. The trailing spaces in both button texts
        // widen the buttons.
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel15.setText("   |   ");
        jToolBar2.add(jLabel15);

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

        jLabel16.setText("   |   ");
        jToolBar2.add(jLabel16);

        // The Despacho Pendiente checkbox has no listener. Its state is only meaningful where
        // other code reads it.
        jCheckBox1.setText("Despacho Pendiente");
        jToolBar2.add(jCheckBox1);

        jLabel35.setText("  |   ");
        jToolBar2.add(jLabel35);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ascii.png"))); // NOI18N
        jButton1.setText("Guias Pendientes");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        btnVerSeries.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        btnVerSeries.setText("Ver Series");
        btnVerSeries.setFocusable(false);
        btnVerSeries.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnVerSeries.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerSeriesActionPerformed(evt);
            }
        });
        jToolBar2.add(btnVerSeries);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);
        // The detail scroll pane is added with an empty viewport. The detail view must be
        // installed into jScrollPaneDet elsewhere, or this area stays blank.
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout the panel cannot work out its own preferred size from its children.
        // The height of 80 has to cover the lowest child, txtTotal at y 49 + 22 = 71.
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 80));
        // Null layout: every child added to pnlTotales must get explicit setBounds, or it keeps a
        // 0x0 size and is invisible. Positions do not move when the frame is resized.
        pnlTotales.setLayout(null);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        // Totals row 1 runs left to right: Importe Bruto (533–700), Dcsto (700–820), Sub Total
        // (820–990). Moving one of these means shifting its neighbours.
        jLabel17.setBounds(700, 3, 40, 22);

        txtTotdscto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotdscto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(750, 3, 70, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(820, 48, 70, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(850, 26, 40, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 90, 22);

        txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtSubTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        // The value column for Sub Total, I.G.V and Total is x 900 with width 90, so it ends at
        // 990. This matches the right edge used in the header panel.
        txtSubTotal.setBounds(900, 3, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(820, 3, 70, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("GLOSA :");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 3, 50, 18);

        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(900, 49, 90, 22);

        txtvaligv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtvaligv.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(900, 26, 90, 22);

        txtImporteBruto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtImporteBruto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(620, 3, 80, 22);

        txtGlosa.setColumns(20);
        txtGlosa.setRows(5);
        jScrollPane1.setViewportView(txtGlosa);

        pnlTotales.add(jScrollPane1);
        // The glosa area is 40 pixels high, about two text rows. The five rows set above only
        // affect its scrollable preferred size inside the viewport.
        jScrollPane1.setBounds(80, 0, 450, 40);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Turno :");
        pnlTotales.add(jLabel5);
        jLabel5.setBounds(10, 43, 100, 22);

        // The four "Item n" entries are designer defaults. A real model has to replace them before
        // use, and the same applies to the other combos seeded this way.
        cmbTurno.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlTotales.add(cmbTurno);
        cmbTurno.setBounds(120, 43, 110, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Caja :");
        pnlTotales.add(jLabel7);
        jLabel7.setBounds(260, 43, 60, 22);

        // Font style 0 is Font.PLAIN, and 10 is the point size.
        cmbCaja.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        pnlTotales.add(cmbCaja);
        cmbCaja.setBounds(340, 43, 140, 22);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        // The header panel also uses a null layout, so its preferred height of 150 must cover the
        // last row, cmbOperacion at y 120 + 22 = 142. A row added below that would be clipped.
        tblCabecera.setPreferredSize(new java.awt.Dimension(100, 150));
        // A KeyListener on a JPanel receives events only while the panel itself holds keyboard
        // focus, not while one of its text fields does.
        tblCabecera.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblCabeceraKeyPressed(evt);
            }
        });
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        // Header rows are laid out at y = 3, 27, 50, 73, 96 and 120, about 23 pixels apart.
        // Controls on the same row share a y value.
        jLabel2.setBounds(520, 3, 50, 24);

        // The code and RUC/DNI fields start with fixed sample text. New-document handling has to
        // overwrite or clear these values.
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Client code reacts to mouse clicks, to Enter (the action event) and to key presses.
        // Because Enter raises both a key press and an action event, handlers must not both act on
        // the same key.
        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TxtCodClienteActionPerformed(evt);
            }
        });
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        // A click on this label is handled by jLabel8MouseClicked. Labels give no visual hint that
        // they are clickable.
        jLabel8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel8MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(280, 73, 80, 24);

        jLabel4.setText("Direcci\u00f3n :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 50, 100, 24);

        jLabel6.setText("T.Venta :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 73, 100, 24);

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 27, 100, 24);

        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtDirecclienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        jLabel9.setText("Documento :");
        // The Documento label is clickable as well, through jLabel9MouseClicked.
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 3, 100, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(680, 3, 70, 24);

        cmbFPago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // cmbFPago has both an ItemListener and an ActionListener. A selection change fires
        // itemStateChanged twice, once DESELECTED and once SELECTED, plus one actionPerformed.
        // Handlers should check the event state to avoid doing the work twice.
        cmbFPago.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFPagoItemStateChanged(evt);
            }
        });
        cmbFPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(370, 73, 100, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(870, 3, 40, 20);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 27, 100, 22);

        txtLineaCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtLineaCredito);
        txtLineaCredito.setBounds(580, 50, 100, 22);
        // The date picker gets default settings. Its date and format are left to other code.
        tblCabecera.add(txtFecha);
        txtFecha.setBounds(580, 3, 100, 22);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The document number reacts to both key press and key release. The field text has not yet
        // changed on keyPressed but has changed on keyReleased, so logic that reads the typed
        // value belongs in the release handler.
        txtNroComprobante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(250, 3, 70, 22);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Doc.Ref:  ");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(320, 3, 70, 22);

        txtSerieRef.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtSerieRef.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieRefKeyPressed(evt);
            }
        });
        tblCabecera.add(txtSerieRef);
        txtSerieRef.setBounds(390, 3, 50, 22);

        txtNrodocRef.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNrodocRef.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNrodocRefKeyPressed(evt);
            }
        });
        tblCabecera.add(txtNrodocRef);
        txtNrodocRef.setBounds(440, 3, 80, 22);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("L.Cretito :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(510, 50, 60, 22);

        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(760, 3, 110, 22);

        cmbTVenta.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTVenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 180, 22);

        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The document-type combo fires item, action and key events, with the same double
        // item-event rule as cmbFPago. It sits at x 110–180 with cmbSerie right after it at
        // 180–250 and the number field at 250–320, which together form the document identifier
        // row.
        cmbTipComp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        // Font style 1 is Font.BOLD.
        jLabel13.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Ubigeo :");
        tblCabecera.add(jLabel13);
        // y = 31 is a few pixels lower than the rest of row 2 (27), which shifts this label
        // slightly down against its field.
        jLabel13.setBounds(700, 31, 50, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(760, 27, 60, 22);

        // The ubigeo description is read-only. Code fills it from the id typed into txtIdUbigeo.
        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(820, 27, 170, 22);

        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbZona);
        // Zona and Ruta combos span x 760–990, the same right edge as the totals column.
        cmbZona.setBounds(760, 50, 230, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Zona :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(680, 50, 70, 22);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Ruta :");
        tblCabecera.add(jLabel33);
        jLabel33.setBounds(680, 73, 70, 22);
        // cmbRuta gets no listener and no model here, so it starts empty.
        tblCabecera.add(cmbRuta);
        cmbRuta.setBounds(760, 73, 230, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(5, 96, 80, 22);

        chkCredito.setText("Credito ");
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(520, 73, 80, 23);

        // The days-of-credit field starts with fixed text. chkCredito has no listener here, so
        // enabling or clearing this field depends on other code.
        txtDiasCredito.setText("123");
        txtDiasCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDiasCredito);
        txtDiasCredito.setBounds(610, 73, 70, 22);

        // The exchange rate is shown in a JLabel with a titled border, so users can see it but not
        // edit it.
        txtTipoCambio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(920, 3, 70, 22);

        jLabel30.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel30);
        jLabel30.setBounds(5, 120, 100, 22);

        cmbOperacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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
        cmbOperacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbOperacionKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 120, 230, 22);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(340, 120, 40, 22);

        // The IGV percentage is read-only and shown in bold red. Its value is set by code,
        // presumably from the selected operation.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new java.awt.Color(204, 0, 0));
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(390, 120, 80, 22);

        // Generating the cash movement is on by default. Code reading chkMovCaja gets true unless
        // the user clears it.
        chkMovCaja.setSelected(true);
        chkMovCaja.setText("Generar Movimiento de Caja");
        tblCabecera.add(chkMovCaja);
        chkMovCaja.setBounds(810, 120, 180, 23);

        txtCodPersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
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
        // x = 109 is one pixel left of the 110 used by the other header fields.
        txtCodPersonal.setBounds(109, 96, 60, 22);

        txtNompersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(170, 96, 300, 22);

        txtNomTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNomTienda);
        txtNomTienda.setBounds(670, 96, 320, 22);

        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel36.setText("Tienda :");
        tblCabecera.add(jLabel36);
        // The Tienda label (530–590) leaves a gap before txtIdTienda at 610. The store id and name
        // fields continue to x 990.
        jLabel36.setBounds(530, 96, 60, 22);

        txtIdTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdTienda.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtIdTiendaMouseClicked(evt);
            }
        });
        txtIdTienda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdTiendaKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdTienda);
        txtIdTienda.setBounds(610, 96, 60, 22);

        // The series combo has item, action and key listeners. Each selection change fires two
        // item events and one action event.
        cmbSerie.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbSerieItemStateChanged(evt);
            }
        });
        cmbSerie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbSerieActionPerformed(evt);
            }
        });
        cmbSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbSerieKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbSerie);
        cmbSerie.setBounds(180, 3, 70, 22);

        // Header at the top, detail in the centre and totals at the bottom of jPanel3. Only the
        // detail area grows when the frame is resized.
        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // pack() sizes the frame from the preferred sizes set above, mainly the 1020x548 of the
        // frame itself, so it must stay the last call.
        pack();
    }

}
