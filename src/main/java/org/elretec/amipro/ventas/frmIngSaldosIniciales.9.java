package org.elretec.amipro.ventas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Internal frame for entering opening customer balances and manual-number invoices. The title
 * states that saving here does not discharge stock. Everything is built in initComponents, and
 * pack() at its end sizes the frame.
 */
public class frmIngSaldosIniciales extends JInternalFrame {

    /**
     * These eight fields are declared apart from the rest, but they are created in initComponents
     * like the others. Using any of them before that method runs hits null.
     */
    private JTextField txtSerie;
    private JTextField txtNroComprobante;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JXDatePicker txtFecha;
    /**
     * This is a JLabel despite its txt prefix, so the exchange rate it shows can only be set from
     * code, never typed by the user.
     */
    private JLabel txtTipoCambio;
    private JComboBox cmbMoneda;
    private JScrollPane jScrollPaneDet;

    /**
     * Every component is created before any is configured or added, so the listeners below never
     * see a null field. Keep the final pack() last: it computes the frame size from the preferred
     * sizes set along the way.
     */
    private void initComponents() {
        jPopupMenu1 = new JPopupMenu();
        jMenuItem1 = new JMenuItem();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel1 = new JLabel();
        btnAceptar = new JButton();
        jLabel20 = new JLabel();
        btnAnular = new JButton();
        jLabel21 = new JLabel();
        btnBack = new JButton();
        jLabel29 = new JLabel();
        btnNext = new JButton();
        jLabel32 = new JLabel();
        btnSalir = new JButton();
        jPanel3 = new JPanel();
        pnlDetalle = new JPanel();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        jLabel15 = new JLabel();
        btnQuitar = new JButton();
        jLabel16 = new JLabel();
        jButton1 = new JButton();
        jLabel5 = new JLabel();
        jButton2 = new JButton();
        jScrollPaneDet = new JScrollPane();
        pnlTotales = new JPanel();
        jLabel17 = new JLabel();
        txtTotdscto = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel22 = new JLabel();
        txtSubTotal = new JTextField();
        jLabel23 = new JLabel();
        txtTotal = new JTextField();
        txtvaligv = new JTextField();
        txtImporteBruto = new JTextField();
        tblCabecera = new JPanel();
        jLabel2 = new JLabel();
        txtSerie = new JTextField();
        TxtCodCliente = new JTextField();
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel3 = new JLabel();
        TxtCliente = new JTextField();
        TxtDireccliente = new JTextField();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        cmbFPago = new JComboBox<>();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        TxtRucDni = new JTextField();
        txtFecha = new JXDatePicker();
        txtNroComprobante = new JTextField();
        cmbMoneda = new JComboBox<>();
        cmbTVenta = new JComboBox<>();
        cmbTipComp = new JComboBox<>();
        jLabel25 = new JLabel();
        chkCredito = new JCheckBox();
        txtDiasCredito = new JTextField();
        txtTipoCambio = new JLabel();
        jLabel30 = new JLabel();
        cmbOperacion = new JComboBox<>();
        jLabel31 = new JLabel();
        txtPorcentigv = new JTextField();
        txtCodPersonal = new JTextField();
        txtNompersonal = new JTextField();

        // The popup menu is attached to the whole frame below, so a right click anywhere the
        // children do not claim opens it.
        jMenuItem1.setText("jMenuItem1");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        // The frame size is taken from this preferred size of 1000x550 at pack() time, because
        // jPanel3 only asks for width 0 and its height is capped by this value.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("SALDOS INICIALES DE CLIENTES /FACTURACION NUMEROS MANUALES NO DESCARGA STOCK");
        setComponentPopupMenu(jPopupMenu1);
        setPreferredSize(new Dimension(1000, 550));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 37));

        // getResource returns null when the image is missing from the classpath, and new
        // ImageIcon(null URL) then throws. One absent icon therefore stops the whole form from
        // opening.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        // Toolbar buttons are kept out of focus so clicking them leaves the caret in the header
        // field being edited. Key handlers on those fields depend on that.
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        // The separators are plain labels holding spaces and bars, not JToolBar separators. Their
        // text width is what spaces the buttons.
        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new ImageIcon(getClass().getResource("/resources/lock.png"))); // NOI18N
        btnAnular.setText("Anular");
        btnAnular.setToolTipText("");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAnular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAnular);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        // Back and next start disabled; only code elsewhere can enable them. Neither has text, so
        // only the icon shows.
        btnBack.setIcon(new ImageIcon(getClass().getResource("/resources/backdat.png"))); // NOI18N
        btnBack.setEnabled(false);
        btnBack.setFocusable(false);
        btnBack.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBackActionPerformed(evt);
            }
        });
        jToolBar1.add(btnBack);

        jLabel29.setText("  |   ");
        jToolBar1.add(jLabel29);

        btnNext.setIcon(new ImageIcon(getClass().getResource("/resources/previos.png"))); // NOI18N
        btnNext.setEnabled(false);
        btnNext.setFocusable(false);
        btnNext.setHorizontalTextPosition(SwingConstants.LEFT);
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNext);

        jLabel32.setText("  |   ");
        jToolBar1.add(jLabel32);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        // Width 0 is ignored because BorderLayout stretches the center panel. The height of 500 is
        // the part that counts when the frame packs.
        jPanel3.setPreferredSize(new Dimension(0, 500));
        jPanel3.setLayout(new BorderLayout());

        pnlDetalle.setBorder(BorderFactory.createTitledBorder(""));
        pnlDetalle.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new Dimension(100, 28));

        // The second toolbar acts on the detail rows shown in jScrollPaneDet. The scroll pane gets
        // no view here, so whatever table it shows must be set on it later.
        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        jLabel15.setText("   |   ");
        jToolBar2.add(jLabel15);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel16.setText("   |   ");
        jToolBar2.add(jLabel16);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        jButton1.setText("Ver Series");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jLabel5.setText("     ");
        jToolBar2.add(jLabel5);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/despachos.png"))); // NOI18N
        jButton2.setText("Cambiar Item");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton2);

        pnlDetalle.add(jToolBar2, BorderLayout.PAGE_START);
        pnlDetalle.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, BorderLayout.CENTER);

        // The totals panel uses absolute positions. Its 80-pixel height must cover the lowest row,
        // which runs from y=49 to 71. A component added without setBounds keeps size 0x0 and stays
        // invisible.
        pnlTotales.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new Dimension(0, 80));
        pnlTotales.setLayout(null);

        // The labels sit just left of their fields. For example, "Sub Total" spans x 680 to 750
        // and its field starts at 760. Moving one means moving the pair.
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(560, 3, 40, 22);

        txtTotdscto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotdscto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(610, 3, 70, 22);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(680, 48, 70, 22);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(710, 26, 40, 22);

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(393, 3, 90, 22);

        // Sub total, IGV and total are read-only and can only be filled from code. Gross amount
        // and discount stay editable.
        txtSubTotal.setEditable(false);
        txtSubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSubTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(760, 3, 90, 22);

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(680, 3, 70, 22);

        txtTotal.setEditable(false);
        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(760, 49, 90, 22);

        txtvaligv.setEditable(false);
        txtvaligv.setHorizontalAlignment(SwingConstants.RIGHT);
        txtvaligv.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(760, 26, 90, 22);

        txtImporteBruto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(480, 3, 80, 22);

        jPanel3.add(pnlTotales, BorderLayout.PAGE_END);

        // The header also uses a null layout. Its 130-pixel height must hold the lowest row, the
        // operation type and IGV fields at y=97 to 100 plus 22, ending at 122. The width of 80 is
        // overridden by the PAGE_START stretch.
        tblCabecera.setPreferredSize(new Dimension(80, 130));
        // A key listener on a plain panel only fires while the panel itself owns focus, not while
        // one of its text fields does.
        tblCabecera.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblCabeceraKeyPressed(evt);
            }
        });
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(310, 3, 50, 24);

        // The series field, like the voucher number field, reacts both on key press and on key
        // release. The two handlers run in that order for every keystroke.
        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        txtSerie.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtSerieKeyReleased(evt);
            }
        });
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 22);

        // The customer code starts with this preset text until code or the user replaces it. The
        // same goes for the RUC/DNI and credit days fields.
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        // The customer code has three entry points: mouse click, Enter (actionPerformed) and any
        // key press. A single Enter fires both the key handler and the action handler.
        TxtCodCliente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TxtCodClienteActionPerformed(evt);
            }
        });
        TxtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(490, 73, 70, 24);

        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 50, 100, 24);

        jLabel6.setText("T.Venta :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 73, 100, 24);

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 27, 100, 24);

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtDirecclienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        jLabel9.setText("Documento :");
        // The "Documento" label takes mouse clicks even though it looks like static text.
        jLabel9.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 3, 100, 22);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(500, 3, 70, 24);

        // Each combo gets its model before its listeners are added. Because of that order, loading
        // these initial entries does not fire the item or action handlers during construction.
        // Adding a listener first would run it with the form half built.
        cmbFPago.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(580, 73, 260, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(690, 3, 40, 20);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 27, 100, 22);

        tblCabecera.add(txtFecha);
        txtFecha.setBounds(370, 3, 100, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        txtNroComprobante.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNroComprobanteKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtNroComprobanteKeyReleased(evt);
            }
        });
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 3, 80, 22);

        // The currency combo only listens for keys. A change of currency by mouse therefore
        // reaches no handler of this form.
        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbMoneda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbMonedaKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(580, 3, 110, 22);

        cmbTVenta.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 190, 22);

        // A selection change here fires itemStateChanged twice, once to deselect and once to
        // select, and then actionPerformed. A handler doing work on every call runs that work more
        // than once per change.
        cmbTipComp.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(500, 50, 70, 22);

        // The credit check box and the credit days field are independent components. Nothing in
        // this layout ties one to the other.
        chkCredito.setText("Credito ");
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(310, 73, 80, 23);

        txtDiasCredito.setText("123");
        txtDiasCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDiasCredito);
        txtDiasCredito.setBounds(400, 73, 70, 22);

        txtTipoCambio.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(740, 3, 100, 22);

        jLabel30.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel30);
        jLabel30.setBounds(5, 97, 100, 22);

        // The operation combo has item, action and key listeners. A keyboard selection can reach
        // all three handlers for one change.
        cmbOperacion.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbOperacion.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbOperacionItemStateChanged(evt);
            }
        });
        cmbOperacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        cmbOperacion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                cmbOperacionKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 97, 190, 22);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(340, 100, 40, 22);

        // Font style 1 is Font.BOLD, and the dark red foreground marks the IGV percentage, which
        // is read-only.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtPorcentigv.setForeground(new Color(204, 0, 0));
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(390, 100, 80, 22);

        // The seller code reacts to clicks and key presses. The name field beside it has no
        // listener and is only written by code or the user.
        txtCodPersonal.setBorder(BorderFactory.createEtchedBorder());
        txtCodPersonal.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtCodPersonalMouseClicked(evt);
            }
        });
        txtCodPersonal.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        tblCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(580, 50, 60, 22);

        txtNompersonal.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(640, 50, 250, 22);

        // Header on top, detail in the center and totals at the bottom of jPanel3. The center
        // region takes all height left over by the other two.
        jPanel3.add(tblCabecera, BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pack();
    }

    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnAnular;
    private JButton btnBack;
    private JButton btnNext;
    private JButton btnNuevo;
    private JButton btnQuitar;
    private JButton btnSalir;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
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
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabel25;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JPanel jPanel3;
    private JPopupMenu jPopupMenu1;
    private JMenuItem jMenuItem1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JComboBox cmbFPago;
    private JComboBox cmbTipComp;
    private JComboBox cmbTVenta;
    private JComboBox cmbOperacion;
    private JPanel pnlDetalle;
    private JPanel pnlTotales;
    private JCheckBox chkCredito;
    private JPanel tblCabecera;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JTextField txtCodPersonal;
    private JTextField txtDiasCredito;
    private JTextField txtImporteBruto;
    private JTextField txtNompersonal;
    private JTextField txtPorcentigv;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;
}
