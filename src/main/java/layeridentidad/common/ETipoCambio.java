package layeridentidad.common;

/** An exchange rate as LTipoCambio.TipoCambio() lists it. */
public class ETipoCambio {

    private final Integer idtipocambio;
    /**
     * A double converted from the column's decimal, so exact decimal digits may be lost.
     */
    private final double venta;

    public ETipoCambio(Integer idtipocambio, double venta) {
        this.idtipocambio = idtipocambio;
        this.venta = venta;
    }

    public Integer getIdtipocambio() {
        return idtipocambio;
    }

    /** The selling rate. */
    public double getVenta() {
        return venta;
    }
}
