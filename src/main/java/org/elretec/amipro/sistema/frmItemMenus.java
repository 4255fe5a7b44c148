/*
 * Builds a Swing internal window for entering and listing menu items. It has a top toolbar, a
 * data-entry panel, and a lower panel with a search bar and a table, all placed at fixed pixel
 * coordinates. The constructor runs initComponents once, which creates every widget, wires two
 * listeners and sizes the frame with pack. Only the Aceptar button touches data: each click puts
 * fresh IdItemMenu and LogItemMenu objects into the two shared fields and copies the menu-name
 * text into the first.
 */
package org.elretec.amipro.sistema;

import amipro.layeridentidad.sistema.IdItemMenu;
import amipro.layerlogic.sistema.LogItemMenu;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * A closable internal frame that keeps its widgets as fields so the event handlers can read their
 * text.
 */
public class frmItemMenus extends JInternalFrame {

    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnNuevo;
    private JButton btnSalir;
    /**
     * jButton2 and jButton4 have no border, no focus and no listener, so they only draw a divider
     * between toolbar buttons.
     */
    private JButton jButton2;
    private JButton jButton4;
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JTextField jTextField4;
    private JTextField jTextField6;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JTextField txtDescripcion;
    private JTextField txtEvento;
    /**
     * txtItemMenu and jTextField6 share the Sub Menu row of the form.
     */
    private JTextField txtItemMenu;
    private JTextField txtMenu;
    
    /**
     * Both fields stay null until the first Aceptar click and get new instances on every click, so
     * values set on an earlier instance are not kept.
     */
    amipro.layerlogic.sistema.LogItemMenu clsItem;
    amipro.layeridentidad.sistema.IdItemMenu IdItem;
    
    public frmItemMenus() {
        initComponents();
    }
                        
    /**
     * Creates every widget first and then configures them. Under the null layouts used here, a
     * component appears only after both add and setBounds, because a component added without
     * bounds has zero size.
     */
    private void initComponents() {
        
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jButton2 = new JButton();
        btnAceptar = new JButton();
        jButton4 = new JButton();
        btnSalir = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtDescripcion = new JTextField();
        jLabel3 = new JLabel();
        txtMenu = new JTextField();
        txtItemMenu = new JTextField();
        jTextField6 = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        txtEvento = new JTextField();
        jComboBox1 = new JComboBox<>();
        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        jTextField4 = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenu2 = new JMenu();

        // JInternalFrame starts with every window control off. Only closing is turned on, so the
        // frame cannot be resized and the fixed coordinates below stay valid.
        setClosable(true);
        getContentPane().setLayout(null);

        jToolBar1.setBorder(BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        // getResource returns null when the image is not on the classpath, and the ImageIcon URL
        // constructor then throws, so a missing icon stops the frame from being built.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        // A non-focusable toolbar button leaves keyboard focus in the form field the user was
        // typing in.
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(btnNuevo);

        jButton2.setText("  |  ");
        jButton2.setBorder(null);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/aceptar16.png"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.setBorder(null);
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        // The anonymous listener only forwards to btnAceptarActionPerformed. Nuevo and Salir get
        // no listener, so clicking them does nothing.
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton4.setText("  |  ");
        jButton4.setBorder(null);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton4);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setBorder(null);
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1);
        // The toolbar is 25 pixels tall, but the form panel starts at y 23, so the two overlap by
        // two pixels.
        jToolBar1.setBounds(1, 0, 420, 25);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(null);

        jLabel1.setText("Nivel :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        jLabel2.setText("Descripción :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(7, 51, 70, 22);

        txtDescripcion.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(txtDescripcion);
        txtDescripcion.setBounds(110, 53, 270, 22);

        jLabel3.setText("Nombre del Menu :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(7, 29, 100, 22);

        txtMenu.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(txtMenu);
        txtMenu.setBounds(110, 30, 270, 22);

        // A text field fires its action when Enter is pressed; the handler it forwards to has an
        // empty body.
        txtItemMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtItemMenuActionPerformed(evt);
            }
        });
        jPanel2.add(txtItemMenu);
        // The two fields split one 270-pixel row like the single fields above: 110 plus 60 reaches
        // 170, and 170 plus 210 reaches 380, which equals 110 plus 270.
        txtItemMenu.setBounds(110, 80, 60, 20);
        jPanel2.add(jTextField6);
        jTextField6.setBounds(170, 80, 210, 20);

        jLabel5.setText("Sub Menu :");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(10, 80, 100, 20);

        jLabel6.setText("Evento ");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(10, 100, 90, 20);
        jPanel2.add(txtEvento);
        txtEvento.setBounds(110, 100, 270, 20);

        // The combo lists four fixed strings. Nothing in this class reads the selection.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(jComboBox1);
        jComboBox1.setBounds(110, 10, 100, 20);

        getContentPane().add(jPanel2);
        // The panel spans y 23 to 183, which leaves room for the lower panel starting at 185.
        jPanel2.setBounds(1, 23, 420, 160);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(null);

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        // The top inset of 3 pushes the toolbar contents slightly down inside the lower panel.
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Ingresar Menu :  ");
        jToolBar2.add(jLabel4);

        jTextField4.setBorder(BorderFactory.createEtchedBorder());
        jTextField4.setMargin(new Insets(2, 2, 2, 8));
        // Inside the toolbar's horizontal box layout, the text field can grow to take the width
        // not used by the label and buttons.
        jToolBar2.add(jTextField4);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar2.add(btnBuscar);

        jPanel1.add(jToolBar2);
        jToolBar2.setBounds(2, 2, 410, 25);

        // The table starts with four empty rows under generic headers; nothing in this class fills
        // or reads it.
        jTable1.setModel(new DefaultTableModel(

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
        jScrollPane1.setViewportView(jTable1);

        jPanel1.add(jScrollPane1);
        // The scroll pane runs from y 30 to 190, below the 25-pixel search toolbar and within the
        // panel's 200-pixel height.
        jScrollPane1.setBounds(0, 30, 420, 160);

        getContentPane().add(jPanel1);
        // The lower panel ends at y 385 (185 plus 200), one pixel inside the 386-pixel preferred
        // height set before pack.
        jPanel1.setBounds(1, 185, 420, 200);

        // Both menus are added without any items.
        jMenu1.setText("File");
        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");
        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        // The panels are placed by coordinates, so the content pane gives pack the size they take.
        getContentPane().setPreferredSize(new java.awt.Dimension(422, 386));
        // pack sizes the frame from the content pane's preferred size plus the menu bar and frame
        // borders.
        pack();
    }                      

    private void txtItemMenuActionPerformed(ActionEvent evt) {                                            
       
        
    }                                           

    /**
     * Each click discards any earlier pair of objects before filling the new identity object.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {                                           
        IdItem = new IdItemMenu();
        clsItem = new LogItemMenu();
        
        // The raw field text is passed on as typed, including an empty string for a blank field,
        // with no trimming or check here.
        IdItem.setMenu(txtMenu.getText());
        
        
        
    }                                          
    
}
