package org.elretec.amipro.componentes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTextField;

/**
 * A text field that shows a grey hint while it is empty and, when the named image exists, an icon
 * (/resources/icono.png) at its left. The field handed in lends its font and border.
 */
public class JTextFieldHint extends JTextField {

    private final String hint;
    private ImageIcon icono;

    public JTextFieldHint(JTextField campo, String icono, String hint) {
        this.hint = hint;
        setFont(campo.getFont());
        URL url = icono == null || icono.isEmpty() ? null : getClass().getResource("/resources/" + icono + ".png");
        if (url != null) {
            this.icono = new ImageIcon(url);
            setBorder(BorderFactory.createCompoundBorder(campo.getBorder(),
                    BorderFactory.createEmptyBorder(0, this.icono.getIconWidth() + 4, 0, 0)));
        }
    }

    /** The same, with the field's width in columns. */
    public JTextFieldHint(JTextField campo, String icono, String hint, int columnas) {
        this(campo, icono, hint);
        setColumns(columnas);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Insets in = getInsets();
        if (icono != null) {
            icono.paintIcon(this, g, in.left - icono.getIconWidth() - 2, (getHeight() - icono.getIconHeight()) / 2);
        }
        if (getText().isEmpty() && hint != null) {
            g.setColor(Color.GRAY);
            g.drawString(hint, in.left, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
