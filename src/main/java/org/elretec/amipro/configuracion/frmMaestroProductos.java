/*
 * Builds the product master window, an internal frame with a left column of hyperlinks and a
 * desktop pane where chosen links open child internal frames. initComponents creates the widgets,
 * places the links at fixed pixel positions in a null-layout panel and attaches listeners to three
 * of them. The product-maintenance and kit handlers each create a new child frame, pack it, add it
 * to pnlDinamico and centre it in that pane's current size. The window keeps no other state.
 */
package org.elretec.amipro.configuracion;

import java.awt.Dimension;

public class frmMaestroProductos extends javax.swing.JInternalFrame {

    /** Creates new form frmMaestroProductos */
    public frmMaestroProductos() {
        // Only initComponents runs here; unlike the customer window there is no tree model to
        // build.
        initComponents();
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
        lknLineaCredito1 = new org.jdesktop.swingx.JXHyperlink();
        jLabel1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        pnlDinamico = new javax.swing.JDesktopPane();

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("Productos");
        // pack() at the end of initComponents uses this preferred size, so the window opens at
        // 1200 by 650.
        setPreferredSize(new java.awt.Dimension(1200, 650));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The 230-pixel width is what BorderLayout's LINE_START region keeps; the zero height is
        // replaced by the window's full height.
        jPanel1.setPreferredSize(new java.awt.Dimension(230, 0));
        // Null layout means the label and layered pane below depend entirely on their setBounds
        // calls.
        jPanel1.setLayout(null);

        jLayeredPane1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jXHyperlink1.setForeground(new java.awt.Color(0, 102, 204));
        // A missing image makes getResource return null and the ImageIcon constructor throw, so
        // every icon path here must exist on the classpath.
        jXHyperlink1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/view_list.png"))); // NOI18N
        jXHyperlink1.setText("Registro de Unidades");
        jXHyperlink1.setActionCommand("Saldo Disp. Linea de Credito");
        jLayeredPane1.add(jXHyperlink1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        // At y 210 this link is drawn last in the menu although it is created first; links are 20
        // pixels apart.
        jXHyperlink1.setBounds(10, 210, 180, 20);

        lknLineaCredito.setForeground(new java.awt.Color(0, 102, 204));
        lknLineaCredito.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new16.png"))); // NOI18N
        lknLineaCredito.setText("Mantenimiento de Productos");
        // Forwards the click to the named handler, which opens the product maintenance frame.
        lknLineaCredito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lknLineaCreditoActionPerformed(evt);
            }
        });
        jLayeredPane1.add(lknLineaCredito, javax.swing.JLayeredPane.DEFAULT_LAYER);
        lknLineaCredito.setBounds(10, 10, 200, 20);

        jXHyperlink3.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Workspace.png"))); // NOI18N
        jXHyperlink3.setText("Generar Kits de Productos");
        jXHyperlink3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jXHyperlink3ActionPerformed(evt);
            }
        });
        jLayeredPane1.add(jXHyperlink3, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink3.setBounds(10, 50, 200, 20);

        jXHyperlink4.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/activo.png"))); // NOI18N
        // Fixed text set once here; nothing in this window changes it later.
        jXHyperlink4.setText("Estado :-----");
        jLayeredPane1.add(jXHyperlink4, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink4.setBounds(10, 70, 150, 20);

        jXHyperlink5.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/movimientos.png"))); // NOI18N
        jXHyperlink5.setText("Ver Movimientos en el Kardex");
        jLayeredPane1.add(jXHyperlink5, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink5.setBounds(10, 90, 200, 20);

        jXHyperlink6.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/stocks.png"))); // NOI18N
        jXHyperlink6.setText("Ver Stock en Otros Almacenes ");
        jLayeredPane1.add(jXHyperlink6, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink6.setBounds(10, 110, 200, 20);

        jXHyperlink7.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/view_list.png"))); // NOI18N
        jXHyperlink7.setText("Ver Existencias en Pantalla ");
        jLayeredPane1.add(jXHyperlink7, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink7.setBounds(10, 130, 200, 20);

        jXHyperlink8.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Reports.png"))); // NOI18N
        jXHyperlink8.setText("Estadistica de Ventas ");
        jLayeredPane1.add(jXHyperlink8, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink8.setBounds(10, 150, 170, 20);

        jXHyperlink9.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/chart_pie.png"))); // NOI18N
        jXHyperlink9.setText("Promedio de Ventas Mensual ");
        jXHyperlink9.setActionCommand("Saldo Disp. Linea de Credito");
        jLayeredPane1.add(jXHyperlink9, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink9.setBounds(10, 170, 190, 20);

        jXHyperlink10.setForeground(new java.awt.Color(0, 102, 204));
        jXHyperlink10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/coins_add.png"))); // NOI18N
        jXHyperlink10.setText("Registro de Combos");
        jXHyperlink10.setActionCommand("Saldo Disp. Linea de Credito");
        jLayeredPane1.add(jXHyperlink10, javax.swing.JLayeredPane.DEFAULT_LAYER);
        jXHyperlink10.setBounds(10, 190, 180, 20);

        lknLineaCredito1.setForeground(new java.awt.Color(0, 102, 204));
        lknLineaCredito1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder.png"))); // NOI18N
        lknLineaCredito1.setText("Exportar a Otras empresas");
        lknLineaCredito1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lknLineaCredito1ActionPerformed(evt);
            }
        });
        jLayeredPane1.add(lknLineaCredito1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        // y 30 puts this link second, between the maintenance link at 10 and the kit link at 50.
        lknLineaCredito1.setBounds(10, 30, 200, 20);

        jPanel1.add(jLayeredPane1);
        // Starts at y 50 under the title, and 240 pixels of height cover the last link, which ends
        // at y 230.
        jLayeredPane1.setBounds(0, 50, 230, 240);

        // Bold at 28 points, which keeps the longer title inside its 200-pixel-wide bounds.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 28));
        jLabel1.setForeground(new java.awt.Color(0, 102, 204));
        jLabel1.setText("PRODUCTOS");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(0, 0, 200, 50);

        getContentPane().add(jPanel1, java.awt.BorderLayout.LINE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.BorderLayout());
        // The desktop pane fills the CENTER region, so its size is whatever the menu column leaves
        // free.
        jPanel3.add(pnlDinamico, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Lays out the regions and gives pnlDinamico the size the handlers later read for
        // centring.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Every click adds a new product frame, so clicking twice leaves two instances open on the
     * desktop.
     */
    private void lknLineaCreditoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lknLineaCreditoActionPerformed
          frmProducto frame = new frmProducto();
        // pack() must come before getSize(), otherwise the child's size is not yet known and the
        // centring is computed from a zero width and height.
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        // Centring by integer division: a 970 by 640 desktop and a 600 by 401 frame give x 185 and
        // y (640-401)/2 = 119.
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_lknLineaCreditoActionPerformed

    /**
     * Same create, pack, add, centre and show sequence, opening the kit frame instead.
     */
    private void jXHyperlink3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jXHyperlink3ActionPerformed
                frmKitproductos frame = new frmKitproductos();
        frame.pack();
        pnlDinamico.add(frame);
        Dimension screm = pnlDinamico.getSize();
        Dimension ventana = frame.getSize();
        frame.setLocation((screm.width - ventana.width) / 2,
                (screm.height - ventana.height) / 2);
        frame.setVisible(true);
    }//GEN-LAST:event_jXHyperlink3ActionPerformed

    private void lknLineaCredito1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lknLineaCredito1ActionPerformed
    }//GEN-LAST:event_lknLineaCredito1ActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink1;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink10;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink3;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink4;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink5;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink6;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink7;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink8;
    private org.jdesktop.swingx.JXHyperlink jXHyperlink9;
    private org.jdesktop.swingx.JXHyperlink lknLineaCredito;
    private org.jdesktop.swingx.JXHyperlink lknLineaCredito1;
    /**
     * Host desktop for the child frames; handlers read its size at click time to centre each new
     * frame.
     */
    private javax.swing.JDesktopPane pnlDinamico;
    // End of variables declaration//GEN-END:variables

}
