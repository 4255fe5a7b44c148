/*
 * Builds the application's main window after login, reading the signed-in user and branch from
 * static fields on frmIngreso. The menu bar is built from two passes over rows of
 * seguridad.lista_menus, and a toolbar from the user's role rows. Menu items and toolbar buttons
 * both call LLamarFormulario with a class name read from the database. That method opens the class
 * either as a modal dialog or as an internal frame in a new tab of tPane. The constructor's order
 * matters: initComponents creates the labels, toolbar and tab pane before cargarInicial and
 * DatosMenu fill them.
 */
package org.elretec.amipro.Menus;

import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layeridentidad.sistema.IdItemMenu;
import amipro.layerlogic.seguridad.LogUsuarios;
import amipro.layerlogic.sistema.LogItemMenu;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.processing.Processor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.sistema.frmToolbars;
import org.amipro.TableModel.ListTableModel;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;

public class frmPrincipal extends javax.swing.JFrame implements ActionListener
{

    /**
     * One desktop pane shared by every instance through the static field; only the toolbar popup's
     * first entry puts it into a tab.
     */
    public static MainDesktopPane fondo = new MainDesktopPane();
    JMenuBar Barra;
    /**
     * Top-level menus and submenus from lista_menus, indexed by the first column of each row;
     * DatosMenu sizes the array to the row count for the user.
     */
    JMenu menus[];
    ListTableModel tblMenu;
    LogItemMenu clsItem;
    IdItemMenu IdItem;
    ListTableModel tblPadre;
    ListTableModel tblHijo;
    ListTableModel tblItem;
    int nro_items;
    private IdUsuarios IdUss;
    private LogUsuarios LogUss;
    private String user;
    private Processor processor;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JMenuItem jmenuActualizar;
    private javax.swing.JPanel pnlEstado;
    private javax.swing.JMenuBar pnlMenus;
    private javax.swing.JTabbedPane tPane;
    private javax.swing.JToolBar toolBarmain;
    private javax.swing.JLabel txtCoopAge;
    private javax.swing.JLabel txtFecha;
    /**
     * Public and static so other classes can reach the status-bar user label; it is created anew
     * each time initComponents runs.
     */
    public static javax.swing.JLabel txtUsuario;
    String IdUsuario;
    int tam;
    int tam2;

    /**
     * initComponents must run first because cargarInicial and DatosMenu write into the labels,
     * toolbar and menu bar it creates.
     */
    public frmPrincipal() {

        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/amipro_logo.png")).getImage());
        this.setFont(new Font("Calibri", Font.BOLD, 12));
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        cargarInicial();
        DatosMenu();

    }

    /**
     * Runs two passes over one result set. Every JMenu has to exist before any row tries to nest
     * it, because a child row can come before its parent in item order.
     */
    private void DatosMenu() {
        Barra = new JMenuBar();
        Coneccion ConMenu = new Coneccion();
        try {
            // The count only sizes the menus array, so each value of column 1 must lie between 0
            // and count minus 1. For example, three rows numbered 0, 1 and 2 give an array of
            // length 3.
            ConMenu.Resultado("select count(*) as cant from seguridad.lista_menus where idusuario ='" + frmIngreso.IdUsuario + "'");
            ConMenu.resultado.next();
            menus = new JMenu[ConMenu.resultado.getInt(1)];
            ConMenu.resultado.close();
            // Columns used below: 1 menu index, 2 caption, 4 whether the row is a submenu, 5
            // position inside its parent, 6 parent index, 7 form class, 8 maximised flag, 9 icon
            // name, 10 visibility.
            ConMenu.Resultado("select *from seguridad.lista_menus  where idusuario ='" + frmIngreso.IdUsuario + "'" + "order by item");
            while (ConMenu.resultado.next()) {
                int ind = ConMenu.resultado.getInt(1);
                String Menu = ConMenu.resultado.getString(2);
                boolean roles = ConMenu.resultado.getBoolean(10);
                ArmarMenu(ind, Menu, roles); //genera el jmenu de cada fila
            }
            // Rewinds to reread the same rows, so the result set has to allow moving backwards.
            ConMenu.resultado.beforeFirst();
            while (ConMenu.resultado.next()) {
                int ind1 = ConMenu.resultado.getInt(1);
                int ind2 = ConMenu.resultado.getInt(6);
                int indItem = ConMenu.resultado.getInt(5);
                boolean menuItem = ConMenu.resultado.getBoolean(4);
                String Item = ConMenu.resultado.getString(2);
                String evento = ConMenu.resultado.getString(7);
                String maximised = ConMenu.resultado.getString(8).toString();
                boolean rol = ConMenu.resultado.getBoolean(10);
                String icon = "";
                // A row with no icon name falls back to the "movimientos" image in /resources.
                if (ConMenu.resultado.getString(9) != null) {
                    icon = ConMenu.resultado.getString(9).toString();
                } else {
                    icon = "movimientos";
                }

                // A null parent index marks a top-level menu that goes on the bar; any other row
                // is attached under its parent.
                if (ConMenu.resultado.getString(6) != null) {
                    CargarItem(ind2, menuItem, ind1, Item);
                    // Only plain items get an action. Submenu rows just nest their JMenu and open
                    // nothing.
                    if (menuItem == false) {
                        CargarEventos(ind2, indItem, evento, maximised, icon, rol, Item);
                    }

                } else {
                    CargarBarra(ind1, rol);
                }

            }
            ConMenu.resultado.close();
            ConMenu.cerrarConexion();

        } catch (SQLException ex) {
            Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the status bar and the window title from the login session, then builds the toolbar.
     * The date is written out in words using the default locale's day and month names.
     */
    private void cargarInicial() {
        SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
        Date fechaDate = new Date();
        String fecha = formateador.format(fechaDate);
        txtFecha.setText(frmIngreso.NombreSucursal + ", " + fecha);
        Toolkit.getDefaultToolkit().getImage("/resources/logoami.png");
        txtUsuario.setText(frmIngreso.Usuario);
        txtCoopAge.setText(frmIngreso.NombreEmpresa + ": " + frmIngreso.NombreSucursal + "(   Tienda : " + frmIngreso.NombreTienda + ")");
        Toolbars();

        this.setTitle("Sistema de Gestion Comercial -AMIPRO -" + frmIngreso.NombreEmpresa + ":" + " " + frmIngreso.NombreSucursal + "(   Tienda : " + frmIngreso.NombreTienda + " )" + " Fecha : " + frmIngreso.NombreSucursal + ", " + fecha);
    }

    /**
     * Rebuilds the toolbar from scratch, so it is safe to call again from F5 and from the popup's
     * "Actualizar" entry. removeAll followed by re-adding the exit and logout buttons keeps those
     * two first and stops the role buttons from piling up.
     */
    private void Toolbars() {
        toolBarmain.removeAll();
        toolBarmain.add(jButton1);
        toolBarmain.add(jButton2);
        toolBarmain.setRollover(true);
        toolBarmain.setComponentPopupMenu(this.jPopupMenu1);
        toolBarmain.setPreferredSize(new Dimension(100, 30));
        IdUss = new IdUsuarios();
        LogUss = new LogUsuarios();
        // Picks only the user's toolbar rows that are enabled for the role and have a menu,
        // ordered by menu then item order, which sets the buttons' left-to-right order.
        IdUss.setCondicion("where idusuario=" + "'" + frmIngreso.IdUsuario + "'" + " and toolbar=true" + " and  rol=true" + " and fk_codmenu is not null" + " order by fk_codmenu asc, item_orden asc");
        ListTableModel tblRol = LogUss.v_listar_Usuarios_roles(IdUss);
        for (int i = 0; i < tblRol.getRowCount(); i++) {

            JButton tbn = new JButton();
            // Joins strings, not numbers: row 2 gives the name "21" and row 12 gives "121".
            tbn.setName(i + "1");
            tbn.setToolTipText(tblRol.getValueAt(i, 8).toString());
            tbn.setIcon(new ImageIcon(getClass().getResource("/resources/" + tblRol.getValueAt(i, 10) + ".png")));
            // Copied into final locals so each button's listener keeps its own row's values after
            // the loop moves on.
            final String formulario = tblRol.getValueAt(i, 4).toString();
            final String maximised = tblRol.getValueAt(i, 9).toString();
            final String icon = tblRol.getValueAt(i, 10).toString();
            final String menu = tblRol.getValueAt(i, 8).toString();
            tbn.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    try {
                        LLamarFormulario(formulario, maximised, icon, menu);
                    } catch (InstantiationException ex) {
                        Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
            toolBarmain.add(tbn);
        }
        getContentPane().add(toolBarmain, java.awt.BorderLayout.PAGE_START);
        toolBarmain.revalidate();
        toolBarmain.repaint();
    }

    /**
     * Form is a fully qualified class name. A JDialog subclass is built through its (Frame,
     * boolean) constructor, owned by this window and modal. Any other class is created with its
     * no-argument constructor and cast to JInternalFrame. A class that is not a JInternalFrame
     * throws ClassCastException out of this method uncaught.
     */
    public void LLamarFormulario(String Form, String Maximised, String icon, String menu) throws InstantiationException {
        try {
            Class Formulario = Class.forName(Form);
            if (javax.swing.JDialog.class.isAssignableFrom(Formulario)) {
                // a form that is a dialog (built with its owner and modal) opens over the window
                try {
                    javax.swing.JDialog dialogo = (javax.swing.JDialog) Formulario.getConstructor(java.awt.Frame.class, boolean.class).newInstance(this, true);
                    dialogo.setLocationRelativeTo(this);
                    // The dialog is modal, so this call blocks until the dialog closes; the return
                    // then skips the tab logic.
                    dialogo.setVisible(true);
                } catch (ReflectiveOperationException ex) {
                    Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                }
                return;
            }
            try {
                JInternalFrame frame = (JInternalFrame) Formulario.newInstance();
                frame.setFrameIcon(new ImageIcon(getClass().getResource("/resources/" + icon + ".png")));
                frame.pack();
                // Each call gets its own desktop pane and tab, so opening the same form twice
                // gives two tabs.
                JDesktopPane panel = new JDesktopPane();
                tPane.addTab(menu, new ImageIcon(getClass().getResource("/resources/" + icon + ".png")), panel);
                tPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                // Centres on the whole screen, then raises by 100 pixels. For a 1920x1080 screen
                // and an 800x600 frame, x = 960 - 400 = 560 and y = 540 - 300 - 100 = 140.
                int x = screenSize.width / 2 - frame.getWidth() / 2;
                int y = screenSize.height / 2 - frame.getHeight() / 2;
                frame.setBounds(x, y - 100, frame.getWidth(), frame.getHeight());
                panel.add(frame);
                // Only the exact string "1" maximises; any other value keeps the packed size.
                if (Maximised.equals("1")) {

                    try {
                        BasicInternalFrameUI ui = (BasicInternalFrameUI) frame.getUI();
                        // Setting the title bar's preferred height to 0 hides it, so a maximised
                        // form fills its tab with no frame decoration.
                        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
                        frame.setMaximum(true);
                    } catch (PropertyVetoException ex) {
                        Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

                frame.setVisible(true);
                frame.requestFocusInWindow();
                tPane.setSelectedComponent(panel);
                frame.requestFocus();

                // Both closing and closed remove the tab, so it goes away whichever of the two
                // events is delivered.
                frame.addInternalFrameListener(new InternalFrameAdapter() {

                    @Override
                    public void internalFrameClosing(InternalFrameEvent e) {
                        tPane.remove(panel);
                    }

                    @Override
                    public void internalFrameClosed(InternalFrameEvent e) {
                        tPane.remove(panel);
                    }

                });
            } catch (IllegalAccessException ex) {
                Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);

            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Only creates the menu and stores it at its index; attaching it is left to CargarBarra or
     * CargarItem in the second pass.
     */
    private void ArmarMenu(int indice, String Menus, boolean rol) {


        menus[indice] = new JMenu(Menus);
        menus[indice].setFont(new Font("Calibri", Font.BOLD, 12));
        menus[indice].setVisible(rol);

    }

    /**
     * A Swing component can have only one parent, so adding to pnlMenus after Barra moves the menu
     * into pnlMenus, the bar installed by setJMenuBar.
     */
    private void CargarBarra(int indice, boolean rol) {


        Barra.add(menus[indice]);
        pnlMenus.add(menus[indice]);
        menus[indice].setFont(new Font("Calibri", Font.BOLD, 12));
        menus[indice].setFont(new Font("Calibri", Font.BOLD, 12));
        menus[indice].setVisible(rol);


    }

    /**
     * Looks the item up by position, so indItem must equal the order in which CargarItem added
     * children to that menu. Rows are read ordered by item, so the item column decides that order.
     */
    public void CargarEventos(int indMenu, int indItem, String Formulario, String Maximised, String Icon, boolean rol, String menu) {
        menus[indMenu].getItem(indItem).setIcon(new ImageIcon(getClass().getResource("/resources/" + Icon + ".png")));
        menus[indMenu].getItem(indItem).setVisible(rol);
        menus[indMenu].getItem(indItem).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    LLamarFormulario(Formulario, Maximised, Icon, menu);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                } catch (NullPointerException ex) {
                    Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });

    }

    /**
     * When menuOItem is true, the row's own JMenu from the first pass is nested. Otherwise a new
     * item with the row's caption is appended at the parent's next position.
     */
    private void CargarItem(int indMenu, boolean menuOItem, int indMenu2, String Item) {

        if (menuOItem) {
            menus[indMenu].add(menus[indMenu2]);
        } else {
            menus[indMenu].add(new JMenuItem(Item));
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jmenuActualizar = new javax.swing.JMenuItem();
        pnlEstado = new javax.swing.JPanel();
        txtUsuario = new javax.swing.JLabel();
        txtCoopAge = new javax.swing.JLabel();
        txtFecha = new javax.swing.JLabel();
        toolBarmain = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        tPane = new javax.swing.JTabbedPane();
        pnlMenus = new javax.swing.JMenuBar();

        jMenuItem1.setText("Agregar Elementos Tollbar");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        jmenuActualizar.setText("Actualizar");
        jmenuActualizar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmenuActualizarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jmenuActualizar);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Sistema de Gestion Comercial -AMIPRO");
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        pnlEstado.setBackground(new java.awt.Color(224, 239, 244));
        pnlEstado.setLayout(new java.awt.BorderLayout());

        txtUsuario.setBackground(new java.awt.Color(224, 239, 244));
        txtUsuario.setForeground(new java.awt.Color(0, 0, 102));
        txtUsuario.setText("User");
        pnlEstado.add(txtUsuario, java.awt.BorderLayout.WEST);

        txtCoopAge.setForeground(new java.awt.Color(0, 0, 102));
        txtCoopAge.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCoopAge.setText("Empresa-Sucursal");
        pnlEstado.add(txtCoopAge, java.awt.BorderLayout.CENTER);

        txtFecha.setBackground(new java.awt.Color(224, 239, 244));
        txtFecha.setForeground(new java.awt.Color(0, 0, 102));
        txtFecha.setText("fecha");
        pnlEstado.add(txtFecha, java.awt.BorderLayout.EAST);

        getContentPane().add(pnlEstado, java.awt.BorderLayout.PAGE_END);

        toolBarmain.setBorder(null);
        toolBarmain.setRollover(true);
        toolBarmain.setComponentPopupMenu(jPopupMenu1);
        toolBarmain.setPreferredSize(new java.awt.Dimension(100, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/saliexit.png")));
        jButton1.setToolTipText("Salir del Sistema");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        toolBarmain.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/key_go.png")));
        jButton2.setToolTipText("Cerrar sesion");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        toolBarmain.add(jButton2);

        getContentPane().add(toolBarmain, java.awt.BorderLayout.PAGE_START);

        tPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        getContentPane().add(tPane, java.awt.BorderLayout.CENTER);

        setJMenuBar(pnlMenus);

        pack();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {

    }

    /**
     * A null message confirms at once without asking; otherwise only a Yes answer returns true.
     */
    private boolean confirmWindowClosing(String message) {
        if (message == null) {
            return true;
        } else {
            int result = javax.swing.JOptionPane.showConfirmDialog(
                    this, message, "Alerta", javax.swing.JOptionPane.YES_NO_OPTION);
            if (result == javax.swing.JOptionPane.YES_OPTION) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * F5 rebuilds the toolbar, picking up role changes without restarting; the listener is on the
     * frame, so it only fires while the frame itself has key focus.
     */
    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            System.out.println("se iso F5");
            Toolbars();
        }

    }

    /**
     * Adds the shared fondo pane as a tab and selects it. validate lays it out so getSize returns
     * its real size for centring. For a 1000x700 pane and a 400x300 form, the location is (300,
     * 200).
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {

        frmToolbars frame = new frmToolbars();
        frame.pack();
        tPane.addTab(jMenuItem1.getText(), fondo);
        tPane.setSelectedComponent(fondo);
        tPane.validate();
        fondo.add(frame);
        Dimension screm = fondo.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation(((screm.width - ventana.width) / 2),
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }

    private void jmenuActualizarActionPerformed(java.awt.event.ActionEvent evt) {
        Toolbars();
    }

    /**
     * Hides this window without disposing it and opens a new login window.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
        frmIngreso v = new frmIngreso();
        v.setVisible(true);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        int result = JOptionPane.showConfirmDialog(this, "¿Está seguro que desea salir del sistema ", "Information", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (result != JOptionPane.YES_OPTION) {
        } else {
            // Runs only on Yes; any other answer leaves the window open.
            this.dispose();
            this.setVisible(false);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The skin is set on the event thread before the frame is built, so the components
                // are created with that look.
                SubstanceLookAndFeel.setSkin("org.jvnet.substance.skin.BusinessBlueSteelSkin");
                new frmPrincipal().setVisible(true);
            }
        });


    }

    public void actionPerformed(ActionEvent e) {
    }

}
