/*
 * Modal confirmation dialog: the caller opens it, waits for it to close and then reads
 * op_valida_log. validar sends the trimmed user and the encrypted password to the same validation
 * that login uses. A message starting with Bien sets the flag to 1 and closes the dialog; any
 * other message is shown and the password is cleared.
 */
package org.elretec.amipro.seguridad;

import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layerlogic.seguridad.LogUsuarios;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import org.amipro.TableModel.StringEncrypter;

/**
 * Asks for a user and password before a protected operation (the system flag that the calling
 * screen reads). op_valida_log is 1 once an active user's password was given, else 0.
 */
public class frmUsuarioConfirm extends javax.swing.JDialog {

    /**
     * Stays 0 when the dialog is cancelled or closed by its frame, so 0 is the refusal value that
     * callers see.
     */
    public int op_valida_log = 0;
    private final JTextField txtUsuario = new JTextField(15);
    private final JPasswordField txtClave = new JPasswordField(15);
    private final JButton btnAceptar = new JButton("Aceptar");
    private final JButton btnCancelar = new JButton("Cancelar");

    public frmUsuarioConfirm(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("CONFIRMACION DE USUARIO");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel p = new JPanel(new GridLayout(3, 2, 5, 5));
        p.add(new JLabel("Usuario :"));
        p.add(txtUsuario);
        p.add(new JLabel("Clave :"));
        p.add(txtClave);
        p.add(btnAceptar);
        p.add(btnCancelar);
        getContentPane().add(p);
        // Enter anywhere in the dialog presses Aceptar.
        getRootPane().setDefaultButton(btnAceptar);
        btnAceptar.addActionListener(e -> validar());
        btnCancelar.addActionListener(e -> dispose());
    }

    private void validar() {
        IdUsuarios IdUss = new IdUsuarios();
        IdUss.setCamp2(txtUsuario.getText().trim());
        IdUss.setCamp1(new StringEncrypter("").encrypt(new String(txtClave.getPassword())));
        String mensaje = new LogUsuarios().Validar(IdUss);
        if (mensaje.startsWith("Bien")) {
            op_valida_log = 1;
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, mensaje, "Alerta", JOptionPane.INFORMATION_MESSAGE);
            txtClave.setText("");
        }
    }
}
