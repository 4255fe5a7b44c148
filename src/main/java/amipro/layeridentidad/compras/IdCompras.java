package amipro.layeridentidad.compras;

/**
 * What the purchase forms hand to LogCompras: condicion is the WHERE/ORDER part of a query as the
 * form builds it.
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
