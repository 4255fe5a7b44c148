package amipro.layeridentidad.sistema;

/**
 * A store (sistema.tienda) as the forms hand it to LogTienda: op 1 adds it with the next code, op 2
 * changes the store idTienda; estado is A or I. condicion is the WHERE/ORDER part that a query
 * appends, or the code to delete.
 */
public class IdTienda {

    /**
     * Op 2 uses this to pick the row it changes. Op 1 adds with the next code rather than picking
     * a row.
     */
    private String idTienda;
    private String nombre_tienda;
    /**
     * This is the branch the store hangs under, held as the branch's code text.
     */
    private String idsucursal_tienda;
    private String iddistrito_tienda;
    private String direccion_tienda;
    private String observacion_tienda;
    private String estado;
    /**
     * Starts at 0, which is neither add nor change, so the form has to set it before a save.
     */
    private int op;
    /**
     * Starts as "". For a delete it holds the store code itself, not filter text.
     */
    private String condicion = "";

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getNombre_tienda() {
        return nombre_tienda;
    }

    public void setNombre_tienda(String nombre_tienda) {
        this.nombre_tienda = nombre_tienda;
    }

    public String getIdsucursal_tienda() {
        return idsucursal_tienda;
    }

    public void setIdsucursal_tienda(String idsucursal_tienda) {
        this.idsucursal_tienda = idsucursal_tienda;
    }

    public String getIddistrito_tienda() {
        return iddistrito_tienda;
    }

    public void setIddistrito_tienda(String iddistrito_tienda) {
        this.iddistrito_tienda = iddistrito_tienda;
    }

    public String getDireccion_tienda() {
        return direccion_tienda;
    }

    public void setDireccion_tienda(String direccion_tienda) {
        this.direccion_tienda = direccion_tienda;
    }

    public String getObservacion_tienda() {
        return observacion_tienda;
    }

    public void setObservacion_tienda(String observacion_tienda) {
        this.observacion_tienda = observacion_tienda;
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
