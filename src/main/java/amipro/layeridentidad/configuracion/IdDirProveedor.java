/*
 * Carries one supplier-address row between the supplier form and the write code. All members are
 * private fields with plain accessors, so every key and flag here holds whatever the callers set.
 */
package amipro.layeridentidad.configuracion;

/**
 * A supplier's address (configuracion.dirproveedor). op 1 inserts and op 2 updates the address
 * idDirproveedor; op3 is 1 when frmProveedores has district and street, op8 when it has either;
 * opRet is 1 after a write that went through.
 */
public class IdDirProveedor {

    /**
     * An int, so it reads 0 until set; op 2 updates the row this value names, so it has to be set
     * before an update runs.
     */
    private int idDirproveedor;
    private String cod_proveedor;
    private String iddistrito;
    private String nomvia;
    private String estado;
    private String condicion = "";
    private int op;
    /**
     * op3 and op8 both start at 0, and nothing here links them; having district and street also
     * means having either, so by the rule above both are 1 when both are present.
     */
    private int op3;
    private int op8;
    /**
     * Reads 0 until set; using a fresh instance for each write keeps a 1 left by an earlier write
     * from being read as this one's success.
     */
    private int opRet;

    public int getIdDirproveedor() {
        return idDirproveedor;
    }

    public void setIdDirproveedor(int idDirproveedor) {
        this.idDirproveedor = idDirproveedor;
    }

    public String getCod_proveedor() {
        return cod_proveedor;
    }

    public void setCod_proveedor(String cod_proveedor) {
        this.cod_proveedor = cod_proveedor;
    }

    public String getIddistrito() {
        return iddistrito;
    }

    public void setIddistrito(String iddistrito) {
        this.iddistrito = iddistrito;
    }

    public String getNomvia() {
        return nomvia;
    }

    public void setNomvia(String nomvia) {
        this.nomvia = nomvia;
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

    public int getOp3() {
        return op3;
    }

    public void setOp3(int op3) {
        this.op3 = op3;
    }

    public int getOp8() {
        return op8;
    }

    public void setOp8(int op8) {
        this.op8 = op8;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
