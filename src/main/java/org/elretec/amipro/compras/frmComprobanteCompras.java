package org.elretec.amipro.compras;

/**
 * The purchase document screen that the daily sales statistics log their month-list errors under
 * (Logger name only here); the purchase part adds what its own callers use.
 */
public class frmComprobanteCompras {
}
