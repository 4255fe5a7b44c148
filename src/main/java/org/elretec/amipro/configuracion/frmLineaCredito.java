/*
 * A modal dialog lets a user authorise a credit-line amount and a sale condition. At construction
 * the sale-condition combo is filled from rows with estado '1'. Pressing Enter in the password
 * field runs Ingresar, which validates the user name and password through LogUsuarios. On success
 * it unlocks the amount field and the combo and sets op_valida_log to 1. The Grabar button acts
 * only while op_valida_log is 1: it stores the parsed amount in monto_linea and the chosen
 * condition in idFormaP, then disposes the dialog, so a caller reads those public fields after the
 * modal setVisible(true) returns.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.seguridad.LogEncmdc;
import amipro.layerlogic.seguridad.LogUsuarios;
import amipro.layerlogic.sistema.LogSucursal;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.elretec.amipro.seguridad.frmIngreso;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.amipro.TableModel.StringEncrypter;

import utils.MessageBox;

public class frmLineaCredito extends JDialog {
    
    private LogFormaPago   objFormaPago;
    private IdFormaPago    IdFpago         ;
    private ListTableModel FormaPago       ;
    private ComboBoxDataModel cboCondiPago ;
    
    /**
     * Count of failed validations in this dialog. Ingresar checks it before validating, so after
     * three failures the next attempt ends the process.
     */
    private int intentos;
    private LogUsuarios objUsuario;
    private IdUsuarios IdUss;
    private IdSistema IdSis;
    private LogEncmdc enc;
    private ListTableModel aux;
    private LogSucursal objSuc;
    private IdSucursal IdSuc;
    /**
     * Result amount read by the caller; it stays 0 unless Grabar parsed the field.
     */
    public double  monto_linea=0;
    /**
     * String form of the selected combo value; it stays null unless Grabar completed.
     */
    public String idFormaP;
    /**
     * Gate for Grabar: set to 1 only when the user row was found, and reset to 0 by every failing
     * branch of Ingresar.
     */
    int op_valida_log=0;
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    
    /**
     * initComponents must run first, because cargarFormaPago replaces the model of cmbTVenta,
     * which initComponents creates.
     */
    public frmLineaCredito(Frame parent, boolean modal) 
    {
        super(parent, modal);
        initComponents();      
        cargarFormaPago();     
    }
    
    /**
     * Selects active sale types, loads them into a ComboBoxDataModel and installs it on cmbTVenta.
     * If any listed exception is caught before setModel, the combo keeps the four placeholder
     * items from initComponents.
     */
    private void cargarFormaPago(){
        try{ 
            idtipvent  =  new IdTipoVenta();
            logtipvent =  new LogTipoVenta();
            idtipvent.setCondicion("  where estado= '1'");
            FormaPago  =  logtipvent.Seleccionar(idtipvent);
            cboCondiPago= new ComboBoxDataModel();
            cboCondiPago.CargarDatosProcedure(1,0, FormaPago);
            // The connection is closed once the result is loaded, before the combo is touched.
            logtipvent.closeConnection();
            
            cmbTVenta.setModel(cboCondiPago);
        }  catch (SQLException ex) {
            Logger.getLogger(frmLineaCredito.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmLineaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }catch (InstantiationException ex) {
            Logger.getLogger(frmLineaCredito.class.getName()).log(Level.SEVERE, null, ex);
        }catch (IllegalAccessException ex) {
            Logger.getLogger(frmLineaCredito.class.getName()).log(Level.SEVERE, null, ex); 
        }  catch (java.lang.NullPointerException ex) {
             System.out.println(ex.getMessage());
             Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
        }  
    }
    
    /**
     * Checks run in a fixed order: empty user, empty password, attempt limit, then database
     * validation. Each failing branch locks the amount field and combo again, so a later failure
     * undoes an earlier success.
     */
    public void Ingresar() {
        try {
            if (textBox1.getText().equals("")){
                MessageBox.Show("No se ingreso Usuario","Ingresar Usuario");
                textBox1.requestFocus();
                txtLineaCredito.setEditable(false);
                cmbTVenta.setEnabled(false);
                op_valida_log=0;
                
            }else{           
               if(textBox2.getText().equals("")){
                   MessageBox.Show("No se ingreso Clave","Ingresar Clave");
                   textBox2.requestFocus();
                   txtLineaCredito.setEditable(false);
                   cmbTVenta.setEnabled(false);
                   op_valida_log=0;
                   
                }else{
                    if (intentos>=3){
                        MessageBox.Show("Ha excedido el numero de intentos","Alerta");
                        System.exit(1);
                        op_valida_log=0;
                        
                    }else{
                        objUsuario = new LogUsuarios();
                        IdUss = new IdUsuarios();
                        IdSis = new IdSistema();
                        enc = new LogEncmdc();
                        // The typed name goes to camp2, the password encrypted by StringEncrypter
                        // goes to camp1, and the plain password goes to IdSis, which is not used
                        // further here.
                        IdUss.setCamp2((textBox1.getText()));
                        StringEncrypter enCrip = new StringEncrypter("");
                        IdSis.setPalabra((textBox2.getText()));
                        IdUss.setCamp1((enCrip.encrypt((textBox2.getText()))));
                        IdUss.setOp(1);
                        // Validar Usuario
                        String mensaje =objUsuario.Validar(IdUss);
                        // Only a message whose first four characters are "Bien" counts as valid;
                        // any other message is shown and increments intentos.
                        if (!mensaje.substring(0,4).equals("Bien")){
                            JOptionPane.showMessageDialog(this,mensaje,"Alerta",JOptionPane.INFORMATION_MESSAGE);
                            intentos++;
                            txtLineaCredito.setEditable(false);
                            cmbTVenta.setEnabled(false);
                            
                        }else{   
                            // quotes and backslashes are doubled inside an E'' literal so the user name cannot break out of it
                            IdUss.setCondicion("where camp2=lower(E'" + escaparLiteral(IdUss.getCamp2()) + "') and camp1=E'" + escaparLiteral(IdUss.getCamp1()) +"' and estado='1'");
                            IdUss.setTipo(1);
                            // A second lookup requires an active row matching the name, compared
                            // after lower() on the database side, and the encrypted password. A
                            // valid message with no such row still leaves the fields locked.
                            aux = objUsuario.Seleccionar(IdUss);
                            System.out.println(IdUss.getCondicion());
                            
                            op_valida_log=0;
                            
                            if (aux.getRowCount() > 0){
                                
                                objSuc = new LogSucursal();
                                IdUss = new IdUsuarios();
                                // Activar is called for the code held in frmIngreso.IdUsuario, not
                                // for the name typed in this dialog.
                                IdUss.setCod_user(frmIngreso.IdUsuario);
                                objUsuario.Activar(IdUss);
                                
                                txtLineaCredito.setEditable(true);
                                cmbTVenta.setEnabled(true);
                                
                                op_valida_log=1;
                                
                            }else{

                                txtLineaCredito.setEditable(false);
                                cmbTVenta.setEnabled(false);
                                
                                op_valida_log=0;
                                
                                JOptionPane.showMessageDialog(this, "Error obteniendo datos de Usuario", "Alerta", JOptionPane.INFORMATION_MESSAGE);
                            }
                        }
                    }
                    // Reached only after a validation ran, because the attempt-limit branch calls
                    // System.exit first.
                    objUsuario.closeConnection();
                }
            }        
        }catch (java.lang.NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmIngreso.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    
    /**
     * Absolute positioning (null layout) places every control. The amount starts as "0.00" and is
     * read-only, and the combo starts disabled, until Ingresar unlocks them.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        textBox1 = new JFormattedTextField();
        jLabel2 = new JLabel();
        textBox2 = new JPasswordField();
        jLabel3 = new JLabel();
        txtLineaCredito = new JFormattedTextField();
        jLabel4 = new JLabel();
        cmbTVenta = new JComboBox<>();
        // Used as a 2-pixel etched separator at y 55, between the login fields and the credit
        // fields.
        filler1 = new Box.Filler(new Dimension(200, 0), new Dimension(200, 0), new Dimension(200, 32767));
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LINEA DE CREDITO ");
        setMinimumSize(new Dimension(302, 200));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(null);

        jLabel1.setText("Usuario : ");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(5, 5, 70, 22);
        jPanel1.add(textBox1);
        textBox1.setBounds(80, 5, 140, 22);

        jLabel2.setText("Clave :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(5, 29, 60, 22);

        // Enter in the password field is the only way Ingresar is triggered; the user-name field
        // has no listener.
        textBox2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                textBox2KeyPressed(evt);
            }
        });
        jPanel1.add(textBox2);
        textBox2.setBounds(80, 29, 140, 22);

        jLabel3.setText("Linea de Credito :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(10, 60, 100, 22);

        txtLineaCredito.setEditable(false);
        txtLineaCredito.setHorizontalAlignment(SwingConstants.RIGHT);
        txtLineaCredito.setText("0.00");
        jPanel1.add(txtLineaCredito);
        txtLineaCredito.setBounds(120, 60, 140, 20);

        jLabel4.setText("Condicion  Venta :");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(10, 82, 110, 22);

        cmbTVenta.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTVenta.setEnabled(false);
        jPanel1.add(cmbTVenta);
        cmbTVenta.setBounds(120, 82, 140, 22);

        filler1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.add(filler1);
        filler1.setBounds(0, 55, 300, 2);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jToolBar1.setRollover(true);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/server_chart.png"))); // NOI18N
        jButton1.setText("Grabar ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Doubles backslashes and single quotes so the value fits inside an E'' literal. For example,
     * O'Brien becomes O''Brien and a\b becomes a\\b. A null value throws NullPointerException.
     */
    private static String escaparLiteral(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    private void textBox2KeyPressed(KeyEvent evt) {
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
            Ingresar();
        }
        
    }

    /**
     * Does nothing until a login has succeeded. Text such as "1,000.00" or an empty field is not
     * accepted as an amount; the user is told and the dialog stays open.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        
        if (op_valida_log==1)
        {
            try {
                // parseDouble accepts forms such as "1500", "1500.75" or "1e3".
                monto_linea         =  Double.parseDouble(txtLineaCredito.getText());
            } catch (NumberFormatException ex) {
                MessageBox.Show("Ingrese un monto valido","Linea de Credito");
                txtLineaCredito.requestFocus();
                return;
            }
            // Read from cboCondiPago, the model installed by cargarFormaPago, not from the combo's
            // placeholder model.
            idFormaP            =  cboCondiPago.getSelectedValue().toString();
            // Hiding the modal dialog returns control to the caller blocked in setVisible(true),
            // which can then read monto_linea and idFormaP.
            setVisible(false);
            dispose();
            
        }
        
    }
    
    
    /**
     * Standalone launch with an invisible parent frame; closing the window ends the JVM.
     */
    public static void main(String args[]) {
        
        EventQueue.invokeLater(new Runnable() {
            
            public void run()
            {
                frmLineaCredito dialog = new frmLineaCredito(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e)
                    {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
    
    private JComboBox cmbTVenta;
    private Box.Filler filler1;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JToolBar jToolBar1;
    private JFormattedTextField textBox1;
    private JPasswordField textBox2;
    private JFormattedTextField txtLineaCredito;
   
}
