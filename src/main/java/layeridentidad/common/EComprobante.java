package layeridentidad.common;

/** A comprobante type as LComprobante.Comprobante() lists it. */
public class EComprobante {

    private final String idtipcomprobante;
    private final String abreviatura;

    /**
     * Both values are fixed here with no checks; no setter exists, so the type cannot change
     * later.
     */
    public EComprobante(String idtipcomprobante, String abreviatura) {
        this.idtipcomprobante = idtipcomprobante;
        this.abreviatura = abreviatura;
    }

    public String getIdtipcomprobante() {
        return idtipcomprobante;
    }

    /** The short name the forms pick a type by, e.g. "FAV", "BVT", "RBO". */
    public String getAbreviatura() {
        return abreviatura;
    }
}
