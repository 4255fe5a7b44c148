package org.elretec.amipro.utilidades;

/**
 * Number-entry helper that the product form keeps as solNumero; the form creates it and calls
 * none of its members.
 */
public class setValNumeros {
}
