/*
 * Carries one vehicle's data as private fields with paired accessors and no checks. Each getter
 * returns exactly what its setter last stored.
 */
package amipro.layeridentidad.configuracion;

/**
 * A vehicle (table configuracion.vehiculo).
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 */
public class IdVehiculo {

    /**
     * Unlike the String codes of the other configuration records, codigo is a primitive int. It
     * reads 0 until set and cannot be null, so an unset code and a code of 0 look the same.
     */
    private int codigo;
    private String nombre;
    private String ruc_emp;
    private String marca;
    private String placa;
    private String cod_usuario;
    private String estado;
    /**
     * Starts as "" rather than null, so getCondicion never returns null unless null is set
     * explicitly.
     */
    private String condicion = "";
    /**
     * Reads 0 until setOp is called.
     */
    private int op;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getRuc_emp() {
        return ruc_emp;
    }

    public void setRuc_emp(String ruc_emp) {
        this.ruc_emp = ruc_emp;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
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
}
