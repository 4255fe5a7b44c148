/*
 * Immutable holder for one active price row joined with its unit name, built by LPrecios.Precios()
 * and read through the getters. isUnidad_inventario() is the one value derived rather than stored.
 */
package layeridentidad.common;

import java.math.BigDecimal;

/** A product's price in a unit and price list (configuracion.lista_precios_producto), as LPrecios.Precios() lists it. */
public class EPrecios {

    private final String id_producto;
    private final int id_listaprecio;
    private final int id_unidadventa;
    private final String unidad;
    /**
     * How many inventory units one of this unit holds. isUnidad_inventario() checks it with
     * compareTo, which ignores scale, so 1.000 counts as the base unit where equals against ONE
     * would not; a box of 12 gives false.
     */
    private final BigDecimal val_unidad;
    private final BigDecimal val_minimo_venta;
    private final BigDecimal coste;
    /**
     * The three price levels are the row's BigDecimal cells as read, so any of them may be null.
     */
    private final BigDecimal precio1;
    private final BigDecimal precio2;
    private final BigDecimal precio3;
    /**
     * True only when the database cell was Boolean.TRUE; a null cell arrives here as false.
     */
    private final boolean predeterminado;

    public EPrecios(String id_producto, int id_listaprecio, int id_unidadventa, String unidad, BigDecimal val_unidad,
            BigDecimal val_minimo_venta, BigDecimal coste, BigDecimal precio1, BigDecimal precio2, BigDecimal precio3,
            boolean predeterminado) {
        this.id_producto = id_producto;
        this.id_listaprecio = id_listaprecio;
        this.id_unidadventa = id_unidadventa;
        this.unidad = unidad;
        this.val_unidad = val_unidad;
        this.val_minimo_venta = val_minimo_venta;
        this.coste = coste;
        this.precio1 = precio1;
        this.precio2 = precio2;
        this.precio3 = precio3;
        this.predeterminado = predeterminado;
    }

    public String getId_producto() { return id_producto; }
    public int getId_listaprecio() { return id_listaprecio; }
    public int getId_unidadventa() { return id_unidadventa; }
    public String getUnidad() { return unidad; }
    public BigDecimal getVal_unidad() { return val_unidad; }
    public BigDecimal getVal_minimo_venta() { return val_minimo_venta; }
    public BigDecimal getCoste() { return coste; }
    public BigDecimal getPrecio1() { return precio1; }
    public BigDecimal getPrecio2() { return precio2; }
    public BigDecimal getPrecio3() { return precio3; }
    public boolean isPredeterminado() { return predeterminado; }
    /** Whether this price is in the product's inventory (base) unit: one unit of it is one unit of stock. */
    public boolean isUnidad_inventario() { return val_unidad != null && val_unidad.compareTo(BigDecimal.ONE) == 0; }
}
