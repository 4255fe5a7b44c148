package org.elretec.amipro.ventas;

/**
 * The sales document viewer that the report screens log their report errors under (Logger name
 * only here); the viewer itself is not in the sources.
 */
public class frmVisorVentas {
}
