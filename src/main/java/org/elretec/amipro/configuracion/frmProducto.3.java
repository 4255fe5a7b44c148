package org.elretec.amipro.configuracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Internal frame for entering one product, with a toolbar, a data-entry header and four tabs
 * (prices, characteristics, observations, images). As a JInternalFrame it is only shown once it
 * has been added to a JDesktopPane.
 */
public class frmProducto extends JInternalFrame{

    /**
     * Builds the whole form and must run before any field is read, because every component field
     * stays null until its line here. All components are created first and configured afterwards,
     * so a setNextFocusableComponent call can point at a field declared further down. The method
     * ends with pack(), so any size change made after it has no effect until the frame is packed
     * or validated again.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel1 = new JLabel();
        btnGuardar = new JButton();
        jLabel20 = new JLabel();
        btnVistaprevia = new JButton();
        jPanel2 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel6 = new JPanel();
        jPanel11 = new JPanel();
        jPanel9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblDetalle = new JTable();
        jToolBar4 = new JToolBar();
        btnAgregar = new JButton();
        btnEditar = new JButton();
        btnActualizarPrecios = new JButton();
        jButton3 = new JButton();
        pnlPrecios = new JPanel();
        jLabel12 = new JLabel();
        cmbUnidad = new JComboBox<>();
        jLabel19 = new JLabel();
        txtCosto = new JTextField();
        jLabel22 = new JLabel();
        txtPeso = new JTextField();
        jLabel23 = new JLabel();
        txtFlete = new JTextField();
        jLabel24 = new JLabel();
        txtTipoCambio = new JTextField();
        jLabel25 = new JLabel();
        txtCostoUnitario = new JTextField();
        jLabel26 = new JLabel();
        txtOtros = new JTextField();
        jLabel31 = new JLabel();
        cmbListaPrecios = new JComboBox<>();
        jLabel32 = new JLabel();
        cmbTipoPrecio = new JComboBox<>();
        chkStdLista = new JCheckBox();
        txtValUnidad = new JTextField();
        jLabel28 = new JLabel();
        txtValMinimo = new JTextField();
        jLabel29 = new JLabel();
        chkEstado = new JCheckBox();
        jLabel13 = new JLabel();
        txtPrecio1 = new JTextField();
        jLabel14 = new JLabel();
        txtPrecio2 = new JTextField();
        txtPrecio3 = new JTextField();
        jLabel35 = new JLabel();
        jLabel37 = new JLabel();
        txtPrecio4 = new JTextField();
        jLabel38 = new JLabel();
        txtPrecio5 = new JTextField();
        jLabel39 = new JLabel();
        txtPorcen1 = new JTextField();
        jLabel40 = new JLabel();
        txtPorcen2 = new JTextField();
        txtPorcen3 = new JTextField();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        txtPorcen4 = new JTextField();
        jLabel43 = new JLabel();
        txtPorcen5 = new JTextField();
        jLabel44 = new JLabel();
        txtUtil1 = new JTextField();
        jLabel45 = new JLabel();
        txtUtil2 = new JTextField();
        txtUtil3 = new JTextField();
        jLabel46 = new JLabel();
        jLabel47 = new JLabel();
        txtUtil4 = new JTextField();
        jLabel48 = new JLabel();
        txtUtil5 = new JTextField();
        jPanel7 = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane5 = new JScrollPane();
        jTable2 = new JTable();
        jPanel5 = new JPanel();
        chkVendePack = new JCheckBox();
        chkInc_serie = new JCheckBox();
        chkControlStock = new JCheckBox();
        txtPorcenIgv = new JTextField();
        chkPideObjetivos = new JCheckBox();
        jLabel18 = new JLabel();
        chkIgv = new JCheckBox();
        chkServicio = new JCheckBox();
        chkPerecible = new JCheckBox();
        chkSujetoPersepcion = new JCheckBox();
        chkInc_Barra = new JCheckBox();
        txtPartidaArancelaria = new JTextField();
        chkReintegroTributario = new JCheckBox();
        chkDevEnvaces = new JCheckBox();
        jLabel17 = new JLabel();
        jPanel8 = new JPanel();
        jLabel6 = new JLabel();
        jScrollPane2 = new JScrollPane();
        txtObsompra = new JTextArea();
        jScrollPane3 = new JScrollPane();
        txtObsVentas = new JTextArea();
        jLabel7 = new JLabel();
        jPanel10 = new JPanel();
        jPanel12 = new JPanel();
        jDesktopPane1 = new JDesktopPane();
        TxtEntradaURL = new JTextField();
        btnExaminar = new JButton();
        jLabel8 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        pnlEntradaDatos = new JPanel();
        jLabel2 = new JLabel();
        txtcodigoBarra = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel3 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel15 = new JLabel();
        txtCodigo = new JTextField();
        jLabel16 = new JLabel();
        txtUbicacion = new JTextField();
        txtPuntos = new JTextField();
        pnlDescrip = new JPanel();
        cmbMarca = new JComboBox<>();
        cmbColor = new JComboBox<>();
        lblMarca = new JLabel();
        txtModelo = new JTextField();
        lblModelo = new JLabel();
        lblColor = new JLabel();
        lblTalla = new JLabel();
        cmbTalla = new JComboBox<>();
        lblDescripcion = new JLabel();
        txtDescproc = new JTextField();
        txtDescripcion_larga = new JTextField();
        cmbAlmacen = new JComboBox<>();
        chkEstadoProd = new JCheckBox();
        txtCtaContable = new JTextField();
        jLabel27 = new JLabel();
        txtMinicodigo = new JTextField();
        jLabel21 = new JLabel();
        txtDescripcion_corta = new JTextField();
        txtNomSubGrupo = new JTextField();
        txtIdSubgrupo = new JTextField();
        txtidGrupo = new JTextField();
        txtNomGrupo = new JTextField();
        btnCaracteristicas = new JButton();

        // The frame can be closed, minimized, maximized and resized. Only the BorderLayout regions
        // adapt to a new size. The null-layout panels keep their fixed pixel positions.
        setBorder(BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Producto");
        // pack() at the end uses this preferred size of 1024x556. The widest absolute row,
        // btnCaracteristicas at 843+150=993, fits inside it.
        setPreferredSize(new Dimension(1024, 556));

        jPanel1.setPreferredSize(new Dimension(530, 36));
        jPanel1.setLayout(new BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 30));

        // getResource returns null when the image is not on the classpath, and new ImageIcon(null
        // URL) then throws a NullPointerException. A missing icon file stops the whole form from
        // being built, not just this button.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setToolTipText("<html>Teclas de Acceso rapido<br/> ALT+N=LIMPIAR,NUEVO </html>");
        btnNuevo.setBorder(null);
        // Toolbar buttons do not take focus, so clicking one leaves the caret in the field being
        // edited.
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnGuardar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGuardar.setText("Guardar");
        // Inside <html> text the \n characters are ordinary whitespace. The line breaks come only
        // from the <br/> tags.
        btnGuardar.setToolTipText("<html>Teclas de Acceso rapido<br/>\nF5=GUARDAR<br/>\nALT+G=GUARDAR<br/>\nALT+N=NUEVO,LIMPIAR<br/>\nALT+P=IMPRIMIR\n</html>");
        btnGuardar.setBorder(null);
        btnGuardar.setFocusable(false);
        btnGuardar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGuardar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnVistaprevia.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnVistaprevia.setText("Vista Previa");
        btnVistaprevia.setToolTipText("<html>Teclas de Acceso rapido<br/> ALT+V=VISTA PREVIA </html>");
        btnVistaprevia.setBorder(null);
        btnVistaprevia.setFocusable(false);
        btnVistaprevia.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnVistaprevia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVistapreviaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnVistaprevia);

        jPanel1.add(jToolBar1, BorderLayout.PAGE_START);

        // The content pane of a JInternalFrame uses BorderLayout by default, so the toolbar strip
        // goes at the top and jPanel2 below fills the rest.
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new Dimension(530, 260));
        jPanel2.setLayout(new BorderLayout());

        jPanel6.setLayout(new BorderLayout());

        jPanel11.setBorder(BorderFactory.createEtchedBorder());
        jPanel11.setLayout(new BorderLayout());

        jPanel9.setLayout(new BorderLayout());

        // The table starts with four empty rows and generic column titles, and these stay visible
        // until the model is replaced or filled.
        tblDetalle.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ) {
            // One flag per model column, read by isCellEditable below. The array has four entries
            // to match the four columns. A model with more columns but no longer array throws
            // ArrayIndexOutOfBoundsException as soon as the table asks about the fifth column.
            boolean[] canEdit = new boolean [] {
                true, false, false, true
            };

            // JTable passes the model column index here, not the view index, so reordering the
            // visible columns does not change which columns can be edited: only the first and the
            // fourth.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblDetalle.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblDetalleMouseClicked(evt);
            }
        });
        tblDetalle.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                tblDetalleFocusLost(evt);
            }
        });
        tblDetalle.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent evt) {
                tblDetalleHierarchyChanged(evt);
            }
        });
        // Only text changes from an input method are forwarded. Caret movements are ignored on
        // purpose through the empty method.
        tblDetalle.addInputMethodListener(new InputMethodListener() {
            public void caretPositionChanged(InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(InputMethodEvent evt) {
                tblDetalleInputMethodTextChanged(evt);
            }
        });
        tblDetalle.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                tblDetallePropertyChange(evt);
            }
        });
        tblDetalle.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblDetalleKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblDetalle);

        jPanel9.add(jScrollPane1, BorderLayout.CENTER);

        jToolBar4.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar4.setRollover(true);
        jToolBar4.setPreferredSize(new Dimension(100, 28));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        // The trailing spaces in the label pad the button so the next toolbar item does not touch
        // the text.
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar4.add(btnAgregar);

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar   ");
        btnEditar.setToolTipText("");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar4.add(btnEditar);

        btnActualizarPrecios.setIcon(new ImageIcon(getClass().getResource("/resources/lightning_go.png"))); // NOI18N
        btnActualizarPrecios.setText("Actualizar");
        btnActualizarPrecios.setBorder(null);
        btnActualizarPrecios.setFocusable(false);
        btnActualizarPrecios.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnActualizarPrecios.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnActualizarPrecios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnActualizarPreciosActionPerformed(evt);
            }
        });
        jToolBar4.add(btnActualizarPrecios);

        // Unlike the other buttons in this toolbar, this one keeps its default border and vertical
        // text position, so it looks slightly different.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/delete1.png"))); // NOI18N
        jButton3.setText("Quitar");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar4.add(jButton3);

        jPanel9.add(jToolBar4, BorderLayout.PAGE_START);

        jPanel11.add(jPanel9, BorderLayout.CENTER);

        // The width of 0 does not matter. BorderLayout.PAGE_START stretches the panel to the full
        // width, so only the height of 170 counts, and it has to cover the lowest row: y=144 + 22
        // = 166.
        pnlPrecios.setPreferredSize(new Dimension(0, 170));
        // The null layout means every child keeps exactly the bounds given by setBounds after add.
        // A child added without bounds stays 0x0 and is invisible. Resizing the frame does not
        // move anything.
        pnlPrecios.setLayout(null);

        jLabel12.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("Unidad ");
        jLabel12.setBorder(BorderFactory.createEtchedBorder());
        jLabel12.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel12.setVerifyInputWhenFocusTarget(false);
        pnlPrecios.add(jLabel12);
        // Header cells sit at y=5 with height 20, and their fields at y=25 with height 22,
        // directly below. Columns are 100 px wide: x=10, 120, 230, 340, then 440, 540, 650, 760,
        // 870. The first four step by 110, leaving a 10 px gap. From 440 on they step by 100, so
        // those cells touch.
        jLabel12.setBounds(10, 5, 100, 20);

        cmbUnidad.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlPrecios.add(cmbUnidad);
        cmbUnidad.setBounds(10, 25, 100, 22);

        jLabel19.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel19.setText("Pre.Costo ");
        jLabel19.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel19);
        jLabel19.setBounds(120, 5, 100, 20);

        txtCosto.setBorder(BorderFactory.createEtchedBorder());
        // Focus order in the cost row runs txtCosto -> txtValUnidad -> txtValMinimo ->
        // txtTipoCambio. Moving a field means updating these links as well as the bounds, or Tab
        // jumps somewhere unexpected.
        txtCosto.setNextFocusableComponent(txtValUnidad);
        txtCosto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCostoKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtCosto);
        txtCosto.setBounds(120, 25, 100, 22);

        jLabel22.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel22.setText("Peso");
        jLabel22.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel22);
        jLabel22.setBounds(540, 5, 100, 20);

        txtPeso.setBorder(BorderFactory.createEtchedBorder());
        txtPeso.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPesoKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtPeso);
        txtPeso.setBounds(540, 25, 100, 22);

        jLabel23.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel23.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel23.setText("Flete");
        jLabel23.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel23);
        jLabel23.setBounds(650, 5, 100, 20);

        txtFlete.setBorder(BorderFactory.createEtchedBorder());
        txtFlete.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFleteKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtFlete);
        txtFlete.setBounds(650, 25, 100, 22);

        jLabel24.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel24.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel24.setText("Otros");
        jLabel24.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel24);
        jLabel24.setBounds(760, 5, 100, 20);

        // This field goes under the "T.Cambio" header (jLabel26, x=440), not under the "Otros"
        // header (jLabel24, x=760) set up just above it. In this panel each label is paired with
        // its field by matching x, never by the order of the lines.
        txtTipoCambio.setBorder(BorderFactory.createEtchedBorder());
        txtTipoCambio.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtTipoCambioKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtTipoCambio);
        txtTipoCambio.setBounds(440, 25, 100, 22);

        jLabel25.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel25.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel25.setText("Costo ");
        jLabel25.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel25);
        jLabel25.setBounds(870, 5, 100, 20);

        // The user cannot type here, yet the field still takes focus and gets key events. Focus
        // then moves on to cmbListaPrecios.
        txtCostoUnitario.setEditable(false);
        txtCostoUnitario.setBorder(BorderFactory.createEtchedBorder());
        txtCostoUnitario.setNextFocusableComponent(cmbListaPrecios);
        txtCostoUnitario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCostoUnitarioKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtCostoUnitario);
        txtCostoUnitario.setBounds(870, 25, 100, 22);

        jLabel26.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel26.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel26.setText("T.Cambio");
        jLabel26.setBorder(BorderFactory.createEtchedBorder());
        jLabel26.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel26.setVerifyInputWhenFocusTarget(false);
        pnlPrecios.add(jLabel26);
        jLabel26.setBounds(440, 5, 100, 20);

        txtOtros.setBorder(BorderFactory.createEtchedBorder());
        // txtOtros and txtCostoUnitario both hand focus to cmbListaPrecios, so Tab leaves the cost
        // row from either of them.
        txtOtros.setNextFocusableComponent(cmbListaPrecios);
        txtOtros.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtOtrosKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtOtros);
        txtOtros.setBounds(760, 25, 100, 22);

        jLabel31.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel31.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel31.setText("Lista.Precios ");
        jLabel31.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel31);
        jLabel31.setBounds(10, 60, 100, 20);

        cmbListaPrecios.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlPrecios.add(cmbListaPrecios);
        cmbListaPrecios.setBounds(10, 80, 100, 22);

        jLabel32.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel32.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel32.setText("Tipo.Precio ");
        jLabel32.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel32);
        jLabel32.setBounds(10, 110, 100, 20);

        cmbTipoPrecio.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The price type starts disabled. The user can only pick a value after something else
        // enables it.
        cmbTipoPrecio.setEnabled(false);
        pnlPrecios.add(cmbTipoPrecio);
        cmbTipoPrecio.setBounds(10, 130, 100, 22);

        // The checkbox is drawn at x=780, inside the profit group's span of 580-740 plus margin,
        // and to the right of the profit fields (660+80=740).
        chkStdLista.setText("Prediterminado");
        pnlPrecios.add(chkStdLista);
        chkStdLista.setBounds(780, 60, 120, 20);

        txtValUnidad.setBorder(BorderFactory.createEtchedBorder());
        txtValUnidad.setNextFocusableComponent(txtValMinimo);
        txtValUnidad.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtValUnidadKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtValUnidad);
        txtValUnidad.setBounds(230, 25, 100, 22);

        jLabel28.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel28.setText("Val.Unidad");
        jLabel28.setBorder(BorderFactory.createEtchedBorder());
        pnlPrecios.add(jLabel28);
        jLabel28.setBounds(230, 5, 100, 20);

        txtValMinimo.setBorder(BorderFactory.createEtchedBorder());
        txtValMinimo.setNextFocusableComponent(txtTipoCambio);
        txtValMinimo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtValMinimoKeyPressed(evt);
            }
        });
        pnlPrecios.add(txtValMinimo);
        txtValMinimo.setBounds(340, 25, 100, 22);

        jLabel29.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel29.setText("Valor.Minimo");
        jLabel29.setBorder(BorderFactory.createEtchedBorder());
        jLabel29.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel29.setVerifyInputWhenFocusTarget(false);
        pnlPrecios.add(jLabel29);
        jLabel29.setBounds(340, 5, 100, 20);

        chkEstado.setText("Estado");
        pnlPrecios.add(chkEstado);
        chkEstado.setBounds(780, 90, 120, 23);

        // The lower block is five rows (y=50, 73, 96, 120, 144, about 23 px apart) and three
        // column groups. The margin % label and field are at 210/290 (80 wide), the price label
        // and field at 410/460 (100 wide), and the net-profit label and field at 580/660 (80
        // wide). Row n of each group belongs together, so Precio3, txtPorcen3 and txtUtil3 all sit
        // at y=96.
        jLabel13.setText("Precio1 :");
        pnlPrecios.add(jLabel13);
        jLabel13.setBounds(410, 50, 50, 22);

        txtPrecio1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Every price, margin and profit field starts at "0.00", so reading any of them before the
        // user types gives a numeric-looking string, not an empty one.
        txtPrecio1.setText("0.00");
        txtPrecio1.setBorder(BorderFactory.createEtchedBorder());
        // Precio1 reacts to key presses, while Precio2 to Precio5 react to focus gained. The same
        // action therefore fires on different events for the first row and for the others.
        txtPrecio1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtPrecio1KeyPressed(evt);
            }
        });
        pnlPrecios.add(txtPrecio1);
        txtPrecio1.setBounds(460, 50, 100, 22);

        jLabel14.setText("Precio2:");
        pnlPrecios.add(jLabel14);
        jLabel14.setBounds(410, 73, 50, 22);

        txtPrecio2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio2.setText("0.00");
        txtPrecio2.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio2FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio2);
        txtPrecio2.setBounds(460, 73, 100, 22);

        txtPrecio3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio3.setText("0.00");
        txtPrecio3.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio3FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio3);
        txtPrecio3.setBounds(460, 96, 100, 22);

        jLabel35.setText("Precio3:");
        pnlPrecios.add(jLabel35);
        jLabel35.setBounds(410, 96, 50, 22);

        jLabel37.setText("Precio4:");
        pnlPrecios.add(jLabel37);
        jLabel37.setBounds(410, 120, 50, 22);

        txtPrecio4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio4.setText("0.00");
        txtPrecio4.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio4FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio4);
        txtPrecio4.setBounds(460, 120, 100, 22);

        jLabel38.setText("Precio5:");
        pnlPrecios.add(jLabel38);
        jLabel38.setBounds(410, 144, 50, 22);

        txtPrecio5.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPrecio5.setText("0.00");
        txtPrecio5.setBorder(BorderFactory.createEtchedBorder());
        txtPrecio5.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPrecio5FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPrecio5);
        txtPrecio5.setBounds(460, 144, 100, 22);

        jLabel39.setText("% M.utilidad 1 ");
        pnlPrecios.add(jLabel39);
        jLabel39.setBounds(210, 50, 80, 22);

        txtPorcen1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen1.setText("0.00");
        txtPorcen1.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen1FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen1);
        txtPorcen1.setBounds(290, 50, 80, 22);

        jLabel40.setText("% M.utilidad 2");
        pnlPrecios.add(jLabel40);
        jLabel40.setBounds(210, 73, 80, 22);

        txtPorcen2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen2.setText("0.00");
        txtPorcen2.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen2FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen2);
        txtPorcen2.setBounds(290, 73, 80, 22);

        txtPorcen3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen3.setText("0.00");
        txtPorcen3.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen3FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen3);
        txtPorcen3.setBounds(290, 96, 80, 22);

        jLabel41.setText("% M.utilidad 3");
        pnlPrecios.add(jLabel41);
        jLabel41.setBounds(210, 96, 80, 22);

        jLabel42.setText("% M.utilidad 4 ");
        pnlPrecios.add(jLabel42);
        jLabel42.setBounds(210, 120, 80, 22);

        txtPorcen4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen4.setText("0.00");
        txtPorcen4.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen4FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen4);
        txtPorcen4.setBounds(290, 120, 80, 22);

        jLabel43.setText("% M.utilidad 5");
        pnlPrecios.add(jLabel43);
        jLabel43.setBounds(210, 144, 80, 22);

        txtPorcen5.setHorizontalAlignment(SwingConstants.RIGHT);
        txtPorcen5.setText("0.00");
        txtPorcen5.setBorder(BorderFactory.createEtchedBorder());
        txtPorcen5.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtPorcen5FocusGained(evt);
            }
        });
        pnlPrecios.add(txtPorcen5);
        txtPorcen5.setBounds(290, 144, 80, 22);

        jLabel44.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel44);
        jLabel44.setBounds(580, 50, 80, 22);

        txtUtil1.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil1.setText("0.00");
        txtUtil1.setBorder(BorderFactory.createEtchedBorder());
        txtUtil1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil1FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil1);
        txtUtil1.setBounds(660, 50, 80, 22);

        jLabel45.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel45);
        jLabel45.setBounds(580, 73, 80, 22);

        txtUtil2.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil2.setText("0.00");
        txtUtil2.setBorder(BorderFactory.createEtchedBorder());
        txtUtil2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil2FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil2);
        txtUtil2.setBounds(660, 73, 80, 22);

        txtUtil3.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil3.setText("0.00");
        txtUtil3.setBorder(BorderFactory.createEtchedBorder());
        txtUtil3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil3FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil3);
        txtUtil3.setBounds(660, 96, 80, 22);

        jLabel46.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel46);
        jLabel46.setBounds(580, 96, 80, 22);

        jLabel47.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel47);
        jLabel47.setBounds(580, 120, 80, 22);

        txtUtil4.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil4.setText("0.00");
        txtUtil4.setBorder(BorderFactory.createEtchedBorder());
        txtUtil4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil4FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil4);
        txtUtil4.setBounds(660, 120, 80, 22);

        jLabel48.setText("Utilidad Neta :");
        pnlPrecios.add(jLabel48);
        jLabel48.setBounds(580, 144, 80, 22);

        txtUtil5.setHorizontalAlignment(SwingConstants.RIGHT);
        txtUtil5.setText("0.00");
        txtUtil5.setBorder(BorderFactory.createEtchedBorder());
        txtUtil5.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtUtil5FocusGained(evt);
            }
        });
        pnlPrecios.add(txtUtil5);
        txtUtil5.setBounds(660, 144, 80, 22);

        jPanel11.add(pnlPrecios, BorderLayout.PAGE_START);

        jPanel6.add(jPanel11, BorderLayout.CENTER);

        // Tabs are added in display order: Precios, Caracteristicas, Objeservaciones, Imagenes
        // Producto. Code that selects a tab by index depends on this order.
        jTabbedPane1.addTab("Precios ", jPanel6);

        jPanel7.setLayout(new BorderLayout());

        jPanel4.setBorder(BorderFactory.createTitledBorder("Almacenes"));
        jPanel4.setLayout(new BorderLayout());

        // The warehouse table uses a plain DefaultTableModel, so all of its cells are editable,
        // unlike tblDetalle.
        jTable2.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(jTable2);

        jPanel4.add(jScrollPane5, BorderLayout.CENTER);

        jPanel7.add(jPanel4, BorderLayout.CENTER);

        jPanel5.setBorder(BorderFactory.createTitledBorder(""));
        jPanel5.setPreferredSize(new Dimension(100, 110));
        // This panel also uses absolute layout. Its preferred height of 110 must cover the lowest
        // row, y=70 + 25 = 95.
        jPanel5.setLayout(null);

        chkVendePack.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkVendePack.setText("Vende en Pack");
        jPanel5.add(chkVendePack);
        chkVendePack.setBounds(600, 10, 150, 22);

        chkInc_serie.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkInc_serie.setText("Solicita Nro de Serie");
        jPanel5.add(chkInc_serie);
        chkInc_serie.setBounds(170, 10, 140, 22);

        chkControlStock.setFont(new Font("Calibri", 1, 12)); // NOI18N
        // Stock control starts checked, as do "Pide Objetivos" and chkEstadoProd. A newly opened
        // form therefore reports these flags as true unless the user unchecks them.
        chkControlStock.setSelected(true);
        chkControlStock.setText("Controlar Stock");
        jPanel5.add(chkControlStock);
        chkControlStock.setBounds(450, 40, 110, 22);

        // The IGV percent starts as "0", without decimals, unlike the "0.00" price fields.
        txtPorcenIgv.setText("0");
        txtPorcenIgv.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.add(txtPorcenIgv);
        txtPorcenIgv.setBounds(180, 40, 50, 22);

        chkPideObjetivos.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkPideObjetivos.setSelected(true);
        chkPideObjetivos.setText("Pide Objetivos ");
        jPanel5.add(chkPideObjetivos);
        chkPideObjetivos.setBounds(280, 40, 120, 22);

        jLabel18.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Partida Arancelaria :");
        jLabel18.setHorizontalTextPosition(SwingConstants.RIGHT);
        jPanel5.add(jLabel18);
        jLabel18.setBounds(150, 70, 120, 22);

        chkIgv.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkIgv.setText("I.G.V");
        jPanel5.add(chkIgv);
        chkIgv.setBounds(20, 40, 60, 22);

        chkServicio.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkServicio.setText("Servicio");
        chkServicio.setToolTipText("<html>Si esta marcado esta determinado<br/> que el producto que esta registrando es un servicio<br/>\nel dato no esta marcado quiere decir que es<br/> Producto por defecto asume que es un producto</html>");
        jPanel5.add(chkServicio);
        chkServicio.setBounds(20, 10, 100, 22);

        chkPerecible.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkPerecible.setText("Perecible");
        jPanel5.add(chkPerecible);
        chkPerecible.setBounds(600, 70, 120, 25);

        chkSujetoPersepcion.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkSujetoPersepcion.setText("Sujeto a Persepcion");
        chkSujetoPersepcion.setActionCommand("");
        jPanel5.add(chkSujetoPersepcion);
        chkSujetoPersepcion.setBounds(450, 70, 130, 22);

        chkInc_Barra.setFont(new Font("Calibri", 1, 12)); // NOI18N
        // chkVendePack and this box show the same text, so the user can tell them apart only by
        // position: y=10 and y=40 in the x=600 column.
        chkInc_Barra.setText("Vende en Pack");
        jPanel5.add(chkInc_Barra);
        chkInc_Barra.setBounds(600, 40, 150, 22);

        // The field starts with this text and keeps it unless something overwrites it before the
        // user sees the form.
        txtPartidaArancelaria.setText("123456789235689");
        txtPartidaArancelaria.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.add(txtPartidaArancelaria);
        txtPartidaArancelaria.setBounds(280, 70, 150, 22);

        chkReintegroTributario.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkReintegroTributario.setText("Reintegro tributario ");
        chkReintegroTributario.setActionCommand("");
        jPanel5.add(chkReintegroTributario);
        chkReintegroTributario.setBounds(20, 70, 130, 22);

        chkDevEnvaces.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkDevEnvaces.setText("Devuelve envaces ?");
        jPanel5.add(chkDevEnvaces);
        chkDevEnvaces.setBounds(450, 10, 140, 22);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("%Igv :");
        jPanel5.add(jLabel17);
        jLabel17.setBounds(100, 40, 70, 22);

        jPanel7.add(jPanel5, BorderLayout.PAGE_START);

        jTabbedPane1.addTab("Caracteristicas", jPanel7);

        jPanel8.setLayout(null);

        jLabel6.setText("Observacion Compra :");
        jPanel8.add(jLabel6);
        jLabel6.setBounds(10, 10, 120, 20);

        // Columns and rows only set the preferred size of the text area. The visible area is fixed
        // by the scroll pane's absolute bounds (660x130 and 660x140).
        txtObsompra.setColumns(20);
        txtObsompra.setRows(5);
        txtObsompra.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane2.setViewportView(txtObsompra);

        jPanel8.add(jScrollPane2);
        jScrollPane2.setBounds(160, 10, 660, 130);

        txtObsVentas.setColumns(20);
        txtObsVentas.setRows(5);
        txtObsVentas.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane3.setViewportView(txtObsVentas);

        jPanel8.add(jScrollPane3);
        jScrollPane3.setBounds(160, 170, 660, 140);

        jLabel7.setText("Observacion Venta :");
        jPanel8.add(jLabel7);
        jLabel7.setBounds(10, 170, 140, 20);

        jTabbedPane1.addTab("Objeservaciones", jPanel8);

        jPanel10.setLayout(null);

        jPanel12.setBorder(BorderFactory.createEtchedBorder());
        // Clicks on the image panel go to jPanel12MouseClicked. Clicks that land on the desktop
        // pane inside it are normally consumed by the child first.
        jPanel12.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel12MouseClicked(evt);
            }
        });
        jPanel12.setLayout(new BorderLayout());

        // jPanel12 has a BorderLayout, so the desktop pane fills the whole center of the 310x270
        // panel whatever this preferred size is.
        jDesktopPane1.setPreferredSize(new Dimension(162, 105));
        jPanel12.add(jDesktopPane1, BorderLayout.CENTER);

        jPanel10.add(jPanel12);
        jPanel12.setBounds(10, 10, 310, 270);

        // The URL field is read-only. Key events still reach the listener, but typing cannot
        // change the text, which only changes when code sets it.
        TxtEntradaURL.setEditable(false);
        TxtEntradaURL.setBorder(BorderFactory.createEtchedBorder());
        TxtEntradaURL.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                TxtEntradaURLKeyTyped(evt);
            }
        });
        jPanel10.add(TxtEntradaURL);
        // The URL field (x=10, width 250) and the Add button (x=260, width 50) together span
        // exactly the 310 px width of the image panel above them.
        TxtEntradaURL.setBounds(10, 280, 250, 22);

        // The action command is "+", not the button text, so any listener that checks
        // getActionCommand compares against "+".
        btnExaminar.setText("Add");
        btnExaminar.setActionCommand("+");
        btnExaminar.setBorder(new MatteBorder(null));
        btnExaminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExaminarActionPerformed(evt);
            }
        });
        jPanel10.add(btnExaminar);
        btnExaminar.setBounds(260, 280, 50, 20);

        jLabel8.setText("jLabel8");
        jPanel10.add(jLabel8);
        jLabel8.setBounds(430, 60, 260, 220);

        // The Atras and Adelante buttons have no listener attached here, so clicking them does
        // nothing unless one is added elsewhere.
        jButton1.setText("Atras");
        jPanel10.add(jButton1);
        jButton1.setBounds(400, 10, 59, 23);

        jButton2.setText("Adelante");
        jPanel10.add(jButton2);
        jButton2.setBounds(500, 10, 75, 23);

        jTabbedPane1.addTab("Imagenes Producto", jPanel10);

        jPanel2.add(jTabbedPane1, BorderLayout.CENTER);

        pnlEntradaDatos.setBorder(BorderFactory.createEtchedBorder());
        // As with pnlPrecios, the width of 290 is ignored under PAGE_START. The height of 170 must
        // cover the lowest control, chkEstadoProd at y=142 + 25 = 167.
        pnlEntradaDatos.setPreferredSize(new Dimension(290, 170));
        pnlEntradaDatos.setLayout(null);

        jLabel2.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel2.setText("Grupo");
        pnlEntradaDatos.add(jLabel2);
        jLabel2.setBounds(5, 79, 73, 20);

        txtcodigoBarra.setToolTipText("Busqueda por codigo de barra");
        txtcodigoBarra.setBorder(BorderFactory.createEtchedBorder());
        // Focus order in the header runs txtcodigoBarra -> txtDescripcion_larga -> txtCtaContable
        // -> txtPuntos -> cmbAlmacen -> txtUbicacion -> cmbUnidad, which jumps into the Precios
        // tab. txtDescripcion_corta also feeds into txtCtaContable.
        txtcodigoBarra.setNextFocusableComponent(txtDescripcion_larga);
        txtcodigoBarra.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtcodigoBarraKeyPressed(evt);
            }
        });
        pnlEntradaDatos.add(txtcodigoBarra);
        txtcodigoBarra.setBounds(370, 101, 160, 20);

        jLabel4.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Almacen :");
        pnlEntradaDatos.add(jLabel4);
        jLabel4.setBounds(540, 55, 80, 22);

        jLabel5.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Codigo de Barra :");
        pnlEntradaDatos.add(jLabel5);
        jLabel5.setBounds(260, 101, 100, 20);

        jLabel3.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel3.setText("Descripción Larga :");
        jLabel3.setRequestFocusEnabled(false);
        pnlEntradaDatos.add(jLabel3);
        jLabel3.setBounds(5, 122, 100, 20);

        jLabel9.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText("Familia :");
        jLabel9.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel9.setVerifyInputWhenFocusTarget(false);
        pnlEntradaDatos.add(jLabel9);
        jLabel9.setBounds(5, 56, 70, 20);

        jLabel10.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Cta.Contable :");
        pnlEntradaDatos.add(jLabel10);
        jLabel10.setBounds(540, 8, 80, 22);

        jLabel11.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Puntos :");
        pnlEntradaDatos.add(jLabel11);
        jLabel11.setBounds(540, 31, 80, 22);

        jLabel15.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel15.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel15.setText("Codigo :");
        pnlEntradaDatos.add(jLabel15);
        jLabel15.setBounds(5, 101, 70, 20);

        // The code field starts with a 20-character text in a 140 px field, so part of it scrolls
        // out of view. This text stays until it is replaced.
        txtCodigo.setText("12345678910123456789");
        txtCodigo.setToolTipText("busqueda por codigo del producto");
        txtCodigo.setBorder(BorderFactory.createEtchedBorder());
        txtCodigo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtCodigoMouseClicked(evt);
            }
        });
        // The key listener handles both keyPressed and keyTyped. keyTyped only fires for keys that
        // produce a character, and it fires after keyPressed.
        txtCodigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                txtCodigoKeyTyped(evt);
            }
        });
        pnlEntradaDatos.add(txtCodigo);
        txtCodigo.setBounds(120, 101, 140, 20);

        jLabel16.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("Ubicación :");
        jLabel16.setHorizontalTextPosition(SwingConstants.RIGHT);
        pnlEntradaDatos.add(jLabel16);
        jLabel16.setBounds(540, 101, 80, 20);

        txtUbicacion.setBorder(BorderFactory.createEtchedBorder());
        // Leaving the header by Tab lands on the unit combo in the Precios tab. If that tab is not
        // selected, the focus target is not showing.
        txtUbicacion.setNextFocusableComponent(cmbUnidad);
        pnlEntradaDatos.add(txtUbicacion);
        txtUbicacion.setBounds(630, 101, 180, 20);

        txtPuntos.setText("1234567");
        txtPuntos.setBorder(BorderFactory.createEtchedBorder());
        txtPuntos.setNextFocusableComponent(cmbAlmacen);
        pnlEntradaDatos.add(txtPuntos);
        txtPuntos.setBounds(630, 31, 70, 22);

        // Labels and inputs share x and width column by column: Descripcion at 5/130, Marca at
        // 136/110, Modelo at 248/100, Color at 350/100 and Talla at 452/70. The last one ends at
        // 522, inside the 530 px panel.
        pnlDescrip.setBorder(BorderFactory.createTitledBorder(""));
        pnlDescrip.setLayout(null);

        cmbMarca.setBorder(null);
        cmbMarca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbMarcaActionPerformed(evt);
            }
        });
        pnlDescrip.add(cmbMarca);
        cmbMarca.setBounds(136, 25, 110, 20);

        cmbColor.setBorder(null);
        cmbColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbColorActionPerformed(evt);
            }
        });
        pnlDescrip.add(cmbColor);
        cmbColor.setBounds(350, 25, 100, 20);

        lblMarca.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblMarca.setHorizontalAlignment(SwingConstants.CENTER);
        lblMarca.setText("Marca ");
        lblMarca.setBorder(BorderFactory.createEtchedBorder());
        lblMarca.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblMarca);
        lblMarca.setBounds(136, 5, 110, 20);

        txtModelo.setBorder(BorderFactory.createEtchedBorder());
        // The model field has both an action listener, fired on Enter, and a key listener. An
        // Enter press reaches keyPressed first and then the action.
        txtModelo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtModeloActionPerformed(evt);
            }
        });
        txtModelo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtModeloKeyPressed(evt);
            }
        });
        pnlDescrip.add(txtModelo);
        txtModelo.setBounds(248, 25, 100, 20);

        lblModelo.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblModelo.setHorizontalAlignment(SwingConstants.CENTER);
        lblModelo.setText("Modelo");
        lblModelo.setBorder(BorderFactory.createEtchedBorder());
        lblModelo.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblModelo);
        lblModelo.setBounds(248, 5, 100, 20);

        lblColor.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblColor.setHorizontalAlignment(SwingConstants.CENTER);
        lblColor.setText("Color");
        lblColor.setBorder(BorderFactory.createEtchedBorder());
        lblColor.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblColor);
        lblColor.setBounds(350, 5, 100, 20);

        lblTalla.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblTalla.setHorizontalAlignment(SwingConstants.CENTER);
        lblTalla.setText("Talla");
        lblTalla.setBorder(BorderFactory.createEtchedBorder());
        lblTalla.setHorizontalTextPosition(SwingConstants.CENTER);
        pnlDescrip.add(lblTalla);
        lblTalla.setBounds(452, 5, 70, 20);

        cmbTalla.setBorder(null);
        cmbTalla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTallaActionPerformed(evt);
            }
        });
        pnlDescrip.add(cmbTalla);
        cmbTalla.setBounds(452, 25, 70, 20);

        lblDescripcion.setFont(new Font("Calibri", 1, 12)); // NOI18N
        lblDescripcion.setHorizontalAlignment(SwingConstants.CENTER);
        lblDescripcion.setText("Descripcion");
        lblDescripcion.setBorder(BorderFactory.createEtchedBorder());
        lblDescripcion.setHorizontalTextPosition(SwingConstants.CENTER);
        lblDescripcion.setRequestFocusEnabled(false);
        pnlDescrip.add(lblDescripcion);
        lblDescripcion.setBounds(5, 5, 130, 20);

        txtDescproc.setBorder(BorderFactory.createEtchedBorder());
        txtDescproc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDescprocActionPerformed(evt);
            }
        });
        txtDescproc.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDescprocKeyPressed(evt);
            }
        });
        pnlDescrip.add(txtDescproc);
        txtDescproc.setBounds(5, 25, 130, 20);

        pnlEntradaDatos.add(pnlDescrip);
        pnlDescrip.setBounds(3, 3, 530, 50);

        txtDescripcion_larga.setBorder(BorderFactory.createEtchedBorder());
        txtDescripcion_larga.setNextFocusableComponent(txtCtaContable);
        pnlEntradaDatos.add(txtDescripcion_larga);
        txtDescripcion_larga.setBounds(120, 122, 690, 20);

        cmbAlmacen.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAlmacen.setNextFocusableComponent(txtUbicacion);
        pnlEntradaDatos.add(cmbAlmacen);
        cmbAlmacen.setBounds(630, 56, 180, 22);

        chkEstadoProd.setFont(new Font("Calibri", 1, 12)); // NOI18N
        chkEstadoProd.setSelected(true);
        chkEstadoProd.setText("Estado");
        pnlEntradaDatos.add(chkEstadoProd);
        chkEstadoProd.setBounds(630, 142, 90, 25);

        txtCtaContable.setText("1234567");
        txtCtaContable.setBorder(BorderFactory.createEtchedBorder());
        txtCtaContable.setNextFocusableComponent(txtPuntos);
        pnlEntradaDatos.add(txtCtaContable);
        txtCtaContable.setBounds(630, 8, 70, 22);

        jLabel27.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel27.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel27.setText("Minicodigo");
        jLabel27.setBorder(BorderFactory.createEtchedBorder());
        pnlEntradaDatos.add(jLabel27);
        jLabel27.setBounds(710, 10, 100, 20);

        // White bold text on blue marks this as a display field. It is not editable, and the
        // tooltip describes switching editing on and off with clicks, which goes through the mouse
        // listener.
        txtMinicodigo.setBackground(new Color(0, 102, 204));
        txtMinicodigo.setEditable(false);
        txtMinicodigo.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtMinicodigo.setForeground(new Color(255, 255, 255));
        txtMinicodigo.setHorizontalAlignment(SwingConstants.CENTER);
        txtMinicodigo.setToolTipText("Doble Click para editar y clik para desabilitar, busqueda por codigos equibalentes y codigos de barra");
        txtMinicodigo.setBorder(BorderFactory.createEtchedBorder());
        // Focus moves from here straight to the price-list combo in the Precios tab, skipping the
        // rest of the header.
        txtMinicodigo.setNextFocusableComponent(cmbListaPrecios);
        txtMinicodigo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtMinicodigoMouseClicked(evt);
            }
        });
        txtMinicodigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMinicodigoKeyPressed(evt);
            }
        });
        pnlEntradaDatos.add(txtMinicodigo);
        txtMinicodigo.setBounds(710, 30, 100, 24);

        jLabel21.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel21.setText("Descripción Corta :");
        jLabel21.setRequestFocusEnabled(false);
        pnlEntradaDatos.add(jLabel21);
        jLabel21.setBounds(5, 142, 100, 20);

        txtDescripcion_corta.setBorder(BorderFactory.createEtchedBorder());
        txtDescripcion_corta.setNextFocusableComponent(txtCtaContable);
        pnlEntradaDatos.add(txtDescripcion_corta);
        txtDescripcion_corta.setBounds(120, 142, 410, 20);

        txtNomSubGrupo.setBorder(BorderFactory.createEtchedBorder());
        pnlEntradaDatos.add(txtNomSubGrupo);
        txtNomSubGrupo.setBounds(200, 56, 330, 20);

        txtIdSubgrupo.setBorder(BorderFactory.createEtchedBorder());
        txtIdSubgrupo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdSubgrupoKeyPressed(evt);
            }
        });
        pnlEntradaDatos.add(txtIdSubgrupo);
        txtIdSubgrupo.setBounds(120, 56, 80, 20);

        // The group id and name are both non-editable and disabled, so they take no focus or
        // typing. Only code can fill them, for example from the subgroup entered in txtIdSubgrupo.
        txtidGrupo.setEditable(false);
        txtidGrupo.setBorder(BorderFactory.createEtchedBorder());
        txtidGrupo.setEnabled(false);
        pnlEntradaDatos.add(txtidGrupo);
        txtidGrupo.setBounds(120, 79, 80, 20);

        txtNomGrupo.setEditable(false);
        txtNomGrupo.setBorder(BorderFactory.createEtchedBorder());
        txtNomGrupo.setEnabled(false);
        pnlEntradaDatos.add(txtNomGrupo);
        txtNomGrupo.setBounds(200, 79, 330, 20);

        btnCaracteristicas.setText("Caracteristicas");
        btnCaracteristicas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCaracteristicasActionPerformed(evt);
            }
        });
        pnlEntradaDatos.add(btnCaracteristicas);
        // At x=843 the button sits to the right of the widest input column (630+180=810), and its
        // height of 40 spans the code and long-description rows.
        btnCaracteristicas.setBounds(843, 100, 150, 40);

        jPanel2.add(pnlEntradaDatos, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        // pack() sizes the frame from the preferred sizes set above. The absolute-layout panels
        // add only the height given by their preferred size.
        pack();
    }

    // Variables declaration
    public JTextField TxtEntradaURL;
    private JButton btnActualizarPrecios;
    private JButton btnAgregar;
    private JButton btnCaracteristicas;
    private JButton btnEditar;
    public JButton btnExaminar;
    private JButton btnGuardar;
    private JButton btnNuevo;
    private JButton btnVistaprevia;
    private JCheckBox chkControlStock;
    private JCheckBox chkDevEnvaces;
    private JCheckBox chkEstado;
    private JCheckBox chkEstadoProd;
    private JCheckBox chkIgv;
    private JCheckBox chkInc_Barra;
    private JCheckBox chkInc_serie;
    private JCheckBox chkPerecible;
    private JCheckBox chkPideObjetivos;
    private JCheckBox chkReintegroTributario;
    private JCheckBox chkServicio;
    private JCheckBox chkStdLista;
    private JCheckBox chkSujetoPersepcion;
    private JCheckBox chkVendePack;
    /**
     * The combo fields use the raw JComboBox type. getSelectedItem returns Object and must be cast
     * by the caller.
     */
    private JComboBox cmbAlmacen;
    private JComboBox cmbColor;
    private JComboBox cmbListaPrecios;
    private JComboBox cmbMarca;
    private JComboBox cmbTalla;
    private JComboBox cmbTipoPrecio;
    private JComboBox cmbUnidad;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    public JDesktopPane jDesktopPane1;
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
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel35;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel44;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel47;
    private JLabel jLabel48;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabbedPane1;
    private JTable jTable2;
    private JToolBar jToolBar1;
    private JToolBar jToolBar4;
    private JLabel lblColor;
    private JLabel lblDescripcion;
    private JLabel lblMarca;
    private JLabel lblModelo;
    private JLabel lblTalla;
    private JPanel pnlDescrip;
    private JPanel pnlEntradaDatos;
    private JPanel pnlPrecios;
    private JTable tblDetalle;
    private JTextField txtCodigo;
    private JTextField txtCosto;
    private JTextField txtCostoUnitario;
    private JTextField txtCtaContable;
    private JTextField txtDescproc;
    private JTextField txtDescripcion_corta;
    private JTextField txtDescripcion_larga;
    private JTextField txtFlete;
    private JTextField txtIdSubgrupo;
    private JTextField txtMinicodigo;
    private JTextField txtModelo;
    private JTextField txtNomGrupo;
    private JTextField txtNomSubGrupo;
    private JTextArea txtObsVentas;
    private JTextArea txtObsompra;
    private JTextField txtOtros;
    private JTextField txtPartidaArancelaria;
    private JTextField txtPeso;
    private JTextField txtPorcen1;
    private JTextField txtPorcen2;
    private JTextField txtPorcen3;
    private JTextField txtPorcen4;
    private JTextField txtPorcen5;
    private JTextField txtPorcenIgv;
    private JTextField txtPrecio1;
    private JTextField txtPrecio2;
    private JTextField txtPrecio3;
    private JTextField txtPrecio4;
    private JTextField txtPrecio5;
    private JTextField txtPuntos;
    private JTextField txtTipoCambio;
    // End of variables declaration
}
