package amipro.layeridentidad.sistema;

/**
 * A menu row of seguridad.menus as the menu and security forms hand it to LogItemMenu;
 * condicion is the WHERE/ORDER part of a query.
 */
public class IdItemMenu {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
