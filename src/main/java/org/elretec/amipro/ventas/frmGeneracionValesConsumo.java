/*
 * Builds a Swing internal frame for entering a consumption voucher. It has a toolbar with five
 * buttons (Nuevo, Aceptar, Anular, Imprimir, Vista Previa), a header form of text fields and a
 * date picker, an empty scrollable detail area, and a footer with a read-only total. The
 * constructor runs initComponents once, which creates every component, lays out the two
 * null-layout panels with fixed pixel bounds, and routes each button, mouse and key event to a
 * private method named after its component and event. One shared ManejadorTecla instance is
 * attached as an extra key listener to most header fields.
 */
package org.elretec.amipro.ventas;

import org.elretec.amipro.utilidades.ManejadorTecla;

/**
 * As a JInternalFrame it is shown inside a desktop pane, and because no setClosable, setResizable,
 * setMaximizable or setIconifiable call is made, all four stay at the JInternalFrame default of
 * false unless the caller changes them.
 */
public class frmGeneracionValesConsumo extends javax.swing.JInternalFrame {
    
    /**
     * Shared key listener for seven header fields: txtSerie, TxtCodCliente, TxtCliente,
     * TxtDireccliente, txtNropedio, TxtCodCliente1 and TxtCodCliente2. The field initializer runs
     * before the constructor body, so it is already non-null when initComponents attaches it;
     * moving its creation later would register a null listener.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /** Creates new form frmGeneracionValesConsumo */
    public frmGeneracionValesConsumo() {
        // Builds and sizes the whole frame; nothing else is loaded or filled in at construction.
        initComponents();
    }
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnAnular = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnPreview = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jScrollPaneDet = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        txtSubTotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        tblCabecera = new javax.swing.JPanel();
        txtSerie = new javax.swing.JTextField();
        TxtCodCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TxtCliente = new javax.swing.JTextField();
        TxtDireccliente = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        txtNropedio = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        TxtCodCliente1 = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        TxtCodCliente2 = new javax.swing.JTextField();

        setTitle("Gerando vales de consumo");
        // Under BorderLayout the PAGE_START height of 36 fixes the toolbar strip, and its
        // 530-pixel width is one of the inputs pack uses to choose the frame width.
        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));
        // getResource returns null when the icon is not on the classpath, and new ImageIcon(null
        // URL) throws NullPointerException, so a missing image under /resources stops the frame
        // from being constructed; the same holds for the other four toolbar icons.
        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png")));
        jButton2.setText("Nuevo");
        // Non-focusable buttons leave keyboard focus in the field being edited when a toolbar
        // button is clicked.
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton2);

        // The "   |   " labels act only as visual separators between toolbar buttons.
        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png")));
        btnAceptar.setText("Aceptar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jToolBar1.add(btnAceptar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnAnular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/lock.png")));
        btnAnular.setText("Anular");
        btnAnular.setFocusable(false);
        btnAnular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAnular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnularActionPerformed(evt);
            }
        });

        jToolBar1.add(btnAnular);

        jLabel15.setText("   |   ");
        jToolBar1.add(jLabel15);

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png")));
        btnImprimir.setText("Imprimir");
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jToolBar1.add(btnImprimir);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnPreview.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png")));
        btnPreview.setText("Vista Previa");
        btnPreview.setFocusable(false);
        btnPreview.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });

        jToolBar1.add(btnPreview);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // The JInternalFrame content pane uses BorderLayout, so the toolbar panel sits on top and
        // jPanel3 takes all remaining space.
        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setLayout(new java.awt.BorderLayout());

        // The scroll pane fills pnlDetalle, which gets whatever height is left between the header
        // and totals panels; this class never sets its viewport view.
        pnlDetalle.add(jScrollPaneDet, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // BorderLayout stretches PAGE_END children to the container width, so the 0 width is
        // ignored and only the 30-pixel height counts; txtSubTotal at y=3 with height 22 ends at
        // 25, inside that 30.
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 30));
        // With a null layout each child is drawn only where its setBounds puts it; a child added
        // without setBounds has zero size and stays invisible.
        pnlTotales.setLayout(null);

        txtSubTotal.setEditable(false);
        // Font style 1 is Font.BOLD.
        txtSubTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtSubTotal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtSubTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        // The total field spans x 390 to 480; its "Total : " label spans 310 to 380, leaving a
        // 10-pixel gap.
        txtSubTotal.setBounds(390, 3, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(310, 3, 70, 22);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.setMinimumSize(new java.awt.Dimension(0, 100));
        // The 130-pixel preferred height fits the lowest row: glosa at y=101 with height 22 ends
        // at 123. Adding a row below it means raising this height as well.
        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 130));
        // Null layout again: rows sit at y = 8, 31, 54, 77 and 101, inputs start at x=110, and
        // every row ends at x=470, so new fields need explicit bounds that keep this grid.
        tblCabecera.setLayout(null);

        txtSerie.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(110, 8, 50, 22);
        txtSerie.addKeyListener(manejador);

        // The client code field starts filled with fixed text rather than empty, so anything
        // reading it sees that text until the user edits it.
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });

        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 31, 120, 22);
        // This field now has two key listeners, its own KeyAdapter and the shared manejador, and
        // both receive every key event.
        TxtCodCliente.addKeyListener(manejador);

        jLabel4.setText("Direcci\u00f3n :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(8, 54, 100, 24);

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(8, 31, 100, 24);

        TxtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(230, 31, 240, 22);
        TxtCliente.addKeyListener(manejador);

        TxtDireccliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 54, 360, 22);
        TxtDireccliente.addKeyListener(manejador);

        jLabel9.setText("Nro.Pedido :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(8, 8, 100, 24);

        txtFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFechaActionPerformed(evt);
            }
        });

        tblCabecera.add(txtFecha);
        // The date picker spans 350 to 470, so its right edge lines up with the other header rows.
        txtFecha.setBounds(350, 8, 120, 22);

        txtNropedio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNropedio.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtNropedioMouseClicked(evt);
            }
        });
        // A JTextField fires an ActionEvent when Enter is pressed in it, so this handler runs on
        // Enter while the KeyAdapter below sees every key press.
        txtNropedio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNropedioActionPerformed(evt);
            }
        });
        txtNropedio.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNropedioKeyPressed(evt);
            }
        });

        tblCabecera.add(txtNropedio);
        // txtSerie (110 to 160) and txtNropedio (160 to 240) sit edge to edge on the same row,
        // followed by the due-date label from 240 to 340.
        txtNropedio.setBounds(160, 8, 80, 22);
        txtNropedio.addKeyListener(manejador);

        jLabel7.setText("Glosa :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(10, 101, 100, 24);

        txtGlosa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtGlosa);
        // txtGlosa is the only editable header text field without the shared manejador listener.
        txtGlosa.setBounds(110, 101, 360, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Fec.Vencimiento.:");
        jLabel5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(240, 8, 100, 24);

        jLabel6.setText("Monto :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(10, 77, 100, 24);

        TxtCodCliente1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodCliente1MouseClicked(evt);
            }
        });
        TxtCodCliente1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodCliente1KeyPressed(evt);
            }
        });

        tblCabecera.add(TxtCodCliente1);
        // This field sits on the row labelled "Monto :" (jLabel6 at y=77), spanning x 110 to 230.
        TxtCodCliente1.setBounds(110, 77, 120, 22);
        TxtCodCliente1.addKeyListener(manejador);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Cantidad :");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(280, 77, 60, 24);

        TxtCodCliente2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtCodCliente2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodCliente2MouseClicked(evt);
            }
        });
        TxtCodCliente2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtCodCliente2KeyPressed(evt);
            }
        });

        tblCabecera.add(TxtCodCliente2);
        // This field sits beside the "Cantidad :" label, which spans 280 to 340, and it spans 350
        // to 470.
        TxtCodCliente2.setBounds(350, 77, 120, 22);
        TxtCodCliente2.addKeyListener(manejador);

        // Placing the header at PAGE_START gives it its preferred height and leaves the detail
        // scroll pane in CENTER to absorb any resizing.
        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the children's preferred sizes; after it, the toolbar is 36
        // high, the header 130 and the totals 30, with the detail area taking the rest.
        pack();
    }//GEN-END:initComponents

    /**
     * These handlers run on the Swing event dispatch thread, so long work placed in them freezes
     * the whole frame until it returns.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_jButton2ActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnAnularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnularActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_btnAnularActionPerformed

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void btnPreviewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreviewActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_btnPreviewActionPerformed

    private void TxtCodClienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TxtCodClienteMouseClicked
        // TODO add your handling code here:
    }//GEN-LAST:event_TxtCodClienteMouseClicked

    /**
     * A keyPressed handler runs before the typed character is inserted into the field, so
     * getText() here still returns the earlier contents.
     */
    private void TxtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
        // TODO add your handling code here:
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    private void txtFechaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtFechaActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_txtFechaActionPerformed

    private void txtNropedioMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtNropedioMouseClicked
        // TODO add your handling code here:
    }//GEN-LAST:event_txtNropedioMouseClicked

    /**
     * Runs when Enter is pressed in txtNropedio, separately from the keyPressed handler below,
     * which receives the same Enter key first as a key event.
     */
    private void txtNropedioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtNropedioActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_txtNropedioActionPerformed

    private void txtNropedioKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNropedioKeyPressed
        // TODO add your handling code here:
    }//GEN-LAST:event_txtNropedioKeyPressed

    private void TxtCodCliente1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TxtCodCliente1MouseClicked
        // TODO add your handling code here:
    }//GEN-LAST:event_TxtCodCliente1MouseClicked

    private void TxtCodCliente1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodCliente1KeyPressed
        // TODO add your handling code here:
    }//GEN-LAST:event_TxtCodCliente1KeyPressed

    private void TxtCodCliente2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TxtCodCliente2MouseClicked
        // TODO add your handling code here:
    }//GEN-LAST:event_TxtCodCliente2MouseClicked

    private void TxtCodCliente2KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtCodCliente2KeyPressed
        // TODO add your handling code here:
    }//GEN-LAST:event_TxtCodCliente2KeyPressed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField TxtCliente;
    private javax.swing.JTextField TxtCodCliente;
    /**
     * Input on the "Monto :" row of the header.
     */
    private javax.swing.JTextField TxtCodCliente1;
    /**
     * Input on the "Cantidad :" row of the header.
     */
    private javax.swing.JTextField TxtCodCliente2;
    private javax.swing.JTextField TxtDireccliente;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnAnular;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnPreview;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPaneDet;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    /**
     * Date picker placed under the "Fec.Vencimiento.:" label.
     */
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtNropedio;
    private javax.swing.JTextField txtSerie;
    /**
     * Read-only, bold, right-aligned total shown in the footer.
     */
    private javax.swing.JTextField txtSubTotal;
    // End of variables declaration//GEN-END:variables
    
}
