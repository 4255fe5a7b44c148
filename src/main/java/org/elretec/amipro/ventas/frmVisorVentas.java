package org.elretec.amipro.ventas;

import javax.swing.JDialog;

/**
 * The sales document viewer, missing from the sources: the warehouse screens use it only as the
 * name of their log (frmVisorVentas.class), so it holds nothing else yet.
 */
public class frmVisorVentas extends JDialog {
}
