package amipro.layeridentidad.sistema;

/**
 * A store (sistema.tienda) as the forms hand it to LogTienda: condicion is the WHERE/ORDER part
 * that a query appends.
 */
public class IdTienda {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
