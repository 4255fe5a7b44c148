package amipro.layeridentidad.almacen;

/**
 * A remission or transfer guide (almacen.guiaremision) as the forms hand it to LogGuiaremision:
 * condicion is the WHERE/ORDER part of a query.
 */
public class IdGuiaremision {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
