package amipro.layeridentidad.configuracion;

/**
 * The payment methods (configuracion.formapago) that the forms ask LogFormaPago for: condicion is
 * the WHERE/ORDER part of the query.
 */
public class IdFormaPago {

    /**
     * Starts as "" rather than null, so getCondicion never returns null before a set.
     */
    private String condicion = "";
    private int op;
    /**
     * Null until set.
     */
    private String codigo;

    /** The payment method of a payment (LogCreditos.GrabarPagoMultiplesCuotas). */
    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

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
