package org.elretec.amipro.reportes;

import javax.swing.JInternalFrame;

/**
 * The appointments report, missing from the sources: tramites.frmRptplacas uses it only as the name
 * of its log (frmRptCitas.class), so it holds nothing else.
 */
public class frmRptCitas extends JInternalFrame {
}
