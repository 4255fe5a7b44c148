/*
 * Shows a question dialog and records the user's answer in OP_ACEPTA before disposing. Aceptar,
 * Enter, Cancelar and Escape all go through cerrar. The window's close button disposes directly
 * and leaves OP_ACEPTA at its starting value. With modal true, the caller's setVisible(true)
 * blocks until the dialog closes, and OP_ACEPTA can be read after that.
 */
package org.elretec.amipro.utilidades;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Confirmation dialog with Aceptar and Cancelar. The message may hold HTML such as "<br/>" line
 * breaks. Once it closes, OP_ACEPTA is 1 if the user accepted (Aceptar or Enter) and 0 if the user
 * cancelled, closed the window or pressed Escape.
 */
public class JOptionMessage extends JDialog {

    /**
     * Starts at 0, so any exit that skips cerrar reads as a refusal.
     */
    public int OP_ACEPTA = 0;

    public JOptionMessage(Frame parent, String mensaje, String titulo, boolean modal) {
        super(parent, titulo, modal);
        initComponents(mensaje);
    }

    private void initComponents(String mensaje) {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);

        // Wrapping the message in html tags makes the label render it as HTML. The message is not
        // escaped, so a < or & in plain text is read as markup.
        JLabel lblMensaje = new JLabel("<html>" + mensaje + "</html>", UIManager.getIcon("OptionPane.questionIcon"), JLabel.LEFT);
        lblMensaje.setIconTextGap(12);
        lblMensaje.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
        getContentPane().add(lblMensaje, BorderLayout.CENTER);

        JButton btnAceptar = new JButton("Aceptar");
        btnAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cerrar(1);
            }
        });
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cerrar(0);
            }
        });
        JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotones.add(btnAceptar);
        pnlBotones.add(btnCancelar);
        getContentPane().add(pnlBotones, BorderLayout.SOUTH);

        // Enter presses Aceptar while the dialog has the focus.
        getRootPane().setDefaultButton(btnAceptar);
        // Registered on the root pane for the whole window, so Escape cancels whichever button has
        // the focus.
        getRootPane().registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cerrar(0);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * The answer is stored before dispose, so it is already set when a modal caller's setVisible
     * returns.
     */
    private void cerrar(int opcion) {
        OP_ACEPTA = opcion;
        dispose();
    }
}
