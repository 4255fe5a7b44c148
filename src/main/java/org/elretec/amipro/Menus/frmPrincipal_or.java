/*
 * Builds the main window shown after login: a maximized frame with a shared desktop pane in the
 * centre, a status bar, a toolbar and a menu bar, filled for the user whose id is in
 * frmIngreso.IdUsuario. The constructor lays out the fixed components, fills the labels and title,
 * rebuilds the toolbar from the user's role rows, and then builds the menus from
 * seguridad.lista_menus in two passes over one result set. Each generated menu item and toolbar
 * button holds a form class name, and a click passes it to LLamarFormulario, which creates that
 * class by reflection and shows it as an internal frame inside fondo. F5 or the toolbar popup's
 * Actualizar item rebuilds the toolbar.
 */
package org.elretec.amipro.Menus;

import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layeridentidad.sistema.IdItemMenu;
import amipro.layerlogic.seguridad.LogUsuarios;
import amipro.layerlogic.sistema.LogItemMenu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.processing.Processor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.sistema.frmToolbars;
import org.amipro.TableModel.ListTableModel;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;

public class frmPrincipal_or extends JFrame implements ActionListener{

     /**
      * Static desktop pane that every form opened from this window is added to, so other classes
      * can reach it without a reference to the frame.
      */
     public static MainDesktopPane fondo = new MainDesktopPane();
     JMenuBar Barra;
     /**
      * Menus indexed by column 1 of seguridad.lista_menus, sized to that user's row count, so each
      * row's index must fall between zero and the count minus one.
      */
     JMenu[] menus;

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
    private JButton jButton1;
    private JButton jButton2;
    private JMenuItem jMenuItem1;
    private JPopupMenu jPopupMenu1;
    private JMenuItem jmenuActualizar;
    private JPanel pnlEstado;
    private JMenuBar pnlMenus;
    private JToolBar toolBarmain;
    private JLabel txtCoopAge;
    private JLabel txtFecha;
    /**
     * Static so the logged-in user label can be reached from outside this frame.
     */
    public static JLabel txtUsuario;
     String IdUsuario;

     int tam;
     int tam2;

    /** Creates new form frmPrincipal_or */
    public frmPrincipal_or() {
        // Must run first, because cargarInicial and Toolbars write to the labels and toolbar it
        // creates.
        initComponents();

        setIconImage(new ImageIcon(getClass().getResource("/resources/amipro_logo.png")).getImage());
        setFont(new java.awt.Font("Calibri", 1, 12));
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        // Added with no constraint, so under the frame's BorderLayout the desktop takes the
        // centre, between the toolbar at the top and the status bar at the bottom.
        getContentPane().add(fondo);
        cargarInicial();

         DatosMenu();

    }
    /**
     * Builds the menu tree in two passes over the same result set: the first creates one JMenu per
     * row, and the second links each row to its parent or puts it on the bar, so a child can refer
     * to a parent whose row comes later.
     */
    private void DatosMenu(){
        Barra = new JMenuBar();
        Coneccion ConMenu=new Coneccion();
        try{
        ConMenu.Resultado("select count(*) as cant from seguridad.lista_menus where idusuario ='" + frmIngreso.IdUsuario + "'");
        ConMenu.resultado.next();
        // The array length equals the number of rows for the user; with 5 rows, indices 0 to 4 are
        // valid and any row with index 5 throws.
        menus = new JMenu[ConMenu.resultado.getInt(1)];
        ConMenu.resultado.close();

         // Rows come ordered by item, and this order decides the position each item gets inside
         // its parent menu.
         ConMenu.Resultado("select *from seguridad.lista_menus  where idusuario ='" + frmIngreso.IdUsuario + "'order by item");

         while(ConMenu.resultado.next()) {

                int ind=ConMenu.resultado.getInt(1);
                String Menu=ConMenu.resultado.getString(2);
                boolean roles=ConMenu.resultado.getBoolean(10);
                // Every row, leaf or not, gets a JMenu here; for leaf rows that JMenu is never
                // placed, and a separate JMenuItem is added in the second pass.
                ArmarMenu(ind,Menu,roles);
        }
        // trasladamos el cursor al inicio
        ConMenu.resultado.beforeFirst();
         while(ConMenu.resultado.next()) {
                int ind1=ConMenu.resultado.getInt(1);
                int ind2=ConMenu.resultado.getInt(6);
                int indItem=ConMenu.resultado.getInt(5);
                boolean menuItem=ConMenu.resultado.getBoolean(4);
                String Item=ConMenu.resultado.getString(2);
                String evento=ConMenu.resultado.getString(7);
                // Column 8 is read with toString, so a null value there throws and ends the loop.
                String maximised=ConMenu.resultado.getString(8).toString();
                boolean rol=ConMenu.resultado.getBoolean(10);
                String icon="";
                if(ConMenu.resultado.getString(9) != null){
                    icon=ConMenu.resultado.getString(9).toString();
                }else{
                    // Rows with no icon name fall back to the movimientos image.
                    icon="movimientos";
                }
                // A non-null parent in column 6 makes the row a child of that menu; a null parent
                // makes it a top-level menu on the bar.
                if(ConMenu.resultado.getString(6)!=null){
                   CargarItem(ind2,menuItem,ind1,Item);
                   if(menuItem==false){
                      // Only leaf items get a form action; column 5 must equal the item's position
                      // in its parent, as added by CargarItem in row order.
                      CargarEventos(ind2,indItem,evento,maximised,icon,rol);
                   }
               }else{
                   CargarBarra(ind1,rol);
               }

         }

             ConMenu.resultado.close();
             ConMenu.cerrarConexion();
               }
               catch(SQLException ex){
               // A SQL failure is only logged, so any menus built before the error stay, and the
               // connection is not closed on that path.
               Logger.getLogger(frmPrincipal_or.class.getName()).log(Level.SEVERE, null, ex);
               }
    }
    /**
     * Fills the status bar and window title from the static fields set by frmIngreso, then builds
     * the toolbar.
     */
    private void cargarInicial() {
            java.text.SimpleDateFormat formateador = new java.text.SimpleDateFormat(
                    "EEEE dd 'de' MMMM 'de' yyyy");
            java.util.Date fechaDate = new java.util.Date();
            String fecha = formateador.format(fechaDate);
            txtFecha.setText(frmIngreso.NombreSucursal + ", " +fecha);
            Toolkit.getDefaultToolkit().getImage("/resources/logoami.png");
            txtUsuario.setText(frmIngreso.Usuario);
            txtCoopAge.setText(frmIngreso.NombreEmpresa + ": " + frmIngreso.NombreSucursal + "(   Tienda : " + frmIngreso.NombreTienda  +")");
            Toolbars();
            setTitle("Sistema de Gestion Comercial -AMIPRO -" + frmIngreso.NombreEmpresa + ":" + " " + frmIngreso.NombreSucursal + "(   Tienda : " + frmIngreso.NombreTienda  + " )" + " Fecha : " +frmIngreso.NombreSucursal + ", " +fecha);
    }
    // cargamos el toolbars
    private void Toolbars(){

            // Rebuilds the toolbar from scratch and can be called again; removeAll drops the old
            // dynamic buttons, and the exit and logout buttons are put back before them.
            toolBarmain.setRollover(true);
            toolBarmain.setComponentPopupMenu(jPopupMenu1);
            toolBarmain.setPreferredSize(new Dimension(100, 30));
           toolBarmain.removeAll();
           toolBarmain.add(jButton1);
           toolBarmain.add(jButton2);
           IdUss = new IdUsuarios();
           LogUss = new LogUsuarios();
           // Only roles marked for the toolbar and enabled, with a parent menu, are listed,
           // grouped by menu and then by item order.
           IdUss.setCondicion("where idusuario='" + frmIngreso.IdUsuario + "' and toolbar=true and  rol=true and fk_codmenu is not null order by fk_codmenu asc, item_orden asc");
           ListTableModel tblRol = LogUss.v_listar_Usuarios_roles(IdUss); 
          for (int i =0; i < tblRol.getRowCount(); i++) {
               final JButton tbn = new JButton();
                // The name is the row index with a 1 appended, so row 2 is named 21.
                tbn.setName(i + "1" );
                tbn.setToolTipText(tblRol.getValueAt(i, 8).toString());
                tbn.setIcon(new ImageIcon(getClass().getResource("/resources/" +  tblRol.getValueAt(i,10) + ".png")));
                // Form class name, maximise flag and icon are copied into final locals so each
                // button's listener keeps the values of its own row.
                final String formulario = tblRol.getValueAt(i, 4).toString();
                final String maximised = tblRol.getValueAt(i, 9).toString();
                final String icon = tblRol.getValueAt(i, 10).toString();
                tbn.addActionListener(new ActionListener() {

                      @Override
                        public void actionPerformed(ActionEvent evt) {
                                 try {

                                     LLamarFormulario(formulario, maximised, icon);

                                 } catch (InstantiationException ex) {
                                     Logger.getLogger(frmPrincipal_or.class.getName()).log(Level.SEVERE, null, ex);
                                 }

                         }

                       });

               toolBarmain.add(tbn);

            }
           // Re-adds the toolbar at the top of the content pane, and revalidate and repaint make
           // the new button set visible without resizing the window.
           getContentPane().add(toolBarmain, BorderLayout.PAGE_START);
           toolBarmain.revalidate();
           toolBarmain.repaint();
     
     }
// agreagando Formualrio
  public void LLamarFormulario (String Form, String Maximised, String icon)throws InstantiationException{
     try {
         Class Formulario=Class.forName(Form);
         try {
            // InstantiationException is not caught here and goes to the caller, while missing
            // classes and access errors are only logged.
            JInternalFrame frame =(JInternalFrame) Formulario.newInstance();
            frame.setFrameIcon(new ImageIcon(getClass().getResource("/resources/" + icon + ".png")));
            frame.pack();
             fondo.add(frame);
                 // Only the string 1 maximises the frame; any other value leaves it at its packed
                 // size.
                 if (Maximised.equals("1")==true)
                 {
                     try {
                         frame.setMaximum(true);
                     } catch (PropertyVetoException ex) {
                         Logger.getLogger(frmPrincipal_or.class.getName()).log(Level.SEVERE, null, ex);
                     }
                 }
                 // centrar internalframe
            Dimension screm=fondo.getSize();
            Dimension ventana=frame.getSize();
            // Centres the frame in the desktop; with a 1000 by 700 desktop and a 400 by 300 frame
            // it is placed at 300, 200.
            frame.setLocation((screm.width - ventana.width)/2,(screm.height - ventana.height)/2);
             // fin de centrar internalframe
            Dimension desktopSize = new Dimension();
            frame.setVisible(true);
        } catch (IllegalAccessException ex){ Logger.getLogger(frmPrincipal_or.class.getName()).log(Level.SEVERE, null, ex);
        }
} catch (ClassNotFoundException ex) {Logger.getLogger(frmPrincipal_or.class.getName()).log(Level.SEVERE, null, ex);
}
  }





    private void ArmarMenu(int indice,String Menus,boolean rol){

                 // Visibility comes from the row's role flag, so menus the user has no role for
                 // exist but stay hidden.
                 menus[indice]=new JMenu(Menus);
                 menus[indice].setFont(new java.awt.Font("Calibri", 1, 12));
                 menus[indice].setVisible(rol);

    }

    private void CargarBarra(int indice,boolean rol)
    {

               // A Swing component has only one parent, so the later add to pnlMenus moves the
               // menu there, and pnlMenus is the bar installed with setJMenuBar.
               Barra.add(menus[indice]);
               pnlMenus.add(menus[indice]);
               menus[indice].setFont(new java.awt.Font("Calibri", 1, 12));
               menus[indice].setFont(new java.awt.Font("Calibri", 1, 12));
               menus[indice].setVisible(rol);
    }
    // cargamos la Accion al submenu, nested
    public void CargarEventos(int indMenu,int indItem,final String  Formulario,final String Maximised, final String Icon, boolean rol)
    {
               
               // getItem looks up the item by position, so indItem must match where CargarItem
               // placed it in the parent menu.
               menus[indMenu].getItem(indItem).setIcon(new ImageIcon(getClass().getResource("/resources/" + Icon + ".png")));
               menus[indMenu].getItem(indItem).setVisible(rol);
              menus[indMenu].getItem(indItem).addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                            try {
                                LLamarFormulario(Formulario,Maximised,Icon);

                            } catch (InstantiationException ex) {
                                Logger.getLogger(frmPrincipal_or.class.getName()).log(Level.SEVERE, null, ex);
                            }catch (java.lang.NullPointerException ex)
                            {
                               Logger.getLogger(frmPrincipal_or.class.getName()).log(Level.SEVERE, null, ex);
                            }

                    }
                });
    }
  // cargamos todo el menu en orden, trayendo su padre
    private void CargarItem(int indMenu,boolean menuOItem,int indMenu2,String Item)
    {
       // A true flag nests the child JMenu made in the first pass as a submenu; a false flag adds
       // a new plain item with the row's text.
       if (menuOItem==true) {menus[indMenu].add(menus[indMenu2]);}
       else
       {
           menus[indMenu].add(new JMenuItem(Item));

       }

    }

  

    /** This method is called from within the constructor to
     * initialize the form.
     */
//GEN-BEGIN:initComponents
    private void initComponents() {

        jPopupMenu1 = new JPopupMenu();
        jMenuItem1 = new JMenuItem();
        jmenuActualizar = new JMenuItem();
        pnlEstado = new JPanel();
        txtUsuario = new JLabel();
        txtCoopAge = new JLabel();
        txtFecha = new JLabel();
        toolBarmain = new JToolBar();
        jButton1 = new JButton();
        jButton2 = new JButton();
        pnlMenus = new JMenuBar();

        jMenuItem1.setText("Agregar Elementos Tollbar");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        jmenuActualizar.setText("Actualizar");
        jmenuActualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jmenuActualizarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jmenuActualizar);

        // Closing the window ends the whole application.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Sistema de Gestion Comercial -AMIPRO");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        // Status bar: user on the left, company, branch and store in the centre, date on the
        // right.
        pnlEstado.setBackground(new Color(224, 239, 244));
        pnlEstado.setLayout(new BorderLayout());

        txtUsuario.setBackground(new Color(224, 239, 244));
        txtUsuario.setForeground(new Color(0, 0, 102));
        txtUsuario.setText("User");
        pnlEstado.add(txtUsuario, BorderLayout.WEST);

        txtCoopAge.setForeground(new Color(0, 0, 102));
        txtCoopAge.setHorizontalAlignment(SwingConstants.CENTER);
        txtCoopAge.setText("Empresa-Sucursal");
        pnlEstado.add(txtCoopAge, BorderLayout.CENTER);

        txtFecha.setBackground(new Color(224, 239, 244));
        txtFecha.setForeground(new Color(0, 0, 102));
        txtFecha.setText("fecha");
        pnlEstado.add(txtFecha, BorderLayout.EAST);

        getContentPane().add(pnlEstado, BorderLayout.PAGE_END);

        toolBarmain.setBorder(null);
        toolBarmain.setRollover(true);
        // The popup lets the user open the toolbar editor form or rebuild the toolbar.
        toolBarmain.setComponentPopupMenu(jPopupMenu1);
        toolBarmain.setPreferredSize(new Dimension(100, 30));

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/saliexit.png"))); // NOI18N
        jButton1.setToolTipText("Salir del Sistema");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        toolBarmain.add(jButton1);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/key_go.png"))); // NOI18N
        jButton2.setToolTipText("Cerrar sesion");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        toolBarmain.add(jButton2);

        getContentPane().add(toolBarmain, BorderLayout.PAGE_START);

        setJMenuBar(pnlMenus);

        pack();
    }//GEN-END:initComponents

    private void formWindowClosing(WindowEvent evt) {
  }
    /**
     * A null message returns true without asking; otherwise it returns true only when the user
     * answers Yes.
     */
    private boolean confirmWindowClosing(String message) {
        if (message == null) {
            return true;
        }
        int result = JOptionPane.showConfirmDialog(this, message, "Alerta", JOptionPane.YES_NO_OPTION);

        return (result == JOptionPane.YES_OPTION);
    }

    private void formKeyPressed(KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        // F5 rebuilds the toolbar, for example after toolbar choices change in the editor form.
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            System.out.println ("se iso F5");
            Toolbars();
            
        }
    }//GEN-LAST:event_formKeyPressed

    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // Opens the toolbar editor inside the desktop, centred the same way as LLamarFormulario.
        frmToolbars frame= new frmToolbars();
        frame.pack();
        fondo.add(frame);
        // centrar internalframe
        Dimension screm = fondo.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2, (screm.height - ventana.height) / 2);
        // fin de centrar internalframe
        frame.setVisible(true);  
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jmenuActualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jmenuActualizarActionPerformed
        Toolbars();
    }//GEN-LAST:event_jmenuActualizarActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Logs out by hiding this frame and showing a new login window.
        this.setVisible(false);
        frmIngreso ingreso = new frmIngreso();
        ingreso.setVisible(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        int result= JOptionPane.showConfirmDialog(this, "¿Está seguro que desea salir del sistema ", "Information", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only a Yes answer closes the main window; any other answer keeps it open.
            if (result == JOptionPane.YES_OPTION) {
                this.dispose();
                this.setVisible(false);                
            }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
      EventQueue.invokeLater(new Runnable() {


         public void run() {

          // The skin is set on the event thread before the frame is created, so the frame's
          // components use it, and the constructor still reads the login values from frmIngreso.
          SubstanceLookAndFeel.setSkin("org.pushingpixels.substance.api.skin.BusinessBlueSteelSkin");
                new frmPrincipal_or().setVisible(true);
            }
        });
    }

    /**
     * Required by the ActionListener interface and does nothing.
     */
    public void actionPerformed(ActionEvent e) {
    }

}
