package amipro.layeridentidad.configuracion;

/**
 * A kind of sale (configuracion.tipoventa: 1 CONTADO, 2 CREDITO) as the forms hand it to
 * LogTipoVenta: condicion is the WHERE/ORDER part of a query.
 */
public class IdTipoVenta {

    private String condicion = "";
    /**
     * An int, so it reads 0 when unset, which is neither 1 (CONTADO) nor 2 (CREDITO).
     */
    private int idtipventa;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(int idtipventa) {
        this.idtipventa = idtipventa;
    }
}
