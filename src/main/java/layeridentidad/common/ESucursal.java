package layeridentidad.common;

/** A branch as layerlogic.common.LSucursal.Sucursal() lists it: its code as a number and its district. */
public class ESucursal {

    /**
     * When the column is text, a code such as 001 arrives here as 1.
     */
    private final int id_sucursal;
    private final String id_distrito;

    public ESucursal(int id_sucursal, String id_distrito) {
        this.id_sucursal = id_sucursal;
        this.id_distrito = id_distrito;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public String getId_distrito() {
        return id_distrito;
    }
}
