package org.elretec.amipro.ventas;

/**
 * The cash desk's sales screen, missing from the sources: the orders' printing panel
 * (frmImprimirPedidos) and the credit documents screen only log their errors under its name.
 */
public class frmCaja extends javax.swing.JInternalFrame {
}
