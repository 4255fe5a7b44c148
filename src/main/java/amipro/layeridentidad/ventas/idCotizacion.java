package amipro.layeridentidad.ventas;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

    /** The value rounded half up to the given decimals (2.345 to 2.35). */
    public double redondear(double valor, int decimales) {
        return BigDecimal.valueOf(valor).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }
}
