package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;

/**
 * Logic of the encryption of the users' keys; the forms that make it call nothing on it (the
 * passwords are encrypted with org.amipro.TableModel.StringEncrypter).
 */
public class LogEncmdc extends Datos {
}
