package amipro.layeridentidad.configuracion;

/**
 * A colour (configuracion.color); idGenerico is the colour's id as the product form hands it to LogProducto.
 */
public class IdColor {

    /**
     * condicion starts empty rather than null. Unlike IdBanco, there is no opRet here.
     */
    private String condicion = "";
    private int op;
    /**
     * idGenerico is a String and is null until the product form sets it.
     */
    private String idGenerico;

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

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }
}
