/*
 * Builds a Swing internal-frame form titled "INGRESO DE GASTOS": a toolbar with two buttons above
 * a panel of labels, text fields, combo boxes, a check box and a date picker, all placed at fixed
 * pixel positions. Construction is the only behaviour here. The constructor calls initComponents,
 * which creates every component, configures it, positions it and adds it to its container. Most
 * input fields also get the one ManejadorTecla instance held in manejador as a key listener. No
 * action listeners are attached and no field values are read or written after setup.
 */
package org.elretec.amipro.ventas;

import org.elretec.amipro.utilidades.ManejadorTecla;

/**
 * As a JInternalFrame, an instance appears only after its caller adds it to a desktop pane and
 * shows it. Nothing in this class adds it to a container or calls setVisible.
 */
public class frmMovieentosVarios extends javax.swing.JInternalFrame {

    /**
     * A single instance is shared as the key listener of every field that calls addKeyListener
     * below, so all of those fields send key events to the same object. Field initializers run
     * before the constructor body, so this is already non-null when initComponents registers it.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Creates new form frmMovieentosVarios
     */
    public frmMovieentosVarios() {
        // All components are created and laid out here. Every component field is null until this
        // call returns.
        initComponents();
    }

    /**
     * The combo box fields are declared with the raw JComboBox type, so calls such as
     * cmbMes.setModel with a generic model raise unchecked warnings. This annotation suppresses
     * them.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is instantiated before any configuration, so later steps can refer to
        // any other component without depending on order.
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtIdCodProveedor = new javax.swing.JTextField();
        txtRazonSocial = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtDireccion = new javax.swing.JTextField();
        txtRucDni = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        txtNroComprobante = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        txtAño = new javax.swing.JTextField();
        jLabel42 = new javax.swing.JLabel();
        cmbMes = new javax.swing.JComboBox<>();
        txtNroCompra = new javax.swing.JTextField();
        jLabel43 = new javax.swing.JLabel();
        txtFecingAlm = new org.jdesktop.swingx.JXDatePicker();
        jLabel40 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        cmbFPago = new javax.swing.JComboBox<>();
        chkCredito = new javax.swing.JCheckBox();
        txtDiasCredito = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        txtfecVencimeinto = new javax.swing.JFormattedTextField();
        jLabel10 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        cmbFPago1 = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        cmbFPago2 = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        cmbFPago3 = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();
        jTextField3 = new javax.swing.JTextField();
        jTextField4 = new javax.swing.JTextField();

        setTitle("INGRESO DE GASTOS");
        // pack() at the end sizes the frame from this explicit preferred size, 535 by 365, rather
        // than from the contents.
        setPreferredSize(new java.awt.Dimension(535, 365));

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(37, 34));

        // getResource returns null if the image is not on the classpath, and ImageIcon then throws
        // a NullPointerException, which aborts construction of the whole form.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton1.setText("Nuevo   ");
        // An ActionEvent carries this action command string, not the button text, so any listener
        // that compares commands must match this exact value, including its trailing spaces.
        jButton1.setActionCommand("Nuevo    ");
        // Toolbar buttons are not focusable, so clicking them leaves keyboard focus in the form
        // field the user was editing.
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setPreferredSize(new java.awt.Dimension(37, 32));
        jToolBar1.add(jButton1);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/ctaahorro25.png"))); // NOI18N
        jButton3.setText("Visor de Venta");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton3);

        // The toolbar sits at the top of the content pane, and jPanel1 fills the center at the end
        // of this method.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // A null layout means each child is placed by its own setBounds call. Moving or resizing a
        // field requires editing those coordinates, and the panel does not reflow when the frame
        // is resized.
        jPanel3.setLayout(null);

        jLabel4.setText("Proveedor :");
        jPanel3.add(jLabel4);
        // Rows run from y 3 through y 268, mostly 22 to 24 pixels apart. Labels start near x 10,
        // and fields start at x 110 and end at x 490.
        jLabel4.setBounds(10, 75, 70, 22);

        // This text is shown as soon as the form opens, before any user input.
        txtIdCodProveedor.setText("426073890");
        txtIdCodProveedor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtIdCodProveedor);
        // The supplier row is three touching fields: code from x 110 to 180, name from 180 to 420
        // and the identifier from 420 to 490. This keeps the same 490 right edge as the address
        // field.
        txtIdCodProveedor.setBounds(110, 75, 70, 22);
        txtIdCodProveedor.addKeyListener(manejador);

        // A non-editable text field can still take focus, so the shared key handler still receives
        // keys pressed while it is focused.
        txtRazonSocial.setEditable(false);
        txtRazonSocial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtRazonSocial);
        txtRazonSocial.setBounds(180, 75, 240, 22);
        txtRazonSocial.addKeyListener(manejador);

        jLabel5.setText("Direcci\u00f3n :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(10, 98, 70, 22);

        txtDireccion.setEditable(false);
        txtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtDireccion);
        txtDireccion.setBounds(110, 98, 380, 22);
        txtDireccion.addKeyListener(manejador);

        txtRucDni.setEditable(false);
        txtRucDni.setText("12345678923");
        txtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtRucDni.addKeyListener(manejador);
        jPanel3.add(txtRucDni);
        txtRucDni.setBounds(420, 75, 70, 22);

        // Font style 1 is Font.BOLD. If the Calibri family is not installed, Java substitutes a
        // default font.
        jLabel13.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setText("Documento : ");
        jPanel3.add(jLabel13);
        jLabel13.setBounds(10, 50, 100, 22);

        cmbTipComp.setAlignmentX(50.0F);
        cmbTipComp.setAlignmentY(50.0F);
        cmbTipComp.setAutoscrolls(true);
        cmbTipComp.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        cmbTipComp.setMinimumSize(new java.awt.Dimension(200, 20));
        // Under the null layout, the minimum and preferred sizes do not place this combo box. Its
        // bounds come from setBounds on the next line but one, 90 by 22 at x 110.
        cmbTipComp.setPreferredSize(new java.awt.Dimension(200, 20));
        jPanel3.add(cmbTipComp);
        // The document row is contiguous: type from x 110 to 200, series from 200 to 250 and
        // number from 250 to 350. Then come the currency label and combo, which end at x 490.
        cmbTipComp.setBounds(110, 50, 90, 22);
        cmbTipComp.addKeyListener(manejador);

        txtSerie.setText("0004");
        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtSerie);
        txtSerie.setBounds(200, 50, 50, 22);
        txtSerie.addKeyListener(manejador);

        txtNroComprobante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtNroComprobante);
        txtNroComprobante.setBounds(250, 50, 100, 22);
        txtNroComprobante.addKeyListener(manejador);

        jLabel9.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel9.setText("Nro de Compra");
        jPanel3.add(jLabel9);
        jLabel9.setBounds(8, 26, 100, 22);

        jLabel41.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel41.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel41.setText("A\u00f1o");
        jLabel41.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel41);
        // Header labels sit at y 3 with height 23, ending at y 26 where the fields below begin.
        // Each header shares its field's x and width, for example 110 and 50 for the year.
        jLabel41.setBounds(110, 3, 50, 23);

        txtAño.setEditable(false);
        txtAño.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtAño);
        txtAño.setBounds(110, 26, 50, 22);
        txtAño.addKeyListener(manejador);

        jLabel42.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel42.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel42.setText("Mes");
        jLabel42.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel42);
        jLabel42.setBounds(160, 3, 100, 23);

        // The twelve entries follow calendar order, so the selected index runs from 0 for the
        // first month to 11 for the last.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Nobiembre", "Diciembre" }));
        jPanel3.add(cmbMes);
        cmbMes.setBounds(160, 26, 100, 22);

        cmbMes.addKeyListener(manejador);
        txtNroCompra.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtNroCompra);
        txtNroCompra.setBounds(260, 26, 90, 22);
        txtNroCompra.addKeyListener(manejador);

        jLabel43.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel43.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel43.setText("Numero");
        jLabel43.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel43);
        jLabel43.setBounds(260, 3, 90, 23);
        // The date column spans x 360 to 490, matching the "Fecha" header label added just below.
        jPanel3.add(txtFecingAlm);
        txtFecingAlm.setBounds(360, 26, 130, 22);
        txtFecingAlm.addKeyListener(manejador);

        jLabel40.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel40.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel40.setText("Fecha");
        jLabel40.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel40);
        jLabel40.setBounds(360, 3, 130, 23);

        jLabel6.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel6.setText("Tipo de Venta :");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(8, 120, 80, 22);
        // This combo box and the others below, apart from cmbMes, get no model here. They start
        // empty and show nothing until items are added.
        jPanel3.add(cmbFPago);
        cmbFPago.setBounds(110, 120, 110, 22);
        cmbFPago.addKeyListener(manejador);

        chkCredito.setText("Credito");
        jPanel3.add(chkCredito);
        chkCredito.setBounds(230, 120, 70, 23);
        chkCredito.addKeyListener(manejador);

        txtDiasCredito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtDiasCredito);
        txtDiasCredito.setBounds(300, 120, 40, 22);
        txtDiasCredito.addKeyListener(manejador);

        jLabel33.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Fec.Vcto : ");
        jPanel3.add(jLabel33);
        jLabel33.setBounds(340, 120, 60, 22);

        // The due-date field cannot be typed into, and unlike the fields around it, it is not
        // given the shared key listener.
        txtfecVencimeinto.setEditable(false);
        jPanel3.add(txtfecVencimeinto);
        txtfecVencimeinto.setBounds(410, 120, 80, 20);

        jLabel10.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        jPanel3.add(jLabel10);
        jLabel10.setBounds(350, 50, 60, 22);
        jPanel3.add(cmbMoneda);
        cmbMoneda.setBounds(420, 50, 70, 22);
        cmbMoneda.addKeyListener(manejador);

        jLabel7.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel7.setText("Tipo de Gasto :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(10, 144, 80, 22);
        jPanel3.add(cmbFPago1);
        cmbFPago1.setBounds(110, 144, 110, 22);
        cmbFPago1.addKeyListener(manejador);

        jLabel8.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel8.setText("Concepto :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(10, 168, 80, 22);
        jPanel3.add(cmbFPago2);
        cmbFPago2.setBounds(110, 168, 380, 22);
        cmbFPago2.addKeyListener(manejador);

        jLabel11.setFont(new java.awt.Font("Calibri", 1, 12)); // NOI18N
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Distribucion :");
        jPanel3.add(jLabel11);
        jLabel11.setBounds(280, 144, 80, 22);
        jPanel3.add(cmbFPago3);
        cmbFPago3.setBounds(380, 144, 110, 22);
        cmbFPago3.addKeyListener(manejador);

        jLabel1.setText("Glosa :");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(10, 192, 80, 22);
        // The text field next to "Glosa :" and the three total fields below do not receive the
        // shared key listener, so keys typed in them never reach manejador.
        jPanel3.add(jTextField1);
        jTextField1.setBounds(110, 192, 380, 22);

        jLabel2.setText("TOTAL :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(290, 268, 90, 22);

        jLabel3.setText("SUB TOTAL :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(290, 220, 90, 22);

        jLabel12.setText("I.G.V :");
        jPanel3.add(jLabel12);
        jLabel12.setBounds(290, 244, 60, 22);
        // The totals column stacks the sub total, the second amount and the total at y 220, 244
        // and 268, 24 pixels apart. Labels sit at x 290 and fields span 110 pixels.
        jPanel3.add(jTextField2);
        jTextField2.setBounds(379, 220, 110, 22);
        jPanel3.add(jTextField3);
        jTextField3.setBounds(380, 244, 110, 22);
        jPanel3.add(jTextField4);
        jTextField4.setBounds(380, 268, 110, 22);

        // Nesting: jPanel3 holds every field, jPanel1 wraps it with an etched border in its
        // center, and jPanel1 fills the content pane's center.
        jPanel1.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // pack applies the preferred size set at the start of this method, so the frame opens at
        // 535 by 365.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox chkCredito;
    /**
     * These combo box fields are raw-typed even though they are created with new JComboBox<>(),
     * which is why initComponents carries the unchecked suppression.
     */
    private javax.swing.JComboBox cmbFPago;
    private javax.swing.JComboBox cmbFPago1;
    private javax.swing.JComboBox cmbFPago2;
    private javax.swing.JComboBox cmbFPago3;
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTextField txtAño;
    private javax.swing.JTextField txtDiasCredito;
    private javax.swing.JTextField txtDireccion;
    /**
     * This field holds a SwingX JXDatePicker, not a text field, so it returns its value as a date
     * rather than as text.
     */
    private org.jdesktop.swingx.JXDatePicker txtFecingAlm;
    private javax.swing.JTextField txtIdCodProveedor;
    private javax.swing.JTextField txtNroCompra;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtRazonSocial;
    private javax.swing.JTextField txtRucDni;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JFormattedTextField txtfecVencimeinto;
    // End of variables declaration//GEN-END:variables
}
