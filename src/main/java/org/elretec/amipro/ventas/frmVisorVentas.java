package org.elretec.amipro.ventas;

/**
 * The sales viewer dialog; the credit and cash forms only log their report errors under its name
 * (the sales part adds what its own callers use).
 */
public class frmVisorVentas extends javax.swing.JDialog {
}
