package org.elretec.amipro.componentes;

/** The dark panel that the payment viewers lay their totals on; the forms set its look and contents. */
public class frmPanelTotals extends javax.swing.JPanel {
}
