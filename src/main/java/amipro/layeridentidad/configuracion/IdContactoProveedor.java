package amipro.layeridentidad.configuracion;

/**
 * The link of a supplier to its contact (configuracion.contacto_proveedor) as frmProveedores hands
 * it to LogProveedor: representate is 1 for the legal representative; opRet is 1 after a write
 * that went through.
 */
public class IdContactoProveedor {

    private String idrepresentante;
    /**
     * Holds text, so the representative mark is the string "1"; compare it with equals, not ==.
     */
    private String representate;
    private String estado;
    /**
     * Starts as "" rather than null, so getCondicion never returns null before a set.
     */
    private String condicion = "";
    private int op;
    /**
     * Stays 0 until a write goes through; nothing here resets it when the object is reused.
     */
    private int opRet;

    public String getIdrepresentante() {
        return idrepresentante;
    }

    public void setIdrepresentante(String idrepresentante) {
        this.idrepresentante = idrepresentante;
    }

    public String getRepresentate() {
        return representate;
    }

    public void setRepresentate(String representate) {
        this.representate = representate;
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
