/*
 * Holds the rate row in private fields, each with a plain getter and setter and no checks. Unset
 * text fields read null and unset numbers read 0.
 */
package amipro.layeridentidad.sistema;

/**
 * An IGV rate (sistema.igv) as the forms hand it to LogIgv: op 1 adds a rate, op 2 changes the row
 * idItemIgv; saldo_inicial_s is the rate in percent, the dates are timestamp text.
 */
public class IdIgv {

    private int op;
    /**
     * Defaults to 0, so it names a real row only after a caller sets it for a change.
     */
    private int idItemIgv;
    /**
     * A percentage, not a fraction: an 18 percent rate is stored as 18.0, not 0.18.
     */
    private double saldo_inicial_s;
    private String fecha_apertura;
    private String fecha_cierre;
    private String estado;
    private String idusuario;
    private String idTienda;
    /**
     * Starts empty rather than null, so appending it before any set adds nothing.
     */
    private String condicion = "";

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getIdItemIgv() {
        return idItemIgv;
    }

    public void setIdItemIgv(int idItemIgv) {
        this.idItemIgv = idItemIgv;
    }

    public double getSaldo_inicial_s() {
        return saldo_inicial_s;
    }

    public void setSaldo_inicial_s(double saldo_inicial_s) {
        this.saldo_inicial_s = saldo_inicial_s;
    }

    public String getFecha_apertura() {
        return fecha_apertura;
    }

    public void setFecha_apertura(String fecha_apertura) {
        this.fecha_apertura = fecha_apertura;
    }

    public String getFecha_cierre() {
        return fecha_cierre;
    }

    public void setFecha_cierre(String fecha_cierre) {
        this.fecha_cierre = fecha_cierre;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
