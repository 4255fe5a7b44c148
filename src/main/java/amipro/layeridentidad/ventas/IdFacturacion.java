package amipro.layeridentidad.ventas;

import amipro.layeridentidad.operaciones.IdMovimientosCaja;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query. A sale is a cash movement too: the cash screens hand one to the
 * movements' queries (LogMovimientosCaja) in a variable of that type.
 */
public class IdFacturacion extends IdMovimientosCaja {
}
