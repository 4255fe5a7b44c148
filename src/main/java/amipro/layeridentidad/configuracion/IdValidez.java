package amipro.layeridentidad.configuracion;

/**
 * Validity periods (configuracion.validez) that the forms ask LogValidez for: condicion is the WHERE/ORDER part of
 * the query.
 */
public class IdValidez {

    /**
     * Starts as "" rather than null, so the query appends nothing when no condition is set.
     */
    private String condicion = "";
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
