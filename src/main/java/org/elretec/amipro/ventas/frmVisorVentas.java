package org.elretec.amipro.ventas;

/**
 * The sales viewer dialog, missing from the sources; the credit and cash forms only log their
 * report errors under its name.
 */
public class frmVisorVentas extends javax.swing.JDialog {
}
