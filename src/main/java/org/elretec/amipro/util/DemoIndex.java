/*
 * Builds one window with a sales-header form: a panel with no layout manager that holds labels,
 * text fields, combo boxes, a date picker and a check box at fixed pixel positions. The
 * constructor first runs initComponents, which creates and places every control and wires its
 * listeners to handler methods. Only then does it pass the filled panel to the clsUtilidades
 * helper, whose result becomes the frame's focus traversal policy. Of the handler methods, only
 * the panel's key handler has a body. It attaches an Enter-moves-to-next-field listener to every
 * child, in the order the children were added. main opens the window on the Swing event thread.
 */
package org.elretec.amipro.util;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.jdesktop.swingx.JXDatePicker;

public class DemoIndex extends JFrame {

    /**
     * Its Desplazamientos method is called once, in the constructor, and its result is set as the
     * frame's focus traversal policy.
     */
    clsUtilidades utilidades = new clsUtilidades();
    /**
     * i is the loop counter in tblCabeceraKeyPressed. Because it is a field, its value keeps
     * changing after the loop, so that loop copies it into a final local before any listener
     * captures it.
     */
    int i, y;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JCheckBox chkCredito;
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTurno;
    private JComboBox cmbVendedor;
    private JComboBox cmbZona;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel25;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel3;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JTextField jTextField17;
    private JTextField jTextField22;
    /**
     * Every control of the form is added to this panel. The order of its children, fixed by the
     * add calls in initComponents, decides where Enter moves the focus.
     */
    private JPanel tblCabecera;
    private JTextField txtDescUbigeo;
    private JTextField txtDiasCredito;
    private JXDatePicker txtFecha;
    private JTextField txtIdUbigeo;
    private JTextField txtLineaCredito;
    private JTextField txtNroComprobante;
    private JTextField txtSerie;
    /**
     * A JLabel rather than a text field, so the user cannot type into it and Enter navigation
     * passes over it.
     */
    private JLabel txtTipoCambio;
    private JFormattedTextField txtfecVencimeinto;
    
    public DemoIndex() {
        initComponents();
        // This has to come after initComponents: tblCabecera is null until initComponents creates
        // it, and it has no children until the controls are added.
        setFocusTraversalPolicy(utilidades.Desplazamientos(tblCabecera, false));
    }

    
    /**
     * Creates every control, sets its text, border and model, registers its listeners and places
     * it with setBounds. It then adds the panel to the frame and packs the frame. The order of the
     * tblCabecera.add calls sets each child's index in getComponents().
     */
    private void initComponents() {

        tblCabecera = new JPanel();
        jLabel2 = new JLabel();
        txtSerie = new JTextField();
        TxtCodCliente = new JTextField();
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel3 = new JLabel();
        TxtCliente = new JTextField();
        TxtDireccliente = new JTextField();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        cmbFPago = new JComboBox<>();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        TxtRucDni = new JTextField();
        txtLineaCredito = new JTextField();
        txtFecha = new JXDatePicker();
        txtNroComprobante = new JTextField();
        jLabel27 = new JLabel();
        jTextField17 = new JTextField();
        jTextField22 = new JTextField();
        jLabel28 = new JLabel();
        cmbMoneda = new JComboBox<>();
        cmbTVenta = new JComboBox<>();
        cmbTipComp = new JComboBox<>();
        jLabel5 = new JLabel();
        cmbTurno = new JComboBox<>();
        jLabel13 = new JLabel();
        txtIdUbigeo = new JTextField();
        txtDescUbigeo = new JTextField();
        cmbZona = new JComboBox<>();
        jLabel14 = new JLabel();
        jLabel33 = new JLabel();
        cmbRuta = new JComboBox<>();
        cmbVendedor = new JComboBox<>();
        jLabel25 = new JLabel();
        chkCredito = new JCheckBox();
        txtDiasCredito = new JTextField();
        jLabel34 = new JLabel();
        txtfecVencimeinto = new JFormattedTextField();
        txtTipoCambio = new JLabel();
        cmbCaja = new JComboBox<>();
        jLabel7 = new JLabel();

        // Closing this window ends the whole application, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // pack() sizes the frame to its content but never below this minimum. The panel prefers
        // only 100 x 120, so the frame opens at 1017 x 410. The right-most controls end at x = 990
        // (760 + 230 or 920 + 70), which fits inside 1017.
        setMinimumSize(new java.awt.Dimension(1017, 410));

        // As the PAGE_START child of the content pane's BorderLayout, the panel gets its preferred
        // height of 120 px and the full frame width, so the 100 here has no effect. The lowest row
        // starts at y = 97 and is 22 px high, so it ends at 119, just inside 120.
        tblCabecera.setPreferredSize(new java.awt.Dimension(100, 120));
        tblCabecera.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblCabeceraKeyPressed(evt);
            }
        });
        // With a null layout nothing is sized for you: each child needs its own setBounds call, or
        // it stays 0 x 0 and cannot be seen.
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        // Children are added mixed across rows, so the add order differs from the screen order,
        // and Enter navigation follows the add order. For example, Enter in txtSerie jumps down to
        // TxtCodCliente, the next child added. Enter in TxtCodCliente then passes the four labels
        // added after it and lands on TxtCliente.
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(520, 3, 50, 24);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 22);

        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(240, 73, 70, 24);

        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(8, 50, 100, 24);

        jLabel6.setText("T.Venta :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(10, 73, 80, 24);

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(8, 27, 100, 24);

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel9MouseClicked(evt);
            }
        });
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(8, 3, 100, 22);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(680, 3, 70, 24);

        // Each combo that gets setModel gets a fixed list of four strings. cmbZona, cmbRuta,
        // cmbVendedor and cmbCaja get no model here and keep the empty default model.
        cmbFPago.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(330, 73, 140, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(870, 3, 40, 20);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 24);

        TxtRucDni.setText("12345678923");
        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtRucDni);
        TxtRucDni.setBounds(580, 27, 100, 22);

        txtLineaCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtLineaCredito);
        txtLineaCredito.setBounds(580, 50, 100, 22);
        tblCabecera.add(txtFecha);
        txtFecha.setBounds(580, 3, 100, 22);

        txtNroComprobante.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 3, 80, 22);

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("Doc.Ref:  ");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(300, 3, 90, 22);

        jTextField17.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(jTextField17);
        jTextField17.setBounds(390, 3, 50, 22);

        jTextField22.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(jTextField22);
        jTextField22.setBounds(440, 3, 80, 22);

        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("L.Cretito :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(510, 50, 60, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(760, 3, 110, 22);

        cmbTVenta.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTVenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 110, 22);

        cmbTipComp.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // cmbTipComp has both kinds of listener. One change of selection fires itemStateChanged
        // twice, once for the item deselected and once for the item selected, and fires
        // actionPerformed once.
        cmbTipComp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Turno :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(10, 96, 50, 22);

        cmbTurno.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbTurno);
        cmbTurno.setBounds(110, 96, 110, 22);

        // Style 1 is Font.BOLD. The 0 used for cmbCaja below is Font.PLAIN.
        jLabel13.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Ubigeo :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(700, 31, 50, 22);

        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        txtIdUbigeo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(760, 27, 60, 22);

        // Read-only, but still focusable. Enter navigation from txtIdUbigeo, the child added just
        // before it, therefore lands here.
        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(820, 27, 170, 22);

        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbZona);
        cmbZona.setBounds(760, 50, 230, 22);

        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Zona :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(680, 50, 70, 22);

        jLabel33.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Ruta :");
        tblCabecera.add(jLabel33);
        jLabel33.setBounds(680, 73, 70, 22);

        tblCabecera.add(cmbRuta);
        cmbRuta.setBounds(760, 73, 230, 22);

        tblCabecera.add(cmbVendedor);
        cmbVendedor.setBounds(760, 97, 230, 22);

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(680, 97, 70, 22);

        // Enter navigation stops on the check box, because only JLabel instances are passed over.
        chkCredito.setText("Credito ");
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(520, 73, 80, 23);

        txtDiasCredito.setText("123");
        txtDiasCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDiasCredito);
        txtDiasCredito.setBounds(610, 73, 70, 22);

        jLabel34.setFont(new Font("Calibri", 1, 12)); // NOI18N
        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("Fec.Venc. : ");
        tblCabecera.add(jLabel34);
        jLabel34.setBounds(510, 96, 70, 22);

        txtfecVencimeinto.setBorder(BorderFactory.createEtchedBorder());
        txtfecVencimeinto.setEditable(false);
        tblCabecera.add(txtfecVencimeinto);
        txtfecVencimeinto.setBounds(590, 96, 90, 22);

        txtTipoCambio.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(920, 3, 70, 22);

        cmbCaja.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        // cmbCaja is the last child that is not a label. The only child added after it is jLabel7,
        // so pressing Enter in cmbCaja moves the focus nowhere.
        tblCabecera.add(cmbCaja);
        cmbCaja.setBounds(330, 96, 140, 22);

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Caja :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(250, 96, 60, 22);

        // Nothing else is added to the content pane, so the panel is the only content.
        getContentPane().add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Wired to clicks on TxtCodCliente through the MouseAdapter in initComponents. Its body is
     * empty, so a click does nothing here.
     */
    private void TxtCodClienteMouseClicked(MouseEvent evt) {//GEN-FIRST:event_TxtCodClienteMouseClicked
    }//GEN-LAST:event_TxtCodClienteMouseClicked

    /**
     * Gets every key press in TxtCodCliente, including Enter. An Enter listener attached later by
     * tblCabeceraKeyPressed runs alongside it.
     */
    private void TxtCodClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_TxtCodClienteKeyPressed
    }//GEN-LAST:event_TxtCodClienteKeyPressed

    /**
     * Runs on every selection in cmbTVenta, including selections made in code with
     * setSelectedItem.
     */
    private void cmbTVentaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbTVentaActionPerformed
    }//GEN-LAST:event_cmbTVentaActionPerformed

    /**
     * A JLabel passes mouse clicks to its registered listeners like any other component, so clicks
     * on the Documento label arrive here.
     */
    private void jLabel9MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel9MouseClicked
    }//GEN-LAST:event_jLabel9MouseClicked

    /**
     * Called twice for each change of selection in cmbTipComp; evt.getStateChange() tells the
     * deselected call from the selected one.
     */
    private void cmbTipCompItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipCompItemStateChanged
    }//GEN-LAST:event_cmbTipCompItemStateChanged

    private void cmbTipCompActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbTipCompActionPerformed
    }//GEN-LAST:event_cmbTipCompActionPerformed

    /**
     * Gets key presses in txtIdUbigeo, alongside any Enter listener attached to the same field by
     * tblCabeceraKeyPressed.
     */
    private void txtIdUbigeoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
    }//GEN-LAST:event_txtIdUbigeoKeyPressed


    /**
     * Runs on every selection in cmbZona. That combo has no items until something adds them.
     */
    private void cmbZonaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbZonaActionPerformed
    }//GEN-LAST:event_cmbZonaActionPerformed


    /**
     * Runs only for key events sent to the panel itself, not to its children. Each call walks the
     * current children and attaches an Enter listener to every one, labels included. Enter
     * navigation therefore exists only after some key event has reached the panel.
     */
    private void tblCabeceraKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tblCabeceraKeyPressed
        
        // The key code is read in keyPressed because it carries the key code; in keyTyped it would
        // be VK_UNDEFINED.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            System.out.println("00000000");
        }
        
        // Enter in each component moves the focus to the next one
        final Component[] componentes = tblCabecera.getComponents();
        
        for (i = 0; i < componentes.length; i++) {
                // A listener that read the field i would see its value when Enter is pressed,
                // after the loop has left i at componentes.length. The index is therefore copied
                // into a final local here.
                final int actual = i;
                // The listener keeps the componentes array taken at this call, so children added
                // to the panel later are not part of its sequence.
                componentes[i].addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent evt) {

                        // Order follows getComponents(), which is the add order above. Components
                        // that only show text, the labels, are skipped. Enter on the last
                        // field does nothing because it has no successor.
                        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                            // Scans forward from the next index and stops at the first child that
                            // is not a label. For example, Enter in txtNroComprobante passes
                            // jLabel27 and lands on jTextField17.
                            for (int j = actual + 1; j < componentes.length; j++) {
                                if (!(componentes[j] instanceof JLabel)) {
                                    // requestFocus only asks for the focus. If the component
                                    // cannot take it, the focus stays where it was, and the break
                                    // ends the scan anyway.
                                    componentes[j].requestFocus();
                                    break;
                                }
                            }
                        }
                    }
                });
            }			
    }//GEN-LAST:event_tblCabeceraKeyPressed

   
    /**
     * Creates and shows the frame on the event dispatch thread, where Swing components are meant
     * to be built and used.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new DemoIndex().setVisible(true);
            }
        });
    }


}
