/*
 * Holds one series that a user may issue in a store for a process, with its voucher type,
 * abbreviation and default flag. The values are fixed at construction and only read back through
 * getters.
 */
package Security;

/**
 * A document series that a user may issue in a store for a process (seguridad.series_usuario), as
 * LSeriesUsuario.Series() lists it; predeterminado marks the one a form selects first.
 */
public class ESeriesUsuario {

    private final String id_usuario;
    private final String id_tienda;
    private final int id_proceso;
    private final String id_comprobante;
    private final String abreviatura;
    private final String serie;
    /**
     * True for the series that a form selects first among a user's series for a process.
     */
    private final boolean predeterminado;

    public ESeriesUsuario(String id_usuario, String id_tienda, int id_proceso, String id_comprobante, String abreviatura,
            String serie, boolean predeterminado) {
        this.id_usuario = id_usuario;
        this.id_tienda = id_tienda;
        this.id_proceso = id_proceso;
        this.id_comprobante = id_comprobante;
        this.abreviatura = abreviatura;
        this.serie = serie;
        this.predeterminado = predeterminado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public String getId_tienda() {
        return id_tienda;
    }

    public int getId_proceso() {
        return id_proceso;
    }

    public String getId_comprobante() {
        return id_comprobante;
    }

    /**
     * Returns the same value as getId_comprobante, under the getter name that other callers use.
     */
    public String getIdtipcomprobante() {
        return id_comprobante;
    }

    public String getAbreviatura() {
        return abreviatura;
    }

    public String getSerie() {
        return serie;
    }

    public boolean isPredeterminado() {
        return predeterminado;
    }
}
