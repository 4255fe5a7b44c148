/*
 * Loads one credit installment by id into an editable dialog and saves the edited capital,
 * interest, late charge, due date and letter number back through LogCreditos. The data-taking
 * constructor queries the installment into a ListTableModel and copies row 0 into the fields,
 * formatting amounts as money. Document listeners on the capital, interest and mora fields keep
 * the disabled total field equal to their sum as the user types. The Grabar button runs validar
 * and then Grabar, which strips the money formatting, fills an IdCreditos with op 1 and reads the
 * outcome from that same object's return code. Salir or Escape hides the dialog.
 */
package org.elretec.amipro.creditos;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmEditarCuotas extends javax.swing.JDialog {

    /**
     * Query holder for the load; only its condition is set, and it is rebuilt on every
     * LLenarCuotas call.
     */
    private IdCompras      idComp;
    private LogCreditos    logC;
    /**
     * Result of the load query; only row 0 is ever read, by fixed column index.
     */
    private ListTableModel tblCuotas;
    /**
     * Money helper used in both directions: FormatMoney for display and QuitarFormatNumer to turn
     * displayed text back into parseable numbers.
     */
    private clsUtilidades  format = new clsUtilidades();
    /**
     * Filled in Grabar and read again after GrabarCuotas, because the save call reports success
     * through this object's OpRet.
     */
    private IdCreditos     IdC;
    private LogCreditos    LogC;
    /**
     * Installment id taken from the caller's list; it is the save key and also the title of every
     * validation message box.
     */
    private String         idcuota;

    /**
     * Creates new form frmEditarCuotas
     */
    public frmEditarCuotas(java.awt.Frame parent, boolean modal) {
        // Builds only the layout and loads no installment; main opens the dialog through this
        // constructor.
        super(parent, modal);
        initComponents();
    }

    public frmEditarCuotas(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        // Must run before LLenarCuotas, which writes into the components created here.
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/Graph_c20.png")).getImage());
        // The caller's list must hold the installment id as its first element; other elements are
        // not read.
        this.idcuota = data.get(0).toString();
        LLenarCuotas(data.get(0).toString());
        this.txtFechaVence.setFormats(new String[]{"dd/MM/yyyy"});
        // Listeners are attached only after LLenarCuotas, so the loaded total is shown as stored
        // instead of being recomputed by the initial setText calls.
        setJTexFieldChanged_filtrar(txtInteres);
        setJTexFieldChanged_filtrar(txtMontoCapital);
        setJTexFieldChanged_filtrar(txtMora);
    }

    /**
     * Fills every field from the first row matching the id. Column map used: 1 id, 2 number, 3 due
     * date, 4 capital, 5 interest, 6 total, 7 amortization, 14 letter number, 20 balance, 21 mora.
     */
    private void LLenarCuotas(String idcuota) {
        idComp = new IdCompras();
        logC = new LogCreditos();
        // escape single quotes so the id cannot break out of the SQL literal
        idComp.setCondicion(" where idcuota= '" + idcuota.replace("'", "''") + "' order by nrocuota asc");
        tblCuotas = logC.lista_cutotas_ctas_xpagar(idComp);

        // The letter number is the only column checked for null; every other column used below is
        // read with toString, so it must be non-null or a NullPointerException ends the load.
        if (tblCuotas.getValueAt(0, 14) != null) {
            txtNroLetra.setText(tblCuotas.getValueAt(0, 14).toString());
        }

        txtIdcuota.setText(tblCuotas.getValueAt(0, 1).toString());
        txtNroCuota.setText(tblCuotas.getValueAt(0, 2).toString());
        txtMontoCapital.setText(format.FormatMoney(tblCuotas.getValueAt(0, 4).toString()));
        txtInteres.setText(format.FormatMoney(tblCuotas.getValueAt(0, 5).toString()));
        txtMora.setText(format.FormatMoney(tblCuotas.getValueAt(0, 21).toString()));
        txtTotalCuota.setText(format.FormatMoney(tblCuotas.getValueAt(0, 6).toString()));
        txtAmottizacion.setText(format.FormatMoney(tblCuotas.getValueAt(0, 7).toString()));
        txtSaldo.setText(format.FormatMoney(tblCuotas.getValueAt(0, 20).toString()));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha1 = new Date(formato.format(tblCuotas.getValueAt(0, 3)));
        // Timestamp.valueOf needs the column text in yyyy-mm-dd hh:mm:ss form with optional
        // fractional seconds; any other shape throws IllegalArgumentException.
        Timestamp fecha = Timestamp.valueOf(tblCuotas.getValueAt(0, 3).toString());

        // Timestamp extends java.util.Date, so the picker takes it directly.
        txtFechaVence.setDate(fecha);
    }

    /**
     * Checks only that the three editable amounts are non-blank, in the order capital, interest,
     * mora, and stops at the first blank one, focusing it and selecting its text. Numeric parsing
     * is left to Grabar. Example: capital "100.00", interest empty, so interest gets the message
     * and focus, mora is not checked, and false is returned.
     */
    private boolean validar() {
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtMontoCapital.getText())) {
            res = false;
            txtMontoCapital.requestFocus();
            JOptionPane.showMessageDialog(this, "Ingrese el monto capital", this.idcuota,
                    JOptionPane.INFORMATION_MESSAGE);
            txtMontoCapital.selectAll();
        } else if (!clsUtilidades.isNotBlank(txtInteres.getText())) {
            res = false;
            txtInteres.requestFocus();
            JOptionPane.showMessageDialog(this, "Ingrese el monto del interes", this.idcuota,
                    JOptionPane.INFORMATION_MESSAGE);
            txtInteres.selectAll();
        } else if (!clsUtilidades.isNotBlank(txtMora.getText())) {
            res = false;
            txtMora.requestFocus();
            JOptionPane.showMessageDialog(this, "Ingrese el monto de la mora", this.idcuota,
                    JOptionPane.INFORMATION_MESSAGE);
            txtMora.selectAll();
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Builds the update record: op 1, dias_credito fixed at 0, estado fixed at "0", the user id
     * from the static frmIngreso.IdUsuario, and amounts parsed from the fields. Total and
     * amortization come from disabled fields, so the total sent is the sum that txtChanged keeps
     * current.
     */
    private void Grabar() {
        IdC = new IdCreditos();
        LogC = new LogCreditos();
        IdC.setOp(1);
        IdC.setIdcuota(this.idcuota);
        IdC.setDias_credito(0);
        // Each amount goes through QuitarFormatNumer before Double.parseDouble, because the fields
        // show FormatMoney output.
        IdC.setCapital(Double.parseDouble(format.QuitarFormatNumer(txtMontoCapital.getText())));
        IdC.setInteres(Double.parseDouble(format.QuitarFormatNumer(txtInteres.getText())));
        IdC.setMonto_cuota(Double.parseDouble(format.QuitarFormatNumer(txtTotalCuota.getText())));
        IdC.setAmortizacion(Double.parseDouble(format.QuitarFormatNumer(txtAmottizacion.getText())));
        IdC.setMora(Double.parseDouble(format.QuitarFormatNumer(txtMora.getText())));
        IdC.setEstado("0");
        IdC.setIdusuario(frmIngreso.IdUsuario);
        DateTime fec = new DateTime(txtFechaVence.getDate());
        // The date DateTime.GetDate returns is sent as Timestamp.toString text, in yyyy-mm-dd
        // hh:mm:ss.f form, with ".0" when there are no fractional seconds.
        IdC.setFecha_caducidad(new Timestamp(fec.GetDate().getTime()).toString());
        IdC.setNro_letra(txtNroLetra.getText());

        // GrabarCuotas returns a message and sets OpRet on IdC; success is decided by OpRet equal
        // to 1, not by the message.
        String msg = LogC.GrabarCuotas(IdC);
        if (IdC.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "Se actualizado correctamente");
        } else {
            // On any other return code the returned message is shown as both text and title.
            MessageBox.Show(msg, msg);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtIdcuota = new javax.swing.JTextField();
        txtNroCuota = new javax.swing.JTextField();
        txtMontoCapital = new javax.swing.JTextField();
        txtMora = new javax.swing.JTextField();
        txtTotalCuota = new javax.swing.JTextField();
        txtAmottizacion = new javax.swing.JTextField();
        txtSaldo = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtFechaVence = new org.jdesktop.swingx.JXDatePicker();
        jLabel11 = new javax.swing.JLabel();
        txtInteres = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtNroLetra = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel8 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        btnSalir = new javax.swing.JButton();

        // Closing from the title bar disposes the dialog; Salir and Escape only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE EDICION DE CUOTAS");
        setPreferredSize(new java.awt.Dimension(500, 200));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Null layout means every component is placed by the absolute setBounds call that follows
        // it.
        jPanel1.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("ID CUOTA :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 5, 100, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText("NRO.CUOTA :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(240, 5, 100, 22);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText("MONTO CUOTA :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(240, 28, 100, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText("MORA :");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(240, 53, 100, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("TOTAL CUOTA :");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(10, 77, 100, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel6.setText("AMORTIZACION :");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(240, 77, 100, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel7.setText("SALDO :");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(10, 102, 100, 22);

        // Id, number, total, amortization and balance fields are disabled and display only; the
        // total changes only through txtChanged.
        txtIdcuota.setEnabled(false);
        jPanel1.add(txtIdcuota);
        txtIdcuota.setBounds(120, 5, 100, 22);

        txtNroCuota.setEnabled(false);
        jPanel1.add(txtNroCuota);
        txtNroCuota.setBounds(360, 5, 100, 22);

        txtMontoCapital.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jPanel1.add(txtMontoCapital);
        txtMontoCapital.setBounds(360, 29, 100, 22);

        txtMora.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jPanel1.add(txtMora);
        txtMora.setBounds(360, 53, 100, 22);

        txtTotalCuota.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtTotalCuota.setEnabled(false);
        jPanel1.add(txtTotalCuota);
        txtTotalCuota.setBounds(120, 77, 100, 22);

        txtAmottizacion.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtAmottizacion.setEnabled(false);
        jPanel1.add(txtAmottizacion);
        txtAmottizacion.setBounds(360, 77, 100, 22);

        txtSaldo.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        txtSaldo.setEnabled(false);
        jPanel1.add(txtSaldo);
        txtSaldo.setBounds(120, 102, 100, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel10.setText("FECHA :");
        jPanel1.add(jLabel10);
        jLabel10.setBounds(10, 28, 100, 22);
        // The picker sits to the right of the "FECHA :" label at row y=28, between the id and
        // interest rows.
        jPanel1.add(txtFechaVence);
        txtFechaVence.setBounds(120, 29, 100, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel11.setText("INTERES :");
        jPanel1.add(jLabel11);
        jLabel11.setBounds(10, 53, 100, 22);

        txtInteres.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jPanel1.add(txtInteres);
        txtInteres.setBounds(120, 53, 100, 22);

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel12.setText("LETRA :");
        jPanel1.add(jLabel12);
        jLabel12.setBounds(230, 100, 90, 30);

        // The letter number uses a larger bold font than the other fields, with its own bold label
        // beside it.
        txtNroLetra.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        txtNroLetra.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jPanel1.add(txtNroLetra);
        txtNroLetra.setBounds(320, 100, 140, 30);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(310, 30));

        jLabel8.setText("     ");
        jToolBar1.add(jLabel8);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAceptarMouseClicked(evt);
            }
        });
        // This action listener is the save path; it fires for mouse clicks and keyboard activation
        // alike.
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel9.setText("     ");
        jToolBar1.add(jLabel9);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        // The toolbar with Grabar and Salir sits above the field panel.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        // Sizes the dialog from component preferred sizes and overrides the preferred size set
        // above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnAceptarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAceptarMouseClicked

    }//GEN-LAST:event_btnAceptarMouseClicked

    /**
     * Saves only when validar passes; a failed check leaves the dialog open with focus on the
     * blank field.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        if (validar()) {
            Grabar();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        // Hiding a modal dialog returns control to the code that opened it.
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus when it is installed; otherwise the default look and feel stays,
            // and any failure to set it is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmEditarCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmEditarCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmEditarCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmEditarCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone run uses the no-data constructor, so the fields start empty.
                frmEditarCuotas dialog = new frmEditarCuotas(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window in standalone mode also exits the JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Attaches one listener that sends insert, remove and change events to printIt.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        // The listener goes on the field's Document, so it also fires for programmatic setText
        // calls, not only for typing.
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Recomputes the total on inserts and removals and ignores CHANGE events, which Swing sends
     * for attribute changes rather than edits to the text.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
    }

    /**
     * Sums capital, interest and mora into the total field. Example: capital "100", interest
     * "15.50", mora blank gives 100 + 15.5 + 0 = 115.5, which is then passed through FormatMoney.
     * Because setText on a field is a remove followed by an insert, a replaced value triggers two
     * recomputes, the first seeing that field blank and counting it as 0.
     */
    private void txtChanged() {
        try {
            double capital = valorCampo(txtMontoCapital);
            double interes = valorCampo(txtInteres);
            double mora = valorCampo(txtMora);
            double total = capital + interes + mora;            
            // Writing the total does not loop back here, since the total field's Document has no
            // listener.
            txtTotalCuota.setText(format.FormatMoney(String.valueOf(total)));
        } catch (NumberFormatException e) {
            // A null parent centres the error on screen; it appears on each keystroke that leaves
            // non-numeric text, and the total keeps its last value.
            JOptionPane.showMessageDialog(null, "Dato ingresado es incorrecto ", "Información", JOptionPane.ERROR_MESSAGE);
        }
    }

    // A blank field counts as zero while the user is typing a new amount.
    private double valorCampo(JTextField txt) {
        if (!clsUtilidades.isNotBlank(txt.getText())) {
            return 0;
        }
        // Whatever QuitarFormatNumer leaves must be plain numeric text, or the
        // NumberFormatException goes up to txtChanged.
        return Double.valueOf(format.QuitarFormatNumer(txt.getText()));
    }

    /**
     * JDialog's constructor calls this before initComponents, so the Escape binding exists for the
     * whole life of the dialog.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener;
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);

            }
        };
        JRootPane root = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

        // WHEN_IN_FOCUSED_WINDOW lets Escape hide the dialog, like Salir, whichever component has
        // focus.
        root.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return root;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTextField txtAmottizacion;
    /**
     * Despite the txt prefix, this is a SwingX date picker; LLenarCuotas and Grabar use it through
     * setDate and getDate, not through text.
     */
    private org.jdesktop.swingx.JXDatePicker txtFechaVence;
    private javax.swing.JTextField txtIdcuota;
    private javax.swing.JTextField txtInteres;
    private javax.swing.JTextField txtMontoCapital;
    private javax.swing.JTextField txtMora;
    private javax.swing.JTextField txtNroCuota;
    private javax.swing.JTextField txtNroLetra;
    private javax.swing.JTextField txtSaldo;
    private javax.swing.JTextField txtTotalCuota;
    // End of variables declaration//GEN-END:variables
}
