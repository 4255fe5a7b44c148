/*
 * Builds a supplier-management internal window: a fixed-width left panel with a title and a column
 * of hyperlinks, and a right-hand desktop pane where child internal frames open. The constructor
 * runs initComponents, which creates, places and packs every component. Five links have listeners,
 * and each listener calls a handler that builds a new child frame, packs it, adds it to
 * pnlDinamico, centres it in the pane's current size and shows it. The remaining links are laid
 * out but have no listener here. Every click builds a fresh child, so repeated clicks stack
 * several windows in the pane.
 */
package org.elretec.amipro.configuracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXHyperlink;

public class frmMaestroProveedores extends JInternalFrame {
    private JLabel jLabel1;
    private JLayeredPane jLayeredPane1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JXHyperlink jXHyperlink1;
    private JXHyperlink jXHyperlink10;
    private JXHyperlink jXHyperlink11;
    private JXHyperlink jXHyperlink12;
    private JXHyperlink jXHyperlink13;
    private JXHyperlink jXHyperlink3;
    private JXHyperlink jXHyperlink4;
    private JXHyperlink jXHyperlink5;
    private JXHyperlink jXHyperlink7;
    private JXHyperlink jXHyperlink8;
    /**
     * Desktop pane that hosts every child frame opened by the link handlers; it fills the centre
     * of jPanel3, so its size follows the window.
     */
    private JDesktopPane pnlDinamico;
    
    public frmMaestroProveedores() {
        initComponents();
    }

    /**
     * All components are built first and configured afterwards, so any listener or add call can
     * refer to any field.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLayeredPane1 = new JLayeredPane();
        jXHyperlink1 = new JXHyperlink();
        jXHyperlink3 = new JXHyperlink();
        jXHyperlink4 = new JXHyperlink();
        jXHyperlink5 = new JXHyperlink();
        jXHyperlink7 = new JXHyperlink();
        jXHyperlink8 = new JXHyperlink();
        jXHyperlink10 = new JXHyperlink();
        jXHyperlink11 = new JXHyperlink();
        jXHyperlink12 = new JXHyperlink();
        jXHyperlink13 = new JXHyperlink();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        pnlDinamico = new JDesktopPane();

        setBorder(BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("Proveedores");
        // Because the preferred size is set explicitly, the pack() at the end sizes the frame to
        // 905x493 instead of computing a size from its children.
        setPreferredSize(new Dimension(905, 493));
        setRequestFocusEnabled(false);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        // Only the 200 width matters here; the height comes from the BorderLayout side region,
        // which stretches the panel to the content pane's height.
        jPanel1.setPreferredSize(new Dimension(200, 0));
        // With a null layout nothing is positioned automatically, so every child of jPanel1 and of
        // the layered pane needs an explicit setBounds or it stays at zero size and is never seen.
        jPanel1.setLayout(null);

        jLayeredPane1.setBorder(BorderFactory.createEtchedBorder());

        jXHyperlink1.setForeground(new Color(0, 102, 204));
        // getResource returns null for a missing image, and the ImageIcon URL constructor then
        // throws, so each icon path must exist on the classpath or the window cannot be
        // constructed.
        jXHyperlink1.setIcon(new ImageIcon(getClass().getResource("/resources/view_list.png"))); // NOI18N
        jXHyperlink1.setText("Nomina de proveedores");
        jXHyperlink1.setActionCommand("Saldo Disp. Linea de Credito");
        jXHyperlink1.setBounds(10, 190, 180, 16);
        jLayeredPane1.add(jXHyperlink1, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink3.setForeground(new Color(0, 102, 204));
        jXHyperlink3.setIcon(new ImageIcon(getClass().getResource("/resources/user_go.png"))); // NOI18N
        jXHyperlink3.setText("Registro de Proveedores");
        jXHyperlink3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jXHyperlink3ActionPerformed(evt);
            }
        });
        // Links are stacked by their y values, not by declaration order: 10 Registro, 28
        // Contactos, 48 Direcciones, 68 Numeros, 88 Telefonos, 110 estado de cuenta, 130
        // documentos, 150 por pagar, 170 vencidos, 190 nomina. A new link needs its own free y
        // value.
        jXHyperlink3.setBounds(10, 10, 150, 16);
        jLayeredPane1.add(jXHyperlink3, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink4.setForeground(new Color(0, 102, 204));
        jXHyperlink4.setIcon(new ImageIcon(getClass().getResource("/resources/creditcards.png"))); // NOI18N
        jXHyperlink4.setText("Numeros de Cuentas ");
        jXHyperlink4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jXHyperlink4ActionPerformed(evt);
            }
        });
        jXHyperlink4.setBounds(10, 68, 150, 16);
        jLayeredPane1.add(jXHyperlink4, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink5.setForeground(new Color(0, 102, 204));
        jXHyperlink5.setIcon(new ImageIcon(getClass().getResource("/resources/vcard.png"))); // NOI18N
        jXHyperlink5.setText("Telefonos");
        jXHyperlink5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jXHyperlink5ActionPerformed(evt);
            }
        });
        jXHyperlink5.setBounds(10, 88, 150, 16);
        jLayeredPane1.add(jXHyperlink5, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink7.setForeground(new Color(0, 102, 204));
        jXHyperlink7.setIcon(new ImageIcon(getClass().getResource("/resources/Calc.png"))); // NOI18N
        jXHyperlink7.setText("Ver estado de cuenta");
        jXHyperlink7.setBounds(10, 110, 160, 16);
        jLayeredPane1.add(jXHyperlink7, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink8.setForeground(new Color(0, 102, 204));
        jXHyperlink8.setIcon(new ImageIcon(getClass().getResource("/resources/docs.png"))); // NOI18N
        jXHyperlink8.setText("Ver documentos emitidos");
        jXHyperlink8.setBounds(10, 130, 170, 16);
        jLayeredPane1.add(jXHyperlink8, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink10.setForeground(new Color(0, 102, 204));
        jXHyperlink10.setIcon(new ImageIcon(getClass().getResource("/resources/lightning_go.png"))); // NOI18N
        jXHyperlink10.setText("Reporte de Saldos Vencidos");
        jXHyperlink10.setActionCommand("Saldo Disp. Linea de Credito");
        jXHyperlink10.setBounds(10, 170, 190, 16);
        jLayeredPane1.add(jXHyperlink10, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink11.setForeground(new Color(0, 102, 204));
        jXHyperlink11.setIcon(new ImageIcon(getClass().getResource("/resources/client_var.png"))); // NOI18N
        jXHyperlink11.setText("Reporte de Saldos por Pagar");
        jXHyperlink11.setActionCommand("Saldo Disp. Linea de Credito");
        jXHyperlink11.setBounds(10, 150, 190, 16);
        jLayeredPane1.add(jXHyperlink11, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink12.setForeground(new Color(0, 102, 204));
        jXHyperlink12.setIcon(new ImageIcon(getClass().getResource("/resources/map.png"))); // NOI18N
        jXHyperlink12.setText("Direcciones");
        jXHyperlink12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jXHyperlink12ActionPerformed(evt);
            }
        });
        jXHyperlink12.setBounds(10, 48, 150, 16);
        jLayeredPane1.add(jXHyperlink12, JLayeredPane.DEFAULT_LAYER);

        jXHyperlink13.setForeground(new Color(0, 102, 204));
        jXHyperlink13.setIcon(new ImageIcon(getClass().getResource(
                "/resources/user_business.png"))); // NOI18N
        jXHyperlink13.setText("Contactos proveedor");
        jXHyperlink13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jXHyperlink13ActionPerformed(evt);
            }
        });
        jXHyperlink13.setBounds(10, 28, 150, 16);
        jLayeredPane1.add(jXHyperlink13, JLayeredPane.DEFAULT_LAYER);

        jPanel1.add(jLayeredPane1);
        // The last link ends at y 206 (190 plus height 16), inside this 260-pixel height. Moving a
        // link below 260 would clip it.
        jLayeredPane1.setBounds(0, 40, 200, 260);

        jLabel1.setFont(new Font("Tahoma", 1, 24)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 204));
        jLabel1.setText("PROVEEDORES");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 0, 200, 29);

        // "Before" is the value of BorderLayout.BEFORE_LINE_BEGINS, which is the left side in a
        // left-to-right orientation.
        getContentPane().add(jPanel1, "Before");

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new BorderLayout());
        // "Center" lets the desktop pane take all space left inside jPanel3, so child frames can
        // use the whole right side.
        jPanel3.add(pnlDinamico, "Center");
        getContentPane().add(jPanel3, "Center");
        // Lays out both panels and applies the 905x493 preferred size set above.
        pack();
    }

    /**
     * Opens a Direcciones child frame centred in the desktop pane. pack() must come before
     * getSize(), or the child reports zero size. Example: pane 700x450 and child 400x300 gives
     * location (150, 75). A child larger than the pane gets negative coordinates, so its top-left
     * corner sits off the pane. If the pane has not been laid out yet, its size is 0x0 and the
     * child lands entirely at negative offsets.
     */
    private void jXHyperlink12ActionPerformed(ActionEvent evt) {
        frmDirecciones frame = new frmDirecciones();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                          (screm.height - ventana.height) / 2);
        // Showing the child last means it appears already in its centred position.
        frame.setVisible(true);
    }

    /**
     * Opens the supplier registration frame using the same pack, add, centre and show steps as the
     * Direcciones handler.
     */
    private void jXHyperlink3ActionPerformed(ActionEvent evt) {
        frmProveedores frame = new frmProveedores();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                          (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }

    /**
     * Opens the supplier contacts frame. Each call builds a new instance, so nothing stops several
     * copies from being open at once.
     */
    private void jXHyperlink13ActionPerformed(ActionEvent evt) {
        frmInternalContatoProveedor frame = new frmInternalContatoProveedor();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                          (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }

    /**
     * Opens the account numbers frame, centred using the pane's size at the moment of the click,
     * so resizing the window later does not re-centre an open child.
     */
    private void jXHyperlink4ActionPerformed(ActionEvent evt) {
        frmInternalNrosCtasProveedores frame = new frmInternalNrosCtasProveedores();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                          (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }

    /**
     * Opens the telephones frame using the same centring arithmetic as the other handlers. A
     * change to the centring logic must be repeated in all five handlers, since each keeps its own
     * copy.
     */
    private void jXHyperlink5ActionPerformed(ActionEvent evt) {
        frmInternalTelefonosProv frame = new frmInternalTelefonosProv();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                          (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }
}
