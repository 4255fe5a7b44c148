package amipro.layeridentidad.sistema;

/**
 * A branch (sistema.sucursal) as the forms hand it to LogSucursal: op 1 adds it with the next code,
 * op 2 changes the branch idsucursal; estado is A or I. condicion is the WHERE/ORDER part that a
 * query appends, or the code to delete.
 */
public class IdSucursal {

    /**
     * Op 2 uses this to pick the row it changes. Op 1 adds with the next code rather than picking
     * a row.
     */
    private String idsucursal;
    private String nombre_suc;
    private String idempresa_suc;
    private String iddistrito_suc;
    private String estado;
    /**
     * Starts at 0, which is neither add nor change.
     */
    private int op;
    /**
     * Starts as "". For a delete it holds the branch code itself, not filter text.
     */
    private String condicion = "";

    public String getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(String idsucursal) {
        this.idsucursal = idsucursal;
    }

    public String getNombre_suc() {
        return nombre_suc;
    }

    public void setNombre_suc(String nombre_suc) {
        this.nombre_suc = nombre_suc;
    }

    public String getIdempresa_suc() {
        return idempresa_suc;
    }

    public void setIdempresa_suc(String idempresa_suc) {
        this.idempresa_suc = idempresa_suc;
    }

    public String getIddistrito_suc() {
        return iddistrito_suc;
    }

    public void setIddistrito_suc(String iddistrito_suc) {
        this.iddistrito_suc = iddistrito_suc;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
