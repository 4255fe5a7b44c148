/*
 * Carries one payment-condition row between the supplier form and the code that writes it. Every
 * member is a private field with a plain getter and setter, and nothing here checks or derives a
 * value.
 */
package amipro.layeridentidad.configuracion;

/**
 * A supplier's payment condition (configuracion.condicionpago_proveedor): payment method and days
 * of credit; op6 is 1 when the days are given.
 */
public class IdCondicionPagoProveedor {

    private String cod_formapago;
    /**
     * An int, so it reads 0 when never set; a real 0 days and an unset value look the same here,
     * and only op6 separates them.
     */
    private int dias_credito;
    private String estado;
    private String condicion = "";
    private int op;
    private int op6;

    public String getCod_formapago() {
        return cod_formapago;
    }

    public void setCod_formapago(String cod_formapago) {
        this.cod_formapago = cod_formapago;
    }

    public int getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(int dias_credito) {
        this.dias_credito = dias_credito;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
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

    public int getOp6() {
        return op6;
    }

    public void setOp6(int op6) {
        this.op6 = op6;
    }
}
