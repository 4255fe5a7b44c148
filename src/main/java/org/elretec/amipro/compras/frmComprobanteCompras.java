package org.elretec.amipro.compras;

/**
 * The purchase voucher screen, missing from the sources. It holds only the name that the purchase
 * order screen (frmOrdenCompras) logs under.
 */
public class frmComprobanteCompras extends javax.swing.JInternalFrame {
}
