package layeridentidad.common;

/** A transaction type as LTranzaccion.Tranzaccion() lists it. */
public class ETranzaccion {

    /**
     * Values arrive trimmed from LTranzaccion, so compare ids and modulo without padding. Any of
     * them may be null.
     */
    private final String id_tranzaccion;
    private final String descripcion_larga;
    private final String modulo;

    public ETranzaccion(String id_tranzaccion, String descripcion_larga, String modulo) {
        this.id_tranzaccion = id_tranzaccion;
        this.descripcion_larga = descripcion_larga;
        this.modulo = modulo;
    }

    public String getId_tranzaccion() {
        return id_tranzaccion;
    }

    public String getDescripcion_larga() {
        return descripcion_larga;
    }

    /** The document that uses it, e.g. "NI" (nota de ingreso) or "NS" (nota de salida). */
    public String getModulo() {
        return modulo;
    }
}
