package org.elretec.amipro.seguridad;

/**
 * The user form. User management names it only as the logger of the errors of its post combo.
 */
public class frmUsuario {
}
