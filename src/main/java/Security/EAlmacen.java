package Security;

/** A warehouse of a store as layerlogic.common.LAlmacen.Almacen() lists it. */
public class EAlmacen {

    /**
     * Set once by the constructor. idAlmacen may be null; the store id is text, as
     * Gutil.getIdTienda gives it.
     */
    private final Integer idAlmacen;
    private final String almacen;
    private final String id_tienda;

    public EAlmacen(Integer idAlmacen, String almacen, String id_tienda) {
        this.idAlmacen = idAlmacen;
        this.almacen = almacen;
        this.id_tienda = id_tienda;
    }

    public Integer getIdAlmacen() {
        return idAlmacen;
    }

    /** The warehouse name. */
    public String getAlmacen() {
        return almacen;
    }

    public String getId_tienda() {
        return id_tienda;
    }
}
