package org.elretec.JTextFildIcon;

import javax.swing.JTextField;

/** A text field of the forms' designer palette; the forms create it as a plain text field. */
public class JTexFieldIcon extends JTextField {
}
