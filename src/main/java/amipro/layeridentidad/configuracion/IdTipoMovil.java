package amipro.layeridentidad.configuracion;

/**
 * A kind of phone (configuracion.tipomovil) as the phone forms ask LogTipoMovil for them.
 */
public class IdTipoMovil {

    /**
     * Starts as "", so an unset condition adds nothing to the query it is appended to.
     */
    private String condicion = "";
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
}
