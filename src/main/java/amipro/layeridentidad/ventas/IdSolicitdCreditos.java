package amipro.layeridentidad.ventas;

/**
 * Credit applications (ventas.solicitud_credito) as the forms hand them to LogSocitudCredito:
 * condicion is the WHERE/ORDER part of a query.
 */
public class IdSolicitdCreditos {

    /**
     * Starts as an empty string, not null, until a form sets one.
     */
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
