package layeridentidad.common;

/** An IGV rate as LIgv.Impuestos() lists it. */
public class EIgv {

    private final Integer id_igv;
    /**
     * The rate is a primitive, so a null rate must be handled before construction.
     */
    private final double imp_igv;

    public EIgv(Integer id_igv, double imp_igv) {
        this.id_igv = id_igv;
        this.imp_igv = imp_igv;
    }

    public Integer getId_igv() {
        return id_igv;
    }

    /** The rate in percent (18 for 18%). */
    public double getImp_igv() {
        return imp_igv;
    }
}
