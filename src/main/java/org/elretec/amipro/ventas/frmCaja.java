package org.elretec.amipro.ventas;

/** The cash desk's sales screen, missing from the sources: its callers (frmImprimirPedidos, frmDocumentacionCreditos) only name it. */
public class frmCaja extends javax.swing.JInternalFrame {
}
