package amipro.layeridentidad.ventas;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An order or a sale's lines as the forms hand them to LogPedidos: condicion is the WHERE/ORDER
 * part of a query.
 */
public class IdPedidos {

    private String condicion = "";
    // a line: quantity, unit price and total, for the totals below
    private double cantida;
    private double precio;
    private double valtotal;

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

    public void setCantida(double cantida) {
        this.cantida = cantida;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public void setValtotal(double valtotal) {
        this.valtotal = valtotal;
    }

    /** The line's total, quantity times price, to 2 decimals (2 x 12.345 gives "24.69"). */
    public String getResTotal() {
        return String.valueOf(redondear(cantida * precio, 2));
    }

    /** The unit price that gives the total set for the quantity, to 2 decimals; 0 without quantity. */
    public String resValPrecio() {
        return String.valueOf(cantida == 0 ? 0 : redondear(valtotal / cantida, 2));
    }

    /** The line's gross amount: the total set, to 2 decimals. */
    public String getResImporteBruto() {
        return String.valueOf(redondear(valtotal, 2));
    }

    private double porcent_igv;

    public void setPorcent_igv(double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    /** The line's total without its IGV (the total set, IGV included), to 2 decimals: 118 at 18% gives "100.0". */
    public String resSubTotal() {
        return String.valueOf(redondear(valtotal * 100 / (100 + porcent_igv), 2));
    }

    /** The IGV inside the line's total: the total less resSubTotal. */
    public String resValIgv() {
        return String.valueOf(redondear(valtotal - Double.parseDouble(resSubTotal()), 2));
    }
}
