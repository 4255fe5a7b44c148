package amipro.layeridentidad.sistema;

/** A query on the exchange rates (sistema.tipocambio): condicion is its WHERE/ORDER part. */
public class IdTipoCambio {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
