package org.elretec.amipro.servicios;

import javax.swing.JInternalFrame;

/**
 * The service orders screen, missing from the sources: the forms that name it use it only as the
 * name of their log (frmServicios.class), so it holds nothing else.
 */
public class frmServicios extends JInternalFrame {
}
