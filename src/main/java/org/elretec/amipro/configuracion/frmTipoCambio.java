/*
 * Builds a Swing internal window whose title and labels concern exchange rates. It has a top
 * toolbar of action buttons, a data panel (date picker, currency combo box, purchase and sale text
 * fields, status check box) and a lower panel with a search toolbar above a table. Every container
 * uses absolute positioning, so explicit setBounds calls place each component. The constructor
 * only calls initComponents, which creates all fields, wires listeners and packs the frame. Clicks
 * on Nuevo, Eliminar and the status check box go to private handler methods; the other buttons get
 * no listener.
 */
package org.elretec.amipro.configuracion;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Extends JInternalFrame, so it is shown by adding it to a JDesktopPane. Closable and iconifiable
 * are turned on, while resizing and maximizing stay at their JInternalFrame default of off.
 */
public class frmTipoCambio extends javax.swing.JInternalFrame {
    /**
     * Every component field is null until initComponents runs here, so no other method may touch
     * those fields before construction finishes.
     */
    public frmTipoCambio() {
        initComponents();
    }

    /**
     * Creates every component first and only then configures and places them, so later steps can
     * add any component to any container regardless of creation order.
     */
    private void initComponents() {

        tlbPrincipal = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        btnSeparador2 = new javax.swing.JButton();
        btnAceptar = new javax.swing.JButton();
        btnSeparador3 = new javax.swing.JButton();
        btnEliminar = new javax.swing.JButton();
        btnSeparador4 = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        panelDatos = new javax.swing.JPanel();
        lblFecha = new javax.swing.JLabel();
        TxtFecha = new org.jdesktop.swingx.JXDatePicker();
        TxtVenta = new javax.swing.JTextField();
        TxtCompra = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        lblDivisa = new javax.swing.JLabel();
        cboMoneda = new javax.swing.JComboBox();
        lblCompra = new javax.swing.JLabel();
        lblVenta = new javax.swing.JLabel();
        panelGrilla = new javax.swing.JPanel();
        tlbBusqueda = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        lblIngresar = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        btnBuscar = new javax.swing.JButton();
        scrollGrid = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("Mantenimiento de Tipo de Cambio");
        // With a null layout the content pane ignores preferred sizes, so each child added below
        // must get setBounds or it stays zero by zero and invisible.
        getContentPane().setLayout(null);

        tlbPrincipal.setBorder(BorderFactory.createEtchedBorder());
        tlbPrincipal.setRollover(true);
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws NullPointerException. Every icon path here must therefore exist under /resources
        // for the frame to construct.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png")));    
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The anonymous listener forwards the click to btnNuevoActionPerformed; the same pattern
        // wires Eliminar and the status check box.
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        tlbPrincipal.add(btnNuevo);

        // Buttons whose text is a bar, with no border and no focus, act as visual dividers between
        // the toolbar actions and get no listener.
        btnSeparador2.setText("  |  ");
        btnSeparador2.setBorder(null);
        btnSeparador2.setFocusable(false);
        btnSeparador2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSeparador2.setVerticalTextPosition(SwingConstants.BOTTOM);
        tlbPrincipal.add(btnSeparador2);

        // No listener is registered for Aceptar, so clicking it triggers no handler in this class.
        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png")));
        btnAceptar.setText("Aceptar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        tlbPrincipal.add(btnAceptar);

        btnSeparador3.setText("  |  ");
        btnSeparador3.setBorder(null);
        btnSeparador3.setFocusable(false);
        btnSeparador3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSeparador3.setVerticalTextPosition(SwingConstants.BOTTOM);
        tlbPrincipal.add(btnSeparador3);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/drop.png")));
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        tlbPrincipal.add(btnEliminar);

        btnSeparador4.setText("  |  ");
        btnSeparador4.setBorder(null);
        btnSeparador4.setFocusable(false);
        btnSeparador4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSeparador4.setVerticalTextPosition(SwingConstants.BOTTOM);
        tlbPrincipal.add(btnSeparador4);

        // Salir has no listener either; closing goes through the frame's own close control,
        // enabled by setClosable.
        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png")));
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        tlbPrincipal.add(btnSalir);

        getContentPane().add(tlbPrincipal);
        // The three stacked areas cover y 0 to 25 (toolbar), y 23 to 163 (data panel) and y 164 to
        // 344 (grid panel), all 420 wide.
        tlbPrincipal.setBounds(1, 0, 420, 25);

        panelDatos.setBorder(BorderFactory.createEtchedBorder());
        panelDatos.setLayout(null);

        lblFecha.setHorizontalAlignment(SwingConstants.LEFT);
        lblFecha.setText("Fecha :");
        panelDatos.add(lblFecha);
        // Rows in this panel follow one grid: labels at x 7 and 70 wide, inputs at x 80. The rows
        // sit at y 7 (date), 30 (currency), 56 (purchase), 80 (sale) and 110 (status).
        lblFecha.setBounds(7, 7, 70, 22);

        TxtVenta.setBorder(BorderFactory.createEtchedBorder());
        panelDatos.add(TxtVenta);
        TxtVenta.setBounds(80, 80, 270, 22);

        chkEstado.setText("Estado ");
        chkEstado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEstadoActionPerformed(evt);
            }
        });
        panelDatos.add(chkEstado);
        chkEstado.setBounds(80, 110, 81, 20);

        lblDivisa.setHorizontalAlignment(SwingConstants.LEFT);
        lblDivisa.setText("Divisa :");
        panelDatos.add(lblDivisa);
        lblDivisa.setBounds(7, 30, 70, 24);

        // The combo starts with four fixed string entries taken as its item list, and
        // DefaultComboBoxModel selects the first one.
        cboMoneda.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cboMoneda.setBorder(null);
        panelDatos.add(cboMoneda);
        cboMoneda.setBounds(80, 30, 270, 24);

        lblCompra.setText("Compra : ");
        panelDatos.add(lblCompra);
        lblCompra.setBounds(7, 56, 70, 22);

        lblVenta.setText("Venta : ");
        panelDatos.add(lblVenta);
        lblVenta.setBounds(7, 80, 70, 22);

        TxtCompra.setBorder(BorderFactory.createEtchedBorder());
        panelDatos.add(TxtCompra);
        TxtCompra.setBounds(80, 56, 270, 22);

        panelDatos.add(TxtFecha);
        // The date picker is 120 wide, narrower than the 270-wide inputs in the rows below it.
        TxtFecha.setBounds(80, 7, 120, 22);

        getContentPane().add(panelDatos);
        panelDatos.setBounds(1, 23, 420, 140);

        panelGrilla.setBorder(BorderFactory.createEtchedBorder());
        panelGrilla.setLayout(null);

        tlbBusqueda.setBorder(null);
        tlbBusqueda.setRollover(true);
        // The top margin of 3 pushes the toolbar items down inside the 25-high search toolbar.
        tlbBusqueda.setMargin(new Insets(3, 0, 0, 0));
        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png")));
        btnEditar.setText("Editar");
        // An empty titled border gives Editar and Buscar a visible outline, unlike the borderless
        // buttons of the top toolbar; neither gets a listener.
        btnEditar.setBorder(BorderFactory.createTitledBorder(""));
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        tlbBusqueda.add(btnEditar);

        lblIngresar.setText("   Ingresar Tipo de Cambio :  ");
        tlbBusqueda.add(lblIngresar);

        // The right inset of 8 leaves a gap between the typed filter text and the field's edge.
        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        tlbBusqueda.add(TxtFiltrar);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png")));
        btnBuscar.setText("Buscar");
        btnBuscar.setBorder(BorderFactory.createTitledBorder(""));
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        tlbBusqueda.add(btnBuscar);

        panelGrilla.add(tlbBusqueda);
        tlbBusqueda.setBounds(2, 2, 415, 25);

        // The table starts with four rows of null cells under four generic titles.
        // DefaultTableModel reports every cell editable, so users can type into these rows.
        tblGrid.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null },
        { null, null, null, null }, { null, null, null, null },
        { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        // Placing the table in the scroll pane's viewport shows its header and lets rows scroll.
        // The scroll pane starts at y 30, just below the 25-high search toolbar at y 2.
        scrollGrid.setViewportView(tblGrid);

        panelGrilla.add(scrollGrid);
        scrollGrid.setBounds(0, 30, 420, 150);

        getContentPane().add(panelGrilla);
        panelGrilla.setBounds(1, 164, 420, 180);

        // With a null layout manager pack cannot size the frame from its children, so the frame
        // asks for the 420 by 344 area that the components occupy, plus its borders and title.
        setPreferredSize(new java.awt.Dimension(432, 382));
        pack();
    }

    /**
     * Runs on the Swing event thread each time the status check box is toggled, whether to checked
     * or unchecked.
     */
    private void chkEstadoActionPerformed(java.awt.event.ActionEvent evt) {   
         
    }   
    
    /**
     * Reached only through the Eliminar button's listener, on the Swing event thread.
     */
    private void btnEliminarActionPerformed(java.awt.event.ActionEvent evt) {   
    }

    /**
     * Reached only through the Nuevo button's listener, on the Swing event thread.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Each component field is assigned once in initComponents and kept for the frame's lifetime,
     * so the handlers can read entered values from them.
     */
    private org.jdesktop.swingx.JXDatePicker  TxtFecha;
    private javax.swing.JTextField   TxtVenta;
    private javax.swing.JTextField   TxtCompra;
    private javax.swing.JTextField   TxtFiltrar;
    private javax.swing.JButton      btnAceptar;
    private javax.swing.JButton      btnBuscar;
    private javax.swing.JButton      btnEditar;
    private javax.swing.JButton      btnEliminar;
    private javax.swing.JButton      btnNuevo;
    private javax.swing.JButton      btnSalir;
    private javax.swing.JComboBox    cboMoneda;
    private javax.swing.JCheckBox    chkEstado;
    private javax.swing.JButton      btnSeparador2;
    private javax.swing.JButton      btnSeparador4;
    private javax.swing.JButton      btnSeparador3;
    private javax.swing.JLabel       lblFecha;
    private javax.swing.JLabel       lblCompra ;  
    private javax.swing.JLabel       lblIngresar;
    private javax.swing.JLabel       lblDivisa;
    private javax.swing.JLabel       lblVenta;
    private javax.swing.JPanel       panelGrilla;  
    private javax.swing.JPanel       panelDatos;
    private javax.swing.JScrollPane  scrollGrid;
    private javax.swing.JToolBar     tlbPrincipal;
    private javax.swing.JToolBar     tlbBusqueda;
    private javax.swing.JTable       tblGrid;
}
