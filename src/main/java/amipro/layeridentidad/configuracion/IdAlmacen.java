/*
 * Holds one warehouse record as mutable state passed between a form and the layer that writes it.
 * A caller fills the fields through the setters, sets op and condicion, and hands the object on.
 * Afterwards it reads opRet back from the same instance. No setter checks or converts its value,
 * and the object keeps the references it is given, so every holder of it sees later changes. Unset
 * fields keep the Java defaults: 0 for the int fields and null for the Strings other than
 * condicion.
 */
package amipro.layeridentidad.configuracion;

/**
 * A warehouse (table configuracion.almacen) of a store, with its manager and district. op1 is 1
 * when the form found its fields complete.
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 * opRet is 1 once the Log class's write went through.
 */
public class IdAlmacen {

    /**
     * An int, so an unset code reads as 0 rather than null, and this field alone cannot tell "not
     * given" from a real code 0.
     */
    private int cod_almacen;
    private String predeterminado;
    private String nombre;
    private String direccion;
    private int cod_encargado;
    private String cod_distrito;
    private String cod_usuario;
    private String cod_sucursal;
    /**
     * Starts at 0, so a fresh object reads as not complete until a setter stores 1.
     */
    private int op1;
    private String idTienda;
    private String estado;
    /**
     * Starts as an empty string rather than null, so getCondicion returns "" until a caller sets
     * it. setCondicion(null) would still store null.
     */
    private String condicion = "";
    private int op;
    /**
     * Starts at 0, so reading it before any write reports the write as not done.
     */
    private int opRet;

    public int getCod_almacen() {
        return cod_almacen;
    }

    public void setCod_almacen(int cod_almacen) {
        this.cod_almacen = cod_almacen;
    }

    public String getPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(String predeterminado) {
        this.predeterminado = predeterminado;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public int getCod_encargado() {
        return cod_encargado;
    }

    public void setCod_encargado(int cod_encargado) {
        this.cod_encargado = cod_encargado;
    }

    public String getCod_distrito() {
        return cod_distrito;
    }

    public void setCod_distrito(String cod_distrito) {
        this.cod_distrito = cod_distrito;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getCod_sucursal() {
        return cod_sucursal;
    }

    public void setCod_sucursal(String cod_sucursal) {
        this.cod_sucursal = cod_sucursal;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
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
