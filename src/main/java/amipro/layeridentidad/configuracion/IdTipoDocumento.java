package amipro.layeridentidad.configuracion;

import amipro.layeridentidad.sistema.IdSistema;

/**
 * A kind of identity document (configuracion.tipodocumento) as the client screens hand it to LogTipoDocumento, as the generic record IdSistema.
 */
public class IdTipoDocumento extends IdSistema {

}
