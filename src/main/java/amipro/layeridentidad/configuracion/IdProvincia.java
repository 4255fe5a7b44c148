package amipro.layeridentidad.configuracion;

/**
 * A province (configuracion.provincia) as the forms hand it to LogProvincia: condicion is the WHERE/ORDER part of a query.
 */
public class IdProvincia {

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
