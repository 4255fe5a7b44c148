/*
 * Immutable holder for one row of configuracion.series as LSeries.Series() reads it, with every
 * column kept as trimmed text. The forms filter the cached list by comprobante, store and state.
 */
package layeridentidad.common;

/** A series of a comprobante in a store, as LSeries.Series() lists it. */
public class ESeries {

    private final String id_empresa;
    private final String id_sucursal;
    private final String idtienda;
    private final String id_comprobante;
    /**
     * The series code; LSeries sorts rows by store, then comprobante, then this value.
     */
    private final String serie;
    private final String plantilla;
    /**
     * Kept as read for active and inactive series alike, so callers check it themselves.
     */
    private final String id_estado;

    public ESeries(String id_empresa, String id_sucursal, String idtienda, String id_comprobante,
            String serie, String plantilla, String id_estado) {
        this.id_empresa = id_empresa;
        this.id_sucursal = id_sucursal;
        this.idtienda = idtienda;
        this.id_comprobante = id_comprobante;
        this.serie = serie;
        this.plantilla = plantilla;
        this.id_estado = id_estado;
    }

    public String getId_empresa() {
        return id_empresa;
    }

    public String getId_sucursal() {
        return id_sucursal;
    }

    public String getIdtienda() {
        return idtienda;
    }

    public String getId_comprobante() {
        return id_comprobante;
    }

    public String getSerie() {
        return serie;
    }

    public String getPlantilla() {
        return plantilla;
    }

    public String getId_estado() {
        return id_estado;
    }
}
