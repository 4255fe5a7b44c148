package org.elretec.amipro.compras;

/** The expenses register screen, missing from the sources; its callers only name it (a logger's name). */
public class frmRegGastos {
}
