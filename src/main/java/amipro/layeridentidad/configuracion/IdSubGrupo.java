package amipro.layeridentidad.configuracion;

/**
 * A product sub-group (table configuracion.subgrupo) of a group.
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 * opRet is 1 once the Log class's write went through.
 */
public class IdSubGrupo {

    /**
     * The sub-group code alone. cod_grupo carries the group that it belongs to.
     */
    private String cod_subgrupo;
    private String cod_grupo;
    private String nombre;
    private String cod_usuario;
    private String estado;
    /**
     * Empty, not null. On a delete it carries the code rather than a filter.
     */
    private String condicion = "";
    /**
     * Starts at 0, neither insert nor update.
     */
    private int op;
    /**
     * Keeps its last value, because nothing here clears it, so reset it before reusing the object.
     */
    private int opRet;

    public String getCod_subgrupo() {
        return cod_subgrupo;
    }

    public void setCod_subgrupo(String cod_subgrupo) {
        this.cod_subgrupo = cod_subgrupo;
    }

    public String getCod_grupo() {
        return cod_grupo;
    }

    public void setCod_grupo(String cod_grupo) {
        this.cod_grupo = cod_grupo;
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
