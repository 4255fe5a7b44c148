package amipro.layeridentidad.configuracion;

/**
 * A sales zone (configuracion.zona) of a district, as the forms hand it to LogZona: op 1 inserts
 * and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete; opRet is
 * 1 once the write went through.
 */
public class IdZona {

    private String codigo;
    /**
     * The district the zone belongs to, kept as text like the zone's own code.
     */
    private String cod_distrito;
    private String nombre;
    private String cod_usuario;
    private String estado;
    /**
     * Stays 0 until the write goes through and sets it to 1, so 0 does not tell a failure from a
     * write not yet run.
     */
    private int opRet;
    /**
     * "" by default, so an unset condition appends nothing.
     */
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

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCod_distrito() {
        return cod_distrito;
    }

    public void setCod_distrito(String cod_distrito) {
        this.cod_distrito = cod_distrito;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
