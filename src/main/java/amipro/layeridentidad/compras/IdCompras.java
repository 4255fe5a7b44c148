package amipro.layeridentidad.compras;

/** What the purchase and credit forms hand to their Log classes; condicion is the WHERE/ORDER part of a query. */
public class IdCompras {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
