package amipro.layeridentidad.configuracion;

/**
 * A department (table configuracion.departamento).
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 */
public class IdDepartamento {

    private String iddpto;
    private String nombre;
    private String cod_usuario;
    /**
     * Starts as "" rather than null. The same field holds either a WHERE/ORDER part or the code to
     * delete, so it must be set for each call.
     */
    private String condicion = "";
    /**
     * Defaults to 0, which is neither insert nor update.
     */
    private int op;

    public String getIddpto() {
        return iddpto;
    }

    public void setIddpto(String iddpto) {
        this.iddpto = iddpto;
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
