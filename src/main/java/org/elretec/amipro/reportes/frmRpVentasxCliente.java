package org.elretec.amipro.reportes;

/** The sales-by-client report is missing from the sources; the client sheets only name it (their logs). */
public class frmRpVentasxCliente {
}
