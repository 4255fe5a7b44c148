package org.elretec.amipro.ventas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Dialog for entering a sales invoice. It has a header panel with document, client, payment, zone
 * and seller data, and a detail area with its own toolbar. Below those sit a totals-and-glosa
 * strip and a bottom bar with the action buttons and the audit user, date and time. All event
 * handling is forwarded to the private xxxActionPerformed, xxxKeyPressed and similar methods.
 */
public class frmNewFactura extends JDialog {
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JButton btnAceptar;
    private JButton btnAgregar;
    private JButton btnNuevo;
    private JButton btnQuitar;
    private JButton btnSalir;
    private JButton btnVerSeries;
    private JCheckBox chkCredito;
    private JCheckBox chkMovCaja;
    private JComboBox cmbCaja;
    private JComboBox cmbFPago;
    private JComboBox cmbMoneda;
    private JComboBox cmbOperacion;
    private JComboBox cmbRuta;
    private JComboBox cmbTVenta;
    private JComboBox cmbTipComp;
    private JComboBox cmbTurno;
    private JComboBox cmbZona;
    private JButton jButton1;
    private JCheckBox jCheckBox1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel10;
    private JPanel jPanel3;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPaneDet;
    private JToolBar jToolBar2;
    private JPanel pnlBotones;
    private JPanel pnlDetalle;
    private JPanel pnlTotales;
    private JPanel tblCabecera;
    private JTextField txtCodPersonal;
    private JTextField txtDescUbigeo;
    private JTextField txtDiasCredito;
    private JTextField txtFecAudit;
    private JXDatePicker txtFecha;
    private JTextArea txtGlosa;
    private JTextField txtHoraAudit;
    private JTextField txtIdTienda;
    private JTextField txtIdUbigeo;
    private JTextField txtImporteBruto;
    private JTextField txtLineaCredito;
    private JTextField txtNomTienda;
    private JTextField txtNompersonal;
    private JTextField txtNroComprobante;
    private JTextField txtNrodocRef;
    private JTextField txtPorcentigv;
    private JTextField txtSerie;
    private JTextField txtSerieRef;
    private JTextField txtSubTotal;
    private JLabel txtTipoCambio;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtUsuario;
    private JTextField txtvaligv;

    /**
     * Builds and wires every component; it must run before any handler reads a field, or the
     * handler will find null. All components are created first and configured afterwards, so a
     * listener may refer to any field. The panels are then nested as follows: header to
     * PAGE_START, detail to CENTER, totals to PAGE_END of jPanel3, and jPanel3 plus pnlBotones
     * into the content pane. pack() runs last.
     */
    private void initComponents() {

        jPanel3 = new JPanel();
        pnlDetalle = new JPanel();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        jLabel15 = new JLabel();
        btnQuitar = new JButton();
        jLabel16 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jLabel35 = new JLabel();
        jButton1 = new JButton();
        btnVerSeries = new JButton();
        jScrollPaneDet = new JScrollPane();
        pnlTotales = new JPanel();
        jLabel17 = new JLabel();
        txtTotdscto = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel22 = new JLabel();
        txtSubTotal = new JTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        txtTotal = new JTextField();
        txtvaligv = new JTextField();
        txtImporteBruto = new JTextField();
        jScrollPane1 = new JScrollPane();
        txtGlosa = new JTextArea();
        jLabel5 = new JLabel();
        cmbTurno = new JComboBox();
        jLabel7 = new JLabel();
        cmbCaja = new JComboBox();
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
        cmbFPago = new JComboBox();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        TxtRucDni = new JTextField();
        txtLineaCredito = new JTextField();
        txtFecha = new JXDatePicker();
        txtNroComprobante = new JTextField();
        jLabel27 = new JLabel();
        txtSerieRef = new JTextField();
        txtNrodocRef = new JTextField();
        jLabel28 = new JLabel();
        cmbMoneda = new JComboBox();
        cmbTVenta = new JComboBox();
        cmbTipComp = new JComboBox();
        jLabel13 = new JLabel();
        txtIdUbigeo = new JTextField();
        txtDescUbigeo = new JTextField();
        cmbZona = new JComboBox();
        jLabel14 = new JLabel();
        jLabel33 = new JLabel();
        cmbRuta = new JComboBox();
        jLabel25 = new JLabel();
        chkCredito = new JCheckBox();
        txtDiasCredito = new JTextField();
        txtTipoCambio = new JLabel();
        jLabel30 = new JLabel();
        cmbOperacion = new JComboBox();
        jLabel31 = new JLabel();
        txtPorcentigv = new JTextField();
        chkMovCaja = new JCheckBox();
        txtCodPersonal = new JTextField();
        txtNompersonal = new JTextField();
        txtNomTienda = new JTextField();
        jLabel36 = new JLabel();
        txtIdTienda = new JTextField();
        pnlBotones = new JPanel();
        jPanel9 = new JPanel();
        btnSalir = new JButton();
        btnAceptar = new JButton();
        btnNuevo = new JButton();
        jPanel10 = new JPanel();
        jLabel29 = new JLabel();
        txtUsuario = new JTextField();
        txtFecAudit = new JTextField();
        jLabel32 = new JLabel();
        txtHoraAudit = new JTextField();
        jLabel34 = new JLabel();

        // Closing the window disposes the dialog rather than hiding it, so showing the form again
        // needs a new instance.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("FACTURACION DE SERVICIOS");

        // A preferred width of 0 leaves the width to the content pane's BorderLayout. The height
        // of 500 is what pack() uses. Header (150) and totals (80) take their preferred heights,
        // so the detail area gets about 500 - 150 - 80 = 270 pixels.
        jPanel3.setPreferredSize(new Dimension(0, 500));
        jPanel3.setLayout(new BorderLayout());

        pnlDetalle.setBorder(BorderFactory.createEtchedBorder());
        pnlDetalle.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new Dimension(100, 28));

        // getResource returns null when the image is not on the classpath, and building an
        // ImageIcon from a null URL throws. A missing icon file therefore stops the form from
        // being built.
        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        // Because the button is not focusable, clicking it leaves keyboard focus in the field
        // being edited. The same holds for the other toolbar buttons.
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        // setLabel is the older alias of setText on AbstractButton; the trailing spaces pad the
        // button width.
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        // The text labels act as visual separators between toolbar items; they carry no behaviour.
        jLabel15.setText("   |   ");
        jToolBar2.add(jLabel15);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel16.setText("   |   ");
        jToolBar2.add(jLabel16);

        jCheckBox1.setText("Despacho Pendiente");
        jToolBar2.add(jCheckBox1);

        jLabel35.setText("  |   ");
        jToolBar2.add(jLabel35);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/ascii.png"))); // NOI18N
        jButton1.setText("Guias Pendientes");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        btnVerSeries.setIcon(new ImageIcon(getClass().getResource("/resources/key.png"))); // NOI18N
        btnVerSeries.setText("Ver Series");
        btnVerSeries.setFocusable(false);
        btnVerSeries.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnVerSeries.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVerSeriesActionPerformed(evt);
            }
        });
        jToolBar2.add(btnVerSeries);

        pnlDetalle.add(jToolBar2, BorderLayout.PAGE_START);

        // The scroll pane starts empty. The detail table is expected to be set as its viewport
        // view elsewhere, and it then fills the center of pnlDetalle.
        pnlDetalle.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, BorderLayout.CENTER);

        pnlTotales.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new Dimension(0, 80));
        // With a null layout nothing is sized automatically. Every child must get explicit bounds
        // or it stays at zero size and is invisible, and the panel's size comes only from
        // setPreferredSize.
        pnlTotales.setLayout(null);

        // The totals form columns by x position: glosa at 3-530, gross amount at 533-700, discount
        // at 700-820, and subtotal/IGV/total stacked at x 900 on rows y 3, 26 and 49.
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Dcsto :");
        pnlTotales.add(jLabel17);
        jLabel17.setBounds(700, 3, 40, 22);

        txtTotdscto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotdscto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotdscto);
        txtTotdscto.setBounds(750, 3, 70, 22);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(820, 48, 70, 22);

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(850, 26, 40, 22);

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Importe Bruto : ");
        pnlTotales.add(jLabel22);
        jLabel22.setBounds(533, 3, 90, 22);

        txtSubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSubTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtSubTotal);
        txtSubTotal.setBounds(900, 3, 90, 22);

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(820, 3, 70, 22);

        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("GLOSA :");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 3, 50, 18);

        txtTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTotal.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtTotal);
        txtTotal.setBounds(900, 49, 90, 22);

        txtvaligv.setHorizontalAlignment(SwingConstants.RIGHT);
        txtvaligv.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtvaligv);
        txtvaligv.setBounds(900, 26, 90, 22);

        txtImporteBruto.setHorizontalAlignment(SwingConstants.RIGHT);
        txtImporteBruto.setBorder(BorderFactory.createEtchedBorder());
        pnlTotales.add(txtImporteBruto);
        txtImporteBruto.setBounds(620, 3, 80, 22);

        // Twenty columns and five rows only set the text area's preferred size. Inside the 450 x
        // 40 scroll pane most of the five rows scroll.
        txtGlosa.setColumns(20);
        txtGlosa.setRows(5);
        jScrollPane1.setViewportView(txtGlosa);

        pnlTotales.add(jScrollPane1);
        jScrollPane1.setBounds(80, 0, 450, 40);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Turno :");
        pnlTotales.add(jLabel5);
        jLabel5.setBounds(10, 43, 100, 22);

        // The model is set here with four fixed strings. Any list loaded later has to replace this
        // model or change its contents; otherwise these entries remain selectable. The same
        // applies to the other combos given a model in this method.
        cmbTurno.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        pnlTotales.add(cmbTurno);
        cmbTurno.setBounds(120, 43, 110, 22);

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Caja :");
        pnlTotales.add(jLabel7);
        jLabel7.setBounds(260, 43, 60, 22);

        // The second Font argument is the style: 0 is plain and 1 (used elsewhere) is bold.
        cmbCaja.setFont(new Font("Tahoma", 0, 10));
        pnlTotales.add(cmbCaja);
        cmbCaja.setBounds(340, 43, 140, 22);

        jPanel3.add(pnlTotales, BorderLayout.PAGE_END);

        tblCabecera.setPreferredSize(new Dimension(100, 150));
        // Key events are delivered to the focus owner, so this handler runs only while the panel
        // itself has focus, not while one of its child fields is being typed in.
        tblCabecera.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblCabeceraKeyPressed(evt);
            }
        });
        // The header also uses absolute positioning. Its rows sit at y 3, 27, 50, 73, 96 and 120,
        // which fit inside its preferred height of 150.
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Fecha :");
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(520, 3, 50, 24);

        txtSerie.setBorder(BorderFactory.createEtchedBorder());
        // Both press and release are forwarded; handlers that read the field text see the new
        // character only on release, not on press.
        txtSerie.addKeyListener(new KeyAdapter() {
                                    @Override
                                    public void keyPressed(KeyEvent evt) {
                                        txtSerieKeyPressed(evt);
                                    }

                                    public void keyReleased(KeyEvent evt) {
                                        txtSerieKeyReleased(evt);
                                    }
                                }
        );
        tblCabecera.add(txtSerie);
        txtSerie.setBounds(180, 3, 50, 22);

        // This value is what the client code field shows until something overwrites it.
        TxtCodCliente.setText("426073890");
        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new MouseAdapter() {
                                           public void mouseClicked(MouseEvent evt) {
                                               TxtCodClienteMouseClicked(evt);
                                           }
                                       }

        );
        // A text field fires an ActionEvent on Enter, so pressing Enter here reaches both
        // TxtCodClienteActionPerformed and TxtCodClienteKeyPressed.
        TxtCodCliente.addActionListener(new ActionListener() {
                                            public void actionPerformed(ActionEvent evt) {
                                                TxtCodClienteActionPerformed(evt);
                                            }
                                        }
        );
        TxtCodCliente.addKeyListener(new KeyAdapter() {
                                         @Override
                                         public void keyPressed(KeyEvent evt) {
                                             TxtCodClienteKeyPressed(evt);
                                         }
                                     }
        );
        tblCabecera.add(TxtCodCliente);
        TxtCodCliente.setBounds(110, 27, 100, 22);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("F.de Pago : ");
        // A mouse listener on a label makes it clickable even though it looks like plain text; the
        // same is done for jLabel9 below.
        jLabel8.addMouseListener(new MouseAdapter() {
                                     public void mouseClicked(MouseEvent evt) {
                                         jLabel8MouseClicked(evt);
                                     }
                                 }

        );
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(280, 73, 80, 24);

        jLabel4.setText("Direcci\u00f3n :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(5, 50, 100, 24);

        jLabel6.setText("T.Venta :");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(5, 73, 100, 24);

        jLabel3.setText("Cliente  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(5, 27, 100, 24);

        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCliente.addKeyListener(new KeyAdapter() {
                                      @Override
                                      public void keyPressed(KeyEvent evt) {
                                          TxtClienteKeyPressed(evt);
                                      }
                                  }

        );
        tblCabecera.add(TxtCliente);
        TxtCliente.setBounds(210, 27, 260, 22);

        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        TxtDireccliente.addKeyListener(new KeyAdapter() {
                                           @Override
                                           public void keyPressed(KeyEvent evt) {
                                               TxtDirecclienteKeyPressed(evt);
                                           }
                                       }

        );
        tblCabecera.add(TxtDireccliente);
        TxtDireccliente.setBounds(110, 50, 360, 22);

        jLabel9.setText("Documento :");
        jLabel9.addMouseListener(new MouseAdapter() {
                                     public void mouseClicked(MouseEvent evt) {
                                         jLabel9MouseClicked(evt);
                                     }

                                     public void mouseEntered(MouseEvent evt) {
                                         jLabel9MouseEntered(evt);
                                     }
                                 }

        );
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(5, 3, 100, 22);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(680, 3, 70, 24);

        cmbFPago.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // An ItemListener gets two events per selection change, one DESELECTED and one SELECTED.
        // The ActionListener gets one, and also fires when the same item is chosen again. A
        // handler must check the state change to avoid running twice.
        cmbFPago.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFPagoItemStateChanged(evt);
            }
        });
        cmbFPago.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbFPagoActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbFPago);
        cmbFPago.setBounds(370, 73, 100, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(870, 3, 40, 20);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(510, 27, 60, 24);

        // This value is what the RUC/DNI field shows until something overwrites it.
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
        // As with txtSerie, the release handler is the one that sees the field text including the
        // key just typed.
        txtNroComprobante.addKeyListener(new KeyAdapter() {
                                             @Override
                                             public void keyPressed(KeyEvent evt) {
                                                 txtNroComprobanteKeyPressed(evt);
                                             }

                                             @Override
                                             public void keyReleased(KeyEvent evt) {
                                                 txtNroComprobanteKeyReleased(evt);
                                             }
                                         }

        );
        tblCabecera.add(txtNroComprobante);
        txtNroComprobante.setBounds(230, 3, 80, 22);

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("Doc.Ref:  ");
        tblCabecera.add(jLabel27);
        jLabel27.setBounds(300, 3, 90, 22);

        txtSerieRef.setBorder(BorderFactory.createEtchedBorder());
        txtSerieRef.addKeyListener(new KeyAdapter() {
                                       @Override
                                       public void keyPressed(KeyEvent evt) {
                                           txtSerieRefKeyPressed(evt);
                                       }
                                   }

        );
        tblCabecera.add(txtSerieRef);
        txtSerieRef.setBounds(390, 3, 50, 22);

        txtNrodocRef.setBorder(BorderFactory.createEtchedBorder());
        txtNrodocRef.addKeyListener(new KeyAdapter() {
                                        @Override
                                        public void keyPressed(KeyEvent evt) {
                                            txtNrodocRefKeyPressed(evt);
                                        }
                                    }

        );
        tblCabecera.add(txtNrodocRef);
        txtNrodocRef.setBounds(440, 3, 80, 22);

        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("L.Cretito :");
        tblCabecera.add(jLabel28);
        jLabel28.setBounds(510, 50, 60, 22);

        cmbMoneda.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbMoneda.addKeyListener(new KeyAdapter() {
                                     @Override
                                     public void keyPressed(KeyEvent evt) {
                                         cmbMonedaKeyPressed(evt);
                                     }
                                 }

        );
        tblCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(760, 3, 110, 22);

        cmbTVenta.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTVentaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbTVenta);
        cmbTVenta.setBounds(110, 73, 180, 22);

        cmbTipComp.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Same double-event behaviour as cmbFPago: item events come in DESELECTED/SELECTED pairs,
        // and action events also fire on reselection.
        cmbTipComp.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipCompItemStateChanged(evt);
            }
        });
        cmbTipComp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTipCompActionPerformed(evt);
            }
        });
        cmbTipComp.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbTipComp);
        cmbTipComp.setBounds(110, 3, 70, 22);

        jLabel13.setFont(new Font("Calibri", 1, 12));
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Ubigeo :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(700, 31, 50, 22);

        txtIdUbigeo.setBorder(BorderFactory.createEtchedBorder());
        txtIdUbigeo.addKeyListener(new KeyAdapter() {
                                       @Override
                                       public void keyPressed(KeyEvent evt) {
                                           txtIdUbigeoKeyPressed(evt);
                                       }
                                   }

        );
        tblCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(760, 27, 60, 22);

        // Read-only; the description is meant to be filled from the code typed in txtIdUbigeo, not
        // entered by hand.
        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(820, 27, 170, 22);

        // cmbZona and cmbRuta get no model here, so they start empty until filled elsewhere.
        cmbZona.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });
        tblCabecera.add(cmbZona);
        cmbZona.setBounds(760, 50, 230, 22);

        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Zona :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(680, 50, 70, 22);

        jLabel33.setFont(new Font("Calibri", 1, 12));
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Ruta :");
        tblCabecera.add(jLabel33);
        jLabel33.setBounds(680, 73, 70, 22);

        tblCabecera.add(cmbRuta);
        cmbRuta.setBounds(760, 73, 230, 22);

        jLabel25.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel25.setText("Vendedor :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(5, 96, 80, 22);

        chkCredito.setText("Credito ");
        tblCabecera.add(chkCredito);
        chkCredito.setBounds(520, 73, 80, 23);

        // This value is what the credit days field shows until something overwrites it.
        txtDiasCredito.setText("123");
        txtDiasCredito.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDiasCredito);
        txtDiasCredito.setBounds(610, 73, 70, 22);

        // The exchange rate is shown in a JLabel, so the user cannot type it. It can only be set
        // from code with setText.
        txtTipoCambio.setBorder(BorderFactory.createTitledBorder(""));
        tblCabecera.add(txtTipoCambio);
        txtTipoCambio.setBounds(920, 3, 70, 22);

        jLabel30.setText("Tipo. Operacion :");
        tblCabecera.add(jLabel30);
        jLabel30.setBounds(5, 120, 100, 22);

        // Same double-event behaviour as cmbFPago applies to the operation type combo.
        cmbOperacion.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbOperacion.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbOperacionItemStateChanged(evt);
            }
        });
        cmbOperacion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbOperacionActionPerformed(evt);
            }
        });
        cmbOperacion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                cmbOperacionKeyPressed(evt);
            }
        });
        tblCabecera.add(cmbOperacion);
        cmbOperacion.setBounds(110, 120, 230, 22);

        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("I.G.V :");
        tblCabecera.add(jLabel31);
        jLabel31.setBounds(340, 120, 40, 22);

        // The IGV rate is read-only and shown in bold red, so it changes only through code.
        txtPorcentigv.setEditable(false);
        txtPorcentigv.setFont(new Font("Tahoma", 1, 11));
        txtPorcentigv.setForeground(new Color(204, 0, 0));
        tblCabecera.add(txtPorcentigv);
        txtPorcentigv.setBounds(390, 120, 80, 22);

        // Cash movement generation starts selected; a new invoice creates a cash movement unless
        // the user clears it.
        chkMovCaja.setSelected(true);
        chkMovCaja.setText("Generar Movimiento de Caja");
        tblCabecera.add(chkMovCaja);
        chkMovCaja.setBounds(810, 120, 180, 23);

        txtCodPersonal.setBorder(BorderFactory.createEtchedBorder());
        txtCodPersonal.addMouseListener(new MouseAdapter() {
                                            public void mouseClicked(MouseEvent evt) {
                                                txtCodPersonalMouseClicked(evt);
                                            }
                                        }

        );
        txtCodPersonal.addKeyListener(new KeyAdapter() {
                                          @Override
                                          public void keyPressed(KeyEvent evt) {
                                              txtCodPersonalKeyPressed(evt);
                                          }
                                      }

        );
        tblCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(109, 96, 60, 22);
        txtNompersonal.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(170, 96, 300, 22);

        txtNomTienda.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtNomTienda);
        txtNomTienda.setBounds(670, 96, 320, 22);

        jLabel36.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel36.setText("Tienda :");
        tblCabecera.add(jLabel36);
        jLabel36.setBounds(530, 96, 60, 22);

        txtIdTienda.setBorder(BorderFactory.createEtchedBorder());
        txtIdTienda.addMouseListener(new MouseAdapter() {
                                         public void mouseClicked(MouseEvent evt) {
                                             txtIdTiendaMouseClicked(evt);
                                         }
                                     }

        );
        txtIdTienda.addKeyListener(new KeyAdapter() {
                                       @Override
                                       public void keyPressed(KeyEvent evt) {
                                           txtIdTiendaKeyPressed(evt);
                                       }
                                   }

        );
        tblCabecera.add(txtIdTienda);
        txtIdTienda.setBounds(610, 96, 60, 22);

        jPanel3.add(tblCabecera, BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        // The explicit 1024 width is what pack() uses for the window width. The BoxLayout lays
        // jPanel9 (190 wide) and jPanel10 (370 wide) side by side from the left.
        pnlBotones.setPreferredSize(new Dimension(1024, 40));
        pnlBotones.setLayout(new BoxLayout(pnlBotones, BoxLayout.LINE_AXIS));

        jPanel9.setPreferredSize(new Dimension(190, 100));
        // Absolute positions put Nuevo at x 0, Grabar at x 90 and Salir at x 190, each 38 high,
        // within the 40 pixel button bar.
        jPanel9.setLayout(null);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/exit1.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalAlignment(SwingConstants.RIGHT);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel9.add(btnSalir);
        btnSalir.setBounds(190, 0, 90, 38);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/ok1.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setHorizontalAlignment(SwingConstants.RIGHT);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel9.add(btnAceptar);
        btnAceptar.setBounds(90, 0, 100, 38);

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/New1.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalAlignment(SwingConstants.RIGHT);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jPanel9.add(btnNuevo);
        btnNuevo.setBounds(0, 0, 90, 38);

        pnlBotones.add(jPanel9);

        jPanel10.setBorder(BorderFactory.createTitledBorder("Datos del usuario"));
        jPanel10.setPreferredSize(new Dimension(370, 63));
        jPanel10.setLayout(null);

        jLabel29.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel29.setText("Usuario :");
        jPanel10.add(jLabel29);
        jLabel29.setBounds(10, 15, 50, 22);

        // The audit fields are read-only and are meant to be filled by code with the current user,
        // date and time.
        txtUsuario.setEditable(false);
        jPanel10.add(txtUsuario);
        txtUsuario.setBounds(70, 15, 110, 22);

        txtFecAudit.setEditable(false);
        jPanel10.add(txtFecAudit);
        txtFecAudit.setBounds(240, 15, 100, 22);

        jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel32.setText("Fecha :");
        jPanel10.add(jLabel32);
        jLabel32.setBounds(180, 15, 50, 22);

        txtHoraAudit.setEditable(false);
        jPanel10.add(txtHoraAudit);
        txtHoraAudit.setBounds(400, 15, 60, 22);

        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("Hora :");
        jPanel10.add(jLabel34);
        jLabel34.setBounds(340, 15, 50, 22);

        pnlBotones.add(jPanel10);

        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);

        // pack() sizes the dialog from preferred sizes. That gives a width of 1024 from pnlBotones
        // and a height of about 500 + 40 = 540 plus the window insets. It must come after all
        // components are added.
        pack();
    }

}
