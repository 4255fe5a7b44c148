package org.elretec.amipro.ventas;

/**
 * The screen that registers credit applications (ventas.solicitud_credito), missing from the sources.
 * It holds only what its one caller uses: the credit simulator (creditos.frmSilimuadorCreditos) builds
 * one and reads nothing from it.
 */
public class frmGenSolicitudCredito extends javax.swing.JInternalFrame {

    /**
     * Only the title is set; the screen has no fields or actions.
     */
    public frmGenSolicitudCredito() {
        setTitle("SOLICITUD DE CREDITO");
    }
}
