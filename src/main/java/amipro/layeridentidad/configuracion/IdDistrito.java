package amipro.layeridentidad.configuracion;

/**
 * A district (configuracion.distrito) of a province, as the forms hand it to LogDistrito: op 1
 * inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 */
public class IdDistrito {

    /**
     * Both codes are Strings. The district belongs to the province cod_Prov, whose accessors are
     * spelled with a capital P.
     */
    private String codigo;
    private String cod_Prov;
    private String nombre;
    private String cod_usuario;
    /**
     * Starts as "" rather than null. It holds either a WHERE/ORDER part or the code to delete, so
     * set it for each call.
     */
    private String condicion = "";
    /**
     * Defaults to 0, which is neither insert nor update.
     */
    private int op;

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

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCod_Prov() {
        return cod_Prov;
    }

    public void setCod_Prov(String cod_Prov) {
        this.cod_Prov = cod_Prov;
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
}
