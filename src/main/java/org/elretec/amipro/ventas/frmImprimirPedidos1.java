/*
 * Builds a Swing window for a sales order screen, with a toolbar row and a three-column header
 * strip across the top and a bordered area below holding a scroll pane that has no view set. The
 * constructor only builds and nests the component tree. main picks the Nimbus look and feel when
 * it is installed, then creates and shows the frame on the event dispatch thread. No data is
 * loaded: the combo box, text fields and scroll pane start empty, and only jButton1 has a
 * listener, which forwards to jButton1ActionPerformed.
 */
package org.elretec.amipro.ventas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class frmImprimirPedidos1 extends JFrame {

    /**
     * Builds every component but does not show the frame; the caller must call setVisible(true),
     * as main does.
     */
    public frmImprimirPedidos1() {
        initComponents();
    }

    /**
     * Creates all components first, then configures them and nests containers from the top down.
     * pack() runs last so the frame takes its size from the preferred sizes set here; components
     * added later would not change that size until pack runs again.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        pnlFother = new JPanel();
        jPanel9 = new JPanel();
        jScrollPaneDet = new JScrollPane();
        jPanel2 = new JPanel();
        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        btnVisorventas = new JButton();
        jLabel16 = new JLabel();
        txtFecha = new JLabel();
        jButton1 = new JButton();
        jPanel3 = new JPanel();
        pnlLeft = new JPanel();
        pnlHeader = new JPanel();
        jLabel1 = new JLabel();
        txtNropedido = new JTextField();
        txtSerie = new JTextField();
        jButton2 = new JButton();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        cmbCaja = new JComboBox();
        jPanel7 = new JPanel();
        jLabel2 = new JLabel();
        pnlCenter = new JPanel();
        jLabel6 = new JLabel();
        txtCompra = new JTextField();
        pnlRigt = new JPanel();
        pnlHeader1 = new JPanel();
        jLabel3 = new JLabel();
        jPanel8 = new JPanel();
        jPanel10 = new JPanel();
        jPanel11 = new JPanel();

        // EXIT_ON_CLOSE stops the whole JVM when this window closes, so closing it also ends any
        // other window running in the same process.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new BorderLayout());

        // With a null layout, any child added here must be placed with setBounds, because no
        // layout manager positions it.
        pnlFother.setLayout(null);
        jPanel1.add(pnlFother, BorderLayout.PAGE_END);

        // At PAGE_START, BorderLayout uses only the preferred height of 200 and stretches the
        // width, so the 250 is ignored. jPanel1 has no CENTER child, so extra height from resizing
        // the frame stays empty.
        jPanel9.setPreferredSize(new Dimension(250, 200));
        jPanel9.setLayout(new BorderLayout());
        jPanel9.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel1.add(jPanel9, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // BorderLayout gives the toolbar its preferred height of 34 at the top, and jPanel3 in
        // CENTER gets the rest: 90 - 34 = 56 pixels, less any insets. jPanel3's own preferred
        // height of 80 is therefore not reached.
        jPanel2.setPreferredSize(new Dimension(570, 90));
        jPanel2.setLayout(new BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(37, 34));

        // getResource returns null when the image is not on the classpath under /resources, and
        // ImageIcon fails on a null URL, so a missing icon file stops the frame from being built.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/view_list.png"))); // NOI18N
        btnNuevo.setText("Nuevo   ");
        // The action command is set explicitly, so a listener reading getActionCommand sees this
        // string with its trailing spaces, not the button text.
        btnNuevo.setActionCommand("Nuevo    ");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setPreferredSize(new Dimension(100, 32));
        jToolBar1.add(btnNuevo);

        btnVisorventas.setIcon(new ImageIcon(getClass().getResource("/resources/movimientos.png"))); // NOI18N
        btnVisorventas.setText("Visor de Venta");
        btnVisorventas.setFocusable(false);
        btnVisorventas.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(btnVisorventas);

        jLabel16.setFont(new Font("Tahoma", Font.BOLD, 12)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel16.setText("      Fecha de Operaciones  :  ");
        jLabel16.setToolTipText("");
        jToolBar1.add(jLabel16);

        txtFecha.setFont(new Font("Tahoma", Font.BOLD, 12));
        // txtFecha is a JLabel, so the user cannot edit the date; it changes only through setText.
        txtFecha.setText("------------------------");
        jToolBar1.add(txtFecha);

        jButton1.setText("jButton1");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        // This is the only listener registered in the frame, so btnNuevo, btnVisorventas and
        // jButton2 fire no handler when pressed.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel2.add(jToolBar1, BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new Dimension(566, 80));
        // LINE_AXIS lays out pnlLeft, pnlCenter and pnlRigt from left to right in the order they
        // are added. Their preferred widths total 500 + 200 + 350 = 1050, while jPanel2 asks for
        // 570, so at the packed size BoxLayout shrinks them toward their minimum widths of 300, 70
        // and 220.
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));

        pnlLeft.setMinimumSize(new Dimension(300, 100));
        pnlLeft.setPreferredSize(new Dimension(500, 70));
        pnlLeft.setLayout(new BorderLayout());

        pnlHeader.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader.setPreferredSize(new Dimension(0, 26));
        // Children are placed with setBounds in pixels. txtSerie spans x 100 to 140 and
        // txtNropedido spans 140 to 210, so the series field appears before the number even though
        // it is added after it. jButton2 then starts at 210.
        pnlHeader.setLayout(null);

        jLabel1.setText("Nro .Preventa :");
        pnlHeader.add(jLabel1);
        jLabel1.setBounds(6, 2, 90, 22);

        txtNropedido.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader.add(txtNropedido);
        txtNropedido.setBounds(140, 2, 70, 22);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader.add(txtSerie);
        txtSerie.setBounds(100, 2, 40, 22);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton2.setFocusable(false);
        jButton2.setHorizontalAlignment(SwingConstants.RIGHT);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        pnlHeader.add(jButton2);
        jButton2.setBounds(210, 2, 50, 22);

        pnlLeft.add(pnlHeader, BorderLayout.CENTER);

        // At PAGE_START this row gets its 28-pixel height. jPanel7 in WEST keeps its 150-pixel
        // width, and jPanel6 fills the remaining width; both are stretched to the row height, so
        // their preferred heights of 46 and 100 are ignored.
        jPanel5.setPreferredSize(new Dimension(296, 28));
        jPanel5.setLayout(new BorderLayout());

        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setPreferredSize(new Dimension(250, 100));
        jPanel6.setLayout(new BorderLayout());

        cmbCaja.setFont(new Font("Tahoma", Font.BOLD, 16));
        jPanel6.add(cmbCaja, BorderLayout.CENTER);

        jPanel5.add(jPanel6, BorderLayout.CENTER);

        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.setPreferredSize(new Dimension(150, 46));
        jPanel7.setLayout(new BorderLayout());

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 18)); // NOI18N
        jLabel2.setForeground(new Color(204, 0, 0));
        jLabel2.setText("CAJA");
        jPanel7.add(jLabel2, BorderLayout.CENTER);

        jPanel5.add(jPanel7, BorderLayout.WEST);

        pnlLeft.add(jPanel5, BorderLayout.PAGE_START);

        jPanel3.add(pnlLeft);

        pnlCenter.setBorder(BorderFactory.createEtchedBorder());
        pnlCenter.setMinimumSize(new Dimension(70, 66));
        pnlCenter.setPreferredSize(new Dimension(200, 60));
        // Content needs about 150 pixels: the label spans 0 to 60 and the field spans 70 to 150.
        // With a minimum width of 70, the field is clipped when BoxLayout shrinks this panel.
        pnlCenter.setLayout(null);

        jLabel6.setFont(new Font("Calibri", Font.BOLD, 12));
        jLabel6.setText("T.cambio");
        pnlCenter.add(jLabel6);
        jLabel6.setBounds(0, 2, 60, 22);

        // The exchange-rate field is read-only, so its value can be set only through setText.
        txtCompra.setEditable(false);
        txtCompra.setFont(new Font("Tahoma", Font.BOLD, 12));
        txtCompra.setHorizontalAlignment(SwingConstants.RIGHT);
        txtCompra.setBorder(BorderFactory.createEtchedBorder());
        pnlCenter.add(txtCompra);
        txtCompra.setBounds(70, 2, 80, 22);

        jPanel3.add(pnlCenter);

        pnlRigt.setBorder(BorderFactory.createEtchedBorder());
        pnlRigt.setMinimumSize(new Dimension(220, 55));
        pnlRigt.setPreferredSize(new Dimension(350, 25));
        pnlRigt.setLayout(new BorderLayout());

        pnlHeader1.setBorder(BorderFactory.createEtchedBorder());
        pnlHeader1.setPreferredSize(new Dimension(112, 20));
        pnlHeader1.setLayout(null);

        jLabel3.setText("Movimiento :");
        jLabel3.setPreferredSize(new Dimension(80, 14));
        pnlHeader1.add(jLabel3);
        jLabel3.setBounds(0, 3, 61, 20);

        pnlRigt.add(pnlHeader1, BorderLayout.CENTER);

        // Same structure as jPanel5: a 150-pixel WEST panel and a CENTER panel that fills the row,
        // both left without children here.
        jPanel8.setPreferredSize(new Dimension(296, 28));
        jPanel8.setLayout(new BorderLayout());

        jPanel10.setBorder(BorderFactory.createEtchedBorder());
        jPanel10.setPreferredSize(new Dimension(250, 100));
        jPanel10.setLayout(new BorderLayout());

        jPanel8.add(jPanel10, BorderLayout.CENTER);

        jPanel11.setBorder(BorderFactory.createEtchedBorder());
        jPanel11.setPreferredSize(new Dimension(150, 46));
        jPanel11.setLayout(new BorderLayout());

        jPanel8.add(jPanel11, BorderLayout.WEST);

        pnlRigt.add(jPanel8, BorderLayout.PAGE_START);

        jPanel3.add(pnlRigt);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Called by the listener on jButton1 for each click. The event is not read, and the body has
     * no statements, so a click changes nothing.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
    }

    public static void main(String args[]) {

        try {
            // Scans the installed look-and-feels and applies the first one named Nimbus. If none
            // is found, the default stays and no exception is raised.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each catch only logs at SEVERE with a null message and carries on, so the window
            // still opens with whatever look and feel is current.
            Logger.getLogger(frmImprimirPedidos1.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmImprimirPedidos1.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmImprimirPedidos1.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmImprimirPedidos1.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The frame is built and shown on the event dispatch thread, where Swing components are
        // meant to be created. main returns right after queueing this task.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new frmImprimirPedidos1().setVisible(true);
            }
        });
    }

    /**
     * Each field is assigned exactly once, in initComponents, so none of them can be used before
     * the constructor finishes.
     */
    private JButton btnNuevo;
    private JButton btnVisorventas;
    private JComboBox cmbCaja;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar1;
    private JPanel pnlCenter;
    private JPanel pnlFother;
    private JPanel pnlHeader;
    private JPanel pnlHeader1;
    private JPanel pnlLeft;
    private JPanel pnlRigt;
    private JTextField txtCompra;
    private JLabel txtFecha;
    private JTextField txtNropedido;
    private JTextField txtSerie;

}
