package org.elretec.amipro.componentes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A text field that shows a grey hint while it is empty, and the icon /resources/&lt;icon&gt;.png
 * at its left (none when icon is ""). It takes the font and border of the field that it is made
 * from.
 */
public class JTextFieldHint extends JTextField {

    private final ImageIcon icono;
    private final String hint;

    public JTextFieldHint(JTextField campo, String icon, String hint) {
        this.hint = hint;
        // The font and border are copied once, at construction. Later changes to campo are not
        // followed.
        this.icono = preparar(this, campo, icon);
    }

    /** The same, with the field's width in columns. */
    public JTextFieldHint(JTextField campo, String icon, String hint, int columnas) {
        this(campo, icon, hint);
        setColumns(columnas);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The hint shows whenever the text is empty, whether or not the field has the focus.
        pintar(this, g, icono, getText().isEmpty() ? hint : null);
    }

    /** Gives the field the font and border of campo, with room for the icon; returns the icon (null when none). */
    static ImageIcon preparar(JComponent campoNuevo, JComponent campo, String icon) {
        // An empty icon name skips the lookup. A missing resource also gives a null icon, and then
        // no room is left for it.
        URL url = icon.isEmpty() ? null : JTextFieldHint.class.getResource("/resources/" + icon + ".png");
        ImageIcon icono = url == null ? null : new ImageIcon(url);
        campoNuevo.setFont(campo.getFont());
        // The left padding is the icon's width plus 4. For example, a 16 px icon adds 20 px inside
        // campo's own border.
        int izquierda = icono == null ? 0 : icono.getIconWidth() + 4;
        campoNuevo.setBorder(BorderFactory.createCompoundBorder(campo.getBorder(), BorderFactory.createEmptyBorder(0, izquierda, 0, 0)));
        return icono;
    }

    /** Paints the icon at the field's left and, when hint is not null, the hint in grey. */
    static void pintar(JComponent c, Graphics g, ImageIcon icono, String hint) {
        Insets in = c.getInsets();
        if (icono != null) {
            // The icon is drawn 2 px left of the text start and centred vertically. With a 16 px
            // icon it starts at in.left - 18, leaving 2 px on each side.
            icono.paintIcon(c, g, in.left - icono.getIconWidth() - 2, (c.getHeight() - icono.getIconHeight()) / 2);
        }
        if (hint != null) {
            g.setColor(Color.GRAY);
            // The baseline is chosen to centre the text's height vertically in the field.
            g.drawString(hint, in.left, (c.getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
