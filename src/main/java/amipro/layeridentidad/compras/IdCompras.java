package amipro.layeridentidad.compras;

/**
 * A purchase as the forms hand it to LogCompras: condicion is the WHERE/ORDER part of a query, op
 * the kind of operation.
 */
public class IdCompras {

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

    /** The value rounded half up to the given decimals. */
    public double redondear(double valor, int decimales) {
        return java.math.BigDecimal.valueOf(valor).setScale(decimales, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
