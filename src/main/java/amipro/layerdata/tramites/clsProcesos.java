package amipro.layerdata.tramites;

/**
 * The data layer of the tramites processes. Menus.backup names it only as the logger of its errors.
 */
public class clsProcesos {
}
