/*
 * Immutable holder for one row of LComprobantes.Documentos(). Each field is set once by the
 * constructor and only read through the getters.
 */
package layeridentidad.common;

/** A document (comprobante) type as LComprobantes.Documentos() lists it. */
public class EDocumento {

    private final String idComprobante;
    private final String descripcion;
    /**
     * Filled from the tipcomprobante abbreviation column, so for the same code it equals
     * EComprobante.getAbreviatura().
     */
    private final String descripcionCorta;

    public EDocumento(String idComprobante, String descripcion, String descripcionCorta) {
        this.idComprobante = idComprobante;
        this.descripcion = descripcion;
        this.descripcionCorta = descripcionCorta;
    }

    public String getIdComprobante() {
        return idComprobante;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDescripcionCorta() {
        return descripcionCorta;
    }
}
