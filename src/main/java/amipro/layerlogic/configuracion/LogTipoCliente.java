package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;

/** Client types. The activities screen only holds a field of this type; the client screens read through it. */
public class LogTipoCliente extends Datos {
}
