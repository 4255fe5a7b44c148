package layeridentidad.common;

/** A kind of document that a user issues in a process, as layerlogic.common.LUsuarioDocumento.Documentos() lists it. */
public class EUsuarioDocumento {

    private final String id_usuario;
    private final int id_proceso;
    private final String id_comprobante;
    private final String comprobante;

    /**
     * One object per distinct user, process and document type. A type the user holds several
     * series of in one process still appears once.
     */
    public EUsuarioDocumento(String id_usuario, int id_proceso, String id_comprobante, String comprobante) {
        this.id_usuario = id_usuario;
        this.id_proceso = id_proceso;
        this.id_comprobante = id_comprobante;
        this.comprobante = comprobante;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public int getId_proceso() {
        return id_proceso;
    }

    public String getId_comprobante() {
        return id_comprobante;
    }

    /** The document's name. */
    public String getComprobante() {
        return comprobante;
    }
}
