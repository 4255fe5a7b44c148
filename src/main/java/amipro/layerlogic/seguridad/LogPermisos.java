package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;

/**
 * The users' rights. User management makes one when it lists a menu's items; the rights are
 * written by LogUsuarios.
 */
public class LogPermisos extends Datos {
}
