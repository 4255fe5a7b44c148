package org.elretec.amipro.seguridad;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * The "Cargando...." panel: an undecorated dialog (its callers make its background transparent,
 * which a decorated window refuses) with the loading image; a click or a key closes it.
 */
public class pnlPreload extends javax.swing.JDialog {

    public pnlPreload(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must be set before the dialog becomes displayable. Callers make the background
        // transparent, which needs an undecorated window.
        setUndecorated(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JLabel lbl = new JLabel("Cargando....", new javax.swing.ImageIcon(getClass().getResource("/resources/preview.gif")), JLabel.CENTER);
        getContentPane().add(lbl);
        lbl.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                dispose();
            }
        });
        // Keys reach this listener only while the dialog itself has focus. The click listener
        // covers the label.
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                dispose();
            }
        });
    }
}
