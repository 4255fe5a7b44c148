package amipro.layeridentidad.configuracion;

/**
 * Delivery times (configuracion.tiempo_entrega) that the forms ask LogTiempoEntrega for: condicion is the WHERE/ORDER part of
 * the query.
 */
public class IdTiempoEntrega {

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
