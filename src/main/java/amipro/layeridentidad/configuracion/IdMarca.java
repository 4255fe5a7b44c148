package amipro.layeridentidad.configuracion;

/**
 * A brand (configuracion.marca); codigo is the brand's id as the product form hands it to LogProducto.
 */
public class IdMarca {

    /**
     * Starts as "" rather than null, so getCondicion never returns null before a set.
     */
    private String condicion = "";
    private int op;
    /**
     * Null until set.
     */
    private String codigo;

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
}
