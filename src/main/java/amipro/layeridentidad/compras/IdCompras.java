package amipro.layeridentidad.compras;

/**
 * A purchase as the forms hand it to the Log classes; the credit screens use it for the condition
 * (the WHERE/ORDER part of a query) of the instalment listings.
 */
public class IdCompras {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    private int op;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
