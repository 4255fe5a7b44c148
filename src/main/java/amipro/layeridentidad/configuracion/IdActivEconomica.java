package amipro.layeridentidad.configuracion;

import amipro.layeridentidad.sistema.IdSistema;

/**
 * An economic activity (configuracion.actividad) as the client screens hand it to LogActivEconomica, as the generic record IdSistema.
 */
public class IdActivEconomica extends IdSistema {

}
