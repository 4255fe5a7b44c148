package amipro.layeridentidad.configuracion;

/**
 * The people that the lookups list from LogPersona, clients and suppliers alike: condicion is the
 * WHERE/ORDER part of the query.
 */
public class IdPersona {

    /**
     * Starts empty rather than null, so an unset condition adds no text to the query.
     */
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
