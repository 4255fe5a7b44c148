package org.galvebex.ventas;

/**
 * The sales register screen, missing from the sources. It holds only the name that the purchase
 * register (org.galvebex.compras.frmRegistrocompras) logs its errors under.
 */
public class frmRegistroventas extends javax.swing.JInternalFrame {
}
