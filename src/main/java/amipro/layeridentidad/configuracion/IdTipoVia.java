package amipro.layeridentidad.configuracion;

/**
 * A street type (table configuracion.tipovia).
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 */
public class IdTipoVia {

    private String codigo;
    private String nombre;
    private String abv;
    private String cod_usuario;
    /**
     * Starts as "" so an unset condition appends nothing; for a delete it carries the code
     * instead.
     */
    private String condicion = "";
    /**
     * Reads 0 until set, matching neither insert (1) nor update (2).
     */
    private int op;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getAbv() {
        return abv;
    }

    public void setAbv(String abv) {
        this.abv = abv;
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
