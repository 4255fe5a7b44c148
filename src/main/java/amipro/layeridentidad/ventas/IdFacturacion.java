package amipro.layeridentidad.ventas;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query.
 */
public class IdFacturacion {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
