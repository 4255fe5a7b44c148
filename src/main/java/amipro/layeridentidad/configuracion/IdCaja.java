package amipro.layeridentidad.configuracion;

/**
 * A cash box as the forms hand it to the logic classes. The system date screen hands an empty one
 * when it closes the dates.
 */
public class IdCaja {
}
