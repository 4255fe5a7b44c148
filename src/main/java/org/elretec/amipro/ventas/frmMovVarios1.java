/*
 * Lays out a fixed-position form in a frame: a toolbar with two buttons at the top and, below it,
 * a panel stacking three groups for the planilla, date and cobrador, the motive with client and
 * glosa, and the payment amount with currency and exchange rate. Only construction and layout
 * happen here; no button, combo or field has a listener, and the combos hold placeholder items.
 * Every panel uses a null layout, so each child is placed with setBounds in its parent's
 * coordinates.
 */
package org.elretec.amipro.ventas;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class frmMovVarios1 extends javax.swing.JFrame {

    private JButton jButton1;
    private JButton jButton3;
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    private JComboBox jComboBox3;
    private JDateChooser jDateChooser2;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JRadioButton jRadioButton3;
    private JRadioButton jRadioButton4;
    private JTextField jTextField2;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JTextField jTextField7;
    private JTextField jTextField8;
    private JTextField jTextField9;
    private JToolBar jToolBar1;

    public frmMovVarios1() {
        initComponents();
    }

    private void initComponents() {

        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jButton3 = new JButton();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel9 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel5 = new JLabel();
        jTextField5 = new JTextField();
        jLabel12 = new JLabel();
        jTextField9 = new JTextField();
        jPanel3 = new JPanel();
        jLabel10 = new JLabel();
        jTextField2 = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jDateChooser2 = new JDateChooser();
        jPanel5 = new JPanel();
        jLabel11 = new JLabel();
        jComboBox3 = new JComboBox<>();
        jPanel6 = new JPanel();
        jRadioButton3 = new JRadioButton();
        jRadioButton4 = new JRadioButton();
        jLabel7 = new JLabel();
        jTextField6 = new JTextField();
        jTextField7 = new JTextField();
        jTextField8 = new JTextField();
        jLabel8 = new JLabel();

        // EXIT_ON_CLOSE ends the whole JVM when this frame closes, not just the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(37, 34));

        // The icons must be on the classpath under /resources; if getResource finds none it
        // returns null and the ImageIcon constructor throws, so the frame is never built.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        jButton1.setText("Nuevo   ");
        // The action command differs from the shown text, so ActionEvents from this button carry
        // "Nuevo    " with its trailing spaces.
        jButton1.setActionCommand("Nuevo    ");
        jButton1.setFocusable(false);
        // 4 is SwingConstants.RIGHT, which puts the text to the right of the icon.
        jButton1.setHorizontalTextPosition(4);
        jButton1.setPreferredSize(new Dimension(37, 32));
        jToolBar1.add(jButton1);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/resources/ctaahorro25.png"))); // NOI18N
        jButton3.setText("Visor de Venta");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(4);
        jToolBar1.add(jButton3);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        // A null layout computes no preferred size, so the explicit 440 by 320 is what pack() uses
        // to size the frame's centre area.
        jPanel1.setLayout(null);
        jPanel1.setPreferredSize(new Dimension(440, 320));

        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Importe de Abono"));
        jPanel2.setLayout(null);

        jLabel9.setText("Moneda :");
        jLabel9.setToolTipText("");
        jPanel2.add(jLabel9);
        jLabel9.setBounds(8, 15, 70, 20);

        // The three combos are filled with placeholder strings only; nothing here loads real
        // currencies, cobradores or concepts.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel2.add(jComboBox1);
        jComboBox1.setBounds(90, 15, 130, 22);

        jLabel5.setText("Monto Abono :");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(10, 40, 80, 22);

        // This field opens holding a preset string rather than being empty; jTextField6 further
        // down starts with the same string.
        jTextField5.setText("426073890");
        jTextField5.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(jTextField5);
        jTextField5.setBounds(90, 40, 90, 22);

        jLabel12.setText("T/Cambio :");
        jPanel2.add(jLabel12);
        jLabel12.setBounds(230, 10, 70, 22);

        jTextField9.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(jTextField9);
        jTextField9.setBounds(300, 10, 100, 22);

        jPanel1.add(jPanel2);
        // The three groups are 420 wide at x 10 inside the 440-wide panel, leaving 10 pixels on
        // each side; they stack as 10 to 80, 100 to 230 and 240 to 310, which fits within the 320
        // height.
        jPanel2.setBounds(10, 240, 420, 70);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(null);

        jLabel10.setText("Planilla :");
        jPanel3.add(jLabel10);
        jLabel10.setBounds(8, 8, 70, 24);

        jTextField2.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.add(jTextField2);
        jTextField2.setBounds(80, 8, 100, 22);

        jLabel3.setText("Fecha :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(220, 10, 50, 22);

        jLabel4.setText("Cobrador :");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(10, 40, 70, 22);

        jComboBox2.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel3.add(jComboBox2);
        jComboBox2.setBounds(80, 40, 310, 22);
        // The date chooser sits to the right of the Fecha label at x 270, aligned with the
        // Planilla field's row.
        jPanel3.add(jDateChooser2);
        jDateChooser2.setBounds(270, 10, 120, 20);

        jPanel1.add(jPanel3);
        jPanel3.setBounds(10, 10, 420, 70);

        jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Motivo"));
        jPanel5.setLayout(null);

        jLabel11.setText("Concepto :");
        jLabel11.setToolTipText("");
        jPanel5.add(jLabel11);
        jLabel11.setBounds(8, 10, 70, 20);

        jComboBox3.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel5.add(jComboBox3);
        jComboBox3.setBounds(90, 10, 310, 22);

        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(null);

        jRadioButton3.setText("Cliente");
        jPanel6.add(jRadioButton3);
        // The radio buttons are placed inside jPanel6, so their bounds are relative to that inner
        // panel, which itself sits at x 90, y 35 in the Motivo group.
        jRadioButton3.setBounds(23, 4, 59, 23);

        jRadioButton4.setText("Id Referencia");
        jPanel6.add(jRadioButton4);
        jRadioButton4.setBounds(120, 4, 91, 23);

        jPanel5.add(jPanel6);
        jPanel6.setBounds(90, 35, 310, 30);

        jLabel7.setText("Cliente  :");
        jPanel5.add(jLabel7);
        jLabel7.setBounds(10, 66, 80, 22);

        jTextField6.setText("426073890");
        jTextField6.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.add(jTextField6);
        // The client code field (90 to 180) and the wider field starting at 180 (ending at 400)
        // share one row and end at the same right edge as the Concepto combo (90 plus 310).
        jTextField6.setBounds(90, 66, 90, 22);

        jTextField7.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.add(jTextField7);
        jTextField7.setBounds(180, 66, 220, 22);

        jTextField8.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.add(jTextField8);
        jTextField8.setBounds(90, 90, 310, 22);

        jLabel8.setText("Glosa :");
        jPanel5.add(jLabel8);
        jLabel8.setBounds(10, 90, 80, 22);

        jPanel1.add(jPanel5);
        // At 130 high the Motivo group holds its last row, the Glosa field ending at y 112, with
        // room to spare.
        jPanel5.setBounds(10, 100, 420, 130);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    /**
     * Standalone launcher: it selects Nimbus when it is installed, otherwise it keeps the default
     * look and feel and logs any failure, then shows the frame on the event thread.
     */
    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmMovVarios1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmMovVarios1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmMovVarios1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmMovVarios1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new frmMovVarios1().setVisible(true);
            }
        });
    }
}
