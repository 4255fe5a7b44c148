package org.elretec.amipro.utilidades;

/** The network data of this computer; frmPedidos only declares a field of this type. */
public class InfoNet {
}
