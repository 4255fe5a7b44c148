package amipro.layeridentidad.sistema;

/**
 * A company (sistema.empresa) as the forms hand it to LogEmpresa: op 1 adds it with the next code,
 * op 2 changes the company cod_coop; estado is A or I. condicion is the WHERE/ORDER part that a
 * query appends, or the code to delete.
 */
public class IdEmpresa {

    /**
     * Op 2 uses this to pick the row it changes. Op 1 adds with the next code rather than picking
     * a row.
     */
    private String cod_coop;
    private String ruc_coop;
    private String nom_coop;
    private String direccion;
    private String rpte_legal;
    private String estado;
    /**
     * Starts at 0, which is neither add nor change.
     */
    private int op;
    /**
     * Starts as "". For a delete it holds the company code itself, not filter text.
     */
    private String condicion = "";

    public String getCod_coop() {
        return cod_coop;
    }

    public void setCod_coop(String cod_coop) {
        this.cod_coop = cod_coop;
    }

    public String getRuc_coop() {
        return ruc_coop;
    }

    public void setRuc_coop(String ruc_coop) {
        this.ruc_coop = ruc_coop;
    }

    public String getNom_coop() {
        return nom_coop;
    }

    public void setNom_coop(String nom_coop) {
        this.nom_coop = nom_coop;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getRpte_legal() {
        return rpte_legal;
    }

    public void setRpte_legal(String rpte_legal) {
        this.rpte_legal = rpte_legal;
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
