package amipro.layeridentidad.ventas;

/**
 * Consumption vouchers (ventas.vales) as frmVisorVentasFact hands them to LogVales: condicion is
 * the WHERE part of the query.
 */
public class IdVales {

    /**
     * Starts as an empty string, not null, until frmVisorVentasFact sets a filter.
     */
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
