package org.elretec.amipro.reportes;

/** The technicians' productivity screen is missing from the sources; frmReporteEmcuestaTsi only names it (its log). */
public class frmReporteProductividadTecnicos extends javax.swing.JInternalFrame {
}
