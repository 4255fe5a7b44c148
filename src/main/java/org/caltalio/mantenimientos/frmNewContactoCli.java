/*
 * Provides a modal dialog for creating or editing one contact of a client. It lays out the form
 * with absolute positions and fills the civil-status, trato and cargo combos through a chain of
 * SwingWorkers. In edit mode (op 2), the last link of that chain loads the stored contact into the
 * fields, so the edit load never starts before the cargo and trato models exist. Saving goes from
 * the Grabar button through validarDatos to Grabar, which copies every field into an IdContacto
 * and hands it to LogContacto. The ubigeo code field opens a picker on F1 and checks a typed code
 * on Enter.
 */
package org.caltalio.mantenimientos;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogTablas;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.configuracion.frmCliente;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * The combo models, their source tables and the IdCliente/LogCliente pair are instance fields.
 * They are written inside doInBackground on a worker thread and read later in done on the event
 * thread, so each loader stores its table before its own done builds a model from it.
 */
public class frmNewContactoCli extends javax.swing.JDialog {

 /**
  * Both are replaced with fresh instances on every Grabar call, so no value from an earlier save
  * carries over into the next one.
  */
 private IdContacto IdC;
 private LogContacto LogC;
 /**
  * Reassigned by the civil-status loader and by Editar; neither keeps the earlier instance.
  */
 private LogCliente LogCli;
 private IdCliente IdCli;
 /**
  * The civil-status rows fetched in the background; cboEstdCivCli is built from them, and Grabar
  * reads the civil status from cboEstdCivCli's selected value rather than from the combo box item.
  */
 private ListTableModel tblEstdCli;
 private ComboBoxDataModel cboEstdCivCli;

 /**
  * Stays 1 unless the data constructor supplies another value; 2 makes cargarCargo call Editar,
  * and Grabar passes the value unchanged to IdContacto.setOp.
  */
 int op = 1;
 /**
  * Shared helper used by Editar to parse the stored birth date and by Grabar to check the date
  * picker before reading it.
  */
 clsUtilidades format = new clsUtilidades();
 private IdSistema IdS;
 private LogTablas LogT;
 /**
  * Trato model built from the rows whose idtabla is '10'; Editar and Grabar use it by stored
  * value.
  */
 private ComboBoxDataModel cboTrato;
 private ListTableModel tblTrato;
 /**
  * Cargo rows and model for idtabla '02'; both must exist before Editar runs, which the loading
  * chain guarantees.
  */
 private ListTableModel tblCargo;
 private ComboBoxDataModel cboCargo;
 private String Cod_cliente;
 /**
  * Assigned only when op is 2, and matched against idrepresentante in Editar's query.
  */
 private String cod_contacto;
    
    /**
     * Opens an empty form in op 1, leaving txtIdCliente blank for the user to type a client code.
     */
    public frmNewContactoCli(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Returns at once because the lookup runs on a worker thread; the focus listeners below
        // are attached while the combos are still loading.
        this.cargarEstadoCivilCli();
        this.desplazamientos();
        op=1;   
    }
    
  /**
   * The data list holds the client id at index 0, the client name at 1, op as text at 2, and the
   * contact code at 3, which is read only when op is 2. For example, ["C01","ACME","2","7"] sets
   * txtIdCliente to C01 and op to 2, and later loads the contact whose idrepresentante is '7'.
   * Non-numeric text at index 2 makes Integer.valueOf throw NumberFormatException.
   */
  public frmNewContactoCli(java.awt.Frame parent, boolean modal, java.util.ArrayList data) {
        super(parent, modal);
        initComponents();
        // The loader starts before op and cod_contacto are assigned. When this constructor runs on
        // the event thread, as in main, no done callback can run until it returns, so cargarCargo
        // sees the final op and cod_contacto.
        this.cargarEstadoCivilCli();
        // The same text is what Grabar later sends as the contact's idcliente.
        this.txtIdCliente.setText(data.get(0).toString());
        this.txtCliente.setText(data.get(1).toString());
        this.op=Integer.valueOf(data.get(2).toString());
        this.Cod_cliente=data.get(0).toString();
        if (this.op==2)
            this.cod_contacto=data.get(3).toString();
        this.desplazamientos();

    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlBotones = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        txtFecAudit = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtHoraAudit = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        pnlCabContainer = new javax.swing.JPanel();
        pnlCab = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtId = new javax.swing.JTextField();
        txtCelular = new JTextFieldHint(new javax.swing.JTextField(),"","Celular");
        jLabel14 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        cmbEstdCivCli = new javax.swing.JComboBox();
        txtEmpresa = new javax.swing.JTextField();
        txtHobbie = new javax.swing.JTextField();
        txtFax = new JTextFieldHint(new javax.swing.JTextField(),"","Fax");
        txtDireccion = new javax.swing.JTextField();
        txtTelefono = new JTextFieldHint(new javax.swing.JTextField(),"","Telefono");
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        txtCel_otros = new JTextFieldHint(new javax.swing.JTextField(),"","Otros");
        txtRpm = new JTextFieldHint(new javax.swing.JTextField(),"","RPM");
        jLabel8 = new javax.swing.JLabel();
        txtReferencias = new javax.swing.JTextField();
        txtCliente = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        txtUbigeo = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        txtIdUbigeo = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        chkPrincipal = new javax.swing.JCheckBox();
        jLabel11 = new javax.swing.JLabel();
        txtEmail = new javax.swing.JTextField();
        txtApeNom = new javax.swing.JTextField();
        cmbTrato = new javax.swing.JComboBox();
        cmbSexo = new javax.swing.JComboBox();
        txtTlfOtros = new JTextFieldHint(new javax.swing.JTextField(),"","Otros");
        txtFecNac = new org.jdesktop.swingx.JXDatePicker();
        chkEstado = new javax.swing.JCheckBox();
        cmbCargo = new javax.swing.JComboBox();
        txtNroDocumento = new javax.swing.JTextField();
        txtIdCliente = new javax.swing.JTextField();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();

        // Closing the window disposes the dialog instead of only hiding it, which releases a
        // caller blocked on a modal setVisible(true).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("REGISTRO DE CONTACTOS");
        setPreferredSize(new java.awt.Dimension(900, 500));

        pnlBotones.setPreferredSize(new java.awt.Dimension(373, 60));
        // The line axis puts the button strip and the user-data panel side by side along the
        // bottom edge.
        pnlBotones.setLayout(new javax.swing.BoxLayout(pnlBotones, javax.swing.BoxLayout.LINE_AXIS));

        jPanel9.setPreferredSize(new java.awt.Dimension(190, 100));
        // With a null layout each button keeps its setBounds rectangle: the three buttons are 90
        // pixels wide at x 0, 90 and 180.
        jPanel9.setLayout(null);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/exit1.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton3.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel9.add(jButton3);
        jButton3.setBounds(180, 5, 90, 50);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/ok1.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnGrabar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnGrabar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel9.add(btnGrabar);
        btnGrabar.setBounds(90, 5, 90, 50);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/New1.png"))); // NOI18N
        jButton1.setText("Nuevo");
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jPanel9.add(jButton1);
        jButton1.setBounds(0, 5, 90, 50);

        pnlBotones.add(jPanel9);

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Datos del usuario"));
        jPanel10.setPreferredSize(new java.awt.Dimension(370, 63));
        jPanel10.setLayout(null);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Usuario :");
        jPanel10.add(jLabel22);
        jLabel22.setBounds(10, 20, 50, 22);

        // The user, date and time boxes are read-only.
        txtUsuario.setEditable(false);
        jPanel10.add(txtUsuario);
        txtUsuario.setBounds(70, 20, 110, 22);

        txtFecAudit.setEditable(false);
        jPanel10.add(txtFecAudit);
        txtFecAudit.setBounds(240, 20, 100, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Fecha :");
        jPanel10.add(jLabel23);
        jLabel23.setBounds(180, 20, 50, 22);

        txtHoraAudit.setEditable(false);
        jPanel10.add(txtHoraAudit);
        txtHoraAudit.setBounds(400, 20, 60, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Hora :");
        jPanel10.add(jLabel24);
        jLabel24.setBounds(340, 20, 50, 22);

        pnlBotones.add(jPanel10);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        pnlCabContainer.setLayout(new java.awt.BorderLayout());

        pnlCab.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCab.setPreferredSize(new java.awt.Dimension(410, 215));
        // Children are placed by absolute bounds in two columns. The left labels span x 0–100 with
        // inputs from x 110, and the right labels end at x 536 with inputs from x 540. Anything
        // added to pnlCab also gets the Teclas listener, because desplazamientos walks this
        // panel's children.
        pnlCab.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("CLIENTE :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(0, 33, 100, 22);

        // Read-only; only Editar fills it, and Grabar sends it as the contact id.
        txtId.setEditable(false);
        pnlCab.add(txtId);
        txtId.setBounds(110, 10, 90, 22);
        pnlCab.add(txtCelular);
        txtCelular.setBounds(110, 129, 90, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("REFERENCIAS :");
        pnlCab.add(jLabel14);
        jLabel14.setBounds(446, 81, 90, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("AP./NOMBRES :");
        pnlCab.add(jLabel5);
        jLabel5.setBounds(0, 81, 100, 22);

        // These placeholder items are replaced by cboEstdCivCli once the first loader's done runs;
        // cmbTrato and cmbCargo are replaced the same way later in the chain.
        cmbEstdCivCli.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbEstdCivCli);
        cmbEstdCivCli.setBounds(110, 153, 90, 22);
        pnlCab.add(txtEmpresa);
        txtEmpresa.setBounds(110, 57, 330, 22);
        pnlCab.add(txtHobbie);
        txtHobbie.setBounds(540, 153, 340, 22);

        txtFax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtFaxActionPerformed(evt);
            }
        });
        pnlCab.add(txtFax);
        txtFax.setBounds(200, 105, 110, 22);
        pnlCab.add(txtDireccion);
        txtDireccion.setBounds(540, 57, 340, 22);
        pnlCab.add(txtTelefono);
        txtTelefono.setBounds(110, 105, 90, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("TRATO :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(436, 10, 100, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("EMPRESA :");
        pnlCab.add(jLabel4);
        jLabel4.setBounds(0, 57, 100, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("E-MAIL :");
        pnlCab.add(jLabel15);
        jLabel15.setBounds(446, 105, 90, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("ESTD.CIVIL :");
        pnlCab.add(jLabel9);
        jLabel9.setBounds(0, 153, 100, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("CODIGO :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(0, 10, 100, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("HOBBIE :");
        pnlCab.add(jLabel16);
        jLabel16.setBounds(446, 153, 90, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("CELULARES :");
        pnlCab.add(jLabel10);
        jLabel10.setBounds(0, 129, 100, 22);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("FEC/NAC :");
        pnlCab.add(jLabel21);
        jLabel21.setBounds(446, 177, 90, 22);
        pnlCab.add(txtCel_otros);
        txtCel_otros.setBounds(310, 129, 130, 22);
        pnlCab.add(txtRpm);
        txtRpm.setBounds(200, 129, 110, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("TELEFONOS :");
        pnlCab.add(jLabel8);
        jLabel8.setBounds(0, 105, 100, 22);
        pnlCab.add(txtReferencias);
        txtReferencias.setBounds(540, 81, 340, 22);
        pnlCab.add(txtCliente);
        txtCliente.setBounds(170, 33, 270, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("DOCUMENTO :");
        pnlCab.add(jLabel7);
        jLabel7.setBounds(220, 10, 110, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("UBIGEO :");
        pnlCab.add(jLabel12);
        jLabel12.setBounds(436, 33, 100, 22);
        pnlCab.add(txtUbigeo);
        txtUbigeo.setBounds(600, 33, 280, 22);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("SEXO :");
        pnlCab.add(jLabel17);
        jLabel17.setBounds(230, 153, 110, 22);

        // This field gets a dedicated key handler here and a second, navigation listener from
        // desplazamientos, so one key press reaches both.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        pnlCab.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(540, 33, 60, 22);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("DIRECCION :");
        pnlCab.add(jLabel13);
        jLabel13.setBounds(446, 57, 90, 22);

        chkPrincipal.setText("PRINCIPAL");
        chkPrincipal.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        chkPrincipal.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        chkPrincipal.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        pnlCab.add(chkPrincipal);
        chkPrincipal.setBounds(680, 10, 110, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("CARGO :");
        pnlCab.add(jLabel11);
        jLabel11.setBounds(446, 129, 90, 22);
        pnlCab.add(txtEmail);
        txtEmail.setBounds(540, 105, 340, 22);
        pnlCab.add(txtApeNom);
        txtApeNom.setBounds(110, 81, 330, 22);

        cmbTrato.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbTrato);
        cmbTrato.setBounds(540, 10, 70, 22);

        // "SELECT" is the sentinel that validarDatos rejects. Editar selects by the stored text,
        // and a non-editable JComboBox ignores a setSelectedItem value that is not in its list, so
        // a stored value other than "M" or "F" leaves the current choice in place.
        cmbSexo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "SELECT", "M", "F" }));
        pnlCab.add(cmbSexo);
        cmbSexo.setBounds(350, 153, 90, 22);

        txtTlfOtros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtTlfOtrosActionPerformed(evt);
            }
        });
        pnlCab.add(txtTlfOtros);
        txtTlfOtros.setBounds(310, 105, 130, 22);
        pnlCab.add(txtFecNac);
        txtFecNac.setBounds(540, 177, 100, 22);

        chkEstado.setText("ACTIVO");
        chkEstado.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        chkEstado.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        chkEstado.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        pnlCab.add(chkEstado);
        chkEstado.setBounds(790, 10, 80, 22);

        cmbCargo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbCargo);
        cmbCargo.setBounds(540, 129, 340, 22);
        pnlCab.add(txtNroDocumento);
        txtNroDocumento.setBounds(330, 10, 110, 22);
        pnlCab.add(txtIdCliente);
        txtIdCliente.setBounds(110, 33, 60, 22);

        pnlCabContainer.add(pnlCab, java.awt.BorderLayout.PAGE_START);

        // The tab panel is empty; its gaps only give it a preferred size of 895 by 226 under the
        // header panel.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 895, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 226, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Datos generales", jPanel1);

        pnlCabContainer.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCabContainer, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes, including the 900 by 500 set on the
        // dialog itself.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtFaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtFaxActionPerformed
    }//GEN-LAST:event_txtFaxActionPerformed

    private void txtTlfOtrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtTlfOtrosActionPerformed
    }//GEN-LAST:event_txtTlfOtrosActionPerformed

    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        // F1 opens the picker whatever the field holds. Enter checks the code only when the field
        // is non-empty, and other keys are ignored here.
        if(evt.getKeyCode()==KeyEvent.VK_F1)
            this.seleccionarUbigeo();

        else if (this.txtIdUbigeo.getText().length()>0)
           if (evt.getKeyCode()==KeyEvent.VK_ENTER)
               this.CargarUbigeo();
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    /**
     * Hiding and then disposing ends the modal loop, so the code that opened the dialog resumes
     * after its setVisible(true).
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jButton3ActionPerformed

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
       // Grabar runs only when validation passes, and the dialog stays open after a save whether
       // it succeeded or not.
       if ( this.validarDatos())
        this.Grabar();
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
         // Switches to Nimbus when it is installed; if it is not listed, the loop ends without a
         // match and the default look and feel stays.
         try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewContactoCli.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewContactoCli.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewContactoCli.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewContactoCli.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
               // A new hidden JFrame serves as owner, and the form opens in op 1.
               frmNewContactoCli dialog = new frmNewContactoCli(new javax.swing.JFrame(), true);
               dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // In this standalone run, closing the dialog ends the JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

  /**
   * Checks run in a fixed order and stop at the first failure, which shows a warning, moves focus
   * to the offending field and returns false. For example, with both the document number and the
   * name blank, only the document message appears.
   */
  private boolean validarDatos() {
         boolean res=true;
         if (!clsUtilidades.isNotBlank(this.txtNroDocumento)){
             res=false;
            JOptionPane.showMessageDialog(this, "Ingrese el nro.documento", "Aviso", JOptionPane.WARNING_MESSAGE);
            this.txtNroDocumento.requestFocus();
         }  else if (!clsUtilidades.isNotBlank(this.txtApeNom)){
             res=false;
            JOptionPane.showMessageDialog(this, "INGRESE APELLIDOS Y NOMBRES", "Aviso", JOptionPane.WARNING_MESSAGE);
            this.txtApeNom.requestFocus();
         } else if (!clsUtilidades.isNotBlank(this.txtIdUbigeo)){
             res=false;
            JOptionPane.showMessageDialog(this, "SELECCIONE EL UBIGEO", "Aviso", JOptionPane.WARNING_MESSAGE);
            this.txtIdUbigeo.requestFocus();
         } else if (this.cmbSexo.getSelectedItem().toString().equalsIgnoreCase("SELECT")){
              res=false;
            JOptionPane.showMessageDialog(this, "SELECCIONE EL SEXO", "Aviso", JOptionPane.WARNING_MESSAGE);
            this.cmbSexo.requestFocus();
         }
         return res;
     }


    /**
     * Attaches one Teclas listener to each direct child of pnlCab; it must run after
     * initComponents has added them. Each call adds another listener, so calling it twice would
     * fire Teclas twice per key.
     */
    private void desplazamientos() {

        java.awt.Component[] componentes_0 = pnlCab.getComponents();
        for (int i = 0; i<componentes_0.length; i++){
            componentes_0[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });

        }   
    }
    /**
     * Loads one contact by its representative code in the background and copies row 0 of the
     * result into the form on the event thread. cargarCargo calls it only after the cargo and
     * trato models exist.
     */
    private void Editar(final String Condicion) {

        SwingWorker work= new SwingWorker(){
            private ListTableModel tlbContacto;
            @Override
            protected Object doInBackground() {
               
                LogCli= new LogCliente();
                IdCli= new IdCliente();
                // Single quotes in the code are doubled so the value stays inside the quoted SQL
                // literal; for example, O'B becomes O''B.
                IdCli.setCondicion("where  idrepresentante= '"+Condicion.replace("'", "''")+"'");
                tlbContacto =LogCli.v_listarcontactocliente(IdCli);
                return tlbContacto;

            }
           protected void done() {
                // Only row 0 is read, so the query must return at least one row. Columns 0–25 are
                // converted with toString without a null check, so each must hold a value.
                txtId.setText(this.tlbContacto.getValueAt(0,0).toString());
                txtNroDocumento.setText(this.tlbContacto.getValueAt(0,2).toString());
                // Boolean.valueOf yields true only for the text "true" in any letter case, so a
                // stored "1" or "S" unticks the box.
                chkPrincipal.setSelected(Boolean.valueOf(this.tlbContacto.getValueAt(0,4).toString()));
                chkEstado.setSelected(Boolean.valueOf(this.tlbContacto.getValueAt(0,5).toString()));
                txtEmpresa.setText(this.tlbContacto.getValueAt(0, 13).toString());
                txtApeNom.setText(this.tlbContacto.getValueAt(0, 1).toString());
                txtTelefono.setText(this.tlbContacto.getValueAt(0, 3).toString());
                txtCelular.setText(this.tlbContacto.getValueAt(0, 16).toString());
                txtRpm.setText(this.tlbContacto.getValueAt(0, 17).toString());
                txtCel_otros.setText(this.tlbContacto.getValueAt(0, 18).toString());
                txtFax.setText(this.tlbContacto.getValueAt(0, 19).toString());
                txtTlfOtros.setText(this.tlbContacto.getValueAt(0, 20).toString());
                txtIdUbigeo.setText(this.tlbContacto.getValueAt(0, 21).toString());
                txtUbigeo.setText(this.tlbContacto.getValueAt(0, 22).toString());
                cmbSexo.setSelectedItem(this.tlbContacto.getValueAt(0, 9).toString());
                txtDireccion.setText(this.tlbContacto.getValueAt(0, 6).toString());
                txtReferencias.setText(this.tlbContacto.getValueAt(0, 23).toString());
                txtEmail.setText(this.tlbContacto.getValueAt(0, 24).toString());
                txtHobbie.setText(this.tlbContacto.getValueAt(0, 25).toString());
                // Birth date, cargo and trato are the only columns checked for null; a null leaves
                // the picker or combo as it was.
                if (this.tlbContacto.getValueAt(0, 26)!=null){
                    txtFecNac.setDate(format.getDateStr(this.tlbContacto.getValueAt(0, 26).toString()));
                }
                // setSelectedValue picks the entry by its stored code, which is why cboCargo and
                // cboTrato must already be built.
                if (this.tlbContacto.getValueAt(0, 27)!=null)
                    cboCargo.setSelectedValue(this.tlbContacto.getValueAt(0, 27).toString());
                if (this.tlbContacto.getValueAt(0, 28)!=null)
                    cboTrato.setSelectedValue(this.tlbContacto.getValueAt(0, 28).toString());
             
             
          }

        };
        work.execute();   
    }

    // Enter/Down moves focus to the next field, Up to the previous one
    private void Teclas(KeyEvent evt) {
        // Each source test is a separate if, but an event has exactly one source, so one key press
        // moves focus at most once. Enter and Down follow the order document, client code,
        // company, name, phones, mobiles, civil status, sex, trato, ubigeo, address, references,
        // email, cargo, hobby, birth date. txtId, txtCliente, txtUbigeo and both checkboxes are
        // not in the order.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtNroDocumento) {
                txtIdCliente.requestFocus();
            }
            if (evt.getSource() == txtIdCliente) {
                txtEmpresa.requestFocus();
            }
            if (evt.getSource() == txtEmpresa) {
                txtApeNom.requestFocus();
            }
            if (evt.getSource() == txtApeNom){
                txtTelefono.requestFocus();
            }
            if (evt.getSource() == txtTelefono) {
                txtFax.requestFocus();
            }
            if (evt.getSource() == txtFax){
                txtTlfOtros.requestFocus();
            }
            if (evt.getSource() == txtTlfOtros){
                txtCelular.requestFocus();
            }
             if (evt.getSource() == txtCelular)
            {
                txtRpm.requestFocus();
            }
            if (evt.getSource() ==txtRpm)
            {
               txtCel_otros.requestFocus();
            }
               if (evt.getSource() == txtCel_otros){
                cmbEstdCivCli.requestFocus();
            }
               if (evt.getSource() == cmbEstdCivCli)
            {
                cmbSexo.requestFocus();
            }
            if (evt.getSource() ==cmbSexo)
            {
               cmbTrato.requestFocus();
            }
            if (evt.getSource() ==cmbTrato)
            {
               txtIdUbigeo.requestFocus();
            }
            // Enter here also reaches txtIdUbigeoKeyPressed, so the same press can look up the
            // code and move on to the address.
            if (evt.getSource() ==txtIdUbigeo)
            {
               txtDireccion.requestFocus();
            }
   

            if (evt.getSource() == txtDireccion){
               txtReferencias.requestFocus();
            }
             if (evt.getSource() == txtReferencias ){
               txtEmail.requestFocus();
            }
            if (evt.getSource() == txtEmail ){
               cmbCargo.requestFocus();
            }
             if (evt.getSource() == cmbCargo ){
               txtHobbie.requestFocus();
            }
             // The birth date picker is the last stop; Enter or Down on it has no target.
             if (evt.getSource() == txtHobbie ){
                 txtFecNac.requestFocus();
             }

        }

        // Up walks the same order backwards; the document number is the first field, so Up there
        // does nothing.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtIdCliente) {
                txtNroDocumento.requestFocus();
            }
            if (evt.getSource() == txtEmpresa) {
                txtIdCliente.requestFocus();
            }
            if (evt.getSource() == txtApeNom) {
                txtEmpresa.requestFocus();
            }
             if (evt.getSource() == txtTelefono) {
                txtApeNom.requestFocus();
            }
            if (evt.getSource() == txtFax) {
                txtTelefono.requestFocus();
            }
            if (evt.getSource() == txtTlfOtros)
                txtFax.requestFocus();
  
            if (evt.getSource() == txtCelular)
                txtTlfOtros.requestFocus();

            if (evt.getSource() == txtRpm) {
                txtCelular.requestFocus();
            }
            if (evt.getSource() == txtCel_otros) {
                txtRpm.requestFocus();
            }
            if (evt.getSource() == cmbEstdCivCli) {
                txtCel_otros.requestFocus();
            }
           
              if (evt.getSource() == cmbSexo) {
                cmbEstdCivCli.requestFocus();
            }
            if (evt.getSource() == cmbTrato) {
                cmbSexo.requestFocus();
            }
            if (evt.getSource() == txtIdUbigeo){
               cmbTrato.requestFocus();
            }

             if (evt.getSource() == txtDireccion){
               txtIdUbigeo.requestFocus();
            }
             if (evt.getSource() == txtReferencias ){
               txtDireccion.requestFocus();
            }
             if(evt.getSource() == txtEmail){
               txtReferencias.requestFocus();
             }
            if (evt.getSource() == cmbCargo){
               txtEmail.requestFocus();
             }
             if (evt.getSource() == txtHobbie)
               cmbCargo.requestFocus();

              // The date picker is a child of pnlCab, so it also carries the navigation listener
              // and Up returns to the hobby field.
              if (evt.getSource() == txtFecNac)
               txtHobbie.requestFocus();

        }
    }
    // Loads the combos in sequence: civil status, then trato, then cargo (and the contact when editing)
    private void cargarEstadoCivilCli() {
        // doInBackground runs on a worker thread and stores the rows in tblEstdCli; done runs on
        // the event thread and reads that field instead of calling get.
        SwingWorker work= new SwingWorker(){

        @Override
        protected Object doInBackground() throws Exception {
           LogCli= new LogCliente();
           IdCli=new IdCliente();
           // The civil-status query is called with an empty condition and op 1.
           IdCli.setCondicion("");
           IdCli.setOp(1);
           tblEstdCli=LogCli.SelecEstadoCivil(IdCli);
           return tblEstdCli;
        }
        protected void done(){
            try {
                cboEstdCivCli = new ComboBoxDataModel();
                cboEstdCivCli.CargarDatosProcedure(1,0,tblEstdCli);
                cmbEstdCivCli.setModel(cboEstdCivCli);
                // The next loader starts only after this model is installed. If one of the caught
                // exceptions is thrown, it is logged and the chain stops, so the trato and cargo
                // combos stay on placeholders and Editar is not called.
                cargarEstadoTrato();
            } catch (SQLException ex) {
                 Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                 Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                 Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                 Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
            }


        }
       };
       work.execute();
    }

        /**
         * Second link of the chain: it loads the rows whose idtabla is '10' into the trato combo,
         * then starts the cargo loader.
         */
        private void cargarEstadoTrato() {
            SwingWorker work= new SwingWorker(){
            @Override
            protected Object doInBackground() throws Exception {
               LogT= new LogTablas();
               IdS=new IdSistema();
               IdS.setCondicion(" where idtabla='10'");
               tblTrato=LogT.v_listar_tablas(IdS);
               return tblTrato;
            }
            protected void done(){
                try {
                    cboTrato = new ComboBoxDataModel();
                    cboTrato.CargarDatosProcedure(1,0,tblTrato);
                    cmbTrato.setModel(cboTrato);
                    cargarCargo();
                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                   Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }


            }
            };
            work.execute();
        }

        /**
         * Third and last link: it loads the rows whose idtabla is '02' into the cargo combo.
         */
        private void cargarCargo() {
          SwingWorker work= new SwingWorker(){
            @Override
            protected Object doInBackground() throws Exception {
               LogT= new LogTablas();
               IdS=new IdSistema();
               IdS.setCondicion("where idtabla='02' ");
               tblCargo=LogT.v_listar_tablas(IdS);
               return tblCargo;
            }
          protected void done(){
                try {
                    cboCargo = new ComboBoxDataModel();
                    cboCargo.CargarDatosProcedure(1,0,tblCargo);
                    cmbCargo.setModel(cboCargo);
                    // Only edit mode continues past this point, by loading the contact once every
                    // combo model it selects into is ready.
                    if (op==2) Editar(cod_contacto);

                } catch (SQLException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                   Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
          }
           
         };
         work.execute();
        }

      /**
       * Builds an IdContacto from the current field values and saves it through LogContacto. It
       * reads the selected values of cboEstdCivCli, cboCargo and cboTrato, so it relies on the
       * loading chain having built all three models.
       */
      private void Grabar() {
        IdC= new IdContacto();
        LogC= new LogContacto();
        IdC.setOp(op);
        IdC.setIdContacto(txtId.getText());
        // Nombre is sent empty. The company text goes to Ape_paterno, and the name text goes to
        // both Ape_materno and Datos.
        IdC.setNombre("");
        IdC.setApe_paterno(txtEmpresa.getText());
        IdC.setApe_materno(txtApeNom.getText());
        IdC.setNroDocumento(txtNroDocumento.getText());
        IdC.setIddistrito(txtIdUbigeo.getText());
        IdC.setDireccion(txtDireccion.getText());
        IdC.setCelular(txtCelular.getText());
        IdC.setRpm(txtRpm.getText());
        // The "other mobiles" box is sent as Rpc.
        IdC.setRpc(txtCel_otros.getText());
        IdC.setTelefono(txtTelefono.getText());
        IdC.setFax(txtFax.getText());
        IdC.setOtros_tlf(txtTlfOtros.getText());
        if (chkPrincipal.isSelected())
            IdC.setPrincipal(true);
        else
            IdC.setPrincipal(false);
        // The active flag is sent twice, as a boolean and as a letter: "A" when ticked and "I"
        // otherwise.
        if (chkEstado.isSelected()){
            IdC.setEstado(true);
            IdC.setEstado_s("A");
        }else{
        IdC.setEstado(false);
        IdC.setEstado_s("I");
        }
        IdC.setIdcliente(txtIdCliente.getText());
        // Civil status, cargo and trato are sent as the selected stored values from the data
        // models, while sex is sent as the combo's text, "M" or "F" after validation.
        IdC.setEstadocivil(cboEstdCivCli.getSelectedValue().toString());
        IdC.setSexo(cmbSexo.getSelectedItem().toString());
        IdC.setReferencias(txtReferencias.getText());
        IdC.setEmail(txtEmail.getText());
        IdC.setHobbie(txtHobbie.getText());
        DateTime fec_nac;
        // The birth date is set only when Validafecha accepts the picker; otherwise Fecha stays
        // unset on the new IdContacto. Timestamp.toString formats the date as yyyy-mm-dd
        // hh:mm:ss.fffffffff.
        if (format.Validafecha(this.txtFecNac)) {
            fec_nac = new DateTime(txtFecNac.getDate());
            IdC.setFecha(new Timestamp(fec_nac.GetDate().getTime()).toString());
        }
        IdC.setIdCargo(cboCargo.getSelectedValue().toString());
        IdC.setIdTipo_Trato(cboTrato.getSelectedValue().toString());
        IdC.setDatos(txtApeNom.getText());
        Object obj []=LogC.GrabarContactoCliente(IdC);
        // A first element equal to "ok" means success. Otherwise the whole returned array is shown
        // as the message, and JOptionPane renders each element on its own line.
        if (obj[0].equals("ok")){
            JOptionPane.showMessageDialog(this,"Proceso efectuado con exito","Aviso",JOptionPane.INFORMATION_MESSAGE);
       }
        else{
           JOptionPane.showMessageDialog(this,obj,"Aviso",JOptionPane.ERROR_MESSAGE);
        }           
    }

      /**
       * The picker is configured through the static IdSistema.setOpe before it is built. Because
       * setOpe is static, the setting is shared by every form that uses it.
       */
      private void seleccionarUbigeo() {

        IdSistema.setOpe(4);
        frmListado v= new frmListado(null,true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // The code and name are read from frmListado's static getters once setVisible returns, and
        // they overwrite both ubigeo fields.
        this.txtIdUbigeo.setText(frmListado.getCodigo());
       this.txtUbigeo.setText(frmListado.getNombre());  

    }

    /**
     * Looks up the typed ubigeo code by iddistrito and falls back to the picker when nothing
     * matches.
     */
    private void CargarUbigeo() {
        IdProvincia idProv=new IdProvincia();
        LogProvincia clsProv=new LogProvincia();
         if (this.txtIdUbigeo.getText().length()>0){
           // Single quotes are doubled here in the same way as in Editar's query.
           idProv.setCondicion( " WHERE iddistrito=  '"+this.txtIdUbigeo.getText().replace("'", "''")+ "' order by iddistrito");
           idProv.setOp(1);
           ListTableModel tableListado=clsProv.SeleccionarUbigeo(idProv);
            // A match leaves both fields as typed; txtUbigeo is not filled from the result here.
            if (tableListado.getRowCount()==0)
                this.seleccionarUbigeo();
      }
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnGrabar;
    /**
     * Ticked sends estado "A" and unticked sends "I" when Grabar runs.
     */
    private javax.swing.JCheckBox chkEstado;
    /**
     * Sent as the contact's principal flag; Editar ticks it from column 4.
     */
    private javax.swing.JCheckBox chkPrincipal;
    private javax.swing.JComboBox cmbCargo;
    private javax.swing.JComboBox cmbEstdCivCli;
    private javax.swing.JComboBox cmbSexo;
    private javax.swing.JComboBox cmbTrato;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlCabContainer;
    private javax.swing.JTextField txtApeNom;
    private javax.swing.JTextField txtCel_otros;
    private javax.swing.JTextField txtCelular;
    private javax.swing.JTextField txtCliente;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtEmail;
    private javax.swing.JTextField txtEmpresa;
    private javax.swing.JTextField txtFax;
    private javax.swing.JTextField txtFecAudit;
    private org.jdesktop.swingx.JXDatePicker txtFecNac;
    private javax.swing.JTextField txtHobbie;
    private javax.swing.JTextField txtHoraAudit;
    private javax.swing.JTextField txtId;
    private javax.swing.JTextField txtIdCliente;
    /**
     * The ubigeo code that validarDatos requires before Grabar can run.
     */
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtReferencias;
    private javax.swing.JTextField txtRpm;
    private javax.swing.JTextField txtTelefono;
    private javax.swing.JTextField txtTlfOtros;
    private javax.swing.JTextField txtUbigeo;
    private javax.swing.JTextField txtUsuario;
    // End of variables declaration//GEN-END:variables

}
