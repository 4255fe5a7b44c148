package org.elretec.amipro.componentes;

/** The green-lettered label of the totals panels (the amount to collect). */
public class JLabelFontverde extends javax.swing.JLabel {

    public JLabelFontverde() {
        setForeground(new java.awt.Color(0, 204, 0));
        // Right alignment lines up the amounts in the totals panels.
        setHorizontalAlignment(RIGHT);
    }
}
