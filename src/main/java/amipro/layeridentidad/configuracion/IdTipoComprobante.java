/*
 * Holds one voucher type as private fields behind paired getters and setters. The class has no
 * logic of its own, so whatever a caller sets is exactly what it reads back, with no checks or
 * conversion.
 */
package amipro.layeridentidad.configuracion;

/**
 * A voucher type (table configuracion.tipcomprobante).
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 */
public class IdTipoComprobante {

    private String codigo;
    private String nombre;
    private String abreviatura;
    private String cod_usuario;
    private String hcolecta;
    private String estado;
    /**
     * Starts as an empty String rather than null, so getCondicion returns a non-null value until
     * setCondicion replaces it; a null passed to the setter is stored as is.
     */
    private String condicion = "";
    /**
     * An int that reads 0 until setOp is called, a value that matches neither of the codes the
     * class comment gives.
     */
    private int op;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getAbreviatura() {
        return abreviatura;
    }

    public void setAbreviatura(String abreviatura) {
        this.abreviatura = abreviatura;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getHcolecta() {
        return hcolecta;
    }

    public void setHcolecta(String hcolecta) {
        this.hcolecta = hcolecta;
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

    /**
     * Kept apart from codigo: setting either one leaves the other unchanged, so a caller that
     * needs both must set both.
     */
    private String idTipComprobante;

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }
}
