package amipro.layeridentidad.configuracion;

import amipro.layeridentidad.sistema.IdSistema;

/**
 * A client type, handed to the Log classes as the generic record IdSistema.
 */
public class IdTipoCliente extends IdSistema {

}
