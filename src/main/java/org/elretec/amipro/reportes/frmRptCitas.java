package org.elretec.amipro.reportes;

/** The appointments report is missing from the sources; tramites.frmRptplacas only names it (its log). */
public class frmRptCitas extends javax.swing.JInternalFrame {
}
