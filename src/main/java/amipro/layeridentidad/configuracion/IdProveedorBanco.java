/*
 * Carries one supplier bank account through plain accessors with no checks. Fields start null or
 * 0, and condicion starts empty.
 */
package amipro.layeridentidad.configuracion;

/**
 * A supplier's bank account (configuracion.numeros_cta) as frmProveedores hands it to
 * LogProveedor; op5 is 1 when it has an account number.
 */
public class IdProveedorBanco {

    /**
     * idbanco and iddivisa are primitive ints, so an unset bank or currency reads as 0, not null.
     */
    private int idbanco;
    private String nrocuenta;
    private int iddivisa;
    private String estado;
    private String condicion = "";
    private int op;
    /**
     * Starts at 0 and is only changed through setOp5, with any int accepted.
     */
    private int op5;

    public int getIdbanco() {
        return idbanco;
    }

    public void setIdbanco(int idbanco) {
        this.idbanco = idbanco;
    }

    public String getNrocuenta() {
        return nrocuenta;
    }

    public void setNrocuenta(String nrocuenta) {
        this.nrocuenta = nrocuenta;
    }

    public int getIddivisa() {
        return iddivisa;
    }

    public void setIddivisa(int iddivisa) {
        this.iddivisa = iddivisa;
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

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }
}
