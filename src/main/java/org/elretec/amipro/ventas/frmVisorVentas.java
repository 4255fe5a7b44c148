package org.elretec.amipro.ventas;

import javax.swing.JDialog;

/**
 * The sales viewer, missing from the sources. The sales, cash, credit and warehouse forms name it
 * as the name of their log (frmVisorVentas.class); only the order printing screen opens it (with
 * the sale's header and lines), and that one adds what it calls.
 */
public class frmVisorVentas extends JDialog {
}
