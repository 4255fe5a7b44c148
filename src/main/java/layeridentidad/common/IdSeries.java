package layeridentidad.common;

/** The condition on the series settings (configuracion.series) that a form reads with LogCommon.V_CONFIGSERIES. */
public class IdSeries {

    /**
     * Null until setCondicion is called.
     */
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
