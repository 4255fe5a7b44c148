/*
 * Collects how a purchase is paid in a dialog: it shows the voucher number and amount handed in by
 * the caller, fills the cash-register, payment-method, currency and bank combos from the data
 * layer, and on accept packs the chosen values into the public vector V. The combos load through a
 * chain of SwingWorkers started by the constructor: banks first, then the user's cash registers,
 * then payment methods, then currencies, each done() starting the next one. The outcome goes back
 * through two public fields, opera and V, which the caller reads once a modal setVisible returns.
 * Accept, Cancel and Escape only hide the dialog, while closing the window disposes it.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.configuracion.IdBanco;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layerlogic.configuracion.LogBanco;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmVisorPagosCompras extends javax.swing.JDialog
{
    private LogCaja logCaj;
    private IdCaja idCaj;
    /**
     * Rows for the cash registers of the logged-in user; a combo index i is read as row i of this
     * table, so the combo model and this table must keep the same row order.
     */
    private ListTableModel tblCaja;
    private ComboBoxDataModel cboCaja;
    /**
     * codCaja, idUserCaja and idTurno are read once from columns 0, 9 and 10 of the selected
     * cash-register row, when that list finishes loading.
     */
    private String codCaja;
    private String idUserCaja;
    /**
     * Keeps the value read at load time even if another cash register is picked later, since no
     * listener on cmbCaja refreshes it; Grabar sends it at position 10.
     */
    private String idTurno;
    
    private IdMoneda idMoneda;
    
    private IdFormaPago idFPago;
    private LogFormaPago logFPago;
    private ListTableModel tblFPago;
    private ComboBoxDataModel cboFPago;
    
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    private ComboBoxDataModel cboMoneda;
    /**
     * Model behind cmbBanco, built in CargarBanco's done(); Grabar reads the bank from it at
     * position 5.
     */
    private ComboBoxDataModel cboBanco;
    private String codTransac;
    private ListTableModel tblTransac;
    /**
     * Outcome flag for the caller: 1 after a valid accept, 0 after Cancel, Escape or closing the
     * window, and 0 by default if none of these has happened.
     */
    public int opera;
    clsUtilidades Format=new clsUtilidades();
    /**
     * Filled by Grabar with thirteen entries in a fixed order; Grabar appends and nothing in this
     * class clears it, so each further accept on the same dialog would add another group of
     * thirteen after the first.
     */
    public Vector V=new Vector();
    
    public frmVisorPagosCompras(Frame parent, boolean maximaze)
    {
    }
    /**
     * Data must hold at least two entries: Data[0] is the voucher number and Data[1] the amount to
     * pay, both shown read-only. initComponents has to run before CargarBanco, because the
     * workers' done() methods set models on combos it creates.
     */
    public frmVisorPagosCompras(Frame parent, boolean modal,String[] Data)
    {
        super(parent, modal);
        initComponents();
        // Returns at once; the four combos keep their placeholder items until each worker in the
        // chain finishes.
        CargarBanco();
        PopupsCombos();
        // Replaces the placeholder voucher number that initComponents puts in this field.
        txtNroComprobante.setText(Data[0]);
        txtImporteCobrar.setText(Data[1]);
        cmbCaja.requestFocus();
        // The icon resource must be present on the classpath for the dialog to be built.
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/mspaint.png")).getImage());
    }
    // Sizes the bank combo popup to the preferred size of its list
    private void PopupsCombos(){
     cmbBanco.addPopupMenuListener(new PopupMenuListener(){
        public void popupMenuCanceled(PopupMenuEvent noop) {}
        public void popupMenuWillBecomeInvisible(PopupMenuEvent noop) {}
        public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
        JComboBox cb = (JComboBox) pme.getSource();
        // With the basic combo UI the first accessible child is the popup; for any other child
        // both checks below fail and the popup keeps its default size.
        Object popup = cb.getUI().getAccessibleChild(cb, 0);
        Dimension d = null;
        if (popup instanceof ComboPopup) {
        d = ((ComboPopup) popup).getList().getPreferredSize();
        }
        if (d != null && popup instanceof Container) {
        // The popup's first component is taken to be the scroll pane around the list; giving it
        // the list's preferred size lets the popup show the whole list.
        Component scrollPane = ((Container) popup).getComponent(0);
        if (scrollPane instanceof JScrollPane) {
        ((JComponent) scrollPane).setPreferredSize(d);
        ((JComponent) scrollPane).setMaximumSize(d);
        }
        }
        }
        });
        }
        /**
         * First link of the loading chain, run off the Swing thread. done() does not call get(),
         * so an exception thrown in doInBackground is not rethrown there and tblBanco stays null
         * in that case.
         */
        private void CargarBanco() {
        SwingWorker worker=new SwingWorker(){
        ListTableModel tblBanco;
        protected ListTableModel doInBackground() throws Exception {
             IdBanco idbanc=new IdBanco();
             LogBanco clsbanc=new LogBanco();
                // Banks are listed in idbanco order with operation code 1, the same code used for
                // payment methods and currencies.
                idbanc.setCondicion("order by idbanco");
                idbanc.setOp(1);
                tblBanco=clsbanc.Seleccionar(idbanc);
           return tblBanco;
        }
        @Override
        protected void done(){
        try {
                cboBanco=new ComboBoxDataModel();
                cboBanco.CargarDatosProcedure(1, 0, tblBanco);
                cmbBanco.setModel(cboBanco);
                try {
                    this.finalize();
                }catch(Throwable ex){
                   java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
                // Starts the next worker only after the bank model is in place, so at most one
                // loading query of this chain runs at a time.
                ListarCajaPredeterminada();
                System.err.println("Estado del Hilo "+this.getState());
            } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }        
        }
        };
            worker.execute();
         }
        /**
         * Second link of the chain: it queries the open cash registers of the logged-in user in
         * their store, then loads payment methods whether or not any register was found.
         */
        private void ListarCajaPredeterminada()
            {
                SwingWorker worker = new SwingWorker(){
                    protected Object doInBackground() throws Exception {                        
                        cmbCaja.setEnabled(false);                        
                        logCaj=new LogCaja();
                        idCaj=new IdCaja();
                        idCaj.setCondicion(" where idusuario='"+frmIngreso.IdUsuario+"' and std_caja='1'  and std_user_caja='A' and idtienda='"+frmIngreso.idTienda+"' and (pagos_proveedores='1' or cobranza_clientes='1')");
                        cmbCaja.setEnabled(true);
                        // Uses SeleccionarCajaUsuario rather than the generic Seleccionar that the
                        // other loaders call.
                        tblCaja=logCaj.SeleccionarCajaUsuario(idCaj);
                        return tblCaja;
                    }
                    @Override
                   protected void done(){
                    try {
                            cboCaja=new ComboBoxDataModel();
                            cboCaja.CargarDatosProcedure(1,0, tblCaja);
                            // The connection is closed once the rows have been copied into the
                            // combo model; the table itself is still read just below.
                            logCaj.closeConnection();
                            cmbCaja.setModel(cboCaja);
                            // When rows exist, the three session values come from the row at the
                            // combo's selected index, normally the first right after the model is
                            // set. The else branch covers the only other row count, zero, and only
                            // warns that no register is open; the three values stay null in that
                            // case.
                            if(tblCaja.getRowCount()>0){
                                codCaja=tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 0).toString();
                                idTurno=tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 10).toString();
                                idUserCaja=tblCaja.getValueAt(cmbCaja.getSelectedIndex(), 9).toString();
                            }else if(tblCaja.getRowCount()==0){
                               JOptionPane.showMessageDialog(null, "La Caja  aun no ha sido Aperturada","Advertencia",JOptionPane.WARNING_MESSAGE);
                            }
                          try {
                              this.finalize();
                             }catch(Throwable ex){
                             java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                            }
                            // Continues the chain from inside the try, so an exception above skips
                            // the payment-method and currency loads.
                            llenarFormaPago();
                        } catch (SQLException ex) {
                           java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (ClassNotFoundException ex) {
                           java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (InstantiationException ex) {
                            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (IllegalAccessException ex) {
                           java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        }
            }
            };
            worker.execute();
        }
    /**
     * Third link: loads every payment method (empty condition, operation 1) and then starts the
     * currency load.
     */
    private void llenarFormaPago()
            {
                SwingWorker worker = new SwingWorker(){
                    @Override
                    protected ListTableModel doInBackground() throws Exception {
                        idFPago = new IdFormaPago();
                        logFPago = new LogFormaPago();
                        idFPago.setCondicion("");
                        idFPago.setOp(1);
                        tblFPago = logFPago.Seleccionar(idFPago);
                        return tblFPago;
                    }
                    @Override
                    protected void done(){
                        try {
                            cboFPago = new ComboBoxDataModel();
                            // Same column arguments (1, 0) as the other combos, so all four models
                            // are built from their tables the same way.
                            cboFPago.CargarDatosProcedure(1, 0, tblFPago);
                            logFPago.closeConnection();
                            cmbFPago.setModel(cboFPago);
                            try {
                              this.finalize();
                             }catch(Throwable ex){
                             java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                            }
                            // Called only after cmbFPago has its model, keeping the chain in
                            // order.
                            llenarMoneda();
                        } catch (SQLException ex) {
                            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (ClassNotFoundException ex) {
                           java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (InstantiationException ex) {
                            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (IllegalAccessException ex) {
                           java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        }
   
            }
            };
            worker.execute();
        }
     /**
      * Last link of the chain: loads every currency and starts no further worker.
      */
     private void llenarMoneda()
            {
                SwingWorker worker = new SwingWorker(){
                    @Override
                    protected ListTableModel doInBackground() throws Exception {
                        idMoneda = new IdMoneda();
                        logMoneda = new LogMoneda();
                        idMoneda.setCondicion("");
                        idMoneda.setOp(1);
                        tblMoneda=logMoneda.Seleccionar(idMoneda);
                        return tblMoneda;
                    }
                    @Override
                    protected void done(){
                        try {
                            cboMoneda = new ComboBoxDataModel();
                            cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                            logMoneda.closeConnection();
                            cmbMoneda.setModel(cboMoneda);
                              try {
                              this.finalize();
                              }catch(Throwable ex){
                              java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                            }
                        } catch (SQLException ex) {
                            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (ClassNotFoundException ex) {
                           java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (InstantiationException ex) {
                            java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        } catch (IllegalAccessException ex) {
                           java.util.logging.Logger.getLogger(frmVisorPagosCompras.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                        }      
                    }
                };
                worker.execute();
            }
    /**
     * Runs only when validaciones passes; otherwise nothing is added and the dialog stays open. On
     * success it sets opera to 1, appends the thirteen values and hides the dialog, which lets the
     * caller's modal setVisible return.
     */
    private void Grabar(){
         if(validaciones()){
           opera=1;
           // Positions 0 to 12 are the contract with the caller, which reads V by index; inserting
           // or removing an entry shifts every later position. Combo values come from the data
           // models rather than the JComboBox items, so they are whatever those models report for
           // the current selection.
           V.add(cboFPago.getSelectedValue());//0
           V.add("10");//1
           V.add("A");//2
           V.add("Pago por compra");//3
           V.add(txtNroOperacion.getText());//4
           V.add(cboBanco.getSelectedValue());//5
           V.add(txtNroOperacion.getText());//6
           V.add(2);//7
           V.add(cboMoneda.getSelectedValue());//8
           V.add(1);//9
           // Set when the cash registers loaded, not from the current cmbCaja selection; position
           // 11 below does read the current selection.
           V.add(idTurno);//10
           V.add(cboCaja.getSelectedValue());//11
           // Identifier of the user who logged in, kept as a static field of the login form.
           V.add(frmIngreso.IdUsuario);//12
           // Hiding rather than disposing keeps opera and V readable by the caller after this
           // returns.
           this.setVisible(false);
         }
   }
    /**
     * Builds the form in two areas: a top "Documento a Generar" panel with the cash-register combo
     * and voucher number, and a central "Forma de Pago" panel with the amount, the payment fields
     * and the Accept and Cancel toolbar. Panels jPanel2, jPanel4, jPanel6 and jPanel7 use a null
     * layout, so every child is placed by its own setBounds call and moving one field means
     * editing its bounds by hand.
     */
    private void initComponents(){
        jPanel1=new JPanel();
        jPanel3=new JPanel();
        jPanel6=new JPanel();
        jLabel15=new JLabel();
        txtImporteCobrar=new JTextField();
        jPanel7=new JPanel();
        jLabel14=new JLabel();
        txtVendedor=new JTextField();
        jPanel4=new JPanel();
        jLabel3=new JLabel();
        cmbMoneda=new JComboBox();
        jLabel6=new JLabel();
        cmbFPago=new JComboBox();
        jLabel4=new JLabel();
        cmbBanco=new JComboBox();
        jLabel18=new JLabel();
        txtNroOperacion=new JTextField();
        jPanel5=new JPanel();
        jToolBar1=new JToolBar();
        btnAceptar=new JButton();
        jButton2=new JButton();
        jPanel2=new JPanel();
        jLabel1=new JLabel();
        cmbCaja=new JComboBox();
        jLabel2=new JLabel();
        txtNroComprobante=new JTextField();
        // Closing the window disposes it; formWindowClosing also sets opera to 0 first, so the
        // caller sees a cancelled outcome.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VISOR DE PAGOS COMPRAS");
        setMinimumSize(new Dimension(335, 370));
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent evt){
                formWindowClosing(evt);
                }
            });
        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Forma de Pago", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma",0, 11),new Color(0,51,153)));
        jPanel1.setPreferredSize(new Dimension(300, 131));
        jPanel1.setLayout(new BorderLayout());
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new BorderLayout());
        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(null);
        jLabel15.setFont(new Font("Calibri", 1, 14));
        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("Importe a pagar :");
        jPanel6.add(jLabel15);
        jLabel15.setBounds(10, 10, 120, 24);
        txtImporteCobrar.setEditable(false);
        txtImporteCobrar.setHorizontalAlignment(JTextField.RIGHT);
        txtImporteCobrar.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.add(txtImporteCobrar);
        txtImporteCobrar.setBounds(145, 10, 150, 24);
        jPanel3.add(jPanel6, BorderLayout.CENTER);
        jPanel7.setPreferredSize(new Dimension(260, 30));
        jPanel7.setLayout(null);
        jLabel14.setFont(new Font("Calibri", 1, 14));
        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Encargado :");
        jPanel7.add(jLabel14);
        jLabel14.setBounds(10, 5, 120, 22);
        txtVendedor.setEditable(false);
        txtVendedor.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.add(txtVendedor);
        txtVendedor.setBounds(145, 5, 150, 22);
        jPanel3.add(jPanel7, BorderLayout.PAGE_START);
        jPanel1.add(jPanel3, BorderLayout.CENTER);
        jPanel4.setMinimumSize(new Dimension(0, 30));
        jPanel4.setPreferredSize(new Dimension(0, 107));
        jPanel4.setLayout(null);
        jLabel3.setFont(new Font("Calibri", 1, 14));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Moneda :");
        jPanel4.add(jLabel3);
        jLabel3.setBounds(10, 30, 120, 22);
        // Placeholder items, replaced by llenarMoneda once currencies load; the other three combos
        // get the same kind of placeholder.
        cmbMoneda.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbMoneda);
        cmbMoneda.setBounds(145, 30, 150, 22);
        jLabel6.setFont(new Font("Calibri", 1, 14));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Forma de Pago :");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(10, 5, 120, 22);
        cmbFPago.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Enter or Down on a field moves focus to the next field, in this order: cash register,
        // payment method, bank, operation number; on the last field they run Grabar instead.
        cmbFPago.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent evt) {
                cmbFPagoKeyPressed(evt);
                }
            });
        jPanel4.add(cmbFPago);
        cmbFPago.setBounds(145, 5, 150, 22);
        jLabel4.setFont(new Font("Calibri", 1, 14));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Banco :");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(10, 54, 120, 22);
        cmbBanco.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbBanco.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent evt) {
                cmbBancoKeyPressed(evt);
                }
            });
        jPanel4.add(cmbBanco);
        cmbBanco.setBounds(145, 54, 150, 22);
        jLabel18.setFont(new Font("Calibri", 1, 14));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Nr°.Operacion :");
        jPanel4.add(jLabel18);
        jLabel18.setBounds(10, 79, 120, 24);
        txtNroOperacion.setBackground(new Color(0, 0, 0));
        txtNroOperacion.setFont(new Font("Tahoma", 1, 12));
        txtNroOperacion.setHorizontalAlignment(JTextField.RIGHT);
        txtNroOperacion.setBorder(BorderFactory.createEtchedBorder());
        txtNroOperacion.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent evt) {
                txtNroOperacionKeyPressed(evt);
                }
            });
        jPanel4.add(txtNroOperacion);
        txtNroOperacion.setBounds(145, 79, 150, 22);
        jPanel1.add(jPanel4, BorderLayout.PAGE_START);
        jPanel5.setPreferredSize(new Dimension(315, 35));
        jPanel5.setLayout(new BorderLayout());
        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png")));
        btnAceptar.setText("Aceptar     ");
        // Both buttons take no focus, so clicking them does not pull focus away from the field
        // being filled in.
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                btnAceptarActionPerformed(evt);
             }
        });
        jToolBar1.add(btnAceptar);
        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/cancelar.png")));
        jButton2.setText("Cancelar   ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                jButton2ActionPerformed(evt);
                }
            });
        jToolBar1.add(jButton2);
        jPanel5.add(jToolBar1, BorderLayout.CENTER);
        jPanel1.add(jPanel5, BorderLayout.PAGE_END);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Documento a Generar", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Calibri",1, 12),new Color(0,51,153)));
        jPanel2.setPreferredSize(new Dimension(300, 80));
        jPanel2.setLayout(null);
        jLabel1.setFont(new Font("Calibri", 1, 14));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Nro.Comprobante :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 45, 130, 22);
        cmbCaja.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbCaja.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent evt) {
                cmbCajaKeyPressed(evt);
                }
            });
        jPanel2.add(cmbCaja);
        cmbCaja.setBounds(145, 18, 150, 22);
        jLabel2.setFont(new Font("Calibri", 1, 14));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Destino :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 18, 130, 22);
        // Read-only; the constructor overwrites the placeholder text with Data[0].
        txtNroComprobante.setEditable(false);
        txtNroComprobante.setFont(new Font("Tahoma", 1, 14));
        txtNroComprobante.setText("0000001");
        jPanel2.add(txtNroComprobante);
        txtNroComprobante.setBounds(145, 45, 150, 22);
        getContentPane().add(jPanel2, BorderLayout.PAGE_START);
        pack();
    }
     /**
      * Same path as F5 and Enter on the operation-number field: every one of them ends in Grabar.
      */
     private void btnAceptarActionPerformed(ActionEvent evt){
        Grabar();
    }
    /**
     * Cancel sets opera to 0 and hides the dialog without touching V.
     */
    private void jButton2ActionPerformed(ActionEvent evt){
     opera=0;
     this.setVisible(false);
    }
    /**
     * True only when all four combos pass clsUtilidades.ValidarCombo, checked in the order cash
     * register, payment method, currency, bank; the first one that fails ends the checks and gives
     * false.
     */
    private boolean validaciones(){
     boolean res=false;
     if(!clsUtilidades.ValidarCombo(cmbCaja)){
       res=false;
     }else if(!clsUtilidades.ValidarCombo(cmbFPago)){
       res=false;
     }else if(!clsUtilidades.ValidarCombo(cmbMoneda)){
       res=false;
     }else if(!clsUtilidades.ValidarCombo(cmbBanco)){
       res=false;
     }else
     res=true;
     return res;
   }
    private void txtNroOperacionKeyPressed(KeyEvent evt){
    if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN)
            Grabar();
    }
     /**
      * Unlike Cancel and Escape, closing the window disposes the dialog; opera is set to 0 first
      * so the caller reads it as a cancel.
      */
     private void formWindowClosing(WindowEvent evt){
    opera=0;
    this.dispose();
    }
     private void cmbCajaKeyPressed(KeyEvent evt){
     if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN)
     cmbFPago.requestFocus();
    }
     private void cmbFPagoKeyPressed(KeyEvent evt){
     if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN)
     cmbBanco.requestFocus();
    }
    private void cmbBancoKeyPressed(KeyEvent evt){
     if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN)
     txtNroOperacion.requestFocus();
    }
    public static void main(String[] args) {
    java.awt.EventQueue.invokeLater(new Runnable() {
    public void run() {
        frmVisorPagosCompras dialog = new frmVisorPagosCompras(new javax.swing.JFrame(), true);
        dialog.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            }
        });
        dialog.setVisible(true);
     }
    });
    }
    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JTextField txtImporteCobrar;
    private JTextField txtNroOperacion;
    private JTextField txtVendedor;
    private JTextField txtNroComprobante;
    private JComboBox cmbBanco;
    private JComboBox cmbCaja;
    private JComboBox cmbMoneda;
    private JComboBox cmbFPago;
    private JButton  btnAceptar;
    private JButton  jButton2;
    private JToolBar jToolBar1;
    @SuppressWarnings("unchecked")
    @Override
    protected JRootPane createRootPane() {
    // Escape behaves like the Cancel button: opera becomes 0 and the dialog is hidden, leaving V
    // as it was.
    ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
        opera=0;
        setVisible(false);
      }
    };
    // F5 follows the same path as the Accept button, so it saves only when validaciones passes.
    ActionListener Grabar = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
        Grabar();
        }
    };
    JRootPane rootPane = new javax.swing.JRootPane();
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
    rootPane.registerKeyboardAction(Grabar, key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
    return rootPane;
  }
}
