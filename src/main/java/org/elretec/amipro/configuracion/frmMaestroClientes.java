/*
 * Builds the customer master window, an internal frame with a fixed left menu of hyperlinks and a
 * desktop pane on the right where each working link opens a child internal frame. initComponents
 * creates and positions every widget and wires the listeners, and each handler then creates a new
 * child frame, packs it, adds it to pnlDinamico and centres it in that pane's current size. The
 * constructor also fills a tree model with four labelled nodes under one root. The Aval and
 * Contacto Cliente links open the same frame class and differ only in the value they store through
 * IdSistema.setOpe just before creating it.
 */
package org.elretec.amipro.configuracion;

import java.awt.Dimension;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class frmMaestroClientes extends javax.swing.JInternalFrame {

    /** Creates new form frmMaestroClientes */
    public frmMaestroClientes() {
        // initComponents must run first because every handler and pnlDinamico depend on the
        // widgets it creates; nodos only touches the tree fields, which already exist because
        // field initializers run before the constructor body.
        initComponents();
        nodos();
    }
    
    /**
     * The root of the tree model; nodos hangs its four children directly under this node.
     */
    DefaultMutableTreeNode raiz = new DefaultMutableTreeNode("Software");
    /**
     * The model wraps raiz, and insertNodeInto on it both changes the tree and fires insertion
     * events to any listeners registered on the model.
     */
    DefaultTreeModel modelo = new DefaultTreeModel(raiz);
    int i = 2;
    Object nodo;
    
    /**
     * Adds four children to raiz through the model, so that listeners are notified, rather than
     * calling raiz.add directly.
     */
    private void nodos(){
        
    
        // Created first but inserted last (index 3), so creation order does not decide where a
        // node sits in the tree.
        DefaultMutableTreeNode n4 = new DefaultMutableTreeNode("Linea de Credito");
        DefaultMutableTreeNode n1 = new DefaultMutableTreeNode("Contacto Cliente");
         DefaultMutableTreeNode n2 = new DefaultMutableTreeNode("Direcciones");
          DefaultMutableTreeNode n3 = new DefaultMutableTreeNode("Telefonos");
          
         
         // Indices must lie between 0 and the current child count or insertNodeInto throws;
         // inserting 0, 1, 2, 3 in sequence keeps each one valid, because after three inserts the
         // count is 3 and index 3 appends.
         modelo.insertNodeInto(n1, raiz, 0);
         modelo.insertNodeInto(n2, raiz, 1);
         modelo.insertNodeInto(n3, raiz, 2);
         modelo.insertNodeInto(n4, raiz, 3);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLayeredPane1 = new javax.swing.JLayeredPane();
        jXHyperlink1 = new org.jdesktop.swingx.JXHyperlink();
        lknLineaCredito = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink3 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink4 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink5 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink6 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink7 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink8 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink9 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink10 = new org.jdesktop.swingx.JXHyperlink();
        jXHyperlink11 = new org.jdesktop.swingx.JXHyperlink();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        pnlDinamico = new javax.swing.JDesktopPane();

        // The preferred size set here is what pack() uses at the end of this method, so the window
        // opens at 1133 by 603.
        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("Clientes");
        setPreferredSize(new java.awt.Dimension(1133, 603));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // A zero preferred height does not matter in BorderLayout's LINE_START region: that region
        // keeps the preferred width of 200 and stretches the height to fit the window.
        jPanel1.setPreferredSize(new java.awt.Dimension(200, 0));
        // With a null layout every child placed in jPanel1 must be given explicit bounds, as the
        // label and layered pane are below.
        jPanel1.setLayout(null);

        jLayeredPane1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jXHyperlink1.setForeground(new java.awt.Color(0, 102, 204));
        // getResource returns null for a missing image, and the ImageIcon URL constructor throws
        // on null, so each icon path must exist on the classpath or building the form fails.
        jXHyperlink1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/view_list.png"))); // NOI18N
        jXHyperlink1.setText("Nomina de clientes");
        jXHyperlink1.setActionCommand("Saldo Disp. Linea de Credito");
        jLayeredPane1.add(jXHyperlink1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        // Links sit 20 pixels apart vertically; y 210 puts this one at the bottom of the menu even
        // though it is created first.
        jXHyperlink1.setBounds(10, 210, 180, 16);

        lknLineaCredito.setForeground(new java.awt.Color(0, 102, 204));
        lknLineaCredito.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/user_business.png"))); // NOI18N
        lknLineaCredito.setText("Clientes");
        // The anonymous listener only forwards to a named handler method, which keeps the actual
        // behaviour in ordinary methods further down.
        lknLineaCredito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lknLineaCreditoActionPerformed(evt);
            }
        });
        jLayeredPane1.add(lknLineaCredito, javax.swing.JLayeredPane.DEFAULT_LAYER);
        lknLineaCredito.setBounds(10, 10, 150, 16);

        jXHyperlink3.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/excelente.png"))); // NOI18N
        jXHyperlink3.setText("Tipo de Cliente");
        jXHyperlink3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jXHyperlink3ActionPerformed(evt);
            }
        });
        jLayeredPane1.add(jXHyperlink3, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink3.setBounds(10, 50, 150, 16);

        jXHyperlink4.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/map.png"))); // NOI18N
        jXHyperlink4.setText("Direcciones");
        jXHyperlink4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jXHyperlink4ActionPerformed(evt);
            }
        });
        jLayeredPane1.add(jXHyperlink4, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink4.setBounds(10, 70, 150, 16);

        jXHyperlink5.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/vcard.png"))); // NOI18N
        jXHyperlink5.setText("Telefonos");
        jXHyperlink5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jXHyperlink5ActionPerformed(evt);
            }
        });
        jLayeredPane1.add(jXHyperlink5, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink5.setBounds(10, 90, 150, 16);

        jXHyperlink6.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/contact_blue.png"))); // NOI18N
        jXHyperlink6.setText("Aval");
        jXHyperlink6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jXHyperlink6ActionPerformed(evt);
            }
        });
        jLayeredPane1.add(jXHyperlink6, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink6.setBounds(10, 110, 150, 16);

        jXHyperlink7.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Calc.png"))); // NOI18N
        jXHyperlink7.setText("Ver estado de cuenta");
        jLayeredPane1.add(jXHyperlink7, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink7.setBounds(10, 130, 160, 16);

        jXHyperlink8.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/docs.png"))); // NOI18N
        jXHyperlink8.setText("Ver documentos emitidos");
        jLayeredPane1.add(jXHyperlink8, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink8.setBounds(10, 150, 170, 16);

        jXHyperlink9.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/money.png"))); // NOI18N
        jXHyperlink9.setText("Saldo disp. linea de credito");
        jXHyperlink9.setActionCommand("Saldo Disp. Linea de Credito");
        jLayeredPane1.add(jXHyperlink9, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink9.setBounds(10, 170, 180, 16);

        jXHyperlink10.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/client_var.png"))); // NOI18N
        jXHyperlink10.setText("Clientes Varios");
        jXHyperlink10.setActionCommand("Saldo Disp. Linea de Credito");
        jLayeredPane1.add(jXHyperlink10, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink10.setBounds(10, 190, 180, 16);

        jXHyperlink11.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cliente.png"))); // NOI18N
        jXHyperlink11.setText("Contacto Cliente");
        jXHyperlink11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jXHyperlink11ActionPerformed(evt);
            }
        });
        jLayeredPane1.add(jXHyperlink11, javax.swing.JLayeredPane.DEFAULT_LAYER);
        // y 30 places Contacto Cliente second, between Clientes at 10 and Tipo de Cliente at 50,
        // so screen order comes from these y values, not from the order of the code.
        jXHyperlink11.setBounds(10, 30, 150, 16);

        jPanel1.add(jLayeredPane1);
        // Starts at y 50, just below the title label, which occupies y 0 to 44.
        jLayeredPane1.setBounds(0, 50, 250, 290);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 36));
        jLabel1.setForeground(new java.awt.Color(0, 102, 204));
        jLabel1.setText("CLIENTES");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 0, 200, 44);

        getContentPane().add(jPanel1, java.awt.BorderLayout.LINE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());
        // jPanel2 has no children here, so its preferred height is zero and the top region takes
        // no visible space.
        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.BorderLayout());
        // CENTER gives the desktop pane all space left over after the menu column, and the
        // handlers read its size to centre child frames.
        jPanel3.add(pnlDinamico, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Sizes the window from its preferred size and lays out the BorderLayout regions, which
        // also gives pnlDinamico its initial size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each click creates a brand-new frame and adds it to the desktop, so repeated clicks stack
     * several instances rather than reusing one.
     */
    private void lknLineaCreditoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lknLineaCreditoActionPerformed
        frmCliente frame = new frmCliente();
        // pack() runs before getSize() so the child's own preferred size is known when it is
        // centred.
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        // Integer division centres the frame: a 900 by 560 desktop and a 501 by 300 frame give x
        // (900-501)/2 = 199 and y 130; a frame larger than the desktop gets a negative offset.
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_lknLineaCreditoActionPerformed

    /**
     * Same create, pack, add, centre and show sequence as the Clientes handler, for the
     * customer-type frame.
     */
    private void jXHyperlink3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jXHyperlink3ActionPerformed
        frmTipoCliente frame = new frmTipoCliente();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_jXHyperlink3ActionPerformed

    /**
     * Same sequence, opening the address frame for the Direcciones link.
     */
    private void jXHyperlink4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jXHyperlink4ActionPerformed
        frmInternalDirCliente frame = new frmInternalDirCliente();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_jXHyperlink4ActionPerformed

    private void jXHyperlink11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jXHyperlink11ActionPerformed
       // Stores 2 in the static IdSistema setting before the frame is created; the Aval handler
       // opens the same class after storing 1, so this value is what separates the two entries.
       amipro.layeridentidad.sistema.IdSistema.setOpe(2);
        frmInternalContactoGarante frame = new frmInternalContactoGarante();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_jXHyperlink11ActionPerformed

    private void jXHyperlink6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jXHyperlink6ActionPerformed
        // Stores 1 before creating the frame, the counterpart of the 2 used by the Contacto
        // Cliente handler.
        amipro.layeridentidad.sistema.IdSistema.setOpe(1);
        frmInternalContactoGarante frame = new frmInternalContactoGarante();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_jXHyperlink6ActionPerformed

    /**
     * Same sequence, opening the phone frame for the Telefonos link.
     */
    private void jXHyperlink5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jXHyperlink5ActionPerformed
        frmInternalTelefonosCliente frame = new frmInternalTelefonosCliente();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_jXHyperlink5ActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink1;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink10;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink11;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink3;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink4;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink5;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink6;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink7;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink8;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink9;
    private org.jdesktop.swingx.JXHyperlink lknLineaCredito;
    /**
     * The desktop that hosts every child frame these handlers open; its size at the moment of a
     * click drives the centring.
     */
    private javax.swing.JDesktopPane pnlDinamico;
    // End of variables declaration//GEN-END:variables

}
