/*
 * Carries one supplier's data and query text between the supplier screens and the code that stores
 * it. Its getters and setters store and return values with no checks or conversion. Fields start
 * null or 0, except condicion, which starts empty.
 */
package amipro.layeridentidad.configuracion;

/**
 * A supplier (configuracion.proveedor) as the supplier forms hand it to LogProveedor. op1 is 1
 * when the supplier's own fields are complete enough to be written; flag1 is 1 after a save went
 * through; condicion is the WHERE/ORDER part of a query.
 */
public class IdProveedor {

    private String codigo_proveedor;
    private String razon_social;
    /**
     * Kept as a String, so leading zeros are preserved and no length or digit check is made.
     */
    private String ruc;
    private String nom_comercial;
    private String email;
    private String cod_tipprov;
    private String cod_usuario;
    private String estado;
    /**
     * Empty by default, so appending it to query text adds nothing when unset.
     */
    private String condicion = "";
    /**
     * op and op1 start at 0, matching neither op1's value of 1 nor any op code.
     */
    private int op;
    private int op1;
    /**
     * Starts at 0 and is never reset by this class, so a reused instance keeps the 1 from an
     * earlier save.
     */
    private int flag1;

    public String getCodigo_proveedor() {
        return codigo_proveedor;
    }

    public void setCodigo_proveedor(String codigo_proveedor) {
        this.codigo_proveedor = codigo_proveedor;
    }

    public String getRazon_social() {
        return razon_social;
    }

    public void setRazon_social(String razon_social) {
        this.razon_social = razon_social;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getNom_comercial() {
        return nom_comercial;
    }

    public void setNom_comercial(String nom_comercial) {
        this.nom_comercial = nom_comercial;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCod_tipprov() {
        return cod_tipprov;
    }

    public void setCod_tipprov(String cod_tipprov) {
        this.cod_tipprov = cod_tipprov;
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

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public int getFlag1() {
        return flag1;
    }

    /**
     * Stores the status as given; any int is accepted.
     */
    public void setFlag1(int flag1) {
        this.flag1 = flag1;
    }
}
