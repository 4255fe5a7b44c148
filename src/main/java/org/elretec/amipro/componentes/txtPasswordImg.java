package org.elretec.amipro.componentes;

import java.awt.Graphics;
import javax.swing.ImageIcon;
import javax.swing.JPasswordField;

/**
 * The password field of JTextFieldHint: a grey hint while it is empty and the icon
 * /resources/&lt;icon&gt;.png at its left, with the font and border of the field it is made from.
 */
public class txtPasswordImg extends JPasswordField {

    private final ImageIcon icono;
    private final String hint;

    public txtPasswordImg(JPasswordField campo, String icon, String hint) {
        this.hint = hint;
        // This uses the same preparar and pintar as JTextFieldHint, so the two fields look alike.
        this.icono = JTextFieldHint.preparar(this, campo, icon);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Emptiness is checked with getPassword(), because JPasswordField's getText() is
        // deprecated.
        JTextFieldHint.pintar(this, g, icono, getPassword().length == 0 ? hint : null);
    }
}
