package amipro.layeridentidad.configuracion;

/**
 * A row of a general staff table (configuracion.tablas_general) as frmInternalTablas_general
 * hands it to LogTablasGen. op 1 inserts, op 2 updates the row idGenerico; correlativo is the
 * table (idtabla) that the row belongs to; opRet is 1 after a write that went through.
 */
public class IdTablasGen {

    /**
     * The row key that op 2 updates.
     */
    private String idGenerico;
    /**
     * Held as text even though it names the table (idtabla).
     */
    private String correlativo;
    private String nombre;
    private String estado;
    private String condicion = "";
    /**
     * Starts at 0, neither insert nor update.
     */
    private int op;
    /**
     * Keeps its last value until set again, so reset it before reusing the object.
     */
    private int opRet;

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(String correlativo) {
        this.correlativo = correlativo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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
