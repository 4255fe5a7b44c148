/*
 * Immutable holder for one row of LCaja.Caja(). Each field is set once by the constructor and only
 * read back through the getters.
 */
package layeridentidad.common;

/** A cash box of the session user as layerlogic.common.LCaja.Caja() lists it. */
public class ECaja {

    private final String id_empresa;
    /**
     * Holds the box's idcaja from seguridad.usuario_caja. It is null when that cell is null.
     */
    private final Integer id_cajabanco;
    private final String caja;

    public ECaja(String id_empresa, Integer id_cajabanco, String caja) {
        this.id_empresa = id_empresa;
        this.id_cajabanco = id_cajabanco;
        this.caja = caja;
    }

    public String getId_empresa() {
        return id_empresa;
    }

    public Integer getId_cajabanco() {
        return id_cajabanco;
    }

    public String getCaja() {
        return caja;
    }
}
