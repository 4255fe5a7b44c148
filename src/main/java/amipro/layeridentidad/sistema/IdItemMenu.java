package amipro.layeridentidad.sistema;

/**
 * A menu row of seguridad.menus as the menu and security forms hand it to LogItemMenu.
 */
public class IdItemMenu {
}
