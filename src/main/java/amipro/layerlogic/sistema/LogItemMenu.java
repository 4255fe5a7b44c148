package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;

/**
 * The menu rows of seguridad.menus.
 */
public class LogItemMenu extends Datos {
}
