package org.elretec.amipro.almacen;

import javax.swing.JInternalFrame;

/**
 * The vehicle stock screen, missing from the sources: frmStokporAlmacen uses it only as the name
 * of its log (frmStokVehicular.class), so it holds nothing else.
 */
public class frmStokVehicular extends JInternalFrame {
}
