package amipro.layeridentidad.configuracion;

/**
 * A sales route (table configuracion.ruta) in a zone.
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 * opRet is 1 once the Log class's write went through.
 */
public class IdRuta {

    private String codigo;
    private String nombre;
    /**
     * The zone that the route belongs to.
     */
    private String cod_zona;
    private String cod_usuario;
    private String estado;
    /**
     * Empty, not null. On a delete it carries the route code rather than a filter.
     */
    private String condicion = "";
    /**
     * Starts at 0, neither insert nor update.
     */
    private int op;
    /**
     * Stays at its last value until set again, so reset it before reusing the object.
     */
    private int opRet;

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

    public String getCod_zona() {
        return cod_zona;
    }

    public void setCod_zona(String cod_zona) {
        this.cod_zona = cod_zona;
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

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
