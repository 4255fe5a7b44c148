package Security;

/** A warehouse of a user as LUssAlmacen.UssAlmacen() lists it, with whether it is the user's default. */
public class EUssAlmacen {

    private final String id_usuario;
    /**
     * An int, while EAlmacen.getIdAlmacen is an Integer; comparing the two unboxes, which fails on
     * a null id.
     */
    private final int id_Almacen;
    private final boolean predeterminado;

    public EUssAlmacen(String id_usuario, int id_Almacen, boolean predeterminado) {
        this.id_usuario = id_usuario;
        this.id_Almacen = id_Almacen;
        this.predeterminado = predeterminado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public int getId_Almacen() {
        return id_Almacen;
    }

    public boolean isPredeterminado() {
        return predeterminado;
    }
}
