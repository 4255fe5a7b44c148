/*
 * Builds a Swing dialog for keeping client addresses: a search toolbar and result grid fill the
 * center, and above them a second toolbar with new, accept, delete and exit actions sits over a
 * form of code, RUC, client, ubigeo, zone, route, address and status inputs. The constructor only
 * builds and lays out components, and the interactive widgets forward their events to private
 * handler methods. The RUC and address fields limit their length by consuming typed keys. One
 * ManejadorTecla instance is shared as a key listener by the code and ubigeo-id fields. The exit
 * action hides the dialog rather than disposing it.
 */
package org.elretec.amipro.configuracion;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.utilidades.ManejadorTecla;

/**
 * Every component is created and placed in initComponents, so a new instance comes up with the
 * placeholder grid rows and combo items set there until other code replaces them.
 */
public class frmDirecioCliente extends JDialog {

    /**
     * The implicit JDialog() call gives a modeless dialog without its own owner frame. The
     * manejador field is already set when initComponents runs, because field initializers run
     * before the constructor body.
     */
    public frmDirecioCliente() {
        initComponents();
    }

   

    /**
     * All components are created first and configured afterwards, so any listener or layout step
     * can refer to any field. The order of the add calls on each toolbar fixes the left-to-right
     * order of its buttons.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        TxtFiltrar = new JTextField();
        btnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jPanel2 = new JPanel();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jButton2 = new JButton();
        btnAceptar = new JButton();
        jButton5 = new JButton();
        btnEliminar = new JButton();
        jButton4 = new JButton();
        btnSalir = new JButton();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        TxtRUC = new JTextField();
        TxtCodigo = new JTextField();
        jLabel5 = new JLabel();
        TxtCodUbigeo = new JTextField();
        TxtUbigeo = new JTextField();
        jLabel6 = new JLabel();
        TxtDireccion = new JTextField();
        jLabel7 = new JLabel();
        txtIdUbigeo = new JTextField();
        txtDescUbigeo = new JTextField();
        jLabel15 = new JLabel();
        cmbZona = new JComboBox<>();
        cmbZona1 = new JComboBox<>();
        jLabel16 = new JLabel();
        jCheckBox1 = new JCheckBox();

        setTitle("Direcciones de Clientes");
        // Minimum and preferred size are both 560 by 442, so the pack() call at the end settles on
        // that size and the window cannot be shrunk below it.
        setMinimumSize(new Dimension(560, 442));
        setPreferredSize(new Dimension(560, 442));
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));
        jToolBar2.setPreferredSize(new Dimension(0, 26));

        // Icons are read from the classpath under /resources. If one is missing, getResource
        // returns null and the ImageIcon constructor throws, so the dialog cannot be built.
        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setBorder(null);
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("   Criterio de Busqueda  :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setMargin(new Insets(2, 2, 2, 8));
        jToolBar2.add(TxtFiltrar);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        btnBuscar.setText("Buscar  ");
        btnBuscar.setBorder(null);
        btnBuscar.setFocusable(false);
        btnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnBuscar);

        // The search toolbar sits on top of jPanel1 and the grid fills its center. jPanel1 goes
        // into the content pane's center, so the grid takes whatever height the form panel above
        // leaves over.
        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        jScrollPane1.setPreferredSize(new Dimension(19, 200));

        // The grid starts with four columns of generic titles and four rows of nulls. Clicks go to
        // tblGridMouseClicked and key presses to tblGridKeyPressed.
        tblGrid.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // jPanel2 is added at PAGE_START, where BorderLayout uses only its preferred height of 210
        // and stretches it to the full width.
        jPanel2.setPreferredSize(new Dimension(0, 210));
        jPanel2.setLayout(new BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(310, 30));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setBorder(null);
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        // These "  |  " buttons have no listener and are not focusable. They act only as visual
        // dividers between the toolbar actions; the same holds for jButton5 and jButton4.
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
        // A mouse click on this button reaches both the mouse listener and the action listener, so
        // logic placed in both handlers would run twice for one click.
        btnAceptar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                btnAceptarMouseClicked(evt);
            }
        });
        btnAceptar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jButton5.setText("  |  ");
        jButton5.setBorder(null);
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/drop.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setBorder(null);
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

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
        btnSalir.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new Dimension(456, 200));
        // With a null layout, each child below is placed by setBounds. The panel cannot work out
        // its own preferred size, so the explicit 456 by 200 set above is what BorderLayout uses.
        jPanel3.setLayout(null);

        jLabel1.setText("Codigo :");
        jPanel3.add(jLabel1);
        // Form rows sit at y = 5, 28, 50, 73 and 98, each 22 pixels tall. Labels start at x = 6
        // and inputs at x = 100, and the right-hand pair in the first and fourth rows starts at x
        // = 270.
        jLabel1.setBounds(6, 5, 90, 22);

        jLabel2.setText("R.U.C  :  ");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(270, 5, 70, 22);

        TxtRUC.setBorder(BorderFactory.createEtchedBorder());
        TxtRUC.addKeyListener(new KeyAdapter() {
           public void keyTyped(KeyEvent evt) {
                TxtRUCKeyTyped(evt);
            }
        });
        jPanel3.add(TxtRUC);
        TxtRUC.setBounds(350, 5, 140, 22);

        // TxtCodigo is read-only, so its text can only be set by code, yet it still receives key
        // events through the shared manejador listener.
        TxtCodigo.setEditable(false);
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        TxtCodigo.addKeyListener(manejador);        
        jPanel3.add(TxtCodigo);
        TxtCodigo.setBounds(100, 5, 90, 22);

        jLabel5.setText("Cliente :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(6, 28, 90, 22);

        // In the row labelled "Cliente :", TxtCodUbigeo takes input while TxtUbigeo beside it is
        // read-only. The two span x = 100 to 160 and 160 to 490.
        TxtCodUbigeo.setBorder(BorderFactory.createEtchedBorder());
        TxtCodUbigeo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtCodUbigeoKeyPressed(evt);
            }
        });
        jPanel3.add(TxtCodUbigeo);
        TxtCodUbigeo.setBounds(100, 28, 60, 22);

        TxtUbigeo.setEditable(false);
        TxtUbigeo.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(TxtUbigeo);
        TxtUbigeo.setBounds(160, 28, 330, 22);

        jLabel6.setText("Direccion : ");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(6, 98, 90, 22);

        TxtDireccion.setBorder(BorderFactory.createEtchedBorder());
        TxtDireccion.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
                TxtDireccionActionPerformed(evt);
            }
        });
        TxtDireccion.addKeyListener(new KeyAdapter() {
           public void keyTyped(KeyEvent evt) {
                TxtDireccionKeyTyped(evt);
            }
        });
        jPanel3.add(TxtDireccion);
        TxtDireccion.setBounds(100, 98, 390, 22);

        jLabel7.setFont(new Font("Calibri", 1, 12));
        jLabel7.setText("Ubigeo :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(6, 50, 80, 22);

        // txtIdUbigeo gets three listeners: input-method changes, key presses routed to
        // txtIdUbigeoKeyPressed, and the shared manejador added after it is placed.
        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        txtIdUbigeo.addInputMethodListener(new InputMethodListener() {
            public void caretPositionChanged(InputMethodEvent evt) {
            }
           public void inputMethodTextChanged(InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        txtIdUbigeo.addKeyListener(new KeyAdapter() {
           public void keyPressed(KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        jPanel3.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 50, 60, 22);
        // This is the same manejador instance already attached to TxtCodigo, so both fields report
        // to one listener object.
        txtIdUbigeo.addKeyListener(manejador);
        
        // txtDescUbigeo is read-only and mirrors the TxtCodUbigeo/TxtUbigeo pair one row lower: an
        // input of width 60 followed by a display of width 330.
        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(160, 50, 330, 22);

        jLabel15.setFont(new Font("Calibri", 1, 12));
        jLabel15.setText("Zona :");
        jPanel3.add(jLabel15);
        jLabel15.setBounds(6, 73, 70, 22);

        // The zone and route combos start with four fixed strings. JComboBox fires its
        // ActionListener on every selection change, including a programmatic setSelectedItem, so
        // cmbZonaActionPerformed and cmbZona1ActionPerformed also run when code changes the
        // selection.
        cmbZona.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbZona.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        jPanel3.add(cmbZona);
        cmbZona.setBounds(100, 73, 150, 22);

        cmbZona1.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbZona1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
                cmbZona1ActionPerformed(evt);
            }
        });
        jPanel3.add(cmbZona1);
        cmbZona1.setBounds(340, 73, 150, 22);

        jLabel16.setFont(new Font("Calibri", 1, 12));
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("Ruta :");
        jPanel3.add(jLabel16);
        jLabel16.setBounds(270, 73, 60, 22);

        // The status checkbox sits at x = 101, lined up with the inputs above, and lower down at y
        // = 150, leaving a gap below the address row.
        jCheckBox1.setText("Estado :");
        jPanel3.add(jCheckBox1);
        jCheckBox1.setBounds(101, 150, 70, 20);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        // pack() sizes the window from the preferred sizes above, which resolves to the 560 by 442
        // preferred size of the dialog itself.
        pack();
    }

    private void btnEditarActionPerformed(ActionEvent evt) {
        
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
    
    }

    private void tblGridMouseClicked(MouseEvent evt) {
       
        // getClickCount is 2 only on the second click of a double click. A single click gives 1
        // and a triple click gives 3, and neither passes.
        if (evt.getClickCount() == 2) {
           
        }
    }

    private void tblGridKeyPressed(KeyEvent evt) {
     
    }

    private void btnNuevoActionPerformed(ActionEvent evt) {
    }

    private void btnAceptarMouseClicked(MouseEvent evt) {
       
    }

    private void btnAceptarActionPerformed(ActionEvent evt) {
        
    }

    private void btnEliminarActionPerformed(ActionEvent evt) {
        
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        // Hiding instead of disposing keeps the dialog and its field contents alive, so the same
        // instance can be shown again with setVisible(true).
        setVisible(false);
    }

    // RUC accepts at most 11 characters
    private void TxtRUCKeyTyped(KeyEvent evt) {
        // keyTyped runs before the character is inserted, so a length of 11 means the field is
        // already full. Consuming the event drops the new character. With "20123456789" in the
        // field, a twelfth keystroke is discarded.
        if (TxtRUC.getText().length() == 11) {
            evt.consume();
        }
    }

    private void TxtCodUbigeoKeyPressed(KeyEvent evt) {
    }

    // address accepts at most 100 characters
    private void TxtDireccionKeyTyped(KeyEvent evt) {
        // The same check applied at 100. A field holding exactly 100 characters drops the next
        // typed character, while at 99 one more is still accepted.
        if (TxtDireccion.getText().length() == 100) {
            evt.consume();
        }
    }

    private void txtIdUbigeoInputMethodTextChanged(InputMethodEvent evt) {
    }

    private void txtIdUbigeoKeyPressed(KeyEvent evt) {
       
    }

    private void cmbZonaActionPerformed(ActionEvent evt) {
    }

    private void TxtDireccionActionPerformed(ActionEvent evt) {
    }

    private void cmbZona1ActionPerformed(ActionEvent evt) {
    } 
    /**
     * This field is package-private and declared after initComponents. It is still non-null there,
     * because instance field initializers run before the constructor body calls initComponents.
     */
    ManejadorTecla manejador= new ManejadorTecla();
        
  
    /**
     * These component fields are declared below the methods that assign them, which Java allows
     * for instance fields. Each is created once in initComponents and kept for the dialog's
     * lifetime.
     */
    private JTextField TxtCodUbigeo;
    private JTextField TxtCodigo;
    private JTextField TxtDireccion;
    private JTextField TxtFiltrar;
    private JTextField TxtRUC;
    private JTextField TxtUbigeo;
    private JButton btnAceptar;
    private JButton btnBuscar;
    private JButton btnEditar;
    private JButton btnEliminar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JComboBox cmbZona;
    private JComboBox cmbZona1;
    private JButton jButton2;
    private JButton jButton4;
    private JButton jButton5;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JTable tblGrid;
    private JTextField txtDescUbigeo;
    private JTextField txtIdUbigeo;
    

}
