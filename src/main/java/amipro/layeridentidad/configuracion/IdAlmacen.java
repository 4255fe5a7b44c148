package amipro.layeridentidad.configuracion;

/**
 * A warehouse (configuracion.almacen); condicion is the WHERE/ORDER part of a query.
 */
public class IdAlmacen {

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
