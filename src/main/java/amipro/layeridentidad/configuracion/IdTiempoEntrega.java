package amipro.layeridentidad.configuracion;

/** A query on the delivery terms (configuracion.tiempoentrega): condicion is its WHERE/ORDER part. */
public class IdTiempoEntrega {

    /**
     * Starts empty rather than null, so an unset condition adds nothing to the query.
     */
    private String condicion = "";
    /**
     * Starts at 0 when unset.
     */
    private int op;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
