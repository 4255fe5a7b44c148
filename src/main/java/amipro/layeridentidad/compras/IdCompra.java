package amipro.layeridentidad.compras;

/** A search of the purchases (compras.listados.frmSearchCompras): condicion is the WHERE/ORDER part of the query. */
public class IdCompra {

    /**
     * Starts empty rather than null.
     */
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
