package org.elretec.amipro.componentes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;
import javax.swing.BorderFactory;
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
        URL url = icon.isEmpty() ? null : getClass().getResource("/resources/" + icon + ".png");
        this.icono = url == null ? null : new ImageIcon(url);
        setFont(campo.getFont());
        int izquierda = icono == null ? 0 : icono.getIconWidth() + 4;
        setBorder(BorderFactory.createCompoundBorder(campo.getBorder(), BorderFactory.createEmptyBorder(0, izquierda, 0, 0)));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Insets in = getInsets();
        if (icono != null) {
            icono.paintIcon(this, g, in.left - icono.getIconWidth() - 2, (getHeight() - icono.getIconHeight()) / 2);
        }
        if (getPassword().length == 0) {
            g.setColor(Color.GRAY);
            g.drawString(hint, in.left, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
