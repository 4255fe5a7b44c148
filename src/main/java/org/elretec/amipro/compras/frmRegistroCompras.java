package org.elretec.amipro.compras;

/**
 * The purchase register that the report screens log their month-list errors under (Logger name
 * only); the screen itself is not in the sources.
 */
public class frmRegistroCompras {
}
