package amipro.layeridentidad.configuracion;

/** Cash movement types (caja.tipo_movimiento) as the forms hand them to LogTipMovimiento: condicion is the WHERE part. */
public class IdTipMovimiento {

    /**
     * Starts empty rather than null, so an unset condition adds no text.
     */
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
