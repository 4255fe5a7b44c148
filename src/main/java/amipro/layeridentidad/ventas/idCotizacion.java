package amipro.layeridentidad.ventas;

/**
 * A quotation (ventas.cotizacion) as the forms hand it to logCotizaciones: condicion is the
 * WHERE/ORDER part of a query.
 */
public class idCotizacion {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
